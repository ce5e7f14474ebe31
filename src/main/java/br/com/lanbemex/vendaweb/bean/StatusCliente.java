/*
 * String codes for a client's status, from "0" inactive to "5" pending activation, so comparisons
 * must use these text values.
 */
package br.com.lanbemex.vendaweb.bean;

public class StatusCliente {

	public static final String ATIVO = "1";
	
	public static final String INATIVO = "0";

	public static final String PENDENTE_APROVACAO = "2";

	public static final String BLOQUEADO = "3";

	public static final String DELAY_ENVIO_EMAIL_ATIVACAO = "4";

	public static final String PENDENTE_ATIVACAO = "5";

}
