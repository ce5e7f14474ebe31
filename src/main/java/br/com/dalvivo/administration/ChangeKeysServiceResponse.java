package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for changeKeysServiceResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changeKeysServiceResponse", propOrder = {
    "changeKeysResponse"
})
public class ChangeKeysServiceResponse {

    // Can be null if the reply holds no changeKeysResponse element; check before reading.
    protected AdministrationResponse changeKeysResponse;

    /**
     * Gets the value of the changeKeysResponse property.
     *
     * @return possible object is {@link AdministrationResponse }
     *
     */
    public AdministrationResponse getChangeKeysResponse() {
        return changeKeysResponse;
    }

    /**
     * Sets the value of the changeKeysResponse property.
     *
     * @param value allowed object is {@link AdministrationResponse }
     *
     */
    public void setChangeKeysResponse(AdministrationResponse value) {
        this.changeKeysResponse = value;
    }

}
