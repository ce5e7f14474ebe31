/*
 * Pairs a Pagamento entity with a voucher message string and an error object; all three start
 * null.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.vendaweb.entidades.Pagamento;

public class DadosPagamento {

	private Pagamento pagamento;
	
	/**
	 * Set independently of pagamento; nothing here ties the message to it.
	 */
	private String msgVoucher;
	
	private ErroApp erro;

	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}

	public String getMsgVoucher() {
		return msgVoucher;
	}

	public void setMsgVoucher(String msgVoucher) {
		this.msgVoucher = msgVoucher;
	}
	
}
