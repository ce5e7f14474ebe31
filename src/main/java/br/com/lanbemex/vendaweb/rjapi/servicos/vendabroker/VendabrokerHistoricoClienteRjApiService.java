/*
 * Looks up a client's vendabroker ticket history through the RJ API and returns it as Carrinho
 * entries. The public method calls the private fetch, which sends a GET with clienteId as the only
 * parameter and reads the reply as a list of Bilhete. It then passes that list to RjApiUtils for
 * conversion and logs how many entries came back. Any RjApiException from the fetch is rethrown
 * with a message built for this lookup.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.Bilhete;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("vendabrokerHistoricoClienteRjApiService")
public class VendabrokerHistoricoClienteRjApiService {
    private static Logger log = Logger.getLogger(VendabrokerHistoricoClienteRjApiService.class);

    @Autowired
    private RjApiClient rjApiClient;

    private static final String SERVICO_VENDABROKER_HISTORICO_CLIENTE = "vendabroker/historicoCliente";

    private List<Bilhete> listaBilhetesVendaBroker(Integer clienteId) throws RjApiException {
        log.info("RJ API - listaBilhetesVendaBroker para cliente_id= " + clienteId);

        Map<String, String> params = new HashMap<>();
        // A null clienteId fails here with a NullPointerException, before any request is sent.
        params.put("clienteId", clienteId.toString());

        // The anonymous TypeToken subclass keeps the generic ArrayList<Bilhete> type, which a
        // plain class literal would lose to erasure.
        Type listaRetorno = new TypeToken<ArrayList<Bilhete>>() {}.getType();

        try {
            List<Bilhete> bilhetesCliente = rjApiClient.get(SERVICO_VENDABROKER_HISTORICO_CLIENTE, params, listaRetorno);

            return bilhetesCliente;
        } catch (RjApiException e) {
            // Only the message built here goes into the new exception; the caught exception is not
            // attached as its cause.
            String mensagemErro = e.getMessagemErro("listaBilhetesVendaBroker", "Ocorreu um erro ao buscar bilhetesVendaBroker do cliente!");
            throw new RjApiException(mensagemErro);
        }
    }

    public List<Carrinho> listaBilhetesVendaBrokerCliente(Integer clienteId) throws RjApiException {
        List<Bilhete> lsBilhetesVendaBroker = listaBilhetesVendaBroker(clienteId);
        List<Carrinho> lsHistoricoVendaBroker = RjApiUtils.converteParaListaBoletosVendaBroker(lsBilhetesVendaBroker);

        log.info("RJ API - listaBilhetesVendaBrokerCliente para cliente_id= " + clienteId
                + ". Qtde passagens retornadas => " + lsHistoricoVendaBroker.size());

        return lsHistoricoVendaBroker;
    }

}
