/*
 * JPA entity for the ticket-server connection settings of one group: server, URL, user and
 * password, an interface number and three app version strings. Callers pick a row by grupo and
 * read its fields. The entity adds no lookup or defaults of its own.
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
 * Acesso ao servidor de passagens de um grupo ("producao" ou "consulta").
 */
@Entity
@Table(name = "parametros_xml")
public class ParametrosXml implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "parametros_xml_id")
	private Integer id;

	@Column(name = "servidor")
	private String servidor;

	/**
	 * Free text, so a lookup must match its spelling.
	 */
	@Column(name = "grupo")
	private String grupo;

	/**
	 * The Java name has XML in capitals, so the accessors are getInterfaceXMLPassagens and
	 * setInterfaceXMLPassagens, while the column name stays lowercase.
	 */
	@Column(name = "interface_xml_passagens")
	private Integer interfaceXMLPassagens;

	@Column(name = "url")
	private String url;

	@Column(name = "usuario")
	private String usuario;

	@Column(name = "senha")
	private String senha;

	/**
	 * Versions are stored as text, so comparing them as strings puts "10" before "9". Compare
	 * their numeric parts when an order is needed.
	 */
	@Column(name = "app_versao")
	private String appVersao;

	@Column(name = "app_menor")
	private String appMenor;

	@Column(name = "app_maior")
	private String appMaior;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public Integer getInterfaceXMLPassagens() {
		return interfaceXMLPassagens;
	}

	public void setInterfaceXMLPassagens(Integer interfaceXMLPassagens) {
		this.interfaceXMLPassagens = interfaceXMLPassagens;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getAppVersao() {
		return appVersao;
	}

	public void setAppVersao(String appVersao) {
		this.appVersao = appVersao;
	}

	public String getAppMenor() {
		return appMenor;
	}

	public void setAppMenor(String appMenor) {
		this.appMenor = appMenor;
	}

	public String getAppMaior() {
		return appMaior;
	}

	public void setAppMaior(String appMaior) {
		this.appMaior = appMaior;
	}
}
