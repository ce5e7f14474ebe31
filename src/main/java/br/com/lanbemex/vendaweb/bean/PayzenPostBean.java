package br.com.lanbemex.vendaweb.bean;

/**
 * Data of the 3-D Secure redirect (issuer url, PaReq, MD, return url), sent to the page as JSON; on return PaReq holds the PaRes.
 */
public class PayzenPostBean {

	/**
	 * url, termUrl and adyen3DS have setters but no getters, so nothing in this class reads them
	 * back.
	 */
	private String url;
	private String paReq;
	private String MD;
	private String termUrl;
	private boolean adyen3DS;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPaReq() {
		return paReq;
	}

	public void setPaReq(String paReq) {
		this.paReq = paReq;
	}

	public String getMD() {
		return MD;
	}

	public void setMD(String MD) {
		this.MD = MD;
	}

	public void setTermUrl(String termUrl) {
		this.termUrl = termUrl;
	}

	public void setAdyen3DS(boolean adyen3DS) {
		this.adyen3DS = adyen3DS;
	}
}
