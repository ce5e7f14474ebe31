/*
 * Looks up and filters localities, mostly by passing calls straight to LocalidadeDAO. Lookup by id
 * first tries the RJ API when ParametrosService enables it, and falls back to the database on any
 * failure. Two methods build the app's locality lists: all active origins, or the destinations
 * reachable from one origin. Each list is filtered, mapped to app beans, sorted and wrapped in a
 * ListaLocalidade together with an ErroApp that reports no error. The destination list gets this
 * service from the Spring context and goes through buscarPorId, so it follows the same
 * API-or-database choice.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.LocalidadeDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.Parada;
import br.com.lanbemex.vendaweb.rjapi.servicos.localidade.LocalidadeRjApiService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ListaLocalidade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("localidadeService")
public class LocalidadeService {

	/**
	 * Database access behind the lookups, and the fallback source for buscarPorId.
	 */
	@Autowired
	private LocalidadeDAO localidadeDAO;
	private static Logger log = Logger.getLogger(LocalidadeService.class);
	
	/**
	 * Its usaRjApi flag decides whether buscarPorId asks the RJ API before the database.
	 */
	@Autowired
	private ParametrosService parametrosService;
	
	@Autowired
	private LocalidadeRjApiService localidadeRjApiService;

	public List<Localidade> buscaPorNome(String codigo) {
		return localidadeDAO.buscaPorNome(codigo);
	}

	/**
	 * Returns the API locality when the flag is on and both the call and the conversion succeed,
	 * with localidadeId replaced by the stop's paradaId. In every other case, including any
	 * exception thrown inside the try block, it returns the database row for the same id.
	 */
	public Localidade buscarPorId(Integer id) {
		
		if (parametrosService.usaRjApi()) {
			
			log.info("Indo buscaLocalidade por id:" + id);
			
			Localidade localidade = null;
			
			try {
				
				Parada parada = localidadeRjApiService.buscaLocalidade(id);
				
				localidade = RjApiUtils.converteParaEntidadeLocalidade(parada);
				localidade.setLocalidadeId(parada.getParadaId());
				return localidade;
				
			} catch (Exception e) {
				// Only the message is logged, so control falls through to the database lookup
				// below.
				log.error("Erro em buscaLocalidade por id " + id + " => " + e.getMessage());
			}
		}
		
		return localidadeDAO.buscarPorId(id);
	}

	/**
	 * Runs the statement through OrigemDestinoService.cadastrarOrigemDestino, as a one-item list.
	 */
	public void cadastrarOrigemDestino(String sql) {
		ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class).cadastrarOrigemDestino(Collections.singletonList(sql));
	}

	public Localidade buscarPorNomeIgual(String origem) {
		return localidadeDAO.buscaPorNomeIgual(origem);
	}

	public Localidade buscarLocalidadeAtivaPorNomeIgual(String origem) {
		return localidadeDAO.buscarLocalidadeAtivaPorNomeIgual(origem);
	}

	public Localidade buscarLocalidadePorCodigo(String codigo, String grupo) {
		return localidadeDAO.buscarLocalidadePorCodigo(codigo, grupo);
	}

	public Localidade buscarLocalidadeAtivaPorCodigo(String codigo, String grupo) {
		return localidadeDAO.buscarLocalidadeAtivaPorCodigo(codigo, grupo);
	}
	
	public Localidade buscarLocCodigo(Integer codigo) {
		return localidadeDAO.buscarLocCodigo(codigo);
	}
	
	public List<Localidade> buscarTodas() {
		return localidadeDAO.buscarTodos();
	}
	
	public List<Localidade> buscarTodasAtivas() {
		return localidadeDAO.buscarTodasAtivas();
	}
	
	public List<Localidade> buscarDestinoDeshas(Localidade origem) {
		return localidadeDAO.buscarDestinoDeshas(origem);
	}

	public List<Localidade> buscarDestinoDeshas(Localidade origem, String destino) {
		return localidadeDAO.buscarDestinoDeshas(origem, destino);
	}
	
	public List<Localidade> buscarPorNomeIguais(String localidade) {
		return localidadeDAO.buscarPorNomeIguais(localidade);
	}
	
	public Localidade buscarLocalidadePorCodigoDeshas(String codigo) {
		return localidadeDAO.buscarLocalidadePorCodigoDeshas(codigo);
	}

	public List<Localidade> buscaPorNomeOrigem(String nome) {
		return localidadeDAO.buscaPorNomeOrigem(nome);
	}

	public Localidade buscaLocalidadePorId(Integer localidade) {
		return localidadeDAO.buscaLocalidadePorId(localidade);
	}
	
	public Localidade buscarLocalidadeAtivaPorId(Integer localidade) {
		return localidadeDAO.buscarLocalidadeAtivaPorId(localidade);
	}

	public List<Localidade> buscarConexaoCruzeiroDoSul(Localidade origem, Localidade destino) {
		return localidadeDAO.buscarConexaoCruzeiroDoSul(origem, destino);
	}

	public List<Localidade> buscarConexaoCruzeiroDoSulPorDestino(Localidade origem, Localidade destino) {
		return localidadeDAO.buscarConexaoCruzeiroDoSulPorDestino(origem, destino);
	}

	public Object consultaLocalidades(boolean habilitaTodas) {

		log.info("BuscaOrigem");

		List<Localidade> lsLoc = buscarTodasAtivas();

		List<br.com.lanbemex.vendaweb.ws.app.bean.Localidade> lsLocBean = new ArrayList<br.com.lanbemex.vendaweb.ws.app.bean.Localidade>();

		for (Localidade l : lsLoc) {
			if ((ObjectUtil.isNotNull(l.getCidade()) && l.getCidade().startsWith("-"))
					|| (!habilitaTodas && ObjectUtil.isNotNull(l.getCidade()) && l.getCidade().endsWith("TODOS")) || !l.getAtiva()) {
				continue;
			}

			br.com.lanbemex.vendaweb.ws.app.bean.Localidade loc = new br.com.lanbemex.vendaweb.ws.app.bean.Localidade();
			// The city is trimmed and the numeric codigo becomes the id: " CIDADE " with codigo
			// "57" gives cidade "CIDADE" and id 57. A non-numeric codigo makes Integer.parseInt
			// throw.
			loc.setCidade(l.getCidade().trim());
			loc.setId(Integer.parseInt(l.getCodigo()));
			loc.setUf(l.getEstado());

			lsLocBean.add(loc);
		}
		ListaLocalidade lsLocalidade = new ListaLocalidade();

		// The result always has no alert, no error and a valid session, even when the list is
		// empty.
		ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		lsLocalidade.setErro(erro);

		// The order comes from the bean's natural ordering.
		Collections.sort(lsLocBean);
		lsLocalidade.setLsLocalidade(lsLocBean);
		return lsLocalidade;
	}

	/**
	 * origem is a locality id in text form, and Integer.valueOf throws on non-numeric input.
	 */
	public Object consultaLocalidadesDestino(String origem, boolean habilitaTodos) {

		log.info("BuscaDestino - habilitaTodos (" + habilitaTodos + ")");

		List<br.com.lanbemex.vendaweb.ws.app.bean.Localidade> lsLocBean = new ArrayList<br.com.lanbemex.vendaweb.ws.app.bean.Localidade>();

		// The bean is taken from the Spring context, so both calls run on the container-managed
		// instance, and buscarPorId may use the RJ API.
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		List<Localidade> lsLocalidadeBd = localidadeService
				.buscarDestinoDeshas(localidadeService.buscarPorId(Integer.valueOf(origem)), null);

		for (Localidade l : lsLocalidadeBd) {
			if ((!habilitaTodos && l.getCidade().endsWith("TODOS")) || !l.getAtiva()) {
				continue;
			}

			br.com.lanbemex.vendaweb.ws.app.bean.Localidade loc = new br.com.lanbemex.vendaweb.ws.app.bean.Localidade();
			loc.setCidade(l.getCidade().trim());
			loc.setId(Integer.parseInt(l.getCodigo()));
			loc.setUf(l.getEstado());

			// Skips any destination that existeLocalidade reports as already in the list, so
			// duplicates among the query rows are added only once.
			if (loc.existeLocalidade(loc, lsLocBean))
				continue;

			lsLocBean.add(loc);
		}

		ListaLocalidade lsLocalidade = new ListaLocalidade();

		ErroApp erro = new ErroApp();
		// The alert depends on the raw query result, not on the filtered list. If every returned
		// row is inactive, the result has no alert and an empty list.
		erro.setOcorreuAlerta(((lsLocalidadeBd.isEmpty()) ? Boolean.TRUE : Boolean.FALSE));
		erro.setDescricaoAlerta(((lsLocalidadeBd.isEmpty()) ? "Não existe destinos para a origem selecionada" : ""));
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		lsLocalidade.setErro(erro);

		Collections.sort(lsLocBean);
		lsLocalidade.setLsLocalidade(lsLocBean);
		return lsLocalidade;
	}

	public Localidade buscarLocalidadePorCodigoDestino(String codigo, String grupo) {
		return localidadeDAO.buscarLocalidadePorCodigoDestino(codigo, grupo);
	}

	public String buscarCodigoPorLocalidadeId(Integer localidadeId, String grupo) {
		return localidadeDAO.buscarCodigoPorLocalidadeId(localidadeId, grupo);
	}

	public List<Localidade> buscarDestinosConexaoDinamica(Localidade localidadeId) {
		return localidadeDAO.buscarDestinosConexaoDinamica(localidadeId);
	}	
}
