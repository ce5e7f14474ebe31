/*
 * Pads, truncates, filters and formats strings into fixed-width and pipe-delimited fields using
 * commons-lang helpers; most methods turn null into an empty or fully padded value instead of
 * failing.
 */
package br.com.lanbemex.vendaweb.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.apache.commons.lang.StringUtils;

public class StringHelper {

	/**
	 * Only ASCII digits survive: "12.3-4" becomes "1234".
	 */
	public String retornaSomenteNumeros(String str) {
		if (str != null)
			return str.replaceAll("[^0123456789]", "");

		return "";
	}
	
	/**
	 * Exactly one pipe is appended after truncating to tamanho: "abcdef" with 3 gives "abc|"; null
	 * or empty gives "|".
	 */
	public String preencherPipeDireita(String str, int tamanho) {
		if (str != null && !StringUtils.isEmpty(str)) {
			if (str.length() > tamanho)
				str = str.substring(0, tamanho);
				
			str = StringUtils.rightPad(str, (str.length() + 1), "|");

			return str;
		}
		return "|";
	}
	
	public String preencherPipeDireita(String str) {
		if (str != null && !StringUtils.isEmpty(str)) {
			str = StringUtils.rightPad(str, (str.length() + 1), "|");

			return str;
		}
		return "|";
	}

	
	/**
	 * With divisor 100, "1234" gives 12.34 printed as "12,34". A non-terminating quotient such as
	 * 1 / 3 throws ArithmeticException because divide has no scale.
	 */
	public String divideEFormata(String str, int divisor) {
		DecimalFormatSymbols s = new DecimalFormatSymbols();
        s.setDecimalSeparator(',');	        
		DecimalFormat formatador = new DecimalFormat("0.00", s);
		String valor = "0";
		
		if (str != null)
			valor = (new BigDecimal(str).divide(new BigDecimal(divisor))).toString();
		
		return formatador.format(new BigDecimal(valor));
	}
	
	/**
	 * leftPad never truncates, so a string longer than tamanho is returned unchanged.
	 */
	public String preencherZeroEsquerda(String str, int tamanho) {
		if (str != null) {
			str = StringUtils.leftPad(str, tamanho, '0');

			return str;
		}
		return StringUtils.leftPad("", tamanho, '0');
	}

	/**
	 * Result is always exactly tamanho characters, cut or filled with spaces.
	 */
	public String preencherStringEspaco(String str, int tamanho) {
		if (str != null) {
			if (str.length() > tamanho)
				str = str.substring(0, tamanho);
			else
				str = StringUtils.rightPad(str, tamanho, ' ');

			return str;
		}
		return StringUtils.rightPad("", tamanho, ' ');
	}

	public String removeStringEsquerda(String str, String strRemover) {
		if (str != null) {
			// strRemover is a set of characters, not a prefix: "000120" with "0" gives "120".
			str = StringUtils.stripStart(str, strRemover);

			return str;
		}
		return "";
	}
	
	public String preencherZeroDireita(String str, int tamanho) {
		if (str != null) {
			str = StringUtils.rightPad(str, tamanho, '0');

			return str;
		}
		return StringUtils.rightPad("", tamanho, '0');
	}
	
	public Boolean isNumeric(String str) {
		return StringUtils.isNumeric(str);
	}
	
	public String toString(Object object) {
		return (object == null) ? null : object.toString();
	}
}
