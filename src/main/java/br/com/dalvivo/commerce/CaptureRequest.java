package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for captureRequest complex type.
 *
 * <p>
 * 
 * <pre>
 * &lt;complexType name="captureRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonRequest">
 *       &lt;sequence>
 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}capture"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "captureRequest", propOrder = { "capture" })
public class CaptureRequest extends CommonRequest {

	// Required wrapper around the capture list. A new request has it null until setCapture is
	// called, and a null wrapper is omitted from the XML rather than rejected.
	@XmlElement(required = true)
	protected CaptureRequest.Capture capture;

	/**
	 * Gets the value of the capture property.
	 *
	 * @return possible object is {@link CaptureRequest.Capture }
	 *
	 */
	public CaptureRequest.Capture getCapture() {
		return capture;
	}

	/**
	 * Sets the value of the capture property.
	 *
	 * @param value
	 *            allowed object is {@link CaptureRequest.Capture }
	 *
	 */
	public void setCapture(CaptureRequest.Capture value) {
		this.capture = value;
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
	 *         &lt;element ref="{http://br.com.dalvivo.ecommerce.ws.service/}capture" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 *
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "capture" })
	public static class Capture {

		// A null CaptureTO added to this list is marshalled as an xsi:nil element, because of
		// nillable = true, and not silently dropped.
		@XmlElement(nillable = true)
		protected List<CaptureTO> capture;

		/**
		 * Gets the value of the capture property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the capture property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getCapture().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link CaptureTO }
		 *
		 *
		 * @return The value of the capture property.
		 */
		public List<CaptureTO> getCapture() {
			// Created on first call, so the getter is safe to use on a fresh object. The returned
			// list is the live field, so later additions appear in the marshalled XML.
			if (capture == null) {
				capture = new ArrayList<CaptureTO>();
			}
			return this.capture;
		}

	}

}
