package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the XML type devolucaoBilhete. status is a primitive boolean, so it is always present on
 * output and defaults to false when the element is absent on input. A missing status therefore
 * cannot be told apart from false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "devolucaoBilhete", propOrder = {
    "erro",
    "multa",
    "status"
})
public class DevolucaoBilhete {

    // erro holds a nested Erro element and may be null. Nothing in this class ties its presence to
    // the value of status.
    protected Erro erro;
    protected String multa;
    protected boolean status;

    /**
     * Gets the value of the erro property.
     * 
     * @return possible object is {@link Erro }
     */
    public Erro getErro() {
        return erro;
    }

    /**
     * Sets the value of the erro property.
     * 
     * @param value allowed object is {@link Erro }
     */
    public void setErro(Erro value) {
        this.erro = value;
    }

    /**
     * Gets the value of the multa property.
     * 
     * @return possible object is {@link String }
     */
    public String getMulta() {
        return multa;
    }

    /**
     * Sets the value of the multa property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setMulta(String value) {
        this.multa = value;
    }

    /**
     * Gets the value of the status property.
     */
    public boolean isStatus() {
        // The getter follows the isX naming for a primitive boolean. With field access, JAXB binds
        // the field, not this method.
        return status;
    }

    /**
     * Sets the value of the status property.
     */
    public void setStatus(boolean value) {
        this.status = value;
    }

}
