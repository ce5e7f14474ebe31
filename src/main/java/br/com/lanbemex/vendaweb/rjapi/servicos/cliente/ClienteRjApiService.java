/*
 * Reads and writes a client's accepted e-commerce terms through the remote API. Registration and
 * update send the same request body, by POST and PUT respectively, while the two queries return
 * lists decoded through Gson type tokens. Every RjApiException is replaced by a new one whose
 * message getMessagemErro picks for the operation, with a default text.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ResponseBuscarTermosEcomercePorEmpresa;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("clienteRjApiService")
public class ClienteRjApiService {

    @Autowired
    private RjApiClient rjApiClient;

    private static final String REGISTRAR_TERMOS_ACEITOS = "cliente/termo/registrarTermosAceitos";
    private static final String CONSULTAR_TERMOS_ACEITOS = "cliente/termo/consultarTermosAceitos";
    private static final String ATUALIZAR_TERMOS_ACEITOS = "cliente/termo/atualizarTermosAceitos";
    private static final String BUSCAR_TERMOS_ECOMERCE_POR_EMPRESA = "cliente/termo/buscarTermosEcomercePorEmpresa";

    /**
     * Nothing is returned; success is only the absence of an exception.
     */
    public void registrarTermosAceitos(RequestRegistrarTermosAceitos request) throws RjApiException {
        try {
            this.rjApiClient.post(REGISTRAR_TERMOS_ACEITOS, request);
        } catch (RjApiException e) {
            String mensagemErro = e.getMessagemErro("registrarTermosAceitos", "Ocorreu um erro ao registrar os termos");
            throw new RjApiException(mensagemErro);
        }
    }

    /**
     * clienteId must be non-null, since toString on null throws NullPointerException, which is
     * outside the caught exception type.
     */
    public List<ResponseBodyTermosAceitos> consultarTermosAceitos(Long clienteId) throws RjApiException {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("clienteId", clienteId.toString());
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // decodes each entry into ResponseBodyTermosAceitos rather than into untyped maps.
            Type listaRetorno = new TypeToken<ArrayList<ResponseBodyTermosAceitos>>() {
            }.getType();
            return this.rjApiClient.get(CONSULTAR_TERMOS_ACEITOS, params, listaRetorno);
        } catch (RjApiException e) {
            String mensagemErro = e.getMessagemErro("consultarTermosAceitos", "Ocorreu um erro ao realizar a consulta");
            throw new RjApiException(mensagemErro);
        }
    }

    public String atualizarTermosAceitos(RequestRegistrarTermosAceitos request) throws RjApiException {
        try {
            // The raw response body is returned as a String without further parsing.
            String response = this.rjApiClient.put(ATUALIZAR_TERMOS_ACEITOS, request, String.class);
            return response;
        } catch (RjApiException e) {
            String mensagemErro = e.getMessagemErro("atualizarClienteApi", "Ocorreu um erro ao atualizar cadastro!");
            throw new RjApiException(mensagemErro);
        }
    }

    public List<ResponseBuscarTermosEcomercePorEmpresa> buscarTermosEcomercePorEmpresa() throws RjApiException {
        try {
            Map<String, String> params = new HashMap<>();
            // empresaId is always sent as the fixed text -1; no caller value is involved.
            params.put("empresaId", "-1");
            Type listaRetorno = new TypeToken<ArrayList<ResponseBuscarTermosEcomercePorEmpresa>>() {
            }.getType();
            return this.rjApiClient.get(BUSCAR_TERMOS_ECOMERCE_POR_EMPRESA, params, listaRetorno);
        } catch (RjApiException e) {
            String mensagemErro = e.getMessagemErro("buscarTermosEcomercePorEmpresa", "Ocorreu um erro buscar os termos");
            throw new RjApiException(mensagemErro);
        }
    }
}
