/*
 * Builds reservation request objects. popularBoleto maps a Reserva and its fare amounts into a
 * web-service Boleto, and the popularPreco variants fill a Preco with amounts as strings plus
 * totals with and without insurance. The class keeps no state besides the logger, and each call
 * writes only into the Boleto or Preco it creates or is given. popularPreco rounds every amount to
 * two decimals, while the Srvp and W2i variants keep the scale of their inputs.
 */
package br.com.lanbemex.acessoxml.driver.ctrl;

import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.driver.ApplicationProperties;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class ReservaCtrl {
	private static Logger log = Logger.getLogger(ReservaCtrl.class);


	/**
	 * Looks the key up in the shared ApplicationProperties instance.
	 */
	public String getParameters(String key) {
		return ApplicationProperties.getInstance().getParam(key);
	}

	/**
	 * Copies the reservation and fare values one-to-one into a new Boleto. Origin and destination
	 * go through the converter, the travel date becomes an XMLGregorianCalendar, and the service
	 * code becomes the corrida id.
	 */
	public Boleto popularBoleto(Reserva reserva, Integer rutaId, Integer marcaId, String pricingAplicado, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,BigDecimal importeTaxaEmbarque, String codEstudante, String estudanteCategoriaId,
			Integer pricingEspecifico, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) throws ParseException {
		Boleto boleto = new Boleto();
		
		boleto.setOrigenId(AcessoDriverConverter.strToLong(reserva.getOrigem()));
		boleto.setDestinoId(AcessoDriverConverter.strToLong(reserva.getDestino()));
		
		// The three log lines show the day, the XML form and the toString of the same calendar, so
		// the date actually sent can be checked in the logs.
		XMLGregorianCalendar calendar = AcessoDriverConverter.strToXMLGregorianCalendarTotalBus(reserva.getData());
		log.info(" TOTAL BUS - RESERVA REQ BOLETO - DIA       : " + calendar.getDay());
		log.info(" TOTAL BUS - RESERVA REQ BOLETO - XMLFormat : " + calendar.toXMLFormat());
		log.info(" TOTAL BUS - RESERVA REQ BOLETO - ToString  : " +  calendar.toString());
		boleto.setFechaCorrida(calendar);
		
		boleto.setNumAsiento(reserva.getAssento());
		// servico must be a numeric string, otherwise Long.parseLong throws NumberFormatException.
		boleto.setCorridaId(Long.parseLong(reserva.getServico()));
		boleto.setRutaId(rutaId);
		boleto.setPricingAplicado(pricingAplicado);
		boleto.setMarcaId(marcaId);

		// Without a student category the ticket is sent as category 1, the same category whose
		// fares ViagemCtrl copies onto the trip. A non-numeric estudanteCategoriaId throws
		// NumberFormatException.
		if (estudanteCategoriaId == null) {
			boleto.setCategoriaId(1);
		} else {
			boleto.setCategoriaId(Integer.valueOf(estudanteCategoriaId));
		}
		boleto.setImporteTarifa(importeTarifa);
		boleto.setImporteOutros(importeOutros);
		// The importePegadio argument feeds the pedagio amount.
		boleto.setImportePedagio(importePegadio);
		boleto.setImporteSeguro(importeSeguro);
		boleto.setImporteTaxaEmbarque(importeTaxaEmbarque);
		boleto.setPricingEspecifico(pricingEspecifico);
		
		boleto.setConexionCtrlId(conexionCtrlId);
		boleto.setConexionGrupo(conexionGrupo);
		boleto.setSequencia(sequencia);

		return boleto;
	}
	
	
	/**
	 * The Preco base comes from importeTarifa, while the base argument is used only as the total
	 * with insurance. base must be non-null because setScale is called on it directly.
	 */
	public Preco popularPreco(Preco preco, BigDecimal base, BigDecimal importeTarifa,
			BigDecimal imposto, BigDecimal outros, BigDecimal pedagio, BigDecimal seguro) {
		preco.setBase(formatBigDecimalValue(importeTarifa));
		preco.setImposto(formatBigDecimalValue(imposto));
		preco.setOutros(formatBigDecimalValue(outros));
		preco.setPedagio(formatBigDecimalValue(pedagio));
		preco.setSeguro(formatBigDecimalValue(seguro));
		// Example: base 100.005 gives totalcomseguro "100.01"; with seguro 2.5 stored as "2.50",
		// totalsemseguro is "97.51".
		preco.setTotalcomseguro(base.setScale(2, RoundingMode.HALF_UP).toPlainString());
		// This subtraction uses BigDecimal and keeps exactly two decimal places. A null seguro is
		// stored as "0", so the subtraction still parses.
		preco.setTotalsemseguro(new BigDecimal(preco.getTotalcomseguro()).subtract(new BigDecimal(preco.getSeguro())).setScale(2, RoundingMode.HALF_UP).toPlainString());
		return preco;
	}
	
	/**
	 * Null becomes "0" with no decimals. Any other value is rounded half-up to two places, so
	 * 3.456 gives "3.46" and 5 gives "5.00".
	 */
	private String formatBigDecimalValue(BigDecimal value) {
		if (value == null) {
			return "0";
		}
		
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
	
	/**
	 * Keeps each input's own scale and does no rounding. A null amount becomes a blank string
	 * field, but the totals add the raw values, so all five amounts must be non-null for the
	 * method to return.
	 */
	public Preco popularPrecoSrvp(Preco preco, BigDecimal base, BigDecimal imposto, BigDecimal outros, BigDecimal pedagio, BigDecimal seguro) {
		preco.setBase(base != null? base.toPlainString() : "");
		preco.setImposto(imposto != null?imposto.toPlainString() : "");
		preco.setOutros(outros != null?outros.toPlainString() : "");
		preco.setPedagio(pedagio != null?pedagio.toPlainString() : "");
		preco.setSeguro(seguro != null?seguro.toPlainString() : "");
		
		// Example: 10 + 1 + 0.5 + 2 gives totalsemseguro "13.5"; adding seguro 1.2 gives
		// totalcomseguro "14.7".
		BigDecimal vlrTotal = base.add(imposto).add(outros).add(pedagio);
		preco.setTotalcomseguro(vlrTotal.add(seguro).toPlainString());
		preco.setTotalsemseguro(vlrTotal.toPlainString());
		return preco;
	}
	
	/**
	 * Same arithmetic as popularPrecoSrvp, writing into the given Preco and also storing the
	 * optional insurance text.
	 */
	public Preco popularPrecoW2i(Preco preco, BigDecimal base, BigDecimal imposto, BigDecimal outros, BigDecimal pedagio, BigDecimal seguro, String segurow2i) {
		preco.setBase(base != null? base.toPlainString() : "");
		preco.setImposto(imposto != null?imposto.toPlainString() : "");
		preco.setOutros(outros != null?outros.toPlainString() : "");
		preco.setPedagio(pedagio != null?pedagio.toPlainString() : "");
		preco.setSeguro(seguro != null?seguro.toPlainString() : "");
		
		BigDecimal vlrTotal = base.add(imposto).add(outros).add(pedagio);
		preco.setTotalcomseguro(vlrTotal.add(seguro).toPlainString());
		preco.setTotalsemseguro(vlrTotal.toPlainString());
		// The insurance text is copied as given, or blank when null.
		preco.setSegurow2i(segurow2i != null? segurow2i : "");
		return preco;
	}

	/**
	 * Same as the other popularPrecoW2i, but it fills and returns a fresh Preco.
	 */
	public Preco popularPrecoW2i(BigDecimal base, BigDecimal imposto, BigDecimal outros, BigDecimal pedagio, BigDecimal seguro, String segurow2i) {
		Preco preco = new Preco();
		preco.setBase(base != null? base.toPlainString() : "");
		preco.setImposto(imposto != null?imposto.toPlainString() : "");
		preco.setOutros(outros != null?outros.toPlainString() : "");
		preco.setPedagio(pedagio != null?pedagio.toPlainString() : "");
		preco.setSeguro(seguro != null?seguro.toPlainString() : "");
		
		BigDecimal vlrTotal = base.add(imposto).add(outros).add(pedagio);
		preco.setTotalcomseguro(vlrTotal.add(seguro).toPlainString());
		preco.setTotalsemseguro(vlrTotal.toPlainString());
		preco.setSegurow2i(segurow2i != null? segurow2i : "");
		return preco;
	}	

}
