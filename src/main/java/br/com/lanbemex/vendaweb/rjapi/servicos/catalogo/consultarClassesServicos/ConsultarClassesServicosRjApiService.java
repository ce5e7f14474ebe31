/*
 * Fetches the ClasseServico list from catalogo/consultarClassesServicos with a GET through the
 * injected RjApiClient. When the client raises RjApiException, it returns null instead of
 * throwing.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.consultarClassesServicos;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClasseServico;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConsultarClassesServicosRjApiService {

  private static Logger log = Logger.getLogger(ConsultarClassesServicosRjApiService.class);
  private RjApiClient rjApiClient;
  private static final String SERVICO_CONSULTAR_CLASSES_SERVICOS = "catalogo/consultarClassesServicos"; 
  
  public ConsultarClassesServicosRjApiService(RjApiClient rjApiClient) {
    this.rjApiClient = rjApiClient;
  }

  public List<ClasseServico> consultarClassesServico() {

    try {

      // The anonymous Gson TypeToken subclass keeps the element type ClasseServico at run time,
      // which a plain ArrayList.class would lose to type erasure.
      Type tipoListaRetorno = new TypeToken<ArrayList<ClasseServico>>() {
      }.getType();

      List<ClasseServico> retornoApi = rjApiClient.get(SERVICO_CONSULTAR_CLASSES_SERVICOS, tipoListaRetorno);

      return retornoApi;

    } catch (RjApiException e) {
      e.printStackTrace();
      return null;
    }

  }
}
