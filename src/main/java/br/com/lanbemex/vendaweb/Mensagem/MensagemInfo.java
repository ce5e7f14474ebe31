/*
 * Holds info log texts and formats a one-line cart summary.
 */
package br.com.lanbemex.vendaweb.Mensagem;

import br.com.lanbemex.vendaweb.dates.DateTimeFormatter;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

public final class MensagemInfo {

	private MensagemInfo() {
		throw new IllegalStateException("Classe de Mensagens de info");
	}

	public static final String LINK_BPE = "voucher-BPE : LINK BPE";
	public static final String LINK_BPE_NAO_ENTROU = "voucher-BPE : LINK BPE NAO ENTROU";

	/**
	 * Joins origin and destination codes, servico, formatted date, grupo, poltrona and transaction
	 * id by single spaces; nothing is null-checked.
	 */
	public static String getCarrinhoInfo(Carrinho c) {
		return c.getOrigem().getCodigo() + " " + c.getDestino().getCodigo() + " " + c.getServico() + " "
				+ DateTimeFormatter.getDateFormatter().format(c.getDataViagem()) + " " + c.getGrupo() + " "
				+ c.getPoltrona() + " " + c.getTransacaoId();
	}
}
