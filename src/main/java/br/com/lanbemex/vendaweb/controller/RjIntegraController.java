/*
 * Receives customer records pushed as JSON by an external integration and returns stored customers
 * looked up by CPF. Both endpoints sit behind Basic authentication, checked against credentials
 * kept as parametros. cadastrar copies the incoming ClienteIntegra into a Cliente entity and fills
 * defaults for state, country, dates and status. It normalizes phone numbers, then updates or
 * creates depending on a lookup by login, which is the email or the document according to the
 * "login" parameter. busca hands the found Cliente to the RjIntegra helper to convert it back into
 * a ClienteIntegra. Services are fetched from the Spring context on each call.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Consumes;
import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.ClienteIntegra;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

@Resource
public class RjIntegraController {

	private final HttpServletRequest request;
	private final Result result;
	private static Logger log = Logger.getLogger(RjIntegraController.class);
	private final RjIntegra rjIntegra = new RjIntegra();

	public RjIntegraController(HttpServletRequest request, Result result) {
		this.request = request;
		this.result = result;
	}

	@Consumes("application/json")
	@Post({ "/rjintegra/clientes" })
	public void cadastrar(ClienteIntegra cliente) {

		log.info("RJIntegra - Cadastro de Cliente ");
		log.info("RJIntegra - Nome : " + cliente.getNome());
		log.info("RJIntegra - Email: " + cliente.getEmail());
		log.info("RJIntegra - Doc  : " + cliente.getDocumento());
		log.info("RJIntegra - Doc  : " + cliente.getRg());
		// The password is only logged as a mask, or as the text "null" when absent.
		log.info("RJIntegra - Sen  : " + (cliente.getSenha() != null ? "******" : null));
		log.info("RJIntegra - Tel  : " + cliente.getTelefone());
		log.info("RJIntegra - Cel  : " + cliente.getCelular());
		log.info("RJIntegra - Nas  : " + cliente.getNascimento());
		log.info("RJIntegra - DTCa : " + cliente.getDataCadastro());
		log.info("RJIntegra - DTUl : " + cliente.getDataUltimoLogin());
		log.info("RJIntegra - Gen  : " + cliente.getGenero());

		
		// Authentication is checked only after the logging above. On failure the caller gets 401
		// with an ErroApp body, and nothing is stored.
		if (!isAthenticated()) {
			ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.valueOf(true));
			erro.setDescricaoErro("AUTENTICACAO INVALIDA");

			this.result.use(Results.http()).setStatusCode(401);
			this.result.use(Results.json()).from(erro).recursive()
					.serialize();
			return;
		}

		Cliente clienteEnt = new Cliente();
		clienteEnt.setNome(cliente.getNome());
		clienteEnt.setDocumento(cliente.getDocumento());
		clienteEnt.setRg(cliente.getRg());
		clienteEnt.setEmail(cliente.getEmail());
		clienteEnt.setSenha(cliente.getSenha());
		clienteEnt.setGenero(cliente.getGenero());
		clienteEnt.setStatus(getStatus(cliente));
		
		// A street longer than 45 characters is cut to its first 44. The address object is edited
		// in place on the incoming bean and then handed to the entity by reference.
		if(cliente.getEndereco().getRua() != null && cliente.getEndereco().getRua().length() > 45) {
			cliente.getEndereco().setRua(cliente.getEndereco().getRua().substring(0, 44));
		}
		
		// Missing state and country default to "SP" and "BR". An empty string is kept, since
		// orElse replaces only null.
		cliente.getEndereco().setEstado(orElse(cliente.getEndereco().getEstado(), "SP"));
		cliente.getEndereco().setPais(orElse(cliente.getEndereco().getPais(), "BR"));
		
		clienteEnt.setEndereco(cliente.getEndereco());
		
		// Only bare numbers, containing neither "(" nor "-", go through the formatter. Values that
		// already carry either sign, and null, are copied unchanged.
		if (cliente.getTelefone() != null && !cliente.getTelefone().contains("(") && !cliente.getTelefone().contains("-"))
			clienteEnt.setTelefone(ValidacaoUtil.formatarCelularTelefone(cliente.getTelefone()));
		else
			clienteEnt.setTelefone(cliente.getTelefone());
		
		if (cliente.getCelular() != null && !cliente.getCelular().contains("(") && !cliente.getCelular().contains("-"))
			clienteEnt.setCelular(ValidacaoUtil.formatarCelularTelefone(cliente.getCelular()));
		else
			clienteEnt.setCelular(cliente.getCelular());

		// The birth date uses the date-only pattern; the other two dates use date and time. A
		// missing value becomes the current moment. If a parse fails, the exception is only
		// printed: fields set before it keep their values, the rest stay unset, and registration
		// carries on.
		try {
			SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			if(cliente.getNascimento() !=null)
				clienteEnt.setNascimento(dateFormat.parse(cliente.getNascimento()));
			else
				clienteEnt.setNascimento(new Date());
			
			if(cliente.getDataCadastro() != null)
				clienteEnt.setDataCadastro(dateTimeFormat.parse(cliente.getDataCadastro()));
			else
				clienteEnt.setDataCadastro(new Date());
			
			if(cliente.getDataUltimoLogin() != null)
				clienteEnt.setDataUltimoLogin(dateTimeFormat.parse(cliente.getDataUltimoLogin()));
			else
				clienteEnt.setDataUltimoLogin(new Date());
			
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		
		log.info("RJIntegra - Endereco Rua : " + clienteEnt.getEndereco().getRua());
		log.info("RJIntegra - Endereco Cep : " + clienteEnt.getEndereco().getCep());
		log.info("RJIntegra - Endereco Num : " + clienteEnt.getEndereco().getNumero());
		log.info("RJIntegra - Endereco Com : " + clienteEnt.getEndereco().getComplemento());
		log.info("RJIntegra - Endereco Bai : " + clienteEnt.getEndereco().getBairro());
		log.info("RJIntegra - Endereco Cid : " + clienteEnt.getEndereco().getCidade());
		log.info("RJIntegra - Endereco Est : " + clienteEnt.getEndereco().getEstado());
		log.info("RJIntegra - Endereco Pai : " + clienteEnt.getEndereco().getPais());

		
		//BUSCA TIPO DE LOGIN
		ParametrosService parametrosService = ApplicationContextHolder.getContext()
				.getBean(ParametrosService.class);
		// Only the value "email", in any case, makes the email the login. A missing parameter or
		// any other value makes the document the login.
		Parametros tipoLogin = parametrosService.buscarPorChave("login");
		Boolean isEmailNoLogin = false;
		if (tipoLogin != null && tipoLogin.getValor().equalsIgnoreCase("email"))
			isEmailNoLogin = true;
		
		//Busca se ja existe Cliente
		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		// The lookup uses the same key that is stored as the login further down.
		Cliente clienteBanco = clienteService.existeLoginAtivo(isEmailNoLogin ? clienteEnt.getEmail() : clienteEnt.getDocumento());
		log.info("RJIntegra - Existe cadastro ( " + (isEmailNoLogin ? clienteEnt.getEmail() : clienteEnt.getDocumento()) + ") ? " + ( clienteBanco == null ? " N\u00c3O " : "SIM"));
		
		// These flags are set the same way whether the customer ends up created or updated.
		clienteEnt.setWhitelist(Boolean.FALSE);
		clienteEnt.setTipoCliente("1");
		clienteEnt.setRedefinicaoSenha(Boolean.FALSE);
		
		// When login is by document and nobody has that login, a customer with the same email is
		// matched instead. That customer is then updated rather than a second one being created.
		if (!isEmailNoLogin && clienteBanco == null) {
			log.info(" APP - CADASTRO - Login inexistente, Buscando pelo email (" + clienteEnt.getEmail() + ")");
			clienteBanco = clienteService.buscarPorEmail(clienteEnt.getEmail());
		}

		clienteEnt.setLogin(isEmailNoLogin ? clienteEnt.getEmail() : clienteEnt.getDocumento());
		
		// Covers a date parse failure at or before the registration date, which leaves that date
		// unset.
		if (clienteEnt.getDataCadastro() == null)
			clienteEnt.setDataCadastro(new Date());
		
		if (clienteBanco != null) {
			log.info("RJIntegra - Atualizando cliente existente no BD!");
			
			// Copying the stored customer and address ids gives the update the stored record's
			// identity. The stored record must therefore have an address.
			clienteEnt.setClienteId(clienteBanco.getClienteId());
			clienteEnt.getEndereco().setEnderecoId(clienteBanco.getEndereco().getEnderecoId());

			clienteService.atualizar(clienteEnt);

		} else {
			// A BusinessException from salvar is only printed, and the response is still 201.
			try {
				log.info("RJIntegra - Criando Cliente!");
				clienteService.salvar(clienteEnt);
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		}

		// 201 is sent for both create and update, with no body.
		this.result.use(Results.http()).setStatusCode(201);
	}

	@Get({ "/rjintegra/clientes/busca" })
	public void busca(String cpf) {
		if (!isAthenticated()) {
			ErroApp erro = new ErroApp();
			erro.setOcorreuErro(Boolean.valueOf(true));
			erro.setDescricaoErro("AUTENTICACAO INVALIDA");

			this.result.use(Results.http()).setStatusCode(401);
			this.result.use(Results.json()).from(erro).recursive()
					.serialize();
			return;
		}

		try {
			log.info("RJ Integra buscando cliente - CPF: " + cpf);
			ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
			// Any exception from the lookup or the conversion is caught below and answered with an
			// empty JSON string instead of an error status.
			Cliente cliente = clienteService.buscarPeloDocumento(cpf);
			
			this.result.use(Results.json()).from(rjIntegra.converterClienteToClienteIntegra(cliente))
					.recursive().serialize();
		} catch (Exception e) {
			e.printStackTrace();
			log.info("Ocorreu um erro ao buscar o cliente - CPF: " + cpf);
			this.result.use(Results.json()).from("").recursive()
					.serialize();
		}
	}

	/**
	 * Only null falls back to the default; empty or blank strings are returned unchanged.
	 */
	private String orElse(String valor, String padrao) {
		if (valor == null)
			return padrao;
		return valor;
	}

	/**
	 * An absent flag counts as active. Null or Boolean.TRUE gives "1", and anything else gives
	 * "0".
	 */
	private String getStatus(ClienteIntegra clienteIntegra) {
		return clienteIntegra.getAtivo() == null ? "1" : clienteIntegra.getAtivo() == Boolean.TRUE ? "1" : "0";
	}

	/**
	 * Accepts only the Basic scheme with credentials that decode to "user:password"; both parts
	 * are trimmed and split at the first colon, so the password may itself contain colons. They
	 * must match the parametros rjintegra_username and rjintegra_password.
	 */
	private boolean isAthenticated() {

		String authHeader = this.request.getHeader("Authorization");
		if (authHeader != null) {

			// The header is split on whitespace. The first token must be the scheme and the second
			// the Base64 credentials; any further tokens are ignored.
			StringTokenizer st = new StringTokenizer(authHeader);
			if (st.hasMoreTokens()) {
				String basic = st.nextToken();

				if (basic.equalsIgnoreCase("Basic")) {
					try {
						// A header holding only the scheme makes nextToken throw, and the catch
						// turns that into false, as it does any decoding failure.
						String credentials = new String(Base64.decodeBase64(st.nextToken().getBytes("UTF-8")), "UTF-8");

						int p = credentials.indexOf(":");
						if (p != -1) {
							String _username = credentials.substring(0, p).trim();
							String _password = credentials.substring(p + 1).trim();

							ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
							Parametros usuario = parametrosService.buscarPorChave("rjintegra_username");
							Parametros senha = parametrosService.buscarPorChave("rjintegra_password");
							// Both parameters must exist. The comparison is exact and
							// case-sensitive, applied after trimming.
							return usuario != null && senha != null && _username.equals(usuario.getValor()) && _password.equals(senha.getValor());
						}

						return false;
					} catch (Exception e) {
						return false;
					}
				}
			}
		}

		return false;
	}

}
