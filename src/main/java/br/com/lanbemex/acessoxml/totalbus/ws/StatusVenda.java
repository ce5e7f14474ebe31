package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound cancellation status with two optional elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "statusVenda", propOrder = {
    "desccancelamento",
    "motivocancelacionId"
})
public class StatusVenda {

    protected String desccancelamento;
    // Boxed Integer, so when no reason id is sent this is null, not zero.
    protected Integer motivocancelacionId;

    /**
     * Obtiene el valor de la propiedad desccancelamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesccancelamento() {
        return desccancelamento;
    }

    /**
     * Define el valor de la propiedad desccancelamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesccancelamento(String value) {
        this.desccancelamento = value;
    }

    /**
     * Obtiene el valor de la propiedad motivocancelacionId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMotivocancelacionId() {
        return motivocancelacionId;
    }

    /**
     * Define el valor de la propiedad motivocancelacionId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMotivocancelacionId(Integer value) {
        this.motivocancelacionId = value;
    }

}
