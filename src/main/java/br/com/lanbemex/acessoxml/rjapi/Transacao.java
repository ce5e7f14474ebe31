/*
 * Holds the parts of a dot-separated transaction subject: origin, destination, date text, service,
 * boleto id, seat, an optional extra boleto id and a return flag. The String constructor parses
 * that format and toString writes it back, so the two round-trip except where noted below.
 */
package br.com.lanbemex.acessoxml.rjapi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Transacao {

Logger log = LoggerFactory.getLogger(Transacao.class);

	private Long origem;
	private Long destino;
	private String data;
	private Long servico;
	private Long boletoId;
	private String poltrona;
	private Long boletoIdGratuidadeCrianca;
	private Boolean volta;

	public Transacao() {
	}

	public Transacao(Long origem, Long destino, String data, Long servico, Long boletoId, String poltrona, Long boletoIdGratuidadeCrianca, Boolean volta) {
		this.origem = origem;
		this.destino = destino;
		this.data = data;
		this.servico = servico;
		this.boletoId = boletoId;
		this.poltrona = poltrona;
		this.boletoIdGratuidadeCrianca = boletoIdGratuidadeCrianca;
		this.volta = volta;
	}

	/**
	 * Splits on literal dots; the first six segments are required. Any failure, such as a missing
	 * segment or a non-numeric id, is logged and swallowed, leaving the fields parsed so far set
	 * and the rest null, with volta null too. For example, 10.20.d.3.400.15 gives seat 15, a null
	 * extra boleto id and volta FALSE. A date containing a dot would shift every later segment.
	 */
	public Transacao(String subject) {

		try {

			String[] info = subject.split("\\.");

			this.origem = Long.valueOf(info[0]);
			this.destino = Long.valueOf(info[1]);
			this.data = info[2];
			this.servico = Long.valueOf(info[3]);
			this.boletoId = Long.valueOf(info[4]);
			this.poltrona = info[5];
			this.boletoIdGratuidadeCrianca = info.length > 6 ? Long.valueOf(info[6]) : null;
			// Boolean.valueOf yields true only for the text true, ignoring case; any other text
			// gives false.
			this.volta = info.length > 7 ? Boolean.valueOf(info[7]) : Boolean.FALSE;

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

	}

	public Long getOrigem() {
		return origem;
	}

	public void setOrigem(Long origem) {
		this.origem = origem;
	}

	public Long getDestino() {
		return destino;
	}

	public void setDestino(Long destino) {
		this.destino = destino;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Long getServico() {
		return servico;
	}

	public void setServico(Long servico) {
		this.servico = servico;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public Long getBoletoIdGratuidadeCrianca() {
		return boletoIdGratuidadeCrianca;
	}

	public void setBoletoIdGratuidadeCrianca(Long boletoIdGratuidadeCrianca) {
		this.boletoIdGratuidadeCrianca = boletoIdGratuidadeCrianca;
	}

	public Boolean getVolta() {
		return volta;
	}

	public void setVolta(Boolean volta) {
		this.volta = volta;
	}


	@Override
	public String toString() {
		// A null extra boleto id is written as 0, so parsing the output gives 0 rather than null.
		// A null volta is written as false. Any other null Long prints as the text null, which the
		// String constructor cannot parse back.
		return String.format("%d.%d.%s.%d.%d.%s.%d.%s", origem, destino, data, servico, boletoId, poltrona, (boletoIdGratuidadeCrianca == null ? 0L : boletoIdGratuidadeCrianca), volta==null?Boolean.FALSE.toString():volta.toString());
	}

}
