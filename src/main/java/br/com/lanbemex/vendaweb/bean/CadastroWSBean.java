/*
 * Holds a customer registration in twenty private fields with getters only; there are no setters
 * and no constructor, so the fields can be filled only by reflection, such as a JSON reader that
 * writes fields directly.
 */
package br.com.lanbemex.vendaweb.bean;

/**
 * Customer registration sent as JSON to the partner API (JcaController); dates as yyyy-MM-dd text.
 */
public class CadastroWSBean {

	/**
	 * clienteId is a String here, while CadastroClienteApi keeps it as an Integer.
	 */
	private String clienteId;
	private String nome;
	private String email;
	private String documento;
	private String senha;
	/**
	 * This is a Boolean, not a boolean, so an absent value stays null rather than false; the
	 * getter is named getIsRedeSocial.
	 */
	private Boolean isRedeSocial;
	private String nascimento;
	private String cep;
	private String rua;
	private String numero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String estado;
	private String pais;
	private String nomeMae;
	private String telefone;
	private String telefoneFixo;
	private String genero;
	/**
	 * optIn is held as text, not as a Boolean.
	 */
	private String optIn;

	public String getClienteId() {
		return clienteId;
	}

	public String getNome() {
		return nome;
	}

	public String getEmail() {
		return email;
	}

	public String getDocumento() {
		return documento;
	}

	public String getSenha() {
		return senha;
	}

	public Boolean getIsRedeSocial() {
		return isRedeSocial;
	}

	public String getNascimento() {
		return nascimento;
	}

	public String getCep() {
		return cep;
	}

	public String getRua() {
		return rua;
	}

	public String getNumero() {
		return numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public String getEstado() {
		return estado;
	}

	public String getPais() {
		return pais;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getTelefoneFixo() {
		return telefoneFixo;
	}

	public String getGenero() {
		return genero;
	}

	public String getOptIn() {
		return optIn;
	}
}
