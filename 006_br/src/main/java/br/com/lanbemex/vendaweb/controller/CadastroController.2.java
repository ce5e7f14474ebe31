package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.OperadorService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.CadastroUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class CadastroController {
	
	@Autowired(required = false) private ClienteService clienteService;
	@Autowired(required = false) private OperadorService operadorService;
	@Autowired(required = false) private ParametrosService parametrosService;
	@Autowired(required = false) private EmailParametrosService emailParametrosService;
	private final CarrinhoDeCompras carrinhoDeCompras;
	@Autowired(required = false) private CadastroUtil cadastroUtil;
	private final Result result;
	private final Validator validator;
	private static Logger log = Logger.getLogger(CadastroController.class);
	private final HttpServletRequest request;
	private final CadastroBs cadastroBs = new CadastroBs();
	
	
	/*metodos*/

	@Get("/cadastroVisualizar/{id}")
	public void cadastroVizualizar(Integer id) {

		Cliente cliente = clienteService.buscarPorId(id);

		cliente.setInformativoEmail( ObjectUtil.isNull(cliente.getInformativoEmail()) ? false : cliente.getInformativoEmail().booleanValue());
		cliente.setIdosoInterestadual ( ObjectUtil.isNull(cliente.getIdosoInterestadual() ) ?
				false : cliente.getIdosoInterestadual().booleanValue());
		cliente.setIdosoIntermunicipal(ObjectUtil.isNull(cliente.getIdosoIntermunicipal()) ?
				false : cliente.getIdosoIntermunicipal().booleanValue());

		carrinhoDeCompras.setSomenteLeitura(Boolean.TRUE);
		carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
		carrinhoDeCompras.setTipoCliente( cliente.getTipoCliente() );

		result.redirectTo(this).cadastro();
	}

	@Get("/cadastroAgencia/{id}")
	public void cadastroAgencia(Integer id) {

		Operador operador = operadorService.buscarPorId(id);
		carrinhoDeCompras.setTipoCliente(operador.getOperadorTipo().toString());

		result.redirectTo(this).cadastroAgencia();
	}
	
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
				    if(ObjectUtil.isNotNull(this.carrinhoDeCompras)) {
						if(carrinhoDeCompras.getPassageirosIda().size() == 0 || 
						   carrinhoDeCompras.getPassageirosVolta().size() == 0) {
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
			validator.onErrorRedirectTo( ErroController.class).erro();
		}
	}

	@Post("/validarCadastro")
	public void validarCadastro(String documento, String email) {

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
		Operador operador  = operadorService.buscarPeloCPF( cpf );
		
		String idCriptografado= PWSec.encrypt( operador.getId().toString());
		String url = protocolo.getValor() + "confirmaCadastroOperador/" +idCriptografado;
		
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
			byte[] pass = MessageDigest.getInstance("MD5").digest( operador.getSenha().getBytes() );
			String passUsuario = new String(Base64.encodeBase64(pass), "UTF-8");

			operador.setSenha(passUsuario);
			
		} catch (NoSuchAlgorithmException e) {
			log.error("Erro ao criar MD5", e);
			validator.add(new I18nMessage("senha", "cadastro.cliente.senha.validate"));
			return null;
		}

		operador.setOperadorDataUltimoLogin( new Date() );
		operador.setOperadorAtivo(false);
		operador.setOperadorTipo(true);
		operador = operadorService.salvar(operador);
		
		return operador;
	}
	
	public ClienteApi adaptarCamposCadastroApi(Cliente cliente) {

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
	
}
