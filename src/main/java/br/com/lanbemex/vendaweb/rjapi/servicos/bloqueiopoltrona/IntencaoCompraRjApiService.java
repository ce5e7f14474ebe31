/*
 * Spring service that records a purchase intent with the RJ API by posting it to the seat-hold
 * intent endpoint through RjApiClient and returning the Reserva the API sends back. It holds no
 * state besides the injected client.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.IntencaoCompra;
import br.com.lanbemex.vendaweb.rjapi.beans.Reserva;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("intencaoCompraRjApiService")
public class IntencaoCompraRjApiService {

	private static Logger log = Logger.getLogger(IntencaoCompraRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_INTENCAO_COMPRA = "bloqueiopoltrona/intencaoCompra";

	/**
	 * Nothing is caught here, so protocol, I/O and RJ API errors all reach the caller, which must
	 * handle a failed registration.
	 */
	public Reserva registrarIntencaoCompra(IntencaoCompra intencaoCompra) throws ClientProtocolException, IOException, RjApiException {
		Reserva reservaResponse = rjApiClient.post(SERVICO_INTENCAO_COMPRA, intencaoCompra, Reserva.class);
		return reservaResponse;
	}
}
