package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

/**
 * One product of a marketplace cart, as the API receives it.
 */
public class ItemCarrinhoMarketplaceDTO {

	private Long produtoId;
	/**
	 * Boxed, so it stays null when setQuantidade is never called.
	 */
	private Integer quantidade;

	public void setProdutoId(Long produtoId) {
		this.produtoId = produtoId;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}
}
