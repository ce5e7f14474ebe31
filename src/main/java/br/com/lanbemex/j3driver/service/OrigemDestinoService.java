/*
 * Spring service bean j3OrigemDestinoService that forwards saves and origin/destination lookups to
 * OrigemDestinoDAO. Lookups come in two forms, by Localidade objects or by strings, and each goes
 * to the DAO overload of the same shape.
 */
package br.com.lanbemex.j3driver.service;

import br.com.lanbemex.j3driver.dao.OrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "j3OrigemDestinoService")
public class OrigemDestinoService {

	/**
	 * With required = false the field stays null when no DAO bean exists, and every method here
	 * then fails with a NullPointerException.
	 */
	@Autowired(required = false)
	private OrigemDestinoDAO origemDestinoDAO;

	private static Logger log = Logger.getLogger(OrigemDestinoService.class);

	/**
	 * Only the save opens a transaction here, and the lookups run in whatever transaction the
	 * caller already has, if any.
	 */
	@Transactional
	public void salvar(OrigemDestino od) {
		origemDestinoDAO.salvar(od);
	}

	public Boolean existeOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
		return origemDestinoDAO.existeOrigemDestino(grupo, localidadeOrigem, localidadeDestino);
	}

	public OrigemDestino buscarOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
		return origemDestinoDAO.buscarOrigemDestino(grupo, localidadeOrigem, localidadeDestino);
	}

	/**
	 * Calls the two-argument DAO overload of buscarOrigemDestino, which returns a list rather than
	 * a single row.
	 */
	public List<OrigemDestino> buscarEmpresaPorOrigemDestino(Localidade origem, Localidade destino) {
		return origemDestinoDAO.buscarOrigemDestino(origem, destino);
	}

	public List<OrigemDestino> buscarEmpresaPorOrigemDestinoId(String origem, String destino) {
		return origemDestinoDAO.buscarEmpresaPorOrigemDestinoId(origem, destino);
	}

	public OrigemDestino buscarOrigemDestino(String grupo, String origem, String destino) {
		return origemDestinoDAO.buscarOrigemDestino(grupo, origem, destino);
	}

	public List<OrigemDestino> buscarDestinosPorOrigem(String origem) {
		return origemDestinoDAO.buscarDestinosPorOrigem(origem);
	}
	public OrigemDestino buscaLocalidadePorCodigo(String codigo) {
		return origemDestinoDAO.buscaLocalidadePorCodigo(codigo);
	}
}
