package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validaStatusBloqueo complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="validaStatusBloqueo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://ws.lanbemex.com/}boleto" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaStatusBloqueo", propOrder = {
    "arg0"
})
public class ValidaStatusBloqueo {

    // There is no setter; the list is created lazily and changed in place through the getter, so
    // an unmarshalled message with no elements still yields an empty list rather than null.
    protected List<Boleto> arg0;

    /**
     * Gets the value of the arg0 property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the arg0 property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArg0().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Boleto }
     *
     *
     */
    public List<Boleto> getArg0() {
        // This is created on first access, so the getter never returns null, but its first call on
        // an object does allocate the list.
        if (arg0 == null) {
            arg0 = new ArrayList<Boleto>();
        }
        return this.arg0;
    }

}
