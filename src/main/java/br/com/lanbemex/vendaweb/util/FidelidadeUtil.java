/*
 * Logs app users in against an external points web service and reads their points, in one of two
 * modes picked by the parameter app_tipo_sistema_fidelidade. When its value is GRC (in any case),
 * lookups go through buscarClienteGRC and buscarPontosGRC; otherwise they go through executGet to
 * the older endpoints, which use basic credentials. loginFidelidade first checks the password with
 * autenticarCliente, then reads the remote customer data, finds or creates the matching local
 * Cliente through ClienteService, and ends with LoginController.loginApp. Remote failures are
 * logged and turned into null or false, so callers see an alert, a missing customer or zero points
 * rather than an exception.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.controller.LoginController;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AppPlataforma;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteBonus;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteBonus_;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteGRC;
import br.com.lanbemex.vendaweb.ws.app.bean.ClienteGRC_1;
import br.com.lanbemex.vendaweb.ws.app.bean.FidelidadeApp;
import br.com.lanbemex.vendaweb.ws.app.bean.FidelidadeClasse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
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

/**
 * Classe que possui um bloco de métodos que acessam os webservices da empresa Fidelidade.
 */
public class FidelidadeUtil {
	
	/**
	 * Connect and read timeout in milliseconds for executGet; the GRC calls use their own 8000.
	 */
	private static final int 	timeout 	= 5000; //TEMPO PARA ACESSAR OS WEBSERVICES DA FIDELIDADE 
	private static Logger 		log 		= Logger.getLogger(FidelidadeUtil.class);
	
	/**
	 * Returns true only when the credentials are accepted; any failure on the way, including an
	 * empty or malformed reply, ends in the final return false. In GRC mode the given password is
	 * compared unchanged with cliSenha by exact equality.
	 */
	private Boolean autenticarCliente(String login, String senha) {
		try{
			//VERIFICO SE USA NOVA OU VELHA VERSAO DA FIDELIDADE
			ParametrosService 	parametrosService 		= ApplicationContextHolder.getContext()
																						.getBean(ParametrosService.class);
			Parametros 			tipoFidelidade 			= parametrosService.buscarPorChave("app_tipo_sistema_fidelidade");
			
			if(tipoFidelidade!=null && tipoFidelidade.getValor().equalsIgnoreCase("GRC")){
				
				ClienteGRC cliente = buscarClienteGRC(login);
				if(cliente==null){
					log.info("cliente fidelidade null - erro ao buscar cliente");
					return false;	
				}
				else{
					if(cliente.getCliSenha()==null || !cliente.getCliSenha().equals(senha))
						return false;
					else
						return true;
				}
			}
			else{
				Gson		gson			= new Gson();
				ResponseLogin	respuesta 	= null;
				String 		json 			= "";
				
				// A login longer than 10 characters is treated as a CPF and anything shorter as a
				// points number; e.g. "12345678901" (11 chars) goes to /LoginCPF and "123456" goes
				// to /LoginNumero.
				if(login.length()>10){
					log.info(" APP - FIDELIDADE - LOGIN CPF "+login);
		    		json = executGet("/LoginCPF/"+segmento(login)+"/"+segmento(senha));
		    		// Only result[0] is read, and Gson reads the quoted "false" of the reply as a
		    		// boolean. If executGet returned null, Gson yields null and the access to
		    		// result lands in the generic catch, giving false.
		    		respuesta = gson.fromJson(json, ResponseLogin.class);
					return respuesta.result[0];
				}
				else{
					log.info(" APP - FIDELIDADE - LOGIN COD.FIDELIDADE "+login);
					json = executGet("/LoginNumero/"+segmento(login)+"/"+segmento(senha));
					respuesta = gson.fromJson(json, ResponseLogin.class);
					return respuesta.result[0];
				}
			}
		}
		catch (JsonSyntaxException e) {
			log.error(" APP - FIDELIDADE - LOGIN nao realizado ("+login+")");
		}catch (Exception e) {
			log.error(" APP - FIDELIDADE - LOGIN nao realizado ("+login+")");
		}
		return false;
	}
	
	/**
	 * Encodes one URL path segment. URLEncoder form-encodes a space as '+' and a literal '+' as
	 * %2B, so the first replace only touches spaces; dots become %2E as well. For example, "a b.c"
	 * becomes "a%20b%2Ec".
	 */
	private static String segmento(String valor) throws UnsupportedEncodingException {
		return URLEncoder.encode(valor, "UTF-8").replace("+", "%20").replace(".", "%2E");
	}
	
	/**
	 * Compares "HH:mm" strings lexicographically, with each boundary inclusive: "06:00" gives
	 * madrugada, "06:01" and "12:00" give manha, and "18:30" gives noite. Hours must be
	 * zero-padded: "9:00" sorts after "18:00" because '9' > '1', so it gives noite.
	 */
	public static String determinarTurno(String hora)
	{
		if(hora.compareTo("06:00")<=0)
			return "madrugada";
		else if(hora.compareTo("12:00")<=0)
			return "manha";
		else if(hora.compareTo("18:00")<=0)
			return "tarde";
		else return "noite";
	}
	
	
	
	/**
	 * Método responsável por fazer o Login
	 * 
	 * OBS SOMENTO PARA O APLICATIVO, NESSE PONTO EU VERIFICO SE O CLIENTE EXISTE NO WEBSERVICE DA EMPRESA FIDELIDADE
	 * EM CASO DE SER UM CLIENTE DA FIDELIDADE E ELE NAO POSSUIR CONTA NO VENDAWEB EU CADASTRO O CLIENTE 
	 * ENDERECO E INFORMACOES DO CLIENTE AO MESMO TEMPO
	 */
	public ClienteApp loginFidelidade(String login, String senha, String email, Integer plataforma, String tokenSNS) throws ClientProtocolException, IOException{
		
		ClienteApp 			clienteApp 				= new  ClienteApp();
		// The password is checked before any lookup; on failure the returned ClienteApp carries
		// only the alert.
		if(!autenticarCliente(login,senha)){
			clienteApp.getErro().setOcorreuAlerta(Boolean.TRUE);
			clienteApp.getErro().setDescricaoAlerta("LOGIN OU SENHA INCORRETO");
			return clienteApp;
		}
		
		Cliente 			c 						= null;
		// Called before the mode is known; in GRC mode this result is replaced by a copy built
		// from ClienteGRC.
		ClienteFidelidade 	clienteFidelidade 		= buscarDadosDoCliente(login);
		ClienteService 		clienteService 			= ApplicationContextHolder.getContext().getBean(ClienteService.class);
		ParametrosService 	parametrosService 		= ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros 			tipoFidelidade 			= parametrosService.buscarPorChave("app_tipo_sistema_fidelidade");
		ClienteGRC			clienteGRC				= null;
		
		if(tipoFidelidade!=null && tipoFidelidade.getValor().equalsIgnoreCase("GRC")){
			// Fetched again here because autenticarCliente returns only a boolean.
			clienteGRC = buscarClienteGRC(login);
			if(clienteGRC==null){
				clienteApp.getErro().setOcorreuAlerta(Boolean.TRUE);
				clienteApp.getErro().setDescricaoAlerta("FALHA AO EFETUAR LOGIN - TENTE NOVAMENTE");
				return clienteApp;
			}
			else{
				// Without a remote e-mail, the local match uses the CPF alone; otherwise either
				// the CPF or the e-mail may match.
				if(clienteGRC.getCliEmail()==null)
					c = clienteService.buscarPeloDocumento(clienteGRC.getCliCpf());
				else c = clienteService.buscarPeloDocumentoOuEmail(clienteGRC.getCliCpf(), clienteGRC.getCliEmail());
				
				// Copies the GRC fields into ClienteFidelidade so the rest of the method handles
				// both modes alike; each null becomes "".
				clienteFidelidade = new ClienteFidelidade();
				clienteFidelidade.setNumero (clienteGRC.getCliIdDv()!=null?clienteGRC.getCliIdDv():"");
				clienteFidelidade.setCpf 	(clienteGRC.getCliCpf()  !=null?clienteGRC.getCliCpf ():"");
				clienteFidelidade.setEmail 	(clienteGRC.getCliEmail()!=null?clienteGRC.getCliEmail():"");
				clienteFidelidade.setNome 	(clienteGRC.getCliPrimeiroNome()!=null?clienteGRC.getCliPrimeiroNome():"");
				clienteFidelidade.setEndereco(clienteGRC.getEndRua()!=null?clienteGRC.getEndRua():"");
				clienteFidelidade.setBairro(clienteGRC.getEndBairro()!=null?clienteGRC.getEndBairro():"");
				clienteFidelidade.setCep(clienteGRC.getEndCep()!=null?clienteGRC.getEndCep():"");
			}
		}
		else{
			if(clienteFidelidade==null){
				clienteApp.getErro().setOcorreuAlerta(Boolean.TRUE);
				clienteApp.getErro().setDescricaoAlerta("FALHA AO EFETUAR LOGIN - TENTE NOVAMENTE");
				return clienteApp;
			}
			c = clienteService.buscarPeloDocumentoOuEmail(clienteFidelidade.getCpf(), clienteFidelidade.getEmail());
		}
		
		// An existing local account logs in with the login and senha already stored on it.
		if(c!=null){
			log.info(" APP - FIDELIDADE - LOGIN - CLiente Existe LClienteogin - "+c.getLogin());
			LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), null, null, null);
			clienteApp = (ClienteApp) loginController.loginApp(c.getLogin(), c.getSenha(), Boolean.FALSE, Boolean.TRUE, plataforma, tokenSNS);
		}
		else{
			log.info(" APP - FIDELIDADE - LOGIN - CLiente Nao Existe - "+clienteFidelidade.getEmail()+" - "+clienteFidelidade.getCpf());
			// Only a null email argument counts as missing, so an empty string from the app
			// passes. When neither side has an e-mail, the reply has emailObrigatorio set, no
			// alert and no account created.
			if(email==null && (clienteFidelidade.getEmail()==null || clienteFidelidade.getEmail().equals(""))){
				log.info(" APP - FIDELIDADE - LOGIN - Email Obrigatorio - "+clienteFidelidade.getEmail()+" - "+clienteFidelidade.getCpf());
				FidelidadeApp fidelidadeApp = new FidelidadeApp();
				fidelidadeApp.setEmailObrigatorio(true);
				clienteApp.setFidelidade(fidelidadeApp);
				return clienteApp;
			}
			else{
				Cliente cliente = new Cliente();
				cliente.setNome(clienteFidelidade.getNome());
				// The e-mail sent by the app wins over the remote one and also becomes the login.
				cliente.setEmail(email==null?clienteFidelidade.getEmail():email);
				cliente.setLogin(email==null?clienteFidelidade.getEmail():email);
				cliente.setDocumento(clienteFidelidade.getCpf());
				// Stores the encrypted form of the password just accepted remotely; loginApp below
				// receives cliente.getSenha(), the stored value, as in the existing-account
				// branch.
				cliente.setSenha(clienteService.criptografaSenha(senha));
				cliente.setDataCadastro(new Date());
				cliente.setWhitelist(false);
				cliente.setTipoCliente("1");
				cliente.setStatus("1");
				cliente.setRedefinicaoSenha(false);
				
				Endereco endereco = new Endereco();
				endereco.setBairro(clienteFidelidade.getBairro());
				endereco.setCep(clienteFidelidade.getCep());
				// The street is cut to its first 45 characters, so a 50-character street keeps
				// indexes 0 to 44. getEndereco has already removed accents and punctuation.
				endereco.setRua(clienteFidelidade.getEndereco()!=null && clienteFidelidade.getEndereco().length()>45?clienteFidelidade.getEndereco().substring(0, 45):clienteFidelidade.getEndereco());
				endereco.setBairro(clienteFidelidade.getBairro());
				cliente.setEndereco(endereco);
				
				// Without a platform, loginApp gets 2 and an empty token, and no token is stored
				// on cliente. A platform other than ANDROID or IOS stores no token but still
				// passes it on.
				if(plataforma==null){
					plataforma = 2;
					tokenSNS = "";
				}else{
					if(plataforma.equals(AppPlataforma.ANDROID)){
						log.info("PLATAFORMA - ANDROID");
						cliente.setTokenAndroid(tokenSNS);
					}
					else if(plataforma.equals(AppPlataforma.IOS)){
						log.info("PLATAFORMA - IOS");
						cliente.setTokenIos(tokenSNS);
					}
				}
				// On BusinessException the trace is printed and the login below goes ahead with
				// the object built above.
				try {
					cliente = clienteService.salvar(cliente);
				} catch (BusinessException e) {
					e.printStackTrace();
				}
				
				LoginController loginController = new LoginController(new CarrinhoDeCompras(), new OperadorCarrinhoDeCompras(), null, null, null);
				clienteApp = (ClienteApp) loginController.loginApp(cliente.getLogin(), cliente.getSenha(), Boolean.FALSE, Boolean.FALSE, plataforma, tokenSNS);
			}
		}
		return clienteApp;
	}
	
	/**
	 * Método responsável por buscar os pontos do cliente
	 */
	public ClienteApp buscarPontosCliente(ClienteApp cApp){
		
		// The document picks the CPF or the number lookup by the same length-over-10 rule. If the
		// customer isn't found, cApp comes back with no fidelidade set.
		ClienteFidelidade clienteFidelidade 	= buscarDadosDoCliente(cApp.getDocumento());
		if(clienteFidelidade!=null){
			List<Items> lsItems = buscarPontosDoCliente(clienteFidelidade.getNumero());
			if(lsItems!=null && !lsItems.isEmpty()){
				FidelidadeApp f = new FidelidadeApp();
				f.setNome(clienteFidelidade.getNome());
				f.setNumFidelidade(clienteFidelidade.getNumero());
				
				List<FidelidadeClasse> lsClasse = new ArrayList<FidelidadeClasse>();
				int totalPtos = 0;
				// Each item becomes one class row, and the total adds up the quantities: C 200, E
				// 10 and L 20 give CONVENCIONAL 200, EXECUTIVO 10, LEITO 20 and a total of 230.
				for (Items items : lsItems) {
					FidelidadeClasse fClasse = new FidelidadeClasse();
					fClasse.setClasse(buscaClasse(items.getClasse()));
					fClasse.setPontos(items.getQuantidade());
					lsClasse.add(fClasse);
					totalPtos += items.getQuantidade();
				}
				f.setLsPontosPorClasse(lsClasse);
				f.setTotalPontos(totalPtos);
				cApp.setFidelidade(f);
			}
			else{
				FidelidadeApp f = new FidelidadeApp();
				f.setNome(clienteFidelidade.getNome());
				f.setNumFidelidade(clienteFidelidade.getNumero());
				List<FidelidadeClasse> lsClasse = new ArrayList<FidelidadeClasse>();
				f.setLsPontosPorClasse(lsClasse);
				f.setTotalPontos(0);
				cApp.setFidelidade(f);
			}
		}
		return cApp;
	}
	
	/**
	 * Método responsável por buscar os pontos do cliente no sistema GRC.
	 */
	public ClienteApp buscarPontosClienteGRC(ClienteApp cApp) throws ClientProtocolException, IOException{
		
		// In GRC mode the name comes from cApp rather than the remote record, and the per-class
		// list is always empty; only the total is filled.
		ClienteGRC 			clienteFidelidade 	= buscarClienteGRC(cApp.getDocumento());
		if(clienteFidelidade!=null){
			List<FidelidadeClasse> lsClasse = new ArrayList<FidelidadeClasse>();
			FidelidadeApp f = new FidelidadeApp();
			f.setNome(cApp.getNome());
			f.setNumFidelidade(clienteFidelidade.getCliIdDv()!=null?clienteFidelidade.getCliIdDv():"");
			ClienteBonus pontos = buscarPontosGRC(clienteFidelidade.getCliIdDv());
			// cboQtdBonus is parsed as a decimal int, so "150" gives 150; a non-numeric value
			// throws NumberFormatException out of this method.
			f.setTotalPontos(pontos==null?0:Integer.parseInt(pontos.getCboQtdBonus()));
			f.setLsPontosPorClasse(lsClasse);
			cApp.setFidelidade(f);
		}
		else{
			List<FidelidadeClasse> lsClasse = new ArrayList<FidelidadeClasse>();
			FidelidadeApp f = new FidelidadeApp();
			f.setNome(cApp.getNome());
			f.setNumFidelidade("");
			f.setTotalPontos(0);
			f.setLsPontosPorClasse(lsClasse);
			cApp.setFidelidade(f);
		}
		return cApp;
	}
	
	/**
	 * Maps the one-letter class codes without regard to case; any other code is returned
	 * unchanged, e.g. "x" stays "x".
	 */
	private String buscaClasse(String classe){
		if(classe.equalsIgnoreCase("E"))
			return "EXECUTIVO";
		else if (classe.equalsIgnoreCase("C"))
			return "CONVENCIONAL";
		else if (classe.equalsIgnoreCase("L"))
			return "LEITO";
		return classe;
	}
	
	/**
	 * Returns the first element of result. A null reply, an empty array or bad JSON raises inside
	 * the try and is logged, giving null.
	 */
	private ClienteFidelidade buscarDadosDoCliente(String documento){
		try{
			if(documento.length()>10){
				String 			json 		= executGet("/ClientePeloCPF/"+segmento(documento));
				Gson			gson 		= new Gson();
				ResponseCliente	respuesta 	= gson.fromJson(json, ResponseCliente.class);
				return respuesta.getResult()[0];
			}
			else{
				String 			json 		= executGet("/ClientePeloNumero/"+segmento(documento));
				Gson			gson 		= new Gson();
				ResponseCliente	respuesta 	= gson.fromJson(json, ResponseCliente.class);
				return respuesta.getResult()[0];
			}
		}catch (JsonSyntaxException e) {
			log.error(" APP - FIDELIDADE - Cliente nao localizado ("+documento+")");
		} catch (Exception e) {
			log.error(" APP - FIDELIDADE - Cliente nao localizado ("+documento+")");
		}
		return null;
	}

	/**
	 * Appends myUrl, which starts with "/", to the configured base URL, and sends a GET with basic
	 * credentials for any scope. The URL, user and password parameters are read again on every
	 * call. Any failure, including a missing parameter or a non-200 status, ends in null.
	 */
	private String executGet(String myUrl){
		try{
			
			ParametrosService 	parametrosService 		= ApplicationContextHolder.getContext()
																	.getBean(ParametrosService.class);
			String pUrl 									= parametrosService.buscarPorChave("app_fidelidade_url")		.getValor();
			String pUsuario 								= parametrosService.buscarPorChave("app_fidelidade_usuario")	.getValor();
			String pSenha 									= parametrosService.buscarPorChave("app_fidelidade_senha")	.getValor();	
			
			CredentialsProvider provider 					= new BasicCredentialsProvider();
			UsernamePasswordCredentials credentials 		= new UsernamePasswordCredentials(pUsuario, pSenha);
			provider.setCredentials(AuthScope.ANY, 			credentials);    
			
			HttpParams				my_httpParams			= new BasicHttpParams();
			HttpConnectionParams	.setConnectionTimeout	(my_httpParams, timeout);
			HttpConnectionParams	.setSoTimeout			(my_httpParams, timeout);
			DefaultHttpClient		httpClient 				= new DefaultHttpClient(my_httpParams);
			
			HttpGet 				getRequest 				= new HttpGet(pUrl+myUrl);
			log.info(" APP - FIDELIDADE - REQ: "+pUrl);
			getRequest.addHeader("accept", "application/json");
			httpClient.setCredentialsProvider(provider);

			HttpResponse 			response 				= httpClient.execute(getRequest);

			// This RuntimeException is caught by the Throwable catch below, so a non-200 status
			// also yields null.
			if (response.getStatusLine().getStatusCode()!= 200) {
				throw new RuntimeException("Failed : HTTP error code : "+ response.getStatusLine().getStatusCode());
			}

			StringBuilder 			sb 						= new StringBuilder("");
			// The reader uses the platform default charset, and lines are joined with no
			// separator.
			BufferedReader 			br1 					= new BufferedReader(new InputStreamReader((response.getEntity().getContent())));

			String output;
			System.out.println("Output from Server .... \n");
			while ((output = br1.readLine()) != null) {
				System.out.println(output);
				sb.append(output);
			}

			// Shut down only after the whole body has been read; each call builds its own client.
			httpClient.getConnectionManager().shutdown();
			
			// o webservice devolve objetos JSON dentro de strings; desfaz o escape para o Gson
			String json = sb.toString();
			// Traced on {"result":["{\"numero\":\"1\"}"]}: the first step gives
			// {\"result\":["{\"numero\":\"1\"}"]}, the next two remove the quotes around the
			// object to give {\"result\":[{\"numero\":\"1\"}]}, and the last turns each \" into "
			// for {"result":[{"numero":"1"}]}. The login reply {"result":["false"]} comes out
			// unchanged.
			json = json.replace("\"result\"", "\\\"result\\\"");
			json = json.replace(":[\"{", ":[{");
			json = json.replace("}\"]", "}]");
			json = json.replace("\\\"", "\"");
			return json;  	
		
		} catch(SocketTimeoutException e){
			log.error("TIMEOUT");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Reached from every catch; callers treat null as a failed call.
		return null;
	}
	
	/**
	 * Only the items of the first result are returned. A reply with no result elements, or no
	 * items in them, fails at the log call and gives null.
	 */
	private List<Items> buscarPontosDoCliente(String codFidelidade) {
		try{
			String 			json 		= executGet("/creditos/"+segmento(codFidelidade));
			Gson			gson 		= new Gson();
			ResponseCreditos respuesta 	= gson.fromJson(json, ResponseCreditos.class);
			log.info(respuesta.getResult()[0].getItems().size());
			return respuesta.getResult()[0].getItems();
		} catch (JsonSyntaxException e) {
			log.error(" APP - FIDELIDADE - Cliente nao possui pontos ("+codFidelidade+") SINTAX");
		}  catch (Exception e) {
			log.error(" APP - FIDELIDADE - Cliente nao possui pontos ("+codFidelidade+")");
		}
		return null;
	}
	
	/**
	 * Appends "buscarCliente/1/" straight to the base URL with no separator, so that URL must
	 * supply any trailing slash; executGet's paths bring their own. The 8-second timeouts are set
	 * here and no credentials are sent.
	 */
	private ClienteGRC buscarClienteGRC(String login) throws ClientProtocolException, IOException{
		
		try{
			ParametrosService 	parametrosService 		= ApplicationContextHolder.getContext()
																						.getBean(ParametrosService.class);
			String				url						= parametrosService.buscarPorChave("app_fidelidade_url").getValor();
			String				ws						= url.concat("buscarCliente/"+1+"/");
			
			HttpParams				my_httpParams			= new BasicHttpParams();
			HttpConnectionParams	.setConnectionTimeout	(my_httpParams, 8000);
			HttpConnectionParams	.setSoTimeout			(my_httpParams, 8000);
			DefaultHttpClient		httpClient 				= new DefaultHttpClient(my_httpParams);
			
			HttpGet 				getRequest 				= new HttpGet(ws+segmento(login));
			getRequest.addHeader("accept", "application/json");
			
			HttpResponse 			response 				= httpClient.execute(getRequest);
			
			if (response.getStatusLine().getStatusCode()!= 200) 
				throw new RuntimeException("Failed : HTTP error code : "+ response.getStatusLine().getStatusCode());
			
			StringBuilder 			sb 						= new StringBuilder("");
			BufferedReader 			br1 					= new BufferedReader(new InputStreamReader((response.getEntity().getContent())));
			
			String 					output;
			System.out.println("Output from Server .... \n");
			while ((output = br1.readLine()) != null) {
				sb.append(output);
			}
			
			httpClient.getConnectionManager().shutdown();
			
			String 					json 					= sb.toString();
			Gson					gson 					= new Gson();
			
			// A reply containing the text retorno anywhere counts as no customer, before any
			// parsing.
			if(json.contains("retorno")) return null;
			try{
				// The reply wraps the customer in an outer object, and ClienteGRC_1 unwraps it.
				ClienteGRC_1	c		 		= gson.fromJson(json, ClienteGRC_1.class);
				return 			c.getClienteGRC();
			}catch(Exception e){
				log.info("ERRO AO CONVERTER JSON PARA JAVA " + e);
				return null;
			}
			
		}catch (Exception e) {
			log.info(e);
		}
		return null;
	}
	
	/**
	 * Same request pattern as buscarClienteGRC, on "buscarPontos/1/" plus the number. A null
	 * number makes segmento throw; that is caught, so the points total upstream becomes 0.
	 */
	private ClienteBonus buscarPontosGRC(String numeroFidelidade) throws ClientProtocolException, IOException{
		
		try{
			ParametrosService 	parametrosService 		= ApplicationContextHolder.getContext()
																						.getBean(ParametrosService.class);
			String				url						= parametrosService.buscarPorChave("app_fidelidade_url").getValor();
			String				ws						= url.concat("buscarPontos/"+1+"/");
			
			HttpParams				my_httpParams			= new BasicHttpParams();
			HttpConnectionParams	.setConnectionTimeout	(my_httpParams, 8000);
			HttpConnectionParams	.setSoTimeout			(my_httpParams, 8000);
			DefaultHttpClient		httpClient 				= new DefaultHttpClient(my_httpParams);
			
			HttpGet 				getRequest 				= new HttpGet(ws+segmento(numeroFidelidade));
			getRequest.addHeader("accept", "application/json");
			
			HttpResponse 			response 				= httpClient.execute(getRequest);
			
			if (response.getStatusLine().getStatusCode()!= 200) 
				throw new RuntimeException("Failed : HTTP error code : "+ response.getStatusLine().getStatusCode());
			
			StringBuilder 			sb 						= new StringBuilder("");
			BufferedReader 			br1 					= new BufferedReader(new InputStreamReader((response.getEntity().getContent())));
			
			String 					output;
			System.out.println("Output from Server .... \n");
			while ((output = br1.readLine()) != null) {
				System.out.println(output);
				sb.append(output);
			}
			
			httpClient.getConnectionManager().shutdown();
			
			String 					json 				= sb.toString();
			Gson					gson 				= new Gson();
			
			// A reply containing the text null anywhere, even as a single field value, counts as
			// no points and becomes 0 in buscarPontosClienteGRC.
			if(json.contains("null")) return null;
			try{
				ClienteBonus_	c		 = gson.fromJson(json, ClienteBonus_.class);
				return 			c.getClienteBonus();
			}catch(Exception e){
				log.info("ERRO AO CONVERTER JSON PARA JAVA " + e);
				return null;
			}
			
		}catch (Exception e) {
			log.info(e);
		}
		return null;
	}
	
	
	/**
	 * EXEMPLO RETORNO WEBSERVICE LOGIN
	 * {"result":["false"]}
	 * 
	 */
	public class ResponseLogin{
		/**
		 * Only index 0 is read, by autenticarCliente.
		 */
		private boolean[] result;

		public boolean[] getResult() {
			return result;
		}

		public void setResult(boolean[] result) {
			this.result = result;
		}
	}
	
	/**
	 * EXEMPLO RETORNO WEBSERVICE CLIENTE
	 *{"result":["{\"numero\":\"...\",\"nome\":\"...\",\"email\":\"...\",\"cpf\":\"...\"}"]}
	 */
	public class ResponseCliente{
		/**
		 * The elements are plain objects only after executGet has removed the string escaping
		 * shown in the example above.
		 */
		private ClienteFidelidade[] result;

		public ClienteFidelidade[] getResult() {
			return result;
		}

		public void setResult(ClienteFidelidade[] result) {
			this.result = result;
		}
		
	}
	
	/**
	 * EXEMPLO
	 * 
	 * {"result":[{"items":[{"unidade":"1","classe":"C","apelido":"Empresa X","quantidade":200},
	 * {"unidade":"1","classe":"E","apelido":"Empresa X","quantidade":10},{"unidade":"1","classe":"L",
	 * "apelido":"Empresa X","quantidade":20}]}]}
	 * 
	 *
	 */
	public class ResponseCreditos{
		
		/**
		 * buscarPontosDoCliente reads only the first element.
		 */
		private Result[] result;

		public Result[] getResult() {
			return result;
		}

		public void setResult(Result[] result) {
			this.result = result;
		}
	}
	
	
	
	public class Result{
		private List<Items> items;

		public List<Items> getItems() {
			return items;
		}

		public void setItems(List<Items> items) {
			this.items = items;
		} 
	}
	
	
	
	public class Items{
		/**
		 * The one-letter code is translated by buscaClasse, and quantidade is summed into the
		 * total.
		 */
		private String classe;
		private int quantidade;

		public String getClasse() {
			return classe;
		}

		public void setClasse(String classe) {
			this.classe = classe;
		}

		public int getQuantidade() {
			return quantidade;
		}

		public void setQuantidade(int quantidade) {
			this.quantidade = quantidade;
		}
	}
	
	/**
	 * Holds the customer data read from the older service or copied from ClienteGRC. The getters
	 * for nome, endereco and bairro return normalized text, while the others return the raw
	 * values.
	 */
	public class ClienteFidelidade{
		
		private String numero;
		private String nome;
		private String email;
		private String cpf;
		private String endereco;
		private String bairro;
		private String cep;

		
		public String getNumero() {
			return numero;
		}
		public void setNumero(String numero) {
			this.numero = numero;
		}
		public String getNome() {
			return normalizar(nome);
		}
		public void setNome(String nome) {
			this.nome = nome;
		}
		public String getEmail() {
			return email;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public String getCpf() {
			return cpf;
		}
		public void setCpf(String cpf) {
			this.cpf = cpf;
		}
		public String getEndereco() {
			return normalizar(endereco);
		}
		public void setEndereco(String endereco) {
			this.endereco = endereco;
		}
		public String getBairro() {
			return normalizar(bairro);
		}
		public void setBairro(String bairro) {
			this.bairro = bairro;
		}
		public String getCep() {
			return cep;
		}
		public void setCep(String cep) {
			this.cep = cep;
		}
	}
	
	private static String normalizar(String s){
		if(s!=null && !s.equals("")){
			String normalizeString =  Normalizer.normalize(StringEscapeUtils.unescapeJava(s), Normalizer.Form.NFD);
			normalizeString = normalizeString.replaceAll("[^a-zA-Z0-9 ]","");
			return normalizeString;
		}
		else return s;
	}
	
}
