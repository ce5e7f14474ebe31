package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

/**
 * Availability and price breakdown for one categoriaId. The amounts are plain BigDecimals with no
 * zero fallback, so any of them may be null.
 */
public class Disponibilidad {

    protected Integer cantidad;
    protected Integer categoriaId;
    protected BigDecimal importeOutros;
    protected BigDecimal importePedagio;
    protected BigDecimal importeSeguro;
    protected BigDecimal importeTarifa;
    protected BigDecimal importeTaxaEmbarque;
    /**
     * Unlike the other amounts, importeDesconto and assentosReservados have accessors at the end
     * of the class. Their position has no meaning for serialization.
     */
    protected BigDecimal importeDesconto;
    /**
     * A Float alongside the BigDecimal amounts; nothing in this class computes importeDesconto
     * from it.
     */
    protected Float porcDescuento;
    protected Integer pricingEspecifico;
    /**
     * Held as a String seat number, matching DetalleDiagrama.asiento rather than a numeric index.
     */
    protected String primeiraPoltronaDisponivel;
    /**
     * A single String; the format of multiple seats is not defined in this class.
     */
    protected String assentosReservados;

    /**
     * Gets the value of the cantidad property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCantidad() {
        return cantidad;
    }

    /**
     * Sets the value of the cantidad property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCantidad(Integer value) {
        this.cantidad = value;
    }

    /**
     * Gets the value of the categoriaId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCategoriaId() {
        return categoriaId;
    }

    /**
     * Sets the value of the categoriaId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCategoriaId(Integer value) {
        this.categoriaId = value;
    }

    /**
     * Gets the value of the importeOutros property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getImporteOutros() {
        // Returns null when unset, unlike Corrida.getVlrOutros, which returns zero; summing these
        // needs a null check.
        return importeOutros;
    }

    /**
     * Sets the value of the importeOutros property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setImporteOutros(BigDecimal value) {
        this.importeOutros = value;
    }

    /**
     * Gets the value of the importePedagio property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getImportePedagio() {
        return importePedagio;
    }

    /**
     * Sets the value of the importePedagio property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setImportePedagio(BigDecimal value) {
        this.importePedagio = value;
    }

    /**
     * Gets the value of the importeSeguro property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getImporteSeguro() {
        return importeSeguro;
    }

    /**
     * Sets the value of the importeSeguro property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setImporteSeguro(BigDecimal value) {
        this.importeSeguro = value;
    }

    /**
     * Gets the value of the importeTarifa property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getImporteTarifa() {
        // May be null; no fallback to zero is applied.
        return importeTarifa;
    }

    /**
     * Sets the value of the importeTarifa property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setImporteTarifa(BigDecimal value) {
        this.importeTarifa = value;
    }

    /**
     * Gets the value of the importeTaxaEmbarque property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getImporteTaxaEmbarque() {
        return importeTaxaEmbarque;
    }

    /**
     * Sets the value of the importeTaxaEmbarque property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setImporteTaxaEmbarque(BigDecimal value) {
        this.importeTaxaEmbarque = value;
    }

    /**
     * Gets the value of the porcDescuento property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getPorcDescuento() {
        // May be null; unboxing to float without a check throws NullPointerException.
        return porcDescuento;
    }

    /**
     * Sets the value of the porcDescuento property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setPorcDescuento(Float value) {
        this.porcDescuento = value;
    }

    /**
     * Gets the value of the pricingEspecifico property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPricingEspecifico() {
        return pricingEspecifico;
    }

    /**
     * Sets the value of the pricingEspecifico property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPricingEspecifico(Integer value) {
        this.pricingEspecifico = value;
    }

    /**
     * Gets the value of the primeiraPoltronaDisponivel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimeiraPoltronaDisponivel() {
        return primeiraPoltronaDisponivel;
    }

    /**
     * Sets the value of the primeiraPoltronaDisponivel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimeiraPoltronaDisponivel(String value) {
        this.primeiraPoltronaDisponivel = value;
    }

	public String getAssentosReservados() {
		return assentosReservados;
	}

	public void setAssentosReservados(String assentosReservados) {
		this.assentosReservados = assentosReservados;
	}

	public BigDecimal getImporteDesconto() {
		return importeDesconto;
	}

	public void setImporteDesconto(BigDecimal importeDesconto) {
		this.importeDesconto = importeDesconto;
	}

}
