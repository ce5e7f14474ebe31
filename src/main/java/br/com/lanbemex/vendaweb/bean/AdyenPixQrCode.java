/*
 * Plain holder for one Pix QR-code payment: the code text, an image data field, an image URL, the
 * gateway pspReference, a payment timeout and an attempt limit. It has no logic; each value is
 * read and written through its accessor pair.
 */
package br.com.lanbemex.vendaweb.bean;

public class AdyenPixQrCode {

    private String dataUriPng;
    private String qrcode;
    private String urlGerarImgQrcode;
    private String pspReference;
    /**
     * Primitive ints, so an unset timeout or attempt limit reads as 0, not null.
     */
    private int timeoutPagamento;
    private int maximoTentativasPagamento;
    
	public String getDataUriPng() {
		return dataUriPng;
	}
	
	public void setDataUriPng(String dataUriPng) {
		this.dataUriPng = dataUriPng;
	}
	
	public String getQrcode() {
		return qrcode;
	}
	
	public void setQrcode(String qrcodeData) {
		this.qrcode = qrcodeData;
	}
	
	public String getUrlGerarImgQrcode() {
		return urlGerarImgQrcode;
	}
	
	public void setUrlGerarImgQrcode(String urlGerarImgQrcode) {
		this.urlGerarImgQrcode = urlGerarImgQrcode;
	}

	public String getPspReference() {
		return pspReference;
	}

	public void setPspReference(String pspReference) {
		this.pspReference = pspReference;
	}

	public int getTimeoutPagamento() {
		return timeoutPagamento;
	}

	public void setTimeoutPagamento(int timeoutPagamento) {
		this.timeoutPagamento = timeoutPagamento;
	}

	public int getMaximoTentativasPagamento() {
		return maximoTentativasPagamento;
	}

	public void setMaximoTentativasPagamento(int maximoTentativasPagamento) {
		this.maximoTentativasPagamento = maximoTentativasPagamento;
	}
}
