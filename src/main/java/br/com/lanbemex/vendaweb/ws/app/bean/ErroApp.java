/*
 * Error-and-alert carrier that the other beans here embed: an error flag with message, a separate
 * alert flag with message, and a session-valid flag. The defaults mean no error, no alert, empty
 * messages and a valid session.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class ErroApp {

	/**
	 * Boolean wrappers, so a setter or constructor can store null here, and unboxing that null
	 * into a primitive would throw NullPointerException.
	 */
	private Boolean ocorreuErro = false;
	private String descricaoErro = "";
	private Boolean ocorreuAlerta = false;
	private String descricaoAlerta = "";
	private Boolean sessionValid = true;
	
	public ErroApp() {}
	
	/**
	 * Sets only the error pair; the alert fields stay false and empty and sessionValid stays true.
	 */
	public ErroApp(
			Boolean ocorreuErro, 
			String descricaoErro) {
		
		this.ocorreuErro = ocorreuErro;
		this.descricaoErro = descricaoErro;
	}
	
	/**
	 * Sets all five fields as given, so nulls passed in replace the defaults.
	 */
	public ErroApp(
				Boolean ocorreuErro, 
				String descricaoErro, 
				Boolean ocorreuAlerta, 
				String descricaoAlerta, 
				Boolean sessionValid
			) {
		
		this.ocorreuErro = ocorreuErro;
		this.descricaoErro = descricaoErro;
		this.ocorreuAlerta = ocorreuAlerta;
		this.descricaoAlerta = descricaoAlerta;
		this.sessionValid = sessionValid;
	}
	
	public Boolean getOcorreuErro() {
		return ocorreuErro;
	}
	public void setOcorreuErro(Boolean ocorreuErro) {
		this.ocorreuErro = ocorreuErro;
	}
	public String getDescricaoErro() {
		return descricaoErro;
	}
	public void setDescricaoErro(String descricaoErro) {
		this.descricaoErro = descricaoErro;
	}
	public Boolean getOcorreuAlerta() {
		return ocorreuAlerta;
	}
	public void setOcorreuAlerta(Boolean ocorreuAlerta) {
		this.ocorreuAlerta = ocorreuAlerta;
	}
	public String getDescricaoAlerta() {
		return descricaoAlerta;
	}
	public void setDescricaoAlerta(String descricaoAlerta) {
		this.descricaoAlerta = descricaoAlerta;
	}
	public Boolean getSessionValid() {
		return sessionValid;
	}
	public void setSessionValid(Boolean sessionValid) {
		this.sessionValid = sessionValid;
	}
}
