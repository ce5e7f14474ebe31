/*
 * Holds a boolean enviar and a phone string, both set only by the constructor.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.infobip;

public class InfobipWhatsapp {

	private boolean enviar;
	private String telefone;
	
	public InfobipWhatsapp(boolean enviar, String telefone) {
		this.enviar = enviar;
		this.telefone = telefone;
	}
}
