/*
 * Serves SRVP sales data by passing a company id, a date range and a type id straight to
 * DadosSRVPDAO's search.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.DadosSRVPDAO;
import br.com.lanbemex.vendaweb.entidades.DadosVendaSRVP;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dadosSRVPService")
public class DadosSRVPService {

	@Autowired
	private DadosSRVPDAO dadosSRVPDAO;

	/**
	 * All four filters go unchanged to listaPesquisa; how the range bounds and empty values are
	 * treated is up to that query.
	 */
	public List<DadosVendaSRVP> buscaListResultado(String empresaId, Date dataInicio, Date dataFim, String tipoId) {
		return dadosSRVPDAO.listaPesquisa(empresaId, dataInicio, dataFim, tipoId);
	}
}
