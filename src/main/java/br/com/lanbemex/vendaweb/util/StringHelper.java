package br.com.lanbemex.vendaweb.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.apache.commons.lang.StringUtils;

public class StringHelper {

	// Realiza o Tratamento em um texto, retirando seus caracteres inválidos como: (-/) retornando somente números.
	public String retornaSomenteNumeros(String texto) {
		if (texto != null) {
			// Keeps only the ASCII digits 0-9, so "12.345-6" becomes "123456"; null gives an empty
			// string.
			return texto.replaceAll("[^0123456789]", "");
		} else {
			return "";
		}
	}

	// Corta a string no tamanho passado e acrescenta o caracter | a direita
	public String preencherPipeDireita(String texto, int tamanho) {
		// Null or empty text yields a lone pipe, so the field separator is always written.
		if (texto != null && !StringUtils.isEmpty(texto)) {
			if (texto.length() > tamanho) {
				texto = texto.substring(0, tamanho);
			}
			// Padding to length plus one always appends exactly one pipe, e.g. "ABC" with size 2
			// becomes "AB|".
			texto = StringUtils.rightPad(texto, texto.length() + 1, "|");
			return texto;
		} else {
			return "|";
		}

	}

	// Acrescenta o caracter | a direita da string
	public String preencherPipeDireita(String texto) {
		if (texto != null && !StringUtils.isEmpty(texto)) {
			texto = StringUtils.rightPad(texto, texto.length() + 1, "|");
			return texto;
		} else {
			return "|";
		}

	}

	// Divide o valor pelo divisor e formata com duas casas decimais: nn,nn
	public String divideEFormata(String texto, int divisor) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		DecimalFormat formatador = new DecimalFormat("0.00", symbols);
		String valor = "0";

		if (texto != null) {

			// BigDecimal.divide with no scale throws ArithmeticException when the quotient does
			// not terminate, e.g. 1 divided by 3; a divisor of 0 also throws.
			valor = new BigDecimal(texto).divide(new BigDecimal(divisor)).toString();

		}
		// Formats to two decimals with a comma, e.g. "12345" divided by 100 gives "123,45"; null
		// text gives "0,00".
		return formatador.format(new BigDecimal(valor));
	}

	public String preencherZeroEsquerda(String texto, int tamanho) {
		if (texto != null) {
			// Text longer than tamanho is returned unchanged; leftPad never truncates.
			texto = StringUtils.leftPad(texto, tamanho, '0');
			return texto;
		} else {
			return StringUtils.leftPad("", tamanho, '0');
		}

	}

	public String preencherStringEspaco(String texto, int tamanho) {
		if (texto != null) {
			// Produces exactly tamanho characters, truncating or right-padding with spaces.
			if (texto.length() > tamanho) {
				texto = texto.substring(0, tamanho);
			} else {
				texto = StringUtils.rightPad(texto, tamanho, ' ');
			}
			return texto;
		} else {
			return StringUtils.rightPad("", tamanho, ' ');
		}
	}

	public String removeStringEsquerda(String texto, String strRemover) {
		if (texto != null) {
			// stripStart treats strRemover as a set of characters, not a prefix: "0012" with "0"
			// gives "12".
			texto = StringUtils.stripStart(texto, strRemover);
			return texto;
		} else {
			return "";
		}
	}

	/**
	 * 
	 * @param texto
	 * @param tamanho
	 * @return PreencheZeros a Direita e completa o tamanho com o numero de zeros passado no tamanho
	 */
	public String preencherZeroDireita(String texto, int tamanho) {
		if (texto != null) {
			texto = StringUtils.rightPad(texto, tamanho, '0');
			return texto;
		} else {
			return StringUtils.rightPad("", tamanho, '0');
		}

	}

	public Boolean isNumeric(String texto) {
		return StringUtils.isNumeric(texto);
	}

	/**
	 * 
	 * @param object
	 * @return Converte o objeto passado para uma string informando o null caso ele seja nulo
	 */
	public String toString(Object object) {
		// Returns null, not the string "null", for a null object.
		return object == null ? null : object.toString();
	}

	public static String convertToUtf8(String letra) {
		String value = null;
		try {
			// Reinterprets ISO-8859-1 bytes as UTF-8; a null letra throws NullPointerException.
			byte[] bytes = letra.getBytes("ISO-8859-1");

			value = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return value;

	}

	/**
	 * 
	 * @param builder O objeto StringBuilder
	 * @param index O index da posição que é para inserir
	 * @param trecho O trecho e texto que vai ser inserido dentro do StringBuilder
	 * @return 
	 */
	public static StringBuilder inserirTrecho(StringBuilder builder, int index, String trecho) {
		StringBuilder value = new StringBuilder();
		// The insertion goes after position index, so "abc", index 0, "X" gives "aXbc"; when index
		// exceeds the length an empty builder is returned.
		if (builder.length() >= index) {
			value.append(builder.substring(0, index + 1) + trecho + builder.substring(index + 1));
		}
		return value;
	}
}
