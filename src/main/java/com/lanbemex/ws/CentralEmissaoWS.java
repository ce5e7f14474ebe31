/*
 * Sends JSON requests over websocket and maps replies onto Java objects by reflection. getWS keeps
 * one connected CustomWS per path in poolWS; the enviarRequisicao overloads build a JSONObject
 * from a request object's declared fields, send it and wait for the reply, and validarRetorno
 * copies each reply key into the same-named field of a new retornoClass instance. getImpressoraCE
 * and getStatusImpressoraCE wrap two fixed paths.
 */
package com.lanbemex.ws;

import br.com.lanbemex.centralemissao.transporte.ImpressoraFiscalCE;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CentralEmissaoWS {

	/**
	 * Used for Date fields both ways; SimpleDateFormat is not thread-safe, so each use locks on
	 * it.
	 */
	private static final SimpleDateFormat sdfYMD = new SimpleDateFormat(
			"yyyyMMdd");

	private final String BUSCAR_IMPRESSORA_PATH = "buscarImpressora";
	private final String STATUS_IMPRESSORA_PATH = "validarImpressora";

	public static enum CentralEmissaoAcao {
		CupomFiscalEmbarcada("cupomfiscalembarque"), ComprovanteCartao(
				"comprovantecartao"), Resposta("retorno");

		private final String val;

		private CentralEmissaoAcao(String v) {
			this.val = v;
		}

		public String getValue() {
			return this.val;
		}
	}

	public static final String IMPRESSORA_VALIDA = "PRONTA";

	private String url = null;
	/**
	 * Holds only sockets that connected; a failed path is not cached, so the next getWS call
	 * retries it.
	 */
	private final Map<String, CustomWS> poolWS = new HashMap<String, CustomWS>(
			0);

	public CentralEmissaoWS(String url) {
		this.url = url;
	}

	public CustomWS getWS(String path) {
		CustomWS ws = null;
		if (poolWS.containsKey(path)) {
			ws = poolWS.get(path);
		} else {
			ws = new CustomWS();
			if (ws.connect(url, path)) {
				poolWS.put(path, ws);
			} else {
				ws = null;
			}
		}
		return ws;
	}

	public boolean conectar(String path) {
		if (getWS(path) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Closes pooled sockets but keeps them pooled; a later send reopens one through
	 * CustomWS.sendText.
	 */
	public void desconectar() {
		for (Map.Entry<String, CustomWS> entry : poolWS.entrySet()) {
			if (entry != null) {
				entry.getValue().disconnect();
			}
		}
	}

	/**
	 * Yields null when no socket or no reply is available, since validarRetorno maps a null reply
	 * to null.
	 */
	public <T> T enviarRequisicao(Class<T> retornoClass,
			Class<?> requisicaoClass, Object requisicaoObject, String path)
			throws IllegalArgumentException, IllegalAccessException,
			SecurityException, NoSuchFieldException, InstantiationException,
			JSONException, RequisicaoException {

		JSONObject resposta = enviarRequisicao(requisicaoClass,
				requisicaoObject, path);

		return validarRetorno(retornoClass, resposta);
	}

	public JSONObject enviarRequisicao(Class<?> requisicaoClass,
			Object requisicaoObject, String path)
			throws IllegalArgumentException, IllegalAccessException,
			SecurityException, NoSuchFieldException, InstantiationException,
			JSONException, RequisicaoException {

		JSONObject requisicao = new JSONObject();

		// Only fields declared on requisicaoClass itself are sent, keyed by field name; inherited
		// ones are skipped.
		for (Field field : requisicaoClass.getDeclaredFields()) {
			if (field.getName().equals("serialVersionUID")) {
				continue;
			}
			field.setAccessible(true);
			Class<?> type = field.getType();
			Object value = null;
			if (type.isAssignableFrom(Date.class)) {
				Object object = field.get(requisicaoObject);
				if (object != null)
					synchronized (sdfYMD) {
						value = sdfYMD.format((Date) object);
					}
			} else {
				value = field.get(requisicaoObject);
			}
			// JSONObject.put drops a key given null, so nulls go out as the string "null" to keep
			// every field present.
			requisicao.put(field.getName(), value == null ? "null" : value);
		}
		JSONObject resposta = enviarRequisicao(requisicao, path);
		return resposta;
	}

	public <T> T validarRetorno(Class<T> retornoClass, JSONObject resposta)
			throws IllegalArgumentException, IllegalAccessException,
			SecurityException, NoSuchFieldException, InstantiationException,
			JSONException, RequisicaoException {
		if (resposta != null && resposta.length() > 0) {
			// A reply whose only key is mensagem becomes a RequisicaoException carrying that text.
			if(resposta.length() == 1 && resposta.has("mensagem")){
				throw new RequisicaoException(resposta.getString("mensagem"));
			}
			T retorno = retornoClass.newInstance();
			for (String campo : resposta.keySet()) {
				Object valor = resposta.get(campo);
				Class<?> current = retornoClass;
				// Each reply key must name a field declared on retornoClass; any other key throws
				// NoSuchFieldException.
				Field field = current.getDeclaredField(campo);
				field.setAccessible(true);
				Class<?> type = field.getType();
				if (type.isAssignableFrom(Integer.class)) {
					Integer value = null;
					try {
						// Spaces are stripped, so "1 200" becomes 1200; unparsable text leaves
						// null.
						value = Integer.valueOf(valor.toString().replace(" ",
								""));
					} catch (Exception e) {
					}
					field.set(retorno, value);
				} else if (type.isAssignableFrom(BigDecimal.class)) {
					BigDecimal value = null;
					try {
						// Parsed via Double, so "12.50" gives 12.5; bad text leaves null.
						Double v = Double.valueOf(valor.toString().replace(
								" ", ""));
						value = BigDecimal.valueOf(v);
					} catch (Exception e) {
					}
					field.set(retorno, value);

				} else if (type.isAssignableFrom(Date.class)) {
					Date value = null;
					try {
						synchronized (sdfYMD) {
							// Expects yyyyMMdd; other text leaves null.
							value = sdfYMD.parse(valor.toString());
						}
					} catch (Exception e) {
					}
					field.set(retorno, value);
				} else if (type.isAssignableFrom(Boolean.class)) {
					// Blank gives false; otherwise only "true", in any case, gives true.
					field.set(
							retorno,
							valor != null && !valor.toString().trim().isEmpty() ? Boolean
									.valueOf(valor.toString()) : false);
				} else if (type.isAssignableFrom(StringBuilder.class)) {
					// Empty text or the literal "null" leaves the field unset.
					if (valor != null && !valor.toString().isEmpty()
							&& !valor.toString().equals("null")) {
						field.set(retorno, new StringBuilder(valor.toString()));
					}
				} else if (type.isAssignableFrom(Character.class)) {
					if (valor != null && !valor.toString().isEmpty()) {
						field.set(retorno, valor.toString().charAt(0));
					}
				} else if (valor != null && !valor.equals("null")) {
					// Other types receive the trimmed string, so they must accept a String.
					field.set(retorno, valor.toString().trim());
				}
			}
			return retorno;
		}
		return null;
	}

	public JSONObject enviarRequisicao(JSONObject requisicao, String path) {
		// Returns null when getWS cannot connect.
		CustomWS ws = getWS(path);
		if (ws == null) {
			return null;
		}
		return ws.sendText(requisicao.toString());
	}

	public JSONObject enviarRequisicao(CustomWS ws, JSONObject requisicao) {
		return ws.sendText(requisicao.toString());
	}

	/**
	 * Discards the reply yet still blocks until it arrives or the wait times out, as
	 * CustomWS.sendText always waits.
	 */
	public void enviarRequisicaoDireta(CustomWS ws, JSONObject requisicao) {
		ws.sendText(requisicao.toString());
	}

	/**
	 * Any failure, including a mensagem reply or a mapping exception, gives null.
	 */
	public ImpressoraFiscalCE getImpressoraCE(Integer empresaECF) {
		CustomWS ws = getWS(BUSCAR_IMPRESSORA_PATH);
		if (ws != null) {
			JSONObject result = null;
			JSONObject requisicao = new JSONObject();
			requisicao.put("empresaECF", empresaECF);
			result = enviarRequisicao(ws, requisicao);
			if (result != null) {
				try {
					return validarRetorno(ImpressoraFiscalCE.class, result);
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * This url parameter is sent as request field url; it does not change the base address.
	 */
	public String getStatusImpressoraCE(String url) {
		CustomWS ws = getWS(STATUS_IMPRESSORA_PATH);
		if (ws != null) {
			JSONObject result = null;
			JSONObject requisicao = new JSONObject();
			requisicao.put("url", url);
			result = enviarRequisicao(ws, requisicao);
			if (result != null) {
				// getString throws JSONException when retorno is missing.
				return result.getString("retorno");
			}
		}
		// Returned when no socket opened or no reply arrived.
		return "ERRO";
	}
}
