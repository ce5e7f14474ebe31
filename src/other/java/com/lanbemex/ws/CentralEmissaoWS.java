package com.lanbemex.ws;

import br.com.lanbemex.centralemissao.transporte.ImpressoraFiscalCE;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class CentralEmissaoWS {
    /**
     * One shared SimpleDateFormat is used by every instance for both formatting and parsing;
     * SimpleDateFormat keeps mutable state, so every use synchronizes on it.
     */
    private static final SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyyMMdd");
    private final String BUSCAR_IMPRESSORA_PATH = "buscarImpressora", STATUS_IMPRESSORA_PATH = "validarImpressora";
    private String url = null;
    private Map<String, CustomWS> poolWS = new HashMap<String, CustomWS>(0);

    public static final String IMPRESSORA_VALIDA = "PRONTA";
    
    public enum CentralEmissaoAcao {
        CupomFiscalEmbarcada("cupomfiscalembarque"),
        ComprovanteCartao("comprovantecartao"),
        Resposta("retorno");
        
        private final String val;

        private CentralEmissaoAcao(String v) {
            val = v;
        }

        public String getValue() {
            return val;
        }
    }

    public CentralEmissaoWS(String url) {
        this.url = url;
    }

    /**
     * Connections are cached per path for the life of this object. A failed connect is not cached,
     * so the next call retries and may return null.
     */
    public CustomWS getWS(String path) {
        CustomWS ws = null;
        if (poolWS.containsKey(path)) {
            ws = poolWS.get(path);
        } else {
            ws = new CustomWS();
            if (ws.connect(url, path))
                poolWS.put(path, ws);
            else
                ws = null;
        }
        return ws;
    }

    public boolean conectar(String path) {
        if (getWS(path) != null)
            return true;
        return false;
    }

    /**
     * Connections are closed but stay in the pool, so later getWS calls return the closed
     * instances.
     */
    public void desconectar() {
        for (Entry<String, CustomWS> entry : poolWS.entrySet()) {
            if (entry != null)
                entry.getValue().disconnect();
        }
    }

    /**
     * Efetua o envio do Requisicao ao servidor atraves de um Objeto Requisicao, e recebe uma
     * resposta do servidor em formato de um Objeto Retorno. O Metodo utilizara o Objeto Requisicao para montar uma estrutura JSON
     * que sera enviada para o Servidor, e a resposta do Servidor sera devidamente convertida em Objeto Retorno.
     * 
     * Os Objetos deste Metodo necessitam seguir todas as convencoes do WebService do Servidor. Os campos de ambos os Objetos deverao
     * ser exatamente identicos. Tambem eh necessario que as estruturas dos campos estejam dentro dos padroes.
     * 
     * @param retornoClass A Classe do Modelo do Retorno
     * @param requisicaoClass A Classe do Modelo da Requisicao
     * @param requisicaoObject O Objeto contendo a instancia Requisicao.
     * @param path O caminho do WebService
     * @return Retorna um Objeto contendo a instancia do Retorno
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws InstantiationException
     * @throws JSONException
     * @throws RequisicaoException
     */
    public <T> T enviarRequisicao(Class<T> retornoClass, Class<?> requisicaoClass, Object requisicaoObject, String path) throws IllegalArgumentException, IllegalAccessException,
            SecurityException, NoSuchFieldException, InstantiationException, JSONException, RequisicaoException {
        JSONObject resposta = enviarRequisicao(requisicaoClass, requisicaoObject, path);
        return validarRetorno(retornoClass, resposta);
    }

    /**
     * Efetua o envio do Requisicao ao servidor atraves de um Objeto Requisicao, e recebe a
     * resposta do servidor em formato de JSONObject. O Metodo utilizara o Objeto Requisicao para montar uma estrutura JSON
     * que sera enviada para o Servidor.
     * 
     * Os Objetos deste Metodo necessitam seguir todas as convencoes do WebService do Servidor.
     * Tambem eh necessario que as estruturas dos campos estejam dentro dos padroes.
     * 
     * @param requisicaoClass A Classe do Modelo da Requisicao
     * @param requisicaoObject O Objeto contendo a instancia Requisicao.
     * @param path O caminho do WebService
     * @return Retorna a resposta do Servidor em formato de JSONObject
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws InstantiationException
     * @throws JSONException
     * @throws RequisicaoException
     */
    public JSONObject enviarRequisicao(Class<?> requisicaoClass, Object requisicaoObject, String path) throws IllegalArgumentException, IllegalAccessException, SecurityException,
            NoSuchFieldException, InstantiationException, JSONException, RequisicaoException {
        JSONObject requisicao = new JSONObject();
        Field[] fields = requisicaoClass.getDeclaredFields();
        Object object;
        Class<?> type;
        Object value;
        for (Field field : fields) {
            if (!field.getName().equals("serialVersionUID")) {
                field.setAccessible(true);
                type = field.getType();
                value = null;
                // Date fields are sent as "yyyyMMdd" text; a date of 5 March 2024 becomes
                // "20240305". Null dates fall through to the "null" string below.
                if (type.isAssignableFrom(Date.class)) {
                    object = field.get(requisicaoObject);
                    if (object != null)
                        synchronized (sdfYMD) {
                            value = sdfYMD.format((Date) object);
                        }
                } else {
                    value = field.get(requisicaoObject);
                }
                // Null fields are sent as the literal string "null", never omitted or sent as JSON
                // null, so every declared field of the request class always appears in the
                // request.
                requisicao.put(field.getName(), value == null ? "null" : value);
            }
        }

        JSONObject resposta = enviarRequisicao(requisicao, path);
        return resposta;
    }

    public <T> T validarRetorno(Class<T> retornoClass, JSONObject resposta) throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException,
            InstantiationException, JSONException, RequisicaoException {
        // A null or empty response yields null, not an empty instance.
        if (resposta == null || resposta.length() <= 0)
            return null;

        // A response holding only "mensagem" is treated as a server error and raised as
        // RequisicaoException instead of being mapped.
        if (resposta.length() == 1 && resposta.has("mensagem")) {
            throw new RequisicaoException(resposta.getString("mensagem"));
        }

        Class<?> current;
        Date value;
        Character charValue;
        Integer intValue;
        Double doubleValue;
        String campo;
        Object valor;
        Field field;
        Class<?> type;
        T retorno = retornoClass.newInstance();
        for (Iterator<String> iterator = resposta.keySet().iterator(); iterator.hasNext();) {
            campo = iterator.next();
            valor = resposta.get(campo);
            current = retornoClass;
            // Every key in the response must match a field declared directly on the return class;
            // an unknown key throws NoSuchFieldException, and inherited fields are not searched.
            field = current.getDeclaredField(campo);
            field.setAccessible(true);
            type = field.getType();
            if (type.isAssignableFrom(Integer.class)) {
                intValue = null;
                try {
                    // Spaces are stripped before parsing, so "1 234" becomes 1234; any unparseable
                    // value, including "null", leaves the field null.
                    intValue = Integer.valueOf(valor.toString().replace(" ", ""));
                } catch (Exception e) {
                    intValue = null;
                }
                field.set(retorno, intValue);
            } else if (type.isAssignableFrom(BigDecimal.class)) {
                BigDecimal value2 = null;
                doubleValue = null;
                try {
                    // The value passes through double before BigDecimal, so precision is limited
                    // to what a double holds; "10.5" gives 10.5.
                    doubleValue = Double.valueOf(valor.toString().replace(" ", ""));
                    value2 = BigDecimal.valueOf(doubleValue.doubleValue());
                } catch (Exception e) {
                    value2 = null;
                }
                field.set(retorno, value2);
            } else if (type.isAssignableFrom(Date.class)) {
                value = null;
                try {
                    // Dates are read back as "yyyyMMdd"; a failed parse sets the field to null.
                    synchronized (sdfYMD) {
                        value = sdfYMD.parse(valor.toString());
                    }
                } catch (Exception e) {
                    value = null;
                }
                field.set(retorno, value);
            } else if (type.isAssignableFrom(Boolean.class)) {
                // Empty or blank values become FALSE; otherwise Boolean.valueOf applies, so only
                // "true" in any case gives TRUE.
                field.set(retorno, valor == null || valor.toString().trim().isEmpty() ? Boolean.FALSE : Boolean.valueOf(valor.toString()));
            } else if (type.isAssignableFrom(StringBuilder.class)) {
                // Empty or "null" values leave the field at its default rather than setting an
                // empty builder.
                if (valor != null && !valor.toString().isEmpty() && !valor.toString().equals("null"))
                    field.set(retorno, new StringBuilder(valor.toString()));
            } else if (type.isAssignableFrom(Character.class)) {
                if (valor != null && !valor.toString().isEmpty()) {
                    // Only the first character of the value is kept.
                    charValue = valor.toString().charAt(0);
                    field.set(retorno, charValue);
                }
            } else if (valor != null && !valor.equals("null"))
                field.set(retorno, valor.toString().trim());
        }
        return retorno;
    }

    /**
     * Efetua o envio da String do Request e recebe o Response em formato de JSONObject
     */
    public JSONObject enviarRequisicao(JSONObject requisicao, String path) {
        // Returns null when getWS cannot connect.
        CustomWS ws = getWS(path);
        if (ws == null) {
            return null;
        }
        return ws.sendText(requisicao.toString());
    }

    /**
     * Efetua o envio da String do Request e recebe o Response em formato de JSONObject
     */
    public JSONObject enviarRequisicao(CustomWS ws, JSONObject requisicao) {
        return ws.sendText(requisicao.toString());
    }

    /**
     * Efetua o envio da String do Request, descartando o Response
     */
    public void enviarRequisicaoDireta(CustomWS ws, JSONObject requisicao) {
        ws.sendText(requisicao.toString());
    }
    
    public ImpressoraFiscalCE getImpressoraCE(Integer empresaECF) {
        CustomWS ws = getWS(BUSCAR_IMPRESSORA_PATH);
        if (ws != null) {
            JSONObject result  = null;
            JSONObject requisicao = new JSONObject();
            requisicao.put("empresaECF", empresaECF);
            result = enviarRequisicao(ws, requisicao);
            if (result != null) {
                try {
                    // Any mapping failure, including a server "mensagem" error, is reported as
                    // null, the same as having no connection.
                    return validarRetorno(ImpressoraFiscalCE.class, result);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
    
    public String getStatusImpressoraCE(String url) {
        CustomWS ws = getWS(STATUS_IMPRESSORA_PATH);
        if (ws != null) {
            JSONObject result  = null;
            JSONObject requisicao = new JSONObject();
            requisicao.put("url", url);
            result = enviarRequisicao(ws, requisicao);
            if (result != null) {
                // getString throws JSONException when the response has no "retorno" key.
                return result.getString("retorno");
            }
        }
        // "ERRO" is returned only when there is no connection or no response; callers compare
        // success against IMPRESSORA_VALIDA.
        return "ERRO";
      }
}
