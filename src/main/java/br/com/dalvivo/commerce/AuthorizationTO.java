package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for authorizationTO complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="authorizationTO">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonTO">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}card"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}userDefinedField" minOccurs="0"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}tranMCC" minOccurs="0"/>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}softDescriptor" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizationTO", propOrder = { "card", "userDefinedField", "tranMCC", "softDescriptor" })
public class AuthorizationTO extends CommonTO {

	// Only card is required. The other three fields map to optional elements and are omitted when
	// null. They are written after the CommonTO elements, in propOrder order, so any new field
	// must also be added to propOrder or JAXB rejects the class.
	@XmlElement(required = true)
	protected CardTO card;
	protected UserDefinedFieldTO userDefinedField;
	// The setter stores the text as given; no format or length is checked here.
	protected String tranMCC;
	protected String softDescriptor;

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

	/**
	 * Gets the value of the userDefinedField property.
	 *
	 * @return possible object is {@link UserDefinedFieldTO }
	 *
	 */
	public UserDefinedFieldTO getUserDefinedField() {
		return userDefinedField;
	}

	/**
	 * Sets the value of the userDefinedField property.
	 *
	 * @param value
	 *            allowed object is {@link UserDefinedFieldTO }
	 *
	 */
	public void setUserDefinedField(UserDefinedFieldTO value) {
		this.userDefinedField = value;
	}

	/**
	 * Gets the value of the tranMCC property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTranMCC() {
		return tranMCC;
	}

	/**
	 * Sets the value of the tranMCC property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTranMCC(String value) {
		this.tranMCC = value;
	}

	/**
	 * Gets the value of the softDescriptor property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSoftDescriptor() {
		return softDescriptor;
	}

	/**
	 * Sets the value of the softDescriptor property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSoftDescriptor(String value) {
		this.softDescriptor = value;
	}

}
