// Stand-in (no network) for the Rede Komerci client library: answer to an authorisation (code 0 = approved; message URL-encoded)
package br.com.lanbemex.rede;

public class RedeAuthorization {
	private String codRet;
	private String msgRet;
	private String numPedido;
	private String numAutor;
	private String numCv;

	public String getCodRet() { return codRet; }
	public String getMsgRet() { return msgRet; }
	public String getNumPedido() { return numPedido; }
	public String getNumAutor() { return numAutor; }
	public String getNumCv() { return numCv; }

	RedeAuthorization(String codRet, String msgRet, String numPedido, String numAutor, String numCv) {
		this.codRet = codRet;
		this.msgRet = msgRet;
		this.numPedido = numPedido;
		this.numAutor = numAutor;
		this.numCv = numCv;
	}
}
