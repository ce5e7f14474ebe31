/*
 * Holds five date labels and five week-day labels as strings in plain getter and setter pairs; dia
 * and semana with the same number describe the same day.
 */
package br.com.lanbemex.vendaweb.bean;

/**
 * Five days around the searched date (dia3 is the date itself) with their week-day names, for the date strip of the search result.
 */
public class DatasProximasFormatadas {

	/**
	 * The class keeps no link between diaN and semanaN, so a caller that sets one must also set
	 * the matching one.
	 */
	private String dia1;
	private String dia2;
	private String dia3;
	private String dia4;
	private String dia5;
	/**
	 * Week-day names are stored as given, and no locale or format is applied here.
	 */
	private String semana1;
	private String semana2;
	private String semana3;
	private String semana4;
	private String semana5;

	/**
	 * Each getter returns null for any day that has not been set.
	 */
	public String getDia1() {
		return dia1;
	}

	public void setDia1(String dia1) {
		this.dia1 = dia1;
	}

	public String getDia2() {
		return dia2;
	}

	public void setDia2(String dia2) {
		this.dia2 = dia2;
	}

	public String getDia3() {
		return dia3;
	}

	public void setDia3(String dia3) {
		this.dia3 = dia3;
	}

	public String getDia4() {
		return dia4;
	}

	public void setDia4(String dia4) {
		this.dia4 = dia4;
	}

	public String getDia5() {
		return dia5;
	}

	public void setDia5(String dia5) {
		this.dia5 = dia5;
	}

	public String getSemana1() {
		return semana1;
	}

	public void setSemana1(String semana1) {
		this.semana1 = semana1;
	}

	public String getSemana2() {
		return semana2;
	}

	public void setSemana2(String semana2) {
		this.semana2 = semana2;
	}

	public String getSemana3() {
		return semana3;
	}

	public void setSemana3(String semana3) {
		this.semana3 = semana3;
	}

	public String getSemana4() {
		return semana4;
	}

	public void setSemana4(String semana4) {
		this.semana4 = semana4;
	}

	public String getSemana5() {
		return semana5;
	}

	public void setSemana5(String semana5) {
		this.semana5 = semana5;
	}
}
