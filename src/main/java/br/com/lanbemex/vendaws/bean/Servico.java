/*
 * Describes one trip in a search result: identifiers, class, times, seat counts, price, an
 * optional connection, a service message and a sale flag, each with a getter and setter. It
 * carries a single price where the app Servico holds a breakdown.
 */
package br.com.lanbemex.vendaws.bean;

import br.com.lanbemex.acessoxml.bean.Conexao;
import java.math.BigDecimal;

public class Servico {

	private String servico;
	private String grupo;
	private String empresa;
	private String classe;
	private String saida;
	private String chegada;
	/**
	 * Seat counts are boxed Integers, so null means not reported; a caller computing occupancy
	 * must handle null before unboxing.
	 */
	private Integer poltronasLivres;
	private Integer poltronasTotal;
	private BigDecimal preco;
	private Conexao conexao;
	private String mensagemServico;
	/**
	 * Boolean, so getVende may return null; a test such as if (getVende()) throws
	 * NullPointerException in that case.
	 */
	private Boolean vende;

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getGrupo() {
		return grupo;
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

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getSaida() {
		return saida;
	}

	public void setSaida(String saida) {
		this.saida = saida;
	}

	public String getChegada() {
		return chegada;
	}

	public void setChegada(String chegada) {
		this.chegada = chegada;
	}

	public Integer getPoltronasLivres() {
		return poltronasLivres;
	}

	public void setPoltronasLivres(Integer poltronasLivres) {
		this.poltronasLivres = poltronasLivres;
	}

	public Integer getPoltronasTotal() {
		return poltronasTotal;
	}

	public void setPoltronasTotal(Integer poltronasTotal) {
		this.poltronasTotal = poltronasTotal;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public Conexao getConexao() {
		return conexao;
	}

	public void setConexao(Conexao conexao) {
		this.conexao = conexao;
	}

	public String getMensagemServico() {
		return mensagemServico;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	public Boolean getVende() {
		return vende;
	}

	public void setVende(Boolean vende) {
		this.vende = vende;
	}
}
