/* Stand-in for the Rede (Komerci) SOAP client, which no registry serves: only the members the shop uses. */
package br.com.rede;

public class GetAuthorized {
	private String ano;
	private String cvc2;
	private String filiacao;
	private String mes;
	private String nrcartao;
	private String numPedido;
	private String parcelas;
	private String portador;
	private String total;
	private String transacao;

	public String getAno() { return ano; }
	public void setAno(String ano) { this.ano = ano; }

	public String getCVC2() { return cvc2; }
	public void setCVC2(String cvc2) { this.cvc2 = cvc2; }

	public String getFiliacao() { return filiacao; }
	public void setFiliacao(String filiacao) { this.filiacao = filiacao; }

	public String getMes() { return mes; }
	public void setMes(String mes) { this.mes = mes; }

	public String getNrcartao() { return nrcartao; }
	public void setNrcartao(String nrcartao) { this.nrcartao = nrcartao; }

	public String getNumPedido() { return numPedido; }
	public void setNumPedido(String numPedido) { this.numPedido = numPedido; }

	public String getParcelas() { return parcelas; }
	public void setParcelas(String parcelas) { this.parcelas = parcelas; }

	public String getPortador() { return portador; }
	public void setPortador(String portador) { this.portador = portador; }

	public String getTotal() { return total; }
	public void setTotal(String total) { this.total = total; }

	public String getTransacao() { return transacao; }
	public void setTransacao(String transacao) { this.transacao = transacao; }
}
