/*
 * Looks up a synonym class by name through an optional DAO. If no DAO bean is present the field is
 * null and the lookup throws NullPointerException.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ClassesSinonimosDAO;
import br.com.lanbemex.vendaweb.entidades.ClassesSinonimos;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ClassesSinonimosService")
public class ClassesSinonimosService {

	@Autowired(required = false)
	private ClassesSinonimosDAO classesSinonimosDAO;

	public ClassesSinonimos buscarPorNomeSrvp(String classe) {
		return classesSinonimosDAO.buscarPorNomeSrvp(classe);
	}

}
