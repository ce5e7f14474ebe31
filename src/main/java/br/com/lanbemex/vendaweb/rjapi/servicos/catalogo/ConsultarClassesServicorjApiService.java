/*
 * Fetches the service-class list from the remote API with a GET on a fixed catalog path, and the
 * shared RjApiClient parses the reply.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.catalogo;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClasseServico;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("consultarClassesServicorjApiService")
public class ConsultarClassesServicorjApiService {

	@Autowired
	private RjApiClient rjApiClient;

	private static final String CONSULTAR_CLASSES_SERVICOS = "catalogo/consultarClassesServicos";

	public List<ClasseServico> consultarClassesServico() {

		try {

			// TypeToken keeps the generic list type at run time, so the reply can be parsed into
			// ClasseServico elements and not into untyped objects.
			Type listaRetorno = new TypeToken<ArrayList<ClasseServico>>() {
			}.getType();

			List<ClasseServico> retornoApi = rjApiClient.get(CONSULTAR_CLASSES_SERVICOS, listaRetorno);

			return retornoApi;

		} catch (RjApiException e) {

			e.printStackTrace();
		}

		// Reached only when the call throws RjApiException, so on failure callers get null rather
		// than an empty list.
		return null;
	}
}
