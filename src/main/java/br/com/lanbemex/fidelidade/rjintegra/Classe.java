package br.com.lanbemex.fidelidade.rjintegra;

/** Classe de serviço de um trecho de resgate. */
public class Classe {

	/**
	 * No setter exists, so id and descricao stay null unless something fills them by reflection.
	 */
	private Long id;
	private String descricao;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
