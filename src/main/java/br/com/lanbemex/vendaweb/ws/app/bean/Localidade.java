package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.List;

/**
 * Locality as the app sees it; lists of it sort by city name.
 */
public class Localidade implements Comparable<Localidade> {

	private Integer id;
	private String cidade;
	private String uf;

	public Localidade() {
	}

	public Localidade(Integer id, String cidade) {
		this.id = id;
		this.cidade = cidade;
	}

	/**
	 * True when the list already holds a locality with the same id.
	 */
	public boolean existeLocalidade(Localidade localidade, List<Localidade> lsLocalidade) {
		// Matches by id only. Entries with a null id never match, a null id in localidade matches
		// nothing, and a null list throws NullPointerException.
		for (Localidade l : lsLocalidade) {
			if (l.getId() != null && l.getId().equals(localidade.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int compareTo(Localidade outra) {
		// String.valueOf turns a null city into "null", so it sorts among the n names instead of
		// throwing. The comparison is case-sensitive.
		return String.valueOf(cidade).compareTo(String.valueOf(outra.cidade));
	}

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

	public void setUf(String uf) {
		this.uf = uf;
	}
}
