package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de purchaseServiceResponse complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="purchaseServiceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="purchaseResponse" type="{http://br.com.dalvivo.ecommerce.ws.service/}purchaseResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseServiceResponse", propOrder = {
    "purchaseResponse"
})
public class PurchaseServiceResponse {

    // Null when the reply carried no purchaseResponse element, which the schema allows (minOccurs
    // 0), so callers must check before use.
    protected PurchaseResponse purchaseResponse;

    /**
     * Obtém o valor da propriedade purchaseResponse.
     *
     * @return
     *     possible object is
     *     {@link PurchaseResponse }
     *
     */
    public PurchaseResponse getPurchaseResponse() {
        // Returns the bound object itself, so changes made through it show up in this response.
        return purchaseResponse;
    }

    /**
     * Define o valor da propriedade purchaseResponse.
     *
     * @param value
     *     allowed object is
     *     {@link PurchaseResponse }
     *
     */
    public void setPurchaseResponse(PurchaseResponse value) {
        // Passing null drops the element from the marshalled XML, since the field is read directly
        // under FIELD access.
        this.purchaseResponse = value;
    }

}
