/*
 * Holds the single qrCodBPe string that BPeSRVP binds from its infBPeSupl element.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

public class InfBPeSupl {
	
	private String qrCodBPe;

    public String getQrCodBPe() {
    	return this.qrCodBPe;
    }

    public void setQrCodBPe(String qrCodBPe) {
    	this.qrCodBPe=qrCodBPe;
    }

    @Override
    public String toString() {
        return "ClassPojo [qrCodBPe = " + qrCodBPe +"]";
    }

}
