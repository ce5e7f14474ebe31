// Stand-in (no network) for the Rodosoft payment client library: payment request
package br.com.lanbemex.rodosoft;

public class PagamentoRodoSoft {
	private String conta;
	private String contaChave;
	private String projeto;
	private String projetoChave;
	private String meioPagamento;
	private String formaPagamento;
	private String valorTotal;
	private String codigoSeguranca;
	private String nome;
	private String email;
	private String telefone;
	private String ip;
	private String numeroPedido;
	private String qtdeItens;

	public void setConta(String conta) { this.conta = conta; }
	public void setContaChave(String contaChave) { this.contaChave = contaChave; }
	public void setProjeto(String projeto) { this.projeto = projeto; }
	public void setProjetoChave(String projetoChave) { this.projetoChave = projetoChave; }
	public void setMeioPagamento(String meioPagamento) { this.meioPagamento = meioPagamento; }
	public void setFormaPagamento(String formaPagamento) { this.formaPagamento = formaPagamento; }
	public String getValorTotal() { return valorTotal; }
	public void setValorTotal(String valorTotal) { this.valorTotal = valorTotal; }
	public String getCodigoSeguranca() { return codigoSeguranca; }
	public void setCodigoSeguranca(String codigoSeguranca) { this.codigoSeguranca = codigoSeguranca; }
	public void setNome(String nome) { this.nome = nome; }
	public void setEmail(String email) { this.email = email; }
	public void setTelefone(String telefone) { this.telefone = telefone; }
	public void setIp(String ip) { this.ip = ip; }
	public String getNumeroPedido() { return numeroPedido; }
	public void setNumeroPedido(String numeroPedido) { this.numeroPedido = numeroPedido; }
	public void setQtdeItens(String qtdeItens) { this.qtdeItens = qtdeItens; }
}
