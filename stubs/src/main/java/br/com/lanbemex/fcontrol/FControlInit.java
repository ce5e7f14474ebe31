// Stand-in (no network) for the FControl anti-fraud access library: formats dates and phones and
// answers the queued transaction locally with "code|text" from the order's data: "1|Aprovada" up
// to R$ 1.500 in payments, "2|Em analise" up to R$ 3.000, "3|Reprovada" above that or when a card
// fails the Luhn check or is past its expiry.
package br.com.lanbemex.fcontrol;

import br.com.lanbemex.standin.Gateway;
import br.com.talrozo.WsPagamentoViagem2;
import br.com.talrozo.WsResultado;
import br.com.talrozo.WsTransacaoViagem6;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class FControlInit {

	public XMLGregorianCalendar converteDataXml(GregorianCalendar data) {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(data);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** {ddd, numero} from a phone in any format; {"", ""} when there is none. */
	public String[] formatarTelefone(String telefone) {
		String d = telefone == null ? "" : telefone.replaceAll("\\D", "");
		return d.length() >= 10 ? new String[] { d.substring(0, 2), d.substring(2) } : new String[] { "", d };
	}

	public WsResultado enfileirarTransacaoViagem6(WsTransacaoViagem6 pedido) {
		long total = 0;
		boolean cartoesOk = true;
		if (pedido.getPagamentos() != null) {
			for (WsPagamentoViagem2 p : pedido.getPagamentos().getWsPagamentoViagem2()) {
				total += p.getValor();
				if (p.getDadosCartao() != null) {
					cartoesOk &= Gateway.aprova(p.getDadosCartao().getNumeroCartao(), p.getDadosCartao().getDataValidadeCartao(), p.getValor());
				}
			}
		}
		WsResultado r = new WsResultado();
		r.setSucesso(total > 0);
		r.setMensagem(total <= 0 ? "0|Pedido sem pagamento" : !cartoesOk || total > 300000 ? "3|Reprovada" : total > 150000 ? "2|Em analise"
				: "1|Aprovada");
		return r;
	}
}
