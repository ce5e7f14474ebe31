/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

public class ResponseOperations {
	private String codeStatus;
	private Boolean isSuccessOperation;
	private String serverResponseError;
	private String transactionId;
	private String urlToAddSelectCard;

	public String getCodeStatus() { return codeStatus; }
	public void setCodeStatus(String codeStatus) { this.codeStatus = codeStatus; }

	public Boolean getIsSuccessOperation() { return isSuccessOperation; }
	public void setIsSuccessOperation(Boolean isSuccessOperation) { this.isSuccessOperation = isSuccessOperation; }

	public String getServerResponseError() { return serverResponseError; }
	public void setServerResponseError(String serverResponseError) { this.serverResponseError = serverResponseError; }

	public String getTransactionId() { return transactionId; }
	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }

	public String getUrlToAddSelectCard() { return urlToAddSelectCard; }
	public void setUrlToAddSelectCard(String urlToAddSelectCard) { this.urlToAddSelectCard = urlToAddSelectCard; }
}
