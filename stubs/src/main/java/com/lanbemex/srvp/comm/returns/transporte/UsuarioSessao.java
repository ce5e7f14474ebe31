/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class UsuarioSessao {
	private String agencia;
	private String grupo;
	private String d2D25;

	public UsuarioSessao() {
	}

	public UsuarioSessao(String agencia, String grupo) {
		this.agencia = agencia;
		this.grupo = grupo;
	}

	public String getAgencia() { return agencia; }
	public String getGrupo() { return grupo; }
	public String getD2D25() { return d2D25; }
}
