/*
 * Declares five constants naming the mobile, web, iOS, Android and operator sources.
 */
package br.com.lanbemex.vendaweb.enums;

public enum ClienteOrigemCadastroEnum {

	MOBILE, 
	WEB, 
	IOS, 
	ANDROID, 
	OPERADOR;
}
