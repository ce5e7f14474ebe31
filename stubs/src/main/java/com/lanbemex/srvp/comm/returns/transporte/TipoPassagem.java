/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class TipoPassagem {
	private String codigo;
	private String descricao;

	public String getCodigo() { return codigo; }
	public String getDescricao() { return descricao; }
}
