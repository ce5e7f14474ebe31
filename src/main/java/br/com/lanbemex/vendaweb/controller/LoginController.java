package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;
import static br.com.lanbemex.vendaweb.util.ObjectUtil.isNotNull;
import static br.com.lanbemex.vendaweb.util.ObjectUtil.isNull;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Profiler;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.LoginBean;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.login.LogarClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.login.LogarSocialClienteRjApiService;
import br.com.lanbemex.vendaweb.rjintegra.ClienteFidelidadeTotalBus;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.BpeService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.OperadorService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.PesquisaAvaliacaoViagemService;
import br.com.lanbemex.vendaweb.util.DataAnonymizerUtil;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.FidelidadeUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.PasswordGenerator;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.BandeirasApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ListaPoltronas;
import br.com.lanbemex.vendaweb.ws.app.bean.ListaViagem;
import br.com.lanbemex.vendaweb.ws.app.bean.PesquisaAvaliacaoViagemApp;
import br.com.lanbemex.vendaweb.ws.app.bean.RedefinicaoDeSenha;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.savedrequest.DefaultSavedRequest;

@Resource
public class LoginController {

	@Autowired(required = false)
	private ClienteService clienteService;
	@Autowired(required = false)
	private OperadorService operadorService;
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;
	@Autowired(required = false)
	private ParametrosService parametrosService;
	@Autowired
	private LogarClienteRjApiService logarClienteRjApiService;
	@Autowired
	private LogarSocialClienteRjApiService logarSocialClienteRjApiService;

	/**
	 * Cart object handed to the constructor. This class reads and writes its cliente, operador,
	 * redirect, msgLogin, WelvaLor session id, editandoCliente, operadorLogado and
	 * clienteNovaSenha entries, and later requests rely on those values.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Second holder for the logged-in operator. logarAgencia sets it alongside
	 * carrinhoDeCompras.setOperador, so both refer to the same Operador instance.
	 */
	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private static Logger log = Logger.getLogger(LoginController.class);
	/**
	 * Integration client created with each controller instance. The fidelity endpoints use it to
	 * look up, create and update the remote client record keyed by document number.
	 */
	private final RjIntegra rjIntegra = new RjIntegra();

	public LoginController(CarrinhoDeCompras carrinhoDeCompras,
			OperadorCarrinhoDeCompras operadorCarrinhoDeCompras,
			Result result, Validator validator, HttpServletRequest request) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.operadorCarrinhoDeCompras = operadorCarrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.request = request;
	}

	/**
	 * Stores the fixed redirect key historico whatever argument arrives, then sends the browser to
	 * GET /login. After a successful local web login, logar sees that key in the cart and
	 * redirects to the purchase history instead of the other destinations.
	 */
	public void login(String redirect) {
		this.carrinhoDeCompras.setRedirect("historico");
		result.redirectTo(this).login();
	}

	/**
	 * Login entry for an external caller, gated by a shared token. The supplied token must equal
	 * the value of the token_costaverde parameter. A match forwards inside the same request to
	 * logar with a null session id, so the normal web login flow and its redirects apply. Any
	 * other token redirects the browser to a fixed external address.
	 */
	@Post("/loginCostaVerde")
	public void loginCostaVerde(String email, String senha, String token)
			throws Exception {
		Parametros parametros = parametrosService
				.buscarPorChave("token_costaverde");
		// equals is called on the stored value, so a null token from the request simply fails the
		// comparison and takes the redirect branch.
		if (parametros.getValor().equals(token)) {
			result.forwardTo(this).logar(email, senha, null);
		} else {
			result.redirectTo("https://www.portal-passagens.example/VendaWeb");
		}
	}

	/**
	 * Decides between redirecting and rendering the login page, and the order of the checks
	 * matters. An authenticated user goes to the index first. A cart that already holds an
	 * operator goes to client lookup next. Then compra_login at "1" skips the page entirely. Only
	 * the last branch counts a daily access and sets msgLogin.
	 */
	@Get("/login")
	public void login() {

		// UsuarioLogado holds whoever is currently signed in, customer or operator, so any
		// signed-in user skips the page.
		if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) {
			result.redirectTo(IndexController.class).index();
			return;
		}

		Parametros compraLogin = parametrosService
				.buscarPorChave("compra_login");

		// Operators reach client lookup here even when compra_login is "1", because this check
		// runs first.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getOperador())) {
			result.redirectTo(CadastroController.class).localizarCliente();
		} else if (ObjectUtil.isNotNull(compraLogin)
				&& compraLogin.getValor().equals("1")) {
			result.redirectTo(IndexController.class).index();
		} else {
			// The daily access counter is incremented only when the login page is actually shown,
			// not on any of the redirect branches.
			AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
			acessoDiario.incrementaLogin();
			Parametros tipoLogin = parametrosService
					.buscarPorChave("login");
			String msgLogin = "";
			if (ObjectUtil.isNull(tipoLogin)) {
				msgLogin = "login.email";
			} else {
				// toUpperCase makes this test case-insensitive. A value of email or Email yields
				// login.email, and any other value, such as documento, yields login.documento.
				// efetuarLogin, by contrast, strips separators only when the value is exactly the
				// lowercase documento.
				msgLogin = tipoLogin.getValor().toUpperCase().equals("EMAIL") ? "login.email" : "login.documento";
			}
			carrinhoDeCompras.setMsgLogin(msgLogin);
		}
	}
	
	/**
	 * Operator login page; msgLogin is set to login.documento before it renders, and logarAgencia
	 * re-renders this page on failure.
	 */
	@Get("/loginAgencia")
	public void loginAgencia(){
		carrinhoDeCompras.setMsgLogin("login.documento");
	}
	
	/**
	 * JSON pre-check that never signs anyone in. It answers error, with login.usuario.inativo,
	 * only when the credentials match a client whose status is not "1". Both an active match and a
	 * failed match answer success, so this endpoint does not separate wrong credentials from
	 * correct ones.
	 */
	@Post("/validarLogin")
	public void validarLogin(String login, String senha) {
		Cliente cliente = efetuarLogin(login, senha, false);

		if (ObjectUtil.isNotNull(cliente)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat(" LOGIN : " + cliente.getLogin() + " - " + cliente.getNome()));
			if (!cliente.getStatus().equals("1")) {
				validator.add(new I18nMessage("error", "login.usuario.inativo"));
				result.use(json()).withoutRoot().from("error").serialize();
				return; 
			}
		}
		result.use(json()).withoutRoot().from("success").serialize();
	}

	/**
	 * Sends the password-recovery email when existeLoginAtivo finds a client for the login. The
	 * outcome is reported through the validator. When no client is returned, it answers success
	 * and sends no email.
	 */
	@Post("/validarPorLogin")
	public void validarLogin(String login) {
		Cliente cliente = clienteService.existeLoginAtivo(login);

		if (ObjectUtil.isNotNull(cliente)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat(" LOGIN : " + cliente.getLogin() + " - " + cliente.getNome()));

			// Monta o HTML de aviso
			EmailHtml h = new EmailHtml(carrinhoDeCompras, null, result,
					emailParametrosService, null);
			// The HTML is generated from the found client before any mail settings are read, so a
			// template failure stops the request before sending.
			String html = h.gerarHtmlRecuperarSenha(cliente);

			// Envia o e-mail de recuperação de senha
			Parametros usuarioSenha = parametrosService.buscarPorChave("usuario_senha_cadastro");
			EnvioEmail enviaoEmail;

			// For a value such as abc|xyz, split yields abc as usuario and xyz as senha. Without
			// the parameter, or without a pipe in it, the constructor that takes only
			// emailParametrosService is used.
			if (ObjectUtil.isNotNull(usuarioSenha)
					&& usuarioSenha.getValor().contains("|")) {
				final String keys[] = usuarioSenha.getValor().split("\\|");
				final String usuario = keys[0];
				final String senha = keys[1];
				enviaoEmail = new EnvioEmail(emailParametrosService, usuario,
						senha);
			} else {
				enviaoEmail = new EnvioEmail(emailParametrosService);
			}

			enviaoEmail.gerarEnviarHtml(html, cliente.getEmail(),
					h.emailAssuntoRecuperacao);
			// The confirmation is added under category error so that onErrorUse fires. That sends
			// the message list, with the client's email as its parameter, and halts before the
			// success reply below.
			validator.add(new I18nMessage("error", "cadastro.recuperar.senha.ok", cliente.getEmail()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return; 
		}
		result.use(json()).withoutRoot().from("success").serialize();
	}

	/**
	 * JSON login for the page. With loginRjapiAtivo, authentication goes through
	 * logarClienteRjApiService and each outcome is serialized and returned. Otherwise the local
	 * efetuarLogin path runs and efetuarLoginByCliente decides the reply. A null result from
	 * efetuarLogin writes no reply of its own here.
	 */
	@Post("/executarLogin/")
	public void executarLogin(String login, String senha) throws RjApiException {
		if (parametrosService.loginRjapiAtivo()) {
			try {
				log.info("Login de cliente [RJ API -> TOTALBUS]");

				Cliente clienteApi = logarClienteRjApiService.logarApi(login, senha);

				// isLoginEfetuado needs both a client and a client id, so an API response without
				// an id counts as a failed login.
				if (isLoginEfetuado(clienteApi)) {
					// The login is partly masked by DataAnonymizerUtil before logging, while the
					// name and client id are logged as returned. A null name or id here would fail
					// the concat chain.
					log.info(carrinhoDeCompras.getHashId().concat(" - LOGIN: ")
							.concat(DataAnonymizerUtil.anonymizePartiallyField(clienteApi.getLogin()))
							.concat(" - NOME: ").concat(clienteApi.getNome())
							.concat(" - USUARIO ID: ")
							.concat(clienteApi.getClienteId().toString()));

					boolean isValidarDadosCadastroCompleto = parametrosService
							.isParametroValorAtivo("validar_dados_cadastro_completo");

					// With validar_dados_cadastro_completo active, the client is stored in the
					// session and the cart before the completeness check. An incomplete client is
					// therefore still signed in, and the reply is a ValidationMessage with an
					// empty category and the text cadastro-incompleto.
					if (isValidarDadosCadastroCompleto) {

						boolean isCadastroCompleto = hasCadastroCompleto(clienteApi);

						// The flag is set on the object before it is stored, so the session and
						// cart copies carry it. It is true when any part of hasCadastroCompleto
						// fails.
						clienteApi.setCadastroIncompleto(!isCadastroCompleto);
						UsuarioLogado.setUsuarioLogado(clienteApi);
						carrinhoDeCompras.setCliente(clienteApi);

						if (!isCadastroCompleto) {
							validator.add(new ValidationMessage("","cadastro-incompleto"));
							validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
							return;
						}
					}
				
					// Reached for a complete client, or when the completeness check is off. The
					// whole client is serialized recursively as the JSON body.
					UsuarioLogado.setUsuarioLogado(clienteApi);
					carrinhoDeCompras.setCliente(clienteApi);
					result.use(json()).withoutRoot().from(clienteApi).recursive().serialize();
					return;
				}
				validator.add(new I18nMessage("error", "login.invalido"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				result.use(json()).withoutRoot().from("error").serialize();
				return;

			} catch (RjApiException e) {
				// The API error text decides the category. Text containing the not-yet-validated
				// phrase tested by isClienteInativo produces category inativo, and anything else
				// produces erro. The raw API message is passed as the message parameter in both
				// cases.
				String mensagemErro = e.getMessage();
				if (isClienteInativo(mensagemErro)) {
					validator.add(new I18nMessage("inativo","login.cliente.api.inativo",mensagemErro));
				} else {
					validator.add(new I18nMessage("erro","login.cliente.api.erro",mensagemErro));
				}
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				result.use(json()).withoutRoot().from("error").serialize();
				return;
			}
		} else {
			// Local path: only a matched client gets a reply, decided by the pending and status
			// rules in efetuarLoginByCliente.
			Cliente cliente = efetuarLogin(login, senha, false);
			if (ObjectUtil.isNotNull(cliente)) {
				efetuarLoginByCliente(cliente, "USUARIO LOGADO:");
			}
		}
	}

	/**
	 * Classifies an API error by substring. It is true only for a non-null message that contains
	 * the fixed Portuguese phrase about an email that still needs validating. Any change to the
	 * API wording stops this match, and such errors then fall into the generic erro category.
	 */
	private boolean isClienteInativo(String responseErroLogin) {
		return isNotNull(responseErroLogin) && responseErroLogin
				.contains("inativo, seu e-mail precisa ser validado na sua conta");
	}

	/**
	 * Asks clienteService for a registration-activation code sent by email. The api_id_empresa
	 * parameter must be present and non-blank. It is parsed with Integer.parseInt, and only
	 * RjApiException is caught here, so a non-numeric value propagates as NumberFormatException. A
	 * successful response object is serialized recursively as received.
	 */
	@Post("/gerarCodigoAtivarCadastro")
	public void gerarCodigoAtivarCadastro(String email) throws RjApiException {
		final String empresaId = parametrosService.buscarValorPorChave("api_id_empresa");
		if (StringUtils.isBlank(empresaId)) {
			log.error("Erro em /gerarCodigoAtivarCadastro: o parâmetro API_ID_EMPRESA não foi encontrado");
			validator.add(new I18nMessage("error","codigo.esqueceu.senha.empresa.id.nao.encontrado",
							"Serviço indisponível no momento. Favor reporte ao suporte!"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		try {
			// Only the company id and the email are sent; the response object carries the status
			// and message the caller reads.
			final CodigoEsqueceuSenha responseCodigoCadastro = clienteService
					.gerarCodigoAtivarCadastroEmail(Integer.parseInt(empresaId), email);

			result.use(json()).withoutRoot().from(responseCodigoCadastro).recursive().serialize();
			return;
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			validator.add(new I18nMessage("inativo","login.gerar.codigo.cadastro.erro",mensagemErro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(json()).withoutRoot().from("error").serialize();
			return;
		}
	}
	
	/**
	 * Same flow as gerarCodigoAtivarCadastro with a different clienteService generator. This
	 * variant catches Exception, so a non-numeric api_id_empresa or any runtime failure also
	 * becomes a login.gerar.codigo.cadastro.erro message under category inativo.
	 */
	@Post("/gerarCodigoAtivarCadastroInfobip")
	public void gerarCodigoAtivarCadastroInfobip(String email) throws RjApiException {
		final String empresaId = parametrosService.buscarValorPorChave("api_id_empresa");
		if (StringUtils.isBlank(empresaId)) {
			log.error("Erro em /gerarCodigoAtivarCadastro: o parâmetro API_ID_EMPRESA não foi encontrado");
			validator.add(new I18nMessage("error","codigo.esqueceu.senha.empresa.id.nao.encontrado",
							"Serviço indisponível no momento. Favor reporte ao suporte!"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		try {
			final CodigoEsqueceuSenha responseCodigoCadastro = clienteService
					.gerarCodigoAtivarCadastroInfobip(Integer.parseInt(empresaId), email);

			result.use(json()).withoutRoot().from(responseCodigoCadastro).recursive().serialize();
			return;
		} catch (Exception e) {
			String mensagemErro = e.getMessage();
			validator.add(new I18nMessage("inativo","login.gerar.codigo.cadastro.erro",mensagemErro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(json()).withoutRoot().from("error").serialize();
			return;
		}
	}

	/**
	 * Checks an activation code against an email through clienteService; this variant needs no
	 * company id. An RjApiException becomes category erro with the API text as parameter, and
	 * other exceptions propagate.
	 */
	@Post("/validarCodigoAtivarCadastro")
	public void validarCodigoAtivarCadastro(String codigo, String email) throws RjApiException {
		try {
			final CodigoEsqueceuSenha responseValidarCodigo = clienteService
					.validarCodigoAtivarCadastro(codigo, email);

			result.use(json()).withoutRoot().from(responseValidarCodigo).recursive().serialize();
			return;
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			validator.add(new I18nMessage("erro","login.validar.codigo.cadastro.erro",mensagemErro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(json()).withoutRoot().from("error").serialize();
			return;
		}
	}

	/**
	 * Company-scoped variant of validarCodigoAtivarCadastro. It requires api_id_empresa and
	 * catches any Exception, so a parse failure is reported exactly like a service failure. Its
	 * log line reuses the text of the generation route.
	 */
	@Post("/validarCodigoAtivarCadastroInfobip")
	public void validarCodigoAtivarCadastroInfobip(String codigo, String email) throws RjApiException {
		final String empresaId = parametrosService.buscarValorPorChave("api_id_empresa");
		if (StringUtils.isBlank(empresaId)) {
			log.error("Erro em /gerarCodigoAtivarCadastro: o parâmetro API_ID_EMPRESA não foi encontrado");
			validator.add(new I18nMessage("error", "codigo.esqueceu.senha.empresa.id.nao.encontrado", "Serviço indisponível no momento. Favor reporte ao suporte!"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		try {
			final CodigoEsqueceuSenha responseValidarCodigo = clienteService
					.validarCodigoAtivarCadastroInfobip(codigo, email, Integer.parseInt(empresaId));

			result.use(json()).withoutRoot().from(responseValidarCodigo).recursive().serialize();
			return;
		} catch (Exception e) {
			String mensagemErro = e.getMessage();
			validator.add(new I18nMessage("erro","login.validar.codigo.cadastro.erro",mensagemErro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(json()).withoutRoot().from("error").serialize();
			return;
		}
	}

	/**
	 * Shared by the local JSON login and the social logins. The three checks below are separate
	 * ifs, not an else chain, so each one is evaluated. Sign-in happens only when the client is
	 * not pending activation and both validaClientePendente and validaClienteAtivo pass. When
	 * validacao_cadastro_unica is active those two return true, leaving pending activation as the
	 * only block. The label argument is used only in the log line.
	 */
	private void efetuarLoginByCliente(Cliente cliente, String usuarioLogado) {
		if (!cliente.isCadastroPendenteAtivacao() && validaClientePendente(cliente)
				&& validaClienteAtivo(cliente)) {
			// The earlier last-login date is copied into the auxiliary field before
			// atulizarUltimoLogin runs, so the object keeps the previous value available.
			cliente.setDataUltimoLoginAuxiliar(cliente.getDataUltimoLogin());
			clienteService.atulizarUltimoLogin(cliente);
			UsuarioLogado.setUsuarioLogado(cliente);
			carrinhoDeCompras.setCliente(cliente);
			log.info("LOGAR - ".concat(usuarioLogado).concat(" - UsuarioId: ").concat(UsuarioLogado.getUsuarioLogado().getClienteId().toString()));
			result.use(json()).withoutRoot().from(cliente).recursive().serialize();
		}
		// Pending approval adds cadastro.cliente.existe.pendente, and onErrorUse sends it and
		// stops the request.
		if (cliente.isCadastroPendenteAprovacao()) {
			validator.add(new I18nMessage("error", "cadastro.cliente.existe.pendente"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors())
					.serialize();
			result.use(json()).withoutRoot().from("error").serialize();
		}
		// Pending activation serializes the client itself, without setting the session user or the
		// cart client.
		if (cliente.isCadastroPendenteAtivacao()) {
			result.use(json()).withoutRoot().from(cliente).recursive().serialize();
		}
	}

	/**
	 * With validacao_cadastro_unica active, pending approval is ignored here; otherwise the client
	 * passes only when it is not pending approval.
	 */
	private boolean validaClientePendente(Cliente cliente) {
		if (parametrosService.isParametroValorAtivo("validacao_cadastro_unica")) {
			return true;
		}
		return !cliente.isCadastroPendenteAprovacao();
	}

	/**
	 * Same switch as validaClientePendente: with validacao_cadastro_unica active any client
	 * passes, otherwise only one whose isCadastroAtivo is true.
	 */
	private boolean validaClienteAtivo(Cliente cliente) {
		if (parametrosService.isParametroValorAtivo("validacao_cadastro_unica")) {
			return true;
		}
		return cliente.isCadastroAtivo();
	}
	
	/**
	 * GET alias for logar with the same parameters, so credentials can arrive in the query string
	 * and follow exactly the same flow.
	 */
	@Get("/logar")
	public void logarGet(String login, String senha, String sessionId)
			throws Exception {
		logar(login, senha, sessionId);
	}

	/**
	 * Main web login; it answers with redirects, and on failure re-renders the login page instead
	 * of JSON. The API branch always returns before the local branch runs. The local branch
	 * checks, in order, forced password reset, pending activation, inactive status, and then the
	 * redirect cascade.
	 */
	@Post("/logar")
	public void logar(String login, String senha, String sessionId)
			throws Exception {
		// Stored first because efetuarLogin, through welvaLorProfile, reads the session id from
		// the cart; moving this line after the login call would profile with a stale or null id.
		carrinhoDeCompras.setWelvaLorSessionId(sessionId);
		// Efetua Login
		if (parametrosService.loginRjapiAtivo()) {
			log.info("Login de cliente [API -> TOTALBUS]");
			Cliente clienteApi = null;
			try {
				clienteApi = logarClienteRjApiService.logarApi(login, senha);
			} catch (RjApiException e) {
				// como em /executarLogin/: conta inativa ou recusa da API voltam a pagina de login com a mensagem
				validator.add(isClienteInativo(e.getMessage()) ? new I18nMessage("inativo", "login.cliente.api.inativo", e.getMessage())
						: new I18nMessage("erro", "login.cliente.api.erro", e.getMessage()));
				// onErrorUsePageOf renders the login page with the message and stops the request,
				// so an API failure never reaches the check below.
				validator.onErrorUsePageOf(LoginController.class).login();
			}
	
			if(isLoginEfetuado(clienteApi)) {
				log.info(carrinhoDeCompras.getHashId().concat(" - ")
						.concat(" LOGIN : " + clienteApi.getLogin() + " - " + clienteApi.getNome()));
				UsuarioLogado.setUsuarioLogado(clienteApi);
				log.info("LOGAR - USUARIO LOGADO: " + UsuarioLogado.getUsuarioLogado());
				carrinhoDeCompras.setCliente(clienteApi);
				result.redirectTo(IndexController.class).index();
				return;
			}
			// A null or id-less API client ends here with login.invalido on the login page.
			validator.add(new I18nMessage("erro", "login.invalido"));
			validator.onErrorUsePageOf(LoginController.class).login();
			return;
		}
		
		Cliente cliente = efetuarLogin(login, senha, false);

		// Forced reset: with redefinir_senha_web set to "1" and the matched client flagged by
		// redefinicaoSenha, the user is sent to novaSenha with the client id encrypted by
		// PWSec.encryptHash. That route decrypts the id and stores the client for
		// novaSenhaDefinida. This check comes before every status check, so even an inactive
		// client is sent to reset.
		final Parametros redefinirSenhaWeb = parametrosService.buscarPorChave("redefinir_senha_web");
		if (ObjectUtil.isNotNull(redefinirSenhaWeb) && redefinirSenhaWeb.getValor().equals("1")
				&& ObjectUtil.isNotNull(cliente) && cliente.getRedefinicaoSenha().equals(TRUE)) {
			log.info("Necessário redefinição de senha!");
			result.redirectTo(LoginController.class).novaSenha(PWSec.encryptHash(cliente.getClienteId().toString()));
			return;
		}

		if (ObjectUtil.isNotNull(cliente)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat(" LOGIN : " + cliente.getLogin() + " - " + cliente.getNome()));
			// A client still pending activation is reloaded from the database by document or
			// email. It then receives a confirmation email built from scheme, Host header and
			// context path plus /confirmaCadastro/, together with the id encrypted by
			// PWSec.encrypt.
			if (cliente.isCadastroPendenteAtivacao()) {
				// The reloaded instance replaces the matched one, so the email uses the stored
				// email and id.
				cliente = clienteService.buscarPeloDocumentoOuEmail(cliente.getDocumento(), cliente.getEmail());
				String protocolo = "http://";
				if (request.isSecure()) {
					protocolo = "https://";
				}

				// Recupera a URL do servidor
				String url = protocolo.concat(request.getHeader("Host"))
						.concat(request.getContextPath())
						.concat("/confirmaCadastro/");
				// PWSec.encrypt here, not encryptHash, so this value belongs to the confirmation
				// flow and is not what novaSenha(String) decrypts.
				String emailCriptografado = PWSec.encrypt(cliente.getClienteId().toString());
				EmailHtml h = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
				String html = "";
				EnvioEmail ee = new EnvioEmail(emailParametrosService);
				html = h.gerarHtmlConfirmaCadastro(cliente, url, emailCriptografado);
				ee.gerarEnviarHtml(html, cliente.getEmail(), h.emailAssuntoConfirmaCadastro);
				validator.add(new I18nMessage("error", "login.usuario.pendente.ativacao"));
				validator.onErrorUsePageOf(LoginController.class).login();
			}

			// The error render just above stops the request for pending clients, so this status
			// check only sees other clients; any that are not isCadastroAtivo stop here with
			// login.usuario.inativo.
			if (!cliente.isCadastroAtivo()) {
				validator.add(new I18nMessage("error", "login.usuario.inativo"));
				validator.onErrorUsePageOf(LoginController.class).login();
				return;
			}

			// Successful local sign-in: the last-login date is recorded, then the client becomes
			// the session user and the cart client before any redirect is chosen.
			cliente.setDataUltimoLoginAuxiliar(cliente.getDataUltimoLogin());
			clienteService.atulizarUltimoLogin(cliente);
			UsuarioLogado.setUsuarioLogado(cliente);
			log.info("LOGAR - USUARIO LOGADO: " + UsuarioLogado.getUsuarioLogado());
			carrinhoDeCompras.setCliente(cliente);

			// Both flags are read once and used by the redirect cascade below. Each one is on only
			// when its value is exactly "1".
			Parametros atualizarCadastro = parametrosService.buscarPorChave("pagamento_atualizar_cadastro");

			Parametros loginAntesReserva = parametrosService.buscarPorChave("login_antes_reserva");

			// Redirect cascade, first match wins. The order is: pending payment (forward), a
			// stored historico redirect, a saved request for the flexbus payment page,
			// login_antes_reserva, an outbound passenger list, a saved request for /poltronas, and
			// finally the index. The two saved-request helpers perform their own redirect when
			// they return true, so reordering them changes the page the user lands on.
			if (cliente.getPendente()) {
				result.forwardTo(PagamentoController.class).pagamentopendencia();
				return;
			} else if (ObjectUtil.isNotNull(carrinhoDeCompras.getRedirect())
					&& carrinhoDeCompras.getRedirect().equals("historico")) {
				result.redirectTo(HistoricoDeComprasController.class).historico();
				return;
			} else if (redirecionaParaPagamentoFlexbusAposLogin()) {
				return;
			} else if (ObjectUtil.isNotNull(loginAntesReserva) && loginAntesReserva.getValor().equals("1")) {
				if (ObjectUtil.isNotNull(atualizarCadastro)
						&& atualizarCadastro.getValor().equals("1")) {
					// For example, with both flags at "1" and a cart client whose telefone is null
					// or empty, the user goes to cadastro instead of poltronas. With a phone
					// present, or with pagamento_atualizar_cadastro off, the user goes straight to
					// the seats.
					if (ObjectUtil.isNull(
							carrinhoDeCompras.getCliente().getTelefone())
							|| carrinhoDeCompras.getCliente().getTelefone()
									.equals("")) {
						result.redirectTo(CadastroController.class).cadastro();
					} else {
						result.redirectTo(PoltronasController.class).poltronas();
					}
				} else {
					result.redirectTo(PoltronasController.class).poltronas();
				}
			} else if (ObjectUtil.isNotNull(carrinhoDeCompras.getPassageirosIda())) {
				if (ObjectUtil.isNotNull(atualizarCadastro)
						&& atualizarCadastro.getValor().equals("1")) {
					if (ObjectUtil.isNull(
							carrinhoDeCompras.getCliente().getTelefone())
							|| carrinhoDeCompras.getCliente().getTelefone()
									.equals("")) {
						result.redirectTo(CadastroController.class).cadastro();
					} else {
						result.redirectTo(PagamentoController.class).pagamento();
					}
				} else {
					result.redirectTo(PagamentoController.class).pagamento();
				}

			} else if (!redirecionaParaTelaPoltronasAposLogin()) {
				result.redirectTo(IndexController.class).index();
			}

		} else {
			// No credential match, so the message depends on whether the login itself is active.
			// Each case logs the attempted login and re-renders the page.
			cliente = clienteService.existeLoginAtivo(login);
			if (ObjectUtil.isNotNull(cliente)) {
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" LOGIN : " + cliente.getLogin() + " - " + cliente.getNome()));
				// Status "2" yields login.redefinirSenha. Any other status of a found login, or no
				// login at all, yields login.invalido.
				if (cliente.getStatus().equals("2")) {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Login Invalido: " + login));
					validator.add(new I18nMessage("error", "login.redefinirSenha"));
					validator.onErrorUsePageOf(LoginController.class).login();
				} else {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Login Invalido: " + login));
					validator.add(new I18nMessage("error", "login.invalido"));
					validator.onErrorUsePageOf(LoginController.class).login();
 
				}
			} else {
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Login Invalido: " + login));
				validator.add(new I18nMessage("error", "login.invalido"));
				validator.onErrorUsePageOf(LoginController.class).login();
			}
		}

	}

	/**
	 * Reads the request that Spring Security saved in the session under
	 * SPRING_SECURITY_SAVED_REQUEST_KEY and casts it to DefaultSavedRequest. When its redirect URL
	 * contains the given fragment, it redirects there and returns true. For example, a saved path
	 * of /ctx/poltronas?x=1 matches /poltronas. No saved request, an empty URL or no match returns
	 * false and leaves the Result untouched.
	 */
	private boolean redirecionaParaUrlSavedRequest(String url) {
		Object defaultSavedRequestSession = request.getSession()
				.getAttribute("SPRING_SECURITY_SAVED_REQUEST_KEY");
		if (ObjectUtil.isNotNull(defaultSavedRequestSession)) {
			DefaultSavedRequest springSavedResquestURL = (DefaultSavedRequest) defaultSavedRequestSession;
			String savedRedirectUrl = springSavedResquestURL.getRedirectUrl();
			log.info("Spring DefaultSavedRequestURL: " + savedRedirectUrl);
			if (StringUtils.isNotEmpty(savedRedirectUrl) && savedRedirectUrl.contains(url)) {
				result.redirectTo(savedRedirectUrl);
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches a saved request whose URL contains the flexbus payment path with its nop query
	 * parameter, and redirects there.
	 */
	private boolean redirecionaParaPagamentoFlexbusAposLogin() {
		return redirecionaParaUrlSavedRequest("/flexbus-pagamento?nop=");
	}

	/**
	 * Matches any saved URL containing /poltronas, so it also matches longer paths that begin with
	 * that fragment.
	 */
	private boolean redirecionaParaTelaPoltronasAposLogin() {
		return redirecionaParaUrlSavedRequest("/poltronas");
	}

	/**
	 * Plain reset form. novaSenha(String) redirects here after putting the client in the cart, and
	 * novaSenhaDefinida reads that client.
	 */
	@Get("/novaSenha")
	public void novaSenha() {

	}

	/**
	 * Decodes the id produced by PWSec.encryptHash, loads that client, keeps it in the cart as
	 * clienteNovaSenha, and then redirects to the plain form. A null id renders the error page,
	 * which halts the request. A lookup failure, including a decrypted value that is not an
	 * integer, renders the same page.
	 */
	@Get("/novaSenha/{id}")
	public void novaSenha(String id) throws Exception {

		if (ObjectUtil.isNull(id)) {
			log.error("Erro ao tentar resetar senha - /novaSenha/{id}: " + id);
			validator.add(new I18nMessage("error", "login.recuperar.senha.encriptografada.erro"));
			validator.onErrorUsePageOf(ErroController.class).erro();
		}

		log.info("Senha criptografada : " + id);
		// The decrypted text is parsed with Integer.valueOf inside the try below, so a tampered or
		// truncated id ends on the error page.
		String clienteId = PWSec.decryptHash(id);
		log.info("Redefinicao de senha : " + clienteId);
		try {
			Cliente cliente = clienteService.buscarPorId(Integer.valueOf(clienteId));
			carrinhoDeCompras.setClienteNovaSenha(cliente);
		} catch (Exception e) {
			validator.add(new I18nMessage("error", "login.recuperar.senha.encriptografada.erro"));
			validator.onErrorUsePageOf(ErroController.class).erro();
		}
		result.redirectTo(LoginController.class).novaSenha();

	}

	/**
	 * Web login that also keeps the remote fidelity record in step. A local match is signed in,
	 * marked as being edited, and pushed through rjIntegra: the record is updated when one exists
	 * for its document and created otherwise. Without a local match, the login is treated as a
	 * document number and checked against the remote record's password.
	 */
	@Post("/logarClienteFidelidade")
	public void logarClienteFidelidade(String login, String senha) {

		Parametros loginAntesReserva = parametrosService.buscarPorChave("login_antes_reserva");
		Cliente clienteVendaWeb = efetuarLogin(login, senha, false);
		ClienteFidelidadeTotalBus clienteTotalBus = null;
		if (ObjectUtil.isNotNull(clienteVendaWeb)) {
			// Status "0", "2" or "3" rejects the login; other statuses continue.
			if (clienteVendaWeb.getStatus().equals("0") || clienteVendaWeb.getStatus().equals("2") || clienteVendaWeb.getStatus().equals("3")) {
				validator.add(new I18nMessage("error", "login.usuario.inativo"));
				validator.onErrorUsePageOf(LoginController.class).login();
				return;
			}
			clienteVendaWeb.setDataUltimoLoginAuxiliar(clienteVendaWeb.getDataUltimoLogin());
			clienteService.atulizarUltimoLogin(clienteVendaWeb);
			DateUtil dt = new DateUtil();
			try {
				// Only the string form is filled in. A missing birth date is formatted from
				// today's date while the Date field stays null, which is why the completeness test
				// below still sends such a client to cadastro. A formatting exception is only
				// logged.
				clienteVendaWeb
						.setNascimentoString(DateUtil.formatarDataPadraoBrasileiro(ObjectUtil.isNull(clienteVendaWeb.getNascimento()) ? new Date() : clienteVendaWeb.getNascimento()));
			} catch (Exception e) {
				log.error(e);
			}

			UsuarioLogado.setUsuarioLogado(clienteVendaWeb);
			carrinhoDeCompras.setCliente(clienteVendaWeb);
			// Marking the cart as editing happens before the remote sync, so it holds even if the
			// sync below throws.
			carrinhoDeCompras.setEditandoCliente(TRUE);
			// Integração com totalbus
			clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(clienteVendaWeb.getDocumento());

			// The remote record is repopulated from the local client in both branches; only the
			// final call differs between update and create.
			if (ObjectUtil.isNotNull(clienteTotalBus)) {
				log.info("/logarClienteFidelidade - atualizando cliente totalbus" + clienteVendaWeb.getDocumento());
				clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteVendaWeb, clienteTotalBus);
				rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
			} else {
				log.info("/logarClienteFidelidade - cadastrando cliente totalbus" + clienteVendaWeb.getDocumento());
				clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteVendaWeb, new ClienteFidelidadeTotalBus());
				rjIntegra.cadastrarClienteFidelidade(clienteTotalBus);
			}
			// With login_antes_reserva and pagamento_atualizar_cadastro both at "1", the seats are
			// reached only when celular, email, birth date and genero are all present; any gap
			// sends the user to cadastro. With only login_antes_reserva at "1", the user goes
			// straight to the seats.
			if (ObjectUtil.isNotNull(loginAntesReserva) && loginAntesReserva.getValor().equals("1")) {
				Parametros atualizarCadastro = parametrosService.buscarPorChave("pagamento_atualizar_cadastro");
				if (ObjectUtil.isNotNull(atualizarCadastro) && atualizarCadastro.getValor().equals("1")) {
					if (StringUtils.isNotBlank(clienteVendaWeb.getCelular()) && StringUtils.isNotBlank(clienteVendaWeb.getEmail())
							&& !ObjectUtil.isNull(clienteVendaWeb.getNascimento())
							&& StringUtils.isNotBlank(clienteVendaWeb.getGenero())) {
						result.redirectTo(PoltronasController.class).poltronas();
						return;
					} else {
						result.redirectTo(CadastroController.class).cadastro();
						return;
					}
				} else {
					result.redirectTo(PoltronasController.class).poltronas();
				}
			} else {
				// Without login_antes_reserva, an outbound passenger list leads to payment and an
				// empty cart leads to the index; no cadastro detour is applied here.
				if (ObjectUtil.isNotNull(carrinhoDeCompras.getPassageirosIda())) {
					result.redirectTo(PagamentoController.class).pagamento();
				} else {
					result.redirectTo(IndexController.class).index();
				}
			}
		} else {
			// Loga com cpf
			clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(login);

			try {
				// The typed password is compared as given with the remote record's senha, with no
				// local hashing step. A null senha or any exception inside this try ends in
				// login.invalido.
				if (ObjectUtil.isNotNull(clienteTotalBus) && senha.equals(clienteTotalBus.getSenha())) {

					// cria cliente vendaweb
					clienteVendaWeb = rjIntegra.popularClienteFidelidadeVendaWeb(clienteTotalBus);
					// Creation and last-login dates are both set to now because this local client
					// did not exist before.
					clienteVendaWeb.setDataCadastro(new Date());
					clienteVendaWeb.setDataUltimoLogin(new Date());

					// The remote record is refreshed from the newly built local client before the
					// local save is attempted.
					clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteVendaWeb, clienteTotalBus);
					rjIntegra.atualizarClienteFidelidade(clienteTotalBus);

					// If salvar throws, only a log line is written, and the sign-in continues with
					// the unsaved instance.
					try {
						clienteVendaWeb = clienteService.salvar(clienteVendaWeb);
					} catch (Exception e) {
						log.info("ERRO AO SALVAR CLIENTE FIDELIDADE");
					}

					UsuarioLogado.setUsuarioLogado(clienteVendaWeb);
					carrinhoDeCompras.setCliente(clienteVendaWeb);
					// Without login_antes_reserva the destination depends on whether outbound
					// passengers are already in the cart. No cadastro detour applies on this path.
					if (ObjectUtil.isNotNull(loginAntesReserva) && loginAntesReserva.getValor().equals("1")) {
						result.redirectTo(PoltronasController.class).poltronas();
					} else {
						if (carrinhoDeCompras.getPassageirosIda() != null) {
							result.redirectTo(PagamentoController.class).pagamento();
						} else {
							result.redirectTo(IndexController.class).index();
						}
					}
				} else {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Login/Senha Invalido: " + login));
					validator.add(new I18nMessage("error", "login.invalido"));
					validator.onErrorUsePageOf(LoginController.class).login();
				}
			} catch (Exception e) {
				log.info("ERRO AO LOGAR CLIENTE - REALIZE RECUPERACAO DE SENHA");
				validator.add(new I18nMessage("error", "login.invalido"));
				validator.onErrorUsePageOf(LoginController.class).login();
			}
		}
	}
	
	/**
	 * Resolves ClienteService from the application context rather than using the field. A client
	 * known by Facebook id or email is signed in, and the usuario.facebook message goes out
	 * through onErrorUse. An unknown user leaves an unsaved Cliente in the cart, holding the name,
	 * email and the id as senhaApp, and the reply is error.
	 */
	@Deprecated
	@Post("/verificaCadastroFacebook")
	public void verificaCadastroFacebook(String idFacebook, String email, String nome) {

		ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);

		Cliente clienteFacebook = clienteService.buscarPorIdFacebookOuEmail(idFacebook, email);

		if (ObjectUtil.isNotNull(clienteFacebook)) {

			// When senhaApp is empty, the Facebook id becomes senhaApp and status "1" is persisted
			// before the login update.
			if (ObjectUtil.isNull(clienteFacebook.getSenhaApp())) {
				clienteFacebook.setSenhaApp(idFacebook);
				clienteFacebook.setStatus("1");
				clienteService.atualizar(clienteFacebook);
			}

			// Status is forced to "1" on every Facebook login, before the last-login update,
			// whatever it was.
			clienteFacebook.setStatus("1");
			clienteService.atulizarUltimoLogin(clienteFacebook);
			UsuarioLogado.setUsuarioLogado(clienteFacebook);
			log.info("LOGAR - USUARIO LOGADO COM O FACEBOOK: " + UsuarioLogado.getUsuarioLogado());
			carrinhoDeCompras.setCliente(clienteFacebook);
			validator.add(new I18nMessage("success", "usuario.facebook"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors())
					.serialize();
			result.use(json()).withoutRoot().from("success").serialize();
			return;
		} else {

			// Nothing is saved on this branch, and the session user is not changed.
			clienteFacebook = new Cliente();
			clienteFacebook.setNome(nome);
			clienteFacebook.setEmail(email);
			clienteFacebook.setSenhaApp(idFacebook);
			carrinhoDeCompras.setCliente(clienteFacebook);
			result.use(json()).withoutRoot().from("error").serialize();
		}

	}

	/**
	 * No session is set when the email is null or unknown; the cart gets an unsaved Cliente with
	 * the given name and email, and the reply is error. A client found by email is forced to
	 * status "1", has its last login updated and is saved, then signed in. Its usuario.google
	 * message is delivered through onErrorUse.
	 */
	@Post("/verificaCadastroGoogle")
	public void verificaCadastroGoogle(String id, String email, String nome) {

		Cliente clienteGoogle = new Cliente();
		// The lookup below is by email only, so without an email the Google id alone cannot find
		// an existing client.
		if (ObjectUtil.isNull(email)) {

			clienteGoogle.setNome(nome);
			clienteGoogle.setEmail(email);

			carrinhoDeCompras.setCliente(clienteGoogle);
			log.info("LOGIN GOOGLE EMAIL NULL - DIRECIONANDO CLIENTE PARA SE CADASTRAR");
			result.use(json()).withoutRoot().from("error").serialize();
			return;
		} else {
			log.info("NOME: " + nome);
			log.info("EMAIL: " + email);
			ClienteService clienteService = ApplicationContextHolder
					.getContext().getBean(ClienteService.class);
			clienteGoogle = clienteService.buscarPorEmail(email);
			// The last-login update and the full atualizar both run, so the forced status "1" is
			// saved along with the login date.
			if (ObjectUtil.isNotNull(clienteGoogle)) {
				clienteGoogle.setStatus("1");
				clienteService.atulizarUltimoLogin(clienteGoogle);
				clienteService.atualizar(clienteGoogle);
				UsuarioLogado.setUsuarioLogado(clienteGoogle);
				log.info("USUARIO LOGADO GOOGLE - NOME: " + UsuarioLogado.getUsuarioLogado().getNome());
				log.info("USUARIO LOGADO GOOGLE - EMAIL: " + UsuarioLogado.getUsuarioLogado().getEmail());
				carrinhoDeCompras.setCliente(clienteGoogle);
				validator.add(new I18nMessage("success", "usuario.google"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors())
						.serialize();
				result.use(json()).withoutRoot().from("success").serialize();
				return;
			} else {
				log.info("NAO EXISTE CLIENTE CADASTRO - REALIZANDO NOVO CADASTRO");
				log.info("NOME: " + nome);
				log.info("EMAIL: " + email);

				// The found-or-null result is replaced by a fresh object, so none of the lookup's
				// data carries over.
				clienteGoogle = new Cliente();
				clienteGoogle.setNome(nome);
				clienteGoogle.setEmail(email);
				carrinhoDeCompras.setCliente(clienteGoogle);
				result.use(json()).withoutRoot().from("error").serialize();
			}
		}

	}

	/**
	 * Finds a client by Facebook user id or email. A found client then goes through
	 * efetuarLoginByCliente, which applies the normal pending and status rules. An unknown user is
	 * signed in as an unsaved Cliente flagged for Facebook, with the cart marked as not editing,
	 * and the reply carries usuario.facebook under category cadastroFace.
	 */
	@Post("/realizarLoginFacebook")
	public void realizarLoginFacebook(String idFacebook, String email, String nome) {

		Cliente clienteFacebook = clienteService.buscarPorUserIdOuEmailFacebook(idFacebook, email);

		if (ObjectUtil.isNotNull(clienteFacebook)) {

			// A client found by email gets the Facebook id filled in on the object before
			// efetuarLoginByCliente runs.
			if (ObjectUtil.isNull(clienteFacebook.getUserIdFacebook())) {
				clienteFacebook.setUserIdFacebook(idFacebook);
			}

			efetuarLoginByCliente(clienteFacebook, "USUARIO LOGADO COM O FACEBOOK:");
		} else {

			// The new client is placed in the session although it has no id, so later code reading
			// the session user sees an unpersisted object.
			clienteFacebook = new Cliente();
			clienteFacebook.setNome(nome);
			clienteFacebook.setEmail(email);
			clienteFacebook.setIsLoginFacebook(true);
			clienteFacebook.setUserIdFacebook(idFacebook);

			UsuarioLogado.setUsuarioLogado(clienteFacebook);

			carrinhoDeCompras.setCliente(clienteFacebook);
			carrinhoDeCompras.setEditandoCliente(FALSE);
			validator.add(new I18nMessage("cadastroFace",
					"usuario.facebook"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors())
					.serialize();
			log.info("LOGAR - USUARIO CRIADO COM O FACEBOOK: " + UsuarioLogado.getUsuarioLogado());
			result.use(json()).withoutRoot().from("success").serialize();

		}

	}

	/**
	 * API-backed Google login: the name, email and Google id are wrapped in a ClienteApi and
	 * passed to efetuarLoginSocial. API errors are classified exactly as in executarLogin.
	 */
	@Post("/realizarLoginGoogleApi")
	public void realizarLoginGoogleApi(String idGoogle, String email, String nome) {
		try {
			ClienteApi clienteLoginSocial = new ClienteApi(nome, email, idGoogle, true);

			Cliente clienteApi = logarSocialClienteRjApiService.efetuarLoginSocial(clienteLoginSocial, true);
			
			if (isLoginEfetuado(clienteApi)) {
				// A signed-in client lacking either celular or birth date is replaced in the
				// session by a minimal Cliente. That object carries only the API client id, name,
				// email and Google data, and the reply uses category cadastroGoogle.
				if (!isClienteCadastroCompleto(clienteApi.getCelular(), clienteApi.getNascimento())) {
					Cliente clienteGoogle = new Cliente();
					clienteGoogle.setClienteId(clienteApi.getClienteId());
					clienteGoogle.setNome(nome);
					clienteGoogle.setEmail(email);
					clienteGoogle.setIsLoginGoogle(true);
					clienteGoogle.setUserIdGoogle(idGoogle);
					
					UsuarioLogado.setUsuarioLogado(clienteGoogle);
					
					carrinhoDeCompras.setCliente(clienteGoogle);
					carrinhoDeCompras.setEditandoCliente(FALSE);
					log.info("LOGAR - USUARIO CRIADO COM O GOOGLE: " + UsuarioLogado.getUsuarioLogado());
					validator.add(new I18nMessage("cadastroGoogle","usuario.google"));
					validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
					result.use(json()).withoutRoot().from("success").serialize();
					return;
				}
				// Complete clients are stored as returned by the API and serialized whole.
				UsuarioLogado.setUsuarioLogado(clienteApi);
				carrinhoDeCompras.setCliente(clienteApi);
				result.use(json()).withoutRoot().from(clienteApi).recursive().serialize();
				return;
			}
			validator.add(new I18nMessage("error", "login.invalido"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(json()).withoutRoot().from("error").serialize();
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			if (isClienteInativo(mensagemErro)) {
				validator.add(new I18nMessage("inativo","login.cliente.api.inativo",mensagemErro));
			} else {
				validator.add(new I18nMessage("erro","login.cliente.api.erro",mensagemErro));
			}
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(json()).withoutRoot().from("error").serialize();
			return;
		}
	}

	/**
	 * Local counterpart of realizarLoginGoogleApi that mirrors realizarLoginFacebook. It looks the
	 * client up by Google user id or email, fills in the id when absent, then runs
	 * efetuarLoginByCliente. Unknown users become an unsaved session client, with the reply under
	 * category cadastroGoogle.
	 */
	@Post("/realizarLoginGoogle")
	public void realizarLoginGoogle(String idGoogle, String email, String nome) {

		Cliente clienteGoogle = clienteService.buscarPorUserIdOuEmailGoogle(idGoogle, email);

		if (ObjectUtil.isNotNull(clienteGoogle)) {

			if (ObjectUtil.isNull(clienteGoogle.getUserIdGoogle())) {
				clienteGoogle.setUserIdGoogle(idGoogle);
			}

			efetuarLoginByCliente(clienteGoogle, "USUARIO LOGADO COM O GOOGLE:");
		} else {

			clienteGoogle = new Cliente();
			clienteGoogle.setNome(nome);
			clienteGoogle.setEmail(email);
			clienteGoogle.setIsLoginGoogle(true);
			clienteGoogle.setUserIdGoogle(idGoogle);

			UsuarioLogado.setUsuarioLogado(clienteGoogle);

			carrinhoDeCompras.setCliente(clienteGoogle);
			carrinhoDeCompras.setEditandoCliente(FALSE);
			log.info("LOGAR - USUARIO CRIADO COM O GOOGLE: " + UsuarioLogado.getUsuarioLogado());
			validator.add(new I18nMessage("cadastroGoogle",
					"usuario.google"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors())
					.serialize();
			result.use(json()).withoutRoot().from("success").serialize();

		}
	}


	/**
	 * Core credential check shared by the web, mobile and app logins. It resolves both services
	 * from the application context. It normalises the login when the login parameter is exactly
	 * documento, hashes the password through criptografaSenha unless the caller says it already
	 * is, and asks buscarPeloNomeSenha for a match. The result is null when nothing matched, and
	 * callers decide which statuses to accept.
	 */
	public Cliente efetuarLogin(String login, String senha, Boolean senhaJaCriptografada) {
		final ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);

		final ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);

		final Parametros tipoLogin = parametrosService.buscarPorChave("login");

		if (ObjectUtil.isNotNull(tipoLogin) && tipoLogin.getValor().equals("documento")) {
			// Every character outside A-Z, a-z and 0-9 is removed, so 123.456.789-00 becomes
			// 12345678900 before the lookup.
			login = login.replaceAll("[^A-Za-z0-9]", "");
		}

		// senhaJaCriptografada is unboxed here. loginApp passes it through so the app can send an
		// already hashed password that is used directly.
		if (!senhaJaCriptografada) {
			senha = clienteService.criptografaSenha(senha);
		}

		// The login and the hashed password are matched together; no status filter is applied at
		// this point.
		final Cliente cliente = clienteService.buscarPeloNomeSenha(login, senha);

		final Parametros welvaLorAtivo = parametrosService
				.buscarPorChave("welvalor_ativo");

		// With welvalor_ativo at "1", welvaLorProfile is called even for a null match, though it
		// then makes no profiler call.
		if (ObjectUtil.isNotNull(welvaLorAtivo) && welvaLorAtivo.getValor().equals("1")) {
			welvaLorProfile(cliente);
		}
		return cliente;
	}

	/**
	 * Calls the Profiler from the antifraude package, using the cart's session id and the
	 * credentials from the welvalor_user and welvalor_password parameters.
	 */
	private void welvaLorProfile(Cliente cliente) {
		final Parametros welvaLorUser = parametrosService.buscarPorChave("welvalor_user");
		final Parametros welvaLorPassword = parametrosService.buscarPorChave("welvalor_password");
		final Parametros welvaLorEnvironment = parametrosService.buscarPorChave("welvalor_environment");

		// The environment is HOMOLOGATION only for that exact value and PRODUCTION for anything
		// else, including different letter case.
		Environment enviroment = welvaLorEnvironment.getValor().equals("HOMOLOGATION") ? Environment.HOMOLOGATION : Environment.PRODUCTION;

		String WelvaLorSessionId = carrinhoDeCompras.getWelvaLorSessionId();
		Profiler p = new Profiler();
		// A client without loginWelvaLor, whether null or empty, goes through cadastro.
		if (ObjectUtil.isNotNull(cliente) && (ObjectUtil.isNull(cliente.getLoginWelvaLor()) ||  cliente.getLoginWelvaLor().isEmpty())) {
			p.cadastro(cliente, WelvaLorSessionId, enviroment, welvaLorUser.getValor(), welvaLorPassword.getValor());
		}

		// This condition is evaluated after cadastro returns, so it sees any loginWelvaLor value
		// that call leaves on the object.
		if (ObjectUtil.isNotNull(cliente) && (ObjectUtil.isNotNull(cliente.getLoginWelvaLor()) &&  !cliente.getLoginWelvaLor().isEmpty())) {
			p.login(cliente, WelvaLorSessionId, enviroment, welvaLorUser.getValor(), welvaLorPassword.getValor());
		}
	}

	/**
	 * Mobile variant of the local web login, with the same credential check and forced-reset
	 * redirect to novaSenha. Only status "1" is accepted, and no pending-activation email is sent.
	 * After sign-in, an outbound passenger list leads to payment, or to cadastro when
	 * pagamento_atualizar_cadastro is "1" and the phone is blank. Otherwise the user goes to the
	 * index purchase page.
	 */
	@Post("/logarMobile")
	public void logarMobile(String login, String senha) throws Exception {

		Cliente cliente = efetuarLogin(login, senha, false);

		final Parametros redefinirSenhaWeb = parametrosService.buscarPorChave("redefinir_senha_web");
		if (ObjectUtil.isNotNull(redefinirSenhaWeb) && redefinirSenhaWeb.getValor().equals("1")
				&& ObjectUtil.isNotNull(cliente) && cliente.getRedefinicaoSenha().equals(TRUE)) {
			log.info("Necessário redefinição de senha!");
			result.redirectTo(LoginController.class).novaSenha(String.valueOf(cliente.getClienteId()));
			return;
		}

		if (ObjectUtil.isNotNull(cliente)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat(" LOGIN : " + cliente.getLogin() + " - " + cliente.getNome()));
			// Any status other than "1" re-renders the login page with login.usuario.inativo.
			if (!cliente.getStatus().equals("1")) {
				validator.add(new I18nMessage("error", "login.usuario.inativo"));
				validator.onErrorUsePageOf(LoginController.class).login();
				return;
			}
			cliente.setDataUltimoLoginAuxiliar(cliente.getDataUltimoLogin());
			clienteService.atulizarUltimoLogin(cliente);
			UsuarioLogado.setUsuarioLogado(cliente);
			carrinhoDeCompras.setCliente(cliente);

			final Parametros atualizarCadastro = parametrosService
					.buscarPorChave("pagamento_atualizar_cadastro");

			// Unlike logar, there are no saved-request or historico redirects here; only the
			// passenger list decides the destination.
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getPassageirosIda())) {
				if (ObjectUtil.isNotNull(atualizarCadastro)
						&& atualizarCadastro.getValor().equals("1")) {
					if (ObjectUtil.isNull(
							carrinhoDeCompras.getCliente().getTelefone())
							|| carrinhoDeCompras.getCliente().getTelefone()
									.equals("")) {
						result.redirectTo(CadastroController.class).cadastro();
					} else {
						result.redirectTo(PagamentoController.class).pagamento();
					}
				} else {
					result.redirectTo(PagamentoController.class).pagamento();
				}
			} else {
				result.redirectTo(IndexController.class).compre();
			}

		} else {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Login Invalido: " + login));
			validator.add(new I18nMessage("error", "login.invalido"));
			validator.onErrorUsePageOf(LoginController.class).login();
		}

	}

	/**
	 * Operator form endpoint: the password is digested with MD5 and Base64-encoded before the
	 * shared logarAgencia check. If hashing fails, the error is logged and no response is written.
	 */
	@Post("/logarAgencia")
	public void logarAgenciaCriptografado(final String cpf, final String senha) {
		// configura usuario e senha criptografado para acesso ao operador
		String passUsuario = "";

		try {

			MessageDigest md = MessageDigest.getInstance("MD5");

			// getBytes without arguments uses the platform default charset, so non-ASCII passwords
			// hash differently across default charsets.
			byte[] pass = md.digest(senha.getBytes());

			// A 16-byte MD5 digest always encodes to 24 Base64 characters, the last two being
			// padding.
			passUsuario = new String(org.apache.commons.codec.binary.Base64.encodeBase64(pass), "UTF-8");

		} catch (Exception e) {

			log.error("Erro ao converter", e);
			return;
		}

		logarAgencia(cpf, passUsuario);

	}

	/**
	 * Also reachable by GET with an already encoded password. tipo_login_operador selects the
	 * lookup: missing or "0" uses CPF and password, while "1" and "2" use the two SRVP-based
	 * lookups. Any other value fails with login.invalido on the agency login page.
	 */
	@Get("/logarAgencia")
	public void logarAgencia(String cpf, String senha) {

		final Parametros tipoLogin = parametrosService.buscarPorChave("tipo_login_operador");

		Operador operador;

		// The comparison ignores letter case, and a missing parameter falls through to the CPF
		// lookup.
		if (!ObjectUtil.isNull(tipoLogin) && !tipoLogin.getValor().equalsIgnoreCase("0")) {
			// 1 faz o login no SRVP online
			if (tipoLogin.getValor().equalsIgnoreCase("1")) {

				operador = operadorService.buscarPeloLoginSenhaSrvp(cpf, senha);

				// 2 faz o login no Banco de dados do SRVP
			} else if (tipoLogin.getValor().equalsIgnoreCase("2")) {

				operador = operadorService.buscarPorLoginSRVPSenhaPadrao(cpf, senha);

			} else {
				log.info("TIPO_LOGIN_OPERADOR não definido");
				validator.add(new I18nMessage("error", "login.invalido"));
				validator.onErrorUsePageOf(LoginController.class).loginAgencia();
				return;
			}

		} else {
			// Default lookup used when the parameter is missing or "0".
			operador = operadorService.buscarPeloCpfSenha(cpf, senha);
		}

		log.info("CARRINHO DE COMPRAS - OPERADOR LOGADO: " + carrinhoDeCompras.getOperadorLogado());

		final Parametros redefinirSenhaOperador = parametrosService.buscarPorChave("redefinir_senha_operador_primeiro_acesso");

		// The operator is stored in the session and in both carts before the first-access checks.
		// novaSenhaOperador and atualizarSenhaOperador can therefore find it through
		// carrinhoDeCompras even though operadorLogado is still unset.
		if (ObjectUtil.isNotNull(operador)) {
			UsuarioLogado.setUsuarioLogado(operador);
			log.info(" SETANDO OPERADOR - USUARIO LOGADO: " + operador.getOperadorSrvpUsuario());
			carrinhoDeCompras.setOperador(operador);
			log.info(" SETANDO OPERADOR - CARRINHO DE COMPRAS: " + operador.getOperadorSrvpUsuario());
			operadorCarrinhoDeCompras.setOperador(operador);
			log.info(" SETANDO OPERADOR - OPERADOR CARRINHO DE COMPRAS: " + operador.getOperadorSrvpUsuario());

			// With redefinir_senha_operador_primeiro_acesso at "1", a first access (no last-login
			// date) forces the change-password page before the login completes.
			if (ObjectUtil.isNotNull(redefinirSenhaOperador)
								&& redefinirSenhaOperador.getValor().equals("1")
				&& ObjectUtil.isNotNull(operador) && ObjectUtil.isNull(operador.getOperadorDataUltimoLogin())) {
				log.info(" LOGIN AGENCIA PRIMEIRO ACESSO - NECESSARIO ALTERAR A SENHA ");
				result.redirectTo(LoginController.class).novaSenhaOperador();
				return;
			}

			// Under the same flag, a password equal to the SRVP user name also forces the change.
			if (ObjectUtil.isNotNull(redefinirSenhaOperador) && redefinirSenhaOperador.getValor().equals("1")
				&& ObjectUtil.isNotNull(operador) && operador.getSenha().equals(operador.getOperadorSrvpUsuario())) {
				log.info(" LOGIN AGENCIA USUARIO E SENHA IGUAIS - NECESSARIO ALTERAR A SENHA ");
				result.redirectTo(LoginController.class).novaSenhaOperador();
				return;
			}

			// carrinhoDeCompras.getOperador() is the instance just set, so the new last-login date
			// is what operadorService.atualizar saves. operadorLogado becomes true only on this
			// path.
			operador.setOperadorDataUltimoLogin(new Date());
			operadorService.atualizar(carrinhoDeCompras.getOperador());
			carrinhoDeCompras.setOperadorLogado(true);
			log.info("CARRINHO DE COMPRAS - OPERADOR LOGADO: " + carrinhoDeCompras.getOperadorLogado());
			result.redirectTo(CadastroController.class).localizarCliente();

		} else {
			log.info("Login Operador Invalido: " + cpf);
			validator.add(new I18nMessage("error", "login.invalido"));
			validator.onErrorUsePageOf(LoginController.class).loginAgencia();
		}

	}

	/**
	 * Renders the operator password-change page reached from the first-access checks in
	 * logarAgencia.
	 */
	@Get("/novaSenhaOperador")
	public void novaSenhaOperador() {
		log.info(" JSP REDEFINIR SENHA OPERADOR ");
	}

	/**
	 * Applies the new password to the operator held in the cart and stamps the last-login date,
	 * which stops the first-access rule in logarAgencia from firing again. The password is
	 * assigned as received, and the reply is a fixed confirmation string. An operator must already
	 * be in the cart.
	 */
	@Post("/atualizarSenhaOperador")
	public void atualizarSenhaOperador(String senha) {
		log.info("ATUALIZAR SENHA OPERADOR");

		carrinhoDeCompras.getOperador().setSenha(senha);
		carrinhoDeCompras.getOperador().setOperadorDataUltimoLogin(new Date());
		operadorService.atualizar(carrinhoDeCompras.getOperador());
		result.use(json()).withoutRoot().from("Senha redefinida com sucesso").serialize();
		return;
	}

	/**
	 * Replies through the validator in all three cases: unknown operator, inactive operator, or a
	 * recovery email sent to the operator's address.
	 */
	@Post("/recuperarSenhaAgencia")
	public void recuperarSenhaAgencia(String usuarioOperador) throws Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha Operador: " + usuarioOperador));
		Operador op = operadorService.buscarPorUsuarioOperador(usuarioOperador);

		EnvioEmail ee = new EnvioEmail(emailParametrosService);

		// The not-found and inactive branches both halt through onErrorUse, so only an active
		// operator reaches the email branch.
		if (ObjectUtil.isNull(op)) {
			log.info(usuarioOperador + " USUARIO NAO ENCONTRADO ");
			validator.add(new  I18nMessage("error", "login.recuperar.senha.nao.encontrado"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		} else if (!op.getOperadorAtivo()) {
			log.info(usuarioOperador + " USUARIO INATIVO");
			validator.add(new  I18nMessage("error", "login.recuperar.senha.operador.inativo"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		} else {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Enviando e-mail de recuperacao de senha para: " + op.getEmail()));
			// Monta o HTML de aviso
			EmailHtml h = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
			String html = h.gerarHtmlRecuperarSenhaOperador(op);
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha Criptografada HTML: " + html));
			ee = new EnvioEmail(emailParametrosService);
			ee.gerarEnviarHtml(html, op.getEmail(), h.emailAssuntoRecuperacao);
			// The success message is added so that onErrorUse sends it along with the operator's
			// email.
			validator.add(new I18nMessage("success","login.recuperar.senha.ok",op.getEmail()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

	}

	/**
	 * Requests a forgot-password code by email; api_id_empresa must be present. The request is
	 * made only when both usaRjApi and loginRjapiAtivo are true; otherwise the method returns
	 * without writing a response of its own.
	 */
	@Post("/enviaCodigoEmail")
	public void enviaCodigoEmail(String email) throws Exception {
		final boolean usaRjApiELoginApiAtivo = parametrosService.usaRjApi() && parametrosService.loginRjapiAtivo();
		final String empresaId = parametrosService.buscarValorPorChave("api_id_empresa");

		if (StringUtils.isBlank(empresaId)) {
			log.error("Erro em /enviaCodigoEmail: o parâmetro API_ID_EMPRESA não foi encontrado");
			validator.add(
							new I18nMessage("error", "codigo.esqueceu.senha.empresa.id.nao.encontrado", "Serviço indisponível no momento. Favor reporte ao suporte!"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		// Integer.parseInt runs only here, so a non-numeric company id propagates as an exception
		// only when both flags are on.
		if (usaRjApiELoginApiAtivo) {

			final CodigoEsqueceuSenha codigoEsqueceuSenha = clienteService
					.gerarCodigoEsqueceuSenha(Integer.parseInt(empresaId), email);
			// A false status in the returned object becomes
			// codigo.esqueceu.senha.cliente.nao.encontrado, with the service message as parameter.
			if (!codigoEsqueceuSenha.isStatus()) {
				validator.add(
								new I18nMessage("error","codigo.esqueceu.senha.cliente.nao.encontrado",codigoEsqueceuSenha.getMensagem()));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}

			// On success the service's own message is passed as the parameter of the sent-by-email
			// key.
			validator.add(
							new I18nMessage("success", "codigo.esqueceu.senha.enviado.por.email", codigoEsqueceuSenha.getMensagem()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

	}

	/**
	 * Same flow as enviaCodigoEmail with a different clienteService generator, including the same
	 * log text and messages.
	 */
	@Post("/enviaCodigoEmailInfobip")
	public void enviaCodigoEmailInfobip(String email) throws Exception {
		final boolean usaRjApiELoginApiAtivo = parametrosService.usaRjApi() && parametrosService.loginRjapiAtivo();
		final String empresaId = parametrosService.buscarValorPorChave("api_id_empresa");

		if (StringUtils.isBlank(empresaId)) {
			log.error("Erro em /enviaCodigoEmail: o parâmetro API_ID_EMPRESA não foi encontrado");
			validator.add(
							new I18nMessage("error", "codigo.esqueceu.senha.empresa.id.nao.encontrado", "Serviço indisponível no momento. Favor reporte ao suporte!"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		if (usaRjApiELoginApiAtivo) {

			final CodigoEsqueceuSenha codigoEsqueceuSenha = clienteService
					.gerarCodigoEsqueceuSenhaInfobip(Integer.parseInt(empresaId), email);
			if (!codigoEsqueceuSenha.isStatus()) {
				validator.add(
								new I18nMessage("error","codigo.esqueceu.senha.cliente.nao.encontrado",codigoEsqueceuSenha.getMensagem()));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}

			validator.add(
							new I18nMessage("success", "codigo.esqueceu.senha.enviado.por.email", codigoEsqueceuSenha.getMensagem()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

	}

	/**
	 * Two steps: the code must validate for the email before alterarSenhaClienteEcomerce is called
	 * with the new password.
	 */
	@Get("/validaCodigoEmail")
	public void validaCodigoEmail(String email, String codigo, String novaSenha) {

		final CodigoEsqueceuSenha validaCodigoEsqueceuSenha = clienteService.validaCodigoEsqueceuSenha(codigo, email);
		if (!validaCodigoEsqueceuSenha.isStatus()) {
			validator.add(
							new I18nMessage("error","codigo.esqueceu.senha.cliente.incorreto", validaCodigoEsqueceuSenha.getMensagem()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		// The status of this second call is not inspected; its message is passed on under category
		// success.
		final CodigoEsqueceuSenha alterarSenhaClienteEcomerce = clienteService.alterarSenhaClienteEcomerce(email, codigo, novaSenha);
		validator.add(
						new I18nMessage("success", "esqueceu.senha.cliente.processo.concluido", alterarSenhaClienteEcomerce.getMensagem()));
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

	}

	/**
	 * Recovery by email or document. Status "0" or "2" answers login.recuperar.senha.inativo, and
	 * "3" or "4" answers the pending message. Any other status receives the recovery email.
	 */
	@Post("/recuperarSenha")
	public void recuperarSenha(String email) throws Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha: " + email));
		// The same value is passed as document and as email, so either kind of identifier can find
		// the client.
		Cliente cliente = clienteService.buscarPorDocumentoOuEmail(email, email);

		EnvioEmail ee = new EnvioEmail(emailParametrosService);

		if (ObjectUtil.isNull(cliente)) {
			log.info(email + " nao encontrado");
			validator.add(new I18nMessage("error", "login.recuperar.senha.naoOk"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
		// The not-found branch above halts through onErrorUse, so a client is present when the
		// status is tested here.
		if (cliente.getStatus().equals("0") || cliente.getStatus().equals("2")) {

			validator.add(new I18nMessage("Cliente inativo", "login.recuperar.senha.inativo"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		} else if (cliente.getStatus().equals("4") || cliente.getStatus().equals("3")) {

			validator.add(new I18nMessage("Cliente Pendente", "login.recuperar.senha.cadastro.pendente"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		} else {
			// Cliente sem senha recebe uma senha temporaria
			if (ObjectUtil.isNull(cliente.getSenha())) {
				// Cria a senha temporaria
				String senhaTemp = ValidacaoUtil.gerarLocalizador(10);
				// A 10-character value from gerarLocalizador becomes the password. Its hash is
				// saved, and the plain value is set on the returned instance after atualizar so
				// that the instance handed to gerarHtmlRecuperarSenha carries it. Clients who
				// already have a password skip this step.
				String senhaTempCriptografada = clienteService.criptografaSenha(senhaTemp);
				cliente.setSenha(senhaTempCriptografada);
				cliente = clienteService.atualizar(cliente);
				cliente.setSenhaTemporaria(senhaTemp);
			}

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Enviando e-mail de recuperacao de senha para: " + cliente.getEmail()));
			// Monta o HTML de aviso
			EmailHtml h = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
			String html = h.gerarHtmlRecuperarSenha(cliente);
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha Criptografada HTML gerado para: " + cliente.getEmail()));
			ee = new EnvioEmail(emailParametrosService);
			ee.gerarEnviarHtml(html, cliente.getEmail(), h.emailAssuntoRecuperacao);
			validator.add(new I18nMessage("success", "login.recuperar.senha.ok", cliente.getEmail()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		}

	}

	/**
	 * Password recovery by CPF that also updates the remote fidelity record. With a local client,
	 * status "0" or "2" is reported as inactive and "3" as blocked. Status "1" gets a temporary
	 * password, an update or creation of the remote record, and the email. Other statuses produce
	 * no reply.
	 */
	@Post("/recuperarSenhaFidelidade")
	public void recuperarSenhaFidelidade(String cpf) throws Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" - BUSCANDO CLIENTE POR CPF: " + cpf));
		ClienteFidelidadeTotalBus clienteTotalBus = null;
		Cliente clienteVendaWeb = clienteService.buscarPeloDocumento(cpf);
		// With no local client, a remote record is imported, saved, given a temporary password,
		// emailed, and pushed back.
		if (ObjectUtil.isNull(clienteVendaWeb)) {
			clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(cpf);
			if (ObjectUtil.isNull(clienteTotalBus)) {
				log.info(cpf + " nao encontrado");
				validator.add(new I18nMessage("error", "login.recuperar.senha.naoOk"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			} else {
				clienteVendaWeb = rjIntegra.popularClienteFidelidadeVendaWeb(clienteTotalBus);
				try {
					clienteVendaWeb = clienteService.salvar(clienteVendaWeb);
				} catch (Exception e) {
					log.info("ERRO AO SALVAR CLIENTE FIDELIDADE");
				}
				// Cria a senha temporaria
				String senhaTemp = ValidacaoUtil.gerarLocalizador(10);
				String senhaTempCriptografada = clienteService.criptografaSenha(senhaTemp);
				clienteVendaWeb.setSenha(senhaTempCriptografada);
				clienteVendaWeb = clienteService.atualizar(clienteVendaWeb);
				clienteVendaWeb.setSenhaTemporaria(senhaTemp);
				// The remote record is rebuilt from the local client after its password change.
				// The email goes out before atualizarClienteFidelidade, so a failing remote update
				// still leaves the email sent.
				clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteVendaWeb, clienteTotalBus);
				enviarEmailRecuperacaoSenha(clienteVendaWeb);
				rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
				validator.add(new I18nMessage("success", "login.recuperar.senha.ok", clienteVendaWeb.getEmail()));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

		} else {
			// Status "0" or "2" answers inactive and "3" answers blocked, each with an immediate
			// return.
			if (clienteVendaWeb.getStatus().equals("0") || clienteVendaWeb.getStatus().equals("2")) {
				validator.add(new I18nMessage("Cliente inativo", "login.recuperar.senha.inativo"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			} else if (clienteVendaWeb.getStatus().equals("3")) {
				validator.add(new I18nMessage("Cliente inativo", "login.recuperar.senha.bloqueado"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			} else if (clienteVendaWeb.getStatus().equals("1")) {
				// Status "1" issues a new temporary password even when the client already has one.
				clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(cpf);
				String senhaTemp = ValidacaoUtil.gerarLocalizador(10);
				String senhaTempCriptografada = clienteService.criptografaSenha(senhaTemp);
				clienteVendaWeb.setSenha(senhaTempCriptografada);
				clienteVendaWeb = clienteService.atualizar(clienteVendaWeb);
				clienteVendaWeb.setSenhaTemporaria(senhaTemp);
				// The remote record is updated when it exists and created from a blank object
				// otherwise, so after this step the fidelity system always has a record for the
				// document.
				if (ObjectUtil.isNotNull(clienteTotalBus)) {
					clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteVendaWeb, clienteTotalBus);
					rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
				} else {
					clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteVendaWeb, new ClienteFidelidadeTotalBus());
					rjIntegra.cadastrarClienteFidelidade(clienteTotalBus);
				}
				enviarEmailRecuperacaoSenha(clienteVendaWeb);
				validator.add(new I18nMessage("success", "login.recuperar.senha.ok", clienteVendaWeb.getEmail()));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}

	}

	/**
	 * Builds the recovery HTML for the given client and sends it to that client's email with the
	 * recovery subject; callers set the temporary password first.
	 */
	private void enviarEmailRecuperacaoSenha(Cliente clienteVendaWeb) {
		EnvioEmail ee;
		ee = new EnvioEmail(emailParametrosService);
		log.info(carrinhoDeCompras.getHashId()
				.concat(" - ").concat("Enviando e-mail de recuperacao de senha para: " + clienteVendaWeb.getEmail()));
		EmailHtml h = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
		String html = h.gerarHtmlRecuperarSenha(clienteVendaWeb);
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha Criptografada HTML: " + html));
		ee = new EnvioEmail(emailParametrosService);
		ee.gerarEnviarHtml(html, clienteVendaWeb.getEmail(), h.emailAssuntoRecuperacao);
	}

	/**
	 * Starts the link-based reset. The not-found message depends on the login parameter. Status
	 * "0", "2" or "3" is refused. Other clients are flagged for reset and receive a link that
	 * novaSenha(String) later decrypts.
	 */
	@Post("/recuperarSenhaEncriptografada")
	public void recuperarSenhaEncriptografada(String email) throws Exception {
		final Parametros tipoLogin = parametrosService.buscarPorChave("login");

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha Criptografada: " + email));

		Cliente cliente =clienteService.buscarPorEmail(email);
	
		// When the login parameter is exactly documento, the input is stripped to digits and the
		// document lookup replaces the email result.
		if (ObjectUtil.isNotNull(tipoLogin) && tipoLogin.getValor().equals("documento")) {
			email = email.replaceAll("[^0-9]", "");
			cliente = clienteService.buscarPeloDocumento(email);
		} 

		if (ObjectUtil.isNull(cliente) && (ObjectUtil.isNull(tipoLogin) || tipoLogin.getValor().equals("email"))) {
			log.info(email + " nao encontrado");
			validator.add(new I18nMessage("error", "login.recuperar.senha.naoOk"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		} else if (ObjectUtil.isNull(cliente) && tipoLogin.getValor().equals("documento")) {
			log.info(email + " nao encontrado");
			validator.add(new I18nMessage("error", "login.recuperar.senha.documento.naoOk"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		// Both not-found branches above halt through onErrorUse, so a client exists here.
		if (cliente.getStatus().equals("0") ||
						cliente.getStatus().equals("2") ||
						cliente.getStatus().equals("3")) {
			validator.add(new I18nMessage("Cliente inativo", "login.recuperar.senha.inativo"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		} else {
			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat("Recuperar Senha Criptografada: para cliente " + cliente.getEmail()));

			final Parametros urlAtivacao = parametrosService.buscarPorChave("url_ativacao");
			cliente.setRedefinicaoSenha(TRUE);
			clienteService.atualizar(cliente);

			EmailHtml emailHtml = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
			// The base comes from the request: the scheme chosen by isSecure, the Host header and
			// the context path. For a context path /app, the base ends in /app/novaSenha/.
			String protocolo = "http://";
			if (request.isSecure()) {
				protocolo = "https://";
			}
			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			String url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath())
					.concat("/novaSenha/");

			// Busca por parametro.
			if (ObjectUtil.isNotNull(urlAtivacao)) {
				// When url_ativacao is set, its value replaces the request-based base entirely.
				url = urlAtivacao.getValor().concat("/novaSenha/");
				log.info("URL Por parametro!");
			}

			// Criptografa do Id do cliente.
			String carrinhoIdEncryp = PWSec.encryptHash(cliente.getClienteId().toString());

			// Redifinicao de senha.
			cliente.setRedefinicaoSenha(TRUE);
			// Only the first three characters of the encrypted id are kept in redefinicaoHash. The
			// flag and hash are saved before the email is generated.
			cliente.setRedefinicaoHash(carrinhoIdEncryp.substring(0, 3)); 

			clienteService.atualizar(cliente);

			// Envio do email de recuperação de senha Encriptada.
			String html = emailHtml.gerarHtmlRecuperarSenhaRedefinicao(cliente, url, carrinhoIdEncryp);
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperar Senha Criptografada HTML gerado para: " + cliente.getEmail()));
			ee.gerarEnviarHtml(html, cliente.getEmail(), emailHtml.emailAssuntoRecuperacao);
			validator.add(new I18nMessage("success", "login.recuperar.senha.ok", cliente.getEmail()));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
	}

	/**
	 * Completes the link-based reset for the client that novaSenha(String) put in the cart.
	 */
	@Post("/novaSenhaDefinida")
	public void novaSenhaDefinida(String senha) {

		Cliente cliente = carrinhoDeCompras.getClienteNovaSenha();

		// The redefinicaoSenha flag acts as a one-time token. Success clears it, so a second
		// submission with the same link gets senha.ja.redefinida.
		if (ObjectUtil.isNotNull(cliente.getRedefinicaoSenha()) && cliente.getRedefinicaoSenha()) {
			if (StringUtils.isNotBlank(senha)) {
				senha = clienteService.criptografaSenha(senha);
			}
			if (cliente.getSenha() == senha) {
				log.info("A senha atual deve ser diferente da antiga!");
				validator.add(new I18nMessage("error", "senha.ja.redefinida"));
			}
			// The password is stored in hashed form, the status becomes "1", and the flag is
			// cleared before saving.
			cliente.setSenha(senha);
			cliente.setStatus("1"); // Passa para status ativo
			cliente.setRedefinicaoSenha(false);
			clienteService.atualizar(cliente);
			validator.add(new I18nMessage("sucesso", "senha.redefinida.sucesso"));
		} else {
			validator.add(new I18nMessage("error", "senha.ja.redefinida"));
		}
		// A message is added on every path, so onErrorUse always sends the list, success included.
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	/**
	 * App login by Facebook user id. loginAppRedeSocial receives an empty login and the id, and
	 * loginApp2 runs with platform 2 and an empty token, so neither device token changes.
	 */
	@Get("/loginRedeSocial")
	public Object loginRedeSocial(String userIdFacebook) {
		log.info("APP - LOGIN FACEBOOK - " + userIdFacebook);

		final ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);

		final Cliente cliente = clienteService.loginAppRedeSocial("", userIdFacebook, false);

		return loginApp2(cliente, userIdFacebook, 2, "");
	}

	/**
	 * App variant of password recovery with no status checks. A found client gets the recovery
	 * email and its address in the reply; an unknown one gets an alert with ocorreuAlerta true.
	 */
	public Object recuperarSenha(String documento, String email){

		final ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);

		Cliente cliente = clienteService.buscarPorDocumentoOuEmail(documento, email);

		final RedefinicaoDeSenha re = new RedefinicaoDeSenha();

		if (ObjectUtil.isNull(cliente)) {
			re.getErro().setOcorreuAlerta(Boolean.TRUE);
			re.getErro().setDescricaoAlerta("Cliente nao encontrado");
			return re;
		}
		final EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext()
				.getBean(EmailParametrosService.class);
		final EmailHtml emailHtml = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
		final EnvioEmail ee = new EnvioEmail(emailParametrosService);
		final String html = emailHtml.gerarHtmlRecuperarSenha(cliente);
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Recuperacao de Senha HTML: " + html));
		ee.gerarEnviarHtml(html, cliente.getEmail(), emailHtml.emailAssuntoRecuperacao);
		re.setEmail(cliente.getEmail());

		return re;

	}

	/**
	 * App reset that replaces the password at once with a 6-character random value and emails it
	 * in plain form through gerarHtmlRedefinirSenha. The reply never has its email set, unlike
	 * recuperarSenha.
	 */
	public Object redefinirSenha(String nome, String email){

		final ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);

		Cliente cliente = clienteService.buscarPorEmail(email);

		final RedefinicaoDeSenha re = new RedefinicaoDeSenha();

		if (ObjectUtil.isNull(cliente)) {
			re.getErro().setOcorreuAlerta(Boolean.TRUE);
			re.getErro().setDescricaoAlerta("Cliente nao encontrado");
			return re;
		}

		final ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);

		String senha = "";

		// When isTipoSenhaCriptografadaMd5Base64 is true, the stored value is MD5 then Base64, the
		// same encoding logarAgenciaCriptografado applies. Otherwise criptografaSenha produces it.
		if (parametrosService.isTipoSenhaCriptografadaMd5Base64()) {
			senha = PasswordGenerator.getRandomPassword(6);
			if (StringUtils.isNotBlank(senha)) {
				MessageDigest md = null;
				try {
					md = MessageDigest.getInstance("MD5");
					byte[] pass = md.digest(senha.getBytes());
					String passUsuario = new String(
							org.apache.commons.codec.binary.Base64
									.encodeBase64(pass), "UTF-8");
					cliente.setSenha(passUsuario);
					clienteService.atualizar(cliente);
				} catch (Exception e) {
					log.error("", e);
				}
			}
		} else {
			senha = PasswordGenerator.getRandomPassword(6);
			cliente.setSenha(clienteService.criptografaSenha(senha));
			clienteService.atualizar(cliente);
		}

		final EmailParametrosService emailParametrosService = ApplicationContextHolder
				.getContext().getBean(EmailParametrosService.class);
		final EmailHtml emailHtml = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
		final EnvioEmail ee = new EnvioEmail(emailParametrosService);
		final String html = emailHtml.gerarHtmlRedefinirSenha(cliente, senha);
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Redefinicao de Senha HTML gerado para: " + cliente.getEmail()));
		ee.gerarEnviarHtml(html, cliente.getEmail(), emailHtml.emailAssuntoRecuperacao);

		return re;

	}

	/**
	 * Passes null as the email, so only the document drives buscarPorDocumentoOuEmail; the result
	 * is true when any client is found.
	 */
	public Boolean existeDocumento(String ducumento) {

		log.info("DEV -  ducumento: " + ducumento);

		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);

		Cliente cliente = clienteService.buscarPorDocumentoOuEmail(ducumento,null);

		if (ObjectUtil.isNotNull(cliente)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Passes null as the document, so only the email drives the lookup.
	 */
	public Boolean existeEmail(String email) {

		log.info("DEV -  Email: " + email);

		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);

		Cliente cliente = clienteService.buscarPorDocumentoOuEmail(null,email);

		if (ObjectUtil.isNotNull(cliente)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * App login with either a document or an email, plus a password.
	 */
	public Object loginDocumentoOuEmail(LoginBean login) {

		log.info("DEV - Doc: "+login+" Email: "+ login.getEmail());

		ClienteApp cli = new ClienteApp();
		ErroApp erro = new ErroApp();

		// Sending both identifiers is rejected before any lookup.
		if (StringUtils.isNotEmpty(login.getEmail()) && StringUtils.isNotEmpty(login.getDocumento())) {
			erro.setOcorreuAlerta(Boolean.TRUE);
			erro.setDescricaoAlerta("INFORMAR LOGIN OU EMAIl E SENHA");
			cli.setErro(erro);
			log.info("APP - LOGIN - Cliente nao localizado (" + login + ")");
			return cli;
		}

		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);

		Cliente cliente = clienteService.buscarPorDocumentoOuEmail(login.getDocumento(),login.getEmail());

		if (ObjectUtil.isNotNull(cliente)){
			// The password is compared with the stored value as is, with no criptografaSenha step,
			// so a match requires the caller to send the stored form. A match goes through
			// loginApp2 with platform 2; everything else answers LOGIN OU SENHA INCORRETO.
			if (cliente.getSenha().equals(login.getSenha())){
				return loginApp2(cliente, cliente.getLogin(), 2, "");
			}
		}

		erro.setOcorreuAlerta(Boolean.TRUE);
		erro.setDescricaoAlerta("LOGIN OU SENHA INCORRETO");
		cli.setErro(erro);
		log.info("APP - LOGIN - Cliente nao localizado (" + login + ")");
		return cli;
	}

	/**
	 * App login by Apple user id; loginApp2 gets platform 2 and an empty token, so no device token
	 * is stored.
	 */
	public Object loginAppApple(String userIdApple) {
		log.info("APP - LOGIN APPLE - " + userIdApple);
		Cliente cliente = null;
		ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);
		cliente = clienteService.loginAppApple(userIdApple);
		return loginApp2(cliente, userIdApple, 2, "");
	}

	/**
	 * Entry point for app logins. A null plataforma defaults to 2 and a null tokenSNS to an empty
	 * string before loginApp2 runs.
	 */
	public Object loginApp(String login, String senha, Boolean isRedeSocial, Boolean senhaJaCriptografada, Integer plataforma, String tokenSNS) {
		log.info("APP - LOGIN " + login);
		if (ObjectUtil.isNull(plataforma)) {
			plataforma = 2;
		}

		if (ObjectUtil.isNull(tokenSNS)) {
			tokenSNS = "";
		}

		Cliente cliente = null;

		// Social logins pass login and senha straight to loginAppRedeSocial. Others go through
		// efetuarLogin, with senhaJaCriptografada passed through.
		if (isRedeSocial) {
			final ClienteService clienteService = ApplicationContextHolder
					.getContext().getBean(ClienteService.class);
			cliente = clienteService.loginAppRedeSocial(login, senha, false);
		} else {
			cliente = efetuarLogin(login, senha, senhaJaCriptografada);
		}
		return loginApp2(cliente, login, plataforma, tokenSNS);
	}

	/**
	 * Reuses loginApp2 for a client already resolved by the caller, taking the login from the
	 * client itself.
	 */
	public Object loginAppSocial(Cliente cliente, Integer plataforma, String tokenSNS) {

		return loginApp2(cliente, cliente.getLogin(), plataforma, tokenSNS);

	}

	/**
	 * Builds the app's login reply from an already resolved client. A null client yields only an
	 * alert. A status other than "1" still returns the full data and saves the login, but with an
	 * alert set.
	 */
	public Object loginApp2(Cliente cliente, String login, Integer plataforma, String tokenSNS) {
		ClienteApp clienteApp = new ClienteApp();
		ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(true);

		if (ObjectUtil.isNull(cliente)) {
			erro.setOcorreuAlerta(Boolean.TRUE);
			erro.setDescricaoAlerta("LOGIN OU SENHA INCORRETO");
			clienteApp.setErro(erro);
			log.info("APP - LOGIN - Cliente nao localizado (" + login + ")");
			return clienteApp;
		}

		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		// The previous last-login date moves to the auxiliary field and the main one becomes now.
		// Both are saved by the atualizar below.
		cliente.setDataUltimoLoginAuxiliar(cliente.getDataUltimoLogin());
		cliente.setDataUltimoLogin(new Date());

		// 0 = Android, 1 = iOS
		if (plataforma.intValue() == 0) {
			log.info("PLATAFORMA - ANDROID");
			cliente.setTokenAndroid(tokenSNS);
		} else if (plataforma.intValue() == 1) {
			log.info("PLATAFORMA - IOS");
			cliente.setTokenIos(tokenSNS);
		}

		// The save runs before the reply is filled, so the date and any device token are stored
		// even if a later step fails.
		clienteService.atualizar(cliente);

		clienteApp.setIdCliente(cliente.getClienteId().toString());
		clienteApp.setNome(ObjectUtil.isNull(cliente.getNome()) ? "" : cliente.getNome());
		clienteApp.setDocumento(ObjectUtil.isNull(cliente.getDocumento()) ? "" : cliente.getDocumento());
		clienteApp.setEmail(ObjectUtil.isNull(cliente.getEmail()) ? "" : cliente.getEmail());
		clienteApp.setTelefone(ObjectUtil.isNull(cliente.getCelular()) ? "" : cliente.getCelular());
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		clienteApp.setNomeMae(ObjectUtil.isNull(cliente.getNomeMae()) ? "" : cliente.getNomeMae());
		clienteApp.setGenero(ObjectUtil.isNull(cliente.getGenero()) ? "" : cliente.getGenero());
		clienteApp.setOptIn(cliente.getOptIn());
		// Text fields default to empty strings and the address to an empty Endereco. The birth
		// date uses the yyyy-MM-dd pattern of sf.
		clienteApp.setNascimento(ObjectUtil.isNull(cliente.getNascimento()) ? "" : sf.format(cliente.getNascimento()));
		clienteApp.setTelefoneFixo(ObjectUtil.isNull(cliente.getTelefone()) ? "" : cliente.getTelefone());
		clienteApp.setEndereco(ObjectUtil.isNull(cliente.getEndereco()) ? new Endereco() : cliente.getEndereco());

		CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
		// Up to three frequent passengers are attached, as returned by
		// buscarPassageirosFrequentes.
		clienteApp.setLsPassageiro(carrinhoService.buscarPassageirosFrequentes(cliente, 3));
		// Status "2" shows the pending-analysis text, taking bundle key
		// cadastro.cliente.pendente.app first, then cadastro.cliente.pendente, then the
		// HTML-encoded default set just before. Any other status that is not "1" shows Cliente
		// inativo.
		if (!cliente.getStatus().equals("1")) {
			if (cliente.getStatus().equals("2")) {
				Locale ptBR = new Locale("pt", "BR");
				ResourceBundle bundle = ResourceBundle.getBundle("messages", ptBR);

				erro.setDescricaoAlerta("Seu cadastro passar&aacute; por uma an&aacute;lise e ser&aacute; ativo em at&eacute; 3 dias &uacute;teis.");
				erro.setDescricaoAlerta(bundle.containsKey("cadastro.cliente.pendente.app") ? bundle.getString("cadastro.cliente.pendente.app")
								: bundle.containsKey("cadastro.cliente.pendente") ? bundle.getString("cadastro.cliente.pendente") : erro.getDescricaoAlerta());
				erro.setOcorreuAlerta(Boolean.TRUE);
			} else {
				erro.setOcorreuAlerta(Boolean.TRUE);
				erro.setDescricaoAlerta("Cliente inativo");
			}
		}
		clienteApp.setLsBandeiras(buscaBandeiras());

		final ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);

		final Parametros parametroFidelidade = parametrosService.buscarPorChave("app_fidelidade");
		
		final Parametros sistemaFidelidade = parametrosService.buscarPorChave("app_tipo_sistema_fidelidade");

		// Points are looked up only when app_fidelidade is "1". The GRC method runs when
		// app_tipo_sistema_fidelidade equals GRC ignoring case, and the general method otherwise.
		// Any exception there is ignored, so the reply goes out without points rather than
		// failing.
		try { 
			if (ObjectUtil.isNotNull(parametroFidelidade) && parametroFidelidade.getValor().equals("1") && sistemaFidelidade != null
					&& sistemaFidelidade.getValor().equalsIgnoreCase("GRC")) {
				FidelidadeUtil fidelidade = new FidelidadeUtil();
				fidelidade.buscarPontosClienteGRC(clienteApp);
			} else if (ObjectUtil.isNotNull(parametroFidelidade) && parametroFidelidade.getValor().equals("1")) {
				final FidelidadeUtil fidelidade = new FidelidadeUtil();
				fidelidade.buscarPontosCliente(clienteApp);
			}

		} catch (Exception e) {

		}

		clienteApp.setErro(erro);
		return clienteApp;
	}

	/**
	 * Card brand list for the app. Without app_bandeiras, the list is VISA and MASTER.
	 */
	public List<BandeirasApp> buscaBandeiras() {
		final ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);
		final Parametros parametroOrgaoTaxaConveniencia = parametrosService.buscarPorChave("app_bandeiras");
		List<BandeirasApp> lsbandeiras = new ArrayList<BandeirasApp>();

		if (ObjectUtil.isNull(parametroOrgaoTaxaConveniencia)) {
			BandeirasApp bandeiras1 = new BandeirasApp();
			BandeirasApp bandeiras2 = new BandeirasApp();
			bandeiras1.setBandeira("VISA");
			bandeiras2.setBandeira("MASTER");
			lsbandeiras.add(bandeiras1);
			lsbandeiras.add(bandeiras2);
			return lsbandeiras;
		}

		// The value is split on pipes, one entry per piece, so A|B|C gives three entries.
		// String.split drops trailing empty pieces, so A|B| gives two, while A||B gives three,
		// including an empty brand.
		final String[] bandeiras = parametroOrgaoTaxaConveniencia.getValor().split("\\|");

		for (String bandeira2 : bandeiras) {
			final BandeirasApp bandeira = new BandeirasApp();
			bandeira.setBandeira(bandeira2);
			lsbandeiras.add(bandeira);
		}

		return lsbandeiras;
	}

	/**
	 * Full purchase history for the app, optionally narrowed to one payment. The first pass
	 * collapses carrinhos into trips. The second pass adds one seat entry per carrinho of each
	 * trip's payment and service, with review, BPe and boarding-tax data. Trips are then sorted
	 * with ListaViagem as the comparator.
	 */
	public ClienteApp buscarHistorico(Integer clienteId, Long pagamentoId) {
		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		final ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		final CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
		final PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService = ApplicationContextHolder.getContext().getBean(PesquisaAvaliacaoViagemService.class);
		ClienteApp clienteApp = new ClienteApp();

		Cliente cliente = clienteService.buscarPorId(clienteId);
		if (isNull(cliente)) {
			clienteApp.getErro().setOcorreuAlerta(Boolean.TRUE);
			clienteApp.getErro().setDescricaoAlerta("Cliente nao localizado");
			return clienteApp;
		}
		List<Carrinho> lsTodasCompras = new ArrayList<Carrinho>();

		// With a pagamentoId only that payment's carrinhos for this client are read; otherwise all
		// of the client's carrinhos are read.
		if (isNotNull(pagamentoId)) {
			lsTodasCompras = carrinhoService.buscarPorPagamentoId(pagamentoId, cliente);
		} else {
			lsTodasCompras = carrinhoService.buscarPorCliente(cliente);
		}

		List<ListaViagem> listaViagem1 = new ArrayList<ListaViagem>();
		for (Carrinho carrinho : lsTodasCompras) {
			ListaViagem viagem = new ListaViagem();
			// A trip's key is origin city, destination city, travel date formatted with sf,
			// service and payment id.
			if (!clienteApp
					.existeViagemHistorico(carrinho.getOrigem().getCidade(), carrinho.getDestino().getCidade(),
							sf.format(carrinho.getDataViagem()), carrinho.getServico(),
							carrinho.getPagamento().getPagamentoId())) {
				viagem.setDataCompra(sf.format(carrinho.getDataVenda()));
				viagem.setDataViagem(sf.format(carrinho.getDataViagem()));
				// A missing arrival date is sent as a fixed epoch placeholder string instead of
				// null.
				viagem.setDataChegada(
						carrinho.getDataChegada() == null ? "1970-01-01 00:00" : sf.format(carrinho.getDataChegada()));
				viagem.setDestino(carrinho.getDestino().getCidade());
				viagem.setOrigem(carrinho.getOrigem().getCidade());
				viagem.setEmpresa(carrinho.getEmpresa());
				viagem.setServico(carrinho.getServico());
				viagem.setPagamentoId(carrinho.getPagamento().getPagamentoId());
				if (ObjectUtil.isNotNull(carrinho.getSequenciaConexao())) {
					viagem.setConexaoGrupo(carrinho.getGrupo());
					log.info(carrinho.getSequenciaConexao());
					viagem.setConexaoSequencia(carrinho.getSequenciaConexao());
				}
				// Only seven payment fields are copied into a fresh Pagamento: card name, number,
				// operator, authorization, value, installments and NSU. Nothing else from the
				// stored payment is sent.
				Pagamento pagamento = new Pagamento();
				pagamento.setCartaoNome(carrinho.getPagamento().getCartaoNome());
				pagamento.setCartaoNumero(carrinho.getPagamento().getCartaoNumero());
				pagamento.setOperadora(carrinho.getPagamento().getOperadora());
				pagamento.setNumAutorizacao(carrinho.getPagamento().getNumAutorizacao());
				pagamento.setValor(carrinho.getPagamento().getValor());
				pagamento.setParcelas(carrinho.getPagamento().getParcelas());
				pagamento.setNsu(carrinho.getPagamento().getNsu());
				viagem.setPagamento(pagamento);
				listaViagem1.add(viagem);
			}
			// setLsHistorico runs on every iteration, so clienteApp already holds the trips
			// collected so far when existeViagemHistorico checks the next carrinho.
			clienteApp.setLsHistorico(listaViagem1);
		}

		// The whole second pass sits in one try. An exception is logged and stops filling seats,
		// leaving the trips processed so far with seat lists and the rest without.
		try {
			BpeService bpeService = ApplicationContextHolder.getContext().getBean(BpeService.class);
			for (ListaViagem viagem : listaViagem1) {
				List<ListaPoltronas> listaPoltrona1 = new ArrayList<ListaPoltronas>();
				List<Carrinho> lsPassageiroPorViagem = carrinhoService.buscarPorIdPagamento(viagem.getPagamentoId());
				for (Carrinho carrinho : lsPassageiroPorViagem) {
					// A payment id can return carrinhos of other services, so only those matching
					// the trip's service become its seats.
					if (carrinho.getServico().equals(viagem.getServico())) {
						PesquisaAvaliacaoViagem pesquisaAvalicaoViagem = pesquisaAvaliacaoViagemService
								.buscaViagemRealizadaPorCarrinho(carrinho.getCarrinhoId().intValue());
						ListaPoltronas poltrona = new ListaPoltronas();
						poltrona.setLocalizador(carrinho.getLocalizador());
						poltrona.setNomePassageiro(carrinho.getNomePassageiro());
						poltrona.setDocPassageiro(carrinho.getDocumentoPassageiro());
						poltrona.setNumBilhete(carrinho.getNumBilhete());
						poltrona.setPoltrona(carrinho.getPoltrona().toString());
						poltrona.setPreco(carrinho.getPreco().toString());
						// A null insurance price is sent as "0" and a null certificate as an empty
						// string.
						poltrona.setSegurow2i(
								ObjectUtil.isNull(carrinho.getPrecoSeguroW2i()) ? "0" : carrinho.getPrecoSeguroW2i().toString());
						poltrona.setClasse(carrinho.getClasse());
						poltrona.setCertificado(
								ObjectUtil.isNull(carrinho.getCertificado()) ? "" : carrinho.getCertificado());
						poltrona.setStatusPoltrona(statusExibicaoApp(carrinho.getStatus()));

						// Carrinhos without a review record get a null avaliacaoViagem. The review
						// date is filled only once jaAvaliou is true.
						if (isNotNull(pesquisaAvalicaoViagem)) {
							PesquisaAvaliacaoViagemApp pesquisaApp = new PesquisaAvaliacaoViagemApp();
							pesquisaApp.setCarrinhoId(pesquisaAvalicaoViagem.getCarrinho().getCarrinhoId().intValue());
							pesquisaApp.setJaAvaliou(pesquisaAvalicaoViagem.getJaAvaliou());
							pesquisaApp.setObservacao(pesquisaAvalicaoViagem.getObservacao());
							pesquisaApp.setQuantidadeEstrela(pesquisaAvalicaoViagem.getQuantidadeEstrela());
							if (pesquisaAvalicaoViagem.getJaAvaliou()) {
								pesquisaApp.setDataAvaliacao(sf.format(pesquisaAvalicaoViagem.getDataAvaliacao()));
							} else {
								pesquisaApp.setDataAvaliacao("");
							}
							poltrona.setAvaliacaoViagem(pesquisaApp);
						} else {
							poltrona.setAvaliacaoViagem(null);
						}

						poltrona.setTransacaoId(carrinho.getTransacaoId());
						// BPe data is attached when a BPe exists for the carrinho. The boarding
						// tax is recovered for every seat regardless.
						Bpe bpe = bpeService.buscarBpePorCarrinho(carrinho);
						if (ObjectUtil.isNotNull(bpe)) {
							poltrona.setDaBpre(bpe.toDaBpe());
						}

						poltrona.setTaxaEmbarqueW2i(bpeService.taxaEmbarqueRecuperar(carrinho));

						listaPoltrona1.add(poltrona);
					}
				}
				viagem.setLsPoltronas(listaPoltrona1);
				viagem.getLsPoltronas();
			}
		} catch (Exception e) {
			log.error(e);
		}

		// Sorting uses a new ListaViagem as the Comparator, so the order is whatever that class
		// defines.
		Collections.sort(clienteApp.getLsHistorico(), new ListaViagem());
		return clienteApp;
	}

	/**
	 * Lighter history built from the 10 carrinhos returned by buscarUltimasCompras. Seats carry no
	 * payment, BPe or boarding-tax data. Deduplication and sorting work as in buscarHistorico.
	 */
	public ClienteApp buscarComprasHistorico(Integer clienteId) {
		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		final ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);
		final CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);

		final PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService = ApplicationContextHolder.getContext().getBean(PesquisaAvaliacaoViagemService.class);
		ClienteApp clienteApp = new ClienteApp();

		Cliente cliente = clienteService.buscarPorId(clienteId);
		if (ObjectUtil.isNull(cliente)) {
			clienteApp.getErro().setOcorreuAlerta(Boolean.TRUE);
			clienteApp.getErro().setDescricaoAlerta("Cliente nao localizado");
			return clienteApp;
		}

		List<Carrinho> lsUltimasViagens = carrinhoService.buscarUltimasCompras(cliente, 10);
		List<ListaViagem> listaViagem1 = new ArrayList<ListaViagem>();
		for (Carrinho carrinho : lsUltimasViagens) {
			ListaViagem viagem = new ListaViagem();
			// Carrinhos with a missing origin or destination city are skipped before the duplicate
			// check.
			if (ObjectUtil.isNotNull(carrinho.getOrigem().getCidade())
							&& ObjectUtil.isNotNull(carrinho.getDestino().getCidade())
							&& !clienteApp.existeViagemHistorico(carrinho.getOrigem().getCidade(), carrinho.getDestino().getCidade(),
							sf.format(carrinho.getDataViagem()), carrinho.getServico(),
							carrinho.getPagamento().getPagamentoId())) {
				viagem.setDataCompra(sf.format(carrinho.getDataVenda()));
				viagem.setDataViagem(sf.format(carrinho.getDataViagem()));
				viagem.setDataChegada(
						carrinho.getDataChegada() == null ? "1970-01-01 00:00" : sf.format(carrinho.getDataChegada()));
				viagem.setDestino(carrinho.getDestino().getCidade());
				viagem.setOrigem(carrinho.getOrigem().getCidade());
				viagem.setEmpresa(carrinho.getEmpresa());
				viagem.setServico(carrinho.getServico());
				viagem.setPagamentoId(carrinho.getPagamento().getPagamentoId());
				listaViagem1.add(viagem);
			}
			clienteApp.setLsHistorico(listaViagem1);
		}

		for (ListaViagem viagem : listaViagem1) {
			List<ListaPoltronas> listaPoltrona1 = new ArrayList<ListaPoltronas>();
			List<Carrinho> lsPassageiroPorViagem = carrinhoService.buscarPorIdPagamento(viagem.getPagamentoId());
			for (Carrinho carrinho : lsPassageiroPorViagem) {
				if (carrinho.getServico().equals(viagem.getServico())) {

					PesquisaAvaliacaoViagem pesquisaAvaliacaoViagem = pesquisaAvaliacaoViagemService
							.buscaViagemRealizadaPorCarrinho(carrinho.getCarrinhoId().intValue());
					ListaPoltronas poltrona = new ListaPoltronas();
					poltrona.setLocalizador(carrinho.getLocalizador());
					poltrona.setNomePassageiro(carrinho.getNomePassageiro());
					poltrona.setDocPassageiro(carrinho.getDocumentoPassageiro());
					poltrona.setNumBilhete(carrinho.getNumBilhete());
					poltrona.setPoltrona(carrinho.getPoltrona().toString());
					poltrona.setPreco(carrinho.getPreco().toString());
					poltrona.setClasse(carrinho.getClasse().toString());
					poltrona.setSegurow2i(
							ObjectUtil.isNull(carrinho.getPrecoSeguroW2i()) ? "0" : carrinho.getPrecoSeguroW2i().toString());
					poltrona.setCertificado(
							ObjectUtil.isNull(carrinho.getCertificado()) ? "" : carrinho.getCertificado());
					poltrona.setStatusPoltrona(statusExibicaoApp(carrinho.getStatus()));

					if (isNotNull(pesquisaAvaliacaoViagem)) {
						PesquisaAvaliacaoViagemApp pesquisaApp = new PesquisaAvaliacaoViagemApp();
						pesquisaApp.setCarrinhoId(pesquisaAvaliacaoViagem.getCarrinho().getCarrinhoId().intValue());
						pesquisaApp.setJaAvaliou(pesquisaAvaliacaoViagem.getJaAvaliou());
						pesquisaApp.setObservacao(pesquisaAvaliacaoViagem.getObservacao());
						pesquisaApp.setQuantidadeEstrela(pesquisaAvaliacaoViagem.getQuantidadeEstrela());
						if (pesquisaAvaliacaoViagem.getJaAvaliou()) {
							pesquisaApp.setDataAvaliacao(sf.format(pesquisaAvaliacaoViagem.getDataAvaliacao()));
						} else {
							pesquisaApp.setDataAvaliacao("");
						}
						poltrona.setAvaliacaoViagem(pesquisaApp);
					} else {
						poltrona.setAvaliacaoViagem(null);
					}

					listaPoltrona1.add(poltrona);
				}
			}
			viagem.setLsPoltronas(listaPoltrona1);
			viagem.getLsPoltronas();
		}
		Collections.sort(clienteApp.getLsHistorico(), new ListaViagem());
		return clienteApp;
	}

	/**
	 * Maps both NEGADO_OPERADORA and NEGADO_RISCO to NAO APROVADA for display; every other status
	 * is returned unchanged.
	 */
	private String statusExibicaoApp(String status) {
		String arg = status;
		if (status.equals(StatusOperacao.NEGADO_OPERADORA)) {
			arg = "NAO APROVADA";
		} else if (status.equals(StatusOperacao.NEGADO_RISCO)) {
			arg = "NAO APROVADA";
		}
		return arg;
	}

	/**
	 * Upcoming trips for the app, grouped through existeViagemFutura using the same key as the
	 * history, then sorted with ListaViagem.
	 */
	public ClienteApp buscarComprasFutura(Integer clienteId) {
		final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		final ClienteService clienteService = ApplicationContextHolder
				.getContext().getBean(ClienteService.class);
		final CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
		ClienteApp clienteApp = new ClienteApp();
		Cliente cliente = clienteService.buscarPorId(clienteId);
		if (ObjectUtil.isNull(cliente)) {
			clienteApp.getErro().setOcorreuAlerta(Boolean.TRUE);
			clienteApp.getErro().setDescricaoAlerta("Cliente nao localizado");
			return clienteApp;
		}
		List<Carrinho> lsViagemFutura = carrinhoService.buscarViagensFuturas(cliente);
		List<ListaViagem> listaViagem = new ArrayList<ListaViagem>();
		BpeService bpeService = ApplicationContextHolder.getContext().getBean(BpeService.class);
		for (Carrinho carrinho : lsViagemFutura) {
			ListaViagem viagem = new ListaViagem();
			if (!clienteApp.existeViagemFutura(carrinho.getOrigem().getCidade(), carrinho.getDestino().getCidade(),
							sf.format(carrinho.getDataViagem()), carrinho.getServico(),
							carrinho.getPagamento().getPagamentoId())) {
				viagem.setDataCompra(sf.format(carrinho.getDataVenda()));
				viagem.setDataViagem(sf.format(carrinho.getDataViagem()));
				viagem.setDataChegada(
						carrinho.getDataChegada() == null ? "1970-01-01 00:00" : sf.format(carrinho.getDataChegada()));
				viagem.setDestino(carrinho.getDestino().getCidade());
				viagem.setOrigem(carrinho.getOrigem().getCidade());
				viagem.setEmpresa(carrinho.getEmpresa());
				viagem.setServico(carrinho.getServico());
				viagem.setPagamentoId(carrinho.getPagamento().getPagamentoId());
				listaViagem.add(viagem);
			}
			clienteApp.setLsViagemFutura(listaViagem);
		}
		for (ListaViagem viagem : listaViagem) {
			List<ListaPoltronas> listaPoltrona = new ArrayList<ListaPoltronas>();
			List<Carrinho> lsPassageiroPorViagem = carrinhoService.buscarPorIdPagamento(viagem.getPagamentoId());
			for (Carrinho carrinho : lsPassageiroPorViagem) {
				if (carrinho.getServico().equals(viagem.getServico())) {
					// The BPe is fetched and attached to the carrinho before the seat is built, so
					// the check below reads it from the carrinho.
					carrinho.setBpe(bpeService.buscarBpePorCarrinhoId(carrinho));
					ListaPoltronas poltrona = new ListaPoltronas();
					poltrona.setLocalizador(carrinho.getLocalizador());
					poltrona.setNomePassageiro(carrinho.getNomePassageiro());
					poltrona.setDocPassageiro(carrinho.getDocumentoPassageiro());
					poltrona.setNumBilhete(carrinho.getNumBilhete());
					poltrona.setPoltrona(carrinho.getPoltrona().toString());
					poltrona.setPreco(carrinho.getPreco().toString());
					poltrona.setSegurow2i(
							ObjectUtil.isNull(carrinho.getPrecoSeguroW2i()) ? "0" : carrinho.getPrecoSeguroW2i().toString());
					poltrona.setCertificado(
							ObjectUtil.isNull(carrinho.getCertificado()) ? "" : carrinho.getCertificado());
					poltrona.setStatusPoltrona(statusExibicaoApp(carrinho.getStatus()));

					// Boarding-tax and BPe data are added only when the BPe exists and its
					// boarding-tax QR code is non-blank.
					if (isNotNull(carrinho.getBpe()) && StringUtils.isNotBlank(carrinho.getBpe().getQrCodeTaxaEmbarquePassaromarrom())) {
						poltrona.setTaxaEmbarqueW2i(new TaxaEmbarqueW2i(carrinho.getBpe().getQrCodeTaxaEmbarquePassaromarrom()));
						poltrona.setDaBpre(carrinho.getBpe().toDaBpe());
					}
					listaPoltrona.add(poltrona);
				}
			}
			viagem.setLsPoltronas(listaPoltrona);
		}

		Collections.sort(clienteApp.getLsViagemFutura(), new ListaViagem());
		return clienteApp;
	}

	/**
	 * Activates an account from a code. A null id adds no message, so the final onErrorUse writes
	 * nothing.
	 */
	@Post("/login/ativarCadastro/")
	public void ativarCadastro(String id, String login, String senha) throws Exception {
		log.info("post ativar cadastro, email: " + login + 
				"id:" + id);
		if (ObjectUtil.isNotNull(id)) {
			// The submitted id goes through PWSec.encrypt before being compared with stored
			// hashAtivacao values. gerarNovoCodigoSms applies the same transformation before
			// saving, so the plain code matches.
			String idDes = PWSec.encrypt(id);
			if (ObjectUtil.isNotNull(idDes)) {
				Cliente cliente = clienteService.buscarPorHashAtivacao(idDes);
				if (ObjectUtil.isNull(cliente)) {
					validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.naoEcontrado"));
				} else
					if (cliente.getStatus().equals("1")) {
						validator.add(new I18nMessage("error", "login.ativo"));
				} else if (cliente.getStatus().equals("2") || cliente.getStatus().equals("3")) {
					validator.add(new I18nMessage("error", "login.pendente"));

				} else if (cliente.getStatus().equals("0")) {

					log.info("Confirma Cadastro, id descripto: " + cliente.getClienteId());
					// Status "0" activates the account. The returned client gets the current date
					// as last login and is saved again before it enters the session with a success
					// message.
					cliente = clienteService.ativarCadastro(cliente.getClienteId());
					cliente.setDataUltimoLogin(new Date());

					clienteService.atualizar(cliente);
					if (cliente != null) {
						UsuarioLogado.setUsuarioLogado(cliente);
						carrinhoDeCompras.setCliente(cliente);
						log.info("CADASTRO SUCESSO - Cliente Ativo!");
						validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
						
					}
				} else {
					// Status "1" reports already active and "2" or "3" reports pending. Any status
					// not listed reports the activation as expired.
					validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.expirou"));
				}
			} else {
				validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.naoEcontrado"));
			}
		}
			
		
		
		// Every branch that adds a message is sent here, success included.
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

	}

	/**
	 * Pre-login status probe. An empty login or password answers the string error.
	 */
	@Post("/login/statusInativo/")
	public void verificaStatusInativo(String login, String senha) throws Exception {
		log.info("verificar status " + login);
		if (ObjectUtil.isNull(login) || login.equals("") || ObjectUtil.isNull(senha) || senha.equals("")) {
			log.info("LOGIN OU SENHA NULL");
			validator.add(new I18nMessage("error", "&#201; obrigat&#243;rio informar o login e senha"));
			result.use(json()).withoutRoot().from("error").serialize();
		} else {
			Parametros ativaCadastroSms = parametrosService
					.buscarPorChave("ativa_cadastro_sms");

			Cliente cliente = efetuarLogin(login, senha, false);

			// A client matched by the credentials with status "0", while ativa_cadastro_sms is
			// "1", gets category sucessoInativo. Every other outcome, including no match, gets
			// category sucesso.
			if (ObjectUtil.isNotNull(cliente) && ObjectUtil.isNotNull(ativaCadastroSms)
					&& ativaCadastroSms.getValor().equals("1") && cliente.getStatus().equals("0")) {
				validator.add(new I18nMessage("sucessoInativo", "login.ativar.codigoGerado"));

			} else {
				validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
			}
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
	}

	/**
	 * Issues a new SMS activation code for a matched client in status "0" when ativa_cadastro_sms
	 * is "1". Otherwise the reply is cadastro.cliente.existe.inativoSms with the client's
	 * cellphone or an empty string.
	 */
	@Post("/login/gerarNovoCodigoSms/")
	public void gerarNovoCodigoSms(String login, String senha) throws Exception {
		log.info("gerarNovoCodigoSms " + login + " senha: ");

		Parametros ativaCadastroSms = parametrosService
				.buscarPorChave("ativa_cadastro_sms");

		Cliente cliente = efetuarLogin(login, senha, false);
		
		if (ObjectUtil.isNotNull(cliente) && ObjectUtil.isNotNull(ativaCadastroSms)
				&& ativaCadastroSms.getValor().equals("1") && cliente.getStatus().equals("0")) {
			log.info("SMS Telefone: 55" + cliente.getCelular().trim());
			cliente.setDataAlteracao(new Date());
			Date dtatual = new Date();
			// dataEnvioSMS is set five minutes ahead: 1000 * 60 * 5L is 300000 milliseconds added
			// to the current time.
			cliente.setDataEnvioSMS(new Date(dtatual.getTime() + (1000 * 60 * 5L)));;
			// nextDouble is in [0, 1), so 100000 + d * 899999 stays below 999999, and the cast
			// truncates. Codes therefore range from 100000 to 999998, always six digits. Only the
			// PWSec.encrypt form is saved, matching how ativarCadastro looks codes up.
			long codigoAtivacao = (long) (100000 + new SecureRandom().nextDouble() * 899999);
			cliente.setHashAtivacao(PWSec.encrypt(String.valueOf(codigoAtivacao)));
			clienteService.atualizar(cliente);
			
			CadastroBs cadastroBs = new CadastroBs();
			// The new code is saved before sending. The boolean from enviarAtivacaoSms only
			// chooses between the success message and the inativoSms message with the cellphone.
			if (cadastroBs.enviarAtivacaoSms(cliente)) {
				validator.add(new I18nMessage("sucesso", "login.ativar.codigoGerado"));
			} else {
				validator.add(new I18nMessage("error", "cadastro.cliente.existe.inativoSms",
								cliente.getCelular()));
			}
		} else {
			validator.add(new I18nMessage("error", "cadastro.cliente.existe.inativoSms",
											isNotNull(cliente) ? cliente.getCelular() : ""));
		}
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	/**
	 * Completeness rule used by executarLogin. It requires a non-blank name and password, a valid
	 * birth date, a non-blank email that passes validaEmail, both valid phone numbers and a valid
	 * address. The document is not checked. All five parts are evaluated before combining, so the
	 * side effect in isValidaDataNascimento happens even when an earlier part fails.
	 */
	private boolean hasCadastroCompleto(Cliente cliente) {
		boolean isValidoNomeDocumentoSenha;

		isValidoNomeDocumentoSenha = isCampoValido(cliente.getNome())
						&& isCampoValido(cliente.getSenha());

		boolean isValidaIdade = isValidaDataNascimento(cliente);

		boolean isValidoEmail = isCampoValido(cliente.getEmail()) && ValidacaoUtil.validaEmail(cliente.getEmail());

		boolean isValidosTelefones = isValidoTelefoneCelular(cliente
						.getTelefone(), cliente.getCelular());

		boolean isValidoEndereco = isValidoEndereco(cliente);

		return isValidoNomeDocumentoSenha && isValidaIdade && isValidoEmail && isValidosTelefones
						&& isValidoEndereco;
	}

	private boolean isCampoValido(String campo) {
		return StringUtils.isNotBlank(campo);
	}

	/**
	 * Client type "2" always passes and, as a side effect, has nascimentoString set to a fixed
	 * placeholder date string. Other types need a non-null birth date accepted by
	 * DateUtil.isIdadeValida.
	 */
	private boolean isValidaDataNascimento(Cliente cliente) {
		final boolean isValidaNascimento;

		if (ObjectUtil.isNotNull(cliente.getTipoCliente())
						&& cliente.getTipoCliente().equals("2")) {
			cliente.setNascimentoString("2000-01-01");
			isValidaNascimento = TRUE;
		} else {
			isValidaNascimento = ObjectUtil.isNotNull(cliente.getNascimento()) && DateUtil.isIdadeValida(cliente.getNascimento());
		}

		return isValidaNascimento;
	}

	/**
	 * Both numbers are required. The landline is stripped to digits before validarTelefone, while
	 * the cellphone goes to isValidCelular unchanged.
	 */
	private boolean isValidoTelefoneCelular(String telefone, String celular) {
		boolean isValidoTelefone = isCampoValido(telefone)
						&& ValidacaoUtil.validarTelefone(telefone.replaceAll("[^0-9]", ""));
		boolean isValidoCelular = isCampoValido(celular)
						&& ValidacaoUtil.isValidCelular(celular);

		return isValidoTelefone && isValidoCelular;
	}

	/**
	 * An address is mandatory. With campos_opcionais_cadastro_macon off, CEP, street, number and
	 * neighbourhood must be non-blank; city, state and country are always required. For example,
	 * with the parameter on, an address with an empty CEP but with city, state and country filled
	 * is valid.
	 */
	private boolean isValidoEndereco(Cliente cliente) {
		boolean camposOpcionaisCadastroMacon = parametrosService.isParametroValorAtivo("campos_opcionais_cadastro_macon");
		Boolean isValidoEndereco = true;
		if (ObjectUtil.isNull(cliente.getEndereco())) {
			return false;
		}

		if (!camposOpcionaisCadastroMacon) {
				isValidoEndereco = isCampoValido(cliente.getEndereco().getCep())
							&& isCampoValido(cliente.getEndereco().getRua())
							&& isCampoValido(cliente.getEndereco().getNumero())
							&& isCampoValido(cliente.getEndereco().getBairro());
		} 
		isValidoEndereco = isValidoEndereco
						&& isCampoValido(cliente.getEndereco().getCidade())
						&& isCampoValido(cliente.getEndereco().getEstado())
						&& isCampoValido(cliente.getEndereco().getPais());

		return isValidoEndereco;
	}

	/**
	 * True only when the client and its id are both present; API results without an id count as
	 * failed logins.
	 */
	private Boolean isLoginEfetuado(Cliente clienteApi) {
		return isNotNull(clienteApi) && isNotNull(clienteApi.getClienteId());
	}

	/**
	 * Tests only for null, so an empty celular string still counts as present.
	 */
	private Boolean isClienteCadastroCompleto(String celularCliente, Date dataNascimentoCliente) {
		return isNotNull(celularCliente) && isNotNull(dataNascimentoCliente);
	}

}
