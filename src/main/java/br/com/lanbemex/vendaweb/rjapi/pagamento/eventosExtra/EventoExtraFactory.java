/*
 * Builds extra-charge entries (EventosExtra) for a Passagem: one from the ticket's estampilla
 * value, or one from a given tariff for travel assistance. Both public factories first scan the
 * ticket's existing list and return null if that type id is already there. Callers must therefore
 * handle null. The new entry is returned but not added to the ticket's list here.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra;

import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;

public class EventoExtraFactory {
	public static EventosExtra criarEstampillaEventoExtra(String estampillaId, Passagem passagem) {
		// Integer.valueOf throws NumberFormatException for a non-numeric id before any check runs.
		if (jaExisteEventoExtra(passagem, Integer.valueOf(estampillaId))) {
			return null;
		}
		// With no estampilla value on the ticket there is nothing to charge, so null is returned
		// as for a duplicate.
		if(ObjectUtil.isNotNull(passagem.getEstampilla())) {
			return criarEventoExtra(passagem.getEmpresaIdFromViagem(), Integer.valueOf(estampillaId), passagem.getEstampilla());
		}
		return null;
	}

	public static EventosExtra criarAssistenciaViagemEventoExtra(Integer assistenciaViagemId, BigDecimal tarifa, Passagem passagem) {
		if (jaExisteEventoExtra(passagem, assistenciaViagemId)) {
			return null;
		}
		return criarEventoExtra(passagem.getEmpresaIdFromViagem(), assistenciaViagemId, tarifa);
	}

	/**
	 * Returns true as soon as any entry has an equal type id. A null list counts as having no
	 * entries.
	 */
	private static boolean jaExisteEventoExtra(Passagem passagem, Integer tipoEventoExtraId) {
		if (passagem.getLsEventosExtra() != null) {
			for (EventosExtra evento : passagem.getLsEventosExtra()) {
				if (evento.getTipoEventoExtraId().equals(tipoEventoExtraId)) {
					return true;
				}
			}
		}
		return false;
	}

	private static EventosExtra criarEventoExtra(Integer empresaId, Integer tipoEventoExtraId, BigDecimal valorEventoExtra) {
		EventosExtra eventoExtra = new EventosExtra();
		eventoExtra.setEmpresaId(empresaId);
		eventoExtra.setTipoEventoExtraId(tipoEventoExtraId);
		eventoExtra.setValorEventoExtra(valorEventoExtra);
		// Each new entry has a quantity of 1.
		eventoExtra.setQuantidade(1);
		
		return eventoExtra;
	}
}
