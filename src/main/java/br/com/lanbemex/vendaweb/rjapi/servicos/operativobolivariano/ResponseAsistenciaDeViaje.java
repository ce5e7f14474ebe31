package br.com.lanbemex.vendaweb.rjapi.servicos.operativobolivariano;

import java.math.BigDecimal;

/**
 * Travel assistance the company offers with the ticket: whether it is available, its id (extra
 * event type) and its fare.
 */
public class ResponseAsistenciaDeViaje {

	/**
	 * Boxed Boolean, so it is null when the answer omits it. Unboxing it directly then throws
	 * NullPointerException.
	 */
	private Boolean disponivel;
	private Integer assistenciaViagemId;
	private String descricao;
	/**
	 * BigDecimal keeps the fare exact for money arithmetic.
	 */
	private BigDecimal tarifa;

	public Boolean getDisponivel() {
		return disponivel;
	}

	public Integer getAssistenciaViagemId() {
		return assistenciaViagemId;
	}

	public String getDescricao() {
		return descricao;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}
}
