/*
 * Holds a boolean enviar and a customer email string, both fixed by the constructor.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.infobip;

public class InfobipEmail {

	private boolean enviar;
	private String emailCliente;
	
	public InfobipEmail(boolean enviar, String emailCliente) {
		this.enviar = enviar;
		this.emailCliente = emailCliente;
	}
}
