// Base of the stand-ins of the RJ API (the REST interface of the ticket back-end), served by the shop itself under
// /rjapi/ where the setting api_url_request points: checks the Basic credential against api_credencial_request,
// reads the JSON body, hands the path after /rjapi/ to the subclass and writes its answer as JSON (Gson, as the
// shop reads it), or {"status", "mensagem"} with an HTTP error when the call is refused.
package br.com.lanbemex.standin.rjapi;

import br.com.lanbemex.standin.Retaguarda;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.io.IOUtils;

public abstract class RjApiServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** Dates as the shop's XMLGregorianCalendarGsonDeserializer reads them: yyyy-MM-dd or yyyy-MM-dd HH:mm. */
	public static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(XMLGregorianCalendar.class,
			new JsonSerializer<XMLGregorianCalendar>() {
				@Override
				public JsonElement serialize(XMLGregorianCalendar c, Type tipo, JsonSerializationContext ctx) {
					String dia = String.format("%04d-%02d-%02d", c.getYear(), c.getMonth(), c.getDay());
					return new JsonPrimitive(c.getHour() == DatatypeConstants.FIELD_UNDEFINED ? dia
							: dia + String.format(" %02d:%02d", c.getHour(), c.getMinute()));
				}
			}).create();

	/** A call the back-end refuses: HTTP status and the message the shop shows. */
	public static class Recusa extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;

		public Recusa(int status, String mensagem) {
			super(mensagem);
			this.status = status;
		}
	}

	/**
	 * Answers one call. caminho is the path after /rjapi/ (e.g. "consultacorrida/buscaCorrida"), corpo the JSON
	 * body (JsonNull when empty). The object returned is written as JSON with status 200.
	 */
	protected abstract Object atender(String metodo, String caminho, JsonElement corpo, HttpServletRequest req);

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String caminho = (req.getServletPath() + (req.getPathInfo() == null ? "" : req.getPathInfo())).replaceFirst("^/rjapi/", "");
		Object resposta;
		int status = 200;
		try {
			String credencial = parametro("api_credencial_request");
			if (credencial == null || !("Basic " + DatatypeConverter.printBase64Binary(credencial.getBytes())).equals(req.getHeader("Authorization"))) {
				throw new Recusa(401, "Credencial da API inválida");
			}
			String texto = IOUtils.toString(req.getInputStream(), req.getCharacterEncoding() == null ? "UTF-8" : req.getCharacterEncoding());
			JsonElement corpo = texto.trim().isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(texto);
			resposta = atender(req.getMethod(), caminho, corpo, req);
		} catch (Recusa e) {
			status = e.status;
			resposta = erro(e.status, e.getMessage());
		} catch (RuntimeException e) {
			log("RJ API stand-in: " + caminho, e);
			status = 400;
			resposta = erro(400, "Requisição inválida: " + e);
		}
		resp.setStatus(status);
		resp.setContentType("application/json;charset=UTF-8");
		resp.setHeader("x-correlation-id", UUID.randomUUID().toString());
		resp.getWriter().write(resposta instanceof String ? (String) resposta : GSON.toJson(resposta));
	}

	private static JsonObject erro(int status, String mensagem) {
		JsonObject erro = new JsonObject();
		erro.addProperty("status", status);
		erro.addProperty("mensagem", mensagem);
		return erro;
	}

	/** Value of a setting of the shop (table parametros), null when absent. */
	public static String parametro(String chave) {
		List<String> valores = Retaguarda.jdbc().queryForList("select valor from parametros where chave = ?", String.class, chave);
		return valores.isEmpty() ? null : valores.get(0);
	}

	/** The body read into a bean (Gson field names). */
	public static <T> T ler(JsonElement corpo, Class<T> tipo) {
		return GSON.fromJson(corpo, tipo);
	}

	/** A text member of a JSON object, null when absent or null. */
	public static String texto(JsonElement corpo, String nome) {
		JsonElement e = corpo.isJsonObject() ? corpo.getAsJsonObject().get(nome) : null;
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** Refuses the call with the given status and message. */
	public static Recusa recusa(int status, String mensagem) {
		return new Recusa(status, mensagem);
	}
}
