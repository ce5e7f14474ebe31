// Stand-in (no network) for the Rodosoft payment client library: the request carries no card number,
// so a payment is accepted when the amount (cents) is above zero and the security code has 3 or 4
// digits, and refused with an exception otherwise; accepted payments are kept in memory.
package br.com.lanbemex.rodosoft;

import br.com.lanbemex.standin.Gateway;

public class AcessoRodosoft {

	public AcessoRodosoft(Boolean producao) {
	}

	public String efetuarPagamento(PagamentoRodoSoft pagamento) throws Exception {
		Integer valor = Gateway.inteiro(pagamento.getValorTotal());
		if (valor == null || valor <= 0) {
			throw new Exception("Valor invalido: " + pagamento.getValorTotal());
		}
		if (pagamento.getCodigoSeguranca() == null || !pagamento.getCodigoSeguranca().matches("\\d{3,4}")) {
			throw new Exception("Codigo de seguranca invalido");
		}
		String id = pagamento.getNumeroPedido() != null ? pagamento.getNumeroPedido() : Gateway.novoId();
		Gateway.registrar("rodosoft", id, valor);
		return id;
	}
}
