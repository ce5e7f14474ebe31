package br.com.welvalor.wsclearid.resposta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Analysis of one order: status (see constantes.StatusPedidoRetorno), score and, for status PAV,
 * the URL of the questionnaire the buyer has to answer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pedido", propOrder = {
    "id",
    "status",
    "score",
    "urlQuestionario"
})
public class Pedido {

    // ID and Status are marked required, but unmarshalling does not enforce it, so either can
    // still be null.
    @XmlElement(name = "ID", required = true)
    protected String id;
    @XmlElement(name = "Status", required = true)
    protected String status;
    // Score is kept as text and not parsed. It and URLQuestionario are optional and stay null when
    // absent.
    @XmlElement(name = "Score")
    protected String score;
    @XmlElement(name = "URLQuestionario")
    protected String urlQuestionario;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getScore() {
        return score;
    }

    public String getUrlQuestionario() {
        return urlQuestionario;
    }

}
