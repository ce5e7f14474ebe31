/*
 * Null checks as static helpers; the private constructor prevents instances.
 */
package br.com.lanbemex.vendaweb.util;

public final class ObjectUtil {

	private ObjectUtil() {
	}

	public static boolean isNull(Object objeto) {
		return objeto == null;
	}

	public static boolean isNotNull(Object objeto) {
		return objeto != null;
	}
}
