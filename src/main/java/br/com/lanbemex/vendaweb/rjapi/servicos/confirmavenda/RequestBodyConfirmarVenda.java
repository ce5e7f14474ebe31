/*
 * Mutable request body describing a sale to confirm: payment authorization and card data,
 * passenger identity and contact, pricing and discount, optional insurance, gateway references and
 * gratuidade child data. It holds no logic. It is filled either through the no-argument
 * constructor plus setters, or through a sixteen-argument constructor covering payment, passenger
 * and pricing basics. Every accessor reads or writes its field directly.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda;

import br.com.lanbemex.vendaweb.rjapi.beans.DescontoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;

import java.math.BigDecimal;

/**
 * All fields are private and reached only through the accessors below. None is final, so an
 * instance can change after it is built.
 */
public class RequestBodyConfirmarVenda {

	/**
	 * Card payment data; the full constructor sets all four as plain strings, with no format check
	 * here.
	 */
	private String autorizacao;
	private String bandeiraCartao;
	private String cartao;
	private String titularCartao;
	/**
	 * The first passenger document and its type come from the full constructor; the second pair
	 * starts null and is set only through its setters.
	 */
	private String nomePassageiro;
	private String documentoPassageiro;
	private String tipoDocumentoPassageiro;
	private String documento2Passageiro;
	private String tipoDocumento2Passageiro;
	/**
	 * formaPagamento is free text and idFormaPagamento a separate numeric id; nothing here keeps
	 * the two consistent.
	 */
	private String formaPagamento;
	private String telefone;
	private String email;
	private String endereco;
	/**
	 * Neither constructor takes nsu or nsuHost, so both stay null unless set after construction,
	 * as do telefone and endereco above.
	 */
	private String nsu;
	private String nsuHost;
	/**
	 * Boxed, so an unset installment count is null rather than zero.
	 */
	private Integer numParcelas;
	private Integer idFormaPagamento;
	private String localizador;
	private String numeroFidelidade;
	/**
	 * No range or scale is enforced on porcentagem; whatever BigDecimal the caller passes is
	 * stored as is.
	 */
	private BigDecimal porcentagem;
	private Long pricingId;
	/**
	 * A primitive flag, so it is false until setSeguro is called, while seguroOpcional beside it
	 * stays null; the two are set independently.
	 */
	private boolean seguro;
	private SeguroOpcional seguroOpcional;
	private BigDecimal valorTotalPagoCestaCompra;
	/**
	 * Stored by reference, like seguroOpcional, so later changes to the passed object show through
	 * this request.
	 */
	private DescontoBilhete desconto;
	/**
	 * Neither clienteId nor empresaCorridaId is a constructor argument; both are null until their
	 * setters run.
	 */
	private Long clienteId;		
	private Integer empresaCorridaId;
	/**
	 * The gateway fields are set only through setters and are independent of transacao, which the
	 * full constructor fills.
	 */
	private String gatewayProvider;
	private String gatewayCorrelationId;
	private String gatewayTransacao;
		
	/**
	 * The gratuidade child fields are optional strings left null unless set; the birth date is
	 * kept as a string with no parsed format.
	 */
	private String nomeCriancaGratuidade;
	private String tipoDocumentoCriancaGratuidade;
	private String documentoCriancaGratuidade;
	private String datanascimentoCriancaGratuidade;
	/**
	 * dataNascimento, dataViagem and the other personal fields here are also strings set only by
	 * setters, so this class does no date or value validation.
	 */
	private String dataNascimento;
	private String estadoCivil;
	private String nacionalidade;
	private String sexo;
	private String dataViagem;

	/**
	 * Set by the full constructor as its fifteenth argument.
	 */
	private String transacao;

	/**
	 * Leaves every reference field null and seguro false, for callers that fill the body through
	 * setters.
	 */
	public RequestBodyConfirmarVenda() {
		super();
	}

	/**
	 * Argument order differs from field order: email follows tipoDocumentoPassageiro, and
	 * localizador sits between idFormaPagamento and numParcelas. The first nine arguments are all
	 * String, so swapped values still compile.
	 */
	public RequestBodyConfirmarVenda(String autorizacao, String bandeiraCartao, String cartao, String titularCartao,
			String nomePassageiro, String documentoPassageiro, String tipoDocumentoPassageiro, String email,
			String formaPagamento, Integer idFormaPagamento, String localizador, Integer numParcelas,
			BigDecimal porcentagem, Long pricingId, String transacao, BigDecimal valorTotalPagoCestaCompra) {
		super();
		this.autorizacao = autorizacao;
		this.bandeiraCartao = bandeiraCartao;
		this.cartao = cartao;
		this.titularCartao = titularCartao;
		this.nomePassageiro = nomePassageiro;
		this.documentoPassageiro = documentoPassageiro;
		this.tipoDocumentoPassageiro = tipoDocumentoPassageiro;
		this.email = email;
		this.formaPagamento = formaPagamento;
		this.idFormaPagamento = idFormaPagamento;
		this.localizador = localizador;
		// idFormaPagamento and numParcelas are both Integer, so swapping the two positions also
		// compiles unnoticed.
		this.numParcelas = numParcelas;
		this.porcentagem = porcentagem;
		this.pricingId = pricingId;
		this.transacao = transacao;
		this.valorTotalPagoCestaCompra = valorTotalPagoCestaCompra;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getBandeiraCartao() {
		return bandeiraCartao;
	}

	public void setBandeiraCartao(String bandeiraCartao) {
		this.bandeiraCartao = bandeiraCartao;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getTitularCartao() {
		return titularCartao;
	}

	public void setTitularCartao(String titularCartao) {
		this.titularCartao = titularCartao;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public String getTipoDocumentoPassageiro() {
		return tipoDocumentoPassageiro;
	}

	public void setTipoDocumentoPassageiro(String tipoDocumentoPassageiro) {
		this.tipoDocumentoPassageiro = tipoDocumentoPassageiro;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public Integer getIdFormaPagamento() {
		return idFormaPagamento;
	}

	public void setIdFormaPagamento(Integer idFormaPagamento) {
		this.idFormaPagamento = idFormaPagamento;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	/**
	 * Returns null when no installment count was set, so unboxing it into an int would throw
	 * NullPointerException.
	 */
	public Integer getNumParcelas() {
		return numParcelas;
	}

	public void setNumParcelas(Integer numParcelas) {
		this.numParcelas = numParcelas;
	}

	public BigDecimal getPorcentagem() {
		return porcentagem;
	}

	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}

	public Long getPricingId() {
		return pricingId;
	}

	public void setPricingId(Long pricingId) {
		this.pricingId = pricingId;
	}

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public BigDecimal getValorTotalPagoCestaCompra() {
		return valorTotalPagoCestaCompra;
	}

	public void setValorTotalPagoCestaCompra(BigDecimal valorTotalPagoCestaCompra) {
		this.valorTotalPagoCestaCompra = valorTotalPagoCestaCompra;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getNsuHost() {
		return nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public String getNumeroFidelidade() {
		return numeroFidelidade;
	}

	public void setNumeroFidelidade(String numeroFidelidade) {
		this.numeroFidelidade = numeroFidelidade;
	}

	/**
	 * Follows the is-prefix bean convention for the primitive seguro flag.
	 */
	public boolean isSeguro() {
		return seguro;
	}

	public void setSeguro(boolean seguro) {
		this.seguro = seguro;
	}

	public SeguroOpcional getSeguroOpcional() {
		return seguroOpcional;
	}

	/**
	 * Keeps the given reference without copying; passing null sets the field back to null.
	 */
	public void setSeguroOpcional(SeguroOpcional seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}

	public String getDocumento2Passageiro() {
		return documento2Passageiro;
	}

	public void setDocumento2Passageiro(String documento2Passageiro) {
		this.documento2Passageiro = documento2Passageiro;
	}

	public String getTipoDocumento2Passageiro() {
		return tipoDocumento2Passageiro;
	}

	public void setTipoDocumento2Passageiro(String tipoDocumento2Passageiro) {
		this.tipoDocumento2Passageiro = tipoDocumento2Passageiro;
	}

	public DescontoBilhete getDesconto() {
		return desconto;
	}

	public void setDesconto(DescontoBilhete desconto) {
		this.desconto = desconto;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public Long getClienteId() {
		return clienteId;
	}

	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}

	public String getGatewayProvider() {
		return gatewayProvider;
	}

	public void setGatewayProvider(String gatewayProvider) {
		this.gatewayProvider = gatewayProvider;
	}

	public String getGatewayCorrelationId() {
		return gatewayCorrelationId;
	}

	public void setGatewayCorrelationId(String gatewayCorrelationId) {
		this.gatewayCorrelationId = gatewayCorrelationId;
	}

	public String getGatewayTransacao() {
		return gatewayTransacao;
	}

	public void setGatewayTransacao(String gatewayTransacao) {
		this.gatewayTransacao = gatewayTransacao;
	}

	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}

	public String getNomeCriancaGratuidade() {
		return nomeCriancaGratuidade;
	}

	public void setNomeCriancaGratuidade(String nomeCriancaGratuidade) {
		this.nomeCriancaGratuidade = nomeCriancaGratuidade;
	}

	public String getTipoDocumentoCriancaGratuidade() {
		return tipoDocumentoCriancaGratuidade;
	}

	public void setTipoDocumentoCriancaGratuidade(String tipoDocumentoCriancaGratuidade) {
		this.tipoDocumentoCriancaGratuidade = tipoDocumentoCriancaGratuidade;
	}

	public String getDocumentoCriancaGratuidade() {
		return documentoCriancaGratuidade;
	}

	public void setDocumentoCriancaGratuidade(String documentoCriancaGratuidade) {
		this.documentoCriancaGratuidade = documentoCriancaGratuidade;
	}

	/**
	 * Keeps its lower-case n as spelled; the property name derived from this getter is
	 * datanascimentoCriancaGratuidade, distinct from dataNascimento.
	 */
	public String getDatanascimentoCriancaGratuidade() {
		return datanascimentoCriancaGratuidade;
	}

	public void setDatanascimentoCriancaGratuidade(String datanascimentoCriancaGratuidade) {
		this.datanascimentoCriancaGratuidade = datanascimentoCriancaGratuidade;
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public String getNacionalidade() {
		return nacionalidade;
	}

	public void setNacionalidade(String nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	/**
	 * Like the other setters, it assigns the string without trimming or checking, so an empty or
	 * null date is stored as given.
	 */
	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
}
