/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class Localidade {
	private Integer codigo;
	private String description;

	public Integer getCodigo() { return codigo; }
	public void setCodigo(Integer codigo) { this.codigo = codigo; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
