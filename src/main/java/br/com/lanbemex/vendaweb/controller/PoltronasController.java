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
import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.EstudanteTotalBus;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.driver.srvp.util.IdTransacaoUtils;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CategoriaVendaPoltrona;
import br.com.lanbemex.vendaweb.bean.InformacoesCarrinho;
import br.com.lanbemex.vendaweb.bean.IntinerarioConexaoAlternativa;
import br.com.lanbemex.vendaweb.bean.ItinerarioBean;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Poltrona;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VisaCheckoutBean;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.EcoBonuzService;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzMessage;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CategoriaVenda;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.LimiteCompraMensal;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.TipoDocumentoPassageiro;
import br.com.lanbemex.vendaweb.rjintegra.ClienteFidelidadeTotalBus;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.service.ReservaPoltronaService;
import br.com.lanbemex.vendaweb.util.DataAnonymizerUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.DriverUtilConsulta;
import br.com.lanbemex.vendaweb.util.MoneyHelper;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.AppPlataforma;
import br.com.lanbemex.vendaweb.ws.app.bean.BloqueioPoltrona;
import br.com.lanbemex.vendaweb.ws.app.bean.BloqueioPoltronaConexao;
import br.com.lanbemex.vendaweb.ws.app.bean.CancelamentoPoltrona;
import br.com.lanbemex.vendaweb.ws.app.bean.ComposicaoPreco;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ItinerarioApp;
import br.com.lanbemex.vendaweb.ws.app.bean.Onibus;
import br.com.lanbemex.vendaweb.ws.app.bean.PoltronaApp;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Level;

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

    /**
     * This builds one ViagemSelecionada per connection leg, in the order of the list, each with
     * its own price, auxiliary totals and seat map. An empty list gives an empty result, and the
     * cart flags are still updated. The first leg whose locality, pair or trip cannot be found
     * stops the run with BusinessException.
     */
    private List<ViagemSelecionada> buscarMapaIdaConexaoIlimitada(List<ResumoViagemConexao> listaConexoes, ViagemSelecionada viagemSelecionada) throws BusinessException {
        ViagemBs viagemBs = new ViagemBs();
        boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();
        // The cart flags are reset before any leg is processed. If a later leg throws
        // BusinessException, these flags stay changed even though no list is returned.
        carrinhoDeCompras.setVende(viagemBs.buscarParametroVende());
        carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
        carrinhoDeCompras.setPermiteNomeSobrenome(viagemBs.buscarParametroPermiteNomeSobrenomePassageiro());

        //totaLBus
        mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());

        List<ViagemSelecionada> lsConexaoDinamica = new ArrayList<>();

        /** Percorrer lista de conexões */
        for (ResumoViagemConexao resumoViagemConexao : listaConexoes) {

            // The service is fetched from the Spring context on every pass, and this local
            // variable shadows the autowired field of the same name.
            LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
            Localidade origemConexao = null;

            // The mode decides how the stored value is read. In the RJ API mode it is used
            // directly as an id. Otherwise its toString() is used as a locality code, so a null
            // origin throws NullPointerException here instead of the BusinessException below.
            if(parametrosService.usaRjApi()) {
                origemConexao = localidadeService.buscarPorId(resumoViagemConexao.getOrigemConexao());
            } else {
                /** buscar origem e destino da conexão */
                origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), null);
            }

            // The message reports the summary's origin locality id, which is not necessarily the
            // value that was looked up.
            if (ObjectUtil.isNull(origemConexao)) {
                throw new BusinessException(">>> CONEXAO "
                        + " >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO"
                        + " Cod :" + resumoViagemConexao.getLocalidadeOrigemId()
                        + " Grupo: "
                        + " <<< "
                        + " CONEXAO <<<");
            }

            Localidade destinoConexao = null;

            if(parametrosService.usaRjApi()) {
                destinoConexao = localidadeService.buscarPorId(resumoViagemConexao.getDestinoConexao());
            } else {
                destinoConexao = localidadeService.buscarLocalidadePorCodigoDestino(resumoViagemConexao.getDestinoConexao().toString(), null);
            }

            // An unknown destination locality aborts every leg that follows. The message reports
            // the summary's destination locality id, not the value that was looked up.
            if (ObjectUtil.isNull(destinoConexao)) {
                throw new BusinessException(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADASTRADA NA ORIGEM DESTINO"
                        + " Cod : " + resumoViagemConexao.getLocalidadeDestinoId()
                        + " Grupo: "
                        + " <<<");
            }

            /** buscar o grupo da conexao por origem e destino origem fim da conexao para conexao*/
            OrigemDestino odConexao = new OrigemDestino();

            // In the RJ API mode no lookup is made. The origin and destination pair is built in
            // memory from the two localities and their codes, and its group is left as a new
            // OrigemDestino has it. Only the other mode can produce null and trip the check below.
            if(parametrosService.usaRjApi()) {
                odConexao.setLocalidadeOrigem(origemConexao);
                odConexao.setLocalidadeDestino(destinoConexao);
                odConexao.setCodCidadeEmpresaOrigem(origemConexao.getCodigo());
                odConexao.setCodCidadeEmpresaDestino(destinoConexao.getCodigo());
            } else {
                odConexao = origemDestinoService.buscarOrigemDestino(origemConexao, destinoConexao);
            }

            if (ObjectUtil.isNull(odConexao)) {
                throw new BusinessException(">>> CONEXAO - OrigemDestino CNX-DESTINO-FIM nao encontrada : "
                        + "GRUPO: "
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao);
            }

            // The group found for each leg overwrites the group on the caller's selected trip.
            // After the loop, the caller's trip therefore holds the group of the last leg, and
            // each leg below reads the group back from that trip.
            viagemSelecionada.setGrupo(odConexao.getGrupo());
            String grupoViagemSelecionada = viagemSelecionada.getGrupo();

            Viagem viagemConexao = null;

            // The leg sequence is passed twice, for both sequence arguments. The three trailing
            // arguments are always null here.
            viagemConexao = viagemBs.viagemConexao(origemConexao, destinoConexao,
                    resumoViagemConexao.getData(), resumoViagemConexao.getCorridaId(), grupoViagemSelecionada,
                    resumoViagemConexao.getEmpresa(), resumoViagemConexao.getIdControleConexao(),
                    resumoViagemConexao.getGrupoConexao(), resumoViagemConexao.getSequencia(),
                    resumoViagemConexao.getSequencia(), null, null, null);

            // A null trip for a leg aborts the whole list. The message names the group, the
            // localities and the run id.
            if (ObjectUtil.isNull(viagemConexao)) {
                throw new BusinessException(">>> CONEXAO - Viagem nao realizada : "
                        + "GRUPO: " + grupoViagemSelecionada
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao
                        + " SERVICO: " + resumoViagemConexao.getCorridaId());
            }

            /** monta o preco da conexao */
            Preco precoConexao = new Preco();

            // A null toll is stored as the string "0". Any other toll is stored as its toString()
            // text.
            precoConexao.setPedagio(viagemConexao.getImportePedagio() == null ? "0" : viagemConexao.getImportePedagio().toString());
            precoConexao.setTotalsemseguro(viagemConexao.getPreco());
            // The leg price is parsed as a decimal string, so a price that is not numeric throws
            // NumberFormatException and aborts the whole list. The insurance amount is added to
            // it. Example: a price of "100.00" plus insurance of 5.50 stores "105.50".
            precoConexao.setTotalcomseguro(new BigDecimal(viagemConexao.getPreco()).add(viagemConexao.getImporteSeguro()).
                toString());

            precoConexao.setImposto("0");

            ViagemSelecionada idaConexao = new ViagemSelecionada();

            // The service class of the trip wins. The class from the connection summary is used
            // only when the trip has none.
            idaConexao.setClasse(ObjectUtil.isNull(viagemConexao.getClasseServico()) ? resumoViagemConexao.getClasse() : viagemConexao.getClasseServico());
            //Grupo da viagem selecionada
            idaConexao.setGrupo(grupoViagemSelecionada);
            idaConexao.setEmpresa(viagemConexao.getEmpresa());
            idaConexao.setEmpresaId(resumoViagemConexao.getEmpresaId());
            idaConexao.setOrgao(viagemConexao.getOrgao());

            log.info(" >> CNX EMP : " + viagemConexao.getEmpresa() + " sigla: " + viagemConexao.getEmpresaSigla() + " cod: " + viagemConexao.getEmpresaCod());

            // A blank or null company abbreviation on the leg falls back to the abbreviation of
            // the caller's selected trip.
            idaConexao.setEmpresaSigla(
                    StringUtils.isNotBlank( viagemConexao.getEmpresaSigla() ) ?
                    		viagemConexao.getEmpresaSigla() :
                    			viagemSelecionada.getEmpresaSigla());

            idaConexao.setPartida(viagemConexao.getSaida().getHora());
            idaConexao.setChegada(viagemConexao.getChegada().getHora());
            idaConexao.setServico(viagemConexao.getServico());
            idaConexao.setSequenciaConexao(viagemConexao.getSequencia());
            idaConexao.setMarcaId(viagemConexao.getMarcaId());
            idaConexao.setRutaId(resumoViagemConexao.getRutaId());
            idaConexao.setClaseServicioId(resumoViagemConexao.getClasseServicoId());

            // This setting is read on every pass of the loop, once per leg. When the key is
            // absent, or its value is anything but "1", the else branch runs. Because the tax is
            // always set to "0" above, both branches currently give the same number. Example: a
            // total with insurance of 120.50 and a leg discount of 10 gives a value of 110.5.
            Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
            if(ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
            	// The value is computed in double and stored as its String.valueOf text. It can
            	// therefore carry binary rounding digits and is not scaled to two decimals the way
            	// the BigDecimal totals are.
            	idaConexao.setValor(
                    String.valueOf(
                    		Double.valueOf(precoConexao.getTotalcomseguro()) -
                    			carrinhoDeCompras.getDescontoConexaoIda().doubleValue() ));
            } else {
                idaConexao.setValor(
                    String.valueOf(
                            Double.valueOf(precoConexao.getTotalcomseguro()) -
                                carrinhoDeCompras.getDescontoConexaoIda().doubleValue() -
                                Double.valueOf(precoConexao.getImposto()) ));
            }

            idaConexao.setValorSeguro(precoConexao.getSeguro());
            idaConexao.setValorSegurow2i(viagemConexao.getSegurow2i());
            idaConexao.setOrigem(origemConexao);
            idaConexao.setDestino(destinoConexao);

            // A date that fails to parse is swallowed. The leg then keeps whatever travel date
            // ViagemSelecionada starts with, and processing goes on.
            try {
                idaConexao.setDataViagem(viagemConexao.getData());
            } catch (ParseException ignored) {
            }

            idaConexao.setDiaChegada(viagemConexao.getChegada().getDia());
            idaConexao.setDataViagemTotalBus(viagemConexao.getFecCorrida());

            AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
            auxiliarTotalBus.setImporteOutros(viagemConexao.getImporteOutros());
            auxiliarTotalBus.setImportePedagio(viagemConexao.getImportePedagio());
            // When the W2i insurance parameter is on, the regular insurance amount is zeroed in
            // the auxiliary data. The W2i optional values are still copied below, so the insurance
            // is carried by those fields instead.
            auxiliarTotalBus.setImporteSeguro(
            		parametroSerguroW2i ? BigDecimal.ZERO : viagemConexao.getImporteSeguro());

            auxiliarTotalBus.setImporteTarifa(viagemConexao.getImporteTarifa());
            auxiliarTotalBus.setImporteTaxaEmbarque(viagemConexao.getImporteTaxaEmbarque());
            auxiliarTotalBus.setPricingAplicado(viagemConexao.getPricingAplicado());
            auxiliarTotalBus.setPricingEspecifico(viagemConexao.getPricingEspecifico());
            auxiliarTotalBus.setData(viagemConexao.getFecCorrida());
            auxiliarTotalBus.setServico(viagemConexao.getServico());
            auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemConexao.getSegurow2i());
            auxiliarTotalBus.setSeguroW2iOpcionalId(viagemConexao.getSegurow2iId());
            auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemConexao.getSegurow2iKm());
            auxiliarTotalBus.setMarcaId(viagemConexao.getMarcaId());

            idaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

            //Monta layout da viagem
            MapaAssento mapaAssentoIdaConexao = new MapaAssento();
            // Only the outbound-connection rows and trip are filled on this new map. The flag true
            // is passed through to the vertical layout builder. The layout, section and item list
            // must all be non-null, or this throws NullPointerException.
            mapaAssentoIdaConexao.setFileirasIdaConexao(
                    PoltronasController.montaMapaAssentoVertical(
                            viagemConexao.getLayout().getSecao().getLsItens(), true));
            // This checks the women's seats on the shared seat map field, not on the per-leg map
            // built just above. It is called once per leg.
            verificaPoltronasMulherNoMapaAssento();

            mapaAssentoIdaConexao.setViagemIdaConexao(viagemConexao);
            idaConexao.setMapaAssento(mapaAssentoIdaConexao);

            lsConexaoDinamica.add(idaConexao);
        }

        return lsConexaoDinamica;
    }

    /**
     * This mirrors the outbound builder for the return legs. It fills the return-connection rows
     * and trip on each leg's seat map.
     */
    private List<ViagemSelecionada> buscarMapaVoltaConexaoIlimitada(
            List<ResumoViagemConexao> listaConexoes, ViagemSelecionada viagemSelecionada)
            throws BusinessException {

        ViagemBs viagemBs = new ViagemBs();
        boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();

        carrinhoDeCompras.setVende(viagemBs.buscarParametroVende());
        carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
        carrinhoDeCompras.setPermiteNomeSobrenome(viagemBs.buscarParametroPermiteNomeSobrenomePassageiro());

        //totaLBus
        mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());

        List<ViagemSelecionada> lsConexaoDinamica = new ArrayList<>();

        /** Percorrer lista de conexões */
        for (ResumoViagemConexao resumoViagemConexao : listaConexoes) {

            LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
            Localidade origemConexao = null;

            if(parametrosService.usaRjApi()) {
                origemConexao = localidadeService.buscarPorId(resumoViagemConexao.getOrigemConexao());
            } else {
                /** buscar origem e destino da conexão */
                origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), null);
            }



            if (ObjectUtil.isNull(origemConexao)) {
                throw new BusinessException(">>> CONEXAO "
                        + " >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO"
                        + " Cod :" + resumoViagemConexao.getLocalidadeOrigemId()
                        + " Grupo: "
                        + " <<< "
                        + " CONEXAO <<<");
            }

            Localidade destinoConexao = null;

            if(parametrosService.usaRjApi()) {
                destinoConexao = localidadeService.buscarPorId(resumoViagemConexao.getDestinoConexao());
            } else {
                destinoConexao = localidadeService.buscarLocalidadePorCodigoDestino(resumoViagemConexao.getDestinoConexao().toString(), null);
            }


            if (ObjectUtil.isNull(destinoConexao)) {
                throw new BusinessException(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADASTRADA NA ORIGEM DESTINO"
                        + " Cod : " + resumoViagemConexao.getLocalidadeDestinoId()
                        + " Grupo: "
                        + " <<<");
            }

            /** buscar o grupo da conexao por origem e destino origem fim da conexao para conexao*/

            OrigemDestino odConexao = new OrigemDestino();

            if(parametrosService.usaRjApi()) {
                odConexao.setLocalidadeOrigem(origemConexao);
                odConexao.setLocalidadeDestino(destinoConexao);
                odConexao.setCodCidadeEmpresaOrigem(origemConexao.getCodigo());
                odConexao.setCodCidadeEmpresaDestino(destinoConexao.getCodigo());
            } else {
                odConexao = origemDestinoService.buscarOrigemDestino(origemConexao, destinoConexao);
            }

            if (ObjectUtil.isNull(odConexao)) {
                throw new BusinessException(">>> CONEXAO - OrigemDestino CNX-DESTINO-FIM nao encontrada : "
                        + "GRUPO: "
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao);
            }

            // This overwrites the group on the caller's trip for each leg, so it ends up holding
            // the group of the last leg.
            viagemSelecionada.setGrupo(odConexao.getGrupo());
            String grupoViagemSelecionada = viagemSelecionada.getGrupo();

            Viagem viagemConexao = null;

            viagemConexao = viagemBs.viagemConexao(origemConexao, destinoConexao,
                    resumoViagemConexao.getData(), resumoViagemConexao.getCorridaId(), grupoViagemSelecionada,
                    resumoViagemConexao.getEmpresa(), resumoViagemConexao.getIdControleConexao(),
                    resumoViagemConexao.getGrupoConexao(), resumoViagemConexao.getSequencia(),
                    resumoViagemConexao.getSequencia(), null, null, null);

            if (ObjectUtil.isNull(viagemConexao)) {
                throw new BusinessException(">>> CONEXAO - Viagem nao realizada : "
                        + "GRUPO: " + grupoViagemSelecionada
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao
                        + " SERVICO: " + resumoViagemConexao.getCorridaId());
            }

            /** monta o preco da conexao */
            Preco precoConexao = new Preco();

            precoConexao.setPedagio(viagemConexao.getImportePedagio() == null ? "0" : viagemConexao.getImportePedagio().toString());
            precoConexao.setTotalsemseguro(viagemConexao.getPreco());
            precoConexao.setTotalcomseguro(new BigDecimal(viagemConexao.getPreco()).add(viagemConexao.getImporteSeguro()).
                    toString());
            precoConexao.setImposto("0");

            ViagemSelecionada voltaConexao = new ViagemSelecionada();

            voltaConexao.setClasse(ObjectUtil.isNull(viagemConexao.getClasseServico()) ? resumoViagemConexao.getClasse() : viagemConexao.getClasseServico());
            //Grupo da viagem selecionada
            voltaConexao.setGrupo(grupoViagemSelecionada);
            voltaConexao.setEmpresa(viagemConexao.getEmpresa());
            voltaConexao.setEmpresaId(resumoViagemConexao.getEmpresaId());
            voltaConexao.setOrgao(viagemConexao.getOrgao());

            log.info(" >> CNX EMP : " + viagemConexao.getEmpresa() + " sigla: " + viagemConexao.getEmpresaSigla() + " cod: " + viagemConexao.getEmpresaCod());

            voltaConexao.setEmpresaSigla(
                    StringUtils.isNotBlank( viagemConexao.getEmpresaSigla() ) ?
                    		viagemConexao.getEmpresaSigla() :
                    			viagemSelecionada.getEmpresaSigla());

            voltaConexao.setPartida(viagemConexao.getSaida().getHora());
            voltaConexao.setChegada(viagemConexao.getChegada().getHora());
            voltaConexao.setServico(viagemConexao.getServico());
            voltaConexao.setSequenciaConexao(viagemConexao.getSequencia());
            voltaConexao.setMarcaId(viagemConexao.getMarcaId());
            voltaConexao.setRutaId(resumoViagemConexao.getRutaId());
            voltaConexao.setClaseServicioId(resumoViagemConexao.getClasseServicoId());

            // As with the outbound legs, this parameter is looked up once per leg.
            Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
            if(ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
            	voltaConexao.setValor(
                    String.valueOf(
                            Double.valueOf(precoConexao.getTotalcomseguro()) -
                             carrinhoDeCompras.getDescontoConexaoIda().doubleValue() ));
            } else {
                // This is the return-leg counterpart of the outbound calculation: the leg discount
                // is subtracted from the total, and then the tax, which is always "0" here.
                voltaConexao.setValor(
                    String.valueOf(
                            Double.valueOf(precoConexao.getTotalcomseguro()) -
                                carrinhoDeCompras.getDescontoConexaoIda().doubleValue() -
                                Double.valueOf(precoConexao.getImposto()) ));
            }
            voltaConexao.setValorSeguro(precoConexao.getSeguro());
            voltaConexao.setValorSegurow2i(viagemConexao.getSegurow2i());
            voltaConexao.setOrigem(origemConexao);
            voltaConexao.setDestino(destinoConexao);

            // A parse failure is swallowed, and the leg keeps its default travel date.
            try {
                voltaConexao.setDataViagem(viagemConexao.getData());
            } catch (ParseException ignored) {
            }

            voltaConexao.setDiaChegada(viagemConexao.getChegada().getDia());
            voltaConexao.setDataViagemTotalBus(viagemConexao.getFecCorrida());

            AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
            auxiliarTotalBus.setImporteOutros(viagemConexao.getImporteOutros());
            auxiliarTotalBus.setImportePedagio(viagemConexao.getImportePedagio());
            auxiliarTotalBus.setImporteSeguro(
            		parametroSerguroW2i ? BigDecimal.ZERO : viagemConexao.getImporteSeguro());
            auxiliarTotalBus.setImporteTarifa(viagemConexao.getImporteTarifa());
            auxiliarTotalBus.setImporteTaxaEmbarque(viagemConexao.getImporteTaxaEmbarque());
            auxiliarTotalBus.setPricingAplicado(viagemConexao.getPricingAplicado());
            auxiliarTotalBus.setPricingEspecifico(viagemConexao.getPricingEspecifico());
            auxiliarTotalBus.setData(viagemConexao.getFecCorrida());
            auxiliarTotalBus.setServico(viagemConexao.getServico());
            auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemConexao.getSegurow2i());
            auxiliarTotalBus.setSeguroW2iOpcionalId(viagemConexao.getSegurow2iId());
            auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemConexao.getSegurow2iKm());
            auxiliarTotalBus.setMarcaId(viagemConexao.getMarcaId());

            voltaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

            //Monta layout da viagem
            MapaAssento mapaAssentoVoltaConexao = new MapaAssento();
            // This fills only the return-connection rows and trip. The same non-null layout chain
            // is required as on the outbound side.
            mapaAssentoVoltaConexao.setFileirasVoltaConexao(
                    PoltronasController.montaMapaAssentoVertical(
                            viagemConexao.getLayout().getSecao().getLsItens(), true));
            // This acts on the shared seat map field, not on the per-leg map built just above.
            verificaPoltronasMulherNoMapaAssento();

            mapaAssentoVoltaConexao.setViagemVoltaConexao(viagemConexao);
            voltaConexao.setMapaAssento(mapaAssentoVoltaConexao);

            lsConexaoDinamica.add(voltaConexao);
        }

        return lsConexaoDinamica;
    }

	
	/***
	 * POST servico - Selecionar poltronas do serviço ida ou volta(Dinamica)
	 * 
	 * @param servicoIda e servicoVolta - código serviço selecionado
	 * @param grupoConexaoIda e grupoConexaoVolta - grupo conexao serviço selecionado
	 * 
	 */
	@Post("/poltronas")
	public void visualizarPoltronas(String servicoIda, String servicoVolta, String conIda, String conVolta, String grupoConexaoIda, 
			String grupoConexaoVolta, String grupoCorridasIda, String grupoCorridasVolta) {		
		
		log.info(carrinhoDeCompras.getHashId() + " - ************************");
		log.info(carrinhoDeCompras.getHashId() + " -  Servico de Ida : " + servicoIda);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Conexao Ida : " + grupoConexaoIda);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Corridas Ida : " + grupoCorridasIda);
		log.info(carrinhoDeCompras.getHashId() + " -  Servico de Volta : " + servicoVolta);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Conexao Volta : " + grupoConexaoVolta);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Corridas Volta : " + grupoCorridasVolta);
		log.info(carrinhoDeCompras.getHashId() + " - ************************");

		try {

			// A return date with no return search results means there is nothing to come back on,
			// so the return date fields are cleared and the purchase is treated as one-way from
			// here on.
			if(ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada()) && 
					ObjectUtil.isNull(carrinhoDeCompras.getLsConsultaVolta())){
				
				log.info(carrinhoDeCompras.getHashId() + " - Nao existe servico de volta");
				
				carrinhoDeCompras.setDataVoltaSelecionada(null);
				carrinhoDeCompras.setDatasFormatadasVolta(null);
				carrinhoDeCompras.setDataVolta(null);
			}
			
			if(ObjectUtil.isNull(servicoIda)){
				this.validator.add(new I18nMessage("erro", "consulta.selecione.ida"));
			}

			// A return service is only required while a return date is still set, which depends on
			// the clearing step just above.
			if(ObjectUtil.isNull(servicoVolta) && ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada())){
				this.validator.add(new I18nMessage("erro", "consulta.selecione.volta"));
			}

			// When any message was added, the errors are sent back as JSON and the rest of this
			// method does not run.
			this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();

			mapaAssento.setViagemIda(null);
			mapaAssento.setViagemVolta(null);

			// Without outbound search results no trip can be built, so the user goes back to the
			// index page.
			if (ObjectUtil.isNull(carrinhoDeCompras.getLsConsultaIda())) {
				result.redirectTo(IndexController.class).index();

				return;
			}
			
			// The previous selection is cleared before rebuilding so that a return left over from
			// an earlier request does not survive into a one-way purchase.
			carrinhoDeCompras.setIda(null);
			carrinhoDeCompras.setVolta(null);	
			
			// A non-numeric group value throws NumberFormatException here; the catch below only
			// logs it and the method goes on to the checks that follow.
			Integer grupoCorridasIdaInt = ObjectUtil.isNotNull(grupoCorridasIda) ? Integer.parseInt(grupoCorridasIda) : null;
			Integer grupoCorridasVoltaInt = ObjectUtil.isNotNull(grupoCorridasVolta) ? Integer.parseInt(grupoCorridasVolta) : null;
			PoltronasUtil.montarViagem(carrinhoDeCompras, "IDA", servicoIda, conIda, localidadeService, grupoConexaoIda, grupoCorridasIdaInt);
					
			if(ObjectUtil.isNotNull(servicoVolta)){
				PoltronasUtil.montarViagem(carrinhoDeCompras, "VOLTA", servicoVolta, conVolta, localidadeService, grupoConexaoVolta, grupoCorridasVoltaInt);
			}
		} catch ( Exception e ) {
			log.error("Consulta Controller - visualizarPoltronas ", e);
		}

		ViagemSelecionada idaSelecionada = carrinhoDeCompras.getIda();

		// On a same-day round trip the return must leave after the outbound arrives; times are
		// compared as HHMM integers with the colon removed, e.g. "14:30" becomes 1430 and "09:05"
		// becomes 905. This block runs after the catch above, so if building either trip failed,
		// getIda() or getVolta() may be null here.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta()) && DateUtil.mesmoDia(carrinhoDeCompras.getDataIda(), carrinhoDeCompras.getDataVolta())) {
			if (Integer.parseInt(idaSelecionada.getChegada().replace(":", "")) > Integer.parseInt(carrinhoDeCompras.getVolta().getPartida().replace(":", ""))) {
				validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
				validator.onErrorRedirectTo(ErroController.class).erro();

				return;
			}
			
			Conexao conexaoFromIda = idaSelecionada.getConexao();
			
			// Unless the cart allows unlimited connections, an outbound connection that lands on
			// day "1" reaches the next day and so cannot be followed by a same-day return.
			if(!carrinhoDeCompras.isConexaoIlimitada() && ObjectUtil.isNotNull(conexaoFromIda) && conexaoFromIda.getDia().equals("1")){
				validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
				validator.onErrorRedirectTo(ErroController.class).erro();

				return;
			}
		}

		// Both flags count as on only when the stored value is exactly "1"; a missing parameter
		// leaves the cart unchanged.
		Parametros parametroVco =  parametrosService.buscarPorChave("vco_producao");
		Parametros parametroAdy =  parametrosService.buscarPorChave("adyen_token");
	
		if (ObjectUtil.isNotNull(parametroVco) && parametroVco.getValor().equals("1")) {
			VisaCheckoutBean vco = new VisaCheckoutBean();
			vco.setAtivo(Boolean.TRUE);
			carrinhoDeCompras.setVisaCheckout(vco);
		}
		
		if (ObjectUtil.isNotNull(parametroAdy) && parametroAdy.getValor().equals("1")) {
			carrinhoDeCompras.setAdyenRecurring(Boolean.TRUE);
		}
		
		// Passenger lists start empty for each new seat selection.
		carrinhoDeCompras.setPassageirosIda(new ArrayList<>());
		carrinhoDeCompras.setPassageirosVolta(new ArrayList<>());
		
		result.redirectTo(PoltronasController.class).poltronas();
	}

	private void inicializarMapaAssentos() {

		mapaAssento.setFileirasIda(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao1(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao2(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao3(new ArrayList<>());
		mapaAssento.setFileirasVolta(new ArrayList<>());
		mapaAssento.setFileirasVoltaConexao(new ArrayList<>());
		mapaAssento.setViagemIda(null);
		mapaAssento.setViagemIdaConexao(null);
		mapaAssento.setViagemIdaConexao1(null);
		mapaAssento.setViagemIdaConexao2(null);
		mapaAssento.setViagemIdaConexao3(null);
		mapaAssento.setViagemVolta(null);
		mapaAssento.setViagemVoltaConexao(null);
	}

	@Get("/poltronas")
	public MapaAssento poltronas() {
		// Connection discounts are reset on every load of the seat map and are worked out again
		// later in the flow.
		carrinhoDeCompras.setDescontoConexaoIda(new Double("0.0"));
		carrinhoDeCompras.setDescontoConexaoVolta(new Double("0.0"));

		// When operator sales are on and the operator has not yet chosen a customer, that step
		// comes first; an empty map is returned because the redirect takes over the response.
		if( parametrosService.isParametroValorAtivo("venda_operador") 
			&& ObjectUtil.isNotNull(carrinhoDeCompras.getOperador())
			&& ObjectUtil.isNull(carrinhoDeCompras.getOperador().getCliente())){

			result.redirectTo(CadastroController.class).localizarCliente();
			return new MapaAssento();
		}

		final AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
		acessoDiario.incrementaPoltronas();

		Boolean vendaAberto = carrinhoDeCompras.getVendaEmAberto();

		// All seat rows and trips are cleared first so the maps built below never mix with those
		// from a previous request.
		inicializarMapaAssentos();	

		try {

			// An open-date sale only loads the direction being sold; when the direction is the
			// return, the outbound map is skipped and the cart is marked to sell.
			if(!vendaAberto || (vendaAberto && carrinhoDeCompras.getSentidoVendaEmAbertoIda())){

				if(ObjectUtil.isNull(carrinhoDeCompras.getIda())) {
					result.redirectTo(IndexController.class).index();
					return null;
				}					

				try { buscaMapaAssentoIda(); } 
				catch (BusinessException e) {
					log.error(e);

					this.validator.add(new ValidationMessage(
						"Aten&ccedil;&atilde;o, ocorreu um erro ao tentar obter os dados da viagem", "erro"));
					this.validator.onErrorRedirectTo(ErroController.class).erro();

				}

			}else{
				carrinhoDeCompras.setVende(Boolean.TRUE);
			}

			try { buscaMapaAssentosVolta(); }
			catch (BusinessException e) {
				log.error(e);

				this.validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, ocorreu um erro ao tentar obter os dados da viagem", "erro"));
				this.validator.onErrorRedirectTo(ErroController.class).erro();

			}

			if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())){

				if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente().getReservaIdoso()) && carrinhoDeCompras.getCliente().getReservaIdoso()){
					// The senior benefit is offered when the customer chose it, or when no
					// outbound tickets are in the cart yet, and only if verificaOrgaoIdoso allows
					// the sale. Once the customer chose it, a refusal is a hard error.
					if(ObjectUtil.isNotNull(carrinhoDeCompras.getIdoso()) && carrinhoDeCompras.getIdoso()){	

						Boolean vendaIdoso = verificaOrgaoIdoso();

						if(vendaIdoso){
							carrinhoDeCompras.setMostrarIdoso(true);
						}else{
							this.validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, voc&ecirc; excedeu o limite de compras di&aacute;rio", "erro"));
							this.validator.onErrorRedirectTo(ErroController.class).erro();
						}

					}else if(passagens.getPassagemIda().isEmpty()){

						Boolean vendaIdoso = verificaOrgaoIdoso();

						if(vendaIdoso){
							carrinhoDeCompras.setMostrarIdoso(true);
						}else{
							carrinhoDeCompras.setMostrarIdoso(false);
						}

					}else{
						carrinhoDeCompras.setMostrarIdoso(false);
					}
				}	

				// RioCard purchase follows the same rule: it is shown when already chosen or while
				// no outbound ticket exists.
				if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente().getCompraRioCard()) && carrinhoDeCompras.getCliente().getCompraRioCard()){

					if(ObjectUtil.isNotNull(carrinhoDeCompras.getCompraRioCard()) && carrinhoDeCompras.getCompraRioCard()){	
						carrinhoDeCompras.setMostrarCompraRioCard(true);
					}else if(passagens.getPassagemIda().isEmpty()){
						carrinhoDeCompras.setMostrarCompraRioCard(true);
					}else{
						carrinhoDeCompras.setMostrarCompraRioCard(false);
					}
				}

			}

		} catch (Exception e) {
			log.error("Erro no PoltronasController - poltronas : ", e);
			validator.add(new I18nMessage("error", "erro.inesperado"));
			this.validator.onErrorRedirectTo(ErroController.class).erro();
		}

		try {

			//categoria venda
			Parametros categoriaVenda = parametrosService.buscarPorChave("categoria_venda");

			if(ObjectUtil.isNotNull(categoriaVenda) && categoriaVenda.getValor().equals("1")){

				List<CategoriaVenda> lsCategorias = categoriaVendaService.buscarCategoriasParaVenda();

				// The outbound category list starts empty. If the service returns no categories,
				// one category is used instead: code 1, "NORMAL".
				carrinhoDeCompras.setLsCategoriaVendaIda(new ArrayList<>());

				if(!lsCategorias.isEmpty()){
					carrinhoDeCompras.setLsCategoriaVendaIda(lsCategorias);

					// The outbound seat map only exists when this is not an open-date sale,
					// because in that case the outbound lookup above was skipped.
					if(!vendaAberto){
						carrinhoDeCompras.getIda().setLsTotalBusDisponibilidadeIda(mapaAssento.getViagemIda().getLsTotalBusDisponibilidade());
					}

					if(ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())){			
						carrinhoDeCompras.setLsCategoriaVendaVolta(lsCategorias);
						// This assumes the return map was loaded. Any exception in this block is
						// only logged, and loading the page goes on.
						carrinhoDeCompras.getVolta().setLsTotalBusDisponibilidadeVolta(mapaAssento.getViagemVolta().getLsTotalBusDisponibilidade());
					}
				}else{					
					CategoriaVenda categoria = new CategoriaVenda();
					categoria.setCodigo(1);
					categoria.setDescricao("NORMAL");
					List<CategoriaVenda> lsCat = new ArrayList<>();
					lsCat.add(categoria);
					carrinhoDeCompras.setLsCategoriaVendaIda(lsCat);
				}				
			}

		} catch (Exception e) {
			log.info(" ERRO AO BUSCAR CATEGORIAS CADASTRADAS ");
		}

		// In an open-date sale the direction not being sold gets an empty selection, and the
		// passenger comes from the stored cart.
		if(vendaAberto) {

			if(carrinhoDeCompras.getSentidoVendaEmAbertoIda())
				carrinhoDeCompras.setVolta(new ViagemSelecionada());
			else
				carrinhoDeCompras.setIda(new ViagemSelecionada());

			Carrinho carrinho = carrinhoService.buscarPorId(carrinhoDeCompras.getCarrinhoIdVendaEmAberto().intValue());
			carrinhoDeCompras.setCarrinho(carrinho);
			
			result.include("passageiroNome", carrinho.getNomePassageiro());
			result.include("passageiroDocumento", carrinho.getDocumentoPassageiro());
		}

		carrinhoDeCompras.setLsIntencaoCompraFlex(new ArrayList<>());
		return mapaAssento;

	}

	/**
	 * POST - Atualizar mapa de assentos de ida (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 * @param grupoConexao - grupo conexao servico selecionado
	 */
	@Post("/poltronas-ida-data")
	public void poltronasAjaxIdaByData(String servico, String grupoConexao, String data) {	
		// This flag marks whether the requested date is the next date on offer; it is set before
		// the map is rebuilt.
		Boolean isProximaData = data.equals(carrinhoDeCompras.getDataProximaIda());
		carrinhoDeCompras.setIsProximaData(isProximaData);
		
		poltronasAjaxIda(servico, grupoConexao);
	}
	
	/**
	 * POST - Atualizar mapa de assentos de ida (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 * @param grupoConexao - grupo conexao servico selecionado
	 */
	@Post("/poltronas-ida")
	public void poltronasAjaxIda(String servico, String grupoConexao) {
		// When no service is given, the fixed default service is used. Errors in the steps below
		// are only logged, so the JSON may carry a partial or empty map.
		servico = ObjectUtil.isNull(servico) ? "7778": servico;
		
		try {
			PoltronasUtil.montarViagem(carrinhoDeCompras, "IDA", servico, localidadeService, grupoConexao);
		} catch (Exception e) {
			log.error("PoltronasVolta: Erro ao montar  viagem selecionada IDA", e);
		}

		try {
			buscaMapaAssentoIda();
		} catch (BusinessException e) {
			log.error("Erro na busca do mapa assento ida", e);
		}

		result.use(Results.json()).withoutRoot().from(mapaAssento).recursive().serialize();
	}
	
	/**
	 * POST - Atualizar mapa de assentos de volta (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 */
	@Post("/poltronas-volta-data")
	public void poltronasAjaxVoltaByData(String servico, String grupoConexao, String data) {
		// The connection group is not used for the return direction; only the service goes on.
		Boolean isProximaData = data.equals(carrinhoDeCompras.getDataProximaVolta());
		carrinhoDeCompras.setIsProximaData(isProximaData);
		poltronasAjaxVolta(servico);
	}
	
	/**
	 * POST - Atualizar mapa de assentos de volta (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 */
	@Post("/poltronas-volta")
	public void poltronasAjaxVolta(String servico) {
		// When no service is given, the fixed default return service is used.
		servico = ObjectUtil.isNull(servico) ? "1593": servico;

		try {
			PoltronasUtil.montarViagem(carrinhoDeCompras, "VOLTA", servico);
		} catch (Exception e) {
			log.error("PoltronasVolta: Erro ao montar viagem selecionada VOLTA", e);
		}

		try {
			buscaMapaAssentosVolta();
		} catch (BusinessException e) {
			log.error("Erro ao buscar mapa de assentos volta", e);
		}

		result.use(Results.json()).withoutRoot().from(mapaAssento).recursive().serialize();
	}

	/**
	 * Both times are marked with day "0", meaning the connection leg departs and arrives on the
	 * same day.
	 */
	private void popularViagemConexaoDinamica(Viagem viagemConexao, ServicoConexao servicoConexao){

		viagemConexao.setSaida(new Saida());
		viagemConexao.getSaida().setDia("0");
		viagemConexao.getSaida().setHora(servicoConexao.getHoraPartida());	

		viagemConexao.setChegada(new Chegada());
		viagemConexao.getChegada().setHora(servicoConexao.getHoraChegada());
		viagemConexao.getChegada().setDia("0");
	}
	
	/**
	 * Every outbound result overwrites the flag, so the last result in the list decides it; a null
	 * flag counts as false.
	 */
	public void setarRutaInternacionalMapaAssento(CarrinhoDeCompras carrinhoDeCompras) {
		if(ObjectUtil.isNotNull(carrinhoDeCompras)) {
					
			List<ResumoViagem> resumosViagensIda = carrinhoDeCompras.getLsConsultaIda();
			
			if(ObjectUtil.isNotNull(resumosViagensIda)) {
				for(ResumoViagem resumoViagemIda : resumosViagensIda) {
					Boolean indRutaInternacional = resumoViagemIda.getIndRutaInternacional();
					
					if(ObjectUtil.isNotNull(indRutaInternacional)) {
						mapaAssento.setIndRutaInternacional(indRutaInternacional);
					}else {
						mapaAssento.setIndRutaInternacional(false);
					}
				}
			}else {
				mapaAssento.setIndRutaInternacional(false);
			}
		}else {
			mapaAssento.setIndRutaInternacional(false);
		}
	}

	/**
	 * Fills mapaAssento with the outbound seat rows and writes trip data into carrinhoDeCompras.
	 * Dynamic connections go through the driver per leg; fixed connections go through
	 * ViagemBs.viagemConexao; a direct trip goes through ViagemBs.viagemIda.
	 */
	public void buscaMapaAssentoIda() throws BusinessException {
		DateUtil dateUtil = new DateUtil();

		ConsultaBs consultaBs = new ConsultaBs();
		ViagemBs viagemBs = new ViagemBs();
		boolean conexaoDinamica = viagemBs.buscarParametroConexaoDinamica();
		carrinhoDeCompras.setVende(viagemBs.buscarParametroVende());
		carrinhoDeCompras.setProcessandoTransacao(false);
		carrinhoDeCompras.setPermiteNomeSobrenome(viagemBs.buscarParametroPermiteNomeSobrenomePassageiro());
		// Cleared on every load so a list of dynamic connection legs from an earlier search is not
		// carried into this one; it is filled again only in the dynamic branch.
		carrinhoDeCompras.setIdaConexaoDinamica(null);

		if (ObjectUtil.isNotNull(carrinhoDeCompras)) {
			setarRutaInternacionalMapaAssento(carrinhoDeCompras);
		}
		mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());
		// Read once and applied to every Viagem returned below, so the first leg and the
		// connection leg share the same boarding-fee rule.
		boolean isNaoCobrarTxEmbarque = parametrosService.isParametroValorAtivo("nao_cobrar_taxa_embarque");

		Viagem viagemIda = null;
		Viagem viagemIdaConexao = null;

		// The dynamic path needs both the parameter and a connection on the outbound selection;
		// otherwise the fixed-connection or direct path is taken.
		if (conexaoDinamica && ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getConexao())) {
			int contador = 0;
			List<ViagemSelecionada> lsIdaConexaoDinamica = new ArrayList<>();
			String conexionCtrlId = carrinhoDeCompras.getIda().getIdControleConexao();
			String conexionGrupo = carrinhoDeCompras.getIda().getGrupoConexao();
			// The first service (contador 0) is the main outbound trip. Every later service
			// becomes a ViagemSelecionada in lsIdaConexaoDinamica, in the order of
			// getLsServicoConexao.
			for (ServicoConexao sservicoConexao : carrinhoDeCompras.getIda().getConexao().getLsServicoConexao()) {
				InterfaceXMLPassagens xml = null;
				try {
					// A driver failure is only logged, so xml stays null and the xml.viagem call
					// below throws NullPointerException.
					xml = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
				} catch (Exception e) {
					log.error(carrinhoDeCompras.getIda().getGrupo(), e);
				}
				OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(sservicoConexao,
						carrinhoDeCompras.getIda().getGrupo());
				// Only the first leg may use the TotalBus trip date and the cart's outbound date;
				// later legs use their own departure date.
				if (contador == 0) {
					String dataViagem = ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getDataViagemTotalBus())
							? carrinhoDeCompras.getIda().getDataViagemTotalBus()
							: sfAnoMesDia.format(carrinhoDeCompras.getDataIda());
					log.info("EXIBE DATA HORA VIAGEM " + dataViagem);

					viagemIda = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
							origemDestino.getCodCidadeEmpresaDestino(), dataViagem, sservicoConexao.getCodServico(),
							sservicoConexao.getGrupo(), sservicoConexao.getEmpresa(),
							UsuarioLogado.isOperadoLogado()
									? UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId()
									: null,
							conexionCtrlId, conexionGrupo, "1");

					viagemIda.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					carrinhoDeCompras.getIda().setOrigem(origemDestino.getLocalidadeOrigem());
					carrinhoDeCompras.getIda().setDestino(origemDestino.getLocalidadeDestino());
					// The selected service may hold several keys joined by "|"; only the first one
					// is kept, e.g. "123|456" becomes "123". It is overwritten again later with
					// viagemIda.getServico().
					String[] keys = carrinhoDeCompras.getIda().getServico().split("\\|");
					carrinhoDeCompras.getIda().setServico(keys[0]);
					popularViagemConexaoDinamica(viagemIda, sservicoConexao);
				} else {
					String dataViagem = sfAnoMesDia.format(sservicoConexao.getDataPartida());

					viagemIdaConexao = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
							origemDestino.getCodCidadeEmpresaDestino(), dataViagem, sservicoConexao.getCodServico(),
							sservicoConexao.getGrupo(), sservicoConexao.getEmpresa(),
							UsuarioLogado.isOperadoLogado()
									? UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId()
									: null,
							conexionCtrlId, conexionGrupo, contador + "", false);
					viagemIdaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					popularViagemConexaoDinamica(viagemIdaConexao, sservicoConexao);
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(
							ObjectUtil.isNull(viagemIdaConexao.getImportePedagio()) ? "0"
									: viagemIdaConexao.getImportePedagio().toString());
					// The price without insurance is taken from the first leg (viagemIda), while
					// the price with insurance below uses this connection leg's own price plus
					// insurance.
					precoConexao.setTotalsemseguro(viagemIda.getPreco());
					// Price with insurance = leg price + insurance, e.g. "100.00" + 5.50 =
					// "105.50". Calling new BigDecimal on a null price throws.
					precoConexao.setTotalcomseguro(
							new BigDecimal(viagemIdaConexao.getPreco()).add(viagemIdaConexao.getImporteSeguro())
									.toString());
					// Tax is fixed at "0", so both branches of vende_taxa_na_conexao give the same
					// value here.
					precoConexao.setImposto("0");

					ViagemSelecionada idaConexao = new ViagemSelecionada();
					idaConexao.setClasse(ObjectUtil.isNull(viagemIdaConexao.getClasseServico()) ? carrinhoDeCompras.getIda().getClasse()
		    				: viagemIdaConexao.getClasseServico());
		    		
					idaConexao.setGrupo(carrinhoDeCompras.getIda().getGrupo());
					idaConexao.setEmpresa(viagemIdaConexao.getEmpresa());
					idaConexao.setMarcaId(viagemIdaConexao.getMarcaId());
					idaConexao.setOrgao(viagemIdaConexao.getOrgao());
					idaConexao.setEmpresaSigla(carrinhoDeCompras.getIda().getEmpresaSigla());
					idaConexao.setPartida(viagemIdaConexao.getSaida().getHora());
					idaConexao.setChegada(viagemIdaConexao.getChegada().getHora());
					idaConexao.setServico(viagemIdaConexao.getServico());
					idaConexao.setDataHoraSaidaTotalbus(viagemIdaConexao.getDataHoraSaida());
					idaConexao.setDataHoraChegadaTotalbus(viagemIdaConexao.getDataHoraChegada());
					idaConexao.setDataViagemTotalBus(viagemIdaConexao.getFecCorrida());

					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					// With value "1" the leg value is total with insurance minus the outbound
					// connection discount, e.g. 105.50 - 10 = 95.5. Otherwise the tax is
					// subtracted too, which is 0 here. The result is a double turned into text, so
					// rounding noise can show up.
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
						idaConexao
								.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro())
										.doubleValue() - carrinhoDeCompras.getDescontoConexaoIda().doubleValue()));
					} else {
						idaConexao
								.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro())
										.doubleValue() - carrinhoDeCompras.getDescontoConexaoIda().doubleValue()
										- Double.valueOf(precoConexao.getImposto()).doubleValue()));
					}

					idaConexao.setValorSeguro(precoConexao.getSeguro());
					idaConexao.setValorSegurow2i(viagemIdaConexao.getSegurow2i());
					idaConexao.setOrigem(origemDestino.getLocalidadeOrigem());
					idaConexao.setDestino(origemDestino.getLocalidadeDestino());
					try {
						// A format error leaves the leg's travel date unset and the flow goes on.
						idaConexao.setDataViagem(sfAnoMesDia.format(sservicoConexao.getDataPartida()));
					} catch (ParseException e) {
					}
					idaConexao.setDiaChegada(viagemIdaConexao.getChegada().getDia());
					// The weekday and day/month shown are built from the cart's outbound date, not
					// from this leg's departure date.
					idaConexao.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataIda(), 0));
					idaConexao.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataIda(), 0));

					AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIdaConexao);
					idaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

					MapaAssento mapaAssentoConexao = new MapaAssento();
					// Each dynamic leg gets its own MapaAssento. The shared mapaAssento only
					// receives the first leg's rows further down.
					mapaAssentoConexao.setFileirasIdaConexao(montaMapaAssentoVertical(
							viagemIdaConexao.getLayout().getSecao().getLsItens(), true));
					verificaPoltronasMulherNoMapaAssento();
					mapaAssentoConexao.setViagemIdaConexao(viagemIdaConexao);
					idaConexao.setMapaAssento(mapaAssentoConexao);
					lsIdaConexaoDinamica.add(idaConexao);
				}

				contador++;
			}

			// Uses viagemIda from the first iteration; if the connection list is empty, viagemIda
			// stays null and the lines below throw NullPointerException.
			carrinhoDeCompras.setIdaConexaoDinamica(lsIdaConexaoDinamica);
			carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
			carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
			AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIda);
			carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
			carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
			carrinhoDeCompras.getIda().setChegada(viagemIda.getChegada().getHora());
			carrinhoDeCompras.getIda().setServico(viagemIda.getServico());
			carrinhoDeCompras.getIda().setValor(viagemIda.getPreco());
			carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
			carrinhoDeCompras.getIda().setDataHoraSaidaTotalbus(viagemIda.getDataHoraSaida());
			carrinhoDeCompras.getIda().setDataHoraChegadaTotalbus(viagemIda.getDataHoraChegada());

			// When the search had two dates, the cart already holds the travel date and its
			// formatted text, so they are not overwritten.
			if (carrinhoDeCompras.getHasDuasDatasByConsulta() == false) {
				try {
					carrinhoDeCompras.getIda().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataIda()));
				} catch (ParseException e) {
				}
				carrinhoDeCompras.getIda().setDiaChegada(viagemIda.getChegada().getDia());
				carrinhoDeCompras.getIda().setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
						carrinhoDeCompras.getDataIda(), 0));
				carrinhoDeCompras.getIda().setDataViagemFormatado(consultaBs.preencheDiaMes(
						carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
			}

			carrinhoDeCompras.getIda().setMensagem(viagemIda.getMensagemservico());
			carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
			carrinhoDeCompras.getIda().setAuxiliarTotalBus(auxiliarTotalBus);
			carrinhoDeCompras.getIda().setEstudanteTotalBus(selecionarViagemTotalBus(viagemIda));
			carrinhoDeCompras.getIda().setLinha(viagemIda.getLinha());

			// The first leg's rows go into the shared mapaAssento; the women's-seat check runs
			// again after this.
			List<Fileira> lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
			mapaAssento.setViagemIda(viagemIda);
			mapaAssento.setFileirasIda(lsFileirasIda);

			verificaPoltronasMulherNoMapaAssento();
			carrinhoDeCompras.setViagemIdaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(
					viagemIda.getOrgao()));
		} else {

			// Fixed connection: the second leg's date is the explicit second-leg departure when
			// present, otherwise the outbound date plus conexao.getDia() days, e.g. 2024-03-10 + 1
			// = 2024-03-11.
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getConexao())) {
				String segundoTrechoDataSaida = carrinhoDeCompras.getIda().getConexao().getSegundoTrechoDataSaida();
				boolean hasSegundoTrechoDataSaida = ObjectUtil.isNotNull(segundoTrechoDataSaida);
				Date dataConexaoSomada = dateUtil.somarDia(carrinhoDeCompras.getDataIda(),
						Integer.valueOf(carrinhoDeCompras.getIda().getConexao().getDia()));
				Date dataConexao = hasSegundoTrechoDataSaida
						? DateUtil.formataDataComAnoYYYY(segundoTrechoDataSaida)
						: dataConexaoSomada;
				// This local variable hides the injected field with the bean taken from the Spring
				// context, so it works even when autowiring left the field null.
				LocalidadeService localidadeService = ApplicationContextHolder.getContext()
						.getBean(LocalidadeService.class);

				Localidade origem = carrinhoDeCompras.getIda().getOrigem();
				Localidade destinoConexao = localidadeService.buscarPorId(Integer.valueOf(carrinhoDeCompras.getIda().getConexao().getVia()));
				Localidade destinoFinal = carrinhoDeCompras.getIda().getDestino();

				InterfaceXMLPassagens sistemaDeVenda = null ;
				try {
					sistemaDeVenda = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
				} catch (Exception e) {
					log.error(carrinhoDeCompras.getIda().getGrupo(), e);
				}

				String dataCorridaConexao;
				// AcessoDriverI drivers use the run date stored on the connection; other drivers
				// get dataConexao in the American format.
				if (sistemaDeVenda instanceof AcessoDriverI) {
					dataCorridaConexao = carrinhoDeCompras.getIda().getConexao().getDataCorridaConexao();
				} else {
					dataCorridaConexao = dateUtil.formatarDataPadraoAmericano(dataConexao);
				}
				// An unregistered via locality is only logged; the equals call right after throws
				// NullPointerException on it.
				if (ObjectUtil.isNull(destinoConexao)) {

					log.info(" >>> CONEXAO <<< ");
					log.info(" >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + carrinhoDeCompras.getIda().getConexao().getVia() +  " Grupo: "+ carrinhoDeCompras.getIda().getGrupo() + " <<< ");
					log.info(" >>> CONEXAO <<< ");
				}


				// When the via is the same as the final destination, the real final destination
				// comes from the already selected connection leg.
				if (destinoConexao.equals(destinoFinal) && carrinhoDeCompras.getIdaConexao() != null) {
					destinoFinal = carrinhoDeCompras.getIdaConexao().getDestino();
				}

				log.info("Viagem   1 : " + origem.getCidade() + ";" + destinoConexao.getCidade() + ";"
						+ sfAnoMesDia.format(carrinhoDeCompras.getDataIda()) + ";"
						+ carrinhoDeCompras.getIda().getServico() + ";" + carrinhoDeCompras.getIda().getGrupo());

				log.info("Viagem   2 : " + destinoConexao.getCidade() + ";" + destinoFinal.getCidade() + ";"
						+ dataCorridaConexao + ";" + carrinhoDeCompras.getIda().getConexao().getServicoConexao() + ";"
						+ carrinhoDeCompras.getIda().getGrupo());
				
				viagemIda = viagemBs.viagemConexao(origem, destinoConexao,
						carrinhoDeCompras.getIda().getDataViagemTotalBus(), carrinhoDeCompras.getIda().getServico(),
						carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getEmpresa(),
						carrinhoDeCompras.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(),
						carrinhoDeCompras.getIda().getSequenciaConexao(), "1", dataCorridaConexao,
						carrinhoDeCompras.getIda().getConexao().getServicoConexao(), destinoFinal);

				viagemIda.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
				// Some drivers return the second leg nested in the first; otherwise it is fetched
				// separately with sequence "2".
				if (ObjectUtil.isNull(viagemIda.getViagemConexao())) {
					viagemIdaConexao = viagemBs.viagemConexao(destinoConexao, destinoFinal, dataCorridaConexao,
							carrinhoDeCompras.getIda().getConexao().getServicoConexao(),
							carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getConexao().getEmpresa(),
							carrinhoDeCompras.getIda().getIdControleConexao(),
							carrinhoDeCompras.getIda().getGrupoConexao(), "2", "2", null, null, null);
				} else {
					viagemIdaConexao = viagemIda.getViagemConexao();
				}
				viagemIdaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

				Preco precoConexao = new Preco();
				precoConexao.setPedagio(
						viagemIdaConexao.getImportePedagio() == null ? "0"
								: viagemIdaConexao.getImportePedagio().toString());
				// Unlike the dynamic path, both totals here come from the connection leg's own
				// price.
				precoConexao.setTotalsemseguro(viagemIdaConexao.getPreco());
				precoConexao.setTotalcomseguro(new BigDecimal(viagemIdaConexao.getPreco())
						.add(viagemIdaConexao.getImporteSeguro()).toString());
				precoConexao.setImposto("0");

				carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
				carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
				carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
				carrinhoDeCompras.getIda().setChegada(viagemIda.getChegada().getHora());
				carrinhoDeCompras.getIda().setServico(viagemIda.getServico());
				carrinhoDeCompras.getIda().setValor(viagemIda.getPreco());
				carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
				// The cart's outbound selection is narrowed to origin-to-via; the via-to-final leg
				// lives in idaConexao.
				carrinhoDeCompras.getIda().setOrigem(origem);
				carrinhoDeCompras.getIda().setDestino(destinoConexao);

				if (carrinhoDeCompras.getHasDuasDatasByConsulta() == false) {
					try {
						carrinhoDeCompras.getIda().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataIda()));
					} catch (ParseException e) {
					}
					carrinhoDeCompras.getIda().setDiaChegada(viagemIda.getChegada().getDia());
					carrinhoDeCompras.getIda().setDiaViagemFormatado(consultaBs
							.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
					carrinhoDeCompras.getIda().setDataViagemFormatado(consultaBs
							.preencheDiaMes(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
				}


				ViagemSelecionada idaConexao = new ViagemSelecionada();
				idaConexao.setClasse(ObjectUtil.isNull(viagemIdaConexao.getClasseServico()) ? carrinhoDeCompras.getIda().getClasse()
						: viagemIdaConexao.getClasseServico());
				idaConexao.setGrupo(carrinhoDeCompras.getIda().getGrupo());
				idaConexao.setEmpresa(viagemIdaConexao.getEmpresa());
				idaConexao.setMarcaId(viagemIdaConexao.getMarcaId());
				idaConexao.setOrgao(viagemIdaConexao.getOrgao());
				log.info(" >> CNX IDA EMP : " + viagemIdaConexao.getEmpresa() + " sigla: " + viagemIdaConexao.getEmpresaSigla() + " cod: " + viagemIdaConexao.getEmpresaCod());
				idaConexao
						.setEmpresaSigla(StringUtils.isNotBlank(viagemIdaConexao.getEmpresaSigla()) ? viagemIdaConexao.getEmpresaSigla() : carrinhoDeCompras.getIda().getEmpresaSigla());
				idaConexao.setPartida(viagemIdaConexao.getSaida().getHora());
				idaConexao.setChegada(viagemIdaConexao.getChegada().getHora());
				idaConexao.setServico(viagemIdaConexao.getServico());
				idaConexao.setSequenciaConexao(viagemIdaConexao.getSequencia());
				idaConexao.setDataViagemTotalBus(viagemIdaConexao.getFecCorrida());

				Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
				if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
					idaConexao
							.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue()
									- carrinhoDeCompras.getDescontoConexaoIda().doubleValue()));
				} else {
					idaConexao
							.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue()
									- carrinhoDeCompras.getDescontoConexaoIda().doubleValue()
									- Double.valueOf(precoConexao.getImposto())
											.doubleValue()));
				}

				idaConexao.setValorSeguro(precoConexao.getSeguro());
				idaConexao.setValorSegurow2i(viagemIdaConexao.getSegurow2i());
				idaConexao.setOrigem(destinoConexao);
				idaConexao.setDestino(destinoFinal);
				try {
					// The connection leg date uses the Brazilian format, while the other travel
					// dates in this method use yyyy-MM-dd.
					idaConexao.setDataViagem(DateUtil.formatarDataPadraoBrasileiro(dataConexao));
				} catch (ParseException e) {
				}
				idaConexao.setDiaChegada(viagemIdaConexao.getChegada().getDia());
				idaConexao
						.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(), dataConexao, 0));
				idaConexao
						.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(), dataConexao, 0));

				// Records the first leg (date, service, origin) on the connection leg and marks
				// its service sequence as "2".
				Conexao cnx = new Conexao();
				cnx.setNumSequenciaServico("2");
				cnx.setDia(viagemIda.getData());
				cnx.setServicoConexao(viagemIda.getServico());
				cnx.setVia(viagemIda.getOrigem());
				idaConexao.setConexaoSrvIda(cnx);

				AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIdaConexao);
				// Overrides the auxiliary data date with the connection run date, so TotalBus
				// calls for this leg use the second leg's date.
				auxiliarTotalBus.setData(dataCorridaConexao);
				idaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

				carrinhoDeCompras.setIdaConexao(idaConexao);
				carrinhoDeCompras.setViagemIdaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(
						idaConexao.getOrgao()));

			} else {
				
			String dataViagem = carrinhoDeCompras.getIda().getDataViagemTotalBus() != null
				? carrinhoDeCompras.getIda().getDataViagemTotalBus()
				: sfAnoMesDia.format(carrinhoDeCompras.getDataIda()) ;
				
				
				// For this exact combination of service, group, origin and destination, the trip
				// is looked up under the "CBELO1" group, and the change stays on the cart.
				if( carrinhoDeCompras.getIda().getServico().equals("1910") && 
					carrinhoDeCompras.getIda().getGrupo().equals("CBELO") &&
					carrinhoDeCompras.getIda().getOrigem().getCodigo().equals("60") &&
					carrinhoDeCompras.getIda().getDestino().getCodigo().equals("100") ) {
					
					
					carrinhoDeCompras.getIda().setGrupo("CBELO1");	
					
				}
				
				
				// The direct lookup uses the cart's top-level origin and destination, not the ones
				// on getIda().
				viagemIda = viagemBs.viagemIda(carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino(),
						dataViagem, carrinhoDeCompras.getIda().getServico(),
						carrinhoDeCompras.getIda().getGrupo(), 
						carrinhoDeCompras.getIda().getEmpresa(), 
        				carrinhoDeCompras.getIda().getIdControleConexao(), 
        				carrinhoDeCompras.getIda().getGrupoConexao(),
        				carrinhoDeCompras.getIda().getSequenciaConexao()
						);
			}

			String horarioSaida = carrinhoDeCompras.getIda().getPartida();
			String horarioChegada = carrinhoDeCompras.getIda().getChegada();
			// Departure and arrival already stored on the cart replace the driver's values, but
			// only when both are present.
			if(ObjectUtil.isNotNull(horarioSaida) && ObjectUtil.isNotNull(horarioChegada)) {
				viagemIda.setDataHoraSaida(horarioSaida);
				viagemIda.setDataHoraChegada(horarioChegada);
			}

			mapaAssento.setViagemIda(viagemIda);
			carrinhoDeCompras
					.setViagemIdaOrgaoConcedenteEMTU(viagemBs
							.isViagemOrgaoConcedenteEMTU(ObjectUtil.isNotNull(viagemIda)
									&& ObjectUtil.isNotNull(viagemIda.getOrgao()) ? viagemIda.getOrgao() : null));

			if (ObjectUtil.isNotNull(viagemIda)) {
				viagemIda.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
				carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
				carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
				// The line moves from the cart to the trip, the reverse of the dynamic path, so
				// carregaListaLocaisEmbarque queries with the cart's line.
				viagemIda.setLinha(carrinhoDeCompras.getIda().getLinha());
				log.info("EXIBE DATA HORA VIAGEM " + viagemIda.getData());
				AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIda);
				InterfaceXMLPassagens intefaceXml = null;
				try {
					intefaceXml = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				List<Fileira> lsFileirasIda = null;
				if (intefaceXml instanceof AcessoDriverI) {
					// Boat layouts are built only for AcessoDriverI drivers with vehicle type
					// "BARCO". A failure there is logged and leaves the rows null.
					if (ObjectUtil.isNotNull(viagemIda.getTipoCarro()) && viagemIda.getTipoCarro().equals("BARCO")) {
						try {
							lsFileirasIda = montaMapaAssentoBarco(viagemIda.getLayout().getSecao().getLsItens(), true);
						} catch (Exception e) {
							log.error("Erro barco", e);
						}
					} else {
						lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
					}
				} else {
					lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
				}
				mapaAssento.setFileirasIda(lsFileirasIda);

				verificaPoltronasMulherNoMapaAssento();
				if (StringUtils.isNotEmpty(viagemIda.getMensagemservico())) {
					carrinhoDeCompras.getIda().setMensagem(viagemIda.getMensagemservico());
				}
				carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
				carrinhoDeCompras.getIda().setAuxiliarTotalBus(auxiliarTotalBus);
				carrinhoDeCompras.getIda().setEstudanteTotalBus(selecionarViagemTotalBus(viagemIda));
				carrinhoDeCompras.getIda().setLinha(viagemIda.getLinha());
				carrinhoDeCompras.getIda().setSequenciaConexao(viagemIda.getSequencia());
				mapaAssento.setListaLocaisEmbarque(carregaListaLocaisEmbarque(viagemBs, viagemIda));
			} else {
				// With no trip, an empty row list is set so the view does not get rows left over
				// from before.
				mapaAssento.setFileirasIda(new ArrayList<>());
			}

			// Only the fixed-connection path sets viagemIdaConexao here, so its rows go into the
			// shared mapaAssento.
			if (ObjectUtil.isNotNull(viagemIdaConexao)) {
				List<Fileira> lsFileirasIda = montaMapaAssentoVertical(
						viagemIdaConexao.getLayout().getSecao().getLsItens(), true);
				mapaAssento.setFileirasIdaConexao(lsFileirasIda);
				mapaAssento.setViagemIdaConexao(viagemIdaConexao);

				carrinhoDeCompras.setViagemIdaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(
						viagemIdaConexao.getOrgao()));
				verificaPoltronasMulherNoMapaAssento();
			}
			log.debug("Viagem: " + mapaAssento.getViagemIda());
		}
	}

	/**
	 * Returns null when the "carrega_locais_embarque_viagem" parameter is off. When it is on, it
	 * returns the service's result as is, which may be null; the log then shows 0.
	 */
	private List<ItemTaxaEmbLevante> carregaListaLocaisEmbarque(ViagemBs viagemBs, Viagem viagem) {
		boolean isCarregaLocaisEmbarque = parametrosService.isParametroValorAtivo("carrega_locais_embarque_viagem");
		if(!isCarregaLocaisEmbarque) {
			return null;
		}
		String grupo = viagem.getGrupo();
		String origem = viagem.getOrigem();
		String destino = viagem.getDestino();
		String ruta = viagem.getLinha();
		List<ItemTaxaEmbLevante> locaisEmbarque = viagemBs.consultaLocaisEmbarque(grupo, origem, destino, ruta);
		int qtdeLocaisEmbarque = ObjectUtil.isNotNull(locaisEmbarque) ? locaisEmbarque.size() : 0;
		log.info(String.format("Retornado %d locais de embarque(levante) para viagem servico:%s origem:%s destino:%s ruta:%s ",
				qtdeLocaisEmbarque, viagem.getServico(), origem, destino, ruta));
		return locaisEmbarque;
	}

	/**
	 * Fills the return ("volta") leg of the cart only when a return date is set. There are three
	 * paths. The first is an unlimited connection, built from the connection summaries. The second
	 * is a dynamic connection, enabled by a parameter and built from the connection's service
	 * list. The third is either a classic two-leg connection or a direct trip.
	 */
	public void buscaMapaAssentosVolta() throws BusinessException {
		DateUtil dateUtil = new DateUtil();
		ConsultaBs consultaBs = new ConsultaBs();
		ViagemBs viagemBs = new ViagemBs();

		boolean conexaoDinamica = viagemBs.buscarParametroConexaoDinamica();
		boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();
		// Cleared first so that dynamic legs from an earlier search do not survive when neither
		// dynamic branch runs.
		carrinhoDeCompras.setVoltaConexaoDinamica(null);

		setarRutaInternacionalMapaAssento(carrinhoDeCompras);
		
		mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());
		
		// Read once and stamped on every Viagem built below, so all legs agree on whether the
		// boarding fee is charged.
		boolean isNaoCobrarTxEmbarque = parametrosService.isParametroValorAtivo("nao_cobrar_taxa_embarque");
		
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
			Viagem viagemVolta = null;
			Viagem viagemVoltaConexao = null;

			// An unlimited connection takes priority over the dynamic-connection parameter. Each
			// ResumoViagemConexao becomes one independent leg with its own seat map.
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getConexao())
					&& carrinhoDeCompras.isConexaoIlimitada()) {
				List<ViagemSelecionada> lsVoltaConexaoDinamica = new ArrayList<>();

				for (ResumoViagemConexao resumoViagemConexao : carrinhoDeCompras.getVolta().getConexao().getLsResumoViagemConexao()) {
					// The local service fetched from the application context shadows the autowired
					// field of the same name inside this loop.
					LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
					Localidade origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), carrinhoDeCompras.getVolta().getGrupo());

					// A missing locality, origin-destination pair or trip aborts the whole return
					// search with a BusinessException. No partial list is stored.
					if (ObjectUtil.isNull(origemConexao)) {
						throw new BusinessException(
								">>> CONEXAO  >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : + resumoViagemConexao.getLocalidadeOrigemId()"
										+ " Grupo: " + carrinhoDeCompras.getVolta().getGrupo() + " <<<  CONEXAO <<<");
					}

					Localidade destinoConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getDestinoConexao().toString(), carrinhoDeCompras.getVolta().getGrupo());

					if (ObjectUtil.isNull(destinoConexao)) {
						throw new BusinessException(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + resumoViagemConexao.getLocalidadeDestinoId() + " Grupo: " + carrinhoDeCompras.getVolta().getGrupo() + " <<<");
					}
					
					OrigemDestino odConexao = origemDestinoService.buscarOrigemDestino(carrinhoDeCompras.getVolta().getGrupo(), origemConexao, destinoConexao);
					
					if (ObjectUtil.isNull(odConexao)){
						throw new BusinessException(">>> CONEX?O - OrigemDestino CNX-DESTINO-FIM nao encontrada : GRUPO: " + carrinhoDeCompras.getVolta().getGrupo() +  " ORIGEM: " + origemConexao + " DESTINO: " + destinoConexao);
					}

					// Reset on every iteration, so a failed lookup can never leave the previous
					// leg's trip in this variable.
					viagemVoltaConexao = null;
					viagemVoltaConexao = viagemBs.viagemConexao(origemConexao, destinoConexao, resumoViagemConexao.getData(), resumoViagemConexao.getCorridaId(), carrinhoDeCompras.getVolta().getGrupo(), resumoViagemConexao.getEmpresa(),	resumoViagemConexao.getIdControleConexao(), resumoViagemConexao.getGrupoConexao(), resumoViagemConexao.getSequencia(), resumoViagemConexao.getSequencia(), null, null, null);
					
					if (ObjectUtil.isNull(viagemVoltaConexao)){
						throw new BusinessException(">>> CONEX?O - Viagem n?o realizada : GRUPO: " + carrinhoDeCompras.getVolta().getGrupo() +  " ORIGEM: " + origemConexao + " DESTINO: " + destinoConexao + " SERVICO: " + resumoViagemConexao.getCorridaId());
					}

					viagemVoltaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					
					// Total with insurance = price + insurance. For example, price "100.00" with
					// insurance 5 gives "105.00". Tax is fixed at "0" here.
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(viagemVoltaConexao.getImportePedagio() == null ? "0" : viagemVoltaConexao.getImportePedagio().toString());
					precoConexao.setTotalsemseguro(viagemVoltaConexao.getPreco());
					precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco()).add(viagemVoltaConexao.getImporteSeguro()).toString());
					precoConexao.setImposto("0");

					ViagemSelecionada voltaConexao = new ViagemSelecionada();
					voltaConexao.setClasse(ObjectUtil.isNull(viagemVoltaConexao.getClasseServico()) ? resumoViagemConexao.getClasse() : viagemVoltaConexao.getClasseServico());
					voltaConexao.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
					voltaConexao.setEmpresa(viagemVoltaConexao.getEmpresa());
					voltaConexao.setMarcaId(viagemVoltaConexao.getMarcaId());
					voltaConexao.setOrgao(viagemVoltaConexao.getOrgao());
					
					log.info(" >> CNX Volta EMP : " + viagemVoltaConexao.getEmpresa() + " sigla: " + viagemVoltaConexao.getEmpresaSigla() + " cod: " + viagemVoltaConexao.getEmpresaCod());

					voltaConexao.setEmpresaSigla(StringUtils.isNotBlank(viagemVoltaConexao.getEmpresaSigla()) ? viagemVoltaConexao.getEmpresaSigla() : carrinhoDeCompras.getVolta().getEmpresaSigla());
					
					voltaConexao.setPartida(viagemVoltaConexao.getSaida().getHora());
					voltaConexao.setChegada(viagemVoltaConexao.getChegada().getHora());
					voltaConexao.setServico(viagemVoltaConexao.getServico());
					voltaConexao.setSequenciaConexao(viagemVoltaConexao.getSequencia());
					voltaConexao.setDataViagemTotalBus(viagemVoltaConexao.getFecCorrida());
					
					// When vende_taxa_na_conexao is "1", only the connection discount is
					// subtracted. Otherwise the tax is subtracted too, although it is "0" in this
					// method. For example, 105.00 with a discount of 10 gives "95.0".
					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
						voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta()));
					} else {
						voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta() - Double.valueOf(precoConexao.getImposto())));
					}
					
					voltaConexao.setValorSeguro(precoConexao.getSeguro());
					voltaConexao.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
					voltaConexao.setOrigem(origemConexao);
					voltaConexao.setDestino(destinoConexao);
					
					// A parse failure here is ignored and leaves the trip date unset.
					try {
						voltaConexao.setDataViagem(resumoViagemConexao.getData());
					} catch (ParseException e) {
					}
					
					voltaConexao.setDiaChegada(viagemVoltaConexao.getChegada().getDia());

					try
					{
						Date dataSaida = null;
						// The departure arrives as dd/MM/yyyy HH:mm and is rewritten in American
						// format on the summary itself. It is then read back with yyyy-MM-dd.
						// SimpleDateFormat.parse stops at the end of the pattern, so any trailing
						// time is ignored.
						dataSaida = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(resumoViagemConexao.getDataHoraSaida());

						resumoViagemConexao.setDataHoraSaida(dateUtil.formatarDataPadraoAmericano(dataSaida));

						voltaConexao.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
								sfAnoMesDia.parse(resumoViagemConexao.getDataHoraSaida()), 0));

						voltaConexao.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
								sfAnoMesDia.parse(resumoViagemConexao.getDataHoraSaida()), 0));
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}

					AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
					auxiliarTotalBus.setImporteOutros(viagemVoltaConexao.getImporteOutros());
					auxiliarTotalBus.setImportePedagio(viagemVoltaConexao.getImportePedagio());
					// When the W2i insurance parameter is on, the regular insurance amount is
					// zeroed here. The optional W2i values are then carried in their own fields
					// below.
					auxiliarTotalBus.setImporteSeguro(parametroSerguroW2i ? BigDecimal.ZERO : viagemVoltaConexao.getImporteSeguro());
					auxiliarTotalBus.setImporteTarifa(viagemVoltaConexao.getImporteTarifa());
					auxiliarTotalBus.setImporteTaxaEmbarque(viagemVoltaConexao.getImporteTaxaEmbarque());
					auxiliarTotalBus.setPricingAplicado(viagemVoltaConexao.getPricingAplicado());
					auxiliarTotalBus.setPricingEspecifico(viagemVoltaConexao.getPricingEspecifico());
					auxiliarTotalBus.setData(viagemVoltaConexao.getData());
					auxiliarTotalBus.setServico(viagemVoltaConexao.getServico());						
					auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemVoltaConexao.getSegurow2i());
					auxiliarTotalBus.setSeguroW2iOpcionalId(viagemVoltaConexao.getSegurow2iId());
					auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemVoltaConexao.getSegurow2iKm());
					auxiliarTotalBus.setMarcaId(viagemVoltaConexao.getMarcaId());

					voltaConexao.setAuxiliarTotalBus(auxiliarTotalBus);
					
					MapaAssento mapaAssentoConexao = new MapaAssento();
					// The true flag is passed for every connection-leg seat map built in this
					// method.
					mapaAssentoConexao.setFileirasVoltaConexao(montaMapaAssentoVertical(viagemVoltaConexao.getLayout().getSecao().getLsItens(), true));
					mapaAssentoConexao.setViagemVoltaConexao(viagemVoltaConexao);
					voltaConexao.setMapaAssento(mapaAssentoConexao);
					
					lsVoltaConexaoDinamica.add(voltaConexao);
				}
				
				carrinhoDeCompras.setVoltaConexaoDinamica(lsVoltaConexaoDinamica);

			} else if (conexaoDinamica && ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getConexao())) {
				int contador = 0;
				List<ViagemSelecionada> lsVoltaConexaoDinamica = new ArrayList<ViagemSelecionada>();

				for (ServicoConexao servicoConexao : carrinhoDeCompras.getVolta().getConexao()
						.getLsServicoConexao()) {
					// If the driver lookup fails, the error is only logged and xml stays null.
					InterfaceXMLPassagens xml = null;
					try {
						xml = DriverUtil.getInstance(getClass(), carrinhoDeCompras.getVolta().getGrupo());
					} catch (Exception e) {
						log.error(carrinhoDeCompras.getVolta().getGrupo(), e);
						e.printStackTrace();
					}

					OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(servicoConexao,
							carrinhoDeCompras.getVolta().getGrupo());

					if (contador == 0) {
						// The first leg uses the cart's return date. Later legs use each service's
						// own departure date.
						viagemVolta = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
								origemDestino.getCodCidadeEmpresaDestino(),
								sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()), servicoConexao.getCodServico(),
								servicoConexao.getGrupo(), servicoConexao.getEmpresa(), (UsuarioLogado.isOperadoLogado() ?
										UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId() : null), null, null, null);

						viagemVolta.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

						carrinhoDeCompras.getVolta().setOrigem(origemDestino.getLocalidadeOrigem());
						carrinhoDeCompras.getVolta().setDestino(origemDestino.getLocalidadeDestino());

						// The cart's service code may hold several keys joined by '|'. Only the
						// first is kept; for example, "123|456" becomes "123".
						String[] keys = carrinhoDeCompras.getVolta().getServico().split("\\|");
						carrinhoDeCompras.getVolta().setServico(keys[0]);

						popularViagemConexaoDinamica(viagemVolta, servicoConexao);
					} else {
						String dataViagem = sfAnoMesDia.format(servicoConexao.getDataPartida());

						viagemVoltaConexao = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
								origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
								servicoConexao.getCodServico(), servicoConexao.getGrupo(), servicoConexao.getEmpresa(),
								(UsuarioLogado.isOperadoLogado() ?
										UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId() : null), null, null, null);

						viagemVoltaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

						popularViagemConexaoDinamica(viagemVoltaConexao, servicoConexao);

						Preco precoConexao = new Preco();
						precoConexao.setPedagio(ObjectUtil.isNull(viagemVoltaConexao.getImportePedagio()) ? "0"
								: viagemVoltaConexao.getImportePedagio().toString());
						precoConexao.setTotalsemseguro(viagemVoltaConexao.getPreco());
						precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco())
								.add(viagemVoltaConexao.getImporteSeguro()).toString());
						precoConexao.setImposto("0");

						ViagemSelecionada voltaConexao = new ViagemSelecionada();
						voltaConexao.setClasse(ObjectUtil.isNull(viagemVoltaConexao.getClasseServico())
								? carrinhoDeCompras.getVolta().getClasse() : viagemVoltaConexao.getClasseServico());
						voltaConexao.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
						voltaConexao.setEmpresa(viagemVoltaConexao.getEmpresa());
						voltaConexao.setMarcaId(viagemVoltaConexao.getMarcaId());
						voltaConexao.setOrgao(viagemVoltaConexao.getOrgao());
						                
						voltaConexao.setEmpresaSigla(StringUtils.isNotBlank(viagemVoltaConexao.getEmpresaSigla()) ? viagemVoltaConexao.getEmpresaSigla() : carrinhoDeCompras.getVolta().getEmpresaSigla());
						
						voltaConexao.setPartida(viagemVoltaConexao.getSaida().getHora());
						voltaConexao.setChegada(viagemVoltaConexao.getChegada().getHora());
						voltaConexao.setServico(viagemVoltaConexao.getServico());
						voltaConexao.setDataViagemTotalBus(viagemVoltaConexao.getFecCorrida());

						Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
						
						if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
							voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta()));
						} else {
							voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta() - Double.valueOf(precoConexao.getImposto())));
						}
						
						voltaConexao.setValorSeguro(precoConexao.getSeguro());
						voltaConexao.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
						voltaConexao.setOrigem(origemDestino.getLocalidadeOrigem());
						voltaConexao.setDestino(origemDestino.getLocalidadeDestino());
						
						try {
							voltaConexao.setDataViagem(sfAnoMesDia.format(servicoConexao.getDataPartida()));
						} catch (ParseException e) {
							log.error(e);
						}
						voltaConexao.setDiaChegada(viagemVoltaConexao.getChegada().getDia());

						// The weekday and day/month labels of every dynamic leg come from the
						// cart's return date, not from the leg's own departure date.
						voltaConexao.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
								carrinhoDeCompras.getDataVolta(), 0));
						voltaConexao.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
								carrinhoDeCompras.getDataVolta(), 0));

						AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVoltaConexao);
						voltaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

						MapaAssento mapaAssentoConexao = new MapaAssento();
						mapaAssentoConexao.setFileirasVoltaConexao(montaMapaAssentoVertical(
								viagemVoltaConexao.getLayout().getSecao().getLsItens(), true));
						mapaAssentoConexao.setViagemVoltaConexao(viagemVoltaConexao);
						voltaConexao.setMapaAssento(mapaAssentoConexao);

						lsVoltaConexaoDinamica.add(voltaConexao);
					}
					contador++;
				}
				// After the loop, the cart's return fields are copied from the first service's
				// trip. The extra legs are kept only in the dynamic list.
				carrinhoDeCompras.setVoltaConexaoDinamica(lsVoltaConexaoDinamica);
				carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
				carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());
				AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVolta);
				carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());

				carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());

				carrinhoDeCompras.getVolta().setChegada(viagemVolta.getChegada().getHora());
				carrinhoDeCompras.getVolta().setServico(viagemVolta.getServico());
				carrinhoDeCompras.getVolta().setValor(viagemVolta.getPreco());
				carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());

				// Date fields are filled here only when the search did not already carry two
				// dates.
				if (!carrinhoDeCompras.getHasDuasDatasByConsulta()) {
					try {
						carrinhoDeCompras.getVolta().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()));
					} catch (ParseException e) {
					}
					carrinhoDeCompras.getVolta().setDiaChegada(viagemVolta.getChegada().getDia());

					carrinhoDeCompras.getVolta()
							.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
									carrinhoDeCompras.getDataVolta(), 0));

					carrinhoDeCompras.getVolta()
							.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
									carrinhoDeCompras.getDataVolta(), 0));
				}

				carrinhoDeCompras.getVolta().setMensagem(viagemVolta.getMensagemservico());
				carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());

				carrinhoDeCompras.getVolta().setAuxiliarTotalBus(auxiliarTotalBus);
				carrinhoDeCompras.getVolta().setEstudanteTotalBus(this.selecionarViagemTotalBus(viagemVolta));

				carrinhoDeCompras.getVolta().setLinha(viagemVolta.getLinha());				

				List<Fileira> lsFileirasVolta = montaMapaAssentoVertical(
						viagemVolta.getLayout().getSecao().getLsItens(), true);
				mapaAssento.setViagemVolta(viagemVolta);
				mapaAssento.setFileirasVolta(lsFileirasVolta);

				carrinhoDeCompras.setViagemVoltaOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(viagemVolta.getOrgao()));
			} else {
				if (ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getConexao())) {
					// The second leg's date is the return date plus the connection's day offset.
					// For example, an offset of "1" means the next day.
					Date dataConexaoVolta = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getDia()));
					LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
					Localidade origem = carrinhoDeCompras.getVolta().getOrigem();

					// The connection point ("via") is normalised through Integer, so a code with
					// leading zeros such as "0042" is looked up as "42".
					Localidade destinoConexao = localidadeService.buscarLocalidadePorCodigo(String.valueOf(Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getVia())), carrinhoDeCompras.getVolta().getGrupo());
					 
					Localidade destinoFinal = carrinhoDeCompras.getVolta().getDestino();
					
					if (ObjectUtil.isNull(destinoConexao)) {
						log.info(" >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM" + carrinhoDeCompras.getIda().getConexao().getVia() + " Grupo: " + carrinhoDeCompras.getIda().getGrupo());
					}
					
					// When the via equals the final destination, the real end point is taken from
					// a previously stored return connection, if one exists.
					if (destinoConexao.equals(destinoFinal)) {
						if (ObjectUtil.isNotNull(carrinhoDeCompras.getVoltaConexao())) {
							destinoFinal = carrinhoDeCompras.getVoltaConexao().getDestino();
						}
					}

					String dataCorridaConexao;
					
					InterfaceXMLPassagens sistemaDeVenda = null;
					
					try {
						sistemaDeVenda = DriverUtil.getInstance(getClass(), carrinhoDeCompras.getIda().getGrupo());
					} catch (Exception e) {
						log.error(carrinhoDeCompras.getIda().getGrupo(), e);
					}

					// AcessoDriverI drivers take the connection date supplied with the connection.
					// Other drivers use the computed American-format date.
					if ( sistemaDeVenda instanceof AcessoDriverI ) {
						dataCorridaConexao = carrinhoDeCompras.getVolta().getConexao().getDataCorridaConexao();
					}
					else {
						dataCorridaConexao = dateUtil.formatarDataPadraoAmericano(dataConexaoVolta);
					}

					log.info("Viagem   1 : " + origem.getCidade() + ";" + destinoConexao.getCidade() + ";" + sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()) + ";" + carrinhoDeCompras.getVolta().getServico() + ";" + carrinhoDeCompras.getVolta().getGrupo());
					log.info("Viagem   2 : " + destinoConexao.getCidade() + ";" + destinoFinal.getCidade() + ";" + dataCorridaConexao + ";" + carrinhoDeCompras.getVolta().getConexao().getServicoConexao() + ";" + carrinhoDeCompras.getVolta().getGrupo());
					
					// The first leg is requested with sequence "1" and already carries the second
					// leg's date, service and final destination. Some drivers return both legs in
					// one response.
					viagemVolta = viagemBs.viagemConexao(origem, destinoConexao, sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()), carrinhoDeCompras.getVolta().getServico(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getVolta().getEmpresa(), carrinhoDeCompras.getVolta().getIdControleConexao(), carrinhoDeCompras.getVolta().getGrupoConexao(), carrinhoDeCompras.getVolta().getSequenciaConexao(), "1", dataCorridaConexao, carrinhoDeCompras.getVolta().getConexao().getServicoConexao(), destinoFinal);

					viagemVolta.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

					// A nested connection trip is reused when the driver returned one. Otherwise
					// the second leg is fetched separately as sequence "2".
					if (ObjectUtil.isNull(viagemVolta.getViagemConexao())) {
						viagemVoltaConexao = viagemBs.viagemConexao(destinoConexao, destinoFinal, dataCorridaConexao, carrinhoDeCompras.getVolta().getConexao().getServicoConexao(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getVolta().getConexao().getEmpresa(), carrinhoDeCompras.getVolta().getIdControleConexao(), carrinhoDeCompras.getVolta().getGrupoConexao(), "2", "2", null, null, null);
					} else {
						viagemVoltaConexao = viagemVolta.getViagemConexao();
					}
					viagemVoltaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(ObjectUtil.isNull(viagemVoltaConexao.getImportePedagio()) ? "0" : viagemVoltaConexao.getImportePedagio().toString());
					// The total without insurance comes from the first leg's price, while the
					// total with insurance is computed from the second leg.
					precoConexao.setTotalsemseguro(viagemVolta.getPreco());
					precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco()).add(viagemVoltaConexao.getImporteSeguro()).toString());
					precoConexao.setImposto("0");

					// Prices may use a decimal comma, so commas are swapped for dots before
					// comparing. If the cart's return value is below the sum of both legs, the
					// difference becomes the connection discount. For example, legs of 60,00 and
					// 50,00 against a cart value of 100,00 give a discount of 10.0.
					if (new Double(carrinhoDeCompras.getValorDaViagemVolta().toString().replace(",", ".")) < new Double(viagemVolta.getPreco().toString().replace(",", ".")) + new Double(viagemVoltaConexao.getPreco().toString().replace(",", "."))) {
						carrinhoDeCompras.setDescontoConexaoVolta(
								new Double(viagemVolta.getPreco().toString().replace(",", ".")) + new Double(viagemVoltaConexao.getPreco().toString().replace(",", ".")) - new Double(
										carrinhoDeCompras.getValorDaViagemVolta().toString().replace(",", ".")));
					}

					carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
					carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());
					carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());
					carrinhoDeCompras.getVolta().setChegada(viagemVolta.getChegada().getHora());
					carrinhoDeCompras.getVolta().setServico(viagemVolta.getServico());
					carrinhoDeCompras.getVolta().setValor(viagemVolta.getPreco());
					carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());
					carrinhoDeCompras.getVolta().setOrigem(carrinhoDeCompras.getVolta().getOrigem());
					// From here on, the cart's main return leg ends at the connection point. The
					// second leg is stored separately as voltaConexao.
					carrinhoDeCompras.getVolta().setDestino(destinoConexao);

					if (!carrinhoDeCompras.getHasDuasDatasByConsulta()) {
						try{
							carrinhoDeCompras.getVolta().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()));
						} catch (ParseException e) {
						}
						carrinhoDeCompras.getVolta().setDiaChegada(viagemVolta.getChegada().getDia());

						carrinhoDeCompras.getVolta()
								.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
										carrinhoDeCompras.getDataVolta(), 0));

						carrinhoDeCompras.getVolta()
								.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
										carrinhoDeCompras.getDataVolta(), 0));
					}

					ViagemSelecionada voltaCnx = new ViagemSelecionada();
					voltaCnx.setClasse(ObjectUtil.isNull(viagemVoltaConexao.getClasseServico())
							? carrinhoDeCompras.getVolta().getClasse() : viagemVoltaConexao.getClasseServico());
					voltaCnx.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
					voltaCnx.setEmpresa(viagemVoltaConexao.getEmpresa());
					voltaCnx.setMarcaId(viagemVoltaConexao.getMarcaId());
					voltaCnx.setOrgao(viagemVoltaConexao.getOrgao());
					
					log.info(" >> CNX VOLTA EMP : " + viagemVoltaConexao.getEmpresa() + " sigla: " + viagemVoltaConexao.getEmpresaSigla() + " cod: " + viagemVoltaConexao.getEmpresaCod());
					
					voltaCnx.setEmpresaSigla(StringUtils.isNotBlank(viagemVoltaConexao.getEmpresaSigla()) ? viagemVoltaConexao.getEmpresaSigla() : carrinhoDeCompras.getVolta().getEmpresaSigla());
					
					voltaCnx.setPartida(viagemVoltaConexao.getSaida().getHora());
					voltaCnx.setChegada(viagemVoltaConexao.getChegada().getHora());
					voltaCnx.setServico(viagemVoltaConexao.getServico());
					voltaCnx.setDataViagemTotalBus(viagemVoltaConexao.getFecCorrida());

					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
						voltaCnx.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta()).doubleValue()));
					} else {
						voltaCnx.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - Double.valueOf(precoConexao.getImposto()).doubleValue() - Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta()).doubleValue()));
					}

					voltaCnx.setValorSeguro(precoConexao.getSeguro());
					voltaCnx.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
					voltaCnx.setOrigem(destinoConexao);
					voltaCnx.setDestino(destinoFinal);
					
					try {
						voltaCnx.setDataViagem(DateUtil.formatarDataPadraoBrasileiro(dataConexaoVolta));
					} catch (ParseException e) {
					}
					
					voltaCnx.setDiaChegada(viagemVoltaConexao.getChegada().getDia());

					voltaCnx.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataVolta(), 0));
					
					voltaCnx.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataVolta(), 0));

					// Links the second leg back to the first leg's service, date and origin, with
					// sequence number "2".
					Conexao cnx = new Conexao();
					cnx.setNumSequenciaServico("2");
					cnx.setDia(viagemVolta.getData());
					cnx.setServicoConexao(viagemVolta.getServico());
					cnx.setVia(viagemVolta.getOrigem());
					voltaCnx.setConexaoSrvIda(cnx);

					AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVoltaConexao);
					voltaCnx.setAuxiliarTotalBus(auxiliarTotalBus);

					carrinhoDeCompras.setVoltaConexao(voltaCnx);
					carrinhoDeCompras.setViagemVoltaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(voltaCnx.getOrgao()));
				} else {
					// The Total Bus trip date is preferred when present. Otherwise the cart's
					// return date is used.
					String dataViagem = ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getDataViagemTotalBus())
							? carrinhoDeCompras.getVolta().getDataViagemTotalBus()
									: sfAnoMesDia.format(carrinhoDeCompras.getDataVolta());
					
							String idControleConexao = null;
							String grupoControleConexao = null;
							String sequenciaConexao = null;

							// Connection control data for the return request is taken from the
							// outbound ("ida") leg.
							if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda())) {
								idControleConexao = carrinhoDeCompras.getIda().getIdControleConexao();
								grupoControleConexao = carrinhoDeCompras.getIda().getGrupoConexao();
								sequenciaConexao = carrinhoDeCompras.getIda().getSequenciaConexao();
							}

							// Origin and destination are swapped for a normal return, which
							// travels destination to origin. For an open-date sale ("venda em
							// aberto") they are kept in cart order.
							viagemVolta = viagemBs
									.viagemVolta(
											carrinhoDeCompras.getVendaEmAberto() ? carrinhoDeCompras.getOrigem() : carrinhoDeCompras.getDestino(),
													carrinhoDeCompras.getVendaEmAberto() ? carrinhoDeCompras.getDestino() : carrinhoDeCompras.getOrigem(),
															dataViagem, carrinhoDeCompras.getVolta().getServico(), carrinhoDeCompras.getVolta().getGrupo(),
															carrinhoDeCompras.getVolta().getEmpresa(), 
															idControleConexao, grupoControleConexao, sequenciaConexao);
				}

				// Departure and arrival times already chosen in the cart override those returned
				// by the trip search.
				String horarioSaida = carrinhoDeCompras.getVolta().getPartida();
				String horarioChegada = carrinhoDeCompras.getVolta().getChegada();

				if (ObjectUtil.isNotNull(horarioSaida)) {
					viagemVolta.setDataHoraSaida(horarioSaida);
				}

				if (ObjectUtil.isNotNull(horarioChegada)) {
					viagemVolta.setDataHoraChegada(horarioChegada); 
				}

				mapaAssento.setViagemVolta(viagemVolta);
				carrinhoDeCompras.setViagemVoltaOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(viagemVolta.getOrgao()));

				if (ObjectUtil.isNotNull(viagemVolta)) {
					viagemVolta.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					viagemVolta.setLinha(carrinhoDeCompras.getVolta().getLinha());

					carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
					carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());

					log.info("EXIBE DATA HORA VIAGEM " + viagemVolta.getData());
					
					AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVolta);

					InterfaceXMLPassagens intefaceXml = null;

					try {
						intefaceXml = DriverUtil.getInstance(getClass(), carrinhoDeCompras.getVolta().getGrupo());
					} catch (Exception e) {
						log.error(e.getMessage(), e);
						e.printStackTrace();
					}

					List<Fileira> lsFileirasVolta = null;

					// The Total Bus driver (AcessoDriverI) logs the fare breakdown and builds the
					// map with the true flag. Boats use the boat layout. If building the boat
					// layout throws, the error is logged and the row list stays null.
					if (intefaceXml instanceof AcessoDriverI) {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteTarifa       : ").concat(auxiliarTotalBus.getImporteTarifa().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteOutros       : ").concat(auxiliarTotalBus.getImporteOutros().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteTaxaEmbarque : ").concat(auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteSeguro       : ").concat(auxiliarTotalBus.getImporteSeguro().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImportePedagio      : ").concat(auxiliarTotalBus.getImportePedagio().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - PricingAplicado     : ").concat( (StringUtils.isNotEmpty(auxiliarTotalBus.getPricingAplicado()) ? auxiliarTotalBus.getPricingAplicado() : "")));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - PricingEspecifico    : ").concat(auxiliarTotalBus.getPricingEspecifico() == null
								? "0" : auxiliarTotalBus.getPricingEspecifico().toString()));
						
						if (ObjectUtil.isNotNull(viagemVolta.getTipoCarro()) && viagemVolta.getTipoCarro().equals("BARCO")) {
							try {
								lsFileirasVolta = montaMapaAssentoBarco(viagemVolta.getLayout().getSecao().getLsItens(), true);
							} catch (Exception e) {
								log.error("Erro barco ", e);
							}
						} else {
							lsFileirasVolta = montaMapaAssentoVertical(viagemVolta.getLayout().getSecao().getLsItens(), true);
						}
					} else {
						// Any other driver builds the vertical map with the false flag.
						lsFileirasVolta = montaMapaAssentoVertical(viagemVolta.getLayout().getSecao().getLsItens(), false);
					}

					mapaAssento.setFileirasVolta(lsFileirasVolta);

					carrinhoDeCompras.getVolta().setMensagem(viagemVolta.getMensagemservico());
					carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());

					carrinhoDeCompras.getVolta().setAuxiliarTotalBus(auxiliarTotalBus);
					carrinhoDeCompras.getVolta().setEstudanteTotalBus(this.selecionarViagemTotalBus(viagemVolta));

					carrinhoDeCompras.getVolta().setLinha(viagemVolta.getLinha());

					mapaAssento.setListaLocaisEmbarque(this.carregaListaLocaisEmbarque(viagemBs, viagemVolta));
				} else {
					// With no return trip, an empty row list is stored, so the seat map holds no
					// return seats.
					mapaAssento.setFileirasVolta(new ArrayList<Fileira>());
				}

				// A separate second-leg trip from the classic connection path is given its own
				// seat map here.
				if (ObjectUtil.isNotNull(viagemVoltaConexao)) {
					List<Fileira> lsFileirasVolta = montaMapaAssentoVertical(viagemVoltaConexao.getLayout().getSecao().getLsItens(), true);
					mapaAssento.setFileirasVoltaConexao(lsFileirasVolta);
					mapaAssento.setViagemVoltaConexao(viagemVoltaConexao);
				}
				
				log.debug("Viagem: " + viagemVolta);
			}
		}

	}


	@Post("/poltronas/limparReservas")
	public void limparReservas(Boolean vendaAberto) {
		log.info("Limpando Reservas!");

		// Each cancelaReserva call is expected to remove the head ticket from the list. If it
		// fails (exceptions are only logged there), the head stays in place and the loop stops.
		int tamanho = -1;
		while(passagens.getPassagemIda().size() > 0 && passagens.getPassagemIda().size() != tamanho) {
			tamanho = passagens.getPassagemIda().size();
			// Se for uma venda aberto, vamos remover todas as passagens de uma vez, por hora.
			if(vendaAberto) {
				removeTodasReservasIda();
				continue;
			}

			String poltrona =  passagens.getPassagemIda().get(0).getPassageiro().getPoltrona();
			cancelaReserva(poltrona, "IDA", passagens.getPassagemIda().get(0).getIdTransacao());
		}

		tamanho = -1;
		while(passagens.getPassagemVolta().size() > 0 && passagens.getPassagemVolta().size() != tamanho) {
			tamanho = passagens.getPassagemVolta().size();
			if(vendaAberto) {
				removeTodasReservasVolta();
				continue;
			}

			String poltrona =  passagens.getPassagemVolta().get(0).getPassageiro().getPoltrona();	
			cancelaReserva(poltrona, "VOLTA", passagens.getPassagemVolta().get(0).getIdTransacao());
		}
	}


	// Metodo chamado para cancelar todas as reservas de um sentido(IDA/VOLTA)
	@Post("/poltronas/cancelar-todas-reserva/")
	public void cancelaTodasReserva(String sentidoSelecionado) {
		List<Passagem> lsPassagem = new ArrayList<Passagem>();

		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
			lsPassagem = passagens.getPassagemIda();
		} else {
			lsPassagem = passagens.getPassagemVolta();
		}

		// The loop relies on cancelaReserva shrinking lsPassagem, which is the live list held by
		// passagens. If a removal is refused or fails, the list does not shrink and the loop stops.
		int tamanho = -1;
		while(lsPassagem.size() > 0 && lsPassagem.size() != tamanho) {
			tamanho = lsPassagem.size();
			String poltrona =  lsPassagem.get(0).getPassageiro().getPoltrona();
			cancelaReserva(poltrona, sentidoSelecionado, lsPassagem.get(0).getIdTransacao());
		}

		// After the chosen direction is cleared, any remaining return tickets are cleared too.
		// When the call was already for "VOLTA", the list is empty by now, so the recursion stops.
		if (carrinhoDeCompras.getVolta() != null && !passagens.getPassagemVolta().isEmpty()) {
			String sentido = "VOLTA";
			cancelaTodasReserva("VOLTA");
		}
	}

	// Metodo chamado para remover uma reserva de acordo com o sentido informado(IDA/VOLTA)
	@Post("/poltronas/cancelar-reserva/")
	public void cancelaReserva(String poltrona, String sentidoSelecionado, String idTransacao) {
		StringBuilder builder = new StringBuilder();

		builder.append("----- CANCELAR RESERVA AJAX: ").append(carrinhoDeCompras.getHashId()).append("-----");
		builder.append(" Poltrona: ").append(poltrona).append("|");
		builder.append(" ID: ").append(idTransacao).append("|");
		builder.append(" Sentido: ").append(sentidoSelecionado).append("|");

		String infoCancelamentoReserva	= builder.toString();

		log.info(infoCancelamentoReserva);

		try {
			// IDA and VOLTA are matched exactly, while the connection cases match by substring.
			// IDA_CONEXAO therefore does not fall into the first branch.
			if (sentidoSelecionado.toUpperCase().equals("IDA")) {
				//Se a configuração "Não permitir a remoção da passagem de ida quando existir uma passagem da volta simultânea" está ativa, deve-se mostrar a seguinte mensagem de erro quando usuário tentar remover passagem de ida de uma volta já reservada

				//Valida se será removido a reserva de Ida
				boolean validaRemoverReserva = validaSePermiteRemoverReservaIda();

				// The ida ticket can be kept because of the parameter. The error is sent as JSON,
				// and the counters and flags below stay unchanged.
				if(!validaRemoverReserva) {
					I18nMessage msqgErro = new I18nMessage("erro", "erro.nao.permite.passagem.volta.sem.ida.quando.ida.volta");
					ResourceBundle resource = ResourceBundle.getBundle("messages", new Locale("pt", "BR"));
					validator.add(msqgErro);
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}

				removeReservaIda(poltrona, idTransacao);
			} else if (sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO")) {
				if(!carrinhoDeCompras.getConexaoDinamica() && !carrinhoDeCompras.isConexaoIlimitada()) {
					removeReservaIdaConexao(poltrona, idTransacao);
				} else {
					removeReservaConexaoAlternativa(poltrona, idTransacao,sentidoSelecionado);
				}
			} else if (sentidoSelecionado.toUpperCase().equals("VOLTA")) {
				removeReservaVolta(poltrona, idTransacao);
			} else if (sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO")) {
				if(!carrinhoDeCompras.getConexaoDinamica() && !carrinhoDeCompras.isConexaoIlimitada()) {
					removeReservaVoltaConexao(poltrona, idTransacao);
				} else {
					removeReservaConexaoAlternativa(poltrona, idTransacao,sentidoSelecionado);
				}
			}

			//Se não for de conexão e não possuir bilhetes ilimitados
			if(!sentidoSelecionado.toUpperCase().contains("CONEXAO")
					&& ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())) {

				//Atualiza a variavel qtdBilhetesDisponiveis
				carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() + 1);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis() ));
			}

			// The idoso and RioCard flags are cleared once no outbound tickets remain, so a new
			// selection starts without them.
			if(ObjectUtil.isNotNull(carrinhoDeCompras.getIdoso()) 
					&& carrinhoDeCompras.getIdoso() 
					&& (ObjectUtil.isNull(passagens.getPassagemIda()) || passagens.getPassagemIda().isEmpty())) {
				carrinhoDeCompras.setIdoso(false);
			}

			if(ObjectUtil.isNotNull(carrinhoDeCompras.getCompraRioCard()) 
					&& carrinhoDeCompras.getCompraRioCard() 
					&& (ObjectUtil.isNull(passagens.getPassagemIda()) || passagens.getPassagemIda().isEmpty())) {

				carrinhoDeCompras.setCompraRioCard(false);
			}

			result.use(Results.json()).withoutRoot().from("").serialize();
		} catch (Exception e) {
			log.error("Erro ao cancelar reserva: ",e);
		}
	}

	/*
	 * Se a configuração "Não permitir a remoção da passagem de ida quando existir uma passagem da volta simultânea" 
	 * está ativa, deve-se mostrar a seguinte mensagem de erro quando usuário tentar remover passagem de ida de uma volta já reservada
	 * 
	 * Valida se será removido a reserva de Ida
	 * */
	private boolean validaSePermiteRemoverReservaIda() {
		boolean isNaoPermiteVoltasemIda = parametrosService.isParametroValorAtivo("nao_permite_passagem_volta_sem_ida_quando_ida_volta");	

		//se Não permitir a remoção da passagem de ida quando existir uma passagem da volta simultânea está ativa, deve-se mostrar a mensagem de erro quando usuário tentar remover passagem de ida de uma volta já reservada
		boolean isPermiteRemoverReserva = (isNaoPermiteVoltasemIda && passagens.getPassagemVolta().isEmpty()) || (!isNaoPermiteVoltasemIda);	

		return isPermiteRemoverReserva;
	}


	public List<CategoriaVendaPoltrona> preecherCategorias(String[] categoriasPoltronas) {
		try {
			List<CategoriaVendaPoltrona> lsCategorias = new ArrayList<CategoriaVendaPoltrona>();
			// The input alternates category id and quantity, for example ["3","2","7","1"] gives
			// category 3 with 2 seats and category 7 with 1. An odd length throws on i+1, and the
			// method returns null.
			for (int i = 0; i < categoriasPoltronas.length; i+=2) {
				CategoriaVendaPoltrona cat = new CategoriaVendaPoltrona();
				cat.setCategoriaId(Integer.parseInt(categoriasPoltronas[i]));
				cat.setQuantidadePoltronas(Integer.parseInt(categoriasPoltronas[i+1]));
				log.info("PREENCHENDO CATEGORIAS PARA RESERVA");
				log.info("CATEGORIA ID - "+cat.getCategoriaId());
				log.info("QUANTIDADE POLTRONAS - "+cat.getQuantidadePoltronas());
				lsCategorias.add(cat);
			}
			return lsCategorias;
		} catch (Exception e) {
			log.info(" ERRO AO MONTAR AS CATEGORIAS DE ACORDO COM A QUANTIDADE DE POLTRONAS ");
		}
		return null;
	}

	/**
	 * This builds one ticket per seat requested, each carrying only its category id. For example,
	 * ["3","2","7","1"] gives 3 tickets: 3, 3, 7.
	 */
	public List<Passagem> preecherCategoriaPassageiro(String[] categoriasPoltronas) {
		try {
			List<Passagem> lsPassagens = new ArrayList<Passagem>();			
			for (int i = 0; i < categoriasPoltronas.length; i+=2) {
				int quantidadePoltronas = Integer.parseInt(categoriasPoltronas[i+1]);
				for (int z = 0; z < quantidadePoltronas; z++) {
					Passagem passagem = new Passagem();
					Passageiro passageiro = new Passageiro();
					passageiro.setCategoriaId(Integer.parseInt(categoriasPoltronas[i]));
					passagem.setPassageiro(passageiro);
					lsPassagens.add(passagem);
				}		
			}
			return lsPassagens;
		} catch (Exception e) {
			log.info(" ERRO AO MONTAR AS CATEGORIAS DE ACORDO COM A QUANTIDADE DE POLTRONAS ");
		}
		return null;
	}

	/**
	 * recebe um array String categoriasPoltronas com os IDS das categorias e a quantidade de cada categoria
	 * @throws Exception 
	 * 
	 * */

	@Post("/poltronas/reservar-assento-sequencial")
	public void reservaSequencial(String[] categoriasPoltronas, int numeroPoltrona,String sentidoSelecionadoIdaOuVolta) throws Exception {
		// passa por todas as poltronas buscando um  assento livre
		List<Fileira> lsFileira = new ArrayList<Fileira>();

		//IDA
		if(sentidoSelecionadoIdaOuVolta.toUpperCase().startsWith("IDA")){
			lsFileira = mapaAssento.getFileirasIda();
		}else{
			lsFileira = mapaAssento.getFileirasVolta();
		}

		// The requested total is compared with the number of existing seats, not free ones.
		// Passing this check does not guarantee that enough free seats exist.
		if (somarQuantidadePoltronas(categoriasPoltronas) > contarPoltronas(lsFileira)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--- QUANTIDADE DE POLTRONAS SUPERIOR AO MAPA DE ASSENTOS --"));
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
			return;
		}

		// This is null if any quantity fails to parse, which makes lsPassagem.size() throw.
		List<Passagem> lsPassagem  = preecherCategoriaPassageiro(categoriasPoltronas);
		int qtdPoltronas = lsPassagem.size();

		Boolean par = false;
		Boolean encontrouPoltronasSequenciais = false;

		// There is one slot per ticket. Slots left null after both scans are still iterated below
		// and get assigned as a null seat.
		String[] stringPoltronas = new String[qtdPoltronas];

		// For an even party, runs must not start on seat 4 or 2, as enforced in the loop below.
		if (qtdPoltronas %2 == 0) {
			par = true;
		}

		log.info(numeroPoltrona);		

		String poltString = String.valueOf(numeroPoltrona);
		if(numeroPoltrona < 10){
			poltString="0".concat(poltString);
		}

		Integer contador = 0;

		// Rows are scanned in reverse order. The list comes straight from the seat map and is
		// reversed in place, so the fallback scan below and any later reader of the map see it
		// reversed too. A second call flips it back.
		Collections.reverse(lsFileira);
		// Each row is visited as seat 5, 4, 1, 2, and contador counts consecutive free seats
		// across rows. Any taken or missing seat resets the run to zero. For example, with
		// qtdPoltronas = 3, free 5 and 4 followed by a taken seat 1 discard both.
		for (Fileira f : lsFileira) {
			if((f.getPoltrona5() != null) && f.getPoltrona5().getClasse().equalsIgnoreCase("libre")) {
				stringPoltronas[contador] = f.getPoltrona5().getNumero();
				contador++;
				if (contador == qtdPoltronas) {
					encontrouPoltronasSequenciais = true;
					numeroPoltrona = 0;
					break;
				}
			}else{
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}
			if ((f.getPoltrona4() != null) && f.getPoltrona4().getClasse().equalsIgnoreCase("libre")) {
				// For an even party, a run may not start on seat 4 or seat 2, so pairs begin on
				// seat 5 or seat 1. The seat is skipped and the run stays at zero.
				if (contador == 0 && par) {
					stringPoltronas = new String[qtdPoltronas];
					contador = 0;
				}else {
					stringPoltronas[contador] = f.getPoltrona4().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}

				}
			}else{
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}

			if ((f.getPoltrona1() != null) && f.getPoltrona1().getClasse().equalsIgnoreCase("libre")) {
				stringPoltronas[contador] = f.getPoltrona1().getNumero();
				contador++;
				if (contador == qtdPoltronas) {
					encontrouPoltronasSequenciais = true;
					numeroPoltrona = 0;
					break;			
				}
			}else {
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}
			if((f.getPoltrona2() != null ) && f.getPoltrona2().getClasse().equalsIgnoreCase("libre")) {
				if (contador == 0 && par) {
					stringPoltronas = new String[qtdPoltronas];
					contador = 0;
				}else {
					stringPoltronas[contador] = f.getPoltrona2().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
			}else {
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}
		}	


		// caso não encontre as poltronas sequenciais 
		// alimenta o vetor com as poltronas livres na sequencia
		if (!encontrouPoltronasSequenciais) {
			for (Fileira fileira : lsFileira) {
				if (ObjectUtil.isNotNull(fileira.getPoltrona5()) && fileira.getPoltrona5().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona5().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
				if(ObjectUtil.isNotNull(fileira.getPoltrona4()) && fileira.getPoltrona4().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona4().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
				if(ObjectUtil.isNotNull(fileira.getPoltrona1()) && fileira.getPoltrona1().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona1().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
				if(ObjectUtil.isNotNull(fileira.getPoltrona2()) && fileira.getPoltrona2().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona2().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
			}
		}

		for (String poltrona : stringPoltronas) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---   Poltrona  : "+poltrona+" --"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEQUENCIAL --"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
			// Each seat goes to the first ticket that has no seat yet, so the seat order follows
			// the ticket order built from the category pairs. A failed reservation is only logged,
			// and the response is still "sucesso".
			for (Passagem passagem : lsPassagem) {
				if(ObjectUtil.isNull(passagem.getPassageiro().getPoltrona()) ){
					passagem.getPassageiro().setPoltrona(poltrona);
					if (!reservarSequencial(passagem.getPassageiro(), sentidoSelecionadoIdaOuVolta)) {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--- ERRO RESERVA SEQUENCIAL :"+poltrona+" --"));
					}
					break;
				}
			}
		}
		result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();
	}

	private long somarQuantidadePoltronas(String[] categoriasPoltronas) {
		long total = 0;
		try {
			for (int i = 0; i < categoriasPoltronas.length; i+=2) {
				// The odd positions hold quantities, and negatives count as zero. Any parse error
				// or missing pair makes the whole sum 0, which always passes the capacity check
				// above.
				total += Math.max(0, Integer.parseInt(categoriasPoltronas[i+1]));
			}
		} catch (Exception e) {
			return 0;
		}
		return total;
	}

	private int contarPoltronas(List<Fileira> lsFileira) {
		int total = 0;
		if (lsFileira == null) {
			return total;
		}
		for (Fileira f : lsFileira) {
			if (f.getPoltrona1() != null) total++;
			if (f.getPoltrona2() != null) total++;
			if (f.getPoltrona4() != null) total++;
			if (f.getPoltrona5() != null) total++;
		}
		return total;
	}

	/**
	 * Verifica se o cliente possui o status idoso ativo.
	 * 
	 */
	@Get("/poltronas/status-idoso/")
	public void statusIdoso() {
		// A RioCard customer whose cart flag is not set gets "erro", and so does a non-RioCard
		// customer without idoso.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getCliente().getCompraRioCard()) 
				&&  carrinhoDeCompras.getCliente().getCompraRioCard()) {
			if (ObjectUtil.isNull(carrinhoDeCompras.getCompraRioCard()) 
					|| !carrinhoDeCompras.getCompraRioCard()) {
				carrinhoDeCompras.setCompraRioCard(Boolean.FALSE);
				result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
				return;
			}
		} else if (ObjectUtil.isNull(carrinhoDeCompras.getIdoso()) 
				|| !carrinhoDeCompras.getIdoso()) {
			carrinhoDeCompras.setIdoso(Boolean.FALSE);
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
			return;
		}
		result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();
	}

	@Post("/poltronas/reservar-assento-idoso/")
	public void reservaIdoso(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws Exception {

		// The passenger's name and document are always replaced by the logged-in customer's, so
		// values posted by the client are never used here.
		passageiro.setDocumento(this.carrinhoDeCompras.getCliente().getDocumento());
		passageiro.setNome(this.carrinhoDeCompras.getCliente().getNome());

		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getNome()) && this.carrinhoDeCompras.getPermiteNomeSobrenome()) {
			if (passageiro.getNome().contains(" ")) {

				// Rejects names with the same character repeated three times in a row
				Pattern p = Pattern.compile("(\\w)\\1{2}");
			    Matcher m = p.matcher(passageiro.getNome());
			    
			    if(!m.find()){
			    	// NFD splits accents from their letters, and the filter then drops the marks,
			    	// so "José Ávila" becomes "Jose Avila". Digits and punctuation are removed as
			    	// well.
			    	passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", ""));
			    }else{
			    	validator.add(new I18nMessage("erro", "reserva.passageiro.nome"));
    				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			    }

			} else {
				validator.add(new I18nMessage("erro", "Nome do Passageiro n?o ? valido"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}
		
		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
			// The document keeps only letters, digits and spaces, for example "123.456.789-00"
			// becomes "12345678900".
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", ""));
		}
		
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEM PASSAGEIRO AJAX"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido " + sentidoSelecionado));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome " + passageiro.getNome()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento " + passageiro.getDocumento()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade " + passageiro.getNumCategoria()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + passageiro.getPoltrona()));
		if (ObjectUtil.isNull(sentidoSelecionado)) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return;
		}

		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
			for (Passagem passagen : this.passagens.getPassagemIda()) {
				// A duplicate is the same name, ignoring case, and the same document on the same
				// service. A match adds an error but does not return here.
				if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase()) && this.carrinhoDeCompras.getIda().getServico().equals(passagen.getViagem().getServico()) && passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
					validator.onErrorSendBadRequest();
				}
			}
		} else {
			for (Passagem passagen : this.passagens.getPassagemVolta()) {
				if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase()) && this.carrinhoDeCompras.getVolta().getServico().equals(passagen.getViagem().getServico()) && passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
					validator.onErrorSendBadRequest();
				}
			}

		}
		
		// The ticket quota applies only to customers with no operator logged in, and never to
		// connection legs. One ticket is used before the reservation is made, so it is not given
		// back if the reservation fails later.
		if(ObjectUtil.isNotNull(this.carrinhoDeCompras.getQtdBilhetesDisponiveis()) && ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) && !UsuarioLogado.isOperadoLogado() && !sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + this.carrinhoDeCompras.getQtdBilhetesDisponiveis()));
			if(this.carrinhoDeCompras.getQtdBilhetesDisponiveis().equals(0)) {
				validator.add(new I18nMessage("erro", "reserva.poltrona.bilhete.excedido"));
				validator.onErrorSendBadRequest();
				return;
			} else {
				this.carrinhoDeCompras.setQtdBilhetesDisponiveis(this.carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
			}
		}
		Passagem passagem = null;

		if (!isHabilitaReserva24Horas(sentidoSelecionado)) {
			log.info("UNICA - Reserva de Passagem >> Origem: (" + this.carrinhoDeCompras.getIda().getOrigem() + " " + this.carrinhoDeCompras.getIda().getOrigem().getLocalidadeId()
					+ ") Destino: (" + this.carrinhoDeCompras.getIda().getDestino() + " " + this.carrinhoDeCompras.getIda().getDestino().getLocalidadeId() + ")");

			// Trips whose origin or destination has locality id 12 are refused with their own
			// message before any seat is reserved.
			if(this.carrinhoDeCompras.getIda().getOrigem().getLocalidadeId() == 12 || this.carrinhoDeCompras.getIda().getDestino().getLocalidadeId() == 12){
				log.error(new I18nMessage("erro", "reserva.poltrona.erro.cabofrio").toString());
				validator.add(new I18nMessage("erro", "reserva.poltrona.erro.cabofrio"));
				validator.onErrorSendBadRequest();
				return;
			}
			
			passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);

		} else {

			validator.add(new I18nMessage("erro", "reserva.poltrona.erro.horario"));
			validator.onErrorSendBadRequest();
		}

		// A null ticket comes from either a blocked trip or a failed reservation. Later steps
		// dereference the ticket, so they rely on the validator stopping the request here.
		if (ObjectUtil.isNull(passagem)) {

			validator.add(new I18nMessage("erro", "reserva.erro"));
			validator.onErrorSendBadRequest();
		} else if (ObjectUtil.isNotNull(this.carrinhoDeCompras.getCliente().getCompraRioCard()) && this.carrinhoDeCompras.getCliente().getCompraRioCard()) {
			this.carrinhoDeCompras.setCompraRioCard(true);

		} else {

			this.carrinhoDeCompras.setIdoso(true);
		}

		// For a trip with a connection, the second leg is reserved under the direction plus
		// "_conexao". A failure there is only logged and the first leg's reservation stands.
		if (ObjectUtil.isNotNull(passagem.getViagem().getConexao()) && !sentidoSelecionado.equalsIgnoreCase("CONEXAO")) {
			log.info("Viagem com conexao - reservando segundo trecho");
			try {
				reservaPassageiro(passageiro, sentidoSelecionado.concat("_conexao"), mobile);
			} catch (Exception e) {
				log.error(e);
			}
		}

		// The discount is applied only when the purchase is not a RioCard one. The old price is
		// taken out of the total before the discount and the new price added after, so the total
		// moves by the difference alone. For example, a total of 200.00 with a 100.00 ticket at 50
		// percent becomes 150.00.
		if ((ObjectUtil.isNull(this.carrinhoDeCompras.getCliente().getCompraRioCard()) || !this.carrinhoDeCompras.getCliente().getCompraRioCard())) {
			
				passagem.setReservaIdoso(reservaIdosoService.buscarReservaIdosoPorNome(this.carrinhoDeCompras.getIda().getCategoriaIdoso()));
				this.passagens.setTotal(this.passagens.getTotal() - Double.valueOf(passagem.getPreco()));
				passagem.setPreco(String.valueOf(MoneyHelper.getValorDescontadoPercentual(new BigDecimal(passagem.getPreco()), new BigDecimal(passagem.getReservaIdoso().getPercentual().doubleValue()))));
				this.passagens.setTotal(this.passagens.getTotal() + Double.valueOf(passagem.getPreco()));
				
				// The total without insurance is adjusted the same way, using the ticket's price
				// without insurance.
				this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() - Double.valueOf(passagem.getPrecoSemSeguro()));
				passagem.setPrecoSemSeguro(String.valueOf(MoneyHelper.getValorDescontadoPercentual(new BigDecimal(passagem.getPrecoSemSeguro()), new BigDecimal(passagem.getReservaIdoso().getPercentual().doubleValue()))));
				this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() + Double.valueOf(passagem.getPrecoSemSeguro()));
				
		}

		// An empty "sucesso" message is added so the JSON answer always carries a result, and the
		// client reads that entry as success.
		validator.add(new I18nMessage("sucesso", ""));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	
	/**
	 * Returns true when reservation must be blocked: the selected leg is in group FACIL and
	 * departs within 24 hours. Any failure reading the date or group also returns true, so an
	 * unreadable trip is blocked, not allowed.
	 */
	private boolean isHabilitaReserva24Horas(String sentidoSelecionado) throws Exception {

		// The direction string picks the leg; anything other than IDA, IDA_CONEXAO or VOLTA falls
		// through to the return connection leg. The leg is cloned before it is read.
		ViagemSelecionada viagemSelecionada = (ViagemSelecionada) (sentidoSelecionado.toUpperCase().equals("IDA") ? this.carrinhoDeCompras.getIda().clone()
				: sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO") ? this.carrinhoDeCompras.getIdaConexao().clone()
						: sentidoSelecionado.toUpperCase().equals("VOLTA") ? this.carrinhoDeCompras.getVolta().clone() : this.carrinhoDeCompras.getVoltaConexao().clone());

		try {
			Date dataHoraAtual = new Date();
			Date dataViagem = DateUtil.formataDataReserva24Horas(viagemSelecionada.getDataViagem());
			int diferencaHoras = DateUtil.diferencaDeHoras(dataHoraAtual, dataViagem);

			log.info("Grupo: "+viagemSelecionada.getGrupo());
			log.info("Origem: "+viagemSelecionada.getOrigem().getCodigo()+" "+viagemSelecionada.getOrigem().getCidade());
			log.info("Destino: "+viagemSelecionada.getDestino().getCodigo()+" "+viagemSelecionada.getDestino().getCidade());
			log.info("Diferenca de Horas: "+diferencaHoras);

			// A trip 24 hours away still counts as inside the window, for example a departure
			// exactly 24 hours from now is blocked.
			if (diferencaHoras <= 24 && viagemSelecionada.getGrupo().equals("FACIL")) {
				log.info("Bloqueio ativado para reserva de todos os trechos");
				return true;
			}else {
				return false;
			}
		} catch (Exception e) {
			log.info("Erro ao validar data atual com data da viagem ",e);
			return true;
		}
	}

	/**
	 * Reserves the passenger's seat on the chosen trip and returns the Passagem. It also adds the
	 * Passagem to the outbound or return list and adds its prices into the running totals in
	 * passagens. A direction starting with "IDA" is outbound and anything else is return. Three
	 * paths exist: dynamic connections, unlimited fixed connections, and the default path for
	 * plain or single-connection trips. The method returns null in some reservation-failure cases
	 * and throws BusinessException in others, so callers must handle both.
	 */
	public Passagem reservaPassageiro(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws BusinessException, Exception {
		Passagem passagem = new Passagem();

		// MODERNIZACAO - PASSAGENS DINAMICAS
		if (carrinhoDeCompras.getConexaoDinamica() && 
				(sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") || 
						sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO"))) {

			// Trata IDA_CONEXAO_1 do String
			int contadorConexao = Integer.parseInt(sentidoSelecionado.substring((sentidoSelecionado.length() - 1), sentidoSelecionado.length()));
			ViagemSelecionada viagemSelecionada = sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") ? carrinhoDeCompras.getIdaConexaoDinamica().get(contadorConexao - 1) : carrinhoDeCompras.getVoltaConexaoDinamica().get(contadorConexao - 1);

			// clonando o auxiliarBus
			if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus())) {
				AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
				aTemp = (AuxiliarTotalBus)viagemSelecionada.getAuxiliarTotalBus().clone();
				viagemSelecionada.setAuxiliarTotalBus(aTemp);
			}

			passagem.setViagem(viagemSelecionada);
			passagem.setPassageiro(passageiro);

			Reserva reserva = null;

			// The value may arrive as the literal text "null" as well as a real null. Both become
			// "0" so the Double.valueOf calls later do not fail.
			String segurow2i = !ObjectUtil.isNull(passagem.getViagem().getValorSegurow2i()) && !"null".equals(passagem.getViagem().getValorSegurow2i()) ? 
					passagem.getViagem().getValorSegurow2i() : "0";

					Localidade origem = passagem.getOrigemFromViagem();
					Localidade destino = passagem.getDestinoFromViagem();
					Date dataViagem = DateUtil.formataDataSrvpString(passagem.getDataViagemFromViagem());
					String servico = passagem.getServicoFromViagem();
					String grupo = passagem.getGrupoFromViagem();
					String poltrona = passagem.getPoltronaFromPassageiro();
					String valor = viagemSelecionada.getValor();

					// Atualiza Conexao do Servico IDA ou VOLTA
					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						// A connection leg that runs on the same service as the cart's main
						// outbound trip takes that trip's connection group and control id, so both
						// reservations belong to the same connection.
						if (viagemSelecionada.getServico().equals(carrinhoDeCompras.getIda().getServico())) {
							viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getIda().getGrupoConexao());
							viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getIda().getIdControleConexao());
						}
					} else {
						if (viagemSelecionada.getServico().equals(carrinhoDeCompras.getVolta().getServico())) {
							viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getVolta().getGrupoConexao());
							viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getVolta().getIdControleConexao());
						}
					}

					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						// The boolean after mobile is true only for the return direction; the
						// final false is constant in every call here. "30" and the empty string
						// are passed unchanged on every path.
						reserva = reserva(origem, destino, dataViagem, servico, grupo, poltrona, "30", "", valor, viagemSelecionada, passageiro, mobile, false, false);
					} else {
						reserva = reserva(origem, destino, dataViagem, servico, grupo, poltrona, "30", "", valor, viagemSelecionada, passageiro, mobile, true, false);
					}

					if (ObjectUtil.isNull(reserva)) {
						throw new BusinessException("Erro na reserva!");
					}

					// getErro is a Boolean that can be null; a null value counts as success. The
					// service's message is used when present, otherwise a generic one.
					if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
						String mensagemErroReserva = ObjectUtil.isNotNull(reserva.getMensagemErro()) ? reserva.getMensagemErro() : "Erro na reserva!"; 
						throw new BusinessException(mensagemErroReserva);
					}

					// Tratamento do Controle da Quantidade Bilhetes Disponiveis
					boolean temConexao = sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") || sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO"); 
					// On connection legs a missing ticket counter starts at 0, so the null test
					// below does not reject them.
					if (temConexao) {
						if (ObjectUtil.isNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())) {
							carrinhoDeCompras.setQtdBilhetesDisponiveis(0);
						}
					}

					if (!ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis()) ||
							!ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) || 
							UsuarioLogado.isOperadoLogado()) {
						log.error(carrinhoDeCompras.getHashId().concat(" - Erro na reserva!"));
						return null;
					} else {
						// Only non-connection reservations use up a ticket from the available
						// count. Connection legs of the same trip are not counted again.
						if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
							log.info(carrinhoDeCompras.getHashId() + " - Quantidade de bilhetes disponiveis: "+ carrinhoDeCompras.getQtdBilhetesDisponiveis());
							carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
						}
					}

					if (ObjectUtil.isNotNull(reserva.getSeguroOpcionalId())) {
						passagem.setSeguroOpcional(reserva.getSeguroOpcionalId(), reserva.getSeguroOpcionalKm(), reserva.getSeguroOpcionalValor());
					}

					passagem.setIdTransacao(reserva.getIdtransacao());

					String preco = "0";
					String precoSemSeguro = "0";

					Preco precoReserva = reserva.getPreco();

					if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) { 

						// Parameter "1" keeps the boarding tax in the connection-leg price; any
						// other value or a missing parameter subtracts getImposto. Example: total
						// 120.00, tax 5.00, discount 10.00 gives 110.0 with the tax or 105.0
						// without it. The discount getters must not return null, or doubleValue
						// throws.
						Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
						if (pVendeTaxaNaConexao != null && pVendeTaxaNaConexao.getValor().equals("1")) { 
							log.info("RESERVA CONEXAO - Vende Taxa de Embarque");
							Double desconto = sentidoSelecionado.toUpperCase().startsWith("IDA") ? 
									Double.valueOf(carrinhoDeCompras.getDescontoConexaoIda().doubleValue()) : Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta().doubleValue());							
							// The price goes from String to double and back to String, so Double's
							// text format, such as "110.0", is what is stored and what gets added
							// into the totals.
							preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
							precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);
						} else {
							log.info("RESERVA CONEXAO - NAO Vende Taxa de Embarque");
							Double desconto = sentidoSelecionado.toUpperCase().startsWith("IDA") ? 
									Double.valueOf(carrinhoDeCompras.getDescontoConexaoIda().doubleValue()) : Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta().doubleValue());
							preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto);
							precoSemSeguro = String.valueOf((Double.valueOf(precoReserva.getTotalsemseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto));
						}

						passagem.setPreco(preco);
						passagem.setPrecoSemSeguro(precoSemSeguro);
						passagem.setLocalizador(reserva.getLocalizador());
						passagem.setNumOperacion(reserva.getNumOperacion());

						passagem.getViagem().setValorSeguro(precoReserva.getSeguro());
					} 
					else {
						// Pega o preco em formato table TOTALBUS
						preco = precoReserva.getTotalcomseguro();
						precoSemSeguro = precoReserva.getTotalsemseguro();
						if (ObjectUtil.isNotNull(passagem.getAuxiliarTotalBusFromViagem())) {
							// new BigDecimal(String) throws NumberFormatException if the base fare
							// is not plain numeric text.
							passagem.getAuxiliarTotalBusFromViagem().setImporteTarifa(new BigDecimal(precoReserva.getBase()));
							passagem.getViagem().setValor(precoReserva.getTotalcomseguro());
						}

						passagem.setPreco(preco);
						passagem.setPrecoSemSeguro(precoSemSeguro);
						passagem.setDesconto("");
						passagem.setLocalizador(reserva.getLocalizador());
						passagem.setNumOperacion(reserva.getNumOperacion());
						passagem.getViagem().setValorSeguro(precoReserva.getSeguro());
					}

					passagem.setTarifa(precoReserva.getBase());

					passagem.setLocalizador(reserva.getLocalizador());
					passagem.setNumOperacion(reserva.getNumOperacion());

					passagem.setValorSeguroFromViagem(precoReserva.getSeguro());

					// Trata para somar todos as taxas ao fazer a reserva						
					String pedagio = precoReserva.getPedagio();
					String embarque = precoReserva.getImposto();
					String tarifaBase = precoReserva.getBase();

					// Double.valueOf throws on a null or non-numeric toll, tax or base value from
					// the reservation. Such a failure happens after the seat is already reserved.
					passagem.setTarifaBase(Double.valueOf(tarifaBase));

					passagem.setTaxaPedagio(Double.valueOf(pedagio));
					passagem.setTaxaEmbarque(Double.valueOf(embarque));

					// The passenger's reservation deadline is calculated from the current time for
					// this ticket.
					passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

					// The cart's reservation time and deadline are set only while no outbound
					// ticket has been stored yet, so the first ticket reserved sets the deadline
					// for the whole cart.
					if(passagens.getPassagemIda().isEmpty()){
						carrinhoDeCompras.setDataHoraReserva(new Date());
						carrinhoDeCompras.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(carrinhoDeCompras.getDataHoraReserva()));
					}

					// The totals add up every reserved ticket in this cart, so each call must add
					// exactly one ticket's price.
					passagens.setTotal((passagens.getTotal() + Double.valueOf(preco)));
					passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));


					// The difference between the price with insurance and the price without
					// insurance is the insurance amount. Example: 110.0 - 100.0 gives 10.0.
					// BigDecimal.valueOf(double) keeps double rounding, such as 0.1 + 0.2 noise.
					BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(Double.valueOf(passagem.getPreco())).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro())));

					StringBuilder builder = new StringBuilder();
					builder.append("----- Reserva OK: ")
					.append(carrinhoDeCompras.getHashId())
					.append("-----")
					.append( " ID Transa\u00e7\u00e3o: "  )
					.append( reserva.getIdtransacao().getValor()  )
					.append( "|" )
					.append( " Reserva Seguro: " )
					.append(precoSemSeguro)
					.append( " | ")
					.append( " Reserva Preco Segurow2i: " )
					.append( segurow2i )
					.append( "|" )
					.append( " Reservas TOTAL : " )
					.append(  passagens.getTotal().toString() )
					.append( "|");
					String infoReserva = builder.toString();
					log.info(infoReserva);
					// segurow2i is never blank here because a missing value was already replaced
					// by "0". The accumulated total therefore grows on every call.
					if (StringUtils.isNotBlank(segurow2i)) {
						passagens.setTotalSeguroW2i(passagens.getTotalSeguroW2i() + Double.valueOf(segurow2i));
						log.info(carrinhoDeCompras.getHashId() + " -  Reservas TOTAL W2i        : " + passagens.getTotalSeguroW2i());
					}

					// The ticket is added to the outbound or return list only after every price
					// step has succeeded. An exception thrown earlier leaves the lists unchanged,
					// but any counter or total changes made before it stay.
					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						passagens.getPassagemIda().add(passagem);
					} else {
						passagens.getPassagemVolta().add(passagem);						
					}

		} 


		// MODERNIZACAO - PASSAGENS ILIMITADAS FIXAS
		else if (carrinhoDeCompras.isConexaoIlimitada() && 
				(sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") || 
						sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO"))) {

			// Trata IDA_CONEXAO_1 do String
			int contadorConexao = Integer.parseInt(sentidoSelecionado.substring((sentidoSelecionado.length() - 1), sentidoSelecionado.length()));
			// This path also reads from the dynamic-connection lists, using the same leg index
			// taken from the last character.
			ViagemSelecionada viagemSelecionada = sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO") ? carrinhoDeCompras.getIdaConexaoDinamica().get(contadorConexao - 1) : carrinhoDeCompras.getVoltaConexaoDinamica().get(contadorConexao - 1);

			viagemSelecionada.setIdControleConexao(viagemSelecionada.getIdControleConexao());
			viagemSelecionada.setGrupoConexao(viagemSelecionada.getGrupoConexao());
			viagemSelecionada.setSequenciaConexao(viagemSelecionada.getSequenciaConexao());

			// clonando o auxiliarBus
			if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus())) {
				AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
				aTemp = (AuxiliarTotalBus)viagemSelecionada.getAuxiliarTotalBus().clone();
				viagemSelecionada.setAuxiliarTotalBus(aTemp);
			}

			passagem.setViagem(viagemSelecionada);
			passagem.setPassageiro(passageiro);

			Reserva reserva = null;

			// Reads the same value through the Passagem helper; "null" text or a null value both
			// become "0".
			String segurow2i = !ObjectUtil.isNull(passagem.getValorSegurow2iFromViagem()) && !"null".equals(passagem.getValorSegurow2iFromViagem()) ? 
					passagem.getValorSegurow2iFromViagem() : "0";

					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						// The fixed-connection path uses the TotalBus run date, not the travel
						// date, for the reservation.
						reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), DateUtil.formataDataSrvpString(passagem.getDataCorridaTotalbusFromViagem()), 
								passagem.getServicoFromViagem(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), viagemSelecionada, passageiro, mobile, false, false);
					} else {
						reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), DateUtil.formataDataSrvpString(passagem.getDataCorridaTotalbusFromViagem()), 
								passagem.getViagem().getServico(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), viagemSelecionada, passageiro, mobile, true, false);
					}

					// In this path and the default path a null reservation is logged and null is
					// returned instead of an exception being thrown. A reservation error is thrown
					// with the service message as it is, which may be null.
					if (!ObjectUtil.isNotNull(reserva)) {
						log.error(carrinhoDeCompras.getHashId() + " - Erro na reserva!");
						return null;
					}

					if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
						throw new BusinessException(reserva.getMensagemErro());
					}

					if (ObjectUtil.isNotNull(reserva.getSeguroOpcionalId())) {
						passagem.setSeguroOpcional(reserva.getSeguroOpcionalId(), reserva.getSeguroOpcionalKm(), reserva.getSeguroOpcionalValor());
					}

					log.info(carrinhoDeCompras.getHashId() + " - Reserva OK : "+ reserva.getIdtransacao().getValor());  

					passagem.setIdTransacao(reserva.getIdtransacao());

					String preco = "0";
					String precoSemSeguro = "0";

					Preco precoReserva = reserva.getPreco();							
					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) { 
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Vende Taxa de Embarque");
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

						// The connection discount is always zero on this path. Only the
						// boarding-tax parameter changes the price.
						Double desconto = 0.0;
						preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
						precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);

						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);
					} else {
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - NAO Vende Taxa de Embarque");
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

						Double desconto = 0.0;
						preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto);
						precoSemSeguro = String.valueOf((Double.valueOf(precoReserva.getTotalsemseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto));

						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - TAXA  (-): " + precoReserva.getImposto());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);
					}

					passagem.setPreco(preco);
					passagem.setPrecoSemSeguro(precoSemSeguro);												

					passagem.setTarifa(precoReserva.getBase());
					passagem.setLocalizador(reserva.getLocalizador());
					passagem.setNumOperacion(reserva.getNumOperacion());

					passagem.getViagem().setValorSeguro(precoReserva.getSeguro());

					// Trata para somar todos as taxas ao fazer a reserva
					String pedagio = precoReserva.getPedagio();
					String embarque = precoReserva.getImposto();
					String tarifaBase = precoReserva.getBase();

					passagem.setTarifaBase(Double.valueOf(tarifaBase));

					passagem.setTaxaPedagio(Double.valueOf(pedagio));
					passagem.setTaxaEmbarque(Double.valueOf(embarque));

					passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

					if(passagens.getPassagemIda().isEmpty()){
						carrinhoDeCompras.setDataHoraReserva(new Date());
						carrinhoDeCompras.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(carrinhoDeCompras.getDataHoraReserva()));
					}

					// The boarding-tax total is kept only on the fixed-connection and default
					// paths; the dynamic path does not add to it.
					passagens.setTaxaEmbarque(passagens.getTaxaEmbarque() + passagem.getTaxaEmbarque());
					passagens.setTotal((passagens.getTotal() + Double.valueOf(preco)));
					passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));

					BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(Double.valueOf(passagem.getPreco())).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro())));

					log.info(carrinhoDeCompras.getHashId() + " - Reserva Preco             : " + preco);
					log.info(carrinhoDeCompras.getHashId() + " - Reserva Seguro            : " + vlrTotalSemSeguro.toString());
					log.info(carrinhoDeCompras.getHashId() + " - Reserva Preco Sem Seguro  : " + precoSemSeguro);
					log.info(carrinhoDeCompras.getHashId() + " - Reserva Preco Segurw2i    : " + segurow2i);
					log.info(carrinhoDeCompras.getHashId() + " - --------------------------:");
					log.info(carrinhoDeCompras.getHashId() + " - Reservas TOTAL            : " + passagens.getTotal());
					log.info(carrinhoDeCompras.getHashId() + " - Reservas TOTAL Sem Seguro : " + passagens.getTotalSemSeguro());


					if (segurow2i != null && !segurow2i.equals("")) {
						passagens.setTotalSeguroW2i(passagens.getTotalSeguroW2i() + Double.valueOf(segurow2i));
						log.info(carrinhoDeCompras.getHashId() + " - Reservas TOTAL W2i        : " + passagens.getTotalSeguroW2i());
					}

					log.info(carrinhoDeCompras.getHashId() + " - --------------------------:");

					// Deficiente
					if (passagem.getPassageiro().isDeficiente()) {
						passagem = getDeficienteDesconto(passagem, reserva);
					}

					if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
						if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
							passagens.getPassagemIda().add(passagem);
						} else {
							passagens.getPassagemVolta().add(passagem);						
						}
					} else {
						passagens.getPassagemVolta().add(passagem);						
					}


		} 

		else {

			// The default path clones the cart's stored trip, so changes made here never reach the
			// cart's ida/volta objects. Any value other than IDA, IDA_CONEXAO or VOLTA, matched
			// case-insensitively, falls through to the return-connection trip.
			ViagemSelecionada viagemSelecionada = "IDA".equalsIgnoreCase(sentidoSelecionado) ? 
					(ViagemSelecionada) carrinhoDeCompras.getIda().clone() : "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado) ? 
							(ViagemSelecionada) carrinhoDeCompras.getIdaConexao().clone() : "VOLTA".equalsIgnoreCase(sentidoSelecionado) ? 
									(ViagemSelecionada) carrinhoDeCompras.getVolta().clone() : 
										(ViagemSelecionada) carrinhoDeCompras.getVoltaConexao().clone();

										// The outbound trip's connection ids are copied even when
										// reserving a return leg. An existing sequence on the
										// cloned trip is kept, and only a blank one takes the
										// outbound value.
										if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getIdControleConexao())) {
											viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getIda().getIdControleConexao());
											viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getIda().getGrupoConexao());
											viagemSelecionada.setSequenciaConexao(StringUtils.isNotBlank(viagemSelecionada.getSequenciaConexao()) ? viagemSelecionada.getSequenciaConexao() : 
												carrinhoDeCompras.getIda().getSequenciaConexao());
										}										

										// clonando o auxiliarBus
										if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus())) {
											AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
											aTemp = (AuxiliarTotalBus)viagemSelecionada.getAuxiliarTotalBus().clone();
											viagemSelecionada.setAuxiliarTotalBus(aTemp);
										}

										passagem.setViagem(viagemSelecionada);
										passagem.setPassageiro(passageiro);

										Reserva reserva = null;

										// The date is chosen from the first of these that is
										// present: the TotalBus run date, the AuxiliarTotalBus
										// date (both read with a four-digit year), then the travel
										// date.
										Date dataCorridaConexao = null;
										if (ObjectUtil.isNotNull(passagem.getDataCorridaTotalbusFromViagem())) {
											dataCorridaConexao = DateUtil.formataDataComAnoYYYY(passagem.getDataCorridaTotalbusFromViagem());
										} else if (ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus()) && 
												ObjectUtil.isNotNull(viagemSelecionada.getAuxiliarTotalBus().getData())) {
											dataCorridaConexao = DateUtil.formataDataComAnoYYYY(viagemSelecionada.getAuxiliarTotalBus().getData());
										} else {
											dataCorridaConexao = DateUtil.formataDataSrvpString(passagem.getDataViagemFromViagem());
										}

										if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
											reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), dataCorridaConexao, 
													passagem.getServicoFromViagem(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), 
													viagemSelecionada, passageiro, mobile, false, false);
										} else {
											reserva = reserva(passagem.getOrigemFromViagem(), passagem.getDestinoFromViagem(), dataCorridaConexao, 
													passagem.getViagem().getServico(), passagem.getGrupoFromViagem(), passagem.getPoltronaFromPassageiro(), "30", "", viagemSelecionada.getValor(), 
													viagemSelecionada, passageiro, mobile, true, false);
										}

										if (!ObjectUtil.isNotNull(reserva)) {
											log.error(carrinhoDeCompras.getHashId() + " - Erro na reserva!");
											return null;
										}										

										if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
											throw new BusinessException(reserva.getMensagemErro());
										}

										if (ObjectUtil.isNotNull(reserva.getSeguroOpcionalId())) {
											passagem.setSeguroOpcional(reserva.getSeguroOpcionalId(), reserva.getSeguroOpcionalKm(), reserva.getSeguroOpcionalValor());
										}


										// Tratamento do Controle da Quantidade Bilhetes Disponiveis

										if (ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())) {														
											// The available count is decreased only when no
											// operator is logged in, only if the count exists, and
											// only for non-connection legs.
											if (ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) && 
													!UsuarioLogado.isOperadoLogado()) {
												if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
													log.info(carrinhoDeCompras.getHashId() + " - Quantidade de bilhetes disponiveis: "
															+ carrinhoDeCompras.getQtdBilhetesDisponiveis());

													carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
												}
											}
										}

										log.info(carrinhoDeCompras.getHashId() + " - Reserva OK : "+ reserva.getIdtransacao().getValor());  

										passagem.setIdTransacao(reserva.getIdtransacao());

										String preco = "0";
										String precoSemSeguro = "0";

										Preco precoReserva = reserva.getPreco();							
										if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) { 

											Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
											if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) { 
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Vende Taxa de Embarque");
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

												Double desconto = 0.0;
												preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
												precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);

												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);
											} else {
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - NAO Vende Taxa de Embarque");
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Sentido  : " + sentidoSelecionado.toUpperCase());

												Double desconto = 0.0;

												// When the boarding tax is not sold, a second
												// parameter decides whether the tax is subtracted.
												// If that parameter is missing or is not "1", the
												// full reservation total is kept.
												Parametros descontaImpostoConexao = parametrosService.buscarPorChave("desconta_imposto_conexao");
												if (ObjectUtil.isNotNull(descontaImpostoConexao) && descontaImpostoConexao.getValor().equals("1")) {
													preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto);
													precoSemSeguro = String.valueOf((Double.valueOf(precoReserva.getTotalsemseguro()) - Double.valueOf(precoReserva.getImposto()) - desconto));
												} else {
													preco = String.valueOf(Double.valueOf(precoReserva.getTotalcomseguro()) - desconto);
													precoSemSeguro = String.valueOf(Double.valueOf(precoReserva.getTotalsemseguro()) - desconto);
												}

												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Descto(-): " + desconto.toString());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - TAXA  (-): " + precoReserva.getImposto());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco    : " + preco + " - Preco Reserva : " + precoReserva.getTotalcomseguro());
												log.info(carrinhoDeCompras.getHashId() + " - Reserva CONEXAO - Preco SS : " + precoSemSeguro);												
											}

											passagem.setPreco(preco);
											passagem.setPrecoSemSeguro(precoSemSeguro);
										} else {
											// Pega o preco em formato table TOTALBUS
											preco = precoReserva.getTotalcomseguro();
											precoSemSeguro = precoReserva.getTotalsemseguro();
											// The trip value is set from the reservation before
											// the AuxiliarTotalBus check, so it is updated even
											// when no AuxiliarTotalBus exists.
											passagem.getViagem().setValor(reserva.getPreco().getTotalcomseguro());
											if (ObjectUtil.isNotNull(passagem.getAuxiliarTotalBusFromViagem())) {
												passagem.getAuxiliarTotalBusFromViagem().setImporteTarifa(new BigDecimal(precoReserva.getBase()));
												passagem.getViagem().setValor(precoReserva.getTotalcomseguro());
											}

											passagem.setPreco(preco);
											passagem.setPrecoSemSeguro(precoSemSeguro);
										}


										passagem.setTarifa(precoReserva.getBase());

										passagem.setLocalizador(reserva.getLocalizador());
										passagem.setNumOperacion(reserva.getNumOperacion());

										passagem.getViagem().setValorSeguro(precoReserva.getSeguro());

										// Estampilla and the pricing price are filled only on this
										// path. A null pricing price leaves any earlier value in
										// place.
										passagem.setEstampilla(reserva.getEstampilla());

										BigDecimal precioPricing = reserva.getPrecioPricing();
										if (ObjectUtil.isNotNull(precioPricing))
											passagem.setPrecioPricing(precioPricing);

										// Trata para somar todos as taxas ao fazer a reserva
										String pedagio = precoReserva.getPedagio();
										String embarque = precoReserva.getImposto();
										String tarifaBase = precoReserva.getBase();

										passagem.setTarifaBase(Double.valueOf(tarifaBase));

										passagem.setTaxaPedagio(Double.valueOf(pedagio));
										passagem.setTaxaEmbarque(Double.valueOf(embarque));

										passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

										if(passagens.getPassagemIda().isEmpty()){
											carrinhoDeCompras.setDataHoraReserva(new Date());
											carrinhoDeCompras.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(carrinhoDeCompras.getDataHoraReserva()));
										}

										passagens.setTaxaEmbarque(passagens.getTaxaEmbarque() + passagem.getTaxaEmbarque());
										passagens.setTotal((passagens.getTotal() + Double.valueOf(preco)));
										passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));

										// The W2i insurance is stored on the ticket only when the
										// reservation price has non-empty text for it. new
										// BigDecimal throws on text that is not numeric.
										if (StringUtils.isNotEmpty(reserva.getPreco().getSegurow2i())) {
											passagem.setSeguroW2i(new BigDecimal(reserva.getPreco().getSegurow2i()));
										}

										// Deficiente
										if (passagem.getPassageiro().isDeficiente()) {
											passagem = getDeficienteDesconto(passagem, reserva);
										}

										if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
											if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
												passagens.getPassagemIda().add(passagem);
											} else {
												passagens.getPassagemVolta().add(passagem);						
											}
										} else {
											passagens.getPassagemVolta().add(passagem);						
										}
		}

		return passagem;
	}

	/**
	 * Applies the disability discount only when both the percentage and the category parameters
	 * exist; otherwise the ticket is returned unchanged. The discount is a share of the
	 * reservation's base fare and is subtracted from the shared totals, so calling this twice for
	 * one ticket discounts it twice.
	 */
	private Passagem getDeficienteDesconto(Passagem passagem, Reserva reserva) {
		Parametros desconto = parametrosService.buscarPorChave("deficiente_percentual_desconto");

		Parametros categoria = parametrosService.buscarPorChave("deficiente_categoria");

		if (desconto != null && categoria != null) {
			log.info("APLICANDO DESCONTO DEFICIENTE NO VALOR DA TARIFA | PARAMETROS: DEFICIENTE_PERCENTUAL_DESCONTO - DEFICIENTE_CATEGORIA");
			BigDecimal percentual = new BigDecimal(desconto.getValor());
			// The percentage is cut to two decimals before use, so "12.5" becomes 0.13 rather than
			// 0.125; with a base fare of 100.00 the discount is 13.00, not 12.50.
			percentual = percentual.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
			BigDecimal vlr = new BigDecimal(reserva.getPreco().getBase());
			vlr = vlr.multiply(percentual).setScale(2, RoundingMode.HALF_UP);
			
			// A null insurance value on the trip makes this constructor throw, which aborts the
			// discount after nothing has been changed yet.
			BigDecimal vlrSeguro = new BigDecimal(passagem.getViagem().getValorSeguro());

			// The running totals and the ticket price are updated as doubles, so repeated
			// discounts accumulate floating-point error rather than staying at two decimals.
			this.passagens.setTotal(this.passagens.getTotal() - vlr.doubleValue());
			passagem.setPreco(String.valueOf(Double.valueOf(passagem.getPreco()) - vlr.doubleValue()));
			// The amount removed from the no-insurance totals is the discount minus the trip's
			// insurance value, so these totals fall by less than the insured totals; with a
			// discount of 13.00 and insurance of 2.00, the no-insurance total drops by 11.00.
			this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() - vlr.subtract(vlrSeguro).doubleValue());

			passagem.setPrecoSemSeguro(String.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()) - vlr.subtract(vlrSeguro).doubleValue()));

			// The same parameter value is written to both the category number and the category
			// code of the passenger.
			passagem.getPassageiro().setNumCategoria(categoria.getValor());
			passagem.getPassageiro().setCodCategoria(categoria.getValor());
			passagem.setDesconto(desconto.getValor());

			log.info("PERCENTUAL DESCONTO: " + desconto.getValor() + " %");
			log.info("CATEGORIA: " + categoria.getValor());
			log.info("TARIFA: " + (reserva.getPreco().getBase() == null ? "0" : reserva.getPreco().getBase()));
			log.info("IMPOSTO: " + (reserva.getPreco().getImposto() == null ? "0" : reserva.getPreco().getImposto()));
			log.info("OUTROS: " + (reserva.getPreco().getOutros() == null ? "0" : reserva.getPreco().getOutros()));
			log.info("PEDAGIO: " + (reserva.getPreco().getPedagio() == null ? "0" : reserva.getPreco().getPedagio()));
			log.info("SEGURO: " + (reserva.getPreco().getSeguro() == null ? "0" : reserva.getPreco().getSeguro()));
			log.info("TOTAL COM SEGURO: "
					+ (reserva.getPreco().getTotalcomseguro() == null ? "0" : reserva.getPreco().getTotalcomseguro()));
			log.info("TOTAL SEM SEGURO: "
					+ (reserva.getPreco().getTotalsemseguro() == null ? "0" : reserva.getPreco().getTotalsemseguro()));
		}
		return passagem;
	}
	
	@Post("/poltronas/cadastrar-ecobonuz/")
	public void cadastrarEcobonuz(Passageiro passageiro, String empresaSigla) throws Exception {
		// Without both CPF and mobile number nothing is registered and no response body is
		// written.
		if(passageiro.getCpf() != null && passageiro.getCelular() != null) {
			EcoBonuzService ecoBonuz = new EcoBonuzService();
			EcobonuzMessage ecobonuzMessage = ecoBonuz.cadastrarClienteEcoBonuz(passageiro, empresaSigla);
			// Any status other than the literal "200" is reported as a bad request carrying the
			// service message.
			if(!"200".equals(ecobonuzMessage.getStatus())) {
				validator.add(new ValidationMessage(ecobonuzMessage.getMessage(), "erro.ecobonuz"));
				validator.onErrorSendBadRequest();
	        	return;
			}else {
				result.use(Results.json()).withoutRoot().from(ecobonuzMessage).recursive().serialize();
			}
		}
	}
	
	@Post("/poltronas/reservar-assento-sem-passageiro/")
	public void reservaSemPoltronaSemPassageiro(final Passageiro passageiro, String sentidoSelecionado, Boolean mobile, boolean isTrechoConexao) throws Exception {
		String documento = passageiro.getDocumento();
		// The enum is derived from the document value itself, not from a separate type field.
		TipoDocumentoPassageiro tipoDocumento = TipoDocumentoPassageiro.converterParaEnum(passageiro.getDocumento());
		boolean validaDoc = validadorDocumento.validar(documento, tipoDocumento);

		if(!validaDoc) {
			validator.add(new I18nMessage("erro", "reserva.documento.invalido"));
			validator.onErrorSendBadRequest();
			return;
		}

		Parametros blackListPassageiro = parametrosService.buscarPorChave("black_list_reserva_passageiro");
		if(ObjectUtil.isNotNull(blackListPassageiro) && blackListPassageiro.getValor().equals("1")){
			if (ObjectUtil.isNotNull(passageiro.getNome()) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
				if(verificaBlackListNomePassageiro(passageiro.getNome())
						|| verificaBlackListDocumentoPassageiro(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.blacklist.passageiro"));
					validator.onErrorSendBadRequest();
					return;
				}
			}
		}
		
		if(ObjectUtil.isNotNull(passageiro.getNome()) && carrinhoDeCompras.getPermiteNomeSobrenome()) {
			if (passageiro.getNome().contains(" ")) {
				// Matches any word character repeated three times in a row, such as "aaa"; such
				// names are rejected.
				Pattern pattern = Pattern.compile("(\\w)\\1{2}"); //Verificar duplicidade de uma letra
	            if(!pattern.matcher(passageiro.getNome()).find()) {
	            	// Accents are split off by NFD decomposition and then every non-letter,
	            	// non-space character is dropped, so "João" becomes "Joao".
	            	passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD)
                            .replaceAll("[^a-zA-Z ]", ""));
	            } else {
	            	validator.add(new I18nMessage("erro", "reserva.passageiro.nome"));
	            	// Name errors do not return here; execution continues into the reservation
	            	// after the error is recorded.
	            	validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	            }
            } else {
            	// A name with no space, that is a single word, is rejected when first and last
            	// name are required.
            	validator.add(new I18nMessage("erro", "Nome do Passageiro n?o ? valido"));
            	validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
            }
        }
	
		if(ObjectUtil.isNotNull(passageiro.getDocumento())) {
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD)
	                    .replaceAll("[^a-zA-Z 0-9]", ""));
			// Any non-null document is labelled RG regardless of the enum derived above.
			passageiro.setTipoDocumento("RG");
		}
		
		if(ObjectUtil.isNotNull(passageiro.getCpf()) && StringUtils.isNotEmpty(passageiro.getCpf())) {
			passageiro.setTipoDocumentoCpf("CPF");
		}

		logarDadosReservaSemPassageiro(passageiro, sentidoSelecionado);
		
		final Parametros permiteRepetirPassageiro = parametrosService.buscarPorChave("permite_repetir_passageiro");

		if(ObjectUtil.isNull(sentidoSelecionado)) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return;
		}
		
		if (ObjectUtil.isNotNull(permiteRepetirPassageiro) && permiteRepetirPassageiro.getValor().equals("1")) {
			Viagem viagemSelecionada = PoltronasUtil.getViagemBySentidoSelecionado(sentidoSelecionado, mapaAssento);
			final String servicoSelecionado = viagemSelecionada.getServico();
			final String dataViagem = viagemSelecionada.getData();

			// Duplicates are only checked when the direction starts with "IDA", and then against
			// both outbound and return tickets already in the cart.
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				ArrayList<Passagem> passagensIdaVolta = new ArrayList<Passagem>();
				passagensIdaVolta.addAll(passagens.getPassagemIda());
				passagensIdaVolta.addAll(passagens.getPassagemVolta());

				if (!carrinhoDeCompras.getVendaEmAberto()) {
					for (Passagem ps : passagensIdaVolta) {
						// A passenger counts as repeated when either the name or the document
						// matches, on the same service and travel date.
						if (((ps.getPassageiro().getNome().equalsIgnoreCase(passageiro.getNome()))
								|| (ps.getPassageiro().getDocumento().equals(passageiro.getDocumento())))
								&& (ps.getViagem().getServico().equalsIgnoreCase(servicoSelecionado))
								&& (ps.getViagem().getDataViagemTotalBus().equals(dataViagem))) {

							validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
							validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
							result.use(Results.json()).withoutRoot().from("error").serialize();
							return;
						}
					}
				}
			}

		}
		
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis()) && ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) && !UsuarioLogado.isOperadoLogado() && !sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			log.info(carrinhoDeCompras.getHashId() + " - Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis());
		}
		PoltronasUtil.getDadosPricingPoltronaBySentido(sentidoSelecionado, mapaAssento, passageiro);

		setItemTaxaEmbLevantePassageiro(passageiro);

		Passagem passagem = null;
		if (!isTrechoConexao) {
			try {
				if (carrinhoDeCompras.getVendaEmAberto()) {
					// An open sale has its earlier reservations cleared before the new one is
					// made.
					this.limparReservas(true);
				}
				passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);
			} catch (BusinessException e) {
				validator.add(new ValidationMessage(e.getMessage(), "error"));
				validator.onErrorSendBadRequest();
				return;
			}

			if (ObjectUtil.isNull(passagem)) {
				validator.add(new I18nMessage("erro", "reserva.erro"));
				validator.onErrorSendBadRequest();
				return;
			}

			// The fixed connection leg is booked here only for a non-connection direction and when
			// the cart is not using dynamic connections, which are handled separately below.
			if (ObjectUtil.isNotNull(passagem.getConexaoFromViagem()) && !"CONEXAO".equalsIgnoreCase(sentidoSelecionado) && !carrinhoDeCompras.getConexaoDinamica()) {
				reservarPassageiroConexao(passageiro, sentidoSelecionado, mobile);
			}
		} else {
			if (isTrechoConexao) {
				reservarPassageiroConexao(passageiro, sentidoSelecionado, mobile);
			}
		}
		
		boolean mobileParam = ObjectUtil.isNull(mobile) ? Boolean.FALSE : mobile;
		reservarTrechosConexaoDinamica(passageiro, sentidoSelecionado, mobileParam);
		
		parametrosService.buscarPorChave("limite_compra_periodo");

		// The limit check runs after the reservation, so when the monthly limit is exceeded the
		// seat just reserved is released for the matching direction before the error is returned.
		if(isLimiteCompraPeriodoEquals("1") && carrinhoDeCompras.getHabilitaPagamentoFromCliente()) {
			int mesAtual = DateUtil.obterNumeroMesAtual();
			
			LimiteCompraMensal limite = limiteCompraPeriodoService.buscarLimiteCompraPorMes(mesAtual);
			
			if(ObjectUtil.isNotNull(limite) && isExcedeuLimite(limite)) {
				if("IDA".equalsIgnoreCase(sentidoSelecionado)) {
		            removeReservaIda(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				} else if("IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
	                removeReservaIdaConexao(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				} else if("VOLTA".equalsIgnoreCase(sentidoSelecionado)) {
	                removeReservaVolta(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				} else if ("VOLTA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
				    removeReservaVoltaConexao(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				}
			    validator.add(new I18nMessage("erro", "limite.poltrona.excedido"));
			    validator.onErrorSendBadRequest();
			    return;
			}
		}
		
		// A "sucesso" entry is added as a validation message so the response always goes out
		// through the error serializer, together with any warnings recorded earlier.
		validator.add(new I18nMessage("sucesso",""));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	private void reservarPassageiroConexao(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) {
		log.info("Viagem com conexao - reservando segundo trecho");

		try {
			if (!validarReservaPassageiroConexao(passageiro.getPoltrona(), sentidoSelecionado)) {
				// Failures here are recorded as warnings and do not stop the main reservation,
				// which has already been made.
				throw new BusinessException("A poltrona selecionada está ocupada no trecho de conexão. Por favor, escolha uma poltrona diferente na viagem de conexão.");
			}

			// The "_conexao" suffix is added only once, so a direction already naming a connection
			// is reused as is.
			if(!sentidoSelecionado.contains("_conexao")) {
				sentidoSelecionado = sentidoSelecionado.concat("_conexao");
			}
			
			reservaPassageiro(passageiro, sentidoSelecionado, mobile);

		} catch (BusinessException e) {
			validator.add(new ValidationMessage(e.getMessage(),
					"validacao.reserva.passageiro.conexao.aviso"));
		} catch (Exception e) {
			log.error("Erro reserva conexao", e);
		}
	}
	
	private Boolean hasConexaoDinamica(List<ViagemSelecionada> lsViagemConexaoDinamica) {
		return ObjectUtil.isNotNull(lsViagemConexaoDinamica) && !lsViagemConexaoDinamica.isEmpty();
	}

	private void reservarTrechosConexaoDinamica(Passageiro passageiro, String sentidoSelecionado, boolean mobile) {
		if(carrinhoDeCompras.getConexaoDinamica() && (hasConexaoDinamica(carrinhoDeCompras.getIdaConexaoDinamica()) || hasConexaoDinamica(carrinhoDeCompras.getVoltaConexaoDinamica()))) {
			String sentidoSelecionadoConexao1 = sentidoSelecionado;
			// Directions that already name a connection leg are skipped, so only the main leg
			// triggers the extra dynamic legs.
			boolean isNotTrechoConexao = !sentidoSelecionado.toUpperCase().contains("_CONEXAO");
			if(isNotTrechoConexao) {
				sentidoSelecionadoConexao1 = sentidoSelecionadoConexao1.concat("_conexao1");
			} else {
				return;
			}
			
			log.info("Viagem com conexao DINAMICA - reservando outros trechos: " + sentidoSelecionadoConexao1);
			try {
				// The passenger is cloned so that changing its direction does not affect the
				// object used by the main reservation.
				Passageiro p1 = (Passageiro) passageiro.clone();
				p1.setSentidoSelecionado(sentidoSelecionadoConexao1);

				if(validarPassageiroDemaisTrechosConexaoDinamica(p1, sentidoSelecionadoConexao1)) {
					reservaPassageiro(p1, sentidoSelecionadoConexao1, mobile);
				}
			} catch (Exception e) {
				log.error(e);
			}
		}
	}

	private boolean validarPassageiroDemaisTrechosConexaoDinamica(Passageiro passageiro, String sentidoSelecionadoConexao1) {
		// Any direction containing CONEXAO passes without the duplicate check.
		if(sentidoSelecionadoConexao1.toUpperCase().contains("CONEXAO")) {
			return true;
		} else {
			ViagemSelecionada viagemSelecionada = carrinhoDeCompras.getIda();
			if("VOLTA".equalsIgnoreCase(sentidoSelecionadoConexao1)) {
				viagemSelecionada = carrinhoDeCompras.getVolta();
			}

			for (Passagem passagem : passagens.getPassagemIda()) {
				Passageiro p = passagem.getPassageiro();

				// Unlike the earlier duplicate check, both name and document must match here, and
				// only outbound tickets are scanned.
				boolean isMesmoPassageiro = (p.getNome().equalsIgnoreCase(passageiro.getNome()) && p.getDocumento().equalsIgnoreCase(passageiro.getDocumento()));

				ViagemSelecionada v = passagem.getViagem();
				boolean isMesmaViagem = v.getServico().equals(viagemSelecionada.getServico()) && v.getDataViagem().equals(viagemSelecionada.getDataViagem());

				if(isMesmoPassageiro && isMesmaViagem) {
					return false;
				}
			}

			return true;
		}
	}
	
	public boolean validarReservaPassageiroConexao(String poltrona, String sentidoSelecionado) {
		boolean isPoltronaValida = true;

		if("IDA".equalsIgnoreCase(sentidoSelecionado) || "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
			List<Item> poltronasIdaConexao = mapaAssento.getViagemIdaConexao().getLayout().getSecao().getLsItens();
			isPoltronaValida = validarPoltronaConexao(poltrona, poltronasIdaConexao);
		} else if("VOLTA".equalsIgnoreCase(sentidoSelecionado) || "VOLTA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
			List<Item> poltronasVoltaConexao = mapaAssento.getViagemVoltaConexao().getLayout().getSecao().getLsItens();
			isPoltronaValida = validarPoltronaConexao(poltrona, poltronasVoltaConexao);
		}
			
		return isPoltronaValida;
	}

	private boolean validarPoltronaConexao(String poltrona, List<Item> poltronasIdaConexao) {
		Assento poltronaConexao = buscarPoltronaConexao(poltrona, poltronasIdaConexao);
		// Only a seat whose occupied flag is exactly "0" is free. A seat number absent from the
		// layout gives a null seat, which throws here.
		return "0".equals(poltronaConexao.getOcupado());
	}
	
	private Assento buscarPoltronaConexao(String poltrona, List<Item> poltronasConexao) {
		Assento poltronaConexao = null;
		// The loop does not stop at the first match, so the last item with that seat number wins.
		for (Item itemPoltrona : poltronasConexao) {
			if(poltrona.equals(itemPoltrona.getAssento().getNumero())) {
				poltronaConexao = itemPoltrona.getAssento();
			}
		}
		return poltronaConexao;
	}
	
	/**
	 * Document, CPF and phone are partially anonymized before logging; name and seat are logged as
	 * given.
	 */
	private void logarDadosReservaSemPassageiro(Passageiro passageiro, String sentidoSelecionado) {
		StringBuilder builder = new StringBuilder();
		builder
			.append("----- RESERVA SEM PASSAGEIRO AJAX: ").append(carrinhoDeCompras.getHashId()).append("-----")
			.append(" Sentido: ").append(sentidoSelecionado).append("|")
			.append(" Nome: ").append(passageiro.getNome()).append("|")
			.append(" Poltrona: ").append(passageiro.getPoltrona()).append("|");

		if (ObjectUtil.isNotNull(passageiro.getDocumento())) {
			builder.append(" Documento: ").append(DataAnonymizerUtil.anonymizePartiallyField(passageiro.getDocumento().toString())).append("|");
		}
		
		if (ObjectUtil.isNotNull(passageiro.getCpf())) {
			builder.append(" CPF: ").append(DataAnonymizerUtil.anonymizePartiallyField(passageiro.getCpf().toString())).append("|");
		}
		
		if (ObjectUtil.isNotNull(passageiro.getTelefone())) {
			builder.append(" Telefone: ").append(DataAnonymizerUtil.anonymizePartiallyField(passageiro.getTelefone().toString())).append("|");
		}	
		
		if (ObjectUtil.isNotNull(passageiro.getCategoriaId())) {
			builder.append(" Categoria ou Fidelidade: ").append(passageiro.getCategoriaId()).append("|");
		}
		
		String infoReservaPassageiro = builder.toString();
		log.info(infoReservaPassageiro);
	}
	
	/**
	 * A missing parameter or missing value counts as not equal.
	 */
	private boolean isLimiteCompraPeriodoEquals(String value) {
		Parametros limiteCompraPeriodo = parametrosService.buscarPorChave("limite_compra_periodo");

		if(ObjectUtil.isNotNull(limiteCompraPeriodo) && ObjectUtil.isNotNull(limiteCompraPeriodo.getValor())) {
			return limiteCompraPeriodo.getValor().equals(value);
		}

		return false;
	}

	// Reserva de poltrona para passageiro idoso: valida black list e reservas abertas,
	// reserva a poltrona, grava o carrinho e envia o voucher por e-mail
	@Post("/poltronas/reservar-assento-itamarati/")
	public void reservaItamaratiIdoso(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws Exception {

		if((carrinhoDeCompras.getIda().getGrupo().equals("UNICA") || carrinhoDeCompras.getIda().getGrupo().equals("FACIL")) 
				&& (carrinhoDeCompras.getIda().getOrigem().getLocalidadeId().intValue()==12 || carrinhoDeCompras.getIda().getDestino().getLocalidadeId().intValue()==12)){
			log.error(new I18nMessage("error", "reserva.poltrona.erro.cabofrio").toString());
			validator.add(new I18nMessage("error", "reserva.poltrona.erro.cabofrio"));
			validator.onErrorSendBadRequest();
			return;
		}
		Parametros blackListPassageiro = parametrosService.buscarPorChave("black_list_reserva_passageiro");

		if(ObjectUtil.isNotNull(blackListPassageiro) && (blackListPassageiro.getValor().equals("1"))) {
			if(	ObjectUtil.isNotNull(passageiro.getNome()) && ObjectUtil.isNotNull(passageiro.getDocumento()) && 
					(verificaBlackListNomePassageiro(passageiro.getNome()) || 
							verificaBlackListDocumentoPassageiro(passageiro.getDocumento()))){
				validator.add(new I18nMessage("erro","reserva.poltrona.blacklist.passageiro"));
				validator.onErrorSendBadRequest();
				return; 
			}
		}

		String parametroNaoVerificaReservaIdoso = "nao_verifica_reservas_idoso_ativas";

		if(!(parametrosService.isParametroValorAtivo(parametroNaoVerificaReservaIdoso))){

			if( carrinhoService.existeReservasAberta( UsuarioLogado.getUsuarioLogado(), 
					(carrinhoDeCompras.getIda().getDataViagem() + " " + (carrinhoDeCompras.getIda().getPartida())), 
					(carrinhoDeCompras.getIda().getServico())) ) {

				log.info(" >>> RESERVA: " + UsuarioLogado.getUsuarioLogado().getDocumento() + " reservas ativas!");
				validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, existe reservas ativas no seu historico "+
						"de compras, favor cancelar antes de prosseguir.", "error"));
				validator.onErrorSendBadRequest();
				
				return; 
			}
		}

		Calendar dataHoraViagem = Calendar.getInstance();
		Carrinho carrinho = new Carrinho();
		Passagem passagem = null;
		
		try{
			
			log.info(" >>> RESERVA IDOSO");
			String nomeAuxiliar;
			
			if(ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
				passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]",""));
			}
			
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:")); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA ")); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido "+sentidoSelecionado)); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome "+passageiro.getNome())); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento "+passageiro.getDocumento())); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade "+passageiro.getNumCategoria())); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona "+passageiro.getPoltrona())); 
						
			Parametros integraConfigurado = parametrosService.buscarPorChave("ws_rj_integra_url");
			if(ObjectUtil.isNotNull(integraConfigurado)) {
				RjIntegra rjIntegra = new RjIntegra();
				ClienteFidelidadeTotalBus clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(
						Normalizer.normalize(UsuarioLogado.getUsuarioLogado().getDocumento(), Normalizer.Form.NFD).replaceAll("[^0-9]",""));
				if(!ObjectUtil.isNotNull(clienteTotalBus)) {
					log.info(" >>> RESERVA Cliente nao retornou : " + UsuarioLogado.getUsuarioLogado().getDocumento());	
					validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, n&atilde;o foi poss&iacute;vel buscar a sua categoria de fidelidade, por favor tente novamente.", "error"));
					validator.onErrorSendBadRequest();
					return; 
				}				
				log.info(" >>> RESERVA Itamarati : "+clienteTotalBus.getTempoReserva()+" - "+ UsuarioLogado.getUsuarioLogado().getDocumento() + " - Tempo : " + clienteTotalBus.getTempoReserva() + " - Categoria : " + clienteTotalBus.getCategoria());	

				clienteTotalBus.setTempoReserva((clienteTotalBus.getTempoReserva()==null ? 300 : clienteTotalBus.getTempoReserva().intValue()));
				passageiro.setTempoReserva(clienteTotalBus.getTempoReserva().toString());
				passageiro.setClienteId(clienteTotalBus.getIdCliente());
			}

			nomeAuxiliar = passageiro.getNome();
			passageiro.setNome("RESERVA");

			if(ObjectUtil.isNotNull(passageiro.getCodCategoria()) && passageiro.getCodCategoria().equals("IDOSO")){
				Parametros categoriaIdoso = parametrosService.buscarPorChave("reserva_idoso_categoria");

				if(ObjectUtil.isNull(categoriaIdoso)){

					log.info("Reserva Idoso - Categoria nao configurada (RESERVA_IDOSO_CATEGORIA)");

				}else{
					passageiro.setCategoriaId(Integer.valueOf(categoriaIdoso.getValor()));
				}
			}

				try {

					passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);
					if(ObjectUtil.isNull(passagem)) {
						validator.add(new I18nMessage("erro","reserva.erro"));
						validator.onErrorSendBadRequest();
					}
						
				} catch (BusinessException e) {
					if(ObjectUtil.isNull(passagem)) {
						validator.add(new ValidationMessage(e.getMessage(), "error"));
						validator.onErrorSendBadRequest();
						
					}
					
				}
	
				passageiro.setNome(nomeAuxiliar);

			boolean reservaIdoso = false;

			String categoriaPassageiro = passageiro.getCodCategoria();

			if(ObjectUtil.isNotNull(categoriaPassageiro) && categoriaPassageiro.toUpperCase().equals("IDOSO")){

				reservaIdoso = true;
			}

			String tempoReserva = buscarTempoDuracaoReserva(reservaIdoso);
			if(!reservaIdoso) {
				// fora do idoso vem em milissegundos (como os drivers recebem); aqui e no historico conta em minutos
				tempoReserva = String.valueOf(Integer.valueOf(tempoReserva) / 60000);
			}

			if(ObjectUtil.isNull(tempoReserva)){
				log.info("Não possui parâmetro de tempo de reserva");
			}

			Date dtViagem = sfDiaMesAnoHoraMinuto.parse( carrinhoDeCompras.getDataIdaSelecionada().concat(" ").concat(carrinhoDeCompras.getIda().getPartida()) ); 
			Date dataLimite = DateUtil.somarMinutos(dtViagem, -Integer.valueOf(tempoReserva));

			if(dataLimite.before(new Date())){
				log.info(" >>> RESERVA : " + UsuarioLogado.getUsuarioLogado().getDocumento() + " data menor que tempoReserva" );
				validator.add(new ValidationMessage("As reservas para esta viagem se encerraram" + " em "+ sfDiaMesAnoHoraMinuto.format(dataLimite) , "error"));
				validator.onErrorSendBadRequest();
				
				return;
			}else{
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - GRAVANDO NO BD"));

				String[] hora        = passagem.getViagem().getPartida().split(":");
				String[] horaChegada = passagem.getViagem().getChegada().split(":");
				Calendar dataHoraChegada = Calendar.getInstance();
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - DATA VIAGEM      : " + passagem.getViagem().getDataViagem())); 
				try {
					if (passagem.getViagem().getDataViagem().contains("-"))
					{
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraViagem.setTime(new Date(sf2.parse(passagem.getViagem().getDataViagem()).getTime()));
					}else{
						dataHoraViagem.setTime(new Date(sfDiaMesAno.parse(passagem.getViagem().getDataViagem()).getTime()));
					}
				} catch (ParseException e) {
					log.error("RESERVA ERRO IDA - Data Viagem 1 - ", e);
				} 
				dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
				dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
				carrinho.setDataViagem(dataHoraViagem.getTime());
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - DATA HORA VIAGEM : " + dataHoraViagem.getTime())); 

				DateUtil dateUtil = new DateUtil();

				try {
					if (passagem.getViagem().getDataViagem().contains("-"))
					{
						SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
						dataHoraChegada.setTime(dateUtil.somarDia(sf2.parse(passagem.getViagem().getDataViagem()), formataInt(passagem.getViagem().getDiaChegada())));
					}else{
						dataHoraChegada.setTime(dateUtil.somarDia(sfDiaMesAno.parse(passagem.getViagem().getDataViagem()), formataInt(passagem.getViagem().getDiaChegada())));
					}
				} catch (ParseException e) {
					log.error(" RESERVA ERRO IDA - Data Viagem 2 - ", e);
				}    		
				dataHoraChegada.set(Calendar.HOUR, formataInt(horaChegada[0]));
				dataHoraChegada.set(Calendar.MINUTE, formataInt(horaChegada[1]));
				carrinho.setDataChegada(dataHoraChegada.getTime());

				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - DATA HORA CHEGAD : " + dataHoraChegada.getTime())); 
				carrinho.setLocalizador(passagem.getLocalizador());
				carrinho.setStatus(StatusOperacao.RESERVADA);	
				carrinho.setIsReservaIdoso(true);
				carrinho.setCliente(UsuarioLogado.getUsuarioLogado());
				carrinho.setDataVenda(PagamentoBs.recuperarTimeZone());
				carrinho.setOrigem(passagem.getViagem().getOrigem());
				carrinho.setDestino(passagem.getViagem().getDestino());
				carrinho.setNomePassageiro(nomeAuxiliar); 
				carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
				carrinho.setNumFidelidade(passagem.getPassageiro().getNumCategoria());
				carrinho.setPoltrona(formataInt(passagem.getPassageiro().getPoltrona()));
				carrinho.setPreco(Double.valueOf(passagem.getPreco()));
				carrinho.setSaidaLocalidade(passagem.getViagem().getLocalSaidaLocalidade());
				carrinho.setChegadaLocalidade(passagem.getViagem().getLocalChegadaLocalidade());
				carrinho.setServico(passagem.getViagem().getServico());
				carrinho.setGrupo(passagem.getViagem().getGrupo());
				carrinho.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
				carrinho.setEmpresa(passagem.getViagem().getEmpresa());
				carrinho.setEmpresaId(ObjectUtil.isNull(passagem.getViagem().getEmpresaId()) ? null : passagem.getViagem().getEmpresaId().toString());
				carrinho.setTransacaoId(passagem.getIdTransacao());
				carrinho.setEmailComprador(UsuarioLogado.getUsuarioLogado().getEmail());
				carrinho.setMobile(0);
				carrinho.setClasse(passagem.getViagem().getClasse());
				carrinho.setCodigoLinha(passagem.getViagem().getLinha());
				carrinho.setCategoria(String.valueOf(passagem.getPassageiro().getCategoriaId()));
				carrinho.setTarifa(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteTarifa()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteTarifa().doubleValue());
				carrinho.setImporteOutros(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteOutros()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteOutros().doubleValue());
				carrinho.setImportePedagio(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImportePedagio()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImportePedagio().doubleValue());
				carrinho.setImporteSeguro(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteSeguro()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteSeguro().doubleValue());
				carrinho.setImporteTaxaEmbarque(ObjectUtil.isNull(passagem.getViagem().getAuxiliarTotalBus().getImporteTaxaEmbarque()) ?  0.0 : passagem.getViagem().getAuxiliarTotalBus().getImporteTaxaEmbarque().doubleValue());

				//Forma de pagamento : tempo reserva
				carrinho.setFpag(tempoReserva);

				Pagamento pagamento = new Pagamento();
				pagamento.setGateway(StatusOperacao.RESERVADA);
				carrinho.setPagamento(pagamento);

				OrigemDestino od = origemDestinoService.buscarOrigemDestino(passagem.getViagem().getGrupo(), passagem.getViagem().getOrigem(), passagem.getViagem().getDestino());

				InterfaceXMLPassagens xml = DriverUtil.getInstance(this.getClass(), carrinho.getGrupo());

				if (xml instanceof AcessoDriverI){

					String categoria = null;

					if(ObjectUtil.isNotNull(passageiro.getCodCategoria()) && passageiro.getCodCategoria().equals("IDOSO")){

						Parametros categoriaIdoso = parametrosService.buscarPorChave("reserva_idoso_categoria");

						if(ObjectUtil.isNull(categoriaIdoso)){

							log.info("Reserva Idoso - Categoria nao configurada (RESERVA_IDOSO_CATEGORIA)");

						}else{
							categoria = categoriaIdoso.getValor();
						}
					}

					Boleto confirma = xml.confirmarReserva(od.getCodCidadeEmpresaOrigem(), 
							od.getCodCidadeEmpresaDestino(), 
							carrinho.getDataViagem(),
							carrinho.getServico(), carrinho.getGrupo(),
							String.valueOf(carrinho.getPoltrona()), 
							carrinho.getTransacaoId(),
							categoria, 
							carrinho.getNomePassageiro(), 
							carrinho.getDocumentoPassageiro());

					if (ObjectUtil.isNull(confirma)){
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro na reserva da poltrona"));
						removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao());  

						validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona.", "error"));
						validator.onErrorSendBadRequest();
						return;
					}

					carrinho.setNumBilhete(confirma.getNumFolioSistema());

				}else if (xml instanceof AcessoDriverSRVP){

					Parametros categoriaIdoso = parametrosService.buscarPorChave("reserva_idoso_categoria");

					if(ObjectUtil.isNull(categoriaIdoso)){

						log.info("Reserva Idoso - Categoria nao configurada (RESERVA_IDOSO_CATEGORIA)");

					}else{
						SimpleDateFormat sfyyyyMMdd           = new SimpleDateFormat("yyyy-MM-dd");

						Reserva reserva = xml.reservaInternetIdoso(od.getCodCidadeEmpresaOrigem(), 
								od.getCodCidadeEmpresaDestino(), 
								sfyyyyMMdd.format(carrinho.getDataViagem()),
								carrinho.getServico(), carrinho.getGrupo(),
								passagem.getIdTransacao(),
								String.valueOf(carrinho.getPoltrona()), 
								null,
								categoriaIdoso.getValor(), 
								null,
								passageiro.getNome(),
								passageiro.getDocumento());

						if(ObjectUtil.isNull(reserva)){
							log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro na reserva da poltrona"));
							removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao());    

							validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona.", "error"));
							validator.onErrorSendBadRequest();
							return;
						}

						if(ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()){
							log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro na reserva da poltrona (" + reserva.getMensagemErro() + ")"));
							removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao()); 

							validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona (" + reserva.getMensagemErro() + ")", "error"));
							validator.onErrorSendBadRequest();
							return;
						}

						carrinho.setPreco(Double.valueOf(reserva.getPreco().getTotalcomseguro()));
						carrinho.setTarifa(Double.valueOf(reserva.getPreco().getBase())); 
						
					}
				}

			} 
			
		}catch (Exception e) {
			
			if(validator.hasErrors()) {
				// a recusa acima (ValidationException) ja e a resposta: o VRaptor a trata
				throw e;
			}
			log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("RESERVA - Ocorreu um erro, cancelando reserva!"), e);
			if(ObjectUtil.isNotNull(passagem)) {
				removeReservaIda(passagem.getPassageiro().getPoltrona(), passagem.getIdTransacao());  
			}
			
			validator.add(new ValidationMessage("Ocorreu um problema durante a reserva da sua poltrona, por favor, tente novamente.", "error"));
			validator.onErrorSendBadRequest();
			return;
		}
		
		log.info(" >>> RESERVA realizada com sucesso!");

		// the reservation keeps the fare of its seat: /historico/confirmar-reserva-itamarati charges it
		limpaPassagens(passagens);
		carrinhoService.salvar(carrinho);
		List<Carrinho> lsCarrinho = new ArrayList<Carrinho>();
		lsCarrinho.add(carrinho);
		voucherBean.setLsCarrinho(lsCarrinho);

		passagens.getPassagemIda().remove(passagem);

		boolean reservaIdoso = false;

		if(ObjectUtil.isNotNull(carrinho.getIsReservaIdoso()) && carrinho.getIsReservaIdoso()){

			reservaIdoso = true;
		}

		String tempoReserva = buscarTempoDuracaoReserva(reservaIdoso);

		Date dataReserva = DateUtil.somarMinutos(dataHoraViagem.getTime(), -Integer.valueOf(tempoReserva));

		StringBuilder sbMesagemSucesso = new StringBuilder("");
		sbMesagemSucesso.append("VÁ À AGÊNCIA COM MAIS DE 1 HORA DE ANTECEDÊNCIA AO SEU EMBARQUE.\r\n" +
				"APRESENTE OS DOCUMENTOS ORIGINAIS (COM FOTO) E SOLICITE A IMPRESSÃO DA SUA\r\n" +
				"PASSAGEM.\r\n" + "ATENÇÃO: SUA RESERVA ESTARÁ DISPONÍVEL ATÉ ("+sfDiaMesAnoHoraMinuto.format(dataReserva)+"). APÓS ESTE\r\n" + "PERÍODO A PASSAGEM RETORNARÁ AO SISTEMA, SENDO DISPONIBILIZADA PARA VENDA.");

		log.info(sbMesagemSucesso.toString());

		try {

			String email = carrinho.getCliente().getEmail();
			EnvioEmail ee = new EnvioEmail();
			
			EmailHtml h = new EmailHtml();
			String htmlRetornado = h.gerarHtmlVoucherIdoso(lsCarrinho,null);
			ee.gerarEnviarHtml(	htmlRetornado , 
					email, 
					" "+carrinho.getEmpresa()+" | Reserva [Idoso] de Passagem Rodoviaria");
			log.info("sucesso no envio do e-mail [reserva-idoso] : send to > "+email);
			
		} catch (Exception e) {
			log.error("Erro ao enviar e-mail (Idoso): ",e);
		}

		validator.add(new ValidationMessage(sbMesagemSucesso.toString(), "sucesso"));
		validator.onErrorSendBadRequest();

	}

	/**
	 * Any text that is not an integer, including null, is logged and mapped to 0 instead of
	 * throwing.
	 */
	public static int formataInt(String num) {
		int horaMinFormatado = 0;
		try {
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			log.info("Erro formatacao: (" + num + ") nao inteiro");
			horaMinFormatado = 0;
		}
		return horaMinFormatado;
	}

	/**
	 * Books one seat for one leg and records it in the cart. It returns true only when a
	 * reservation came back. Validation failures may stop the flow through the Validator instead
	 * of returning.
	 */
	private boolean reservarSequencial(Passageiro passageiro, String sentidoSelecionado) throws Exception {

		// Tirar caracteres especiais do nome
		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getNome())
				&& carrinhoDeCompras.getPermiteNomeSobrenome()) {
			// A name with no space is rejected when first and last name are required. The error is
			// serialized as JSON, but the method carries on.
			if (passageiro.getNome().contains(" ")) {

				// Nao permitir 3 letras iguais seguidas (rabiscos no nome)
				Pattern p = Pattern.compile("(\\w)\\1{2}");
				Matcher m = p.matcher(passageiro.getNome());
				if (!m.find()) {
					passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD)
							.replaceAll("[^a-zA-Z ]", ""));
				} else {
					validator.add((new I18nMessage("erro", "reserva.passageiro.nome")));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				}
			} else {
				validator.add(new I18nMessage("erro", "N?o do Passageiro n?o ? valido"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}
		// The document is reduced to ASCII letters, digits and spaces the same way, whatever the
		// name setting.
		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD)
					.replaceAll("[^a-zA-Z 0-9]", ""));
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEM PASSAGEIRO AJAX SEQUENCIAL"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido " + sentidoSelecionado));
		// These log lines dereference passageiro, so a null passenger fails here with a
		// NullPointerException.
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome " + passageiro.getNome()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento " + passageiro.getDocumento()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade " + passageiro.getNumCategoria()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + passageiro.getPoltrona()));

		Parametros permiteRepetirPassageiro = parametrosService.buscarPorChave("permite_repetir_passageiro");

		if (ObjectUtil.isNull(sentidoSelecionado)) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return false;
		}
		// Passenger repetition is checked only when the "permite_repetir_passageiro" parameter
		// exists and equals "1". Errors added in these loops do not stop the method, because only
		// onErrorSendBadRequest can interrupt the flow.
		if (ObjectUtil.isNotNull(permiteRepetirPassageiro) && permiteRepetirPassageiro.getValor().equals("1")) {

			// VALIDACAO DE NAO REPETIR PASSAGEIRO NA COMPRA
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				for (Passagem passagen : passagens.getPassagemIda()) {
					if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase())
							|| (passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())
									&& carrinhoDeCompras.getIda().getServico().equals(passagen.getViagem().getServico()))) {
						validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
						validator.onErrorSendBadRequest();
					}
				}
			}
			else {
				// On the return leg a duplicate needs the same name, the same document and the
				// same service. The outbound check above also rejects a match on name alone.
				for (Passagem passagen : passagens.getPassagemVolta()) {
					if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase())
							&& passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())
							&& carrinhoDeCompras.getVolta().getServico().equals(passagen.getViagem().getServico())) {
						validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
						validator.onErrorSendBadRequest();
					}
				}
			}
		}

		// VALIDACAO DE QTD BILHETES
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())  
				&& ObjectUtil.isNull(UsuarioLogado.getOperadorLogado())
				&& !sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis()));

			// The ticket quota is enforced only for customers without a logged-in operator and
			// only on non-connection legs. Each successful pass uses up one ticket before the
			// booking is attempted, so a failed booking below does not give the ticket back.
			if (carrinhoDeCompras.getQtdBilhetesDisponiveis().equals(0)) {
				validator.add(new I18nMessage("erro", "reserva.poltrona.bilhete.excedido"));
				validator.onErrorSendBadRequest();
				return false;
			} else {
				carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
			}
		}

		Passagem passagem = new Passagem();

		// Any direction other than "IDA", "IDA_CONEXAO" or "VOLTA", case-insensitively, falls
		// through to the return connection.
		passagem.setViagem(sentidoSelecionado.toUpperCase().equals("IDA") 
				? carrinhoDeCompras.getIda()
				: (sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO")
					? carrinhoDeCompras.getIdaConexao()
					: sentidoSelecionado.toUpperCase().equals("VOLTA") 
						? carrinhoDeCompras.getVolta()
						: carrinhoDeCompras.getVoltaConexao()));
		passagem.setPassageiro(passageiro);
		
		Reserva reserva = null;
		String segurow2i = passagem.getViagem().getValorSegurow2i();


		// The total value passed is taken from the direct outbound or return trip, even for
		// connection legs. Only the trip data itself comes from the connection.
		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {

			reserva = reserva(
					passagem.getViagem().getOrigem(), 
					passagem.getViagem().getDestino(),
					DateUtil.formataDataSrvpString(passagem.getViagem().getDataViagem()), 
					passagem.getViagem().getServico(),
					passagem.getViagem().getGrupo(), 
					passagem.getPassageiro().getPoltrona(), 
					"30",
					"", // Observação
					carrinhoDeCompras.getIda().getValor() // Valor total da viagem
					, carrinhoDeCompras.getIda()
					, passageiro,
					false,
					false,
					false
					);
		}
		else {
			reserva = reserva(
				passagem.getViagem().getOrigem(), 
				passagem.getViagem().getDestino(),
				DateUtil.formataDataSrvpString(passagem.getViagem().getDataViagem()), 
				passagem.getViagem().getServico(),
				passagem.getViagem().getGrupo(), 
				passagem.getPassageiro().getPoltrona(), 
				"30",
				"", // Observação
				carrinhoDeCompras.getVolta().getValor() // Valor total da viagem
				, carrinhoDeCompras.getVolta()
				, passageiro,
				false,
				true,
				true
				);
		}

		if (ObjectUtil.isNotNull(reserva)) { 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva OK : " + reserva.getIdtransacao().getValor()));

			passagem.setIdTransacao(reserva.getIdtransacao());
			
			String preco = "0";
			String precoSemSeguro = "0";
			
			// For connection legs the boarding tax is removed unless "vende_taxa_na_conexao" is
			// "1". For example, a total of 100.0 with 5.0 tax gives a price of "95.0". The values
			// are rebuilt through Double, so "100" is stored as "100.0".
			if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
				Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
				
				if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) 
						&& pVendeTaxaNaConexao.getValor().equals("1")){ 
					log.info("RESERVA CONEXAO - Vende Taxa de Embarque");
					//Aqui vende com taxa de embarque
					preco = String.valueOf(Double.valueOf(reserva.getPreco().getTotalcomseguro()));
					precoSemSeguro = String.valueOf(Double.valueOf(reserva.getPreco().getTotalsemseguro()));
				} else {
					log.info("RESERVA CONEXAO - NAO Vende Taxa de Embarque");
					// Aqui vende sem taxa de embarque
					preco = String.valueOf(Double.valueOf(reserva.getPreco().getTotalcomseguro()) - Double.valueOf(reserva.getPreco().getImposto()));
					precoSemSeguro = String.valueOf(Double.valueOf(reserva.getPreco().getTotalsemseguro()) - Double.valueOf(reserva.getPreco().getImposto()));
				}
				

				passagem.setPreco(preco);
				passagem.setPrecoSemSeguro(precoSemSeguro);
			} else {
				preco = reserva.getPreco().getTotalcomseguro();
				precoSemSeguro = reserva.getPreco().getTotalsemseguro();

				passagem.setPreco(preco);
				passagem.setPrecoSemSeguro(precoSemSeguro);
			}
			
			passagem.setTarifa(reserva.getPreco().getBase());
			passagem.setLocalizador(reserva.getLocalizador());
			passagem.setNumOperacion(reserva.getNumOperacion());
			passagem.getViagem().setValorSeguro(reserva.getPreco().getSeguro());

			passagem.setDataHoraMaxReservaAtiva(carrinhoService.calculaDataHoraMaxReservaAtiva(Calendar.getInstance().getTime()));

			// The reservation time is set only by the first successful booking in the cart. Later
			// seats keep that first time.
			if (ObjectUtil.isNull(carrinhoDeCompras.getDataHoraReserva())) {
				carrinhoDeCompras.setDataHoraReserva(new Date());
			}

			// Cart totals are accumulated as doubles. Every price string must therefore be
			// parseable by Double.valueOf, or a NumberFormatException is raised after the booking
			// already exists.
			passagens.setTotal(passagens.getTotal() + Double.valueOf(preco));
			passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));
			
			// Despite its name, this value is the insurance portion, the price with insurance
			// minus the price without it. It is only logged.
			BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(Double.valueOf(passagem.getPreco())).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()))); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Preco             : " + preco));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Seguro            : " + vlrTotalSemSeguro.toString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Preco Sem Seguro  : " + precoSemSeguro));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Preco Segurw2i    : " + segurow2i));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reservas TOTAL            : " + passagens.getTotal()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reservas TOTAL Sem Seguro : " + passagens.getTotalSemSeguro()));
			
			// A missing insurance value can arrive as an empty string or as the literal text
			// "null", so both are skipped along with a real null.
			if(ObjectUtil.isNotNull(segurow2i) && !segurow2i.equals("") && !segurow2i.equals("null")) {
				passagens.setTotalSeguroW2i(passagens.getTotalSeguroW2i() + Double.valueOf(segurow2i));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reservas TOTAL W2i        : " + passagens.getTotalSeguroW2i()));
			}
				
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));

			// The ticket is added to the leg list only after all totals are updated. Connection
			// legs go into the same list as their direction.
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				passagens.getPassagemIda().add(passagem);
			} 
			else {
				passagens.getPassagemVolta().add(passagem);
			}

			return true;
		}

		log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na reserva!"));
		validator.add(new I18nMessage("erro", "reserva.erro"));
		validator.onErrorSendBadRequest();

		return false;
	}
	
	private String buscarTempoDuracaoReservaIdoso() {
		 ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		 
		 Parametros parametroTempoReservaIdoso = parametrosService.buscarPorChave("tempo_reserva_idoso");
		 String tempoReservaIdoso = "";
		 
		 if(ObjectUtil.isNull(parametroTempoReservaIdoso)) {
			 tempoReservaIdoso = "30";
		 }
		 else {
			 tempoReservaIdoso = parametroTempoReservaIdoso.getValor();
		 }
		 
		 return tempoReservaIdoso;
	}
	
	/**
	 * Returns the seat hold time as a string. The elderly branch returns the raw parameter value,
	 * or "30" by default.
	 */
	private String buscarTempoDuracaoReserva(boolean reservaIdoso) {
		 String tempoReserva = "";
		
		 if(reservaIdoso) {
			tempoReserva = buscarTempoDuracaoReservaIdoso();
			
			return tempoReserva;
		 }
		 
		 ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		 Parametros parametroTempoReserva = parametrosService.buscarPorChave("reserva_duracao_poltrona");
		 
		 // Valor do parametro em segundos, convertido para milissegundos
		 if(ObjectUtil.isNull(parametroTempoReserva)) {
			
			 tempoReserva = "30000";
		 }
		 else {
			 // Appending "000" turns seconds into milliseconds as text, so "45" becomes "45000".
			 // The default is 30 seconds.
			 tempoReserva = parametroTempoReserva.getValor() + "000";
		 }
		
		 return tempoReserva;
	}
	
	class ConexaoSRV{
		String servico;
		String data;
		String origem;
		
		ConexaoSRV(String servico, String data, String origem){
			this.servico = servico;
			this.data = data;
			this.origem = origem;
		}
		
		ConexaoSRV(ViagemSelecionada viagem){
			this.servico = viagem.getConexaoSrvIda().getServicoConexao();
			this.data = viagem.getConexaoSrvIda().getDia();
			this.origem = viagem.getConexaoSrvIda().getVia();
		}

		public String getServico() {
			return servico;
		}

		public void setServico(String servico) {
			this.servico = servico;
		}

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public String getOrigem() {
			return origem;
		}

		public void setOrigem(String origem) {
			this.origem = origem;
		}
		
		
	}	
	
	
	public Reserva reserva(final Localidade localidadeOrigem, final Localidade localidadeDestino, final Date dataIda, String servico, String grupo, final String poltrona, final String duracao, final String origem, String precioBase, final ViagemSelecionada viagem, Passageiro passageiro, Boolean mobile, boolean isVolta, boolean isVoltaReservaSequencial){
		String grupoAtual = grupo;
		OrigemDestino origemDestino = new OrigemDestino();
		final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
		
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);

		ParametrosService parametrosServiceBean = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		
		
		// The J3 and GONTIJO parameter checks take precedence over the group passed in. With J3
		// the driver group is forced to "J3"; with GONTIJO the passed group is kept. In both cases
		// origemDestino is built from the localities without a service lookup.
		if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3")) || ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("GONTIJO"))){
			//GRUPO SOMENTE PARA IR BUSCAR A CLASSE XML
			if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))){
				grupoAtual = "J3";
				origemDestino.setGrupo("J3");
			}else{
				origemDestino.setGrupo("GONTIJO");
			}
		    origemDestino.setLocalidadeOrigem(localidadeOrigem);
			origemDestino.setCodCidadeEmpresaOrigem(localidadeOrigem.getCodigo());
			origemDestino.setLocalidadeDestino(localidadeDestino);
			origemDestino.setCodCidadeEmpresaDestino(localidadeDestino.getCodigo());
		}else{
			// If no route is registered for this group and pair, a bare OrigemDestino is built
			// from the two localities so the reservation can still proceed.
			origemDestino = origemDestinoService.buscarOrigemDestino(grupo, localidadeOrigem, localidadeDestino);
			
			if(ObjectUtil.isNull(origemDestino)){
				origemDestino = new OrigemDestino();
				origemDestino.setLocalidadeOrigem(localidadeOrigem);
				origemDestino.setCodCidadeEmpresaOrigem(localidadeOrigem.getCodigo());
				origemDestino.setLocalidadeDestino(localidadeDestino);
				origemDestino.setCodCidadeEmpresaDestino(localidadeDestino.getCodigo());
			}
		}
		

		InterfaceXMLPassagens xml = null;
		
		// A driver lookup failure is only logged. xml then stays null, so neither instanceof
		// branch matches as a driver, and the null xml goes on to efetuarReservaPeloAcessoXML.
		try {
			xml = DriverUtil.getInstance(getClass(), grupoAtual);

		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}

		// isVolta may be overwritten here according to the round-trip discount parameter. Every
		// later use sees the adjusted value, not the caller's.
		isVolta = definirDescontoIdaEVolta(isVolta, parametrosServiceBean);
		
		//Tempo de duração da reserva
		boolean reservaIdoso = false;
		String categoriaPassageiro = passageiro.getCodCategoria();
		
		if(ObjectUtil.isNotNull(categoriaPassageiro)){
			// Only the exact category "IDOSO" (case-insensitive) shortens the hold time. Any other
			// category, or null, uses the normal duration.
			if(categoriaPassageiro.toUpperCase().equals("IDOSO")){
				//Se for idoso a reserva será limitada
				reservaIdoso = true;
			}
		}
		
		String tempReserva = buscarTempoDuracaoReserva(reservaIdoso); 
		
		String numOperacionTotalBus = null;
		Reserva reserva = null;
		log.info(carrinhoDeCompras.getHashId() + " - Reserva    : "
					+ "Origem "+localidadeOrigem.getCidade()+", "
					+ "destino "+localidadeDestino.getCidade()+", "
					+ "data "+formatDate.format(dataIda)+", "
					+ "servico "+servico+", "
					+ "grupo "+grupo+", "
					+ "poltrona "+poltrona);
		
		/*
		 * TotalBus usa campos extras
		 */
		if (xml instanceof AcessoDriverI) {

			AuxiliarTotalBus auxiliarTotalBusTemp = new AuxiliarTotalBus(); 
			setImportesFromAuxiliarTotalBus(auxiliarTotalBusTemp, viagem);
			
			String categoriaId = null;
			int categoriaIdPassageiro = passageiro.getCategoriaId();
			boolean usaRjApi = parametrosService.usaRjApi();
			boolean vendeCategoriaDeficienteApi = parametrosService.isParametroValorAtivo("api_vende_categoria_pcd");


			// Category precedence, from lowest to highest: sale category or PCD choice, then
			// student, then the courtesy "RESERVA" case, then the central-agency student category,
			// then the passenger's own id as a fallback when still null. Reordering these steps
			// changes which category is sent.
			if (isCategoriaVendaEquals("1")) {					
				categoriaId = getCategoriaVenda(viagem, passageiro, isVoltaReservaSequencial, categoriaId, auxiliarTotalBusTemp);
			} 
			//Neste caso passa a categoria que o PCD selecionou
			else if(usaRjApi &&  vendeCategoriaDeficienteApi
				 && ObjectUtil.isNotNull(categoriaPassageiro) && ObjectUtil.isNotNull(categoriaIdPassageiro))
				{
				categoriaPassageiro = categoriaPassageiro.toUpperCase();
				if(categoriaPassageiro.contains("DEFICIENTE"))
					categoriaId = String.valueOf(categoriaIdPassageiro);
			}
			
			String codEstudante = null;
			// A student fare replaces both the category and the base price. The difference from
			// the regular fare is recorded as the student discount only when the regular fare is
			// higher.
			if(ObjectUtil.isNotNull(passageiro.getCodEstudante()) && ObjectUtil.isNotNull(viagem.getDadosClienteFromEstudanteTotalBus())){
				categoriaId = viagem.getCategoriaIdFromEstudanteTotalBus().toString();
				codEstudante = viagem.getClienteIdFromEstudanteTotalBus();
				
				setImportesFromEstudanteTotalBus(auxiliarTotalBusTemp, viagem);

				log.info(carrinhoDeCompras.getHashId() + " - TOTAL BUS - RESERVA - >>> ESTUDANTE <<<  : "+codEstudante+" - "+categoriaId);
				
				if(viagem.getImporteTarifaFromAuxiliarTotalBus().compareTo(auxiliarTotalBusTemp.getImporteTarifa()) > 0){
					passageiro.setDescontoEstudante(true);
					passageiro.setDescontoEstidanteValor(viagem.getImporteTarifaFromAuxiliarTotalBus().subtract(auxiliarTotalBusTemp.getImporteTarifa()));
				}

				// The base price is the sum of fare, boarding tax, toll and others. For example,
				// 50.00 + 5.00 + 2.00 + 0.00 gives "57.00", written via toPlainString so no
				// exponent form reaches the driver.
				BigDecimal precoBaseTotalBus =  viagem.getImporteTarifaFromEstudanteTotalBus()
											    .add(viagem.getImporteTaxaEmbarqueFromEstudanteTotalBus())
												.add(viagem.getImportePedagioFromEstudanteTotalBus())
												.add(viagem.getImporteOutrosFromEstudanteTotalBus());

				precioBase = precoBaseTotalBus.toPlainString();
			}
			
			//Busca número de operação
			numOperacionTotalBus = buscarNumOperacionTotalBus(xml);

			OperadorSRVP operadorSVP = new OperadorSRVP();

			definirOperador(parametrosServiceBean, operadorSVP);
			
			// faz ajuste dos dados para reserva t. cortesia - Inicio
			if(ObjectUtil.isNotNull(passageiro.getNome()) && passageiro.getNome().equalsIgnoreCase("RESERVA") && ObjectUtil.isNotNull(tempReserva)){
				numOperacionTotalBus = "RESERVA".concat("|").concat(String.valueOf(passageiro.getClienteId())).concat("|").concat(tempReserva);
				categoriaId = passageiro.getCategoriaId()> 0?String.valueOf(passageiro.getCategoriaId()):"1"; 
			}			
			// faz ajuste dos dados para reserva t. cortesia	- FIM

			viagem.getAuxiliarTotalBus().setData(formatDate.format(dataIda));
			
			//verifica a categoria estudante do passageiro para a agencia central
			String catEstudanteAgCentral = verificaCategoriaPassagemEstudanteAgenciaCentral(passageiro.getDocumento());
			
			categoriaId = StringUtils.isNotEmpty(catEstudanteAgCentral)?catEstudanteAgCentral:categoriaId;

			BigDecimal taxaEmbarqueLevante = verificaTaxaEmbarqueLevante(passageiro);
			
			// The levante boarding tax is added to precioBase and also replaces the boarding tax
			// in the auxiliary importes, so both carry the same amount.
			if(ObjectUtil.isNotNull(taxaEmbarqueLevante)){
				precioBase = aplicaTaxaEmbarqueLevante(precioBase, taxaEmbarqueLevante);
				auxiliarTotalBusTemp.setImporteTaxaEmbarque(taxaEmbarqueLevante);
			}
			
			// This is a last-resort category. It is set only when no earlier rule produced one.
			if(ObjectUtil.isNull(categoriaId) && ObjectUtil.isNotNull(passageiro.getCategoriaId())){
				categoriaId = String.valueOf(passageiro.getCategoriaId());
			}
			
				reserva = efetuarReservaPeloAcessoDriver(xml, servico,
						grupo, poltrona, precioBase, viagem, origemDestino,
						tempReserva, numOperacionTotalBus, codEstudante,
						categoriaId, auxiliarTotalBusTemp, operadorSVP, isVolta, 
						
						//IDs e Porcentagem para valores diferenciados
						passageiro.getIdPricingPoltrona(), passageiro.getPorcentagemPricingPoltrona(), passageiro.isGratuidadeCrianca()
				);			
			
				// A TotalBus error is returned as is only when it carries a message. An error
				// without a message falls through and its data is still copied into the trip.
				if(ObjectUtil.isNotNull(reserva)){
					// Tratamento para erro TotalBus
					if (ObjectUtil.isNotNull(reserva.getErro())) {
						if (ObjectUtil.isNotNull(reserva.getMensagemErro())) {
							return reserva;
						}
					}

						setDadosAuxiliarTotalBus(viagem, reserva);
						setImportesFromReserva(viagem.getAuxiliarTotalBus(), reserva);
				}
		} 
		else {

			final SimpleDateFormat formatDate2 = new SimpleDateFormat("yyyy-MM-dd");

			// For Gontijo batch, every outbound ticket's transaction id is appended to servico as
			// "|<id>". The resulting id is later extended with three generated characters.
			if (xml instanceof AcessoGontijoLote) {
				log.info("GONTIJO LOTE ");
				for (Passagem passagemGontijo : passagens.getPassagemIda()) {
					servico = servico.concat("|").concat(passagemGontijo.getIdTransacao());
				}
			}
			ConexaoSRV conexaoSRV = null;
			if(ObjectUtil.isNotNull(viagem.getConexaoSrvIda())){
				// A connection is sent only for the second leg of a SRV connection, meaning
				// sequence "2".
				if("2".equals(viagem.getConexaoSrvIda().getNumSequenciaServico()))
					conexaoSRV = new ConexaoSRV(viagem);
			}
			OperadorSRVP operadorSRVP = null;
			if (UsuarioLogado.isOperadoLogado() || carrinhoDeCompras.getOperadorLogado()) {
				Operador operador = UsuarioLogado.getOperadorLogado();
				
				// The logged-in operator is preferred, then the cart's operator, then the operator
				// cart's operator.
				if(ObjectUtil.isNull(operador)) 
					operador = ObjectUtil.isNotNull(carrinhoDeCompras.getOperador()) ? carrinhoDeCompras.getOperador() : operadorCarrinhoDeCompras.getOperador();
				
				operadorSRVP = new OperadorSRVP(operador);
				logarDadosReservaOperador(operador);
			}
			
			// Usuario, senha e agencia do mobile
			if (ObjectUtil.isNotNull(mobile)){
				if (mobile) {
					log.info(carrinhoDeCompras.getHashId() +" - *RESERVA - USUARIO MOBILE (BUSCA PARAMETRO): "+"mobile_usuario_senha"+"_"+grupo);
					Parametros usuarioSenhaMobile = parametrosServiceBean.buscarPorChave("mobile_usuario_senha_"+grupo);
					
					try {
						if (ObjectUtil.isNotNull(usuarioSenhaMobile)) {
							String[] usuSenha = usuarioSenhaMobile.getValor().split("\\|");
							operadorSRVP = new OperadorSRVP(usuSenha[0],usuSenha[1],"99999");
							
							logarDadosReservaMobile(operadorSRVP);
						}
					} catch (Exception e) {
						log.info(carrinhoDeCompras.getHashId() +" - RESERVA SRVP - MOBILE FALHA");
						log.info(e.getMessage());
					}
			
				}
			}	
			
			reserva = efetuarReservaPeloAcessoXML(xml, dataIda, servico, grupo,
					poltrona, precioBase, viagem, isVolta, origemDestino,
					tempReserva, numOperacionTotalBus, formatDate2, conexaoSRV,
					operadorSRVP, passageiro);

			if (ObjectUtil.isNotNull(reserva)) {								
				if (xml instanceof AcessoDriverSRVP) setImportesFromReserva(viagem.getAuxiliarTotalBus(), reserva);	
				
				if (xml instanceof AcessoGontijoLote) reserva.getIdtransacao().setValor(reserva.getIdtransacao().getValor().concat("|").concat(IdTransacaoUtils.gerarIdTransacao(3)));				
			}				
			
		}

		return reserva;
	}

	/**
	 * Aplica a Taxa Embarque Levante.
	 * @param precioBase
	 * @param taxaEmbarqueLevante
	 * @return
	 */
	private String aplicaTaxaEmbarqueLevante(String precioBase,
			BigDecimal taxaEmbarqueLevante) {
		// precioBase must be a decimal string. new BigDecimal throws NumberFormatException on
		// null-free but non-numeric text, which is not caught here. The result may be written in
		// exponent form by toString.
		BigDecimal preco = new BigDecimal(precioBase);
		BigDecimal precoComTaxaEmbarqueLevante = preco.add(taxaEmbarqueLevante);
		
		return precoComTaxaEmbarqueLevante.toString();
	}


	private BigDecimal verificaTaxaEmbarqueLevante(Passageiro passageiro) {
		if(ObjectUtil.isNotNull(passageiro.getItemTaxaEmbLevante())){
			return passageiro.getItemTaxaEmbLevante().getImporte();
		}
		return null;
	}
	
	/**
	 * Método para setar o item (ItemTaxaEmbLevante) do embarque levante
	 * no passageiro
	 * @param passageiro
	 */
	private void setItemTaxaEmbLevantePassageiro(Passageiro passageiro) {
		ItemTaxaEmbLevante itemLevante = buscaItemTaxaEmbLevante(passageiro.getLocalEmbarqueId());
		passageiro.setItemTaxaEmbLevante(itemLevante);
	}


	/**
	 * Percorre a o list mapaAssento filtrando o embarque levante selecionado
	 * @param localEmbarqueId
	 * @return
	 */
	private ItemTaxaEmbLevante buscaItemTaxaEmbLevante(
			Integer localEmbarqueId) {
		// Returns the first boarding point whose levanteId equals the given id, or null when none
		// matches or the id is null.
		if(ObjectUtil.isNotNull(localEmbarqueId)){
			ItemTaxaEmbLevante taxaEmbarqueLevante = (ItemTaxaEmbLevante) CollectionUtils.find(mapaAssento.getListaLocaisEmbarque(), new Predicate() {
	            public boolean evaluate(Object object) {
	            	ItemTaxaEmbLevante itemLevante = (ItemTaxaEmbLevante) object;
	                return itemLevante.getLevanteId().equals(localEmbarqueId);
	            }
			});

		return taxaEmbarqueLevante;
		}
		return null;
	}
	

	/**
	 * The order here matters: first the cart's user is bound if no operator is logged in, then the
	 * logged-in operator's data overrides, and finally the "usuario_agencia_totalbus" parameter
	 * ("user|agency") overrides both. Failures in the first block are only logged.
	 */
	private void definirOperador(ParametrosService parametrosServiceBean, OperadorSRVP operadorSVP) {

		try {
			log.info(" ++++ operadorCarrinho ++++ "+this.carrinhoDeCompras.getOperador().getOperadorSvpUsuarioId()+" - "+this.carrinhoDeCompras.getOperador().getNome());
			if (!UsuarioLogado.isOperadoLogado()) {
				carrinhoDeCompras.setUsuarioLogadoDoCarrinhoDeCompras();
			}
			Operador operador1 = UsuarioLogado.getOperadorLogado();
			operadorSVP.setUsuarioAndAgencia(operador1.getOperadorSvpUsuarioId(),operador1.getOperadorSvpAgenciaId());

			Cliente cliente = carrinhoDeCompras.getCliente();

			log.info(carrinhoDeCompras.getHashId().concat(" - Operador Id Usuario: "+operadorSVP.getUsuario()));
			log.info(" +++ cliente +++ " + cliente.getClienteId() + " - " + cliente.getNome());
			
			log.info(" $$$$$ UsuarioLogado ? Operador? " + UsuarioLogado.isOperadoLogado());
		}catch (Exception e) {
			log.info(" UsuarioLogado ? Operador? " + UsuarioLogado.isOperadoLogado());
		}
		
		// This overwrites the user and agency set just above and also sets the password from the
		// logged-in operator.
		if (UsuarioLogado.isOperadoLogado()) {
			atualizarOperadorSVP(operadorSVP, UsuarioLogado.getOperadorLogado());
		}
					          
		
		// Usuario, senha e agencia totalBus
        Parametros usuarioAgenciaTB = parametrosServiceBean.buscarPorChave("usuario_agencia_totalbus");

		if (ObjectUtil.isNotNull(usuarioAgenciaTB)) {
			try {
				String[] usuAg = usuarioAgenciaTB.getValor().split("\\|");						
				operadorSVP.setUsuarioAndAgencia(usuAg[0],usuAg[1]);

				log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA TOTALBUS - : " + usuarioAgenciaTB.getValor()));
				log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA TOTALBUS - USUARIO : " + operadorSVP.getUsuario()));
				log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA TOTALBUS - AGENCIA : " + operadorSVP.getAgencia()));

			} catch (Exception e) {
				log.info(carrinhoDeCompras.getHashId().concat(" - ERRO AO RESERVA POLTRONA NA AGENCIA ESPECIFICA DO RESGATE"));
			}
		}
	}

	private void setDadosAuxiliarTotalBus(final ViagemSelecionada viagem, Reserva reserva) {
		viagem.setAgenciaFromAuxiliarTotalBus(reserva.getAgencia());
		viagem.setAssentoFromAuxiliarTotalBus(reserva.getAssento());
		viagem.setDestinoFromAuxiliarTotalBus(reserva.getDestino());
		viagem.setOrigemFromAuxiliarTotalBus(reserva.getOrigem());
		viagem.setServicoFromAuxiliarTotalBus(reserva.getServico());
	}


	/**
	 * The logs show the values before they are replaced by the operator's SVP user, agency and
	 * password.
	 */
	private void atualizarOperadorSVP(OperadorSRVP operadorSVP, Operador operador) {
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA - OP USUARIO : " + operadorSVP.getUsuario()));
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA - OP AGENCIA : " + operadorSVP.getAgencia()));
		operadorSVP.setUsuario(operador.getOperadorSvpUsuarioId());
		operadorSVP.setAgenciaId(operador.getOperadorSvpAgenciaId());
		operadorSVP.setSenha(operador.getOperadorSrvpSenha());
	}
	
	private Reserva efetuarReservaPeloAcessoXML(InterfaceXMLPassagens xml, Date dataIda, String servico, String grupo, String poltrona, String precioBase, ViagemSelecionada viagem, boolean isVolta, OrigemDestino origemDestino, 
			String tempReserva, String numOperacionTotalBus, SimpleDateFormat formatDate, ConexaoSRV conexaoSRV, OperadorSRVP operadorSRVP, Passageiro passageiro) {

		String origem 					= origemDestino.getCodCidadeEmpresaOrigem();
		String destino 					= origemDestino.getCodCidadeEmpresaDestino();
		// The seat number is left-padded to two characters, so "5" becomes "05" while "12" stays
		// "12". An empty string stays empty, and a null seat throws here.
		String assento 					= poltrona.length() == 1 ? "0" + poltrona : poltrona;
		String empresa 					= viagem.getEmpresa();
		String pricingAplicado 			= viagem.getPricingAplicadoFromAuxiliarTotalBus();
		BigDecimal importeTarifa 		= viagem.getImporteTarifaFromAuxiliarTotalBus();
		BigDecimal importeOutros 		= viagem.getImporteOutrosFromAuxiliarTotalBus();
		BigDecimal importePedagio 		= viagem.getImportePedagioFromAuxiliarTotalBus();
		BigDecimal importeSeguro 		= viagem.getImporteSeguroFromAuxiliarTotalBus();
		BigDecimal importeTaxaEmbarque 	= viagem.getImporteTaxaEmbarqueFromAuxiliarTotalBus();
		Integer pricingEspecifico 		= viagem.getPricingEspecificoFromAuxiliarTotalBus();
		// Without a connection the three connection fields go as null, which keeps the plain
		// single-service reservation call valid. The same applies to the operator fields below.
		String cnxServico1	 			= ObjectUtil.isNull(conexaoSRV) ? null : conexaoSRV.getServico();
		String cnxData1		 			= ObjectUtil.isNull(conexaoSRV) ? null : conexaoSRV.getData();
		String cnxOrigem	 			= ObjectUtil.isNull(conexaoSRV) ? null : conexaoSRV.getOrigem();
		String operadorSrvpUsuario		= ObjectUtil.isNull(operadorSRVP) ? null : operadorSRVP.getUsuario();
		String operadorSvpAgenciaId		= ObjectUtil.isNull(operadorSRVP) ? null : operadorSRVP.getAgencia();
		String operadorSrvpSenha		= ObjectUtil.isNull(operadorSRVP) ? null : operadorSRVP.getSenha();
		String descontoPorcentagem		= null;
		String codCliente				= null;
		
		// Discount percentage and student code are sent only for student-discount passengers.
		// Otherwise both go out as null. toPlainString keeps a value like 1E+1 readable as "10".
		if(passageiro.isDescontoEstudante()) {
			descontoPorcentagem = passageiro.getDescontoPorcentagem().toPlainString();
			codCliente = passageiro.getCodEstudante();
		}
		
		// Argument order must follow the positional signature of this reserva overload. The blank
		// string and the two nulls sit in fixed slots, so swapping neighbours of the same type
		// would compile and still send wrong data.
		Reserva reserva = xml.reserva(origem, destino, formatDate.format(dataIda), servico, grupo, empresa, assento, tempReserva, "", null, null, pricingAplicado, precioBase, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, 
				operadorSrvpUsuario, operadorSvpAgenciaId, operadorSrvpSenha, cnxServico1, cnxData1, cnxOrigem,
				isVolta, pricingEspecifico, descontoPorcentagem, codCliente);
		
		return reserva;
	}

	/**
	 * Unlike the XML variant, fares here come from the per-passenger auxiliary rather than from
	 * the trip. The date is the trip's own string, and the operator must not be null, because its
	 * getters are called directly.
	 */
	private Reserva efetuarReservaPeloAcessoDriver(InterfaceXMLPassagens xml, String servico, String grupo,
			String poltrona, String precioBase, ViagemSelecionada viagem, OrigemDestino origemDestino, String tempReserva,
			String numOperacionTotalBus, String codEstudante, String categoriaId, AuxiliarTotalBus auxiliarTotalBusTemp, OperadorSRVP operadorSVP, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca) {
		
		String origem 					= origemDestino.getCodCidadeEmpresaOrigem();
		String destino 					= origemDestino.getCodCidadeEmpresaDestino();
		String data						= viagem.getDataFromAuxiliarTotalBus();
		String empresa					= viagem.getEmpresa();
		String assento 					= poltrona.length() == 1 ? "0" + poltrona : poltrona;
		String pricingAplicado 			= viagem.getPricingAplicadoFromAuxiliarTotalBus();
		BigDecimal importeTarifa 		= auxiliarTotalBusTemp.getImporteTarifa();
		BigDecimal importeOutros 		= auxiliarTotalBusTemp.getImporteOutros();
		BigDecimal importePegadio 		= auxiliarTotalBusTemp.getImportePedagio();
		BigDecimal importeSeguro 		= auxiliarTotalBusTemp.getImporteSeguro();
		BigDecimal importeTaxaEmbarque 	= auxiliarTotalBusTemp.getImporteTaxaEmbarque();
		Integer pricingEspecifico 		= viagem.getPricingEspecificoFromAuxiliarTotalBus();
		String operadorSvpUsuarioId 	= operadorSVP.getUsuario();
		String operadorSvpAgenciaId 	= operadorSVP.getAgencia();
		String operadorSrvpSenha 		= operadorSVP.getSenha();
		// Connection values arrive as strings and are parsed only when present. A non-numeric
		// value throws NumberFormatException before any reservation is attempted.
		Integer sequenciaConexao		= ObjectUtil.isNotNull(viagem.getSequenciaConexao()) ? Integer.parseInt(viagem.getSequenciaConexao()) : null;
		Integer grupoConexao 			= ObjectUtil.isNotNull(viagem.getGrupoConexao()) ? Integer.parseInt(viagem.getGrupoConexao()) : null;
		Integer idControleConexao		= ObjectUtil.isNotNull(viagem.getIdControleConexao()) ? Integer.parseInt(viagem.getIdControleConexao()) : null;
		
		ConsultaBs consultaBs = new ConsultaBs();
		// When an agency-specific sales user exists for the group, its user and agency replace the
		// operator's. The operator's password is still the one sent.
		AgenciaUsuarioSenhaVenda usuarioVendaAgencia = consultaBs.getUsuarioVendaAgencia(xml, grupo, false);
		String usuarioVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getUsuario() : operadorSvpUsuarioId;
		String agenciaVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getAgencia() : operadorSvpAgenciaId;
			
		boolean usaRjApi = parametrosService.usaRjApi();
		Cliente usuarioLogado = UsuarioLogado.getUsuarioLogado();
		
		// With RJ API enabled and a logged-in customer, the customer id replaces whatever student
		// code was passed in.
		if(usaRjApi && ObjectUtil.isNotNull(usuarioLogado)) {
			codEstudante = usuarioLogado.getClienteId().toString();
		}
		
		// This overload takes the category, seat pricing and child-gratuity flag, and its argument
		// order differs from the XML call above.
		Reserva reserva = xml.reserva(origem, destino, data, servico, grupo, empresa, assento, tempReserva, "", null, null, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus,
				usuarioVenda, agenciaVenda, operadorSrvpSenha, codEstudante, categoriaId, pricingEspecifico, isVolta, idPricingPoltrona, porcentagemPricingPoltrona, isGratuidadeCrianca, idControleConexao, grupoConexao, sequenciaConexao);
		
		return reserva;
	}

	/**
	 * Logs only the SRVP user for the operator, never its password.
	 */
	private void logarDadosReservaOperador(Operador operador) {
		log.info("CARRINHO DE COMPRAS OPERADOR LOGADO: " + carrinhoDeCompras.getOperadorLogado());
		log.info("RESERVA - OPERADOR LOGADO == true   : " + (operador != null ? operador.getOperadorSrvpUsuario() : "OPERADOR NULL"));
	}

	private void logarDadosReservaMobile(OperadorSRVP operadorSRVP) {
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA SRVP - MOBILE USUARIO: " + operadorSRVP.getUsuario()));
		// The password is masked on purpose and is never logged.
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA SRVP - MOBILE SENHA: ****"));
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA SRVP - AGENCIA: " + operadorSRVP.getAgencia()));
	}
	
	/**
	 * Returns the first non-empty locator among the outbound tickets, or null when none has one
	 * yet. The xml argument is not read.
	 */
	private String buscarNumOperacionTotalBus(InterfaceXMLPassagens xml) {
		String localizador;
		for(Passagem passagem : passagens.getPassagemIda()) {
			if(StringUtils.isNotEmpty(passagem.getLocalizador())){
				localizador = passagem.getLocalizador();
				return localizador;	
			}
		}
		return null;
	}

	/**
	 * The return-leg discount applies only to return legs, and only when the parameter exists with
	 * the exact value "1". Any other value or a missing parameter means no discount.
	 */
	private static boolean definirDescontoIdaEVolta(boolean isVolta, ParametrosService parametrosServiceBean) {
		if(isVolta) {
			Parametros parametroDescontoIdaeVolta = parametrosServiceBean.buscarPorChave("desconto_no_servico_de_volta");
			return ObjectUtil.isNotNull(parametroDescontoIdaeVolta) && parametroDescontoIdaeVolta.getValor().equals("1");
		}
		return false;
	}
	
	/**
	 * Compares the parameter's stored value exactly, so case and whitespace matter. A missing
	 * parameter yields false.
	 */
	private boolean isCategoriaVendaEquals(String value) {
		Parametros categoriaVenda = parametrosService.buscarPorChave("categoria_venda");
		return ObjectUtil.isNotNull(categoriaVenda) && categoriaVenda.getValor().equals(value);
	}	
	
	private String getCategoriaVenda(ViagemSelecionada viagem, Passageiro passageiro, 
			boolean isVoltaReservaSequencial, String categoriaIdString, AuxiliarTotalBus auxiliarTotalBusTemp) {
		log.info("PARAMETRO CATEGORIA_VENDA ATIVO");
		
		// The outbound leg and the return leg each check their own availability list. When the
		// chosen category is absent from that list, the normal category is applied in its place,
		// and the incoming categoriaIdString is returned unchanged.
		if(!isVoltaReservaSequencial) {//IDA
			List<Disponibilidad> disponibilidadeIda = viagem.getLsTotalBusDisponibilidadeIda();	
		
			String categoriaIdStringAux = reservarPoltronaConformeCategoria(passageiro, auxiliarTotalBusTemp, disponibilidadeIda, "IDA");
			
			if(ObjectUtil.isNull(categoriaIdStringAux)) {
				definirCategoriaNormalParaReservaNaoDisponivel(viagem, passageiro, auxiliarTotalBusTemp, viagem.getLsTotalBusDisponibilidadeIda());
			}else {
				// Only the outbound branch replaces the returned id with the matched category.
				categoriaIdString = categoriaIdStringAux;
			}
		}else {//VOLTA
			List<Disponibilidad> disponibilidadeVolta = viagem.getLsTotalBusDisponibilidadeVolta();
			
			String categoriaIdStringAux = reservarPoltronaConformeCategoria(passageiro, auxiliarTotalBusTemp, disponibilidadeVolta,"VOLTA");
			
			if(ObjectUtil.isNull(categoriaIdStringAux)) {
				definirCategoriaNormalParaReservaNaoDisponivel(viagem, passageiro, auxiliarTotalBusTemp, viagem.getLsTotalBusDisponibilidadeVolta());
			}
		}
		
		return categoriaIdString;
	}
	
	private String reservarPoltronaConformeCategoria(Passageiro passageiro, AuxiliarTotalBus auxiliarTotalBusTemp, List<Disponibilidad> disponibilidades, String sentido)  {
		for(Disponibilidad disponibilidade : disponibilidades) {
			// Matches only the entry whose category equals the passenger's. The first match wins:
			// it copies that entry's fares into the temporary auxiliary, resolves the category
			// description, and returns the category id as text. It returns null when no entry
			// matches, and callers read that null as "category not offered".
			if(passageiro.getCategoriaId() == disponibilidade.getCategoriaId()) { 
				
				setImportes(auxiliarTotalBusTemp, disponibilidade);
				
				passageiro.setDescricaoCategoria(categoriaVendaService.buscarCategoriaPorCodigo(disponibilidade.getCategoriaId()).getDescricao());
				
				log.info("======================================================");
				log.info("RESERVANDO POLTRONAS DE ACORDO COM A CATEGORIA SELECIONADA - SENTIDO " + sentido);
				logarInformacaoDeReserva(passageiro, disponibilidade);
				log.info("======================================================");
				
				return disponibilidade.getCategoriaId().toString();
			}
		}
		return null;
	}
	
	private void definirCategoriaNormalParaReservaNaoDisponivel(ViagemSelecionada viagem, Passageiro passageiro,
			AuxiliarTotalBus auxiliarTotalBusTemp, List<Disponibilidad> LsTotalBusDisponibilidade) {
		// Runs the whole list without stopping. Every entry for the normal category (id 1)
		// overwrites the fares again, so the last such entry decides the amounts. The passenger is
		// moved to category 1, and its description is fetched through the category service. An
		// empty list leaves the passenger and the fares unchanged.
		for(Disponibilidad disponibilidade : LsTotalBusDisponibilidade) {
			if(disponibilidade.getCategoriaId() == 1 ) { //CATEGORIA NORMAL
				log.info("======================================================");
				log.info("CATEGORIA SELECIONADA NAO ESTA DISPONIVEL PARA RESERVA - SETANDO CATEGORIA NORMAL");
				log.info("======================================================");
				
				setImportes(auxiliarTotalBusTemp, disponibilidade);

				passageiro.setCategoriaId(1);
				passageiro.setDescricaoCategoria(categoriaVendaService.buscarCategoriaPorCodigo(passageiro.getCategoriaId()).getDescricao());
			} 
		}	
	}
	
	private static void logarInformacaoDeReserva(Passageiro passageiro, Disponibilidad disponibilidade) {
		log.info("CATEGORIA ID: " + passageiro.getCategoriaId());
		log.info("DESCRICAO CATEGORIA: " + passageiro.getDescricaoCategoria());
		log.info("IMPORTE OUTROS: " + disponibilidade.getImporteOutros());
		log.info("IMPORTE PEDAGIO: " + disponibilidade.getImportePedagio());
		log.info("IMPORTE SEGURO: " + disponibilidade.getImporteSeguro());
		log.info("IMPORTE TARIFA: " + disponibilidade.getImporteTarifa());
		log.info("IMPORTE TAXA EMBARQUE: " + disponibilidade.getImporteTaxaEmbarque());
	}
	
	private void setImportesFromReserva(AuxiliarTotalBus auxiliarTotalBus, Reserva reserva) {
		auxiliarTotalBus.setImporteOutros(getValoresImporteFromReserva(reserva.getOutrosFromPreco()));
		auxiliarTotalBus.setImportePedagio(getValoresImporteFromReserva(reserva.getPedagioFromPreco()));
		auxiliarTotalBus.setImporteSeguro(getValoresImporteFromReserva(reserva.getSeguroFromPreco()));
		// The reservation's base price feeds the fare, and its tax field feeds the boarding fee.
		auxiliarTotalBus.setImporteTarifa(getValoresImporteFromReserva(reserva.getBaseFromPreco()));
		auxiliarTotalBus.setImporteTaxaEmbarque(getValoresImporteFromReserva(reserva.getImpostoFromPreco()));
	}
	
	/**
	 * A missing amount becomes zero so the auxiliary never holds null. A non-numeric string throws
	 * NumberFormatException.
	 */
	private BigDecimal getValoresImporteFromReserva(String tarifaImporte) {
		String valorTarifa = ObjectUtil.isNotNull(tarifaImporte) ? tarifaImporte : "0";	
		return new BigDecimal(valorTarifa);
	}
	
	/**
	 * Overwrites all five amounts from one availability entry, so fares from different categories
	 * are never mixed.
	 */
	public void setImportes(AuxiliarTotalBus auxiliarTotalBus, Disponibilidad disponibilidade) {
		auxiliarTotalBus.setImporteOutros(disponibilidade.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(disponibilidade.getImportePedagio());
		auxiliarTotalBus.setImporteSeguro(disponibilidade.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(disponibilidade.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(disponibilidade.getImporteTaxaEmbarque());
	}

	public void setImportesFromAuxiliarTotalBus(AuxiliarTotalBus auxiliarTotalBus, ViagemSelecionada viagem) {
		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutrosFromAuxiliarTotalBus());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagioFromAuxiliarTotalBus());
		auxiliarTotalBus.setImporteSeguro(viagem.getImporteSeguroFromAuxiliarTotalBus());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifaFromAuxiliarTotalBus());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarqueFromAuxiliarTotalBus());
	}
	
	public void setImportesFromEstudanteTotalBus(AuxiliarTotalBus auxiliarTotalBus, ViagemSelecionada viagem) {
		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutrosFromEstudanteTotalBus());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagioFromEstudanteTotalBus());
		auxiliarTotalBus.setImporteSeguro(viagem.getImporteSeguroFromEstudanteTotalBus());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifaFromEstudanteTotalBus());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarqueFromEstudanteTotalBus());
	}

	@Post("/poltronas/consultar-assentos/")
	public void consultaPoltronas(String sentidoSelecionado) throws NumberFormatException, Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" -  ---CONSULTA POLTRONAS AJAX " +sentidoSelecionado));
		List<Passageiro> lsPassageiro = new ArrayList<Passageiro>();
		// Any direction without "CONEXAO" is treated as a direct leg; consultaAssentosViagem only
		// recognizes "ida" and treats every other value as the return leg.
		if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			consultaAssentosViagem(sentidoSelecionado, lsPassageiro);
		} else if (carrinhoDeCompras.getConexaoDinamica()){
			consultaAssentosViagem("ida", lsPassageiro);
			consultaAssentosConexaoDinamica(carrinhoDeCompras.getIdaConexaoDinamica(), "ida_conexao",passagens.getPassagemIda(), lsPassageiro);
			consultaAssentosViagem("volta", lsPassageiro);
			consultaAssentosConexaoDinamica(carrinhoDeCompras.getVoltaConexaoDinamica(), "volta_conexao",passagens.getPassagemVolta(), lsPassageiro);
		} else if (carrinhoDeCompras.isConexaoIlimitada()) {
			// The last character of the direction is read as a 1-based leg number, so
			// "ida_conexao2" selects index 1; a non-digit suffix throws NumberFormatException and
			// a number past the list size throws IndexOutOfBoundsException.
			int contador = Integer.parseInt(sentidoSelecionado.substring(sentidoSelecionado.length()-1, sentidoSelecionado.length()))-1;
			ViagemSelecionada cnxViagem = sentidoSelecionado.toUpperCase().startsWith("IDA") ? carrinhoDeCompras.getIdaConexaoDinamica().get(contador) : carrinhoDeCompras.getVoltaConexaoDinamica().get(contador);
			for (Passagem passagem : sentidoSelecionado.toUpperCase().startsWith("IDA") ? passagens.getPassagemIda() : passagens.getPassagemVolta()) {
				if (passagem.getServicoFromViagem().equals(cnxViagem.getServico())) {
					// Clones are tagged with the requested direction so the client can tell the
					// segments apart without changing the passenger held by the shared ticket.
					Passageiro passageiroClone = (Passageiro) passagem.getPassageiro().clone();
					passageiroClone.setSentidoSelecionado(sentidoSelecionado);
					lsPassageiro.add(passageiroClone);
				}
			}
		} else {
			// Only an exact "IDA_CONEXAO" selects the outbound trip; any other connection label
			// falls back to the return trip.
			ViagemSelecionada viagemSelecionada = "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado) ? carrinhoDeCompras.getIda() : carrinhoDeCompras.getVolta();
			if (ObjectUtil.isNotNull(viagemSelecionada) && ObjectUtil.isNotNull(viagemSelecionada.getConexao())) {
			    DateUtil dateUtil = new DateUtil();
			    // The connection date is the travel date shifted by the connection's day offset,
			    // for example a departure on the 10th with offset 1 gives the 11th, which is then
			    // compared in the American text format used by the tickets.
			    Date dataConexao = dateUtil.somarDia(sentidoSelecionado.toUpperCase().contains("IDA") ? carrinhoDeCompras.getDataIda() : carrinhoDeCompras.getDataVolta(), Integer.valueOf(viagemSelecionada.getDiaFromConexao()));
				for (Passagem passagem : "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado) ? passagens.getPassagemIda() : passagens.getPassagemVolta()) {
					if (passagem.getServicoFromViagem().equals(viagemSelecionada.getServicoConexaoFromConexao())
					    && passagem.getDataViagemFromViagem().equals(dateUtil.formatarDataPadraoAmericano(dataConexao))) {
						// A ticket that itself carries a connection is counted only if the
						// connection's via locality is this trip's origin.
						if (ObjectUtil.isNotNull(passagem.getConexaoFromViagem())) {
							// Tem uma segunda conexao
							LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
                            // The via code is parsed to Integer and back to String, so leading
                            // zeros are removed before the lookup, for example "007" becomes "7".
                            Localidade locCnx = localidadeService.buscarLocalidadePorCodigo(String.valueOf(
                            		Integer.valueOf(viagemSelecionada.getViaFromConexao())), viagemSelecionada.getGrupo());
							if (locCnx.equals(viagemSelecionada.getOrigem())) {
								lsPassageiro.add(passagem.getPassageiro());
							}
						} else if (sentidoSelecionado.toUpperCase().startsWith("IDA")){
                            // Without a further connection, an outbound segment counts only when
                            // it starts where the cart starts, and a return segment only when it
                            // starts at the cart's destination.
                            if (carrinhoDeCompras.getOrigem().equals(viagemSelecionada.getOrigem())) {
                                lsPassageiro.add(passagem.getPassageiro());
                            }
						} else if (sentidoSelecionado.toUpperCase().startsWith("VOLTA")){
                            if (carrinhoDeCompras.getDestino().equals(viagemSelecionada.getOrigem())) {
                                lsPassageiro.add(passagem.getPassageiro());
                            }
						}
					}
				}
			}
		}
		log.info(carrinhoDeCompras.getHashId().concat(" -  Qtdade de poltronas no servico ("+ sentidoSelecionado +") : " + lsPassageiro.size()));
		result.use(Results.json()).withoutRoot().from(lsPassageiro).recursive().serialize();
	}

    private void consultaAssentosViagem(String sentidoSelecionado, List<Passageiro> lsPassageiro) {
        List<Passagem> lsPassagens = "IDA".equalsIgnoreCase(sentidoSelecionado) ? passagens.getPassagemIda() : passagens.getPassagemVolta();
        for (Passagem passagem : lsPassagens) {
        	// The selected trip depends only on the direction, so it is the same for every ticket
        	// in the loop.
        	ViagemSelecionada viagemSelecionada = "IDA".equalsIgnoreCase(sentidoSelecionado) ? carrinhoDeCompras.getIda() :  carrinhoDeCompras.getVolta();
            if (passagem.getServicoFromViagem().equals(viagemSelecionada.getServico()) 
            		&& passagem.getDataViagemFromViagem().equals(viagemSelecionada.getDataViagem())) {
                LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
                // In the static connection case, only tickets whose via locality matches the
                // trip's destination belong to the first segment.
                if (ObjectUtil.isNotNull(passagem.getConexaoFromViagem()) && !carrinhoDeCompras.getConexaoDinamica()) {
                	Localidade locCnx = localidadeService.buscarLocalidadePorCodigo(String.valueOf(Integer.valueOf(viagemSelecionada.getViaFromConexao())), viagemSelecionada.getGrupo());
                    if (locCnx.equals(viagemSelecionada.getDestino())) {
                        lsPassageiro.add(passagem.getPassageiro());
                    }
                } else if (carrinhoDeCompras.getConexaoDinamica() || ("IDA".equalsIgnoreCase(sentidoSelecionado) && carrinhoDeCompras.getDestino().equals(viagemSelecionada.getDestino()))
            		|| ("VOLTA".equalsIgnoreCase(sentidoSelecionado) && carrinhoDeCompras.getVendaEmAberto() ? carrinhoDeCompras.getDestino().equals(viagemSelecionada.getDestino())
            		: carrinhoDeCompras.getOrigem().equals(viagemSelecionada.getDestino()))) {
                    lsPassageiro.add(passagem.getPassageiro());
                }
            }
        }
    }

    public void consultaAssentosConexaoDinamica(List<ViagemSelecionada> viagensConexao, String sentidoSelecionado, List<Passagem> passagens, List<Passageiro> lsPassageiros) throws Exception {
        // Null or empty connection lists add nothing, so callers need not check before calling.
        if (ObjectUtil.isNull(viagensConexao) || (ObjectUtil.isNotNull(viagensConexao) && viagensConexao.isEmpty())) {
            return;
        }
        ViagemSelecionada cnxViagem1 = viagensConexao.get(0);
        // At most two connection segments are examined; a third entry in the list is ignored.
        ViagemSelecionada cnxViagem2 = viagensConexao.size() > 1 ? viagensConexao.get(1) : null;
		for (Passagem passagem : passagens) {
			if (passagem.getServicoFromViagem().equals(cnxViagem1.getServico())) {
                Passageiro passageiroClone = (Passageiro) passagem.getPassageiro().clone();
                // The suffix is the 1-based segment number, matching the number parsed from the
                // direction in consultaPoltronas.
                passageiroClone.setSentidoSelecionado(sentidoSelecionado + "1");
                lsPassageiros.add(passageiroClone);
			}
			if (ObjectUtil.isNotNull(cnxViagem2) && passagem.getServicoFromViagem().equals(cnxViagem2.getServico())) {
                Passageiro passageiroClone = (Passageiro) passagem.getPassageiro().clone();
                passageiroClone.setSentidoSelecionado(sentidoSelecionado + "2");
                lsPassageiros.add(passageiroClone);
			}
		}
    }

	@Post("/poltronas/consultarCarrinhoIda/")
	public void consultaCarrinho() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA CARRINHO IDA AJAX "));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		// The counter starts at 1, so the logged quantity is always one more than the number of
		// items listed.
		Integer qtdPassageiro = 1;
		// When no outbound ticket exists yet, a single preview row is built from the selected trip
		// so the cart is not empty; it carries no seat or transaction.
		if (passagens.getPassagemIda().isEmpty() && ObjectUtil.isNotNull(carrinhoDeCompras.getIda())) {
			InformacoesCarrinho ic1 = new InformacoesCarrinho();
			ic1.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
			ic1.setDestino(carrinhoDeCompras.getDestino().getCidade());
			ic1.setDataFormatada(carrinhoDeCompras.getDatasFormatadasIda().getDia3());
			ic1.setDiaFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana3());
			ic1.setPartida(carrinhoDeCompras.getIda().getPartida());
			ic1.setChegada(carrinhoDeCompras.getIda().getChegada());
			ic1.setValor(carrinhoDeCompras.getIda().getValor());
			lsInformacoesCarrinho.add(ic1);
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------EMPTY----------------- " + qtdPassageiro));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getOrigem().getCidade()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getDestino().getCidade()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getServico()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getPartida()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getChegada()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getValor()));
			qtdPassageiro++;
		}
		for (Passagem passagem : passagens.getPassagemIda()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			ic.setServico(passagem.getViagem().getServico());
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho IDA : " +qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	@Post("/poltronas/consultarCarrinhoVolta/")
	public void consultaCarrinhoVolta() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA CARRINHO VOLTA Ajax "));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qtdPassageiro = 1;
		// Mirrors the outbound preview for the return leg; unlike the outbound list, these rows
		// carry no service.
		if (passagens.getPassagemVolta().isEmpty() && ObjectUtil.isNotNull(carrinhoDeCompras.getVolta())) {
			InformacoesCarrinho ic1 = new InformacoesCarrinho();
			ic1.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
			ic1.setDestino(carrinhoDeCompras.getDestino().getCidade());
			ic1.setDataFormatada(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
			ic1.setDiaFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
			ic1.setPartida(carrinhoDeCompras.getVolta().getPartida());
			ic1.setChegada(carrinhoDeCompras.getVolta().getChegada());
			ic1.setValor(carrinhoDeCompras.getVolta().getValor());
			lsInformacoesCarrinho.add(ic1);
			qtdPassageiro++;
		}
		for (Passagem passagem : passagens.getPassagemVolta()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho de VOLTA : " + qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	@Post("/poltronas/consultarPassagensCarrinho/")
	public void consultaConsultaIda() {
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qntPassagemIda = 0;
		// Outbound items are added before return items, so the JSON list keeps that order.
		for (Passagem passagem : passagens.getPassagemIda()) {
		    popularInformacoesCarrinho(lsInformacoesCarrinho, passagem, "ida");
			qntPassagemIda++;
		}
		
		Integer qntPassagemVolta = 0;
		for (Passagem passagem : passagens.getPassagemVolta()) {
		    popularInformacoesCarrinho(lsInformacoesCarrinho, passagem, "volta");
			qntPassagemVolta++;
		}

        StringBuilder builder = new StringBuilder();
        builder.append("----- CONSULTAR PASSAGENS CARRINHO: ").append(carrinhoDeCompras.getHashId()).append("-----");
        builder.append("Total passagens:");
        builder.append(" | IDA: ").append(qntPassagemIda).append(" |");
        builder.append(" VOLTA: ").append(qntPassagemVolta).append(" |");
        String infoPassagensCarrinho = builder.toString();
        log.info(infoPassagensCarrinho);

		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	/**
	 * Builds one cart summary entry from a ticket and appends it to the list. The direction
	 * (sentido) chooses which seat-map trip is compared.
	 */
	private void popularInformacoesCarrinho(List<InformacoesCarrinho> lsInformacoesCarrinho, Passagem passagem ,String sentido){
		InformacoesCarrinho informacoesCarrinho = new InformacoesCarrinho();
		ViagemSelecionada viagemPassagem = passagem.getViagem();
		informacoesCarrinho.setDataHoraSaida(viagemPassagem.getDataHoraSaida());
		informacoesCarrinho.setDataHoraChegada(viagemPassagem.getDataHoraChegada());
		informacoesCarrinho.setOrigem(viagemPassagem.getOrigem().getCidade());
		informacoesCarrinho.setDestino(viagemPassagem.getDestino().getCidade());
		Boolean hasDataViagemFormatada = StringUtils.isNotEmpty(viagemPassagem.getDataViagemFormatado());
		// The preformatted date is preferred, and the raw trip date is converted only when that is
		// empty.
		String dataViagem = hasDataViagemFormatada ? viagemPassagem.getDataViagemFormatado() : DateUtil.converteDataParaFormatoSimples(viagemPassagem.getDataViagem());
		informacoesCarrinho.setDataFormatada(dataViagem);
		informacoesCarrinho.setDiaFormatado(viagemPassagem.getDiaViagemFormatado());
		informacoesCarrinho.setPartida(viagemPassagem.getPartida());
		informacoesCarrinho.setChegada(viagemPassagem.getChegada());
		// The price string is rounded to two decimals with banker's rounding: "10.125" becomes
		// "10.12" and "10.135" becomes "10.14".
		String preco = new BigDecimal(passagem.getPreco()).setScale(2, RoundingMode.HALF_EVEN).toString();
		informacoesCarrinho.setValor(preco);
		informacoesCarrinho.setValorTarifaBase(passagem.getTarifaBase());
		informacoesCarrinho.setPoltrona(passagem.getPassageiro().getPoltrona());
		informacoesCarrinho.setIdTransacao(passagem.getIdTransacao());
		informacoesCarrinho.setSentido(sentido);
		informacoesCarrinho.setServico(viagemPassagem.getServico());
		informacoesCarrinho.setpassageiroNome(passagem.getPassageiro().getNome());
		informacoesCarrinho.setPassageiroDocumento(passagem.getPassageiro().getDocumento());
		informacoesCarrinho.setPassageiroDataNascimento(passagem.getPassageiro().getStringDataNascimento());
		informacoesCarrinho.setPassageiroCategoria(passagem.getPassageiro().getDescricaoCategoria());
		informacoesCarrinho.setEmpresa( viagemPassagem.getEmpresa());
		informacoesCarrinho.setEmpresaSigla(viagemPassagem.getEmpresaSigla());
		informacoesCarrinho.setGrupoConexao(viagemPassagem.getGrupoConexao());
		informacoesCarrinho.setSequencia(viagemPassagem.getSequenciaConexao());
		informacoesCarrinho.setConexionCtrlId(viagemPassagem.getIdControleConexao());
		informacoesCarrinho.setHashTransacaoApi(passagem.getHashTransacaoApi());
		informacoesCarrinho.setEstampilla(passagem.getEstampilla());
		
		if( ObjectUtil.isNotNull(passagem.getPassageiro().getNomeCrianca()) ) {
			informacoesCarrinho.setPassageiroBebeNome(passagem.getPassageiro().getNomeCrianca());
		}
		
		if( ObjectUtil.isNotNull(passagem.getLsEventosExtra()) ) {
			informacoesCarrinho.setEventosExtra(passagem.getLsEventosExtra());
		}

		String categoriaAplicada = passagem.getPassageiro().getDescricaoCategoria();
		// Any non-blank category that does not contain "adulto" (case-insensitive) counts as an
		// applied category.
		boolean hasCategoriaAplicada = (StringUtils.isNotBlank(categoriaAplicada) && !categoriaAplicada.toLowerCase().contains("adulto"));
		informacoesCarrinho.setHasCategoriaAplicada(hasCategoriaAplicada);
		// -1 stands for a passenger with no category, used as the lookup id.
		int idCategoriaSelecionada = ObjectUtil.isNotNull( passagem.getPassageiro().getCategoriaId() ) ? passagem.getPassageiro().getCategoriaId() : -1;
		informacoesCarrinho.setIsFullGratuidade(isFullGratuidadeCategoria(idCategoriaSelecionada));
		String orgao = viagemPassagem.getOrgao();
		// A null or empty body (orgao) is normalised to "" so the cart always holds a string.
		Boolean orgaoValido = ObjectUtil.isNotNull(orgao) && StringUtils.isNotEmpty(orgao);
		orgao = orgaoValido ? orgao : "";
		informacoesCarrinho.setOrgao(orgao);
		
		if( ObjectUtil.isNotNull(passagem.getPrecioPricing()) ) {
			BigDecimal precioPricingPassagem = passagem.getPrecioPricing();
			informacoesCarrinho.setPrecioPricing(precioPricingPassagem);
		}
		
		// Customer data is filled only when a customer is logged in. The address must be present,
		// since its city is read.
		if(UsuarioLogado.getUsuarioLogado() != null) {
			informacoesCarrinho.setClienteNome(UsuarioLogado.getUsuarioLogado().getNome());
			informacoesCarrinho.setClienteEmail(UsuarioLogado.getUsuarioLogado().getEmail());
			informacoesCarrinho.setClienteCelular(UsuarioLogado.getUsuarioLogado().getCelular());
			informacoesCarrinho.setClienteCidade(UsuarioLogado.getUsuarioLogado().getEndereco().getCidade());
			informacoesCarrinho.setClienteDocumento(UsuarioLogado.getUsuarioLogado().getDocumento());
		}
		
		informacoesCarrinho.setDataHoraMaxReservaAtiva(this.carrinhoDeCompras.getDataHoraMaxReservaAtiva());
		informacoesCarrinho.setCupomDesconto(passagem.getCupomDesconto());
		
		// The locator is stored as "" when absent, never as null.
		String localizador = passagem.getLocalizador();
		if( ObjectUtil.isNotNull(localizador) ) {
			informacoesCarrinho.setLocalizador(localizador);
		} else {
			informacoesCarrinho.setLocalizador("");
		}
	
		// The seat counts as reserved on the displayed map only when the ticket's trip date equals
		// the date of the map trip for the same direction.
		Viagem viagemSelecionadaMapa = PoltronasUtil.getViagemBySentidoSelecionado(sentido, mapaAssento);
		Boolean isPoltronaReservada = viagemPassagem.getDataViagemTotalBus().equals(viagemSelecionadaMapa.getData());
		informacoesCarrinho.setIsPoltronaReservada(isPoltronaReservada);
		
		lsInformacoesCarrinho.add(informacoesCarrinho);
	}
	
	/**
	 * The parameter "ids_categoria_full_gratuidade" is a comma-separated id list, and spaces are
	 * removed first, so " 3, 7" becomes ids 3 and 7. A blank parameter yields false.
	 */
	private Boolean isFullGratuidadeCategoria(int categoriaSelecionadaId) {
		Boolean isFullGratuidadeCategoria = false;
		
		try {
			String idsCategoriaFullGratuidade = this.parametrosService.buscarValorPorChave("ids_categoria_full_gratuidade");
			
			if( StringUtils.isNotBlank(idsCategoriaFullGratuidade) ) {
				idsCategoriaFullGratuidade = idsCategoriaFullGratuidade.replace(" ", "");
				String[] idsFullGratuidade = idsCategoriaFullGratuidade.split(",");
				
				for (String categoriaId : idsFullGratuidade) {
					int idGratuidade = Integer.parseInt( categoriaId );
					
					if( idGratuidade == categoriaSelecionadaId ) {
						isFullGratuidadeCategoria = true;
						break;
					}
				}
			}
			
		} catch(Exception e) {
			log.error("Erro em isFullGratuidadeCategoria" + e.getCause());
			return null;
		}
		
		return isFullGratuidadeCategoria;
	}
	
	@Get("/poltronas/valida")
	public void valida() {
		log.info("valida AJAX");
		if (passagens.getPassagemIda().isEmpty()) {
			validator.add(new I18nMessage("error", "reserva.poltrona.ida.vazia", new Object[] {}));
		}

		// A missing return seat is only an error when a return date is set, meaning a round trip.
		if (passagens.getPassagemVolta().isEmpty() && carrinhoDeCompras.getDataVolta() != null) {
			validator.add(new I18nMessage("error", "reserva.poltrona.volta.vazia", new Object[] {}));
		}

		// VRaptor's onErrorUse stops the request here when errors exist, sending them as JSON
		// without a root element.
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

		// This line is reached only when there were no errors. A "sucesso" entry is added so the
		// second onErrorUse call always answers the AJAX request with JSON.
		validator.add(new I18nMessage("sucesso", "", new Object[] {}));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

	}
	
	@Post("/login")
    public void login() {
    	result.redirectTo(LoginController.class).login();
    }
	
	/**
	 * Cancels every outbound ticket matching the transaction or seat, subtracts its amounts from
	 * the totals, and removes it from the outbound list.
	 */
	private List<Passageiro> removeReservaIda(String poltrona, String idTransacao) {
		List<Passageiro> lsPassageirosIda = new ArrayList<>();

		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {
			Passagem passagemIda = passagens.getPassagemIda().get(i);
			// Every visited passenger is collected, including the ones whose reservation is
			// cancelled below.
			lsPassageirosIda.add(passagemIda.getPassageiro());
			// The id sent to cancellation is the API hash when the RJ API is in use, otherwise the
			// plain transaction id.
			String transacaoId = parametrosService.usaRjApi() ? passagemIda.getHashTransacaoApi() : passagemIda.getIdTransacao();
			// A ticket matches by either transaction id form, or by the same seat on the outbound
			// service and date in the cart. Leading zeros are stripped from the requested seat, so
			// "007" matches seat "7".
			if (idTransacao.equals(passagemIda.getIdTransacao()) || idTransacao.equals(passagemIda.getHashTransacaoApi()) 
					|| (passagemIda.getPassageiro().getPoltrona().equals(poltrona.replaceAll("^0+","")) 
							&& passagemIda.getViagem().getServico().equals(this.carrinhoDeCompras.getIda().getServico())
							&& passagemIda.getViagem().getDataViagem().equals(this.carrinhoDeCompras.getIda().getDataViagem()))) {

				cancelarPoltrona(transacaoId, passagemIda.getViagem().getGrupo(), passagemIda.getViagem().getServico(),
						poltrona);
				
				// Totals are rebuilt through BigDecimal from the stored doubles. The ticket price
				// and the price without insurance come in as strings, and each is taken off its
				// own running total.
				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal().doubleValue()).subtract(BigDecimal.valueOf(Double.valueOf(passagemIda.getPreco()).doubleValue()));
				BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagemIda.getPrecoSemSeguro()).doubleValue());
				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro().doubleValue()).subtract(vlrSeguroSubtraido);
				
				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA IDA CANCELADA: ")
						.append(this.carrinhoDeCompras.getHashId())
						.append("-----")
						.append(" Poltrona: ")
						.append(poltrona).append("|")
						.append(" Cancela Reserva IDA TOTAL: ")
						.append(passagens.getTotal())
						.append(" - ")
						.append(passagemIda.getPreco())
						.append(" = ")
						.append(vlrTotal)
						.append("|")
						.append(" Cancela Reserva IDA TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro())
						.append(" - ")
						.append(vlrSeguroSubtraido)
						.append(" = ")
						.append(vlrTotalSemSeguro).append("|");
				
				String infoCancelamentoIda = builder.toString();
				log.info(infoCancelamentoIda);
				
				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());
				
				BigDecimal totalSeguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i().doubleValue());
				String valorSegurow2i = passagemIda.getViagem().getValorSegurow2i();
				// The W2i insurance total is only reduced while it is still positive and the trip
				// carries a value other than the literal text "null".
				if(totalSeguroW2i.compareTo(BigDecimal.ZERO) > 0 && !valorSegurow2i.equals("null")) {
					BigDecimal vlrSerguroW2i = totalSeguroW2i.subtract(BigDecimal.valueOf(Double.valueOf(valorSegurow2i).doubleValue()));
					log.info(this.carrinhoDeCompras.getHashId() + " - Cancela Reserva TOTAL W2i : " + passagens.getTotalSeguroW2i() + " - " + valorSegurow2i + " = " + vlrSerguroW2i);
					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				
				passagens.getPassagemIda().remove(i);
				
			}
		}
		return lsPassageirosIda;
	}
	
	public void cancelarPoltrona(String id, String grupo, String servico, String poltrona) {

		ViagemBs viagemBs = new ViagemBs();
		
		// Customer sales cancel directly. When an operator is logged in, or the cart was opened by
		// one, the cancellation uses that operator's credentials and agency.
		if((!UsuarioLogado.isOperadoLogado()) && (!this.carrinhoDeCompras.getOperadorLogado())) {
			viagemBs.cancelamento(id, grupo, servico, poltrona);
		}else {
			
			Operador op = UsuarioLogado.getOperadorLogado();
			
			// If there is no logged-in operator, the operator is taken from the cart, then from
			// the operator cart, in that order.
			if(op == null) {
				
				if(carrinhoDeCompras.getOperador() != null) {
					op = carrinhoDeCompras.getOperador();
					
				}else {
					op = operadorCarrinhoDeCompras.getOperador();
				}
			}
			
			log.info("CANCELAR POLTRONAS OPERADOR: " + op.getOperadorSrvpUsuario());
			viagemBs.cancelamentoOperador(id, grupo, servico, poltrona, op.getOperadorSrvpUsuario(), op.getOperadorSrvpSenha(), op.getOperadorSvpAgenciaId());
		}
	}

	/**
	 * Connection-leg counterpart of removeReservaIda.
	 */
	private List<Passageiro> removeReservaIdaConexao(String poltrona, String idTransacao) {
		DateUtil dateUtil = new DateUtil();
		// The connection date is the outbound date shifted by the connection's day offset. For
		// example, an offset of "1" gives the day after the outbound date, formatted in the
		// American pattern for comparison.
		Date dataConexao = dateUtil.somarDia(this.carrinhoDeCompras.getDataIda(),
				Integer.valueOf(this.carrinhoDeCompras.getIda().getConexao().getDia()));

		List<Passageiro> lsPassageirosIda = new ArrayList<>();

		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {

			lsPassageirosIda.add(passagens.getPassagemIda().get(i).getPassageiro());
			Passagem passagemIda = passagens.getPassagemIda().get(i);
			String transacaoId = parametrosService.usaRjApi() ? passagemIda.getHashTransacaoApi() : passagemIda.getIdTransacao();
			// Same matching as the direct outbound trip, but the service and date come from the
			// connection leg of the cart's outbound trip.
			if (idTransacao.equals(passagemIda.getIdTransacao()) || idTransacao.equals(passagemIda.getHashTransacaoApi())
					|| (passagens.getPassagemIda().get(i).getPassageiro().getPoltrona()
							.equals(poltrona.replaceAll("^0+", ""))
							&& passagens.getPassagemIda().get(i).getViagem().getServico()
									.equals(this.carrinhoDeCompras.getIda().getConexao().getServicoConexao())
							&& passagens.getPassagemIda().get(i).getViagem().getDataViagem()
									.equals(dateUtil.formatarDataPadraoAmericano(dataConexao)))) {

				cancelarPoltrona(transacaoId, passagens.getPassagemIda().get(i).getViagem().getGrupo(),
						passagens.getPassagemIda().get(i).getViagem().getServico(), poltrona);

				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal().doubleValue()).subtract(BigDecimal.valueOf(Double.valueOf(passagens.getPassagemIda().get(i).getPreco()).doubleValue()));
				BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagens.getPassagemIda().get(i).getPrecoSemSeguro()).doubleValue());
				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro().doubleValue()).subtract(vlrSeguroSubtraido);
				
				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA IDA CNX CANCELADA: ")
						.append(this.carrinhoDeCompras.getHashId())
						.append("-----")
						.append(" Poltrona: ")
						.append(poltrona).append("|")
						.append(" Cancela Reserva IDA CNX TOTAL: ")
						.append(passagens.getTotal())
						.append(" - ")
						.append(passagemIda.getPreco())
						.append(" = ")
						.append(vlrTotal)
						.append("|")
						.append(" Cancela Reserva IDA CNX TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro())
						.append(" - ")
						.append(vlrSeguroSubtraido)
						.append(" = ")
						.append(vlrTotalSemSeguro).append("|");
				
				String infoCancelamentoIdaConexao = builder.toString();
				log.info(infoCancelamentoIdaConexao);
				
				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());
				
				// Unlike the direct outbound case, this guard checks the W2i value against null
				// rather than against the text "null".
				if (passagens.getTotalSeguroW2i() > 0
						&& passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i() != null) {
					BigDecimal vlrSerguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i().doubleValue()).subtract(BigDecimal.valueOf(Double.valueOf(passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i()).doubleValue()));
					log.info(this.carrinhoDeCompras.getHashId()
							.concat(" - ").concat("Cancela Reserva TOTAL CNX W2i : ")
							.concat(passagens.getTotalSeguroW2i().toString())
							.concat(" - ")
							.concat(passagens.getPassagemIda().get(i).getViagem().getValorSegurow2i())
							.concat(" = ")
							.concat(String.valueOf(vlrSerguroW2i)));
					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				
				passagens.getPassagemIda().remove(i);
			}
		}
		return lsPassageirosIda;
	}

	private void removeTodasReservasIda() {

		List<Passagem> passagensIda = passagens.getPassagemIda();
		
		// Each pass passes the first ticket's own transaction id, so removeReservaIda matches and
		// removes that ticket, and the loop ends once the list is empty.
		while(passagensIda.size() > 0) {
			Passagem passagenIda = passagensIda.get(0);
			
			removeReservaIda(passagenIda.getPassageiro().getPoltrona(), passagenIda.getIdTransacao());
		}
	}
	
	private void removeTodasReservasVolta() {

		List<Passagem> passagensVolta = passagens.getPassagemVolta();
		
		// Same draining pattern as the outbound list, applied to return tickets.
		while(passagensVolta.size() > 0) {
			Passagem passagemVolta = passagensVolta.get(0);
			
			removeReservaVolta(passagemVolta.getPassageiro().getPoltrona(), passagemVolta.getIdTransacao());
		}
	}

	private List<Passageiro> removeReservaVolta(String poltrona, String idTransacao) {

		// Every return passenger is collected, including ones whose tickets are removed below. The
		// list reflects the return tickets as they were before cancellation.
		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			Passagem passagemVolta = passagens.getPassagemVolta().get(i);

			lsPassageirosVolta.add(passagemVolta.getPassageiro());

			// The id sent to cancelarPoltrona depends on usaRjApi: the API hash when it is on, the
			// plain transaction id otherwise. Matching below accepts either id regardless.
			String transacaoId = parametrosService.usaRjApi() ? passagemVolta.getHashTransacaoApi()
					: passagemVolta.getIdTransacao();
			// A return ticket matches on either transaction id, or on the same seat, service and
			// travel date as the cart's return trip. Leading zeros are stripped from the requested
			// seat first, so "07" matches a stored "7".
			if (idTransacao.equals(passagemVolta.getIdTransacao())
					|| idTransacao.equals(passagemVolta.getHashTransacaoApi())
					|| (passagemVolta.getPassageiro().getPoltrona().equals(poltrona.replaceAll("^0+", ""))
							&& passagemVolta.getViagem().getServico().equals(carrinhoDeCompras.getVolta().getServico())
							&& passagemVolta.getViagem().getDataViagem()
									.equals(carrinhoDeCompras.getVolta().getDataViagem()))) {

				cancelarPoltrona(transacaoId, passagemVolta.getViagem().getGrupo(),
						passagemVolta.getViagem().getServico(), poltrona);
				// Totals are recomputed through BigDecimal from the stored doubles and price
				// strings, then written back as doubles. For example, 150.0 - 50.0 = 100.0. A
				// non-numeric price string throws NumberFormatException, and by then the seat has
				// already been cancelled.
				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal())
						.subtract(BigDecimal.valueOf(Double.valueOf(passagemVolta.getPreco())));

				BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagemVolta.getPrecoSemSeguro()));
				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro())
						.subtract(vlrSeguroSubtraido);

				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA VOLTA CANCELADA: ").append(carrinhoDeCompras.getHashId()).append("-----")
						.append(" Poltrona: ").append(poltrona).append("|").append(" Cancela Reserva VOLTA TOTAL: ")
						.append(passagens.getTotal()).append(" - ").append(passagemVolta.getPreco()).append(" = ")
						.append(vlrTotal).append("|").append(" Cancela Reserva VOLTA TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro()).append(" - ").append(vlrSeguroSubtraido).append(" = ")
						.append(vlrTotalSemSeguro).append("|");

				String infoCancelamentoVolta = builder.toString();
				log.info(infoCancelamentoVolta);

				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());

				BigDecimal totalSeguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i());
				String valorSegurow2i = passagemVolta.getViagem().getValorSegurow2i();
				// The literal text "null" marks a missing insurance value here. A real null would
				// throw on equals, not skip.
				if (totalSeguroW2i.compareTo(BigDecimal.ZERO) > 0 && !valorSegurow2i.equals("null")) {
					BigDecimal vlrSerguroW2i = totalSeguroW2i.subtract(BigDecimal.valueOf(Double.valueOf(valorSegurow2i)));
					log.info(carrinhoDeCompras.getHashId() + " - Cancela Reserva TOTAL W2i : " + passagens.getTotalSeguroW2i() + " - "
							+ valorSegurow2i + " = " + vlrSerguroW2i);
					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				// Removing index i inside an ascending index loop shifts the next entry into slot
				// i, and the following i++ skips it. That skipped entry is never checked against
				// this seat or transaction.
				passagens.getPassagemVolta().remove(i);

			}
		}
		return lsPassageirosVolta;
	}

	private List<Passageiro> removeReservaVoltaConexao(String poltrona, String idTransacao) {

		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();

		DateUtil dateUtil = new DateUtil();
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			lsPassageirosVolta.add(passagens.getPassagemVolta().get(i).getPassageiro());
			Passagem passagemVolta = passagens.getPassagemVolta().get(i);

			String transacaoId = parametrosService.usaRjApi() ? passagemVolta.getHashTransacaoApi()
					: passagemVolta.getIdTransacao();
			// The connection day offset is parsed with Integer.valueOf, so a non-numeric or null
			// day throws before any ticket is matched.
			Date dataConexao = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(),
					Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getDia()));
			// This matches like removeReservaVolta, but compares against the cart's connecting
			// service. The date is the return date shifted by the connection's day offset and
			// formatted in the American pattern. For example, a return on the 10th with offset "1"
			// compares against the 11th.
			if (idTransacao.equals(passagemVolta.getIdTransacao())
					|| idTransacao.equals(passagemVolta.getHashTransacaoApi())
					|| (passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona()
							.equals(poltrona.replaceAll("^0+", ""))
							&& passagens.getPassagemVolta().get(i).getViagem().getServico()
									.equals(carrinhoDeCompras.getVolta().getConexao().getServicoConexao())
							&& passagens.getPassagemVolta().get(i).getViagem().getDataViagem()
									.equals(dateUtil.formatarDataPadraoAmericano(dataConexao)))) {

				cancelarPoltrona(transacaoId, passagens.getPassagemVolta().get(i).getViagem().getGrupo(),
						passagens.getPassagemVolta().get(i).getViagem().getServico(), poltrona);

				BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal())
						.subtract(BigDecimal.valueOf(Double.valueOf(passagens.getPassagemVolta().get(i).getPreco())));

				BigDecimal vlrSeguroSubtraido = BigDecimal
						.valueOf(Double.valueOf(passagens.getPassagemVolta().get(i).getPrecoSemSeguro()));

				BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro())
						.subtract(vlrSeguroSubtraido);

				StringBuilder builder = new StringBuilder();
				builder.append("----- RESERVA VOLTA CNX CANCELADA: ").append(carrinhoDeCompras.getHashId())
						.append("-----").append(" Poltrona: ").append(poltrona).append("|")
						.append(" Cancela Reserva VOLTA CNX TOTAL: ").append(passagens.getTotal()).append(" - ")
						.append(passagemVolta.getPreco()).append(" = ").append(vlrTotal).append("|")
						.append(" Cancela Reserva VOLTA CNX TOTAL Sem Seguro: ")
						.append(passagens.getTotalSemSeguro()).append(" - ").append(vlrSeguroSubtraido).append(" = ")
						.append(vlrTotalSemSeguro).append("|");

				String infoCancelamentoVoltaConexao = builder.toString();
				log.info(infoCancelamentoVoltaConexao);

				passagens.setTotal(vlrTotal.doubleValue());
				passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());
				// Unlike the non-connection path, this checks for a Java null rather than the text
				// "null". A stored "null" string would reach Double.valueOf and throw.
				if (passagens.getTotalSeguroW2i() > 0 && (passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i() != null)) {

					BigDecimal vlrSerguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i())
							.subtract(BigDecimal.valueOf(Double
									.valueOf(passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i())));

					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX W2i : ")
							.concat(passagens.getTotalSeguroW2i().toString()).concat(" - ")
							.concat(passagens.getPassagemVolta().get(i).getViagem().getValorSegurow2i()).concat(" = ")
							.concat(String.valueOf(vlrSerguroW2i)));

					passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
				}
				// Removing here shifts later entries down, and the loop's i++ then skips the one
				// that moved into slot i. It is not checked in this pass.
				passagens.getPassagemVolta().remove(i);

			}
		}
		return lsPassageirosVolta;
	}

	/**
	 * The boat layout is fixed at rows 1 to 21 and seats 1 to 12, addressed through reflection on
	 * setPoltronaN/getPoltronaN. An item whose Y has no matching setter makes getMethod throw
	 * NoSuchMethodException. Every row is kept, even an empty one. The ida flag is not read.
	 */
	public static List<Fileira> montaMapaAssentoBarco(List<Item> lsItem, boolean ida)
			throws ClassNotFoundException, SecurityException, NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		List<Fileira> lsFileira = new ArrayList<Fileira>();
		Fileira fileira;

		log.info("Itens" + lsItem.size());
		for (int i = 1; i <= 21; i++) {
			fileira = new Fileira();
			for (Item item : lsItem) {
				Poltrona poltrona = new Poltrona();
				// Each item is rescanned for every row, so the work grows as rows × items. When
				// two items share a position, the later one overwrites the earlier.
				if (item.getX().equals(String.valueOf(i))) {
					poltrona.setClasse(item.getAssento().getOcupado().equals("1") ? "ocupada" : "libre");
					poltrona.setNumero(item.getAssento().getNumero());
					log.debug("X " + item.getX() + " Y " + item.getY() + " - " + item.getAssento().getNumero()
							+ " Ocupado " + poltrona.getClasse());
					Class cls = fileira.getClass();
					// Y is used as the setter suffix as-is, so Y values here are 1-based, unlike
					// the vertical map.
					String metodo = "setPoltrona" + item.getY();
					Method meth = cls.getMethod(metodo, Poltrona.class);
					meth.invoke(fileira, poltrona);
				}

			}
			lsFileira.add(fileira);
		}
		for (Fileira f : lsFileira) {
			for (int i = 1; i <= 12; i++) {
				Class cls = f.getClass();
				String metodo = "getPoltrona" + i;
				Method meth = cls.getMethod(metodo);
				Poltrona poltronaAuxiliar = new Poltrona();
				poltronaAuxiliar = (Poltrona) meth.invoke(f);
				// Empty positions are filled with a "vacia" seat with an empty number, so the view
				// never receives a null seat.
				if (poltronaAuxiliar == null) {
					Poltrona poltrona = new Poltrona();
					poltrona.setClasse("vacia");
					poltrona.setNumero("");
					String metodoSet = "setPoltrona" + i;
					Method methSet = cls.getMethod(metodoSet, Poltrona.class);
					methSet.invoke(f, poltrona);
				}

			}

		}
		log.info("fileira" + lsFileira.size());
		return lsFileira;
	}

	/**
	 * Metodo monta o mapa de assentos Vertical de acordo com a sua categoria
	 */
	public static List<Fileira> montaMapaAssentoVertical(List<Item> lsItem, boolean ida) {
		List<Fileira> lsFileira = new ArrayList<Fileira>();
		Fileira fileira;
		for (int i = 0; i < 100; i++) {
			fileira = new Fileira();
			for (Item item : lsItem) {
				Poltrona poltrona = new Poltrona();
				if (item.getX().equals(String.valueOf(i))) {

					String tipoAssento = item.getAssento().getTipo();
					// Type "A" is shown as "interditada" whatever its occupancy. The type is still
					// stored as the category.
					if ("A".equals(tipoAssento)) {
						poltrona.setClasse("interditada");
					} else {
						poltrona.setClasse(item.isAssentoOcupado() ? "ocupada" : "libre");
					}
					poltrona.setCategoria(tipoAssento);
					poltrona.setNumero(item.getAssento().getNumero());
					poltrona.setPrecoPoltrona(item.getAssento().getPrecoByNumero());
					log.debug("X " + item.getX() + " Y " + item.getY() + " - " + item.getAssento().getNumero()
							+ " Ocupado " + poltrona.getClasse());
					if (item.getY().equals("0")) {
						fileira.setPoltrona1(poltrona);
					} else if (item.getY().equals("1")) {
						fileira.setPoltrona2(poltrona);
					} else if (item.getY().equals("2")) {
						fileira.setPoltrona3(poltrona);
					} else if (item.getY().equals("3")) {
						fileira.setPoltrona4(poltrona);
					} else if (item.getY().equals("4")) {
						fileira.setPoltrona5(poltrona);
					}

				}

			}
			if (fileira.getPoltrona1() != null || fileira.getPoltrona2() != null || fileira.getPoltrona3() != null
					|| fileira.getPoltrona4() != null || fileira.getPoltrona5() != null)
				lsFileira.add(fileira);

		}

		for (Fileira f : lsFileira) {
			if (f.getPoltrona1() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona1(poltrona);
			}
			if (f.getPoltrona2() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona2(poltrona);
			}
			if (f.getPoltrona3() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona3(poltrona);
			}
			if (f.getPoltrona4() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona4(poltrona);
			}
			if (f.getPoltrona5() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona5(poltrona);
			}
		}

		return lsFileira;
	}

	@Post("/poltronas/validar-poltronas/")
	public void validarPoltronas() {
		boolean resposta = false;
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Validando poltronas"));

		// Se nao selecionou IDA entao mostrar mensagem...
		Boolean vendaEmAberto = carrinhoDeCompras.getVendaEmAberto();

		if ((passagens.getPassagemIda().isEmpty()) && 
				(!vendaEmAberto || (vendaEmAberto && carrinhoDeCompras.getSentidoVendaEmAbertoIda()) )) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
			validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
		} else {

			// SE COMPRA SEM LOGIN E EXISTIR PARAMETRO COMPRA_LOGIN ENTAO PRECISA FORCAR ESSE LOGIN...
			Parametros compraLogin = parametrosService.buscarPorChave("compra_login");
			Parametros usuariosemLogin = parametrosService.buscarPorChave("usuario_senha_sem_login");
			if (ObjectUtil.isNotNull(compraLogin) && compraLogin.getValor().equals("1")) {
				UsuarioLogado.setUsuarioLogado(clienteService.buscarPeloNomeSenha(usuariosemLogin.getValor(), usuariosemLogin.getValor()));
				carrinhoDeCompras.setCliente(clienteService.buscarPeloNomeSenha(usuariosemLogin.getValor(), usuariosemLogin.getValor()));
				carrinhoDeCompras.setCompraLogin(false);
			} else {
				carrinhoDeCompras.setCompraLogin(true);
			}

			// se estiver logado verifica se o pagamento precisa atualizar o cadastro
			if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) {
				Parametros atualizarCadastro = parametrosService.buscarPorChave("pagamento_atualizar_cadastro");
				if (ObjectUtil.isNotNull(atualizarCadastro) && atualizarCadastro.getValor().equals("1")
						&& (ObjectUtil.isNull(carrinhoDeCompras.getCliente().getTelefone())
								|| carrinhoDeCompras.getCliente().getTelefone().equals(""))) {
					result.redirectTo(CadastroController.class).cadastro();
				}
			}

			ViagemSelecionada viagemIda = carrinhoDeCompras.getIda();
			if (ObjectUtil.isNotNull(viagemIda)) {

				if (ObjectUtil.isNotNull(viagemIda.getConexao())) {

					if (carrinhoDeCompras.getConexaoDinamica()|| carrinhoDeCompras.isConexaoIlimitada()) {

						// Validar junto com conexao
						for (Passagem p : passagens.getPassagemIda()) {
							if (viagemIda.getServico().equals(p.getViagem().getServico())) {
								resposta = true;
								break;
							}
						}
						if (!resposta) {
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
							validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
						}

						// Validar conexoes
						if (resposta) {
							for (ViagemSelecionada v : carrinhoDeCompras.getIdaConexaoDinamica()) {
								resposta = false;
								for (Passagem p : passagens.getPassagemIda()) {
									if (v.getServico().equals(p.getViagem().getServico())) {
										resposta = true;
										break;
									}
								}
								if (!resposta) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
								}
							}
						}

					} else {
						String servicoConexao = carrinhoDeCompras.getIda().getConexao().getServicoConexao();
						Boolean poltronaConexaoPreenchida = false;
						for (Passagem p : passagens.getPassagemIda()) {
							if (p.getViagem().getServico().equals(servicoConexao)) {
								poltronaConexaoPreenchida = true;
							}
						}

						if (!poltronaConexaoPreenchida) {
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Ida"));
							validator.add(new I18nMessage("error", "reserva.erro.poltronasIdaConexao"));
						}

						String servico = carrinhoDeCompras.getIda().getServico();
						Boolean poltronaPreenchida = false;
						for (Passagem p : passagens.getPassagemIda()) {
							if (p.getViagem().getServico().equals(servico)) {
								poltronaPreenchida = true;
							}
						}

						if (!poltronaPreenchida) {
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Ida"));
							validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
						}
					}

				}

			} else {
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
				validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
			}

			// So valida volta se a data volta nao for == null
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
				// Se nao selecionou VOLTA entao mostrar mensagem...
				if (passagens.getPassagemVolta().isEmpty()) {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma volta"));
					validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
				} else {

					ViagemSelecionada viagemVolta = carrinhoDeCompras.getVolta();
					if (ObjectUtil.isNotNull(viagemVolta)) {

						if (ObjectUtil.isNotNull(viagemVolta.getConexao())) {
							if (carrinhoDeCompras.getConexaoDinamica() || carrinhoDeCompras.isConexaoIlimitada()) {

								// VALIDAR JUNTO COM CONEXOES
								resposta = false;
								for (Passagem p : passagens.getPassagemVolta()) {
									if (viagemVolta.getServico().equals(p.getViagem().getServico())) {
										resposta = true;
										break;
									}
								}
								if (!resposta) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
								}

								// VALIDAR CONEXOES
								if (resposta) {
									for (ViagemSelecionada v : carrinhoDeCompras.getVoltaConexaoDinamica()) {
										resposta = false;
										for (Passagem p : passagens.getPassagemVolta()) {
											if (v.getServico().equals(p.getViagem().getServico())) {
												resposta = true;
												break;
											}
										}
										if (!resposta) {
											log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
											validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
										}
									}
								}

							} else {

								String servicoConexao = carrinhoDeCompras.getVolta().getConexao().getServicoConexao();
								Boolean poltronaConexaoPreenchida = false;
								for (Passagem p : passagens.getPassagemVolta()) {
									if (p.getViagem().getServico().equals(servicoConexao)) {
										poltronaConexaoPreenchida = true;
									}
								}

								if (!poltronaConexaoPreenchida) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Volta"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasVoltaConexao"));
								}

								String servico = carrinhoDeCompras.getVolta().getServico();
								Boolean poltronaPreenchida = false;
								for (Passagem p : passagens.getPassagemVolta()) {
									if (p.getViagem().getServico().equals(servico)) {
										poltronaPreenchida = true;
									}
								}

								if (!poltronaPreenchida) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Volta"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
								}
							}
						}

					} else {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma volta"));
						validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
					}
				}

			}

		}

		validator.onErrorSendBadRequest();

		result.use(Results.json()).withoutRoot().from(Boolean.TRUE).recursive().serialize();

	}
	
	@Get("/poltronas/vende-idoso/")
	public void vendeIdoso() {
		Parametros orgaosReservaIdoso = parametrosService.buscarPorChave("reserva_idoso_orgaos");

		log.info(ObjectUtil.isNull(orgaosReservaIdoso) ? "RESERVA IDOSO - sem parametro (RESERVA_IDOSO_ORGAOS)" 
				: "RESERVA IDOSO - Orgaos Parametro(" + orgaosReservaIdoso.getValor() 
				+ ") - Orgao da compra (" + carrinhoDeCompras.getIda().getOrgao() + ")" );
		
		/* Verifica se o grupo da viagem permite a reserva de idoso com orgao nulo */
		String [] grupoTotalBusIdoso = {"GUANABARA", "JCA", "RAPIDORIBEIRAOPRETO", "VUTIL", "TERES", "CIDAD"};
		boolean habilitaTotalBusIdoso = Arrays.asList(grupoTotalBusIdoso).contains( carrinhoDeCompras.getIda().getGrupo());
		log.info("RESERVA IDOSO - GRUPO: " + carrinhoDeCompras.getIda().getGrupo() + "(habilitaTotalBusIdoso= " + habilitaTotalBusIdoso + ")");

		if ((ObjectUtil.isNotNull(orgaosReservaIdoso) && ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado()))
				|| (ObjectUtil.isNotNull(orgaosReservaIdoso) && ObjectUtil.isNull(carrinhoDeCompras.getIda().getOrgao()) 
									&& habilitaTotalBusIdoso )) {
			
			Date idadeClienteDate = UsuarioLogado.getUsuarioLogado().getNascimento();
			if (ObjectUtil.isNotNull(idadeClienteDate)) {
				int idade = DateUtil.diferencaEmAnos( UsuarioLogado.getUsuarioLogado().getNascimento());
				log.info("RESERVA IDOSO - IDADE: " + idade);

				if (idade >= 65) {
					String[] orgaos = orgaosReservaIdoso.getValor().split(",");
					log.info("RESERVA IDOSO - VIAGEM ORIGEM: (" + carrinhoDeCompras.getIda().getOrigem().getEstado().trim()+ ")");
					log.info("RESERVA IDOSO - VIAGEM DESTINO: (" + carrinhoDeCompras.getIda().getDestino().getEstado().trim()+ ")");
					String ufRJ = "RJ";
					/*Se tiver habilitado o grupo para vender idoso para viagem sem orgão*/
					if (habilitaTotalBusIdoso && ObjectUtil.isNull(carrinhoDeCompras.getIda().getOrgao())
							&& ufRJ.equals(carrinhoDeCompras.getIda().getOrigem().getEstado().trim())
							&& ufRJ.equals(carrinhoDeCompras.getIda().getDestino().getEstado().trim()) ) {		
						result.use(Results.json()).withoutRoot().from(true).recursive().serialize();
						return;
					}
					
					for (String orgao : orgaos) {
						if (orgao.trim().equals(carrinhoDeCompras.getIda().getOrgao().trim())) {
							result.use(Results.json()).withoutRoot().from(true).recursive().serialize();
							return;
						}
					}
				}
			}
		}
		
		result.use(Results.json()).withoutRoot().from(false).recursive().serialize();

	}

	@Get("/poltronas/itinerario/")
	public void itinerario(String servico, String sentido) { 
		log.info("Itinerario Servico: " + servico);

		Percurso p = null;
		InterfaceXMLPassagens xml = null; 
		
		try {
			xml = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
		} catch(Exception e) {
			log.error(e.getMessage(), e);
		} 
		
		String dataCorrida = getDataCorrida(sentido, servico);
		
		if (xml instanceof AcessoDriverI) {  
			String dataCorridaCurrent = (ObjectUtil.isNotNull(dataCorrida) ? dataCorrida : carrinhoDeCompras.getDataIdaSelecionada());
			p = xml.percurso(null, null, dataCorridaCurrent, servico, null);
		} 
		
		OrigemDestino od = origemDestinoService.buscarOrigemDestino(carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino());
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		
		if (sentido.toUpperCase().equals("IDA")) {
			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			} 
			
			p = xmlConsulta.percurso( 
					(ObjectUtil.isNull(od) ? carrinhoDeCompras.getOrigem().getCodigo() : od.getCodCidadeEmpresaOrigem()) , 
					( ObjectUtil.isNull(od) ? carrinhoDeCompras.getDestino().getCodigo() : od.getCodCidadeEmpresaDestino()) , 
					(ObjectUtil.isNotNull(dataCorrida) ? dataCorrida : sf.format(carrinhoDeCompras.getDataIda())) ,
					servico,
					carrinhoDeCompras.getIda().getGrupo());		
		} else {
			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getVolta().getGrupo());
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			}
			p = xmlConsulta.percurso( 
					(ObjectUtil.isNull(od) ? carrinhoDeCompras.getDestino().getCodigo() : od.getCodCidadeEmpresaDestino()) ,  
					(ObjectUtil.isNull(od) ? carrinhoDeCompras.getOrigem().getCodigo() : od.getCodCidadeEmpresaOrigem())  , 
					(ObjectUtil.isNotNull(dataCorrida) ? dataCorrida : sf.format(carrinhoDeCompras.getDataVolta())),
					servico,
					carrinhoDeCompras.getVolta().getGrupo()
					);
		}

		List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
		BuscaBs buscaBs = new BuscaBs();
		
		for (Parada parada : p.getLsParadas()) {
			ItinerarioBean iti = new ItinerarioBean();
			
			if (sentido.toUpperCase().equals("IDA")) { 
				iti.setOrigem(carrinhoDeCompras.getIda().getOrigem().getCidade());
				iti.setDestino(carrinhoDeCompras.getIda().getDestino().getCidade()); 
			} else {
				iti.setOrigem(carrinhoDeCompras.getVolta().getOrigem().getCidade());
				iti.setDestino(carrinhoDeCompras.getVolta().getDestino().getCidade()); 
			}
			
			iti.setPermanencia(parada.getPermanencia());
			iti.setDistancia(parada.getDistancia());
			iti.setDia(parada.getDia());
			iti.setHora(parada.getHora());

			Localidade localidade = null;
			if (xml instanceof XMLPassagens || xml instanceof AcessoGontijoLote) {
				localidade = buscaBs.buscarLocalidadePorCodigoDeshas(parada.getCodigo()); 
			} else {
				localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(),p.getGrupo()); 
			}	
			
			if (localidade == null) {
				log.info("Localidade nao existe : " + parada.getCodigo());
				continue;
			}
			
			iti.setCidade(localidade.getCidade());

			lsItinerario.add(iti);
			log.info("Itinerario Cod: " + parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() 
					+ " dia: " + parada.getDia() + " hora: " + parada.getHora());
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}
	
	private String getDataCorrida(String sentido, String servico ) {
		ConsultaBs consultaBs = new ConsultaBs();
		String dataCorrida = "";
		
		if("IDA".equalsIgnoreCase(sentido)) {
			dataCorrida = consultaBs.getDataCorridaByServico(carrinhoDeCompras.getLsConsultaIda(), servico);
		} else {
			dataCorrida = consultaBs.getDataCorridaByServico(carrinhoDeCompras.getLsConsultaVolta(), servico);
		} 
		
		return dataCorrida;
	}
	
	@Get("/poltronas/conexao/")
	public void conexao(String servico, String sentido, String grupo, String mensagem) {
		log.info(" Servico de Conexao : " + servico + " sentido: " + sentido + " grupo: " + grupo ); 

		Percurso p = null; 
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		if (sentido.toUpperCase().equals("IDA")) { 			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), grupo);
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			}  
			p = xmlConsulta.percurso( carrinhoDeCompras.getOrigem().getCodigo() , 
					carrinhoDeCompras.getDestino().getCodigo() , 
					sf.format(carrinhoDeCompras.getDataIda()) ,
					servico,
					grupo);		 
		} else {
			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), grupo);
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			} 
			p = xmlConsulta.percurso( carrinhoDeCompras.getDestino().getCodigo() , 
					carrinhoDeCompras.getOrigem().getCodigo() , 
					sf.format(carrinhoDeCompras.getDataVolta()),
					servico,
					grupo);  
		}

		List<ItinerarioBean> lsItinerario = new ArrayList<>();

		if (p != null) {
			BuscaBs buscaBs = new BuscaBs();

			for (Parada parada : p.getLsParadas()) {
				ItinerarioBean iti = new ItinerarioBean();

				iti.setPermanencia(parada.getPermanencia());
				iti.setDistancia(parada.getDistancia());
				iti.setDia(parada.getDia());
				iti.setHora(parada.getHora());

				Localidade localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(),p.getGrupo());

				if (localidade == null) {
					log.info("Localidade nao existe : " + parada.getCodigo());
					continue;
				}

				iti.setCidade(buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(),p.getGrupo()).getCidade());

				lsItinerario.add(iti);
				log.info("Cod: " + parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia()
						+ " hora: " + parada.getHora());
			}
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}
	
	public Object poltronasJCAWS(Localidade origem,Localidade destino,String data,String servico,String grupo,String localidadeConexao,String servicoConexao,String sequenciaConexao) {

		// Keep the group as the caller sent it. `grupo` may be replaced by "J3" below, but the
		// trip call and the selected trip still use this original value.
		String grupoAtual = grupo;
		String idGrupoConexao = null;
		String idControleConexao = null;
		String empresa = null;
		
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		// When the "j3" parameter is configured, the driver and the origin/destination lookups run
		// under group "J3".
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {
			grupo = "J3";
		}
		log.info("APP - VIAGEM " + origem + " x " + destino + " - " + data + " - Servi?o " + servico+ " - Servi?o Conex?o: " + servicoConexao + " - Localidade Conex?o: " + localidadeConexao + " - Sequencia Conexao: " + sequenciaConexao + " - Grupo: " + grupo);		
		// The reply starts with no error, no alert and a valid session. Every return path attaches
		// this object to the bus it returns.
		final ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		try {
			InterfaceXMLPassagens xml = null;
			try {
				// If no driver can be obtained, the failure is only logged and `xml` stays null.
				// The later `xml.viagem` call then fails, and the outer catch answers "SERVICO NAO
				// LOCALIZADO".
				xml = DriverUtil.getInstance(this.getClass(),grupo);  
			}catch (Exception e){
				log.error(e.getMessage(), e);
				e.printStackTrace();
			}						
			
			LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);	

			// This is the full origin-to-destination pair. The per-leg pair in `odViagem` is
			// derived from it, and its destination code is always sent to the trip query.
			OrigemDestino origemDestinoTotalBus = origemDestinoService.buscarOrigemDestino(grupo,origem,destino);
			
			Localidade conexao = null;
			
			String dataFecCorridaConexao = "";
			// The connection locality is loaded only when both connection fields are given.
			// `localidadeConexao` must be a numeric id, or the outer catch handles the parse
			// failure.
			if (ObjectUtil.isNotNull(localidadeConexao) && ObjectUtil.isNotNull(servicoConexao)) {
				conexao = localidadeService.buscarPorId(Integer.valueOf(localidadeConexao));
			}
			
			Onibus onibus = new Onibus();
			
			if (ObjectUtil.isNull(origemDestinoTotalBus)) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}
			
			Consulta consultaTotalBus = null;
			OrigemDestino odViagem = origemDestinoTotalBus;
			String servicoViagem = "";
			ResumoViagem resumoViagem = null;
			
			// sequencia "1": leg from the origin to the connection; "2": leg from the connection to the destination
			if (sequenciaConexao.equals("1")) {
				servicoViagem = servico;
				odViagem = origemDestinoService.buscarOrigemDestino(grupo, origem, conexao);
			} else if (sequenciaConexao.equals("2")) {
				servicoViagem = servicoConexao;
				odViagem = origemDestinoService.buscarOrigemDestino(grupo, conexao, destino);			
			}
			
			ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
			
			// Only this driver type fills `resumoViagem` and the connection ids and company. The
			// per-leg fields set further down read `resumoViagem`.
			if (xml instanceof AcessoDriverI) {
				consultaTotalBus = consultarViagens(data, grupo, origemDestinoTotalBus, false);
				
				if (ObjectUtil.isNull(consultaTotalBus)) {
					erro.setOcorreuErro(Boolean.TRUE);
					erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
					onibus.setErro(erro);
					return onibus;
				}	
				
				ResumoViagem resumoViagemAux = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);
				idControleConexao = resumoViagemAux.getIdControleConexao();
				idGrupoConexao = resumoViagemAux.getGrupoConexao();
				empresa = resumoViagemAux.getEmpresa();
				
				dataFecCorridaConexao = resumoViagemAux.getConexao().getDataCorridaConexao();
				
				// Leg one travels on the summary's date. Leg two travels on the connection's run
				// date.
				if (sequenciaConexao.equals("1")) {
					viagemSelecionada.setDataViagemTotalBus(resumoViagemAux.getData());
				} else if (sequenciaConexao.equals("2")) {
					viagemSelecionada.setDataViagemTotalBus(dataFecCorridaConexao);
				}				
				resumoViagem = resumoViagemAux;
			}
			
			// Use the date chosen for the leg when there is one, otherwise the date from the
			// request.
			Viagem viagem = xml.viagem(odViagem.getCodCidadeEmpresaOrigem(),
					   				   odViagem.getCodCidadeEmpresaDestino(), 
					   				   ObjectUtil.isNotNull(viagemSelecionada.getDataViagemTotalBus()) ?  viagemSelecionada.getDataViagemTotalBus() : data, 
					   				   servicoViagem, 
					   				   grupoAtual, 
					   				   empresa,						   
					   				   null, 
					   				   idControleConexao, 
					   				   idGrupoConexao, 
					   				   sequenciaConexao,
					   				   dataFecCorridaConexao,
					   				   servicoConexao,
					   				   origemDestinoTotalBus.getCodCidadeEmpresaDestino());
			
			if (ObjectUtil.isNull(viagem)) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}
			// A trip returned with an error flag is an alert, not an error, and it carries the
			// driver's message.
			if(viagem.isErro()) {
				erro.setOcorreuAlerta(Boolean.TRUE);
				erro.setDescricaoAlerta(viagem.getMensagemErro());
				onibus.setErro(erro);
				return onibus;
			}
			
			viagemSelecionada.setOrigem(odViagem.getLocalidadeOrigem());
			viagemSelecionada.setDestino(odViagem.getLocalidadeDestino());
			viagemSelecionada.setDataViagem(DateUtil.formatarDataPadraoAmericano(viagem.getData()));
			viagemSelecionada.setServico(viagem.getServico());
			viagemSelecionada.setEmpresa(viagem.getEmpresa());
			viagemSelecionada.setEmpresaSigla(viagem.getEmpresa());
			viagemSelecionada.setGrupo(grupoAtual);
			viagemSelecionada.setOrgao(viagem.getOrgao());
			viagemSelecionada.setValorSegurow2i("0");
				
			viagemSelecionada.setGrupoConexao(viagem.getGrupoConexao());
			viagemSelecionada.setSequenciaConexao(viagem.getSequencia());
			// This overwrites the company set a few lines above. Leg one takes each value from the
			// summary, and leg two takes it from its connection part.
			viagemSelecionada.setEmpresa(sequenciaConexao.equals("1") ? resumoViagem.getEmpresa() : resumoViagem.getConexao().getEmpresa());
			viagemSelecionada.setEmpresaSigla(sequenciaConexao.equals("1") ? resumoViagem.getEmpresa() : resumoViagem.getConexao().getEmpresa());
			viagemSelecionada.setPartida(sequenciaConexao.equals("1") ? resumoViagem.getSaida().getHora() : resumoViagem.getConexao().getSegundoTrechoHoraSaida());
			viagemSelecionada.setChegada(sequenciaConexao.equals("1") ? resumoViagem.getChegada().getHora() : resumoViagem.getConexao().getSegundoTrechoHoraChegada());
			viagemSelecionada.setValor(sequenciaConexao.equals("1") ? resumoViagem.getPreco() : resumoViagem.getConexao().getSegundoTrechoPreco());
			viagemSelecionada.setDiaChegada(sequenciaConexao.equals("1") ? resumoViagem.getChegada().getDia() : resumoViagem.getConexao().getDia());
			viagemSelecionada.setEmpresaId(sequenciaConexao.equals("1") ? Integer.valueOf(resumoViagem.getEmpresaId().intValue()) : resumoViagem.getConexao().getEmpresaId());
			viagemSelecionada.setMarcaId(sequenciaConexao.equals("1") ? Integer.valueOf(resumoViagem.getMarcaId().intValue()) : resumoViagem.getConexao().getMarcaId());
			viagemSelecionada.setLinha(sequenciaConexao.equals("1") ? resumoViagem.getRutaId().toString() : resumoViagem.getConexao().getRutaId().toString());
			viagemSelecionada.setClasse(sequenciaConexao.equals("1") ? resumoViagem.getClasse() : resumoViagem.getConexao().getSegundoTrechoClasse());

			viagemSelecionada.setEstudanteTotalBus(selecionarViagemTotalBus(viagem));
			
			AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagem);
			auxiliarTotalBus.setData(viagemSelecionada.getDataViagemTotalBus());
					
			try {
				// The insurance value defaults to "0". If reading it throws, the "0" set earlier
				// stays.
				viagemSelecionada.setValorSegurow2i(ObjectUtil.isNull(viagem.getSegurow2i()) ? "0" : viagem.getSegurow2i());
			} catch(Exception e) {
				log.error("APP - TBUS Erro w2i");
			}
			
			viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
			
			// Add the trip to the cart only when the same run, service, group and leg endpoints
			// are not already there. This keeps repeated seat-map requests from adding duplicate
			// tickets.
			if (!appCarrinhoDeCompras.existeCorrida(dataFecCorridaConexao, viagem.getServico(), viagem.getGrupo(), odViagem.getLocalidadeOrigem().getLocalidadeId(), odViagem.getLocalidadeDestino().getLocalidadeId())) {
					
				List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();

				Passagem passagem  = new Passagem();
				
				passagem.setViagem(viagemSelecionada);

				lsPassagem.add(passagem);

				appCarrinhoDeCompras.setLsPassagem(lsPassagem);
			}
			montaOnibusApp(data, onibus, viagemSelecionada, viagem);
			onibus.setErro(erro);
			return onibus;			
		} catch (Exception e) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
			Onibus onibus = new Onibus();
			onibus.setErro(erro);
			return onibus;
		}
	}

	/**
	 * This fills the app's bus from the trip. Times are emitted as "yyyy-MM-dd HH:mm", and the
	 * seat map is rebuilt from the layout items.
	 */
	private void montaOnibusApp(String data, Onibus onibus,
			ViagemSelecionada viagemSelecionada, Viagem viagem) throws ParseException {

		onibus.setData(viagem.getData());
		onibus.setServico(viagem.getServico());
		onibus.setGrupo(viagem.getGrupo());
		onibus.setEmpresa(viagemSelecionada.getEmpresa());
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar saida = Calendar.getInstance();
		if(ObjectUtil.isNotNull(viagem.getSaida())) {
			// Hours come as "HH:mm". For example, "14:30" sets hour 14 and minute 30 on the trip
			// date, with seconds zeroed.
			String[] hora = viagem.getSaida().getHora().split(":");
			saida.setTime(DateUtil.formataDataComAnoYYYY(viagem.getData()));
			saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]));
			saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]));
			saida.set(Calendar.SECOND, 0);
			onibus.setSaida(sf.format(saida.getTime()));
		}
		if(ObjectUtil.isNotNull(viagem.getChegada())) {
			Calendar chegada = Calendar.getInstance();
			String[] horaChegada = viagem.getChegada().getHora().split(":");
			chegada.setTime(DateUtil.formataDataComAnoYYYY(viagem.getData()));
			chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]));
			chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]));
			chegada.set(Calendar.SECOND, 0);
			// The arrival day is an offset in days from the departure date. For example, departing
			// at 23:00 with day "1" and an arrival hour of "06:00" gives 06:00 on the following
			// date.
			chegada.add(Calendar.DATE, Integer.parseInt(viagem.getChegada().getDia()));
			onibus.setChegada(sf.format(chegada.getTime()));
		}
		// The currency is always reported as "R$".
		onibus.setMoeda("R$");
		onibus.setPreco(viagem.getPreco());
		if(ObjectUtil.isNotNull(viagem.getViagemConexao())) {
			onibus.setPrecoConexao(viagem.getViagemConexao().getPreco());
		}
		// Start a new list so the seats reflect only this trip's layout.
		onibus.setMapaPoltrona(new ArrayList<PoltronaApp>());
		for(Item i : viagem.getLayout().getSecao().getLsItens()){
			PoltronaApp p = new PoltronaApp();
			// A seat is available only when its occupied flag is exactly "0".
			p.setDisponivel(i.getAssento().getOcupado().equals("0"));
			p.setNumero(i.getAssento().getNumero());
			p.setX(i.getX());
			p.setY(i.getY());
			onibus.getMapaPoltrona().add(p);
		}
	}
	
	public Object poltronasApp(Localidade origem, Localidade destino, String data, String servico, String grupo, String localidadeConexao, String servicoConexao, String diaConexao,Integer plataforma, String versao, boolean isVolta){
		// grupoAtual keeps the caller's group before the "j3" override. The sales user lookup and
		// the per-trip searches use it, while the driver, route lookup and cart key use the
		// overridden grupo.
		String grupoAtual = grupo;
		String idGrupoConexao = null;
		String sequenciaConexao = null;
		String idControleConexao = null;
		String empresa = null;
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);	
		// When the "j3" parameter exists, the trip is looked up in group J3
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))){
			grupo = "J3";
		}
		log.info("APP - VIAGEM "+origem+" x "+destino+" "+data+" "+servico+" "+grupo);
		ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(false);
		erro.setOcorreuErro(false);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(true);		

		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros versaoMinimaIos = parametrosService.buscarPorChave("app_versao_ios");
		Parametros versaoMinimaAndroid = parametrosService.buscarPorChave("app_versao_android");
		Parametros appMensagem = parametrosService.buscarPorChave("app_versao_descricao_erro");
		Onibus onibus = new Onibus();
		if(ObjectUtil.isNotNull(versaoMinimaIos) && ObjectUtil.isNotNull(versaoMinimaAndroid)){		
			// When both minimum-version parameters exist, a request without a version or platform
			// is rejected outright. If either parameter is missing, the whole version gate is
			// skipped.
			if (ObjectUtil.isNull(versao) || ObjectUtil.isNull(plataforma)){
				log.error("APP - VERSAO DESATUALIZADA : "+versao+" PLATAFORMA "+plataforma);
				erro.setOcorreuErro(true);
				erro.setDescricaoErro(appMensagem.getValor());
				onibus.setErro(erro);
				return onibus;
			}
			if(ObjectUtil.isNotNull(versao)){
				// Dots are stripped and the digits compared as one number, so "1.10.2" becomes
				// 1102 and "1.9.9" becomes 199. Segments of different widths can therefore order
				// wrongly, and a non-numeric version throws NumberFormatException here, outside
				// the try block.
				Long versaoInt = Long.valueOf(versao.replaceAll("\\.", ""));
				if ((AppPlataforma.IOS.equals(plataforma) && versaoInt < Long.valueOf(versaoMinimaIos.getValor().replaceAll("\\.", ""))) || ( AppPlataforma.ANDROID.equals(plataforma) && versaoInt < Long.valueOf(versaoMinimaAndroid.getValor().replaceAll("\\.", "")))){
					erro.setOcorreuErro(true);
					erro.setDescricaoErro(appMensagem.getValor());
					onibus.setErro(erro);
					// Platform code 1 is logged as the iOS minimum and any other value as the
					// Android minimum. This choice only affects the log text, not the check above.
					log.error("APP - VERSAO DESATUALIZADA : "+versao+" PLATAFORMA "+plataforma+" VERSAO MINIMA "+( plataforma == 1 ? versaoMinimaIos.getValor() : versaoMinimaAndroid.getValor()));
					return onibus;
				}
			}
		} 
		
		try {	
			InterfaceXMLPassagens xml = null;
			try {
				// A failure to build the driver is only logged. xml stays null, neither instanceof
				// branch below matches, and buscarViagem receives a null driver.
				xml = DriverUtil.getInstance(getClass(), grupo);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
			OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
			OrigemDestino odConexao = null;
			Localidade conexao = null;		
			String dataFecCorridaConexao = "";
			String dataFechorSalidaConexao = "";
			if(ObjectUtil.isNotNull(localidadeConexao) && ObjectUtil.isNotNull(servicoConexao) && ObjectUtil.isNotNull(diaConexao)){
				// localidadeConexao is tried first as a numeric id, then as a code within the
				// group. A non-numeric value throws here and ends in the generic "SERVICO NAO
				// LOCALIZADO" reply.
				conexao = localidadeService.buscaLocalidadePorId(Integer.valueOf(localidadeConexao));
				if(ObjectUtil.isNull(conexao)){
					conexao = localidadeService.buscarLocalidadePorCodigo(localidadeConexao, grupo);
				}
				odConexao = origemDestinoService.buscarOrigemDestino(grupo, origem, conexao);
			}
			
			// This is checked after the connection lookup, so a bad connection id can fail the
			// call even when the route itself is missing.
			if (ObjectUtil.isNull(origemDestino)) {
				erro.setOcorreuErro(true);
				erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}
			
			ConsultaBs consultaBs = new ConsultaBs();
			AgenciaUsuarioSenhaVenda usuarioVendaAgencia = consultaBs.getUsuarioVendaAgencia(xml, grupoAtual, true);
			String usuarioVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getUsuario() : null;
			String agenciaVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getAgencia() : null;
			Consulta consultaTotalBus = null;
			String dataViagem = data;
			if (xml instanceof AcessoDriverI) {
				consultaTotalBus = consultarViagens(data, grupo, origemDestino , isVolta,usuarioVenda, agenciaVenda);

				if (ObjectUtil.isNull(consultaTotalBus)) {
					erro.setOcorreuErro(true);
					erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
					onibus.setErro(erro);
					return onibus;
				}
				// If no summary matches the service, an empty ResumoViagem comes back instead of
				// null. The fields read from it below are then whatever an empty summary holds.
				ResumoViagem resumoViagem = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);
				// dataViagem takes the date reported by the search result. data keeps the
				// requested date, which later keys the cart and the bus view.
				dataViagem = resumoViagem.getData();
				idControleConexao = resumoViagem.getIdControleConexao();
				idGrupoConexao = resumoViagem.getGrupoConexao();
				sequenciaConexao = resumoViagem.getSequencia();
				empresa = resumoViagem.getEmpresa();
				if(ObjectUtil.isNotNull(resumoViagem.getConexao())){
					dataFecCorridaConexao = resumoViagem.getConexao().getDataCorridaConexao();
					dataFechorSalidaConexao = DateUtil.formatarDataPadraoAmericano(resumoViagem.getConexao().getSegundoTrechoDataSaida());
				}
			}
			// SRVP: the connection date is the trip date shifted by the connection's day offset
			if (xml instanceof AcessoDriverSRVP && ObjectUtil.isNotNull(data) && ObjectUtil.isNotNull(diaConexao)) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar c = Calendar.getInstance();
				c.setTime(sdf.parse(data));
				c.add(Calendar.DATE, Integer.valueOf(diaConexao));
				// This overwrites data itself, so the cart check, the selected trip and
				// montaOnibusApp all see the shifted date. For example, "2024-03-30" with
				// diaConexao "2" becomes "2024-04-01". A non-numeric diaConexao or a badly
				// formatted date throws and ends in the generic error.
				data = sdf.format(c.getTime());
				dataFecCorridaConexao = data;
				dataFechorSalidaConexao = data;
			}			
			
			Viagem viagem = null;
			if (xml instanceof AcessoDriverI) {
				viagem = buscarViagemAcessoDriver(servico, localidadeConexao, servicoConexao, diaConexao, grupoAtual,
						idGrupoConexao, sequenciaConexao, idControleConexao, empresa, xml, origemDestino, odConexao,
						dataFecCorridaConexao, dataViagem,isVolta,agenciaVenda);
			} else {
				viagem = buscarViagem(servico, localidadeConexao, servicoConexao, diaConexao, grupoAtual,
						idGrupoConexao, sequenciaConexao, idControleConexao, empresa, xml, origemDestino, odConexao,
						dataFecCorridaConexao, dataViagem,isVolta,agenciaVenda);
			}

			if (ObjectUtil.isNull(viagem)) {
				erro.setOcorreuErro(true);
				erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}

			// A trip that carries its own error is reported as an alert, not an error, and nothing
			// is added to the cart.
			if (viagem.isErro()) {
				erro.setOcorreuAlerta(true);
				erro.setDescricaoAlerta(viagem.getMensagemErro());
				onibus.setErro(erro);
				return onibus;
			}
			
			ViagemSelecionada viagemSelecionada = popularViagemSelecionada(viagem, data, consultaTotalBus, xml, servico, "");
			// A trip already in the cart for the same date, service, group, origin and destination
			// is not added again, so repeated seat requests do not duplicate tickets.
			if (!appCarrinhoDeCompras.existeCorrida(data, servico, grupo, viagemSelecionada.getOrigem().getLocalidadeId(), viagemSelecionada.getDestino().getLocalidadeId())) {
				List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
				Passagem passagem = new Passagem();
				passagem.setViagem(viagemSelecionada);
				lsPassagem.add(passagem);
				appCarrinhoDeCompras.setLsPassagem(lsPassagem);
			}
			if(ObjectUtil.isNotNull(viagem.getViagemConexao())){
				// The connection leg is keyed by its departure date but its TotalBus data is reset
				// to the run date. For the SRVP driver both dates are the shifted date.
				ViagemSelecionada viagemSelecionadaConexao = popularViagemSelecionada(viagem.getViagemConexao(), dataFechorSalidaConexao, consultaTotalBus, xml,servico, servicoConexao);
				if(ObjectUtil.isNotNull(viagemSelecionadaConexao.getAuxiliarTotalBus()))
					viagemSelecionadaConexao.getAuxiliarTotalBus().setData(dataFecCorridaConexao);
				if (!appCarrinhoDeCompras.existeCorrida(dataFechorSalidaConexao, servicoConexao, grupo,  viagemSelecionadaConexao.getOrigem().getLocalidadeId(), viagemSelecionadaConexao.getDestino().getLocalidadeId())) {
					List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
					Passagem passagemConexao = new Passagem();
					passagemConexao.setViagem(viagemSelecionadaConexao);
					lsPassagem.add(passagemConexao);
					appCarrinhoDeCompras.setLsPassagem(lsPassagem);
				}
			}
			montaOnibusApp(data, onibus, viagemSelecionada, viagem);
			onibus.setErro(erro);
			return onibus;
			
		} catch (Exception e) {
			log.error("Erro ao consultar servico: ",e);
			erro.setOcorreuErro(true);
			erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
			onibus.setErro(erro);
			return onibus;
		}
	}

	private ViagemSelecionada popularViagemSelecionada(Viagem viagem, String data,Consulta consultaTotalBus, InterfaceXMLPassagens xml, String servico, String servicoConexao) throws ParseException {
		ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		viagemSelecionada.setOrigem(localidadeService.buscarLocalidadePorCodigo(viagem.getOrigem(), viagem.getGrupo()));
		viagemSelecionada.setDestino(localidadeService.buscarLocalidadePorCodigo(viagem.getDestino(), viagem.getGrupo()));
		viagemSelecionada.setDataViagem(data);
		viagemSelecionada.setServico(viagem.getServico());
		viagemSelecionada.setLinha(viagem.getLinha());
		viagemSelecionada.setEmpresa(viagem.getEmpresa());
		viagemSelecionada.setEmpresaSigla(viagem.getEmpresa());
		viagemSelecionada.setClasse(viagem.getClasseServico());
		viagemSelecionada.setGrupo(viagem.getGrupo());
		viagemSelecionada.setOrgao(viagem.getOrgao());
		viagemSelecionada.setValorSegurow2i("0");
		viagemSelecionada.setSequenciaConexao(viagem.getSequencia());
		// For AcessoDriverI, consultaTotalBus must be non-null here. A non-blank servicoConexao
		// switches the times and arrival day to the second leg of the connection, which then must
		// be present.
		if( xml instanceof AcessoDriverI  ){		
			ResumoViagem reumoViagem = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);
			viagemSelecionada.setEmpresaId(reumoViagem.getEmpresaId());
			viagemSelecionada.setMarcaId(reumoViagem.getMarcaId());
			viagemSelecionada.setEmpresa(viagem.getEmpresa());
			viagemSelecionada.setEmpresaSigla(viagem.getEmpresa());
			viagemSelecionada.setPartida(StringUtils.isBlank(servicoConexao) ? reumoViagem.getSaida().getHora() : reumoViagem.getConexao().getSegundoTrechoHoraSaida());
			viagemSelecionada.setChegada(StringUtils.isBlank(servicoConexao) ? reumoViagem.getChegada().getHora() : reumoViagem.getConexao().getSegundoTrechoHoraChegada());
			viagemSelecionada.setValor(viagem.getPreco());
			viagemSelecionada.setDiaChegada(StringUtils.isBlank(servicoConexao) ? reumoViagem.getChegada().getDia(): reumoViagem.getConexao().getDia());
			// With the AcessoDriverI driver, the line is the route id from the search summary, or
			// "0" when it is absent. This replaces the line set from the trip above.
			viagemSelecionada.setLinha(ObjectUtil.isNotNull(reumoViagem.getRutaId()) ? reumoViagem.getRutaId().toString() : "0");
			viagemSelecionada.setClasse(reumoViagem.getClasse());
			viagemSelecionada.setEstudanteTotalBus(selecionarViagemTotalBus(viagem));
			AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagem);
			try{
				// If reading the optional w2i insurance fails, it is only logged and the value
				// stays at the "0" set earlier.
				viagemSelecionada.setValorSegurow2i(ObjectUtil.isNull(viagem.getSegurow2i()) ? "0" : viagem.getSegurow2i());
			}catch(Exception e){
				log.error("APP - TBUS Erro w2i");
			}
			viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
		} else {
			EmpresaService empresaService = ApplicationContextHolder.getContext().getBean(EmpresaService.class);
			// The company is looked up by its short code first, then by its code. If both lookups
			// fail, the names carried by the trip are used.
			Empresa empresa = empresaService.buscarEmpresaPorCodigo(viagem.getGrupo(), viagem.getEmpresaSigla());
			if (ObjectUtil.isNull(empresa)) {
				empresa = empresaService.buscarEmpresaPorCodigo(viagem.getGrupo(), viagem.getEmpresaCod());
			}
			viagemSelecionada.setEmpresa(ObjectUtil.isNull(empresa) ? viagem.getEmpresa() : empresa.getNome());
			viagemSelecionada.setEmpresaSigla(ObjectUtil.isNull(empresa) ? viagem.getEmpresaSigla() : empresa.getSigla());
			viagemSelecionada.setPartida(viagem.getSaida().getHora());
			viagemSelecionada.setChegada(viagem.getChegada().getHora());
			viagemSelecionada.setValor(viagem.getPreco());
			viagemSelecionada.setDiaChegada(viagem.getChegada().getDia());
			viagemSelecionada.setValorSegurow2i(ObjectUtil.isNull(viagem.getSegurow2i()) ? "0" : viagem.getSegurow2i());
			viagemSelecionada.setLinha(ObjectUtil.isNull(viagem.getLinha()) ? "0" : viagem.getLinha());
			// The service class comes from the trip when present. Otherwise it is resolved for
			// SRVP from the already populated selection, so origin, destination and group must be
			// set before this call.
			if(ObjectUtil.isNull(viagem.getClasseServico())){
				viagemSelecionada.setClasse(buscarClasseDeServicoSrvp(viagemSelecionada));
			}else{
				viagemSelecionada.setClasse(viagem.getClasseServico());
			}
		}
		return viagemSelecionada;
	}

	private AuxiliarTotalBus popularAuxiliarTotalBus(Viagem viagem) {
		AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
		ViagemBs viagemBs = new ViagemBs();
		boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();
		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagio());
		// When the w2i insurance parameter is on, the regular insurance amount is zeroed. The
		// optional w2i fields below carry the insurance instead.
		auxiliarTotalBus.setImporteSeguro(parametroSerguroW2i ? BigDecimal.ZERO : viagem.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarque());
		auxiliarTotalBus.setPricingAplicado(viagem.getPricingAplicado());
		auxiliarTotalBus.setPricingEspecifico(viagem.getPricingEspecifico());
		auxiliarTotalBus.setData(DateUtil.formatarDataPadraoAmericano(viagem.getData()));
		auxiliarTotalBus.setTotalComSeguro(viagem.getPreco());
		auxiliarTotalBus.setMarcaId(viagem.getMarcaId());
		auxiliarTotalBus.setServico(viagem.getServico());
		// The optional w2i fields are best-effort. On failure the auxiliary object is still
		// returned, and any fields set before the failure are kept.
		try{
			auxiliarTotalBus.setSeguroW2iOpcionalValor(viagem.getSegurow2i());
			auxiliarTotalBus.setSeguroW2iOpcionalId(viagem.getSegurow2iId());
			auxiliarTotalBus.setSeguroW2iOpcionalKm(viagem.getSegurow2iKm());
		}catch(Exception e){
			log.error("APP - TBUS Erro w2i");
		}
		return auxiliarTotalBus;
	}

	/**
	 * Overload without sales user or agency. The search is run with both as null.
	 */
	private Consulta consultarViagens(String data, String grupo, OrigemDestino origemDestino, boolean isVolta) throws Exception, ParseException {
		return consultarViagens(data, grupo, origemDestino ,isVolta, null, null);
	}
	
	private Consulta consultarViagens(String data, String grupo, OrigemDestino origemDestino, boolean isVolta ,String usuarioVenda,String agenciaVenda) throws Exception, ParseException {
		DriverUtilConsulta driverConsulta = new DriverUtilConsulta();
		// A separate query driver is created for the group, independent of the one used to fetch
		// seats.
		InterfaceXMLPassagens xmlConsulta = driverConsulta.criaInstanceConsulta(grupo);
		Consulta consultaTotalBus = xmlConsulta.consulta(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, null, null, usuarioVenda, agenciaVenda, null, isVolta, false);
		return consultaTotalBus;
	}

	/**
	 * Returns the first summary whose service equals servico, or an empty ResumoViagem when none
	 * matches. servico must not be null. A null list throws.
	 */
	private ResumoViagem getResumoViagemPorServico(List<ResumoViagem> resumoViagemLs, String servico) {
		for (ResumoViagem rv : resumoViagemLs) {
			if (servico.equals(rv.getServico())) {
				return rv;
			}
		}
		return new ResumoViagem();
	}

    private Viagem buscarViagem(String servico, String localidadeConexao,
	    String servicoConexao, String diaConexao, String grupoAtual,
	    String idGrupoConexao, String sequenciaConexao,
	    String idControleConexao, String empresa, InterfaceXMLPassagens xml,
	    OrigemDestino origemDestino, OrigemDestino origemDestinoConexao,
	    String stringDataConexao, String dataViagem, boolean isVolta, String usuarioAgencia) {
	Viagem viagem;
	// A connection trip needs all three of locality, service and day; if any is null the trip is
	// treated as direct.
	if (ObjectUtil.isNotNull(localidadeConexao)
		&& ObjectUtil.isNotNull(servicoConexao)
		&& ObjectUtil.isNotNull(diaConexao)) {
	    viagem = xml.viagem(
		    origemDestino.getCodCidadeEmpresaOrigem(),
		    origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
		    servico, grupoAtual, empresa, usuarioAgencia,
		    idControleConexao, idGrupoConexao, sequenciaConexao,
		    stringDataConexao, servicoConexao,
		    origemDestinoConexao.getCodCidadeEmpresaDestino(), isVolta);

	    // The second leg is requested only when the first call did not already fill in the
	    // connection. It reuses dataViagem, not the connection date.
	    if (ObjectUtil.isNull(viagem.getViagemConexao())) {
		sequenciaConexao = "2";
		viagem.setViagemConexao(xml.viagem(
			origemDestinoConexao.getCodCidadeEmpresaDestino(),
			origemDestino.getCodCidadeEmpresaDestino(), dataViagem, 
			servicoConexao, grupoAtual, empresa, usuarioAgencia, idControleConexao,
			idGrupoConexao, sequenciaConexao, stringDataConexao,
			servicoConexao, null));
	    }
	} else {
	    viagem = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
		    origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
		    servico, grupoAtual, empresa, usuarioAgencia, null, null, null, isVolta);
	}
	return viagem;
    }
    
    private Viagem buscarViagemAcessoDriver(String servico, String localidadeConexao,
    	    String servicoConexao, String diaConexao, String grupoAtual,
    	    String idGrupoConexao, String sequenciaConexao,
    	    String idControleConexao, String empresa, InterfaceXMLPassagens xml,
    	    OrigemDestino origemDestino, OrigemDestino origemDestinoConexao,
    	    String stringDataConexao, String dataViagem, boolean isVolta, String usuarioAgencia) {
    	Viagem viagem;
    	if (ObjectUtil.isNotNull(localidadeConexao)
    		&& ObjectUtil.isNotNull(servicoConexao)
    		&& ObjectUtil.isNotNull(diaConexao)) {
    	    // Unlike buscarViagem, the first leg here ends at the connection city instead of the
    	    // final destination.
    	    viagem = xml.viagem(
    		    origemDestino.getCodCidadeEmpresaOrigem(),
    		    origemDestinoConexao.getCodCidadeEmpresaDestino(), dataViagem,
    		    servico, grupoAtual, empresa, usuarioAgencia,
    		    idControleConexao, idGrupoConexao, sequenciaConexao,
    		    stringDataConexao, servicoConexao,
    		    origemDestinoConexao.getCodCidadeEmpresaDestino(), isVolta);

    	    // When the driver returns no connection leg, the second leg is fetched separately. It
    	    // runs from the connection city to the final destination on the connection date, with
    	    // sequence "2".
    	    if (ObjectUtil.isNull(viagem.getViagemConexao())) {
    		sequenciaConexao = "2";
    		viagem.setViagemConexao(xml.viagem(
    			origemDestinoConexao.getCodCidadeEmpresaDestino(),
    			origemDestino.getCodCidadeEmpresaDestino(), stringDataConexao, 
    			servicoConexao, grupoAtual, empresa, usuarioAgencia, idControleConexao,
    			idGrupoConexao, sequenciaConexao, null,
    			null, null));
    	    }
    	} else {
    	    viagem = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
    		    origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
    		    servico, grupoAtual, empresa, usuarioAgencia, null, null, null, isVolta);
    	}
    	return viagem;
    }
    
    private String buscarClasseDeServicoSrvp(ViagemSelecionada viagemSelecionada) {
    	try {
    		InterfaceXMLPassagens xml = DriverUtil.getInstance(this.getClass(), viagemSelecionada.getGrupo());
    		
    		Consulta consulta = xml.consulta(
    				viagemSelecionada.getOrigem().getCodigo(), viagemSelecionada.getDestino().getCodigo(), viagemSelecionada.getDataViagem(), null, null, null);
    		
    		// The first summary whose service equals the selected one gives the class. A summary
    		// with a null service throws, and that is swallowed below like any other error,
    		// yielding null.
    		for (ResumoViagem rv : consulta.getLsResumoViagens()) {
    			if (rv.getServico().equals(viagemSelecionada.getServico())) {
    				return rv.getClasse();
    			}
    		}
    		return null;
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		e.printStackTrace();
    		return null;
    	}
    }
    
    private EstudanteTotalBus selecionarViagemTotalBus(Viagem viagem) {
    	ParametrosService parametrosService = ApplicationContextHolder.getContext()
    			.getBean(ParametrosService.class);
    	
    	Parametros categoriaEstudanteTotalBus = parametrosService.buscarPorChave("categoria_estudante_totalbus");
    	
    	if (categoriaEstudanteTotalBus != null && StringUtils.isNotBlank(categoriaEstudanteTotalBus.getValor()) && viagem.getLsTotalBusDisponibilidade() != null) {
    		for(Disponibilidad disp : viagem.getLsTotalBusDisponibilidade()) {
    			// The parameter value must parse as an integer; a non-numeric value throws
    			// NumberFormatException out of this method. The first availability whose category
    			// equals it is the one used.
    			if(disp.getCategoriaId().intValue() == Integer.valueOf(categoriaEstudanteTotalBus.getValor()).intValue()){
    				EstudanteTotalBus estudante = new EstudanteTotalBus();
    				estudante.setCategoriaId(disp.getCategoriaId());
    				estudante.setImporteOutros(disp.getImporteOutros());
    				estudante.setImportePedagio(disp.getImportePedagio());
    				estudante.setImporteSeguro(disp.getImporteSeguro());
    				estudante.setImporteTarifa(disp.getImporteTarifa());
    				estudante.setImporteTaxaEmbarque(disp.getImporteTaxaEmbarque());
    				
    				return estudante;
    			}
    		}
    		// When the student category is configured but no availability carries it, the result
    		// is null, even if the trip has its own student fare.
    		return null;
    	} else {
    		// Without a configured category or an availability list, this falls back to the
    		// student data already on the trip.
    		return viagem.getEstudanteTotalBus();
    	}
    }
    
    private String buscarCategoriaIdPoltronaFeminina() {
    	ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

    	Parametros paramCategoriaMulherTotalBus = parametrosService.buscarPorChave("categoria_mulher_totalbus");

    	if (ObjectUtil.isNotNull(paramCategoriaMulherTotalBus)) {
    		String listaIdsCategoriaMulher = paramCategoriaMulherTotalBus.getValor();
    		return listaIdsCategoriaMulher;
    	}
    	return null;
    }
    
    /**
     * Every leg list of the seat map is marked: outbound, its connections, return and the return
     * connection. A null list is skipped.
     */
    private void verificaPoltronasMulherNoMapaAssento() {
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIda());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao1());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao2());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao3());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasVolta());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasVoltaConexao());
    }
    
    /**
     * Each row exposes exactly thirteen seat positions, 0 to 12; positions beyond these are not
     * checked.
     */
    private void verificaPoltronasMulherPorFileira(List<Fileira> fileiras) {
    	if(ObjectUtil.isNull(fileiras)) {
    		return;
    	}
    	
    	for(Fileira fileira : fileiras) {
    		isPoltronaCategoriaMulher(fileira.getPoltrona0());
    		isPoltronaCategoriaMulher(fileira.getPoltrona1());
    		isPoltronaCategoriaMulher(fileira.getPoltrona2());
    		isPoltronaCategoriaMulher(fileira.getPoltrona3());
    		isPoltronaCategoriaMulher(fileira.getPoltrona4());
    		isPoltronaCategoriaMulher(fileira.getPoltrona5());
    		isPoltronaCategoriaMulher(fileira.getPoltrona6());
    		isPoltronaCategoriaMulher(fileira.getPoltrona7());
    		isPoltronaCategoriaMulher(fileira.getPoltrona8());
    		isPoltronaCategoriaMulher(fileira.getPoltrona9());
    		isPoltronaCategoriaMulher(fileira.getPoltrona10());
    		isPoltronaCategoriaMulher(fileira.getPoltrona11());
    		isPoltronaCategoriaMulher(fileira.getPoltrona12());
    	}
    }
    
    private void isPoltronaCategoriaMulher(Poltrona poltrona) {
    	if(ObjectUtil.isNull(poltrona)) {
    		return;
    	}
    	// The parameter is looked up again for every seat, so a map with many rows makes one
    	// lookup per non-null seat.
    	String valorParametroCategoriaMulher = buscarCategoriaIdPoltronaFeminina();
    	
    	String categoriaPoltrona = poltrona.getCategoria();
    	
    	boolean isPoltronaEspacoMulher = verificaValorComParametro(categoriaPoltrona, valorParametroCategoriaMulher);
    	poltrona.setCategoriaEspacoMulher(isPoltronaEspacoMulher);
    }
    
    // true when valor appears as a whole word inside valorParametro
    private Boolean verificaValorComParametro(String valor, String valorParametro) {
    	// The value is inserted into the regex unescaped, so characters such as "." or "+" in a
    	// category keep their regex meaning. Example: category "3" against parameter "1,3,7"
    	// matches, but against "13" it does not, because \b needs a word boundary.
    	String valorPattern = String.format(".*\\b%s\\b.*", valor);
    	return ObjectUtil.isNotNull(valorParametro) ? valorParametro.matches(valorPattern) : false;
    }
    
    public Object reservaJCAWS(Localidade origem, Localidade destino,
    		String data, String servico, String grupo, String poltrona,
    		String estudanteId, String localidadeConexao, String servicoConexao,
    		String sequenciaConexao, String idPontoVenda) {

    	// sequenciaConexao must not be null here; the toString and equals calls below dereference
    	// it.
    	Onibus onibus = 
    			(Onibus) poltronasJCAWS(origem, destino, data, servico, grupo, localidadeConexao, servicoConexao, sequenciaConexao.toString());
    	
    	OrigemDestinoService origemDestinoService = ApplicationContextHolder
    			.getContext().getBean(OrigemDestinoService.class);
    	LocalidadeService localidadeService = ApplicationContextHolder
    			.getContext().getBean(LocalidadeService.class);
    	OrigemDestino origemDestinoTotal = origemDestinoService
    			.buscarOrigemDestino(grupo, origem, destino);

    	// localidadeConexao must be a numeric id; Integer.valueOf throws on null or non-numeric
    	// text before any reservation is tried.
    	Localidade conexao = localidadeService.buscarPorId(Integer
    			.valueOf(localidadeConexao));

    	// Sequence "1" reserves the leg from origin to the connection and "2" from the connection
    	// to the destination. Any other value keeps the full origin-to-destination route.
    	if (sequenciaConexao.equals("1")) {
    		origemDestinoTotal = origemDestinoService.buscarOrigemDestino(grupo,
    				origem, conexao);
    	} else if (sequenciaConexao.equals("2")) {
    		origemDestinoTotal = origemDestinoService.buscarOrigemDestino(grupo,
    				conexao, destino);
    	}

    	try {
    		// The date, service and group come from the bus returned by the seat query, not from
    		// the request parameters.
    		return reservaApp(origemDestinoTotal.getLocalidadeOrigem(),
					origemDestinoTotal.getLocalidadeDestino(),
					onibus.getData(), onibus.getServico(),
					onibus.getGrupo(), poltrona, estudanteId, false,
					sequenciaConexao, idPontoVenda);
	    
		} catch (Exception e) {
	    	return null;
		}
    }

	public Object reservaApp(Localidade origem, Localidade destino, String data, String servico, String grupo, String poltrona, String estudanteId, boolean isVolta, String sequenciaConexao, String idPontoVenda) throws Exception{
		BloqueioPoltrona reservaJson = new BloqueioPoltrona();
		ErroApp erro = new ErroApp();
		erro.setSessionValid(Boolean.TRUE);
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		reservaJson.setErro(erro);

		String grupoAtual = grupo;
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		// Any value stored under "j3" forces the group to "J3" for the route lookup; the driver
		// still comes from the route's own group, and the session and reservation calls keep the
		// original grupo.
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {
			grupoAtual = "J3";
		}

		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupoAtual, origem, destino);
		if(ObjectUtil.isNull(origemDestino)){
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
			return erro;
		}
		
		log.info("APP - RESERVA " + origemDestino.getCodCidadeEmpresaOrigem() + " x " + origemDestino.getCodCidadeEmpresaDestino() + " " + data + " " + servico + " " + grupo + " " + poltrona);

		ViagemSelecionada viagemSelecionada = null;
		try {
			boolean reservaIdoso = false;
			String tempReserva = buscarTempoDuracaoReserva(reservaIdoso);
			InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), origemDestino.getGrupo());
			Reserva reserva = null;
			Passagem isPassagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade());
			if(ObjectUtil.isNull(isPassagem)) {
				// When the trip is not yet in the session, poltronasApp is called to load it, and
				// the lookup is repeated; if it is still missing, the caller gets sessionValid
				// false instead of an error text.
				poltronasApp(origem, destino, data, servico, grupo, null, null, null, null, null, isVolta);
				isPassagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade());
				if(ObjectUtil.isNull(isPassagem)) {
					erro.setSessionValid(Boolean.FALSE);
					reservaJson.setErro(erro);
					return reservaJson;
				}
			}
			
			// The sale user is read before the branch, so both driver paths see the same
			// credentials.
			AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xml, origemDestino.getGrupo());
			
			String categoriaId = null;
			if(xml instanceof AcessoDriverI){
				
				// The same lookup key as above, so this hits the trip loaded earlier in the
				// method.
				Passagem passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade());
				viagemSelecionada = passagem.getViagem();
				
				AuxiliarTotalBus auxiliarTotalBus = viagemSelecionada.getAuxiliarTotalBus();
				if(ObjectUtil.isNull(auxiliarTotalBus)){
					erro.setSessionValid(Boolean.FALSE);
					reservaJson.setErro(erro);
					return reservaJson;
				}
				
				// The request amounts are taken from a clone, so the student branch can replace
				// them without depending on what the driver does with the object; the session copy
				// is still changed separately below.
				AuxiliarTotalBus auxiliarTotalBusAux = (AuxiliarTotalBus) auxiliarTotalBus.clone();
				String numOperacionTotalBus = null;
				// Reuses the first non-empty localizador already in the cart as the operation
				// number, so later seats go under the same operation; with an empty cart it stays
				// null and is sent as null.
				for(Passagem p : appCarrinhoDeCompras.getLsPassagem()){	
					if(ObjectUtil.isNotNull(p.getLocalizador()) && !p.getLocalizador().isEmpty()){
						numOperacionTotalBus = p.getLocalizador();
						break;
					}
				}

				log.info(" TOTAL BUS - RESERVA - Data Consulta    : " + data);
				log.info(" TOTAL BUS - RESERVA - Data Viagem Tbus : " + auxiliarTotalBus.getData());
				log.info(" TOTAL BUS - RESERVA - Tarifa       : " + auxiliarTotalBus.getImporteTarifa().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Outras       : " + auxiliarTotalBus.getImporteOutros().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Pedagio      : " + auxiliarTotalBus.getImportePedagio().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Seguro       : " + auxiliarTotalBus.getImporteSeguro().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Taxa Embarque: " + auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString());
				log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingAplicado());
				log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingEspecifico());
				log.info(" TOTAL BUS - RESERVA - NumOperacio  : " + (numOperacionTotalBus == null ? " null ": numOperacionTotalBus));
				
				// A student purchase needs both a student fare on the trip and a client found
				// through poltronasEstudanteApp; otherwise it stops with its own message and no
				// reservation is made.
				if (ObjectUtil.isNotNull(estudanteId)) {
					log.info(" TOTAL BUS - RESERVA - estudanteId* : " + estudanteId);
					
					if(ObjectUtil.isNull(viagemSelecionada.getEstudanteTotalBus())) {
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("Essa viagem nao permite compra para estudante.");
						reservaJson.setErro(erro);
						return reservaJson;
					}
					DadosClienteApp dadosCliente = (DadosClienteApp) poltronasEstudanteApp(origem, destino, data, servico, grupoAtual, null, null, null, null, null, estudanteId, isVolta);
					if (ObjectUtil.isNull(dadosCliente)) {
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("Cliente nao localizado.");
						reservaJson.setErro(erro);
						return reservaJson;
					}
					// From here on estudanteId holds the client id returned by the lookup, not the
					// id that came in.
					estudanteId = dadosCliente.getClienteId().toString();
					log.info(" TOTAL BUS - RESERVA - ClienteId* : " + estudanteId);
					categoriaId = viagemSelecionada.getEstudanteTotalBus().getCategoriaId().toString();
					auxiliarTotalBusAux.setImporteOutros(viagemSelecionada.getEstudanteTotalBus().getImporteOutros());
					auxiliarTotalBusAux.setImportePedagio(viagemSelecionada.getEstudanteTotalBus().getImportePedagio());
					auxiliarTotalBusAux.setImporteSeguro(viagemSelecionada.getEstudanteTotalBus().getImporteSeguro());
					auxiliarTotalBusAux.setImporteTarifa(viagemSelecionada.getEstudanteTotalBus().getImporteTarifa());
					auxiliarTotalBusAux.setImporteTaxaEmbarque(viagemSelecionada.getEstudanteTotalBus().getImporteTaxaEmbarque());
					
					viagemSelecionada.getAuxiliarTotalBus().setImporteOutros(viagemSelecionada.getEstudanteTotalBus().getImporteOutros());
					// The same student amounts are also written into the session's
					// AuxiliarTotalBus, so the Passagem built after the reservation carries the
					// student fare, not only the request sent to the driver.
					viagemSelecionada.getAuxiliarTotalBus().setImportePedagio(viagemSelecionada.getEstudanteTotalBus().getImportePedagio());
					viagemSelecionada.getAuxiliarTotalBus().setImporteSeguro(viagemSelecionada.getEstudanteTotalBus().getImporteSeguro());
					viagemSelecionada.getAuxiliarTotalBus().setImporteTarifa(viagemSelecionada.getEstudanteTotalBus().getImporteTarifa());
					viagemSelecionada.getAuxiliarTotalBus().setImporteTaxaEmbarque(viagemSelecionada.getEstudanteTotalBus().getImporteTaxaEmbarque());

					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Tarifa       : " + auxiliarTotalBusAux.getImporteTarifa().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Outras       : " + auxiliarTotalBusAux.getImporteOutros().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Pedagio      : " + auxiliarTotalBusAux.getImportePedagio().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Seguro       : " + auxiliarTotalBusAux.getImporteSeguro().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - Taxa Embarque: " + auxiliarTotalBusAux.getImporteTaxaEmbarque().toPlainString());
					log.info(" TOTAL BUS - RESERVA ESTUDANTE - >>> ESTUDANTE <<<  : " + estudanteId + " - " + categoriaId);
				}
				
				
				if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && ObjectUtil.isNotNull(usuarioConfirmacao.getAgencia())){
					reserva = xml.reserva(
							origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), 
							auxiliarTotalBusAux.getData(), 
							servico, 
							grupo, 
							"", 
							poltrona.length() == 1 ? "0" + poltrona : poltrona,
							tempReserva, 
							"S", null, null, 
							auxiliarTotalBusAux.getPricingAplicado(), 
							auxiliarTotalBusAux.getTotalComSeguro(), 
							auxiliarTotalBusAux.getImporteTarifa(), 
							auxiliarTotalBusAux.getImporteOutros(), 
							auxiliarTotalBusAux.getImportePedagio(), 
							auxiliarTotalBusAux.getImporteSeguro(), 
							auxiliarTotalBusAux.getImporteTaxaEmbarque(), 
							numOperacionTotalBus, 
							usuarioConfirmacao.getUsuario(), 
							usuarioConfirmacao.getAgencia(),
							null,
							estudanteId,
							categoriaId,
							auxiliarTotalBusAux.getPricingEspecifico(),
							isVolta);
					
				} else {
					// Without both user and agency from the sale parameters, the request goes out
					// with no user and with idPontoVenda in the agency position.
					reserva = xml.reserva(
							origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), 
							auxiliarTotalBusAux.getData(), 
							servico, 
							grupo, 
							"", 
							poltrona.length() == 1 ? "0" + poltrona : poltrona,
							tempReserva, 
							"S", null, null, 
							auxiliarTotalBusAux.getPricingAplicado(), 
							auxiliarTotalBusAux.getTotalComSeguro(), 
							auxiliarTotalBusAux.getImporteTarifa(), 
							auxiliarTotalBusAux.getImporteOutros(), 
							auxiliarTotalBusAux.getImportePedagio(), 
							auxiliarTotalBusAux.getImporteSeguro(), 
							auxiliarTotalBusAux.getImporteTaxaEmbarque(), 
							numOperacionTotalBus, null, idPontoVenda,
							null,
							estudanteId,
							categoriaId,
							auxiliarTotalBusAux.getPricingEspecifico(),
							isVolta);
				}
				
				if(ObjectUtil.isNotNull(reserva)){
					viagemSelecionada.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
					viagemSelecionada.getAuxiliarTotalBus().setAssento(reserva.getAssento());
					viagemSelecionada.getAuxiliarTotalBus().setDestino(reserva.getDestino());
					viagemSelecionada.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
					viagemSelecionada.getAuxiliarTotalBus().setServico(reserva.getServico());
				}
			} else {
				
				if(isVolta) {
					Parametros parametroDescontoIdaeVolta = parametrosService.buscarPorChave("desconto_no_servico_de_volta");
					// The return-trip flag is only passed to the driver when the parameter
					// "desconto_no_servico_de_volta" exists and equals "1"; a missing parameter
					// turns it off.
					if(ObjectUtil.isNull(parametroDescontoIdaeVolta) || !parametroDescontoIdaeVolta.getValor().equals("1")) {
						isVolta = false;
					}
				}
				
				// This driver is given the password instead of the agency when both user and
				// password are present; otherwise every optional argument is null.
				if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && 
						ObjectUtil.isNotNull(usuarioConfirmacao.getSenha())){
					reserva = xml.reserva(origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo, "", 
							poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null, 
							usuarioConfirmacao.getUsuario(), null, usuarioConfirmacao.getSenha(), null, null, null, isVolta, null);
				} else {
					reserva = xml.reserva(origemDestino.getCodCidadeEmpresaOrigem(), 
							origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo, "", 
							poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, isVolta, null);
				}
			}

			// A null reservation and one flagged with an error both end here with the error filled
			// in, and nothing is added to the cart.
			if(ObjectUtil.isNull(reserva)){
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("RESERVA NAO EFETUADA");
				reservaJson.setErro(erro);
				return reservaJson;
			} else if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro(reserva.getMensagemErro());
				reservaJson.setErro(erro);
				return reservaJson;
			}
			
			Passagem passagem = new Passagem();
			
			// The trip is read again from the session rather than from viagemSelecionada, which is
			// only set on the AcessoDriverI path.
			passagem.setViagem(
					appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico, grupo, origem.getCidade(), destino.getCidade()).getViagem());
			passagem.setIdTransacao(reserva.getIdtransacao().getValor());
			passagem.setLocalizador(reserva.getLocalizador());
			passagem.setNumOperacion(reserva.getNumOperacion());
			passagem.setPreco(reserva.getPreco().getTotalcomseguro());
			passagem.setPrecoSemSeguro(reserva.getPreco().getTotalsemseguro());
			passagem.setTarifa(reserva.getPreco().getBase());
			
			Passageiro passageiro = new Passageiro();
			passageiro.setPoltrona(poltrona);
			// Category data is stored on the passenger only when a student category was resolved.
			if(StringUtils.isNotBlank(categoriaId)){
				passageiro.setCodCategoria(categoriaId);
				passageiro.setNumCategoria(estudanteId);
			}
			passagem.setPassageiro(passageiro);
			
			// The passage enters the cart before it is persisted, so a failure in
			// gravarReservaPoltrona still leaves it in the cart.
			appCarrinhoDeCompras.getLsPassagem().add(passagem);
			gravarReservaPoltrona(passagem);
			
			reservaJson.setData(data);
			reservaJson.setServico(servico);
			reservaJson.setGrupo(grupo);
			reservaJson.setAssento(poltrona);
			reservaJson.setIdTransacao(reserva.getIdtransacao().getValor());			
			// Only the first two characters of the reservation duration are returned, so
			// tempReserva must be at least two characters long or substring throws and the whole
			// call reports the generic reservation error.
			reservaJson.setDuracao(tempReserva.substring(0,2));
			
			ComposicaoPreco precoXML = buildComposicaoPreco(reserva);
			precoXML.setPreco(reserva.getPreco().getTotalcomseguro());
			// setScale(2) without a rounding mode throws when the value has more than two
			// decimals, which sends the call to the generic error below.
			if(ObjectUtil.isNotNull(viagemSelecionada) && StringUtils.isNotBlank(viagemSelecionada.getValorSegurow2i()))
				precoXML.setSeguroW2i(new BigDecimal(viagemSelecionada.getValorSegurow2i()).setScale(2).toString());

			reservaJson.setPreco(precoXML);
		} catch (Exception e) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("APP - RESERVA - OCORREU UM ERRO AO REALIZAR A RESERVA");
			e.printStackTrace();
			reservaJson.setErro(erro);
		}

		return reservaJson;
	}

	/**
	 * Returns false when the trip search fails or returns nothing; driver start-up errors are
	 * logged and do not stop the check.
	 */
	public Boolean isViagemEmHorarioValido(String data, OrigemDestino origemDestino, String grupo, String servico, boolean isVolta) {
		try {
			// inicializa o driver do grupo; o retorno nao e usado
			DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}

		Consulta consultaTotalBus = null;

		try {
			consultaTotalBus = consultarViagens(data, grupo, origemDestino, isVolta);
		} catch (ParseException e) {
			log.error(e);
			e.printStackTrace();
		} catch (Exception e){
			log.error(e);
		}

		if(ObjectUtil.isNotNull(consultaTotalBus)) {
			ResumoViagem resumoViagem = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);

			ConsultaBs consultaBs = new ConsultaBs();

			return consultaBs.isHorarioValido(resumoViagem, DateUtil.formataDataComAnoYYYY(data));
		}
		return false;
	}

	/**
	 * Persisting the seat is best effort: any exception is swallowed, and the caller still reports
	 * the reservation as done.
	 */
	private void gravarReservaPoltrona(Passagem passagem){
		try{
			ReservaPoltronaService reservaPoltronaService = ApplicationContextHolder.getContext().getBean(ReservaPoltronaService.class);
			reservaPoltronaService.gravarReservaPoltrona(passagem);
		}catch(Exception reservaEx){
			
		}
	}

    public Object reservaConexaoApp(Localidade origem, Localidade destino, String data, String servico, String grupo, String poltrona, String localidadeConexao, String servicoConexao, String diaConexao, String idPontoVenda) throws Exception {

        DateUtil dateUtil = new DateUtil();

        BloqueioPoltronaConexao reservaJsonConexao = new BloqueioPoltronaConexao();
        List<BloqueioPoltrona> lsBloqueioPoltrona = new ArrayList<BloqueioPoltrona>();

        // One 20-character locator is shared by both legs as the connection cancellation id. It
        // links the two reservations so they can be cancelled together.
        String idCancelamento = ValidacaoUtil.gerarLocalizador(20);
        ErroApp erro = new ErroApp();
        erro.setSessionValid(true);
        erro.setOcorreuAlerta(false);
        erro.setOcorreuErro(false);
        erro.setDescricaoAlerta("");
        erro.setDescricaoErro("");

        reservaJsonConexao.setErro(erro);

        // The seat number is padded to two digits before any lookup or reservation, so "5" is sent
        // as "05". Longer values are left as they are, and a null poltrona throws
        // NullPointerException.
        poltrona = formatarPoltrona(poltrona);

        LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
        // The connection date is the travel date plus diaConexao days, reformatted to the American
        // pattern. A non-numeric diaConexao throws NumberFormatException before any seat is
        // checked.
        String stringDataConexao = dateUtil.formatarDataPadraoAmericano(dateUtil.somarDia(dateUtil.formataData(data), Integer.valueOf(diaConexao)));

        // localidadeConexao is first treated as a numeric id and then, if nothing is found, as a
        // code within the group. A non-numeric value throws before the code lookup is reached.
        Localidade locConexao = localidadeService.buscaLocalidadePorId(Integer.valueOf(localidadeConexao));
        if(ObjectUtil.isNull(locConexao)){
            locConexao = localidadeService.buscarLocalidadePorCodigo(localidadeConexao, grupo);
        }

        // The seat for the second leg can differ from the requested one. A null result means the
        // connection service has no free seat, and nothing has been reserved yet at that point.
        String poltronaServicoConexao = this.buscaPoltronaDisponivelServicosConexao(origem, destino, data, servico, grupo, poltrona, locConexao, servicoConexao, stringDataConexao);

        if (ObjectUtil.isNull(poltronaServicoConexao)) {
            erro.setSessionValid(true);
            erro.setOcorreuAlerta(true);
            erro.setOcorreuErro(false);
            erro.setDescricaoAlerta("NÃO HÁ POLTRONAS LIVRES DISPONÍVEIS NO OUTROS TRECHOS DA VIAGEM, PESQUISE OUTRO SERVIÇO OU DATA DE VIAGEM.");
            erro.setDescricaoErro("");
            reservaJsonConexao.setErro(erro);
            reservaJsonConexao.setLsBloqueioPoltrona(lsBloqueioPoltrona);
            return reservaJsonConexao;
        }

        OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
        ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

        OrigemDestino origemDestinoPrimeiroTrecho = origemDestinoService.buscarOrigemDestino(grupo, origem, locConexao);
        OrigemDestino origemDestinoSegundoTrecho = origemDestinoService.buscarOrigemDestino(grupo, locConexao, destino);

        /**
         * Se o origemDestino de algum trecho for nulo quer dizer que, não foi localizado uma origem/destino/grupo necessário
         * para realizar a reserva da poltrona.
         */
        if (!ObjectUtil.isNull(origemDestinoPrimeiroTrecho) && !ObjectUtil.isNull(origemDestinoSegundoTrecho)) {

            try {

                // Always false here, so the duration is always looked up as a regular reservation,
                // never a senior-citizen one.
                boolean reservaIdoso = false;

                String tempoDuracaoReserva = buscarTempoDuracaoReserva(reservaIdoso);

                // The driver is chosen by the first leg's group and is reused for the second leg
                // as well.
                InterfaceXMLPassagens xmlConsulta = DriverUtil.getInstance(this.getClass(),origemDestinoPrimeiroTrecho.getGrupo());
                log.log(Level.INFO, "Enviando request para reservar poltrona primeiro trecho");
                Reserva reserva = reservarPassagemPrimeiroTrecho(origem, data, servico, grupo, poltrona, idPontoVenda, reservaJsonConexao,
						erro, locConexao, parametrosService, origemDestinoPrimeiroTrecho, tempoDuracaoReserva, xmlConsulta);

                // A null reservation also covers the driver path where the session trip has no
                // AuxiliarTotalBus.
                if (ObjectUtil.isNull(reserva)) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro("RESERVA NAO EFETUADA");
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro(reserva.getMensagemErro());
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                // Aqui pronto, trecho 1 reservado...

                BloqueioPoltrona bloqueioPoltronaJson = buildBloqueioPoltrona(origem, data, servico, grupo, poltrona, idCancelamento,
						locConexao, tempoDuracaoReserva, reserva);

                // The first leg's block is added before the second leg is tried. If the second leg
                // fails, the early returns leave lsBloqueioPoltrona unset on the response, while
                // the first passagem stays in the cart and stays recorded by
                // gravarReservaPoltrona.
                lsBloqueioPoltrona.add(bloqueioPoltronaJson);

				log.log(Level.INFO, "Enviando request para reservar poltrona segundo trecho");
                Reserva reservaSegundoTrecho =  reservarPassagemSegundoTrecho(destino, data, servico, grupo, poltrona, servicoConexao, reservaJsonConexao,
						erro, locConexao, stringDataConexao, parametrosService, origemDestinoPrimeiroTrecho, origemDestinoSegundoTrecho, tempoDuracaoReserva,
						xmlConsulta);

                if (ObjectUtil.isNull(reservaSegundoTrecho)) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro("NAO FOI POSSIVEL RESERVAR A POLTRONA NO SEGUNDO TRECHO");
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                if (ObjectUtil.isNotNull(reservaSegundoTrecho.getErro()) && reservaSegundoTrecho.getErro()) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro(reservaSegundoTrecho.getMensagemErro());
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                // Aqui pronto, trecho 2 reservado...
                BloqueioPoltrona  bloqueioPoltronaJsonConexao = buildBloqueioPoltronaConexao(destino, data, grupo, poltronaServicoConexao,
						servicoConexao, idCancelamento, locConexao, stringDataConexao, tempoDuracaoReserva, reservaSegundoTrecho);

                lsBloqueioPoltrona.add(bloqueioPoltronaJsonConexao);

            } catch (Exception e) {
                erro.setOcorreuErro(true);
                erro.setDescricaoErro("OCORREU UM ERRO AO REALIZAR AS RESERVAS");
                e.printStackTrace();
                reservaJsonConexao.setErro(erro);
            }

            // This is also reached after a caught exception. In that case the list holds whichever
            // legs were booked before the failure, so the client can see and cancel them by
            // idCancelamento.
            reservaJsonConexao.setLsBloqueioPoltrona(lsBloqueioPoltrona);
            return reservaJsonConexao;

        }
        erro.setOcorreuErro(true);
        // Both trecho descriptions go into the same field, so the second overwrites the first and
        // only the Trecho 2 text is returned. Unlike the other paths, the bare ErroApp is returned
        // here, not the BloqueioPoltronaConexao wrapper.
        erro.setDescricaoErro("APP - CONEXAO TRECHO NAO LOCALIZADO Trecho 1 : "+grupo +" "+origem.getCidade()+" "+locConexao.getCidade());
        erro.setDescricaoErro("APP - CONEXAO TRECHO NAO LOCALIZADO Trecho 2 : "+grupo +" "+locConexao.getCidade()+" "+destino.getCidade());
        return erro;
    }

    private String formatarPoltrona(String poltrona) {
        if (poltrona.length() == 1) {
            poltrona = "0" + poltrona;
        }
        return poltrona;
    }

    private BloqueioPoltrona buildBloqueioPoltrona(Localidade origem, String data, String servico, String grupo, String poltrona, String idCancelamento,
			Localidade locConexao, String tempReserva, Reserva reserva) {
		Passagem passagem = buildPassagem(origem, data, servico, grupo, idCancelamento, locConexao, reserva);
		Passageiro passageiro = new Passageiro();
		passageiro.setPoltrona(poltrona);

		passagem.setPassageiro(passageiro);

		// The passagem must be in the cart before gravarReservaPoltrona runs, and later first-leg
		// reservations read localizadores back from this cart.
		appCarrinhoDeCompras.getLsPassagem().add(passagem);
		gravarReservaPoltrona(passagem);

		BloqueioPoltrona  bloqueioPoltronaJson=new BloqueioPoltrona();
		bloqueioPoltronaJson.setData(data);
		bloqueioPoltronaJson.setServico(servico);
		bloqueioPoltronaJson.setGrupo(grupo);
		bloqueioPoltronaJson.setAssento(poltrona);
		bloqueioPoltronaJson.setIdTransacao(reserva.getIdtransacao().getValor());
		// Only the first two characters of the reservation duration string are sent; a value
		// shorter than two characters throws StringIndexOutOfBoundsException.
		bloqueioPoltronaJson.setDuracao( tempReserva.substring(0,2));
		bloqueioPoltronaJson.setIdCancelamentoConexao(idCancelamento);

		ComposicaoPreco precoXML = buildComposicaoPreco(reserva);
		// The W2i insurance value is copied only when the parameter is on. The connection leg
		// never sets it.
		if(new ViagemBs().buscaParametroSeguroW2i()){
			precoXML.setSeguroW2i(reserva.getPreco().getSeguro());
		}
		precoXML.setPreco(reserva.getPreco().getTotalcomseguro());
		bloqueioPoltronaJson.setPreco(precoXML);
		return bloqueioPoltronaJson;
	}

    private BloqueioPoltrona buildBloqueioPoltronaConexao(Localidade destino, String data, String grupo, String poltrona, String servicoConexao, String idCancelamento,
			Localidade locConexao, String stringDataConexao, String tempReserva, Reserva reserva) {
		Passagem passagemConexao = buildPassagemConexao(destino, grupo, servicoConexao, idCancelamento, locConexao, stringDataConexao, reserva);
		Passageiro passageiroConexao = new Passageiro();
		passageiroConexao.setPoltrona(poltrona);
		passagemConexao.setPassageiro(passageiroConexao);

		appCarrinhoDeCompras.getLsPassagem().add(passagemConexao);
		gravarReservaPoltrona(passagemConexao);

		BloqueioPoltrona bloqueioPoltronaJson=new BloqueioPoltrona();
		// The date is taken from the session trip, because the connection leg travels on
		// stringDataConexao and not on the query date.
		bloqueioPoltronaJson.setData(passagemConexao.getDataViagemFromViagem());
		bloqueioPoltronaJson.setServico(servicoConexao);
		bloqueioPoltronaJson.setGrupo(grupo);
		bloqueioPoltronaJson.setAssento(poltrona);
		bloqueioPoltronaJson.setIdTransacao(reserva.getIdtransacao().getValor());
		bloqueioPoltronaJson.setDuracao(tempReserva.substring(0,2));
		bloqueioPoltronaJson.setIdCancelamentoConexao(idCancelamento);
		ComposicaoPreco composicaoPreco = buildComposicaoPrecoConexao(reserva);
		bloqueioPoltronaJson.setPreco(composicaoPreco);
		return bloqueioPoltronaJson;
	}

	private ComposicaoPreco buildComposicaoPreco(Reserva reserva) {
		ComposicaoPreco precoXML = new ComposicaoPreco();
		precoXML.setTarifa(reserva.getPreco().getBase());
		precoXML.setImposto(reserva.getPreco().getImposto());
		precoXML.setOutros(reserva.getPreco().getOutros());
		precoXML.setPedagio(reserva.getPreco().getPedagio());
		precoXML.setSeguro(reserva.getPreco().getSeguro());
		return precoXML;
	}

	private ComposicaoPreco buildComposicaoPrecoConexao(Reserva reserva) {
		ComposicaoPreco precoXMLConexao = buildComposicaoPreco(reserva);
		precoXMLConexao.setPreco(reserva.getPreco().getTotalcomseguro());
		return precoXMLConexao;
	}

	private Passagem buildPassagem(Localidade origem, String data, String servico, String grupo, String idCancelamento, Localidade locConexao,
			Reserva reserva) {
		Passagem passagem = new Passagem();
		// The trip comes from the session entry keyed by date, service, group and the
		// origin-to-connection cities. That entry must already exist from the search step.
		passagem.setViagem(appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico,
				grupo, origem.getCidade(), locConexao.getCidade()).getViagem());
		// The whole idtransacao object is stored here, while the connection passagem stores only
		// getValor().
		passagem.setIdTransacao(reserva.getIdtransacao());
		passagem.setLocalizador(reserva.getLocalizador());
		passagem.setNumOperacion(reserva.getNumOperacion());
		passagem.setIdTransacaoConexao(idCancelamento);
		passagem.setPreco(reserva.getPreco().getTotalcomseguro());
		passagem.setPrecoSemSeguro(reserva.getPreco().getTotalsemseguro());
		passagem.setTarifa(reserva.getPreco().getBase());
		return passagem;
	}

	private Passagem buildPassagemConexao(Localidade destino, String grupo, String servicoConexao, String idCancelamento, Localidade locConexao,
			String stringDataConexao, Reserva reserva) {
		Passagem passagemConexao = new Passagem();
		passagemConexao.setViagem(appCarrinhoDeCompras.recuperarAuxiliarSessao(stringDataConexao, servicoConexao,
				grupo, locConexao.getCidade(), destino.getCidade()).getViagem());
		passagemConexao.setIdTransacao(reserva.getIdtransacao().getValor());
		passagemConexao.setIdTransacaoConexao(idCancelamento);
		passagemConexao.setLocalizador(reserva.getLocalizador());
		passagemConexao.setNumOperacion(reserva.getNumOperacion());
		passagemConexao.setPreco(reserva.getPreco().getTotalcomseguro());
		passagemConexao.setPrecoSemSeguro(reserva.getPreco().getTotalsemseguro());
		passagemConexao.setTarifa(reserva.getPreco().getBase());
		return passagemConexao;
	}

	private Reserva reservarPassagemPrimeiroTrecho(Localidade origem, String data, String servico, String grupo, String poltrona, String idPontoVenda, BloqueioPoltronaConexao reservaJsonConexao, ErroApp erro, Localidade locConexao, ParametrosService parametrosService, OrigemDestino origemDestinoPrimeiroTrecho, String tempReserva, InterfaceXMLPassagens xmlConsulta) {
		AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xmlConsulta, origemDestinoPrimeiroTrecho.getGrupo());
		Reserva reserva;
		// These drivers price from the AuxiliarTotalBus cached in the session and book on its date
		// instead of the query date.
		if (xmlConsulta instanceof AcessoDriverI) {
			Passagem passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico,
					grupo, origem.getCidade(), locConexao.getCidade());
			ViagemSelecionada aux = passagem.getViagem();
			AuxiliarTotalBus auxiliarTotalBus = aux.getAuxiliarTotalBus();
			if(ObjectUtil.isNull(auxiliarTotalBus)){
				return null;
			}
			String numOperacionTotalBus = null;
			// The first passagem in the cart with a non-empty localizador supplies the operation
			// number, so every leg booked in the same cart shares it. On an empty cart it stays
			// null and the first reservation goes out without one.
			for(Passagem p : appCarrinhoDeCompras.getLsPassagem()){
				if(ObjectUtil.isNotNull(p.getLocalizador()) && !p.getLocalizador().isEmpty()){
					numOperacionTotalBus = p.getLocalizador();
					break;
				}
			}
			log.log(Level.INFO," TOTAL BUS - RESERVA - Data Consulta    : "+data);
			log.log(Level.INFO," TOTAL BUS - RESERVA - Data Viagem Tbus : "+auxiliarTotalBus.getData());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Tarifa       : "+auxiliarTotalBus.getImporteTarifa().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Outras       : "+auxiliarTotalBus.getImporteOutros().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Pedagio      : "+auxiliarTotalBus.getImportePedagio().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Seguro       : "+auxiliarTotalBus.getImporteSeguro().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Taxa Embarque: "+auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Pricing      : "+auxiliarTotalBus.getPricingAplicado());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Pricing      : "+auxiliarTotalBus.getPricingEspecifico());
			log.log(Level.INFO," TOTAL BUS - RESERVA - NumOperacio  : "+(numOperacionTotalBus == null ? " null " : numOperacionTotalBus));
			// If the sale user and agency are both configured, they authenticate the booking.
			// Otherwise the request's point of sale is passed in the agency position with no user.
			if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && ObjectUtil.isNotNull(usuarioConfirmacao.getAgencia())){
				reserva = xmlConsulta.reserva(
						origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
						auxiliarTotalBus.getData(),servico, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), auxiliarTotalBus.getImportePedagio(),
						auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(),
						numOperacionTotalBus, usuarioConfirmacao.getUsuario(), usuarioConfirmacao.getAgencia(), null,
						auxiliarTotalBus.getPricingEspecifico());
			}else{
				reserva = xmlConsulta.reserva(
						origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
						auxiliarTotalBus.getData(),servico, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), auxiliarTotalBus.getImportePedagio(),
						auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(),
						numOperacionTotalBus, null, idPontoVenda, null,
						auxiliarTotalBus.getPricingEspecifico());
			}
			// The values the driver returns are written back into the session trip, so later steps
			// see the seat, route and service that were actually booked.
			if(ObjectUtil.isNotNull(reserva)){
				aux.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
				aux.getAuxiliarTotalBus().setAssento(reserva.getAssento());
				aux.getAuxiliarTotalBus().setDestino(reserva.getDestino());
				aux.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
				aux.getAuxiliarTotalBus().setServico(reserva.getServico());
			}
			return reserva;
		}
		// Other drivers receive credentials only when both the user and password are configured;
		// otherwise the shorter overload is called without credentials.
		if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && ObjectUtil.isNotNull(usuarioConfirmacao.getSenha())){
			reserva = xmlConsulta.reserva(
					origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
					data,servico, grupo, "", poltrona, tempReserva,
					"S", null, null, null, null, null, null, null, null,
					null, null, usuarioConfirmacao.getUsuario(), null,
					usuarioConfirmacao.getSenha(), 0);
		}else{
			reserva = xmlConsulta.reserva(
					origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
					data,servico, grupo, "", poltrona, tempReserva,
					"S", null, null, null, null, null, null, null, null,
					null, null, null, null);
		}
		return reserva;
	}

	private Reserva reservarPassagemSegundoTrecho(Localidade destino, String data, String servico, String grupo,
			String poltrona, String servicoConexao, BloqueioPoltronaConexao reservaJsonConexao, ErroApp erro,
			Localidade locConexao, String stringDataConexao, ParametrosService parametrosService,
			OrigemDestino origemDestinoPrimeiroTrecho, OrigemDestino origemDestinoSegundoTrecho, String tempReserva,
			InterfaceXMLPassagens xmlConsulta) {
		AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xmlConsulta,
				origemDestinoSegundoTrecho.getGrupo());
		Reserva reserva;
		if (xmlConsulta instanceof AcessoDriverI) {
			// *******************************************************************************************************************
			// SE O OPERADOR FOR TOTALBUS RECUPERAR DADOS DA SESSAO E UTILIZAR O METODO RESERVA
			// *******************************************************************************************************************
			Passagem passagemConexao = appCarrinhoDeCompras.recuperarAuxiliarSessao(stringDataConexao, servicoConexao,
					grupo, locConexao.getCidade(), destino.getCidade());
			ViagemSelecionada viagemSelecionadaAux = passagemConexao.getViagem();
			AuxiliarTotalBus auxiliarTotalBus = viagemSelecionadaAux.getAuxiliarTotalBus();

			if (ObjectUtil.isNull(auxiliarTotalBus)) {
				return null;
			}

			String numOperacionTotalBus = null;

			for (Passagem p : appCarrinhoDeCompras.getLsPassagem()) {
				if (ObjectUtil.isNotNull(p.getLocalizador()) && !p.getLocalizador().isEmpty()) {
					numOperacionTotalBus = p.getLocalizador();
					break;
				}
			}
			log.info(" TOTAL BUS - RESERVA - Data Consulta    : " + data);
			log.info(" TOTAL BUS - RESERVA - Data Viagem Tbus : " + auxiliarTotalBus.getData());
			log.info(" TOTAL BUS - RESERVA - Tarifa       : " + auxiliarTotalBus.getImporteTarifa().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Outras       : " + auxiliarTotalBus.getImporteOutros().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Pedagio      : " + auxiliarTotalBus.getImportePedagio().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Seguro       : " + auxiliarTotalBus.getImporteSeguro().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Taxa Embarque: "
					+ auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingAplicado());
			log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingEspecifico());
			log.info(" TOTAL BUS - RESERVA - NumOperacio  : " + (numOperacionTotalBus == null ? " null "
					: numOperacionTotalBus));
			if (ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario())
					&& ObjectUtil.isNotNull(usuarioConfirmacao.getAgencia())) {
				reserva = xmlConsulta.reserva(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), auxiliarTotalBus.getData(),
						servicoConexao, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(),
						auxiliarTotalBus.getImportePedagio(), auxiliarTotalBus.getImporteSeguro(),
						auxiliarTotalBus.getImporteTaxaEmbarque(), numOperacionTotalBus,
						usuarioConfirmacao.getUsuario(), usuarioConfirmacao.getAgencia(), null,
						auxiliarTotalBus.getPricingAplicado(), null);
			} else {
				reserva = xmlConsulta.reserva(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), auxiliarTotalBus.getData(),
						servicoConexao, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(),
						auxiliarTotalBus.getImportePedagio(), auxiliarTotalBus.getImporteSeguro(),
						auxiliarTotalBus.getImporteTaxaEmbarque(), numOperacionTotalBus, null,
						auxiliarTotalBus.getPricingEspecifico());
			}

			if (ObjectUtil.isNotNull(reserva)) {
				viagemSelecionadaAux.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
				viagemSelecionadaAux.getAuxiliarTotalBus().setAssento(reserva.getAssento());
				viagemSelecionadaAux.getAuxiliarTotalBus().setDestino(reserva.getDestino());
				viagemSelecionadaAux.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
				viagemSelecionadaAux.getAuxiliarTotalBus().setServico(reserva.getServico());
			}

		} else {
			if (ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario())
					&& ObjectUtil.isNotNull(usuarioConfirmacao.getSenha())) {
				reserva = xmlConsulta.reserva(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), stringDataConexao, servicoConexao, grupo,
						"", poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null,
						usuarioConfirmacao.getUsuario(), null, usuarioConfirmacao.getSenha(), null, null);
			} else {

				reserva = xmlConsulta.reserva(origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), stringDataConexao, servicoConexao, grupo,
						"", poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null, null,
						null, null, servico, data, origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), false, null,
						null, null);
			}
		}
		return reserva;
	}

	public Object reservaCancelarApp(Localidade origem, Localidade destino, String data, String servico, String grupo,
			String idtransacao) {
		CancelamentoPoltrona assento = new CancelamentoPoltrona();
		ErroApp erro = new ErroApp(Boolean.FALSE, "", Boolean.FALSE, "", Boolean.TRUE);
		String grupoAtual = grupo;
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext()
				.getBean(ParametrosXmlService.class);
		if (parametrosXmlService.buscarParametros("j3") != null) {
			grupoAtual = "J3";
		}

		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);
		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupoAtual, origem, destino);
		if (origemDestino == null) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
			assento.setErro(erro);
			return assento;
		}
		if (idtransacao == null) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("ID NAO LOCALIZADO");
			assento.setErro(erro);
			return assento;
		}

		log.info("APP - CANCELA RESERVA " + origemDestino.getCodCidadeEmpresaOrigem() + " x "
				+ origemDestino.getCodCidadeEmpresaDestino() + " " + data + " " + servico + " " + grupo + " "
				+ idtransacao);

		List<Passagem> lsPassagemConexao = appCarrinhoDeCompras.recuperarPoltronasConexao(idtransacao);
		if (!lsPassagemConexao.isEmpty()) {
			for (Passagem p : lsPassagemConexao) {
				try {
					InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), p.getViagem().getGrupo());

					Cancelamento cancelamento = null;

					AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xml,
							p.getViagem().getGrupo());

					if (usuarioConfirmacao.getUsuario() != null && usuarioConfirmacao.getSenha() != null
							&& xml instanceof AcessoDriverSRVP) {
						cancelamento = xml.cancelamentoOperador(p.getIdTransacao(), p.getViagem().getGrupo(),
								p.getViagem().getServico(), "", usuarioConfirmacao.getUsuario(),
								usuarioConfirmacao.getSenha(), null);
					} else {
						if (xml instanceof XMLPassagens) {
							cancelamento = xml.cancelamento(p.getIdTransacao(), grupoAtual, p.getViagem().getServico(),
									"");
						} else {
							cancelamento = xml.cancelamento(p.getIdTransacao(), p.getViagem().getGrupo(),
									p.getViagem().getServico(), "");
						}
					}

					if (cancelamento == null) {
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("ERRO AO CANCELAR POLTRONA");
						assento.setStatus(Boolean.FALSE);
					} else {
						assento.setStatus(true);
						appCarrinhoDeCompras.removerReserva(p.getIdTransacao());
					}
				} catch (Exception e) {
					erro.setOcorreuErro(Boolean.TRUE);
					erro.setDescricaoErro("ERRO AO CANCELAR POLTRONA");
					e.printStackTrace();
					assento.setErro(erro);
					assento.setStatus(Boolean.FALSE);
				}
			}
		} else {

			try {
				InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), origemDestino.getGrupo());
				Cancelamento cancelamento = xml.cancelamento(idtransacao, grupo, servico, "");
				assento.setStatus(cancelamento != null);
				if (assento.isStatus()) {
					appCarrinhoDeCompras.removerReserva(idtransacao);
				}
			} catch (Exception e) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("ERRO AO CANCELAR POLTRONA");
				e.printStackTrace();
				assento.setErro(erro);
				assento.setStatus(Boolean.FALSE);
			}
		}

		assento.setErro(erro);
		return assento;

	}

	@Post("/poltronas/buscar-estudante")
	public void buscarEstudanteTotalBus(String id, String codCategoria, String sentido) {
		log.info("Buscando cliente Total Bus Id: " + id);

		if (StringUtils.isBlank(id) || StringUtils.isBlank(sentido)) {
			result.use(Results.json()).withoutRoot().from(new DadosCliente()).serialize();
			return;
		}

		ViagemSelecionada viagemSelecionada = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda()
				: carrinhoDeCompras.getVolta();
		Localidade origem = viagemSelecionada.getOrigem();
		Localidade destino = viagemSelecionada.getDestino();
		String data = viagemSelecionada.getDataViagem();
		String grupo = viagemSelecionada.getGrupo();
		String servico = viagemSelecionada.getServico();
		String empresaId = viagemSelecionada.getEmpresaId() == null ? null
				: viagemSelecionada.getEmpresaId().toString();

		ViagemBs viagem = new ViagemBs();
		DadosCliente dadosCliente = viagem.dadosCliente(origem, destino, data, servico, grupo, id.trim(),
				codCategoria, empresaId);
		if (dadosCliente != null && dadosCliente.getClienteId() != null) {
			if (viagemSelecionada.getEstudanteTotalBus() != null) {
				viagemSelecionada.getEstudanteTotalBus().setDadosCliente(dadosCliente);
				dadosCliente.setIsErro(Boolean.FALSE);
			} else {
				log.info(" *** Trecho nao habilitado para venda estudante!");
				dadosCliente.setIsErro(Boolean.TRUE);
				dadosCliente.setMsgErro("Trecho nao habilitado para venda estudante");
			}
		}
		result.use(Results.json()).withoutRoot().from(dadosCliente).recursive().serialize();
	}

	@Post("/poltronas/buscar-cpf-fidelidade")
	public void buscarCpfFidelidade(String id) {
		log.info("Buscando cliente Total Bus Id: " + id);
		Cliente cli = this.clienteService.buscarPeloDocumento(id);
		DadosCliente dc = new DadosCliente();
		if (cli != null) {
			dc.setDocumento(cli.getDocumento());
			dc.setNome(cli.getNome());
		}
		result.use(Results.json()).withoutRoot().from(dc).recursive().serialize();
	}

	public Boolean verificaOrgaoIdoso() {
		if (this.carrinhoDeCompras.getIda().getClasse().equalsIgnoreCase("SELETIVO A")) {
			this.carrinhoDeCompras.getIda().setCategoriaIdoso("municipal");
			return this.carrinhoDeCompras.getCliente().getIdosoIntermunicipal();
		}
		if ("072|073|074|075|077|079".contains(this.carrinhoDeCompras.getIda().getLinha())) {
			this.carrinhoDeCompras.getIda().setCategoriaIdoso("estadual");
			return this.carrinhoDeCompras.getCliente().getIdosoInterestadual();
		}
		return false;
	}

	public Boolean verificaBlackListNomePassageiro(String nome) {
		return this.blackListReservaPassageiroService.existeNomePassageiroBlackList(nome);
	}

	public Boolean verificaBlackListDocumentoPassageiro(String documento) {
		return this.blackListReservaPassageiroService.existeDocumentoPassageiroBlackList(documento);
	}
	
	/**
	 * Returns the number of the free seat on this trip closest to the requested one, or null when
	 * no other seat is free.
	 */
	private String buscarProximaPoltronaDisponivel(String poltronaSelecionada, Viagem viagem){
		// The chosen seat number is compared with equals inside the predicate, so a null
		// poltronaSelecionada fails as soon as the first item is evaluated.
		List<Item> poltronas = viagem.getLayout().getSecao().getLsItens();
		List<Item> poltronasDisponiveis = new ArrayList<Item>();
    	
	    @SuppressWarnings("unchecked")
	    Predicate predicate = new Predicate() {            
            @Override
            public boolean evaluate(Object object) {
                
                Item itemOnibus = (Item) object;
                Assento assento = itemOnibus.getAssento();
                String numAssento = assento.getNumero();
                
                // A seat is a candidate only when it is free, has a number and is not the chosen
                // seat itself, so the result never echoes the requested seat back.
                return (assento.isDisponivel() && StringUtils.isNotEmpty(numAssento) && !poltronaSelecionada.equals(numAssento));
            }
        };
    	
    	CollectionUtils.select(poltronas, predicate, poltronasDisponiveis);
    	
    	if(poltronasDisponiveis.isEmpty()){
    		return null;
    	}else{
    		// Seat numbers are parsed as integers here and in the comparator, so a non-numeric
    		// seat label makes this throw NumberFormatException; the filter above only guarantees
    		// the label is non-empty.
    		final Integer numPoltronaSelecionada = Integer.valueOf(poltronaSelecionada);
    		
    		/***Compara a disponibilidade da poltrona mais proxima da selecionada***/
    		Collections.sort(poltronasDisponiveis, new Comparator<Item>() {

    		    @Override
    		    public int compare(Item o1, Item o2) {
    		    	Assento assento1 = o1.getAssento();
    		    	Integer numAssento1 = Integer.valueOf(assento1.getNumero());
    		    	Integer delta1 = Math.abs(numPoltronaSelecionada - numAssento1);
    		    	
    		    	Assento assento2 = o2.getAssento();
    		    	Integer numAssento2 = Integer.valueOf(assento2.getNumero());
    		    	Integer delta2 = Math.abs(numPoltronaSelecionada - numAssento2);
    		    	
    		        return delta1.compareTo(delta2);
    		    }
    		});
    		
    		String numMelhorPoltronaDisponivel = poltronasDisponiveis.get(0).getAssento().getNumero();
    		
    		return numMelhorPoltronaDisponivel;
    	}
	}
		
	/**
	 * True when confirmed transactions this month plus the outbound and return tickets in the
	 * current purchase exceed the monthly limit. A total equal to the limit is still allowed: with
	 * a limit of 4, 3 confirmed plus 1 ticket passes and 3 plus 2 fails.
	 */
	private boolean isExcedeuLimite(LimiteCompraMensal limite){
		//Quantidade de transações no mês + passagens de ida e de volta
		int qtdTransacoesMes = carrinhoService.buscarTransacaoConfirmadaMensal(carrinhoDeCompras.getCliente());
			qtdTransacoesMes += passagens.getPassagemIda().size() + passagens.getPassagemVolta().size();
		
		if(qtdTransacoesMes > limite.getQuantidadeBilhetes()){
			return true;
		}else{		
			return false;
		}
	}

	/**
	 * Checks the requested seat on both legs of a connection trip and returns the seat to use on
	 * the second leg. That is the same number when it is free there, otherwise the nearest free
	 * seat. Returns null when the first-leg seat is taken, no second-leg seat is free, or any
	 * lookup fails. Both legs are added to the app cart as a side effect.
	 */
	public String buscaPoltronaDisponivelServicosConexao(
            Localidade origem,
            Localidade destino,
            String data,
            String servico,
            String grupo,
            String poltrona,
            Localidade localidadeConexao,
            String servicoConexao, String dataConexao) {
                // Keeps the original service code for the cart lookup below, because the
                // parameters are reused for the connection leg.
                String serv = servico;
                String idGrupoConexao = null, sequenciaConexao = null, idControleConexao = null, empresa = null;
                Onibus onibusPrimeiroServico = new Onibus();
                Onibus onibusSegundoServico = new Onibus();
                ErroApp erro = new ErroApp();
                erro.setOcorreuAlerta(Boolean.FALSE);
                erro.setOcorreuErro(Boolean.FALSE);
                erro.setDescricaoAlerta("");
                erro.setDescricaoErro("");
                erro.setSessionValid(Boolean.TRUE);
                try {
                        InterfaceXMLPassagens xml = null;
				try {
					// A failure here leaves xml null; the instanceof checks then skip the TBUS
					// branches, and the later xml.viagem call throws into the outer catch, which
					// returns null.
					xml = DriverUtil.getInstance(this.getClass(), grupo);
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				// This local lookup shadows the injected field, which is optional and may be
				// absent.
				OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
				OrigemDestino od = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
                if(od == null) {
                        erro.setOcorreuErro(Boolean.TRUE);
                        erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
                        onibusPrimeiroServico.setErro(erro);
                        // The ErroApp filled in on these early returns stays inside the local
                        // Onibus objects, so the caller only sees null.
                        return null;
                }
                /***Para o 1º Trecho by TBUS***/
                AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
                ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
                Consulta consultaTotalBus = null;
                // Only this driver type needs the summary query. It supplies the trip date and the
                // connection identifiers (group, sequence, control id, company) that the
                // second-leg request below depends on.
                if(xml instanceof AcessoDriverI) {
                	consultaTotalBus = xml.consulta(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), data, null, null, null);
                	for(ResumoViagem rv : consultaTotalBus.getLsResumoViagens()) {
                		if(rv.getServico().equals(servico)) {
                			viagemSelecionada.setDataViagemTotalBus(rv.getData());
                			idControleConexao = rv.getIdControleConexao();
                			idGrupoConexao = rv.getGrupoConexao();
                			sequenciaConexao = rv.getSequencia();
                			empresa = rv.getEmpresa();
                			break;
                		}
                	}
                }
                // These two lookups are not null-checked; a missing route for either leg throws on
                // use and ends in the outer catch.
                OrigemDestino origemDestinoPrimeiroTrecho = origemDestinoService.buscarOrigemDestino(grupo, origem, localidadeConexao);
                OrigemDestino origemDestinoSegundoTrecho = origemDestinoService.buscarOrigemDestino(grupo, localidadeConexao, destino);
                //origem local / local conexao
                Viagem viagemPrimeiroTrecho = xml.viagem(od.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(), ObjectUtil.isNotNull(viagemSelecionada.getDataViagemTotalBus()) ? viagemSelecionada.getDataViagemTotalBus() : data, servico, grupo, null, null, null, null, null, dataConexao, servicoConexao, od.getCodCidadeEmpresaDestino());
                if(ObjectUtil.isNull(viagemPrimeiroTrecho)) {
                        erro.setOcorreuErro(Boolean.TRUE);
                        erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
                        onibusPrimeiroServico.setErro(erro);
                        return null;
                }
                // Asks for the second leg separately only when the first-leg response did not
                // already embed it.
                if(ObjectUtil.isNull(viagemPrimeiroTrecho.getViagemConexao())) {
                        //local conexao / destino
                        viagemPrimeiroTrecho.setViagemConexao(xml.viagem(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(), origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), ObjectUtil.isNotNull(dataConexao) ? dataConexao : data, servicoConexao, grupo, empresa, null, idControleConexao, idGrupoConexao, sequenciaConexao, null, servicoConexao, null));
                }
                if(viagemPrimeiroTrecho.isErro()){
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta(viagemPrimeiroTrecho.getMensagemErro());
					onibusPrimeiroServico.setErro(erro);
					return null;
				}
                viagemSelecionada.setOrigem(od.getLocalidadeOrigem());
				viagemSelecionada.setDestino(localidadeConexao);
				viagemSelecionada.setDataViagem(data);
				viagemSelecionada.setServico(viagemPrimeiroTrecho.getServico());
				viagemSelecionada.setEmpresa(viagemPrimeiroTrecho.getEmpresa());
				viagemSelecionada.setEmpresaSigla(viagemPrimeiroTrecho.getEmpresa());
				viagemSelecionada.setGrupo(grupo);
				viagemSelecionada.setOrgao(viagemPrimeiroTrecho.getOrgao());
				viagemSelecionada.setValorSegurow2i("0");
				// For the TBUS driver the company, times, price and fare breakdown come from the
				// summary entry that matches the service, and dataConexao is overwritten with that
				// entry's connection date.
				if(xml instanceof AcessoDriverI) {
					for(ResumoViagem rv : consultaTotalBus.getLsResumoViagens()) {
                	
						if(rv.getServico().equals(servico)) {
							viagemSelecionada.setEmpresa(rv.getEmpresa());
		                    viagemSelecionada.setEmpresaSigla(rv.getEmpresa());
		                    viagemSelecionada.setPartida(rv.getSaida().getHora());
		                    viagemSelecionada.setChegada(rv.getChegada().getHora());
		                    viagemSelecionada.setValor(rv.getPreco());
		                    viagemSelecionada.setDiaChegada(rv.getChegada().getDia());
		                    
		                    auxiliarTotalBus.setImporteOutros(viagemPrimeiroTrecho.getImporteOutros());
		                    auxiliarTotalBus.setImportePedagio(viagemPrimeiroTrecho.getImportePedagio());
		                    auxiliarTotalBus.setImporteSeguro(viagemPrimeiroTrecho.getImporteSeguro());
		                    auxiliarTotalBus.setImporteTarifa(viagemPrimeiroTrecho.getImporteTarifa());
		                    auxiliarTotalBus.setImporteTaxaEmbarque(viagemPrimeiroTrecho.getImporteTaxaEmbarque());
		                    auxiliarTotalBus.setPricingAplicado(viagemPrimeiroTrecho.getPricingAplicado());
		                    auxiliarTotalBus.setPricingEspecifico(viagemPrimeiroTrecho.getPricingEspecifico());
		                    auxiliarTotalBus.setData(viagemPrimeiroTrecho.getData());
		                    auxiliarTotalBus.setTotalComSeguro(rv.getPreco());
		                    // The optional w2i insurance fields are copied on a best-effort basis;
		                    // a failure is only logged so the leg is still added to the cart.
		                    try {
		                            auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemPrimeiroTrecho.getSegurow2i());
		                            auxiliarTotalBus.setSeguroW2iOpcionalId(viagemPrimeiroTrecho.getSegurow2iId());
		                            auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemPrimeiroTrecho.getSegurow2iKm());
		                    } catch(Exception e) {
		                    	log.error("APP - TBUS Erro w2i");
		                    }
		                    dataConexao = rv.getConexao().getDataCorridaConexao();
		                    viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
		                    break;
						}
					}
				} else {
					EmpresaService empService = ApplicationContextHolder.getContext().getBean(
							EmpresaService.class);
					// Looks the company up first by its short code and then by its numeric code,
					// falling back to the values on the trip itself when neither matches.
					Empresa emp = empService.buscarEmpresaPorCodigo(grupo, viagemPrimeiroTrecho.getEmpresaSigla());
					if(ObjectUtil.isNull(emp)) 
						emp = empService.buscarEmpresaPorCodigo(grupo, viagemPrimeiroTrecho.getEmpresaCod());
					viagemSelecionada.setEmpresa(ObjectUtil.isNull(emp) ? viagemPrimeiroTrecho.getEmpresa() : emp.getNome());
                    viagemSelecionada.setEmpresaSigla(ObjectUtil.isNull(emp)  ? viagemPrimeiroTrecho.getEmpresaSigla() : emp.getSigla());
					viagemSelecionada.setPartida(viagemPrimeiroTrecho.getSaida().getHora());
					viagemSelecionada.setChegada(viagemPrimeiroTrecho.getChegada().getHora());
					viagemSelecionada.setValor(viagemPrimeiroTrecho.getPreco());
					viagemSelecionada.setDiaChegada(viagemPrimeiroTrecho.getChegada().getDia());
					viagemSelecionada.setValorSegurow2i(viagemPrimeiroTrecho.getSegurow2i() == null ? "0" : viagemPrimeiroTrecho.getSegurow2i());

				}
                // Adds the first leg to the cart only if the same run (date, service, group,
                // origin, destination) is not already there, so repeated calls do not duplicate
                // it.
                if(!this.appCarrinhoDeCompras.existeCorrida(data, serv, grupo, viagemSelecionada.getOrigem().getLocalidadeId(), viagemSelecionada.getDestino().getLocalidadeId())){
					List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
					Passagem passagem = new Passagem();
					passagem.setViagem(viagemSelecionada);
					lsPassagem.add(passagem);
					appCarrinhoDeCompras.setLsPassagem(lsPassagem); 
				}
				//**Ida configuração
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
                Calendar saida = Calendar.getInstance();
                
                //**Trecho 1 Ida setar nesta configuração
                montaOnibusApp(data,onibusPrimeiroServico,viagemSelecionada,viagemPrimeiroTrecho);

                //**Conexao 2 Ida
                Viagem viagemTrechoConexao = viagemPrimeiroTrecho.getViagemConexao();
        				// From here on viagemTrechoConexao is assumed non-null; a missing
        				// connection leg throws and the method returns null through the catch.
        				onibusSegundoServico.setData(viagemTrechoConexao.getData());
        				onibusSegundoServico.setServico(viagemTrechoConexao.getServico());
        				onibusSegundoServico.setGrupo(viagemTrechoConexao.getGrupo());
        				onibusSegundoServico.setEmpresa(viagemSelecionada.getEmpresa());
        				if(ObjectUtil.isNotNull(viagemTrechoConexao.getSaida())){
        					// Expects the time as "HH:mm". The date portion always comes from the
        					// requested date, not the connection date. The result is stored as the
        					// first bus's departure, overwriting the value montaOnibusApp set.
        					String[] hora = viagemTrechoConexao.getSaida().getHora().split(":");
        					saida.setTime(sf2.parse(data));
        					saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]));
        					saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]));
        					saida.set(Calendar.SECOND, 0);
                	onibusPrimeiroServico.setSaida(sf.format(saida.getTime()));
        				}
        				if(ObjectUtil.isNotNull(viagemTrechoConexao.getChegada())){
                	Calendar chegada = Calendar.getInstance();
        					String[] horaChegada = viagemTrechoConexao.getChegada().getHora().split(":");
        					chegada.setTime(sf2.parse(data));
        					chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]));
        					chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]));
        					chegada.set(Calendar.SECOND, 0);
        					// Shifts the arrival by the day offset the trip reports, so an offset
        					// of "1" with 06:30 on 2024-05-10 gives "2024-05-11 06:30".
        					chegada.add(Calendar.DATE, Integer.parseInt(viagemTrechoConexao.getChegada().getDia()));
        					onibusSegundoServico.setChegada(sf.format(chegada.getTime()));
        				}
        				// The SRVP driver supplies the connection date on the leg itself, so it
        				// takes precedence over the value passed in or read from the summary.
        				if(xml instanceof AcessoDriverSRVP) //SETAR DATA DE CONEXAO AO USAR SRVP
        					dataConexao = viagemTrechoConexao.getData();
        				ViagemSelecionada viagemSelecionadaConexao = popularViagemSelecionada(viagemTrechoConexao, dataConexao, consultaTotalBus, xml, servico, servicoConexao);
        				if(ObjectUtil.isNotNull(viagemSelecionadaConexao.getAuxiliarTotalBus())) {
        					viagemSelecionadaConexao.getAuxiliarTotalBus().setData(viagemTrechoConexao.getData());
        				}
        				// Same duplicate guard as for the first leg, keyed on the connection date
        				// and service.
        				if(!this.appCarrinhoDeCompras.existeCorrida(dataConexao, servicoConexao, grupo, viagemSelecionadaConexao.getOrigem().getLocalidadeId(), viagemSelecionadaConexao.getDestino().getLocalidadeId())){
        					List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
        					Passagem passagemConexao = new Passagem();
        					passagemConexao.setViagem(viagemSelecionadaConexao);
        					lsPassagem.add(passagemConexao);
        					appCarrinhoDeCompras.setLsPassagem(lsPassagem); 
        				}
        				onibusSegundoServico.setMoeda("R$");
        				onibusSegundoServico.setPreco(viagemTrechoConexao.getPreco());
        				onibusSegundoServico.setMapaPoltrona(new ArrayList<PoltronaApp>());
                	for (Item it : viagemTrechoConexao.getLayout().getSecao().getLsItens()) {
                		PoltronaApp po = new PoltronaApp();
                		// A seat counts as free only when its occupied flag is exactly "0"; any
                		// other value, including an empty one, marks it taken.
                		po.setDisponivel(it.getAssento().getOcupado().equals("0") ? true : false);
                		po.setNumero(it.getAssento().getNumero());
                		po.setX(it.getX());
                		po.setY(it.getY());
                		onibusSegundoServico.getMapaPoltrona().add(po);
                		}

                	onibusPrimeiroServico.setErro(erro);
                
                	boolean poltrona1Disponivel = false;
                	for(PoltronaApp pol1 : onibusPrimeiroServico.getMapaPoltrona()) {
                		// The first-leg map is the one montaOnibusApp built; the seat must exist
                		// there and be free, with no substitution.
                		if(pol1.getNumero().equals(poltrona) && pol1.getDisponivel()) {
                			poltrona1Disponivel = true;
                			break;
                		}
                	}
                	
                	String poltronaServicoConexao = poltrona;
                	boolean poltrona2Disponivel = false;
                	for(PoltronaApp pol2 : onibusSegundoServico.getMapaPoltrona()) {
                		if(pol2.getNumero().equals(poltronaServicoConexao) && pol2.getDisponivel()) {
                			poltrona2Disponivel = true;
                			 break;
                		}
                	}
                	// Only the second leg may be moved to another seat; the search excludes the
                	// requested number itself.
                	if(!poltrona2Disponivel){
						//Escolher melhor assento mais proximo e disponivel
						poltronaServicoConexao = buscarProximaPoltronaDisponivel(poltrona,viagemTrechoConexao);
						poltrona2Disponivel = ObjectUtil.isNotNull(poltronaServicoConexao);
					}
                	if(poltrona1Disponivel && poltrona2Disponivel) 
                		return poltronaServicoConexao;
                	else
                		return null;

                } 
                catch (Exception e) {
                	erro.setOcorreuErro(Boolean.TRUE);
                	erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
                	e.printStackTrace();
                	return null;

                }
        }

	/**
	 * Looks up the student customer for the trip and returns the client data, with alerts placed
	 * in its ErroApp instead of throwing.
	 */
	public Object poltronasEstudanteApp(Localidade locOrigem, Localidade locDestino, String data, 
			String servico, String grupo, String localidadeConexao, String servicoConexao, String diaConexao, Integer plataforma, String versao, String estudanteId, boolean isVolta) {
		DadosClienteApp dadosCliente = new DadosClienteApp();
		ErroApp erro = new ErroApp();
		erro.setSessionValid(Boolean.TRUE);
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		dadosCliente.setErro(erro);
		
		// If the trip is not yet cached in the session, loading the seat map first is expected to
		// store it; a second miss is reported as an invalid session.
		Passagem passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data,servico,grupo,locOrigem.getCidade(),locDestino.getCidade());
		if(passagem == null){
			poltronasApp(locOrigem, locDestino, data, servico, grupo, null, null, null, null, null, isVolta);
			passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data,servico,grupo,locOrigem.getCidade(),locDestino.getCidade());
			if(passagem == null){
				erro.setSessionValid(Boolean.FALSE);
				dadosCliente.setErro(erro);
				return dadosCliente;
			}
		}
		
		ViagemSelecionada aux = passagem.getViagem();
		// passagem cannot be null at this point, so only aux decides this branch.
		if(passagem != null && aux != null){
			ViagemBs viagem = new ViagemBs();
			// aux.getEmpresaId() is dereferenced with no check, so a null company id throws here.
			DadosCliente dc = viagem.dadosCliente(locOrigem, locDestino, data, servico, grupo, estudanteId, null, aux.getEmpresaId().toString());
			if(dc != null && dc.getClienteId() != null){
				log.info("APP Busca Cliente: " + estudanteId + " - " + dc.getNome());
				//DADOS estudante
				dadosCliente.setNome(dc.getNome());
				dadosCliente.setDocumento(dc.getDocumento());
				dadosCliente.setCodigoFidelidade(estudanteId);
				// The client id is returned by getClienteId() and converted with Integer.valueOf
				// before it is stored.
				dadosCliente.setClienteId(Integer.valueOf(dc.getClienteId()));
			}else{
				dadosCliente.getErro().setOcorreuAlerta(Boolean.TRUE);
				dadosCliente.getErro().setDescricaoAlerta("Cliente n&atilde;o localizado ou n&atilde;o"
						+ " habilitado para realizar compra nessa viagem.");
			}
		}else {
			dadosCliente.getErro().setOcorreuAlerta(Boolean.TRUE);
			dadosCliente.getErro().setDescricaoAlerta("Viagem iagem.");
		}
		return dadosCliente;
	}
	/**
	 * Returns an ItinerarioApp carrying an error flag when the origin/destination pair is unknown
	 * to the group, otherwise the list of stops that resolve to a known locality.
	 */
	public Object  itinerarioApp(Localidade locOrigem, Localidade locDestino,  String data, String servico, String grupo)
	{

		log.info("APP Itinerario : " + data + " - " + servico +" - " + grupo );
		InterfaceXMLPassagens xml = null;
		try
		{
			// A failure to obtain the driver is only logged, leaving xml null, so the percurso
			// call below then throws NullPointerException.
			xml = DriverUtil.getInstance(this.getClass(), grupo);
		} catch (Exception e)
		{
			log.error(e.getMessage(), e);
		}

		// The service is fetched from the application context rather than the injected field, so
		// this works even when the field was not wired.
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);

		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, locOrigem, locDestino);

		ItinerarioApp iApp = new ItinerarioApp();

		if(ObjectUtil.isNull(origemDestino))
		{
			iApp.getErro().setOcorreuErro(Boolean.TRUE);
			iApp.getErro().setDescricaoErro("LOCALIDADES INVALIDA");
			return iApp;
		}

		Percurso p = xml.percurso(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo);

		List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
		BuscaBs buscaBs =  new BuscaBs();

		for(Parada parada : p.getLsParadas())
		{
			ItinerarioBean iti = new ItinerarioBean();
			iti.setPermanencia(parada.getPermanencia());
			iti.setDistancia(parada.getDistancia());
			iti.setDia(parada.getDia());
			iti.setHora(parada.getHora());

			Localidade localidade;
			// These two drivers identify stops by a code resolved without the group; all other
			// drivers need the route's group to resolve the code.
			if(xml instanceof XMLPassagens || xml instanceof  AcessoGontijoLote)
			{
				 localidade = buscaBs.buscarLocalidadePorCodigoDeshas(parada.getCodigo());

			}else{
				localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(), p.getGrupo());
			}



			// Stops whose locality is not registered are dropped from the itinerary instead of
			// failing the whole request.
			if(localidade==null)
			{
				log.info("Localidade nao existe : " + parada.getCodigo() );
				continue;
			}

			iti.setCidade(localidade.getCidade());
			iti.setVia(parada.getVia());

			lsItinerario.add(iti);
			log.info("Cod: " +  parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia() + " hora: " + parada.getHora() );

		}

		iApp.setLsItinerario(lsItinerario);

		return iApp;

	}


	private void montarViagemSelecionadaVolta(String servicoVolta, String conVolta) throws ParseException
	{
		ConsultaBs consultaBs = new ConsultaBs();
		ViagemSelecionada volta = new ViagemSelecionada();
		for (ResumoViagem rv : carrinhoDeCompras.getLsConsultaVolta())
		{

			// A return option is skipped when its service differs, or when both it and conVolta
			// carry a connection and the connection service differs; with a null conVolta any
			// connection on the matching service is accepted.
			if ((ObjectUtil.isNotNull(rv.getConexao()) && ObjectUtil.isNotNull(conVolta) && !(rv.getConexao().getServicoConexao().equals(conVolta))) || !(rv.getServico().equals(servicoVolta)))
			{
				continue;
			}

			volta.setClasse(rv.getClasse());
			volta.setGrupo(rv.getGrupo());
			volta.setPartida(rv.getSaida().getHora());
			volta.setChegada(rv.getChegada().getHora());
			volta.setServico(rv.getServico());
			volta.setValor(rv.getPreco());
			volta.setEmpresaSigla(rv.getEmpresa());
			volta.setEmpresaId(rv.getEmpresaId());
			volta.setEmpresa(consultaBs.getNomeEmpresa(rv.getEmpresa(), rv.getGrupo()));
			volta.setValorSegurow2i(rv.getSegurow2i());

			// For a normal round trip the return leg swaps the cart's origin and destination; for
			// an open sale the cart values are used as they stand.
			if(!carrinhoDeCompras.getVendaEmAberto())
			{
				volta.setOrigem(carrinhoDeCompras.getDestino());
				volta.setDestino(carrinhoDeCompras.getOrigem());
			}else{

				volta.setOrigem(carrinhoDeCompras.getOrigem());
				volta.setDestino(carrinhoDeCompras.getDestino());
			}


			volta.setDataViagem(carrinhoDeCompras.getDataVoltaSelecionada());
			volta.setDataViagemTotalBus(rv.getData());
			// The service message is looked up with destination and origin swapped regardless of
			// the open-sale flag, so for open sales it can differ from the origin and destination
			// set above.
			volta.setMensagemServico(consultaBs.buscarMesagemServico(carrinhoDeCompras.getIdioma().toUpperCase(), carrinhoDeCompras.getDestino(), carrinhoDeCompras.getOrigem(), servicoVolta));
			volta.setDiaChegada(rv.getChegada().getDia());
			volta.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
			volta.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
			// The numeric route id, when present, takes precedence over the line code.
			volta.setLinha(rv.getRutaId()!=null? rv.getRutaId().toString() : rv.getLinha());

			// Failures while copying connection data are logged and swallowed so the return trip
			// is still stored in the cart.
			try
			{
				if (ObjectUtil.isNotNull(rv.getConexao()))
				{
					volta.setConexao(rv.getConexao());
					carrinhoDeCompras.setValorDaViagemVolta(rv.getPreco());

				}
				volta.setIdControleConexao(rv.getIdControleConexao());
				volta.setGrupoConexao(rv.getGrupoConexao());
				volta.setSequenciaConexao(rv.getSequencia());
			} catch (Exception e)
			{
				log.error("Erro ao setar Conexao Volta!");
			}

			carrinhoDeCompras.setVolta(volta);
			// Only the first matching option is taken; if none matches, the cart's return trip is
			// left unchanged.
			break;
		}
	}


	@Get("/poltrona/retornar-qtdViagensConexao/")
	public void qtdViagensConexao()
	{

		// A missing dynamic-connection list is reported as 0 rather than null.
		Integer qntConexaoDinamicaIda =ObjectUtil.isNotNull(carrinhoDeCompras.getIdaConexaoDinamica())?carrinhoDeCompras.getIdaConexaoDinamica().size():0;

		result.use(Results.json()).withoutRoot().from(qntConexaoDinamicaIda).serialize();

	}


	@Get("/poltrona/retornar-qtdViagensConexaoVolta/")
	public void qtdViagensConexaoVolta()
	{

		Integer qntConexaoDinamicaVolta =ObjectUtil.isNotNull(carrinhoDeCompras.getVoltaConexaoDinamica())?carrinhoDeCompras.getVoltaConexaoDinamica().size():0;

		result.use(Results.json()).withoutRoot().from(qntConexaoDinamicaVolta).serialize();

	}


	private List<Passageiro> removeReservaConexaoAlternativa(String poltrona, String idTransacao, String sentido)
	{

		List<Passageiro> lsPassageiros = new ArrayList<Passageiro>();
		Passagem passagem;
		String transacaoId;
		// The last character of sentido is read as a 1-based index into the ida or volta ticket
		// list, e.g. "IDA2" selects index 1; a non-digit last character throws
		// NumberFormatException and an index past the list size throws IndexOutOfBoundsException.
		int contador = (Integer.parseInt(sentido.substring(sentido.length()-1,sentido.length()))-1);

		// Any sentido starting with "IDA" in any case picks the outbound list; everything else,
		// including unexpected values, falls through to the return list.
		passagem = sentido.toUpperCase().startsWith("IDA")?passagens.getPassagemIda().get(contador):passagens.getPassagemVolta().get(contador);
		transacaoId = parametrosService.usaRjApi()?passagem.getHashTransacaoApi():passagem.getIdTransacao();
		// Leading zeros are stripped from the seat number before cancelling, so "05" is sent as
		// "5"; a seat of only zeros becomes an empty string.
		cancelarPoltrona(transacaoId,passagem.getViagem().getGrupo(),passagem.getViagem().getServico(),poltrona.replaceAll("^0+", ""));

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada IDA:  " + poltrona+" ID: " + passagem.getIdTransacao()));

		// The totals are rebuilt through BigDecimal from the stored doubles and price strings, so
		// a price string that is not numeric throws NumberFormatException after the seat has
		// already been cancelled.
		BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal()).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPreco())));
		BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()));
	    BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro()).subtract(vlrSeguroSubtraido);

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX           : ").concat(passagens.getTotal().toString()).concat(" - ").concat(passagem.getPreco()).concat(" = ").concat(vlrTotal.toString()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX Sem Seguro : ").concat(passagens.getTotalSemSeguro().toString()).concat(" - ").concat(vlrSeguroSubtraido.toString()).concat(" = ").concat(String.valueOf(vlrTotalSemSeguro)));

		passagens.setTotal(vlrTotal.doubleValue());
		passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());


		// The W2i insurance total is reduced only when it is positive and the trip carries a W2i
		// value, so removing a ticket never drives an already-zero total negative.
		if(passagens.getTotalSeguroW2i()>0 && passagem.getViagem().getValorSegurow2i()!=null)
		{
			BigDecimal vlrSerguroW2i= BigDecimal.valueOf(passagens.getTotalSeguroW2i()).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getViagem().getValorSegurow2i())));

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cancela Reserva TOTAL CNX W2i : ").concat(passagens.getTotalSeguroW2i().toString()).concat(" - ").concat(passagem.getViagem().getValorSegurow2i()).concat(" = ").concat(String.valueOf(vlrSerguroW2i)));

			passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));

		// The ticket is removed only after all totals are adjusted, because the adjustments read
		// its prices; removing it first would shift the list and the same index would point at a
		// different ticket.
		if(sentido.toUpperCase().startsWith("IDA"))
			passagens.getPassagemIda().remove(contador);
		else
			passagens.getPassagemVolta().remove(contador);


		// The returned list is always empty; callers get no passengers back from this method.
		return lsPassageiros;

	}

	/**
	 * Resets every total and fee to zero and replaces the ticket lists with new empty lists, so
	 * earlier references to the old lists are not cleared.
	 */
	private void limpaPassagens(Passagens passagens)
	{
		passagens.setTotal(0.0);
		passagens.setTotalSemSeguro(0.0);
		passagens.setTotalSeguroW2i(0.0);
		passagens.setPassagemIda(new ArrayList<Passagem>());
		passagens.setPassagemVolta(new ArrayList<Passagem>());
		passagens.setHasVendaEmAberto(false);
		passagens.setTaxaConveniencia(0.0);
		passagens.setTaxaPedagio(0.0);
		passagens.setTaxaEmbarque(0.0);
	}


	@Get("/poltronas/conexaoDinamica/")
	public void conexaoDinamica(String servico, String sentido, String grupo, String mensagem, Integer grupoCorridas)
	{

		List<IntinerarioConexaoAlternativa> lsItinerario = new ArrayList<IntinerarioConexaoAlternativa>();
		// Only an exact "IDA" in any case selects outbound searches; any other sentido uses the
		// return searches.
		List<ResumoViagem> lr = (sentido.toUpperCase().equals("IDA")) ? carrinhoDeCompras.getLsConsultaIda() : carrinhoDeCompras.getLsConsultaVolta();

		for (ResumoViagem rv : lr)
		{
			log.info(" Buscando servico  " + rv.getServico() + " = " + servico);
			if (rv.getServico().equals(servico))
			{

				Conexao conexao = rv.getConexao();

				// Only options whose connection group and ride group both match are expanded; the
				// equals calls throw NullPointerException if either is null on a matched service.
				if (ObjectUtil.isNotNull(conexao) && rv.getGrupoConexao().equals(grupo) && rv.getGrupoCorridas().equals(grupoCorridas))
				{
					List<ServicoConexao> servicosConexao = conexao.getLsServicoConexao();
					List<ResumoViagemConexao> lsResumoViagemConexao= conexao.getLsResumoViagemConexao();
					// Data sources are tried in order: dynamic connection services, then
					// pre-summarised legs, then the two fixed legs of the connection itself.
					if (ObjectUtil.isNotNull(servicosConexao))
					{
						//Corridas Conexao Dinamica
						for (ServicoConexao s : servicosConexao)
						{
							IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();

							//Buscar origemDestino do servico conexao dinamica
							OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(s, rv.getGrupo());

							itinerario.setDestino(origemDestino.getLocalidadeDestino().getCidade());
							itinerario.setOrigem(origemDestino.getLocalidadeOrigem().getCidade());
							itinerario.setDataSaida(sfDiaMesAno.format(s.getDataPartida())+" "+s.getHoraPartida());
							itinerario.setDataChegada(sfDiaMesAno.format(s.getDataChegada())+" "+s.getHoraChegada());

							lsItinerario.add(itinerario);

						}
					}else if (ObjectUtil.isNotNull(lsResumoViagemConexao))
					{
							//Trechos da conexao ja resumidos
							for (ResumoViagemConexao s : lsResumoViagemConexao)
							{
								IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();

								itinerario.setDestino(s.getDestino());
								itinerario.setOrigem(s.getOrigem());
								itinerario.setDataSaida(s.getDataHoraSaida());
								itinerario.setDataChegada(s.getDataHoraChegada());

								lsItinerario.add(itinerario);

							}
					}
					else
					{

						//Adiciona origemDestino do primeiro trecho
						IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();
						itinerario.setOrigem(rv.getLocalSaidaLocalidade());
						itinerario.setDestino(rv.getLocalChegadaLocalidade());
						itinerario.setDataSaida(rv.getDataHoraSaida());
						itinerario.setDataChegada (rv.getDataHoraChegada());
						lsItinerario.add(itinerario);

						//Adicionar origemDestino do segundo trecho
						itinerario = new IntinerarioConexaoAlternativa();
						// The second leg runs from the connection point to the final arrival
						// locality of the whole trip.
						itinerario.setOrigem(conexao.getLocalidadeConexao());
						itinerario.setDestino(rv.getLocalChegadaLocalidade());
						itinerario.setDataSaida(conexao.getSegundoTrechoDataSaida()+" "+conexao.getSegundoTrechoHoraSaida());
						itinerario.setDataChegada( conexao.getSegundoTrechoDataChegada()+" "+conexao.getSegundoTrechoHoraChegada());
						lsItinerario.add(itinerario);

					}
				}
			}
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}



	private OrigemDestino buscarOrigemDestinoConexaoDinamica(ServicoConexao servicoConexao, String grupoEmpresa)
	{

		//Buscar origemDestino do servico conexao dinamica
		OrigemDestino origemDestino ;
		// A stored origin/destination id is used directly; otherwise the pair is resolved from the
		// service's city codes within the company group.
		if(ObjectUtil.isNotNull(servicoConexao.getOrigemDestinoId()))
		{
			origemDestino= origemDestinoService.buscarPorId(servicoConexao.getOrigemDestinoId());

		}else{
			Localidade locOrigem = localidadeService.buscarLocalidadePorCodigo(servicoConexao.getCodOrigem(), grupoEmpresa);
			Localidade locDestino = localidadeService.buscarLocalidadePorCodigo(servicoConexao.getCodDestino(), grupoEmpresa);
			origemDestino= origemDestinoService.buscarOrigemDestino(grupoEmpresa, locOrigem, locDestino);
		}

		return origemDestino;

	}


	@Get("/poltronas/conjuntoConexao/")
	public void conjuntoConexao(String servico, String sentido,String grupoConexao, String grupo)
	{

		List<IntinerarioConexaoAlternativa> lsItinerario = new ArrayList<IntinerarioConexaoAlternativa>();
		List<ResumoViagem> lr = (sentido.toUpperCase().equals("IDA")) ? carrinhoDeCompras.getLsConsultaIda() : carrinhoDeCompras.getLsConsultaVolta();

		for (ResumoViagem rv : lr)
		{
			log.info(" Buscando servico  " + rv.getServico() + " = " + servico);

			log.info(" Buscando grupo  " + rv.getGrupoConexao() + " = " + grupoConexao);

			// Options without a connection group are skipped before the case-insensitive
			// comparison.
			if (rv.getServico().equals(servico)&& ObjectUtil.isNotNull(rv.getGrupoConexao()) && rv.getGrupoConexao().equalsIgnoreCase(grupoConexao))
			{
				for (ResumoViagem resumoViagemConexao : rv.getConexao().getLsResumoViagemConexao())
				{

					//Local de origem da conexao
					Localidade origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), rv.getGrupo() );
					if(ObjectUtil.isNull(origemConexao))
						log.info(">>> CONEXAO  >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : + resumoViagemConexao.getLocalidadeOrigemId() Grupo: " + rv.getGrupo() + " <<<  CONEXAO <<<");

					//Local de Destino da conexao
					Localidade destinoConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getDestinoConexao().toString(), rv.getGrupo() );
					if(ObjectUtil.isNull(destinoConexao))
						log.info(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + resumoViagemConexao.getLocalidadeDestinoId() + " Grupo: " + rv.getGrupo() + " <<<");

					//Buscar origemDestino
					OrigemDestino origemDestino= origemDestinoService.buscarOrigemDestino(rv.getGrupo(), origemConexao, destinoConexao);

					// A missing origin/destination is only logged; the next lines then throw
					// NullPointerException on it.
					if(ObjectUtil.isNull(origemDestino))
						log.info(">>> CONEX?O - OrigemDestino CNX-DESTINO-FIM nao encontrada : GRUPO: "+rv.getGrupo() + " ORIGEM: "+ origemConexao +" DESTINO: "+ destinoConexao);

					IntinerarioConexaoAlternativa itinerario = new IntinerarioConexaoAlternativa();
					itinerario.setDestino(origemDestino.getLocalidadeDestino().getCidade());
					itinerario.setOrigem(origemDestino.getLocalidadeOrigem().getCidade());
					itinerario.setDataSaida(resumoViagemConexao.getDataHoraSaida());
					itinerario.setDataChegada(resumoViagemConexao.getDataHoraChegada());

					lsItinerario.add(itinerario);

				}
			}
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}

	@Post("/poltronas/ac/consulta-desconto-estudante")
	public void consultaDescontoEstudianteAgenciaCentral(String documentoPassageiro)
	{
		// Any IOException from the service is logged and the answer falls back to false, so the
		// client cannot tell a failure from no discount.
		boolean temDesconto = false;
		try {
			temDesconto = iteraAgenciaCentralService.temDescontoEstudante(documentoPassageiro);
		} catch (IOException e) {
			log.error("Agencia Central - WS Itera - erro ao consulta desconto para Estudante", e);
		}
		result.use(Results.json()).withoutRoot().from(temDesconto).recursive().serialize();
	}

    /**
     * Agencia Central - consulta o WS para validar se o passageiro
     * pode ter a categoria de Estudante.
     *
     * @param documentoPassageiro documento do passageiro
     * @return Categoria de Passagem do Estudante no TotalBus ou NULL
     */
    private String verificaCategoriaPassagemEstudanteAgenciaCentral(String documentoPassageiro) {

        //Agencia Central - Desconto Estudante
        boolean executaChamadaWS = parametrosService.isParametroValorAtivo("agencia_central_executa_ws_desconto_estudante");
        // When the parameter is inactive the web service is never called, so no student category
        // is offered.
        if (!executaChamadaWS) {
            return null;
        }

        // Stays false if the call fails, though the IOException path already returns null before
        // it is read.
        boolean temDesconto = false;
        try {
            temDesconto = iteraAgenciaCentralService.temDescontoEstudante(documentoPassageiro);
        } catch (IOException e) {
            log.error("Agencia Central - WS Itera - erro ao consulta desconto para Estudante", e);
            return null;
        }

        if (temDesconto) {
            String catEstudante = parametrosService.buscarValorPorChave("categoria_estudante_totalbus");
            // The discount alone is not enough: with categoria_estudante_totalbus empty or unset
            // the method still returns null.
            if (StringUtils.isNotEmpty(catEstudante)) {
                return catEstudante;
            }
        }

        return null;
    }

    /**
     * Holds the SRVP login (user, password, agency) for one operator; the no-arg constructor
     * leaves all three fields null.
     */
    class OperadorSRVP {
        String usuario;
        String senha;
        String agencia;

        OperadorSRVP(){}

        OperadorSRVP(String usuario, String senha, String agenciaId){
            this.usuario = usuario;
            this.senha = senha;
            this.agencia = agenciaId;
        }

        /**
         * A null operator is accepted and yields an object with every field null, not an
         * exception.
         */
        OperadorSRVP(Operador operador){
            if (operador != null) {
                this.usuario = operador.getOperadorSrvpUsuario();
                this.senha = operador.getOperadorSrvpSenha();
                this.agencia = operador.getOperadorSvpAgenciaId();
            }
        }

        public void setUsuarioAndAgencia(String usuario, String agencia){
            this.usuario = usuario;
            this.agencia = agencia;
        }

        public String getUsuario() {
            return usuario;
        }

        public void setUsuario(String usuario) {
            this.usuario = usuario;
        }

        public String getSenha() {
            return senha;
        }

        public void setSenha(String senha) {
            this.senha = senha;
        }

        public String getAgencia() {
            return agencia;
        }

        /**
         * Writes the agencia field despite the "AgenciaId" name, matching the constructor
         * argument.
         */
        public void setAgenciaId(String agenciaId) {
            this.agencia = agenciaId;
        }
    }
}
