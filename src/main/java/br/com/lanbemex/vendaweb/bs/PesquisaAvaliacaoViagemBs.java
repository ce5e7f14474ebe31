/*
 * Runs a batch job that finds completed trips awaiting evaluation, emails each customer a link to
 * an evaluation page, saves the survey record as emailed, and then tries to send an app push
 * notification through Amazon SNS. The constructor pulls the services from the Spring application
 * context, and all methods share them. For each survey, the email step and the push step sit in
 * separate try blocks, so a failed email neither stops the loop nor skips the push attempt.
 * getSNSMobilePush builds the SNS client used for the push, and setarDadosPesquisa resets the
 * survey fields before they are saved.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.sns.amazon.SNSMobilePush;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.PesquisaAvaliacaoViagemService;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.sns.AmazonSNS;
import com.amazonaws.services.sns.AmazonSNSClient;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

public class PesquisaAvaliacaoViagemBs {

	private static Logger log = Logger.getLogger(PesquisaAvaliacaoViagemBs.class);

	private final ParametrosService parametrosService;
	private final EmailParametrosService emailParametrosService;
	private final PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService;

	/**
	 * The services are looked up from ApplicationContextHolder rather than injected, so the
	 * application context must already be available when this object is created.
	 */
	public PesquisaAvaliacaoViagemBs() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);
		PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService = ApplicationContextHolder.getContext().getBean(PesquisaAvaliacaoViagemService.class);
		this.emailParametrosService = emailParametrosService;
		this.parametrosService = parametrosService;
		this.pesquisaAvaliacaoViagemService = pesquisaAvaliacaoViagemService;
	}

	public void jobVerificarCarrinhoPesquisaAvaliacaoViagem() throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, IOException {

		// The base URL is read once for the whole run. If this parameter is missing, getValor
		// fails inside each per-survey try block, so every email is skipped and logged, while push
		// notifications are still attempted.
		Parametros urlVendaWeb = parametrosService.buscarPorChave("url_vendaweb_pesquisa_avaliacao_viagem");
		List<PesquisaAvaliacaoViagem> lsPesquisa = pesquisaAvaliacaoViagemService.buscaViagemRealizada();
		
		if (lsPesquisa.isEmpty()) {
			log.info("NAO EXISTE VIAGEM PARA SER AVALIADA");
		}else {
			
			for (PesquisaAvaliacaoViagem pes : lsPesquisa) {
				try {
					// The survey id appears in the link only in the form returned by
					// PWSec.encrypt, never as the raw id.
					String idPesquisaAvaliacaoViagem = PWSec.encrypt(pes.getPesquisaAvaliacaoViagemId().toString());
					
					// The sender credentials are re-read for each survey. When both parameters
					// exist the sender uses them; if either is missing, the single-argument
					// constructor is used instead.
					Parametros usuario = parametrosService.buscarPorChave("usuario_envio_email_pesquisa_avaliacao_viagem");
					Parametros senha = parametrosService.buscarPorChave("senha_envio_email_pesquisa_avaliacao_viagem");
					
					EnvioEmail ee = null;
					if (usuario != null && senha != null) {
						ee = new EnvioEmail(emailParametrosService, usuario.getValor(), senha.getValor(), null, null);	
					}else {
						ee = new EnvioEmail(emailParametrosService);
					}

					EmailHtml email = new EmailHtml(null, null, null, emailParametrosService, null);

					// For example, a base value X gives X/pesquisaAvaliacaoViagem/ followed by the
					// encrypted id.
					String url = urlVendaWeb.getValor().concat("/pesquisaAvaliacaoViagem/").concat(idPesquisaAvaliacaoViagem);
					
					String html = email.geraEmailPesquisaAvaliacaoViagem(pes.getCarrinho(), url);

					ee.gerarEnviarHtml(html, pes.getCarrinho().getCliente().getEmail(), email.emailAssuntoPesquisaAvaliacaoViagem);

					log.info("ENVIANDO EMAIL PARA AVALIACAO DE VIAGEM: "+ pes.getCarrinho().getCliente().getEmail());
					
					// The record is reset and saved only after gerarEnviarHtml returns without
					// throwing. If the send throws, the record is left unsaved.
					setarDadosPesquisa(pes);
					
					pesquisaAvaliacaoViagemService.atualizarPesquisaAvaliacaoViagem(pes);
					
					log.info("ATUALIZANDO DADOS NA TABELA PESQUISA AVALIACAO VIAGEM - ID CARRINHO " + pes.getCarrinho().getCarrinhoId());
					
				} catch (Exception e) {
					
					// Any failure in the email or update step is logged here and the loop moves on
					// to the push step for the same survey.
					log.info("ERRO AO ATUALIZAR DADOS NA TABELA PESQUISA AVALIACAO VIAGEM - " + e);
					e.printStackTrace();
				}
				
				// ***NOTIFICACAO PARA APP***------------------------------------------------
					Parametros snsAmazon = parametrosService.buscarPorChave("sns_amazon");
					// These lookups sit outside the try block below, so an exception thrown by
					// buscarPorChave here propagates out of the job instead of being logged per
					// survey.
					Parametros snsNomeAplicacao = parametrosService.buscarPorChave("sns_nome_aplicacao");
					Parametros snsEndpoint = parametrosService.buscarPorChave("sns_endpoint");
					Parametros snsCertificadoIOS = parametrosService.buscarPorChave("sns_certificado_ios");
					Parametros snsCertificadoAndroid = parametrosService.buscarPorChave("sns_certificado_android");
					Parametros snsChavePrivadaIOS = parametrosService.buscarPorChave("sns_chave_privada_ios");
					Parametros snsChavePrivadaAndroid = parametrosService.buscarPorChave("sns_chave_privada_android");
					Parametros snsAccessKey = parametrosService.buscarPorChave("sns_access_Key");
					Parametros snsSecretKey = parametrosService.buscarPorChave("sns_secret_Key");
				try {
					
					// The SNS client is built only when the access key, secret key and endpoint
					// parameters all exist. Otherwise no push is attempted for this survey.
					if(snsAccessKey != null && snsSecretKey != null && snsEndpoint != null){
					
						SNSMobilePush sns = new SNSMobilePush(
								getSNSMobilePush(snsAccessKey.getValor(),snsSecretKey.getValor(),snsEndpoint.getValor()));
						
						// The message names the destination city of the survey's cart.
						String mensagem = "Avalie sua viagem para " + pes.getCarrinho().getDestino().getCidade()+"!";
						
						if (pes.getCarrinho().getCliente().getTokenIos() != null && !pes.getCarrinho().getCliente().getTokenIos().equals("") && sns != null){
							// The sns_amazon value selects the iOS target: "0" uses the sandbox
							// call and "1" the production call. Any other value, or a missing
							// certificate, key or application name, sends no iOS push. The iOS
							// token must also be non-null and non-empty.
							if (snsAmazon != null && snsAmazon.getValor().equals("0") && snsNomeAplicacao != null && snsEndpoint != null &&
									snsCertificadoIOS != null && snsChavePrivadaIOS != null) {
								
								log.info("AMAZON SNS IOS HOMOLOGACAO");
								log.info("TOKEN IOS: "+pes.getCarrinho().getCliente().getTokenIos());
								log.info("CLIENTE-ID: "+pes.getCarrinho().getCliente().getClienteId());
								sns.demoAppleSandboxAppNotification(
										snsCertificadoIOS.getValor(), 
										snsChavePrivadaIOS.getValor(), 
										pes.getCarrinho().getCliente().getTokenIos(), 
										snsNomeAplicacao.getValor(),
										mensagem, pes.getCarrinho().getCarrinhoId().intValue(), "0");
								
							} else if (snsAmazon != null && snsAmazon.getValor().equals("1") && snsNomeAplicacao != null && snsEndpoint != null &&
										snsCertificadoIOS != null && snsChavePrivadaIOS != null) {
									
								log.info("AMAZON SNS IOS PRODUCAO");
								log.info("TOKEN IOS: "+pes.getCarrinho().getCliente().getTokenIos());
								log.info("CLIENTE-ID: "+pes.getCarrinho().getCliente().getClienteId());
								sns.demoAppleAppNotification(
										snsCertificadoIOS.getValor(), 
										snsChavePrivadaIOS.getValor(), 
										pes.getCarrinho().getCliente().getTokenIos(), 
										snsNomeAplicacao.getValor(),
										mensagem, pes.getCarrinho().getCarrinhoId().intValue(), "0");
								
							}
						}
							
						// The Android push is checked independently of the iOS branch, so a
						// customer with both tokens receives both. Here the token is only checked
						// against null, not against an empty string, and an empty string is passed
						// as the first argument.
						if (pes.getCarrinho().getCliente().getTokenAndroid() != null && sns != null && snsNomeAplicacao != null && 
								snsEndpoint != null && snsCertificadoAndroid != null && snsChavePrivadaAndroid != null){
							
							log.info("AMAZON SNS ANDROID");
							log.info("TOKEN ANDROID: "+pes.getCarrinho().getCliente().getTokenAndroid());
							sns.demoAndroidAppNotification(
									"", 
									snsChavePrivadaAndroid.getValor(), 
									pes.getCarrinho().getCliente().getTokenAndroid(),
									snsNomeAplicacao.getValor(), 
									mensagem, pes.getCarrinho().getCarrinhoId().intValue(), "0");
							
						}
					}
				} catch (Exception e) {
					// Push failures log only the exception message, then the loop continues with
					// the next survey.
					log.info("ERRO AO TENTAR ENVIAR A NOTIFICACAO APP ");
					log.info(e.getMessage());
				}
				// *** FIM NOTIFICACAO PARA APP***------------------------------------------------
			}
			
		}

	}
	
	/**
	 * Delegates the already-evaluated check to the service without adding any logic.
	 */
	public Boolean isJaAvaliou(PesquisaAvaliacaoViagem pes) {
		return pesquisaAvaliacaoViagemService.isJaAvaliou(pes);
	}
	
	/**
	 * The id and cart are set back to their own values, so they are unchanged. Stars and
	 * observation are cleared, the date becomes the current time, the survey is marked as not yet
	 * evaluated, the email as sent, and the channel as "0". The same instance is mutated and
	 * returned.
	 */
	public PesquisaAvaliacaoViagem setarDadosPesquisa(PesquisaAvaliacaoViagem pes) {
		pes.setPesquisaAvaliacaoViagemId(pes.getPesquisaAvaliacaoViagemId());
		pes.setCarrinho(pes.getCarrinho());
		pes.setQuantidadeEstrela("");
		pes.setObservacao("");
		pes.setDataAvaliacao(new Date());
		pes.setJaAvaliou(false);
		pes.setEmailEnviadoClienteAvaliacao(true);
		pes.setCanalAvaliacao("0");
	       return pes;
	}
	
	/**
	 * AwsCredentials.properties is only resolved on the classpath and never read; the credentials
	 * come from the arguments. If the resource is absent, getResource returns null and getFile
	 * throws. That exception, like any other here, is caught, logged, and turned into a null
	 * return.
	 */
	public AmazonSNS getSNSMobilePush(String accessKey, String secretKey, String endpoint) throws IOException{
	
		String file = null;
		try {
			file = getClass().getClassLoader().getResource( "AwsCredentials.properties" ).getFile();
			new File(file);
			AmazonSNS sns = new AmazonSNSClient(new BasicAWSCredentials(accessKey,secretKey));
			
			// The endpoint from the sns_endpoint parameter decides which SNS region or host the
			// client calls.
			sns.setEndpoint(endpoint);
			
			log.info("===========================================\n");
			log.info("Getting Started with Amazon SNS");
			log.info("Endpoint: "+endpoint);
			log.info("===========================================\n");
			return sns;
		} catch (Exception e) {
			log.info("ERRO AO MONTAR O ARQUIVO DE CREDENCIAIS - NOTIFICACAO NAO ENVIADA " + e.getMessage());
		}
		
		return null;
	}
}
