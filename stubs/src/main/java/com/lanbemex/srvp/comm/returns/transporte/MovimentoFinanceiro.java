/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class MovimentoFinanceiro {
	private String codigo;
	private String MCCOAG;
	private String MCTESP;

	public MovimentoFinanceiro() {
	}

	/** codigo do movimento e os demais atributos do cadastro, que o stand-in nao guarda. */
	public MovimentoFinanceiro(String codigo, Object... atributos) {
		this.codigo = codigo;
	}

	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setMCCOAG(String MCCOAG) { this.MCCOAG = MCCOAG; }
	public void setMCTESP(String MCTESP) { this.MCTESP = MCTESP; }
}
