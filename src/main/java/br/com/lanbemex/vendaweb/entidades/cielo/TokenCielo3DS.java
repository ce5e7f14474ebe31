package br.com.lanbemex.vendaweb.entidades.cielo;

/**
 * Token de acesso do 3DS da Cielo (/v2/auth/token), lido pelo Gson.
 */
public class TokenCielo3DS {

	/**
	 * There is no SerializedName, so these field names must equal the JSON keys; renaming one
	 * leaves it null after parsing.
	 */
	private String access_token;
	private String token_type;
	private Integer expires_in;

	public String getAccess_token() {
		return access_token;
	}

	public String getToken_type() {
		return token_type;
	}

	public Integer getExpires_in() {
		return expires_in;
	}
}
