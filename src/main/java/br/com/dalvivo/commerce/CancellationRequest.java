package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cancellationRequest complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="cancellationRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonRequest">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cancel"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancellationRequest", propOrder = { "cancel" })
public class CancellationRequest extends CommonRequest {

	// Required wrapper for the cancel list. It starts null and must be given a Cancel instance,
	// otherwise no cancel element is written even though the schema expects one.
	@XmlElement(required = true)
	protected CancellationRequest.Cancel cancel;

	/**
	 * Gets the value of the cancel property.
	 *
	 * @return possible object is {@link CancellationRequest.Cancel }
	 *
	 */
	public CancellationRequest.Cancel getCancel() {
		return cancel;
	}

	/**
	 * Sets the value of the cancel property.
	 *
	 * @param value
	 *            allowed object is {@link CancellationRequest.Cancel }
	 *
	 */
	public void setCancel(CancellationRequest.Cancel value) {
		this.cancel = value;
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
	 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}cancel" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cancel" })
	public static class Cancel {

		// With nillable = true, null entries are written as nil elements rather than skipped. The
		// inner list and the outer wrapper share the element name cancel.
		@XmlElement(nillable = true)
		protected List<CancelTO> cancel;

		/**
		 * Gets the value of the cancel property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the cancel property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getCancel().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link CancelTO }
		 *
		 *
		 * @return The value of the cancel property.
		 */
		public List<CancelTO> getCancel() {
			// The list is created lazily, so this getter never returns null. Add entries to the
			// returned list, since there is no setter for it.
			if (cancel == null) {
				cancel = new ArrayList<CancelTO>();
			}
			return this.cancel;
		}

	}

}
