package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the XML type datosPagoTarjeta by field access, and propOrder fixes the element order
 * alphabetically. Every value, including amounts, installment counts and the expiry date, is kept
 * as a String with no parsing, so format checks belong to the caller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datosPagoTarjeta", propOrder = {
    "autorizacaoSitef",
    "cantParcelasTarjeta",
    "descFormaPago",
    "fechaValidadTarjeta",
    "importeTarjeta",
    "nsuHostSitef",
    "nsuSitef",
    "numTarjeta",
    "numTerminalTarjeta",
    "tipoTarjeta",
    "vendaParceladaTarjetaPor"
})
public class DatosPagoTarjeta {

    // autorizacaoSitef, nsuHostSitef and nsuSitef are stored as separate text fields. This class
    // does not require any of them to be present together.
    protected String autorizacaoSitef;
    // cantParcelasTarjeta is a count carried as text. An absent element leaves it null rather than
    // zero.
    protected String cantParcelasTarjeta;
    protected String descFormaPago;
    protected String fechaValidadTarjeta;
    // importeTarjeta holds an amount as text. Unlike the BigDecimal amounts in Disponibilidad, it
    // needs explicit parsing before any arithmetic.
    protected String importeTarjeta;
    protected String nsuHostSitef;
    protected String nsuSitef;
    // numTarjeta is stored and returned exactly as received. This class does not mask or shorten
    // it.
    protected String numTarjeta;
    protected String numTerminalTarjeta;
    protected String tipoTarjeta;
    protected String vendaParceladaTarjetaPor;

    /**
     * Gets the value of the autorizacaoSitef property.
     * 
     * @return possible object is {@link String }
     */
    public String getAutorizacaoSitef() {
        return autorizacaoSitef;
    }

    /**
     * Sets the value of the autorizacaoSitef property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setAutorizacaoSitef(String value) {
        this.autorizacaoSitef = value;
    }

    /**
     * Gets the value of the cantParcelasTarjeta property.
     * 
     * @return possible object is {@link String }
     */
    public String getCantParcelasTarjeta() {
        return cantParcelasTarjeta;
    }

    /**
     * Sets the value of the cantParcelasTarjeta property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCantParcelasTarjeta(String value) {
        this.cantParcelasTarjeta = value;
    }

    /**
     * Gets the value of the descFormaPago property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescFormaPago() {
        return descFormaPago;
    }

    /**
     * Sets the value of the descFormaPago property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescFormaPago(String value) {
        this.descFormaPago = value;
    }

    /**
     * Gets the value of the fechaValidadTarjeta property.
     * 
     * @return possible object is {@link String }
     */
    public String getFechaValidadTarjeta() {
        return fechaValidadTarjeta;
    }

    /**
     * Sets the value of the fechaValidadTarjeta property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setFechaValidadTarjeta(String value) {
        this.fechaValidadTarjeta = value;
    }

    /**
     * Gets the value of the importeTarjeta property.
     * 
     * @return possible object is {@link String }
     */
    public String getImporteTarjeta() {
        return importeTarjeta;
    }

    /**
     * Sets the value of the importeTarjeta property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setImporteTarjeta(String value) {
        this.importeTarjeta = value;
    }

    /**
     * Gets the value of the nsuHostSitef property.
     * 
     * @return possible object is {@link String }
     */
    public String getNsuHostSitef() {
        return nsuHostSitef;
    }

    /**
     * Sets the value of the nsuHostSitef property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNsuHostSitef(String value) {
        this.nsuHostSitef = value;
    }

    /**
     * Gets the value of the nsuSitef property.
     * 
     * @return possible object is {@link String }
     */
    public String getNsuSitef() {
        return nsuSitef;
    }

    /**
     * Sets the value of the nsuSitef property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNsuSitef(String value) {
        this.nsuSitef = value;
    }

    /**
     * Gets the value of the numTarjeta property.
     * 
     * @return possible object is {@link String }
     */
    public String getNumTarjeta() {
        return numTarjeta;
    }

    /**
     * Sets the value of the numTarjeta property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNumTarjeta(String value) {
        this.numTarjeta = value;
    }

    /**
     * Gets the value of the numTerminalTarjeta property.
     * 
     * @return possible object is {@link String }
     */
    public String getNumTerminalTarjeta() {
        return numTerminalTarjeta;
    }

    /**
     * Sets the value of the numTerminalTarjeta property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNumTerminalTarjeta(String value) {
        this.numTerminalTarjeta = value;
    }

    /**
     * Gets the value of the tipoTarjeta property.
     * 
     * @return possible object is {@link String }
     */
    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    /**
     * Sets the value of the tipoTarjeta property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setTipoTarjeta(String value) {
        this.tipoTarjeta = value;
    }

    /**
     * Gets the value of the vendaParceladaTarjetaPor property.
     * 
     * @return possible object is {@link String }
     */
    public String getVendaParceladaTarjetaPor() {
        return vendaParceladaTarjetaPor;
    }

    /**
     * Sets the value of the vendaParceladaTarjetaPor property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setVendaParceladaTarjetaPor(String value) {
        this.vendaParceladaTarjetaPor = value;
    }

}
