// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: creates, captures, queries
// and cancels sales in memory. A card sale is authorised when the card passes the Luhn check, its
// expiry is not past and the amount is above zero; capture, query and cancel act only on payment
// ids this stand-in created. A debit sale waits for the customer on the issuer's page (standin.Autenticacao)
// and is paid only when he confirms there.
package br.com.lanbemex.cieloapi30.sdk.ecommerce;

import br.com.lanbemex.cieloapi30.sdk.Merchant;
import br.com.lanbemex.cieloapi30.sdk.StatusTransacaoCielo;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.request.CieloRequestException;
import br.com.lanbemex.standin.Autenticacao;
import br.com.lanbemex.standin.Gateway;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class CieloEcommerce {

	private static final Logger log = Logger.getLogger(CieloEcommerce.class);
	private static final Map<String, Sale> VENDAS = new ConcurrentHashMap<String, Sale>();
	private final Merchant merchant;
	private final Environment environment;

	public CieloEcommerce(Merchant merchant, Environment environment) {
		this.merchant = merchant;
		this.environment = environment;
	}

	public Sale createSale(Sale sale) throws IOException, CieloRequestException {
		Payment p = sale.getPayment();
		if (p == null || p.getAmount() == null) {
			throw new CieloRequestException(400, "Payment is required");
		}
		boolean debito = p.getType() == Payment.Type.DebitCard;
		String numero = debito ? (p.getDebitCard() == null ? null : p.getDebitCard().getCardNumber())
				: (p.getCreditCard() == null ? null : p.getCreditCard().getCardNumber());
		String validade = debito ? (p.getDebitCard() == null ? null : p.getDebitCard().getExpirationDate())
				: (p.getCreditCard() == null ? null : p.getCreditCard().getExpirationDate());
		log.info("Cielo stand-in (" + environment + ", " + merchant.getId() + "): createSale " + sale.getMerchantOrderId());
		if (!Gateway.aprova(numero, validade, p.getAmount())) {
			p.resultado(StatusTransacaoCielo.TRANSACAO_NEGADA, "57", "Cartao invalido ou expirado");
			return sale;
		}
		String paymentId = Gateway.novoId();
		// Debit waits for the customer's authentication on the issuer's page (Autenticacao), which posts him
		// back to the return URL; the stored sale is paid once he has confirmed there.
		if (debito && p.getReturnUrl() == null) {
			p.resultado(StatusTransacaoCielo.TRANSACAO_NEGADA, "126", "ReturnUrl is required");
			return sale;
		}
		if (debito) {
			Autenticacao.abrir(paymentId, "Debito Cielo - cartao final " + numero.substring(numero.length() - 4), p.getAmount(), "POST")
					.sucesso(p.getReturnUrl(), "PaymentId", paymentId).falha(p.getReturnUrl(), "PaymentId", paymentId);
		}
		p.autorizacao(paymentId, Gateway.novoNumero(20), Gateway.novoNumero(6), Gateway.novoNumero(6), debito ? Autenticacao.url(p.getReturnUrl(), paymentId) : null);
		if (debito) {
			p.resultado(0, "1", "Aguardando autenticacao");
		} else {
			p.resultado(p.isCapture() ? StatusTransacaoCielo.PAGAMENTO_CAPTURADO_PAGO : StatusTransacaoCielo.TRANSACAO_CRIADA, "4", "Operation Successful");
		}
		VENDAS.put(paymentId, sale);
		Gateway.registrar("cielo30", paymentId, p.getAmount());
		return sale;
	}

	public SaleResponse captureSale(String paymentId, Integer amount, Integer serviceTaxAmount) throws IOException, CieloRequestException {
		Sale sale = venda(paymentId);
		Payment p = sale.getPayment();
		if (p.getStatus() != StatusTransacaoCielo.TRANSACAO_CRIADA || amount == null || amount <= 0 || amount > p.getAmount()) {
			return new SaleResponse(sale.getMerchantOrderId(), p.getStatus(), "308", "Transaction not available to capture");
		}
		p.resultado(StatusTransacaoCielo.PAGAMENTO_CAPTURADO_PAGO, "6", "Operation Successful");
		return new SaleResponse(sale.getMerchantOrderId(), p.getStatus(), "6", "Operation Successful");
	}

	public Sale querySale(String paymentId) throws IOException, CieloRequestException {
		Sale sale = venda(paymentId);
		Payment p = sale.getPayment();
		if (p.getStatus() == 0 && Autenticacao.autenticada(paymentId)) {
			p.resultado(StatusTransacaoCielo.PAGAMENTO_CONFIRMADO_FINALIZADO, "6", "Operation Successful");
		} else if (p.getStatus() == 0 && Autenticacao.RECUSADA.equals(Autenticacao.estado(paymentId))) {
			p.resultado(StatusTransacaoCielo.TRANSACAO_NEGADA, "78", "Autenticacao nao realizada");
			Gateway.estornar("cielo30", paymentId, null);
		}
		return sale;
	}

	public SaleResponse cancelSale(String paymentId) throws IOException, CieloRequestException {
		return cancelSale(paymentId, null);
	}

	public SaleResponse cancelSale(String paymentId, Integer amount) throws IOException, CieloRequestException {
		Sale sale = venda(paymentId);
		Payment p = sale.getPayment();
		if (!Gateway.estornar("cielo30", paymentId, amount == null ? null : amount.longValue())) {
			return new SaleResponse(sale.getMerchantOrderId(), p.getStatus(), "77", "Transaction not available to cancel");
		}
		int status = Gateway.autorizado("cielo30", paymentId) == null ? StatusTransacaoCielo.TRANSACAO_CANCELADA
				: StatusTransacaoCielo.TRANSACAO_DEVOLVIDA;
		p.resultado(status, "9", "Operation Successful");
		return new SaleResponse(sale.getMerchantOrderId(), status, "9", "Operation Successful");
	}

	private Sale venda(String paymentId) throws CieloRequestException {
		Sale sale = paymentId == null ? null : VENDAS.get(paymentId);
		if (sale == null) {
			throw new CieloRequestException(404, "Payment not found: " + paymentId);
		}
		return sale;
	}
}
