/*
 * Refreshes stored trip schedules and rebuilds two-leg connections. The job methods choose a list
 * of origin/destination pairs (all of them, one group, one id or one locality) and hand it to
 * atualizarServicos. That method queries ConsultaBs day by day and saves the results once per
 * pair. montarConexao works only on the stored pairs of one group and never calls the sale query.
 * Services are taken from the Spring context through ApplicationContextHolder, so the context must
 * be available before an instance is built.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.vendaweb.entidades.Conexao;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Servico;
import br.com.lanbemex.vendaweb.service.ConexaoService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ServicoService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 * Roteirização: grava na tabela servico os horários de cada origem/destino, consultados no
 * sistema de venda, e monta na tabela conexao os trechos sem linha direta que passam por uma
 * localidade intermediária.
 */
public class ConexaoBs {

	private static Logger log = Logger.getLogger(ConexaoBs.class);

	private final OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);

	/** Todos os trechos (grupo null) ou os do grupo. */
	public void jobAtualizarServicos(String grupo) {
		atualizarServicos(grupo == null ? origemDestinoService.buscarTodos() : origemDestinoService.buscarDestinosPorGrupo(grupo));
	}

	public void jobAtualizarServicosPorOrigemDestino(String id) {
		// Integer.valueOf throws NumberFormatException for a non-numeric id. If buscarPorId
		// returns null, the list holds a null element, which atualizarServicos skips.
		atualizarServicos(Arrays.asList(origemDestinoService.buscarPorId(Integer.valueOf(id))));
	}

	public void jobAtualizarServicosPorLocalidade(String id) {
		atualizarServicos(origemDestinoService.buscarOrigemDestinoPorLocalidade(id));
	}

	/** Consulta os próximos dias (dias_atualizar_servicos, padrão 7) e grava os serviços novos. */
	private void atualizarServicos(List<OrigemDestino> trechos) {
		ServicoService servicoService = ApplicationContextHolder.getContext().getBean(ServicoService.class);
		String parametroDias = ApplicationContextHolder.getContext().getBean(ParametrosService.class).buscarValorPorChave("dias_atualizar_servicos");
		// isNumeric is false for null but true for the empty string, which is why isEmpty is also
		// tested. "10" gives 10 days, while null, "" or "-3" fall back to 7.
		int dias = StringUtils.isNumeric(parametroDias) && !parametroDias.isEmpty() ? Integer.parseInt(parametroDias) : 7;
		// Runs once, with the current time, before any pair is queried.
		servicoService.deletarServicosPassado(new Date());
		ConsultaBs consultaBs = new ConsultaBs();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		for (OrigemDestino od : trechos) {
			// A null status is not FALSE, so pairs with no status are still processed.
			if (od == null || Boolean.FALSE.equals(od.getStatus())) {
				continue;
			}
			List<Servico> servicos = new ArrayList<Servico>();
			for (int dia = 0; dia < dias; dia++) {
				// Midnight of today plus dia. With 7 days, the loop covers today through today+6.
				Date data = DateUtils.truncate(DateUtil.somarDia(new Date(), dia), Calendar.DATE);
				try {
					Consulta consulta = consultaBs.consultaIda(data, od.getLocalidadeOrigem(), od.getLocalidadeDestino(), sf.format(data), "", null,
							false, false, false, null);
					for (ResumoViagem rv : consulta == null ? new ArrayList<ResumoViagem>() : consulta.getLsResumoViagens()) {
						Date partida = DateUtil.formataDataComAnoYYYY(rv.getDataHoraSaida());
						Date chegada = DateUtil.formataDataComAnoYYYY(rv.getDataHoraChegada());
						// When a parsed departure or arrival is null, the queried midnight date is
						// used instead. A blank price is stored as null, and dia is saved as the
						// day offset.
						servicos.add(new Servico(od, rv.getServico(), partida == null ? data : partida, chegada == null ? data : chegada, rv.getSaida().getHora(),
								rv.getChegada() == null ? null : rv.getChegada().getHora(), StringUtils.isBlank(rv.getPreco()) ? null : Double.valueOf(rv.getPreco()),
								rv.getEmpresa(), rv.getClasse(), rv.getMensagemServico(), null, rv.getGrupo(), dia, rv.getAssentosLivres()));
					}
				} catch (Exception e) {
					// An exception ends only the remaining trips of that day. Trips already added
					// stay in the list, and the next day is still queried.
					log.error("Erro ao consultar servicos " + od.getOrigemDestinoId() + " em " + sf.format(data), e);
				}
			}
			// Saved once per pair after all days, even when the list is empty.
			servicoService.salvarOuAtualizarLista(servicos);
			log.info("Servicos atualizados - origem/destino " + od.getOrigemDestinoId() + ": " + servicos.size());
		}
	}

	/**
	 * Refaz as conexões do grupo: de A para C passando por B quando há A-B e B-C mas não A-C.
	 */
	public void montarConexao(String grupo) {
		Map<Integer, Set<Integer>> destinos = new HashMap<Integer, Set<Integer>>();
		for (OrigemDestino od : origemDestinoService.buscarDestinosPorGrupo(grupo)) {
			Integer origem = od.getLocalidadeOrigem().getLocalidadeId();
			if (!destinos.containsKey(origem)) {
				destinos.put(origem, new HashSet<Integer>());
			}
			destinos.get(origem).add(od.getLocalidadeDestino().getLocalidadeId());
		}
		List<Conexao> conexoes = new ArrayList<Conexao>();
		for (Map.Entry<Integer, Set<Integer>> a : destinos.entrySet()) {
			// Tracks destinations already connected from this origin, so each origin/destination
			// pair gets at most one intermediate even when several exist.
			Set<Integer> jaIncluidos = new HashSet<Integer>();
			for (Integer b : a.getValue()) {
				for (Integer c : destinos.containsKey(b) ? destinos.get(b) : new HashSet<Integer>()) {
					// Example: with pairs 1→2, 2→3, 2→4 and 1→3, going from 1 via 2 skips 3
					// because 1→3 is direct, and adds 1→4 via 2. Locality 3 has no key, so it adds
					// nothing. When several intermediates exist, which one wins depends on HashSet
					// order.
					if (!c.equals(a.getKey()) && !a.getValue().contains(c) && jaIncluidos.add(c)) {
						Conexao conexao = new Conexao();
						conexao.setCodLocalidadeOrigem(a.getKey());
						conexao.setCodLocalidadeDestino(c);
						conexao.setTrechoConexao(String.valueOf(b));
						conexao.setDireto(Boolean.FALSE);
						conexao.setAtivo(Boolean.TRUE);
						conexoes.add(conexao);
					}
				}
			}
		}
		ConexaoService conexaoService = ApplicationContextHolder.getContext().getBean(ConexaoService.class);
		// deletarTodos runs before the new list is saved. The logged count covers only this
		// group's connections.
		conexaoService.deletarTodos();
		conexaoService.salvarLista(conexoes);
		log.info("Conexoes montadas - grupo " + grupo + ": " + conexoes.size());
	}
}
