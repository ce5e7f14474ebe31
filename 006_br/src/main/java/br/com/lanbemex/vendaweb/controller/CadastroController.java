package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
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

@Resource
public class CadastroController {

	@Autowired(required = false)
	private ClienteService clienteService;
	
	@Autowired(required = false)
	private OperadorService operadorService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;	
	
	private final CarrinhoDeCompras carrinhoDeCompras;
	
	@Autowired
	private LgpdService lgpdService;
	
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
	
	private final CadastroBs cadastroBs = new CadastroBs();
	
	private final RjIntegra rjIntegra = new RjIntegra();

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
	
		if (ObjectUtil.isNull(carrinhoDeCompras.getTipoCliente())) {
          
			if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado()) && ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())) {
				parametrosService.buscarPorChave("pagamento_atualizar_cadastro");
				
				carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
				carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);						
			}
			carrinhoDeCompras.setTipoCliente("1");
		}
		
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
		if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) {

			carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
			carrinhoDeCompras.setEditandoCliente(Boolean.TRUE); 
			
			((JSONSerialization) this.result.use(Results.json())).withoutRoot().from(UsuarioLogado.getUsuarioLogado()).exclude("senha").exclude("senhaApp").recursive().serialize();
		}else {
			((JSONSerialization) this.result.use(Results.json())).withoutRoot().from("nao-logado").recursive().serialize();
		}

	}
	
	@Get("/minhaConta")
	public void minhaConta() {
		
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())) {
			
				carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);
				carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);

		}

		cadastro();
	}

	@Post("/cadastro")
	public void cadastro(String numDocumento) {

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

		removerCliente();

		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDocumentoPesquisaOperador())) { 
			carrinhoDeCompras.setCliente(new Cliente());
			carrinhoDeCompras.getCliente().setDocumento(carrinhoDeCompras.getDocumentoPesquisaOperador());
		} 
	}

	@Post("/cadastroViaOperador")
	public void cadastroViaOperador(String numDocumento) {

		carrinhoDeCompras.setSomenteLeitura(Boolean.FALSE);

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

	@Post("/localizarCliente/buscarCliente")
	public void buscarCliente(String documento) { 
 		// Guardando o documento pesquisado pelo operador
 		carrinhoDeCompras.setDocumentoPesquisaOperador(documento);

		log.info("/localizarCliente/buscarCliente - documento: "+documento);

		// Limpando String somente a Documento
		String login = "";
		if (ObjectUtil.isNotNull(documento) && documento.length() > 3) {
			login = documento.replaceAll("\\D", "");
		}
 		
		if (login.equals(carrinhoDeCompras.getOperador().getCpf())) {
			UsuarioLogado.getOperadorLogado().setCliente(new Cliente());

			carrinhoDeCompras.getOperador().setCliente(new Cliente());
			carrinhoDeCompras.getOperador().getCliente().setDocumento(login);
			
			carrinhoDeCompras.getOperador().setDocumentosIguais(true);
			((JSONSerialization) result.use(Results.json())).withoutRoot().from("mesmoCpf").recursive().serialize();
			return;
		}
 		Cliente cliente = clienteService.buscarPeloDocumento(login);
 
		if (ObjectUtil.isNull(cliente)) { 
			
			log.info("/localizarCliente/buscarCliente - documento:  " + login + " nao localizado na web!");
			
			if (rjIntegra.isParametrosRjIntegraConfigurados()) {
				log.info("/localizarCliente/buscarCliente totalbus - documento: " + documento);	
				
				ClienteFidelidadeTotalBus clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(login);
				
				if(ObjectUtil.isNotNull(clienteTotalBus)) {
					// Logar Cliente Fidelidade
					log.info("/logarClienteFidelidade - atualizando cliente totalbus"+ login);	
					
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
					((JSONSerialization) this.result.use(Results.json())).withoutRoot().from(cliente).recursive().serialize();
				}else{
					((JSONSerialization) result.use(Results.json())).withoutRoot().from("errorNaoLocalizado").serialize();
				}					

			}else{
				((JSONSerialization) result.use(Results.json())).withoutRoot().from("errorNaoLocalizado").serialize();
			}
		} else {
 				if (cliente.getStatus().equals("0")){
					
					log.info("CLIENTE INATIVO - documento:  " + documento);
					((JSONSerialization) result.use(Results.json())).withoutRoot().from("errorInativo").serialize();
				}else{
					log.info("/localizarCliente/buscarCliente - documento: " + documento + " Localizado na web!");
				
					
					log.info("/localizarCliente/buscarCliente totalbus - documento: " + documento);	
					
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
					
					((JSONSerialization) result.use(Results.json())).withoutRoot().from(cliente).recursive().serialize();
		        }
 		}
	}

	@Post("/localizarCliente/atenderCliente")
	public void logarCliente(String documento) {
		
		if(ObjectUtil.isNull(documento)) {
			documento = carrinhoDeCompras.getCliente().getDocumento();
		}
		
		// Limpando String somente a Documento
		String login = "";
		if (ObjectUtil.isNotNull(documento) && documento.length() > 3) {
			login = documento.replaceAll("\\D", "");
		}

		Cliente cliente = clienteService.buscarPeloDocumento(login);

		Operador operador = carrinhoDeCompras.getOperador();

		log.info("OPERADOR - USUARIO: " + operador.getOperadorSrvpUsuario());
		log.info("CLIENTE - DOCUMENTO: " + cliente.getDocumento());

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
		
		boolean cadastroClienteTotalBus = parametrosService.usaRjApi();
		
		if(cadastroClienteTotalBus) { 
			log.info("Dados do cliente via [API - TOTALBUS]");
			
			Cliente clienteApi = consultarClienteRjApiService.consultaClienteApi(id);
		
			if(ObjectUtil.isNotNull(clienteApi) && ObjectUtil.isNotNull(clienteApi.getClienteId())) { 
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
			
			result.redirectTo(this).cadastro();
		}
 
	}
  
	  
}
