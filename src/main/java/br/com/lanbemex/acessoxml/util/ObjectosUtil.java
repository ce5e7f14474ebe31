package br.com.lanbemex.acessoxml.util;

/**
 * Null checks used by the drivers.
 */
public final class ObjectosUtil {

	/**
	 * Static helpers only. The private constructor prevents instances.
	 */
	private ObjectosUtil() {
	}

	public static boolean isNull(Object objeto) {
		return objeto == null;
	}

	public static boolean nonNull(Object objeto) {
		return objeto != null;
	}
}
