/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import java.math.BigDecimal;

public class ConfirmacaoDevolucaoPassagem {
	private String codigoTipoVenda;
	private String empresa;
	private String numeroPassagem;
	private String horaViagem;
	private String prefixoLinha = "";
	private BigDecimal percentualDescontoValor = BigDecimal.ZERO;
	private Boolean possuiSeguroOpcional = false;
	private Double preco;
	private Double valorTaxa = 0d;
	private Double valorPedagio = 0d;
	private Double valorSeguro = 0d;
	private Double valorSeguroOpcional = 0d;
	private Double valorOutros = 0d;

	public ConfirmacaoDevolucaoPassagem(String codigoTipoVenda, String empresa, String numeroPassagem, String horaViagem, Double preco) {
		this.codigoTipoVenda = codigoTipoVenda;
		this.empresa = empresa;
		this.numeroPassagem = numeroPassagem;
		this.horaViagem = horaViagem;
		this.preco = preco;
	}

	/** Com as parcelas do valor da passagem alem da tarifa. */
	public ConfirmacaoDevolucaoPassagem(String codigoTipoVenda, String empresa, String numeroPassagem, String horaViagem, Double preco,
			Double valorTaxa, Double valorPedagio, Double valorSeguro) {
		this(codigoTipoVenda, empresa, numeroPassagem, horaViagem, preco);
		this.valorTaxa = valorTaxa;
		this.valorPedagio = valorPedagio;
		this.valorSeguro = valorSeguro;
	}

	public String getCodigoTipoVenda() { return codigoTipoVenda; }
	public String getEmpresa() { return empresa; }
	public String getNumeroPassagem() { return numeroPassagem; }
	public String getHoraViagem() { return horaViagem; }
	public String getPrefixoLinha() { return prefixoLinha; }
	public BigDecimal getPercentualDescontoValor() { return percentualDescontoValor; }
	public Boolean getPossuiSeguroOpcional() { return possuiSeguroOpcional; }
	public Double getPreco() { return preco; }
	public Double getValorTaxa() { return valorTaxa; }
	public Double getValorPedagio() { return valorPedagio; }
	public Double getValorSeguro() { return valorSeguro; }
	public Double getValorSeguroOpcional() { return valorSeguroOpcional; }
	public Double getValorOutros() { return valorOutros; }
}
