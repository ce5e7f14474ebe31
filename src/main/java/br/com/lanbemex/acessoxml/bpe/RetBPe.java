package br.com.lanbemex.acessoxml.bpe;

/**
 * Return of the BPe authorisation (retBPe): status and the protocol of the accepted ticket.
 */
public class RetBPe {

	/**
	 * Status and reason are kept as the text received. Nothing here parses or checks them.
	 */
	private String cStat;
	private String xMotivo;
	private InfProt infProt;

	public String getCStat() {
		return cStat;
	}

	public void setCStat(String cStat) {
		this.cStat = cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public void setXMotivo(String xMotivo) {
		this.xMotivo = xMotivo;
	}

	public InfProt getInfProt() {
		return infProt;
	}

	public void setInfProt(InfProt infProt) {
		this.infProt = infProt;
	}
}
