/*
 * Fetches the loyalty redemption statement for a document number within a company, as a list
 * deserialized from the reply. Any exception is logged at info level, its stack trace is printed,
 * and null is returned. Callers therefore get null both on failure and whenever no list is
 * produced.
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

@Service("extratoResgatesRjApiService")
public class ExtratoResgatesFidelidadeRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	private static Logger log = Logger.getLogger(ExtratoResgatesFidelidadeRjApiService.class);

	private static final String SERVICO_CONSULTA_EXTRATO_RESGATES = "fidelidade/extratoResgates";

	public List<ResponseBodyExtratoResgatesFidelidade> consultar(String empresaId, String documento) {
		log.info("Consultando extrato de resgates fidelidade");

		try {
			String urlServico = SERVICO_CONSULTA_EXTRATO_RESGATES;

			// empresaId and documento are concatenated into the query string as given.
			urlServico = urlServico + "?empresaId=" + empresaId + "&documento=" + documento;

			Type response = new TypeToken<ArrayList<ResponseBodyExtratoResgatesFidelidade>>() {
			}.getType();

			return rjApiClient.get(urlServico, response);
		} catch (Exception e) {
			log.info("Erro ao consultar o extrato de resgates do fidelidade");

			e.printStackTrace();
		}

		return null;
	}
}
