package br.com.lanbemex.vendaweb.antifraude.welvalor;

/**
 * Credentials of the account allowed to call the WelvaLor API.
 */
public class User {

	/**
	 * Final and without setters, so a User cannot change once built.
	 */
	private final String name;
	private final String password;

	public User(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
