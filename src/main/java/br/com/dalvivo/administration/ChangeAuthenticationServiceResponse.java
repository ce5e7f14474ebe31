package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper; the payload is found in the single changeAuthenticationResponse element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changeAuthenticationServiceResponse", propOrder = {
    "changeAuthenticationResponse"
})
public class ChangeAuthenticationServiceResponse {

    // Can be null if the reply holds no such element, so callers should check before reading
    // result.
    protected AdministrationResponse changeAuthenticationResponse;

    /**
     * Obtém o valor da propriedade changeAuthenticationResponse.
     *
     * @return possible object is {@link AdministrationResponse }
     *
     */
    public AdministrationResponse getChangeAuthenticationResponse() {
        return changeAuthenticationResponse;
    }

    /**
     * Define o valor da propriedade changeAuthenticationResponse.
     *
     * @param value allowed object is {@link AdministrationResponse }
     *
     */
    public void setChangeAuthenticationResponse(AdministrationResponse value) {
        this.changeAuthenticationResponse = value;
    }

}
