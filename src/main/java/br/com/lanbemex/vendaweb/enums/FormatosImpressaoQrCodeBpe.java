/*
 * Pairs each of two barcode formats with its string, and valueOfFormato maps a string back to its
 * constant without regard to case.
 */
package br.com.lanbemex.vendaweb.enums;

public enum FormatosImpressaoQrCodeBpe {
	
	PDF417	("PDF417"),
	QRCODE	("QRCode");
	
	
	private String formato;
	
	private FormatosImpressaoQrCodeBpe(String formato) {
		this.formato = formato;
	}
	
	public String getFormato() {
		return this.formato;
	}
	
	/*
	 * Busca a instância pelo formato, sem diferenciar maiúsculas de minúsculas.
	 */
	public static FormatosImpressaoQrCodeBpe valueOfFormato(String formato) {
		// A null argument throws NullPointerException here; inputs like "qrcode" or "QRCODE" match
		// QRCODE, and anything else returns null.
		String formatoLowerCase = formato.toLowerCase();
		if (FormatosImpressaoQrCodeBpe.PDF417.getFormato().toLowerCase().equals(formatoLowerCase)) {
			return FormatosImpressaoQrCodeBpe.PDF417;	
		}
		else if (FormatosImpressaoQrCodeBpe.QRCODE.getFormato().toLowerCase().equals(formatoLowerCase)) {
			return FormatosImpressaoQrCodeBpe.QRCODE;
		}
		else {
			return null;
		}
	}

}
