package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.FormaPagamento;
import br.com.lanbemex.vendaweb.pagamento.PagamentoEvtaviaApi20;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCieloApi30;
import br.com.lanbemex.vendaweb.pagamento.PagamentoPaypal;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.PagamentoUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import com.paypal.exception.ClientActionRequiredException;
import com.paypal.exception.HttpErrorException;
import com.paypal.exception.InvalidCredentialException;
import com.paypal.exception.InvalidResponseDataException;
import com.paypal.exception.MissingCredentialException;
import com.paypal.exception.SSLConfigurationException;
import com.paypal.sdk.exceptions.OAuthException;
import java.io.IOException;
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

	@Autowired(required = false)
	private final PagamentoUtil pagamentoUtil;

	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	private void defineConfirmacaoPagamento(String number, String name, String expiry, String cvc,
			String bandeira, String seguroDebito, ConfirmacaoDePagamento confirmacaoDePagamento)
			throws BusinessException {
		// The W2i insurance total is added only when seguroDebito is exactly "1". For example, a
		// total of 100.00 with 5.50 of insurance charges 105.50, and any other value or null
		// charges 100.00.
		Double valorTotalTransacao = seguroDebito != null && "1".equals(seguroDebito)
				? passagens.getTotal().doubleValue() + passagens.getTotalSeguroW2i().doubleValue()
				: passagens.getTotal().doubleValue();

		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		confirmacaoDePagamento.setVlrTotalTransacao(valorTotalTransacao);
		confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(Boolean.FALSE);
		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setQtdTentativas(carrinhoDeCompras.getQtdTentativas());
		confirmacaoDePagamento.setCompraLogin(Boolean.FALSE);
		confirmacaoDePagamento.setDebito(Boolean.TRUE);
		// Visa is the default card brand when the form sends none.
		confirmacaoDePagamento.setBandeira(bandeira == null ? "Visa" : bandeira);
		// Debit is always a single payment, so installments are fixed at 1.
		confirmacaoDePagamento.setParcelas(1);
		confirmacaoDePagamento.setCartao(ValidacaoUtil.retirarMascaraCartao(number));
		confirmacaoDePagamento.setTitularCartao(ValidacaoUtil.retirarCaracteresEspeciais(name));
		// retornaExpiry is called twice on the same input. Index 0 is taken as the month and index
		// 1 as the year.
		confirmacaoDePagamento.setMes((Integer) PagamentoUtil.retornaExpiry(expiry).get(0));
		confirmacaoDePagamento.setAno((Integer) PagamentoUtil.retornaExpiry(expiry).get(1));
		confirmacaoDePagamento.setCvv(cvc.toString());
		confirmacaoDePagamento.setFormaPagamento(FormaPagamento.DEBITO.name());
		// Only the first outbound query is read. It is cast to ResumoViagem, so this relies on
		// that list holding ResumoViagem elements.
		if (carrinhoDeCompras.getLsConsultaIda() != null
				&& carrinhoDeCompras.getLsConsultaIda().get(0) != null) {
			confirmacaoDePagamento.setPagamentoEmpresaSigla(((ResumoViagem) carrinhoDeCompras.getLsConsultaIda()
					.get(0)).getMarcaNome());
		}
		log.info(confirmacaoDePagamento.getHashId().concat(
				" BUSCANDO DADOS DO PAGAMENTO DEBITO "));

		// This overwrites the company abbreviation set from the first outbound trip above. The
		// payment parameter's abbreviation wins whenever the lookup succeeds.
		confirmacaoDePagamento.setParametroPagamento(new ParametrosPagamentoBs()
				.buscarParametroPagamentoCieloDebito(confirmacaoDePagamento));
		confirmacaoDePagamento.setGateway(confirmacaoDePagamento.getParametroPagamento()
				.getGateway());
		confirmacaoDePagamento.setPagamentoEmpresaSigla(confirmacaoDePagamento
				.getParametroPagamento().getEmpresaSigla());

		log.info(" request.isSecure() " + request.isSecure());

		// The debit return URL must match the @Post mapping of pagamentoCieloDebitoSucesso,
		// including the trailing slash, so the gateway can bring the customer back to it.
		String urlRetorno = urlBaseAplicacao() + "/pagamento/cielo/success/";
		confirmacaoDePagamento.setUrlRetornoDebito(urlRetorno);

	}

	private String urlBaseAplicacao() {
		String protocolo = request.isSecure() ? "https://" : "http://";
		int porta = request.getServerPort();
		boolean portaPadrao = porta <= 0 || (request.isSecure() ? porta == 443 : porta == 80);
		return protocolo + request.getServerName() + (portaPadrao ? "" : ":" + porta)
				+ request.getContextPath();
	}

	/**
	 * Retorno do cliente pela Cielo ao fim do pagamento em debito.
	 * 
	 * @throws BusinessException
	 */
	@Post("/pagamento/cielo/success/")
	public void pagamentoCieloDebitoSucesso() throws BusinessException {
		PagamentoCieloApi30 cielo = new PagamentoCieloApi30();
		ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras
				.getConfirmacaoDePagamento();

		// The hash id is copied back from the cart so that every log line and every record written
		// during confirmation carries the current cart's id.
		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		log.info("/pagamento/cielo/success/ " + confirmacaoDePagamento.getHashId());
		log.info("CIELO DIRECIONOU CLIENTE PARA VENDA WEB "
				+ confirmacaoDePagamento.getHashId());

		// Returns true only when the gateway reports the debit finished and the tickets were
		// confirmed without being annulled. Every other outcome goes to the debit error page.
		if (isPagamentoDebitoCielo30Finalizado(cielo, confirmacaoDePagamento)) {
			result.redirectTo(VoucherController.class).voucher();
		} else {
			result.redirectTo(ErroController.class).erroDebito();
		}
	}

	private boolean isPagamentoDebitoCielo30Finalizado(PagamentoCieloApi30 cielo,
			ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		PagamentoBs pagamento = new PagamentoBs();
		// If the gateway does not report the debit as finished, it is recorded as NEGADO_OPERADORA
		// and the session is cleared. It is never retried here.
		if (cielo.isPagamentoDebitoFinalizado(confirmacaoDePagamento)) {
			try {
				confirmacaoDePagamento = cielo.populaDadosPagamento(confirmacaoDePagamento);

				log.info("INICIANDO CONFIRMACAO DOS BILHETES NA EMPRESA"
						+ confirmacaoDePagamento.getHashId());

				Parametros confirmacaoEmLote = parametrosService
						.buscarPorChave("gontijo_confirmacao_em_lote");
				// Batch confirmation is used only when the parameter exists and its value is
				// exactly "1". If the parameter is missing, each ticket is confirmed on its own.
				if (confirmacaoEmLote != null && confirmacaoEmLote.getValor().equals("1")) {
					confirmacaoDePagamento = pagamento.gravarCarrinhoSucessoEmLoteGontijo(
							confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
				} else {
					confirmacaoDePagamento = pagamento.gravarCarrinhoSucesso(
							confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
				}

				// The recording step can return an annulled status without throwing. Throwing here
				// sends that case through the same annulment handling as any other
				// BusinessException.
				if (confirmacaoDePagamento.getStatusOperacao()
						.equals(StatusOperacao.ANULADA)) {
					throw new BusinessException("Compra Anulada");
				}
				
				// This swaps the cart for a fresh one before the e-mail is sent. Further on,
				// hash-id log lines read from this new cart, not the paid one.
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento
						.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);

				// Envia email pro email do usuario logado
				String emailComprador = UsuarioLogado.getUsuarioLogado().getEmail();
				// Se mudou o email do comprador, manda para a pessoa certa
				if (confirmacaoDePagamento.getEmailComprador() != null) {
					// An e-mail address set on the confirmation takes precedence over the
					// logged-in user's address.
					emailComprador = confirmacaoDePagamento.getEmailComprador();
				}

				EnvioEmail ee = new EnvioEmail (emailParametrosService);
				EmailHtml h = new EmailHtml(null, passagens, result,emailParametrosService,voucherBean.getLsCarrinho(),request);
				String htmlRetornado = h.gerarHtmlVoucherPadrao(
						confirmacaoDePagamento.getLsCarrinhoConfirmadas(), null, false,
						confirmacaoDePagamento.getSeguro());

				new PagamentoBs().enviarEmailConfirmacaoCompra(confirmacaoDePagamento,
						emailComprador, ee, htmlRetornado);
				
				if(isPassageiroDeficiente(confirmacaoDePagamento)){
		    		Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
					// The accessibility notice is sent only when the parameter exists and holds a
					// non-empty address.
					if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
						EnvioEmail e2 = new EnvioEmail(emailParametrosService);
						EmailHtml h2 = new EmailHtml(null, passagens, result,emailParametrosService,voucherBean.getLsCarrinho(),request);
						h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
						e2.gerarEnviarHtml(htmlRetornado,EmailDeficiente.getValor(),"Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
					}
				}

				// The session is cleared only after the e-mails are sent, because building them
				// still reads passagens and voucherBean.
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				// The voucher data is set again after limpaSessao so the voucher page still has
				// the confirmed tickets after the session is cleared.
				voucherBean.setLsCarrinho(confirmacaoDePagamento
						.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);

				return true;
			} catch (BusinessException business) {
				log.info("ANULADA" + confirmacaoDePagamento.getHashId());
				log.error(business);
				// The purchase is recorded as ANULADA even when the gateway had already finished
				// the debit. Only a failure after the debit reaches this branch.
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(
						StatusOperacao.ANULADA, confirmacaoDePagamento);

				limpaSessao();

				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				// The new cart keeps the customer and clears the processing flag so the customer
				// can start another purchase. The message is shown on the debit error page.
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				carrinhoDeCompras
						.setMensagemErroDebito("Não foi possível concluir a transação, por gentileza reinicie o processo de compra.");

				return false;
			}
		} else {
			log.info("PAGAMENTO DEBITO NAO AUTORIZADO NEGADO_OPERADORA "
					+ confirmacaoDePagamento.getHashId());
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(
					StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			carrinhoDeCompras
					.setMensagemErroDebito("O pagamento via débito não foi autorizado. Por favor, verifique com a operadora do seu cartão e/ou seu banco.");
			return false;
		}
	}

	/**
	 * Retorno do cliente pela Evtavia ao fim do pagamento em debito.
	 * 
	 * @throws BusinessException
	 */
	@Post("/pagamento/evtavia/success/")
	public void pagamentoEvtaviaDebitoSucesso() throws BusinessException {
		PagamentoEvtaviaApi20 evtavia = new PagamentoEvtaviaApi20();
		ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras
				.getConfirmacaoDePagamento();

		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		log.info("/pagamento/evtavia/success/ " + confirmacaoDePagamento.getHashId());
		log.info("EVTAVIA DIRECIONOU CLIENTE PARA VENDA WEB "
				+ confirmacaoDePagamento.getHashId());

		PagamentoBs pagamento = new PagamentoBs();

		// This follows the same flow as the Cielo return. It redirects directly instead of
		// returning a flag, and it sends the voucher e-mail without going through PagamentoBs.
		if (evtavia.isPagamentoDebitoFinalizado(confirmacaoDePagamento)) {
			try {
				confirmacaoDePagamento = evtavia.populaDadosPagamento(confirmacaoDePagamento);

				log.info("INICIANDO CONFIRMACAO DOS BILHETES NA EMPRESA"
						+ confirmacaoDePagamento.getHashId());

				Parametros confirmacaoEmLote = parametrosService
						.buscarPorChave("gontijo_confirmacao_em_lote");
				if (confirmacaoEmLote != null && confirmacaoEmLote.getValor().equals("1")) {
					confirmacaoDePagamento = pagamento.gravarCarrinhoSucessoEmLoteGontijo(
							confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
				} else {
					confirmacaoDePagamento = pagamento.gravarCarrinhoSucesso(
							confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
				}

				if (confirmacaoDePagamento.getStatusOperacao()
						.equals(StatusOperacao.ANULADA)) {
					throw new BusinessException("Compra Anulada");
				}

				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento
						.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);

				String email = UsuarioLogado.getUsuarioLogado().getEmail();
				//Se mudou o email do comprador, manda para a pessoa certa
				if (confirmacaoDePagamento.getEmailComprador() != null) {
					email = confirmacaoDePagamento.getEmailComprador();
				}
				
				EnvioEmail ee = new EnvioEmail (emailParametrosService);
				EmailHtml h = new EmailHtml(null, passagens, result,emailParametrosService,voucherBean.getLsCarrinho(),request);
				String htmlRetornado = h.gerarHtmlVoucherPadrao(
						confirmacaoDePagamento.getLsCarrinhoConfirmadas(), null, false,
						confirmacaoDePagamento.getSeguro());

				// The subject comes from the e-mail parameters, not from the confirmation.
				ee.gerarEnviarHtml(htmlRetornado, email,
						emailParametrosService.buscarAssuntoVoucher());
				
				if(isPassageiroDeficiente(confirmacaoDePagamento)){
		    		Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
					if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
						EnvioEmail e2 = new EnvioEmail(emailParametrosService);
						EmailHtml h2 = new EmailHtml(null, passagens, result,emailParametrosService,voucherBean.getLsCarrinho(),request);
						h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
						e2.gerarEnviarHtml(htmlRetornado,EmailDeficiente.getValor(),"Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
					}
				}

				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento
						.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);

				// The redirect is issued only after the session is cleared and the voucher data is
				// restored.
				result.redirectTo(VoucherController.class).voucher();
			} catch (BusinessException business) {
				log.info("ANULADA" + confirmacaoDePagamento.getHashId());
				log.error(business);
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA,
						confirmacaoDePagamento);

				limpaSessao();

				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				carrinhoDeCompras
						.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");

				result.redirectTo(ErroController.class).erroDebito();
			}
		} else {
			log.info("PAGAMENTO DEBITO NAO AUTORIZADO NEGADO_OPERADORA "
					+ confirmacaoDePagamento.getHashId());
			// A declined debit is recorded as NEGADO_OPERADORA. The customer sees the same generic
			// restart message used for annulment.
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(
					StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			carrinhoDeCompras
					.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");

			result.redirectTo(ErroController.class).erroDebito();
		}

	}

	@Post("/pagamento/efetuar-pagamento-paypal")
	public void pagamentoPaypal(String seguroPaypal) throws HttpErrorException, InvalidResponseDataException, ClientActionRequiredException, MissingCredentialException, OAuthException, SSLConfigurationException, InvalidCredentialException, BusinessException, IOException, InterruptedException, ParserConfigurationException, SAXException {

		log.info(carrinhoDeCompras.getHashId().concat(" - ")
			.concat("/pagamento/efetuar-pagamento-paypal"));

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

		Boolean seguroW2i = false;
		seguroW2i = parametrosService.isVendeSeguroW2i();

		// The insurance choice is treated as on only for the exact value "1". A null seguroPaypal
		// throws here, before any value is computed.
		carrinhoDeCompras.setSeguro(seguroPaypal.equals("1") ? Boolean.TRUE : Boolean.FALSE);

		// When insurance is chosen, the full total is used. Otherwise the total without insurance
		// is used. W2i insurance is added on top only when the store sells it and the customer
		// opted in.
		Double totalTransacao = 
		seguroPaypal.equals("1") ? passagens.getTotal() : passagens.getTotalSemSeguro();

		if (seguroW2i && seguroPaypal.equals("1")) {
			totalTransacao = totalTransacao + passagens.getTotalSeguroW2i();
		}

		confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);

		confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(seguroPaypal.equals("1") ? Boolean.TRUE : Boolean.FALSE);
		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setQtdTentativas(carrinhoDeCompras.getQtdTentativas());
		confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());
		confirmacaoDePagamento.setBandeira("paypal");
		// PayPal carries no installments or card data. The brand, masked card number and holder
		// name are fixed placeholders.
		confirmacaoDePagamento.setParcelas(0);
		confirmacaoDePagamento.setCartao("****************");
		confirmacaoDePagamento.setTitularCartao("Paypal");
		
		// The application type records whether an operator or a web customer made the sale.
		if (UsuarioLogado.isOperadoLogado()) {
			confirmacaoDePagamento.setTipoAplicacao(Aplicacao.OPERADOR);
		} else {
			confirmacaoDePagamento.setTipoAplicacao(Aplicacao.VENDAWEB);
		}

		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());

		confirmacaoDePagamento.setCompraLogin(false);

		// The base URL is given to PayPal so it can build the return addresses for this
		// deployment.
		String url = urlBaseAplicacao();

		log.info("URL aplicacao: " + url);
		
		try {

			// A failure here clears the processing flag and queues a redirect to the generic error
			// page.
			confirmacaoDePagamento = new PagamentoPaypal()
				.pagamentoPaypalSetExpressCheckout(confirmacaoDePagamento, url);
			
			log.info("Pagamento via PAYPAL, redirecionando cliente, token: " 
				+ confirmacaoDePagamento.getPaypalToken());

		} catch (Exception e) {
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			validator.add(new I18nMessage("error", "erro.inesperado"));

			validator.onErrorRedirectTo(ErroController.class).erro();
		}

		// The customer is sent to PayPal's express checkout with the token obtained above.
		result.redirectTo("https://www.paypal.com/cgi-bin/webscr?cmd=_express-checkout&token="
			+ confirmacaoDePagamento.getPaypalToken());

	}

}
