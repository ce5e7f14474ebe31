// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: field types of a command.
package br.com.lanbemex.sitef.carteiradigital;

public enum TipoCampo {
	QR_CODE_ESTABELECIMENTO_584(584), MENSAGEM_RODAPE_QRCODE_4128(4128);

	private final Integer codigo;

	private TipoCampo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() { return codigo; }
}
