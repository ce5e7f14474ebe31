package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.OrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("origemDestinoService")
public class OrigemDestinoService {
	
	/**
	 * Optional injection: the field stays null if no OrigemDestinoDAO bean is defined.
	 */
	@Autowired(required=false)
	private OrigemDestinoDAO origemDestinoDAO;
	
	private static Logger log = Logger.getLogger(OrigemDestinoService.class);
	
	@Transactional
	public void salvar(OrigemDestino od) {
		origemDestinoDAO.salvar(od);
	}
	
	/**
	 * All items share one transaction, so a runtime exception on any item rolls back the items
	 * already saved or updated.
	 */
	@Transactional
	public void salvarLista(List<OrigemDestino> lsOd) {
		for(OrigemDestino o: lsOd){
			origemDestinoDAO.salvarOuAtualizar(o);
		}
	}
	
	@Transactional
	public void executeSql(List<String> lsOd) {
		origemDestinoDAO.executeSql(lsOd);;
	}

	public Boolean existeOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {		
		return origemDestinoDAO.existeOrigemDestino(grupo, localidadeOrigem, localidadeDestino);
	}
	
	public OrigemDestino buscarOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
		// grupos C e I sao buscados como J3
		if("C".equals(grupo) || "I".equals(grupo)) {
			grupo = "J3";
		}
		return origemDestinoDAO.buscarOrigemDestino(grupo, localidadeOrigem, localidadeDestino);		
	}
	
	/**
	 * Uses the same group mapping as buscarOrigemDestino, but grupo must be non-null here because
	 * equals is called on it.
	 */
	public OrigemDestino buscarOrigemDestinoSemVerificaStatus(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
		// grupos C e I sao buscados como J3
		if(grupo.equals("C") || grupo.equals("I")) {
			grupo = "J3";
		}
		return origemDestinoDAO.buscarOrigemDestinoSemVerificaStatus(grupo, localidadeOrigem, localidadeDestino);		
	}

	public List<OrigemDestino> buscarEmpresaPorOrigemDestino(Localidade origem, Localidade destino) {		
		return origemDestinoDAO.buscarOrigemDestino(origem, destino);	
	}
	
	public void cadastrarOrigemDestino(List<String> sql) {
		origemDestinoDAO.executeSql(sql);
	}
	
	public List<OrigemDestino> buscarDestinosPorOrigem(String origem) {
		return origemDestinoDAO.buscarDestinosPorOrigem(origem);
	}
	
	public List<OrigemDestino> buscarTodos() {
		return origemDestinoDAO.buscarTodos();
	}

	public OrigemDestino buscarPorId(Integer id) {
		return origemDestinoDAO.buscarPorId(id);
	}
	
	public OrigemDestino buscarDestinosPorIdEOrigem(Integer id, String origem) {
		return origemDestinoDAO.buscarDestinosPorIdEOrigem(id, origem);
	}

	public List<OrigemDestino> buscarDestinosPorGrupo(String grupo) {
		return origemDestinoDAO.buscarDestinosPorGrupo(grupo);		
	}

	public List<OrigemDestino> buscarDestinosConexaoPorGrupo(String grupo, Integer roteirizacaoParametrosId) {
		return origemDestinoDAO.buscarDestinosConexaoPorGrupo(grupo, roteirizacaoParametrosId);
	}

	public List<OrigemDestino> buscarOrigemDestinoPorLocalidade(String localidadeId) {
		return origemDestinoDAO.buscarOrigemDestinoPorLocalidade(localidadeId);
	}

	/**
	 * This two-argument overload queries through the DAO's connection lookup, not through the
	 * group-based buscarOrigemDestino.
	 */
	public OrigemDestino buscarOrigemDestino(Localidade localidadeOrigem, Localidade localidadeDestino) {
		return origemDestinoDAO.buscarOrigemDestinoConexao(localidadeOrigem, localidadeDestino);
	}
	
	

}
