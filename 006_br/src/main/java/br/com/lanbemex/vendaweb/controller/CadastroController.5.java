package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.ClienteOrigemCadastroEnum;
import br.com.lanbemex.vendaweb.enums.TipoConfirmaCadastro;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.CadastroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class CadastroController {

	@Autowired(required = false)
	private ClienteService clienteService;

	@Autowired(required = false)
	private ParametrosService parametrosService;

	private static Logger log = Logger.getLogger(CadastroController.class);

	private final CadastroBs cadastroBs = new CadastroBs();

	
	public Object cadastrarApp(String cadastroNome, String cadastroEmail, String cadastroDocumento, String cadastroSenha, Boolean isRedeSocial, Integer plataforma, String tokenSNS, String nascimento, String cep, String rua, String numero, String complemento, String bairro, String cidade, String estado, String pais,  String nomeMae, String celular , String telefoneFixo, String genero, String optIn, String userIdApple, boolean cadastroViaApi) {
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
					cliente.setNome(removeAcento(cadastroNome));
					cliente.setEmail(cadastroEmail);
					cliente.setDocumento(cadastroDocumento);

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
					if(ObjectUtil.isNotNull(confirmaCadastro) && TipoConfirmaCadastro.CONFIRMACAO_POR_APROVACAO_EMPRESA.equals(TipoConfirmaCadastro.getValueOf(confirmaCadastro.getValor()))) {
						cliente.setStatus("2");
					} else {
						cliente.setStatus("1");
					}
					if(isRedeSocial) {
						cliente.setSenhaApp(cadastroSenha);
						cliente.setSenha(ValidacaoUtil.gerarLocalizador(8));
						clienteService.salvarApp(cliente, cadastroViaApi);
						return loginController.loginAppSocial(cliente, plataforma, tokenSNS);
					}
					cliente.setSenha(clienteService.criptografaSenha(cadastroSenha));
					Parametros ativaCadastroSms = parametrosService.buscarPorChave("ativa_cadastro_sms");
					if(ObjectUtil.isNotNull(ativaCadastroSms) && ativaCadastroSms.getValor().equals("1")) {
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
				if(ObjectUtil.isNotNull(nascimento)) {
					// Mobile APP envia nascimento no formato: yyyy-MM-dd
					SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						cliente.setNascimento(sf.parse(nascimento));
					} catch (ParseException e) {
						log.error(e);
					}
				}
				Parametros tipoLogin = parametrosService.buscarPorChave("login");
				if(ObjectUtil.isNotNull(tipoLogin) && tipoLogin.getValor().equalsIgnoreCase("email")) {
					cliente.setLogin(StringUtils.isNotBlank(email) ? email : cliente.getLogin());
				} else if(ObjectUtil.isNotNull(tipoLogin) && !tipoLogin.getValor().equalsIgnoreCase("email")){
					cliente.setLogin(StringUtils.isNotBlank(documento) ? documento : cliente.getLogin());
				}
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
}
