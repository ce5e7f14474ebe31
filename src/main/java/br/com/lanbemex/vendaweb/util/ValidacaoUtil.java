package br.com.lanbemex.vendaweb.util;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ValidacaoUtil {

	private static final Logger log = Logger.getLogger(ValidacaoUtil.class);
	/**
	 * One shared SecureRandom feeds both the document and locator generators.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String ALFANUMERICO = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private ValidacaoUtil() {
	}

	public static int formataInt(String valor) {
		// Non-digits are stripped before parsing, so "1.234" gives 1234. No digits, or more than
		// an int holds, throws NumberFormatException.
		return Integer.parseInt(valor.replaceAll("[^0-9]", ""));
	}

	/** Cartão mascarado para gravar/logar: 6 primeiros e 4 últimos dígitos. */
	public static String formatarCartao(String cartao) {
		String numero = retirarMascaraCartao(cartao);
		// Fewer than 10 digits are returned without a mask.
		if (numero.length() < 10) {
			return numero;
		}
		StringBuilder sb = new StringBuilder(numero.substring(0, 6));
		// Starting at 10 adds length minus 10 asterisks, so the length is kept: 16 digits give 6 +
		// 6 stars + 4.
		for (int i = 10; i < numero.length(); i++) {
			sb.append('*');
		}
		return sb.append(numero.substring(numero.length() - 4)).toString();
	}

	/** Só os 4 últimos dígitos do cartão, para e-mail e tela. */
	public static String omiteCartaoCredito(String cartao) {
		String numero = cartao.replaceAll("[^0-9]", "");
		// Four digits or fewer are shown whole after the fixed prefix.
		return "**** **** **** " + (numero.length() > 4 ? numero.substring(numero.length() - 4) : numero);
	}

	/** Documento só com dígitos (sem pontos, traço e barra). */
	public static String removeCaracteresDocumento(String documento) {
		return documento == null ? null : documento.replaceAll("[^0-9]", "");
	}

	public static String retirarMascaraCartao(String cartao) {
		return cartao == null ? "" : cartao.replaceAll("[^0-9]", "");
	}

	/** (DD) NNNNN-NNNN para celular e (DD) NNNN-NNNN para fixo. */
	public static String formatarCelularTelefone(String numero) {
		if (numero == null) {
			return null;
		}
		String d = numero.replaceAll("[^0-9]", "");
		// Only 10 or 11 digits are formatted; any other length returns the input unchanged, mask
		// included.
		if (d.length() < 10 || d.length() > 11) {
			return numero;
		}
		// The middle part has 4 digits for a 10-digit number and 5 for 11: 11987654321 gives (11)
		// 98765-4321.
		return "(" + d.substring(0, 2) + ") " + d.substring(2, d.length() - 4) + "-" + d.substring(d.length() - 4);
	}

	/** Números aleatórios do tamanho pedido; com 11 ou 14 posições sai um CPF ou CNPJ com dígitos válidos. */
	public static String gerarCpfCnpJ(int tamanho) {
		StringBuilder sb = new StringBuilder();
		// For 11 and 14 positions, the last two are check digits computed from the random base.
		// Other sizes are all random, and the while loop never runs.
		int base = tamanho == 11 ? 9 : tamanho == 14 ? 12 : tamanho;
		for (int i = 0; i < base; i++) {
			sb.append(RANDOM.nextInt(10));
		}
		// Each pass computes over everything appended so far, so the second check digit includes
		// the first.
		while (sb.length() < tamanho) {
			sb.append(tamanho == 11 ? digitoCpf(sb.toString()) : digitoCnpj(sb.toString()));
		}
		return sb.toString();
	}

	public static String gerarLocalizador(int tamanho) {
		StringBuilder sb = new StringBuilder(tamanho);
		for (int i = 0; i < tamanho; i++) {
			sb.append(ALFANUMERICO.charAt(RANDOM.nextInt(ALFANUMERICO.length())));
		}
		return sb.toString();
	}

	/** Número de 13 a 19 dígitos que passa no Luhn. */
	public static boolean isValidCartaoCredito(String cartao) {
		String numero = retirarMascaraCartao(cartao);
		if (numero.length() < 13 || numero.length() > 19) {
			return false;
		}
		int soma = 0;
		for (int i = 0; i < numero.length(); i++) {
			// Luhn from the right: every second digit is doubled, and 9 is subtracted above 9, so
			// 7 becomes 14 - 9 = 5.
			int n = numero.charAt(numero.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				n = n * 2 > 9 ? n * 2 - 9 : n * 2;
			}
			soma += n;
		}
		return soma % 10 == 0;
	}

	/** Validade não vencida: o cartão vale até o fim do mês informado (ano com 2 ou 4 dígitos). */
	public static boolean isValidDataValidadeCartaoCredito(Integer mes, Integer ano) {
		if (mes == null || ano == null || mes < 1 || mes > 12) {
			return false;
		}
		// Two-digit years get 2000 added.
		int anoCompleto = ano < 100 ? ano + 2000 : ano;
		Calendar hoje = Calendar.getInstance();
		// Counting months as year*12 + month lets the comparison cross year ends. Calendar.MONTH
		// is zero-based, hence the +1. A card expiring this month still passes.
		int atual = hoje.get(Calendar.YEAR) * 12 + hoje.get(Calendar.MONTH) + 1;
		return anoCompleto * 12 + mes >= atual;
	}

	/** Celular com DDD: 11 dígitos, começando por 9 depois do DDD. */
	public static boolean isValidCelular(String celular) {
		if (celular == null) {
			return false;
		}
		String d = celular.replaceAll("[^0-9]", "");
		// Index 2 is the first digit after the two-digit DDD. validarDDDCelular is true for a
		// leading zero, so that case is rejected.
		return d.length() == 11 && d.charAt(2) == '9' && !validarDDDCelular(d.substring(0, 1));
	}

	public static boolean isValidCPF(String cpf) {
		if (cpf == null) {
			return false;
		}
		String d = cpf.replaceAll("[^0-9]", "");
		// Numbers with all digits equal are rejected here before the check-digit comparison.
		if (d.length() != 11 || d.matches("(\\d)\\1{10}")) {
			return false;
		}
		return d.charAt(9) - '0' == digitoCpf(d.substring(0, 9)) && d.charAt(10) - '0' == digitoCpf(d.substring(0, 10));
	}

	public static boolean isValidCNPJ(String cnpj) {
		if (cnpj == null) {
			return false;
		}
		String d = cnpj.replaceAll("[^0-9]", "");
		if (d.length() != 14 || d.matches("(\\d)\\1{13}")) {
			return false;
		}
		return d.charAt(12) - '0' == digitoCnpj(d.substring(0, 12)) && d.charAt(13) - '0' == digitoCnpj(d.substring(0, 13));
	}

	private static int digitoCpf(String base) {
		int soma = 0;
		for (int i = 0; i < base.length(); i++) {
			// Weights run from length+1 down to 2: 10..2 for the first CPF digit and 11..2 for the
			// second.
			soma += (base.charAt(i) - '0') * (base.length() + 1 - i);
		}
		// Remainders 0 and 1 give 11 and 10, which become 0.
		int resto = 11 - soma % 11;
		return resto > 9 ? 0 : resto;
	}

	private static int digitoCnpj(String base) {
		int soma = 0;
		// The start weight is length minus 7: 5 for 12 digits and 6 for 13. It counts down to 2,
		// then wraps to 9.
		int peso = base.length() - 7;
		for (int i = 0; i < base.length(); i++) {
			soma += (base.charAt(i) - '0') * peso;
			peso = peso == 2 ? 9 : peso - 1;
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}

	/** "CPF", "CNPJ" ou vazio, pelo número de dígitos do documento. */
	public static String tipoDocumento(String documento) {
		String d = documento == null ? "" : documento.replaceAll("[^0-9]", "");
		return d.length() == 11 ? "CPF" : d.length() == 14 ? "CNPJ" : "";
	}

	public static String orElse(String valor, String padrao) {
		return valor == null ? padrao : valor;
	}

	/** Loga o objeto em JSON. */
	public static void printJson(Object objeto) {
		log.info(new Gson().toJson(objeto));
	}

	/** Loga o objeto em JSON com os campos listados (em qualquer nível) mascarados. */
	public static <T> void printJson(T objeto, Class<T> classe, List<String> camposOcultos) {
		JsonElement json = new Gson().toJsonTree(objeto, classe);
		ocultar(json, camposOcultos);
		log.info(json.toString());
	}

	private static void ocultar(JsonElement json, List<String> campos) {
		if (json.isJsonArray()) {
			for (JsonElement e : json.getAsJsonArray()) {
				ocultar(e, campos);
			}
		} else if (json.isJsonObject()) {
			JsonObject obj = json.getAsJsonObject();
			for (String campo : campos) {
				// Keys are replaced before descending, so a masked subtree is never visited. The
				// "***" value is a primitive, which the recursion ignores.
				if (obj.has(campo)) {
					obj.addProperty(campo, "***");
				}
			}
			for (java.util.Map.Entry<String, JsonElement> e : obj.entrySet()) {
				ocultar(e.getValue(), campos);
			}
		}
	}

	/** Tira acentos e deixa só letras, números e espaços. */
	public static String retirarCaracteresEspeciais(String texto) {
		if (texto == null) {
			return null;
		}
		// Accents are removed first, so "ção" keeps its letters as "cao" instead of losing them.
		return substituirCaracteresEspeciais(texto).replaceAll("[^A-Za-z0-9 ]", "").trim();
	}

	/** Troca letras acentuadas pela letra sem acento. */
	public static String substituirCaracteresEspeciais(String texto) {
		if (texto == null) {
			return null;
		}
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/** Nome da bandeira como o gateway (Cielo) espera. */
	public static String validacaoBandeira(String bandeira) {
		// A null bandeira throws NullPointerException. Empty maps to Visa, and any other brand is
		// capitalised, e.g. "ELO" gives "Elo".
		String b = bandeira.trim().toUpperCase();
		if (b.startsWith("MASTER")) {
			return "Master";
		} else if (b.startsWith("AMEX") || b.startsWith("AMERICAN")) {
			return "Amex";
		} else if (b.startsWith("DINERS")) {
			return "Diners";
		} else if (b.startsWith("HIPER")) {
			return "Hipercard";
		} else if (b.equals("JCB")) {
			return "JCB";
		} else if (b.isEmpty()) {
			return "Visa";
		}
		return b.charAt(0) + b.substring(1).toLowerCase();
	}

	public static boolean validaEmail(String email) {
		// The domain needs at least one dot after the @.
		return email != null && email.trim().matches("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** Telefone só com dígitos: DDD + 8 ou 9 dígitos, sem ser tudo o mesmo dígito. */
	public static boolean validarTelefone(String telefone) {
		// Expects digits only; parentheses, spaces or a dash make it false.
		return telefone != null && telefone.matches("\\d{10,11}") && !telefone.matches("(\\d)\\1+");
	}

	/** true quando o primeiro dígito do DDD é inválido (zero). */
	public static boolean validarDDDCelular(String digito) {
		return "0".equals(digito);
	}

	public static boolean validarDDDTelefone(String digito) {
		return "0".equals(digito);
	}

	/** true quando o celular não começa por 9. */
	public static boolean validarIniciaisCelular(String digito) {
		return !"9".equals(digito);
	}

	/** true quando o fixo não começa por 2 a 5. */
	public static boolean validarIniciaisTelefone(String digito) {
		// contains is a substring test: a single digit 2 to 5 gives false, and an empty digito
		// gives true.
		return !"2345".contains(digito) || digito.isEmpty();
	}

	/** Ajusta o texto ao tamanho: completa com o preenchimento até o mínimo e corta no máximo. */
	public static String validaTamanho(String texto, int minimo, int maximo, String preenchimento) {
		// Text is trimmed first. A multi-character preenchimento can overshoot minimo, and the
		// maximo cut then trims it.
		StringBuilder sb = new StringBuilder(texto == null ? "" : texto.trim());
		while (sb.length() < minimo) {
			sb.append(preenchimento);
		}
		return sb.length() > maximo ? sb.substring(0, maximo) : sb.toString();
	}

	/** Valor devolvido ao cliente depois de reter a porcentagem. */
	public static Double calcularPorcentagemDevolucao(Double valor, int porcentagemRetencao) {
		// e.g. 200.0 with 10 retained gives 180.0. A null valor throws NullPointerException when
		// unboxed.
		return valor * (100 - porcentagemRetencao) / 100;
	}
}
