// Stand-in (no network) for the Stone gateway access library: answers sales and cancellations in
// memory. A card transaction is captured when the card passes the Luhn check, its expiry is not past
// and the amount (cents) is above zero, not authorised otherwise; a cancellation acts only on a
// transaction key this stand-in gave, up to its amount, and answers an error report otherwise.
package br.com.lanbemex.stone;

import br.com.lanbemex.standin.Gateway;
import br.com.stone.CancelamentoRequest;
import br.com.stone.CreditCard;
import br.com.stone.CreditCardTransactionCollection;
import br.com.stone.CreditCardTransactionCollectionCancelamento;
import br.com.stone.CreditCardTransactionData;
import br.com.stone.CreditCardTransactionStatusEnum;
import br.com.stone.ErrorItemCollection;
import br.com.stone.ErrorReport;
import br.com.stone.OrderResult;
import br.com.stone.SalesRequest;
import br.com.stone.SalesResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AcessoStone {

	/**
	 * Both arguments are ignored: no production or test endpoint is chosen and no merchant key is
	 * sent or checked, unlike the real client, which authenticates each call with its merchant
	 * key.
	 */
	public AcessoStone(Boolean producao, String merchantKey) {
	}

	public SalesResult sales(SalesRequest request) {
		SalesResult result = new SalesResult();
		result.setRequestKey(Gateway.novoId());
		List<CreditCardTransactionCollection> transacoes = request.getCreditCardTransactionCollection();
		if (transacoes == null || transacoes.isEmpty()) {
			result.setErrorReport(erro("CreditCardTransactionCollection is required"));
			return result;
		}
		OrderResult pedido = new OrderResult();
		pedido.setOrderKey(Gateway.novoId());
		result.setOrderResult(pedido);
		List<CreditCardTransactionData> dados = new ArrayList<CreditCardTransactionData>();
		for (CreditCardTransactionCollection t : transacoes) {
			CreditCard c = t.getCreditCard();
			Integer valor = Gateway.inteiro(t.getAmountInCents());
			CreditCardTransactionData d = new CreditCardTransactionData();
			d.setTransactionKey(Gateway.novoId());
			d.setTransactionReference(Gateway.novoNumero(10));
			if (c != null && Gateway.aprova(c.getCreditCardNumber(), Gateway.inteiro(c.getExpMonth()), Gateway.inteiro(c.getExpYear()), valor)) {
				d.setCreditCardTransactionStatus(CreditCardTransactionStatusEnum.CAPTURADO.getValor());
				d.setTransactionIdentifier(Gateway.novoNumero(12));
				d.setAuthorizationCode(Gateway.novoNumero(6));
				d.setAcquirerReturnCode("0");
				d.setAcquirerMessage("Transacao autorizada");
				Gateway.registrar("stone", d.getTransactionKey(), valor);
			} else {
				d.setCreditCardTransactionStatus("NotAuthorized");
				d.setAcquirerReturnCode("05");
				d.setAcquirerMessage("Transacao nao autorizada");
			}
			dados.add(d);
		}
		result.setCreditCardTransactionResultCollection(dados);
		return result;
	}

	public SalesResult cancelamentoSales(CancelamentoRequest request) {
		SalesResult result = new SalesResult();
		result.setRequestKey(request.getRequestKey());
		List<CreditCardTransactionCollectionCancelamento> transacoes = request.getCreditCardTransactionCollection();
		if (transacoes == null || transacoes.isEmpty()) {
			result.setErrorReport(erro("CreditCardTransactionCollection is required"));
			return result;
		}
		for (CreditCardTransactionCollectionCancelamento t : transacoes) {
			Integer valor = Gateway.inteiro(t.getAmountInCents());
			if (valor == null || !Gateway.estornar("stone", t.getTransactionKey(), valor.longValue())) {
				result.setErrorReport(erro("Transaction not found or amount above the captured one: " + t.getTransactionKey()));
			}
		}
		return result;
	}

	private static ErrorReport erro(String descricao) {
		ErrorItemCollection item = new ErrorItemCollection();
		item.setDescription(descricao);
		ErrorReport erro = new ErrorReport();
		erro.setErrorItemCollection(Collections.singletonList(item));
		return erro;
	}
}
