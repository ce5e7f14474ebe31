package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de queryDataService complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="queryDataService">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://br.com.dalvivo.ecommerce.ws.service/}queryRequest" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryDataService", propOrder = {
    "arg0"
})
public class QueryDataService {

    // The element name arg0 is part of the wire contract, so the field name must stay as it is
    // even though it says nothing; null omits the element.
    protected QueryRequest arg0;

    /**
     * Obtém o valor da propriedade arg0.
     *
     * @return
     *     possible object is
     *     {@link QueryRequest }
     *
     */
    public QueryRequest getArg0() {
        // Null when no request has been set, which the schema allows (minOccurs 0).
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     *
     * @param value
     *     allowed object is
     *     {@link QueryRequest }
     *
     */
    public void setArg0(QueryRequest value) {
        this.arg0 = value;
    }

}
