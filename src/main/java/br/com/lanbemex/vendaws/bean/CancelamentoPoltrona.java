/*
 * Bean pairing a boolean status flag with an Erro; its state changes only through the plain
 * getters and setters below.
 */
package br.com.lanbemex.vendaws.bean;

public class CancelamentoPoltrona {
	
	private boolean status;
	
	private Erro erro;

	

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public Erro getErro() {
		return erro;
	}

	public void setErro(Erro erro) {
		this.erro = erro;
	}

}
