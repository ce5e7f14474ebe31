package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.WelvaLorDadosPagamento;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import com.lanbemex.ws.RequisicaoException;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import javax.servlet.http.HttpServletRequest;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.output.OutputException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	private static Logger log = Logger.getLogger(PagamentoController.class);

	@Autowired(required = false)
	private CarrinhoService carrinhoService;

	@Autowired(required = false)
	private ClienteService clienteService;

	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;

	@Autowired
	private final EmpresaService empresaService;

	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;

	@Autowired(required = false)
	private ParametrosService parametrosService;

	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private final WelvaLorDadosPagamento welvaLorDadosPagamento;

	/**
	 * Confirms the tickets and answers the request according to the returned status. Each terminal
	 * branch serializes its own message and returns. Messages are sent through validator errors
	 * even on success, because the keys "sucesso", "venda.broker.success" and "success" carry the
	 * outcome.
	 */
	private void pagamentoLoja(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException,
			SecurityException,
			IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, BarcodeException,
			OutputException, RequisicaoException, SocketException {
		PagamentoBs pagamentoBs = new PagamentoBs();

		// The parameter is replaced by the confirmed result. Every check below reads the returned
		// object, not the one the client sent.
		confirmacaoDePagamento = pagamentoBs.confirmarPassagens(confirmacaoDePagamento);

		String statusOperacao = confirmacaoDePagamento.getStatusOperacao();

		// Plexo processing does not return, so the flow continues into the status checks below.
		if (confirmacaoDePagamento.getIsPagamentoPlexo()) {
			processarPagamentoPlexo(confirmacaoDePagamento);
		}
		// Payu is handled and finished here only when a status exists. With a null status it falls
		// through to the remaining checks.
		if (confirmacaoDePagamento.getIsPagamentoPayu() && ObjectUtil.isNotNull(statusOperacao)) {
			processarPagamentoPayu(confirmacaoDePagamento);
			return;
		}

		if (isProcessarPagamentoPix(confirmacaoDePagamento, statusOperacao)) {
			processarPixPagamento(confirmacaoDePagamento, statusOperacao);
			return;
		}

		Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
		// The risk profile is recorded only when the flag is exactly "1" and the status is ANULADA
		// or NEGADO_RISCO. It runs before those branches clear the session.
		if ((welvaLorAtivo != null) && welvaLorAtivo.getValor().equals("1") && ((StatusOperacao.ANULADA.equals(statusOperacao) || (StatusOperacao.NEGADO_RISCO.equals(statusOperacao))))) {
			welvaLorProfile(confirmacaoDePagamento);
		}

		if (StatusOperacao.ANULADA.equals(statusOperacao)) {
			limpaSessao();
			log.error(carrinhoDeCompras.getHashId().concat(" - ANULADA - Erro na confirmacao de passagem"));
			validator.add(new I18nMessage("error-index", "erro.inesperado"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		if (StatusOperacao.NEGADO_RISCO.equals(statusOperacao)) {
			limpaSessao();
			log.error(carrinhoDeCompras.getHashId().concat(" - Negado Risco - COD: ").concat(confirmacaoDePagamento.getRisco().getCodRetorno()).concat(" - ").concat(confirmacaoDePagamento.getRisco().getMensagem()));
			// On code "PAV" the card data is copied into welvaLorDadosPagamento and the risk
			// message is added under "welvaLor". The generic message below is still added in
			// every case.
			if (confirmacaoDePagamento.getRisco().getCodRetorno().equals("PAV")) {
				welvaLorDadosPagamento.setAno(confirmacaoDePagamento.getAno());
				welvaLorDadosPagamento.setBandeira(confirmacaoDePagamento.getBandeira());
				welvaLorDadosPagamento.setCartao(confirmacaoDePagamento.getCartao());
				welvaLorDadosPagamento.setCvv(confirmacaoDePagamento.getCvv());
				welvaLorDadosPagamento.setMes(confirmacaoDePagamento.getMes());
				welvaLorDadosPagamento.setNome(confirmacaoDePagamento.getTitularCartao());
				welvaLorDadosPagamento.setParcelas(confirmacaoDePagamento.getParcelas());
				welvaLorDadosPagamento.setSeguro(confirmacaoDePagamento.getSeguro() ? "1" : "0");
				validator.add(new ValidationMessage(confirmacaoDePagamento.getRisco().getMensagem(), "welvaLor"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}
			validator.add(new ValidationMessage("Sua transacao nao pode ser processada.", "error-index"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		// A full broker sale always returns here. Statuses other than CONFIRMADA or null send no
		// message.
		if (confirmacaoDePagamento.getIsFullPagamentoVendaBroker()) {

			if (StatusOperacao.CONFIRMADA.equals(statusOperacao)) {
				log.info("limpando sessao apos confirmacao das passagens via VENDA BROKER");
				limpaSessao();
				validator.add(new ValidationMessage("", "venda.broker.success"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			} else if (ObjectUtil.isNull(statusOperacao)) {
				log.error(carrinhoDeCompras.getHashId().concat(" - ERRO PAGAMENTO VENDA BROKER - Erro no antifraude ou no pagamento, confira no response da requisição: vendabroker/confirmar"));
				if (confirmacaoDePagamento.getIsErroAntifraude()) {
					// erro de antifraude vai para o id error-antifraude
					validator.add(new I18nMessage("error-antifraude", "erro.inesperado"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				} else {
					validator.add(new I18nMessage("error-index", "erro.inesperado"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				}
			}
			return;
		}

		// Nem confirmada nem reservada: apenas REVIEW/PENDENTE recebe e-mail de analise
		if (!StatusOperacao.CONFIRMADA.equals(statusOperacao) && !StatusOperacao.RESERVADA.equals(statusOperacao)) {
			// Statuses other than REVIEW and PENDENTE return with nothing added to the validator.
			if (StatusOperacao.REVIEW.equals(statusOperacao) || StatusOperacao.PENDENTE.equals(statusOperacao)) {
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(false);
				// The buyer email given in the payment takes precedence over the logged-in user's
				// email.
				String email = UsuarioLogado.getUsuarioLogado().getEmail();
				if (ObjectUtil.isNotNull(confirmacaoDePagamento.getEmailComprador())) {
					email = confirmacaoDePagamento.getEmailComprador();
				}

				// Envio de e-mail REVIEW/ANALISE
				final EnvioEmail ee = new EnvioEmail(emailParametrosService);
				final EmailHtml h = new EmailHtml(null, passagens, result, emailParametrosService, voucherBean.getLsCarrinho());
				final String htmlRetornado = h.gerarHtmlVoucherReview(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				ee.gerarEnviarHtml(htmlRetornado, email, emailParametrosService.buscarAssuntoReviewPassagem());

				limpaSessao();
				// This flag is set on the new cart created above, after the session has been
				// cleared.
				carrinhoDeCompras.setProcessandoTransacao(false);
				validator.add(new ValidationMessage("SUA COMPRA EST\u00ef\u00bf\u00bd EM PROCESSO DE AN\u00ef\u00bf\u00bdLISE. ASSIM QUE CONCLUIR SER\u00ef\u00bf\u00bd ENVIADO E-MAIL COM A CONFIRMACAO.", "error-index"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

			}
			return;
		}

		// A new cart is created so later requests start empty. The voucher keeps the confirmed
		// carts for the email.
		carrinhoDeCompras = new CarrinhoDeCompras();
		carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
		voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
		voucherBean.setReimpressao(false);

		clienteService.somarNumeroDeCompraCliente(confirmacaoDePagamento.getCliente(),
				confirmacaoDePagamento.getLsCarrinhoConfirmadas().size());
		String email = UsuarioLogado.getUsuarioLogado().getEmail();
		if (ObjectUtil.isNotNull(confirmacaoDePagamento.getEmailComprador())) {
			email = confirmacaoDePagamento.getEmailComprador();
		}


		// Obtem localizador
		final Carrinho primeiroCarrinho = voucherBean.getLsCarrinho().get(0);

		Parametros customizacaoEmailCodigoBarra = parametrosService.buscarPorChave("codigo_barra_voucher");

		Boolean imprimeCodigoBarras;

		// A missing parameter disables the barcode. Any value other than "0" enables it.
		if(customizacaoEmailCodigoBarra != null && !customizacaoEmailCodigoBarra.getValor().equals("0")) {
			imprimeCodigoBarras = true; // qualquer valor diferente de 0 ativa
		} else {
			imprimeCodigoBarras = false;
		}

		voucherBean.setIsCodigoBarra(imprimeCodigoBarras);

		if(imprimeCodigoBarras){
			log.info("CODIGO DE BARRA ATIVO");
			try {
				Parametros padraoCodigoBarra = parametrosService.buscarPorChave("padrao_codigo_barra");

				// "CODE128B" encodes the locator and writes the image under a fixed path named
				// after it. Any other value falls into the EAN13 branch.
				if(ObjectUtil.isNotNull(padraoCodigoBarra) && padraoCodigoBarra.getValor().equals("CODE128B")) {

					voucherBean.setEnderecoCodeBar("/var/www/html/localizador/" + primeiroCarrinho.getLocalizador() + ".png");

					String protocolo = request.isSecure() ? "https://" : "http://";

					String url = protocolo.concat(request.getHeader("Host"));

					// remove a porta, quando houver
					if (url.lastIndexOf(":") > protocolo.length()) {
						url = url.substring(0, url.lastIndexOf(":"));
					}

					voucherBean.setLocalizador(primeiroCarrinho.getLocalizador());

					voucherBean.setUrlCodeBar(url + "/localizador/" + voucherBean.getLocalizador() + ".png");

					// The image is written to the same path that was stored in enderecoCodeBar
					// above.
					drawingBarcodeForCodeValue1(primeiroCarrinho.getLocalizador(), voucherBean.getEnderecoCodeBar());

				} else {
					// The sequence is kept per company, under a key suffixed with the company
					// acronym.
					Parametros sequencialEmpresa = parametrosService.buscarPorChave("sequencial_empresa_codigo_barra".concat("_").concat(primeiroCarrinho.getEmpresaSigla()));

					Parametros codigoLocalidadeOrigem = parametrosService.buscarPorChave("codigo_localidade_origem_gerar_codigo_barra");

					OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(primeiroCarrinho.getGrupo(), primeiroCarrinho.getOrigem(), primeiroCarrinho.getDestino());

					// EAN13 applies only when a company sequence and a route exist, and the
					// route's origin city code matches the configured one. A missing origin
					// parameter throws here and is absorbed by the catch below.
					if (ObjectUtil.isNotNull(padraoCodigoBarra) && padraoCodigoBarra.getValor().equals("EAN13")
							&& (sequencialEmpresa != null) && (origemDestino != null)
							&& origemDestino.getCodCidadeEmpresaOrigem().equals(codigoLocalidadeOrigem.getValor())) {
						log.info("PADRAO CODIGO DE BARRA - EAN13");
						log.info("EMPRESA: " + primeiroCarrinho.getEmpresa() + " - SEQUENCIAL: " + sequencialEmpresa.getValor());
						log.info(sequencialEmpresa);
						log.info("LOCALIDADE ORIGEM: " + origemDestino.getCodCidadeEmpresaOrigem());
						// gerar codigo de barras
						Parametros diretorioVendaWebImagemCodigoBarra = parametrosService.buscarPorChave("diretorio_vendaweb_imagem_codigo_barra");

						if (diretorioVendaWebImagemCodigoBarra != null) {
							File file = new File(diretorioVendaWebImagemCodigoBarra.getValor());
							if (!file.exists()) {
								file.mkdirs();
							}
							File fileBackup = new File("/dados/backup_diretorio_imagem_codigo_barra_vendaweb/");
							if (!fileBackup.exists()) {
								fileBackup.mkdirs();
							}
							Empresa empresa = empresaService.buscarEmpresaPorSigla(primeiroCarrinho.getEmpresaSigla());

							Parametros urlVendaWebCodigoBarra = parametrosService.buscarPorChave("url_vendaweb_codigo_barra");
							
							// Without a company identifier or a public URL, no barcode is
							// generated and the sequence value is kept.
							if (ObjectUtil.isNotNull(empresa.getIdentificadorEmpresaCodigoBarra()) && ObjectUtil.isNotNull(urlVendaWebCodigoBarra)) {
								// The sequence is left-padded to 8 digits, so "42" becomes
								// "00000042". The EAN13 value is "0", then the company identifier,
								// then these 8 digits. With identifier "123" the result is
								// "012300000042".
								String sequencial = StringUtils.leftPad(sequencialEmpresa.getValor(), 8, '0');

								// The file name joins locator, client id and payment id, so each
								// payment gets its own image. The URL below uses the same name.
								voucherBean.setEnderecoCodeBar(diretorioVendaWebImagemCodigoBarra.getValor() + primeiroCarrinho.getLocalizador() + "_" + primeiroCarrinho.getCliente().getClienteId() + "_" + primeiroCarrinho.getPagamento().getPagamentoId() + ".png");

								voucherBean.setCodigoBarraEan13("0" + empresa.getIdentificadorEmpresaCodigoBarra() + sequencial);

								voucherBean.setUrlCodeBar(urlVendaWebCodigoBarra.getValor() + "/imagens/codigo_barra/" + primeiroCarrinho.getLocalizador() + "_" + primeiroCarrinho.getCliente().getClienteId() + "_" + primeiroCarrinho.getPagamento().getPagamentoId() + ".png");

								drawingBarcodeForCodeValueEan13(voucherBean.getCodigoBarraEan13(), voucherBean.getEnderecoCodeBar());
								log.info("URL IMAGEM CODIGO BARRA: " + voucherBean.getUrlCodeBar());

								// seta a url no objeto pagamento
								primeiroCarrinho.getPagamento().setUrlCodigoBarra(voucherBean.getUrlCodeBar());

								// The same code is drawn a second time into the backup directory.
								if (fileBackup.exists()) { // gera a imagem do código de barra também no diretório de backup
									log.info("GERANDO IMAGEM CODIGO DE BARRAS BKP - DIRETORIO: " + fileBackup);
									String enderecoCodeBar = "/dados/backup_diretorio_imagem_codigo_barra_vendaweb/" + primeiroCarrinho.getLocalizador() + "_" + primeiroCarrinho.getCliente().getClienteId() + "_" + primeiroCarrinho.getPagamento().getPagamentoId() + ".png";
									drawingBarcodeForCodeValueEan13(voucherBean.getCodigoBarraEan13(), enderecoCodeBar);
								}
								// This persists the barcode URL just set on the payment.
								carrinhoService.atualizar(primeiroCarrinho);

								// This throws NumberFormatException if the stored value is not
								// numeric. The catch below absorbs it, so the sequence is not
								// advanced. The image and the cart update above have already been
								// done by then.
								int sequencialSomador = Integer.parseInt(sequencialEmpresa.getValor());
								int sequenciaSomado = sequencialSomador + 1;

								// Only a 7-digit result gets one leading zero, so 1234567 is
								// stored as "01234567". Shorter results are stored unpadded, and
								// the leftPad above restores the 8-digit width on the next read.
								if(String.valueOf(sequenciaSomado).length() == 7) {
									sequencialEmpresa.setValor("0" + Integer.toString(sequenciaSomado));
									log.info("Gravando Sequencial: " + sequenciaSomado);
								} else {
									sequencialEmpresa.setValor(Integer.toString(sequenciaSomado));
									log.info("Gravando Sequencial: " + sequenciaSomado);
								}

								parametrosService.atualizar(sequencialEmpresa);

							}
						}
						parametrosService.atualizar(sequencialEmpresa);
					}

				}			

			} catch (Exception e) {
				log.error("ERRO ao montar codigo de barras!");
			}
		}

		// Envio de SMS
		if (parametrosService.isEnvioSms()) {
			pagamentoBs.enviarSMS(voucherBean.getLsCarrinho());
		}

		try {
			
			// Visa Checkout failures are only logged and do not stop the confirmation email.
			if(confirmacaoDePagamento.getVisaCheckout()) {
				Parametros customizacaVisaTaxa = parametrosService
						.buscarPorChave("vco_vende_taxa_conveniencia");
				// When the parameter is "0", the convenience fee reported to Visa Checkout is
				// zero.
				if (customizacaVisaTaxa != null && customizacaVisaTaxa.getValor().equals("0")) {
					log.info("VCO - Retira taxa de convenicia (VCO_VENDE_TAXA_CONVENIENCIA)");
					confirmacaoDePagamento.setVlrTaxaConveniencia(0.0);
				}
				log.info("Visa Checkout Update info");
				VisaCheckoutController.visaCheckoutUpdateInfo(confirmacaoDePagamento.getVlrTotalTransacao(),
						confirmacaoDePagamento.getVlrTaxaConveniencia(), confirmacaoDePagamento.getVisaCheckoutCallId(),
						String.valueOf(confirmacaoDePagamento.getLsCarrinhoConfirmadas().get(0).getPagamento().getPagamentoId()),
						confirmacaoDePagamento.getStatusOperacao(), confirmacaoDePagamento.getPagamentoAutorizacao());
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		try {

			Parametros customizacaoInformacoesDeAgencias = parametrosService.buscarPorChave("customizar_email_gera_informacoes_agencias_totalbus");			
			// Only the value "1" enables the agency information block in the email.
			if(customizacaoInformacoesDeAgencias != null && customizacaoInformacoesDeAgencias.getValor().equals("1")) {
				log.info(" >>> Buscando Informacoes das TotalBus P: CUSTOMIZAR_EMAIL_GERA_INFORMACOES_AGENCIAS_TOTALBUS");
				String infoAgencias = EmailHtml.informacoesAgenciasTotalBus(passagens.getPassagemIda(), passagens.getPassagemVolta());
				voucherBean.setInformacoesAgencias(infoAgencias);
				log.info(infoAgencias);
			}			
		} catch (Exception e) {
			log.error("Erro info agencias ", e);
		}


		try {
			final EnvioEmail ee = new EnvioEmail(emailParametrosService);
			
			final EmailHtml h = new EmailHtml(null, passagens, result, emailParametrosService, 
					voucherBean.getLsCarrinho(), request);
			
			Parametros customizacaVisaTaxa = parametrosService.buscarPorChave("customizar_email_gera_voucher_jca");
			
			String htmlRetornado = "";
			Boolean isVoucherPadrao = true;

			// "1" selects the alternative voucher layout. Anything else, or a missing parameter,
			// uses the standard layout.
			if(ObjectUtil.isNotNull(customizacaVisaTaxa) && customizacaVisaTaxa.getValor().equals("1")) {
				
				htmlRetornado = h.gerarHtmlEmailConfirmacaoVoucherJCA(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				isVoucherPadrao = false;
				
			} else {
				
				htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(), voucherBean, pagamentoBs.possuiImagemDianmicaVoucherEmail(), confirmacaoDePagamento.getSeguro());
				isVoucherPadrao = true;
				
			}

			// If the purchase row marker is missing, the same layout is generated once more. The
			// second result is used whether or not it has the marker.
			if (!htmlRetornado.contains("<tr class=\"trCompra\">")) {
				log.info("Falha ao setar os dados do Voucher"
						.concat(confirmacaoDePagamento.getDocumentoComprador()));
				htmlRetornado = isVoucherPadrao
						? h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(), voucherBean, pagamentoBs.possuiImagemDianmicaVoucherEmail(), confirmacaoDePagamento.getSeguro())
						: h.gerarHtmlEmailConfirmacaoVoucherJCA(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
			}
			log.info(carrinhoDeCompras.getHashId().concat(" - HTML: " + htmlRetornado));

			//Envio de email Deficiente
			if(isPassageiroDeficiente(confirmacaoDePagamento)) {
				Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
				if(ObjectUtil.isNotNull(EmailDeficiente) && StringUtils.isNotEmpty(EmailDeficiente.getValor())){
					final EnvioEmail eDeficiente = new EnvioEmail(emailParametrosService);
					final EmailHtml hDeficiente = new EmailHtml(null, passagens, result, emailParametrosService, 
							voucherBean.getLsCarrinho(), request);

					String htmlRetornadoDeficiente = hDeficiente.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());

					log.info(carrinhoDeCompras.getHashId().concat(" - HTML: " + htmlRetornadoDeficiente));
					eDeficiente.gerarEnviarHtml(htmlRetornadoDeficiente, EmailDeficiente.getValor(), "Pessoa com deficiencia ou mobilidade reduzida");
				}				
			}

			// A client with payment enabled in group "FACIL" gets the voucher directly with a
			// fixed subject. All others go through the business layer's confirmation send.
			if ((ObjectUtil.isNotNull(primeiroCarrinho.getCliente().getHabilitaPagamento())) && primeiroCarrinho.getCliente().getHabilitaPagamento() && primeiroCarrinho.getGrupo().equals("FACIL")) {
				ee.gerarEnviarHtml(htmlRetornado, email, "Rota Exemplo | Compra de Passagem Rodoviaria");
			} else {
				pagamentoBs.enviarEmailConfirmacaoCompra(confirmacaoDePagamento, email, ee, htmlRetornado);
			}
		} catch (Exception e) {
			log.error("Erro no envio de email", e);
		}

		try {
			Parametros urlPesquisaTapajos = parametrosService.buscarPorChave("url_pesquisa");
			// The survey URL is built only when the parameter exists. Errors are logged at info
			// level and ignored.
			if (urlPesquisaTapajos != null) {
				montaUrlPesquisa(urlPesquisaTapajos.getValor());
			}			
		} catch (Exception e) {
			log.info(" Erro - pesquisa Rota Exemplo " , e);
		}
		
		// For questionnaire result "APQ" the client is redirected to the voucher page and the
		// session is not cleared. All other outcomes clear it and answer with JSON.
		if(ObjectUtil.isNotNull(confirmacaoDePagamento.getWelvaLorResultadoQuestionario()) && confirmacaoDePagamento.getWelvaLorResultadoQuestionario().equals("APQ")) {
			validator.add(new ValidationMessage("Transacao ok!", "success"));
			validator.onErrorRedirectTo(VoucherController.class).voucher();
			return;
		}
		log.info("limpando sessao apos confirmacao das passagens");
		limpaSessao();
		validator.add(new ValidationMessage("", "sucesso"));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

}
