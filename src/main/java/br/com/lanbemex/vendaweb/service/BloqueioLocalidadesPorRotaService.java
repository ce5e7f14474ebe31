/*
 * Spring service that loads all route locality blocks and indexes them by route number for lookup.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.BloqueioLocalidadesPorRotaDao;
import br.com.lanbemex.vendaweb.entidades.BloqueioLocalidadesPorRota;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "bloqueioLocalidadesPorRotaService")
public class BloqueioLocalidadesPorRotaService {
	
	@Autowired
	private BloqueioLocalidadesPorRotaDao bloqueioLocalidadesPorRotaDao;
	
	/**
	 * Maps each route to its blocked-localities string as stored. When two rows share a route, the
	 * later one in DAO order overwrites the earlier. An empty result gives an empty map.
	 */
	public Map<Integer, String> buscarBloqueiosLocalidadesPorRota() {
		List<BloqueioLocalidadesPorRota> bloqueiosVenda = bloqueioLocalidadesPorRotaDao.buscarTodos();
		
		Map<Integer,String> mapaBloqueios = new HashMap<Integer,String>();
		for (BloqueioLocalidadesPorRota bloqueio : bloqueiosVenda) {
			mapaBloqueios.put(bloqueio.getRota(), bloqueio.getLocalidadesBloqueadas());			
		}
		return mapaBloqueios;
	}
	
}
