package br.com.lanbemex.j3driver.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/** A data somada de dias (negativo volta). */
	public Date somarDia(Date data, int dias) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.add(Calendar.DAY_OF_MONTH, dias);
		return c.getTime();
	}
}
