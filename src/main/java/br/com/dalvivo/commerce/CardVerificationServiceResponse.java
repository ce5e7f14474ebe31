package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cardVerificationServiceResponse complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cardVerificationServiceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cardVerificationResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardVerificationServiceResponse", propOrder = { "cardVerificationResponse" })
public class CardVerificationServiceResponse {

	// Optional in the schema, so a reply that lacks the cardVerificationResponse element leaves
	// this null. Callers must check it before reading the response.
	protected CardVerificationResponse cardVerificationResponse;

	/**
	 * Gets the value of the cardVerificationResponse property.
	 *
	 * @return possible object is {@link CardVerificationResponse }
	 *
	 */
	public CardVerificationResponse getCardVerificationResponse() {
		return cardVerificationResponse;
	}

	/**
	 * Sets the value of the cardVerificationResponse property.
	 *
	 * @param value
	 *            allowed object is {@link CardVerificationResponse }
	 *
	 */
	public void setCardVerificationResponse(CardVerificationResponse value) {
		this.cardVerificationResponse = value;
	}

}
