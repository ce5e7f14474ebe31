/*
 * Spring service "linhaService" that forwards create, read, update, delete and listing of Linha
 * entities to LinhaDAO without extra logic.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.LinhaDAO;
import br.com.lanbemex.vendaweb.entidades.Linha;
import br.com.lanbemex.vendaweb.entidades.NucleoOperacional;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("linhaService")
public class LinhaService
{
	@Autowired
	private LinhaDAO linhaDAO;
	private static Logger log = Logger.getLogger(LinhaService.class);

	public Linha salvar(Linha c)
	{
		return linhaDAO.salvar(c);
	}

	public Linha buscarPorId(int id)
	{
		return linhaDAO.buscarPorId(id);
	}

	public Linha atualizar(Linha linha)
	{
		return linhaDAO.atualizar(linha);
	}

	public void deletar(Linha linha)
	{
		linhaDAO.apagar(linha);
	}
	
	public List<Linha> buscarTodos()
	{
		return linhaDAO.buscarTodos();
	}

	/**
	 * Detaching a NucleoOperacional is handled entirely by the DAO. This method adds no lookup,
	 * check or return value.
	 */
	public void removerNucleoOperacional(NucleoOperacional nucleoOperacional)
	{
		linhaDAO.removerNucleoOperacional(nucleoOperacional);
	}

}
