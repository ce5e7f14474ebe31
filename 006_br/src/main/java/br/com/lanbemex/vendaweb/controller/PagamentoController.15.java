package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.coinwise.InvoiceCoinWise;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Chargeback;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Parcelas;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.PayzenPostBean;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.ConexaoBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCoinWise;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.TokenPayzenService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import com.lanbemex.ws.RequisicaoException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required = false)	
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private TokenPayzenService tokenPayzenService;
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	
	private final Passagens passagens;
	private final Result result;
	
	private final Validator validator;

	private static Logger log = Logger.getLogger(PagamentoController.class);
	
	@Post("/pagamento/createTokenPayzen")
	public void createTokenPayzen(String numeroCartao, String bandeira, int ano, int mes, String cvv) {
		// only the last digits of the card number are logged
		log.info("numeroCartao:" + (numeroCartao != null && numeroCartao.length() > 4
				? "****" + numeroCartao.substring(numeroCartao.length() - 4) : "****"));
		log.info("bandeira:" + bandeira);
		log.info("ano:" + ano);
		log.info("mes:" + mes);
		
		PagamentoBs pagamentoBs = new PagamentoBs();
		TokenPayzen tokenPayzen = new TokenPayzen();
		
		
		tokenPayzen.setBandeira(bandeira.toUpperCase());
		tokenPayzen.setNumeroCartao(numeroCartao);
		tokenPayzen.setCvv(cvv);
		tokenPayzen.setAno(ano);		
		tokenPayzen.setMes(mes);
		tokenPayzen.setCliente(UsuarioLogado.getUsuarioLogado());
		
		tokenPayzen = pagamentoBs.createTokenPayzen(tokenPayzen);
		tokenPayzenService.salvar(tokenPayzen);
		
		if(tokenPayzen == null) {
			validator.add(new ValidationMessage("ERRO.", "error-index"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		
		validator.add(new ValidationMessage("", "sucesso"));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}
	
	public void drawingBarcodeForCodeValue1(String codeValue,String imageName) throws BarcodeException, OutputException {
        try {
            //Create a new Barcode using the Factory
            Barcode barcode = BarcodeFactory.createCode128B(codeValue);
            //Setting Bar Height
            barcode.setBarHeight(60);
            //Setting Bar Width
            barcode.setBarWidth(2);

            //Saving the barcode image as a file
            File imgFile = new File(imageName);
            BarcodeImageHandler.savePNG(barcode, imgFile);

            Barcode barcode1 = BarcodeFactory.createCode128B(codeValue);
            //Setting Bar Height
            barcode1.setBarHeight(60);
            //Setting Bar Width
            barcode1.setBarWidth(2);

            String imageName1 = "..//" + "testsize.png";

            //Saving the barcode image as a file
            File imgFile1 = new File(imageName1);
            BarcodeImageHandler.savePNG(barcode1, imgFile1);

            voucherBean.setFileInputStream(new FileInputStream(imgFile1));
            
            voucherBean.getFileInputStream().close();

            voucherBean.setCodigoBar(imgFile1);
            

        } catch (Exception exception) {

            System.out.println("Exception occured while drawing barCode:" + exception.toString());
            exception.printStackTrace();
        }
    }
	
   public void drawingBarcodeForCodeValueEan13(String codeValue, String imageName) throws BarcodeException, OutputException {
	   try {
           //Create a new Barcode using the Factory
           Barcode barcode = BarcodeFactory.createEAN13(codeValue);
           //Setting Bar Height
           barcode.setBarHeight(60);
           //Setting Bar Width
           barcode.setBarWidth(2);

           //Saving the barcode image as a file
           File imgFile = new File(imageName);
           BarcodeImageHandler.savePNG(barcode, imgFile);

       } catch (Exception exception) {
           System.out.println(imageName);
           System.out.println(codeValue);
           System.out.println("Exception occured while drawing barCode:" + exception.toString());
           exception.printStackTrace();
       }
	}

	public Boolean verificarTempoFastCash(Passagens passagens) {
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
		DateUtil db = new DateUtil();
		
		
		for(Passagem p : passagens.getPassagemIda()) {
			Calendar dataHoraViagem = Calendar.getInstance();
			try {
				if(p.getViagem().getDataViagem().contains("/")) {
					dataHoraViagem.setTime(new Date(sf.parse(p.getViagem().getDataViagem()).getTime()));					
				}else {
					dataHoraViagem.setTime(new Date(sf2.parse(p.getViagem().getDataViagem()).getTime()));
				}
				
			} catch (ParseException e) {
				log.error(e);
			}		
			String[] hora = p.getViagem().getPartida().split(":");			
			dataHoraViagem.set(Calendar.HOUR, formataInt(hora[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(hora[1]));
			
			//checar limite do fast			
			if(DateUtil.diferencaDeHoras(new Date(), dataHoraViagem.getTime()).intValue() < 9) {
				return false;
			}
		}
		return true;
	}
	
	public Boolean validarEmpresaFastCash(Passagens passagens) {
		boolean resposta = true;
		
		log.info("[ValidarEmpresaFastCash] Validando se a empresa est\u00ef\u00bf\u00bd habilitada para venda na FASTCASH.");
		
		for(Passagem p : passagens.getPassagemIda()) {
			if(!p.getViagem().getEmpresaSigla().equals("SAR")) {
				log.info("[validarEmpresaFastCash | getPassagemIda]: \u00ef\u00bf\u00bd empresa SARITUR");
				resposta = false;
				break;
			}
		}
		
		if(resposta) {
			for(Passagem p : passagens.getPassagemVolta()) {
				if(!p.getViagem().getEmpresaSigla().equals("SAR")) {
					log.info("[validarEmpresaFastCash | getPassagemVolta]: \u00ef\u00bf\u00bd empresa SARITUR");
					resposta = false;
					break;
				}
			}
		}
		
		log.info("[validarEmpresaFastCash]: N\u00ef\u00bf\u00bdO \u00ef\u00bf\u00bd empresa SARITUR");
		
		return resposta;
	}
	
	public int formataInt(String num){
		int horaMinFormatado = 0;
		try{
			horaMinFormatado = Integer.parseInt(num);
		}catch (java.lang.NumberFormatException e) {
		  // Ocorre quando num nao e hora ou min valido
		  log.info("Erro formatacao: ("+ num +") nao inteiro");
		  horaMinFormatado = 0;
		}
		return horaMinFormatado;
	}	
	
	@Post("/retorno/adyen3ds")
	public void adyen3DSPost(String PaRes, String MD) throws SecurityException, IllegalArgumentException,
			BusinessException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, RequisicaoException {

		try {
			log.info("pares adyen: pares="+ PaRes);
			log.info("MD adyen: pares="+ MD);

			ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
			confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
			PayzenPostBean payzenPostBean = new PayzenPostBean();

			payzenPostBean.setPaReq(PaRes);
			payzenPostBean.setMD(MD);
			payzenPostBean.setAdyen3DS(true);

			confirmacaoDePagamento.setPayzenPostBean(payzenPostBean);

			pagamentoLojaDebito(confirmacaoDePagamento);

		} catch (Exception e) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Erro Pagamento " + e));
			log.error(e);
			log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na confirmacao do pagamento Cyber Source 3DS"));
			limpaSessao();
			result.redirectTo(ErroController.class).erro();
		}
	}

	public void montaUrlPesquisa(String urlPesquisa) {
		log.info(" PARAMETRO  URL_PESQUISA ATIVO");
		SimpleDateFormat dataFormatada = new SimpleDateFormat("ddMMyyyy");
		SimpleDateFormat horaFormatada = new SimpleDateFormat("HHmm");

		StringBuilder url = new StringBuilder();

		Parametros parametrosPesquisa = parametrosService.buscarPorChave("url_pesquisa_parametros");
		if (parametrosPesquisa != null) {

			String[] keys = parametrosPesquisa.getValor().split("\\-");

			url.append("LoteID=" + keys[0]);
			url.append("&Nome=");
			url.append(voucherBean.getLsCarrinho().get(0).getCliente().getNome().replaceAll(" ", ""));
			url.append("&Email=");
			url.append(voucherBean.getLsCarrinho().get(0).getCliente().getEmail());
			url.append("&CPF=");
			url.append(voucherBean.getLsCarrinho().get(0).getCliente().getDocumento());
			url.append("&DC=");
			url.append(dataFormatada.format(voucherBean.getLsCarrinho().get(0).getDataVenda()));
			url.append("&DV=");
			url.append(dataFormatada.format(voucherBean.getLsCarrinho().get(0).getDataViagem()));
			url.append("&HV=");
			url.append(horaFormatada.format(voucherBean.getLsCarrinho().get(0).getDataViagem()));
			url.append("&LN=");
			url.append(voucherBean.getLsCarrinho().get(0).getServico());
			url.append("&OR=");
			url.append(voucherBean.getLsCarrinho().get(0).getOrigem().getCidade().replaceAll(" ", ""));
			url.append("&DT=");
			url.append(voucherBean.getLsCarrinho().get(0).getDestino().getCidade().replaceAll(" ", ""));
			url.append("&MO=");
			url.append("C");
			url.append("&PT=");
			url.append(String.valueOf(voucherBean.getLsCarrinho().get(0).getPoltrona()));
			url.append("&TP=" + keys[1]);
			url.append("&RF=" + keys[2]);
			url.append("&RO=");
			url.append("0001");
			url.append("&TM=");
			url.append("180");

		}
		System.out.println(url.toString());
		urlPesquisa += url.toString();
		voucherBean.setUrlPesquisaOuro(urlPesquisa);
		log.info(" URL DA PESQUISA " + urlPesquisa);
		try {
			sendPostPesquisa(urlPesquisa);
		} catch (Exception e) {
			log.info("ERRO AO MONTAR PESQUISA", e);
		}
	}

	@Post("/enviarPesquisa/")
	private void sendPostPesquisa(String urlPesquisa) throws Exception {

		String USER_AGENT = "Mozilla/5.0";

		URL obj = new URL(urlPesquisa);
		HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();

		// add reuqest header
		con.setRequestMethod("GET");
		con.setRequestProperty("User-Agent", USER_AGENT);
		con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

		String urlParameters = voucherBean.getUrlPesquisaOuro();

		// Send post request
		con.setDoOutput(true);
		DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		wr.writeBytes(urlParameters);
		wr.flush();
		wr.close();

		int responseCode = con.getResponseCode();
		log.info("\nSending 'POST' request to URL : " + urlPesquisa);
		log.info("Post parameters : " + urlParameters);
		log.info("Response Code : " + responseCode);

		BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
		String inputLine;
		StringBuffer response = new StringBuffer();

		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();

	}

	@Get(value = {"/retorno/gerarConexao"})
	public void gerarConexao() {
		ConexaoBs conexaoBs = new ConexaoBs();
		conexaoBs.montarConexao("PASSA");
	}
	@Get(value = {"/retorno/gerarServico"})
	public void gerarServico() {
		ConexaoBs conexaoBs = new ConexaoBs();
		conexaoBs.jobAtualizarServicos(null);
	}

	private void welvaLorProfile(ConfirmacaoDePagamento confirmacaoDePagamento) {


		Parametros welvaLorUser = parametrosService.buscarPorChave("welvalor_user");
		Parametros welvaLorPassword = parametrosService.buscarPorChave("welvalor_password");


		Parametros welvaLorEnvironment = parametrosService.buscarPorChave("welvalor_environment");
		Environment enviroment = welvaLorEnvironment.getValor().equals("HOMOLOGATION") ? Environment.HOMOLOGATION :
				Environment.PRODUCTION;

		carrinhoDeCompras.getWelvaLorSessionId();

		Chargeback c = new Chargeback();

		if (confirmacaoDePagamento.getCliente().getLoginWelvaLor() != null) {
			c.createChargeback(confirmacaoDePagamento.getCliente().getLoginWelvaLor(), "", enviroment, welvaLorUser.toString(), welvaLorPassword.toString());
		}

	}

	public Boolean isReservaEmAberto() {
		for (Passagem passagemIda: passagens.getPassagemIda()) {
			if (passagemIda.getIdTransacao().trim().contains("VendaAberto.")) {
				return true;
			}
		} 
		for (Passagem passagemVolta: passagens.getPassagemVolta()) {
			if (passagemVolta.getIdTransacao().trim().contains("VendaAberto.")) {
				return true;
			}
		} 
		return false;
	}
	
	private boolean isPassagemFlexbus() {
		return getFirstPassagem(passagens, null).isFlexBus();
	}
	
	@Post("/pagamento/invoiceCoinWise")
	public void retornoInvoiceCoinWise(String seguro, String tipoCriptomoeda, Boolean isDescontoPorcentagem, Double valorDesconto) {
		Boolean hasSeguro = seguro.equals("1");
		carrinhoDeCompras.setSeguro(hasSeguro ? Boolean.TRUE : Boolean.FALSE);
		
		Double totalTransacao = new Double("0.00");
		
		this.aplicarDescontoCriptomoeda(isDescontoPorcentagem, valorDesconto);
		totalTransacao = hasSeguro ? passagens.getTotal() : passagens.getTotalSemSeguro();
		
		
		Boolean seguroW2i = false;
		Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");
		if(parametroSegurow2i!=null && parametroSegurow2i.getValor().equals("1")) {
			seguroW2i = true;
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Seguro W2i ATIVO!"));
		}		
		if(seguroW2i && hasSeguro) {
			totalTransacao = totalTransacao+ passagens.getTotalSeguroW2i();
		}
		totalTransacao = totalTransacao + passagens.getTaxaConveniencia();
		
		
		PagamentoCoinWise pagamentoCoinWise = new PagamentoCoinWise();
		InvoiceCoinWise invoice = pagamentoCoinWise.retornoInvoiceCoinWise(totalTransacao,tipoCriptomoeda);
		
		result.use(Results.json()).withoutRoot().from(invoice).recursive().serialize();
		return;
	}
	
	@Post("pagamento/aplicar-desconto")
	public void aplicarDesconto(Boolean isDescontoPorcentagem, Double valorDesconto) {
		log.info("/pagamento/aplicar-descontos");
		
		this.salvarBackupTotalPassagens();
		this.atualizarTotalComDesconto(isDescontoPorcentagem, valorDesconto, passagens.getBackupTotal());
		this.atualizarTotalSemSeguroComDesconto(isDescontoPorcentagem, valorDesconto, passagens.getBackupTotalSemSeguro());
		
		result.use(Results.json())
			  .withoutRoot()
			  .from(passagens)
			  .recursive()
			  .serialize();
	}
	
	private void aplicarDescontoCriptomoeda(Boolean isDescontoPorcentagem, Double valorDesconto) {
		if(passagens.getHasDescontoAplicado()) {
			this.reverterDescontosTotalPassagens();
		}
		this.atualizarTotaisPassagensByCriptomoeda(isDescontoPorcentagem, valorDesconto);
	}
	
	private List<Parcelas> aplicarDescontoParcelas(Integer numeroParcelas, Double totalComDesconto) {
		List<Parcelas> lsParcelasComDesconto = new ArrayList<Parcelas>();
		
		for(Integer i=1; i<=numeroParcelas; i++) {
			Parcelas novaParcela = new Parcelas();
			
			novaParcela.setNumParcela(i.toString());
			novaParcela.setValor(String.valueOf(BigDecimal.valueOf(totalComDesconto/i).setScale(2, RoundingMode.DOWN)));
			novaParcela.setDescritivo(novaParcela.getNumParcela()+" x de R$ " + novaParcela.getValor());
			
			lsParcelasComDesconto.add(novaParcela);
		}
		
		return lsParcelasComDesconto;
	}
	
	public Double aplicarDescontoTotalPassagens(Boolean isDescontoPorcentagem, Double valorDesconto, Double totalPassagemCurrent) {
		Double totalAtualizadoComDesconto = new Double("0.00");
			
		if(isDescontoPorcentagem) {
			totalAtualizadoComDesconto = this.calcularDescontoByPorcetagem(valorDesconto, totalPassagemCurrent);
		} else {
			totalAtualizadoComDesconto = this.calcularDescontoByValor(valorDesconto, totalPassagemCurrent);
		}
		
		totalAtualizadoComDesconto = this.somaValorTaxaConveniencia(totalAtualizadoComDesconto);
		
		return totalAtualizadoComDesconto;
	}

	private void atualizarBackupValoresTotal() {
		this.atualizarBackupValorTotal();
		this.atualizarBackupValorTotalSemSeguro();
	}
	
	private void atualizarBackupValorTotal() {		
		atualizarTotaisBackup(true);
	}
	
	private void atualizarBackupValorTotalSemSeguro() {
		atualizarTotaisBackup(false);
	}
	
	private void atualizarTotaisBackup(Boolean isAtualizarTotalComSeguro) {
		Double valorTotalIda = this.getSomaValoresTotais(passagens.getPassagemIda(), isAtualizarTotalComSeguro);
		Double valorTotalVolta = this.getSomaValoresTotais(passagens.getPassagemVolta(), isAtualizarTotalComSeguro);

		Double somaTotalIdaVolta = this.somarValorPassagens(valorTotalIda, valorTotalVolta);
	
		if(isAtualizarTotalComSeguro) {
			passagens.setBackupTotal(somaTotalIdaVolta);			
		} else {
			passagens.setBackupTotalSemSeguro(somaTotalIdaVolta);
		}
	}
	
	private void atualizarTotaisPassagensByCriptomoeda(Boolean isDescontoPorcentagem, Double valorDesconto) {
		if(this.isAplicarDesconto(isDescontoPorcentagem, valorDesconto)) {
			this.salvarBackupTotalPassagens();
			
			//atualiza com desconto aplicado o valor total com seguro
			Double valorTotalAtualizado = this.aplicarDescontoTotalPassagens(isDescontoPorcentagem, valorDesconto, passagens.getBackupTotal());
			passagens.setTotal(valorTotalAtualizado);
					
			//atualiza com desconto aplicado o valor total sem seguro
			Double valorTotalSemSeguroAtualizado = this.aplicarDescontoTotalPassagens(isDescontoPorcentagem, valorDesconto, passagens.getBackupTotalSemSeguro());
			passagens.setTotalSemSeguro(valorTotalSemSeguroAtualizado);
		}
	}
	
	public void atualizarTotalComDesconto(Boolean isDescontoPorcentagem, Double valorDesconto, Double valortTotalPassagens) {
		
		//atualiza com desconto aplicado o valor total
		Double valorTotalAtualizado = this.aplicarDescontoTotalPassagens(isDescontoPorcentagem, valorDesconto, valortTotalPassagens);
		
		//atualiza com desconto aplicado o valor total das parcelas
		List<Parcelas> lsParcelasTotalAtualizado = this.aplicarDescontoParcelas(passagens.getLsParcelas().size(), valorTotalAtualizado);
		
		//setar valores atualizados com desconto
		passagens.setTotal(valorTotalAtualizado);		
		passagens.setLsParcelas(lsParcelasTotalAtualizado);
	}
		
}
