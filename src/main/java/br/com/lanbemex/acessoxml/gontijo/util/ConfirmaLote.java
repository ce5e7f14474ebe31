/*
 * Holds the payment and customer fields used to confirm a batch of passenger tickets, as a plain
 * mutable bean whose accessors read or write their field directly, with no checks or conversions.
 * JAXB reads the fields rather than the accessors. The XML element names therefore follow the
 * field names, and the getters and setters play no part in binding.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Payment and customer data that goes with a batch of passengers. All fields start null except
 * localizador ("1") and redeAutorizadora ("CIELO"), which keep those values unless a setter
 * replaces them. The class has no root element, so it is never marshalled as a document root by
 * itself. JAXB binds the fields, as in the other Gontijo beans; only listaPassageiros carries an
 * explicit element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfirmaLote {

	/**
	 * Under field access each field name here is also its XML element name, so renaming a field
	 * changes the marshalled document.
	 */
	private String pspReference;
	/**
	 * A setter call with null clears this default, and JAXB then leaves the element out, since
	 * null fields are not written unless marked nillable.
	 */
	private String localizador = "1";
	private String redeAutorizadora = "CIELO";
	private String bandeiraCartao;
	private String numAutorizacao;
	private String dataHora;
	private String acquireReference;
	private String numCartao;
	/**
	 * The two counts and the amount are boxed Integer so they can stay null and be left out of the
	 * XML; unboxing a still-null value into an int throws NullPointerException.
	 */
	private Integer numParcelasEmpresa;
	private Integer numParcelasOperadora;
	private Integer valorTotalTransacao;
	private String telefoneCliente;
	private String adyenFundingSource;
	private String tipoPagamento;
	private String nomeCliente;
	private String documentoCliente;
	private String emailCliente;
	

	/**
	 * Serialized under the element name listaPassageiros.
	 */
	@XmlElement(name = "listaPassageiros")
	private List<PassageiroGontijo> listaPassageiros;
	
	public String getTipoPagamento() {	
		return tipoPagamento;
	}
		
	
	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}
	
	
	public String getPspReference() {
		return pspReference;
	}

	public void setPspReference(String pspReference) {
		this.pspReference = pspReference;
	}


	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getRedeAutorizadora() {
		return redeAutorizadora;
	}

	public void setRedeAutorizadora(String redeAutorizadora) {
		this.redeAutorizadora = redeAutorizadora;
	}

	public String getBandeiraCartao() {
		return bandeiraCartao;
	}

	public void setBandeiraCartao(String bandeiraCartao) {
		this.bandeiraCartao = bandeiraCartao;
	}

	public String getNumAutorizacao() {
		return numAutorizacao;
	}

	public void setNumAutorizacao(String numAutorizacao) {
		this.numAutorizacao = numAutorizacao;
	}

	public String getDataHora() {
		return dataHora;
	}

	public void setDataHora(String dataHora) {
		this.dataHora = dataHora;
	}

	public String getAcquireReference() {
		return acquireReference;
	}

	public void setAcquireReference(String acquireReference) {
		this.acquireReference = acquireReference;
	}

	public String getNumCartao() {
		return numCartao;
	}

	public void setNumCartao(String numCartao) {
		this.numCartao = numCartao;
	}

	public Integer getNumParcelasEmpresa() {
		return numParcelasEmpresa;
	}

	public void setNumParcelasEmpresa(Integer numParcelasEmpresa) {
		this.numParcelasEmpresa = numParcelasEmpresa;
	}

	public Integer getNumParcelasOperadora() {
		return numParcelasOperadora;
	}

	public void setNumParcelasOperadora(Integer numParcelasOperadora) {
		this.numParcelasOperadora = numParcelasOperadora;
	}

	public Integer getValorTotalTransacao() {
		return valorTotalTransacao;
	}

	public void setValorTotalTransacao(Integer valorTotalTransacao) {
		this.valorTotalTransacao = valorTotalTransacao;
	}

	public String getTelefoneCliente() {
		return telefoneCliente;
	}

	public void setTelefoneCliente(String telefoneCliente) {
		this.telefoneCliente = telefoneCliente;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this bean and in its
	 * XML; it is null when never set.
	 */
	public List<PassageiroGontijo> getListaPassageiros() {
		return listaPassageiros;
	}

	/**
	 * Keeps the caller's list reference as given; null is accepted and leaves no listaPassageiros
	 * element in the output.
	 */
	public void setListaPassageiros(List<PassageiroGontijo> listaPassageiros) {
		this.listaPassageiros = listaPassageiros;
	}

	public String getAdyenFundingSource() {
		return adyenFundingSource;
	}

	public void setAdyenFundingSource(String adyenFundingSource) {
		this.adyenFundingSource = adyenFundingSource;
	}


	public String getNomeCliente() {
		return nomeCliente;
	}


	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}


	public String getDocumentoCliente() {
		return documentoCliente;
	}


	public void setDocumentoCliente(String documentoCliente) {
		this.documentoCliente = documentoCliente;
	}


	public String getEmailCliente() {
		return emailCliente;
	}


	public void setEmailCliente(String emailCliente) {
		this.emailCliente = emailCliente;
	}


}
