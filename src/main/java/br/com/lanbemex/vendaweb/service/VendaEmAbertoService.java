/*
 * Spring service for VendaEmAberto records. salvar, apagar and atualizar each run in a Spring
 * transaction and delegate to the DAO, while the lookups (all records, by id, by OrigemDestino)
 * carry no transaction annotation. The DAO is injected optionally, so without that bean every
 * method throws NullPointerException.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.VendaEmAbertoDAO;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("vendaEmAbertoService")
public class VendaEmAbertoService {

	@Autowired(required=false)
	private VendaEmAbertoDAO vendaEmAbertoDAO;

	@Transactional
	public void salvar(VendaEmAberto va) {
		vendaEmAbertoDAO.salvar(va);
	}

	@Transactional
	public void apagar(VendaEmAberto va) {
		vendaEmAbertoDAO.apagar(va);
	}

	@Transactional
	public void atualizar(VendaEmAberto va) {
		vendaEmAbertoDAO.atualizar(va);
	}

	public List<VendaEmAberto> buscaTodos() {
		return vendaEmAbertoDAO.buscarTodos();
	}

	public VendaEmAberto buscarPorId(Integer id) {
		return vendaEmAbertoDAO.buscarPorId(id);
	}

	public VendaEmAberto buscarPorOrigemDestino(OrigemDestino origemDestino) {
		return vendaEmAbertoDAO.buscarPorOrigemDestino(origemDestino);
	}

	/**
	 * Reuses the buscarPorOrigemDestino DAO lookup and reads the record's linha. When no record
	 * matches and the DAO returns null, this throws NullPointerException instead of returning
	 * null.
	 */
	public String buscarLinhaPorOrigemDestino(OrigemDestino origemDestino) {
		return vendaEmAbertoDAO.buscarPorOrigemDestino(origemDestino).getLinha();
	}
}
