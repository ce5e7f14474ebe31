package br.com.lanbemex.vendaweb.controller;
import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Profiler;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.lgpd.LgpdService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.CadastraClienteFidelidadeRjApiService;
import br.com.lanbemex.vendaweb.rjintegra.ClienteFidelidadeTotalBus;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class CadastroController {

	@Autowired(required = false)
	private ClienteService clienteService;

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;

	private final CarrinhoDeCompras carrinhoDeCompras; 

	@Autowired
	private LgpdService lgpdService;

	@Autowired
	private CadastraClienteFidelidadeRjApiService cadastraClienteFidelidadeRjApiService;

	private final Result result;
	private final Validator validator;

	private static Logger log = Logger.getLogger(CadastroController.class);

	private final HttpServletRequest request;

	private final CadastroBs cadastroBs = new CadastroBs();

	private final RjIntegra rjIntegra = new RjIntegra();

	@Post("/fidelidade/cadastrarCliente")
	public void cadastrarClienteFidelidade(String clienteId) {
		Parametros empresaId = parametrosService.buscarPorChave("api_id_empresa");
		log.info(String.format("CADASTRANDO CLIENTE NO FIDELIDADE -> ClienteId: %s empresaId: %s", clienteId, empresaId));
		if (ObjectUtil.isNotNull(empresaId)) {
			cadastraClienteFidelidadeRjApiService.cadastrarClienteFidelidade(clienteId, empresaId.getValor());
		}
	}


	private void verificaCadastroCompleto(Cliente cliente) throws ParseException {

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

		if(ObjectUtil.isNotNull(cliente.getTipoCliente()) && cliente.getTipoCliente().equals("2")) { //PJ NAO INFORMA NASCIMENTO
			cliente.setNascimentoString("2000-01-01");
		} else if(ObjectUtil.isNull(cliente.getNascimento()) && ObjectUtil.isNull(cliente.getNascimentoString())) {
			log.error("CADASTRO NASCIMENTO null - Voltando JSP");
			validator.add(new I18nMessage("error", "cadastro.cliente.nascimento.validate"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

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

		Environment enviroment = (welvaLorEnvironment.getValor().equals("HOMOLOGATION")) ? Environment.HOMOLOGATION
				: Environment.PRODUCTION;

		String WelvaLorSessionId = carrinhoDeCompras.getWelvaLorSessionId();
		Profiler p = new Profiler();

		// cliente com login clear sale preenchido e atualizado,
		// caso contrario uma nova conta e cadastrada
		if ((cliente.getLoginWelvaLor().length() > 0)
				&& (ObjectUtil.isNotNull(cliente.getLoginWelvaLor()) || !cliente.getLoginWelvaLor().isEmpty())) {
			p.atualizar(cliente, WelvaLorSessionId, enviroment,
					welvaLorUser.getValor(), welvaLorPassword.getValor());
		}

		if (cliente.getLoginWelvaLor().length() == 0 && (ObjectUtil.isNull(cliente.getLoginWelvaLor())
				|| cliente.getLoginWelvaLor().isEmpty())) {
			p.cadastro(cliente, WelvaLorSessionId, enviroment, welvaLorUser.getValor(),
					welvaLorPassword.getValor());
		}
	}

	@Post("/cadastro/cliente/fidelidade")
	public void cadastrarClienteFidelidade(Cliente cliente)
			throws Exception {

		ClienteFidelidadeTotalBus clienteTotalBus = null;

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

			Cliente clienteVendaWeb = this.clienteService
					.buscarPeloDocumento(cliente.getDocumento());
			clienteTotalBus = rjIntegra.buscarClienteTotalBusPorCpf(cliente.getDocumento());

			if (ObjectUtil.isNotNull(clienteVendaWeb)) {
				validator.add(new I18nMessage("error", "cadastro.cliente.existe"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			} else {
				try{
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
					}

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

}
