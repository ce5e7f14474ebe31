/*
 * Describes one trip in an app search result: identifiers, times, origin and destination
 * localities, seat counts, a price breakdown in BigDecimal, an optional connection and three
 * Boolean flags. All fields are nullable and set one by one; only servico and empresa can be read
 * back through getters.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.acessoxml.bean.Conexao;
import java.math.BigDecimal;

/**
 * Trip found for the app search.
 */
public class Servico {

	private String servico;
	private String grupo;
	private String empresa;
	private String classe;
	private String saida;
	private String chegada;
	private Localidade origem;
	private Localidade destino;
	/**
	 * Seat counts are boxed, so an unknown count stays null rather than zero; no relation between
	 * the two counts is enforced here.
	 */
	private Integer poltronasLivres;
	private Integer poltronasTotal;
	/**
	 * preco and the parts tarifa, vlrTaxaEmbarque, vlrPedagio, vlrOutros and vlrSeguro are stored
	 * separately; this class never sums them, so preco is whatever the caller computed.
	 */
	private BigDecimal preco;
	private BigDecimal tarifa;
	private BigDecimal vlrTaxaEmbarque;
	private BigDecimal vlrPedagio;
	private BigDecimal vlrOutros;
	private BigDecimal vlrSeguro;
	/**
	 * Conexao comes from the XML access layer and is held by reference.
	 */
	private Conexao conexao;
	private String mensagemServico;
	/**
	 * Boolean rather than boolean, so each of the three flags has three states; readers must tell
	 * null apart from false.
	 */
	private Boolean vende;
	private Boolean servicoMyRota;
	private Boolean servicoSomenteConsulta;

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public void setSaida(String saida) {
		this.saida = saida;
	}

	public void setChegada(String chegada) {
		this.chegada = chegada;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public void setPoltronasLivres(Integer poltronasLivres) {
		this.poltronasLivres = poltronasLivres;
	}

	public void setPoltronasTotal(Integer poltronasTotal) {
		this.poltronasTotal = poltronasTotal;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public void setVlrTaxaEmbarque(BigDecimal vlrTaxaEmbarque) {
		this.vlrTaxaEmbarque = vlrTaxaEmbarque;
	}

	public void setVlrPedagio(BigDecimal vlrPedagio) {
		this.vlrPedagio = vlrPedagio;
	}

	public void setVlrOutros(BigDecimal vlrOutros) {
		this.vlrOutros = vlrOutros;
	}

	public void setVlrSeguro(BigDecimal vlrSeguro) {
		this.vlrSeguro = vlrSeguro;
	}

	public void setConexao(Conexao conexao) {
		this.conexao = conexao;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	public void setVende(Boolean vende) {
		this.vende = vende;
	}

	public void setServicoMyRota(Boolean servicoMyRota) {
		this.servicoMyRota = servicoMyRota;
	}

	public void setServicoSomenteConsulta(Boolean servicoSomenteConsulta) {
		this.servicoSomenteConsulta = servicoSomenteConsulta;
	}
}
