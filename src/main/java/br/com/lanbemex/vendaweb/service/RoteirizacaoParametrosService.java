/*
 * Spring service giving read-only access to RoteirizacaoParametros records through the injected
 * DAO, either as the full list or as one record by Integer id. Both methods return the DAO's
 * result unchanged.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.RoteirizacaoParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.RoteirizacaoParametros;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roteirizacaoParametrosService")
public class RoteirizacaoParametrosService {

	@Autowired
	private RoteirizacaoParametrosDAO roteirizacaoParametrosDAO;

	public List<RoteirizacaoParametros> buscarTodos() {
		return roteirizacaoParametrosDAO.buscarTodos();
	}

	public RoteirizacaoParametros buscarPorId(Integer id) {
		return roteirizacaoParametrosDAO.buscarPorId(id);

	}
}
