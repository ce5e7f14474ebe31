package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for confirmaLote complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="confirmaLote">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ppsp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pidGds" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prede" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pband" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pnumAutc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pdataAutc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="paqrf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pnumCarr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pqtddParc" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="pqtddParcOper" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="pvalrTran" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ptelf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ptipoPgto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ppasg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmaLote", propOrder = {
    "ppsp",
    "pidGds",
    "prede",
    "pband",
    "pnumAutc",
    "pdataAutc",
    "paqrf",
    "pnumCarr",
    "pqtddParc",
    "pqtddParcOper",
    "pvalrTran",
    "ptelf",
    "ptipoPgto",
    "ppasg"
})
public class ConfirmaLote {

    // These are bound by field under FIELD access. Renaming a field or reordering fields away from
    // propOrder changes the wire format.
    protected String ppsp;
    // Every element is minOccurs 0, so any of these may be null after unmarshalling.
    protected String pidGds;
    // prede is kept as a string and is not interpreted on this side.
    protected String prede;
    // pband is kept as a string and is not interpreted on this side.
    protected String pband;
    // pnumAutc is a string, so any leading zeros are preserved.
    protected String pnumAutc;
    // This date is a plain string with no format enforced.
    protected String pdataAutc;
    // paqrf is stored as received.
    protected String paqrf;
    // pnumCarr is a string, so any leading zeros are preserved.
    protected String pnumCarr;
    // These are Integer rather than int, so an absent element reads as null instead of 0.
    protected Integer pqtddParc;
    // pqtddParcOper is an Integer and may be null.
    protected Integer pqtddParcOper;
    // The value is carried as an xs:int with no scale or decimal part. Its range is limited to
    // that of int.
    protected Integer pvalrTran;
    // ptelf is kept as free text.
    protected String ptelf;
    // ptipoPgto appears in the schema here but is not a parameter of confirmaLote on
    // VendaPassagem, so that interface never fills it.
    protected String ptipoPgto;
    // This is the last field, matching its last position in propOrder.
    protected String ppasg;

    /**
     * Gets the value of the ppsp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPpsp() {
        // This returns null when ppsp was absent.
        return ppsp;
    }

    /**
     * Sets the value of the ppsp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPpsp(String value) {
        // The value is stored unchanged.
        this.ppsp = value;
    }

    /**
     * Gets the value of the pidGds property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPidGds() {
        // This may return null.
        return pidGds;
    }

    /**
     * Sets the value of the pidGds property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPidGds(String value) {
        // The value is stored unchanged.
        this.pidGds = value;
    }

    /**
     * Gets the value of the prede property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrede() {
        // This may return null.
        return prede;
    }

    /**
     * Sets the value of the prede property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrede(String value) {
        // The value is stored unchanged.
        this.prede = value;
    }

    /**
     * Gets the value of the pband property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPband() {
        // This may return null.
        return pband;
    }

    /**
     * Sets the value of the pband property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPband(String value) {
        // The value is stored unchanged.
        this.pband = value;
    }

    /**
     * Gets the value of the pnumAutc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPnumAutc() {
        // This may return null.
        return pnumAutc;
    }

    /**
     * Sets the value of the pnumAutc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPnumAutc(String value) {
        // The value is stored unchanged.
        this.pnumAutc = value;
    }

    /**
     * Gets the value of the pdataAutc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPdataAutc() {
        // This returns the raw date string or null.
        return pdataAutc;
    }

    /**
     * Sets the value of the pdataAutc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPdataAutc(String value) {
        // No date validation happens here.
        this.pdataAutc = value;
    }

    /**
     * Gets the value of the paqrf property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaqrf() {
        // This may return null.
        return paqrf;
    }

    /**
     * Sets the value of the paqrf property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaqrf(String value) {
        // The value is stored unchanged.
        this.paqrf = value;
    }

    /**
     * Gets the value of the pnumCarr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPnumCarr() {
        // This may return null.
        return pnumCarr;
    }

    /**
     * Sets the value of the pnumCarr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPnumCarr(String value) {
        // The value is stored unchanged.
        this.pnumCarr = value;
    }

    /**
     * Gets the value of the pqtddParc property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPqtddParc() {
        // This may return null. Unboxing it without a check throws.
        return pqtddParc;
    }

    /**
     * Sets the value of the pqtddParc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPqtddParc(Integer value) {
        // A null value omits the element.
        this.pqtddParc = value;
    }

    /**
     * Gets the value of the pqtddParcOper property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPqtddParcOper() {
        // This may return null. Unboxing it without a check throws.
        return pqtddParcOper;
    }

    /**
     * Sets the value of the pqtddParcOper property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPqtddParcOper(Integer value) {
        // A null value omits the element.
        this.pqtddParcOper = value;
    }

    /**
     * Gets the value of the pvalrTran property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPvalrTran() {
        // This may return null. Unboxing it without a check throws.
        return pvalrTran;
    }

    /**
     * Sets the value of the pvalrTran property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPvalrTran(Integer value) {
        // A null value omits the element. Values are limited to the range of int.
        this.pvalrTran = value;
    }

    /**
     * Gets the value of the ptelf property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPtelf() {
        // This may return null.
        return ptelf;
    }

    /**
     * Sets the value of the ptelf property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPtelf(String value) {
        // The value is stored unchanged.
        this.ptelf = value;
    }

    /**
     * Gets the value of the ptipoPgto property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPtipoPgto() {
        // This stays null unless it is set explicitly.
        return ptipoPgto;
    }

    /**
     * Sets the value of the ptipoPgto property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPtipoPgto(String value) {
        // The value is stored unchanged.
        this.ptipoPgto = value;
    }

    /**
     * Gets the value of the ppasg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPpasg() {
        // This may return null.
        return ppasg;
    }

    /**
     * Sets the value of the ppasg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPpasg(String value) {
        // The value is stored unchanged.
        this.ppasg = value;
    }

}
