/*
 * Maps the root element of the SubmitInfo answer to an object holding its PackageStatus child.
 */
package br.com.welvalor.wsclearid.resposta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Answer of the ClearID service to a submitted ClearID_Input.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "packageStatus"
})
@XmlRootElement(name = "ClearID")
public class ClearID {

    // required = true shapes the schema only; JAXB unmarshalling still leaves this null when the
    // element is absent.
    @XmlElement(name = "PackageStatus", required = true)
    protected PackageStatus packageStatus;

    public PackageStatus getPackageStatus() {
        return packageStatus;
    }

}
