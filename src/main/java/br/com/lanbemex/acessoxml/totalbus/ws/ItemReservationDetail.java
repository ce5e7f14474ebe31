package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields are bound directly by JAXB, so getters and setters are not used during marshalling and
 * may be changed without affecting the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemReservationDetail", propOrder = {
    "asientos",
    "cantPasajeros",
    "descViajen",
    "fechaViaje",
    "horaViaje",
    "levante",
    "marca",
    "numCoche",
    "vencimentoReserva",
    "viajeRedondo"
})
public class ItemReservationDetail {

    protected String asientos;
    // Boxed so an absent element stays null rather than becoming zero.
    protected Integer cantPasajeros;
    protected String descViajen;
    // Travel date and time arrive as plain strings, so no format is checked on binding; callers
    // parse them themselves.
    protected String fechaViaje;
    protected String horaViaje;
    protected String levante;
    protected String marca;
    protected String numCoche;
    // Bound as xs:dateTime, so unlike the other dates this one is parsed and validated by JAXB and
    // keeps any timezone offset.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar vencimentoReserva;
    // Kept as a string, not a boolean, so whatever text the service sends is passed through
    // unchanged.
    protected String viajeRedondo;

    /**
     * Obtiene el valor de la propiedad asientos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAsientos() {
        return asientos;
    }

    /**
     * Define el valor de la propiedad asientos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAsientos(String value) {
        this.asientos = value;
    }

    /**
     * Obtiene el valor de la propiedad cantPasajeros.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCantPasajeros() {
        return cantPasajeros;
    }

    /**
     * Define el valor de la propiedad cantPasajeros.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCantPasajeros(Integer value) {
        this.cantPasajeros = value;
    }

    /**
     * Obtiene el valor de la propiedad descViajen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescViajen() {
        return descViajen;
    }

    /**
     * Define el valor de la propiedad descViajen.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescViajen(String value) {
        this.descViajen = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaViaje.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFechaViaje() {
        return fechaViaje;
    }

    /**
     * Define el valor de la propiedad fechaViaje.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFechaViaje(String value) {
        this.fechaViaje = value;
    }

    /**
     * Obtiene el valor de la propiedad horaViaje.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoraViaje() {
        return horaViaje;
    }

    /**
     * Define el valor de la propiedad horaViaje.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoraViaje(String value) {
        this.horaViaje = value;
    }

    /**
     * Obtiene el valor de la propiedad levante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLevante() {
        return levante;
    }

    /**
     * Define el valor de la propiedad levante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLevante(String value) {
        this.levante = value;
    }

    /**
     * Obtiene el valor de la propiedad marca.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarca() {
        return marca;
    }

    /**
     * Define el valor de la propiedad marca.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarca(String value) {
        this.marca = value;
    }

    /**
     * Obtiene el valor de la propiedad numCoche.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumCoche() {
        return numCoche;
    }

    /**
     * Define el valor de la propiedad numCoche.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumCoche(String value) {
        this.numCoche = value;
    }

    /**
     * Obtiene el valor de la propiedad vencimentoReserva.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVencimentoReserva() {
        return vencimentoReserva;
    }

    /**
     * Define el valor de la propiedad vencimentoReserva.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVencimentoReserva(XMLGregorianCalendar value) {
        this.vencimentoReserva = value;
    }

    /**
     * Obtiene el valor de la propiedad viajeRedondo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getViajeRedondo() {
        return viajeRedondo;
    }

    /**
     * Define el valor de la propiedad viajeRedondo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setViajeRedondo(String value) {
        this.viajeRedondo = value;
    }

}
