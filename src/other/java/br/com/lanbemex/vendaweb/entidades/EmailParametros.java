/*
 * Maps one row of fd_parametros_email, which holds the sender and copy addresses, SMTP host, port
 * and login, subjects for the different mails, header and footer image values, and an active flag.
 * Only fields with @Column are read from and written to the table. The subjects and addresses
 * marked @Transient exist only in the loaded object and start as null on each load unless code
 * sets them. The class is also a JAXB root element, so the same object can be marshalled to XML
 * through its public properties. Equality and the hash come from the generated id alone.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "fd_parametros_email")
@XmlRootElement
public class EmailParametros implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Ids are drawn one value at a time from fd_parametros_email_seq because allocationSize is 1.
	 */
	@Id
	@SequenceGenerator(name = "fd_parametros_email_seq", sequenceName = "fd_parametros_email_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_parametros_email_seq")
	@Basic(optional = false)
	@Column(name = "email_id")
	private Integer emailId;
	@Column(name = "from_de")
	private String from;
	@Column(name = "copia")
	private String copia;
	@Column(name = "copia_oculta")
	private String copiaOculta;
	@Column(name = "smtp_host")
	private String smtpHost;
	/**
	 * The port is kept as text, so any code that opens a connection must convert it to a number
	 * itself.
	 */
	@Column(name = "smtp_port")
	private String smtpPort;
	/**
	 * This is an Integer, not a Boolean, so it can be null as well as any number.
	 */
	@Column(name = "gmail")
	private Integer gmail;
	@Column(name = "usuario")
	private String usuario;
	@Column(name = "senha")
	private String senha;
	@Column(name = "protocolo")
	private String protocolo;
	@Column(name = "autenticacao")
	private String autenticacao;
	@Column(name = "assunto_voucher")
	private String assuntoVoucher;
	@Column(name = "assunto_recuperacao_senha")
	private String assuntoRecuperacaoSenha;
	@Column(name = "assunto_confirma_cadastro")
	private String assuntoConfirmaCadastro;
	/**
	 * This field is not persisted: after each load it stays null until code sets it, and saving or
	 * merging writes nothing for it.
	 */
	@Transient
	private String assuntoConfirmaCadastroIdoso;
	@Transient
	private String assuntoConfirmaCadastroBilheteEletronico;
	@Column(name = "assunto_cancelamento_passagem")
	private String assuntoCancelamentoPassagem;
	@Column(name = "imagem_cabecalho_email")
	private String imagemCabecalhoEmail;
	@Column(name = "imagem_rodape_email")
	private String imagemRodapeEmail;
	/**
	 * The flag is a Boolean, so a row with no value gives null, not false.
	 */
	@Column(name = "ativo")
	private Boolean ativo;
	@Transient
	private String assuntoReviewPassagem;
	@Transient
	private String copiaReview;
	
	@Transient
	private String assuntoErroCancelamentoOperadora;
	@Transient
	private String fromCancelamentoOperadora;
	
	/**
	 * This field is public and also has a getter and setter, so callers can set it either way;
	 * like the other transient values, it is never written to the table.
	 */
	@Transient
	public String fromAlertaCompras;
	@Transient
	public String assuntoAlertaCompras;
	
	@Transient
	public String assuntoPesquisaAvaliacaoViagem;

	
	/**
	 * No-argument constructor that JPA and JAXB both use to build instances.
	 */
	public EmailParametros() {
	}

	/**
	 * Sets only the id, so every other field, persisted or not, starts as null.
	 */
	public EmailParametros(Integer emailId) {
		this.emailId = emailId;
	}

	public Integer getEmailId() {
		return emailId;
	}

	public void setEmailId(Integer emailId) {
		this.emailId = emailId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getCopia() {
		return copia;
	}

	public void setCopia(String copia) {
		this.copia = copia;
	}

	public String getCopiaOculta() {
		return copiaOculta;
	}

	public void setCopiaOculta(String copiaOculta) {
		this.copiaOculta = copiaOculta;
	}

	public String getSmtpHost() {
		return smtpHost;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public String getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(String smtpPort) {
		this.smtpPort = smtpPort;
	}

	public Integer getGmail() {
		return gmail;
	}

	public void setGmail(Integer gmail) {
		this.gmail = gmail;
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

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public String getAutenticacao() {
		return autenticacao;
	}

	public void setAutenticacao(String autenticacao) {
		this.autenticacao = autenticacao;
	}

	public String getAssuntoVoucher() {
		return assuntoVoucher;
	}

	public void setAssuntoVoucher(String assuntoVoucher) {
		this.assuntoVoucher = assuntoVoucher;
	}

	public String getAssuntoRecuperacaoSenha() {
		return assuntoRecuperacaoSenha;
	}

	public void setAssuntoRecuperacaoSenha(String assuntoRecuperacaoSenha) {
		this.assuntoRecuperacaoSenha = assuntoRecuperacaoSenha;
	}

	public String getAssuntoConfirmaCadastro() {
		return assuntoConfirmaCadastro;
	}

	public void setAssuntoConfirmaCadastro(String assuntoConfirmaCadastro) {
		this.assuntoConfirmaCadastro = assuntoConfirmaCadastro;
	}

	public String getImagemCabecalhoEmail() {
		return imagemCabecalhoEmail;
	}

	public void setImagemCabecalhoEmail(String imagemCabecalhoEmail) {
		this.imagemCabecalhoEmail = imagemCabecalhoEmail;
	}

	public String getImagemRodapeEmail() {
		return imagemRodapeEmail;
	}

	public void setImagemRodapeEmail(String imagemRodapeEmail) {
		this.imagemRodapeEmail = imagemRodapeEmail;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public String getAssuntoCancelamentoPassagem() {
		return assuntoCancelamentoPassagem;
	}

	public void setAssuntoCancelamentoPassagem(String assuntoCancelamentoPassagem) {
		this.assuntoCancelamentoPassagem = assuntoCancelamentoPassagem;
	}

	public String getAssuntoReviewPassagem() {
		return assuntoReviewPassagem;
	}

	public void setAssuntoReviewPassagem(String assuntoReviewPassagem) {
		this.assuntoReviewPassagem = assuntoReviewPassagem;
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id: an unsaved instance hashes to 0, and its hash changes
		// once the id is generated.
		int hash = 0;
		hash += (emailId != null ? emailId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof EmailParametros)) {
			return false;
		}
		EmailParametros other = (EmailParametros) object;
		// Only differing ids make this false, so two instances with null ids count as equal
		// regardless of every other setting.
		if ((this.emailId == null && other.emailId != null)
				|| (this.emailId != null && !this.emailId.equals(other.emailId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "br.com.lanbemex.vendaagencia.entity.EmailParametros[ emailId=" + emailId + " ]";
	}

	public String getCopiaReview() {
		return copiaReview;
	}

	public void setCopiaReview(String copiaReview) {
		this.copiaReview = copiaReview;
	}

	public String getAssuntoErroCancelamentoOperadora() {
		return assuntoErroCancelamentoOperadora;
	}

	public void setAssuntoErroCancelamentoOperadora(String assuntoErroCancelamentoOperadora) {
		this.assuntoErroCancelamentoOperadora = assuntoErroCancelamentoOperadora;
	}

	public String getFromCancelamentoOperadora() {
		return fromCancelamentoOperadora;
	}

	public void setFromCancelamentoOperadora(String fromCancelamentoOperadora) {
		this.fromCancelamentoOperadora = fromCancelamentoOperadora;
	}

	public String getFromAlertaCompras() {
		return fromAlertaCompras;
	}

	public void setFromAlertaCompras(String fromAlertaCompras) {
		this.fromAlertaCompras = fromAlertaCompras;
	}

	public String getAssuntoAlertaCompras() {
		return assuntoAlertaCompras;
	}

	public void setAssuntoAlertaCompras(String assuntoAlertaCompras) {
		this.assuntoAlertaCompras = assuntoAlertaCompras;
	}

	public String getAssuntoConfirmaCadastroBilheteEletronico() {
		return assuntoConfirmaCadastroBilheteEletronico;
	}

	public void setAssuntoConfirmaCadastroBilheteEletronico(String assuntoConfirmaCadastroBilheteEletronico) {
		this.assuntoConfirmaCadastroBilheteEletronico = assuntoConfirmaCadastroBilheteEletronico;
	}

	public String getAssuntoConfirmaCadastroIdoso() {
		return assuntoConfirmaCadastroIdoso;
	}

	public void setAssuntoConfirmaCadastroIdoso(String assuntoConfirmaCadastroIdoso) {
		this.assuntoConfirmaCadastroIdoso = assuntoConfirmaCadastroIdoso;
	}

	/**
	 * The method is static, so bean introspection does not treat it as a property of the entity.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAssuntoPesquisaAvaliacaoViagem() {
		return assuntoPesquisaAvaliacaoViagem;
	}

	public void setAssuntoPesquisaAvaliacaoViagem(String assuntoPesquisaAvaliacaoViagem) {
		this.assuntoPesquisaAvaliacaoViagem = assuntoPesquisaAvaliacaoViagem;
	}

}
