package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for captureTO complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="captureTO">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonTO">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}transactionID"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureTO", propOrder = { "transactionID" })
public class CaptureTO extends CommonTO {

	// The only element declared beyond those inherited from CommonTO. It is required in the
	// schema, but a null value is omitted rather than rejected when marshalling.
	@XmlElement(required = true)
	protected String transactionID;

	/**
	 * Gets the value of the transactionID property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTransactionID() {
		return transactionID;
	}

	/**
	 * Sets the value of the transactionID property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTransactionID(String value) {
		this.transactionID = value;
	}

}
