/*
 * Groups several BloqueioPoltrona entries under one error object; the list starts empty rather
 * than null, though setLsBloqueioPoltrona can still replace it with null, while erro starts null.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;
import java.util.List;

public class BloqueioPoltronaConexao {
	
	private List<BloqueioPoltrona> lsBloqueioPoltrona = new ArrayList<BloqueioPoltrona>();
	
	private ErroApp erro;

	public List<BloqueioPoltrona> getLsBloqueioPoltrona() {
		return lsBloqueioPoltrona;
	}

	public void setLsBloqueioPoltrona(List<BloqueioPoltrona> lsBloqueioPoltrona) {
		this.lsBloqueioPoltrona = lsBloqueioPoltrona;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	
}
