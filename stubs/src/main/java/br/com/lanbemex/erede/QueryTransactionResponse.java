// Stand-in (no network) for the e.Rede acquirer client library: answer to a transaction query.
package br.com.lanbemex.erede;

public class QueryTransactionResponse {
	private final Authorization authorization;

	QueryTransactionResponse(Authorization authorization) {
		this.authorization = authorization;
	}

	public Authorization getAuthorization() { return authorization; }

	public static class Authorization {
		private final String status;
		private final String reference;
		private final String tid;
		private final String nsu;
		private final String authorizationCode;

		Authorization(String status, TransactionResponse t) {
			this.status = status;
			this.reference = t.getReference();
			this.tid = t.getTid();
			this.nsu = t.getNsu();
			this.authorizationCode = t.getAuthorizationCode();
		}

		public String getStatus() {
			return status;
		}

		public String getReference() {
			return reference;
		}

		public String getTid() {
			return tid;
		}

		public String getNsu() {
			return nsu;
		}

		public String getAuthorizationCode() {
			return authorizationCode;
		}
	}
}
