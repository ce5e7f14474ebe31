// Stand-in (no network) for the Rede Komerci client library: answer to a cancellation (code 0 = done; message URL-encoded)
package br.com.lanbemex.rede;

public class RedeConfirmatin {
	private String codRet;
	private String msgRet;

	public String getCodRet() { return codRet; }
	public String getMsgRet() { return msgRet; }

	RedeConfirmatin(String codRet, String msgRet) {
		this.codRet = codRet;
		this.msgRet = msgRet;
	}
}
