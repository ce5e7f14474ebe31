/*
 * Persists and queries ItinerarioParametros through ItinerarioParametrosDAO, with transactions
 * declared only on salvar and apagar. The search methods differ in which fields select the record:
 * origin and destination always, plus the service, the line, both or neither. Each search returns
 * a single record rather than a list, leaving to the DAO what happens when several rows qualify.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ItinerarioParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("itinerarioParametrosService")
public class ItinerarioParametrosService {

	@Autowired
	private ItinerarioParametrosDAO itinerarioParametrosDAO;
	
	private static Logger log = Logger.getLogger(ItinerarioParametrosService.class);

	@Transactional
	public ItinerarioParametros salvar(ItinerarioParametros ip) {
		return itinerarioParametrosDAO.salvar(ip);
	}
	
	public List<ItinerarioParametros> buscarTodas(){
		return itinerarioParametrosDAO.buscarTodos();
	}
	
	@Transactional
	public void apagar(ItinerarioParametros ip) {
		itinerarioParametrosDAO.apagar(ip);
	}
	
	public ItinerarioParametros buscarPorId(Integer id) {
		return itinerarioParametrosDAO.buscarPorId(id);
	}
	
	public ItinerarioParametros buscarPorFiltro(Localidade origem, Localidade destino, String servico) {
		return itinerarioParametrosDAO.buscarPorFiltro(origem, destino, servico);
	}
	
	public ItinerarioParametros buscarPorFiltroLinha(Localidade origem, Localidade destino, String servico, Integer linha) {
		return itinerarioParametrosDAO.buscarPorFiltroLinha(origem, destino, servico, linha);
	}
	
	/**
	 * Calls the DAO's two-argument buscarPorFiltroLinha overload, so origin and destination alone
	 * select the record, with no service or line filter.
	 */
	public ItinerarioParametros buscarPorFiltroOrigemDestino(Localidade origem, Localidade destino) {
		return itinerarioParametrosDAO.buscarPorFiltroLinha(origem, destino);
	}
	
	/**
	 * Filters by line but not by service, the counterpart of buscarPorFiltroLinha.
	 */
	public ItinerarioParametros buscarPorFiltroLinhaSemServico(Localidade origem, Localidade destino, Integer linha) {
		return itinerarioParametrosDAO.buscarPorFiltroLinhaSemServico(origem, destino, linha);
	}
	
}
