/*
 * Holds the social id and network name posted as the body of the social-login request.
 * LogarSocialClienteRjApiService fills it through the two-argument constructor.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.login;

public class RequestBodyLoginSocial
{
	private String idSocial;
	/**
	 * Set to "google" or "facebook" by LogarSocialClienteRjApiService.
	 */
	private String redeSocial;
	
	public RequestBodyLoginSocial() {
	}
	
	public RequestBodyLoginSocial(String idSocial, String redeSocial) {
		this.idSocial = idSocial;
		this.redeSocial = redeSocial;
	}

	public String getIdSocial()
	{
		return idSocial;
	}

	public void setIdSocial(String idSocial)
	{
		this.idSocial = idSocial;
	}

	public String getRedeSocial()
	{
		return redeSocial;
	}

	public void setRedeSocial(String redeSocial)
	{
		this.redeSocial = redeSocial;
	}
	

}
