package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Boarding or alighting place of a bus search.
 */
public class LocalEmbarqueDesembarque {

	private Integer id;
	private String descricao;

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
