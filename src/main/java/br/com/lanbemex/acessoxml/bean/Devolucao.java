/*
 * Refund data for one seat: the trip's origin, destination, servico, date and grupo, the assento,
 * the deduction as a DevolucaoDesconto, and an error flag with its message.
 */
package br.com.lanbemex.acessoxml.bean;

public class Devolucao {

	private String origem;
	private String destino;
	private String servico;
	private String data;
	private String grupo;
	private String assento;
	/**
	 * Null until set, so any reader of the deduction needs a null check.
	 */
	private DevolucaoDesconto desconto;
	/**
	 * A boxed Boolean that starts null, so null, false and true are three distinct states.
	 * mensagemErro is stored separately and is not cleared when erro changes.
	 */
	private Boolean erro;
	private String mensagemErro;

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getAssento() {
		return assento;
	}

	public void setAssento(String assento) {
		this.assento = assento;
	}

	public DevolucaoDesconto getDesconto() {
		return desconto;
	}

	public void setDesconto(DevolucaoDesconto desconto) {
		this.desconto = desconto;
	}

	public Boolean getErro() {
		return erro;
	}

	public void setErro(Boolean erro) {
		this.erro = erro;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}
}
