/*
 * Binds the seat and fare data of one bus trip from XML attributes with JAXB, each private field
 * matching the attribute of the same name. Every value, the monetary ones included, is held as the
 * raw attribute text. Nothing is parsed, validated or computed here, so any number handling falls
 * to the code that reads these getters. An attribute missing from the XML leaves its field null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * FIELD access makes JAXB read and write the private fields directly, so the annotations on the
 * fields decide the mapping and the getters and setters below play no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PoltronasOnibusCruzeiroDoSul {

    @XmlAttribute(name = "PoltronasOnibus")
    private String PoltronasOnibus;
    @XmlAttribute(name = "PoltronasInferior")
    private String PoltronasInferior;
    @XmlAttribute(name = "PoltronasSuperior")
    private String PoltronasSuperior;
    /**
     * The price and the Valor components that follow stay strings, so summing or comparing them
     * needs explicit parsing, with the decimal format the XML uses, by the caller.
     */
    @XmlAttribute(name = "PrecoPassagem")
    private String PrecoPassagem;
    @XmlAttribute(name = "ValorDesconto")
    private String ValorDesconto;
    @XmlAttribute(name = "ValorBalsa")
    private String ValorBalsa;
    @XmlAttribute(name = "ValorTaxaEmbarque")
    private String ValorTaxaEmbarque;
    @XmlAttribute(name = "ValorPedagio")
    private String ValorPedagio;
    @XmlAttribute(name = "ValorSeguro")
    private String ValorSeguro;
    @XmlAttribute(name = "ValorTarifa")
    private String ValorTarifa;

    public String getPoltronasOnibus() {
        return PoltronasOnibus;
    }

    public void setPoltronasOnibus(String PoltronasOnibus) {
        this.PoltronasOnibus = PoltronasOnibus;
    }

    public String getPoltronasInferior() {
        return PoltronasInferior;
    }

    public void setPoltronasInferior(String PoltronasInferior) {
        this.PoltronasInferior = PoltronasInferior;
    }

    public String getPoltronasSuperior() {
        return PoltronasSuperior;
    }

    public void setPoltronasSuperior(String PoltronasSuperior) {
        this.PoltronasSuperior = PoltronasSuperior;
    }

    public String getPrecoPassagem() {
        return PrecoPassagem;
    }

    public void setPrecoPassagem(String PrecoPassagem) {
        this.PrecoPassagem = PrecoPassagem;
    }

    public String getValorDesconto() {
        return ValorDesconto;
    }

    public void setValorDesconto(String ValorDesconto) {
        this.ValorDesconto = ValorDesconto;
    }

    public String getValorBalsa() {
        return ValorBalsa;
    }

    public void setValorBalsa(String ValorBalsa) {
        this.ValorBalsa = ValorBalsa;
    }

    public String getValorTaxaEmbarque() {
        return ValorTaxaEmbarque;
    }

    public void setValorTaxaEmbarque(String ValorTaxaEmbarque) {
        this.ValorTaxaEmbarque = ValorTaxaEmbarque;
    }

    public String getValorPedagio() {
        return ValorPedagio;
    }

    public void setValorPedagio(String ValorPedagio) {
        this.ValorPedagio = ValorPedagio;
    }

    public String getValorSeguro() {
        return ValorSeguro;
    }

    public void setValorSeguro(String ValorSeguro) {
        this.ValorSeguro = ValorSeguro;
    }

    public String getValorTarifa() {
        return ValorTarifa;
    }

    /**
     * Like every setter here, it stores the argument as given, null included, with no check.
     */
    public void setValorTarifa(String ValorTarifa) {
        this.ValorTarifa = ValorTarifa;
    }
    
    
}
