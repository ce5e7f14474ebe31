/*
 * Checks the static helpers of ValidacaoUtil: the Luhn check and expiry rule for cards, card
 * masking, and CPF/CNPJ check digits, generation and type detection. None of these tests needs the
 * server or the database.
 */
package br.com.lanbemex.vendaweb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** Regras de cartão e documento que o pagamento usa antes de chamar o gateway. */
public class ValidacaoUtilTest {

	@Test
	public void cartaoPrecisaPassarNoLuhnEValidadeNaoVencida() {
		assertTrue(ValidacaoUtil.isValidCartaoCredito("4111 1111 1111 1111"));
		// Changing the last digit breaks the Luhn sum. "4111" must also be rejected.
		assertFalse(ValidacaoUtil.isValidCartaoCredito("4111 1111 1111 1112"));
		assertFalse(ValidacaoUtil.isValidCartaoCredito("4111"));

		int ano = Calendar.getInstance().get(Calendar.YEAR);
		int mes = Calendar.getInstance().get(Calendar.MONTH) + 1;
		// The current month is still valid, so a card counts as expired only after its month ends.
		assertTrue(ValidacaoUtil.isValidDataValidadeCartaoCredito(mes, ano));
		// A two-digit year must be accepted. For example, if the current year is 2025, then (2025
		// + 1) % 100 gives 26.
		assertTrue(ValidacaoUtil.isValidDataValidadeCartaoCredito(12, (ano + 1) % 100));
		assertFalse(ValidacaoUtil.isValidDataValidadeCartaoCredito(12, ano - 1));
		// Month 13 is rejected even when the year is in the future.
		assertFalse(ValidacaoUtil.isValidDataValidadeCartaoCredito(13, ano + 1));
	}

	@Test
	public void cartaoGravadoFicaMascarado() {
		// formatarCartao removes the spaces and replaces the middle six of the 16 digits with
		// asterisks. omiteCartaoCredito takes that masked form and shows only the last four
		// digits, in groups of four.
		assertEquals("411111******1111", ValidacaoUtil.formatarCartao("4111 1111 1111 1111"));
		assertEquals("**** **** **** 1111", ValidacaoUtil.omiteCartaoCredito("411111******1111"));
	}

	@Test
	public void documentosComDigitoVerificador() {
		assertTrue(ValidacaoUtil.isValidCPF("529.982.247-25"));
		assertFalse(ValidacaoUtil.isValidCPF("529.982.247-24"));
		// The digits of 111.111.111-11 satisfy the check-digit arithmetic, so this false result
		// comes from rejecting CPFs whose digits are all the same.
		assertFalse(ValidacaoUtil.isValidCPF("111.111.111-11"));
		assertTrue(ValidacaoUtil.isValidCNPJ("11.222.333/0001-81"));
		// gerarCpfCnpJ(11) must give a valid CPF and gerarCpfCnpJ(14) a valid CNPJ, with correct
		// check digits, on every call.
		assertTrue(ValidacaoUtil.isValidCPF(ValidacaoUtil.gerarCpfCnpJ(11)));
		assertTrue(ValidacaoUtil.isValidCNPJ(ValidacaoUtil.gerarCpfCnpJ(14)));
		assertEquals("CNPJ", ValidacaoUtil.tipoDocumento("11222333000181"));
	}
}
