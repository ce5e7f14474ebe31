package br.com.lanbemex.vendaweb.rjapi.beans;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Implementação do deserializador de informação relacionada à data
 * 
 * @see XMLGregorianCalendar
 * @see GregorianCalendar
 * 
 */
public class XMLGregorianCalendarGsonDeserializer implements
										JsonDeserializer<XMLGregorianCalendar> {

	/* (non-Javadoc)
	 * @see com.google.gson.JsonDeserializer#deserialize(java.lang.Object, java.lang.reflect.Type, com.google.gson.JsonDeserializationContext)
	 */
	@Override
	public XMLGregorianCalendar deserialize(JsonElement json, 
										   Type typeOfT,
										   JsonDeserializationContext context) 
														throws JsonParseException {
		// Both checked failures are wrapped in JsonParseException, because deserialize may only
		// throw unchecked exceptions.
		try {
			// getAsString requires a JSON primitive; an object or array throws instead of being
			// parsed.
			String dateJson = json.getAsString();
			Date data = parseJsonDate(dateJson);
			return converteParaXMLGregorianCalendar(data);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new JsonParseException(e);
		} catch (DatatypeConfigurationException e) {
			e.printStackTrace();
			throw new JsonParseException(e);
		}
	}

	/**
	 * Realiza a identificação se a data deve ter as horas recuperadas
	 * do conteúdo recebido pelo JSON.
	 * 
	 * @param dateJson valor do objeto JSON com a data
	 * @return Data passível de conversão
	 * @throws ParseException se houver erro ao realizar o parse
	 */
	private Date parseJsonDate(String dateJson) throws ParseException {
		// A colon marks a value with a time part. Without a colon, only a date is expected, and
		// the time becomes midnight.
		if (dateJson.contains(":")) {
			// Example accepted value: "2024-03-05 14:30". Seconds are not read.
			SimpleDateFormat sdfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Non-lenient parsing rejects impossible values such as month 13 instead of rolling
			// them into the next year.
			sdfDataHora.setLenient(false);
			return sdfDataHora.parse(dateJson);
		} else {
			SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");
			sdfData.setLenient(false);
			return sdfData.parse(dateJson);
		}
	}
	
	/**
	 * The default GregorianCalendar uses the JVM time zone, so the resulting calendar carries that
	 * zone's offset.
	 */
	private XMLGregorianCalendar converteParaXMLGregorianCalendar(Date data) throws DatatypeConfigurationException {
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTimeInMillis(data.getTime());
		// A new DatatypeFactory is created on every call. A configuration failure is reported as
		// DatatypeConfigurationException.
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
	}
}
