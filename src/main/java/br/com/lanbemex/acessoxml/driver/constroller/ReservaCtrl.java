/*
 * Builds the objects for a seat reservation. popularBoleto turns a Reserva, route, brand, pricing
 * tag and fare amounts into a Boleto web-service request. The two price methods fill a Preco with
 * each fare part as plain decimal text, plus totals with and without insurance. getParameters
 * reads one setting from the shared ApplicationProperties instance.
 */
package br.com.lanbemex.acessoxml.driver.constroller;

import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.driver.ApplicationProperties;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;

import java.math.BigDecimal;
import java.text.ParseException;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class ReservaCtrl {

	private static Logger log = Logger.getLogger(ReservaCtrl.class);

	/* **************************************************************************** */
	/* Parametros */
	/* **************************************************************************** */

	public String getParameters(String key) {

		// Delegates to the ApplicationProperties singleton; nothing is cached here.
		return ApplicationProperties.getInstance().getParam(key);
	}

	/**
	 * Origin, destination and service arrive as strings and are converted to numbers. A
	 * non-numeric servico makes Long.parseLong throw NumberFormatException, and a bad date
	 * surfaces as the declared ParseException.
	 */
	public Boleto popularBoleto(Reserva reserva, Integer rutaId,
			Integer marcaId, String pricingAplicado, BigDecimal importeTarifa, 
			BigDecimal importeOutros , BigDecimal importePegadio, BigDecimal importeSeguro
				, BigDecimal importeTaxaEmbarque, String codEstudante, String estudanteCategoriaId)
			throws ParseException {

		Boleto boleto = new Boleto();

		boleto.setOrigenId(AcessoDriverConverter.strToLong(reserva.getOrigem()));

		boleto.setDestinoId(AcessoDriverConverter.strToLong(reserva.getDestino()));

		XMLGregorianCalendar calendar = AcessoDriverConverter
						.strToXMLGregorianCalendarTotalBus(reserva.getData());

		log.info(" TOTAL BUS - RESERVA REQ BOLETO - DIA       : "
					+ calendar.getDay());
		log.info(" TOTAL BUS - RESERVA REQ BOLETO - XMLFormat : "
					+ calendar.toXMLFormat());
		log.info(" TOTAL BUS - RESERVA REQ BOLETO - ToString  : "
					+ calendar.toString());

		boleto.setFechaCorrida(calendar);
		boleto.setNumAsiento(reserva.getAssento());
		boleto.setCorridaId(Long.parseLong(reserva.getServico()));
		boleto.setRutaId(rutaId);
		boleto.setPricingAplicado(pricingAplicado);
		boleto.setMarcaId(marcaId);

		// Category 1 is used when no student category is given. Otherwise the text must be
		// numeric, or Integer.valueOf throws NumberFormatException.
		if (estudanteCategoriaId == null) {
			boleto.setCategoriaId(1);
		}else {
			boleto.setCategoriaId(Integer.valueOf(estudanteCategoriaId));
		}

		boleto.setImporteTarifa(importeTarifa);
		boleto.setImporteOutros(importeOutros);
		// The importePegadio argument is stored as the Boleto's importePedagio.
		boleto.setImportePedagio(importePegadio);
		boleto.setImporteSeguro(importeSeguro);
		boleto.setImporteTaxaEmbarque(importeTaxaEmbarque);

		return boleto;
	}
	
	/**
	 * The displayed base is importeTarifa, while the totals come from the base argument, which
	 * must be non-null. Null parts display as "". With base 100.00 and seguro 2.50, totalcomseguro
	 * is "100.00" and totalsemseguro is "97.50".
	 */
	public Preco popularPreco(Preco preco, BigDecimal base, BigDecimal importeTarifa, BigDecimal imposto, BigDecimal outros, BigDecimal pedagio, BigDecimal seguro) {
		
		preco.setBase(importeTarifa != null ? importeTarifa.toPlainString() : "");
		preco.setImposto(imposto != null ? imposto.toPlainString() : "");
		preco.setOutros(outros != null ? outros.toPlainString() : "");
		preco.setPedagio(pedagio != null ? pedagio.toPlainString() : "");
		preco.setSeguro(seguro != null ? seguro.toPlainString() : "");
		preco.setTotalcomseguro(base.toPlainString());
		// A null seguro counts as zero; the subtraction is exact decimal arithmetic.
		preco.setTotalsemseguro(base.subtract(seguro != null ? seguro : BigDecimal.ZERO).toPlainString());
		
		return preco;
	}

	/**
	 * Here the totals are summed from the parts. With base 80, imposto 5, outros 3, pedagio 2 and
	 * seguro 1.5, totalsemseguro is "90" and totalcomseguro is "91.5".
	 */
	public Preco popularPrecoSrvp(Preco preco, BigDecimal base, BigDecimal imposto, BigDecimal outros, BigDecimal pedagio, BigDecimal seguro) {
		
		preco.setBase(base != null ? base.toPlainString() : "");
		preco.setImposto(imposto != null ? imposto.toPlainString() : "");
		preco.setOutros(outros != null ? outros.toPlainString() : "");
		preco.setPedagio(pedagio != null ? pedagio.toPlainString() : "");
		preco.setSeguro(seguro != null ? seguro.toPlainString() : "");

		// Unlike the display lines above, the sums need every amount non-null; a null base,
		// imposto, outros, pedagio or seguro throws NullPointerException.
		BigDecimal vlrTotal =  base.add(imposto).add(outros).add(pedagio);

		preco.setTotalcomseguro(vlrTotal.add(seguro).toPlainString());
		preco.setTotalsemseguro(vlrTotal.toPlainString());

		return preco;
	}
	
}
