package br.com.lanbemex.fidelidade.rjintegra;

/** Parada (localidade) do programa de fidelidade no RJIntegra. */
public class Parada {

	/**
	 * Unlike Classe, which uses Long, this id is an Integer and holds values only up to
	 * 2147483647.
	 */
	private Integer id;
	private String descricao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
