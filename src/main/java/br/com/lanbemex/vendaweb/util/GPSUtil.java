/*
 * Fetches the current bus position for a client's trip and returns it as a Posicionamento whose
 * ErroApp carries an alert flag and text when GPS is off, no trip qualifies or the lookup fails.
 * buscarPosicionamento reads the app_gps_cliente parameter and dispatches to one of two branches.
 * The Life branch sends an authenticated HTTP GET and parses the JSON reply with Gson. The
 * Guanabara branch calls a SOAP service through the SIGLAPosicionamento client. Both branches take
 * the client's first trip departing between now and HORAS_ANTECEDENCIA hours ahead, and read the
 * URL, user and password from stored parameters.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.ClientLogicalHandlerBase;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.gps.LifeGps;
import br.com.lanbemex.vendaweb.ws.app.gps.PosicionamentoServico;
import br.com.lanbemex.vendaweb.ws.app.gps.SIGLAPosicionamento;
import br.com.lanbemex.vendaweb.ws.app.gps.SIGLAPosicionamentoSoap;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.log4j.Logger;

public class GPSUtil {
	private static Logger log = Logger.getLogger(GPSUtil.class);
	/**
	 * Defaults to 5 hours. Because it is static, a value read from app_gps_horas_antecedencia by
	 * either branch replaces it for every later call and instance, including the hours shown in
	 * the alert text, until another read changes it.
	 */
	private static int HORAS_ANTECEDENCIA = 5;
	
	public GPSUtil() {
		super();
	}
	/**
	 * Dispatches on the exact, case-sensitive app_gps_cliente value. A missing parameter yields a
	 * "GPS INATIVO" alert, "GUANABARA" or "LIFE" select a branch, and any other value returns
	 * null, so callers must handle a null result.
	 */
	public Posicionamento buscarPosicionamento(String clienteId) { 
		log.info(" APP - GPS buscaPosicionamento ("+clienteId+")"); 
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		
		Parametros pUrl = parametrosService.buscarPorChave("app_gps_cliente");
		
		if(pUrl == null){
			Posicionamento posicionamento = new Posicionamento();
			posicionamento.setErro(new ErroApp());
			posicionamento.getErro().setOcorreuAlerta(true);
			posicionamento.getErro().setDescricaoAlerta("GPS INATIVO");
			return posicionamento;
		}else{
			if(pUrl.getValor().equals("GUANABARA")){
				return buscarPosicionamentoGuanabara(clienteId);
			}else if(pUrl.getValor().equals("LIFE")){
				return buscarPosicionamentoLife(clienteId);
			}else{
				return null;
			}
		}
	}
	
	/**
	 * Life branch: picks the first trip in the window, fills the URL template with its ticket and
	 * date, sends a GET with 8000 ms connect and read timeouts, and copies the JSON fields into
	 * the result.
	 */
	private Posicionamento buscarPosicionamentoLife(String clienteId){
		Posicionamento posicionamento = new Posicionamento();
		posicionamento.setErro(new ErroApp());
		
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		
		String pUrl = parametrosService.buscarPorChave("app_gps_url").getValor();
		String pUsuario = parametrosService.buscarPorChave("app_gps_usuario").getValor();
		String pSenha = parametrosService.buscarPorChave("app_gps_senha").getValor();
		Parametros pGpsHorasUrl = parametrosService.buscarPorChave("app_gps_horas_antecedencia");
		
		// The value must parse as an integer, since Integer.valueOf throws NumberFormatException
		// otherwise; this line sits outside any try in this branch.
		if(pGpsHorasUrl != null){
			HORAS_ANTECEDENCIA = Integer.valueOf(pGpsHorasUrl.getValor());
		}
		DateUtil du = new DateUtil();
		// Window end: with HORAS_ANTECEDENCIA 5 and a request at 14:00, trips departing up to
		// 19:00 are searched.
		Date dataFinal = du.somarHora(new Date(), HORAS_ANTECEDENCIA);
					
		CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
			 
		List<Carrinho> lsCarrinho = carrinhoService.buscarProximaViagemPorIntevalo(clienteId, new Date(), dataFinal);
		Carrinho c = null;
		SimpleDateFormat sfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		// Only the first element is used, so which trip is chosen depends on the order
		// buscarProximaViagemPorIntevalo returns.
		if(!lsCarrinho.isEmpty()) {
			c = lsCarrinho.get(0);
			log.info(" APP - GPS Proxima Viagem ("+sfDataHora.format(c.getDataViagem())+")");
		}
		
		if(c == null){
			posicionamento.getErro().setOcorreuAlerta(true);
			posicionamento.getErro().setDescricaoAlerta("Este serviço ficara disponível "+(HORAS_ANTECEDENCIA)+" horas antes do horário de embarque.");
			return posicionamento;
		}
		
		SimpleDateFormat sfLife = new SimpleDateFormat("ddMMyyyy");
					
		// replaceAll takes a regex, which is why the braces are escaped; {!bilhete} becomes the
		// ticket number and {!data} the trip date as ddMMyyyy, with no separators.
		pUrl = pUrl.replaceAll("\\{!bilhete\\}",c.getNumBilhete());
		pUrl = pUrl.replaceAll("\\{!data\\}", sfLife.format(c.getDataViagem()));
		
		CredentialsProvider provider = new BasicCredentialsProvider();
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(pUsuario,pSenha);
		// AuthScope.ANY applies these credentials to any host, port and realm that challenges the
		// request.
		provider.setCredentials(AuthScope.ANY, credentials);
		
		HttpParams my_httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(my_httpParams, 8000);
		HttpConnectionParams.setSoTimeout(my_httpParams, 8000);
		DefaultHttpClient httpClient = new DefaultHttpClient(my_httpParams);
		
		HttpGet getRequest = new HttpGet(pUrl+"");
		log.info(" APP - GPS LIFE - REQ: "+pUrl+"");
		getRequest.addHeader("accept", "application/json");
		
		httpClient.setCredentialsProvider(provider);
		HttpResponse response = null;
		try {
			response = httpClient.execute(getRequest);
			// A non-200 status is returned to the caller as the "FALHA AO BUSCAR DADOS GPS" alert.
			if (response.getStatusLine().getStatusCode() != 200) {
				log.info(" APP - GPS LIFE - HTTP error code : "
							+ response.getStatusLine().getStatusCode());
				posicionamento.getErro().setOcorreuAlerta(true);
				posicionamento.getErro().setDescricaoAlerta("FALHA AO BUSCAR DADOS GPS");
				return posicionamento;
			}
			StringBuilder sb = new StringBuilder("");
			// Lines are joined without separators, which leaves JSON unchanged in meaning because
			// line breaks in it are only whitespace.
			BufferedReader br = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));
			System.out.println("Output from Server .... \n");
			String output;
			while ((output = br.readLine()) != null) {
				System.out.println(output);
				sb.append(output);
			}
			
			String json = sb.toString();
			
			Gson gson = new Gson();
			LifeGps lifeGps = gson.fromJson(json, LifeGps.class);
			
			// Gson returns null for an empty body, so an empty 200 response also ends as the
			// failure alert.
			if(lifeGps == null){
				posicionamento.getErro().setOcorreuAlerta(true);
				posicionamento.getErro().setDescricaoAlerta("FALHA AO BUSCAR DADOS GPS");
				return posicionamento;
			}else{
				
				posicionamento.setLatitude(lifeGps.getLatitude());
				posicionamento.setLongitude(lifeGps.getLongitude());
				posicionamento.setTempoEstimado(String.valueOf(lifeGps.getTempoEstimadoDestino()));
				posicionamento.setStatus(lifeGps.getStatus());
				posicionamento.setDataUltimaAtualizacao(lifeGps.getDataHoraUltimaPosicao());
				posicionamento.setPlaca(lifeGps.getPlaca());
				posicionamento.setPrefixo(String.valueOf(lifeGps.getPrefixo()));
			}
			
		} catch (ClientProtocolException e) {
			posicionamento.getErro().setOcorreuAlerta(true);
			posicionamento.getErro().setDescricaoAlerta("FALHA AO BUSCAR DADOS GPS");
			e.printStackTrace();
		} catch (IOException e) {
			posicionamento.getErro().setOcorreuAlerta(true);
			posicionamento.getErro().setDescricaoAlerta("FALHA AO BUSCAR DADOS GPS");
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early returns inside the try, so the client's
			// connections are released each time.
			httpClient.getConnectionManager().shutdown();
		}
		
		// After an IOException the object is returned with no coordinates and the alert set.
		return posicionamento;
	}
	
	/**
	 * Guanabara branch: chooses a trip, then calls the SOAP position service with today's date,
	 * the trip's service code and its origin and destination city codes.
	 */
	public Posicionamento buscarPosicionamentoGuanabara(String clienteId) { 
		
		Posicionamento posicionamento = new Posicionamento();
		posicionamento.setErro(new ErroApp());
		
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros pUrl = parametrosService.buscarPorChave("app_gps_url");
		Parametros pGpsHorasUrl = parametrosService.buscarPorChave("app_gps_horas_antecedencia");
		
		if(pGpsHorasUrl != null){
			HORAS_ANTECEDENCIA = Integer.valueOf(pGpsHorasUrl.getValor());
		}
		
		try {
			DateUtil du = new DateUtil();
			Date dataFinal = du.somarHora(new Date(), HORAS_ANTECEDENCIA);
						
			CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
				 
			List<Carrinho> lsCarrinho = carrinhoService.buscarProximaViagemPorIntevalo(clienteId, new Date(), dataFinal);
			Carrinho c = null;
			SimpleDateFormat sfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			
			if(!lsCarrinho.isEmpty()) {
				c = lsCarrinho.get(0);
				log.info(" APP - GPS Proxima Viagem ("+sfDataHora.format(c.getDataViagem())+")");
			}
			else
			{
				// Queried only when the window holds no trip: buscarViagemEmTransito with the
				// current time, whose first result is used and logged with its departure and
				// arrival times.
				lsCarrinho = carrinhoService.buscarViagemEmTransito(clienteId, new Date());
				if (!lsCarrinho.isEmpty()) {
					// Dentro do intervalo não há mais viagens. 
					// Trecho aguardando viagens em transito
					c = lsCarrinho.get(0);
					log.info(" APP - GPS Em Transito (Viagem: "+sfDataHora.format(c.getDataViagem())+" Chegada : "+sfDataHora.format(c.getDataChegada())+")");
				}
			}
			
			if(c == null){
				posicionamento.getErro().setOcorreuAlerta(true);
				posicionamento.getErro().setDescricaoAlerta("Este serviço ficara disponível "+(HORAS_ANTECEDENCIA)+" horas antes do horário de embarque.");
				return posicionamento;
			}
			
			String servico = c.getServico();
			URL url = null;
			
			try {
				// On a malformed value the exception is printed and url stays null, which is
				// passed on to the service client as is.
				url = new URL(pUrl.getValor());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			
			SIGLAPosicionamento gps = new SIGLAPosicionamento(url);
			SIGLAPosicionamentoSoap ws = gps.getSIGLAPosicionamentoSoap();
			BindingProvider bp = (BindingProvider) ws;    	
			
			// The endpoint is set explicitly to the same parameter value, with a 30000 ms
			// connection timeout.
			bp.getRequestContext().put( BindingProvider.ENDPOINT_ADDRESS_PROPERTY, pUrl.getValor());
			bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 30000);
			bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 0);
			
			Binding binding = bp.getBinding();
			
			// A chain holding only ClientLogicalHandlerBase replaces the binding's handler chain,
			// so each request and response of this port passes through it.
			ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
			List<Handler> handlerChain = new ArrayList<Handler>();
			handlerChain.add(client);
			binding.setHandlerChain(handlerChain);	
			
			log.info(" APP - GPS - WSDL Location : " + gps.getWSDLDocumentLocation());
				
				Parametros pUsuario = parametrosService.buscarPorChave("app_gps_usuario");
				Parametros pSenha = parametrosService.buscarPorChave("app_gps_senha");
				
				String siglaCiadadeOrigem = c.getOrigem().getSiglaCidade();
				
				String siglaCiadadeDestino = c.getDestino().getSiglaCidade();
				
				// The current date, not the trip date, is formatted as yyyy-MM-dd and converted to
				// XMLGregorianCalendar for the call.
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");				
				
				log.info(" APP - GPS US - |"+pUsuario.getValor()+"| Senha |***| DT "+AcessoDriverConverter.strToXMLGregorianCalendar(sf.format(new Date()))+" - SRV "+servico+" - IATA "+siglaCiadadeOrigem);
				
				PosicionamentoServico posicionamentoServico 
					= ws.getPosicionamentoServico(
						pUsuario.getValor(),
						pSenha.getValor(),
						AcessoDriverConverter.strToXMLGregorianCalendar(sf.format(new Date())),
						servico,
						siglaCiadadeOrigem,
						siglaCiadadeDestino);
				
				if(posicionamentoServico != null){
					posicionamento.setLatitude(posicionamentoServico.getLatitudeVeiculo());
					posicionamento.setLongitude(posicionamentoServico.getLongitudeVeiculo());
					posicionamento.setTempoEstimado(String.valueOf(posicionamentoServico.getTempoEstimadoDestino()));
					// getStatus() is dereferenced here, so a null status throws and is reported by
					// the catch below.
					posicionamento.setStatus(posicionamentoServico.getStatus().toString());
					posicionamento.setDataUltimaAtualizacao(posicionamentoServico.getDataHoraUltimaPosicao());
					posicionamento.setPlaca(posicionamentoServico.getPlaca());
					posicionamento.setPrefixo(String.valueOf(posicionamentoServico.getPrefixo()));
				}else{
					posicionamento.getErro().setOcorreuAlerta(true);
					posicionamento.getErro().setDescricaoAlerta("Serviço indisponível no momento, tente mais tarde.");
				}
			
		} catch(Exception e){
			posicionamento.getErro().setOcorreuAlerta(true);
			posicionamento.getErro().setDescricaoAlerta("Falha ao buscar posicionamento do ônibus.");
			e.printStackTrace();
		}
		
		return posicionamento;
	}
}
