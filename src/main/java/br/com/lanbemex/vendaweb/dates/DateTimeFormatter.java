/*
 * Holds the date and time patterns used across the app and hands out SimpleDateFormat instances
 * for them. Each instance is built once and kept in a static field. Callers receive a clone, so
 * the parsing and formatting state that SimpleDateFormat keeps between calls stays separate from
 * the cached instance.
 */
package br.com.lanbemex.vendaweb.dates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateTimeFormatter {

	public static final String TIME = "HH:mm:ss";
	public static final String DATE = "yyyy-MM-dd";
	/**
	 * Puts the day before the month and uses slashes, while DATE puts the year first and uses
	 * dashes.
	 */
	public static final String BR_DATE = "dd/MM/yyyy";
	/**
	 * MM is the month and mm the minutes; HH is a 24-hour clock running from 00 to 23.
	 */
	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	private static DateFormat fmtTime;
	private static DateFormat fmtDate;
	private static DateFormat fmtBrDate;
	private static DateFormat fmtDateTime;
	
	/**
	 * Creates the formatter on first call and returns a copy of it on each call.
	 */
	public static DateFormat getTimeFormatter() {
		if(fmtTime == null) {
			fmtTime = new SimpleDateFormat(TIME);
		}
		return (DateFormat) fmtTime.clone();
	}
	public static DateFormat getDateFormatter() {
		if(fmtDate == null) {
			fmtDate = new SimpleDateFormat(DATE);
		}
		return (DateFormat) fmtDate.clone();
	}
	public static DateFormat getBrDateFormatter() {
		if(fmtBrDate == null) {
			fmtBrDate = new SimpleDateFormat(BR_DATE);
		}
		return (DateFormat) fmtBrDate.clone();
	}
	public static DateFormat getDateTimeFormatter() {
		if(fmtDateTime == null) {
			fmtDateTime = new SimpleDateFormat(DATE_TIME);
		}
		return (DateFormat) fmtDateTime.clone();
	}

}
