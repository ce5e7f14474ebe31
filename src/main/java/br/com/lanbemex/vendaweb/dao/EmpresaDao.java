/*
 * Generic DAO for Empresa with two single-result lookups: one by siglaEmpresa, the other by grupo
 * plus empresaSigla.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Empresa;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface EmpresaDao extends GenericDAO<Empresa, Integer>{

	Empresa buscarEmpresaPorSigla(String siglaEmpresa);

	/**
	 * Both parameters are Strings, so the caller must keep their order.
	 */
	Empresa buscarEmpresaPorCodigo(String grupo, String empresaSigla);
}
