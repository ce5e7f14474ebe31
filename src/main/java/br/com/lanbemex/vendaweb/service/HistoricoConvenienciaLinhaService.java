/*
 * Registered as historicoConvenienciaLinhaService, this passes HistoricoConvenienciaLinha reads
 * and writes straight to HistoricoConvenienciaLinhaDAO. The DAO's results come back unchanged,
 * with no validation or transaction handling added here.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.HistoricoConvenienciaLinhaDAO;
import br.com.lanbemex.vendaweb.entidades.HistoricoConvenienciaLinha;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("historicoConvenienciaLinhaService")
public class HistoricoConvenienciaLinhaService {

	@Autowired
	private HistoricoConvenienciaLinhaDAO historicoConvenienciaLinhaDAO;

	public List<HistoricoConvenienciaLinha> listaTudo() {
		return historicoConvenienciaLinhaDAO.buscarTodos();
	}

	public HistoricoConvenienciaLinha buscarPorId(int id) {
		return historicoConvenienciaLinhaDAO.buscarPorId(id);
	}

	public HistoricoConvenienciaLinha atualizar(HistoricoConvenienciaLinha ls) {
		return historicoConvenienciaLinhaDAO.atualizar(ls);
	}

	public HistoricoConvenienciaLinha salvar(HistoricoConvenienciaLinha ls) {
		return historicoConvenienciaLinhaDAO.salvar(ls);
	}

	/**
	 * Returns a list, so one linha value can match several history records; how the text is
	 * matched is decided by the DAO query.
	 */
	public List<HistoricoConvenienciaLinha> buscarLinha(String linha) {
		return historicoConvenienciaLinhaDAO.buscarLinha(linha);
	}

}
