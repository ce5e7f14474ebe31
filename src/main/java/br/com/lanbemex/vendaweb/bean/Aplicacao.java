/*
 * Defines four Integer constants, 0 to 3, with no instance state or methods.
 */
package br.com.lanbemex.vendaweb.bean;

public class Aplicacao {

	public static final Integer VENDAWEB = 0;
	public static final Integer MOBILE = 1;
	public static final Integer APP = 2;
	public static final Integer OPERADOR = 3;

	
}
