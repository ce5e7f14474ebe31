/*
 * Maps an operator row, with personal data, payment settings and external-system credentials, and
 * lets the same object serve as a Spring Security Authentication and UserDetails. Persisted fields
 * come from the operador table, while cliente and documentosIguais are transient and set only in
 * memory. The security methods key off the transient cliente: with none attached, name, username,
 * password and authorities are null and all four account flags are false. Identity rests only on
 * the generated id, so equals and hashCode change once an entity is first saved.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@Entity
@Table(name = "operador")
public class Operador implements Serializable, Authentication, UserDetails {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "operador_id")
	private Integer id;

	@Column(name = "operador_name")
	private String nome;

	@Column(name = "operador_email")
	private String email;

	@Column(name = "operador_cpf")
	private String cpf;

	@Column(name = "operador_senha")
	private String senha;

	@Column(name = "operador_ativo")
	private Boolean operadorAtivo;

	@Column(name = "operador_venda_faturada")
	private Boolean vendeFaturado;

	@Column(name = "operador_tipo")
	private Boolean operadorTipo;

	/**
	 * Required one-to-one with cascade ALL: persisting, merging or removing an operator applies
	 * the same operation to its address.
	 */
	@JoinColumn(name = "endereco_id", referencedColumnName = "endereco_id")
	@OneToOne(optional = false, cascade = CascadeType.ALL)
	private Endereco endereco;

	/**
	 * Bean Validation limit, checked by a validator rather than by the column mapping; a
	 * 46-character value fails validation.
	 */
	@Size(max = 45)
	@Column(name = "operador_telefone")
	private String telefone;

	@Size(max = 45)
	@Column(name = "operador_celular")
	private String celular;

	@Column(name = "operador_comissao")
	private Double comissao;

	/**
	 * Not stored. Callers attach a client at runtime, and that attachment switches the security
	 * methods below from null or false to real values.
	 */
	@Transient
	private Cliente cliente;

	@Transient
	private Boolean documentosIguais;

	@Column(name = "operador_pagamento_gateway")
	private String operadorGateway;

	@Column(name = "operador_pagamento_chave")
	private String operadorChave;

	@Size(max = 15)
	@Column(name = "operador_pagamento_ip")
	private String operadorIp;

	@Size(max = 45)
	@Column(name = "operador_codagencia")
	private String operadorSvpAgenciaId;

	@Size(max = 45)
	@Column(name = "operador_svp_usuario_id")
	private String operadorSvpUsuarioId;

	@Size(max = 45)
	@Column(name = "operador_srvp_usuario")
	private String operadorSrvpUsuario;

	@Size(max = 45)
	@Column(name = "operador_svp_estacao_id")
	private String operadorSvpEstacaoId;
	
	@Column(name = "operador_srvp_senha")
	private String operadorSrvpSenha;
	
	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Column(name = "operador_dataUltimoLogin")
	@Temporal(TemporalType.TIMESTAMP)
	private Date operadorDataUltimoLogin;


	

	public Date getOperadorDataUltimoLogin() {
		return operadorDataUltimoLogin;
	}

	public void setOperadorDataUltimoLogin(Date operadorDataUltimoLogin) {
		this.operadorDataUltimoLogin = operadorDataUltimoLogin;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCpf() {
		return this.cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getSenha() {
		return this.senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Boolean getOperadorAtivo() {
		return operadorAtivo;
	}

	public void setOperadorAtivo(Boolean operadorAtivo) {
		this.operadorAtivo = operadorAtivo;
	}

	@Override
	public int hashCode() {
		// Uses only the id, matching equals: id 7 hashes to 7 and a null id to 0, so every unsaved
		// operator shares one hash.
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		// Verifica se as instancias são iguais
		if (!(obj instanceof Operador)) {
			return false;
		}
		Operador other = (Operador) obj;
		// A null obj already failed instanceof above. Here two operators with null ids compare
		// equal; otherwise the ids must match by value.
		if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.vendaweb.entidades.Operador[ operadorId=" + id + " ]";
	}

	/**
	 * Returns the operator's own nome, not the client's, but only when a client is attached.
	 */
	public String getName() {
		return this.cliente == null ? null : this.getNome();
	}

	/**
	 * Hands the stored senha to Spring Security only while a client is attached; otherwise it
	 * returns null.
	 */
	public String getPassword() {
		return this.cliente == null ? null : this.getSenha();
	}

	public String getUsername() {
		return this.cliente == null ? null : this.getNome();
	}

	/**
	 * Returns false when cliente is null and true with a client attached. The same holds for the
	 * three flags below.
	 */
	public boolean isAccountNonExpired() {
		return this.cliente != null;
	}

	public boolean isAccountNonLocked() {
		return this.cliente != null;
	}

	public boolean isCredentialsNonExpired() {
		return this.cliente != null;
	}

	public boolean isEnabled() {
		return this.cliente != null;
	}

	/**
	 * An attached client yields a freshly built empty list, so no roles are granted. Without a
	 * client the result is null rather than empty.
	 */
	public Collection<GrantedAuthority> getAuthorities() {
		return this.cliente == null ? null : new ArrayList<GrantedAuthority>();
	}

	/**
	 * Returns a new placeholder Object on each call, so two calls never give the same or equal
	 * instance.
	 */
	public Object getCredentials() {
		return new Object();
	}

	public Object getDetails() {
		return new Object();
	}

	/**
	 * The operator acts as its own principal.
	 */
	public Object getPrincipal() {
		return this;
	}

	/**
	 * Reports authenticated whether or not a client is attached. setAuthenticated below ignores
	 * its argument, so this value cannot be switched off.
	 */
	public boolean isAuthenticated() {
		return true;
	}

	public void setAuthenticated(boolean arg0) throws IllegalArgumentException {

	}

	public Boolean getOperadorTipo() {
		return operadorTipo;
	}

	public void setOperadorTipo(Boolean operadorTipo) {
		this.operadorTipo = operadorTipo;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public Boolean getDocumentosIguais() {
		// Recomputed on every call by comparing cpf with the attached client's documento. The
		// value passed to setDocumentosIguais is stored but not read here. Without a client the
		// answer is false.
		if (this.cliente != null) {
			return this.cpf.equals(this.cliente.getDocumento());
		}
		return false;
	}

	public void setDocumentosIguais(Boolean documentosIguais) {
		this.documentosIguais = documentosIguais;
	}

	public Double getComissao() {
		return comissao;
	}

	public void setComissao(Double comissao) {
		this.comissao = comissao;
	}

	public Boolean getVendeFaturado() {
		return vendeFaturado;
	}

	public void setVendeFaturado(Boolean vendeFaturado) {
		this.vendeFaturado = vendeFaturado;
	}

	public String getOperadorSvpUsuarioId() {
		return operadorSvpUsuarioId;
	}

	public void setOperadorSvpUsuarioId(String operadorSvpUsuarioId) {
		this.operadorSvpUsuarioId = operadorSvpUsuarioId;
	}

	public String getOperadorSvpEstacaoId() {
		return operadorSvpEstacaoId;
	}

	public void setOperadorSvpEstacaoId(String operadorSvpEstacaoId) {
		this.operadorSvpEstacaoId = operadorSvpEstacaoId;
	}

	public String getOperadorSvpAgenciaId() {
		return operadorSvpAgenciaId;
	}

	public void setOperadorSvpAgenciaId(String operadorSvpAgenciaId) {
		this.operadorSvpAgenciaId = operadorSvpAgenciaId;
	}

	public String getOperadorSrvpUsuario() {
		return operadorSrvpUsuario;
	}

	public void setOperadorSrvpUsuario(String operadorSrvpUsuario) {
		this.operadorSrvpUsuario = operadorSrvpUsuario;
	}

	public String getOperadorSrvpSenha() {
		return operadorSrvpSenha;
	}

	public void setOperadorSrvpSenha(String operadorSrvpSenha) {
		this.operadorSrvpSenha = operadorSrvpSenha;
	}

	public String getOperadorGateway() {
		return operadorGateway;
	}

	public void setOperadorGateway(String operadorGateway) {
		this.operadorGateway = operadorGateway;
	}

	public String getOperadorChave() {
		return operadorChave;
	}

	public void setOperadorChave(String operadorChave) {
		this.operadorChave = operadorChave;
	}

	public String getOperadorIp() {
		return operadorIp;
	}

	/**
	 * The parameter is spelled operadorIP but is stored in operadorIp, the field limited to 15
	 * characters.
	 */
	public void setOperadorIp(String operadorIP) {
		this.operadorIp = operadorIP;
	}

}
