package br.com.lanbemex.vendaweb.antifraude.welvalor.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the accounts and chargeback endpoints: the account the request was about.
 */
public class SendPerfilResponse {

	@SerializedName("account")
	private Account account;

	public Account getAccount() {
		return account;
	}

	/**
	 * Static so Gson can build it without an outer instance; a missing account leaves getAccount
	 * returning null.
	 */
	public static class Account {

		@SerializedName("code")
		private String code;

		public String getCode() {
			return code;
		}
	}
}
