package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.WelvaLorDadosPagamento;
import br.com.lanbemex.vendaweb.bean.CupomDescontoResponse;
import br.com.lanbemex.vendaweb.bean.DetailsBean;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bean.VisaCheckoutSessionBean;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzResponse;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.pagamento.plexo.PlexoService;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.PagamentoRjApiExternoMarka;
import br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona.ValidarStatusBloqueioRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.operativobolivariano.OperativoBolivarianoRjApiService;
import br.com.lanbemex.vendaweb.service.AdyenService;
import br.com.lanbemex.vendaweb.service.BpeService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.CupomDescontoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.FidelidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.TokenPayzenService;
import br.com.lanbemex.vendaweb.service.VendaEmAbertoService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PagamentoUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.Message;
import br.com.caelum.vraptor.validator.ValidationException;
import br.com.caelum.vraptor.view.HttpResult;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.adyen.AdditionalData;
import br.com.lanbemex.coinwise.InvoiceCoinWise;
import br.com.lanbemex.erede.Kind;
import br.com.lanbemex.evtavia.CaseManagementOrderStatusToPostToClient;
import br.com.lanbemex.evtavia.Util;
import br.com.lanbemex.vendaweb.antifraude.welvalor.Chargeback;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment;
import br.com.lanbemex.vendaweb.bean.AdyenPixQrCode;
import br.com.lanbemex.vendaweb.bean.AdyenPixStatusOperacao;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.PagamentoPendente;
import br.com.lanbemex.vendaweb.bean.Parcelas;
import br.com.lanbemex.vendaweb.bean.PayzenPostBean;
import br.com.lanbemex.vendaweb.bean.PontuacaoFidelidade;
import br.com.lanbemex.vendaweb.bean.XML;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.bs.ConexaoBs;
import br.com.lanbemex.vendaweb.bs.HistoricoBs;
import br.com.lanbemex.vendaweb.bs.PagamentoPendenciasBs;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.bs.VendaEMAbertoBs;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.EcoBonuzService;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.AdyenAuxiliarNsuHost;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.PlexoToken;
import br.com.lanbemex.vendaweb.entidades.RequestCielo3DS;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.entidades.TokenPayzen;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;
import br.com.lanbemex.vendaweb.entidades.cielo.ExternalAuthentication;
import br.com.lanbemex.vendaweb.entidades.cielo.TokenCielo3DS;
import br.com.lanbemex.vendaweb.pagamento.FormaPagamento;
import br.com.lanbemex.vendaweb.pagamento.PagamentoAdyen;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCieloApi30;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCoinWise;
import br.com.lanbemex.vendaweb.pagamento.PagamentoCyberSource;
import br.com.lanbemex.vendaweb.pagamento.PagamentoERede;
import br.com.lanbemex.vendaweb.pagamento.PagamentoEvtaviaApi20;
import br.com.lanbemex.vendaweb.pagamento.PagamentoPaypal;
import br.com.lanbemex.vendaweb.pagamento.PagamentoSitef;
import br.com.lanbemex.vendaweb.pagamento.payu.ParametrosPayU;
import br.com.lanbemex.vendaweb.rdstation.RdStation;
import br.com.lanbemex.vendaweb.rdstation.RdStationConfirma;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventoExtraFactory;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.RequestBodyMarkaValidaDesconto;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.ResponseApiMarkaValidaDesconto;
import br.com.lanbemex.vendaweb.rjapi.servicos.operativobolivariano.ResponseAsistenciaDeViaje;
import br.com.lanbemex.vendaweb.util.AntiSamyUtil;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import com.adyen.recurring.RecurringDetailsResult;
import com.google.gson.Gson;
import com.lanbemex.ws.RequisicaoException;
import com.lyra.vads.ws.v5.AuthenticationRequestData;
import com.paypal.core.codec.binary.Base64;
import com.paypal.exception.ClientActionRequiredException;
import com.paypal.exception.HttpErrorException;
import com.paypal.exception.InvalidCredentialException;
import com.paypal.exception.InvalidResponseDataException;
import com.paypal.exception.MissingCredentialException;
import com.paypal.exception.SSLConfigurationException;
import com.paypal.sdk.exceptions.OAuthException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.rmi.RemoteException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.ParserConfigurationException;
import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.owasp.validator.html.AntiSamy;
import org.xml.sax.SAXException;
import static br.com.caelum.vraptor.view.Results.json;

/**
 * VRaptor resource whose public annotated methods are routes. The session beans, the request and
 * the response come through the constructor, while Spring services are injected into fields.
 * Several fields are marked required = false, so an absent bean leaves that field null and only
 * the routes that use it fail.
 */
@Resource
public class PagamentoController {

	/**
	 * Optional service used to save and update carts, find FastCash payments by transaction id,
	 * load carts by payment id and list the active payment-method discounts.
	 */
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
	/**
	 * Source of nearly every switch read in this class. Values are compared with literals such as
	 * "1" or "0", so a parameter row that exists with any other value counts as off, and a missing
	 * row is usually checked with ObjectUtil before use.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;
	@Autowired(required = false)
	private TokenPayzenService tokenPayzenService;
	@Autowired(required = false)
	private final VendaEmAbertoService vendaEmAbertoService;
	@Autowired(required = false)
	private final PagamentoUtil pagamentoUtil;
	/**
	 * Used only by the Adyen PIX routes, to read the payment status and to ask whether the tickets
	 * of a reference are already confirmed.
	 */
	@Autowired
	private AdyenService adyenService;
	/**
	 * Holds Plexo card sessions: it builds the session URL, records its session id, and later
	 * returns the PlexoToken saved for that id.
	 */
	@Autowired
	private PlexoService plexoService;
	@Autowired
	private PagamentoParametrosService pagamentoParametrosService;
	/**
	 * Asked by confirmarPassagensComPagamentoAssincrono whether an asynchronous payment has
	 * finished successfully.
	 */
	@Autowired
	private PagamentoRjApiService pagamentoRjApiService;
	/**
	 * Validates with the external cashback service whether a document may redeem an amount against
	 * a total.
	 */
	@Autowired
	private PagamentoRjApiExternoMarka pagamentoRjApiExternoMarka;
	/**
	 * Tells whether the seats reserved in the cart are still blocked at the booking system, with
	 * or without a validity time in minutes.
	 */
	@Autowired
	private ValidarStatusBloqueioRjApiService validarStatusBloqueioRjApiService;
	/**
	 * Returns the travel-assistance offer for a company id.
	 */
	@Autowired
	private OperativoBolivarianoRjApiService operativoBolivarianoRjApiService;

	/**
	 * Not final, because several success paths assign a new CarrinhoDeCompras to this field. After
	 * such an assignment, later calls in the same request, limpaSessao included, act on the new
	 * object rather than the one VRaptor injected.
	 */
	private CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Keeps the logged operator and the operator flag so limpaSessao can put them back on the cart
	 * after the purchase data are cleared.
	 */
	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	/**
	 * Voucher page data: the confirmed carts, reprint flag, barcode image paths and URLs, agency
	 * text and survey URL, filled by the success paths before the redirect to VoucherController.
	 */
	private final VoucherBean voucherBean;
	/**
	 * Session tickets and money state: outbound and return lists, totals with and without
	 * insurance, W2i insurance total, convenience fee, installment lists, discount backups,
	 * cashback and Plexo token. Most routes read and rewrite it in place.
	 */
	private final Passagens passagens;
	private final DetailsBean detailsBean;
	private final VisaCheckoutSessionBean visaCheckoutSessionBean;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	/**
	 * Keeps the card data, installments and insurance choice between a risk refusal that asks for
	 * the WelvaLor questionnaire and welvaLorQuartionarioSuccess, which charges again with them.
	 */
	private final WelvaLorDadosPagamento welvaLorDadosPagamento;
	private final CupomDescontoService cupomDescontoService;
	private final FidelidadeService fidelidadeService;

	/**
	 * Attempt number at which a customer cart is cleared. It is compared with equals, so only the
	 * exact 33rd attempt triggers it.
	 */
	private final Integer quantidadeDeTentativas = 33;
	/**
	 * Count of open returns added through this controller instance. adicionarVoltaEmAberto raises
	 * it, the removal routes lower it, and pagamento() passes it to the open-sale limit check. It
	 * starts at 0 on each new instance.
	 */
	private Integer quantidadeVendaEmAberto = 0;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	/**
	 * Last EcoBonuz lookup result, replaced and serialized by descontoEcobonuz.
	 */
	EcobonuzResponse ecobonuz = new EcobonuzResponse();

	/**
	 * Receives the session beans, request, response and the services that are not field-injected;
	 * it only stores the references, nothing is computed here.
	 */
	public PagamentoController(CarrinhoDeCompras carrinhoDeCompras,
			OperadorCarrinhoDeCompras operadorCarrinhoDeCompras, Passagens passagens, Result result,
			Validator validator, HttpServletRequest request, HttpServletResponse response, VoucherBean voucherBean,
			WelvaLorDadosPagamento welvaLorDadosPagamento, DetailsBean detailsBean,
			VisaCheckoutSessionBean visaCheckoutSessionBean, EmpresaService empresaService,
			VendaEmAbertoService vendaEmAbertoService, PagamentoUtil pagamentoUtil, BpeService bpeService,
			CupomDescontoService cupomDescontoService, FidelidadeService fidelidadeService) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.operadorCarrinhoDeCompras = operadorCarrinhoDeCompras;
		this.passagens = passagens;
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.response = response;
		this.voucherBean = voucherBean;
		this.welvaLorDadosPagamento = welvaLorDadosPagamento;
		this.detailsBean = detailsBean;
		this.visaCheckoutSessionBean = visaCheckoutSessionBean;
		this.empresaService = empresaService;
		this.vendaEmAbertoService = vendaEmAbertoService;
		this.pagamentoUtil = pagamentoUtil;

		this.cupomDescontoService = cupomDescontoService;
		this.fidelidadeService = fidelidadeService;
	}

	@Get("/pagamento/limparCarrinho")
	public void limparCarrinho() {
		// The route is logged with the cart hash id, which every log line of this class uses to
		// tie entries to one purchase.
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/limparCarrinho"));

		// limpaSessao empties the cart and tickets but keeps the logged operator, so an operator
		// stays logged in after abandoning a sale.
		limpaSessao();
		result.redirectTo(IndexController.class).index();
	}

	@Post("/pagamento/dadosPagamento/")
	public void dadosPagamento() {
		// Both reversals run before pagamento(), so the fee, installments and totals it rebuilds
		// start from values without cashback or a payment-method fee. The refreshed Passagens bean
		// is then returned whole as JSON.
		passagens.reverterCashbackAplicado();
		passagens.reverterTaxaByFormaPagamento();
		pagamento();

		result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
	}

	@Get("/pagamento/buscarDescontoCupomDesconto/{idTransacao}/{cupom}")
	public void buscarDescontoCupomDesconto(String idTransacao, String cupom) {
		// The coupon code is upper-cased before the lookup, so "promo10" and "PROMO10" reach the
		// service as the same code.
		cupom = cupom.toUpperCase();

		// The service receives every ticket in the cart, outbound first and then return, together
		// with the transaction id taken from the path.
		List<Passagem> passagensAux = new ArrayList<Passagem>();
		passagensAux.addAll(passagens.getPassagemIda());
		passagensAux.addAll(passagens.getPassagemVolta());

		// The logged user's document passes through removeCaracteresDocumento before reaching the
		// service. getUsuarioLogado must return a user, or this line fails.
		String numeroDocumento = ValidacaoUtil
				.removeCaracteresDocumento(UsuarioLogado.getUsuarioLogado().getDocumento());

		CupomDescontoResponse response = cupomDescontoService.calculaValorPassagensComCupomDesconto(passagensAux,
				idTransacao, cupom, numeroDocumento);

		// The response is serialized before the authorization message is logged, so a failure in
		// the log line cannot affect the answer already written.
		result.use(Results.json()).withoutRoot().from(response).recursive().serialize();
		log.info("MENSAGEM - CUPOM DE DESCONTO: " + response.getMsgAutorizacao());
	}

	@Get("/pagamento/removerCupomDesconto/{idTransacao}")
	public void removerDescontoCupomDesconto(String idTransacao) {
		List<Passagem> passagensAux = new ArrayList<Passagem>();
		passagensAux.addAll(passagens.getPassagemIda());
		passagensAux.addAll(passagens.getPassagemVolta());

		// The service gets the same merged ticket list as the coupon lookup and returns a
		// BigDecimal, which is serialized alone as the answer.
		BigDecimal desconto = cupomDescontoService.removeCupomDescontoDaPassagem(passagensAux, idTransacao);
		result.use(Results.json()).withoutRoot().from(desconto).recursive().serialize();
	}

	@Get("/pagamento/confirmarVendaEmAberto")
	public void confirmarVendaEmAberto() {

		// The outer try turns any failure into a 400 answer. A ValidationException is the
		// exception: it already carries the refusal and is rethrown untouched.
		try {

			Carrinho carrinho = carrinhoDeCompras.getCarrinho();
			ViagemSelecionada viagemSelecionada;
			Passagem passagem;
			// The open-sale direction flag selects the leg. True uses the outbound trip and the
			// first outbound ticket; false uses the return trip and the first return ticket. Only
			// that single ticket is reissued.
			if (carrinhoDeCompras.getSentidoVendaEmAbertoIda()) {
				viagemSelecionada = carrinhoDeCompras.getIda();
				passagem = passagens.getPassagemIda().get(0);
			} else {
				viagemSelecionada = carrinhoDeCompras.getVolta();
				passagem = passagens.getPassagemVolta().get(0);
			}

			Date dataVenda = carrinho.getDataVenda();

			String bilhete = carrinho.getNumBilhete();
			// The date and departure time joined with a space, the form the confirmation call
			// expects for the new trip.
			String dataViagem = viagemSelecionada.getDataViagem() + " " + viagemSelecionada.getPartida();
			Passageiro passageiro = passagem.getPassageiro();
			String poltrona = passageiro.getPoltrona();
			String nomePassageiro = passageiro.getNome();
			String documento = passageiro.getDocumento();
			PagamentoBs pagamentoBs = new PagamentoBs();
			Confirmacao confirmacao = null;

			// Cancela viagem existente
			ViagemBs viagemBs = new ViagemBs();
			// The current reservation is cancelled first, with the ticket's transaction id, the
			// trip group, the ticket's service and the seat. The new sale is requested only
			// afterwards.
			viagemBs.cancelamento(passagem.getIdTransacao(), viagemSelecionada.getGrupo(),
					passagem.getViagem().getServico(), poltrona);

			// Gera a nova viagem
			try {
				// Single-character seats are left-padded with a zero for the confirmation, e.g.
				// "7" becomes "07" while "12" stays as it is. The cart later stores
				// Integer.parseInt of the unpadded seat.
				String poltronaCorrigida = poltrona;
				if (poltrona.length() < 2) {
					poltronaCorrigida = "0" + poltrona;
				}
				// A ParseException here is only logged and leaves confirmacao null. The getErro()
				// call below then throws, and the generic catch answers with the same 400 message.
				confirmacao = pagamentoBs.confirmarVendaEmAberto(viagemSelecionada, dataViagem, poltronaCorrigida,
						dataVenda, bilhete, nomePassageiro, documento);
			} catch (ParseException e) {
				log.error(e);
			}

			// A refusal from the booking system is logged with its message and answered as 400.
			// onErrorSendBadRequest throws, and the ValidationException catch rethrows it.
			if (confirmacao.getErro()) {
				log.error("Erro ao confirmar passagem em aberto: " + confirmacao.getMensagemErro());
				validator.add(new ValidationMessage("Erro ao tentar confirmar passagem em aberto", "erro"));
				validator.onErrorSendBadRequest();
			} else {

				// When the confirmation carries BPe data, a BpeService taken from the Spring
				// context fills it into the cart before the cart is saved.
				if (ObjectUtil.isNotNull(confirmacao.getBpe())) {
					BpeService bpeService = ApplicationContextHolder.getContext().getBean(BpeService.class);
					bpeService.bpePreencher(carrinho, confirmacao.getBpe(), null);
				}
				// atualiza o carrinho com os dados da nova venda
				carrinho.setPoltrona(Integer.parseInt(poltrona));
				// Together with the seat set just above, the cart takes the new service, ticket
				// number and locator, and becomes CONFIRMADA.
				carrinho.setServico(viagemSelecionada.getServico());
				carrinho.setNumBilhete(confirmacao.getAssento().getBilhete());
				carrinho.setLocalizador(confirmacao.getLocalizador());
				carrinho.setStatus(StatusOperacao.CONFIRMADA);

				// Arrival and departure are parsed with the pattern dd/MM/yyyy HH:mm from the trip
				// date plus the time. A parse failure is logged and leaves the previous dates in
				// the cart.
				SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				try {
					carrinho.setDataChegada(
							sf.parse(viagemSelecionada.getDataViagem() + " " + viagemSelecionada.getChegada()));
					carrinho.setDataViagem(
							sf.parse(viagemSelecionada.getDataViagem() + " " + viagemSelecionada.getPartida()));
				} catch (ParseException e) {
					log.error(e);
				}

				// The cart is persisted before the session is cleared; the voucher then shows only
				// this one cart.
				carrinhoService.salvarOuAtualizar(carrinho);

				limpaSessao();
				voucherBean.setLsCarrinho(Arrays.asList(carrinho));
				result.redirectTo(VoucherController.class).voucher();
			}
		} catch (ValidationException e) {
			// the refusal above is already the answer
			throw e;
		} catch (Exception e) {
			// Any other failure, including the NullPointerException from a null confirmation, is
			// logged and answered as 400.
			log.error("Erro ao confirmar passagem em aberto: " + e);
			validator.add(new ValidationMessage("Erro ao tentar confirmar passagem em aberto", "erro"));
			validator.onErrorSendBadRequest();
		}
	}

	@Post("/pagamento/adicionar-volta-em-aberto")
	public void adicionarVoltaEmAberto(String idTransacao) {
		// Adds an open return for the outbound ticket with this transaction id and answers with
		// the new ticket as JSON. When no outbound ticket matches, the error page is shown
		// instead.
		Passagem voltaEmAberto = gerarPassagemDeVoltaEmAberto(idTransacao);

		if (ObjectUtil.isNotNull(voltaEmAberto)) {
			// The new return's price is folded into the cart totals. With a current total of
			// 120.00 and a return priced 80.00 whose precoSemSeguro is 74.50, total becomes
			// 200.00, totalSemSeguro rises by 74.50 and totalSeguroW2i by the 5.50 difference.
			// Blank prices count as 0.0.
			Double total = passagens.getTotal();
			Double voltaEmAbertoTotal = StringUtils.isNotBlank(voltaEmAberto.getPreco())
					? Double.valueOf(voltaEmAberto.getPreco())
					: 0.0;

			Double totalSemSeguro = passagens.getTotalSemSeguro();
			Double voltaEmAbertoTotalSemSeguroW2i = StringUtils.isNotBlank(voltaEmAberto.getPrecoSemSeguro())
					? Double.valueOf(voltaEmAberto.getPrecoSemSeguro())
					: 0.0;

			Double totalSeguroW2i = passagens.getTotalSeguroW2i();
			Double voltaEmAbertoSeguroW2i = voltaEmAbertoTotal - voltaEmAbertoTotalSemSeguroW2i;

			// Soma os valores da volta em aberto aos totais
			passagens.setTotal(total + voltaEmAbertoTotal);
			passagens.setTotalSeguroW2i(totalSeguroW2i + voltaEmAbertoSeguroW2i);
			passagens.setTotalSemSeguro(totalSemSeguro + voltaEmAbertoTotalSemSeguroW2i);

			// Coloca a passagem na volta das passagens
			passagens.getPassagemVolta().add(voltaEmAberto);

			// hasVendaEmAberto tells later steps that the cart holds an open return.
			// verificaSeAindaExistePassagensEmAberto clears it once no "VendaAberto." ticket
			// remains.
			passagens.setHasVendaEmAberto(true);
			// Feeds the open-sale limit check in pagamento(); removerCarrinhoIda and
			// removerCarrinhoVolta decrement it.
			this.quantidadeVendaEmAberto++;

			result.use(Results.json()).withoutRoot().from(voltaEmAberto).recursive().serialize();
		} else {
			log.error("Erro ao gerar passagem em aberto: ");
			validator.add(new ValidationMessage("Erro ao tentar gerar passagem em aberto", "erro"));
			// onErrorRedirectTo ends the request here with the error page.
			validator.onErrorRedirectTo(ErroController.class).erro();
		}

	}

	/**
	 * Finds the outbound ticket with the given transaction id and builds its return. Origin and
	 * destination are swapped, the origin-destination record is looked up in the reversed
	 * direction to get the line, and the booking system is asked for an open trip from destination
	 * back to origin. Returns null when no outbound ticket matches; the first match is returned at
	 * once.
	 */
	private Passagem gerarPassagemDeVoltaEmAberto(String idTransacao) {
				
		for (Passagem passagem : passagens.getPassagemIda()) {
			
			if (idTransacao.equals(passagem.getIdTransacao())) {
				
				ViagemSelecionada viagem = passagem.getViagem();
				
				Localidade origem = viagem.getOrigem();
				// Locality codes must be numeric strings, since Integer.valueOf throws
				// NumberFormatException for anything else.
				Integer codigoOrigem = Integer.valueOf(origem.getCodigo());
				
				Localidade destino = viagem.getDestino();
				Integer codigoDestino = Integer.valueOf(destino.getCodigo());
								
				// Destination is passed before origin, so the record found is the one for the trip
				// back. Its line number comes from the open-sale service as text and is parsed to
				// an Integer.
				OrigemDestino origemDestinoAux = origemDestinoService.buscarOrigemDestino(viagem.getGrupo(), destino, origem);
				Integer linha = Integer.valueOf(vendaEmAbertoService.buscarLinhaPorOrigemDestino(origemDestinoAux));

				ViagemBs viagemBs = new ViagemBs();
				Viagem viagemVoltaEmAberto = viagemBs.viagemVoltaEmAberto(codigoDestino, codigoOrigem, linha, viagem.getClasse(), viagem.getGrupo());
	
				// The selected trip and the ticket are built from the booking system's answer. The
				// passenger identity is copied from the outbound ticket.
				ViagemSelecionada viagemSelecionadaEmAberto = popularViagemSelecionadaEmAberto(origem, destino, viagemVoltaEmAberto);

				Passagem voltaEmAberto = popularPassagemVoltaEmAberto(passagem, viagemVoltaEmAberto, viagemSelecionadaEmAberto);
										
				// The outbound ticket stops being flagged as open-sale and keeps a link to its
				// return, which removerCarrinhoIda uses to drop both together.
				passagem.setVendaEmAberto(false);
				passagem.setVoltaEmAberto(voltaEmAberto);
								
				return voltaEmAberto;
			}
			
		}
		
		return null;
	}

	private Passagem popularPassagemVoltaEmAberto(Passagem passagem, Viagem viagemVoltaEmAberto, ViagemSelecionada viagemSelecionadaEmAberto) {
		// Creates the return ticket: its price comes from the open trip, and a new passenger holds
		// only document, name and document type, with no seat.
		Passagem voltaEmAberto = new Passagem();
		voltaEmAberto.setPreco(viagemVoltaEmAberto.getPreco());
		
		Passageiro passageiro = new Passageiro();
		passageiro.setDocumento(passagem.getPassageiro().getDocumento());
		passageiro.setNome(passagem.getPassageiro().getNome());
		passageiro.setTipoDocumento(passagem.getPassageiro().getTipoDocumento());
		voltaEmAberto.setPassageiro(passageiro);
		
		// valor and valorSeguro are read from the selected trip. A blank string counts as 0.0, so
		// a missing insurance value makes precoSemSeguro equal the full price.
		Double voltaEmAbertoTotal = StringUtils.isNotBlank(viagemSelecionadaEmAberto.getValor())
				? Double.valueOf(viagemSelecionadaEmAberto.getValor())
				: 0.0;

		Double voltaEmAbertoSeguro = StringUtils.isNotBlank(viagemSelecionadaEmAberto.getValorSeguro())
				? Double.valueOf(viagemSelecionadaEmAberto.getValorSeguro())
				: 0.0;

		// The price without insurance is the difference, e.g. 80.00 minus 5.50, stored as the
		// Double text "74.5".
		Double voltaEmAbertoTotalSemSeguro = voltaEmAbertoTotal - voltaEmAbertoSeguro;
		
		// A null tariff becomes zero, so the tariff text is "0" rather than "null".
		BigDecimal tarifa = ObjectUtil.isNull(viagemVoltaEmAberto.getImporteTarifa()) ? new BigDecimal(0) : viagemVoltaEmAberto.getImporteTarifa();
		voltaEmAberto.setPrecoSemSeguro(voltaEmAbertoTotalSemSeguro.toString());
		voltaEmAberto.setTarifa(tarifa.toString());
		
		voltaEmAberto.setViagem(viagemSelecionadaEmAberto);
		// The "VendaAberto." prefix marks open returns. isReservaEmAberto, removerCarrinhoVolta
		// and verificaSeAindaExistePassagensEmAberto detect them by it, and removerCarrinhoVolta
		// strips it to find the outbound ticket again.
		voltaEmAberto.setIdTransacao("VendaAberto." + passagem.getIdTransacao());
		
		return voltaEmAberto;
	}

	private ViagemSelecionada popularViagemSelecionadaEmAberto(Localidade origem, Localidade destino, Viagem viagemVoltaEmAberto) {
		// Maps the booking system's trip to a ViagemSelecionada. The outbound destination becomes
		// the origin and the outbound origin the destination, so the ticket reads as the trip
		// back.
		ViagemSelecionada viagemSelecionadaEmAberto = new ViagemSelecionada();
		viagemSelecionadaEmAberto.setEmpresa(viagemVoltaEmAberto.getEmpresa());
		viagemSelecionadaEmAberto.setEmpresaSigla(viagemVoltaEmAberto.getEmpresaSigla());
		viagemSelecionadaEmAberto.setOrgao(viagemVoltaEmAberto.getOrgao());
		viagemSelecionadaEmAberto.setOrigem(destino);
		viagemSelecionadaEmAberto.setDestino(origem);
		viagemSelecionadaEmAberto.setGrupo(viagemVoltaEmAberto.getGrupo());
		viagemSelecionadaEmAberto.setClasse(viagemVoltaEmAberto.getClasseServico());
		
		// The price components travel in an AuxiliarTotalBus attached to the trip.
		AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemVoltaEmAberto);
		viagemSelecionadaEmAberto.setAuxiliarTotalBus(auxiliarTotalBus);
		viagemSelecionadaEmAberto.setServico(viagemVoltaEmAberto.getServico());
		// valor holds the open trip's price as text; popularPassagemVoltaEmAberto parses it for
		// the ticket totals.
		viagemSelecionadaEmAberto.setValor(viagemVoltaEmAberto.getPreco());
		viagemSelecionadaEmAberto.setValorSegurow2i(viagemVoltaEmAberto.getSegurow2i());
		viagemSelecionadaEmAberto.setMensagem(viagemVoltaEmAberto.getMensagemservico());
		viagemSelecionadaEmAberto.setLinha(viagemVoltaEmAberto.getLinha());
		
		return viagemSelecionadaEmAberto;
	}

	private AuxiliarTotalBus popularAuxiliarTotalBus(Viagem viagemVoltaEmAberto) {
		// Copies every price component and insurance detail of the open trip without change: fare,
		// toll, boarding fee, other charges, insurance, applied and specific pricing, service, W2i
		// insurance value, id and km, and brand id.
		AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
		auxiliarTotalBus.setImporteOutros(viagemVoltaEmAberto.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(viagemVoltaEmAberto.getImportePedagio());
		auxiliarTotalBus.setImporteSeguro(viagemVoltaEmAberto.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(viagemVoltaEmAberto.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagemVoltaEmAberto.getImporteTaxaEmbarque());
		auxiliarTotalBus.setPricingAplicado(viagemVoltaEmAberto.getPricingAplicado());
		auxiliarTotalBus.setPricingEspecifico(viagemVoltaEmAberto.getPricingEspecifico());
		auxiliarTotalBus.setServico(viagemVoltaEmAberto.getServico());
		auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemVoltaEmAberto.getSegurow2i());
		auxiliarTotalBus.setSeguroW2iOpcionalId(viagemVoltaEmAberto.getSegurow2iId());
		auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemVoltaEmAberto.getSegurow2iKm());
		auxiliarTotalBus.setMarcaId(viagemVoltaEmAberto.getMarcaId());
		return auxiliarTotalBus;
	}

	@Get("/obterTokenCielo3DS")
	public TokenCielo3DS obterTokenCielo3DS(RequestCielo3DS requestCielo) throws org.apache.http.ParseException, IOException {
		// Requests a Cielo 3DS access token from the configured endpoint's /v2/auth/token path.
		// The argument is replaced by the values read from parameters, and null is returned when
		// no client id or secret is configured.
		requestCielo = parametrosCielo3DS();
		if (requestCielo == null) {
			return null;
		}
		String url = requestCielo.getEndPoint() + "/v2/auth/token";
		CloseableHttpClient client = HttpClients.createDefault();
		HttpPost getPost = new HttpPost(url);

		// The request body is assembled by string concatenation from the establishment code,
		// merchant name and MCC, then sent as UTF-8 bytes.
		String requestJson = "{" + "\"EstablishmentCode\": \"" + requestCielo.getEstablishmentCode() + "\", " + "\"MerchantName\": \"" + requestCielo.getMerchantName() + "\"," + "\t" + "\"MCC\": \"" + requestCielo.getMcc() + "\"" + "}";
		HttpEntity entity = new ByteArrayEntity(requestJson.getBytes("UTF-8"));

		String clientBase64 = requestCielo.getClientId() + ":" + requestCielo.getClientSecret();
		// HTTP Basic credentials: the Base64 of "clientId:clientSecret", prefixed with "Basic ".
		String authorization = "Basic " + new String(Base64.encodeBase64(clientBase64.getBytes()), "UTF-8");

		getPost.addHeader("User-Agent", "Mozilla/5.0");
		getPost.addHeader("Content-Type", "application/json");
		getPost.addHeader("Authorization", authorization);
		getPost.setEntity(entity);

		log.info("Obtendo TOKEN para o CIELO 3DS : " + url);
		log.info("ClientID : " + requestCielo.getClientId());
		log.info("Post parameters : " + requestJson);

		// The response body is read as UTF-8 and logged before it is parsed.
		CloseableHttpResponse response = client.execute(getPost);
		String responseJson = EntityUtils.toString(response.getEntity(), "UTF-8");

		log.info("Response Code : " + responseJson);

		// The client is closed once the body has been consumed. An exception before this point
		// propagates to the caller, which logs it in pagamento().
		client.close();

		Gson gson = new Gson();
		// Gson fills only the fields whose JSON names match TokenCielo3DS. This object becomes the
		// cart's tokenCielo3DS in pagamento().
		TokenCielo3DS retorno = gson.fromJson(responseJson, TokenCielo3DS.class);

		return retorno;
	}

	private RequestCielo3DS parametrosCielo3DS() {
		// Collects the six cielo_3ds_* parameters. The request object exists only when client id
		// and secret are both non-blank; endpoint, establishment code, merchant name and MCC may
		// still be null.
		String clientId = parametrosService.buscarValorPorChave("cielo_3ds_client_id");
		String clientSecret = parametrosService.buscarValorPorChave("cielo_3ds_client_secret");
		String endPoint = parametrosService.buscarValorPorChave("cielo_3ds_endpoint");
		String establishmentCode = parametrosService.buscarValorPorChave("cielo_3ds_stablishment_code");
		String merchantName = parametrosService.buscarValorPorChave("cielo_3ds_merchant_name");
		String mcc = parametrosService.buscarValorPorChave("cielo_3ds_mcc");
		if (StringUtils.isNotBlank(clientId) && StringUtils.isNotBlank(clientSecret)) {
			return new RequestCielo3DS(clientId, clientSecret, endPoint, establishmentCode, merchantName, mcc);
		}
		return null;
	}

	@Get("/pagamento/plexo-token")
	public void obterRetornoPlexo(Boolean isRepetindoBusca) {
		// Reads the Plexo token for the current card session and stores it on Passagens, where
		// isExecutandoPagamentoPlexo finds it. The session id is the last path segment of the URL
		// saved by obterSessionPlexo, e.g. a URL ending in "/abc123" yields "abc123".
		int lastIndex = passagens.getUrlToAddSelectCard().lastIndexOf("/");
		String sessionId = passagens.getUrlToAddSelectCard().substring(lastIndex + 1);

		PlexoToken plexoToken = plexoService.buscarPorSessionId(sessionId);
		passagens.setPlexoToken(plexoToken);

		// The Boolean is unboxed, so a request without it fails. Only a repeated lookup (true)
		// answers with the token as JSON; the internal call from pagamento() passes false and
		// answers nothing.
		if (isRepetindoBusca) {
			passagens.setHasBuscaPlexoTokenRepetida(true);
			result.use(Results.json()).withoutRoot().from(plexoToken).recursive().serialize();
		}
	}

	@Post("/pagamento/obter-session-plexo/")
	public void obterSessionPlexo(Boolean isLembrarDadosCartao) throws Exception {
		// Opens a Plexo card session when pagamento_plexo_agencia_central is on. The URL is
		// requested with the remember-card choice and the configured redirect, its session id is
		// saved, and Passagens is marked as having a Plexo payment in progress. With the feature
		// off or no redirect parameter nothing is answered.
		log.info("obterSessionPlexo - lembrar cartão " + isLembrarDadosCartao);
		if (parametrosService.isParametroValorAtivo("pagamento_plexo_agencia_central")) {
			try {
				Parametros parametroUrlRedirect = parametrosService.buscarPorChave("pagamento_uri_redirect_plexo");

				if (ObjectUtil.isNotNull(parametroUrlRedirect)) {
					String urlSessionPlexo = plexoService.buscarUrlSessionPlexo(isLembrarDadosCartao, parametroUrlRedirect.getValor());
					plexoService.salvaSessionIdTokenPelaUrlSession(urlSessionPlexo);

					// These flags make pagamento() refresh the token from this URL on its next
					// run, and they reset the repeated-lookup marker for the new session.
					passagens.setUrlToAddSelectCard(urlSessionPlexo);
					passagens.setIsPagamentoPlexoAndamento(true);
					passagens.setHasBuscaPlexoTokenRepetida(false);
					result.use(Results.json()).withoutRoot().from(urlSessionPlexo).recursive().serialize();
				}
			} catch (Exception e) {
				// Any failure while opening the session answers 400 with the Plexo error key.
				validator.add(new I18nMessage("error-plexo", "pagamento.autorizacao.plexo.erro"));
				validator.onErrorSendBadRequest();
			}
		}
	}
    
	@Get("/pagamento")
	public void pagamento() {
		// Builds the payment page state and decides whether the buyer may stay on it. Pending
		// payments, an empty cart, a return without outbound, the daily limit and unnamed
		// passengers each leave early; only after those checks are fees, totals and installment
		// lists rebuilt. The category gratuity switches are copied onto Passagens on every run.
		passagens.setIsGratuidadeTaxasByCategoria(parametrosService.isParametroValorAtivo("gratuidade_taxas_categoria"));
		passagens.setIsGratuidadeSeguroByCategoria(parametrosService.isParametroValorAtivo("gratuidade_seguro_categoria"));
		boolean isPagamentoPlexoAgenciaCentral = parametrosService.isParametroValorAtivo("pagamento_plexo_agencia_central");
		if (isPagamentoPlexoAgenciaCentral) {
			try {
				// A Plexo session in progress refreshes its token before anything else. A failure
				// answers 400, and onErrorSendBadRequest ends the request.
				if (passagens.getIsPagamentoPlexoAndamento() && ObjectUtil.isNotNull(passagens.getUrlToAddSelectCard())) {
					this.obterRetornoPlexo(false);
				}
			} catch (Exception e) {
				validator.add(new I18nMessage("error-plexo", "pagamento.autorizacao.plexo.erro"));
				validator.onErrorSendBadRequest();
				return;
			}
		}
		// Inicio TESTE DOS PENDENTE
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getPagamentoPendente()) && ObjectUtil.isNotNull(carrinhoDeCompras.getPagamentoPendente().getLsPagamento())) {
			// Earlier pending payments take precedence: while the cart holds a pending list, the
			// pending-payment page is rendered instead of this one. pagamentopendencia replaces it
			// with an empty PagamentoPendente once nothing is pending.
			result.of(this).pagamentopendencia();
			return;
		}
		// FIM TESTE DOS PENDENTES

		if (passagens.getPassagemIda().isEmpty() && passagens.getPassagemVolta().isEmpty()) {
			// With no ticket in either direction there is nothing to pay, so the request is
			// forwarded to the home page.
			result.forwardTo(IndexController.class).index();
			return;
		}

		//inicio cielo 3DS
		RequestCielo3DS requestCielo = parametrosCielo3DS();
		// With Cielo 3DS credentials configured, a fresh token is requested on every page build.
		// Any failure is logged with the request data, and the page is built without a token.
		if (ObjectUtil.isNotNull(requestCielo)) {

			try {
				// pegar token cielo 3DS
				carrinhoDeCompras.setTokenCielo3DS(this.obterTokenCielo3DS(requestCielo));
			} catch (org.apache.http.ParseException e1) {
				log.error("ERRO AO TENTAR OBTER TOKEN DO CIELO 3DS - " + e1 + " "+ requestCielo.toString());
			} catch (IOException e1) {
				log.error("ERRO AO TENTAR OBTER TOKEN DO CIELO 3DS - " + e1 + " "+ requestCielo.toString());
			} catch (Exception e1) {
				log.error("ERRO AO TENTAR OBTER TOKEN DO CIELO 3DS - " + e1 + " "+ requestCielo.toString());
			}
		}
		
		// AMBIENTE DO 3DS DO CIELO
		boolean isCieloDebitoProducao = parametrosService.isParametroValorAtivo("cielo_debito_producao");
		// The Cielo debit environment code follows cielo_debito_producao: "PRD" when active, "SDB"
		// otherwise.
		carrinhoDeCompras.setCieloDebitoAmbiente(isCieloDebitoProducao ? "PRD" : "SDB");
		// fim cielo 3DS

		Parametros fastCastAtivo = parametrosService.buscarPorChave("fastCastAtivo");
		// FastCash needs fastCastAtivo equal to "1". getUrlFastCast also creates a new FastCash
		// transaction id on the cart each time it runs. The option is shown only when every
		// outbound trip leaves at least nine hours ahead and every ticket carries the accepted
		// company sigla.
		if (ObjectUtil.isNotNull(fastCastAtivo) && fastCastAtivo.getValor().equals("1")) {
			this.getUrlFastCast();
			carrinhoDeCompras.setMostrarFastCash(this.verificarTempoFastCash(passagens) && this.validarEmpresaFastCash(passagens));
		} else {
			carrinhoDeCompras.setMostrarFastCash(false);
		}

		// envia dados para o rdstation
		this.enviarDadosRdStation();

		// Se n&atilde;o existe ida e apenas volta deve ser voltado para a index
		if (isVoltaSemIda()) {
			// isVoltaSemIda is true when there is no outbound ticket and no return date, or a
			// return date but no ticket at all. Such carts go back to the home page.
			log.info(carrinhoDeCompras.getHashId() + " - Voltando para a Index");
			result.forwardTo(IndexController.class).index();
			return;
		}

		// Controla Acesso Diario
		AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
		// The daily access counter rises on each page build, including the internal calls from
		// dadosPagamento and the fee routes.
		acessoDiario.incrementaPagamento();

		// Se o limite de compra diario foi atingido deve sair da pagina
		if (isLimiteDeCompraDiarioExtrapolado()) {
			// Exceeding the daily purchase limit shows the error page; onErrorRedirectTo ends the
			// request.
			validator.add(new ValidationMessage(
					"Aten&ccedil;&atilde;o, voc&ecirc; excedeu o limite de compras di&aacute;rio", "erro"));
			validator.onErrorRedirectTo(ErroController.class).erro();
			return;
		}

		// One list with outbound then return tickets, used for the stamp event, the name check and
		// the organ and line lookups.
		List<Passagem> todasPassagens = new ArrayList<Passagem>();
		todasPassagens.addAll(passagens.getPassagemIda());
		todasPassagens.addAll(passagens.getPassagemVolta());

		String estampillaId = parametrosService.buscarValorPorChave("evento_extra_estampilla_id");

		// When evento_extra_estampilla_id is set, each ticket receives a stamp extra event built
		// by EventoExtraFactory on each run of this method.
		if (StringUtils.isNotBlank(estampillaId)) {
			/*
			 * Cria o eventoExtra de estampilla e o adiciona em cada passagem
			 */
			for (Passagem passagem : todasPassagens) {
				EventosExtra eventoExtra = EventoExtraFactory.criarEstampillaEventoExtra(estampillaId, passagem);
				passagem.addEventoExtra(eventoExtra);
			}
		}
		// If no ticket has a named passenger, the buyer is sent to fill in names before paying.
		// One named passenger anywhere is enough to pass.
		if (this.isNomePassageiroInvalido(todasPassagens)) {
			result.redirectTo(NomesPassageirosController.class).nomesPassageiros();
			return;
		}

		if (passagens.getHasAnaliseDescontoAplicado()) {
			// After a payment-method discount, the backups are rebuilt from the current ticket
			// prices, so later discount math starts from them.
			this.atualizarBackupValoresTotal();
		}

		VendaEMAbertoBs vendaEMAbertoBs = new VendaEMAbertoBs();
		// Open-sale offers are checked only while the number of open returns added stays within
		// the configured limit. verificarExistenciaDeVendasEmAberto flags the outbound tickets
		// that can receive one.
		boolean isLimiteVendaEmAbertoExtrapolado = vendaEMAbertoBs
				.isLimiteVendaEmAbertoExtrapolado(this.quantidadeVendaEmAberto, parametrosService);
		if (!isLimiteVendaEmAbertoExtrapolado) {
			this.verificarExistenciaDeVendasEmAberto();
		}

		try {
			// Anti-fraud and tokenization settings load inside their own try. A missing parameter
			// here is logged, and the rest of the page still builds.
			try {
				Parametros evtaviaAtivo = parametrosService.buscarPorChave("evtavia_ativo");
				if (ObjectUtil.isNotNull(evtaviaAtivo) && evtaviaAtivo.getValor().equals("1")) {
					// The three evtavia_* parameters must exist when evtavia_ativo is "1". The
					// HTTP session id serves as the device session id.
					carrinhoDeCompras.setEvtaviaMerchantId(parametrosService.buscarPorChave("evtavia_merchant_id").getValor());
					carrinhoDeCompras.setEvtaviaFingerPrintOrgId(parametrosService.buscarPorChave("evtavia_fingerprint_org_id").getValor());
					carrinhoDeCompras.setEvtaviaFingerPrintMerchantId(parametrosService.buscarPorChave("evtavia_fingerprint_merchant_id").getValor());
					carrinhoDeCompras.setEvtaviaSessionId(request.getSession().getId());
				}
				
				Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
				if (ObjectUtil.isNotNull(welvaLorAtivo) && welvaLorAtivo.getValor().equals("1")) {
					// The HTTP session id is also the WelvaLor session id; getOrderId later
					// answers it to the page.
					String sessionId = request.getSession().getId();
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WELVALOR SessionId : " + request.getSession().getId()));
					carrinhoDeCompras.setWelvaLorSessionId(sessionId);
				}
				
				Parametros ciberSouceAtivo = parametrosService.buscarPorChave("cyber_source_ativo");
				if (ObjectUtil.isNotNull(ciberSouceAtivo) && ciberSouceAtivo.getValor().equals("1")) {

					// A random six-digit id from 100000 to 999998: Math.random() is below 1, so
					// 100000 + r * 899999 never reaches 999999 after the cast. The CyberSource
					// fingerprint is the merchant id followed by this id, and the id alone is kept
					// as idExclusivo.
					String sessionID = String.valueOf((long) (100000 + Math.random() * (999999 - 100000))); 
					carrinhoDeCompras.setCyberSourceFingerprint(parametrosService.buscarPorChave("merchant_id_cyber_source").getValor() + sessionID);
					carrinhoDeCompras.setCyberSourceOrgId(parametrosService.buscarPorChave("cyber_source_org_id").getValor());
					carrinhoDeCompras.setIdExclusivo(sessionID);
				}
				
				Parametros adyenToken = parametrosService.buscarPorChave("adyen_token");
				if (ObjectUtil.isNotNull(adyenToken) && adyenToken.getValor().equals("1")) {
					log.info("ADYEN - Busca Tokens");
					// Stored Adyen cards are listed only for users marked as having a token. The
					// recurring details feed the card choices on the page through DetailsBean.
					if (UsuarioLogado.getUsuarioLogado().isToken()) {
						PagamentoBs pagamentoBs = new PagamentoBs();
						ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
						confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
						confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
						confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
						RecurringDetailsResult recurring = pagamentoBs.listarToken(UsuarioLogado.getUsuarioLogado(),
								new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, null));
						
						carrinhoDeCompras.setRecurringDetailsResult(recurring);
						detailsBean.setlistDetails(pagamentoBs.montarDetals(recurring));
					}
				}
				

			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}

			
			Parametros pagseguroChavePublicaVendedor = parametrosService.buscarPorChave("pagseguro_chave_publica_vendedor");
			// The PagSeguro public key is passed to the page only when the parameter exists.
			if (ObjectUtil.isNotNull(pagseguroChavePublicaVendedor)) {
				carrinhoDeCompras.setPagseguroChavePublicaVendedor(pagseguroChavePublicaVendedor.getValor());
			}
			
			PagamentoBs pagamentoBs = new PagamentoBs();
			Double vlrTaxaConveniencia = new Double("0.0");
			// tipoTaxa decides how the convenience fee is priced: "1" per installment through the
			// flexible installment lists, "2" and "3" as a percentage, and anything else by the
			// fixed lookup on the total.
			String tipoTaxa = pagamentoBs.buscarTipoTaxaConveniencia();

			// se o tipo de taxa for 1 sera aplicada por numero de parcela
			if (tipoTaxa.equalsIgnoreCase("1")) {
				Double total           = passagens.getTotal();
				       // Each total is rounded to cents HALF_UP through its decimal text, e.g.
				       // 123.455 becomes 123.46, before the flexible lists are built.
				       total           = Double.parseDouble((new BigDecimal(passagens.getTotal().toString()).setScale(2, RoundingMode.HALF_UP).toString()));
				Double totalSemSeguro  = passagens.getTotalSemSeguro();
				       totalSemSeguro  = Double.parseDouble((new BigDecimal(totalSemSeguro.toString()).setScale(2, RoundingMode.HALF_UP).toString()));
				Double totalComW2i     = passagens.getTotal() + passagens.getTotalSeguroW2i();
				       totalComW2i     = Double.parseDouble((new BigDecimal(totalComW2i.toString()).setScale(2, RoundingMode.HALF_UP).toString()));
				
				// Each flexible list gets its rounded total and the ticket count. The
				// per-installment fee is later read from these lists by index.
				passagens.setLsParcelasFlexivel(pagamentoBs.parcelasFlexivel(total, (passagens.getPassagemIda().size() + passagens.getPassagemVolta().size())));
				passagens.setLsParcelasFlexivelSemSeguro(pagamentoBs.parcelasFlexivel(totalSemSeguro, (passagens.getPassagemIda().size() + passagens.getPassagemVolta().size())));
				passagens.setLsParcelasFlexivelComSeguroW2i(pagamentoBs.parcelasFlexivel(totalComW2i, (passagens.getPassagemIda().size() + passagens.getPassagemVolta().size())));
			} else {
				Parametros taxaVendaOperador = parametrosService.buscarPorChave("pagamento_taxa_desabilitada_venda_operador");
				// Operator sales with pagamento_taxa_desabilitada_venda_operador equal to "1"
				// start from a zero fee, whatever tipoTaxa says.
				if (ObjectUtil.isNotNull(taxaVendaOperador) && taxaVendaOperador.getValor().equals("1")
						&& UsuarioLogado.isOperadoLogado()) {
					vlrTaxaConveniencia = new Double("0.0");
				} else if (tipoTaxa.equalsIgnoreCase("2")) {
					// Types "2" and "3" compute the fee as a percentage of the total rounded to
					// two places HALF_UP.
					vlrTaxaConveniencia = this.calcTaxaConvenio(pagamentoBs, 2, RoundingMode.HALF_UP);
				} else if (tipoTaxa.equalsIgnoreCase("3")) { 
					vlrTaxaConveniencia = this.calcTaxaConvenio(pagamentoBs, 2, RoundingMode.HALF_UP);
				} else { 
					vlrTaxaConveniencia = pagamentoBs.buscarTaxaConveniencia(passagens.getTotal()); 
				}
				
				/*
				 * Zera a taxa se algum orgao ou origem/destino das passagens do carrinho
				 * nao aplica taxa de conveniencia
				 */
				List<String> lsOrgaos      = getOrgaos(todasPassagens);
				// Any organ or outbound origin-destination configured as exempt sets the fee to
				// zero. The origin-destination keys come only from outbound tickets.
				List<String> lsOrigemDestino = getOrigemDestino(passagens.getPassagemIda());
				List<String> lsLinha       = getLinha(todasPassagens);
				if (pagamentoBs.existeParametroOrgaoNaoAplica(lsOrgaos)) {
					vlrTaxaConveniencia = new Double("0.0");
				}
				if (pagamentoBs.existeParametroOrigemDestinoNaoAplica(lsOrigemDestino)) {
					vlrTaxaConveniencia = new Double("0.0");
				}
				// no caso dos parametros linhas taxa sera fixo ou percentual conforme definido no tipo da taxa 
				if (pagamentoBs.existeParametroLinhaAplica(lsLinha)) {
					// A line-specific fee replaces whatever was computed above, including a zero
					// from the exemptions. For type "3" the parameter is a percentage: total
					// 200.00 with value 5 gives 10.00. Otherwise it is a fixed amount.
					Parametros parametroTaxaConvenienciaLinhaValor = parametrosService.buscarPorChave("pagamento_taxa_conveniencia_linha_valor");
					Double vlrTaxa = Double.valueOf(parametroTaxaConvenienciaLinhaValor.getValor());
					vlrTaxaConveniencia = vlrTaxa;
						if (tipoTaxa.equalsIgnoreCase("3")) {
							Double total =  passagens.getTotal();
							BigDecimal bigTotal = new BigDecimal(total.toString());
							total = Double.parseDouble(bigTotal.setScale(2, RoundingMode.HALF_UP).toString());
							Double vlrTaxa2 = Double.valueOf(parametroTaxaConvenienciaLinhaValor.getValor()); 
							Double totalTaxa = Double.parseDouble(new BigDecimal(total.doubleValue() * (vlrTaxa2.doubleValue()/100)).setScale(2, RoundingMode.HALF_UP).toString());
							vlrTaxaConveniencia = totalTaxa;
						}
				} 

				// verifica se a taxa de conveniencia deve ser aplicada por bilhete
				if (pagamentoBs.isAplicarTaxaConvenienciaByBillhete(vlrTaxaConveniencia)) {
					// When the fee applies per ticket, calcularTaxaConveniencia scales it with the
					// outbound and return ticket counts.
					vlrTaxaConveniencia = pagamentoBs.calcularTaxaConveniencia(vlrTaxaConveniencia, passagens.getPassagemIda().size(),
							passagens.getPassagemVolta().size());
				}
				
				if (passagens.getIsAplicarTaxaByFormaPagamento()) {
					// A payment-method fee chosen on the page is added on top of the convenience
					// fee.
					vlrTaxaConveniencia = vlrTaxaConveniencia + passagens.getValorTaxaByFormaPagamento();
				}
				
				if (UsuarioLogado.isOperadoLogado() && ObjectUtil.isNotNull(taxaVendaOperador)
						&& "1".equalsIgnoreCase(taxaVendaOperador.getValor())) {
					// The stored fee is zero for operator sales with the exemption setting, even
					// when vlrTaxaConveniencia, logged below, holds another value.
					passagens.setTaxaConveniencia(0.0);
				} else {
					passagens.setTaxaConveniencia(vlrTaxaConveniencia);
				}

				// The three payable totals add the stored fee and round to cents HALF_UP, e.g.
				// total 150.00 with fee 7.50 gives 157.50. The W2i total is total plus
				// totalSeguroW2i plus the fee.
				Double total = passagens.getTotal() + passagens.getTaxaConveniencia();
				BigDecimal bigTotal = new BigDecimal(total.toString());
				total = Double.parseDouble(bigTotal.setScale(2, RoundingMode.HALF_UP).toString());
				Double totalSemSeguro = passagens.getTotalSemSeguro() + passagens.getTaxaConveniencia();
				BigDecimal bigTotalSemSeguro = new BigDecimal(totalSemSeguro.toString());
				totalSemSeguro = Double.parseDouble(bigTotalSemSeguro.setScale(2, RoundingMode.HALF_UP).toString());
				Double totalComW2i = (passagens.getTotal() + passagens.getTotalSeguroW2i()) + passagens.getTaxaConveniencia();
				BigDecimal bigTotalComW2i = new BigDecimal(totalComW2i.toString());
				totalComW2i = Double.parseDouble(bigTotalComW2i.setScale(2, RoundingMode.HALF_UP).toString());
				
				StringBuilder builder = new StringBuilder();
				builder.append("----- DADOS PAGAMENTO: ").append(carrinhoDeCompras.getHashId()).append("-----")
				.append(" Valor taxa de Conveniencia: ").append(vlrTaxaConveniencia).append(" |").append(" Valor COM seguro: ").append(total).append(" |")
				.append(" Valor SEM seguro: ").append(totalSemSeguro).append(" |").append(" Valor com Seg W2i: ").append(totalComW2i).append(" |");
				String infoPagamentos = builder.toString();
				log.info(infoPagamentos);
				
				// Parcelamento
				if (! pagamentoBs.obterTipoParcela()) {
					// By default the installments come from the total value. When obterTipoParcela
					// is true, they are built per origin-destination from the same totals.
					passagens.setLsParcelas(pagamentoBs.montarComboParcelas(total));
					passagens.setLsParcelasSemSeguro(pagamentoBs.montarComboParcelasSemSeguro(totalSemSeguro));
					// The W2i installment list is built with montarComboParcelasSemSeguro, fed the
					// W2i total.
					passagens.setLsParcelasComSeguroW2i(pagamentoBs.montarComboParcelasSemSeguro(totalComW2i));
				} else { // parcelas por origem/destino
					passagens.setLsParcelas(pagamentoBs.parcelasOrigemDestino(total, passagens));
					passagens.setLsParcelasSemSeguro(pagamentoBs.parcelasOrigemDestino(totalSemSeguro, passagens));
					passagens.setLsParcelasComSeguroW2i(pagamentoBs.parcelasOrigemDestino(totalComW2i, passagens));
				}
				
				Boolean seguroW2i = false;
				
				Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");
				
				// seguro_w2i equal to "1" turns W2i insurance on for the page through
				// semSegurow2i.
				if (parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")) {
					seguroW2i = true;
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Seguro W2i ATIVO!"));
				}
				
				passagens.setSemSegurow2i(seguroW2i);
				
				// Feature switches read by the page. They are set only in this non-per-installment
				// branch.
				boolean isPagamentoPixAtivo = parametrosService.isParametroValorAtivo("pagamento_pix_ativo");
				carrinhoDeCompras.setPagamentoPixAtivo(isPagamentoPixAtivo);
				
				boolean isPagamentoNupayAtivo = parametrosService.isParametroValorAtivo("pagamento_nupay_ativo");
				carrinhoDeCompras.setIsPagamentoNupayAtivo(isPagamentoNupayAtivo);
				
				boolean isShowPagamentoCashback = parametrosService.isParametroValorAtivo("show_pagamento_cashback_marka");
				carrinhoDeCompras.setIsShowPagamentoCashback(isShowPagamentoCashback);
				
				boolean isPagamentoMobiPixAtivo = parametrosService.isParametroValorAtivo("pagamento_mobi_pix_ativo");
				carrinhoDeCompras.setIsPagamentoMobiPixAtivo(isPagamentoMobiPixAtivo);
			
			}
		} catch (Exception e) {
			// Any unexpected failure while building the page shows the generic error page.
			log.error("Erro ao acessar tela de pagamento: ", e);
			validator.add(new I18nMessage("error", "erro.inesperado"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
	}
	
	

	/**
	 * Atualiza o valor total com desconto ecobonuz
	 * @param confirmacaoDePagamento
	 * @param valorDescontoEcoBonuz
	 * @return verdadeiro se conseguiu aplicar desconto
	 */
	private boolean atualizarTotalComDescontoEcobonuz(ConfirmacaoDePagamento confirmacaoDePagamento, 
													  String valorDescontoEcoBonuz, String seguro) {
		// Coloca o parametro do desconto
		Parametros ecobonuzAtiva = parametrosService.buscarPorChave("ecobonuz_ativa");
		// Applies only when ecobonuz_ativa is "1" and a discount value came in; otherwise false is
		// returned and nothing changes.
		if (ObjectUtil.isNotNull(ecobonuzAtiva) && ecobonuzAtiva.getValor().equals("1")) {
			if(ObjectUtil.isNotNull(valorDescontoEcoBonuz)) {
				Double valorDescontoEcobonuz = Double.parseDouble(valorDescontoEcoBonuz);
				// valorCupom is a static field of EcoBonuzService, so the value is shared by every
				// request until another one overwrites it.
				EcoBonuzService.valorCupom = String.valueOf(valorDescontoEcobonuz);
				// seguro "1" discounts the insured total, any other value the total without
				// insurance. seguro must be non-null here.
				Double valorPassagem = seguro.equals("1") ? passagens.getTotal()
													: passagens.getTotalSemSeguro();
				// The charge does not go below zero: total 50.00 with a discount of 60.00 gives
				// 0.0.
				Double valorFinalEcobonuz = (valorPassagem - valorDescontoEcobonuz < 0) ? 0
													: valorPassagem - valorDescontoEcobonuz;
				confirmacaoDePagamento.setVlrTotalTransacao(valorFinalEcobonuz);
				// The percentage is recorded on the confirmation, e.g. 10.00 off 200.00 gives 5.0.
				float percentual = (float) ((valorDescontoEcobonuz / valorPassagem) * 100);
				confirmacaoDePagamento.setPercentualDescontoEcobonuz((double)percentual);
				log.info("desconto de " + confirmacaoDePagamento.getPercentualDescontoEcobonuz() + "% aplicado na viagem ecobonuz!");
				// The discount is also spread over the ticket prices, so each ticket carries its
				// share.
				this.ratearDescontoEcobonuzEntrePassagensCarrinho(BigDecimal.valueOf(valorDescontoEcobonuz));
				return true;
			}
		}
		return false;
	}

	/**
	 * Atualiza o desconto ecobonuz nas passagens do carrinho
	 * @param descontoEcobonuz
	 */
	private void ratearDescontoEcobonuzEntrePassagensCarrinho(BigDecimal descontoEcobonuz) {
		// The ticket count comes from Passagens.getQtdPassagem. The share is rounded HALF_EVEN to
		// cents, e.g. 10.00 over 3 tickets gives 3.33 each; zero tickets would make divide throw.
		Integer qtdePassagens = Integer.valueOf(passagens.getQtdPassagem());
		BigDecimal fatorRateio = new BigDecimal(qtdePassagens);
		BigDecimal descontoRateado = descontoEcobonuz.divide(fatorRateio, 2, RoundingMode.HALF_EVEN);
		
		// subtrai valor desconto ecobonuz nas passagens
		this.atualizarPrecoPagoPassagensComDesconto(descontoRateado, passagens.getPassagemIda());
		this.atualizarPrecoPagoPassagensComDesconto(descontoRateado, passagens.getPassagemVolta());

		// The rounding leftover is settled after every ticket was reduced: 3.33 × 3 = 9.99 against
		// 10.00 leaves 0.01.
		this.verificarErroArrendondamentoRateioDesconto(descontoEcobonuz, descontoRateado, fatorRateio);
	}

	/**
	 * Atualiza o preco pago da passagem com desconto ecobonuz
	 * @param descontoRateado
	 * @param lsPassagens
	 */
	private void atualizarPrecoPagoPassagensComDesconto(BigDecimal descontoRateado, List<Passagem> lsPassagens) {
		// Each ticket's price text drops by the share, and the share is stored as its discount.
		// Prices must be parseable decimals.
		for (Passagem passagem:lsPassagens) {
			BigDecimal preco = new BigDecimal(passagem.getPreco());
			BigDecimal precoComDescontoRateado = preco.subtract(descontoRateado);
			passagem.setPreco(precoComDescontoRateado.toString());
			passagem.setDesconto(descontoRateado.toString());
		}
	}

	private void verificarErroArrendondamentoRateioDesconto(BigDecimal descontoEcobonuz,
            BigDecimal descontoRateado, BigDecimal fatorRateio) {

        // Recomposes share × count and takes the absolute difference from the original discount.
        // The first ticket from getFirstPassagem absorbs that difference in its price.
        BigDecimal descontoRecomposto = descontoRateado.multiply(fatorRateio); // recomposicao multiplicar
        BigDecimal diferencaResidual = descontoRecomposto.subtract(descontoEcobonuz).abs();

        Passagem passagem = getFirstPassagem(passagens, null);

        BigDecimal preco = new BigDecimal(passagem.getPreco());
        passagem.setPreco(preco.subtract(diferencaResidual).toString());
        
        /*retira residual direto do valor base da passagem*/
        
	}
	
    private void verificarExistenciaDeVendasEmAberto() {

        // For each outbound ticket, looks up the reversed origin-destination and its open-sale
        // setting. A setting with an id flags the ticket as eligible for an open return. The
        // service must return a non-null VendaEmAberto.
        for (Passagem p : passagens.getPassagemIda()) {

            OrigemDestino origemDestinoAux = origemDestinoService.buscarOrigemDestino(p.getViagem().getGrupo(), p.getViagem().getDestino(), p.getViagem().getOrigem()); 
            VendaEmAberto vendaEmAberto = vendaEmAbertoService.buscarPorOrigemDestino(origemDestinoAux);

            if (ObjectUtil.isNotNull(vendaEmAberto.getVendaEmAbertoId())) {

                p.setVendaEmAberto(true);
            }
        }
    } 

    private Boolean isLimiteDeCompraDiarioExtrapolado() {

        // Applies only when limite_compra_diario exists, a customer is logged and no operator is.
        // Today's purchases plus the tickets in the cart must not exceed the limit: with limit 4,
        // three bought today and two in the cart, 5 > 4 returns true. A customer with no purchases
        // today is not checked.
        Parametros pLimiteCompraDiario = parametrosService.buscarPorChave("limite_compra_diario");

        if (ObjectUtil.isNotNull(pLimiteCompraDiario)) {

            log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Pagamento - (limite_compra_diario) Parametro  : " + pLimiteCompraDiario.getValor()));

            if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado()) && ObjectUtil.isNull(UsuarioLogado.getOperadorLogado())) {

                Integer qtdDeCompras = clienteService.buscarQtdDeComprasPorDia(UsuarioLogado.getUsuarioLogado().getClienteId());

                if (ObjectUtil.isNotNull(qtdDeCompras) && qtdDeCompras > 0) {

                    Integer qtdPassagens = passagens.getPassagemIda().size() + passagens.getPassagemVolta().size();

                    log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Pagamento - (limite_compra_diario) QtdClienteHoje : " + qtdDeCompras + " - QtdNoCarrinho : " + qtdPassagens));

                    qtdDeCompras += qtdPassagens;

                    if (qtdDeCompras > Integer.valueOf(pLimiteCompraDiario.getValor())) {

                        log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Pagamento - (limite_compra_diario) " + qtdDeCompras + " > " + pLimiteCompraDiario.getValor() + " direcionado para tela de erro!"));

                        return true;
                    }
                }
            }
        }

        return false;
    }

    private Boolean isVoltaSemIda() {

        // Two cases send the cart back: no return date and no outbound ticket, or a return date
        // with both lists empty.
        return (ObjectUtil.isNull(carrinhoDeCompras.getDataVolta())
                && passagens.getPassagemIda().isEmpty())
                ||
                (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())
                        && passagens.getPassagemIda().isEmpty() && passagens.getPassagemVolta().isEmpty());
    }   

    private void enviarDadosRdStation() {

        // Sends trip data to RD Station when identificador_rdstation_pagamento exists and
        // rdstation_ativo is "1". The payload uses the first ticket's trip and the cart customer,
        // and token_rdstation must exist once the identifier does.
        Parametros rdPagamento = parametrosService.buscarPorChave("identificador_rdstation_pagamento");
        ViagemSelecionada firstViagemSelecionada = getFirstPassagem(passagens, null).getViagem();

        if (ObjectUtil.isNotNull(rdPagamento)) {

            RdStationConfirma rdDados = new RdStationConfirma(parametrosService.buscarPorChave("token_rdstation").getValor(), parametrosService.buscarPorChave("identificador_rdstation_pagamento").getValor(), carrinhoDeCompras.getCliente().getEmail(),
                    carrinhoDeCompras.getCliente().getNome(), firstViagemSelecionada.getOrigem().getCidade(),
                    firstViagemSelecionada.getDestino().getCidade(),
                    firstViagemSelecionada.getDataViagem(),
                    firstViagemSelecionada.getPartida());

            Parametros rdStationAtivo = parametrosService.buscarPorChave("rdstation_ativo");

            if (ObjectUtil.isNotNull(rdStationAtivo) && rdStationAtivo.getValor().equals("1")) {
                new RdStation().enviarDadosViagem(rdDados);
            }
        }
    }

    private List<String> getOrigemDestino(List<Passagem> passagemIda) {

        // Keys are "originIdxdestinationId", e.g. localities 12 and 34 give "12x34". They come
        // from the session's outbound tickets.
        List<String> lsOrigemDestino = new ArrayList<>();

        for (Passagem p : passagens.getPassagemIda()) {

            lsOrigemDestino.add(p.getViagem().getOrigem().getLocalidadeId() + "x" + p.getViagem().getDestino().getLocalidadeId());
        }

        return lsOrigemDestino;
    }

    private List<String> getOrgaos(List<Passagem> todasPassagens) {

        // Distinct non-null organ codes across all tickets, in first-seen order; each one is
        // logged.
        List<String> lsOrgaos = new ArrayList<>();

        for (Passagem p : todasPassagens) {

            if (ObjectUtil.isNotNull(p.getViagem().getOrgao())) {

                log.info(carrinhoDeCompras.getHashId().concat(" - ORGAO - ").concat(p.getViagem().getOrgao()));

                if (!lsOrgaos.contains(p.getViagem().getOrgao())) {
                    lsOrgaos.add(p.getViagem().getOrgao());
                }
            }
        }

        return lsOrgaos;
    }

    private List<String> getLinha(List<Passagem> todasPassagens) {

        // Distinct non-null line values across all tickets, in first-seen order, used for the
        // line-specific fee.
        List<String> lsLinha = new ArrayList<>();

        for (Passagem p : todasPassagens) {

            if (ObjectUtil.isNotNull(p.getViagem().getLinha())) {

                log.info(carrinhoDeCompras.getHashId().concat(" - LINHA - ").concat(p.getViagem().getLinha()));

                if (!lsLinha.contains(p.getViagem().getLinha())) {
                    lsLinha.add(p.getViagem().getLinha());
                }
            }
        }

        return lsLinha;
    }

    private Boolean isNomePassageiroInvalido(List<Passagem> passagens) {

        // Returns false as soon as one ticket has a passenger with a non-blank name. An empty
        // list, or tickets all without names, gives true.
        if (!passagens.isEmpty()) {

            for (Passagem p : passagens) {

                if (ObjectUtil.isNotNull(p.getPassageiro()) && StringUtils.isNotBlank(p.getPassageiro().getNome())) {
                    return false;
                }
            }
        }

        return true;
    }

    public Double calcTaxaConvenio(PagamentoBs pagamentoBs, int scale, RoundingMode roundingMode) {

        // Rounds the cart total with the given scale and mode, then asks PagamentoBs for the
        // percentage fee on it. pagamento() passes 2 and HALF_UP.
        Double total = passagens.getTotal();
        Double vlrTaxaConveniencia = pagamentoBs.buscarTaxaConvenienciaPorcentagem(Double.parseDouble(new BigDecimal(total.toString()).setScale(scale, roundingMode).toString()));

        return vlrTaxaConveniencia;
    }  

	@Post("/pagamento/efetuar-desconto-ecobonus")
	public void descontoEcobonuz(String cupom, String empresaSigla) throws Exception {

		// Looks up an EcoBonuz coupon for the company and answers with the result. With no coupon
		// nothing is written, and the result also stays in the ecobonuz field.
		if (ObjectUtil.isNotNull(cupom)) {

			ecobonuz = new EcoBonuzService().buscarDescontoEcoBonuz(cupom, empresaSigla);

			result.use(Results.json()).withoutRoot().from(ecobonuz).recursive().serialize();
		}
	}

    @Post("/pagamento/efetuar-pagamento-adyen")
    public void pagamentoAdyen(String adyenFingerPrint, String adyenEncryptedData) {

        // Stores the Adyen fingerprint and encrypted card data on the cart. The efetuar-pagamento
        // routes prefer these stored values over their own parameters and clear them after use.
        log.info(carrinhoDeCompras.getHashId().concat(" - /pagamento/efetuar-pagamento-adyen"));

        log.info(carrinhoDeCompras.getHashId().concat(" - finger print: " + adyenFingerPrint));
        // the encrypted card data itself is not written to the log
        log.info(carrinhoDeCompras.getHashId().concat(" - Encrypted Data recebido: " + ObjectUtil.isNotNull(adyenEncryptedData)));

        carrinhoDeCompras.setAdyenFingerPrint(adyenFingerPrint);
        carrinhoDeCompras.setAdyenEncryptedData(adyenEncryptedData);

        result.use(Results.json()).withoutRoot().from("success").serialize();
    }

    @Post("/pagamento/setarCampos")
    public void pagamentoSetarCampos(String nomeComprador,
            String telefoneComprador, String celularComprador, String cepComprador) {

        // Updates the buyer's contact data on the session customer. The name changes only when it
        // is sent. Phone, mobile and CEP keep digits only, e.g. "(11) 98765-4321" becomes
        // "11987654321", and a missing value sets the field to null. The customer must have an
        // address.
        if (ObjectUtil.isNotNull(nomeComprador)) {
            carrinhoDeCompras.getCliente().setNome(nomeComprador);
        }

        carrinhoDeCompras.getCliente().setTelefone(ObjectUtil.isNotNull(telefoneComprador) ? telefoneComprador.replaceAll("\\D", "") : null);
        carrinhoDeCompras.getCliente().setCelular(ObjectUtil.isNotNull(celularComprador) ? celularComprador.replaceAll("\\D", "") : null);
        carrinhoDeCompras.getCliente().getEndereco().setCep(ObjectUtil.isNotNull(cepComprador) ? cepComprador.replaceAll("\\D", "") : null);

        result.use(Results.json()).withoutRoot().from("success").serialize();
    }

    @Post("/pagamento/pre-confirma")
    public void preConfirma() {

        ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
        log.info(" VIACAO EXEMPLO PRE CONFIRMA ");
        // Pre-confirmation receives the cart hash, all tickets and the logged user.
        confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
        confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
        confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
        confirmacaoDePagamento.setCliente(UsuarioLogado.getUsuarioLogado());

        PagamentoBs bs = new PagamentoBs();
        Boolean sucesso = bs.preConfirma(confirmacaoDePagamento);

        // On failure the session is cleared and onErrorUse answers with the expired-session error,
        // ending the request before the line below.
        if (!sucesso) {
            log.info(" VIACAO EXEMPLO PRE CONFIRMA ERRO LIMPANDO ");
            this.limpaSessao();
            validator.add(new I18nMessage("error-index", "pagamento.sessao.expirada"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        }

        result.use(Results.json()).withoutRoot().from(sucesso ? "success" : "erro").serialize();
    }
    
    @Post("/pagamento/checkout/confirma")
    public void checkoutConfirma(Boolean arg) {    	
    	
    	// Records whether the Visa Checkout wallet is in use; isVisaCheckout reads this flag when
    	// paying.
    	if(carrinhoDeCompras.getVisaCheckout()!=null) {
    		
    		carrinhoDeCompras.getVisaCheckout().setIsCheckout(arg);    		
    	}
    	result.use(Results.json()).withoutRoot().from("").serialize();
    }

    @Get("/pagamentopendencia")
    public void pagamentopendencia() {
        PagamentoPendente pagamentoPendente = new PagamentoPendente();
        PagamentoPendenciasBs pagamentoPendenciasBs = new PagamentoPendenciasBs();
        // Loads the logged customer's pending payments through PagamentoPendenciasBs.
        List<Pagamento> lsPagamento = pagamentoPendenciasBs.buscarPagamentosPendentesPorCliente(carrinhoDeCompras.getCliente());

        // With none left, atualizarPendente is called for the customer, the session flag is
        // cleared, and an empty PagamentoPendente replaces the old one so pagamento() no longer
        // diverts here. The buyer then goes home.
        if( ObjectUtil.isNull(lsPagamento) || lsPagamento.size() == 0 ){
        	pagamentoPendenciasBs.atualizarPendente(carrinhoDeCompras.getCliente().getClienteId());
        	carrinhoDeCompras.getCliente().setPendente(false);
        	carrinhoDeCompras.setPagamentoPendente(pagamentoPendente);
        	
        	result.redirectTo( IndexController.class ).index();
        	
        }else {
	        // Each pending payment gets its carts, and the list is stored for the payment form.
	        for (Pagamento element : lsPagamento){
	            List<Carrinho> lsCa = carrinhoService.buscarPorIdPagamento(element.getPagamentoId());
	            element.setCarrinhoList(lsCa);
	        }
	
	        pagamentoPendente.setLsPagamento(lsPagamento);
	        carrinhoDeCompras.setPagamentoPendente(pagamentoPendente);
        }
    }


	@Post("/pagamento/efetuar-pagamentoPendencia")
	public void pagamento(String seguro, String bandeira, Integer parcelas, String cartao, String nome, String parentescoCartao, Integer mes, Integer ano, String cvv, String gateway) throws Exception  {	
		// Charges the first pending payment with the submitted card. The CVV length, card number
		// and expiry are validated first; then the gateway is chosen, the result is copied to the
		// Pagamento row and saved, and the Pagamento is returned as JSON.
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/efetuar-pagamento"));
		ParametrosPagamentoBs parametrosPagamentoBs = new ParametrosPagamentoBs();
		PagamentoPendenciasBs pagamentoPendenciasBs = new PagamentoPendenciasBs();
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		PagamentoParametros parametroPagamento = null;
		
		// Inicio - Validação novos dados formulario passagens
		if(StringUtils.isNotBlank(cvv)){
			// A CVV, when sent, must have at least three characters.
			int contaCVV = cvv.length();
			if(contaCVV < 3) {												
				validator.add(new I18nMessage("error","Aten&ccedil;&atilde;o, n\u00famero de digito verificador do cart&#227;o incorreto." ));			
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;					
			}
		}
		
		// The card number is checked only with a card and a positive month and year; spaces are
		// removed first. mes and ano are unboxed, so they must be present.
		if(StringUtils.isNotBlank(cartao) && mes>0 && ano>0){
			cartao = cartao.replace(" ", ""); 
			if(!ValidacaoUtil.isValidCartaoCredito(cartao)) {				
				log.info("ERRO - NUMERO DE CARTAO DE CREDITO INVALIDO");
				validator.add(new ValidationMessage("Aten&#231;&#227;o! O n&#250;mero do cart&#227;o de cr&#233;dito informado &#233; inv&#225;lido, por gentileza verifique novamente ou tente com outro cart&#227;o de cr&#233;dito.", "error"));					
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;					
			}
		}			
		// The expiry check runs for every request, with or without a card number.
		if(!ValidacaoUtil.isValidDataValidadeCartaoCredito(mes,ano)){
			log.info("ERRO - DATA DE VALIDADE DO CARTAO DE CREDITO INVALIDA");
			validator.add(new ValidationMessage("Aten&#231;&#227;o! A data de validade do cart&#227;o de cr&#233;dito informado &#233; inv&#225;lida.", "error"));									
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;				
		}
		//Fim dados novos - Validação formulario passagens
		
		try {					
			// Only the first pending payment is charged, for its stored value.
			Pagamento pagamento = carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0);
			
			confirmacaoDePagamento.setBandeira(bandeira);
			confirmacaoDePagamento.setParcelas(parcelas);
			confirmacaoDePagamento.setCartao(cartao);
			confirmacaoDePagamento.setTitularCartao(nome);
			confirmacaoDePagamento.setMes(mes);
			confirmacaoDePagamento.setAno(ano);
			confirmacaoDePagamento.setCvv(cvv);
			confirmacaoDePagamento.setVlrTotalTransacao(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0).getValor());
			
			//verificar se ha proxy no caminho da requisicao e obter o ip real da requisicao!!
			String ip = request.getHeader("X-Forwarded-For");  
			// Client IP: a missing, empty or "unknown" X-Forwarded-For falls back to the socket
			// address. A comma list keeps its first element, so "A, B" gives "A".
			if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {     
				ip = request.getRemoteAddr();
		    } else if(ip.contains(",")) {
		    	String[] keys = ip.split(",");
		    	ip = keys[0];
		    }
			log.info("ip: "+ip);	
			
			// A non-empty gateway selects the Adyen flow with parameters looked up by gateway;
			// otherwise the gateway configured for the company of the first cart item is used.
			if(StringUtils.isNotEmpty(gateway)){
				parametroPagamento = parametrosPagamentoBs.buscarPorGateway(gateway);
				
				confirmacaoDePagamento.setParametroPagamento(parametroPagamento);
				
				PagamentoBs pagamentoBs = new PagamentoBs();
				
				confirmacaoDePagamento.setAdyenFingerPrint(carrinhoDeCompras.getAdyenFingerPrint());
				confirmacaoDePagamento.setAdyenEncryptedData(carrinhoDeCompras.getAdyenEncryptedData());
				
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("AdyenFingerPrint no Objeto ConfirmacaoDePagamento - " + confirmacaoDePagamento.getAdyenFingerPrint() ) );
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("AdyenEncryptedData no Objeto ConfirmacaoDePagamento - " + confirmacaoDePagamento.getAdyenEncryptedData() ) );
				carrinhoDeCompras.setAdyenFingerPrint(null);
				carrinhoDeCompras.setAdyenEncryptedData(null);
				
				// The token is fixed at "false", so the stored-card detail lookup below is skipped
				// in this route.
				confirmacaoDePagamento.setToken("false");
				if(!confirmacaoDePagamento.getToken().equalsIgnoreCase("false") && !confirmacaoDePagamento.getToken().equalsIgnoreCase("true")){
					
					confirmacaoDePagamento.setDetail(pagamentoBs.obterDetails(carrinhoDeCompras.getRecurringDetailsResult(),"false"));
					
				}
				confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
				confirmacaoDePagamento.setLsCarrinhoConfirmadas(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0).getCarrinhoList());
				// The Adyen pendency charge takes the gateway key, address and production flag
				// from the parameters, with the carts of the pending payment attached.
				confirmacaoDePagamento = new PagamentoAdyen().pagamentoAdyenPendencia(confirmacaoDePagamento, parametroPagamento.getChave(), parametroPagamento.getIp(), parametroPagamento.getProducao());
				pagamento.setReference(confirmacaoDePagamento.getReference());
			}else{
				// Without a gateway, parameters are resolved for the company of the first cart of
				// the pending payment.
				parametroPagamento = parametrosPagamentoBs.buscarParametroPagamento(confirmacaoDePagamento, carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0).getCarrinhoList().get(0).getEmpresaSigla());
				confirmacaoDePagamento.setParametroPagamento(parametroPagamento);
				// SiTef tem a cobranca propria da pendencia; os demais gateways cobram como no pagamento
				confirmacaoDePagamento = "sitef".equalsIgnoreCase(parametroPagamento.getGateway()) ? new PagamentoSitef().efetuarPagamentoPendecia(confirmacaoDePagamento)
						: new PagamentoBs().processarPagamento(confirmacaoDePagamento, parametroPagamento);
			}			
	
			// Gateway results are copied onto the Pagamento row together with brand, installments
			// and the client IP, before atualizarAutorizacaoPendente saves it.
			pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());	
			pagamento.setSitefNsuHost(confirmacaoDePagamento.getSitefNsuHost());
			pagamento.setGateway(parametroPagamento.getGateway());
			pagamento.setNumAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setEmpresaSigla(parametroPagamento.getEmpresaSigla());
			pagamento.setCartaoNome(confirmacaoDePagamento.getTitularCartao());
			pagamento.setCartaoNumero(confirmacaoDePagamento.getPagamentoCartao());
			pagamento.setOperadora(bandeira);
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			pagamento.setEmpresaSigla(parametroPagamento.getEmpresaSigla());
			
			pagamento.setIp(ip);
			pagamentoPendenciasBs.atualizarAutorizacaoPendente(pagamento);
			
			// The pending state is cleared only when this was the last pending payment in the
			// list.
			if(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().size()==1){ 						
				carrinhoDeCompras.getCliente().setPendente(false);
				carrinhoDeCompras.setPagamentoPendente(null);			
			}			
						
			result.use(json()).withoutRoot().from(pagamento).serialize();	
			
			
			return;
					
		} catch (BusinessException e) {
			// A BusinessException answers the "transaction undone" message, and any other
			// exception a generic one. Both answer with the validator errors as JSON.
			log.error(e);
			validator.add(new ValidationMessage("Ocorreu um erro no pagamento, a transacao foi desfeita.", "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		} catch (Exception e) {
			log.error(e);
			validator.add(new ValidationMessage("Ocorreu um erro.", "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
	}	

	@Post("/pagamento/efetuar-pagamento-terceirizado")
	public void pagamentoTerceirizado (String tipoCriptomoeda, String adyenEncryptedData) throws Exception {

		// Invoices the sale to a third party without charging a card. Only logged operators with
		// venda_operador_faturado equal to "2" get through. A FATURADO result mails the voucher to
		// the logged user and answers "sucesso"; every other outcome reaches the error message at
		// the end.
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/efetuar-pagamento-terceirizado"));
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		
		Parametros vendaOperadorFaturado = this.parametrosService.buscarPorChave("venda_operador_faturado");
		Parametros welvaLorAtivo = this.parametrosService.buscarPorChave("welvalor_ativo");
		
		if(ObjectUtil.isNotNull(vendaOperadorFaturado) && "2".equals(vendaOperadorFaturado.getValor()) 
			&& UsuarioLogado.isOperadoLogado()) {
			
			pagamentoUtil.logarDadosPagamentoTerceirizado(UsuarioLogado.getOperadorLogado(), passagens);
			try {
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				Double valorTotalTransacao = passagens.getTotal();
				confirmacaoDePagamento.setVlrTotalTransacao(valorTotalTransacao);
				
				PagamentoBs pagamento = new PagamentoBs();
				// "TERCEIRIZADO" tags the kind of invoiced sale for PagamentoBs.
				confirmacaoDePagamento = pagamento.confirmacaoDePagamentoFaturado(confirmacaoDePagamento, "TERCEIRIZADO");
				
				// Only the FATURADO status counts as done. Any other status falls through to the
				// error answer without clearing the session.
				if("FATURADO".equalsIgnoreCase(confirmacaoDePagamento.getStatusOperacao())) {
					voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
					
					EnvioEmail ee = new EnvioEmail(emailParametrosService);	
					EmailHtml h = new EmailHtml(null, passagens, result, emailParametrosService, voucherBean.getLsCarrinho(), request);
					String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(), voucherBean, false, confirmacaoDePagamento.getSeguro());
					ee.gerarEnviarHtml(htmlRetornado, UsuarioLogado.getUsuarioLogado().getEmail(), emailParametrosService.buscarAssuntoVoucher());
					
					result.use(json()).withoutRoot().from("sucesso").recursive().serialize();
					
					return;
				}
			} catch (Exception e) {
				// On any failure the WelvaLor profile is sent only when welvalor_ativo is "1",
				// and the session is then cleared before the error response.
				if(ObjectUtil.isNotNull(welvaLorAtivo) && "1".equals(welvaLorAtivo.getValor())) {
					welvaLorProfile(confirmacaoDePagamento);
				}
				limpaSessao();
			}
		}
		
		// Shared failure answer for a wrong parameter value, a non-operator, a non-invoiced status
		// and an exception.
		validator.add(new ValidationMessage("Nao foi possivel concluir o faturamento da transacao, por gentileza tente novamente. Caso o problema persistir, contate o administrador do sistema", "erro"));
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	@Get("/pagamento/valida-status-reserva")	 
	public void validaStatusReserva() {		
		// Answers true or false as JSON, from a check that may also cancel the reservations.
		result.use(json()).withoutRoot().from(validaStatusReservaInterno()).recursive().serialize();		
	}

	private boolean validaStatusReservaInterno() {
	
		// Asks the seat-block service whether every reserved seat is still held. If not, each seat
		// is released at the booking system and the session is cleared. A failed release is logged
		// and the loop goes on; any other failure returns false.
		Boolean isBoletosValidos = false;
		
		try {		
			List<Boleto> boletos = createBoletos();

			//chama serviço para validar situcao do status das poltronas
	        isBoletosValidos = validarStatusBloqueioRjApiService.validarStatusBloqueio(boletos);					
			
			//Se o bloqueio das poltronas nao for valido, cancela as reservas e limpa o carrinho
			if(!isBoletosValidos) {
				PagamentoBs pbs = new PagamentoBs();
				
				// Each release uses the API hash when usaRjApi is on, else the boleto id, with the
				// outbound trip's group for every seat, return seats included.
				for (Boleto boleto : boletos) {
					try {
						log.info("CANCELANDO RESERVA TBUS: " + boleto.getBoletoId());
						// com a RJ API a poltrona e liberada pelo hash da transacao, como em PoltronasController.removeReservaIda
						pbs.cancelarPoltrona(parametrosService.usaRjApi() ? boleto.getHashTransacaoApi() : boleto.getBoletoId().toString(), carrinhoDeCompras.getIda().getGrupo(), boleto.getCorridaId().toString(), boleto.getNumAsiento().toString());
					} catch (Exception e) {
						log.error("ERRO AO CANCELAR RESERVA TBUS: " + boleto.getBoletoId() + " ERROR" + e.getMessage());
					}
				}			
				
				limpaSessao();				
			}								
			
			log.info("o status da reserva foi:".concat(isBoletosValidos.toString()));

	        return isBoletosValidos;	   
	        
		} catch (Exception e) {
			log.info("Erro em => validaStatusReserva");
			log.error(e);
			return isBoletosValidos;
		}
	}

	
	@Post(value = "/pagamento/efetuar-pagamento")
	public void pagamento(String seguro, String bandeira, Integer parcelas, String cartao, String nome,
			String parentescoCartao, Integer mes, Integer ano, String cvv, String opPagamento, String emailComprador,
			String documentoComprador, Integer tipoAplicacao, String token, String idkonduto, String tokenMercadoPago,
			boolean isDebito, String idInvoiceCoinWise, String tipoCriptomoeda, String adyenFingerPrint,
			String adyenEncryptedData, String redeSessionId, String valorDescontoEcoBonuz, String formaPagamento,
			String pagSeguroCardEncrypted, String codigoVoucherMobiPix, boolean isGratuidadeTotal) throws Exception {

		// Main card and wallet payment route. It validates the seat block, the customer, the card
		// and the retry state, computes the charged total, fills a ConfirmacaoDePagamento and
		// passes it to pagamentoLoja. Exceptions map to specific JSON errors and to a 3DS
		// redirect.
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		// The seat-block check runs before anything else. When it fails, it clears the session and
		// ends the request through onErrorUse.
		validarStatusBloqueio(formaPagamento, bandeira, confirmacaoDePagamento);
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/efetuar-pagamento"));
		log.info(" LOG Nome Titular Cartão : " + nome);
		passagens.getTotal();
		carrinhoDeCompras.getValorDaViagemIda();
		confirmacaoDePagamento.setFormaPagamento(formaPagamento);
		// mobi_pix carries the voucher code that pays for it.
		if ("mobi_pix".equals(formaPagamento)) {
			confirmacaoDePagamento.setCodigoMobiPixPagamento(codigoVoucherMobiPix);
		}

		// A configured test gateway overrides the payment form chosen on the page.
		String formaPagamentoTesteApi = parametrosService.buscarValorPorChave("api_pagamento_teste_gateway ");
		if (StringUtils.isNotEmpty(formaPagamentoTesteApi))
			confirmacaoDePagamento.setFormaPagamento(formaPagamentoTesteApi);
		
	

		/**
		 * Verifica se o cliente esta bloqueado para compras unicas.
		 */
		if (clienteService.verificaClienteBloqueadoUnica(carrinhoDeCompras.getCliente(), Integer.valueOf(passagens.getQtdPassagem()))) {

			// A customer blocked for single purchases is refused; onErrorUse ends the request
			// here.
			validator.add(new I18nMessage("Cliente inativo", "cadastro.cliente.existe.inativoUnica"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		try {
			// AntiSamy cleans the name, card, brand and buyer email. Null name, card and brand
			// become empty strings, and a null email stays null. If the policy cannot load, the
			// values continue as received.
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
		// EcoBonuz is applied only with a confirmation, a discount value and an insurance choice.
		// The method reports whether the discount took effect, which decides the total computed
		// further down.
		if (ObjectUtil.isNotNull(confirmacaoDePagamento) && ObjectUtil.isNotNull(valorDescontoEcoBonuz)
				&& ObjectUtil.isNotNull(seguro)) {
			descontoEcobonuzAplicado = this.atualizarTotalComDescontoEcobonuz(confirmacaoDePagamento,
					valorDescontoEcoBonuz, seguro);
			confirmacaoDePagamento.setValorDescontoEcobonuz(Double.valueOf(valorDescontoEcoBonuz));
		}
		
		Parametros vendaOperadorFaturado = parametrosService.buscarPorChave("venda_operador_faturado");
		Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
		// Operator invoiced sales ("1") skip the card flow. On success the voucher is mailed and
		// "sucesso" answered; on failure the WelvaLor profile may be sent and the error answered.
		if (ObjectUtil.isNotNull(vendaOperadorFaturado) && "1".equals(vendaOperadorFaturado.getValor())
				&& UsuarioLogado.isOperadoLogado()) {

			try {
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				
				Double valorTotalTransacao = passagens.getTotal();
				confirmacaoDePagamento.setVlrTotalTransacao(valorTotalTransacao);

				PagamentoBs pagamento = new PagamentoBs();
				// "FATURADO" tags the kind of invoiced sale; the status returned decides the
				// answer below.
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

			// Only the FATURADO status counts as done: the confirmed carts become the voucher list
			// and the voucher is mailed to the logged user.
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

		// With Visa Checkout active, the card data come from the wallet session bean instead of
		// the form, and the call id goes on the confirmation. Otherwise a sent CVV shorter than
		// three characters is refused.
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

        // Card number and expiry are checked only outside Plexo, and only when a card with a
        // positive month and year was sent. Either failure ends the request through onErrorUse.
        if (!isExecutandoPagamentoPlexo() && StringUtils.isNotBlank(cartao) && mes > 0 && ano > 0) {
			cartao = cartao.replace(" ", StringUtils.EMPTY);
			validaNumeroCartaoCredito(cartao);
			validaVencimentoCartaoCredito(mes, ano);
		}
                

		String statusCliente = clienteService.buscarStatusCliente();

		// A status other than "1" refuses the purchase only when validacao_cadastro_unica is "0":
		// then the session is cleared and the request ends. Otherwise the flow goes on.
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

		// Without a brand, "Visa" is assumed.
		if (ObjectUtil.isNull(bandeira)) {
			bandeira = "Visa";
		}
		// Guard against overlapping submissions: a payment already in progress on this cart is
		// refused and the session cleared.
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
                

		// Marks the cart busy and counts the attempt. The flag goes back to false after
		// pagamentoLoja returns or when an error branch below runs.
		carrinhoDeCompras.setProcessandoTransacao(Boolean.TRUE);

		carrinhoDeCompras.setQtdTentativas(carrinhoDeCompras.getQtdTentativas() + 1);

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Tentativa de pagamento numero: "
				+ carrinhoDeCompras.getQtdTentativas()));

		// Customers (not operators) are sent home on exactly the 33rd attempt, since the
		// comparison uses equals on quantidadeDeTentativas.
		if (ObjectUtil.isNull(UsuarioLogado.getOperadorLogado())
				&& carrinhoDeCompras.getQtdTentativas().equals(quantidadeDeTentativas)) {
			log.info(
					carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Voltando para a index devido ao excesso de tentativas!"));
			limpaSessao();
			validator.add(new I18nMessage("error-index", "pagamento.erro.tentativas"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		// From the eleventh attempt on, the cart's transaction ids are checked against the
		// customer's existing purchases, and a match answers "already done".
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

		// Reservation expiry is checked only for carts without an open return and not FlexBus. An
		// expired ticket clears the session and ends the request.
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

		// seguro_w2i "1" lets the insured total include the W2i insurance below.
		if (ObjectUtil.isNotNull(parametroSegurow2i) && parametroSegurow2i.getValor().equals("1")) {

			seguroW2i = true;

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Seguro W2i ATIVO!"));

		}

		// The cart's operator flag is passed to the confirmation.
		if (carrinhoDeCompras.getOperadorLogado()) {

			confirmacaoDePagamento.setOperadorLogado(true);
			log.info("CARRINHO DE COMPRAS OPERADOR LOGADO == " + carrinhoDeCompras.getOperadorLogado());
		}

		try {

			// The cart remembers whether insurance was chosen; a null choice counts as no
			// insurance.
			carrinhoDeCompras.setSeguro(ObjectUtil.isNotNull(seguro) ? "1".equals(seguro) : Boolean.FALSE);

			PagamentoBs pagamentoBs = new PagamentoBs();

			Double totalTransacao = Double.valueOf("0.0");

			// aplica o desconto da forma de pagamento sobre os totais originais
			if (this.passagens.getHasAnaliseDescontoAplicado()) {

				// After a payment-method discount, the totals are rebuilt from the backups minus
				// the stored discount amount. A 10% discount on 200.00 was stored as 20.00, so the
				// total becomes 180.00 again, whatever the totals held before.
				Double valorTotalComDesconto = this.calcularDescontoByValor(this.passagens.getDescontoByFormaPagamento(), this.passagens.getBackupTotal());
				Double valorTotalSemSeguroComDesconto = this.calcularDescontoByValor(this.passagens.getDescontoByFormaPagamento(), this.passagens.getBackupTotalSemSeguro());

				this.passagens.setTotal(valorTotalComDesconto);
				this.passagens.setTotalSemSeguro(valorTotalSemSeguroComDesconto);
			}

			// Per-installment fee: the fee of the chosen installment (parcelas - 1 as index) from
			// the insured or uninsured flexible list. parcelas must be present and within the list
			// here; the default of 1 is set only further down.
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
						? passagens.getLsParcelasFlexivel().get(parcelas - 1).getTaxaConveniencia()
						: passagens.getLsParcelasFlexivelSemSeguro().get(parcelas - 1).getTaxaConveniencia();

				passagens.setTaxaConveniencia(taxaConveniencia);
			}

			// A first total from the insurance choice, plus the W2i total when W2i is on and
			// insurance was chosen. The EcoBonuz and non-EcoBonuz branches below set the final
			// value.
			totalTransacao = "1".equals(seguro) ? passagens.getTotal() : passagens.getTotalSemSeguro();

			boolean hasSeguroW2i = (seguroW2i && "1".equals(seguro));
			totalTransacao = hasSeguroW2i ? totalTransacao + passagens.getTotalSeguroW2i() : totalTransacao;

			confirmacaoDePagamento.setIsEcobonuz(descontoEcobonuzAplicado);
			
			// With EcoBonuz, the discounted value already on the confirmation is used, plus W2i
			// when applicable.
			if (descontoEcobonuzAplicado) {

				if (hasSeguroW2i) {
					totalTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + passagens.getTotalSeguroW2i();
					log.info("Valor com seguro W2i: " + totalTransacao);
				} else {
					totalTransacao = confirmacaoDePagamento.getVlrTotalTransacao();
				}
				log.info("confirmacaoDePagamento -> Ecobonuz : " + confirmacaoDePagamento.isEcobonuz());
			} else {
				// Without EcoBonuz the total is recomputed: insured means total plus
				// totalSeguroW2i, otherwise the uninsured total. A zero total is refused only when
				// the cart's elderly flag is present and false.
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

			// The charged total and the fee stored on Passagens go on the confirmation.
			confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
			confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());

			// A full gratuity is honoured only when the computed total is zero or less; it then
			// forces 0.
			if (isGratuidadeTotal && totalTransacao.compareTo(0d) <= 0) {
				confirmacaoDePagamento.setIsGratuidadeTotal(isGratuidadeTotal);
				confirmacaoDePagamento.setVlrTotalTransacao(0d);
			}

			// Cashback reduces the charge by the redeemed amount: total 150.00 with 20.00 of
			// cashback charges 130.00, while valorSemCashback keeps 150.00.
			if (this.passagens.getHasCashbackAplicado()) {
				confirmacaoDePagamento.setIsPagamentoCashback(true);
				confirmacaoDePagamento.setValorCashback(this.passagens.getValorResgateCashback());
				confirmacaoDePagamento.setValorSemCashback(totalTransacao);
				// the cart's total less the cashback, not the total the page sent to aplicarCashback
				confirmacaoDePagamento.setVlrTotalTransacao(new BigDecimal(totalTransacao.toString())
						.subtract(new BigDecimal(this.passagens.getValorResgateCashback().toString())).setScale(2, RoundingMode.HALF_UP).doubleValue());
			}
			
			if (this.passagens.getHasDescontoAplicado()) {
				confirmacaoDePagamento.setDescontoByFormaPagamento(this.passagens.getDescontoByFormaPagamento());
			}

			// Visa Checkout drops the convenience fee when vco_vende_taxa_conveniencia is "0".
			if (confirmacaoDePagamento.getVisaCheckout()) {

				Parametros customizacaVisaTaxa = parametrosService.buscarPorChave("vco_vende_taxa_conveniencia");
				if (ObjectUtil.isNotNull(customizacaVisaTaxa) && customizacaVisaTaxa.getValor().equals("0")) {
					log.info("VCO - Retira taxa de convenicia (VCO_VENDE_TAXA_CONVENIENCIA)");
					confirmacaoDePagamento.setVlrTaxaConveniencia(0.0);
				}
			}

			confirmacaoDePagamento.setSeguro("1".equals(seguro));

			confirmacaoDePagamento.setBandeira(bandeira);

			// Missing installments default to one.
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
			// Debit sets the payment form to "DEBITO" and a return URL built from the Host header
			// and context path ending in /pagamento/cielo/success/. definir_canal_protocolo_http,
			// when set, replaces the scheme.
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

			// Same first-entry rule for X-Forwarded-For as in the pending-payment route.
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

			// Contact data come from the cart customer; the CEP is null when the customer has no
			// address.
			if (ObjectUtil.isNotNull(carrinhoDeCompras)) {
				confirmacaoDePagamento.setTelefone(carrinhoDeCompras.getCliente().getTelefone());
				confirmacaoDePagamento.setCelular(carrinhoDeCompras.getCliente().getCelular());
				// sem CEP para o cliente cadastrado sem endereco (app, login social)
				confirmacaoDePagamento.setCep(ObjectUtil.isNull(carrinhoDeCompras.getCliente().getEndereco()) ? null : carrinhoDeCompras.getCliente().getEndereco().getCep());
			}

			confirmacaoDePagamento.setQtdTentativas(carrinhoDeCompras.getQtdTentativas());
			confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());
			confirmacaoDePagamento.setEvtaviaSessionId(carrinhoDeCompras.getEvtaviaSessionId());
			confirmacaoDePagamento.setWelvaLorSessionId(carrinhoDeCompras.getWelvaLorSessionId());

			// Operators are tagged OPERADOR; everyone else is MOBILE when tipoAplicacao equals
			// Aplicacao.MOBILE, else VENDAWEB.
			if (UsuarioLogado.isOperadoLogado()) {
				confirmacaoDePagamento.setTipoAplicacao(Aplicacao.OPERADOR);
			} else {
				confirmacaoDePagamento.setTipoAplicacao(
					ObjectUtil.isNotNull(tipoAplicacao) && tipoAplicacao == Aplicacao.MOBILE 
						? Aplicacao.MOBILE : Aplicacao.VENDAWEB);
			}

			confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
			confirmacaoDePagamento.setCompraLogin(false);

			// Gateway parameters are resolved for this confirmation; the gateway name then decides
			// the Adyen and Payzen setup below.
			PagamentoParametros parametroPagamento = new ParametrosPagamentoBs()
					.buscarParametroPagamento(confirmacaoDePagamento, null);

			if (ObjectUtil.isNotNull(parametroPagamento)) {
				if (parametroPagamento.getGateway().trim().equalsIgnoreCase("adyen")) {

					// Adyen: values stored on the cart by pagamentoAdyen win over the request's
					// and are cleared, so they are used once. A token other than "true" or "false"
					// names a stored card, whose details are fetched from the recurring result.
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

					// Payzen with token "true" creates and saves a card token before charging and
					// passes its value. Any failure falls back to "false", which pays without a
					// token.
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
			// A missing CoinWise invoice id becomes 0; a present one must be numeric.
			confirmacaoDePagamento.setIdInvoiceCoinWise(
					ObjectUtil.isNotNull(idInvoiceCoinWise) ? Integer.parseInt(idInvoiceCoinWise) : 0);

			// A brand containing "fastCash" uses the cart's FastCash id as NSU and starts the sale
			// as PENDENTE.
			if (confirmacaoDePagamento.getBandeira().contains("fastCash")) {
				confirmacaoDePagamento.setSitefNsu(carrinhoDeCompras.getIdFastCash());
				confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PENDENTE);
			}
			
			// Coupon, loyalty points and extra events are applied in this order, after the total
			// is set and before the charge.
			cupomDescontoService.aplicaDesconto(confirmacaoDePagamento);

			fidelidadeService.aplicaDescontoPontuacaoFidelidade(confirmacaoDePagamento);

			confirmacaoDePagamento.setEventosExtra(this.gerarEventoExtra());
							
			confirmacaoDePagamento.setPagSeguroCardEncrypted(pagSeguroCardEncrypted);
			
			// With a Plexo token, its card name, issuer, invoice number and instrument token
			// replace the form's card fields.
			if(this.isExecutandoPagamentoPlexo()) {
				confirmacaoDePagamento.setIsPagamentoPlexo(true);
				confirmacaoDePagamento.setCartao(passagens.getPlexoToken().getName());              
                confirmacaoDePagamento.setBandeira(passagens.getPlexoToken().getIssuer());
                confirmacaoDePagamento.setInvoiceNumber(passagens.getPlexoToken().getId().intValue());
                confirmacaoDePagamento.setTokenPlexoCartao(passagens.getPlexoToken().getInstrumentToken());                                
			}
			
			// pagamentoLoja charges and confirms. The busy flag is reset only when it returns
			// normally.
			pagamentoLoja(confirmacaoDePagamento);

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

		} catch (SocketException e) {
			 
			// A socket error keeps the session and answers a communication error, freeing the cart
			// for another attempt.
			String tag = carrinhoDeCompras.getHashId().concat(" - Pagamento: Erro Comunicacao com meio de pagamento ");
			log.info(tag, e);
			
			String erro = "error";

			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

			validator.add(new ValidationMessage("N\u00e3o foi possivel confirmar sua transa\u00e7\u00e3o:\nerro de comunica\u00e7\u00e3o com o meio de pagamento", erro));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		} catch (BusinessException e) {

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Erro Pagamento " + e));
			log.error(e);

			// A business failure clears the session unless nao_limpar_sessao_erro_pagamento is on.
			boolean naoLimparSessao = this.parametrosService.isParametroValorAtivo("nao_limpar_sessao_erro_pagamento");

			if (!naoLimparSessao) {

				limpaSessao();
			}

			String erro = "error";

			// A message mentioning "welvalor" saves the card data for the questionnaire route and
			// answers with category "welvaLor", which the page uses to start the questionnaire.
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

			// A RequisicaoException means 3D Secure is required: the Adyen 3DS data and url_3ds
			// are returned to post the buyer to the issuer. The confirmation stays on the cart for
			// adyen3DSPost.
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
	
	/**
	 * Metodo para validar status da bloqueio, usa o paremetro 'verificar_status_reserva_antes_de_confirmar'
	 * para dizer se deve fazer consulta ou nao do status da reserva.
	 */	
	private void validarStatusBloqueio(String formaPagamento, 
			String bandeita, 			
			final ConfirmacaoDePagamento confirmacaoDePagamento) {		
		// Runs only when verificar_status_reserva_antes_de_confirmar is on. The validity time
		// depends on the payment form. Expired seats are released and the request ends with an
		// error; valid seats store the time on the confirmation.
		if (this.parametrosService.isParametroValorAtivo("verificar_status_reserva_antes_de_confirmar")) {
			
			Boolean isBoletosValidos = false;		
			 		 		
			try {
				log.info(this.carrinhoDeCompras.getHashId().concat(" - /pagamento/valida-status-reserva"));
				List<Boleto> boletos = this.createBoletos();
				String tempoBloqueio = this.getTempoBloqueio(formaPagamento, bandeita);
				// The service receives the seats and the validity in minutes as text.
				isBoletosValidos = validarStatusBloqueioRjApiService.validarStatusBloqueio(boletos, tempoBloqueio);
				
				if (!isBoletosValidos) {
					log.error("PASSAGENS EXPIRADAS NO TBUS");
					PagamentoBs pbs = new PagamentoBs();
					// cancela as reservas no TBUS
					for (Boleto boleto : boletos) {
						// Each release failure is logged on its own, so the other seats are still
						// released.
						try {
							log.info("CANCELANDO RESERVA TBUS: " + boleto.getBoletoId());
							pbs.cancelarPoltrona(
									// boletoId (com a RJ API, o hash da transacao)
									parametrosService.usaRjApi() ? boleto.getHashTransacaoApi() : boleto.getBoletoId().toString(), 
									carrinhoDeCompras.getIda().getGrupo(), 
									// corridaId
									boleto.getCorridaId().toString(), 
									// numAssiento
									boleto.getNumAsiento().toString());								
						} catch (Exception e) {
							log.error("ERRO AO CANCELAR RESERVA TBUS: " + boleto.getBoletoId() + " ERROR " + e.getMessage());
						}
					}
					this.limpaSessao();
					this.validator.add(new I18nMessage("error", "As passagens foram expiradas favor tentar novamente"));
					this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
				}
				else {					
					log.info("O status da reserva foi: ".concat(isBoletosValidos.toString()));
					// The validity minutes go on the confirmation for the gateway.
					confirmacaoDePagamento.setValidadePagamentoEmMinutos(tempoBloqueio);
				}
			} catch (final Exception e) {				
				// Any failure of the check itself, the refusal just above included, answers an
				// error and ends the request.
				log.info("Erro em => validaStatusReserva");
				log.error(e);								
				validator.add(new I18nMessage("error", "Erro ao validar status da reserva, favor tentar novamente"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();				
			}			
		}
	}
	
	private String getTempoBloqueio(String formaPagamento, String bandeita) {
		
		// PayU payments use the brand's validity deadline formatted as minutes. Every other form
		// uses TEMPO_BLOQUEIO_POLTRONA, or "15" when that is missing or empty.
		if ("payu".equalsIgnoreCase(formaPagamento)) {
			LocalDateTime dataValidade = this.calculaTempoValidadePayu(bandeita);
			return DateUtil.formatarParaMinutos(dataValidade);
		} 
		else {
			String tempoBloqueioPoltrona = parametrosService.buscarValorPorChave("TEMPO_BLOQUEIO_POLTRONA");
			return ObjectUtil.isNotNull(tempoBloqueioPoltrona) && !tempoBloqueioPoltrona.isEmpty() ?
					tempoBloqueioPoltrona 
					: "15";
		}
	}
	
	/**
	 * Metodo para montar dados dos boletos a partir das passagens que serao enviados como parametro 	
	 * para a api.
	 */
	private List<Boleto> createBoletos() {		
		List<Boleto> boletosListResult = new ArrayList<Boleto>();		
		// Outbound seats first, then return seats.
		addBoletosByPassagem(this.passagens.getPassagemIda(), boletosListResult);	
		addBoletosByPassagem(this.passagens.getPassagemVolta(), boletosListResult);					
		return boletosListResult;
	}
	
	/**
	 * Método para popular uma lista do objeto de Boleto a partir de uma lista do objeto de Passagem.
	 */
	private void addBoletosByPassagem(List<Passagem> passagensList, List<Boleto> boletosList) {		
		// Null or empty lists add nothing.
		if (ObjectUtil.isNotNull(passagensList) && !passagensList.isEmpty()) {
			Boleto novoBoleto = null;
			for (Passagem passagemCurrent : passagensList) {
				novoBoleto = new Boleto();
	    		// The boleto id, API hash, service and seat are filled here; the id comes from
	    		// getIdTransacao and Long.valueOf throws NumberFormatException when it is not
	    		// numeric.
	    		novoBoleto.setBoletoId(Long.valueOf(passagemCurrent.getIdTransacao()));
	    		novoBoleto.setHashTransacaoApi(passagemCurrent.getHashTransacaoApi());
	    		// servico e poltrona: os que a liberacao das poltronas (cancelarPoltrona) le de cada boleto
	    		novoBoleto.setCorridaId(Long.valueOf(passagemCurrent.getViagem().getServico()));
	    		novoBoleto.setNumAsiento(passagemCurrent.getPassageiro().getPoltrona());
	    		boletosList.add(novoBoleto);
			}
		}
	}
	
	/**
	 * Metodo que valida se Esta sendo executado pagamento via Plexo na agencia central.
	 */
	private Boolean isExecutandoPagamentoPlexo() {
		// True only with the Plexo parameter on and a token already stored by obterRetornoPlexo.
		return this.parametrosService.isParametroValorAtivo("pagamento_plexo_agencia_central") 
				&& ObjectUtil.isNotNull(this.passagens.getPlexoToken());
	}
	
	/**
	 * Metodo que verifica a data de validade do cartao de credito informado.
	 * @param mes
	 * @param ano
	 * @throws ParseException 
	 */
	private void validaVencimentoCartaoCredito(Integer mes, Integer ano) throws ParseException {
    	// An invalid expiry adds the message, and onErrorUse ends the request.
    	if(!ValidacaoUtil.isValidDataValidadeCartaoCredito(mes, ano)) {
    		log.info("ERRO - DATA DE VALIDADE DO CARTAO DE CREDITO INVALIDA");
    		this.validator.add(new ValidationMessage("Aten&#231;&#227;o! A data de validade do "
    				+ "cart&#227;o de cr&#233;dito informado &#233; inv&#225;lida.", "error"));
        	this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
    	}
	}
	
	/**
	 * Metodo que verifica a validade do numero do cartao de credito em qualquer bandeira
	 * @param cartao
	 */
	private void validaNumeroCartaoCredito(String cartao) {
    	// An invalid card number adds the message, and onErrorUse ends the request.
    	if (!ValidacaoUtil.isValidCartaoCredito(cartao)) {
    		log.info("ERRO - NUMERO DE CARTAO DE CREDITO INVALIDO");
    		this.validator.add(new ValidationMessage("Aten&#231;&#227;o! O n&#250;mero do cart&#227;o de "
    				+ "cr&#233;dito informado &#233; inv&#225;lido, por gentileza verifique "
    				+ "novamente ou tente com outro cart&#227;o de cr&#233;dito.", "error"));
        	validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
    	}
	}
	
	// indica se a compra do carrinho esta sendo feita via Visa Checkout
	private boolean isVisaCheckout() {
		// Null-safe: a missing wallet or flag counts as false.
		return (carrinhoDeCompras.getVisaCheckout() != null && carrinhoDeCompras.getVisaCheckout().getIsCheckout() != null && carrinhoDeCompras.getVisaCheckout().getIsCheckout());
	}

	@Get("/pagamento/getOrderId")
    public void getOrderId() {		
		String orderId = carrinhoDeCompras.getWelvaLorSessionId();		
		// A missing WelvaLor session id is answered with the literal "success" instead of null.
		this.result.use(Results.json()).withoutRoot().from(orderId == null ? "success" : carrinhoDeCompras.getWelvaLorSessionId()).serialize();
    }

	private void pagamentoLoja(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException,
			SecurityException,
			IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, BarcodeException,
			OutputException, RequisicaoException, SocketException {
		// Confirms the tickets through PagamentoBs and reacts to the resulting status. Plexo, PayU
		// and PIX outcomes return early; ANULADA and NEGADO_RISCO clear and refuse; venda broker,
		// review and pending have their own answers. Only CONFIRMADA or RESERVADA go on to
		// barcode, SMS, emails and survey.
		PagamentoBs pagamentoBs = new PagamentoBs();

		// Charges and confirms. The returned confirmation replaces the argument, and its status
		// drives every branch below.
		confirmacaoDePagamento = pagamentoBs.confirmarPassagens(confirmacaoDePagamento);

		String statusOperacao = confirmacaoDePagamento.getStatusOperacao();

		// A Plexo payment with a status code but no transaction answers that code as the error.
		if (confirmacaoDePagamento.getIsPagamentoPlexo()) {
			processarPagamentoPlexo(confirmacaoDePagamento);
		}
		// PayU with a status answers the PayU form data and stops here.
		if (confirmacaoDePagamento.getIsPagamentoPayu() && ObjectUtil.isNotNull(statusOperacao)) {
			processarPagamentoPayu(confirmacaoDePagamento);
			return;
		}

		// Pending PIX or NuPay payments answer the QR code or payment data and stop.
		if (isProcessarPagamentoPix(confirmacaoDePagamento, statusOperacao)) {
			processarPixPagamento(confirmacaoDePagamento, statusOperacao);
			return;
		}

		Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
		// Annulled or risk-refused sales send the WelvaLor profile when welvalor_ativo is "1".
		if ((welvaLorAtivo != null) && welvaLorAtivo.getValor().equals("1") && ((StatusOperacao.ANULADA.equals(statusOperacao) || (StatusOperacao.NEGADO_RISCO.equals(statusOperacao))))) {
			welvaLorProfile(confirmacaoDePagamento);
		}

		// Annulled: the session is cleared and the generic error answered.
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

		// Venda broker: confirmed sales answer "venda.broker.success", and a null status answers
		// the antifraud or generic error. Any other status answers nothing here.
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
			if (StatusOperacao.REVIEW.equals(statusOperacao) || StatusOperacao.PENDENTE.equals(statusOperacao)) {
				// The field gets a new empty cart and the voucher list the confirmed carts. The
				// buyer email, when given, replaces the logged user's.
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(false);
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
				carrinhoDeCompras.setProcessandoTransacao(false);
				validator.add(new ValidationMessage("SUA COMPRA EST\u00ef\u00bf\u00bd EM PROCESSO DE AN\u00ef\u00bf\u00bdLISE. ASSIM QUE CONCLUIR SER\u00ef\u00bf\u00bd ENVIADO E-MAIL COM A CONFIRMACAO.", "error-index"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

			}
			return;
		}

		// From here the sale is CONFIRMADA or RESERVADA: the voucher is prepared, and the
		// customer's purchase count rises by the number of confirmed carts.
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

		// codigo_barra_voucher enables barcodes with any value except "0".
		Parametros customizacaoEmailCodigoBarra = parametrosService.buscarPorChave("codigo_barra_voucher");

		Boolean imprimeCodigoBarras;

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

				if(ObjectUtil.isNotNull(padraoCodigoBarra) && padraoCodigoBarra.getValor().equals("CODE128B")) {

					// CODE128B: the image is written under a fixed directory, named after the
					// first cart's locator.
					voucherBean.setEnderecoCodeBar("/var/www/html/localizador/" + primeiroCarrinho.getLocalizador() + ".png");

					String protocolo = request.isSecure() ? "https://" : "http://";

					String url = protocolo.concat(request.getHeader("Host"));

					// remove a porta, quando houver
					if (url.lastIndexOf(":") > protocolo.length()) {
						url = url.substring(0, url.lastIndexOf(":"));
					}

					voucherBean.setLocalizador(primeiroCarrinho.getLocalizador());

					voucherBean.setUrlCodeBar(url + "/localizador/" + voucherBean.getLocalizador() + ".png");

					// Parent directories are created before drawing.
					new File(voucherBean.getEnderecoCodeBar()).getParentFile().mkdirs();
					drawingBarcodeForCodeValue1(primeiroCarrinho.getLocalizador(), voucherBean.getEnderecoCodeBar());

				} else {
					Parametros sequencialEmpresa = parametrosService.buscarPorChave("sequencial_empresa_codigo_barra".concat("_").concat(primeiroCarrinho.getEmpresaSigla()));

					Parametros codigoLocalidadeOrigem = parametrosService.buscarPorChave("codigo_localidade_origem_gerar_codigo_barra");

					OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(primeiroCarrinho.getGrupo(), primeiroCarrinho.getOrigem(), primeiroCarrinho.getDestino());

					// EAN13 needs padrao_codigo_barra "EAN13", the company's sequential parameter,
					// the origin-destination record, and the record's company origin city equal to
					// codigo_localidade_origem_gerar_codigo_barra.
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
							
							if (ObjectUtil.isNotNull(empresa.getIdentificadorEmpresaCodigoBarra()) && ObjectUtil.isNotNull(urlVendaWebCodigoBarra)) {
								// The sequential is left-padded to eight digits, e.g. "123" gives
								// "00000123". The code is "0", the company's barcode identifier
								// and this sequential.
								String sequencial = StringUtils.leftPad(sequencialEmpresa.getValor(), 8, '0');

								// The image path and the URL both name the file
								// locator_clientId_paymentId.png.
								voucherBean.setEnderecoCodeBar(diretorioVendaWebImagemCodigoBarra.getValor() + primeiroCarrinho.getLocalizador() + "_" + primeiroCarrinho.getCliente().getClienteId() + "_" + primeiroCarrinho.getPagamento().getPagamentoId() + ".png");

								voucherBean.setCodigoBarraEan13("0" + empresa.getIdentificadorEmpresaCodigoBarra() + sequencial);

								voucherBean.setUrlCodeBar(urlVendaWebCodigoBarra.getValor() + "/imagens/codigo_barra/" + primeiroCarrinho.getLocalizador() + "_" + primeiroCarrinho.getCliente().getClienteId() + "_" + primeiroCarrinho.getPagamento().getPagamentoId() + ".png");

								drawingBarcodeForCodeValueEan13(voucherBean.getCodigoBarraEan13(), voucherBean.getEnderecoCodeBar());
								log.info("URL IMAGEM CODIGO BARRA: " + voucherBean.getUrlCodeBar());

								// seta a url no objeto pagamento
								primeiroCarrinho.getPagamento().setUrlCodigoBarra(voucherBean.getUrlCodeBar());

								// A copy is also drawn in the backup directory created above.
								if (fileBackup.exists()) { // gera a imagem do código de barra também no diretório de backup
									log.info("GERANDO IMAGEM CODIGO DE BARRAS BKP - DIRETORIO: " + fileBackup);
									String enderecoCodeBar = "/dados/backup_diretorio_imagem_codigo_barra_vendaweb/" + primeiroCarrinho.getLocalizador() + "_" + primeiroCarrinho.getCliente().getClienteId() + "_" + primeiroCarrinho.getPagamento().getPagamentoId() + ".png";
									drawingBarcodeForCodeValueEan13(voucherBean.getCodigoBarraEan13(), enderecoCodeBar);
								}
								carrinhoService.atualizar(primeiroCarrinho);

								// The company sequential advances by one and is saved. A
								// seven-digit result keeps a leading zero, e.g. 1234567 is stored
								// as "01234567".
								int sequencialSomador = Integer.parseInt(sequencialEmpresa.getValor());
								int sequenciaSomado = sequencialSomador + 1;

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
						// The sequential parameter is saved again after the block, with its value
						// unchanged unless the image branch ran.
						parametrosService.atualizar(sequencialEmpresa);
					}

				}			

			} catch (Exception e) {
				// Barcode failures are logged, and the sale goes on without a barcode.
				log.error("ERRO ao montar codigo de barras!");
			}
		}

		// Envio de SMS
		if (parametrosService.isEnvioSms()) {
			// SMS goes out for the voucher carts when isEnvioSms is on.
			pagamentoBs.enviarSMS(voucherBean.getLsCarrinho());
		}

		try {
			
			if(confirmacaoDePagamento.getVisaCheckout()) {
				Parametros customizacaVisaTaxa = parametrosService
						.buscarPorChave("vco_vende_taxa_conveniencia");
				if (customizacaVisaTaxa != null && customizacaVisaTaxa.getValor().equals("0")) {
					log.info("VCO - Retira taxa de convenicia (VCO_VENDE_TAXA_CONVENIENCIA)");
					confirmacaoDePagamento.setVlrTaxaConveniencia(0.0);
				}
				log.info("Visa Checkout Update info");
				// Visa Checkout is told the final total, fee, call id, first payment id, status
				// and authorization; a failure is only logged.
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
			// When the agency-information parameter is "1", agency details for the trips go into
			// the voucher email.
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

			// customizar_email_gera_voucher_jca "1" selects the alternative email template;
			// otherwise the default voucher is built.
			if(ObjectUtil.isNotNull(customizacaVisaTaxa) && customizacaVisaTaxa.getValor().equals("1")) {
				
				htmlRetornado = h.gerarHtmlEmailConfirmacaoVoucherJCA(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				isVoucherPadrao = false;
				
			} else {
				
				htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(), voucherBean, pagamentoBs.possuiImagemDianmicaVoucherEmail(), confirmacaoDePagamento.getSeguro());
				isVoucherPadrao = true;
				
			}

			// HTML lacking the purchase row marker is generated once more with the same template.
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
				// When the first ticket's passenger is marked deficient and envio_email_deficiente
				// holds an address, a separate accessibility voucher goes to that address.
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

			// Customers with habilitaPagamento true buying in group "FACIL" get the voucher with a
			// fixed subject; everyone else gets it through enviarEmailConfirmacaoCompra. Email
			// failures are only logged.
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
			// When url_pesquisa exists, a survey URL is built and sent; a failure is only logged.
			if (urlPesquisaTapajos != null) {
				montaUrlPesquisa(urlPesquisaTapajos.getValor());
			}			
		} catch (Exception e) {
			log.info(" Erro - pesquisa Rota Exemplo " , e);
		}
		
		// A sale approved after the WelvaLor questionnaire ("APQ") ends on the voucher page
		// without clearing the session here.
		if(ObjectUtil.isNotNull(confirmacaoDePagamento.getWelvaLorResultadoQuestionario()) && confirmacaoDePagamento.getWelvaLorResultadoQuestionario().equals("APQ")) {
			validator.add(new ValidationMessage("Transacao ok!", "success"));
			validator.onErrorRedirectTo(VoucherController.class).voucher();
			return;
		}
		log.info("limpando sessao apos confirmacao das passagens");
		// Normal end: the session is cleared and a "sucesso" message is answered, which the page
		// reads as success.
		limpaSessao();
		validator.add(new ValidationMessage("", "sucesso"));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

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
		
		// Payzen card payment with 3D Secure enrolment, or debit enrolment through CyberSource
		// when gatewayDebito is given. It first repeats the busy, attempt and expiry guards of the
		// main route. A payment already in progress is refused and the session cleared.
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
		
		// Same 33rd-attempt and eleventh-attempt checks as the main payment route.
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

		// Reservation age: now minus the reservation time, in milliseconds; the cart must have a
		// reservation time.
		long diferenca = dataAgora.getTimeInMillis() - dataReserva.getTimeInMillis();
		Parametros tempoReserva = parametrosService.buscarPorChave("reserva_duracao_poltrona");
		long tempoReservaInMillis = 0L ;

		// Default validity 1500000 ms (25 minutes); otherwise the parameter in minutes, e.g. 20
		// gives 1200000 ms.
		if(tempoReserva == null){
			// implantado o default com 25 minutos em millis
			tempoReservaInMillis = 1500000L;
		}else{
			//Pega o tempo da duração da reserva em Millis.
			tempoReservaInMillis = Integer.valueOf(tempoReserva.getValor()) * 60 * 1000;
		}

		// An older reservation clears the session and ends the request.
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

		// seguro must be non-null, since it is compared with equals throughout.
		carrinhoDeCompras.setSeguro(seguro.equals("1") ? true : false);

		PagamentoBs pagamentoBs = new PagamentoBs();

		Double totalTransacao = 0.00;

		// Per-installment fee: the chosen count must lie between 1 and the size of the matching
		// flexible list, so three options refuse 4. The fee comes from index parcelas - 1.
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

		// The total follows the insurance choice; a zero total clears the session and refuses.
		totalTransacao = seguro.equals("1") ? passagens.getTotal() : passagens.getTotalSemSeguro();

		//Total zerado: registra o erro e limpa a sessão.
		if(totalTransacao.equals(0.00)){
			log.info(carrinhoDeCompras.getHashId().concat(" - TARIFA 0"));
			log.error("PAGAMENTO - TARIFA 0");
			limpaSessao();
			validator.add(new I18nMessage("error-index","pagamento.erro.tentativas"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		// W2i is added only with W2i on and insurance chosen.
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

		// The customer must have an address for the CEP.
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

		// Without a debit gateway Payzen is used. Its ip parameter may hold "address|termUrl":
		// "x|y" gives address "x" and TermUrl "y"; without "|" both stay null.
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

				// A response code of zero or less counts as accepted. Only enrolled cards ("y")
				// get the ACS data; an unenrolled card answers nothing.
				if(confirmacaoDePagamento.getResultPayzen3ds().getCommonResponse().getResponseCode() <= 0){

					AuthenticationRequestData authRequestData = confirmacaoDePagamento.getResultPayzen3ds().getThreeDSResponse().getAuthenticationRequestData();

					if ("y".equalsIgnoreCase(authRequestData.getThreeDSEnrolled())) {

						PayzenPostBean payzenPost = new PayzenPostBean();

						// The ACS URL carries the session id as ";jsessionid=", and MD joins the
						// session id and the 3DS request id with "+".
						String url = authRequestData.getThreeDSAcsUrl()+";jsessionid="+confirmacaoDePagamento.getJSESSIONID();
						String paramRequest = authRequestData.getThreeDSEncodedPareq();
						String md = confirmacaoDePagamento.getJSESSIONID()+"+"+authRequestData.getThreeDSRequestId();

						payzenPost.setUrl(url);
						payzenPost.setPaReq(paramRequest);
						payzenPost.setMD(md);
						payzenPost.setTermUrl(TermUr);

						result.use(json()).withoutRoot().from(payzenPost).serialize();
						// The confirmation stays on the cart for payzen3DSPost.
						carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					}

				}else{
					// A refused enrolment answers the error and frees the cart.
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

				// CyberSource: the gateway key is split on "|" and its third element is the
				// TermUrl; the whole key is passed to enrolment.
				String[] keys = parametroPagamento.getChave().split("\\|");

				new PagamentoCyberSource().alistamentoCyberSource(confirmacaoDePagamento, parametroPagamento.getChave(),parametroPagamento.getIp(),parametroPagamento.getProducao());

				// Enrolled cards ("y") get PaReq, XID as MD and the ACS URL. Otherwise the cart is
				// freed and a payment error answered.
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
		
		// Finishes a payment after a 3DS return. ANULADA and NEGADO_RISCO clear the session and
		// redirect to the error page; CONFIRMADA mails the voucher and redirects to it; any other
		// status does nothing.
		PagamentoBs pagamento = new PagamentoBs();
		confirmacaoDePagamento = pagamento.confirmarPassagens(confirmacaoDePagamento);
		
		//Anulada
		if(confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.ANULADA)){
			limpaSessao();
			log.error(carrinhoDeCompras.getHashId().concat(" - ANULADA - Erro na confirmacao de passagem"));
			validator.add(new I18nMessage("error-index", "erro.inesperado"));
			result.redirectTo(ErroController.class).erro();
			return;
		}

		//Risco.
		if(confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.NEGADO_RISCO)){
			limpaSessao();
			log.error(carrinhoDeCompras.getHashId().concat(" - Negado Risco - COD: ").concat(confirmacaoDePagamento.getRisco().getCodRetorno()).concat(" - " + confirmacaoDePagamento.getRisco().getMensagem()));
			result.redirectTo(ErroController.class).erro();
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
			// The default voucher template, without a voucher bean or dynamic image.
			String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(),null,false,confirmacaoDePagamento.getSeguro());
			log.info(carrinhoDeCompras.getHashId().concat(" - HTML: " + htmlRetornado));
			ee.gerarEnviarHtml(htmlRetornado, email, emailParametrosService.buscarAssuntoVoucher());
			
			//voucher de pessoa com deficiencia pode ser configurado ou desligado.			
			if(isPassageiroDeficiente(confirmacaoDePagamento)){
				Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
				// The accessibility email is sent when envio_email_deficiente exists with a null
				// or non-empty value.
				if(EmailDeficiente!=null && (EmailDeficiente.getValor() == null || !EmailDeficiente.getValor().isEmpty())) {
					EnvioEmail e2 = new EnvioEmail(emailParametrosService);
					EmailHtml h2 = new EmailHtml(null,passagens,result,emailParametrosService,voucherBean.getLsCarrinho(),this.request);
					String htmlRetornadoDeficiente = h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
					log.info(carrinhoDeCompras.getHashId().concat(" - HTML: " + htmlRetornado));
					e2.gerarEnviarHtml(htmlRetornadoDeficiente, EmailDeficiente.getValor(), "Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
				}
			}

			limpaSessao();
			carrinhoDeCompras.setProcessandoTransacao(false);
			result.redirectTo(VoucherController.class).voucher();
			return;
		}
	}
	
	@Post("/pagamento/efetuar-pagamento-erede-debito")
	public void pagamentoERedeDebito(String number, String name, String expiry, Integer cvc, String bandeira) throws BusinessException {
		
		// eRede debit with 3D Secure: the card data are cleaned, and the confirmation is filled
		// for one installment without insurance. The gateway is then asked to start 3DS, and the
		// buyer is redirected to the returned URL.
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		log.info("/pagamento/efetuar-pagamento-erede-debito " + confirmacaoDePagamento.getHashId());
		
		number = ValidacaoUtil.retirarMascaraCartao(number);
		name = ValidacaoUtil.retirarCaracteresEspeciais(name);
		PagamentoBs pagamento = new PagamentoBs();
		
		try {
			
			confirmacaoDePagamento.setHeaderAccept(request.getHeader("accept"));
			confirmacaoDePagamento.setHeaderUserAgent(request.getHeader("user-agent"));
			// vendido sem seguro: cobra o total sem seguro
			confirmacaoDePagamento.setVlrTotalTransacao(passagens.getTotalSemSeguro());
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
			confirmacaoDePagamento.setBandeira((bandeira == null) ? "Visa" : bandeira);
			confirmacaoDePagamento.setParcelas(1);
			confirmacaoDePagamento.setCartao(number);
			confirmacaoDePagamento.setTitularCartao(name);
			// expiry is read by position: the first two characters are the month and everything
			// from index 3 the year, e.g. "07/29" gives 7 and 29.
			confirmacaoDePagamento.setMes(Integer.parseInt(expiry.substring(0, 2)));
			confirmacaoDePagamento.setAno(Integer.parseInt(expiry.substring(3)));
			confirmacaoDePagamento.setCvv(cvc.toString());
			confirmacaoDePagamento.setFormaPagamento(FormaPagamento.DEBITO.name());
			
			/** Buscar os parametros do gateway */
			confirmacaoDePagamento.setParametroPagamento(new ParametrosPagamentoBs().buscarParametroPagamentoERedeDebito(confirmacaoDePagamento));
			PagamentoERede eRede = new PagamentoERede(confirmacaoDePagamento.getParametroPagamento(), request);
			confirmacaoDePagamento = eRede.iniciarPagamento3Ds(confirmacaoDePagamento);
			log.info("Pagamento Debito Em processamento - " + confirmacaoDePagamento.getHashId());
			log.info("Redirecionando cliente para pagamento da transacao " + confirmacaoDePagamento.getUrlDebito());
			// The confirmation waits on the cart for /pagamento/erede/success or /failure.
			carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
			result.redirectTo(confirmacaoDePagamento.getUrlDebito());
			
		} catch (BusinessException business) {
			log.info("NEGADO_OPERADORA" + " " + confirmacaoDePagamento.getHashId());
			log.error(business);
			// A BusinessException records NEGADO_OPERADORA, and the session is cleared. A new cart
			// keeps only the customer and the error message for the debit error page.
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			carrinhoDeCompras.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");
			result.redirectTo(ErroController.class).erroDebito();
		} catch (Exception e) {
			log.info("ANULADA" + " " + "- Erro no pagamento debito", e);
			// Any other failure records ANULADA, with the same reset and error page.
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setMensagemErroDebito("N\u00ef\u00bf\u00bdo foi poss\u00ef\u00bf\u00bdvel concluir a transa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo, por gentileza reinicie o processo de compra.");
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			result.redirectTo(ErroController.class).erroDebito();
		}
		
	}

	@Post ("/pagamento/erede/success")
	public void pagamentoERedeDebitoSucesso(String reference, String returnCode) throws BusinessException {
		
		PagamentoBs pagamento = new PagamentoBs();
		// eRede return: the reference from the request, or the stored one when absent, identifies
		// the debit. A finished debit fills payment data, confirms the tickets, mails the voucher
		// and shows it. An unfinished debit or any error records NEGADO_OPERADORA.
		ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
		log.info("/pagamento/erede/success/ " + confirmacaoDePagamento.getHashId());
		
		PagamentoERede eRede = new PagamentoERede(confirmacaoDePagamento.getParametroPagamento());
		
		try {
			
			if(eRede.isTransacaoDebitoConcluida(reference == null ? confirmacaoDePagamento.getReference() : reference)) {
				
				confirmacaoDePagamento = eRede.populaDadosPagamento(confirmacaoDePagamento);
				log.info("INICIANDO CONFIRMACAO DOS BILHETES NA EMPRESA" + confirmacaoDePagamento.getHashId());
				
				Parametros confirmacaoEmLote = parametrosService.buscarPorChave("gontijo_confirmacao_em_lote");
				
				// With the batch-confirmation parameter at "1", the batch variant of
				// gravarCarrinhoSucesso confirms the tickets.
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
					if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
						EnvioEmail e2 = new EnvioEmail(emailParametrosService);
						EmailHtml h2 =  new EmailHtml(null, passagens, result, emailParametrosService, voucherBean.getLsCarrinho(), request);
						String htmlRetornado2 =  h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
						e2.gerarEnviarHtml(htmlRetornado2, EmailDeficiente.getValor(),"Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
					}
				}
				
				// The voucher list is set again after the session is cleared, just before the
				// redirect.
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);
				result.redirectTo(VoucherController.class).voucher();
				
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
				result.redirectTo(ErroController.class).erroDebito();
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
			result.redirectTo(ErroController.class).erroDebito();
		}
		
	}
	
	@Post ("/pagamento/erede/failure")
	public void pagamentoERedeDebitoFailure() throws BusinessException {
		
		PagamentoBs pagamento = new PagamentoBs();
		// Buyer returned through the failure URL: brand, masked card and the DEBIT kind are
		// recorded with NEGADO_OPERADORA, and the debit error page is shown.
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
		result.redirectTo(ErroController.class).erroDebito();
		
	}
	
	@Post("/pagamento/efetuar-pagamento-cielo-debito")
	public void pagamentoCieloDebito(String number, String name, String expiry, String cvc, 
			String bandeira,String seguroDebito, ExternalAuthentication externalAuthentication) throws BusinessException {
		
		log.info(carrinhoDeCompras.getHashId().concat("/pagamento/efetuar-pagamento-cielo-debito "));
		
		// Cielo API 3.0 debit. defineConfirmacaoPagamento fills the confirmation, and the gateway
		// is called. The result picks one of four answers: error, JSON when external
		// authentication was sent, redirect to the authentication URL, or refusal.
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setGateway("cielo");
		confirmacaoDePagamento.setGatewayDebito("cielo_30");
		PagamentoBs pagamento = new PagamentoBs();
		PagamentoCieloApi30 cielo = new PagamentoCieloApi30();
		
		try {
			
			log.info("1".equals(seguroDebito) ? "A compra no debito possui seguro" : "Nao possui seguro");
			defineConfirmacaoPagamento(number, name, expiry, cvc, bandeira, seguroDebito, confirmacaoDePagamento);
			
			// External authentication is optional. When it is present, the response below is JSON
			// instead of a redirect, so the caller must be a script expecting {"sucesso"} or
			// {"error"}.
			// VRaptor hands an empty object when the form sends no authentication data: only a filled one counts
			if(ObjectUtil.isNotNull(externalAuthentication) && StringUtils.isNotBlank(externalAuthentication.getCavv())) {
				confirmacaoDePagamento.setExternalAuthentication(externalAuthentication);
			}
			
			// The gateway returns the updated confirmation, with an error flag, a URL, or neither.
			confirmacaoDePagamento = cielo.pagamentoDebitoCieloApi30(confirmacaoDePagamento);
			
			// An error records ANULADA and shows the debit error page.
			if (confirmacaoDePagamento.isOcorreuErroDebito()) {
				
				log.info(confirmacaoDePagamento.getHashId().concat("Ocorreu erro no pagamento debito ANULADA "));
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA, confirmacaoDePagamento);
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				result.redirectTo(ErroController.class).erroDebito();
				
			} else if(ObjectUtil.isNotNull(confirmacaoDePagamento.getExternalAuthentication())) {
				
				// With external authentication the payment may already be final, so the outcome is
				// answered as a one-message JSON list.
				if(isPagamentoDebitoCielo30Finalizado(cielo, confirmacaoDePagamento)) {
					result.use(Results.json()).withoutRoot()
					.from(Arrays.asList(new ValidationMessage("", "sucesso"))).recursive().serialize();	
				} else {
					result.use(Results.json()).withoutRoot()
					.from(Arrays.asList(new ValidationMessage("", "error"))).recursive().serialize();
				}
				
			} else if (confirmacaoDePagamento.getUrlDebito() != null) {
				
				log.info("Pagamento Cielo Debito - Redirecionando cliente para pagamento da transacao " + confirmacaoDePagamento.getUrlDebito());
				// The confirmation waits on the cart until Cielo sends the buyer back to
				// pagamentoCieloDebitoSucesso.
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				log.info(confirmacaoDePagamento.getHashId() + "Aguardando cliente efetuar o pagamento para que a Cielo redirecione o mesmo para a VendaWeb ");
				log.info("URL Retorno VendaWeb - Pagamento Debito: HASHID: " + confirmacaoDePagamento.getHashId() + " URL: " + confirmacaoDePagamento.getUrlRetornoDebito());
				result.redirectTo(confirmacaoDePagamento.getUrlDebito());
				
			} else {
				
				// Neither an error nor a URL: the debit was refused and is recorded as
				// NEGADO_OPERADORA.
				log.info("PAGAMENTO DEBITO NAO AUTORIZADO" + " " + confirmacaoDePagamento.getHashId());
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
				carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
				carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
				result.redirectTo(ErroController.class).erroDebito();
			}
			
		} catch (Exception e) {
			// Any exception records ANULADA and shows the debit error page.
			log.info("Erro no pagamento debito" + e);
			confirmacaoDePagamento = pagamento.gravarCarrinhoErro(StatusOperacao.ANULADA, confirmacaoDePagamento);
			limpaSessao();
			carrinhoDeCompras = new CarrinhoDeCompras();
			carrinhoDeCompras.setMensagemErroDebito("Nao foi possivel concluir a transacao, por gentileza reinicie o processo de compra.");
			carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			carrinhoDeCompras.setCliente(confirmacaoDePagamento.getCliente());
			result.redirectTo(ErroController.class).erroDebito();
		}
		
	}

	private void defineConfirmacaoPagamento(String number, String name, String expiry, String cvc,
			String bandeira, String seguroDebito, ConfirmacaoDePagamento confirmacaoDePagamento)
			throws BusinessException {
		// The W2i insurance total is added only when seguroDebito is exactly "1". For example, a
		// total of 100.00 with 5.50 of insurance charges 105.50, and any other value or null
		// charges 100.00. The tickets are sold without insurance (below), so the total is the one without it.
		Double valorTotalTransacao = seguroDebito != null && "1".equals(seguroDebito)
				? passagens.getTotalSemSeguro().doubleValue() + passagens.getTotalSeguroW2i().doubleValue()
				: passagens.getTotalSemSeguro().doubleValue();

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
		// A missing brand defaults to Visa; one installment and the DEBITO form are fixed.
		confirmacaoDePagamento.setBandeira(bandeira == null ? "Visa" : bandeira);
		confirmacaoDePagamento.setParcelas(1);
		confirmacaoDePagamento.setCartao(ValidacaoUtil.retirarMascaraCartao(number));
		confirmacaoDePagamento.setTitularCartao(ValidacaoUtil.retirarCaracteresEspeciais(name));
		// retornaExpiry returns [month, year]; it is called twice on the same text.
		confirmacaoDePagamento.setMes(PagamentoUtil.retornaExpiry(expiry).get(0));
		confirmacaoDePagamento.setAno(PagamentoUtil.retornaExpiry(expiry).get(1));
		confirmacaoDePagamento.setCvv(cvc.toString());
		confirmacaoDePagamento.setFormaPagamento(FormaPagamento.DEBITO.name());
		// The first searched trip's brand name is a provisional company code, replaced below by
		// the parameter's company.
		if (carrinhoDeCompras.getLsConsultaIda() != null
				&& carrinhoDeCompras.getLsConsultaIda().get(0) != null) {
			confirmacaoDePagamento.setPagamentoEmpresaSigla(carrinhoDeCompras.getLsConsultaIda()
					.get(0).getMarcaNome());
		}
		log.info(confirmacaoDePagamento.getHashId().concat(
				" BUSCANDO DADOS DO PAGAMENTO DEBITO "));

		// The Cielo debit parameters decide the gateway and company recorded on the confirmation.
		confirmacaoDePagamento.setParametroPagamento(new ParametrosPagamentoBs()
				.buscarParametroPagamentoCieloDebito(confirmacaoDePagamento));
		confirmacaoDePagamento.setGateway(confirmacaoDePagamento.getParametroPagamento()
				.getGateway());
		confirmacaoDePagamento.setPagamentoEmpresaSigla(confirmacaoDePagamento
				.getParametroPagamento().getEmpresaSigla());

		log.info(" request.isSecure() " + request.isSecure());

		// The return URL uses the request's own scheme, host, port and context.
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
		// Cielo returns the buyer here after debit authentication. The stored confirmation is
		// checked, and the buyer sees the voucher or the debit error page.
		PagamentoCieloApi30 cielo = new PagamentoCieloApi30();
		ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras
				.getConfirmacaoDePagamento();

		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		log.info("/pagamento/cielo/success/ " + confirmacaoDePagamento.getHashId());
		log.info("CIELO DIRECIONOU CLIENTE PARA VENDA WEB "
				+ confirmacaoDePagamento.getHashId());

		if (isPagamentoDebitoCielo30Finalizado(cielo, confirmacaoDePagamento)) {
			result.redirectTo(VoucherController.class).voucher();
		} else {
			result.redirectTo(ErroController.class).erroDebito();
		}
	}

	private boolean isPagamentoDebitoCielo30Finalizado(PagamentoCieloApi30 cielo,
			ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		PagamentoBs pagamento = new PagamentoBs();
		if (cielo.isPagamentoDebitoFinalizado(confirmacaoDePagamento)) {
			try {
				confirmacaoDePagamento = cielo.populaDadosPagamento(confirmacaoDePagamento);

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

				// Envia email pro email do usuario logado
				String emailComprador = UsuarioLogado.getUsuarioLogado().getEmail();
				// Se mudou o email do comprador, manda para a pessoa certa
				if (confirmacaoDePagamento.getEmailComprador() != null) {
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
					if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
						EnvioEmail e2 = new EnvioEmail(emailParametrosService);
						EmailHtml h2 = new EmailHtml(null, passagens, result,emailParametrosService,voucherBean.getLsCarrinho(),request);
						String htmlRetornadoDeficiente = h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
						e2.gerarEnviarHtml(htmlRetornadoDeficiente,EmailDeficiente.getValor(),"Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
					}
				}

				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento
						.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);

				return true;
			} catch (BusinessException business) {
				log.info("ANULADA" + confirmacaoDePagamento.getHashId());
				log.error(business);
				confirmacaoDePagamento = pagamento.gravarCarrinhoErro(
						StatusOperacao.ANULADA, confirmacaoDePagamento);

				limpaSessao();

				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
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

				ee.gerarEnviarHtml(htmlRetornado, email,
						emailParametrosService.buscarAssuntoVoucher());
				
				if(isPassageiroDeficiente(confirmacaoDePagamento)){
		    		Parametros EmailDeficiente = parametrosService.buscarPorChave("envio_email_deficiente");
					if(EmailDeficiente != null && !"".equals(EmailDeficiente.getValor())){
						EnvioEmail e2 = new EnvioEmail(emailParametrosService);
						EmailHtml h2 = new EmailHtml(null, passagens, result,emailParametrosService,voucherBean.getLsCarrinho(),request);
						String htmlRetornadoDeficiente = h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
						e2.gerarEnviarHtml(htmlRetornadoDeficiente,EmailDeficiente.getValor(),"Pessoa com defici\u00ef\u00bf\u00bdncia ou mobilidade reduzida");
					}
				}

				limpaSessao();
				carrinhoDeCompras = new CarrinhoDeCompras();
				carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
				voucherBean.setLsCarrinho(confirmacaoDePagamento
						.getLsCarrinhoConfirmadas());
				voucherBean.setReimpressao(Boolean.FALSE);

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

		carrinhoDeCompras.setSeguro(seguroPaypal.equals("1") ? Boolean.TRUE : Boolean.FALSE);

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
		confirmacaoDePagamento.setParcelas(0);
		confirmacaoDePagamento.setCartao("****************");
		confirmacaoDePagamento.setTitularCartao("Paypal");
		
		if (UsuarioLogado.isOperadoLogado()) {
			confirmacaoDePagamento.setTipoAplicacao(Aplicacao.OPERADOR);
		} else {
			confirmacaoDePagamento.setTipoAplicacao(Aplicacao.VENDAWEB);
		}

		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());

		confirmacaoDePagamento.setCompraLogin(false);

		String url = urlBaseAplicacao();

		log.info("URL aplicacao: " + url);
		
		try {

			confirmacaoDePagamento = new PagamentoPaypal()
				.pagamentoPaypalSetExpressCheckout(confirmacaoDePagamento, url);
			
			log.info("Pagamento via PAYPAL, redirecionando cliente, token: " 
				+ confirmacaoDePagamento.getPaypalToken());

		} catch (Exception e) {
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
			validator.add(new I18nMessage("error", "erro.inesperado"));

			validator.onErrorRedirectTo(ErroController.class).erro();
		}

		redirectPaypal(confirmacaoDePagamento.getPaypalToken());

	}
	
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
				result.redirectTo(ErroController.class).erro();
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
					String htmlRetornadoDeficiente = h2.gerarHtmlVoucherDeficiente(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
					log.info(this.carrinhoDeCompras.getHashId().concat(" - ").concat("HTML: " + htmlRetornado));
					e2.gerarEnviarHtml(htmlRetornadoDeficiente, EmailDeficiente.getValor(), "Pessoa com deficiï¿½ncia ou mobilidade reduzida");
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
		result.redirectTo(VoucherController.class).voucher();
	}

	@Get("/pagamento/paypal/cancel/")
	public void paypalCancel(String token){
		log.info("Paypal cancel   Token : "+token);
		result.redirectTo(this).pagamento();
	}
	
	public void redirectPaypal(String token) {
		log.info("Pagamento via PAYPAL, redirecionando cliente, token: "+token);
		// paypal_url_checkout: a página de checkout do PayPal (sem ele, a do PayPal)
		String checkout = parametrosService.buscarValorPorChave("paypal_url_checkout");
		result.redirectTo(StringUtils.defaultIfEmpty(checkout, "https://www.paypal.com/cgi-bin/webscr") + "?cmd=_express-checkout&token=" + token);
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
		      		    
		      		      pagamentoBs.voucherFastCashSaldo(pagamentoFastCash.getPagamentoId(), request);
		      		      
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

      		   			

		
		result.use(Results.xml()).from(xml).recursive().serialize();
		
		
	}

	@Get("/retorno/fast-cash")
	public void pagamentoFastCash(String function, String pid, String auth, String tid, String prodid, String quant, String valuereceived, String dsignature, String c, String source, String reason) {
		log.info("function:" + function);
		log.info("pid:" + pid);
		log.info("auth:" + auth);
		log.info("tid:" + tid);
		log.info("prodid:" + prodid);
		log.info("quant:" + quant);
		log.info("valuereceived:" + valuereceived);
		log.info("dsignature:" + dsignature);
		log.info("c:" + c);
		log.info("source:" + source);
		log.info("reason:" + reason);
		XML xml = new XML();
		Pagamento pagamentoFastCash = carrinhoService.recuperarPagamentoFastCash(tid);
		if (pagamentoFastCash != null) {
			pagamentoFastCash.setCarrinhoList(carrinhoService.buscarPorIdPagamento(pagamentoFastCash.getPagamentoId()));
			if (function.equalsIgnoreCase("credit")) {
				log.info("pagamento Atualizado ");
				log.info("id: " + pagamentoFastCash.getPagamentoId());
				PagamentoBs pagamentoBs = new PagamentoBs();
				xml.setTid(tid);
				xml.setPublisher_id(pid);
				xml.setDsignature(dsignature);
				if (pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.ANULADA)) {
					xml.setCv("0");
					xml.setErr("Pagamento cancelado em " + pagamentoFastCash.getCarrinhoList().get(0).getDataDevolucao());
				} else {
					pagamentoFastCash.setNumAutorizacao(auth);
					for (final Carrinho passagem : pagamentoFastCash.getCarrinhoList()) {
						pagamentoBs.confirmarPendente(passagem);
						passagem.setTransacaoId(dsignature);
						passagem.setStatus(StatusOperacao.CONFIRMADA);
						carrinhoService.atualizar(passagem);
						log.info("idCarrinho: " + passagem.getCarrinhoId());
					}
					carrinhoService.atualizarAutorizacaoPagamento(pagamentoFastCash);
					pagamentoBs.voucherFastCash(pagamentoFastCash.getPagamentoId(), request);
					xml.setCv("1");
					xml.setErr("Pagamento confirmado");
				}
			} else if (function.equalsIgnoreCase("transaction-cancelation")) {
				pagamentoFastCash.setNumAutorizacao(auth);
				carrinhoService.atualizarAutorizacaoPagamento(pagamentoFastCash);
				log.info("pagamento Atualizado");
				log.info("id: " + pagamentoFastCash.getPagamentoId());
				xml.setTid(tid);
				xml.setPublisher_id(pid);
				xml.setDsignature(dsignature);
				if (pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.CONFIRMADA)) {
					xml.setCv("0");
					xml.setErr("Pagamento j\u00ef\u00bf\u00bd est\u00ef\u00bf\u00bd confirmada");
				} else if (pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.ANULADA)) {
					xml.setCv("0");
					xml.setErr("Pagamento j\u00ef\u00bf\u00bd est\u00ef\u00bf\u00bd Anulada em: " + pagamentoFastCash.getCarrinhoList().get(0).getDataDevolucao());
				} else {
					for (final Carrinho passagem : pagamentoFastCash.getCarrinhoList()) {
						PagamentoBs pagamentoBs = new PagamentoBs();
						pagamentoBs.confirmarPendente(passagem);
						cancelarPassagem(passagem.getCarrinhoId().intValue());
						passagem.setTransacaoId(dsignature);
						passagem.setDataDevolucao(new Date());
						passagem.setStatus(StatusOperacao.ANULADA);
						carrinhoService.atualizar(passagem);
						log.info("idCarrinho: " + passagem.getCarrinhoId());
					}
					xml.setCv("1");
					xml.setErr("Pagamento Anulado");
				}
			} else {
				xml.setTid(tid);
				xml.setPublisher_id(pid);
				xml.setDsignature(dsignature);
				xml.setCv("1");
				xml.setErr("Status:" + pagamentoFastCash.getCarrinhoList().get(0).getStatus());
			}
		} else {
			xml.setTid(tid);
			xml.setPublisher_id(pid);
			xml.setDsignature(dsignature);
			xml.setCv("0");
			xml.setErr("Pagamento n\u00ef\u00bf\u00bdo vinculado a nenhuma passagem");
		}
		result.use(Results.xml()).from(xml).recursive().serialize();
	}
	
	public void cancelarPassagem(final int id) {
		log.info("Cancelamento de Passagem feita pelo cliente (devolucao) ID: " + id );
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Carrinho carrinho = carrinhoService.buscarPorId(id);
		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + sf.format(carrinho.getDataViagem()) + " " + carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());
		
		HistoricoBs historicoBs = new HistoricoBs();
		Double precoAuxiliar = carrinho.getPreco();
		Empresa empresa = empresaService.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());
		Devolucao devolucao = historicoBs.devolucao(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()), sf.format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()), carrinho.getNumBilhete(), carrinho.getTransacaoId(), ObjectUtil.isNull(empresa) ? null : empresa.getCodigo(), precoAuxiliar, null, null, null, null);
		if (ObjectUtil.isNull(devolucao)) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}
		if (ObjectUtil.isNotNull(devolucao.getErro()) && devolucao.getErro()) {
			validator.add(new ValidationMessage(devolucao.getMensagemErro(), "error"));
			validator.onErrorSendBadRequest();
			return;
		}
		
		System.out.println("valor: " + devolucao.getDesconto().getValor());
		carrinho.setPreco(historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), null));
		
		if (!historicoBs.anularVendaOperadora(carrinho)) {
			EmailHtml h = new EmailHtml(null, null, null, emailParametrosService, null);
			carrinho.setPreco(carrinho.getPreco() + historicoBs.obterTaxaConveniencia(carrinho));
			String html = h.gerarHtmlErroDevolucaoOperadora(carrinho);
			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			String email = h.fromCancelamentoOperadora;
			ee.gerarEnviarHtml(html, email, h.emailAssuntoErroCancelamentoOperadora);
		}
		carrinho.setPreco(precoAuxiliar);
		
		carrinho.setDataDevolucao(new Date());
		carrinho.setStatus(StatusOperacao.DEVOLVIDA);
		
		// Gravar o percentual da devolucao
		try {
			carrinho.setPercentualDevolucao(devolucao.getDesconto() == null ? 0.0 : Double.valueOf(devolucao.getDesconto().getValor()));
		} catch (Exception e) {
			log.error("DEVOLUCAO - Erro ao gravar percentual !");
			log.error("error:", e);
		}
		
		carrinho = carrinhoService.atualizar(carrinho);
		
		EmailHtml h = new EmailHtml(null, null, result, emailParametrosService, null);
		String html = h.gerarHtmlDevolucao(carrinho, null);
		EnvioEmail ee = new EnvioEmail(emailParametrosService);
		String email = "";
		if (UsuarioLogado.getUsuarioLogado() != null) {
			email = UsuarioLogado.getUsuarioLogado().getEmail();
		}
		if (carrinho.getEmailComprador() != null && !carrinho.getEmailComprador().isEmpty()) {
			email = carrinho.getEmailComprador();
		}
		ee.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
		
	}
	
	public String getUrlFastCast() {
		SimpleDateFormat dataFormatada = new SimpleDateFormat("ddMMyyyyHHmmss");
		Parametros parametroPidFastcast = this.parametrosService.buscarPorChave("pid_fastcast");
		String pidFastcast = parametroPidFastcast!=null?parametroPidFastcast.getValor():"";
		Parametros parametroProidFastcast = this.parametrosService.buscarPorChave("proid_fastcast");
		String proidFastcast = parametroProidFastcast!=null?parametroProidFastcast.getValor():"";
		Parametros parametroCompanyName = this.parametrosService.buscarPorChave("company_name");
		String company_name = parametroCompanyName!=null?parametroCompanyName.getValor():"";
		
		StringBuilder url = new StringBuilder();
		String idPagamentoFastCash = carrinhoDeCompras.getCliente().getClienteId() + dataFormatada.format(new Date());
		carrinhoDeCompras.setIdFastCash(idPagamentoFastCash);
		url.append("https://www.fastcash.com.br/paymentframe/2/?");
		// Dados da transação
		url.append("Tid="+ idPagamentoFastCash);														// Idenficador da transação
		url.append("&Pid="+ pidFastcast);																// Identificação do Publisher
		url.append("&ProdId="+ proidFastcast);														// Código do Produto no Site
		url.append("&Price="+ passagens.getTotal().toString().replace(".", ","));		// Valor Unitário
		url.append("&Description=Passagem");														// Descrição do Produto
		url.append("&Cellphone="+ carrinhoDeCompras.getCliente().getCelular());			// Celular para envio de SMS
		// Dados do Cliente
		url.append("&Name="+ carrinhoDeCompras.getCliente().getNome());						// Nome Completo
		url.append("&Email="+ carrinhoDeCompras.getCliente().getEmail());				// e-Mail
		url.append("&CPF="+ carrinhoDeCompras.getCliente().getDocumento());						// CPF ou CNPJ
		url.append("&OperationType=checkout");										// Tipo de operação
		url.append("&ShowHeader=false");											// Opção caso Queira Ocultar o Cabeçalho
		url.append("&CompanyName="+ company_name + "");									// Nome da Empresa
		url.append("&HideCompanyName=false");										// Opção caso Queira esconder o Nome da Empresa
		url.append("&ShowValue=true");												// Mostrar ou não o Valor
		url.append("&ShowDescription=true");										// Mostrar ou nâo a Descrição do Produto
		url.append("&HideLogo=true");												// Ocultar a Logomarca
		url.append("&Balance=0");													// Valor Retornado para Balance
		url.append("&SetParcelado=false");											// Trabalha com Parcelamento ou Não
		url.append("&MaxParcela=4");												// Máximo de Parcelas
		url.append("&FixParcela=0");												// Parcela fixa
		url.append("&CreditCard=false");											// Utilização de Cartão de Crédito ou Não
		carrinhoDeCompras.setUrlFastCast(url.toString());
		url.toString();
		return url.toString();
	}

	
	@Post("/pagamento/efetuar-pagamento-evtavia")
	public void pagamentoEvtavia(String seguro, String codPagamento) throws MalformedURLException, IOException {
		log.info("/pagamento/efetuar-pagamento-evtavia");
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		carrinhoDeCompras.setSeguro(seguro.equals("1")? Boolean.TRUE : Boolean.FALSE);
		Double totalTransacao = seguro.equals("1") ? this.passagens.getTotal() : this.passagens.getTotalSemSeguro();
		Parametros parametroSegurow2i = this.parametrosService.buscarPorChave("seguro_w2i");
		
		if (parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")) {
			log.info("Seguro W2i ATIVO!");
			totalTransacao += this.passagens.getTotalSeguroW2i();
		}
		
		confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
		confirmacaoDePagamento.setVlrTaxaConveniencia(this.passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(seguro.equals("1")? Boolean.TRUE: Boolean.FALSE);
		confirmacaoDePagamento.setLsPassagemIda(this.passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(this.passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(this.carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(this.request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(this.carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(this.carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setQtdTentativas(this.carrinhoDeCompras.getQtdTentativas());
		confirmacaoDePagamento.setEvtaviaSessionId(this.carrinhoDeCompras.getEvtaviaSessionId());

		String protocolo = this.request.isSecure() ? "https://" : "http://";
		String url = protocolo.concat(this.request.getHeader("Host")).concat(this.request.getContextPath());
		url = url + "/evtavia/debito/success";
		log.info("URL aplicacao: " + url);
		confirmacaoDePagamento.setEvtaviaPost(url);
		
		String merchantId = "EVTAVIA_MERCHANT_ID_DEBITO";
		
		HashMap<String, String> hmParametros = new java.util.HashMap<String, String>();
		PagamentoBs pagamentoBs = new PagamentoBs();
		String idTransacao = pagamentoBs.getFirstPassagemByConfirmacao(confirmacaoDePagamento).getIdTransacao();
		hmParametros.put("Id_Loja", merchantId);
		hmParametros.put("VENDAID", idTransacao);
		String totalString = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).setScale(2, RoundingMode.HALF_UP).toString().replace(".", "");
		hmParametros.put("VALOR", totalString);
		hmParametros.put("NOME", confirmacaoDePagamento.getCliente().getNome());
		hmParametros.put("CPF", confirmacaoDePagamento.getCliente().getDocumento());
		hmParametros.put("codpagamento", codPagamento);
		hmParametros.put("TRANSACTIONTYPE", "1");
		hmParametros.put("TRANSACTIONCURRENCY", "BRL");
		hmParametros.put("TRANSACTIONCOUNTRY", "BRA");
		hmParametros.put("EXTRADYNAMICURL", confirmacaoDePagamento.getEvtaviaPost());
		
		log.info(" >>> EvtaviaDebito");
		log.info("MerchantId : " + merchantId);
		log.info("VendaId    : " + idTransacao);
		log.info("Valor      : " + totalString);
		log.info("CodPag     : CIELO_VISA_ELECTRON - " + String.valueOf(12));
		log.info("Nome       : " + confirmacaoDePagamento.getCliente().getNome());
		log.info("Doc        : " + confirmacaoDePagamento.getCliente().getDocumento());
		log.info("Post       : " + confirmacaoDePagamento.getEvtaviaPost());
		
		Object[] keys = hmParametros.keySet().toArray();
		String[] parametros = new String[hmParametros.size()];
		for (int i = 0; i < parametros.length; i++) {
			if (i == keys.length - 1) {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			} else {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			}
		}
		
		Boolean producao = parametrosService.buscarPorChave("evtavia_debito").getValor().equals("1") ? Boolean.TRUE : Boolean.FALSE;
		if (producao == null) producao = true;
		
		String post = Util.encriptarPost(merchantId, parametros, producao);
		confirmacaoDePagamento.setEvtaviaPost(post);
		 
		confirmacaoDePagamento.setEvtaviaMerchantId(merchantId);
		this.validator.add(new ValidationMessage(confirmacaoDePagamento.getEvtaviaPost(), "post"));
		this.validator.add(new ValidationMessage(confirmacaoDePagamento.getEvtaviaMerchantId(), "id"));
		this.validator.add(new ValidationMessage(url, "url"));
		this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
	}
	
	@Post ("/evtavia/debito/success")
	public void pbraspagSuccess2(String CRYPT) throws RemoteException, BusinessException {
		log.info("POST EVTAVIA RECEBIDO!");
		this.pbraspagSuccess(CRYPT);
	}
	
	@Get ("/evtavia/debito/success")
	public void pbraspagSuccess(String CRYPT) throws RemoteException, BusinessException {
		
		log.info("GET EVTAVIA RECEBIDO!");
		log.info(CRYPT);
		
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setVlrTotalTransacao(this.carrinhoDeCompras.getSeguro() ? this.passagens.getTotal() : this.passagens.getTotalSemSeguro());
		confirmacaoDePagamento.setVlrTaxaConveniencia(this.passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(this.carrinhoDeCompras.getSeguro());
		confirmacaoDePagamento.setBandeira("EVTAVIA");
		confirmacaoDePagamento.setParcelas(0);
		confirmacaoDePagamento.setCartao("");
		confirmacaoDePagamento.setTitularCartao("");
		confirmacaoDePagamento.setMes(0);
		confirmacaoDePagamento.setAno(0);
		confirmacaoDePagamento.setCvv("");
		confirmacaoDePagamento.setLsPassagemIda(this.passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(this.passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(this.carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(this.request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(this.carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(this.carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setPagamentoEmpresaSigla("");
		confirmacaoDePagamento.setGateway("Evtavia");

		
		String merchantId = "EVTAVIA_MERCHANT_ID_RETORNO";
		
		HashMap<String, String> hmParametros = new java.util.HashMap<String, String>();
		hmParametros.put("CODRETORNO", "");
		hmParametros.put("DESRETORNO", "");
		
		
		Object[] keys = hmParametros.keySet().toArray();
		String[] parametros = new String[hmParametros.size()];
		for (int i = 0; i < parametros.length; i++) {
			if (i == keys.length - 1) {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			} else {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			}
		}

		
		
		String[] parametrosRetorno = Util.descriptarPost(merchantId, CRYPT, parametros);
		
		for (String s : parametrosRetorno) {
			System.out.println(s.toString());
		}

		PagamentoBs pagamento = new PagamentoBs();
		try {
			// CODRETORNO 0: debito autorizado pela Evtavia; as passagens sao confirmadas na empresa
			if (!Arrays.asList(parametrosRetorno).contains("CODRETORNO=0")) {
				throw new BusinessException("Debito Evtavia nao autorizado: " + Arrays.toString(parametrosRetorno));
			}
			confirmacaoDePagamento = pagamento.gravarCarrinhoSucesso(confirmacaoDePagamento, StatusOperacao.CONFIRMADA);
		} catch (BusinessException e) {
			log.error(e);
			pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_OPERADORA, confirmacaoDePagamento);
			limpaSessao();
			result.redirectTo(ErroController.class).erro();
			return;
		}
		
		limpaSessao();
		this.carrinhoDeCompras = new CarrinhoDeCompras();
		this.carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
		this.voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
		this.voucherBean.setReimpressao(Boolean.FALSE);
		this.result.redirectTo(VoucherController.class).voucher();
		
	}

	/**
	 * @param id - id da passagem marcada pelo usuário
	 */
	@Get("/pagamento/removerIda/{id}")
	public void removerCarrinhoIda(String id) {

		Boolean deveRemover = false;

		int contador = 0;

		for (Passagem passagem : passagens.getPassagemIda()) {

			/**
			 * Identifica se localidade porque se a localidade estiver desativada não será possivel 
			 * remover a mesma
			 */
			if (passagem.getViagem().getOrigem().getAtiva() && passagem.getViagem().getDestino().getAtiva()) {
				
				if (passagem.getIsVendaEmAberto()) {
					log.info(carrinhoDeCompras.getHashId().concat("É uma venda em abeto : "));
					if (id.equalsIgnoreCase(passagem.getIdTransacao().trim())) {
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					}
					
				} else {
										
					if (id.equals(passagem.getIdTransacao())) {
						
						/*
						 * Verificando se no momento em que o usuario comprou a passagem de volta
						 * ainda estava em aberto. Se sim, removo a passagem associada a reserva
						 * */
						
						log.info(carrinhoDeCompras.getHashId().concat("Verificando se existe venda em abeto associada a passagem a ser removida: "));
						Passagem voltaEmAberto = passagem.getVoltaEmAberto();
						
						if(ObjectUtil.isNotNull(voltaEmAberto)){
							alterarValoresCarrinhoAoRemoverPassagem(voltaEmAberto);
							quantidadeVendaEmAberto -= 1;					
							passagens.getPassagemVolta().remove(voltaEmAberto);
							passagem.setVoltaEmAberto(null);
							passagem.setVendaEmAberto(false);
						}
						
						PagamentoBs pbs = new PagamentoBs();
						pbs.cancelarPoltrona(passagem.getIdTransacao(), passagem.getViagem().getGrupo(), passagem.getViagem().getServico(), 
								passagem.getPassageiro().getPoltrona());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada IDA ID: " + passagem.getIdTransacao()));
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					}
				}
			} else {
				log.info("Não é possível remover localidade utilizada para conexão. ativa=0");
			}
			contador++;
		}

		if (deveRemover) {
			try {
				passagens.getPassagemIda().remove(contador);
			} catch (IndexOutOfBoundsException iobex) {
				log.info("Erro ao remover reservas da sessão java.", iobex);
			}
		}

		result.redirectTo(this).pagamento();
	}

	/**
	 * @param id - id da passagem marcada pelo usuário
	 */
	@Get("/pagamento/removerVolta/{id}")
	public void removerCarrinhoVolta(String id) {

		Boolean deveRemover = false;

		int contador = 0;

		for (Passagem passagem : passagens.getPassagemVolta()) {

			/**
			 * Identifica se localidade porque se a localidade estiver desativada não será possivel 
			 * remover a mesma
			 */
			if (passagem.getViagem().getOrigem().getAtiva() && passagem.getViagem().getDestino().getAtiva()) {

				if (passagem.getIdTransacao().contains("VendaAberto.")) {
					if (!passagem.getIsVendaEmAberto() && id.equals(passagem.getIdTransacao())) {
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						removerVoltaAbertoDePassagemIda(passagem.getIdTransacao().replaceFirst("VendaAberto.", ""));
						quantidadeVendaEmAberto -= 1;
						deveRemover = true;
						break;
					} else if (id.equals(passagem.getIdTransacao())) {
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					} 
					
				} else {
					if (id.equals(passagem.getIdTransacao())) {
						PagamentoBs pbs = new PagamentoBs();
						pbs.cancelarPoltrona(passagem.getIdTransacao(), passagem.getViagem().getGrupo(), passagem.getViagem().getServico(), 
								passagem.getPassageiro().getPoltrona());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva Cancelada VOLTA ID: " + passagem.getIdTransacao());
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					}
					
					log.info("N\u00ef\u00bf\u00bdo \u00ef\u00bf\u00bd poss\u00ef\u00bf\u00bdvel remover localidade utilizada para conex\u00ef\u00bf\u00bdo. ativa=0");
				}
			}
			contador++;
		}
		
		if(deveRemover){
			passagens.getPassagemVolta().remove(contador);
		}
		
		verificaSeAindaExistePassagensEmAberto();
		result.redirectTo(this).pagamento();
	}

	
	private void verificaSeAindaExistePassagensEmAberto() {
		for (Passagem passagem : passagens.getPassagemVolta()) {
			if (passagem.getIdTransacao().contains("VendaAberto.")) {
				return;
			}
		}
		passagens.setHasVendaEmAberto(false);
	}
	
	private void removerVoltaAbertoDePassagemIda(String idTransacao) {
		for (Passagem passagem : passagens.getPassagemIda()) {
			if (idTransacao.equals(passagem.getIdTransacao())) {
				passagem.setVendaEmAberto(false);
				passagem.setVoltaEmAberto(null);
			}
		}
	}
	
	private void alterarValoresCarrinhoAoRemoverPassagem(Passagem passagem) {
		BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal())
				.subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPreco())));
		BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()));
		BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro()).subtract(vlrSeguroSubtraido);

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ")
				.concat("Cancela Reserva TOTAL            : ").concat(passagens.getTotal().toString()).concat(" - ")
				.concat(passagem.getPreco()).concat(" = ").concat(vlrTotal.toString()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ")
				.concat("Cancela Reserva TOTAL Sem Seguro : ").concat(passagens.getTotalSemSeguro().toString())
				.concat(" - ").concat(vlrSeguroSubtraido.toString()).concat(" = ")
				.concat(String.valueOf(vlrTotalSemSeguro)));

		passagens.setTotal(vlrTotal.doubleValue());
		passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());

		if (passagens.getTotalSeguroW2i() > 0
				&& passagem.getViagem().getValorSegurow2i() != null) {

			BigDecimal vlrSerguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i())
					.subtract(BigDecimal.valueOf(Double.valueOf(passagem.getViagem().getValorSegurow2i())));
			log.info(
					carrinhoDeCompras.getHashId().concat(" - ")
							.concat("Cancela Reserva TOTAL W2i : ").concat(passagens.getTotalSeguroW2i().toString())
							.concat(" - ").concat(passagem.getViagem().getValorSegurow2i()).concat(" = ")
							.concat(String.valueOf(vlrSerguroW2i)));
			passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());

		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));

	}

	private void limpaSessao() {

		if (ObjectUtil.isNotNull(carrinhoDeCompras.getOperador())) {
			operadorCarrinhoDeCompras.setOperador(carrinhoDeCompras.getOperador());
			operadorCarrinhoDeCompras.setOperadorLogado(carrinhoDeCompras.getOperadorLogado());
		}
		
		if (ObjectUtil.isNotNull(operadorCarrinhoDeCompras.getOperador())) {
			carrinhoDeCompras.setOperador(operadorCarrinhoDeCompras.getOperador());
			carrinhoDeCompras.setOperadorLogado(operadorCarrinhoDeCompras.getOperadorLogado());
		}
		
		carrinhoDeCompras.limpaCarrinho();
		passagens.limpaPassagens();

		log.info("limpando sessao");

	}

	@Deprecated
	@Post("/pagamento/validar-termos/")
	public void validarTermos(boolean valido) {

		result.use(Results.json()).withoutRoot().from(valido).recursive().serialize();

	}
	
	@Get("/pagamento/welvaLor/success/")
	public void welvaLorQuartionarioSuccess(String PedidoID, String StatusPedido, String Hash)
			throws BusinessException, SSLConfigurationException, InvalidCredentialException, HttpErrorException,
			InvalidResponseDataException, ClientActionRequiredException, MissingCredentialException, OAuthException,
			IOException, InterruptedException, ParserConfigurationException, SAXException, SecurityException,
			IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, BarcodeException, OutputException, RequisicaoException {

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WelvaLor URL Sucesso!!!"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WelvaLor sucesso pedidoID     : " + PedidoID));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WelvaLor sucesso StatusPedido : " + StatusPedido));

		Boolean seguroW2i = false;

		Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");

		if (parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")) {

			seguroW2i = true;
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Seguro W2i ATIVO!"));
		}

		String seguro = welvaLorDadosPagamento.getSeguro();
		carrinhoDeCompras.setSeguro(seguro.equals("1") ? Boolean.TRUE : Boolean.FALSE);

		/**
		 * Adiciona valor do seguro no pagamento caso o passageiro tenha selecionado
		 * 1-COM SEGURO
		 * 0-SEM
		 * 
		 * */
		Double totalTransacao = (seguro.equals("1") ? passagens.getTotal()
				: passagens.getTotalSemSeguro());

		if (seguroW2i) {
			if (seguro.equals("1")) {
				totalTransacao = totalTransacao + passagens.getTotalSeguroW2i();
			}
		}

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
		confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(seguro.equals("1") ? Boolean.TRUE : Boolean.FALSE);
		confirmacaoDePagamento.setBandeira(welvaLorDadosPagamento.getBandeira());
		confirmacaoDePagamento.setParcelas(welvaLorDadosPagamento.getParcelas());
		confirmacaoDePagamento.setCartao(welvaLorDadosPagamento.getCartao());
		confirmacaoDePagamento.setTitularCartao(welvaLorDadosPagamento.getNome());
		confirmacaoDePagamento.setMes(welvaLorDadosPagamento.getMes());
		confirmacaoDePagamento.setAno(welvaLorDadosPagamento.getAno());
		confirmacaoDePagamento.setCvv(welvaLorDadosPagamento.getCvv());

		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setPagamentoEmpresaSigla("");
		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		confirmacaoDePagamento.setWelvaLorResultadoQuestionario(StatusPedido);
		RetornoAnaliseRisco rc = new RetornoAnaliseRisco();
		rc.setCodRetorno(StatusPedido);
		rc.setMensagem(PedidoID);
		confirmacaoDePagamento.setRisco(rc);

		if (!StatusPedido.equals("APQ")) {

			PagamentoBs pagamento = new PagamentoBs();

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Redirecionando para a tela de Erro!"));
			confirmacaoDePagamento.setGateway("");
			pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_RISCO, confirmacaoDePagamento);

			limpaSessao();
			validator.add(new ValidationMessage("Sua transacao nao pode ser processada.", "error"));
			validator.onErrorRedirectTo(ErroController.class).erro();

			return;
		}

		pagamentoLoja(confirmacaoDePagamento);
	}
	
	@Post("/test/evtavia/review")
	public String evtaviaReview(String xml) 
	{

			log.info("//----------- POST EVTAVIA RESP-------------");
			log.info(xml);

			XStream xstream;

			xstream = new XStream(new DomDriver());
			xstream.addPermission(NoTypePermission.NONE);
			xstream.addPermission(NullPermission.NULL);
			xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
			xstream.allowTypes(new Class[] { String.class, Date.class, CaseManagementOrderStatusToPostToClient.class });
			xstream.allowTypeHierarchy(Collection.class);
			xstream.allowTypesByWildcard(new String[] { "br.com.lanbemex.evtavia.**" });
			xstream.alias("CaseManagementOrderStatusToPostToClient", CaseManagementOrderStatusToPostToClient.class);
			CaseManagementOrderStatusToPostToClient post = (CaseManagementOrderStatusToPostToClient)xstream.fromXML(xml.toString());

			String transactionId = post.getAntiFraudTransactionId();
			String status = post.getNewDecision();
			
			PagamentoBs pagamentoBs = new PagamentoBs();
			
			if(status.equals("REVIEW")) {
				// ainda em revisao: nada a atualizar
			} else if(status.equals("REJECT")) {
				List<String> transactionIdArray = new ArrayList<String>();
				transactionIdArray.add(transactionId);
				pagamentoBs.negadoPosReview(transactionIdArray);
			} else {
				pagamentoBs.atualizarCarrinhoPosReview(transactionId);
			}
	
		return result.use(Results.http()).body("<status>OK</status>").toString();
	
	}
	
	public String notificaAdyenGardenia(AdditionalData additionalData, String originalReference, 
			String reason, String merchantAccountCode,
			String eventCode, String operations, String success, String paymentMethod, String currency,
			String pspReference, String merchantReference, String value, String live, String eventDate) {
		
	
		log.info("reason:" + reason);
		log.info("original reference:" + originalReference);
		log.info("merchantAccountCode:" + merchantAccountCode);
		log.info("eventCode:" + eventCode);
		log.info("operations:" + operations);
		log.info("success:" + success);
		log.info("paymentMethod:" + paymentMethod);
		log.info("currency:" + currency);
		log.info("merchantReference:" + merchantReference);
		log.info("pspReference:" + pspReference);
		log.info("value:" + value);
		log.info("live:" + live);
		log.info("eventDate:" + eventDate);
		log.info("cquirerReference:"	 + (additionalData != null ? additionalData.getAcquirerReference() : null));
		log.info("cquirerReference:" + (additionalData != null ? additionalData.getExpiryDate() : null));
				
		
		
		PagamentoBs pagamentoBs = new PagamentoBs();		
		
		if(additionalData != null) {
			if(additionalData.getAcquirerReference() != null && !additionalData.getAcquirerReference().equals("")) {
				if(success.equalsIgnoreCase("true")) {
					boolean alterou = pagamentoBs.alterarNsuHost(merchantReference, additionalData.getAcquirerReference());
					if(!alterou) {
						AdyenAuxiliarNsuHost adyenAuxiliarNsuHost = new AdyenAuxiliarNsuHost();
						adyenAuxiliarNsuHost.setAdyenMerchantReference(merchantReference);
						adyenAuxiliarNsuHost.setSitefNsuHost(additionalData.getAcquirerReference());
						
						pagamentoBs.salvarAdyenAuxiliarNsuHost(adyenAuxiliarNsuHost);
					}
				}
			}
		}
		
		return result.use(Results.http()).body("[accepted]").toString();		
		
	}
	
	// responsavel por obter a taxa de conveniencia com base na quantidade de parcela
	@Get("/pagamento/obterTaxaConveniencia")
	public String obterTaxaConveniencia(String qtdParcelas) {
		
		if(passagens.getLsParcelasFlexivelSemSeguro() == null) {
			return result.use(Results.http()).body("0").toString();
		} else {
			return result.use(Results.http()).body(passagens.getLsParcelasFlexivelSemSeguro()
					.get(Integer.parseInt(qtdParcelas) - 1).getTaxaConveniencia().toString()).toString();
		}	
	}
	
	// Utilizado no retorno do Cyber Source 3DS
	@Post("/pagamento/cyberSourceDS")
	public void cyberSource3DSPost(String PaRes) {
				
		try {
			
			log.info("cyberSourceDS: pares=" + PaRes);	
			
			ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
			PayzenPostBean payzenPostBean = new PayzenPostBean();
			payzenPostBean.setPaReq(PaRes);
			confirmacaoDePagamento.setPayzenPostBean(payzenPostBean);
			pagamentoLojaDebito(confirmacaoDePagamento);
		}
		
		catch(Exception e) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Erro Pagamento " + e));
			log.error(e);
			log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na confirmacao do pagamento Cyber Source 3DS"));
			
			limpaSessao();
			result.redirectTo(ErroController.class).erro();
		}		
		
	}
	
	 @SuppressWarnings("deprecation")
	@Post("/pagamento/payzen3DS")
	    public void payzen3DSPost(
	    		 String PaRes,
	    		 String MD) {

			try {

					log.info("resultPaizsen: pares=" + PaRes);				
					
					ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

					confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
	    			
					PayzenPostBean payzenPostBean = new PayzenPostBean();
					payzenPostBean.setPaReq(PaRes);
					payzenPostBean.setMD(MD);
					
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
		
		if(tokenPayzen == null) {
			validator.add(new ValidationMessage("ERRO.", "error-index"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		tokenPayzenService.salvar(tokenPayzen);
		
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
		// taxa por parcela (tipo 1): a de uma parcela, como o pagamento a toma para a invoice paga de uma vez
		if ("1".equalsIgnoreCase(new PagamentoBs().buscarTipoTaxaConveniencia())) {
			passagens.setTaxaConveniencia((hasSeguro ? passagens.getLsParcelasFlexivel() : passagens.getLsParcelasFlexivelSemSeguro()).get(0).getTaxaConveniencia());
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
		
		if(this.isAplicarDesconto(isDescontoPorcentagem, valorDesconto)) {
			this.salvarBackupTotalPassagens();
			this.atualizarTotalComDesconto(isDescontoPorcentagem, valorDesconto, passagens.getBackupTotal());
			this.atualizarTotalSemSeguroComDesconto(isDescontoPorcentagem, valorDesconto, passagens.getBackupTotalSemSeguro());
		}
		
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


    public void atualizarTotalSemSeguroComDesconto(Boolean isDescontoPorcentagem, Double valorDesconto, Double valorTotalSemSeguroPassagens){
        Double valorTotalSemSeguroAtualizado = aplicarDescontoTotalPassagens(isDescontoPorcentagem, valorDesconto, valorTotalSemSeguroPassagens);
        List<Parcelas> lsParcelasTotalSemSeguroAtualizado = aplicarDescontoParcelas(passagens.getLsParcelasSemSeguro().size(), valorTotalSemSeguroAtualizado);
        passagens.setTotalSemSeguro(valorTotalSemSeguroAtualizado);
        passagens.setLsParcelasSemSeguro(lsParcelasTotalSemSeguroAtualizado);
    }

    @Get("/pagamento/buscar-descontos")
    public void buscarDescontos(){
        log.info("/pagamento/buscar-descontos");
        List<DescontoFormaPagamento> lsDescontoFormaPagamentos = carrinhoService.buscarDescontosFormaPagamentoAtivos();
        result.use(Results.json()).withoutRoot().from(lsDescontoFormaPagamentos).recursive().serialize();
    }

    private Double calcularDescontoByPorcetagem(Double valorDescontoPorcentagem, Double valorTotalPassagens){
        Double valorDoDesconto  =  Double.parseDouble(new BigDecimal(String.valueOf(valorDescontoPorcentagem * valorTotalPassagens / 100))
            .setScale(2, RoundingMode.HALF_UP).toString());
        passagens.setDescontoByFormaPagamento(valorDoDesconto);
        Double totalPassagensComDesconto = Double.parseDouble(new BigDecimal(String.valueOf(valorTotalPassagens - valorDoDesconto))
                .setScale(2, RoundingMode.HALF_UP).toString());
        return totalPassagensComDesconto;
    }

    private Double calcularDescontoByValor(Double valorDesconto, Double valorTotalPassagens){
        passagens.setDescontoByFormaPagamento(valorDesconto);
        Double totalPassagensComDesconto = Double.parseDouble(new BigDecimal(String.valueOf(valorTotalPassagens - valorDesconto))
                .setScale(2, RoundingMode.HALF_UP).toString());
        return totalPassagensComDesconto;
    }

    private Double getSomaValoresTotais(List<Passagem> passagensCurrent, Boolean isPrecoComSeguro){
        Double somaPrecoPassagens = new Double("0.0");
        Double precoCurrent;
        if(ObjectUtil.isNotNull(passagensCurrent) && !passagensCurrent.isEmpty() ){
            for (Passagem passagem : passagensCurrent) {
                precoCurrent = isPrecoComSeguro ? Double.valueOf(passagem.getPreco()) : Double.valueOf(passagem.getPrecoSemSeguro());
                somaPrecoPassagens = somarValorPassagens(somaPrecoPassagens, precoCurrent);
            }
        }
        return somaPrecoPassagens;
    }

    private Boolean isAplicarDesconto(Boolean isDescontoPorcentagem, Double valorDesconto) {
        if(ObjectUtil.isNotNull(isDescontoPorcentagem) && ObjectUtil.isNotNull(valorDesconto)) {
            // only a discount that an active payment-method discount offers, not any the page sends
            for (DescontoFormaPagamento desconto : carrinhoService.buscarDescontosFormaPagamentoAtivos()) {
                if (isDescontoPorcentagem ? !Boolean.TRUE.equals(desconto.getIsValorDesconto()) && desconto.getPorcentagemDesconto() != null
                        && desconto.getPorcentagemDesconto().doubleValue() == valorDesconto
                        : Boolean.TRUE.equals(desconto.getIsValorDesconto()) && valorDesconto.equals(desconto.getValorDesconto())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Post("pagamento/reverter-desconto")
    public void reverterDesconto(){
        log.info("/pagamento/reverter-desconto");
        reverterDescontosTotalPassagens();
        reverterDescontosParcelas();
        result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
    }


    private void reverterDescontosTotalPassagens() {
        passagens.setHasDescontoAplicado(false);
        passagens.setDescontoByFormaPagamento(null);
        passagens.setTotal(somaValorTaxaConveniencia(passagens.getBackupTotal()));
        passagens.setTotalSemSeguro(somaValorTaxaConveniencia(passagens.getBackupTotalSemSeguro()));
    }

    private void reverterDescontosParcelas() {
        List<Parcelas> lsParcelasTotalOriginal = aplicarDescontoParcelas(passagens.getLsParcelas().size(), passagens.getTotal());
        passagens.setLsParcelas(lsParcelasTotalOriginal);
        List<Parcelas> lsParcelasTotalSemSeguroOriginal = aplicarDescontoParcelas(passagens.getLsParcelasSemSeguro().size(), passagens.getTotalSemSeguro());
        passagens.setLsParcelasSemSeguro(lsParcelasTotalSemSeguroOriginal);
    }

    private void salvarBackupTotalPassagens(){
        passagens.setHasDescontoAplicado(true);
        if(!passagens.getHasAnaliseDescontoAplicado()) {
            passagens.setBackupTotal(passagens.getTotal());
            passagens.setBackupTotalSemSeguro(passagens.getTotalSemSeguro());
            passagens.setHasAnaliseDescontoAplicado(true);
        }
    }

    private Double somarValorPassagens(Double valorSomaCurrent, Double valorPassagemCurrent){
        return  valorSomaCurrent = Double.parseDouble(new BigDecimal(String.valueOf(valorSomaCurrent + valorPassagemCurrent))
                .setScale(2, RoundingMode.HALF_UP).toString());
    }

    private Double somaValorTaxaConveniencia(Double valorCurrent){
        Double valorTaxaConvenienciaCurrent = passagens.getTaxaConveniencia();
        if(ObjectUtil.isNotNull(valorTaxaConvenienciaCurrent)){
            valorCurrent = Double.parseDouble(new BigDecimal(String.valueOf(valorCurrent + valorTaxaConvenienciaCurrent))
                    .setScale(2, RoundingMode.HALF_UP).toString());
        }
        return valorCurrent;
    }

    @Post("/pagamento/adyen-pix/confirmar-passagens/{pspReference}")
    public void confirmarPassagensComPagamentoPixAdyen(String pspReference) throws Exception {
        ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
        boolean isPspReferencePix = pspReference.equals(confirmacaoDePagamento.getAdyenPixQrcode().getPspReference());
        if(!isPspReferencePix){
            validator.add(new ValidationMessage("PspReference não corresponde a transacao atual.", "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
            return;
        }
        try {
            AdyenPixStatusOperacao statusOperacao = adyenService.verificarStatusPagamentoPix(pspReference);

            confirmacaoDePagamento.setStatusOperacao(statusOperacao.getStatus());

            if(statusOperacao.isNegadoOperadora()) {
                validator.add(new ValidationMessage("Pagamento não foi autorizado.", "error"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }

            if(statusOperacao.isNegadoErro()) {
                validator.add(new ValidationMessage(statusOperacao.getMsgErro(), "error"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }

            if(statusOperacao.isAutorizadoPagamento()) {
                log.info("Adyen pix - Pagamento autorizado com sucesso. Seguindo para confirmacao das passagens. PspReference="
                        + pspReference);
                confirmacaoDePagamento.setSitefNsu(pspReference);
                confirmacaoDePagamento.setPagamentoOperadora("pix".toUpperCase());

                pagamentoLoja(confirmacaoDePagamento);
                log.info("Adyen Pix - confirmacao de passagens terminou execucao");
                return;
            }

        }  catch (BusinessException e) {
            log.error("Adyen Pix - Erro na confirmacao de passagens:", e);
            validator.add(new ValidationMessage("Ocorreu um erro durante a confirmacao de passagens: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        } catch (SocketException e) {
            log.error("Adyen Pix - Erro na confirmacao de passagens:", e);
            validator.add(new ValidationMessage("Ocorreu um erro durante a confirmacao de passagens: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        } catch (RequisicaoException e) {
            log.error("Adyen Pix - Erro na confirmacao de passagens:", e);
            validator.add(new ValidationMessage("Ocorreu um erro durante a confirmacao de passagens: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        }

    }

    @Post("/pagamento/adyen-pix/status-passagens/{pspReference}")
    public void verificaPassagensConfirmadasPagamentoPixAdyen(String pspReference) {
        boolean isPassagensConfirmadas = adyenService.verificaPassagensConfirmadas(pspReference);
        String statusConfirmacao = isPassagensConfirmadas ? "sucesso" : "";
        validator.add(new ValidationMessage(statusConfirmacao, statusConfirmacao));
    }

    @Post("/pagamento/adicionarTaxaPagamento")
    public void adicionarTaxaPagamento(){
        PagamentoBs pagamentoBs = new PagamentoBs();
        Boolean isAplicarTaxaByFormaPagamento  = pagamentoBs.isAdicionarTaxaByPagamento();
        if(isAplicarTaxaByFormaPagamento){
            passagens.setValorTaxaByFormaPagamento(pagamentoBs.getTaxaByFormaPagamento());
            passagens.setIsAplicarTaxaByFormaPagamento(true);
            passagens.setHasTaxaByFormaPagamentoAplicada(true);
        }
        pagamento();
        result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
    }

    @Post("/pagamento/retirarTaxaPagamento")
    public void retirarTaxaPagamento(){
        passagens.reverterTaxaByFormaPagamento();
        pagamento();
        result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
    }


    private Boolean isPassageiroDeficiente(ConfirmacaoDePagamento confirmacaoDePagamento){
        return getFirstPassagem(null, confirmacaoDePagamento).getPassageiro().isDeficiente();
    }

    private Passagem getFirstPassagem(Passagens passagens, ConfirmacaoDePagamento confirmacaoDePagamento){
        PagamentoBs pagamentoBs = new PagamentoBs();
        return ObjectUtil.isNotNull(passagens) ?
                pagamentoBs.getFirstPassagemByPassagens(passagens) : pagamentoBs.getFirstPassagemByConfirmacao(confirmacaoDePagamento);
    }

    @Get("/pagamento/{gateway}/confirmar-passagens")
    public void confirmarPassagensComPagamentoAssincrono(String gateway) {

        ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();

        if (ObjectUtil.isNull(confirmacaoDePagamento)) {
            return;
        }

        String paymentId = confirmacaoDePagamento.getPaymentId();

        try {

            Boolean isTransacaoFinalizadaComSucesso = pagamentoRjApiService.verificaStatusPagamento(confirmacaoDePagamento);

            if (!isTransacaoFinalizadaComSucesso){
                if (confirmacaoDePagamento.isPixConsultandoStatusPagamento()) {
                    log.error(String.format("consulta do status do pagamento ja em andamento transacao %s", paymentId));
                    return;
                }
                log.info(String.format("%s - Não foi possivel confirmar o pagamento transacao %s", gateway, paymentId));
                if(!confirmacaoDePagamento.getIsFullPagamentoVendaBroker()){
                    new PagamentoBs().gravarCarrinhoErro(confirmacaoDePagamento.getStatusOperacao(), confirmacaoDePagamento);
                }
                throw new Exception("Pagamento não foi confirmado.");
            }

            log.info(String.format("%s - iniciando confirmacao de passagens. pagamento transacao %s", gateway, paymentId));

            if(confirmacaoDePagamento.getIsFullPagamentoVendaBroker()){
                log.info("limpando sessao apos confirmacao das passagens via VENDA BROKER");
                limpaSessao();
                validator.add(new ValidationMessage("", "venda.broker.success"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }

            pagamentoLoja(confirmacaoDePagamento);

            log.info(String.format("%s - confirmacao de passagens terminou. pagamento transacao %s", gateway, paymentId));

        } catch (PagamentoRjApiException ex) {
            log.error(String.format("RJ API - erro status pagamento"
                            + " transacao %s : %s => msg original: %s (status: %s %s | correlation-id: %s)"
                            + " response => %s", paymentId, ex.getMessage(), ex.getMensagemErroRjApi(),
                    ex.getCodigoStatus() ,ex.getDescricaoStatus(),
                    ex.getCorrelationId(), ex.getResponseApi()), ex);

            String categoriaErro = "error";
            if (ex.getCause() instanceof TimeoutException) {
                categoriaErro = "error-timeout";
            }
            validator.add(new ValidationMessage(String.format("erro pagamento msg: %s status: %s ",
                             ex.getMensagemErroRjApi(), ex.getCodigoStatus()), categoriaErro));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        } catch (ValidationException ex) {
            // a ValidationException carrying a success category is the normal end of the confirmation flow
            boolean sucesso = false;
            for (Message message : ex.getErrors()) {
                if ("sucesso".equalsIgnoreCase(message.getCategory()) ||
                        "venda.broker.success".equalsIgnoreCase(message.getCategory())) {
                    sucesso = true;
                    break;
                }
            }

            if (!sucesso) {
                log.error(String.format("ERRO PAGAMENTO transacao %s", paymentId), ex);
                validator.add(new ValidationMessage("ERRO PAGAMENTO: " + ex.getMessage(), "error"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }
            // the success answer is already written: VRaptor ends the request on it
            throw ex;
        } catch (Exception e) {
            log.error(String.format("ERRO PAGAMENTO transacao %s", paymentId).concat(String.valueOf(e.getMessage())));
            validator.add(new ValidationMessage("ERRO PAGAMENTO: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        }
    }

    @Post("/pagamento/consultarCashback")
    public void consultarCashback(String documentoComprador, String valorTotalPassagem, String valorResgate){
        ResponseApiMarkaValidaDesconto responseApiMarkaValidaDesconto = pagamentoRjApiExternoMarka.validarDesconto(
                new RequestBodyMarkaValidaDesconto(documentoComprador, new BigDecimal(valorTotalPassagem), new BigDecimal(valorResgate)));
        result.use(Results.json()).withoutRoot().from(responseApiMarkaValidaDesconto).recursive().serialize();
    }

    @Post("/pagamento/aplicarCashback")
    public void aplicarCashback(String valorTotal, String valorResgateCashback) {
        passagens.setValorResgateCashback(Double.parseDouble(valorResgateCashback));
        passagens.setHasCashbackAplicado(true);
        Double valorComCashbackAplicado = new BigDecimal(valorTotal).subtract(new BigDecimal(valorResgateCashback)).
                setScale(2, RoundingMode.HALF_UP).doubleValue();
        passagens.setValorTotalComCashbackAplicado(valorComCashbackAplicado);
        result.use(Results.json()).withoutRoot().from(passagens.getValorTotalComCashbackAplicado()).recursive().serialize();
    }

    @Get("/nupay-pagto-cancelado")
    public void nupayPagamentoCancelado(){
        log.info("/nupay-pagto-cancelado");
    }

    @Get("/nupay-pagto-confirmado")
    public void nupayPagamentoConfirmado(){
        log.info("/nupay-pagto-confirmado");
    }

    @Get("/confirma-venda-broker")
    public void confirmaVendaBroker(){
        log.info("/confirma-venda-broker");
    }

    private void processarPixPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento){
        String formaPagamento = confirmacaoDePagamento.getFormaPagamento();
        if(ObjectUtil.isNotNull(formaPagamento)) {
            if ("cielo30_pix".equals(formaPagamento)) {
                processarPixCielo(confirmacaoDePagamento, statusPagamento);
            }else if("pagseguro_pix".equals(formaPagamento)) {
                processarPixPagSeguro(confirmacaoDePagamento, statusPagamento);
            }else if("adyen_pix".equals(formaPagamento)){
                processarPixAdyen(confirmacaoDePagamento, statusPagamento);
            }else if("sitef_pix".equals(formaPagamento)){
                processarPixSitef(confirmacaoDePagamento, statusPagamento);
            }else if("izipay_pix".equals(formaPagamento)){
                processarPixIzipay(confirmacaoDePagamento, statusPagamento);
            }else if("nupay".equals(formaPagamento) || "nupay_pix".equals(formaPagamento)){
                processarPixNupay(confirmacaoDePagamento, statusPagamento);
            }else{
                log.info("PIX FormaPagamento inválida => ".concat(formaPagamento).concat(" !"));
            }
        }
    }

    private Boolean isProcessarPagamentoPix(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
        Boolean isPagamentoMobiPix = "mobi_pix".equals(confirmacaoDePagamento.getFormaPagamento());
        // once paid (the tickets confirmed, or not), the sale goes on as any other
        Boolean hasStatusPagamento = ObjectUtil.isNotNull(statusPagamento) && !StatusOperacao.CONFIRMADA.equals(statusPagamento)
                && !StatusOperacao.ANULADA.equals(statusPagamento);
        return hasStatusPagamento && confirmacaoDePagamento.isPagamentoPixOuNupay() && !isPagamentoMobiPix;
    }



    private void processarPixCielo(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
        if ("cielo30_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento())) {
            if(StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)){
                try {
                    if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getPixQrCode()))
                        return;

                    carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);

                    result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getPixQrCode()).serialize();

                } catch (Exception e) {
                    log.error("RJ API Cielo30 PIX: erro ao gerar qrcode", e);

                    validator.add(new I18nMessage("error-index", "erro"));
                    validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                }
            }
        }
    }
	
	
	private void processarPixPagSeguro(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("pagseguro_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento()) && StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {

			try {
				if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getPixQrCode())) {					
					return;
				}
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getPixQrCode()).serialize();
				
				return;
			} catch (Exception e) {
				log.error("RJ API PagSeguro PIX: erro ao gerar qrcode", e);
				validator.add(new I18nMessage("error-index", "erro"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
		}
		
	}
	
	private void processarPixAdyen(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("adyen_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento())) {
			
			if("true".equalsIgnoreCase(confirmacaoDePagamento.getToken())) {
				clienteService.atualizarTokenCliente(confirmacaoDePagamento.getCliente().getClienteId());
			}
			if (StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {
				try {
					AdyenPixQrCode adyenQrcode = confirmacaoDePagamento.getAdyenPixQrcode();
					if(!ObjectUtil.isNotNull(adyenQrcode)) {
						return;
					}
					carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					result.use(Results.json()).withoutRoot().from(adyenQrcode).serialize();
				
					return;
				} catch (Exception e) {
					log.error("Adyen PIX: erro ao gerar qrcode", e);
					validator.add(new I18nMessage("error-index", "erro"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}
			}
			
		}
		
	}
	
	private void processarPixSitef(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("sitef_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento()) && StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {

			try {
				if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getPixQrCode())) {					
					return;
				}
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getPixQrCode()).serialize();
				
				return;
			} catch (Exception e) {
				log.error("RJ API Sitef PIX: erro ao gerar qrcode", e);
				validator.add(new I18nMessage("error-index", "erro"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
		}
		
	}
	
	
	private void processarPixIzipay(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		if ("izipayrestpix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento()) || "izipay_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento())) {

			
			if (StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)) {
				try {
					if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getDadosPagamentoIzipayPix())) {					
						return;
					}
					carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
					enviarEmailPagamentoMacon(confirmacaoDePagamento);
					result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getDadosPagamentoIzipayPix()).serialize();
					
					return;
				} catch (Exception e) {
					log.error("RJ API IZIPAY PIX: erro ao criar referencia para pagamento", e);
					validator.add(new I18nMessage("error-index", "erro"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}
				
			} else if (ObjectUtil.isNull(statusPagamento) || StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO.equals(statusPagamento)) {
				log.error("RJ API IZIPAY PIX: erro ao criar referencia para pagamento");
				validator.add(new I18nMessage("error-index", "erro"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;
			}
			
		}
		
	}
	
	
	private void enviarEmailPagamentoMacon(ConfirmacaoDePagamento confirmacaoDePagamento) {
		try {
			
			EmailHtml h = new EmailHtml(null, null, result, emailParametrosService, null);

			
			String html = h.gerarHtmlPagamentoMacon(confirmacaoDePagamento);

			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			String email = "";
			if(UsuarioLogado.getUsuarioLogado() != null) {
				email = UsuarioLogado.getUsuarioLogado().getEmail();
			}
			
			ee.gerarEnviarHtml(html,  email, "Dados Pagamento Macon");
			limpaSessao();
		} catch (Exception e) {
			log.error("Falha ao enviarEmailPagamentoMacon! - ".concat(confirmacaoDePagamento.getSessionId()));
		}

	}
	
	private void processarPixNupay(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
		
		if (confirmacaoDePagamento.isPagamentoPixOuNupay()) {

			if (StatusOperacao.NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO.equals(confirmacaoDePagamento.getStatusOperacao())) {
				validator.add(new I18nMessage("error","Pagamento com Nupay foi cancelado ou não autorizado."));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				return;

			} else if (StatusOperacao.NUPAY_PENDENTE_PAGAMENTO.equals(confirmacaoDePagamento.getStatusOperacao())) {
				carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);
				result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento).serialize();
				return;
			}

		}
	}
	
	private void processarPagamentoPlexo(ConfirmacaoDePagamento confirmacaoDePagamento) {
		if(ObjectUtil.isNull(confirmacaoDePagamento.getTransacaoPagamentoPlexo()) && ObjectUtil.isNotNull(confirmacaoDePagamento.getStatusCodePlexo())) {
			validator.add(new I18nMessage("error", confirmacaoDePagamento.getStatusCodePlexo()));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			result.use(Results.json()).withoutRoot().from("success").serialize();
			return;	
		}
	}
	
	
	@Post("/obterConfirmationPayU")  
    public void obterConfirmationPayU(    		
    		String response_code_pol,
    		String additional_value,
    		String test,
    		String transaction_date,
    		String cc_number,
    		String cc_holder,
    		String billing_country,
    		String description,
    		String administrative_fee_tax,
    		String value,
    		String administrative_fee,
    		String payment_method_type,
    		String email_buyer,
    		String response_message_pol,
    		String transaction_id,
    		String sign,
    		String tax,
    		String payment_method,
    		String billing_address,
    		String payment_method_name,
    		String state_pol,
    		String date,
    		String reference_pol,
    		String currency,
    		String risk,
    		String bank_id,
    		String payment_request_state,
    		String administrative_fee_base,
    		String attempts,
    		String merchant_id,
    		String exchange_rate,
    		String installments_number,
    		String franchise,
    		String payment_method_id,
    		String ip,
    		String billing_city,
    		String reference_sale
    	) {
			
    	
    	log.info("Iniciando confirmacao pagamento PayU");
    	
    	log.info(String.format("Pagamento PayU -> Código de referência da compra: %s, Numero cartão: %s, Titular Cartão: %s, Valor Compra: %s, Email Comprador: %s, Bandeira Cartão: %s, Código referência PayU: %s, Data transacao: %s",  reference_sale, cc_number, cc_holder, value, email_buyer, payment_method_name, reference_pol, transaction_date));
    	try {
    		
	    	log.info(String.format("Status transação payu: %s", response_message_pol));  
			
			if(!assinaturaConfirmacaoPayUValida(merchant_id, reference_sale, value, currency, state_pol, sign)) {
				log.info(String.format("Assinatura digital da confirmação PayU inválida: %s", reference_sale));
				return;
			}
			
			if(response_message_pol.equals("APPROVED") && ObjectUtil.isNotNull(passagens.getPassagemIda())) {			
				
				ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				confirmacaoDePagamento.setVlrTotalTransacao(Double.valueOf(value));
				confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());		
				confirmacaoDePagamento.setBandeira(payment_method_name);		    	
				confirmacaoDePagamento.setFormaPagamento("payu");
		    	
				String formattedNascimento = new SimpleDateFormat("dd/MM/yyyy").format(UsuarioLogado.getUsuarioLogado().getNascimento());
				UsuarioLogado.getUsuarioLogado().setNascimentoString(formattedNascimento);
				
				PagamentoBs pagamento = new PagamentoBs();		
				confirmacaoDePagamento = pagamento.confirmarPassagens(confirmacaoDePagamento);
					
				limpaSessao();
				
			}else {
				
				log.info(String.format("Pagamento não foi aprovado e não é possível confirmar a venda: %s", response_message_pol));  
				
			}
			
    	}catch(Exception e) {	
    		log.info("ERRO NA CONFIRMAÇÃO DA COMPRA PAYU" + e.getMessage());	
    		limpaSessao();		
    	}
		
    }	
	
	private boolean assinaturaConfirmacaoPayUValida(String merchantId, String referenceSale, String value, String currency, String statePol, String sign) {
		if (sign == null || merchantId == null || referenceSale == null || value == null || currency == null || statePol == null) {
			return false;
		}
		String apiKey = parametrosService.buscarPorChave("payu_api_key").getValor();
		BigDecimal valor = new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN);
		if (valor.toPlainString().endsWith("0")) {
			valor = valor.setScale(1, RoundingMode.HALF_EVEN);
		}
		String signatureConcat = apiKey.concat("~").concat(merchantId).concat("~").concat(referenceSale)
				.concat("~").concat(valor.toPlainString()).concat("~").concat(currency).concat("~").concat(statePol);
		return sign.equalsIgnoreCase(PagamentoUtil.md5(signatureConcat));
	}
	
	@Post("/pagamento/confirmar-payu")  
    public void confirmarPayu(
    		String formaDePagamento
    	) {
			
    	
    	log.info("Iniciando confirmação PayU");
    	try {
			
				ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				confirmacaoDePagamento.setVlrTotalTransacao(0.0);
				confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());		
				confirmacaoDePagamento.setFormaPagamento( ObjectUtil.isNull(formaDePagamento)? "payu": formaDePagamento );				
				confirmacaoDePagamento.setBandeira("");		    	
				confirmacaoDePagamento.setIsGratuidadeTotal(true);
		    	
				String formattedNascimento = new SimpleDateFormat("dd/MM/yyyy").format(UsuarioLogado.getUsuarioLogado().getNascimento());
				UsuarioLogado.getUsuarioLogado().setNascimentoString(formattedNascimento);
				
				PagamentoBs pagamentoBs = new PagamentoBs();		
				confirmacaoDePagamento = pagamentoBs.confirmarPassagens(confirmacaoDePagamento);
					
				result.use(Results.json()).withoutRoot().from("confirma.resgate.success").serialize();				
			
    	}catch(Exception e) {	
    		log.error("ERRO NA CONFIRMAÇÃO DE RESGATE PAYU" + e.getMessage());			
    		result.use(Results.http()).body("error").setStatusCode(500);       		
    		return;
    	}finally {
    		limpaSessao();
    	}
		
    }
	
	
	public void processarPagamentoPayu(ConfirmacaoDePagamento confirmacaoDePagamento) {
		String bandeira = confirmacaoDePagamento.getBandeira();
		
		if (!bandeira.equals("NEQUI")) {
			
		LocalDateTime dataValidade = calculaTempoValidadePayu(bandeira);		
		
		ParametrosPayU parametrosPayU = new ParametrosPayU();
		
		try {	
			
			List<Parametros> buscarPorVariasChaves = parametrosService.buscarPorVariasChaves("payu_merchant_id", "payu_account_id", "payu_ambiente", "payu_api_key", "payu_tax", "payu_tax_return_base");
			
			for(Parametros parametros : buscarPorVariasChaves ) {
				
				if("payu_merchant_id".equals(parametros.getChave())) {					
					parametrosPayU.setMerchantId(parametros.getValor());
					continue;
				}
				
				if("payu_account_id".equals(parametros.getChave())) {					
					parametrosPayU.setAccountId(parametros.getValor());
					continue;
				}
				
				if("payu_api_key".equals(parametros.getChave())) {					
					parametrosPayU.setApiKey(parametros.getValor());
					continue;
				}
				
				if("payu_ambiente".equals(parametros.getChave())) {					
					parametrosPayU.setAmbiente(parametros.getValor());
					continue;
				}
				
				if("payu_tax".equals(parametros.getChave())) {					
					parametrosPayU.setTax(parametros.getValor());
					continue;
				}
				
				if("payu_tax_return_base".equals(parametros.getChave())) {					
					parametrosPayU.setTaxReturnBase(parametros.getValor());
				}
				
			}
			parametrosPayU.setExpirationDate(DateUtil.formatarParaDataHora(dataValidade));
			parametrosPayU.setCurrency("COP");
			parametrosPayU.setBuyerEmail(UsuarioLogado.getUsuarioLogado().getEmail());
			parametrosPayU.setReferenceCode(confirmacaoDePagamento.getPagamentoAutorizacao());
			parametrosPayU.setAmount(confirmacaoDePagamento.getValorFinalCompra()); 
			parametrosPayU.getSignature(bandeira);

			String sessionId = request.getSession().getId();		
			String baseUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
			
			String responseUrl = response.encodeURL(baseUrl+"/pagamento/obterResponsePayU" + ";jsessionid=" + sessionId);
			
			String confirmationUrl = parametrosService.buscarPorChave("payu_confirmation_url").getValor();
				
			parametrosPayU.setResponseUrl(responseUrl);			
			parametrosPayU.setConfirmationUrl(confirmationUrl);
			
			limpaSessao();

			result.use(Results.json()).withoutRoot().from(parametrosPayU).recursive().serialize();
					
			
		}catch (Exception e) {			
			log.error(e.getMessage());
			validator.onErrorSendBadRequest();
		}
		}else {
			limpaSessao();
			
			result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento).recursive().serialize();
		}
		
	}
	
	@Get("/pagamento/obterResponsePayU")  
    public void obterResponsePayU(    		
    		String merchantId,
    		String merchant_name,
    		String merchant_address,
    		String telephone,
    		String merchant_url,
    		String transactionState,
    		String lapTransactionState,
    		String message,
    		String referenceCode,
    		String reference_pol,
    		String transactionId,
    		String description,
    		String trazabilityCode,
    		String cus,
    		String orderLanguage,
    		String polTransactionState,
    		String signature,
    		String polResponseCode,
    		String lapResponseCode,
    		String polPaymentMethod,
    		String lapPaymentMethod,
    		String polPaymentMethodType,
    		String lapPaymentMethodType,
    		String installmentsNumber,
    		String TX_VALUE,
    		String TX_TAX,
    		String currency,
    		String lng,
    		String buyerEmail,
    		String pseBank,
    		String processingDate    		
    	) {
			
    		String apiKey = parametrosService.buscarPorChave("payu_api_key").getValor();
    		String estadoTx = "";
    		BigDecimal bd = new BigDecimal(TX_VALUE);
    		//Arredondando
    		bd = bd.setScale(1, RoundingMode.HALF_EVEN);
    		
    		String signatureConcat = apiKey.concat("~").concat(merchantId).concat("~").
    				concat(referenceCode).concat("~").concat(bd.toString()).concat("~").concat(currency).concat("~").concat(transactionState);
    		
    		if("4".equals(transactionState)) {
    			estadoTx = "Transação aprovada";
    		}else if("6".equals(transactionState)) {	
				
    			estadoTx = "Transação rejeitada";
    		}else if("104".equals(transactionState)) {	
					
    			estadoTx = "Erro";		
    		}else if("7".equals(transactionState)) {	
    			
    			estadoTx = "Pagamento Pendente";
    		}else {
    			estadoTx = message;
    		}
    		
    		String newSignature = PagamentoUtil.md5(signatureConcat);
    		
    		limpaSessao();
    		
    		if(signature.equalsIgnoreCase(newSignature) && "4".equals(transactionState)) {
    			
    			result.include("estadoTx", estadoTx);
    			result.include("transactionId", transactionId);
    			result.include("reference_pol", reference_pol);
    			result.include("referenceCode", referenceCode);
    			result.include("TX_VALUE", TX_VALUE);
    			result.include("currency", currency);
    			result.include("description", description);
    			result.include("lapPaymentMethod", lapPaymentMethod);
    			result.include("cus", cus);
    			result.include("pseBank", pseBank);
    			result.include("hasError", false);
    			
    			result.redirectTo(this).confirmaPayU();   		
    			
    		}else {
    			result.include("error", "Erro ao validar assinatura digital.");
    			result.include("hasError", true);
    			result.redirectTo(this).confirmaPayU();
    		}
    		
		
    }	
	
	@Get("/confirmaPayU")
	public String confirmaPayU() {
		return "/confirmaPayU";
	}
	
	@Get("/confirmaNequi")
	public String confirmaNequi() {
		return "/confirmaNequi";
	}
	
	@Get("/confirmaResgate")
	public String confirmaResgate() {
		return "/confirmaResgate";
	}

	@Get("/pagamento/aplicarPontuacaoFidelidadeNaPassagem/")
	public void aplicarPontuacaoFidelidadeNaPassagem(String idTransacao, Integer pontosFidelidadeResgatados ) {
		List<Passagem> passagensAux = new ArrayList<>();
		passagensAux.addAll(this.passagens.getPassagemIda());
		passagensAux.addAll(this.passagens.getPassagemVolta());
		try {
			PontuacaoFidelidade response = fidelidadeService.aplicarPontuacaoFidelidadeNaPassagem(passagensAux, idTransacao, pontosFidelidadeResgatados);
			result.use(Results.json()).withoutRoot().from(response).recursive().serialize();
		}catch (BusinessException e) {
			log.info("Erro ao aplicar desconto fidelidade: " + e.getMessage());
			validator.add(new I18nMessage("error", e.getMessage()));
			validator.onErrorSendBadRequest();
		}catch (RjApiException e) {
		    log.info("Erro ao aplicar desconto fidelidade: " + e.getMessage());
		    validator.add(new I18nMessage("error", e.getMessage()));
		    validator.onErrorSendBadRequest();
		}
		
	}

	/***
	 * BANDEIRA ,DATA LIMITE CASH
	 * 
	 * EFECTY MENOR 4 HORAS 2 HORAS A PARTIR AGORA MAIOR 4 HORAS E MENOR 24 HORAS
	 * 1 HORA ANTES LIMITE DO DIA DA VIAGEM
	 * 
	 * OTHERS_CASH MENOR 4 HORAS 2 HORAS A PARTIR AGORA MAIOR 4 HORAS E MENOR 24
	 * HORAS 1 HORA ANTES LIMITE DO DIA DA VIAGEM
	 **/
	private LocalDateTime calculaTempoValidadePayu(String bandeira) {

		LocalDateTime dataPagamento = LocalDateTime.now();



		// Formato "dd/MM/yyyy HH:mm"
		DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

		// Parse dos times strings para LocalDateTime (inclui horário)
		String dataViagemStr = passagens.getPassagemIda().get(0).getViagem().getDataViagem();
		LocalDateTime dataViagem = LocalDateTime.parse(dataViagemStr, inputFormatter);
		



		// Condição para EFECTY e OTHERS_CASH
		if ("EFECTY".equalsIgnoreCase(bandeira) || "OTHERS_CASH".equalsIgnoreCase(bandeira)) {

			long diferencaHoras = Duration.between(dataPagamento, dataViagem).toHours();

			if (diferencaHoras <= 4) {
				// Menor 4h: 2 horas a partir de agora
				return dataPagamento.plusHours(2);
			} else if (diferencaHoras > 4 && diferencaHoras < 24) {
				// Maior 4h e menor 24h: 1 hora antes do limite do dia da viagem
				return dataViagem.minusHours(1);
			} else {
				// Maior 24h: 23 horas após a data da compra
				return dataPagamento.plusHours(23);

			}
		}

		// Caso padrão: 60 minutos a partir da criação
		return dataPagamento.plusMinutes(60);
	}

	@Get("/assistenciaViagemDisponivel")
    public void verificarAssistenciaViagemDisponivel() {
        try {
            // Obtém a primeira passagem da lista de ida
            Integer empresaId = passagens.getPassagemIda().get(0).getEmpresaIdFromViagem();
            
            // Chama o serviço para obter a assistência de viagem
            ResponseAsistenciaDeViaje response = operativoBolivarianoRjApiService.obtenerAsistenciaDeViaje(empresaId);
            
            // Retorna a resposta como JSON sem raiz
            result.use(Results.json()).withoutRoot().from(response).serialize();
        } catch (Exception e) {
            // Retorna um erro com status 500 em caso de falha
            result.use(Results.http()).body(e.getMessage()).setStatusCode(500);
        }
    }
	
	@Post("/atualizarAssistenciaViagem")
public void atualizarAssistenciaViagem(String idTransacao, Boolean assistenciaSelecionada, BigDecimal assistenciaViagemTarifa) {
    List<Passagem> passagensList = new ArrayList<>();
    passagensList.addAll(passagens.getPassagemIda());
    passagensList.addAll(passagens.getPassagemVolta());

    Integer assistenciaViagemId = Integer.valueOf(parametrosService.buscarPorChave("evento_extra_assistencia_viagem_id").getValor());

    try {
        for (Passagem passagem : passagensList) {
            if (passagem.getIdTransacao().equals(idTransacao)) {
                if (assistenciaSelecionada) {
                    // Adiciona o evento extra na passagem
                    EventosExtra eventoExtra = EventoExtraFactory.criarAssistenciaViagemEventoExtra(assistenciaViagemId, assistenciaViagemTarifa, passagem);
                    passagem.addEventoExtra(eventoExtra);
                    if (eventoExtra != null) {
                        somarAoTotal(eventoExtra.getValorEventoExtra());
                    }
                } else {
                    // Remove todos os eventos extras com o tipo informado, e o valor deles do total
                    for (EventosExtra evento : passagem.getLsEventosExtra() == null ? new ArrayList<EventosExtra>() : passagem.getLsEventosExtra()) {
                        if (evento.getTipoEventoExtraId().equals(assistenciaViagemId)) {
                            somarAoTotal(evento.getValorEventoExtra().negate());
                        }
                    }
                    passagem.removerEventoExtraPorTipo(assistenciaViagemId);
                }
                break;
            }
        }
        result.nothing();
    } catch (Exception e) {
        // Adiciona mensagem de erro genérica
        validator.add(new I18nMessage("error-evento-extra", "Erro ao adicionar/remover evento extra na passagem"));
        validator.onErrorSendBadRequest(); // Retorna um status HTTP 400 (Bad Request)
    }
}
	
	

	/** The extra event's amount enters (or leaves) the total charged, with or without insurance. */
	private void somarAoTotal(BigDecimal valor) {
		passagens.setTotal(BigDecimal.valueOf(passagens.getTotal()).add(valor).doubleValue());
		passagens.setTotalSemSeguro(BigDecimal.valueOf(passagens.getTotalSemSeguro()).add(valor).doubleValue());
	}

	private List<EventosExtra> gerarEventoExtra() {
		// Cria um mapa para armazenar os eventos agrupados por tipoEventoExtraId
		List<Passagem> lsPassagens = new ArrayList<>();
		lsPassagens.addAll(passagens.getPassagemIda());
		lsPassagens.addAll(passagens.getPassagemVolta());
		Map<Integer, EventosExtra> eventosAgrupados = new HashMap<>();

		for (Passagem passagem : lsPassagens) {
			// Obtém a lista de eventos extras da passagem
			List<EventosExtra> eventosDaPassagem = passagem.getLsEventosExtra();

			if (eventosDaPassagem != null) {
				for (EventosExtra evento : eventosDaPassagem) {
					int tipoEvento = evento.getTipoEventoExtraId();

					if (eventosAgrupados.containsKey(tipoEvento)) {
						// Se o tipo já existe, soma a quantidade e o valor
						EventosExtra eventoExistente = eventosAgrupados.get(tipoEvento);
						eventoExistente.setQuantidade(eventoExistente.getQuantidade() + evento.getQuantidade());
						eventoExistente.setValorEventoExtra(
								eventoExistente.getValorEventoExtra().add(evento.getValorEventoExtra()));
					} else {
						// Se o tipo não existe, cria um novo objeto
						EventosExtra novoEvento = new EventosExtra();
						novoEvento.setTipoEventoExtraId(tipoEvento);
						novoEvento.setQuantidade(evento.getQuantidade());
						novoEvento.setValorEventoExtra(evento.getValorEventoExtra());
						novoEvento.setEmpresaId(passagem.getEmpresaIdFromViagem());

						eventosAgrupados.put(tipoEvento, novoEvento);
					}
				}
			}
		}

		// Converte os valores do mapa para uma lista
		return new ArrayList<>(eventosAgrupados.values());

	}

	@Post("/atualizarTelefoneNequi")
	public void atualizarTelefoneNequi(String telefoneNequi) {

		Cliente cliente = carrinhoDeCompras.getCliente();

		// Valida o telefone
		if (telefoneNequi != null && telefoneNequi.matches("^3\\d{9}$")) {
			// Atualiza o telefoneNequi na sessão
			if (ObjectUtil.isNotNull(cliente)) {
				cliente.setTelefoneNequi(telefoneNequi);
			}
			result.use(Results.json()).from("Teléfono actualizado con éxito.", "sucesso").serialize();
		} else {
			result.use(Results.json())
					.from("Número de teléfono inválido. Debe comenzar con 3 y tener 10 dígitos.", "erro").serialize();
		}
	}

}
