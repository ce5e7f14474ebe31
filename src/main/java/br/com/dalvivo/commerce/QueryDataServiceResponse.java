package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de queryDataServiceResponse complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="queryDataServiceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="queryResponse" type="{http://br.com.dalvivo.ecommerce.ws.service/}queryResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryDataServiceResponse", propOrder = {
    "queryResponse"
})
public class QueryDataServiceResponse {

    // Null when the reply had no queryResponse element, which the schema permits, so callers must
    // test for it.
    protected QueryResponse queryResponse;

    /**
     * Obtém o valor da propriedade queryResponse.
     *
     * @return
     *     possible object is
     *     {@link QueryResponse }
     *
     */
    public QueryResponse getQueryResponse() {
        // Returns the bound object itself, not a copy.
        return queryResponse;
    }

    /**
     * Define o valor da propriedade queryResponse.
     *
     * @param value
     *     allowed object is
     *     {@link QueryResponse }
     *
     */
    public void setQueryResponse(QueryResponse value) {
        // Null drops the element when this wrapper is marshalled.
        this.queryResponse = value;
    }

}
