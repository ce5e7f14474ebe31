/*
 * JPA entity for table fd_acesso_diario: each row holds a calendar date and five nullable integer
 * columns, named consulta, poltronas, login, pagamento and voucher. The columns are read and
 * written only through plain getters and setters. No equals or hashCode is defined, so two
 * instances are equal only when they are the same object.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fd_acesso_diario")
public class AcessoDiario {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids come from sequence fd_acesso_diario_seq, one value per insert because allocationSize is
	 * 1. The field stays null on a new instance unless it is set by hand.
	 */
	@Id
	@SequenceGenerator(name = "fd_acesso_diario_seq", sequenceName = "fd_acesso_diario_seq", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_acesso_diario_seq")
	@Basic(optional = false)
	@Column(name = "acesso_diario_id")
	private Integer acessoDiarioId;

	/**
	 * TemporalType.DATE stores only the day, so any time-of-day part of the Date is dropped in the
	 * column.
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
