package br.com.welvalor.wsclearid.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de Conexao complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="Conexao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Companhia" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="NumeroVoo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DataVoo" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="Classe" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Origem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Destino" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DataPartida" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="DataChegada" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Conexao", propOrder = {
    "companhia",
    "numeroVoo",
    "dataVoo",
    "classe",
    "origem",
    "destino",
    "dataPartida",
    "dataChegada"
})
public class Conexao {

    // All eight elements are required and written in propOrder sequence. Every field must stay
    // listed in propOrder, or creating the JAXB context fails.
    @XmlElement(name = "Companhia", required = true)
    protected String companhia;
    // NumeroVoo is a string, so leading zeros and letters are kept exactly as given.
    @XmlElement(name = "NumeroVoo", required = true)
    protected String numeroVoo;
    // Written as xs:dateTime. Calendar fields left undefined, such as the timezone, are omitted
    // from the output instead of defaulted.
    @XmlElement(name = "DataVoo", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataVoo;
    @XmlElement(name = "Classe", required = true)
    protected String classe;
    // Origem and Destino are plain strings, and this class imposes no format or length on them.
    @XmlElement(name = "Origem", required = true)
    protected String origem;
    @XmlElement(name = "Destino", required = true)
    protected String destino;
    // DataPartida, DataChegada and DataVoo are independent values. Nothing in this class relates
    // them to one another.
    @XmlElement(name = "DataPartida", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataPartida;
    @XmlElement(name = "DataChegada", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataChegada;

    /**
     * Obtém o valor da propriedade companhia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompanhia() {
        return companhia;
    }

    /**
     * Define o valor da propriedade companhia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompanhia(String value) {
        this.companhia = value;
    }

    /**
     * Obtém o valor da propriedade numeroVoo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroVoo() {
        return numeroVoo;
    }

    /**
     * Define o valor da propriedade numeroVoo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroVoo(String value) {
        this.numeroVoo = value;
    }

    /**
     * Obtém o valor da propriedade dataVoo.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataVoo() {
        // Returns the stored calendar itself. XMLGregorianCalendar is mutable, so changes made
        // through this reference alter the connection.
        return dataVoo;
    }

    /**
     * Define o valor da propriedade dataVoo.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataVoo(XMLGregorianCalendar value) {
        // Stores the caller's calendar, not a copy. Later changes to that object change this
        // connection's date.
        this.dataVoo = value;
    }

    /**
     * Obtém o valor da propriedade classe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClasse() {
        return classe;
    }

    /**
     * Define o valor da propriedade classe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClasse(String value) {
        this.classe = value;
    }

    /**
     * Obtém o valor da propriedade origem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrigem() {
        return origem;
    }

    /**
     * Define o valor da propriedade origem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrigem(String value) {
        this.origem = value;
    }

    /**
     * Obtém o valor da propriedade destino.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDestino() {
        return destino;
    }

    /**
     * Define o valor da propriedade destino.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDestino(String value) {
        this.destino = value;
    }

    /**
     * Obtém o valor da propriedade dataPartida.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataPartida() {
        return dataPartida;
    }

    /**
     * Define o valor da propriedade dataPartida.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataPartida(XMLGregorianCalendar value) {
        this.dataPartida = value;
    }

    /**
     * Obtém o valor da propriedade dataChegada.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataChegada() {
        return dataChegada;
    }

    /**
     * Define o valor da propriedade dataChegada.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataChegada(XMLGregorianCalendar value) {
        this.dataChegada = value;
    }

}
