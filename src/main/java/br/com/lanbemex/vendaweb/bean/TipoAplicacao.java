/*
 * Fixed string codes "0" to "3", one for each application kind named by its constant.
 */
package br.com.lanbemex.vendaweb.bean;

public class TipoAplicacao {
	public final static String VENDAWEB = "0";
	public final static String MOBILE = "1";
	public final static String APP = "2";
	public final static String OPERADOR = "3";
}
