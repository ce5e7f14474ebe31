/*
 * Serves the JSON endpoints under /jca that the app calls for discount coupons, GPS position,
 * notifications, purchase history, login, registration, localities, seat maps, seat reservation,
 * sale confirmation, refunds, cancellation and voucher e-mail. Every routed action first passes
 * the Authorization header and the requested session id to AuthorizedUtil. On failure it
 * serializes an ErroApp with AUTENTICACAO_INVALIDA and returns. Otherwise it hands off to business
 * classes or to other controllers built on the spot, then writes the returned object as recursive
 * JSON. The injected AppCarrinhoDeCompras is the state the seat calls share: reservations and
 * cancellations pass it to PoltronasController, confirma empties its passage list after a sale,
 * and cancelaPoltrona reads it first.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.http;
import static br.com.caelum.vraptor.view.Results.json;
import static java.lang.Boolean.FALSE;

import br.com.caelum.vraptor.Consumes;
import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Path;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Put;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CadastroWSBean;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.LoginBean;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.EnvioNotificacaoAppBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.BpeService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.AuthorizedUtil;
import br.com.lanbemex.vendaweb.util.FidelidadeUtil;
import br.com.lanbemex.vendaweb.util.GPSUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.Posicionamento;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AppCarrinho;
import br.com.lanbemex.vendaweb.ws.app.bean.CancelamentoPoltrona;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmaVendaRequest;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmacaoVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.ConsultaServicos;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosPagamento;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.InstitucionalEmpresa;
import br.com.lanbemex.vendaweb.ws.app.bean.Operacao;
import br.com.lanbemex.vendaweb.ws.app.bean.ParametrosConfirma;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.client.ClientProtocolException;
import org.apache.log4j.Logger;

@Resource
@Path("/jca")
public class JcaController {

	/**
	 * Text returned by every action, inside ErroApp, when AuthorizedUtil rejects the Authorization
	 * header and session id pair.
	 */
	private static final String AUTENTICACAO_INVALIDA = "AUTENTICACAO INVALIDA";
	/**
	 * Pattern used only to check that a birth date string can be parsed; the parsed value is
	 * discarded and the original string is passed on unchanged.
	 */
	private static final String YYYY_MM_DD = "yyyy-MM-dd";
	/**
	 * Returned by the three registration actions when a non-null e-mail is longer than 45
	 * characters.
	 */
	private static final String EMAIL_INVALIDO = "EMAIL INVALIDO";
	/**
	 * Returned by the three registration actions when a non-null birth date makes SimpleDateFormat
	 * throw ParseException.
	 */
	private static final String NASCIMENTO_INVALIDO = "NASCIMENTO INVALIDO";
	/**
	 * The app's cart, injected by VRaptor. Its hash prefixes many log lines, and its passage list
	 * is handed to PoltronasController and PagamentoBs, cleared by confirma and read by
	 * isConfirmada.
	 */
	private final AppCarrinhoDeCompras appCarrinhoDeCompras;
	/**
	 * Fetched from the Spring context in the constructor; used to turn the numeric origem and
	 * destino ids of the seat and coupon calls into Localidade entities.
	 */
	private final LocalidadeService localidadeService;
	/**
	 * Spring bean fetched in the constructor; passed only to the HistoricoDeComprasController
	 * built by devolucao.
	 */
	private final ParametrosService parametrosService;
	/**
	 * Current HTTP request; read for the authentication headers, for the accept and user-agent
	 * headers in confirma, and handed to LoginController by the password-recovery calls.
	 */
	private final HttpServletRequest request;
	/**
	 * VRaptor output channel; every action writes either JSON or an HTTP status through it.
	 */
	private final Result result;
	private static Logger log = Logger.getLogger(JcaController.class);

	/**
	 * VRaptor supplies the three arguments. The two services are pulled from
	 * ApplicationContextHolder, so the Spring context must already be set up when the first
	 * request creates this controller.
	 */
	public JcaController(Result result, HttpServletRequest request, AppCarrinhoDeCompras appCarrinhoDeCompras) {
		this.result = result;
		this.request = request;
		this.appCarrinhoDeCompras = appCarrinhoDeCompras;
		LocalidadeService localidadeServiceAux = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		this.localidadeService = localidadeServiceAux;
		this.parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	}

	@Get("/buscarCupomDesconto")
	public void buscarCupomDesconto(String origem, String destino, String grupo, Integer clienteId, String codigo,
			String puntoVentaId, String marcaId, String rutaId, String claseServicioId, String dataViagem) {
		// Same guard as in every action: a false result from AuthorizedUtil writes the error JSON,
		// and the early return keeps the body from writing a second result.
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Looks up a discount coupon for the trip. origem and destino must be numeric locality
		// ids, since Integer.parseInt throws on anything else, and clienteId must be present for
		// toString.
		PagamentoBs pagamento = new PagamentoBs();
		// The ids are resolved to Localidade entities because PagamentoBs expects the localities'
		// codigo values, not the database ids received from the app.
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		// grupo travels after dataViagem here, and the last two arguments are passed as null.
		RetornoCupomDesconto retorno = pagamento.buscarCupomDesconto(codigo, locOrigem.getCodigo(), locDestino.getCodigo(),
				clienteId.toString(), puntoVentaId, marcaId, rutaId, claseServicioId, dataViagem, grupo, null, null);
		// A non-null coupon error wins: the app gets the inner erroCupom object; otherwise it gets
		// the coupon itself, never both.
		if (ObjectUtil.isNotNull(retorno.getErroCupomDesconto())) {
			result.use(json()).from(retorno.getErroCupomDesconto().getErroCupom()).recursive().serialize();
		} else {
			result.use(json()).from(retorno.getCupomDesconto()).recursive().serialize();
		}
	}

	@Get("/posicionamentoGPS")
	public void buscarPosicionamentoGPS(Integer clienteId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Fetches the client's position by the client id as a string and logs it as XML before
		// returning it as JSON.
		GPSUtil gps = new GPSUtil();
		Posicionamento pp = gps.buscarPosicionamento(clienteId.toString());
		// XStream with DomDriver serves only to dump the object into the log; the response still
		// goes out as VRaptor JSON.
		XStream xstream = new XStream(new DomDriver());
		log.info(xstream.toXML(pp));
		result.use(json()).from(pp).recursive().serialize();
	}

	@Get("/buscaNotificacoes")
	public void buscarNotificacoesEnviadasApp(Integer clienteId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Returns whatever EnvioNotificacaoAppBs reports as already sent to this client,
		// serialized as is.
		EnvioNotificacaoAppBs notificacaoBs = new EnvioNotificacaoAppBs();
		Object obj = notificacaoBs.buscarNotificacoesEnviadas(clienteId);
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/buscarCupons")
	public void buscarCupons(Integer clienteId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// The service comes from Spring so it can be handed to a HistoricoDeComprasController
		// built by hand.
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext()
				.getBean(PagamentoParametrosService.class);

		// Only the new cart, the new operator, result and the payment-parameters service are
		// given; every other constructor argument is null, and the coupon list comes back from
		// buscarCupons.
		HistoricoDeComprasController historicoController = new HistoricoDeComprasController(null, null, null,
				new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), result, null, null, null, null, null, null,
				pagamentoParametrosService, null, null, null);
		Object obj = historicoController.buscarCupons(clienteId);
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/devolveVenda")
	public void devolverVenda(Integer pagamentoId) throws Exception {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Cancels the payment transaction identified by pagamentoId; the Integer is widened
		// through Long.valueOf, so a missing id fails before the cancellation starts.
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext()
				.getBean(PagamentoParametrosService.class);
		// Unlike devolucao, this construction passes a freshly created ParametrosService instead
		// of the Spring bean held in the field.
		HistoricoDeComprasController historicoController = new HistoricoDeComprasController(null, null, null,
				new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), result, null, null, null, null, null,
				new ParametrosService(), pagamentoParametrosService, null, null, null);
		Object obj = historicoController.cancelarTransacao(Long.valueOf(pagamentoId));
		XStream xstream = new XStream(new DomDriver());
		// The log line joins the cart hash, the DevolveVenda operation code and the XML of the
		// result, the same layout devolucao uses.
		log.info(appCarrinhoDeCompras.getHashApp() + " - " + Operacao.DevolveVenda.getCodigo() + " : "
				+ xstream.toXML(obj));
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/buscaDadosEmpresa")
	public void buscarDadosEmpresa() {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Builds the company's institutional content through
		// ConteudoInstitucionalEmpresaController and sends it without further changes.
		ConteudoInstitucionalEmpresaController empresaController = new ConteudoInstitucionalEmpresaController();
		InstitucionalEmpresa conteudoInstitucional = empresaController.montarConteudoInstitucional();
		result.use(json()).from(conteudoInstitucional).recursive().serialize();
	}

	@Get("/buscaPassagensCarrinho")
	public void buscarPassagensCarrinhoApp() {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Reads the passages held in the app cart through PagamentoBs, logs them with the cart
		// hash and returns them.
		PagamentoBs pagamento = new PagamentoBs();
		AppCarrinho appCarrinho = pagamento.buscarPassagensCarrinhoApp(appCarrinhoDeCompras);
		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(appCarrinho));
		result.use(json()).from(appCarrinho).recursive().serialize();
	}

	@Get("/dadosPagamento")
	public void buscarDadosPagamentoApp(Integer pagamentoId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Returns the payment details for one pagamentoId, logged as XML together with the cart
		// hash.
		PagamentoBs pagamento = new PagamentoBs();
		DadosPagamento pp = pagamento.buscarInformacaoPagamentoApp(pagamentoId);
		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(pp));
		result.use(json()).from(pp).recursive().serialize();
	}

	@Get("/confirmaParametros")
	public void confirmarParametros() {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Asks PagamentoBs for the payment parameters of the current app cart, the data the app
		// needs before it sends confirmaVenda.
		PagamentoBs pagamento = new PagamentoBs();
		ParametrosConfirma pp = pagamento.buscarParametrosPagamentoApp(appCarrinhoDeCompras);
		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(pp));
		result.use(json()).from(pp).recursive().serialize();
	}

	@Get("/historico")
	public void buscarHistorico(Integer pagamentoId, Integer clienteId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// LoginController gets a new cart and operator and null for the other three arguments;
		// buscarHistorico receives the client id and the payment id widened to Long.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		ClienteApp clienteApp = loginController.buscarHistorico(clienteId, Long.valueOf(pagamentoId));
		result.use(json()).from(clienteApp).recursive().serialize();
	}

	@Get("/buscarComprasFuturas")
	public void buscarComprasFuturas(Integer clienteId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Same LoginController setup as the history call; returns the client's future purchases as
		// a ClienteApp.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		ClienteApp clienteApp = loginController.buscarComprasFutura(clienteId);
		result.use(json()).from(clienteApp).recursive().serialize();
	}

	@Get("/buscarComprasHistorico")
	public void buscarHistoricoCompras(Integer clienteId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Same LoginController setup; returns the client's past purchases as a ClienteApp.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		ClienteApp clienteApp = loginController.buscarComprasHistorico(clienteId);
		result.use(json()).from(clienteApp).recursive().serialize();
	}

	@Get("/loginFidelidade")
	private void efetuarLoginFidelidade(String login, String senha, String email, Integer plataforma, String tokenSNS)
			throws ClientProtocolException, IOException {
		// Loyalty-program login: FidelidadeUtil receives the credentials, e-mail, platform and SNS
		// token and returns the ClienteApp to serialize.
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		FidelidadeUtil fidelidade = new FidelidadeUtil();
		ClienteApp clienteApp = fidelidade.loginFidelidade(login, senha, email, plataforma, tokenSNS);
		result.use(json()).from(clienteApp).recursive().serialize();
	}

	@Post("/login")
	public void efetuarLogin(String login, String senha, Boolean isRedeSocial, Integer plataforma,
			String tokenSNS) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// The fourth loginApp argument is fixed to false, and the result is cast to ClienteApp, so
		// loginApp must return that type here.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		ClienteApp clienteApp = (ClienteApp) loginController.loginApp(login, senha, isRedeSocial,
				false, plataforma, tokenSNS);
		result.use(json()).from(clienteApp).recursive().serialize();
	}

	@Get("/buscaDestino")
	public void buscarLocalidadesDestino(String origem) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Lists destinations reachable from origem. The flag from habilitaOrigemDestinoTodas is
		// passed through, so the parameter table decides the listing mode.
		LocalidadeService localidadeController = ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);
		Object obj = localidadeController.consultaLocalidadesDestino(origem, habilitaOrigemDestinoTodas());
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/buscaOrigem")
	public void buscarLocalidadesOrigem() {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Lists the origin localities, with the same parameter-driven flag as the destination
		// search.
		LocalidadeService localidadeController = ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);
		Object obj = localidadeController.consultaLocalidades(habilitaOrigemDestinoTodas());
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/buscaItinerario")
	public void buscarItinerario(String origem, String destino, String data, String servico, String grupo) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Each call builds a PoltronasController around a new cart and operator but the shared app
		// cart, with the other five collaborators null.
		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
				new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras, null, null, null, null, null);
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		// Returns the itinerary of the given service and group between the two resolved localities
		// on the given date.
		Object obj = poltronasController.itinerarioApp(locOrigem, locDestino, data, servico, grupo);
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/buscaOnibus")
	public void buscarOnibus(String origem, String destino, String data, String servico, String grupo,
			Integer plataforma, String localidadeConexao, String servicoConexao, String diaConexao, String versao,
			boolean isVolta, Integer sequenciaConexao) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Seat map lookup; it resolves both localities before choosing which PoltronasController
		// method to call.
		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
				new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras, null, null, null, null, null);
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		// A null sequenciaConexao picks the regular seat map, which also takes plataforma, versao,
		// diaConexao and isVolta. A value picks the JCA web-service connection lookup, which takes
		// the sequence as a string and none of those four.
		if (ObjectUtil.isNull(sequenciaConexao)) {
			Object obj = poltronasController.poltronasApp(locOrigem, locDestino, data, servico, grupo, localidadeConexao,
					servicoConexao, diaConexao, plataforma, versao, isVolta);
			result.use(json()).from(obj).recursive().serialize();
		} else {
			// Para o caso de conexão no Web Service JCA.
			Object obj = poltronasController.poltronasJCAWS(locOrigem, locDestino, data, servico, grupo,
					localidadeConexao, servicoConexao, sequenciaConexao.toString());
			result.use(json()).from(obj).recursive().serialize();
		}
	}

	@Get("/buscaCorrida")
	public void buscarCorrida(String origem, String destino, String data, boolean isVolta) throws ParseException {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// The Calendar starts at the current moment, so a null data searches from now, and a given
		// date keeps today's time of day.
		Calendar cData = Calendar.getInstance();
		try {
			// data is read by fixed positions, as in a yyyy-MM-dd string: characters 0-3 are the
			// year, 5-6 the month and 8-9 the day. A month text of "03" gives 3, stored as 2
			// because Calendar months count from zero.
			if (ObjectUtil.isNotNull(data)) {
				cData.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(8, 10)));
				cData.set(Calendar.MONTH, Integer.parseInt(data.substring(5, 7)) - 1);
				cData.set(Calendar.YEAR, Integer.parseInt(data.substring(0, 4)));
			}
		} catch (StringIndexOutOfBoundsException e) {
			result.use(json()).from(new ErroApp(true, "DATA INVALIDA")).recursive().serialize();
			return;
		}
		ConsultaBs consultaController = new ConsultaBs();
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		// ConsultaBs receives the composed Date, both Localidade entities and the return-trip
		// flag, and its ConsultaServicos answer is returned as is.
		ConsultaServicos obj = consultaController.consultaApp(cData.getTime(), locOrigem, locDestino, isVolta);
		result.use(json()).from(obj).recursive().serialize();
	}

	@Get("/buscarEstudante")
	public void buscarEstudante(String origem, String destino, String data, String servico, String grupo,
			Integer plataforma, String localidadeConexao, String servicoConexao, String diaConexao, String versao,
			String estudanteId, boolean isVolta) throws Exception {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Student-fare seat map; same controller setup as the other seat calls, with estudanteId
		// passed next to the connection fields.
		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
				new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras, null, null, null, null, null);

		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		Object obj = poltronasController.poltronasEstudanteApp(locOrigem, locDestino, data, servico, grupo,
				localidadeConexao, servicoConexao, diaConexao, plataforma, versao, estudanteId, isVolta);
		result.use(json()).from(obj).recursive().serialize();
	}

	/**
	 * True only when the parameter app_habilita_localidade_todas exists and its value is exactly
	 * the string "1"; a missing parameter or any other value such as "0" or "true" gives false.
	 */
	private boolean habilitaOrigemDestinoTodas() {
		// Fetches ParametrosService from Spring again on each call, so the flag follows the stored
		// parameter without a restart.
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros pTodas = parametrosService.buscarPorChave("app_habilita_localidade_todas");
		return ObjectUtil.isNotNull(pTodas) && pTodas.getValor().equals("1");
	}

	// METODOS DE CADASTRO/RECUPERAR/EDITAR SENHA/ATIVAR CADASTRO

	@Post("/cadastro/recuperarSenha/")
	public void recuperarSenha(String nome, String email) {
		// Password recovery by nome and email. This LoginController, unlike the login ones,
		// receives the HTTP request as its last argument.
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, request);
		Object obj = loginController.recuperarSenha(nome, email);
		result.use(json()).from(obj).recursive().serialize();
	}
	
	@Get("/email/check")
	public void checklogin(String email) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Answers whether the e-mail is already registered: a false result sets status 404 but the
		// body still carries false, and true keeps the default status.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		Boolean existe = loginController.existeEmail(email);
		// FALSE.equals guards against a null Boolean; null is not treated as false, so the status
		// is not changed for it.
		if(FALSE.equals(existe)){
			result.use(http()).setStatusCode(404);
		}
		result.use(json()).from(existe).recursive().serialize();
	}
	
	@Get("/documento/check")
	public void checkDocumento(String documento) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Same contract as the e-mail check, applied to a document number.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		Boolean existe = loginController.existeDocumento(documento);
		if(FALSE.equals(existe)){
			result.use(http()).setStatusCode(404);
		}
		result.use(json()).from(existe).recursive().serialize();
	}
	
	@Consumes("application/json")
	@Post("/login/")
	public void login(LoginBean login) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, null);
		// loginDocumentoOuEmail takes the whole JSON LoginBean; its result is cast to ClienteApp.
		ClienteApp clienteApp = (ClienteApp) loginController.loginDocumentoOuEmail(login);
		result.use(json()).from(clienteApp).recursive().serialize();
	}
	
	@Consumes("application/json")
	@Put("/cadastro/")
	public void editarCadastro(CadastroWSBean cadastro) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}

		// The limit is inclusive: a 45-character e-mail passes and a 46-character one is rejected.
		// A null e-mail skips the check.
		if (ObjectUtil.isNotNull(cadastro.getEmail()) && cadastro.getEmail().length() > 45) {
			result.use(json()).from(new ErroApp(true, EMAIL_INVALIDO)).recursive().serialize();
			return;
		}

		// The format object is only a validator. The request is rejected when parse throws, and
		// the string itself is what gets stored.
		if (ObjectUtil.isNotNull(cadastro.getNascimento())) {
			try {
				SimpleDateFormat sf = new SimpleDateFormat(YYYY_MM_DD); 
				sf.parse(cadastro.getNascimento());
			} catch (ParseException e) {
				result.use(json()).from(new ErroApp(true, NASCIMENTO_INVALIDO)).recursive().serialize();
				return;
			}
		}

		// Only the new cart is given to CadastroController; the other five constructor arguments
		// are null.
		CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
		// In editarCadastroApp the client id leads, plataforma and tokenSNS are passed as null,
		// and the e-mail comes near the end, after genero.
		Object obj = cadastroController.editarCadastroApp(cadastro.getClienteId(),cadastro.getNome(), cadastro.getDocumento(), cadastro.getTelefone(), 
				cadastro.getTelefoneFixo(), cadastro.getSenha(), cadastro.getIsRedeSocial(), null, null, cadastro.getNascimento(), cadastro.getCep(), cadastro.getRua(), cadastro.getNumero(), 
				cadastro.getComplemento(), cadastro.getBairro(), cadastro.getCidade(),   cadastro.getEstado(), cadastro.getPais(), cadastro.getNomeMae(), 
				cadastro.getGenero(), 
				cadastro.getEmail(), cadastro.getOptIn());

		result.use(json()).from(obj).recursive().serialize();
	}	
	
	@Consumes("application/json")
	@Post("/cadastro/")
	public void cadastrar(CadastroWSBean cadastro) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}

		// Same 45-character and birth-date rules as the edit call, checked before anything is
		// logged or stored.
		if (ObjectUtil.isNotNull(cadastro.getEmail()) && cadastro.getEmail().length() > 45) {
			result.use(json()).from(new ErroApp(true, EMAIL_INVALIDO)).recursive().serialize();
			return;
		}

		if (ObjectUtil.isNotNull(cadastro.getNascimento())) {
			try {
				SimpleDateFormat sf = new SimpleDateFormat(YYYY_MM_DD); 
				sf.parse(cadastro.getNascimento());
			} catch (ParseException e) {
				result.use(json()).from(new ErroApp(true, NASCIMENTO_INVALIDO)).recursive().serialize();
				return;
			}
		}

		// Only the e-mail of the new registration is logged before the call; the full result is
		// logged as XML afterwards.
		log.info("POST cadastro : " + cadastro.getEmail());

		CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
		// cadastrarApp takes the e-mail second and the phones near the end, with plataforma and
		// tokenSNS null and the last two arguments fixed to null and false.
		Object obj = cadastroController.cadastrarApp(cadastro.getNome(), 
				cadastro.getEmail(), cadastro.getDocumento(), cadastro.getSenha(), cadastro.getIsRedeSocial(), null, null, cadastro.getNascimento(), cadastro.getCep(), cadastro.getRua(), cadastro.getNumero(), 
				cadastro.getComplemento(), cadastro.getBairro(), cadastro.getCidade(), cadastro.getEstado(), cadastro.getPais(), 
				cadastro.getNomeMae(), cadastro.getTelefone(), cadastro.getTelefoneFixo(), cadastro.getGenero(), cadastro.getOptIn(),null,false);

		XStream xstream = new XStream(new DomDriver());
		log.info(xstream.toXML(obj));

		result.use(json()).from(obj).recursive().serialize();
	}

	@Deprecated
	@Post("/cadastro/{metodo}")
	public void cadastrar(String metodo, String clienteId, String documento, String senha, String nome, String email,
			String telefone, Boolean isRedeSocial, Integer plataforma, String tokenSNS, String nascimento,
			String cep, String rua, String numero, String complemento, String bairro, String cidade, String estado,
			String pais, String nomeMae,String telefoneFixo,String idAtivacao, String login, String genero, String optIn) {
		// Form-parameter variant where the {metodo} path segment selects the operation; it shares
		// the same authentication, e-mail length and birth-date checks.
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}

		if (ObjectUtil.isNotNull(email) && email.length() > 45) {
			result.use(json()).from(new ErroApp(true, EMAIL_INVALIDO)).recursive().serialize();
			return;
		}

		if (ObjectUtil.isNotNull(nascimento)) {
			try {
				SimpleDateFormat sf = new SimpleDateFormat(YYYY_MM_DD); 
				sf.parse(nascimento);
			} catch (ParseException e) {
				result.use(json()).from(new ErroApp(true, NASCIMENTO_INVALIDO)).recursive().serialize();
				return;
			}
		}

		log.info(" APP cadastro/" + metodo);
		// metodo is compared with the codigo of five Operacao values in turn. A value that matches
		// none writes no result at all.
		if (metodo.equals(Operacao.Cadastrar.getCodigo())) {
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
			Object obj = cadastroController.cadastrarApp(nome, email, documento, senha, isRedeSocial, plataforma,
					tokenSNS, nascimento, cep, rua, numero, complemento, bairro, cidade, estado, pais, nomeMae, telefone, telefoneFixo,genero, optIn,null,false);

			XStream xstream = new XStream(new DomDriver());
			log.info(xstream.toXML(obj));

			result.use(json()).from(obj).recursive().serialize();
		} else if (metodo.equals(Operacao.RecuperarSenha.getCodigo())) {
			// Password recovery through this route takes nome and email, like the
			// /cadastro/recuperarSenha/ action.
			LoginController loginController = new LoginController(new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(), null, null, request);
			Object obj = loginController.recuperarSenha(nome, email);
			result.use(json()).from(obj).recursive().serialize();
		} else if (metodo.equals(Operacao.EditarCadastro.getCodigo())) {
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
			// Unlike the JSON edit route, this one passes the received plataforma and tokenSNS
			// through.
			Object obj = cadastroController.editarCadastroApp(clienteId, nome, documento, telefone, telefoneFixo, senha,
					isRedeSocial, plataforma, tokenSNS, nascimento, cep, rua, numero, complemento, bairro, cidade, estado, pais, nomeMae, genero, email, optIn);
			result.use(json()).from(obj).recursive().serialize();
		} else if (metodo.equals(Operacao.AtivarCadastro.getCodigo())) {
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
			Object obj = null;
			// Serialization sits inside the try, so if ativarCadastroApp throws, only the
			// exception message is logged and no JSON response is written.
			try {
				obj = cadastroController.ativarCadastroApp(idAtivacao);
				XStream xstream = new XStream(new DomDriver());
				log.info(xstream.toXML(obj));

				result.use(json()).from(obj).recursive().serialize();
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		} else if (metodo.equals(Operacao.GerarNovoSms.getCodigo())) {
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
			Object obj = null;
			// gerarNovoSms is keyed by the e-mail; failures are handled as in the activation
			// branch, logged and with no response body.
			try {
				obj = cadastroController.gerarNovoSms(email);
				XStream xstream = new XStream(new DomDriver());
				log.info(xstream.toXML(obj));

				result.use(json()).from(obj).recursive().serialize();
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		}
	}

	@Consumes("application/json")
	@Post("/recuperarSenha/")
	public void cadastrar(LoginBean login) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Java overload of cadastrar mapped to /recuperarSenha/. It passes the LoginBean's
		// documento where the form route passes nome, so recuperarSenha receives a document number
		// here.
		LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),
				null, null, request);
		Object obj = loginController.recuperarSenha(login.getDocumento(), login.getEmail());
		result.use(json()).from(obj).recursive().serialize();
	}

	// METODOS DE CARRINHO/POLTRONAS

	@Post("/bloquearPoltrona")
	public void reserva(String metodo, String origem, String destino, String data, String servico, String grupo,
			String poltrona, String localidadeConexao, String servicoConexao, String diaConexao, String estudanteId,
			boolean isVolta, Integer sequenciaConexao, String idPontoVenda) throws Exception {
		// Reserves a seat only when the trip time is still inside the sale window. The checks run
		// in order: authentication, then locality lookup, then the OrigemDestino for the group,
		// then the time window.
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
				new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras, null, null, null, null, null);
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));

		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);
		// The OrigemDestino found for grupo and the two localities feeds isViagemEmHorarioValido
		// together with the date, service and direction.
		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, locOrigem, locDestino);

		Object obj = null;

		if (poltronasController.isViagemEmHorarioValido(data, origemDestino, grupo, servico, isVolta)) {
			// All three connection fields must be non-null to take the connection route. Otherwise
			// a non-null sequenciaConexao selects the JCA web-service reservation. With neither,
			// it is a plain reservation that carries estudanteId.
			if (ObjectUtil.isNotNull(localidadeConexao) && ObjectUtil.isNotNull(servicoConexao)
					&& ObjectUtil.isNotNull(diaConexao)) {
				obj = poltronasController.reservaConexaoApp(locOrigem, locDestino, data, servico, grupo, poltrona,
						localidadeConexao, servicoConexao, diaConexao, idPontoVenda);
			} else if (ObjectUtil.isNotNull(sequenciaConexao)) {
				obj = poltronasController.reservaJCAWS(locOrigem, locDestino, data, servico, grupo, poltrona, estudanteId,
						localidadeConexao, servicoConexao, sequenciaConexao.toString(), idPontoVenda);
			} else {
				obj = poltronasController.reservaApp(locOrigem, locDestino, data, servico, grupo, poltrona, estudanteId,
						ObjectUtil.isNull(isVolta) ? false : isVolta, null, idPontoVenda);
			}
			XStream xstream = new XStream(new DomDriver());
			// Each successful branch shares this log line and serialization, so the app always
			// receives whatever object the chosen reservation method returned.
			log.info(appCarrinhoDeCompras.getHashApp() + " APP - RESERVA " + xstream.toXML(obj));
			result.use(json()).from(obj).recursive().serialize();
		} else {
			// Outside the sale window the app gets an ErroApp with the session still marked valid,
			// the error flag set and the alert flags cleared, so it can tell this case apart from
			// an authentication failure.
			ErroApp erro = new ErroApp();
			erro.setSessionValid(true);
			erro.setOcorreuAlerta(false);
			erro.setOcorreuErro(true);
			erro.setDescricaoAlerta("");
			erro.setDescricaoErro("APP - RESERVA - HORÁRIO DA VIAGEM EXTRAPOLOU LIMITE PARA VENDA");
			log.info(appCarrinhoDeCompras.getHashApp() + " APP - RESERVA - HORÁRIO DA VIAGEM EXTRAPOLOU LIMITE PARA VENDA");
			result.use(json()).from(erro).recursive().serialize();
		}
	}
	
	@Consumes("application/json")
	@Post("/confirmaVenda")
	public void confirma(ConfirmaVendaRequest confirmaVenda) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}
		// Confirms the sale of the app cart's passages using the JSON request body.
		PagamentoBs pagamento = new PagamentoBs();

		// The accept and user-agent headers are forwarded to PagamentoBs along with
		// Aplicacao.VENDAWEB; the last argument is null.
		String accept = request.getHeader("accept");
		String agent = request.getHeader("user-agent");

		ConfirmacaoVenda obj = pagamento.confirmarPassagensApp(appCarrinhoDeCompras, confirmaVenda, accept, agent,
				Aplicacao.VENDAWEB, null);

		// A non-empty travel list means the sale went through, so the cart's passages are replaced
		// with a new empty list. A null or empty list leaves the cart as it was.
		if (ObjectUtil.isNotNull(obj.getLsViagem()) && !obj.getLsViagem().isEmpty()) {
			appCarrinhoDeCompras.setLsPassagem(new ArrayList<Passagem>());
		}

		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(obj));
		result.use(json()).from(obj).recursive().serialize();
	}

	@Put("/devolucao")
	public void devolucao(Integer clienteId,String email,String transacaoId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}

		// Cancels the passage of a transaction for a client. This path uses the Spring
		// ParametrosService held in the field, where devolverVenda builds a new one.
		PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext()
				.getBean(PagamentoParametrosService.class);
		HistoricoDeComprasController historicoController = new HistoricoDeComprasController(null, null, null,
				new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), result, null, null, null, null, null,
				parametrosService, pagamentoParametrosService, null, null, null);
 		// cancelarPassagemApp receives the client id, transaction id and e-mail in that order; its
 		// result is logged with the DevolveVenda code and returned.
 		Object obj = historicoController.cancelarPassagemApp(clienteId, transacaoId, email);
		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() + " - " + Operacao.DevolveVenda.getCodigo() + " : "
				+ xstream.toXML(obj));
		result.use(json()).from(obj).recursive().serialize();
	}
	
	@Put("/envioEmail")
	public void envioEmail(Integer pagamentoId,Integer clienteId,String email,String transacaoId) {
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}

		// Sends the voucher e-mail of a payment. Success is reported only as status 202, and any
		// exception, including a null pagamentoId failing in Long.valueOf, ends as status 500 with
		// the cause logged.
		try {
			CarrinhoService carrinhoSerice = ApplicationContextHolder.getContext()
					.getBean(CarrinhoService.class);
			
			ClienteService clienteService = ApplicationContextHolder.getContext()
					.getBean(ClienteService.class);

			// A missing client or one whose status is "0" gets an ErroApp body with the default
			// status, not 202 or 500.
			Cliente cliente = clienteService.buscarPorId(clienteId);

			if(ObjectUtil.isNull(cliente)){
				result.use(json()).from(new ErroApp(true, "CLIENTE INEXISTENTE")).recursive().serialize();
				return;
			}
			
			if(cliente.getStatus().equals("0")){
				result.use(json()).from(new ErroApp(true, "CLIENTE INÁTIVO")).recursive().serialize();
				return;
			}

 			// Loads all carts of the payment. Each one gets its BPe record attached before the
 			// HTML is generated, because the voucher template reads it from the cart.
 			List<Carrinho> lsCarrinho = carrinhoSerice.buscarCarrinhoPorPagamentoId(Long.valueOf(pagamentoId));

 			for (Carrinho carrinho : lsCarrinho) {
				BpeService bpeService = ApplicationContextHolder.getContext()
						.getBean(BpeService.class);

 				carrinho.setBpe(bpeService.buscarBpePorCarrinhoId(carrinho));
			}
 			
			// Only the first cart's client is compared with clienteId; an empty list also ends
			// here, before any HTML is generated.
			if(lsCarrinho.isEmpty() || !cliente.getClienteId().equals(lsCarrinho.get(0).getCliente().getClienteId())){
				result.use(json()).from(new ErroApp(true, "PASSAGEM NÃO LOCALIZADA")).recursive().serialize();
				return;
			}
			
			EnvioEmail evioEmail = new EnvioEmail();
			EmailHtml h = new EmailHtml();
			// The voucher goes to the e-mail given in the request, not to an address read from the
			// client record, with the subject from EmailHtml.
			String htmlRetornado = h.gerarHtmlEmailConfirmacaoVoucherJCA(lsCarrinho);
 			evioEmail.gerarEnviarHtml(htmlRetornado, email, h.emailAssuntoVoucher);
 			
 			log.info("HTML: envioEmail - " + htmlRetornado);
 			result.use(http()).setStatusCode(202);
		} catch (Exception e) {
			log.error("Erro no envio de email :",e);
			result.use(http()).setStatusCode(500);
		}
	}

	@Put("/cancelaPoltrona")
	public void cancelaPoltrona(String metodo, String origem, String destino, String data, String servico,
			String grupo, String poltrona, String idtransacao, String autorizacao, String nomePassageiro,
			String documentoPassageiro, String seguro, String descontoPercentual, String descontoValor,
			String numAutorizacao, String numParcelas, String localizador, String quantidadeEstrela, String observacao,
			Integer carrinhoId, Integer pagamentoId, Integer clienteId,String email,String transacaoId) {
		// Cancels a seat reservation. Most parameters go unread; only origem, destino, data,
		// servico, grupo and idtransacao reach the cancellation.
		if (!AuthorizedUtil.isAthenticated(request.getHeader("Authorization"), request.getRequestedSessionId())) {
			result.use(json()).from(new ErroApp(true, AUTENTICACAO_INVALIDA)).recursive().serialize();
			return;
		}

		// A cart whose first passage already has a ticket is refused with PASSAGEM CONFIRMADA
		// before any locality lookup.
		if (isConfirmada()) {
			result.use(json()).from(new ErroApp(true, "PASSAGEM CONFIRMADA")).recursive().serialize();
			return;
		}

		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
				new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras, null, null, null, null, null);
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));

		// If either locality id has no entity, the app gets a CancelamentoPoltrona carrying the
		// error TRECHO NAO LOCALIZADO instead of a cancellation attempt.
		if (ObjectUtil.isNotNull(locOrigem) && ObjectUtil.isNotNull(locDestino)) {
			Object obj = poltronasController.reservaCancelarApp(locOrigem, locDestino, data, servico, grupo, idtransacao);
			XStream xstream = new XStream(new DomDriver());
			log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(obj));
			result.use(json()).from(obj).recursive().serialize();
		} else {
			CancelamentoPoltrona assento = new CancelamentoPoltrona();
			assento.setErro(new ErroApp(true, "TRECHO NAO LOCALIZADO"));
			result.use(json()).from(assento).recursive().serialize();
		}
	}

	/**
	 * Decides from the first passage only: an empty list, a null first passage or one without a
	 * bilhete gives false. After confirma empties the list, this also returns false.
	 */
	private boolean isConfirmada() {

		AppCarrinhoDeCompras carrinho = appCarrinhoDeCompras;

		List<Passagem> lsPassagem = carrinho.getLsPassagem();

		if (lsPassagem.isEmpty() || ObjectUtil.isNull(lsPassagem.get(0))
				|| ObjectUtil.isNull(lsPassagem.get(0).getBilhete()))
			return false;
		return true;
	}

}
