/*
 * Holds the values of an ide element as plain fields with getters and setters and no binding
 * annotations, so how they map to XML depends on rules set outside this class. Every field except
 * dhEmi is a String, which keeps codes exactly as read, leading zeros included; a value such as 01
 * would lose its zero if stored as a number. Place values come in Ini/Fim pairs: cMunIni with
 * cMunFim, and UFIni with UFFim.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import java.util.Date;

public class Ide {
   
   private String mod;

   private String indPres;

   private String tpAmb;

   /**
    * A Date stores only an instant, so any zone offset in the source text is not kept as written.
    */
   private Date dhEmi;

   private String tpBPe;

   private String cBP;

   private String cMunIni;

   private String tpEmis;

   private String cDV;

   private String cUF;

   private String cMunFim;

   private String UFFim;

   private String serie;

   private String verProc;

   private String nBP;

   private String UFIni;

   private String modal;

   /**
    * Accessor names capitalize the whole field name, so cBP is reached through getCBP and nBP
    * through getNBP.
    */
   public String getMod ()
   {
   	return mod;
   }

	public void setMod(String mod) {
		this.mod = mod;
	}

   public String getIndPres ()
   {
   	return indPres;
   }

   public void setIndPres (String indPres)
   {
   	this.indPres = indPres;
   }

   public String getTpAmb ()
   {
   	return tpAmb;
   }

   public void setTpAmb (String tpAmb)
   {
   	this.tpAmb = tpAmb;
   }

   public Date getDhEmi ()
   {
   	return dhEmi;
   }

   public void setDhEmi (Date dhEmi)
   {
   	this.dhEmi = dhEmi;
   }

   public String getTpBPe ()
   {
   	return tpBPe;
   }

   public void setTpBPe (String tpBPe)
   {
   	this.tpBPe = tpBPe;
   }

   public String getCBP ()
   {
   	return cBP;
   }

   public void setCBP (String cBP)
   {
   	this.cBP = cBP;
   }

   public String getCMunIni ()
   {
   	return cMunIni;
   }

   public void setCMunIni (String cMunIni)
   {
   	this.cMunIni = cMunIni;
   }

   public String getTpEmis ()
   {
   	return tpEmis;
   }

   public void setTpEmis (String tpEmis)
   {
   	this.tpEmis = tpEmis;
   }

   public String getCDV ()
   {
   	return cDV;
   }

   public void setCDV (String cDV)
   {
   	this.cDV = cDV;
   }

   public String getCUF ()
   {
   	return cUF;
   }

   public void setCUF (String cUF)
   {
   	this.cUF = cUF;
   }

   public String getCMunFim ()
   {
   	return cMunFim;
   }

   public void setCMunFim (String cMunFim)
   {
   	this.cMunFim = cMunFim;
   }

   public String getUFFim ()
   {
   	return UFFim;
   }

   public void setUFFim (String UFFim)
   {
   	this.UFFim = UFFim;
   }

   public String getSerie ()
   {
   	return serie;
   }

   public void setSerie (String serie)
   {
   	this.serie = serie;
   }

   public String getVerProc ()
   {
   	return verProc;
   }

   public void setVerProc (String verProc)
   {
   	this.verProc = verProc;
   }

   public String getNBP ()
   {
   	return nBP;
   }

   public void setNBP (String nBP)
   {
   	this.nBP = nBP;
   }

	public String getUFIni() {
		return UFIni;
	}

	/**
	 * The parameter uFIni differs from the field UFIni only in case, so the assignment needs no
	 * this.
	 */
	public void setUFIni(String uFIni) {
		UFIni = uFIni;
	}

	public String getModal() {
		return modal;
	}

	public void setModal(String modal) {
		this.modal = modal;
	}

	/**
	 * Concatenates all seventeen fields in declaration order. Null fields print as null, and dhEmi
	 * prints through Date.toString, which uses the JVM's default time zone.
	 */
	@Override
	public String toString() {
		return "ClassPojo [mod = " + mod + ", indPres = " + indPres + ", tpAmb = " + tpAmb + ", dhEmi = " + dhEmi + ", tpBPe = " + tpBPe + ", cBP = " + cBP + ", cMunIni = " + cMunIni + ", tpEmis = " + tpEmis
				+ ", cDV = " + cDV + ", cUF = " + cUF + ", cMunFim = " + cMunFim + ", UFFim = " + UFFim + ", serie = " + serie + ", verProc = " + verProc + ", nBP = " + nBP + ", UFIni = " + UFIni + ", modal = "
				+ modal + "]";
	}
   
}
