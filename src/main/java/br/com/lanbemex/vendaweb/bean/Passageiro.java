/*
 * Holds one passenger's data for a sale as a mutable bean: identity, contact details, fare
 * category and discounts, boarding point, seat pricing and a lap child's documents. Most accessors
 * store and return values unchanged. The getters for documento, cpf and celular filter characters
 * on each read, so the stored value always keeps its original formatting. getDocumento also reads
 * tipoDocumento, which should be set for the document to be filtered correctly. clone relies on
 * Object.clone, so the copy shares the Date, BigDecimal and ItemTaxaEmbLevante instances with the
 * original.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed; without it that call throws
 * CloneNotSupportedException.
 */
public class Passageiro implements Cloneable {

	private String  nome;
	private String  documento;
	private String  cpf;
	private String  telefone;
	private String  emailCliente;
	private String  tipoDocumento;
	private String  tipoDocumentoCpf;
	private String  poltrona;
	private String nomeCrianca;
	private String dataNascimentoCrianca;
	
	private String codCategoria;
	private String numCategoria;
	private String codEstudante;
	private String sexo; 
	private String nacionalidade;
	private String estadoCivil;
	/**
	 * A mutable Date: the getter returns this same instance, so a caller that changes it also
	 * changes this passenger and any clone.
	 */
	private Date dataNascimento;
	/**
	 * Primitive int, so an unset category reads as 0 rather than null, unlike the Integer fields
	 * below.
	 */
	private int categoriaId;
	private String descricaoCategoria;
	private boolean deficiente;
	/**
	 * These three fields are public but also have accessors, so callers may use either form.
	 */
	public  boolean descontoEstudante;
	public  BigDecimal descontoEstidanteValor; 
	public BigDecimal descontoPorcentagem;
	
	private String tempoReserva;
	
	 private int clienteId;
	 /**
	  * Integer wrappers here and in localEmbarqueId stay null until set, so callers can tell an
	  * unset value from zero.
	  */
	 private Integer numeroRequisicao;
	 private String sentidoSelecionado;
	 private String celular;
	 private String localEmbarque; 
	private Integer localEmbarqueId;
	private ItemTaxaEmbLevante itemTaxaEmbLevante;
	/**
	 * This id and porcentagemPricingPoltrona are set independently; nothing here keeps them
	 * consistent with each other or with poltrona.
	 */
	private Long idPricingPoltrona;
	private BigDecimal porcentagemPricingPoltrona;
	// criança de colo que viaja sem pagar, com seu documento (RG ou CPF)
	private boolean gratuidadeCrianca;
	/**
	 * The child's RG and CPF are kept as separate type/number pairs, so both documents can be
	 * recorded.
	 */
	private String tipoDocumentoRgCrianca;
	private String documentoRgCrianca;
	private String tipoDocumentoCpfCrianca;
	private String documentoCpfCrianca;

	public Passageiro() {
	}

	/**
	 * The arguments come in the order nome, email, documento, telefone, poltrona, which differs
	 * from the field order. Every other field keeps its default of null, false or 0.
	 */
	public Passageiro(String nome, String emailCliente, String documento, String telefone, String poltrona) {
		this.nome = nome;
		this.emailCliente = emailCliente;
		this.documento = documento;
		this.telefone = telefone;
		this.poltrona = poltrona;
	}
	 
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * tipoDocumento is checked on every call, so the order of setTipoDocumento and setDocumento
	 * does not matter. With type "RG", a stored "12.345.678-9" returns "123456789". With "DNI"
	 * (any case), the stored text comes back unchanged. Calling equalsIgnoreCase on the literal
	 * means a null type does not throw; it simply falls into the filtering branch.
	 */
	public String getDocumento() {
		//Se for DNI deve enviar o documento completo
		if("DNI".equalsIgnoreCase(this.getTipoDocumento())){
			return documento;
		}else{
			// The pattern removes every character that is not an ASCII letter or digit, including
			// spaces and accented letters, so an all-punctuation value yields an empty string.
			return documento == null ? null : documento.replaceAll( "[^a-zA-Z0-9]","");
		}
		
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getCpf() {
		// Filtered the same way regardless of tipoDocumentoCpf. For example, "123.456.789-00"
		// returns "12345678900".
		return cpf == null ? null : cpf.replaceAll( "[^a-zA-Z0-9]","");
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEmailCliente() {
		return emailCliente;
	}

	public void setEmailCliente(String emailCliente) {
		this.emailCliente = emailCliente;
	}
	
	public String getTipoDocumento() {
		// Both branches of the ternary yield the same value, so the stored type, or null, is
		// returned as is.
		return tipoDocumento == null ? null : tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getTipoDocumentoCpf() {
		return tipoDocumentoCpf == null ? null : tipoDocumentoCpf;
	}

	public void setTipoDocumentoCpf(String tipoDocumentoCpf) {
		this.tipoDocumentoCpf = tipoDocumentoCpf;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getNomeCrianca() {
		return nomeCrianca;
	}

	public void setNomeCrianca(String nomeCrianca) {
		this.nomeCrianca = nomeCrianca;
	}

	public String getDataNascimentoCrianca() {
		return dataNascimentoCrianca;
	}

	public void setDataNascimentoCrianca(String dataNascimentoCrianca) {
		this.dataNascimentoCrianca = dataNascimentoCrianca;
	}

	public String getCodCategoria() {
		return codCategoria;
	}

	public void setCodCategoria(String codCategoria) {
		this.codCategoria = codCategoria;
	}

	public String getNumCategoria() {
		return numCategoria;
	}

	public void setNumCategoria(String numCategoria) {
		this.numCategoria = numCategoria;
	}

	public String getCodEstudante() {
		return codEstudante;
	}

	public void setCodEstudante(String codEstudante) {
		this.codEstudante = codEstudante;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getNacionalidade() {
		return nacionalidade;
	}

	public void setNacionalidade(String nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public int getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(int categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getDescricaoCategoria() {
		return descricaoCategoria;
	}

	public void setDescricaoCategoria(String descricaoCategoria) {
		this.descricaoCategoria = descricaoCategoria;
	}

	public boolean isDeficiente() {
		return deficiente;
	}

	public void setDeficiente(boolean deficiente) {
		this.deficiente = deficiente;
	}

	public boolean isDescontoEstudante() {
		return descontoEstudante;
	}

	public void setDescontoEstudante(boolean descontoEstudante) {
		this.descontoEstudante = descontoEstudante;
	}	

	public BigDecimal getDescontoEstidanteValor() {
		return descontoEstidanteValor;
	}

	public void setDescontoEstidanteValor(BigDecimal descontoEstidanteValor) {
		this.descontoEstidanteValor = descontoEstidanteValor;
	}

	public String getTempoReserva() {
		return tempoReserva;
	}

	public void setTempoReserva(String tempoReserva) {
		this.tempoReserva = tempoReserva;
	}

	public int getClienteId() {
		return clienteId;
	}

	public void setClienteId(int clienteId) {
		this.clienteId = clienteId;
	}

	public Integer getNumeroRequisicao() {
		return numeroRequisicao;
	}

	public void setNumeroRequisicao(Integer numeroRequisicao) {
		this.numeroRequisicao = numeroRequisicao;
	}

	public String getSentidoSelecionado() {
		return sentidoSelecionado;
	}

	public void setSentidoSelecionado(String sentidoSelecionado) {
		this.sentidoSelecionado = sentidoSelecionado;
	}

	public String getCelular() {
		// Unlike documento and cpf, spaces are kept. For example, "(11) 98765-4321" returns "11
		// 987654321".
		return celular == null ? null : celular.replaceAll("[^a-zA-Z0-9 ]", "");
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getLocalEmbarque() {
		return localEmbarque;
	}

	public void setLocalEmbarque(String localEmbarque) {
		this.localEmbarque = localEmbarque;
	}

	public BigDecimal getDescontoPorcentagem() {
		return descontoPorcentagem;
	}

	public void setDescontoPorcentagem(BigDecimal descontoPorcentagem) {
		this.descontoPorcentagem = descontoPorcentagem;
	}

	public Integer getLocalEmbarqueId() {
		return localEmbarqueId;
	}

	public void setLocalEmbarqueId(Integer localEmbarqueId) {
		this.localEmbarqueId = localEmbarqueId;
	}

	public ItemTaxaEmbLevante getItemTaxaEmbLevante() {
		return itemTaxaEmbLevante;
	}

	public void setItemTaxaEmbLevante(ItemTaxaEmbLevante itemTaxaEmbLevante) {
		this.itemTaxaEmbLevante = itemTaxaEmbLevante;
	}

	public Long getIdPricingPoltrona() {
		return idPricingPoltrona;
	}

	public void setIdPricingPoltrona(Long idPricingPoltrona) {
		this.idPricingPoltrona = idPricingPoltrona;
	}

	public BigDecimal getPorcentagemPricingPoltrona() {
		return porcentagemPricingPoltrona;
	}

	public void setPorcentagemPricingPoltrona(BigDecimal porcentagemPricingPoltrona) {
		this.porcentagemPricingPoltrona = porcentagemPricingPoltrona;
	}

	public boolean isGratuidadeCrianca() {
		return gratuidadeCrianca;
	}

	public void setGratuidadeCrianca(boolean gratuidadeCrianca) {
		this.gratuidadeCrianca = gratuidadeCrianca;
	}

	public String getTipoDocumentoRgCrianca() {
		return tipoDocumentoRgCrianca;
	}

	public void setTipoDocumentoRgCrianca(String tipoDocumentoRgCrianca) {
		this.tipoDocumentoRgCrianca = tipoDocumentoRgCrianca;
	}

	/**
	 * The child's document getters return the stored text unfiltered, unlike getDocumento and
	 * getCpf.
	 */
	public String getDocumentoRgCrianca() {
		return documentoRgCrianca;
	}

	public void setDocumentoRgCrianca(String documentoRgCrianca) {
		this.documentoRgCrianca = documentoRgCrianca;
	}

	public String getTipoDocumentoCpfCrianca() {
		return tipoDocumentoCpfCrianca;
	}

	public void setTipoDocumentoCpfCrianca(String tipoDocumentoCpfCrianca) {
		this.tipoDocumentoCpfCrianca = tipoDocumentoCpfCrianca;
	}

	public String getDocumentoCpfCrianca() {
		return documentoCpfCrianca;
	}

	public void setDocumentoCpfCrianca(String documentoCpfCrianca) {
		this.documentoCpfCrianca = documentoCpfCrianca;
	}

	/**
	 * Birth date as dd/MM/yyyy, or null when it is not known.
	 */
	public String getStringDataNascimento() {
		// A new SimpleDateFormat is built on each call because that class is not thread-safe, so
		// it must not be shared. The default time zone decides the calendar day shown.
		return dataNascimento == null ? null : new SimpleDateFormat("dd/MM/yyyy").format(dataNascimento);
	}

	/**
	 * This widens Object's protected clone to public. The result is a shallow copy typed as
	 * Object, so callers must cast it to Passageiro.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
}
