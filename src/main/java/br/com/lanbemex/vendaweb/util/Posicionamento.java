/*
 * Holds a bus position for the app as plain text fields plus an ErroApp. Only erro can be read
 * back through a getter; the other fields have setters only, and no value is checked or parsed
 * when it is set.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;

/** Posição do ônibus devolvida ao aplicativo. */
public class Posicionamento {

	/**
	 * Coordinates are kept as the strings received, so no numeric range or format is enforced.
	 */
	private String latitude;
	private String longitude;
	private String placa;
	private String prefixo;
	private String status;
	private String tempoEstimado;
	private String dataUltimaAtualizacao;
	private ErroApp erro;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTempoEstimado(String tempoEstimado) {
		this.tempoEstimado = tempoEstimado;
	}

	public void setDataUltimaAtualizacao(String dataUltimaAtualizacao) {
		this.dataUltimaAtualizacao = dataUltimaAtualizacao;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
