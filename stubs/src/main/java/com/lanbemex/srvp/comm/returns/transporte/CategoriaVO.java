/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import java.math.BigDecimal;

public class CategoriaVO {
	private Character codigo;
	private String description;
	private BigDecimal desconto;
	private String descontoTAX;
	private String descontoSEG;
	private String descontoPEA;
	private String descontoOTR;
	private String descontoTAR;
	private String sequencia;
	private String descricao2;
	private String descricao3;
	private int quantidadeMinima;
	private int quantidadeMinimaDto;
	private String tipoDesconto;
	private String resolucaoIdoso;

	public Character getCodigo() { return codigo; }
	public String getDescription() { return description; }
	public BigDecimal getDesconto() { return desconto; }
	public String getDescontoTAX() { return descontoTAX; }
	public String getDescontoSEG() { return descontoSEG; }
	public String getDescontoPEA() { return descontoPEA; }
	public String getDescontoOTR() { return descontoOTR; }
	public String getDescontoTAR() { return descontoTAR; }
	public String getSequencia() { return sequencia; }
	public String getDescricao2() { return descricao2; }
	public String getDescricao3() { return descricao3; }
	public int getQuantidadeMinima() { return quantidadeMinima; }
	public int getQuantidadeMinimaDto() { return quantidadeMinimaDto; }
	public String getTipoDesconto() { return tipoDesconto; }
	public String getResolucaoIdoso() { return resolucaoIdoso; }
}
