/*
 * Builds random passwords from a 56-character alphabet that has no I, O, l, o, 0 or 1, drawing
 * each character from a shared SecureRandom.
 */
package br.com.lanbemex.vendaweb.util;

import java.security.SecureRandom;

public final class PasswordGenerator {

	private static final String CARACTERES = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	private PasswordGenerator() {
	}

	/**
	 * tamanho 0 gives an empty string, and a negative tamanho throws NegativeArraySizeException
	 * from the StringBuilder constructor.
	 */
	public static String getRandomPassword(int tamanho) {
		StringBuilder senha = new StringBuilder(tamanho);
		for (int i = 0; i < tamanho; i++) {
			senha.append(CARACTERES.charAt(RANDOM.nextInt(CARACTERES.length())));
		}
		return senha.toString();
	}
}
