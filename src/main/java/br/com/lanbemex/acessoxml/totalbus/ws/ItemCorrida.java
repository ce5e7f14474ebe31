package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for itemCorrida complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="itemCorrida">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="corridaId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="descParadaDestino" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descParadaOrigen" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descripcionClaseServicio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="destinoId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="empresaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="fechaCorrida" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fechorLlegada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fechorSalida" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="icms" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="indiceIcms" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="isFlexBus" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="marcaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nombreMarca" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="orgaoConcedenteId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="origenId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="precioBase" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="statusFlexBus" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoServicio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoServicioId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tributaPedagio" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="tributaTarifa" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="tributaTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemCorrida", propOrder = { "corridaId", "descParadaDestino", "descParadaOrigen",
		"descripcionClaseServicio", "destinoId", "empresaId", "fechaCorrida", "fechorLlegada", "fechorSalida", "icms",
		"indiceIcms", "isFlexBus", "marcaId", "nombreMarca", "orgaoConcedenteId", "origenId", "precioBase",
		"statusFlexBus", "tipoServicio", "tipoServicioId", "tributaPedagio", "tributaTarifa", "tributaTaxaEmbarque" })
public class ItemCorrida {

	// The route identifiers here are Long, while ItemItinerario keeps corridaId and origenId as
	// Integer, so moving a value from one class to the other may need a narrowing conversion.
	protected Long corridaId;
	protected String descParadaDestino;
	protected String descParadaOrigen;
	protected String descripcionClaseServicio;
	protected Long destinoId;
	protected Integer empresaId;
	// Unlike the itinerary class, the date and time fields here are strings, so no calendar
	// parsing or time zone handling happens when they are read.
	protected String fechaCorrida;
	protected String fechorLlegada;
	protected String fechorSalida;
	// Monetary and tax amounts use BigDecimal so that decimal values keep their exact scale;
	// compare them with compareTo, because equals treats 1.0 and 1.00 as different.
	protected BigDecimal icms;
	protected Integer indiceIcms;
	// The property is named isFlexBus, so its getter becomes isIsFlexBus; renaming the field would
	// change the XML element name.
	protected Boolean isFlexBus;
	protected Integer marcaId;
	protected String nombreMarca;
	protected Integer orgaoConcedenteId;
	protected Long origenId;
	protected BigDecimal precioBase;
	protected Integer statusFlexBus;
	protected String tipoServicio;
	protected Integer tipoServicioId;
	// These three flags are nullable and separate, so any mix of true, false and absent can reach
	// the caller.
	protected Boolean tributaPedagio;
	protected Boolean tributaTarifa;
	protected Boolean tributaTaxaEmbarque;

	/**
	 * Gets the value of the corridaId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getCorridaId() {
		return corridaId;
	}

	/**
	 * Sets the value of the corridaId property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setCorridaId(Long value) {
		this.corridaId = value;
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
	 * Gets the value of the descParadaOrigen property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescParadaOrigen() {
		return descParadaOrigen;
	}

	/**
	 * Sets the value of the descParadaOrigen property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescParadaOrigen(String value) {
		this.descParadaOrigen = value;
	}

	/**
	 * Gets the value of the descripcionClaseServicio property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescripcionClaseServicio() {
		return descripcionClaseServicio;
	}

	/**
	 * Sets the value of the descripcionClaseServicio property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescripcionClaseServicio(String value) {
		this.descripcionClaseServicio = value;
	}

	/**
	 * Gets the value of the destinoId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getDestinoId() {
		return destinoId;
	}

	/**
	 * Sets the value of the destinoId property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setDestinoId(Long value) {
		this.destinoId = value;
	}

	/**
	 * Gets the value of the empresaId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	/**
	 * Sets the value of the empresaId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setEmpresaId(Integer value) {
		this.empresaId = value;
	}

	/**
	 * Gets the value of the fechaCorrida property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFechaCorrida() {
		return fechaCorrida;
	}

	/**
	 * Sets the value of the fechaCorrida property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFechaCorrida(String value) {
		this.fechaCorrida = value;
	}

	/**
	 * Gets the value of the fechorLlegada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFechorLlegada() {
		return fechorLlegada;
	}

	/**
	 * Sets the value of the fechorLlegada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFechorLlegada(String value) {
		this.fechorLlegada = value;
	}

	/**
	 * Gets the value of the fechorSalida property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFechorSalida() {
		return fechorSalida;
	}

	/**
	 * Sets the value of the fechorSalida property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFechorSalida(String value) {
		this.fechorSalida = value;
	}

	/**
	 * Gets the value of the icms property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getIcms() {
		return icms;
	}

	/**
	 * Sets the value of the icms property.
	 * 
	 * @param value allowed object is {@link BigDecimal }
	 * 
	 */
	public void setIcms(BigDecimal value) {
		this.icms = value;
	}

	/**
	 * Gets the value of the indiceIcms property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getIndiceIcms() {
		return indiceIcms;
	}

	/**
	 * Sets the value of the indiceIcms property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setIndiceIcms(Integer value) {
		this.indiceIcms = value;
	}

	/**
	 * Gets the value of the isFlexBus property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsFlexBus() {
		return isFlexBus;
	}

	/**
	 * Sets the value of the isFlexBus property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setIsFlexBus(Boolean value) {
		this.isFlexBus = value;
	}

	/**
	 * Gets the value of the marcaId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMarcaId() {
		return marcaId;
	}

	/**
	 * Sets the value of the marcaId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMarcaId(Integer value) {
		this.marcaId = value;
	}

	/**
	 * Gets the value of the nombreMarca property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNombreMarca() {
		return nombreMarca;
	}

	/**
	 * Sets the value of the nombreMarca property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNombreMarca(String value) {
		this.nombreMarca = value;
	}

	/**
	 * Gets the value of the orgaoConcedenteId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	/**
	 * Sets the value of the orgaoConcedenteId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setOrgaoConcedenteId(Integer value) {
		this.orgaoConcedenteId = value;
	}

	/**
	 * Gets the value of the origenId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getOrigenId() {
		return origenId;
	}

	/**
	 * Sets the value of the origenId property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setOrigenId(Long value) {
		this.origenId = value;
	}

	/**
	 * Gets the value of the precioBase property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getPrecioBase() {
		return precioBase;
	}

	/**
	 * Sets the value of the precioBase property.
	 * 
	 * @param value allowed object is {@link BigDecimal }
	 * 
	 */
	public void setPrecioBase(BigDecimal value) {
		this.precioBase = value;
	}

	/**
	 * Gets the value of the statusFlexBus property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStatusFlexBus() {
		return statusFlexBus;
	}

	/**
	 * Sets the value of the statusFlexBus property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setStatusFlexBus(Integer value) {
		this.statusFlexBus = value;
	}

	/**
	 * Gets the value of the tipoServicio property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTipoServicio() {
		return tipoServicio;
	}

	/**
	 * Sets the value of the tipoServicio property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTipoServicio(String value) {
		this.tipoServicio = value;
	}

	/**
	 * Gets the value of the tipoServicioId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTipoServicioId() {
		return tipoServicioId;
	}

	/**
	 * Sets the value of the tipoServicioId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTipoServicioId(Integer value) {
		this.tipoServicioId = value;
	}

	/**
	 * Gets the value of the tributaPedagio property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isTributaPedagio() {
		return tributaPedagio;
	}

	/**
	 * Sets the value of the tributaPedagio property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setTributaPedagio(Boolean value) {
		this.tributaPedagio = value;
	}

	/**
	 * Gets the value of the tributaTarifa property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isTributaTarifa() {
		return tributaTarifa;
	}

	/**
	 * Sets the value of the tributaTarifa property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setTributaTarifa(Boolean value) {
		this.tributaTarifa = value;
	}

	/**
	 * Gets the value of the tributaTaxaEmbarque property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isTributaTaxaEmbarque() {
		return tributaTaxaEmbarque;
	}

	/**
	 * Sets the value of the tributaTaxaEmbarque property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setTributaTaxaEmbarque(Boolean value) {
		this.tributaTaxaEmbarque = value;
	}

}
