/*
 * Connects the storefront to Visa Checkout through three web endpoints and one static notifier.
 * preConfirma receives the encrypted wallet payload and decrypts it with the vco_decrypt
 * parameter. It then creates or updates the matching Cliente and fills the shared
 * visaCheckoutSessionBean and the cart. getCartaoVCO and buscaConfirma read that session state
 * back as JSON, so they return card data or a referenceCallId only after preConfirma has run.
 * visaCheckoutUpdateInfo reports the payment and order outcome to the wallet service with a PUT
 * request.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VisaCheckoutBean;
import br.com.lanbemex.vendaweb.bean.VisaCheckoutSessionBean;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.checkout.VisaAPIClient;
import br.com.lanbemex.vendaweb.util.checkout.VisaCheckout;
import br.com.lanbemex.vendaweb.util.checkout.VisaCheckoutCryptBean;
import br.com.lanbemex.vendaweb.util.checkout.VisaCheckoutDecrypt;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class VisaCheckoutController {
	 
	/**
	 * Cart for the current checkout; preConfirma attaches the card summary to it, and also the
	 * cliente when it performs the login.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Card data and callId taken from the decrypted payload; preConfirma writes them, and
	 * getCartaoVCO and buscaConfirma read them.
	 */
	private final VisaCheckoutSessionBean visaCheckoutSessionBean;
	/**
	 * Source of the order total for buscaConfirma; a null instance or a null total is reported as
	 * 0.0.
	 */
	private final Passagens passagens;
	private final Result result;
	
    /**
     * Set by field injection rather than by the constructor; buscaConfirma and preConfirma read
     * the vco_ keys through it.
     */
    @Autowired(required=false)
    private ParametrosService parametrosService;
    
    /**
     * Used by preConfirma to look up, create or update the Cliente that matches the wallet user.
     */
    @Autowired(required=false)
    private ClienteService clienteService; 
    
    private static Logger log = Logger.getLogger(VisaCheckoutController.class);
	
  public VisaCheckoutController(CarrinhoDeCompras carrinhoDeCompras, VisaCheckoutSessionBean visaCheckoutSessionBean, Passagens passagens, 
		  Result result, ParametrosService parametrosService) {
      this.carrinhoDeCompras = carrinhoDeCompras;
      this.visaCheckoutSessionBean = visaCheckoutSessionBean;
      this.passagens = passagens;
      this.result = result;
  }
  
   /**
    * Response body of buscaConfirma; since it is serialized without a root, the JSON keys are vlr,
    * token and referenceCallId.
    */
   public class TokenCheckout {
	    private String vlr;
	    private String token;
	    private String referenceCallId;
		public String getVlr() {
			return vlr;
		}
		public void setVlr(String vlr) {
			this.vlr = vlr;
		}
		public String getToken() {
			return token;
		}
		public void setToken(String token) {
			this.token = token;
		}
		public String getReferenceCallId() {
			return referenceCallId;
		}
		public void setReferenceCallId(String referenceCallId) {
			this.referenceCallId = referenceCallId;
		} 
	    
	    
	};
   
  /**
   * Gives the page the amount, the API key and the callId of the last preConfirma call, so the
   * wallet widget can be opened or reopened for the same purchase.
   */
  @Get("/visa/checkout/buscarToken")
  public void buscaConfirma() {
      TokenCheckout token = new TokenCheckout();
      token.setVlr((this.passagens != null && this.passagens.getTotal() != null) ? String.valueOf(this.passagens.getTotal()) : "0.0");
      // If no vco_apikey row exists, token stays null and the JSON carries a null token.
      Parametros vcoApikey = parametrosService.buscarPorChave("vco_apikey");
      if (vcoApikey != null) {
    	  token.setToken(vcoApikey.getValor());
      }
      token.setReferenceCallId(this.visaCheckoutSessionBean.getCallId());
      log.info("VCO - buscaToken : " + token.getToken());
      
      result.use(Results.json()).withoutRoot().from(token).serialize();
  }
  
  /**
   * Builds and prints abc-808; it reads and writes no controller state.
   */
  public static void main(String[] args) {
	  StringBuilder sb = new StringBuilder("abc");
	  sb.append("-808");
	  System.out.println(sb);
  }
  
  /**
   * Returns a copy of the stored card so the page can fill the payment form, then normalizes the
   * stored card number.
   */
  @Get("/visa/vco")
  public void getCartaoVCO() {
      log.info("GET VCO ");
      VisaCheckoutSessionBean vco = new VisaCheckoutSessionBean();
      vco.setNome(visaCheckoutSessionBean.getNome());
      vco.setMes(visaCheckoutSessionBean.getMes());
      // Years above 2010 are cut to their last two digits, e.g. 2027 becomes "27" and then 27;
      // smaller values pass through as is.
      vco.setAno(visaCheckoutSessionBean.getAno() > 2010 ? Integer.valueOf(visaCheckoutSessionBean.getAno().toString().substring(2,4)) : visaCheckoutSessionBean.getAno());
      vco.setBandeira(visaCheckoutSessionBean.getBandeira());
      vco.setCartao(visaCheckoutSessionBean.getCartao());
      vco.setCvv(visaCheckoutSessionBean.getCvv());
      // Runs after vco was filled, so the JSON still shows the spaced number while later readers
      // of the session see it without spaces, e.g. "4111 1111" becomes "41111111".
      visaCheckoutSessionBean.setCartao(visaCheckoutSessionBean.getCartao().replaceAll(" ", "").trim());
      
      result.use(Results.json()).withoutRoot().from(vco).serialize();
  }
  
  /**
   * Handles the wallet success callback: decrypts the payment data, syncs the Cliente, stores the
   * card in the session, may log the user in, and answers the JSON string "success".
   */
  @Post("/visa/checkout/success")
  public void preConfirma(String json) throws JsonParseException, JsonMappingException, IOException {
      ObjectMapper mapper = VisaAPIClient.getObjectMapperInstance();
      // Parsed into a generic tree only to pretty-print the incoming body for the log.
      Object tree = mapper.readValue(json, Object.class);
      log.info("VCO Json Encrypt: " + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(tree));
      
      Gson gson = new Gson();
      // Gson maps the same body onto the encrypted pieces, encKey, encPaymentData and callid.
      VisaCheckoutCryptBean jsonBean = gson.fromJson(json, VisaCheckoutCryptBean.class);
      
      VisaCheckoutDecrypt v = new VisaCheckoutDecrypt();
      Parametros vcoDecrypt = parametrosService.buscarPorChave("vco_decrypt");
      // The vco_decrypt value is the secret that opens the payload; new String then decodes the
      // bytes with the platform default charset.
      byte[] teste =  v.decryptPayload(vcoDecrypt.getValor(), jsonBean.getEncKey(), jsonBean.getEncPaymentData());
      String str = new String(teste);
      //Adicona regex para removar o número do cartão para guadar em log, removendo dados confidenciais do mesmo
      String strLog = str.replaceAll("\"accountNumber\":\"([^<]*)\",\"billingAddress\"", "\"accountNumber\":\"**OMITIDO**\",\"billingAddress\"");
       
      log.info("Variável strLog: " + strLog);
      // Only the masked copy is pretty-printed; str, which still holds the full account number, is
      // the one Gson parses next.
      tree = mapper.readValue(strLog, Object.class);
      log.info("VCO Json Decrypt: " + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(tree));
      
      VisaCheckout respVisa = gson.fromJson(str, VisaCheckout.class);
      // A match on either the personal id or the email counts as the same customer.
      Cliente cliente = clienteService.buscarPorDocumentoOuEmail(respVisa.getUserData().getUserPersonalId(), respVisa.getUserData().getUserEmail());
      if (cliente == null) {
    	  cliente = new Cliente();
    	  Endereco end = new Endereco();
    	  cliente.setNome(respVisa.getUserData().getUserFullName());
    	  cliente.setDocumento(respVisa.getUserData().getUserPersonalId());
    	  cliente.setTipoCliente("1");
    	  // The new account gets a random 8-character password and is flagged for a password
    	  // reset.
    	  cliente.setSenha(gerarSenha(8));
    	  cliente.setEmail(respVisa.getUserData().getUserEmail());
    	  cliente.setCelular(respVisa.getPaymentInstrument().getBillingAddress().getPhone());
    	  cliente.setStatus("1");
    	  cliente.setRedefinicaoSenha(Boolean.TRUE);
    	  cliente.setOptIn(false);
    	  end.setCep(respVisa.getPaymentInstrument().getBillingAddress().getPostalCode());
    	  // Street names of 45 characters or more are cut to their first 45, e.g. 50 characters
    	  // keep 45; shorter names are stored whole.
    	  end.setRua(respVisa.getPaymentInstrument().getBillingAddress().getStreetName().length() >= 45 ? respVisa.getPaymentInstrument().getBillingAddress().getStreetName().substring(0, 45) : respVisa.getPaymentInstrument().getBillingAddress().getStreetName());
    	  end.setNumero(respVisa.getPaymentInstrument().getBillingAddress().getStreetNumber());
    	  end.setBairro(respVisa.getPaymentInstrument().getBillingAddress().getLine2());
    	  end.setCidade(respVisa.getPaymentInstrument().getBillingAddress().getCity());
    	  end.setEstado(respVisa.getPaymentInstrument().getBillingAddress().getStateProvinceCode());
    	  end.setPais(respVisa.getPaymentInstrument().getBillingAddress().getCountryCode());
    	  cliente.setEndereco(end);
    	  
    	  // A BusinessException is only printed; the request goes on and the unsaved cliente is
    	  // still used for login and the cart.
    	  try {
    		  clienteService.salvar(cliente);
    	  } catch (BusinessException e) {
    		  e.printStackTrace();
    	  }
      } else {
    	  // For an existing customer only the name, phone, opt-in and address are overwritten;
    	  // document, email and password are kept.
    	  cliente.setNome(respVisa.getUserData().getUserFullName());
    	  cliente.setCelular(respVisa.getPaymentInstrument().getBillingAddress().getPhone());
    	  cliente.setOptIn(false);
    	  Endereco end = cliente.getEndereco();
    	  end.setCep(respVisa.getPaymentInstrument().getBillingAddress().getPostalCode());
    	  end.setRua(respVisa.getPaymentInstrument().getBillingAddress().getStreetName().length() >= 45 ? respVisa.getPaymentInstrument().getBillingAddress().getStreetName().substring(0, 45) : respVisa.getPaymentInstrument().getBillingAddress().getStreetName());
    	  end.setNumero(respVisa.getPaymentInstrument().getBillingAddress().getStreetNumber());
    	  end.setBairro(respVisa.getPaymentInstrument().getBillingAddress().getLine2());
    	  end.setCidade(respVisa.getPaymentInstrument().getBillingAddress().getCity());
    	  end.setEstado(respVisa.getPaymentInstrument().getBillingAddress().getStateProvinceCode());
    	  end.setPais(respVisa.getPaymentInstrument().getBillingAddress().getCountryCode());
    	  cliente.setEndereco(end);
    	  
    	  clienteService.atualizar(cliente);
      }
      
      // These session values feed getCartaoVCO and buscaConfirma; callId becomes their
      // referenceCallId.
      visaCheckoutSessionBean.setCallId(jsonBean.getCallid());
      visaCheckoutSessionBean.setNome(respVisa.getPaymentInstrument().getNameOnCard());
      visaCheckoutSessionBean.setCartao(respVisa.getPaymentInstrument().getAccountNumber());
      visaCheckoutSessionBean.setMes(Integer.valueOf(respVisa.getPaymentInstrument().getExpirationDate().getMonth()));
      log.info("visaCheckoutSessionBean.getMes: " + visaCheckoutSessionBean.getMes());
      visaCheckoutSessionBean.setAno(Integer.valueOf(respVisa.getPaymentInstrument().getExpirationDate().getYear()));
      log.info("visaCheckoutSessionBean.getAno: " + visaCheckoutSessionBean.getAno());
      // The decrypted data supplies no security code here, so the stored CVV is blank.
      visaCheckoutSessionBean.setCvv("");
      visaCheckoutSessionBean.setBandeira(respVisa.getPaymentInstrument().getPaymentType().getCardBrand());
      
      // permiteEditar is set to FALSE only when this request performs the login; otherwise it
      // keeps VisaCheckoutBean's default.
      VisaCheckoutBean visa = new VisaCheckoutBean();
      //Logar com o mesmo cliente
      if (UsuarioLogado.getUsuarioLogado() == null) {
    	  UsuarioLogado.setUsuarioLogado(cliente);
    	  log.info("LOGAR - USUARIO LOGADO: " + UsuarioLogado.getUsuarioLogado());
    	  
    	  //Catalogar usuario no carrinho
    	  carrinhoDeCompras.setCliente(cliente);
    	  visa.setPermiteEditar(Boolean.FALSE);
      }
      
      //Setar dados do VCO no carrinho
      visa.setFinalCartao(" **** " + respVisa.getPaymentInstrument().getLastFourDigits());
      // Takes the first card art entry, so the payload must contain at least one.
      visa.setUrlCartao(respVisa.getPaymentInstrument().getCardArts().getCardArt().get(0).getBaseImageFileName());
      visa.setBandeira(respVisa.getPaymentInstrument().getPaymentType().getCardBrand());
      carrinhoDeCompras.setVisaCheckout(visa);
      
      //Serializa o success para o JSON
      result.use(Results.json()).withoutRoot().from("success").serialize();
  }
  
  /**
   * Each of the qtd rounds draws an index in 0 to length-1 from a SecureRandom and appends that
   * single character; qtd 8 yields 8 characters, and qtd 0 or less yields "".
   */
  public static String gerarSenha(int qtd) {
    String letras = "ABCDEFGHIJKLMNOPQRSTUVYWXZabcdefghijklmnopqstuvwxyz0123456789";
    Random random = new SecureRandom();
    String armazenaChaves = "";
    int index = -1;
    for (int i = 0; i < qtd; i++) {
        index = random.nextInt(letras.length());
        armazenaChaves += letras.substring(index, index + 1);
    }
    return armazenaChaves;
  }
  
  /**
   * Tells the wallet service how the payment and the order ended for callId, choosing the endpoint
   * from the vco_producao and vco_url parameters.
   */
  public static void visaCheckoutUpdateInfo(Double vlr, Double taxa, String callId, String pagamentoId, String status, String autorizacao) throws Exception {
	    
	  	String payInfoStatus = "Failure";
	  	String reason = "Falha no pagamento";
	  	// Only CONFIRMADA and NEGADO_RISCO change eventStatus; NEGADO_OPERADORA, ANULADA and
	  	// unknown statuses stay Failure with their own reason.
	  	if (StatusOperacao.CONFIRMADA.equals(status)){
	  		payInfoStatus = "Success";
	  		reason = "Pagamento Confirmado";
		} else if (StatusOperacao.NEGADO_RISCO.equals(status)){
			payInfoStatus = "Fraud";
	  		reason = "Bloqueado pelo antifraude";
		} else if (StatusOperacao.NEGADO_OPERADORA.equals(status)){
	  		reason = "Negado pela operadora";
		} else if (StatusOperacao.ANULADA.equals(status)){
	  		reason = "Pedido estornado";
		}
	  	
	  	// Keeps at most the first six characters, e.g. "1234567" becomes "123456"; a null value is
	  	// later concatenated as the text null.
	  	if (autorizacao != null && autorizacao.length() > 6)
	  		autorizacao = autorizacao.substring(0,6);
		
		
		// Totals are vlr + taxa, e.g. vlr 10.0 and taxa 2.0 give subtotal "10.0", tax "2.0" and
		// total "12.0".
		String updatePaymentInfoRequest = 
				  "{\"updateInfo\": [{\"payInfo\": {\"reason\": \"" + reason + "\"," +
				                                   "\"total\": \"" + (String.valueOf(vlr + taxa))  + "\"," +
				                                   "\"currencyCode\": \"BRL\"," +
				                                   "\"eventStatus\": \"" + payInfoStatus + "\"," +
				                                   "\"eventType\": \"Authorize\"," +
				                                   "\"payTransId\": \"" + autorizacao + "\"}" +
				         "}," +
				         "{\"orderInfo\": {\"currencyCode\": \"BRL\"," +
				                          "\"eventType\": \"Confirm\"," +
				                          "\"orderId\": \"" + pagamentoId + "\"," +
				                          "\"reason\": \"Pedido Recebido!\"," +
				                          "\"subtotal\": \"" + vlr.toString() + "\"," +
				                          "\"tax\": \"" + taxa.toString() + "\"," +
				                          "\"total\": \"" + (String.valueOf(vlr + taxa))  + "\"}" +
				         "}]}";
		
		// A static method has no injected fields, so the service is fetched from the Spring
		// context instead.
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
				
		Parametros vcoProducao = parametrosService.buscarPorChave("vco_producao");
	    Parametros vcoApikey = parametrosService.buscarPorChave("vco_apikey");
	    Parametros vcoDecrypt = parametrosService.buscarPorChave("vco_decrypt");
	    
		// Sandbox by default, production when vco_producao is "1", and a non-blank vco_url
		// overrides both.
		String endpoint = "https://sandbox.secure.checkout.visa.com/";
		if (vcoProducao.getValor().equals("1"))
			endpoint = "https://secure.checkout.visa.com/";
		// vco_url: o endereço do Visa Checkout (sem ele, o do ambiente de vco_producao)
		Parametros vcoUrl = parametrosService.buscarPorChave("vco_url");
		if (vcoUrl != null && StringUtils.isNotBlank(vcoUrl.getValor()))
			endpoint = vcoUrl.getValor();
		String baseUri="wallet-services-web/";          
		String resourcePath = "payment/info/" + callId;
		VisaAPIClient vApi = new VisaAPIClient();
        // The path pieces, the apikey query string and the JSON body go to doXPayTokenRequest
        // together with the API key and the shared secret, which sign the call.
        CloseableHttpResponse response = vApi.doXPayTokenRequest(endpoint, vcoApikey.getValor(), vcoDecrypt.getValor(), baseUri , resourcePath, "apikey=" + vcoApikey.getValor(), "Teste update info pagamento", updatePaymentInfoRequest, "PUT", new HashMap<String, String>());
        // The response is only closed; neither its status nor its body is read.
        response.close();
	}
  
  /**
   * Sends one update with fixed values for a confirmed payment and prints any exception instead of
   * throwing it.
   */
  public static void main3(String[] args) {
	    try{
	      visaCheckoutUpdateInfo(Double.valueOf(22.45), Double.valueOf(2), "6011530608639391301","10",StatusOperacao.CONFIRMADA, "123");
	    }
	    catch (Exception e){
	      e.printStackTrace();
	    }
  }

}
