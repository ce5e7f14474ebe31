/*
 * Collects one ticket of the purchase history as a set-only bean: passenger, ticket and seat
 * identifiers, price, status and transaction id as strings, plus a trip review, a DaBpe object and
 * a TaxaEmbarqueW2i object. No getters are defined.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.acessoxml.bean.DaBpe;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;

/**
 * One ticket of a trip in the app purchase history.
 */
public class ListaPoltronas {

	private String localizador;
	private String nomePassageiro;
	private String docPassageiro;
	private String numBilhete;
	private String poltrona;
	/**
	 * Price is kept as text, so any number formatting is decided by the caller that sets it.
	 */
	private String preco;
	private String segurow2i;
	private String classe;
	private String certificado;
	private String statusPoltrona;
	private String transacaoId;
	/**
	 * Stays null unless a review is set for this ticket.
	 */
	private PesquisaAvaliacaoViagemApp avaliacaoViagem;
	/**
	 * The field name daBpre differs from its type DaBpe; the setter follows the field name, so
	 * renaming either changes the property name a reflective reader sees.
	 */
	private DaBpe daBpre;
	private TaxaEmbarqueW2i taxaEmbarqueW2i;

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public void setDocPassageiro(String docPassageiro) {
		this.docPassageiro = docPassageiro;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public void setPreco(String preco) {
		this.preco = preco;
	}

	public void setSegurow2i(String segurow2i) {
		this.segurow2i = segurow2i;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}

	public void setStatusPoltrona(String statusPoltrona) {
		this.statusPoltrona = statusPoltrona;
	}

	public void setTransacaoId(String transacaoId) {
		this.transacaoId = transacaoId;
	}

	public void setAvaliacaoViagem(PesquisaAvaliacaoViagemApp avaliacaoViagem) {
		this.avaliacaoViagem = avaliacaoViagem;
	}

	public void setDaBpre(DaBpe daBpre) {
		this.daBpre = daBpre;
	}

	public void setTaxaEmbarqueW2i(TaxaEmbarqueW2i taxaEmbarqueW2i) {
		this.taxaEmbarqueW2i = taxaEmbarqueW2i;
	}
}
