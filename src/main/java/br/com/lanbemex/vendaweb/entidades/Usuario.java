/*
 * Maps fd_usuario rows and hands them straight to Spring Security as the login principal, with
 * username as the login name and senha as the password. No role, expiry, lock or disabled state is
 * stored.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Usuario da administracao do programa de fidelidade; e o UserDetails do seu login.
 */
@Entity
@Table(name = "fd_usuario")
public class Usuario implements Serializable, UserDetails {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "usuario_id")
	private Integer id;

	@Column(name = "nome")
	private String nome;

	@Column(name = "username")
	private String username;

	@Column(name = "senha")
	private String senha;

	/**
	 * Spring Security reads the password through this method; it returns the same senha value as
	 * getSenha.
	 */
	public String getPassword() {
		return senha;
	}

	/**
	 * Builds a new empty list on each call, so no user carries any granted authority.
	 */
	public Collection<GrantedAuthority> getAuthorities() {
		return new ArrayList<GrantedAuthority>();
	}

	/**
	 * This and the next three checks return true unconditionally, so an account never shows as
	 * expired, locked, with expired credentials or disabled.
	 */
	public boolean isAccountNonExpired() {
		return true;
	}

	public boolean isAccountNonLocked() {
		return true;
	}

	public boolean isCredentialsNonExpired() {
		return true;
	}

	public boolean isEnabled() {
		return true;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
