/*
 * Checks that ViagemCtrl.popularViagem turns a bus diagram into a trip's seat layout, price and
 * times. The test builds the diagram by hand: six seats in rows 1, 2, 3 and 5, a row 3 seat whose
 * number is not numeric, and two fare categories, one of which lists reserved seats. The
 * assertions then pin which seats survive into the layout, the row each one lands in, whether it
 * counts as occupied and which category it carries.
 */
package br.com.lanbemex.acessoxml.driver.constroller;

import static org.junit.Assert.assertEquals;

import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemCorrida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Diagrama do onibus do TotalBus vira o layout de poltronas: fileiras do layout, corredor e
 * fileiras sem lugar fora, poltrona reservada a uma categoria livre so quando o TotalBus diz "RD";
 * saida e chegada da viagem.
 */
public class ViagemCtrlTest {

	@Test
	public void diagramaTotalBusViraLayoutDePoltronas() {
		ItemCorrida corrida = new ItemCorrida();
		corrida.setNombreMarca("EXPRESSO");
		corrida.setFechorSalida("2026-12-15 22:00:00");
		corrida.setFechorLlegada("2026-12-16 04:30:00");
		Autobus autobus = new Autobus();
		autobus.setItemCorrida(corrida);
		// Seats 1 and 2 sit in row 1, "P01" in row 3, seat 3 in row 2, and seats 4 and 5 in row 5.
		// Only the row 1 and row 5 seats are expected in the layout. Seat 2 is "VD" and seat 5 is
		// "DP" while listed by category 5, and both are expected occupied. Seat 4 is "RD" and
		// expected free.
		autobus.setDetallesDiagrama(new ArrayList<DetalleDiagrama>(Arrays.asList(poltrona("1", 1, "DP"), poltrona("2", 1, "VD"),
				poltrona("P01", 3, "DP"), poltrona("3", 2, "DP"), poltrona("4", 5, "RD"), poltrona("5", 5, "DP"))));
		// Category 5 carries the list "4;5", so seats 4 and 5 are expected with type 5 even though
		// every seat is built with category "1"; category 1 has no list.
		autobus.setDisponibilidad(new ArrayList<Disponibilidad>(Arrays.asList(categoria(1, "50.00", null), categoria(5, "25.00", "4;5"))));

		Viagem viagem = new Viagem();
		new ViagemCtrl().popularViagem(viagem, autobus);

		// 58.50 is category 1's total: fare 50.00 + boarding fee 5.00 + toll 3.50 + others 0.
		assertEquals("58.50", viagem.getPreco());
		// a direct trip carries its departure and arrival as a connection leg does (j3driver's seat map reads them)
		assertEquals("22:00 04:30 1", viagem.getSaida().getHora() + " " + viagem.getChegada().getHora() + " " + viagem.getChegada().getDia());
		List<Item> itens = viagem.getLayout().getSecao().getLsItens();
		// Four items out of six seats: "P01" (row 3) and seat 3 (row 2) must be left out.
		assertEquals(4, itens.size());
		// Seat numbers come back padded to two digits ("1" becomes "01"), and diagram row 1 is
		// expected as layout row "4".
		assertItem(itens.get(0), "01", "4", "0", "1");
		assertItem(itens.get(1), "02", "4", "1", "1");
		// Diagram row 5 is expected as layout row "1", so the row order comes out reversed against
		// the diagram.
		assertItem(itens.get(2), "04", "1", "0", "5");
		assertItem(itens.get(3), "05", "1", "1", "5");
	}

	private static void assertItem(Item item, String numero, String fileira, String ocupado, String categoria) {
		assertEquals(numero, item.getAssento().getNumero());
		assertEquals(fileira, item.getY());
		// The seat number serves as the failure message, so a mismatch shows which seat went
		// wrong.
		assertEquals(numero, ocupado, item.getAssento().getOcupado());
		assertEquals(categoria, item.getAssento().getTipo());
	}

	private static DetalleDiagrama poltrona(String numero, int fila, String status) {
		DetalleDiagrama d = new DetalleDiagrama();
		d.setAsiento(numero);
		d.setFila(fila);
		// All seats share column 1 and category "1", so only row, number and status tell them
		// apart.
		d.setColuna(1);
		d.setStatus(status);
		d.setCategoriaId("1");
		return d;
	}

	private static Disponibilidad categoria(int id, String tarifa, String reservadas) {
		Disponibilidad d = new Disponibilidad();
		d.setCategoriaId(id);
		d.setImporteTarifa(new BigDecimal(tarifa));
		d.setImporteTaxaEmbarque(new BigDecimal("5.00"));
		d.setImportePedagio(new BigDecimal("3.50"));
		d.setImporteOutros(BigDecimal.ZERO);
		// The reserved-seat list travels in primeiraPoltronaDisponivel, with ";" between seat
		// numbers; null means the category lists none.
		d.setPrimeiraPoltronaDisponivel(reservadas);
		return d;
	}
}
