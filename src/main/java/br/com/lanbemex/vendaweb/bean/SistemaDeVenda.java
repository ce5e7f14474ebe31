/*
 * Lists three sales systems, each pairing a description with a numeric code; the static checks
 * take a raw Integer code and tell whether it matches TOTALBUS or SRVP.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.util.ObjectosUtil;

public enum SistemaDeVenda {
	TOTALBUS("TOTALBUS", 2), SRVP("SRVP", 3), GONTIJO("GONTIJO", 6);

	private Integer codigo;
	private String descricao;

	private SistemaDeVenda(final String descricao, final int codigo) {
		this.descricao = descricao;
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public static synchronized boolean isTotalBus(Integer sistemaDeVenda) {
		// Input that ObjectosUtil.isNull flags raises an exception here instead of returning
		// false.
		if (ObjectosUtil.isNull(sistemaDeVenda)) {
			throw new IllegalArgumentException("O sistema de venda informado nao e valido");
		}
		// Uses equals rather than ==, so codes compare by value; for example isTotalBus(2) is
		// true, while 6 (GONTIJO) gives false here and in isSRVP.
		return TOTALBUS.codigo.equals(sistemaDeVenda);
	}

	public static synchronized boolean isSRVP(Integer sistemaDeVenda) {
		if (ObjectosUtil.isNull(sistemaDeVenda)) {
			throw new IllegalArgumentException("O sistema de venda informado nao e valido");
		}
		return SRVP.codigo.equals(sistemaDeVenda);
	}
}
