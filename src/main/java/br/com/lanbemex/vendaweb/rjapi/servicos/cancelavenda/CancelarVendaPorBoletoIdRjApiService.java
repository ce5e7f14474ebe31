/*
 * Sends two POST calls through an injected RjApiClient: one queries a ticket's cancellation status
 * and returns the typed response, and the other cancels a sale and turns the outcome into a
 * DevolucaoBilhete. On the cancel path a failed call is not rethrown. Its JSON error body is
 * parsed into an Erro instead, so callers get a result with status false.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.Erro;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.apache.log4j.Logger;

public class CancelarVendaPorBoletoIdRjApiService {
	
	private static Logger log = Logger.getLogger(CancelarVendaPorBoletoIdRjApiService.class);
	private RjApiClient rjApiClient;
	
	/**
	 * Relative service paths, passed as the first argument of rjApiClient.post.
	 */
	private static final String SERVICO_CANCELA_VENDA = "cancelavenda/cancelarVendaPorBoletoId";
	private static final String SERVICO_STATUS_BILHETE = "statusbilhete/consultarBilheteCancelamento";

	
	public CancelarVendaPorBoletoIdRjApiService(RjApiClient apiClient) {
		this.rjApiClient = apiClient;
	}
	
	public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento reqApiBody) throws RjApiException {
		try {
			ResponseApiConsultaBilheteCancel retornoApi = this.rjApiClient.post(SERVICO_STATUS_BILHETE, reqApiBody, ResponseApiConsultaBilheteCancel.class);
			return retornoApi;
		} catch (RjApiException e) {
			// getMessagemErro receives this method's name and a fallback text to build the
			// message, and that message is rethrown in a new RjApiException.
			String mensagemRjException = e.getMessagemErro("consultaStatusBilheteCancelamento","Erro não identificado ao consulta status bilhete cancelamento!");
			throw new RjApiException(mensagemRjException);
		}
	}
	
	
	/**
	 * Only an IOException from reading the error body leaves this method; API errors come back as
	 * data.
	 */
	public DevolucaoBilhete cancelaVendaPorBoletoId(RequestBodyCancelaVenda reqApiBody) throws IOException {
		try {
			ResponseApiCancelaVenda retornoApi = this.rjApiClient.post(SERVICO_CANCELA_VENDA, reqApiBody, ResponseApiCancelaVenda.class);
			return criaDevolucaoBilhete(retornoApi);
		}catch (RjApiException e) {
			log.error("Erro em cancelaVendaPorBoletoId");
			return criaDevolucaoComFalha(e);
		}
	}

	
	private DevolucaoBilhete criaDevolucaoBilhete(ResponseApiCancelaVenda retornoApi) {
        DevolucaoBilhete devolucao = new DevolucaoBilhete();
        devolucao.setMulta(retornoApi.getMulta());
        devolucao.setStatus(retornoApi.isStatus());
        // An Erro is attached only when the API reports status false; a successful result carries
        // just multa and status.
        if (!devolucao.isStatus()) {
            Erro erro = new Erro();
            erro.setMensagem(retornoApi.getMensagem());
            devolucao.setErro(erro);
        }
        return devolucao;
    }
	
	
	/**
	 * Expects e.getResponse() to be a JSON object with status and mensagem. JsonNode.get returns
	 * null for an absent field, and asText would then throw NullPointerException.
	 */
	private DevolucaoBilhete criaDevolucaoComFalha(RjApiException e) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
        JsonNode jsonNode = objectMapper.readTree(e.getResponse());

        String codigoErro = jsonNode.get("status").asText();
        String mensagemErro = jsonNode.get("mensagem").asText();

        Erro erroDevolucao = new Erro();
        erroDevolucao.setCodigo(codigoErro);
        erroDevolucao.setMensagem(mensagemErro);

        DevolucaoBilhete devolucaoBilheteErro = new DevolucaoBilhete();
        devolucaoBilheteErro.setStatus(false);
        devolucaoBilheteErro.setErro(erroDevolucao);

        return devolucaoBilheteErro;
		
	}

}
