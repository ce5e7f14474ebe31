/*
 * Static helpers that turn strings into Date, XMLGregorianCalendar, long, int and back into
 * String. The date methods first try the "yyyy-MM-dd" pattern and then "dd/MM/yyyy" through
 * stringToXMLGregorianCalendar. That method sets the result to midnight of the parsed day in the
 * GMT-3 zone. A null or empty input gives null for dates and 0 or "" for numbers. When both
 * patterns fail, the error is logged and null is returned.
 */
package br.com.lanbemex.acessoxml.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class AcessoDriverConverter {

	private static SimpleDateFormat	sdf;
	private static final String		formatoData		= "yyyy-MM-dd";
	private static final String		formatoDataBR	= "dd/MM/yyyy";
	private static Logger			log				= Logger.getLogger(AcessoDriverConverter.class);

	/**
	 * Builds a new SimpleDateFormat on each call with the pattern it is given. A ParseException
	 * from an input that does not match reaches the caller.
	 */
	public static Date strToDate(final String data, final String formato) throws ParseException {
		final SimpleDateFormat sdf = new SimpleDateFormat(formato);
		return new Date(sdf.parse(data).getTime());
	}

	/**
	 * Null gives an empty string rather than "null".
	 */
	public static String intToStr(final Integer pNumero) {
		if (pNumero != null) {
			return String.valueOf(pNumero);
		} else {
			return "";
		}
	}

	/**
	 * @param pData
	 *            formatoData ou formatoDataBR
	 */
	public static Date strToXMLGregorianCalendarDate(final String pData) throws ParseException {
		// The ParseException from the ISO attempt is caught, and the Brazilian pattern is then
		// tried. If that also fails, the error is only logged, so the caller gets null and no
		// exception.
		if ((pData != null) && !pData.isEmpty()) {
			try {
				// Gives the instant of midnight on the parsed day in the GMT-3 zone.
				return stringToXMLGregorianCalendar(pData, formatoData).toGregorianCalendar().getTime();
			} catch (final ParseException e) {
				try {
					return stringToXMLGregorianCalendar(pData, formatoDataBR).toGregorianCalendar().getTime();
				} catch (final ParseException parse) {
					log.error("Erro ao converter data " + pData, parse);
				}
			}
		}
		return null;
	}

	/**
	 * @param pData
	 *            formatoData ou formatoDataBR
	 */
	public static XMLGregorianCalendar strToXMLGregorianCalendar(String pData) throws ParseException {
		// Same two-pattern fallback as the Date variant, but returns the XMLGregorianCalendar
		// itself.
		if ((pData != null) && !pData.isEmpty()) {
			try {
				return stringToXMLGregorianCalendar(pData, formatoData);
			} catch (final ParseException e) {
				try {
					return stringToXMLGregorianCalendar(pData, formatoDataBR);
				} catch (final ParseException parse) {
					log.error("Erro ao converter data " + pData, parse);
				}
			}
		}
		return null;
	}

	/**
	 * @param pData
	 *            formatoData ou formatoDataBR
	 */
	public static XMLGregorianCalendar strToXMLGregorianCalendarTotalBus(String pData) throws ParseException {
		// Same parse and fallback as strToXMLGregorianCalendar.
		if ((pData != null) && !pData.isEmpty()) {
			try {
				return stringToXMLGregorianCalendar(pData, formatoData);
			} catch (final ParseException e) {
				try {
					return stringToXMLGregorianCalendar(pData, formatoDataBR);
				} catch (final ParseException parse) {
					log.error("Erro ao converter data " + pData, parse);
				}
			}
		}
		return null;
	}

	/**
	 * Null or empty gives 0. Non-numeric text throws NumberFormatException.
	 */
	public static long strToLong(final String pNumero) {
		if ((pNumero != null) && !pNumero.isEmpty()) {
			return Long.parseLong(pNumero);
		} else {
			return 0;
		}
	}

	/**
	 * Null or empty gives 0. Text that is not a number or is outside the int range throws
	 * NumberFormatException.
	 */
	public static int strToInt(final String pNumero) {
		if ((pNumero != null) && !pNumero.isEmpty()) {
			return Integer.parseInt(pNumero);
		} else {
			return 0;
		}
	}

	/**
	 * A ParseException from the pattern goes up to the caller, which then tries the next pattern.
	 * A DatatypeConfigurationException is printed and gives null.
	 */
	private static XMLGregorianCalendar stringToXMLGregorianCalendar(final String dataString, final String formato) throws ParseException {
		XMLGregorianCalendar xmlGregorian = null;

		try {
			final Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat(formato).parse(dataString));

			final GregorianCalendar gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();

			gregorianCalendar.setTime(c.getTime());
			// Sets hours, minutes and seconds to zero on the parsed date.
			gregorianCalendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
			// Sets the zone to GMT-3 after the fields, so the XML value carries that offset.
			gregorianCalendar.setTimeZone(TimeZone.getTimeZone("GMT-3"));

			xmlGregorian = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);

		} catch (final DatatypeConfigurationException e) {
			e.printStackTrace();
		}

		return xmlGregorian;
	}

}
