package br.com.lanbemex.vendaweb.rjapi.beans;

import java.math.BigDecimal;

/**
 * Pricing rule of a bus search sequence.
 */
public class Pricing {

	private Long pricingId;
	private String nome;
	private BigDecimal porcentagem;

	public Long getPricingId() {
		return pricingId;
	}

	public String getNome() {
		return nome;
	}

	public BigDecimal getPorcentagem() {
		return porcentagem;
	}
}
