package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access with a fixed propOrder; the order below is the element order expected in the schema
 * sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemTaxaEmbLevante", propOrder = {
    "descLevante",
    "descRuta",
    "destinoId",
    "importe",
    "levanteId",
    "origenId",
    "rutaId"
})
public class ItemTaxaEmbLevante {

    protected String descLevante;
    protected String descRuta;
    // Identifier fields are boxed Integers, so a missing element unmarshals to null; unboxing them
    // without a check can throw.
    protected Integer destinoId;
    // BigDecimal keeps the amount exact, avoiding binary floating point rounding.
    protected BigDecimal importe;
    protected Integer levanteId;
    protected Integer origenId;
    protected Integer rutaId;

    /**
     * Obtiene el valor de la propiedad descLevante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescLevante() {
        return descLevante;
    }

    /**
     * Define el valor de la propiedad descLevante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescLevante(String value) {
        this.descLevante = value;
    }

    /**
     * Obtiene el valor de la propiedad descRuta.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescRuta() {
        return descRuta;
    }

    /**
     * Define el valor de la propiedad descRuta.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescRuta(String value) {
        this.descRuta = value;
    }

    /**
     * Obtiene el valor de la propiedad destinoId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDestinoId() {
        return destinoId;
    }

    /**
     * Define el valor de la propiedad destinoId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDestinoId(Integer value) {
        this.destinoId = value;
    }

    /**
     * Obtiene el valor de la propiedad importe.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getImporte() {
        return importe;
    }

    /**
     * Define el valor de la propiedad importe.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setImporte(BigDecimal value) {
        this.importe = value;
    }

    /**
     * Obtiene el valor de la propiedad levanteId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLevanteId() {
        return levanteId;
    }

    /**
     * Define el valor de la propiedad levanteId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLevanteId(Integer value) {
        this.levanteId = value;
    }

    /**
     * Obtiene el valor de la propiedad origenId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOrigenId() {
        return origenId;
    }

    /**
     * Define el valor de la propiedad origenId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOrigenId(Integer value) {
        this.origenId = value;
    }

    /**
     * Obtiene el valor de la propiedad rutaId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRutaId() {
        return rutaId;
    }

    /**
     * Define el valor de la propiedad rutaId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRutaId(Integer value) {
        this.rutaId = value;
    }

}
