/*
 * Implements PontoRjApiService with two GET calls whose replies are deserialized as Integer and
 * unboxed to int on return. The balance path is a template: its {clienteId} and {empresaId}
 * placeholders are replaced textually before the call.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("pontoRjApiServiceImpl")
public class PontoRjApiServiceImpl implements PontoRjApiService {

	@Autowired
	private RjApiClient rjApiClient;
	
	//URL's
	private static final String SERVICO_BUSCAR_SALDO_MINIMO_PARA_RESGATES = "fidelidade/loja/saldoMinimoDeResgate";
	private static final String SERVICO_BUSCAR_SALDO_DE_PONTOS_CLIENTE = 
			"fidelidade/loja/buscarSaldoDePontos?clienteId={clienteId}&empresaId={empresaId}";
		
	@Override
	public int buscarSaldoDePontos(int clienteId, int empresaId) throws RjApiException {
		Type tipoRetorno = new TypeToken<Integer>(){}.getType();
		
		// For example, clienteId 42 and empresaId 3 give
		// "fidelidade/loja/buscarSaldoDePontos?clienteId=42&empresaId=3".
		String urlServico = SERVICO_BUSCAR_SALDO_DE_PONTOS_CLIENTE
										.replace("{clienteId}", Integer.toString(clienteId))
										.replace("{empresaId}", Integer.toString(empresaId));
		
		Integer result = rjApiClient.get(urlServico, tipoRetorno);
		
		// Returning Integer from an int method auto-unboxes, so a null result from the client
		// throws NullPointerException at this line.
		return result;
	}

	@Override
	public int buscarValorMinimoDeResgate() throws RjApiException {
		Type tipoRetorno = new TypeToken<Integer>(){}.getType();
		
		String urlServico = SERVICO_BUSCAR_SALDO_MINIMO_PARA_RESGATES; 
		
		Integer result = rjApiClient.get(urlServico, tipoRetorno);
		
		// The same unboxing applies here, so a null reply surfaces as NullPointerException rather
		// than as RjApiException.
		return result;
	}

}
