package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;

/**
 * Discount of a ticket, taken from the coupon applied to it; same fields as the driver's bean.
 */
public class DescontoBilhete extends br.com.lanbemex.acessoxml.rjapi.requests.DescontoBilhete {

	public DescontoBilhete(CupomDesconto cupomDesconto) {
		super(cupomDesconto);
	}
}
