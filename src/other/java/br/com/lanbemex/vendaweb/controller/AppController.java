/*
 * Serves a JSON API for a mobile app on VRaptor routes under /app, choosing the operation by
 * comparing the {metodo} path segment with Operacao codes. Each public handler first checks HTTP
 * Basic credentials with isAthenticated. When that check fails, it serializes an ErroApp saying
 * "AUTENTICACAO INVALIDA" and stops. The work is handed to other controllers built per call with
 * mostly null collaborators, to ConsultaBs and PagamentoBs, and to utilities. The injected
 * AppCarrinhoDeCompras is the cart state passed into the seat, payment and confirmation calls.
 * Results are serialized recursively as JSON, and several branches also log an XStream XML dump
 * prefixed with the cart's hash.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import br.com.caelum.vraptor.Consumes;
import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Put;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.FidelidadeUtil;
import br.com.lanbemex.vendaweb.util.GPSUtil;
import br.com.lanbemex.vendaweb.util.Posicionamento;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AppCarrinho;
import br.com.lanbemex.vendaweb.ws.app.bean.AvaliaViagemRequest;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmaVendaRequest;
import br.com.lanbemex.vendaweb.ws.app.bean.ConfirmacaoVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosPagamento;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.Operacao;
import br.com.lanbemex.vendaweb.ws.app.bean.ParametrosConfirma;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

@Resource
public class AppController {
	/**
	 * Cart state handed to PoltronasController and PagamentoBs; confirma replaces its passage list
	 * with an empty one after a sale returns trips.
	 */
	private final AppCarrinhoDeCompras appCarrinhoDeCompras;
	private final HttpServletRequest request;
	private final Result result;
	private static Logger log = Logger.getLogger(AppController.class);
	private final LocalidadeService localidadeService;
	
	public AppController(Result result,
			HttpServletRequest request,
			AppCarrinhoDeCompras appCarrinhoDeCompras) {
		this.result = result;
		this.request = request;
		this.appCarrinhoDeCompras = appCarrinhoDeCompras;
		
		// Looked up from the Spring context held by ApplicationContextHolder instead of being
		// injected, so that context must be ready whenever VRaptor constructs this controller.
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class); 
		this.localidadeService = localidadeService;
	}

	/**
	 * VRaptor binds query parameters to arguments by name; any parameter the request leaves out
	 * arrives as null, including the Integer and Boolean ones.
	 */
	@Get("/app/{metodo}")
	public void consultas(String metodo,String origem,String destino,String data,String servico,String grupo,String login,String senha,
			Boolean isRedeSocial,Integer pagamentoId,Integer clienteId,String email) {
		
   		ErroApp erro;
    	if (!isAthenticated()) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
    	} 
    	// Starts as the current time and only has its day, month and year replaced when data is
    	// given.
    	Calendar cData = Calendar.getInstance();
		try {
	    	if(data!=null){
	    		// data is read by position as YYYY-MM-DD: characters 8-9 give the day, 5-6 the
	    		// month and 0-3 the year. The month is reduced by one because Calendar months
	    		// start at 0, so "03" becomes index 2.
	    		cData.set(DAY_OF_MONTH, Integer.parseInt(data.substring(8,10)));
	    		cData.set(MONTH,Integer.parseInt(data.substring(5,7))-1);
	    		cData.set(YEAR, Integer.parseInt(data.substring(0,4)));
	    		
	    	}
    	} catch (java.lang.StringIndexOutOfBoundsException e) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("DATA INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
    	}
    	
    	// An metodo that matches none of the codes below falls through and serializes nothing.
    	if (metodo.equals(Operacao.BuscaCorrida.getCodigo())) {
    		ConsultaBs consultaBs = new ConsultaBs();
    		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
    		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
    		return;
    	}else if (metodo.equals(Operacao.BuscaOnibus.getCodigo())) {
    		// The shared app cart is passed in so that seat lookups see its state; the four
    		// trailing collaborators are null.
    		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(),
					appCarrinhoDeCompras,
					null, null, null, null);
    		// origem and destino must be numeric localidade ids; Integer.parseInt throws
    		// NumberFormatException on null or non-numeric text.
    		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
    		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
    		Object obj = poltronasController.poltronasApp(locOrigem, locDestino, data, servico, grupo);
    		result.use(json()).from(obj).recursive().serialize();
    		return;
    	}else if (metodo.equals(Operacao.BuscaOrigem.getCodigo())) {
    		// Fetches the same service type as the localidadeService field from the Spring context
    		// again.
    		LocalidadeService localidadeController = ApplicationContextHolder.getContext().getBean(LocalidadeService.class); 
    		Object obj = localidadeController.consultaLocalidades();
    		result.use(json()).from(obj).recursive().serialize();
    		return;
    	}else if (metodo.equals(Operacao.BuscaDestino.getCodigo())) {
    		LocalidadeService localidadeController = ApplicationContextHolder.getContext().getBean(LocalidadeService.class); 
    		// Unlike the seat branches, origem goes to the service as raw text without being
    		// parsed.
    		Object obj = localidadeController.consultaLocalidadesDestino(origem);
    		result.use(json()).from(obj).recursive().serialize();
    		return;
    	}else if (metodo.equals(Operacao.Login.getCodigo())) {
    		LoginController loginController = new LoginController(new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(),
					null, null, null);
    		// The result is cast to ClienteApp, so loginApp must return that type or a
    		// ClassCastException follows.
    		ClienteApp clienteApp = (ClienteApp) loginController.loginApp(login, senha,isRedeSocial,false);
    		result.use(json()).from(clienteApp).recursive().serialize();
    		return;
    	}else if (metodo.equals(Operacao.LoginFidelidade.getCodigo())) {
    		FidelidadeUtil fidelidade = new FidelidadeUtil();
    		ClienteApp clienteApp = fidelidade.loginFidelidade(login, senha, email);
    		result.use(json()).from(clienteApp).recursive().serialize();
    		return;
    	}else if (metodo.equals(Operacao.BuscarComprasHistorico.getCodigo())) {
    		LoginController loginController = new LoginController(new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(),
					null, null, null);
    		ClienteApp clienteApp = loginController.buscarComprasHistorico(clienteId);
    		result.use(json()).from(clienteApp).recursive().serialize();
    		return;
    	}else if (metodo.equals(Operacao.BuscarComprasFuturas.getCodigo())) {
    		LoginController loginController = new LoginController(new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(),
					null, null, null);
    		ClienteApp clienteApp = loginController.buscarComprasFutura(clienteId);
    		result.use(json()).from(clienteApp).recursive().serialize();
    		return;
    	}else if(metodo.equals(Operacao.ConfirmaParametros.getCodigo())) {
    		PagamentoBs pagamento = new PagamentoBs();
    		// Parameters are derived from the shared app cart; the XStream XML below only feeds
    		// the log line.
    		ParametrosConfirma pp = pagamento.buscarParametrosPagamentoApp(appCarrinhoDeCompras);
    		XStream xstream = new XStream(new DomDriver());
    		log.info(appCarrinhoDeCompras.getHashApp() +" "+ xstream.toXML(pp));
    		result.use(json()).from(pp).recursive().serialize();
    		return;
    	}else if(metodo.equals(Operacao.DadosPagamento.getCodigo())) {
    		PagamentoBs pagamento = new PagamentoBs();
    		// pagamentoId comes straight from the query and is null when omitted.
    		DadosPagamento pp = pagamento.buscarInformacaoPagamentoApp(pagamentoId);
    		XStream xstream = new XStream(new DomDriver());
    		log.info(appCarrinhoDeCompras.getHashApp() +" "+ xstream.toXML(pp));
    		result.use(json()).from(pp).recursive().serialize();
    		return;
    	}else if(metodo.equals(Operacao.BuscaPassagensCarrinho.getCodigo())) {
    		PagamentoBs pagamento = new PagamentoBs();
    		AppCarrinho appCarrinho = pagamento.buscarPassagensCarrinhoApp(appCarrinhoDeCompras);
    		XStream xstream = new XStream(new DomDriver());
    		log.info(appCarrinhoDeCompras.getHashApp() +" "+ xstream.toXML(appCarrinho));
    		result.use(json()).from(appCarrinho).recursive().serialize();
    		return;
    	}else if(metodo.equals(Operacao.PosicionamentoGPS.getCodigo())) {
    		GPSUtil gps = new GPSUtil();
    		// clienteId is used as the GPS key here; toString throws NullPointerException when the
    		// parameter is absent.
    		Posicionamento pp = gps.buscarPosicionamento(clienteId.toString());
    		XStream xstream = new XStream(new DomDriver());
    		log.info(xstream.toXML(pp));
    		result.use(json()).from(pp).recursive().serialize();
    		return;
    	}
    }
	
	@Post("/app/cadastro/{metodo}")
	public void cadastrar(String metodo,String clienteId,String documento, String senha,String nome,String email,String telefone, Boolean isRedeSocial) {
		ErroApp erro;
		if (!isAthenticated()) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
		} 
    	log.info(" APP cadastro/"+metodo);
    	if (metodo.equals(Operacao.Cadastrar.getCodigo())) {
    		CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
    	}else if(metodo.equals(Operacao.RecuperarSenha.getCodigo())) {
    		LoginController loginController = new LoginController(new CarrinhoDeCompras(), 
					new OperadorCarrinhoDeCompras(), 
					null, null, request);
    		// This is the only branch that passes the current request on to LoginController; it
    		// uses nome and email to redefine the password.
    		Object obj = loginController.redefinirSenha(nome, email);
    		result.use(json()).from(obj).recursive().serialize();
    		return;
    	}else if(metodo.equals(Operacao.EditarCadastro.getCodigo())) {
    		CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null, null, null, null);
    	}
	}
	
	/**
	 * This route has no {metodo} segment, so every call goes straight to reservaApp with the
	 * chosen poltrona.
	 */
	@Post("/app/bloquearPoltrona")
	public void reservaConfirma(String metodo,String origem,String destino,String data,String servico,String grupo,String poltrona) {
		ErroApp erro;
		if (!isAthenticated()) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
		} 
		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
				new OperadorCarrinhoDeCompras(),
				appCarrinhoDeCompras,
				null, null, null, null);
		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		Object obj = poltronasController.reservaApp(locOrigem, locDestino, data, servico, grupo, poltrona);
		result.use(json()).from(obj).recursive().serialize();
		return;
		
		
	}
	
	/**
	 * The JSON body is deserialized into ConfirmaVendaRequest because of the declared content
	 * type.
	 */
	@Consumes("application/json")
	@Post("/app/confirmaVenda")
	public void confirma(ConfirmaVendaRequest confirmaVenda) {
		ErroApp erro;
		if (!isAthenticated()) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
		} 
		PagamentoBs pagamento = new PagamentoBs();
		// The client's Accept and User-Agent headers are forwarded to the payment confirmation
		// together with the cart.
		String accept = request.getHeader("accept");
		String agent = request.getHeader("user-agent");
		ConfirmacaoVenda obj = pagamento.confirmarPassagensApp(appCarrinhoDeCompras,confirmaVenda,accept,agent);
	    // Clears the cart's passages only when the confirmation returned at least one trip, so an
	    // empty result leaves them in place for another attempt.
	    if (obj.getLsViagem()!=null && !obj.getLsViagem().isEmpty())
			appCarrinhoDeCompras.setLsPassagem(new ArrayList<>());
    	XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() +" "+ xstream.toXML(obj));
    	result.use(json()).from(obj).recursive().serialize();
	}
	
	@Consumes("application/json")
	@Post("/app/avaliaViagem")
	public void avaliaViagem(AvaliaViagemRequest avaliacao) {
		ErroApp erro;
		if (!isAthenticated()) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
		} 
		// Builds the survey controller with a fresh cart and null collaborators; only the app
		// evaluation call is used.
		PesquisaAvaliacaoViagemController pesquisaController = new PesquisaAvaliacaoViagemController(new CarrinhoDeCompras(),
				null,
				null, null, null);
		Object obj = pesquisaController.pesquisaAvaliacaoViagemApp(avaliacao);
		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() +" "+ xstream.toXML(obj));
		result.use(json()).from(obj).recursive().serialize();
	}
	
	@Put("/app/{metodo}")
	public void cancelaDevolve(String metodo,String origem,String destino,String data,String servico,String grupo,String poltrona,String idtransacao,String autorizacao,
			String nomePassageiro,String documentoPassageiro,String seguro,String descontoPercentual,String descontoValor,String numAutorizacao,String numParcelas,
			String localizador,String quantidadeEstrela,String observacao,Integer carrinhoId) {
		ErroApp erro;
    	if (!isAthenticated()) {
    		erro = new ErroApp();
    		erro.setOcorreuErro(true);
    		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
    		result.use(json()).from(erro).recursive().serialize();
    		return;
    	} 
    	// CancelaPoltrona is the only PUT operation handled; idtransacao identifies the
    	// reservation passed to reservaCancelarApp.
    	if (metodo.equals(Operacao.CancelaPoltrona.getCodigo())) {
    		PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),
    				new OperadorCarrinhoDeCompras(),
    				appCarrinhoDeCompras, 
    				null, null, null, null);
    		Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
    		Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
    		Object obj = poltronasController.reservaCancelarApp(locOrigem, locDestino, data, servico, grupo,idtransacao);
    		XStream xstream = new XStream(new DomDriver());
			log.info(appCarrinhoDeCompras.getHashApp() +" "+ xstream.toXML(obj));
			result.use(json()).from(obj).recursive().serialize();
    		return;
    	}
    }
	
	// Checks the HTTP Basic Authorization header against the app credentials of parametros app_antigo_username / app_antigo_password
	private boolean isAthenticated() {
		String authHeader = request.getHeader("Authorization");
		if (authHeader != null) {
			// Splits the header on whitespace into the scheme token followed by the encoded
			// credentials token.
			StringTokenizer st = new StringTokenizer(authHeader);
			if (st.hasMoreTokens()) {
				String basic = st.nextToken();
	
				if (basic.equalsIgnoreCase("Basic")) 
				{
					try 
					{
						// If the header holds only the scheme, nextToken throws
						// NoSuchElementException, which the catch below turns into false.
						String credentials = new String(Base64.decodeBase64(st.nextToken().getBytes("UTF-8")), "UTF-8");
						log.info("SessionId : "+ request.getRequestedSessionId());
						// Splits at the first colon so the password may contain colons: "app:a:b"
						// yields user "app" and password "a:b", both trimmed.
						int p = credentials.indexOf(":");
						if (p == -1)
							return false;
		
						String _username = credentials.substring(0, p).trim();
						String _password = credentials.substring(p + 1).trim();
						// Both expected values are read from parametros on every request; a
						// missing row for either key denies access.
						ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
						Parametros username = parametrosService.buscarPorChave("app_antigo_username");
						Parametros password = parametrosService.buscarPorChave("app_antigo_password");
						
						if (username == null || !_username.equals(username.getValor()))
							return false;
						if (password == null || !_password.equals(password.getValor()))
							return false;
						return true;
					} catch (Exception e) 
					{
						// Any decoding or lookup failure counts as not authenticated.
						return false;
					}
				} else
					return false;
			} else
				return false;
		} else
			return false;
	}

}
