/*
 * Holds the state of one user's ticket purchase in progress across HTTP requests. It keeps the
 * search criteria, the outbound and return search results, the chosen trips and connection legs,
 * passengers, client data, payment and fingerprint values, and flags that drive the screens.
 * Almost every member is a plain accessor, so each step of the flow writes fields that a later
 * step reads back from the same instance. Four getters turn a null field into a default, and two
 * of them store that default. limparCarrinhoDeCompras resets the purchase-specific fields, keeping
 * the search criteria and several display flags, so a new purchase can start in the same session.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.fidelidade.rjintegra.Carrinho;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.fidelidade.rjintegra.Parada;

import com.adyen.recurring.RecurringDetailsResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Component
@SessionScoped
public class CarrinhoDeCompras {

	/**
	 * Never reset by limparCarrinhoDeCompras, so it lasts for the whole session; getHashId reports
	 * a null value as an empty string.
	 */
	private String hashId;
	/**
	 * Starts FALSE; after clearing it is FALSE again, and the getter also maps null to false, so
	 * readers of getProcessandoTransacao never get null.
	 */
	private Boolean processandoTransacao = Boolean.FALSE;
	/**
	 * The origin, destination, both dates and both selected-date strings are not touched by
	 * limparCarrinhoDeCompras, so the last search criteria stay filled in after a clear.
	 */
	private Parada origem;
	private Parada destino;
	private Date dataIda;
	private Date dataVolta;
	private String dataIdaSelecionada;
	private String dataVoltaSelecionada;
	/**
	 * Null until first set; limparCarrinhoDeCompras replaces both lists with empty ArrayLists, so
	 * after a clear they can be iterated without a null check.
	 */
	private List<ResumoViagem> lsConsultaIda;
	private List<ResumoViagem> lsConsultaVolta;
	private DatasProximasFormatadas datasFormatadasIda;
	private DatasProximasFormatadas datasFormatadasVolta;
	private ViagemSelecionada ida;
	private ViagemSelecionada volta;
	private ViagemSelecionada idaConexao;
	private ViagemSelecionada voltaConexao;
	/**
	 * The setters store the caller's list reference and the getters return it, so changes made
	 * through that list change the session state directly.
	 */
	private List<Passageiro> passageirosIda;
	private List<Passageiro> passageirosVolta;
	private String tipoCliente;
	/**
	 * Starts FALSE, but limparCarrinhoDeCompras sets it to null and the getter has no null guard,
	 * so after a clear getEditandoCliente returns null.
	 */
	private Boolean editandoCliente = Boolean.FALSE;
	private Boolean somenteLeitura;
	private Boolean vende;

	/**
	 * Starts false; clearing sets it to null, and getVendeConexao then returns null.
	 */
	private Boolean vendeConexao = false;
	private Integer idCarrinho;

	private String idioma;
	private String msgLogin;
	private String sessionId;
	private Date dataHoraReserva;
	private Boolean operadorLogado = false;

	private Integer qtdBilhetesDisponiveis;
	/**
	 * Starts at 0; limparCarrinhoDeCompras sets it to null, so after a clear getQtdTentativas
	 * returns null instead of 0.
	 */
	private Integer qtdTentativas = 0;
	private Boolean seguro;

	private String emailComprador;
	private String localizadorComprador;

	/**
	 * The evtavia, welvaLor and adyen fields, plus the recurring details result, are all set back
	 * to null by limparCarrinhoDeCompras.
	 */
	private String evtaviaMerchantId;
	private String evtaviaFingerPrintOrgId;
	private String evtaviaFingerPrintMerchantId;
	private String evtaviaSessionId;

	private String welvaLorSessionId;
	private String welvaLorFingerPrintChave;
	private String welvaLorFingerPrintApp;

	private String adyenFingerPrint;
	private String adyenEncryptedData;
	/**
	 * Result type from the Adyen recurring package, kept in the session between requests until
	 * cleared.
	 */
	private RecurringDetailsResult recurringDetailsResult;

	private String classePassagem;

	/**
	 * Not reset by limparCarrinhoDeCompras, so a payment confirmation stays readable after the
	 * purchase state is cleared.
	 */
	private ConfirmacaoDePagamento confirmacaoDePagamento;

	private Carrinho carrinho;

	private String valorDaViagemIda;
	private String valorDaViagemVolta;

	private String customOperador;

	private String idFastCash;
	private String URLCentralEmissao;
	private String documentoPesquisaOperador;

	/**
	 * Primitive int, so it reads 0 until set; together with devolucaoMulta it is left unchanged by
	 * limparCarrinhoDeCompras.
	 */
	private int devolucaoId;
	private BigDecimal devolucaoMulta;

	/**
	 * These Boolean flags have no initializer and no null guard, so their getters return null
	 * until a setter runs; clearing does not reset them.
	 */
	private Boolean idoso;
	private Boolean mostrarIdoso;
	private Boolean compraRioCard;
	private Boolean mostrarCompraRioCard;
	private Boolean mostrarFastCash;

	// Guarda o valor em pontos usado na ultima compra
	private BigDecimal pontosUtilizadosTransacao = BigDecimal.ZERO;

	/**
	 * Starts FALSE and is not reset by limparCarrinhoDeCompras.
	 */
	private Boolean aposLoginDirecionarParaPoltrona = Boolean.FALSE;

	private Cliente cliente;

	private String allTalentQuantidadeDePoltronas;

	private String allTalentNomePassageiro;

	/**
	 * Primitive booleans default to false; clearing assigns new Boolean(null), which unboxes to
	 * false, so both end up false after a clear.
	 */
	private boolean compraLogin;
	private boolean permiteNomeSobrenome;

	private ViagemSelecionada viagemTransferencia;
	/**
	 * Null means unset; the getters replace null with 0.0 and store it, so callers always get a
	 * number.
	 */
	private Double descontoConexaoIda;
	private Double descontoConexaoVolta;

	private String urlFastCast;

	/**
	 * Takes no arguments; every starting value comes from the field initializers above.
	 */
	public CarrinhoDeCompras() {

	}

	public Boolean getAposLoginDirecionarParaPoltrona() {
		return aposLoginDirecionarParaPoltrona;
	}

	public void setAposLoginDirecionarParaPoltrona(Boolean aposLoginDirecionarParaPoltrona) {
		this.aposLoginDirecionarParaPoltrona = aposLoginDirecionarParaPoltrona;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public BigDecimal getPontosUtilizadosTransacao() {
		return pontosUtilizadosTransacao;
	}

	public void setPontosUtilizadosTransacao(BigDecimal pontosUtilizadosTransacao) {
		this.pontosUtilizadosTransacao = pontosUtilizadosTransacao;
	}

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
	 * On a null field it writes an empty string into the field and returns it, so later reads get
	 * that stored value. A later setCustomOperador(null) is turned into an empty string again on
	 * the next read. limparCarrinhoDeCompras does not touch this field.
	 */
	public String getCustomOperador() {

		if (customOperador == null)
			customOperador = "";

		return customOperador;
	}

	public void setCustomOperador(String customOperador) {
		this.customOperador = customOperador;
	}

	public String getValorDaViagemIda() {
		return valorDaViagemIda;
	}

	public void setValorDaViagemIda(String valorDaViagemIda) {
		this.valorDaViagemIda = valorDaViagemIda;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Date getDataIda() {
		return dataIda;
	}

	public void setDataIda(Date dataIda) {
		this.dataIda = dataIda;
	}

	public Date getDataVolta() {
		return dataVolta;
	}

	public void setDataVolta(Date dataVolta) {
		this.dataVolta = dataVolta;
	}

	public String getDataIdaSelecionada() {
		return dataIdaSelecionada;
	}

	public void setDataIdaSelecionada(String dataIdaSelecionada) {
		this.dataIdaSelecionada = dataIdaSelecionada;
	}

	public String getDataVoltaSelecionada() {
		return dataVoltaSelecionada;
	}

	public void setDataVoltaSelecionada(String dataVoltaSelecionada) {
		this.dataVoltaSelecionada = dataVoltaSelecionada;
	}

	public List<ResumoViagem> getLsConsultaIda() {
		return lsConsultaIda;
	}

	public void setLsConsultaIda(List<ResumoViagem> lsConsultaIda) {
		this.lsConsultaIda = lsConsultaIda;
	}

	public List<ResumoViagem> getLsConsultaVolta() {
		return lsConsultaVolta;
	}

	public void setLsConsultaVolta(List<ResumoViagem> lsConsultaVolta) {
		this.lsConsultaVolta = lsConsultaVolta;
	}

	public DatasProximasFormatadas getDatasFormatadasIda() {
		return datasFormatadasIda;
	}

	public void setDatasFormatadasIda(DatasProximasFormatadas datasFormatadasIda) {
		this.datasFormatadasIda = datasFormatadasIda;
	}

	public DatasProximasFormatadas getDatasFormatadasVolta() {
		return datasFormatadasVolta;
	}

	public void setDatasFormatadasVolta(DatasProximasFormatadas datasFormatadasVolta) {
		this.datasFormatadasVolta = datasFormatadasVolta;
	}

	public ViagemSelecionada getIda() {
		return ida;
	}

	public void setIda(ViagemSelecionada ida) {
		this.ida = ida;
	}

	public ViagemSelecionada getVolta() {
		return volta;
	}

	public void setVolta(ViagemSelecionada volta) {
		this.volta = volta;
	}

	public List<Passageiro> getPassageirosIda() {
		return passageirosIda;
	}

	public void setPassageirosIda(List<Passageiro> passageirosIda) {
		this.passageirosIda = passageirosIda;
	}

	public List<Passageiro> getPassageirosVolta() {
		return passageirosVolta;
	}

	public void setPassageirosVolta(List<Passageiro> passageirosVolta) {
		this.passageirosVolta = passageirosVolta;
	}

	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public Boolean getEditandoCliente() {
		return editandoCliente;
	}

	public void setEditandoCliente(Boolean editandoCliente) {
		this.editandoCliente = editandoCliente;
	}

	public Boolean getVende() {
		return vende;
	}

	public void setVende(Boolean vende) {
		this.vende = vende;
	}

	public String getIdioma() {
		return idioma;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public String getMsgLogin() {
		return msgLogin;
	}

	public void setMsgLogin(String msgLogin) {
		this.msgLogin = msgLogin;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Date getDataHoraReserva() {
		return dataHoraReserva;
	}

	public void setDataHoraReserva(Date dataHoraReserva) {
		this.dataHoraReserva = dataHoraReserva;
	}

	public Integer getQtdTentativas() {
		return qtdTentativas;
	}

	public void setQtdTentativas(Integer qtdTentativas) {
		this.qtdTentativas = qtdTentativas;
	}

	public Integer getQtdBilhetesDisponiveis() {
		return qtdBilhetesDisponiveis;
	}

	public void setQtdBilhetesDisponiveis(Integer qtdBilhetesDisponiveis) {
		this.qtdBilhetesDisponiveis = qtdBilhetesDisponiveis;
	}

	public Boolean getSeguro() {
		return seguro;
	}

	public void setSeguro(Boolean seguro) {
		this.seguro = seguro;
	}

	public Boolean getVendeConexao() {
		return vendeConexao;
	}

	public void setVendeConexao(Boolean vendeConexao) {
		this.vendeConexao = vendeConexao;
	}

	public ViagemSelecionada getIdaConexao() {
		return idaConexao;
	}

	public void setIdaConexao(ViagemSelecionada idaConexao) {
		this.idaConexao = idaConexao;
	}

	public ViagemSelecionada getVoltaConexao() {
		return voltaConexao;
	}

	public void setVoltaConexao(ViagemSelecionada voltaConexao) {
		this.voltaConexao = voltaConexao;
	}

	public String getEmailComprador() {
		return emailComprador;
	}

	public void setEmailComprador(String emailComprador) {
		this.emailComprador = emailComprador;
	}

	public String getLocalizadorComprador() {
		return localizadorComprador;
	}

	public void setLocalizadorComprador(String localizadorComprador) {
		this.localizadorComprador = localizadorComprador;
	}

	public String getEvtaviaMerchantId() {
		return evtaviaMerchantId;
	}

	public void setEvtaviaMerchantId(String evtaviaMerchantId) {
		this.evtaviaMerchantId = evtaviaMerchantId;
	}

	public String getEvtaviaSessionId() {
		return evtaviaSessionId;
	}

	public void setEvtaviaSessionId(String evtaviaSessionId) {
		this.evtaviaSessionId = evtaviaSessionId;
	}

	public String getEvtaviaFingerPrintOrgId() {
		return evtaviaFingerPrintOrgId;
	}

	public void setEvtaviaFingerPrintOrgId(String evtaviaFingerPrintOrgId) {
		this.evtaviaFingerPrintOrgId = evtaviaFingerPrintOrgId;
	}

	public String getEvtaviaFingerPrintMerchantId() {
		return evtaviaFingerPrintMerchantId;
	}

	public void setEvtaviaFingerPrintMerchantId(String evtaviaFingerPrintMerchantId) {
		this.evtaviaFingerPrintMerchantId = evtaviaFingerPrintMerchantId;
	}

	/**
	 * Returns false for a null field without storing it; otherwise the stored Boolean is returned
	 * as is.
	 */
	public Boolean getProcessandoTransacao() {

		if (this.processandoTransacao == null) {
			return false;
		}

		return processandoTransacao;
	}

	public void setProcessandoTransacao(Boolean processandoTransacao) {
		this.processandoTransacao = processandoTransacao;
	}

	public String getWelvaLorSessionId() {
		return welvaLorSessionId;
	}

	public void setWelvaLorSessionId(String welvaLorSessionId) {
		this.welvaLorSessionId = welvaLorSessionId;
	}

	public String getWelvaLorFingerPrintChave() {
		return welvaLorFingerPrintChave;
	}

	public void setWelvaLorFingerPrintChave(String welvaLorFingerPrintChave) {
		this.welvaLorFingerPrintChave = welvaLorFingerPrintChave;
	}

	public String getWelvaLorFingerPrintApp() {
		return welvaLorFingerPrintApp;
	}

	public void setWelvaLorFingerPrintApp(String welvaLorFingerPrintApp) {
		this.welvaLorFingerPrintApp = welvaLorFingerPrintApp;
	}

	/**
	 * Unlike getCustomOperador, it returns an empty string for null without writing it back, so
	 * the field itself stays null.
	 */
	public String getHashId() {

		if (this.hashId == null) {
			return "";
		}

		return this.hashId;
	}

	public void setHashId(String hashId) {
		this.hashId = hashId;
	}

	public String getAdyenFingerPrint() {
		return adyenFingerPrint;
	}

	public void setAdyenFingerPrint(String adyenFingerPrint) {
		this.adyenFingerPrint = adyenFingerPrint;
	}

	public String getAdyenEncryptedData() {
		return adyenEncryptedData;
	}

	public void setAdyenEncryptedData(String adyenEncryptedData) {
		this.adyenEncryptedData = adyenEncryptedData;
	}

	public RecurringDetailsResult getRecurringDetailsResult() {
		return recurringDetailsResult;
	}

	public void setRecurringDetailsResult(RecurringDetailsResult recurringDetailsResult) {
		this.recurringDetailsResult = recurringDetailsResult;
	}

	/**
	 * Returns the primitive value, so it is never null; it reads false after
	 * limparCarrinhoDeCompras.
	 */
	public boolean isCompraLogin() {
		return compraLogin;
	}

	public void setCompraLogin(boolean compraLogin) {
		this.compraLogin = compraLogin;
	}

	/**
	 * Plain primitive read: false by default and false after a clear.
	 */
	public boolean getPermiteNomeSobrenome() {
		return permiteNomeSobrenome;
	}

	public void setPermiteNomeSobrenome(boolean permiteNomeSobrenome) {
		this.permiteNomeSobrenome = permiteNomeSobrenome;
	}

	public ViagemSelecionada getViagemTransferencia() {
		return viagemTransferencia;
	}

	public void setViagemTransferencia(ViagemSelecionada viagemTransferencia) {
		this.viagemTransferencia = viagemTransferencia;
	}

	public Boolean getSomenteLeitura() {
		return somenteLeitura;
	}

	public void setSomenteLeitura(Boolean somenteLeitura) {
		this.somenteLeitura = somenteLeitura;
	}

	public ConfirmacaoDePagamento getConfirmacaoDePagamento() {
		return confirmacaoDePagamento;
	}

	public void setConfirmacaoDePagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		this.confirmacaoDePagamento = confirmacaoDePagamento;
	}

	public String getClassePassagem() {
		return classePassagem;
	}

	public void setClassePassagem(String classePassagem) {
		this.classePassagem = classePassagem;
	}

	public String getUrlFastCast() {
		return urlFastCast;
	}

	public void setUrlFastCast(String urlFastCast) {
		this.urlFastCast = urlFastCast;
	}

	public String getValorDaViagemVolta() {
		return valorDaViagemVolta;
	}

	public void setValorDaViagemVolta(String valorDaViagemVolta) {
		this.valorDaViagemVolta = valorDaViagemVolta;
	}

	/**
	 * On null it stores and returns 0.0. For example, after limparCarrinhoDeCompras the first call
	 * returns 0.0, while after setDescontoConexaoIda(12.5) it returns 12.5.
	 */
	public Double getDescontoConexaoIda() {

		if (descontoConexaoIda == null) {
			descontoConexaoIda = new Double("0");
		}

		return descontoConexaoIda;
	}

	public void setDescontoConexaoIda(Double descontoConexaoIda) {
		this.descontoConexaoIda = descontoConexaoIda;
	}

	/**
	 * Same lazy default as getDescontoConexaoIda, applied to the return leg.
	 */
	public Double getDescontoConexaoVolta() {

		if (descontoConexaoVolta == null) {
			descontoConexaoVolta = new Double("0");
		}

		return descontoConexaoVolta;
	}

	public void setDescontoConexaoVolta(Double descontoConexaoVolta) {
		this.descontoConexaoVolta = descontoConexaoVolta;
	}

	/**
	 * Resets the per-purchase fields so a new purchase can begin in the same session. The search
	 * criteria, hashId, sessionId, operadorLogado, customOperador, idFastCash, URLCentralEmissao,
	 * documentoPesquisaOperador, devolucao values, the idoso, RioCard and FastCash flags,
	 * pontosUtilizadosTransacao, aposLoginDirecionarParaPoltrona, both allTalent fields,
	 * urlFastCast and confirmacaoDePagamento are kept.
	 */
	public void limparCarrinhoDeCompras() {

		// new Boolean(null) resolves to the Boolean(String) constructor, which yields true only
		// for the text "true" ignoring case. A null string gives FALSE, so the flag is reset to
		// false, not null.
		this.processandoTransacao = new Boolean(null);
		// Empty lists rather than null, so views and loops over the search results keep working
		// after a clear.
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
		// A fresh Cliente instead of null, so getCliente still returns an object that callers can
		// fill in.
		this.cliente = new Cliente();
		this.tipoCliente = null;
		// These Boolean fields become null, not false; getters without a null guard will return
		// null from here on.
		this.editandoCliente = null;
		this.somenteLeitura = null;
		this.vende = null;
		this.vendeConexao = null;
		this.idioma = null;
		this.msgLogin = null;
		this.dataHoraReserva = null;
		this.qtdBilhetesDisponiveis = null;
		// Null here replaces the initial 0, so code that unboxes getQtdTentativas must expect null
		// after a clear.
		this.qtdTentativas = null;
		this.seguro = null;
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
		// The FALSE built from a null string is auto-unboxed into the primitive field, leaving it
		// false.
		this.compraLogin = new Boolean(null);
		this.permiteNomeSobrenome = new Boolean(null);
		this.viagemTransferencia = null;
		// Nulling the discounts is harmless to readers, since their getters turn null into 0.0 on
		// the next call.
		this.descontoConexaoIda = null;
		this.descontoConexaoVolta = null;
		this.valorDaViagemVolta = null;
		this.valorDaViagemIda = null;
		// The cart id and the Carrinho object are cleared together, so after a clear neither
		// identifies a previous cart.
		this.idCarrinho = null;
		this.carrinho = null;
	}

	public String getIdFastCash() {
		return idFastCash;
	}

	public void setIdFastCash(String idFastCash) {
		this.idFastCash = idFastCash;
	}

	public String getURLCentralEmissao() {
		return URLCentralEmissao;
	}

	/**
	 * The assignment needs no this prefix because the parameter starts with a lowercase u and so
	 * does not shadow the field URLCentralEmissao.
	 */
	public void setURLCentralEmissao(String uRLCentralEmissao) {
		URLCentralEmissao = uRLCentralEmissao;
	}

	public String getDocumentoPesquisaOperador() {
		return documentoPesquisaOperador;
	}

	public void setDocumentoPesquisaOperador(String documentoPesquisaOperador) {
		this.documentoPesquisaOperador = documentoPesquisaOperador;
	}

	public int getDevolucaoId() {
		return devolucaoId;
	}

	public void setDevolucaoId(int devolucaoId) {
		this.devolucaoId = devolucaoId;
	}

	public BigDecimal getDevolucaoMulta() {
		return devolucaoMulta;
	}

	public void setDevolucaoMulta(BigDecimal devolucaoMulta) {
		this.devolucaoMulta = devolucaoMulta;
	}

	/**
	 * Starts false and is not reset by limparCarrinhoDeCompras, so an operator stays marked as
	 * logged in after the cart is cleared.
	 */
	public Boolean getOperadorLogado() {
		return operadorLogado;
	}

	public void setOperadorLogado(Boolean operadorLogado) {
		this.operadorLogado = operadorLogado;
	}

	/**
	 * Null both before the first set and after limparCarrinhoDeCompras.
	 */
	public Integer getIdCarrinho() {
		return idCarrinho;
	}

	public void setIdCarrinho(Integer idCarrinho) {
		this.idCarrinho = idCarrinho;
	}

	public Carrinho getCarrinho() {
		return carrinho;
	}

	public void setCarrinho(Carrinho carrinho) {
		this.carrinho = carrinho;
	}

}
