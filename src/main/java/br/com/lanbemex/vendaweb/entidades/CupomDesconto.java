/*
 * Records a discount coupon tied to a Carrinho, built either empty for JPA or from a
 * CupomDescontoResponse. The response constructor copies the name, document, discount and applied
 * flag. It leaves the id and the cart link unset, so the cart must be set separately before the
 * row is saved with it.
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

import br.com.lanbemex.vendaweb.bean.CupomDescontoResponse;

/**
 * Cupom de desconto usado numa compra.
 */
@Entity
@Table(name = "cupom_desconto")
public class CupomDesconto implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cupom_desconto_id")
	private Integer id;

	/**
	 * Despite its name this field holds the Carrinho entity, not a number; the foreign key column
	 * carrinho_id is written from that entity's id.
	 */
	@ManyToOne
	@JoinColumn(name = "carrinho_id")
	private Carrinho carrinhoId;

	@Column(name = "descricao")
	private String descricao;

	@Column(name = "documento")
	private String documento;

	@Column(name = "desconto")
	private BigDecimal desconto;

	@Column(name = "status")
	private Boolean status;

	/**
	 * No-argument constructor that JPA uses to instantiate loaded rows.
	 */
	public CupomDesconto() {
	}

	public CupomDesconto(CupomDescontoResponse response) {
		// The coupon name from the response is stored as descricao.
		this.descricao = response.getCupomNome();
		this.documento = response.getDocumento();
		this.desconto = response.getDesconto();
		// The applied flag becomes status, so a coupon the response reports as not applied is
		// stored with status false.
		this.status = response.isAplicado();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Carrinho getCarrinhoId() {
		return carrinhoId;
	}

	public void setCarrinhoId(Carrinho carrinhoId) {
		this.carrinhoId = carrinhoId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public BigDecimal getDesconto() {
		return desconto;
	}

	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}
}
