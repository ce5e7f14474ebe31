/*
 * Maps venda_em_aberto rows, each tying a non-optional OrigemDestino, joined through
 * origem_destino_id, to a line and a class kept as text.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "venda_em_aberto")
public class VendaEmAberto {

	/**
	 * Database identity key, null on a new instance until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "venda_em_aberto_id")
	private Integer vendaEmAbertoId;
	
	@JoinColumn(name = "origem_destino_id", referencedColumnName = "origem_destino_id")
	@OneToOne(optional = false)
	private OrigemDestino origemDestino;
	
	/**
	 * linha is a String here, while Servico maps linha as an Integer, so matching the two needs a
	 * conversion, for example "12" against 12.
	 */
	@Column(name = "linha")
	private String linha;
	
	@Column(name = "classe")
	private String classe;

	public Integer getVendaEmAbertoId() {
		return vendaEmAbertoId;
	}

	public void setVendaEmAbertoId(Integer vendaEmAbertoId) {
		this.vendaEmAbertoId = vendaEmAbertoId;
	}

	public OrigemDestino getOrigemDestino() {
		return origemDestino;
	}

	public void setOrigemDestino(OrigemDestino origemDestino) {
		this.origemDestino = origemDestino;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

}
