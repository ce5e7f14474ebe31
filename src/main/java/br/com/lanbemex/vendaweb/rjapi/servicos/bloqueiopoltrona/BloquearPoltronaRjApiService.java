/*
 * Blocks a seat through the RJ API and turns the answer into a Boleto. bloquearPoltrona passes the
 * request body to the bloqueiopoltrona/bloquearPoltrona service through the shared RjApiClient.
 * criaBoletoBloqueioPoltrona then copies the trip date, route, seat, transaction, prices and
 * optional insurance from ResponseApiBloquearPoltrona onto a new Boleto. Every RjApiException in
 * that path, including those raised for a bad trip date, reaches the caller as a plain Exception
 * that carries only a message.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.util.DataUtil;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.vendaweb.rjapi.beans.PrecoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;

import java.math.BigDecimal;
import java.text.ParseException;

import javax.xml.datatype.DatatypeConfigurationException;

import org.apache.log4j.Logger;

/**
 * Classe para realização do bloqueio de poltrona na API RJ.
 * E o consequente retorno das informações de bloqueio.
 * 
 */
public class BloquearPoltronaRjApiService {

	private static Logger log = Logger.getLogger(BloquearPoltronaRjApiService.class);

	/**
	 * Set once in the constructor. It is used both for the post and to turn the transaction hash
	 * into a boleto id.
	 */
	private RjApiClient rjApiClient;
	
	/**
	 * Relative service path handed to RjApiClient.post; the response is mapped to
	 * ResponseApiBloquearPoltrona.
	 */
	private static final String SERVICO_BLOQUEAR_POLTRONA = "bloqueiopoltrona/bloquearPoltrona";
	
	/**
	 * Construtor da classe que possui o {@link RjApiClient}
	 * para se conectar nos servicos da API RJ
	 * 
	 * @param apiClient objeto {@link RjApiClient}
	 */
	public BloquearPoltronaRjApiService(RjApiClient apiClient) {
		rjApiClient = apiClient;
	}
	
	/**
	 * Realiza o bloqueio de poltrona
	 * 
	 * @param reqApiBody os dados preenchidos para requisição da API RJ
	 * @return {@link Boleto} com os dados de bloqueio preenchidos
	 * @throws Exception se houver erro ao realizar o bloqueio da poltrona
	 */
	public Boleto bloquearPoltrona( RequestBodyBloqueioPoltrona reqApiBody) throws Exception {
		try {
			ResponseApiBloquearPoltrona retornoApi = 
						rjApiClient.post(SERVICO_BLOQUEAR_POLTRONA, reqApiBody, ResponseApiBloquearPoltrona.class);
			// Runs inside the same try, so RjApiExceptions thrown while building the Boleto are
			// caught below as well.
			return criaBoletoBloqueioPoltrona(retornoApi);
		} catch (RjApiException e) {
			// getMessagemErro receives the operation name and a fallback text. The new Exception
			// holds only that text, without the RjApiException as its cause.
			String mensagemErro = e.getMessagemErro("bloquearPoltrona",
													"Erro não identificado ao realizar bloqueio de poltrona!");
			throw new Exception(mensagemErro);
		}
	}

	private Boleto criaBoletoBloqueioPoltrona(ResponseApiBloquearPoltrona retornoApi)
			throws RjApiException {
		Boleto boletoBloqueio = new Boleto();
		try {
			// The trip date arrives as a yyyy-MM-dd string. A parse failure or a datatype failure
			// is rethrown as RjApiException, which bloquearPoltrona turns into its message-only
			// Exception.
			boletoBloqueio.setFechaCorrida(DataUtil.converteParaXMLGregorianCalendar(retornoApi.getData(), "yyyy-MM-dd"));
		} catch (ParseException e) {
			throw new RjApiException("Erro parse feccorrida", e);
		} catch (DatatypeConfigurationException e) {
			throw new RjApiException("Erro conversao feccorrida", e);
		}
		// The client derives the boleto id from the transaction hash, and the hash itself is
		// stored too, so both identifiers travel with the Boleto.
		boletoBloqueio.setBoletoId(rjApiClient.getBoletoIdFromHashTransacao(retornoApi.getTransacao()));
		boletoBloqueio.setHashTransacaoApi(retornoApi.getTransacao());
		// Expects origem and destino to be present in the response. Each Localidade supplies both
		// the id and the city name.
		boletoBloqueio.setOrigenId(retornoApi.getOrigem().getId());
		boletoBloqueio.setDescOrigen(retornoApi.getOrigem().getCidade());
		boletoBloqueio.setDestinoId(retornoApi.getDestino().getId());
		boletoBloqueio.setDescDestino(retornoApi.getDestino().getCidade());
		boletoBloqueio.setNumOperacion(retornoApi.getNumOperacion());
		boletoBloqueio.setLocalizador(retornoApi.getLocalizador());
		boletoBloqueio.setNumAsiento(retornoApi.getAssento());
		// rutaid arrives as a Long and is narrowed with intValue() for the Boleto.
		boletoBloqueio.setRutaId(retornoApi.getRutaid().intValue());
	
		PrecoBilhete preco = retornoApi.getPreco();
		boletoBloqueio.setImporteTarifa(preco.getTarifa());
		boletoBloqueio.setImporteTaxaEmbarque(preco.getTaxaEmbarque());
		boletoBloqueio.setImporteOutros(preco.getOutros());
		boletoBloqueio.setImporteSeguro(preco.getSeguro());
		boletoBloqueio.setImportePedagio(preco.getPedagio());
		boletoBloqueio.setPrecioPricing(preco.getTarifaComPricing());
		
		// The three insurance values are stored on the Boleto as strings, and only when
		// hasSeguroOpcional accepts the object.
		SeguroOpcional seguroOpcional = retornoApi.getSeguroOpcional();
		if (this.hasSeguroOpcional(seguroOpcional)) {
			boletoBloqueio.setSeguroOpcionalId(seguroOpcional.getId().toString());
			boletoBloqueio.setSeguroOpcionalKm(seguroOpcional.getKm().toString());
			boletoBloqueio.setSeguroOpcionalValor(seguroOpcional.getValor().toString());
		}
		
		return boletoBloqueio;
	}
	
	/**
	 * Returns true only when the object and its valor are non-null and valor is above zero. For
	 * example, valor 0.00 gives false and 12.50 gives true. The && short-circuits, so getValor is
	 * never called on a null object.
	 */
	private Boolean hasSeguroOpcional(SeguroOpcional seguroOpcional) {
		Boolean hasSeguroOpcional = 
				ObjectosUtil.nonNull(seguroOpcional) && ObjectosUtil.nonNull(seguroOpcional.getValor());
		return hasSeguroOpcional && seguroOpcional.getValor().compareTo(BigDecimal.ZERO) == 1;
	}
}
