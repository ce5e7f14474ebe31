/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

public class WsPagamentoViagem2 {
	private WsCartaoViagem dadosCartao;
	private WsPessoaViagem dadosMae;
	private MetodoPagamento metodoPagamento;
	private Integer numeroDeParcelas;
	private int valor;

	public WsCartaoViagem getDadosCartao() { return dadosCartao; }
	public void setDadosCartao(WsCartaoViagem dadosCartao) { this.dadosCartao = dadosCartao; }

	public WsPessoaViagem getDadosMae() { return dadosMae; }
	public void setDadosMae(WsPessoaViagem dadosMae) { this.dadosMae = dadosMae; }

	public MetodoPagamento getMetodoPagamento() { return metodoPagamento; }
	public void setMetodoPagamento(MetodoPagamento metodoPagamento) { this.metodoPagamento = metodoPagamento; }

	public Integer getNumeroDeParcelas() { return numeroDeParcelas; }
	public void setNumeroDeParcelas(Integer numeroDeParcelas) { this.numeroDeParcelas = numeroDeParcelas; }

	public int getValor() { return valor; }
	public void setValor(int valor) { this.valor = valor; }
}
