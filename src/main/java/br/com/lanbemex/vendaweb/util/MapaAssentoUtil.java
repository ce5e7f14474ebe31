/*
 * Copies the connection-leg trips and seat rows of one seat map into the plain outbound and return
 * slots of another, so a connection leg can be handled as a single trip.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.vendaweb.bean.MapaAssento;

import org.apache.log4j.Logger;

public class MapaAssentoUtil {

	private static Logger log = Logger.getLogger(MapaAssentoUtil .class);
	
	private MapaAssentoUtil() {
		throw new IllegalStateException("MapaAssentoUtil class");
	  }

	public static void setarViagemDinamicaParaIndividual(MapaAssento mapaAntigo, MapaAssento mapaNovo) {
		try {
			mapaAntigo.setViagemIda(mapaNovo.getViagemIdaConexao());
			mapaAntigo.setViagemVolta(mapaNovo.getViagemVoltaConexao());
			mapaAntigo.setFileirasIda(mapaNovo.getFileirasIdaConexao());
			mapaAntigo.setFileirasVolta(mapaNovo.getFileirasVoltaConexao());
		} catch (Exception e) {
			// Any exception is logged and swallowed, so mapaAntigo may be left only partly
			// updated.
			log.error("erro ao clonar mapaViagem",e);
		} 
	}

}
