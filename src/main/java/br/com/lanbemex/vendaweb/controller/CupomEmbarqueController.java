/*
 * Serves the boarding-coupon pages. `cupomEmbarque` draws barcode image files, marks the coupon's
 * stored cart as printed and returns the coupon bean to the view. `voucherHtml` clears the
 * processing flag on the session cart and then, depending on parameters read through
 * `ParametrosService`, may send an SMS built from the coupon's cart. Both handlers read the state
 * the constructor sets up, and `voucherHtml` always answers with a JSON string.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.enviosms.EnviaSMS;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CupomEmbarqueBean;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.email.GeraSMS;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;
import net.sourceforge.barbecue.twod.pdf417.PDF417Barcode;

import org.apache.log4j.Logger;
import org.hornetq.utils.json.JSONException;
import org.hornetq.utils.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The session cart is replaced in the constructor; its client is carried into the new cart and
 * the session cart itself is kept only to clear its processing flag.
 */
@Resource
public class CupomEmbarqueController {
	
	/**
	 * With `required=false`, Spring leaves these service fields null when no matching bean exists,
	 * and the handlers dereference them without checking.
	 */
	@Autowired(required=false)
	private CarrinhoService carrinhoService;
	
	@Autowired(required=false)
	private EmailParametrosService emailParametrosService;
	
	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private final CarrinhoDeCompras carrinhoSessao;
	private Passagens passagens;
	
    private final Result result;
    private final Validator validator;
    private final HttpSession httpSession;
    private final CupomEmbarqueBean cupomEmbarqueBean;
    
    private final HttpServletRequest request;
    
    private File codeBar;
    
    private static Logger log = Logger.getLogger(CupomEmbarqueController.class);
    
    public CupomEmbarqueController(CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, Validator validator, HttpSession httpSession,
    		CupomEmbarqueBean voucherBean, HttpServletRequest request) {
    	
    	this.carrinhoDeCompras = carrinhoDeCompras;
    	this.carrinhoSessao = carrinhoDeCompras;
    	this.passagens = passagens;
        this.validator = validator;
        this.result = result;
        this.httpSession = httpSession;
        this.cupomEmbarqueBean = voucherBean;
        this.request = request;
        
        Cliente c = this.carrinhoDeCompras.getCliente();
        
        this.carrinhoDeCompras = new CarrinhoDeCompras();
        this.carrinhoDeCompras.setCliente(c);
        
        this.passagens = new Passagens();
        
    }
    
    @Get("cupomTeste")
    public void voucher(String[] args) {
    	
    }
    
    @Get("/cupom")
    public CupomEmbarqueBean cupomEmbarque() {
    	// The log line is prefixed with the hash id of the cart built in the constructor, so it is
    	// read from that new cart and not from the session one.
    	log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cupom JSP"));
        try {
        	
        	// Exceptions from barcode drawing are printed and do not stop the handler, so the
        	// status update and the returned bean do not depend on the images being written.
        	drawingBarcodeForCodeValue1("teste", "teste");
        	
        } catch (BarcodeException e) {
			
			e.printStackTrace();
		} catch (OutputException e) {
			
			e.printStackTrace();
		}
        
        
        try {
        	// Persists the CUPOM_IMPRESSO status on the coupon's cart. Any exception here,
        	// including one from a null cart or service, is only logged, and the coupon bean is
        	// still returned.
        	Carrinho c = cupomEmbarqueBean.getCarrinho();
        	c.setStatus(StatusOperacao.CUPOM_IMPRESSO);
			this.carrinhoService.atualizar(c);
		} catch (Exception e) {
			log.error("Erro ao atualizar status carrinho", e);
		}
        
        return this.cupomEmbarqueBean;
    }
    
    
    @Post("/enviarCupomEmbarque/")
    public void voucherHtml() {
    	
    	// The flag is cleared on the session cart kept by the constructor, not on the replacement
    	// cart.
    	carrinhoSessao.setProcessandoTransacao(Boolean.FALSE);
    	
    	Parametros parametroSMSAtivo = parametrosService.buscarPorChave("sms_ativo");
    	boolean enviaSMS = false;
    	
    	if(parametroSMSAtivo != null){
    		// SMS sending is on only when the "sms_ativo" parameter exists and its value is
    		// exactly "1". A missing parameter or any other value, such as "0" or "true", leaves
    		// it off.
    		enviaSMS = parametroSMSAtivo.getValor().equals("1") ? Boolean.TRUE: Boolean.FALSE;
    	}
    	
    	if(enviaSMS){
    		
    		GeraSMS geraSMS = new GeraSMS();
    		String sms = "";
    		
    		// Removes parentheses, hyphens and spaces from the logged-in user's mobile number. For
    		// example, "(11) 9876-5432" becomes "1198765432", which is sent as "551198765432". A
    		// null number becomes "", so only "55" would remain.
    		String telefone = UsuarioLogado.getUsuarioLogado().getCelular() == null ? "" : UsuarioLogado.getUsuarioLogado().getCelular().replace("(", "").replace(")", "").replace("-","").replace(" ", "");
    		
    		EnviaSMS envioSms = new EnviaSMS();
    		
    		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("SMS Telefone: 55" + telefone.trim()));
    		
    		Parametros gateway = parametrosService.buscarPorChave("sms_gateway");
    		
    		if (gateway != null) {
    			
    			log.info("SMS Gateway: " + gateway.getValor());
    			
    			// The gateway name is compared without regard to case. Only CONTELLE sends a
    			// message, and only when its key parameter and value are both non-null and the
    			// session holds a coupon's cart; the text is built from that cart.
    			if(gateway.getValor().toUpperCase().equals("TWW")){
    				
    				parametrosService.buscarPorChave("sms_tww_usuario");
    				parametrosService.buscarPorChave("sms_tww_senha");
    				
    			} else 	if(gateway.getValor().toUpperCase().equals("CONTELLE")){
    				
    				Parametros gatewayContelle = parametrosService.buscarPorChave("sms_chave_contelle");
    				
    				if(gatewayContelle != null && gatewayContelle.getValor() != null && cupomEmbarqueBean.getCarrinho() != null){
    					
    					sms = geraSMS.gerarSMS(Arrays.asList(cupomEmbarqueBean.getCarrinho()));
    					envioSms.enviarSMSComTele(gatewayContelle.getValor(), "55" + telefone.trim(), sms);
    				}
    				
    			}
    			
    		}
    	
    	}    	
    	
        // The JSON reply is "sucesso" whether or not an SMS was sent.
        result.use(Results.json()).withoutRoot().from("sucesso").serialize();
        
    }
        
    private void enviaSMSupm(Carrinho c) throws JSONException {
    	
    	// Builds a JSON object, prints it, overwrites its "titulo" entry, prints it again and
    	// reads the three fields back. The `Carrinho` argument is not read.
    	JSONObject my_obj = new JSONObject();
		my_obj.put("titulo", "JSON x XML: a Batalha Final");
		my_obj.put("ano", 2012);
		my_obj.put("genero", "A\u00e7\u00e3o");
		
		String json_string = my_obj.toString();
		
		System.out.println("objeto original -> " + json_string);
		System.out.println();
		
		//modificando o atributo titulo.
		my_obj.put("titulo", "JSON x XML: o Confronto das Linguagens");
		
		json_string = my_obj.toString();
		System.out.println("objeto com o t\u00edtulo modificado -> " + json_string);
		System.out.println();
		
		//recuperando os valores.
		String titulo = my_obj.getString("titulo");
		Integer ano = my_obj.getInt("ano");
		String genero = my_obj.getString("genero");
		
		System.out.println("titulo: " + titulo);
		System.out.println("ano: " + ano);
		System.out.println("genero: " + genero);
		
	}
    
    
    /**
     * Copies in 4096-byte chunks until `read` returns -1 and returns the total number of bytes
     * copied. For example, a 10000-byte stream is copied as 4096 + 4096 + 1808 bytes and the
     * method returns 10000. Neither stream is closed, so the caller keeps ownership of both.
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
    	byte[] buffer = new byte[4096];
    	long count = 0L;
    	int n = 0;
    	while (-1 != (n = input.read(buffer))) {
    	output.write(buffer, 0, n);
    	count += n;
    	}
    	return count;
    }
   
    
    /**
     * Writes a PDF417 barcode of `codeValue` to a PNG named `imageName`, resolved against the
     * working directory. It then writes a Code 128B barcode of the same value to a fixed relative
     * path. Any exception inside is printed and swallowed, so failures do not reach the caller
     * through the declared exceptions.
     */
    public void drawingBarcodeForCodeValue1(String codeValue, String imageName) throws BarcodeException,OutputException {
    			try {
    				
    				//PDF417
    				PDF417Barcode barcode = (PDF417Barcode)BarcodeFactory.createPDF417(codeValue); 
    				barcode.setBarHeight(60); 
    				barcode.setBarWidth(2); 
    				
    				File imgFile = new File(imageName);
    				BarcodeImageHandler.savePNG(barcode, imgFile);
    			   
    				//code128Barcode
    				Barcode barcode1 = BarcodeFactory.createCode128B(codeValue);
    				barcode1.setBarHeight(60); 
    				barcode1.setBarWidth(2); 
    				
    				File imgFile1 = new File("..//testsize.png");
    				BarcodeImageHandler.savePNG(barcode1, imgFile1);   
    		  } 
    		  catch(Exception exception) { 
    				   System.out.println("Exception occured while drawing barCode:"+exception.toString());
    				   exception.printStackTrace();
    			 }
    	}
}
