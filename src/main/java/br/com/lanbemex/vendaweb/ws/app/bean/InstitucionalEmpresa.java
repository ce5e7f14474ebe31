/*
 * Response for the app that carries a list of ConteudoInstitucionalEmpresa entries with an error
 * object.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;
import java.util.List;

public class InstitucionalEmpresa {
	/**
	 * Both fields start non-null, so a new instance already has an empty list to add to and an
	 * error object.
	 */
	private List<ConteudoInstitucionalEmpresa> lsConteudoInstitucionalEmpresa = new ArrayList<>();
	private ErroApp erro = new ErroApp();
	
	public List<ConteudoInstitucionalEmpresa> getLsConteudoInstitucionalEmpresa() {
		return lsConteudoInstitucionalEmpresa;
	}
	public void setLsConteudoInstitucionalEmpresa(List<ConteudoInstitucionalEmpresa> lsConteudoInstitucionalEmpresa) {
		this.lsConteudoInstitucionalEmpresa = lsConteudoInstitucionalEmpresa;
	}
	public ErroApp getErro() {
		return erro;
	}
	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
}
