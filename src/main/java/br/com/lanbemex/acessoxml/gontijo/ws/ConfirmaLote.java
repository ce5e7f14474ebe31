package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de confirmaLote complex type</p>.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.</p>
 * 
 * <pre>
 * &lt;complexType name="confirmaLote"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ppsp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="pidGds" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="prede" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="pband" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="pnumAutc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="pdataAutc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="paqrf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="pnumCarr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="pqtddParc" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="pqtddParcOper" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="pvalrTran" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ptelf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ppasg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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
    "ppasg"
})
public class ConfirmaLote {

    // Field names become element names under field access, so these short names must stay exactly
    // as spelled to match the service schema.
    protected String ppsp;
    protected String pidGds;
    protected String prede;
    protected String pband;
    protected String pnumAutc;
    // Plain String; no date parsing or validation is done here.
    protected String pdataAutc;
    protected String paqrf;
    protected String pnumCarr;
    // Boxed so that an absent element stays null rather than becoming 0.
    protected Integer pqtddParc;
    protected Integer pqtddParcOper;
    // The schema declares pvalrTran as xs:int, so it is an Integer, not a decimal; whatever unit
    // the caller uses must fit in 32 bits.
    protected Integer pvalrTran;
    protected String ptelf;
    // The last element in propOrder; the order of the fields and the propOrder entries must stay
    // aligned.
    protected String ppasg;

    /**
     * Obtém o valor da propriedade ppsp.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPpsp() {
        return ppsp;
    }

    /**
     * Define o valor da propriedade ppsp.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPpsp(String value) {
        this.ppsp = value;
    }

    /**
     * Obtém o valor da propriedade pidGds.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPidGds() {
        return pidGds;
    }

    /**
     * Define o valor da propriedade pidGds.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPidGds(String value) {
        this.pidGds = value;
    }

    /**
     * Obtém o valor da propriedade prede.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrede() {
        return prede;
    }

    /**
     * Define o valor da propriedade prede.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrede(String value) {
        this.prede = value;
    }

    /**
     * Obtém o valor da propriedade pband.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPband() {
        return pband;
    }

    /**
     * Define o valor da propriedade pband.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPband(String value) {
        this.pband = value;
    }

    /**
     * Obtém o valor da propriedade pnumAutc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPnumAutc() {
        return pnumAutc;
    }

    /**
     * Define o valor da propriedade pnumAutc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPnumAutc(String value) {
        this.pnumAutc = value;
    }

    /**
     * Obtém o valor da propriedade pdataAutc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPdataAutc() {
        return pdataAutc;
    }

    /**
     * Define o valor da propriedade pdataAutc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPdataAutc(String value) {
        this.pdataAutc = value;
    }

    /**
     * Obtém o valor da propriedade paqrf.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaqrf() {
        return paqrf;
    }

    /**
     * Define o valor da propriedade paqrf.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaqrf(String value) {
        this.paqrf = value;
    }

    /**
     * Obtém o valor da propriedade pnumCarr.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPnumCarr() {
        return pnumCarr;
    }

    /**
     * Define o valor da propriedade pnumCarr.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPnumCarr(String value) {
        this.pnumCarr = value;
    }

    /**
     * Obtém o valor da propriedade pqtddParc.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPqtddParc() {
        return pqtddParc;
    }

    /**
     * Define o valor da propriedade pqtddParc.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPqtddParc(Integer value) {
        this.pqtddParc = value;
    }

    /**
     * Obtém o valor da propriedade pqtddParcOper.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPqtddParcOper() {
        return pqtddParcOper;
    }

    /**
     * Define o valor da propriedade pqtddParcOper.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPqtddParcOper(Integer value) {
        this.pqtddParcOper = value;
    }

    /**
     * Obtém o valor da propriedade pvalrTran.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPvalrTran() {
        return pvalrTran;
    }

    /**
     * Define o valor da propriedade pvalrTran.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPvalrTran(Integer value) {
        this.pvalrTran = value;
    }

    /**
     * Obtém o valor da propriedade ptelf.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPtelf() {
        return ptelf;
    }

    /**
     * Define o valor da propriedade ptelf.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPtelf(String value) {
        this.ptelf = value;
    }

    /**
     * Obtém o valor da propriedade ppasg.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPpasg() {
        return ppasg;
    }

    /**
     * Define o valor da propriedade ppasg.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPpasg(String value) {
        this.ppasg = value;
    }

}
