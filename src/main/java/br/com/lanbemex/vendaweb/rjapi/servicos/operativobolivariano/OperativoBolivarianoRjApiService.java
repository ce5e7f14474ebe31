/*
 * Gets travel-assistance data for one company from the RJ API. The company id is put into the
 * endpoint path and the reply is deserialized into ResponseAsistenciaDeViaje. An RjApiException is
 * rethrown as a plain Exception whose message comes from getMessagemErro, so the caller sees a
 * checked failure.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.operativobolivariano;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operativoBolivarianoRjApiService")
public class OperativoBolivarianoRjApiService {
	
	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_OBTENER_ASISTENCIA_DE_VIAJE = "operativobolivariano/assistenciaviagem/obtenerAsistenciaDeViaje/{empresaId}";

	public ResponseAsistenciaDeViaje obtenerAsistenciaDeViaje(Integer empresaId) throws Exception {
		try{
			// For empresaId 3 the path becomes
			// "operativobolivariano/assistenciaviagem/obtenerAsistenciaDeViaje/3". A null id fails
			// with a NullPointerException before any request is sent.
			String urlChamada = SERVICO_OBTENER_ASISTENCIA_DE_VIAJE.replace("{empresaId}", empresaId.toString());
			ResponseAsistenciaDeViaje response = rjApiClient.get(urlChamada, ResponseAsistenciaDeViaje.class);
			return response;
		} catch (RjApiException e) {
			String mensagemRjException = e.getMessagemErro("obtenerAsistenciaDeViaje", "Erro ao obter assistência de viagem!");
			// The new Exception carries only the text, not the RjApiException as its cause.
			throw new Exception(mensagemRjException);
		}
	}

}
