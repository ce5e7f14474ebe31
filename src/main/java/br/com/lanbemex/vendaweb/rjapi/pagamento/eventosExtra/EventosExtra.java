/*
 * Mutable holder for one extra charge: the company id, the extra-event type id, the monetary value
 * and the quantity. EventoExtraFactory fills every field, always with quantity 1. The factory
 * compares the type id against a ticket's existing entries so that no type is added twice.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra;

import java.math.BigDecimal;

public class EventosExtra {
	private Integer empresaId;
	private Integer tipoEventoExtraId;
	private BigDecimal valorEventoExtra;
	private Integer quantidade;

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getTipoEventoExtraId() {
		return tipoEventoExtraId;
	}

	public void setTipoEventoExtraId(Integer tipoEventoExtraId) {
		this.tipoEventoExtraId = tipoEventoExtraId;
	}

	public BigDecimal getValorEventoExtra() {
		return valorEventoExtra;
	}

	public void setValorEventoExtra(BigDecimal valorEventoExtra) {
		this.valorEventoExtra = valorEventoExtra;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}
}
