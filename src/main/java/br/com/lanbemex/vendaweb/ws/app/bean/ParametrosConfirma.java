/*
 * Result of the confirm-parameters step for the app: the convenience-fee and insurance amounts as
 * BigDecimal, two installment lists, a purchase-terms message and an error object. Every field is
 * null until set.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.vendaweb.bean.Parcelas;

import java.math.BigDecimal;
import java.util.List;

public class ParametrosConfirma {
	private BigDecimal vlrTaxaDeConveniencia;
	private BigDecimal vlrSeguro;
	/**
	 * The installment options are kept twice, with insurance and without it, so the app can offer
	 * either choice without another request.
	 */
	private List<Parcelas> lsParcelas;
	private List<Parcelas> lsParcelasSemSeguro;
	
	private ErroApp erro;
	private String msgTermoCompra;

	public BigDecimal getVlrTaxaDeConveniencia() {
		return vlrTaxaDeConveniencia;
	}

	public void setVlrTaxaDeConveniencia(BigDecimal vlrTaxaDeConveniencia) {
		this.vlrTaxaDeConveniencia = vlrTaxaDeConveniencia;
	}

	public List<Parcelas> getLsParcelas() {
		return lsParcelas;
	}

	public void setLsParcelas(List<Parcelas> lsParcelas) {
		this.lsParcelas = lsParcelas;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}

	public String getMsgTermoCompra() {
		return msgTermoCompra;
	}

	public void setMsgTermoCompra(String msgTermoCompra) {
		this.msgTermoCompra = msgTermoCompra;
	}

	public BigDecimal getVlrSeguro() {
		return vlrSeguro;
	}

	public void setVlrSeguro(BigDecimal vlrSeguro) {
		this.vlrSeguro = vlrSeguro;
	}

	public List<Parcelas> getLsParcelasSemSeguro() {
		return lsParcelasSemSeguro;
	}

	public void setLsParcelasSemSeguro(List<Parcelas> lsParcelasSemSeguro) {
		this.lsParcelasSemSeguro = lsParcelasSemSeguro;
	}
}
