/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServicoDetalhado {
	private Integer buscaDestino;
	private Date buscaOrigemData;
	private Date buscaDestinoData;
	private String buscaOrigemHora;
	private String buscaDestinoHora;
	private Integer diasAcrescentarSaida = 0;
	private String codigoEmpresaServico;
	private String nomeEmpresa;
	private String codigoLinha = "";
	private String descricaoLinha = "";
	private String descricaoClasse = "";
	private String orgaoConcedente = "";
	private String tipoCarro;
	private BigDecimal valorTarifa = BigDecimal.ZERO;
	private BigDecimal valorTaxa = BigDecimal.ZERO;
	private BigDecimal valorPedagio = BigDecimal.ZERO;
	private BigDecimal valorSeguro = BigDecimal.ZERO;
	private BigDecimal valorSeguroOpcional = BigDecimal.ZERO;
	private BigDecimal valorOutros = BigDecimal.ZERO;
	private List<Poltrona> fila1 = new ArrayList<Poltrona>();
	private List<Poltrona> fila2 = new ArrayList<Poltrona>();
	private List<Poltrona> corredor = new ArrayList<Poltrona>();
	private List<Poltrona> fila3 = new ArrayList<Poltrona>();
	private List<Poltrona> fila4 = new ArrayList<Poltrona>();

	/** O servico pedido (sem datas: o preco de uma passagem em aberto): horarios, empresa, linha, classe e tarifas; o mapa de poltronas vai nas filas. */
	public ServicoDetalhado(Integer destino, Date saida, Date chegada, int dias, String codigoEmpresa, String nomeEmpresa,
			String codigoLinha, String descricaoLinha, String descricaoClasse, BigDecimal tarifa, BigDecimal taxa,
			BigDecimal pedagio, BigDecimal seguro) {
		buscaDestino = destino;
		buscaOrigemData = saida;
		buscaDestinoData = chegada;
		buscaOrigemHora = saida == null ? null : new SimpleDateFormat("HH:mm").format(saida);
		buscaDestinoHora = chegada == null ? null : new SimpleDateFormat("HH:mm").format(chegada);
		diasAcrescentarSaida = dias;
		codigoEmpresaServico = codigoEmpresa;
		this.nomeEmpresa = nomeEmpresa;
		this.codigoLinha = codigoLinha;
		this.descricaoLinha = descricaoLinha;
		this.descricaoClasse = descricaoClasse;
		valorTarifa = tarifa;
		valorTaxa = taxa;
		valorPedagio = pedagio;
		valorSeguro = seguro;
	}

	public Integer getBuscaDestino() { return buscaDestino; }
	public Date getBuscaOrigemData() { return buscaOrigemData; }
	public Date getBuscaDestinoData() { return buscaDestinoData; }
	public String getBuscaOrigemHora() { return buscaOrigemHora; }
	public String getBuscaDestinoHora() { return buscaDestinoHora; }
	public Integer getDiasAcrescentarSaida() { return diasAcrescentarSaida; }
	public String getCodigoEmpresaServico() { return codigoEmpresaServico; }
	public String getNomeEmpresa() { return nomeEmpresa; }
	public String getCodigoLinha() { return codigoLinha; }
	public String getDescricaoLinha() { return descricaoLinha; }
	public String getDescricaoClasse() { return descricaoClasse; }
	public String getOrgaoConcedente() { return orgaoConcedente; }
	public String getTipoCarro() { return tipoCarro; }
	public BigDecimal getValorTarifa() { return valorTarifa; }
	public void setValorTarifa(BigDecimal valorTarifa) { this.valorTarifa = valorTarifa; }
	public BigDecimal getValorTaxa() { return valorTaxa; }
	public BigDecimal getValorPedagio() { return valorPedagio; }
	public BigDecimal getValorSeguro() { return valorSeguro; }
	public BigDecimal getValorSeguroOpcional() { return valorSeguroOpcional; }
	public BigDecimal getValorOutros() { return valorOutros; }
	public List<Poltrona> getFila1() { return fila1; }
	public List<Poltrona> getFila2() { return fila2; }
	public List<Poltrona> getCorredor() { return corredor; }
	public List<Poltrona> getFila3() { return fila3; }
	public List<Poltrona> getFila4() { return fila4; }
}
