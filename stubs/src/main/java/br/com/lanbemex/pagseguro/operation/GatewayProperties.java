// Stand-in (no network) for the PagSeguro charges client library: credentials and environment
package br.com.lanbemex.pagseguro.operation;

public class GatewayProperties {
	private String autenticacao;
	private String token;
	private Ambiente ambiente;

	public void setAutenticacao(String autenticacao) { this.autenticacao = autenticacao; }
	public void setToken(String token) { this.token = token; }
	public void setAmbiente(Ambiente ambiente) { this.ambiente = ambiente; }
}
