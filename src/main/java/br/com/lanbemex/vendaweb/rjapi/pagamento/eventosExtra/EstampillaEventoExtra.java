/*
 * Adds a stamp-duty extra event to a ticket, using a type id given as text and the amount the
 * ticket itself holds as its estampilla value. The ticket is checked first for an event of that
 * type, and nothing is added when one exists or when the ticket has no estampilla amount.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra;

import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

public class EstampillaEventoExtra implements EventoExtraStrategy {

    private final String estampillaId;

    public EstampillaEventoExtra(String estampillaId) {
        this.estampillaId = estampillaId;
    }

    @Override
    public EventosExtra criarEvento(Passagem passagem) {
        if (passagem.getLsEventosExtra() != null) {
            for (EventosExtra evento : passagem.getLsEventosExtra()) {
                // Integer.valueOf parses the configured id on each comparison, so a non-numeric id
                // fails with NumberFormatException.
                if (evento.getTipoEventoExtraId().equals(Integer.valueOf(estampillaId))) return null;
            }
        }

        if (ObjectUtil.isNotNull(passagem.getEstampilla())) {
            EventosExtra eventoExtra = new EventosExtra();
            eventoExtra.setEmpresaId(passagem.getEmpresaIdFromViagem());
            eventoExtra.setTipoEventoExtraId(Integer.valueOf(estampillaId));
            eventoExtra.setValorEventoExtra(passagem.getEstampilla());
            eventoExtra.setQuantidade(1);

            passagem.addEventoExtra(eventoExtra);
        }
        return null;
    }
}
