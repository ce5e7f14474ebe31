package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for changeKeysService complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changeKeysService", propOrder = {
        "arg0"
})
public class ChangeKeysService {

    // The request wrapper's only element; the changeKeys payload is carried here as arg0.
    protected ChangeKeysRequest arg0;

    /**
     * Gets the value of the arg0 property.
     *
     * @return possible object is {@link ChangeKeysRequest }
     *
     */
    public ChangeKeysRequest getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     *
     * @param value allowed object is {@link ChangeKeysRequest }
     *
     */
    public void setArg0(ChangeKeysRequest value) {
        this.arg0 = value;
    }

}
