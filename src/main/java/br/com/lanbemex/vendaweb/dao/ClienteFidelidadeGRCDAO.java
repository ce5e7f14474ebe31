/*
 * Generic DAO for ClienteFidelidadeGRC with two single-result lookups, one taking a documento and
 * the other a cpf.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.ClienteFidelidadeGRC;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface ClienteFidelidadeGRCDAO extends GenericDAO<ClienteFidelidadeGRC, Integer>{
	
	ClienteFidelidadeGRC buscarPorCPFouCodigoFidelidade(String documento);
	
	ClienteFidelidadeGRC buscarPorCPF(String cpf);

}
