/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class Empresa {
	private String codigo;
	private String description;
	private String emCNPJ;
	private String emIEST;
	private String emIMUN;
	private String emEND;

	public Empresa() {
	}

	/** codigo, descricao e os demais dados cadastrais, que o stand-in nao guarda. */
	public Empresa(String codigo, String description, String... dados) {
		this.codigo = codigo;
		this.description = description;
	}

	public String getCodigo() { return codigo; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public void setEmCNPJ(String emCNPJ) { this.emCNPJ = emCNPJ; }
	public void setEmIEST(String emIEST) { this.emIEST = emIEST; }
	public void setEmIMUN(String emIMUN) { this.emIMUN = emIMUN; }
	public void setEmEND(String emEND) { this.emEND = emEND; }
}
