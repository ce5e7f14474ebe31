/*
 * Plain data holder with a no-argument constructor and a getter and setter for each of its five
 * fields; it has no logic of its own, so every value is just what the filler set, or null.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.catalogo;

public class ResponseBuscarTermosEcomercePorEmpresa {
	private Long termosecomerceId;
	private String textoTermo;
	private String tipoTermoId;
	/**
	 * Boxed Boolean, so it can be null when unset, not only true or false.
	 */
	private Boolean activo;
	private String empresaTermo;

	public ResponseBuscarTermosEcomercePorEmpresa() {
	}

	public Long getTermosecomerceId() {
		return termosecomerceId;
	}

	public void setTermosecomerceId(Long termosecomerceId) {
		this.termosecomerceId = termosecomerceId;
	}

	public String getTextoTermo() {
		return textoTermo;
	}

	public void setTextoTermo(String textoTermo) {
		this.textoTermo = textoTermo;
	}

	public String getTipoTermoId() {
		return tipoTermoId;
	}

	public void setTipoTermoId(String tipoTermoId) {
		this.tipoTermoId = tipoTermoId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getEmpresaTermo() {
		return empresaTermo;
	}

	public void setEmpresaTermo(String empresaTermo) {
		this.empresaTermo = empresaTermo;
	}

}
