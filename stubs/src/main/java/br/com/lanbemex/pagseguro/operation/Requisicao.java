// Stand-in (no network) for the PagSeguro charges client library: charges and refunds in memory. A
// card charge is paid when the card passes the Luhn check, its expiry is not past and the amount is
// above zero, declined otherwise; an encrypted card is read back from the encoding that the payment page's
// stand-in script makes (Gateway.cartao), any other encrypted card can't be read here and is declined; a
// refund acts only on a charge this stand-in made, up to its amount.
package br.com.lanbemex.pagseguro.operation;

import br.com.lanbemex.pagseguro.charges.Card;
import br.com.lanbemex.pagseguro.charges.PaymentMethod;
import br.com.lanbemex.pagseguro.charges.request.Charge;
import br.com.lanbemex.pagseguro.charges.response.ChargeResponse;
import br.com.lanbemex.pagseguro.charges.response.PaymentResponse;
import br.com.lanbemex.standin.Gateway;

import java.io.IOException;
import java.math.BigDecimal;

public class Requisicao {

	/**
	 * The properties are ignored in this stub, so wrong credentials or environment still get
	 * answers, unlike the real client, which authenticates with them.
	 */
	public Requisicao(GatewayProperties propriedades) {
	}

	public ChargeResponse cobrar(Charge cobranca) throws IOException {
		PaymentMethod metodo = cobranca.getPaymentMethod();
		Card c = metodo == null ? null : metodo.getCard();
		BigDecimal valor = cobranca.getAmount() == null ? null : cobranca.getAmount().getValue();
		String id = "CHAR_" + Gateway.novoId();
		String[] cifrado = c == null || c.getEncrypted() == null ? null : Gateway.cartao(c.getEncrypted());
		if (cifrado != null) {
			c.setNumber(cifrado[0]);
			c.setExpMonth(cifrado[1]);
			c.setExpYear(cifrado[2]);
		}
		if (c == null || (c.getEncrypted() != null && cifrado == null)
				|| !Gateway.aprova(c.getNumber(), Gateway.inteiro(c.getExpMonth()), Gateway.inteiro(c.getExpYear()), valor)) {
			return new ChargeResponse(id, "DECLINED", metodo, new PaymentResponse("10002", "NAO AUTORIZADO", Gateway.novoNumero(12)));
		}
		c.setBrand(c.getNumber().startsWith("4") ? "visa" : c.getNumber().startsWith("5") ? "mastercard" : "other");
		Gateway.registrar("pagseguro", id, valor.movePointRight(2).longValue());
		return new ChargeResponse(id, "PAID", metodo, new PaymentResponse("20000", "SUCESSO", Gateway.novoNumero(12)));
	}

	public ChargeResponse devolverCobranca(String id, BigDecimal valor) throws IOException {
		if (valor == null || !Gateway.estornar("pagseguro", id, valor.movePointRight(2).longValue())) {
			return null;
		}
		return new ChargeResponse(id, "CANCELED", null, new PaymentResponse("20000", "SUCESSO", Gateway.novoNumero(12)));
	}
}
