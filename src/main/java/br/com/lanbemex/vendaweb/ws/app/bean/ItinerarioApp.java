/*
 * Response for the app that carries a list of ItinerarioBean entries with an error object.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.vendaweb.bean.ItinerarioBean;

import java.util.List;

public class ItinerarioApp {

	/**
	 * Package-private and null until the setter is called.
	 */
	List<ItinerarioBean> lsItinerario;

	private ErroApp erro = new ErroApp();

	public List<ItinerarioBean> getLsItinerario() {
		return lsItinerario;
	}

	public void setLsItinerario(List<ItinerarioBean> lsItinerario) {
		this.lsItinerario = lsItinerario;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
