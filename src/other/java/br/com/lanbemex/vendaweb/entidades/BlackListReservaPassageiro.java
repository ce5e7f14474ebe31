/*
 * JPA entity for the black_list_reserva_passageiro table, each row holding a passenger name and a
 * document string under a database-generated Integer id, with plain accessors and no logic.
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
@Table(name = "black_list_reserva_passageiro")
public class BlackListReservaPassageiro {
	
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY the database assigns the id on insert, so it stays null on a new object until
	 * it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "black_list_reserva_passageiro_id")
	private Integer blackListReservaPassageiroId;

	/**
	 * Name and document are stored as free strings, with no length or format rule declared here.
	 */
	@Column(name = "nome_passageiro")
	private String nomePassageiro;
	
	@Column(name = "documento_passageiro")
	private String documentoPassageiro;

	public Integer getBlackListReservaPassageiroId() {
		return blackListReservaPassageiroId;
	}

	public void setBlackListReservaPassageiroId(Integer blackListReservaPassageiroId) {
		this.blackListReservaPassageiroId = blackListReservaPassageiroId;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}
}
