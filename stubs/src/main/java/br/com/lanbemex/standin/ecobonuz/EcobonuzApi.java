// Stand-in of the Ecobonuz API, published inside the shop (servlet in web.xml) where ecobonuz_url points: the
// customer sign-up (POST /users/create-by with name, cpf and phone) that EcoBonuzService sends, authorised by a token
// of the shop's ecobonuz_token settings; it keeps the customers it signs up in memory and refuses an invalid CPF,
// a missing phone or a CPF already signed up. The voucher lookups run on the shop's own mock (ecobonuz_usar_mock).
package br.com.lanbemex.standin.ecobonuz;

import br.com.lanbemex.standin.Retaguarda;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class EcobonuzApi extends HttpServlet {

	/** Signed-up customers: CPF -> phone. */
	private static final Map<String, String> CLIENTES = new ConcurrentHashMap<String, String>();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String token = req.getHeader("Authorization");
		if (!"/users/create-by".equals(req.getPathInfo())) {
			responder(resp, 404, "Recurso nao encontrado");
		} else if (token == null || Retaguarda.jdbc().queryForObject("select count(*) from parametros where chave like 'ecobonuz\\_token%' and valor = ?",
				Integer.class, token) == 0) {
			responder(resp, 401, "Token invalido");
		} else {
			JSONObject cliente = new JSONObject(IOUtils.toString(req.getInputStream(), StandardCharsets.UTF_8));
			String cpf = ValidacaoUtil.removeCaracteresDocumento(cliente.optString("cpf")), celular = cliente.optString("phone").replaceAll("\\D", "");
			if (!ValidacaoUtil.isValidCPF(cpf) || celular.length() < 10) {
				responder(resp, 400, "CPF ou celular invalido");
			} else if (CLIENTES.putIfAbsent(cpf, celular) != null) {
				responder(resp, 422, "CPF ja cadastrado no Ecobonuz");
			} else {
				responder(resp, 200, "Cliente " + cliente.optString("name") + " cadastrado no Ecobonuz");
			}
		}
	}

	private static void responder(HttpServletResponse resp, int status, String mensagem) throws IOException {
		resp.setStatus(status);
		resp.setContentType("application/json;charset=UTF-8");
		resp.getWriter().write(new JSONObject().put("message", mensagem).toString());
	}
}
