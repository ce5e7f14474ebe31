/*
 * Holds the reply of the confirmaVenda/confirmarVenda call as plain mutable fields, which the API
 * client fills when it deserializes the reply into this class. The setters store values unchanged
 * and do no checks, so a field left out of the reply stays null. The confirmation service reads
 * the ticket, transaction, locator, agency, name, BPe and boarding fee fields. It does not read
 * poltrona, servico, documento or certificado.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda;

import br.com.lanbemex.acessoxml.bean.DaBpe;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;

public class ResponseApiConfirmarVenda {

	private String poltrona;
	private String servico;
	private String transacao;
	private String localizador;
	private String nome;
	private String documento;
	/**
	 * May be null; the service checks it for null before it reads the fee ticket number and fee
	 * type from it.
	 */
	private TaxaEmbarqueW2i taxaEmbarque;
	/**
	 * Kept as text here, but the service parses it with Long.parseLong, so it must hold only
	 * digits within the long range.
	 */
	private String numeroBilhete;
	private String certificado;
	/**
	 * Copied unchanged into the ticket's regular XML field, while bpe goes to its BPe data.
	 */
	private String xmlBPE;
	private DaBpe bpe;
	/**
	 * Together with taxaEmbarque and cupomTaxaEmbarque, a non-null value here makes the service
	 * build the boarding fee print object.
	 */
	private String qrCodeTaxaEmbarque;
	private String numeroSistema;
	private String agencia;
	private String cupomTaxaEmbarque;
	
	public String getPoltrona() {
		return poltrona;
	}
	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public String getTransacao() {
		return transacao;
	}
	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}
	public String getLocalizador() {
		return localizador;
	}
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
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
	public TaxaEmbarqueW2i getTaxaEmbarque() {
		return taxaEmbarque;
	}
	public void setTaxaEmbarque(TaxaEmbarqueW2i taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	public String getNumeroBilhete() {
		return numeroBilhete;
	}
	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}
	public String getCertificado() {
		return certificado;
	}
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}
	public String getXmlBPE() {
		return xmlBPE;
	}
	public void setXmlBPE(String xmlBPE) {
		this.xmlBPE = xmlBPE;
	}
	public DaBpe getBpe() {
		return bpe;
	}
	public void setBpe(DaBpe bpe) {
		this.bpe = bpe;
	}
	public String getNumeroSistema() {
		return numeroSistema;
	}
	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getQrCodeTaxaEmbarque() {
		return qrCodeTaxaEmbarque;
	}
	public void setQrCodeTaxaEmbarque(String qrCodeTaxaEmbarque) {
		this.qrCodeTaxaEmbarque = qrCodeTaxaEmbarque;
	}
	public String getCupomTaxaEmbarque() {
		return cupomTaxaEmbarque;
	}
	public void setCupomTaxaEmbarque(String cupomTaxaEmbarque) {
		this.cupomTaxaEmbarque = cupomTaxaEmbarque;
	}
	
}
