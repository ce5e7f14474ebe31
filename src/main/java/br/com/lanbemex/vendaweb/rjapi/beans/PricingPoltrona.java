package br.com.lanbemex.vendaweb.rjapi.beans;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Price of one seat under a pricing rule; also carried in the driver's Autobus.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pricingPoltrona", propOrder = { "pricingId", "numero", "precoNumero", "porcentagem" })
public class PricingPoltrona {

	private Long pricingId;
	private String numero;
	private String precoNumero;
	private BigDecimal porcentagem;

	public Long getPricingId() {
		return pricingId;
	}

	public String getNumero() {
		return numero;
	}

	public String getPrecoNumero() {
		return precoNumero;
	}

	public BigDecimal getPorcentagem() {
		return porcentagem;
	}
}
