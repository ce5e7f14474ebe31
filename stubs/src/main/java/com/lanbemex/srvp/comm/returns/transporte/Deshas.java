/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class Deshas {
	private String codOrigem;
	private String codDestino;

	public String getCodOrigem() { return codOrigem; }
	public void setCodOrigem(String codOrigem) { this.codOrigem = codOrigem; }
	public String getCodDestino() { return codDestino; }
	public void setCodDestino(String codDestino) { this.codDestino = codDestino; }
}
