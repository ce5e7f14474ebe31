/*
 * JPA entity tying an OrigemDestino route to a number of installments allowed between a start day
 * and an end day. Whoever queries it decides which row applies on a given date by comparing that
 * date with dataInicio and dataFim.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Parcelamento permitido num trecho durante um periodo.
 */
@Entity
@Table(name = "parcelamento_origem_destino")
public class ParcelamentoOrigemDestino implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "parcelamento_origem_destino_id")
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "origem_destino_id")
	private OrigemDestino origemDestino;

	/**
	 * Both dates lose their time of day when stored, so a range check against a full timestamp
	 * should strip the time first. For example, 15:00 on the end day is later than the stored
	 * dataFim value.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_inicio")
	private Date dataInicio;

	@Temporal(TemporalType.DATE)
	@Column(name = "data_fim")
	private Date dataFim;

	/**
	 * Integer count, which loads as null when the column is empty.
	 */
	@Column(name = "parcelas")
	private Integer parcelas;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public OrigemDestino getOrigemDestino() {
		return origemDestino;
	}

	public void setOrigemDestino(OrigemDestino origemDestino) {
		this.origemDestino = origemDestino;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}
}
