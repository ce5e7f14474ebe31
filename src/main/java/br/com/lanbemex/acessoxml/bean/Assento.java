/*
 * Seat of the bus layout bound by JAXB field access. numero, ocupado and tipo come from XML
 * attributes. The three unannotated fields are still bound, as child elements, because field
 * access binds every non-static, non-transient field.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Seat of the bus layout. ocupado is "0" (free) or "1" (taken), as the drivers fill it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Assento {

	@XmlAttribute
	private String numero;
	@XmlAttribute
	private String ocupado;
	@XmlAttribute
	private String tipo;
	/**
	 * precoByNumero, idPricingPoltrona and porcentagemPricingPoltrona are only stored and returned
	 * here; no method computes a price from them.
	 */
	private String precoByNumero;
	private Long idPricingPoltrona;
	private BigDecimal porcentagemPricingPoltrona;

	/**
	 * Only the exact string "0" is free. A null ocupado, or any other value such as "1" or " 0",
	 * counts as taken, and Item.isAssentoOcupado relies on this result.
	 */
	public boolean isDisponivel() {
		return "0".equals(ocupado);
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getOcupado() {
		return ocupado;
	}

	public void setOcupado(String ocupado) {
		this.ocupado = ocupado;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getPrecoByNumero() {
		return precoByNumero;
	}

	public void setPrecoByNumero(String precoByNumero) {
		this.precoByNumero = precoByNumero;
	}

	public Long getIdPricingPoltrona() {
		return idPricingPoltrona;
	}

	public void setIdPricingPoltrona(Long idPricingPoltrona) {
		this.idPricingPoltrona = idPricingPoltrona;
	}

	public BigDecimal getPorcentagemPricingPoltrona() {
		return porcentagemPricingPoltrona;
	}

	public void setPorcentagemPricingPoltrona(BigDecimal porcentagemPricingPoltrona) {
		this.porcentagemPricingPoltrona = porcentagemPricingPoltrona;
	}
}
