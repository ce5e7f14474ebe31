/*
 * Holds a boolean enviar and a phone string, both fixed by the constructor.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.infobip;

public class InfobipSMS {

	private boolean enviar;
	private String telefone;
	
	public InfobipSMS(boolean enviar, String telefone) {
		this.enviar = enviar;
		this.telefone = telefone;
	}
}
