/*
 * Status names for an operation, each a public static String whose value is the same text as its
 * constant name.
 */
package br.com.lanbemex.vendaweb.bean;

public class StatusOperacao {

	public static String CONFIRMADA = "CONFIRMADA";
	public static String DEVOLVIDA = "DEVOLVIDA";
	public static String ANULADA = "ANULADA";
	public static String NEGADO_OPERADORA  = "NEGADO_OPERADORA";
	public static String NEGADO_RISCO = "NEGADO_RISCO";	
	public static String REVIEW = "REVIEW";
	public static String  TRANSFERIDA = "TRANSFERIDA";
	public static String  PENDENTE = "PENDENTE";
}
