package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de purchaseTO complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="purchaseTO">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonTO">
 *       &lt;sequence>
 *         &lt;element name="card" type="{http://br.com.dalvivo.ecommerce.ws.service/}cardTO"/>
 *         &lt;element name="userDefinedField" type="{http://br.com.dalvivo.ecommerce.ws.service/}userDefinedFieldTO" minOccurs="0"/>
 *         &lt;element name="tranMCC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="softDescriptor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseTO", propOrder = {
    "card",
    "userDefinedField",
    "tranMCC",
    "softDescriptor"
})
public class PurchaseTO
    extends CommonTO
{

    // The required flag records the schema rule (exactly one card) but the setter below still
    // accepts null; a null card produces a request without the element.
    @XmlElement(required = true)
    protected CardTO card;
    // The optional elements below stay null when absent, and under FIELD access JAXB reads and
    // writes these fields directly, bypassing the accessors. Renaming any field also means
    // updating propOrder, which must list every bound field by its Java name.
    protected UserDefinedFieldTO userDefinedField;
    protected String tranMCC;
    protected String softDescriptor;

    /**
     * Obtém o valor da propriedade card.
     *
     * @return
     *     possible object is
     *     {@link CardTO }
     *
     */
    public CardTO getCard() {
        // Returns the live CardTO, not a copy, so edits through it change this request.
        return card;
    }

    /**
     * Define o valor da propriedade card.
     *
     * @param value
     *     allowed object is
     *     {@link CardTO }
     *
     */
    public void setCard(CardTO value) {
        this.card = value;
    }

    /**
     * Obtém o valor da propriedade userDefinedField.
     *
     * @return
     *     possible object is
     *     {@link UserDefinedFieldTO }
     *
     */
    public UserDefinedFieldTO getUserDefinedField() {
        return userDefinedField;
    }

    /**
     * Define o valor da propriedade userDefinedField.
     *
     * @param value
     *     allowed object is
     *     {@link UserDefinedFieldTO }
     *
     */
    public void setUserDefinedField(UserDefinedFieldTO value) {
        // Null leaves the whole userDefinedField element out of the request.
        this.userDefinedField = value;
    }

    /**
     * Obtém o valor da propriedade tranMCC.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTranMCC() {
        return tranMCC;
    }

    /**
     * Define o valor da propriedade tranMCC.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTranMCC(String value) {
        // Held as free text; no length or format check is made here.
        this.tranMCC = value;
    }

    /**
     * Obtém o valor da propriedade softDescriptor.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSoftDescriptor() {
        return softDescriptor;
    }

    /**
     * Define o valor da propriedade softDescriptor.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSoftDescriptor(String value) {
        // Stored as given; any limit on length or characters is left to the service.
        this.softDescriptor = value;
    }

}
