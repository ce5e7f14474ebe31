/*
 * Fetches the loyalty trip statement for a document number within a company, as a list of
 * ResponseBodyExtratoViagensFidelidade. It follows the same pattern as the redemption statement:
 * build the query, call get, and on any exception log, print the stack trace and return null.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("extratoViagensRjApiService")
public class ExtratoViagensRjApiService {

	@Autowired
	private RjApiClient rjApiClient;
	
	private static Logger log = Logger.getLogger(ExtratoViagensRjApiService.class);

	private static final String SERVICO_CONSULTA_EXTRATO_VIAGENS = "fidelidade/extratoViagens";

	public List<ResponseBodyExtratoViagensFidelidade> consultar(String empresaId, String documento) {
		log.info("Consultando extrato de viagens fidelidade");

		try {
			String urlServico = SERVICO_CONSULTA_EXTRATO_VIAGENS;
			// For example, empresaId "1" and documento "123" append "?empresaId=1&documento=123".
			urlServico = urlServico + "?empresaId=" + empresaId + "&documento=" + documento;

			Type response = new TypeToken<ArrayList<ResponseBodyExtratoViagensFidelidade>>() {
			}.getType();

			return rjApiClient.get(urlServico, response);
		} catch (Exception e) {
			log.info("Erro ao consultar o extrato de viagens do fidelidade");

			e.printStackTrace();
		}

		return null;
	}

}
