package br.com.welvalor.wsclearid.requisicao;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de Item complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="Item">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CodigoItem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="NomeItem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ValorItem" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="Quantidade" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Generico" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CodigoCategoria" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NomeCategoria" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Item", propOrder = {
    "codigoItem",
    "nomeItem",
    "valorItem",
    "quantidade",
    "generico",
    "codigoCategoria",
    "nomeCategoria"
})
public class Item {

    // CodigoItem, NomeItem, ValorItem and Quantidade are required. Generico, CodigoCategoria and
    // NomeCategoria have minOccurs 0 and are omitted when null.
    @XmlElement(name = "CodigoItem", required = true)
    protected String codigoItem;
    @XmlElement(name = "NomeItem", required = true)
    protected String nomeItem;
    // BigDecimal keeps its scale when written as xs:decimal. For example, 10.50 marshals as 10.50,
    // not 10.5.
    @XmlElement(name = "ValorItem", required = true)
    protected BigDecimal valorItem;
    // Quantidade is a string, not a number. Fractional or non-numeric text is not rejected here,
    // and no total is computed from it.
    @XmlElement(name = "Quantidade", required = true)
    protected String quantidade;
    @XmlElement(name = "Generico")
    protected String generico;
    @XmlElement(name = "CodigoCategoria")
    protected String codigoCategoria;
    @XmlElement(name = "NomeCategoria")
    protected String nomeCategoria;

    /**
     * Obtém o valor da propriedade codigoItem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoItem() {
        return codigoItem;
    }

    /**
     * Define o valor da propriedade codigoItem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoItem(String value) {
        this.codigoItem = value;
    }

    /**
     * Obtém o valor da propriedade nomeItem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeItem() {
        return nomeItem;
    }

    /**
     * Define o valor da propriedade nomeItem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeItem(String value) {
        this.nomeItem = value;
    }

    /**
     * Obtém o valor da propriedade valorItem.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getValorItem() {
        return valorItem;
    }

    /**
     * Define o valor da propriedade valorItem.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setValorItem(BigDecimal value) {
        // Storing the reference is enough because BigDecimal is immutable. A null value leaves
        // ValorItem out of the output.
        this.valorItem = value;
    }

    /**
     * Obtém o valor da propriedade quantidade.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuantidade() {
        return quantidade;
    }

    /**
     * Define o valor da propriedade quantidade.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuantidade(String value) {
        this.quantidade = value;
    }

    /**
     * Obtém o valor da propriedade generico.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGenerico() {
        return generico;
    }

    /**
     * Define o valor da propriedade generico.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGenerico(String value) {
        this.generico = value;
    }

    /**
     * Obtém o valor da propriedade codigoCategoria.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoCategoria() {
        return codigoCategoria;
    }

    /**
     * Define o valor da propriedade codigoCategoria.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoCategoria(String value) {
        this.codigoCategoria = value;
    }

    /**
     * Obtém o valor da propriedade nomeCategoria.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeCategoria() {
        return nomeCategoria;
    }

    /**
     * Define o valor da propriedade nomeCategoria.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeCategoria(String value) {
        this.nomeCategoria = value;
    }

}
