/*
 * JPA entity for table fd_ponto_cliente_detalhe: each row records a qtdPonto value for a required
 * Cliente, with a Tipo, a validade date and a justificativa text. It also stores plain integers in
 * cod_viagem, pontuacao_id_nop and pontuacao_id_trecho. Ids come from a database sequence, and
 * equality and hashing use only that id through Guava's null-safe Objects helpers.
 */
package br.com.lanbemex.vendaweb.entidades;

import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fd_ponto_cliente_detalhe")
@SequenceGenerator(name = "fd_ponto_cliente_detalhe_seq", sequenceName = "fd_ponto_cliente_detalhe_seq", allocationSize = 1)
public class PontoClienteDetalhe implements Serializable {

	private static final long serialVersionUID = 4017787154584457105L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_ponto_cliente_detalhe_seq")
	@Column(name = "cod_ponto_cliente_detalhe")
	private Integer codPontoClienteDetalhe;

	@Column(name = "cod_viagem")
	private Integer codViagem;

	/**
	 * optional = false declares the cod_cliente join required, so setCliente must be called before
	 * the entity is saved.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "cod_cliente", referencedColumnName = "cliente_id")
	private Cliente cliente;

	/**
	 * These are plain Integer columns, not mapped associations. JPA reads and writes them as
	 * numbers and performs no join through them.
	 */
	@Column(name = "pontuacao_id_nop")
	private Integer pontuacaoIdNop;

	@Column(name = "pontuacao_id_trecho")
	private Integer pontuacaoIdTrecho;

	@Column(name = "qtd_ponto")
	private Double qtdPonto;

	/**
	 * EnumType.STRING stores the constant's name, such as MANUAL. Renaming a Tipo constant
	 * therefore breaks reading rows already stored under the old name, while reordering the
	 * constants has no effect.
	 */
	@Column(name = "tipo")
	@Enumerated(EnumType.STRING)
	private Tipo tipo;

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is dropped
	 * when stored.
	 */
	@Column(name = "validade")
	@Temporal(TemporalType.DATE)
	private Date validade;

	@Column(name = "justificativa")
	private String justificativa;

	public enum Tipo {
		AUTOMATICO, MANUAL, CADASTRO, IMPORTACAO;
	}

	public Integer getCodPontoClienteDetalhe() {
		return codPontoClienteDetalhe;
	}

	public void setCodPontoClienteDetalhe(Integer codPontoClienteDetalhe) {
		this.codPontoClienteDetalhe = codPontoClienteDetalhe;
	}

	public Integer getCodViagem() {
		return codViagem;
	}

	public void setCodViagem(Integer codViagem) {
		this.codViagem = codViagem;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Integer getPontuacaoIdNop() {
		return pontuacaoIdNop;
	}

	public void setPontuacaoIdNop(Integer pontuacaoIdNop) {
		this.pontuacaoIdNop = pontuacaoIdNop;
	}

	public Integer getPontuacaoIdTrecho() {
		return pontuacaoIdTrecho;
	}

	public void setPontuacaoIdTrecho(Integer pontuacaoIdTrecho) {
		this.pontuacaoIdTrecho = pontuacaoIdTrecho;
	}

	public Double getQtdPonto() {
		return qtdPonto;
	}

	public void setQtdPonto(Double qtdPonto) {
		this.qtdPonto = qtdPonto;
	}

	public Tipo getTipo() {
		return tipo;
	}

	public void setTipo(Tipo tipo) {
		this.tipo = tipo;
	}

	public Date getValidade() {
		return validade;
	}

	public void setValidade(Date validade) {
		this.validade = validade;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}

	@Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this compares getClass() rather than using instanceof, an instance of any
        // subclass never equals one of the exact class, even with the same id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PontoClienteDetalhe other = (PontoClienteDetalhe) obj;
        // Objects.equal is null-safe, so two instances whose ids are both null compare equal.
        return Objects.equal(codPontoClienteDetalhe, other.codPontoClienteDetalhe);
    }

	@Override
	public int hashCode() {
		// Guava's varargs hashCode wraps the id in a one-element array: id 7 gives 31 + 7 = 38,
		// and a null id gives 31.
		return Objects.hashCode(codPontoClienteDetalhe);
	}
	
}
