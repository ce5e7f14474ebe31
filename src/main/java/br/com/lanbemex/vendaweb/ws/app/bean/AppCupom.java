/*
 * Carries a list of coupons and an error object; the list starts null while the error starts as a
 * default ErroApp with no error flagged.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.List;

public class AppCupom {

	private List<AppListaCupom> lsAppListaCupom;
	
	private ErroApp erro = new ErroApp();

	public List<AppListaCupom> getLsAppListaCupom() {
		return lsAppListaCupom;
	}

	public void setLsAppListaCupom(List<AppListaCupom> lsAppListaCupom) {
		this.lsAppListaCupom = lsAppListaCupom;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	
	
}
