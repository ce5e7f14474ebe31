/*
 * Spring service over active line blocks per travel class. It returns them as a list, groups them
 * into a map keyed by class type, or asks the DAO whether one route and origin-destination pair is
 * blocked for a class.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.BloqueioLinhasPorClasseDAO;
import br.com.lanbemex.vendaweb.entidades.BloqueioLinhasPorClasse;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("bloqueioLinhasPorClasseService")
public class BloqueioLinhasPorClasseService {
	
	/**
	 * With required = false the context can start without this DAO bean, but every method relies
	 * on it being present.
	 */
	@Autowired(required = false)
	private BloqueioLinhasPorClasseDAO bloqueioLinhasPorClasseDAO;
	
	public List<BloqueioLinhasPorClasse> buscarTodosAtivos(){
		return bloqueioLinhasPorClasseDAO.buscarTodosAtivos();
	}
	
	/**
	 * Each active block is appended under its getTipoClasse value, and a list is created the first
	 * time a class appears. Classes without blocks get no key. Example: blocks A(X), B(Y), C(X)
	 * give {X=[A,C], Y=[B]}.
	 */
	public Map<String, List<BloqueioLinhasPorClasse>> buscarMapBloqueiosLinhaPorClasse(){
		List<BloqueioLinhasPorClasse> listBloqueioPorClasse = bloqueioLinhasPorClasseDAO.buscarTodosAtivos();
		
		Map<String,List<BloqueioLinhasPorClasse>> mapaBloqueios = new HashMap<String,List<BloqueioLinhasPorClasse>>();
		
		for (BloqueioLinhasPorClasse bloqueioPorClasse : listBloqueioPorClasse) {
			String classeCurrent = bloqueioPorClasse.getTipoClasse();		
			if(ObjectUtil.isNotNull(mapaBloqueios.get(classeCurrent))){
				mapaBloqueios.get(classeCurrent).add(bloqueioPorClasse);
			}else{
				// Arrays.asList is fixed-size, so it is copied into an ArrayList to allow later
				// add calls for the same class.
				mapaBloqueios.put(classeCurrent, new ArrayList<>(Arrays.asList(bloqueioPorClasse)));
			}
		}
		return mapaBloqueios;
	}
	
	public Boolean isBloqueadoLinhaPorClasse(String rotas, String tipoClasse, String codigoOrigem, String codigoDestino){
		return bloqueioLinhasPorClasseDAO.isBloqueadoLinhaPorClasse(rotas,tipoClasse,codigoOrigem,codigoDestino);
	}
}
