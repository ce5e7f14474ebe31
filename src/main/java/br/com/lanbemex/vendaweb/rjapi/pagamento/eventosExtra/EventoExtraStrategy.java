/*
 * Contract for building one kind of extra event for a ticket.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra;

import br.com.lanbemex.vendaweb.bean.Passagem;

public interface EventoExtraStrategy {
    EventosExtra criarEvento(Passagem passagem);
}
