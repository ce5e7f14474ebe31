/*
 * Turns date text written in a pattern the caller chooses into an XMLGregorianCalendar, parsing in
 * the JVM's default time zone and locale.
 */
package br.com.lanbemex.acessoxml.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public final class DataUtil {

	private DataUtil() {
	}

	/**
	 * Parses data with the given pattern, e.g. ("31/01/2020 14:05", "dd/MM/yyyy HH:mm").
	 */
	public static XMLGregorianCalendar converteParaXMLGregorianCalendar(String data, String formato)
			throws ParseException, DatatypeConfigurationException {
		GregorianCalendar calendar = new GregorianCalendar();
		// Text that does not fit the pattern throws ParseException to the caller; SimpleDateFormat
		// is lenient by default, so out-of-range parts such as day 32 roll over instead of
		// failing.
		calendar.setTime(new SimpleDateFormat(formato).parse(data));
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
	}
}
