// Stand-in (no network) for the Amazon SNS mobile-push helper library: records in the log each push
// notification it is asked to send (platform, application, device token, message, cart id) instead of
// publishing it through Amazon SNS.
package br.com.lanbemex.sns.amazon;

import com.amazonaws.services.sns.AmazonSNS;

import org.apache.log4j.Logger;

public class SNSMobilePush {

	private static final Logger log = Logger.getLogger(SNSMobilePush.class);

	public SNSMobilePush(AmazonSNS sns) {
	}

	public void demoAndroidAppNotification(String certificado, String chavePrivada, String token, String aplicacao, String mensagem,
			Integer carrinhoId, String promocional) {
		registrar("GCM", token, aplicacao, mensagem, carrinhoId, promocional);
	}

	public void demoAppleAppNotification(String certificado, String chavePrivada, String token, String aplicacao, String mensagem,
			Integer carrinhoId, String promocional) {
		registrar("APNS", token, aplicacao, mensagem, carrinhoId, promocional);
	}

	public void demoAppleSandboxAppNotification(String certificado, String chavePrivada, String token, String aplicacao, String mensagem,
			Integer carrinhoId, String promocional) {
		registrar("APNS_SANDBOX", token, aplicacao, mensagem, carrinhoId, promocional);
	}

	private static void registrar(String plataforma, String token, String aplicacao, String mensagem, Integer carrinhoId, String promocional) {
		if (token == null || token.trim().isEmpty()) {
			throw new IllegalArgumentException("Token do dispositivo vazio (" + plataforma + ")");
		}
		log.info("PUSH (stand-in, nao enviado) " + plataforma + " app=" + aplicacao + " token=" + token + " carrinho=" + carrinhoId
				+ " promocional=" + promocional + ": " + mensagem);
	}
}
