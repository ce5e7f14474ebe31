/* Stand-in for the transport types of the fiscal-printer server (central de emissao), a device that can't be had: the reply to a coupon: processoId names the print job polled on "retorno". */
package br.com.lanbemex.centralemissao.transporte;

public class RequisicaoRetorno {
	private String processoId;

}
