package br.com.lanbemex.vendaweb.desconto.ecobonuz.dao;

/**
 * Resultado da consulta ou do resgate de um voucher Ecobonuz: a mensagem e o valor do voucher
 * (0 ou -1 quando nao ha desconto).
 */
public class EcobonuzResponse {

	private String mensagem;
	private double valor;

	/**
	 * Leaves mensagem null and valor 0.
	 */
	public EcobonuzResponse() {
	}

	/**
	 * valor stays 0 with this constructor.
	 */
	public EcobonuzResponse(String mensagem) {
		this.mensagem = mensagem;
	}

	public EcobonuzResponse(String mensagem, double valor) {
		this.mensagem = mensagem;
		this.valor = valor;
	}

	public String getMensagem() {
		return mensagem;
	}

	public double getValor() {
		return valor;
	}

	@Override
	public String toString() {
		return "EcobonuzResponse [mensagem=" + mensagem + ", valor=" + valor + "]";
	}
}
