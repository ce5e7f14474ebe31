package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="consultarStatusVendaResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="statusVenda" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarStatusVendaResponse", propOrder = {
    "_return"
})
public class ConsultarStatusVendaResponse {

    // The field is named _return because return is a Java keyword; this annotation maps it back to
    // the schema element "return". The element is optional, so the field stays null when the
    // response carries no return element.
    @XmlElement(name = "return")
    protected StatusVenda _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link StatusVenda }
     *     
     */
    public StatusVenda getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link StatusVenda }
     *     
     */
    public void setReturn(StatusVenda value) {
        this._return = value;
    }

}
