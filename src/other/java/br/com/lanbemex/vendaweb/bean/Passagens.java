/*
 * Session-scoped VRaptor component that gathers one session's passagemIda and passagemVolta ticket
 * lists, three installment lists, a points total, a convenience fee and two tax totals. The
 * container keeps one instance per HTTP session, so values set in one request remain for the
 * following ones. The ticket lists start empty and the BigDecimal totals start at zero, while the
 * installment lists stay null until set. getQtdPassagem is the only derived value and reads both
 * ticket lists.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Component
@SessionScoped
public class Passagens {

	private List<Passagem> passagemIda = new ArrayList<Passagem>();
	private List<Passagem> passagemVolta = new ArrayList<Passagem>();
	private List<Parcelas> lsParcelas;
	private List<Parcelas> lsParcelasSemSeguro;
	private List<Parcelas> lsParcelasComSeguroW2i;
	/**
	 * Starting at zero lets reads before any setter give a usable number, though the setters still
	 * accept null.
	 */
	private BigDecimal totalPontosTransacao  = BigDecimal.ZERO; 
	
	private BigDecimal taxaConveniencia = BigDecimal.ZERO;
	private BigDecimal totalImpostosTaxasSemSeguro = BigDecimal.ZERO;
	private BigDecimal totalImpostosTaxasComSeguro = BigDecimal.ZERO;

	public BigDecimal getTotalImpostosTaxasComSeguro() {
		return totalImpostosTaxasComSeguro;
	}

	public void setTotalImpostosTaxasComSeguro(
			BigDecimal totalImpostosTaxasComSeguro) {
		this.totalImpostosTaxasComSeguro = totalImpostosTaxasComSeguro;
	}

	public BigDecimal getTotalImpostosTaxasSemSeguro() {
		return totalImpostosTaxasSemSeguro;
	}

	public void setTotalImpostosTaxasSemSeguro(
			BigDecimal totalImpostosTaxasSemSeguro) {
		this.totalImpostosTaxasSemSeguro = totalImpostosTaxasSemSeguro;
	}

	public List<Passagem> getPassagemIda() {
		return passagemIda;
	}
	
	public void setPassagemIda(List<Passagem> passagemIda) {
		this.passagemIda = passagemIda;
	}
	
	public List<Passagem> getPassagemVolta() {
		return passagemVolta;
	}
	
	public void setPassagemVolta(List<Passagem> passagemVolta) {
		this.passagemVolta = passagemVolta;
	}

	public List<Parcelas> getLsParcelas() {
		return lsParcelas;
	}

	public void setLsParcelas(List<Parcelas> lsParcelas) {
		this.lsParcelas = lsParcelas;
	}

	public List<Parcelas> getLsParcelasSemSeguro() {
		return lsParcelasSemSeguro;
	}

	public void setLsParcelasSemSeguro(List<Parcelas> lsParcelasSemSeguro) {
		this.lsParcelasSemSeguro = lsParcelasSemSeguro;
	}

	public BigDecimal getTaxaConveniencia() {
		return taxaConveniencia;
	}

	public void setTaxaConveniencia(BigDecimal taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	public List<Parcelas> getLsParcelasComSeguroW2i() {
		return lsParcelasComSeguroW2i;
	}

	public void setLsParcelasComSeguroW2i(List<Parcelas> lsParcelasComSeguroW2i) {
		this.lsParcelasComSeguroW2i = lsParcelasComSeguroW2i;
	}
	
	/**
	 * Adds the sizes of both ticket lists and returns the sum as text; for example two in
	 * passagemIda and one in passagemVolta give "3", and both null or empty give "0".
	 */
	public String getQtdPassagem(){
		int qtd=0;
		
		// The null checks matter because the setters accept null and replace the initial empty
		// lists.
		if(getPassagemIda() != null && !getPassagemIda().isEmpty())
			qtd += getPassagemIda().size();
		if(getPassagemVolta() != null && !getPassagemVolta().isEmpty())
			qtd += getPassagemVolta().size();
		
		return String.valueOf(qtd);
	}

	public BigDecimal getTotalPontosTransacao() {
		return totalPontosTransacao;
	}

	public void setTotalPontosTransacao(BigDecimal totalPontosTransacao) {
		this.totalPontosTransacao = totalPontosTransacao;
	}	
	
}
