// Stand-in helper shared by the payment gateway stand-ins of this folder (no network): the checks a
// card gateway makes (Luhn, expiry, amount) and the in-memory record of the ids each one authorised.
package br.com.lanbemex.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Gateway {

	private static final Map<String, Long> AUTORIZADAS = new ConcurrentHashMap<String, Long>();

	private Gateway() {
	}

	public static boolean luhn(String numero) {
		if (numero == null || !numero.matches("\\d{12,19}")) {
			return false;
		}
		int soma = 0;
		for (int i = numero.length() - 1, n = 0; i >= 0; i--, n++) {
			int d = numero.charAt(i) - '0';
			if (n % 2 == 1) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			soma += d;
		}
		return soma % 10 == 0;
	}

	/** Mes 1-12; ano com 2 ou 4 digitos. */
	public static boolean validadeOk(Integer mes, Integer ano) {
		if (mes == null || ano == null || mes < 1 || mes > 12) {
			return false;
		}
		Calendar hoje = Calendar.getInstance();
		int a = ano < 100 ? ano + 2000 : ano;
		return a * 12 + mes >= hoje.get(Calendar.YEAR) * 12 + hoje.get(Calendar.MONTH) + 1;
	}

	/** Validade em texto: "MM/AAAA", "MM/AA", "MMAA" ou "AAAA-MM". */
	public static boolean validadeOk(String validade) {
		String s = validade == null ? "" : validade.trim();
		if (s.matches("\\d{4}-\\d{2}")) {
			return validadeOk(Integer.valueOf(s.substring(5)), Integer.valueOf(s.substring(0, 4)));
		}
		String d = s.replaceAll("\\D", "");
		return d.length() >= 4 && validadeOk(Integer.valueOf(d.substring(0, 2)), Integer.valueOf(d.substring(2)));
	}

	/**
	 * Approval rests only on the number's Luhn check, an unexpired month and a positive amount,
	 * and no issuer is asked; a real card gateway's answer also depends on the card issuer.
	 */
	public static boolean aprova(String numero, Integer mes, Integer ano, Number valor) { return luhn(numero) && validadeOk(mes, ano) && valor != null && valor.doubleValue() > 0; }
	public static boolean aprova(String numero, String validade, Number valor) { return luhn(numero) && validadeOk(validade) && valor != null && valor.doubleValue() > 0; }

	public static Integer inteiro(String s) {
		try {
			return Integer.valueOf(s.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static Double numero(String s) {
		try {
			return Double.valueOf(s.trim().replace(',', '.'));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Dados do cartao codificados pelo script da pagina de pagamento (WEB-INF/jsp/comum/cartao.jspf, no lugar das
	 * bibliotecas de criptografia dos gateways): "local$" + base64 do JSON number, expiryMonth, expiryYear, cvc,
	 * holderName. Devolve esses cinco valores, ou null se o texto nao e dessa codificacao.
	 */
	public static String[] cartao(String codificado) {
		if (codificado == null || !codificado.startsWith("local$")) {
			return null;
		}
		try {
			JsonObject j = JsonParser.parseString(new String(Base64.getDecoder().decode(codificado.substring(6)), StandardCharsets.UTF_8)).getAsJsonObject();
			String[] campos = { "number", "expiryMonth", "expiryYear", "cvc", "holderName" };
			String[] valores = new String[campos.length];
			for (int i = 0; i < campos.length; i++) {
				valores[i] = j.has(campos[i]) && !j.get(campos[i]).isJsonNull() ? j.get(campos[i]).getAsString() : null;
			}
			return valores;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static String novoId() { return UUID.randomUUID().toString(); }

	public static String novoNumero(int digitos) {
		String n = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
		while (n.length() < digitos) {
			n += n;
		}
		return n.substring(0, digitos);
	}

	/** Guarda o valor (em centavos) de uma transacao que o stand-in "gateway" autorizou. */
	public static void registrar(String gateway, String id, long valor) { AUTORIZADAS.put(gateway + ":" + id, valor); }

	/** Valor autorizado e ainda nao cancelado, ou null se o id nao foi autorizado por este gateway. */
	public static Long autorizado(String gateway, String id) { return id == null ? null : AUTORIZADAS.get(gateway + ":" + id); }

	/** Cancela ou devolve ate o valor autorizado; false se o id nao e deste gateway ou o valor excede. */
	public static boolean estornar(String gateway, String id, Long valor) {
		Long atual = autorizado(gateway, id);
		if (atual == null || (valor != null && (valor <= 0 || valor > atual))) {
			return false;
		}
		if (valor == null || valor.longValue() == atual.longValue()) {
			AUTORIZADAS.remove(gateway + ":" + id);
		} else {
			AUTORIZADAS.put(gateway + ":" + id, atual - valor);
		}
		return true;
	}
}
