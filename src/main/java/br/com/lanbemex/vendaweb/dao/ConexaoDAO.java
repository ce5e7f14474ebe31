/*
 * Generic DAO for Conexao with an origin-destination list lookup and a bulk delete.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Conexao;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface ConexaoDAO extends GenericDAO<Conexao, Integer>{

	List<Conexao> buscarOrigemDestino(String origem, String destino);

	/**
	 * Has no method-level annotation, so it runs read-only with SUPPORTS propagation.
	 */
	void deletarTodos();
}
