package br.com.lanbemex.acessoxml.bean;

/**
 * Refund deduction: valor read as a percentage or as a fine amount, as tipo (EnumTipoDevolucao) says.
 */
public class DevolucaoDesconto {

	private String valor;
	/**
	 * tipo is a plain string, so nothing here limits it to the codes of EnumTipoDevolucao.
	 */
	private String tipo;
	private String precoByNumero;

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getPrecoByNumero() {
		return precoByNumero;
	}

	public void setPrecoByNumero(String precoByNumero) {
		this.precoByNumero = precoByNumero;
	}
}
