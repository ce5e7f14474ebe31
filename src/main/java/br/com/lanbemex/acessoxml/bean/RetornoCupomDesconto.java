/*
 * Pairs a CupomDesconto with an ErroCupomDesconto. The two-argument constructor stores both
 * references as given, and nothing here limits the pair to one non-null value, so readers check
 * each of them for null.
 */
package br.com.lanbemex.acessoxml.bean;

public class RetornoCupomDesconto {

	private CupomDesconto cupomDesconto;
	private ErroCupomDesconto erroCupomDesconto;

	public RetornoCupomDesconto() {
	}

	public RetornoCupomDesconto(CupomDesconto cupomDesconto, ErroCupomDesconto erroCupomDesconto) {
		this.cupomDesconto = cupomDesconto;
		this.erroCupomDesconto = erroCupomDesconto;
	}

	public CupomDesconto getCupomDesconto() {
		return cupomDesconto;
	}

	public void setCupomDesconto(CupomDesconto cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}

	public ErroCupomDesconto getErroCupomDesconto() {
		return erroCupomDesconto;
	}

	public void setErroCupomDesconto(ErroCupomDesconto erroCupomDesconto) {
		this.erroCupomDesconto = erroCupomDesconto;
	}

}
