/*
 * Handles customer sign-in, password recovery and sign-out. Each login or recovery action builds a
 * fresh ClienteBsImpl from the request and result, looks the customer up by search type and
 * document, and reports the outcome through the validator. It does this either by re-rendering the
 * login page or by serializing the messages as JSON. A successful login stores the customer in
 * both the logged-in user bean and the shopping cart. Password reset takes two calls:
 * novaSenha(id) places the customer in those beans, and novaSenhaDefinida reads it back from the
 * cart.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.fidelidade.enums.TipoBusca;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.vendaweb.annotation.Public;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.UsuarioLogado;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.bs.ClienteBs;
import br.com.lanbemex.vendaweb.bs.ClienteBsImpl;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

@Resource
public class LoginController {

	private Result result;
	private Validator validator;
	private HttpServletRequest request;
	private final Passagens passagens;
	private UsuarioLogado usuarioLogado;
	private CarrinhoDeCompras carrinhoDeCompras;
	private static Logger log = Logger.getLogger(LoginController.class);
	/**
	 * This field is not injected; every action that uses it first assigns a new ClienteBsImpl.
	 */
	private ClienteBs clienteBs;

	public LoginController(CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, 
			UsuarioLogado usuarioLogado, Validator validator, Result result, HttpServletRequest request) {
		this.result = result;
		this.request = request;
		this.validator = validator;
		this.passagens = passagens;
		this.usuarioLogado = usuarioLogado;
		this.carrinhoDeCompras = carrinhoDeCompras;
	}
	
	@Public
	@Get("/login")
	public void login(){
		// A user who is already logged in skips the form and lands on the home page; anyone else
		// gets the login view.
		if(usuarioLogado.isLogado())
			result.redirectTo(IndexController.class).index();
	}
	
	@Public
	@Post("/logar")
	public void logar(String cpf, String senha, String tipoBusca){
		
		try {
			
			// Any RuntimeException from here on, including a failed lookup, goes to the first
			// catch and shows login.invalido; checked exceptions go to the second catch.
			TipoBusca tipo = TipoBusca.convertToEnum(tipoBusca);
			clienteBs = new ClienteBsImpl(request, result);
			// clientePossuiSenha, clientePossuiLoginValido and clienteInativo are given no
			// customer, so they must run after this lookup on the same clienteBs instance.
			Cliente cliente = clienteBs.buscarClienteTotalBusPor(tipo, cpf);
			
			// A customer with no password gets a random 8-character one, which is saved and
			// e-mailed. The success message is added to the validator, and because any added
			// message counts as an error, onErrorUsePageOf re-renders the login page to show it.
			if(!clienteBs.clientePossuiSenha()){
				cliente.setSenha(ValidacaoUtil.gerarLocalizador(8));
				clienteBs.cadastrarAtualizarClienteTotalBus(cliente);
				clienteBs.enviarEmailSenhaNova(cliente);
				
				validator.add(new I18nMessage("success","login.recuperar.senha.ok", new Object[]{cliente.getEmail()}));
				validator.onErrorUsePageOf(LoginController.class).login();
				return;
			} 
			if(clienteBs.clientePossuiLoginValido(senha)){
				log.info("LOGIN EFETUADO COM SUCESSO: " + cpf);
				usuarioLogado.setCliente(cliente);
				carrinhoDeCompras.setCliente(cliente);
				carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
				
				// After login the user resumes where they left off: payment if outbound tickets
				// are already chosen, seat selection if only an outbound trip is in the cart,
				// otherwise the home page.
				if(!passagens.getPassagemIda().isEmpty())
					result.redirectTo(PagamentoController.class).pagamento();
				else if(carrinhoDeCompras.getIda() != null )
					result.redirectTo(PoltronasController.class).poltronas();
				else
					result.redirectTo(IndexController.class).index();
				
			} else if(!clienteBs.clienteInativo()){
				log.error("SENHA INCORRETA PARA O LOGIN " + cpf);
				validator.add(new I18nMessage("error","login.usuario.inativo"));	
				validator.onErrorUsePageOf(LoginController.class).login();
			}else{
				log.error("CLIENTE INATIVO " + cpf);
				validator.add(new I18nMessage("error","login.usuario.inativo"));	
				validator.onErrorUsePageOf(LoginController.class).login();
			}
		} catch (RuntimeException e) {
			log.error("LOGIN NAO LOCALIZADO " + cpf);
			validator.add(new I18nMessage("error","login.invalido"));	
			validator.onErrorUsePageOf(LoginController.class).login();
		} catch (Exception e){
			log.error("ERRO AO LOGAR CLIENTE " + cpf);
			log.info(e);
			validator.add(new I18nMessage("error","login.erro"));	
			validator.onErrorUsePageOf(LoginController.class).login();
		}
	}
	
	@Public
	@Post("/recuperarSenha")
	public void recuperarSenha(String cpf, String tipoBusca){
		
		// Lookup failures of any kind are only logged; cliente stays null, so the not-found branch
		// below answers.
		clienteBs = new ClienteBsImpl(request, result);
		Cliente cliente = null;
		try {
			cliente = clienteBs.buscarClienteTotalBusPor(TipoBusca.convertToEnum(tipoBusca), cpf);
		} catch (Exception e) {
			e.printStackTrace();
			log.info("ERRO AO BUSCAR CLIENTE. DOCUMENTO : ".concat(cpf));
		}
		
		if(cliente != null){
			
			// Only active customers get a new password. All three outcomes reply with the
			// validator messages as a JSON list without a root element, using onErrorUse because
			// adding a message makes the validator report errors.
			if(cliente.getStatusCliente()){
			
				cliente.setSenha(ValidacaoUtil.gerarLocalizador(8));
				clienteBs.cadastrarAtualizarClienteTotalBus(cliente);
				clienteBs.enviarEmailSenhaNova(cliente);
				
				validator.add(new I18nMessage("success","login.recuperar.senha.ok", new Object[]{cliente.getEmail()}));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}else{
				validator.add(new I18nMessage("CLIENTE INATIVO - CPF: " + cpf, "login.recuperar.senha.inativo"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}else{
			log.info("CPF: " + cpf + " NAO LOCALIZADO");
			validator.add(new I18nMessage("error", "login.recuperar.senha.naoOk"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
		}
		
		
	}
	
	@Public
	@Get("/novaSenha")
	public void novaSenha(){
		
	}
	
	@Public
	@Get("/novaSenha/{id}")
	public void novaSenha(String id){
	
		String cpf = null;
		// The id carries the encrypted document, and decryptHash turns it back into the document
		// used for the DOCUMENTO lookup.
		if(id != null){
			try {
				cpf = PWSec.decryptHash(id);
			} catch (Exception e) {
				log.info("ERRO AO DESCRIPTOGRAFAR CPF: " + id);
				validator.add(new I18nMessage("error", "recuperar.senha.criptografada.cliente.nao.localizado"));
				validator.onErrorRedirectTo(ErroController.class).erro();
			}
			clienteBs = new ClienteBsImpl(request, result);
			try {
				Cliente cliente = clienteBs.buscarClienteTotalBusPor(TipoBusca.DOCUMENTO, cpf);
				usuarioLogado.setCliente(cliente);
				carrinhoDeCompras.setCliente(cliente);
				// Redirecting to the parameterless novaSenha shows the new-password form. The
				// customer stored in the cart here is the one novaSenhaDefinida later updates.
				result.redirectTo(this).novaSenha();
			} catch (Exception e) {
				validator.add(new I18nMessage("error", "recuperar.senha.criptografada.cliente.nao.localizado"));
				validator.onErrorRedirectTo(ErroController.class).erro();
			}
			
		}else{
			validator.add(new I18nMessage("error", "recuperar.senha.criptografada.cliente.nao.localizado"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
	}
	
	@Public
	@Post("/novaSenhaDefinida")
	public void novaSenhaDefinida(String senha){
		CadastroBs cadastroBs = new CadastroBs();
		clienteBs = new ClienteBsImpl(request, result);
		// This relies on a customer already placed in the cart, either by a login or by
		// novaSenha(id).
		Cliente cliente = carrinhoDeCompras.getCliente();
		
		// CadastroBs decides whether the password is stored encrypted or exactly as typed.
		if(cadastroBs.isCriptografarSenha())
			cliente.setSenha(cadastroBs.criptografrarSenha(senha));
		else
			cliente.setSenha(senha);
			
		clienteBs.cadastrarAtualizarClienteTotalBus(cliente);
		// The success message goes out through the same JSON validator channel as recuperarSenha,
		// since any message triggers onErrorUse.
		validator.add(new I18nMessage("sucesso", "senha.redefinida.sucesso"));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
	
	@Get("/deslogar")
	public void deslogar(){
		// getSession() creates a session if none exists, so invalidate() always has a session to
		// end; the injected user bean is then cleared separately through deslogar().
		HttpSession session = request.getSession();
		session.invalidate();
		usuarioLogado.deslogar();
		carrinhoDeCompras = null;
		result.redirectTo(IndexController.class).index();
	}
	
	
}
