/*
 * Serves the pages, JSON and PDF files a buyer sees after a purchase: the voucher page with a W2I
 * insurance breakdown, BP-e ticket views, BP-e and boarding-card PDFs rendered with JasperReports,
 * and lucky-number lookups. Most endpoints read or fill the carts kept in the injected
 * VoucherBean, so one request (for example /voucherIdoso/{id}) can prepare what a later view or
 * JSON call reads. BP-e endpoints pick a WEB or J3 view from the "modelo_impresso_bpe" parameter.
 * Email-link endpoints take encrypted path values and decode them with PWSec before any lookup.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Path;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.interceptor.download.ByteArrayDownload;
import br.com.caelum.vraptor.interceptor.download.Download;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CalculoSeguroW2I;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bean.VoucherBeanBpeAnexoEmail;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.AppCampanhaCupons;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.CupomDesconto;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.ModeloImpressoBPE;
import br.com.lanbemex.vendaweb.service.AppCampanhaCuponsService;
import br.com.lanbemex.vendaweb.service.BpeService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.CupomDescontoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.GeraRelatorio;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.jasperreports.engine.JasperRunManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class VoucherController {

    /**
     * With required=false these service fields stay null when Spring has no matching bean, and the
     * first call on them then throws NullPointerException.
     */
    @Autowired(required=false)
    private CarrinhoService carrinhoService;
    
    @Autowired(required=false)
    private ParametrosService parametrosService;
    
    @Autowired(required=false)
    private ClienteService clienteService;

    /**
     * Not the injected cart itself: the constructor swaps in a new cart that keeps only the
     * client, so changes made through this field stay on that copy.
     */
    private CarrinhoDeCompras carrinhoDeCompras;
    private final Result result;
    private final Validator validator;
    /**
     * Shared across endpoints: holds lsCarrinho, the insurance breakdown and the barcode file and
     * streams used by the drawing and /codigo/ methods.
     */
    private final VoucherBean voucherBean;
    private static Logger log = Logger.getLogger(VoucherController.class);
    
    @Autowired(required=false)
    private BpeService bpeService;
    
    @Autowired(required=false)
    private PagamentoBs pagamentoBs;
    
    @Autowired(required=false)
    private CupomDescontoService cupomDescontoService;
    
	/**
	 * Injection through the constructor gives VRaptor's per-request Result and Validator.
	 */
	public VoucherController(CarrinhoDeCompras carrinhoDeCompras,
			Result result,
			Validator validator,
			HttpSession httpSession,
			VoucherBean voucherBean,
			HttpServletRequest request){
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.validator = validator;
		this.result = result;
		this.voucherBean = voucherBean;
		
		//MANTENDO APENAS O CLIENTE
		Cliente c = this.carrinhoDeCompras.getCliente();
		// Any transaction state on the injected cart is left behind here, and only the client
		// carries over.
		this.carrinhoDeCompras = new CarrinhoDeCompras();
		this.carrinhoDeCompras.setCliente(c);
		// Gives the BP-e download endpoints a PagamentoBs to call getNomeBilheteEletronico on.
		this.pagamentoBs = new PagamentoBs();
	}
    
    @Get("/dadosVoucher")
    public void dadosVoucher() {
        // Serializes the whole cart graph, but leaves out the client, the BP-e's cart reference
        // and the coupon's cart id.
        result.use(Results.json()).withoutRoot().from(voucherBean.getLsCarrinho()).recursive().exclude("cliente").exclude("bpe.carrinho").exclude("cupomDesconto.carrinhoId").serialize();
    }
    
    @Get("/voucher")
    public VoucherBean voucher(){
    	log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Voucher JSP"));
    	
    	//CONTADOR AUXILIAR
        AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
        // Counts each voucher page view before anything else, even when the request then gets
        // redirected.
        acessoDiario.incrementaVoucher();
        
        // With no stored carts there is nothing to show, so the user is sent back to the index
        // page.
        if(ObjectUtil.isNull(voucherBean.getLsCarrinho())) {
            result.redirectTo(IndexController.class).index();
        }
        
        Parametros segW2i = parametrosService.buscarPorChave("seguro_w2i");
		// The breakdown is built only when parameter "seguro_w2i" is exactly "1"; a missing
		// parameter or any other value leaves lsCalculoSeguroW2I as it was.
		if(ObjectUtil.isNotNull(segW2i) && segW2i.getValor().equals("1")) {
			
			List<CalculoSeguroW2I> lsCalculoSeguroW2I = new ArrayList<>();
			
			for (Carrinho c : voucherBean.getLsCarrinho()) {
		        //popular o cupom desconto pelo id do carrinho
		        CupomDesconto cupomDesconto = cupomDescontoService.buscarByIdCarrinho(c);
		        c.setCupomDesconto(cupomDesconto);
		        
		        CalculoSeguroW2I calculoSeguroW2I = new CalculoSeguroW2I();

		        // Carts with a null or zero insurance price add no entry, so the result list can
		        // be shorter than lsCarrinho and its positions need not match the carts.
		        if(ObjectUtil.isNotNull(c.getPrecoSeguroW2i()) && c.getPrecoSeguroW2i().doubleValue() > 0.0) {
		        	
		        	Double seguroW2i = c.getPrecoSeguroW2i();
		        	
		        	//Prêmio sem IOF do seguro individual
		    		BigDecimal premioSemIOF = new BigDecimal(seguroW2i/1.0038);
		    		BigDecimal premioSemIOF2 = premioSemIOF;
		    		
		    		double i = 0.0;
		    		
		    		//Calc por cobertura
		    		BigDecimal calcAux = null;
		    		// calcAux keeps only the product from the last pass, where i is the largest
		    		// value reached by adding 0.01 in double arithmetic without going over 100.
		    		while (i <= 100.0) {
					    calcAux = (new BigDecimal(premioSemIOF.toString())).multiply(new BigDecimal(i).divide(new BigDecimal(100)));
					    i+=0.01;
					}
		    		calculoSeguroW2I.setPremioSemIOF2(premioSemIOF2);
		    		
		    		//Prêmio com IOF do seguro individual
		    		BigDecimal piosemcalc = new BigDecimal((seguroW2i * 1.0) * 0.0038000000640749931335);
		    		BigDecimal premioComIOF2 = piosemcalc;
		    		calculoSeguroW2I.setPremioComIOF2(premioComIOF2);
		    		
		    		//Morte acidental
		    		BigDecimal morteAcidental = calcAux.divide(new BigDecimal("100")).multiply(new BigDecimal("6")).setScale(2, RoundingMode.HALF_UP);
		    		calculoSeguroW2I.setMorteAcidental(morteAcidental);

		    		//INV. PERM. TOTAL
		    		BigDecimal invPernTotal = calcAux.divide(new BigDecimal("100")).multiply(new BigDecimal("2")).setScale(2, RoundingMode.HALF_UP);
		    		calculoSeguroW2I.setInvPernTotal(invPernTotal);

		    		//DISPESAS MÉDICAS
		    		BigDecimal dispMedica = calcAux.divide(new BigDecimal("100")).multiply(new BigDecimal("92")).setScale(2, RoundingMode.HALF_UP);
		    		calculoSeguroW2I.setDispMedica(dispMedica);
		    		
		    		lsCalculoSeguroW2I.add(calculoSeguroW2I);
		        }
			}
			// Replaces any earlier list, even with an empty one when no cart has insurance.
			voucherBean.setLsCalculoSeguroW2I(lsCalculoSeguroW2I);
		}
		
        return voucherBean;
    }
    
    @Get("/voucherBPE/{carrinhoID}")
    public Carrinho voucherBPE(String carrinhoID) {
    	
    	Carrinho carrinho = null;
    	
    	// The view defaults to WEB. A non-empty value is upper-cased and mapped by enum name, so
    	// "j3" selects J3 and an unknown name throws IllegalArgumentException, which this method
    	// does not catch.
    	Parametros modImpressoBpeParam = parametrosService.buscarPorChave("modelo_impresso_bpe");
    	ModeloImpressoBPE modImpressoBpe = ModeloImpressoBPE.WEB;
    	
    	if(ObjectUtil.isNotNull(modImpressoBpeParam)) {
    		String valorParam = modImpressoBpeParam.getValor();
    		if(StringUtils.isNotEmpty(valorParam)) {
    			modImpressoBpe = ModeloImpressoBPE.valueOf(valorParam.toUpperCase());
    		}
    	}
    	
    	if(ModeloImpressoBPE.J3.equals(modImpressoBpe)) {
    		// The J3 path hands the same id to voucherBPEJ3, and this method then returns null.
    		this.result.forwardTo(this).voucherBPEJ3(carrinhoID);
    	}else {
    		try {
    			// The lookup is scoped to the logged-in client. Any failure is only logged,
    			// leaving carrinho null for the view.
    			Cliente cliente = UsuarioLogado.getUsuarioLogado();
        		carrinho = carrinhoService.buscarCarrinhoImpressoVoucherBpe(carrinhoID, cliente);        		
        	} catch (Exception e) {
				log.error(e);
			}
        	
        	try {
        		// The lucky number is optional: if fetching it fails, the page still renders
        		// without "numSorte".
        		result.include("numSorte", carrinhoService.buscarNumeroDaSortePorCarrinho(carrinho));
        	} catch (Exception e) {
        		log.error("NAO FOI POSSIVEL OBTE NUMERO DA SORTE");
			}
    	}
    	return carrinho;
    }
    
    @Get("/voucherBPEJ3/{carrinhoID}")
    public Carrinho voucherBPEJ3(String carrinhoID) {
    	
    	Carrinho carrinho = null;
    	
    	try {
    		// Same lookup as the WEB branch, but without the lucky number, so the J3 view gets
    		// only the cart.
    		Cliente cliente = UsuarioLogado.getUsuarioLogado();
    		carrinho = carrinhoService.buscarCarrinhoImpressoVoucherBpe(carrinhoID, cliente);        		
    	} catch (Exception e) {
    		log.error(e);
    	}
    	
    	return carrinho;
    }
    
    /**
     * Link variant: both segments arrive encrypted, and the client is resolved from them rather
     * than from the current login.
     */
    @Get("/voucherBPE/{clienteIdCrypt}/{carrinhoId}")
    public Carrinho voucherBPE(String clienteIdCrypt, String carrinhoId) {
    	
    	Carrinho carrinho = null;
    	
    	Cliente cliente = null;
    	
    	// The request is rejected only when both values are empty. With just one empty it goes on
    	// to decryption, and any failure there is caught and logged below.
    	if(StringUtils.isEmpty(clienteIdCrypt) && StringUtils.isEmpty(carrinhoId)) {
    		validator.add(new I18nMessage("error", "email.bpe.documento.cpf.invalido"));
    		validator.onErrorRedirectTo(ErroController.class).erro();
    		return null;
    	}
    	
    	try {

			// The decrypted client value is first tried as a document number, then as a numeric
			// id. A non-numeric value makes Integer.valueOf throw, which the outer catch logs, and
			// the method then returns null.
			clienteIdCrypt = PWSec.decrypt(clienteIdCrypt);
			
			cliente = clienteService.buscarPeloDocumento(clienteIdCrypt);
			
			if(ObjectUtil.isNull(cliente)) {
				Integer clienteId = Integer.valueOf(clienteIdCrypt);
				cliente = clienteService.buscarPorId(clienteId);
			}
			
			if(ObjectUtil.isNotNull(cliente)) {
			
				// Must come before the J3 forward, because voucherBPEJ3 reads the client from
				// UsuarioLogado instead of taking it as an argument.
				UsuarioLogado.setUsuarioLogado(cliente);
				
				carrinhoId = PWSec.decrypt(carrinhoId);
				
				// Same view selection as the single-id voucherBPE, but here a bad enum name is
				// caught by the outer try and only logged.
				Parametros modImpressoBpeParam = parametrosService.buscarPorChave("modelo_impresso_bpe");
		    	ModeloImpressoBPE modImpressoBpe = ModeloImpressoBPE.WEB;
		    	
		    	if(ObjectUtil.isNotNull(modImpressoBpeParam)) {
		    		String valorParam = modImpressoBpeParam.getValor();
		    		if(StringUtils.isNotEmpty(valorParam)) {
		    			modImpressoBpe = ModeloImpressoBPE.valueOf(valorParam.toUpperCase());
		    		}
		    	}
		    	
		    	if(ModeloImpressoBPE.J3.equals(modImpressoBpe)) {
		    		this.result.forwardTo(this).voucherBPEJ3(carrinhoId);
		    	}else {
		    		carrinho = carrinhoService.buscarCarrinhoImpressoVoucherBpe(carrinhoId, cliente);
		        	
		        	try {
		        		result.include("numSorte", carrinhoService.buscarNumeroDaSortePorCarrinho(carrinho));
		        	} catch (Exception e) {
		        		log.error("NAO FOI POSSIVEL OBTE NUMERO DA SORTE");
					}
		    	}
			}else {
				// Reached when neither the document nor the id lookup finds a client.
				validator.add(new I18nMessage("error", "email.bpe.cliente.invalido"));
				validator.onErrorRedirectTo(ErroController.class).erro();
			}

        } catch (Exception e) {
			log.error(e);
		}
    	
    	return carrinho;
    }
    
    @Get("/voucherIdoso")
    public void voucherIdoso(){
    	
    }
    
    @Get("/voucherIdoso/{id}")
    public void voucherIdoso(Integer id){
    	if(ObjectUtil.isNotNull(id)){
    		Carrinho carrinho = carrinhoService.buscarPorId(id);
    		List<Carrinho>lsCarrinho = new ArrayList<>();
    		lsCarrinho.add(carrinho);
    		voucherBean.setLsCarrinho(lsCarrinho);
    		voucherBean.setReimpressao(Boolean.TRUE);
    	}
    	result.redirectTo(VoucherController.class).voucherIdoso();
		
    }
    
    @Post("/enviarVoucher/")
    public void voucherHtml(){
    	
    	// Clears the processing flag on this controller's cart copy before the SMS step.
    	carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
    	
    	PagamentoBs pagamento = new PagamentoBs();
    	// Sends an SMS for every stored cart, and the reply is "sucesso" no matter what happens in
    	// PagamentoBs.
    	pagamento.enviarSMS(voucherBean.getLsCarrinho());
    	
    	result.use(Results.json()).withoutRoot().from("sucesso").serialize();
    	
    }
    
    @Get("/voucher/sorte/")
    public void buscarSorte(String id){
    	log.info("Buscando Numero da sorte: " + id);
    	
    	if(ObjectUtil.isNotNull(id)){
    		
    		// The coupon service is fetched from the Spring context on each call instead of being
    		// injected like the other services.
    		AppCampanhaCuponsService cupomService = ApplicationContextHolder.getContext().getBean(AppCampanhaCuponsService.class);
    		
    		AppCampanhaCupons cupom = cupomService.buscarCuponsPorPagamentoId(id);
    
        	// Answers an empty JSON string when no coupon matches the payment id.
        	result.use(Results.json()).withoutRoot().from(cupom == null ? "" : cupom.getCupom()).serialize();
    	}else{
    		
    		result.use(Results.json()).withoutRoot().from("").recursive().serialize();
    	}
    }
    
    @Get("/voucher/cliente/sorte/")
    public void buscarClienteCupom(){
    	// Needs a logged-in client; calling getNome on a null user would throw.
    	log.info("Buscando Numero da sorte do CLiente :" + UsuarioLogado.getUsuarioLogado().getNome());
		
	AppCampanhaCuponsService cupomService = ApplicationContextHolder.getContext().getBean(AppCampanhaCuponsService.class);
		

	List<AppCampanhaCupons> lsCupom = cupomService.buscarCuponsPorCliente(UsuarioLogado.getUsuarioLogado().getClienteId());
	
	// A new formatter per request, since SimpleDateFormat is not thread-safe; it gives
	// day/month/year with 24-hour hours and minutes.
	SimpleDateFormat sf =new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	for (AppCampanhaCupons element : lsCupom) {
	    element.setDataGeracaoFormatada(sf.format(element.getDataGeracao()));
	}

    	result.use(Results.json()).withoutRoot().from(lsCupom).serialize();
    }
    
    @Post("/imprimirLogJS/")
    void imprimirLogJS(){

        // Writes one log line per stored cart with the phone, localizador and ticket number, and
        // sends no response body.
        for(Carrinho c : voucherBean.getLsCarrinho()) {
            log.info("Enviado SMS para " + c.getCliente().getTelefoneSemFormato() + 
                    " confirmando compra" +
                    " do bilhete " + c.getLocalizador() + " - " + c.getNumBilhete());
        }
    }
    
    
    /**
     * Encodes the first cart's localizador as Code 128 and returns a File named "dynamicbarcode"
     * in the working directory. It returns null after printing the stack trace on any failure, for
     * example an empty or null cart list.
     */
    public File gerarImagemCodeBar(){
		
		try {
			File barcodeFile = new File("dynamicbarcode");
		    Barcode barcode = BarcodeFactory.createCode128(this.voucherBean.getLsCarrinho().get(0).getLocalizador());
		    BarcodeImageHandler.getImage(barcode);
		    return barcodeFile;
		   
		    
		} catch (Exception ex) {
            ex.printStackTrace();
	    }		
		return null;
	}  
    
    public void drawingBarcodeForCodeValue(String codeValue, String imageName)
		    throws BarcodeException, OutputException {
		// Code 128B with its text printed, drawn at (10, 56) on a 100×100 grayscale image.
		Barcode barcode = BarcodeFactory.createCode128B(codeValue);
		barcode.setDrawingText(true);
		barcode.setBarHeight(10);
		barcode.setBarWidth(15);
		BufferedImage image = new BufferedImage(100, 100,
			BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g = (Graphics2D) image.getGraphics();
		barcode.draw(g, 10, 56);
		try {
		    // The file is named after codeValue. Opening the output stream first creates or
		    // truncates it, so the input stream opened next finds it. Failures are only logged.
		    voucherBean.setCodigoBar(new File(codeValue));
		    voucherBean.setFileOutputStream(new FileOutputStream(voucherBean.getCodigoBar()));
		    voucherBean.setFileInputStream(new FileInputStream(voucherBean.getCodigoBar()));
		}catch(Exception exception){
		    log.error("Exception occured while drawing barCode:"
			    + exception.toString());
		}
    }
    
    @Post("/codigo/")
    public byte[] imagemToHtml() throws IOException{
    	
    	byte[] buffer = null;
    	try {
			// The buffer is sized from available(), the bytes the stream reports as readable. If
			// the file is not found, the method stores and returns null.
			InputStream is = new FileInputStream(voucherBean.getCodigoBar());
			buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
		} catch (FileNotFoundException e1) {
			log.error(e1);
		}	
		voucherBean.setCodigoImagem(buffer);
		return buffer;
    }
    
	/**
	 * Copies in 4096-byte chunks until read returns -1 and returns the byte total. A 10000-byte
	 * input is written as 4096, 4096 and 1808 and returns 10000. Neither stream is closed here.
	 */
	public static long copyLarge(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
	
	public void drawingBarcodeForCodeValue1(String codeValue, String imageName)
		    throws BarcodeException, OutputException {
		try {
		    //Create the barcode bean
		    Barcode barcode = BarcodeFactory.createCode128B(codeValue);
		    barcode.setBarHeight(60);
		    barcode.setBarWidth(2);
		    File imgFile = new File(imageName);
		    // The first PNG goes to imageName. The second, saved to ../testsize.png, becomes
		    // codigoBar, so a later /codigo/ call reads that file.
		    BarcodeImageHandler.savePNG(barcode, imgFile);

		    Barcode barcode1 = BarcodeFactory.createCode128B(codeValue);
		    barcode.setBarHeight(60);
		    barcode.setBarWidth(2);
		    File imgFile1 = new File("..//testsize.png");
		    BarcodeImageHandler.savePNG(barcode1, imgFile1);
		    
		    // The stream is opened only to be closed at once; the file reference set next is what
		    // later steps use.
		    voucherBean.setFileInputStream(new FileInputStream(imgFile1));
		    voucherBean.getFileInputStream().close();
		    voucherBean.setCodigoBar(imgFile1);
		    
		}catch(Exception exception){
		    log.error("Exception occured while drawing barCode:"
			    + exception.toString());
		}
    }

	@Get("/voucher/bpe/{idCarrinho}")
    public Download bpe(String idCarrinho){
    	// With "ativa_bpe_custom" set to "1", the template name is loaded from the classpath root,
    	// and otherwise from under "reports/".
    	Parametros ativaBpeCustom = this.parametrosService.buscarPorChave("ativa_bpe_custom");
    	// Looked up by search key. Unlike the encrypted variant, this one does not attach the Bpe
    	// record before building the report bean.
    	Carrinho carrinho = carrinhoService.buscaCarrinhoPorChaveBusca(idCarrinho);
    	
    	try {
    		 	VoucherBeanBpeAnexoEmail voucherBeanBpeAnexoEmail = bpeService.gerarBpeAnexoEmail(carrinho);
    		 
    		 	List<VoucherBeanBpeAnexoEmail> listaDados = new ArrayList<>();    	
    		 	listaDados.add(voucherBeanBpeAnexoEmail);
    		 	
		        // A one-element data source, with an empty parameter map, so the template gets all
		        // its data from the single VoucherBeanBpeAnexoEmail.
		        JRBeanCollectionDataSource jrb = new JRBeanCollectionDataSource(listaDados, false);
		        Map<String, Object> parameters = new HashMap<>();
		
		        //nome do arquivo de relatório deve ser obtido pelo orgão responsável
		        String nomeBpe = this.pagamentoBs.getNomeBilheteEletronico(carrinho.getOrgaoResponsavelCorrida());
		        
		        log.info("Nome do Bpe: " + nomeBpe); 
		        
		        String pathNomeBilheteEletronico = null;
		        
		        if(ObjectUtil.isNotNull(ativaBpeCustom) && ativaBpeCustom.getValor().equals("1")) {
		        	pathNomeBilheteEletronico = nomeBpe;
		        } else {
			        pathNomeBilheteEletronico = "reports/" + nomeBpe;
		        }
		        
		        InputStream stream = GeraRelatorio.class.getClassLoader().getResourceAsStream(pathNomeBilheteEletronico);
		
		        byte[] file = JasperRunManager.runReportToPdf(stream, parameters, jrb);
		
		        // Any failure prints the stack trace, and the method then returns null instead of
		        // a download.
		        return new ByteArrayDownload(file, "application/pdf", "bpe.pdf");
    	
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
	
	@Get("/voucher/bpe/{clienteIdCrypt}/{carrinhoId}")
    public Download bpe(String clienteIdCrypt, String carrinhoId){
		
		try {
			
			clienteIdCrypt = PWSec.decrypt(clienteIdCrypt);
			
			carrinhoId = PWSec.decrypt(carrinhoId);
			
			// The decrypted client value is not used for the lookup; the cart is found by its
			// decrypted search key alone.
			Carrinho carrinho = carrinhoService.buscaCarrinhoPorChaveBusca(carrinhoId);
			
			Bpe bpe = bpeService.buscarBpePorCarrinho(carrinho);
	    	
	    	carrinho.setBpe(bpe);
	    	
	    	VoucherBeanBpeAnexoEmail voucherBeanBpeAnexoEmail = bpeService.gerarBpeAnexoEmail(carrinho);
			 
	    	List<VoucherBeanBpeAnexoEmail> listaDados = new ArrayList<>();    	
	    	listaDados.add(voucherBeanBpeAnexoEmail);
		 		
		    JRBeanCollectionDataSource jrb = new JRBeanCollectionDataSource(listaDados, false);
		    Map<String, Object> parameters = new HashMap<>();
		
		    //nome do arquivo de relatório deve ser obtido pelo orgão responsável
		    String pathNomeBilheteEletronico = "reports/" + this.pagamentoBs.getNomeBilheteEletronico(carrinho.getOrgaoResponsavelCorrida());
		        
		    InputStream stream = GeraRelatorio.class.getClassLoader().getResourceAsStream(pathNomeBilheteEletronico);
		
		    byte[] file = JasperRunManager.runReportToPdf(stream, parameters, jrb);
		
		    return new ByteArrayDownload(file, "application/pdf", "bpe.pdf");
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Get
	@Path(value = "/voucher/bpe/json/{idCarrinho}", priority = Path.HIGH)
	public void bpeAsJson(String idCarrinho) {
		
		VoucherBeanBpeAnexoEmail voucherBeanBpeAnexoEmail = null;
		 
    	Carrinho carrinho = carrinhoService.buscaCarrinhoPorChaveBusca(idCarrinho);
    	
    	Bpe bpe = bpeService.buscarBpePorCarrinho(carrinho);
    	
    	carrinho.setBpe(bpe);

    	try {
    		
    		voucherBeanBpeAnexoEmail = bpeService.gerarBpeAnexoEmail(carrinho);
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	// If bean generation failed, null is serialized.
    	result.use(Results.json()).withoutRoot().from(voucherBeanBpeAnexoEmail).serialize();
	}
	
	@Get("/cartaoEmbarque")
	public Download cartaoEmbarqueUnicaFacil(String idCliente, String pagamentoIds) {
		
		List<Long>listBoletosIds = new ArrayList<>();
		
		// Trims the input and splits on commas with any surrounding spaces: " 12, 7 ,x" becomes
		// "12", "7" and "x", so 12 and 7 are kept and "x" is logged and skipped.
		String idsArray[] = pagamentoIds.trim().split("\\s*,\\s*");
		
		for (String id : idsArray) {
			
			try {
				
				Long idBilhete = Long.parseLong(id);
				listBoletosIds.add(idBilhete);
				
			} catch (NumberFormatException e) {
				log.error("BoletoId inválido: " + id);
			}
		}
		
		// Outside any try, so a null or non-numeric idCliente throws straight out of the endpoint.
		Integer clienteId = Integer.valueOf(idCliente);
		
		Cliente clienteLogado = UsuarioLogado.getUsuarioLogado();
		// Compares ids as strings. With no login, or a login for another client, the id list is
		// emptied, so the service is asked with no ids.
		if(ObjectUtil.isNull(clienteLogado) || !String.valueOf(clienteLogado.getClienteId()).equals(String.valueOf(clienteId))) {
			log.error("Cliente sem permissao para o cartao de embarque: " + idCliente);
			listBoletosIds.clear();
		}
		
		List<Carrinho> listaCarrinho = carrinhoService.getLsCarrinhoVoucherUnica(clienteId, listBoletosIds);
		
		List<VoucherBeanBpeAnexoEmail> listaVoucherBean = new ArrayList<>();
    	
    	// A cart whose bean cannot be built is logged and left out, so the PDF can have fewer
    	// entries than carts found.
    	for(Carrinho carrinho : listaCarrinho) {
    		
    		try {
    			
    			VoucherBeanBpeAnexoEmail voucherBeanBpeAnexoEmail = bpeService.gerarBpeAnexoEmail(carrinho);
    			listaVoucherBean.add(voucherBeanBpeAnexoEmail);
				
			} catch (Exception e) {
				log.error("Erro ao gerar criar VoucherBeanAnexoEmail!");
			}
    	}
    	
		for(VoucherBeanBpeAnexoEmail itemListaVoucherBean : listaVoucherBean) {
		
		    // Read once per entry. The value is used as a directory prefix with no separator
		    // added, so "/img/" gives "/img/logo-unica-preto.png"; a missing parameter gives an
		    // empty path.
		    String parametroPathLogo = parametrosService.buscarValorPorChave("path_logo_cartao_embarque_unica_facil");
		
		    if(ObjectUtil.isNotNull(parametroPathLogo)) {
		    	
		    	String logoUnica = "logo-unica-preto.png";
		    	String pathLogoUnica = parametroPathLogo.concat(logoUnica);
		    	    
		    	itemListaVoucherBean.setPathLogoUnicaCartaoEmbarque(pathLogoUnica);
		    } else {
		    	itemListaVoucherBean.setPathLogoUnicaCartaoEmbarque("");
		    }
		}
		
		
		try {
			
			JRBeanCollectionDataSource jrb = new JRBeanCollectionDataSource(listaVoucherBean, false);
		    Map<String, Object> parameters = new HashMap<>();
		    
		    // The template name is the parameter value plus ".jasper". Without the parameter it
		    // stays empty, so the path becomes "" or "reports/".
		    String nomeCartaoEmbarque = "";
		
		    Parametros nomeArquivoCartaoEmbarque = parametrosService.buscarPorChave("nome_arquivo_cartao_embarque");
		
		    if(ObjectUtil.isNotNull(nomeArquivoCartaoEmbarque)) {
		    	nomeCartaoEmbarque = nomeArquivoCartaoEmbarque.getValor() + ".jasper";
		    }
		
		    log.info("Nome do Cartão de Embarque: " + nomeCartaoEmbarque);
		    
		    Parametros ativaBpeCustom = this.parametrosService.buscarPorChave("ativa_bpe_custom");
		    
		    String pathNomeBilheteEletronico = null;
		        
		    if(ObjectUtil.isNotNull(ativaBpeCustom) && ativaBpeCustom.getValor().equals("1")) {
		    	pathNomeBilheteEletronico = nomeCartaoEmbarque;
		    } else {
			    pathNomeBilheteEletronico = "reports/" + nomeCartaoEmbarque;
		    }
		        
		    InputStream stream = GeraRelatorio.class.getClassLoader().getResourceAsStream(pathNomeBilheteEletronico);
		
		    byte[] file = JasperRunManager.runReportToPdf(stream, parameters, jrb);
		
		    // Served under the name "bpe.pdf" like the BP-e downloads. Any failure is logged, and
		    // the method then returns null.
		    return new ByteArrayDownload(file, "application/pdf", "bpe.pdf");
		
		}catch(Exception e) {
			log.error(e.getCause());
			log.error(e.getMessage());
			log.error("Erro ao gerar cartaoEmbarqueUnicaFacil!");
		}
		return null;
	}
}
