/*
 * Pairs a catalog product with its quantity in the points cart.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarProdutosMarketplace;

public class ItemCarrinhoMarketplace {

	private ResponseBodyBuscarProdutosMarketplace produtoMarketplace;
	private Integer quantidade;

	public ItemCarrinhoMarketplace(ResponseBodyBuscarProdutosMarketplace produtoMarketplace, Integer quantidade) {
		this.produtoMarketplace = produtoMarketplace;
		this.quantidade = quantidade;
	}

	/**
	 * Adds a signed delta instead of setting the value, and returns the new quantity: 2 with delta
	 * -3 gives -1, which callers treat as removal.
	 */
	public Integer alterarQuantidade(Integer quantidade) {
		return this.quantidade += quantidade;
	}

	public ResponseBodyBuscarProdutosMarketplace getProdutoMarketplace() {
		return produtoMarketplace;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

}
