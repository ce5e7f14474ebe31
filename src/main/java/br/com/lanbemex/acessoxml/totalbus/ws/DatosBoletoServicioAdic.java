package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps this class to the XML type datosBoletoServicioAdic by field access, so JAXB reads and
 * writes the protected fields directly and the getters and setters are never used for binding. The
 * propOrder list fixes the element order in the XML and must name every bound field exactly once;
 * adding or renaming a field without updating it makes JAXB fail when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datosBoletoServicioAdic", propOrder = {
    "asiento",
    "cveDestino",
    "cveOrigen",
    "descDestino",
    "descOrigen",
    "descPoliticaLinea1",
    "descPoliticaLinea10",
    "descPoliticaLinea11",
    "descPoliticaLinea12",
    "descPoliticaLinea13",
    "descPoliticaLinea14",
    "descPoliticaLinea15",
    "descPoliticaLinea16",
    "descPoliticaLinea17",
    "descPoliticaLinea18",
    "descPoliticaLinea2",
    "descPoliticaLinea3",
    "descPoliticaLinea4",
    "descPoliticaLinea5",
    "descPoliticaLinea6",
    "descPoliticaLinea7",
    "descPoliticaLinea8",
    "descPoliticaLinea9",
    "empresa",
    "fecha",
    "folioPreimpreso",
    "nombServicio",
    "nombre",
    "numFolio",
    "numTransaccion",
    "precio",
    "rfc",
    "tipoPago",
    "tipoPago2",
    "tipoPago3",
    "tipoPasajero",
    "unidad"
})
public class DatosBoletoServicioAdic {

    // Every field here is a String, so values such as precio, fecha and numFolio travel as text
    // and are never checked or parsed by this class. A field left null is left out of the
    // marshalled XML, and an element missing from the incoming XML leaves its field null.
    protected String asiento;
    protected String cveDestino;
    protected String cveOrigen;
    protected String descDestino;
    protected String descOrigen;
    // The descPoliticaLinea fields are listed in string order in propOrder (1, 10 to 18, then 2 to
    // 9), not numeric order. Reordering them into 1 to 18 changes the element sequence the schema
    // expects.
    protected String descPoliticaLinea1;
    protected String descPoliticaLinea10;
    protected String descPoliticaLinea11;
    protected String descPoliticaLinea12;
    protected String descPoliticaLinea13;
    protected String descPoliticaLinea14;
    protected String descPoliticaLinea15;
    protected String descPoliticaLinea16;
    protected String descPoliticaLinea17;
    protected String descPoliticaLinea18;
    protected String descPoliticaLinea2;
    protected String descPoliticaLinea3;
    protected String descPoliticaLinea4;
    protected String descPoliticaLinea5;
    protected String descPoliticaLinea6;
    protected String descPoliticaLinea7;
    protected String descPoliticaLinea8;
    protected String descPoliticaLinea9;
    // empresa is placed after descPoliticaLinea9 because propOrder is alphabetical. The
    // declaration order of the fields does not control XML order; propOrder does.
    protected String empresa;
    protected String fecha;
    protected String folioPreimpreso;
    protected String nombServicio;
    protected String nombre;
    protected String numFolio;
    protected String numTransaccion;
    protected String precio;
    protected String rfc;
    // Three separate payment type slots are kept as tipoPago, tipoPago2 and tipoPago3. Nothing in
    // this class links them or requires the later ones to be set when the first is.
    protected String tipoPago;
    protected String tipoPago2;
    protected String tipoPago3;
    protected String tipoPasajero;
    protected String unidad;

    /**
     * Gets the value of the asiento property.
     * 
     * @return possible object is {@link String }
     */
    public String getAsiento() {
        // Returns the field as stored, which may be null if the element was absent.
        return asiento;
    }

    /**
     * Sets the value of the asiento property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setAsiento(String value) {
        // Stores the value as given, null included; no trimming or validation is done.
        this.asiento = value;
    }

    /**
     * Gets the value of the cveDestino property.
     * 
     * @return possible object is {@link String }
     */
    public String getCveDestino() {
        return cveDestino;
    }

    /**
     * Sets the value of the cveDestino property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCveDestino(String value) {
        this.cveDestino = value;
    }

    /**
     * Gets the value of the cveOrigen property.
     * 
     * @return possible object is {@link String }
     */
    public String getCveOrigen() {
        return cveOrigen;
    }

    /**
     * Sets the value of the cveOrigen property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCveOrigen(String value) {
        this.cveOrigen = value;
    }

    /**
     * Gets the value of the descDestino property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescDestino() {
        return descDestino;
    }

    /**
     * Sets the value of the descDestino property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescDestino(String value) {
        this.descDestino = value;
    }

    /**
     * Gets the value of the descOrigen property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescOrigen() {
        return descOrigen;
    }

    /**
     * Sets the value of the descOrigen property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescOrigen(String value) {
        this.descOrigen = value;
    }

    /**
     * Gets the value of the descPoliticaLinea1 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea1() {
        // Like the other descPoliticaLinea accessors, this returns one fixed line. There is no
        // list form, so a nineteenth line would need a new field, accessor pair and propOrder
        // entry.
        return descPoliticaLinea1;
    }

    /**
     * Sets the value of the descPoliticaLinea1 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea1(String value) {
        this.descPoliticaLinea1 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea10 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea10() {
        return descPoliticaLinea10;
    }

    /**
     * Sets the value of the descPoliticaLinea10 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea10(String value) {
        this.descPoliticaLinea10 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea11 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea11() {
        return descPoliticaLinea11;
    }

    /**
     * Sets the value of the descPoliticaLinea11 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea11(String value) {
        this.descPoliticaLinea11 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea12 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea12() {
        return descPoliticaLinea12;
    }

    /**
     * Sets the value of the descPoliticaLinea12 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea12(String value) {
        this.descPoliticaLinea12 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea13 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea13() {
        return descPoliticaLinea13;
    }

    /**
     * Sets the value of the descPoliticaLinea13 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea13(String value) {
        this.descPoliticaLinea13 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea14 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea14() {
        return descPoliticaLinea14;
    }

    /**
     * Sets the value of the descPoliticaLinea14 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea14(String value) {
        this.descPoliticaLinea14 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea15 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea15() {
        return descPoliticaLinea15;
    }

    /**
     * Sets the value of the descPoliticaLinea15 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea15(String value) {
        this.descPoliticaLinea15 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea16 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea16() {
        return descPoliticaLinea16;
    }

    /**
     * Sets the value of the descPoliticaLinea16 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea16(String value) {
        this.descPoliticaLinea16 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea17 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea17() {
        return descPoliticaLinea17;
    }

    /**
     * Sets the value of the descPoliticaLinea17 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea17(String value) {
        this.descPoliticaLinea17 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea18 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea18() {
        return descPoliticaLinea18;
    }

    /**
     * Sets the value of the descPoliticaLinea18 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea18(String value) {
        this.descPoliticaLinea18 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea2 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea2() {
        return descPoliticaLinea2;
    }

    /**
     * Sets the value of the descPoliticaLinea2 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea2(String value) {
        this.descPoliticaLinea2 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea3 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea3() {
        return descPoliticaLinea3;
    }

    /**
     * Sets the value of the descPoliticaLinea3 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea3(String value) {
        this.descPoliticaLinea3 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea4 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea4() {
        return descPoliticaLinea4;
    }

    /**
     * Sets the value of the descPoliticaLinea4 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea4(String value) {
        this.descPoliticaLinea4 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea5 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea5() {
        return descPoliticaLinea5;
    }

    /**
     * Sets the value of the descPoliticaLinea5 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea5(String value) {
        this.descPoliticaLinea5 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea6 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea6() {
        return descPoliticaLinea6;
    }

    /**
     * Sets the value of the descPoliticaLinea6 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea6(String value) {
        this.descPoliticaLinea6 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea7 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea7() {
        return descPoliticaLinea7;
    }

    /**
     * Sets the value of the descPoliticaLinea7 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea7(String value) {
        this.descPoliticaLinea7 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea8 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea8() {
        return descPoliticaLinea8;
    }

    /**
     * Sets the value of the descPoliticaLinea8 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea8(String value) {
        this.descPoliticaLinea8 = value;
    }

    /**
     * Gets the value of the descPoliticaLinea9 property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescPoliticaLinea9() {
        return descPoliticaLinea9;
    }

    /**
     * Sets the value of the descPoliticaLinea9 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescPoliticaLinea9(String value) {
        this.descPoliticaLinea9 = value;
    }

    /**
     * Gets the value of the empresa property.
     * 
     * @return possible object is {@link String }
     */
    public String getEmpresa() {
        return empresa;
    }

    /**
     * Sets the value of the empresa property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setEmpresa(String value) {
        this.empresa = value;
    }

    /**
     * Gets the value of the fecha property.
     * 
     * @return possible object is {@link String }
     */
    public String getFecha() {
        return fecha;
    }

    /**
     * Sets the value of the fecha property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setFecha(String value) {
        this.fecha = value;
    }

    /**
     * Gets the value of the folioPreimpreso property.
     * 
     * @return possible object is {@link String }
     */
    public String getFolioPreimpreso() {
        return folioPreimpreso;
    }

    /**
     * Sets the value of the folioPreimpreso property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setFolioPreimpreso(String value) {
        this.folioPreimpreso = value;
    }

    /**
     * Gets the value of the nombServicio property.
     * 
     * @return possible object is {@link String }
     */
    public String getNombServicio() {
        return nombServicio;
    }

    /**
     * Sets the value of the nombServicio property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNombServicio(String value) {
        this.nombServicio = value;
    }

    /**
     * Gets the value of the nombre property.
     * 
     * @return possible object is {@link String }
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Sets the value of the nombre property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNombre(String value) {
        this.nombre = value;
    }

    /**
     * Gets the value of the numFolio property.
     * 
     * @return possible object is {@link String }
     */
    public String getNumFolio() {
        return numFolio;
    }

    /**
     * Sets the value of the numFolio property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNumFolio(String value) {
        this.numFolio = value;
    }

    /**
     * Gets the value of the numTransaccion property.
     * 
     * @return possible object is {@link String }
     */
    public String getNumTransaccion() {
        return numTransaccion;
    }

    /**
     * Sets the value of the numTransaccion property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setNumTransaccion(String value) {
        this.numTransaccion = value;
    }

    /**
     * Gets the value of the precio property.
     * 
     * @return possible object is {@link String }
     */
    public String getPrecio() {
        // precio is text, not a number. Callers that need arithmetic must parse it and handle null
        // or malformed values themselves.
        return precio;
    }

    /**
     * Sets the value of the precio property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setPrecio(String value) {
        this.precio = value;
    }

    /**
     * Gets the value of the rfc property.
     * 
     * @return possible object is {@link String }
     */
    public String getRfc() {
        return rfc;
    }

    /**
     * Sets the value of the rfc property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setRfc(String value) {
        this.rfc = value;
    }

    /**
     * Gets the value of the tipoPago property.
     * 
     * @return possible object is {@link String }
     */
    public String getTipoPago() {
        return tipoPago;
    }

    /**
     * Sets the value of the tipoPago property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setTipoPago(String value) {
        this.tipoPago = value;
    }

    /**
     * Gets the value of the tipoPago2 property.
     * 
     * @return possible object is {@link String }
     */
    public String getTipoPago2() {
        return tipoPago2;
    }

    /**
     * Sets the value of the tipoPago2 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setTipoPago2(String value) {
        this.tipoPago2 = value;
    }

    /**
     * Gets the value of the tipoPago3 property.
     * 
     * @return possible object is {@link String }
     */
    public String getTipoPago3() {
        return tipoPago3;
    }

    /**
     * Sets the value of the tipoPago3 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setTipoPago3(String value) {
        this.tipoPago3 = value;
    }

    /**
     * Gets the value of the tipoPasajero property.
     * 
     * @return possible object is {@link String }
     */
    public String getTipoPasajero() {
        return tipoPasajero;
    }

    /**
     * Sets the value of the tipoPasajero property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setTipoPasajero(String value) {
        this.tipoPasajero = value;
    }

    /**
     * Gets the value of the unidad property.
     * 
     * @return possible object is {@link String }
     */
    public String getUnidad() {
        return unidad;
    }

    /**
     * Sets the value of the unidad property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUnidad(String value) {
        this.unidad = value;
    }

}
