/*
 * Writes and reads java.util.Date in Gson as an HH:mm:ss string. Only the time of day survives a
 * round trip, and the date part is lost.
 */
package br.com.lanbemex.vendaweb.dates.gson;

import br.com.lanbemex.vendaweb.dates.DateTimeFormatter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class TimeAdapter extends TypeAdapter<Date> {
	
	@Override
	public void write(JsonWriter out, Date value) throws IOException {
		out.value(DateTimeFormatter.getTimeFormatter().format(value));
	}

	@Override
	public Date read(JsonReader in) throws IOException {
		try {
			return DateTimeFormatter.getTimeFormatter().parse(in.nextString());
		}catch (ParseException e) {
			// Malformed time text reaches Gson as an IOException, with the parse error as its
			// cause.
			throw new IOException(e.getMessage(), e);
		}
	}
}
