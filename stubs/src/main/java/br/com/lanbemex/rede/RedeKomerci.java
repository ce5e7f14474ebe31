// Stand-in (no network) for the Rede Komerci client library: authorises and cancels in memory. An
// authorisation is approved (code 0) when the card passes the Luhn check, its expiry is not past and
// the total is above zero; a cancellation acts only on a sale receipt (numCV) this stand-in gave.
package br.com.lanbemex.rede;

import br.com.lanbemex.standin.Gateway;
import br.com.rede.GetAuthorized;
import br.com.rede.VoidTransaction;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.rmi.RemoteException;

public class RedeKomerci {

	public RedeAuthorization getAuthorized(GetAuthorized auth, boolean producao) throws RemoteException {
		Double total = Gateway.numero(auth.getTotal());
		if (!Gateway.aprova(auth.getNrcartao(), Gateway.inteiro(auth.getMes()), Gateway.inteiro(auth.getAno()), total)) {
			return new RedeAuthorization("58", mensagem("Transacao nao autorizada"), auth.getNumPedido(), null, null);
		}
		String numCv = Gateway.novoNumero(9);
		Gateway.registrar("rede", numCv, new BigDecimal(auth.getTotal().trim()).movePointRight(2).longValue());
		return new RedeAuthorization(RedeCodRetorno.CONFIRMADA.getCod(), mensagem("Transacao aprovada"), auth.getNumPedido(), Gateway.novoNumero(6), numCv);
	}

	public RedeConfirmatin voidTransaction(VoidTransaction cancelamento, Boolean producao) throws RemoteException {
		Double total = Gateway.numero(cancelamento.getTotal());
		if (total == null || !Gateway.estornar("rede", cancelamento.getNumCV(), Math.round(total * 100))) {
			return new RedeConfirmatin("99", mensagem("Transacao nao encontrada ou valor acima do autorizado"));
		}
		return new RedeConfirmatin(RedeCodRetorno.CONFIRMADA.getCod(), mensagem("Cancelamento efetuado"));
	}

	private static String mensagem(String texto) {
		try {
			return URLEncoder.encode(texto, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			return texto;
		}
	}
}
