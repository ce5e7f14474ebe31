package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java de classe para itemAgencia complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="itemAgencia"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="enderecoBairro" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="enderecoCEP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="enderecoCidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="enderecoEstado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="enderecoNumero" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="enderecoRua" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="horarios" type="itemAgenciaHorario" maxOccurs="unbounded" minOccurs="0" nillable="true"/&gt;
 *         &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="puntoventaId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="razaoSocial" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemAgencia", propOrder = {
    "enderecoBairro",
    "enderecoCEP",
    "enderecoCidade",
    "enderecoEstado",
    "enderecoNumero",
    "enderecoRua",
    "horarios",
    "nome",
    "puntoventaId",
    "razaoSocial"
})
public class ItemAgencia {

    protected String enderecoBairro;
    protected String enderecoCEP;
    protected String enderecoCidade;
    protected String enderecoEstado;
    protected String enderecoNumero;
    protected String enderecoRua;
    // nillable lets an individual horarios entry be written as xsi:nil instead of being dropped.
    // The list is optional, so the element may be absent altogether.
    @XmlElement(nillable = true)
    protected List<ItemAgenciaHorario> horarios;
    protected String nome;
    // Long because the schema declares puntoventaId as xs:long. It is null when the element is
    // absent.
    protected Long puntoventaId;
    protected String razaoSocial;

    /**
     * Obtém o valor da propriedade enderecoBairro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoBairro() {
        return enderecoBairro;
    }

    /**
     * Define o valor da propriedade enderecoBairro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoBairro(String value) {
        this.enderecoBairro = value;
    }

    /**
     * Obtém o valor da propriedade enderecoCEP.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoCEP() {
        return enderecoCEP;
    }

    /**
     * Define o valor da propriedade enderecoCEP.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoCEP(String value) {
        this.enderecoCEP = value;
    }

    /**
     * Obtém o valor da propriedade enderecoCidade.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoCidade() {
        return enderecoCidade;
    }

    /**
     * Define o valor da propriedade enderecoCidade.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoCidade(String value) {
        this.enderecoCidade = value;
    }

    /**
     * Obtém o valor da propriedade enderecoEstado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoEstado() {
        return enderecoEstado;
    }

    /**
     * Define o valor da propriedade enderecoEstado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoEstado(String value) {
        this.enderecoEstado = value;
    }

    /**
     * Obtém o valor da propriedade enderecoNumero.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoNumero() {
        return enderecoNumero;
    }

    /**
     * Define o valor da propriedade enderecoNumero.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoNumero(String value) {
        this.enderecoNumero = value;
    }

    /**
     * Obtém o valor da propriedade enderecoRua.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoRua() {
        return enderecoRua;
    }

    /**
     * Define o valor da propriedade enderecoRua.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoRua(String value) {
        this.enderecoRua = value;
    }

    /**
     * Gets the value of the horarios property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the horarios property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHorarios().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ItemAgenciaHorario }
     * 
     * 
     */
    public List<ItemAgenciaHorario> getHorarios() {
        // The list is created lazily so that callers always get a non-null, live list. An absent
        // horarios element and an empty one therefore look the same to callers, and there is no
        // setter, so entries are changed through this list.
        if (horarios == null) {
            horarios = new ArrayList<ItemAgenciaHorario>();
        }
        return this.horarios;
    }

    /**
     * Obtém o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtém o valor da propriedade puntoventaId.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPuntoventaId() {
        return puntoventaId;
    }

    /**
     * Define o valor da propriedade puntoventaId.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPuntoventaId(Long value) {
        this.puntoventaId = value;
    }

    /**
     * Obtém o valor da propriedade razaoSocial.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRazaoSocial() {
        return razaoSocial;
    }

    /**
     * Define o valor da propriedade razaoSocial.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRazaoSocial(String value) {
        this.razaoSocial = value;
    }

}
