/*
 * Looks up a customer's loyalty points balance for a company. It appends empresaId and clienteId
 * as query parameters to a fixed path, and RjApiClient.get deserializes the reply into
 * ResponseBodyConsultaPontuacaoCliente. Client failures are rethrown as a new RjApiException
 * carrying a message chosen by getMessagemErro.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete.ResponseBodyConsultaPontuacaoCliente;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("consultaSaldoPontuacaoClienteRjApiService")
public class ConsultaSaldoPontuacaoClienteRjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	private static Logger log = Logger.getLogger(ConsultaSaldoPontuacaoClienteRjApiService.class);

	// URL's
	private static final String SERVICO_CONSULTA_SALDO_CLIENTE = "fidelidade/consultaSaldoPontuacaoCliente";

	public ResponseBodyConsultaPontuacaoCliente consultar(String empresaId, Integer clienteId) throws RjApiException {
		log.info("Consultando saldo da pontução fidelidade do cliente");

		try {
			String urlServico = SERVICO_CONSULTA_SALDO_CLIENTE;
			
			// For example, empresaId "1" and clienteId 42 append "?empresaId=1&clienteId=42".
			// Values are concatenated as given, with no encoding.
			urlServico = urlServico + "?empresaId=" + empresaId + "&clienteId="+ clienteId;

			// A TypeToken over a plain class resolves to that class itself; it fits the Type-based
			// get call.
			Type response = new TypeToken<ResponseBodyConsultaPontuacaoCliente>() {
			}.getType();

			return rjApiClient.get(urlServico, response);
			 
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("consultar", "Ocorreu um erro ao consular saldo Cliente!");
			throw new RjApiException(mensagemErro);
		}

	}

}
