/*
 * Holds one sold-ticket row with every column kept as text, including the sale date and the seguro
 * value. The class has setters but no getters, so Java callers can fill a row but cannot read it
 * back through this class.
 */
package br.com.lanbemex.j3driver.as400.util;

/**
 * Linha da tabela BOLTO do AS400: um bilhete vendido.
 */
public class Bolto {

	private String origem;
	private String destino;
	private String bilhete;
	private String documento;
	private String nome;
	private String poltrona;
	private String servico;
	private String dataVenda;
	private String seguro;

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}
}
