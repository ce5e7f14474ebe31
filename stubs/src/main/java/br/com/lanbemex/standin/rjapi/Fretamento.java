// Stand-in of the RJ API's charter service (viajeexpreso), part of the RJ API stand-in (RjApiStandIn): it keeps the
// charter requests, their passengers and authorisations in memory; a request between two of the shop's places is
// quoted at once (the route fare per passenger and leg) and is authorised once, after payment.
package br.com.lanbemex.standin.rjapi;

import static br.com.lanbemex.standin.Retaguarda.*;
import static br.com.lanbemex.standin.rjapi.RjApiServlet.recusa;
import static br.com.lanbemex.standin.rjapi.RjApiServlet.texto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Fretamento {

	private static final int COTADA = 2, AUTORIZADA = 3;
	private static final String[] STATUS = { "", "SOLICITADA", "COTADA", "AUTORIZADA" };

	/** Requests by id, as the shop reads them back (SolicitacaoExpresoResponse fields). */
	private static final Map<Long, JsonObject> SOLICITACOES = new ConcurrentHashMap<Long, JsonObject>();
	private static final Map<Long, List<JsonObject>> PASSAGEIROS = new ConcurrentHashMap<Long, List<JsonObject>>();

	private Fretamento() {
	}

	static Object solicitar(JsonElement corpo) {
		JsonObject origem = RjApiStandIn.local(obrigatorio(corpo, "origenId")), destino = RjApiStandIn.local(obrigatorio(corpo, "destinoId"));
		int passageiros = Integer.parseInt(obrigatorio(corpo, "cantidadPasajeros"));
		Date ida = dataHora(obrigatorio(corpo, "fechaHoraIda"));
		boolean redondo = Boolean.parseBoolean(texto(corpo, "indViajeRedondo"));
		if (passageiros < 1) {
			throw recusa(400, "Informe ao menos um passageiro");
		}
		if (ida.before(new Date()) || redondo && dataHora(obrigatorio(corpo, "fechaHoraRegreso")).before(ida)) {
			throw recusa(400, "Datas da viagem inválidas");
		}
		tipo(obrigatorio(corpo, "tipoIdentificacionId"));
		Long id = SEQUENCIA.incrementAndGet();
		BigDecimal valor = TARIFA.multiply(new BigDecimal(passageiros * (redondo ? 2 : 1)));
		JsonObject s = new JsonObject();
		s.addProperty("solicitudExpresoId", id);
		s.addProperty("ciudadOrigen", origem.get("cidade").getAsString());
		s.addProperty("ciudadDestino", destino.get("cidade").getAsString());
		s.addProperty("origen", origem.get("cidade").getAsString());
		s.addProperty("destino", destino.get("cidade").getAsString());
		s.addProperty("cantidadPasajeros", passageiros);
		s.addProperty("fechaSolicitud", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		s.addProperty("tipoIdentificacion", RjApiStandIn.TIPOS_IDENTIFICACAO[Integer.parseInt(texto(corpo, "tipoIdentificacionId")) - 1]);
		for (String[] campo : new String[][] { { "numIdentidicacion", "numIdentidicacion" }, { "nombreResponsable", "descNombre" },
				{ "apellidos", "descApellidos" }, { "direccion", "descDireccion" }, { "telefono", "descTelefono" }, { "email", "descEmail" },
				{ "fechaHoraIda", "fechaHoraIda" }, { "descObservacionIda", "descObservacionIda" }, { "descSitioPartidaIda", "descSitioPartidaIda" },
				{ "descSitioLlegadaIda", "descSitioLlegadaIda" }, { "fechaHoraRegreso", "fechaHoraRegreso" },
				{ "descObservacionRegreso", "descObservacionRegreso" }, { "descSitioPartidaRegreso", "descSitioPartidaRegreso" },
				{ "descSitioLlegadaRegreso", "descSitioLlegadaRegreso" } }) {
			s.addProperty(campo[0], texto(corpo, campo[1]));
		}
		s.addProperty("viajeRedondo", redondo);
		s.addProperty("indRequiereDispVehiculo", Boolean.parseBoolean(texto(corpo, "indRequiereDispVehiculo")));
		s.addProperty("indRequiereRecorridosInternos", Boolean.parseBoolean(texto(corpo, "indRequiereRecorridosInternos")));
		status(s, COTADA);
		s.addProperty("valorCotizacion", valor);
		s.addProperty("docCotizacion", documento("Cotação do fretamento " + id + ": " + s.get("origen").getAsString() + " - "
				+ s.get("destino").getAsString() + ", " + passageiros + " passageiros, " + (redondo ? "ida e volta" : "ida") + ", valor " + valor));
		SOLICITACOES.put(id, s);
		PASSAGEIROS.put(id, new ArrayList<JsonObject>());
		return id;
	}

	static Object procurar(Long id) {
		JsonArray resposta = new JsonArray();
		resposta.add(solicitacao(id));
		return resposta;
	}

	static Object salvarPassageiro(JsonElement corpo) {
		Long id = Long.valueOf(obrigatorio(corpo, "solicitudExpresoId"));
		JsonObject s = solicitacao(id);
		tipo(obrigatorio(corpo, "tipoIdentificacionId"));
		obrigatorio(corpo, "numIdentidicacion");
		obrigatorio(corpo, "descNombre");
		List<JsonObject> passageiros = PASSAGEIROS.get(id);
		synchronized (passageiros) {
			if (passageiros.size() >= s.get("cantidadPasajeros").getAsInt()) {
				throw recusa(409, "A solicitação " + id + " já tem os " + passageiros.size() + " passageiros pedidos");
			}
			passageiros.add(corpo.getAsJsonObject());
		}
		return SEQUENCIA.incrementAndGet();
	}

	static Object autorizar(JsonElement corpo) {
		Long id = Long.valueOf(obrigatorio(corpo, "solicitudExpresoId"));
		JsonObject s = solicitacao(id);
		synchronized (s) {
			if (s.get("statusSolicitudExpresoId").getAsInt() == AUTORIZADA) {
				throw recusa(409, "Solicitação " + id + " já autorizada");
			}
			status(s, Integer.parseInt(obrigatorio(corpo, "statusSolicitudExpresoId")) == AUTORIZADA ? AUTORIZADA : COTADA);
			s.addProperty("formaPago", texto(corpo, "formaPagoId"));
			s.addProperty("fechaHoraAutorizaCredito", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			s.addProperty("docContrato", documento("Contrato do fretamento " + id + " (" + PASSAGEIROS.get(id).size() + " passageiros informados), valor "
					+ s.get("valorCotizacion").getAsString()));
		}
		return id;
	}

	private static JsonObject solicitacao(Long id) {
		JsonObject s = SOLICITACOES.get(id);
		if (s == null) {
			throw recusa(404, "Solicitação de fretamento " + id + " não encontrada");
		}
		return s;
	}

	private static void status(JsonObject s, int status) {
		s.addProperty("statusSolicitudExpresoId", status);
		s.addProperty("statusSolicitudExpreso", STATUS[status]);
	}

	private static String obrigatorio(JsonElement corpo, String campo) {
		String valor = texto(corpo, campo);
		if (valor == null || valor.trim().isEmpty()) {
			throw recusa(400, "Campo obrigatório: " + campo);
		}
		return valor;
	}

	private static void tipo(String tipoIdentificacionId) {
		int tipo = Integer.parseInt(tipoIdentificacionId);
		if (tipo < 1 || tipo > RjApiStandIn.TIPOS_IDENTIFICACAO.length) {
			throw recusa(400, "Tipo de identificação inválido: " + tipo);
		}
	}

	private static Date dataHora(String texto) {
		for (String formato : new String[] { "dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm", "dd/MM/yyyy", "yyyy-MM-dd" }) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(formato);
				f.setLenient(false);
				return f.parse(texto);
			} catch (ParseException e) {
				// next format
			}
		}
		throw recusa(400, "Data inválida: " + texto);
	}

	private static String documento(String texto) {
		return Base64.getEncoder().encodeToString(texto.getBytes(StandardCharsets.UTF_8));
	}
}
