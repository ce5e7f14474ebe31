package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de userDefinedFieldTO complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado que esteja contido nesta classe.
 *
 * <pre>
 * &lt;complexType name="userDefinedFieldTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="udf1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf3" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf4" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="udf5" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userDefinedFieldTO", propOrder = {
    "udf1",
    "udf2",
    "udf3",
    "udf4",
    "udf5"
})
public class UserDefinedFieldTO {

    // All five user-defined slots are optional free text; each stays null unless set and is sent
    // only if non-null. The same five names appear in ResultTO, so values can be compared slot by
    // slot between request and result.
    protected String udf1;
    protected String udf2;
    protected String udf3;
    protected String udf4;
    protected String udf5;

    /**
     * Obtém o valor da propriedade udf1.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf1() {
        // Null when the element was not present.
        return udf1;
    }

    /**
     * Define o valor da propriedade udf1.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf1(String value) {
        this.udf1 = value;
    }

    /**
     * Obtém o valor da propriedade udf2.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf2() {
        return udf2;
    }

    /**
     * Define o valor da propriedade udf2.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf2(String value) {
        this.udf2 = value;
    }

    /**
     * Obtém o valor da propriedade udf3.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf3() {
        return udf3;
    }

    /**
     * Define o valor da propriedade udf3.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf3(String value) {
        this.udf3 = value;
    }

    /**
     * Obtém o valor da propriedade udf4.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf4() {
        return udf4;
    }

    /**
     * Define o valor da propriedade udf4.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf4(String value) {
        this.udf4 = value;
    }

    /**
     * Obtém o valor da propriedade udf5.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUdf5() {
        return udf5;
    }

    /**
     * Define o valor da propriedade udf5.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUdf5(String value) {
        this.udf5 = value;
    }

}
