package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de commonTO complex type.
 * 
 * <p>O fragmento de esquema a seguir especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="commonTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="terminalID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="merchantTrackID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="currencycode" type="{http://www.w3.org/2001/XMLSchema}string" default="986"/>
 *         &lt;element name="instType" type="{http://br.com.dalvivo.ecommerce.ws.service/}instTypeEnum"/>
 *         &lt;element name="instNum" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commonTO", propOrder = {
    "terminalID",
    "merchantTrackID",
    "amount",
    "currencycode",
    "instType",
    "instNum"
})
@XmlSeeAlso({
    // These subclasses inherit the six common fields, and the propOrder below fixes where those
    // fields appear before any subclass fields.
    PurchaseTO.class,
    AuthorizationTO.class,
    CaptureTO.class
})
public class CommonTO {

    // The five required fields become mandatory elements in the schema, but nothing here rejects
    // null on set.
    @XmlElement(required = true)
    protected String terminalID;
    @XmlElement(required = true)
    protected String merchantTrackID;
    // Amount is sent as text with no numeric check in this class, so callers must give it in the
    // format the service expects.
    @XmlElement(required = true)
    protected String amount;
    // The default of 986 comes from the schema and JAXB applies it only when unmarshalling an
    // empty element; a new object still holds null until set.
    @XmlElement(required = true, defaultValue = "986")
    protected String currencycode;
    @XmlElement(required = true)
    protected InstTypeEnum instType;
    // Optional (minOccurs 0), so when it is null the element is left out of the XML.
    protected String instNum;

    /**
     * Obtm o valor da propriedade terminalID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerminalID() {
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
        // Each setter stores the value without validation; format and length are left to the
        // remote service.
        this.terminalID = value;
    }

    /**
     * Obtm o valor da propriedade merchantTrackID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMerchantTrackID() {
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

    /**
     * Obtm o valor da propriedade amount.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Define o valor da propriedade amount.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAmount(String value) {
        // Stored exactly as given, with no trimming or parsing.
        this.amount = value;
    }

    /**
     * Obtm o valor da propriedade currencycode.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrencycode() {
        return currencycode;
    }

    /**
     * Define o valor da propriedade currencycode.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrencycode(String value) {
        // Setting null here overrides the schema default when marshalling.
        this.currencycode = value;
    }

    /**
     * Obtm o valor da propriedade instType.
     * 
     * @return
     *     possible object is
     *     {@link InstTypeEnum }
     *     
     */
    public InstTypeEnum getInstType() {
        return instType;
    }

    /**
     * Define o valor da propriedade instType.
     * 
     * @param value
     *     allowed object is
     *     {@link InstTypeEnum }
     *     
     */
    public void setInstType(InstTypeEnum value) {
        // Only the enum constants can be set, which keeps the element within the three schema
        // values.
        this.instType = value;
    }

    /**
     * Obtm o valor da propriedade instNum.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstNum() {
        return instNum;
    }

    /**
     * Define o valor da propriedade instNum.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstNum(String value) {
        this.instNum = value;
    }

}
