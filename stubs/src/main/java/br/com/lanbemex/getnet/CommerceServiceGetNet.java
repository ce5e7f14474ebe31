// Stand-in of the GetNet (dalvivo) e-commerce SOAP service CommerceService, published inside the shop
// (WEB-INF/sun-jaxws.xml) where the setting getnet_url_wsdl points PagamentoGetNet's client. A purchase is CAPTURED
// when its card passes the Luhn check, its expiry is not past and the amount is above zero, and refused (NOT APPROVED)
// otherwise; an authorisation is APPROVED under the same checks and a capture CAPTURES it; a cancellation VOIDS a
// transaction this stand-in made, up to its amount; a query answers the state of the transactions of a merchant track
// id; a card verification answers the card checks. Transactions are kept in memory.
package br.com.lanbemex.getnet;

import br.com.dalvivo.commerce.AuthorizationRequest;
import br.com.dalvivo.commerce.AuthorizationResponse;
import br.com.dalvivo.commerce.AuthorizationTO;
import br.com.dalvivo.commerce.CancelTO;
import br.com.dalvivo.commerce.CancellationRequest;
import br.com.dalvivo.commerce.CancellationResponse;
import br.com.dalvivo.commerce.CaptureRequest;
import br.com.dalvivo.commerce.CaptureResponse;
import br.com.dalvivo.commerce.CaptureTO;
import br.com.dalvivo.commerce.CardTO;
import br.com.dalvivo.commerce.CardVerificationRequest;
import br.com.dalvivo.commerce.CardVerificationResponse;
import br.com.dalvivo.commerce.CardVerificationTO;
import br.com.dalvivo.commerce.CommerceService;
import br.com.dalvivo.commerce.CommonResponse;
import br.com.dalvivo.commerce.PurchaseRequest;
import br.com.dalvivo.commerce.PurchaseResponse;
import br.com.dalvivo.commerce.PurchaseTO;
import br.com.dalvivo.commerce.QueryRequest;
import br.com.dalvivo.commerce.QueryResponse;
import br.com.dalvivo.commerce.QueryTO;
import br.com.dalvivo.commerce.ResultTO;
import br.com.lanbemex.standin.Gateway;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;

@WebService(serviceName = "CommerceService", portName = "CommerceServicePort", targetNamespace = "http://br.com.dalvivo.ecommerce.ws.service/",
		endpointInterface = "br.com.dalvivo.commerce.CommerceService")
public class CommerceServiceGetNet implements CommerceService {

	/** Transactions made here: id -> { merchantTrackID, state }. */
	private static final Map<String, String[]> TRANSACOES = new ConcurrentHashMap<String, String[]>();

	@Override
	public PurchaseResponse purchaseService(PurchaseRequest request) {
		PurchaseResponse resposta = new PurchaseResponse();
		resposta.setResult(new CommonResponse.Result());
		for (PurchaseTO p : request.getPurchases().getPurchase()) {
			resposta.getResult().getResult().add(autorizar(p.getCard(), p.getMerchantTrackID(), p.getAmount(), "CAPTURED"));
		}
		return resposta;
	}

	@Override
	public AuthorizationResponse authorizationService(AuthorizationRequest request) {
		AuthorizationResponse resposta = new AuthorizationResponse();
		resposta.setResult(new CommonResponse.Result());
		for (AuthorizationTO a : request.getAuthorizations().getAuthorization()) {
			resposta.getResult().getResult().add(autorizar(a.getCard(), a.getMerchantTrackID(), a.getAmount(), "APPROVED"));
		}
		return resposta;
	}

	@Override
	public CaptureResponse captureService(CaptureRequest request) {
		CaptureResponse resposta = new CaptureResponse();
		resposta.setResult(new CommonResponse.Result());
		for (CaptureTO c : request.getCapture().getCapture()) {
			String[] t = c.getTransactionID() == null ? null : TRANSACOES.get(c.getTransactionID());
			boolean ok = t != null && "APPROVED".equals(t[1]);
			if (ok) {
				t[1] = "CAPTURED";
			}
			resposta.getResult().getResult().add(resultado(c.getTransactionID(), c.getMerchantTrackID(), ok ? "CAPTURED" : null, ok ? null : "Transaction not approved"));
		}
		return resposta;
	}

	@Override
	public CancellationResponse cancellationService(CancellationRequest request) {
		CancellationResponse resposta = new CancellationResponse();
		resposta.setResult(new CommonResponse.Result());
		for (CancelTO c : request.getCancel().getCancel()) {
			String[] t = c.getTransactionID() == null ? null : TRANSACOES.get(c.getTransactionID());
			Long valor = centavos(c.getAmount());
			boolean ok = t != null && t[0].equals(c.getMerchantTrackID()) && Gateway.estornar("getnet", c.getTransactionID(), valor);
			if (ok) {
				t[1] = "VOIDED";
			}
			ResultTO r = resultado(Gateway.novoNumero(12), c.getMerchantTrackID(), ok ? "VOIDED" : null, ok ? null : "Transaction not found or amount above the captured one");
			r.setOriginalTransactionID(c.getTransactionID());
			resposta.getResult().getResult().add(r);
		}
		return resposta;
	}

	@Override
	public QueryResponse queryDataService(QueryRequest request) {
		QueryResponse resposta = new QueryResponse();
		resposta.setResult(new CommonResponse.Result());
		for (QueryTO q : request.getQuery().getQuery()) {
			for (Map.Entry<String, String[]> t : TRANSACOES.entrySet()) {
				if (t.getValue()[0].equals(q.getMerchantTrackID())) {
					resposta.getResult().getResult().add(resultado(t.getKey(), q.getMerchantTrackID(), t.getValue()[1], null));
				}
			}
		}
		return resposta;
	}

	@Override
	public CardVerificationResponse cardVerificationService(CardVerificationRequest request) {
		CardVerificationResponse resposta = new CardVerificationResponse();
		resposta.setResult(new CommonResponse.Result());
		for (CardVerificationTO v : request.getCardVerification().getCardVerification()) {
			boolean ok = cartaoValido(v.getCard());
			resposta.getResult().getResult().add(resultado(null, v.getMerchantTrackID(), ok ? "APPROVED" : "NOT APPROVED", null));
		}
		return resposta;
	}

	private static ResultTO autorizar(CardTO cartao, String merchantTrackID, String valor, String estado) {
		Long centavos = centavos(valor);
		if (!cartaoValido(cartao) || centavos == null || centavos <= 0) {
			return resultado(Gateway.novoNumero(12), merchantTrackID, "NOT APPROVED", null);
		}
		String id = Gateway.novoNumero(15);
		TRANSACOES.put(id, new String[] { merchantTrackID, estado });
		Gateway.registrar("getnet", id, centavos);
		ResultTO r = resultado(id, merchantTrackID, estado, null);
		r.setAuth(Gateway.novoNumero(6));
		r.setRef(Gateway.novoNumero(12));
		r.setAmount(valor);
		return r;
	}

	private static boolean cartaoValido(CardTO c) {
		return c != null && Gateway.luhn(c.getNumber()) && Gateway.validadeOk(Gateway.inteiro(c.getExpiryMonth()), Gateway.inteiro(c.getExpiryYear()));
	}

	private static Long centavos(String valor) {
		Double v = valor == null ? null : Gateway.numero(valor);
		return v == null ? null : BigDecimal.valueOf(v).movePointRight(2).longValue();
	}

	private static ResultTO resultado(String id, String merchantTrackID, String descricao, String erro) {
		ResultTO r = new ResultTO();
		r.setTransactionID(id);
		r.setMerchantTrackID(merchantTrackID);
		r.setDescriptionResponse(descricao);
		r.setErrorCodeTag(erro == null ? null : "GW00160");
		r.setDescriptionError(erro);
		return r;
	}
}
