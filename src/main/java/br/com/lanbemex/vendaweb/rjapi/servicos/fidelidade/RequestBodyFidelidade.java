/*
 * Pairs an empresa string with a numFidelidade string, both set in the constructor and exposed
 * through getters and setters; neither is checked, so either may be null.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

public class RequestBodyFidelidade {
	private String empresa;
	private String numFidelidade;

	public RequestBodyFidelidade(String empresa, String numFidelidade) {
		this.empresa = empresa;
		this.numFidelidade = numFidelidade;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}

}
