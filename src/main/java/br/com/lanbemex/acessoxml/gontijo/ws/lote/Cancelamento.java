package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cancelamento complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="cancelamento">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="idTransacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="servico" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="poltrona" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelamento", propOrder = {
    "idTransacao",
    "servico",
    "poltrona"
})
public class Cancelamento {

    // Integer is used instead of int so that an absent element stays null and does not turn into
    // 0.
    protected Integer idTransacao;
    // The field order must match propOrder, because it fixes the order of the elements.
    protected String servico;
    // The seat number is an Integer and may be null when the element was omitted.
    protected Integer poltrona;

    /**
     * Gets the value of the idTransacao property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdTransacao() {
        // This may return null. Auto-unboxing the result without a check throws
        // NullPointerException.
        return idTransacao;
    }

    /**
     * Sets the value of the idTransacao property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdTransacao(Integer value) {
        // A null value leaves idTransacao out of the serialised request.
        this.idTransacao = value;
    }

    /**
     * Gets the value of the servico property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServico() {
        // This returns null when servico was absent.
        return servico;
    }

    /**
     * Sets the value of the servico property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServico(String value) {
        // The value is stored unchanged.
        this.servico = value;
    }

    /**
     * Gets the value of the poltrona property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPoltrona() {
        // This may return null. Check it before unboxing.
        return poltrona;
    }

    /**
     * Sets the value of the poltrona property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPoltrona(Integer value) {
        // A null value omits poltrona from the output.
        this.poltrona = value;
    }

}
