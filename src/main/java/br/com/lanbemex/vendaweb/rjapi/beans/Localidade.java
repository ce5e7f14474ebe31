package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Place (city) of the localidade services: id, city name and state.
 */
public class Localidade {

	private Long id;
	private String cidade;
	private String uf;

	public Localidade() {
	}

	public Localidade(Parada parada) {
		this.id = parada.getParadaId() == null ? null : parada.getParadaId().longValue();
		this.cidade = parada.getDescParada();
		this.uf = parada.getCveEstado();
	}

	public Long getId() {
		return id;
	}

	public String getCidade() {
		return cidade;
	}

	public String getUf() {
		return uf;
	}
}
