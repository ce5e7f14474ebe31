package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CupomDesconto;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only by default, joining the caller's transaction when one exists.
 */
@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface CupomDescontoDAO extends GenericDAO<CupomDesconto, Integer> {

	/**
	 * Checks a coupon code against a given documento and returns a primitive boolean.
	 */
	boolean verificaUsoDoCupom(String cupom, String documento);

	CupomDesconto buscarPorCarrinhoId(Carrinho carrinho);
}
