/*
 * Maps the app_campanha_cupons table. Each row links a coupon string to a required Cliente and a
 * required Pagamento, plus the timestamp when it was generated. It also carries a formatted date
 * string that is never persisted. Many rows may point to the same client or payment.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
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
import javax.persistence.Transient;

@Entity
@Table(name = "app_campanha_cupons")
public class AppCampanhaCupons implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "app_campanha_cupons_id")
	private Integer appCampanhaCuponsId;
	
	/**
	 * optional = false makes the client required, so it must be set before persisting. The join
	 * uses cliente_id on both sides.
	 */
	@JoinColumn(name = "cliente_id", referencedColumnName = "cliente_id")
    @ManyToOne(optional = false)
    private Cliente cliente;
	
	@JoinColumn(name = "pagamento_id", referencedColumnName = "pagamento_id")
    @ManyToOne(optional = false)
    private Pagamento pagamento;
	
	/**
	 * TemporalType.TIMESTAMP keeps both date and time, unlike a DATE mapping.
	 */
	@Column(name = "data_geracao")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataGeracao;
	
	/**
	 * It is not stored, and nothing in this class fills it from dataGeracao. It stays null unless
	 * a caller sets it.
	 */
	@Transient
	private String dataGeracaoFormatada;
	
	@Column(name = "cupom")
	private String cupom;

	public Integer getAppCampanhaCuponsId() {
		return appCampanhaCuponsId;
	}

	public void setAppCampanhaCuponsId(Integer appCampanhaCuponsId) {
		this.appCampanhaCuponsId = appCampanhaCuponsId;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public String getCupom() {
		return cupom;
	}

	public void setCupom(String cupom) {
		this.cupom = cupom;
	}

	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public String getDataGeracaoFormatada() {
		return dataGeracaoFormatada;
	}

	public void setDataGeracaoFormatada(String dataGeracaoFormatada) {
		this.dataGeracaoFormatada = dataGeracaoFormatada;
	}
	
	
	
}
