/*
 * Connects the sales flow to the Ecobonuz voucher service over HTTP: it registers a customer,
 * looks up a voucher's value and later redeems that voucher against a partner transaction. Each
 * public operation first calls buscarConfiguracaoEcobonuz to read the URL, token and mock flag
 * from ParametrosService. If the URL or token is empty, the operation returns an error result
 * without sending any request. When the mock flag is on, lookup and redemption are answered by
 * EcobonuzMock instead of HTTP. The voucher code passed to buscarDescontoEcoBonuz is kept in the
 * static cupomEco, which resgatarCupomEcobonuz reads, so a lookup has to come before a redemption
 * until limparVariaveisSessao clears it.
 */
package br.com.lanbemex.vendaweb.desconto.ecobonuz;

import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzMessage;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzMock;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzResponse;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class EcoBonuzService {	
	/**
	 * Replaced with a newly built client on every call to enviarRequisicaoEcobonuz.
	 */
	private HttpClient httpClient;
	
	/**
	 * Holds the latest result set by parseResponse or by an error branch; resgatarCupomEcobonuz
	 * returns this field itself rather than a local.
	 */
	private EcobonuzResponse ecobonuzResponse;
	
	private static Logger log = Logger.getLogger(EcoBonuzService.class);

	private final ParametrosService parametrosService;
	
	/**
	 * Static, so one value is shared by every instance; it is set by buscarDescontoEcoBonuz, read
	 * by resgatarCupomEcobonuz and reset by limparVariaveisSessao.
	 */
	public static String cupomEco;
	
	public static String valorCupom;

	
	/**
	 * The parameter service comes from the Spring application context, so that context must
	 * already be initialised when this constructor runs.
	 */
	public EcoBonuzService() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		this.parametrosService = parametrosService;
	}
	
	/**
	 * Posts name, CPF and mobile number as JSON to /users/create-by and returns the parsed reply
	 * body. This path ignores the mock flag. It returns a message-only object when configuration
	 * is incomplete or no response arrives.
	 */
	public EcobonuzMessage cadastrarClienteEcoBonuz(Passageiro passageiro, String empresaSigla) throws IOException {
		
		EcobonuzMessage ecobonuzResponse = new EcobonuzMessage();
		
		ConfiguracaoEcobonuz configEcobonuz = buscarConfiguracaoEcobonuz(empresaSigla);
		
		if( StringUtils.isEmpty(configEcobonuz.getUrl()) || StringUtils.isEmpty(configEcobonuz.getToken()) ){
			ecobonuzResponse.setMessage("\nHouve um erro no servidor Ecobonuz");
			return ecobonuzResponse;
		}
		
		String json = new JSONObject().put("name",  passageiro.getNome())
				.put("cpf", passageiro.getCpf())
				.put("phone", passageiro.getCelular())
				.toString();
		
		HttpPost request = new HttpPost(configEcobonuz.getUrl() +  "/users/create-by");
		request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		
		log.info("\nRequisição Ecobonuz: " + request + "\n" + json);
		
		HttpResponse response = enviarRequisicaoEcobonuz(request, configEcobonuz.getToken());
		if(ObjectUtil.isNotNull(response)){
			log.info("\nRetorno Ecobonuz [Status]: "+ response.getStatusLine().getStatusCode()+" "+ response.getStatusLine().getReasonPhrase());
			// The body is parsed whatever the HTTP status; getEcobonuzMessageFromHttpResponse
			// fills in the status from the HTTP code when the body has none.
			ecobonuzResponse = getEcobonuzMessageFromHttpResponse(response);
		} else {
			ecobonuzResponse.setMessage("\nHouve um erro no servidor Ecobonuz");
		}
		return ecobonuzResponse;
	}

	/**
	 * Error results carry value 0 when configuration is incomplete, and -1 when parseResponse sees
	 * a non-200 reply.
	 */
	public EcobonuzResponse buscarDescontoEcoBonuz(String cupom,String empresaSigla) throws ClientProtocolException, IOException {
		ConfiguracaoEcobonuz configEcobonuz = buscarConfiguracaoEcobonuz(empresaSigla);
		
		if( StringUtils.isEmpty(configEcobonuz.getUrl()) || StringUtils.isEmpty(configEcobonuz.getToken()) ){
			ecobonuzResponse = new EcobonuzResponse("Erro na aplicação ecobonuz", 0);
			return ecobonuzResponse;
		}
		
		// Stored only after the configuration check passes, so an early return leaves any earlier
		// code in place for redemption.
		cupomEco = cupom;
		
		log.info("[Ecobonuz] Consultando cupom: " + cupomEco);
		// EcobonuzMock returns null for a code that none of its entries matches.
		if(configEcobonuz.isUsandoMock()) {
			EcobonuzResponse ecobonuzResponse = EcobonuzMock.getEcobonuzResponse(cupom);
			
			log.info("[Ecobonuz] MOCK-[GET]/rescues/voucher: " + cupomEco + ":" + ecobonuzResponse);
			return ecobonuzResponse;
		}
		
		HttpUriRequest request = new HttpGet(configEcobonuz.getUrl() +  "/rescues/voucher?voucher=" +  cupom);
		HttpResponse response = enviarRequisicaoEcobonuz(request, configEcobonuz.getToken());
		
		log.info("\nRetorno Ecobonuz [Status]: "+ response.getStatusLine().getStatusCode() +"\n"
				+ "Requisição Ecobonuz: " + request.getURI());
		
		return parseResponse(response);
	}
		
	/**
	 * Redeems the code stored by the earlier lookup with a PUT carrying the voucher and the
	 * partner transaction id. It returns null when no code is stored. Any exception becomes a
	 * result with value 0 instead of propagating.
	 */
	public EcobonuzResponse resgatarCupomEcobonuz(String idTransacao, String empresaSigla){
		
		// With no stored code the purchase has no voucher to redeem, and callers receive null
		// rather than a response object.
		if(ObjectUtil.isNull(cupomEco)){
			log.info("[Ecobonuz] Compra sem cupom vinculado");
			return null;
		}

		ConfiguracaoEcobonuz configEcobonuz = buscarConfiguracaoEcobonuz(empresaSigla);
		
		if( StringUtils.isEmpty(configEcobonuz.getUrl()) || StringUtils.isEmpty(configEcobonuz.getToken()) ){
			ecobonuzResponse = new EcobonuzResponse("Erro na aplicação ecobonuz", 0);
			return ecobonuzResponse;
		}
		
		log.info("[Ecobonuz] Resgatando cupom: " + cupomEco);
		if(configEcobonuz.isUsandoMock()) {
			EcobonuzResponse ecobonuzResponse = EcobonuzMock.getEcobonuzResponse(cupomEco);
			
			log.info("[Ecobonuz] MOCK: [PUT]/rescues/voucher" + cupomEco + ":" + ecobonuzResponse);
			return ecobonuzResponse;
		}
		
		String json = new JSONObject().put("voucher", cupomEco)
				.put("idTransacaoParceiro", idTransacao)
				.toString();	
		
		log.info("\nJson: " + json);
		
		try {
			HttpPut request = new HttpPut(configEcobonuz.getUrl() + "/rescues/voucher");
			request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
			
			HttpResponse response = enviarRequisicaoEcobonuz(request, configEcobonuz.getToken());
			
			log.info("\nRequisição Ecobonuz: " + request 
					+ "\nDados para resgate no Ecobonuz \n"
					+ "Cupom: " + cupomEco + "\n"
					+ "TransacaoId: " + idTransacao);
			
			if (ObjectUtil.isNotNull(response)) {
				log.info("\nRetorno Ecobonuz [Status]: " + response.getStatusLine().getStatusCode());
				this.ecobonuzResponse = parseResponse(response);
			}
			
		}catch(Exception e) {
			// Failures while sending or parsing land here, and the exception message is appended
			// to the returned text.
			log.error("Erro no serviço Ecobonuz", e);
			ecobonuzResponse = new EcobonuzResponse("Erro no serviço Ecobonuz: " + e.getMessage(), 0);
		}
		return ecobonuzResponse;
	}
	
	/**
	 * Maps the HTTP status to a result and also stores it in the field. On 200 the result holds
	 * the body message and data.cash. On 400 or 422 it holds the body message with -1. Any other
	 * status gives a generic message with -1. For example, a 422 reply whose body message is
	 * "Voucher expirado" yields that text with value -1.
	 */
	private EcobonuzResponse parseResponse(HttpResponse httpResponse) throws ParseException, IOException {
		// The entity is read before the status is checked, so the body is consumed and logged for
		// every status.
		EcobonuzMessage temp = getEcobonuzMessageFromHttpResponse(httpResponse);
		int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
		
		if(httpStatusCode == HttpStatus.SC_OK) {
			ecobonuzResponse = new EcobonuzResponse(temp.getMessage(), temp.getValorVoucher());
		}
		
		else if (httpStatusCode == HttpStatus.SC_BAD_REQUEST || httpStatusCode == HttpStatus.SC_UNPROCESSABLE_ENTITY) {
			ecobonuzResponse = new EcobonuzResponse(temp.getMessage(), -1);
		}
		
		else {
			ecobonuzResponse = new EcobonuzResponse("Erro ao processar requisição para a Ecobonuz", -1);
		}
		return ecobonuzResponse;
	}
	
	
	/**
	 * Reads the whole entity as a string and lets Gson map it onto EcobonuzMessage fields by name.
	 * A status present in the body is kept; otherwise the HTTP code is stored as text, for example
	 * "404".
	 */
	private EcobonuzMessage getEcobonuzMessageFromHttpResponse(HttpResponse httpResponse) throws ParseException, IOException {
		String response = EntityUtils.toString(httpResponse.getEntity());
		log.info("[Ecobonuz] Response: " + response);
		EcobonuzMessage temp = new GsonBuilder().create().fromJson(response, EcobonuzMessage.class);
		
		if(ObjectUtil.isNull(temp.getStatus())){
			temp.setStatus(String.valueOf(httpResponse.getStatusLine().getStatusCode()));
		}
		
		return temp;
	}
	
	
	/**
	 * Adds a JSON content type and puts the token as-is in the Authorization header. IOException
	 * from execute propagates to the caller.
	 */
	private HttpResponse enviarRequisicaoEcobonuz(HttpUriRequest request, String ecobonuzToken) throws IOException{

		httpClient = HttpClientBuilder.create().build();
		
		request.addHeader("Content-Type", "application/json");
		request.addHeader("Authorization", ecobonuzToken);
		return httpClient.execute(request);	
		
	}
	
   /**
    * Se encontrar chave ECOBONUZ_TOKEN com sigla da empresa, 
    * usa o valor da chave ao invés do valor de ECOBONUZ_TOKEN geral.
    */
	public ConfiguracaoEcobonuz buscarConfiguracaoEcobonuz(String empresaSigla){
		// For sigla "XYZ" the company key becomes "ecobonuz_token_XYZ", and it is queried together
		// with the general keys in one call.
		String paramEcobonuzTokenEmpresaSigla = "";
		if (StringUtils.isNotEmpty(empresaSigla)) {			
			paramEcobonuzTokenEmpresaSigla = String.format("%s_%s", "ecobonuz_token", empresaSigla);
		}
		
		List<Parametros> params = parametrosService.buscarPorVariasChaves(
				"ecobonuz_url",
				"ecobonuz_token", 
				paramEcobonuzTokenEmpresaSigla,
				"ecobonuz_usar_mock");
		
		log.info(String.format("[Ecobonuz] Buscando configurações: %s, %s, %s.", "ecobonuz_url", "ecobonuz_token", paramEcobonuzTokenEmpresaSigla));
		
		ConfiguracaoEcobonuz configEcobonuz = new ConfiguracaoEcobonuz();
		// Rows with other keys are ignored, and a key missing from the result simply leaves its
		// setter uncalled.
		for (Parametros param : params) {
			if("ecobonuz_url".equals(param.getChave()))
				configEcobonuz.setUrl(param.getValor());
			if (paramEcobonuzTokenEmpresaSigla.equals(param.getChave())) {
				configEcobonuz.setToken(param.getValor());
		    } else if("ecobonuz_token".equals(param.getChave())) {
				configEcobonuz.setToken(param.getValor());
			}
			// The mock flag is read through isValorAtivo rather than from the raw value string.
			if("ecobonuz_usar_mock".equals(param.getChave()))
				configEcobonuz.setUsandoMock(param.isValorAtivo());
		}	
		log.info("[Ecobonuz] Configuração: " + configEcobonuz.getUrl());
		return configEcobonuz;
	}	
	
	/**
	 * After this call, resgatarCupomEcobonuz returns null until buscarDescontoEcoBonuz stores a
	 * code again.
	 */
	public void limparVariaveisSessao() {
		cupomEco = null;
		valorCupom = null;
	}
	
}
