/*
 * Cancels a sale by posting a RequestBodyCancelaVenda to cancelavenda/cancelarVenda through the
 * injected RjApiClient. It then turns the ResponseApiCancelaVenda reply into a DevolucaoBilhete.
 * If the client throws RjApiException, the method prints the stack trace and returns null.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.Erro;

import org.apache.log4j.Logger;

public class CancelarVendaRjApiService {

  private static Logger log = Logger.getLogger(CancelarVendaRjApiService.class);
  private RjApiClient rjApiClient;

  private static final String SERVICO_CANCELA_VENDA = "cancelavenda/cancelarVenda";

  public CancelarVendaRjApiService(RjApiClient apiClient) {
    this.rjApiClient = apiClient;
  }

  /**
   * Returns null only when the post throws RjApiException, so callers must check for it before
   * using the result.
   */
  public DevolucaoBilhete cancelaVenda(RequestBodyCancelaVenda reqApiBody) {
    try {
      ResponseApiCancelaVenda retornoApi = rjApiClient.post(SERVICO_CANCELA_VENDA, reqApiBody,
          ResponseApiCancelaVenda.class);

      return criaDevolucaoBilhete(retornoApi);
    } catch (RjApiException e) {
      e.printStackTrace();
      return null;
    }

  }

  private DevolucaoBilhete criaDevolucaoBilhete(ResponseApiCancelaVenda retornoApi) {
    DevolucaoBilhete devolucao = new DevolucaoBilhete();

    devolucao.setMulta(retornoApi.getMulta());
    devolucao.setStatus(retornoApi.isStatus());

    // The status is read back from the new object. Only a false status gets an Erro carrying the
    // reply's mensagem, so success leaves erro unset, while multa is copied in both cases.
    if (!devolucao.isStatus()) {
      Erro erro = new Erro();
      erro.setMensagem(retornoApi.getMensagem());

      devolucao.setErro(erro);
    }

    return devolucao;

  }

}
