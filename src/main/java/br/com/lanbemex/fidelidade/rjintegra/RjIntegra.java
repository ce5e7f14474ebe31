/*
 * Sends JSON REST requests to a remote service with HTTP Basic authentication.
 * isParametrosRjIntegraConfigurados copies the address and credentials from properties into static
 * fields that executGet, executPost and executPut read, so it has to succeed first. GET returns
 * the body as text; POST and PUT send a JSON body and drop the response, and all three log errors
 * instead of throwing.
 */
package br.com.lanbemex.fidelidade.rjintegra;

import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.log4j.Logger;

public class RjIntegra {
	
	/**
	 * Static, so one setup is shared by every instance; empty strings until configuration
	 * succeeds.
	 */
	private static String RJ_INTEGRA_URL = "";
	private static String RJ_INTEGRA_USUARIO = "";
	private static String RJ_INTEGRA_SENHA = "";
	private static Logger log = Logger.getLogger(RjIntegra.class);
	
	
	/**
	 * Copies all three properties only when none is null; otherwise the fields keep their previous
	 * values, a message is logged and false is returned.
	 */
	public boolean isParametrosRjIntegraConfigurados(){
		
		Parametros url = new Parametros();
		Parametros usuario = new Parametros();
		Parametros senha = new Parametros();
		
		url.setValor(PropertiesUtil.getKey("rjintegra.url"));
		usuario.setValor(PropertiesUtil.getKey("rjintegra.user"));
		senha.setValor(PropertiesUtil.getKey("rjintegra.password"));
		
		if(url.getValor() != null && usuario.getValor() != null && senha.getValor() != null){
			RJ_INTEGRA_URL = url.getValor();
			RJ_INTEGRA_USUARIO = usuario.getValor();
			RJ_INTEGRA_SENHA = senha.getValor();
			
			return true;
		}
		
		log.info("PARAMETROS RJ INTEGRA NAO CONFIGURADOS - (WS_RJ_INTEGRA_URL) - (WS_RJ_INTEGRA_USUARIO) - (WS_RJ_INTEGRA_SENHA)");
		
		return false;
		
	}
	
	
	/**
	 * Appends urlMetodo to the base as is, adding no separator; returns the body, or null for
	 * status 400 and up or any exception, so those cases look alike to callers.
	 */
	public String executGet(String urlMetodo){
		String authStr;
		String basicAuth;
		URL apiEnd;
		HttpURLConnection conexao;
		try{
			
			String urlCompleta = RJ_INTEGRA_URL.concat(urlMetodo);
			log.info(urlCompleta);
			authStr = RJ_INTEGRA_USUARIO + ":" + RJ_INTEGRA_SENHA;
			// getBytes without a charset uses the platform default when encoding the credentials.
			basicAuth = "Basic " + java.util.Base64.getEncoder().encodeToString(authStr.getBytes());
			apiEnd = new URL(urlCompleta);
			
			conexao = (HttpURLConnection)apiEnd.openConnection();
			conexao.setRequestMethod("GET");
			// Both timeouts are 300000 ms, five minutes each.
			conexao.setReadTimeout(300000);
			conexao.setConnectTimeout(300000);
			conexao.setRequestProperty("Authorization", basicAuth);
			conexao.setRequestProperty("Accept","application/json");
			conexao.connect();
			
			int codigoResposta = conexao.getResponseCode();
			if (codigoResposta >= 400) {
				return null;
			}
			
		    InputStream inputStream = conexao.getInputStream();
		    StringBuffer buffer = new StringBuffer();
		    
		    BufferedReader br1 = new BufferedReader(new InputStreamReader(inputStream));
		    
		    String linha;
		    
		    // readLine drops line breaks, so a multi-line body comes back as one line.
		    while ((linha = br1.readLine()) != null) {
		          buffer.append(linha);
		    }		    

		    br1.close();
		    inputStream.close(); 
		    conexao.disconnect();
		    
		    return buffer.toString(); 
	      
		}
		catch(Exception e){
			log.info("ERRO AO EXECUTAR GET RJ INTEGRA ", e);
			
			return null;
		}

	}
	
	/**
	 * The json body is sent as UTF-8; status and response are ignored and exceptions only logged,
	 * so the caller never learns of a failure. A null json fails inside the try and is just
	 * logged.
	 */
	public <T> void executPost(String urlMetodo, String json){
		HttpParams my_httpParams;
		DefaultHttpClient httpClient;
		HttpPost getPost;
		HttpEntity entity;
		String authStr;
		String basicAuth;
		try{

			String urlCompleta = RJ_INTEGRA_URL.concat(urlMetodo);
			authStr = RJ_INTEGRA_USUARIO + ":" + RJ_INTEGRA_SENHA;
			basicAuth = "Basic " + java.util.Base64.getEncoder().encodeToString(authStr.getBytes());
 		    my_httpParams = new BasicHttpParams();
		    // A new client per call, shut down in finally, so its connections are released even
		    // when execute throws.
		    httpClient = new DefaultHttpClient(my_httpParams);
  		    getPost = new HttpPost(urlCompleta);
		    entity = new ByteArrayEntity(json.getBytes("UTF-8"));
		    getPost.setHeader("Content-type", "application/json");
		    getPost.setHeader("Authorization", basicAuth);
			getPost.setEntity(entity);
			try {
				httpClient.execute(getPost);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
    		
		  }catch(Exception e){
			  log.info("ERRO AO EXECUTAR POST RJ INTEGRA " + e);
		  }
		
	}
	

	/**
	 * Same flow as executPost with PUT: UTF-8 body, response ignored, errors only logged.
	 */
	public <T> void executPut(String urlMetodo, String json){
		String authStr;
		String basicAuth;
		HttpParams my_httpParams;
		DefaultHttpClient httpClient;
		HttpPut getPut;
		HttpEntity entity;
		try{
			
			String urlCompleta = RJ_INTEGRA_URL.concat(urlMetodo);
			authStr = RJ_INTEGRA_USUARIO + ":" + RJ_INTEGRA_SENHA;
			basicAuth = "Basic " + java.util.Base64.getEncoder().encodeToString(authStr.getBytes());
 		    my_httpParams = new BasicHttpParams();
		    httpClient = new DefaultHttpClient(my_httpParams);
  		    getPut = new HttpPut(urlCompleta);
		    entity = new ByteArrayEntity(json.getBytes("UTF-8"));
		    getPut.setHeader("Content-type", "application/json");
		    getPut.setHeader("Authorization", basicAuth);
		    getPut.setEntity(entity);
			try {
				httpClient.execute(getPut);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
    		
		  }catch(Exception e){
			  log.info("ERRO AO EXECUTAR PUT RJ INTEGRA " + e);
		  }
	}
	
}
