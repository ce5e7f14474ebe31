// Stand-in (no network) for the Rede Komerci client library: kinds of transaction (cash, instalments by the issuer or by the shop).
package br.com.lanbemex.rede;

public enum RedeTipoTransacao {
	A_VISTA("04"), PARCELADO_EMISSOR("06"), PARCELADO_ESTABELECIMENTO("08");

	private final String cod;

	private RedeTipoTransacao(String cod) {
		this.cod = cod;
	}

	public String getCod() { return cod; }
}
