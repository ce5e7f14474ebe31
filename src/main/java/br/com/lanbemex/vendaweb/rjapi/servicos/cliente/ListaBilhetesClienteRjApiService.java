/*
 * Fetches a client's tickets from the remote API and returns them either as raw Bilhete objects or
 * as Carrinho entries converted by RjApiUtils. Every public method goes through the private
 * listaBilhetesClienteApi. That method sends clienteId, adds boletoId when one is given, and wraps
 * API failures in a new RjApiException with a method-specific message. The single-ticket paths
 * take the first element of the list, and listaBilheteCliente(Long) reads the client id from the
 * logged-in user.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cliente;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.Bilhete;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("listaBilhetesClienteRjApiService")
public class ListaBilhetesClienteRjApiService {

	private static Logger log = Logger.getLogger(ListaBilhetesClienteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	private static final String SERVICO_LISTA_BILHETES_CLIENTE = "cliente/cliente/listaBilhetes";

	/**
	 * Lista os bilhetes de um cliente no modelo de data contract
	 * 
	 * @param clienteId
	 * @param boletoId
	 * @return data contract com o resultado
	 * @throws RjApiException
	 */
	private List<Bilhete> listaBilhetesClienteApi(Integer clienteId, Long boletoId) throws RjApiException {

		log.info("RJ API - listaBilhetes para cliente_id= " + clienteId + " boleto_id(opcional)= " + boletoId);

		Map<String, String> params = new HashMap<String, String>();
		params.put("clienteId", clienteId.toString());

		// boletoId is optional: when it is null only clienteId is sent, which is what
		// listaBilhetesCliente(Integer) relies on.
		if (ObjectUtil.isNotNull(boletoId)) {
			params.put("boletoId", boletoId.toString());
		}

		Type listaRetorno = new TypeToken<ArrayList<Bilhete>>() {
		}.getType();

		try {
			List<Bilhete> bilhetesCliente = rjApiClient.get(SERVICO_LISTA_BILHETES_CLIENTE, params, listaRetorno);
			return bilhetesCliente;

		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("listaBilhetesClienteApi",
					"Ocorreu um erro ao buscar bilhetes do cliente!");

			throw new RjApiException(mensagemErro);
		}

	}

	public List<Carrinho> listaBilhetesCliente(Integer clienteId, Long boletoId) throws RjApiException {
		List<Bilhete> bilhetesCliente = listaBilhetesClienteApi(clienteId, boletoId);

		List<Carrinho> historicoBilhetes = RjApiUtils.converteParaListaBoletos(bilhetesCliente);

		log.info("RJ API - listaBilhetes para cliente_id=" + clienteId + ". Qtde passagens retornadas => "
				+ historicoBilhetes.size());

		return historicoBilhetes;

	}

	public Bilhete listaBilheteCliente(Long boletoId) throws RjApiException {
		// Needs a logged-in user in the current context, because the client id comes from that
		// user and not from the caller.
		return listaBilheteClienteApi(UsuarioLogado.getUsuarioLogado().getClienteId(), boletoId);
	}

	private Bilhete listaBilheteClienteApi(Integer clienteId, Long boletoId) throws RjApiException {

		List<Bilhete> bilhetesCliente = listaBilhetesClienteApi(clienteId, boletoId);

		// Only the first ticket is used; a null or empty reply yields null.
		if (ObjectUtil.isNotNull(bilhetesCliente) && !bilhetesCliente.isEmpty()) {
			Bilhete bilheteApi = bilhetesCliente.get(0);
			return bilheteApi;
		}

		return null;
	}

	public List<Carrinho> listaBilheteCliente(Integer clienteId, Long boletoId) {

		List<Carrinho> listaCarrinho = new ArrayList<Carrinho>();

		try {

			Bilhete bilheteApi = listaBilheteClienteApi(clienteId, boletoId);

			Carrinho carrinho = RjApiUtils.converteParaCarrinho(bilheteApi);

			listaCarrinho.add(carrinho);

		} catch (RjApiException e) {
			// An API failure is printed and an empty list is returned, unlike the
			// listaBilhetesCliente methods, which throw.
			e.printStackTrace();
		}

		return listaCarrinho;
	}

	/**
	 * Shorthand for all of a client's tickets: a null boletoId means no boletoId parameter is
	 * sent.
	 */
	public List<Carrinho> listaBilhetesCliente(Integer clienteId) throws RjApiException {
		return listaBilhetesCliente(clienteId, null);
	}
}
