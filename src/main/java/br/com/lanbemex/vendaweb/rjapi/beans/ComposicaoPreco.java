package br.com.lanbemex.vendaweb.rjapi.beans;

/**
 * Price composition of a reservation; same fields as the driver's bean.
 */
public class ComposicaoPreco extends br.com.lanbemex.acessoxml.rjapi.beans.ComposicaoPreco {
}
