/*
 * Charges a ticket sale through the configured payment gateway, then confirms, records and, on
 * failure, undoes it. confirmarPassagens checks each ticket's AuxiliarTotalBus data.
 * processarPagamento picks the charging class from the buyer's payment form or the gateway key,
 * and gravarCarrinhoSucesso confirms every ida and volta ticket through confirmaNovo; a failed
 * ticket makes it reverse the charge with anularVendaOperadora, return the issued tickets through
 * CancelamentoBs and mark the sale ANULADA. Every recorded outcome ends in gravarCarrinhosLoja,
 * which writes one store cart per ticket, and in enviarDadosDePagamentoRjIntegra, which posts the
 * same data when RjIntegra is configured. An instance carries state between these calls (tid from
 * pagamentoCielo, bpesVendidos, the passenger counters), so the charge, confirmation and reversal
 * of one sale must share it, while the static helpers read system parameters through Spring beans
 * for the fee, installment, job, voucher, SMS and app methods.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.rede.VoidTransaction;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.vendaweb.service.BpeService;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.adyen.Adyen;
import br.com.lanbemex.adyen.AdyenRetornos;
import br.com.evtavia.constantes.TipoTransacao;
import br.com.lanbemex.cielo.Cielo;
import br.com.lanbemex.cielo.pedido.Bandeira;
import br.com.lanbemex.cielo.pedido.Cartao;
import br.com.lanbemex.cielo.pedido.FormaPagamento;
import br.com.lanbemex.cielo.pedido.Modalidade;
import br.com.lanbemex.cielo.pedido.Pedido;
import br.com.lanbemex.cielo.pedido.Produto;
import br.com.lanbemex.cielo.resposta.RequisicaoInvalidaException;
import br.com.lanbemex.cielo.resposta.Transacao;
import br.com.lanbemex.fidelidade.rjintegra.Carrinho;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.rede.RedeCodRetorno;
import br.com.lanbemex.rede.RedeConfirmatin;
import br.com.lanbemex.rede.RedeKomerci;
import br.com.lanbemex.sitef.SitefInternet;
import br.com.lanbemex.sitef.SitefInternetException;
import br.com.lanbemex.sitef.SitefValidacaoException;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Parcelas;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.entidades.ParametrosPagamento;
import br.com.lanbemex.vendaweb.entidades.VendasOperador;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ManipulationJson;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ParametrosSistema;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.email.GeraSMS;
import br.com.lanbemex.vendaweb.entidades.AdyenAuxiliarNsuHost;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConvenienciaValor;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;
import br.com.lanbemex.vendaweb.pagamento.EstornoException;
import br.com.lanbemex.vendaweb.pagamento.FormaPagoBandeira;
import br.com.lanbemex.vendaweb.pagamento.PagamentoAdyen;
import br.com.lanbemex.vendaweb.pagamento.PagamentoEvtavia;
import br.com.lanbemex.vendaweb.pagamento.PagamentoEvtaviaApi20;
import br.com.lanbemex.vendaweb.pagamento.PagamentoBase;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCielo;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCieloApi30;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCoinWise;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCyberSource;
import br.com.lanbemex.vendaweb.pagamento.PagamentoERede;
import br.com.lanbemex.vendaweb.pagamento.PagamentoException;
import br.com.lanbemex.vendaweb.pagamento.PagamentoGetNet;
import br.com.lanbemex.vendaweb.pagamento.PagamentoMaxiPago;
import br.com.lanbemex.vendaweb.pagamento.PagamentoMercadoPago;
import br.com.lanbemex.vendaweb.pagamento.PagamentoMundiPagg;
import br.com.lanbemex.vendaweb.pagamento.PagamentoPayzen;
import br.com.lanbemex.vendaweb.pagamento.PagamentoRede;
import br.com.lanbemex.vendaweb.pagamento.PagamentoSitef;
import br.com.lanbemex.vendaweb.pagamento.PagamentoStone;
import br.com.lanbemex.vendaweb.pagamento.plexo.PagamentoPlexo;
import br.com.lanbemex.vendaweb.pagamento.rjapi.PagamentoRjApi;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.PagamentoRjApiExternoMarka;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.VendabrokerConfirmarRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ConfirmarResgatePontuacaoFidelidade;
import br.com.lanbemex.vendaweb.service.AdyenAuxiliarNsuHostService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.VendasOperadorService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosTaxaConvenienciaService;
import br.com.lanbemex.vendaweb.service.ParametrosTaxaConvenienciaValorService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.service.RetornoAnaliseRiscoService;
import br.com.lanbemex.vendaweb.util.EnvioSMSMovileUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AppCarrinho;
import br.com.lanbemex.vendaweb.ws.app.bean.AppCarrinhoReserva;
import br.com.lanbemex.vendaweb.ws.app.bean.CartaoApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmaVendaIds;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmaVendaRequest;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmacaoVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosPagamento;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ListaViagem;
import br.com.lanbemex.vendaweb.ws.app.bean.ParametrosConfirma;
import com.adyen.recurring.RecurringDetail;
import com.lanbemex.ws.RequisicaoException;
import com.adyen.common.Amount;
import com.adyen.common.BrowserInfo;
import com.adyen.common.Gender;
import com.adyen.common.Installments;
import com.adyen.common.Name;
import com.adyen.payment.AnyType2AnyTypeMapEntry;
import com.adyen.payment.ModificationRequest;
import com.adyen.payment.ModificationResult;
import com.adyen.payment.PaymentRequest;
import com.adyen.payment.PaymentResult;
import com.adyen.payment.Recurring;
import com.adyen.recurring.RecurringDetailsRequest;
import com.adyen.recurring.RecurringDetailsResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jfree.util.Log;

public class PagamentoBs {
	
	/**
	 * Transaction id of the last pagamentoCielo call on this instance, set even when that charge
	 * is refused; gravarCarrinhoErro and gravarCarrinhoSucesso copy it into Pagamento and
	 * anularVendaOperadoraCielo cancels by it, so a Cielo reversal only works on the instance that
	 * charged.
	 */
	private String tid;
	private static Logger log = Logger.getLogger(PagamentoBs.class);
	/**
	 * Number of ida plus volta tickets of the last sale handed to gravarCarrinhoSucesso;
	 * overwritten on each call.
	 */
	private int qtdPassagens;
	/**
	 * Raised once per confirmaNovo call and never reset, so it counts ticket confirmations over
	 * the whole life of the instance.
	 */
	private int contadorPassagens = 0;
	/** BP-e of each ticket the sale confirmed, by transaction id. */
	private final java.util.Map<String, br.com.lanbemex.acessoxml.bean.DaBpe> bpesVendidos = new java.util.HashMap<String, br.com.lanbemex.acessoxml.bean.DaBpe>();
	private final DateUtil dateUtil;
	/**
	 * Loads the parametros-fidelidade bundle on every call; ResourceBundle caches it, and a
	 * missing key throws MissingResourceException, which the agency helpers swallow but
	 * buscarParametroPagamento passes on.
	 */
	private ResourceBundle bundle() {
		return ResourceBundle.getBundle("parametros-fidelidade");
	}
	
	public PagamentoBs() {
		super();
		dateUtil = new DateUtil();
	}
	
	/**
	 * Confirms the tickets without charging any gateway: enviarBilhetesParaConfirmacao sends zero
	 * NSU, authorization and card values with one installment. It returns null when a ticket lacks
	 * its AuxiliarTotalBus data, and unlike confirmarPassagens it writes no store carts.
	 */
	public ConfirmacaoDePagamento confirmarPassagensResgateMais(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException, ParseException{
		confirmacaoDePagamento = enviarBilhetesParaConfirmacao(confirmacaoDePagamento);
		return confirmacaoDePagamento;
	}
	
	/**
	 * Charges the sale and confirms its tickets in a fixed order: interest is added to the total,
	 * the gateway parameters are loaded and copied onto the confirmation, every ticket served by
	 * AcessoDriver is checked for AuxiliarTotalBus data, then processarPagamento charges and
	 * gravarCarrinhoSucesso confirms and records. A refused charge records every ticket as
	 * NEGADO_OPERADORA before rethrowing, so no ticket is confirmed without a charge that returned
	 * normally.
	 */
	public ConfirmacaoDePagamento confirmarPassagens(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException, RequisicaoException, SocketException {
		
		String qtd = null;
		String qtdAcima = null;
		String qtdAcimaSemJuros = null;
		String valor = null;
		String valorAcima = null;
		String jurosQTD1 = null;
		String jurosQTD2 = null;

		String jurosValor1 = null;
		String jurosValor2 = null;
		String jurosValor3 = null;

		Integer qtdP = 3;
		Integer parcelasAcima = 0;
		Integer parcelasAcimaSemJuros = 0;
		Double valorParcelas = new Double("1000");
		Double valorParcelasAcima = new Double("0");
		// Every installment and interest setting here starts as null, so each parsed value takes
		// its default (interest amounts 0.0) and the tiered block guarded by the three jurosValor
		// strings does not run.
		Integer jurosParcelas1 = jurosQTD1 == null ? 0 : Integer.parseInt(jurosQTD1);
		Integer jurosParcelas2 = jurosQTD2 == null ? 0 : Integer.parseInt(jurosQTD2);
		Double percentJuros1 = jurosValor1 == null ? 0.0 : Double.parseDouble(jurosValor1);
		Double percentJuros2 = jurosValor2 == null ? 0.0 : Double.parseDouble(jurosValor2);
		Double percentJuros3 = jurosValor3 == null ? 0.0 : Double.parseDouble(jurosValor3);

		
		//Juros configurado de acordo com a quantidade de parcelas
		BigDecimal.valueOf(confirmacaoDePagamento.getVlrJuros()).add(new BigDecimal(percentJuros1));
		if(jurosValor1 != null && jurosValor2 != null && jurosValor3 != null){
			if(confirmacaoDePagamento.getParcelas() == null) confirmacaoDePagamento.setParcelas(0);
			if (confirmacaoDePagamento.getParcelas() > Integer.parseInt(jurosQTD1)) {
				if (confirmacaoDePagamento.getParcelas() <= Integer.parseInt(jurosQTD2)) {
					BigDecimal.valueOf(confirmacaoDePagamento.getVlrJuros()).add(new BigDecimal(percentJuros2));
				}else{
					BigDecimal.valueOf(confirmacaoDePagamento.getVlrJuros()).add(new BigDecimal(percentJuros3));
				}
			}
		}

		// The interest already on the confirmation is folded into the total once per call: total
		// 100.00 with vlrJuros 5.00 becomes 105.00. Calling this method again on the same object
		// adds it a second time.
		confirmacaoDePagamento.setVlrTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrJuros());
		// A null empresaSigla leaves the choice of company to ParametrosPagamentoBs. The result is
		// copied onto the confirmation right away so that gravarCarrinhoErro can store company and
		// gateway even when processarPagamento is never reached.
		PagamentoParametros parametroPagamento = buscarParametrosPagamento(confirmacaoDePagamento, null);
		if (parametroPagamento == null) {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" >>> Pagamento nao configurado!!! <<< "));
		}
		log.info("======== Empresa Pagamento ========");
		log.info("Gateway: " + parametroPagamento.getGateway());
		log.info("Sigla: " + parametroPagamento.getEmpresaSigla());
		log.info("======== Empresa Pagamento ========");
		confirmacaoDePagamento.setPagamentoEmpresaSigla(parametroPagamento.getEmpresaSigla());
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" >>> Pagamento " + parametroPagamento.getGateway() + " - Emp: " + parametroPagamento.getEmpresaSigla()));
		confirmacaoDePagamento.setGateway(parametroPagamento.getGateway());
		try {
			
			// Before any charge, each outbound ticket sold through AcessoDriver must carry
			// AuxiliarTotalBus with a date; without it the buyer gets a restart-the-purchase
			// BusinessException and nothing is charged. If the driver cannot be created, xml stays
			// null, the instanceof test fails and the ticket is not checked.
			for (Passagem p : confirmacaoDePagamento.getLsPassagemIda() ) {
				InterfaceXMLPassagens xml = null;
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				} 
				
				if ( xml instanceof AcessoDriver) {
					
					try{
					if(p.getViagem().getAuxiliarTotalBus() != null && p.getViagem().getAuxiliarTotalBus().getData() != null ) {
						
					}else {
						log.info("____________________________________");
					log.info("_______ ADYEN ERRO TOTAL BUS _______");
					log.info("____________________________________");
					log.info("_______ Auxiliar TotalBus null _____");
					log.info("____________________________________");
					throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, favor reiniciar o processo de compra");
					}
					}catch(Exception e){
						// This catch also receives the BusinessException thrown just above, so
						// every failure of the check reaches the caller as the same restart
						// message; the handler for BusinessException further down then records the
						// carts as NEGADO_OPERADORA.
						log.error(e.getMessage(), e);
						e.printStackTrace();
						throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, favor reiniciar o processo de compra");
					}
				}
			}
			
			// Return tickets get the same AcessoDriver date check, with a different error message.
			for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta() ) {
				InterfaceXMLPassagens xml = null;
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				if ( xml instanceof AcessoDriver ) {
					
					if (p.getViagem().getAuxiliarTotalBus().getData() == null) {
						log.info("Auxiliar TotalBus null");
						throw new BusinessException(
								"ERRO ao executar sua compra: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
					}
				}
				
			}

			
			// Dispatch to the gateway; what it throws is sorted by the catch blocks below. A PIX
			// or NuPay charge still waiting for the payer, or a NuPay payment reported cancelled
			// or not authorized, returns before gravarCarrinhoSucesso, so no store cart is written
			// at this point.
			confirmacaoDePagamento = processarPagamento(confirmacaoDePagamento, parametroPagamento);
			if (confirmacaoDePagamento.isPendentePagamentoPixOuNupay()
					|| StatusOperacao.NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO.equals(confirmacaoDePagamento.getStatusOperacao())) {
				// aguarda o pagamento (QR code, página da operadora): as passagens são confirmadas depois
				return confirmacaoDePagamento;
			}
		} catch (RequisicaoException e) {
			// Request and socket failures propagate unchanged and without recording the carts, so
			// callers can tell a communication failure from a refusal.
			throw e;
		} catch (SocketException e) {
			throw e;
		} catch (BusinessException e) {
			// A refusal or validation failure is recorded first, every ticket as NEGADO_OPERADORA
			// in the store and on RjIntegra, and then rethrown as a new BusinessException carrying
			// only the message.
			log.error(e);
			confirmacaoDePagamento = gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			throw new BusinessException(e.getMessage());
		} catch (Exception e) {
			// Any other exception is only logged: the confirmation returns as it stands, with no
			// carts recorded and no tickets confirmed, and the caller sees no error.
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Exception Pagamento: " + e));
			log.error(e);
			return confirmacaoDePagamento;
		}
		// Reached only after a charge that did not throw; gravarCarrinhoSucesso can still end with
		// status ANULADA when a ticket fails to confirm.
		confirmacaoDePagamento = gravarCarrinhoSucesso(confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
		return confirmacaoDePagamento;
	}
	
	/**
	 * Fits a string into a fixed-width field: null gives "", shorter values are right-padded with
	 * caracter up to minimo and longer ones cut to max. With minimo and max both 3 and a space,
	 * "SAO PAULO" becomes "SAO" and "BH" becomes "BH ". The airline fields sent to Adyen take
	 * their widths from each caller.
	 */
	public String validaTamanho(String string, Integer minimo, Integer max,String caracter){
		if(string == null){
			return "";
		}else{
			if(string.length() < minimo){
				string = StringUtils.rightPad(string, minimo, caracter);
				return string;
			}else if(string.length() > max){
				return string.substring(0, max);
			}else{
				return string;
			}	
		}
	}
	
	/**
	 * Builds and sends an Adyen authorise request for the whole cart: buyer data, browser headers,
	 * airline passenger and leg data, the encrypted card, an optional one-click token and the
	 * amount in minor units. On success it fills the NSU, NSU host, authorization, masked card and
	 * merchant reference that confirmation and reversal read later; any failure ends as a
	 * BusinessException.
	 */
	private ConfirmacaoDePagamento pagamentoAdyen(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException {
        	try{
        		List<AnyType2AnyTypeMapEntry> list = new ArrayList<AnyType2AnyTypeMapEntry>();
        		PaymentRequest payment = new PaymentRequest();
        		String localizador = null;
        		String nomeComprador = confirmacaoDePagamento.getCliente().getNome();
        		
        		/* Dados do Cliente */
        		list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
        				confirmacaoDePagamento.getCliente().getClienteId().toString()));
        		payment.setShopperEmail(confirmacaoDePagamento.getCliente().getEmail());
        		payment.setShopperReference(confirmacaoDePagamento.getCliente().getDocumento());
        		payment.setTelephoneNumber(confirmacaoDePagamento.getCliente().getCelular());
        		if (confirmacaoDePagamento.getCliente().getNascimento() != null){
        			Calendar dataNascimento = new GregorianCalendar();
        			payment.setDateOfBirth(dataNascimento);
        		}
        		payment.setSocialSecurityNumber(confirmacaoDePagamento.getCliente().getDocumento());
        		
        		/* Informações do Navegador */ 
        		if (confirmacaoDePagamento.getHeaderAccept() != null &&
        				confirmacaoDePagamento.getHeaderUserAgent() != null)
        		{
        			BrowserInfo infoNavegador = new BrowserInfo();
        			infoNavegador.setAcceptHeader(confirmacaoDePagamento.getHeaderAccept());
        			infoNavegador.setUserAgent(confirmacaoDePagamento.getHeaderUserAgent());
        			payment.setBrowserInfo(infoNavegador);
        		}
        		
        		String user = "";
        		String merchantAccount = "";
        		// chave holds "user|merchantAccount[-suffix][|installmentAccount]". With more than
        		// two parts and over 6 installments the third part is the account; otherwise the
        		// second, cut at its first "-". For "wsuser|STORE-BR|STORE_INST", 8 installments
        		// use STORE_INST and 3 use STORE. Without a "|" both user and account stay empty.
        		if (chave.contains("|"))
        		{
        			String[] keys = chave.split("\\|");
        			user = keys[0];
        			if (keys.length > 2 && confirmacaoDePagamento.getParcelas().intValue() > 6)
        			{
        				merchantAccount = keys[2];
        			}
        			else
        			{
        				if (keys[1].contains("-"))
        				{
            				String[] valores = keys[1].split("\\-");
            				merchantAccount = valores[0];	
        				}
        				else
        				{
        					merchantAccount = keys[1];
        				}
        			}
        		}
        		
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("AYDEN"));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("User|MerAc: " + user.concat(" - ").concat(merchantAccount)));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Bandeira  : " + confirmacaoDePagamento.getBandeira()));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat(
        				"Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: "
        					+ confirmacaoDePagamento.getVlrTaxaConveniencia() + " = "
        					+ (BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao())
        						.add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia())))));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Cliente   : " + confirmacaoDePagamento.getNome()));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Parcelas  : " + confirmacaoDePagamento.getParcelas()));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        			.concat("Chave     : " + chave));
        		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
        				.concat("Producao  : " + (isProducao ? "PRODUCAO" : "HOMOLOG")));

        		payment.setMerchantAccount(merchantAccount);
        		
        		BigDecimal vlr = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao())
        				.add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
        		
        		Amount amount = new Amount();
        		amount.setCurrency("BRL");
        		
        		// Adyen takes the amount in minor units, so total plus fee is rounded half up to
        		// two places and the dot removed: 123.40 + 5.00 = 128.40, sent as 12840.
        		amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString()
        				.replace(".", "")));
  
        		payment.setAmount(amount); /* Valor a ser cobrado */
        		
        		/* Parcelas Adyen */
        		Installments installments = new Installments();
        		// Installments go as a short, so getParcelas must be set; a null value fails and
        		// lands in the outer catch.
        		installments.setValue(confirmacaoDePagamento.getParcelas().shortValue());
        		payment.setInstallments(installments);
        		
        		/* IP Adyen */
        		payment.setShopperIP(confirmacaoDePagamento.getIp());
        		
        		/* Nome Completo */
        		Name name = new Name();
        		// The name is split at the first space: "Maria da Silva" gives first name "Maria";
        		// removing that token from the full name leaves " da Silva", and dropping its
        		// first character gives last name "da Silva". A one-word name sets only the first
        		// name.
        		if (nomeComprador.trim().contains(" ")){
        			String[] nomeSeparado = nomeComprador.split(" ");
        			String nomeRestante = nomeComprador.replaceAll(nomeSeparado[0],"");
        			
        			name.setFirstName(nomeSeparado[0]);
        			name.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
        		}
        		else
        		{
	   	   			name.setFirstName(nomeComprador);
	   	   		}
	   	   		
	   	   		name.setGender(Gender.UNKNOWN);
	   	   	
	   	   		payment.setShopperName(name);
	   	   		
	   	   		// contador numbers passengers across ida and volta, contadorLeg numbers distinct
	   	   		// legs, and lsLegs remembers which origin, destination and date combinations
	   	   		// already produced leg fields.
	   	   		int contador = 0;
	   	   		int contadorLeg = 0;
	   	   		List<Passagem> lsLegs = new ArrayList<Passagem>();
	   	   		Boolean existeLeg = false;
	   	   		
	   	   	// Travel dates arrive either as dd/MM/yyyy or as yyyy-MM-dd; each parse below picks
	   	   	// the format by looking for a "/".
	   	   	SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
	   	   SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
	   	   		
	   	   		/* Dados Gerais */
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline.travel_agency_name","Internet")); ////Nome da agencia
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline.agency.plan_name","in"));         ////Tipo Fatura
	   	   		
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline_airline_code","1"));
	   	   		//Será utilizada a data de embarque + hora da passagem com menor horário
	   	   		
	   	   		Calendar dataHoraViagem = Calendar.getInstance();
	   	   	
	   	   		// Among outbound tickets the first seeds dataHoraViagem and later ones replace it
	   	   		// when they depart earlier, so it ends as the earliest outbound departure. That
	   	   		// value becomes the delivery date of the request and the date_of_travel of every
	   	   		// outbound leg written after it.
	   	   		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda())
	   	   		{
	   	   			contador++;
	   	   			
	   	   			if (contador == 1)
	   	   			{
	   	   				dataHoraViagem = Calendar.getInstance();
	   	   				
	   	   				//Preenche a data da viagem
	   	   				try {
		   	   				// A date that fails to parse is logged and the calendar keeps the
		   	   				// current day, so the request still goes out.
		   	   				if(p.getViagem().getDataViagem().contains("/")){
				   	   			dataHoraViagem.setTime(
		   		        		new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}else{
		   		   			dataHoraViagem.setTime(
		   			   		new Date(sf2.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}
	   	   				} catch (ParseException e) {
							log.error(e);
						}
	   	   				//Preenche a hora do inicio da viagem
	   	   				String[] hora = 				p.getViagem().getPartida().split(":");

	   	   				// partida is read as "HH:mm"; formataInt turns a non-numeric part into 0,
	   	   				// and a partida without ":" fails at hora[1] and ends the payment in the
	   	   				// outer catch.
	   	   				dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
	   	   				dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			
	   	   		// Only the first outbound ticket supplies the localizador used for the payment
	   	   		// reference and the single passenger_name entry.
	   	   		localizador = p.getLocalizador();
	   	   		list.add(new AnyType2AnyTypeMapEntry("airline.passenger_name" , validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	   	   			}
	   	   			else{
		   	   			
		   	   			Calendar dataHoraViagemAuxiliar = Calendar.getInstance();
		   	   			
		   	   			//Preenche a data da viagem
		   	   			try {
		   	   				if(p.getViagem().getDataViagem().contains("/")){
				   	   			dataHoraViagemAuxiliar.setTime(
		   		   				new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}else{
		   		   			dataHoraViagemAuxiliar.setTime(
		   			   		new Date(sf2.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}
		   					
		   				} 
		   	   			catch (ParseException e) {
		   					log.error(e);
		   				}
		   	   			//Preenche a hora do inicio da viagem
		   	   			String[] hora = 					p.getViagem().getPartida().split(":");
	
		   	   			dataHoraViagemAuxiliar.set(Calendar.HOUR, formataInt(hora[0]));
		   	   			dataHoraViagemAuxiliar.set(Calendar.MINUTE, formataInt(hora[1]));
			
		   	   			//Caso seja uma data menor, irá substituir	
		   	   			if (dataHoraViagem.compareTo(dataHoraViagemAuxiliar) > 0){
		   	   				dataHoraViagem = dataHoraViagemAuxiliar;
		   	   			}
	   	   			}
	   	   			
	   	   			
		   	   		// First and last names are split at the first space and each fitted to 1..20
		   	   		// characters: "JOAO PEDRO SILVA" sends first_name "JOAO" and last_name "PEDRO
		   	   		// SILVA", the second index++ skipping the space. A name without a space sends
		   	   		// only first_name.
		   	   		int index = p.getPassageiro().getNome().trim().indexOf(" ");
	   	   			if(index > 0){
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name" , validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
	   	   			}else{
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	   	   			}	
		   	   				
		   	   		
		   	   		/* Legs para grupo mesmo trecho e data */
		   	   		//Verifica se o trecho já foi registrado como Leg (legs são trechos únicos)
		   	   		if (!lsLegs.isEmpty()){
			   	   		// A ticket matches a registered leg when origin city, destination city and
			   	   		// travel date are equal ignoring case; a match stops the leg fields from
			   	   		// being written again, though the passenger fields above were already
			   	   		// added.
			   	   		for(Passagem pLeg : lsLegs)
			   	   		{
			   	   			//Caso seja a mesma data e origem / destino, é atribuido como existente
			   	   			if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(pLeg.getViagem().getOrigem().getCidade()) &&
			   	   					p.getViagem().getDestino().getCidade().equalsIgnoreCase(pLeg.getViagem().getDestino().getCidade()) &&
			   	   					p.getViagem().getDataViagem().equalsIgnoreCase(pLeg.getViagem().getDataViagem()) )
			   	   			{
			   	   				existeLeg = true;
			   	   			}
			   	   		}
		   	   		}
	   	   			
	   	   			//Caso não exista esse trecho + data, preenche as informações para gerar as Legs
		   	   		if (!existeLeg)
	   	   			{
			   	   		// A new leg gets the next contadorLeg number. Cities are fitted to exactly
			   	   		// 3 characters, so "SAO PAULO" goes as "SAO"; service is fitted to 1..5,
			   	   		// company to 2 and class to 1 character, and the localizador, when
			   	   		// present, becomes the ticket number.
			   	   		lsLegs.add(p);
			   	   		contadorLeg ++;

				    	SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			    		
				    	//Informação sobre a data e hora da embarcação
				    	list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel" , sfyyyyMMddHHmm.format(dataHoraViagem.getTime())));

		   	   			list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport" , validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
		   	   			
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number" , validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code" , validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel" , validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code" , validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
		   			
						//Numero do bilhete a partir do localizador
						if(p.getLocalizador() != null){
			   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number" , validaTamanho(p.getLocalizador(), 1, 150, " ")));
						}
	   	   			}
	   	   			
		   	   		// Reset so the next ticket is compared afresh against lsLegs.
		   	   		existeLeg = false;
	   	   		}

	   	   		/* Passageiros - Volta */
	   	   		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta())
	   	   		{
	   	   			// Return passengers continue the numbering: with two outbound tickets the
	   	   			// first return passenger is passenger3.
	   	   			contador++;
	   	   			
		   	   		int index = p.getPassageiro().getNome().indexOf(" ");
	   	   			if(index > 0){
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name" , validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
	   	   			}
	   	   			else{
	   	   				list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name" , validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	   	   			}
	   	   			
	   	   			/* Legs para grupo mesmo trecho e data */
	   	   			if (!lsLegs.isEmpty())
	   	   			{
		   	   			for(Passagem pLeg : lsLegs)
		   	   			{
		   	   				if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(
		   	   					pLeg.getViagem().getOrigem().getCidade()) &&
		   	   					p.getViagem().getDestino().getCidade().equalsIgnoreCase(
		   	   					pLeg.getViagem().getDestino().getCidade()) &&
		   	   					p.getViagem().getDataViagem().equalsIgnoreCase(
		   	   					pLeg.getViagem().getDataViagem()) )
		   	   				{
		   	   					existeLeg = true;
		   	   				}
		   	   			}
	   	   			}

	   	   			// A new return leg takes the date and time of its own ticket, not the earliest
	   	   			// outbound departure.
	   	   			if (!existeLeg)
	   	   			{
		   	   			lsLegs.add(p);
		   	   			contadorLeg++;
						
		   	   		//preenche a data da viagem
		   	   			Calendar dataHoraViagemVolta = Calendar.getInstance();
		   	   				try {
		   	   				if(p.getViagem().getDataViagem().contains("/")){
		   	   			dataHoraViagemVolta.setTime(
            		   		new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
            		   		}else{
            		   			dataHoraViagemVolta.setTime(
		   		   		new Date(sf2.parse( p.getViagem().getDataViagem() ).getTime()));
		   		   			}
		   	   				}catch (ParseException e) {
		   	   					log.error(e);
		   	   				}
		   	   				
		   	   			//preenche a hora do inicio da viagem
		   	   			String[] hora = 					p.getViagem().getPartida().split(":");
		
		   	   			dataHoraViagemVolta.set(Calendar.HOUR, formataInt(hora[0]));
		   	   			dataHoraViagemVolta.set(Calendar.MINUTE, formataInt(hora[1]));
		
				    	//Informação sobre a data e hora da embarcação
				    	SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel" ,
							sfyyyyMMddHHmm.format(dataHoraViagemVolta.getTime())));

		   	   			list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport" , 
		   	   				validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
		   	   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number" , validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code" , validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel" , validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
		   				
		   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code" ,
		   					validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
		   			
		   	   			//Numero do bilhete a partir do localizador
						if(p.getLocalizador() != null){
			   				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number" , validaTamanho(p.getLocalizador(), 1, 150, " ")));
						}
	   	   			}
	   	   			
		   	   		existeLeg = false;
	   	   		}
	   	   		
	   	   		// The device fingerprint is sent only when the page supplied one.
	   	   		if(confirmacaoDePagamento.getAdyenFingerPrint() != null){
	   	   			payment.setDeviceFingerprint(confirmacaoDePagamento.getAdyenFingerPrint());
	   	   		}

	   		/* Merchant*/
	   	   	if(localizador != null){
	   	   		// The merchant reference is the first outbound localizador followed by the current
	   	   		// time as yyyy-MM-dd-HH:mm:ss; with no outbound ticket the masked card number
	   	   		// takes its place. On success it is saved as adyenMerchantReference, the value the
	   	   		// NSU-host job later matches.
	   	   		payment.setReference(localizador + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	   	   	}
	   	   	else{
	   	   		payment.setReference(formatarCartao(confirmacaoDePagamento.getCartao()) + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	   	   	}
			
	   		// The card travels as the encrypted JSON produced by the page, under the
	   		// card.encrypted.json key of the additional data.
	   		list.add(new AnyType2AnyTypeMapEntry("card.encrypted.json", confirmacaoDePagamento.getAdyenEncryptedData()));
	   		
	   		AnyType2AnyTypeMapEntry[] map1 = list.toArray(new AnyType2AnyTypeMapEntry[0]);
     		payment.setAdditionalData(map1);
     		
     		// A token flag "true", in any case, asks Adyen to store the card as a ONECLICK
     		// contract named by the client id, the same name listarToken looks up; a null token
     		// ends in the outer catch.
     		if(confirmacaoDePagamento.getToken().equalsIgnoreCase("true")){
     			Recurring r = new Recurring();
     			r.setContract("ONECLICK");
     			r.setRecurringDetailName(confirmacaoDePagamento.getCliente().getClienteId().toString());
     			payment.setRecurring(r);
     		}
     		
     		// The delivery date is the earliest outbound departure found above, or the current
     		// time when there is no outbound ticket.
     		payment.setDeliveryDate(dataHoraViagem);

     		PaymentResult paymentResult = null;
     		try{
     			
     			paymentResult = Adyen.authorise(payment, isProducao, user, senha);

     		}catch(AxisFault e){
     			
     			log.error("pagamento Adyen AxisFault: " , e);
     			log.error("pagamento Adyen AxisFault: " + e.getMessage());
     			log.error(confirmacaoDePagamento.getHashId().concat(" - ")
     					.concat("pagamento Adyen AxisFault: " + e.getMessage()));
     			
     			// Only timeouts and unknown-host faults get one retry through authoriseRetry; for
     			// any other fault paymentResult stays null and the method ends through the outer
     			// catch with the generic error.
     			if(e.getMessage().contains("SocketTimeoutException") || 
     					e.getMessage().contains("UnknownHostException")){
     				 
     				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			PaymentResult paymentResult2 = Adyen.authoriseRetry(payment, isProducao, user, senha);
         			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
                 	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
                 	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
         			paymentResult = paymentResult2;

     			}
         	}
        			
     		log.info(confirmacaoDePagamento.getHashId().concat(" - ")
     				.concat("ADYEN RESP PAGAMENTO: " + paymentResult.getResultCode()));

     		// Success is decided solely by a result code equal to AdyenRetornos.CONFIRMADA; any
     		// other code goes to the refusal branch.
     		if (paymentResult.getResultCode().equals(AdyenRetornos.CONFIRMADA.getCod()))
     		{
     					//sitefAutoNsu - pspReference - Código de referência atribuído a cada uma das solicitações de pagamentos efetuadas com sucesso (autorizado ou recusado)
     		confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
    				// The pspReference becomes the NSU, which anularVendaOperadoraAdyen later
    				// sends as the original reference of the refund. The NSU host starts empty and
    				// takes the acquirerReference entry of the additional data when Adyen returns
    				// one.
    				confirmacaoDePagamento.setSitefNsu(paymentResult.getPspReference());
 					confirmacaoDePagamento.setSitefNsuHost("");
	     			if (paymentResult.getAdditionalData() != null)
	     			{
	     				for (AnyType2AnyTypeMapEntry map : paymentResult.getAdditionalData())
	     				{
	     					if (map.getKey().equals("acquirerReference"))
	     					{
	     						confirmacaoDePagamento.setSitefNsuHost(map.getValue().toString());
	     						break;
	     					}
	     				}
	     			}
					//sitefAutoCode - authCode - Código Único retornado pela operadora
					confirmacaoDePagamento.setPagamentoAutorizacao(paymentResult.getAuthCode());
					// The stored card is masked by formatarCartao, and the reference just sent is
					// kept so the NSU-host job and reversals can find this payment.
					confirmacaoDePagamento.setPagamentoCartao(formatarCartao(confirmacaoDePagamento.getCartao()));
				confirmacaoDePagamento.setAdyenMerchantReference(payment.getReference());
     		
     			/* Formatando data de Pagamento */
     				SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     				// pagamentoDataHora is the local authorization time as yyyy-MM-dd HH:mm:ss;
     				// confirmaNovo copies it into AuxiliarTotalBus for AcessoGontijoLote sales.
     				confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));
     				
     				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
     				 	.concat("ADYEN : Score" ));
     				// The fraud score is optional: when present it is kept in pontuacao, which
     				// confirmation later sends to the sales system as the auxiliar value; a
     				// failure while reading it is logged and does not refuse the payment.
     				try {
	     					if (paymentResult.getFraudResult() != null){
	     	     				confirmacaoDePagamento.setPontuacao(paymentResult.getFraudResult().getAccountScore());
	     	     				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
	     					     	.concat("ADYEN : Score : " + paymentResult.getFraudResult().getAccountScore()));
	     					}
     				} catch (Exception e) {
     					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
     				     	.concat("ADYEN : Score nao ok"));
     				}

     			} else{
			log.error(confirmacaoDePagamento.getHashId().concat(" - ")
				.concat("Mensagem ADYEN ERRO COD: " + paymentResult.getResultCode()
					+ " PSP REFERENCE: " + paymentResult.getPspReference()));
	     			
					// A refusal whose reason equals AdyenRetornos.FRAUD gets the go-to-an-agency
					// text, any other refusal the check-your-card text. Both are thrown inside the
					// outer try, so the caller receives the generic ADYEN ERRO message from the
					// catch below and the specific text reaches only the log.
					if(paymentResult.getRefusalReason() != null
							&& paymentResult.getRefusalReason().equals(AdyenRetornos.FRAUD.getCod())){
					log.error(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("Mensagem ADYEN ERRO MSG: " + paymentResult.getRefusalReason()
							+ " PSP REFERENCE: " + paymentResult.getPspReference()));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat(
							"ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima."));
		     				throw new BusinessException(
		     						"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada " +
		     				"pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima.");
		     			}
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat(
							"ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente."));
					throw new BusinessException(
						"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
     			}
     		
        	} catch (Exception e){
				// Everything thrown above, BusinessException included, is replaced by one generic
				// message, so the caller cannot tell a refusal from a communication failure.
				log.error("pagamento Adyen:", e);
				throw new BusinessException("ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
			}
	   		return confirmacaoDePagamento;
	}

	/**
	 * Lists the cards Adyen stores for the client. chave is "user|merchantAccount" and the ip
	 * field carries the password; unlike pagamentoAdyen, the second part is taken whole, without
	 * cutting at "-". The ONECLICK contract with the client id as both detail name and shopper
	 * reference matches what pagamentoAdyen sets when it saves a card, so only cards saved that
	 * way are found; montarDetals and obterDetails read the result.
	 */
	public RecurringDetailsResult listarToken(br.com.lanbemex.vendaweb.entidades.Cliente cliente, PagamentoParametros parametroPagamento) throws RemoteException {
		
		String chave = parametroPagamento.getChave();
		String senha = parametroPagamento.getIp();
		boolean isProducao = parametroPagamento.getProducao();
		
		String user = "";
		String merchantAccount = "";
		if (chave.contains("|"))
		{
			String[] keys = chave.split("\\|");
			user = keys[0];
			merchantAccount = keys[1];
		}
		
		RecurringDetailsRequest req = new RecurringDetailsRequest();
		req.setMerchantAccount(merchantAccount);
		Recurring r= new Recurring();
	    r.setContract("ONECLICK");
	    r.setRecurringDetailName(cliente.getClienteId().toString());
	    req.setRecurring(r);
	    req.setShopperReference(cliente.getClienteId().toString());
	    
	    RecurringDetailsResult recurringDetailsResult = Adyen.recuperacao(req, isProducao, user, senha);
	    		
	    return recurringDetailsResult;
	}
	
	/**
	 * Fills the payment fields for the rede gateway key without calling any gateway: the brand
	 * upper-cased, or empty when null, and "999" as NSU, NSU host and authorization.
	 */
	private ConfirmacaoDePagamento pagamentoRede(ConfirmacaoDePagamento confirmacaoDePagamento,String chave, boolean isProducao) throws BusinessException {
		confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira()==null?"":confirmacaoDePagamento.getBandeira().toUpperCase());
		confirmacaoDePagamento.setSitefNsu("999");
		confirmacaoDePagamento.setSitefNsuHost("999");
		confirmacaoDePagamento.setPagamentoAutorizacao("999");
		return confirmacaoDePagamento;
	}

	/**
	 * Reads gateway settings from the parametros-fidelidade bundle, not from the database, for the
	 * reversal helpers below. A missing key throws MissingResourceException rather than
	 * BusinessException, and producao is true only when its value is "true" in any case.
	 */
	public ParametrosPagamento buscarParametroPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
        ParametrosPagamento parametroPagamento = new ParametrosPagamento();       
        parametroPagamento.setChave(bundle().getString("pagamento.chave"));
        parametroPagamento.setEmpresaSigla(bundle().getString("pagamento.empresasigla"));
        parametroPagamento.setGateway(bundle().getString("pagamento.gateway"));
        parametroPagamento.setIp(bundle().getString("pagamento.ip"));
        parametroPagamento.setProducao(Boolean.valueOf(bundle().getString("pagamento.producao")));
		return parametroPagamento;
	}

	/**
	 * Records a failed sale: one fidelity Carrinho per ida and volta ticket, all with the given
	 * status and no ticket number, inside a Pagamento holding the card, NSU and amount data
	 * already on the confirmation. It then writes the store carts and posts to RjIntegra, in that
	 * order, and returns the same confirmation; confirmarPassagens calls it when the charge is
	 * refused.
	 */
	public ConfirmacaoDePagamento gravarCarrinhoErro(String statusOperacao,
			ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy"); 
		Pagamento pagamento = new Pagamento();
		DateUtil du = new DateUtil();
		// seguro is "1" when the buyer took insurance; it only chooses which price is stored in
		// each cart below.
		String seguro = confirmacaoDePagamento.getSeguro()?"1":"0";
		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {
			Carrinho carrinho = new Carrinho();
			String[] hora = p.getViagem().getPartida().split(":");
			String[] horaChegada = p.getViagem().getChegada().split(":");
			Calendar dataHoraViagem = Calendar.getInstance();
			Calendar dataHoraChegada = Calendar.getInstance();
			// Here the date must be dd/MM/yyyy; any other form is logged and the cart keeps the
			// current day. The arrival day is the travel day plus diaChegada days, so a trip
			// leaving at 22:00 with diaChegada "1" arrives on the following day at the chegada
			// hour.
			try {
				dataHoraViagem.setTime(
					new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
				dataHoraChegada.setTime(du.somarDia(sf.parse( p.getViagem().getDataViagem() ), formataInt(p.getViagem().getDiaChegada())));
			} catch (ParseException e) {
				log.error(e);
			}
			// The hour and minute of partida and chegada are laid over the parsed day; formataInt
			// turns a malformed part into 0.
			dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			carrinho.setDataViagem(dataHoraViagem.getTime());
			
			dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
			carrinho.setDataChegada(dataHoraChegada.getTime());
			
			
			carrinho.setStatus(statusOperacao);
			carrinho.setTarifa(new BigDecimal(p.getTarifa()));
			carrinho.setImpostosTaxasOutros(p.getImpostosTaxasSemSeguro());
			carrinho.setPontos(p.getQuantidadePontos());
			carrinho.setDataVenda(new Date());
			carrinho.setOrigem(parada(p.getViagem().getOrigem()));
			carrinho.setDestino(parada(p.getViagem().getDestino()));
			carrinho.setNomePassageiro(p.getPassageiro().getNome());
			carrinho.setDocumentoPassageiro(p.getPassageiro().getDocumento());
			carrinho.setPoltrona(formataInt(p.getPassageiro().getPoltrona()));
			// The seguro field stores the full price when insurance was chosen and the price
			// without insurance otherwise.
			carrinho.setSeguro(new BigDecimal(seguro.equals("1")?p.getPreco():p.getPrecoSemSeguro()));
			carrinho.setServico(p.getViagem().getServico());
			carrinho.setGrupo(p.getViagem().getGrupo());
			carrinho.setEmpresaSigla(p.getViagem().getEmpresaSigla());
			carrinho.setEmpresa(p.getViagem().getEmpresa());
			carrinho.setTransacaoId(p.getIdTransacao());
			pagamento.getCarrinhos().add(carrinho);
		}
		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {
			Carrinho carrinho = new Carrinho();
			String[] hora = p.getViagem().getPartida().split(":");
			String[] horaChegada = p.getViagem().getChegada().split(":");
			Calendar dataHoraViagem = Calendar.getInstance();
			Calendar dataHoraChegada = Calendar.getInstance();
			try {
				dataHoraViagem.setTime(
					new Date(sf.parse( p.getViagem().getDataViagem() ).getTime()));
				dataHoraChegada.setTime(du.somarDia(sf.parse( p.getViagem().getDataViagem() ), formataInt(p.getViagem().getDiaChegada())));
			} catch (ParseException e) {
				log.error(e);
			}
			dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			carrinho.setDataViagem(dataHoraViagem.getTime());
			
			dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
			carrinho.setDataChegada(dataHoraChegada.getTime());
			
			// Return carts get empty ticket and operation numbers, while outbound carts leave them
			// null.
			carrinho.setBilhete("");
			carrinho.setNumOperacion("");
			carrinho.setStatus(statusOperacao);
			carrinho.setTarifa(new BigDecimal(p.getTarifa()));
			carrinho.setImpostosTaxasOutros(p.getImpostosTaxasSemSeguro());
			carrinho.setPontos(p.getQuantidadePontos());
			carrinho.setDataVenda(new Date());
			carrinho.setOrigem(parada(p.getViagem().getOrigem()));
			carrinho.setDestino(parada(p.getViagem().getDestino()));
			carrinho.setNomePassageiro(p.getPassageiro().getNome());
			carrinho.setDocumentoPassageiro(p.getPassageiro().getDocumento());
			carrinho.setPoltrona(formataInt(p.getPassageiro().getPoltrona()));
			carrinho.setSeguro(new BigDecimal(seguro.equals("1")?p.getPreco():p.getPrecoSemSeguro()));
			carrinho.setServico(p.getViagem().getServico());
			carrinho.setGrupo(p.getViagem().getGrupo());
			carrinho.setEmpresaSigla(p.getViagem().getEmpresaSigla());
			carrinho.setEmpresa(p.getViagem().getEmpresa());
			carrinho.setTransacaoId(p.getIdTransacao());
			pagamento.getCarrinhos().add(carrinho);
		}
		// The payment header is taken from the confirmation as it stands after the failed charge,
		// so NSU and authorization may be null; the card is masked here from the raw number and
		// the tid of this instance is included.
		pagamento.setGateway(confirmacaoDePagamento.getGateway());
		pagamento.setAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
		pagamento.setTitularCartao(confirmacaoDePagamento.getNome());
		pagamento.setNumeroCartao(formatarCartao(confirmacaoDePagamento.getCartao()));
		pagamento.setBandeira(confirmacaoDePagamento.getBandeira().toUpperCase());
		pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
		pagamento.setTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao());
		pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
		pagamento.setIp(confirmacaoDePagamento.getIp());
		pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());
		pagamento.setNsuHost(confirmacaoDePagamento.getSitefNsuHost());
		pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());
		pagamento.setMerchantReference(confirmacaoDePagamento.getAdyenMerchantReference());
		pagamento.setTid(tid);
		pagamento.setCliente(confirmacaoDePagamento.getCliente().getClienteId());
		if (confirmacaoDePagamento.getHashId() != null ) {
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Gravando erro: " + statusOperacao + " Pagamento_Id : " + pagamento.getId()));
		} else {
			log.info("Gravando erro: " + statusOperacao + " Pagamento_Id : " + pagamento.getId());
		}
		// gravarCarrinhosLoja receives the status given here, so every store cart of the sale gets
		// it and none counts as confirmed; the cashback and points steps are therefore skipped.
		gravarCarrinhosLoja(confirmacaoDePagamento, pagamento, statusOperacao);
		enviarDadosDePagamentoRjIntegra(pagamento);
		
		return confirmacaoDePagamento;
	} 

	/**
	 * Parses a whole number leniently: "07" gives 7, while "", null, " 7" or "7a" log a message
	 * and give 0. Callers use it for hours, minutes, seats and day offsets, so bad input turns
	 * into 0 instead of an exception.
	 */
	public static int formataInt (String num) {
		int horaMinFormatado = 0;
		try {
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			log.info("Erro formatacao: (" +  num + ") nao inteiro" );
			horaMinFormatado = 0;
		}
		
		return horaMinFormatado;
	}
	
	/**
	 * Confirms every ticket with the sales system without payment data: NSU, NSU host,
	 * authorization and card go as "0" and installments as 1. Tickets are confirmed in order, ida
	 * then volta; the first one the system rejects makes devolucaoBilhete return the tickets
	 * issued before it, and every later ticket is skipped and marked ANULADA. The result is posted
	 * to RjIntegra and attached to the confirmation, but no store cart is written.
	 */
	public ConfirmacaoDePagamento enviarBilhetesParaConfirmacao(ConfirmacaoDePagamento confirmacaoDePagamento) throws ParseException {
		
		Boolean ocorreuErro = Boolean.FALSE;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// empresa stays empty for every ticket. Outbound tickets send the agency, user and station
		// from the bundle; return tickets send the agency from AuxiliarTotalBus and no operator
		// credentials.
		String empresa = "";
		DateUtil du = new DateUtil();
		String seguro = confirmacaoDePagamento.getSeguro()?"1":"0";
		Pagamento pagamento = new Pagamento();
		
		//IDA
		try {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda() ) {
				AuxiliarTotalBus auxiliarTotalBus = passagem.getViagem().getAuxiliarTotalBus();
				Carrinho carrinho = new Carrinho();
				Confirmacao confirma = null;
				
				InterfaceXMLPassagens xml = null;
				Integer marcaId = null;
				String auxiliar = "";
				
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				
				// auxiliar carries the fraud score as text, or null. A ticket without
				// AuxiliarTotalBus throws here and the whole method returns null at once: tickets
				// already confirmed are neither returned nor posted, and the caller gets no
				// confirmation.
				try{
				auxiliar = confirmacaoDePagamento.getPontuacao()!=null?String.valueOf(confirmacaoDePagamento.getPontuacao()):null;
					if (passagem.getViagem().getAuxiliarTotalBus().getMarcaId() != null) {
						marcaId = passagem.getViagem().getAuxiliarTotalBus().getMarcaId();
					}
				}catch(NullPointerException ex){
					log.error(ex);
					return null;
				}

				if(auxiliarTotalBus == null )
				{
					auxiliarTotalBus = new AuxiliarTotalBus(); 
				}
				// The sales system's own origin and destination codes are preferred; without them
				// the store's locality ids are sent.
				String origem = auxiliarTotalBus.getOrigem() == null ? passagem.getViagem().getOrigem().getId().toString() : auxiliarTotalBus.getOrigem(); 
				String destino = auxiliarTotalBus.getDestino() == null ? passagem.getViagem().getDestino().getId().toString() : auxiliarTotalBus.getDestino();
				String agencia = getAgencia();
				String idTransacao = passagem.getIdTransacao();
				String nomePassageiro = passagem.getPassageiro().getNome();
				String documentoPassageiro = passagem.getPassageiro().getDocumento();
				String grupo = passagem.getViagem().getGrupo();
				Integer parcelas = 1;
				String bandeiraFPag = confirmacaoDePagamento.getBandeira();
				String segurow2i = "0";
				String operadorSrvpUsuario = usuarioAgencia();
				String operadorSrvpSenha = estacaoAgencia();
				BigDecimal taxaConveniencia = new BigDecimal(0);
				BigDecimal importePegadio = new BigDecimal(0);
				SeguroW2iTotalBus seguroW2iTotalBus = null;
				String categoria = passagem.getPassageiro().getCodCategoria();
				String cliente = confirmacaoDePagamento.getCliente().getDocumento();
				
				String numNsu = "0";
				String numNsuHost = "0";
				String numAutorizacao = "0";
				String numCartao = "0";
				// Once a ticket has failed, confirma stays null for every later ticket, so they
				// all fall into the failure branch below.
				if(!ocorreuErro)
				{
					confirma = xml.confirma( idTransacao, nomePassageiro, documentoPassageiro, bandeiraFPag, grupo, seguro, "0", categoria, cliente,"0","0","0","0", parcelas, null,
						origem, destino, agencia, auxiliarTotalBus.getData(), passagem.getPassageiro().getPoltrona(), auxiliarTotalBus.getServico(),
						auxiliarTotalBus.getTotalComSeguro(), auxiliarTotalBus.getSaida(), null, auxiliarTotalBus.getPricingAplicado(), marcaId,
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), importePegadio, auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(), taxaConveniencia,
						empresa, operadorSrvpUsuario, operadorSrvpSenha, null, seguroW2iTotalBus, auxiliar, null);
						
				}

				// The status lives on the shared confirmation and is rewritten per ticket; since
				// no ticket can succeed after a failure, a sale with any failed ticket ends
				// ANULADA.
				if( confirma != null && !confirma.getErro() ) {
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
					String[] hora = passagem.getViagem().getPartida().split(":");
					String[] horaChegada = passagem.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem()));
					try {
						// Dates containing "-" are read as yyyy-MM-dd and those containing "/" as
						// dd/MM/yyyy; anything else goes to sf, also yyyy-MM-dd, which then fails
						// and is logged, leaving the current day.
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraViagem.setTime(
							new Date( sf2.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraViagem.setTime(
									new Date( sformat.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}else{
						dataHoraViagem.setTime(
							new Date( sf.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 1 - ", e);
					}
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					carrinho.setDataViagem(dataHoraViagem.getTime());
					
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA HORA VIAGEM : " + sfDataHora.format(
							dataHoraViagem.getTime())));
					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraChegada.setTime(du.somarDia( sf2.parse( passagem.getViagem().getDataViagem() ), 
								formataInt(passagem.getViagem().getDiaChegada())));	
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraChegada.setTime(du.somarDia( sformat.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 2 - ", e);
					}
					
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					carrinho.setDataChegada(dataHoraChegada.getTime());
					
					// The ticket number goes to both the passenger and the cart; devolucaoBilhete
					// later returns only carts that have one.
					passagem.setBilhete(confirma.getAssento().getBilhete());
					carrinho.setBilhete(confirma.getAssento().getBilhete());
					carrinho.setNumOperacion(confirma.getLocalizador());
				}else{
					// Only the first failure triggers a return, and it covers the carts collected
					// so far, that is, the tickets confirmed before this one; this ticket's own
					// cart is added afterwards without a number.
					if (!ocorreuErro) {
						devolucaoBilhete(confirmacaoDePagamento, sf, pagamento);
					}
					ocorreuErro = Boolean.TRUE;
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
				}
				
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(parada(passagem.getViagem().getOrigem()));
				carrinho.setDestino(parada(passagem.getViagem().getDestino()));
				carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setSeguro(new BigDecimal(seguro.equals("1")?passagem.getPreco():passagem.getPrecoSemSeguro()));
				carrinho.setPontos(passagem.getViagem().getQuantidadePontos());
				carrinho.setTarifa(new BigDecimal(passagem.getTarifa()));
				carrinho.setImpostosTaxasOutros(passagem.getImpostosTaxasSemSeguro());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setStatus(confirmacaoDePagamento.getStatusOperacao());
				pagamento.getCarrinhos().add(carrinho);
			}
		} catch (Exception e) {
			// An exception anywhere in the outbound loop also returns the issued tickets; the
			// return loop then runs with ocorreuErro set, so it confirms nothing and does not
			// return tickets a second time.
			ocorreuErro = Boolean.TRUE;
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			log.info("Ocorreum um erro na confirmacao " +  e);
			devolucaoBilhete(confirmacaoDePagamento, sf, pagamento);
		}
		
		//Volta
		try {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemVolta() ) {
				
				AuxiliarTotalBus auxiliarTotalBus = passagem.getViagem().getAuxiliarTotalBus();
				Carrinho carrinho = new Carrinho();
				Confirmacao confirma = null;
				
				InterfaceXMLPassagens xml = null;
				Integer marcaId = null;
				String auxiliar = "";
				
				
				try {
					xml = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				try{
				auxiliar = confirmacaoDePagamento.getPontuacao()!=null?String.valueOf(confirmacaoDePagamento.getPontuacao()):null;	
					if (passagem.getViagem().getAuxiliarTotalBus().getMarcaId() != null) {
						marcaId = passagem.getViagem().getAuxiliarTotalBus().getMarcaId();
					}
				}catch(NullPointerException ex){
					log.error(ex);
					return null;
				}
				
				if(auxiliarTotalBus == null )
				{
					auxiliarTotalBus = new AuxiliarTotalBus(); 
				}
				String origem = auxiliarTotalBus.getOrigem() == null ? passagem.getViagem().getOrigem().getId().toString() : auxiliarTotalBus.getOrigem(); 
				String destino = auxiliarTotalBus.getDestino() == null ? passagem.getViagem().getDestino().getId().toString() : auxiliarTotalBus.getDestino();
				String idTransacao = passagem.getIdTransacao();
				String nomePassageiro = passagem.getPassageiro().getNome();
				String documentoPassageiro = passagem.getPassageiro().getDocumento();
				String grupo = passagem.getViagem().getGrupo();
				Integer parcelas = 1;
				// Return tickets differ from outbound ones: no brand, an empty category, the
				// passenger's discount is sent, and the agency comes from AuxiliarTotalBus.
				String bandeiraFPag = ""; 
				String segurow2i = "0";
				String operadorSrvpUsuario = null;
				String operadorSrvpSenha = null;
				String desconto = passagem.getDesconto();
				BigDecimal taxaConveniencia = new BigDecimal(0);
				BigDecimal importePegadio = new BigDecimal(0);
				SeguroW2iTotalBus seguroW2iTotalBus = null;
				String categoria = "";
				String cliente = confirmacaoDePagamento.getCliente().getDocumento();
				
				String numNsu = "0";
				String numNsuHost = "0";
				String numAutorizacao = "0";
				String numCartao = "0";

				if(!ocorreuErro){
					confirma = xml.confirma( idTransacao, nomePassageiro, documentoPassageiro, "", grupo, seguro, "0", "", cliente, "0", "0", "0", "0", parcelas, desconto,
						origem, destino, auxiliarTotalBus.getAgencia(), auxiliarTotalBus.getData(), passagem.getPassageiro().getPoltrona(), auxiliarTotalBus.getServico(),
						auxiliarTotalBus.getTotalComSeguro(), auxiliarTotalBus.getSaida(), null, auxiliarTotalBus.getPricingAplicado(), marcaId,
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), importePegadio, auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(), taxaConveniencia,
						empresa, operadorSrvpUsuario, operadorSrvpSenha, null, seguroW2iTotalBus, auxiliar, null);
				}
				if (confirma != null && !confirma.getErro()) {
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
					passagem.setBilhete(confirma.getAssento().getBilhete());
					String[] hora = passagem.getViagem().getPartida().split(":");
					String[] horaChegada = passagem.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem()));					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraViagem.setTime(
							new Date( sf2.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraViagem.setTime(
									new Date( sformat.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
						else{
						dataHoraViagem.setTime(
							new Date( sf.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 1 - ", e);
					}
					
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					carrinho.setDataViagem(dataHoraViagem.getTime());

					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA HORA VIAGEM : " + sfDataHora.format(dataHoraViagem.getTime())));
					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraChegada.setTime(du.somarDia( sf2.parse( passagem.getViagem().getDataViagem() ), 
								formataInt(passagem.getViagem().getDiaChegada())));
						}else if(passagem.getViagem().getDataViagem().contains("/")){
							
							SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy");
							dataHoraChegada.setTime(du.somarDia( sformat.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagem.getViagem().getDataViagem() ), 
									formataInt(passagem.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 2 - ", e);
					}
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					carrinho.setDataChegada(dataHoraChegada.getTime());
					carrinho.setBilhete(confirma.getAssento().getBilhete());
					carrinho.setNumOperacion(confirma.getLocalizador());
				}else{
					if (!ocorreuErro) {
						devolucaoBilhete(confirmacaoDePagamento, sf, pagamento);
					}
					ocorreuErro = Boolean.TRUE;
					confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
				}
				
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(parada(passagem.getViagem().getOrigem()));
				carrinho.setDestino(parada(passagem.getViagem().getDestino()));
				carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setSeguro(new BigDecimal(seguro.equals("1")?passagem.getPreco():passagem.getPrecoSemSeguro()));
				carrinho.setPontos(passagem.getViagem().getQuantidadePontos());
				carrinho.setTarifa(new BigDecimal(passagem.getTarifa()));
				carrinho.setImpostosTaxasOutros(passagem.getImpostosTaxasSemSeguro());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setStatus(confirmacaoDePagamento.getStatusOperacao());
				pagamento.getCarrinhos().add(carrinho);
			}
		} catch (Exception e) {
			ocorreuErro = Boolean.TRUE;
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			log.info("Ocorreum um erro na confirmacao " +  e);
			devolucaoBilhete(confirmacaoDePagamento, sf, pagamento);
		}
		
		// This payment carries only client, points total and IP; no card or NSU data exists on
		// this path.
		pagamento.setCliente(confirmacaoDePagamento.getCliente().getClienteId());
		pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
		pagamento.setIp(confirmacaoDePagamento.getIp());
		enviarDadosDePagamentoRjIntegra(pagamento);
		confirmacaoDePagamento.setPagamento(pagamento);
		
		return confirmacaoDePagamento;
		
	}

	/**
	 * Station name for the outbound confirmations of enviarBilhetesParaConfirmacao, from
	 * pagamento.estacaoAgencia; null when the key or the bundle is missing, with the failure only
	 * logged.
	 */
	private String estacaoAgencia() {
		String estacaoAgencia = null;
		try 
		{
			estacaoAgencia = bundle().getString("pagamento.estacaoAgencia");
		} catch (Exception e)
		{
			log.info("Erro ao buscar parametro de estação da agência no arquivo de propriedades da aplicação");
		}
		return estacaoAgencia;
	}

	/**
	 * Sales-system user for the same outbound confirmations, from pagamento.usuarioAgencia; null
	 * on any lookup failure.
	 */
	private String usuarioAgencia() {
		String usuarioAgencia = null;
		try 
		{
			usuarioAgencia = bundle().getString("pagamento.usuarioAgencia");
		} catch (Exception e)
		{
			log.info("Erro ao buscar parametro de usuário da agência no arquivo de propriedades da aplicação");
		}
		return usuarioAgencia;
	}

	/**
	 * Agency for the outbound confirmations, from pagamento.agencia; null on any lookup failure.
	 */
	private String getAgencia() {
		String agencia = null;
		try 
		{
			agencia = bundle().getString("pagamento.agencia");
		} catch (Exception e)
		{
			log.info("Erro ao buscar parametro de agência no arquivo de propriedades da aplicação");
		}
		return agencia;
	}

	/**
	 * Returns to the sales system, through CancelamentoBs, every cart of pagamento that holds a
	 * ticket number, sending origin, destination, service, the travel date formatted with sf,
	 * group and seat. A failure on one ticket is printed and the loop goes on, so the rest are
	 * still attempted, and nothing reports which ones failed.
	 */
	private void devolucaoBilhete(ConfirmacaoDePagamento confirmacaoDePagamento, SimpleDateFormat sf,
			Pagamento pagamento ) {
		log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Anulando carrinho confirmado"));
		CancelamentoBs cancelamento = new CancelamentoBs(null, null);
		for (Carrinho c : pagamento.getCarrinhos()) {
			try {
				
				if (c.getBilhete() != null) {
					log.info("DEVOLUCAO BILHETE: " + c.getBilhete());
					cancelamento.devolucao(c.getOrigem(), c.getDestino(), c.getServico(), 
							sf.format(c.getDataViagem()), c.getGrupo(), c.getPoltrona().toString(),
							c.getBilhete());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Posts the fidelity payment as JSON to /rest/fidelidade/pagamentos, only when RjIntegra
	 * reports its parameters configured; otherwise nothing is sent. The company id comes from the
	 * cadastrobs.empresaId property and must be numeric, or Integer.parseInt throws to the caller.
	 */
	public void enviarDadosDePagamentoRjIntegra(Pagamento pagamento) {
		Log.info("Enviando objeto Pagamento para RJ Integra");
		
		RjIntegra rjIntegra = new RjIntegra();
		String urlMetodo = "/rest/fidelidade/pagamentos";
		
		if (rjIntegra.isParametrosRjIntegraConfigurados()) {
			String idEmpresa =PropertiesUtil.getKey("cadastrobs.empresaId");
			pagamento.setIdEmpresa(Integer.parseInt(idEmpresa));
			String json = new ManipulationJson().toJson(pagamento);
			rjIntegra.executPost(urlMetodo, json);
		}
	}

	/**
	 * Confirms each paid ticket with the sales system and records the outcome. Every ticket goes
	 * through confirmaNovo in order, ida then volta; a failed ticket does not stop the others, but
	 * at the end any failure reverses the charge at the gateway (skipped for RESERVA sales),
	 * returns every issued ticket and marks the sale ANULADA. Success stores the gateway data and
	 * the given status, and both paths write the store carts and post to RjIntegra.
	 */
	public ConfirmacaoDePagamento gravarCarrinhoSucesso(ConfirmacaoDePagamento confirmacaoDePagamento, String statusOperacao) throws BusinessException {

		log.info("Iniciando gravarCarrinhoSucesso() | HashId "
			+ (confirmacaoDePagamento.getHashId() == null ? " null " : confirmacaoDePagamento.getHashId()));
		
		// A hashId is generated when missing because every log line below concatenates it.
		if (confirmacaoDePagamento.getHashId() == null) {
			confirmacaoDePagamento.setHashId(ValidacaoUtil.gerarLocalizador(6));
		}

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy"); 
		SimpleDateFormat sfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
		Pagamento pagamento = new Pagamento();
		Boolean erro = false;
		DateUtil du = new DateUtil();
		String seguro = confirmacaoDePagamento.getSeguro()?"1":"0";
		String segurow ="0";
		// idLocalizador starts as a random 6-character code shared by the sale; with AcessoDriver
		// it is replaced by each ticket's own localizador, and the last value carries over to the
		// next ticket.
		String idLocalizador =  ValidacaoUtil.gerarLocalizador(6);
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador: " + idLocalizador));
		
		qtdPassagens = confirmacaoDePagamento.getLsPassagemIda().size() + confirmacaoDePagamento.getLsPassagemVolta().size();
		
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda()) {
			Carrinho carrinho = new Carrinho();
			try {
				InterfaceXMLPassagens xmlIda = null;
				String nomeLocalizador = "";

				try {
					xmlIda = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}

				//O id localizador IDA
				nomeLocalizador = idLocalizador + "|" + passagem.getPassageiro().getNome();
				// nomeLocalizador is "localizador|passenger name", the form confirmaNovo passes to
				// the sales system as the name.
				if (xmlIda instanceof AcessoDriver) {
					idLocalizador = passagem.getLocalizador();
					nomeLocalizador = idLocalizador + "|" + passagem.getPassageiro().getNome();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador TotalBus: " + idLocalizador));
				}
				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador: " + idLocalizador));
				Confirmacao confirmacao = null;
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA INSTANCIA   : " + ( (Object) xmlIda ).getClass().getName()));				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA IDTransacao : " + passagem.getIdTransacao()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Nome        : " + passagem.getPassageiro().getNome()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Doc         : " + passagem.getPassageiro().getDocumento()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA CPF         : " + passagem.getPassageiro().getCpf()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Grupo       : " + passagem.getViagem().getGrupo()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA nomeLocaliz : " + nomeLocalizador));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Seguro | w2 : " + seguro + " | " + segurow));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA SitefNsu    : " + confirmacaoDePagamento.getSitefNsu()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA Autorizacao : "
					+ confirmacaoDePagamento.getPagamentoAutorizacao()));
				
				try {
					// confirmaNovo returns null for every rejection and caught failure; a
					// NullPointerException escaping it is logged and also leaves confirmacao null.
					confirmacao = confirmaNovo(passagem, nomeLocalizador, seguro, segurow, confirmacaoDePagamento);
					} catch (NullPointerException npe) {
					log.error("NullPointer PagamentoBS.gravarCarrinhoSucesso() confirmacao = null" + npe.getMessage(), npe);
				}

				// A rejected ticket marks the whole sale for reversal; its cart keeps status ERRO,
				// the travel date parsed by DateUtil and no ticket number, so devolution skips it.
				if (confirmacao == null) {
					log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Erro na confirmacao: " 
						+ passagem.getIdTransacao()
						+ " Nome: " + passagem.getPassageiro().getNome()
						+ " Doc: " + passagem.getPassageiro().getDocumento()
						+ " Grupo: " + passagem.getViagem().getGrupo()
						+ " Seguro: " + confirmacaoDePagamento.getSeguro()
						+ " NSU (Seq) | Aut " + confirmacaoDePagamento.getSitefNsu() + " " + confirmacaoDePagamento.getPagamentoAutorizacao()));

					erro = true;
					try {
						carrinho.setDataViagem(du.formataData(passagem.getViagem().getDataViagem()));
					} catch (Exception e) {
						e.printStackTrace();
					} 
					carrinho.setStatus("ERRO");
				} 
				else if (passagem.getIdTransacao().startsWith("VendaAberto.")) {
					// passagem em aberto: vendida sem data de viagem, fica em aberto
					passagem.setBilhete(confirmacao.getAssento().getBilhete());
					// The cart gets a ticket number and the passenger a localizador, but no dates,
					// operation number or BP-e entry; gravarCarrinhosLoja treats EM_ABERTO like
					// CONFIRMADA.
					passagem.setLocalizador(idLocalizador);
					carrinho.setBilhete(confirmacao.getAssento().getBilhete());
					carrinho.setStatus(StatusOperacao.EM_ABERTO);
				}
				else {
					passagem.setBilhete(confirmacao.getAssento().getBilhete());
					passagem.setLocalizador(idLocalizador);
					String[] hora = passagem.getViagem().getPartida().split(":");
					String[] horaChegada = passagem.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("CONFIRMACAO IDA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem()));
					try {
						// Here only two date forms exist: with "-" it is yyyy-MM-dd, anything else
						// is read as dd/MM/yyyy.
						if(passagem.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraViagem.setTime(new Date( sf2.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
						else {
							dataHoraViagem.setTime(new Date( sf.parse( passagem.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 1 - ", e);
					}
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					carrinho.setDataViagem(dataHoraViagem.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA HORA VIAGEM : " + sfDataHora.format(dataHoraViagem.getTime())));
					
					try {
						if(passagem.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraChegada.setTime(du.somarDia( sf2.parse( passagem.getViagem().getDataViagem() ), formataInt(passagem.getViagem().getDiaChegada())));	
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagem.getViagem().getDataViagem() ), formataInt(passagem.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO IDA - Data Viagem 2 - ", e);
					}
					  
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					carrinho.setDataChegada(dataHoraChegada.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO IDA - DATA HORA CHEGAD : " + sfDataHora.format(
							dataHoraChegada.getTime())));
					carrinho.setNumOperacion(idLocalizador);
					carrinho.setBilhete(confirmacao.getAssento().getBilhete());
					carrinho.setStatus(statusOperacao);
					// Only dated confirmed tickets leave BP-e data for gravarCarrinhosLoja to save
					// with their store cart.
					bpesVendidos.put(passagem.getIdTransacao(), confirmacao.getBpe());
				}
				// These fields are filled for every outcome, so a failed ticket's cart still shows
				// route, passenger, seat and prices.
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(parada(passagem.getViagem().getOrigem()));
				carrinho.setDestino(parada(passagem.getViagem().getDestino()));
				carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setSeguro(new BigDecimal(seguro.equals("1")?passagem.getPreco():passagem.getPrecoSemSeguro()));
				carrinho.setTarifa(new BigDecimal(passagem.getTarifa()));
				carrinho.setImpostosTaxasOutros(passagem.getImpostosTaxasSemSeguro());
				carrinho.setPontos(passagem.getQuantidadePontos());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setTransacaoId(passagem.getIdTransacao());

				pagamento.getCarrinhos().add(carrinho);
			} catch (Exception e) {
				// An unexpected exception also flags the sale for reversal, but this cart is never
				// added to pagamento, so it is neither returned nor matched by transaction id
				// later.
				log.error("2 NullPointer PagamentoBS.gravarCarrinhoSucesso() " 
					+ e.getMessage(), e);
				e.printStackTrace();
				erro = true;
				carrinho.setStatus("ERRO");
			} 
		}

		for (Passagem passagemVolta : confirmacaoDePagamento.getLsPassagemVolta()) {
			Carrinho carrinho = new Carrinho();
			try {

				InterfaceXMLPassagens xmlIda = null;
				try {
					xmlIda = DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				String nomeLocalizador = idLocalizador + "|" + passagemVolta.getPassageiro().getNome();
				// With AcessoDriver the localizador stored for this return ticket is its own.
				if (xmlIda instanceof AcessoDriver) {
					idLocalizador = passagemVolta.getLocalizador();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador TotalBus: " + idLocalizador));
				}
				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Localizador: " + idLocalizador));
				Confirmacao confirmacao = null;
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA INSTANCIA   : " + ( (Object) xmlIda ).getClass().getName()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA IDTransacao : " + passagemVolta.getIdTransacao()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Nome        : " + passagemVolta.getPassageiro().getNome()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA nomeLocaliz : " + nomeLocalizador));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Doc         : " + passagemVolta.getPassageiro().getDocumento()));				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA CPF        \t\t : " + passagemVolta.getPassageiro().getCpf()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Grupo       : " + passagemVolta.getViagem().getGrupo()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA nomeLocaliz : " + nomeLocalizador));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Seguro | w2 : " + seguro + " | " + segurow));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA SitefNsu    : " + confirmacaoDePagamento.getSitefNsu()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ")
					.concat("CONFIRMA VOLTA Autorizacao : "
						+ confirmacaoDePagamento.getPagamentoAutorizacao()));
		
				try {
					// Return tickets follow the outbound outcome rules: null means failure, a
					// VendaAberto. id means an open ticket, anything else a dated confirmation.
					confirmacao = confirmaNovo(passagemVolta, nomeLocalizador, seguro, segurow, confirmacaoDePagamento);
					} 
				catch (NullPointerException npe) {
					log.error("NullPointer PagamentoBS.gravarCarrinhoSucesso() confirmacao = null"
						+ npe.getMessage(), npe);
				}
		
				//Se a confirmação falhou
				if (confirmacao == null) {
					
					log.error(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("Erro na confirmacao: " 
						+ passagemVolta.getIdTransacao()
						+ " Nome: " + passagemVolta.getPassageiro().getNome()
						+ " Doc: " + passagemVolta.getPassageiro().getDocumento()
						+ " Grupo: " + passagemVolta.getViagem().getGrupo()
						+ " Seguro: " + confirmacaoDePagamento.getSeguro()
						+ " NSU (Seq) | Aut " + confirmacaoDePagamento.getSitefNsu() + " " + confirmacaoDePagamento.getPagamentoAutorizacao()));
					
					erro = true;
					
					try {
						carrinho.setDataViagem(du.formataData(passagemVolta.getViagem().getDataViagem()));
					} catch (Exception e) {
						e.printStackTrace();
					} 
					carrinho.setStatus("ERRO");
				} 
				else if (passagemVolta.getIdTransacao().startsWith("VendaAberto.")) {
					// passagem em aberto: vendida sem data de viagem, fica em aberto
					passagemVolta.setBilhete(confirmacao.getAssento().getBilhete());
					passagemVolta.setLocalizador(idLocalizador);
					carrinho.setBilhete(confirmacao.getAssento().getBilhete());
					carrinho.setStatus(StatusOperacao.EM_ABERTO);
				}
				else {
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("Confirma passagem OK: Bilhete: " + confirmacao.getAssento().getBilhete() + " Localizador: " + confirmacao.getAssento().getLocalizador()));
					passagemVolta.setBilhete(confirmacao.getAssento().getBilhete());
					passagemVolta.setLocalizador(idLocalizador);
					String[] hora = passagemVolta.getViagem().getPartida().split(":");
					String[] horaChegada = passagemVolta.getViagem().getChegada().split(":");
					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA VIAGEM      : " + passagemVolta.getViagem().getDataViagem()));
					
					try {
						if(passagemVolta.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraViagem.setTime(new Date( sf2.parse( passagemVolta.getViagem().getDataViagem() ).getTime()));
						}
						else{
							dataHoraViagem.setTime(new Date( sf.parse( passagemVolta.getViagem().getDataViagem() ).getTime()));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 1 - ", e);
					}
					
					dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
					dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
					
					carrinho.setDataViagem(dataHoraViagem.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA HORA VIAGEM : " + sfDataHora.format(
						dataHoraViagem.getTime())));
					
					try {
						if(passagemVolta.getViagem().getDataViagem().contains("-")){
							SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
							dataHoraChegada.setTime(du.somarDia( sf2.parse( passagemVolta.getViagem().getDataViagem() ), 
								formataInt(passagemVolta.getViagem().getDiaChegada())));	
						}
						else{
							dataHoraChegada.setTime(du.somarDia( sf.parse( passagemVolta.getViagem().getDataViagem() ), 
								formataInt(passagemVolta.getViagem().getDiaChegada())));
						}
					} catch (ParseException e) {
						log.error("CONFIRMACAO ERRO VOLTA - Data Viagem 2 - ", e);
					}
					
					dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
					dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
					
					carrinho.setDataChegada(dataHoraChegada.getTime());
					log.info(confirmacaoDePagamento.getHashId().concat(" - ")
						.concat("CONFIRMACAO VOLTA - DATA HORA CHEGAD : " + sfDataHora.format(
							dataHoraChegada.getTime())));
					
					carrinho.setBilhete(confirmacao.getAssento().getBilhete());
					
					carrinho.setNumOperacion(idLocalizador);
					
					carrinho.setStatus(statusOperacao);
					bpesVendidos.put(passagemVolta.getIdTransacao(), confirmacao.getBpe());
				}
				carrinho.setDataVenda(new Date());
				carrinho.setOrigem(parada(passagemVolta.getViagem().getOrigem()));
				carrinho.setDestino(parada(passagemVolta.getViagem().getDestino()));
				carrinho.setNomePassageiro(passagemVolta.getPassageiro().getNome());
				carrinho.setDocumentoPassageiro(passagemVolta.getPassageiro().getDocumento());
				carrinho.setPoltrona(formataInt(passagemVolta.getPassageiro().getPoltrona()));
				carrinho.setSeguro(new BigDecimal(seguro.equals("1")?passagemVolta.getPreco():passagemVolta.getPrecoSemSeguro()));
				carrinho.setTarifa(new BigDecimal(passagemVolta.getTarifa()));
				carrinho.setImpostosTaxasOutros(passagemVolta.getImpostosTaxasSemSeguro());
				carrinho.setPontos(passagemVolta.getQuantidadePontos());
				carrinho.setServico(passagemVolta.getViagem().getServico());
				carrinho.setGrupo(passagemVolta.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagemVolta.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagemVolta.getViagem().getEmpresa());
				carrinho.setTransacaoId(passagemVolta.getIdTransacao());
				pagamento.getCarrinhos().add(carrinho);

			} catch (Exception e) {
				log.error("NullPointer PagamentoBS.gravarCarrinhoSucesso() " 
					+ e.getMessage(), e);
				e.printStackTrace();
				erro = true;
				carrinho.setStatus("ERRO");
			}
		}

		// erro is set by any rejected or failed ticket, ida or volta.
		if (erro) {
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat(""));
			//Cancelar vendido na operadora
			try 
			{
				// confirmaNovo sets idoso for the RESERVA brand, so those sales are not reversed
				// at a gateway; the flag reflects the last ticket confirmed. The two-argument
				// anularVendaOperadora handles only the sitef, cielo, rede and adyen keys, and any
				// failure is logged so the tickets are still returned below.
				if (!confirmacaoDePagamento.getIdoso())
				{
					anularVendaOperadora(confirmacaoDePagamento, pagamento.getCarrinhos());
				}
			} catch (Exception e)
			{
				log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Erro devolucao operadora"));
			}
			//devolver passagem
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Anulando compras SRVP"));
			// Every cart with a ticket number is returned using dd/MM/yyyy for the date; each
			// result is logged, and an exception on one ticket does not stop the rest.
			CancelamentoBs cancelamento = new CancelamentoBs(null, null);
			for (Carrinho c : pagamento.getCarrinhos()) {
				try {
					
					if (c.getBilhete() != null) {
						Devolucao devolucao = cancelamento.devolucao(c.getOrigem(), c.getDestino(), c.getServico(), 
								sf.format(c.getDataViagem()), c.getGrupo(), c.getPoltrona().toString(),
								c.getBilhete());
						log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" ").concat(c.getBilhete()).concat(" DEVOLVEU? ").concat(devolucao == null ? "NAO" : "SIM" ));
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The failure record carries card, brand upper-cased, installments, amounts and
			// company, but no NSU, NSU host or merchant reference.
			pagamento.setGateway(confirmacaoDePagamento.getGateway());
			pagamento.setAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setTitularCartao(confirmacaoDePagamento.getNome());
			pagamento.setNumeroCartao(confirmacaoDePagamento.getPagamentoCartao());//Cartao
			pagamento.setBandeira(confirmacaoDePagamento.getPagamentoOperadora().toUpperCase());
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			pagamento.setTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao());
			pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
			pagamento.setIp(confirmacaoDePagamento.getIp());
			pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());
			pagamento.setTid(tid);
			pagamento.setCliente(confirmacaoDePagamento.getCliente().getClienteId());
			
			// ANULADA replaces the caller's status and is what gravarCarrinhosLoja applies to
			// every cart below.
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.ANULADA);
			
			confirmacaoDePagamento.setPagamento(pagamento);
		}
		else {
			// On success the payment keeps everything the gateway returned and the caller's status
			// becomes the sale status; gravarCarrinhosLoja then lets each cart keep its own
			// outcome, such as EM_ABERTO.
			pagamento.setGateway(confirmacaoDePagamento.getGateway());
			pagamento.setAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setTitularCartao(confirmacaoDePagamento.getNome());
			pagamento.setNumeroCartao(confirmacaoDePagamento.getPagamentoCartao());//Cartao
			pagamento.setBandeira(confirmacaoDePagamento.getPagamentoOperadora());
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			pagamento.setTotalTransacao(confirmacaoDePagamento.getVlrTotalTransacao());
			pagamento.setTotalPontosTransacao(confirmacaoDePagamento.getVlrTotalPontosTransacao());
			pagamento.setIp(confirmacaoDePagamento.getIp());
			pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());
			pagamento.setNsuHost(confirmacaoDePagamento.getSitefNsuHost());
			pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());
			pagamento.setTid(tid);
			pagamento.setMerchantReference(confirmacaoDePagamento.getAdyenMerchantReference());
			pagamento.setCliente(confirmacaoDePagamento.getCliente().getClienteId());
			confirmacaoDePagamento.setPagamento(pagamento);
			
			confirmacaoDePagamento.setStatusOperacao(statusOperacao);
		}
		
		// Store carts are written before the RjIntegra post and with the final status, so
		// lsCarrinhoConfirmadas is set by the time this method returns.
		gravarCarrinhosLoja(confirmacaoDePagamento, pagamento, confirmacaoDePagamento.getStatusOperacao());
		enviarDadosDePagamentoRjIntegra(pagamento);
		return confirmacaoDePagamento;
	}
	
	

	/**
	 * Charges the card through SitefInternet: consultarCartao first, then cobrar with CVV, total
	 * plus fee and installments. sitef_empresa packs two 4-character codes, company then store, so
	 * "12345678" gives "1234" and "5678"; a shorter value already throws
	 * StringIndexOutOfBoundsException at the logging lines. On success NSU, NSU host,
	 * authorization and masked card are set on the confirmation.
	 */
	public ConfirmacaoDePagamento pagamentoSitef(String sitef_server, String sitef_empresa, ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF"));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Operadora     : " + confirmacaoDePagamento.getBandeira()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor         : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " + (confirmacaoDePagamento.getVlrTotalTransacao().doubleValue() + confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue())));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente       : " + confirmacaoDePagamento.getNome()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " + confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("OP Seguro     : " + confirmacaoDePagamento.getSeguro()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cartao        : " + formatarCartao(confirmacaoDePagamento.getCartao())));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " + confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Server  : " + sitef_server));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Empresa : " + sitef_empresa.substring(0, 4)));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Loja    : " + sitef_empresa.substring(4, 8)));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Java Lib      : " + System.getProperty("java.library.path")));
		SitefInternet sitef;
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Antes de Instanciar o Sitef..."));
		try {

			// The expiry is the month padded to two digits followed by the year as given: month 3
			// and year 27 give "0327".
			String mesFormatado = String.valueOf(confirmacaoDePagamento.getMes()).length() == 1 ? "0".concat(String.valueOf(confirmacaoDePagamento.getMes())) : String.valueOf(confirmacaoDePagamento.getMes());
			sitef = new SitefInternet(sitef_server, sitef_empresa.substring(0, 4), sitef_empresa.substring(4, 8), confirmacaoDePagamento.getCartao(), mesFormatado.concat(String.valueOf(confirmacaoDePagamento.getAno())));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("consultarCartao"));
			sitef.consultarCartao();
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("cobrar"));

			BigDecimal vlrTransacao = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
			
			// A false from cobrar becomes a BusinessException with the gateway's message for the
			// buyer; the Throwable catch below rewraps it but keeps that message.
			if (!sitef.cobrar( confirmacaoDePagamento.getCvv(), vlrTransacao, confirmacaoDePagamento.getParcelas())) {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro"));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro Mensagem : " + sitef.getMensagemParaUsuario()));
				throw new BusinessException(sitef.getMensagemParaUsuario());
			}

			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso"));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Bandeira    : " + sitef.getBandeiraCartao().toUpperCase()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU         : " + sitef.getNsu()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU HOST    : " + sitef.getNsuHost()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Autorizacao : " + sitef.getNumAutorizacao()));
			
			// When the gateway reports a brand starting with "NAO", the brand the buyer chose is
			// kept; otherwise the gateway's brand is stored upper-cased.
			confirmacaoDePagamento.setPagamentoOperadora( sitef.getBandeiraCartao().startsWith("NAO") 
					? confirmacaoDePagamento.getBandeira() : sitef.getBandeiraCartao().toUpperCase() );
			
			confirmacaoDePagamento.setSitefNsu(sitef.getNsu());
			confirmacaoDePagamento.setSitefNsuHost(sitef.getNsuHost());
			confirmacaoDePagamento.setPagamentoAutorizacao(sitef.getNumAutorizacao());
			
		} catch (SitefValidacaoException e) {
			log.error("Pagamento SITEF Erro SitefValidacaoException: ", e);
			throw new BusinessException(e.getMessage());
		} catch (SitefInternetException e) {
			log.error("Pagamento SITEF Erro SitefInternetException: ", e);
			throw new BusinessException(e.getMessage());
		} catch (Throwable e) {
			log.error("Pagamento SITEF Erro Throwable: " + e);
			throw new BusinessException(e.getMessage());
		}
		// A run that produced no authorization number is refused with an empty message.
		if (confirmacaoDePagamento.getPagamentoAutorizacao() == null){
			throw new BusinessException("");
		}else{
			
			String cartaoFormatado = formatarCartao(confirmacaoDePagamento.getCartao());
			confirmacaoDePagamento.setPagamentoCartao(cartaoFormatado);
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ")
				.concat("Pagamento SITEF autorizado - Autorizacao : " + confirmacaoDePagamento.getPagamentoAutorizacao() 
					+ " Cartao: " + cartaoFormatado 
					+ " Bandeira: " + confirmacaoDePagamento.getBandeira() 
					+ " NSU " + confirmacaoDePagamento.getSitefNsu()));
		}
		
		return confirmacaoDePagamento;
	}

	/**
	 * Masks a card number for storage and logs: longer than six characters, it keeps the first six
	 * and the last four around "******", so "4111111111111111" becomes "411111******1111", and
	 * with 7 to 9 characters the two ends overlap. Six or fewer characters are returned as given,
	 * and null becomes "".
	 */
	private String formatarCartao(String cartao) {
		if (cartao == null) { cartao = ""; }
		if ( cartao.length() > 6 ) 
		{ 
			return cartao.substring(0, 6)
				.concat("******").concat(cartao.substring(cartao.length() - 4,
				cartao.length())); 
		}
		return cartao;
	}

	/**
	 * Charges through the Cielo client, always as CREDITO_A_VISTA with the chosen installments.
	 * The brand is matched by name ignoring case; an unknown brand is only logged and the order
	 * goes without a payment form. On authorization code "6" it stores NSU, ARP as authorization,
	 * masked card and TID; any other code, or any exception, becomes a BusinessException.
	 */
	public ConfirmacaoDePagamento pagamentoCielo(String chave, String numero, ConfirmacaoDePagamento confirmacaoDePagamento, Boolean producao) throws BusinessException 
	{
		FormaPagamento formaPagamento = null;
		Modalidade modalidade = null;
		modalidade = Modalidade.CREDITO_A_VISTA;
		
		String bandeira = confirmacaoDePagamento.getBandeira();
		if (bandeira.toUpperCase().equals("VISA"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.VISA);
		}
		else if (bandeira.toUpperCase().equals("MASTERCARD"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.MASTERCARD);
		}
		else if ((bandeira.toUpperCase().equals("AMERICAN EXPRESS")) 
				|| (bandeira.toUpperCase().equals("AMEX")))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.AMEX);
		}
		else if (bandeira.toUpperCase().equals("AURA"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.AURA);
		}
		else if (bandeira.toUpperCase().equals("DINERS"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.DINERS);
		}
		else if (bandeira.toUpperCase().equals("DISCOVER"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.DISCOVER);
		}
		else if (bandeira.toUpperCase().equals("ELO"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.ELO);
		}
		else if (bandeira.toUpperCase().equals("JCB"))
		{
			formaPagamento = new FormaPagamento(modalidade, 
					confirmacaoDePagamento.getParcelas(), Bandeira.JCB);
		}
		else 
		{
			log.error("CIELO - Bandeira nao cadatrada na pagamentoBD : " + bandeira);
		}
		
		// The product value is total plus fee in centavos as text: 150.50 + 4.50 = 155.00, sent as
		// "15500".
		BigDecimal vlrTransacao = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
		Produto produto = new Produto(1L, "Passagem Rodoviaria", 
				String.valueOf(vlrTransacao.setScale(2, RoundingMode.HALF_UP)).replace(".", ""));

		Pedido pedido = new Pedido(produto, formaPagamento);
		// Expiry goes as yyyyMM: a two-digit year gets "20" in front and the month is padded, so
		// year 27 and month 3 give "202703".
		String ano =  String.valueOf(confirmacaoDePagamento.getAno());
		ano = ano.length()==2 ? "20" + ano : ano;
		
		String mes =  String.valueOf(confirmacaoDePagamento.getMes());
		mes = mes.length()==1 ? "0" + mes : mes;
		
		Cartao cartao = new Cartao(confirmacaoDePagamento.getCartao(), ano.concat(mes), 
				confirmacaoDePagamento.getCvv(), "");
		
		pedido.setCartao(cartao);
		// The description lists one line per ticket plus the total and is cut to its first 1022
		// characters.
		StringBuilder mensagem = new StringBuilder("Servico Data Viagem Origem Destino Assento Valor Passageiro \n ");
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda() ) {
			mensagem.append(passagem.getViagem().getServico()).append(" ")
				.append(passagem.getViagem().getDataViagem()).append(" ")
				.append(passagem.getViagem().getOrigem().getCidade()).append(" ")
				.append(passagem.getViagem().getDestino().getCidade()).append(" ")
				.append(passagem.getPassageiro().getPoltrona()).append(" ")
				.append(passagem.getViagem().getValor()).append(" ")
				.append(passagem.getPassageiro().getNome()).append(" \n ");
		}
		if ( confirmacaoDePagamento.getLsPassagemVolta() != null
				&& !confirmacaoDePagamento.getLsPassagemVolta().isEmpty() ) {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemVolta() ) {
				mensagem.append(passagem.getViagem().getServico()).append(" ")
					.append(passagem.getViagem().getDataViagem()).append(" ")
					.append(passagem.getViagem().getOrigem().getCidade()).append(" ")
					.append(passagem.getViagem().getDestino().getCidade()).append(" ")
					.append(passagem.getPassageiro().getPoltrona()).append(" ")
					.append(passagem.getViagem().getValor()).append(" ")
					.append(passagem.getPassageiro().getNome()).append(" \n ");
			}
		}
		mensagem.append(" Total : " + pedido.getValor()).append(" \n ");
		
		if ( mensagem.toString().length() > 1022 ) {
			mensagem = new StringBuilder(mensagem.toString().substring(0, 1022));
		}
		
		pedido.setDescricao( mensagem.toString() );
		
		pedido.setSoftDescritor("");
		
		log.info("CIELO");
		log.info("Operadora : " + pedido.getFormaPagamento().getBandeira());
		log.info("Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " + pedido.getValor() );
		log.info("Cliente   : " + confirmacaoDePagamento.getNome());
		log.info("Parcelas  : " + confirmacaoDePagamento.getParcelas());
		log.info("Modalidade: " + modalidade.getCodigo() + " - " + modalidade + " (1 - A Vista / 2 - LOJA / 3 - ADM)");
		log.info("Numero    : " + numero);
		log.info("Producao  : " + producao);
		try {
			Cielo cielo = new Cielo(chave, Long.parseLong(numero), producao);
			String tid = cielo.buscarTid(pedido);
			log.info("TID CIELO      : " + tid);
			Transacao transacao = cielo.criarTransacaoCielo(pedido, tid);
			log.info("Mensagem CIELO : " + transacao.getAutorizacao().getCodigo() 
					+ " - " + transacao.getAutorizacao().getMensagem());
			log.info("ARP            : " + transacao.getAutorizacao().getArp());
			log.info("NSU            : " + transacao.getAutorizacao().getNsu());
			// The TID is kept on the instance before the result is checked, so a refused charge
			// also leaves it for gravarCarrinhoErro and anularVendaOperadoraCielo.
			this.tid = tid;
			if (transacao.getAutorizacao().getCodigo().equals("6")) {
				confirmacaoDePagamento.setPagamentoOperadora(pedido.getFormaPagamento().getBandeira().getNome().toUpperCase());
				confirmacaoDePagamento.setSitefNsu(transacao.getAutorizacao().getNsu());
				confirmacaoDePagamento.setSitefNsuHost("");
				confirmacaoDePagamento.setPagamentoAutorizacao(transacao.getAutorizacao().getArp());
				confirmacaoDePagamento.setPagamentoCartao(formatarCartao(pedido.getCartao().getNumero()));
				confirmacaoDePagamento.setCieloTid(this.tid);
			} else {
				log.error("Mensagem CIELO : ERRO : " + transacao.getAutorizacao().getMensagem());
				throw new BusinessException(transacao.getAutorizacao().getMensagem());
			}
		} catch (RequisicaoInvalidaException e) {
			log.error("ERRO CIELO : " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
			throw new BusinessException("CIELO: " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
		} catch (Exception e) {
			log.error("Erro no pagamento CIELO : " + e.getMessage());
			throw new BusinessException("CIELO: " + e.getMessage());
		}
		
		return confirmacaoDePagamento;
	}
	
	/**
	 * Confirms one paid ticket with the sales system and returns the Confirmacao, or null for any
	 * rejection or caught failure. It turns the payment brand into the sales system's payment
	 * code, uses realizarVendaAberto for VendaAberto. tickets, fills AuxiliarTotalBus for
	 * AcessoGontijoLote, adds marca and optional insurance for AcessoDriver, and otherwise sends
	 * NSU, authorization, masked card and installments through confirma; it also sets the idoso
	 * flag gravarCarrinhoSucesso reads.
	 */
	private Confirmacao confirmaNovo( Passagem passagem, String nome, String seguro, String segurow, ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		String idTransacao = passagem.getIdTransacao();
		String documento = passagem.getPassageiro().getDocumento();
		String grupo = passagem.getViagem().getGrupo();
		// The brand read is pagamentoOperadora, the value the gateway stored, not the one the
		// buyer chose.
		String bandeira = confirmacaoDePagamento.getPagamentoOperadora().toUpperCase();
		String segurow2i = segurow =="1"?passagem.getViagem().getValorSegurow2i():"0";
		String categoria = passagem.getPassageiro().getCodCategoria();
		String cliente = confirmacaoDePagamento.getCliente().getDocumento();
		
		String numNsu = confirmacaoDePagamento.getSitefNsu();
		String numNsuHost = confirmacaoDePagamento.getSitefNsuHost();
		String numAutorizacao = confirmacaoDePagamento.getPagamentoAutorizacao();
		String auxiliar = "";
		
		// The card goes masked; for a brand containing fastCash, the brand string replaces both
		// this value and the card number stored on the confirmation.
		String numCartao = confirmacaoDePagamento.getCartao() != null ? 
				formatarCartao(confirmacaoDePagamento.getCartao()) : null;
		if (confirmacaoDePagamento.getBandeira().contains("fastCash")) {
			confirmacaoDePagamento.setCartao(confirmacaoDePagamento.getBandeira());
			numCartao = confirmacaoDePagamento.getBandeira();
		}
		Integer parcelas = confirmacaoDePagamento.getParcelas();
		String desconto = passagem.getDesconto();
		AuxiliarTotalBus auxiliarTotalBus = passagem.getViagem().getAuxiliarTotalBus();
		contadorPassagens ++;
		if (categoria == null) { categoria = "";}
		if (cliente == null) { cliente = "";}
		// Dots are removed from the discount before sending: "12.50" becomes "1250".
		if (desconto != null && !desconto.equals("")) { desconto = desconto.replace(".",""); }

		// A ticket without AuxiliarTotalBus gets an empty one, so the confirma call below can read
		// it without a null check.
		if(auxiliarTotalBus == null)
		{
			auxiliarTotalBus = new AuxiliarTotalBus();
		}
		
		log.info("Metodo ConfirmaNovo - Confirmacao : idTransacao " + idTransacao
				+ " nome " + nome
				+ " documento " + documento
				+ " grupo " + grupo
				+ " seguro " + seguro
				+ " Bandeira " + bandeira
				+ " segurow2i " + segurow2i
				+ " categoria  " + categoria
				+ " cliente " + cliente
				+ " Sec " + numNsu 
				+ " Aut " + numAutorizacao
				+ " Parcelas "  + parcelas
				+ " Desc " + desconto);

		// Converte a bandeira no codigo da forma de pagamento
		confirmacaoDePagamento.setIdoso(false);
		// Maps the upper-cased brand to the sales system's payment code by exact name, except
		// BANESE, which matches as a prefix. Some brands share a code (PAYPAL with VISA, RIOCARD
		// with LIBERCARD); RESERVA passes as is and sets idoso, which is cleared just above on
		// every call, and any unmapped brand is logged and sent as "S0".
		if (bandeira.toUpperCase().equals("MASTERCARD") || bandeira.toUpperCase().equals("MASTER"))
		{
			bandeira = "I0";
		}
		else if (bandeira.toUpperCase().equals("VISA ELECTRON"))
		{
			bandeira = "I1";
		}
		else if (bandeira.toUpperCase().equals("REDESHOP"))
		{
			bandeira = "I2";
		}
		else if (bandeira.toUpperCase().equals("VISA"))
		{
			bandeira = "I3";
		}
		else if ((bandeira.toUpperCase().equals("AMERICAN EXPRESS")) 
				|| (bandeira.toUpperCase().equals("AMEX")))
		{
			bandeira = "I5";
		}
		else if (bandeira.toUpperCase().equals("HIPERCARD"))
		{
			bandeira = "I6";
		}
		else if (bandeira.toUpperCase().equals("DINERS"))
		{
			bandeira = "I7";
		}
		else if (bandeira.toUpperCase().equals("AURA"))
		{
			bandeira = "I8";
		}
		else if (bandeira.toUpperCase().equals("SOROCRED"))
		{
			bandeira = "I9";
		}
		else if (bandeira.toUpperCase().equals("CREDSHOP"))
		{
			bandeira = "IA";
		}
		else if (bandeira.toUpperCase().equals("ELO"))
		{
			bandeira = "IB";
		}
		else if (bandeira.toUpperCase().equals("LIBERCARD"))
		{
			bandeira = "IC";
		}
		else if (bandeira.toUpperCase().startsWith("BANESE"))
		{
			bandeira = "ID";
		}
		else if (bandeira.toUpperCase().equals("SENFF"))
		{
			bandeira = "IE";
		}
		else if (bandeira.toUpperCase().equals("DACASA"))
		{
			bandeira = "IF";
		}
		else if (bandeira.toUpperCase().equals("PAYPAL"))
		{
			bandeira = "I3";
		}
		else if (bandeira.toUpperCase().equals("RIOCARD"))
		{
			bandeira = "IC";
		}
		else if (bandeira.toUpperCase().equals("FATURADO"))
		{
			bandeira = "FT";
		}
		else if (bandeira.toUpperCase().equals("RESERVA"))
		{
			bandeira = "RESERVA";
			confirmacaoDePagamento.setIdoso(true);
		}
		else if (bandeira.toUpperCase().equals("FASTCASHSALDO"))
		{
			bandeira = "FS";
		}
		else if (bandeira.toUpperCase().equals("FASTCASHTRANS"))
		{
			bandeira = "FC";
		}
		else if (bandeira.toUpperCase().equals("FASTCASHDEPOS"))
		{
			bandeira = "FD";
		}
		else
		{
			log.error("Bandeira nao identificada (" + bandeira.toUpperCase() + ") mandando S0");
			bandeira = "S0";
		}
		
		
	// A new driver instance is created per ticket; a creation failure is logged and leaves xml
	// null.
	InterfaceXMLPassagens xml = null;
	try {
		xml = DriverUtil.criaInstanceAcessoDriver();
	} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		} 

	// passagem em aberto (sem data): vendida pela linha e classe da viagem, sem reserva
	if (idTransacao.startsWith("VendaAberto.")) {
		// realizarVendaAberto sells by line and class with no seat, date or payment data; as with
		// confirma, only a result whose erro is exactly false counts, and null or true gives null.
		Confirmacao aberta = xml.realizarVendaAberto(passagem.getViagem().getOrigem().getCodigo(), passagem.getViagem().getDestino().getCodigo(),
				passagem.getViagem().getLinha(), grupo, passagem.getViagem().getClasse(), null, documento, bandeira, nome);
		return aberta == null || aberta.getErro() == null || aberta.getErro() ? null : aberta;
	}

	// For AcessoGontijoLote the auxiliary data is built from the store: payment time as the date,
	// ticket price as tarifa, and the passenger's seat.
	if ( xml instanceof AcessoGontijoLote || xml instanceof AcessoGontijoLote )
	{
		auxiliarTotalBus.setData(confirmacaoDePagamento.getPagamentoDataHora());
		auxiliarTotalBus.setImporteTarifa(new BigDecimal(passagem.getPreco()));
		auxiliarTotalBus.setAssento(passagem.getPassageiro().getPoltrona());
	}

	BigDecimal taxaConveniencia = null;
	String empresa =null;
	Integer marcaId = null;
	String nsuAuxailiar = numNsu;
	SeguroW2iTotalBus seguroW2iTotalBus = null;
	// For AcessoDriver the fraud score, marca id and optional W2i insurance are added. The logging
	// reads the date and all five importe values from AuxiliarTotalBus, so if any is null the
	// NullPointerException makes this ticket fail with null.
	if ( xml instanceof AcessoDriver) {
		try{
			auxiliar = confirmacaoDePagamento.getPontuacao()!=null?String.valueOf(confirmacaoDePagamento.getPontuacao()):null;	
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - IdTransacao  : ").concat(idTransacao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Data         : ").concat(nome));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Documento    : ").concat(documento));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Fpag         : ").concat(bandeira));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Grupo        : ").concat(grupo));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Seguro       : ").concat(seguro));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numNsu       : ").concat(numNsu==null?"null":numNsu));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numNsuHost   : ").concat(numNsuHost==null?"null":numNsuHost));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numAutorizaca: ").concat(numAutorizacao==null?"null":numAutorizacao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - numCartao    : ").concat(numCartao==null?"null":numCartao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - parcelas     : ").concat(String.valueOf(parcelas)));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - desconto     : ").concat(desconto==null?"null":desconto));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Data TotalBus: ").concat(auxiliarTotalBus.getData()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Assento      : ").concat(passagem.getPassageiro().getPoltrona()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Tarifa       : ").concat(auxiliarTotalBus.getImporteTarifa().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Outros       : ").concat(auxiliarTotalBus.getImporteOutros().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Pedagio      : ").concat(auxiliarTotalBus.getImportePedagio().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - Seguro       : ").concat(auxiliarTotalBus.getImporteSeguro().toPlainString()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - TaxaEmbarque : ").concat(auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString()));
			log.info(segurow);
			log.info(segurow2i);
				if (passagem.getViagem().getAuxiliarTotalBus().getMarcaId() != null) {
					marcaId = passagem.getViagem().getAuxiliarTotalBus().getMarcaId();
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - MarcaID     : ").concat(passagem.getViagem().getAuxiliarTotalBus().getMarcaId().toString()));
				}
				// W2i insurance is attached only when segurow is "1" and segurow2i parses to more
				// than zero; its id, km and value come from AuxiliarTotalBus.
				if(segurow.equals("1") && segurow2i != null && segurow2i != "null" && Double.valueOf(segurow2i) > 0.0) 
				{
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - W2i - ID     : ").concat(auxiliarTotalBus.getSeguroW2iOpcionalId()));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - W2i - KM     : ").concat(auxiliarTotalBus.getSeguroW2iOpcionalKm()));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" TOTAL BUS - CONFIRMA - W2i - VLR    : ").concat(auxiliarTotalBus.getSeguroW2iOpcionalValor()));
					seguroW2iTotalBus = new SeguroW2iTotalBus();
					seguroW2iTotalBus.setId(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalId());
					seguroW2iTotalBus.setKm(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalKm());
					seguroW2iTotalBus.setValor(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalValor());
				}	
		}catch(NullPointerException ex){
			log.error(ex);
			return null;
		}
		
	}
		
		Confirmacao confirma = null;
		try {
			String origem = auxiliarTotalBus.getOrigem() == null ? passagem.getViagem().getOrigem().getId().toString() : auxiliarTotalBus.getOrigem(); 
			String destino = auxiliarTotalBus.getDestino() == null ? passagem.getViagem().getDestino().getId().toString() : auxiliarTotalBus.getDestino();
			// the RJ API confirms the seat by the transaction its hold answered
			ConfirmacaoParametrosRequest confirmacaoRequest = null;
			// Only tickets held through the RJ API carry hashTransacaoApi; their confirmation also
			// sends the payment form id, the gateway and the authorization as the gateway
			// transaction.
			if (passagem.getHashTransacaoApi() != null) {
				confirmacaoRequest = new ConfirmacaoParametrosRequest();
				confirmacaoRequest.setHashTransacaoApi(passagem.getHashTransacaoApi());
				// paga por PIX/NuPay no venda broker: a venda leva a forma e a transacao do pagamento
				confirmacaoRequest.setIsPagamentoPix(confirmacaoDePagamento.isPagamentoPixOuNupay());
				confirmacaoRequest.setIdFormaPagamento(confirmacaoDePagamento.getIdFormaPagamento());
				confirmacaoRequest.setGatewayProvider(confirmacaoDePagamento.getGateway());
				confirmacaoRequest.setGatewayTransacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			}
			// The agency comes from AuxiliarTotalBus and no operator credentials are sent, unlike
			// the outbound path of enviarBilhetesParaConfirmacao.
			confirma = xml.confirma(idTransacao, nome, documento, bandeira,
					grupo, seguro, segurow2i, null, cliente, numNsu, numNsuHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, auxiliarTotalBus.getAgencia()
					, auxiliarTotalBus.getData() , passagem.getPassageiro().getPoltrona(),
					auxiliarTotalBus.getServico(), auxiliarTotalBus.getTotalComSeguro(), auxiliarTotalBus.getSaida(), null, auxiliarTotalBus.getPricingAplicado(), marcaId,
					auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), auxiliarTotalBus.getImportePedagio(),
					auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(), taxaConveniencia, empresa,
					null, null, null, seguroW2iTotalBus, auxiliar, confirmacaoRequest);
		
		// Only a Confirmacao whose getErro() is exactly false is returned; a null erro counts as
		// failure, just like true.
		if (confirma == null || ( confirma != null && (confirma.getErro() == null || confirma.getErro() )) ) {
			confirma = null;
		}
		return confirma;
		} catch (Exception e) {
			// Any exception from the driver is logged with the hashId and becomes null, so the
			// caller treats it as a rejected ticket.
			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Erro na confirmacao : "), e);
			return null;
		}
	}
	

	/**
	 * Reverses the charge by the gateway key of getParametroPagamento(), matched exactly: sitef,
	 * cielo, rede and adyen have handlers here and any other key does nothing. The one-argument
	 * overload instead routes by getGateway() to the vendaweb.pagamento classes;
	 * gravarCarrinhoSucesso calls this form. A null parameter object fails with
	 * NullPointerException.
	 */
	public void anularVendaOperadora(ConfirmacaoDePagamento confirmacaoDePagamento, List<Carrinho> lsCarrinho) throws BusinessException {
		
		if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("sitef")) {
			anularVendaOperadoraSitef(confirmacaoDePagamento);
		} else if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("cielo")) {
			anularVendaOperadoraCielo(confirmacaoDePagamento);
		} else if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("rede")) {
			anularVendaOperadoraRede(confirmacaoDePagamento);
		} else if (confirmacaoDePagamento.getParametroPagamento().getGateway().equals("adyen")) {
			anularVendaOperadoraAdyen(confirmacaoDePagamento);
		}
	}
	
	/**
	 * Refunds an Adyen payment by its pspReference, which pagamentoAdyen stored as sitefNsu.
	 * Credentials come from the bundle rather than the confirmation, and the account is the second
	 * part of chave cut at "-", never the installment account. The amount is total plus fee in
	 * minor units, 128.40 sent as 12840; the response is only logged and any exception becomes a
	 * BusinessException.
	 */
	private void anularVendaOperadoraAdyen(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		try{
			ParametrosPagamento parametroPagamento = 
					buscarParametroPagamento(confirmacaoDePagamento);
			String user = "";
			String merchantAccount = "";
			if (parametroPagamento.getChave().contains("|"))
			{
				String[] keys = parametroPagamento.getChave().split("\\|");
				user = keys[0];
				
				if (keys[1].contains("-"))
				{
					String[] valores = keys[1].split("\\-");
					merchantAccount = valores[0];	
				}
				else
				{
					merchantAccount = keys[1];
				}
			}

			log.info(" >>> DEVOLUCAO ADYEN Merchant Acount: " + merchantAccount  + " Prod: " + parametroPagamento.getProducao());
			
			ModificationRequest modificarionRequest = new ModificationRequest();
			modificarionRequest.setMerchantAccount(merchantAccount);
			modificarionRequest.setOriginalReference(confirmacaoDePagamento.getSitefNsu());
			modificarionRequest.setReference("REFUND-" + confirmacaoDePagamento.getSitefNsu());
			BigDecimal vlr = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
			Amount amount = new Amount();
			amount.setCurrency("BRL");
			amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString().replace(".", "")));
			modificarionRequest.setModificationAmount(amount);
			Adyen adyen = new Adyen();
			ModificationResult modReq =  adyen.refused(modificarionRequest, parametroPagamento.getProducao(),user, parametroPagamento.getIp());
			log.info(" >>> DEVOLUCAO ADYEN Retorno : " + modReq.getResponse() + " - " + modReq.getPspReference());
		}catch(Exception e){
			log.error("ERRO CANCELAMENTO ADYEN :  ",e);
			throw new BusinessException("ERRO CANCELAMENTO ADYEN: " + e.getMessage());
		}
	}


	/**
	 * Voids a charge through RedeKomerci: the filiação is chave, the ip field carries
	 * "user|password", the amount goes with two decimals and a dot (155.00 as "155.00"), NumAutor
	 * is the authorization and NumCV the NSU. Only the RedeCodRetorno.CONFIRMADA code counts as
	 * done; any other code and any exception become a BusinessException prefixed ERRO CANCELAMENTO
	 * REDE.
	 */
	private void anularVendaOperadoraRede(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		log.info(" >>> DEVOLUCAO REDE Filiacao: " + confirmacaoDePagamento.getParametroPagamento().getChave() + " Prod: " + confirmacaoDePagamento.getParametroPagamento().getProducao());
		try{
			BigDecimal vlr = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
			String usr = "";
			String pwd = "";
			
			log.info("AUT: " +  confirmacaoDePagamento.getPagamentoAutorizacao() + " - Vlr: " + vlr); 
			
			if(confirmacaoDePagamento.getParametroPagamento().getIp().contains("|")){
				String[] keys = confirmacaoDePagamento.getParametroPagamento().getIp().split("\\|");
				usr = keys[0];
				pwd = keys[1];
			}
			
			VoidTransaction voidTransaction = new VoidTransaction();
			voidTransaction.setTotal(vlr.setScale(2, RoundingMode.HALF_UP).toString());
			voidTransaction.setConcentrador(""); //nao preencher
			voidTransaction.setFiliacao(confirmacaoDePagamento.getParametroPagamento().getChave());
			voidTransaction.setNumAutor(confirmacaoDePagamento.getPagamentoAutorizacao());
			voidTransaction.setNumCV(confirmacaoDePagamento.getSitefNsu());
			voidTransaction.setPwd(pwd);
			voidTransaction.setUsr(usr);
			
			RedeKomerci rede = new RedeKomerci();
			RedeConfirmatin conf =  rede.voidTransaction(voidTransaction, confirmacaoDePagamento.getParametroPagamento().getProducao() );
			log.info(" >>> DEVOLUCAO REDE Retorno : " + conf.getCodRet() + " - " + conf.getMsgRet());
			if (!conf.getCodRet().equals(RedeCodRetorno.CONFIRMADA.getCod())) {
				throw new BusinessException(conf.getCodRet() + " - " + conf.getMsgRet());
			}
		}catch(Exception e){
			log.error("ERRO CANCELAMENTO REDE :  ",e);
			throw new BusinessException("ERRO CANCELAMENTO REDE: " + e.getMessage());
		}
	}

	/**
	 * Cancels a Sitef charge with settings from the bundle: ip is the server and chave packs the
	 * 4-character company and store codes. It tries the NSU first and, if that fails, the NSU
	 * host; only a second failure raises BusinessException with the gateway's message. Runtime
	 * exceptions, such as a chave shorter than 8 characters, are not caught here.
	 */
	private void anularVendaOperadoraSitef(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		log.info(" >>> DEVOLUCAO SITEF");
		try {

			ParametrosPagamento parametroPagamento = 
					buscarParametroPagamento(confirmacaoDePagamento);
			BigDecimal vlrTransacao = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(
					BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()));
			SitefInternet sitef = new SitefInternet(parametroPagamento.getIp(),parametroPagamento.getChave().substring(0, 4) ,
			parametroPagamento.getChave().substring(4, 8), confirmacaoDePagamento.getCartao(), "");
			
			Boolean devolucaoOk = Boolean.FALSE;
			devolucaoOk = sitef.cancela(confirmacaoDePagamento.getCartao(), confirmacaoDePagamento.getSitefNsu(), 
					new Date(), confirmacaoDePagamento.getCvv(), vlrTransacao);
			if (!devolucaoOk) {
				devolucaoOk = sitef.cancela(confirmacaoDePagamento.getCartao(), confirmacaoDePagamento.getSitefNsuHost(), 
						new Date(), confirmacaoDePagamento.getCvv(), vlrTransacao);
			}
			if  (devolucaoOk) {
				log.info("Passagem devolvida no SITEF NSU: " + sitef.getNsu() + " NSU HOST: " + sitef.getNsuHost() + " AUT: " + sitef.getNumAutorizacao());
			} else {
				throw new BusinessException("ERRO CANCELAMENTO SITEF: " + sitef.getMensagemParaUsuario());
			}
		} catch (BusinessException e) {
			e.printStackTrace();
			throw e;
		} catch (SitefValidacaoException e) {
			e.printStackTrace();
			throw new BusinessException("ERRO CANCELAMENTO SITEF: " + e.getMessage());
		} catch (SitefInternetException e) {
			e.printStackTrace();
			throw new BusinessException("ERRO CANCELAMENTO SITEF: " + e.getMessage());
		}
	}
	
	/**
	 * Cancels the Cielo transaction kept in the tid field, so it must run on the instance whose
	 * pagamentoCielo charged; on a fresh instance tid is null. The ip parameter holds the numeric
	 * establishment number and is parsed outside the try, so a non-numeric value throws
	 * NumberFormatException unwrapped. The amount is total plus fee in centavos, 155.00 as 15500;
	 * other failures become BusinessException.
	 */
	public void anularVendaOperadoraCielo(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		log.info(" >>> DEVOLUCAO CIELO Num: " + Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp())
				+ " Prod: " + confirmacaoDePagamento.getParametroPagamento().getProducao() 
				);	
		Cielo cielo = new Cielo(confirmacaoDePagamento.getParametroPagamento().getChave(), 
				Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp()), confirmacaoDePagamento.getParametroPagamento().getProducao());
		
		try {
			log.info("TID: " + tid + " - Vlr: " + Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao())
					.setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			
			log.info("TID: " + tid + " - TX: " + Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia())
					.setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			
			log.info("TID: " + tid + " - VLR + TX: " + Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(
					BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia())).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			
			Transacao transaoCancelamento  = cielo.cancelarTransacaoCielo(tid,
					Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(
							BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia())).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			log.info(transaoCancelamento.getAutorizacao().getCodigo() + " - " + transaoCancelamento.getAutorizacao().getNsu()
					+ " - " + transaoCancelamento.getAutorizacao().getMensagem());
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO CIELO :  " + e.getMessage());
			throw new BusinessException("ERRO CANCELAMENTO CIELO: " + e.getMessage());
		}
	}
	
	/**
	 * Both combo builders delegate to parcelas; the caller decides whether the total it passes
	 * includes insurance.
	 */
	public List<Parcelas> montarComboParcelas(Double valor){
		return parcelas(valor);
	}

	public List<Parcelas> montarComboParcelasSemSeguro(Double valorSemSeguro){
		return parcelas(valorSemSeguro);
	}

	/**
	 * Returns 0.0 whatever value and installment count are passed.
	 */
	public Double buscarTaxaConvenienciaSelecionada(Double valor, Integer qtdParcelas) {
		Double vlrTaxaConvenienciaSelecionada = new Double("0.0");
		return vlrTaxaConvenienciaSelecionada;
	}
	
	/**
	 * Builds the installment options for a value. Every limit and interest setting below is null,
	 * so the defaults apply: three installments, valor1Parcelas 1000, valor2Parcelas 0 and no
	 * interest, and with valor2Parcelas 0 the first branch always runs. Each option is the value
	 * divided by i, rounded down to cents: 100.00 gives 1 x 100.00, 2 x 50.00 and 3 x 33.33.
	 */
	public List<Parcelas> parcelas(Double valor){
		
		List<Parcelas> lsParcela = new ArrayList<Parcelas>(); 
		String qtd = null;
		String qtdAcima = null;
		String qtdAcimaSemJuros = null;
		String valor1 = null;
		String valor2 = null;

		String jurosQTD1 = null;
		String jurosQTD2 = null;

		String jurosValor1 = null;
		String jurosValor2 = null;
		String jurosValor3 = null;
		
		Integer qtdParcelas1 = qtd == null ? 3 : Integer.parseInt(qtd);
		Integer qtdParcelas2 = qtdAcima == null ? 0 : Integer.parseInt(qtdAcima);
		Integer qtdParcelas3 = qtdAcimaSemJuros == null ? 0 : Integer.parseInt(qtdAcimaSemJuros);
		
		Double valor1Parcelas = valor1 == null ? 1000 : Double.parseDouble(valor1);
		Double valor2Parcelas = valor2 == null ? 0 : Double.parseDouble(valor2);
		Integer jurosParcelas1 = jurosQTD1 == null ? 0 : Integer.parseInt(jurosQTD1);
		Integer jurosParcelas2 = jurosQTD2 == null ? 0 : Integer.parseInt(jurosQTD2);
		Double percentJuros1 = jurosValor1 == null ? 0.0 : Double.parseDouble(jurosValor1);
		Double percentJuros2 = jurosValor2 == null ? 0.0 : Double.parseDouble(jurosValor2);
		Double percentJuros3 = jurosValor3 == null ? 0.0 : Double.parseDouble(jurosValor3);
		
		// The value bands decide how many installments are offered; inside each, jurosParcelas1
		// and jurosParcelas2 bound the interest tiers by i, and with both at 0 every i, i = 1
		// included, lands in the last tier.
		if (valor <= valor1Parcelas || valor2Parcelas == 0){
		
				for (Integer i = 1; i <= qtdParcelas1; i++) {
					Parcelas p = new Parcelas();
					p.setNumParcela(i.toString());
					if (i <= jurosParcelas1) {
						// The interest value is added to the total as an amount, not applied as a
						// percentage, before dividing by i.
						p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros1) / i
								).setScale(2, RoundingMode.DOWN)
								));
					} else if (i > jurosParcelas1 && i <= jurosParcelas2) {
						p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros2) / i
								).setScale(2, RoundingMode.DOWN)
								));
					} else if (i > jurosParcelas2) {
						p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros3) / i
								).setScale(2, RoundingMode.DOWN)
								));
					}
					
					p.setDescritivo(i.toString() + " x de R$ " + p.getValor());
					
					lsParcela.add(p);
				}
		}else if (valor2Parcelas > 0 && valor > valor1Parcelas && valor <= valor2Parcelas){

			for (Integer i = 1; i <= qtdParcelas2; i++) {
				Parcelas p = new Parcelas();
				p.setNumParcela(i.toString());
				if (i <= jurosParcelas1) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros1)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas1 && i <= jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros2)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros3)
							/ i).setScale(2, RoundingMode.DOWN)));
				}
				p.setDescritivo(i.toString() + " x de R$ " + p.getValor());
				lsParcela.add(p);
			}
		}else if (valor2Parcelas > 0 && valor >= valor2Parcelas){
			
			for (Integer i = 1; i <= qtdParcelas3; i++) {
				Parcelas p = new Parcelas();
				p.setNumParcela(i.toString());
				if (i <= jurosParcelas1) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros1)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas1 && i <= jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros2)
							/ i).setScale(2, RoundingMode.DOWN)));
				} else if (i > jurosParcelas2) {
					p.setValor(String.valueOf(BigDecimal.valueOf((valor + percentJuros3)
							/ i).setScale(2, RoundingMode.DOWN)));
				}
				p.setDescritivo(i.toString() + " x de R$ " + p.getValor());
				lsParcela.add(p);
			}
		}
			
			for (Parcelas p : lsParcela) {
				log.debug((p.getNumParcela() + " - " + p.getValor()));
			}
			
		
		return lsParcela;
	}
	
	/**
	 * First installment when a value is split into qtd parts, absorbing the rounding remainder:
	 * 100.00 / 3 gives 33.33 each, which leaves 0.01, so the first one is 33.34.
	 */
	public static String parcelaUm(Double valor, Integer qtd){
		
		Double parcela = BigDecimal.valueOf(valor / qtd).setScale(2, RoundingMode.DOWN).doubleValue();
		BigDecimal diferenca = BigDecimal.valueOf(valor - (parcela * qtd)).setScale(2, RoundingMode.HALF_UP);
		
		return String.valueOf(BigDecimal.valueOf(parcela + diferenca.doubleValue()).setScale(2, RoundingMode.DOWN));
	}
	
	/**
	 * Returns 0.0; the fee by value band comes from buscarTaxaConveniencia(Double).
	 */
	public Double buscarTaxaConveniencia() {
		Double vlrTaxa = new Double(0.0);
		return vlrTaxa;
	}
	
	/** Tipo da taxa de conveniência (parâmetro tipo_taxa_conveniencia): 1 por parcela, 2 e 3 percentual, outro valor fixa. */
	public String buscarTipoTaxaConveniencia() {
		// A blank or missing parameter reads as "0", otherwise the trimmed value is returned.
		String tipo = parametro(ParametrosSistema.TIPO_TAXA_CONVENIENCIA);
		return StringUtils.isBlank(tipo) ? "0" : tipo.trim();
	}

		/**
	 * Grava na base da loja o pagamento e um carrinho por passagem, com o status e o bilhete que
	 * o sistema de venda devolveu; as confirmadas ficam em lsCarrinhoConfirmadas (voucher, e-mail).
	 */
	private void gravarCarrinhosLoja(ConfirmacaoDePagamento cp, Pagamento pagamentoFidelidade, String status) {
		// The store payment mirrors the confirmation: card, amounts including fee and interest,
		// NSU data and the transaction ids of the various gateways, with the Cielo tid falling
		// back to the generic tid.
		br.com.lanbemex.vendaweb.entidades.Pagamento pagamento = new br.com.lanbemex.vendaweb.entidades.Pagamento();
		pagamento.setGateway(cp.getGateway());
		pagamento.setNumAutorizacao(cp.getPagamentoAutorizacao());
		pagamento.setCartaoNome(cp.getTitularCartao());
		pagamento.setCartaoNumero(cp.getPagamentoCartao());
		pagamento.setOperadora(cp.getPagamentoOperadora());
		pagamento.setParcelas(cp.getParcelas());
		pagamento.setValor(cp.getVlrTotalTransacao());
		pagamento.setValorTaxaConveniencia(cp.getVlrTaxaConveniencia());
		pagamento.setValorJuros(cp.getVlrJuros());
		pagamento.setIp(cp.getIp());
		pagamento.setNsu(cp.getSitefNsu());
		pagamento.setSitefNsuHost(cp.getSitefNsuHost());
		pagamento.setPagseguroTransactionCode(cp.getPagseguroTransactionCode());
		pagamento.setPaygoTransactionId(cp.getPaygoTransactionId());
		pagamento.setCieloTid(cp.getCieloTid() != null ? cp.getCieloTid() : cp.getTid());
		pagamento.setEmpresaSigla(cp.getPagamentoEmpresaSigla());
		pagamento.setAdyenMerchantReference(cp.getAdyenMerchantReference());
		pagamento.setTransacaoPlexo(cp.getTransacaoPagamentoPlexo());
		pagamento.setCieloPaymentId(cp.getPaymentId());
		pagamento.setValorCashback(cp.getValorCashback());
		pagamento.setValorSemCashback(cp.getValorSemCashback());
		CarrinhoService carrinhoService = bean(CarrinhoService.class);
		List<br.com.lanbemex.vendaweb.entidades.Carrinho> confirmados = new ArrayList<br.com.lanbemex.vendaweb.entidades.Carrinho>();
		// Tickets are processed ida first, then volta; each is matched to its fidelity cart by
		// transaction id, the last match winning.
		List<Passagem> passagens = new ArrayList<Passagem>(cp.getLsPassagemIda());
		passagens.addAll(cp.getLsPassagemVolta());
		for (Passagem p : passagens) {
			Carrinho vendido = null;
			for (Carrinho c : pagamentoFidelidade.getCarrinhos()) {
				if (p.getIdTransacao() != null && p.getIdTransacao().equals(c.getTransacaoId())) {
					vendido = c;
				}
			}
			br.com.lanbemex.vendaweb.entidades.Carrinho carrinho = new br.com.lanbemex.vendaweb.entidades.Carrinho();
			carrinho.setPagamento(pagamento);
			carrinho.setCliente(cp.getCliente());
			// When the sale is CONFIRMADA, a matched cart keeps its own outcome, for example
			// EM_ABERTO; any other sale status, such as ANULADA or NEGADO_OPERADORA, is applied to
			// every cart even when a ticket was issued. Unmatched tickets get the sale status and
			// no ticket number or dates.
			carrinho.setStatus(StatusOperacao.CONFIRMADA.equals(status) && vendido != null ? vendido.getStatus() : status);
			carrinho.setNumBilhete(vendido == null ? null : vendido.getBilhete());
			carrinho.setDataViagem(vendido == null ? null : vendido.getDataViagem());
			carrinho.setDataChegada(vendido == null ? null : vendido.getDataChegada());
			carrinho.setDataVenda(new Date());
			carrinho.setTransacaoId(p.getIdTransacao());
			carrinho.setLocalizador(p.getLocalizador());
			carrinho.setOrigem(p.getViagem().getOrigem());
			carrinho.setDestino(p.getViagem().getDestino());
			carrinho.setServico(p.getViagem().getServico());
			carrinho.setGrupo(p.getViagem().getGrupo());
			carrinho.setEmpresaSigla(p.getViagem().getEmpresaSigla());
			carrinho.setEmpresa(p.getViagem().getEmpresa());
			carrinho.setClasse(p.getViagem().getClasse());
			carrinho.setPoltrona(formataInt(p.getPassageiro().getPoltrona()));
			carrinho.setNomePassageiro(p.getPassageiro().getNome());
			carrinho.setDocumentoPassageiro(p.getPassageiro().getDocumento());
			// The stored price follows the buyer's insurance choice, parsed from the ticket's
			// price text.
			carrinho.setPreco(Double.valueOf(cp.getSeguro() ? p.getPreco() : p.getPrecoSemSeguro()));
			carrinho.setEmailComprador(cp.getCliente().getEmail());
			carrinho.setDocumentoComprador(cp.getCliente().getDocumento());
			// The saved instance is kept because its status and BP-e link are read next.
			carrinho = carrinhoService.salvar(carrinho);
			if (StatusOperacao.CONFIRMADA.equals(carrinho.getStatus()) || StatusOperacao.EM_ABERTO.equals(carrinho.getStatus())) {
				confirmados.add(carrinho);
				// BP-e data that the sale returned, kept with the ticket for /voucher/bpe and its e-mail
				if (bpesVendidos.get(p.getIdTransacao()) != null) {
					// The BP-e data the sale returned is copied into the cart's BP-e and saved
					// separately, only for confirmed or open carts with an entry in bpesVendidos.
					BpeService bpeService = bean(BpeService.class);
					bpeService.bpePreencher(carrinho, bpesVendidos.get(p.getIdTransacao()), null);
					bpeService.salvar(carrinho.getBpe());
				}
			}
		}
		cp.setLsCarrinhoConfirmadas(confirmados);
		// venda de operador (o do carrinho ou, depois de uma nova consulta, o logado): entra no histórico do operador com a comissão dele
		Operador operador = cp.getOperador() != null ? cp.getOperador() : UsuarioLogado.getOperadorLogado();
		// The operator record is written only when an operator exists and the payment already has
		// an id after the carts were saved; the commission is the operator's current one, or null.
		if (operador != null && pagamento.getPagamentoId() != null) {
			VendasOperador venda = new VendasOperador();
			venda.setOperador(operador);
			venda.setPagamento(pagamento);
			venda.setComissaoVenda(operador.getComissao() == null ? null : BigDecimal.valueOf(operador.getComissao()));
			bean(VendasOperadorService.class).salvar(venda);
		}
		// Without any confirmed or open cart the cashback and points steps are skipped.
		if (confirmados.isEmpty()) {
			return;
		}
		// a venda com cashback e informada ao programa; os pontos aplicados nas passagens sao resgatados
		if (Boolean.TRUE.equals(cp.getIsPagamentoCashback())) {
			// A cashback sale is reported through PagamentoRjApiExternoMarka; the points
			// redemption below runs for every sale with a confirmed cart, and its RjApiException
			// is only logged.
			bean(PagamentoRjApiExternoMarka.class).inserirVenda(cp);
		}
		try {
			bean(ConfirmarResgatePontuacaoFidelidade.class).confirmarResgateFidelidade(cp, parametro("api_id_empresa"));
		} catch (RjApiException e) {
			log.error("Erro ao confirmar o resgate de pontos do fidelidade: " + e.getMessage());
		}
	}

	/** Parada do programa de fidelidade correspondente à localidade da viagem. */
	private static Parada parada(br.com.lanbemex.vendaweb.entidades.Localidade localidade) {
		Parada parada = new Parada();
		parada.setId(localidade.getLocalidadeId());
		parada.setDescricao(localidade.getCidade());
		return parada;
	}

// ===================== Pagamento do site (controllers, app e jobs) =====================

	private static <T> T bean(Class<T> classe) {
		// Fetches a Spring bean from the application context; every static parameter helper
		// depends on it, so they only work inside the running application.
		return ApplicationContextHolder.getContext().getBean(classe);
	}

	/**
	 * Raw value of a system parameter by key, possibly null or blank.
	 */
	private static String parametro(String chave) {
		return bean(ParametrosService.class).buscarValorPorChave(chave);
	}

	/**
	 * Numeric parameter with a decimal comma allowed: "2,5" reads as 2.5; blank gives padrao, and
	 * other text throws NumberFormatException.
	 */
	private static double parametroDouble(String chave, double padrao) {
		String valor = parametro(chave);
		return StringUtils.isBlank(valor) ? padrao : Double.parseDouble(valor.replace(",", ".").trim());
	}

	/** Valores de um parâmetro em lista (separados por vírgula, ponto e vírgula ou barra). */
	private static List<String> parametroLista(String chave) {
		// For example "A, B;C" gives A, B and C, each trimmed; a blank parameter gives an empty
		// list.
		String valor = parametro(chave);
		List<String> lista = new ArrayList<String>();
		if (StringUtils.isNotBlank(valor)) {
			for (String v : valor.split("[,;|]")) {
				lista.add(v.trim());
			}
		}
		return lista;
	}

	/**
	 * True when any non-null value, trimmed, is one of the list parameter's items; matching is
	 * exact and case-sensitive.
	 */
	private static boolean contemAlgum(List<String> valores, String chave) {
		List<String> parametros = parametroLista(chave);
		for (String v : valores) {
			if (v != null && parametros.contains(v.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rounds half up to cents: 2.345 becomes 2.35.
	 */
	private static Double arredondar(double valor) {
		return BigDecimal.valueOf(valor).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public static String gerarLocalizador(int tamanho) {
		return ValidacaoUtil.gerarLocalizador(tamanho);
	}

	/** Agora no fuso do parâmetro "time_zone" (padrão America/Sao_Paulo), como hora local. */
	public static Date recuperarTimeZone() {
		// The instant is shifted by the difference between the configured zone's offset and the
		// JVM's, so formatting the result in the JVM zone shows the configured local time; with
		// the JVM on UTC and a zone at UTC-3, three hours are subtracted. An unknown zone id falls
		// back to GMT, as TimeZone does.
		String fuso = parametro("time_zone");
		TimeZone tz = TimeZone.getTimeZone(StringUtils.isBlank(fuso) ? "America/Sao_Paulo" : fuso);
		long agora = System.currentTimeMillis();
		return new Date(agora + tz.getOffset(agora) - TimeZone.getDefault().getOffset(agora));
	}

	/** Código da forma de pagamento no sistema de venda: débito, ou crédito da bandeira. */
	public static String buscarFormaDePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String bandeira) {
		// The key is forma_pagamento_debito for debit, otherwise forma_pagamento_ plus the trimmed
		// lower-case brand, so " Visa " gives forma_pagamento_visa; a blank result falls back to
		// forma_pagamento_credito and then to "CREDITO".
		String chave = confirmacaoDePagamento.isDebito() ? "forma_pagamento_debito"
				: "forma_pagamento_" + StringUtils.defaultString(bandeira).trim().toLowerCase();
		String fpag = parametro(chave);
		if (StringUtils.isBlank(fpag)) {
			fpag = parametro("forma_pagamento_credito");
		}
		return StringUtils.isBlank(fpag) ? "CREDITO" : fpag;
	}

	public PagamentoParametros buscarParametrosPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String empresaSigla) throws BusinessException {
		// Delegates to a new ParametrosPagamentoBs; a null empresaSigla leaves the company choice
		// to it.
		return new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, empresaSigla);
	}

	public PagamentoParametros buscarPorGateway(String gateway) {
		return new ParametrosPagamentoBs().buscarPorGateway(gateway);
	}

	/**
	 * Cobra pelo gateway configurado, chamando a entrada de cada classe de vendaweb.pagamento, e
	 * devolve a confirmação com os dados da autorização.
	 */
	public ConfirmacaoDePagamento processarPagamento(ConfirmacaoDePagamento cp, PagamentoParametros p)
			throws BusinessException, RequisicaoException, SocketException, PagamentoRjApiException {
		// A missing or blank gateway is refused before anything is charged.
		if (p == null || StringUtils.isBlank(p.getGateway())) {
			throw new BusinessException("Gateway nao configurado corretamente");
		}
		// The parameters stay on the confirmation so a later reversal can find the key and
		// credentials.
		cp.setParametroPagamento(p);
		cp.setGateway(p.getGateway());
		cp.setPagamentoEmpresaSigla(p.getEmpresaSigla());
		// The key is trimmed and lower-cased, so " Adyen " selects adyen; a null producao counts
		// as production.
		String gateway = p.getGateway().trim().toLowerCase();
		boolean producao = p.getProducao() == null || p.getProducao();
		log.info(cp.getHashId() + " - Pagamento " + gateway + " - Emp: " + p.getEmpresaSigla());
		// Branches are tried in order, and the buyer's payment form wins over the gateway key: an
		// authorized PIX or NuPay returns unchanged, then a form known to either RJ API provider
		// factory is paid there, then Plexo, and only then the gateway key. Each branch leaves in
		// getGateway() what actually charged, which the one-argument anularVendaOperadora reads.
		String forma = cp.getFormaPagamento();
		try {
			if (cp.isPagamentoAutorizadoPixOuNupay()) {
				// pago por PIX/NuPay: o RJ API notificou a loja (/pagamento/{gateway}/confirmar-passagens)
				cp.setGateway(forma);
				// No charge is made here; the confirmation already holds the authorization.
				return cp;
			} else if (forma != null && br.com.lanbemex.vendaweb.pagamento.rjapi.GatewayProviderFactory.criar(forma) != null) {
				cp.setGateway(forma);
				return new PagamentoRjApi().efetuarPagamento(cp);
			} else if (forma != null && !("adyen".equals(gateway) && cp.isPagamentoAdyenPix())
					&& br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProviderFactory.criar(forma) != null) {
				// provedores do venda broker do RJ API (PayU, Nequi, Izipay): paga; com a venda broker completa, o RJ API vende
				// (o PIX da Adyen com o gateway adyen e o da propria Adyen, notificado em /notificacao/adyen)
				cp.setGateway(forma);
				br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider provider = br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProviderFactory.criar(forma);
				// The provider builds the request, the venda broker service pays it, and the
				// provider reads the answer back into the confirmation.
				return provider.trataResponsePagamento(cp, bean(VendabrokerConfirmarRjApiService.class).pagar(provider.geraRequestPagamento(cp), provider, null));
			} else if (Boolean.TRUE.equals(cp.getIsPagamentoPlexo())) {
				// cartão escolhido na página do Plexo (agência central): paga com o token do instrumento
				cp.setGateway("plexo");
				try {
					// A Plexo failure of any kind becomes a BusinessException prefixed PLEXO.
					cp = new PagamentoPlexo().efetuarPagamentoPlexo(cp);
					// a transação do Plexo é o NSU e a autorização que o sistema de venda recebe
					cp.setSitefNsu(cp.getTransacaoPagamentoPlexo());
					cp.setPagamentoAutorizacao(cp.getTransacaoPagamentoPlexo());
					cp.setPagamentoOperadora(cp.getBandeira());
					cp.setPagamentoCartao(cp.getCartao());
					return cp;
				} catch (Exception e) {
					throw new BusinessException("PLEXO: " + e.getMessage());
				}
			} else if ("adyen".equals(gateway) && cp.getPayzenPostBean() != null) {
				// volta do emissor (/retorno/adyen3ds): conclui o pagamento autenticado no 3DS
				return new PagamentoAdyen().pagamentoAdyen3DS(cp, p.getChave(), p.getIp(), producao);
			} else if ("adyen".equals(gateway)) {
				// A confirmation carrying getPayzenPostBean() counts as a 3DS return and is caught
				// by the branch before this plain adyen one; payzen follows the same order.
				return new PagamentoAdyen().pagamentoAdyen(cp, p.getChave(), p.getIp(), producao);
			} else if ("payzen".equals(gateway) && cp.getPayzenPostBean() != null) {
				// volta do emissor (/pagamento/payzen3DS): finaliza o pagamento alistado no 3DS
				return new PagamentoPayzen().efetuarPagamentoPayzen3DS(cp, p.getChave(), p.getIp(), producao);
			} else if ("payzen".equals(gateway)) {
				return new PagamentoPayzen().efetuarPagamento(cp, p.getChave(), p.getIp(), producao, bean(ParametrosService.class));
			} else if ("cielo".equals(gateway)) {
				return new PagamentoCielo().efetuarPagamento(cp);
			} else if ("cielo_30".equals(gateway)) {
				return new PagamentoCieloApi30().efetuarPagamento(cp);
			} else if ("sitef".equals(gateway)) {
				return new PagamentoSitef().efetuarPagamento(cp);
			} else if ("erede".equals(gateway)) {
				return new PagamentoERede(p).efetuarPagamento(cp);
			} else if ("rede".equals(gateway)) {
				return new PagamentoRede().efetuarPagamento(cp, p.getChave(), producao);
			} else if ("maxipago".equals(gateway)) {
				return new PagamentoMaxiPago(p).efetuarPagamento(cp);
			} else if ("mundipagg".equals(gateway)) {
				return new PagamentoMundiPagg().efetuarPagamento(cp);
			} else if ("getnet".equals(gateway)) {
				return new PagamentoGetNet().efetuarPagamento(cp, p.getChave(), p.getIp(), producao);
			} else if ("mercadopago".equals(gateway)) {
				try {
					// Exceptions other than BusinessException from PagamentoMercadoPago are
					// wrapped with a MERCADOPAGO prefix.
					return new PagamentoMercadoPago().efetuarPagamento(cp);
				} catch (BusinessException e) {
					throw e;
				} catch (Exception e) {
					throw new BusinessException("MERCADOPAGO: " + e.getMessage());
				}
			} else if ("cybersource".equals(gateway)) {
				return new PagamentoCyberSource().efetuarPagamento(cp, p.getChave(), p.getIp(), producao);
			} else if ("coinwise".equals(gateway)) {
				return new PagamentoCoinWise().efetuarPagamento(cp);
			} else if ("evtavia".equals(gateway)) {
				return new PagamentoEvtavia().efetuarPagamento(cp, p.getChave(), TipoTransacao.CAPTURA_AUTOMATICA, producao);
			} else if ("evtavia_20".equals(gateway)) {
				return new PagamentoEvtaviaApi20().efetuarPagamento(cp);
			}
			// Keys without a branch go to PagamentoBase.newInstance; when it knows none, the final
			// BusinessException names the key.
			PagamentoBase pagamentoBase = PagamentoBase.newInstance(gateway);
			if (pagamentoBase != null) {
				return pagamentoBase.efetuarPagamento(cp);
			}
		} catch (PagamentoException e) {
			// Gateway-specific exceptions become BusinessException with their message;
			// RequisicaoException, SocketException and BusinessException pass through as declared.
			throw new BusinessException(e.getMessage());
		} catch (PagamentoRjApiException e) {
			throw new BusinessException(e.getMessage());
		} catch (RjApiException e) {
			throw new BusinessException("RJ API - erro pagamento: " + e.getMessage());
		}
		throw new BusinessException("Gateway nao configurado corretamente: " + p.getGateway());
	}

	/** Estorna na operadora o pagamento da confirmação, pelo mesmo gateway. */
	public void anularVendaOperadora(ConfirmacaoDePagamento cp) throws BusinessException {
		// Nothing to reverse without a gateway. The key is the one processarPagamento left in
		// getGateway(), which may be a payment form rather than the configured gateway.
		if (cp == null || StringUtils.isBlank(cp.getGateway())) {
			return;
		}
		String gateway = cp.getGateway().trim().toLowerCase();
		log.info(cp.getHashId() + " - Anulando venda na operadora " + gateway);
		if ("cielo".equals(gateway)) {
			new PagamentoCielo().anularVendaOperadoraCielo(cp);
		} else if ("sitef".equals(gateway)) {
			new PagamentoSitef().anularVendaOperadoraSitef(cp);
		} else if ("erede".equals(gateway)) {
			new PagamentoERede(cp.getParametroPagamento()).anularVendaOperadoraERede(cp);
		} else if ("rede".equals(gateway)) {
			new PagamentoRede().anularVendaOperadoraRede(cp);
		} else if ("maxipago".equals(gateway)) {
			new PagamentoMaxiPago(cp.getParametroPagamento()).anularVendaOperadoraMaxiPago(cp);
		} else if ("mundipagg".equals(gateway)) {
			new PagamentoMundiPagg().anularVendaOperadoraMundipag(cp);
		} else if ("getnet".equals(gateway)) {
			new PagamentoGetNet().anularVendaOperadoraGetNet(cp);
		} else if ("mercadopago".equals(gateway)) {
			new PagamentoMercadoPago().anularVendaOperadoraMercadoPago(cp);
		} else if ("stone".equals(gateway)) {
			new PagamentoStone().anularVendaOperadoraStone(cp);
		} else if ("payzen".equals(gateway)) {
			// Payzen reverses by the authorization, with parameters fetched again by gateway key.
			new PagamentoPayzen().anularVendaOperadoraPayzen(cp, buscarPorGateway(cp.getGateway()), cp.getPagamentoAutorizacao());
		} else if ("evtavia".equals(gateway)) {
			if (cp.getEvtavia() == null) {
				// estorno pelo historico: a transacao da Evtavia foi gravada como NSU do pagamento
				cp.setEvtavia(new br.com.lanbemex.vendaweb.entidades.PagamentoEvtavia());
				cp.getEvtavia().setTransactionId(cp.getSitefNsu());
			}
			// The merchant id always comes from chave of the payment parameters, so
			// getParametroPagamento() must be set for this branch.
			cp.setEvtaviaMerchantId(cp.getParametroPagamento().getChave());
			new PagamentoEvtavia().anularVendaOperadoraEvtavia(cp);
		} else {
			// Any other key must be known to PagamentoBase; otherwise, and when its reversal
			// throws EstornoException, the caller gets a BusinessException.
			PagamentoBase pagamentoBase = PagamentoBase.newInstance(gateway);
			if (pagamentoBase == null) {
				throw new BusinessException("Estorno nao disponivel para o gateway " + cp.getGateway());
			}
			try {
				pagamentoBase.estornarPagamento(cp);
			} catch (EstornoException e) {
				throw new BusinessException(e.getMessage());
			}
		}
	}

	/**
	 * Alistamento 3DS Payzen: cria o pagamento no modo 3DS; a confirmação fica com a resposta (URL do emissor,
	 * PaReq, id da requisição) para o comprador autenticar, e a finalização vem em /pagamento/payzen3DS.
	 */
	public void alistamentoPayzen3DS(ConfirmacaoDePagamento cp, String chave, String ip, Boolean producao) throws BusinessException {
		new PagamentoPayzen().alistamento3DS(cp, chave, ip, producao);
	}

	/** Taxa de conveniência fixa: a da faixa de valor do total ou o parâmetro pagamento_taxa_conveniencia. */
	public Double buscarTaxaConveniencia(Double total) {
		// Bands are checked in the order the service returns them and include both ends, the first
		// match winning: with 0 to 100 at 5.00 and 100.01 to 200 at 8.00, a total of 100 pays
		// 5.00. A null total, or no matching band, falls back to pagamento_taxa_conveniencia.
		if (total != null) {
			for (ParametrosTaxaConvenienciaValor faixa : bean(ParametrosTaxaConvenienciaValorService.class).buscarParametros()) {
				if (BigDecimal.valueOf(total).compareTo(faixa.getValorInicial()) >= 0
						&& BigDecimal.valueOf(total).compareTo(faixa.getValorFinal()) <= 0) {
					return faixa.getValor().doubleValue();
				}
			}
		}
		return parametroDouble("pagamento_taxa_conveniencia", 0.0);
	}

	/** Taxa percentual (pagamento_taxa_conveniencia) sobre o total, com o mínimo do parâmetro. */
	public Double buscarTaxaConvenienciaPorcentagem(double total) {
		// Total 200 with the parameter at 3 gives 6.00; a minimum of 7 raises it to 7.00.
		double taxa = total * parametroDouble("pagamento_taxa_conveniencia", 0.0) / 100;
		return arredondar(Math.max(taxa, parametroDouble("pagamento_taxa_conveniencia_valor_minimo", 0.0)));
	}

	public boolean isAplicarTaxaConvenienciaByBillhete(Double taxa) {
		// The per-ticket fee applies only to a positive fee with
		// pagamento_taxa_conveniencia_bilhete set to "1".
		return taxa != null && taxa > 0 && "1".equals(parametro("pagamento_taxa_conveniencia_bilhete"));
	}

	/** Taxa por bilhete: a taxa unitária vezes o número de bilhetes de ida e volta. */
	public Double calcularTaxaConveniencia(Double taxa, int qtdIda, int qtdVolta) {
		// A fee of 2.50 with two outbound tickets and one return gives 7.50.
		return arredondar(taxa * (qtdIda + qtdVolta));
	}

	/**
	 * These three checks use their parameter keys exactly as stored, spelling included, and each
	 * returns true when one of the given values is listed in that parameter.
	 */
	public boolean existeParametroOrgaoNaoAplica(List<String> orgaos) {
		return contemAlgum(orgaos, "pagamento_taxa_convenienvia_orgao_nao_vende");
	}

	public boolean existeParametroOrigemDestinoNaoAplica(List<String> origensDestinos) {
		return contemAlgum(origensDestinos, "pagamento_taxa_convenienvia_origem_destino_nao_vende");
	}

	public boolean existeParametroLinhaAplica(List<String> linhas) {
		return contemAlgum(linhas, "pagamento_taxa_conveniencia_linha_vende");
	}

	/**
	 * Enabled only by the parameter value "1".
	 */
	public Boolean isAdicionarTaxaByPagamento() {
		return "1".equals(parametro("pagamento_taxa_forma_pagamento"));
	}

	public Double getTaxaByFormaPagamento() {
		return parametroDouble("pagamento_valor_taxa_forma_pagamento", 0.0);
	}

	/** true quando as parcelas seguem a origem/destino (pagamento_tipo_parcela = 1). */
	public boolean obterTipoParcela() {
		return "1".equals(parametro("pagamento_tipo_parcela"));
	}

	/**
	 * Parcelamento flexível: para cada linha de parametros_taxa_conveniencia (uma por número de
	 * parcelas) a taxa é a soma dos percentuais sobre o total mais o valor por bilhete (km_rodado).
	 */
	public List<ParametrosTaxaConveniencia> parcelasFlexivel(Double total, int qtdPassagens) {
		List<ParametrosTaxaConveniencia> parcelas = new ArrayList<ParametrosTaxaConveniencia>();
		for (ParametrosTaxaConveniencia linha : bean(ParametrosTaxaConvenienciaService.class).buscarParametros()) {
			// cópia: as linhas carregadas são as mesmas a cada chamada (total, sem seguro, com W2i)
			ParametrosTaxaConveniencia p = new ParametrosTaxaConveniencia();
			org.springframework.beans.BeanUtils.copyProperties(linha, p);
			parcelas.add(p);
			// With 2, 1, 0.5 and 1.5 percent on a total of 300.00 the rate is 5, giving 15.00,
			// plus kmRodado 1.00 for each of 2 tickets: a fee of 17.00, a total of 317.00 and,
			// over 3 installments, 105.67 each. Null fields count as 0.
			double porcentagem = valor(p.getTaxaJuros()) + valor(p.getGateway()) + valor(p.getAntiFraude()) + valor(p.getTaxaAdquirencia());
			double taxa = arredondar(total * porcentagem / 100 + valor(p.getKmRodado()) * qtdPassagens);
			p.setTotal(total);
			p.setTaxaConvenienciaPorcentagem(porcentagem);
			p.setTaxaConveniencia(taxa);
			p.setValorTotal(arredondar(total + taxa));
			p.setValorParcela(arredondar((total + taxa) / p.getQtdParcelas()));
		}
		return parcelas;
	}

	/**
	 * Treats a null percentage or amount as zero.
	 */
	private static double valor(Double d) {
		return d == null ? 0.0 : d;
	}

	/**
	 * Parcelas sem juros até o máximo da origem/destino da ida: pagamento_parcela_origem_destino
	 * lista "origemxdestino=parcelas"; sem a origem/destino vale pagamento_parcela_qtd_1 (ou 1).
	 */
	public List<Parcelas> parcelasOrigemDestino(Double total, Passagens passagens) {
		// The default maximum comes from pagamento_parcela_qtd_1, or 1. Only the first outbound
		// ticket's route is looked up: with origin id 10 and destination 20, the item "10x20=6"
		// allows 6 installments; a later item for the same route wins, and a non-numeric count
		// throws NumberFormatException.
		int maximo = (int) parametroDouble("pagamento_parcela_qtd_1", 1);
		if (!passagens.getPassagemIda().isEmpty()) {
			Passagem ida = passagens.getPassagemIda().get(0);
			String trecho = ida.getViagem().getOrigem().getLocalidadeId() + "x" + ida.getViagem().getDestino().getLocalidadeId();
			for (String item : parametroLista("pagamento_parcela_origem_destino")) {
				String[] partes = item.split("=");
				if (partes.length == 2 && partes[0].trim().equals(trecho)) {
					maximo = Integer.parseInt(partes[1].trim());
				}
			}
		}
		List<Parcelas> lsParcelas = new ArrayList<Parcelas>();
		for (Integer i = 1; i <= maximo; i++) {
			Parcelas p = new Parcelas();
			p.setNumParcela(i.toString());
			// One installment shows the total rounded half up; more show the total divided by i
			// rounded down, so 100.00 in 3 gives 33.33.
			p.setValor(i == 1 ? String.valueOf(BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP)) : String.valueOf(BigDecimal.valueOf(total / i).setScale(2, RoundingMode.DOWN)));
			p.setTotal(String.valueOf(BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP)));
			p.setDescritivo(i + " x de R$ " + p.getValor());
			lsParcelas.add(p);
		}
		return lsParcelas;
	}

	/** Libera a poltrona reservada no sistema de venda (com o login do operador, se houver). */
	public void cancelarPoltrona(String idTransacao, String grupo, String servico, String poltrona) {
		ViagemBs viagemBs = new ViagemBs();
		// With an operator logged in, the release uses that operator's sales-system user, password
		// and agency; otherwise ViagemBs's default cancellation.
		if (UsuarioLogado.isOperadoLogado()) {
			Operador op = UsuarioLogado.getOperadorLogado();
			viagemBs.cancelamentoOperador(idTransacao, grupo, servico, poltrona, op.getOperadorSrvpUsuario(), op.getOperadorSrvpSenha(),
					op.getOperadorSvpAgenciaId());
		} else {
			viagemBs.cancelamento(idTransacao, grupo, servico, poltrona);
		}
	}

	/**
	 * Venda faturada (operador ou terceirizada): sem cobrança, confirma as passagens e marca a
	 * confirmação com o tipo de faturamento ("FATURADO" ou "TERCEIRIZADO").
	 */
	public ConfirmacaoDePagamento confirmacaoDePagamentoFaturado(ConfirmacaoDePagamento cp, String tipo) throws BusinessException {
		// The type fills gateway, brand and authorization, so confirmaNovo maps FATURADO to the
		// code "FT", while any other type, such as TERCEIRIZADO, is logged and sent as "S0". The
		// status becomes the type only when some ticket was confirmed or left open; otherwise the
		// status from gravarCarrinhoSucesso stays.
		cp.setGateway(tipo);
		cp.setPagamentoOperadora(tipo);
		cp.setPagamentoAutorizacao(tipo);
		cp = gravarCarrinhoSucesso(cp, StatusOperacao.CONFIRMADA);
		if (cp.getLsCarrinhoConfirmadas() != null && !cp.getLsCarrinhoConfirmadas().isEmpty()) {
			cp.setStatusOperacao(tipo);
		}
		return cp;
	}

	/**
	 * Paga no sistema de venda a reserva do carrinho: o sistema a troca por um novo bilhete, vendido com os valores do
	 * carrinho e os dados do pagamento. Null se o sistema de venda não conhece a reserva ou não vende o bilhete.
	 */
	public Confirmacao venderReserva(InterfaceXMLPassagens xml, br.com.lanbemex.vendaweb.entidades.Carrinho carrinho,
			br.com.lanbemex.vendaweb.entidades.OrigemDestino od, String fpag, String seguro, String categoria, String nsu, String nsuHost,
			String autorizacao, String cartao, Integer parcelas) {
		// The reservation is first paid by its transaction id; a blank new boleto means the sales
		// system did not take it, and the method returns null without a second call.
		String boletoNovo = xml.confirmarPagamentoReserva(carrinho.getTransacaoId());

		log.info("RESERVA - BoletoNovo: " + boletoNovo);

		// The confirmation name follows the "localizador|passenger name" form of the regular sale,
		// and the amounts come from the stored cart rather than a fresh quote.
		return StringUtils.isBlank(boletoNovo) ? null : xml.confirma(boletoNovo, carrinho.getLocalizador().concat("|").concat(carrinho.getNomePassageiro()), carrinho.getDocumentoPassageiro(), fpag, carrinho.getGrupo(), seguro, null, categoria, null, nsu, nsuHost, autorizacao, cartao, parcelas, null, od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), null, null, String.valueOf(carrinho.getPoltrona()), carrinho.getServico(), null, null, null, null, null,

				/** Detalhamento dos valores */
				BigDecimal.valueOf(carrinho.getTarifa()), // tarifa
				BigDecimal.valueOf(carrinho.getImporteOutros()), // outros
				BigDecimal.valueOf(carrinho.getImportePedagio()), // importePedagio
				BigDecimal.valueOf(carrinho.getImporteSeguro()), // importeSeguro
				BigDecimal.valueOf(carrinho.getImporteTaxaEmbarque()), // importeTaxaEmbarque
				null, // importeTaxaDesembarque
				null, // importeTaxaAdministracao
				null, // importeOutros1
				null, // importePedagio1
				null, // importeSeguro1
				null, // importeTaxaEmbarque1
				null, // importeTaxaDesembarque1
				null); // importeTaxaAdministracao1
	}

	/** Vende no sistema de venda a reserva de um bilhete pendente, pago pelo pagamento do carrinho; false se não conseguir. */
	public boolean confirmarPendente(br.com.lanbemex.vendaweb.entidades.Carrinho carrinho) {
		try {
			br.com.lanbemex.vendaweb.entidades.Pagamento pagamento = carrinho.getPagamento();
			// Payment data comes from the cart's stored payment: FormaPagoBandeira turns the
			// stored brand into the sales system code, and NSU, NSU host, authorization, card and
			// installments are the stored ones; seguro goes as "0".
			Confirmacao confirmacao = venderReserva(DriverUtil.getInstance(getClass(), carrinho.getGrupo()), carrinho,
					bean(OrigemDestinoService.class).buscarOrigemDestino(carrinho.getGrupo(), carrinho.getOrigem(), carrinho.getDestino()),
					FormaPagoBandeira.valueOFormaPago(pagamento.getOperadora()).getFpag(), "0", null, pagamento.getNsu(), pagamento.getSitefNsuHost(),
					pagamento.getNumAutorizacao(), pagamento.getCartaoNumero(), pagamento.getParcelas());
			if (confirmacao == null) {
				// o sistema de venda não conhece a reserva
				return false;
			}
			// Only the cart object is updated; saving it and changing its status is left to the
			// caller, as jobPendente does.
			carrinho.setNumBilhete(confirmacao.getAssento().getBilhete());
			log.info("PENDENTE CONFIRMADO: " + carrinho.getTransacaoId() + " -> " + carrinho.getNumBilhete());
			return true;
		} catch (Exception e) {
			// Any failure is logged and reported as false, and the cart stays PENDENTE.
			log.error("Erro ao confirmar pendente " + carrinho.getTransacaoId(), e);
			return false;
		}
	}

	/** Confirma uma venda em aberto (passagem sem data marcada) no sistema de venda. */
	public Confirmacao confirmarVendaEmAberto(ViagemSelecionada viagem, String dataViagem, String poltrona, Date dataVenda, String bilhete,
			String nomePassageiro, String documento) throws ParseException {
		InterfaceXMLPassagens xml;
		try {
			// Driver lookup failures are rethrown as ParseException at offset 0, so callers handle
			// one checked type; dataViagem must be dd/MM/yyyy HH:mm.
			xml = DriverUtil.getInstance(getClass(), viagem.getGrupo());
		} catch (Exception e) {
			throw new ParseException(e.getMessage(), 0);
		}
		return xml.confirmarVendaAberto(viagem.getOrigem().getCodigo(), viagem.getDestino().getCodigo(), viagem.getServico(),
				new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(dataViagem), dataVenda, poltrona, bilhete, viagem.getGrupo(), null,
				nomePassageiro, documento, false, false, true);
	}

	/** Cartão salvo no Payzen (gateway "payzen" dos parâmetros): o token do cartão, ou null se o Payzen recusá-lo. */
	public TokenPayzen createTokenPayzen(TokenPayzen tokenPayzen) {
		PagamentoParametros p = buscarPorGateway("payzen");
		try {
			// A null producao counts as production, as in processarPagamento; a refused card gives
			// null rather than an exception.
			tokenPayzen.setToken(new PagamentoPayzen().criarToken(tokenPayzen, p.getChave(), p.getIp(), p.getProducao() == null || p.getProducao()));
		} catch (BusinessException e) {
			log.error(e.getMessage());
			return null;
		}
		return tokenPayzen.getToken() == null ? null : tokenPayzen;
	}

	public void enviarEmailConfirmacaoCompra(ConfirmacaoDePagamento cp, String email, EnvioEmail ee, String html) {
		// Sends the prepared HTML to the given address with the voucher subject from the e-mail
		// parameters.
		ee.gerarEnviarHtml(html, email, bean(EmailParametrosService.class).buscarAssuntoVoucher());
	}

	/** true se o cliente já tem compra com alguma dessas transações (evita cobrar duas vezes). */
	public boolean existeCompraDoCliente(br.com.lanbemex.vendaweb.entidades.Cliente cliente, List<String> lsIdTransacao, String hashId) {
		// Null ids are skipped and the first id already bought ends the search.
		CarrinhoService carrinhoService = bean(CarrinhoService.class);
		for (String id : lsIdTransacao) {
			if (id != null && carrinhoService.buscarCompraDoCliente(cliente, id) != null) {
				log.info(hashId + " - Transacao ja comprada: " + id);
				return true;
			}
		}
		return false;
	}

	public Passagem getFirstPassagemByConfirmacao(ConfirmacaoDePagamento cp) {
		// First outbound ticket, or the first return ticket when there is no outbound one; with
		// both lists empty get(0) throws IndexOutOfBoundsException.
		return cp.getLsPassagemIda().isEmpty() ? cp.getLsPassagemVolta().get(0) : cp.getLsPassagemIda().get(0);
	}

	public Passagem getFirstPassagemByPassagens(Passagens passagens) {
		return passagens.getPassagemIda().isEmpty() ? passagens.getPassagemVolta().get(0) : passagens.getPassagemIda().get(0);
	}

	/** Relatório Jasper do bilhete eletrônico do órgão (nome_arquivo_bpe_<orgao>, senão nome_arquivo_bpe). */
	public String getNomeBilheteEletronico(String orgao) {
		// For orgao "12" the key nome_arquivo_bpe_12 is tried, then nome_arquivo_bpe, then plain
		// "bpe", which gives "bpe.jasper".
		String nome = parametro("nome_arquivo_bpe_" + StringUtils.defaultString(orgao).trim());
		if (StringUtils.isBlank(nome)) {
			nome = parametro("nome_arquivo_bpe");
		}
		return (StringUtils.isBlank(nome) ? "bpe" : nome) + ".jasper";
	}

	public boolean possuiImagemDianmicaVoucherEmail() {
		// Enabled only by the value "1".
		return "1".equals(parametro(ParametrosSistema.IMAGEM_DINAMICA_CABECALHO_VOUCHER));
	}

	/** Antes de pagar: a sessão vale enquanto nenhuma reserva do carrinho passou do tempo máximo. */
	public Boolean preConfirma(ConfirmacaoDePagamento cp) {
		List<Passagem> todas = new ArrayList<Passagem>(cp.getLsPassagemIda());
		todas.addAll(cp.getLsPassagemVolta());
		// Deadlines are epoch milliseconds, and zero or less means no limit. An empty cart also
		// returns false, so nothing reserved means nothing to pay.
		long agora = System.currentTimeMillis();
		for (Passagem p : todas) {
			if (p.getDataHoraMaxReservaAtiva() > 0 && p.getDataHoraMaxReservaAtiva() < agora) {
				log.info(cp.getHashId() + " - Reserva expirada: " + p.getIdTransacao());
				return false;
			}
		}
		return !todas.isEmpty();
	}

	/** Gontijo: todas as passagens do carrinho são confirmadas e gravadas juntas. */
	public ConfirmacaoDePagamento gravarCarrinhoSucessoEmLoteGontijo(ConfirmacaoDePagamento cp, String statusOperacao) throws BusinessException {
		// Same path as gravarCarrinhoSucesso; tickets are still confirmed one at a time.
		return gravarCarrinhoSucesso(cp, statusOperacao);
	}

	public List<RecurringDetail> montarDetals(RecurringDetailsResult recurring) {
		List<RecurringDetail> detalhes = new ArrayList<RecurringDetail>();
		// A null result or detail array gives an empty list, so callers can iterate without
		// checks.
		if (recurring != null && recurring.getDetails() != null) {
			detalhes.addAll(Arrays.asList(recurring.getDetails()));
		}
		return detalhes;
	}

	/** Cartão salvo (Adyen) escolhido pelo token. */
	public RecurringDetail obterDetails(RecurringDetailsResult recurring, String token) {
		// A null or unknown token gives null.
		for (RecurringDetail d : montarDetals(recurring)) {
			if (d.getRecurringDetailReference() != null && d.getRecurringDetailReference().equals(token)) {
				return d;
			}
		}
		return null;
	}

	public void negadoPosReview(List<String> transacoes) {
		// Each listed transaction's cart becomes NEGADO_RISCO.
		for (String id : transacoes) {
			bean(CarrinhoService.class).atualizarStatusCarrinho(id, StatusOperacao.NEGADO_RISCO);
		}
	}

	public void atualizarCarrinhoPosReview(String transacao) {
		// Approves the reviewed transaction by setting its cart to CONFIRMADA.
		bean(CarrinhoService.class).atualizarStatusCarrinho(transacao, StatusOperacao.CONFIRMADA);
	}

	public boolean alterarNsuHost(String merchantReference, String nsuHost) {
		// True when a payment with that merchant reference was found and its NSU host updated.
		return bean(CarrinhoService.class).atualizarNsuHostPeloNsu(merchantReference, nsuHost);
	}

	public void salvarAdyenAuxiliarNsuHost(AdyenAuxiliarNsuHost adyenAuxiliarNsuHost) {
		bean(AdyenAuxiliarNsuHostService.class).salvar(adyenAuxiliarNsuHost);
	}

	/** Job: grava nos pagamentos o NSU do adquirente que a Adyen notificou antes da compra existir. */
	public void jobAdyenAuxiliarNsuHost() {
		AdyenAuxiliarNsuHostService service = bean(AdyenAuxiliarNsuHostService.class);
		for (AdyenAuxiliarNsuHost a : service.buscarAdyenAuxiliarNsuHostPorStatus()) {
			// A notification is marked processed only when a payment matched; otherwise it keeps
			// its status for the next run.
			if (alterarNsuHost(a.getAdyenMerchantReference(), a.getSitefNsuHost())) {
				service.atualizarStatus(a.getAdyenAuxiliarNsuHostId());
			}
		}
	}

	/** Job: confirma no sistema de venda os bilhetes pagos hoje que ficaram pendentes. */
	public void jobPendente() {
		CarrinhoService carrinhoService = bean(CarrinhoService.class);
		for (br.com.lanbemex.vendaweb.entidades.Pagamento pagamento : carrinhoService
				.buscarPorPendeteData(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))) {
			for (br.com.lanbemex.vendaweb.entidades.Carrinho carrinho : carrinhoService.buscarPorIdPagamento(pagamento.getPagamentoId())) {
				if (!StatusOperacao.PENDENTE.equals(carrinho.getStatus())) {
					continue;
				}
				if (confirmarPendente(carrinho)) {
					carrinho.setStatus(StatusOperacao.CONFIRMADA);
					carrinhoService.atualizar(carrinho);
				}
			}
		}
	}

	/**
	 * Job de alerta: avisa por e-mail (email_alerta) o grupo que ficou sem nenhuma venda
	 * confirmada no intervalo job_intervalo_alerta (minutos).
	 */
	public void jobVerificarCompras() {
		// The default interval is 60 minutes. Each group from the XML parameters with no confirmed
		// sale since then is logged as an alert and mailed only when email_alerta is set.
		int minutos = (int) parametroDouble("job_intervalo_alerta", 60);
		Date desde = DateUtil.somarMinutos(new Date(), -minutos);
		for (ParametrosXml p : bean(ParametrosXmlService.class).buscarEmpresas()) {
			if (bean(CarrinhoService.class).isTransacaoConfirmada(desde, p.getGrupo())) {
				continue;
			}
			String mensagem = "Nenhuma venda confirmada do grupo " + p.getGrupo() + " nos ultimos " + minutos + " minutos.";
			log.warn("ALERTA: " + mensagem);
			String email = parametro("email_alerta");
			if (StringUtils.isNotBlank(email)) {
				new EnvioEmail(bean(EmailParametrosService.class)).gerarEnviarHtml(mensagem, email, "Alerta de vendas - " + p.getGrupo());
			}
		}
	}

	/**
	 * Job de review: compra em análise de risco cuja viagem sai em menos de job_review_horas horas
	 * (padrão 2) sem resposta da análise é negada, para não segurar a poltrona até a partida. Cada
	 * análise (retorno_analise_risco.transaction_id) nega os carrinhos do seu pagamento.
	 */
	public void jobsReview() {
		RetornoAnaliseRiscoService riscos = bean(RetornoAnaliseRiscoService.class);
		// The limit is now plus job_review_horas hours, 2 by default. Duplicate transaction ids
		// are dropped keeping their order, analyses without a payment are skipped, and one cart
		// leaving before the limit is enough to deny the analysis once.
		Date limite = DateUtil.somarHora(new Date(), (int) parametroDouble("job_review_horas", 2));
		for (Object transacao : new java.util.LinkedHashSet<Object>(riscos.buscaPorStatusData(new Date()))) {
			RetornoAnaliseRisco risco = transacao == null ? null : riscos.buscaPorTransactionId(transacao.toString());
			if (risco == null || risco.getPagamentoId() == null) {
				continue;
			}
			for (br.com.lanbemex.vendaweb.entidades.Carrinho carrinho : bean(CarrinhoService.class).buscarPorIdPagamentoReview(risco.getPagamentoId())) {
				if (carrinho.getDataViagem() != null && carrinho.getDataViagem().before(limite)) {
					negadoPosReview(Arrays.asList(risco.getTransationId()));
					break;
				}
			}
		}
	}

	/** Reenvia o voucher da compra FastCash confirmada. */
	public void voucherFastCash(Long pagamentoId, HttpServletRequest request) {
		List<br.com.lanbemex.vendaweb.entidades.Carrinho> lsCarrinho = bean(CarrinhoService.class).buscarPorIdPagamento(pagamentoId);
		// Nothing is sent for a payment with no carts; the voucher goes to the e-mail of the first
		// cart's client.
		if (lsCarrinho.isEmpty()) {
			return;
		}
		EmailParametrosService emailParametrosService = bean(EmailParametrosService.class);
		EmailHtml h = new EmailHtml(null, null, null, emailParametrosService, lsCarrinho, request);
		String html = h.gerarHtmlVoucherPadrao(lsCarrinho, null, possuiImagemDianmicaVoucherEmail(), false);
		new EnvioEmail(emailParametrosService).gerarEnviarHtml(html, lsCarrinho.get(0).getCliente().getEmail(),
				emailParametrosService.buscarAssuntoVoucher());
	}

	/** Pagamento FastCash quitado com saldo: o voucher vai da mesma forma. */
	public void voucherFastCashSaldo(Long pagamentoId, HttpServletRequest request) {
		voucherFastCash(pagamentoId, request);
	}

	/** Envia ao celular do comprador o SMS da compra (gateway do parâmetro sms_gateway). */
	public void enviarSMS(List<br.com.lanbemex.vendaweb.entidades.Carrinho> lsCarrinho) {
		// No SMS without carts or a client mobile number. The number gets 55 in front after
		// dropping non-digits, so "(11) 91234-5678" becomes "5511912345678"; only sms_gateway
		// MOVILE sends, and any other value is just logged.
		if (lsCarrinho == null || lsCarrinho.isEmpty() || StringUtils.isBlank(lsCarrinho.get(0).getCliente().getCelular())) {
			return;
		}
		String sms = new GeraSMS().gerarSMS(lsCarrinho);
		String telefone = "55" + lsCarrinho.get(0).getCliente().getCelular().replaceAll("[^0-9]", "");
		if ("MOVILE".equalsIgnoreCase(parametro("sms_gateway"))) {
			new EnvioSMSMovileUtil().executPost(parametro("sms_movile_url"), parametro("sms_movile_usuario"), parametro("sms_movile_senha"), telefone,
					sms, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
		} else {
			log.info("SMS nao enviado: gateway " + parametro("sms_gateway") + " - " + telefone);
		}
	}

	/** Cupom de desconto consultado no sistema de venda do grupo. */
	public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origem, String destino, String usuarioId, String puntoVentaId,
			String marcaId, String rutaId, String claseServicioId, String dataViagem, String grupo, String transacaoId, String documento) {
		try {
			// Failures are logged and give an empty RetornoCupomDesconto(null, null) instead of
			// null.
			return DriverUtil.getInstance(getClass(), grupo).buscarCupomDesconto(codigo, origem, destino, usuarioId, puntoVentaId, marcaId, rutaId,
					claseServicioId, dataViagem, transacaoId, documento);
		} catch (Exception e) {
			log.error("Erro ao buscar cupom de desconto " + codigo, e);
			return new RetornoCupomDesconto(null, null);
		}
	}

	// ---- aplicativo ----

	public AppCarrinho buscarPassagensCarrinhoApp(AppCarrinhoDeCompras app) {
		// One app reservation per ticket, carrying only origin, destination and service.
		AppCarrinho appCarrinho = new AppCarrinho();
		for (Passagem p : app.getLsPassagem()) {
			AppCarrinhoReserva reserva = new AppCarrinhoReserva();
			reserva.setOrigem(new br.com.lanbemex.vendaweb.ws.app.bean.Localidade(p.getViagem().getOrigem().getLocalidadeId(), p.getViagem().getOrigem().getCidade()));
			reserva.setDestino(new br.com.lanbemex.vendaweb.ws.app.bean.Localidade(p.getViagem().getDestino().getLocalidadeId(), p.getViagem().getDestino().getCidade()));
			reserva.setServico(p.getViagem().getServico());
			appCarrinho.getLsReservas().add(reserva);
		}
		return appCarrinho;
	}

	private static Double totalApp(AppCarrinhoDeCompras app, boolean comSeguro) {
		// Sums the ticket price texts with or without insurance and rounds to cents: "50.10" and
		// "49.95" give 100.05.
		double total = 0;
		for (Passagem p : app.getLsPassagemReservada()) {
			total += Double.valueOf(comSeguro ? p.getPreco() : p.getPrecoSemSeguro());
		}
		return arredondar(total);
	}

	/** Taxa, seguro e parcelas do carrinho do aplicativo, antes da confirmação. */
	public ParametrosConfirma buscarParametrosPagamentoApp(AppCarrinhoDeCompras app) {
		ParametrosConfirma pc = new ParametrosConfirma();
		Double total = totalApp(app, true);
		Double totalSemSeguro = totalApp(app, false);
		// app_taxa_conveniencia, when set, replaces the fee by value band; insurance is the
		// difference between the two totals, and both installment lists come from parcelas.
		String taxaApp = parametro("app_taxa_conveniencia");
		pc.setVlrTaxaDeConveniencia(BigDecimal.valueOf(StringUtils.isBlank(taxaApp) ? buscarTaxaConveniencia(total) : Double.valueOf(taxaApp)));
		pc.setVlrSeguro(BigDecimal.valueOf(total - totalSemSeguro).setScale(2, RoundingMode.HALF_UP));
		pc.setLsParcelas(montarComboParcelas(total));
		pc.setLsParcelasSemSeguro(montarComboParcelasSemSeguro(totalSemSeguro));
		pc.setErro(new ErroApp());
		return pc;
	}

	public DadosPagamento buscarInformacaoPagamentoApp(Long pagamentoId) {
		DadosPagamento dados = new DadosPagamento();
		// A missing payment still returns DadosPagamento, with the error flag and a message.
		br.com.lanbemex.vendaweb.entidades.Pagamento pagamento = bean(CarrinhoService.class).buscarValoresPagamentoPorTransacao(pagamentoId);
		dados.setPagamento(pagamento);
		dados.setErro(pagamento == null ? new ErroApp(true, "Pagamento nao localizado") : new ErroApp());
		return dados;
	}

	public DadosPagamento buscarInformacaoPagamentoApp(Integer pagamentoId) {
		return buscarInformacaoPagamentoApp(pagamentoId == null ? null : pagamentoId.longValue());
	}

	/** Nomes e documentos enviados pelo aplicativo, separados por ";" na ordem dos ids das reservas. */
	private static void nomearPassageirosApp(List<Passagem> passagens, ConfirmaVendaIds ids) {
		// Only reserved tickets whose id is in the list are renamed, and the id's position picks
		// name and document: with ids "T1;T2", nomes "Ana;Bruno" and documentos "111", T2 gets
		// Bruno and a null document.
		if (ids == null || ids.getIds() == null) {
			return;
		}
		String[] transacoes = ids.getIds().split(";");
		String[] nomes = ids.getNomes() == null ? new String[0] : ids.getNomes().split(";");
		String[] documentos = ids.getDocumentos() == null ? new String[0] : ids.getDocumentos().split(";");
		for (Passagem p : passagens) {
			for (int i = 0; i < transacoes.length; i++) {
				if (transacoes[i].trim().equals(p.getIdTransacao())) {
					p.getPassageiro().setNome(i < nomes.length ? nomes[i].trim() : null);
					p.getPassageiro().setDocumento(i < documentos.length ? documentos[i].trim() : null);
				}
			}
		}
	}

	/** Confirma a compra do aplicativo (mesmo fluxo do site) e devolve as viagens compradas. */
	public ConfirmacaoVenda confirmarPassagensApp(AppCarrinhoDeCompras app, ConfirmaVendaRequest request, String accept, String agent,
			Integer aplicacao, HttpServletRequest httpRequest) {
		ConfirmacaoVenda venda = new ConfirmacaoVenda();
		venda.setLsViagem(new ArrayList<ListaViagem>());
		// Builds a site-style confirmation: the client by id, insurance when seguro is "1",
		// browser headers, app data and caller IP, the card when sent, the reserved tickets as
		// outbound only, and total plus fee; then it runs confirmarPassagens. Any exception,
		// including a non-numeric client id, becomes an ErroApp with its message.
		try {
			ConfirmacaoDePagamento cp = new ConfirmacaoDePagamento();
			cp.setHashId(app.getHashApp());
			cp.setCliente(bean(ClienteService.class).buscarPorId(Integer.valueOf(request.getClienteId())));
			cp.setSeguro("1".equals(request.getSeguro()));
			cp.setHeaderAccept(accept);
			cp.setHeaderUserAgent(agent);
			cp.setMobile(aplicacao);
			cp.setDadosApp(request.getDadosApp());
			cp.setIp(httpRequest == null ? null : httpRequest.getRemoteAddr());
			List<Passagem> ida = app.getLsPassagemReservada();
			nomearPassageirosApp(ida, request.getConfirmaVendaIds());
			CartaoApp cartao = request.getCartaoApp();
			if (cartao != null) {
				cp.setBandeira(cartao.getBandeira());
				// Installments default to 1 and spaces are removed from the card number.
				cp.setParcelas(cartao.getParcelas() == null ? 1 : cartao.getParcelas());
				cp.setCartao(cartao.getCartao() == null ? null : cartao.getCartao().replace(" ", ""));
				cp.setTitularCartao(cartao.getNome());
				cp.setMes(cartao.getMes());
				cp.setAno(cartao.getAno());
				cp.setCvv(cartao.getCvv());
			}
			cp.setLsPassagemIda(ida);
			cp.setLsPassagemVolta(new ArrayList<Passagem>());
			cp.setVlrTotalTransacao(totalApp(app, cp.getSeguro()));
			// The fee comes from buscarParametrosPagamentoApp for the same cart, by the same rule
			// the app's parameter call uses.
			cp.setVlrTaxaConveniencia(buscarParametrosPagamentoApp(app).getVlrTaxaDeConveniencia().doubleValue());
			cp = confirmarPassagens(cp);
			List<br.com.lanbemex.vendaweb.entidades.Carrinho> confirmados = cp.getLsCarrinhoConfirmadas();
			// An empty list also results when confirmarPassagens returned after only logging an
			// unexpected error, so that case is reported here with the status left on the
			// confirmation.
			if (confirmados == null || confirmados.isEmpty()) {
				venda.setErro(new ErroApp(true, "Compra nao confirmada: " + cp.getStatusOperacao()));
				return venda;
			}
			// The payment id comes from the first confirmed cart and is repeated on every trip
			// listed.
			venda.setPagamentoId(confirmados.get(0).getPagamento().getPagamentoId());
			venda.setDataCompra(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
			for (br.com.lanbemex.vendaweb.entidades.Carrinho c : confirmados) {
				ListaViagem v = new ListaViagem();
				v.setOrigem(c.getOrigem().getCidade());
				v.setDestino(c.getDestino().getCidade());
				v.setDataViagem(c.getDataViagem() == null ? null : new SimpleDateFormat("dd/MM/yyyy HH:mm").format(c.getDataViagem()));
				v.setServico(c.getServico());
				v.setEmpresa(c.getEmpresa());
				v.setPagamentoId(venda.getPagamentoId());
				venda.getLsViagem().add(v);
			}
			venda.setErro(new ErroApp());
		} catch (Exception e) {
			log.error(app.getHashApp() + " - Erro na confirmacao do aplicativo", e);
			venda.setErro(new ErroApp(true, e.getMessage()));
		}
		return venda;
	}
}
