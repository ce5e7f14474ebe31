package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo;

/**
 * A term and whether the customer accepted it.
 */
public class ResponseBodyTermosAceitos extends br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ResponseBodyTermosAceitos {
}
