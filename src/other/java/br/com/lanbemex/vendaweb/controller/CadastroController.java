/*
 * Handles customer sign-up, profile editing, e-mail confirmation and deactivation for the sales
 * site. cadastroCliente chooses its path from the cart's editing flag. When editing, it copies the
 * submitted fields onto the stored record. When creating, it checks for duplicates and minimum
 * age, then saves the record either active or pending an e-mail confirmation. The confirmation
 * link carries the encrypted CPF, which confirmaCadastro decrypts to activate and log in the
 * customer. Results go back as validator messages serialized to JSON, or as redirects to
 * ErroController or PagamentoController.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.fidelidade.enums.TipoBusca;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.vendaweb.annotation.Public;
import br.com.lanbemex.vendaweb.bean.CadastroClienteRetorno;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ClienteEstudante;
import br.com.lanbemex.vendaweb.bean.UsuarioLogado;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.bs.ClienteBs;
import br.com.lanbemex.vendaweb.bs.ClienteBsImpl;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.PWSec;

import java.math.BigDecimal;
import java.util.Date;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

@Resource
public class CadastroController {

	/**
	 * The cart and the logged-in-user bean both receive the customer after a save or confirmation,
	 * and the cart's editing flag decides which branch cadastroCliente takes.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Result result;
	private final Validator validator;
	private static Logger log = Logger.getLogger(CadastroController.class);
	
	private final HttpServletRequest request;
	/**
	 * Supplies the password-encryption switch, the encryption itself, the age check and the
	 * registration mode used below.
	 */
	private final CadastroBs cadastroBs = new CadastroBs();
	private UsuarioLogado usuarioLogado;
	/**
	 * Read for key cadastrobs.empresaId, which must parse as an int or Integer.parseInt throws
	 * NumberFormatException.
	 */
	final ResourceBundle bundle = ResourceBundle.getBundle("parametros-fidelidade");
	
	public CadastroController(CarrinhoDeCompras carrinhoDeCompras, Result result, Validator validator,
			HttpServletRequest request, UsuarioLogado usuarioLogado) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.usuarioLogado = usuarioLogado;
	}
	
	/**
	 * Empty body: the framework renders the page mapped to this route by convention.
	 */
	@Public
	@Get("/cadastro")
	public void cadastro() {
		
	}
	
	@Public
	@Get("/cadastroEstudante")
	public void cadastroEstudante() {
		
	}

	@Public
	@Post("/cadastro/estudante")
	public void cadastrarEstudante(ClienteEstudante estudante) {
		
		CadastroClienteRetorno retorno = cadastroBs.cadastroEstudante(estudante);
		
		// Serializes the whole result object, nested fields included, with no root wrapper.
		result.use(json()).withoutRoot().from(retorno).recursive().serialize();
		
	}
	
	
	@Public
	@Post("/cadastro/cliente")
	public void cadastroCliente(Cliente cliente) throws Exception {
		
		// Stays null when the lookup fails, and that null sends a new customer past the duplicate
		// checks.
		Cliente clienteEdicao = null;
		ClienteBs clienteBs = new ClienteBsImpl(request,result);
		try {
			// When editing, the lookup key is the logged-in customer's document number; otherwise
			// it is the one the form submitted.
			clienteEdicao = clienteBs.buscarClienteTotalBusPor(TipoBusca.DOCUMENTO,
					carrinhoDeCompras.getEditandoCliente() ? usuarioLogado.getCliente().getNumDoc2() : cliente.getNumDoc2());
		} catch (Exception e) {
			log.info("Falha ao buscar cliente para edicao. Iniciando processo de cadastro de cliente.");
		}
		
		String idEmpresa = bundle.getString("cadastrobs.empresaId");
		// Set before either branch so that the duplicate checks compare the same company id as the
		// stored record.
		cliente.setIdEmpresa(Integer.parseInt(idEmpresa));
		
		//CLIENTE EM EDICAO
		if(carrinhoDeCompras.getEditandoCliente()){
			
			// The password is encrypted only when it differs from the stored value and encryption
			// is on; an unchanged (already encrypted) value is copied back as it is.
			if(!cliente.getSenha().equals(clienteEdicao.getSenha()) && cadastroBs.isCriptografarSenha()){
				clienteEdicao.setSenha(cadastroBs.criptografrarSenha(cliente.getSenha()));	
			}else{
				clienteEdicao.setSenha(cliente.getSenha());	
			}
			
			clienteEdicao.setEmail(cliente.getEmail());
			clienteEdicao.setNomeCliente(cliente.getNomeCliente());
			clienteEdicao.setDataNasc(cliente.getDataNasc());
			clienteEdicao.setNumDoc1(cliente.getNumDoc1());
			clienteEdicao.setTel(cliente.getTel());
			clienteEdicao.setCel(cliente.getCel());
			clienteEdicao.setDataUltimoLogin(new DateUtil().formataDataUltimoLogin());
			
			clienteEdicao.setCep(cliente.getCep());
			clienteEdicao.setLogradouro(cliente.getLogradouro());
			clienteEdicao.setNumero(cliente.getNumero());
			clienteEdicao.setComplemento(cliente.getComplemento());
			clienteEdicao.setBairro(cliente.getBairro());
			clienteEdicao.setCidade(cliente.getCidade());
			clienteEdicao.setEstado(cliente.getEstado());
			
			clienteEdicao.setSexo(cliente.getSexo());
			
			// The record is saved before the cart and user bean point to it, so a failed save
			// leaves them unchanged.
			clienteBs.cadastrarAtualizarClienteTotalBus(clienteEdicao);
			
			carrinhoDeCompras.setCliente(clienteEdicao);
			usuarioLogado.setCliente(clienteEdicao);
			
			// Any message added counts as a validation error, so onErrorUse serializes the message
			// list as JSON and stops the request; the success message travels this way.
			validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			
		}else{
			//NOVO CLIENTE
			
			if(clienteEdicao != null && cliente.getNumDoc2().equals(clienteEdicao.getNumDoc2()) && cliente.getIdEmpresa().equals(clienteEdicao.getIdEmpresa())){
				validator.add(new I18nMessage("error", "cadastro.cliente.existe.cpf"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
			
			if (clienteEdicao != null && (cliente.getEmail().equalsIgnoreCase(clienteEdicao.getEmail()) && cliente.getIdEmpresa().equals(clienteEdicao.getIdEmpresa()))){
				validator.add(new I18nMessage("error", "cadastro.cliente.existe.email"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
			
			// Underage customers are rejected before the password is encrypted or anything is
			// saved.
			if(cadastroBs.isDataNascimentoMenorIdadePermitida(cliente.getDataNasc())){
				validator.add(new I18nMessage("error", "cadastro.cliente.nascimento.menor.idade"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
			
			if(cadastroBs.isCriptografarSenha()){
				cliente.setSenha(cadastroBs.criptografrarSenha(cliente.getSenha()));
			}
			
			// A mode of 1 activates at once, 0 requires e-mail confirmation, and any other value
			// falls back to immediate activation.
			int confirmacaoCadastro = cadastroBs.tipoCadastro();
			String cpfCriptografado = "";
			String protocolo = request.isSecure() ? "https://" : "http://";
			String url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/confirmaCadastro/");
			EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result);
			String html = "";
			EnvioEmail ee = new EnvioEmail();
			try {
				
				if(confirmacaoCadastro == 1){
					//TIPO CADASTRO: 1 - CLIENTE ATIVO AUTOMATICAMENTE
					
					log.info("TIPO DE CADASTRO: " + confirmacaoCadastro + " - CLIENTE ATIVO AUTOMATICAMENTE");
					
					cliente.setStatusCliente(Boolean.TRUE);
					// Clearing the customer from both beans means the new customer is not logged
					// in until they sign in or confirm.
					carrinhoDeCompras.setCliente(null);
					usuarioLogado.setCliente(null);
					validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
						
				}else if (confirmacaoCadastro == 0){
					//TIPO CADASTRO: 0 - CLIENTE ATIVA POR E-MAIL
					
					log.info("TIPO DE CADASTRO: " + confirmacaoCadastro + " - CLIENTE ATIVA POR E-MAIL");
					
					cliente.setStatusCliente(Boolean.FALSE);
					// This encrypted document number is the hash that confirmaCadastro later
					// decrypts to find the customer.
					cpfCriptografado = PWSec.encrypt(cliente.getNumDoc2());
					html = email.gerarHtmlConfirmaCadastro(cliente, url, cpfCriptografado);
					ee.enviarHtml(html, cliente.getEmail(), email.emailAssuntoConfirmaCadastro);
					carrinhoDeCompras.setCliente(null);
					usuarioLogado.setCliente(null);
					validator.add(new I18nMessage("sucesso", "cadastro.cliente.email.pendente"));
					
				}else{
					//VALIDACAO DEFAULT: CLIENTE ATIVO AUTOMATICAMENTE
					
					log.info("NÃO FOI POSSÍVEL VALIDAR O TIPO DE CADASTRO. VALIDAÇÃO DEFAULT 1 - CLIENTE ATIVO AUTOMATICAMENTE");
					
					cliente.setStatusCliente(Boolean.TRUE);
					carrinhoDeCompras.setCliente(null);
					usuarioLogado.setCliente(null);
					validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado"));
					
				}
				
				// Both point balances start at zero for every new customer, whatever the
				// registration mode.
				cliente.setPontos(BigDecimal.ZERO);
				cliente.setPontosComerciante(BigDecimal.ZERO);
				
				// Saved after the mode branch so that the status field is already set; a failure
				// is logged and rethrown to the framework.
				clienteBs.cadastrarAtualizarClienteTotalBus(cliente);
				
			} catch (Exception e) {
				log.info("ERRO AO REALIZAR CADASTRO DO CLIENTE");
				e.printStackTrace();
				throw e;
			}
			
			// Serializes the success message added in the chosen branch.
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
		
	}

	@Public
	@Get("/confirmaCadastro/{hash}")
	public void confirmaCadastro(String hash) throws Exception {

		log.info("Ativando cadastro do cliente - /confirmaCadastro/{hash}: " + hash);

		String cpf = null;
		ClienteBs clienteBs = new ClienteBsImpl(request, result);

		try {
			// A hash that cannot be decrypted is treated like an unknown customer and goes to the
			// error page.
			cpf = PWSec.decrypt(hash);
		} catch (Exception e) {
			log.info("Cliente não localizado: " + hash);
			e.printStackTrace();
			validator.add(new I18nMessage("error", "login.nao.encontrado"));
			validator.onErrorRedirectTo(ErroController.class).erro();
			return;
		}

		try {
			
			Cliente cliente = clienteBs.buscarClienteTotalBusPor(TipoBusca.DOCUMENTO,cpf);

			// The last-login field is set to the confirmation moment, formatted by
			// formataDataCadastro.
			cliente.setDataUltimoLogin(DateUtil.formataDataCadastro(new Date()));
			cliente.setStatusCliente(Boolean.TRUE);
			clienteBs.cadastrarAtualizarClienteTotalBus(cliente);

			usuarioLogado.setCliente(cliente);
			carrinhoDeCompras.setCliente(cliente);

			// Setting the editing flag makes any later post to /cadastro/cliente update this
			// customer instead of creating a new one.
			carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
			
		} catch (Exception e) {
			validator.add(new I18nMessage("error", "login.nao.encontrado"));
			validator.onErrorRedirectTo(ErroController.class).erro();
			return;
		}
		
		// Reached only if the lookup and save succeed; the confirmed customer continues to payment
		// already logged in.
		result.redirectTo(PagamentoController.class).pagamento();

	}
	
	@Public
	@Post("/cadastro/desativarCliente")
	public void desativarCliente(String cpf) {
		
		ClienteBs clienteBs = new ClienteBsImpl(request, result);
		
		try {
			Cliente logado = usuarioLogado.getCliente();
			// Deactivation is allowed only for the CPF of the customer logged in this session; any
			// other CPF, or no login, gets the not-found message.
			if (logado == null || !cpf.equals(logado.getNumDoc2())) {
				validator.add(new I18nMessage("error", "login.nao.encontrado"));
			} else {
				clienteBs.desativarClienteFidelidade(cpf);
				validator.add(new I18nMessage("sucesso", "cadastro.desativar.sucesso"));
			}
		} catch (Exception e) {
			log.info("ERRO AO DESATIVAR CLIENTE");
			e.printStackTrace();
		}
		
		// Sends whichever message was added as JSON; if an exception left no message, nothing is
		// serialized here.
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		
	}
	
}
