/*
 * Normalizes user input by rewriting a date given as dd/MM/yyyy or yyyy-MM-dd into zero-padded
 * dd/MM/yyyy and left-padding single-digit seat numbers.
 */
package br.com.lanbemex.acessoxml.driver.ctrl;

import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.util.XMLGregorianCalendarUtil;

import java.text.ParseException;

import javax.xml.datatype.XMLGregorianCalendar;

public class DevolucaoCtrl {

	public String recuperarData(String data) throws ParseException {
		String novaData = "";

		// Any slash in the input selects the dd/MM/yyyy pattern; otherwise yyyy-MM-dd is used.
		XMLGregorianCalendar xmlDate = XMLGregorianCalendarUtil.asXMLGregorianCalendar(
				AcessoDriverConverter.strToDate(data, data.contains("/") ? "dd/MM/yyyy" : "yyyy-MM-dd"));
		novaData += xmlDate.getDay() < 10 ? "0" + xmlDate.getDay() : xmlDate.getDay();
		novaData += "/";
		novaData += xmlDate.getMonth() < 10 ? "0" + xmlDate.getMonth() : xmlDate.getMonth();
		novaData += "/";
		novaData += String.valueOf(xmlDate.getYear());
		
		return novaData;
	}

	public String tratarAssento(String assento) {
		// "7" becomes "07" and "12" is returned unchanged; non-numeric text throws
		// NumberFormatException.
		if ((Integer.parseInt(assento) < 10))
		{
			return "0".concat(assento);
		}
		return assento;
	}
}
