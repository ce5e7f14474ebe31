/*
 * Holds a passenger's name, document number and document type for XML binding. Field access binds
 * each field as a child element named after it, and without a root annotation the class appears
 * only nested inside InfPassagem.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class InfPassageiro {

    @XmlElement
    private String xNome;

    @XmlElement
    private String nDoc;

    private String tpDoc;

    public String getXNome(){
        return this.xNome;
    }

    public void setXNome(String xNome){
        this.xNome = xNome;
    }

    public String getNDoc(){
        return this.nDoc;
    }

    public void setNDoc(String nDoc){
        this.nDoc = nDoc;
    }

    public String getTpDoc(){
        return this.tpDoc;
    }

    public void setTpDoc(String tpDoc){
        this.tpDoc = tpDoc;
    }

    @Override
    public String toString(){
        return "ClassPojo [xNome = "+xNome+", nDoc = "+nDoc+", tpDoc = "+tpDoc+"]";
    }
}
