/*
 * Holds three promotion values as text: quantidadePoltronasDisponivel, precoPromocionalPoltronas
 * and dataVigenciaPromocao. None is parsed or checked, so callers must convert them to numbers or
 * dates themselves.
 */
package br.com.lanbemex.acessoxml.bean;

public class PromocaoGontijo {

	private String quantidadePoltronasDisponivel;
	private String precoPromocionalPoltronas;
	private String dataVigenciaPromocao;

	public String getQuantidadePoltronasDisponivel() {
		return quantidadePoltronasDisponivel;
	}

	public void setQuantidadePoltronasDisponivel(String quantidadePoltronasDisponivel) {
		this.quantidadePoltronasDisponivel = quantidadePoltronasDisponivel;
	}

	public String getPrecoPromocionalPoltronas() {
		return precoPromocionalPoltronas;
	}

	public void setPrecoPromocionalPoltronas(String precoPromocionalPoltronas) {
		this.precoPromocionalPoltronas = precoPromocionalPoltronas;
	}

	public String getDataVigenciaPromocao() {
		return dataVigenciaPromocao;
	}

	public void setDataVigenciaPromocao(String dataVigenciaPromocao) {
		this.dataVigenciaPromocao = dataVigenciaPromocao;
	}

}
