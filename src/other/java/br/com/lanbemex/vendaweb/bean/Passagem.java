/*
 * Holds one record as a plain mutable bean: a ViagemSelecionada and a Passageiro reference, text
 * identifiers, and BigDecimal amounts, some kept as separate Seguro and SemSeguro variants. No
 * method derives one amount from another. Whoever fills the bean must keep preco, precoSemSeguro
 * and the two impostosTaxas fields consistent with each other.
 */
package br.com.lanbemex.vendaweb.bean;

import java.math.BigDecimal;

public class Passagem {
	
	private ViagemSelecionada viagem;
	private Passageiro passageiro;
	private String idTransacao;
	private String bilhete;
	private String localizador;
	private String desconto;
	/**
	 * Unset amounts read as null, unlike desconto, so arithmetic on them needs a null check first.
	 */
	private BigDecimal preco;
	private BigDecimal precoSemSeguro;
	private BigDecimal tarifa;
	private BigDecimal quantidadePontos;
	private BigDecimal impostosTaxasSemSeguro;
	private BigDecimal impostosTaxasComSeguro;
	
	
	public BigDecimal getImpostosTaxasComSeguro() {
		return impostosTaxasComSeguro;
	}
	public void setImpostosTaxasComSeguro(BigDecimal impostosTaxasComSeguro) {
		this.impostosTaxasComSeguro = impostosTaxasComSeguro;
	}
	public BigDecimal getImpostosTaxasSemSeguro() {
		return impostosTaxasSemSeguro;
	}
	public void setImpostosTaxasSemSeguro(BigDecimal impostosTaxasSemSeguro) {
		this.impostosTaxasSemSeguro = impostosTaxasSemSeguro;
	}
	public ViagemSelecionada getViagem() {
		return viagem;
	}
	public void setViagem(ViagemSelecionada viagem) {
		this.viagem = viagem;
	}
	public Passageiro getPassageiro() {
		return passageiro;
	}
	public void setPassageiro(Passageiro passageiro) {
		this.passageiro = passageiro;
	}
	public String getIdTransacao() {
		return idTransacao;
	}
	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}
	public BigDecimal getPreco() {
		return preco;
	}
	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}
	public BigDecimal getPrecoSemSeguro() {
		return precoSemSeguro;
	}
	public void setPrecoSemSeguro(BigDecimal precoSemSeguro) {
		this.precoSemSeguro = precoSemSeguro;
	}
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getLocalizador() {
		return localizador;
	}
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
	/**
	 * Null becomes an empty string, so the value can be printed or concatenated directly. A value
	 * never set and one set to an empty string read the same.
	 */
	public String getDesconto() {
		if(desconto == null) return "";
		return desconto;
	}
	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public BigDecimal getQuantidadePontos() {
		return quantidadePontos;
	}
	public void setQuantidadePontos(BigDecimal quantidadePontos) {
		this.quantidadePontos = quantidadePontos;
	}
	
	
}
