/*
 * VRaptor keeps one instance of this component per HTTP session and injects it where requested, so
 * values set in one request stay visible in later requests of that session. It holds a FlexBus
 * confirmation's operation date, client, selected trip, and the reservations and carts involved.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.rjapi.beans.Reserva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Component
@SessionScoped
public class ConfirmacaoFlexBus {

	private Date dataOperacao;
	private Cliente cliente;
	/**
	 * Both lists start empty, so the getters return a non-null list unless a setter stores null;
	 * getters hand out the live list, so adding to it changes the session state directly.
	 */
	private List<Reserva> lsReservaFlex = new ArrayList<Reserva>();
	private List<Carrinho> lsCarrinhosFlexbus = new ArrayList<Carrinho>();
	private ViagemSelecionada viagemSelecionada;

	public List<Reserva> getLsReservaFlex() {
		return lsReservaFlex;
	}

	public void setLsReservaFlex(List<Reserva> lsReservaFlex) {
		this.lsReservaFlex = lsReservaFlex;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Date getDataOperacao() {
		return dataOperacao;
	}

	public void setDataOperacao(Date dataOperacao) {
		this.dataOperacao = dataOperacao;
	}

	public List<Carrinho> getLsCarrinhosFlexbus() {
		return lsCarrinhosFlexbus;
	}

	public void setLsCarrinhosFlexbus(List<Carrinho> lsCarrinhosFlexbus) {
		this.lsCarrinhosFlexbus = lsCarrinhosFlexbus;
	}

	public ViagemSelecionada getViagemSelecionada() {
		return viagemSelecionada;
	}

	public void setViagemSelecionada(ViagemSelecionada viagemSelecionada) {
		this.viagemSelecionada = viagemSelecionada;
	}

}
