/*
 * Builds a Carrinho for a ticket id in two API steps. The customer ticket listing supplies a
 * summary ticket. Its number, travel date and passenger document feed a POST to the ticket query
 * endpoint, and the returned list is searched for the same ticket number. When a match is found,
 * its null fields are filled from the summary before conversion; otherwise the summary itself is
 * converted.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete;

import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.Bilhete;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ListaBilhetesClienteRjApiService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("consultaBilheteRjApiService")
public class ConsultaBilheteRjApiService {
	
	private static Logger log = Logger.getLogger(ConsultaBilheteRjApiService.class);

	@Autowired
	private RjApiClient rjApiClient;
	
	private static final String SERVICO_CONSULTA_BILHETE = "consultabilhete/consultarBilhete";
	
	@Autowired
	private ListaBilhetesClienteRjApiService listaBilhetesClienteRjApiService;

	/**
	 * Returns null when the ticket is not listed. It also returns null on any RjApiException or
	 * NullPointerException in the chain, since both are caught below.
	 */
	public Carrinho consultaBilhete(Long bilheteId) {
		
		Bilhete bilheteCompleto = null;
		Bilhete bilheteApiTemp =  null;
		try {
			bilheteApiTemp = listaBilhetesClienteRjApiService.listaBilheteCliente(bilheteId);
			
			if (ObjectUtil.isNull(bilheteApiTemp)) {
				log.info(String.format("BILHETE %s não encontrado ao realizar consultaBilheteApi!", bilheteId.toString()));
				return null;
			}
			
			String numeroBilhete = bilheteApiTemp.getNumeroBilhete();
			Date dataViagem = RjApiUtils.parseDataViagem(bilheteApiTemp.getDataViagem());
			// The query endpoint receives the travel date as year-month-day with dashes, whatever
			// format the listing used.
			String data = new SimpleDateFormat("yyyy-MM-dd").format(dataViagem);
			String docPassageiro = bilheteApiTemp.getDocumentoPassageiro();
			
			bilheteCompleto = consultaBilhete(numeroBilhete, data, docPassageiro);
			if (ObjectUtil.isNotNull(bilheteCompleto)) {
				completarDadosBilhetes(bilheteApiTemp, bilheteCompleto);
				return RjApiUtils.converteParaCarrinho(bilheteCompleto);
			}
			else {
				// No matching ticket came back from the query, so the summary from the listing is
				// converted unchanged.
				return RjApiUtils.converteParaCarrinho(bilheteApiTemp);
			}
		
			
		} catch (RjApiException e) {
			log.error("Erro em consultaBilhete => ".concat(e.getMessage()));
		} catch (NullPointerException e) {
			log.error("Erro em consultaBilhete");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A field takes the summary's value only when it is null in the full ticket; non-null values
	 * are kept. Origin and destination are judged by their paradaId, so a null origin or
	 * destination object throws instead.
	 */
	private void completarDadosBilhetes(Bilhete bilheteApi, Bilhete bilheteCompletoApi) {
		if (ObjectUtil.isNull(bilheteCompletoApi.getOrigem().getParadaId())) bilheteCompletoApi.setOrigem(bilheteApi.getOrigem());
		if (ObjectUtil.isNull(bilheteCompletoApi.getDestino().getParadaId())) bilheteCompletoApi.setDestino(bilheteApi.getDestino());
		if (ObjectUtil.isNull(bilheteCompletoApi.getNomePassageiro())) bilheteCompletoApi.setNomePassageiro(bilheteApi.getNomePassageiro());
		if (ObjectUtil.isNull(bilheteCompletoApi.getDocumentoPassageiro())) bilheteCompletoApi.setDocumentoPassageiro(bilheteApi.getDocumentoPassageiro());
		if (ObjectUtil.isNull(bilheteCompletoApi.getDescFormaPagamento())) bilheteCompletoApi.setDescFormaPagamento(bilheteApi.getDescFormaPagamento());
		if (ObjectUtil.isNull(bilheteCompletoApi.getNumeroAutorizacao())) bilheteCompletoApi.setNumeroAutorizacao(bilheteApi.getNumeroAutorizacao());
		if (ObjectUtil.isNull(bilheteCompletoApi.getNumerocartao())) bilheteCompletoApi.setNumerocartao(bilheteApi.getNumerocartao());
		if (ObjectUtil.isNull(bilheteCompletoApi.getEmpresaId())) bilheteCompletoApi.setEmpresaId(bilheteApi.getEmpresaId());
		if (ObjectUtil.isNull(bilheteCompletoApi.getGatewayProvider())) bilheteCompletoApi.setGatewayProvider(bilheteApi.getGatewayProvider());
		// The NSU must be settled before the Cielo step below, which copies it into the
		// authorization number.
		if (ObjectUtil.isNull(bilheteCompletoApi.getNsu())) bilheteCompletoApi.setNsu(bilheteApi.getNsu());

		String taxaEmbarqueW2i = bilheteApi.getTaxaEmbarqueW2i();
		if (ObjectUtil.isNull(bilheteCompletoApi.getTaxaEmbarqueW2i()) && ObjectUtil.isNotNull(taxaEmbarqueW2i)) {
			bilheteCompletoApi.setTaxaEmbarqueW2i(taxaEmbarqueW2i);
		}		
		
		// Na Cielo o número de autorização é o NSU
		Boolean isPagamentoCielo = ObjectUtil.isNotNull(bilheteApi.getGatewayProvider()) ? bilheteApi.getGatewayProvider().equals("cielo30") : false;		
		if (isPagamentoCielo) {
			bilheteCompletoApi.setNumeroAutorizacao(bilheteCompletoApi.getNsu());
		}	
	}
	
	private Bilhete consultaBilhete(String numeroBilhete, String data, String documentoPassageiro) throws RjApiException {
		List<Bilhete> bilhetesCliente = consultaBilheteApi(data, documentoPassageiro);
		return buscarBilheteNaListaBilhetesApi(numeroBilhete, bilhetesCliente);
	}

	private List<Bilhete> consultaBilheteApi(String data, String documentoPassageiro) throws RjApiException {	
		// numeroBPe and numeroSistema go out as null, so the search rests on the date and the
		// passenger document.
		return consultaBilheteApi(data, documentoPassageiro, null, null, null);		
	}

	private List<Bilhete> consultaBilheteApi(String data, String documentoPassageiro, String localizador, String numeroBPe, String numeroSistema) throws RjApiException {
		log.info("RJ API - consultaBilheteApi => | data = " + data + "| documentoPassageiro = " + documentoPassageiro);
		
		RequestBodyConsultarBilhete request = new RequestBodyConsultarBilhete(data, documentoPassageiro, numeroBPe, numeroSistema);
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so the reply
		// can be read as a list of Bilhete.
		Type listaRetorno = new TypeToken<ArrayList<Bilhete>>() {}.getType();
		List<Bilhete> bilhetesCliente;

			try {
				bilhetesCliente = rjApiClient.post(SERVICO_CONSULTA_BILHETE, request, listaRetorno);
			} catch (RjApiException e) {
				// The rethrown exception carries only the message from getMessagemErro, not the
				// original exception as its cause.
				String mensagemErro = e.getMessagemErro("consultaBilheteApi", "Ocorreu um erro ao consultar bilhete!");
				throw new RjApiException(mensagemErro);
			}

		return bilhetesCliente;

	}

	/**
	 * Returns the first ticket whose number exactly equals numeroBilhete, or null if none does. A
	 * null list, or a ticket with a null number, raises NullPointerException, which the public
	 * method catches.
	 */
	private Bilhete buscarBilheteNaListaBilhetesApi(String numeroBilhete, List<Bilhete> bilhetesCliente) {
		for (Bilhete bilhete : bilhetesCliente) {
			if (bilhete.getNumeroBilhete().equals(numeroBilhete)) {
				return bilhete;
			}
		}
		return null;
	}

}
