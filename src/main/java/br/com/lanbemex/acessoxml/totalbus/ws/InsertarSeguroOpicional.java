package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for insertarSeguroOpicional. The arguments bind as arg0 to arg3 in that order,
 * and all are boxed, so each may be null and is then left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertarSeguroOpicional", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3"
})
public class InsertarSeguroOpicional {

    protected Integer arg0;
    protected String arg1;
    // arg2 is a Long, and arg3 is a BigDecimal amount kept exact.
    protected Long arg2;
    protected BigDecimal arg3;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return possible object is {@link Integer }
     */
    public Integer getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value allowed object is {@link Integer }
     */
    public void setArg0(Integer value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return possible object is {@link String }
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setArg1(String value) {
        this.arg1 = value;
    }

    /**
     * Gets the value of the arg2 property.
     * 
     * @return possible object is {@link Long }
     */
    public Long getArg2() {
        return arg2;
    }

    /**
     * Sets the value of the arg2 property.
     * 
     * @param value allowed object is {@link Long }
     */
    public void setArg2(Long value) {
        this.arg2 = value;
    }

    /**
     * Gets the value of the arg3 property.
     * 
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getArg3() {
        return arg3;
    }

    /**
     * Sets the value of the arg3 property.
     * 
     * @param value allowed object is {@link BigDecimal }
     */
    public void setArg3(BigDecimal value) {
        this.arg3 = value;
    }

}
