package br.com.lanbemex.vendaweb.rjapi.servicos.fretamento;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.fretamento.ExpresoPassageiroDTO;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoAutorizarDTO;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoDTO;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoResponse;
import br.com.lanbemex.vendaweb.rjapi.fretamento.TipoIdentificacion;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe de Service responsável por realizar as chamadas referentes ao
 * FRETAMENTO na API.
 */
@Service("fretamentoRjApiService")
public class FretamentoRjApiService {
	private static Logger log = Logger.getLogger(FretamentoRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;

	/** Constantes de Serviços */
	private static final String SERVICO_SOLICITACAO_EXPRESO = "viajeexpreso/solicitacaoExpreso/";
	private static final String SERVICO_PROCURAR_SOLICITACAO = "viajeexpreso/procurarSolicitacaoExpreso/{solicitudExpresoId}";
	private static final String SERVICO_AUTORIZAR_SOLICITACAO = "viajeexpreso/autorizarSolicitacaoExpreso/";
	private static final String SERVICO_SALVAR_PASSAGEIROS = "viajeexpreso/salvarExpresoPassageiros/";
	private static final String SERVICO_BUSCAR_TIPO_IDENTIFICACION = "catalogo/buscaTipoIdentificacion/";

	/**
	 * Serviço responsável por realizar chamada a API para realizar
	 * Solicitação de um Fretamento.
	 * 
	 * @param solicitacaoExpresoDTO
	 * @return
	 * @throws RjApiException
	 */
	public Long solicitarFretamento(SolicitacaoExpresoDTO solicitacaoExpresoDTO) throws RjApiException {
		// Each call rewraps RjApiException with a message keyed by the method name, so callers see
		// one exception type with a readable message and the original cause is not chained.
		log.info("Solicitando Fretamento API");
		try {
			// Passando o tipo esperado para retorno
			return rjApiClient.post(SERVICO_SOLICITACAO_EXPRESO, solicitacaoExpresoDTO, Long.class);
		} catch (RjApiException e) {
			// The second argument is the fallback text used when the exception carries no specific
			// message.
			String mensagemRjException = e.getMessagemErro("solicitarFretamento", "Erro não identificado ao solicitarFretamento!");
			throw new RjApiException(mensagemRjException);
		}
	}

	/**
	 * Serviço responsável por realizar chamada a API para buscar a
	 * Solicitação de um Fretamento pelo id da cotação.
	 * 
	 * @param idCotacao
	 * @return
	 * @throws RjApiException
	 */
	public List<SolicitacaoExpresoResponse> buscarCotacaoSolicitacao(Long idCotacao) throws RjApiException {
		log.info("BuscarCotacaoFretamento API");
		// idCotacao must not be null, or toString throws NullPointerException before any request
		// is made. The id is placed into the path as is, with no encoding.
		String urlChamada = SERVICO_PROCURAR_SOLICITACAO.replace("{solicitudExpresoId}", idCotacao.toString());
		// Passando o tipo esperado para retorno
		Type listaRetorno = new TypeToken<ArrayList<SolicitacaoExpresoResponse>>() {
		}.getType();

		try {
			List<SolicitacaoExpresoResponse> lExpresoResponses = rjApiClient.get(urlChamada, listaRetorno);
			// Dates are converted in place before returning, so callers always get processed
			// responses. A null list from the client would throw here.
			this.converterDatas(lExpresoResponses);
			return lExpresoResponses;
		} catch (RjApiException e) {
			String mensagemRjException = e.getMessagemErro("buscarCotacaoFretamento", "Erro não identificado ao buscarCotacaoFretamento!");
			throw new RjApiException(mensagemRjException);
		}

	}

	/**
	 * Serviço responsável por realizar chamada a API para ativar a
	 * Solicitação de um Fretamento.
	 * 
	 * @param solicitacaoExpresoAutorizarDTO
	 * @return
	 * @throws RjApiException
	 */
	public Long autorizarSolicitacao(SolicitacaoExpresoAutorizarDTO solicitacaoExpresoAutorizarDTO) throws RjApiException {
		log.info("Autorizar Solicitação ");
		try {
			// Passando o tipo esperado para retorno
			return rjApiClient.post(SERVICO_AUTORIZAR_SOLICITACAO, solicitacaoExpresoAutorizarDTO, Long.class);
		} catch (RjApiException e) {
			String mensagemRjException = e.getMessagemErro("autorizarSolicitacao", "Erro não identificado ao autorizarSolicitacao!");
			throw new RjApiException(mensagemRjException);
		}
	}

	/**
	 * Serviço responsável por realizar chamada a API para salvar
	 * Passageiro num Fretamento.
	 * 
	 * @param expresoPassageiroDTO
	 * @return
	 * @throws RjApiException
	 */
	public Long salvarPassageiro(ExpresoPassageiroDTO expresoPassageiroDTO) throws RjApiException {
		log.info("Salvar passageiro API");
		try {
			// Passando o tipo esperado para retorno
			return rjApiClient.post(SERVICO_SALVAR_PASSAGEIROS, expresoPassageiroDTO, Long.class);
		} catch (RjApiException e) {
			String mensagemRjException = e.getMessagemErro("salvarPassageiro", "Erro não identificado ao salvarPassageiro!");
			throw new RjApiException(mensagemRjException);
		}
	}

	/**
	 * Serviço responsável por realizar chamada a API para salvar
	 * Passageiros num Fretamento.
	 * 
	 * @param listExpresoPassageiroDTOs
	 * @throws RjApiException
	 */
	public void salvarPassageiros(List<ExpresoPassageiroDTO> listExpresoPassageiroDTOs) throws RjApiException {
		// Passengers are posted one by one in list order. A failure stops the loop and earlier
		// passengers stay saved, so the batch is not atomic. A null list throws
		// NullPointerException, and an empty one makes no calls.
		for (ExpresoPassageiroDTO passageiro : listExpresoPassageiroDTOs) {
			this.salvarPassageiro(passageiro);
		}

	}

	/**
	 * Calls processarDatas on each element; expects a non-null list.
	 */
	private void converterDatas(List<SolicitacaoExpresoResponse> lisSolicitacaoExpresoResponses) {
		for (SolicitacaoExpresoResponse solicitacaoExpresoResponse : lisSolicitacaoExpresoResponses) {
			solicitacaoExpresoResponse.processarDatas();
		}

	}

	/**
	 * Serviço responsável por realizar chamada a API para buscar os Tipos
	 * de documentos.
	 * 
	 * @return
	 * @throws RjApiException
	 */
	public List<TipoIdentificacion> buscarTiposDocumentos() throws RjApiException {
		log.info("BuscarTiposDocumentos API");
		// Passando o tipo esperado para retorno
		Type listaRetorno = new TypeToken<ArrayList<TipoIdentificacion>>() {
		}.getType();

		try {
			// The result is returned as the client produced it, with no null check or sorting.
			List<TipoIdentificacion> lsTipoIdentificacions = rjApiClient.get(SERVICO_BUSCAR_TIPO_IDENTIFICACION, listaRetorno);
			return lsTipoIdentificacions;
		} catch (RjApiException e) {
			String mensagemRjException = e.getMessagemErro("buscarTiposDocumentos", "Erro não identificado ao buscarTiposDocumentos!");
			throw new RjApiException(mensagemRjException);
		}
	}

}
