package br.com.lanbemex.vendaweb.pagamento.rjapi;

/**
 * Payment status notification, as the providers of this package receive it.
 */
public class NotificacaoStatusPagamento extends br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento {
}
