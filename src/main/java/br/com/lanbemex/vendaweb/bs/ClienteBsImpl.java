/*
 * Wraps the RJIntegra REST service for loyalty customers: lookup, points update, create or update,
 * deactivation by CPF, plus password emails. buscarClienteTotalBusPor stores the fetched customer
 * in the shared cliente field, which the password and status checks then read, so a lookup must
 * run first on the same instance. Both constructors throw when RJIntegra parameters are not
 * configured. enviarEmailResetarSenha reads the request, so it needs the two-argument constructor.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.caelum.vraptor.Result;
import br.com.lanbemex.fidelidade.enums.TipoBusca;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ManipulationJson;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class ClienteBsImpl implements ClienteBs {

	/**
	 * Set only by buscarClienteTotalBusPor; clientePossuiSenha, clientePossuiLoginValido and
	 * clienteInativo read it without a null check.
	 */
	private Cliente cliente;
	private Result result;
	/**
	 * Rewritten on each enviarEmailResetarSenha call from the current request.
	 */
	private String PROTOCOLO_HTTP_HTTPS;
	private HttpServletRequest request;

	private RjIntegra rjIntegra = new RjIntegra();

	/**
	 * Error code that buscarClienteTotalBusPor treats as customer not found.
	 */
	private static final String CLIENTE_NAO_LOCALIZADO = "0";

	/**
	 * Stored password value that clientePossuiSenha counts as having no password.
	 */
	private static final String SENHA_PADRAO = "SENHA_PADRAO_PLACEHOLDER";

	private static final String CADASTRAR_ATUALIZAR_CLIENTE = "/rest/fidelidade/cadastrar";
	private static final String DESATIVAR_CLIENTE_POR_CPF = "/rest/padrao/fidelidade/desativarCliente?cpf=";
	private static final String ATUALIZAR_PONTO_CLIENTE = "/rest/fidelidade/clientes/";

	private static Logger log = Logger.getLogger(ClienteBs.class);

	/**
	 * Fails at construction with NullPointerException when RJIntegra parameters are missing, so no
	 * instance exists without configuration.
	 */
	public ClienteBsImpl() {
		if (!rjIntegra.isParametrosRjIntegraConfigurados())
			throw new NullPointerException("Parametros do RJIntegra não configurados");
	}

	public ClienteBsImpl(HttpServletRequest request, Result result) {
		this.result = result;
		this.request = request;
		if (!rjIntegra.isParametrosRjIntegraConfigurados())
			throw new NullPointerException("Parametros do RJIntegra não configurados");
	}

	@Override
	public Cliente buscarClienteTotalBusPor(TipoBusca tipoLogin, String valor) throws Exception {
		try {
			String idEmpresa = PropertiesUtil.getKey("cadastrobs.empresaId");

			// Path is the search type's endpoint, then the value, a slash and the company id;
			// value 123 with company 5 gives the endpoint followed by "123/5".
			String json = rjIntegra.executGet(tipoLogin.getEndpoint().concat(valor).concat("/").concat(idEmpresa));
			cliente = new ManipulationJson().fromJson(json, Cliente.class);
			cliente.setDataNasc(new DateUtil().formatarDataNascimentoCadastro(cliente.getDataNasc()));
		} catch (Exception e) {
			log.error("Erro ao buscar cliente no RJIntegra:", e);
			throw e;
		}

		if (cliente == null)
			throw new NullPointerException("Objeto cliente e nulo.");

		// Only an error with code "0" is rejected; a customer carrying any other error code is
		// still returned.
		if (cliente.getErro() != null && cliente.getErro().getCodigo().equals(CLIENTE_NAO_LOCALIZADO))
			throw new RuntimeException("Cliente nao encontrado");

		return cliente;
	}
	
	
	@Override
	public void atualizarPontosDoCliente(Cliente cliente) {
		// Unlike the constructors, this silently does nothing when parameters are not configured.
		if (rjIntegra.isParametrosRjIntegraConfigurados()){
			
			// Customer id 42 gives /rest/fidelidade/clientes/42/pontos.
			String uri = ATUALIZAR_PONTO_CLIENTE.concat(cliente.getIdCliente().toString())
					.concat("/pontos");
			
			// Reformats the birth date on the caller's object itself, so the caller sees the
			// changed value.
			if(cliente.getDataNasc() != null){
				DateUtil du = new DateUtil();
				cliente.setDataNasc(du.formatarDataNascimento(cliente.getDataNasc()));
			}
			
			String json = new ManipulationJson().toJson(cliente);
			
			rjIntegra.executPut(uri, json);
		}
	}

	@Override
	public void cadastrarAtualizarClienteTotalBus(Cliente cliente) {
		if (cliente.getDataNasc() != null) {
			DateUtil du = new DateUtil();
			cliente.setDataNasc(du.formatarDataNascimento(cliente.getDataNasc()));
		}
		// An existing registration date is adjusted by DateUtil; a missing one becomes the current
		// time as yyyy-MM-dd HH:mm:ss.
		if (cliente.getDataCadastro() != null) {
			cliente.setDataCadastro(new DateUtil().gambiarraParaAcertarDataCadastro(cliente.getDataCadastro()));
		} else if(cliente.getDataCadastro() == null){
			Date data = new Date();
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			cliente.setDataCadastro(String.valueOf(sf.format(data)));
			log.info("DATA DE CADASTRO FORMATADA: " + String.valueOf(sf.format(data)));
		}

		// Last login is overwritten on every call, before the configuration check.
		cliente.setDataUltimoLogin(new DateUtil().formataDataUltimoLogin());

		if (rjIntegra.isParametrosRjIntegraConfigurados()) {

			String json = new ManipulationJson().toJson(cliente);

			rjIntegra.executPost(CADASTRAR_ATUALIZAR_CLIENTE, json);
		}

	}

	@Override
	public void enviarEmailResetarSenha(Cliente cliente) {
		EmailHtml emailHtml = new EmailHtml(null, null, result);
		EnvioEmail ee = new EnvioEmail();

		// Scheme follows whether the request arrived over a secure channel; host and context path
		// come from the same request.
		PROTOCOLO_HTTP_HTTPS = request.isSecure() ? "https://" : "http://";
		String url = PROTOCOLO_HTTP_HTTPS.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/novaSenha/");
		// the shop's configured address when set (url_ativacao), as the reset of LoginController takes it
		Parametros urlAtivacao = ApplicationContextHolder.getContext().getBean(ParametrosService.class).buscarPorChave("url_ativacao");
		// The url_ativacao parameter, when present, replaces the request-derived base.
		if (urlAtivacao != null)
			url = urlAtivacao.getValor().concat("/novaSenha/");
		String idCriptografado = null;

		try {
			// The reset link ends with a hash of numDoc2; a hashing failure is only logged.
			idCriptografado = PWSec.encryptHash(cliente.getNumDoc2());
		} catch (Exception e) {
			log.info("ERRO AO CRIPTOGRAFAR CPF DO CLIENTE - CPF: " + cliente.getNumDoc2());
		}

		String html = emailHtml.gerarHtmlRecuperarSenhaRedefinicao(cliente, url.concat(idCriptografado));
		ee.gerarEnviarHtml(html, cliente.getEmail(), emailHtml.emailAssuntoRecuperacao);
	}

	@Override
	public void enviarEmailSenhaNova(Cliente cliente) {
		EmailHtml emailHtml = new EmailHtml(null, null, result);
		EnvioEmail ee = new EnvioEmail();

		String html = emailHtml.gerarHtmlRecuperarSenhaNova(cliente);
		ee.gerarEnviarHtml(html, cliente.getEmail(), emailHtml.emailAssuntoRecuperacao);

	}

	@Override
	public void desativarClienteFidelidade(String cpf) {
		if (rjIntegra.isParametrosRjIntegraConfigurados()) {

			// The CPF is appended to the query string as given, with an empty request body.
			rjIntegra.executPost(DESATIVAR_CLIENTE_POR_CPF.concat(cpf), "");

		}

	}

	@Override
	public boolean clientePossuiSenha() {
		// True only when a password exists and differs from SENHA_PADRAO.
		if (cliente.getSenha() != null && !cliente.getSenha().equals(SENHA_PADRAO))
			return true;

		return false;
	}

	@Override
	public boolean clientePossuiLoginValido(String senha) {
		// Valid only when the stored password equals the given one and the customer status is
		// true.
		if(clientePossuiSenha())
			return cliente.getSenha().equals(senha) && cliente.getStatusCliente() ? true : false;
		
		return false;
	}

	/**
	 * Returns the negated status whether or not a password is set.
	 */
	@Override
	public boolean clienteInativo() {
		//SE POSSUI SENHA
		if(clientePossuiSenha())
			return !cliente.getStatusCliente() ? true : false;
		
		//SE NAO POSSUI SENHA
		return !cliente.getStatusCliente() ? true : false;
	}

}
