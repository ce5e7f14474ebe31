/*
 * Holds one SMS, one WhatsApp and one email settings object; the constructor stores each reference
 * as given.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.infobip;

public class Infobip {

	private InfobipSMS sms;
	private InfobipWhatsapp whatsApp;
	private InfobipEmail email;
	
	public Infobip(InfobipSMS infobipSms, InfobipWhatsapp infobipWhatsApp, InfobipEmail infobipEmail) {
		this.sms = infobipSms;
		this.whatsApp = infobipWhatsApp;
		this.email = infobipEmail;
	}
	
}
