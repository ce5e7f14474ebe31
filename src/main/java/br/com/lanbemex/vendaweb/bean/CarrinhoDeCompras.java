/*
 * Keeps one visitor's ticket purchase state for a whole HTTP session. It holds the search inputs
 * and results for the outbound (ida) and return (volta) legs, the chosen trips and their
 * connections, passengers, customer, operator, and the data each payment path collects. As a
 * VRaptor session-scoped component, one instance is created per session and injected into the
 * requests of that session, so values written by one request are read by later ones. Most members
 * are plain accessors, while a few getters turn null into false, an empty string or 0.0 so callers
 * can test them directly. limpaCarrinho resets the per-purchase fields between purchases and keeps
 * the search inputs, the customer and several session-wide values; a cancellation window is set in
 * minutes and later checked against the current time.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CategoriaVenda;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;
import br.com.lanbemex.vendaweb.entidades.cielo.TokenCielo3DS;
import br.com.lanbemex.vendaweb.lgpd.TermosAceite;
import br.com.lanbemex.vendaweb.rjapi.beans.IntencaoCompra;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.adyen.recurring.RecurringDetailsResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * VRaptor builds one instance per HTTP session and hands the same object to each request of that
 * session, so every field lives until the session ends or a setter or limpaCarrinho overwrites it.
 */
@Component
@SessionScoped
public class CarrinhoDeCompras 
{
	/**
	 * Read through getHashId, which hands back an empty string while this is null; limpaCarrinho
	 * leaves it untouched, so it carries over from one purchase to the next in the session.
	 */
	private String hashId;
	/**
	 * Null and false read the same through getProcessandoTransacao; limpaCarrinho stores false
	 * here rather than null.
	 */
	private Boolean processandoTransacao;
	/**
	 * The search inputs origem, destino, dataIda and dataVolta are not cleared by limpaCarrinho,
	 * so a later search in the same session can start from the previous values.
	 */
	private Localidade origem;
	private Localidade destino;
	private Date dataIda;
	private Date dataVolta;
	private String dataIdaSelecionada;
	private String dataVoltaSelecionada;
	/**
	 * Search results per leg; limpaCarrinho replaces both with new empty lists rather than null,
	 * so they stay iterable after a reset.
	 */
	private List<ResumoViagem> lsConsultaIda;
	private List<ResumoViagem> lsConsultaVolta;
	private DatasProximasFormatadas datasFormatadasIda;
	private DatasProximasFormatadas datasFormatadasVolta;
	/**
	 * The trips picked for each leg, followed by their connecting trips; getServicoFromIda and
	 * getServicoFromVolta dereference ida and volta with no null check.
	 */
	private ViagemSelecionada ida;
	private ViagemSelecionada volta;
	private ViagemSelecionada idaConexao;
	private ViagemSelecionada voltaConexao;
	private List<Passageiro> passageirosIda;
	private List<Passageiro> passageirosVolta;
	private Cliente cliente;
	private String tipoCliente;
	private Boolean editandoCliente;
	private Boolean somenteLeitura;
	private Boolean vende;
	/**
	 * Starts as false, unlike most Boolean flags here, so getVendeConexao has a value before any
	 * setter runs, unless a setter later stores null.
	 */
	private Boolean vendeConexao = false;
	private Integer idCarrinho;
	private String idioma;
	private String msgLogin;
	private String sessionId;
	private Date dataHoraReserva;
	private Operador operador;
	/**
	 * Starts as false and is not touched by limpaCarrinho, even though that method sets operador
	 * to null.
	 */
	private Boolean operadorLogado = false;
	private Integer qtdBilhetesDisponiveis;
	/**
	 * Starts at 0 and is not reset by limpaCarrinho, so the count spans every purchase made in the
	 * same session until setQtdTentativas overwrites it.
	 */
	private Integer qtdTentativas = 0;
	private Boolean seguro;
	
	// Dados para o pagamento
	private String emailComprador;
	private String localizadorComprador;
	private String evtaviaMerchantId;
	private String evtaviaFingerPrintOrgId;
	private String evtaviaFingerPrintMerchantId;
	private String evtaviaSessionId;
	private String welvaLorSessionId;
	private String welvaLorFingerPrintChave;
	private String welvaLorFingerPrintApp;
	private String adyenFingerPrint;
	private String adyenEncryptedData;
	private Boolean adyenRecurring;
	/**
	 * Cleared by limpaCarrinho, while the adyenRecurring flag beside it is kept.
	 */
	private RecurringDetailsResult recurringDetailsResult;
	private Boolean adyenPixProcessandoConfirmacao = false;
	private String classePassagem;
	private ConfirmacaoDePagamento confirmacaoDePagamento;
	private PesquisaAvaliacaoViagem pesquisaAvaliacaoViagem;
	private Carrinho carrinho;
	private List<TokenPayzen> lsTokenPayzen;
	private String valorDaViagemIda;
	private String valorDaViagemVolta;
	private String customOperador;
	private String idFastCash; // token do fast cash
	private String URLCentralEmissao;
	private String documentoPesquisaOperador;
	/**
	 * Primitive, so 0 until set; limpaCarrinho resets neither this nor devolucaoMulta.
	 */
	private int devolucaoId;
	private BigDecimal devolucaoMulta;
	private Boolean idoso;
	private Boolean mostrarIdoso;
	private Boolean compraRioCard;
	private Boolean mostrarCompraRioCard;
	private Boolean mostrarFastCash;
	private String cyberSourceFingerprint;
	private String cyberSourceOrgId;
	private String IdExclusivo;
	private VisaCheckoutBean visaCheckout;
	private String redirect; // redirect da compra
	/**
	 * Both category lists start empty and limpaCarrinho leaves them alone, so they keep the last
	 * categories until a setter replaces them.
	 */
	private List<CategoriaVenda> lsCategoriaVendaIda = new ArrayList<CategoriaVenda>();
	private List<CategoriaVenda> lsCategoriaVendaVolta = new ArrayList<CategoriaVenda>();
	private List<Disponibilidad> lsTotalBusDisponibilidade;
	/**
	 * Primitive int starting at 0 and kept across limpaCarrinho.
	 */
	private int quantidadePassagensMensal = 0;
	private String mensagemErroDebito; // mensagem exibida em caso de erro no debito
	/**
	 * Kept across limpaCarrinho, unlike the single idaConexao and voltaConexao trips, which it
	 * sets to null.
	 */
	private List<ViagemSelecionada> idaConexaoDinamica;
	private List<ViagemSelecionada> voltaConexaoDinamica;
	private boolean conexaoDinamica;
	private boolean exibeServicoBloqueado;
	private boolean viagemIdaOrgaoConcedenteEMTU;
	private boolean viagemIdaConexaoOrgaoConcedenteEMTU;
	private boolean viagemVoltaOrgaoConcedenteEMTU;
	private boolean viagemVoltaConexaoOrgaoConcedenteEMTU;
	private boolean conexaoIlimitada;
	private String mensagemLocalEmbarqueIda;
	private String mensagemLocalEmbarqueVolta;
	private TokenCielo3DS tokenCielo3DS;
	/**
	 * The open-sale fields are read through getters that map null to false, and limpaCarrinho
	 * clears them only in the case handled by its conditional block.
	 */
	private Boolean vendaEmAberto;
	private Boolean sentidoVendaEmAbertoIda;
	private Integer carrinhoIdVendaEmAberto;
	private String classeVendaEmAberto;
	private PagamentoPendente pagamentoPendente;
	private TermosAceite lgpdTermosAceite;
	private String pagSeguroSessionId;
	private String pagSeguroUrlJavascript;
	private String pagseguroChavePublicaVendedor;
	/**
	 * Starts as an empty list and is not touched by limpaCarrinho.
	 */
	private List<IntencaoCompra> lsIntencaoCompraFlex = new ArrayList<IntencaoCompra>();
	private boolean pagamentoPixAtivo;
	private boolean isPagamentoNupayAtivo = false;
	private boolean hasDuasDatasByConsulta = false;
	private boolean isProximaData = false;
	private String dataProximaIda;
	private String dataProximaVolta;
	/**
	 * Primitive long, 0 until setDataHoraMaxReservaAtiva is called, and kept across limpaCarrinho.
	 */
	private long dataHoraMaxReservaAtiva;
	private String cieloDebitoAmbiente;
	
	// allTalent
	private String allTalentQuantidadeDePoltronas;
	private String allTalentNomePassageiro;
	
	private boolean compraLogin;
	private boolean permiteNomeSobrenome;
	private Cliente clienteNovaSenha;
	private ViagemSelecionada viagemTransferencia;
	/**
	 * Read through getters that store 0.0 here when null; limpaCarrinho sets both back to null, so
	 * the next read after a reset yields 0.0 again.
	 */
	private Double descontoConexaoIda;
	private Double descontoConexaoVolta;
	private String urlFastCast;
	private Boolean cadastroClienteFacebook;
	private Boolean isShowPagamentoCashback = false;
	/**
	 * Has no plain getter or setter: setIntervaloDeCancelamento(int) writes it from a minute count
	 * and isIntervaloCancelamento reads it. limpaCarrinho does not clear it, so a window set for
	 * one purchase still applies after the cart is reset.
	 */
	private Date intervaloDeCancelamento;
	private List<CategoriaSelecionada> lsCategoriaSelecionadas;
	private boolean isPagamentoMobiPixAtivo = false;
	// Guarda o valor em pontos usado na ultima compra
	private BigDecimal pontosUtilizadosTransacao = BigDecimal.ZERO;
	
	
	
	
	public PagamentoPendente getPagamentoPendente() {
		return pagamentoPendente;
	}
	public void setPagamentoPendente(PagamentoPendente pagamentoPendente) {
		this.pagamentoPendente = pagamentoPendente;
	}
	/**
	 * The field name begins with a capital letter, so the setter's parameter idExclusivo does not
	 * shadow it and the assignment needs no this.
	 */
	public String getIdExclusivo() {
		return IdExclusivo;
	}
	public void setIdExclusivo(String idExclusivo) {
		IdExclusivo = idExclusivo;
	}
	public String getCyberSourceFingerprint() {
		return cyberSourceFingerprint;
	}
	public void setCyberSourceFingerprint(String cyberSourceFingerprint) {
		this.cyberSourceFingerprint = cyberSourceFingerprint;
	}
	public String getCyberSourceOrgId() {
		return cyberSourceOrgId;
	}
	public void setCyberSourceOrgId(String cyberSourceOrgId) {
		this.cyberSourceOrgId = cyberSourceOrgId;
	}

	/**
	 * Boolean flags like this one start as null and their getters add no null mapping, so callers
	 * receive null until a setter runs.
	 */
	public Boolean getMostrarFastCash() {
		return mostrarFastCash;
	}

	public void setMostrarFastCash(Boolean mostrarFastCash) {
		this.mostrarFastCash = mostrarFastCash;
	}

	public Boolean getCompraRioCard() {
		return compraRioCard;
	}

	public void setCompraRioCard(Boolean compraRioCard) {
		this.compraRioCard = compraRioCard;
	}

	public Boolean getMostrarCompraRioCard() {
		return mostrarCompraRioCard;
	}

	public void setMostrarCompraRioCard(Boolean mostrarCompraRioCard) {
		this.mostrarCompraRioCard = mostrarCompraRioCard;
	}

	public Boolean getMostrarIdoso() {
		return mostrarIdoso;
	}
	public String getAllTalentQuantidadeDePoltronas() {
		return allTalentQuantidadeDePoltronas;
	}
	public void setAllTalentQuantidadeDePoltronas(String allTalentQuantidadeDePoltronas) {
		this.allTalentQuantidadeDePoltronas = allTalentQuantidadeDePoltronas;
	}
	public String getAllTalentNomePassageiro() {
		return allTalentNomePassageiro;
	}
	public void setAllTalentNomePassageiro(String allTalentNomePassageiro) {
		this.allTalentNomePassageiro = allTalentNomePassageiro;
	}
	public void setMostrarIdoso(Boolean mostrarIdoso) {
		this.mostrarIdoso = mostrarIdoso;
	}
	public Boolean getIdoso() {
		return idoso;
	}
	public void setIdoso(Boolean idoso) {
		this.idoso = idoso;
	}
	/**
	 * Stores an empty string into the field the first time it is read while null, so after one
	 * read the field itself is no longer null; a later setCustomOperador(null) brings the null
	 * back until the next read.
	 */
	public String getCustomOperador() 
	{
		if(this.customOperador == null)
			this.customOperador = "";
		
		return customOperador;
	}
	public void setCustomOperador(String customOperador) 
	{
		this.customOperador = customOperador;
	}
	public String getValorDaViagemIda() 
	{		
		return valorDaViagemIda;		
	}
	public void setValorDaViagemIda(String valorDaViagemIda) 
	{
		this.valorDaViagemIda = valorDaViagemIda;
	}
	public Localidade getOrigem() 
	{
		return origem;
	}
	public void setOrigem(Localidade origem) 
	{
		this.origem = origem;
	}
	public Localidade getDestino() 
	{
		return destino;
	}
	public void setDestino(Localidade destino) 
	{
		this.destino = destino;
	}
	public Date getDataIda() 
	{
		return dataIda;
	}
	public void setDataIda(Date dataIda) 
	{
		this.dataIda = dataIda;
	}
	public Date getDataVolta() 
	{
		return dataVolta;
	}
	public void setDataVolta(Date dataVolta) 
	{
		this.dataVolta = dataVolta;
	}
	public String getDataIdaSelecionada() 
	{
		return dataIdaSelecionada;
	}
	public void setDataIdaSelecionada(String dataIdaSelecionada) 
	{
		this.dataIdaSelecionada = dataIdaSelecionada;
	}
	public String getDataVoltaSelecionada() 
	{
		return dataVoltaSelecionada;
	}
	public void setDataVoltaSelecionada(String dataVoltaSelecionada) 
	{
		this.dataVoltaSelecionada = dataVoltaSelecionada;
	}
	public List<ResumoViagem> getLsConsultaIda() 
	{
		return lsConsultaIda;
	}
	public void setLsConsultaIda(List<ResumoViagem> lsConsultaIda) 
	{
		this.lsConsultaIda = lsConsultaIda;
	}
	public List<ResumoViagem> getLsConsultaVolta() 
	{
		return lsConsultaVolta;
	}
	public void setLsConsultaVolta(List<ResumoViagem> lsConsultaVolta) 
	{
		this.lsConsultaVolta = lsConsultaVolta;
	}
	public DatasProximasFormatadas getDatasFormatadasIda() 
	{
		return datasFormatadasIda;
	}
	public void setDatasFormatadasIda(DatasProximasFormatadas datasFormatadasIda) 
	{
		this.datasFormatadasIda = datasFormatadasIda;
	}
	public DatasProximasFormatadas getDatasFormatadasVolta() 
	{
		return datasFormatadasVolta;
	}
	public void setDatasFormatadasVolta(DatasProximasFormatadas datasFormatadasVolta) 
	{
		this.datasFormatadasVolta = datasFormatadasVolta;
	}
	public ViagemSelecionada getIda() 
	{
		return ida;
	}
	public void setIda(ViagemSelecionada ida) 
	{
		this.ida = ida;
	}
	public ViagemSelecionada getVolta() 
	{
		return volta;
	}
	public void setVolta(ViagemSelecionada volta) 
	{
		this.volta = volta;
	}
	public List<Passageiro> getPassageirosIda() 
	{
		return passageirosIda;
	}
	public void setPassageirosIda(List<Passageiro> passageirosIda) 
	{
		this.passageirosIda = passageirosIda;
	}
	public List<Passageiro> getPassageirosVolta() 
	{
		return passageirosVolta;
	}
	public void setPassageirosVolta(List<Passageiro> passageirosVolta) 
	{
		this.passageirosVolta = passageirosVolta;
	}
	public Cliente getCliente() 
	{
		return cliente;
	}
	
	public void setCliente(Cliente cliente) 
	{
		this.cliente = cliente;
	}
	public String getTipoCliente() 
	{
		return tipoCliente;
	}
	public void setTipoCliente(String tipoCliente) 
	{
		this.tipoCliente = tipoCliente;
	}
	/**
	 * Answers false for null without storing anything, so the field stays null; limpaCarrinho sets
	 * it to null and callers still see false.
	 */
	public Boolean getEditandoCliente() 
	{
		if(editandoCliente == null)
			return false;
		return editandoCliente;
	}
	public void setEditandoCliente(Boolean editandoCliente) 
	{
		this.editandoCliente = editandoCliente;
	}
	/**
	 * Returns the raw Boolean, null until set, and limpaCarrinho does not reset it.
	 */
	public Boolean getVende() 
	{
		return vende;
	}
	public void setVende(Boolean vende) 
	{
		this.vende = vende;
	}	
	public String getIdioma() 
	{
		return idioma;
	}
	public void setIdioma(String idioma) 
	{
		this.idioma = idioma;
	}
	public String getMsgLogin() 
	{
		return msgLogin;
	}
	public void setMsgLogin(String msgLogin) 
	{
		this.msgLogin = msgLogin;
	}
	public String getSessionId() 
	{
		return sessionId;
	}
	public void setSessionId(String sessionId) 
	{
		this.sessionId = sessionId;
	}
	public Date getDataHoraReserva() 
	{
		return dataHoraReserva;
	}
	public void setDataHoraReserva(Date dataHoraReserva) 
	{
		this.dataHoraReserva = dataHoraReserva;
	}
	public Integer getQtdTentativas() 
	{
		return qtdTentativas;
	}
	public Operador getOperador() 
	{
		return operador;
	}
	public void setOperador(Operador operador) 
	{
		this.operador = operador;
	}
	public void setQtdTentativas(Integer qtdTentativas) 
	{
		this.qtdTentativas = qtdTentativas;
	}
	public Integer getQtdBilhetesDisponiveis() 
	{
		return qtdBilhetesDisponiveis;
	}
	public void setQtdBilhetesDisponiveis(Integer qtdBilhetesDisponiveis) 
	{
		this.qtdBilhetesDisponiveis = qtdBilhetesDisponiveis;
	}
	public Boolean getSeguro() 
	{
		return seguro;
	}
	public void setSeguro(Boolean seguro) 
	{
		this.seguro = seguro;
	}
	public Boolean getVendeConexao() 
	{
		return vendeConexao;
	}
	public void setVendeConexao(Boolean vendeConexao) 
	{
		this.vendeConexao = vendeConexao;
	}
	public ViagemSelecionada getIdaConexao() 
	{
		return idaConexao;
	}
	public void setIdaConexao(ViagemSelecionada idaConexao)  
	{
		this.idaConexao = idaConexao;
	}
	public ViagemSelecionada getVoltaConexao() 
	{
		return voltaConexao;
	}
	public void setVoltaConexao(ViagemSelecionada voltaConexao) 
	{
		this.voltaConexao = voltaConexao;
	}
	public String getEmailComprador() 
	{
		return emailComprador;
	}
	public void setEmailComprador(String emailComprador) 
	{
		this.emailComprador = emailComprador;
	}
	
	public String getLocalizadorComprador() 
	{
		return localizadorComprador;
	}
	public void setLocalizadorComprador(String localizadorComprador) 
	{
		this.localizadorComprador = localizadorComprador;
	}
	
	// Evtavia
	public String getEvtaviaMerchantId() 
	{
		return evtaviaMerchantId;
	}
	public void setEvtaviaMerchantId(String evtaviaMerchantId) 
	{
		this.evtaviaMerchantId = evtaviaMerchantId;
	}
	public String getEvtaviaSessionId() 
	{
		return evtaviaSessionId;
	}
	public void setEvtaviaSessionId(String evtaviaSessionId) 
	{
		this.evtaviaSessionId = evtaviaSessionId;
	}
	public String getEvtaviaFingerPrintOrgId() 
	{
		return evtaviaFingerPrintOrgId;
	}
	public void setEvtaviaFingerPrintOrgId(String evtaviaFingerPrintOrgId) 
	{
		this.evtaviaFingerPrintOrgId = evtaviaFingerPrintOrgId;
	}
	public String getEvtaviaFingerPrintMerchantId() 
	{
		return evtaviaFingerPrintMerchantId;
	}
	public void setEvtaviaFingerPrintMerchantId(String evtaviaFingerPrintMerchantId) 
	{
		this.evtaviaFingerPrintMerchantId = evtaviaFingerPrintMerchantId;
	}
	// fim Evtavia
	
	public Boolean getProcessandoTransacao() 
	{
		// Same null-to-false mapping as getEditandoCliente, leaving the field unchanged.
		if(this.processandoTransacao == null)
			return false;
		return processandoTransacao;
	}
	public void setProcessandoTransacao(Boolean processandoTransacao) 
	{
		this.processandoTransacao = processandoTransacao;
	}
	
	// clear sale
	public String getWelvaLorSessionId() 
	{
		return welvaLorSessionId;
	}
	public void setWelvaLorSessionId(String welvaLorSessionId) 
	{
		this.welvaLorSessionId = welvaLorSessionId;
	}
	
	public String getWelvaLorFingerPrintChave() 
	{
		return welvaLorFingerPrintChave;
	}
	public void setWelvaLorFingerPrintChave(String welvaLorFingerPrintChave) 
	{
		this.welvaLorFingerPrintChave = welvaLorFingerPrintChave;
	}
	public String getWelvaLorFingerPrintApp() 
	{
		return welvaLorFingerPrintApp;
	}
	public void setWelvaLorFingerPrintApp(String welvaLorFingerPrintApp) 
	{
		this.welvaLorFingerPrintApp = welvaLorFingerPrintApp;
	}
	// fim clear sale

	public String getHashId() 
	{
		// Turns a null id into an empty string for the caller without writing it back.
		if(this.hashId == null)
			return "";
		
		return hashId;
	}
	public void setHashId(String hashId) 
	{
		this.hashId = hashId;
	}
	
	// adyen
	public String getAdyenFingerPrint() 
	{
		return adyenFingerPrint;
	}
	public void setAdyenFingerPrint(String adyenFingerPrint) 
	{
		this.adyenFingerPrint = adyenFingerPrint;
	}
	public String getAdyenEncryptedData() 
	{
		return adyenEncryptedData;
	}
	public void setAdyenEncryptedData(String adyenEncryptedData) 
	{
		this.adyenEncryptedData = adyenEncryptedData;
	}
	public RecurringDetailsResult getRecurringDetailsResult() 
	{
		return recurringDetailsResult;
	}
	public void setRecurringDetailsResult(RecurringDetailsResult recurringDetailsResult) 
	{
		this.recurringDetailsResult = recurringDetailsResult;
	}
	public Boolean getAdyenPixProcessandoConfirmacao() 
	{
		return adyenPixProcessandoConfirmacao;
	}
	public void setAdyenPixProcessandoConfirmacao(Boolean adyenPixProcessandoConfirmacao) 
	{
		this.adyenPixProcessandoConfirmacao = adyenPixProcessandoConfirmacao;
	}
	// fim adyen


	public Cliente getClienteNovaSenha() 
	{
		return clienteNovaSenha;
	}
	public void setClienteNovaSenha(Cliente clienteNovaSenha) 
	{
		this.clienteNovaSenha = clienteNovaSenha;
	}
	public boolean isCompraLogin() 
	{
		return compraLogin;
	}
	public void setCompraLogin(boolean compraLogin) 
	{
		this.compraLogin = compraLogin;
	}
	
	public boolean getPermiteNomeSobrenome() {
		return permiteNomeSobrenome;
	}
	public void setPermiteNomeSobrenome(boolean permiteNomeSobrenome) {
		this.permiteNomeSobrenome = permiteNomeSobrenome;
	}
	public ViagemSelecionada getViagemTransferencia() 
	{
		return viagemTransferencia;
	}
	public void setViagemTransferencia(ViagemSelecionada viagemTransferencia) 
	{
		this.viagemTransferencia = viagemTransferencia;
	}

	public Boolean getSomenteLeitura() 
	{
		return somenteLeitura;
	}
	public void setSomenteLeitura(Boolean somenteLeitura) 
	{
		this.somenteLeitura = somenteLeitura;
	}
	
	public ConfirmacaoDePagamento getConfirmacaoDePagamento() 
	{
		return confirmacaoDePagamento;
	}
	public void setConfirmacaoDePagamento(ConfirmacaoDePagamento confirmacaoDePagamento) 
	{
		this.confirmacaoDePagamento = confirmacaoDePagamento;
	}
	/**
	 * Kept across limpaCarrinho, so the stored tokens remain available to a later purchase in the
	 * same session.
	 */
	public List<TokenPayzen> getLsTokenPayzen() 
	{
		return lsTokenPayzen;
	}
	public void setLsTokenPayzen(List<TokenPayzen> lsTokenPayzen) 
	{
		this.lsTokenPayzen = lsTokenPayzen;
	}
	public String getClassePassagem() 
	{
		return classePassagem;
	}

	
	public void setClassePassagem(String classePassagem) 
	{
		this.classePassagem = classePassagem;
	}
	
	public String getUrlFastCast() {
		return urlFastCast;
	}
	public void setUrlFastCast(String urlFastCast) {
		this.urlFastCast = urlFastCast;
	}
	public String getValorDaViagemVolta() 
	{
		return valorDaViagemVolta;
	}
	public void setValorDaViagemVolta(String valorDaViagemVolta) 	
	{
		this.valorDaViagemVolta = valorDaViagemVolta;
	}
	/**
	 * Lazily stores 0.0 when null, so callers can use the discount in arithmetic without a null
	 * check. For example, after limpaCarrinho the field is null, the first call sets and returns
	 * 0.0, and after setDescontoConexaoIda(5.0) it returns 5.0.
	 */
	public Double getDescontoConexaoIda() {
		
		if(descontoConexaoIda == null)
		{
			descontoConexaoIda = new Double("0.0");
		}
		return descontoConexaoIda;
	}
	public void setDescontoConexaoIda(Double descontoConexaoIda) {
		this.descontoConexaoIda = descontoConexaoIda;
	}
	/**
	 * Same lazy 0.0 default as getDescontoConexaoIda, for the return leg.
	 */
	public Double getDescontoConexaoVolta() {
		if(descontoConexaoVolta == null)
		{
			descontoConexaoVolta = new Double("0.0");
		}
		return descontoConexaoVolta;
	}
	public void setDescontoConexaoVolta(Double descontoConexaoVolta) {
		this.descontoConexaoVolta = descontoConexaoVolta;
	}
	public String getIdFastCash() {
		return idFastCash;
	}
	public void setIdFastCash(String idFastCash) {
		this.idFastCash = idFastCash;
	}
	
	/**
	 * Hands the operator held in this cart to UsuarioLogado.setUsuarioLogado; after limpaCarrinho
	 * the operator is null, so a call at that point passes null.
	 */
	public void setUsuarioLogadoDoCarrinhoDeCompras()
	{
		UsuarioLogado.setUsuarioLogado(operador);
	}
	/**
	 * Because the name starts with two capital letters, the JavaBeans property derived from
	 * getURLCentralEmissao stays URLCentralEmissao instead of being lowercased.
	 */
	public String getURLCentralEmissao() 
	{
		return URLCentralEmissao;
	}
	public void setURLCentralEmissao(String URLCentralEmissao) 
	{
		this.URLCentralEmissao = URLCentralEmissao;
	}
	public String getDocumentoPesquisaOperador() 
	{
		return documentoPesquisaOperador;
	}
	public void setDocumentoPesquisaOperador(String documentoPesquisaOperador) 
	{
		this.documentoPesquisaOperador = documentoPesquisaOperador;
	}
	public int getDevolucaoId() 
	{
		return devolucaoId;
	}
	public void setDevolucaoId(int devolucaoId) 
	{
		this.devolucaoId = devolucaoId;
	}
	public BigDecimal getDevolucaoMulta() 
	{
		return devolucaoMulta;
	}
	public void setDevolucaoMulta(BigDecimal devolucaoMulta) 
	{
		this.devolucaoMulta = devolucaoMulta;
	}
	public Boolean getOperadorLogado() 
	{
		return operadorLogado;
	}
	public void setOperadorLogado(Boolean operadorLogado) 
	{
		this.operadorLogado = operadorLogado;
	}
	public Integer getIdCarrinho() 
	{
		return idCarrinho;
	}
	public void setIdCarrinho(Integer idCarrinho) 
	{
		this.idCarrinho = idCarrinho;
	}
	public PesquisaAvaliacaoViagem getPesquisaAvaliacaoViagem() 
	{
		return pesquisaAvaliacaoViagem;
	}
	public void setPesquisaAvaliacaoViagem(PesquisaAvaliacaoViagem pesquisaAvaliacaoViagem) 
	{
		this.pesquisaAvaliacaoViagem = pesquisaAvaliacaoViagem;
	}
	public Carrinho getCarrinho() 
	{
		return carrinho;
	}
	public void setCarrinho(Carrinho carrinho) 
	{
		this.carrinho = carrinho;
	}
	
	/**
	 * Null reads as false, and the field is kept across limpaCarrinho.
	 */
	public Boolean getCadastroClienteFacebook() {
		if(cadastroClienteFacebook == null)
			return false;
		
		return cadastroClienteFacebook;
	}
	public void setCadastroClienteFacebook(Boolean cadastroClienteFacebook) {
		this.cadastroClienteFacebook = cadastroClienteFacebook;
	}
	public VisaCheckoutBean getVisaCheckout() 
	{
		return visaCheckout;
	}
	public void setVisaCheckout(VisaCheckoutBean visaCheckout) 
	{
		this.visaCheckout = visaCheckout;
	}

	public String getRedirect() 
	{
		return redirect;
	}
	public void setRedirect(String redirect) 
	{
		this.redirect = redirect;
	}
	
	public List<CategoriaVenda> getLsCategoriaVendaIda() 
	{
		return lsCategoriaVendaIda;
	}
	public void setLsCategoriaVendaIda(List<CategoriaVenda> lsCategoriaVendaIda) 
	{
		this.lsCategoriaVendaIda = lsCategoriaVendaIda;
	}
	public List<CategoriaVenda> getLsCategoriaVendaVolta() 
	{
		return lsCategoriaVendaVolta;
	}
	public void setLsCategoriaVendaVolta(List<CategoriaVenda> lsCategoriaVendaVolta) 
	{
		this.lsCategoriaVendaVolta = lsCategoriaVendaVolta;
	}
	public List<Disponibilidad> getLsTotalBusDisponibilidade() 
	{
		return lsTotalBusDisponibilidade;
	}
	public void setLsTotalBusDisponibilidade(List<Disponibilidad> lsTotalBusDisponibilidade) 
	{
		this.lsTotalBusDisponibilidade = lsTotalBusDisponibilidade;
	}
	public Boolean getAdyenRecurring() 
	{
		return adyenRecurring;
	}
	public void setAdyenRecurring(Boolean adyenRecurring) 
	{
		this.adyenRecurring = adyenRecurring;
	}
	public int getQuantidadePassagensMensal() 
	{
		return quantidadePassagensMensal;
	}
	public void setQuantidadePassagensMensal(int quantidadePassagensMensal) 
	{
		this.quantidadePassagensMensal = quantidadePassagensMensal;
	}
	public String getMensagemErroDebito() 
	{
		return mensagemErroDebito;
	}
	public void setMensagemErroDebito(String mensagemErroDebito) 
	{
		this.mensagemErroDebito = mensagemErroDebito;
	}
	public List<ViagemSelecionada> getIdaConexaoDinamica() 
	{
		return idaConexaoDinamica;
	}
	public void setIdaConexaoDinamica(List<ViagemSelecionada> idaConexaoDinamica) 
	{
		this.idaConexaoDinamica = idaConexaoDinamica;
	}
	public List<ViagemSelecionada> getVoltaConexaoDinamica() 
	{
		return voltaConexaoDinamica;
	}
	public void setVoltaConexaoDinamica(List<ViagemSelecionada> voltaConexaoDinamica) 
	{
		this.voltaConexaoDinamica = voltaConexaoDinamica;
	}
	/**
	 * JavaBeans also accepts the get prefix on a primitive boolean, so this exposes the property
	 * conexaoDinamica just as an is getter would.
	 */
	public boolean getConexaoDinamica() 
	{
		return conexaoDinamica;
	}
	public void setConexaoDinamica(boolean conexaoDinamica) 
	{
		this.conexaoDinamica = conexaoDinamica;
	}
	public boolean getExibeServicoBloqueado() 
	{
		return exibeServicoBloqueado;
	}
	public void setExibeServicoBloqueado(boolean exibeServicoBloqueado) 
	{
		this.exibeServicoBloqueado = exibeServicoBloqueado;
	}
	
	/**
	 * Reads the flag from the customer held in the session; a missing customer and a null flag
	 * both give false, and a stored true or false is unboxed as is.
	 */
	public boolean getHabilitaPagamentoFromCliente()
	{
		if(cliente != null && cliente.getHabilitaPagamento() != null)
			return cliente.getHabilitaPagamento();
		else
			return false;
	}
	/**
	 * Requires ida to be set, since the call on it has no null check and throws
	 * NullPointerException after limpaCarrinho or before a trip is chosen.
	 */
	public String getServicoFromIda()
	{
		return ida.getServico();
	}
	/**
	 * Same precondition for volta.
	 */
	public String getServicoFromVolta()
	{
		return volta.getServico();
	}
	public boolean isViagemIdaOrgaoConcedenteEMTU() {
		return viagemIdaOrgaoConcedenteEMTU;
	}
	public void setViagemIdaOrgaoConcedenteEMTU(boolean viagemIdaOrgaoConcedenteEMTU) {
		this.viagemIdaOrgaoConcedenteEMTU = viagemIdaOrgaoConcedenteEMTU;
	}
	public boolean isViagemVoltaOrgaoConcedenteEMTU() {
		return viagemVoltaOrgaoConcedenteEMTU;
	}
	public void setViagemVoltaOrgaoConcedenteEMTU(boolean viagemVoltaOrgaoConcedenteEMTU) {
		this.viagemVoltaOrgaoConcedenteEMTU = viagemVoltaOrgaoConcedenteEMTU;
	}
	public boolean isViagemIdaConexaoOrgaoConcedenteEMTU() {
		return viagemIdaConexaoOrgaoConcedenteEMTU;
	}
	public void setViagemIdaConexaoOrgaoConcedenteEMTU(boolean viagemIdaConexaoOrgaoConcedenteEMTU) {
		this.viagemIdaConexaoOrgaoConcedenteEMTU = viagemIdaConexaoOrgaoConcedenteEMTU;
	}
	public boolean isViagemVoltaConexaoOrgaoConcedenteEMTU() {
		return viagemVoltaConexaoOrgaoConcedenteEMTU;
	}
	public void setViagemVoltaConexaoOrgaoConcedenteEMTU(boolean viagemVoltaConexaoOrgaoConcedenteEMTU) {
		this.viagemVoltaConexaoOrgaoConcedenteEMTU = viagemVoltaConexaoOrgaoConcedenteEMTU;
	}
	public boolean isConexaoIlimitada() 
	{
		return conexaoIlimitada;
	}
	public void setConexaoIlimitada(boolean conexaoIlimitada) 
	{
		this.conexaoIlimitada = conexaoIlimitada;
	}
	public String getMensagemLocalEmbarqueIda() 
	{
		return mensagemLocalEmbarqueIda;
	}
	public void setMensagemLocalEmbarqueIda(String mensagemLocalEmbarqueIda) 
	{
		this.mensagemLocalEmbarqueIda = mensagemLocalEmbarqueIda;
	}
	public String getMensagemLocalEmbarqueVolta() 
	{
		return mensagemLocalEmbarqueVolta;
	}
	public void setMensagemLocalEmbarqueVolta(String mensagemLocalEmbarqueVolta) 
	{
		this.mensagemLocalEmbarqueVolta = mensagemLocalEmbarqueVolta;
	}
	public TokenCielo3DS getTokenCielo3DS() {
		return tokenCielo3DS;
	}
	public void setTokenCielo3DS(TokenCielo3DS tokenCielo3DS) {
		this.tokenCielo3DS = tokenCielo3DS;
	}
	/**
	 * Declared as Boolean but never returns null: Boolean.TRUE.equals is true only for a stored
	 * TRUE, so null and false both read as false.
	 */
	public Boolean getVendaEmAberto() {
		return Boolean.TRUE.equals(vendaEmAberto);
	}
	public void setVendaEmAberto(Boolean vendaEmAberto) {
		this.vendaEmAberto = vendaEmAberto;
	}
	/**
	 * Same null-safe reading as getVendaEmAberto.
	 */
	public Boolean getSentidoVendaEmAbertoIda() {
		return Boolean.TRUE.equals(sentidoVendaEmAbertoIda);
	}
	public void setSentidoVendaEmAbertoIda(Boolean sentidoVendaEmAbertoIda) {
		this.sentidoVendaEmAbertoIda = sentidoVendaEmAbertoIda;
	}
	public Integer getCarrinhoIdVendaEmAberto() {
		return carrinhoIdVendaEmAberto;
	}
	public void setCarrinhoIdVendaEmAberto(Integer carrinhoIdVendaEmAberto) {
		this.carrinhoIdVendaEmAberto = carrinhoIdVendaEmAberto;
	}	
	
	public String getClasseVendaEmAberto() {
		return classeVendaEmAberto;
	}
	public void setClasseVendaEmAberto(String classeVendaEmAberto) {
		this.classeVendaEmAberto = classeVendaEmAberto;
	}
	
	public TermosAceite getLgpdTermosAceite() {
		return lgpdTermosAceite;
	}
	public void setLgpdTermosAceite(TermosAceite lgpdTermosAceite) {
		this.lgpdTermosAceite = lgpdTermosAceite;
	}
	public String getPagSeguroSessionId() {
		return pagSeguroSessionId;
	}
	public void setPagSeguroSessionId(String pagSeguroSessionId) {
		this.pagSeguroSessionId = pagSeguroSessionId;
	}
	public String getPagSeguroUrlJavascript() {
		return pagSeguroUrlJavascript;
	}
	public void setPagSeguroUrlJavascript(String pagSeguroUrlJavascript) {
		this.pagSeguroUrlJavascript = pagSeguroUrlJavascript;
	}
	public List<IntencaoCompra> getLsIntencaoCompraFlex() {
		return lsIntencaoCompraFlex;
	}
	public void setLsIntencaoCompraFlex(List<IntencaoCompra> lsIntencaoCompraFlex) {
		this.lsIntencaoCompraFlex = lsIntencaoCompraFlex;
	}
	public String getPagseguroChavePublicaVendedor() {
		return pagseguroChavePublicaVendedor;
	}
	public void setPagseguroChavePublicaVendedor(String pagseguroChavePublicaVendedor) {
		this.pagseguroChavePublicaVendedor = pagseguroChavePublicaVendedor;
	}
	public boolean isPagamentoPixAtivo() {
		return pagamentoPixAtivo;
	}
	public void setPagamentoPixAtivo(boolean pagamentoPixAtivo) {
		this.pagamentoPixAtivo = pagamentoPixAtivo;
	}
	public String getDataProximaIda() {
		return dataProximaIda;
	}
	public void setDataProximaIda(String dataProximaIda) {
		this.dataProximaIda = dataProximaIda;
	}
	public String getDataProximaVolta() {
		return dataProximaVolta;
	}
	public void setDataProximaVolta(String dataProximaVolta) {
		this.dataProximaVolta = dataProximaVolta;
	}
	public boolean getHasDuasDatasByConsulta() {
		return hasDuasDatasByConsulta;
	}
	public void setHasDuasDatasByConsulta(boolean hasDuasDatasByConsulta) {
		this.hasDuasDatasByConsulta = hasDuasDatasByConsulta;
	}
	/**
	 * Because this getter keeps the is prefix after get, the JavaBeans property it exposes is
	 * named isProximaData; the same holds for getIsPagamentoNupayAtivo and
	 * getIsPagamentoMobiPixAtivo.
	 */
	public boolean getIsProximaData() {
		return isProximaData;
	}
	public void setIsProximaData(boolean isProximaData) {
		this.isProximaData = isProximaData;
	}
	public long getDataHoraMaxReservaAtiva() {
		return dataHoraMaxReservaAtiva;
	}
	public void setDataHoraMaxReservaAtiva(long dataHoraMaxReservaAtiva) {
		this.dataHoraMaxReservaAtiva = dataHoraMaxReservaAtiva;
	}
	

	public String getCieloDebitoAmbiente() {
		return cieloDebitoAmbiente;
	}
	public void setCieloDebitoAmbiente(String cieloDebitoAmbiente) {
		this.cieloDebitoAmbiente = cieloDebitoAmbiente;
	}
	public boolean getIsPagamentoNupayAtivo() {
		return isPagamentoNupayAtivo;
	}
	public void setIsPagamentoNupayAtivo(boolean isPagamentoNupayAtivo) {
		this.isPagamentoNupayAtivo = isPagamentoNupayAtivo;
	}
	/**
	 * Backed by a Boolean that starts false, but a setter can store null and this getter passes it
	 * through unchanged.
	 */
	public Boolean getIsShowPagamentoCashback() {
		return isShowPagamentoCashback;
	}
	public void setIsShowPagamentoCashback(Boolean isShowPagamentoCashback) {
		this.isShowPagamentoCashback = isShowPagamentoCashback;
	}

	public List<CategoriaSelecionada> getLsCategoriaSelecionadas() {
		return lsCategoriaSelecionadas;
	}
	public void setLsCategoriaSelecionadas(List<CategoriaSelecionada> lsCategoriaSelecionadas) {
		this.lsCategoriaSelecionadas = lsCategoriaSelecionadas;
	}
	public boolean getIsPagamentoMobiPixAtivo() {
		return isPagamentoMobiPixAtivo;
	}
	public void setIsPagamentoMobiPixAtivo(boolean isPagamentoMobiPixAtivo) {
		this.isPagamentoMobiPixAtivo = isPagamentoMobiPixAtivo;
	}
	/**
	 * limpaCarrinho does not reset this, so the points from the last transaction stay readable
	 * after the cart is cleared, until the next setter call.
	 */
	public BigDecimal getPontosUtilizadosTransacao() {
		return pontosUtilizadosTransacao;
	}
	public void setPontosUtilizadosTransacao(BigDecimal pontosUtilizadosTransacao) {
		this.pontosUtilizadosTransacao = pontosUtilizadosTransacao;
	}

	/**
	 * Resets the per-purchase state so the same session object can start a new purchase. Search
	 * results become empty lists, selections, passengers, payment data and the stored Carrinho
	 * become null, and compraLogin, permiteNomeSobrenome and processandoTransacao become false.
	 * Fields it does not touch, such as the search inputs, cliente, hashId, idioma, qtdTentativas
	 * and the cancellation window, carry over.
	 */
	public void limpaCarrinho()
	{
		// Sessao
		this.processandoTransacao = false;
		this.lsConsultaIda = new ArrayList<ResumoViagem>();
		this.lsConsultaVolta = new ArrayList<ResumoViagem>();
		this.datasFormatadasIda = null;
		this.datasFormatadasVolta = null;
		this.ida = null;
		this.volta = null;
		this.idaConexao = null;
		this.voltaConexao = null;
		this.passageirosIda = null;
		this.passageirosVolta = null;
		// Null here reads as false through getEditandoCliente, the same result as the false stored
		// in processandoTransacao.
		this.editandoCliente = null;
		this.somenteLeitura = null;
		this.msgLogin = null;
		this.dataHoraReserva = null;
		// Only the operator object is cleared; operadorLogado keeps its value.
		this.operador = null;
		this.qtdBilhetesDisponiveis = null;
		this.emailComprador = null;
		this.localizadorComprador = null;
		this.evtaviaMerchantId = null;
		this.evtaviaFingerPrintOrgId = null;
		this.evtaviaFingerPrintMerchantId = null;
		this.evtaviaSessionId = null;
		this.welvaLorSessionId = null;
		this.welvaLorFingerPrintChave = null;
		this.welvaLorFingerPrintApp = null;
		this.adyenFingerPrint = null;
		this.adyenEncryptedData = null;
		this.recurringDetailsResult = null;
		this.classePassagem = null;
		// new Boolean(null) resolves to the String constructor, which yields FALSE for a null
		// argument, and unboxing stores false in the primitive field; the next line works the same
		// way.
		this.compraLogin = new Boolean(null);
		this.permiteNomeSobrenome = new Boolean(null);
		this.clienteNovaSenha = null;
		this.viagemTransferencia = null;
		this.descontoConexaoIda = null;
		this.descontoConexaoVolta = null;
		this.valorDaViagemVolta = null;
		this.valorDaViagemIda = null;
		this.pesquisaAvaliacaoViagem = null;
		// The id of the persisted cart is dropped here, and the entity reference itself is cleared
		// after the open-sale check below.
		this.idCarrinho = null;
		
		// getVendaEmAberto maps null to false, so this block runs only when an open sale is
		// flagged true. The open sale ends once its ticket is rebooked (the stored cart, set at its
		// seat page, is no longer open); the search pages it goes through keep the four fields.
		if(getVendaEmAberto() && carrinho != null && !StatusOperacao.EM_ABERTO.equals(carrinho.getStatus()))
		{
			// Passing null rather than false returns these four fields to their initial state, and
			// their getters read null as false.
			setVendaEmAberto(null);
			setSentidoVendaEmAbertoIda(null);
			setCarrinhoIdVendaEmAberto(null);
			setClasseVendaEmAberto(null);
		}
		// Must stay after the open-sale check above, which reads the status of carrinho; nulling
		// it first would make that check skip the reset every time.
		this.carrinho = null;
		this.confirmacaoDePagamento = null;
	}
	
	/**
	 * Indica se a data atual ainda esta dentro do intervalo de cancelamento
	 */
	public boolean isIntervaloCancelamento()
	{
		// Guards the case where setIntervaloDeCancelamento has never run in this session and the
		// field is still null.
		if(ObjectUtil.isNull(intervaloDeCancelamento)) {
			return false;
		}
		// Compares now with the stored end through two Calendar objects. before is strict, so the
		// window counts as closed at the exact end instant: set at 10:00 with 15 minutes, the end
		// is 10:15, so a check at 10:14 gives true and one at 10:15:00.000 gives false.
		Calendar calendarDoIntervalo = Calendar.getInstance();
		calendarDoIntervalo.setTime(intervaloDeCancelamento);
		Calendar calendarAtual = Calendar.getInstance();
		calendarAtual.setTime(new Date());
		return calendarAtual.before(calendarDoIntervalo);
		
	}
	
	/**
	 * Define o fim do intervalo de cancelamento como agora mais os minutos informados
	 * @param minutos
	 */
	public void setIntervaloDeCancelamento(int minutos) {
		// Starts from the current moment, so calling it again restarts the window from the new now
		// rather than extending the old end.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Zero minutes makes the end equal to now, which isIntervaloCancelamento already reports
		// as closed; a negative count puts the end in the past with the same result.
		calendar.add(Calendar.MINUTE, minutos);
		intervaloDeCancelamento = calendar.getTime();
	}
	
}
