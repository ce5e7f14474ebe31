package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cardVerificationTO complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cardVerificationTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}terminalID"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}merchantTrackID"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}currencycode"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}card"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardVerificationTO", propOrder = { "terminalID", "merchantTrackID", "currencycode", "card" })
public class CardVerificationTO {

	// This type does not extend CommonTO, so every element it sends is declared here. They are
	// written in propOrder order: terminalID, merchantTrackID, currencycode, then card.
	@XmlElement(required = true)
	protected String terminalID;
	@XmlElement(required = true)
	protected String merchantTrackID;
	// defaultValue does not initialise the field. currencycode is null on a new object until it is
	// set, and only the schema and empty-element unmarshalling see the default.
	@XmlElement(required = true, defaultValue = "986")
	protected String currencycode;
	// Required, and it holds a full CardTO, the same card type that AuthorizationTO uses.
	@XmlElement(required = true)
	protected CardTO card;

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

	/**
	 * Gets the value of the card property.
	 *
	 * @return possible object is {@link CardTO }
	 *
	 */
	public CardTO getCard() {
		return card;
	}

	/**
	 * Sets the value of the card property.
	 *
	 * @param value
	 *            allowed object is {@link CardTO }
	 *
	 */
	public void setCard(CardTO value) {
		this.card = value;
	}

}
