/*
 * Maps a Comp element whose child elements vComp and tpComp are named after the fields; the root
 * name Comp matters only when this class is the document root.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Comp")
@XmlAccessorType(XmlAccessType.FIELD)
public class Comp {

    /**
     * Double holds the value in binary floating point, unlike the BigDecimal amounts in ICMS00.
     */
    private Double vComp;

    private Integer tpComp;

    public Integer getTpComp ()
    {
        return tpComp;
    }

    public void setTpComp (Integer tpComp)
    {
        this.tpComp = tpComp;
    }

    public Double getvComp ()
    {
        return vComp;
    }

    public void setvComp (Double vComp)
    {
        this.vComp = vComp;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [tpComp = "+tpComp+", vComp = "+vComp+"]";
    }
}
