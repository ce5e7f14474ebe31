/*
 * Attaches a travel-assistance extra event to a ticket, priced at a tariff fixed when the strategy
 * is built, and returns that event; the ticket's own list is changed as a side effect.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra;

import br.com.lanbemex.vendaweb.bean.Passagem;

import java.math.BigDecimal;

public class AssistenciaViagemEventoExtra implements EventoExtraStrategy {

    private final Integer assistenciaViagemId;
    private final BigDecimal assistenciaViagemTarifa;

    public AssistenciaViagemEventoExtra(Integer assistenciaViagemId, BigDecimal assistenciaViagemTarifa) {
        this.assistenciaViagemId = assistenciaViagemId;
        this.assistenciaViagemTarifa = assistenciaViagemTarifa;
    }

    @Override
    public EventosExtra criarEvento(Passagem passagem) {
        if (passagem.getLsEventosExtra() != null) {
            for (EventosExtra evento : passagem.getLsEventosExtra()) {
                // A matching type means the event was already added; e.g. with id 5 and an
                // existing type-5 event, null is returned and nothing is added, so repeated calls
                // add it once. A null type id on an existing event throws NullPointerException
                // here.
                if (evento.getTipoEventoExtraId().equals(assistenciaViagemId)) return null;
            }
        }

        EventosExtra eventoExtra = new EventosExtra();
        eventoExtra.setEmpresaId(passagem.getEmpresaIdFromViagem());
        eventoExtra.setTipoEventoExtraId(assistenciaViagemId);
        eventoExtra.setValorEventoExtra(assistenciaViagemTarifa);
        eventoExtra.setQuantidade(1);

        passagem.addEventoExtra(eventoExtra);
        return eventoExtra;
    }
}
