package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.service.BlackListReservaPassageiroService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.CategoriaVendaService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.IteraAgenciaCentralService;
import br.com.lanbemex.vendaweb.service.LimiteCompraMensalService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ReservaIdosoService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.MapaAssentoUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PoltronasUtil;
import br.com.lanbemex.vendaweb.validadores.ValidadorDocumento;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;

	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	private final AppCarrinhoDeCompras appCarrinhoDeCompras;

	private final Passagens passagens;
	private final Result result;
	private final Validator validator;

	private final MapaAssento mapaAssento;
	private final VoucherBean voucherBean;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ClienteService clienteService;

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private ReservaIdosoService reservaIdosoService;

	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;

	@Autowired(required = false)
	private BlackListReservaPassageiroService blackListReservaPassageiroService;

	@Autowired(required = false)
	private CategoriaVendaService categoriaVendaService;

	@Autowired(required = false)
	private LimiteCompraMensalService limiteCompraPeriodoService;

	@Autowired(required = false)
	private CarrinhoService carrinhoService;

	@Autowired(required = false)
	private LocalidadeService localidadeService;

	@Autowired
	private ValidadorDocumento validadorDocumento;

	@Autowired(required = false)
	private IteraAgenciaCentralService iteraAgenciaCentralService;

	private final String RESERVA_NOME = "RESERVA";

	/**
	 * SimpleDateFormat is not thread-safe, so these instances rely on this controller not being
	 * shared across concurrent requests.
	 */
	final SimpleDateFormat sfAnoMesDia = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat sfDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
	final SimpleDateFormat sfDiaMesAnoHoraMinuto = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	public PoltronasController(CarrinhoDeCompras carrinhoDeCompras,
			OperadorCarrinhoDeCompras operadorCarrinhoDeCompras, AppCarrinhoDeCompras appCarrinhoDeCompras,
			Passagens passagens, MapaAssento mapaAssento, VoucherBean voucherBean, Result result, Validator validator) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.operadorCarrinhoDeCompras = operadorCarrinhoDeCompras;
		this.appCarrinhoDeCompras = appCarrinhoDeCompras;
		this.mapaAssento = mapaAssento;
		this.result = result;
		this.validator = validator;
		this.passagens = passagens;
		this.voucherBean = voucherBean;

		// The passenger lists are made non-null here so the handlers can add to them without null
		// checks.
		if (ObjectUtil.isNull(this.carrinhoDeCompras.getPassageirosIda())) {
			this.carrinhoDeCompras.setPassageirosIda(new ArrayList<>());
		}
		if (ObjectUtil.isNull(this.carrinhoDeCompras.getPassageirosVolta())) {
			this.carrinhoDeCompras.setPassageirosVolta(new ArrayList<>());
		}
	}

	@Post("/poltronas/vendaEmAbertoVolta")
	public void visualizarPoltronasVendaAbertoVolta(String servicoVolta, String conVolta) {
		log.info(carrinhoDeCompras.getHashId() + " - ************************");
		log.info(carrinhoDeCompras.getHashId() + " -  Servico de Volta : " + servicoVolta);
		log.info(carrinhoDeCompras.getHashId() + " - ************************");

		// The return service is required only when a return date was chosen. The validation stops
		// the request with a JSON error body before any state below is cleared.
		if (ObjectUtil.isNull(servicoVolta) && ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada())) {
			this.validator.add(new I18nMessage("erro", "consulta.selecione.volta"));
		}
		this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();

		// Outbound and return are cleared in both the seat map and the cart before the return is
		// rebuilt, so no stale selection survives.
		mapaAssento.setViagemIda(null);
		mapaAssento.setViagemVolta(null);

		carrinhoDeCompras.setIda(null);
		carrinhoDeCompras.setVolta(null);

		// A date parse failure is only logged, and the redirect to the seat page still happens.
		try {
			this.montarViagemSelecionadaVolta(servicoVolta, conVolta);
		} catch (ParseException e) {
			log.error("Consulta Controller - visualizarPoltronas ", e);
			e.printStackTrace();
		}

		// Return passengers are reset because the chosen seats belong to the previous trip.
		carrinhoDeCompras.setPassageirosVolta(new ArrayList<>());
		result.redirectTo(PoltronasController.class).poltronas();
	}

	@Post("/poltronas/vendaEmAbertoIda")
	public void visualizarPoltronasVendaAbertoIda(String servicoIda, String conexao) {
		log.info(carrinhoDeCompras.getHashId() + " - ************************");
		log.info(carrinhoDeCompras.getHashId() + " -  Servico  : " + servicoIda);
		log.info(carrinhoDeCompras.getHashId() + " - ************************");

		// The outbound service is required only when an outbound date exists. Errors are
		// serialized as JSON and end the request.
		if (ObjectUtil.isNull(servicoIda) && ObjectUtil.isNotNull(carrinhoDeCompras.getDataIda())) {
			this.validator.add(new I18nMessage("erro", "consulta.selecione.ida"));
		}
		this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();

		mapaAssento.setViagemIda(null);
		mapaAssento.setViagemVolta(null);

		carrinhoDeCompras.setIda(null);
		carrinhoDeCompras.setVolta(null);

		// Any failure while building the outbound trip is logged, and the redirect still takes
		// place with the trip left null.
		try {
			PoltronasUtil.montarViagem(carrinhoDeCompras, "IDA", servicoIda, null,
					localidadeService, null, null);
		} catch (Exception e) {
			log.error("PoltronasVolta: Erro ao montar viagem selecionada Ida", e);
		}

		// Outbound passengers are reset so seats from a previous trip are not carried over.
		carrinhoDeCompras.setPassageirosIda(new ArrayList<>());
		result.redirectTo(PoltronasController.class).poltronas();
	}

	/**
	 * Swaps the origin and destination in the cart.
	 */
	private void inverterLocalidadesOrigemDestino() {
		Localidade localidadeAux = carrinhoDeCompras.getOrigem();
		carrinhoDeCompras.setOrigem(carrinhoDeCompras.getDestino());
		carrinhoDeCompras.setDestino(localidadeAux);
	}

	/**
	 * Null is allowed and leaves the map unchanged. Only the first leg matching both service and
	 * sequence is copied.
	 */
	private void clonarMapaAssentoConexao(String servico, List<ViagemSelecionada> viagemConexao, String sequencia) {
		if (ObjectUtil.isNotNull(viagemConexao)) {
			for (ViagemSelecionada viagem : viagemConexao) {
				// TODO: Verificar se realmente sao unicos os campos servico e sequencia
				if (viagem.getServico().equals(servico) && viagem.getSequenciaConexao().equals(sequencia)) {
					MapaAssentoUtil.setarViagemDinamicaParaIndividual(mapaAssento, viagem.getMapaAssento());
					break;
				}
			}
		}
	}
	
	@Post("/poltronas-conexoes-ilimitadas")
	public void poltronasConexoesIlimitadasAjax(String servicoViagem, String servicoConexao, String sequencia,
			String grupoConexao, String sentido) {
		if (dadosInvalidosBuscaPoltronas(servicoViagem, sequencia, grupoConexao, sentido)) {
			return;
		}

		log.info(carrinhoDeCompras.getHashId() + " - ************************");
		log.info(carrinhoDeCompras.getHashId() + " -  Servico de Ida : " + servicoViagem);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Conexao Ida : " + grupoConexao);
		log.info(carrinhoDeCompras.getHashId() + " - ************************");

		try {
			List<ResumoViagem> listaConsulta = this.getListaConsulta(sentido);

			ResumoViagem resumoViagemSelecionado = null;
			for (ResumoViagem resumoViagem : listaConsulta) {
				// A trip is matched on both service and connection group, because the same service
				// can appear in more than one connection group. The first match wins.
				if (servicoViagem.equals(resumoViagem.getServico()) && grupoConexao.equals(resumoViagem.getGrupoConexao()) ) {
					resumoViagemSelecionado = resumoViagem;
					break;
				}
			}
			
			// If no trip or connection matched, the lookups below throw. The generic catch logs
			// the error, and the current seat map is still serialized.
			List<ResumoViagemConexao> listaConexoes = resumoViagemSelecionado.getConexao().getLsResumoViagemConexao();

			ResumoViagemConexao conexaoSelecionada = null;
			for (ResumoViagemConexao resumoConexao : listaConexoes) {
				if (servicoConexao.equals(resumoConexao.getServico()) && sequencia.equals(resumoConexao.getSequencia())) {
					conexaoSelecionada = resumoConexao;
					break;
				}
			}

			Localidade origem;
			Localidade destino;
			// The locality lookup method depends on whether the RJ API is in use. Both lookups
			// take the ids carried by the chosen connection.
			if (parametrosService.usaRjApi()) {
				origem = localidadeService.buscarPorId(conexaoSelecionada.getLocalidadeOrigemId());
				destino = localidadeService.buscarPorId(conexaoSelecionada.getLocalidadeDestinoId());
			} else {
				origem = localidadeService.buscaLocalidadePorId(conexaoSelecionada.getLocalidadeOrigemId());
				destino = localidadeService.buscaLocalidadePorId(conexaoSelecionada.getLocalidadeDestinoId());
			}

			ConsultaBs consultaBs = new ConsultaBs();
			String nomeEmpresa = consultaBs.getNomeEmpresa(resumoViagemSelecionado.getEmpresa(), resumoViagemSelecionado.getGrupo());

			String mensagemServico = consultaBs.buscarMesagemServico(carrinhoDeCompras.getIdioma().toUpperCase(),
					carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino(), servicoConexao);

			ViagemSelecionada viagemSelecionada = PoltronasUtil.montarViagemSelecionadaConexaoIlimitada(conexaoSelecionada, nomeEmpresa, origem, destino, mensagemServico);
			List<ViagemSelecionada> lsConexaoDinamica = null;
			if (ObjectUtil.isNotNull(sentido)) {
				if (sentido.equalsIgnoreCase("ida")) {
					lsConexaoDinamica = buscarMapaIdaConexaoIlimitada(listaConexoes, viagemSelecionada);
				} else if (sentido.equalsIgnoreCase("volta")) {
					lsConexaoDinamica = buscarMapaVoltaConexaoIlimitada(listaConexoes, viagemSelecionada);
				}
			}
						
			// Copies the seat map of the connection leg that matches the requested service and
			// sequence into the session seat map. This must run before the fullness check below,
			// which reads that map.
			clonarMapaAssentoConexao(servicoConexao, lsConexaoDinamica, sequencia);
						
			this.setDadosViagemConexaoIlimitada(sentido, viagemSelecionada, lsConexaoDinamica);

			// Both flags are always rewritten, so the direction that was not queried is reset to
			// not full.
			boolean trechoIdaLotado = false;
			boolean trechoVoltaLotado = false;
			if (ObjectUtil.isNotNull(sentido)) {
				if (sentido.equalsIgnoreCase("ida")) {
					trechoIdaLotado = verificarTrechoLotado(mapaAssento.getFileirasIda());
				} else if (sentido.equalsIgnoreCase("volta")) {
					trechoVoltaLotado = verificarTrechoLotado(mapaAssento.getFileirasVolta());
				}
			}
			mapaAssento.setTrechoIdaLotado(trechoIdaLotado);
			mapaAssento.setTrechoVoltaLotado(trechoVoltaLotado);

		} catch (BusinessException e) {
			log.error("Erro ao buscar mapa de assentos", e);
		} catch (Exception e) {
			log.error("PoltronasVolta: Erro ao montar viagem selecionada VOLTA", e);
		}

		// Serialized on every path, including after a logged failure, so the client always gets a
		// seat map back.
		result.use(Results.json()).withoutRoot().from(mapaAssento).recursive().serialize();
	}

	/**
	 * Returns true when no row has a free seat, and also when the list is null or empty. Only
	 * seats 1, 2, 4 and 5 of each row are checked, and a seat is free when its class equals
	 * "libre" ignoring case.
	 */
	private boolean verificarTrechoLotado(List<Fileira> fileiras) {
		if (ObjectUtil.isNotNull(fileiras)) {
			for (Fileira fileira : fileiras) {
				String statusLivre = "libre";

				String statusPoltrona1 = fileira.getPoltrona1().getClasse();
				String statusPoltrona2 = fileira.getPoltrona2().getClasse();
				String statusPoltrona4 = fileira.getPoltrona4().getClasse();
				String statusPoltrona5 = fileira.getPoltrona5().getClasse();

				boolean isPoltronasLivres = statusPoltrona1.equalsIgnoreCase(statusLivre)
						|| statusPoltrona2.equalsIgnoreCase(statusLivre)
						|| statusPoltrona4.equalsIgnoreCase(statusLivre)
						|| statusPoltrona5.equalsIgnoreCase(statusLivre);

				if (isPoltronasLivres) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns null for any direction other than "IDA" or "VOLTA". Callers run only after
	 * dadosInvalidosBuscaPoltronas has accepted the direction.
	 */
	private List<ResumoViagem> getListaConsulta(String sentidoViagem) {
		if ("IDA".equalsIgnoreCase(sentidoViagem)) {
			return carrinhoDeCompras.getLsConsultaIda();
		}
		if ("VOLTA".equalsIgnoreCase(sentidoViagem)) {
			return carrinhoDeCompras.getLsConsultaVolta();
		}
		return null;
	}

	private void setDadosViagemConexaoIlimitada(String sentidoViagem, ViagemSelecionada viagemSelecionada,
			List<ViagemSelecionada> lsConexaoDinamica) {
		if ("IDA".equalsIgnoreCase(sentidoViagem)) {
			carrinhoDeCompras.setIda(viagemSelecionada);
			carrinhoDeCompras.setIdaConexaoDinamica(lsConexaoDinamica);
		} else if ("VOLTA".equalsIgnoreCase(sentidoViagem)) {
			carrinhoDeCompras.setVolta(viagemSelecionada);
			carrinhoDeCompras.setVoltaConexaoDinamica(lsConexaoDinamica);
		}
	}

	private boolean dadosInvalidosBuscaPoltronas(String servico, String sequencia, String grupoConexao, String sentido) {
		// The direction must be "IDA" or "VOLTA", ignoring case, and service, sequence and
		// connection group must all be present. Otherwise the errors are serialized as JSON and
		// the caller returns without touching the cart or the seat map.
		if (ObjectUtil.isNull(sentido) || (!"IDA".equalsIgnoreCase(sentido) && !"VOLTA".equalsIgnoreCase(sentido)) ||
				ObjectUtil.isNull(servico) || ObjectUtil.isNull(sequencia) || ObjectUtil.isNull(grupoConexao)) {
			this.validator.add(new I18nMessage("erro", "Dados inconscistentes na busca de poltronas!"));
			this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
			return true;
		}

		// The same-day checks below read the outbound and return trips already held in the cart,
		// so both must have been set before this endpoint is called.
		final ViagemSelecionada idaSelecionada = this.carrinhoDeCompras.getIda();

		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta()) && DateUtil.mesmoDia(carrinhoDeCompras.getDataIda(), carrinhoDeCompras.getDataVolta())) {
			// Same-day round trip: times are compared as integers with the colon removed, so
			// "14:30" and "09:15" become 1430 and 915. When the outbound arrival is later than the
			// return departure, an error is registered and the flow redirects to the error page.
			if (Integer.parseInt(idaSelecionada.getChegada().replace(":", "")) > Integer.parseInt(carrinhoDeCompras.getVolta().getPartida().replace(":", ""))) {
				this.validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
				this.validator.onErrorRedirectTo(ErroController.class).erro();
				return true;
			}

			final Conexao conexaoFromIda = idaSelecionada.getConexao();
			// On a same-day round trip without unlimited connections, a connection whose day
			// marker equals "1" arrives on the next day, so it always ends after the return
			// departs and is rejected with the same message.
			if (!carrinhoDeCompras.isConexaoIlimitada() && ObjectUtil.isNotNull(conexaoFromIda) && conexaoFromIda.getDia().equals("1")) {
				this.validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
				this.validator.onErrorRedirectTo(ErroController.class).erro();
				return true;
			}
		}

		return false;
	}
}
