/*
 * Client for a JSON HTTP API that sells bus trips: it searches trips, reads the seat map and
 * categories, blocks and unblocks seats, confirms and cancels sales, reads itineraries, validates
 * coupons and handles extra events. Each public method sends a request through post or get, logs
 * the status and the raw body, parses the body with Gson and either returns it as is or maps it
 * into the ws beans Corrida, Autobus, Boleto or DevolucaoBilhete. Every request goes through
 * sendRequest on one static HttpClient shared by all instances. Nearly every method catches
 * ClientProtocolException and IOException, prints the stack trace and returns null; buscaCorridas
 * returns an empty list instead. The HTTP status is only logged, so an error body is parsed like a
 * normal one. buscaOnibus chains two calls, the seat map first and then the categories.
 */
package br.com.lanbemex.acessoxml.rjapi;

import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.rjapi.beans.PrecoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;
import br.com.lanbemex.acessoxml.rjapi.beans.TipoEventoExtra;
import br.com.lanbemex.acessoxml.rjapi.beans.XMLGregorianCalendarGsonDeserializer;
import br.com.lanbemex.acessoxml.rjapi.requests.RequestBodyBloqueioPoltrona;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.RequestBodyBuscaCorridas;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus.RequestBodyBuscaOnibus;
import br.com.lanbemex.vendaweb.rjapi.servicos.itinerario.buscarItinerarioCorrida.RequestBodyBuscarItinerarioCorrida;
import br.com.lanbemex.acessoxml.rjapi.requests.RequestBodyCancelaVenda;
import br.com.lanbemex.acessoxml.rjapi.requests.RequestBodyConfirmarVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona.RequestBodyDesbloqueioPoltrona;
import br.com.lanbemex.acessoxml.rjapi.requests.RequestBodyProcessarEventoExtra;
import br.com.lanbemex.acessoxml.rjapi.requests.ResponseApiBloquearPoltrona;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.ResponseApiBuscaCorridas;
import br.com.lanbemex.acessoxml.rjapi.requests.ResponseApiBuscaOnibus;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiCancelaVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda.ResponseApiConfirmarVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategoriasCorrida;
import br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona.ResponseApiDesbloquearPoltrona;
import br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra.ResponseApiProcessarEventoExtra;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.totalbus.ws.Erro;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemCorrida;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemItinerario;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.acessoxml.totalbus.ws.TaxaEmbarqueW2IImprimir;
import br.com.lanbemex.acessoxml.util.DataUtil;
import br.com.lanbemex.acessoxml.util.DateUtil;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.vendaweb.rjapi.beans.ClasseServico;
import br.com.lanbemex.vendaweb.rjapi.servicos.pricing.RequestBodyValidarDesconto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class RjApiService {
	private static Logger log = Logger.getLogger(RjApiService.class);
	
	/**
	 * Used here only to decode the transaction hash sent back by the seat-block call into a boleto
	 * id.
	 */
	private JWTUtil jwtUtil;
	/**
	 * Base address; each ServicoApi path is appended by plain string concatenation, so any
	 * separator between them must come from one of the two strings.
	 */
	private String apiUrlRequest;
	/**
	 * Sent Base64-encoded in a Basic Authorization header on every request; sendRequest calls
	 * getBytes on it, so a null value throws NullPointerException on the first call.
	 */
	private String apiCredencialRequest;
	/**
	 * Optional; the x-tenant-id header is added only when this is non-null.
	 */
	private String apiTenantIdRequest;
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	HttpURLConnection conn = null;
	
	/**
	 * Only stores the settings; no request is made until a service method is called.
	 */
	public RjApiService(String apiUrlRequest, String apiCredencialRequest, String apiTenantIdRequest) {
		super();
		this.jwtUtil = new JWTUtil();
		this.apiUrlRequest = apiUrlRequest;
		this.apiCredencialRequest = apiCredencialRequest;
		this.apiTenantIdRequest = apiTenantIdRequest;
	}

	/**
	 * Static, so every RjApiService instance shares this one client and its connections, whatever
	 * base URL or credential each instance holds.
	 */
	private static HttpClient httpClient = HttpClientBuilder.create().build();

	
	/**
	 * Decodes the hash with JWTUtil.parseTransacao and returns the boleto id it carries;
	 * criaBoletoBloqueioPoltrona uses this to fill the id of a blocked seat.
	 */
	public Long getBoletoIdFromHashTransacao(String transacaoHashApi) {
		Transacao transacaoApi = jwtUtil.parseTransacao(transacaoHashApi);
		return transacaoApi.getBoletoId();
	}
	
	/**
	 * getBytes uses the platform default charset, so non-ASCII characters in the credential depend
	 * on the JVM settings. setHeader replaces any header of the same name already on the request.
	 */
	private HttpResponse sendRequest(HttpUriRequest request) throws ClientProtocolException, IOException {
		String basicAuth = "Basic " + DatatypeConverter.printBase64Binary(apiCredencialRequest.getBytes());
		request.setHeader("content-type", "application/json;charset=ISO-8859-1");
		request.setHeader("Authorization", basicAuth);
		if (ObjectosUtil.nonNull(apiTenantIdRequest)) {
			request.setHeader("x-tenant-id", apiTenantIdRequest);
		}
		HttpResponse httpResponse = httpClient.execute(request);
		return httpResponse;
	}
	
	/**
	 * The service URL is logged before sending. The request body is not logged.
	 */
	private HttpResponse post(ServicoApi servico, String body) throws ClientProtocolException, IOException {
		log.info(String.format("RJ API - %s", servico.getUrl()));
		
		// The URL is apiUrlRequest followed by the service path, with no query string; the body
		// carries all parameters.
		HttpPost postRequest = new HttpPost(apiUrlRequest + servico.getUrl());
		// StringEntity(String) encodes the text as ISO-8859-1, the same charset the content-type
		// header set in sendRequest declares.
		StringEntity postBodyJson = new StringEntity(body);
		postRequest.setEntity(postBodyJson);
		HttpResponse httpResponse = sendRequest(postRequest);
		return httpResponse;
	}
	
	/**
	 * Serializes with a default Gson, which leaves null fields out of the JSON and registers no
	 * custom adapters.
	 */
	private HttpResponse post(ServicoApi servico, Object body) throws ClientProtocolException, IOException {
		Gson gson = new GsonBuilder().create();
		String bodyJson = gson.toJson(body);
		return post(servico, bodyJson);
	}
	
	/**
	 * Map keys are ignored and each value becomes one path segment, in the map's iteration order
	 * and without URL encoding; for example, empresaId "5" yields apiUrlRequest + path + "/5". A
	 * null map sends the bare service path.
	 */
	private HttpResponse get(ServicoApi servico, Map<String, String> params) 
			        throws ClientProtocolException, IOException, URISyntaxException {
		
		String uriString = apiUrlRequest + servico.getUrl();
		
		// parameter values are appended as path segments
		if (ObjectosUtil.nonNull(params)) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				uriString += "/" + entry.getValue();
			}
		}
		
		// URIBuilder parses the whole string, so a value with a character illegal in a URI throws
		// URISyntaxException here, which callers catch.
		URI getUri = new URIBuilder(uriString).build();
		HttpGet getRequest = new HttpGet(getUri);
		HttpResponse httpResponse = sendRequest(getRequest);
		return httpResponse;
	}
	
	
	/**
	 * Returns the response body as raw JSON text without parsing it, or null when the call fails.
	 */
	public String buscarOrigenDestino(String empresaId) {
		
		Map<String, String> params = new HashMap<>();
		params.put("empresaId",empresaId);
		
		try {
			HttpResponse httpResponse = get(ServicoApi.BUSCAR_ORIGEN_DESTINO, params);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - buscarOrigenDestino - Status: %s %s", httpStatusCode, httpStatusText));			
			// EntityUtils.toString reads the whole entity, using the charset from the response
			// content type or ISO-8859-1 if none is given.
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			return response;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	/**
	 * Returns the trips with each connection trip expanded into its legs, or an empty list if the
	 * call fails; a body that is not valid JSON raises a Gson exception that is not caught here.
	 */
	public List<Corrida> buscaCorridas(RequestBodyBuscaCorridas reqApiBody) {
		
		try {
			HttpResponse httpResponse = post(ServicoApi.BUSCA_CORRIDA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - buscaCorrida - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			// The XMLGregorianCalendar adapter is registered only for this call, because the trip
			// beans parsed here carry date fields of that type.
			ResponseApiBuscaCorridas retornoApi = 
					new GsonBuilder()
							.registerTypeAdapter(XMLGregorianCalendar.class, new XMLGregorianCalendarGsonDeserializer())
							.create()
							.fromJson(response, ResponseApiBuscaCorridas.class);
			
			// A response without lsServicos makes trataViagensComConexao throw
			// NullPointerException when it asks for the iterator.
			List<Corrida> retorno = trataViagensComConexao(retornoApi.getLsServicos());
			return retorno;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return new ArrayList<>();
	}
	
	
	// replaces each trip with a connection by its legs, tagging the legs with a shared group number
	private List<Corrida> trataViagensComConexao(List<Corrida> corridas) {
		
		// Trips with a connection are only collected during iteration and removed after the loop,
		// because changing the list inside the iterator loop would throw
		// ConcurrentModificationException.
		Iterator<Corrida> corridasIt = corridas.iterator();
		List<Corrida> corridasConexao = new ArrayList<>();
		List<Corrida> corridasARemover = new ArrayList<>();
		int contadorGrupoCorridas = 0;
		
		while (corridasIt.hasNext()) {
			Corrida corrida = corridasIt.next();
			Conexao conexao = corrida.getConexao();
			if (ObjectosUtil.nonNull(conexao)) {
				// toListCorridas must return at least two legs; a third leg is tagged when
				// present, and any leg past the third is added without a group number.
				List<Corrida> conexoes = conexao.toListCorridas();
				conexoes.get(0).setGrupoCorridas(contadorGrupoCorridas);
				conexoes.get(1).setGrupoCorridas(contadorGrupoCorridas);
				if (conexoes.size() == 3) {
					conexoes.get(2).setGrupoCorridas(contadorGrupoCorridas);
				}
				corridasConexao.addAll(conexoes);
				corridasARemover .add(corrida);
				contadorGrupoCorridas++;
			}
		}
		
		// The result keeps direct trips in their original order, followed by all legs. For
		// example, [A, B with 2 legs, C with 3 legs] becomes [A, B1, B2, C1, C2, C3], with B's
		// legs in group 0 and C's in group 1; direct trips keep whatever group value they already
		// had.
		corridas.removeAll(corridasARemover);
		corridas.addAll(corridasConexao);
		
		// The list passed in is changed in place and returned; no copy is made.
		return corridas;
	}
	
	
	/**
	 * Makes two API calls, seat map and then categories. A failed seat map call throws
	 * IllegalStateException; a null category list makes the conversion throw NullPointerException.
	 */
	public Autobus buscaOnibus(RequestBodyBuscaOnibus reqApiBody) {
		
		ResponseApiBuscaOnibus retornoBuscaOnibusApi = buscaOnibusApi(reqApiBody);
		if (retornoBuscaOnibusApi == null) {
			throw new IllegalStateException("Falha na chamada do servico " + ServicoApi.BUSCA_ONIBUS.getUrl());
		}
		// Categories are requested with the same request body as the seat map; a null result here
		// reaches criaListaDisponibilidad, which fails on iteration.
		List<ResponseApiConsultarCategoriasCorrida> retornoCategoriasApi = consultarCategoriasPorCorrida(reqApiBody);
		
		Autobus autobus = converteParaAutobus(retornoBuscaOnibusApi, retornoCategoriasApi);
		return autobus;
	}
	
	
	/**
	 * Returns every category of the trip parsed from a JSON array, or null when the call fails.
	 */
	public List<ResponseApiConsultarCategoriasCorrida> 
						consultarCategoriasPorCorrida(RequestBodyBuscaOnibus reqApiBody) {
		
		try {
			HttpResponse httpResponse = post(ServicoApi.CONSULTAR_CATEGORIAS_CORRIDA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - consultarCategoriasCorrida - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			// The TypeToken keeps the generic element type; without it Gson would fill the list
			// with generic maps instead of response beans.
			Type listaRetorno = new TypeToken<ArrayList<ResponseApiConsultarCategoriasCorrida>>(){}.getType();
			List<ResponseApiConsultarCategoriasCorrida> retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, listaRetorno);
			
			return retornoApi;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	/**
	 * Returns the parsed seat-map response as is; the null returned on an I/O failure is what
	 * buscaOnibus turns into an IllegalStateException.
	 */
	public ResponseApiBuscaOnibus buscaOnibusApi(RequestBodyBuscaOnibus reqApiBody) {
		
		try {
			HttpResponse httpResponse = post(ServicoApi.BUSCA_ONIBUS, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - buscaOnibus - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			ResponseApiBuscaOnibus retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, ResponseApiBuscaOnibus.class);
							
			return retornoApi;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Seat diagram and trip data come from the seat-map response; availability comes only from the
	 * category list.
	 */
	private Autobus converteParaAutobus(ResponseApiBuscaOnibus retornoApi, 
			List<ResponseApiConsultarCategoriasCorrida> retornoApiCategorias) {
		
		Autobus autobus = new Autobus();
		autobus.setDetallesDiagrama(criaListDetalleDiagrama(retornoApi));
		autobus.setDisponibilidad(criaListaDisponibilidad(retornoApiCategorias));
		autobus.setItemCorrida(criaItemCorrida(retornoApi));
		
		return autobus;
	}
	
	private List<DetalleDiagrama> criaListDetalleDiagrama(ResponseApiBuscaOnibus retornoApi) {
		// The ArrayList copy is shallow, so setting the status also changes the DetalleDiagrama
		// objects inside the response; a null seat map throws NullPointerException here.
		List<DetalleDiagrama> detalhesOnibus = new ArrayList<>(retornoApi.getMapaPoltrona());
		for (DetalleDiagrama detalle: detalhesOnibus) {
			// Available seats get status "DP"; every other seat gets an empty string.
			detalle.setStatus(detalle.isDisponivel() ? "DP" : "");
		}
		return detalhesOnibus;
	}
	
	private List<Disponibilidad> criaListaDisponibilidad(List<ResponseApiConsultarCategoriasCorrida> categorias) {
		List<Disponibilidad> lsDisponibilidad = new ArrayList<>();
		for (ResponseApiConsultarCategoriasCorrida categoria: categorias) {
			lsDisponibilidad.add(criaDisponibilidad(categoria));
		}
		return lsDisponibilidad;
	}
	
	private Disponibilidad criaDisponibilidad(ResponseApiConsultarCategoriasCorrida retornoApi) {
		// The Disponibilidad object in the response is reused and given the category id, not
		// copied; a category without desconto throws NullPointerException.
		Disponibilidad disponibilidad = retornoApi.getDesconto();
		disponibilidad.setCategoriaId(retornoApi.getCategoriaId());
		return disponibilidad;
	}
	
	private ItemCorrida criaItemCorrida(ResponseApiBuscaOnibus retornoApi) {
		ItemCorrida itemCorrida = new ItemCorrida();
		// The service number arrives as a string; a non-numeric value throws
		// NumberFormatException, which this class does not catch.
		itemCorrida.setCorridaId(Long.parseLong(retornoApi.getServico()));
		itemCorrida.setEmpresaId(retornoApi.getEmpresaCorridaId());
		itemCorrida.setFechaCorrida(DateUtil.converteDataParaFormatoPT_BR(retornoApi.getDataCorrida()));
		itemCorrida.setFechorLlegada(DateUtil.converteDataHoraParaFormatoPT_BR(retornoApi.getDataChegada()));
		itemCorrida.setFechorSalida(DateUtil.converteDataHoraParaFormatoPT_BR(retornoApi.getDataSaida()));
		// The trip's company id fills both empresaId and marcaId, and nombreMarca is left empty.
		itemCorrida.setMarcaId(retornoApi.getEmpresaCorridaId());
		itemCorrida.setNombreMarca("");
		itemCorrida.setOrigenId(retornoApi.getOrigem().getId());
		itemCorrida.setDestinoId(retornoApi.getDestino().getId());
		
		return itemCorrida;
	}
	
	/**
	 * IO failures return null, while ParseException and DatatypeConfigurationException from the
	 * date conversion in criaBoletoBloqueioPoltrona reach the caller.
	 */
	public Boleto bloquearPoltrona(RequestBodyBloqueioPoltrona reqApiBody) 
			throws ParseException, DatatypeConfigurationException {
		
		try {
			HttpResponse httpResponse = post(ServicoApi.BLOQUEAR_POLTRONA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - bloquearPoltrona - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			ResponseApiBloquearPoltrona retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, ResponseApiBloquearPoltrona.class);
							
			return criaBoletoBloqueioPoltrona(retornoApi);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private Boleto criaBoletoBloqueioPoltrona(ResponseApiBloquearPoltrona retornoApi) throws ParseException, DatatypeConfigurationException {
		Boleto boletoBloqueio = new Boleto();
		
		// The boleto id is decoded from the transaction hash, and the hash itself is also stored
		// on the boleto.
		boletoBloqueio.setBoletoId(this.getBoletoIdFromHashTransacao(retornoApi.getTransacao()));
		boletoBloqueio.setHashTransacaoApi(retornoApi.getTransacao());
		boletoBloqueio.setOrigenId(retornoApi.getOrigem().getId());
		boletoBloqueio.setDescOrigen(retornoApi.getOrigem().getCidade());
		boletoBloqueio.setDestinoId(retornoApi.getDestino().getId());
		boletoBloqueio.setDescDestino(retornoApi.getDestino().getCidade());
		// The trip date string is parsed with the pattern yyyy-MM-dd; a different layout throws
		// ParseException.
		boletoBloqueio.setFechaCorrida(DataUtil.converteParaXMLGregorianCalendar(retornoApi.getData(), "yyyy-MM-dd"));
		boletoBloqueio.setNumAsiento(retornoApi.getAssento());
		// A response without rutaid throws NullPointerException on intValue.
		boletoBloqueio.setRutaId(retornoApi.getRutaid().intValue());
		
		PrecoBilhete preco = retornoApi.getPreco();
		boletoBloqueio.setImporteTarifa(preco.getTarifa());
		boletoBloqueio.setImporteTaxaEmbarque(preco.getTaxaEmbarque());
		boletoBloqueio.setImporteOutros(preco.getOutros());
		boletoBloqueio.setImporteSeguro(preco.getSeguro());
		boletoBloqueio.setImportePedagio(preco.getPedagio());
		
		boletoBloqueio.setPrecioPricing(preco.getTarifaComPricing());
		
		SeguroOpcional seguroOpcional = retornoApi.getSeguroOpcional();
		// BigDecimal.compareTo returns -1, 0 or 1, so the insurance fields are set only for a
		// value above zero; for example 0.00 leaves them unset and 12.50 sets all three. A missing
		// value in a present seguroOpcional throws NullPointerException.
		if (ObjectosUtil.nonNull(seguroOpcional) &&
		   (seguroOpcional.getValor().compareTo(BigDecimal.ZERO) == 1)) {
			boletoBloqueio.setSeguroOpcionalId(seguroOpcional.getId().toString());
			boletoBloqueio.setSeguroOpcionalKm(seguroOpcional.getKm().toString());
			boletoBloqueio.setSeguroOpcionalValor(seguroOpcional.getValor().toString());
		}

		return boletoBloqueio;
	}
	
	public String desbloquearPoltrona(RequestBodyDesbloqueioPoltrona reqApiBody) 
		throws ParseException, DatatypeConfigurationException {
			
			try {
				HttpResponse httpResponse = post(ServicoApi.DESBLOQUEAR_POLTRONA, reqApiBody);
				StatusLine statusResponse = httpResponse.getStatusLine();
				int httpStatusCode = statusResponse.getStatusCode();
				String httpStatusText = statusResponse.getReasonPhrase();
				log.info(String.format("RJ API - desbloquearPoltrona - Status: %s %s", httpStatusCode, httpStatusText));			
				String response = EntityUtils.toString(httpResponse.getEntity());
				log.info(response);
				
				ResponseApiDesbloquearPoltrona retornoApi = 
						new GsonBuilder()
								.create()
								.fromJson(response, ResponseApiDesbloquearPoltrona.class);
								
				// Only the status string is returned; the rest of the response is dropped.
				return retornoApi.getStatus();
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return null;
	}
	
	/**
	 * Returns a Boleto built from the sale response together with passenger data from the request,
	 * or null when the call fails.
	 */
	public Boleto confirmaVenda(RequestBodyConfirmarVenda reqApiBody) {
		
		try {
			HttpResponse httpResponse = post(ServicoApi.CONFIRMAR_VENDA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - confirmaVenda - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			ResponseApiConfirmarVenda retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, ResponseApiConfirmarVenda.class);
							
			// The request body is passed along because the passenger documents and e-mail are
			// taken from it, not from the response.
			return criaBoletoConfirmaVenda(reqApiBody, retornoApi);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private Boleto criaBoletoConfirmaVenda(RequestBodyConfirmarVenda reqApiBody, ResponseApiConfirmarVenda responseApi) {
		Boleto boleto = new Boleto();
		
		// The ticket number arrives as a string and must be numeric; otherwise
		// NumberFormatException propagates out of confirmaVenda.
		boleto.setBoletoId(Long.parseLong(responseApi.getNumeroBilhete()));
		boleto.setHashTransacaoApi(responseApi.getTransacao());
		boleto.setXmlRegular(responseApi.getXmlBPE());
		boleto.setDescOrigen("");
		boleto.setDescDestino("");
		boleto.setNumFolioSistema(responseApi.getNumeroSistema());
		boleto.setNumOperacion(responseApi.getLocalizador());
		boleto.setAgencia(responseApi.getAgencia());
		boleto.setNombrePasajero(responseApi.getNome());
		
		// The boarding-tax print data is attached only when the response includes a taxaEmbarque
		// block.
		if (ObjectosUtil.nonNull(responseApi.getTaxaEmbarque())) {
			TaxaEmbarqueW2IImprimir taxaW2i = new TaxaEmbarqueW2IImprimir();
			taxaW2i.setNumeroBilheteEmbarque(responseApi.getTaxaEmbarque().getNumeroBilheteEmbarque());
			taxaW2i.setTipoTaxaEmbarque(responseApi.getTaxaEmbarque().getTipoTaxaEmbarque());
			boleto.setTaxaEmbarqueImprimir(taxaW2i);
		}
		
		boleto.setDescNumDoc(reqApiBody.getDocumentoPassageiro());
		boleto.setDescCorreo(reqApiBody.getEmail());
		boleto.setDescNumDoc2(reqApiBody.getDocumento2Passageiro());
		boleto.setTipoDoc2(reqApiBody.getTipoDocumento2Passageiro());
		boleto.setDaBpe(responseApi.getBpe());
		
		return boleto;
	}
	
	private Tarjeta criarTarjetaResponse(RequestBodyConfirmarVenda reqApiBody) {
		Tarjeta tarjeta = new Tarjeta();
		
		tarjeta.setTipoOperacion(reqApiBody.getFormaPagamento());
		tarjeta.setNumTarjeta(reqApiBody.getCartao());
		tarjeta.setTipoTarjeta(reqApiBody.getBandeiraCartao());
		tarjeta.setAutorizacion(reqApiBody.getAutorizacao());
		tarjeta.setNsu(reqApiBody.getNsu());
		tarjeta.setNsuHost(reqApiBody.getNsuHost());
		tarjeta.setCantParcelas(reqApiBody.getNumParcelas());
		
		return tarjeta;
	}
	
	/**
	 * Returns the refund result, with the fine and status from the response, or null when the call
	 * fails.
	 */
	public DevolucaoBilhete cancelaVenda(RequestBodyCancelaVenda reqApiBody) {
		
		try {
			HttpResponse httpResponse = post(ServicoApi.CANCELA_VENDA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - cancelaVenda - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			ResponseApiCancelaVenda retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, ResponseApiCancelaVenda.class);
							
			return criaDevolucaoBilhete(retornoApi);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private DevolucaoBilhete criaDevolucaoBilhete(ResponseApiCancelaVenda retornoApi) {
		DevolucaoBilhete devolucao = new DevolucaoBilhete();
		devolucao.setMulta(retornoApi.getMulta());
		devolucao.setStatus(retornoApi.isStatus());
		// An Erro carrying the API message is attached only when status is false; successful
		// refunds have no error object.
		if (!devolucao.isStatus()) {
			Erro erro = new Erro();
			erro.setMensagem(retornoApi.getMensagem());
			devolucao.setErro(erro);
		}
		return devolucao;
	}
	
	/**
	 * Builds the request from the two arguments; note the constructor takes the date first and the
	 * service number second.
	 */
	public List<ItemItinerario> buscarItinerarioCorrida(Integer servico, String data) {
		
		try {
			
			RequestBodyBuscarItinerarioCorrida reqApiBody = new RequestBodyBuscarItinerarioCorrida(data, servico); 
			
			HttpResponse httpResponse = post(ServicoApi.BUSCAR_ITINERARIO_CORRIDA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - buscarItinerarioCorrida - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			Type listaRetorno = new TypeToken<ArrayList<ItemItinerario>>(){}.getType();
			List<ItemItinerario> retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, listaRetorno);
							
			return retornoApi;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * The last catch sees only exceptions other than the two I/O types caught above, such as a
	 * Gson parse failure, and rethrows them unchanged, so they reach the caller while I/O failures
	 * return null.
	 */
	public CupomDesconto validaCupomDesconto(RequestBodyValidarDesconto reqApiBody) throws Exception {
			
		try {
			
			HttpResponse httpResponse = post(ServicoApi.VALIDAR_DESCONTO, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - validarCupom - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			// The response is parsed straight into the CupomDesconto bean, with no conversion
			// step.
			CupomDesconto retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, CupomDesconto.class);
							
			return retornoApi;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			throw e;
		}
		
		return null;
	}

	/**
	 * Uses get with null params, so the request goes to the bare service path; returns null on
	 * failure.
	 */
	public List<ClasseServico> consultarClassesServico() {
		
		try {
			
			HttpResponse httpResponse = get(ServicoApi.CONSULTAR_CLASSES_SERVICOS, null);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - consultarClassesServicos - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			Type listaRetorno = new TypeToken<ArrayList<ClasseServico>>(){}.getType();
			List<ClasseServico> retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, listaRetorno);
							
			return retornoApi;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Follows the same error rule as validaCupomDesconto: I/O failures print and return null, any
	 * other exception propagates.
	 */
	public ResponseApiProcessarEventoExtra processarEventoExtra(
			RequestBodyProcessarEventoExtra reqApiBody) throws Exception {
			
		try {
			
			HttpResponse httpResponse = post(ServicoApi.PROCESSAR_EVENTO_EXTRA, reqApiBody);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - processarEventoExtra - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			ResponseApiProcessarEventoExtra retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, ResponseApiProcessarEventoExtra.class);
							
			return retornoApi;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			throw e;
		}
		
		return null;
	}
	
	
	/**
	 * Returns all extra-event types, or null if the call fails; only
	 * buscarTipoEventoExtroTaxaEmbarque calls it here.
	 */
	private List<TipoEventoExtra> consultarTiposEventoExtra() {
		
		try {
			
			HttpResponse httpResponse = get(ServicoApi.CONSULTAR_TIPOS_EVENTO_EXTRA, null);
			StatusLine statusResponse = httpResponse.getStatusLine();
			int httpStatusCode = statusResponse.getStatusCode();
			String httpStatusText = statusResponse.getReasonPhrase();
			log.info(String.format("RJ API - consultarTiposEventoExtra - Status: %s %s", httpStatusCode, httpStatusText));			
			String response = EntityUtils.toString(httpResponse.getEntity());
			log.info(response);
			
			Type listaRetorno = new TypeToken<ArrayList<TipoEventoExtra>>(){}.getType();
			List<TipoEventoExtra> retornoApi = 
					new GsonBuilder()
							.create()
							.fromJson(response, listaRetorno);
							
			return retornoApi;
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	/**
	 * Makes a new API call on every invocation and scans the result for the first type whose code
	 * equals TAXA_EMBARQUE, returning null when none matches.
	 */
	public TipoEventoExtra buscarTipoEventoExtroTaxaEmbarque() {
		String cveTipoevento = "TAXA_EMBARQUE";
		List<TipoEventoExtra> retornoApi = consultarTiposEventoExtra();
		// A null list from a failed call makes this loop throw NullPointerException rather than
		// returning null.
		for (TipoEventoExtra tipoEventoExtra: retornoApi) {
			// equals is called on the constant, so entries with a null code are skipped instead of
			// throwing.
			if (cveTipoevento.equals(tipoEventoExtra.getCveTipoevento()) ) {
				return tipoEventoExtra;
			}
		}
		
		return null;
	}
}
