// Stand-in (no network) for the SMS sending client library (TWW and Contelle gateways): records in
// the log each SMS it is asked to send instead of sending it; answers false for an empty number.
package br.com.lanbemex.enviosms;

import org.apache.log4j.Logger;

public class EnviaSMS {

	private static final Logger log = Logger.getLogger(EnviaSMS.class);

	public boolean enviaSMSTww(String usuario, String senha, String seuNumero, String celular, String mensagem) { return registrar("TWW " + usuario, celular, mensagem); }
	public boolean enviarSMSComTele(String chave, String celular, String mensagem) { return registrar("CONTELLE", celular, mensagem); }

	private static boolean registrar(String gateway, String celular, String mensagem) {
		boolean ok = celular != null && celular.replaceAll("\\D", "").length() > 2;
		log.info("SMS (stand-in, nao enviado) via " + gateway + " para " + celular + ": " + mensagem + (ok ? "" : " [numero invalido]"));
		return ok;
	}
}
