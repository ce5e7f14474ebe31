/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class Classe {
	private Character codigo;
	private String description;

	public Classe(Character codigo, String description) {
		this.codigo = codigo;
		this.description = description;
	}

	public Character getCodigo() { return codigo; }
	public String getDescription() { return description; }
}
