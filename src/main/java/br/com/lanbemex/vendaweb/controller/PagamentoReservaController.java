/*
 * Takes a posted reservation payment, builds a one-ticket ConfirmacaoDePagamento from the form
 * fields and the logged-in client, loads gateway parameters and hands it to PagamentoBs for
 * processing. If the processed confirmation is flagged as PayU and has an operation status, the
 * reply is JSON: the PayU form parameters, or for NEQUI the confirmation itself. Payment
 * exceptions are logged and rethrown, with RJ API errors turned into BusinessException. Request,
 * response, result and validator come through the constructor; parametrosService is field-injected
 * and optional.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.payu.ParametrosPayU;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiException;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.lanbemex.ws.RequisicaoException;

import java.net.SocketException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoReservaController {

	private static Logger log = Logger.getLogger(PagamentoReservaController.class);
	/**
	 * With required = false this stays null when no ParametrosService bean exists; it is only used
	 * inside the try in processarPagamentoPayu, whose catch answers with a bad request.
	 */
	@Autowired(required = false)
    private ParametrosService parametrosService;

	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final Result result;
	private final Validator validator;

	public PagamentoReservaController(Result result, Validator validator, HttpServletRequest request,
            HttpServletResponse response) {
        this.result = result;
        this.validator = validator;
        this.request = request;
        this.response = response;
    }
	
	/**
	 * Only logs the call; VRaptor then renders this route's default view.
	 */
	@Get("/pagamentoReserva")
	public void pagamentoReserva() {
		log.info("/pagamentoReserva");
	}	

	/**
	 * Runs in two guarded phases: building the confirmation, then processing it. Only the PayU
	 * branch writes an explicit JSON result; other successful payments return without one.
	 */
	@Post("/pagamentoReserva/efetuar-pagamento")
	public void pagarReserva(String bandeira, String formaPagamento, String seguro, Long carrinhoId, String transacaoId,
	        String status, String dataViagem, String poltrona, Double preco, String numBilhete, String origemCodigo,
	        String origemCidade, String destinoCodigo, String destinoCidade, Boolean isReservaIdoso, Boolean isDevolverSeguroW2i,
	        String empresaId, Boolean isCompraSalvaByApi, Boolean viagemFutura, String numReservacion, String localizador,
	        String numOperacion) throws Exception {
		
		PagamentoBs pagamentoBs = new PagamentoBs();
        PagamentoParametros parametroPagamento = new PagamentoParametros();
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		
		try {
			//Localidade
			Localidade localidadeOrigem = createLocalidade(origemCodigo, origemCidade);
			Localidade localidadeDestino = createLocalidade(destinoCodigo, destinoCidade);
			
			//ViagemSelecionada			
			ViagemSelecionada viagemSelecionada = new ViagemSelecionada(Integer.valueOf(empresaId), localidadeOrigem, localidadeDestino, dataViagem);
			
			//Passageiro
			Cliente cliente = UsuarioLogado.getUsuarioLogado().getCliente();
			// Seat number and contact data go into a single passenger; a null poltrona fails here
			// and goes to the outer catch.
			Passageiro passageiro = new Passageiro(cliente.getNome(), cliente.getEmail(), cliente.getDocumento(), cliente.getTelefone(), poltrona.toString());
			
			//Passagem
			Passagem passagemReserva = new Passagem(viagemSelecionada, passageiro, localizador, transacaoId, numOperacion);
			
			//ConfirmacaoDePagamento
			List<Passagem> listaPassagens = new ArrayList<>(); 
			listaPassagens.add(passagemReserva);			
			confirmacaoDePagamento.setFormaPagamento(formaPagamento);
			confirmacaoDePagamento.setLsPassagemIda(listaPassagens);
			confirmacaoDePagamento.setVlrTotalTransacao(preco);
			// Insurance is on only for the exact string "1"; null, "0" or "true" all give false.
			confirmacaoDePagamento.setSeguro("1".equals(seguro));
			confirmacaoDePagamento.setBandeira(bandeira);
			confirmacaoDePagamento.setCliente(cliente);
			
			// The second argument is passed as null, so the lookup rests on the confirmation
			// alone.
			parametroPagamento = pagamentoBs.buscarParametrosPagamento(confirmacaoDePagamento, null);
        
			// The gateway and company acronym are copied onto the confirmation before processing,
			// which gets both the confirmation and the same parameters.
			confirmacaoDePagamento.setPagamentoEmpresaSigla(parametroPagamento.getEmpresaSigla());
			confirmacaoDePagamento.setGateway(parametroPagamento.getGateway());		
	        confirmacaoDePagamento.setParametroPagamento(parametroPagamento);			
			
		}catch(Exception e) {
			log.error("Erro ao criar confirmação em pagarReserva => " + e.getMessage(), e);
			throw e;
		}
		
		// Catch order matters, since the specific types are tested before Exception. A
		// SocketException passes unchanged, a RequisicaoException is replaced by one with the
		// fixed message "Adyen 3DS", and both BusinessException and PagamentoRjApiException end as
		// a BusinessException with the message only.
		try {
			confirmacaoDePagamento = pagamentoBs.processarPagamento(confirmacaoDePagamento, parametroPagamento);
		} catch (SocketException e) {
			throw e;
		}catch (RequisicaoException e) {//Adyen 3DS
			throw new RequisicaoException("Adyen 3DS");
		}catch (BusinessException e) {
			log.error("ERRO PAGAMENTO", e);
			throw new BusinessException(e.getMessage());			
		}catch (PagamentoRjApiException ex) {
			// The correlation id and raw API response are kept only in this log line; the rethrown
			// exception carries just the message.
			log.error(String.format("RJ API - erro pagamento %s:(correlation-id: %s) response => %s", ex.getMessage()
					, ex.getCorrelationId(), ex.getResponseApi()), ex);
			throw new BusinessException(ex.getMessage());
		}catch (Exception e) {
			log.error(confirmacaoDePagamento.getHashId() + " - Exception Pagamento: " + e, e);
			throw e;
		}
		
		String statusOperacao = confirmacaoDePagamento.getStatusOperacao();
		// Both conditions are needed: a PayU payment with no operation status returns without
		// writing a result.
		if (confirmacaoDePagamento.getIsPagamentoPayu() && ObjectUtil.isNotNull(statusOperacao)) {
			this.processarPagamentoPayu(confirmacaoDePagamento);
			return;
		}
	}
	
	private Localidade createLocalidade(String codigo, String cidade) {
		Localidade localidade = new Localidade();
		localidade.setCodigo(codigo);
		localidade.setCidade(cidade);
		return localidade;		
	}

	/**
	 * Non-NEQUI brands get an expiration date from the first outbound ticket's travel date. The
	 * date is computed before the try, so a parse failure escapes this method instead of becoming
	 * a bad request.
	 */
	public void processarPagamentoPayu(ConfirmacaoDePagamento confirmacaoDePagamento) {
		String bandeira = confirmacaoDePagamento.getBandeira();
		if(!bandeira.equals("NEQUI")) {
			LocalDateTime dataValidade = calculaTempoValidadePayu(bandeira,
					confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getDataViagem());

			ParametrosPayU parametrosPayU = new ParametrosPayU();
			try {
				// The six PayU settings are fetched at once. Unknown keys are ignored, and a
				// missing key leaves its field unset without raising an error.
				List<Parametros> buscarPorVariasChaves = parametrosService.buscarPorVariasChaves(
						"payu_merchant_id", "payu_account_id",
						"payu_ambiente", "payu_api_key",
						"payu_tax", "payu_tax_return_base");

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
				parametrosPayU.setExpirationDate(DateUtil.formatarParaDataHora(dataValidade));
				// Currency is fixed to Colombian pesos whatever the travel data holds.
				parametrosPayU.setCurrency("COP");
				parametrosPayU.setBuyerEmail(UsuarioLogado.getUsuarioLogado().getEmail());
				// The processor's authorization value is reused as the PayU reference code, tying
				// the PayU reply to this payment.
				parametrosPayU.setReferenceCode(confirmacaoDePagamento.getPagamentoAutorizacao());
				parametrosPayU.setAmount(confirmacaoDePagamento.getValorFinalCompra());
				parametrosPayU.getSignature(bandeira);

				String sessionId = request.getSession().getId();
				// The URL is always built as https from the server name and context path. The
				// jsessionid path parameter lets PayU's return request rejoin this HTTP session.
				String baseUrl = "https://" + request.getServerName() + request.getContextPath();
				String responseUrl = response
						.encodeURL(baseUrl + "/pagamento/obterResponsePayU;jsessionid=" + sessionId);
				String confirmationUrl = parametrosService.buscarPorChave("payu_confirmation_url").getValor();
				parametrosPayU.setResponseUrl(responseUrl);
				parametrosPayU.setConfirmationUrl(confirmationUrl);

				result.use(Results.json()).withoutRoot().from(parametrosPayU).recursive().serialize();
			} catch (Exception e) {
				// Only the message is logged, not the stack trace, before a 400 is sent.
				log.error(e.getMessage());
				validator.onErrorSendBadRequest();

			}
		}else {			
			result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento).recursive().serialize();
		}
	}
	
	/**
	 * Cash brands (EFECTY, OTHERS_CASH) expire by whole hours to departure; toHours truncates.
	 * Example: now 10:00, travel 20:30 gives 10 hours, so 19:30 (travel minus 1h). Four hours or
	 * less, including a past date, gives now plus 2h; 24 or more gives now plus 23h. All other
	 * brands get now plus 60 minutes.
	 */
	private LocalDateTime calculaTempoValidadePayu(String bandeira, String dataViagemReserva) {
		LocalDateTime dataPagamento = LocalDateTime.now();

		// The travel date must have exactly one fractional-second digit, as in "HH:mm:ss.0"; any
		// other shape throws DateTimeParseException.
		DateTimeFormatter entradaFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
		LocalDateTime dataViagem = LocalDateTime.parse(dataViagemReserva, entradaFormatter);

		if ("EFECTY".equalsIgnoreCase(bandeira) || "OTHERS_CASH".equalsIgnoreCase(bandeira)) {
			long diferencaHoras = Duration.between(dataPagamento, dataViagem).toHours();
			if (diferencaHoras <= 4) {
				return dataPagamento.plusHours(2);
			} else if (diferencaHoras > 4 && diferencaHoras < 24) {
				return dataViagem.minusHours(1);
			} else {
				return dataPagamento.plusHours(23);
			}
		} else {
			return dataPagamento.plusMinutes(60);
		}
	}
}
