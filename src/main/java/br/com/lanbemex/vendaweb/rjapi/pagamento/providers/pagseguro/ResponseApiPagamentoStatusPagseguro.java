/*
 * Holds a PagSeguro payment status with its name and description and answers questions about it.
 * Each predicate compares the status string, ignoring case, with the name of one StatusTransacao
 * constant, so confirmada matches CONFIRMADA and a null status makes every predicate false. Both
 * providers branch on these predicates when handling notifications.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.pagseguro;

import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;

public class ResponseApiPagamentoStatusPagseguro implements ResponseApiPagamentoStatus {

	/**
	 * Used only for its constant names; SECURITY3DS and RECEIVED have no predicate in this class.
	 */
	enum StatusTransacao {
		CONFIRMADA,
		FRAUD,
		SECURITY3DS,
		RECEIVED,
		NEGADO_BLOQUEIO,
		NEGADO_ERRO,
		PIX_PENDENTE_PAGAMENTO,
		DEVOLVIDA,
		NEGADO_OPERADORA,
	    PIX_AUTORIZADO_PAGAMENTO,
		PAID,
		DECLINED,
		CANCELED,
	}

    /**
     * The only field the predicates read; nome and descricao appear only in toString.
     */
    private String status;
	private String nome;
	private String descricao;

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

    public boolean isPagamentoAutorizado() {
        return StatusTransacao.PIX_AUTORIZADO_PAGAMENTO.name().equalsIgnoreCase(getStatus());
    }

	/**
	 * Tests DEVOLVIDA, whereas isPagamentoCanceled tests CANCELED, so the two predicates never
	 * match the same status.
	 */
	public boolean isPagamentoCancelado() {
		return StatusTransacao.DEVOLVIDA.name().equalsIgnoreCase(getStatus());
	}

    public boolean isPagamentoNegadoOperadora() {
        return StatusTransacao.NEGADO_OPERADORA.name().equalsIgnoreCase(getStatus());
    }

	public boolean isPagamentoPaid() {
		return StatusTransacao.PAID.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoDeclined() {
		return StatusTransacao.DECLINED.name().equalsIgnoreCase(getStatus());
	}

	public boolean isPagamentoCanceled() {
		return StatusTransacao.CANCELED.name().equalsIgnoreCase(getStatus());
	}

	@Override
	public String toString() {
		return "ResponseApiPagamentoStatusPagSeguro [status=" + status + ", nome=" + nome + ", descricao=" + descricao
				+ "]";
	}

}
