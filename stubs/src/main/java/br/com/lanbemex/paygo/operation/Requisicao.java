// Stand-in (no network) for the PayGo gateway client library: authorises and cancels in memory. A
// transaction is CONFIRMADA when the card passes the Luhn check, its expiry is not past and the
// amount (cents) is above zero, NEGADA otherwise; cancellation acts only on ids this stand-in gave.
package br.com.lanbemex.paygo.operation;

import br.com.lanbemex.paygo.model.ErrorGtw;
import br.com.lanbemex.paygo.model.StatusTransacaoGatewayEnum;
import br.com.lanbemex.paygo.model.Transaction;
import br.com.lanbemex.paygo.model.card.CardInfo;
import br.com.lanbemex.standin.Gateway;

public class Requisicao {

	/**
	 * The properties are ignored in this stub, so wrong keys or URL still get answers, unlike the
	 * real client, which authenticates with them.
	 */
	public Requisicao(GatewayProperties propriedades) {
	}

	public Transaction autorizarTransacao(Transaction transacao) {
		CardInfo c = transacao.getPayment() == null || transacao.getPayment().getCard() == null ? null
				: transacao.getPayment().getCard().getCardInfo();
		Integer valor = Gateway.inteiro(transacao.getAmount());
		transacao.setTransactionId(Gateway.novoId());
		if (c == null || !Gateway.aprova(c.getNumber(), Gateway.inteiro(c.getExpirationMonth()), Gateway.inteiro(c.getExpirationYear()), valor)) {
			transacao.setStatus(StatusTransacaoGatewayEnum.NEGADA);
			return transacao;
		}
		String n = c.getNumber();
		c.setNumber(n.substring(0, 6) + "******" + n.substring(n.length() - 4));
		transacao.getPayment().getCard().setCodAuthorization(Gateway.novoNumero(6));
		transacao.setStatus(StatusTransacaoGatewayEnum.CONFIRMADA);
		Gateway.registrar("paygo", transacao.getTransactionId(), valor);
		return transacao;
	}

	public Transaction cancelarTransacaoEstorno(String transactionId) {
		Transaction t = new Transaction();
		t.setTransactionId(transactionId);
		if (Gateway.estornar("paygo", transactionId, null)) {
			t.setStatus(StatusTransacaoGatewayEnum.CANCELADA);
		} else {
			t.setStatus(StatusTransacaoGatewayEnum.OUTRO_STATUS);
			t.setErrorGtw(new ErrorGtw("Transacao nao encontrada: " + transactionId));
		}
		return t;
	}
}
