/*
 * Sends card payments to CyberSource through AcessoCyberSource. efetuarPagamento builds one
 * request with billing, shipping, card and total data, and fills the confirmation bean from the
 * reply only when the decision is ACCEPT. For 3-D Secure, alistamentoCyberSource first sends an
 * enrollment request and stores its reference code in sitefNsu and the raw reply on the bean.
 * efetuarPagamento3DS then reuses that sitefNsu as merchant reference while validating the
 * payer-authentication response. Each method takes user and merchant ID from the pipe-separated
 * chave and wraps any failure in a BusinessException prefixed with "CYBER-SOURCE:".
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.cybersoucer.util.AcessoCyberSource;
import br.com.lanbemex.cybersource.BillTo;
import br.com.lanbemex.cybersource.CCAuthService;
import br.com.lanbemex.cybersource.CCCaptureService;
import br.com.lanbemex.cybersource.Card;
import br.com.lanbemex.cybersource.PayerAuthEnrollService;
import br.com.lanbemex.cybersource.PayerAuthValidateService;
import br.com.lanbemex.cybersource.PurchaseTotals;
import br.com.lanbemex.cybersource.ReplyMessage;
import br.com.lanbemex.cybersource.RequestMessage;
import br.com.lanbemex.cybersource.ShipTo;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.ParametrosCartao;
import br.com.lanbemex.vendaweb.service.ParametrosCartaoService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.Date;

import org.apache.log4j.Logger;

public class PagamentoCyberSource {

	/**
	 * Used only by the enrollment call, to read acquirer BIN, login ID and MCC for the card brand.
	 */
	private final ParametrosCartaoService parametrosCartaoService = ApplicationContextHolder
			.getContext().getBean(ParametrosCartaoService.class);
	private static Logger log = Logger.getLogger(PagamentoCyberSource.class);

	/**
	 * NSU HOST Transação Cybersource: SitefNsuHost
	 * 
	 * SitefNsu: Paymentnetworktransaction
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento c, String chave, String senha, Boolean isProducao)
			throws br.com.lanbemex.vendaweb.util.BusinessException {
		// Any exception ends in the catch below, which logs it and rethrows with the original
		// message prefixed. This covers a rejected decision, a chave without a second field and a
		// missing customer field.
		try {

			// chave has the form "usuario|merchantID", e.g. "loja|m123" gives usuario "loja" and
			// merchantID "m123". The pipe is escaped because split takes a regex.
			String[] keys = chave.split("\\|");
			String usuario = keys[0];
			String merchantID = keys[1];

			// The id is the client id followed by the current date as digits. It is used both as
			// the reconciliation ID and as the merchant reference code.
			String idTransacao = c.getCliente().getClienteId() + new DateUtil().retornaDataEmNumeral(new Date());

			RequestMessage request = new RequestMessage();

			// Authorization service.
			CCAuthService cCAuthService = new CCAuthService();
			// Authorization and capture both run in this single request, so an accepted reply
			// means the amount was captured in the same call.
			cCAuthService.setRun("true");
			cCAuthService.setReconciliationID(idTransacao);
			request.setCcAuthService(cCAuthService);

			// Capture Service.
			CCCaptureService cCCaptureService = new CCCaptureService();
			cCCaptureService.setRun("true");
			request.setCcCaptureService(cCCaptureService);

			request.setMerchantID(merchantID);
			request.setMerchantReferenceCode(idTransacao);

			// Billing information.
			BillTo billTo = new BillTo();
			String nomeComprador = c.getTitularCartao();

			// The first word becomes the first name and the rest the last name. For example,
			// "Maria da Silva" gives nomeRestante " da Silva", and dropping its first character
			// gives "da Silva".
			if (nomeComprador.trim().contains(" ")) {
				String[] nomeSeparado = nomeComprador.split(" ");
				String nomeRestante = nomeComprador.substring(nomeSeparado[0].length());
				billTo.setFirstName(nomeSeparado[0]);
				billTo.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
			} else {
				billTo.setFirstName(nomeComprador);
			}
			
			// The client document is sent as customer and personal ID only when tipoCliente is not
			// "2".
			if (!c.getCliente().getTipoCliente().equals("2")) {
				billTo.setCustomerID(c.getCliente().getDocumento());
				billTo.setPersonalID(c.getCliente().getDocumento());
			}
			
				// The billing contact and address are fixed values. Only the IP comes from the
				// bean.
				billTo.setEmail("null@cybersource.com");
				billTo.setStreet1("1295 Charleston Road");
				billTo.setPostalCode("94043");
				billTo.setCity("Mountain View");
				billTo.setState("CA");
				billTo.setCountry("US");
				billTo.setIpAddress(c.getIp());
				request.setBillTo(billTo);

			// Cliente
			String nomeCliente = c.getCliente().getNome();
			ShipTo shipTo = new ShipTo();

			// The shipping name is split the same way as the cardholder name, but it uses the
			// registered customer's name.
			if (nomeCliente.trim().contains(" ")) {
				String[] nomeSeparado = nomeCliente.split(" ");
				String nomeRestante = nomeCliente.substring(nomeSeparado[0].length());
				shipTo.setFirstName(nomeSeparado[0]);
				shipTo.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
			} else {
				shipTo.setFirstName(nomeCliente);
			}

			shipTo.setEmail(c.getCliente().getEmail());
			shipTo.setStreet1(c.getCliente().getEndereco().getRua());
			shipTo.setStreet2(c.getCliente().getEndereco().getNumero());
			shipTo.setPostalCode(c.getCliente().getEndereco().getCep());
			shipTo.setCity(c.getCliente().getEndereco().getCidade());
			shipTo.setState(c.getCliente().getEndereco().getEstado());
			shipTo.setCountry("BR");
			request.setShipTo(shipTo);

			// Card information.
			Card card = new Card();
			card.setAccountNumber(c.getCartao());
			// Month and year go through String to build BigInteger. The year is sent as stored,
			// unlike the enrollment call, which prefixes "20".
			card.setExpirationMonth(new BigInteger(String.valueOf(c.getMes())));
			card.setExpirationYear(new BigInteger(String.valueOf(c.getAno())));
			card.setCvNumber(c.getCvv());
			request.setCard(card);

			// Purchase totals.
			PurchaseTotals purchaseTotals = new PurchaseTotals();
			purchaseTotals.setCurrency("BRL");

			// Valor da venda
			Double vlrTransacao = c.getVlrTotalTransacao() + c.getVlrTaxaConveniencia();
			BigDecimal vlr = new BigDecimal(vlrTransacao);

			// The total is rounded to cents, e.g. 100.0 + 3.5 is sent as "103.50".
			purchaseTotals.setGrandTotalAmount(vlr.setScale(2, RoundingMode.HALF_UP).toString());
			request.setPurchaseTotals(purchaseTotals);

			request.setDeviceFingerprintID("1234567890");

			AcessoCyberSource acessoCyberSource = new AcessoCyberSource(usuario, senha, isProducao);

			ReplyMessage result = acessoCyberSource.executarTransacao(request);

			// Any decision other than ACCEPT is logged with its reason code and thrown with the
			// decision as message. After the catch wraps it, a rejection reaches the caller as
			// "CYBER-SOURCE: REJECT".
			if (!result.getDecision().equalsIgnoreCase("ACCEPT")) {
				log.error("Mensagem Cyber Source transaÃ§Ã£o: " + result.getDecision() + " cod:"
						+ result.getReasonCode());
				throw new BusinessException(result.getDecision());
			}
			
			// The operator is the card brand in upper case. The card stored on the bean is the
			// number formatted by ValidacaoUtil.
			c.setPagamentoOperadora(c.getBandeira().toUpperCase());
			c.setSitefNsu(result.getCcAuthReply().getPaymentNetworkTransactionID());
			c.setSitefNsuHost(result.getRequestID());
			c.setPagamentoAutorizacao(result.getCcAuthReply().getAuthorizationCode());
			c.setPagamentoCartao(ValidacaoUtil.formatarCartao(c.getCartao()));

			return c;

		} catch (Exception e) {
			log.error("Erro no pagamento CYBER-SOURCE: ", e);
			throw new BusinessException("CYBER-SOURCE: " + e.getMessage());
		}
	}
	
	/**
	 * Must follow alistamentoCyberSource, because the merchant reference code is the sitefNsu that
	 * enrollment stored. The signed authentication response is read from the payzenPostBean's
	 * paReq field.
	 */
	public ConfirmacaoDePagamento efetuarPagamento3DS(ConfirmacaoDePagamento c, String chave, String senha, Boolean isProducao) throws br.com.lanbemex.vendaweb.util.BusinessException {
		try {

			String[] keys = chave.split("\\|");
			String usuario = keys[0];
			String merchantID = keys[1];

			RequestMessage request = new RequestMessage();
			request.setMerchantReferenceCode(c.getSitefNsu());
			request.setMerchantID(merchantID);
			
			PayerAuthValidateService payerAuthValidateService = new PayerAuthValidateService();
		    payerAuthValidateService.setRun("true");
		    payerAuthValidateService.setSignedPARes(c.getPayzenPostBean().getPaReq());
		    request.setPayerAuthValidateService(payerAuthValidateService);
		    
		    AcessoCyberSource acessoCyberSource = new AcessoCyberSource(usuario, senha, isProducao);
			ReplyMessage result = acessoCyberSource.executarTransacaoValidate(request);

			// Both conditions are required: decision ACCEPT and an authentication status of
			// "Success", compared without case. A reply without a validate section throws in the
			// getter and ends in the catch.
			if (!result.getDecision().equalsIgnoreCase("ACCEPT") || !result.getPayerAuthValidateReply().getAuthenticationStatusMessage().equalsIgnoreCase("Success")) {
				log.error("Mensagem Cyber Source transaÃ§Ã£o: " + result.getDecision() + " cod:" + result.getReasonCode());
				throw new Exception(result.getDecision());
			}
			
			// Unlike the authorization path, sitefNsu and the authorization code are left
			// unchanged here, so sitefNsu keeps the enrollment reference.
			c.setPagamentoOperadora(c.getBandeira().toUpperCase());
			c.setSitefNsuHost(result.getRequestID());
			c.setPagamentoCartao(ValidacaoUtil.formatarCartao(c.getCartao()));
			
			return c;

		} catch (Exception e) {
			log.error("Erro no pagamento CYBER-SOURCE 3DS: ", e);
			// The message is joined without a space, e.g. a rejection becomes "CYBER-SOURCE:
			// 3DSREJECT".
			throw new BusinessException("CYBER-SOURCE: 3DS" + e.getMessage());
		}
	}
	
	/**
	 * Sends the 3-D Secure enrollment check. The reply's decision is not inspected here; it is
	 * stored on the bean for the caller to read.
	 */
	public ConfirmacaoDePagamento alistamentoCyberSource(ConfirmacaoDePagamento c, String chave, String senha, Boolean isProducao) throws br.com.lanbemex.vendaweb.util.BusinessException {
		
		log.info("alistamentoCyberSource");
		
		try {
			
			ParametrosCartao parametrosCartao = parametrosCartaoService.obterPelaDescricao(c.getBandeira());

			// This call needs a third chave field holding the merchant URL. A two-field chave
			// throws ArrayIndexOutOfBoundsException, which surfaces as a BusinessException.
			String[] keys = chave.split("\\|");
			String usuario = keys[0];
			String merchantID = keys[1];
			String url = keys[2];

			String idTransacao = c.getCliente().getClienteId() + new DateUtil().retornaDataEmNumeral(new Date());

			RequestMessage request = new RequestMessage();

			request.setMerchantReferenceCode(idTransacao);
			request.setMerchantID(merchantID);

			// Card information.
			Card card = new Card();
			card.setCardSubType("001");
			card.setAccountNumber(c.getCartao());
			card.setExpirationMonth(new BigInteger(String.valueOf(c.getMes())));
			// The year is built by prefixing "20", so a stored year of 27 is sent as 2027.
			card.setExpirationYear(new BigInteger("20" + c.getAno()));
			card.setCvNumber(c.getCvv());
			request.setCard(card);

			// Purchase totals.
			PurchaseTotals purchaseTotals = new PurchaseTotals();
			purchaseTotals.setCurrency("BRL");

			// Valor da venda
			Double vlrTransacao = c.getVlrTotalTransacao() + c.getVlrTaxaConveniencia();
			BigDecimal vlr = new BigDecimal(vlrTransacao);

			purchaseTotals.setGrandTotalAmount(vlr.setScale(2, RoundingMode.HALF_UP).toString());
			request.setPurchaseTotals(purchaseTotals);

			PayerAuthEnrollService payerAuthEnrollService = new PayerAuthEnrollService();
			payerAuthEnrollService.setRun("true");
			payerAuthEnrollService.setAcquirerBin(parametrosCartao.getCodigoAdquirente());
			payerAuthEnrollService.setLoginID(parametrosCartao.getLoginId());
			payerAuthEnrollService.setMCC(parametrosCartao.getMmc());
			// The mobile number is reduced to letters and digits. NFD splits accents off, then
			// everything else, including spaces, is removed, e.g. "(11) 98765-4321" becomes
			// "11987654321".
			payerAuthEnrollService.setMobilePhone(Normalizer.normalize(c.getCliente().getCelular(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", "").replaceAll(" ", ""));
			payerAuthEnrollService.setCountryCode("BR");
			payerAuthEnrollService.setMerchantName(usuario);
			payerAuthEnrollService.setOverridePaymentMethod("DB");
			payerAuthEnrollService.setProductCode("1");
			payerAuthEnrollService.setMerchantURL(url);
		    
		    request.setPayerAuthEnrollService(payerAuthEnrollService);
		    
		    AcessoCyberSource acessoCyberSource = new AcessoCyberSource(usuario, senha, isProducao);
			ReplyMessage result = acessoCyberSource.executarTransacao(request);

			// The reference code is kept in sitefNsu so efetuarPagamento3DS can send it as the
			// merchant reference.
			c.setSitefNsu(idTransacao);
			c.setResultCyberSouce(result);

			return c;

		} catch (Exception e) {
			log.error("Erro no pagamento CYBER-SOURCE: ", e);
			throw new BusinessException("CYBER-SOURCE: " + e.getMessage());
		}
	}

}
