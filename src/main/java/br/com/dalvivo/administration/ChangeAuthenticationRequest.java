package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access with propOrder means the four elements are sent in exactly this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changeAuthenticationRequest", propOrder = {
    "username",
    "merchantID",
    "currentPassword",
    "newPassword"
})

public class ChangeAuthenticationRequest {

    // required = true affects only the generated schema; JAXB still marshals an object whose field
    // is null, so callers must set every field before sending.
    @XmlElement(required = true)
    protected String username;
    @XmlElement(required = true)
    protected String merchantID;
    // Carries a password as a plain String, which stays in memory until collected and appears in
    // any logged XML of the request.
    @XmlElement(required = true)
    protected String currentPassword;
    // Sent in the same request as currentPassword, so both values travel in one SOAP message.
    @XmlElement(required = true)
    protected String newPassword;

    /**
     * Obtém o valor da propriedade username.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUsername() {
        return username;
    }

    /**
     * Define o valor da propriedade username.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Obtém o valor da propriedade merchantID.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMerchantID() {
        return merchantID;
    }

    /**
     * Define o valor da propriedade merchantID.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMerchantID(String value) {
        this.merchantID = value;
    }

    /**
     * Obtém o valor da propriedade currentPassword.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCurrentPassword() {
        return currentPassword;
    }

    /**
     * Define o valor da propriedade currentPassword.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCurrentPassword(String value) {
        this.currentPassword = value;
    }

    /**
     * Obtém o valor da propriedade newPassword.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNewPassword() {
        return newPassword;
    }

    /**
     * Define o valor da propriedade newPassword.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNewPassword(String value) {
        this.newPassword = value;
    }

}
