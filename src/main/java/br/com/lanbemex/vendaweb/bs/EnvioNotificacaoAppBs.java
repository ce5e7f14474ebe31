/*
 * Sends push notifications to app users through Amazon SNS and reports to a client which
 * notifications they received. The job reads the registered notifications and the SNS settings
 * from parameters. It builds an SNS client with getSNSMobilePush and wraps it in SNSMobilePush.
 * For each notification it then calls enviarNotificacaoApp once per eligible client, persisting a
 * send counter as it goes. buscarNotificacoesEnviadas reads the sent notifications and keeps those
 * that DateUtil accepts against the client's registration date.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.sns.amazon.SNSMobilePush;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.EnvioNotificacaoApp;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EnvioNotificacaoAppService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.Notificacao;
import br.com.lanbemex.vendaweb.ws.app.bean.NotificacoesApp;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.sns.AmazonSNS;
import com.amazonaws.services.sns.AmazonSNSClient;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class EnvioNotificacaoAppBs 
{	
	private static Logger log = Logger.getLogger(EnvioNotificacaoAppBs.class);
	private final ParametrosService parametrosService;
	@Autowired(required=false)
	private final EnvioNotificacaoAppService envioNotificacaoAppService;
	private final ClienteService clienteService;
	/**
	 * Resolves the three services from the application context. The context must be initialised
	 * before construction.
	 */
	public EnvioNotificacaoAppBs()
	{
		EnvioNotificacaoAppService envioNotificacaoAppService = ApplicationContextHolder.getContext().getBean(EnvioNotificacaoAppService.class);
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
		this.parametrosService = parametrosService;
		this.clienteService = clienteService;
		this.envioNotificacaoAppService = envioNotificacaoAppService;
	}	
	
	/**
	 * Nothing is sent unless the sns_amazon parameter exists with value exactly "1" and the access
	 * key, secret key and endpoint parameters all exist. Any other state ends the job quietly.
	 */
	public void jobEnvioNotificacaoApp() throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, IOException{
		List<EnvioNotificacaoApp> lsNotificacao =  envioNotificacaoAppService.buscarNotificacoesCadastradas();
		
		//Obtendo Configurações Necessárias - Parâmetros
		Parametros snsAmazon  = parametrosService.buscarPorChave("sns_amazon");
		Parametros snsNomeAplicacao  = parametrosService.buscarPorChave("sns_nome_aplicacao");
		Parametros snsEndpoint  = parametrosService.buscarPorChave("sns_endpoint");
		Parametros snsCertificadoIOS  = parametrosService.buscarPorChave("sns_certificado_ios");
		parametrosService.buscarPorChave("sns_certificado_android");
		Parametros snsChavePrivadaIOS  = parametrosService.buscarPorChave("sns_chave_privada_ios");
		Parametros snsChavePrivadaAndroid  = parametrosService.buscarPorChave("sns_chave_privada_android");
		Parametros snsAccessKey  = parametrosService.buscarPorChave("sns_access_Key");
		Parametros snsSecretKey  = parametrosService.buscarPorChave("sns_secret_Key");

		if(snsAmazon!= null)
    	{
			if(snsAmazon.getValor().equals("1"))
	    	{
		    	try
		    	{
        		if(snsAccessKey != null && snsSecretKey != null && snsEndpoint != null)
        		{
        			AmazonSNS ams =  getSNSMobilePush(snsAccessKey.getValor(), snsSecretKey.getValor(), snsEndpoint.getValor());
        			SNSMobilePush sns = new SNSMobilePush(ams);
        			if(!lsNotificacao.isEmpty())
        			{
        				List<Cliente> lsCliente = clienteService.buscarClientesEnvioNotificacaoApp();
            			if(lsCliente.isEmpty())
            			{
                			log.info("Não existe cliente cadastrado ou realizado login através do App");
            			}
            			else
            			{
            			
        					for(EnvioNotificacaoApp notificacao : lsNotificacao)
        					{
        						// The notification is marked sent and saved before any client is
        						// contacted. A failure later in the loop therefore does not leave
        						// it pending for the next run.
        						notificacao.setNotificacaoEnviada(Boolean.TRUE);
            					envioNotificacaoAppService.atualizar(notificacao);
            					
        						// This try covers the whole client loop. An exception skips the
        						// remaining clients for this notification only, and the outer loop
        						// moves on to the next notification.
        						try{
        							for(Cliente cliente : lsCliente)
        							{
		        						// Reads five more parameters without the null checks
		        						// applied to the keys and endpoint. All of them must be
		        						// present for any client to be reached.
		        						enviarNotificacaoApp(sns, snsNomeAplicacao.getValor(), notificacao.getMensagem(), cliente.getTokenAndroid(), cliente.getTokenIos(), snsChavePrivadaAndroid.getValor(), snsChavePrivadaIOS.getValor(), snsCertificadoIOS.getValor());
		        						// The counter rises once per client attempted, not per
		        						// confirmed delivery, because enviarNotificacaoApp catches
		        						// its own errors. With three clients it grows by three,
		        						// with one save after each client.
		        						notificacao.setQuantidadeEnvio(notificacao.getQuantidadeEnvio()+1);
		        						envioNotificacaoAppService.atualizar(notificacao);
		        						
		        						log.info("Quantidade de Notificacoes Enviadas: "+notificacao.getQuantidadeEnvio());
        							}
        						}catch(Exception e){
        							log.info("Erro ao atualizar dados da notificacao");
        						}
    						}
            			}
        			}
        			else
        			{
            			log.info("Não existe notificação para ser enviada nesta data");
            		}
        		}
		    	}catch(Exception e){
        			log.info("ERRO AO TENTAR ENVIAR A NOTIFICACAO APP ");
	    			log.info(e.getMessage());	    		
		    	}	
	    	}
    	}
	}
	
	/**
	 * Tries iOS first and then Android, each in its own try with its own null checks. A failure on
	 * one platform does not block the other, and a client with both tokens receives two pushes.
	 * Both calls pass the fixed value "1" as their last argument. The Android call passes an empty
	 * string where the iOS call passes the certificate.
	 */
	public void enviarNotificacaoApp(SNSMobilePush sns, String snsNomeAplicacao, String mensagem, String tokenAndroid, String tokenIos, String chavePrivadaSNSAndroid, String snsChavePrivadaIOS, String snsCertificadoIOS)
	{
		String mensagemPromocional = "1";
		try
		{
			if(snsCertificadoIOS != null && snsChavePrivadaIOS != null && tokenIos != null && snsNomeAplicacao != null && mensagem != null)
			{
				sns.demoAppleAppNotification(snsCertificadoIOS, snsChavePrivadaIOS, tokenIos, snsNomeAplicacao, mensagem, null,mensagemPromocional);
			}
		}catch(Exception e){
			log.info("Erro ao enviar notificacao App - TOKEN IOS"+tokenIos);
		}
		
		try
		{
			if(chavePrivadaSNSAndroid != null && tokenAndroid != null && snsNomeAplicacao != null && mensagem != null)
			{
				sns.demoAndroidAppNotification("", chavePrivadaSNSAndroid, tokenAndroid, snsNomeAplicacao, mensagem, null, mensagemPromocional);			
			}
		}catch(Exception e){
			log.info("Erro ao enviar notificacao App - TOKEN Android"+tokenAndroid);
		}
		
	}
	/**
	 * Builds an SNS client from the given keys and endpoint; returns null if anything fails.
	 * AwsCredentials.properties may be absent from the classpath.
	 */
	public AmazonSNS getSNSMobilePush(String accessKey, String secretKey, String endpoint) throws IOException
    {
		String file = null;
		try{
			// The resource lookup only records the file path. The client below is always built
			// from the accessKey and secretKey arguments, whatever this finds.
			URL recurso = this.getClass().getClassLoader().getResource("AwsCredentials.properties");
			if(recurso != null)
			{
				file = recurso.getFile();
				new File(file);
			}
            AmazonSNS sns = new AmazonSNSClient(new BasicAWSCredentials(accessKey, secretKey));
            // The endpoint value comes from the sns_endpoint parameter read by the job.
            sns.setEndpoint(endpoint);
            return sns;
		
		}catch(Exception e){
			log.info("ERRO AO MONTAR O ARQUIVO DE CREDENCIAIS - NOTIFICACAO NAO ENVIADA "+e.getMessage());
		}
		return null;
    }

	/**
	 * Always returns a NotificacoesApp. If nothing was sent, or nothing passes the date filter,
	 * the alert fields are set. If an exception occurs, the error fields are set instead.
	 */
	public NotificacoesApp buscarNotificacoesEnviadas(Integer clienteId) {
		log.info("Buscando Notificações Recebidas - APP");
		NotificacoesApp notificacaoApp = new NotificacoesApp();
		
		try
		{
			Cliente cliente = clienteService.buscarPorId(clienteId);
			
			List<EnvioNotificacaoApp> lsNotificacao =envioNotificacaoAppService.buscarNotificacoesEnviadas();
			
			if(lsNotificacao.isEmpty())
			{
				notificacaoApp.getErro().setOcorreuAlerta(Boolean.TRUE);
				// If buscarPorId finds no client, getNome throws here. The catch then reports an
				// error rather than an alert.
				notificacaoApp.getErro().setDescricaoAlerta("Olá "+cliente.getNome()+", você não recebeu notificações nos últimos 180 dias.");
			}
			else
			{
				DateUtil du = new DateUtil();
				for(EnvioNotificacaoApp entityNotificacao : lsNotificacao)
				{
					// A client without a registration date gets the first notification's send
					// date, which is then persisted. Because the returned entity replaces the
					// local reference, this branch runs at most once per call.
					if(cliente.getDataCadastro() == null)
					{
						cliente.setDataCadastro(entityNotificacao.getDataEnvio());
						cliente = clienteService.atualizar(cliente);
					}

					// DateUtil alone decides inclusion by comparing the registration date with the
					// send date. The 180 days quoted in the messages is not enforced in this
					// method.
					if(du.isValidDataRecebimentoNotificacao(cliente.getDataCadastro(), entityNotificacao.getDataEnvio()))
					{
						Notificacao notificacao = new Notificacao();
						notificacao.setMensagem(entityNotificacao.getMensagem());
						notificacao.setDataRecebimento(DateUtil.formatarDataPadraoBrasileiro(entityNotificacao.getDataEnvio()));
						notificacaoApp.getLsNotificacao().add(notificacao);
					}
				}
				// Also covers the case where notifications exist but every one is filtered out by
				// date, so the client receives the same alert as when none exist.
				if(notificacaoApp.getLsNotificacao().isEmpty())
				{
					notificacaoApp.getErro().setOcorreuAlerta(Boolean.TRUE);
					notificacaoApp.getErro().setDescricaoAlerta("Olá "+cliente.getNome()+", você não recebeu notificações nos últimos 180 dias.");					
				}
			}
		}catch(Exception e)
		{
			log.info("Ocorreu um erro ao buscar notificacoes enviadas");
			log.info(e);
			notificacaoApp.getErro().setOcorreuErro(Boolean.TRUE);
			notificacaoApp.getErro().setDescricaoErro("Não localizamos notificações nos últimos 180 dias.");
		}
		return notificacaoApp;
	}
}
