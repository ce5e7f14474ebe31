/*
 * Spring service "empresaService" that forwards Empresa lookups, saving, updating and deletion to
 * the injected EmpresaDao without extra logic.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.EmpresaDao;
import br.com.lanbemex.vendaweb.entidades.Empresa;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("empresaService")
public class EmpresaService {
	@Autowired
	private EmpresaDao empresaDao;
	private static Logger log = Logger.getLogger(AdyenAuxiliarNsuHostService.class);

	public Empresa buscarEmpresaPorSigla(String empresaSigla) {
		return empresaDao.buscarEmpresaPorSigla(empresaSigla);
	}

	/**
	 * Looks up by grupo plus sigla, whereas buscarEmpresaPorSigla above uses the sigla alone.
	 */
	public Empresa buscarEmpresaPorCodigo(String grupo, String empresaSigla) {
		return empresaDao.buscarEmpresaPorCodigo(grupo, empresaSigla);
	}

	public Empresa salvar(Empresa c) {
		return empresaDao.salvar(c);
	}

	public Empresa buscarPorId(int id) {
		return empresaDao.buscarPorId(id);
	}

	/**
	 * Takes a single char code, which is separate from the numeric id used by buscarPorId.
	 */
	public Empresa buscarPorCodigo(char id) {
		return empresaDao.buscarPorCodigo(id);
	}

	public Empresa atualizar(Empresa empresaSRVP) {
		return empresaDao.atualizar(empresaSRVP);
	}

	public void deletar(Empresa empresaSRVP) {
		empresaDao.apagar(empresaSRVP);
	}

}
