package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de cancelamento complex type</p>.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.</p>
 * 
 * <pre>
 * &lt;complexType name="cancelamento"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="idTransacao" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="servico" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="poltrona" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelamento", propOrder = {
    "idTransacao",
    "servico",
    "poltrona"
})
public class Cancelamento {

    // Boxed rather than primitive so that an absent element (minOccurs="0") unmarshals to null
    // instead of 0, and a null field is left out when marshalling.
    protected Integer idTransacao;
    // With field access, JAXB reads and writes these fields directly, so renaming one changes the
    // XML element name unless an annotation pins it.
    protected String servico;
    // The field order must match the propOrder list in @XmlType; a field added without being
    // listed there makes the JAXB context fail to build.
    protected Integer poltrona;

    /**
     * Obtem o valor da propriedade idTransacao.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdTransacao() {
        return idTransacao;
    }

    /**
     * Define o valor da propriedade idTransacao.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdTransacao(Integer value) {
        this.idTransacao = value;
    }

    /**
     * Obtem o valor da propriedade servico.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServico() {
        return servico;
    }

    /**
     * Define o valor da propriedade servico.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServico(String value) {
        this.servico = value;
    }

    /**
     * Obtem o valor da propriedade poltrona.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPoltrona() {
        return poltrona;
    }

    /**
     * Define o valor da propriedade poltrona.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPoltrona(Integer value) {
        this.poltrona = value;
    }

}
