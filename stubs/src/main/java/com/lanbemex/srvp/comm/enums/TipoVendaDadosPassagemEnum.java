/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.enums;

public enum TipoVendaDadosPassagemEnum {
	NAO_IDENTIFICADO("NAO IDENTIFICADO");

	private final String descricao;

	private TipoVendaDadosPassagemEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
