package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the document/literal operation: its single child element carries the actual
 * request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changeAuthenticationService", propOrder = {
    "arg0"
})
public class ChangeAuthenticationService {

    // Left null, the wrapper is sent with no request element.
    protected ChangeAuthenticationRequest arg0;

    /**
     * Obtém o valor da propriedade arg0.
     *
     * @return possible object is {@link ChangeAuthenticationRequest }
     *
     */
    public ChangeAuthenticationRequest getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     *
     * @param value allowed object is {@link ChangeAuthenticationRequest }
     *
     */
    public void setArg0(ChangeAuthenticationRequest value) {
        this.arg0 = value;
    }

}
