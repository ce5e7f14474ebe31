/*
 * A mutable holder for the result of a confirmation. It carries passenger and document data,
 * payment and authorization details, agency data, price parts, departure, seat, error state and
 * several identifiers. Apart from two deprecated aliases and a lazy default for the error flag,
 * its methods only read and write their own field. Every field starts as null and stays null until
 * it is set.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;

public class Confirmacao {
	private String categoria;
	private String idtransacao;
	private String localizador;
	private String nome;
	private String documento;
	private String formaPagamento;
	private String transacao;
	private String autorizacao;
	private String agencia;
	private String agente;
	/**
	 * The price is kept as a String, while the importe amounts and seguroW2i are BigDecimal.
	 * Nothing here converts between the two, so callers must parse or format the price themselves.
	 */
	private String preco;
	private Saida saida;
	private AssentoConfirmacao assento;
	/**
	 * Boxed, so it can be null. Callers should read it through getErro, which never returns null,
	 * rather than assume the field itself is set.
	 */
	private Boolean erro;
	private String mensagemErro;
	
	/**
	 * None of these amounts is summed, rounded or checked here. Each stays null until a setter
	 * gives it a value.
	 */
	private BigDecimal importeOutros;
	private BigDecimal importePedagio;
	private BigDecimal importeSeguro;
	private BigDecimal importeTaxaEmbarque;
	
	private BigDecimal seguroW2i;
	
	private DaBpe bpe;
	
	private TaxaEmbarqueW2i taxaEmbarqueW2i;
	
	private String xmlBPE;
	
	private String aliasLocOrig;
	private String aliasLocDest;
	
	private String totalbusAgencia;
	/**
	 * Unlike the other totalbus fields, which are Strings, this one is an Integer. A caller that
	 * unboxes it before it is set gets a NullPointerException.
	 */
	private Integer totalbusPontoDeVenda;
	private String totalbusNumOperacion;
	private String numeroDaSorte;
	private String plataforma;
	
	public String getNumeroDaSorte() {
		return numeroDaSorte;
	}
	public void setNumeroDaSorte(String numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}
	public String getCategoria() {
		return categoria;
	}
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	public BigDecimal getImporteOutros() {
		return importeOutros;
	}
	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}
	public BigDecimal getImportePedagio() {
		return importePedagio;
	}
	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}
	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}
	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}
	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}
	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getAgente() {
		return agente;
	}
	public void setAgente(String agente) {
		this.agente = agente;
	}
	public AssentoConfirmacao getAssento() {
		return assento;
	}
	public void setAssento(AssentoConfirmacao assento) {
		this.assento = assento;
	}
	public String getAutorizacao() {
		return autorizacao;
	}
	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}
	public String getDocumento() {
		return documento;
	}
	public void setDocumento(String documento) {
		this.documento = documento;
	}
	/**
	 * Reads the same field as getFormaPagamento. There is no separate state behind the old name.
	 */
	@Deprecated
	public String getFp() {
		return getFormaPagamento();
	}
	/**
	 * Delegates to setFormaPagamento, so writing through either name overwrites the same value.
	 */
	@Deprecated
	public void setFp(String fp) {
		setFormaPagamento(fp);
	}
	public String getFormaPagamento() {
		return formaPagamento;
	}
	public void setFormaPagamento(String fp) {
		this.formaPagamento = fp;
	}
	public String getIdtransacao() {
		return idtransacao;
	}
	public void setIdtransacao(String idtransacao) {
		this.idtransacao = idtransacao;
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
	public String getTransacao() {
		return transacao;
	}
	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}
	public String getPreco() {
		return preco;
	}
	public void setPreco(String preco) {
		this.preco = preco;
	}
	public Saida getSaida() {
		return saida;
	}
	/**
	 * Stores the given reference without copying it. Later changes made through the caller's Saida
	 * object are therefore seen by this bean too.
	 */
	public void setSaida(Saida saida) {
		this.saida = saida;
	}
	public Boolean getErro() {
		// The default is written back to the field, so reading has a side effect. For example,
		// after setErro(null), the first getErro call returns FALSE and leaves the field holding
		// FALSE, not null.
		if(erro == null){
			erro = Boolean.FALSE;
		}
		return erro;
	}
	public void setErro(Boolean erro) {
		this.erro = erro;
	}
	public String getMensagemErro() {
		return mensagemErro;
	}
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}
	
	public DaBpe getBpe() {
		return bpe;
	}
	/**
	 * Like the other object setters, this stores the reference as passed, null included.
	 */
	public void setBpe(DaBpe bpe) {
		this.bpe = bpe;
	}
	
	public TaxaEmbarqueW2i getTaxaEmbarqueW2i() {
		return taxaEmbarqueW2i;
	}
	public void setTaxaEmbarqueW2i(TaxaEmbarqueW2i taxaEmbarqueW2i) {
		this.taxaEmbarqueW2i = taxaEmbarqueW2i;
	}
	public String getTotalbusAgencia() {
		return totalbusAgencia;
	}
	public void setTotalbusAgencia(String totalbusAgencia) {
		this.totalbusAgencia = totalbusAgencia;
	}
	public Integer getTotalbusPontoDeVenda() {
		return totalbusPontoDeVenda;
	}
	public void setTotalbusPontoDeVenda(Integer totalbusPontoDeVenda) {
		this.totalbusPontoDeVenda = totalbusPontoDeVenda;
	}
	public String getTotalbusNumOperacion() {
		return totalbusNumOperacion;
	}
	public void setTotalbusNumOperacion(String totalbusNumOperacion) {
		this.totalbusNumOperacion = totalbusNumOperacion;
	}
	public String getXmlBPE() {
		return xmlBPE;
	}
	public void setXmlBPE(String xmlBPE) {
		this.xmlBPE = xmlBPE;
	}

	public String getAliasLocOrig() {
		return aliasLocOrig;
	}
	public void setAliasLocOrig(String aliasLocOrig) {
		this.aliasLocOrig = aliasLocOrig;
	}
	public String getAliasLocDest() {
		return aliasLocDest;
	}
	public void setAliasLocDest(String aliasLocDest) {
		this.aliasLocDest = aliasLocDest;
	}
	public BigDecimal getSeguroW2i() {
		return seguroW2i;
	}
	public void setSeguroW2i(BigDecimal seguroW2i) {
		this.seguroW2i = seguroW2i;
	}
	/**
	 * The platform value is kept as given, with no check on its content.
	 */
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
}
