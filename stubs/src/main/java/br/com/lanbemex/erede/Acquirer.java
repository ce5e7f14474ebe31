// Stand-in (no network) for the e.Rede acquirer client library: authorises, captures and refunds in
// memory and answers anti-fraud analyses. A card is authorised ("00") when it passes the Luhn check,
// its expiry is not past and the amount is above zero; capture and refund act only on tids this
// stand-in authorised. A 3-D Secure debit waits for the buyer on the issuer's page (standin.Autenticacao)
// and is approved only when he confirms there. The anti-fraud score grows with the amount (one point per R$ 20).
package br.com.lanbemex.erede;

import br.com.lanbemex.erede.antifraude.AntifraudeRequest;
import br.com.lanbemex.erede.antifraude.AntifraudeResponse;
import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class Acquirer {

	static final String APROVADO = "Approved";
	static final String PENDENTE = "Pending";
	static final String CANCELADO = "Canceled";
	static final String NEGADO = "Denied";
	/** tid -> [status, resposta, debito 3-D Secure]; reference -> tid; tid + refundId -> devolucao. */
	static final Map<String, Object[]> TRANSACOES = new ConcurrentHashMap<String, Object[]>();
	static final Map<String, String> REFERENCIAS = new ConcurrentHashMap<String, String>();
	static final Map<String, RefundResponse> DEVOLUCOES = new ConcurrentHashMap<String, RefundResponse>();
	private static final Logger log = Logger.getLogger(Acquirer.class);
	private final String pv;

	public Acquirer(String pv, String token, EnvironmentType environment) { this.pv = pv; }

	public TransactionResponse authorize(TransactionRequest request) {
		log.info("e.Rede stand-in (PV " + pv + "): authorize " + request.getReference());
		if (!Gateway.aprova(request.getCardNumber(), request.getExpirationMonth(), request.getExpirationYear(), request.getAmount())) {
			return new TransactionResponse("05", "Unauthorized. Refused by the issuer.", request.getReference(), null, null, null, null);
		}
		String tid = Gateway.novoNumero(20);
		boolean debito3ds = request.getKind() == Kind.DEBIT && request.getThreeDSecure() != null;
		ThreeDSecureResponse tds = null;
		if (debito3ds) {
			// The customer authenticates on the issuer's page (Autenticacao), which posts him back to the
			// success or failure URL; the debit is approved only once he has confirmed there.
			String sucesso = null, falha = null;
			if (request.getUrls() != null) {
				for (UrlRequest u : request.getUrls()) {
					if ("threeDSecureSuccess".equals(u.getKind())) {
						sucesso = u.getUrl();
					} else if ("threeDSecureFailure".equals(u.getKind())) {
						falha = u.getUrl();
					}
				}
			}
			if (sucesso == null) {
				return new TransactionResponse("36", "ThreeDSecure success URL is required.", request.getReference(), null, null, null, null);
			}
			Autenticacao.abrir(tid, "Debito e.Rede - cartao final " + request.getCardNumber().substring(request.getCardNumber().length() - 4), request.getAmount(), "POST")
					.sucesso(sucesso, "reference", request.getReference(), "returnCode", "00")
					.falha(falha == null ? sucesso : falha, "reference", request.getReference(), "returnCode", "05");
			tds = new ThreeDSecureResponse(Autenticacao.url(sucesso, tid));
		}
		TransactionResponse resposta = new TransactionResponse(debito3ds ? "220" : "00", debito3ds ? "Transaction request with authentication received."
				: "Success.", request.getReference(), tid, Gateway.novoNumero(9), Gateway.novoNumero(6), tds);
		boolean capturada = !debito3ds && Boolean.TRUE.equals(request.getCapture());
		TRANSACOES.put(tid, new Object[] { capturada ? APROVADO : PENDENTE, resposta, debito3ds });
		if (request.getReference() != null) {
			REFERENCIAS.put(request.getReference(), tid);
		}
		Gateway.registrar("erede", tid, request.getAmount());
		return resposta;
	}

	public TransactionResponse capture(TransactionRequest request, String tid) {
		Object[] t = tid == null ? null : TRANSACOES.get(tid);
		Long valor = Gateway.autorizado("erede", tid);
		if (t == null || !PENDENTE.equals(t[0]) || Boolean.TRUE.equals(t[2]) || valor == null || request.getAmount() == null || request.getAmount() > valor) {
			return new TransactionResponse("78", "Transaction does not exist or cannot be captured.", request.getReference(), tid, null, null, null);
		}
		t[0] = APROVADO;
		return (TransactionResponse) t[1];
	}

	public RefundResponse refund(String tid, RefundRequest request) {
		Long valor = request.getAmount() == null ? null : request.getAmount().longValue();
		Object[] t = transacao(tid);
		boolean debitoNaoAutenticado = t != null && Boolean.TRUE.equals(t[2]) && !APROVADO.equals(t[0]);
		if (debitoNaoAutenticado || !Gateway.estornar("erede", tid, valor)) {
			return new RefundResponse("78", "Transaction does not exist or amount above the authorised one.", tid, null);
		}
		if (Gateway.autorizado("erede", tid) == null) {
			TRANSACOES.get(tid)[0] = CANCELADO;
		}
		RefundResponse resposta = new RefundResponse("00", "Refund successful.", tid, Gateway.novoId());
		DEVOLUCOES.put(tid + ":" + resposta.getRefundId(), resposta);
		return resposta;
	}

	/** Debito 3-D Secure: aprovado quando o comprador confirmou na pagina do emissor, negado quando cancelou. */
	static Object[] transacao(String tid) {
		Object[] t = tid == null ? null : TRANSACOES.get(tid);
		if (t != null && PENDENTE.equals(t[0]) && Boolean.TRUE.equals(t[2])) {
			String estado = Autenticacao.estado(tid);
			if (Autenticacao.AUTENTICADA.equals(estado)) {
				t[0] = APROVADO;
			} else if (Autenticacao.RECUSADA.equals(estado)) {
				t[0] = NEGADO;
				Gateway.estornar("erede", tid, null);
			}
		}
		return t;
	}

	public AntifraudeResponse analyze(AntifraudeRequest request) {
		int valor = request.getAmount() == null ? 0 : request.getAmount();
		boolean cartaoOk = Gateway.aprova(request.getCardNumber(), request.getExpirationMonth(), request.getExpirationYear(), valor);
		int score = cartaoOk ? Math.min(99, valor / 2000) : 99;
		String nivel = score >= 80 ? "High" : score >= 50 ? "Medium" : "Low";
		String recomendacao = score >= 80 ? "Negar" : score >= 50 ? "Revisar" : "Aprovar";
		return new AntifraudeResponse("00", Gateway.novoNumero(20), new AntifraudeResponse.Antifraud(String.valueOf(score), nivel, recomendacao));
	}
}
