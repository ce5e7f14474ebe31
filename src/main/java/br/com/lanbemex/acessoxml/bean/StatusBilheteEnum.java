/*
 * Maps a pair of codes, tipoVenda and anulacao, to a descricao. Several constants share the
 * descricao "CONFIRMADO", so the text alone does not identify which constant matched.
 */
package br.com.lanbemex.acessoxml.bean;

import com.lanbemex.srvp.comm.enums.TipoVendaDadosPassagemEnum;

public enum StatusBilheteEnum {

	RESERVA("S", " ", "RESERVA"),
	RESERVA_CONFIRMADO("S","F","RESERVA CONFIRMADA"),
	VENDA("P", " ", "CONFIRMADO"),
	VENDA_DEVOLVIDA("P","A","CONFIRMADO"),
	VENDA_IMPRESSO("P","F","CONFIRMADO"),
	VENDA_TRANFERIDA("P","T","CONFIRMADO E TRANSFERIDO"),
	IMPRESSO("I"," ","IMPRESSO"), 
	IMPRESSO_DEVOLVIDO("I","A","IMPRESSO"),
	IMPRESSO_TRANFERIDO("I","T","IMPRESSO E TRANSFERIDO"), 
	DEVOLVIDA_D(" ", "C", "DEVOLVIDO"),
	DEVOLVIDA_A(" ", "D", "ANULADO"),
	TRANSFERIDO(" ","T","TRANSFERIDO"),
	TROCA(" ","R","TROCADA"),
	NAO_IDENTIFICADO(" "," ","NAO IDENTIFICADO");

	private final String tipoVenda;
	private final String anulacao;
	private final String descricao;

	StatusBilheteEnum(String tipoVenda, String anulacao, String descricao) {
		this.tipoVenda = tipoVenda;
		this.anulacao = anulacao;
		this.descricao = descricao;
	}
	
	

	public String getTipoVenda() {
		return tipoVenda;
	}



	public String getAnulacao() {
		return anulacao;
	}



	public String getDescricao() {
		return descricao;
	}



	/**
	 * Scans the constants in declaration order and returns the first one whose trimmed codes equal
	 * the arguments, ignoring case. The arguments themselves are not trimmed, so a blank code
	 * matches only an empty argument. Example: ("p", "f") gives VENDA_IMPRESSO's "CONFIRMADO", and
	 * ("P", "") gives VENDA's. A null or unmatched argument returns the descricao of
	 * TipoVendaDadosPassagemEnum.NAO_IDENTIFICADO.
	 */
	public static String getLabelById(String tipoVenda, String anulacao) {
		for (StatusBilheteEnum regra : StatusBilheteEnum.values()) {
			if(regra.getTipoVenda().trim().equalsIgnoreCase(tipoVenda) && regra.getAnulacao().trim().equalsIgnoreCase(anulacao))
				return regra.getDescricao();
		}
		return TipoVendaDadosPassagemEnum.NAO_IDENTIFICADO.getDescricao();
		
	}
}
