/*
 * Merchant credentials bound by JAXB field access as three string elements. Unlike
 * ChangeKeysRequest, the order here is username, password, merchantID, so the XML order differs
 * between the two types.
 */
package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Credentials of the merchant, sent in every CommonRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authentication", propOrder = {
    "username",
    "password",
    "merchantID"
})
public class Authentication {

    // required = true only shapes the schema; a null field is left out on marshalling instead of
    // rejected.
    @XmlElement(required = true)
    protected String username;
    @XmlElement(required = true)
    protected String password;
    @XmlElement(required = true)
    protected String merchantID;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String value) {
        this.merchantID = value;
    }

}
