/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm.utilerias;

/** Formatacao de campos de tamanho fixo dos comandos do AS400. */
public final class Utilerias {

	private Utilerias() {
	}

	/** O numero com zeros a esquerda ate tamanho digitos. */
	public static String formatLeftInteger(Integer valor, int tamanho) {
		return String.format("%0" + tamanho + "d", valor);
	}

	/** O texto completado com espacos a direita, cortado em tamanho. */
	public static String formatRightString(String valor, int tamanho) {
		return String.format("%-" + tamanho + "." + tamanho + "s", valor == null ? "" : valor);
	}

	/** O texto completado com espacos a esquerda, cortado em tamanho. */
	public static String formatLeftString(String valor, int tamanho) {
		return String.format("%" + tamanho + "." + tamanho + "s", valor == null ? "" : valor);
	}
}
