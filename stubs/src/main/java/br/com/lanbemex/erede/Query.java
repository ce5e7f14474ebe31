// Stand-in (no network) for the e.Rede acquirer client library: queries the transactions and
// refunds that the stand-in Acquirer holds in memory.
package br.com.lanbemex.erede;

public class Query {

	public Query(String pv, String token, EnvironmentType environment) {
	}

	public QueryTransactionResponse getTransactionByTid(String tid) {
		Object[] t = Acquirer.transacao(tid);
		return t == null ? null : new QueryTransactionResponse(new QueryTransactionResponse.Authorization((String) t[0], (TransactionResponse) t[1]));
	}

	public QueryTransactionResponse getTransactionByReference(String reference) { return reference == null ? null : getTransactionByTid(Acquirer.REFERENCIAS.get(reference)); }
	public RefundResponse getRefund(String tid, String refundId) { return Acquirer.DEVOLUCOES.get(tid + ":" + refundId); }
}
