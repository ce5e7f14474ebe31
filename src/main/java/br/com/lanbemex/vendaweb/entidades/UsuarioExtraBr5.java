/*
 * Maps usuario_extra_br5 rows holding the house number, complemento and bairro that UsuarioBr5
 * lacks. The only link to a UsuarioBr5 is the shared username text, with no foreign key or JPA
 * relation, so lookups must match by username.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Dados de endereco complementares do usuario br5.
 */
@Entity
@Table(name = "usuario_extra_br5")
public class UsuarioExtraBr5 implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "usuario_extra_br5_id")
	private Integer id;

	/**
	 * A plain column, not a join; nothing here stops two extra rows from holding the same
	 * username.
	 */
	@Column(name = "username")
	private String username;

	/**
	 * numero is text, so values such as 12A or S/N are stored as written.
	 */
	@Column(name = "numero")
	private String numero;

	@Column(name = "complemento")
	private String complemento;

	@Column(name = "bairro")
	private String bairro;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}
}
