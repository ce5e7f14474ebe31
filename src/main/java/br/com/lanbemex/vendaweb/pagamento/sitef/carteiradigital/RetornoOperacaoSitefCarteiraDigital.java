/*
 * Holds one event reported by the SiTef handler; each entry the handler creates sets a single
 * field, leaving the other object fields null and the status at its default.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

public class RetornoOperacaoSitefCarteiraDigital {
	
	private String qrcode;
	private Boolean exibeQrCode; 
	private String msgRodape;
	private String menu;
	private String msgRetorno;
	
	/**
	 * 99 stays in place on every entry except the status entries, which carry the value received
	 * from SiTef.
	 */
	private int status = 99;
	
	public RetornoOperacaoSitefCarteiraDigital() {
	}
	
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public Boolean getExibeQrCode() {
		return exibeQrCode;
	}
	public void setExibeQrCode(Boolean exibeQrCode) {
		this.exibeQrCode = exibeQrCode;
	}
	public String getMsgRodape() {
		return msgRodape;
	}
	public void setMsgRodape(String msgRodape) {
		this.msgRodape = msgRodape;
	}
	public String getMsgRetorno() {
		return msgRetorno;
	}
	public void setMsgRetorno(String msgRetorno) {
		this.msgRetorno = msgRetorno;
	}
	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int statusOperacao) {
		this.status = statusOperacao;
	}
	
	
}
