/*
 * Copies the fields of one CupomFiscalEmbarque into flat properties of a VRaptor component kept
 * per HTTP session, and exposes each through a getter and setter. Two paths fill it: the
 * one-argument constructor, or the no-argument constructor followed by setCupomEmbarqueBean, and
 * both copy the same set of fields in the same order. Along the way, two values change type:
 * precioCompleto becomes text through toString(), and dataServico is parsed from a yyyyMMdd string
 * into a Date. estadoECF and fiscal are never read from the coupon, so they hold whatever their
 * own setters last stored, and setCupomEmbarqueBean leaves them untouched.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.centralemissao.transporte.ControleFiscal;
import br.com.lanbemex.centralemissao.transporte.CupomFiscalEmbarque;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Component
@SessionScoped
public class CupomEmbarqueBean{

	/**
	 * Not copied from the coupon by either filling path. Within this class, only setEstadoECF
	 * writes it.
	 */
	private String	estadoECF;
	private String	dadosFiscalRazaoSocial;
	private String	dadosFiscalEndereco;
	private String	dadosFiscalCNPJ;
	private String	dadosFiscalInscricaoEstadual;
	private String	dadosFiscalInscricaoMunicipal;
	private String	dadosFiscalTelefone;
	private String	servico;
	/**
	 * Held as text and copied unchanged, unlike dataServico, which is parsed into a Date.
	 */
	private String	dataHoraViagem;
	private String	embarque;
	private String	cveEstadoOrigem;
	private String	destino;
	private String	cveEstadoDestino;
	private String	poltrona;
	private String	bilhete;
	private String	plataforma;
	private String	tipopassagem;
	private String	nome;
	private String	numDoc;
	private String	usuario;
	private String	agencia;
	private String	linha;
	private String	prefixo;
	private String	datahoravenda;
	/**
	 * These value fields are strings copied as-is from the coupon. No arithmetic or formatting is
	 * applied to them here, so their text is exactly what the coupon's getters returned.
	 */
	private String	valorTarifa;
	private String	valorPedagio;
	private String	valorTaxaEmbarque;
	private String	valorSeguro;
	private String	valorOutros;
	private String	icms;
	/**
	 * Stored as the BigDecimal the coupon returned, with no rescaling or rounding. It can be null
	 * if the coupon gives null.
	 */
	private BigDecimal porcDescuento;
	/**
	 * A Boolean wrapper rather than a primitive, so null is possible when the coupon provides no
	 * value.
	 */
	private Boolean	tarifaPromocional;
	/**
	 * An Integer wrapper holding the coupon's code as given, and it may be null.
	 */
	private Integer	formaPago;
	private String	classe;
	private String	tipoServico;
	private String	tipoViagem;
	private String	codOrigem;
	private String	codDestino;

	/**
	 * This group is copied from the coupon like every other field, with no check that the coupon
	 * is a reprint.
	 */
	private String		cooBilhetePassagemReimpressao;
	private String		codDescontoReimpressao;
	private String		datahoraEmissaoReimpressao;
	private String		ccfReimpressao;
	private String		outrosTributos;
	/**
	 * A Boolean wrapper, so it has three states: true, false or null.
	 */
	private Boolean		isSegundaVia;

	/**
	 * Kept as a String even though the coupon's value is converted with toString(). Its text form
	 * is whatever that object's toString produces.
	 */
	private String	precioCompleto;
	private String	numFidelidade;
	private String	numDoc2;
	private String	descDocTipo;
	private String	descDocTipo2;
	private String	tarifaOriginalAlias;
	private String	descFormaPago1;
	private String	descTelefone;
	private String	tributoOutros;
	private String	dataVenda;
	private String	numPassagem;
	private String	numServico;
	/**
	 * The only field whose value is parsed rather than copied. It is built from the coupon's
	 * yyyyMMdd string, so its time of day is midnight in the JVM's default time zone.
	 */
	private Date	dataServico;
	private String	descLinha;
	private String	numeroEmbarcada;
	private String	cooAhve;

	/**
	 * The categoriaGrupo fields are copied last in both filling paths. If the dataServico parse
	 * fails, these are the fields left unassigned.
	 */
	private String	categoriaGrupoCodigo;
	private String	categoriaGrupoDescricao;
	/**
	 * A BigDecimal, unlike the per-item categoriaGrupoDesconto* fields below, which are plain
	 * strings copied as-is.
	 */
	private BigDecimal	categoriaGrupoDesconto;
	private String	categoriaGrupoDescontoTAX;
	private String	categoriaGrupoDescontoSEG;
	private String	categoriaGrupoDescontoPEA;
	private String	categoriaGrupoDescontoOTR;
	private String	categoriaGrupoDescontoTAR;
	private String	categoriaGrupoSequencia;
	private String	categoriaGrupoDescricao2;
	private String	categoriaGrupoDescricao3;
	/**
	 * Integer wrappers, so a missing minimum arrives as null rather than zero.
	 */
	private Integer	categoriaGrupoQuantidadeMinima;
	private Integer	categoriaGrupoQuantidadeMinimaDto;
	private String	categoriaGrupoTipoDesconto;
	private String	categoriaGrupoResolucaoIdoso;

	/*** Fiscal ***/
	private ControleFiscal fiscal;

	/**
	 * Leaves every field null. Fill it later with setCupomEmbarqueBean or with the individual
	 * setters.
	 */
	public CupomEmbarqueBean(){
	}

	/**
	 * Builds the bean from a coupon in one step. If any step throws, no instance is created, so a
	 * caller never receives a half-filled bean from this constructor.
	 */
	public CupomEmbarqueBean(CupomFiscalEmbarque cupom) throws ParseException {

		// A null cupom throws NullPointerException here, before any field is set.
		this.dadosFiscalRazaoSocial = cupom.getDadosFiscalRazaoSocial();
		this.dadosFiscalEndereco = cupom.getDadosFiscalEndereco();
		this.dadosFiscalCNPJ = cupom.getDadosFiscalCNPJ();
		this.dadosFiscalInscricaoEstadual = cupom.getDadosFiscalInscricaoEstadual();
		this.dadosFiscalInscricaoMunicipal = cupom.getDadosFiscalInscricaoMunicipal();
		this.dadosFiscalTelefone = cupom.getDadosFiscalTelefone();
		this.servico = cupom.getServico();
		this.dataHoraViagem = cupom.getDataHoraViagem();
		this.embarque = cupom.getEmbarque();
		this.cveEstadoOrigem = cupom.getCveEstadoOrigem();
		this.destino = cupom.getDestino();
		this.cveEstadoDestino = cupom.getCveEstadoDestino();
		this.poltrona = cupom.getPoltrona();
		this.bilhete = cupom.getBilhete();
		this.plataforma = cupom.getPlataforma();
		this.tipopassagem = cupom.getTipopassagem();
		this.nome = cupom.getNome();
		this.numDoc = cupom.getNumDoc();
		this.usuario = cupom.getUsuario();
		this.agencia = cupom.getAgencia();
		this.linha = cupom.getLinha();
		this.prefixo = cupom.getPrefixo();
		this.datahoravenda = cupom.getDatahoravenda();
		this.valorTarifa = cupom.getValorTarifa();
		this.valorPedagio = cupom.getValorPedagio();
		this.valorTaxaEmbarque = cupom.getValorTaxaEmbarque();
		this.valorSeguro = cupom.getValorSeguro();
		this.valorOutros = cupom.getValorOutros();
		this.icms = cupom.getIcms();
		this.porcDescuento = cupom.getPorcDescuento();
		this.tarifaPromocional = cupom.getTarifaPromocional();
		this.formaPago = cupom.getFormaPago();
		this.classe = cupom.getClasse();
		this.tipoServico = cupom.getTipoServico();
		this.tipoViagem = cupom.getTipoViagem();
		this.codOrigem = cupom.getCodOrigem();
		this.codDestino = cupom.getCodDestino();

		this.cooBilhetePassagemReimpressao = cupom.getCooBilhetePassagemReimpressao();
		this.codDescontoReimpressao = cupom.getCodDescontoReimpressao();
		this.datahoraEmissaoReimpressao = cupom.getDatahoraEmissaoReimpressao();
		this.ccfReimpressao = cupom.getCcfReimpressao();
		this.outrosTributos = cupom.getOutrosTributos();
		this.isSegundaVia = cupom.getIsSegundaVia();

		// cupom.getPrecioCompleto() must be non-null, or toString() throws NullPointerException
		// and the constructor fails.
		this.precioCompleto =  cupom.getPrecioCompleto().toString();
		this.numFidelidade =  cupom.getNumFidelidade();
		this.numDoc2 = cupom.getNumDoc2();
		this.descDocTipo = cupom.getDescDocTipo();
		this.descDocTipo2 = cupom.getDescDocTipo2();
		this.tarifaOriginalAlias = cupom.getTarifaOriginalAlias();
		this.descFormaPago1 = cupom.getDescFormaPago1();
		this.descTelefone = cupom.getDescTelefone();
		this.tributoOutros = cupom.getTributoOutros();
		this.dataVenda = cupom.getDataVenda();
		this.numPassagem = cupom.getNumPassagem();
		this.numServico = cupom.getNumServico();

		// A new formatter is created on each call, so no SimpleDateFormat instance is shared
		// between concurrent requests of the session.
		SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyyMMdd");
		// The formatter is lenient by default, so a month part of 13 rolls into January of the
		// next year instead of failing. Text that doesn't start with a parseable date throws
		// ParseException, and a null string throws NullPointerException. Characters after the
		// eighth digit are ignored.
		this.dataServico = sdfYMD.parse(cupom.getDataServico());

		// Reached only after dataServico parsed, since a ParseException above ends the
		// constructor.
		this.descLinha = cupom.getDescLinha();
		this.numeroEmbarcada = cupom.getNumeroEmbarcada();
		this.cooAhve = cupom.getCooAhve();

		this.categoriaGrupoCodigo = cupom.getCategoriaGrupoCodigo();
		this.categoriaGrupoDescricao = cupom.getCategoriaGrupoDescricao();
		this.categoriaGrupoDesconto = cupom.getCategoriaGrupoDesconto();
		this.categoriaGrupoDescontoTAX = cupom.getCategoriaGrupoDescontoTAX();
		this.categoriaGrupoDescontoSEG = cupom.getCategoriaGrupoDescontoSEG();
		this.categoriaGrupoDescontoPEA = cupom.getCategoriaGrupoDescontoPEA();
		this.categoriaGrupoDescontoOTR = cupom.getCategoriaGrupoDescontoOTR();
		this.categoriaGrupoDescontoTAR = cupom.getCategoriaGrupoDescontoTAR();
		this.categoriaGrupoSequencia = cupom.getCategoriaGrupoSequencia();
		this.categoriaGrupoDescricao2 = cupom.getCategoriaGrupoDescricao2();
		this.categoriaGrupoDescricao3 = cupom.getCategoriaGrupoDescricao3();
		this.categoriaGrupoQuantidadeMinima = cupom.getCategoriaGrupoQuantidadeMinima();
		this.categoriaGrupoQuantidadeMinimaDto = cupom.getCategoriaGrupoQuantidadeMinimaDto();
		this.categoriaGrupoTipoDesconto = cupom.getCategoriaGrupoTipoDesconto();
		this.categoriaGrupoResolucaoIdoso = cupom.getCategoriaGrupoResolucaoIdoso();


	}
	
	/**
	 * Refills an existing instance, such as the session-held one, from another coupon. It copies
	 * the same fields as the constructor, and each copied field is replaced, including by null
	 * when the coupon returns null. estadoECF and fiscal keep their earlier values.
	 */
	public void setCupomEmbarqueBean(CupomFiscalEmbarque cupom) throws ParseException {

		// Assignments happen in order, so any exception leaves earlier fields holding the new
		// coupon's values and later fields holding the previous ones.
		this.dadosFiscalRazaoSocial = cupom.getDadosFiscalRazaoSocial();
		this.dadosFiscalEndereco = cupom.getDadosFiscalEndereco();
		this.dadosFiscalCNPJ = cupom.getDadosFiscalCNPJ();
		this.dadosFiscalInscricaoEstadual = cupom.getDadosFiscalInscricaoEstadual();
		this.dadosFiscalInscricaoMunicipal = cupom.getDadosFiscalInscricaoMunicipal();
		this.dadosFiscalTelefone = cupom.getDadosFiscalTelefone();
		this.servico = cupom.getServico();
		this.dataHoraViagem = cupom.getDataHoraViagem();
		this.embarque = cupom.getEmbarque();
		this.cveEstadoOrigem = cupom.getCveEstadoOrigem();
		this.destino = cupom.getDestino();
		this.cveEstadoDestino = cupom.getCveEstadoDestino();
		this.poltrona = cupom.getPoltrona();
		this.bilhete = cupom.getBilhete();
		this.plataforma = cupom.getPlataforma();
		this.tipopassagem = cupom.getTipopassagem();
		this.nome = cupom.getNome();
		this.numDoc = cupom.getNumDoc();
		this.usuario = cupom.getUsuario();
		this.agencia = cupom.getAgencia();
		this.linha = cupom.getLinha();
		this.prefixo = cupom.getPrefixo();
		this.datahoravenda = cupom.getDatahoravenda();
		this.valorTarifa = cupom.getValorTarifa();
		this.valorPedagio = cupom.getValorPedagio();
		this.valorTaxaEmbarque = cupom.getValorTaxaEmbarque();
		this.valorSeguro = cupom.getValorSeguro();
		this.valorOutros = cupom.getValorOutros();
		this.icms = cupom.getIcms();
		this.porcDescuento = cupom.getPorcDescuento();
		this.tarifaPromocional = cupom.getTarifaPromocional();
		this.formaPago = cupom.getFormaPago();
		this.classe = cupom.getClasse();
		this.tipoServico = cupom.getTipoServico();
		this.tipoViagem = cupom.getTipoViagem();
		this.codOrigem = cupom.getCodOrigem();
		this.codDestino = cupom.getCodDestino();

		this.cooBilhetePassagemReimpressao = cupom.getCooBilhetePassagemReimpressao();
		this.codDescontoReimpressao = cupom.getCodDescontoReimpressao();
		this.datahoraEmissaoReimpressao = cupom.getDatahoraEmissaoReimpressao();
		this.ccfReimpressao = cupom.getCcfReimpressao();
		this.outrosTributos = cupom.getOutrosTributos();
		this.isSegundaVia = cupom.getIsSegundaVia();

		// A null precioCompleto throws NullPointerException here. By then the fields above are
		// already overwritten, while precioCompleto and everything below still hold the previous
		// coupon's values.
		this.precioCompleto =  cupom.getPrecioCompleto().toString();
		this.numFidelidade =  cupom.getNumFidelidade();
		this.numDoc2 = cupom.getNumDoc2();
		this.descDocTipo = cupom.getDescDocTipo();
		this.descDocTipo2 = cupom.getDescDocTipo2();
		this.tarifaOriginalAlias = cupom.getTarifaOriginalAlias();
		this.descFormaPago1 = cupom.getDescFormaPago1();
		this.descTelefone = cupom.getDescTelefone();
		this.tributoOutros = cupom.getTributoOutros();
		this.dataVenda = cupom.getDataVenda();
		this.numPassagem = cupom.getNumPassagem();
		this.numServico = cupom.getNumServico();

		// This method reads dataServico as four-digit year, month, day with no separators
		// (yyyyMMdd), the same as the constructor.
		SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyyMMdd");
		// On ParseException, dataServico and all fields after it keep their old values, while
		// everything above already reflects the new coupon. Callers that catch the exception get a
		// bean mixing two coupons.
		this.dataServico = sdfYMD.parse(cupom.getDataServico());

		// Copied only when the dataServico parse above succeeded.
		this.descLinha = cupom.getDescLinha();
		this.numeroEmbarcada = cupom.getNumeroEmbarcada();
		this.cooAhve = cupom.getCooAhve();

		this.categoriaGrupoCodigo = cupom.getCategoriaGrupoCodigo();
		this.categoriaGrupoDescricao = cupom.getCategoriaGrupoDescricao();
		this.categoriaGrupoDesconto = cupom.getCategoriaGrupoDesconto();
		this.categoriaGrupoDescontoTAX = cupom.getCategoriaGrupoDescontoTAX();
		this.categoriaGrupoDescontoSEG = cupom.getCategoriaGrupoDescontoSEG();
		this.categoriaGrupoDescontoPEA = cupom.getCategoriaGrupoDescontoPEA();
		this.categoriaGrupoDescontoOTR = cupom.getCategoriaGrupoDescontoOTR();
		this.categoriaGrupoDescontoTAR = cupom.getCategoriaGrupoDescontoTAR();
		this.categoriaGrupoSequencia = cupom.getCategoriaGrupoSequencia();
		this.categoriaGrupoDescricao2 = cupom.getCategoriaGrupoDescricao2();
		this.categoriaGrupoDescricao3 = cupom.getCategoriaGrupoDescricao3();
		this.categoriaGrupoQuantidadeMinima = cupom.getCategoriaGrupoQuantidadeMinima();
		this.categoriaGrupoQuantidadeMinimaDto = cupom.getCategoriaGrupoQuantidadeMinimaDto();
		this.categoriaGrupoTipoDesconto = cupom.getCategoriaGrupoTipoDesconto();
		this.categoriaGrupoResolucaoIdoso = cupom.getCategoriaGrupoResolucaoIdoso();


	}

	/**
	 * The getters and setters below read and write their fields directly, with no validation or
	 * conversion. Values set through them are overwritten by the next setCupomEmbarqueBean call.
	 */
	public String getDadosFiscalRazaoSocial(){
		return dadosFiscalRazaoSocial;
	}

	public void setDadosFiscalRazaoSocial(String dadosFiscalRazaoSocial){
		this.dadosFiscalRazaoSocial = dadosFiscalRazaoSocial;
	}

	public String getDadosFiscalEndereco(){
		return dadosFiscalEndereco;
	}

	public void setDadosFiscalEndereco(String dadosFiscalEndereco){
		this.dadosFiscalEndereco = dadosFiscalEndereco;
	}

	public String getDadosFiscalCNPJ(){
		return dadosFiscalCNPJ;
	}

	public void setDadosFiscalCNPJ(String dadosFiscalCNPJ){
		this.dadosFiscalCNPJ = dadosFiscalCNPJ;
	}

	public String getDadosFiscalInscricaoEstadual(){
		return dadosFiscalInscricaoEstadual;
	}

	public void setDadosFiscalInscricaoEstadual(String dadosFiscalInscricaoEstadual){
		this.dadosFiscalInscricaoEstadual = dadosFiscalInscricaoEstadual;
	}

	public String getDadosFiscalInscricaoMunicipal(){
		return dadosFiscalInscricaoMunicipal;
	}

	public void setDadosFiscalInscricaoMunicipal(String dadosFiscalInscricaoMunicipal){
		this.dadosFiscalInscricaoMunicipal = dadosFiscalInscricaoMunicipal;
	}

	public String getDadosFiscalTelefone(){
		return dadosFiscalTelefone;
	}

	public void setDadosFiscalTelefone(String dadosFiscalTelefone){
		this.dadosFiscalTelefone = dadosFiscalTelefone;
	}

	public String getServico(){
		return servico;
	}

	public void setServico(String servico){
		this.servico = servico;
	}

	public String getDataHoraViagem(){
		return dataHoraViagem;
	}

	public void setDataHoraViagem(String dataHoraViagem){
		this.dataHoraViagem = dataHoraViagem;
	}

	public String getEmbarque(){
		return embarque;
	}

	public void setEmbarque(String embarque){
		this.embarque = embarque;
	}

	public String getCveEstadoOrigem(){
		return cveEstadoOrigem;
	}

	public void setCveEstadoOrigem(String cveEstadoOrigem){
		this.cveEstadoOrigem = cveEstadoOrigem;
	}

	public String getDestino(){
		return destino;
	}

	public void setDestino(String destino){
		this.destino = destino;
	}

	public String getCveEstadoDestino(){
		return cveEstadoDestino;
	}

	public void setCveEstadoDestino(String cveEstadoDestino){
		this.cveEstadoDestino = cveEstadoDestino;
	}

	public String getPoltrona(){
		return poltrona;
	}

	public void setPoltrona(String poltrona){
		this.poltrona = poltrona;
	}

	public String getBilhete(){
		return bilhete;
	}

	public void setBilhete(String bilhete){
		this.bilhete = bilhete;
	}

	public String getPlataforma(){
		return plataforma;
	}

	public void setPlataforma(String plataforma){
		this.plataforma = plataforma;
	}

	public String getTipopassagem(){
		return tipopassagem;
	}

	public void setTipopassagem(String tipopassagem){
		this.tipopassagem = tipopassagem;
	}

	public String getNome(){
		return nome;
	}

	public void setNome(String nome){
		this.nome = nome;
	}

	public String getNumDoc(){
		return numDoc;
	}

	public void setNumDoc(String numDoc){
		this.numDoc = numDoc;
	}

	public String getUsuario(){
		return usuario;
	}

	public void setUsuario(String usuario){
		this.usuario = usuario;
	}

	public String getAgencia(){
		return agencia;
	}

	public void setAgencia(String agencia){
		this.agencia = agencia;
	}

	public String getLinha(){
		return linha;
	}

	public void setLinha(String linha){
		this.linha = linha;
	}

	public String getPrefixo(){
		return prefixo;
	}

	public void setPrefixo(String prefixo){
		this.prefixo = prefixo;
	}

	public String getDatahoravenda(){
		return datahoravenda;
	}

	public void setDatahoravenda(String datahoravenda){
		this.datahoravenda = datahoravenda;
	}

	public String getValorTarifa(){
		return valorTarifa;
	}

	public void setValorTarifa(String valorTarifa){
		this.valorTarifa = valorTarifa;
	}

	public String getValorPedagio(){
		return valorPedagio;
	}

	public void setValorPedagio(String valorPedagio){
		this.valorPedagio = valorPedagio;
	}

	public String getValorTaxaEmbarque(){
		return valorTaxaEmbarque;
	}

	public void setValorTaxaEmbarque(String valorTaxaEmbarque){
		this.valorTaxaEmbarque = valorTaxaEmbarque;
	}

	public String getValorSeguro(){
		return valorSeguro;
	}

	public void setValorSeguro(String valorSeguro){
		this.valorSeguro = valorSeguro;
	}

	public String getValorOutros(){
		return valorOutros;
	}

	public void setValorOutros(String valorOutros){
		this.valorOutros = valorOutros;
	}

	public String getIcms(){
		return icms;
	}

	public void setIcms(String icms){
		this.icms = icms;
	}

	/**
	 * BigDecimal is immutable, so returning the stored reference lets no caller change the bean's
	 * value through it.
	 */
	public BigDecimal getPorcDescuento(){
		return porcDescuento;
	}

	public void setPorcDescuento(BigDecimal porcDescuento){
		this.porcDescuento = porcDescuento;
	}

	/**
	 * Returns the wrapper as stored. Unboxing a null result into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getTarifaPromocional(){
		return tarifaPromocional;
	}

	public void setTarifaPromocional(Boolean tarifaPromocional){
		this.tarifaPromocional = tarifaPromocional;
	}

	/**
	 * May return null when the coupon had no value, and unboxing that into an int throws.
	 */
	public Integer getFormaPago(){
		return formaPago;
	}

	public void setFormaPago(Integer formaPago){
		this.formaPago = formaPago;
	}

	public String getClasse(){
		return classe;
	}

	public void setClasse(String classe){
		this.classe = classe;
	}

	public String getTipoServico(){
		return tipoServico;
	}

	public void setTipoServico(String tipoServico){
		this.tipoServico = tipoServico;
	}

	public String getTipoViagem(){
		return tipoViagem;
	}

	public void setTipoViagem(String tipoViagem){
		this.tipoViagem = tipoViagem;
	}

	public String getCodOrigem(){
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem){
		this.codOrigem = codOrigem;
	}

	public String getCodDestino(){
		return codDestino;
	}

	public void setCodDestino(String codDestino){
		this.codDestino = codDestino;
	}

	public String getCooBilhetePassagemReimpressao(){
		return cooBilhetePassagemReimpressao;
	}

	public void setCooBilhetePassagemReimpressao(String cooBilhetePassagemReimpressao){
		this.cooBilhetePassagemReimpressao = cooBilhetePassagemReimpressao;
	}

	public String getCodDescontoReimpressao(){
		return codDescontoReimpressao;
	}

	public void setCodDescontoReimpressao(String codDescontoReimpressao){
		this.codDescontoReimpressao = codDescontoReimpressao;
	}

	public String getDatahoraEmissaoReimpressao(){
		return datahoraEmissaoReimpressao;
	}

	public void setDatahoraEmissaoReimpressao(String datahoraEmissaoReimpressao){
		this.datahoraEmissaoReimpressao = datahoraEmissaoReimpressao;
	}

	public String getCcfReimpressao(){
		return ccfReimpressao;
	}

	public void setCcfReimpressao(String ccfReimpressao){
		this.ccfReimpressao = ccfReimpressao;
	}

	public String getOutrosTributos(){
		return outrosTributos;
	}

	public void setOutrosTributos(String outrosTributos){
		this.outrosTributos = outrosTributos;
	}

	/**
	 * Can return null. A caller testing it in a boolean context must handle that case first.
	 */
	public Boolean getIsSegundaVia(){
		return isSegundaVia;
	}

	public void setIsSegundaVia(Boolean isSegundaVia){
		this.isSegundaVia = isSegundaVia;
	}

	/**
	 * Returns the text made by toString() at fill time, not the coupon's original object.
	 */
	public String getPrecioCompleto(){
		return precioCompleto;
	}

	public void setPrecioCompleto(String precioCompleto){
		this.precioCompleto = precioCompleto;
	}

	public String getNumFidelidade(){
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade){
		this.numFidelidade = numFidelidade;
	}

	public String getNumDoc2(){
		return numDoc2;
	}

	public void setNumDoc2(String numDoc2){
		this.numDoc2 = numDoc2;
	}

	public String getDescDocTipo(){
		return descDocTipo;
	}

	public void setDescDocTipo(String descDocTipo){
		this.descDocTipo = descDocTipo;
	}

	public String getDescDocTipo2(){
		return descDocTipo2;
	}

	public void setDescDocTipo2(String descDocTipo2){
		this.descDocTipo2 = descDocTipo2;
	}

	public String getTarifaOriginalAlias(){
		return tarifaOriginalAlias;
	}

	public void setTarifaOriginalAlias(String tarifaOriginalAlias){
		this.tarifaOriginalAlias = tarifaOriginalAlias;
	}

	public String getDescFormaPago1(){
		return descFormaPago1;
	}

	public void setDescFormaPago1(String descFormaPago1){
		this.descFormaPago1 = descFormaPago1;
	}

	public String getDescTelefone(){
		return descTelefone;
	}

	public void setDescTelefone(String descTelefone){
		this.descTelefone = descTelefone;
	}

	public String getTributoOutros(){
		return tributoOutros;
	}

	public void setTributoOutros(String tributoOutros){
		this.tributoOutros = tributoOutros;
	}

	public String getDataVenda(){
		return dataVenda;
	}

	public void setDataVenda(String dataVenda){
		this.dataVenda = dataVenda;
	}

	public String getNumPassagem(){
		return numPassagem;
	}

	public void setNumPassagem(String numPassagem){
		this.numPassagem = numPassagem;
	}

	public String getNumServico(){
		return numServico;
	}

	public void setNumServico(String numServico){
		this.numServico = numServico;
	}

	/**
	 * Returns the stored Date itself. Date is mutable, so a caller that changes it also changes
	 * this bean's dataServico.
	 */
	public Date getDataServico(){
		return dataServico;
	}

	/**
	 * Stores the given Date directly, without the yyyyMMdd parse used when filling from a coupon,
	 * and keeps a reference to the caller's object.
	 */
	public void setDataServico(Date dataServico){
		this.dataServico = dataServico;
	}

	public String getDescLinha(){
		return descLinha;
	}

	public void setDescLinha(String descLinha){
		this.descLinha = descLinha;
	}

	public String getNumeroEmbarcada(){
		return numeroEmbarcada;
	}

	public void setNumeroEmbarcada(String numeroEmbarcada){
		this.numeroEmbarcada = numeroEmbarcada;
	}

	public String getCooAhve(){
		return cooAhve;
	}

	public void setCooAhve(String cooAhve){
		this.cooAhve = cooAhve;
	}

	/**
	 * Returns the stored BigDecimal exactly as copied from the coupon, with no scale applied.
	 */
	public BigDecimal getCategoriaGrupoDesconto(){
		return categoriaGrupoDesconto;
	}

	public void setCategoriaGrupoDesconto(BigDecimal categoriaGrupoDesconto){
		this.categoriaGrupoDesconto = categoriaGrupoDesconto;
	}

	public String getCategoriaGrupoDescontoTAX(){
		return categoriaGrupoDescontoTAX;
	}

	public void setCategoriaGrupoDescontoTAX(String categoriaGrupoDescontoTAX){
		this.categoriaGrupoDescontoTAX = categoriaGrupoDescontoTAX;
	}

	public String getCategoriaGrupoDescontoSEG(){
		return categoriaGrupoDescontoSEG;
	}

	public void setCategoriaGrupoDescontoSEG(String categoriaGrupoDescontoSEG){
		this.categoriaGrupoDescontoSEG = categoriaGrupoDescontoSEG;
	}

	public String getCategoriaGrupoDescontoPEA(){
		return categoriaGrupoDescontoPEA;
	}

	public void setCategoriaGrupoDescontoPEA(String categoriaGrupoDescontoPEA){
		this.categoriaGrupoDescontoPEA = categoriaGrupoDescontoPEA;
	}

	public String getCategoriaGrupoDescontoOTR(){
		return categoriaGrupoDescontoOTR;
	}

	public void setCategoriaGrupoDescontoOTR(String categoriaGrupoDescontoOTR){
		this.categoriaGrupoDescontoOTR = categoriaGrupoDescontoOTR;
	}

	public String getCategoriaGrupoDescontoTAR(){
		return categoriaGrupoDescontoTAR;
	}

	public void setCategoriaGrupoDescontoTAR(String categoriaGrupoDescontoTAR){
		this.categoriaGrupoDescontoTAR = categoriaGrupoDescontoTAR;
	}

	public String getCategoriaGrupoSequencia(){
		return categoriaGrupoSequencia;
	}

	public void setCategoriaGrupoSequencia(String categoriaGrupoSequencia){
		this.categoriaGrupoSequencia = categoriaGrupoSequencia;
	}

	public String getCategoriaGrupoDescricao2(){
		return categoriaGrupoDescricao2;
	}

	public void setCategoriaGrupoDescricao2(String categoriaGrupoDescricao2){
		this.categoriaGrupoDescricao2 = categoriaGrupoDescricao2;
	}

	public String getCategoriaGrupoDescricao3(){
		return categoriaGrupoDescricao3;
	}

	public void setCategoriaGrupoDescricao3(String categoriaGrupoDescricao3){
		this.categoriaGrupoDescricao3 = categoriaGrupoDescricao3;
	}

	/**
	 * Returns the Integer wrapper, so null means the coupon gave no minimum.
	 */
	public Integer getCategoriaGrupoQuantidadeMinima(){
		return categoriaGrupoQuantidadeMinima;
	}

	public void setCategoriaGrupoQuantidadeMinima(Integer categoriaGrupoQuantidadeMinima){
		this.categoriaGrupoQuantidadeMinima = categoriaGrupoQuantidadeMinima;
	}

	public Integer getCategoriaGrupoQuantidadeMinimaDto(){
		return categoriaGrupoQuantidadeMinimaDto;
	}

	public void setCategoriaGrupoQuantidadeMinimaDto(Integer categoriaGrupoQuantidadeMinimaDto){
		this.categoriaGrupoQuantidadeMinimaDto = categoriaGrupoQuantidadeMinimaDto;
	}

	public String getCategoriaGrupoTipoDesconto(){
		return categoriaGrupoTipoDesconto;
	}

	public void setCategoriaGrupoTipoDesconto(String categoriaGrupoTipoDesconto){
		this.categoriaGrupoTipoDesconto = categoriaGrupoTipoDesconto;
	}

	public String getCategoriaGrupoResolucaoIdoso(){
		return categoriaGrupoResolucaoIdoso;
	}

	public void setCategoriaGrupoResolucaoIdoso(String categoriaGrupoResolucaoIdoso){
		this.categoriaGrupoResolucaoIdoso = categoriaGrupoResolucaoIdoso;
	}

	/**
	 * Returns null until setEstadoECF is called, because neither filling path writes this field.
	 */
	public String getEstadoECF(){
		return estadoECF;
	}

	/**
	 * The only writer of estadoECF in this class. The value survives later setCupomEmbarqueBean
	 * calls.
	 */
	public void setEstadoECF(String estadoECF){
		this.estadoECF = estadoECF;
	}

	public String getCategoriaGrupoCodigo(){
		return categoriaGrupoCodigo;
	}

	public void setCategoriaGrupoCodigo(String categoriaGrupoCodigo){
		this.categoriaGrupoCodigo = categoriaGrupoCodigo;
	}

	public String getCategoriaGrupoDescricao(){
		return categoriaGrupoDescricao;
	}

	public void setCategoriaGrupoDescricao(String categoriaGrupoDescricao){
		this.categoriaGrupoDescricao = categoriaGrupoDescricao;
	}

	/**
	 * Returns null until setFiscal is called, since neither filling path assigns fiscal.
	 */
	public ControleFiscal getFiscal(){
		return fiscal;
	}

	/**
	 * Stores the given ControleFiscal reference. Like estadoECF, it persists in the session bean
	 * across setCupomEmbarqueBean calls.
	 */
	public void setFiscal(ControleFiscal fiscal){
		this.fiscal = fiscal;
	}
}
