/*
 * Holds four Double amounts plus a nested Comp object for XML binding. No access type is declared
 * on this class, so Comp is tied to its field by the annotations on the field and the getter.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class InfValorBPe {

    /**
     * Boxed Doubles let an unset amount stay null rather than zero.
     */
    private Double vBP;

    private Double vDesconto;

    private Double vTroco;

    private Double vPgto;
    
    @XmlElement
    private Comp Comp;

    /**
     * @return the comp
     */
    @XmlTransient
    public Comp getComp() {
        return Comp;
    }

    public Double getvBP() {
        return vBP;
    }

    public void setvBP(Double vBP) {
        this.vBP = vBP;
    }

    public Double getvDesconto() {
        return vDesconto;
    }

    public void setvDesconto(Double vDesconto) {
        this.vDesconto = vDesconto;
    }

    public Double getvTroco() {
        return vTroco;
    }

    public void setvTroco(Double vTroco) {
        this.vTroco = vTroco;
    }

    public Double getvPgto() {
        return vPgto;
    }

    public void setvPgto(Double vPgto) {
        this.vPgto = vPgto;
    }
    
    public void setComp(Comp Comp) {
        this.Comp = Comp;
    }

    @Override
    public String toString() {
        return "ClassPojo [vBP = "+vBP+", vDesconto = "+vDesconto+", vTroco = "+vTroco+", vPgto = "+vPgto+", Comp = "+Comp+"]";
    }
}
