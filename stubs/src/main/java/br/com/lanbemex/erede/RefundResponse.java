// Stand-in (no network) for the e.Rede acquirer client library: answer to a refund or refund query.
package br.com.lanbemex.erede;

public class RefundResponse {
	private final String returnCode;
	private final String returnMessage;
	private final String tid;
	private final String refundId;

	RefundResponse(String returnCode, String returnMessage, String tid, String refundId) {
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
		this.tid = tid;
		this.refundId = refundId;
	}

	public String getRefundId() { return refundId; }
}
