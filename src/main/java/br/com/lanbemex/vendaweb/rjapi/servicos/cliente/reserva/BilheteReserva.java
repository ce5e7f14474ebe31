/*
 * Carries one reserved ticket as read from the customer reservations endpoint.
 * ListaReservasClienteRjApiService receives a list of these, and RjApiUtils turns that list into
 * Carrinho objects. The class has no behaviour beyond getters and setters. Every field has an
 * object type, so any value that is never set stays null.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.reserva;

import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.vendaweb.rjapi.beans.Parada;

import java.math.BigDecimal;

public class BilheteReserva {

	private String poltrona;
	private String numeroBilhete;
	/**
	 * Travel dates, dataChegada and fechorLiberacion are all kept as raw strings; nothing here
	 * parses them or checks their format.
	 */
	private String dataViagem;
	private String dataChegada;
	/**
	 * This is a nullable Byte rather than a Boolean, and this class does not fix which values mark
	 * a ticket as cancelled.
	 */
	private Byte cancelado;
	private String status;
	/**
	 * Origin and destination reuse the Parada bean from the API beans package.
	 */
	private Parada origem;
	private Parada destino;
	/**
	 * These Boolean and numeric wrappers can be null, so code that unboxes viagemFutura,
	 * empresaId, corridaId or indViajeRedondo must check for null first.
	 */
	private Boolean viagemFutura;
	private String plataforma;
	private Integer empresaId;
	private String numReservacion;
	private String fechorLiberacion;
	/**
	 * BigDecimal keeps the paid amount as an exact decimal value with the scale it was given,
	 * avoiding floating-point rounding.
	 */
	private BigDecimal preciopagado;
	private Long corridaId;
	private Boolean indViajeRedondo;
	/**
	 * The transaction is typed with IdTransacao from the acessoxml bean package, not with a type
	 * from this API package.
	 */
	private IdTransacao transacao;
	private String numOperacion;
	private String localizador;
	
	
	public String getPoltrona() {
		return poltrona;
	}
	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}
	public String getNumeroBilhete() {
		return numeroBilhete;
	}
	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}
	public String getDataViagem() {
		return dataViagem;
	}
	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
	public Byte getCancelado() {
		return cancelado;
	}
	public void setCancelado(Byte cancelado) {
		this.cancelado = cancelado;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Parada getOrigem() {
		return origem;
	}
	public void setOrigem(Parada origem) {
		this.origem = origem;
	}
	public Parada getDestino() {
		return destino;
	}
	public void setDestino(Parada destino) {
		this.destino = destino;
	}
	public Boolean getViagemFutura() {
		return viagemFutura;
	}
	public void setViagemFutura(Boolean viagemFutura) {
		this.viagemFutura = viagemFutura;
	}
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getNumReservacion() {
		return numReservacion;
	}
	public void setNumReservacion(String numReservacion) {
		this.numReservacion = numReservacion;
	}
	public String getFechorLiberacion() {
		return fechorLiberacion;
	}
	public void setFechorLiberacion(String fechorLiberacion) {
		this.fechorLiberacion = fechorLiberacion;
	}
	public BigDecimal getPreciopagado() {
		return preciopagado;
	}
	public void setPreciopagado(BigDecimal preciopagado) {
		this.preciopagado = preciopagado;
	}
	public Long getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Long corridaId) {
		this.corridaId = corridaId;
	}
	public Boolean getIndViajeRedondo() {
		return indViajeRedondo;
	}
	public void setIndViajeRedondo(Boolean indViajeRedondo) {
		this.indViajeRedondo = indViajeRedondo;
	}
	public IdTransacao getTransacao() {
		return transacao;
	}
	public void setTransacao(IdTransacao transacao) {
		this.transacao = transacao;
	}
	public String getDataChegada() {
		return dataChegada;
	}
	public void setDataChegada(String dataChegada) {
		this.dataChegada = dataChegada;
	}
	public String getNumOperacion() {
		return numOperacion;
	}
	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}
	public String getLocalizador() {
		return localizador;
	}
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
	
	
}
