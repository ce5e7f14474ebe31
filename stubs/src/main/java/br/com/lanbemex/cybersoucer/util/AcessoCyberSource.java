// Stand-in (no network) for the CyberSource SOAP client library: runs the services set in the
// request locally. Anti-fraud: the decision follows the order total (review above R$ 1.500, reject
// above R$ 3.000) and the card data. Authorisation: accepted when the card passes the Luhn check, its
// expiry is not past and the total is above zero. 3-D Secure: a valid card is enrolled, the customer
// is sent straight back to the merchant URL, and validation accepts only a PaReq this stand-in issued.
package br.com.lanbemex.cybersoucer.util;

import br.com.lanbemex.cybersource.CCAuthReply;
import br.com.lanbemex.cybersource.Card;
import br.com.lanbemex.cybersource.PayerAuthEnrollReply;
import br.com.lanbemex.cybersource.PayerAuthValidateReply;
import br.com.lanbemex.cybersource.ReplyMessage;
import br.com.lanbemex.cybersource.RequestMessage;
import br.com.lanbemex.standin.Gateway;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers CyberSource requests in memory, with no call to the service. It keeps a static map from
 * each issued PaReq to its enrolment request ID, shared by all instances, so enrolment and
 * validation pair up across instances. IDs and approval come from Gateway.
 */
public class AcessoCyberSource {

	private static final Map<String, String> PAREQS = new ConcurrentHashMap<String, String>();

	/**
	 * The user, password and production flag are ignored. No connection or credential check is
	 * made, unlike the CyberSource service, which authenticates the merchant.
	 */
	public AcessoCyberSource(String usuario, String senha, Boolean producao) {
	}

	public ReplyMessage executarTransacao(RequestMessage request) {
		ReplyMessage reply = resposta(request);
		Card card = request.getCard();
		Double total = request.getPurchaseTotals() == null ? null : Gateway.numero(request.getPurchaseTotals().getGrandTotalAmount());
		if (card == null || card.getAccountNumber() == null || total == null) {
			reply.getMissingField().add(card == null || card.getAccountNumber() == null ? "card_accountNumber" : "purchaseTotals_grandTotalAmount");
			return decisao(reply, "REJECT", 101);
		}
		Integer mes = card.getExpirationMonth() == null ? null : card.getExpirationMonth().intValue();
		Integer ano = card.getExpirationYear() == null ? null : card.getExpirationYear().intValue();
		boolean cartaoOk = Gateway.aprova(card.getAccountNumber(), mes, ano, total);
		// Only the first active service among anti-fraud, enrolment and authorisation runs, and
		// capture is never looked at. CyberSource runs every service flagged in one request, for
		// example authorisation and capture together.
		if (ativo(request.getAfsService() == null ? null : request.getAfsService().getRun())) {
			if (!cartaoOk) {
				reply.getInvalidField().add("card_accountNumber");
				return decisao(reply, "REJECT", 102);
			}
			return total > 3000 ? decisao(reply, "REJECT", 481) : total > 1500 ? decisao(reply, "REVIEW", 480) : decisao(reply, "ACCEPT", 100);
		}
		if (ativo(request.getPayerAuthEnrollService() == null ? null : request.getPayerAuthEnrollService().getRun())) {
			if (!cartaoOk) {
				reply.setPayerAuthEnrollReply(new PayerAuthEnrollReply("N", null, null, null));
				return decisao(reply, "REJECT", 476);
			}
			String paReq = Gateway.novoId();
			PAREQS.put(paReq, reply.getRequestID());
			Gateway.registrar("cybersource", reply.getRequestID(), Math.round(total * 100));
			reply.setPayerAuthEnrollReply(new PayerAuthEnrollReply("Y", paReq, reply.getRequestID(), request.getPayerAuthEnrollService().getMerchantURL()));
			return decisao(reply, "REJECT", 475);
		}
		if (ativo(request.getCcAuthService() == null ? null : request.getCcAuthService().getRun())) {
			if (!cartaoOk) {
				return decisao(reply, "REJECT", 203);
			}
			Gateway.registrar("cybersource", reply.getRequestID(), Math.round(total * 100));
			reply.setCcAuthReply(new CCAuthReply(Gateway.novoNumero(6), Gateway.novoNumero(15)));
			return decisao(reply, "ACCEPT", 100);
		}
		return decisao(reply, "ERROR", 101);
	}

	public ReplyMessage executarTransacaoValidate(RequestMessage request) {
		ReplyMessage reply = resposta(request);
		String paReq = request.getPayerAuthValidateService() == null ? null : request.getPayerAuthValidateService().getSignedPARes();
		String idEnrolamento = paReq == null ? null : PAREQS.remove(paReq);
		if (idEnrolamento == null || Gateway.autorizado("cybersource", idEnrolamento) == null) {
			reply.setPayerAuthValidateReply(new PayerAuthValidateReply("Failure"));
			return decisao(reply, "REJECT", 476);
		}
		reply.setRequestID(idEnrolamento);
		reply.setPayerAuthValidateReply(new PayerAuthValidateReply("Success"));
		return decisao(reply, "ACCEPT", 100);
	}

	private static ReplyMessage resposta(RequestMessage request) {
		ReplyMessage reply = new ReplyMessage();
		reply.setRequestID(Gateway.novoNumero(22));
		reply.setMerchantReferenceCode(request.getMerchantReferenceCode());
		return reply;
	}

	private static ReplyMessage decisao(ReplyMessage reply, String decisao, int codigo) {
		reply.setDecision(decisao);
		reply.setReasonCode(BigInteger.valueOf(codigo));
		return reply;
	}

	private static boolean ativo(String run) {
		return "true".equalsIgnoreCase(run);
	}
}
