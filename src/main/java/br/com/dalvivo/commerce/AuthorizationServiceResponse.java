package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for authorizationServiceResponse complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="authorizationServiceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}authorizationResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizationServiceResponse", propOrder = { "authorizationResponse" })
public class AuthorizationServiceResponse {

	// This is an optional element named after the field. When the reply carries no such element it
	// stays null, so check it before reading. Renaming the field changes the element name that is
	// expected.
	protected AuthorizationResponse authorizationResponse;

	/**
	 * Gets the value of the authorizationResponse property.
	 *
	 * @return possible object is {@link AuthorizationResponse }
	 *
	 */
	public AuthorizationResponse getAuthorizationResponse() {
		return authorizationResponse;
	}

	/**
	 * Sets the value of the authorizationResponse property.
	 *
	 * @param value
	 *            allowed object is {@link AuthorizationResponse }
	 *
	 */
	public void setAuthorizationResponse(AuthorizationResponse value) {
		this.authorizationResponse = value;
	}

}
