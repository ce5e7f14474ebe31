/*
 * Maps a lucky number string attached to a shopping cart in table numero_sorte. Many numbers may
 * point at one cart. The two-argument constructor builds an unsaved row whose id the database
 * assigns on insert.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "numero_sorte")
public class NumeroSorte implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "numero_sorte_id")
	private Integer numeroSorteId;
	
	/**
	 * Required many-to-one: carrinho_id must reference a cart, and several rows may share the same
	 * cart.
	 */
	@JoinColumn(name = "carrinho_id", referencedColumnName = "carrinho_id")
	@ManyToOne(optional = false)
	private Carrinho carrinho;
	
	@Column(name = "numero_da_sorte")
	private String numeroDaSorte;

	public NumeroSorte() {
	}

	/**
	 * Leaves numeroSorteId null; with IDENTITY generation the key is known only after the insert.
	 */
	public NumeroSorte(Carrinho carrinho, String numeroDaSorte) {
		this.carrinho = carrinho;
		this.numeroDaSorte = numeroDaSorte;
	}

	public Integer getNumeroSorteId() {
		return numeroSorteId;
	}

	public void setNumeroSorteId(Integer numeroSorteId) {
		this.numeroSorteId = numeroSorteId;
	}

	/**
	 * Despite the name, returns the whole Carrinho entity, not its key; the setter likewise takes
	 * the entity.
	 */
	public Carrinho getCarrinhoId() {
		return carrinho;
	}

	public void setCarrinhoId(Carrinho carrinho) {
		this.carrinho = carrinho;
	}

	public String getNumeroDaSorte() {
		return numeroDaSorte;
	}

	public void setNumeroDaSorte(String numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
