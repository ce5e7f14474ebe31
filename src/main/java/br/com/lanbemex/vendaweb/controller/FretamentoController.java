/*
 * Handles charter requests end to end: a request is created through FretamentoRjApiService and its
 * id is emailed to the client; the quotes are then shown, paid through PayU, authorized, and
 * passengers are saved. The quote id is kept in the session attribute "idSolicitacao" when payment
 * starts, and both PayU callbacks read it back. That is why the callback URLs carry the session
 * id. Every RjApiException from the back-end is turned into the "fretamento.solicitacao.erro"
 * message plus a JSON "error" answer.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.payu.ParametrosPayU;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.fretamento.ExpresoPassageiroDTO;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoAutorizarDTO;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoDTO;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoResponse;
import br.com.lanbemex.vendaweb.rjapi.fretamento.TipoIdentificacion;
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.ResponseInfoBit;
import br.com.lanbemex.vendaweb.rjapi.servicos.externoinfobip.ExternoInfobipRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fretamento.FretamentoRjApiService;
import br.com.lanbemex.vendaweb.service.ParametrosService;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

@Resource
public class FretamentoController {
	private static Logger log = Logger.getLogger(FretamentoController.class);
	
	@Autowired
	private FretamentoRjApiService fretamentoRjApiService;
	
	@Autowired
	private ExternoInfobipRjApiService externoInfobipRjApiService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	private final HttpServletRequest request;
	private final HttpServletResponse response;

	private final Result result;
	private final Validator validator;

	/**
	 * Only the request-scoped objects come through the constructor; the services are injected into
	 * fields, and ParametrosService may be absent because it is not required.
	 */
	public FretamentoController(Result result, Validator validator, HttpServletRequest request, HttpServletResponse response) {
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.response = response;
	}
	
	@Get("/fretamento")
	public void fretamento() {
		log.info("/fretamento");
	}
	
	@Post("/fretamento/solicitar")
	public void solicitarFretamento(@RequestBody SolicitacaoExpresoDTO solicitacaoExpresoDTO) throws Exception {
		log.info("/veio em solicitarFretamento");
		
		// Only RjApiException is caught here, so a NumberFormatException or
		// UnsupportedEncodingException from the email step escapes, as the method declares throws
		// Exception.
		try {
			
			Long idFretamentoSolicitado = fretamentoRjApiService.solicitarFretamento(solicitacaoExpresoDTO);
			
			// The email goes out after the request is created, so an email failure reaches the
			// catch even though the request already exists on the back-end.
			enviaEmailSolicitacaoCriada(solicitacaoExpresoDTO, idFretamentoSolicitado);
			
			result.use(json()).withoutRoot().from(idFretamentoSolicitado).recursive().serialize();
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			
			// The message is added first because onErrorUse acts only when the validator already
			// holds errors.
			validator.add(new I18nMessage("error", "fretamento.solicitacao.erro", mensagemErro));
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
            result.use(json()).withoutRoot().from("error").serialize();
		}
	}
	
	private ResponseInfoBit enviaEmailSolicitacaoCriada(SolicitacaoExpresoDTO solicitacaoExpresoDTO, Long idSolicitude) throws RjApiException, NumberFormatException, UnsupportedEncodingException {
		// The company id comes from the "api_id_empresa" parameter as text; Integer.valueOf below
		// throws NumberFormatException when it is missing or not numeric.
		String idEmpresa = parametrosService.buscarValorPorChave("api_id_empresa");
        
		String email = solicitacaoExpresoDTO.getDescEmail();
		String assunto = "Solicitud Generado";
		// For id 57 the text ends with "es 57."; a null id would fail on toString.
		String texto = "Se ha generado la solicitud del expreso correctamente. El número de expresso generado es ".concat(idSolicitude.toString()).concat(".");
		
		// Passes null as the attachment, while the payment email in
		// obterAutorizacaoSolicitacaoPayU passes the quote document bytes.
		ResponseInfoBit responseInfoBit = externoInfobipRjApiService.enviarEmailGenerico(Integer.valueOf(idEmpresa), email, assunto, texto, null);
		
		return responseInfoBit;
	}
	
	@Get("/cotacaoFretamento")
	public void cotacaoFretamento() {
		log.info("/cotacaoFretamento");
	}
	
	@Post("/cotacaoFretamento")
	public void cotacaoFretamentoPagamento() {
		log.info("/cotacaoFretamento");
	}
	
	@Get("/fretamento/buscarCotacaoSolicitacao/{solicitudExpresoId}")
	public void buscarCotacaoSolicitacao(Long solicitudExpresoId) {
		try {
			// The quotes are put in the model under "cotacoes", and the redirect hands them to the
			// page behind cotacaoFretamento, whose handler only logs.
			List<SolicitacaoExpresoResponse> cotacoesFretamento = fretamentoRjApiService.buscarCotacaoSolicitacao(solicitudExpresoId);
			
			result.include("cotacoes", cotacoesFretamento);
			
			result.redirectTo(this).cotacaoFretamento();
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			
			validator.add(new I18nMessage("error", "fretamento.solicitacao.erro", mensagemErro));
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
            result.use(json()).withoutRoot().from("error").serialize();
		}
	}
	
	@Get("/cotacaoFretamento/pagarSolicitacaoFretamento")
	public void pagarSolicitacaoFretamento(Double valorCotacao, Long idCotacao, String email, HttpSession session) {
		// When "payu_ativo" is not active, nothing is stored or serialized.
		if (parametrosService.isParametroValorAtivo("payu_ativo")) {
            ParametrosPayU parametrosPayU = new ParametrosPayU();
            // The reference code is the quote id followed by these milliseconds, so id 42 at 1000
            // ms gives "421000".
            long currentTimeMillis = System.currentTimeMillis();

            // Stored before the try, so the id stays in the session even if building the PayU data
            // fails; both PayU callbacks depend on it.
            session.setAttribute("idSolicitacao", idCotacao);

            try {
                List<Parametros> buscarPorVariasChaves = parametrosService.buscarPorVariasChaves("payu_merchant_id", 
                		"payu_account_id","payu_ambiente", "payu_api_key", "payu_tax", "payu_tax_return_base");

                // Each key found fills its own field, in any order; a key with no row leaves its
                // field unset.
                for (Parametros parametros : buscarPorVariasChaves) {
                    if ("payu_merchant_id".equals(parametros.getChave())) {
                        parametrosPayU.setMerchantId(parametros.getValor());
                        
                    } else if ("payu_account_id".equals(parametros.getChave())) {
                        parametrosPayU.setAccountId(parametros.getValor());
                        
                    } else if ("payu_api_key".equals(parametros.getChave())) {
                        parametrosPayU.setApiKey(parametros.getValor());
                        
                    } else if ("payu_ambiente".equals(parametros.getChave())) {
                        parametrosPayU.setAmbiente(parametros.getValor());
                        
                    } else if ("payu_tax".equals(parametros.getChave())) {
                        parametrosPayU.setTax(parametros.getValor());
                        
                    } else if ("payu_tax_return_base".equals(parametros.getChave())) {
                        parametrosPayU.setTaxReturnBase(parametros.getValor());
                    }
                }

                // The currency is fixed to COP whatever the quote holds.
                parametrosPayU.setCurrency("COP");
                parametrosPayU.setBuyerEmail(email);
                parametrosPayU.setReferenceCode(idCotacao + String.valueOf(currentTimeMillis));
                // the amount is the quote's, as the back-end keeps it, not the one the page sends
                parametrosPayU.setAmount(fretamentoRjApiService.buscarCotacaoSolicitacao(idCotacao).get(0).getValorCotizacion());
                parametrosPayU.getSignature();

                String sessionId = request.getSession().getId();
                String baseUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
                // the session goes in the address: PayU returns and confirms without the buyer's cookie
                String responseUrl = baseUrl + "/cotacaoFretamento/obterResponsePayU;jsessionid=" + sessionId;
               
                // The confirmation call also gets the jsessionid, so it finds the same
                // "idSolicitacao" attribute.
                String confirmationUrl = baseUrl + "/obterAutorizacaoSolicitacaoPayU;jsessionid=" + sessionId;
               
                parametrosPayU.setResponseUrl(responseUrl);
                parametrosPayU.setConfirmationUrl(confirmationUrl);

                // The page receives every PayU field, including both URLs, as bare JSON.
                result.use(json()).withoutRoot().from(parametrosPayU).recursive().serialize();

            } catch (Exception e) {
                // Any failure, including an empty quote list at get(0), is only logged and
                // answered with a bad request.
                log.error(e.getMessage());
                validator.onErrorSendBadRequest();
            }
        }
	}
	
	@Get("/cotacaoFretamento/obterResponsePayU")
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
            String processingDate,
            HttpSession session
    ) {
        parametrosService.buscarPorChave("payu_api_key").getValor();

        // Solicitação guardada na sessão ao iniciar o pagamento
        Long idSolicitacao = (Long)session.getAttribute("idSolicitacao");

        // Reuses the quote handler, so the buyer lands on the quote page with fresh quotes; if the
        // session has no "idSolicitacao", null is passed on.
        buscarCotacaoSolicitacao(idSolicitacao);
    }
	
	@Post("/obterAutorizacaoSolicitacaoPayU")
	public void obterAutorizacaoSolicitacaoPayU(String response_code_pol, String additional_value, String test, String transaction_date,
            String cc_number, String cc_holder, String billing_country, String description,
            String administrative_fee_tax, String value, String administrative_fee,
            String payment_method_type, String email_buyer, String response_message_pol,
            String transaction_id, String sign, String tax, String payment_method,
            String billing_address, String payment_method_name, String state_pol,
            String date, String reference_pol, String currency, String risk,
            String bank_id, String payment_request_state, String administrative_fee_base,
            String attempts, String merchant_id, String exchange_rate,
            String installments_number, String franchise, String payment_method_id,
            String ip, String billing_city, String reference_sale, 
	        HttpSession session) {

	    log.info("Iniciando confirmacao pagamento PayU");
	    log.info(String.format("Pagamento PayU -> Codigo de referência da compra: %s, Numero cartão: %s, Titular Cartão: %s, Valor Compra: %s, Email Comprador: %s, Bandeira Cartão: %s, Código referência PayU: %s, Data transacao: %s",
	            reference_sale, cc_number, cc_holder, value, email_buyer, payment_method_name, reference_pol, transaction_date));

	    // Only an exact "APPROVED" authorizes; a null message throws here before the try.
	    if (response_message_pol.equals("APPROVED")) {
	        // This session is the one named by the jsessionid in the confirmation URL.
	        Long idSolicitacao = (Long)session.getAttribute("idSolicitacao");
	        try {
	            SolicitacaoExpresoAutorizarDTO solicitacaoExpresoAutorizarDTO = new SolicitacaoExpresoAutorizarDTO();
	            // Fixed payment-form and status ids go with the request id read from the session.
	            solicitacaoExpresoAutorizarDTO.setFormaPagoId(2);
	            solicitacaoExpresoAutorizarDTO.setSolicitudExpresoId(idSolicitacao);
	            solicitacaoExpresoAutorizarDTO.setStatusSolicitudExpresoId(3);
	            
	            Long idFretamentoAutorizado = fretamentoRjApiService.autorizarSolicitacao(solicitacaoExpresoAutorizarDTO);
	            
	            // Quotes are read after authorizing; the email is sent only when at least one
	            // exists, but the authorized id is returned either way.
	            List<SolicitacaoExpresoResponse> cotacoesFretamento = fretamentoRjApiService.buscarCotacaoSolicitacao(idSolicitacao);
	            
	            if(!cotacoesFretamento.isEmpty()){
	            	String idEmpresa = parametrosService.buscarValorPorChave("api_id_empresa");
	            	
	            	String urlAplicacao = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
	            	
	            	// For request 42 this gives "<base
	            	// URL>/fretamento/buscarCotacaoSolicitacao/42", the address of the quote page.
	            	String urlCotacao = urlAplicacao.concat("/fretamento/buscarCotacaoSolicitacao/").concat(idSolicitacao.toString());
	            	String texto = new EmailHtml().gerarHtmlPagamentoViajeroExpreso(cotacoesFretamento, value, urlCotacao);
	            	
	            	// Only the first quote's document is attached; it arrives as Base64 text.
	            	String base64DocCotizacion = cotacoesFretamento.get(0).getDocCotizacion();
	            	
	            	// Text that is not valid Base64 throws IllegalArgumentException, which the
	            	// catch below turns into the error answer.
	            	byte[] arquivoBytes = Base64.getDecoder().decode(base64DocCotizacion);
	            	
	            	externoInfobipRjApiService.enviarEmailGenerico(Integer.valueOf(idEmpresa), email_buyer, "Pagamento Viajero Expreso", 
	            			texto, arquivoBytes);
	            }
	            
	            result.use(json()).withoutRoot().from(idFretamentoAutorizado).recursive().serialize();
	        } catch (Exception e) {
	            String mensagemErro = e.getMessage();

	            validator.add(new I18nMessage("error", "fretamento.solicitacao.erro", mensagemErro));
	            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
	            result.use(json()).withoutRoot().from("error").serialize();
	        }
	    } else {
	        // A payment that is not approved is only logged; no JSON body is written.
	        log.info(String.format("Pagamento não foi aprovado e não é possível confirmar a venda: %s", response_message_pol));
	    }
	}
	
	@Post("cotacaoFretamento/salvarPassageiros")
	public void salvarPassageiros(ExpresoPassageiroDTO expresoPassageiroDTO) throws Exception {
		log.info("/veio em salvarPassageiros");
			
		try {
			// On success the answer is the bare string "sucesso"; the back-end's own return value
			// is not used.
			fretamentoRjApiService.salvarPassageiro(expresoPassageiroDTO);
			
			result.use(json()).withoutRoot().from("sucesso").recursive().serialize();
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			
			validator.add(new I18nMessage("error", "fretamento.solicitacao.erro", mensagemErro));
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
            result.use(json()).withoutRoot().from("error").serialize();
		}
	}
	
	
	@Get("/fretamento/buscarTipoDocumentos")
	public void buscarTipoDocumentos() {
		try {
			// The document types come straight from the back-end and are serialized recursively
			// for the form.
			List<TipoIdentificacion> tipoIdentificacions = fretamentoRjApiService.buscarTiposDocumentos();
			
			result.use(json()).withoutRoot().from(tipoIdentificacions).recursive().serialize();
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			
			validator.add(new I18nMessage("error", "fretamento.solicitacao.erro", mensagemErro));
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
            result.use(json()).withoutRoot().from("error").serialize();
		}
	}
	
}
