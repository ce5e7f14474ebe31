/*
 * Copies a Cliente into a flat object whose getters give the values to send; the copy is taken
 * once in the constructor, so later changes to the Cliente are not seen.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.Cliente;

import java.text.SimpleDateFormat;

/**
 * Customer as sent to the TotalBus customer API (JSON); the birth date goes as yyyy-MM-dd.
 */
public class CadastroClienteApi {

	private Integer clienteId;
	private String nome;
	private String email;
	private String documento;
	/**
	 * senha is copied exactly as it is held in the Cliente.
	 */
	private String senha;
	private String telefone;
	private String celular;
	private String nomeMae;
	private String nascimento;

	public CadastroClienteApi(Cliente cliente) {
		this.clienteId = cliente.getClienteId();
		this.nome = cliente.getNome();
		this.email = cliente.getEmail();
		this.documento = cliente.getDocumento();
		this.senha = cliente.getSenha();
		this.telefone = cliente.getTelefone();
		this.celular = cliente.getCelular();
		this.nomeMae = cliente.getNomeMae();
		// A null birth date stays null; otherwise a new formatter renders it in the JVM's default
		// time zone, so 5 March 1990 becomes "1990-03-05".
		this.nascimento = cliente.getNascimento() == null ? null
				: new SimpleDateFormat("yyyy-MM-dd").format(cliente.getNascimento());
	}

	public Integer getClienteId() {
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

	public String getTelefone() {
		return telefone;
	}

	public String getCelular() {
		return celular;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public String getNascimento() {
		return nascimento;
	}
}
