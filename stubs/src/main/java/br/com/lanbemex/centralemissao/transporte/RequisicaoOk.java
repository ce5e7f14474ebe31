/* Stand-in for the transport types of the fiscal-printer server (central de emissao), a device that can't be had: the reply to a card receipt. */
package br.com.lanbemex.centralemissao.transporte;

public class RequisicaoOk {
	private String retorno;

}
