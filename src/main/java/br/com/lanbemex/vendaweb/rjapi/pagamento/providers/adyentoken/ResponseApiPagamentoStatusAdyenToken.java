/*
 * Status holder for the adyen_token provider, which casts notifications to this type. The status
 * text is matched against enum names, ignoring case, by four predicates.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyentoken;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

public class ResponseApiPagamentoStatusAdyenToken implements ResponseApiPagamentoStatus{

	private String status;
	
	private String nome;
	
	private String descricao;
	
	/**
	 * Only the constant names are used, and they are compared with the status text.
	 */
	enum StatusTransacao {
		CONFIRMADA, FRAUD, SECURITY3DS, RECEIVED, NEGADO_BLOQUEIO, NEGADO_ERRO
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isTransacaoFraud() {
		return StatusTransacao.FRAUD.name().equalsIgnoreCase(getStatus());
	}

	public boolean isTransacaoConfirmada() {
		// A null status makes equalsIgnoreCase return false, so the provider then treats the
		// notification as not confirmed.
		return StatusTransacao.CONFIRMADA.name().equalsIgnoreCase(getStatus());
	}

	public boolean isTransacaoNegadoBloqueio() {
		return StatusTransacao.NEGADO_BLOQUEIO.name().equalsIgnoreCase(getStatus());
	}

	public boolean isTransacaoNegadoErro() {
		return StatusTransacao.NEGADO_ERRO.name().equalsIgnoreCase(getStatus());
	}

	@Override
	public String toString() {
		return "ResponseApiPagamentoStatusAdyenToken [status=" + status + ", nome=" + nome + ", descricao=" + descricao
				+ "]";
	}
	
}
