package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * <p>Classe Java de cliente complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="cliente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="apellidoMaterno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="apellidoPaterno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="bloqueo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="calle" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cambiarContrasena" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ciudad" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="clienteId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="codigoPostal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="colonia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="contrasena" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="correo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataNascimento" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="delegacion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="estado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="indSexo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nombreCliente" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numCPF" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numExt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numInt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numRG" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="telefono" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cliente", propOrder = {
    "apellidoMaterno",
    "apellidoPaterno",
    "bloqueo",
    "calle",
    "cambiarContrasena",
    "ciudad",
    "clienteId",
    "codigoPostal",
    "colonia",
    "contrasena",
    "correo",
    "dataNascimento",
    "delegacion",
    "estado",
    "indSexo",
    "lada",
    "nombreCliente",
    "numCPF",
    "numExt",
    "numInt",
    "numRG",
    "telefono"
})
public class Cliente {

    // With FIELD access JAXB binds these fields directly, and each field name is the XML element
    // name. The propOrder list sets the wire order, which here is alphabetical by element name. A
    // new field must go into propOrder at the position the schema gives it. Optional elements left
    // null are omitted from the message.
    protected String apellidoMaterno;
    protected String apellidoPaterno;
    // The schema marks bloqueo as required (it has no minOccurs="0"), but the field is a Boolean
    // that starts null. Set it before sending, or the element is omitted and the message no longer
    // matches the schema.
    protected Boolean bloqueo;
    protected String calle;
    // Required by the schema like bloqueo and also null at the start, so it must be set explicitly
    // before marshalling.
    protected Boolean cambiarContrasena;
    protected String ciudad;
    // Maps to xs:int, so values are limited to the 32-bit signed range of -2147483648 to
    // 2147483647.
    protected Integer clienteId;
    protected String codigoPostal;
    protected String colonia;
    protected String contrasena;
    protected String correo;
    // Marshalled as xs:dateTime, writing only the calendar fields that are set. With no timezone
    // the value has no offset, and with a timezone of -180 minutes it ends in -03:00.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataNascimento;
    protected String delegacion;
    protected String estado;
    protected String indSexo;
    protected String lada;
    protected String nombreCliente;
    // Held as text, so leading zeros and any punctuation are kept exactly as given. No check digit
    // or format is verified here, and the same holds for numRG.
    protected String numCPF;
    protected String numExt;
    protected String numInt;
    protected String numRG;
    protected String telefono;

    /**
     * Obtém o valor da propriedade apellidoMaterno.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApellidoMaterno() {
        return apellidoMaterno;
    }

    /**
     * Define o valor da propriedade apellidoMaterno.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApellidoMaterno(String value) {
        this.apellidoMaterno = value;
    }

    /**
     * Obtém o valor da propriedade apellidoPaterno.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApellidoPaterno() {
        return apellidoPaterno;
    }

    /**
     * Define o valor da propriedade apellidoPaterno.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApellidoPaterno(String value) {
        this.apellidoPaterno = value;
    }

    /**
     * Obtém o valor da propriedade bloqueo.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBloqueo() {
        // Returns the wrapper, which is null when the element was absent from a received message.
        // Unboxing it into a boolean then throws NullPointerException. The is prefix on a Boolean
        // return does not matter to JAXB, since binding goes through the field.
        return bloqueo;
    }

    /**
     * Define o valor da propriedade bloqueo.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBloqueo(Boolean value) {
        // Passing null leaves the required bloqueo element out of the next message.
        this.bloqueo = value;
    }

    /**
     * Obtém o valor da propriedade calle.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCalle() {
        return calle;
    }

    /**
     * Define o valor da propriedade calle.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCalle(String value) {
        this.calle = value;
    }

    /**
     * Obtém o valor da propriedade cambiarContrasena.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCambiarContrasena() {
        // May be null for the same reason as isBloqueo, so check it before unboxing.
        return cambiarContrasena;
    }

    /**
     * Define o valor da propriedade cambiarContrasena.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCambiarContrasena(Boolean value) {
        this.cambiarContrasena = value;
    }

    /**
     * Obtém o valor da propriedade ciudad.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCiudad() {
        return ciudad;
    }

    /**
     * Define o valor da propriedade ciudad.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCiudad(String value) {
        this.ciudad = value;
    }

    /**
     * Obtém o valor da propriedade clienteId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getClienteId() {
        // Null when the element was absent, and unboxing it to int then throws
        // NullPointerException.
        return clienteId;
    }

    /**
     * Define o valor da propriedade clienteId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setClienteId(Integer value) {
        this.clienteId = value;
    }

    /**
     * Obtém o valor da propriedade codigoPostal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoPostal() {
        return codigoPostal;
    }

    /**
     * Define o valor da propriedade codigoPostal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoPostal(String value) {
        this.codigoPostal = value;
    }

    /**
     * Obtém o valor da propriedade colonia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColonia() {
        return colonia;
    }

    /**
     * Define o valor da propriedade colonia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColonia(String value) {
        this.colonia = value;
    }

    /**
     * Obtém o valor da propriedade contrasena.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContrasena() {
        return contrasena;
    }

    /**
     * Define o valor da propriedade contrasena.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContrasena(String value) {
        this.contrasena = value;
    }

    /**
     * Obtém o valor da propriedade correo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCorreo() {
        return correo;
    }

    /**
     * Define o valor da propriedade correo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCorreo(String value) {
        this.correo = value;
    }

    /**
     * Obtém o valor da propriedade dataNascimento.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataNascimento() {
        // Returns the stored calendar itself, not a copy. Changing the returned object changes
        // this client's value.
        return dataNascimento;
    }

    /**
     * Define o valor da propriedade dataNascimento.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataNascimento(XMLGregorianCalendar value) {
        // Keeps a reference to the given calendar, so later changes the caller makes to it show up
        // here too.
        this.dataNascimento = value;
    }

    /**
     * Obtém o valor da propriedade delegacion.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDelegacion() {
        return delegacion;
    }

    /**
     * Define o valor da propriedade delegacion.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDelegacion(String value) {
        this.delegacion = value;
    }

    /**
     * Obtém o valor da propriedade estado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstado() {
        return estado;
    }

    /**
     * Define o valor da propriedade estado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstado(String value) {
        this.estado = value;
    }

    /**
     * Obtém o valor da propriedade indSexo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIndSexo() {
        return indSexo;
    }

    /**
     * Define o valor da propriedade indSexo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIndSexo(String value) {
        this.indSexo = value;
    }

    /**
     * Obtém o valor da propriedade lada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLada() {
        return lada;
    }

    /**
     * Define o valor da propriedade lada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLada(String value) {
        this.lada = value;
    }

    /**
     * Obtém o valor da propriedade nombreCliente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNombreCliente() {
        return nombreCliente;
    }

    /**
     * Define o valor da propriedade nombreCliente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNombreCliente(String value) {
        this.nombreCliente = value;
    }

    /**
     * Obtém o valor da propriedade numCPF.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumCPF() {
        return numCPF;
    }

    /**
     * Define o valor da propriedade numCPF.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumCPF(String value) {
        this.numCPF = value;
    }

    /**
     * Obtém o valor da propriedade numExt.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumExt() {
        return numExt;
    }

    /**
     * Define o valor da propriedade numExt.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumExt(String value) {
        this.numExt = value;
    }

    /**
     * Obtém o valor da propriedade numInt.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumInt() {
        return numInt;
    }

    /**
     * Define o valor da propriedade numInt.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumInt(String value) {
        this.numInt = value;
    }

    /**
     * Obtém o valor da propriedade numRG.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumRG() {
        return numRG;
    }

    /**
     * Define o valor da propriedade numRG.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumRG(String value) {
        this.numRG = value;
    }

    /**
     * Obtém o valor da propriedade telefono.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelefono() {
        return telefono;
    }

    /**
     * Define o valor da propriedade telefono.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelefono(String value) {
        this.telefono = value;
    }

}
