/*
 * Spring service bean registered as "classeService" that passes every call straight to an injected
 * ClasseDAO, adding no checks or transformations of its own. Results, nulls and exceptions come
 * back exactly as the DAO produces them.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ClasseDAO;
import br.com.lanbemex.vendaweb.entidades.Classe;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("classeService")
public class ClasseService
{
	@Autowired
	private ClasseDAO classeDAO;
	private static Logger log = Logger.getLogger(ClasseService.class);

	public Classe salvar(Classe c)
	{
		return classeDAO.salvar(c);
	}

	/**
	 * The key is a single char, so callers pass one character rather than a numeric id.
	 */
	public Classe buscarPorId(char id)
	{
		return classeDAO.buscarPorId(id);
	}

	public Classe atualizar(Classe classe)
	{
		return classeDAO.atualizar(classe);
	}

	public void deletar(Classe classe)
	{
		classeDAO.apagar(classe);
	}
	
	public List<Classe> buscarTodos()
	{
		return classeDAO.buscarTodos();
	}

	public List<Classe> buscarClasseSemTrecho(int idPontuacao)
	{
		List<Classe> classeSemTrecho = classeDAO.buscarClasseSemTrecho(idPontuacao);
		return classeSemTrecho;
	}

	public List<Classe> buscarClasseComTrecho(int idPontuacao)
	{
		List<Classe> classeComTrecho = classeDAO.buscarClasseComTrecho(idPontuacao);
		return classeComTrecho;
	}

}
