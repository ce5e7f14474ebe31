package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for itemAgenciaHorario complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="itemAgenciaHorario">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="domingo" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="fim" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="inicio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="quarta" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="quinta" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="sabado" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="segunda" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="sexta" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="terca" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemAgenciaHorario", propOrder = { "domingo", "fim", "inicio", "quarta", "quinta", "sabado",
		"segunda", "sexta", "terca" })
public class ItemAgenciaHorario {

	// Every field is a wrapper type, so an element left out of the XML stays null and stays apart
	// from an explicit false. The propOrder list on the class fixes element order on output, so
	// renaming or adding a field means changing that list too, or JAXB rejects the class.
	protected Boolean domingo;
	protected String fim;
	// The start and end times are plain strings with no format check here, so any text the service
	// sends is kept as is, and an empty string differs from a missing element.
	protected String inicio;
	protected Boolean quarta;
	protected Boolean quinta;
	protected Boolean sabado;
	protected Boolean segunda;
	protected Boolean sexta;
	protected Boolean terca;

	/**
	 * Gets the value of the domingo property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isDomingo() {
		// This returns the wrapper, so a caller that unboxes it straight into a boolean gets a
		// NullPointerException when the element was absent.
		return domingo;
	}

	/**
	 * Sets the value of the domingo property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setDomingo(Boolean value) {
		this.domingo = value;
	}

	/**
	 * Gets the value of the fim property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFim() {
		return fim;
	}

	/**
	 * Sets the value of the fim property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFim(String value) {
		this.fim = value;
	}

	/**
	 * Gets the value of the inicio property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInicio() {
		return inicio;
	}

	/**
	 * Sets the value of the inicio property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInicio(String value) {
		this.inicio = value;
	}

	/**
	 * Gets the value of the quarta property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isQuarta() {
		return quarta;
	}

	/**
	 * Sets the value of the quarta property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setQuarta(Boolean value) {
		this.quarta = value;
	}

	/**
	 * Gets the value of the quinta property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isQuinta() {
		return quinta;
	}

	/**
	 * Sets the value of the quinta property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setQuinta(Boolean value) {
		this.quinta = value;
	}

	/**
	 * Gets the value of the sabado property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSabado() {
		return sabado;
	}

	/**
	 * Sets the value of the sabado property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setSabado(Boolean value) {
		this.sabado = value;
	}

	/**
	 * Gets the value of the segunda property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSegunda() {
		return segunda;
	}

	/**
	 * Sets the value of the segunda property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setSegunda(Boolean value) {
		this.segunda = value;
	}

	/**
	 * Gets the value of the sexta property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSexta() {
		return sexta;
	}

	/**
	 * Sets the value of the sexta property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setSexta(Boolean value) {
		this.sexta = value;
	}

	/**
	 * Gets the value of the terca property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isTerca() {
		return terca;
	}

	/**
	 * Sets the value of the terca property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setTerca(Boolean value) {
		this.terca = value;
	}

}
