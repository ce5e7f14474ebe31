/*
 * Bridges the web sales customer model and an external loyalty service reached over HTTP with
 * Basic authentication. Every public remote operation first calls
 * isParametrosRjIntegraConfigurados, which reloads the base URL, user and password from stored
 * parameters into instance fields. A customer is looked up by CPF with GET and the JSON is parsed
 * by Gson, while registration and update send Gson-serialized bodies by POST and PUT. The populate
 * and convert methods copy fields between Cliente, ClienteFidelidadeTotalBus and ClienteIntegra,
 * filling defaults for missing status, dates, gender and address.
 */
package br.com.lanbemex.vendaweb.rjintegra;

import br.com.lanbemex.vendaweb.bean.ClienteIntegra;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.log4j.Logger;


public class RjIntegra {
	
	private final ParametrosService parametrosService;
	
	/**
	 * Connection settings shared by every request method; they stay empty until
	 * isParametrosRjIntegraConfigurados succeeds, and POST and PUT append their resource to
	 * RJ_INTEGRA_URL in place.
	 */
	private String RJ_INTEGRA_URL = "";
	private String RJ_INTEGRA_USUARIO = "";
	private String RJ_INTEGRA_SENHA = "";
	
	private static final String RESOURCE_BUSCA_CLIENTE_CPF = "/rest/padrao/fidelidade?cpf=";
	private static final String RESOURCE_ATUALIZA_CLIENTE = "/rest/vendaweb/fidelidade/clientes";
	private static final String RESOURCE_CADASTRA_CLIENTE = "/rest/fidelidade/clientes";

	/**
	 * Takes ParametrosService from the Spring context held by ApplicationContextHolder, so the
	 * context must already be initialized when this class is constructed.
	 */
	public RjIntegra() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
        this.parametrosService = parametrosService;
	}
	
	private static Logger log = Logger.getLogger(RjIntegra.class);
	
	/**
	 * Returns null when parameters are missing, the GET fails or returns status 400 or above, or
	 * the service reports error code "0"; any other parsed body is returned.
	 */
	public ClienteFidelidadeTotalBus buscarClienteTotalBusPorCpf(String cpf) {
		if (isParametrosRjIntegraConfigurados()) {
			
			// The CPF is appended as given, so the result is base URL +
			// "/rest/padrao/fidelidade?cpf=" + cpf.
			String url = RJ_INTEGRA_URL.concat(RESOURCE_BUSCA_CLIENTE_CPF).concat(cpf);
			String json = executGet(url);
			
			if (json != null) {
				Gson gson = new Gson();
				ClienteFidelidadeTotalBus clienteTotalBus = gson.fromJson(json, ClienteFidelidadeTotalBus.class);
				
				// A parsed body carrying an error object whose code is "0" is treated as not
				// found; a body with another error code is still returned to the caller.
				if (clienteTotalBus != null && clienteTotalBus.getErro() != null && (clienteTotalBus.getErro().getCodigo().equals("0"))) {
					return null;
				}
				return clienteTotalBus;
			}
			
			log.info("CLIENTE FIDELIDADE NAO LOCALIZADO");
			return null;	
		}
		
		return null;			
	}
	
	/**
	 * The configuration check must run first because it resets RJ_INTEGRA_URL to the bare base URL
	 * before executPost appends the resource.
	 */
	public void cadastrarClienteFidelidade(ClienteFidelidadeTotalBus clienteTotalBus) {
		if (isParametrosRjIntegraConfigurados()) {
			executPost(RESOURCE_CADASTRA_CLIENTE, new Gson().toJson(clienteTotalBus));
		} 
	}
	
	public void atualizarClienteFidelidade(ClienteFidelidadeTotalBus clienteTotalBus) {
		if (isParametrosRjIntegraConfigurados()) {
			// Builds "/rest/vendaweb/fidelidade/clientes/" plus the customer id, so getIdCliente
			// must be non-null or a NullPointerException is thrown here, outside executPut's
			// catch.
			executPut(RESOURCE_ATUALIZA_CLIENTE.concat("/").concat(clienteTotalBus.getIdCliente().toString()), new Gson().toJson(clienteTotalBus));
			
		}
	}
	
	private String executGet(String url) {
		try {
			// Basic credentials are Base64 of "user:password"; for user "a" and password "b" the
			// header is "Basic YTpi".
			String authStr = RJ_INTEGRA_USUARIO + ":" + RJ_INTEGRA_SENHA;
			String basicAuth = "Basic " + java.util.Base64.getEncoder().encodeToString(authStr.getBytes());
			URL apiEnd = new URL(url);
			HttpURLConnection conexao = (HttpURLConnection) apiEnd.openConnection();
			conexao.setRequestMethod("GET");
			// Both timeouts are in milliseconds, so 300000 allows five minutes each for connecting
			// and reading.
			conexao.setReadTimeout(300000);
			conexao.setConnectTimeout(300000);
			conexao.setRequestProperty("Authorization", basicAuth);
			conexao.setRequestProperty("Accept", "application/json");
			conexao.connect();
			
			int codigoResposta = conexao.getResponseCode();
			// Error statuses return null before getInputStream is called, which for such statuses
			// would throw instead.
			if (codigoResposta >= 400) {
				return null;
			}
			
			InputStream inputStream = conexao.getInputStream();
			StringBuffer buffer = new StringBuffer();
			String linha;
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			// readLine drops line breaks, so a multi-line JSON body is joined into one line, which
			// Gson still parses; bytes are decoded with the platform default charset.
			while ((linha = br.readLine()) != null) {
				buffer.append(linha);
			}
			br.close();
			inputStream.close();
			conexao.disconnect();
			return buffer.toString();
		} catch (Exception e) {
			log.info("ERRO AO BUSCAR CLIENTE FIDELIDADE RJ INTEGRA TOTALBUS");
			return null;
		}
	}
	
	/**
	 * Sends the JSON body with PUT to the current RJ_INTEGRA_URL plus uri; the type parameter T is
	 * not used.
	 */
	public <T> void executPut(String uri, String json) {
		try {
			// appends the resource to the base URL loaded by isParametrosRjIntegraConfigurados
			RJ_INTEGRA_URL = RJ_INTEGRA_URL.concat(uri);
			log.info(RJ_INTEGRA_URL);
			
			String authStr = RJ_INTEGRA_USUARIO + ":" + RJ_INTEGRA_SENHA;
			String basicAuth = "Basic " + java.util.Base64.getEncoder().encodeToString(authStr.getBytes());

			HttpParams my_httpParams = new BasicHttpParams();
			DefaultHttpClient httpClient = new DefaultHttpClient(my_httpParams);
			// After the append above, RJ_INTEGRA_URL holds base plus resource until the next
			// configuration check reloads it.
			HttpPut getPut = new HttpPut(RJ_INTEGRA_URL);
			HttpEntity entity = new ByteArrayEntity(json.getBytes("UTF-8"));

			getPut.setHeader("Content-type", "application/json");
			getPut.setHeader("Authorization", basicAuth);
			getPut.setEntity(entity);
			try {
				// The response, status included, is not examined; only exceptions raised while
				// sending reach the log.
				httpClient.execute(getPut);
			} finally {
				// Shutting the connection manager in finally releases the one-off client even when
				// execute throws.
				httpClient.getConnectionManager().shutdown();
			}

		} catch (Exception e) {
			log.info("ERRO AO EXECUTAR PUT RJ INTEGRA " + e);
		}
	}
	
	private void executPost(String uri, String json) {
        try {
            // Same in-place append as executPut: a second POST or PUT without a fresh
            // configuration check would append the resource twice.
            RJ_INTEGRA_URL = RJ_INTEGRA_URL.concat(uri);
            log.info(RJ_INTEGRA_URL);
            
            String authStr = RJ_INTEGRA_USUARIO + ":" + RJ_INTEGRA_SENHA;
            String basicAuth = "Basic " + java.util.Base64.getEncoder().encodeToString(authStr.getBytes());

            HttpParams my_httpParams = new BasicHttpParams();
            DefaultHttpClient httpClient = new DefaultHttpClient(my_httpParams);
            HttpPost getPost = new HttpPost(RJ_INTEGRA_URL);
            HttpEntity entity = new ByteArrayEntity(json.getBytes("UTF-8"));

            getPost.setHeader("Content-type", "application/json");
            getPost.setHeader("Authorization", basicAuth);
            getPost.setEntity(entity);
            try {
                httpClient.execute(getPost);
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

        } catch (Exception e) {
            log.info("ERRO AO ENVIAR POST CLIENTE TOTALBUS FIDELIDADE");
            log.error(e.getMessage(), e);
        }
    }

	
	 /**
	  * All three parameters must exist; a found parameter whose value is null still counts as
	  * configured.
	  */
	 public boolean isParametrosRjIntegraConfigurados() {
	        Parametros url = parametrosService.buscarPorChave("ws_rj_integra_url");
	        Parametros usuario = parametrosService.buscarPorChave("ws_rj_integra_usuario");
	        Parametros senha = parametrosService.buscarPorChave("ws_rj_integra_senha");

	        // Fields are overwritten only on success, so a failed check leaves the previous values
	        // in place.
	        if (url != null && usuario != null && senha != null) {
	        	RJ_INTEGRA_URL = url.getValor();
	        	RJ_INTEGRA_USUARIO = usuario.getValor();
	        	RJ_INTEGRA_SENHA = senha.getValor();
	            return true;
	        } else {
	            log.info("PARAMETROS RJ INTEGRA NAO CONFIGURADOS - (WS_RJ_INTEGRA_URL) - (WS_RJ_INTEGRA_USUARIO) - (WS_RJ_INTEGRA_SENHA)");
	            return false;
	        }
		 
	    }
	
	/**
	 * Copies web customer data into the given loyalty object and returns that same instance.
	 */
	public ClienteFidelidadeTotalBus popularClienteFidelidadeTotalBus(Cliente cliente, ClienteFidelidadeTotalBus clienteTotalBus) {
		DateUtil dateUtil = new DateUtil();
		log.info("populando cliente totalbus com os novos dados informados pelo cliente");
		clienteTotalBus.setNomeCliente(cliente.getNome());
		clienteTotalBus.setEmail(cliente.getEmail());
		clienteTotalBus.setNumDoc1(cliente.getRg());
		clienteTotalBus.setNumDoc2(cliente.getDocumento());
		clienteTotalBus.setTel(cliente.getTelefone());
		clienteTotalBus.setCel(cliente.getCelular());
		if (cliente.getNascimento() != null) {
			// With no birth date the current date is sent, formatted in the American pattern.
			clienteTotalBus.setDataNasc(dateUtil.formatarDataPadraoAmericano(cliente.getNascimento()));
		}else {
			clienteTotalBus.setDataNasc(dateUtil.formatarDataPadraoAmericano(new Date()));
		}
		// The registration date is set to now on every population, including updates of existing
		// customers.
		clienteTotalBus.setDataCadastro(DateUtil.formataDataCadastro(new Date()));
		// Normalizes the status already on clienteTotalBus, for example "true" becomes "1" and
		// null becomes "1".
		clienteTotalBus.setStatusCliente(getStatus(clienteTotalBus));
		// Null gender is sent as "M".
		clienteTotalBus.setSexo(cliente.getGenero() == null ? "M" : cliente.getGenero());
		clienteTotalBus.setSenha(cliente.getSenha());
		
		// a customer registered without address (app, social login) goes with the address fields empty
		Endereco endereco = cliente.getEndereco() == null ? new Endereco() : cliente.getEndereco();
		clienteTotalBus.setLogradouro(endereco.getRua());
		clienteTotalBus.setNumero(endereco.getNumero());
		clienteTotalBus.setComplemento(endereco.getComplemento());
		clienteTotalBus.setCep(endereco.getCep());
		clienteTotalBus.setBairro(endereco.getBairro());
		clienteTotalBus.setCidade(endereco.getCidade());
		clienteTotalBus.setEstado(endereco.getEstado());
		clienteTotalBus.setPais(endereco.getPais());
		
		return clienteTotalBus;
	}

	/**
	 * Builds a new web customer from loyalty data; the document number doubles as login.
	 */
	public Cliente popularClienteFidelidadeVendaWeb(ClienteFidelidadeTotalBus clienteTotalBus) {
		Cliente clienteVendaWeb = new Cliente();
		Endereco endereco = new Endereco();
		
		clienteVendaWeb.setNome(clienteTotalBus.getNomeCliente());
		clienteVendaWeb.setEmail(clienteTotalBus.getEmail());
		clienteVendaWeb.setRg(clienteTotalBus.getNumDoc1());
		clienteVendaWeb.setDocumento(clienteTotalBus.getNumDoc2());
		clienteVendaWeb.setLogin(clienteTotalBus.getNumDoc2());
		clienteVendaWeb.setSenha(clienteTotalBus.getSenha());
		clienteVendaWeb.setTelefone(clienteTotalBus.getTel());
		clienteVendaWeb.setCelular(clienteTotalBus.getCel());
		clienteVendaWeb.setStatus(getStatus(clienteTotalBus));
		clienteVendaWeb.setTipoCliente("1");
		clienteVendaWeb.setGenero(clienteTotalBus.getSexo());
		try {
			// If the birth date cannot be parsed the error is logged and nascimento stays unset
			// rather than aborting the conversion.
			clienteVendaWeb.setNascimento(DateUtil.formataDataNascimento(clienteTotalBus.getDataNasc()));
		} catch (Exception e) {
			log.info("ERRO AO FORMATAR DATA DE NASCIMENTO");
		}
		
		endereco.setRua(clienteTotalBus.getLogradouro());
		endereco.setNumero(clienteTotalBus.getNumero());
		endereco.setComplemento(clienteTotalBus.getComplemento());
		endereco.setCep(clienteTotalBus.getCep());
		endereco.setBairro(clienteTotalBus.getBairro());
		endereco.setCidade(clienteTotalBus.getCidade());
		endereco.setEstado(clienteTotalBus.getEstado());
		endereco.setPais(clienteTotalBus.getPais());
		clienteVendaWeb.setEndereco(endereco);
		
		return clienteVendaWeb;
	}
	
	/**
	 * A null cliente yields an empty ClienteIntegra rather than null.
	 */
	public ClienteIntegra converterClienteToClienteIntegra(Cliente cliente){
		DateUtil dateUtil = new DateUtil();
		ClienteIntegra clienteIntegra = new ClienteIntegra();
		if (cliente != null) {
			clienteIntegra.setNome(orElse(cliente.getNome(), ""));
			clienteIntegra.setEmail(orElse(cliente.getEmail(), ""));
			clienteIntegra.setDocumento(orElse(cliente.getDocumento(), ""));
			clienteIntegra.setRg(orElse(cliente.getRg(), ""));
			clienteIntegra.setSenha(orElse(cliente.getSenha(), ""));
			
			clienteIntegra.setAtivo(getStatusClienteIntegra(cliente));
			clienteIntegra.setCelular(orElse(cliente.getCelular(), ""));
			clienteIntegra.setTelefone(orElse(cliente.getTelefone(), ""));
			clienteIntegra.setGenero(orElse(cliente.getGenero(), ""));
			// Missing registration and last login dates are replaced by the current moment before
			// formatting.
			clienteIntegra.setDataCadastro(DateUtil.formataDataCadastro(orElseDate(cliente.getDataCadastro(), new Date())));
			clienteIntegra.setDataUltimoLogin(DateUtil.formataDataCadastro(orElseDate(cliente.getDataUltimoLogin(), new Date())));
			clienteIntegra.setNascimento(dateUtil.formatarDataPadraoAmericano(orElseDate(cliente.getNascimento(), new Date())));
			
			Endereco endereco = new Endereco();
			// A fresh Endereco is filled so that null address fields become empty strings; país is
			// not copied.
			Endereco enderecoCliente = cliente.getEndereco() == null ? new Endereco() : cliente.getEndereco();
			endereco.setRua(orElse(enderecoCliente.getRua(), ""));
			endereco.setNumero(orElse(enderecoCliente.getNumero(), ""));
			endereco.setComplemento(orElse(enderecoCliente.getComplemento(), ""));
			endereco.setBairro(orElse(enderecoCliente.getBairro(), ""));
			endereco.setCidade(orElse(enderecoCliente.getCidade(), ""));
			endereco.setEstado(orElse(enderecoCliente.getEstado(), ""));
			endereco.setCep(orElse(enderecoCliente.getCep(), ""));
			clienteIntegra.setEndereco(endereco);
			
			
		}else {
			log.info("Cliente Integra não localizado");
		}
		return clienteIntegra;
	}

	private String orElse(String value, String defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	private Date orElseDate(Date value, Date defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		return value;
	}
	
	/**
	 * Null status counts as active; otherwise only "1" is active, so "true" maps to FALSE here.
	 */
	private Boolean getStatusClienteIntegra(Cliente cliente) {
		return cliente.getStatus() == null ? Boolean.TRUE : cliente.getStatus().equals("1") ? Boolean.TRUE : Boolean.FALSE;
	}
	
	/**
	 * Returns "1" for null, "1" or any casing of "true", and "0" for anything else, for example
	 * "0" or "false".
	 */
	private String getStatus(ClienteFidelidadeTotalBus cliente) {
		return cliente.getStatusCliente() == null ? "1" : (cliente.getStatusCliente().equals("1") || cliente.getStatusCliente().equalsIgnoreCase("true")) ? "1" : "0";
	}
}
