/*
 * Session-scoped holder recording which Operador is acting in the current session and whether that
 * operator is logged in, read and written by other components through plain accessors.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.vendaweb.entidades.Operador;

@Component
@SessionScoped
public class OperadorCarrinhoDeCompras {

	private Operador operador;
	/**
	 * Starts as false rather than null, so reading it before any login is safe to unbox; passing
	 * null to the setter brings back the null case.
	 */
	private Boolean operadorLogado = false;

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Boolean getOperadorLogado() {
		return operadorLogado;
	}

	public void setOperadorLogado(Boolean operadorLogado) {
		this.operadorLogado = operadorLogado;
	}
}
