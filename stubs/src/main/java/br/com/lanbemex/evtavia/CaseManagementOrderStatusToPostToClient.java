// Stand-in (no network) for the Evtavia gateway helper library: review decision posted back by the anti-fraud (read by XStream)
package br.com.lanbemex.evtavia;

public class CaseManagementOrderStatusToPostToClient {
	private String antiFraudTransactionId;
	private String newDecision;

	public String getAntiFraudTransactionId() { return antiFraudTransactionId; }
	public String getNewDecision() { return newDecision; }
}
