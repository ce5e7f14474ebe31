/*
 * Gson deserializer that turns a JSON string into an XMLGregorianCalendar. deserialize reads the
 * element as text, parseJsonDate picks a date-time or date-only pattern, and
 * converteParaXMLGregorianCalendar wraps the resulting instant. Parse and factory failures are
 * printed and rethrown as JsonParseException, so Gson reports them as a parse error.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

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

public class XMLGregorianCalendarGsonDeserializer implements JsonDeserializer<XMLGregorianCalendar>  {

	 @Override
	 public XMLGregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		  try {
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

	 private Date parseJsonDate(String dateJson) throws ParseException {
		  // Any colon selects the date-time pattern. A T separator between date and time fails
		  // because the pattern expects a space, while text after the minutes is ignored by
		  // DateFormat.parse.
		  if (dateJson.contains(":")) {
			   // Creating a new SimpleDateFormat per call avoids sharing that class's
			   // non-thread-safe state between concurrent deserializations.
			   SimpleDateFormat sdfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			   // Non-lenient, so an out-of-range part such as month 13 raises ParseException
			   // instead of rolling over into the next year.
			   sdfDataHora.setLenient(false);
			   return sdfDataHora.parse(dateJson);
		  }
		  SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd");
		  sdfData.setLenient(false);
		  return sdfData.parse(dateJson);
	 }
	 
	 private XMLGregorianCalendar converteParaXMLGregorianCalendar(Date data
			  ) throws DatatypeConfigurationException {
		 // The calendar uses the JVM default time zone, the same zone the Date was parsed in. The
		 // result therefore carries that zone's offset, with seconds and milliseconds at zero.
		 GregorianCalendar gregorianCalendar = new GregorianCalendar();
		 gregorianCalendar.setTimeInMillis(data.getTime());
		 // newInstance repeats the factory lookup on every call, and its failure surfaces as the
		 // DatatypeConfigurationException handled in deserialize.
		 return DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
	 }
	 
}
