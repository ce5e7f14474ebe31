/*
 * Card payments go through the e.Rede client, using the establishment number, token, environment
 * and capture mode read from PagamentoParametros. The constructor builds an Acquirer for
 * authorize, capture and refund calls and a Query for lookups. Credit payments go through
 * efetuarPagamento, which authorizes and, when capture is not requested up front, captures by TID
 * in a second call. Debit payments start in iniciarPagamento3Ds, which requests 3-D Secure and
 * hands back the authentication URL. Later, isTransacaoDebitoConcluida queries by reference and
 * keeps the answer in queryResponse, which populaDadosPagamento reads, so those two must run in
 * that order on the same instance.
 */
package br.com.lanbemex.vendaweb.pagamento;

import static br.com.lanbemex.vendaweb.util.ValidacaoUtil.formatarCartao;
import static br.com.lanbemex.vendaweb.util.ValidacaoUtil.gerarLocalizador;
import static br.com.lanbemex.vendaweb.util.ValidacaoUtil.orElse;
import static br.com.lanbemex.vendaweb.util.ValidacaoUtil.printJson;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.lang.String.valueOf;
import static java.util.Arrays.asList;

import br.com.lanbemex.erede.Acquirer;
import br.com.lanbemex.erede.EnvironmentType;
import br.com.lanbemex.erede.Kind;
import br.com.lanbemex.erede.Query;
import br.com.lanbemex.erede.QueryTransactionResponse;
import br.com.lanbemex.erede.RefundRequest;
import br.com.lanbemex.erede.RefundResponse;
import br.com.lanbemex.erede.ThreeDSecureRequest;
import br.com.lanbemex.erede.TransactionRequest;
import br.com.lanbemex.erede.TransactionResponse;
import br.com.lanbemex.erede.UrlRequest;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.util.BusinessException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class PagamentoERede {

	private final Query query;
	private final Acquirer acquirer;
	/**
	 * Last lookup result, written by consultarTransacaoOperadora and read by
	 * isTransacaoDebitoConcluida and populaDadosPagamento; it stays null until a lookup has run on
	 * this instance.
	 */
	private QueryTransactionResponse queryResponse;

	private String PV;
	private String TOKEN;
	private Boolean isProducao = TRUE;

	/**
	 * Only the two-argument constructor sets this; the 3-D Secure URL builders read it, so
	 * iniciarPagamento3Ds needs an instance built with the request.
	 */
	private HttpServletRequest request;

	/**
	 * Return code accepted as success for both the authorize and the capture call.
	 */
	private static final String TRANSACAO_AUTORIZADA = "00";
	private static final String PAGAMENTO_APROVADO = "Approved";
	/**
	 * Stays TRUE unless the token parameter carries a "|" suffix; TRUE sends capture in the
	 * authorize request itself.
	 */
	private Boolean isAutorizacaoComCaptura = TRUE;

	/**
	 * Return code the debit flow expects from authorize; only with it is a 3-D Secure URL handed
	 * back to the caller.
	 */
	private static final String TRANSACAO_COM_AUTENTICACAO_RECEBIDA = "220";
	private static final String NAO_PROSSEGUE_TRANSACAO_CASO_FALHAR = "decline";

	private static Logger log = Logger.getLogger(PagamentoERede.class);

	public PagamentoERede(PagamentoParametros parametrosPagamento) {
		configurarParametrosPagamentoERede(parametrosPagamento);
		acquirer = new Acquirer(PV, TOKEN, isProducao ? EnvironmentType.PRODUCTION : EnvironmentType.HOMOLOG);
		query = new Query(PV, TOKEN, isProducao ? EnvironmentType.PRODUCTION : EnvironmentType.DEVELOP);
	}

	public PagamentoERede(PagamentoParametros parametrosPagamento, HttpServletRequest request) {
		this.request = request;
		configurarParametrosPagamentoERede(parametrosPagamento);
		acquirer = new Acquirer(PV, TOKEN, isProducao ? EnvironmentType.PRODUCTION : EnvironmentType.HOMOLOG);
		query = new Query(PV, TOKEN, isProducao ? EnvironmentType.PRODUCTION : EnvironmentType.DEVELOP);
	}

	/**
	 * The token travels in the ip field, optionally as "token|flag". For "abc|0" TOKEN becomes
	 * "abc" and capture is off; "abc|1" or any second field other than "0" keeps capture on;
	 * without a "|" the whole value is the token.
	 */
	private void configurarParametrosPagamentoERede(PagamentoParametros parametrosPagamento) {
		PV = parametrosPagamento.getChave();
		TOKEN = parametrosPagamento.getIp();
		isProducao = parametrosPagamento.getProducao();

		// Formato: Token|AutorizacaoComCaptura
		if (parametrosPagamento.getIp().contains("|")) {

			String[] parametrosERede = parametrosPagamento.getIp().split("\\|");
			TOKEN = parametrosERede[0];
			isAutorizacaoComCaptura = parametrosERede[1].equals("0") ? FALSE : TRUE;
		}
	}

	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento)
			throws BusinessException {

		try {

			log.info("INICIANDO PAGAMENTO E.REDE");
			log.info("###--------------------  INICIO PARAMETROS EREDE  -----------------###");
			log.info("PV Estabelecimento: " + PV);
			log.info("Token: ****");
			log.info("Producao: " + isProducao);
			log.info("Venda Direta: " + isAutorizacaoComCaptura);
			log.info("###--------------------  FIM PARAMETROS EREDE  -----------------###");

			// The request is built before any network call, so a failure here is reported by
			// popularTransactionRequest and never reaches e.Rede.
			TransactionRequest authorizeRequest = popularTransactionRequest(confirmacaoDePagamento);

			TransactionResponse authorizeResponse = acquirer.authorize(authorizeRequest);

			log.info("###--------------------  INICIO REQUEST EREDE -----------------###");
			// Card holder, number and security code are left out of the logged JSON.
			printJson(authorizeRequest, TransactionRequest.class,
					asList("cardHolderName", "cardNumber", "securityCode"));
			log.info("###--------------------  FIM REQUEST EREDE --------------------###");

			log.info("###--------------------  INICIO RESPONSE EREDE ----------------###");
			printJson(authorizeResponse, TransactionResponse.class, asList("cardHolderName", "cardNumber", "securityCode"));
			log.info("###--------------------  FIM RESPONSE EREDE -------------------###");

			// Single-step sale: capture was already asked for in the request, so an authorized
			// response is final.
			if ((authorizeResponse.getReturnCode().equals(TRANSACAO_AUTORIZADA)) && (isAutorizacaoComCaptura)) {
				popularPagamentoComRetornoResponseAuthorize(confirmacaoDePagamento, authorizeResponse);
				return confirmacaoDePagamento;
			}
			if ((authorizeResponse.getReturnCode().equals(TRANSACAO_AUTORIZADA)) && (!isAutorizacaoComCaptura)) {

				// Two-step sale: the same request and the TID from the authorization are sent to
				// capture, and the capture response fills the result.
				TransactionResponse captureResponse = acquirer.capture(authorizeRequest, authorizeResponse.getTid());

				if (captureResponse.getReturnCode().equals(TRANSACAO_AUTORIZADA)) {
					popularPagamentoComRetornoResponseAuthorize(confirmacaoDePagamento, captureResponse);
					return confirmacaoDePagamento;
				}

			}
			// Any other return code lands here; the throw is caught by the catch below and
			// rethrown with the same message, so callers see one message for every failure.
			throw new BusinessException("Não foi possível concluir sua transação!");
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException("Não foi possível concluir sua transação!");
		}
	}

	/**
	 * Unlike efetuarPagamento this has no catch, so exceptions from the client reach the caller
	 * unchanged.
	 */
	public ConfirmacaoDePagamento iniciarPagamento3Ds(ConfirmacaoDePagamento confirmacaoDePagamento)
			throws BusinessException {

		log.info("INICIANDO PAGAMENTO E.REDE DEBITO" + confirmacaoDePagamento.getHashId());
		log.info("###--------------------  INICIO PARAMETROS EREDE  -----------------###");
		log.info("PV Estabelecimento: " + PV);
		log.info("Token: ****");
		log.info("Producao: " + isProducao);
		log.info("###--------------------  FIM PARAMETROS EREDE  -----------------###");

		TransactionRequest authorizeRequest = popularTransactionRequest3Ds(confirmacaoDePagamento);

		TransactionResponse authorizeResponse = acquirer.authorize(authorizeRequest);

		log.info(
				"###--------------------  INICIO REQUEST EREDE -----------------### " + confirmacaoDePagamento.getHashId());
		printJson(authorizeRequest, TransactionRequest.class, asList("cardHolderName", "cardNumber", "securityCode"));
		log.info(
				"###--------------------  FIM REQUEST EREDE --------------------###" + confirmacaoDePagamento.getHashId());

		log.info("###--------------------  INICIO RESPONSE EREDE ----------------###" + confirmacaoDePagamento.getHashId());
		printJson(authorizeResponse, TransactionResponse.class, asList("cardHolderName", "cardNumber", "securityCode"));
		log.info("###--------------------  FIM RESPONSE EREDE -------------------###" + confirmacaoDePagamento.getHashId());

		if (authorizeResponse.getReturnCode().equals(TRANSACAO_COM_AUTENTICACAO_RECEBIDA)) {
			// The caller sends the customer to this URL to authenticate; the reference is kept so
			// the result can be looked up later through isTransacaoDebitoConcluida.
			confirmacaoDePagamento.setUrlDebito(authorizeResponse.getThreeDSecure().getUrl());
			confirmacaoDePagamento.setReference(authorizeRequest.getReference());

			return confirmacaoDePagamento;
		} else {
			throw new BusinessException("Não foi possível concluir sua transação!");

		}
	}

	/**
	 * Converts the total plus convenience fee into cents. Example: 10.5 + 2.0 = 12.5, rounded
	 * half-up to 12.50, printed as "12.50", dot removed, giving 1250.
	 */
	private Integer getAmount(ConfirmacaoDePagamento confirmacaoDePagamento) {

		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();

		return Integer.parseInt(valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));
	}

	/**
	 * Exceptions here are only logged, so the caller still receives the object as approved even if
	 * some fields were not filled.
	 */
	private void popularPagamentoComRetornoResponseAuthorize(ConfirmacaoDePagamento confirmacaoDePagamento,
			TransactionResponse response) {

		try {
			confirmacaoDePagamento.setPagamentoOperadora(orElse(confirmacaoDePagamento.getBandeira(), ""));
			confirmacaoDePagamento.setSitefNsu(response.getNsu());
			confirmacaoDePagamento.setPagamentoAutorizacao(response.getAuthorizationCode());
			confirmacaoDePagamento.setPagamentoCartao(formatarCartao(confirmacaoDePagamento.getCartao()));
			confirmacaoDePagamento.setTid(response.getTid());
			confirmacaoDePagamento.setPaymentId(response.getReference());
			confirmacaoDePagamento.setTipoPagamento(Kind.CREDIT.getNome());
		} catch (Exception e) {
			log.info("OCORREU UM ERRO AO POPULAR PAGAMENTO COM RETORNO RESPONSE AUTHORIZE");
			e.printStackTrace();
		}
	}

	private TransactionRequest popularTransactionRequest(ConfirmacaoDePagamento confirmacaoDePagamento)
			throws BusinessException {

		try {

			TransactionRequest authorizeRequest = new TransactionRequest();
			// When false the acquirer only authorizes and efetuarPagamento issues the capture
			// afterwards.
			authorizeRequest.setCapture(isAutorizacaoComCaptura);
			authorizeRequest.setKind(Kind.CREDIT);
			// A new reference is generated on every call, so each attempt is a distinct
			// transaction at the acquirer.
			authorizeRequest.setReference(gerarLocalizador(16));
			authorizeRequest.setAmount(getAmount(confirmacaoDePagamento));
			authorizeRequest.setCardHolderName(confirmacaoDePagamento.getTitularCartao());
			authorizeRequest.setCardNumber(confirmacaoDePagamento.getCartao());
			authorizeRequest.setExpirationMonth(confirmacaoDePagamento.getMes());
			authorizeRequest.setExpirationYear(confirmacaoDePagamento.getAno());
			authorizeRequest.setSecurityCode(confirmacaoDePagamento.getCvv());
			authorizeRequest.setInstallments(confirmacaoDePagamento.getParcelas());

			return authorizeRequest;

		} catch (Exception e) {
			log.info("ERRO AO MONTAR O REQUEST");
			e.printStackTrace();
			throw new BusinessException("Não foi possível concluir sua transação!");
		}

	}

	/**
	 * Debit is always captured immediately; 3-D Secure is embedded with onFailure "decline", so a
	 * failed authentication stops the sale. The success and failure return URLs are both built
	 * from the current HTTP request.
	 */
	private TransactionRequest popularTransactionRequest3Ds(ConfirmacaoDePagamento confirmacaoDePagamento)
			throws BusinessException {
		try {

			TransactionRequest authorizeRequest = new TransactionRequest();
			authorizeRequest.setCapture(TRUE);
			authorizeRequest.setKind(Kind.DEBIT);
			authorizeRequest.setReference(gerarLocalizador(16));
			authorizeRequest.setAmount(getAmount(confirmacaoDePagamento));
			authorizeRequest.setCardHolderName(confirmacaoDePagamento.getTitularCartao());
			authorizeRequest.setCardNumber(confirmacaoDePagamento.getCartao());
			authorizeRequest.setExpirationMonth(confirmacaoDePagamento.getMes());
			authorizeRequest.setExpirationYear(confirmacaoDePagamento.getAno());
			authorizeRequest.setSecurityCode(confirmacaoDePagamento.getCvv());

			ThreeDSecureRequest threeDSecure = new ThreeDSecureRequest();
			threeDSecure.setEmbedded(TRUE);
			threeDSecure.setOnFailure(NAO_PROSSEGUE_TRANSACAO_CASO_FALHAR);
			threeDSecure.setUserAgent(confirmacaoDePagamento.getHeaderUserAgent());

			List<UrlRequest> urls = new ArrayList<>();

			UrlRequest urlSuccess = new UrlRequest();
			urlSuccess.setKind("threeDSecureSuccess");
			urlSuccess.setUrl(getUrlDebitoERedeSucess(confirmacaoDePagamento));

			UrlRequest urlFailure = new UrlRequest();
			urlFailure.setKind("threeDSecureFailure");
			urlFailure.setUrl(getUrlDebitoERedeFailure(confirmacaoDePagamento));

			urls.add(urlSuccess);
			urls.add(urlFailure);

			authorizeRequest.setThreeDSecure(threeDSecure);
			authorizeRequest.setUrls(urls);

			return authorizeRequest;

		} catch (Exception e) {
			log.info("ERRO AO MONTAR O REQUEST");
			e.printStackTrace();
			throw new BusinessException("Não foi possível concluir sua transação!");

		}
	}

	/**
	 * Refunds the full amount, computed with the same cents conversion as getAmount, against the
	 * stored TID. The refund id is saved for consultarCancelamentoPorTidPorRefundId, and client
	 * exceptions are not caught here.
	 */
	public void anularVendaOperadoraERede(ConfirmacaoDePagamento confirmacaoDePagamento) {

		log.info("ANULANDO TRANSACAO OPERADORA");

		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();

		Integer amount = Integer.parseInt(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));

		RefundRequest refundRequest = new RefundRequest();
		refundRequest.setAmount(amount);
		printJson(refundRequest);

		RefundResponse refundResponse = acquirer.refund(confirmacaoDePagamento.getTid(), refundRequest);
		printJson(refundResponse);

		confirmacaoDePagamento.setRefundId(refundResponse.getRefundId());

	}

	/**
	 * Exactly one of the two arguments must be non-null; if both or neither are given no lookup
	 * runs and the previous queryResponse, possibly null, is logged and returned.
	 */
	public QueryTransactionResponse consultarTransacaoOperadora(String tid, String reference) {

		if (tid != null && reference == null) {
			log.info("Consultando transacao por TID " + tid);
			queryResponse = query.getTransactionByTid(tid);
		} else if (tid == null && reference != null) {
			log.info("Consultando transacao por REFERENCE " + reference);
			queryResponse = query.getTransactionByReference(reference);
		}

		log.info("###--------------------  INICIO CONSULTANDO TRANSACAO EREDE ----------------### ");
		printJson(queryResponse);
		log.info("###--------------------  FIM CONSULTANDO TRANSACAO EREDE -------------------### ");

		return queryResponse;
	}

	public void consultarCancelamentoPorTidPorRefundId(ConfirmacaoDePagamento confirmacaoDePagamento) {

		log.info("CONSULTANDO CANCELAMENTO OPERADORA POR TID E POR REFUND ID");

		// This local Query shadows the field and is built with the same settings; the refund
		// status is only logged, nothing is returned or stored.
		Query query = new Query(PV, TOKEN, isProducao ? EnvironmentType.PRODUCTION : EnvironmentType.DEVELOP);
		RefundResponse queryResponse = query.getRefund(confirmacaoDePagamento.getTid(), confirmacaoDePagamento.getRefundId());
		printJson(queryResponse);
	}

	private String getUrlDebitoERedeSucess(ConfirmacaoDePagamento confirmacaoDePagamento) {

		log.info("URL Sucesso Debito e.rede" + confirmacaoDePagamento.getHashId());

		String protocolo = request.isSecure() ? "https://" : "http://";
		String urlRetorno = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/pagamento/erede/success");

		log.info("URL:  urlRetorno " + confirmacaoDePagamento.getHashId());

		return urlRetorno;
	}

	private String getUrlDebitoERedeFailure(ConfirmacaoDePagamento confirmacaoDePagamento) {

		log.info("URL Failure Debito e.rede" + confirmacaoDePagamento.getHashId());

		// Same construction as the success URL, ending in "/pagamento/erede/failure".
		String protocolo = request.isSecure() ? "https://" : "http://";
		String urlRetorno = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/pagamento/erede/failure");

		log.info("URL:  urlRetorno " + confirmacaoDePagamento.getHashId());

		return urlRetorno;
	}

	public boolean isTransacaoDebitoConcluida(String reference) {

		// This also refreshes the queryResponse field that populaDadosPagamento reads next; only
		// the status "Approved" counts as concluded.
		queryResponse = consultarTransacaoOperadora(null, reference);

		if (queryResponse.getAuthorization().getStatus().equals(PAGAMENTO_APROVADO)) {
			return true;
		}

		return false;
	}

	/**
	 * Relies on queryResponse from a prior lookup. Transaction ids are copied only when it was
	 * approved, while brand, formatted card and debit kind are set in every case.
	 */
	public ConfirmacaoDePagamento populaDadosPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {

		if (queryResponse.getAuthorization().getStatus().equals(PAGAMENTO_APROVADO)) {
			confirmacaoDePagamento.setSitefNsu(queryResponse.getAuthorization().getNsu());
			confirmacaoDePagamento.setTid(queryResponse.getAuthorization().getTid());
			confirmacaoDePagamento.setPaymentId(queryResponse.getAuthorization().getReference());
			confirmacaoDePagamento.setPagamentoAutorizacao(queryResponse.getAuthorization().getAuthorizationCode());
		}

		confirmacaoDePagamento.setPagamentoOperadora(orElse(confirmacaoDePagamento.getBandeira(), ""));
		confirmacaoDePagamento.setPagamentoCartao(formatarCartao(confirmacaoDePagamento.getCartao()));
		confirmacaoDePagamento.setTipoPagamento(Kind.DEBIT.getNome());

		return confirmacaoDePagamento;
	}

}
