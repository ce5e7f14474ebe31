package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.vendaweb.entidades.Parametros;

/**
 * Agency, user and password the app sells with, taken from the values of their parameters; a
 * missing parameter leaves its value null.
 */
public class AgenciaUsuarioSenhaVenda {

	private String agencia;
	private String usuario;
	private String senha;

	public AgenciaUsuarioSenhaVenda() {
	}

	/**
	 * Each parameter is checked on its own, so a null one yields a null value while the other two
	 * are still read.
	 */
	public AgenciaUsuarioSenhaVenda(Parametros agencia, Parametros usuario, Parametros senha) {
		this.agencia = agencia == null ? null : agencia.getValor();
		this.usuario = usuario == null ? null : usuario.getValor();
		this.senha = senha == null ? null : senha.getValor();
	}

	public String getAgencia() {
		return agencia;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getSenha() {
		return senha;
	}
}
