/*
 * Holds eight independent string values (chBPe, nProt, verAplic, dhRecbto, Id, xMotivo, tpAmb and
 * cStat), each with one getter and one setter, and with no checks, conversion or defaults.
 */
package br.com.lanbemex.acessoxml.bpe;

public class InfProt {
	 private String chBPe;
	 private String nProt;
	 private String verAplic;
	 private String dhRecbto;
	 private String Id;
	 private String xMotivo;
	 private String tpAmb;
	 private String cStat;

	 public String getChBPe ()
	 {
	 return chBPe;
	 }

	 public void setChBPe (String chBPe)
	 {
	 this.chBPe = chBPe;
	 }

	 public String getNProt ()
	 {
	 return nProt;
	 }

	 public void setNProt (String nProt)
	 {
	 this.nProt = nProt;
	 }

	 public String getVerAplic ()
	 {
	 return verAplic;
	 }

	 public void setVerAplic (String verAplic)
	 {
	 this.verAplic = verAplic;
	 }

	 public String getDhRecbto ()
	 {
	 return dhRecbto;
	 }

	 public void setDhRecbto (String dhRecbto)
	 {
	 this.dhRecbto = dhRecbto;
	 }

	 public String getId ()
	 {
	 return Id;
	 }

	 /**
	  * The parameter Id shadows the field of the same name, so this.Id is required for the
	  * assignment to reach the field.
	  */
	 public void setId (String Id)
	 {
	 this.Id = Id;
	 }

	 public String getXMotivo ()
	 {
	 return xMotivo;
	 }

	 public void setXMotivo (String xMotivo)
	 {
	 this.xMotivo = xMotivo;
	 }

	 public String getTpAmb ()
	 {
	 return tpAmb;
	 }

	 public void setTpAmb (String tpAmb)
	 {
	 this.tpAmb = tpAmb;
	 }

	 public String getCStat ()
	 {
	 return cStat;
	 }

	 public void setCStat (String cStat)
	 {
	 this.cStat = cStat;
	 }

	 /**
	  * Prints all eight fields under the label ClassPojo rather than the class name, which matters
	  * when searching logs for InfProt.
	  */
	 @Override
	 public String toString()
	 {
	 return "ClassPojo [chBPe = "+chBPe+", nProt = "+nProt+", verAplic = "+verAplic+", dhRecbto = "+dhRecbto+", Id = "+Id+", xMotivo = "+xMotivo+", tpAmb = "+tpAmb+", cStat = "+cStat+"]";
	 }
}
