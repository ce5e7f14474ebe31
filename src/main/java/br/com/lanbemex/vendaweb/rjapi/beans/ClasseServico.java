package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Service class (convencional, executivo, leito...) of the catalogo/consultarClassesServicos list.
 */
public class ClasseServico {

	/**
	 * Both fields stay null unless filled by reflection, since no setter or constructor sets them.
	 */
	private Integer classeservicioId;
	private String descclasseservicio;

	public Integer getClasseservicioId() {
		return classeservicioId;
	}

	public String getDescclasseservicio() {
		return descclasseservicio;
	}
}
