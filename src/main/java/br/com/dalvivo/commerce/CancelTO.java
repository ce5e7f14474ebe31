package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cancelTO complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cancelTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}terminalID"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}transactionID"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}merchantTrackID"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}amount"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}currencycode"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelTO", propOrder = { "terminalID", "transactionID", "merchantTrackID", "amount", "currencycode" })
public class CancelTO {

	// The schema requires all five elements, but required = true is not enforced when marshalling,
	// so an unset field is just left out. Elements go out in propOrder order, which is independent
	// of the order the fields are declared in.
	@XmlElement(required = true)
	protected String terminalID;
	@XmlElement(required = true)
	protected String transactionID;
	@XmlElement(required = true)
	protected String merchantTrackID;
	// The amount travels as text, so its format is whatever the caller sets. No numeric parsing or
	// rounding happens here.
	@XmlElement(required = true)
	protected String amount;
	// defaultValue only reaches the schema and the unmarshalling of an empty element. The field
	// itself is not initialised by it, so a new CancelTO has currencycode null until
	// setCurrencycode is called.
	@XmlElement(required = true, defaultValue = "986")
	protected String currencycode;

	/**
	 * Gets the value of the terminalID property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTerminalID() {
		return terminalID;
	}

	/**
	 * Sets the value of the terminalID property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTerminalID(String value) {
		this.terminalID = value;
	}

	/**
	 * Gets the value of the transactionID property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTransactionID() {
		return transactionID;
	}

	/**
	 * Sets the value of the transactionID property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTransactionID(String value) {
		this.transactionID = value;
	}

	/**
	 * Gets the value of the merchantTrackID property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMerchantTrackID() {
		return merchantTrackID;
	}

	/**
	 * Sets the value of the merchantTrackID property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setMerchantTrackID(String value) {
		this.merchantTrackID = value;
	}

	/**
	 * Gets the value of the amount property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * Sets the value of the amount property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setAmount(String value) {
		this.amount = value;
	}

	/**
	 * Gets the value of the currencycode property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCurrencycode() {
		return currencycode;
	}

	/**
	 * Sets the value of the currencycode property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCurrencycode(String value) {
		this.currencycode = value;
	}

}
