package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.XMLSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bean.XML;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.PagamentoPaypal;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import com.paypal.exception.ClientActionRequiredException;
import com.paypal.exception.HttpErrorException;
import com.paypal.exception.InvalidCredentialException;
import com.paypal.exception.InvalidResponseDataException;
import com.paypal.exception.MissingCredentialException;
import com.paypal.exception.SSLConfigurationException;
import com.paypal.sdk.exceptions.OAuthException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.xml.sax.SAXException;

@Resource()
public class PagamentoController {
	
	@Autowired(required = false)
	private CarrinhoService carrinhoService;
	
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	
	private static Logger log = Logger.getLogger(PagamentoController.class);
	
	@Get("/pagamento/paypal/success/")
	public void paypalSuccess( String token, String PayerID) throws BusinessException, SSLConfigurationException, InvalidCredentialException, HttpErrorException, InvalidResponseDataException, ClientActionRequiredException, MissingCredentialException, OAuthException, IOException, InterruptedException, ParserConfigurationException, SAXException, SecurityException, IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException{
		
		log.info("Paypal URL Sucesso!!!");
		log.info("Paypal sucesso   Token : "+token);
		log.info("Paypal sucesso PayerID : "+PayerID);
		
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setVlrTotalTransacao(this.carrinhoDeCompras.getSeguro()? this.passagens.getTotal() : this.passagens.getTotalSemSeguro());
		confirmacaoDePagamento.setVlrTaxaConveniencia(this.passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(this.carrinhoDeCompras.getSeguro());
		confirmacaoDePagamento.setBandeira("PAYPAL");
		confirmacaoDePagamento.setParcelas(0);
		confirmacaoDePagamento.setCartao("");
		confirmacaoDePagamento.setTitularCartao("");
		confirmacaoDePagamento.setMes(0);
		confirmacaoDePagamento.setAno(0);
		confirmacaoDePagamento.setCvv("");
		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(this.passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(this.carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(this.request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(this.carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(this.carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setPagamentoEmpresaSigla("");
		confirmacaoDePagamento.setGateway("PayPal");
		confirmacaoDePagamento.setPagamentoAutorizacao(PayerID);
		confirmacaoDePagamento.setSitefNsu(token);
		confirmacaoDePagamento.setHashId(this.carrinhoDeCompras.getHashId());
		
		PagamentoBs pagamento = new PagamentoBs();

		try {
			log.info("Paypal doExpressCheckout");
			String protocolo = (request.isSecure())? "https://":"http://";
			String url = protocolo .concat(request.getHeader("Host")).concat( request.getContextPath());
			log.info("URL aplicacao: "+url); 
			confirmacaoDePagamento = new PagamentoPaypal().pagamentoPaypalDoExpressCheckout(confirmacaoDePagamento,token,PayerID,url);
			log.info("Confirmando Passagens");
			if(!confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.CONFIRMADA)){
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA,confirmacaoDePagamento);
				((ErroController) result.redirectTo(ErroController.class)).erro();
				return;
			}
			confirmacaoDePagamento = pagamento.gravarCarrinhoSucesso(confirmacaoDePagamento,StatusOperacao.CONFIRMADA);
			this.carrinhoDeCompras = new CarrinhoDeCompras();
			this.carrinhoDeCompras.setQtdBilhetesDisponiveis( null);// a consulta de quantidade baseado no carrinho
			this.voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
			this.voucherBean.setReimpressao(false);
	
			//ENVIAR EMAIL
			String email = UsuarioLogado.getUsuarioLogado().getEmail();
			if(confirmacaoDePagamento.getEmailComprador()!= null){
				email = confirmacaoDePagamento.getEmailComprador();
			}
			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			EmailHtml h = new EmailHtml(null, this.passagens, result, emailParametrosService, voucherBean.getLsCarrinho(),request);
			String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(),
					null,false,confirmacaoDePagamento.getSeguro());	
			ee.gerarEnviarHtml(htmlRetornado, email,emailParametrosService.buscarAssuntoVoucher());
			
			//se tiver algum passageiro deficiente registrado o e-mail é enviado para o monitoramento
			if(isPassageiroDeficiente(confirmacaoDePagamento)){
				
				Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
				if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
					EnvioEmail e2 = new EnvioEmail(emailParametrosService);
					EmailHtml h2 = new EmailHtml(null, this.passagens, result, emailParametrosService, voucherBean.getLsCarrinho(),request);
					h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
					log.info(this.carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
					e2.gerarEnviarHtml(htmlRetornado, EmailDeficiente.getValor(), "Pessoa com deficiï¿½ncia ou mobilidade reduzida");
				}
							
			}

			
			
		}catch(BusinessException business){
			
			log.error(business);
		}
		
		limpaSessao();
		this.carrinhoDeCompras = new CarrinhoDeCompras();
		this.carrinhoDeCompras.setQtdBilhetesDisponiveis( null);// a consulta de quantidade baseado no carrinho
		this.voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
		this.voucherBean.setReimpressao(false);
		((VoucherController) result.redirectTo(VoucherController.class)).voucher();
	}

	@Get("/pagamento/paypal/cancel/")
	public void paypalCancel(String token){
		log.info("Paypal cancel   Token : "+token);
		((PagamentoController) result.redirectTo(this)).pagamento();
	}
	
	public void redirectPaypal(String token) {
		log.info("Pagamento via PAYPAL, redirecionando cliente, token: "+token);
		result.redirectTo("https://www.paypal.com/cgi-bin/webscr?cmd=_express-checkout&token="+token);
	}
	
	@Get("/retorno/fast-cash-saldo")
	public void pagamentoFastCashSaldo(
			String function, 
			String pid,
			String auth,
			String tid,
			String prodid,
			String quant,
			String valuereceived,
			String dsignature, 
			String c, 
			String source,
			String reason){
 	
	log.info("function:"+function);
	log.info("pid:"  +pid);
	log.info("auth:" + auth);
	log.info("tid:"  +tid);
	log.info("prodid:" + prodid);
	log.info("quant:" + quant);
	log.info("valuereceived:" + valuereceived);
	log.info("dsignature:"    +dsignature);
	log.info("c:" +c);
	log.info("source:" + source);
	log.info("reason:"+reason); 
	log.info("nome cliente:"+(this.carrinhoDeCompras != null && this.carrinhoDeCompras.getCliente() != null ? this.carrinhoDeCompras.getCliente().getName() : null)); 
	
	XML xml = new XML();
	
		if(function.equalsIgnoreCase("credit")){
			
			
      		   xml.setTid(tid);
      		   xml.setPublisher_id(pid);
      		   xml.setDsignature(dsignature);
      		
      		   		try{
      		   			if(carrinhoDeCompras == null){
      		   				xml.setCv("0");
      		   				xml.setErr("Session do usuario expirou");
      		   			}else{
      		   				String seguro = "0"; 
      		   				Calendar dataReserva = Calendar.getInstance();
      		   				dataReserva.setTime(this.carrinhoDeCompras.getDataHoraReserva());
      		   				Calendar dataAgora = Calendar.getInstance();
      		   				dataAgora.setTime(new Date());
      		   				
      		   				long diferenca = dataAgora.getTimeInMillis() - dataReserva.getTimeInMillis();
      		   				Parametros tempoReserva = this.parametrosService.buscarPorChave("reserva_duracao_poltrona");
      		   				long tempoReservaInMillis = 0;
      		   				if(tempoReserva == null){
      		   					tempoReservaInMillis = 25 * 60000;
      		   				}else{
      		   					tempoReservaInMillis = Integer.valueOf(tempoReserva.getValor()) * 60 * 1000;
      		   				}
      		   				
      		   				if(diferenca > tempoReservaInMillis){
      		   					log.info(this.carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Mais de 20 minutos com as passagens no carrinho!"));
      		   					limpaSessao();
      		   					
      		   					xml.setCv("0");
	      		   				xml.setErr("O tempo da reserva da expirou");
      		   				}
      		   				
	      		   				Boolean seguroW2i = false;
	      		   				Parametros parametroSegurow2i = this.parametrosService.buscarPorChave("seguro_w2i");
	      		   				
	      		   				if(parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")){
	      		   					seguroW2i = true;
	      		   					log.info(this.carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Seguro W2i ATIVO!"));
	      		   				}
	      		   				
	      		   				
	      		   				
	      		   				ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		      		   			
	      		   				//DADOS BANCARIOS
	      		   				confirmacaoDePagamento.setGateway("FASTCASH");
		      		   			confirmacaoDePagamento.setPagamentoAutorizacao(auth);
		      		   			confirmacaoDePagamento.setSitefNsu(tid);
		      		   			confirmacaoDePagamento.setQtdTentativas(this.carrinhoDeCompras.getQtdTentativas());
	      		       			
	      		   				this.carrinhoDeCompras.setSeguro(false); 
	      		   				PagamentoBs pagamentoBs = new PagamentoBs();
	      		   			
	      		  
	      		   			Double totalTransacao = new Double ("0");
	      		   			if(pagamentoBs.buscarTipoTaxaConveniencia().equalsIgnoreCase("1")){
	      		   				Double total = this.passagens.getTotal();
	      		   				BigDecimal bigTotal = new BigDecimal(total.toString());
	      		   				total = Double.parseDouble((bigTotal.setScale(2, RoundingMode.HALF_UP).toString())); 
	      		   				
	      		   					Double totalSemSeguro = this.passagens.getTotalSemSeguro();
	      		   					BigDecimal bigTotalSemSeguro = new BigDecimal(totalSemSeguro.toString());
	      		   					totalSemSeguro = Double.parseDouble((bigTotalSemSeguro.setScale(2, RoundingMode.HALF_UP).toString()));
	      		   					
	      		   					Double totalComW2i = this.passagens.getTotal() + this.passagens.getTotalSeguroW2i();
	      		   					BigDecimal bigTotalComW2i = new BigDecimal(totalComW2i.toString());
	      		   					totalComW2i = Double.parseDouble((bigTotalComW2i.setScale(2, RoundingMode.HALF_UP).toString()));

	      		   				this.passagens.setTaxaConveniencia(this.passagens.getLsParcelasFlexivelSemSeguro().get(0).getTaxaConveniencia());
	      		   			}else{
	      		   				this.passagens.setTaxaConveniencia(pagamentoBs.buscarTaxaConveniencia(this.passagens.getTotal()));
	      		   			}
	      		   			
	      		   			totalTransacao = this.passagens.getTotalSemSeguro(); 
	      					if(totalTransacao.equals(0.0)){
	      						log.info(this.carrinhoDeCompras.getHashId().concat(" - ").concat("TARIFA 0"));
	      			        	log.error("PAGAMENTO - TARIFA 0");
	      						limpaSessao();
	      						this.validator.add(new I18nMessage("error-index","pagamento.erro.tentativas"));
	      		   				this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
	      					}
	      				
	      					if(seguroW2i && seguro.equals("1")){
	      						totalTransacao = totalTransacao + this.passagens.getTotalSeguroW2i();
	      					}
	      					
	      					confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
	      		   			confirmacaoDePagamento.setVlrTaxaConveniencia(this.passagens.getTaxaConveniencia());
	      		   			confirmacaoDePagamento.setSeguro(seguro==null || seguro.equals("0")?false:true);
	      		   			
		      				confirmacaoDePagamento.setParcelas(0);
	      		   			confirmacaoDePagamento.setCartao("");
	      		   			confirmacaoDePagamento.setTitularCartao(carrinhoDeCompras.getCliente().getName());
	      		   			confirmacaoDePagamento.setBandeira("fastcash");
	      		    	  	confirmacaoDePagamento.setParcelas(0);
	      		    	    confirmacaoDePagamento.setCartao("****************");
	      		    	    confirmacaoDePagamento.setTitularCartao("");
	      		    	  	confirmacaoDePagamento.setLsPassagemIda(this.passagens.getPassagemIda());
	      		    	  	confirmacaoDePagamento.setLsPassagemVolta(this.passagens.getPassagemVolta());
	      		    	  	confirmacaoDePagamento.setCliente(this.carrinhoDeCompras.getCliente());
	      		    	  	
	      					String ip = request.getHeader("X-Forwarded-For");  
	      					if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {  
	      					   ip = request.getRemoteAddr();  
	      					}else {
	      				         //if multi level proxy, take the first ip  
	      				         if (ip.contains(",")) {  
	      				            String keys[] = ip.split(",");  
	      				            ip = keys[0];  
	      				         }  
	      				    }
	      					log.info("ip: " + ip);
	      					confirmacaoDePagamento.setIp(ip);
	      		      		//2. CAPTURAR WEB_SESSION_ID(Obrigatoria)
	      					confirmacaoDePagamento.setSessionId(this.carrinhoDeCompras.getSessionId());
	      					confirmacaoDePagamento.setOperador(this.carrinhoDeCompras.getOperador());
	      			      	confirmacaoDePagamento.setEmailComprador(this.carrinhoDeCompras.getCliente().getEmail());
		      		    	confirmacaoDePagamento.setDocumentoComprador(this.carrinhoDeCompras.getCliente().getDocumento() != null? this.carrinhoDeCompras.getCliente().getDocumento().replaceAll("\\D","") : null);
	      			    	
			      		    if(this.carrinhoDeCompras.getCliente() != null){
			      		    	confirmacaoDePagamento.setTelefone(this.carrinhoDeCompras.getCliente().getTelefone());
			      		    	confirmacaoDePagamento.setCelular(this.carrinhoDeCompras.getCliente().getCelular());
			      		    	confirmacaoDePagamento.setCep(this.carrinhoDeCompras.getCliente().getEndereco().getCep());
			      		   }
			      	      	
			      	      	if(UsuarioLogado.isOperadoLogado()){
			      	      		confirmacaoDePagamento.setTipoAplicacao(Aplicacao.OPERADOR);
			      	      	}else{
			      	      		confirmacaoDePagamento.setTipoAplicacao(Aplicacao.VENDAWEB);
			      	      	}
		      	      		confirmacaoDePagamento.setHashId(this.carrinhoDeCompras.getHashId());
		      	      		confirmacaoDePagamento.setCompraLogin(false);
		      		      
		      		      PagamentoBs pagamento = new PagamentoBs();
		      		      
		      		      confirmacaoDePagamento = pagamento.gravarCarrinhoSucesso(confirmacaoDePagamento,StatusOperacao.CONFIRMADA);
		      		      
		      		      this.carrinhoDeCompras = new CarrinhoDeCompras();
		      		      this.carrinhoDeCompras.setQtdBilhetesDisponiveis(null);// a consulta de quantidade baseado no carrinho
		      		      
		      		      Pagamento pagamentoFastCash = carrinhoService.recuperarPagamentoFastCash(tid);
		      		    
		      		      pagamentoBs.voucherFastCashSaldo(pagamentoFastCash.getPagamentoId());
		      		      
		      		      xml.setCv("1");
		      		      xml.setErr("Pagamento confirmado");
      		   										
     		   			}
      		   		}catch(Exception e ){
      		   			xml.setCv("0");
      		   			xml.setErr("O erro inesperado");
      		   			log.error(e.getMessage(),e);
      		   		}
				}else if(function.equalsIgnoreCase("transaction-cancelation")){
					 			log.info("pagamento Atualizado");
					 			
			      		   		xml.setTid(tid);
			      		   		xml.setPublisher_id(pid);
			      		   		xml.setDsignature(dsignature);
			      		   		
			      		   		Pagamento pagamentoFastCash = carrinhoService.recuperarPagamentoFastCash(tid);
			      		   		
			      		   		if(pagamentoFastCash != null){
					      		   		if(pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.CONFIRMADA)){
					      		   			xml.setCv("0");
						      		   		xml.setErr("Pagamento jï¿½ estï¿½ confirmada");
					      		   		}else if(pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.ANULADA)){
					      		   			xml.setCv("0");
						      		   		xml.setErr("Pagamento jï¿½ estï¿½ Anulada em: "+pagamentoFastCash.getCarrinhoList().get(0).getDataDevolucao());
					      		   		}else{
					      		   			for (Carrinho passagem : pagamentoFastCash.getCarrinhoList()) {
					      		   				cancelarPassagem(passagem.getCarrinhoId().intValue());
					      		   				passagem.setTransacaoId(dsignature);
					      		   				passagem.setDataDevolucao(new Date());
					      		   				passagem.setStatus(StatusOperacao.ANULADA);
					      		   				
					      		   				carrinhoService.atualizar(passagem);
					      		   				
					      		   				log.info("idCarrinho: "+passagem.getCarrinhoId());
											}
					      		   			xml.setCv("1");
					      		   			xml.setErr("Pagamento Anulado");
					      		   		}
			      		   	}else{
			      		   		xml.setTid(tid);
			      		   		xml.setPublisher_id(pid);
			      		   		xml.setDsignature(dsignature);
			      		   		xml.setCv("0");
			      		   		xml.setErr("Pagamento nï¿½o vinculado a nenhuma passagem");
			      		   	}
				}else{
					xml.setTid(tid);
					xml.setPublisher_id(pid);
					xml.setDsignature(dsignature);
					xml.setCv("1");
					xml.setErr("Status: Transacao desconhecida");
				}

      		   			

		
		((XMLSerialization) result.use(Results.xml())).from(xml).recursive().serialize();
		
		
	}
}
