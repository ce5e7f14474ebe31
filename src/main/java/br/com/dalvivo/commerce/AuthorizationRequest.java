package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for authorizationRequest complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="authorizationRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonRequest">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}authorizations"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizationRequest", propOrder = { "authorizations" })
public class AuthorizationRequest extends CommonRequest {

	// Wrapper element that holds the list of authorizations. required = true only shapes the
	// generated schema and is not checked when marshalling. The field starts null, and a null
	// wrapper is simply left out of the XML.
	@XmlElement(required = true)
	protected AuthorizationRequest.Authorizations authorizations;

	/**
	 * Gets the value of the authorizations property.
	 *
	 * @return possible object is {@link AuthorizationRequest.Authorizations }
	 *
	 */
	public AuthorizationRequest.Authorizations getAuthorizations() {
		return authorizations;
	}

	/**
	 * Sets the value of the authorizations property.
	 *
	 * @param value
	 *            allowed object is {@link AuthorizationRequest.Authorizations }
	 *
	 */
	public void setAuthorizations(AuthorizationRequest.Authorizations value) {
		this.authorizations = value;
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
	 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}authorization" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "authorization" })
	public static class Authorizations {

		// Because of nillable = true, a null entry in this list is written as an element marked
		// xsi:nil instead of being dropped, so the entries keep their positions.
		@XmlElement(nillable = true)
		protected List<AuthorizationTO> authorization;

		/**
		 * Gets the value of the authorization property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the authorization property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getAuthorization().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link AuthorizationTO }
		 *
		 *
		 * @return The value of the authorization property.
		 */
		public List<AuthorizationTO> getAuthorization() {
			// The list is created on first access, so this getter never returns null and callers
			// can add straight to it. There is no setter, and an unmarshalled request without
			// entries still gives an empty list here.
			if (authorization == null) {
				authorization = new ArrayList<AuthorizationTO>();
			}
			return this.authorization;
		}

	}

}
