// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: server, shop and terminal
package br.com.lanbemex.sitef.carteiradigital;

public class ConfiguracoesSitef {
	private String enderecoServidor;
	private String codigoLoja;
	private String numeroTerminal;

	public String getEnderecoServidor() { return enderecoServidor; }
	public void setEnderecoServidor(String enderecoServidor) { this.enderecoServidor = enderecoServidor; }
	public String getCodigoLoja() { return codigoLoja; }
	public void setCodigoLoja(String codigoLoja) { this.codigoLoja = codigoLoja; }
	public String getNumeroTerminal() { return numeroTerminal; }
	public void setNumeroTerminal(String numeroTerminal) { this.numeroTerminal = numeroTerminal; }
}
