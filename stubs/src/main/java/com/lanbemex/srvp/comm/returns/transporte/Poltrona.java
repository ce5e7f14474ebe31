/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class Poltrona {
	private String descricao;
	private String status;
	private Boolean habilitado;
	private Integer posicao;

	public String getDescricao() { return descricao; }
	public String getStatus() { return status; }
	public Boolean getHabilitado() { return habilitado; }
	public Integer getPosicao() { return posicao; }
}
