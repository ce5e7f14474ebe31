package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

/**
 * Card data sent to the antifraud check: only BIN and last four digits, never the full number or
 * the security code.
 */
public class DadosCartao {

	private String titular;
	private String bandeira;
	private String bin;
	private String ultimosDigitos;
	private Integer mes;
	private Integer ano;
	private Integer parcelas;

	public DadosCartao(ConfirmacaoDePagamento confirmacaoDePagamento) {
		String cartao = confirmacaoDePagamento.getCartao();
		this.titular = confirmacaoDePagamento.getTitularCartao();
		this.bandeira = confirmacaoDePagamento.getBandeira();
		if (ObjectUtil.isNotNull(cartao) && cartao.length() >= 10) {
			this.bin = cartao.substring(0, 6);
			this.ultimosDigitos = cartao.substring(cartao.length() - 4);
		}
		this.mes = confirmacaoDePagamento.getMes();
		this.ano = confirmacaoDePagamento.getAno();
		this.parcelas = confirmacaoDePagamento.getParcelas();
	}
}
