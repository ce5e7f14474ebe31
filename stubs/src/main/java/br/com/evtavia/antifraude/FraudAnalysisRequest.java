/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class FraudAnalysisRequest {
	private String accessKey;
	private AntiFraudRequest antiFraudRequest;
	private AntiFraudSequenceType antiFraudSequenceType;
	private AntiFraudDocumentData documentData;
	private String merchantId;
	private String requestId;
	private String version;

	public String getAccessKey() { return accessKey; }
	public void setAccessKey(String accessKey) { this.accessKey = accessKey; }

	public AntiFraudRequest getAntiFraudRequest() { return antiFraudRequest; }
	public void setAntiFraudRequest(AntiFraudRequest antiFraudRequest) { this.antiFraudRequest = antiFraudRequest; }

	public AntiFraudSequenceType getAntiFraudSequenceType() { return antiFraudSequenceType; }
	public void setAntiFraudSequenceType(AntiFraudSequenceType antiFraudSequenceType) { this.antiFraudSequenceType = antiFraudSequenceType; }

	public AntiFraudDocumentData getDocumentData() { return documentData; }
	public void setDocumentData(AntiFraudDocumentData documentData) { this.documentData = documentData; }

	public String getMerchantId() { return merchantId; }
	public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

	public String getRequestId() { return requestId; }
	public void setRequestId(String requestId) { this.requestId = requestId; }

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
}
