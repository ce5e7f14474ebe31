/*
 * Spring service "grupoTrechoService" over GrupoTrechoDAO that manages an ativo flag on each
 * GrupoTrecho. Saving sets the flag true and disabling sets it false, and both persist through the
 * DAO's atualizar. The lookups pass straight through to the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.GrupoTrechoDAO;
import br.com.lanbemex.vendaweb.entidades.GrupoTrecho;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("grupoTrechoService")
public class GrupoTrechoService 
{
	@Autowired
	private GrupoTrechoDAO grupoTrechoDAO;
	private static Logger log = Logger.getLogger(GrupoTrechoService.class);

	/**
	 * Saving goes through atualizar rather than a separate insert call. The flag is set on the
	 * caller's own object before the DAO call, so that instance is left marked active even if the
	 * call throws.
	 */
	public GrupoTrecho salvar(GrupoTrecho grupoTrecho)
	{
		grupoTrecho.setAtivo(true);
		return grupoTrechoDAO.atualizar(grupoTrecho);
	}

	public List<GrupoTrecho> buscarTodos()
	{
		return grupoTrechoDAO.buscarTodos();
	}

	public GrupoTrecho buscarPorId(int id)
	{
		return grupoTrechoDAO.buscarPorId(id);
	}

	/**
	 * Disabling is a flag change saved through atualizar, not a deletion, so the row stays
	 * readable through buscarTodos.
	 */
	public void desabilitarGrupoTrecho(GrupoTrecho grupoTrecho)
	{
		grupoTrecho.setAtivo(false);
		grupoTrechoDAO.atualizar(grupoTrecho);
	}

	public List<GrupoTrecho> buscarTodosAtivos()
	{
		return grupoTrechoDAO.buscarTodosAtivos();
	}

	public List<GrupoTrecho> buscarGrupoTrechoSemPontuacao(int idPontuacao)
	{
		List<GrupoTrecho> classeSemPontuacao = grupoTrechoDAO.buscarGrupoTrechoSemPontuacao(idPontuacao);
		return classeSemPontuacao;
	}

	public List<GrupoTrecho> buscarGrupoTrechoComPontuacao(int idPontuacao)
	{
		List<GrupoTrecho> classeComPontuacao = grupoTrechoDAO.buscarGrupoTrechoComPontuacao(idPontuacao);
		return classeComPontuacao;
	}

}
