/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import java.math.BigDecimal;

public class ClienteDetalhado {
	private String nome;
	private String numDoc;
	private String tipoDoc;
	private BigDecimal dtoDouble;

	public ClienteDetalhado(String nome, String numDoc, String tipoDoc, BigDecimal dtoDouble) {
		this.nome = nome;
		this.numDoc = numDoc;
		this.tipoDoc = tipoDoc;
		this.dtoDouble = dtoDouble;
	}

	public String getNome() { return nome; }
	public String getNumDoc() { return numDoc; }
	public String getTipoDoc() { return tipoDoc; }
	public BigDecimal getDtoDouble() { return dtoDouble; }
}
