/*
 * Saves, lists and deletes ItinerarioCidades records through ItinerarioCidadesDAO, including
 * lookup and deletion by the owning ItinerarioParametros. Only salvar and apagar are marked
 * @Transactional here.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ItinerarioCidadesDAO;
import br.com.lanbemex.vendaweb.entidades.ItinerarioCidades;
import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("itinerarioCidadesService")
public class ItinerarioCidadesService {

	@Autowired
	private ItinerarioCidadesDAO itinerarioCidadesDAO;
	
	private static Logger log = Logger.getLogger(ItinerarioCidadesService.class);

	@Transactional
	public ItinerarioCidades salvar(ItinerarioCidades ic) {
		return itinerarioCidadesDAO.salvar(ic);
	}
	
	public List<ItinerarioCidades> buscarTodas(){
		return itinerarioCidadesDAO.buscarTodos();
	}
	
	@Transactional
	public void apagar(ItinerarioCidades ic) {
		itinerarioCidadesDAO.apagar(ic);
	}
	
	public List<ItinerarioCidades> buscarPorParametroId(int id){
		return itinerarioCidadesDAO.buscarPorParametroId(id);
	}
	
	public void apagarPorParametro(ItinerarioParametros ip) {
		itinerarioCidadesDAO.apagarPorParametro(ip);
	}
	
}
