/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import com.lanbemex.srvp.comm.Transacao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfirmacaoVendaReservaPassagem {
	private Transacao transacao;
	private String codigoEmpresa;
	private String numeroPassagemGeradoSRVP;
	private String dataServidor;
	private String horaServidor;
	private String serie = "";
	private String subSerie = "";
	private Double tarifaSemPromocao;
	private Boolean bpe = false;
	private String bpeChave;
	private String bpeProtocolo;
	private String bpeQrCode;
	private Boolean taxaW2i = false;
	private String taxaNumero;
	private String taxaConcessionaria;
	private String taxaTerminal;
	private String taxaTarifaAbreviada;
	private String taxaValor;

	public ConfirmacaoVendaReservaPassagem() {
	}

	/** Resposta do servidor a uma reserva ou venda feita agora. */
	public ConfirmacaoVendaReservaPassagem(Transacao transacao, String codigoEmpresa, String numeroPassagem, Double tarifa) {
		Date agora = new Date();
		this.transacao = transacao;
		this.codigoEmpresa = codigoEmpresa;
		this.numeroPassagemGeradoSRVP = numeroPassagem;
		this.tarifaSemPromocao = tarifa;
		this.dataServidor = new SimpleDateFormat("yyMMdd").format(agora);
		this.horaServidor = new SimpleDateFormat("HHmm").format(agora);
	}

	public Transacao getTransacao() { return transacao; }
	public void setTransacao(Transacao transacao) { this.transacao = transacao; }
	public String getCodigoEmpresa() { return codigoEmpresa; }
	public String getNumeroPassagemGeradoSRVP() { return numeroPassagemGeradoSRVP; }
	public String getDataServidor() { return dataServidor; }
	public String getHoraServidor() { return horaServidor; }
	public String getSerie() { return serie; }
	public String getSubSerie() { return subSerie; }
	public Double getTarifaSemPromocao() { return tarifaSemPromocao; }
	public Boolean getBpe() { return bpe; }
	public String getBpeChave() { return bpeChave; }
	public String getBpeProtocolo() { return bpeProtocolo; }
	public String getBpeQrCode() { return bpeQrCode; }
	public Boolean getTaxaW2i() { return taxaW2i; }
	public String getTaxaNumero() { return taxaNumero; }
	public void setTaxaNumero(String taxaNumero) { this.taxaNumero = taxaNumero; }
	public String getTaxaConcessionaria() { return taxaConcessionaria; }
	public void setTaxaConcessionaria(String taxaConcessionaria) { this.taxaConcessionaria = taxaConcessionaria; }
	public void setTaxaTerminal(String taxaTerminal) { this.taxaTerminal = taxaTerminal; }
	public String getTaxaTarifaAbreviada() { return taxaTarifaAbreviada; }
	public void setTaxaTarifaAbreviada(String taxaTarifaAbreviada) { this.taxaTarifaAbreviada = taxaTarifaAbreviada; }
	public void setTaxaValor(String taxaValor) { this.taxaValor = taxaValor; }
}
