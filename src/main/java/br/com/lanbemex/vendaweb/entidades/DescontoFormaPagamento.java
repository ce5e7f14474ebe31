/*
 * JPA entity for table desconto_forma_pagamento, where each row holds a discount for one forma de
 * pagamento. It carries a Double valor, an Integer percentage, the ativo and isValorDesconto
 * flags, and user name, user code and change timestamp fields. The entity stores both discount
 * fields side by side and does not enforce which one applies. Its accessors only read or write the
 * mapped fields.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.Size;

@Entity
@Table(name="desconto_forma_pagamento")
public class DescontoFormaPagamento implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "desconto_forma_pagamento_id")
	private Integer descontoFormaPagamentoId;
	
	/**
	 * Bean Validation rejects values longer than 45 characters whenever the entity is validated.
	 */
	@Size(max = 45)
	@Column(name = "forma_pagamento")
	private String formaPagamento;
	
	/**
	 * Double, so amounts are binary floating point and may not hold cents exactly, whereas
	 * porcentagemDesconto holds whole numbers only.
	 */
	@Column(name = "valor_desconto")
	private Double valorDesconto;
	
	@Column(name = "porcentagem_desconto")
	private Integer porcentagemDesconto;
	
	@Column(name = "ativo")
	private Boolean ativo;
	
	@Column(name = "is_valor_desconto")
	private Boolean isValorDesconto;

	@Column(name = "nome_usuarios_int")
	private String nomeUsuariosInt;
	
	@Column(name = "codigo_usuarios_int")
	private Integer codigoUsuariosInt;
	
	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Column(name = "data_alteracao_usuarios_int")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAlteracao;
	
	public Integer getDescontoFormaPagamentoId() {
		return descontoFormaPagamentoId;
	}

	public void setDescontoFormaPagamentoId(Integer descontoFormaPagamentoId) {
		this.descontoFormaPagamentoId = descontoFormaPagamentoId;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Integer getPorcentagemDesconto() {
		return porcentagemDesconto;
	}

	public void setPorcentagemDesconto(Integer porcentagemDesconto) {
		this.porcentagemDesconto = porcentagemDesconto;
	}
	
	
	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	/**
	 * Because this getter is named getIsValorDesconto, bean introspection sees the property as
	 * isValorDesconto.
	 */
	public Boolean getIsValorDesconto() {
		return isValorDesconto;
	}

	public void setIsValorDesconto(Boolean isValorDesconto) {
		this.isValorDesconto = isValorDesconto;
	}

	
	public String getNomeUsuariosInt() {
		return nomeUsuariosInt;
	}

	public void setNomeUsuariosInt(String nomeUsuariosInt) {
		this.nomeUsuariosInt = nomeUsuariosInt;
	}

	public Integer getCodigoUsuariosInt() {
		return codigoUsuariosInt;
	}

	public void setCodigoUsuariosInt(Integer codigoUsuariosInt) {
		this.codigoUsuariosInt = codigoUsuariosInt;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	/**
	 * JPA needs this public no-argument constructor to create instances when loading rows.
	 */
	public DescontoFormaPagamento() {}

	/**
	 * Returns the same value as the serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}
}
