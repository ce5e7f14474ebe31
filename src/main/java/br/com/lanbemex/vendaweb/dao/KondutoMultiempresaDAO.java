/*
 * Declares read-only lookups of KondutoMultiempresa records by a company string, on top of the
 * generic DAO operations.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.KondutoMultiempresa;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface KondutoMultiempresaDAO extends GenericDAO<KondutoMultiempresa, Integer> {
	
	/**
	 * Looks up by the company sigla.
	 */
	public KondutoMultiempresa buscarKondutoIdPorEmpresa(String empresa);
	/**
	 * Returns the Boolean wrapper, so unboxing it in a condition throws if an implementation
	 * returns null.
	 */
	public Boolean isEmpresaCadastradaKondutoMultiempresa(String empresa);
}
