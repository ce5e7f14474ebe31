package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de commonResponse complex type.
 * 
 * <p>O fragmento de esquema a seguir especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="commonResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="result">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="result" type="{http://br.com.dalvivo.ecommerce.ws.service/}result" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commonResponse", propOrder = {
    "result"
})
@XmlSeeAlso({
    // Lists the response subclasses so a JAXB context built from CommonResponse can unmarshal each
    // concrete response type.
    AuthorizationResponse.class,
    PurchaseResponse.class,
    CaptureResponse.class,
    CancellationResponse.class,
    QueryResponse.class,
    CardVerificationResponse.class
})
public class CommonResponse {

    // A wrapper element around the repeated result entries; it is null when the response carries
    // no result element at all.
    protected CommonResponse.Result result;

    /**
     * Obtm o valor da propriedade result.
     * 
     * @return
     *     possible object is
     *     {@link CommonResponse.Result }
     *     
     */
    public CommonResponse.Result getResult() {
        // May return null; callers must check it before calling getResult on the wrapper.
        return result;
    }

    /**
     * Define o valor da propriedade result.
     * 
     * @param value
     *     allowed object is
     *     {@link CommonResponse.Result }
     *     
     */
    public void setResult(CommonResponse.Result value) {
        this.result = value;
    }


    /**
     * <p>Classe Java de anonymous complex type.
     * 
     * <p>O fragmento de esquema a seguir especifica o conte√∫do esperado contido dentro desta classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="result" type="{http://br.com.dalvivo.ecommerce.ws.service/}result" maxOccurs="unbounded" minOccurs="0"/>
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
        "result"
    })
    public static class Result {

        // Nillable, so an entry in the list may be null when the XML sends an element marked
        // xsi:nil.
        @XmlElement(nillable = true)
        protected List<ResultTO> result;

        /**
         * Gets the value of the result property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the result property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getResult().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ResultTO }
         * 
         * 
         */
        public List<ResultTO> getResult() {
            // Creates the list lazily, so this getter never returns null even when no entries were
            // unmarshalled; an empty response gives an empty list.
            if (result == null) {
                result = new ArrayList<ResultTO>();
            }
            // Returns the same list object on each call, so adding to it changes what is
            // marshalled.
            return this.result;
        }

    }

}
