/*
 * Reads categories through one RjApiClient. A POST carrying a RequestBodyBuscaOnibus goes to
 * categoria/consultarCategoriasCorrida, and a body-less GET goes to categoria/consultarCategorias.
 * Both methods build a Gson TypeToken for their element type. Both print the stack trace and
 * return null when the client throws RjApiException.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.categoria;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus.RequestBodyBuscaOnibus;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConsultarCategoriasCorridaRjApiService {

  private static Logger log = Logger.getLogger(ConsultarCategoriasCorridaRjApiService.class);
  private RjApiClient rjApiClient;
  private static final String SERVICO_CONSULTAR_CATEGORIAS_CORRIDA =
      "categoria/consultarCategoriasCorrida"; 
  private static final String SERVICO_CONSULTAR_CATEGORIAS =
      "categoria/consultarCategorias"; 
  
  public ConsultarCategoriasCorridaRjApiService(RjApiClient apiClient) {
    this.rjApiClient = apiClient;
  }

  /**
   * Reuses RequestBodyBuscaOnibus as the POST body. A null result means RjApiException was caught,
   * not that the reply held no categories.
   */
  public List<ResponseApiConsultarCategoriasCorrida> consultarCategoriasPorCorrida(RequestBodyBuscaOnibus reqApiBody) {

    try {

      Type tipoListaRetorno = new TypeToken<ArrayList<ResponseApiConsultarCategoriasCorrida>>() {
      }.getType();

      List<ResponseApiConsultarCategoriasCorrida> retornoApi = rjApiClient.post(SERVICO_CONSULTAR_CATEGORIAS_CORRIDA, reqApiBody,
          tipoListaRetorno);

      return retornoApi;

    } catch (RjApiException e) {
      e.printStackTrace();
      return null;
    }

  }
  
  /**
   * Takes no input and uses GET. Each element it returns carries its own DescontoCategoria list.
   */
  public List<ResponseApiConsultarCategorias> consultarCategorias() {

    try {

      Type tipoListaRetorno = new TypeToken<ArrayList<ResponseApiConsultarCategorias>>() {
      }.getType();

      List<ResponseApiConsultarCategorias> retornoApi = rjApiClient.get(SERVICO_CONSULTAR_CATEGORIAS, tipoListaRetorno);

      return retornoApi;

    } catch (RjApiException e) {
      e.printStackTrace();
      return null;
    }

  }
}
