/*
 * Spring service that passes each Localidade lookup straight to LocalidadeDAO and returns the DAO
 * result unchanged, with no checks, caching or transactions of its own.
 */
package br.com.lanbemex.j3driver.service;

import br.com.lanbemex.j3driver.dao.LocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name j3LocalidadeService rather than the default
 * localidadeService, so lookups by name must use this name.
 */
@Service(value = "j3LocalidadeService")
public class LocalidadeService {

	@Autowired
	private LocalidadeDAO localidadeDAO;

	private static Logger log = Logger.getLogger(LocalidadeService.class);

	/**
	 * The argument named codigo goes to the DAO's name search as is.
	 */
	public List<Localidade> buscaPorNome(String codigo) {
		List<Localidade> lsLoc = localidadeDAO.buscaPorNome(codigo);
		return lsLoc;
	}

	public Localidade buscarPorId(Integer id) {
		return localidadeDAO.buscarPorId(id);
	}

	public Localidade buscarPorNomeIgual(String origem) {
		return localidadeDAO.buscaPorNomeIgual(origem);
	}

	public Localidade buscarLocalidadePorCodigo(String codigo, String grupo) {
		return localidadeDAO.buscarLocalidadePorCodigo(codigo, grupo);
	}

	public List<Localidade> buscarTodas() {
		return localidadeDAO.buscarTodos();
	}

	public List<Localidade> buscarDestinoDeshas(Localidade origem) {
		return localidadeDAO.buscarDestinoDeshas(origem);
	}

	/**
	 * Works like the single-argument overload but also hands the destino string to the DAO.
	 */
	public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino) {
		return localidadeDAO.buscarDestinoDeshas(origem, destino);
	}

	public List<Localidade> buscarPorNomeIguais(String localidade) {
		return localidadeDAO.buscarPorNomeIguais(localidade);
	}

}
