package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.PayzenPostBean;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCyberSource;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import com.lyra.vads.ws.v5.AuthenticationRequestData;
import com.paypal.exception.ClientActionRequiredException;
import com.paypal.exception.HttpErrorException;
import com.paypal.exception.InvalidCredentialException;
import com.paypal.exception.InvalidResponseDataException;
import com.paypal.exception.MissingCredentialException;
import com.paypal.exception.SSLConfigurationException;
import com.paypal.sdk.exceptions.OAuthException;
import com.lanbemex.ws.RequisicaoException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.xml.sax.SAXException;

@Resource
public class PagamentoController {

	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;

	@Autowired(required = false)
	private ParametrosService parametrosService;

	private CarrinhoDeCompras carrinhoDeCompras;

	private final VoucherBean voucherBean;

	private final Passagens passagens;

	private final Result result;

	private final Validator validator;

	//Pega dados do cabeçario da requisição.
	private final HttpServletRequest request;

	private final Integer quantidadeDeTentativas = 33;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	@Post("/pagamento/mercado-pago")
	public void pagamentoMercadoPago(ConfirmacaoDePagamento confirmacaoDePagamento){
		
	}

	@Post("/pagamento/efetuar-pagamento-payzen")
	public void pagamentoPayzen(String seguro, String bandeira, Integer parcelas, String cartao, String nome, 
			String parentescoCartao, Integer mes, Integer ano, String cvv, String opPagamento, 
			String emailComprador, String documentoComprador, Integer tipoAplicacao, 
			String token, String idkonduto, String gatewayDebito) 
	throws ParseException, BusinessException, HttpErrorException, InvalidResponseDataException, 
	ClientActionRequiredException, MissingCredentialException, OAuthException, 
	SSLConfigurationException, InvalidCredentialException, IOException, InterruptedException, 
	ParserConfigurationException, SAXException,
	SecurityException, IllegalArgumentException, ClassNotFoundException, 
	NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		
		if(carrinhoDeCompras.getProcessandoTransacao()){
			log.info(carrinhoDeCompras.getHashId().concat(" - Ol&#225;, n&#227;o foi poss&#237;vel concluir a transa&#231;&#227;o. "
					+"Houveram v&#225;rias tentativas seguidas de pagamento, sendo assim, solicitamos que deslogue do sistema aguarde alguns minutos e inicie novamente o processo de compra. "
					+"Caso persista entre em contato conosco."));
			
			validator.add(new ValidationMessage("Ol&#225;, n&#227;o foi poss&#237;vel concluir a transa&#231;&#227;o. "
					+"Houveram v&#225;rias tentativas seguidas de pagamento, sendo assim, solicitamos que deslogue do sistema aguarde alguns minutos e inicie novamente o processo de compra. "
					+"Caso persista entre em contato conosco.","error"));
			limpaSessao();
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		carrinhoDeCompras.setProcessandoTransacao(true);
		
		carrinhoDeCompras.setQtdTentativas(carrinhoDeCompras.getQtdTentativas() + 1);

		log.info(carrinhoDeCompras.getHashId().concat(" - Pagamento Tentativa de pagamento numero: "+carrinhoDeCompras.getQtdTentativas()));
		
		if(UsuarioLogado.getOperadorLogado() == null 
				&& carrinhoDeCompras.getQtdTentativas().equals(quantidadeDeTentativas)){
			log.info(carrinhoDeCompras.getHashId().concat(" - Pagamento Voltando para a index devido ao excesso de tentativas!"));
			limpaSessao();	
			validator.add(new I18nMessage("error-index","pagamento.erro.tentativas"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if(carrinhoDeCompras.getQtdTentativas() > 10){
			List<String> lsIdTransacao = new ArrayList<String>();
			for(Passagem p : passagens.getPassagemIda())
				lsIdTransacao.add(p.getIdTransacao());

			for(Passagem p : passagens.getPassagemVolta())
				lsIdTransacao.add(p.getIdTransacao());

			PagamentoBs pagamentoBs = new PagamentoBs();
			if(pagamentoBs.existeCompraDoCliente(UsuarioLogado.getUsuarioLogado(), lsIdTransacao, carrinhoDeCompras.getHashId())){
				log.info(carrinhoDeCompras.getHashId().concat(" - Pagamento Transa&ccedil;&atilde;o j&aacute; realizada!"));
				validator.add(new ValidationMessage("Transa&ccedil;&atilde;o j&aacute; realizada!", "error-index"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}

		
		/**
		 * VERIFICA INATIVIDADE DOS PASSAGEIROS ALEM DO TEMPO DE RESERVA
		 ******************************/
		Calendar dataReserva = Calendar.getInstance();
		dataReserva.setTime(carrinhoDeCompras.getDataHoraReserva());

		Calendar dataAgora = Calendar.getInstance();
		dataAgora.setTime(new Date());

		long diferenca = dataAgora.getTimeInMillis() - dataReserva.getTimeInMillis();
		Parametros tempoReserva = parametrosService.buscarPorChave("reserva_duracao_poltrona");
		long tempoReservaInMillis = 0L ;

		if(tempoReserva == null){
			// implantado o default com 25 minutos em millis
			tempoReservaInMillis = 1500000L;
		}else{
			//Pega o tempo da duração da reserva em Millis.
			tempoReservaInMillis = Integer.valueOf(tempoReserva.getValor()) * 60 * 1000;
		}

		if(diferenca > tempoReservaInMillis){
			log.info(carrinhoDeCompras.getHashId().concat(" - Pagamento Mais de 20 minutos com as passagens no carrinho!"));
			limpaSessao();
			validator.add(new I18nMessage("error-index","pagamento.erro.inatividade"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		Boolean seguroW2i = false;
		Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");
		if(parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")){
			seguroW2i = true;
			log.info(carrinhoDeCompras.getHashId().concat(" - Pagamento Seguro W2i ATIVO!"));
		}

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

		carrinhoDeCompras.setSeguro(seguro.equals("1") ? true : false);

		PagamentoBs pagamentoBs = new PagamentoBs();

		Double totalTransacao = 0.00;

		if(pagamentoBs.buscarTipoTaxaConveniencia().equalsIgnoreCase("1")){
			//Pega valor do total.
			Double total = passagens.getTotal();
			BigDecimal bigTotal = new BigDecimal(total.toString());
			total = Double.parseDouble(bigTotal.setScale(2,RoundingMode.HALF_UP).toString());

			Double totalSemSeguro = passagens.getTotalSemSeguro();
			BigDecimal bigTotalSemSeguro = new BigDecimal(totalSemSeguro.toString());
			totalSemSeguro = Double.parseDouble(bigTotalSemSeguro.setScale(2,RoundingMode.HALF_UP).toString());

			//Pega valor do total com seguro w2i.
			Double totalComW2i = passagens.getTotal() + passagens.getTotalSeguroW2i();
			BigDecimal bigTotalComW2i = new BigDecimal(totalComW2i.toString());
			totalComW2i = Double.parseDouble(bigTotalComW2i.setScale(2,RoundingMode.HALF_UP).toString());

			int qtdParcelasDisponiveis = seguro.equals("1") ? passagens.getLsParcelasFlexivel().size() 
					: passagens.getLsParcelasFlexivelSemSeguro().size();
			if(parcelas == null || parcelas < 1 || parcelas > qtdParcelasDisponiveis){
				carrinhoDeCompras.setProcessandoTransacao(false);
				validator.add(new I18nMessage("error", "pagamento.erro"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}

			//Joga nas passagens o valor da taxa de conveniencia.
			passagens.setTaxaConveniencia(seguro.equals("1") ? passagens.getLsParcelasFlexivel().get(parcelas - 1).getTaxaConveniencia() 
					: passagens.getLsParcelasFlexivelSemSeguro().get(parcelas - 1).getTaxaConveniencia());
		}

		totalTransacao = seguro.equals("1") ? passagens.getTotal() : passagens.getTotalSemSeguro();

		//Total zerado: registra o erro e limpa a sessão.
		if(totalTransacao.equals(0.00)){
			log.info(carrinhoDeCompras.getHashId().concat(" - TARIFA 0"));
			log.error("PAGAMENTO - TARIFA 0");
			limpaSessao();
			validator.add(new I18nMessage("error-index","pagamento.erro.tentativas"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if(seguroW2i && seguro.equals("1"))
			totalTransacao += passagens.getTotalSeguroW2i();

		confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
        confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());

		confirmacaoDePagamento.setSeguro(seguro.equals("1") ? true : false);
		confirmacaoDePagamento.setBandeira(bandeira);
		confirmacaoDePagamento.setParcelas(parcelas);
		confirmacaoDePagamento.setCartao(cartao);
		confirmacaoDePagamento.setTitularCartao(nome);
		confirmacaoDePagamento.setParentescoCartao(parentescoCartao == null ? "" : parentescoCartao);
		confirmacaoDePagamento.setMes(mes);
		confirmacaoDePagamento.setAno(ano);
		confirmacaoDePagamento.setCvv(cvv);
		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());

		String ip = request.getHeader("X-Forwarded-For");

		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip))
			ip = request.getRemoteAddr();
		else
			if(ip.contains(",")){
				String[] keys = ip.split(",");
				ip = keys[0];
			}
		log.info("ip: " + ip);

		confirmacaoDePagamento.setIp(ip);
		confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setEmailComprador(emailComprador);
		confirmacaoDePagamento.setDocumentoComprador(documentoComprador != null ? documentoComprador.replaceAll("\\D", "") : null);

		if(carrinhoDeCompras.getCliente() != null){
			confirmacaoDePagamento.setTelefone(carrinhoDeCompras.getCliente().getTelefone());
			confirmacaoDePagamento.setCelular(carrinhoDeCompras.getCliente().getCelular());
			confirmacaoDePagamento.setCep(carrinhoDeCompras.getCliente().getEndereco().getCep());
		}

		confirmacaoDePagamento.setQtdTentativas(carrinhoDeCompras.getQtdTentativas());
		confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());

		confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());
		confirmacaoDePagamento.setWelvaLorSessionId(carrinhoDeCompras.getWelvaLorSessionId());

		//Define o tipo de aplicação.
		if(UsuarioLogado.isOperadoLogado())
			confirmacaoDePagamento.setTipoAplicacao(Aplicacao.OPERADOR);
		else
			confirmacaoDePagamento.setTipoAplicacao(tipoAplicacao != null && tipoAplicacao == Aplicacao.MOBILE ? Aplicacao.MOBILE : Aplicacao.VENDAWEB);

		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());

		confirmacaoDePagamento.setCompraLogin(false);
		
		confirmacaoDePagamento.setGatewayDebito(gatewayDebito);

		if(gatewayDebito == null){
			try {

				PagamentoParametros parametroPagamento = pagamentoBs.buscarPorGateway("payzen");

				//O ip do parâmetro pode trazer, após '|', a URL de retorno do 3DS.
				String TermUr = null;
				String ipPayzen = null;

				if(parametroPagamento.getIp().contains("|")){
					String[] keys = parametroPagamento.getIp().split("\\|");
					ipPayzen = keys[0];
					TermUr = keys[1];
				}

				pagamentoBs.alistamentoPayzen3DS(confirmacaoDePagamento, parametroPagamento.getChave(), ipPayzen,parametroPagamento.getProducao());

				if(confirmacaoDePagamento.getResultPayzen3ds().getCommonResponse().getResponseCode() <= 0){

					AuthenticationRequestData authRequestData = confirmacaoDePagamento.getResultPayzen3ds().getThreeDSResponse().getAuthenticationRequestData();

					if ("y".equalsIgnoreCase(authRequestData.getThreeDSEnrolled())) {

						PayzenPostBean payzenPost = new PayzenPostBean();

						String url = authRequestData.getThreeDSAcsUrl()+";jsessionid="+confirmacaoDePagamento.getJSESSIONID();
						String paramRequest = authRequestData.getThreeDSEncodedPareq();
						String md = confirmacaoDePagamento.getJSESSIONID()+"+"+authRequestData.getThreeDSRequestId();

						payzenPost.setUrl(url);
						payzenPost.setPaReq(paramRequest);
						payzenPost.setMD(md);
						payzenPost.setTermUrl(TermUr);

						result.use(json()).withoutRoot().from(payzenPost).serialize();
						carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					}

				}else{
					validator.add(new ValidationMessage("Sua transacao nao pode ser processada.", "error-index"));
					validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
					carrinhoDeCompras.setProcessandoTransacao(false);
				}

			} catch (Exception e) {
				carrinhoDeCompras.setProcessandoTransacao(false);
				validator.add(new ValidationMessage(e.getMessage(),"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada"));    
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

		}else{

			try{

				PagamentoParametros parametroPagamento = pagamentoBs.buscarPorGateway(gatewayDebito);

				String[] keys = parametroPagamento.getChave().split("\\|");

				new PagamentoCyberSource().alistamentoCyberSource(confirmacaoDePagamento, parametroPagamento.getChave(),parametroPagamento.getIp(),parametroPagamento.getProducao());

				if(confirmacaoDePagamento.getResultCyberSouce() != null
						&& confirmacaoDePagamento.getResultCyberSouce().getPayerAuthEnrollReply().getVeresEnrolled().equalsIgnoreCase("y")){

					PayzenPostBean payzenPost = new PayzenPostBean();

					payzenPost.setPaReq(confirmacaoDePagamento.getResultCyberSouce().getPayerAuthEnrollReply().getPaReq());
					payzenPost.setMD(confirmacaoDePagamento.getResultCyberSouce().getPayerAuthEnrollReply().getXid());
					payzenPost.setUrl(confirmacaoDePagamento.getResultCyberSouce().getPayerAuthEnrollReply().getAcsURL());
					payzenPost.setTermUrl(keys[2]);

					carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					result.use(json()).withoutRoot().from(payzenPost).serialize();
				}else{
					carrinhoDeCompras.setProcessandoTransacao(false);
					validator.add(new I18nMessage("error", "pagamento.erro"));
					validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				}

			}catch(Exception e){
				validator.add(new ValidationMessage(e.getMessage(),"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada"));
				carrinhoDeCompras.setProcessandoTransacao(false);
				validator.add(new I18nMessage("error", "pagamento.erro"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

		}

	}

	private void pagamentoLojaDebito(ConfirmacaoDePagamento confirmacaoDePagamento) 
			throws BusinessException, SecurityException, IllegalArgumentException, 
			ClassNotFoundException, NoSuchMethodException, IllegalAccessException, 
			InvocationTargetException, RequisicaoException, SocketException {
		
		PagamentoBs pagamento = new PagamentoBs();
		confirmacaoDePagamento = pagamento.confirmarPassagens(confirmacaoDePagamento);
		
		//Anulada
		if(confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.ANULADA)){
			limpaSessao();
			log.error(carrinhoDeCompras.getHashId().concat(" - ANULADA - Erro na confirmacao de passagem"));
			validator.add(new I18nMessage("error-index", "erro.inesperado"));
			((ErroController)result.redirectTo(ErroController.class)).erro();
			return;
		}

		//Risco.
		if(confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.NEGADO_RISCO)){
			limpaSessao();
			log.error(carrinhoDeCompras.getHashId().concat(" - Negado Risco - COD: ").concat(confirmacaoDePagamento.getRisco().getCodRetorno()).concat(" - " + confirmacaoDePagamento.getRisco().getMensagem()));
			((ErroController)result.redirectTo(ErroController.class)).erro();
			return;
		}

		if(confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.CONFIRMADA)){
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
			voucherBean.setReimpressao(false);

			/*Envia email para com voucher em html*/
			String email = UsuarioLogado.getUsuarioLogado().getEmail();
			if(confirmacaoDePagamento.getEmailComprador() != null){
				email = confirmacaoDePagamento.getEmailComprador(); 
			}

			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			EmailHtml h = new EmailHtml(null,passagens,result,emailParametrosService,voucherBean.getLsCarrinho(),this.request);
			String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(),null,false,confirmacaoDePagamento.getSeguro());
			log.info(carrinhoDeCompras.getHashId().concat(" - HTML: " + htmlRetornado));
			ee.gerarEnviarHtml(htmlRetornado, email, emailParametrosService.buscarAssuntoVoucher());
			
			//voucher de pessoa com deficiencia pode ser configurado ou desligado.			
			if(isPassageiroDeficiente(confirmacaoDePagamento)){
				Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
				if(EmailDeficiente!=null && (EmailDeficiente.getValor() == null || !EmailDeficiente.getValor().isEmpty())) {
					EnvioEmail e2 = new EnvioEmail(emailParametrosService);
					EmailHtml h2 = new EmailHtml(null,passagens,result,emailParametrosService,voucherBean.getLsCarrinho(),this.request);
					h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
					log.info(carrinhoDeCompras.getHashId().concat(" - HTML: " + htmlRetornado));
					e2.gerarEnviarHtml(htmlRetornado, EmailDeficiente.getValor(), "Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
				}
			}

			limpaSessao();
			carrinhoDeCompras.setProcessandoTransacao(false);
			((VoucherController)result.redirectTo(VoucherController.class)).voucher();
			return;
		}
	}
	
}
