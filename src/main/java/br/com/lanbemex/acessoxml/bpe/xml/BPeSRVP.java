/*
 * Maps a document whose root element is BPe. Because binding is by field, JAXB fills replaceXmlns
 * from an attribute and fills Signature, infBPe and infBPeSupl from child elements with those
 * names. Nothing here validates or derives values; callers walk the tree through the getters.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BPe")
@XmlAccessorType(XmlAccessType.FIELD)
public class BPeSRVP {
	
	/**
	 * No name is given, so the attribute is read and written as replaceXmlns, while toString
	 * labels it xmlns.
	 */
	@XmlAttribute
    private String replaceXmlns;

	@XmlElement(name="Signature")
    private Signature Signature;

	@XmlElement(name="infBPe")
    private InfBPe infBPe;
	
	@XmlElement(name="infBPeSupl")
    private InfBPeSupl infBPeSupl;

    public InfBPeSupl getInfBPeSupl() {
        return infBPeSupl;
    }

    public void setInfBPeSupl(InfBPeSupl infBPeSupl) {
        this.infBPeSupl = infBPeSupl;
    }

    public String getReplaceXmlns() {
		return replaceXmlns;
	}

	public void setReplaceXmlns(String replaceXmlns) {
		this.replaceXmlns = replaceXmlns;
	}

	public Signature getSignature() {
        return Signature;
    }

    public void setSignature(Signature Signature) {
        // The parameter has the same name as the field, so only this. makes the assignment reach
        // the field.
        this.Signature = Signature;
    }

    public InfBPe getInfBPe() {
        return infBPe;
    }

    public void setInfBPe(InfBPe infBPe) {
        this.infBPe = infBPe;
    }

    @Override
    public String toString() {
        return "ClassPojo [infBPeSupl = "+infBPeSupl+", xmlns = " + replaceXmlns + ", Signature = " + Signature + ", infBPe = " + infBPe + "]";
    }
}
