/* Stand-in for the evtavia payment SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.pagador;

public class TransactionDataResponse {
	private String returnCode;
	private String returnMessage;

	public String getReturnCode() { return returnCode; }
	public void setReturnCode(String returnCode) { this.returnCode = returnCode; }

	public String getReturnMessage() { return returnMessage; }
	public void setReturnMessage(String returnMessage) { this.returnMessage = returnMessage; }
}
