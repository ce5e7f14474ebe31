package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Extra event (fee, excess baggage...) sent to processarEventoExtra; same fields as the driver's bean.
 */
public class EventoExtra extends br.com.lanbemex.acessoxml.rjapi.beans.EventoExtra {
}
