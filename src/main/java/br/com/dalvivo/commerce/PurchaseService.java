/*
 * Wrapper bean holding one PurchaseRequest as its arg0 element; because arg0 is neither required
 * nor nillable, a null value is simply omitted.
 */
package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseService", propOrder = {
    "arg0"
})
public class PurchaseService {

    protected PurchaseRequest arg0;

    public PurchaseRequest getArg0() {
        return arg0;
    }

    public void setArg0(PurchaseRequest value) {
        this.arg0 = value;
    }

}
