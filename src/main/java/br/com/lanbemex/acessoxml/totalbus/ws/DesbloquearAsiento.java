package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the desbloquearAsiento operation's arguments. The names arg0 and arg1 are the
 * element names on the wire, so renaming the fields changes the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desbloquearAsiento", propOrder = {
    "arg0",
    "arg1"
})
public class DesbloquearAsiento {

    protected String arg0;
    // arg1 is a boxed Integer, so it can be null, which leaves its element out of the XML.
    protected Integer arg1;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return possible object is {@link String }
     */
    public String getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setArg0(String value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return possible object is {@link Integer }
     */
    public Integer getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value allowed object is {@link Integer }
     */
    public void setArg1(Integer value) {
        this.arg1 = value;
    }

}
