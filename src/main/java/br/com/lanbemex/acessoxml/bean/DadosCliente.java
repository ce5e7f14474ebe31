/*
 * Customer lookup result: id, name, document and document type, and a desconto, all strings, plus
 * an error flag and its message.
 */
package br.com.lanbemex.acessoxml.bean;

public class DadosCliente {

	private String clienteId;
	private String nome;
	private String documento;
	private String tipodoc;
	private String desconto;
	/**
	 * Stays null until set. Unboxing it then throws NullPointerException, while
	 * Boolean.TRUE.equals(getIsErro()) gives false.
	 */
	private Boolean isErro;
	private String msgErro;

	public String getClienteId() {
		return clienteId;
	}

	public void setClienteId(String clienteId) {
		this.clienteId = clienteId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public Boolean getIsErro() {
		return isErro;
	}

	public void setIsErro(Boolean isErro) {
		this.isErro = isErro;
	}

	public String getMsgErro() {
		return msgErro;
	}

	public void setMsgErro(String msgErro) {
		this.msgErro = msgErro;
	}

	public String getTipodoc() {
		return tipodoc;
	}

	public void setTipodoc(String tipodoc) {
		this.tipodoc = tipodoc;
	}
}
