/*
 * Builds two outbound tickets and one return ticket in memory, two of them carrying coupons. It
 * then checks how CupomDescontoService treats coupons: the discounts are taken off the transaction
 * total, a coupon already on a ticket is refused, an unknown transaction gives null, and removing
 * a coupon gives back its discount.
 */
package br.com.lanbemex.vendaweb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.vendaweb.ServidorTeste;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.CupomDescontoResponse;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;

public class CupomDescontoServiceTest {

	/**
	 * Os descontos dos cupons da ida e da volta saem do total a pagar; um cupom ja aplicado na
	 * passagem nao e aplicado de novo, e removido devolve o desconto.
	 */
	@Test
	public void descontoDosCuponsSaiDoTotalUmaVezSo() throws Exception {
		CupomDescontoService cupons = ServidorTeste.contexto().getBean(CupomDescontoService.class);
		// T1 carries PROMO10 for 10.00, T2 carries no coupon, and the return ticket T3 carries
		// VOLTA5 for 5.50.
		Passagem ida = passagem("T1", "PROMO10", "10.00");
		ConfirmacaoDePagamento cp = new ConfirmacaoDePagamento();
		cp.setLsPassagemIda(Arrays.asList(ida, passagem("T2", null, null)));
		cp.setLsPassagemVolta(Arrays.asList(passagem("T3", "VOLTA5", "5.50")));
		cp.setVlrTotalTransacao(200.0);

		cupons.aplicaDesconto(cp);
		// 200.0 - 10.00 - 5.50 = 184.5. T2 adds nothing to the discount.
		assertEquals(184.5, cp.getVlrTotalTransacao(), 0.001);

		// The code "promo10" is given in lowercase while the stored code is "PROMO10". The
		// assertion expects the "already used" message anyway, and the message repeats the code in
		// lowercase.
		assertEquals("CUPOM promo10 JA UTILIZADO PARA ESSA PASSAGEM",
				cupons.calculaValorPassagensComCupomDesconto(cp.getLsPassagemIda(), "T1", "promo10", "52998224725").getMsgAutorizacao());
		// No ticket in the list has transaction T9, so the expected result is null rather than a
		// message.
		assertNull(cupons.calculaValorPassagensComCupomDesconto(cp.getLsPassagemIda(), "T9", "promo10", "52998224725"));

		// BigDecimal.equals also compares scale, so the expected value must be "10.00", not "10".
		assertEquals(new BigDecimal("10.00"), cupons.removeCupomDescontoDaPassagem(cp.getLsPassagemIda(), "T1"));
		assertNull(ida.getCupomDesconto());
	}

	/**
	 * Every passenger shares the same CPF. When cupom is given, desconto must not be null, because
	 * new BigDecimal(null) throws.
	 */
	private static Passagem passagem(String transacao, String cupom, String desconto) {
		Passagem p = new Passagem(new Passageiro("Ana", "ana@x.com", "52998224725", "11", "7"));
		p.setIdTransacao(transacao);
		if (cupom != null) {
			CupomDesconto c = new CupomDesconto();
			c.setTotal(new BigDecimal(desconto));
			p.setCupomDesconto(new CupomDescontoResponse(null, c, null, cupom, "52998224725"));
		}
		return p;
	}
}
