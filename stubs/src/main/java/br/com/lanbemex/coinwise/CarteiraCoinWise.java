// Stand-in of the buyer's crypto wallet for the CoinWise stand-in, published by the shop (web.xml, /coinwise/carteira):
// POST invoice (the id that /pagamento/invoiceCoinWise gave) and valor (reais, decimal point) pays that amount into
// the invoice's wallet, which its check (AcessCoinWise.checkVoice) then shows as received.
package br.com.lanbemex.coinwise;

import br.com.lanbemex.standin.Gateway;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CarteiraCoinWise extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		Integer invoice = Gateway.inteiro(String.valueOf(request.getParameter("invoice")));
		Double valor = Gateway.numero(String.valueOf(request.getParameter("valor")));
		boolean pago = valor != null && AcessCoinWise.receber(invoice, valor);
		response.setStatus(pago ? HttpServletResponse.SC_OK : HttpServletResponse.SC_NOT_FOUND);
		response.setContentType("text/plain;charset=UTF-8");
		response.getWriter().print(pago ? "pago " + valor + " na invoice " + invoice : "invoice inexistente ou valor invalido");
	}
}
