/*
 * Wraps a java.util.Date as an XMLGregorianCalendar in the default time zone and turns the checked
 * factory exception into an unchecked one.
 */
package br.com.lanbemex.acessoxml.util;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public final class XMLGregorianCalendarUtil {

	private XMLGregorianCalendarUtil() {
	}

	/** null gives null. */
	public static XMLGregorianCalendar asXMLGregorianCalendar(Date data) {
		if (data == null) {
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(data);
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			// Without a DatatypeFactory implementation no conversion is possible, and this way
			// callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
