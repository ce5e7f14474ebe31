package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cardVerificationService complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cardVerificationService">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}arg0" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardVerificationService", propOrder = { "arg0" })
public class CardVerificationService {

	// Optional element named after the field, arg0. A null request is omitted from the XML, and
	// renaming the field changes the wire name.
	protected CardVerificationRequest arg0;

	/**
	 * Gets the value of the arg0 property.
	 *
	 * @return possible object is {@link CardVerificationRequest }
	 *
	 */
	public CardVerificationRequest getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 *
	 * @param value
	 *            allowed object is {@link CardVerificationRequest }
	 *
	 */
	public void setArg0(CardVerificationRequest value) {
		this.arg0 = value;
	}

}
