/*
 * Maps vendas_operador, which ties one Operador to one Pagamento together with the commission
 * earned on that sale. Both links are many-to-one, so one operador and one pagamento can each
 * appear in several rows.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Venda feita por um operador.
 */
@Entity
@Table(name = "vendas_operador")
public class VendasOperador implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "vendas_operador_id")
	private Integer id;

	/**
	 * ManyToOne fetches eagerly by default in JPA, so reading a row also loads its Operador and
	 * its Pagamento.
	 */
	@ManyToOne
	@JoinColumn(name = "operador_id")
	private Operador operador;

	@ManyToOne
	@JoinColumn(name = "pagamento_id")
	private Pagamento pagamento;

	/**
	 * BigDecimal keeps the commission exact, without the binary rounding a double would add.
	 */
	@Column(name = "comissao_venda")
	private BigDecimal comissaoVenda;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public BigDecimal getComissaoVenda() {
		return comissaoVenda;
	}

	public void setComissaoVenda(BigDecimal comissaoVenda) {
		this.comissaoVenda = comissaoVenda;
	}
}
