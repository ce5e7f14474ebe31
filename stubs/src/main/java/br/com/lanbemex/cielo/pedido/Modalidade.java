// Stand-in (no network) for the Cielo 1.5 client library: payment modes (cash, instalments by the shop or by the card company).
package br.com.lanbemex.cielo.pedido;

public enum Modalidade {
	CREDITO_A_VISTA("1"), PARCELADO_LOJA("2"), PARCELADO_ADMINISTRADORA("3");

	private final String codigo;

	private Modalidade(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() { return codigo; }
}
