/*
 * Packs a trip's origin, destination, date, service and seat plus seven random characters into a
 * 25-character token, reorders its characters and prefixes "SABRE". decriptarFicha applies the
 * inverse reordering to the 25 characters after that prefix and fills the public fields from fixed
 * offsets. Those offsets match the widths used when encoding: 3, 3, 6, 4 and 2 characters,
 * followed by the random tail.
 */
package br.com.lanbemex.acessoxml.driver.srvp.util;

import com.lanbemex.srvp.comm.utilerias.Utilerias;

import java.security.SecureRandom;

public class IdTransacaoUtils {

	/**
	 * Set only by decriptarFicha, so they hold the last token decoded by this instance.
	 */
	public String origem;
	public String destino;
	public String servico;
	public String data;
	public String poltrona;

	/**
	 * One-based, so subs(v, 1) is the first character; a position past the string's length throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String subs(String vlr, int i) {
		return vlr.substring(i - 1, i);
	}

	/**
	 * Expects the 25 reordered characters without the "SABRE" prefix. Each step puts back the
	 * character that encriptarFicha took from that position, so the result restores the packed
	 * layout.
	 */
	public String decriptarFicha(String ficha) {
		String novaFicha = "";
		novaFicha = novaFicha.concat(subs(ficha, 3));
		novaFicha = novaFicha.concat(subs(ficha, 17));
		novaFicha = novaFicha.concat(subs(ficha, 23));
		novaFicha = novaFicha.concat(subs(ficha, 13));
		novaFicha = novaFicha.concat(subs(ficha, 25));
		novaFicha = novaFicha.concat(subs(ficha, 8));
		novaFicha = novaFicha.concat(subs(ficha, 12));
		novaFicha = novaFicha.concat(subs(ficha, 5));
		novaFicha = novaFicha.concat(subs(ficha, 19));
		novaFicha = novaFicha.concat(subs(ficha, 4));
		novaFicha = novaFicha.concat(subs(ficha, 9));
		novaFicha = novaFicha.concat(subs(ficha, 11));
		novaFicha = novaFicha.concat(subs(ficha, 20));
		novaFicha = novaFicha.concat(subs(ficha, 16));
		novaFicha = novaFicha.concat(subs(ficha, 6));
		novaFicha = novaFicha.concat(subs(ficha, 1));
		novaFicha = novaFicha.concat(subs(ficha, 18));
		novaFicha = novaFicha.concat(subs(ficha, 24));
		novaFicha = novaFicha.concat(subs(ficha, 21));
		novaFicha = novaFicha.concat(subs(ficha, 15));
		novaFicha = novaFicha.concat(subs(ficha, 22));
		novaFicha = novaFicha.concat(subs(ficha, 7));
		novaFicha = novaFicha.concat(subs(ficha, 10));
		novaFicha = novaFicha.concat(subs(ficha, 2));
		novaFicha = novaFicha.concat(subs(ficha, 14));

		// The last seven characters, the random part, go into no field.
		origem = novaFicha.substring(0, 3);
		destino = novaFicha.substring(3, 6);
		data = novaFicha.substring(6, 12);
		servico = novaFicha.substring(12, 16);
		poltrona = novaFicha.substring(16, 18);

		return novaFicha;
	}

	public String encriptarFicha(String origem, String destino, String data, String servico, String grupo, String assento) {
		// Each part is parsed with Integer.valueOf, so non-numeric input throws
		// NumberFormatException.
		origem = Utilerias.formatLeftInteger(Integer.valueOf(origem), 3);
		destino = Utilerias.formatLeftInteger(Integer.valueOf(destino), 3);
		data = Utilerias.formatLeftInteger(Integer.valueOf(data), 6);
		servico = Utilerias.formatLeftInteger(Integer.valueOf(servico), 4);
		assento = Utilerias.formatLeftInteger(Integer.valueOf(assento), 2);

		// The length is 3+3+6+4+2+7 = 25, the number of reorder steps below, when each formatted
		// part has the requested width.
		String ficha = origem.concat(destino).concat(data).concat(servico).concat(assento).concat(gerarIdTransacao(7));

		String novaFicha = "";
		novaFicha = novaFicha.concat(subs(ficha, 16));
		novaFicha = novaFicha.concat(subs(ficha, 24));
		novaFicha = novaFicha.concat(subs(ficha, 1));
		novaFicha = novaFicha.concat(subs(ficha, 10));
		novaFicha = novaFicha.concat(subs(ficha, 8));
		novaFicha = novaFicha.concat(subs(ficha, 15));
		novaFicha = novaFicha.concat(subs(ficha, 22));
		novaFicha = novaFicha.concat(subs(ficha, 6));
		novaFicha = novaFicha.concat(subs(ficha, 11));
		novaFicha = novaFicha.concat(subs(ficha, 23));
		novaFicha = novaFicha.concat(subs(ficha, 12));
		novaFicha = novaFicha.concat(subs(ficha, 7));
		novaFicha = novaFicha.concat(subs(ficha, 4));
		novaFicha = novaFicha.concat(subs(ficha, 25));
		novaFicha = novaFicha.concat(subs(ficha, 20));
		novaFicha = novaFicha.concat(subs(ficha, 14));
		novaFicha = novaFicha.concat(subs(ficha, 2));
		novaFicha = novaFicha.concat(subs(ficha, 17));
		novaFicha = novaFicha.concat(subs(ficha, 9));
		novaFicha = novaFicha.concat(subs(ficha, 13));
		novaFicha = novaFicha.concat(subs(ficha, 19));
		novaFicha = novaFicha.concat(subs(ficha, 21));
		novaFicha = novaFicha.concat(subs(ficha, 3));
		novaFicha = novaFicha.concat(subs(ficha, 18));
		novaFicha = novaFicha.concat(subs(ficha, 5));

		return "SABRE".concat(novaFicha);
	}

	/**
	 * Draws qtd characters uniformly from 36 distinct symbols, ten digits and 26 letters, using a
	 * new SecureRandom on each call; a qtd of zero or less gives an empty string.
	 */
	public static String gerarIdTransacao(int qtd) {
		String letras = "1234567890ABCDEFGHIJKLMNOPQRSTUVYWXZ";

		SecureRandom random = new SecureRandom();

		String armazenaChaves = "";
		int index = -1;

		for (int i = 0; i < qtd; i++) {

			index = random.nextInt(letras.length());
			armazenaChaves += letras.substring(index, index + 1);
		}

		return armazenaChaves;
	}
}
