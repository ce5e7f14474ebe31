/*
 * Plain locality bean with id, city and state, all nullable; unlike the app Localidade it has no
 * ordering or lookup.
 */
package br.com.lanbemex.vendaws.bean;

public class Localidade {

	private Integer id;
	private String cidade;
	private String uf;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}
