package br.com.lanbemex.acessoxml.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Date text conversions between the RJ API format (yyyy-MM-dd [HH:mm]) and the pt_BR one
 * (dd/MM/yyyy [HH:mm]).
 */
public final class DateUtil {

	private DateUtil() {
	}

	/** "2020-01-31" gives "31/01/2020"; null stays null. */
	public static String converteDataParaFormatoPT_BR(String data) {
		return converte(data, "yyyy-MM-dd", "dd/MM/yyyy");
	}

	/** "2020-01-31 14:05" gives "31/01/2020 14:05"; null stays null. */
	public static String converteDataHoraParaFormatoPT_BR(String dataHora) {
		return converte(dataHora, "yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm");
	}

	/** The calendar's day as yyyy-MM-dd. */
	public static String retornaDataInversa(XMLGregorianCalendar data) {
		// A null calendar throws NullPointerException. The day is formatted in the JVM default
		// time zone, so it can differ from the calendar's own zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(data.toGregorianCalendar().getTime());
	}

	private static String converte(String data, String formatoOrigem, String formatoDestino) {
		if (data == null) {
			return null;
		}
		try {
			// Parsing reads only as far as the source pattern needs, so trailing text is ignored.
			// For example, "2020-01-31 14:05" with the date-only pattern gives "31/01/2020".
			return new SimpleDateFormat(formatoDestino).format(new SimpleDateFormat(formatoOrigem).parse(data));
		} catch (ParseException e) {
			// Text that cannot be parsed becomes an unchecked exception carrying both the input
			// and the cause.
			throw new IllegalArgumentException("Data invalida: " + data, e);
		}
	}
}
