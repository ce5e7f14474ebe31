package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cancellationServiceResponse complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cancellationServiceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cancellationResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancellationServiceResponse", propOrder = { "cancellationResponse" })
public class CancellationServiceResponse {

	// Optional, so a reply without a cancellationResponse element leaves this null. Callers must
	// handle that case before reading the response fields.
	protected CancellationResponse cancellationResponse;

	/**
	 * Gets the value of the cancellationResponse property.
	 *
	 * @return possible object is {@link CancellationResponse }
	 *
	 */
	public CancellationResponse getCancellationResponse() {
		return cancellationResponse;
	}

	/**
	 * Sets the value of the cancellationResponse property.
	 *
	 * @param value
	 *            allowed object is {@link CancellationResponse }
	 *
	 */
	public void setCancellationResponse(CancellationResponse value) {
		this.cancellationResponse = value;
	}

}
