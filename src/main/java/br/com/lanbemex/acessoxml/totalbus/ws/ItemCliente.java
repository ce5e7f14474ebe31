package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for itemCliente complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="itemCliente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="apellidomaterno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="apellidopaterno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="canthijos" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="clienteId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="clientedireccionId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="codpostal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descEmpresa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descPais" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desccalle" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desccolonia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desccorreo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desciudad" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desctipo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desctipo2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="desestado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="edad" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="empresaCadastro" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="empresaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="fecbloqueiopcd" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="feccadastro" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fecnacimiento" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="indClientePcd" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="indsexo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isEstrangeiro" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="motivoViaje" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nombcliente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numFidelidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numIdentificaDos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numIdentificaUno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numcurp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numexterior" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numfax" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numrfc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numtelefono" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numtelefonodos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="telefono" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoDocDos" type="{http://www.w3.org/2001/XMLSchema}byte" minOccurs="0"/>
 *         &lt;element name="tipoDocUno" type="{http://www.w3.org/2001/XMLSchema}byte" minOccurs="0"/>
 *         &lt;element name="tipoDomicilio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoOcupacion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemCliente", propOrder = { "apellidomaterno", "apellidopaterno", "canthijos", "clienteId",
		"clientedireccionId", "codpostal", "descEmpresa", "descPais", "desccalle", "desccolonia", "desccorreo",
		"desciudad", "desctipo", "desctipo2", "desestado", "edad", "empresaCadastro", "empresaId", "fecbloqueiopcd",
		"feccadastro", "fecnacimiento", "indClientePcd", "indsexo", "isEstrangeiro", "motivoViaje", "nombcliente",
		"numFidelidade", "numIdentificaDos", "numIdentificaUno", "numcurp", "numexterior", "numfax", "numrfc",
		"numtelefono", "numtelefonodos", "telefono", "tipoDocDos", "tipoDocUno", "tipoDomicilio", "tipoOcupacion" })
public class ItemCliente {

	// With field access, JAXB reads and writes these fields directly and skips the setters during
	// unmarshalling, so logic placed in a setter will not run for parsed data.
	protected String apellidomaterno;
	protected String apellidopaterno;
	// The schema type short maps to Short, so values outside -32768 to 32767 are not accepted when
	// the document is parsed.
	protected Short canthijos;
	// The identifiers are Integer and can be null when the element is missing; compare them with
	// equals, since == on boxed values above 127 compares references.
	protected Integer clienteId;
	protected Integer clientedireccionId;
	protected String codpostal;
	protected String descEmpresa;
	protected String descPais;
	protected String desccalle;
	protected String desccolonia;
	protected String desccorreo;
	protected String desciudad;
	protected String desctipo;
	protected String desctipo2;
	protected String desestado;
	protected Short edad;
	protected String empresaCadastro;
	protected Integer empresaId;
	// The dateTime annotation makes these calendars marshal as full date and time values, such as
	// 2020-01-31T10:15:00, and not as a date or time alone.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fecbloqueiopcd;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar feccadastro;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fecnacimiento;
	protected Boolean indClientePcd;
	// This indicator is free text, and nothing in this class limits it to a fixed set of codes.
	protected String indsexo;
	// A Boolean field named isEstrangeiro yields the accessor isIsEstrangeiro, because the element
	// name keeps its own prefix.
	protected Boolean isEstrangeiro;
	protected Integer motivoViaje;
	protected String nombcliente;
	protected String numFidelidade;
	protected String numIdentificaDos;
	protected String numIdentificaUno;
	protected String numcurp;
	protected String numexterior;
	protected String numfax;
	protected String numrfc;
	protected String numtelefono;
	protected String numtelefonodos;
	protected String telefono;
	// The schema type byte maps to Byte, so document type codes must fit in -128 to 127 or parsing
	// fails.
	protected Byte tipoDocDos;
	protected Byte tipoDocUno;
	protected Integer tipoDomicilio;
	protected Integer tipoOcupacion;

	/**
	 * Gets the value of the apellidomaterno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApellidomaterno() {
		return apellidomaterno;
	}

	/**
	 * Sets the value of the apellidomaterno property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setApellidomaterno(String value) {
		this.apellidomaterno = value;
	}

	/**
	 * Gets the value of the apellidopaterno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApellidopaterno() {
		return apellidopaterno;
	}

	/**
	 * Sets the value of the apellidopaterno property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setApellidopaterno(String value) {
		this.apellidopaterno = value;
	}

	/**
	 * Gets the value of the canthijos property.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getCanthijos() {
		return canthijos;
	}

	/**
	 * Sets the value of the canthijos property.
	 * 
	 * @param value allowed object is {@link Short }
	 * 
	 */
	public void setCanthijos(Short value) {
		this.canthijos = value;
	}

	/**
	 * Gets the value of the clienteId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getClienteId() {
		return clienteId;
	}

	/**
	 * Sets the value of the clienteId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setClienteId(Integer value) {
		this.clienteId = value;
	}

	/**
	 * Gets the value of the clientedireccionId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getClientedireccionId() {
		return clientedireccionId;
	}

	/**
	 * Sets the value of the clientedireccionId property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setClientedireccionId(Integer value) {
		this.clientedireccionId = value;
	}

	/**
	 * Gets the value of the codpostal property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodpostal() {
		return codpostal;
	}

	/**
	 * Sets the value of the codpostal property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCodpostal(String value) {
		this.codpostal = value;
	}

	/**
	 * Gets the value of the descEmpresa property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescEmpresa() {
		return descEmpresa;
	}

	/**
	 * Sets the value of the descEmpresa property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescEmpresa(String value) {
		this.descEmpresa = value;
	}

	/**
	 * Gets the value of the descPais property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescPais() {
		return descPais;
	}

	/**
	 * Sets the value of the descPais property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescPais(String value) {
		this.descPais = value;
	}

	/**
	 * Gets the value of the desccalle property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesccalle() {
		return desccalle;
	}

	/**
	 * Sets the value of the desccalle property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesccalle(String value) {
		this.desccalle = value;
	}

	/**
	 * Gets the value of the desccolonia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesccolonia() {
		return desccolonia;
	}

	/**
	 * Sets the value of the desccolonia property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesccolonia(String value) {
		this.desccolonia = value;
	}

	/**
	 * Gets the value of the desccorreo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesccorreo() {
		return desccorreo;
	}

	/**
	 * Sets the value of the desccorreo property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesccorreo(String value) {
		this.desccorreo = value;
	}

	/**
	 * Gets the value of the desciudad property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesciudad() {
		return desciudad;
	}

	/**
	 * Sets the value of the desciudad property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesciudad(String value) {
		this.desciudad = value;
	}

	/**
	 * Gets the value of the desctipo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesctipo() {
		return desctipo;
	}

	/**
	 * Sets the value of the desctipo property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesctipo(String value) {
		this.desctipo = value;
	}

	/**
	 * Gets the value of the desctipo2 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesctipo2() {
		return desctipo2;
	}

	/**
	 * Sets the value of the desctipo2 property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesctipo2(String value) {
		this.desctipo2 = value;
	}

	/**
	 * Gets the value of the desestado property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDesestado() {
		return desestado;
	}

	/**
	 * Sets the value of the desestado property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDesestado(String value) {
		this.desestado = value;
	}

	/**
	 * Gets the value of the edad property.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getEdad() {
		return edad;
	}

	/**
	 * Sets the value of the edad property.
	 * 
	 * @param value allowed object is {@link Short }
	 * 
	 */
	public void setEdad(Short value) {
		this.edad = value;
	}

	/**
	 * Gets the value of the empresaCadastro property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEmpresaCadastro() {
		return empresaCadastro;
	}

	/**
	 * Sets the value of the empresaCadastro property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEmpresaCadastro(String value) {
		this.empresaCadastro = value;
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
	 * Gets the value of the fecbloqueiopcd property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFecbloqueiopcd() {
		return fecbloqueiopcd;
	}

	/**
	 * Sets the value of the fecbloqueiopcd property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFecbloqueiopcd(XMLGregorianCalendar value) {
		this.fecbloqueiopcd = value;
	}

	/**
	 * Gets the value of the feccadastro property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFeccadastro() {
		return feccadastro;
	}

	/**
	 * Sets the value of the feccadastro property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFeccadastro(XMLGregorianCalendar value) {
		this.feccadastro = value;
	}

	/**
	 * Gets the value of the fecnacimiento property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFecnacimiento() {
		return fecnacimiento;
	}

	/**
	 * Sets the value of the fecnacimiento property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFecnacimiento(XMLGregorianCalendar value) {
		this.fecnacimiento = value;
	}

	/**
	 * Gets the value of the indClientePcd property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIndClientePcd() {
		return indClientePcd;
	}

	/**
	 * Sets the value of the indClientePcd property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setIndClientePcd(Boolean value) {
		this.indClientePcd = value;
	}

	/**
	 * Gets the value of the indsexo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIndsexo() {
		return indsexo;
	}

	/**
	 * Sets the value of the indsexo property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIndsexo(String value) {
		this.indsexo = value;
	}

	/**
	 * Gets the value of the isEstrangeiro property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsEstrangeiro() {
		return isEstrangeiro;
	}

	/**
	 * Sets the value of the isEstrangeiro property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setIsEstrangeiro(Boolean value) {
		this.isEstrangeiro = value;
	}

	/**
	 * Gets the value of the motivoViaje property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMotivoViaje() {
		return motivoViaje;
	}

	/**
	 * Sets the value of the motivoViaje property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setMotivoViaje(Integer value) {
		this.motivoViaje = value;
	}

	/**
	 * Gets the value of the nombcliente property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNombcliente() {
		return nombcliente;
	}

	/**
	 * Sets the value of the nombcliente property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNombcliente(String value) {
		this.nombcliente = value;
	}

	/**
	 * Gets the value of the numFidelidade property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumFidelidade() {
		return numFidelidade;
	}

	/**
	 * Sets the value of the numFidelidade property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumFidelidade(String value) {
		this.numFidelidade = value;
	}

	/**
	 * Gets the value of the numIdentificaDos property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumIdentificaDos() {
		return numIdentificaDos;
	}

	/**
	 * Sets the value of the numIdentificaDos property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumIdentificaDos(String value) {
		this.numIdentificaDos = value;
	}

	/**
	 * Gets the value of the numIdentificaUno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumIdentificaUno() {
		return numIdentificaUno;
	}

	/**
	 * Sets the value of the numIdentificaUno property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumIdentificaUno(String value) {
		this.numIdentificaUno = value;
	}

	/**
	 * Gets the value of the numcurp property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumcurp() {
		return numcurp;
	}

	/**
	 * Sets the value of the numcurp property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumcurp(String value) {
		this.numcurp = value;
	}

	/**
	 * Gets the value of the numexterior property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumexterior() {
		return numexterior;
	}

	/**
	 * Sets the value of the numexterior property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumexterior(String value) {
		this.numexterior = value;
	}

	/**
	 * Gets the value of the numfax property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumfax() {
		return numfax;
	}

	/**
	 * Sets the value of the numfax property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumfax(String value) {
		this.numfax = value;
	}

	/**
	 * Gets the value of the numrfc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumrfc() {
		return numrfc;
	}

	/**
	 * Sets the value of the numrfc property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumrfc(String value) {
		this.numrfc = value;
	}

	/**
	 * Gets the value of the numtelefono property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumtelefono() {
		return numtelefono;
	}

	/**
	 * Sets the value of the numtelefono property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumtelefono(String value) {
		this.numtelefono = value;
	}

	/**
	 * Gets the value of the numtelefonodos property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumtelefonodos() {
		return numtelefonodos;
	}

	/**
	 * Sets the value of the numtelefonodos property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNumtelefonodos(String value) {
		this.numtelefonodos = value;
	}

	/**
	 * Gets the value of the telefono property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTelefono() {
		return telefono;
	}

	/**
	 * Sets the value of the telefono property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTelefono(String value) {
		this.telefono = value;
	}

	/**
	 * Gets the value of the tipoDocDos property.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getTipoDocDos() {
		return tipoDocDos;
	}

	/**
	 * Sets the value of the tipoDocDos property.
	 * 
	 * @param value allowed object is {@link Byte }
	 * 
	 */
	public void setTipoDocDos(Byte value) {
		this.tipoDocDos = value;
	}

	/**
	 * Gets the value of the tipoDocUno property.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getTipoDocUno() {
		return tipoDocUno;
	}

	/**
	 * Sets the value of the tipoDocUno property.
	 * 
	 * @param value allowed object is {@link Byte }
	 * 
	 */
	public void setTipoDocUno(Byte value) {
		this.tipoDocUno = value;
	}

	/**
	 * Gets the value of the tipoDomicilio property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTipoDomicilio() {
		return tipoDomicilio;
	}

	/**
	 * Sets the value of the tipoDomicilio property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTipoDomicilio(Integer value) {
		this.tipoDomicilio = value;
	}

	/**
	 * Gets the value of the tipoOcupacion property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTipoOcupacion() {
		return tipoOcupacion;
	}

	/**
	 * Sets the value of the tipoOcupacion property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setTipoOcupacion(Integer value) {
		this.tipoOcupacion = value;
	}

}
