/*
 * A plain holder, not an entity. The six-argument constructor sets every credential and merchant
 * field, and only getters follow, so values cannot change after construction.
 */
package br.com.lanbemex.vendaweb.entidades;

/**
 * Credenciais e dados do estabelecimento para pedir o token do 3DS da Cielo.
 */
public class RequestCielo3DS {

	private String clientId;
	private String clientSecret;
	private String endPoint;
	private String establishmentCode;
	private String merchantName;
	private String mcc;

	/**
	 * The resulting object's getters all return null, since no setter exists to fill it later.
	 */
	public RequestCielo3DS() {
	}

	public RequestCielo3DS(String clientId, String clientSecret, String endPoint, String establishmentCode, String merchantName, String mcc) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.endPoint = endPoint;
		this.establishmentCode = establishmentCode;
		this.merchantName = merchantName;
		this.mcc = mcc;
	}

	public String getClientId() {
		return clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public String getEstablishmentCode() {
		return establishmentCode;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMcc() {
		return mcc;
	}
}
