/*
 * JAXB binding of the changeKeys request, read and written straight from the fields (field access)
 * as three string elements in the order username, merchantID, password.
 */
package br.com.dalvivo.administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the changeKeys operation: the merchant's credentials.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "changeKeysRequest", propOrder = {
    "username",
    "merchantID",
    "password"
})
public class ChangeKeysRequest {

    // required = true only marks each element mandatory in the schema; without a schema set on the
    // marshaller, a null field is left out instead of rejected.
    @XmlElement(required = true)
    protected String username;
    @XmlElement(required = true)
    protected String merchantID;
    @XmlElement(required = true)
    protected String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String value) {
        this.merchantID = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

}
