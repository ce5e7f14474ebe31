/*
 * Request wrapper for VentaService.concretarReservacion. Its String, Integer, Integer arguments
 * map one to one onto arg0, arg1 and arg2, and field access plus propOrder fix that element order.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "concretarReservacion", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class ConcretarReservacion {

    protected String arg0;
    // Boxed Integer, so a null value is omitted from the request rather than sent as zero.
    protected Integer arg1;
    protected Integer arg2;

    public String getArg0() {
        return arg0;
    }

    public void setArg0(String value) {
        this.arg0 = value;
    }

    public Integer getArg1() {
        return arg1;
    }

    public void setArg1(Integer value) {
        this.arg1 = value;
    }

    public Integer getArg2() {
        return arg2;
    }

    public void setArg2(Integer value) {
        this.arg2 = value;
    }

}
