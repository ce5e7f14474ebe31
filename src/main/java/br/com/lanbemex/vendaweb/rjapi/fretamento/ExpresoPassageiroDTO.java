/*
 * Carries one passenger entry tied to an expreso request: the request ID, an identification type
 * ID, an identification number, name and surname text, and nationality. The getters and setters
 * store and return values with no checks.
 */
package br.com.lanbemex.vendaweb.rjapi.fretamento;

public class ExpresoPassageiroDTO {
	
	/**
	 * Links this passenger to a request only by its ID; nothing here checks that such a request
	 * exists.
	 */
	private Long solicitudExpresoId;
	private Integer tipoIdentificacionId;
	/**
	 * The spelling numIdentidicacion is shared by the field and its accessors, so renaming them
	 * changes the bean property name.
	 */
	private String numIdentidicacion;
	private String descNombre;
	private String descApellidos;
	private String nacionalidad;
	
	public Long getSolicitudExpresoId() {
		return solicitudExpresoId;
	}
	public void setSolicitudExpresoId(Long solicitudExpresoId) {
		this.solicitudExpresoId = solicitudExpresoId;
	}
	public Integer getTipoIdentificacionId() {
		return tipoIdentificacionId;
	}
	public void setTipoIdentificacionId(Integer tipoIdentificacionId) {
		this.tipoIdentificacionId = tipoIdentificacionId;
	}
	public String getNumIdentidicacion() {
		return numIdentidicacion;
	}
	public void setNumIdentidicacion(String numIdentidicacion) {
		this.numIdentidicacion = numIdentidicacion;
	}
	public String getDescNombre() {
		return descNombre;
	}
	public void setDescNombre(String descNombre) {
		this.descNombre = descNombre;
	}
	public String getDescApellidos() {
		return descApellidos;
	}
	public void setDescApellidos(String descApellidos) {
		this.descApellidos = descApellidos;
	}
	public String getNacionalidad() {
		return nacionalidad;
	}
	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}
	
}
