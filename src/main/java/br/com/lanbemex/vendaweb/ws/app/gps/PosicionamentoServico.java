package br.com.lanbemex.vendaweb.ws.app.gps;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Vehicle position reply; every field except status is an optional string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PosicionamentoServico", propOrder = {
    "latitudeVeiculo",
    "longitudeVeiculo",
    "tempoEstimadoDestino",
    "status",
    "placa",
    "prefixo",
    "dataHoraUltimaPosicao"
})
public class PosicionamentoServico {

    // Coordinates arrive as strings; callers must parse them and handle null or non-numeric text.
    @XmlElement(name = "LatitudeVeiculo")
    protected String latitudeVeiculo;
    @XmlElement(name = "LongitudeVeiculo")
    protected String longitudeVeiculo;
    // Estimated time to destination is a free string; no unit or format is enforced here.
    @XmlElement(name = "TempoEstimadoDestino")
    protected String tempoEstimadoDestino;
    // Status is required and mapped to the enum; an unknown value from the service will not map to
    // any constant.
    @XmlElement(name = "Status", required = true)
    @XmlSchemaType(name = "string")
    protected Status status;
    @XmlElement(name = "Placa")
    protected String placa;
    @XmlElement(name = "Prefixo")
    protected String prefixo;
    // Timestamp of the last position is left as raw text rather than a date type.
    @XmlElement(name = "DataHoraUltimaPosicao")
    protected String dataHoraUltimaPosicao;

    /**
     * Gets the value of the latitudeVeiculo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLatitudeVeiculo() {
        return latitudeVeiculo;
    }

    /**
     * Sets the value of the latitudeVeiculo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLatitudeVeiculo(String value) {
        this.latitudeVeiculo = value;
    }

    /**
     * Gets the value of the longitudeVeiculo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLongitudeVeiculo() {
        return longitudeVeiculo;
    }

    /**
     * Sets the value of the longitudeVeiculo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongitudeVeiculo(String value) {
        this.longitudeVeiculo = value;
    }

    /**
     * Gets the value of the tempoEstimadoDestino property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTempoEstimadoDestino() {
        return tempoEstimadoDestino;
    }

    /**
     * Sets the value of the tempoEstimadoDestino property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTempoEstimadoDestino(String value) {
        this.tempoEstimadoDestino = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link Status }
     *     
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link Status }
     *     
     */
    public void setStatus(Status value) {
        this.status = value;
    }

    /**
     * Gets the value of the placa property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlaca() {
        return placa;
    }

    /**
     * Sets the value of the placa property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlaca(String value) {
        this.placa = value;
    }

    /**
     * Gets the value of the prefixo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrefixo() {
        return prefixo;
    }

    /**
     * Sets the value of the prefixo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrefixo(String value) {
        this.prefixo = value;
    }

    /**
     * Gets the value of the dataHoraUltimaPosicao property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataHoraUltimaPosicao() {
        return dataHoraUltimaPosicao;
    }

    /**
     * Sets the value of the dataHoraUltimaPosicao property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataHoraUltimaPosicao(String value) {
        this.dataHoraUltimaPosicao = value;
    }

}
