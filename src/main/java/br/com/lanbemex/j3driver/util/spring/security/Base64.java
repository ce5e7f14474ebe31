/*
 * Turns bytes into standard Base64 text, padded, without line breaks.
 */
package br.com.lanbemex.j3driver.util.spring.security;

public class Base64 {

	public static String byteArrayToBase64(byte[] dados) {
		return java.util.Base64.getEncoder().encodeToString(dados);
	}
}
