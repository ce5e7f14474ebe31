package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.TipoConfirmaCadastro;
import br.com.lanbemex.vendaweb.lgpd.LgpdService;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.CadastrarClienteRjApiService;
import br.com.lanbemex.vendaweb.rjintegra.ClienteFidelidadeTotalBus;
import br.com.lanbemex.vendaweb.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class CadastroController{

	@Autowired(required=false)
	private ClienteService clienteService;
	
	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	@Autowired(required=false)
	private EmailParametrosService emailParametrosService;
	
	
	private final CarrinhoDeCompras carrinhoDeCompras; 
	
	@Autowired
	private LgpdService lgpdService;

	@Autowired
	private CadastrarClienteRjApiService cadastroClienteRjApiService;
	
	private final Result result;
	private final Validator validator;

	private static Logger log = Logger.getLogger(CadastroController.class);
	private final HttpServletRequest request;
	
	private final CadastroBs cadastroBs = new CadastroBs();
	private final RjIntegra rjIntegra = new RjIntegra();
	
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
			cliente.setUserIdFacebook(carrinhoDeCompras.getCliente().getUserIdFacebook());
			
			carrinhoDeCompras.setEditandoCliente(false);
			
			log.info("SALVANDO CLIENTE BY LOGIN FACEBOOK");
		}
		
		if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente()) && carrinhoDeCompras.getCliente().getIsLoginGoogle()) {
			cliente.setUserIdGoogle(carrinhoDeCompras.getCliente().getUserIdGoogle());
			
			cliente.setClienteId(carrinhoDeCompras.getCliente().getClienteId()); //se cliene logar com a sessao do google e estiver incompleto ele traz id clinte.
			
			carrinhoDeCompras.setEditandoCliente(false);
			
			log.info("SALVANDO CLIENTE BY LOGIN GOOGLE");
		}
		
		//EDICAO: O CLIENTE EDITADO E SEMPRE O DA SESSAO
		if(Boolean.TRUE.equals(carrinhoDeCompras.getEditandoCliente()) && ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())) {
			cliente.setClienteId(carrinhoDeCompras.getCliente().getClienteId());
		}
		
		Parametros CadastroCompleto = parametrosService.buscarPorChave("verifica_se_o_cadastro_cliente_esta_completo");
		if(ObjectUtil.isNotNull(CadastroCompleto) && CadastroCompleto.getValor().equals("1")) {
			log.info("Verificando cadastro do Cliente");
			verificaCadastroCompleto(cliente);
		}
		
		boolean usaRjApi = parametrosService.usaRjApi();
		if ( usaRjApi ) {
			log.info("Cadastro de cliente [API -> TOTALBUS]");
			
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
					if ( parametrosService.isParametroValorAtivo("ativar_cadastro_por_email") ) {
						clienteApi.setStatus("4"); //aguardando ativação por email
					}
					novoCliente = cadastroClienteRjApiService.cadastrarClienteApi(clienteApi);
				}
				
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
			
			cliente = cadastroBs.scanAntiSamy(cliente);
			
			Parametros reserva = parametrosService.buscarPorChave("vende_cartao_bilhete_eletronico");
			if (ObjectUtil.isNotNull(reserva) && reserva.getValor().equals("1")) {
				cliente.setCompraRioCard(Boolean.TRUE); 
			}
			cliente.setOptIn(cliente.getOptIn());
			
			//valida celular
			Parametros cadastroCelular = parametrosService.buscarPorChave("valida_celular_cadastrado");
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

			if (StringUtils.isNotEmpty(cliente.getSenha())) {
				String passUsuario = clienteService.criptografaSenha(cliente.getSenha());
				cliente.setSenha(passUsuario);
				confirmacaoSenha = clienteService.criptografaSenha(confirmacaoSenha);
			}

			// ******* ATIVACAO POR CELULAR ***************
			Parametros smsAtivo = parametrosService.buscarPorChave("sms_ativo");
			Parametros ativaCadastroSms = parametrosService.buscarPorChave("ativa_cadastro_sms");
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
				if (carrinhoDeCompras.getTipoCliente().equals("1") && !ValidacaoUtil.isValidCPF(cliente.getDocumento()) && cliente.getDocumento().length() == 11) {
				log.error("CADASTRO CPF INVALIDO - Voltando JSP");
				validator.add(new I18nMessage("documento", "cadastro.cliente.documento.cpf.invalido"));
				} else if (carrinhoDeCompras.getTipoCliente().equals("2") && !ValidacaoUtil.isValidCNPJ(cliente.getDocumento())) {
				log.error("CADASTRO CNPJ INVALIDO - Voltando JSP");
				validator.add(new I18nMessage("documento", "cadastro.cliente.documento.cnpj.invalido"));
				}
			}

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

				if (cliente.getSenha().equals("")) {
					cliente.setSenha(clienteService.buscarPorId(cliente.getClienteId()).getSenha());
					log.info("Senha igual ao cadastro já existente");
				}
			}

			Parametros permiteTelefoneOuCelular = parametrosService.buscarPorChave("permite_telefone_ou_celular");
			Parametros validaTelefone = parametrosService.buscarPorChave("cadastro_valida_telefone");
			Parametros enderecoObrigatorio = parametrosService.buscarPorChave("cadastro_endereco_obrigatorio");

			if (ObjectUtil.isNull(cliente.getNascimento()) && !carrinhoDeCompras.getTipoCliente().equals("2") && ObjectUtil.isNotNull(enderecoObrigatorio) && !enderecoObrigatorio.getValor().equals("0")) {
				log.error("CADASTRO Nascimento null - Voltando JSP");
				validator.add(new I18nMessage("nascimento", "cadastro.cliente.nascimento.validate"));
			}
			
			
			if (! UsuarioLogado.isOperadoLogado() ) {
				
				if (ObjectUtil.isNotNull(permiteTelefoneOuCelular) && permiteTelefoneOuCelular.getValor().equals("1")) { //caso 1 exige telefone ou celular para co cadastro de cliente
					if (cliente.getCelular().isEmpty() && cliente.getTelefone().isEmpty()) {
						log.error("CADASTRO CELULAR E CELULAR null - Voltando JSP");
						validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
				
					} else {
				
						if (ObjectUtil.isNotNull(validaTelefone) && validaTelefone.getValor().equals("1")) { // valida ddd , inicial 0000 0000 para telefone e 00000 0000 para celular quando  preenchidos 
					
							if (cliente.getTelefone().isEmpty() && !cliente.getCelular().isEmpty()) { // caso 1.1 somente celular preenchido
						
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
				
				validator.onErrorSendBadRequest();
					
				} } else if (ObjectUtil.isNotNull(permiteTelefoneOuCelular) && permiteTelefoneOuCelular.getValor().equals("2")) { //caso 2 existe telefone e celular =>opcionais
					log.info("permiteTelefoneOuCelular = 2 - Nao valida");
				
				} else if (ObjectUtil.isNotNull(validaTelefone) && validaTelefone.getValor().equals("1")) {//caso 3 valida telefone e celular
							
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

			if (cliente.getEmail().isEmpty()) {
				log.error("CADASTRO Email null - Voltando JSP");
				validator.add(new I18nMessage("email", "cadastro.cliente.email.validate"));
			} else if (!ValidacaoUtil.validaEmail(cliente.getEmail())) {
				log.error("CADASTRO Email INVALIDO - Voltando JSP");
				validator.add(new I18nMessage("email", "cadastro.cliente.email.validate"));
			}

			// CADASTRO ENDERECO
			if (ObjectUtil.isNotNull(enderecoObrigatorio) && !enderecoObrigatorio.getValor().equals("0")) {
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
			
			cliente.setRedefinicaoSenha(false);
			cliente.setWhitelist(Boolean.FALSE);
			if (!validator.getErrors().isEmpty()) {
				if (validator.getErrors().size() == 1 && validator.getErrors().get(0).getMessage().contains("???")) {
					log.error("Pulando is not a valid date");
				} else {
					validator.onErrorSendBadRequest();
				}
			}

			try {
				if (ObjectUtil.isNull(cliente.getTipoCliente())) {
					cliente.setTipoCliente(carrinhoDeCompras.getTipoCliente());
				}
	
				// Limita o tamanho da rua
				String rua = cliente.getEndereco().getRua();
	
				if (ObjectUtil.isNotNull(rua) && rua.length() > 45) {
					cliente.getEndereco().setRua(rua.substring(0, 44));
				}
	
				// Verificação de novo cliente ou edição de um já existente
				Parametros delayEnvioEmailCadastroCliente = parametrosService.buscarPorChave("delay_envio_email_cadastro_cliente");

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

							String html = "";

							String protocolo = (request.isSecure()) ? "https://" : "http://";
							protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/confirmaCadastro/");

							EmailHtml email = new EmailHtml(carrinhoDeCompras, null, result, emailParametrosService, null);

							parametrosService.buscarPorChave("url_ativacao");
							Parametros usuarioSenha = parametrosService.buscarPorChave("usuario_senha_cadastro");

							EnvioEmail ee;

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
							Cliente verificaSeJaExisteEmail = clienteService.buscarPorEmail(cliente.getEmail());
							if (ObjectUtil.isNotNull(verificaSeJaExisteEmail)) {
								log.info("ALTERACAO DE CADASTRO - JA EXITE O EMAIL CADASTRADO EM OUTRO CLIENTE: "+verificaSeJaExisteEmail.getEmail()); 
								validator.add(new I18nMessage("error", "cadastro.alteracao.operador.email.cliente.existe"));
							}else {
								cliente = clienteService.atualizar(cliente);
								carrinhoDeCompras.setCliente(cliente);
								UsuarioLogado.setUsuarioLogado(cliente);
								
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
								
								if (ObjectUtil.isNotNull(carrinhoDeCompras.getPassageirosIda())) {
									validator.add(new I18nMessage("sucessoPagamento", "cadastro.cliente.atualizado"));
								} else {
									log.info("Cliente ATUALIZADO com Sucesso!!");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
								}
							}
						}else {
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
									cliente.setDataUltimoLogin(new Date());
									log.info("Data ultimo login: " + cliente.getDataUltimoLogin());
									html = mail.gerarHtmlConfirmaCadastro(cliente, url, idClienteCriptografado);
									ee.gerarEnviarHtml(html, cliente.getEmail(), mail.emailAssuntoConfirmaCadastro);
									log.info("CADASTRO SUCESSO - Email de confirmacao enviado! ");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastroPendente"));
								break;
	
							case 1: // Aprovação manual pendente de aprovação pelo adm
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
								
								if (isCompra) {
									log.info("Parametro (confirma_cadastro=" + confirmaCadastro.getValor() + ") : Cliente Ativo Direto!");
	
									cliente.setStatus("1");
	
									cliente = clienteService.salvar(cliente);
	
									html = mail.gerarHtmlConfirmaCadastroTermoDeCompra(cliente);
									ee.gerarEnviarHtml(html, cliente.getEmail(), "Viagem Certa - Cadastro | Termo de Compra");
									log.info("CADASTRO SUCESSO - Cliente Ativo!");
									validator.add(new I18nMessage("sucesso", "cadastro.cliente.cadastrado.compra"));
									carrinhoDeCompras.setCliente(cliente);
									UsuarioLogado.setUsuarioLogado(cliente);
	
								} else {
									log.info("Parametro (confirma_cadastro=" + confirmaCadastro.getValor() + ") : Cliente Ativo Direto!");
									cliente.setStatus("1");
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
					Cliente clienteJaCadastrado = clienteService.existeLoginAtivo(e.getMessage());
	
					if (!UsuarioLogado.isOperadoLogado() && !carrinhoDeCompras.getOperadorLogado()) {
							if (clienteJaCadastrado.getStatus().equals("1")) {
								if (isTipoSenhaMd5Base64) {
									log.info("Senha criptograda, nao enviando email para o cliente: ");
									validator.add(new I18nMessage("error", "cadastro.cliente.existe.senha.criptografada", clienteJaCadastrado.getEmail()));
									
								}else if(cliente.getStatus().equals("2")) {
										validator.add(new I18nMessage("error", "cadastro.cliente.existe.pendente", clienteJaCadastrado.getEmail()));
									
								} else if (ObjectUtil.isNotNull(carrinhoDeCompras.getCadastroClienteFacebook()) && carrinhoDeCompras.getCadastroClienteFacebook()) {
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
	
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
		} //fim nao usa api
		
	}
}
