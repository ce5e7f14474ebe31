/*
 * Result of a sale confirmation for the app: purchase date, payment id, coupon, the trips sold and
 * an error object. The trip list is created on first read, and existeViagem checks it with the
 * same five-field match that ClienteApp uses.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;
import java.util.List;

public class ConfirmacaoVenda {
	
	private String dataCompra;
	private Long pagamentoId;
	private String cupom;
	private List<ListaViagem> lsViagem;
	/**
	 * Null until set, unlike the ErroApp fields in ClienteApp that start with an instance.
	 */
	private ErroApp erro;

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}

	public List<ListaViagem> getLsViagem() {
		if (lsViagem == null) {
			lsViagem = new ArrayList<>();
		}
		
		return lsViagem;
	}

	public void setLsViagem(List<ListaViagem> lsViagem) {
		this.lsViagem = lsViagem;
	}
	
	/**
	 * Returns true on the first trip whose origin, destination, date, service and payment id all
	 * equal the arguments, which must all be non-null. Returns false for an empty list.
	 */
	public boolean existeViagem(String origem, String destino, String dataViagem, String servico,
			Long pagamentoId) {

		for (ListaViagem ls : this.getLsViagem()) {
			if (origem.equals(ls.getOrigem()) && destino.equals(ls.getDestino()) && dataViagem.equals(ls.getDataViagem()) && servico.equals(ls.getServico()) && pagamentoId.equals(ls.getPagamentoId())) {
				// A match also prints a line to standard output.
				System.out.println("TRUE");
				return true;
			}
		}

		return false;
	}

	public String getDataCompra() {
		return dataCompra;
	}

	public void setDataCompra(String dataCompra) {
		this.dataCompra = dataCompra;
	}

	public Long getPagamentoId() {
		return pagamentoId;
	}

	public void setPagamentoId(Long pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public String getCupom() {
		return cupom;
	}

	public void setCupom(String cupom) {
		this.cupom = cupom;
	}
	
}
