/*
 * Holds the identification strings of an emitter plus a nested EnderEmit. Only xNome and xFant
 * carry @XmlElement, and JAXB binds an annotated field whatever access type applies. The other
 * fields follow whatever binding rules are in force for the package, since this class sets no
 * access type of its own.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import javax.xml.bind.annotation.XmlElement;

public class Emit {

	private String CNAE;

    /**
     * No name is given, so the element is named after the field, xNome, while the accessors spell
     * it XNome.
     */
    @XmlElement
	private String xNome;
    
    @XmlElement
    private String xFant;

    private String IM;

    private String CRT;

    private String TAR;

    private String CNPJ;
    
    private String IE;

    private EnderEmit enderEmit;

    public String getCNAE ()
    {
        return CNAE;
    }

    public void setCNAE (String CNAE)
    {
        this.CNAE = CNAE;
    }

    public String getXNome ()
    {
        return xNome;
    }

    public void setXNome (String xNome)
    {
        this.xNome = xNome;
    }

    public String getIM ()
    {
        return IM;
    }

    public void setIM (String IM)
    {
        this.IM = IM;
    }

    public String getCRT ()
    {
        return CRT;
    }

    public void setCRT (String CRT)
    {
        this.CRT = CRT;
    }

    public String getTAR ()
    {
        return TAR;
    }

    public void setTAR (String TAR)
    {
        this.TAR = TAR;
    }

    public String getXFant ()
    {
        return xFant;
    }

    public void setXFant (String xFant)
    {
        this.xFant = xFant;
    }

    public String getCNPJ ()
    {
        return CNPJ;
    }

    public void setCNPJ (String CNPJ)
    {
        this.CNPJ = CNPJ;
    }

    public EnderEmit getEnderEmit ()
    {
        return enderEmit;
    }

    public void setEnderEmit (EnderEmit enderEmit)
    {
        this.enderEmit = enderEmit;
    }

    public String getIE() {
        return this.IE;
    }

    public void setIE(String IE) {
        this.IE = IE;
    }

    /**
     * Concatenates every field, including enderEmit through its own toString; a null field prints
     * as null instead of throwing.
     */
    @Override
    public String toString()
    {
        return "Emit [CNAE=" + CNAE + ", xNome=" + xNome + ", xFant=" + xFant + ", IM=" + IM + ", CRT=" + CRT + ", TAR=" + TAR + ", CNPJ=" + CNPJ + ", IE=" + IE + ", enderEmit=" + enderEmit  + "]";
    }
}
