/*
 * Runs the payment step of a ticket purchase: the GET route shows the payment page, or sends the
 * buyer back to the index when no tickets are left, and two POST routes build a
 * ConfirmacaoDePagamento from the form fields plus the injected passagens and carrinhoDeCompras,
 * then hand it to PagamentoBs. Each outcome is reported by adding a message to the Validator and
 * rendering the message list as bare JSON. The client tells error-index, error and sucesso apart
 * by the message category. Before any business call, the card flow checks the in-progress flag,
 * the attempt count and the reservation age kept on carrinhoDeCompras. A confirmed sale sends the
 * voucher e-mail, clears the cart and tickets, and then deducts the points. The two removal routes
 * cancel one seat and redirect back to the GET route.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.UsuarioLogado;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.CancelamentoBs;
import br.com.lanbemex.vendaweb.bs.ClienteBs;
import br.com.lanbemex.vendaweb.bs.ClienteBsImpl;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.ParametrosPagamento;
import br.com.lanbemex.vendaweb.util.BusinessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

@Resource
public class PagamentoController  {

	/**
	 * Not final because limpaCarrinho and the confirmed-sale branches replace it with a new
	 * instance, and later calls in the same controller use that instance.
	 */
	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private UsuarioLogado usuarioLogado;

	/**
	 * Maximum attempt count: pagamento rejects the request whose incremented counter reaches
	 * exactly this value, so with 3 only the first two attempts reach the payment call.
	 */
	private final Integer quantidadeDeTentativas = 3;
	private static Logger log = Logger.getLogger(PagamentoController.class);
	/**
	 * Minus twenty minutes, negative because isSessionInvalid subtracts now from the reservation
	 * time: -1,200,000 ms = -20 × 60 × 1000.
	 */
	private final Integer vinteMinutosInMilli = -1200000;

	public PagamentoController(CarrinhoDeCompras carrinhoDeCompras,
							   Passagens passagens, Result result, Validator validator,
							   HttpServletRequest request, VoucherBean voucherBean, UsuarioLogado usuarioLogado) {

		this.carrinhoDeCompras = carrinhoDeCompras;
		this.passagens = passagens;
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.voucherBean = voucherBean;
		this.usuarioLogado = usuarioLogado;
	}

	@Get("/pagamento")
	public void pagamento() {

		// With both legs empty there is nothing to pay, so the buyer goes back to the index;
		// otherwise the method returns and the default view for this route is rendered.
		if (passagens.getPassagemIda().isEmpty()
				&& passagens.getPassagemVolta().isEmpty()) {
			result.redirectTo(IndexController.class).index();
		}
	}

	/**
	 * Points-redemption checkout: it always charges the total without insurance, reads the client
	 * address from getRemoteHost and confirms through enviarBilhetesParaConfirmacao. Here the
	 * attempt counter is only incremented and logged, never compared with quantidadeDeTentativas.
	 * seguro must not be null because equals is called on it.
	 */
	@Post("/pagamento/efetuar-pagamento/resgate-mais")
	public void pagamentoResgateMais(String seguro, String bandeira, Integer parcelas, String cartao, String nome, Integer mes, Integer ano, String cvv) throws Exception  {
		log.info("/pagamento/efetuar-pagamento/resgate-mais");

		carrinhoDeCompras.setQtdTentativas(carrinhoDeCompras.getQtdTentativas() + 1);

		log.info("Tentativa de pagamento numero: "
				+ carrinhoDeCompras.getQtdTentativas());

		// Uses the 20-minute window; on expiry both cart and tickets are cleared and the
		// error-index category tells the client to restart from the index.
		if(isSessionInvalid()) {
			log.info("Mais de 20 minutos com as passagens no carrinho!");
			limpaCarrinho();
			limpaPassagens();
			validator.add(new I18nMessage("error-index", "pagamento.erro.inatividade"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();
			return;
		}

		PagamentoBs pagamentoBs = new PagamentoBs();
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

		confirmacaoDePagamento.setVlrTotalTransacao(passagens.getTotalImpostosTaxasSemSeguro());
		confirmacaoDePagamento.setVlrTotalPontosTransacao(passagens.getTotalPontosTransacao());
		confirmacaoDePagamento.setSeguro(seguro.equals("1") ? Boolean.TRUE
				: Boolean.FALSE);
		confirmacaoDePagamento.setBandeira(bandeira);
		confirmacaoDePagamento.setParcelas(parcelas);
		confirmacaoDePagamento.setCartao(cartao);
		confirmacaoDePagamento.setNome(nome);
		confirmacaoDePagamento.setMes(mes);
		confirmacaoDePagamento.setAno(ano);
		confirmacaoDePagamento.setCvv(cvv);
		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());

		// The returned object replaces the local one, so the status and pagamento read below come
		// from the business layer.
		confirmacaoDePagamento = pagamentoBs
				.enviarBilhetesParaConfirmacao(confirmacaoDePagamento);

		/**
		 * Verifica o status da operacao
		 */
		if (confirmacaoDePagamento.getStatusOperacao().equals(
				StatusOperacao.ANULADA)) {

			limpaCarrinho();
			limpaPassagens();

			log.error(carrinhoDeCompras
					.getHashId()
					.concat(" - ")
					.concat(" ANULADA - Erro na confirmacao de passagem no SRVP"));

			validator.add(new I18nMessage("error-index", "erro.inesperado"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();

		} else if (confirmacaoDePagamento.getStatusOperacao().equals(
				StatusOperacao.CONFIRMADA)) {

			Cliente cliente = carrinhoDeCompras.getCliente();

			// A fresh cart keeps only the client taken just above; every other cart field starts
			// from the defaults of a new CarrinhoDeCompras.
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);

			voucherBean.setPagamento(confirmacaoDePagamento.getPagamento());
			voucherBean.setReimpressao(Boolean.FALSE);

			carrinhoDeCompras.setCliente(cliente);

			String email = carrinhoDeCompras.getCliente().getEmail();

			// The buyer's e-mail given in the form, when present, takes precedence over the logged
			// client's address.
			if (confirmacaoDePagamento.getEmailComprador() != null) {
				email = confirmacaoDePagamento.getEmailComprador();
			}

			// Mail failures are logged and swallowed, so a confirmed sale still clears the cart,
			// deducts points and answers sucesso.
			try {

				EnvioEmail ee = new EnvioEmail();

				EmailHtml h = new EmailHtml(carrinhoDeCompras, passagens,
						result);

				String htmlRetornado = h.gerarHtmlVoucherResgateMais(usuarioLogado.getCliente(), confirmacaoDePagamento.getPagamento());

				log.info(carrinhoDeCompras.getHashId().concat(" - ")
						.concat("HTML: " + htmlRetornado));
				ee.enviarHtml(htmlRetornado, email, h.emailAssuntoVoucher);

			} catch (Exception e) {
				log.error("Erro no envio de email :" + e.getMessage());
				e.printStackTrace();
			}


			limpaCarrinho();
			limpaPassagens();
			// Runs after limpaPassagens, which is possible because the points to deduct were
			// already copied into confirmacaoDePagamento.
			subtrairPontosCliente(confirmacaoDePagamento);

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			// An empty message with category sucesso is how success is signalled; it travels
			// through the same validator JSON as the errors.
			validator.add(new ValidationMessage("", "sucesso"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();

		}
	}

	/**
	 * Deducts the transaction points from the logged client, e.g. balance 10000 minus 3500 points
	 * gives 6500, saves it through ClienteBsImpl and puts the updated client on both the cart and
	 * usuarioLogado. Any exception is only logged, so a failed update never changes the HTTP
	 * response.
	 */
	public void subtrairPontosCliente(ConfirmacaoDePagamento confirmacaoDePagamento) {
	    try {
	        Cliente cliente = this.usuarioLogado.getCliente();

			log.info("Subtraindo pontos do cliente: " + cliente.getIdCliente()
					+ " saldo: " + cliente.getPontos() + " pontos transacao: "
					+ confirmacaoDePagamento.getVlrTotalPontosTransacao() + " restante: "
					+ cliente.getPontos().subtract(confirmacaoDePagamento.getVlrTotalPontosTransacao()));

			cliente.setPontos(cliente.getPontos().subtract(
					confirmacaoDePagamento.getVlrTotalPontosTransacao()));

			ClienteBs clienteBs = new ClienteBsImpl();
			clienteBs.atualizarPontosDoCliente(cliente);

	        this.carrinhoDeCompras.setCliente(cliente);
	        this.usuarioLogado.setCliente(cliente);

		} catch (Exception e) {
			log.info("ERRO AO SUBTRATIR PONTOS DO CLIENTE " + e);
			e.printStackTrace();
		}
	}

	private boolean isSessionInvalid() {
		Calendar dataReserva = Calendar.getInstance();
		dataReserva.setTime(carrinhoDeCompras.getDataHoraReserva());

		Calendar dataAgora = Calendar.getInstance();
		dataAgora.setTime(new Date());

		// Reservation minus now is negative once the reservation is in the past, e.g. a
		// reservation made 21 minutes ago gives -1,260,000, which is below -1,200,000 and counts
		// as expired.
		long diferenca = dataReserva.getTimeInMillis() - dataAgora.getTimeInMillis();
		return (diferenca < vinteMinutosInMilli);
	}

	/**
	 * Card checkout. The request is rejected when another one is marked in progress, when the
	 * attempt limit is reached, or when the reservation is older than 25 minutes. Otherwise the
	 * confirmation is filled in and pagamentoLoja runs. BusinessException messages come back under
	 * the error category, and the finally block always clears the in-progress flag. seguro and
	 * bandeira must not be null because methods are called on them.
	 */
	@Post("/pagamento/efetuar-pagamento")
	public void pagamento(String seguro,
			String bandeira, Integer parcelas, String cartao, String nome,
			Integer mes, Integer ano, String cvv, String opPagamento, String emailComprador, String documentoComprador, Integer tipoAplicacao, String token, String idkonduto, String tokenMercadoPago) throws Exception {

		log.info(carrinhoDeCompras.getHashId().concat(" - "
				+ "/pagamento/efetuar-pagamento"));

		/** Verifica se existe algum processamento para saber se o usuario clicou mais de uma vez sem querer **/
		if(carrinhoDeCompras.getProcessandoTransacao()) {
			// A second submit while the first is still flagged as processing is refused, and the
			// cart and tickets are cleared.
			validator.add(new ValidationMessage(
					"error",
					"Não foi possivel concluir a transação. Houveram várias tentativas seguidas de pagamento, sendo assim, solicitamos que deslogue do sistema aguarde alguns minutos e inicie novamente o processo de compra."));

			limpaCarrinho();
			limpaPassagens();
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();
			return;
		}

		// Set before the checks below. Every early return goes through limpaCarrinho, which clears
		// this flag on the cart first.
		carrinhoDeCompras.setProcessandoTransacao(Boolean.TRUE);

		carrinhoDeCompras.setQtdTentativas(carrinhoDeCompras.getQtdTentativas() + 1);

		log.info(carrinhoDeCompras.getHashId().concat(" - ")
				.concat("Pagamento Tentativa de pagamento numero: "
						+ carrinhoDeCompras.getQtdTentativas()));

		// Counted after the increment, so a cart arriving with 2 attempts becomes 3 here and is
		// cleared without charging.
		if (carrinhoDeCompras.getQtdTentativas() == quantidadeDeTentativas) {

			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat("Pagamento Voltando para a index devido ao excesso de tentativas!"));

			limpaCarrinho();
			limpaPassagens();
			validator.add(new I18nMessage("error-index","pagamento.erro.tentativas"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();
			return;
		}

		Calendar dataReserva = Calendar.getInstance();
		dataReserva.setTime(carrinhoDeCompras.getDataHoraReserva());
		
		Calendar dataAgora = Calendar.getInstance();
		dataAgora.setTime(new Date());
		
		// Here the difference is now minus reservation, positive for past reservations, the
		// opposite sign of isSessionInvalid.
		long diferenca = dataAgora.getTimeInMillis() - dataReserva.getTimeInMillis();

		long tempoReservaInMillis = 0;
		
		// 1,500,000 ms is 25 minutes, e.g. a reservation 26 minutes old gives 1,560,000, which is
		// greater and therefore expired.
		tempoReservaInMillis = 1500000;

		if(diferenca > tempoReservaInMillis){
			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat("Pagamento Mais de 20 minutos com as passagens no carrinho!"));

			limpaCarrinho();
			limpaPassagens();
			validator.add(new I18nMessage("error-index", "pagamento.erro.inatividade"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();

			return;
		}

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

		try {

			carrinhoDeCompras
					.setSeguro(seguro.equals("1") ? Boolean.TRUE
							: Boolean.FALSE);

			PagamentoBs pagamentoBs = new PagamentoBs();
			
			BigDecimal totalTransacao = BigDecimal.ZERO;
			
			// The insurance choice selects which precomputed total is charged: "1" uses the total
			// with insurance, any other value the total without.
			totalTransacao = seguro.equals("1") ? passagens.getTotalImpostosTaxasComSeguro() : passagens.getTotalImpostosTaxasSemSeguro();			

			confirmacaoDePagamento.setVlrTotalPontosTransacao(passagens.getTotalPontosTransacao());
			confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
			confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());
			
			
			confirmacaoDePagamento.setSeguro(seguro.equals("1") ? Boolean.TRUE
					: Boolean.FALSE);
			confirmacaoDePagamento.setBandeira(bandeira);
			// Se estiver vindo Parcelas nullo, joga para 1 parcela
			if(parcelas == null) {
				log.info(carrinhoDeCompras
						.getHashId()
						.concat(" - ")
						.concat("PARCELAS NULL - MUDANDO PARA 1"));
				// A missing instalment count is treated as a single payment instead of passing
				// null on.
				parcelas = 1;
			}
			confirmacaoDePagamento.setParcelas(parcelas);			
			confirmacaoDePagamento.setCartao(cartao);
			confirmacaoDePagamento.setNome(nome);
			confirmacaoDePagamento.setMes(mes);
			confirmacaoDePagamento.setAno(ano);
			confirmacaoDePagamento.setCvv(cvv);
			confirmacaoDePagamento.setLsPassagemIda(passagens
					.getPassagemIda());
			confirmacaoDePagamento.setLsPassagemVolta(passagens
					.getPassagemVolta());
			confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
			confirmacaoDePagamento.setTokenMercadoPago(tokenMercadoPago);

			// Usa o primeiro IP do X-Forwarded-For quando presente
			String ip = request.getHeader("X-Forwarded-For");
			if (ip != null && ip.length() != 0 && !"unknown".equalsIgnoreCase(ip)) {
				if (ip.contains(",")) {
					String[] keys = ip.split(",");
					ip = keys[0];
				}
			} else {
				ip = request.getRemoteAddr();
			}
			log.info("ip: " + ip);
			confirmacaoDePagamento.setIp(ip);
			confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
			confirmacaoDePagamento.setWelvaLorSessionId(carrinhoDeCompras.getWelvaLorSessionId());
			confirmacaoDePagamento.setEmailComprador(emailComprador);
			// Keeps digits only, e.g. "12.345-6" becomes "123456"; null stays null.
			confirmacaoDePagamento.setDocumentoComprador(documentoComprador != null ? documentoComprador.replaceAll("\\D", "") : null);
			confirmacaoDePagamento.setQtdTentativas(carrinhoDeCompras.getQtdTentativas());
			confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());

			confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());

			confirmacaoDePagamento.setWelvaLorSessionId(carrinhoDeCompras.getWelvaLorSessionId());

			// Mobile is 1 only when tipoAplicacao is exactly 1; null or any other value gives 0.
			confirmacaoDePagamento.setMobile((tipoAplicacao != null && tipoAplicacao == 1) ? 1 : 0);
			confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
			confirmacaoDePagamento.setCompraLogin(false);

			//LOGICA ADYEN
			ParametrosPagamento parametroPagamento = pagamentoBs.buscarParametroPagamento(confirmacaoDePagamento);
			// The gateway name is trimmed and compared ignoring case, so " ADYEN " also matches.
			if(parametroPagamento != null && parametroPagamento.getGateway().trim().equalsIgnoreCase("adyen")) {

				confirmacaoDePagamento.setAdyenFingerPrint(carrinhoDeCompras.getAdyenFingerPrint());
				confirmacaoDePagamento.setAdyenEncryptedData(carrinhoDeCompras.getAdyenEncryptedData());

				// Cleared right after being copied, so the stored card data is sent with only one
				// payment attempt.
				carrinhoDeCompras.setAdyenFingerPrint(null);
				carrinhoDeCompras.setAdyenEncryptedData(null);

				confirmacaoDePagamento.setHeaderAccept(request.getHeader("accept"));
				confirmacaoDePagamento .setHeaderUserAgent(request.getHeader("user-agent"));
			}

			confirmacaoDePagamento.setIdkonduto(idkonduto);
			// Any brand containing fastCash carries the cart's fastCash id as the NSU and starts
			// in PENDENTE status before confirmation.
			if(confirmacaoDePagamento.getBandeira().contains("fastCash")){
				confirmacaoDePagamento.setSitefNsu(carrinhoDeCompras.getIdFastCash());
				confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PENDENTE);
			}
			pagamentoLoja(confirmacaoDePagamento);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

		} catch (BusinessException e) {
			log.info(carrinhoDeCompras.getHashId()
					.concat(" - ")
					.concat("Pagamento Erro Pagamento " + e));

			log.error(e);
			String erro = "error";

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			// The exception text becomes the message and the category is error, which the client
			// distinguishes from error-index.
			validator.add(new ValidationMessage(e.getMessage(), erro));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();
		} finally {
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		}
	}

	/**
	 * Confirms the tickets, then acts on the returned status: ANULADA clears everything and
	 * answers erro.inesperado; CONFIRMADA finishes the sale. Any other status, PENDENTE included,
	 * adds no message.
	 */
	private void pagamentoLoja(ConfirmacaoDePagamento confirmacaoDePagamento) throws Exception {

		PagamentoBs pagamentoBs = new PagamentoBs();

		confirmacaoDePagamento = pagamentoBs
				.confirmarPassagens(confirmacaoDePagamento);

		/**
		 * Verifica o status da operacao
		 */
		if (confirmacaoDePagamento.getStatusOperacao().equals(
				StatusOperacao.ANULADA)) {

			limpaCarrinho();
			limpaPassagens();

			log.error(carrinhoDeCompras
					.getHashId()
					.concat(" - ")
					.concat(" ANULADA - Erro na confirmacao de passagem no SRVP"));

			validator.add(new I18nMessage("error-index", "erro.inesperado"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();

		} else if (confirmacaoDePagamento.getStatusOperacao().equals(
				StatusOperacao.CONFIRMADA)) {

			Cliente cliente = carrinhoDeCompras.getCliente();

			// As in the redemption flow, only the client survives into the new cart instance.
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);

			voucherBean.setPagamento(confirmacaoDePagamento.getPagamento());
			voucherBean.setReimpressao(Boolean.FALSE);

			carrinhoDeCompras.setCliente(cliente);

			String email = carrinhoDeCompras.getCliente().getEmail();

			if (confirmacaoDePagamento.getEmailComprador() != null) {
				email = confirmacaoDePagamento.getEmailComprador();
			}

			try {

				EnvioEmail ee = new EnvioEmail();

				// The voucher HTML is built while passagens still holds the tickets;
				// limpaPassagens empties it only afterwards.
				EmailHtml h = new EmailHtml(carrinhoDeCompras, passagens,
						result);

				String htmlRetornado = h.gerarHtmlVoucherResgateMais(usuarioLogado.getCliente(), confirmacaoDePagamento.getPagamento());

				log.info(carrinhoDeCompras.getHashId().concat(" - ")
						.concat("HTML: " + htmlRetornado));
				ee.enviarHtml(htmlRetornado, email, h.emailAssuntoVoucher);

			} catch (Exception e) {
				log.error("Erro no envio de email :" + e.getMessage());
				e.printStackTrace();
			}


			limpaCarrinho();
			limpaPassagens();
			subtrairPontosCliente(confirmacaoDePagamento);

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			validator.add(new ValidationMessage("", "sucesso"));
			validator.onErrorUse(json()).withoutRoot()
					.from(validator.getErrors()).serialize();

		}

	}

	@Get("/pagamento/removerIda/{id}")
	public void removerCarrinhoIda(String id) {

		List<Passageiro> lsPassageirosIda = new ArrayList<Passageiro>();

		CancelamentoBs cancelamento = new CancelamentoBs(passagens, carrinhoDeCompras);
		// The list passed in starts empty. The redirect then goes to the GET route, which sends
		// the buyer to the index if both legs are now empty.
		cancelamento.findPoltronaPassagemIdaParaCancelamento(id, lsPassageirosIda);
		result.redirectTo(this).pagamento();
	}

	@Get("/pagamento/removerVolta/{id}")
	public void removerCarrinhoVolta(String id) {

		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();

		CancelamentoBs cancelamento = new CancelamentoBs(passagens, carrinhoDeCompras);
		// Same as the outbound removal, for the return leg.
		cancelamento.findPoltronaPassagemVoltaParaCancelamento(id, lsPassageirosVolta);
		result.redirectTo(this).pagamento();
	}

	/**
	 * Only the first three setters reach the cart the controller was built with (flag off,
	 * attempts 0, no reservation time). After the reassignment, the remaining setters configure
	 * the new instance this controller holds from then on.
	 */
	private void limpaCarrinho() {
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		carrinhoDeCompras.setQtdTentativas(0);
		carrinhoDeCompras.setDataHoraReserva(null);
		carrinhoDeCompras = new CarrinhoDeCompras();
		carrinhoDeCompras.setPassageirosIda(null);
		carrinhoDeCompras.setPassageirosVolta(null);
		carrinhoDeCompras.setQtdTentativas(0);
		carrinhoDeCompras.setOrigem(null);
		carrinhoDeCompras.setDestino(null);
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		carrinhoDeCompras.setDataHoraReserva(null);
		carrinhoDeCompras.setPontosUtilizadosTransacao(BigDecimal.ZERO);
		carrinhoDeCompras.setEditandoCliente(Boolean.TRUE);
	}

	/**
	 * Zeroes every total and replaces both ticket lists with empty ones, which makes the GET route
	 * redirect to the index.
	 */
	private void limpaPassagens() {
		passagens.setTotalPontosTransacao(BigDecimal.ZERO);
		passagens.setTotalImpostosTaxasSemSeguro(BigDecimal.ZERO);
		passagens.setTotalImpostosTaxasComSeguro(BigDecimal.ZERO);
		passagens.setTaxaConveniencia(BigDecimal.ZERO);
		passagens.setPassagemIda(new ArrayList<>());
		passagens.setPassagemVolta(new ArrayList<>());
	}

}
