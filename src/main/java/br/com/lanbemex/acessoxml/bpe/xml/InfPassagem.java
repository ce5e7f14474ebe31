/*
 * Carries one trip for JAXB: origin and destination by name and by code, boarding and validity
 * timestamps, and a nested passenger. Field access binds every field as a child element named
 * after it, so the getters and setters serve only Java callers. The root annotation lets the class
 * be read or written as a standalone InfPassagem element.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="InfPassagem")
@XmlAccessorType(XmlAccessType.FIELD)
public class InfPassagem {

	@XmlElement
    private String xLocOrig;

	@XmlElement
    private String xLocDest;

    private String cLocOrig;

    private String cLocDest;

    /**
     * Under JAXB's default mapping a Date binds to xs:dateTime, and a null date is left out of the
     * output.
     */
    private Date dhEmb;

    private Date dhValidade;
    
    /**
     * Written as a nested infPassageiro element built from InfPassageiro's own fields; when it is
     * null, no element is written.
     */
    private InfPassageiro infPassageiro;

    /**
	 * @return the xLocOrig
	 */
	public String getxLocOrig() {
		return xLocOrig;
	}

	/**
	 * @param xLocOrig the xLocOrig to set
	 */
	public void setxLocOrig(String xLocOrig) {
		this.xLocOrig = xLocOrig;
	}

    /**
	 * @return the infPassageiro
	 */
	public InfPassageiro getInfPassageiro() {
		return infPassageiro;
	}

	/**
	 * @param infPassageiro the infPassageiro to set
	 */
	public void setInfPassageiro(InfPassageiro infPassageiro) {
		this.infPassageiro = infPassageiro;
	}

	public String getcLocDest(){
        return this.cLocDest;
    }

    public void setcLocDest(String cLocDest){
        this.cLocDest = cLocDest;
    }

    public Date getDhEmb(){
        return this.dhEmb;
    }

    public void setDhEmb(Date dhEmb){
        this.dhEmb = dhEmb;
    }

    public Date getDhValidade(){
        return this.dhValidade;
    }

    public void setDhValidade(Date dhValidade){
        this.dhValidade = dhValidade;
    }

    public String getcLocOrig(){
        return this.cLocOrig;
    }

    public void setcLocOrig(String cLocOrig){
        this.cLocOrig = cLocOrig;
    }
    
    public String getxLocDest(){
        return this.xLocDest;
    }

    public void setxLocDest(String xLocDest){
        this.xLocDest = xLocDest;
    }
    
    @Override
    public String toString(){
        return "ClassPojo [xLocOrig = "+xLocOrig+", infPassageiro = "+infPassageiro+", cLocDest = "+cLocDest+", dhEmb = "+dhEmb+", dhValidade = "+dhValidade+", cLocOrig = "+cLocOrig+", xLocDest = " + xLocDest + "]";
    }
}
