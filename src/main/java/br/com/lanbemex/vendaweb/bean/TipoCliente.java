/*
 * String codes "1", "2" and "3" for the three client types.
 */
package br.com.lanbemex.vendaweb.bean;

public class TipoCliente {

	public static final String PESSOA_FISICA = "1";

	public static final String PESSOA_JURIDICA = "2";

	public static final String ESTRANGEIRO = "3";
	
}
