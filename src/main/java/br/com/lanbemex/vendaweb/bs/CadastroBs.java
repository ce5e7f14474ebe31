/*
 * Holds the customer sign-up rules for jobs and registration flows. All settings come from
 * ParametrosService by key, and clients are read and saved through ClienteService. The two jobs
 * find clients by date (new sign-ups or birthdays) and send each one an activation e-mail or a
 * birthday SMS. The other methods check SMS activation settings, strip markup from user-entered
 * fields with AntiSamy, read the sign-up confirmation mode, and hash or decrypt passwords. The
 * services are Spring beans taken from the context in the constructor.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.enviosms.EnviaSMS;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.AntiSamyUtil;
import br.com.lanbemex.vendaweb.util.EnvioSMSMovileUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.owasp.validator.html.AntiSamy;
import org.owasp.validator.html.PolicyException;
import org.owasp.validator.html.ScanException;

public class CadastroBs {

	private final ParametrosService parametrosService;

	private final EmailParametrosService emailParametrosService;

	private final ClienteService clienteService;

	private static Logger log = Logger.getLogger(CadastroBs.class);

	private static final int CADASTRO_CLIENTE_ATIVO = 2;
	private static final int CADASTRO_CLIENTE_INATIVO = 0;
	private static final int CADASTRO_CLIENTE_PENDENTE = 1;

	public CadastroBs() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext()
				.getBean(EmailParametrosService.class);
		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);

		this.parametrosService = parametrosService;
		this.emailParametrosService = emailParametrosService;
		this.clienteService = clienteService;
	}

	/**
	 * Busca os clientes com cadastro novo dentro do intervalo configurado em
	 * minutos e envia a cada um o e-mail de confirmacao do cadastro
	 */
	public void jobVerificarNovosCadastrosClientes() throws Exception {

		Parametros tempoEmMinutoQueOCadastroficaraPendente = parametrosService
				.buscarPorChave("job_tempo_verifica_novos_cadastros_clientes");

		Parametros urlAtivacao = parametrosService.buscarPorChave("url_ativacao");

		Calendar calendarData = Calendar.getInstance();
		calendarData.setTime(new Date());
		// The cutoff is now minus the configured number of minutes. For example, a value of "30"
		// at 10:00 gives 09:30. The value must parse as an integer, or parseInt throws and the job
		// stops before any client is processed.
		calendarData.add(Calendar.MINUTE, -Integer.parseInt(tempoEmMinutoQueOCadastroficaraPendente.getValor()));

		Date data = calendarData.getTime();

		List<Cliente> listCliente = clienteService.buscarPorNovosCadastros(data, "4");

		log.info("VERIFICANDO NO BANCO DE DADOS SE EXITE CADASTRO DE CLIENTE PENDENTE");
		if (!listCliente.isEmpty()) {

			for (Cliente c : listCliente) {
				String html = "";

			
					EnvioEmail ee = new EnvioEmail(emailParametrosService);
					EmailHtml email = new EmailHtml(null, null, null, emailParametrosService, null);

					ee = new EnvioEmail(emailParametrosService);

					// atualiza cliente e gera html para email
					c.setDataCadastro(c.getDataCadastro());
					// The client is saved with status "0" and last login set to now before the
					// e-mail is built. Because atualizar returns the saved entity, the ID and
					// fields used below come from what was persisted.
					c.setStatus("0");
					c.setDataUltimoLogin(new Date());
					c = clienteService.atualizar(c);

					// The encrypted client ID is the token added to the confirmation link. The
					// link base is the url_ativacao value followed by "/confirmaCadastro/".
					String emailCriptografado = PWSec.encrypt(c.getClienteId().toString());

					log.info("Data ultimo login: " + c.getDataUltimoLogin());

					html = email.gerarHtmlConfirmaCadastro(c, urlAtivacao.getValor().concat("/confirmaCadastro/"),
							emailCriptografado);
					ee.gerarEnviarHtml(html, c.getEmail(), email.emailAssuntoConfirmaCadastro);
					log.info("CLIENTES LOCALIZADOS - ENVIANDO EMAIL DE ATIVAÇÃO");

				}

		} else {
			log.info("NAO LOCALIZOU CADASTROS DE CLIENTES PENDENTES");
		}

	}

	public void jobVerificarAniversariantes() {

		List<Cliente> listCliente = clienteService.buscarAniversariantesAtivo();
		log.info("VERIFICANDO NO BANCO DE DADOS SE EXITE ANIVERSARIENTES QTD: " + listCliente.size());

		Parametros gateway = parametrosService.buscarPorChave("sms_gateway");
		// SMS messages are sent only when the sms_gateway parameter exists and equals MOVILE in
		// any letter case. Any other gateway value sends nothing.
		if (gateway != null) {
			log.info("SMS Gateway: " + gateway.getValor());

			if (gateway.getValor().toUpperCase().equals("MOVILE")) {
				Parametros usuarioMovile = parametrosService.buscarPorChave("sms_movile_usuario");
				Parametros senhaMovile = parametrosService.buscarPorChave("sms_movile_senha");
				Parametros urlMovile = parametrosService.buscarPorChave("sms_movile_url");

				EnvioSMSMovileUtil smsMovile = new EnvioSMSMovileUtil();
				// This format stamps each request with the local send time, for example
				// "2020-01-31T14:05:00".
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

				for (Cliente c : listCliente) {
					StringBuilder sms = new StringBuilder("Olá ").append(c.getName()).append(" feliz aniversário!");

					// Brackets, hyphens and spaces are removed before the country code is added.
					// For example, "(11) 9876-5432" becomes "1198765432", and it is sent as
					// "551198765432".
					String telefone = c.getCelular().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
					log.info("TEL : " + telefone + " SMS : " + sms);

					smsMovile.executPost(urlMovile.getValor(), usuarioMovile.getValor(), senhaMovile.getValor(),
							"55" + telefone.trim(), sms.toString(), sf.format(new Date()));

				}
			}
		}
	}

	/**
	 * Returns TRUE only when sms_ativo is "1", the gateway is TWW in any letter case, both TWW
	 * credentials exist, and the send call returns normally. Every other path, including any
	 * exception, returns FALSE.
	 */
	public Boolean enviarAtivacaoSms(Cliente cliente) {
		try {
			Boolean resposta = Boolean.FALSE;
			Parametros gateway = parametrosService.buscarPorChave("sms_gateway");

			// The activation code sent in the text is the decrypted activation hash. Decryption
			// runs before the sms_ativo check, so if it fails the method returns FALSE even when
			// SMS is disabled.
			String idCriptografado = PWSec.decrypt(cliente.getHashAtivacao());

			Parametros parametroSMSAtivo = parametrosService.buscarPorChave("sms_ativo");
			boolean enviaSMS = Boolean.FALSE;

			if (parametroSMSAtivo != null) {
				enviaSMS = parametroSMSAtivo.getValor().equals("1") ? Boolean.TRUE : Boolean.FALSE;
			}

			EnviaSMS envioSms = new EnviaSMS();

			if (enviaSMS) {
				String sms = "PORTAL DE PASSAGENS Cadastro efetuado com sucesso. Insira o codigo " + idCriptografado
						+ " para ativa-lo.";

				if (gateway != null) {

					log.info("SMS Gateway: " + gateway.getValor());

					if (gateway.getValor().toUpperCase().equals("TWW")) {

						Parametros usuario = parametrosService.buscarPorChave("sms_tww_usuario");
						Parametros senha = parametrosService.buscarPorChave("sms_tww_senha");

						if ((usuario != null) && (senha != null)) {
							// Unlike the birthday job, the mobile number here is only trimmed and
							// prefixed with 55, so any punctuation stored in it is sent as is.
							envioSms.enviaSMSTww(usuario.getValor(), senha.getValor(), "", "55" + cliente.getCelular().trim(),
									sms);

							resposta = Boolean.TRUE;
						}

					}

				}

			}

			return resposta;

		} catch (Exception e) {
			return Boolean.FALSE;
		}

	}

	/**
	 * Each address field is replaced by the AntiSamy clean output for the given policy. A null
	 * field is scanned as empty input.
	 */
	private void setEndereco(Endereco endereco, AntiSamy antiSamy) throws ScanException, PolicyException {
		endereco.setRua(
				antiSamy.scan(endereco.getRua() == null ? "" : endereco.getRua()).getCleanHTML());
		endereco.setCep(
				antiSamy.scan(endereco.getCep() == null ? "" : endereco.getCep()).getCleanHTML());
		endereco.setNumero(
				antiSamy.scan(endereco.getNumero() == null ? "" : endereco.getNumero()).getCleanHTML());
		endereco.setComplemento(
				antiSamy.scan(endereco.getComplemento() == null ? "" : endereco.getComplemento()).getCleanHTML());
		endereco.setBairro(
				antiSamy.scan(endereco.getBairro() == null ? "" : endereco.getBairro()).getCleanHTML());
		endereco.setCidade(
				antiSamy.scan(endereco.getCidade() == null ? "" : endereco.getCidade()).getCleanHTML());
		endereco.setEstado(
				antiSamy.scan(endereco.getEstado() == null ? "" : endereco.getEstado()).getCleanHTML());
		endereco.setPais(antiSamy.scan(endereco.getPais() == null ? "" : endereco.getPais()).getCleanHTML());
	}

	/**
	 * Changes the given operator in place and returns the same object. A new AntiSamy instance and
	 * policy are loaded on every call. Scan and policy errors are rethrown as
	 * IllegalStateException, so callers get an unchecked failure rather than a partly cleaned
	 * object.
	 */
	public Operador scanAntiSamy(Operador operador) {
		try {
			AntiSamy antiSamy = new AntiSamy(AntiSamyUtil.loadPolicy());
			operador.setNome(antiSamy.scan(operador.getNome() == null ? "" : operador.getNome()).getCleanHTML());
			operador.setCpf(antiSamy.scan(operador.getCpf() == null ? "" : operador.getCpf()).getCleanHTML());
			operador.setSenha(antiSamy.scan(operador.getSenha() == null ? "" : operador.getSenha()).getCleanHTML());
			operador.setEmail(antiSamy.scan(operador.getEmail() == null ? "" : operador.getEmail()).getCleanHTML());
			operador.setTelefone(
					antiSamy.scan(operador.getTelefone() == null ? "" : operador.getTelefone()).getCleanHTML());
			operador.setCelular(
					antiSamy.scan(operador.getCelular() == null ? "" : operador.getCelular()).getCleanHTML());
			// The address object is expected to be present, because setEndereco reads its fields
			// directly.
			setEndereco(operador.getEndereco(), antiSamy);
		} catch (ScanException e2) {
			throw new IllegalStateException(e2);
		} catch (PolicyException e2) {
			throw new IllegalStateException(e2);
		}
		return operador;
	}

	/**
	 * Follows the same rules as the Operador version. It covers the client's document and document
	 * type fields, and the address must also be present.
	 */
	public Cliente scanAntiSamy(Cliente cliente) {

		try {
			AntiSamy antiSamy = new AntiSamy(AntiSamyUtil.loadPolicy());
			cliente.setNome(antiSamy.scan(cliente.getNome() == null ? "" : cliente.getNome()).getCleanHTML());
			cliente.setDocumento(
					antiSamy.scan(cliente.getDocumento() == null ? "" : cliente.getDocumento()).getCleanHTML());
			cliente.setTipoDocumento(
					antiSamy.scan(cliente.getTipoDocumento() == null ? "" : cliente.getTipoDocumento()).getCleanHTML());
			cliente.setSenha(antiSamy.scan(cliente.getSenha() == null ? "" : cliente.getSenha()).getCleanHTML());
			cliente.setEmail(antiSamy.scan(cliente.getEmail() == null ? "" : cliente.getEmail()).getCleanHTML());
			cliente.setTelefone(
					antiSamy.scan(cliente.getTelefone() == null ? "" : cliente.getTelefone()).getCleanHTML());
			cliente.setCelular(antiSamy.scan(cliente.getCelular() == null ? "" : cliente.getCelular()).getCleanHTML());
			setEndereco(cliente.getEndereco(), antiSamy);
		} catch (ScanException e2) {
			throw new IllegalStateException(e2);
		} catch (PolicyException e2) {
			throw new IllegalStateException(e2);
		}
		return cliente;
	}

	/**
	 * Maps the confirma_cadastro parameter to 1 or 2 when it holds exactly that integer, and to 0
	 * otherwise. For example, "3", a missing parameter or a non-numeric value such as "x" all give
	 * 0. Non-numeric values are caught and only logged.
	 */
	public int tipoCadastro() {
		int confirmacaoCadastro = 0;
		try {
			Parametros tipoCadastro = parametrosService.buscarPorChave("confirma_cadastro");

			if (tipoCadastro != null && (Integer.parseInt(tipoCadastro.getValor()) == 1)) {

				confirmacaoCadastro = 1;

			} else if (tipoCadastro != null && (Integer.parseInt(tipoCadastro.getValor()) == 2)) {
				confirmacaoCadastro = 2;
			}
		} catch (Exception e) {

			log.info("ERRO AO BUSCAR PARAMETRO (CONFIRMA_CADASTRO)");
		}

		return confirmacaoCadastro;
	}

	public String criptografrarSenha(String senha) {

		// A null or blank password is returned unchanged and not hashed.
		if (StringUtils.isNotBlank(senha)) {
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
				// The password bytes use the platform default charset. The 16-byte MD5 digest is
				// Base64-encoded, which gives a 24-character string.
				byte[] pass = md.digest(senha.getBytes());

				String passUsuario = new String(Base64.encodeBase64(pass), "UTF-8");
				senha = passUsuario;

			} catch (Exception e) {

				// On failure the method returns the input password unchanged.
				log.error("ERRO AO CRIPTOGRAFAR SENHA DO CLIENTE", e);
			}

		}

		return senha;

	}

	public String desCriptografrarSenha(String senha) {
		try {
			// If decryption throws, the error is only logged and the input value is returned as
			// is.
			senha = PWSec.decryptHash(senha);
		} catch (Exception e) {
			log.info("ERRO AO DESCRIPTOGRAFAR SENHA DO CLIENTE");
		}
		return senha;

	}

}
