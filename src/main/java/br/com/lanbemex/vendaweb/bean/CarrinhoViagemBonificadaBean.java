/*
 * Keeps, per user session, bonus-trip figures: balance and points to expire as text, last record
 * and total points as numbers, and the list of bonus trips, all only stored and returned.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.ViagemBonificada;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * @Descrição: Bean Responsavel por listar viagem bonificada
 * @Classe: CarrinhoViagemBonificadaBean
 */
@Component
@Scope("session")
public class CarrinhoViagemBonificadaBean {

	private String saldoAtual;
	private Double ultimoRegistro;
	private String pontosAExpirar;
	private Double totalPontos;
	private List<ViagemBonificada> lsViagem;

	public String getSaldoAtual() {
		return saldoAtual;
	}

	public void setSaldoAtual(String saldoAtual) {
		this.saldoAtual = saldoAtual;
	}

	public Double getUltimoRegistro() {
		return ultimoRegistro;
	}

	public void setUltimoRegistro(Double ultimoRegistro) {
		this.ultimoRegistro = ultimoRegistro;
	}

	public String getPontosAExpirar() {
		return pontosAExpirar;
	}

	public void setPontosAExpirar(String pontosAExpirar) {
		this.pontosAExpirar = pontosAExpirar;
	}

	public List<ViagemBonificada> getLsViagem() {
		
		// When no list was set, a new empty list is returned on each call but not kept in the
		// field, so items added to it are lost; setLsViagem is the only way to store a list.
		if(lsViagem==null){
			
			return new ArrayList<ViagemBonificada>();
		}
		
		return lsViagem;
	}

	public void setLsViagem(List<ViagemBonificada> lsViagem) {
		
		this.lsViagem = lsViagem;
		
	}

	public Double getTotalPontos() {
		return totalPontos;
	}

	public void setTotalPontos(Double totalPontos) {
		this.totalPontos = totalPontos;
	}
	
}
