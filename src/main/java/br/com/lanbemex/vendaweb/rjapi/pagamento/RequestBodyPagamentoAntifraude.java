package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.DadosCartao;
import br.com.lanbemex.vendaweb.rjapi.beans.PassagemApi;

import java.math.BigDecimal;
import java.util.List;

/**
 * Antifraud part of the vendabroker request: the order (amount, installments, buyer's IP), the
 * customer, the card and the tickets.
 */
public class RequestBodyPagamentoAntifraude {

	private BigDecimal valorTotal;
	private Integer parcelas;
	private String ip;
	private String sessionId;
	private ClienteApi dadosCliente;
	/**
	 * Left null for Pix or Nupay payments by the builder, which skips the card for them.
	 */
	private DadosCartao dadosCartao;
	private List<PassagemApi> passagensIda;
	private List<PassagemApi> passagensVolta;

	/**
	 * Only the order fields come from the confirmation; sessionId is its hash id. Customer, card
	 * and ticket lists stay null until their setters run.
	 */
	public RequestBodyPagamentoAntifraude(ConfirmacaoDePagamento confirmacaoDePagamento) {
		this.valorTotal = confirmacaoDePagamento.getValorFinalCompra();
		this.parcelas = confirmacaoDePagamento.getParcelas();
		this.ip = confirmacaoDePagamento.getIp();
		this.sessionId = confirmacaoDePagamento.getHashId();
	}

	public void setDadosCliente(ClienteApi dadosCliente) {
		this.dadosCliente = dadosCliente;
	}

	public void setDadosCartao(DadosCartao dadosCartao) {
		this.dadosCartao = dadosCartao;
	}

	public void setPassagensIda(List<PassagemApi> passagensIda) {
		this.passagensIda = passagensIda;
	}

	public void setPassagensVolta(List<PassagemApi> passagensVolta) {
		this.passagensVolta = passagensVolta;
	}
}
