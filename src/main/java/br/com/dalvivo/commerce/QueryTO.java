package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de queryTO complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="queryTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="terminalID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="merchantTrackID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryTO", propOrder = {
    "terminalID",
    "merchantTrackID"
})
public class QueryTO {

    // Both identifiers are required by the schema, yet nothing here rejects null; a null value
    // omits the element and leaves a query entry the service cannot match.
    @XmlElement(required = true)
    protected String terminalID;
    @XmlElement(required = true)
    protected String merchantTrackID;

    /**
     * Obtém o valor da propriedade terminalID.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTerminalID() {
        // May be null on a freshly built instance.
        return terminalID;
    }

    /**
     * Define o valor da propriedade terminalID.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTerminalID(String value) {
        this.terminalID = value;
    }

    /**
     * Obtém o valor da propriedade merchantTrackID.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMerchantTrackID() {
        // May be null on a freshly built instance.
        return merchantTrackID;
    }

    /**
     * Define o valor da propriedade merchantTrackID.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMerchantTrackID(String value) {
        this.merchantTrackID = value;
    }

}
