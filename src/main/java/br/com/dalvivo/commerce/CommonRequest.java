package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de commonRequest complex type.
 * 
 * <p>O fragmento de esquema a seguir especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="commonRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="authentication" type="{http://br.com.dalvivo.ecommerce.ws.service/}authentication"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commonRequest", propOrder = {
    "authentication"
})
@XmlSeeAlso({
    // Lists the subclasses so JAXB knows them when it builds a context from this base type and can
    // marshal them polymorphically.
    CancellationRequest.class,
    CardVerificationRequest.class,
    AuthorizationRequest.class,
    PurchaseRequest.class,
    QueryRequest.class,
    CaptureRequest.class
})
public class CommonRequest {

    // Marked required, so the generated schema makes the authentication element mandatory; the
    // setter itself still accepts null.
    @XmlElement(required = true)
    protected Authentication authentication;

    /**
     * Obtm o valor da propriedade authentication.
     * 
     * @return
     *     possible object is
     *     {@link Authentication }
     *     
     */
    public Authentication getAuthentication() {
        return authentication;
    }

    /**
     * Define o valor da propriedade authentication.
     * 
     * @param value
     *     allowed object is
     *     {@link Authentication }
     *     
     */
    public void setAuthentication(Authentication value) {
        // Stores the reference as given; later changes to that Authentication object show up in
        // this request.
        this.authentication = value;
    }

}
