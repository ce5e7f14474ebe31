// Stand-in (no network) for the CoinWise crypto-invoice client library: creates invoices in memory.
// No crypto payment can reach this machine, so an invoice never shows an incoming amount (unpaid).
package br.com.lanbemex.coinwise;

import br.com.lanbemex.standin.Gateway;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AcessCoinWise {

	private static final AtomicInteger SEQUENCIA = new AtomicInteger();
	private static final Map<Integer, String> CARTEIRAS = new ConcurrentHashMap<Integer, String>();
	private final String moeda;

	public AcessCoinWise(String url, String moeda, String usuario, String senha) { this.moeda = moeda; }

	public InvoiceCoinWise invoice(Float valor) {
		if (valor == null || valor <= 0) {
			throw new IllegalArgumentException("Valor invalido: " + valor);
		}
		Integer id = SEQUENCIA.incrementAndGet();
		CARTEIRAS.put(id, Gateway.novoId().replace("-", ""));
		return new InvoiceCoinWise(id, valor, moeda);
	}

	public CheckInvoiceCoinWise checkVoice(Integer id) {
		String carteira = id == null ? null : CARTEIRAS.get(id);
		if (carteira == null) {
			throw new IllegalArgumentException("Invoice inexistente: " + id);
		}
		return new CheckInvoiceCoinWise(id, new Currency(0, null), moeda, new Currency(0, carteira));
	}
}
