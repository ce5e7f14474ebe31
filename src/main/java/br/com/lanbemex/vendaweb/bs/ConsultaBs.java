/*
 * Builds the trip-search results offered for sale. There are three entry points: an outbound
 * search (consultaIda), a return search (consultaVolta) and an app-facing form (consultaApp),
 * which reshapes the outbound result into Servico objects. A search first picks which sales-system
 * groups to query from XML parameters, obtains a driver per group and calls it with agency,
 * operator or no credentials. It then merges the per-group Consulta answers into one accumulated
 * result, which is decorated in a fixed order: dynamic connections, locality names, class
 * synonyms, a departure-time cutoff, durations, weekday and route blocks, sorting, and per-trip
 * flags driven by database parameters. Every collaborator is looked up from the application
 * context held by ApplicationContextHolder when an instance is built; per-search state lives in
 * local variables, except that isHorarioValido sets the JVM default time zone.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.CodigoItem;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.StatusFlexBus;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.CategoriaSelecionada;
import br.com.lanbemex.vendaweb.conexaodinamica.ConexaoDinamicaService;
import br.com.lanbemex.vendaweb.entidades.BloqueioLinhasPorClasse;
import br.com.lanbemex.vendaweb.entidades.ClassesSinonimos;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemServico;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClasseServico;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ConsultarClassesServicorjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.BuscarViagensFavoritasRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarViagensFavoritas;
import br.com.lanbemex.vendaweb.service.BloqueioLinhasPorClasseService;
import br.com.lanbemex.vendaweb.service.BloqueioLocalidadesPorRotaService;
import br.com.lanbemex.vendaweb.service.BloqueioServicoPorDiaSemanaService;
import br.com.lanbemex.vendaweb.service.ClassesSinonimosService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.MensagemServicoService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.DriverUtilConsulta;
import br.com.lanbemex.vendaweb.util.FidelidadeUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.ConsultaServicos;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.Servico;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Fields are collaborators resolved once per instance; the search methods keep their intermediate
 * results in local variables and pass the Consulta from one helper step to the next.
 */
public class ConsultaBs {

	/**
	 * Instance used for date formatting, day-of-year comparison and the week and day labels; the
	 * static helpers somarMinutos and mudarHorasEMinutos are called through the class instead.
	 */
	private final DateUtil dateUtil = new DateUtil();
	/**
	 * Initialised with the field declarations, before the constructor body runs, so the
	 * application context must already be reachable when a ConsultaBs is created; this service
	 * answers the feature-flag checks (isParametroValorAtivo) and raw parameter reads
	 * (buscarPorChave).
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext()
			.getBean(ParametrosService.class);
	private final LocalidadeService localidadeService;
	private final ParametrosXmlService parametrosXmlService;
	private final OrigemDestinoService origemDestinoService;
	private final MensagemServicoService mensagemServicoService = ApplicationContextHolder.getContext()
			.getBean(MensagemServicoService.class);
	private static Logger log = Logger.getLogger(ConsultaBs.class);
	private final BloqueioServicoPorDiaSemanaService bloqueioServicoPorDiaSemanaService;
	private final BloqueioLocalidadesPorRotaService bloqueioLocalidadesPorRotaService;
	private final BloqueioLinhasPorClasseService bloqueioLinhasPorClasseService;
	private final BuscarViagensFavoritasRjApiService buscarViagensFavoritasRjApiService;
	private final ConsultarClassesServicorjApiService consultarClassesServicorjApiService;

	private final ConexaoDinamicaService conexaoDinamicaService;

	/**
	 * Static and not final; read only by isHorarioValido as the cutoff margin when the
	 * exibe_servicos_a_partir_de parameter is absent, and a configured parameter replaces it for
	 * that call without changing this field.
	 */
	private static int TEMPO_PADRAO_EXIBE_SERVICOS_A_PARTIR_DE = 180; // em
																		// minutos
																		// = 3h

	public ConsultaBs() {
		// Resolves the remaining collaborators from the context held by ApplicationContextHolder,
		// so each new ConsultaBs repeats these lookups.
		super();
		this.origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		this.bloqueioServicoPorDiaSemanaService = ApplicationContextHolder
				.getContext().getBean(BloqueioServicoPorDiaSemanaService.class);
		this.bloqueioLocalidadesPorRotaService = ApplicationContextHolder.getContext()
				.getBean(BloqueioLocalidadesPorRotaService.class);
		this.conexaoDinamicaService = ApplicationContextHolder.getContext().getBean(ConexaoDinamicaService.class);
		this.bloqueioLinhasPorClasseService = ApplicationContextHolder.getContext()
				.getBean(BloqueioLinhasPorClasseService.class);
		this.buscarViagensFavoritasRjApiService = ApplicationContextHolder.getContext()
				.getBean(BuscarViagensFavoritasRjApiService.class);
		this.consultarClassesServicorjApiService = ApplicationContextHolder.getContext()
				.getBean(ConsultarClassesServicorjApiService.class);
	}

	public Consulta consultaIda(Date dataIda, Localidade origem, Localidade destino, String data, String hora,
			String agencia, boolean vendeConexao, boolean isVoltaApp, boolean conexaoIlimitada,
			List<CategoriaSelecionada> lisCategoriaSelecionadas)
			throws ParseException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// Outbound search for callers outside the app sale flow: isVendaApp is fixed at false, so
		// getUsuarioVendaAgencia is not asked for the special app user.
		return this.consultaIda(dataIda, origem, destino, data, hora, agencia, vendeConexao, isVoltaApp,
				conexaoIlimitada, false, lisCategoriaSelecionadas);
	}

	/**
	 * Builds the list of group-specific origin/destination pairs, queries each group's sales
	 * driver and merges the trips into one Consulta, then filters, times, sorts and flags those
	 * trips. Returns null only when the pair list ends up empty, for instance when the CRUZS
	 * branch finds no connection localities and no other group added the direct pair; otherwise
	 * criarObjetoConsultaSeNulo guarantees at least an empty Consulta. Driver creation, dynamic
	 * connections and the naming pass catch and log their own failures.
	 */
	@SuppressWarnings("unchecked")
	public Consulta consultaIda(final Date dataIda, Localidade origem, Localidade destino, String data, String hora,
			String agencia, boolean vendeConexao, boolean isVoltaApp, boolean conexaoIlimitada, boolean isVendaApp,
			List<CategoriaSelecionada> lsCategoriaSelecionadas)
			throws ParseException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		// consultaEmpresa holds the current group's answer; consulta is the accumulator, which
		// becomes the first non-null group answer itself and then receives later groups' trips.
		Consulta consultaEmpresa = null;
		Consulta consulta = null;
		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();
		// The direct pair is one object reused by every group branch below, so each setGrupo call
		// changes that single object, including after it has been added to the list.
		OrigemDestino origemDestinoIda = new OrigemDestino();
		origemDestinoIda.setLocalidadeOrigem(origem);
		origemDestinoIda.setLocalidadeDestino(destino);
		origemDestinoIda.setCodCidadeEmpresaOrigem(origem.getCodigo());
		origemDestinoIda.setCodCidadeEmpresaDestino(destino.getCodigo());
		boolean grupoJ3 = false;

		// A configured "j3" parameter wins: the direct pair is queried as J3, and grupoJ3 makes
		// the other two group branches skip.
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {
			origemDestinoIda.setGrupo("J3");
			grupoJ3 = true;
			lsOrigemDestino.add(origemDestinoIda);

		}
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("GONTIJO")) && !grupoJ3) {
			origemDestinoIda.setGrupo("GONTIJO");
			lsOrigemDestino.add(origemDestinoIda);
		}
		// With CRUZS, the list gets one search per connection city from
		// buscarConexaoCruzeiroDoSulPorDestino. With no group the direct origin/destination is
		// added alone.
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("CRUZS")) && !grupoJ3) {
			origemDestinoIda.setGrupo("CRUZS");

			List<Localidade> listaLocalidadeConexao = this.localidadeService
					.buscarConexaoCruzeiroDoSulPorDestino(origem, destino);
			// When the connection lookup returns a list, each connection locality becomes an
			// origin paired with the final destination, and an empty list adds nothing. When it
			// returns null only a log line is written; if no other branch added the direct pair,
			// the list stays empty and the method returns null.
			if (ObjectUtil.isNotNull(listaLocalidadeConexao)) {
				for (Localidade localidadeConexao : listaLocalidadeConexao) {
					OrigemDestino origemDestinoConexao = new OrigemDestino();
					origemDestinoConexao.setLocalidadeOrigem(localidadeConexao);
					origemDestinoConexao.setLocalidadeDestino(destino);
					origemDestinoConexao.setCodCidadeEmpresaOrigem(localidadeConexao.getCodigo());
					origemDestinoConexao.setCodCidadeEmpresaDestino(destino.getCodigo());
					origemDestinoConexao.setGrupo("CRUZS");
					lsOrigemDestino.add(origemDestinoConexao);
				}

			} else {
				log.info(
						"Trecho nao localizado na ORIGEM DESTINO : " + origem.getLocalidadeId() + " - " + destino.getLocalidadeId());
			}
		} else if (lsOrigemDestino.isEmpty()) {
			log.info("Trecho sem grupo adicionado em lsOrigemDestino: " + origem.getLocalidadeId() + " - "
					+ destino.getLocalidadeId());
			lsOrigemDestino.add(origemDestinoIda);
		}

		// Pairs are queried in list order, and their answers accumulate in consulta in that same
		// order.
		for (OrigemDestino origemDestino : lsOrigemDestino) {
			log.info(" >> Consulta " + origemDestino.getGrupo());

			InterfaceXMLPassagens sistemaDeVenda = null;
			try {
				// The driver is first built by DriverUtilConsulta for the group; any failure there
				// is logged and leaves sistemaDeVenda null, so the DriverUtil lookup below gets a
				// try.
				DriverUtilConsulta driverConsulta = new DriverUtilConsulta();
				sistemaDeVenda = driverConsulta.criaInstanceConsulta(origemDestino.getGrupo());
				log.info(sistemaDeVenda.toString());
			} catch (Exception e) {
				log.error("Erro ao instanciar comunicacao com sistema de venda", e);
			}

			// Fallback driver keyed by this class and the group; a failure here is only logged.
			if (ObjectUtil.isNull(sistemaDeVenda)) {
				try {
					sistemaDeVenda = DriverUtil.getInstance(this.getClass(), origemDestino.getGrupo());
				} catch (Exception e) {
					log.error("GRUPO NAO CONFIGURADO - p.xml : " + e.getMessage(), e);
				}
			}

			// An active "conexao_dinamica" parameter forces unlimited connections on; otherwise
			// the caller's conexaoIlimitada is passed through, so inactive plus false gives false
			// and inactive plus true gives true.
			boolean isBuscaConexaoDinamicAtiva = this.parametrosService.isParametroValorAtivo("conexao_dinamica");
			boolean usarConexaoIlimitada = isBuscaConexaoDinamicAtiva ? isBuscaConexaoDinamicAtiva : conexaoIlimitada;

			// isVendaApp lets getUsuarioVendaAgencia consider the special app user; a null result
			// means no usable user/agency pair and sends the query down the operator or anonymous
			// branch.
			AgenciaUsuarioSenhaVenda usuarioVendaAgencia = this.getUsuarioVendaAgencia(sistemaDeVenda,
					origemDestino.getGrupo(), isVendaApp);

			// The category filter is built when "exibir_categorias_corrida" is missing or equal to
			// "1"; any other value passes null, and so does a null category list from the caller.
			Parametros exibirCategoriasCorrida = parametrosService.buscarPorChave("exibir_categorias_corrida");
			List<FiltroCategorias> listFiltroCategorias = null;
			if(exibirCategoriasCorrida == null || exibirCategoriasCorrida.getValor().equals("1")) {
				listFiltroCategorias = createListFiltroCategoria(lsCategoriaSelecionadas);
			}
			// Credentials are chosen in this priority: the configured user/agency pair, then the
			// logged-in operator's sales-system ids, then none at all.
			if (ObjectUtil.isNotNull(usuarioVendaAgencia)) {
				consultaEmpresa = sistemaDeVenda.consulta(origemDestino.getCodCidadeEmpresaOrigem(),
						origemDestino.getCodCidadeEmpresaDestino(), data, hora, agencia,
						usuarioVendaAgencia.getUsuario(), usuarioVendaAgencia.getAgencia(),
						usuarioVendaAgencia.getSenha(), isVoltaApp, usarConexaoIlimitada, listFiltroCategorias);
			} else if (UsuarioLogado.isOperadoLogado()) {
				Operador o = UsuarioLogado.getOperadorLogado();
				consultaEmpresa = sistemaDeVenda.consulta(origemDestino.getCodCidadeEmpresaOrigem(),
						origemDestino.getCodCidadeEmpresaDestino(), data, hora, agencia, o.getOperadorSvpUsuarioId(),
						o.getOperadorSvpAgenciaId(), o.getOperadorSvpUsuarioId(), isVoltaApp, usarConexaoIlimitada, listFiltroCategorias);
			} else {
				consultaEmpresa = sistemaDeVenda.consulta(origemDestino.getCodCidadeEmpresaOrigem(),
						origemDestino.getCodCidadeEmpresaDestino(), data, hora, agencia, null, null, null, isVoltaApp,
						usarConexaoIlimitada, listFiltroCategorias);
			}

			// The first group's Consulta object becomes the accumulator itself, so later groups
			// append to its list; a null answer from a later group is skipped.
			if (ObjectUtil.isNull(consulta)) {
				consulta = consultaEmpresa;

			} else if (ObjectUtil.isNotNull(consultaEmpresa)) {

				consulta.getLsResumoViagens().addAll(consultaEmpresa.getLsResumoViagens());

			}

			// Read on every loop pass, and only used by the XMLPassagens filter below, which reads
			// its value without a presence check.
			Parametros pGrupoJ3Vendas = this.parametrosService.buscarPorChave("grupo_j3_vendas");

			// For XMLPassagens, only trips whose group is listed in "grupo_j3_vendas"
			// (pipe-separated) are kept. This group's trips in the accumulated list are replaced
			// with its filtered trips.
			if (sistemaDeVenda instanceof XMLPassagens) {
				if (ObjectUtil.isNotNull(consultaEmpresa)) {
					ArrayList<ResumoViagem> listaResumoViagens = new ArrayList<ResumoViagem>();
					for (ResumoViagem resumoViagem : consultaEmpresa.getLsResumoViagens()) {

						// The parameter value is split on "|" for every trip; "J3|ABC" gives two
						// accepted groups, each compared with the trip's group without regard to
						// case.
						String[] arrayGrupos = pGrupoJ3Vendas.getValor().split("\\|");

						for (int i = 0; i < arrayGrupos.length; i++) {
							if (resumoViagem.getGrupo().equalsIgnoreCase(arrayGrupos[i])) {
								listaResumoViagens.add(resumoViagem);
							}
						}
					}
					// The current group's trips were just appended at the tail, so removing the
					// last N entries, N being this group's trip count, drops exactly them before
					// the kept ones are appended. Example: 5 earlier trips plus 3 new give 8
					// entries, subList(5, 8) is cleared and the filtered trips follow. For the
					// first group the accumulator is this same Consulta, so size minus size is 0
					// and the whole list is cleared.
					List<ResumoViagem> lsAcumulada = consulta.getLsResumoViagens();
					lsAcumulada.subList(lsAcumulada.size() - consultaEmpresa.getLsResumoViagens().size(),
							lsAcumulada.size()).clear();
					lsAcumulada.addAll(listaResumoViagens);
				}
			}

			// Guarantees a non-null Consulta with an empty trip list, built from the outbound
			// origin, destination, date and agency, so that dynamic connections and the later
			// steps always have a list to work on.
			consulta = criarObjetoConsultaSeNulo(consulta, origem.getCodigo(), destino.getCodigo(), data, agencia);

			// Called once per group with that group's name, so each group may add its own
			// generated connection trips to the shared list.
			consulta = gerarConexoesDinamicas(consulta, origem, destino, data, agencia, origemDestino.getGrupo());

			// Fetched from the context on each loop pass rather than held as a field.
			ClassesSinonimosService classesSinonimosService = ApplicationContextHolder.getContext()
					.getBean(ClassesSinonimosService.class);
			try {

				// Runs over the whole accumulated list, so trips added by earlier groups are given
				// this pair's origin and destination localities again. An exception ends the pass,
				// leaves the remaining trips untouched and is only logged.
				if (ObjectUtil.isNotNull(consulta) && !consulta.getLsResumoViagens().isEmpty()) {
					List<ResumoViagem> lsResumoViagens = consulta.getLsResumoViagens();
					Boolean isBuscaApi = this.parametrosService.usaRjApi();

					for (ResumoViagem resumoViagem : lsResumoViagens) {

						// Resolved from the pair, not from the trip; a pair without a Localidade
						// yields null here, and the next line's call on it ends the pass through
						// the catch below.
						Localidade localidadeOrigem = getLocalidadeOrigem(origemDestino, isBuscaApi);
						Localidade localidadeDestino = getLocalidadeDestino(origemDestino, isBuscaApi);

						resumoViagem.setLocalidadeOrigemId(localidadeOrigem.getLocalidadeId());
						resumoViagem.setLocalidadeDestinoId(localidadeDestino.getLocalidadeId());
						resumoViagem.setLocalSaidaLocalidade(localidadeOrigem.getCidade());
						resumoViagem.setLocalChegadaLocalidade(localidadeDestino.getCidade());

						// With "ativar_classe_sinonimos" active, a class found by its sales-system
						// name is replaced by the configured synonym and description; an unknown
						// class stays as delivered.
						if (this.parametrosService.isParametroValorAtivo("ativar_classe_sinonimos")) {
							ClassesSinonimos classeSinonimo = classesSinonimosService
									.buscarPorNomeSrvp(resumoViagem.getClasse());
							if (ObjectUtil.isNotNull(classeSinonimo)) {

								resumoViagem.setClasse(classeSinonimo.getSinonimo());
								resumoViagem.setClasseDescricao(classeSinonimo.getDescricao());
							}
						}

					}
				}
			} catch (Exception e) {
				log.error("Erro ao consultar Ida", e);
			}

		}

		if (ObjectUtil.isNotNull(consulta)) {
			// When connections are not sold, every trip carrying a connection stays visible but
			// shows 0 free seats and is marked not sellable.
			if (vendeConexao == false) {
				for (ResumoViagem resumoViagem : consulta.getLsResumoViagens()) {

					if (ObjectUtil.isNotNull(resumoViagem.getConexao())) {
						resumoViagem.setAssentosLivres("0");
						resumoViagem.setVende(Boolean.FALSE);
						log.info("Servico de conexao (" + resumoViagem.getServico()
								+ ") Mudando assentos disponiveis para 0 ");
					}
				}
			}
		}

		if (ObjectUtil.isNotNull(consulta)) {
			// Only an empty date is filled in from dataIda, and a null date is left as it is;
			// duracaoPorViagem below reads this date by character positions, so its shape matters.
			if (ObjectUtil.isNotNull(consulta.getData()) && "".equals(consulta.getData())) {
				consulta.setData(this.dateUtil.formatarDataPadraoAmericano(dataIda));
			}
			// Remove horarios invalidos conforme parametro
			List<ResumoViagem> lsRv = removeHorarioDoDiaPorParametro(consulta.getLsResumoViagens(), false, dataIda);
			consulta.setLsResumoViagens(new ArrayList<ResumoViagem>(lsRv));

			// lsD holds the same trip objects, each now carrying its duration text.
			List<ResumoViagem> lsD = duracaoPorViagem(consulta);

			// Two lookup caches for this search: localidadeMap is keyed "via;grupo" (via 123 in
			// group J3 gives "123;J3") and mapaLocalidadePorCodigo by numeric code, so a locality
			// repeated across trips is fetched once. A via that is not found is stored as null,
			// which reads back as a miss and is fetched again.
			Map<String, Localidade> localidadeMap = new HashMap<String, Localidade>();
			Map<Integer, Localidade> mapaLocalidadePorCodigo = new HashMap<Integer, Localidade>();
			Localidade destinoConexao;

			for (ResumoViagem rv : lsD) {
				if (ObjectUtil.isNotNull(rv.getConexao())) {

					ArrayList<ResumoViagemConexao> conexoes = rv.getConexao().getLsResumoViagemConexao();
					if (ObjectUtil.isNotNull(conexoes)) {

						// Fills each connection leg's origin and destination city names through
						// the code cache.
						atualizarNomeLocalidade(conexoes, mapaLocalidadePorCodigo);

					}

					// The via code and the trip's group together identify the connection city,
					// since buscarLocalidadePorCodigo takes both.
					if (ObjectUtil.isNotNull(rv.getConexao().getVia())) {
						destinoConexao = localidadeMap.get(rv.getConexao().getVia() + ";" + rv.getGrupo());
						if (ObjectUtil.isNull(destinoConexao)) {
							destinoConexao = this.localidadeService
									.buscarLocalidadePorCodigo(String.valueOf(rv.getConexao().getVia()), rv.getGrupo());
						}
						localidadeMap.put(rv.getConexao().getVia() + ";" + rv.getGrupo(), destinoConexao);

						if (ObjectUtil.isNotNull(destinoConexao)) {
							rv.getConexao().setLocalidadeConexao(destinoConexao.getCidade());
						}
					}
				}
			}

			// Tests lsRv, which holds the same trips as lsD, so the weekday restriction service is
			// called only when some trip survived the cutoff.
			if (this.parametrosService.isParametroValorAtivo("bloqueio_servico_por_dia_semana") && !lsRv.isEmpty()) {
				log.info(
						"parametro BLOQUEIO_SERVICO_POR_DIA_SEMANA ativo, validando restricoes no retorno da consulta de corrida");
				lsD = this.bloqueioServicoPorDiaSemanaService.aplicarRestricaoServicoBloqueado(lsD, dataIda);
			}

			consulta.setLsResumoViagens(new ArrayList<ResumoViagem>(lsD));

			// Sorts by departure time, then by service number.
			ordenarResumoViagemIda(consulta);

			// Parameters and block maps are read once here, not per trip, and shared by the loop
			// below; a missing or empty text parameter comes back null and leaves its flag unset.
			String paramServicosMyRota = this.buscarParametrosServicosMyRota();
			String parametrosMensagensGadotti = this.buscarParametrosExibeMensagemGadotti();
			String parametroNivelClasse = this.buscarParametroNivelDaClasse();
			Map<String, Integer> mapRakingDeClasses = this.listaRankingDeClasses(parametroNivelClasse);
			Map<Integer, String> mapaBloqueios = this.bloqueioLocalidadesPorRotaService
					.buscarBloqueiosLocalidadesPorRota();
			Map<String, List<BloqueioLinhasPorClasse>> mapBloqueiosPorLinha = this.bloqueioLinhasPorClasseService
					.buscarMapBloqueiosLinhaPorClasse();
			boolean isNaoCobrarTxEmbarque = this.parametrosService
					.isParametroValorAtivo("nao_cobrar_taxa_embarque");

			// Maps a favourite trip's turno to its class description. It is filled only when
			// "preferencia_de_viagem" is active; an RjApiException is logged and leaves the map as
			// far as it got.
			Map<String, String> servicosFavoritosMap = new HashMap<String, String>();
			if (this.parametrosService.isParametroValorAtivo("preferencia_de_viagem")) {

				try {
					// Without a logged-in user, favourites are requested for client id -1.
					Integer clienteId = UsuarioLogado.getUsuarioLogado() != null
							? UsuarioLogado.getUsuarioLogado().getClienteId().intValue()
							: -1;
					List<ResponseBodyBuscarViagensFavoritas> lsServicosFavoritos = this.buscarViagensFavoritasRjApiService
							.buscarViagensFavoritasPeloClienteId(clienteId);
					
					List<ClasseServico> lsClassesServico = this.consultarClassesServicorjApiService.consultarClassesServico();
					
					// A favourite counts only when its class id matches a catalogued class and its
					// origin and destination ids, as text, equal this search's origin and
					// destination. The first matching class ends the inner loop, and two
					// favourites with the same turno keep the later one's class.
					for (ResponseBodyBuscarViagensFavoritas viagem : lsServicosFavoritos) {
						for (ClasseServico classeServico : lsClassesServico) {
							if(classeServico.getClasseservicioId().longValue() == viagem.getClasseDeServicoId().longValue()) {
								if (viagem.getOrigemId().toString().equals(consulta.getOrigem())
										&& viagem.getDestinoId().toString().equals(consulta.getDestino())) {
									servicosFavoritosMap.put(viagem.getTurno(), classeServico.getDescclasseservicio());
									break;
								}
							}
						}
					}

				} catch (RjApiException e) {
					log.error("Erro ao buscar viagens favoritas: " + e.getMessage(), e);
				}
			}

			// Per-trip flags; each one reads only the maps and parameters prepared above.
			for (ResumoViagem resumoViagem : consulta.getLsResumoViagens()) {
				// Classes absent from the ranking get level 0.
				Integer nivelClasse = mapRakingDeClasses.get(resumoViagem.getClasse());
				resumoViagem.setClasseNivel((nivelClasse == null) ? 0 : nivelClasse.intValue());
				if (StringUtils.isNotEmpty(paramServicosMyRota)) {
					resumoViagem.setServicoMyRota(this.isServicoMyRota(resumoViagem.getServico(), paramServicosMyRota));
				}
				if (StringUtils.isNotEmpty(parametrosMensagensGadotti)) {
					resumoViagem.setIsExibeMensagemGadotti(
							this.isExibeMensagemGadotti(resumoViagem.getServico(), resumoViagem, parametrosMensagensGadotti));
				}

				// The trip's class is tested against the map's values and its turno against the
				// map's keys, as two separate checks. For example, with LEITO favourite in turno
				// T1, a LEITO trip departing in T1 is marked. substring(11) takes the time part of
				// a value shaped "yyyy-MM-dd HH:mm".
				if (!servicosFavoritosMap.isEmpty() && servicosFavoritosMap.containsValue(resumoViagem.getClasse())) {
					String turno = FidelidadeUtil.determinarTurno(resumoViagem.getDataHoraSaida().substring(11));
					if (servicosFavoritosMap.containsKey(turno)) {
						resumoViagem.setIsServicoFavorito(true);
					}
				}

				// Route blocks are keyed by the trip's rutaId, and the trip's origin code is then
				// searched as a whole word in that route's block text.
				String bloqueiosVenda = mapaBloqueios.get(resumoViagem.getRutaId());
				if (StringUtils.isNotEmpty(bloqueiosVenda)) {
					resumoViagem
							.setServicoBloqueadoPorRota(this.isServicoBloqueadoPorRota(resumoViagem.getOrigem(), bloqueiosVenda));
				}
				// Class blocks are keyed by class name; a trip is blocked when one entry matches
				// its route, origin and destination.
				List<BloqueioLinhasPorClasse> listBloqueiosLinhasPorClasse = mapBloqueiosPorLinha
						.get(resumoViagem.getClasse());
				if (ObjectUtil.isNotNull(listBloqueiosLinhasPorClasse)) {
					resumoViagem.setIsServicoBloqueadoPorClasse(
							this.isServicoBloqueadoPorClasse(resumoViagem, listBloqueiosLinhasPorClasse));
				}

				// True only for a trip flagged as FlexBus whose status equals the in-reservation
				// status.
				resumoViagem.setIsReservaFlexBusAberta(this.isServicoComReservaFlexBusAberta(resumoViagem));

				// With "nao_cobrar_taxa_embarque" active, the boarding fee is set to zero on every
				// trip.
				if (isNaoCobrarTxEmbarque) {
					resumoViagem.setVlrTaxaEmbarque(BigDecimal.ZERO);
				}
			}
		}
		return consulta;
	}

	private Boolean hasLocalidadeOrigem(OrigemDestino origemDestino) {
		return ObjectUtil.isNotNull(origemDestino.getLocalidadeOrigem());
	}

	private Boolean hasDadosLocalidadeOrigem(OrigemDestino origemDestino) {
		return ObjectUtil.isNotNull(origemDestino.getLocalidadeOrigem().getLocalidadeId())
				&& ObjectUtil.isNotNull(origemDestino.getLocalidadeOrigem().getCidade());
	}

	/**
	 * Uses the pair's own Localidade when it already carries both id and city; otherwise it parses
	 * that Localidade's code as an integer and looks it up, so a non-numeric code throws
	 * NumberFormatException. Returns null when the pair has no origin Localidade.
	 */
	private Localidade getLocalidadeOrigem(OrigemDestino origemDestino, Boolean isBuscaApi) {
		Localidade localidadeOrigem = null;
		if (hasLocalidadeOrigem(origemDestino)) {

			if (hasDadosLocalidadeOrigem(origemDestino)) {
				localidadeOrigem = origemDestino.getLocalidadeOrigem();
			} else {
				Integer codigoLocalidadeOrigem = Integer.parseInt(origemDestino.getLocalidadeOrigem().getCodigo());
				localidadeOrigem = buscarLocalidadeByCodigo(codigoLocalidadeOrigem, isBuscaApi);
			}
		}

		return localidadeOrigem;
	}

	private Boolean hasLocalidadeDestino(OrigemDestino origemDestino) {
		return ObjectUtil.isNotNull(origemDestino.getLocalidadeDestino());
	}

	private Boolean hasDadosLocalidadeDestino(OrigemDestino origemDestino) {
		return ObjectUtil.isNotNull(origemDestino.getLocalidadeDestino().getLocalidadeId())
				&& ObjectUtil.isNotNull(origemDestino.getLocalidadeDestino().getCidade());
	}

	/**
	 * Same rule as getLocalidadeOrigem, applied to the destination side.
	 */
	private Localidade getLocalidadeDestino(OrigemDestino origemDestino, Boolean isBuscaApi) {
		Localidade localidadeDestino = null;
		if (hasLocalidadeDestino(origemDestino)) {

			if (hasDadosLocalidadeDestino(origemDestino)) {
				localidadeDestino = origemDestino.getLocalidadeDestino();
			} else {
				Integer codigoLocalidadeDestino = Integer.parseInt(origemDestino.getLocalidadeDestino().getCodigo());
				localidadeDestino = buscarLocalidadeByCodigo(codigoLocalidadeDestino, isBuscaApi);
			}
		}

		return localidadeDestino;
	}

	/**
	 * When usaRjApi is true the number is treated as a locality id (buscarPorId), otherwise as a
	 * locality code (buscarLocCodigo); isBuscaApi is unboxed, so it must not be null.
	 */
	private Localidade buscarLocalidadeByCodigo(Integer codigoLocalidade, Boolean isBuscaApi) {
		return isBuscaApi.booleanValue() ? this.localidadeService.buscarPorId(codigoLocalidade)
				: this.localidadeService.buscarLocCodigo(codigoLocalidade);
	}

	/**
	 * Returns true on the first entry whose rotas text equals the trip's rutaId as text and whose
	 * origin and destination codes equal the trip's; rutaId 15 matches rotas "15" but not "15;16".
	 * An empty list gives false.
	 */
	public Boolean isServicoBloqueadoPorClasse(ResumoViagem resumoViagem,
			List<BloqueioLinhasPorClasse> listBloqueiosLinhasPorClasse) {

		for (BloqueioLinhasPorClasse bloqueioLinhaPorClasse : listBloqueiosLinhasPorClasse) {

			if (resumoViagem.getRutaId().toString().equals(bloqueioLinhaPorClasse.getRotas())
					&& resumoViagem.getOrigem().equals(bloqueioLinhaPorClasse.getCodigoOrigem())
					&& resumoViagem.getDestino().equals(bloqueioLinhaPorClasse.getCodigoDestino())) {

				return true;
			}

		}

		return false;
	}

	/**
	 * Either branch takes its candidate from parametrosService.getUsuarioVenda for the driver and
	 * group. The candidate is returned only when both user and agency are set and is null
	 * otherwise; the password is not part of this check.
	 */
	public AgenciaUsuarioSenhaVenda getUsuarioVendaAgencia(InterfaceXMLPassagens xmlConsulta, String grupo,
			Boolean isUsuarioEspecial) {

		AgenciaUsuarioSenhaVenda usuarioVendaAgencia = null;

		if (isUsuarioEspecial && this.parametrosService
				.isParametroValorAtivo("app_usuario_venda_especial")) {

			usuarioVendaAgencia = this.parametrosService.getUsuarioVenda(xmlConsulta, grupo);
		} else {
			usuarioVendaAgencia = this.parametrosService.getUsuarioVenda(xmlConsulta, grupo);
		}

		boolean hasUsuarioAgencia = ObjectUtil.isNotNull(usuarioVendaAgencia.getUsuario())
				&& ObjectUtil.isNotNull(usuarioVendaAgencia.getAgencia());

		usuarioVendaAgencia = hasUsuarioAgencia ? usuarioVendaAgencia : null;

		return usuarioVendaAgencia;
	}

	/**
	 * Adds generated connection trips only when "gerar_conexoes_dinamicas" is active. Origin and
	 * destination codes must be numeric; any exception, including a NumberFormatException from
	 * those codes, is logged and the Consulta comes back unchanged. It expects a non-null
	 * Consulta, which callers ensure through criarObjetoConsultaSeNulo.
	 */
	private Consulta gerarConexoesDinamicas(Consulta consulta, Localidade origem, Localidade destino, String data,
			String agencia, String grupoViagem) {
		if (this.parametrosService.isParametroValorAtivo("gerar_conexoes_dinamicas")) {
			try {
				List<ResumoViagem> conexoesDinamicas = this.conexaoDinamicaService.gerarConexoes(
						Integer.valueOf(origem.getCodigo()), Integer.valueOf(destino.getCodigo()), grupoViagem, data,
						agencia);
				if (ObjectUtil.isNotNull(conexoesDinamicas)) {
					consulta.getLsResumoViagens().addAll(conexoesDinamicas);
				}
			} catch (NumberFormatException e) {
				log.error("Erro na gera\u00e7\u00e3o de conex\u00f5es dinamicas: ", e);
			} catch (Exception e) {
				log.error("Erro na gera\u00e7\u00e3o de conex\u00f5es dinamicas: ", e);
			}
		}
		return consulta;
	}

	/**
	 * Returns the given Consulta untouched, or a new one with the search keys and an empty
	 * ArrayList of trips.
	 */
	private Consulta criarObjetoConsultaSeNulo(Consulta consulta, String origem, String destino, String data,
			String agencia) {
		if (ObjectUtil.isNotNull(consulta)) {
			return consulta;
		} else {
			Consulta novaConsulta = new Consulta();
			novaConsulta.setOrigem(origem);
			novaConsulta.setDestino(destino);
			novaConsulta.setData(data);
			novaConsulta.setAgencia(agencia);
			novaConsulta.setLsResumoViagens(new ArrayList<ResumoViagem>());
			return novaConsulta;
		}
	}

	/**
	 * getIsFlexBus is unboxed, so the trip must carry a value; a null status counts as not open.
	 */
	private boolean isServicoComReservaFlexBusAberta(ResumoViagem resumoViagem) {
		Boolean isFlexBus = resumoViagem.getIsFlexBus();
		Integer statusFlexBus = resumoViagem.getStatusFlexBus();

		return (isFlexBus) ? ((statusFlexBus != null) && StatusFlexBus.EM_RESERVA.getStatus() == statusFlexBus) : false;
	}

	/**
	 * Sets city names on each connection leg from its origin and destination codes; a code that
	 * cannot be resolved becomes an empty name.
	 */
	private void atualizarNomeLocalidade(ArrayList<ResumoViagemConexao> conexoes,
			Map<Integer, Localidade> mapaLocalidadePorCodigo) {

		for (ResumoViagemConexao viagemConexao : conexoes) {

			Integer codigoOrigemConexao = viagemConexao.getOrigemConexao();
			Localidade localidade = buscarLocalidade(mapaLocalidadePorCodigo, codigoOrigemConexao);

			viagemConexao.setOrigem((ObjectUtil.isNull(localidade)) ? "" : localidade.getCidade());

			Integer codigoDestinoConexao = viagemConexao.getDestinoConexao();
			localidade = buscarLocalidade(mapaLocalidadePorCodigo, codigoDestinoConexao);

			viagemConexao.setDestino((ObjectUtil.isNull(localidade)) ? "" : localidade.getCidade());
		}
	}

	/**
	 * Checks the cache first, then localidadeService.buscarPorId. Only found localities are
	 * cached, so an unknown code is queried and logged again each time it appears.
	 */
	private Localidade buscarLocalidade(Map<Integer, Localidade> mapaLocalidadePorCodigo,
			Integer codigoLocalidadeConexao) {
		Localidade localidade = mapaLocalidadePorCodigo.get(codigoLocalidadeConexao);
		if (ObjectUtil.isNull(localidade)) {
			localidade = this.localidadeService.buscarPorId(codigoLocalidadeConexao);
			if (ObjectUtil.isNotNull(localidade)) {
				mapaLocalidadePorCodigo.put(codigoLocalidadeConexao, localidade);
			} else {
				log.error("Codigo da localidade " + codigoLocalidadeConexao + " n\u00e3o encontrada no banco");
			}
		}

		return localidade;
	}

	/**
	 * Times are compared as text, which orders correctly for zero-padded HH:mm. Ties fall back to
	 * the service number, and a combined service "a|b" is compared by its first part, so
	 * "1020|1030" sorts after "1015" at the same time. A non-numeric service makes the tie use
	 * plain string order.
	 */
	private void ordenarResumoViagemIda(Consulta consulta) {

		Collections.sort(consulta.getLsResumoViagens(), new Comparator<ResumoViagem>() {

			@Override
			public int compare(ResumoViagem lhs, ResumoViagem rhs) {

				int result = lhs.getSaida().getHora().compareTo(rhs.getSaida().getHora());

				if (result == 0) {
					try {

						// When either side has a separator both are split, and a side without one
						// keeps its whole value as the first part.
						if (((lhs.getServico().contains("|")) || (rhs.getServico().contains("|")))) {

							String[] ihs = lhs.getServico().split("\\|");
							String[] shs = rhs.getServico().split("\\|");

							Integer ilhs = ihs == null ? Integer.valueOf(lhs.getServico()) : Integer.valueOf(ihs[0]);
							Integer irhs = shs == null ? Integer.valueOf(rhs.getServico()) : Integer.valueOf(shs[0]);

							return ilhs.compareTo(irhs);

						}

						Integer ilhs = Integer.valueOf(lhs.getServico());
						Integer irhs = Integer.valueOf(rhs.getServico());

						return ilhs.compareTo(irhs);

					} catch (Exception e) {
						log.info(" ERRO AO ORDENAR RESUMO VIAGEM POR SERVICO " + e.getMessage());

						return lhs.getServico().compareTo(rhs.getServico());
					}
				}

				return result;
			}

		});
	}

	/**
	 * Return-leg search. The pair runs from destino to origem, only the J3 and GONTIJO keys are
	 * considered, every query is flagged as a return, and the category filter is always built from
	 * the caller's list. Compared with consultaIda it skips the XMLPassagens group filter and the
	 * favourite, message and class-block flags, and it stamps the pair's group on every trip.
	 */
	public Consulta consultaVolta(final Date dataVolta, Localidade destino, Localidade origem, String data, String hora,
			String agencia, boolean vendeConexao, boolean conexaoIlimita,
			List<CategoriaSelecionada> listCategoriaSelecionadas) throws ParseException {
		InterfaceXMLPassagens sistemaDeVenda = null;
		Consulta consultaEmpresa = null;
		Consulta consulta = null;

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();
		// The pair swaps the parameters: its origin is destino and its destination is origem, so
		// it describes the trip back.
		OrigemDestino origemDestinoVolta = new OrigemDestino();
		origemDestinoVolta.setLocalidadeOrigem(destino);
		origemDestinoVolta.setLocalidadeDestino(origem);
		origemDestinoVolta.setCodCidadeEmpresaOrigem(destino.getCodigo());
		origemDestinoVolta.setCodCidadeEmpresaDestino(origem.getCodigo());

		boolean grupoJ3 = false;

		// Group choice follows consultaIda without the connection-city branch: J3 wins, else
		// GONTIJO, else the pair without a group.
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {
			origemDestinoVolta.setGrupo("J3");
			grupoJ3 = true;
			lsOrigemDestino.add(origemDestinoVolta);

		}

		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("GONTIJO")) && !grupoJ3) {
			origemDestinoVolta.setGrupo("GONTIJO");
			lsOrigemDestino.add(origemDestinoVolta);
		} else if (lsOrigemDestino.isEmpty()) {
			log.info("Trecho sem grupo adicionado em lsOrigemDestino: " + destino.getLocalidadeId() + " - "
					+ origem.getLocalidadeId());
			lsOrigemDestino.add(origemDestinoVolta);
		}

		

		for (OrigemDestino origemDestino : lsOrigemDestino) {
			try {
				// Driver lookup takes the same two steps as in consultaIda.
				DriverUtilConsulta driverConsulta = new DriverUtilConsulta();
				sistemaDeVenda = driverConsulta.criaInstanceConsulta(origemDestino.getGrupo());
				log.info(sistemaDeVenda.toString());
			} catch (Exception e) {

			}

			if (ObjectUtil.isNull(sistemaDeVenda)) {
				try {
					sistemaDeVenda = DriverUtil.getInstance(this.getClass(), origemDestino.getGrupo());
				} catch (Exception e) {
					log.error(e.getMessage());
				}
			}

			boolean isVolta = true;
			AgenciaUsuarioSenhaVenda usuarioVendaAgencia = this.getUsuarioVendaAgencia(sistemaDeVenda,
					origemDestino.getGrupo(), false);

			// Unlike consultaIda, the "exibir_categorias_corrida" parameter is not consulted here;
			// a null caller list still yields null.
			List<FiltroCategorias> listFiltroCategorias = createListFiltroCategoria(listCategoriaSelecionadas);

			// Same credential priority as the outbound search, with the return flag always true
			// and conexaoIlimita passed as given, without the "conexao_dinamica" override.
			if (ObjectUtil.isNotNull(usuarioVendaAgencia)) {
				consultaEmpresa = sistemaDeVenda.consulta(origemDestino.getCodCidadeEmpresaOrigem(),
						origemDestino.getCodCidadeEmpresaDestino(), data, hora, agencia,
						usuarioVendaAgencia.getUsuario(), usuarioVendaAgencia.getAgencia(),
						usuarioVendaAgencia.getSenha(), true, conexaoIlimita, listFiltroCategorias);
			} else if (UsuarioLogado.isOperadoLogado()) {
				Operador op = UsuarioLogado.getOperadorLogado();
				consultaEmpresa = sistemaDeVenda.consulta(origemDestino.getCodCidadeEmpresaOrigem(),
						origemDestino.getCodCidadeEmpresaDestino(), data, hora, agencia, op.getOperadorSvpUsuarioId(),
						op.getOperadorSvpAgenciaId(), op.getOperadorSvpUsuarioId(), true, conexaoIlimita,  listFiltroCategorias);
			} else {
				consultaEmpresa = sistemaDeVenda.consulta(origemDestino.getCodCidadeEmpresaOrigem(),
						origemDestino.getCodCidadeEmpresaDestino(), data, hora, agencia, null, null, null, true,
						conexaoIlimita, listFiltroCategorias);
			}
			if (ObjectUtil.isNull(consulta)) {
				consulta = consultaEmpresa;
			} else if (ObjectUtil.isNotNull(consultaEmpresa)) {
				consulta.getLsResumoViagens().addAll(consultaEmpresa.getLsResumoViagens());
			}
			// Ensures a Consulta exists; dynamic connections are then generated from destino to
			// origem, the direction of the return pair.
			consulta = criarObjetoConsultaSeNulo(consulta, origem.getCodigo(), destino.getCodigo(), data, agencia);
			consulta = gerarConexoesDinamicas(consulta, destino, origem, data, agencia, origemDestino.getGrupo());

			ClassesSinonimosService classesSinonimosService = ApplicationContextHolder.getContext()
					.getBean(ClassesSinonimosService.class);
			// The current pair's group is written onto every accumulated trip, along with its
			// localities and class synonym; any exception ends this pass and the search goes on.
			try {
				Boolean isBuscaApi = this.parametrosService.usaRjApi();

				for (ResumoViagem resumoViagem : consulta.getLsResumoViagens()) {
					resumoViagem.setGrupo(origemDestino.getGrupo());
					Localidade localidadeOrigem = getLocalidadeOrigem(origemDestino, isBuscaApi);
					Localidade localidadeDestino = getLocalidadeDestino(origemDestino, isBuscaApi);

					resumoViagem.setLocalidadeOrigemId(localidadeOrigem.getLocalidadeId());
					resumoViagem.setLocalidadeDestinoId(localidadeDestino.getLocalidadeId());
					resumoViagem.setLocalSaidaLocalidade(localidadeOrigem.getCidade());
					resumoViagem.setLocalChegadaLocalidade(localidadeDestino.getCidade());

					if (this.parametrosService.isParametroValorAtivo("ativar_classe_sinonimos")) {
						ClassesSinonimos classeSinonimo = classesSinonimosService
								.buscarPorNomeSrvp(resumoViagem.getClasse());
						if (ObjectUtil.isNotNull(classeSinonimo)) {

							resumoViagem.setClasse(classeSinonimo.getSinonimo());
							resumoViagem.setClasseDescricao(classeSinonimo.getDescricao());
						}
					}
				}
			} catch (Exception e) {
			}
		}

		if (ObjectUtil.isNotNull(consulta)) {
			// Connection trips get 0 free seats; unlike the outbound search, their vende flag is
			// left as the driver set it.
			if (vendeConexao == false) {
				for (Iterator iterator = consulta.getLsResumoViagens().iterator(); iterator.hasNext();) {
					ResumoViagem element = (ResumoViagem) iterator.next();

					if (ObjectUtil.isNotNull(element.getConexao())) {
						element.setAssentosLivres("0");

						log.info("Servico de conexao (" + element.getServico()
								+ ") Mudando assentos disponiveis para 0 ");
					}
				}
			}
		}

		if (ObjectUtil.isNotNull(consulta)) {
			// Remove horários inválidos conforme parametro
			List<ResumoViagem> lsRv = removeHorarioDoDiaPorParametro(consulta.getLsResumoViagens(), false, dataVolta);
			consulta.setLsResumoViagens(new ArrayList<ResumoViagem>(lsRv));

			List<ResumoViagem> lsD = duracaoPorViagem(consulta);
			Map<String, Localidade> localidadeMap = new HashMap<String, Localidade>();
			Map<Integer, Localidade> mapaLocalidadePorCodigo = new HashMap<Integer, Localidade>();
			Localidade destinoConexao;

			// Connection city names are resolved as in consultaIda, with the same two caches.
			for (ResumoViagem rv : lsD) {
				if (ObjectUtil.isNotNull(rv.getConexao())) {
					ArrayList<ResumoViagemConexao> conexoes = rv.getConexao().getLsResumoViagemConexao();

					if (ObjectUtil.isNotNull(conexoes)) {
						atualizarNomeLocalidade(conexoes, mapaLocalidadePorCodigo);
					}

					if (ObjectUtil.isNotNull(rv.getConexao().getVia())) {
						destinoConexao = localidadeMap.get(rv.getConexao().getVia() + ";" + rv.getGrupo());
						if (ObjectUtil.isNull(destinoConexao)) {
							destinoConexao = this.localidadeService
									.buscarLocalidadePorCodigo(String.valueOf(rv.getConexao().getVia()), rv.getGrupo());
						}
						localidadeMap.put(rv.getConexao().getVia() + ";" + rv.getGrupo(), destinoConexao);
						if (ObjectUtil.isNotNull(destinoConexao)) {
							rv.getConexao().setLocalidadeConexao(destinoConexao.getCidade());
						}
					}
				}
			}

			if (this.parametrosService.isParametroValorAtivo("bloqueio_servico_por_dia_semana") && !lsRv.isEmpty()) {
				log.info(
						"parametro BLOQUEIO_SERVICO_POR_DIA_SEMANA ativo, validando restricoes no retorno da consulta de corrida");
				// The weekday restriction is checked against the return date.
				lsD = this.bloqueioServicoPorDiaSemanaService.aplicarRestricaoServicoBloqueado(lsD, dataVolta);
			}

			// Only class level, route block and boarding fee are applied on the return leg; the
			// list is then stored and sorted.
			Map<Integer, String> mapaBloqueios = this.bloqueioLocalidadesPorRotaService
					.buscarBloqueiosLocalidadesPorRota();
			String parametroNivelClasse = this.buscarParametroNivelDaClasse();
			Map<String, Integer> mapRakingDeClasses = this.listaRankingDeClasses(parametroNivelClasse);
			boolean isNaoCobrarTxEmbarque = this.parametrosService
					.isParametroValorAtivo("nao_cobrar_taxa_embarque");
			for (ResumoViagem resumoViagem : lsD) {
				Integer nivelClasse = mapRakingDeClasses.get(resumoViagem.getClasse());
				resumoViagem.setClasseNivel((nivelClasse == null) ? 0 : nivelClasse.intValue());
				String bloqueiosVenda = mapaBloqueios.get(resumoViagem.getRutaId());
				if (StringUtils.isNotEmpty(bloqueiosVenda)) {
					resumoViagem
							.setServicoBloqueadoPorRota(this.isServicoBloqueadoPorRota(resumoViagem.getOrigem(), bloqueiosVenda));
				}
				if (isNaoCobrarTxEmbarque) {
					resumoViagem.setVlrTaxaEmbarque(BigDecimal.ZERO);
				}
			}
			consulta.setLsResumoViagens(new ArrayList<ResumoViagem>(lsD));

			ordenarResumoViagemVolta(consulta);
		}

		return consulta;

	}

	/**
	 * Orders by departure time, then by service number. A combined "a|b" service is not split
	 * here, so Integer.valueOf fails and such ties use string order; for example "1020|1030" sorts
	 * before "1021".
	 */
	private void ordenarResumoViagemVolta(Consulta consulta) {

		Collections.sort(consulta.getLsResumoViagens(), new Comparator<ResumoViagem>() {

			@Override
			public int compare(ResumoViagem lhs, ResumoViagem rhs) {

				int result = lhs.getSaida().getHora().compareTo(rhs.getSaida().getHora());

				if (result == 0) {
					try {
						Integer ilhs = Integer.valueOf(lhs.getServico());
						Integer irhs = Integer.valueOf(rhs.getServico());

						return ilhs.compareTo(irhs);

					} catch (Exception e) {
						log.info(" ERRO AO ORDENAR RESUMO VIAGEM POR SERVICO " + e.getMessage());

						return lhs.getServico().compareTo(rhs.getServico());
					}
				}

				return result;
			}

		});

	}

	/**
	 * Returns the company name for a code only when "busca_empresa_srvp" is "1" and the group's
	 * driver is an XMLPassagens or AcessoDriverSRVP. A one-character sigla is matched against item
	 * ids and a longer one against item siglas, so "A" is matched by id and "ABC" by sigla. Null
	 * comes back when the driver gives no CodigoEmpresa; when nothing matches, or the lookup fails
	 * and leaves xmlEmpre null, the sigla itself is returned.
	 */
	public String getNomeEmpresa(String sigla, String grupo) {
		log.info("Codigo Empresa Sigla : " + sigla);
		InterfaceXMLPassagens xmlEmpre;
		Parametros pBuscaEmpresaSRVP = parametrosService.buscarPorChave("busca_empresa_srvp");

		if (ObjectUtil.isNotNull(pBuscaEmpresaSRVP) && pBuscaEmpresaSRVP.getValor().equals("1"))

		{
			xmlEmpre = null;
			try {
				xmlEmpre = DriverUtil.getInstance(this.getClass(), grupo);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				e.printStackTrace();
			}

			if ((xmlEmpre instanceof XMLPassagens) || (xmlEmpre instanceof AcessoDriverSRVP)) {

				CodigoEmpresa ce = xmlEmpre.codigoEmpresa();
				if (ObjectUtil.isNull(ce)) {
					return null;
				}
				if (sigla.length() == 1) {
					for (CodigoItem ci : ce.getLsItem()) {
						if (sigla.equals(ci.getId())) {
							log.info("Codigo Empresa Empresa : " + ci.getNomEmpresa());
							return ci.getNomEmpresa();
						}
					}
				} else {
					for (CodigoItem ci : ce.getLsItem()) {
						if (sigla.equals(ci.getSigla())) {
							log.info("Codigo Empresa Empresa : " + ci.getNomEmpresa());
							return ci.getNomEmpresa();
						}
					}
				}
			}
		}
		return sigla;
	}

	/**
	 * Método resposável por calcular a duração da Viagem
	 * 
	 * @param consulta - Objeto Consulta
	 * @return List<ResumoViagem> - Lista de Resumo de Viagem
	 */
	public List<ResumoViagem> duracaoPorViagem(Consulta consulta) {

		List<ResumoViagem> lsResumoViagemTemp = new ArrayList<ResumoViagem>();

		// The search date is read by position, so it must be shaped yyyy-MM-dd: year from
		// characters 0-4, month from 5-7 (minus 1 for Calendar), and day from 8 to the end.
		String dataString = consulta.getData();

		// Starts from the current instant, so seconds and milliseconds carry the present values;
		// both calendars share them, so they cancel in the difference.
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.YEAR, Integer.parseInt(dataString.substring(0, 4)));
		calendar.set(Calendar.MONTH, Integer.parseInt(dataString.substring(5, 7)) - 1);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataString.substring(8, dataString.length())));

		Date data = calendar.getTime();

		Calendar dataAtual = Calendar.getInstance();
		dataAtual.setTime(data);

		// dataAlternativa is the arrival calendar; for every trip it is reset to the search date
		// and moved forward by the arrival day offset.
		Calendar dataAlternativa = (Calendar) dataAtual.clone();

		log.info("Duraçao das consultas do dia : " + dataString);
		for (Iterator iterator = consulta.getLsResumoViagens().iterator(); iterator.hasNext();) {
			ResumoViagem r = (ResumoViagem) iterator.next();
			dataAlternativa.setTime(data);

			// Example: departure 22:30 and arrival 06:15 with dia "1" span day D 22:30 to day D+1
			// 06:15, which is 465 minutes.
			if (Integer.parseInt(r.getChegada().getDia()) > 0)
				dataAlternativa.add(Calendar.DATE, Integer.parseInt(r.getChegada().getDia()));

			String[] horaSaida = r.getSaida().getHora().split(":");
			String[] horaChegada = r.getChegada().getHora().split(":");

			int horaC = Integer.parseInt(horaChegada[0]);
			int minutoC = Integer.parseInt(horaChegada[1]);

			int horaS = Integer.parseInt(horaSaida[0]);
			int minutosS = Integer.parseInt(horaSaida[1]);

			dataAtual.set(Calendar.HOUR_OF_DAY, horaS);
			dataAtual.set(Calendar.MINUTE, minutosS);

			dataAlternativa.set(Calendar.HOUR_OF_DAY, horaC);
			dataAlternativa.set(Calendar.MINUTE, minutoC);

			long d1 = dataAtual.getTimeInMillis();
			long d2 = dataAlternativa.getTimeInMillis();

			// Converte milisegundos para minutos.
			String duracao = String.valueOf((int) ((d2 - d1) / (60 * 1000)));

			// 465 minutes becomes "7:45": hours are not padded, while minutes are padded to two
			// digits. Below 60 the hour part is "00", so 45 gives "00:45" and 5 gives "00:05";
			// exactly 60 gives "1:00".
			String hora;
			String minutos;

			if (Integer.parseInt(duracao) > 59) {
				hora = String.valueOf(Integer.parseInt(duracao) / 60);
				minutos = String.valueOf(Integer.parseInt(duracao) % 60);
			} else {
				hora = "00";
				minutos = duracao;
			}
			minutos = minutos.length() == 1 ? "0" + minutos : minutos;
			hora += ":" + minutos;

			r.setDuracao(hora);

			// The same trip objects are returned in their original order, each now carrying its
			// duration.
			lsResumoViagemTemp.add(r);
		}

		return lsResumoViagemTemp;

	}

	/**
	 * Método responsável por aplicar o tempo que o horário não fica mais disponível
	 * para venda.
	 * 
	 * @param lsResumoViagem - Lista de objetos do tipo ResumoViagem
	 * @param ida            - boolean, informando se é consulta de IDA
	 * @param dataParametro  - data da viagem usada na validação do horário
	 * @return a lista de objeteos do tipo ResumoViagem após validação
	 */
	public List<ResumoViagem> removeHorarioDoDiaPorParametro(List<ResumoViagem> lsResumoViagem, boolean ida,
			Date dataParametro) {
		List<ResumoViagem> lsResumoViagemTemp = new ArrayList<ResumoViagem>();
		// The key is read without a presence check, so it must be configured. A value of "1" keeps
		// every trip and marks those past the cutoff as not sellable; any other value drops them.
		Parametros pExibe = this.parametrosService.buscarPorChave("exibe_servidos_do_dia");

		for (ResumoViagem resumoViagem : lsResumoViagem) {

			if ("1".equals(pExibe.getValor())) {
				log.debug(
						"PARAMETRO exibe_servicos_do_dia = 1 - Exibe servi\u00e7os mesmo quando hor\u00e1rio for Inv\u00e1lido (por\u00e9m servi\u00e7os ficar\u00e3o impossibilitados de serem vendidos)");
				lsResumoViagemTemp.add(resumoViagem);

				if (!isHorarioValido(resumoViagem, dataParametro)) {
					resumoViagem.setVende(false);
				}
			} else {

				if (isHorarioValido(resumoViagem, dataParametro)) {
					lsResumoViagemTemp.add(resumoViagem);
				}
			}
		}

		return lsResumoViagemTemp;
	}

	public Boolean isHorarioValido(ResumoViagem resumoViagem, Date dataParametro) {
		// The cutoff parameter is in hours, possibly fractional, and is turned into rounded
		// minutes: "1.5" gives 90 and "0.51" gives 31; without it, 180 minutes apply. A trip is
		// valid only when its departure on dataParametro is strictly later than now plus that
		// margin.
		Parametros parametro = this.parametrosService.buscarPorChave("exibe_servicos_a_partir_de");
		Integer horaParametro = TEMPO_PADRAO_EXIBE_SERVICOS_A_PARTIR_DE;

		if (ObjectUtil.isNotNull(parametro)) {
			Double tempoExibicaoServicoParametro = Double.parseDouble(parametro.getValor()) * 60;
			horaParametro = (int) Math.round(tempoExibicaoServicoParametro);
		}

		// Define o time zone padrão como GMT-3
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-3:00"));

		// Cria a data da hora de AGORA + parametro
		Date horaHojeMaisParametro = new Date();
		// The JVM-wide default time zone was set to GMT-3 just before this, so now and the
		// departure are both formatted in that zone, and later default-zone date handling in the
		// process uses it too.
		horaHojeMaisParametro = DateUtil.somarMinutos(horaHojeMaisParametro, horaParametro);

		// yyMMddHHmm turns both instants into numbers that compare in time order within one
		// century. Seconds are dropped, so a departure in the same minute as the threshold is not
		// valid: now 10:00 plus 90 minutes gives 11:30, which rejects 11:30 and accepts 11:31.
		SimpleDateFormat sfHoraHoje = new SimpleDateFormat("yyMMddHHmm");
		String horaAgoraMaisParametro = sfHoraHoje.format(horaHojeMaisParametro);

		// Cria a data da hora de saída do horário
		String[] horaMinutoSaida = resumoViagem.getSaida().getHora().split(":");
		Date dataHoraParametro = DateUtil.mudarHorasEMinutos(dataParametro, Integer.valueOf(horaMinutoSaida[0]),
				Integer.parseInt(horaMinutoSaida[1]));

		String horaSaida = sfHoraHoje.format(dataHoraParametro);

		if (Long.parseLong(horaSaida) > Long.parseLong(horaAgoraMaisParametro)) {
			return true;
		}

		log.info("HORÁRIO INVÁLIDO - Horário de saída: " + horaSaida + " | Hora do Servidor + Parametro: "
				+ horaAgoraMaisParametro);
		return false;
	}

	/**
	 * A service-specific message wins; otherwise the route-wide message, looked up with a null
	 * service, is used. "EN" and "ES" choose those texts and any other language the Portuguese
	 * one; a missing message or text yields "".
	 */
	public String buscarMesagemServico(String idioma, Localidade origem, Localidade destino, String servico) {
		log.info("Buscando mensagem do Servico : " + idioma + " Origem: " + origem.getCidade() + " Destino: "
				+ destino.getCidade() + " Servico: " + servico);
		MensagemServico ms = this.mensagemServicoService.buscarMensagem(origem, destino, servico);

		if (ObjectUtil.isNull(ms)) {
			ms = this.mensagemServicoService.buscarMensagem(origem, destino, null);
		}

		String mensagem = "";

		if (ObjectUtil.isNotNull(ms)) {

			if (idioma.equals("EN")) {
				mensagem = ms.getMensagemEn();
			} else if (idioma.equals("ES")) {
				mensagem = ms.getMensagemEs();
			} else {
				mensagem = ms.getMensagemPt();
			}
		}

		if (ObjectUtil.isNull(mensagem)) {
			mensagem = "";
		}
		log.info("Mensagem do Servico: " + mensagem);
		return mensagem;
	}

	/**
	 * Moves the date by indiceDia days. With exibe_servicos_a_partir_de set, the hours are
	 * multiplied by 60 and truncated ("0.51" gives 30, unlike the rounding in isHorarioValido),
	 * and a negative result from compararDiaDoAno against now plus that margin blanks the label.
	 */
	public String preencheSemana(final String idioma, Date dataExibida, final int indiceDia) {

		Calendar horaHojeMaisParametro = Calendar.getInstance();
		horaHojeMaisParametro.setTime(dataExibida);
		horaHojeMaisParametro.add(Calendar.DATE, indiceDia);

		dataExibida = horaHojeMaisParametro.getTime();

		Parametros parametro = this.parametrosService.buscarPorChave("exibe_servicos_a_partir_de");

		if (ObjectUtil.isNotNull(parametro)) {
			BigDecimal bd = new BigDecimal(parametro.getValor());
			Date dataEHoraAtual = new Date();

			Date dataEHoraAtualComHoraAdicionada = DateUtil.somarMinutos(dataEHoraAtual,
					bd.multiply(new BigDecimal("60")).intValue());
			int count = dateUtil.compararDiaDoAno(dataExibida, dataEHoraAtualComHoraAdicionada);
			if (count < 0)
				return "";
		}
		return this.dateUtil.preencheSemana(idioma, dataExibida);
	}

	/**
	 * Same day shift and blanking rule as preencheSemana, producing the day/month text instead.
	 */
	public String preencheDiaMes(final String idioma, Date dataExibida, final int indiceDia) {

		Calendar horaHojeMaisParametro = Calendar.getInstance();
		horaHojeMaisParametro.setTime(dataExibida);
		horaHojeMaisParametro.add(Calendar.DATE, indiceDia);

		dataExibida = horaHojeMaisParametro.getTime();

		Parametros parametro = this.parametrosService.buscarPorChave("exibe_servicos_a_partir_de");

		if (ObjectUtil.isNotNull(parametro)) {
			BigDecimal bd = new BigDecimal(parametro.getValor());
			Date dataEHoraAtual = new Date();

			Date dataEHoraAtualComHoraAdicionada = DateUtil.somarMinutos(dataEHoraAtual,
					bd.multiply(new BigDecimal("60")).intValue());
			int count = dateUtil.compararDiaDoAno(dataExibida, dataEHoraAtualComHoraAdicionada);
			if (count < 0)
				return "";
		}
		return this.dateUtil.preencheDiaMes(idioma, dataExibida);
	}

	/**
	 * Wraps consultaIda for the app: a missing locality or a failed or null search returns an
	 * alert with no services; otherwise each trip becomes a Servico with full departure and
	 * arrival timestamps. The search uses cData formatted yyyy-MM-dd, no time or agency,
	 * "vende_conexao" equal to "1" as the connection flag, the "conexao_ilimitada" flag,
	 * isVendaApp true and no category filter. isVolta is unboxed for the search, so it must not be
	 * null.
	 */
	public ConsultaServicos consultaApp(Date cData, Localidade locOrigem, Localidade locDestino, Boolean isVolta)
			throws ParseException {

		ErroApp erro = new ErroApp();
		ConsultaServicos consultaServico = new ConsultaServicos();

		if ((ObjectUtil.isNull(locOrigem)) || (ObjectUtil.isNull(locDestino))) {
			erro.setOcorreuAlerta(Boolean.TRUE);
			erro.setDescricaoAlerta("Localidade Invalida");

			erro.setOcorreuErro(Boolean.FALSE);
			erro.setDescricaoErro("");
			consultaServico.setErro(erro);

			return consultaServico;
		}

		Consulta consultaRetorno;
		log.info("APP - CONSULTA " + locOrigem.getCidade() + " x " + locDestino.getCidade());

		Parametros parametro = this.parametrosService.buscarPorChave("vende_conexao");
		boolean isConexaoIlimitada = this.parametrosService
				.isParametroValorAtivo("conexao_ilimitada");

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sfHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		consultaRetorno = null;

		try {
			consultaRetorno = consultaIda(cData, locOrigem, locDestino, sf.format(cData), "", "",
					ObjectUtil.isNull(parametro) ? false : parametro.getValor().equals("1"), isVolta.booleanValue(),
					isConexaoIlimitada, true, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (ObjectUtil.isNull(consultaRetorno)) {
			erro.setOcorreuAlerta(Boolean.TRUE);
			erro.setDescricaoAlerta("Não existe serviços para o trecho selecionado");

			erro.setOcorreuErro(Boolean.FALSE);
			erro.setDescricaoErro("");
			consultaServico.setErro(erro);

			return consultaServico;
		}

		// An empty list is reported as an alert, but the response still carries an empty service
		// list and a valid session.
		erro.setOcorreuAlerta(consultaRetorno.getLsResumoViagens().isEmpty() ? Boolean.TRUE : Boolean.FALSE);
		erro.setDescricaoAlerta(
				consultaRetorno.getLsResumoViagens().isEmpty() ? "Não existe serviços para o trecho selecionado" : "");

		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		consultaServico.setErro(erro);

		consultaServico.setLsServicos(new ArrayList<Servico>());

		Parametros appEmpresaNVendeParam = parametrosService
				.buscarPorChave("app_empresas_nao_vende");
		Parametros appEmpresaNExibeParam = parametrosService
				.buscarPorChave("app_empresas_nao_exibe");

		String paramServicosMyRota = this.buscarParametrosServicosMyRota();
		
		Map<Integer, String> mapaBloqueios = this.bloqueioLocalidadesPorRotaService
			.buscarBloqueiosLocalidadesPorRota();
			
		for (ResumoViagem resumoViagem : consultaRetorno.getLsResumoViagens()) {
			Servico servico = new Servico();
			// Departure and arrival are built on cData with the trip's hour and minute and seconds
			// zeroed; the arrival also moves by its day offset, so an arrival at 05:40 with dia
			// "1" becomes the next day's 05:40.
			Calendar saida = Calendar.getInstance();
			String[] hora = resumoViagem.getSaida().getHora().split(":");
			saida.setTime(cData);
			saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]).intValue());
			saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]).intValue());
			saida.set(Calendar.SECOND, 0);


			servico.setSaida(sfHHmm.format(saida.getTime()));

			Calendar chegada = Calendar.getInstance();
			String[] horaChegada = resumoViagem.getChegada().getHora().split(":");
			chegada.setTime(cData);
			chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]).intValue());
			chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]).intValue());
			chegada.set(Calendar.SECOND, 0);
			chegada.add(Calendar.DATE, Integer.parseInt(resumoViagem.getChegada().getDia()));

			servico.setChegada(sfHHmm.format(chegada.getTime()));

			log.debug(resumoViagem.getGrupo() + " - " + resumoViagem.getServico() + " - "
					+ resumoViagem.getPreco());

			// Return searches are priced with getPrecoVolta and others with getPreco; the text
			// must parse as a BigDecimal.
			BigDecimal bPreco = new BigDecimal(ObjectUtil.isNotNull(isVolta) && isVolta.booleanValue()
					? resumoViagem.getPrecoVolta() : resumoViagem.getPreco());
			servico.setPreco(bPreco);
			servico.setServico(resumoViagem.getServico());

			// Free seats must be numeric; a missing total defaults to 42.
			servico.setPoltronasLivres(Integer.valueOf(resumoViagem.getAssentosLivres()));
			servico.setPoltronasTotal(Integer.valueOf(
					ObjectUtil.isNull(resumoViagem.getAssentosTotal()) ? "42" : resumoViagem.getAssentosTotal()));

			servico.setClasse(resumoViagem.getClasse());
			servico.setGrupo(resumoViagem.getGrupo());

			// Trips without a locality id fall back to their numeric origin and destination codes.
			if (ObjectUtil.isNull(resumoViagem.getLocalidadeOrigemId())) {
				servico.setOrigem(new br.com.lanbemex.vendaweb.ws.app.bean.Localidade(Integer.valueOf(resumoViagem.getOrigem()),
						resumoViagem.getLocalSaidaLocalidade()));

				servico.setDestino(new br.com.lanbemex.vendaweb.ws.app.bean.Localidade(Integer.valueOf(resumoViagem.getDestino()),
						resumoViagem.getLocalChegadaLocalidade()));
			} else {
				servico.setOrigem(new br.com.lanbemex.vendaweb.ws.app.bean.Localidade(resumoViagem.getLocalidadeOrigemId(),
						resumoViagem.getLocalSaidaLocalidade()));
				servico.setDestino(new br.com.lanbemex.vendaweb.ws.app.bean.Localidade(resumoViagem.getLocalidadeDestinoId(),
						resumoViagem.getLocalChegadaLocalidade()));
			}

			// A combined "a|b" service is shown as its first part. Its connection is rebuilt from
			// the first leg's origin/destination record: the connection city comes from that
			// record's destination, the connection service from the second leg's code, and the day
			// is "0". The leg list is cleared after use, and at least two legs are required.
			if (resumoViagem.getServico().contains("|")) {
				String[] servicos = resumoViagem.getServico().split("\\|");
				servico.setServico(servicos[0]);
				OrigemDestino origemDestinoConexao =
					origemDestinoService.buscarDestinosPorIdEOrigem(resumoViagem.getConexao().getLsServicoConexao().get(0).getOrigemDestinoId(),
							resumoViagem.getOrigem());

				resumoViagem.getConexao()
					.setLocalidadeConexaoId(origemDestinoConexao.getLocalidadeDestino().getLocalidadeId());
				resumoViagem.getConexao()
					.setLocalidadeConexao(origemDestinoConexao.getLocalidadeDestino().getCidade());
				resumoViagem.getConexao().setDia("0");
				resumoViagem.getConexao().setServicoConexao(resumoViagem.getConexao()
																			.getLsServicoConexao().get(1).getCodServico());
				resumoViagem.getConexao().setVia(origemDestinoConexao.getLocalidadeDestino().getCodigo());
				resumoViagem.getConexao().setLsServicoConexao(null);
			} else if (ObjectUtil.isNotNull(resumoViagem.getConexao())
					&& ObjectUtil.isNotNull(resumoViagem.getConexao().getVia())) {
				Localidade destinoConexao = this.localidadeService
						.buscarLocalidadePorCodigo(String.valueOf(resumoViagem.getConexao().getVia()), resumoViagem.getGrupo());
				if (ObjectUtil.isNotNull(destinoConexao)) {
					resumoViagem.getConexao().setLocalidadeConexaoId(destinoConexao.getLocalidadeId());
					resumoViagem.getConexao().setLocalidadeConexao(destinoConexao.getCidade());
				}

			}

			servico.setConexao(resumoViagem.getConexao());
			servico.setEmpresa(resumoViagem.getEmpresa());
			servico.setMensagemServico(resumoViagem.getMensagemServico());

			servico.setVende(
					!ObjectUtil.isNull(resumoViagem.getVende()) ? resumoViagem.getVende().booleanValue() : true);
			servico.setVlrTaxaEmbarque(resumoViagem.getVlrTaxaEmbarque());
			servico.setVlrPedagio(resumoViagem.getVlrPedagio());
			servico.setVlrOutros(resumoViagem.getVlrOutros());
			servico.setVlrSeguro(resumoViagem.getVlrSeguro());
			servico.setTarifa(resumoViagem.getTarifa());

			// The company filters are substring tests on the raw parameter text. A company found
			// in "app_empresas_nao_vende" stays listed but cannot be sold; one found in
			// "app_empresas_nao_exibe" is skipped entirely.
			if (ObjectUtil.isNotNull(appEmpresaNVendeParam)
					&& appEmpresaNVendeParam.getValor().contains(servico.getEmpresa())) {
				servico.setVende(Boolean.FALSE);
			}

			if (ObjectUtil.isNotNull(appEmpresaNExibeParam)
					&& appEmpresaNExibeParam.getValor().contains(servico.getEmpresa())) {
				continue;
			}

			// Flags use the service number shown, which for a combined service is its first part.
			if (StringUtils.isNotEmpty(paramServicosMyRota)) {
				servico.setServicoMyRota(this.isServicoMyRota(servico.getServico(), paramServicosMyRota));
			}
			
			// A route block makes the service consultation-only in the app.
			String bloqueiosVenda = mapaBloqueios.get(resumoViagem.getRutaId());
			if (StringUtils.isNotEmpty(bloqueiosVenda)) {
				servico.setServicoSomenteConsulta(this.isServicoBloqueadoPorRota(resumoViagem.getOrigem(), bloqueiosVenda));
			}
			
			consultaServico.getLsServicos().add(servico);
		}

		return consultaServico;
	}

	/**
	 * Delegates to the whole-word match against the parameter text.
	 */
	private Boolean isServicoMyRota(String servico, String servicosMyRota) {
		return this.verificaValorComParametro(servico, servicosMyRota);
	}

	/**
	 * Parses "CLASSE:N" pairs separated by ";" into upper-case class names and levels, so
	 * "LEITO:2;executivo:1" gives LEITO→2 and EXECUTIVO→1. Only the last character is the level,
	 * so "X:12" yields 2. A malformed entry stops parsing but keeps the entries read before it.
	 * Lookups use the trip class unchanged, so only upper-case trip classes find a level.
	 */
	private Map<String, Integer> listaRankingDeClasses(String parametroRanking) {
		Map<String, Integer> mapRankings = new HashMap<String, Integer>();
		if (StringUtils.isNotEmpty(parametroRanking)) {
			String[] splitRanking = parametroRanking.split(";");

			try {
				for (int i = 0; i < splitRanking.length; i++) {
					int nivel = Integer.parseInt(splitRanking[i].substring(splitRanking[i].length() - 1));
					String classe = splitRanking[i].substring(0, splitRanking[i].lastIndexOf(":"));
					mapRankings.put(classe.toUpperCase(), Integer.valueOf(nivel));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mapRankings;
	}

	/**
	 * The trip date must be yyyy-MM-dd, and Calendar numbers the weekday from Sunday 1 to Saturday
	 * 7. With a parameter of "1020,2;1030,6", service 1020 on a Monday shows the message. An
	 * unparsable date gives false.
	 */
	public Boolean isExibeMensagemGadotti(String servico, ResumoViagem resumoViagem, String servicosExibeMensagem) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dataViagem = format.parse(resumoViagem.getData());

			Calendar c = Calendar.getInstance();
			c.setTime(dataViagem);
			Integer diaSemana = c.get(Calendar.DAY_OF_WEEK);

			return this.verificarParametroMensagemGadotti(servico, diaSemana, servicosExibeMensagem);
		} catch (ParseException e) {
			log.error("Erro ao converter data viagem: ", e);
		}
		return false;
	}

	private String buscarParametrosServicosMyRota() {
		return this.buscarParametros("servicos_my_rota");
	}

	private String buscarParametroNivelDaClasse() {
		return this.buscarParametros("nivel_da_classe");
	}

	private String buscarParametrosExibeMensagemGadotti() {
		return this.buscarParametros("servicos_exibe_mensagens_gadotti");
	}

	/**
	 * The value searched is whatever the caller passes, which in the shown callers is the trip's
	 * origin code.
	 */
	private Boolean isServicoBloqueadoPorRota(String servico, String servicosBloqueadosPorRota) {
		return verificaValorComParametro(servico, servicosBloqueadosPorRota);
	}

	/**
	 * Returns null for a missing parameter or an empty value, so callers need only a non-empty
	 * check.
	 */
	private String buscarParametros(String chaveParametro) {
		Parametros parametro = this.parametrosService.buscarPorChave(chaveParametro);
		boolean hasParam = ObjectUtil.isNotNull(parametro);
		boolean hasValor = hasParam && StringUtils.isNotEmpty(parametro.getValor());
		if (hasParam && hasValor) {
			return parametro.getValor();
		}

		return null;
	}

	private Boolean verificaValorComParametro(String valor, String valorParametro) {
		// Matches valor as a whole word anywhere in the parameter: with "101,1020", "1020" matches
		// and "102" does not. Pattern.quote keeps regex characters in the value literal, and the
		// word boundaries assume the value starts and ends with a letter, digit or underscore.
		String valorPattern = String.format(".*\\b%s\\b.*", new Object[] { Pattern.quote(valor) });
		return Boolean.valueOf(valorParametro.matches(valorPattern));
	}

	private Boolean verificarParametroMensagemGadotti(String valor, int diaSemana, String valorParametro) {
		// Looks for "servico,weekday" as a unit: for service 1020 on day 2 the pattern needs
		// "1020,2" followed by a word boundary, so "1020,23" does not match.
		String valorPattern = String.format(".*\\b%s,%s\\b.*", new Object[] { Pattern.quote(valor), Integer.valueOf(diaSemana) });
		return Boolean.valueOf(valorParametro.matches(valorPattern));
	}

	/**
	 * Returns the date of the first trip whose service equals servicoCurrent, or "" when none
	 * does; servicoCurrent must not be null.
	 */
	public String getDataCorridaByServico(List<ResumoViagem> lsResumoViagens, String servicoCurrent) {

		String dataCorridaCurrent = "";

		for (ResumoViagem resumoViagem : lsResumoViagens) {

			if (servicoCurrent.equals(resumoViagem.getServico())) {
				dataCorridaCurrent = resumoViagem.getData();
				break;
			}

		}

		return dataCorridaCurrent;
	}

	
	/**
	 * A null selection yields null. Categories with quantity 0 are dropped, so [(A,2),(B,0)]
	 * becomes [(A,2)], and an all-zero selection yields an empty list.
	 */
	private List<FiltroCategorias> createListFiltroCategoria(List<CategoriaSelecionada> listaCategoriaSelecionada) {
		if(ObjectUtil.isNotNull(listaCategoriaSelecionada)) {
			List<FiltroCategorias> listFiltroCategorias = new ArrayList<FiltroCategorias>();
			for (CategoriaSelecionada categoriaSelecionada : listaCategoriaSelecionada) {
				FiltroCategorias filtroCategoria = new FiltroCategorias(categoriaSelecionada.getCategoria(), categoriaSelecionada.getQuantidade());
				if(!filtroCategoria.getQuantidade().toString().equals("0")) {
					listFiltroCategorias.add(filtroCategoria);
				}				
			}
			
			return listFiltroCategorias;
		}
		return null;
	}

}
