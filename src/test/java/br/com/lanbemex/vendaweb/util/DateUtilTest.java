package br.com.lanbemex.vendaweb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.Test;

/** Idade do cliente (reserva de idoso, cadastro): anos completos contados pelo dia e mes do aniversario. */
public class DateUtilTest {

	@Test
	public void idadeCompletaNoDiaDoAniversario() {
		for (int anos = 60; anos <= 67; anos++) { // anos de nascimento bissextos e nao bissextos
			Calendar nascimento = Calendar.getInstance();
			nascimento.add(Calendar.YEAR, -anos);
			assertEquals(anos, DateUtil.diferencaEmAnos(nascimento.getTime()));
			// One day later the birthday has not yet come this year, so the age is one less.
			nascimento.add(Calendar.DAY_OF_MONTH, 1);
			assertEquals(anos - 1, DateUtil.diferencaEmAnos(nascimento.getTime()));
		}
		Calendar amanha = Calendar.getInstance();
		amanha.add(Calendar.DAY_OF_MONTH, 1);
		// A birth date in the future is not a valid age.
		assertFalse(DateUtil.isIdadeValida(amanha.getTime()));
	}
}
