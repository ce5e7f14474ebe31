package br.com.lanbemex.vendaweb.bean;

/**
 * Login data posted as JSON: document or e-mail, and password.
 */
public class LoginBean {

	/**
	 * There are no setters or constructor, so only field-level filling, as a JSON reader does,
	 * puts values here.
	 */
	private String documento;
	private String email;
	private String senha;

	public String getDocumento() {
		return documento;
	}

	public String getEmail() {
		return email;
	}

	public String getSenha() {
		return senha;
	}
}
