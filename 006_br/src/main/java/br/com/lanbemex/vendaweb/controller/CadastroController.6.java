package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.lgpd.LgpdService;
import br.com.lanbemex.vendaweb.lgpd.TermosAceite;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ResponseBuscarTermosEcomercePorEmpresa;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo.GerenciarTermoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo.RequestRegistrarTermosAceitos;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.termo.ResponseBodyTermosAceitos;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class CadastroController {
	@Autowired(required = false)
	private ClienteService clienteService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;

	private final CarrinhoDeCompras carrinhoDeCompras;
	
	@Autowired
	private LgpdService lgpdService;
	
	@Autowired
	private GerenciarTermoRjApiService gerenciarTermoRjApiService;
	
	private final Result result;
	private final Validator validator;
	private static Logger log = Logger.getLogger(CadastroController.class);
	private final CadastroBs cadastroBs = new CadastroBs();
	
	@Post("/cadastro/ativarCadastro/")
	public void ativarCadastro(String id) throws InvalidKeyException, BadPaddingException,
			NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		log.info("GET Confirma Cadastro");
		Date agora = new Date();
		if (ObjectUtil.isNotNull(id)) {
			String idDescriptografado = PWSec.encrypt(id);
			if(ObjectUtil.isNotNull(idDescriptografado)) {
				Cliente cliente = this.clienteService.buscarPorHashAtivacao(idDescriptografado);
				if(ObjectUtil.isNull(cliente)) {
					this.validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.naoEcontrado"));
				}else { 
					Date cadastroUtilizado = new Date(cliente.getDataEnvioSMS().getTime() + 300000L);
					if(cliente.getStatus().equals("1")) {
						this.validator.add(new I18nMessage("error", "login.ativo"));
					}else if(cliente.getStatus().equals("2") || cliente.getStatus().equals("3")) {
						this.validator.add(new I18nMessage("error", "login.pendente"));
					}else if(!ObjectUtil.isNull(cliente.getDataUltimoLoginAuxiliar()) || !cliente.getStatus().equals("0")) {
						this.validator.add(new I18nMessage("error", "cadastro.cliente.ativacao.expirou"));
					}else {
						log.info("Confirma Cadastro, id descripto: " + cliente.getClienteId());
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
		} catch (Exception e) {
			this.validator.add(new I18nMessage("error", "N&#227;o foi poss&#237;vel atualizar os dados, tente novamente."));
			log.info("ERRO AO ATUALIZAR CADASTRO");
			e.printStackTrace();
		}
	}
	
	public Object ativarCadastroApp(String id) throws InvalidKeyException, BadPaddingException,
			NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		ClienteService clienteService = (ClienteService)ApplicationContextHolder.getContext().getBean(ClienteService.class);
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
	
	public String removeAcento(String valor) {
		boolean isValorNull = StringUtils.isEmpty(valor);
		return isValorNull ? null : Normalizer.normalize(valor, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}
	
	public Object gerarNovoSms(String email) throws InvalidKeyException, BadPaddingException,
			NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		ClienteService clienteService = (ClienteService)ApplicationContextHolder.getContext().getBean(ClienteService.class);
		ParametrosService parametrosService = (ParametrosService)ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		ErroApp erro = new ErroApp();
		ClienteApp cadastro = new ClienteApp();
		erro.setSessionValid(Boolean.valueOf(true));
		erro.setOcorreuAlerta(Boolean.valueOf(false));
		erro.setOcorreuErro(Boolean.valueOf(false));
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		log.info("gerarNovoCodigoSms" + email + "  ");
		Parametros ativaCadastroSms = parametrosService.buscarPorChave("ativa_cadastro_sms");
		Cliente cliente = clienteService.buscarPorEmail(email);
		if (!ObjectUtil.isNotNull(cliente) || !ObjectUtil.isNotNull(ativaCadastroSms) || !ativaCadastroSms.getValor().equals("1") ||!cliente.getStatus().equals("0")) {
			erro.setOcorreuErro(Boolean.valueOf(true));
			erro.setDescricaoErro("Cliente já pendente.");
		}else {
			log.info("SMS Telefone: 55" + cliente.getCelular().trim());
			cliente.setDataAlteracao(new Date());
			Date dtatual = new Date();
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
		TermosAceite termosAceite = this.lgpdService.buscarUltimaVersaoTermoAceite();
		this.result.use(json()).withoutRoot().from(termosAceite.getTextoTermo()).recursive().serialize();
	}
	
	
	@Post("/deletar/cliente")
	public void excluirClienteLgpd(Cliente cliente) {
		try {	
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
