/*
 * Customer name and points balance, both kept as strings; pontos is never parsed here, so callers
 * doing arithmetic must convert it.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete;

/**
 * Loyalty balance of the customer (fidelidade/consultaSaldoPontuacaoCliente).
 */
public class ResponseBodyConsultaPontuacaoCliente {

	private String nomeCliente;
	private String pontos;

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getPontos() {
		return pontos;
	}

	public void setPontos(String pontos) {
		this.pontos = pontos;
	}
}
