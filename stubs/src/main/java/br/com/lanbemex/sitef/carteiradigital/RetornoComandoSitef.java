// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: command sent back to the observer
package br.com.lanbemex.sitef.carteiradigital;

public class RetornoComandoSitef {
	private int comando;
	private int tipoCampo;
	private int statusOperacao;
	private String retorno;

	public int getComando() { return comando; }
	public int getTipoCampo() { return tipoCampo; }
	public int getStatusOperacao() { return statusOperacao; }
	public String getRetorno() { return retorno; }

	public RetornoComandoSitef(int comando, int tipoCampo, int statusOperacao, String retorno) {
		this.comando = comando;
		this.tipoCampo = tipoCampo;
		this.statusOperacao = statusOperacao;
		this.retorno = retorno;
	}
}
