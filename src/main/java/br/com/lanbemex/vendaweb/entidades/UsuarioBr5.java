/*
 * Maps usuario_br5 as one flat row of login, contact and address data for a br5 user, with no JPA
 * relations. House number, complemento and bairro are not here; UsuarioExtraBr5 holds them and
 * shares only the username column, so pairing the two rows means matching that text.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Usuario da base antiga (br5), lido na migracao de clientes.
 */
@Entity
@Table(name = "usuario_br5")
public class UsuarioBr5 implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "usuario_br5_id")
	private Integer id;

	@Column(name = "username")
	private String username;

	/**
	 * The password column is returned exactly as stored; this class neither hashes, compares nor
	 * checks it.
	 */
	@Column(name = "password")
	private String password;

	@Column(name = "nombre")
	private String nombre;

	@Column(name = "email")
	private String email;

	/**
	 * documento and tipodoc are separate free-text columns, and nothing here checks that the
	 * number fits the type it names.
	 */
	@Column(name = "documento")
	private String documento;

	@Column(name = "tipodoc")
	private String tipodoc;

	/**
	 * telefone, celular and cep are Strings, so punctuation and leading zeros are kept exactly as
	 * stored.
	 */
	@Column(name = "telefone")
	private String telefone;

	@Column(name = "celular")
	private String celular;

	@Column(name = "rua")
	private String rua;

	@Column(name = "cidade")
	private String cidade;

	@Column(name = "estado")
	private String estado;

	@Column(name = "pais")
	private String pais;

	@Column(name = "cep")
	private String cep;

	/**
	 * activo is a Boolean object: a null column loads as null, not false, and unboxing it in an if
	 * would throw NullPointerException.
	 */
	@Column(name = "activo")
	private Boolean activo;

	/**
	 * The TIMESTAMP mapping keeps both the date and the time of the cadastro in the
	 * java.util.Date, not only the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_cadastro")
	private Date dataCadastro;

	/**
	 * Same TIMESTAMP mapping; the field may be null, since nothing in the mapping requires a
	 * value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "ultimo_login")
	private Date ultimoLogin;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getTipodoc() {
		return tipodoc;
	}

	public void setTipodoc(String tipodoc) {
		this.tipodoc = tipodoc;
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

	public String getRua() {
		return rua;
	}

	public void setRua(String rua) {
		this.rua = rua;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Date getUltimoLogin() {
		return ultimoLogin;
	}

	public void setUltimoLogin(Date ultimoLogin) {
		this.ultimoLogin = ultimoLogin;
	}
}
