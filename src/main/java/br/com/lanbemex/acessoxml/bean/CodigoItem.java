/*
 * One entry of a CodigoEmpresa list: an id, a sigla and a company name, all strings stored without
 * checks.
 */
package br.com.lanbemex.acessoxml.bean;

public class CodigoItem {

	private String id;
	private String sigla;
	private String nomEmpresa;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getNomEmpresa() {
		return nomEmpresa;
	}

	public void setNomEmpresa(String nomEmpresa) {
		this.nomEmpresa = nomEmpresa;
	}
}
