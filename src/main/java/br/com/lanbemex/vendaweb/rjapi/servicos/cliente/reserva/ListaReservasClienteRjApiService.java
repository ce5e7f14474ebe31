/*
 * Fetches a customer's reserved tickets from the remote API and converts them to the web layer's
 * Carrinho list. The public listaReservasCliente calls the private listaReservasClienteApi. That
 * method sends the customer id as a request parameter and reads the reply as an ArrayList of
 * BilheteReserva. RjApiUtils.converteParaListaReservas then performs the conversion, and the
 * resulting count is logged.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.reserva;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("listaReservasClienteRjApiService")
public class ListaReservasClienteRjApiService
{
	private static Logger log = Logger.getLogger(ListaReservasClienteRjApiService.class);
		
	@Autowired
	private RjApiClient rjApiClient;
	
	private static final String SERVICO_LISTA_RESERVAS_CLIENTE = "cliente/cliente/listaBilhetesReservation";

	
	private List<BilheteReserva> listaReservasClienteApi(Integer clienteId) throws RjApiException {		
		log.info("RJ API - listaReservas para cliente_id= " + clienteId);

		Map<String, String> params = new HashMap<String, String>();
		// clienteId must not be null, since calling toString on it would throw a
		// NullPointerException before any request is made.
		params.put("clienteId", clienteId.toString());
		
		// The anonymous TypeToken subclass keeps the generic element type BilheteReserva, which a
		// plain ArrayList.class literal would lose to erasure.
		Type listaRetorno = new TypeToken<ArrayList<BilheteReserva>>() { }.getType();
		
		try {
			List<BilheteReserva> bilhetesCliente = rjApiClient.get(SERVICO_LISTA_RESERVAS_CLIENTE, params, listaRetorno);
			return bilhetesCliente;
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("listaReservasClienteApi", "Ocorreu um erro ao buscar reservas do cliente!"); 
			throw new RjApiException(mensagemErro);
		}
	}


	public List<Carrinho> listaReservasCliente(Integer clienteId) throws RjApiException
	{		
		List<BilheteReserva> reservasClientes = listaReservasClienteApi(clienteId);
		
		List<Carrinho> listaBoletosReserva = RjApiUtils.converteParaListaReservas(reservasClientes);
		
		// The logged count is the size of the converted Carrinho list, not the number of raw
		// tickets the API returned.
		log.info("RJ API - listaReservasCliente para cliente_id="+clienteId +". Qtde passagens retornadas => " + listaBoletosReserva.size());
		
		return listaBoletosReserva;
	}

}
