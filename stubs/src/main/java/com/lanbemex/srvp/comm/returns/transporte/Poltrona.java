/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class Poltrona {
	private String descricao;
	private String status;
	private Boolean habilitado;
	private Integer posicao;

	/** Poltrona do mapa: numero, tipo, livre (habilitado) e posicao na fila. */
	public Poltrona(String descricao, String status, Boolean habilitado, Integer posicao) {
		this.descricao = descricao;
		this.status = status;
		this.habilitado = habilitado;
		this.posicao = posicao;
	}

	public String getDescricao() { return descricao; }
	public String getStatus() { return status; }
	public Boolean getHabilitado() { return habilitado; }
	public Integer getPosicao() { return posicao; }
}
