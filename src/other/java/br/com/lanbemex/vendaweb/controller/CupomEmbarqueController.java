package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.enviosms.EnviaSMS;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CupomEmbarqueBean;
import br.com.lanbemex.vendaweb.bean.Passagens;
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

@Resource
public class CupomEmbarqueController {

	@Autowired(required=false)
	private CarrinhoService carrinhoService;	

	@Autowired(required=false)
	private EmailParametrosService emailParametrosService;

	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpSession httpSession;
	private final CupomEmbarqueBean cupomEmbarqueBean;
	private final HttpServletRequest request;
	
	private File codeBar;
	
	private static Logger log = Logger.getLogger(CupomEmbarqueController.class);

	public CupomEmbarqueController(CarrinhoDeCompras carrinhoDeCompras, 
			Passagens passagens, Result result, Validator validator,
			HttpSession httpSession, CupomEmbarqueBean voucherBean,
			HttpServletRequest request) {
		
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.passagens = passagens;
		this.validator = validator;
		this.result = result;
		this.httpSession = httpSession;
		this.cupomEmbarqueBean = voucherBean;
		this.request = request;
	}	
	
	@Get("cupomTeste")
	public void voucher(String[] args) {
		
	}
	
	@Get("/cupom")
	public CupomEmbarqueBean cupomEmbarque() {
		
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cupom JSP"));
		
		try {
			drawingBarcodeForCodeValue1("teste", "teste");
		} catch (BarcodeException e) {			
			e.printStackTrace();
		} catch (OutputException e) {
			e.printStackTrace();
		}
		
		return cupomEmbarqueBean;
	}
	
	@Post("/enviarCupomEmbarque/")
	public void voucherHtml() {
		
		carrinhoDeCompras.setProcessandoTransacao(false);
			
			Parametros parametroSMSAtivo = parametrosService.buscarPorChave("sms_ativo");
			boolean enviaSMS = false;
			if(parametroSMSAtivo != null) {
				enviaSMS = parametroSMSAtivo.getValor().equals("1") ?  Boolean.TRUE : Boolean.FALSE;
			}
			
			if(enviaSMS){				
			
				String sms = "";
				GeraSMS geraSMS = new GeraSMS();
				
				String telefone = UsuarioLogado.getUsuarioLogado().getCelular() == null ? "" : 
					UsuarioLogado.getUsuarioLogado().getCelular().replace("(", "").
					replace(")", "").replace("-", "").replace(" ", "");
				
				EnviaSMS envioSms = new EnviaSMS();
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("SMS Telefone: 55" + telefone.trim()));
				
				Parametros gateway = parametrosService.buscarPorChave("sms_gateway");
				if(gateway != null) {
					log.info("SMS Gateway: " + gateway.getValor());
					
					if(gateway.getValor().toUpperCase().equals("TWW")) {			
						Parametros telecomunicacaoUserNameParam = parametrosService.buscarPorChave("sms_tww_usuario");
						Parametros telecomunicacaoUserPWParam = parametrosService.buscarPorChave("sms_tww_senha");
					} else if(gateway.getValor().toUpperCase().equals("CONTELLE")) {
						Parametros gatewayContelle = parametrosService.buscarPorChave("sms_chave_contelle");
						if(gatewayContelle != null && gatewayContelle.getValor() != null && cupomEmbarqueBean.getBilhete() != null) {
							sms = geraSMS.gerarSMS(carrinhoService.buscarPagamentoPorLocalizador(null, cupomEmbarqueBean.getBilhete(), null));
							envioSms.enviarSMSComTele(gatewayContelle.getValor() , "55" + telefone.trim(), sms);		
						}
						
					}
				}
			}//fim parametros ativo
		
		result.use(Results.json()).withoutRoot().from("sucesso").serialize();
	}
	
	private void enviaSMSupm(final Carrinho c) throws JSONException {		

		//Criando o JSONObject
		JSONObject my_obj = new JSONObject();

		//Adicionado atributos ao JSONObject
		my_obj.put("titulo", "JSON x XML: a Batalha Final");
		my_obj.put("ano", 2012);
		my_obj.put("genero", "Ação");

		//Imprimindo o JSONObject
		String json_string = my_obj.toString();
		System.out.println("objeto original -> " + json_string);
		System.out.println();

		//Alterando o título do JSONObject
		my_obj.put("titulo", "JSON x XML: o Confronto das Linguagens");

		//Imprimindo o JSONObject
		json_string = my_obj.toString();
		System.out.println("objeto com o título modificado -> " + json_string);
		System.out.println();

		//Obtendo o valor de uma chave conhecida
		String titulo = my_obj.getString("titulo");
		Integer ano = my_obj.getInt("ano");
		String genero = my_obj.getString("genero");    

		System.out.println("titulo: " + titulo);
		System.out.println("ano: " + ano);
		System.out.println("genero: " + genero);		
	}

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
			PDF417Barcode barcode = (PDF417Barcode) BarcodeFactory.createPDF417(codeValue);
			barcode.setBarHeight(60);
			barcode.setBarWidth(2);
			File imgFile = new File(imageName);
			BarcodeImageHandler.savePNG(barcode, imgFile);

			Barcode barcode1 = BarcodeFactory.createCode128B(codeValue);
			barcode1.setBarHeight(60);
			barcode1.setBarWidth(2);
			File imgFile1 = new File("..//testsize.png");
			BarcodeImageHandler.savePNG(barcode1, imgFile1);
			
		} catch (Exception exception) {
			System.out.println("Exception occured while drawing barCode:"
					+ exception.toString());
			exception.printStackTrace();
		}
	}

}
