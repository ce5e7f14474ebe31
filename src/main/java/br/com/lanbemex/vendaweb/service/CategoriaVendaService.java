/*
 * Reads sale categories through an optional DAO, either the list meant for sale or a single
 * category by code.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.CategoriaVendaDAO;
import br.com.lanbemex.vendaweb.entidades.CategoriaVenda;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("categoriaVendaService")
public class CategoriaVendaService {

	/**
	 * With required = false the field stays null when no DAO bean exists, and both lookups then
	 * throw NullPointerException.
	 */
	@Autowired(required = false)
	private CategoriaVendaDAO categoriaVendaDAO;

	public List<CategoriaVenda> buscarCategoriasParaVenda() {
		
		return categoriaVendaDAO.buscarCategoriasParaVenda();
	}

	public CategoriaVenda buscarCategoriaPorCodigo(Integer codigo) {
		return categoriaVendaDAO.buscarCategoriaPorCodigo(codigo);
	}
}
