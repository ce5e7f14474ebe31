/*
 * Defines exactly two constants, ACEITO and RECUSADO.
 */
package br.com.lanbemex.vendaweb.lgpd;

public enum RespostaAceite {
	ACEITO, RECUSADO
}
