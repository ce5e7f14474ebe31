/*
 * A JPA entity holding one row of the parametros_email table: SMTP connection values (host, port
 * as text, user, password, protocol, authentication), sender and copy addresses, a subject line
 * for each kind of message, header image references, and an ativo flag. It is also marked as a
 * JAXB root element, so an instance can be marshalled to XML. The mapping annotations sit on the
 * fields, including the identifier, so the provider reads and writes the fields directly. The
 * accessors are for application code and hold no logic of their own. Identity, hashing and
 * equality all rest on emailId alone.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "parametros_email")
@XmlRootElement
public class EmailParametros implements Serializable {
	private static final long serialVersionUID = 1L;

	
	/**
	 * The database's identity column assigns this on insert, so it stays null on a new instance
	 * until the row is written. equals and hashCode change value at that moment, which matters if
	 * the instance already sits in a HashSet or is a HashMap key.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "email_id")
	private Integer emailId;
	
	/**
	 * Nothing in this class validates or parses the address values, so whatever text the column
	 * holds is returned as is.
	 */
	@Column(name = "from")
	private String from;
	
	@Column(name = "copia")
	private String copia;
	
	@Column(name = "copia_oculta")
	private String copiaOculta;
	
	@Column(name = "smtp_host")
	private String smtpHost;
	
	/**
	 * The port is kept as a String, not a number; a caller that needs an int must parse it, and no
	 * range check happens here.
	 */
	@Column(name = "smtp_port")
	private String smtpPort;
	
	/**
	 * Stored as a nullable Integer; nothing in this class limits which values it may take, and it
	 * is null when the column is empty.
	 */
	@Column(name = "gmail")
	private Integer gmail;
	
	@Column(name = "usuario")
	private String usuario;
	
	/**
	 * Held and returned exactly as the column stores it; this class does no transformation of the
	 * value.
	 */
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
	
	@Column(name = "assunto_confirma_cadastro_idoso")
	private String assuntoConfirmaCadastroIdoso;
	
	@Column(name = "assunto_confirma_cadastro_bilhete_eletronico")
	private String assuntoConfirmaCadastroBilheteEletronico;
	
	@Column(name = "assunto_cancelamento_passagem")
	private String assuntoCancelamentoPassagem;
	
	@Column(name = "imagem_cabecalho_email")
	private String imagemCabecalhoEmail;
	
	@Column(name = "imagem_criptomoeda_email")
	private String imagemCriptoMoedaEmail;
	
	@Column(name = "imagem_cabecalho_pesquisa_avaliacao_viagem_email")
	private String imagemCabecalhoPesquisaAvaliacaoViagemEmail;
	
	/**
	 * A Boolean wrapper, so it has three states: true, false, and null when the column is NULL. A
	 * caller that unboxes it directly gets a NullPointerException on null.
	 */
	@Column(name = "ativo")
	private Boolean ativo;
	
	@Column(name = "assunto_review_passagem")
	private String assuntoReviewPassagem;
	
	@Column(name = "copia_review")
	private String copiaReview;
	
	@Column(name = "assunto_erro_cancelamento_operadora")
	private String assuntoErroCancelamentoOperadora;
	
	@Column(name = "from_cancelamento_operadora")
	private String fromCancelamentoOperadora;
	
	/**
	 * These five fields are public and also have accessors, so code can change them without going
	 * through the setters. Because the provider uses field access, both routes end in the same
	 * persisted state.
	 */
	@Column(name = "from_alerta_compras")
	public String fromAlertaCompras;
	
	@Column(name = "assunto_alerta_compras")
	public String assuntoAlertaCompras;
	
	/**
	 * The Java name differs from its column, assunto_avaliacao_viagem, so use the column name when
	 * tracing it in SQL.
	 */
	@Column(name = "assunto_avaliacao_viagem")
	public String assuntoPesquisaAvaliacaoViagem;
	
	@Column(name = "assunto_alteracao_dados_cliente")
	public String assuntoAlteracaoDadosCliente;
	
	@Column(name = "email_destino_alteracao_dados_cliente")
	public String emailDestinoAlteracaoDadosCliente;
	

	/**
	 * JPA and JAXB both create the class reflectively through a no-argument constructor before
	 * filling its fields.
	 */
	public EmailParametros() {
	}

	/**
	 * Sets only the identifier and leaves every other field null, which builds a reference whose
	 * equals matches a loaded row with the same id.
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

	public String getImagemCriptoMoedaEmail() {
		return imagemCriptoMoedaEmail;
	}

	public void setImagemCriptoMoedaEmail(String imagemCriptoMoedaEmail) {
		this.imagemCriptoMoedaEmail = imagemCriptoMoedaEmail;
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

	/**
	 * The hash is just emailId's hash, which for an Integer is its value: id 7 gives 7. A null id
	 * gives 0, so all unsaved instances share one bucket.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (emailId != null ? emailId.hashCode() : 0);
		return hash;
	}

	/**
	 * Uses instanceof, so a subclass instance, such as a lazy-loading proxy the provider may
	 * create, can compare equal. Two instances whose ids are both null count as equal, because
	 * they pass both tests and reach true. A null argument fails instanceof and returns false.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof EmailParametros)) {
			return false;
		}
		EmailParametros other = (EmailParametros) object;
		if ((this.emailId == null && other.emailId != null) || (this.emailId != null && !this.emailId.equals(other.emailId))) {
			return false;
		}
		return true;
	}

	/**
	 * The printed prefix is a fixed string, not built from getClass(), so it stays the same
	 * whatever the class's package or name.
	 */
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
	 * A static accessor for the serialization version constant; it has no part in the mapping.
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

	public String getImagemCabecalhoPesquisaAvaliacaoViagemEmail() {
		return imagemCabecalhoPesquisaAvaliacaoViagemEmail;
	}

	public void setImagemCabecalhoPesquisaAvaliacaoViagemEmail(String imagemCabecalhoPesquisaAvaliacaoViagemEmail) {
		this.imagemCabecalhoPesquisaAvaliacaoViagemEmail = imagemCabecalhoPesquisaAvaliacaoViagemEmail;
	}

	public String getAssuntoAlteracaoDadosCliente() {
		return assuntoAlteracaoDadosCliente;
	}

	public void setAssuntoAlteracaoDadosCliente(String assuntoAlteracaoDadosCliente) {
		this.assuntoAlteracaoDadosCliente = assuntoAlteracaoDadosCliente;
	}

	public String getEmailDestinoAlteracaoDadosCliente() {
		return emailDestinoAlteracaoDadosCliente;
	}

	public void setEmailDestinoAlteracaoDadosCliente(String emailDestinoAlteracaoDadosCliente) {
		this.emailDestinoAlteracaoDadosCliente = emailDestinoAlteracaoDadosCliente;
	}

}
