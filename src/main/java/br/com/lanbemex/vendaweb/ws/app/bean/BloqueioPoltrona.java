/*
 * Carries one seat hold's data, service, grupo, seat, duration and transaction id as strings, plus
 * a ComposicaoPreco price breakdown and an error object. Unlike several sibling beans, erro starts
 * null here, so a fresh instance's getErro returns null and readers must check it before use.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class BloqueioPoltrona {

	private String data;
	private String servico;
	private String grupo;
	private String assento;
	/**
	 * Kept as text; no unit or format is enforced here.
	 */
	private String duracao;
	private String idTransacao;
	/**
	 * Left null until setPreco is called, so getPreco on a fresh instance returns null.
	 */
	private ComposicaoPreco preco;
	private String idCancelamentoConexao;
	
	private ErroApp erro;
	
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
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
	public String getAssento() {
		return assento;
	}
	public void setAssento(String assento) {
		this.assento = assento;
	}
	public String getDuracao() {
		return duracao;
	}
	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}
	public String getIdTransacao() {
		return idTransacao;
	}
	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}
	public ComposicaoPreco getPreco() {
		return preco;
	}
	public void setPreco(ComposicaoPreco preco) {
		this.preco = preco;
	}
	public String getIdCancelamentoConexao() {
		return idCancelamentoConexao;
	}
	public void setIdCancelamentoConexao(String idCancelamentoConexao) {
		this.idCancelamentoConexao = idCancelamentoConexao;
	}
	public ErroApp getErro() {
		return erro;
	}
	public void setErro(ErroApp erro) {
		this.erro = erro;
	}	
}
