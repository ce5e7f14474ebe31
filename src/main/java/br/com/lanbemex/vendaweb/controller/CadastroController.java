package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.lgpd.LgpdService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.CadastrarClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ConsultarClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo.GerenciarTermoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.CadastraClienteFidelidadeRjApiService;
import br.com.lanbemex.vendaweb.rjintegra.ClienteFidelidadeTotalBus;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.OperadorService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.CadastroUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.util.ArrayList;
import java.util.Date;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationException;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Profiler;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.ClienteOrigemCadastroEnum;
import br.com.lanbemex.vendaweb.enums.TipoConfirmaCadastro;
import br.com.lanbemex.vendaweb.lgpd.TermosAceite;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ResponseBuscarTermosEcomercePorEmpresa;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo.RequestRegistrarTermosAceitos;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo.ResponseBodyTermosAceitos;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.CadastroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import static br.com.caelum.vraptor.view.Results.json;

@Resource
public class CadastroController {

	/**
	 * Every field marked required=false is left null by Spring when no matching bean exists,
	 * rather than failing at startup. The app-facing methods (cadastrarApp, editarCadastroApp,
	 * ativarCadastroApp, gerarNovoSms) do not use these fields for ClienteService and
	 * ParametrosService. They fetch their own instances from ApplicationContextHolder and keep
	 * them in local variables of the same name, which hide the fields inside those methods.
	 */
	@Autowired(required = false)
	private ClienteService clienteService;
	
	@Autowired(required = false)
	private OperadorService operadorService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;	
	
	/**
	 * Holds the per-visitor working state that these actions read and write: the tipoCliente code,
	 * the read-only and editing flags, the cliente being registered or attended, the logged
	 * operador, the operator's last searched document, and the trip and passenger data. Many
	 * branches below decide what to do from values that an earlier request stored here.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	
	@Autowired
	private LgpdService lgpdService;
	
	/**
	 * Decides whether the operator registration routes are open (permiteCadastroOperador), logs
	 * operator form data, and validates it. cadastroOperador() and the POST /cadastro/operador
	 * action both call it directly.
	 */
	@Autowired(required=false)
	private CadastroUtil cadastroUtil;

	// RJ API -----------
	@Autowired
	private ConsultarClienteRjApiService consultarClienteRjApiService;
	
	@Autowired
	private CadastrarClienteRjApiService  cadastroClienteRjApiService; 
	
	@Autowired
	private CadastraClienteFidelidadeRjApiService  cadastraClienteFidelidadeRjApiService;
	
	@Autowired
	private GerenciarTermoRjApiService gerenciarTermoRjApiService; 	
	// ------------------------------
	
	private final Passagens passagens;
	
	private final Result result;
	
	private final Validator validator;

	private static Logger log = Logger.getLogger(CadastroController.class);
	
	private final HttpServletRequest request;
	
	/**
	 * Built with new for each controller instance rather than injected. It cleans input with
	 * scanAntiSamy, sends SMS activation codes and reports the registration confirmation mode
	 * through tipoCadastro().
	 */
	private final CadastroBs cadastroBs = new CadastroBs();
	
	/**
	 * Created the same way, per controller instance. Every fidelity lookup, create and update
	 * below goes through it, and each of those calls is guarded either by
	 * isParametrosRjIntegraConfigurados() or by nothing at all.
	 */
	private final RjIntegra rjIntegra = new RjIntegra();

	/**
	 * VRaptor builds the controller for each request and supplies these arguments. The stored
	 * request is used later to build absolute confirmation links from the scheme (https when
	 * isSecure()), the Host header and the context path.
	 */
	public CadastroController(CarrinhoDeCompras carrinhoDeCompras, Result result,
			Validator validator, HttpServletRequest request, HttpSession session,
			Passagens passagens) {		
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.passagens = passagens;
	}

	
	/**
	 * Cadastro Pessoa Fisica
	 */
	@Get("/cadastroPessoaFisica")
	public void cadastroPessoaFisica() {
		// Pessoa fisica, juridica and estrangeiro differ only in the tipoCliente code they store:
		// "1", "2" and "3". Setting both flags to false opens the form blank and in new-record
		// mode, so cadastroCliente later creates a customer instead of updating the session one.
		// Because tipoCliente is no longer null after the redirect, cadastro() keeps this code and
		// does not apply its default.
		carrinhoDeCompras.setTipoCliente("1");
		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
		carrinhoDeCompras.setEditandoCliente(Boolean.FALSE);
		result.redirectTo(this).cadastro();
	}

	/**
	 * Cadastro Pessoa Juridica
	 */
	@Get("/cadastroPessoaJuridica")
	public void cadastroPessoaJuridica() {
		carrinhoDeCompras.setTipoCliente("2");
		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
		carrinhoDeCompras.setEditandoCliente(Boolean.FALSE);
		result.redirectTo(this).cadastro();
	}

	/**
	 * Cadastro Estrangeiro
	 */
	@Get("/cadastroEstrangeiro")
	public void cadastroEstrangeiro() {
		carrinhoDeCompras.setTipoCliente("3");
		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
		carrinhoDeCompras.setEditandoCliente(Boolean.FALSE);
		result.redirectTo(this).cadastro();
	}

	/**
	 * Same as the pessoa fisica entry, plus the cadastroClienteFacebook flag. The
	 * BusinessException handler in cadastroCliente reads that flag: when the document or login
	 * already exists, it merges the social data into the existing record instead of reporting a
	 * duplicate.
	 */
	@Get("/cadastroClienteFacebook")
	public void cadastroClienteFacebook() {
		carrinhoDeCompras.setTipoCliente("1");
		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
		carrinhoDeCompras.setEditandoCliente(Boolean.FALSE);
		carrinhoDeCompras.setCadastroClienteFacebook(Boolean.TRUE);
		result.redirectTo(this).cadastro();
	}

	@Get("/cadastroOperador")
	public void cadastroOperador() {
		// When the operator form is allowed, the method returns with no messages, and VRaptor
		// renders the page for this route. Otherwise the error message is queued, and
		// onErrorRedirectTo sends the browser to the error page and ends the action.
		if(cadastroUtil.permiteCadastroOperador()){
			return;
		}
		validator.add(new ValidationMessage(
				"Você está tentando acessar uma página restrita, favor efetuar login na loja para acessar informações do seu cadastro.",
				"error"));
		validator.onErrorRedirectTo(ErroController.class).erro();
	}

	@Get("/cadastro")
	public void cadastro() {
	
		// A null tipoCliente means the form was reached without an entry route. For a logged-in
		// user who already has a cliente in the cart, the form is switched to editing mode. In
		// every case the type defaults to "1", so the view always receives a concrete type.
		if (ObjectUtil.isNull(carrinhoDeCompras.getTipoCliente())) {
          
			if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado()) && ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())) {
				parametrosService.buscarPorChave("pagamento_atualizar_cadastro");
				
				carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
				carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);						
			}
			carrinhoDeCompras.setTipoCliente("1");
		}
		
		// A Visa Checkout object in the cart whose getPermiteEditar() is false blocks the form,
		// even after the defaults above were applied. The redirect to the error page ends the
		// request.
		if(ObjectUtil.isNotNull(carrinhoDeCompras.getVisaCheckout()) && !carrinhoDeCompras.getVisaCheckout().getPermiteEditar()){
			validator.add(new ValidationMessage("Você está tentando acessar uma página restrita, favor efetuar login na loja para acessar informações do seu cadastro.",  "error"));
			validator.onErrorRedirectTo(ErroController.class).erro();
			return;
		}
		
	}
	
	/**
	 * Retorna em JSON o usuario logado (sem as senhas) ou "nao-logado".
	 * @param numDocumento
	 */
	@Post("/dadosCadastro")
	public void dadosCadastro(String numDocumento) { 
		// The JSON body is either the logged-in user object without its senha and senhaApp fields,
		// or the bare string "nao-logado". Client scripts can tell the two apart by type. Only the
		// logged-in branch also switches the cart into editing mode.
		if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) {

			carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
			carrinhoDeCompras.setEditandoCliente(Boolean.TRUE); 
			
			this.result.use(Results.json()).withoutRoot().from(UsuarioLogado.getUsuarioLogado()).exclude("senha").exclude("senhaApp").recursive().serialize();
		}else {
			this.result.use(Results.json()).withoutRoot().from("nao-logado").recursive().serialize();
		}

	}
	
	@Get("/minhaConta")
	public void minhaConta() {
		
		// The edit flags are only set when the cart already carries a cliente. cadastro() is then
		// called as a plain Java method, not through a redirect, so its defaulting and checkout
		// guard run within this same request.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())) {
			
				carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
				carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);

		}

		cadastro();
	}

	@Post("/cadastro")
	public void cadastro(String numDocumento) {

		// Classifies the typed document by raw length, punctuation included. Null, empty or
		// exactly 11 characters gives "1"; longer gives "2"; shorter gives "3". For example
		// "12345678000199" (14 chars) gives "2" and "AB1234" (6) gives "3". A formatted
		// "123.456.789-01" is also 14 characters, so it gives "2".
		if (!ObjectUtil.isNull(numDocumento) && numDocumento.length() != 11 && !numDocumento.equals("")) {

			if (numDocumento.length() > 11) {

				carrinhoDeCompras.setTipoCliente("2");

			} else if (numDocumento.length() < 11) {

				carrinhoDeCompras.setTipoCliente("3");
			}

		} else {

			// PF
			carrinhoDeCompras.setTipoCliente("1");
		}

		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
		carrinhoDeCompras.setEditandoCliente(false);

		Cliente cliente = new Cliente();

		// A fresh Cliente is prefilled with only the typed document. The three Boolean flags are
		// forced to false when null, so the form and later Boolean unboxing see concrete values.
		cliente.setInformativoEmail(ObjectUtil.isNull(cliente.getInformativoEmail()) ? false : cliente.getInformativoEmail());
		cliente.setIdosoInterestadual(ObjectUtil.isNull(cliente.getIdosoInterestadual()) ? false : cliente.getIdosoInterestadual());
		cliente.setIdosoIntermunicipal(ObjectUtil.isNull(cliente.getIdosoIntermunicipal()) ? false : cliente.getIdosoIntermunicipal());
		cliente.setDocumento(numDocumento);

		carrinhoDeCompras.setCliente(cliente);
		
	}

	@Get("/cadastroViaOperador")
	public void cadastroViaOperador() {

		carrinhoDeCompras.setTipoCliente("1");
		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
		carrinhoDeCompras.setEditandoCliente(Boolean.FALSE);

		// removerCliente() is called here as a plain method. It detaches any customer the operator
		// was attending and resets the logged user to the operator before the form opens.
		removerCliente();

		// If the operator searched a document earlier (buscarCliente stores it), that document is
		// copied into a new blank Cliente. The registration form then opens prefilled with what
		// was not found.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDocumentoPesquisaOperador())) { 
			carrinhoDeCompras.setCliente(new Cliente());
			carrinhoDeCompras.getCliente().setDocumento(carrinhoDeCompras.getDocumentoPesquisaOperador());
		} 
	}

	@Post("/cadastroViaOperador")
	public void cadastroViaOperador(String numDocumento) {

		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);

		// Unlike the customer-side POST, only an exact 11-character document maps to "1" here.
		// Longer maps to "2" and shorter to "3"; a 14-character CNPJ such as "12345678000199"
		// becomes "2". numDocumento is dereferenced at once, so it must not be null.
		if (numDocumento.length() == 11) {

			carrinhoDeCompras.setTipoCliente("1");

		} else if (numDocumento.length() > 11) {

			carrinhoDeCompras.setTipoCliente("2");

		} else if (numDocumento.length() < 11) {

			carrinhoDeCompras.setTipoCliente("3");
		}

		carrinhoDeCompras.setEditandoCliente(false);

		Cliente cliente = new Cliente();

		cliente.setDocumento(numDocumento);
		carrinhoDeCompras.setCliente(cliente);
	}
	
	@Get("/localizarCliente")
	public void localizarCliente() {

	}	
	
	@Get("/cadastroAgencia")
  	public void cadastroAgencia() {
 		
 	}		

	/**
	 * The operator looks up a customer by document. The JSON reply is one of these: the string
	 * "mesmoCpf", "errorNaoLocalizado" or "errorInativo", or the serialized Cliente. A customer
	 * found in only one of the web base and the fidelity system is created or updated in the other
	 * before being returned.
	 */
	@Post("/localizarCliente/buscarCliente")
	public void buscarCliente(String documento) { 
 		// Guardando o documento pesquisado pelo operador
 		carrinhoDeCompras.setDocumentoPesquisaOperador(documento);

		log.info("/localizarCliente/buscarCliente - documento: "+documento);

		// Limpando String somente a Documento
		String login = "";
		// Strips every non-digit, so "123.456.789-01" becomes "12345678901". Input of 3 characters
		// or fewer, or null, leaves login as the empty string, and that value is what gets
		// compared and searched below.
		if (ObjectUtil.isNotNull(documento) && documento.length() > 3) {
			login = documento.replaceAll("\\D", "");
		}
 		
		// An operator who searches their own CPF is not looked up. A blank Cliente carrying that
		// CPF is attached to the operator, both through UsuarioLogado and the cart,
		// documentosIguais is set, and the reply is "mesmoCpf".
		if (login.equals(carrinhoDeCompras.getOperador().getCpf())) {
			UsuarioLogado.getOperadorLogado().setCliente(new Cliente());

			carrinhoDeCompras.getOperador().setCliente(new Cliente());
			carrinhoDeCompras.getOperador().getCliente().setDocumento(login);
			
			carrinhoDeCompras.getOperador().setDocumentosIguais(true);
			result.use(Results.json()).withoutRoot().from("mesmoCpf").recursive().serialize();
			return;
		}
 		Cliente cliente = clienteService.buscarPeloDocumento(login);
 
		if (ObjectUtil.isNull(cliente)) { 
			
			log.info("/localizarCliente/buscarCliente - documento:  " + login + " nao localizado na web!");
			
			// A document missing from the web base is only searched in the fidelity system when
			// rjIntegra reports its parameters configured. Otherwise the reply is
			// "errorNaoLocalizado" straight away.
			if (rjIntegra.isParametrosRjIntegraConfigurados()) {
				log.info("/localizarCliente/buscarCliente totalbus - documento: " + documento);	
				
				ClienteFidelidadeTotalBus clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(login);
				
				if(ObjectUtil.isNotNull(clienteTotalBus)) {
					// Logar Cliente Fidelidade
					log.info("/logarClienteFidelidade - atualizando cliente totalbus"+ login);	
					
					// A fidelity-only customer is converted into a web Cliente with cadastro and
					// last-login dates set to now. The fidelity copy is refreshed from it, and
					// then the web record is saved. A failed save is only logged, and the
					// converted Cliente is still serialized back.
					cliente = rjIntegra.popularClienteFidelidadeVendaWeb(clienteTotalBus);
 					cliente.setDataCadastro(new Date());
					cliente.setDataUltimoLogin(new Date());

					clienteTotalBus =  rjIntegra.popularClienteFidelidadeTotalBus(cliente, clienteTotalBus);	
					rjIntegra.atualizarClienteFidelidade(clienteTotalBus);

					try {				
						cliente = clienteService.salvar(cliente);
					}catch(Exception e) {
						log.error("Erro ao salvar cliente FIdelidade"+e);
					}
					
					log.info("/localizarCliente/buscarCliente - documento: " + documento + " Localizado!");
					this.result.use(Results.json()).withoutRoot().from(cliente).recursive().serialize();
				}else{
					result.use(Results.json()).withoutRoot().from("errorNaoLocalizado").serialize();
				}					

			}else{
				result.use(Results.json()).withoutRoot().from("errorNaoLocalizado").serialize();
			}
		} else {
 				// Status "0" stops here with "errorInativo". Any other status continues to the
 				// fidelity synchronisation.
 				if (cliente.getStatus().equals("0")){
					
					log.info("CLIENTE INATIVO - documento:  " + documento);
					result.use(Results.json()).withoutRoot().from("errorInativo").serialize();
				}else{
					log.info("/localizarCliente/buscarCliente - documento: " + documento + " Localizado na web!");
				
					
					log.info("/localizarCliente/buscarCliente totalbus - documento: " + documento);	
					
					// For an active web customer the fidelity system is kept in step. When a
					// fidelity record exists, the web last-login date is saved first and the
					// fidelity record is rebuilt from the updated web data. When none exists, a
					// new fidelity record is built from the web Cliente and registered.
					ClienteFidelidadeTotalBus clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(login);
					
					if(ObjectUtil.isNotNull(clienteTotalBus)) { 
						cliente.setDataUltimoLogin(new Date());// Atualiza Cliente WEB
						cliente = clienteService.atualizar(cliente);
						
						
						log.info("/localizarCliente/buscarCliente - atualizando cliente totalbus"+ cliente.getDocumento());
						clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(cliente, clienteTotalBus);	
						rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
					}else{
						
						cliente.setDataUltimoLogin(new Date());
						
						
						log.info("/localizarCliente/buscarCliente - cadastrando cliente totalbus"+ cliente.getDocumento());
						clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(cliente, new ClienteFidelidadeTotalBus());	
						rjIntegra.cadastrarClienteFidelidade(clienteTotalBus);	
					}
					
					result.use(Results.json()).withoutRoot().from(cliente).recursive().serialize();
		        }
 		}
	}

	@Post("/localizarCliente/atenderCliente")
	public void logarCliente(String documento) {
		
		// A null document falls back to the cart's cliente document. This lets the action run
		// right after buscarCliente or the registration form without resending the document.
		if(ObjectUtil.isNull(documento)) {
			documento = carrinhoDeCompras.getCliente().getDocumento();
		}
		
		// Limpando String somente a Documento
		String login = "";
		if (ObjectUtil.isNotNull(documento) && documento.length() > 3) {
			login = documento.replaceAll("\\D", "");
		}

		// The cleaned document must match a stored customer. The result is dereferenced in the
		// logging below with no null check.
		Cliente cliente = clienteService.buscarPeloDocumento(login);

		Operador operador = carrinhoDeCompras.getOperador();

		log.info("OPERADOR - USUARIO: " + operador.getOperadorSrvpUsuario());
		log.info("CLIENTE - DOCUMENTO: " + cliente.getDocumento());

		// The customer is attached in three places: the operator, the cart operator and the cart
		// cliente. UsuarioLogado is still set to the operator, not the customer, so the session
		// stays an operator session while the operator sells on the customer's behalf.
		operador.setCliente(cliente);
		
		log.info("SETANDO CLIENTE PARA ATENDIMENTO - DOCUMENTO: " + operador.getCliente().getDocumento());
		log.info("SETANDO CLIENTE PARA ATENDIMENTO - EMAIL: " + operador.getCliente().getEmail());
		log.info("SETANDO CLIENTE PARA ATENDIMENTO - CLIENTE ID: " + operador.getCliente().getClienteId());		
		
		carrinhoDeCompras.setOperador(operador);
		
		log.info("ATENDENDO CLIENTE - SETANDO OPERADOR CARRINHO DE COMPRAS");
		log.info(carrinhoDeCompras.getOperador().getOperadorSrvpUsuario());
		
		carrinhoDeCompras.setCliente(cliente);
		
		log.info("CLIENTE CARRINHO DE COMPRAS - DOCUMENTO: " + carrinhoDeCompras.getCliente().getDocumento());
		
		UsuarioLogado.setUsuarioLogado(operador);
		
		log.info("OPERADOR - OPERADOR LOGADO: " + UsuarioLogado.getOperadorLogado());
		log.info("OPERADOR - USUARIO  LOGADO: " + UsuarioLogado.getUsuarioLogado());
		result.redirectTo(IndexController.class).index();
	}

	@Get("/localizarCliente/deslogarCliente")
	public void deslogarCliente() {

		// Ends the attendance and also empties the purchase in progress. Totals, boarding fee and
		// insurance amounts go to 0.0; the outbound and return ticket lists go to new empty lists;
		// passengers, origin, destination, attempt counter, reservation time and the processing
		// flag go back to their empty states. This keeps the next customer from inheriting the
		// previous customer's order.
		Operador operador = carrinhoDeCompras.getOperador();
		
		operador.setCliente(null);
		
		passagens.setTotal(0.0);
		passagens.setTaxaEmbarque(0.0);
		
		passagens.setTotalSemSeguro(0.0);
		passagens.setTotalSeguroW2i(0.0);
		
		passagens.setPassagemIda(new ArrayList<>());
		passagens.setPassagemVolta(new ArrayList<>());
		
		carrinhoDeCompras.setPassageirosIda(null);
		carrinhoDeCompras.setPassageirosVolta(null);
		carrinhoDeCompras.setQtdTentativas(0);
		carrinhoDeCompras.setOrigem(null);
		carrinhoDeCompras.setDestino(null);
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		carrinhoDeCompras.setDataHoraReserva(null);
		
		carrinhoDeCompras.setOperador(operador);
		carrinhoDeCompras.setCliente(null);
		carrinhoDeCompras.setDocumentoPesquisaOperador(null);		
		
		UsuarioLogado.setUsuarioLogado(operador);
		
		log.info("DESLOGANDO CLIENTE E SETANDO OPERADOR USUARIO LOGADO: " + operador.getOperadorSrvpUsuario());		
		result.redirectTo(CadastroController.class).localizarCliente();
	}

	@Get("/localizarCliente/removerCliente")
	public void removerCliente() {

		// Lighter than deslogarCliente. Only the attended customer is detached and the purchase
		// data is left in place. The method issues no redirect, because cadastroViaOperador also
		// calls it as an ordinary method in the middle of its own request.
		Operador operador = carrinhoDeCompras.getOperador();
		operador.setCliente(null);

		carrinhoDeCompras.setOperador(operador);
		
		log.info("REMOVENDO CLIENTE E SETANDO OPERADOR CARRINHO DE COMPRAS: " + carrinhoDeCompras.getOperador().getOperadorSrvpUsuario());
		
		carrinhoDeCompras.setCliente(null);
		
		UsuarioLogado.setUsuarioLogado(operador);
		
		log.info("DESLOGANDO CLIENTE E SETANDO OPERADOR USUARIO LOGADO: " + UsuarioLogado.getUsuarioLogado());		
	}

	@Get("/localizarCliente/removerClienteOperador")
	public void removerClienteOperador() {

		// Like removerCliente, but it also empties both ticket lists, replaces the outbound and
		// return ViagemSelecionada objects with new ones and zeroes the total. It then redirects
		// to the customer search page.
		Operador operador = carrinhoDeCompras.getOperador();

		passagens.setPassagemIda(new ArrayList<>());
		passagens.setPassagemVolta(new ArrayList<>());
		
		operador.setCliente(null);

		carrinhoDeCompras.setOperador(operador);
		
		log.info("REMOVENDO CLIENTE OPERADOR E SETANDO OPERADOR CARRINHO DE COMPRAS: " + carrinhoDeCompras.getOperador().getOperadorSrvpUsuario());
		
		carrinhoDeCompras.setCliente(null);
		carrinhoDeCompras.setIda(new ViagemSelecionada());
		carrinhoDeCompras.setVolta(new ViagemSelecionada());
		passagens.setTotal(0.0);

		UsuarioLogado.setUsuarioLogado(operador);
		
		log.info("REMOVENDO CLIENTE OPERADOR E SETANDO OPERADOR USUARIO LOGADO: " + UsuarioLogado.getUsuarioLogado());		
		result.redirectTo(this).localizarCliente();
	}

	@Get("/cadastro/{id}")
	public void cadastro(Integer id) {
		
		// With usaRjApi on, the customer is read from the RJ API. The form is only opened when the
		// API returns a Cliente that has a clienteId; otherwise no cart state changes and no
		// redirect is issued. Without the API the local record is loaded, its three Boolean flags
		// are normalised, and the form opens in editing mode.
		boolean cadastroClienteTotalBus = parametrosService.usaRjApi();
		
		if(cadastroClienteTotalBus) { 
			log.info("Dados do cliente via [API - TOTALBUS]");
			
			Cliente clienteApi = consultarClienteRjApiService.consultaClienteApi(id);
		
			if(ObjectUtil.isNotNull(clienteApi) && ObjectUtil.isNotNull(clienteApi.getClienteId())) { 
			 carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
			 carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
			 carrinhoDeCompras.setTipoCliente(clienteApi.getTipoCliente());
			 carrinhoDeCompras.setCliente(clienteApi);
			 result.redirectTo(this).cadastro(); 
			}
			
		}else{
			
			Cliente cliente = clienteService.buscarPorId(id);
			
			cliente.setInformativoEmail(ObjectUtil.isNull(cliente.getInformativoEmail()) ? false : cliente.getInformativoEmail());
			cliente.setIdosoInterestadual(ObjectUtil.isNull(cliente.getIdosoInterestadual()) ? false : cliente.getIdosoInterestadual());
			cliente.setIdosoIntermunicipal(ObjectUtil.isNull(cliente.getIdosoIntermunicipal()) ? false : cliente.getIdosoIntermunicipal());
			
			carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
			carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
			
			carrinhoDeCompras.setTipoCliente(cliente.getTipoCliente());
			carrinhoDeCompras.setCliente(cliente);
			
			result.redirectTo(this).cadastro();
		}
 
	}
	
	
	/*metodos*/

	@Get("/cadastroVisualizar/{id}")
	public void cadastroVizualizar(Integer id) {

		// Read-only view of a stored customer. somenteLeitura is TRUE while editandoCliente is
		// also TRUE, so the form shows the existing record with its fields locked instead of an
		// empty new-record form.
		Cliente cliente = clienteService.buscarPorId(id);

		cliente.setInformativoEmail( ObjectUtil.isNull(cliente.getInformativoEmail()) ? false : cliente.getInformativoEmail().booleanValue());
		cliente.setIdosoInterestadual ( ObjectUtil.isNull(cliente.getIdosoInterestadual() ) ?
				false : cliente.getIdosoInterestadual().booleanValue());
		cliente.setIdosoIntermunicipal(ObjectUtil.isNull(cliente.getIdosoIntermunicipal()) ?
				false : cliente.getIdosoIntermunicipal().booleanValue());

		carrinhoDeCompras.setSomenteLeitura(Boolean.TRUE);
		carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
		carrinhoDeCompras.setTipoCliente( cliente.getTipoCliente() );
		carrinhoDeCompras.setCliente(cliente);

		result.redirectTo(this).cadastro();
	}

	@Get("/cadastroAgencia/{id}")
	public void cadastroAgencia(Integer id) {

		// tipoCliente receives operadorTipo.toString(). That value is "true" or "false", not one
		// of the "1"/"2"/"3" customer codes. salvarOperador stores true, so an agency operator
		// saved there shows up here as "true".
		Operador operador = operadorService.buscarPorId(id);
		carrinhoDeCompras.setTipoCliente(operador.getOperadorTipo().toString());

		result.redirectTo(this).cadastroAgencia();
	}
	
	/**
	 * Activation link sent to new operators. The path segment is the operator id encrypted with
	 * PWSec.encrypt. It is decrypted, parsed with Integer.parseInt (a NumberFormatException
	 * propagates) and looked up. An already active operator goes to the error page. An inactive
	 * one is activated, stamped with the current login date, logged in, placed in the cart and
	 * sent to the index.
	 */
	@Get("/confirmaCadastroOperadorId/{id}")
	public void confirmaCadastroOperadorId(String id) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		if ( ObjectUtil.isNotNull(id) && cadastroUtil.permiteCadastroOperador() ) {
			String idDescriptografado = PWSec.decrypt(id);
			log.info("GET CONFIRMA CADASTRO OPERADOR - id descripto: "+idDescriptografado);
			
			if( ObjectUtil.isNotNull(idDescriptografado) ){
				Operador operador = operadorService.buscarPorId( Integer.parseInt(idDescriptografado) );
				
				if ( ObjectUtil.isNull(operador) ) {
					log.info("GET CONFIRMA CADASTRO OPERADOR - Operador nao encontrado");
					validator.add(new I18nMessage("error","login.nao.encontrado"));
					validator.onErrorRedirectTo(ErroController.class).erro();
				}
				
				if ( operador.getOperadorAtivo() ){
					log.info("Operador Ativo");
					validator.add(new I18nMessage("error","login.ativo"));
					validator.onErrorRedirectTo(ErroController.class).erro();
				}
				else {
					
					operador.setOperadorAtivo(true);
					operador.setOperadorDataUltimoLogin( new Date() );
					operadorService.atualizar(operador);
					
					UsuarioLogado.setUsuarioLogado(operador);
					this.carrinhoDeCompras.setOperador(operador);
	
					result.redirectTo(IndexController.class).index();
				} 
			}
		}
		else {
			log.info("GET CONFIRMA CADASTRO OPERADOR - id null");
			validator.add(new ValidationMessage("Dados de confirmacao de cadastro inconsistentes.","error"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
	}
	
	@Get("/confirmaCadastroOperador/{id}")
	public void confirmaCadasrtoOperador(String id) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		
		// Decrypts the id with PWSec, loads the customer and activates the record through
		// ativarCadastro only when its status is "0". Both status branches end with a redirect to
		// the payment page. Messages queued in the other branches are not sent by this method.
		log.info("GET Confirma Cadastro, id    cripto: "+id);
		if ( ObjectUtil.isNotNull(id)) {
			String idDescriptografado = PWSec.decrypt(id);
			if( ObjectUtil.isNotNull(idDescriptografado)) {
				Cliente cliente = clienteService.buscarPorId( Integer.parseInt(idDescriptografado) );
				
				if ( ObjectUtil.isNull(cliente) ) {
					validator.add(new I18nMessage("error","login.nao.encontrado"));
				}

				if( cliente.getStatus().equals("0")) {
					log.info("Confirma Cadastro, id descripto: "+idDescriptografado);
					 cliente= clienteService.ativarCadastro( Integer.parseInt(idDescriptografado) );
					 cliente.setDataUltimoLogin( new Date() );
					 clienteService.atualizar(cliente);
					 
					
				} else {
					validator.add(new I18nMessage("error","login.nao.confirmacao.nao.ativado="));
				}
				
				result.redirectTo(PagamentoController.class).pagamento();
			}
			else {
				validator.add(new I18nMessage("error","login.nao.encontrado"));
			}
		}
		else {
			validator.add(new I18nMessage("error","login.nao.encontrado"));
		}
	}

	@Get("/confirmaCadastro/{id}")
	public void confirmaCadastro(String id) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		log.info("GET Confirma Cadastro, id    cripto: "+id);
		Cliente cliente;
		// The delay_envio_email_cadastro_cliente parameter is read once up front. It picks the
		// branch for status "0" below: with the delay active, a status "0" customer is activated
		// but not redirected.
		Parametros delayEnvioEmailCadastroCliente = this.parametrosService.buscarPorChave("delay_envio_email_cadastro_cliente");
		if ( ObjectUtil.isNotNull( id ) ) {
			String idDescriptografado = PWSec.decrypt( id );
			if( ObjectUtil.isNotNull( idDescriptografado ) ) {
				cliente = clienteService.buscarPorId( Integer.parseInt( idDescriptografado ));
				if ( ObjectUtil.isNull( cliente ) ) {
					validator.add( new I18nMessage( "error", "login.nao.encontrado" ) );
				}
				else if( cliente.getStatus().equals("1") ) {
					validator.add( new I18nMessage( "error", "login.ativo" ) );
				}
				else if(cliente.getStatus().equals("2") || cliente.getStatus().equals("3") ){
					validator.add(new I18nMessage("error","Ol&#225;, seu cadastro n&#227;o est&#225; autorizado para ser ativado. Entre em contato conosco informando os dados cadastrados para analisarmos."));
				}
				else if( cliente.getStatus().equals("0") &&  ObjectUtil.isNotNull(delayEnvioEmailCadastroCliente) && delayEnvioEmailCadastroCliente.getValor().equals("1") ) {
					if(clienteService.buscarExisteCompraConfirmada(cliente.getClienteId())) {
						log.info("Confirma Cadastro, id descripto: "+idDescriptografado);
						 cliente= clienteService.ativarCadastro( Integer.parseInt(idDescriptografado) );
						 cliente.setDataUltimoLogin( new Date() );
						 clienteService.atualizar( cliente );
						 if ( ObjectUtil.isNotNull( cliente ) ) {
							UsuarioLogado.setUsuarioLogado( cliente );
							this.carrinhoDeCompras.setCliente( cliente );
						}
					}
				} else{
					if(clienteService.buscarExisteCompraConfirmada(cliente.getClienteId())) {
						log.info("Confirma Cadastro, id descripto: "+idDescriptografado);
						 cliente= clienteService.ativarCadastro( Integer.parseInt(idDescriptografado));
						 cliente.setDataUltimoLogin( new Date() );
						 clienteService.atualizar(cliente);
						 if ( ObjectUtil.isNotNull(cliente)) {
							UsuarioLogado.setUsuarioLogado(cliente);
							this.carrinhoDeCompras.setCliente( cliente );
						}
				    // After activation the customer is logged in. The destination depends on the
				    // passenger lists: the index when either the outbound or the return list is
				    // null or empty, payment only when both have entries. For example 1 outbound
				    // passenger and 0 return passengers gives the index.
				    if(ObjectUtil.isNotNull(this.carrinhoDeCompras)) {
						if(ObjectUtil.isNull(carrinhoDeCompras.getPassageirosIda()) || carrinhoDeCompras.getPassageirosIda().size() == 0 || 
						   ObjectUtil.isNull(carrinhoDeCompras.getPassageirosVolta()) || carrinhoDeCompras.getPassageirosVolta().size() == 0) {
							result.redirectTo(IndexController.class).index();
						}else {
							result.redirectTo(PagamentoController.class).pagamento();
						}
					}
					else {
						result.redirectTo( IndexController.class).index();
						}

					}
					
				}
			}
			else {
				validator.add(new I18nMessage("error","login.nao.encontrado"));
			}
			// Reached for any non-null id. When a message was queued above it redirects to the
			// error page; with no messages it does nothing, and the redirect chosen earlier, if
			// any, stands.
			validator.onErrorRedirectTo( ErroController.class).erro();
		}
	}

	@Post("/validarCadastro")
	public void validarCadastro(String documento, String email) {

		// Checks the document or e-mail before the form is submitted. A match counts only while
		// not editing, because during an edit the customer's own record would match. When the
		// anti-fraud flag parameter is "1", the matched customer is also sent to the profiler.
		Cliente cliente = clienteService.buscarPeloDocumentoOuEmail(documento, email);

		if ( ObjectUtil.isNotNull(cliente) && !carrinhoDeCompras.getEditandoCliente() ) {

			log.info("CLIENTE JA CADASTRADO : " +
					carrinhoDeCompras.getHashId()
					.concat(" - ")
					.concat(
							" LOGIN : " + cliente.getLogin() + " - "
							+ cliente.getNome()
							)
					);

			Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");

			if(ObjectUtil.isNotNull(welvaLorAtivo) && welvaLorAtivo.getValor().equals("1")) {
				welvaLorProfile(cliente);
			}

			// The reply is "error" followed by the status: "error0" through "error3", so status
			// "2" gives "error2". A matched customer with any other status gets no serialized
			// reply at all. No match, or editing mode, gives "success".
			if ( cliente.getStatus().equals("0") ) {
				result.use(Results.json()).withoutRoot().from("error0").serialize();
			}
			else if ( cliente.getStatus().equals("1") ){
				result.use(Results.json()).withoutRoot().from("error1").serialize();
			}else if ( cliente.getStatus().equals("2") ){
				result.use(Results.json()).withoutRoot().from("error2").serialize();
			}else if ( cliente.getStatus().equals("3") ){
				result.use(Results.json()).withoutRoot().from("error3").serialize();
			}
		}
		else {
			result.use(Results.json()).withoutRoot().from("success").serialize();
		}
	}

	@Post("/enviarEmailAtivacao")
	public void enviarEmailAtivacao(String documento, String email) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {

		// Resends the customer activation link. The link is the scheme, Host header and context
		// path plus "/confirmaCadastro/", and the mail body gets the clienteId encrypted with
		// PWSec. The success text is queued on the validator so that onErrorUse serializes it as
		// the JSON reply.
		Cliente cliente = clienteService.buscarPeloDocumentoOuEmail(documento, email);

		String protocolo = ( request.isSecure() ? "https://" : "http://" );
		String url = protocolo.concat( request.getHeader("Host") ).concat( request.getContextPath() ).concat( "/confirmaCadastro/" );
		String emailCriptografado = PWSec.encrypt( cliente.getClienteId().toString() );
		EmailHtml h = new EmailHtml( carrinhoDeCompras, null, result, emailParametrosService, null );
		String html = "";
		EnvioEmail ee = new EnvioEmail( emailParametrosService );
		html = h.gerarHtmlConfirmaCadastro(cliente, url, emailCriptografado);
		ee.gerarEnviarHtml( html, cliente.getEmail(), h.emailAssuntoConfirmaCadastro );

		validator.add(new I18nMessage("success","cadastro.confirma.email.ativacao",email));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	@Post("/enviarEmailAtivacaoOperador")
	public void enviarEmailAtivacaoOperador(String documento) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {

		// The base URL comes from the url_ativacao_operador parameter, not from the request.
		// "confirmaCadastroOperador/" is appended, so the link targets confirmaCadasrtoOperador
		// with the encrypted clienteId of the customer who has this document. The parameter value
		// must end with a slash for the path to join correctly.
		Parametros protocolo = parametrosService.buscarPorChave("url_ativacao_operador");
		Cliente cliente  = clienteService.buscarPeloDocumento( documento );

		String url = protocolo.getValor().concat( "confirmaCadastroOperador/" );
		String emailCriptografado = PWSec.encrypt( cliente.getClienteId().toString() );
		EmailHtml h = new EmailHtml( carrinhoDeCompras, null, result, emailParametrosService, null );
		String html = "";
		EnvioEmail ee = new EnvioEmail( emailParametrosService );
		html = h.gerarHtmlConfirmaCadastro(cliente, url, emailCriptografado);
		ee.gerarEnviarHtml( html, cliente.getEmail(), h.emailAssuntoConfirmaCadastro );

		validator.add(new I18nMessage("success","cadastro.confirma.email.ativacao", cliente.getEmail()));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
	
	@Post("/enviarEmailAtivacaoOperadorByCPF")
	public void enviarEmailAtivacaoOperadorByCPF(String cpf) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		
		Parametros protocolo = parametrosService.buscarPorChave("url_ativacao_operador");
		// Looks the operator up by CPF and builds a link to confirmaCadastroOperadorId, with the
		// encrypted operator id appended directly to the URL. The other resend routes instead pass
		// the id to the mail template separately.
		Operador operador  = operadorService.buscarPeloCPF( cpf );
		
		String idCriptografado= PWSec.encrypt( operador.getId().toString());
		String url = protocolo.getValor() + "confirmaCadastroOperadorId/" +idCriptografado;
		
		EmailHtml h = new EmailHtml( carrinhoDeCompras, null, result, emailParametrosService, null );
		String html = "";
		EnvioEmail ee = new EnvioEmail( emailParametrosService );
		html = h.gerarHtmlConfirmaCadastroOperador(operador.getNome(), url);
		ee.gerarEnviarHtml( html, operador.getEmail(), h.emailAssuntoConfirmaCadastro);
	
		validator.add(new I18nMessage("success","cadastro.confirma.email.ativacao", operador.getEmail()));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
	
	
	@Post("/enviarEmailRecuperacaoSenha")
	public void enviarEmailRecuperacaoSenha(String documento, String email){
		// Finds the customer by document or e-mail, generates the recovery HTML from that Cliente
		// and mails it to the stored address. The reply quotes the stored address, not the typed
		// one.
		Cliente cliente = clienteService.buscarPeloDocumentoOuEmail(documento, email);

		EmailHtml emailHtml = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
		String html = emailHtml.gerarHtmlRecuperarSenha(cliente);

		EnvioEmail envioEmail = new EnvioEmail(emailParametrosService);
		envioEmail.gerarEnviarHtml(html, cliente.getEmail(), emailHtml.emailAssuntoRecuperacao);

		validator.add(new I18nMessage("success","cadastro.recuperar.senha.ok", cliente.getEmail()));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
		
	@Post("/cadastro/operador")
	public void cadastroOperador(Operador operador, String confirmacaoSenha, String confirmacaoEmail) throws Exception {
		// Steps, in order: log the submitted data, clean it with scanAntiSamy, validate it with
		// cadastroUtil, then hash and save it, and mail the activation link. Any validation
		// message ends the action with a JSON error list. A null result from salvarOperador ends
		// it with a bad request. When registration is not allowed, the block is skipped and the
		// final serialize sends nothing because no message was queued.
		if (cadastroUtil.permiteCadastroOperador()) {
			cadastroUtil.logarDadosCadastroOperador(operador);
			operador = cadastroBs.scanAntiSamy(operador);
			
			if (!cadastroUtil.isDadosCadastroOperadorValido(operador, confirmacaoSenha, confirmacaoEmail, validator)) {
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
			operador = salvarOperador(operador);
			if (ObjectUtil.isNull(operador)){
				validator.onErrorSendBadRequest();
				return;
			}
			
			enviarEmailConfirmacaoOperador(operador);
			log.info("CADASTRO OPERADOR " + operador.getId() + " REALIZADO COM SUCESSO");
			validator.add(new I18nMessage("sucesso", "cadastroOperador.cadastrado"));
		}
		
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
	
	private void enviarEmailConfirmacaoOperador(Operador operador) throws BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		// Builds the activation link from the current request (scheme, Host header and context
		// path) plus "/confirmaCadastroOperadorId/" and the operator id encrypted with PWSec. The
		// operator must already have an id, so this runs after salvarOperador.
		String protocolo = (request.isSecure() ? "https://" : "http://");
		EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
		String html = "";
		EnvioEmail ee = new EnvioEmail(emailParametrosService);
		
		String idOperadorCriptografado = PWSec.encrypt( operador.getId().toString() );
		String url = protocolo + request.getHeader("Host") + request.getContextPath() + "/confirmaCadastroOperadorId/" + idOperadorCriptografado;
		
		html = email.gerarHtmlConfirmaCadastroOperador(operador.getNome(), url);
		ee.gerarEnviarHtml(html, operador.getEmail(), email.emailAssuntoConfirmaCadastro);
	}
	
	private Operador salvarOperador(Operador operador) throws UnsupportedEncodingException, BusinessException {
		try {
			// The password is stored as Base64 text of its MD5 digest. getBytes() uses the
			// platform default charset. For example "abc" becomes "kAFQmDzST7DWlj99KOF/cg==",
			// which is always 24 characters. If MD5 is unavailable, a message is queued and null
			// is returned, and the caller answers with a bad request.
			byte[] pass = MessageDigest.getInstance("MD5").digest( operador.getSenha().getBytes() );
			String passUsuario = new String(Base64.encodeBase64(pass), "UTF-8");

			operador.setSenha(passUsuario);
			
		} catch (NoSuchAlgorithmException e) {
			log.error("Erro ao criar MD5", e);
			validator.add(new I18nMessage("senha", "cadastro.cliente.senha.validate"));
			return null;
		}

		// Every new operator is saved inactive and with operadorTipo true. It can only log in
		// after the link handled by confirmaCadastroOperadorId switches operadorAtivo to true.
		operador.setOperadorDataUltimoLogin( new Date() );
		operador.setOperadorAtivo(false);
		operador.setOperadorTipo(true);
		operador = operadorService.salvar(operador);
		
		return operador;
	}
	
	public ClienteApi adaptarCamposCadastroApi(Cliente cliente) {

		// Maps a Cliente onto the RJ API bean. A null cliente yields an empty ClienteApi. Login is
		// set to the e-mail, and the document type is always set to 2. The clienteId is narrowed
		// with intValue() before widening to long. Birth date prefers the Date, formatted as
		// yyyy-MM-dd (e.g. "1990-03-07"), and falls back to the raw nascimentoString.
		// getEndereco() is dereferenced without a check, so the Cliente must carry an Endereco.
		ClienteApi clienteApi = new ClienteApi();

		if ( ObjectUtil.isNotNull(cliente) ) {
			clienteApi.setNome( cliente.getNome() );
			clienteApi.setEmail( cliente.getEmail() );
			clienteApi.setTipoDocumento1( 2 );
			clienteApi.setDocumento1( cliente.getDocumento() );
			clienteApi.setTelefone1( cliente.getTelefone() );
			clienteApi.setEmail( cliente.getEmail() );

			clienteApi.setLogin( cliente.getEmail() );
			clienteApi.setSenha( cliente.getSenha() );

			if( ObjectUtil.isNotNull( cliente.getClienteId() ) ) {
				clienteApi.setClienteId( (long) cliente.getClienteId().intValue() );
			}

			if ( ObjectUtil.isNotNull( cliente.getNascimento() ) ) {
				clienteApi.setDataNascimento( new SimpleDateFormat("yyyy-MM-dd").format( cliente.getNascimento() ) );
			}
			else if ( ObjectUtil.isNotNull( cliente.getNascimentoString() ) ) {
				clienteApi.setDataNascimento( cliente.getNascimentoString() );
			}

			clienteApi.setRua( cliente.getEndereco().getRua() );
			clienteApi.setNumero( cliente.getEndereco().getNumero() );
			clienteApi.setBairro( cliente.getEndereco().getBairro() );
			clienteApi.setCep( cliente.getEndereco().getCep() );
			clienteApi.setCidade( cliente.getEndereco().getCidade() );
			clienteApi.setEstado( cliente.getEndereco().getEstado() );
			clienteApi.setPais( cliente.getEndereco().getPais() );
		}
		
		return clienteApi;
	}
	
	/**
	 * Cadastrar Cliente
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	@Post("/cadastro/cliente")
	public void cadastroCliente(Cliente cliente, String confirmacaoSenha, String confirmacaoEmail, boolean isCompra, String sessionId) throws Exception {
		//LOGIN POR FACEBOOK
		//RETORNA ID_FACEBOOK PARA A FUNÇÃO DE CADASTRO 
		if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente()) && carrinhoDeCompras.getCliente().getIsLoginFacebook()) {
			// When the session cliente came from social login, its provider user id is copied onto
			// the submitted form object, which does not carry it. editandoCliente is forced to
			// false, so that branch is treated as a new registration and goes through the creation
			// paths below.
			cliente.setUserIdFacebook(carrinhoDeCompras.getCliente().getUserIdFacebook());
			
			carrinhoDeCompras.setEditandoCliente(false);
			
			log.info("SALVANDO CLIENTE BY LOGIN FACEBOOK");
		}
		
		if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente()) && carrinhoDeCompras.getCliente().getIsLoginGoogle()) {
			cliente.setUserIdGoogle(carrinhoDeCompras.getCliente().getUserIdGoogle());
			
			// For the Google case the session clienteId is copied as well. An incomplete record
			// created at that login is then completed instead of duplicated: with an id set, the
			// RJ API path takes the update branch.
			cliente.setClienteId(carrinhoDeCompras.getCliente().getClienteId()); //se cliene logar com a sessao do google e estiver incompleto ele traz id clinte.
			
			carrinhoDeCompras.setEditandoCliente(false);
			
			log.info("SALVANDO CLIENTE BY LOGIN GOOGLE");
		}
		
		//EDICAO: O CLIENTE EDITADO E SEMPRE O DA SESSAO
		if(Boolean.TRUE.equals(carrinhoDeCompras.getEditandoCliente()) && ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())) {
			// In editing mode the id is always taken from the session cliente and never from the
			// form. A submitted clienteId therefore cannot point the update at another record.
			cliente.setClienteId(carrinhoDeCompras.getCliente().getClienteId());
		}
		
		// With this parameter set to "1", verificaCadastroCompleto runs before either save path.
		// Its first failed check ends the whole action with a JSON error.
		Parametros CadastroCompleto = parametrosService.buscarPorChave("verifica_se_o_cadastro_cliente_esta_completo");
		if(ObjectUtil.isNotNull(CadastroCompleto) && CadastroCompleto.getValor().equals("1")) {
			log.info("Verificando cadastro do Cliente");
			verificaCadastroCompleto(cliente);
		}
		
		boolean usaRjApi = parametrosService.usaRjApi();
		if ( usaRjApi ) {
			log.info("Cadastro de cliente [API -> TOTALBUS]");
			
			// RJ API path. The bean is built from cliente.getCliente(), marked active and given
			// the form login. The password falls back to the logged-in user's stored password when
			// the form sent none, so that branch assumes someone is logged in.
			ClienteApi clienteApi = new ClienteApi(cliente.getCliente());
			
			clienteApi.setAtivo(true);
			clienteApi.setLogin(cliente.getLogin());
			
			clienteApi.setSenha(ObjectUtil.isNotNull(cliente.getSenha()) ? cliente.getSenha() : UsuarioLogado.getUsuarioLogado().getSenha());
			try {
				Cliente novoCliente = new Cliente();
				if ( ObjectUtil.isNotNull(cliente.getClienteId()) ) {
					clienteApi.setClienteId((long) cliente.getClienteId().intValue());
					novoCliente = cadastroClienteRjApiService.atualizarClienteApi(clienteApi);
				} else {
					// New customers created through the API get status "4" when
					// ativar_cadastro_por_email is active. An existing clienteId goes to
					// atualizarClienteApi instead.
					if ( parametrosService.isParametroValorAtivo("ativar_cadastro_por_email") ) {
						clienteApi.setStatus("4"); //aguardando ativação por email
					}
					novoCliente = cadastroClienteRjApiService.cadastrarClienteApi(clienteApi);
				}
				
				// Success requires the API to return a Cliente that has an id. Whether it was a
				// creation or an update is decided by the submitted cliente's id, not by the
				// response. For example no incoming id and returned id 42 means created, and the
				// reply includes clienteId "42". An incoming id with a returned id means updated,
				// and the session user is replaced.
				boolean clienteCadastradoSucesso = (ObjectUtil.isNotNull(novoCliente) && ObjectUtil.isNotNull(novoCliente.getClienteId()) && ObjectUtil.isNull(cliente.getClienteId()));
				boolean clienteAtualizadoSucesso = (ObjectUtil.isNotNull(novoCliente) && ObjectUtil.isNotNull(novoCliente.getClienteId()) && ObjectUtil.isNotNull(cliente.getClienteId()));
				
				if (clienteCadastradoSucesso) {
					
					validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
					validator.add(new I18nMessage("clienteId", String.valueOf(novoCliente.getClienteId())));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				} else if (clienteAtualizadoSucesso) {
					novoCliente.setCadastroIncompleto(false);
					carrinhoDeCompras.setCliente(novoCliente);
					UsuarioLogado.setUsuarioLogado(novoCliente);
					validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				}else {
					validator.add(new I18nMessage("erro", "cadastro.cliente.ocorreuerro"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				}
			} catch (RjApiException e) {
				
				// The API's own message, when present, is passed into the
				// cadastro.cliente.api.erro text; otherwise a generic message is used. Because a
				// message is always queued here, the serialize call sends the list and ends the
				// action.
				String mensagemErro = e.getMessage();
				if ( ObjectUtil.isNotNull(mensagemErro) ) {
					validator.add(new I18nMessage("error", "cadastro.cliente.api.erro", mensagemErro));
				} else {
					validator.add(new I18nMessage("erro", "cadastro.cliente.ocorreuerro"));
				}
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				
				result.use(Results.json()).withoutRoot().from("error").serialize();
				return;
			}
			 
		} else {
			// Local-database path. Everything from here to the end of the method is skipped when
			// the RJ API is in use.
			log.info("CADASTRO AJAX");
			log.info("CADASTRO Nome  " + cliente.getNome());
			log.info("CADASTRO Nome Mae " + cliente.getNomeMae());
			log.info("CADASTRO Nome Pai " + cliente.getNomePai());
			log.info("CADASTRO Genero " + cliente.getGenero());
			log.info("CADASTRO Docum " + cliente.getDocumento());
			log.info("CADASTRO Tipo Doc " + cliente.getTipoDocumento());
			log.info("CADASTRO Titulo Eleitor " + cliente.getTituloEleitor());
			log.info("CADASTRO RG " + cliente.getRg());
			log.info("CADASTRO UF RG " + cliente.getUfRg());
			log.info("CADASTRO Email " + cliente.getEmail());
			log.info("CADASTRO Tel   " + cliente.getTelefone());
			log.info("CADASTRO Cel   " + cliente.getCelular());
			log.info("CADASTRO Nasci  " + cliente.getNascimento());
			log.info("CADASTRO Nasci2 " + cliente.getNascimentoString());
			log.info("CADASTRO Tipo  " + carrinhoDeCompras.getTipoCliente());
			log.info("CADASTRO Idoso Intermunicipal " + cliente.getIdosoIntermunicipal());
			log.info("CADASTRO Idoso Interestadual " + cliente.getIdosoInterestadual());
			log.info("CADASTRO Origem Cadastro  " + cliente.getOrigemCadastro());

			cliente.setNumeroComprasEfetuadas(0);

			// With LGPD active, a new registration whose terms answer is a refusal stops here.
			// Edits are not stopped here; they are handled after the update by
			// analisaLgpdRespostaAceiteClienteCadastrado. Otherwise the server-side answer time is
			// stamped. With LGPD inactive, all three answer fields are nulled, so a stale answer
			// from the form is not saved.
			boolean isLgpdAtivo = parametrosService.isParametroValorAtivo("lgpd_ativo");
			if ( isLgpdAtivo ) {
				// validação de aceite / rejeicão do LGPD
				if ( !carrinhoDeCompras.getEditandoCliente() && cliente.isLgpdTermoAceiteRecusado() ) {
					log.info(String.format("Cliente %s recusou os termos de aceite do lgpd", cliente.getNome()));
					validator.add(new I18nMessage("error.lgpd.termo.recusado", "lgpd.termos.aceite.recusado.cliente"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}	
				
				cliente.setLgpdDataHoraServidorRespostaAceite(new Date());
				
			} else { // LGPD desativado: os dados de aceite voltam a null.
				cliente.setLgpdRespostaAceite(null);
				cliente.setLgpdDataHoraRespostaAceite(null);
				cliente.setLgpdDataHoraServidorRespostaAceite(null);
			}
			
			// Cleaning runs before any further checks or hashing, so the validations and the
			// stored record use the cleaned values.
			cliente = cadastroBs.scanAntiSamy(cliente);
			
			Parametros reserva = parametrosService.buscarPorChave("vende_cartao_bilhete_eletronico");
			if (ObjectUtil.isNotNull(reserva) && reserva.getValor().equals("1")) {
				cliente.setCompraRioCard(Boolean.TRUE); 
			}
			cliente.setOptIn(cliente.getOptIn());
			
			//valida celular
			Parametros cadastroCelular = parametrosService.buscarPorChave("valida_celular_cadastrado");
			// When valida_celular_cadastrado is "1", a mobile number already held by any customer
			// rejects the submission at once. This also applies while editing, so the check has to
			// be kept in mind when a customer resubmits their own number.
			if (ObjectUtil.isNotNull(cadastroCelular) && cadastroCelular.getValor().equals("1")) {
				if ( ObjectUtil.isNotNull(cliente.getCelular()) && clienteService.isCelularCadastrado(cliente.getCelular()) ) {
					validator.add(new I18nMessage("error", "cadastro.cliente.celular.erro", cliente.getCelular()));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}
			}
			
			//valida DDD invalido
			Parametros cadastroDDDInvalido = parametrosService.buscarPorChave("valida_ddd_cadastrado");
			if ( ObjectUtil.isNotNull(cadastroDDDInvalido) ) {
				
				// The parameter is a comma list of blocked prefixes. Both numbers are trimmed,
				// their parentheses are removed, and each is tested with startsWith. For example
				// with "21,22", a mobile "(21) 98888-7777" becomes "21 98888-7777", matches "21"
				// and is rejected. Entries are not trimmed, so "21, 22" only blocks "21" and "
				// 22".
				String []ddd = cadastroDDDInvalido.getValor().split(",");
				String cel = ObjectUtil.isNull(cliente.getCelular()) ? "" : cliente.getCelular().trim().replace("(", "").replace(")", "");
				String tel = ObjectUtil.isNull(cliente.getTelefone()) ? "" : cliente.getTelefone().trim().replace("(", "").replace(")", "");
				
				for (String element : ddd) {
					
					if (cel.startsWith(element) || tel.startsWith(element)) {
						validator.add(new I18nMessage("error", "\r\n" + "cadastro.cliente.telefone.celular.invalidos", cliente.getCelular(), cliente.getTelefone()));
						validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
						return;
					}
				}
			}
			
			// The string from the browser is parsed as yyyy-MM-dd (e.g. "2016-11-26"). When that
			// fails, the deprecated Date(String) constructor is tried as a second chance, and a
			// second failure is only logged. "Invalid Date", the JavaScript text for an
			// unparseable date, is skipped entirely.
			if (ObjectUtil.isNotNull(cliente.getNascimentoString()) && !cliente.getNascimentoString().equals("Invalid Date")) {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); // 2016-11-26
				try {
					cliente.setNascimento(sf.parse(cliente.getNascimentoString()));
				} catch (ParseException e) {
					log.error("Erro ao converter nascimentoString to date");
					try {
						cliente.setNascimento(new Date(cliente.getNascimentoString()));
					} catch (Exception e1) {
						log.error(e1);
					}
				}
			}

			// Both the password and its confirmation are hashed with the same routine. The
			// equality checks further down therefore compare hashes, and they still match when the
			// plain texts matched.
			if (StringUtils.isNotEmpty(cliente.getSenha())) {
				String passUsuario = clienteService.criptografaSenha(cliente.getSenha());
				cliente.setSenha(passUsuario);
				confirmacaoSenha = clienteService.criptografaSenha(confirmacaoSenha);
			}

			// ******* ATIVACAO POR CELULAR ***************
			Parametros smsAtivo = parametrosService.buscarPorChave("sms_ativo");
			Parametros ativaCadastroSms = parametrosService.buscarPorChave("ativa_cadastro_sms");
			// With sms_ativo "1", a mobile number is required. With ativa_cadastro_sms also "1",
			// the submission is rejected when the landline is empty and isValidCelular rejects the
			// mobile. These messages are only queued; they take effect at the final error check.
			if (ObjectUtil.isNotNull(smsAtivo) && smsAtivo.getValor().equals("1")) {
				// VALIDACAO CELULAR OBRIGATORIO SE SMS ATIVO
				if (ObjectUtil.isNull(cliente.getCelular())) {
					log.error("CELULAR OBRIGATORIO - SMS ATIVO");
					validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
				}
			}
			if (ObjectUtil.isNotNull(smsAtivo) && smsAtivo.getValor().equals("1") && ObjectUtil.isNotNull(ativaCadastroSms) && ativaCadastroSms.getValor().equals("1")) {
				// VALIDACAO DDD + CELULAR QUANDO A ATIVACAO E POR SMS
				if (cliente.getTelefone().isEmpty() && !ValidacaoUtil.isValidCelular(cliente.getCelular())) {
					log.error("DDD + TELEFONE OU DD + CELULAR ESTAO INCORRETOS");
					validator.add(new I18nMessage("celular", "cadastro.cliente.telefone.celular.invalidos"));
				}
			}

			if (cliente.getNome().isEmpty()) {
				log.error("CADASTRO Nome null - Voltando JSP");
				validator.add(new I18nMessage("nome", "cadastro.cliente.nome.validate"));
			}
			
			if (cliente.getDocumento().isEmpty()) {
				log.error("CADASTRO Doc null - Voltando JSP");
				validator.add(new I18nMessage("documento", "cadastro.cliente.documento.validate"));
			} else {
				// The CPF check only runs for tipo "1" when the document is exactly 11 characters.
				// A 10-character document under tipo "1" passes this block. Tipo "2" is always
				// checked as a CNPJ, and tipo "3" is not checked.
				if (carrinhoDeCompras.getTipoCliente().equals("1") && !ValidacaoUtil.isValidCPF(cliente.getDocumento()) && cliente.getDocumento().length() == 11) {
				log.error("CADASTRO CPF INVALIDO - Voltando JSP");
				validator.add(new I18nMessage("documento", "cadastro.cliente.documento.cpf.invalido"));
				} else if (carrinhoDeCompras.getTipoCliente().equals("2") && !ValidacaoUtil.isValidCNPJ(cliente.getDocumento())) {
				log.error("CADASTRO CNPJ INVALIDO - Voltando JSP");
				validator.add(new I18nMessage("documento", "cadastro.cliente.documento.cnpj.invalido"));
				}
			}

			// With MD5/Base64 passwords, only a new registration has to supply a password and a
			// matching confirmation. In the other branch a password is always required, a mismatch
			// ends the action with a bad request at once, and a mismatched e-mail confirmation
			// ends it with a JSON error list.
			boolean isTipoSenhaMd5Base64 = parametrosService.isTipoSenhaCriptografadaMd5Base64();
			if (isTipoSenhaMd5Base64 && !carrinhoDeCompras.getEditandoCliente()) {
				// regra abaixo : "senha criptografada validar apenas se for um cadastro novo"
				if (ObjectUtil.isNull(cliente.getSenha())) {
					log.error("CADASTRO Senha null - Voltando JSP");
					validator.add(new I18nMessage("senha", "cadastro.cliente.senha.validate", 4));
				}
				if (ObjectUtil.isNull(confirmacaoSenha)) {
					log.error("CADASTRO Conf null - Voltando JSP");
					validator.add(new I18nMessage("senhaConfirma", "cadastro.cliente.senha_confirma.validate", 4));
				}	
				if (ObjectUtil.isNotNull(cliente.getSenha()) && ObjectUtil.isNotNull(confirmacaoSenha) && !cliente.getSenha().equals(confirmacaoSenha)) {
					log.error("CADASTRO Senha divergentes - Voltando JSP");
					validator.add(new I18nMessage("senhaDiferente", "cadastro.cliente.senha_diferente.validate"));
				}
			} else {	
				if (ObjectUtil.isNull(cliente.getSenha())) {
					log.error("CADASTRO Senha null - Voltando JSP");
					validator.add(new I18nMessage("senha", "cadastro.cliente.senha.validate", 4));
				}

				if (ObjectUtil.isNotNull(cliente.getSenha()) && ObjectUtil.isNotNull(confirmacaoSenha) && !cliente.getSenha().equals(confirmacaoSenha)) {
					log.error("CADASTRO Senha divergentes - Voltando JSP");
					validator.add(new I18nMessage("senhaDiferente", "cadastro.cliente.senha_diferente.validate"));
					validator.onErrorSendBadRequest();
				}

				if (ObjectUtil.isNotNull(cliente.getEmail()) && confirmacaoEmail!=null) {
					 if (!cliente.getEmail().equals(confirmacaoEmail)) {
						 log.error("Email e Confirmacao de email estao divergentes");
						 validator.add(new I18nMessage("emailDivergente", "cadastro.cliente.email.confirma.validate"));
						 validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					 }	
				}

				// An empty password in the non-MD5 branch means keep the current one. It is
				// reloaded from the stored record of the submitted clienteId, so this only works
				// when cliente.getClienteId() is set, as in editing mode.
				if (cliente.getSenha().equals("")) {
					cliente.setSenha(clienteService.buscarPorId(cliente.getClienteId()).getSenha());
					log.info("Senha igual ao cadastro já existente");
				}
			}

			Parametros permiteTelefoneOuCelular = parametrosService.buscarPorChave("permite_telefone_ou_celular");
			Parametros validaTelefone = parametrosService.buscarPorChave("cadastro_valida_telefone");
			Parametros enderecoObrigatorio = parametrosService.buscarPorChave("cadastro_endereco_obrigatorio");

			// Birth date is required unless the type is company ("2") or the address parameter is
			// missing or "0". This parameter gates both this check and the address check further
			// down.
			if (ObjectUtil.isNull(cliente.getNascimento()) && !carrinhoDeCompras.getTipoCliente().equals("2") && ObjectUtil.isNotNull(enderecoObrigatorio) && !enderecoObrigatorio.getValor().equals("0")) {
				log.error("CADASTRO Nascimento null - Voltando JSP");
				validator.add(new I18nMessage("nascimento", "cadastro.cliente.nascimento.validate"));
			}
			
			
			// Phone rules apply only when no operator is logged in. Mode "1" of
			// permite_telefone_ou_celular requires at least one number and, with
			// cadastro_valida_telefone "1", checks whichever single number was filled. Mode "2"
			// checks nothing. Otherwise, with cadastro_valida_telefone "1", both numbers are
			// required and validated, and without it both must just be non-empty.
			if (! UsuarioLogado.isOperadoLogado() ) {
				
				if (ObjectUtil.isNotNull(permiteTelefoneOuCelular) && permiteTelefoneOuCelular.getValor().equals("1")) { //caso 1 exige telefone ou celular para co cadastro de cliente
					if (cliente.getCelular().isEmpty() && cliente.getTelefone().isEmpty()) {
						log.error("CADASTRO CELULAR E CELULAR null - Voltando JSP");
						validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
				
					} else {
				
						if (ObjectUtil.isNotNull(validaTelefone) && validaTelefone.getValor().equals("1")) { // valida ddd , inicial 0000 0000 para telefone e 00000 0000 para celular quando  preenchidos 
					
							if (cliente.getTelefone().isEmpty() && !cliente.getCelular().isEmpty()) { // caso 1.1 somente celular preenchido
						
								// Mobile-only case. The digit at index 2 of the digits-only number
								// and the character at index 1 of the raw number are tested. For
								// "(21) 98888-7777" the digits are "21988887777", so index 2 is
								// "9", and raw index 1 is "2". A true result from either helper
								// rejects the number immediately.
								if (ValidacaoUtil.validarIniciaisCelular(cliente.getCelular().replaceAll("[^0-9]", "").substring(2, 3))) {
									log.error("CADASTRO CELULAR null 1 - Voltando JSP");
									validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validateInicias"));
									validator.onErrorSendBadRequest();
								} 
								if (ValidacaoUtil.validarDDDCelular(cliente.getCelular().substring(1, 2))) {
									log.error("CADASTRO CELULAR null 1 - Voltando JSP");
									validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validateInicias"));
									validator.onErrorSendBadRequest();
								}
							} else if (cliente.getCelular().isEmpty() && !cliente.getTelefone().isEmpty()) { // caso 1.2 somente telefone preenchido
								// Landline-only case. Raw positions 1 and 5 are tested; for "(21)
								// 3333-4444" these are "2" and "3". If both pass, the digits-only
								// number goes to validarTelefone, and a literal "00000000" is
								// rejected as a separate check. These positions assume the "(DD) "
								// mask, so an unmasked number shifts them.
								if (ValidacaoUtil.validarDDDTelefone(cliente.getTelefone().substring(1, 2)) ||
										ValidacaoUtil.validarIniciaisTelefone(cliente.getTelefone().substring(5, 6))) {
									log.error("CADASTRO TELEFONE null 2 - Voltando JSP");
									validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validateInicio"));
									validator.onErrorSendBadRequest();
								} else {
									if (!ValidacaoUtil.validarTelefone(cliente.getTelefone().replaceAll("[^0-9]", ""))) {
										log.error("CADASTRO TELEFONE null 3 - Voltando JSP");
										validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
										validator.onErrorSendBadRequest();
								}
						
							else if (cliente.getTelefone().equalsIgnoreCase("00000000")) {
								log.error("CADASTRO TELEFONE INVALIDO 00000000 - Voltando JSP");
								validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
								validator.onErrorSendBadRequest();
							}
						}
					} else if (cliente.getTelefone().isEmpty() && !cliente.getCelular().isEmpty()) {//caso 1.3 somente celular preenchido
						
						// This branch repeats the mobile-only condition of the first branch in the
						// same else-if chain, so the first branch is the one that handles the
						// mobile-only case.
						if (ValidacaoUtil.validarDDDCelular(cliente.getCelular().substring(1, 2)) ||
								ValidacaoUtil.validarIniciaisCelular(cliente.getCelular().substring(5, 6))) {
							log.error("CADASTRO CELULAR null 4 - Voltando JSP");
							validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validateInicias"));
							validator.onErrorSendBadRequest();
						} else {
							if (ValidacaoUtil.validarDDDTelefone(cliente.getTelefone().substring(1, 2)) ||
									ValidacaoUtil.validarIniciaisTelefone(cliente.getTelefone().substring(5, 6))) {
						
								log.error("CADASTRO TELEFONEs null 5 - Voltando JSP");
								validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validateInicio"));
								validator.onErrorSendBadRequest();
							} else {
								if (!ValidacaoUtil.validarTelefone(cliente.getCelular().replaceAll("[^0-9]", ""))) {
									log.error(" CADASTRO CELULAR errado 2 - Voltando JSP");
									validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validateValido"));
									validator.onErrorSendBadRequest();
								} else {
								if (!ValidacaoUtil.validarTelefone(cliente.getTelefone().replaceAll("[^0-9]", ""))) {
									log.error("CADASTRO TELEFONE null 3 - Voltando JSP");
									validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validateValido"));
									validator.onErrorSendBadRequest(); 
								} else if (cliente.getTelefone().equalsIgnoreCase("00000000")) {
									log.error("CADASTRO TELEFONE INVALIDO 00000000 - Voltando JSP");
									validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
									validator.onErrorSendBadRequest();
								}
							}							
						}
					}
				}
			}
				
				// Ends the action with a bad request if anything has been queued so far in mode
				// "1", including messages from the earlier checks in this method, not only the
				// phone checks.
				validator.onErrorSendBadRequest();
					
				} } else if (ObjectUtil.isNotNull(permiteTelefoneOuCelular) && permiteTelefoneOuCelular.getValor().equals("2")) { //caso 2 existe telefone e celular =>opcionais
					log.info("permiteTelefoneOuCelular = 2 - Nao valida");
				
				} else if (ObjectUtil.isNotNull(validaTelefone) && validaTelefone.getValor().equals("1")) {//caso 3 valida telefone e celular
							
					// Both-required mode. Each number is checked for presence, then with
					// validarTelefone on its digits, then against the literal "00000000". A failed
					// format check is only queued, while the "00000000" case ends the action at
					// once.
					if (cliente.getCelular().isEmpty()){
						log.error("CADASTRO CELULAR null 6 - Voltando JSP");
						validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
					} else if(ObjectUtil.isNotNull(cliente.getCelular()) && !ValidacaoUtil.validarTelefone(cliente.getCelular().replaceAll("[^0-9]", ""))) {
						log.error("CADASTRO CELULAR null 7 - Voltando JSP");
						validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
									
					} else if (cliente.getCelular().equalsIgnoreCase("00000000")) {
								log.error("CADASTRO TELEFONE CELULAR INVALIDO 00000000 - Voltando JSP");
								validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
								validator.onErrorSendBadRequest();
								
					}if(cliente.getTelefone().isEmpty()) {
						log.error("CADASTRO TELEFONE null 8 - Voltando JSP");
						validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
					} else if(ObjectUtil.isNotNull(cliente.getTelefone()) && !ValidacaoUtil.validarTelefone(cliente.getTelefone().replaceAll("[^0-9]", "")) || ObjectUtil.isNull(cliente.getTelefone())) {
						log.error("CADASTRO TELEFONE null 9 - Voltando JSP");
						validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
									
					} else if (cliente.getTelefone().equalsIgnoreCase("00000000")) {
								log.error("CADASTRO TELEFONE INVALIDO 00000000 - Voltando JSP");
								validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
								validator.onErrorSendBadRequest();
					}
				
				} else {
					// Fallback when neither phone parameter selects a mode: both numbers must be
					// non-empty, and their format is not checked.
					if (cliente.getCelular().isEmpty()){
						log.error("CADASTRO CELULAR null 6 - Voltando JSP");
						validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
					}
					if (cliente.getTelefone().isEmpty()){
						log.error("CADASTRO TELEFONE null 8 - Voltando JSP");
						validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));					
					}					
				} 
					
			}
		
			// Synchronises the fidelity system by document: an existing record is updated and a
			// missing one is created. Queued messages are only acted on further down, so this runs
			// even when earlier checks queued errors, unless a halting call already ended the
			// action.
			if (rjIntegra.isParametrosRjIntegraConfigurados()) {
				ClienteFidelidadeTotalBus clienteTotalBus = null;
				clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(cliente.getDocumento());
				
				if(ObjectUtil.isNotNull(clienteTotalBus)) {
					clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(cliente, clienteTotalBus);
					rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
				}else {// nao existe na fidelidade: cadastra
					clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(cliente, new ClienteFidelidadeTotalBus());
					rjIntegra.cadastrarClienteFidelidade(clienteTotalBus);
				}
			}

			// The e-mail is validated after the fidelity sync. An empty or invalid address queues
			// the same message either way.
			if (cliente.getEmail().isEmpty()) {
				log.error("CADASTRO Email null - Voltando JSP");
				validator.add(new I18nMessage("email", "cadastro.cliente.email.validate"));
			} else if (!ValidacaoUtil.validaEmail(cliente.getEmail())) {
				log.error("CADASTRO Email INVALIDO - Voltando JSP");
				validator.add(new I18nMessage("email", "cadastro.cliente.email.validate"));
			}

			// CADASTRO ENDERECO
			if (ObjectUtil.isNotNull(enderecoObrigatorio) && !enderecoObrigatorio.getValor().equals("0")) {
				// Each address field must be non-empty when the address parameter is present and
				// not "0". The fields are dereferenced directly, so the bound Endereco and its
				// strings must be present.
				if (cliente.getEndereco().getCep().isEmpty()) {
					validator.add(new I18nMessage("cep", "cadastro.cliente.cep.validate"));
				}
	
				if (cliente.getEndereco().getRua().isEmpty()) {
					validator.add(new I18nMessage("rua", "cadastro.cliente.rua.validate"));
				}
	
				if (cliente.getEndereco().getNumero().isEmpty()) {
					validator.add(new I18nMessage("numero", "cadastro.cliente.numero.validate"));
				}
	
				if (cliente.getEndereco().getBairro().isEmpty()) {
					validator.add(new I18nMessage("bairro", "cadastro.cliente.bairro.validate"));
				}
	
				if (cliente.getEndereco().getCidade().isEmpty()) {
					validator.add(new I18nMessage("cidade", "cadastro.cliente.cidade.validate"));
				}
		
				if (cliente.getEndereco().getEstado().isEmpty()) {
					validator.add(new I18nMessage("estado", "cadastro.cliente.estado.validate"));
				}
				
				if (cliente.getEndereco().getPais().isEmpty()) {
					validator.add(new I18nMessage("pais", "cadastro.cliente.pais.validate"));
				}
			}
			
			// Every save below starts with redefinicaoSenha false and whitelist false. The edit
			// path then restores the stored whitelist value.
			cliente.setRedefinicaoSenha(false);
			cliente.setWhitelist(Boolean.FALSE);
			if (!validator.getErrors().isEmpty()) {
				// Queued messages end the action with a bad request, with one exception: exactly
				// one queued message whose text contains "???" is ignored, and the save goes
				// ahead. Two messages, or one message without that marker, stop here.
				if (validator.getErrors().size() == 1 && validator.getErrors().get(0).getMessage().contains("???")) {
					log.error("Pulando is not a valid date");
				} else {
					validator.onErrorSendBadRequest();
				}
			}

			try {
				// A missing tipoCliente on the form is taken from the cart, so the stored type
				// follows the entry route or document classification used to open the form.
				if (ObjectUtil.isNull(cliente.getTipoCliente())) {
					cliente.setTipoCliente(carrinhoDeCompras.getTipoCliente());
				}
	
				// Limita o tamanho da rua
				String rua = cliente.getEndereco().getRua();
	
				// Streets longer than 45 characters are cut to their first 44; a street of exactly
				// 45 is kept. For example a 50-character street is stored as 44 characters.
				if (ObjectUtil.isNotNull(rua) && rua.length() > 45) {
					cliente.getEndereco().setRua(rua.substring(0, 44));
				}
	
				// Verificação de novo cliente ou edição de um já existente
				Parametros delayEnvioEmailCadastroCliente = parametrosService.buscarPorChave("delay_envio_email_cadastro_cliente");

				// With the delay parameter "1" and a new registration, the record is saved with
				// status "4" and removed from the cart, so the visitor is not logged in. No e-mail
				// goes out here; confirmaCadastro later activates a status "4" record once a
				// confirmed purchase exists.
				if (ObjectUtil.isNotNull(delayEnvioEmailCadastroCliente) && delayEnvioEmailCadastroCliente.getValor().equals("1") && !carrinhoDeCompras.getEditandoCliente()) {

					log.info("DELAY NO ENVIO EMAIL DE ATIVACAO DE CADASTRO ATIVADO");
					cliente.setDataUltimoLogin(new Date());
					cliente.setStatus("4");
					cliente = clienteService.salvar(cliente);
					carrinhoDeCompras.setCliente(null);
					log.info("CADASTRO SUCESSO - PENDENTE BLOQUEADO");
					validator.add(new I18nMessage("sucesso", "cadastro.cliente.sera.analisado.envio.email.delay"));
				} else {
					if (carrinhoDeCompras.getEditandoCliente()) {

						carrinhoDeCompras.getCliente().getEmail();

						// Editing. The stored record supplies the status and, when set, the
						// whitelist value, so the form cannot change them. The original cadastro
						// date comes from the logged-in user. The stored record is also compared
						// with the form below to detect an e-mail change and a missing LGPD
						// answer.
						Cliente clienteAtual = clienteService.buscarPorId(cliente.getClienteId());

						if (clienteAtual.getStatus().equals("1")) {
							cliente.setStatus("1");
						} else {
							cliente.setStatus(clienteAtual.getStatus());
						}

						cliente.setDataCadastro(UsuarioLogado.getUsuarioLogado().getDataCadastro());

						if (ObjectUtil.isNotNull(clienteAtual) && ObjectUtil.isNull(clienteAtual.getWhitelist())) {
							cliente.setWhitelist(Boolean.FALSE);
						} else {
							cliente.setWhitelist(clienteAtual.getWhitelist());
						}

						Parametros vendeRioCard = parametrosService.buscarPorChave("vende_cartao_bilhete_eletronico");
						// Cartao RioCard alterado: cadastro volta a aprovar e o cliente recebe o aviso por e-mail
						if (ObjectUtil.isNotNull(vendeRioCard) && vendeRioCard.getValor().equals("1") && ObjectUtil.isNotNull(cliente.getNumeroCartaoBilheteEletronico()) && !cliente.getNumeroCartaoBilheteEletronico().equals(UsuarioLogado.getUsuarioLogado().getNumeroCartaoBilheteEletronico())) {

							// A changed electronic ticket card number triggers a notice e-mail and
							// logs the visitor out of the cart, and compraRioCard is set to false.
							// The pending message is queued, and the save itself still happens in
							// the e-mail branches below.
							String html = "";

							String protocolo = (request.isSecure()) ? "https://" : "http://";
							protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/confirmaCadastro/");

							EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);

							parametrosService.buscarPorChave("url_ativacao");
							Parametros usuarioSenha = parametrosService.buscarPorChave("usuario_senha_cadastro");

							EnvioEmail ee;

							// usuario_senha_cadastro holds "user|password". It is split on the
							// pipe, so "x|y" gives user "x" and password "y", and these are passed
							// to EnvioEmail. Without a pipe, the default EnvioEmail constructor is
							// used.
							if (usuarioSenha != null && usuarioSenha.getValor().contains("|")) {
								String[] keys = usuarioSenha.getValor().split("\\|");
								String usuario = keys[0];
								String senha = keys[1];

								ee = new EnvioEmail(emailParametrosService, usuario, senha);
							} else {
								ee = new EnvioEmail(emailParametrosService);
							}

							log.info("Parametro (confirma_cadastro= Cliente A APROVAR! - RioCard ");
							html = email.gerarHtmlCadastroInativoBilheteEletronico(cliente);

							ee.gerarEnviarHtml(html, cliente.getEmail(), email.emailAssuntoConfirmaCadastroBilheteEletronico);
							carrinhoDeCompras.setCliente(null);

							cliente.setCompraRioCard(Boolean.FALSE);

							log.info("CADASTRO SUCESSO - A Aprovar - RioCard");

							validator.add(new I18nMessage("sucesso", "cadastro.cliente.pendente"));
						}
						//ALTERAÇÃO DE EMAIL
						if(!clienteAtual.getEmail().equalsIgnoreCase(cliente.getEmail())) {
							// A changed e-mail must not belong to another customer. On a clash
							// only an error is queued and the record is not updated. Otherwise the
							// update, session refresh, LGPD handling and profiler call run as in
							// the unchanged-e-mail branch.
							Cliente verificaSeJaExisteEmail = clienteService.buscarPorEmail(cliente.getEmail());
							if (ObjectUtil.isNotNull(verificaSeJaExisteEmail)) {
								log.info("ALTERACAO DE CADASTRO - JA EXITE O EMAIL CADASTRADO EM OUTRO CLIENTE: "+verificaSeJaExisteEmail.getEmail()); 
								validator.add(new I18nMessage("error", "cadastro.alteracao.operador.email.cliente.existe"));
							}else {
								cliente = clienteService.atualizar(cliente);
								carrinhoDeCompras.setCliente(cliente);
								UsuarioLogado.setUsuarioLogado(cliente);
								
								// The LGPD answer is only recorded when the stored record had
								// none. A refusal at this point is reported after the update has
								// already been saved.
								if ( isLgpdAtivo ) {
									boolean isSemRespostaTermosLgpd = ObjectUtil.isNull(clienteAtual.getLgpdRespostaAceite());									
									if ( isSemRespostaTermosLgpd ) {
										analisaLgpdRespostaAceiteClienteCadastrado(cliente);
									}
								}

								Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
								if (ObjectUtil.isNotNull(welvaLorAtivo) && (welvaLorAtivo.getValor().endsWith("1"))){
									welvaLorProfile(cliente);
								}
								
								// A non-null outbound passenger list means the edit happened
								// during checkout. The message key sucessoPagamento lets the page
								// return to payment instead of showing a plain success.
								if (ObjectUtil.isNotNull(carrinhoDeCompras.getPassageirosIda())) {
									validator.add(new I18nMessage("sucessoPagamento", "cadastro.cliente.atualizado"));
								} else {
									log.info("Cliente ATUALIZADO com Sucesso!!");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
								}
							}
						}else {
							// Unchanged e-mail. optIn is reset to false and the alteration date is
							// stamped. When an operator is logged in, their id and name are
							// recorded on the customer as the editor, and these values appear in
							// the edit log below.
							cliente.setOptIn(false);
							cliente.setDataAlteracao(new Date());
							
							if(carrinhoDeCompras.getOperadorLogado().equals(true)) {//cadastro de cliente por operador
								log.info("OPERADOR LOGADO: "+carrinhoDeCompras.getOperadorLogado());
								cliente.setCodigoUsuariosInt(carrinhoDeCompras.getOperador().getId());
								cliente.setNomeUsuariosInt(carrinhoDeCompras.getOperador().getNome());
							}
							
							cliente = clienteService.atualizar(cliente);
							carrinhoDeCompras.setCliente(cliente);
							UsuarioLogado.setUsuarioLogado(cliente);
							
							if ( isLgpdAtivo ) {
								boolean isSemRespostaTermosLgpd = ObjectUtil.isNull(clienteAtual.getLgpdRespostaAceite());									
								if ( isSemRespostaTermosLgpd ) {
									analisaLgpdRespostaAceiteClienteCadastrado(cliente);
								}
							}
							
							// Se cliente foi editado gerar log
							SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
							SimpleDateFormat sfa = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
							log.info("----------------------- EDIÇÃO DE CLIENTE -----------------------");
							log.info("ID cliente: " + cliente.getClienteId());
							log.info("Data cadastro cliente: " + sf.format(cliente.getDataCadastro()));
							log.info("Cliente editado: " + cliente.getNome());
							log.info("ID operador que editou: "+cliente.getCodigoUsuariosInt());
							log.info("Operador que editou: "+cliente.getNomeUsuariosInt());
							log.info("Data última alteração: "+sfa.format(cliente.getDataAlteracao()));
							log.info("-----------------------------------------------------------------");
							
							// With validacao_cadastro_unica active, the company is sent a mail
							// with the old and new data of every edit made through this branch.
							if (parametrosService.isParametroValorAtivo("validacao_cadastro_unica")) {
								enviarEmailCadastroAlteracaoUnica(clienteAtual, cliente);
							}
							
							if (ObjectUtil.isNotNull(carrinhoDeCompras.getPassageirosIda())) {
								validator.add(new I18nMessage("sucessoPagamento", "cadastro.cliente.atualizado"));
							} else {
								log.info("CLIENTE ATUALIZADO COM ÊXITO!");
								validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
							}

						} 
					} else if (ObjectUtil.isNotNull(ativaCadastroSms) && ativaCadastroSms.getValor().equals("1")) { // verifica se sera cadastro de cliente com ativacao por SMS
						// SMS activation. The record is saved with status "0" and dataEnvioSMS set
						// to 5 minutes ahead, and a 6-digit code from 100000 to 999998 is drawn;
						// only its PWSec encryption is stored. ativarCadastro accepts the code
						// until 5 minutes after dataEnvioSMS: a record created at 10:00 gets 10:05
						// and is refused after 10:10. If sending fails, nothing is queued here.
						log.info("SMS Telefone: 55" + cliente.getCelular().trim());
						cliente.setDataAlteracao(new Date());
						cliente.setStatus("0");
						Date dtatual = new Date(); // adicionando + 5 min no datenow
						cliente.setDataEnvioSMS(new Date(dtatual.getTime() + 5 * 60000)); // data de envio da mensagem para ativacao do cliente

						long codigoAtivacao = 100000L + new SecureRandom().nextInt(999999 - 100000);
						cliente.setHashAtivacao(PWSec.encrypt(String.valueOf(codigoAtivacao)));
						cliente = clienteService.salvar(cliente);
						if (cadastroBs.enviarAtivacaoSms(cliente)) {
							log.info("Cliente ATUALIZADO com Sucesso!!");
							validator.add(new I18nMessage("sucessoAtivacao", "cadastro.cliente.atualizado"));
							validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
							return;
						}
					} else {
						// E-mail path. The default link uses this request's host. The confirmation
						// mode comes from confirma_cadastro, and an operator in the cart always
						// forces automatic confirmation, so customers registered by operators are
						// never left pending.
						String protocolo = (request.isSecure()) ? "https://" : "http://";
						String url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/confirmaCadastro/");
						EmailHtml mail = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);

						Parametros urlAtivacao = parametrosService.buscarPorChave("url_ativacao");
						String html = "";

						Parametros usuarioSenha = parametrosService.buscarPorChave("usuario_senha_cadastro");

						cliente.setDataAlteracao(new Date());
						EnvioEmail ee;
						if (ObjectUtil.isNotNull(usuarioSenha) && usuarioSenha.getValor().contains("|")) {
							String[] keys = usuarioSenha.getValor().split("\\|");
							String usuario = keys[0];
							String senha = keys[1];

							ee = new EnvioEmail(emailParametrosService, usuario, senha);
						} else {
							ee = new EnvioEmail(emailParametrosService);
						}

						String idClienteCriptografado;

						Parametros confirmaCadastro = parametrosService.buscarPorChave("confirma_cadastro");

						TipoConfirmaCadastro tipoConfirmaCadastro = TipoConfirmaCadastro.CONFIRMACAO_AUTOMATICA;

						if (ObjectUtil.isNotNull(confirmaCadastro)) {
							tipoConfirmaCadastro = TipoConfirmaCadastro.getValueOf(confirmaCadastro.getValor());
						}
						if (ObjectUtil.isNotNull(carrinhoDeCompras.getOperador())) { //Operador logado
							tipoConfirmaCadastro = TipoConfirmaCadastro.CONFIRMACAO_AUTOMATICA;
						}

						// 0 - Pendente
						// 1 - A Aprovar ; 2 - Ativa
						switch (Integer.valueOf(tipoConfirmaCadastro.getTipo())) {
							case 0: // Ativação por email // status 5
								// Mode 0. The record is saved with status "5" before mailing,
								// because the link needs the encrypted clienteId. A url_ativacao
								// parameter replaces the request-based host in the link. The
								// template is picked from the senior-discount parameter, the two
								// senior flags and the card number; each specific template removes
								// the customer from the cart and breaks out of the switch.
								log.info("Parametro (confirma_cadastro=" + confirmaCadastro.getValor() + ") : Cliente Pendente de ativação!");
								cliente.setStatus("5"); // Cliente pendente de ativação por email // status 5
								cliente = clienteService.salvar(cliente);
								idClienteCriptografado = PWSec.encrypt(cliente.getClienteId().toString());
								log.info(" HTTP  " + request.isSecure());
								log.info(" Prot  " + request.getProtocol());
								if (ObjectUtil.isNotNull(urlAtivacao)) {
									url = urlAtivacao.getValor().concat("/confirmaCadastro/");
									log.info("URL Por parametro!");
								}
								log.info("URL confirmacao de cadastro: " + url);
	
								Parametros reservaIdoso = parametrosService.buscarPorChave("desconto_reserva_idoso");
								// A senior with a card and only the interstate flag gets the
								// interstate card template. Only the intermunicipal flag gives the
								// intermunicipal card template. Both flags set also gives the
								// interstate template. The senior flags are unboxed directly, so
								// they must be non-null.
								if ((ObjectUtil.isNotNull(reservaIdoso) && reservaIdoso.getValor().equals("1") && (cliente.getIdosoInterestadual() || cliente.getIdosoIntermunicipal()) &&	ObjectUtil.isNotNull(cliente.getNumeroCartaoBilheteEletronico()) && !cliente.getNumeroCartaoBilheteEletronico().equals(""))) {
	
									if (cliente.getIdosoInterestadual() && !cliente.getIdosoIntermunicipal()) {
										log.info("IDOSO Interestadual: " + cliente.getIdosoInterestadual());
										log.info("RIOCARD: " + cliente.getNumeroCartaoBilheteEletronico());
										carrinhoDeCompras.setCliente(null);
										html = mail.gerarHtmlConfirmaCadastroIdosoInterestadualRiocard(cliente, url, idClienteCriptografado);
										ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastroBilheteEletronico);
										validator.add(new I18nMessage("sucesso", "cadastro.cliente.riocard.idoso.interestadual"));
										break;
									} else if (!cliente.getIdosoInterestadual() && cliente.getIdosoIntermunicipal()) {
										log.info("IDOSO Intermunicipal: " + cliente.getIdosoIntermunicipal());
										log.info("RIOCARD: " + cliente.getNumeroCartaoBilheteEletronico());
										html = mail.gerarHtmlConfirmaCadastroIdosoIntermunicipalRiocard(cliente, url, idClienteCriptografado);
										carrinhoDeCompras.setCliente(null);
										ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastroBilheteEletronico);
										validator.add(new I18nMessage("sucesso", "cadastro.cliente.riocard.idoso.intermunicipal"));
										break;
									} else {
										log.info("RIOCARD: " + cliente.getNumeroCartaoBilheteEletronico());
										log.info("IDOSO Interestadual: " + cliente.getIdosoInterestadual());
										log.info("IDOSO Intermunicipal: " + cliente.getIdosoIntermunicipal());
										html = mail.gerarHtmlConfirmaCadastroIdosoInterestadualRiocard(cliente, url, idClienteCriptografado);
										carrinhoDeCompras.setCliente(null);
										ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastroBilheteEletronico);
										validator.add(new I18nMessage("sucesso", "cadastro.cliente.riocard.idoso.interestadual"));
										break;
									}
											
								} else if (ObjectUtil.isNotNull(reservaIdoso) && reservaIdoso.getValor().equals("1") && (cliente.getIdosoInterestadual() || cliente.getIdosoIntermunicipal())) {
										// Seniors without a card get the senior templates with the
										// same flag rules and the senior subject line. The
										// card-only branch after it applies only when the discount
										// does not apply and a card number is present.
										cliente.setDataUltimoLogin(new Date());
	
										if (cliente.getIdosoIntermunicipal() && !cliente.getIdosoInterestadual()) {
											log.info("Idoso Intermunicipal: " + cliente.getIdosoIntermunicipal());
											html = mail.gerarHtmlConfirmaCadastroIdosoIntermunicipal(cliente, url, idClienteCriptografado);
										} else if (cliente.getIdosoInterestadual() && !cliente.getIdosoIntermunicipal()) {
											log.info("Idoso Interestadual: " + cliente.getIdosoInterestadual());
											html = mail.gerarHtmlConfirmaCadastroIdosoInterestadual(cliente, url, idClienteCriptografado);
										} else {
											log.info("Idoso Interestadual: " + cliente.getIdosoInterestadual());
											log.info("Idoso Intermunicipal: " + cliente.getIdosoIntermunicipal());
											html = mail.gerarHtmlConfirmaCadastroIdosoInterestadual(cliente, url, idClienteCriptografado);
										}

										ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastroIdoso);
										carrinhoDeCompras.setCliente(null);
										log.info("CADASTRO SUCESSO - Email de confirmacao enviado! ");
										validator.add(new I18nMessage("sucesso", "cadastro.cliente.idoso.pendente"));
										break;
									} else if (!(ObjectUtil.isNull(cliente.getNumeroCartaoBilheteEletronico()) || cliente.getNumeroCartaoBilheteEletronico().equals(""))) {
										
										html = mail.gerarHtmlConfirmaCadastroBilheteEletronico(cliente, url, idClienteCriptografado);
										ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastroBilheteEletronico);
										carrinhoDeCompras.setCliente(null);
										log.info("CADASTRO SUCESSO - Email de confirmacao enviado! ");
										validator.add(new I18nMessage("sucesso", "cadastro.cliente.riocard"));
										break;
									}
									// Plain registration: the generic activation e-mail. Unlike
									// the branches above, this one leaves the new record in the
									// cart.
									cliente.setDataUltimoLogin(new Date());
									log.info("Data ultimo login: " + cliente.getDataUltimoLogin());
									html = mail.gerarHtmlConfirmaCadastro(cliente, url, idClienteCriptografado);
									ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastro);
									log.info("CADASTRO SUCESSO - Email de confirmacao enviado! ");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastroPendente"));
								break;
	
							case 1: // Aprovação manual pendente de aprovação pelo adm
								// Mode 1 saves status "2" and sends the awaiting-approval mail.
								// confirmaCadastro and validarCadastro treat status "2" as not yet
								// authorised.
								log.info("Parametro (confirma_cadastro=" + confirmaCadastro.getValor() + ") : Cliente A APROVAR!");
								cliente.setDataUltimoLogin(new Date());
								cliente.setStatus("2");
								cliente = clienteService.salvar(cliente);
								html = mail.gerarHtmlCadastroInativo(cliente);
								ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastro);
								log.info("CADASTRO SUCESSO - A Aprovar");
								validator.add(new I18nMessage("sucesso", "cadastro.cliente.pendente"));
	
								break;
							case 2: // Aprovação automática sem validação por ativação ou aprovação manual
								
								// Mode 2 during a purchase: status "1", a terms-of-purchase
								// e-mail, and immediate login so that payment can continue.
								if (isCompra) {
									log.info("Parametro (confirma_cadastro=" + tipoConfirmaCadastro.getTipo() + ") : Cliente Ativo Direto!");
	
									cliente.setStatus("1");
	
									cliente = clienteService.salvar(cliente);
	
									html = mail.gerarHtmlConfirmaCadastroTermoDeCompra(cliente);
									ee.gerarEnviarHtml(html, cliente.getEmail(), "Viagem Certa - Cadastro | Termo de Compra");
									log.info("CADASTRO SUCESSO - Cliente Ativo!");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado.compra"));
									carrinhoDeCompras.setCliente(cliente);
									UsuarioLogado.setUsuarioLogado(cliente);
	
								} else {
									log.info("Parametro (confirma_cadastro=" + tipoConfirmaCadastro.getTipo() + ") : Cliente Ativo Direto!");
									cliente.setStatus("1");
									// Mode 2 outside a purchase. With validacao_cadastro_unica
									// active, the company is mailed and the status becomes "2"
									// before saving. The customer is still placed in the cart and
									// logged in. The LGPD answer is stored only after the save,
									// since it needs the saved record.
									if (parametrosService.isParametroValorAtivo("validacao_cadastro_unica")) {
										enviarEmailCadastroAlteracaoUnica(null, cliente);
										cliente.setStatus("2");
									}
	
									cliente = clienteService.salvar(cliente);
									
									if ( isLgpdAtivo ) {
										lgpdService.salvarClienteAceite(cliente);
									}
									
									log.info("CADASTRO SUCESSO - Cliente Ativo!");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
									carrinhoDeCompras.setCliente(cliente);
									UsuarioLogado.setUsuarioLogado(cliente);
	
								}
	
								break;
							}
						}
					}
				} catch (BusinessException e) {
					log.info("Cliente ja existe : " + e.getMessage());
					// The exception message is used as the login to look up the existing record.
					// The branches below compare the status of that stored record with
					// cliente.getStatus(), the status the try block assigned just before the
					// failing save: for example "2" in mode 1, "0" on the SMS path, "5" on the
					// e-mail path and "4" on the delay path.
					Cliente clienteJaCadastrado = clienteService.existeLoginAtivo(e.getMessage());
	
					// Self-registration by a visitor, with no operator logged in. An active
					// duplicate gets, in order: the encrypted-password message, the pending
					// message, a merge for the Facebook entry, or else a recovery e-mail plus the
					// "already exists" message. A non-active duplicate gets the messages below.
					if (!UsuarioLogado.isOperadoLogado() && !carrinhoDeCompras.getOperadorLogado()) {
							if (clienteJaCadastrado.getStatus().equals("1")) {
								if (isTipoSenhaMd5Base64) {
									log.info("Senha criptograda, nao enviando email para o cliente: ");
									validator.add(new I18nMessage("error", "cadastro.cliente.existe.senha.criptografada", clienteJaCadastrado.getEmail()));
									
								}else if(cliente.getStatus().equals("2")) {
										validator.add(new I18nMessage("error", "cadastro.cliente.existe.pendente", clienteJaCadastrado.getEmail()));
									
								} else if (ObjectUtil.isNotNull(carrinhoDeCompras.getCadastroClienteFacebook()) && carrinhoDeCompras.getCadastroClienteFacebook()) {
									// The Facebook entry merges instead of failing: the new app
									// password and the submitted e-mail as secondary e-mail are
									// stored on the existing record, and it is activated. A
									// failing update is reported as the ordinary duplicate.
									clienteJaCadastrado.setSenhaApp(cliente.getSenhaApp());
									clienteJaCadastrado.setEmailSecundario(cliente.getEmail());
									clienteJaCadastrado.setStatus("1");
									try {
										clienteService.atualizar(clienteJaCadastrado);
										validator.add(new I18nMessage("sucess", "cadastro.cliente.facebook.sucesso"));
									} catch(Exception error) {
										log.info("Não foi possivel atualizar os dados do cliente" +error.getMessage());
										validator.add(new I18nMessage("error", "cadastro.cliente.existe", clienteJaCadastrado.getEmail()));
									}
								}else {
									log.info("Tentativa de cadastro reenviando e-mail de recuperacao para: " + clienteJaCadastrado.getEmail());
									EmailHtml emailHtml = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
									String html = emailHtml.gerarHtmlRecuperarSenha(clienteJaCadastrado);
	
									Parametros usuarioSenha = parametrosService.buscarPorChave("usuario_senha_cadastro");
	
									EnvioEmail envioEmail;
									if (ObjectUtil.isNotNull(usuarioSenha) && usuarioSenha.getValor().contains("|")) {
										String[] keys = usuarioSenha.getValor().split("\\|");
										String usuario = keys[0];
										String senha = keys[1];
	
										envioEmail = new EnvioEmail(emailParametrosService, usuario, senha);
									} else {
										envioEmail = new EnvioEmail(emailParametrosService);
									}
	
									envioEmail.gerarEnviarHtml(html, clienteJaCadastrado.getEmail(), emailHtml.emailAssuntoRecuperacao);
	
									validator.add(new I18nMessage("error", "cadastro.cliente.existe", clienteJaCadastrado.getEmail()));
								}
							} else { //em caso de usuario inativo nao pode recuperar senha
								// Non-active duplicates cannot recover a password. For status "0"
								// the reply names the mobile number when SMS activation is on; the
								// Facebook entry merges as above. Other statuses, except "4" and
								// "3", get the activation link mailed again.
								if(isTipoSenhaMd5Base64) {
									log.info("Login inativo, nao podendo recuperar senha, nao enviando email para o cliente: ");
									validator.add(new I18nMessage("error", "cadastro.cliente.existe.senha.criptografada.inativo"));
								}else if(cliente.getStatus().equals("2")){
									validator.add(new I18nMessage("error", "cadastro.cliente.existe.pendente", clienteJaCadastrado.getEmail()));
	
								} else if (cliente.getStatus().equals("0")) {
									if(ObjectUtil.isNotNull(ativaCadastroSms) && ativaCadastroSms.getValor().equals("1")) {
										validator.add(new I18nMessage("error", "cadastro.cliente.existe.inativoSms", clienteJaCadastrado.getCelular()));
								
									} else if (carrinhoDeCompras.getCadastroClienteFacebook()) {
										clienteJaCadastrado.setSenhaApp(cliente.getSenhaApp());
										clienteJaCadastrado.setEmailSecundario(cliente.getEmail());
										clienteJaCadastrado.setStatus("1");
										try {
											clienteService.atualizar(clienteJaCadastrado);
											validator.add(new I18nMessage("sucess", "cadastro.cliente.facebook.sucesso"));
										} catch(Exception error) {
											log.info("Não foi possivel atualizar os dados do cliente" +error.getMessage());
											validator.add(new I18nMessage("error", "cadastro.cliente.existe.inativo", clienteJaCadastrado.getEmail()));
										}
									} else {
										validator.add(new I18nMessage("error", "cadastro.cliente.existe.inativo", clienteJaCadastrado.getEmail()));
									}										
								}else if (!(cliente.getStatus().equals("4") || cliente.getStatus().equals("3"))) { // 4 = Status de Cadastro Pendente via Email /// 3 = Status de Cadastro Excluido, se estiver pendente segue o fluxo sem reenvidar o email, se estiver exlcuido mostra mensagem utilizando o getEmail mesmo após excluido
										log.info("Tentativa de cadastro reenviando e-mail de ativacao para: " + clienteJaCadastrado.getEmail());
										EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
	
										String emailCriptografado = PWSec.encrypt(clienteJaCadastrado.getClienteId().toString());
										log.info(" HTTP  " + request.isSecure());
										log.info(" Prot  " + request.getProtocol());
	
										String protocolo = (request.isSecure()) ? "https://" : "http://";
										String url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/confirmaCadastro/");
	
										log.info("URL confirmacao de cadastro: " + url);
	
										String html = email.gerarHtmlConfirmaCadastro(clienteJaCadastrado, url, emailCriptografado);
	
										EnvioEmail ee = new EnvioEmail(emailParametrosService);
										ee.gerarEnviarHtml(html, clienteJaCadastrado.getEmail(), email.emailAssuntoConfirmaCadastro);
										validator.add(new I18nMessage("error", "cadastro.cliente.existe.inativo", clienteJaCadastrado.getEmail()));
									} else {
	
										validator.add(new I18nMessage("error", "cadastro.cliente.existe", clienteJaCadastrado.getEmail()));
									}
	
								}
	
					} else {
						
						// With an operator logged in no e-mail is sent. The reply names which
						// field clashed: the document first, then the e-mail compared ignoring
						// case, then a generic clash.
						if (cliente.getDocumento().equals(clienteJaCadastrado.getDocumento())) {
							validator.add(new I18nMessage("error", "cadastro.operador.documento.cliente.existe", clienteJaCadastrado.getDocumento()));
							
						} else if (cliente.getEmail().equalsIgnoreCase(clienteJaCadastrado.getEmail())) {  
							validator.add(new I18nMessage("error", "cadastro.operador.email.cliente.existe", clienteJaCadastrado.getEmail())); 
						} else {
							validator.add(new I18nMessage("error", "cadastro.operador.cliente.existe"));
							
						}
					}
					log.error(e);
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				}
	
			// Sends whatever was queued, successes included, as the JSON reply. When nothing was
			// queued, it does nothing.
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
		} //fim nao usa api
		
	}

	@Post("/fidelidade/cadastrarCliente")
	public void cadastrarClienteFidelidade(String clienteId) {
		// The enterprise id comes from api_id_empresa. Without that parameter nothing is sent and
		// the reply is empty; with it, the raw clienteId string is passed on unchanged.
		Parametros empresaId = parametrosService.buscarPorChave("api_id_empresa");
		log.info(String.format("CADASTRANDO CLIENTE NO FIDELIDADE -> ClienteId: %s empresaId: %s", clienteId, empresaId));
		if (ObjectUtil.isNotNull(empresaId)) {
			cadastraClienteFidelidadeRjApiService.cadastrarClienteFidelidade(clienteId, empresaId.getValor());
		}
	}


	private void verificaCadastroCompleto(Cliente cliente) throws ParseException {

		// Each check below queues a message and serializes at once, so the first missing field
		// ends the whole action with a single-message JSON reply. The
		// campos_opcionais_cadastro_macon parameter makes CEP, street, number and district
		// optional, while city, state and country are always required.
		boolean camposOpcionaisCadastroMacon = parametrosService.isParametroValorAtivo("campos_opcionais_cadastro_macon");

		if("".equals(cliente.getNome()) || ObjectUtil.isNull(cliente.getNome())) {
			log.error("CADASTRO Nome null - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.nome.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if("".equals(cliente.getDocumento()) || ObjectUtil.isNull(cliente.getDocumento())) {
			log.error("CADASTRO DOCUMENTO null - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.documento.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		// Companies ("2") have no birth date, so a fixed "2000-01-01" is stored in
		// nascimentoString. That keeps the age check below from failing for them.
		if(ObjectUtil.isNotNull(cliente.getTipoCliente()) && cliente.getTipoCliente().equals("2")) { //PJ NAO INFORMA NASCIMENTO
			cliente.setNascimentoString("2000-01-01");
		} else if(ObjectUtil.isNull(cliente.getNascimento()) && ObjectUtil.isNull(cliente.getNascimentoString())) {
			log.error("CADASTRO NASCIMENTO null - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.nascimento.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		// The age check always parses nascimentoString as yyyy-MM-dd. A value in another format
		// throws ParseException out of the action, instead of producing a validation message.
		if(!DateUtil.isIdadeValida(new SimpleDateFormat("yyyy-MM-dd").parse(cliente.getNascimentoString()))) {
			log.error("DATA DE NASCIMENTO INV\u00c1LIDA - Voltado JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.nascimento.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		// senha so e obrigatoria para cliente ainda sem id
		if(("".equals(cliente.getSenha()) || ObjectUtil.isNull(cliente.getSenha())) && ObjectUtil.isNull(cliente.getClienteId())) {
			log.error("CADASTRO SENHA - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.senha.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if("".equals(cliente.getTelefone()) || ObjectUtil.isNull(cliente.getTelefone())) {
			log.error("CADASTRO TELEFONE - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.telefone.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if("".equals(cliente.getEmail()) || ObjectUtil.isNull(cliente.getEmail())) {
			log.error("CADASTRO EMAIL - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.email.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if(!camposOpcionaisCadastroMacon) {

			if("".equals(cliente.getEndereco().getCep()) || ObjectUtil.isNull(cliente.getEndereco().getCep())) {
				log.error("CADASTRO CEP - Voltando JSP");
				validator.add(new I18nMessage("error", "cadastro.cliente.cep.validate"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

			if("".equals(cliente.getEndereco().getRua()) || ObjectUtil.isNull(cliente.getEndereco().getRua())) {
				log.error("CADASTRO RUA - Voltando JSP");
				validator.add(new I18nMessage("error", "cadastro.cliente.rua.validate"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

			if("".equals(cliente.getEndereco().getNumero()) || ObjectUtil.isNull(cliente.getEndereco().getNumero())) {
				log.error("CADASTRO NUMERO - Voltando JSP");
				validator.add(new I18nMessage("error", "cadastro.cliente.numero.validate"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

			if("".equals(cliente.getEndereco().getBairro()) || ObjectUtil.isNull(cliente.getEndereco().getBairro())) {
				log.error("CADASTRO BAIRRO - Voltando JSP");
				validator.add(new I18nMessage("error", "cadastro.cliente.bairro.validate"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}

		if("".equals(cliente.getEndereco().getCidade()) || ObjectUtil.isNull(cliente.getEndereco().getCidade())) {
			log.error("CADASTRO CIDADE - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.cidade.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if("".equals(cliente.getEndereco().getEstado()) || ObjectUtil.isNull(cliente.getEndereco().getEstado())) {
			log.error("CADASTRO ESTADO - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.estado.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if("".equals(cliente.getEndereco().getPais()) || ObjectUtil.isNull(cliente.getEndereco().getPais())) {
			log.error("CADASTRO PAIS - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.pais.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
	}

	private void enviarEmailCadastroAlteracaoUnica(Cliente clienteOld, Cliente clienteNew) {
		// Runs only when the EnvioEmail instance carries both a destination and a subject for
		// data-change notices; otherwise it just logs their values. clienteOld is null for new
		// registrations, so the template receives only the new data.
		EnvioEmail ee = new EnvioEmail(emailParametrosService);
		if (StringUtils.isNotBlank(ee.emailDestinoAlteracaoDadosCliente)
				&& StringUtils.isNotBlank(ee.assuntoAlteracaoDadosCliente)) {
			EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
			email.gerarHtmlAlteracaoCadastroParaEmpresa(clienteOld, clienteNew, ee);
		} else {
			log.info("---EMAIL DADOS ALTERADOS/CADASTRADOS NAO ENVIADO POIS OS PARAMETROS NAO ESTAO CONFIGURADOS---");
			log.info("---EMAIL DESTINO ALTERADOS/CADASTRADOS DADOS CLIENTE: ---" + ee.emailDestinoAlteracaoDadosCliente);
			log.info("---ASSUNTO ALTERADOS/CADASTRADOS DADOS CLIENTE: ---" + ee.assuntoAlteracaoDadosCliente);
		}
	}

	private void analisaLgpdRespostaAceiteClienteCadastrado(Cliente cliente) {
		cliente.setLgpdRespostaAceite(cliente.getLgpdRespostaAceite());
		cliente.setLgpdDataHoraRespostaAceite(cliente.getLgpdDataHoraRespostaAceite());
		// Stamps the server time and saves the customer's LGPD answer. A refusal is reported
		// afterwards by queuing a message and serializing, which ends the calling action after the
		// update has already been stored.
		cliente.setLgpdDataHoraServidorRespostaAceite(new Date());

		lgpdService.salvarClienteAceite(cliente);

		if(cliente.isLgpdTermoAceiteRecusado()){
			log.info(String.format("Cliente %s recusou os termos de aceite do lgpd", cliente.getNome()));	
			validator.add(new I18nMessage("error.lgpd.termo.recusado.cliente.cadastrado", "lgpd.termos.aceite.recusado.cliente.cadastrado"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
	}

	private void welvaLorProfile(Cliente cliente) {
		Parametros welvaLorUser = parametrosService.buscarPorChave("welvalor_user");
		Parametros welvaLorPassword = parametrosService.buscarPorChave("welvalor_password");
		Parametros welvaLorEnvironment = parametrosService.buscarPorChave("welvalor_environment");

		// Only the exact text "HOMOLOGATION" selects the homologation environment; any other value
		// means production. The environment parameter must exist, since getValor() is called
		// without a check.
		Environment enviroment = (welvaLorEnvironment.getValor().equals("HOMOLOGATION")) ? Environment.HOMOLOGATION
				: Environment.PRODUCTION;

		String WelvaLorSessionId = carrinhoDeCompras.getWelvaLorSessionId();
		Profiler p = new Profiler();

		// cliente com login clear sale preenchido e atualizado,
		// caso contrario uma nova conta e cadastrada
		if (ObjectUtil.isNotNull(cliente.getLoginWelvaLor())
				&& (cliente.getLoginWelvaLor().length() > 0)) {
			p.atualizar(cliente, WelvaLorSessionId, enviroment,
					welvaLorUser.getValor(), welvaLorPassword.getValor());
		}

		if (ObjectUtil.isNull(cliente.getLoginWelvaLor())
				|| cliente.getLoginWelvaLor().isEmpty()) {
			p.cadastro(cliente, WelvaLorSessionId, enviroment, welvaLorUser.getValor(),
					welvaLorPassword.getValor());
		}
	}

	@Post("/cadastro/cliente/fidelidade")
	public void cadastrarClienteFidelidade(Cliente cliente)
			throws Exception {

		ClienteFidelidadeTotalBus clienteTotalBus = null;

		// Editing. The stored record is loaded by the submitted id. A changed e-mail must not
		// exist on another customer. The submitted fields are then copied onto the stored record,
		// which is saved before the fidelity sync. The birth date comes from nascimentoString
		// through DateUtil.formataDataSrvpString when the Date is null.
		if (carrinhoDeCompras.getEditandoCliente()) {
			Cliente clienteEdicao = clienteService.buscarPorId(cliente.getClienteId());

			if(!cliente.getEmail().equalsIgnoreCase(clienteEdicao.getEmail())) {
				if(clienteService.isExisteEmailCliente(cliente.getEmail())) {
					validator.add(new I18nMessage("error", "cadastro.cliente.existe.email"));
					validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}
			}

			clienteEdicao.setEmail(cliente.getEmail());
			clienteEdicao.setNome(cliente.getNome());
			if (ObjectUtil.isNull(cliente.getNascimento())) {
				clienteEdicao.setNascimento(DateUtil.formataDataSrvpString(cliente.getNascimentoString()));
				clienteEdicao.setNascimentoString(cliente.getNascimentoString());
			} else {
				clienteEdicao.setNascimento(cliente.getNascimento());
			}

			if(ObjectUtil.isNull(clienteEdicao.getNascimentoString())) {
				clienteEdicao.setNascimentoString(cliente.getNascimentoString());
			}

			clienteEdicao.setRg(cliente.getRg());
			clienteEdicao.setSenha(cliente.getSenha());
			clienteEdicao.setTelefone(cliente.getTelefone());
			clienteEdicao.setCelular(cliente.getCelular());
			clienteEdicao.setGenero(cliente.getGenero());
			clienteEdicao.getEndereco().setCep(cliente.getEndereco().getCep());
			clienteEdicao.getEndereco().setRua(cliente.getEndereco().getRua());
			clienteEdicao.getEndereco().setNumero(cliente.getEndereco().getNumero());
			clienteEdicao.getEndereco().setComplemento(cliente.getEndereco().getComplemento());
			clienteEdicao.getEndereco().setBairro(cliente.getEndereco().getBairro());
			clienteEdicao.getEndereco().setCidade(cliente.getEndereco().getCidade());
			clienteEdicao.getEndereco().setEstado(cliente.getEndereco().getEstado());
			clienteEdicao.getEndereco().setPais(cliente.getEndereco().getPais());
			clienteEdicao = this.clienteService.atualizar(clienteEdicao);

			// optIn is set after the update, so this value reaches the fidelity record and the
			// cart but is not part of the database update.
			clienteEdicao.setOptIn(cliente.getOptIn());

			clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(cliente.getDocumento());
			if (ObjectUtil.isNotNull(clienteTotalBus)) {
				clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteEdicao, clienteTotalBus);
				rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
			} else {
				clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(clienteEdicao, new ClienteFidelidadeTotalBus());
				rjIntegra.cadastrarClienteFidelidade(clienteTotalBus);
			}

			carrinhoDeCompras.setCliente(clienteEdicao);

			validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		} else {

			// New registration. An existing web record with the same document only queues
			// "cadastro.cliente.existe". The fidelity lookup happens beforehand, so its result is
			// ready for the sync after the save.
			Cliente clienteVendaWeb = this.clienteService
					.buscarPeloDocumento(cliente.getDocumento());
			clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(cliente.getDocumento());

			if (ObjectUtil.isNotNull(clienteVendaWeb)) {
				validator.add(new I18nMessage("error", "cadastro.cliente.existe"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			} else {
				try{
					// tipoCadastro() selects the mode, as the comments below note. The status set
					// here ("2", "1" or "0") decides what confirmaCadastro and validarCadastro
					// later report. Only the automatic mode leaves the customer logged in; the
					// other two clear the cart and UsuarioLogado.
					int confirmacaoCadastro = cadastroBs.tipoCadastro();
					String clienteIdCriptografado = "";
					String protocolo = request.isSecure() ? "https://" : "http://";
					String url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/confirmaCadastro/");
					EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);
					String html = "";
					EnvioEmail ee = new EnvioEmail(emailParametrosService);
					cliente.setOptIn(cliente.getOptIn());

					// 1 = ANALISE CADASTRO
					// 2 = CADASTRO INSTANTANEO
					// DEMAIS = CONFIRMACAO POR EMAIL
					try {
						if(confirmacaoCadastro == 1) {
							log.info("PARAMETRO CONFIRMA CADASTRO COM VALOR: " + confirmacaoCadastro + " - CADASTRO CLIENTE SERA ANALISADO ");
							cliente.setStatus("2");
							cliente = this.clienteService.salvar(cliente);
							html = email.gerarHtmlCadastroInativo(cliente);
							ee.gerarEnviarHtml(html, cliente.getEmail(), email.emailAssuntoConfirmaCadastro);	
							carrinhoDeCompras.setCliente(null);
							UsuarioLogado.setUsuarioLogado(null);
							validator.add(new I18nMessage("sucesso", "cadastro.cliente.pendente"));
						} else if (confirmacaoCadastro == 2) {		
							log.info("PARAMETRO CONFIRMA CADASTRO COM VALOR: " + confirmacaoCadastro + " - CLIENTE ATIVO AUTOMATICAMENTE ");
							cliente.setStatus("1");
							cliente = this.clienteService.salvar(cliente);
							validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
							carrinhoDeCompras.setCliente(cliente);
							UsuarioLogado.setUsuarioLogado(cliente);
						} else {	
							log.info("PARAMETRO CONFIRMA CADASTRO COM VALOR: " + confirmacaoCadastro + " - EMAIL ENVIADO PARA ATIVACAO CADASTRO ");
							cliente.setStatus("0");
							cliente = this.clienteService.salvar(cliente);
							clienteIdCriptografado = PWSec.encrypt(cliente.getClienteId().toString());
							html = email.gerarHtmlConfirmaCadastro(cliente, url, clienteIdCriptografado);
							ee.gerarEnviarHtml(html, cliente.getEmail(), email.emailAssuntoConfirmaCadastro);		
							carrinhoDeCompras.setCliente(null);
							UsuarioLogado.setUsuarioLogado(null);
							validator.add(new I18nMessage("sucesso", "cadastro.cliente.email.pendente"));
						}
					} catch(Exception e) {
						log.info("ERRO AO CADASTRAR DADOS COMPLETOS DO CLIENTE");
						e.printStackTrace();
						validator.add(new I18nMessage("erro", "cadastro.cliente.ocorreuerro"));
						return;
					}

					// Runs only after a successful save: the fidelity record found earlier is
					// updated from the saved customer, or a new one is registered.
					if (clienteTotalBus != null) {
						log.info("/cadastro/cliente/fidelidade - atualizando cliente totalbus" + cliente.getDocumento());
						clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(cliente, clienteTotalBus);
						rjIntegra.atualizarClienteFidelidade(clienteTotalBus);
					} else {
						log.info("/cadastro/cliente/fidelidade - cadastrando cliente totalbus" + cliente.getDocumento());
						clienteTotalBus = rjIntegra.popularClienteFidelidadeTotalBus(cliente, new ClienteFidelidadeTotalBus());
						rjIntegra.cadastrarClienteFidelidade(clienteTotalBus);
					}

				}finally {
					validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				}
			}
		}
	}

	
	public Object cadastrarApp(String cadastroNome, String cadastroEmail, String cadastroDocumento, String cadastroSenha, Boolean isRedeSocial, Integer plataforma, String tokenSNS, String nascimento, String cep, String rua, String numero, String complemento, String bairro, String cidade, String estado, String pais,  String nomeMae, String celular , String telefoneFixo, String genero, String optIn, String userIdApple, boolean cadastroViaApi) {
		// Phone numbers that contain neither "(" nor "-" are treated as raw digits and formatted
		// first. Missing platform defaults to 2, which matches neither the Android (0) nor the iOS
		// (1) branch below, and a missing push token becomes the empty string.
		if((ObjectUtil.isNotNull(celular)) && (!celular.contains("(")) && (!celular.contains("-"))) {
			celular = ValidacaoUtil.formatarCelularTelefone(celular);
		}
		if((ObjectUtil.isNotNull(telefoneFixo)) && (!telefoneFixo.contains("(")) && (!telefoneFixo.contains("-"))) {
			telefoneFixo = ValidacaoUtil.formatarCelularTelefone(telefoneFixo);
		}
		if(ObjectUtil.isNull(plataforma)) {
			plataforma = 2;
		}
		if(ObjectUtil.isNull(tokenSNS)) {
			tokenSNS = "";
		}
		
		ErroApp erro = new ErroApp();
		ClienteApp cadastro = new ClienteApp();
		erro.setSessionValid(Boolean.TRUE);
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		
		log.info(" APP - CADASTRO - " + cadastroNome + " - " + cadastroEmail + " - " + cadastroDocumento + " - RedeSocial (" + isRedeSocial + ") " +celular);
		// Name, e-mail, password and the social-login flag are required; document and the other
		// fields are optional. A missing one returns an error object at once, without touching the
		// database.
		if(ObjectUtil.isNull(cadastroNome) || ObjectUtil.isNull(cadastroEmail) || ObjectUtil.isNull(cadastroSenha) || ObjectUtil.isNull(isRedeSocial)) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("Parametros obrigatorios nulos");
			log.error(" APP - CADASTRO - Parametros obrigatorios nulos");
			log.error(" APP - CADASTRO - Nome   : " + cadastroNome);
			log.error(" APP - CADASTRO - Email  : " + cadastroEmail);
			log.error(" APP - CADASTRO - Senha  : " + cadastroSenha == null?"ok":"null");
			log.error(" APP - CADASTRO - RSocial: " + isRedeSocial);
			cadastro.setErro(erro);
			return cadastro;
		}
		
		try {
			ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
			Parametros tipoLogin = parametrosService.buscarPorChave("login");
			Boolean isEmailNoLogin = false;
			// When the login parameter is "email", logins are e-mails; otherwise they are
			// documents. For social sign-ups with document logins, a miss on the login is retried
			// by e-mail, so an account created by e-mail is found.
			if(ObjectUtil.isNotNull(tipoLogin) && tipoLogin.getValor().equalsIgnoreCase("email")) {
				isEmailNoLogin = true;
			}
			LoginController loginController = new LoginController(new CarrinhoDeCompras(),new OperadorCarrinhoDeCompras(), null, null, null);
			ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
			Cliente clienteLoginAtivo = clienteService.existeLoginAtivo(isEmailNoLogin ? cadastroEmail : cadastroDocumento);
			if(isEmailNoLogin == false && isRedeSocial == true && ObjectUtil.isNull(clienteLoginAtivo)) {
				log.info(" APP - CADASTRO - Login inexistente, Buscando pelo email (" + cadastroEmail + ")");
				clienteLoginAtivo = clienteService.buscarPorEmail(cadastroEmail);
			}
			if(ObjectUtil.isNotNull(clienteLoginAtivo)) {
				// An existing account always stops the sign-up as an alert. The text says which
				// field matched: the e-mail is checked first, then the document, and otherwise it
				// uses the combined wording.
				if(clienteLoginAtivo.getEmail().equals(cadastroEmail)) {
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta("O E-MAIL INFORMADO JÁ EXISTE NO SISTEMA.");
					cadastro.setErro(erro);
				} else if(clienteLoginAtivo.getDocumento().equals(cadastroDocumento)) {
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta("O DOCUMENTO INFORMADO JÁ EXISTE NO SISTEMA.");
					cadastro.setErro(erro);
				} else {
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta("O E-MAIL E/OU DOCUMENTO INFORMADO JÁ EXISTE NO SISTEMA.");
					cadastro.setErro(erro);
				}
				return cadastro;
			} else {
				if(ObjectUtil.isNull(clienteLoginAtivo)) {
					// With no account found, three further checks follow: a mobile number already
					// in use (when valida_celular_cadastrado is "1"), the e-mail on any customer,
					// and the document or e-mail pair. Any one of them ends the call with an
					// alert.
					Parametros validaCelular = parametrosService.buscarPorChave("valida_celular_cadastrado");
					if(ObjectUtil.isNotNull(validaCelular) && validaCelular.getValor().equals("1")) {
						if(ObjectUtil.isNotNull(celular) && clienteService.isCelularCadastrado(celular)) {
							erro.setOcorreuAlerta(Boolean.TRUE);
							erro.setDescricaoAlerta("O CELULAR INFORMADO JÁ EXISTE NO SISTEMA");
							cadastro.setErro(erro);
							return cadastro;
						}
					}
					if(ObjectUtil.isNotNull(cadastroEmail) && clienteService.isExisteEmailCliente(cadastroEmail)) {
						erro.setOcorreuAlerta(Boolean.TRUE);
						erro.setDescricaoAlerta("O EMAIL E/OU DOCUMENTO INFORMADO JÁ EXISTE NO SISTEMA");
						cadastro.setErro(erro);
						return cadastro;
					}
					if(ObjectUtil.isNotNull(cadastroDocumento) && ObjectUtil.isNotNull(cadastroEmail) && clienteService.existeDocumentoOuEmail(cadastroDocumento, cadastroEmail)) {
						erro.setOcorreuAlerta(Boolean.TRUE);
						erro.setDescricaoAlerta("O E-MAIL E/OU DOCUMENTO INFORMADO JÁ EXISTE NO SISTEMA.");
						cadastro.setErro(erro);
						return cadastro;
	
					}
					log.info(" APP - CADASTRO INEXISTENTE (" + isRedeSocial + ") - Criando Cadastro");
					Cliente cliente = new Cliente();
					cliente.setCelular(celular);
					// Name, mother's name and most address parts are stored without accents (see
					// removeAcento). The state field is kept as sent, and the country is always
					// "BR".
					cliente.setNome(removeAcento(cadastroNome));
					cliente.setEmail(cadastroEmail);
					cliente.setDocumento(cadastroDocumento);

					// Login choice. With e-mail logins it is the e-mail. Otherwise it is the
					// document, except for a social sign-up without a document, which falls back
					// to the e-mail. For example document "12345678901" gives that document, and a
					// null document on a social sign-up gives the e-mail.
					cliente.setLogin(isEmailNoLogin ? cadastroEmail :(ObjectUtil.isNull(cadastroDocumento) && isRedeSocial ? cadastroEmail : cadastroDocumento));
					
					cliente.setCelular(celular);
					cliente.setTelefone(telefoneFixo);
					cliente.setNomeMae(removeAcento(nomeMae));
					cliente.setOptIn(Boolean.valueOf(optIn));
					cliente.setUserIdApple(userIdApple);
					cliente.setNumeroComprasEfetuadas(0);

					if(ObjectUtil.isNotNull(nascimento)) {
						// Mobile APP envia nascimento no formato: yyyy-MM-dd
						SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
						// The app sends yyyy-MM-dd. An unparseable date returns an error object
						// here, before anything is saved, unlike editarCadastroApp, which only
						// logs it.
						try {
							cliente.setNascimento(sf.parse(nascimento));
						} catch (ParseException e) {
							erro.setOcorreuErro(Boolean.TRUE);
							erro.setDescricaoErro("NASCIMENTO INVALIDO");
							cadastro.setErro(erro);
							return cadastro;
						}
					}

					Endereco end = new Endereco();
					end.setCep(cep);
					end.setBairro(ObjectUtil.isNull(bairro) ? "" : removeAcento(bairro));
					end.setCidade(ObjectUtil.isNull(cidade) ? "" : removeAcento(cidade));
					end.setComplemento(ObjectUtil.isNull(complemento) ? "" : removeAcento(complemento));
					end.setEstado(ObjectUtil.isNull(estado) ? "" : estado);
					end.setNumero(numero);
					end.setPais("BR");
					end.setRua(ObjectUtil.isNull(rua) ? "" : removeAcento(rua));
					cliente.setEndereco(end);
					
					// The push token is stored in the platform's own field and the origin is
					// recorded. Platform 2, the default, stores neither and leaves the origin
					// unset.
					if(plataforma == 0) {
						log.info("PLATAFORMA - ANDROID");
						cliente.setTokenAndroid(tokenSNS);
						cliente.setOrigemCadastro(ClienteOrigemCadastroEnum.ANDROID);
					} else if(plataforma == 1) {
						log.info("PLATAFORMA - IOS");
						cliente.setTokenIos(tokenSNS);
						cliente.setOrigemCadastro(ClienteOrigemCadastroEnum.IOS);
					}
					
					Parametros cadastroDDDInvalido = parametrosService.buscarPorChave("valida_ddd_cadastrado");
					if(ObjectUtil.isNotNull(cadastroDDDInvalido)) {
						// Same prefix block list as the web form, but only the mobile number is
						// tested here.
						String[] ddd = cadastroDDDInvalido.getValor().split(",");
						String cel = ObjectUtil.isNull(cliente.getCelular()) ? "" : cliente.getCelular().trim().replace("(", "").replace(")", "");
						for(String element : ddd) {
							if(cel.startsWith(element)) {
								erro.setOcorreuErro(Boolean.TRUE);
								erro.setDescricaoErro("Telefone ja existente em nossa base de dados.");
								log.error(" APP - CADASTRO - VALIDA_DDD_CADASTRADO");
								log.error(" APP - CADASTRO - Cel    : " + cel);
								cadastro.setErro(erro);
								return cadastro;
							}
						}
					}
					Parametros confirmaCadastro = parametrosService.buscarPorChave("confirma_cadastro");
					// Approval by the company gives status "2"; every other mode gives "1". The
					// SMS branch below overrides this with "0".
					if(ObjectUtil.isNotNull(confirmaCadastro) && TipoConfirmaCadastro.CONFIRMACAO_POR_APROVACAO_EMPRESA.equals(TipoConfirmaCadastro.getValueOf(confirmaCadastro.getValor()))) {
						cliente.setStatus("2");
					} else {
						cliente.setStatus("1");
					}
					// Social sign-ups keep the provider-supplied secret in senhaApp. The regular
					// senha gets a random 8-character value from gerarLocalizador, so the account
					// has a password set. The reply comes from loginAppSocial, which logs the user
					// in straight away.
					if(isRedeSocial) {
						cliente.setSenhaApp(cadastroSenha);
						cliente.setSenha(ValidacaoUtil.gerarLocalizador(8));
						clienteService.salvarApp(cliente, cadastroViaApi);
						return loginController.loginAppSocial(cliente, plataforma, tokenSNS);
					}
					// The password is hashed before saving. The plain cadastroSenha is still kept
					// for the loginApp call at the end.
					cliente.setSenha(clienteService.criptografaSenha(cadastroSenha));
					Parametros ativaCadastroSms = parametrosService.buscarPorChave("ativa_cadastro_sms");
					if(ObjectUtil.isNotNull(ativaCadastroSms) && ativaCadastroSms.getValor().equals("1")) {
						// SMS activation. dataEnvioSMS is set 5 minutes ahead. The code is 100000
						// plus a fraction of 899999, truncated, so it falls between 100000 and
						// 999998; only its PWSec encryption is stored. The reply only says whether
						// the SMS went out, and activation happens later through
						// ativarCadastroApp.
						log.info("SMS Telefone: 55"+cliente.getCelular().trim());
						Date dtatual = new Date(); 
						cliente.setDataEnvioSMS(new Date(dtatual.getTime() + (1000 * 60 * 5))); 
						cliente.setDataAlteracao(new Date());
						cliente.setStatus("0");
						long codigoAtivacao = (long) (100000 + new SecureRandom().nextDouble() *  (899999));
						cliente.setHashAtivacao(PWSec.encrypt(String.valueOf(codigoAtivacao)));
						cliente = clienteService.salvarApp(cliente, cadastroViaApi);
						CadastroBs cadastroBs = new CadastroBs();
						if(cadastroBs.enviarAtivacaoSms(cliente)) {
							log.info("Cliente ATUALIZADO com Sucesso!!");
								cadastro.setAtivacaoSms(true);
							return cadastro;
						} else {
							erro.setOcorreuErro(Boolean.TRUE);
							erro.setDescricaoErro("Erro ao enviar sms");
							log.error(" APP - CADASTRO - Erro enviar sms");
							cadastro.setErro(erro);
							return cadastro;
						}
					} else {
						// Without SMS activation the account is saved and the app is logged in
						// straight away with the plain password, using the same login rule as
						// above.
						cliente = clienteService.salvarApp(cliente, cadastroViaApi);
						cliente.setLogin(isEmailNoLogin ? cadastroEmail :(ObjectUtil.isNull(cadastroDocumento) && isRedeSocial ? cadastroEmail : cadastroDocumento));
						return loginController.loginApp(isEmailNoLogin ? cadastroEmail : cadastroDocumento, cadastroSenha, false, false, plataforma, tokenSNS);
					}
				}
			}
			
		} catch (Exception e) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("Ocorreu um erro ao cadastrar o usuario");
			log.error(" APP - CADASTRO - Ocorreu um erro ao cadastrar o usuario", e);
		}
		cadastro.setErro(erro);
		return cadastro;
	}
	
	public Object editarCadastroApp(String clienteId, String nome, String documento, String telefone, String telefoneFixo, String senha, Boolean isRedeSocial, Integer plataforma, String tokenSNS, String nascimento, String cep, String rua, String numero, String complemento, String bairro, String cidade, String estado, String pais, String nomeMae, String genero, String email, String optIn) {
		ErroApp erro = new ErroApp();
		CadastroApp cadastro = new CadastroApp();

		try {
			// Formats the phone numbers and defaults the platform and token the same way
			// cadastrarApp does. An unparseable clienteId is caught below and returned as a
			// generic alert.
			if((ObjectUtil.isNotNull(telefone)) && (!telefone.contains("(")) && (!telefone.contains("-"))) {
				telefone = ValidacaoUtil.formatarCelularTelefone(telefone);
			}
			if((ObjectUtil.isNotNull(telefoneFixo)) && (!telefoneFixo.contains("(")) && (!telefoneFixo.contains("-"))) {
				telefoneFixo = ValidacaoUtil.formatarCelularTelefone(telefoneFixo);
			}
			if(ObjectUtil.isNull(plataforma)) {
				plataforma = 2;
			}
			if(ObjectUtil.isNull(tokenSNS)) {
				tokenSNS = "";
			}
			log.info(" APP - EDITANDO CADASTRO - " + clienteId + " - RedeSocial (" + isRedeSocial + ")");
			ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);

			Cliente cliente = clienteService.buscarPorId(Integer.valueOf(clienteId));
			if (ObjectUtil.isNull(cliente)) {
				erro.setOcorreuAlerta(Boolean.TRUE);
				erro.setDescricaoAlerta("CLIENTE NAO LOCALIZADO");
				cadastro.setErro(erro);
				log.info("APP - EDITAR CADASTRO - ClienteId nao localizado ");
				return cadastro;
			} else {
				ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
				// The mobile-in-use check runs only when a new number is sent, the record already
				// has a mobile, and the two differ. That check returns a ClienteApp, while the
				// other alerts in this method return a CadastroApp.
				if(ObjectUtil.isNotNull(telefone) && ObjectUtil.isNotNull(cliente.getCelular())) {
					if(!telefone.equals(cliente.getCelular())) {
						Parametros validaCelular = parametrosService.buscarPorChave("valida_celular_cadastrado");
						if(ObjectUtil.isNotNull(validaCelular) && validaCelular.getValor().equals("1")) {
							if(ObjectUtil.isNotNull(cliente.getCelular()) && clienteService.isCelularCadastrado(telefone)) {
								ClienteApp cli = new ClienteApp();
								erro.setOcorreuAlerta(Boolean.TRUE);
								erro.setDescricaoAlerta("O CELULAR INFORMADO JÁ SE ENCONTRA CADASTRADO EM OUTRO CLIENTE");
								cli.setErro(erro);
								return cli;
							}
						}
					}
				}

				// A changed document or e-mail must not already exist; each is checked separately,
				// with the other argument null. Values equal to the stored ones skip the check, so
				// resending them is allowed.
				if (StringUtils.isNotEmpty(documento) && !documento.equals(cliente.getDocumento()) && clienteService.existeDocumentoOuEmail(documento, null)) {
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta("O DOCUMENTO INFORMADO JÁ EXISTE NO SISTEMA.");
					cadastro.setErro(erro);
					return cadastro;

				}
				if (StringUtils.isNotEmpty(email) && !email.equals(cliente.getEmail()) && clienteService.existeDocumentoOuEmail(null, email)) {
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta("O E-MAIL INFORMADO JÁ EXISTE NO SISTEMA.");
					cadastro.setErro(erro);
					return cadastro;

				}

				// In MD5/Base64 mode a non-blank password is hashed right away. The senha merge
				// below reads this flag, so the hash is kept and the plain text is stored only
				// when the mode is off.
				boolean senhaCriptografada = parametrosService.isTipoSenhaCriptografadaMd5Base64() && StringUtils.isNotBlank(senha);
				if(senhaCriptografada) {
					String passUsuario = clienteService.criptografaSenha(senha);
					cliente.setSenha(passUsuario);
				}
				
				if(plataforma == 0) {
					log.info("PLATAFORMA - ANDROID");
					cliente.setTokenAndroid(tokenSNS);
				} else if(plataforma == 1) {
					log.info("PLATAFORMA - IOS");
					cliente.setTokenIos(tokenSNS);
				}
				// A bad birth date is only logged, and the stored date stays.
				if(ObjectUtil.isNotNull(nascimento)) {
					// Mobile APP envia nascimento no formato: yyyy-MM-dd
					SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						cliente.setNascimento(sf.parse(nascimento));
					} catch (ParseException e) {
						log.error(e);
					}
				}
				// The login follows the login parameter: the new e-mail in e-mail mode, otherwise
				// the new document, each only when non-blank. Without the parameter the login is
				// left unchanged.
				Parametros tipoLogin = parametrosService.buscarPorChave("login");
				if(ObjectUtil.isNotNull(tipoLogin) && tipoLogin.getValor().equalsIgnoreCase("email")) {
					cliente.setLogin(StringUtils.isNotBlank(email) ? email : cliente.getLogin());
				} else if(ObjectUtil.isNotNull(tipoLogin) && !tipoLogin.getValor().equalsIgnoreCase("email")){
					cliente.setLogin(StringUtils.isNotBlank(documento) ? documento : cliente.getLogin());
				}
				// Blank or null values keep the stored ones. The exceptions are nomeMae, which is
				// always assigned, so a null clears it, and optIn, which changes only when sent.
				cliente.setNome(StringUtils.isNotBlank(nome) ? nome : cliente.getNome());
				cliente.setCelular(StringUtils.isNotBlank(telefone) ? telefone : cliente.getCelular());
				cliente.setTelefone(StringUtils.isNotBlank(telefoneFixo) ? telefoneFixo : cliente.getTelefone());
				// keeps the hashed password set above instead of replacing it with the plain one
				cliente.setSenha(StringUtils.isNotBlank(senha) && !senhaCriptografada ? senha : cliente.getSenha());
				cliente.setEmail(StringUtils.isNotBlank(email) ? email : cliente.getEmail());
				cliente.setDocumento(StringUtils.isNotBlank(documento) ? documento : cliente.getDocumento());
				
				cliente.setNomeMae(nomeMae);
				if(ObjectUtil.isNotNull(optIn)) {
					cliente.setOptIn(Boolean.valueOf(optIn));
				}
				cliente.getEndereco().setBairro(StringUtils.isNotBlank(bairro) ? bairro : cliente.getEndereco().getBairro());
				cliente.getEndereco().setCidade(StringUtils.isNotBlank(cidade) ? cidade : cliente.getEndereco().getCidade());
				cliente.getEndereco().setEstado(StringUtils.isNotBlank(estado) ? estado : cliente.getEndereco().getEstado());
				cliente.getEndereco().setPais(StringUtils.isNotBlank(pais) ? pais : cliente.getEndereco().getPais());
				cliente.getEndereco().setComplemento(StringUtils.isNotBlank(complemento) ? complemento : cliente.getEndereco().getComplemento());
				cliente.getEndereco().setNumero(StringUtils.isNotBlank(numero) ? numero : cliente.getEndereco().getNumero());
				cliente.getEndereco().setRua(StringUtils.isNotBlank(rua) ? rua : cliente.getEndereco().getRua());
				cliente.getEndereco().setCep(StringUtils.isNotBlank(cep) ? cep : cliente.getEndereco().getCep());
				clienteService.atualizar(cliente);

				// After saving, the reply is a fresh social-style login for the updated customer,
				// so the app receives the updated data.
				LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), null, null, null);
				return loginController.loginAppSocial(cliente, plataforma, tokenSNS);
			}

		} catch (Exception e) {
			log.error("ERRO AO EDITAR CADASTRO: ", e);
			erro.setOcorreuAlerta(Boolean.TRUE);
			erro.setDescricaoAlerta("ERRO AO EDITAR CADASTRO DO CLIENTE");
			cadastro.setErro(erro);
			return cadastro;
		}

	}
	
	@Post("/cadastro/ativarCadastro/")
	public void ativarCadastro(String id) throws InvalidKeyException, BadPaddingException,
			NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		log.info("GET Confirma Cadastro");
		Date agora = new Date();
		// The submitted SMS code is encrypted with PWSec and compared with hashAtivacao, which
		// holds PWSec.encrypt of the generated code. The lookup only matches if encrypting the
		// same code gives the same output each time. A missing id queues nothing, so the final
		// serialize sends nothing.
		if (ObjectUtil.isNotNull(id)) {
			String idDescriptografado = PWSec.encrypt(id);
			if(ObjectUtil.isNotNull(idDescriptografado)) {
				Cliente cliente = this.clienteService.buscarPorHashAtivacao(idDescriptografado);
				if(ObjectUtil.isNull(cliente)) {
					this.validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.naoEcontrado"));
				}else { 
					// The code expires 300000 ms (5 minutes) after dataEnvioSMS, and dataEnvioSMS
					// itself was set 5 minutes after generation. A code is also refused when
					// dataUltimoLoginAuxiliar is set or the status is no longer "0". Status "1"
					// and status "2"/"3" get their own messages first.
					Date cadastroUtilizado = new Date(cliente.getDataEnvioSMS().getTime() + 300000L);
					if(cliente.getStatus().equals("1")) {
						this.validator.add(new I18nMessage("error", "login.ativo"));
					}else if(cliente.getStatus().equals("2") || cliente.getStatus().equals("3")) {
						this.validator.add(new I18nMessage("error", "login.pendente"));
					}else if(!ObjectUtil.isNull(cliente.getDataUltimoLoginAuxiliar()) || !cliente.getStatus().equals("0") || agora.after(cadastroUtilizado)) {
						this.validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.expirou"));
					}else {
						log.info("Confirma Cadastro, id descripto: " + cliente.getClienteId());
						// A valid code activates the record, stamps the login date, logs the
						// customer in and fills the cart. The success message is sent through the
						// validator like an error.
						cliente = this.clienteService.ativarCadastro(cliente.getClienteId());
						cliente.setDataUltimoLogin(new Date());
						this.clienteService.atualizar(cliente);
						if (ObjectUtil.isNotNull(cliente)) {
							UsuarioLogado.setUsuarioLogado(cliente);
							this.carrinhoDeCompras.setCliente(cliente);
							log.info("CADASTRO SUCESSO - Cliente Ativo!");
							this.validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
						} 
					}
				}
			}else {
				this.validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.naoEcontrado"));
			}
		}
		this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
	}
	
	@Get("/editarCadastro")
	public void editarCadastro() {
	}
	
	@Post("/editarCadastro/cliente")
	public void editarCadastro(Cliente cliente, String confirmacaoSenha, String confirmacaoEmail) {
		// Each check below serializes at once, so the first failing field ends the request with a
		// one-message JSON reply. The ValidationException that serialize throws is caught and
		// rethrown below, so the generic catch does not swallow it.
		try {
			// Valida preenchimentos dos campos abaixo
			if(ObjectUtil.isNull(cliente.getNome())) {
				log.error("CADASTRO Nome null - Voltando JSP");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.nome.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			
			if(ObjectUtil.isNull(cliente.getDocumento())) {
				log.error("CADASTRO DOCUMENTO null - Voltando JSP");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.documento.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			
			if(ObjectUtil.isNull(cliente.getEmail()) || ObjectUtil.isNull(confirmacaoEmail)) {
				log.error("CADASTRO EMAIL null - Voltando JSP");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.email.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			if (!cliente.getEmail().equalsIgnoreCase(confirmacaoEmail)) {
				log.error("CADASTRO EMAIL DIVERGENTE - Voltando JSP");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.email.confirma.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			
			if(ObjectUtil.isNull(cliente.getSenha()) || ObjectUtil.isNull(confirmacaoSenha)) {
				log.error("CADASTRO SENHA null - Voltando JSP");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.senha.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			if (!cliente.getSenha().equals(confirmacaoSenha)) {
				log.error("CADASTRO SENHA DIVERGENTE null - Voltando JSP");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.senha_diferente.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			
			if(ObjectUtil.isNull(cliente.getCelular()) && ObjectUtil.isNull(cliente.getTelefone())) {
				log.error("TELEFONE OU CELULAR NULL - OBRIGATORIO UM DOS DOIS");
				this.validator.add(new I18nMessage("error", "cadastro.cliente.celular.validate"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			
			boolean isLgpdAtivo = this.parametrosService.isParametroValorAtivo("lgpd_ativo");
			
			// In this edit flow a refused LGPD term always rejects the edit, whatever answer was
			// stored before.
			if(isLgpdAtivo && cliente.isLgpdTermoAceiteRecusado()) {
				log.info(String.format("Cliente %s recusou os termos de aceite do lgpd", cliente.getNome()));
				this.validator.add(new I18nMessage("error.lgpd.termo.recusado", "cliente.cadastrado.lgpd.termo.aceite.recusado"));
				this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			}
			
			// Recupera o objeto de cliente salvo no Banco de Dados atraves do documento ou do email.
			Cliente clienteCadastrado = this.clienteService.buscarPeloDocumentoOuEmail(carrinhoDeCompras.getCliente().getDocumento(), carrinhoDeCompras.getCliente().getEmail());

			// Define os atributos do cliente com os dados que vem da JSP
			clienteCadastrado.setNome(cliente.getNome());
			clienteCadastrado.setLogin(cliente.getLogin());
			clienteCadastrado.setDocumento(cliente.getDocumento());
			clienteCadastrado.setEmail(cliente.getEmail());
			clienteCadastrado.setSenha(cliente.getSenha());
			// Celular nulo é gravado como vazio.
			clienteCadastrado.setCelular(ObjectUtil.isNull(cliente.getCelular()) ? "" : cliente.getCelular() );
			// Telefone nulo é gravado como vazio.
			clienteCadastrado.setTelefone(ObjectUtil.isNull(cliente.getTelefone()) ? "" : cliente.getTelefone());
			// Sem nascimento da JSP, usa o do cliente do carrinho ou, na falta dele, a data atual.
			if(ObjectUtil.isNull(cliente.getNascimento())) {
				// The stored record is found through the session cliente's document or e-mail, not
				// through an id from the form. Only name, login, document, e-mail, password,
				// phones and birth date are copied; every other stored field is kept.
				clienteCadastrado.setNascimento(ObjectUtil.isNull(carrinhoDeCompras.getCliente().getNascimento()) ? new Date() : carrinhoDeCompras.getCliente().getNascimento());
			}else{
				// Usa o nascimento que vem da JSP.
				clienteCadastrado.setNascimento(cliente.getNascimento());
			}
			
			// atualiza o cliente com os novos dados que vieram da JSP e mantém os que cliente já possui.
			clienteCadastrado = this.clienteService.atualizar(clienteCadastrado);
			// Atualiza os dados do carrinho de compra
			this.carrinhoDeCompras.setCliente(clienteCadastrado);
			log.info("CLIENTE ATUALIZADO COM SUCESSO");
			this.validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
			this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();			
		} catch (ValidationException e) {
			throw e; // a resposta JSON acima: o VRaptor a envia ao tratar esta exceção
		} catch (Exception e) {
			this.validator.add(new I18nMessage("error", "N&#227;o foi poss&#237;vel atualizar os dados, tente novamente."));
			log.info("ERRO AO ATUALIZAR CADASTRO");
			e.printStackTrace();
		}
	}
	
	public Object ativarCadastroApp(String id) throws InvalidKeyException, BadPaddingException,
			NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		// App version of SMS activation. Codes are matched the same way as in ativarCadastro, but
		// there is no expiry check. A status "0" or other record is only activated when
		// buscarExisteCompraConfirmada is true; without a confirmed purchase the reply carries no
		// error flags and no login.
		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		ErroApp erro = new ErroApp();
		ClienteApp cadastro = new ClienteApp();
		erro.setSessionValid(Boolean.valueOf(true));
		erro.setOcorreuAlerta(Boolean.valueOf(false));
		erro.setOcorreuErro(Boolean.valueOf(false));
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		if (ObjectUtil.isNotNull(id)) {
			String idDescriptografado = PWSec.encrypt(id);
			if (ObjectUtil.isNotNull(idDescriptografado)) {
				Cliente cliente = clienteService.buscarPorHashAtivacao(idDescriptografado);
				if (ObjectUtil.isNotNull(cliente)) {
					if(cliente.getStatus().equals("1")) {
						erro.setOcorreuErro(Boolean.valueOf(true));
						erro.setDescricaoErro("Cliente já  está ativo.");
					} else if (cliente.getStatus().equals("2") || cliente.getStatus().equals("3")) {
						erro.setOcorreuErro(Boolean.valueOf(true));
						erro.setDescricaoErro("Cliente já pendente.");
					}else if (clienteService.buscarExisteCompraConfirmada(cliente.getClienteId())) {
						Integer plataforma = Integer.valueOf(2);
						String tokenSNS = "";
						log.info("Confirma Cadastro, id descripto: " + cliente.getClienteId());
						cliente = clienteService.ativarCadastro(cliente.getClienteId());
						cliente.setDataUltimoLogin(new Date());
						clienteService.atualizar(cliente);
						if (ObjectUtil.isNotNull(cliente)) {
							UsuarioLogado.setUsuarioLogado(cliente);
							this.carrinhoDeCompras.setCliente(cliente);
							log.info("CADASTRO SUCESSO - Cliente Ativo!");
							// plataforma is fixed at 2 here, so neither token setter runs. The
							// platform is then taken from the stored tokens: no tokens gives 0
							// with a null token, an iOS token gives 1, and only an Android token
							// leaves 2 with an empty token. loginApp2 receives that pair.
							if (plataforma.intValue() == 0) {
								log.info("PLATAFORMA - ANDROID");
								cliente.setTokenAndroid(tokenSNS);
							} else if (plataforma.intValue() == 1){
								log.info("PLATAFORMA - IOS");
								cliente.setTokenIos(tokenSNS);
							} 
							if (ObjectUtil.isNull(cliente.getTokenAndroid()) && ObjectUtil.isNull(cliente.getTokenIos())) {
								plataforma = Integer.valueOf(0);
								tokenSNS = cliente.getTokenAndroid();
							} else if (ObjectUtil.isNotNull(cliente.getTokenIos())) {
								plataforma = Integer.valueOf(1);
								tokenSNS = cliente.getTokenIos();
							} 
							LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), null, null, null);
							return loginController.loginApp2(cliente, cliente.getLogin(), plataforma, tokenSNS);
						} 
					} 
				} 
			} else {
				erro.setOcorreuErro(Boolean.valueOf(true));
				erro.setDescricaoErro("C&#243;digo inv&#225;lido. Certifique o c&#243;digo enviado para o n&#250;mero de celular cadastrado, e tente novamente.");
			} 
		} 
		cadastro.setErro(erro);
		return cadastro;
	}
	
	/**
	 * Decomposes accented letters (NFD) and removes every non-ASCII character that results. For
	 * example "São João" becomes "Sao Joao" and "ç" becomes "c". Null or "" returns null, not an
	 * empty string.
	 */
	public String removeAcento(String valor) {
		boolean isValorNull = StringUtils.isEmpty(valor);
		return isValorNull ? null : Normalizer.normalize(valor, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}
	
	public Object gerarNovoSms(String email) throws InvalidKeyException, BadPaddingException,
			NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		ErroApp erro = new ErroApp();
		ClienteApp cadastro = new ClienteApp();
		erro.setSessionValid(Boolean.valueOf(true));
		erro.setOcorreuAlerta(Boolean.valueOf(false));
		erro.setOcorreuErro(Boolean.valueOf(false));
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		log.info("gerarNovoCodigoSms" + email + "  ");
		cadastro.setErro(erro);
		Parametros ativaCadastroSms = parametrosService.buscarPorChave("ativa_cadastro_sms");
		Cliente cliente = clienteService.buscarPorEmail(email);
		// A new code is issued only for an existing e-mail whose customer has status "0" while SMS
		// activation is on. All refusals, and a failed send, return the same error text.
		if (!ObjectUtil.isNotNull(cliente) || !ObjectUtil.isNotNull(ativaCadastroSms) || !ativaCadastroSms.getValor().equals("1") ||!cliente.getStatus().equals("0")) {
			erro.setOcorreuErro(Boolean.valueOf(true));
			erro.setDescricaoErro("Cliente já pendente.");
		}else {
			log.info("SMS Telefone: 55" + cliente.getCelular().trim());
			cliente.setDataAlteracao(new Date());
			Date dtatual = new Date();
			// The new code replaces the old one in hashAtivacao, so the previous code stops
			// matching. dataEnvioSMS moves 5 minutes ahead, which gives a fresh window of up to 10
			// minutes.
			cliente.setDataEnvioSMS(new Date(dtatual.getTime() + 300000L));
			// Código de ativação de 6 dígitos (100000 a 999998)
			long codigoAtivacao = 100000L + new SecureRandom().nextInt(899999);
			cliente.setHashAtivacao(PWSec.encrypt(String.valueOf(codigoAtivacao)));
			clienteService.atualizar(cliente);
			CadastroBs cadastroBs = new CadastroBs();
			if (cadastroBs.enviarAtivacaoSms(cliente)) {
				cadastro.setAtivacaoSms(true);
			}else {
				erro.setOcorreuErro(Boolean.valueOf(true));
				erro.setDescricaoErro("Cliente já pendente.");
			} 
		} 
		return cadastro;
	}
	
	@Get("/cadastro/lgpd/termosaceite")
	public void buscarLpdgTermosAceite() {
		// Only the text of the latest terms version is returned, as a bare JSON value.
		TermosAceite termosAceite = this.lgpdService.buscarUltimaVersaoTermoAceite();
		this.result.use(json()).withoutRoot().from(termosAceite.getTextoTermo()).recursive().serialize();
	}
	
	
	@Post("/deletar/cliente")
	public void excluirClienteLgpd(Cliente cliente) {
		try {	
			// The bound cliente must have the logged-in customer's id. Otherwise an
			// IllegalArgumentException is thrown and only logged, nothing is queued, and the final
			// serialize sends no reply. Purchase count, optIn and whitelist are copied from the
			// session user, so the form cannot overwrite them.
			Integer clienteLogadoId = UsuarioLogado.getUsuarioLogado().getClienteId();
			if (clienteLogadoId == null || !clienteLogadoId.equals(cliente.getClienteId())) {
				throw new IllegalArgumentException("Cliente divergente do usuario logado");
			}
			cliente.setNumeroComprasEfetuadas(UsuarioLogado.getUsuarioLogado().getNumeroComprasEfetuadas());
			cliente.setOptIn(UsuarioLogado.getUsuarioLogado().getOptIn());
			cliente.setWhitelist(UsuarioLogado.getUsuarioLogado().getWhitelist());
			
			this.clienteService.atualizar(cliente);
			this.validator.add(new I18nMessage("sucesso", "cadastro.desativar.sucesso"));
		} catch (Exception e) {
			log.info("ERRO AO DESATIVAR CLIENTE");
			e.printStackTrace();
		}
		this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
	}
	
	@Get("/cadastro/buscarTermosAceite")
	public void buscarTermosAceite() {
		try {
			// Lists the company's e-commerce terms from the RJ API. On failure the API message is
			// queued, and the serialize call ends the action with that error list.
			List<ResponseBuscarTermosEcomercePorEmpresa> termosAceite = this.gerenciarTermoRjApiService.buscarTermosEcomercePorEmpresa();
			this.result.use(json()).withoutRoot().from(termosAceite).recursive().serialize();
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			this.validator.add(new I18nMessage("error", "carregar.termos.aceitos.erro", mensagemErro));
			this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();

			this.result.use(json())
		.withoutRoot()
		.from("error")
		.serialize();
	}
	}

	@Post("/cadastro/cadastrarTermosAceite")
	public void cadastrarTermosAceite(RequestRegistrarTermosAceitos request) {
		try {
			// The request body is passed to the API unchanged, including whatever clienteId it
			// carries.
			this.gerenciarTermoRjApiService.registrarTermosAceitos(request);
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			this.validator.add(new I18nMessage("error", "carregar.termos.aceitos.erro", mensagemErro));
			this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();

			this.result.use(json())
		.withoutRoot()
		.from("error")
		.serialize();
		}
	}
	
	@Get("/cadastro/carregarTermosAceitos")
	public void carregarTermosAceitos() {
		try {
			// Reads the accepted terms of the logged-in customer; the id comes from the session,
			// never from the request.
			Integer clienteId = UsuarioLogado.getUsuarioLogado().getClienteId();
			List<ResponseBodyTermosAceitos> response = this.gerenciarTermoRjApiService.consultarTermosAceitos(clienteId.longValue());
			this.result.use(json()).withoutRoot().from(response).recursive().serialize();
		}  catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			this.validator.add(new I18nMessage("error", "carregar.termos.aceitos.erro", mensagemErro));
			this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();

			this.result.use(json())
		.withoutRoot()
		.from("error")
		.serialize();
		}
	}
	
	@Post("/cadastro/atualizarTermosAceitos")
	public void atualizarTermosAceitos(RequestRegistrarTermosAceitos request) {
		try {
			// Any clienteId in the request body is replaced with the logged-in customer's id
			// before the update is sent.
			Integer clienteId = UsuarioLogado.getUsuarioLogado().getClienteId();
			request.setClienteId(clienteId.longValue());
			this.gerenciarTermoRjApiService.atualizarTermosAceitos(request);
		} catch (RjApiException e) {
			String mensagemErro = e.getMessage();
			this.validator.add(new I18nMessage("error", "carregar.termos.aceitos.erro", mensagemErro));
			this.validator.onErrorUse(json()).withoutRoot().from(this.validator.getErrors()).serialize();
			
			this.result.use(json())
			.withoutRoot()
			.from("error")
			.serialize();
		}
	}
  
	  
}
