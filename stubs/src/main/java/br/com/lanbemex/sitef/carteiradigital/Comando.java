// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: commands sent to the observer.
package br.com.lanbemex.sitef.carteiradigital;

public enum Comando {
	EXIBIR_MENSAGEM_PARA_CLIENTE(2), APRESENTAR_MENU_OPCOES(21), EXIBIR_QRCODE_ESTABELECIMENTO(50), REMOVER_QRCODE_ESTABELECIMENTO_LIDO(51),
	EXIBIR_MENSAGEM_RODAPE_QRCODE(52);

	private final Integer codigo;

	private Comando(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() { return codigo; }
}
