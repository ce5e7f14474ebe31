// Stand-in (no network) for the MundiPagg gateway access library: creates orders and refunds in
// memory. A card transaction is captured when the card passes the Luhn check, its expiry is not past
// and the amount is above zero, refused otherwise; refunds act only on orders this stand-in created,
// up to the amount captured.
package br.com.lanbemex.mundipagg;

import br.com.lanbemex.standin.Gateway;

import com.mundipagg.schemas.CreateOrderResponse;
import com.mundipagg.schemas.CreditCardTransaction;
import com.mundipagg.schemas.CreditCardTransactionResult;
import com.mundipagg.schemas.ErrorItem;
import com.mundipagg.schemas.ErrorReport;
import com.mundipagg.schemas.ManageOrderResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PagarMundiPagg {

	private static final Map<String, String> PEDIDOS = new ConcurrentHashMap<String, String>();

	/**
	 * The merchant key is ignored in this stub, so any key gets an answer, unlike the real
	 * gateway, which rejects an unknown key.
	 */
	public CreateOrderResponse pagamentoCartao(CreditCardTransaction transacao, String merchantKey) {
		CreateOrderResponse resposta = new CreateOrderResponse();
		resposta.setOrderKey(Gateway.novoId());
		CreditCardTransactionResult r = new CreditCardTransactionResult();
		r.setTransactionKey(Gateway.novoId());
		r.setAmountInCents(transacao.getAmountInCents());
		String n = transacao.getCreditCardNumber();
		boolean ok = Gateway.aprova(n, transacao.getExpMonth(), transacao.getExpYear(), transacao.getAmountInCents());
		resposta.setSuccess(ok);
		if (ok) {
			r.setCreditCardNumber(n.substring(0, 6) + "****" + n.substring(n.length() - 4));
			r.setAuthorizationCode(Gateway.novoNumero(6));
			r.setUniqueSequentialNumber(Gateway.novoNumero(9));
			r.setAcquirerMessage("Transacao capturada");
			PEDIDOS.put(resposta.getOrderKey(), r.getTransactionKey());
			Gateway.registrar("mundipagg", r.getTransactionKey(), transacao.getAmountInCents());
		} else {
			r.setAcquirerMessage("Transacao nao autorizada");
		}
		resposta.setCreditCardTransactionResultCollection(new CreditCardTransactionResult[] { r });
		return resposta;
	}

	public static ManageOrderResponse devolucao(String merchantKey, String orderKey) {
		String transacao = orderKey == null ? null : PEDIDOS.get(orderKey);
		Long valor = Gateway.autorizado("mundipagg", transacao);
		return devolucaoParcial(merchantKey, orderKey, transacao, valor == null ? 0 : valor);
	}

	public static ManageOrderResponse devolucaoParcial(String merchantKey, String orderKey, String transactionKey, long valor) {
		ManageOrderResponse resposta = new ManageOrderResponse();
		boolean ok = transactionKey != null && transactionKey.equals(PEDIDOS.get(orderKey)) && Gateway.estornar("mundipagg", transactionKey, valor);
		resposta.setSuccess(ok);
		if (ok) {
			CreditCardTransactionResult r = new CreditCardTransactionResult();
			r.setTransactionKey(transactionKey);
			r.setAmountInCents(valor);
			r.setAcquirerMessage("Transacao estornada");
			resposta.setCreditCardTransactionResultCollection(new CreditCardTransactionResult[] { r });
		} else {
			ErrorItem e = new ErrorItem();
			e.setDescription("Pedido/transacao nao encontrado ou valor acima do capturado: " + orderKey);
			ErrorReport erro = new ErrorReport();
			erro.setErrorItemCollection(new ErrorItem[] { e });
			resposta.setErrorReport(erro);
		}
		return resposta;
	}
}
