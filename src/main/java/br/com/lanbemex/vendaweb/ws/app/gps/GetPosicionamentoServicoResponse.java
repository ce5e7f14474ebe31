package br.com.lanbemex.vendaweb.ws.app.gps;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for GetPosicionamentoServico, holding the single result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "posicionamentoServico"
})
@XmlRootElement(name = "GetPosicionamentoServicoResponse")
public class GetPosicionamentoServicoResponse {

    // Element name is capitalised to match the service; nillable means the reply may carry an
    // explicit nil, leaving this field null.
    @XmlElement(name = "PosicionamentoServico", required = true, nillable = true)
    protected PosicionamentoServico posicionamentoServico;

    /**
     * Gets the value of the posicionamentoServico property.
     * 
     * @return
     *     possible object is
     *     {@link PosicionamentoServico }
     *     
     */
    public PosicionamentoServico getPosicionamentoServico() {
        return posicionamentoServico;
    }

    /**
     * Sets the value of the posicionamentoServico property.
     * 
     * @param value
     *     allowed object is
     *     {@link PosicionamentoServico }
     *     
     */
    public void setPosicionamentoServico(PosicionamentoServico value) {
        this.posicionamentoServico = value;
    }

}
