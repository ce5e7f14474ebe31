// Stand-in (no network) for the Adyen classic SOAP access library: authorises and refunds in memory.
// A payment is Authorised when its card is sent in clear and passes the Luhn check, its expiry is not
// past and the amount is above zero; it is Refused otherwise. A card sent only as card.encrypted.json is read
// back from the encoding that the payment page's stand-in script makes (Gateway.cartao); any other
// encrypted data can't be read here and is refused. The fraud score grows with the
// amount (one point per R$ 20). 3-D Secure (dynamic): when the request carries the buyer's browser (browserInfo)
// and the score, moved by the merchant's fraudOffset, is above zero, the answer is RedirectShopper with the
// issuer's page (/standin/autenticacao, PaReq) and the payment is authorised only by authorise3DS after the buyer
// confirmed there. A PIX request (selectedBrand pix) is Received with its QR code (pix.qrcodedata), paid by
// PixAdyen. Cancel and refund act only on PSP references this stand-in authorised; stored-card (recurring)
// details are never kept, so none are returned.
package br.com.lanbemex.adyen;

import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

import com.adyen.payment.AnyType2AnyTypeMapEntry;
import com.adyen.payment.Card;
import com.adyen.payment.FraudResult;
import com.adyen.payment.ModificationRequest;
import com.adyen.payment.ModificationResult;
import com.adyen.payment.PaymentRequest;
import com.adyen.payment.PaymentRequest3D;
import com.adyen.payment.PaymentResult;
import com.adyen.recurring.RecurringDetail;
import com.adyen.recurring.RecurringDetailsRequest;
import com.adyen.recurring.RecurringDetailsResult;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Adyen {

	/** Payments waiting for the buyer's 3-D Secure authentication: PSP reference -> amount (cents). */
	private static final Map<String, Long> AGUARDANDO_3DS = new ConcurrentHashMap<String, Long>();

	public static PaymentResult authorise(PaymentRequest payment, Boolean producao, String usuario, String senha) throws RemoteException {
		PaymentResult r = new PaymentResult();
		r.setPspReference(Gateway.novoNumero(16));
		if ("pix".equals(payment.getSelectedBrand())) {
			return PixAdyen.cobrar(r, payment);
		}
		Card c = payment.getCard() != null ? payment.getCard() : cartaoCodificado(payment.getAdditionalData());
		Long valor = payment.getAmount() == null ? null : payment.getAmount().getValue();
		if (c == null || !Gateway.aprova(c.getNumber(), Gateway.inteiro(c.getExpiryMonth()), Gateway.inteiro(c.getExpiryYear()), valor)) {
			r.setResultCode("Refused");
			r.setRefusalReason(c == null || c.getNumber() == null ? "Card data not readable" : "Refused");
			return r;
		}
		FraudResult fraude = new FraudResult();
		fraude.setAccountScore((int) Math.min(100, valor / 2000));
		r.setFraudResult(fraude);
		int risco = fraude.getAccountScore() + (payment.getFraudOffset() == null ? 0 : payment.getFraudOffset());
		if (payment.getBrowserInfo() != null && risco > 0) {
			// the issuer's page opens under the PaReq; the buyer comes back to the shop's TermUrl with PaRes and MD
			String paReq = Gateway.novoId();
			AGUARDANDO_3DS.put(r.getPspReference(), valor);
			Autenticacao.abrir(paReq, "Adyen 3-D Secure - cartao final " + c.getNumber().substring(c.getNumber().length() - 4), valor, "POST");
			r.setResultCode(AdyenRetornos.SECURITY3DS.getCod());
			r.setPaRequest(paReq);
			r.setMd(r.getPspReference());
			r.setIssuerUrl("/standin/autenticacao");
			return r;
		}
		r.setResultCode(AdyenRetornos.CONFIRMADA.getCod());
		r.setAuthCode(Gateway.novoNumero(6));
		r.setAdditionalData(new AnyType2AnyTypeMapEntry[] { new AnyType2AnyTypeMapEntry("acquirerReference", Gateway.novoNumero(12)),
				new AnyType2AnyTypeMapEntry("fundingSource", "CREDIT") });
		Gateway.registrar("adyen", r.getPspReference(), valor);
		return r;
	}

	/** The card of the additional data card.encrypted.json, when it is in the encoding of the page's script. */
	private static Card cartaoCodificado(AnyType2AnyTypeMapEntry[] dados) {
		for (int i = 0; dados != null && i < dados.length; i++) {
			String[] cartao = "card.encrypted.json".equals(dados[i].getKey()) && dados[i].getValue() != null ? Gateway.cartao(dados[i].getValue().toString()) : null;
			if (cartao != null) {
				Card c = new Card();
				c.setNumber(cartao[0]);
				c.setExpiryMonth(cartao[1]);
				c.setExpiryYear(cartao[2]);
				c.setCvc(cartao[3]);
				c.setHolderName(cartao[4]);
				return c;
			}
		}
		return null;
	}

	public static PaymentResult authoriseRetry(PaymentRequest payment, Boolean producao, String usuario, String senha) throws RemoteException {
		return authorise(payment, producao, usuario, senha);
	}

	/** Completes the payment of MD (its PSP reference) when PaRes is the answer of the issuer's page the buyer confirmed. */
	public static PaymentResult authorise3DS(PaymentRequest3D payment, Boolean producao, String usuario, String senha) throws RemoteException {
		PaymentResult r = new PaymentResult();
		r.setPspReference(payment.getMd());
		Long valor = payment.getMd() == null ? null : AGUARDANDO_3DS.get(payment.getMd());
		boolean ok = valor != null && Autenticacao.autenticada(payment.getPaResponse());
		if (valor != null && Autenticacao.estado(payment.getPaResponse()) != null) {
			AGUARDANDO_3DS.remove(payment.getMd());
		}
		if (ok) {
			Gateway.registrar("adyen", payment.getMd(), valor);
		}
		r.setResultCode(ok ? AdyenRetornos.CONFIRMADA.getCod() : "Refused");
		r.setRefusalReason(ok ? null : "3-D Secure not authenticated");
		r.setAuthCode(ok ? Gateway.novoNumero(6) : null);
		return r;
	}

	public static RecurringDetailsResult recuperacao(RecurringDetailsRequest request, boolean producao, String usuario, String senha)
			throws RemoteException {
		RecurringDetailsResult r = new RecurringDetailsResult();
		r.setDetails(new RecurringDetail[0]);
		return r;
	}

	public ModificationResult cancelOrRefund(ModificationRequest request, Boolean producao, String usuario, String senha) throws RemoteException {
		ModificationResult r = new ModificationResult();
		r.setPspReference(Gateway.novoNumero(16));
		r.setResponse(Gateway.estornar("adyen", request.getOriginalReference(), null) ? "[cancelOrRefund-received]" : "[unknown original reference]");
		return r;
	}

	/**
	 * Refund of the modification amount (cents) of a payment this stand-in authorised; a refund it can't make is
	 * refused as the service's fault (the callers take a returned result for a refund received).
	 */
	public ModificationResult refused(ModificationRequest request, Boolean producao, String usuario, String senha) throws RemoteException {
		Long valor = request.getModificationAmount() == null ? null : request.getModificationAmount().getValue();
		if (valor == null || !Gateway.estornar("adyen", request.getOriginalReference(), valor)) {
			throw new RemoteException("validation: unknown original reference or amount above the authorised one");
		}
		ModificationResult r = new ModificationResult();
		r.setPspReference(Gateway.novoNumero(16));
		r.setResponse("[refund-received]");
		return r;
	}
}
