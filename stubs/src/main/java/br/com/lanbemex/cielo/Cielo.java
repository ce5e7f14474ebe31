// Stand-in (no network) for the Cielo 1.5 client library: gives out tids and authorises in memory.
// A transaction is authorised and captured (code "6") when the card passes the Luhn check, its expiry
// is not past and the amount is above zero, refused (code "5") otherwise; cancellation acts only on
// tids this stand-in authorised.
package br.com.lanbemex.cielo;

import br.com.lanbemex.cielo.pedido.Pedido;
import br.com.lanbemex.cielo.resposta.Autorizacao;
import br.com.lanbemex.cielo.resposta.Erro;
import br.com.lanbemex.cielo.resposta.RequisicaoInvalidaException;
import br.com.lanbemex.cielo.resposta.Transacao;
import br.com.lanbemex.standin.Gateway;

public class Cielo {

	private final long numero;

	/**
	 * The key and the producao flag are ignored here, unlike the Cielo web service, which
	 * authenticates every request by affiliation number and key.
	 */
	public Cielo(String chave, long numero, Boolean producao) { this.numero = numero; }
	public String buscarTid(Pedido pedido) { return numero + Gateway.novoNumero(10); }

	public Transacao criarTransacaoCielo(Pedido pedido, String tid) throws RequisicaoInvalidaException {
		if (tid == null || pedido.getCartao() == null) {
			throw new RequisicaoInvalidaException(new Erro("001", "Mensagem invalida"));
		}
		String validade = pedido.getCartao().getValidade();
		Integer mes = validade != null && validade.length() == 6 ? Gateway.inteiro(validade.substring(4)) : null;
		Integer ano = validade != null && validade.length() == 6 ? Gateway.inteiro(validade.substring(0, 4)) : null;
		Integer valor = Gateway.inteiro(pedido.getValor());
		if (!Gateway.aprova(pedido.getCartao().getNumero(), mes, ano, valor)) {
			return new Transacao(tid, new Autorizacao("5", "Autorizacao negada", null, null));
		}
		Gateway.registrar("cielo", tid, valor);
		return new Transacao(tid, new Autorizacao("6", "Transacao autorizada", Gateway.novoNumero(6), Gateway.novoNumero(6)));
	}

	public Transacao cancelarTransacaoCielo(String tid, Long valor) throws RequisicaoInvalidaException {
		if (!Gateway.estornar("cielo", tid, valor)) {
			throw new RequisicaoInvalidaException(new Erro("041", "Transacao nao encontrada ou valor acima do autorizado: " + tid));
		}
		return new Transacao(tid, new Autorizacao("9", "Transacao cancelada", null, null));
	}
}
