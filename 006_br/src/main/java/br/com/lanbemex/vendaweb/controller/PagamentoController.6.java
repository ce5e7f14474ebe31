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
import br.com.lanbemex.vendaweb.bean.WelvaLorDadosPagamento;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.PayzenPostBean;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VisaCheckoutSessionBean;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.CupomDescontoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.FidelidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.TokenPayzenService;
import br.com.lanbemex.vendaweb.util.AntiSamyUtil;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import com.lanbemex.ws.RequisicaoException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.owasp.validator.html.AntiSamy;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required = false)
	private ClienteService clienteService;


	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private TokenPayzenService tokenPayzenService;

	private CarrinhoDeCompras carrinhoDeCompras;

	private final VoucherBean voucherBean;

	private final Passagens passagens;

	private final VisaCheckoutSessionBean visaCheckoutSessionBean;

	private final Result result;

	private final Validator validator;

	private final HttpServletRequest request;

	private final WelvaLorDadosPagamento welvaLorDadosPagamento;

	private final CupomDescontoService cupomDescontoService;

	private final FidelidadeService fidelidadeService;

	private final Integer quantidadeDeTentativas = 33;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	
	@Post(value = "/pagamento/efetuar-pagamento")
	public void pagamento(String seguro, String bandeira, Integer parcelas, String cartao, String nome,
			String parentescoCartao, Integer mes, Integer ano, String cvv, String opPagamento, String emailComprador,
			String documentoComprador, Integer tipoAplicacao, String token, String idkonduto, String tokenMercadoPago,
			boolean isDebito, String idInvoiceCoinWise, String tipoCriptomoeda, String adyenFingerPrint,
			String adyenEncryptedData, String redeSessionId, String valorDescontoEcoBonuz, String formaPagamento,
			String pagSeguroCardEncrypted, String codigoVoucherMobiPix, boolean isGratuidadeTotal) throws Exception {

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		validarStatusBloqueio(formaPagamento, bandeira, confirmacaoDePagamento);
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/efetuar-pagamento"));
		log.info(" LOG Nome Titular Cartão : " + nome);
		passagens.getTotal();
		carrinhoDeCompras.getValorDaViagemIda();
		confirmacaoDePagamento.setFormaPagamento(formaPagamento);
		if ("mobi_pix".equals(formaPagamento)) {
			confirmacaoDePagamento.setCodigoMobiPixPagamento(codigoVoucherMobiPix);
		}

		String formaPagamentoTesteApi = parametrosService.buscarValorPorChave("api_pagamento_teste_gateway ");
		if (StringUtils.isNotEmpty(formaPagamentoTesteApi))
			confirmacaoDePagamento.setFormaPagamento(formaPagamentoTesteApi);
		
	

		/**
		 * Verifica se o cliente esta bloqueado para compras unicas.
		 */
		if (clienteService.verificaClienteBloqueadoUnica(carrinhoDeCompras.getCliente(), passagens.getQtdPassagem())) {

			validator.add(new I18nMessage("Cliente inativo", "cadastro.cliente.existe.inativoUnica"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		try {
			AntiSamy antiSamy = new AntiSamy(AntiSamyUtil.loadPolicy());

			nome = antiSamy.scan(ObjectUtil.isNull(nome) ? StringUtils.EMPTY : nome).getCleanHTML();
			cartao = antiSamy.scan(ObjectUtil.isNull(cartao) ? StringUtils.EMPTY : cartao).getCleanHTML();
			bandeira = antiSamy.scan(ObjectUtil.isNull(bandeira) ? StringUtils.EMPTY : bandeira).getCleanHTML();
			emailComprador = ObjectUtil.isNull(emailComprador) ? null
					: antiSamy.scan(emailComprador).getCleanHTML();

		} catch (Exception e) {

			log.error("Erro ao carregar antiSamy");
		}

		boolean descontoEcobonuzAplicado = false;
		if (ObjectUtil.isNotNull(confirmacaoDePagamento) && ObjectUtil.isNotNull(valorDescontoEcoBonuz)
				&& ObjectUtil.isNotNull(seguro)) {
			descontoEcobonuzAplicado = this.atualizarTotalComDescontoEcobonuz(confirmacaoDePagamento,
					valorDescontoEcoBonuz, seguro);
			confirmacaoDePagamento.setValorDescontoEcobonuz(Double.valueOf(valorDescontoEcoBonuz));
		}
		
		Parametros vendaOperadorFaturado = parametrosService.buscarPorChave("venda_operador_faturado");
		Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
		if (ObjectUtil.isNotNull(vendaOperadorFaturado) && "1".equals(vendaOperadorFaturado.getValor())
				&& UsuarioLogado.isOperadoLogado()) {

			try {
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				
				Double valorTotalTransacao = passagens.getTotal();
				confirmacaoDePagamento.setVlrTotalTransacao(valorTotalTransacao);

				PagamentoBs pagamento = new PagamentoBs();
				confirmacaoDePagamento = pagamento.confirmacaoDePagamentoFaturado(confirmacaoDePagamento, "FATURADO");

			} catch (Exception e) {

				if (ObjectUtil.isNotNull(welvaLorAtivo) && "1".equals(welvaLorAtivo.getValor())) {

					welvaLorProfile(confirmacaoDePagamento);
				}

				validator.add(new ValidationMessage(
					"Nao foi possivel concluir o faturamento da transacao, "
					+ "pro gentileza tente novamente caso o problema persistir contate o administrador do sistema", "erro"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				limpaSessao();
			}

			if ("FATURADO".equalsIgnoreCase(confirmacaoDePagamento.getStatusOperacao())) {
				this.voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				EnvioEmail ee = new EnvioEmail(this.emailParametrosService);
				EmailHtml h = new EmailHtml(null, passagens, result,
				this.emailParametrosService, this.voucherBean.getLsCarrinho(),
				request);

				String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(),
					this.voucherBean, false, confirmacaoDePagamento.getSeguro());
				ee.gerarEnviarHtml(htmlRetornado,
						UsuarioLogado.getUsuarioLogado().getEmail(),
						this.emailParametrosService.buscarAssuntoVoucher());

				result.use(json()).withoutRoot().from("sucesso").recursive().serialize();
				return;
			} else {

				if (ObjectUtil.isNotNull(welvaLorAtivo) && "1".equals(welvaLorAtivo.getValor())) {

					welvaLorProfile(confirmacaoDePagamento);
				}
				validator.add(new ValidationMessage(
					"N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir o faturamento da transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, "
							+ "pro gentileza tente novamente caso o problema persistir contate o administrador do sistema", "erro"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				limpaSessao();
			}

		}

		if (isVisaCheckout()) {
			log.info("Pagamento via VisaChecout");
			cartao = this.visaCheckoutSessionBean.getCartao();
			nome = this.visaCheckoutSessionBean.getNome();
			mes = this.visaCheckoutSessionBean.getMes();
			ano = this.visaCheckoutSessionBean.getAno();
			bandeira = this.visaCheckoutSessionBean.getBandeira();
			confirmacaoDePagamento.setVisaCheckout(Boolean.TRUE);
			confirmacaoDePagamento.setVisaCheckoutCallId(this.visaCheckoutSessionBean.getCallId());
		} else if (!StringUtils.isBlank(cvv) && cvv.length() < 3) {
			validator.add(new I18nMessage("error",
					"Aten&ccedil;&atilde;o, n\u00famero de digito verificador do cart&#227;o incorreto."));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		
		log.info(" LOG Nome Titular Cartão 2: " + nome);	

        if (!isExecutandoPagamentoPlexo() && StringUtils.isNotBlank(cartao) && mes > 0 && ano > 0) {
			cartao = cartao.replace(" ", StringUtils.EMPTY);
			validaNumeroCartaoCredito(cartao);
			validaVencimentoCartaoCredito(mes, ano);
		}
                

		String statusCliente = clienteService.buscarStatusCliente();

		if (!"1".equals(statusCliente)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Verificando status do cliente"));

			if (parametrosService.buscarValorPorChave("validacao_cadastro_unica").equals("0")) {
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Status Cliente: " + statusCliente));
				limpaSessao();
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cliente Inativo - Limpando Sess\u00e3o"));
				validator.add(new I18nMessage("error-index", "pagamento.erro.usuario.inativo,fraude"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Cliente Ativo"));
		}

		if (ObjectUtil.isNull(bandeira)) {
			bandeira = "Visa";
		}
		if (carrinhoDeCompras.getProcessandoTransacao()) {

			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat("Ol&#225;, n&#227;o foi poss&#237;vel concluir a "
					+ "transa&#231;&#227;o. Houveram v&#225;rias tentativas seguidas de "
					+ "pagamento, sendo assim, solicitamos que deslogue do sistema "
					+ "aguarde alguns minutos e inicie novamente o processo de compra."));
			validator.add(new ValidationMessage("Ol&#225;, n&#227;o foi "
					+ "poss&#237;vel concluir a transa&#231;&#227;o. Houveram v&#225;rias tentativas "
					+ "seguidas de pagamento, sendo assim, solicitamos que deslogue do sistema aguarde "
					+ "alguns minutos e inicie novamente o processo de compra.", "error"));
			limpaSessao();
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
            
        log.info(" LOG Nome Titular Cartão 3: " + nome);                
                

		carrinhoDeCompras.setProcessandoTransacao(Boolean.TRUE);

		carrinhoDeCompras.setQtdTentativas(carrinhoDeCompras.getQtdTentativas() + 1);

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Tentativa de pagamento numero: "
				+ carrinhoDeCompras.getQtdTentativas()));

		if (ObjectUtil.isNull(UsuarioLogado.getOperadorLogado())
				&& carrinhoDeCompras.getQtdTentativas().equals(quantidadeDeTentativas)) {
			log.info(
					carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Voltando para a index devido ao excesso de tentativas!"));
			limpaSessao();
			validator.add(new I18nMessage("error-index", "pagamento.erro.tentativas"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		if (carrinhoDeCompras.getQtdTentativas() > 10) {

			List<String> lsIdTransacao = new ArrayList<String>();

			for (Passagem passagemIda : passagens.getPassagemIda()) {
				lsIdTransacao.add(passagemIda.getIdTransacao());
			}

			for (Passagem passagemVolta : passagens.getPassagemVolta()) {
				lsIdTransacao.add(passagemVolta.getIdTransacao());
			}

			PagamentoBs pagamentoBs = new PagamentoBs();

			if (pagamentoBs.existeCompraDoCliente(UsuarioLogado.getUsuarioLogado(), lsIdTransacao,
					carrinhoDeCompras.getHashId())) {

				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Transa&ccedil;&atilde;o j&aacute; realizada!"));
				validator.add(new ValidationMessage("Transa&ccedil;&atilde;o j&aacute; realizada!", "error-index"));

				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

		}

		if (!isReservaEmAberto() && !isPassagemFlexbus() && passagens.existeAlgumaPassagemInvalida()) {

			log.info(carrinhoDeCompras.getHashId().concat(" - ")
					.concat("Pagamento : Pelo menos 1 bilhete estourou o tempo maximo de reserva ativa."));
			// limpar sessão
			limpaSessao();
			validator.add(new I18nMessage("error-index", "pagamento.erro.inatividade"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		log.info(" LOG Nome Titular Cartão 4: " + nome);                

		Boolean seguroW2i = false;

		Parametros parametroSegurow2i = this.parametrosService.buscarPorChave("seguro_w2i");

		if (ObjectUtil.isNotNull(parametroSegurow2i) && parametroSegurow2i.getValor().equals("1")) {

			seguroW2i = true;

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Seguro W2i ATIVO!"));

		}

		if (carrinhoDeCompras.getOperadorLogado()) {

			confirmacaoDePagamento.setOperadorLogado(true);
			log.info("CARRINHO DE COMPRAS OPERADOR LOGADO == " + carrinhoDeCompras.getOperadorLogado());
		}

		try {

			carrinhoDeCompras.setSeguro(ObjectUtil.isNotNull(seguro) ? "1".equals(seguro) : Boolean.FALSE);

			PagamentoBs pagamentoBs = new PagamentoBs();

			Double totalTransacao = Double.valueOf("0.0");

			// aplica o desconto da forma de pagamento sobre os totais originais
			if (this.passagens.getHasAnaliseDescontoAplicado()) {

				Double valorTotalComDesconto = this.calcularDescontoByValor(this.passagens.getDescontoByFormaPagamento(), this.passagens.getBackupTotal());
				Double valorTotalSemSeguroComDesconto = this.calcularDescontoByValor(this.passagens.getDescontoByFormaPagamento(), this.passagens.getBackupTotalSemSeguro());

				this.passagens.setTotal(valorTotalComDesconto);
				this.passagens.setTotalSemSeguro(valorTotalSemSeguroComDesconto);
			}

			if ("1".equalsIgnoreCase(pagamentoBs.buscarTipoTaxaConveniencia())) {

				// total da passagens com seguro
				Double total = passagens.getTotal();
				BigDecimal bigTotal = new BigDecimal(total.toString());
				total = Double.parseDouble(bigTotal.setScale(2, RoundingMode.HALF_UP).toString());

				// total da passagens sem seguro
				Double totalSemSeguro = passagens.getTotalSemSeguro();
				BigDecimal bigTotalSemSeguro = new BigDecimal(totalSemSeguro.toString());
				totalSemSeguro = Double.parseDouble(bigTotalSemSeguro.setScale(2, RoundingMode.HALF_UP).toString());

				// total da passagens com o seguro w2i se ativo
				Double totalComW2i = passagens.getTotal() + passagens.getTotalSeguroW2i();
				BigDecimal bigTotalComW2i = new BigDecimal(totalComW2i.toString());
				totalComW2i = Double.parseDouble(bigTotalComW2i.setScale(2, RoundingMode.HALF_UP).toString());

				Double taxaConveniencia = "1".equals(seguro)
						? ((ParametrosTaxaConveniencia) passagens.getLsParcelasFlexivel().get(parcelas - 1)).getTaxaConveniencia()
						: ((ParametrosTaxaConveniencia) passagens.getLsParcelasFlexivelSemSeguro().get(parcelas - 1)).getTaxaConveniencia();

				passagens.setTaxaConveniencia(taxaConveniencia);
			}

			totalTransacao = "1".equals(seguro) ? passagens.getTotal() : passagens.getTotalSemSeguro();

			boolean hasSeguroW2i = (seguroW2i && "1".equals(seguro));
			totalTransacao = hasSeguroW2i ? totalTransacao + passagens.getTotalSeguroW2i() : totalTransacao;

			confirmacaoDePagamento.setIsEcobonuz(descontoEcobonuzAplicado);
			
			if (descontoEcobonuzAplicado) {

				if (hasSeguroW2i) {
					totalTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + passagens.getTotalSeguroW2i();
					log.info("Valor com seguro W2i: " + totalTransacao);
				} else {
					totalTransacao = confirmacaoDePagamento.getVlrTotalTransacao();
				}
				log.info("confirmacaoDePagamento -> Ecobonuz : " + confirmacaoDePagamento.isEcobonuz());
			} else {
				totalTransacao = ("1".equals(seguro)) ? passagens.getTotal() + passagens.getTotalSeguroW2i()
						: passagens.getTotalSemSeguro();

				if (totalTransacao.equals(0.0)
						&& ObjectUtil.isNotNull(carrinhoDeCompras.getIdoso())
						&& !carrinhoDeCompras.getIdoso()) {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("TARIFA 0"));
					log.error("PAGAMENTO - TARIFA 0");

					limpaSessao();
					validator.add(new I18nMessage("error-index", "pagamento.erro.tentativas"));
					validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				}
			}

			confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
			confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());

			if (isGratuidadeTotal) {
				confirmacaoDePagamento.setIsGratuidadeTotal(isGratuidadeTotal);
				confirmacaoDePagamento.setVlrTotalTransacao(0d);
			}

			if (this.passagens.getHasCashbackAplicado()) {
				confirmacaoDePagamento.setIsPagamentoCashback(true);
				confirmacaoDePagamento.setValorCashback(this.passagens.getValorResgateCashback());
				confirmacaoDePagamento.setValorSemCashback(totalTransacao);
				confirmacaoDePagamento.setVlrTotalTransacao(this.passagens.getValorTotalComCashbackAplicado());
			}
			
			if (this.passagens.getHasDescontoAplicado()) {
				confirmacaoDePagamento.setDescontoByFormaPagamento(this.passagens.getDescontoByFormaPagamento());
			}

			if (confirmacaoDePagamento.getVisaCheckout()) {

				Parametros customizacaVisaTaxa = parametrosService.buscarPorChave("vco_vende_taxa_conveniencia");
				if (ObjectUtil.isNotNull(customizacaVisaTaxa) && customizacaVisaTaxa.getValor().equals("0")) {
					log.info("VCO - Retira taxa de convenicia (VCO_VENDE_TAXA_CONVENIENCIA)");
					confirmacaoDePagamento.setVlrTaxaConveniencia(0.0);
				}
			}

			confirmacaoDePagamento.setSeguro("1".equals(seguro));

			confirmacaoDePagamento.setBandeira(bandeira);

			if (ObjectUtil.isNull(parcelas)) {

				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("PARCELAS NULL - MUDANDO PARA 1"));
				parcelas = 1;
			}
			
			log.info(" LOG Nome Titular Cartão 6: " + nome);                
			

			confirmacaoDePagamento.setTipoCriptomoeda(tipoCriptomoeda);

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
			confirmacaoDePagamento.setTokenMercadoPago(tokenMercadoPago);
			if (isDebito) {
				confirmacaoDePagamento.setDebito(Boolean.TRUE);
				confirmacaoDePagamento.setFormaPagamento("DEBITO");

				String protocolo = request.isSecure() ? "https://" : "http://";
				Parametros canalProtocolo = parametrosService.buscarPorChave("definir_canal_protocolo_http");
				if (canalProtocolo != null && StringUtils.isNotBlank(canalProtocolo.getValor()))
					protocolo = canalProtocolo.getValor();

				confirmacaoDePagamento.setUrlRetornoDebito(protocolo.concat(request.getHeader("Host"))
						.concat(request.getContextPath()).concat("/pagamento/cielo/success/"));
			}

			String ip = request.getHeader("X-Forwarded-For");

			if (ObjectUtil.isNull(ip) || (ip.length() == 0) || "unknown".equalsIgnoreCase(ip)) {
				ip = request.getRemoteAddr();
			} else if (ip.contains(",")) {

				String[] keys = ip.split(",");

				ip = keys[0];
			}

			log.info("ip: " + ip);
			confirmacaoDePagamento.setIp(ip);
			confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
			confirmacaoDePagamento.setRedeSessionId(redeSessionId);
			confirmacaoDePagamento.setWelvaLorSessionId(carrinhoDeCompras.getWelvaLorSessionId());
			confirmacaoDePagamento.setHeaderAccept(request.getHeader("accept"));
			confirmacaoDePagamento.setHeaderUserAgent(request.getHeader("user-agent"));
			confirmacaoDePagamento.setOperador(carrinhoDeCompras.getOperador());
			confirmacaoDePagamento.setEmailComprador(emailComprador);
			confirmacaoDePagamento.setDocumentoComprador(ObjectUtil.isNotNull(documentoComprador)
					? documentoComprador.replaceAll("\\D", StringUtils.EMPTY) : null);
			confirmacaoDePagamento.setCyberSourceFingerprint(carrinhoDeCompras.getCyberSourceFingerprint());
			confirmacaoDePagamento.setIdExlusivo(carrinhoDeCompras.getIdExclusivo());

			if (ObjectUtil.isNotNull(carrinhoDeCompras)) {
				confirmacaoDePagamento.setTelefone(carrinhoDeCompras.getCliente().getTelefone());
				confirmacaoDePagamento.setCelular(carrinhoDeCompras.getCliente().getCelular());
				confirmacaoDePagamento.setCep(carrinhoDeCompras.getCliente().getEndereco().getCep());
			}

			confirmacaoDePagamento.setQtdTentativas(carrinhoDeCompras.getQtdTentativas());
			confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());
			confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());
			confirmacaoDePagamento.setWelvaLorSessionId(carrinhoDeCompras.getWelvaLorSessionId());

			if (UsuarioLogado.isOperadoLogado()) {
				confirmacaoDePagamento.setTipoAplicacao(Aplicacao.OPERADOR);
			} else {
				confirmacaoDePagamento.setTipoAplicacao(
					ObjectUtil.isNotNull(tipoAplicacao) && tipoAplicacao == Aplicacao.MOBILE 
						? Aplicacao.MOBILE : Aplicacao.VENDAWEB);
			}

			confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
			confirmacaoDePagamento.setCompraLogin(false);

			PagamentoParametros parametroPagamento = new ParametrosPagamentoBs()
					.buscarParametroPagamento(confirmacaoDePagamento, null);

			if (ObjectUtil.isNotNull(parametroPagamento)) {
				if (parametroPagamento.getGateway().trim().equalsIgnoreCase("adyen")) {

					confirmacaoDePagamento.setAdyenFingerPrint(ObjectUtil.isNull(carrinhoDeCompras.getAdyenFingerPrint())
							? adyenFingerPrint : carrinhoDeCompras.getAdyenFingerPrint());
					confirmacaoDePagamento.setAdyenEncryptedData(ObjectUtil.isNull(carrinhoDeCompras.getAdyenEncryptedData())
							? adyenEncryptedData : carrinhoDeCompras.getAdyenEncryptedData());
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("AdyenFingerPrint no Objeto ConfirmacaoDePagamento - "
							+ confirmacaoDePagamento.getAdyenFingerPrint()));
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("AdyenEncryptedData no Objeto ConfirmacaoDePagamento - "
							+ confirmacaoDePagamento.getAdyenEncryptedData()));
					carrinhoDeCompras.setAdyenFingerPrint(null);
					carrinhoDeCompras.setAdyenEncryptedData(null);

					confirmacaoDePagamento.setToken(ObjectUtil.isNull(token) ? "false" : token);

					if (!confirmacaoDePagamento.getToken().equalsIgnoreCase("false")
							&& !confirmacaoDePagamento.getToken().equalsIgnoreCase("true")) {
						confirmacaoDePagamento.setDetail(
								pagamentoBs.obterDetails(carrinhoDeCompras.getRecurringDetailsResult(), token));
					}
				}
				if (parametroPagamento.getGateway().trim().equalsIgnoreCase("payzen")) {

					confirmacaoDePagamento.setToken(ObjectUtil.isNull(token) ? "false" : token);

					if (confirmacaoDePagamento.getToken().equalsIgnoreCase("true")) {

						TokenPayzen tokenPayzen = new TokenPayzen();
						tokenPayzen.setBandeira(bandeira.toUpperCase());
						tokenPayzen.setNumeroCartao(cartao);
						tokenPayzen.setCvv(cvv);
						tokenPayzen.setAno(ano);
						tokenPayzen.setMes(mes);
						tokenPayzen.setCliente(UsuarioLogado.getUsuarioLogado());

						try {
							tokenPayzen = pagamentoBs.createTokenPayzen(tokenPayzen);

							if (ObjectUtil.isNotNull(tokenPayzen)) {
								tokenPayzenService.salvar(tokenPayzen);
								confirmacaoDePagamento.setToken(tokenPayzen.getToken());
							} else {
								confirmacaoDePagamento.setToken("false");
							}
						} catch (Exception e) {
							log.error(e);
							confirmacaoDePagamento.setToken("false");
						}
					}
				}
			}

			confirmacaoDePagamento.setIdkonduto(idkonduto);	
			confirmacaoDePagamento.setIdInvoiceCoinWise(
					ObjectUtil.isNotNull(idInvoiceCoinWise) ? Integer.parseInt(idInvoiceCoinWise) : 0);

			if (confirmacaoDePagamento.getBandeira().contains("fastCash")) {
				confirmacaoDePagamento.setSitefNsu(carrinhoDeCompras.getIdFastCash());
				confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PENDENTE);
			}
			
			cupomDescontoService.aplicaDesconto(confirmacaoDePagamento);

			fidelidadeService.aplicaDescontoPontuacaoFidelidade(confirmacaoDePagamento);

			confirmacaoDePagamento.setEventosExtra(this.gerarEventoExtra());
							
			confirmacaoDePagamento.setPagSeguroCardEncrypted(pagSeguroCardEncrypted);
			
			if(this.isExecutandoPagamentoPlexo()) {
				confirmacaoDePagamento.setIsPagamentoPlexo(true);
				confirmacaoDePagamento.setCartao(passagens.getPlexoToken().getName());              
                confirmacaoDePagamento.setBandeira(passagens.getPlexoToken().getIssuer());
                confirmacaoDePagamento.setInvoiceNumber(passagens.getPlexoToken().getId());
                confirmacaoDePagamento.setTokenPlexoCartao(passagens.getPlexoToken().getInstrumentToken());                                
			}
			
			pagamentoLoja(confirmacaoDePagamento);

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

		} catch (SocketException e) {
			 
			String tag = carrinhoDeCompras.getHashId().concat(" - Pagamento: Erro Comunicacao com meio de pagamento ");
			log.info(tag, e);
			
			String erro = "error";

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

			validator.add(new ValidationMessage("N\u00e3o foi possivel confirmar sua transa\u00e7\u00e3o:\nerro de comunica\u00e7\u00e3o com o meio de pagamento", erro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		} catch (BusinessException e) {

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Erro Pagamento " + e));
			log.error(e);

			boolean naoLimparSessao = this.parametrosService.isParametroValorAtivo("nao_limpar_sessao_erro_pagamento");

			if (!naoLimparSessao) {

				limpaSessao();
			}

			String erro = "error";

			if (e.getLocalizedMessage().contains("welvalor")) {
				erro = "welvaLor";

				this.welvaLorDadosPagamento.setAno(confirmacaoDePagamento.getAno());
				this.welvaLorDadosPagamento.setBandeira(confirmacaoDePagamento.getBandeira());
				this.welvaLorDadosPagamento.setCartao(confirmacaoDePagamento.getCartao());
				this.welvaLorDadosPagamento.setCvv(confirmacaoDePagamento.getCvv());
				this.welvaLorDadosPagamento.setMes(confirmacaoDePagamento.getMes());
				this.welvaLorDadosPagamento.setNome(confirmacaoDePagamento.getTitularCartao());
				this.welvaLorDadosPagamento.setParcelas(confirmacaoDePagamento.getParcelas());
				this.welvaLorDadosPagamento.setSeguro(confirmacaoDePagamento.getSeguro() ? "1" : "0");

			}

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

			validator.add(new ValidationMessage(e.getMessage(), erro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		} catch (RequisicaoException e) {

			PayzenPostBean payzenPost = new PayzenPostBean();
			payzenPost.setPaReq(confirmacaoDePagamento.getResultAdyen3ds().getPaRequest());
			payzenPost.setMD(confirmacaoDePagamento.getResultAdyen3ds().getMd());
			payzenPost.setUrl(confirmacaoDePagamento.getResultAdyen3ds().getIssuerUrl());

			Parametros url3DS = this.parametrosService.buscarPorChave("url_3ds");

			payzenPost.setTermUrl(url3DS.getValor());

			carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);

			result.use(json()).withoutRoot().from(payzenPost).serialize();
		}
	}

}
