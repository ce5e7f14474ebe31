package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de transactionData complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="transactionData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="apellido" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ciudad" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="direccion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="docIdentidad" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nombre" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numberValorCompra" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="pais" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="telefono" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="valorCompra" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="zip" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transactionData", propOrder = {
        "apellido",
        "ciudad",
        "direccion",
        "docIdentidad",
        "email",
        "nombre",
        "numberValorCompra",
        "pais",
        "telefono",
        "valorCompra",
        "zip"
})
public class TransactionData {

    // The Spanish element names are part of the wire contract and must stay as they are; JAXB maps
    // each one by field name.
    protected String apellido;
    protected String ciudad;
    protected String direccion;
    protected String docIdentidad;
    protected String email;
    protected String nombre;
    // The purchase value appears twice, as a decimal here and as text in valorCompra; the two are
    // never kept in sync, so they can differ.
    protected BigDecimal numberValorCompra;
    protected String pais;
    protected String telefono;
    // Text form of the purchase amount, separate from numberValorCompra; setting one never changes
    // the other.
    protected String valorCompra;
    protected String zip;

    /**
     * Obtém o valor da propriedade apellido.
     *
     * @return possible object is
     * {@link String }
     */
    public String getApellido() {
        return apellido;
    }

    /**
     * Define o valor da propriedade apellido.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setApellido(String value) {
        this.apellido = value;
    }

    /**
     * Obtém o valor da propriedade ciudad.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCiudad() {
        return ciudad;
    }

    /**
     * Define o valor da propriedade ciudad.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCiudad(String value) {
        this.ciudad = value;
    }

    /**
     * Obtém o valor da propriedade direccion.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDireccion() {
        return direccion;
    }

    /**
     * Define o valor da propriedade direccion.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDireccion(String value) {
        this.direccion = value;
    }

    /**
     * Obtém o valor da propriedade docIdentidad.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocIdentidad() {
        return docIdentidad;
    }

    /**
     * Define o valor da propriedade docIdentidad.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocIdentidad(String value) {
        this.docIdentidad = value;
    }

    /**
     * Obtém o valor da propriedade email.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEmail() {
        return email;
    }

    /**
     * Define o valor da propriedade email.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Obtém o valor da propriedade nombre.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Define o valor da propriedade nombre.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNombre(String value) {
        this.nombre = value;
    }

    /**
     * Obtém o valor da propriedade numberValorCompra.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getNumberValorCompra() {
        return numberValorCompra;
    }

    /**
     * Define o valor da propriedade numberValorCompra.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setNumberValorCompra(BigDecimal value) {
        this.numberValorCompra = value;
    }

    /**
     * Obtém o valor da propriedade pais.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPais() {
        return pais;
    }

    /**
     * Define o valor da propriedade pais.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPais(String value) {
        this.pais = value;
    }

    /**
     * Obtém o valor da propriedade telefono.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTelefono() {
        return telefono;
    }

    /**
     * Define o valor da propriedade telefono.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTelefono(String value) {
        this.telefono = value;
    }

    /**
     * Obtém o valor da propriedade valorCompra.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValorCompra() {
        return valorCompra;
    }

    /**
     * Define o valor da propriedade valorCompra.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValorCompra(String value) {
        this.valorCompra = value;
    }

    /**
     * Obtém o valor da propriedade zip.
     *
     * @return possible object is
     * {@link String }
     */
    public String getZip() {
        return zip;
    }

    /**
     * Define o valor da propriedade zip.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setZip(String value) {
        this.zip = value;
    }
}
