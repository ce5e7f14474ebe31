package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the XML type erroTotalBus. It has the same two fields as Erro but is a separate XML type,
 * so one cannot stand in for the other during binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "erroTotalBus", propOrder = {
    "codigo",
    "mensagem"
})
public class ErroTotalBus {

    protected String codigo;
    protected String mensagem;

    /**
     * Gets the value of the codigo property.
     * 
     * @return possible object is {@link String }
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * Sets the value of the codigo property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCodigo(String value) {
        this.codigo = value;
    }

    /**
     * Gets the value of the mensagem property.
     * 
     * @return possible object is {@link String }
     */
    public String getMensagem() {
        return mensagem;
    }

    /**
     * Sets the value of the mensagem property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setMensagem(String value) {
        this.mensagem = value;
    }

}
