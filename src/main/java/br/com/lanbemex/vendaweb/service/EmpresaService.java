/*
 * Looks up companies through EmpresaDao, by abbreviation, by group plus code, or as a full list.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.EmpresaDao;
import br.com.lanbemex.vendaweb.entidades.Empresa;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("empresaService")
public class EmpresaService {

	@Autowired
	private EmpresaDao empresaDao;

	private static Logger log = Logger.getLogger(EmpresaService.class);

	/**
	 * Finds one company by its abbreviation alone, without a group.
	 */
	public Empresa buscarEmpresaPorSigla(String empresaSigla) {
		return empresaDao.buscarEmpresaPorSigla(empresaSigla);
	}

	/**
	 * The abbreviation is passed as the code, together with the group, to buscarEmpresaPorCodigo.
	 */
	public Empresa buscarEmpresaPorCodigo(String grupo, String empresaSigla) {
		return empresaDao.buscarEmpresaPorCodigo(grupo, empresaSigla);
	}

	/**
	 * Returns every company record the DAO holds.
	 */
	public List<Empresa> listaTudo() {
		return empresaDao.buscarTodos();
	}
	
}
