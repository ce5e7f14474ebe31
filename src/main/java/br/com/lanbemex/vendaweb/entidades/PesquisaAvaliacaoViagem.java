/*
 * Maps a trip rating survey linked to a cart, from pesquisa_avaliacao_viagem. It records a star
 * count, a free-text note, whether the customer already rated, whether the rating email went out,
 * when the rating happened and through which channel. The cart link is required, and at the
 * mapping level many surveys may share one cart. Fields are filled through setters, with no
 * validation or derived values.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pesquisa_avaliacao_viagem")
public class PesquisaAvaliacaoViagem{
    private static final long serialVersionUID = 1L;
    
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "pesquisa_avaliacao_viagem_id")
    private Integer pesquisaAvaliacaoViagemId;
	
	/**
	 * Required many-to-one on carrinho_id: the mapping rejects a survey without a cart, and
	 * nothing here stops a second survey for the same cart.
	 */
	@JoinColumn(name = "carrinho_id", referencedColumnName = "carrinho_id")
	@ManyToOne(optional = false)
	private Carrinho carrinho;
	
	/**
	 * The star count is kept as text, so numeric comparisons need a parse first.
	 */
	@Column(name = "quantidade_estrela")
	private String quantidadeEstrela;
	
	@Column(name = "observacao")
	private String observacao;
	
	/**
	 * The Boolean wrappers here can be null, which is distinct from false, for example on rows
	 * where the flag was never written.
	 */
	@Column(name = "ja_avaliou")
	private Boolean jaAvaliou;
	
	@Column(name = "email_enviado_cliente_para_avaliacao")
	private Boolean emailEnviadoClienteAvaliacao;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Column(name = "data_avaliacao")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAvaliacao;
	
	@Column(name = "canal_de_avaliacao")
	private String canalAvaliacao;

	public Integer getPesquisaAvaliacaoViagemId() {
		return pesquisaAvaliacaoViagemId;
	}

	public void setPesquisaAvaliacaoViagemId(Integer pesquisaAvaliacaoViagemId) {
		this.pesquisaAvaliacaoViagemId = pesquisaAvaliacaoViagemId;
	}

	public Carrinho getCarrinho() {
		return carrinho;
	}

	public void setCarrinho(Carrinho carrinho) {
		this.carrinho = carrinho;
	}

	public String getQuantidadeEstrela() {
		return quantidadeEstrela;
	}

	public void setQuantidadeEstrela(String quantidadeEstrela) {
		this.quantidadeEstrela = quantidadeEstrela;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Boolean getJaAvaliou() {
		return jaAvaliou;
	}

	public void setJaAvaliou(Boolean jaAvaliou) {
		this.jaAvaliou = jaAvaliou;
	}

	public Boolean getEmailEnviadoClienteAvaliacao() {
		return emailEnviadoClienteAvaliacao;
	}

	public void setEmailEnviadoClienteAvaliacao(Boolean emailEnviadoClienteAvaliacao) {
		this.emailEnviadoClienteAvaliacao = emailEnviadoClienteAvaliacao;
	}

	public Date getDataAvaliacao() {
		return dataAvaliacao;
	}

	public void setDataAvaliacao(Date dataAvaliacao) {
		this.dataAvaliacao = dataAvaliacao;
	}

	public String getCanalAvaliacao() {
		return canalAvaliacao;
	}

	public void setCanalAvaliacao(String canalAvaliacao) {
		this.canalAvaliacao = canalAvaliacao;
	}

}
