/*
 * Spring service that asks the RJ API to extend seat holds by posting the API transaction hashes
 * of the given tickets. One overload sends only the hashes and the other adds a hold time parsed
 * as an integer. Both return true once the post completes and false, after logging, when
 * RjApiException is thrown; other exceptions reach the caller.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("validarStatusBloqueioRjApiService")
public class ValidarStatusBloqueioRjApiService {

	private static Logger log = Logger.getLogger(ValidarStatusBloqueioRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_VALIDAR_STATUS_BLOQUEIO = "bloqueiopoltrona/validarStatusBloqueio";

	/**
	 * An empty list still posts an empty transaction list, while a null list throws before any
	 * request is sent.
	 */
	public Boolean validarStatusBloqueio(List<Boleto> boletos) {
		log.info("Prorrogando bloqueio da poltrona");
		try {
			RequestBodyValidarStatusBloqueio requestBodyValidarStatusBloqueio = new RequestBodyValidarStatusBloqueio();
			List<String> lsBloqueios = new ArrayList<>();
			for (Boleto boleto : boletos) {
				lsBloqueios.add(boleto.getHashTransacaoApi());
			}
			requestBodyValidarStatusBloqueio.setTransacoes(lsBloqueios);
			// The response body is ignored, so true means only that no RjApiException was thrown.
			rjApiClient.post(SERVICO_VALIDAR_STATUS_BLOQUEIO, requestBodyValidarStatusBloqueio);
			return true;
		} catch (RjApiException e) {
			log.error("Erro ao prorrogar bloqueio da poltrona: " + e.getMessage());
			return false;
		}
	}
	
	public Boolean validarStatusBloqueio(List<Boleto> boletos, String tempoBloqueio) {
		try {
			List<String> lsBloqueios = new ArrayList<>();
			for (Boleto boleto : boletos) {
				lsBloqueios.add(boleto.getHashTransacaoApi());
			}
			// Integer.valueOf runs outside the catch's scope for RjApiException, so a non-numeric
			// tempoBloqueio throws NumberFormatException to the caller instead of returning false.
			rjApiClient.post(SERVICO_VALIDAR_STATUS_BLOQUEIO, new RequestBodyValidarStatusBloqueio(lsBloqueios, Integer.valueOf(tempoBloqueio)));
			return true;
		} catch (RjApiException e) {
			log.error("Erro ao prorrogar bloqueio da poltrona: " + e.getMessage());
			return false;
		}
	}
}
