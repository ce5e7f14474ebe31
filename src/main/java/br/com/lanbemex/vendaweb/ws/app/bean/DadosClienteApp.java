/*
 * Holds customer fields and an optional ErroApp; only clienteId and erro can be read back through
 * getters, and the other fields are set only.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Customer found by a loyalty or student code for the app.
 */
public class DadosClienteApp {

	/**
	 * Boxed Integer, so getClienteId returns null when no id was set.
	 */
	private Integer clienteId;
	private String nome;
	private String documento;
	private String codigoFidelidade;
	private ErroApp erro;

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public void setCodigoFidelidade(String codigoFidelidade) {
		this.codigoFidelidade = codigoFidelidade;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
