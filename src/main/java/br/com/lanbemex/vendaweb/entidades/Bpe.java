/*
 * JPA entity mapped to table bpe that keeps one record's printable data, all as text columns, tied
 * one-to-one to a Carrinho. Data arrives from a DaBpe bean through the copying constructor, which
 * flattens its two DaBpeCabecalho headers (emitente and agência) into prefixed columns, and
 * toDaBpe rebuilds an equivalent DaBpe with two new header objects. Both conversions copy the same
 * set of fields, so a round trip keeps those values. The id, the cart and the fields reachable
 * only through setters (qrCodeTaxaEmbarque, codBarra, orgaoConcedente,
 * qrCodeTaxaEmbarquePassaromarrom, aliasOrigem, aliasDestino) are not carried across in either
 * direction. getLocalidadeOrigem reads through the cart to give an accent-free origin city name.
 */
package br.com.lanbemex.vendaweb.entidades;

import br.com.lanbemex.acessoxml.bean.DaBpe;
import br.com.lanbemex.acessoxml.bean.DaBpeCabecalho;

import java.io.Serializable;
import java.text.Normalizer;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Each instance is one row of bpe; fields hold plain values, so nothing here checks formats or
 * computes totals, and all money-like columns are stored exactly as the strings they were given.
 */
@Entity
@Table(name="bpe")
public class Bpe implements Serializable {
	
	/**
	 * Fixed serialization version; adding or removing fields keeps this value, so serialized
	 * copies from before a change still deserialize, with any new fields left null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * With IDENTITY the database assigns the key on insert, so bpeId stays null on a new object
	 * until the provider has flushed the insert; code that needs the id must persist first.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Basic(optional=false)
	@Column(name="bpe_id")
	private Integer bpeId;
	
	/**
	 * The foreign key carrinho_id lives in this table. optional=false means a Bpe cannot be stored
	 * without a cart, and CascadeType.ALL makes persist, merge, remove and refresh on this entity
	 * also apply to the linked Carrinho, so deleting a Bpe deletes its cart too.
	 */
	@JoinColumn(name="carrinho_id", referencedColumnName="carrinho_id")
	@OneToOne(optional=false, cascade=CascadeType.ALL)
	private Carrinho carrinho;
	
	/**
	 * Text columns from here down have no length or nullability set here, so any limits come from
	 * the database schema rather than from this class.
	 */
	@Column(name="qrcode")
	private String qrcode;
	
	@Column(name="qrcode_bpe")
	private String qrcodeBpe;
	
	@Column(name="plataforma")
	private String plataforma;
	
	@Column(name="prefixo")
	private String prefixo;
	
	@Column(name="linha")
	private String linha;
	
	/**
	 * valorTotal, desconto and valorPagar are kept as strings; any relation between them (such as
	 * total minus discount) is neither enforced nor recalculated by this entity.
	 */
	@Column(name="valor_total")
	private String valorTotal;
	
	@Column(name="desconto")
	private String desconto;
	
	@Column(name="valor_pagar")
	private String valorPagar;
	
	/**
	 * chaveBpe is an ordinary column with no unique constraint declared here, so duplicate keys
	 * are only rejected if the table itself forbids them.
	 */
	@Column(name="chave_bpe")
	private String chaveBpe;
	
	@Column(name="forma_pagamento")
	private String formaPagamento;
	
	@Column(name="valor_forma_pagamento")
	private String valorFormaPagamento;
	
	@Column(name="troco")
	private String troco;
	
	@Column(name="tipo_desconto")
	private String tipoDesconto;
	
	@Column(name="numero_bpe")
	private String numeroBpe;
	
	@Column(name="serie")
	private String serie;
	
	@Column(name="protocolo_autorizacao")
	private String protocoloAutorizacao;
	
	@Column(name="data_autorizacao")
	private String dataAutorizacao;
	
	@Column(name="numero_sistema")
	private String numeroSistema;
	
	@Column(name="outros_tributos")
	private String outrosTributos;
	
	@Column(name="contingencia")
	private String contingencia;
	
	@Column(name="bpe_mensagem")
	private String bpeMensagem;
	
	@Column(name="codigo_antt_origem")
	private String codigoAnttOrigem;
	
	@Column(name="codigo_antt_destino")
	private String codigoAnttDestino;
	
	@Column(name="codigo_monitriip_bpe")
	private String codigoMonitriipBpe;
	
	@Column(name="tarifa")
	private String tarifa;
	
	@Column(name="pedagio")
	private String pedagio;
	
	@Column(name="taxa_embarque")
	private String taxaEmbarque;
	
	@Column(name="seguro")
	private String seguro;
	
	@Column(name="outros")
	private String outros;
	
	/**
	 * telefoneEmpresa is the last field filled by the constructor from the top level of DaBpe; the
	 * fields after it come from the two header objects or only from setters.
	 */
	@Column(name="telefone_empresa")
	private String telefoneEmpresa;

	/**
	 * The nine cabecalhoAgencia columns mirror the nine DaBpeCabecalho properties one to one,
	 * filled from getCabecalhoAgencia() in the constructor and written back into a new header by
	 * toDaBpe.
	 */
	@Column(name="cabecalho_agencia_bairro")
	private String cabecalhoAgenciaBairro;
	
	@Column(name="cabecalho_agencia_cep")
	private String cabecalhoAgenciaCep;
	
	@Column(name="cabecalho_agencia_cidade")
	private String cabecalhoAgenciaCidade;
	
	@Column(name="cabecalho_agencia_cnpj")
	private String cabecalhoAgenciaCnpj;
	
	@Column(name="cabecalho_agencia_endereco")
	private String cabecalhoAgenciaEndereco;
	
	/**
	 * The column name keeps camel case inside it (inscricaoEstadual), unlike most columns here;
	 * renaming it requires matching the database column exactly.
	 */
	@Column(name="cabecalho_agencia_inscricaoEstadual")
	private String cabecalhoAgenciaInscricaoEstadual;
	
	@Column(name="cabecalho_agencia_numero")
	private String cabecalhoAgenciaNumero;
	
	@Column(name="cabecalho_agencia_razaoSocial")
	private String cabecalhoAgenciaRazaoSocial;
	
	@Column(name="cabecalho_agencia_uf")
	private String cabecalhoAgenciaUf;
	
	/**
	 * The cabecalhoEmitente columns follow the same nine-property layout as the agência block, but
	 * are read from getCabecalhoEmitente() instead.
	 */
	@Column(name="cabecalho_emitente_bairro")
	private String cabecalhoEmitenteBairro;
	
	@Column(name="cabecalho_emitente_cep")
	private String cabecalhoEmitenteCep;
	
	@Column(name="cabecalho_emitente_cidade")
	private String cabecalhoEmitenteCidade;
	
	@Column(name="cabecalho_emitente_cnpj")
	private String cabecalhoEmitenteCnpj;
	
	@Column(name="cabecalho_emitente_endereco")
	private String cabecalhoEmitenteEndereco;
	
	@Column(name="cabecalho_emitente_inscricaoEstadual")
	private String cabecalhoEmitenteInscricaoEstadual;
	
	@Column(name="cabecalho_emitente_numero")
	private String cabecalhoEmitenteNumero;
	
	@Column(name="cabecalho_emitente_razaoSocial")
	private String cabecalhoEmitenteRazaoSocial;
	
	@Column(name="cabecalho_emitente_uf")
	private String cabecalhoEmitenteUf;
	
	/**
	 * This and the fields below (codBarra, orgaoConcedente, qrCodeTaxaEmbarquePassaromarrom,
	 * tipoServico aside) have no DaBpe mapping in either conversion; they are only filled through
	 * their setters.
	 */
	@Column(name="qrcode_taxa_embarque")
	private String qrCodeTaxaEmbarque;
	
	@Column(name="cod_barra")
	private String codBarra;
	
	@Column(name="orgao_concedente")
	private String orgaoConcedente;

	@Column(name="qrcode_taxa_embarque_passaromarrom")
	private String qrCodeTaxaEmbarquePassaromarrom;
	
	/**
	 * tipoServico and classeServico are copied both ways; classeServico pairs with the DaBpe
	 * property named classe, not classeServico.
	 */
	@Column(name="tipo_servico")
	private String tipoServico;
	
	@Column(name="classe_servico")
	private String classeServico;
	
	/**
	 * aliasOrigem and aliasDestino are set only by setters and are left out of toString.
	 */
	@Column(name="alias_origem")
	private String aliasOrigem;
	
	@Column(name="alias_destino")
	private String aliasDestino;

	/**
	 * No-argument constructor the JPA provider uses to instantiate rows when loading; every field
	 * starts null.
	 */
	public Bpe() {}
	
	/**
	 * Copies field by field from the given DaBpe. The source must be non-null and must have both
	 * getCabecalhoEmitente() and getCabecalhoAgencia() non-null, or a NullPointerException is
	 * thrown part-way, leaving a half-filled object. The result has no cart or id; the caller must
	 * set carrinho before persisting because the relation is not optional.
	 */
	public Bpe(DaBpe daBpe) {
		this.setQrcode(daBpe.getQrcode());
		this.setQrcodeBpe(daBpe.getQrcodeBpe());
		this.setPlataforma(daBpe.getPlataforma());
		this.setPrefixo(daBpe.getPrefixo());
		this.setLinha(daBpe.getLinha());
		this.setValorTotal(daBpe.getValorTotal());
		this.setDesconto(daBpe.getDesconto());
		this.setValorPagar(daBpe.getValorPagar());
		this.setChaveBpe(daBpe.getChaveBpe());
		this.setFormaPagamento(daBpe.getFormaPagamento());
		this.setValorFormaPagamento(daBpe.getValorFormaPagamento());
		this.setTroco(daBpe.getTroco());
		this.setTipoDesconto(daBpe.getTipoDesconto());
		this.setNumeroBpe(daBpe.getNumeroBpe());
		this.setSerie(daBpe.getSerie());
		this.setProtocoloAutorizacao(daBpe.getProtocoloAutorizacao());
		this.setDataAutorizacao(daBpe.getDataAutorizacao());
		this.setNumeroSistema(daBpe.getNumeroSistema());
		this.setOutrosTributos(daBpe.getOutrosTributos());
		this.setContingencia(daBpe.getContingencia());
		this.setBpeMensagem(daBpe.getBpeMensagem());
		this.setCodigoAnttOrigem(daBpe.getCodigoAnttOrigem());
		this.setCodigoAnttDestino(daBpe.getCodigoAnttDestino());
		// The source getter is spelled getCodigoMonitriipBPe with a capital P, unlike this
		// entity's own accessor.
		this.setCodigoMonitriipBpe(daBpe.getCodigoMonitriipBPe());
		this.setTarifa(daBpe.getTarifa());
		this.setPedagio(daBpe.getPedagio());
		this.setTaxaEmbarque(daBpe.getTaxaEmbarque());
		this.setSeguro(daBpe.getSeguro());
		this.setOutros(daBpe.getOutros());
		this.setTelefoneEmpresa(daBpe.getTelefoneEmpresa());
		this.setTipoServico(daBpe.getTipoServico());
		// DaBpe's classe value is stored as classeServico; toDaBpe maps it back the same way.
		this.setClasseServico(daBpe.getClasse());
		
		// The emitente header is read once into a local and then unpacked; if the header is null
		// the first getter call throws.
		DaBpeCabecalho cabecalhoEmitente = daBpe.getCabecalhoEmitente();
		this.setCabecalhoEmitenteBairro(cabecalhoEmitente.getBairro());
		this.setCabecalhoEmitenteCep(cabecalhoEmitente.getCep());
		this.setCabecalhoEmitenteCidade(cabecalhoEmitente.getCidade());
		this.setCabecalhoEmitenteCnpj(cabecalhoEmitente.getCnpj());
		this.setCabecalhoEmitenteEndereco(cabecalhoEmitente.getEndereco());
		this.setCabecalhoEmitenteInscricaoEstadual(cabecalhoEmitente.getInscricaoEstadual());
		this.setCabecalhoEmitenteNumero(cabecalhoEmitente.getNumero());
		this.setCabecalhoEmitenteRazaoSocial(cabecalhoEmitente.getRazaoSocial());
		this.setCabecalhoEmitenteUf(cabecalhoEmitente.getUf());
		
		// Same unpacking for the agência header, done after the emitente block, so a null agência
		// header fails only after the emitente columns are already set.
		DaBpeCabecalho cabecalhoAgencia = daBpe.getCabecalhoAgencia();
		this.setCabecalhoAgenciaBairro(cabecalhoAgencia.getBairro());
		this.setCabecalhoAgenciaCep(cabecalhoAgencia.getCep());
		this.setCabecalhoAgenciaCidade(cabecalhoAgencia.getCidade());
		this.setCabecalhoAgenciaCnpj(cabecalhoAgencia.getCnpj());
		this.setCabecalhoAgenciaEndereco(cabecalhoAgencia.getEndereco());
		this.setCabecalhoAgenciaInscricaoEstadual(cabecalhoAgencia.getInscricaoEstadual());
		this.setCabecalhoAgenciaNumero(cabecalhoAgencia.getNumero());
		this.setCabecalhoAgenciaRazaoSocial(cabecalhoAgencia.getRazaoSocial());
		this.setCabecalhoAgenciaUf(cabecalhoAgencia.getUf());
	}

	public String getQrCodeTaxaEmbarque() {
		return qrCodeTaxaEmbarque;
	}

	public void setQrCodeTaxaEmbarque(String qrCodeTaxaEmbarque) {
		this.qrCodeTaxaEmbarque = qrCodeTaxaEmbarque;
	}

	/**
	 * Normally left to the provider; setting it by hand on a new object makes merge treat it as an
	 * existing row with that id.
	 */
	public Integer getBpeId() {
		return bpeId;
	}

	public void setBpeId(Integer bpeId) {
		this.bpeId = bpeId;
	}

	public Carrinho getCarrinho() {
		return carrinho;
	}

	/**
	 * Because of the cascade, the cart assigned here is persisted or merged together with this
	 * Bpe.
	 */
	public void setCarrinho(Carrinho carrinho) {
		this.carrinho = carrinho;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcodeBpe() {
		return qrcodeBpe;
	}

	public void setQrcodeBpe(String qrcodeBpe) {
		this.qrcodeBpe = qrcodeBpe;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public String getValorPagar() {
		return valorPagar;
	}

	public void setValorPagar(String valorPagar) {
		this.valorPagar = valorPagar;
	}

	public String getChaveBpe() {
		return chaveBpe;
	}

	public void setChaveBpe(String chaveBpe) {
		this.chaveBpe = chaveBpe;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public String getValorFormaPagamento() {
		return valorFormaPagamento;
	}

	public void setValorFormaPagamento(String valorFormaPagamento) {
		this.valorFormaPagamento = valorFormaPagamento;
	}

	public String getTroco() {
		return troco;
	}

	public void setTroco(String troco) {
		this.troco = troco;
	}

	public String getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(String tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public String getNumeroBpe() {
		return numeroBpe;
	}

	public void setNumeroBpe(String numeroBpe) {
		this.numeroBpe = numeroBpe;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getProtocoloAutorizacao() {
		return protocoloAutorizacao;
	}

	public void setProtocoloAutorizacao(String protocoloAutorizacao) {
		this.protocoloAutorizacao = protocoloAutorizacao;
	}

	public String getDataAutorizacao() {
		return dataAutorizacao;
	}

	public void setDataAutorizacao(String dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}

	public String getNumeroSistema() {
		return numeroSistema;
	}

	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}

	public String getOutrosTributos() {
		return outrosTributos;
	}

	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}

	public String getContingencia() {
		return contingencia;
	}

	public void setContingencia(String contingencia) {
		this.contingencia = contingencia;
	}

	public String getBpeMensagem() {
		return bpeMensagem;
	}

	public void setBpeMensagem(String bpeMensagem) {
		this.bpeMensagem = bpeMensagem;
	}

	public String getCodigoAnttOrigem() {
		return codigoAnttOrigem;
	}

	public void setCodigoAnttOrigem(String codigoAnttOrigem) {
		this.codigoAnttOrigem = codigoAnttOrigem;
	}

	public String getCodigoAnttDestino() {
		return codigoAnttDestino;
	}

	public void setCodigoAnttDestino(String codigoAnttDestino) {
		this.codigoAnttDestino = codigoAnttDestino;
	}

	public String getCodigoMonitriipBpe() {
		return codigoMonitriipBpe;
	}

	public void setCodigoMonitriipBpe(String codigoMonitriipBpe) {
		this.codigoMonitriipBpe = codigoMonitriipBpe;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}

	public String getPedagio() {
		return pedagio;
	}

	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}

	public String getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(String taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String outros) {
		this.outros = outros;
	}

	public String getTelefoneEmpresa() {
		return telefoneEmpresa;
	}

	public void setTelefoneEmpresa(String telefoneEmpresa) {
		this.telefoneEmpresa = telefoneEmpresa;
	}

	public String getCabecalhoAgenciaBairro() {
		return cabecalhoAgenciaBairro;
	}

	public void setCabecalhoAgenciaBairro(String cabecalhoAgenciaBairro) {
		this.cabecalhoAgenciaBairro = cabecalhoAgenciaBairro;
	}

	public String getCabecalhoAgenciaCep() {
		return cabecalhoAgenciaCep;
	}

	public void setCabecalhoAgenciaCep(String cabecalhoAgenciaCep) {
		this.cabecalhoAgenciaCep = cabecalhoAgenciaCep;
	}

	public String getCabecalhoAgenciaCidade() {
		return cabecalhoAgenciaCidade;
	}

	public void setCabecalhoAgenciaCidade(String cabecalhoAgenciaCidade) {
		this.cabecalhoAgenciaCidade = cabecalhoAgenciaCidade;
	}

	public String getCabecalhoAgenciaCnpj() {
		return cabecalhoAgenciaCnpj;
	}

	public void setCabecalhoAgenciaCnpj(String cabecalhoAgenciaCnpj) {
		this.cabecalhoAgenciaCnpj = cabecalhoAgenciaCnpj;
	}

	public String getCabecalhoAgenciaEndereco() {
		return cabecalhoAgenciaEndereco;
	}

	public void setCabecalhoAgenciaEndereco(String cabecalhoAgenciaEndereco) {
		this.cabecalhoAgenciaEndereco = cabecalhoAgenciaEndereco;
	}

	public String getCabecalhoAgenciaInscricaoEstadual() {
		return cabecalhoAgenciaInscricaoEstadual;
	}

	public void setCabecalhoAgenciaInscricaoEstadual(String cabecalhoAgenciaInscricaoEstadual) {
		this.cabecalhoAgenciaInscricaoEstadual = cabecalhoAgenciaInscricaoEstadual;
	}

	public String getCabecalhoAgenciaNumero() {
		return cabecalhoAgenciaNumero;
	}

	public void setCabecalhoAgenciaNumero(String cabecalhoAgenciaNumero) {
		this.cabecalhoAgenciaNumero = cabecalhoAgenciaNumero;
	}

	public String getCabecalhoAgenciaRazaoSocial() {
		return cabecalhoAgenciaRazaoSocial;
	}

	public void setCabecalhoAgenciaRazaoSocial(String cabecalhoAgenciaRazaoSocial) {
		this.cabecalhoAgenciaRazaoSocial = cabecalhoAgenciaRazaoSocial;
	}

	public String getCabecalhoAgenciaUf() {
		return cabecalhoAgenciaUf;
	}

	public void setCabecalhoAgenciaUf(String cabecalhoAgenciaUf) {
		this.cabecalhoAgenciaUf = cabecalhoAgenciaUf;
	}

	public String getCabecalhoEmitenteBairro() {
		return cabecalhoEmitenteBairro;
	}

	public void setCabecalhoEmitenteBairro(String cabecalhoEmitenteBairro) {
		this.cabecalhoEmitenteBairro = cabecalhoEmitenteBairro;
	}

	public String getCabecalhoEmitenteCep() {
		return cabecalhoEmitenteCep;
	}

	public void setCabecalhoEmitenteCep(String cabecalhoEmitenteCep) {
		this.cabecalhoEmitenteCep = cabecalhoEmitenteCep;
	}

	public String getCabecalhoEmitenteCidade() {
		return cabecalhoEmitenteCidade;
	}

	public void setCabecalhoEmitenteCidade(String cabecalhoEmitenteCidade) {
		this.cabecalhoEmitenteCidade = cabecalhoEmitenteCidade;
	}

	public String getCabecalhoEmitenteCnpj() {
		return cabecalhoEmitenteCnpj;
	}

	public void setCabecalhoEmitenteCnpj(String cabecalhoEmitenteCnpj) {
		this.cabecalhoEmitenteCnpj = cabecalhoEmitenteCnpj;
	}

	public String getCabecalhoEmitenteEndereco() {
		return cabecalhoEmitenteEndereco;
	}

	public void setCabecalhoEmitenteEndereco(String cabecalhoEmitenteEndereco) {
		this.cabecalhoEmitenteEndereco = cabecalhoEmitenteEndereco;
	}

	public String getCabecalhoEmitenteInscricaoEstadual() {
		return cabecalhoEmitenteInscricaoEstadual;
	}

	public void setCabecalhoEmitenteInscricaoEstadual(String cabecalhoEmitenteInscricaoEstadual) {
		this.cabecalhoEmitenteInscricaoEstadual = cabecalhoEmitenteInscricaoEstadual;
	}

	public String getCabecalhoEmitenteNumero() {
		return cabecalhoEmitenteNumero;
	}

	public void setCabecalhoEmitenteNumero(String cabecalhoEmitenteNumero) {
		this.cabecalhoEmitenteNumero = cabecalhoEmitenteNumero;
	}

	public String getCabecalhoEmitenteRazaoSocial() {
		return cabecalhoEmitenteRazaoSocial;
	}

	public void setCabecalhoEmitenteRazaoSocial(String cabecalhoEmitenteRazaoSocial) {
		this.cabecalhoEmitenteRazaoSocial = cabecalhoEmitenteRazaoSocial;
	}

	public String getCabecalhoEmitenteUf() {
		return cabecalhoEmitenteUf;
	}

	public void setCabecalhoEmitenteUf(String cabecalhoEmitenteUf) {
		this.cabecalhoEmitenteUf = cabecalhoEmitenteUf;
	}

	public String getCodBarra() {
		return codBarra;
	}

	public void setCodBarra(String codBarra) {
		this.codBarra = codBarra;
	}

	public String getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(String orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public String getQrCodeTaxaEmbarquePassaromarrom() {
		return qrCodeTaxaEmbarquePassaromarrom;
	}

	/**
	 * Plain setter; the extra blank line inside the body does not change behaviour.
	 */
	public void setQrCodeTaxaEmbarquePassaromarrom(String qrCodeTaxaEmbarquePassaromarrom) {
		this.qrCodeTaxaEmbarquePassaromarrom = qrCodeTaxaEmbarquePassaromarrom;
	
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getClasseServico() {
		return classeServico;
	}

	public void setClasseServico(String classeServico) {
		this.classeServico = classeServico;
	}

	public String getAliasOrigem() {
		return aliasOrigem;
	}

	public void setAliasOrigem(String aliasOrigem) {
		this.aliasOrigem = aliasOrigem;
	}

	public String getAliasDestino() {
		return aliasDestino;
	}

	public void setAliasDestino(String aliasDestino) {
		this.aliasDestino = aliasDestino;
	}
	
	/**
	 * Builds a single line listing the id, the cart's own toString output and every persisted text
	 * field except aliasOrigem and aliasDestino; printing it therefore also triggers the
	 * Carrinho's string conversion.
	 */
	@Override
	public String toString() {
		return "Bpe [bpeId=" + bpeId + ", carrinho=" + carrinho + ", qrcode=" + qrcode + ", qrcodeBpe=" + qrcodeBpe
				+ ", plataforma=" + plataforma + ", prefixo=" + prefixo + ", linha=" + linha + ", valorTotal="
				+ valorTotal + ", desconto=" + desconto + ", valorPagar=" + valorPagar + ", chaveBpe=" + chaveBpe
				+ ", formaPagamento=" + formaPagamento + ", valorFormaPagamento=" + valorFormaPagamento + ", troco="
				+ troco + ", tipoDesconto=" + tipoDesconto + ", numeroBpe=" + numeroBpe + ", serie=" + serie
				+ ", protocoloAutorizacao=" + protocoloAutorizacao + ", dataAutorizacao=" + dataAutorizacao
				+ ", numeroSistema=" + numeroSistema + ", outrosTributos=" + outrosTributos + ", contingencia="
				+ contingencia + ", bpeMensagem=" + bpeMensagem + ", codigoAnttOrigem=" + codigoAnttOrigem
				+ ", codigoAnttDestino=" + codigoAnttDestino + ", codigoMonitriipBpe=" + codigoMonitriipBpe
				+ ", tarifa=" + tarifa + ", pedagio=" + pedagio + ", taxaEmbarque=" + taxaEmbarque + ", seguro="
				+ seguro + ", outros=" + outros + ", telefoneEmpresa=" + telefoneEmpresa + ", cabecalhoAgenciaBairro="
				+ cabecalhoAgenciaBairro + ", cabecalhoAgenciaCep=" + cabecalhoAgenciaCep + ", cabecalhoAgenciaCidade="
				+ cabecalhoAgenciaCidade + ", cabecalhoAgenciaCnpj=" + cabecalhoAgenciaCnpj
				+ ", cabecalhoAgenciaEndereco=" + cabecalhoAgenciaEndereco + ", cabecalhoAgenciaInscricaoEstadual="
				+ cabecalhoAgenciaInscricaoEstadual + ", cabecalhoAgenciaNumero=" + cabecalhoAgenciaNumero
				+ ", cabecalhoAgenciaRazaoSocial=" + cabecalhoAgenciaRazaoSocial + ", cabecalhoAgenciaUf="
				+ cabecalhoAgenciaUf + ", cabecalhoEmitenteBairro=" + cabecalhoEmitenteBairro + ", cabecalhoEmitenteCep="
				+ cabecalhoEmitenteCep + ", cabecalhoEmitenteCidade=" + cabecalhoEmitenteCidade + ", cabecalhoEmitenteCnpj="
				+ cabecalhoEmitenteCnpj + ", cabecalhoEmitenteEndereco=" + cabecalhoEmitenteEndereco
				+ ", cabecalhoEmitenteInscricaoEstadual=" + cabecalhoEmitenteInscricaoEstadual
				+ ", cabecalhoEmitenteNumero=" + cabecalhoEmitenteNumero + ", cabecalhoEmitenteRazaoSocial="
				+ cabecalhoEmitenteRazaoSocial + ", cabecalhoEmitenteUf=" + cabecalhoEmitenteUf + ", qrCodeTaxaEmbarque="
				+ qrCodeTaxaEmbarque + ", codBarra=" + codBarra + ", orgaoConcedente=" + orgaoConcedente
				+ ", qrCodeTaxaEmbarquePassaromarrom=" + qrCodeTaxaEmbarquePassaromarrom + ", tipoServico=" + tipoServico
				+ ", classeServico=" + classeServico + "]";
	}

	/**
	 * Returns the cart's origin city with accents removed, or an empty string when there is no
	 * origin or it has no city. carrinho must be non-null, otherwise this throws a
	 * NullPointerException before the null checks are reached.
	 */
	public String getLocalidadeOrigem() {
		Localidade localidadeOrigem = this.carrinho.getOrigem();
		// Both the origin and its city are checked, so an origin without a city yields "" instead
		// of failing inside Normalizer.
		if(localidadeOrigem != null && localidadeOrigem.getCidade() != null) {
			String cidadeOrigem = localidadeOrigem.getCidade();
			// NFD splits accented letters into a base letter plus a combining mark, and the regex
			// then drops every non-ASCII code point. Example: "São João" decomposes to "Sa~o
			// Joa~o" with combining tildes, which are removed, giving "Sao Joao". Characters that
			// have no ASCII base, such as non-Latin letters, disappear entirely.
			return Normalizer.normalize(cidadeOrigem,  Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]",  "");
		}
		// Empty string rather than null, so callers can use the result directly in text without a
		// null check.
		return ""; 
	}

    /**
     * Builds a new DaBpe from this entity's values, the inverse of the copying constructor. Header
     * objects are always created, even when every header column is null, so the result never has
     * null cabecalhoEmitente or cabecalhoAgencia. Strings are passed as the same references. The
     * id, cart and setter-only fields are not included.
     */
    public DaBpe toDaBpe() {
    	DaBpe daBpe = new DaBpe();
    	daBpe.setQrcode(this.getQrcode());
    	daBpe.setQrcodeBpe(this.getQrcodeBpe());
    	daBpe.setPlataforma(this.getPlataforma());
    	daBpe.setPrefixo(this.getPrefixo());
    	daBpe.setLinha(this.getLinha());
    	daBpe.setValorTotal(this.getValorTotal());
    	daBpe.setDesconto(this.getDesconto());
    	daBpe.setValorPagar(this.getValorPagar());
    	daBpe.setChaveBpe(this.getChaveBpe());
    	daBpe.setFormaPagamento(this.getFormaPagamento());
    	daBpe.setValorFormaPagamento(this.getValorFormaPagamento());
    	daBpe.setTroco(this.getTroco());
    	daBpe.setTipoDesconto(this.getTipoDesconto());
    	daBpe.setNumeroBpe(this.getNumeroBpe());
    	daBpe.setSerie(this.getSerie());
    	daBpe.setProtocoloAutorizacao(this.getProtocoloAutorizacao());
    	daBpe.setDataAutorizacao(this.getDataAutorizacao());
    	daBpe.setNumeroSistema(this.getNumeroSistema());
    	daBpe.setOutrosTributos(this.getOutrosTributos());
    	daBpe.setContingencia(this.getContingencia());
    	daBpe.setBpeMensagem(this.getBpeMensagem());
    	daBpe.setCodigoAnttOrigem(this.getCodigoAnttOrigem());
    	daBpe.setCodigoAnttDestino(this.getCodigoAnttDestino());
    	// Written through setCodigoMonitriipBPe, the capital-P spelling used on the DaBpe side.
    	daBpe.setCodigoMonitriipBPe(this.getCodigoMonitriipBpe());
    	daBpe.setTarifa(this.getTarifa());
    	daBpe.setPedagio(this.getPedagio());
    	daBpe.setTaxaEmbarque(this.getTaxaEmbarque());
    	daBpe.setSeguro(this.getSeguro());
    	daBpe.setOutros(this.getOutros());
    	daBpe.setTelefoneEmpresa(this.getTelefoneEmpresa());
    	daBpe.setTipoServico(this.getTipoServico());
    	// classeServico goes back into DaBpe's classe property, matching how the constructor read
    	// it.
    	daBpe.setClasse(this.getClasseServico());
    	
    	// A fresh DaBpeCabecalho is filled from the nine emitente columns and only then attached
    	// to daBpe.
    	DaBpeCabecalho cabecalhoEmitente = new DaBpeCabecalho();
    	cabecalhoEmitente.setBairro(this.getCabecalhoEmitenteBairro());
    	cabecalhoEmitente.setCep(this.getCabecalhoEmitenteCep());
    	cabecalhoEmitente.setCidade(this.getCabecalhoEmitenteCidade());
    	cabecalhoEmitente.setCnpj(this.getCabecalhoEmitenteCnpj());
    	cabecalhoEmitente.setEndereco(this.getCabecalhoEmitenteEndereco());
    	cabecalhoEmitente.setInscricaoEstadual(this.getCabecalhoEmitenteInscricaoEstadual());
    	cabecalhoEmitente.setNumero(this.getCabecalhoEmitenteNumero());
    	cabecalhoEmitente.setRazaoSocial(this.getCabecalhoEmitenteRazaoSocial());
    	cabecalhoEmitente.setUf(this.getCabecalhoEmitenteUf());
    	daBpe.setCabecalhoEmitente(cabecalhoEmitente);
    	
    	// The agência header is built the same way from its own nine columns, as a separate object
    	// so the two headers never share state.
    	DaBpeCabecalho cabecalhoAgencia = new DaBpeCabecalho();
    	cabecalhoAgencia.setBairro(this.getCabecalhoAgenciaBairro());
    	cabecalhoAgencia.setCep(this.getCabecalhoAgenciaCep());
    	cabecalhoAgencia.setCidade(this.getCabecalhoAgenciaCidade());
    	cabecalhoAgencia.setCnpj(this.getCabecalhoAgenciaCnpj());
    	cabecalhoAgencia.setEndereco(this.getCabecalhoAgenciaEndereco());
    	cabecalhoAgencia.setInscricaoEstadual(this.getCabecalhoAgenciaInscricaoEstadual());
    	cabecalhoAgencia.setNumero(this.getCabecalhoAgenciaNumero());
    	cabecalhoAgencia.setRazaoSocial(this.getCabecalhoAgenciaRazaoSocial());
    	cabecalhoAgencia.setUf(this.getCabecalhoAgenciaUf());
    	daBpe.setCabecalhoAgencia(cabecalhoAgencia);
    	// The returned DaBpe holds no link back to this entity, so later changes to either object
    	// do not affect the other's fields (the strings themselves are immutable).
    	return daBpe;
	}

}
