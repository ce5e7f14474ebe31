package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de resultTO complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="resultTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transactionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="originalTransactionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="merchantTrackID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descriptionResponse" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="responseCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="errorCodeTag" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descriptionError" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cvv2response" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="auth" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ref" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="postdate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf3" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf4" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf5" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instAmt1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instAmtN" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instAmtT" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instRate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instCET" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="amtReplace" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="currencycode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instNum" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tranMCC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="softDescriptor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssCet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssRate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssRqstv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssRqstp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssChrgv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssChrgp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssFeev" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssFeep" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssTaxv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssTaxp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssInsv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssInsp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssOthrv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssOthrp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssTotv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instIssTotp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="wsErrorCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="wsErrorText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultTO", propOrder = {
    "transactionID",
    "originalTransactionID",
    "merchantTrackID",
    "descriptionResponse",
    "responseCode",
    "errorCodeTag",
    "descriptionError",
    "cvv2Response",
    "auth",
    "ref",
    "postdate",
    "udf1",
    "udf2",
    "udf3",
    "udf4",
    "udf5",
    "instAmt1",
    "instAmtN",
    "instAmtT",
    "instRate",
    "instCET",
    "amtReplace",
    "amount",
    "currencycode",
    "instType",
    "instNum",
    "tranMCC",
    "softDescriptor",
    "instIssCet",
    "instIssRate",
    "instIssRqstv",
    "instIssRqstp",
    "instIssChrgv",
    "instIssChrgp",
    "instIssFeev",
    "instIssFeep",
    "instIssTaxv",
    "instIssTaxp",
    "instIssInsv",
    "instIssInsp",
    "instIssOthrv",
    "instIssOthrp",
    "instIssTotv",
    "instIssTotp",
    "wsErrorCode",
    "wsErrorText"
})
public class ResultTO {

    // Every field is optional (minOccurs 0) and typed String, including amounts, rates and dates,
    // so values arrive as sent and any numeric or date parsing, with its failure on empty or
    // malformed text, falls to the caller.
    protected String transactionID;
    protected String originalTransactionID;
    protected String merchantTrackID;
    protected String descriptionResponse;
    protected String responseCode;
    protected String errorCodeTag;
    protected String descriptionError;
    // The XML name is the lower-case cvv2response while the Java field is cvv2Response; propOrder
    // refers to the Java name, so changing either side alone breaks binding of this element.
    @XmlElement(name = "cvv2response")
    protected String cvv2Response;
    protected String auth;
    protected String ref;
    protected String postdate;
    protected String udf1;
    protected String udf2;
    protected String udf3;
    protected String udf4;
    protected String udf5;
    protected String instAmt1;
    protected String instAmtN;
    protected String instAmtT;
    protected String instRate;
    protected String instCET;
    protected String amtReplace;
    // Kept as raw text; converting it to a number here would lose leading zeros or the exact
    // formatting the service sent.
    protected String amount;
    protected String currencycode;
    protected String instType;
    protected String instNum;
    protected String tranMCC;
    protected String softDescriptor;
    protected String instIssCet;
    protected String instIssRate;
    protected String instIssRqstv;
    protected String instIssRqstp;
    protected String instIssChrgv;
    protected String instIssChrgp;
    protected String instIssFeev;
    protected String instIssFeep;
    protected String instIssTaxv;
    protected String instIssTaxp;
    protected String instIssInsv;
    protected String instIssInsp;
    protected String instIssOthrv;
    protected String instIssOthrp;
    protected String instIssTotv;
    protected String instIssTotp;
    // The wsError fields are only populated when the service reports a fault in the result, and
    // stay null otherwise.
    protected String wsErrorCode;
    protected String wsErrorText;

    /**
     * Obtém o valor da propriedade transactionID.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * Define o valor da propriedade transactionID.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransactionID(String value) {
        this.transactionID = value;
    }

    /**
     * Obtém o valor da propriedade originalTransactionID.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOriginalTransactionID() {
        return originalTransactionID;
    }

    /**
     * Define o valor da propriedade originalTransactionID.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOriginalTransactionID(String value) {
        this.originalTransactionID = value;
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
     * Obtém o valor da propriedade descriptionResponse.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescriptionResponse() {
        return descriptionResponse;
    }

    /**
     * Define o valor da propriedade descriptionResponse.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescriptionResponse(String value) {
        this.descriptionResponse = value;
    }

    /**
     * Obtém o valor da propriedade responseCode.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Define o valor da propriedade responseCode.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResponseCode(String value) {
        this.responseCode = value;
    }

    /**
     * Obtém o valor da propriedade errorCodeTag.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorCodeTag() {
        return errorCodeTag;
    }

    /**
     * Define o valor da propriedade errorCodeTag.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorCodeTag(String value) {
        this.errorCodeTag = value;
    }

    /**
     * Obtém o valor da propriedade descriptionError.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescriptionError() {
        return descriptionError;
    }

    /**
     * Define o valor da propriedade descriptionError.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescriptionError(String value) {
        this.descriptionError = value;
    }

    /**
     * Obtém o valor da propriedade cvv2Response.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCvv2Response() {
        // Returns the value read from the cvv2response element.
        return cvv2Response;
    }

    /**
     * Define o valor da propriedade cvv2Response.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCvv2Response(String value) {
        this.cvv2Response = value;
    }

    /**
     * Obtém o valor da propriedade auth.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAuth() {
        return auth;
    }

    /**
     * Define o valor da propriedade auth.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAuth(String value) {
        this.auth = value;
    }

    /**
     * Obtém o valor da propriedade ref.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRef() {
        return ref;
    }

    /**
     * Define o valor da propriedade ref.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRef(String value) {
        this.ref = value;
    }

    /**
     * Obtém o valor da propriedade postdate.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPostdate() {
        return postdate;
    }

    /**
     * Define o valor da propriedade postdate.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPostdate(String value) {
        this.postdate = value;
    }

    /**
     * Obtém o valor da propriedade udf1.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf1() {
        return udf1;
    }

    /**
     * Define o valor da propriedade udf1.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf1(String value) {
        this.udf1 = value;
    }

    /**
     * Obtém o valor da propriedade udf2.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf2() {
        return udf2;
    }

    /**
     * Define o valor da propriedade udf2.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf2(String value) {
        this.udf2 = value;
    }

    /**
     * Obtém o valor da propriedade udf3.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf3() {
        return udf3;
    }

    /**
     * Define o valor da propriedade udf3.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf3(String value) {
        this.udf3 = value;
    }

    /**
     * Obtém o valor da propriedade udf4.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf4() {
        return udf4;
    }

    /**
     * Define o valor da propriedade udf4.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf4(String value) {
        this.udf4 = value;
    }

    /**
     * Obtém o valor da propriedade udf5.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf5() {
        return udf5;
    }

    /**
     * Define o valor da propriedade udf5.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf5(String value) {
        this.udf5 = value;
    }

    /**
     * Obtém o valor da propriedade instAmt1.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstAmt1() {
        return instAmt1;
    }

    /**
     * Define o valor da propriedade instAmt1.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstAmt1(String value) {
        this.instAmt1 = value;
    }

    /**
     * Obtém o valor da propriedade instAmtN.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstAmtN() {
        return instAmtN;
    }

    /**
     * Define o valor da propriedade instAmtN.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstAmtN(String value) {
        this.instAmtN = value;
    }

    /**
     * Obtém o valor da propriedade instAmtT.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstAmtT() {
        return instAmtT;
    }

    /**
     * Define o valor da propriedade instAmtT.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstAmtT(String value) {
        this.instAmtT = value;
    }

    /**
     * Obtém o valor da propriedade instRate.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstRate() {
        return instRate;
    }

    /**
     * Define o valor da propriedade instRate.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstRate(String value) {
        this.instRate = value;
    }

    /**
     * Obtém o valor da propriedade instCET.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstCET() {
        return instCET;
    }

    /**
     * Define o valor da propriedade instCET.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstCET(String value) {
        this.instCET = value;
    }

    /**
     * Obtém o valor da propriedade amtReplace.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAmtReplace() {
        return amtReplace;
    }

    /**
     * Define o valor da propriedade amtReplace.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAmtReplace(String value) {
        this.amtReplace = value;
    }

    /**
     * Obtém o valor da propriedade amount.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAmount() {
        // Callers must parse this themselves; null means the element was absent.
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
        this.amount = value;
    }

    /**
     * Obtém o valor da propriedade currencycode.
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
        this.currencycode = value;
    }

    /**
     * Obtém o valor da propriedade instType.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstType() {
        return instType;
    }

    /**
     * Define o valor da propriedade instType.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstType(String value) {
        this.instType = value;
    }

    /**
     * Obtém o valor da propriedade instNum.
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
        this.softDescriptor = value;
    }

    /**
     * Obtém o valor da propriedade instIssCet.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssCet() {
        return instIssCet;
    }

    /**
     * Define o valor da propriedade instIssCet.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssCet(String value) {
        this.instIssCet = value;
    }

    /**
     * Obtém o valor da propriedade instIssRate.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssRate() {
        return instIssRate;
    }

    /**
     * Define o valor da propriedade instIssRate.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssRate(String value) {
        this.instIssRate = value;
    }

    /**
     * Obtém o valor da propriedade instIssRqstv.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssRqstv() {
        return instIssRqstv;
    }

    /**
     * Define o valor da propriedade instIssRqstv.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssRqstv(String value) {
        this.instIssRqstv = value;
    }

    /**
     * Obtém o valor da propriedade instIssRqstp.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssRqstp() {
        return instIssRqstp;
    }

    /**
     * Define o valor da propriedade instIssRqstp.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssRqstp(String value) {
        this.instIssRqstp = value;
    }

    /**
     * Obtém o valor da propriedade instIssChrgv.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssChrgv() {
        return instIssChrgv;
    }

    /**
     * Define o valor da propriedade instIssChrgv.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssChrgv(String value) {
        this.instIssChrgv = value;
    }

    /**
     * Obtém o valor da propriedade instIssChrgp.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssChrgp() {
        return instIssChrgp;
    }

    /**
     * Define o valor da propriedade instIssChrgp.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssChrgp(String value) {
        this.instIssChrgp = value;
    }

    /**
     * Obtém o valor da propriedade instIssFeev.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssFeev() {
        return instIssFeev;
    }

    /**
     * Define o valor da propriedade instIssFeev.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssFeev(String value) {
        this.instIssFeev = value;
    }

    /**
     * Obtém o valor da propriedade instIssFeep.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssFeep() {
        return instIssFeep;
    }

    /**
     * Define o valor da propriedade instIssFeep.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssFeep(String value) {
        this.instIssFeep = value;
    }

    /**
     * Obtém o valor da propriedade instIssTaxv.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssTaxv() {
        return instIssTaxv;
    }

    /**
     * Define o valor da propriedade instIssTaxv.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssTaxv(String value) {
        this.instIssTaxv = value;
    }

    /**
     * Obtém o valor da propriedade instIssTaxp.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssTaxp() {
        return instIssTaxp;
    }

    /**
     * Define o valor da propriedade instIssTaxp.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssTaxp(String value) {
        this.instIssTaxp = value;
    }

    /**
     * Obtém o valor da propriedade instIssInsv.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssInsv() {
        return instIssInsv;
    }

    /**
     * Define o valor da propriedade instIssInsv.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssInsv(String value) {
        this.instIssInsv = value;
    }

    /**
     * Obtém o valor da propriedade instIssInsp.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssInsp() {
        return instIssInsp;
    }

    /**
     * Define o valor da propriedade instIssInsp.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssInsp(String value) {
        this.instIssInsp = value;
    }

    /**
     * Obtém o valor da propriedade instIssOthrv.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssOthrv() {
        return instIssOthrv;
    }

    /**
     * Define o valor da propriedade instIssOthrv.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssOthrv(String value) {
        this.instIssOthrv = value;
    }

    /**
     * Obtém o valor da propriedade instIssOthrp.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssOthrp() {
        return instIssOthrp;
    }

    /**
     * Define o valor da propriedade instIssOthrp.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssOthrp(String value) {
        this.instIssOthrp = value;
    }

    /**
     * Obtém o valor da propriedade instIssTotv.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssTotv() {
        return instIssTotv;
    }

    /**
     * Define o valor da propriedade instIssTotv.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssTotv(String value) {
        this.instIssTotv = value;
    }

    /**
     * Obtém o valor da propriedade instIssTotp.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInstIssTotp() {
        return instIssTotp;
    }

    /**
     * Define o valor da propriedade instIssTotp.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInstIssTotp(String value) {
        this.instIssTotp = value;
    }

    /**
     * Obtém o valor da propriedade wsErrorCode.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWsErrorCode() {
        // Null when the reply had no wsErrorCode element.
        return wsErrorCode;
    }

    /**
     * Define o valor da propriedade wsErrorCode.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWsErrorCode(String value) {
        this.wsErrorCode = value;
    }

    /**
     * Obtém o valor da propriedade wsErrorText.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWsErrorText() {
        return wsErrorText;
    }

    /**
     * Define o valor da propriedade wsErrorText.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWsErrorText(String value) {
        this.wsErrorText = value;
    }

}
