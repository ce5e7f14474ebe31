/*
 * Response for the app that carries a list of Localidade entries with an error object; both fields
 * stay null until set.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.List;

public class ListaLocalidade {

	private ErroApp erro;
	private List<Localidade> lsLocalidade;

	public List<Localidade> getLsLocalidade() {
		return lsLocalidade;
	}

	public void setLsLocalidade(List<Localidade> lsLocalidade) {
		this.lsLocalidade = lsLocalidade;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
