/*
 * Result of the cancellation status call, which consultaStatusBilheteCancelamento returns
 * unchanged. It reports whether a fine applies and its value, whether the operation is allowed,
 * and a message.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda;

import java.math.BigDecimal;

public class ResponseApiConsultaBilheteCancel {

	/**
	 * The primitive flags default to false when never set, while operacaoValidada and valorMulta
	 * stay null.
	 */
	private boolean multa;
	private String mensagem;
	private boolean permiteOperacao;
	private Integer operacaoValidada;
	private String descricaoOperacaoValidada;
	private BigDecimal valorMulta;
	private boolean dadosEstornoObrigatorio;

	/**
	 * By JavaBeans naming this getter maps to a property called isMulta, while setMulta maps to
	 * multa.
	 */
	public boolean getIsMulta() {
		return multa;
	}

	public void setMulta(boolean multa) {
		this.multa = multa;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	/**
	 * Autoboxes the primitive field, so it never returns null.
	 */
	public Boolean getIsPermiteOperacao() {
		return permiteOperacao;
	}

	public void setPermiteOperacao(boolean permiteOperacao) {
		this.permiteOperacao = permiteOperacao;
	}

	public Integer getOperacaoValidada() {
		return operacaoValidada;
	}

	public void setOperacaoValidada(Integer operacaoValidada) {
		this.operacaoValidada = operacaoValidada;
	}

	public String getDescricaoOperacaoValidada() {
		return descricaoOperacaoValidada;
	}

	public void setDescricaoOperacaoValidada(String descricaoOperacaoValidada) {
		this.descricaoOperacaoValidada = descricaoOperacaoValidada;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public boolean isDadosEstornoObrigatorio() {
		return dadosEstornoObrigatorio;
	}

	public void setDadosEstornoObrigatorio(boolean dadosEstornoObrigatorio) {
		this.dadosEstornoObrigatorio = dadosEstornoObrigatorio;
	}

}
