/*
 * Exposes a VRaptor JSON web service at /rj/{metodo}, where the HTTP verb picks the handler: GET
 * for searches, POST for seat blocking and sale confirmation, PUT for seat cancellation. Each
 * handler first checks HTTP Basic credentials through isAthenticated and, on failure, writes an
 * Erro with code AU-01 and stops. Otherwise the {metodo} segment is compared with Operacao codes,
 * a new controller is built for the matched operation, and whatever it returns is serialized
 * recursively as JSON. The class is request scoped, so the injected request and Result belong to a
 * single call.
 */
package br.com.lanbemex.j3driver.ws;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Put;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.ioc.RequestScoped;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.j3driver.controller.BuscaOnibusController;
import br.com.lanbemex.j3driver.controller.ConsultaServicosController;
import br.com.lanbemex.j3driver.controller.ItinerarioController;
import br.com.lanbemex.j3driver.controller.LocalidadeController;
import br.com.lanbemex.j3driver.controller.ReservaController;
import br.com.lanbemex.j3driver.controller.VendaController;
import br.com.lanbemex.vendaws.bean.Erro;
import br.com.lanbemex.vendaws.bean.Operacao;

import com.paypal.core.codec.binary.Base64;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

@RequestScoped
@Resource
public class J3ClientesExternos {
	
	/**
	 * Expected Basic-auth user name and password; isAthenticated compares the trimmed decoded
	 * values against these with exact, case-sensitive equals.
	 */
	private String username = "rjAuthWs";
	private String password = "PASSWORD_PLACEHOLDER";
	
	private final HttpServletRequest request;

    private Result result;
    private static Logger log = Logger.getLogger(J3ClientesExternos.class);
    
    /**
     * VRaptor injects both through this constructor; the request is read for the Authorization
     * header and Result is used for writing every response.
     */
    public J3ClientesExternos(Result result,HttpServletRequest request) {
    	
        this.result = result;
        this.request = request;
    }
    

    /**
     * Request parameters are bound to the arguments by name, so any parameter absent from the
     * query arrives as null; if metodo matches none of the five codes tested below, nothing is
     * serialized.
     */
    @Get("/rj/{metodo}")
    public void consultas(String metodo, String origem, String destino, String data, String servico, String grupo, String poltrona, String idtransacao,
    		String autorizacao, String nomePassageiro, String documentoPassageiro, String seguro, String descontoPercentual, String descontoValor, String numAutorizacao, String numParcelas, String localizador) {
    	
		if(!isAthenticated()){
			Erro erro = new Erro();
			erro.setCodigo("AU-01");
			erro.setMensagem("AUTENTICACAO INVALIDA");
			// recursive() makes nested objects inside the Erro serialize as well, not only its
			// top-level fields.
			result.use(Results.json()).from(erro).recursive().serialize();
			
			return;
		}
    	
		if(metodo.equals(Operacao.BuscaCorrida.getCodigo())){
			
			ConsultaServicosController consultaController = new ConsultaServicosController();
			// Only this branch maps null origem, destino and data to empty strings through isNull;
			// the other branches pass the raw, possibly null, values.
			Object obj = consultaController.consulta(isNull(origem), isNull(destino), isNull(data));
			result.use(Results.json()).from(obj).recursive().serialize();
		}
		else if(metodo.equals(Operacao.BuscaOnibus.getCodigo())){
			
	        BuscaOnibusController onibusController = new BuscaOnibusController();
	        Object obj = onibusController.viagem(origem, destino, data, servico, grupo, null);
	        result.use(Results.json()).from(obj).recursive().serialize();
		}		
		else if(metodo.equals(Operacao.Itinerario.getCodigo())){
			
	        ItinerarioController onibusController = new ItinerarioController();
	        Object obj = onibusController.buscaItinerario(origem, destino, data, servico, grupo);
	        result.use(Results.json()).from(obj).recursive().serialize();
		}
		else if(metodo.equals(Operacao.BuscaOrigem.getCodigo())){
			
	        LocalidadeController localidadeController = new LocalidadeController();
	        Object obj = localidadeController.consultaLocalidades();
	        result.use(Results.json()).from(obj).recursive().serialize();
		}
		else if(metodo.equals(Operacao.BuscaDestino.getCodigo())){
			
	        LocalidadeController localidadeController = new LocalidadeController();
	        Object obj = localidadeController.consultaLocalidadesDestino(origem);
	        result.use(Results.json()).from(obj).recursive().serialize();
		}    	
    }   	

    /**
     * Adds formaPagamento, which only the ConfirmaVenda branch uses; as with GET, an unrecognised
     * metodo leaves the response unwritten.
     */
    @Post("/rj/{metodo}")
    public void reservaConfirma(String metodo, String origem, String destino, String data, String servico, String grupo, String poltrona, String idtransacao,
    		String autorizacao, String nomePassageiro, String documentoPassageiro, String seguro, String descontoPercentual, String descontoValor, String numAutorizacao,
    		String numParcelas, String localizador, String formaPagamento) {
    	
		if(!isAthenticated()){
			Erro erro = new Erro();
			erro.setCodigo("AU-01");
			erro.setMensagem("AUTENTICACAO INVALIDA");
			result.use(Results.json()).from(erro).recursive().serialize();
			
			return;
		}    	
    	
		if(metodo.equals(Operacao.BloquearPoltrona.getCodigo())){
			
	        ReservaController reservaController = new ReservaController();
	        Object obj = reservaController.reserva(origem, destino, data, servico, grupo, poltrona);
	        result.use(Results.json()).from(obj).recursive().serialize();
		}
		else if(metodo.equals(Operacao.ConfirmaVenda.getCodigo())){
			
	        VendaController vendaController = new VendaController();
	        Object obj = vendaController.confirmarVenda(origem, destino, data, servico, grupo, idtransacao, nomePassageiro, documentoPassageiro, seguro, descontoPercentual, descontoValor, numAutorizacao, numParcelas, localizador, formaPagamento, poltrona);
	        result.use(Results.json()).from(obj).recursive().serialize();
		}    	
    }   
    
    
    /**
     * Handles only the CancelaPoltrona code; any other metodo produces no serialized body.
     */
    @Put("/rj/{metodo}")
    public void cancelaDevolve(String metodo, String origem, String destino, String data, String servico, String grupo, String poltrona, String idtransacao,
    		String autorizacao, String nomePassageiro, String documentoPassageiro, String seguro, String descontoPercentual, String descontoValor, String numAutorizacao, String numParcelas, String localizador) {
    	
		if(!isAthenticated()){
			Erro erro = new Erro();
			erro.setCodigo("AU-01");
			erro.setMensagem("AUTENTICACAO INVALIDA");
			result.use(Results.json()).from(erro).recursive().serialize();
			
			return;
		}    	
    	
		if(metodo.equals(Operacao.CancelaPoltrona.getCodigo())){
			
	        ReservaController reservaController = new ReservaController();
	        Object obj = reservaController.cancelarReserva(origem, destino, data, servico, grupo, idtransacao, poltrona);
	        result.use(Results.json()).from(obj).recursive().serialize();
		}    	
    }
    
    
    /**
     * Parses an Authorization header of the form "Basic <base64>": the scheme token is matched
     * case-insensitively, then the second token is decoded as UTF-8 and split at the first colon.
     * Example: decoded "user:a:b" gives p = 4, user name "user" and password "a:b"; both parts are
     * trimmed before comparison. No header, another scheme, or no colon all return false.
     */
    private boolean isAthenticated(){
    	
    	String authHeader = request.getHeader("Authorization");
    	if(authHeader!=null) {
    		StringTokenizer st = new StringTokenizer(authHeader);
    		if(st.hasMoreTokens()){
                String basic = st.nextToken();
                if(basic.equalsIgnoreCase("Basic")){
                	// A missing second token makes nextToken throw NoSuchElementException; that
                	// and any other exception during decoding or parsing lands in the catch and is
                	// reported as not authenticated rather than propagating.
                	try{
                		String credentials = new String(Base64.decodeBase64(st.nextToken()), "UTF-8");
                		log.info("Credentials received");
                		int p = credentials.indexOf(":");
                		if(p!=-1){
                			String _username = credentials.substring(0, p).trim();
                			String _password = credentials.substring(p + 1).trim();
    
                			if(!username.equals(_username) || !password.equals(_password)){
    	            			return false;
    	            		}
                			else{
                				
                				return true;
                			}
                			
                		}else{	
                			return false;
                		}
                	}catch (Exception e) {
	        	    	return false;
	        		}
                }
    		}
    	}	
		return false;
    }
    
    /**
     * Maps null to the empty string and returns any other value unchanged, so null becomes ""
     * while "abc" stays "abc".
     */
    private static String isNull(String arg) {
    	if(arg == null) {
    		return "";
    	}
    	return arg;
    }    
    
}
