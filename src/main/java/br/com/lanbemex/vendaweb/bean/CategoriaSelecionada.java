package br.com.lanbemex.vendaweb.bean;

/**
 * Passenger category chosen on the search form (read from its JSON) and how many seats of it.
 */
public class CategoriaSelecionada {

	/**
	 * Boxed Integer, so an unset category or quantity is null, not 0, and unboxing it throws.
	 */
	private Integer categoria;
	private Integer quantidade;

	public Integer getCategoria() {
		return categoria;
	}

	public void setCategoria(Integer categoria) {
		this.categoria = categoria;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}
}
