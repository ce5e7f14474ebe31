/*
 * Plain holder of one ticket's data as strings: its number, a pre-printed number, the passenger's
 * name and document, the agency, the bilheteiro and a status. It has only getters and setters, so
 * nothing is checked, trimmed or converted. Every field stays null until its setter is called.
 */
package br.com.lanbemex.acessoxml.bean;

public class Bilhete {

	private String numBilhete;
	private String numBilhetePreImpresso;
	private String nome;
	private String documento;
	private String agencia;
	private String bilheteiro;
	/**
	 * status is stored as free text; no code here limits it to a fixed set of values.
	 */
	private String status;

	public String getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}

	public String getNumBilhetePreImpresso() {
		return numBilhetePreImpresso;
	}

	public void setNumBilhetePreImpresso(String numBilhetePreImpresso) {
		this.numBilhetePreImpresso = numBilhetePreImpresso;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getBilheteiro() {
		return bilheteiro;
	}

	public void setBilheteiro(String bilheteiro) {
		this.bilheteiro = bilheteiro;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
