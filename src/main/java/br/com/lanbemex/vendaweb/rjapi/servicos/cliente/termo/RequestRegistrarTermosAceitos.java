package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo;

/**
 * Terms the customer accepted or refused, as the registration page sends them.
 */
public class RequestRegistrarTermosAceitos extends br.com.lanbemex.vendaweb.rjapi.servicos.cliente.RequestRegistrarTermosAceitos {
}
