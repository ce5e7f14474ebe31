/*
 * Maps a row of token_payzen that links one Cliente to a token string and the card data kept for
 * display: number, bandeira, mes and ano. The link is many-to-one, so one cliente can own several
 * tokens, and the cvv lives only on the in-memory object.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Cartao tokenizado no Payzen para um cliente (o CVV nao e gravado).
 */
@Entity
@Table(name = "token_payzen")
public class TokenPayzen implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "token_payzen_id")
	private Integer id;

	/**
	 * Joined through cliente_id, so a loaded token reaches its Cliente through this reference.
	 */
	@ManyToOne
	@JoinColumn(name = "cliente_id")
	private Cliente cliente;

	@Column(name = "token")
	private String token;

	@Column(name = "numero_cartao")
	private String numeroCartao;

	@Column(name = "bandeira")
	private String bandeira;

	/**
	 * Expiry month and year are separate nullable Integers; no range is checked here, so any
	 * value, null included, is stored as given.
	 */
	@Column(name = "mes")
	private Integer mes;

	@Column(name = "ano")
	private Integer ano;

	@Transient
	private String cvv;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNumeroCartao() {
		return numeroCartao;
	}

	public void setNumeroCartao(String numeroCartao) {
		this.numeroCartao = numeroCartao;
	}

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}
}
