/*
 * Serves the mobile app's HTTP endpoints under /app as a VRaptor resource. The GET, POST and PUT
 * handlers pick an action by comparing the metodo path segment with Operacao codes, delegate to
 * other controllers, Bs classes and Spring services, and write the returned object as recursive
 * JSON through Result. Most handlers first call isAthenticated, which checks an HTTP Basic header
 * against credentials held in Parametros. The injected AppCarrinhoDeCompras is the shared state:
 * it is handed to PoltronasController and PagamentoBs, and limparCarrinho and a successful
 * confirmaVenda empty it. CancelaPoltrona refuses once its first passage has a ticket. Replies are
 * also logged as XML built with XStream, which does not change what is sent.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Consumes;
import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Put;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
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
import br.com.lanbemex.vendaweb.util.FidelidadeUtil;
import br.com.lanbemex.vendaweb.util.GPSUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.Posicionamento;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AppCarrinho;
import br.com.lanbemex.vendaweb.ws.app.bean.AppPlataforma;
import br.com.lanbemex.vendaweb.ws.app.bean.AvaliaViagemRequest;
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

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

@Resource
public class AppController {

	/**
	 * Cart whose passage list isConfirmada inspects, limparCarrinho clears and confirma replaces
	 * after a sale; its hash prefixes most log lines.
	 */
	private final AppCarrinhoDeCompras appCarrinhoDeCompras;

	private Integer tipoMigracaoApp = null;
	
	/**
	 * Source of the Authorization, accept and user-agent headers and of the session id that gets
	 * logged; also passed to LoginController, EmailHtml and PagamentoBs.
	 */
	private final HttpServletRequest request;

	private final Result result;

	private static Logger log = Logger.getLogger(AppController.class);

	private final LocalidadeService localidadeService;
	private final ParametrosService parametrosService;
	private final OrigemDestinoService origemDestinoService;

	/**
	 * Only result, request, the cart and ParametrosService are injected; the other two services
	 * are fetched from the Spring context here, so that context must already be available when
	 * VRaptor creates the controller.
	 */
	public AppController(Result result, HttpServletRequest request, AppCarrinhoDeCompras appCarrinhoDeCompras, ParametrosService parametrosService) {
		this.result = result;		
		this.request = request;
		this.appCarrinhoDeCompras = appCarrinhoDeCompras;
		this.parametrosService = parametrosService;
		this.localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		this.origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
	}
	
	/**
	 * Handles GET /app/{metodo}. After authentication and date parsing, the first group of ifs may
	 * start a client export in the background. The else-if chain on Operacao codes then runs at
	 * most one query and serializes its result. A metodo that matches no code writes nothing to
	 * the response.
	 */
	@Get("/app/{metodo}")
	public void consultas(String metodo, String origem, String destino, String data, String servico, String grupo, String login, String senha, Boolean isRedeSocial, 
			Long pagamentoId, Integer clienteId, String email, Integer plataforma, String tokenSNS, String localidadeConexao, String servicoConexao, String diaConexao,
			String versao, String estudanteId, boolean isVolta, String userIdApple, String userIdFacebook) throws Exception {

        if(!isAthenticated()){
        	ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("AUTENTICACAO INVALIDA");
			result.use(Results.json()).from(erro).recursive().serialize();
			return;
        }

        // Starts at the current instant, so with no data the queries use today's date; with a
        // data, only day, month and year change and the time of day stays.
        Calendar cData = Calendar.getInstance();

		try {
			// data is read by position as YYYY-MM-DD: year from characters 0–3, month from 5–6
			// (made zero-based for Calendar), day from 8–9. A string shorter than ten characters
			// lands in the catch below. A non-digit in those positions throws
			// NumberFormatException, which this catch does not take.
			if(ObjectUtil.isNotNull(data)) {
				cData.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(8, 10)));
				cData.set(Calendar.MONTH, Integer.parseInt(data.substring(5, 7)) - 1);
				cData.set(Calendar.YEAR, Integer.parseInt(data.substring(0, 4)));
			}
		}catch(StringIndexOutOfBoundsException e) {
			ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("DATA INVALIDA");
			result.use(Results.json()).from(erro).recursive().serialize();
			return;
		}
		
		// These three checks sit outside the else-if chain below. After the export thread starts,
		// the method carries on into the Operacao comparisons and only answers if one of them
		// matches.
		if(metodo.equals("importarClienteApi")){
			importarClienteApi(metodo);
		} else if (metodo.equals("importarClientesNaoEnviadosApi")){
			importarClienteApi(metodo);
		}else if ( metodo.equals("atualizarCadastroClientePorCPF")){
			importarClienteApi(metodo);
		}
  
		if(metodo.equals(Operacao.BuscaCorrida.getCodigo())){
		
			// origem and destino must be numeric Localidade ids; Integer.parseInt throws on null
			// or other text, and the exception leaves consultas, which declares throws Exception.
			ConsultaBs consultaController = new ConsultaBs();
			
			Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
			Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
			
			ConsultaServicos obj = consultaController.consultaApp(cData.getTime(), locOrigem, locDestino, isVolta);
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		
		}	else if(metodo.equals(Operacao.BuscaOnibus.getCodigo())){

		
			// The helper controller gets fresh carts, the shared app cart and null for its
			// remaining five arguments.
			PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),  
					new OperadorCarrinhoDeCompras(),   appCarrinhoDeCompras,  null, null, null, null, null);
			
			Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
			Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));

			Object obj = poltronasController.poltronasApp(locOrigem, locDestino, data, servico, grupo, localidadeConexao, servicoConexao, diaConexao, plataforma, versao, isVolta);
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		
		}	else if(metodo.equals(Operacao.BuscaItinerario.getCodigo())){
		
			PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),  
					new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras,  null, null, null, null, null);
			
			Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
			Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));

			Object obj = poltronasController.itinerarioApp(locOrigem, locDestino, data, servico, grupo);
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		
		}	else if(metodo.equals(Operacao.BuscaOrigem.getCodigo())){
		
			LocalidadeService localidadeController = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			
			// The flag passed here is true only when parameter app_habilita_localidade_todas holds
			// "1".
			Object obj = localidadeController.consultaLocalidades(habilitaOrigemDestinoTodas());			
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
			
		}	else if(metodo.equals(Operacao.BuscaDestino.getCodigo())){
		
			LocalidadeService localidadeController = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			
			// Destinations are looked up by the raw origem string, not by a resolved Localidade as
			// in the searches above.
			Object obj = localidadeController.consultaLocalidadesDestino(origem, habilitaOrigemDestinoTodas());
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals(Operacao.Login.getCodigo())){
		
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),  
					null,  null, null);
			// loginApp's result is cast to ClienteApp; any other type throws ClassCastException.
			ClienteApp clienteApp = (ClienteApp) loginController.loginApp(login, senha, isRedeSocial, false, plataforma, tokenSNS);
			
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals(Operacao.LoginApple.getCodigo())){
		
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),  
					null,  null, null);
			ClienteApp clienteApp = (ClienteApp) loginController.loginAppApple(userIdApple);
			
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals(Operacao.LoginRedeSocial.getCodigo())){
		
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),  
					null,  null, null);
			ClienteApp clienteApp = (ClienteApp) loginController.loginRedeSocial(userIdFacebook);
			
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals(Operacao.LoginFidelidade.getCodigo())){
		
			FidelidadeUtil fidelidade = new FidelidadeUtil();
			
			ClienteApp clienteApp = fidelidade.loginFidelidade(login, senha, email, plataforma, tokenSNS);	
			
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root
		
		}	else if(metodo.equals( Operacao.BuscarComprasHistorico.getCodigo())){
		
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),  null, null, null);
			ClienteApp clienteApp = loginController.buscarComprasHistorico(clienteId);
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals( Operacao.BuscarComprasFuturas.getCodigo())){
		
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),  null, null, null);
			ClienteApp clienteApp = loginController.buscarComprasFutura(clienteId);
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root

		}else if(metodo.equals(Operacao.Historico.getCodigo())){
		
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(),  null, null, null);
			ClienteApp clienteApp = loginController.buscarHistorico(clienteId, pagamentoId);
			
			result.use(Results.json()).from(clienteApp).recursive().serialize(); // TODO application without root
			
		}else if(metodo.equals(Operacao.ConfirmaParametros.getCodigo())){

			PagamentoBs pagamento = new PagamentoBs();
			
			// Reads payment parameters for the passages in the shared app cart; XStream only turns
			// the result into XML for the log line, while the client gets JSON.
			ParametrosConfirma pp = pagamento.buscarParametrosPagamentoApp(this.appCarrinhoDeCompras);
			XStream xstream = new XStream(new DomDriver());
			log.info(this.appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(pp));
				
			result.use(Results.json()).from(pp).recursive().serialize();

		}else if(metodo.equals(Operacao.DadosPagamento.getCodigo())){

			PagamentoBs pagamento = new PagamentoBs();
			
			// Payment details are fetched by pagamentoId alone; the shared cart is used only for
			// the hash in the log line.
			DadosPagamento pp = pagamento.buscarInformacaoPagamentoApp(pagamentoId);
			XStream xstream = new XStream(new DomDriver());
			log.info(this.appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(pp));
				
			result.use(Results.json()).from(pp).recursive().serialize();

		}else if(metodo.equals(Operacao.BuscaPassagensCarrinho.getCodigo())){

			PagamentoBs pagamento = new PagamentoBs();

			AppCarrinho appCarrinho = pagamento.buscarPassagensCarrinhoApp(this.appCarrinhoDeCompras);

			XStream xstream = new XStream(new DomDriver());
			log.info(this.appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(appCarrinho));

			// necessario colocar o getter para aparecer no json
			result.use(Results.json()).from(appCarrinho).recursive().serialize();

		} else if(metodo.equals(Operacao.BuscaDadosEmpresa.getCodigo())) {
			ConteudoInstitucionalEmpresaController empresaController = new ConteudoInstitucionalEmpresaController();
			InstitucionalEmpresa conteudoInstitucional = empresaController.montarConteudoInstitucional();
			result.use(Results.json()).from(conteudoInstitucional).recursive().serialize();
		}else if(metodo.equals(Operacao.DevolveVenda.getCodigo())){

			PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
			// The helper controller receives this controller's Result together with
			// ParametrosService and PagamentoParametrosService; every other dependency is null.
			HistoricoDeComprasController historicoController = new HistoricoDeComprasController(null, null, null, new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(), this.result, null, null, null, null, null, parametrosService, pagamentoParametrosService, null, null, null);

			List<Carrinho> lsCarrinho = ApplicationContextHolder.getContext().getBean(CarrinhoService.class).buscarCarrinhoPorPagamentoId(pagamentoId);
			// Ownership check: the first cart found for pagamentoId must belong to clienteId, or a
			// not-found error is sent. An empty list skips the check and goes on to
			// cancelarTransacao. A null clienteId fails the equals and is rejected whenever carts
			// exist.
			if(!lsCarrinho.isEmpty() && !lsCarrinho.get(0).getCliente().getClienteId().equals(clienteId)){
				ErroApp erro = new ErroApp();
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("PASSAGEM NÃO LOCALIZADA");
				result.use(Results.json()).from(erro).recursive().serialize();
				return;
			}

			Object obj = historicoController.cancelarTransacao(pagamentoId);

			XStream xstream = new XStream(new DomDriver());
			log.info(this.appCarrinhoDeCompras.getHashApp() + " - " + Operacao.DevolveVenda.getCodigo() + " : " + xstream.toXML(obj));

			result.use(Results.json()).from(obj).recursive().serialize();

		}else if(metodo.equals(Operacao.BuscarCupons.getCodigo())){

			PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
			// Here ParametrosService is passed as null; only Result and PagamentoParametrosService
			// are given.
			HistoricoDeComprasController historicoController = new HistoricoDeComprasController(null, null, null, new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(), this.result, null, null, null, null, null, null, pagamentoParametrosService, null, null, null);

			Object obj = historicoController.buscarCupons(clienteId);

			result.use(Results.json()).from(obj).recursive().serialize();
		}	else if(metodo.equals(Operacao.BuscarEstudante.getCodigo())){
			
			PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),  
					new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras,  null, null, null, null, null);
			
			Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
			Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));

			// Same lookup as the seat search, with estudanteId added.
			Object obj = poltronasController.poltronasEstudanteApp(locOrigem, locDestino, data, servico, grupo, localidadeConexao, 
					servicoConexao, diaConexao, plataforma, versao, estudanteId, isVolta);
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
	
		} else if(metodo.equals( Operacao.BuscaNotificacoes.getCodigo())){
		
			EnvioNotificacaoAppBs notificacaoBs = new EnvioNotificacaoAppBs();
			Object obj = notificacaoBs.buscarNotificacoesEnviadas(clienteId);
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
			
		} else if(metodo.equals(Operacao.PosicionamentoGPS.getCodigo())){
			GPSUtil gps = new GPSUtil();
			// clienteId is turned to text for the GPS lookup; a request without clienteId throws
			// NullPointerException here.
			Posicionamento pp = gps.buscarPosicionamento(clienteId.toString());
			
			XStream xstream = new XStream(new DomDriver());
			log.info(xstream.toXML(pp));
				
			result.use(Results.json()).from(pp).recursive().serialize(); 
			
		} else if(metodo.equals(Operacao.VerificaVersaoApp.getCodigo())){
			// Always answers with an ErroApp; ocorreuErro is true when the app version is below
			// the configured minimum or was not sent.
			result.use(Results.json()).from(checkVersaoApp(versao, plataforma)).recursive().serialize(); 
			
		}else if(metodo.equals(Operacao.limparCarrinho.getCodigo())){
			// Empties the shared cart's list in place and then rebuilds the cart view, so the
			// client receives the now-empty cart.
			appCarrinhoDeCompras.getLsPassagem().clear();
			log.info("Limpado carrinho de compras");
			PagamentoBs pagamento = new PagamentoBs();
			AppCarrinho appCarrinho = pagamento.buscarPassagensCarrinhoApp(this.appCarrinhoDeCompras);
			result.use(Results.json()).from(appCarrinho).recursive().serialize();
		}else if(metodo.equals(Operacao.buscarNumerosDaSorte.getCodigo())){
			CarrinhoService carrinhoSerice = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
			log.info("Buscando Numeros da Sorte por clienteId ");
			result.use(Results.json()).from( carrinhoSerice.buscarListaDeNumeroSortePorClienteId(clienteId)).recursive().serialize();
		}

		 
	}
	
	/**
	 * Runs the export on a new plain thread so the GET returns without waiting. The thread is not
	 * tracked, and exceptions inside it are only printed to standard error, so the caller never
	 * learns the outcome. metodo is passed on unchanged.
	 */
	private void importarClienteApi(String metodo) {		
		
		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					clienteService.exportarClientesParaTbus(metodo);
				} catch (Exception e) {
					e.printStackTrace();					
				}
			}
		}).start();
	}
	
	

	/**
	 * Reads app_habilita_localidade_todas on each call; a missing parameter or any value other
	 * than exactly "1" gives false.
	 */
	private boolean habilitaOrigemDestinoTodas() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros pTodas = parametrosService.buscarPorChave("app_habilita_localidade_todas");
		if(ObjectUtil.isNotNull(pTodas) && pTodas.getValor().equals("1")) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Handles POST /app/cadastro/{metodo}. The two parameter checks run before authentication, so
	 * the app_comunica_api refusal is sent whatever the Authorization header holds. The later
	 * email and nascimento checks apply to every operation, not only Cadastrar.
	 */
	@Post("/app/cadastro/{metodo}")
	public void cadastrar(String metodo, String clienteId, String documento, String senha, String nome, String email, 
			String telefone, Boolean isRedeSocial, Integer plataforma, String tokenSNS, String nascimento, 
			String cep, String rua, String numero, String complemento, String bairro, String cidade, String estado, 
			String pais, String nomeMae, String telefoneFixo, String idAtivacao, String login, String genero, String optIn,
			String userIdApple, boolean cadastroViaApi) throws InvalidKeyException, 
					BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, 
                     NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {


		Parametros parametrosSistema = parametrosService.buscarPorChave("app_cybersource_endereco");
		Parametros appComunicaApi = parametrosService.buscarPorChave("app_comunica_api");		
		// With app_comunica_api set to "1", every cadastro operation is refused with this message.
		if(ObjectUtil.isNotNull(appComunicaApi) && appComunicaApi.getValor().equals("1")) {
			ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("Não é possível criar usuário nessa versão do app.");												
			result.use(Results.json()).from(erro).recursive().serialize();
			return;
		}
		// Applies when app_cybersource_endereco is "1" and rua, numero, cidade, estado and pais
		// are all null. The whole address, including any cep, complemento and bairro that were
		// sent, is then replaced by the fixed values below. If any one of those five was sent,
		// nothing is replaced.
		if(ObjectUtil.isNotNull(parametrosSistema) && parametrosSistema.getValor().equals("1") && ObjectUtil.isNull(rua) && ObjectUtil.isNull(numero) && ObjectUtil.isNull(cidade) && ObjectUtil.isNull(estado) && ObjectUtil.isNull(pais)) {
			cep = "00000000";
			rua = "Charleston Road";
			numero = "1295";
			complemento = "auto_p";
			bairro = "neighborhood";
			cidade = "Mountain View";
			estado = "CA";
			pais = "US";
		}
        if(!isAthenticated()){
        	ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("AUTENTICACAO INVALIDA");
			result.use(Results.json()).from(erro).recursive().serialize();
			return;
        }
        
        // Emails over 45 characters are rejected: 45 passes, 46 gets EMAIL INVALIDO. A null email
        // skips the check.
        if(ObjectUtil.isNotNull(email) && email.length() > 45) {
        	ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("EMAIL INVALIDO");
			result.use(Results.json()).from(erro).recursive().serialize();
			return;
        }
        
        // Only checks that nascimento parses as yyyy-MM-dd; the parsed date is discarded and the
        // original string goes on. SimpleDateFormat is lenient by default and parse reads only a
        // leading match. A month of 13 therefore rolls into the next year, and trailing text is
        // ignored rather than rejected.
        if(ObjectUtil.isNotNull(nascimento)) {
        	try {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				sf.parse(nascimento);
				
			}catch(ParseException e) {
				ErroApp erro = new ErroApp();
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("NASCIMENTO INVALIDO");
				result.use(Results.json()).from(erro).recursive().serialize();
				return;
			}
        }
        
        log.info(" APP cadastro/" + metodo);
		if(metodo.equals(Operacao.Cadastrar.getCodigo())){			
			
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null,
					null, null, null);
			
			Object obj = cadastroController.cadastrarApp( nome,  email, documento,  senha, isRedeSocial, plataforma, tokenSNS
					, nascimento, cep, rua, numero, complemento, bairro, cidade, estado, pais, nomeMae, telefone, telefoneFixo
					, genero, optIn, userIdApple, cadastroViaApi);
			
			XStream xstream = new XStream(new DomDriver());
			log.info(xstream.toXML(obj));
					
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		
		}	else if(metodo.equals(Operacao.RecuperarSenha.getCodigo())){
			// Unlike the other LoginController uses, this one is given the request, so
			// recuperarSenha has the HTTP request available.
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), 
					new OperadorCarrinhoDeCompras(), null, null, request);
			
			Object obj = loginController.recuperarSenha(nome, email);
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals(Operacao.EditarCadastro.getCodigo())){
			
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null,
					null, null, null);
			
			Object obj = cadastroController.editarCadastroApp( clienteId,  nome,  documento, telefone, telefoneFixo,
					senha, isRedeSocial, plataforma,  tokenSNS, nascimento, cep, rua, numero, complemento,bairro,cidade,estado, pais, nomeMae, genero, email, optIn);
			
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root

		}	else if(metodo.equals(Operacao.AtivarCadastro.getCodigo())){
		
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null,
					null, null, null);
			
			Object obj = cadastroController.ativarCadastroApp(idAtivacao);
			XStream xstream = new XStream(new DomDriver());
			log.info(xstream.toXML(obj));
									
			result.use(Results.json()).from(obj).recursive().serialize(); 

		}	else if(metodo.equals(Operacao.GerarNovoSms.getCodigo())){
		
			CadastroController cadastroController = new CadastroController(new CarrinhoDeCompras(), null, null,
					null, null, null);
			
			Object obj = cadastroController.gerarNovoSms(email);
			XStream xstream = new XStream(new DomDriver());
			log.info(xstream.toXML(obj));
					
			result.use(Results.json()).from(obj).recursive().serialize(); 

		}

	}	

	
	/**
	 * Handles POST /app/bloquearPoltrona. After authentication it resolves the origin and
	 * destination ids and their OrigemDestino for grupo. It reserves only when
	 * isViagemEmHorarioValido accepts the trip time; otherwise it answers with a sale-time-limit
	 * error.
	 */
	@Post("/app/bloquearPoltrona")
	public void reservaConfirma(String metodo, String origem, String destino, String data, String servico, String grupo, String poltrona, 
			String localidadeConexao, String servicoConexao, String diaConexao, String estudanteId, boolean isVolta) throws Exception {
		  
		 if(!isAthenticated()){
	        	ErroApp erro = new ErroApp();
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("AUTENTICACAO INVALIDA");
				result.use(Results.json()).from(erro).recursive().serialize();
				return;
	        }
				 
		 PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),  
				 			new OperadorCarrinhoDeCompras(),  appCarrinhoDeCompras,  null, null, null, null, null);
		 
		 Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
		 Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
		
		 OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, locOrigem, locDestino);
		
		 Object obj = null;
		 if(poltronasController.isViagemEmHorarioValido(data, origemDestino, grupo, servico, isVolta)) {
			 
			 // A connection reservation needs all three connection fields. If any is null the trip
			 // is booked as a direct one, and only that path uses estudanteId and isVolta.
			 if(ObjectUtil.isNotNull(localidadeConexao) &&  ObjectUtil.isNotNull(servicoConexao) &&  ObjectUtil.isNotNull(diaConexao)) {
				 obj = poltronasController.reservaConexaoApp(locOrigem, locDestino, data, servico, grupo, poltrona, localidadeConexao, servicoConexao, diaConexao, null);
			} else {
				 obj = poltronasController.reservaApp(locOrigem, locDestino, data, servico, grupo, poltrona, estudanteId, isVolta, null, null);
			}
			 XStream xstream = new XStream(new DomDriver());
			 log.info(appCarrinhoDeCompras.getHashApp()  + " APP - RESERVA " + xstream.toXML(obj));
			 result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		 }else {
			 // Unlike the authentication errors, which set only ocorreuErro and its text, this one
			 // also sets sessionValid to TRUE and blanks the alert.
			 ErroApp erro = new ErroApp();
			 erro.setSessionValid(Boolean.TRUE);
			 erro.setOcorreuAlerta(Boolean.FALSE);
			 erro.setOcorreuErro(Boolean.TRUE);
			 erro.setDescricaoAlerta("");
			 erro.setDescricaoErro("APP - RESERVA - HORÁRIO DA VIAGEM EXTRAPOLOU LIMITE PARA VENDA");
			 log.info(appCarrinhoDeCompras.getHashApp() + " APP - RESERVA - HORÁRIO DA VIAGEM EXTRAPOLOU LIMITE PARA VENDA");
			 result.use(Results.json()).from(erro).recursive().serialize();
		 }
	}
	
	/**
	 * Handles POST /app/confirmaVenda with a JSON body bound to ConfirmaVendaRequest. The accept
	 * and user-agent headers and the request itself go to PagamentoBs, along with the cart and
	 * Aplicacao.APP.
	 */
	@Consumes("application/json")
	@Post("/app/confirmaVenda")
	public void confirma(ConfirmaVendaRequest confirmaVenda) {
		
       if(!isAthenticated()){
       	ErroApp erro = new ErroApp();
		erro.setOcorreuErro(Boolean.TRUE);
		erro.setDescricaoErro("AUTENTICACAO INVALIDA");
		
		result.use(Results.json()).from(erro).recursive().serialize();
		return;
       }
       
		PagamentoBs pagamento = new PagamentoBs(); 
		String accept = request.getHeader("accept");
		String agent = request.getHeader("user-agent");
		ConfirmacaoVenda obj = pagamento.confirmarPassagensApp(this.appCarrinhoDeCompras, confirmaVenda, accept, agent, Aplicacao.APP, request);
		// The cart is emptied only when the confirmation returned at least one trip; a null or
		// empty lsViagem leaves the passages in place. A new list is assigned rather than clearing
		// the old one.
		if(ObjectUtil.isNotNull(obj.getLsViagem()) && !obj.getLsViagem().isEmpty()){
			this.appCarrinhoDeCompras.setLsPassagem(new ArrayList<Passagem>());
		}

		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp()  + " " + xstream.toXML(obj));
		result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
	}
	
	/**
	 * Handles POST /app/avaliaViagem. The JSON body goes to PesquisaAvaliacaoViagemController,
	 * built with a fresh cart and null for its other four arguments, and the result is logged and
	 * returned.
	 */
	@Consumes("application/json")
	@Post("/app/avaliaViagem")
	public void avaliaViagem(AvaliaViagemRequest avaliacao) {
		
		PesquisaAvaliacaoViagemController pesquisaController = new PesquisaAvaliacaoViagemController(new CarrinhoDeCompras(), null,
				null, null, null); 
		
		Object obj = pesquisaController.pesquisaAvaliacaoViagemApp(avaliacao);

		XStream xstream = new XStream(new DomDriver());
		log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(obj));
		result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		
	}
 
	/**
	 * Handles PUT /app/{metodo} for seat cancellation, refunds and the voucher email; a metodo
	 * matching none of them writes nothing.
	 */
	@Put("/app/{metodo}")
	public void metodosPut(String metodo, String origem, String destino, String data, String servico, String grupo, String poltrona,
				String idtransacao,  String autorizacao, String nomePassageiro, String documentoPassageiro, 
				String seguro, String descontoPercentual, String descontoValor, String numAutorizacao, 
				String numParcelas, String localizador, String quantidadeEstrela, String observacao,
				Integer carrinhoId, Long pagamentoId, Integer clienteId, String email, String transacaoId) {
		 
		// This is the only authentication failure that also sets HTTP status 401; the others
		// answer with the default status and the JSON error.
		if(!isAthenticated()){
        	ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("AUTENTICACAO INVALIDA");
			result.use(Results.http()).setStatusCode(401);
			result.use(Results.json()).from(erro).recursive().serialize();
			return;
        }
		
		if(metodo.equals(Operacao.CancelaPoltrona.getCodigo())){
			
			// Refuses to release a seat once the cart counts as confirmed, which isConfirmada
			// decides from the first passage only.
			if(isConfirmada()){
				ErroApp erro = new ErroApp();
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("PASSAGEM CONFIRMADA");
				
				result.use(Results.json()).from(erro).recursive().serialize();
				return;
			}
			
			PoltronasController poltronasController = new PoltronasController(new CarrinhoDeCompras(),  
					new OperadorCarrinhoDeCompras(), appCarrinhoDeCompras,  null, null, null, null,  null);
			
			Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(origem));
			Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(destino));
			
			
			Object obj = poltronasController.reservaCancelarApp(locOrigem, locDestino, data, servico, grupo, idtransacao);
			
			XStream xstream = new XStream(new DomDriver());
			log.info(appCarrinhoDeCompras.getHashApp() + " " + xstream.toXML(obj));
				
			result.use(Results.json()).from(obj).recursive().serialize(); // TODO application without root
		
		} else if(metodo.equals(Operacao.devolucao.getCodigo())){
			
			PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
			HistoricoDeComprasController historicoController = new HistoricoDeComprasController(null, null, null, new CarrinhoDeCompras(),
					new OperadorCarrinhoDeCompras(), this.result, null, null, null, null, null, parametrosService, pagamentoParametrosService, null, null, null);
			
			Object obj = historicoController.cancelarPassagemApp(clienteId, transacaoId);
			
			XStream xstream = new XStream(new DomDriver());
			// The log line uses the DevolveVenda code as its label even though this branch is
			// devolucao.
			log.info(appCarrinhoDeCompras.getHashApp() + " - " + Operacao.DevolveVenda.getCodigo() + " : " + xstream.toXML(obj));
			
			result.use(Results.json()).from(obj).recursive().serialize();
			
		} else if(metodo.equals(Operacao.envioEmail.getCodigo())){
			// Order matters. The client must exist and not have status "0". The carts for
			// pagamentoId are then loaded with their BPe attached, and only a non-empty list whose
			// first cart belongs to that client becomes the voucher HTML. The mail goes to the
			// email parameter, not to the client's stored address.
			try{									
				 CarrinhoService carrinhoSerice = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
				 
				 ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
				 Cliente cliente = clienteService.buscarPorId(clienteId);
				 //valida se cliente existe
				 
				
				 if(ObjectUtil.isNull(cliente)){
					 ErroApp erro = new ErroApp();
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("CLIENTE INEXISTENTE");
						result.use(Results.json()).from(erro).recursive().serialize();
						return;
				 }
				 
				 // Status "0" marks an inactive client; a null status throws, and the catch below
				 // turns that into HTTP 500.
				 if(cliente.getStatus().equals("0")){
		        		ErroApp erro = new ErroApp();
		        		erro.setOcorreuErro(Boolean.TRUE);
		        		erro.setDescricaoErro("CLIENTE INÁTIVO");
		        		result.use(Results.json()).from(erro).recursive().serialize();
		        		return;
		        	}
				 
				 
				 List<Carrinho> lsCarrinho = carrinhoSerice.buscarCarrinhoPorPagamentoId(pagamentoId);
				
		       		for(Carrinho carrinho : lsCarrinho){
		       			BpeService bpeService = ApplicationContextHolder.getContext().getBean(BpeService.class);
		       			carrinho.setBpe(bpeService.buscarBpePorCarrinhoId(carrinho));
		       		}
		       		
		       		// Here an empty list is rejected, and ownership is judged from the first cart
		       		// only.
		       		if(lsCarrinho.isEmpty() || !cliente.getClienteId().equals(lsCarrinho.get(0).getCliente().getClienteId())){
		       			ErroApp erro = new ErroApp();
	       				erro.setOcorreuErro(Boolean.TRUE);
	       				erro.setDescricaoErro("PASSAGEM NÃO LOCALIZADA");
	       				result.use(Results.json()).from(erro).recursive().serialize();
	       				return;
	       			}
					      

		        EnvioEmail ee = new EnvioEmail();
		           
		        EmailHtml h = new EmailHtml(request);						
			    String  htmlRetornado = h.gerarHtmlVoucherAppActionPadrao(null, lsCarrinho);
			    
			    ee.gerarEnviarHtml(htmlRetornado, email, h.emailAssuntoVoucher);
				log.info("HTML: envioEmail - " + htmlRetornado);			
			    // Success returns status 202 with no JSON body. Any exception in this block,
			    // including from the lookups, is logged and answered with 500 instead.
			    result.use(Results.http()).setStatusCode(202);
				
			}catch(Exception e){
				log.error("Erro no envio de email :", e);
				e.printStackTrace();
				
				result.use(Results.http()).setStatusCode(500);
			}
		 
		}
	}
	
	/**
	 * Accepts only an Authorization header of the form Basic followed by Base64 of user:password,
	 * with the scheme matched case-insensitively. The decoded text is split at its first colon, so
	 * a password may contain colons, and both halves are trimmed. It passes when they match
	 * app_antigo_username and app_antigo_password, or when the user is "suporte" and the password
	 * matches app_suporte_password. A missing parameter yields null, which no supplied value
	 * equals. Any decoding error, or a missing token after Basic, ends in false.
	 */
	private boolean isAthenticated() {
		
		String authHeader = this.request.getHeader("Authorization");

		if (ObjectUtil.isNotNull(authHeader) ) {
		    StringTokenizer st = new StringTokenizer(authHeader);
		    if (st.hasMoreTokens()) {
		        String basic = st.nextToken();

		        if (basic.equalsIgnoreCase("Basic")) {
		            try {
		                String credentials = new String(Base64.decodeBase64(st.nextToken().getBytes("UTF-8")), "UTF-8");
		                log.info("SessionId : " + this.request.getRequestedSessionId());
		                int p = credentials.indexOf(":");
		                if (p != -1) {
		                    String _username = credentials.substring(0, p).trim();
		                    String _password = credentials.substring(p + 1).trim();
		                    
		                    String appUsername = getDadoApp("app_antigo_username", null);
		                    String appPassword = getDadoApp("app_antigo_password", null);										
												
		                    if ((_username.equals(appUsername) && _password.equals(appPassword)) || ("suporte".equals(_username) && _password.equals(getDadoApp("app_suporte_password", null)))) {
	                            return true;
		                    } else {
		                        return false;
		                    }
		                } else {
		                    return false;
		                }
		            } catch (Exception e) {
		            	return false;
		            }
		        }
		    }
		}
		return false;
		
	}

	/**
	 * Returns the parameter's value, or dadoAppFixo when the key is absent; every call in this
	 * class passes null as that fallback.
	 */
	private String getDadoApp(String nomeParametro, String dadoAppFixo) {
		Parametros parametroAppAntigo = parametrosService.buscarPorChave(nomeParametro);
		
		return ObjectUtil.isNotNull(parametroAppAntigo) ? parametroAppAntigo.getValor() : dadoAppFixo;
	}

	/**
	 * The loop returns on its first element, so only the first passage decides: true if it has a
	 * bilhete, false otherwise, and false for an empty cart.
	 */
	private boolean isConfirmada(){
		
		AppCarrinhoDeCompras carrinho = appCarrinhoDeCompras;
		
		List<Passagem> lsPassagem = carrinho.getLsPassagem();
		
		   for( Passagem passagem: lsPassagem){
			  if(ObjectUtil.isNotNull(passagem.getBilhete())){
				  return true;
			  }else{
				  return false;
			  }
		   }
		
		 return false;
	}
	
	/**
	 * Builds a no-error ErroApp and flags it only when both minimum-version parameters exist; if
	 * either is missing, every version passes. When both exist, a missing versao or plataforma is
	 * flagged with the message from app_versao_descricao_erro.
	 */
	private ErroApp checkVersaoApp(String versao, Integer plataforma){
		ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		
		log.info("APP - VERSAO V: " + versao + " Plataforma: " + plataforma);
		
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros versaoMinimaIos = parametrosService.buscarPorChave("app_versao_ios");
		Parametros versaoMinimaAndroid = parametrosService.buscarPorChave("app_versao_android");
		Parametros appMensagem = parametrosService.buscarPorChave("app_versao_descricao_erro");

		if (ObjectUtil.isNotNull(versaoMinimaIos) && ObjectUtil.isNotNull(versaoMinimaAndroid)) {

			if (ObjectUtil.isNull(versao) || ObjectUtil.isNull(plataforma)) {
				log.error("APP - VERSAO DESATUALIZADA : " + versao + " PLATAFORMA " + plataforma);
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro(appMensagem.getValor());
				return erro;
			}
			// Trata x.yy = xyy ou x.xx.yy = xxyy e efetua comparação de versões pelo tamanho
			Long versaoInt = Long.valueOf(versao.replaceAll("[^0-9]",""));
				
			// Versions are compared as the numbers left after dropping non-digits, each platform
			// against its own minimum since && binds tighter than ||. "2.10" becomes 210 and a
			// minimum of "2.9" becomes 29, so it passes; "1.9.5" becomes 195 against "1.10" as 110
			// and also passes. A versao with no digits gives an empty string, and Long.valueOf
			// throws NumberFormatException. A plataforma equal to neither IOS nor ANDROID always
			// passes.
			if(plataforma.equals(AppPlataforma.IOS) && versaoInt < Long.valueOf(versaoMinimaIos.getValor().replaceAll("[^0-9]",""))
					|| plataforma.equals(AppPlataforma.ANDROID) && versaoInt < Long.valueOf(versaoMinimaAndroid.getValor().replaceAll("[^0-9]",""))) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro(appMensagem.getValor());
				// The log shows the iOS minimum when plataforma is 1 and the Android one
				// otherwise.
				log.error("APP - VERSAO DESATUALIZADA : " + versao + " PLATAFORMA " + plataforma + " VERSAO MINIMA " + 
						(plataforma == 1 ? versaoMinimaIos.getValor() : versaoMinimaAndroid.getValor()));
				return erro;
			}
		}
		
		log.info("APP - VERSAO OK");
		return erro;
	}

	
}
