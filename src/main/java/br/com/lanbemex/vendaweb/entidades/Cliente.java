/*
 * Persists a site customer and also serves as the Spring Security principal. The same object is
 * returned as Authentication, as UserDetails and as its own principal, so a loaded row can go
 * straight into the security context. isEnabled and the isCadastro checks all derive login state
 * from the one status text field. Equality and hash code use only the generated clienteId.
 * Transient fields carry values that are never written to the table, while the address is owned
 * through a cascading one-to-one link.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import br.com.lanbemex.vendaweb.enums.ClienteOrigemCadastroEnum;
import br.com.lanbemex.vendaweb.lgpd.RespostaAceite;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Cliente do site. E tambem o proprio Authentication/UserDetails do Spring Security quando logado.
 * Status: 0 inativo, 1 ativo, 2 pendente de aprovacao, 3 excluido, 4 e 5 pendente de ativacao por e-mail.
 */
@Entity
@Table(name = "cliente")
public class Cliente implements Serializable, Authentication, UserDetails {
	private static final long serialVersionUID = 1L;

	/**
	 * Identity-generated, so it is null before the first flush. equals and hashCode read only this
	 * value, so their results change once the id is assigned.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cliente_id")
	private Integer clienteId;

	@Column(name = "nome")
	private String nome;

	@Column(name = "email")
	private String email;

	@Column(name = "email_secundario")
	private String emailSecundario;

	@Column(name = "documento")
	private String documento;

	@Column(name = "tipo_documento")
	private String tipoDocumento;

	@Column(name = "login")
	private String login;

	/**
	 * Returned by both getPassword and getCredentials, so authentication compares against this
	 * column exactly as stored.
	 */
	@Column(name = "senha")
	private String senha;

	@Column(name = "senha_app")
	private String senhaApp;

	@Column(name = "celular")
	private String celular;

	@Column(name = "telefone")
	private String telefone;

	@Column(name = "telefone_nequi")
	private String telefoneNequi;

	/**
	 * Kept as text, not a number: the checks below compare it with equals against "1", "2", "4"
	 * and "5", so a padded value such as " 1" matches none of them.
	 */
	@Column(name = "status")
	private String status;

	@Column(name = "tipo_cliente")
	private String tipoCliente;

	/**
	 * DATE temporal type keeps only the day and drops any time part.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "nascimento")
	private Date nascimento;

	@Column(name = "rg")
	private String rg;

	@Column(name = "uf_rg")
	private String ufRg;

	@Column(name = "titulo_eleitor")
	private String tituloEleitor;

	@Column(name = "genero")
	private String genero;

	@Column(name = "nome_mae")
	private String nomeMae;

	@Column(name = "nome_pai")
	private String nomePai;

	@Column(name = "numero_cartao_bilhete_eletronico")
	private String numeroCartaoBilheteEletronico;

	/**
	 * CascadeType.ALL makes persist, merge and remove flow to the address, so removing a customer
	 * also removes its Endereco row.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "endereco_id")
	private Endereco endereco;

	/**
	 * The four audit dates use TIMESTAMP and keep the time of day, unlike nascimento.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_cadastro")
	private Date dataCadastro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_alteracao")
	private Date dataAlteracao;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_ultimo_login")
	private Date dataUltimoLogin;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "data_envio_sms")
	private Date dataEnvioSMS;

	@Column(name = "hash_ativacao")
	private String hashAtivacao;

	@Column(name = "redefinicao_hash")
	private String redefinicaoHash;

	/**
	 * Several Boolean flags are initialized to false, so new instances never hold null for them.
	 * Flags without an initializer, such as optIn or whitelist, stay null until set.
	 */
	@Column(name = "redefinicao_senha")
	private Boolean redefinicaoSenha = false;

	@Column(name = "opt_in")
	private Boolean optIn;

	@Column(name = "whitelist")
	private Boolean whitelist;

	@Column(name = "compra_rio_card")
	private Boolean compraRioCard;

	@Column(name = "informativo_email")
	private Boolean informativoEmail;

	@Column(name = "idoso_interestadual")
	private Boolean idosoInterestadual = false;

	@Column(name = "idoso_intermunicipal")
	private Boolean idosoIntermunicipal = false;

	@Column(name = "habilita_pagamento")
	private Boolean habilitaPagamento;

	@Column(name = "reserva_idoso")
	private Boolean reservaIdoso;

	@Column(name = "pendente")
	private Boolean pendente = false;

	/**
	 * Primitive, so it reads false on a new instance and cannot take a NULL column value.
	 */
	@Column(name = "token")
	private boolean token;

	@Column(name = "numero_compras_efetuadas")
	private Integer numeroComprasEfetuadas;

	@Column(name = "login_facebook")
	private Boolean isLoginFacebook = false;

	@Column(name = "login_google")
	private Boolean isLoginGoogle = false;

	@Column(name = "user_id_facebook")
	private String userIdFacebook;

	@Column(name = "user_id_google")
	private String userIdGoogle;

	@Column(name = "user_id_apple")
	private String userIdApple;

	@Column(name = "token_android")
	private String tokenAndroid;

	@Column(name = "token_ios")
	private String tokenIos;

	@Column(name = "loginWelvaLor")
	private String loginWelvaLor;

	/**
	 * Stored by constant name (EnumType.STRING), so renaming a constant of
	 * ClienteOrigemCadastroEnum breaks loading of rows saved under the old name.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "origem_cadastro")
	private ClienteOrigemCadastroEnum origemCadastro;

	/**
	 * Also stored by constant name; isLgpdTermoAceiteRecusado reads this field.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "lgpd_resposta_aceite")
	private RespostaAceite lgpdRespostaAceite;

	/**
	 * This answer time and the server variant below are separate columns, both filled only through
	 * their setters.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "lgpd_data_hora_resposta_aceite")
	private Date lgpdDataHoraRespostaAceite;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "lgpd_data_hora_servidor_resposta_aceite")
	private Date lgpdDataHoraServidorRespostaAceite;

	@Column(name = "codigo_usuarios_int")
	private Integer codigoUsuariosInt;

	@Column(name = "nome_usuarios_int")
	private String nomeUsuariosInt;

	/**
	 * Transient fields are ignored by JPA: they are never saved, and an entity loaded from the
	 * database starts with them null or false.
	 */
	@Transient
	private String senhaTemporaria;

	@Transient
	private String nascimentoString;

	@Transient
	private Date dataUltimoLoginAuxiliar;

	@Transient
	private boolean cadastroIncompleto;

	/**
	 * O proprio cliente; o usuario logado (cliente ou operador) e lido sempre por getCliente().
	 */
	public Cliente getCliente() {
		// No copy is made, so changes through the returned reference change this entity.
		return this;
	}

	public boolean isCadastroAtivo() {
		// Written constant-first so that a null status returns false instead of throwing.
		return "1".equals(status);
	}

	public boolean isCadastroPendenteAprovacao() {
		return "2".equals(status);
	}

	/**
	 * Two codes count as pending activation; any other value, including null, returns false.
	 */
	public boolean isCadastroPendenteAtivacao() {
		return "4".equals(status) || "5".equals(status);
	}

	public boolean isLgpdTermoAceiteRecusado() {
		// Constant-first equals keeps a null answer false.
		return RespostaAceite.RECUSADO.equals(lgpdRespostaAceite);
	}

	/**
	 * Telefone so com os digitos.
	 */
	public String getTelefoneSemFormato() {
		// Strips every non-digit, so "(21) 9876-5432" becomes "2198765432". Null stays null, and a
		// value with no digits yields the empty string.
		return telefone == null ? null : telefone.replaceAll("[^0-9]", "");
	}

	public String getName() {
		// Returns the display name, not the login; getUsername below returns the login.
		return nome;
	}

	public String getUsername() {
		return login;
	}

	public String getPassword() {
		return senha;
	}

	public Collection<GrantedAuthority> getAuthorities() {
		// Builds a new empty list on each call, so the customer carries no granted roles and
		// changes to the returned list are not kept.
		return new ArrayList<GrantedAuthority>();
	}

	public Object getCredentials() {
		// Same value as getPassword.
		return senha;
	}

	public Object getDetails() {
		// No extra authentication details are attached.
		return null;
	}

	public Object getPrincipal() {
		// The principal is this entity, so casting the principal from the security context to
		// Cliente yields the customer itself.
		return this;
	}

	public boolean isAuthenticated() {
		return true;
	}

	public void setAuthenticated(boolean authenticated) {
	}

	public boolean isAccountNonExpired() {
		// The three account checks (expired, locked, credentials) return true unconditionally; of
		// the UserDetails status checks, only isEnabled can refuse a login, through the status.
		return true;
	}

	public boolean isAccountNonLocked() {
		return true;
	}

	public boolean isCredentialsNonExpired() {
		return true;
	}

	public boolean isEnabled() {
		// Enabled exactly when status is "1"; inactive, pending and deleted codes, and null, all
		// disable the account.
		return isCadastroAtivo();
	}

	@Override
	public int hashCode() {
		// Hash of the id only, or 0 when it is null, consistent with equals.
		return clienteId == null ? 0 : clienteId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null, so equals(null) returns false, and subclasses are compared
		// by id as well.
		if (!(obj instanceof Cliente)) {
			return false;
		}
		Integer outro = ((Cliente) obj).clienteId;
		// Two instances whose ids are both null count as equal; otherwise the ids must match.
		return clienteId == null ? outro == null : clienteId.equals(outro);
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmailSecundario() {
		return emailSecundario;
	}

	public void setEmailSecundario(String emailSecundario) {
		this.emailSecundario = emailSecundario;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getSenhaApp() {
		return senhaApp;
	}

	public void setSenhaApp(String senhaApp) {
		this.senhaApp = senhaApp;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getTelefoneNequi() {
		return telefoneNequi;
	}

	public void setTelefoneNequi(String telefoneNequi) {
		this.telefoneNequi = telefoneNequi;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public Date getNascimento() {
		return nascimento;
	}

	public void setNascimento(Date nascimento) {
		this.nascimento = nascimento;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getUfRg() {
		return ufRg;
	}

	public void setUfRg(String ufRg) {
		this.ufRg = ufRg;
	}

	public String getTituloEleitor() {
		return tituloEleitor;
	}

	public void setTituloEleitor(String tituloEleitor) {
		this.tituloEleitor = tituloEleitor;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	public String getNomePai() {
		return nomePai;
	}

	public void setNomePai(String nomePai) {
		this.nomePai = nomePai;
	}

	public String getNumeroCartaoBilheteEletronico() {
		return numeroCartaoBilheteEletronico;
	}

	public void setNumeroCartaoBilheteEletronico(String numeroCartaoBilheteEletronico) {
		this.numeroCartaoBilheteEletronico = numeroCartaoBilheteEletronico;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public Date getDataUltimoLogin() {
		return dataUltimoLogin;
	}

	public void setDataUltimoLogin(Date dataUltimoLogin) {
		this.dataUltimoLogin = dataUltimoLogin;
	}

	public Date getDataEnvioSMS() {
		return dataEnvioSMS;
	}

	public void setDataEnvioSMS(Date dataEnvioSMS) {
		this.dataEnvioSMS = dataEnvioSMS;
	}

	public String getHashAtivacao() {
		return hashAtivacao;
	}

	public void setHashAtivacao(String hashAtivacao) {
		this.hashAtivacao = hashAtivacao;
	}

	public String getRedefinicaoHash() {
		return redefinicaoHash;
	}

	public void setRedefinicaoHash(String redefinicaoHash) {
		this.redefinicaoHash = redefinicaoHash;
	}

	public Boolean getRedefinicaoSenha() {
		return redefinicaoSenha;
	}

	public void setRedefinicaoSenha(Boolean redefinicaoSenha) {
		this.redefinicaoSenha = redefinicaoSenha;
	}

	public Boolean getOptIn() {
		return optIn;
	}

	public void setOptIn(Boolean optIn) {
		this.optIn = optIn;
	}

	public Boolean getWhitelist() {
		return whitelist;
	}

	public void setWhitelist(Boolean whitelist) {
		this.whitelist = whitelist;
	}

	public Boolean getCompraRioCard() {
		return compraRioCard;
	}

	public void setCompraRioCard(Boolean compraRioCard) {
		this.compraRioCard = compraRioCard;
	}

	public Boolean getInformativoEmail() {
		return informativoEmail;
	}

	public void setInformativoEmail(Boolean informativoEmail) {
		this.informativoEmail = informativoEmail;
	}

	public Boolean getIdosoInterestadual() {
		return idosoInterestadual;
	}

	public void setIdosoInterestadual(Boolean idosoInterestadual) {
		this.idosoInterestadual = idosoInterestadual;
	}

	public Boolean getIdosoIntermunicipal() {
		return idosoIntermunicipal;
	}

	public void setIdosoIntermunicipal(Boolean idosoIntermunicipal) {
		this.idosoIntermunicipal = idosoIntermunicipal;
	}

	public Boolean getHabilitaPagamento() {
		return habilitaPagamento;
	}

	public void setHabilitaPagamento(Boolean habilitaPagamento) {
		this.habilitaPagamento = habilitaPagamento;
	}

	public Boolean getReservaIdoso() {
		return reservaIdoso;
	}

	public void setReservaIdoso(Boolean reservaIdoso) {
		this.reservaIdoso = reservaIdoso;
	}

	public Boolean getPendente() {
		return pendente;
	}

	public void setPendente(Boolean pendente) {
		this.pendente = pendente;
	}

	public boolean isToken() {
		return token;
	}

	public void setToken(boolean token) {
		this.token = token;
	}

	public Integer getNumeroComprasEfetuadas() {
		return numeroComprasEfetuadas;
	}

	public void setNumeroComprasEfetuadas(Integer numeroComprasEfetuadas) {
		this.numeroComprasEfetuadas = numeroComprasEfetuadas;
	}

	public Boolean getIsLoginFacebook() {
		return isLoginFacebook;
	}

	public void setIsLoginFacebook(Boolean isLoginFacebook) {
		this.isLoginFacebook = isLoginFacebook;
	}

	public Boolean getIsLoginGoogle() {
		return isLoginGoogle;
	}

	public void setIsLoginGoogle(Boolean isLoginGoogle) {
		this.isLoginGoogle = isLoginGoogle;
	}

	public String getUserIdFacebook() {
		return userIdFacebook;
	}

	public void setUserIdFacebook(String userIdFacebook) {
		this.userIdFacebook = userIdFacebook;
	}

	public String getUserIdGoogle() {
		return userIdGoogle;
	}

	public void setUserIdGoogle(String userIdGoogle) {
		this.userIdGoogle = userIdGoogle;
	}

	public String getUserIdApple() {
		return userIdApple;
	}

	public void setUserIdApple(String userIdApple) {
		this.userIdApple = userIdApple;
	}

	public String getTokenAndroid() {
		return tokenAndroid;
	}

	public void setTokenAndroid(String tokenAndroid) {
		this.tokenAndroid = tokenAndroid;
	}

	public String getTokenIos() {
		return tokenIos;
	}

	public void setTokenIos(String tokenIos) {
		this.tokenIos = tokenIos;
	}

	public String getLoginWelvaLor() {
		return loginWelvaLor;
	}

	public void setLoginWelvaLor(String loginWelvaLor) {
		this.loginWelvaLor = loginWelvaLor;
	}

	public ClienteOrigemCadastroEnum getOrigemCadastro() {
		return origemCadastro;
	}

	public void setOrigemCadastro(ClienteOrigemCadastroEnum origemCadastro) {
		this.origemCadastro = origemCadastro;
	}

	public RespostaAceite getLgpdRespostaAceite() {
		return lgpdRespostaAceite;
	}

	public void setLgpdRespostaAceite(RespostaAceite lgpdRespostaAceite) {
		this.lgpdRespostaAceite = lgpdRespostaAceite;
	}

	public Date getLgpdDataHoraRespostaAceite() {
		return lgpdDataHoraRespostaAceite;
	}

	public void setLgpdDataHoraRespostaAceite(Date lgpdDataHoraRespostaAceite) {
		this.lgpdDataHoraRespostaAceite = lgpdDataHoraRespostaAceite;
	}

	public Date getLgpdDataHoraServidorRespostaAceite() {
		return lgpdDataHoraServidorRespostaAceite;
	}

	public void setLgpdDataHoraServidorRespostaAceite(Date lgpdDataHoraServidorRespostaAceite) {
		this.lgpdDataHoraServidorRespostaAceite = lgpdDataHoraServidorRespostaAceite;
	}

	public Integer getCodigoUsuariosInt() {
		return codigoUsuariosInt;
	}

	public void setCodigoUsuariosInt(Integer codigoUsuariosInt) {
		this.codigoUsuariosInt = codigoUsuariosInt;
	}

	public String getNomeUsuariosInt() {
		return nomeUsuariosInt;
	}

	public void setNomeUsuariosInt(String nomeUsuariosInt) {
		this.nomeUsuariosInt = nomeUsuariosInt;
	}

	public String getSenhaTemporaria() {
		// Not persisted; the value lives only as long as this object.
		return senhaTemporaria;
	}

	public void setSenhaTemporaria(String senhaTemporaria) {
		this.senhaTemporaria = senhaTemporaria;
	}

	public String getNascimentoString() {
		return nascimentoString;
	}

	public void setNascimentoString(String nascimentoString) {
		// Not persisted and not converted into nascimento by this class.
		this.nascimentoString = nascimentoString;
	}

	public Date getDataUltimoLoginAuxiliar() {
		return dataUltimoLoginAuxiliar;
	}

	public void setDataUltimoLoginAuxiliar(Date dataUltimoLoginAuxiliar) {
		this.dataUltimoLoginAuxiliar = dataUltimoLoginAuxiliar;
	}

	public boolean isCadastroIncompleto() {
		return cadastroIncompleto;
	}

	public void setCadastroIncompleto(boolean cadastroIncompleto) {
		this.cadastroIncompleto = cadastroIncompleto;
	}
}
