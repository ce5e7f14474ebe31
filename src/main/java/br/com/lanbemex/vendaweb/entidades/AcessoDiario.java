/*
 * Maps rows of the acesso_diario table as a JPA entity. Each row holds a generated id, a date, and
 * five nullable Integer columns. The columns are consulta, poltronas, login, pagamento and
 * voucher. The entity does not implement Serializable, so serialVersionUID has no effect on it.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "acesso_diario")
public class AcessoDiario {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns the id through an identity column on insert, so the id is null until
	 * the entity is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "acesso_diario_id")
	private Integer acessoDiarioId;
	
	/**
	 * TemporalType.DATE stores only the calendar date. The time part of any Date set here is not
	 * kept in the column.
	 */
	@Column(name = "data")
	@Temporal(TemporalType.DATE)
	private Date data;
	
	@Column(name = "consulta")
	private Integer consulta;
	
	@Column(name = "poltronas")
	private Integer poltronas;
	
	@Column(name = "login")
	private Integer login;
	
	@Column(name = "pagamento")
	private Integer pagamento;
	
	@Column(name = "voucher")
	private Integer voucher;

	public Integer getAcessoDiarioId() {
		return acessoDiarioId;
	}

	public void setAcessoDiarioId(Integer acessoDiarioId) {
		this.acessoDiarioId = acessoDiarioId;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Integer getConsulta() {
		return consulta;
	}

	public void setConsulta(Integer consulta) {
		this.consulta = consulta;
	}

	public Integer getPoltronas() {
		return poltronas;
	}

	public void setPoltronas(Integer poltronas) {
		this.poltronas = poltronas;
	}

	public Integer getLogin() {
		return login;
	}

	public void setLogin(Integer login) {
		this.login = login;
	}

	public Integer getPagamento() {
		return pagamento;
	}

	public void setPagamento(Integer pagamento) {
		this.pagamento = pagamento;
	}

	public Integer getVoucher() {
		return voucher;
	}

	public void setVoucher(Integer voucher) {
		this.voucher = voucher;
	}
	
}
