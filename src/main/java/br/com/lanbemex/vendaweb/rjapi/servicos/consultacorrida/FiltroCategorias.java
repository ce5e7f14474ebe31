package br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida;

/**
 * Passenger category asked for in a trip search, with how many seats of it.
 */
public class FiltroCategorias {

	private Integer categoriaId;
	private Integer quantidade;

	/**
	 * There are no setters, so both values are fixed at construction, and either may be null.
	 */
	public FiltroCategorias(Integer categoriaId, Integer quantidade) {
		this.categoriaId = categoriaId;
		this.quantidade = quantidade;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public Integer getQuantidade() {
		return quantidade;
	}
}
