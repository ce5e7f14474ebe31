/*
 * A subclass of ResumoViagem that adds no fields or behaviour, only a public no-argument
 * constructor.
 */
package br.com.lanbemex.acessoxml.bean;

public class ResumoViagemConexao extends ResumoViagem {

	public ResumoViagemConexao() {
	}

}
