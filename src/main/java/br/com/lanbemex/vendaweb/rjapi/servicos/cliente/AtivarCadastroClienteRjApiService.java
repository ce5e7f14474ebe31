/*
 * Calls the remote API's client endpoints that generate and validate a registration code sent by
 * email. Each public method puts its arguments into a map, moves them into the query string with
 * URL encoding, then empties the map, and has rjApiClient map the response to CodigoEsqueceuSenha.
 * Any RjApiException is rethrown as a new one carrying the message getMessagemErro picks for that
 * operation, with a default text.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("clienteAtivarCadastroClienteRjApiService")
public class AtivarCadastroClienteRjApiService {

    /**
     * Injected by Spring and shared by all three calls.
     */
    @Autowired
    private RjApiClient rjApiClient;

    private static final String SERVICO_GERAR_CODIGO_CADASTRO_EMAIL = "cliente/email/gerarCodigoCadastroEmail";
    private static final String GERAR_CODIGO_CADASTRO = "cliente/email/gerarCodigoCadastro";
    private static final String SERVICO_VALIDAR_CODIGO_CADASTRO_EMAIL = "cliente/email/validarCodigoCadastroEmail";

    /**
     * empresaId and email must be non-null: toString on either throws NullPointerException, which
     * is not caught because only RjApiException is handled.
     */
    public CodigoEsqueceuSenha gerarCodigoCadastroEmail(Integer empresaId, String email) throws RjApiException {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("empresaId", empresaId.toString());
            params.put("email", email.toString());
            String urlServico = SERVICO_GERAR_CODIGO_CADASTRO_EMAIL;
            if (params.containsKey("email") && params.containsKey("empresaId")) {
                // Values are URL encoded before being concatenated, so characters such as plus or
                // ampersand in the email reach the server as written.
                urlServico += "?email=" + codificar(params.get("email")) + "&empresaId=" + params.get("empresaId");
                // The map is emptied so the values travel only in the URL; the client receives an
                // empty map.
                params.clear();
            }
            return rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);
        } catch (RjApiException e) {
            final String mensagemErro = e.getMessagemErro("gerarCodigoCadastroEmail", "Ocorreu um erro ao gerar codigo cadastro email!");
            throw new RjApiException(mensagemErro);
        }

    }
    
    /**
     * Same request shape as gerarCodigoCadastroEmail but against the
     * cliente/email/gerarCodigoCadastro endpoint; empresaId is appended unencoded because it is
     * the decimal text of an Integer.
     */
    public CodigoEsqueceuSenha gerarCodigoCadastro(Integer empresaId, String email) throws RjApiException {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("empresaId", empresaId.toString());
            params.put("email", email.toString());
            String urlServico = GERAR_CODIGO_CADASTRO;
            if (params.containsKey("email") && params.containsKey("empresaId")) {
                urlServico += "?email=" + codificar(params.get("email")) + "&empresaId=" + params.get("empresaId");
                params.clear();
            }
            return rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);
        } catch (RjApiException e) {
            final String mensagemErro = e.getMessagemErro("gerarCodigoCadastroEmail", "Ocorreu um erro ao gerar codigo cadastro email!");
            throw new RjApiException(mensagemErro);
        }

    }
    
    /**
     * Both values are trimmed before encoding, so spaces typed around the code or email are not
     * sent; null for either throws NullPointerException.
     */
    public CodigoEsqueceuSenha validarCodigoCadastroEmail(String codigo, String email) throws RjApiException {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("codigo", codigo.toString().trim());
            params.put("email", email.toString().trim());
            String urlServico = SERVICO_VALIDAR_CODIGO_CADASTRO_EMAIL;
            if (params.containsKey("codigo") && params.containsKey("email")) {
                // Unlike the generation calls, both parameters here are user text, so both pass
                // through codificar.
                urlServico += "?codigo=" + codificar(params.get("codigo")) + "&email=" + codificar(params.get("email"));
                params.clear();
            }
            return rjApiClient.get(urlServico, params, CodigoEsqueceuSenha.class);
        } catch (RjApiException e) {
            final String mensagemErro = e.getMessagemErro("validarCodigoCadastroEmail", "Ocorreu um erro ao validar codigo cadastro email!");
            throw new RjApiException(mensagemErro);
        }
    }

    /**
     * Encodes as application/x-www-form-urlencoded in UTF-8, turning spaces into plus signs; UTF-8
     * is required on every Java platform, so the catch only converts the checked exception.
     */
    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(valor, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
