/*
 * Spring service for places, each with a city, state and code. Most methods forward searches by
 * name, id, code or group to LocalidadeDAO. Two methods build the response objects for the app
 * web-service layer. consultaLocalidades maps stored places into bean Localidade objects.
 * consultaLocalidadesDestino maps the destinations that OrigemDestinoService finds for an origin,
 * keeping each once. Both wrap the list in a ListaLocalidade with an ErroApp that reports no error
 * and a valid session.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.LocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ListaLocalidade;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("localidadeService")
public class LocalidadeService {

	@Autowired
	private LocalidadeDAO localidadeDAO;
	
	private static Logger log = Logger.getLogger(LocalidadeService.class);
	
	
	public List<Localidade> buscaPorNome(String codigo) {
		return localidadeDAO.buscaPorNome(codigo);
	}
	
	public Localidade buscarPorId(Integer id){
		return localidadeDAO.buscarPorId(id);
	}
	

	public Localidade buscarPorNomeIgual(String origem) {
		return localidadeDAO.buscaPorNomeIgual(origem);
	}
	
	public Localidade buscarLocalidadePorCodigo(String codigo, String grupo){
		return localidadeDAO.buscarLocalidadePorCodigo(codigo, grupo);
	}
	
	public List<Localidade> buscarTodas(){
		return localidadeDAO.buscarTodos();
	}
	
	public List<Localidade> buscarDestinoDeshas(Localidade origem){
		return localidadeDAO.buscarDestinoDeshas(origem);
	}
	
	/**
	 * Two-argument overload. The extra destino string travels with the origin to the DAO's
	 * matching buscarDestinoDeshas overload.
	 */
	public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino){
		return localidadeDAO.buscarDestinoDeshas(origem, destino);
	}
	
	public List<Localidade> buscarPorNomeIguais(String localidade) {		
		return localidadeDAO.buscarPorNomeIguais(localidade);
	}
	
	public Localidade buscarLocalidadePorCodigoDeshas(String localidade) {
		return localidadeDAO.buscarLocalidadePorCodigoDeshas(localidade);
	}
		
	public List<Localidade> buscaPorNomeOrigem(String nome) {
		return localidadeDAO.buscaPorNomeOrigem(nome);
	}
	
	/**
	 * Takes the id as a String and uses a different DAO method from buscarPorId, which takes an
	 * Integer.
	 */
	public Localidade buscaLocalidadePorId(String localidade) {
		return localidadeDAO.buscaLocalidadePorId(localidade);
	}
	
	public List<Localidade> buscarConexaoCruzeiroDoSul(Localidade origem, Localidade destino){
		return localidadeDAO.buscarConexaoCruzeiroDoSul(origem, destino);
	}
	
	public List<Localidade> buscarConexaoCruzeiroDoSulPorDestino(Localidade origem, Localidade destino){
		return localidadeDAO.buscarConexaoCruzeiroDoSulPorDestino(origem, destino);
	}

	/**
	 * Builds the origin list for the app. It loads every place via buscarTodas, skips any whose
	 * city begins with "-", and copies city, code and state into the web-service bean. Example:
	 * places "-X", "A" and "B" yield two beans, A and B, in the order the DAO returned them. A
	 * place with a null city makes startsWith throw NullPointerException.
	 */
	public Object consultaLocalidades() {
		log.info("BuscaOrigem");
					
		List<Localidade> lsLoc = buscarTodas();	
		
		// Fully qualified because the entity Localidade, imported above, has the same simple name
		// as this response bean.
		List<br.com.lanbemex.vendaweb.ws.app.bean.Localidade> lsLocBean = new ArrayList<>();
		
		for (Localidade l : lsLoc) {			
			if(l.getCidade().startsWith("-"))
				continue;
			
			br.com.lanbemex.vendaweb.ws.app.bean.Localidade loc = new br.com.lanbemex.vendaweb.ws.app.bean.Localidade();			
			loc.setCidade(l.getCidade());			
			// The bean's id is the place's codigoLocalidade, not its database id.
			loc.setId(l.getCodigoLocalidade());			
			loc.setUf(l.getEstado());			
			lsLocBean.add(loc);			
		}
		
		ListaLocalidade lsLocalidade = new ListaLocalidade();
		// No alert or error is ever raised here. Both flags are false with empty descriptions and
		// the session is marked valid, even when every place was skipped and the list is empty.
		ErroApp erro = new ErroApp();	
		
		//Erros
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		
		lsLocalidade.setErro(erro);
		lsLocalidade.setLsLocalidade(lsLocBean);		
			
		// Declared as Object, so callers must cast to ListaLocalidade to reach the list and the
		// ErroApp.
		return lsLocalidade;
	}

	/**
	 * Builds the destination list for an origin. The origin string goes unchanged to
	 * OrigemDestinoService.buscarDestinosPorOrigem, and each returned pair's destination place is
	 * mapped to a bean with city, code and state.
	 */
	public Object consultaLocalidadesDestino(String origem) {

		log.info("BuscaDestino");
		
		// Fetched from the application context on each call rather than injected. If
		// ApplicationContextHolder has no context yet, getContext() returns null and this line
		// throws NullPointerException.
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		
		List<OrigemDestino> lsLoc = origemDestinoService.buscarDestinosPorOrigem(origem);
		
		List<br.com.lanbemex.vendaweb.ws.app.bean.Localidade> lsLocBean = new ArrayList<>();
		
		for (OrigemDestino l : lsLoc) {			
			br.com.lanbemex.vendaweb.ws.app.bean.Localidade loc = new br.com.lanbemex.vendaweb.ws.app.bean.Localidade();			
			loc.setCidade(l.getLocalidadeDestino().getCidade());
			loc.setId(l.getLocalidadeDestino().getCodigoLocalidade());
			loc.setUf(l.getLocalidadeDestino().getEstado());				
			
			// Skips a destination when existeLocalidade finds a matching bean already in
			// lsLocBean. A place reached through several pairs is therefore listed once, in
			// first-seen order. Example: pairs ending at B, B and C give B, C.
			if(loc.existeLocalidade(loc, lsLocBean)){
				continue;
			}
			
			lsLocBean.add(loc);					
		}
		
		ListaLocalidade lsLocalidade = new ListaLocalidade();
		// The alert is based on lsLoc, the raw pairs, not on the deduplicated list. It is raised
		// with a fixed message only when no pair came back. The error flag stays false in both
		// cases.
		ErroApp erro = new ErroApp();
		
		//Erros
		erro.setOcorreuAlerta(lsLoc.isEmpty() ? Boolean.TRUE : Boolean.FALSE);
		erro.setDescricaoAlerta(lsLoc.isEmpty() ? "N\u00e3o existe destinos para a origem selecionada" : "");
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoErro("");		
		erro.setSessionValid(Boolean.TRUE);
		
		lsLocalidade.setErro(erro);
		lsLocalidade.setLsLocalidade(lsLocBean);		
			
		
		return lsLocalidade;
	}
	
	
	
	public Localidade buscarLocalidadePorCodigoDestino(String codigo, String grupo){
		return localidadeDAO.buscarLocalidadePorCodigoDestino(codigo, grupo);
	}
	
	/**
	 * Returns a String code for a place id and group, where buscarLocalidadePorCodigo goes from
	 * code and group to a place.
	 */
	public String buscarCodigoPorLocalidadeId(Integer localidadeId, String grupo){
		return localidadeDAO.buscarCodigoPorLocalidadeId(localidadeId, grupo);
	}

	public List<Localidade> buscarOrigemDisponivelResgateMais(String parteNome) {
		return localidadeDAO.buscarOrigemDisponivelResgateMais(parteNome);
	}

	public List<Localidade> buscarDestinoDisponivelResgateMais(String parteNome) {
		return localidadeDAO.buscarDestinoDisponivelResgateMais(parteNome);
	}

}
