// Stand-in (no network) for the Cielo 1.5 client library: authorisation part of a transaction ("6" = authorised and captured)
package br.com.lanbemex.cielo.resposta;

public class Autorizacao {
	private String codigo;
	private String mensagem;
	private String nsu;
	private String arp;

	public String getCodigo() { return codigo; }
	public String getMensagem() { return mensagem; }
	public String getNsu() { return nsu; }
	public String getArp() { return arp; }

	public Autorizacao(String codigo, String mensagem, String nsu, String arp) {
		this.codigo = codigo;
		this.mensagem = mensagem;
		this.nsu = nsu;
		this.arp = arp;
	}
}
