/*
 * Maps the package status element: transaction id, status code and message as strings, and the
 * orders nested inside a Pedidos wrapper.
 */
package br.com.welvalor.wsclearid.resposta;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of the submitted package (see constantes.StatusCode) and of each of its orders.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageStatus", propOrder = {
    "transactionID",
    "statusCode",
    "message",
    "pedidos"
})
public class PackageStatus {

    @XmlElement(name = "TransactionID")
    protected String transactionID;
    @XmlElement(name = "StatusCode", required = true)
    protected String statusCode;
    @XmlElement(name = "Message")
    protected String message;
    // Each Pedido element sits inside one Pedidos wrapper; without @XmlElementWrapper JAXB would
    // expect Pedido elements directly under this element.
    @XmlElementWrapper(name = "Pedidos")
    @XmlElement(name = "Pedido")
    protected List<Pedido> pedidos;

    public String getTransactionID() {
        return transactionID;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Pedido> getPedidos() {
        // Creates an empty list when the wrapper was absent, so callers can iterate without a null
        // check.
        if (pedidos == null) {
            pedidos = new ArrayList<Pedido>();
        }
        return pedidos;
    }

}
