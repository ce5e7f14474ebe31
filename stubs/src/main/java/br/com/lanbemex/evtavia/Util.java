// Stand-in (no network) for the Evtavia gateway helper library. Card authorisation: captured when the
// card passes the Luhn check, its expiry ("MM/AAAA") is not past and the amount (cents) is above zero,
// not authorised otherwise; refunds act only on transaction ids this stand-in captured, up to the captured amount. Anti-fraud:
// the decision follows the order total and the card (accept up to R$ 1.500, review up to R$ 3.000,
// reject above or with an invalid card). The debit post is kept in memory under a token instead of
// being encrypted for the Evtavia page (its stand-in: PagadorEvtavia), which can't be reached.
package br.com.lanbemex.evtavia;

import br.com.evtavia.antifraude.CardData;
import br.com.evtavia.antifraude.ErrorReport;
import br.com.evtavia.antifraude.FraudAnalysisRequest;
import br.com.evtavia.antifraude.FraudAnalysisResponse;
import br.com.evtavia.constantes.StatusCartao;
import br.com.evtavia.pagador.AuthorizeTransactionRequest;
import br.com.evtavia.pagador.AuthorizeTransactionResponse;
import br.com.evtavia.pagador.CreditCardDataRequest;
import br.com.evtavia.pagador.CreditCardDataResponse;
import br.com.evtavia.pagador.ErrorReportDataResponse;
import br.com.evtavia.pagador.PaymentDataRequest;
import br.com.evtavia.pagador.PaymentDataResponse;
import br.com.evtavia.pagador.RefundCreditCardTransactionRequest;
import br.com.evtavia.pagador.RefundCreditCardTransactionResponse;
import br.com.evtavia.pagador.TransactionDataRequest;
import br.com.evtavia.pagador.TransactionDataResponse;
import br.com.lanbemex.standin.Gateway;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Util {

	private static final Map<String, String[]> POSTS = new ConcurrentHashMap<String, String[]>();

	private Util() {
	}

	public static AuthorizeTransactionResponse getAutorizacao(AuthorizeTransactionRequest request, Boolean producao) throws RemoteException {
		AuthorizeTransactionResponse resposta = new AuthorizeTransactionResponse();
		PaymentDataRequest[] pagamentos = request.getPaymentDataCollection();
		if (pagamentos == null || pagamentos.length == 0 || !(pagamentos[0] instanceof CreditCardDataRequest)) {
			ErrorReportDataResponse erro = new ErrorReportDataResponse();
			erro.setErrorMessage("PaymentDataCollection must hold a credit card");
			resposta.setErrorReportDataCollection(new ErrorReportDataResponse[] { erro });
			return resposta;
		}
		List<PaymentDataResponse> cartoes = new ArrayList<PaymentDataResponse>();
		for (PaymentDataRequest p : pagamentos) {
			CreditCardDataRequest c = (CreditCardDataRequest) p;
			CreditCardDataResponse r = new CreditCardDataResponse();
			r.setPaymentMethod(c.getPaymentMethod());
			r.setEvtaviaTransactionId(Gateway.novoId());
			if (Gateway.aprova(c.getCardNumber(), c.getCardExpirationDate(), c.getAmount())) {
				String n = c.getCardNumber();
				r.setStatus(StatusCartao.CAPTURADO);
				r.setReturnCode("0");
				r.setReturnMessage("Transacao capturada");
				r.setAuthorizationCode(Gateway.novoNumero(6));
				r.setAcquirerTransactionId(Gateway.novoNumero(12));
				r.setProofOfSale(Gateway.novoNumero(6));
				r.setMaskedCreditCardNumber(n.substring(0, 6) + "******" + n.substring(n.length() - 4));
				Gateway.registrar("evtavia", r.getEvtaviaTransactionId(), c.getAmount());
			} else {
				r.setStatus(StatusCartao.NAO_AUTORIZADA);
				r.setReturnCode("5");
				r.setReturnMessage("Cartao invalido, vencido ou valor invalido");
			}
			cartoes.add(r);
		}
		resposta.setSuccess(true);
		resposta.setPaymentDataCollection(cartoes.toArray(new PaymentDataResponse[0]));
		return resposta;
	}

	/** Each transaction named is refunded by the amount asked (cents), in full when none is. */
	public static RefundCreditCardTransactionResponse refoundCreditCardTransaction(RefundCreditCardTransactionRequest request, Boolean producao)
			throws RemoteException {
		RefundCreditCardTransactionResponse resposta = new RefundCreditCardTransactionResponse();
		TransactionDataRequest[] transacoes = request.getTransactionDataCollection() == null ? new TransactionDataRequest[0]
				: request.getTransactionDataCollection();
		List<TransactionDataResponse> retornos = new ArrayList<TransactionDataResponse>();
		boolean ok = transacoes.length > 0;
		for (TransactionDataRequest t : transacoes) {
			boolean estornado = Gateway.estornar("evtavia", t.getEvtaviaTransactionId(), t.getAmount() > 0 ? t.getAmount() : null);
			TransactionDataResponse r = new TransactionDataResponse();
			r.setReturnCode(estornado ? "0" : "99");
			r.setReturnMessage(estornado ? "Estorno efetuado" : "Transacao nao encontrada: " + t.getEvtaviaTransactionId());
			retornos.add(r);
			ok &= estornado;
		}
		resposta.setSuccess(ok);
		resposta.setTransactionDataCollection(retornos.toArray(new TransactionDataResponse[0]));
		return resposta;
	}

	public static FraudAnalysisResponse fraudAnalysisResponse(FraudAnalysisRequest request, Boolean producao) throws RemoteException {
		FraudAnalysisResponse resposta = new FraudAnalysisResponse();
		resposta.setAntiFraudTransactionId(Gateway.novoId());
		BigDecimal total = request.getAntiFraudRequest() == null || request.getAntiFraudRequest().getPurchaseTotalsData() == null ? null
				: request.getAntiFraudRequest().getPurchaseTotalsData().getGrandTotalAmount();
		if (total == null) {
			ErrorReport erro = new ErrorReport();
			erro.setErrorMessage("PurchaseTotalsData.GrandTotalAmount is required");
			resposta.setErrorReportCollection(new ErrorReport[] { erro });
			return resposta;
		}
		CardData c = request.getAntiFraudRequest().getCardData();
		boolean cartaoOk = c != null && Gateway.aprova(c.getAccountNumber(), Gateway.inteiro(c.getExpirationMonth()),
				Gateway.inteiro(c.getExpirationYear()), total);
		int status = !cartaoOk || total.doubleValue() > 3000 ? 2 : total.doubleValue() > 1500 ? 1 : 0;
		resposta.setSuccess(true);
		resposta.setErrorReportCollection(new ErrorReport[0]);
		resposta.setTransactionStatusCode(status);
		resposta.setTransactionStatusDescription(status == 0 ? "Accept" : status == 1 ? "Review" : "Reject");
		return resposta;
	}

	/** Keeps the parameters of a debit post and answers the token that stands for them. */
	public static String encriptarPost(String merchantId, String[] parametros, Boolean producao) {
		String token = Gateway.novoId();
		POSTS.put(token, parametros == null ? new String[0] : parametros.clone());
		return token;
	}

	/** Answers "NAME=value" for each "NAME=" asked, from the post kept under the token ("NAME=" if absent). */
	public static String[] descriptarPost(String merchantId, String token, String[] parametros) {
		List<String> guardados = Arrays.asList(token == null || !POSTS.containsKey(token) ? new String[0] : POSTS.get(token));
		String[] retorno = new String[parametros.length];
		for (int i = 0; i < parametros.length; i++) {
			String nome = parametros[i].split("=", 2)[0];
			retorno[i] = nome + "=";
			for (String g : guardados) {
				if (g.startsWith(nome + "=")) {
					retorno[i] = g;
				}
			}
		}
		return retorno;
	}
}
