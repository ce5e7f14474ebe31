package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for captureServiceResponse complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="captureServiceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}captureResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureServiceResponse", propOrder = { "captureResponse" })
public class CaptureServiceResponse {

	// The field name is the element name, and the element is optional. A reply without it leaves
	// this null, so check before use.
	protected CaptureResponse captureResponse;

	/**
	 * Gets the value of the captureResponse property.
	 *
	 * @return possible object is {@link CaptureResponse }
	 *
	 */
	public CaptureResponse getCaptureResponse() {
		return captureResponse;
	}

	/**
	 * Sets the value of the captureResponse property.
	 *
	 * @param value
	 *            allowed object is {@link CaptureResponse }
	 *
	 */
	public void setCaptureResponse(CaptureResponse value) {
		this.captureResponse = value;
	}

}
