package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for itemItinerario complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="itemItinerario">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="corridaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="cveParada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descParada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descParadaDestino" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="equivalenciaId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fechorSalida" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechorSalidaOriginal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechorllegada" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechorllegadaOriginal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="indstatuscorrida" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="kms" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="nombvia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="origenId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="paradaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tiempoEstancia" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="tiempoRecorridoTotal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoParada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemItinerario", propOrder = { "corridaId", "cveParada", "descParada", "descParadaDestino",
		"equivalenciaId", "fechorSalida", "fechorSalidaOriginal", "fechorllegada", "fechorllegadaOriginal",
		"indstatuscorrida", "kms", "nombvia", "origenId", "paradaId", "tiempoEstancia", "tiempoRecorridoTotal",
		"tipoParada" })
public class ItemItinerario {

	// Itinerary items carry corridaId and origenId as Integer, unlike the Long used in
	// ItemCorrida.
	protected Integer corridaId;
	protected String cveParada;
	protected String descParada;
	protected String descParadaDestino;
	protected String equivalenciaId;
	// Departure and arrival are kept twice, the current and the Original values, and each pair may
	// differ or be null on its own.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorSalida;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorSalidaOriginal;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorllegada;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorllegadaOriginal;
	protected String indstatuscorrida;
	// Float holds about seven significant digits, so large distances with fractions lose
	// precision, for example 12345.678 read back as 12345.678 only roughly.
	protected Float kms;
	protected String nombvia;
	protected Integer origenId;
	protected Integer paradaId;
	// This stay time is typed as a full dateTime, while the total travel time is a plain string,
	// so the two are read differently.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar tiempoEstancia;
	protected String tiempoRecorridoTotal;
	protected String tipoParada;

	/**
	 * Gets the value of the corridaId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCorridaId() {
		return corridaId;
	}

	/**
	 * Sets the value of the corridaId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setCorridaId(Integer value) {
		this.corridaId = value;
	}

	/**
	 * Gets the value of the cveParada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCveParada() {
		return cveParada;
	}

	/**
	 * Sets the value of the cveParada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCveParada(String value) {
		this.cveParada = value;
	}

	/**
	 * Gets the value of the descParada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescParada() {
		return descParada;
	}

	/**
	 * Sets the value of the descParada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescParada(String value) {
		this.descParada = value;
	}

	/**
	 * Gets the value of the descParadaDestino property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescParadaDestino() {
		return descParadaDestino;
	}

	/**
	 * Sets the value of the descParadaDestino property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescParadaDestino(String value) {
		this.descParadaDestino = value;
	}

	/**
	 * Gets the value of the equivalenciaId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	/**
	 * Sets the value of the equivalenciaId property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEquivalenciaId(String value) {
		this.equivalenciaId = value;
	}

	/**
	 * Gets the value of the fechorSalida property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFechorSalida() {
		return fechorSalida;
	}

	/**
	 * Sets the value of the fechorSalida property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFechorSalida(XMLGregorianCalendar value) {
		this.fechorSalida = value;
	}

	/**
	 * Gets the value of the fechorSalidaOriginal property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFechorSalidaOriginal() {
		return fechorSalidaOriginal;
	}

	/**
	 * Sets the value of the fechorSalidaOriginal property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFechorSalidaOriginal(XMLGregorianCalendar value) {
		this.fechorSalidaOriginal = value;
	}

	/**
	 * Gets the value of the fechorllegada property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFechorllegada() {
		return fechorllegada;
	}

	/**
	 * Sets the value of the fechorllegada property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFechorllegada(XMLGregorianCalendar value) {
		this.fechorllegada = value;
	}

	/**
	 * Gets the value of the fechorllegadaOriginal property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFechorllegadaOriginal() {
		return fechorllegadaOriginal;
	}

	/**
	 * Sets the value of the fechorllegadaOriginal property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFechorllegadaOriginal(XMLGregorianCalendar value) {
		this.fechorllegadaOriginal = value;
	}

	/**
	 * Gets the value of the indstatuscorrida property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}

	/**
	 * Sets the value of the indstatuscorrida property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIndstatuscorrida(String value) {
		this.indstatuscorrida = value;
	}

	/**
	 * Gets the value of the kms property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getKms() {
		return kms;
	}

	/**
	 * Sets the value of the kms property.
	 * 
	 * @param value allowed object is {@link Float }
	 * 
	 */
	public void setKms(Float value) {
		this.kms = value;
	}

	/**
	 * Gets the value of the nombvia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNombvia() {
		return nombvia;
	}

	/**
	 * Sets the value of the nombvia property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNombvia(String value) {
		this.nombvia = value;
	}

	/**
	 * Gets the value of the origenId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getOrigenId() {
		return origenId;
	}

	/**
	 * Sets the value of the origenId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setOrigenId(Integer value) {
		this.origenId = value;
	}

	/**
	 * Gets the value of the paradaId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getParadaId() {
		return paradaId;
	}

	/**
	 * Sets the value of the paradaId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setParadaId(Integer value) {
		this.paradaId = value;
	}

	/**
	 * Gets the value of the tiempoEstancia property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getTiempoEstancia() {
		return tiempoEstancia;
	}

	/**
	 * Sets the value of the tiempoEstancia property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setTiempoEstancia(XMLGregorianCalendar value) {
		this.tiempoEstancia = value;
	}

	/**
	 * Gets the value of the tiempoRecorridoTotal property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTiempoRecorridoTotal() {
		return tiempoRecorridoTotal;
	}

	/**
	 * Sets the value of the tiempoRecorridoTotal property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTiempoRecorridoTotal(String value) {
		this.tiempoRecorridoTotal = value;
	}

	/**
	 * Gets the value of the tipoParada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTipoParada() {
		return tipoParada;
	}

	/**
	 * Sets the value of the tipoParada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTipoParada(String value) {
		this.tipoParada = value;
	}

}
