package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cardVerificationRequest complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cardVerificationRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonRequest">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cardVerification"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardVerificationRequest", propOrder = { "cardVerification" })
public class CardVerificationRequest extends CommonRequest {

	// Required wrapper around the verification list. A new request has it null, and it is left out
	// of the XML until setCardVerification is called with a CardVerification instance.
	@XmlElement(required = true)
	protected CardVerificationRequest.CardVerification cardVerification;

	/**
	 * Gets the value of the cardVerification property.
	 *
	 * @return possible object is {@link CardVerificationRequest.CardVerification }
	 *
	 */
	public CardVerificationRequest.CardVerification getCardVerification() {
		return cardVerification;
	}

	/**
	 * Sets the value of the cardVerification property.
	 *
	 * @param value
	 *            allowed object is {@link CardVerificationRequest.CardVerification }
	 *
	 */
	public void setCardVerification(CardVerificationRequest.CardVerification value) {
		this.cardVerification = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 *
	 * <p>
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cardVerification" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cardVerification" })
	public static class CardVerification {

		// nillable = true makes a null list entry marshal as an xsi:nil element instead of being
		// skipped. The inner list and the wrapper both use the element name cardVerification.
		@XmlElement(nillable = true)
		protected List<CardVerificationTO> cardVerification;

		/**
		 * Gets the value of the cardVerification property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the cardVerification property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getCardVerification().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link CardVerificationTO }
		 *
		 *
		 * @return The value of the cardVerification property.
		 */
		public List<CardVerificationTO> getCardVerification() {
			// Created on first access, so this getter never returns null even after unmarshalling
			// a request with no entries. There is no setter; add entries to the returned live
			// list.
			if (cardVerification == null) {
				cardVerification = new ArrayList<CardVerificationTO>();
			}
			return this.cardVerification;
		}

	}

}
