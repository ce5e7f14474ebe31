/*
 * Status response whose status string is matched against the names of a nested enum, ignoring
 * case, through one boolean predicate per checked state. nome and descricao are carried and
 * printed but are not read by any predicate.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

public class ResponseApiPagamentoStatusAdyen implements ResponseApiPagamentoStatus{

	private String status;
	
	private String nome;
	
	private String descricao;
	
	/**
	 * Only the constant names matter here. Each predicate compares name() with the status text, so
	 * renaming a constant changes which strings match.
	 */
	enum StatusTransacao {
		CONFIRMADA, FRAUD, SECURITY3DS, RECEIVED, NEGADO_BLOQUEIO, NEGADO_ERRO, PIX_PENDENTE_PAGAMENTO,
		DEVOLVIDA, NEGADO_OPERADORA, PIX_AUTORIZADO_PAGAMENTO;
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
		// equalsIgnoreCase returns false for a null argument, so every predicate is false when no
		// status is set. Both "fraud" and "FRAUD" match here.
		return StatusTransacao.FRAUD.name().equalsIgnoreCase(getStatus());
	}

	public boolean isTransacaoConfirmada() {
		return StatusTransacao.CONFIRMADA.name().equalsIgnoreCase(getStatus());
	}

	public boolean isTransacaoNegadoBloqueio() {
		return StatusTransacao.NEGADO_BLOQUEIO.name().equalsIgnoreCase(getStatus());
	}

	public boolean isTransacaoNegadoErro() {
		return StatusTransacao.NEGADO_ERRO.name().equalsIgnoreCase(getStatus());
	}
	
	public boolean isTransacaoPixPendentePagamento() {
		return StatusTransacao.PIX_PENDENTE_PAGAMENTO.name().equalsIgnoreCase(getStatus());
	}
	
	/**
	 * True only when the status text is PIX_AUTORIZADO_PAGAMENTO, in any letter case.
	 */
	public boolean isPagamentoAutorizado() {
		return StatusTransacao.PIX_AUTORIZADO_PAGAMENTO.name().equalsIgnoreCase(getStatus());
	}
	
	/**
	 * True only when the status text is DEVOLVIDA, in any letter case.
	 */
	public boolean isPagamentoCancelado() {
		return StatusTransacao.DEVOLVIDA.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoNegadoOperadora() {
		return StatusTransacao.NEGADO_OPERADORA.name().equalsIgnoreCase(getStatus());
	}
	
	@Override
	public String toString() {
		return "ResponseApiPagamentoStatusAdyen [status=" + status + ", nome=" + nome + ", descricao=" + descricao
				+ "]";
	}

}
