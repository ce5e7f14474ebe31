/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

public class WsResultado {
	private String mensagem;
	private boolean sucesso;

	public String getMensagem() { return mensagem; }
	public void setMensagem(String mensagem) { this.mensagem = mensagem; }

	public boolean isSucesso() { return sucesso; }
	public void setSucesso(boolean sucesso) { this.sucesso = sucesso; }
}
