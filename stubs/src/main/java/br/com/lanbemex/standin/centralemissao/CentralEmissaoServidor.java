// Stand-in of the fiscal-printer server (central de emissao), a device that can't be had: a websocket endpoint
// published inside the shop at /CentralEmissaoServidor/{acao}, where url_central_emissao points. Each company of the
// shop's table empresa has one printer here, made on its first look-up, with its own serial number and fiscal
// counters: buscarImpressora answers the printer of the company asked, validarImpressora its state, comprovantecartao
// prints a card receipt, cupomfiscalembarque prints a coupon (COO and CCF counted by the printer) under a process
// id, and retorno answers the counters of that process. A request it can't serve gets {"mensagem": ...}.
package br.com.lanbemex.standin.centralemissao;

import br.com.lanbemex.standin.Retaguarda;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.websocket.OnMessage;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;

import org.apache.log4j.Logger;
import org.json.JSONObject;

@ServerEndpoint("/CentralEmissaoServidor/{acao}")
public class CentralEmissaoServidor {

	private static final Logger log = Logger.getLogger(CentralEmissaoServidor.class);
	/** Tax rates the printers are set up with, as "indice-tipo-aliquota" (T = ICMS, S = ISS; percent x 100). */
	private static final String[] ALIQUOTAS = { "01-T-1200", "02-T-1800", "03-T-0700", "04-T-2500", "05-T-0400", "06-T-1700",
			"07-S-0500", "08-S-0200", "09-S-0300", "10-T-0000", "11-S-0000", "12-T-1900" };
	private static final Map<String, Impressora> IMPRESSORAS = new ConcurrentHashMap<String, Impressora>();
	/** Coupons printed, by process id, until their counters are asked for. */
	private static final Map<String, JSONObject> PROCESSOS = new ConcurrentHashMap<String, JSONObject>();
	private static final AtomicLong PROCESSO = new AtomicLong();

	static class Impressora {
		final int empresa;
		final String nome, serie, url;
		final AtomicInteger coo = new AtomicInteger(), ccf = new AtomicInteger();

		Impressora(int empresa, String nome) {
			this.empresa = empresa;
			this.nome = nome;
			this.serie = String.format("BE%012d", empresa);
			this.url = "ECF" + empresa;
		}
	}

	@OnMessage
	public String responder(@PathParam("acao") String acao, String mensagem) {
		JSONObject pedido = new JSONObject(mensagem), resposta;
		if ("buscarImpressora".equals(acao)) {
			resposta = buscarImpressora(pedido.optInt("empresaECF"));
		} else if ("validarImpressora".equals(acao)) {
			resposta = new JSONObject().put("retorno", IMPRESSORAS.containsKey(pedido.optString("url")) ? "PRONTA" : "DESCONHECIDA");
		} else if ("comprovantecartao".equals(acao) || "cupomfiscalembarque".equals(acao)) {
			resposta = imprimir(acao, pedido);
		} else if ("retorno".equals(acao)) {
			resposta = PROCESSOS.remove(pedido.optString("processoId"));
			resposta = resposta != null ? resposta : erro("Processo " + pedido.optString("processoId") + " desconhecido");
		} else {
			resposta = erro("Acao " + acao + " desconhecida");
		}
		log.info("CENTRAL DE EMISSAO (stand-in) " + acao + ": " + mensagem + " -> " + resposta);
		return resposta.toString();
	}

	private static JSONObject buscarImpressora(int empresaECF) {
		List<String> nome = Retaguarda.jdbc().queryForList("select nome from empresa where empresa_id = ?", String.class, empresaECF);
		if (nome.isEmpty()) {
			return erro("Nenhuma impressora fiscal para a empresa " + empresaECF);
		}
		Impressora i = new Impressora(empresaECF, nome.get(0));
		Impressora existente = IMPRESSORAS.putIfAbsent(i.url, i);
		i = existente != null ? existente : i;
		JSONObject impressora = new JSONObject().put("nomeEmpresa", i.nome).put("codigoIF", i.serie).put("url", i.url)
				.put("cnpj", String.format("%08d0001%02d", i.empresa, i.empresa % 100)).put("inscricaoEstadual", String.format("%012d", i.empresa))
				.put("inscricaoMunicipal", String.format("%08d", i.empresa)).put("ufProprietario", "SP").put("telefone", "")
				.put("endereco", "");
		for (int a = 0; a < ALIQUOTAS.length; a++) {
			impressora.put("aliq" + (a + 1), ALIQUOTAS[a]);
		}
		return impressora;
	}

	/** A card receipt advances the printer's COO; a coupon advances COO and CCF and is kept under a new process id. */
	private static JSONObject imprimir(String acao, JSONObject documento) {
		boolean cupom = "cupomfiscalembarque".equals(acao);
		Impressora i = IMPRESSORAS.get(cupom ? documento.optString("url") : "ECF" + documento.optInt("empresaECF"));
		if (i == null) {
			return erro("Impressora " + (cupom ? documento.optString("url") : "da empresa " + documento.optInt("empresaECF")) + " desconhecida");
		}
		if (!cupom) {
			i.coo.incrementAndGet();
			return new JSONObject().put("retorno", "OK");
		}
		for (String campo : new String[] { "nome", "poltrona", "precioCompleto", "embarque", "destino" }) {
			if ("null".equals(documento.optString(campo, "null")) || documento.optString(campo).trim().isEmpty()) {
				return erro("Cupom sem " + campo);
			}
		}
		String processo = String.valueOf(PROCESSO.incrementAndGet());
		PROCESSOS.put(processo, new JSONObject().put("coo", String.format("%06d", i.coo.incrementAndGet()))
				.put("ccf", String.format("%06d", i.ccf.incrementAndGet())).put("serie", i.serie).put("subserie", "U"));
		return new JSONObject().put("processoId", processo);
	}

	private static JSONObject erro(String mensagem) {
		return new JSONObject().put("mensagem", mensagem);
	}
}
