/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

import javax.xml.datatype.XMLGregorianCalendar;

public class WsTransacaoViagem6 {
	private ArrayOfWsBilheteViagem bilhetes;
	private String canalVenda;
	private String codigoPedido;
	private WsCompradorViagem4 dadosComprador;
	private WsUsuarioViagem dadosUsuario;
	private XMLGregorianCalendar dataCompra;
	private String observacao;
	private ArrayOfWsPagamentoViagem2 pagamentos;

	public ArrayOfWsBilheteViagem getBilhetes() { return bilhetes; }
	public void setBilhetes(ArrayOfWsBilheteViagem bilhetes) { this.bilhetes = bilhetes; }

	public String getCanalVenda() { return canalVenda; }
	public void setCanalVenda(String canalVenda) { this.canalVenda = canalVenda; }

	public String getCodigoPedido() { return codigoPedido; }
	public void setCodigoPedido(String codigoPedido) { this.codigoPedido = codigoPedido; }

	public WsCompradorViagem4 getDadosComprador() { return dadosComprador; }
	public void setDadosComprador(WsCompradorViagem4 dadosComprador) { this.dadosComprador = dadosComprador; }

	public WsUsuarioViagem getDadosUsuario() { return dadosUsuario; }
	public void setDadosUsuario(WsUsuarioViagem dadosUsuario) { this.dadosUsuario = dadosUsuario; }

	public XMLGregorianCalendar getDataCompra() { return dataCompra; }
	public void setDataCompra(XMLGregorianCalendar dataCompra) { this.dataCompra = dataCompra; }

	public String getObservacao() { return observacao; }
	public void setObservacao(String observacao) { this.observacao = observacao; }

	public ArrayOfWsPagamentoViagem2 getPagamentos() { return pagamentos; }
	public void setPagamentos(ArrayOfWsPagamentoViagem2 pagamentos) { this.pagamentos = pagamentos; }
}
