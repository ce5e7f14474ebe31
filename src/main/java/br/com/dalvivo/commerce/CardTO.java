package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cardTO complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cardTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}number"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cvv2"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}expiryMonth"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}expiryYear"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}holderName"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardTO", propOrder = { "number", "cvv2", "expiryMonth", "expiryYear", "holderName" })
public class CardTO {

	// The schema requires every card element, but nothing in this class enforces that, and a null
	// field is left out of the XML. Every value is a String, so leading zeros survive: an expiry
	// month of "05" is sent as "05", not 5.
	@XmlElement(required = true)
	protected String number;
	@XmlElement(required = true)
	protected String cvv2;
	// Month and year are separate free-text elements. No range or date check is done in this
	// class, so an impossible month is sent as given.
	@XmlElement(required = true)
	protected String expiryMonth;
	@XmlElement(required = true)
	protected String expiryYear;
	// Elements go out in propOrder order, number through holderName, whatever order the setters
	// are called in.
	@XmlElement(required = true)
	protected String holderName;

	/**
	 * Gets the value of the number property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * Sets the value of the number property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setNumber(String value) {
		this.number = value;
	}

	/**
	 * Gets the value of the cvv2 property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCvv2() {
		return cvv2;
	}

	/**
	 * Sets the value of the cvv2 property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCvv2(String value) {
		this.cvv2 = value;
	}

	/**
	 * Gets the value of the expiryMonth property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getExpiryMonth() {
		return expiryMonth;
	}

	/**
	 * Sets the value of the expiryMonth property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setExpiryMonth(String value) {
		this.expiryMonth = value;
	}

	/**
	 * Gets the value of the expiryYear property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getExpiryYear() {
		return expiryYear;
	}

	/**
	 * Sets the value of the expiryYear property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setExpiryYear(String value) {
		this.expiryYear = value;
	}

	/**
	 * Gets the value of the holderName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getHolderName() {
		return holderName;
	}

	/**
	 * Sets the value of the holderName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setHolderName(String value) {
		this.holderName = value;
	}

}
