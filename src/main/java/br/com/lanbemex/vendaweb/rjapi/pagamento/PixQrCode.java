package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Holds a Pix QR code returned by the gateway and its rendered image. Fields left out of a
 * constructor stay null; timeout is only set through its setter.
 */
public class PixQrCode {

	private String qrCode;
	private String qrCodeDataUri;
	private String transacaoIdGateway;
	private String urlQrCode;
	private Integer timeout;

	public PixQrCode(String qrCode, String qrCodeDataUri, String transacaoIdGateway,
			String urlQrCode) {
		this.qrCode = qrCode;
		this.qrCodeDataUri = qrCodeDataUri;
		this.transacaoIdGateway = transacaoIdGateway;
		this.urlQrCode = urlQrCode;
	}
	
	/**
	 * Leaves urlQrCode null, as the Sitef provider builds it from the payload, data URI and nit
	 * only.
	 */
	public PixQrCode(String qrCode, String qrCodeDataUri, String transacaoIdGateway) {
		this.qrCode = qrCode;
		this.qrCodeDataUri = qrCodeDataUri;
		this.transacaoIdGateway = transacaoIdGateway;
	}

	public PixQrCode() {
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getQrCodeDataUri() {
		return qrCodeDataUri;
	}

	public void setQrCodeDataUri(String qrCodeDataUri) {
		this.qrCodeDataUri = qrCodeDataUri;
	}

	public String getTransacaoIdGateway() {
		return transacaoIdGateway;
	}

	public void setTransacaoIdGateway(String transacaoIdGateway) {
		this.transacaoIdGateway = transacaoIdGateway;
	}

	public String getUrlQrCode() {
		return urlQrCode;
	}

	public void setUrlQrCode(String urlQrCode) {
		this.urlQrCode = urlQrCode;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

}
