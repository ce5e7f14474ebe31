/*
 * Registers a passenger with the Ecobonuz HTTP API and redeems a voucher and PIN for a cash
 * amount. Both public operations read the base URL from the "ecobonuz_url" parameter and build a
 * request. They pass it to sendRequest, which adds the "ecobonuz_token" value and executes it. The
 * HTTP status code is then mapped to a result object: registration yields an EcobonuzMessage with
 * Portuguese text, and redemption yields an EcoBonuz holding error text and cash. The httpClient
 * and ecobonuzDao fields are overwritten on every call, so one instance should not serve
 * concurrent requests.
 */
package br.com.lanbemex.vendaweb.desconto.ecoonuz;

import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.desconto.ecoonuz.dao.EcoBonuz;
import br.com.lanbemex.vendaweb.desconto.ecoonuz.dao.EcobonuzMessage;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class EcoBonuzService {

    /**
     * Replaced by a newly built client on each sendRequest call; it only keeps the last one used.
     */
    private HttpClient httpClient;
    /**
     * Written by both cadastrarEcoBonuz and parseResponse, so the value left here depends on
     * whichever call ran last.
     */
    private EcoBonuz ecobonuzDao;
    private static Logger log = Logger.getLogger(EcoBonuzService.class);

    private final ParametrosService parametrosService;
    
    /**
     * Pulls ParametrosService from the static Spring context holder, so the context must already
     * be initialised when this class is created with new.
     */
    public EcoBonuzService() {
        this.parametrosService = ApplicationContextHolder.getContext().
                getBean(ParametrosService.class);
    }
    /**
     * Sends phone, cpf and name (a null name goes as "") to <ecobonuz_url>/users/create-by. A
     * missing URL, or a missing token (sendRequest returns null), both give a message carrying
     * only the generic server error text.
     */
    public EcobonuzMessage cadastrarEcoBonuz(Passageiro passageiro) throws IOException{
        EcobonuzMessage ecobonuz = new EcobonuzMessage();

        ecobonuzDao = new EcoBonuz(passageiro.getCpf(),passageiro.getCelular(),passageiro.getNome());

        String json = new JSONObject().put("phone", ecobonuzDao.getCelular())
                .put("cpf", ecobonuzDao.getCpf())
                .put("name", ecobonuzDao.getNome()==null?"":ecobonuzDao.getNome()).toString();

        log.info("Objeto json ecobonuz " + json);

       // Looked up on every call; a missing row or a null value skips the HTTP call entirely.
       Parametros url = parametrosService.buscarPorChave("ecobonuz_url");
       if ( url != null && url.getValor() != null) {
            HttpPost request = new HttpPost(url.getValor()+"/users/create-by");
            request.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));

            HttpResponse response = sendRequest(request);

            log.info("Requisição Ecobonuz "+ request);
            log.info("Responsta Ecobonuz "+ response);

            if(response != null) {
                log.info("STATUS RETORNO " + response.getStatusLine().getStatusCode());
                ecobonuz = parseResponseCadastro(response);
                return ecobonuz;
            }else {
                ecobonuz.setMensagem("Houve um erro no servidor Ecobonuz");
            }
       }else{
           ecobonuz.setMensagem("Houve um erro no servidor Ecobonuz");
       }
       return ecobonuz;
    }

    /**
     * Status 200 parses the body; 400 and 422 build messages with the code and fixed text, e.g.
     * 422 gives ("422","Usuário já cadastrado."); 500 or 401 set only the failure text; any other
     * status returns an empty message.
     */
    private EcobonuzMessage parseResponseCadastro(HttpResponse response) {
        EcobonuzMessage resposta = new EcobonuzMessage();

        if (response.getStatusLine().getStatusCode() == 200) {
      
               // If reading or parsing fails this returns null, and only the generic server
               // error text is set.
               resposta = ReadResponseCadastroEcobonuz(response);
               if (resposta == null) {
                   resposta = new EcobonuzMessage();
                   resposta.setMensagem("Houve um erro no servidor Ecobonuz");
               } else {
                   // This text replaces whatever mensagem the parsed body carried.
                   resposta.setMensagem("Cadastro realizado com sucesso");
               }
           
        } else if (response.getStatusLine().getStatusCode() == 400) {
            resposta = new EcobonuzMessage("400","CPF ou Celular inválido.");
        } else if (response.getStatusLine().getStatusCode() == 422) {
          resposta = new EcobonuzMessage("422","Usuário já cadastrado.");
        } else if (response.getStatusLine().getStatusCode() == 500 || response.getStatusLine().getStatusCode() == 401 ){
            resposta.setMensagem("Falha na aplicação Ecobonuz");
        }

        return resposta;
    }
    /**
     * Reads the raw entity stream line by line, joining lines without separators and logging each
     * one, then maps the text with Gson. InputStreamReader without a charset decodes with the
     * platform default.
     */
    public EcobonuzMessage ReadResponseCadastroEcobonuz(HttpResponse response) {
  	  try {
  	        InputStream responseEntityContent = response.getEntity().getContent();
  	        response.getFirstHeader("Content-Encoding");
  	
  	        BufferedReader responseReader = new BufferedReader(new InputStreamReader(responseEntityContent));
  	        StringBuilder responseBuilder = new StringBuilder();
  	        String line;
  	        while ((line = responseReader.readLine()) != null) {
  	        	
  	            responseBuilder.append(line);
  	            log.info(line);
  	            
  	        }
  	
  	        Gson gson = new Gson();
  	        
  	        
  	        // Gson returns null for an empty body, which the caller treats like a read failure.
  	        return gson.fromJson(responseBuilder.toString(), EcobonuzMessage.class);
  	        
  	    } catch (UnsupportedOperationException e) {
  	        e.printStackTrace();
  	    } catch (IOException e) {
  	        e.printStackTrace();
  	    }
  	
  	    return null;
  	}

    /**
     * Returns null when the URL or the token is not configured. Otherwise it returns an EcoBonuz
     * whose text is empty on success or an error description, with cash set to 0 on every error.
     */
    public EcoBonuz descontoEcoBonuz(String voucher, String pin) throws ClientProtocolException, IOException {


       Parametros url = parametrosService.buscarPorChave("ecobonuz_url");
       

        if (url != null && url.getValor() != null) {
            // Both values are URL-encoded first; a null value is concatenated as the literal text
            // "null".
            HttpUriRequest request = new HttpGet(url.getValor()+"/rescues/voucher?voucher="+codificar(voucher)+"&pin="+codificar(pin));
            log.info(request.getURI());
            HttpResponse response = sendRequest(request);
            log.info("Requisição "+ request);
            if (response == null) {
                return null;
            }
            log.info("STATUS RETORNO " + response.getStatusLine().getStatusCode());

            return parseResponse(response);
        }else{
            return null;
        }
    }

    // Codifica o valor para uso seguro como parâmetro de query string
    private String codificar(String valor) throws UnsupportedEncodingException {
        // For example, "a b&c" becomes "a+b%26c", so the characters & and = cannot split the
        // query.
        return valor == null ? null : URLEncoder.encode(valor, "UTF-8");
    }

    /**
     * Every status maps to a new EcoBonuz that is also stored in ecobonuzDao. 200 takes the cash
     * from the body's data object; 400, 422 and 500 have their own texts, and anything else gets
     * the generic error text.
     */
    private EcoBonuz parseResponse(HttpResponse response) {

        if (response.getStatusLine().getStatusCode() == 200) {
            EcobonuzMessage resposta = ReadResponse(response);
            // Throws if the body has no "data" object.
            if (resposta == null) {
                ecobonuzDao = new EcoBonuz("Erro na aplicação ecobonuz",0);
            } else {
                // Empty text signals success to callers.
                ecobonuzDao = new EcoBonuz("",resposta.getData().getCash());
            }
        } else if (response.getStatusLine().getStatusCode() == 400) {
            ecobonuzDao = new EcoBonuz("Dados inválidos",0);
        } else if (response.getStatusLine().getStatusCode() == 422) {
            ecobonuzDao = new EcoBonuz("Voucher expirado",0);
        } else if (response.getStatusLine().getStatusCode() == 500) {
            ecobonuzDao = new EcoBonuz("Falha na aplicação Ecobonuz",0);
        } else {
            ecobonuzDao = new EcoBonuz("Erro na aplicação ecobonuz",0);
        }

        return ecobonuzDao;
    }

    
    /**
     * Same reading and mapping as ReadResponseCadastroEcobonuz, but a gzip-compressed body is
     * unwrapped first.
     */
    public EcobonuzMessage ReadResponse(HttpResponse response) {
  	  try {
  	        InputStream responseEntityContent = response.getEntity().getContent();
  	        Header contentEncoding = response.getFirstHeader("Content-Encoding");
  	      
  			// Matching ignores case, so "GZIP" also triggers decompression.
  			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
  			  responseEntityContent = new GZIPInputStream(responseEntityContent);
  			}
  	
  	        BufferedReader responseReader = new BufferedReader(new InputStreamReader(responseEntityContent));
  	        StringBuilder responseBuilder = new StringBuilder();
  	        String line;
  	        while ((line = responseReader.readLine()) != null) {
  	        	
  	            responseBuilder.append(line);
  	            log.info(line);
  	            
  	        }
  	
  	        Gson gson = new Gson();
  	        
  	        
  	        return gson.fromJson(responseBuilder.toString(), EcobonuzMessage.class);
  	        
  	    } catch (UnsupportedOperationException e) {
  	        e.printStackTrace();
  	    } catch (IOException e) {
  	        e.printStackTrace();
  	    }
  	
  	    return null;
  	}
    // Retorna null quando o token Ecobonuz não está configurado
    HttpResponse sendRequest(HttpUriRequest request) throws IOException  {
        Parametros token = parametrosService.buscarPorChave("ecobonuz_token");
        
        if (token != null && token.getValor() != null) {
            httpClient = HttpClientBuilder.create().build();
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Authorization", token.getValor());
            return httpClient.execute(request);
        }
        return null;
    }


}
