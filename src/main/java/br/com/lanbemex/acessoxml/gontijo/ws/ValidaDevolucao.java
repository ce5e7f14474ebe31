package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validaDevolucao complex type</p>.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.</p>
 * 
 * <pre>
 * &lt;complexType name="validaDevolucao"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="xmlParaValicacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaDevolucao", propOrder = {
    "xmlParaValicacao"
})
public class ValidaDevolucao {

    // This has the same shape as DevolveLote but is a separate binding with its own element name;
    // the field keeps the schema's spelling.
    protected String xmlParaValicacao;

    /**
     * Obtém o valor da propriedade xmlParaValicacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXmlParaValicacao() {
        // Returns null when the element was absent from the XML.
        return xmlParaValicacao;
    }

    /**
     * Define o valor da propriedade xmlParaValicacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXmlParaValicacao(String value) {
        this.xmlParaValicacao = value;
    }

}
