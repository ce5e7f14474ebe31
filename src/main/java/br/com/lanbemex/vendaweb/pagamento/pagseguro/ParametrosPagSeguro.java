/*
 * Mutable holder for PagSeguro credentials, the gateway environment and an active flag, passed
 * around as ParametrosGateway. PagamentoPagSeguro fills it either from global parameter rows or
 * from a per-company record. It then reads the email, token and environment back to configure the
 * gateway client.
 */
package br.com.lanbemex.vendaweb.pagamento.pagseguro;

import br.com.lanbemex.pagseguro.operation.Ambiente;
import br.com.lanbemex.vendaweb.pagamento.ParametrosGateway;

public class ParametrosPagSeguro implements ParametrosGateway {

	private String authenticationEmail;
	private String authenticationToken;
	/**
	 * Defaults to false; within PagamentoPagSeguro, only getParametrosGateway sets it.
	 */
	private boolean isPagseguroAtivo;
	private Ambiente ambientePagseguro;
	
	public String getAuthenticationEmail() {
		return authenticationEmail;
	}
	public void setAuthenticationEmail(String authenticationEmail) {
		this.authenticationEmail = authenticationEmail;
	}
	public String getAuthenticationToken() {
		return authenticationToken;
	}
	public void setAuthenticationToken(String authenticationToken) {
		this.authenticationToken = authenticationToken;
	}
	public boolean isPagseguroAtivo() {
		return isPagseguroAtivo;
	}
	public void setPagseguroAtivo(boolean isPagseguroAtivo) {
		this.isPagseguroAtivo = isPagseguroAtivo;
	}
	public Ambiente getAmbientePagseguro() {
		return ambientePagseguro;
	}
	public void setAmbientePagseguro(Ambiente ambientePagseguro) {
		this.ambientePagseguro = ambientePagseguro;
	}
	
	
	
}
