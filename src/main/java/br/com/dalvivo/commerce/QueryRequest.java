package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de queryRequest complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="queryRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://br.com.dalvivo.ecommerce.ws.service/}commonRequest">
 *       &lt;sequence>
 *         &lt;element name="query">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="query" type="{http://br.com.dalvivo.ecommerce.ws.service/}queryTO" maxOccurs="unbounded" nillable="true" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryRequest", propOrder = {
    "query"
})
public class QueryRequest
    extends CommonRequest
{

    // The outer query wrapper is required by the schema while its inner list may be empty, so a
    // request with no lookups still needs a Query instance here; a null field emits no wrapper at
    // all.
    @XmlElement(required = true)
    protected Query query;

    /**
     * Obtém o valor da propriedade query.
     *
     * @return
     *     possible object is
     *     {@link Query }
     *
     */
    public Query getQuery() {
        // May be null until setQuery is called or JAXB fills it while unmarshalling.
        return query;
    }

    /**
     * Define o valor da propriedade query.
     *
     * @param value
     *     allowed object is
     *     {@link Query }
     *
     */
    public void setQuery(Query value) {
        this.query = value;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     *
     * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="query" type="{http://br.com.dalvivo.ecommerce.ws.service/}queryTO" maxOccurs="unbounded" nillable="true" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "query"
    })
    public static class Query {

        // Because the elements are nillable, a null entry added to this list is written as an
        // empty element marked xsi:nil rather than skipped, so the list size matches the number of
        // elements sent.
        @XmlElement(nillable = true)
        protected List<QueryTO> query;

        /**
         * Gets the value of the query property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the query property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getQuery().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QueryTO }
         *
         *
         */
        public List<QueryTO> getQuery() {
            // Created lazily so an unmarshalled Query with no inner elements, or a fresh one,
            // never hands callers null; there is no setter, so the list must be filled in place.
            if (query == null) {
                query = new ArrayList<QueryTO>();
            }
            // The live list: additions and removals here change what gets marshalled.
            return this.query;
        }

    }

}
