/*
 * Checks that ConsultaCtrl.popularResumoViagem turns one trip from the back-end search answer into
 * a single ResumoViagem. The asserted fields show how each value is formatted, how the next-day
 * arrival is counted, how accents are stripped from the company name and which values come from
 * the Consulta instead of the trip.
 */
package br.com.lanbemex.acessoxml.driver.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Test;

/**
 * A trip as the TotalBus sale service answers the search (consultarCorridas) becomes the summary
 * the search page lists.
 */
public class ConsultaCtrlTest {

	@Test
	public void corridaTotalBusViraResumoDaPesquisa() throws Exception {
		DatatypeFactory datas = DatatypeFactory.newInstance();
		Corrida corrida = new Corrida();
		corrida.setCorridaId(1234L);
		corrida.setClaseServicioId(3);
		corrida.setDescripcionClaseServicio("LEITO");
		corrida.setDescripcionEmpresa("Expresso São Luís");
		corrida.setNombreMarca("REAL EXPRESSO");
		corrida.setDisponibilidad("12");
		// A one-decimal price is expected back with two decimals: 89.9 becomes "89.90".
		corrida.setPrecioBase(new BigDecimal("89.9"));
		corrida.setFechaCorrida(datas.newXMLGregorianCalendar("2026-12-20T00:00:00"));
		corrida.setFechorSalida(datas.newXMLGregorianCalendar("2026-12-20T22:30:00"));
		// The arrival falls on the day after the trip date, so the summary is expected with day
		// "1" and time "06:05".
		corrida.setFechorLlegada(datas.newXMLGregorianCalendar("2026-12-21T06:05:00"));

		Consulta consulta = new Consulta();
		consulta.setOrigem("10");
		consulta.setDestino("20");

		// The Consulta supplies origin and destination; the trip itself sets neither.
		List<ResumoViagem> viagens = new ConsultaCtrl().popularResumoViagem(consulta, Arrays.asList(corrida), false);

		assertEquals(1, viagens.size());
		ResumoViagem viagem = viagens.get(0);
		// The numeric corridaId is expected as the service string "1234".
		assertEquals("1234", viagem.getServico());
		assertEquals("2026-12-20", viagem.getData());
		assertEquals("22:30", viagem.getSaida().getHora());
		assertEquals("1", viagem.getChegada().getDia());
		assertEquals("06:05", viagem.getChegada().getHora());
		assertEquals("89.90", viagem.getPreco());
		// "São Luís" is expected without accents, as "Sao Luis".
		assertEquals("Expresso Sao Luis", viagem.getEmpresa());
		// The brand "REAL EXPRESSO" is expected to give group "REALE".
		assertEquals("REALE", viagem.getGrupo());
		assertEquals("LEITO", viagem.getClasse());
		assertEquals("12", viagem.getAssentosLivres());
		// The origin comes from the Consulta ("10"), confirming the request's value is copied into
		// each summary.
		assertEquals("10", viagem.getOrigem());
		assertTrue(viagem.getVende());
	}
}
