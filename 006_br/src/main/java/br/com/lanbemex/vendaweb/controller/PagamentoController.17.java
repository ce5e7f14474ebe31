package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.HttpResult;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.AdyenPixQrCode;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.PontuacaoFidelidade;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.payu.ParametrosPayU;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.FidelidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PagamentoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {
	
	@Autowired(required = false)
	private ClienteService clienteService;
	
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;
	private CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final FidelidadeService fidelidadeService;
	private static Logger log = Logger.getLogger(PagamentoController.class);
	
	
	private void processarPixPagSeguro(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("pagseguro_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento()) && StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {

			try {
				if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getPixQrCode())) {					
					return;
				}
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getPixQrCode()).serialize();
				
				return;
			} catch (Exception e) {
				log.error("RJ API PagSeguro PIX: erro ao gerar qrcode", e);
				validator.add(new I18nMessage("error-index", "erro"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
		}
		
	}
	
	private void processarPixAdyen(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("adyen_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento())) {
			
			if("true".equalsIgnoreCase(confirmacaoDePagamento.getToken())) {
				clienteService.atualizarTokenCliente(confirmacaoDePagamento.getCliente().getClienteId());
			}
			if (StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {
				try {
					AdyenPixQrCode adyenQrcode = confirmacaoDePagamento.getAdyenPixQrcode();
					if(!ObjectUtil.isNotNull(adyenQrcode)) {
						return;
					}
					carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					result.use(Results.json()).withoutRoot().from(adyenQrcode).serialize();
				
					return;
				} catch (Exception e) {
					log.error("Adyen PIX: erro ao gerar qrcode", e);
					validator.add(new I18nMessage("error-index", "erro"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}
			}
			
		}
		
	}
	
	private void processarPixSitef(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("sitef_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento()) && StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {

			try {
				if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getPixQrCode())) {					
					return;
				}
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getPixQrCode()).serialize();
				
				return;
			} catch (Exception e) {
				log.error("RJ API Sitef PIX: erro ao gerar qrcode", e);
				validator.add(new I18nMessage("error-index", "erro"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
		}
		
	}
	
	
	private void processarPixIzipay(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("izipayrestpix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento()) || "izipay_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento())) {

			
			if (StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {
				try {
					if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getDadosPagamentoIzipayPix())) {					
						return;
					}
					carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					enviarEmailPagamentoMacon(confirmacaoDePagamento);
					result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getDadosPagamentoIzipayPix()).serialize();
					
					return;
				} catch (Exception e) {
					log.error("RJ API IZIPAY PIX: erro ao criar referencia para pagamento", e);
					validator.add(new I18nMessage("error-index", "erro"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}
				
			} else if (ObjectUtil.isNull(statusPagamento) || StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO.equals(statusPagamento)) {
				log.error("RJ API IZIPAY PIX: erro ao criar referencia para pagamento");
				validator.add(new I18nMessage("error-index", "erro"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
		}
		
	}
	
	
	private void enviarEmailPagamentoMacon(ConfirmacaoDePagamento confirmacaoDePagamento) {
		try {
			
			EmailHtml h = new EmailHtml(null, null, result, emailParametrosService, null);

			
			String html = h.gerarHtmlPagamentoMacon(confirmacaoDePagamento);

			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			String email = "";
			if(UsuarioLogado.getUsuarioLogado() != null) {
				email = UsuarioLogado.getUsuarioLogado().getEmail();
			}
			
			ee.gerarEnviarHtml(html,  email, "Dados Pagamento Macon");
			limpaSessao();
		} catch (Exception e) {
			log.error("Falha ao enviarEmailPagamentoMacon! - ".concat(confirmacaoDePagamento.getSessionId()));
		}

	}
	
	private void processarPixNupay(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		
		if (confirmacaoDePagamento.isPagamentoPixOuNupay()) {

			if (StatusOperacao.NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO.equals(confirmacaoDePagamento.getStatusOperacao())) {
				validator.add(new I18nMessage("error","Pagamento com Nupay foi cancelado ou não autorizado."));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;

			} else if (StatusOperacao.NUPAY_PENDENTE_PAGAMENTO.equals(confirmacaoDePagamento.getStatusOperacao())) {
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento).serialize();
				return;
			}

		}
	}
	
	private void processarPagamentoPlexo(ConfirmacaoDePagamento confirmacaoDePagamento) {
		if(ObjectUtil.isNull(confirmacaoDePagamento.getTransacaoPagamentoPlexo()) && ObjectUtil.isNotNull(confirmacaoDePagamento.getStatusCodePlexo())) {
			validator.add(new I18nMessage("error", confirmacaoDePagamento.getStatusCodePlexo()));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(Results.json()).withoutRoot().from("success").serialize();
			return;	
		}
	}
	
	
	@Post("/obterConfirmationPayU")  
    public void obterConfirmationPayU(    		
    		String response_code_pol,
    		String additional_value,
    		String test,
    		String transaction_date,
    		String cc_number,
    		String cc_holder,
    		String billing_country,
    		String description,
    		String administrative_fee_tax,
    		String value,
    		String administrative_fee,
    		String payment_method_type,
    		String email_buyer,
    		String response_message_pol,
    		String transaction_id,
    		String sign,
    		String tax,
    		String payment_method,
    		String billing_address,
    		String payment_method_name,
    		String state_pol,
    		String date,
    		String reference_pol,
    		String currency,
    		String risk,
    		String bank_id,
    		String payment_request_state,
    		String administrative_fee_base,
    		String attempts,
    		String merchant_id,
    		String exchange_rate,
    		String installments_number,
    		String franchise,
    		String payment_method_id,
    		String ip,
    		String billing_city,
    		String reference_sale
    	) {
			
    	
    	log.info("Iniciando confirmacao pagamento PayU");
    	
    	log.info(String.format("Pagamento PayU -> Código de referência da compra: %s, Numero cartão: %s, Titular Cartão: %s, Valor Compra: %s, Email Comprador: %s, Bandeira Cartão: %s, Código referência PayU: %s, Data transacao: %s",  reference_sale, cc_number, cc_holder, value, email_buyer, payment_method_name, reference_pol, transaction_date));
    	try {
    		
	    	log.info(String.format("Status transação payu: %s", response_message_pol));  
			
			if(!assinaturaConfirmacaoPayUValida(merchant_id, reference_sale, value, currency, state_pol, sign)) {
				log.info(String.format("Assinatura digital da confirmação PayU inválida: %s", reference_sale));
				return;
			}
			
			if(response_message_pol.equals("APPROVED") && ObjectUtil.isNotNull(passagens.getPassagemIda())) {			
				
				ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				confirmacaoDePagamento.setVlrTotalTransacao(Double.valueOf(value));
				confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());		
				confirmacaoDePagamento.setBandeira(payment_method_name);		    	
				confirmacaoDePagamento.setFormaPagamento("payu");
		    	
				String formattedNascimento = new SimpleDateFormat("dd/MM/yyyy").format(UsuarioLogado.getUsuarioLogado().getNascimento());
				UsuarioLogado.getUsuarioLogado().setNascimentoString(formattedNascimento);
				
				PagamentoBs pagamento = new PagamentoBs();		
				confirmacaoDePagamento = pagamento.confirmarPassagens(confirmacaoDePagamento);
					
				limpaSessao();
				
			}else {
				
				log.info(String.format("Pagamento não foi aprovado e não é possível confirmar a venda: %s", response_message_pol));  
				
			}
			
    	}catch(Exception e) {	
    		log.info("ERRO NA CONFIRMAÇÃO DA COMPRA PAYU" + e.getMessage());	
    		limpaSessao();		
    	}
		
    }	
	
	private boolean assinaturaConfirmacaoPayUValida(String merchantId, String referenceSale, String value, String currency, String statePol, String sign) {
		if (sign == null || merchantId == null || referenceSale == null || value == null || currency == null || statePol == null) {
			return false;
		}
		String apiKey = parametrosService.buscarPorChave("payu_api_key").getValor();
		BigDecimal valor = new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN);
		if (valor.toPlainString().endsWith("0")) {
			valor = valor.setScale(1, RoundingMode.HALF_EVEN);
		}
		String signatureConcat = apiKey.concat("~").concat(merchantId).concat("~").concat(referenceSale)
				.concat("~").concat(valor.toPlainString()).concat("~").concat(currency).concat("~").concat(statePol);
		return sign.equalsIgnoreCase(PagamentoUtil.md5(signatureConcat));
	}
	
	@Post("/pagamento/confirmar-payu")  
    public void confirmarPayu(
    		String formaDePagamento
    	) {
			
    	
    	log.info("Iniciando confirmação PayU");
    	try {
			
				ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				confirmacaoDePagamento.setVlrTotalTransacao(0.0);
				confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());		
				confirmacaoDePagamento.setFormaPagamento( ObjectUtil.isNull(formaDePagamento)? "payu": formaDePagamento );				
				confirmacaoDePagamento.setBandeira("");		    	
				confirmacaoDePagamento.setIsGratuidadeTotal(true);
		    	
				String formattedNascimento = new SimpleDateFormat("dd/MM/yyyy").format(UsuarioLogado.getUsuarioLogado().getNascimento());
				UsuarioLogado.getUsuarioLogado().setNascimentoString(formattedNascimento);
				
				PagamentoBs pagamentoBs = new PagamentoBs();		
				confirmacaoDePagamento = pagamentoBs.confirmarPassagens(confirmacaoDePagamento);
					
				result.use(Results.json()).withoutRoot().from("confirma.resgate.success").serialize();				
			
    	}catch(Exception e) {	
    		log.error("ERRO NA CONFIRMAÇÃO DE RESGATE PAYU" + e.getMessage());			
    		result.use(Results.http()).body("error").setStatusCode(500);       		
    		return;
    	}finally {
    		limpaSessao();
    	}
		
    }
	
	
	public void processarPagamentoPayu(ConfirmacaoDePagamento confirmacaoDePagamento) {
		String bandeira = confirmacaoDePagamento.getBandeira();
		
		if (!bandeira.equals("NEQUI")) {
			
		LocalDateTime dataValidade = calculaTempoValidadePayu(bandeira);		
		
		ParametrosPayU parametrosPayU = new ParametrosPayU();
		
		try {	
			
			List<Parametros> buscarPorVariasChaves = parametrosService.buscarPorVariasChaves("payu_merchant_id", "payu_account_id", "payu_ambiente", "payu_api_key", "payu_tax", "payu_tax_return_base");
			
			for(Parametros parametros : buscarPorVariasChaves ) {
				
				if("payu_merchant_id".equals(parametros.getChave())) {					
					parametrosPayU.setMerchantId(parametros.getValor());
					continue;
				}
				
				if("payu_account_id".equals(parametros.getChave())) {					
					parametrosPayU.setAccountId(parametros.getValor());
					continue;
				}
				
				if("payu_api_key".equals(parametros.getChave())) {					
					parametrosPayU.setApiKey(parametros.getValor());
					continue;
				}
				
				if("payu_ambiente".equals(parametros.getChave())) {					
					parametrosPayU.setAmbiente(parametros.getValor());
					continue;
				}
				
				if("payu_tax".equals(parametros.getChave())) {					
					parametrosPayU.setTax(parametros.getValor());
					continue;
				}
				
				if("payu_tax_return_base".equals(parametros.getChave())) {					
					parametrosPayU.setTaxReturnBase(parametros.getValor());
				}
				
			}
			parametrosPayU.setExpirationDate(DateUtil.formatarParaDataHora(dataValidade));
			parametrosPayU.setCurrency("COP");
			parametrosPayU.setBuyerEmail(UsuarioLogado.getUsuarioLogado().getEmail());
			parametrosPayU.setReferenceCode(confirmacaoDePagamento.getPagamentoAutorizacao());
			parametrosPayU.setAmount(confirmacaoDePagamento.getValorFinalCompra()); 
			parametrosPayU.getSignature(bandeira);

			String sessionId = request.getSession().getId();		
			String baseUrl = "https://" + request.getServerName() + request.getContextPath(); 
			
			String responseUrl = response.encodeURL(baseUrl+"/pagamento/obterResponsePayU" + ";jsessionid=" + sessionId);
			
			String confirmationUrl = parametrosService.buscarPorChave("payu_confirmation_url").getValor();
				
			parametrosPayU.setResponseUrl(responseUrl);			
			parametrosPayU.setConfirmationUrl(confirmationUrl);
			
			limpaSessao();

			result.use(Results.json()).withoutRoot().from(parametrosPayU).recursive().serialize();
					
			
		}catch (Exception e) {			
			log.error(e.getMessage());
			validator.onErrorSendBadRequest();
		}
		}else {
			limpaSessao();
			
			result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento).recursive().serialize();
		}
		
	}
	
	@Get("/pagamento/obterResponsePayU")  
    public void obterResponsePayU(    		
    		String merchantId,
    		String merchant_name,
    		String merchant_address,
    		String telephone,
    		String merchant_url,
    		String transactionState,
    		String lapTransactionState,
    		String message,
    		String referenceCode,
    		String reference_pol,
    		String transactionId,
    		String description,
    		String trazabilityCode,
    		String cus,
    		String orderLanguage,
    		String polTransactionState,
    		String signature,
    		String polResponseCode,
    		String lapResponseCode,
    		String polPaymentMethod,
    		String lapPaymentMethod,
    		String polPaymentMethodType,
    		String lapPaymentMethodType,
    		String installmentsNumber,
    		String TX_VALUE,
    		String TX_TAX,
    		String currency,
    		String lng,
    		String buyerEmail,
    		String pseBank,
    		String processingDate    		
    	) {
			
    		String apiKey = parametrosService.buscarPorChave("payu_api_key").getValor();
    		String estadoTx = "";
    		BigDecimal bd = new BigDecimal(TX_VALUE);
    		//Arredondando
    		bd = bd.setScale(1, RoundingMode.HALF_EVEN);
    		
    		String signatureConcat = apiKey.concat("~").concat(merchantId).concat("~").
    				concat(referenceCode).concat("~").concat(bd.toString()).concat("~").concat(currency).concat("~").concat(transactionState);
    		
    		if("4".equals(transactionState)) {
    			estadoTx = "Transação aprovada";
    		}else if("6".equals(transactionState)) {	
				
    			estadoTx = "Transação rejeitada";
    		}else if("104".equals(transactionState)) {	
					
    			estadoTx = "Erro";		
    		}else if("7".equals(transactionState)) {	
    			
    			estadoTx = "Pagamento Pendente";
    		}else {
    			estadoTx = message;
    		}
    		
    		String newSignature = PagamentoUtil.md5(signatureConcat);
    		
    		limpaSessao();
    		
    		if(signature.equalsIgnoreCase(newSignature) && "4".equals(transactionState)) {
    			
    			result.include("estadoTx", estadoTx);
    			result.include("transactionId", transactionId);
    			result.include("reference_pol", reference_pol);
    			result.include("referenceCode", referenceCode);
    			result.include("TX_VALUE", TX_VALUE);
    			result.include("currency", currency);
    			result.include("description", description);
    			result.include("lapPaymentMethod", lapPaymentMethod);
    			result.include("cus", cus);
    			result.include("pseBank", pseBank);
    			result.include("hasError", false);
    			
    			result.redirectTo(this).confirmaPayU();   		
    			
    		}else {
    			result.include("error", "Erro ao validar assinatura digital.");
    			result.include("hasError", true);
    			result.redirectTo(this).confirmaPayU();
    		}
    		
		
    }	
	
	@Get("/confirmaPayU")
	public String confirmaPayU() {
		return "/confirmaPayU";
	}
	
	@Get("/confirmaNequi")
	public String confirmaNequi() {
		return "/confirmaNequi";
	}
	
	@Get("/confirmaResgate")
	public String confirmaResgate() {
		return "/confirmaResgate";
	}

	@Get("/pagamento/aplicarPontuacaoFidelidadeNaPassagem/")
	public void aplicarPontuacaoFidelidadeNaPassagem(String idTransacao, Integer pontosFidelidadeResgatados ) {
		List<Passagem> passagensAux = new ArrayList<>();
		passagensAux.addAll(this.passagens.getPassagemIda());
		passagensAux.addAll(this.passagens.getPassagemVolta());
		try {
			PontuacaoFidelidade response = fidelidadeService.aplicarPontuacaoFidelidadeNaPassagem(passagensAux, idTransacao, pontosFidelidadeResgatados);
			result.use(Results.json()).withoutRoot().from(response).recursive().serialize();
		}catch (BusinessException e) {
			log.info("Erro ao aplicar desconto fidelidade: " + e.getMessage());
			validator.add(new I18nMessage("error", e.getMessage()));
			validator.onErrorSendBadRequest();
		}catch (RjApiException e) {
		    log.info("Erro ao aplicar desconto fidelidade: " + e.getMessage());
		    validator.add(new I18nMessage("error", e.getMessage()));
		    validator.onErrorSendBadRequest();
		}
		
	}

	
}
