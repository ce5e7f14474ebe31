/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm;

/** Passageiro da transacao em curso. */
public class Passageiro {
	String nome;
	String documento;
	String localEmbarque;

	public String getNome() {
		return nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setLocalEmbarque(String localEmbarque) {
		this.localEmbarque = localEmbarque;
	}
}
