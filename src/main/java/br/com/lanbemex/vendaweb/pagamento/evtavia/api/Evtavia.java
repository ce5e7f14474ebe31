/*
 * Holds one Merchant and one Environment and turns each call into a new request object. createSale
 * delegates to CreateSaleRequest, while query and capture build anonymous AbstractSaleRequest
 * subclasses that send a GET or a PUT and parse the answer.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

import br.com.lanbemex.vendaweb.pagamento.evtavia.Merchant;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.request.AbstractSaleRequest;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.request.CreateSaleRequest;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.request.EvtaviaRequestException;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;

/**
 * Entry point of the gateway API 2.0: create, query and capture sales.
 */
public class Evtavia {

	private final Merchant merchant;
	private final Environment environment;

	public Evtavia(Merchant merchant, Environment environment) {
		this.merchant = merchant;
		this.environment = environment;
	}

	public Sale createSale(Sale sale) throws IOException, EvtaviaRequestException {
		return new CreateSaleRequest(merchant, environment).execute(sale);
	}

	public Sale querySale(String paymentId) throws IOException, EvtaviaRequestException {
		return new AbstractSaleRequest<String>(merchant, environment) {
			@Override
			public Sale execute(String id) throws IOException, EvtaviaRequestException {
				// Queries go to the query base address, not the transaction one; the base must end
				// with a slash because v2/sales/ is appended directly to it.
				return readResponse(sendRequest(new HttpGet(environment.getApiQueryURL() + "v2/sales/" + id)));
			}
		}.execute(paymentId);
	}

	/**
	 * The capture answers only the payment's new status and codes; they come back inside a Sale.
	 */
	public Sale captureSale(String paymentId, final Integer amount, final Integer serviceTaxAmount)
			throws IOException, EvtaviaRequestException {
		return new AbstractSaleRequest<String>(merchant, environment) {
			@Override
			public Sale execute(String id) throws IOException, EvtaviaRequestException {
				// Amounts are concatenated as decimal text, so amount 15000 and serviceTaxAmount 0
				// give capture?amount=15000&serviceTaxAmount=0.
				HttpPut request = new HttpPut(environment.getApiUrl() + "v2/sales/" + id + "/capture?amount=" + amount
						+ "&serviceTaxAmount=" + serviceTaxAmount);
				// merchantOrderId stays null here, so callers cannot rely on it after a capture.
				Sale sale = new Sale(null);
				sale.setPayment(readResponse(sendRequest(request), Payment.class));
				return sale;
			}
		}.execute(paymentId);
	}
}
