package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.erede.Kind;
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
import br.com.lanbemex.vendaweb.entidades.cielo.ExternalAuthentication;
import br.com.lanbemex.vendaweb.pagamento.FormaPagamento;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCieloApi30;
import br.com.lanbemex.vendaweb.pagamento.PagamentoERede;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {
	
	@Autowired(required = false) private EmailParametrosService emailParametrosService;
	@Autowired(required = false)	private ParametrosService parametrosService;
	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final HttpServletRequest request;
	private static Logger log = Logger.getLogger(PagamentoController.class);
	
	/**
	 * Debit through e-Rede: builds a ConfirmacaoDePagamento from the card form and the session
	 * cart, starts 3DS authentication and redirects the client to the URL the gateway returns. The
	 * result comes back on /pagamento/erede/success or /pagamento/erede/failure, which read the
	 * payment stored in the cart.
	 */
	@Post("/pagamento/efetuar-pagamento-erede-debito")
	public void pagamentoERedeDebito(String number, String name, String expiry, Integer cvc, String bandeira) throws BusinessException {
		
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		log.info("/pagamento/efetuar-pagamento-erede-debito " + confirmacaoDePagamento.getHashId());
		
		number = ValidacaoUtil.retirarMascaraCartao(number);
		name = ValidacaoUtil.retirarCaracteresEspeciais(name);
		PagamentoBs pagamento = new PagamentoBs();
		
		try {
			
			confirmacaoDePagamento.setHeaderAccept(request.getHeader("accept"));
			confirmacaoDePagamento.setHeaderUserAgent(request.getHeader("user-agent"));
			confirmacaoDePagamento.setVlrTotalTransacao(passagens.getTotal());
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
			// When no brand is sent, Visa is assumed.
			confirmacaoDePagamento.setBandeira((bandeira == null) ? "Visa" : bandeira);
			confirmacaoDePagamento.setParcelas(1);
			confirmacaoDePagamento.setCartao(number);
			confirmacaoDePagamento.setTitularCartao(name);
			// Expiry is read by position: the first two characters are the month and everything
			// from index 3 on is the year, so "05/27" gives month 5 and year 27. A string shorter
			// than three characters or with non-digits there throws and ends in the ANULADA
			// branch.
			confirmacaoDePagamento.setMes(Integer.parseInt(expiry.substring(0, 2)));
			confirmacaoDePagamento.setAno(Integer.parseInt(expiry.substring(3)));
			// cvc is an Integer, so a null cvc throws here and a leading zero is lost, e.g. "012"
			// becomes "12".
			confirmacaoDePagamento.setCvv(cvc.toString());
			confirmacaoDePagamento.setFormaPagamento(FormaPagamento.DEBITO.name());
			
			/** Buscar os parametros do gateway */
			confirmacaoDePagamento.setParametroPagamento(new ParametrosPagamentoBs().buscarParametroPagamentoERedeDebito(confirmacaoDePagamento));
			PagamentoERede eRede = new PagamentoERede(confirmacaoDePagamento.getParametroPagamento(), request);
			confirmacaoDePagamento = eRede.iniciarPagamento3Ds(confirmacaoDePagamento);
			log.info("Pagamento Debito Em processamento - " + confirmacaoDePagamento.getHashId());
			log.info("Redirecionando cliente para pagamento da transacao " + confirmacaoDePagamento.getUrlDebito());
			// The payment must be stored in the cart before redirecting, because the success and
			// failure callbacks take it from carrinhoDeCompras rather than from request
			// parameters.
			carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
			result.redirectTo(confirmacaoDePagamento.getUrlDebito());
			
		} catch (BusinessException business) {
			log.info("NEGADO_OPERADORA" + " " + confirmacaoDePagamento.getHashId());
			log.error(business);
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			carrinhoDeCompras.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");
			((ErroController) result.redirectTo(ErroController.class)).erroDebito();
		} catch (Exception e) {
			log.info("ANULADA" + " " + "- Erro no pagamento debito", e);
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			((ErroController) result.redirectTo(ErroController.class)).erroDebito();
		}
		
	}

	/**
	 * Return from e-Rede after 3DS. If the gateway sends no reference, the one stored when the
	 * payment began is used. This requires the cart to still hold the ConfirmacaoDePagamento from
	 * pagamentoERedeDebito; if it does not, the hash id lookup throws before the try block.
	 */
	@Post ("/pagamento/erede/success")
	public void pagamentoERedeDebitoSucesso(String reference, String returnCode) throws BusinessException {
		
		PagamentoBs pagamento = new PagamentoBs();
		ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
		log.info("/pagamento/erede/success/ " + confirmacaoDePagamento.getHashId());
		
		PagamentoERede eRede = new PagamentoERede(confirmacaoDePagamento.getParametroPagamento());
		
		try {
			
			if(eRede.isTransacaoDebitoConcluida(reference == null ? confirmacaoDePagamento.getReference() : reference)) {
				
				confirmacaoDePagamento = eRede.populaDadosPagamento(confirmacaoDePagamento);
				log.info("INICIANDO CONFIRMACAO DOS BILHETES NA EMPRESA" + confirmacaoDePagamento.getHashId());
				
				// Only the exact value "1" turns on batch confirmation. A missing key or any other
				// value uses per-ticket confirmation.
				Parametros confirmacaoEmLote = parametrosService.buscarPorChave("gontijo_confirmacao_em_lote");
				
				if (confirmacaoEmLote != null && confirmacaoEmLote.getValor().equals("1")) {
					confirmacaoDePagamento = pagamento.gravarCarrinhoSucessoEmLoteGontijo(confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
				} else {
					confirmacaoDePagamento = pagamento.gravarCarrinhoSucesso(confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
				}
				
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);
				
				// Envio do email padrao: o email do comprador, quando informado, prevalece sobre o do usuario logado
				String email = UsuarioLogado.getUsuarioLogado().getEmail();
				
				if(confirmacaoDePagamento.getEmailComprador() != null){
					email = confirmacaoDePagamento.getEmailComprador();
				}
				
				EnvioEmail ee = new EnvioEmail(emailParametrosService);
				EmailHtml h = new EmailHtml(null, passagens, result, emailParametrosService, voucherBean.getLsCarrinho(), request);
				String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(), null, false, confirmacaoDePagamento.getSeguro());
				ee.gerarEnviarHtml(htmlRetornado, email, emailParametrosService.buscarAssuntoVoucher());
				
				if(isPassageiroDeficiente(confirmacaoDePagamento)){
					Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
					// The accessibility notice is sent only when the key exists and its value is
					// non-empty. Its value is used as the recipient address.
					if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
						EnvioEmail e2 = new EnvioEmail(emailParametrosService);
						EmailHtml h2 =  new EmailHtml(null, passagens, result, emailParametrosService, voucherBean.getLsCarrinho(), request);
						String htmlRetornado2 =  h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
						// carrinhoDeCompras was replaced a few lines above, so this hash id is the
						// new cart's value, not the one for the purchase.
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
						e2.gerarEnviarHtml(htmlRetornado2, EmailDeficiente.getValor(),"Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
					}
				}
				
				// The cart and voucher are reset a second time so the voucher page receives the
				// confirmed tickets, whatever the email steps did in between.
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);
				((VoucherController) result.redirectTo(VoucherController.class)).voucher();
				
			} else {
				log.info("PAGAMENTO DEBITO NAO AUTORIZADO" + " " + confirmacaoDePagamento.getHashId());
				confirmacaoDePagamento = eRede.populaDadosPagamento(confirmacaoDePagamento);
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				carrinhoDeCompras.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");
				((ErroController) result.redirectTo(ErroController.class)).erroDebito();
			}
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			log.info("PAGAMENTO DEBITO NAO AUTORIZADO" + " " + confirmacaoDePagamento.getHashId());
			confirmacaoDePagamento = eRede.populaDadosPagamento(confirmacaoDePagamento);
			confirmacaoDePagamento= pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			carrinhoDeCompras.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");
			((ErroController) result.redirectTo(ErroController.class)).erroDebito();
		}
		
	}
	
	/**
	 * Failure return from e-Rede. It does not call the gateway: brand, masked card and DEBIT type
	 * are filled in from the stored payment before it is recorded as denied.
	 */
	@Post ("/pagamento/erede/failure")
	public void pagamentoERedeDebitoFailure() throws BusinessException {
		
		PagamentoBs pagamento = new PagamentoBs();
		ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
		log.info("/pagamento/erede/failure/ " + confirmacaoDePagamento.getHashId());		
		log.info("PAGAMENTO DEBITO NAO AUTORIZADO" + " " + confirmacaoDePagamento.getHashId());
		confirmacaoDePagamento.setPagamentoOperadora(ValidacaoUtil.orElse(confirmacaoDePagamento.getBandeira(), ""));
		confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
		confirmacaoDePagamento.setTipoPagamento(Kind.DEBIT.getNome());
		confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
		limpaSessao();
		carrinhoDeCompras = new CarrinhoDeCompras();
		carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
		carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
		((ErroController) result.redirectTo(ErroController.class)).erroDebito();
		
	}
	
	/**
	 * Debit through Cielo API 3.0. Depending on the gateway result, this method records an error,
	 * answers JSON when the client already sent external authentication data, or redirects to the
	 * bank's authentication URL.
	 */
	@Post("/pagamento/efetuar-pagamento-cielo-debito")
	public void pagamentoCieloDebito(String number, String name, String expiry, String cvc, 
			String bandeira,String seguroDebito, ExternalAuthentication externalAuthentication) throws BusinessException {
		
		log.info(carrinhoDeCompras.getHashId().concat("/pagamento/efetuar-pagamento-cielo-debito "));
		
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setGateway("cielo");
		confirmacaoDePagamento.setGatewayDebito("cielo_30");
		PagamentoBs pagamento = new PagamentoBs();
		PagamentoCieloApi30 cielo = new PagamentoCieloApi30();
		
		try {
			
			// A seguroDebito of exactly "1" means the purchase includes insurance.
			log.info("1".equals(seguroDebito) ? "A compra no debito possui seguro" : "Nao possui seguro");
			defineConfirmacaoPagamento(number, name, expiry, cvc, bandeira, seguroDebito, confirmacaoDePagamento);
			
			// External authentication is optional. When it is present, the response below is JSON
			// instead of a redirect, so the caller must be a script expecting {"sucesso"} or
			// {"error"}.
			if(ObjectUtil.isNotNull(externalAuthentication)) {
				confirmacaoDePagamento.setExternalAuthentication(externalAuthentication);
			}
			
			confirmacaoDePagamento = cielo.pagamentoDebitoCieloApi30(confirmacaoDePagamento);
			
			// The checks are ordered: the gateway's error flag comes first, then external
			// authentication, then a redirect URL. A response with none of these is treated as
			// denied by the card operator.
			if (confirmacaoDePagamento.isOcorreuErroDebito()) {
				
				log.info(confirmacaoDePagamento.getHashId().concat("Ocorreu erro no pagamento debito ANULADA "));
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA, confirmacaoDePagamento);
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				((ErroController) result.redirectTo(ErroController.class)).erroDebito();
				
			} else if(ObjectUtil.isNotNull(confirmacaoDePagamento.getExternalAuthentication())) {
				
				if(isPagamentoDebitoCielo30Finalizado(cielo, confirmacaoDePagamento)) {
					((JSONSerialization) result.use(Results.json())).withoutRoot()
					.from(Arrays.asList(new ValidationMessage("", "sucesso"))).recursive().serialize();	
				} else {
					((JSONSerialization) result.use(Results.json())).withoutRoot()
					.from(Arrays.asList(new ValidationMessage("", "error"))).recursive().serialize();
				}
				
			} else if (confirmacaoDePagamento.getUrlDebito() != null) {
				
				log.info("Pagamento Cielo Debito - Redirecionando cliente para pagamento da transacao " + confirmacaoDePagamento.getUrlDebito());
				// The payment is kept in the cart so the return from Cielo can find it after the
				// redirect.
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				log.info(confirmacaoDePagamento.getHashId() + "Aguardando cliente efetuar o pagamento para que a Cielo redirecione o mesmo para a VendaWeb ");
				log.info("URL Retorno VendaWeb - Pagamento Debito: HASHID: " + confirmacaoDePagamento.getHashId() + " URL: " + confirmacaoDePagamento.getUrlRetornoDebito());
				result.redirectTo(confirmacaoDePagamento.getUrlDebito());
				
			} else {
				
				log.info("PAGAMENTO DEBITO NAO AUTORIZADO" + " " + confirmacaoDePagamento.getHashId());
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
				((ErroController) result.redirectTo(ErroController.class)).erroDebito();
			}
			
		} catch (Exception e) {
			log.info("Erro no pagamento debito" + e);
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			((ErroController) result.redirectTo(ErroController.class)).erroDebito();
		}
		
	}

}
