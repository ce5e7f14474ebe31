/*
 * Product of the marketplace as read. Only produtoId has a setter, so the other fields keep
 * whatever was populated. precoPontos is a Long wrapper and can be null.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

/**
 * Product of the loyalty marketplace and its price in points.
 */
public class ResponseBodyBuscarProdutosMarketplace {

	private Long produtoId;
	private String nome;
	private String descricao;
	private String urlImagem;
	private Long precoPontos;

	public Long getProdutoId() {
		return produtoId;
	}

	public void setProdutoId(Long produtoId) {
		this.produtoId = produtoId;
	}

	public String getNome() {
		return nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getUrlImagem() {
		return urlImagem;
	}

	public Long getPrecoPontos() {
		return precoPontos;
	}
}
