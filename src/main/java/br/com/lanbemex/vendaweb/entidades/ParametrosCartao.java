/*
 * Maps one row of card payment settings from parametros_cartao: a description, an acquirer code, a
 * login id, a card type and an mmc value, all stored as text. Rows carry no associations and no
 * logic. The database assigns parametrosCartaoId on insert, and callers read the fields through
 * getters.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "parametros_cartao")
public class ParametrosCartao{
	private static final long serialVersionUID = 1L;
	
	/**
	 * IDENTITY generation leaves the id null on new instances until the insert runs.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "parametros_cartao_id")
    private Integer parametrosCartaoId;
	
	@Column(name = "descricao")
	private String descricao;
	
	@Column(name = "codigo_adquirente")
	private String codigoAdquirente;
	
	@Column(name = "login_id")
	private String loginId;
	
	@Column(name = "card_type")
	private String cardType;

	/**
	 * Mapped as a String, so leading zeros or letters in the column are kept as written.
	 */
	@Column(name = "mmc")
	private String mmc;

	
	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getMmc() {
		return mmc;
	}

	public void setMmc(String mmc) {
		this.mmc = mmc;
	}

	public Integer getParametrosCartaoId() {
		return parametrosCartaoId;
	}

	public void setParametrosCartaoId(Integer parametrosCartaoId) {
		this.parametrosCartaoId = parametrosCartaoId;
	}
	
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCodigoAdquirente() {
		return codigoAdquirente;
	}

	public void setCodigoAdquirente(String codigoAdquirente) {
		this.codigoAdquirente = codigoAdquirente;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
