// Stand-in (no network) for the CoinWise crypto-invoice client library: creates invoices in memory, each with a
// wallet address. No crypto payment can reach this machine: the buyer pays an invoice through the wallet stand-in
// CarteiraCoinWise (published by the shop), and the invoice then shows the amount received in reais.
package br.com.lanbemex.coinwise;

import br.com.lanbemex.standin.Gateway;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AcessCoinWise {

	private static final AtomicInteger SEQUENCIA = new AtomicInteger();
	private static final Map<Integer, String> CARTEIRAS = new ConcurrentHashMap<Integer, String>();
	private static final Map<Integer, Double> RECEBIDOS = new ConcurrentHashMap<Integer, Double>();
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
		Double recebido = RECEBIDOS.containsKey(id) ? RECEBIDOS.get(id) : 0;
		return new CheckInvoiceCoinWise(id, new Currency(recebido, null), moeda, new Currency(recebido, carteira));
	}

	/** Payment of an invoice (amount in reais) sent to its wallet; false when the invoice does not exist. */
	static boolean receber(Integer id, double valor) {
		if (id == null || !CARTEIRAS.containsKey(id) || valor <= 0) {
			return false;
		}
		RECEBIDOS.merge(id, valor, Double::sum);
		return true;
	}
}
