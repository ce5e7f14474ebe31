package br.com.lanbemex.fidelidade.rjintegra;

/** Parada (localidade) do programa de fidelidade no RJIntegra. */
public class Parada {

	private Long id;
	private String descricao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
