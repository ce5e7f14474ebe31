package br.com.lanbemex.vendaweb.desconto.ecoonuz.dao;

/**
 * Cliente enviado ao cadastro da Ecobonuz, ou resultado (mensagem e valor) da consulta de um voucher.
 */
public class EcoBonuz {

	private String cpf;
	private String celular;
	private String nome;
	private String mensagem;
	private double valor;

	/**
	 * Registration form: mensagem stays null and valor 0.
	 */
	public EcoBonuz(String cpf, String celular, String nome) {
		this.cpf = cpf;
		this.celular = celular;
		this.nome = nome;
	}

	/**
	 * Voucher result form: cpf, celular and nome stay null. Every non-200 result built by the
	 * service uses valor 0.
	 */
	public EcoBonuz(String mensagem, double valor) {
		this.mensagem = mensagem;
		this.valor = valor;
	}

	public String getCpf() {
		return cpf;
	}

	public String getCelular() {
		return celular;
	}

	public String getNome() {
		return nome;
	}

	public String getMensagem() {
		return mensagem;
	}

	public double getValor() {
		return valor;
	}
}
