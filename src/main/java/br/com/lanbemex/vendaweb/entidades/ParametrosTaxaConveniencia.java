/*
 * Holds the rates for one installment count from parametros_taxa_conveniencia, and also carries
 * values that callers compute from those rates. The five persisted rates are read from the table.
 * The five transient fields are never stored and start null on every loaded row until they are
 * set. Rows are keyed by qtdParcelas, so the table holds at most one set of rates per installment
 * count.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "parametros_taxa_conveniencia")
public class ParametrosTaxaConveniencia implements Serializable {

	private static final long serialVersionUID = 7530572465250706543L;

	/**
	 * Double columns, so amounts derived from them carry floating-point rounding.
	 */
	@Column(name = "taxa_juros")
	private Double taxaJuros;
	@Column(name = "gateway")
	private Double gateway;
	@Column(name = "anti_fraude")
	private Double antiFraude;
	@Column(name = "km_rodado")
	private Double kmRodado;
	@Column(name = "taxa_adquirencia")
	private Double taxaAdquirencia;

	/**
	 * Transient: filled in memory and lost when the entity is reloaded. Nothing in this class
	 * computes these values.
	 */
	@Transient
	private Double valorTotal;
	@Transient
	private Double total;
	@Transient
	private Double valorParcela;
	@Transient
	private Double taxaConveniencia;
	@Transient
	private Double taxaConvenienciaPorcentagem;

	/**
	 * Natural key with no generation strategy: the installment count itself, such as 3, identifies
	 * the row, and it must be set before persisting.
	 */
	@Id
	@Column(name = "qtd_parcelas")
	private Integer qtdParcelas;

	public Double getTaxaJuros() {
		return taxaJuros;
	}

	public void setTaxaJuros(Double taxaJuros) {
		this.taxaJuros = taxaJuros;
	}

	public Double getGateway() {
		return gateway;
	}

	public void setGateway(Double gateway) {
		this.gateway = gateway;
	}

	public Double getAntiFraude() {
		return antiFraude;
	}

	public void setAntiFraude(Double antiFraude) {
		this.antiFraude = antiFraude;
	}

	public Double getKmRodado() {
		return kmRodado;
	}

	public void setKmRodado(Double kmRodado) {
		this.kmRodado = kmRodado;
	}

	public Double getTaxaAdquirencia() {
		return taxaAdquirencia;
	}

	public void setTaxaAdquirencia(Double taxaAdquirencia) {
		this.taxaAdquirencia = taxaAdquirencia;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getValorParcela() {
		return valorParcela;
	}

	public void setValorParcela(Double valorParcela) {
		this.valorParcela = valorParcela;
	}

	public Double getTaxaConveniencia() {
		return taxaConveniencia;
	}

	public void setTaxaConveniencia(Double taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	public Double getTaxaConvenienciaPorcentagem() {
		return taxaConvenienciaPorcentagem;
	}

	public void setTaxaConvenienciaPorcentagem(Double taxaConvenienciaPorcentagem) {
		this.taxaConvenienciaPorcentagem = taxaConvenienciaPorcentagem;
	}

	public Integer getQtdParcelas() {
		return qtdParcelas;
	}

	public void setQtdParcelas(Integer qtdParcelas) {
		this.qtdParcelas = qtdParcelas;
	}

}
