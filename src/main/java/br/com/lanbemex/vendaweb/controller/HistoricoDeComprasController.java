/*
 * Serves a customer's or operator's purchase history through web routes and app-facing calls: it
 * lists tickets and reservations, reprints vouchers, prints fiscal and boarding receipts, cancels
 * tickets with card refunds and emails, confirms paid reservations and moves a ticket to another
 * trip. Route methods load Carrinho rows through CarrinhoService and hand carrier and payment work
 * to HistoricoBs, PagamentoBs, ConsultaBs, ViagemBs and the group driver from DriverUtil. Each
 * answers with a returned model, a redirect, a JSON body or validator messages. Two-step flows
 * keep state in the injected beans: the devolution check stores id and fine for its confirm call,
 * the seat lookup stores the chosen trip for the transfer confirm, and check-in fills cupomBean
 * before the receipt page. The app-facing methods take their services from
 * ApplicationContextHolder and return result objects instead of writing a response.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.EnumTipoDevolucao;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.gontijo.util.ValidaDevolucaoGontijoIdsResponse;
import br.com.lanbemex.acessoxml.gontijo.util.ValidaDevolucaoGontijoResponse;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.centralemissao.transporte.CupomFiscalEmbarque;
import br.com.lanbemex.centralemissao.transporte.ImpressoraFiscalCE;
import br.com.lanbemex.vendaweb.Mensagem.MensagemErro;
import br.com.lanbemex.vendaweb.Mensagem.MensagemInfo;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CarrinhoFormatadoBean;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.CupomEmbarqueBean;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.FiscalImpressoraDTO;
import br.com.lanbemex.vendaweb.bean.ImpressoraFiscal;
import br.com.lanbemex.vendaweb.bean.ItemImpressora;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.HistoricoBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.AppCampanhaCupons;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CarrinhoComissaoBean;
import br.com.lanbemex.vendaweb.entidades.MensagemServico;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.rjapi.PagamentoRjApi;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.service.AppCampanhaCuponsService;
import br.com.lanbemex.vendaweb.service.BpeService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.CentralEmissaoServiceImpl;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.MensagemServicoService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.BpeException;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.StringHelper;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.AppCupom;
import br.com.lanbemex.vendaweb.ws.app.bean.AppListaCupom;
import br.com.lanbemex.vendaweb.ws.app.bean.CancelamentoTransacao;
import br.com.lanbemex.vendaweb.ws.app.bean.Devolucao;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;

import com.lanbemex.srvp.comm.returns.transporte.Empresa;
import com.lanbemex.ws.RequisicaoException;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * VRaptor resource whose route methods run against the collaborators handed to the constructor;
 * the carrinhoDeCompras, operadorCarrinhoDeCompras, voucherBean and cupomBean beans carry data
 * from one request to the next, as the two-step flows below show.
 */
@Resource
public class HistoricoDeComprasController {

	@Autowired(required = false)
	private final EmailParametrosService emailParametrosService;

	@Autowired
	private final CarrinhoService carrinhoService;

	@Autowired
	private final EmpresaService empresaService;

	@Autowired
	private final ParametrosService parametrosService;

	@Autowired
	private final ParametrosXmlService parametrosXmlService;

	@Autowired
	private final CentralEmissaoServiceImpl centralEmissaoServiceImpl;

	@Autowired
	private final PagamentoParametrosService pagamentoParametrosService;

	@Autowired
	private final MensagemServicoService mensagemServicoService;

	@Autowired
	private final BpeService bpeService;

	/**
	 * Purchase state read across requests: the devolution check stores id and fine here for the
	 * confirm call, and the seat lookup stores the chosen transfer trip that the transfer confirm
	 * reads again for price, date and departure.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Last source of the operator, used when neither the logged-in user nor carrinhoDeCompras has
	 * one.
	 */
	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	/**
	 * Filled with the tickets and the reprint flag just before redirecting to VoucherController,
	 * which renders from it.
	 */
	private final VoucherBean voucherBean;
	/**
	 * Receipt data handed to CupomEmbarqueController; fazerCheckin overwrites it for each ticket
	 * that prints, so after the loop it holds the last ticket that printed.
	 */
	private final CupomEmbarqueBean cupomBean;

	/**
	 * Static logger shared by all instances; most methods log their input ids before doing any
	 * work.
	 */
	private static Logger log = Logger.getLogger(HistoricoDeComprasController.class);
	/**
	 * Static cached pool shared by every controller instance; fazerCheckin submits THREAD tasks to
	 * it on each call.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	private static final String URL_SERVIDOR_RJ = "ws://10.20.30.10:8130/CentralEmissaoServidor/";
	/**
	 * Number of CupomFiscalThread tasks fazerCheckin submits, each followed by a two-second pause
	 * in the request thread.
	 */
	private static final int THREAD = 1;

	/**
	 * Fallback recipient set by the three-argument cancelarPassagemApp and read by
	 * buscaEmailParaEnvio; it stays on the instance, so a later call on the same object still sees
	 * it unless replaced.
	 */
	private String emailDevolucao;
	/**
	 * Printer details rebuilt by fazerCheckin from the central emission printer for each ticket;
	 * every pass replaces the object rather than updating it.
	 */
	FiscalImpressoraDTO impressoraFiscalDTO = new FiscalImpressoraDTO();

	/**
	 * Receives every collaborator, including the request-bound Result, Validator and
	 * HttpServletRequest; the final fields are assigned only here, so a new dependency needs both
	 * a parameter and an assignment.
	 */
	public HistoricoDeComprasController(EmpresaService empresaService, EmailParametrosService emailParametrosService, CarrinhoService carrinhoService, CarrinhoDeCompras carrinhoDeCompras, OperadorCarrinhoDeCompras operadorCarrinhoDeCompras, Result result, Validator validator, HttpServletRequest request, VoucherBean voucherBean, CentralEmissaoServiceImpl centralEmissaoServiceImpl, CupomEmbarqueBean cupomBean, ParametrosService parametrosService, PagamentoParametrosService pagamentoParametrosService, MensagemServicoService mensagemServicoService, BpeService bpeService, ParametrosXmlService parametrosXmlService) {
		this.empresaService = empresaService;
		this.emailParametrosService = emailParametrosService;
		this.carrinhoService = carrinhoService;
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.operadorCarrinhoDeCompras = operadorCarrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.voucherBean = voucherBean;
		this.centralEmissaoServiceImpl = centralEmissaoServiceImpl;
		this.cupomBean = cupomBean;
		this.parametrosService = parametrosService;
		this.pagamentoParametrosService = pagamentoParametrosService;
		this.mensagemServicoService = mensagemServicoService;
		this.bpeService = bpeService;
		this.parametrosXmlService = parametrosXmlService;
	}

	@Get("/historico")
	public List<Carrinho> historico() {

		// Without a logged-in user the request goes to the login page with "historico" as the page
		// to come back to, and the method stops with null.
		if (UsuarioLogado.getUsuarioLogado() == null) {
			result.redirectTo(LoginController.class).login("historico");
			return null;
		}

		List<Carrinho> lsCarrinho = new ArrayList<Carrinho>();

		// Operators see the logged-in user's tickets ordered by sale date; everyone else gets
		// buscaHistoricoCompras, which picks its user inside the service.
		if (UsuarioLogado.isOperadoLogado()) {
			log.info("HISTORICO - OPERADOR LOGADO");

			lsCarrinho = carrinhoService.buscarPorClienteOrdenacao(UsuarioLogado.getUsuarioLogado(), "dataVenda");
		} else
			lsCarrinho = carrinhoService.buscaHistoricoCompras();

		// A cart from the wallet checkout that may not be edited blocks the page even though the
		// list was already loaded; the validator sends the message to ErroController.
		if (carrinhoDeCompras.getVisaCheckout() != null) {
			if (!carrinhoDeCompras.getVisaCheckout().getPermiteEditar()) {
				validator.add(new ValidationMessage("Você está tentando acessar uma pagina restrita, favor efetuar login na loja para acessar informações do seu historico de compras.", "error"));
				validator.onErrorRedirectTo(ErroController.class).erro();
				return null;
			}
		}

		// The list is the model of the history page; the guards above return null instead so
		// nothing is rendered from it.
		return lsCarrinho;
	}

	@Post("/dadosHistorico")
	public void dadosHistorico() {

		// Same history as the page route, serialized recursively as bare JSON; the client of each
		// ticket and the carrinho field of its BPe are left out of the output.
		List<Carrinho> historicoCompras = carrinhoService.buscaHistoricoCompras();

		result.use(json()).withoutRoot().from(historicoCompras).recursive().exclude("cliente")
				.exclude("bpe.carrinho").serialize();
	}

	@Post("/dadosReservas")
	public void dadosReservas() {

		// Reservation rows go out in the same JSON shape as the history, with the same two
		// exclusions.
		List<Carrinho> listaReservas = carrinhoService.buscaReservas();

		result.use(json()).withoutRoot().from(listaReservas).recursive().exclude("cliente")
				.exclude("bpe.carrinho").serialize();
	}

	@Get("/historico2")
	public List<Pagamento> historico2() {

		if (UsuarioLogado.getUsuarioLogado() == null) {
			result.redirectTo(LoginController.class).login();
		}

		// One call for the payments, then one per payment for its tickets, each list attached to
		// its payment; ten payments mean eleven service calls.
		List<Pagamento> lsPagamento = carrinhoService.buscarPagamentosPorCliente(UsuarioLogado.getUsuarioLogado());

		for (Pagamento element : lsPagamento) {
			List<Carrinho> lsCa = carrinhoService.buscarPorIdPagamento(element.getPagamentoId());
			element.setCarrinhoList(lsCa);
		}

		return lsPagamento;
	}

	@Get("/historicoLocalizador")
	public List<Carrinho> historicoLocalizador(List<Carrinho> lsCarrinho) {
		return lsCarrinho;
	}

	@Post("/historico/minhasCompras/")
	public void historicoPorEmail(String emailCompra, String localizadorCompra) {

		log.info("Buscando compras : " + emailCompra + " - " + localizadorCompra);

		// Tickets are found by the buyer email plus locator pair, and both values are kept in
		// carrinhoDeCompras for later pages of the same visitor.
		List<Carrinho> lsCarrinho = carrinhoService.buscarPorEmailLocalizador(emailCompra, localizadorCompra);

		log.info("Qtdade de passagens: " + lsCarrinho.size());

		carrinhoDeCompras.setEmailComprador(emailCompra);
		carrinhoDeCompras.setLocalizadorComprador(localizadorCompra);

		result.redirectTo(this).historicoLocalizador(lsCarrinho);
	}

	@Get("/historico/{indice}")
	public void historico(int indice) {
		result.redirectTo(this).historico();
	}

	@Get("/historico/voucher/{pagamentoId}")
	public void verVoucher(Long pagamentoId) {

		log.info("Reimpressao de Voucher " + UsuarioLogado.getUsuarioLogado().getNome() + " PagamentoID: "
				+ pagamentoId);

		// Ownership check: the payment must have at least one ticket owned by the logged-in user,
		// otherwise the restricted-page error is shown and nothing is loaded.
		if (carrinhoService.buscarPorPagamentoId(pagamentoId, UsuarioLogado.getUsuarioLogado()).isEmpty()) {
			validator.add(new ValidationMessage("Você está tentando acessar uma pagina restrita.", "error"));
			validator.onErrorRedirectTo(ErroController.class).erro();
			return;
		}

		// Only after the check passes are the voucher rows loaded, by payment id alone, and marked
		// as a reprint for VoucherController.
		List<Carrinho> lsCarrinho = carrinhoService.getLsCarrinhoVoucher(pagamentoId);

		voucherBean.setLsCarrinho(lsCarrinho);
		voucherBean.setReimpressao(true);
		result.redirectTo(VoucherController.class).voucher();
	}

	/**
	 * Builds the receipt product code from three numeric codes, each zero-padded to three digits
	 * and followed by a hyphen; origin "5", destination "27" and line "011" give "005-027-011-". A
	 * non-numeric code throws NumberFormatException.
	 */
	private String defineCodigoProduto(String origem, String destino, String linha) {
		return new StringBuilder().append(String.format("%03d", Integer.parseInt(origem))).append("-")
				.append(String.format("%03d", Integer.parseInt(destino))).append("-")
				.append(String.format("%03d", Integer.parseInt(linha))).append("-").toString();
	}

	@Get("/historico/checkin/")
	public void fazerCheckinSemId() {
		try {
			// Uses the payment of the first ticket already held by voucherBean; an empty or
			// missing list, or any failure inside the check-in, is only logged, so the request
			// ends without the redirect fazerCheckin would have made.
			fazerCheckin(voucherBean.getLsCarrinho().get(0).getPagamento().getPagamentoId());
		} catch (Exception e) {
			log.error("Ocorreu um erro ao tentar realizar o checkin", e);
		}
	}

	@Get("/historico/checkin/cce")
	public void fazerCheckin() {
		// Reads the highest message id and logs the next one; nothing is saved or rendered.
		Integer idx = mensagemServicoService.buscarMaiorId() + 1;
		log.info(idx);
	}

	@Get("/historico/checkin/{pagamentoId}")
	public void fazerCheckin(long pagamentoId) throws Exception {
		// Each pattern feeds a different receipt field: "ddMMyy" gives the compact six-digit
		// travel date, "dd/MM/yyyy - HH:mm" the boarding-receipt departure and "HH:mm:ss" the
		// fiscal-receipt time.
		DateFormat dateFormatSemFormato = new SimpleDateFormat("ddMMyy");
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		DateFormat dateHoraFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		DateFormat dateHoraFormatHifen = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		DateFormat horaFormat = new SimpleDateFormat("HH:mm:ss");

		// Only tickets of this payment that belong to the logged-in user are printed; an empty
		// list makes get(0) below throw IndexOutOfBoundsException out of the method.
		List<Carrinho> lsCarrinho = carrinhoService.buscarPorPagamentoId(pagamentoId, UsuarioLogado.getUsuarioLogado());

		List<Pagamento> pagamentos = new ArrayList<Pagamento>();
		// Every fiscal receipt of the purchase receives this one-element list holding the first
		// ticket's payment.
		pagamentos.add(lsCarrinho.get(0).getPagamento());

		// Submits THREAD tasks to the shared executor and pauses two seconds after each, so with
		// THREAD at 1 the request waits about two seconds before the first receipt; an interrupt
		// during the pause is ignored.
		for (int idx = 0; idx < THREAD; idx++) {
			executor.execute(new CupomFiscalThread(idx));
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
		}

		for (Carrinho carrinho : lsCarrinho) {
			try {
				if (ObjectUtil.isNull(carrinho.getCliente())) {
					// bilhete da API, achado entre os do cliente logado: ele é o comprador
					carrinho.setCliente(UsuarioLogado.getUsuarioLogado());
				}
				String indiceAliquota;
				String aliquota;
				// Item numbering restarts at 1 for each ticket, so each receipt's single item is
				// numbered "001".
				Integer itemCodigo = 1;
				String tarifa = "TARIFA";
				indiceAliquota = "12";
				aliquota = "1200";
				List<Object[]> itemsBilhete = new ArrayList<>();

				// The line code is fixed at "011", so product codes differ only by origin and
				// destination.
				String codProduto = defineCodigoProduto(carrinho.getOrigem().getCodigo(),
						carrinho.getDestino().getCodigo(), "011");

				// "%02d" of 12 gives "12", so the partial totalizer reads "12T1200".
				String totalizadorParcial = new StringBuilder().append(String.format("%02d", Integer.valueOf("12")))
						.append("T").append("1200").toString();

				ImpressoraFiscalCE impressoraFiscalCE;
				Empresa empresa;
				// The printer configuration comes from the central emission service at the URL
				// kept under "url_central_emissao"; a null result skips the company, DTO and
				// tax-rate setup below but the receipts are still requested.
				impressoraFiscalCE = centralEmissaoServiceImpl.getImpressoraFiscalCE(parametrosService.buscarValorPorChave("url_central_emissao"));

				ImpressoraFiscal impressoraFiscal;
				empresa = null;
				impressoraFiscal = null;
				List<ItemImpressora> aliqs = new ArrayList<ItemImpressora>();
				if (impressoraFiscalCE != null) {
					try {
						impressoraFiscal = new ImpressoraFiscal();
						empresa = new Empresa();
						empresa.setDescription(impressoraFiscalCE.getNomeEmpresa());
						empresa.setEmCNPJ(impressoraFiscalCE.getCnpj());
						empresa.setEmIEST(impressoraFiscalCE.getInscricaoEstadual());
						empresa.setEmIMUN(impressoraFiscalCE.getInscricaoMunicipal());
						empresa.setEmEND(impressoraFiscalCE.getEndereco());

						impressoraFiscalDTO = new FiscalImpressoraDTO();
						impressoraFiscalDTO.setTelefone(impressoraFiscalCE.getTelefone());
						impressoraFiscalDTO.setEnderecoEmpresa(impressoraFiscalCE.getEndereco());
						impressoraFiscalDTO.setCodigoIF(impressoraFiscalCE.getCodigoIF());

						impressoraFiscal.setUfProprietario(impressoraFiscalCE.getUfProprietario());

						// Each of the twelve tax-rate strings is split on "-" into a number and
						// two texts, so "1-x-y" becomes ItemImpressora(1, "x", "y"); a missing
						// part or a non-numeric first part throws and stops at that rate.
						String[] aliq1 = impressoraFiscalCE.getAliq1().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq1[0]), aliq1[1], aliq1[2]));

						String[] aliq2 = impressoraFiscalCE.getAliq2().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq2[0]), aliq2[1], aliq2[2]));

						String[] aliq3 = impressoraFiscalCE.getAliq3().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq3[0]), aliq3[1], aliq3[2]));

						String[] aliq4 = impressoraFiscalCE.getAliq4().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq4[0]), aliq4[1], aliq4[2]));

						String[] aliq5 = impressoraFiscalCE.getAliq5().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq5[0]), aliq5[1], aliq5[2]));

						String[] aliq6 = impressoraFiscalCE.getAliq6().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq6[0]), aliq6[1], aliq6[2]));

						String[] aliq7 = impressoraFiscalCE.getAliq7().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq7[0]), aliq7[1], aliq7[2]));

						String[] aliq8 = impressoraFiscalCE.getAliq8().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq8[0]), aliq8[1], aliq8[2]));

						String[] aliq9 = impressoraFiscalCE.getAliq9().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq9[0]), aliq9[1], aliq9[2]));

						String[] aliq10 = impressoraFiscalCE.getAliq10().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq10[0]), aliq10[1], aliq10[2]));

						String[] aliq11 = impressoraFiscalCE.getAliq11().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq11[0]), aliq11[1], aliq11[2]));

						String[] aliq12 = impressoraFiscalCE.getAliq12().split("-");
						aliqs.add(new ItemImpressora(Integer.parseInt(aliq12[0]), aliq12[1], aliq12[2]));

						impressoraFiscal.setAliquotas(aliqs);
					} catch (Exception e) {
						// On any failure the rates parsed so far are still attached; if the fifth
						// entry fails, the printer keeps the first four.
						impressoraFiscal.setAliquotas(aliqs);
					}
				}

				if ("12" != null) {
					totalizadorParcial = new StringBuilder().append(String.format("%02d", Integer.valueOf("12")))
							.append("T").append("1200").toString();
				}

				log.info("---Criando itens do cumpom fiscal");

				// The cart id serves as the boarding-receipt number: it is the last argument of
				// both boarding calls and is stored in cupomBean after a successful print.
				Integer cce = Integer.valueOf(carrinho.getCarrinhoId().intValue());

				// One receipt item of ten fields: item number, description, product code plus
				// "TA", then fixed literals, with the ticket price in slot 6; the printer calls
				// receive the list as itemsBilhete.
				Object[] campos = new Object[10];
				campos[0] = String.format("%03d", new Object[] { Integer.valueOf(itemCodigo.intValue()) });
				itemCodigo = Integer.valueOf(itemCodigo.intValue() + 1);
				campos[1] = tarifa;
				campos[2] = codProduto + "TA";
				campos[3] = "01";
				campos[4] = "I";
				campos[5] = "1";
				campos[6] = carrinho.getPreco();
				campos[7] = "$";
				campos[8] = "0,00";
				campos[9] = "N1";

				itemsBilhete.add(campos);

				SimpleDateFormat dataformat = new SimpleDateFormat("dd/MM/yyyy");

				String nomeEmpresa = "EMPRESA HOMOLOGACAO PAF";
				String enderecoEmpresa = "Rua Exemplo, 100 sala 1 - Centro ";
				String agenciaEmpresa = "99999";
				String linha = "PORTO ALEGRE X SANTA MARIA";

				// Groups for which isSrvp is true send the real ticket number, the destination
				// state and a promotional text; the other branch sends fixed literals, a null
				// ticket number and the ticket's payment method, falling back to "Credito" when it
				// is null.
				if (parametrosXmlService.isSrvp(carrinho.getGrupo())) {
					// Hands the fiscal receipt to the central emission service: origin and
					// destination as "City - (UF)", compact travel date and time, seat, passenger,
					// the single item and the shared payment list.
					centralEmissaoServiceImpl.imprimirCupomFiscal(
							new StringBuilder().append(carrinho.getOrigem().getCidade()).append(" - (")
									.append(carrinho.getOrigem().getEstado()).append(")").toString(),
							new StringBuilder().append(carrinho.getDestino().getCidade()).append(" - (")
									.append(carrinho.getDestino().getEstado()).append(")").toString(),
							"PORTO ALEGRE X SANTA MARIA", "99999", dateFormatSemFormato.format(carrinho
									.getDataViagem()),
							horaFormat.format(carrinho.getDataViagem()), carrinho.getPoltrona().toString(), "12",
							"NORMAL", carrinho.getDocumentoPassageiro(), carrinho.getNomePassageiro(),
							"Rua Exemplo, 100 sala 1 - Centro ", carrinho.getDestino()
									.getEstado(), itemsBilhete, pagamentos, new BigDecimal(0),
							new StringBuilder("mensagemPromocional"), carrinho.getOrigem().getCodigo(), carrinho
									.getDestino().getCodigo(), carrinho.getClasse(), "02", new BigDecimal(carrinho
									.getPreco().doubleValue()), carrinho.getNumBilhete(), new Integer(carrinho
									.getServico()), carrinho.getDataViagem(), "C", carrinho.getCliente()
									.getClienteId().toString(), "PORTO ALEGRE X SANTA MARIA",
							dateFormat.format(carrinho.getDataViagem()));

					StringHelper s = new StringHelper();

					// Boarding receipt for the same ticket, ending with cce so the printed receipt
					// and cupomBean carry the same number.
					centralEmissaoServiceImpl.imprimirCupomEmbarque("EMPRESA HOMOLOGACAO PAF",
							"Rua Exemplo, 100 sala 1 - Centro ", "00073778000120", "80444202",
							"77777777777777", "08000000000", carrinho.getServico(), dateHoraFormatHifen
									.format(carrinho.getDataViagem()),
							new StringBuilder().append(carrinho.getOrigem().getCidade()).append(" - (")
									.append(carrinho.getOrigem().getEstado()).append(")").toString(),
							carrinho.getOrigem().getEstado(),
							new StringBuilder().append(carrinho.getDestino().getCidade()).append(" - (")
									.append(carrinho.getDestino().getEstado()).append(")").toString(),
							carrinho.getDestino().getEstado(), carrinho.getPoltrona().toString(),
							carrinho.getNumBilhete(), "12", "NORMAL", carrinho.getNomePassageiro(),
							carrinho.getDocumentoPassageiro(), carrinho.getCliente().getNome(), "99999",
							"PORTO ALEGRE X SANTA MARIA", "09032020", dateFormatSemFormato.format(carrinho
									.getDataViagem()), carrinho.getPreco().toString(), "0.00", "0.00", "0.00",
							"0.00", "12.00", new BigDecimal(0), Boolean.valueOf(false), null, Integer.valueOf(1),
							carrinho.getClasse(), "02", "01", carrinho.getOrigem().getCodigo(), carrinho
									.getDestino().getCodigo(), null, null, dateFormat.format(new Date()), null,
							"0.00", Boolean.valueOf(false), carrinho.getPreco().toString(), "", carrinho
									.getDocumentoComprador(), "", "", carrinho.getPreco().toString(), "Credito",
							carrinho.getCliente().getCelular(), "0,00", dateFormatSemFormato.format(carrinho
									.getDataVenda()), carrinho.getNumBilhete(), carrinho.getServico(), dataformat
									.format(carrinho.getDataViagem()), "PORTO ALEGRE X SANTA MARIA", "", null, cce);
				} else {
					// Fiscal receipt for the other groups, with an empty promotional text and no
					// ticket number.
					centralEmissaoServiceImpl.imprimirCupomFiscal(
							new StringBuilder().append(carrinho.getOrigem().getCidade()).append(" - (")
									.append(carrinho.getOrigem().getEstado()).append(")").toString(),
							new StringBuilder().append(carrinho.getDestino().getCidade()).append(" - (")
									.append(carrinho.getDestino().getEstado()).append(")").toString(),
							"PORTO ALEGRE X SANTA MARIA", "99999", dateFormatSemFormato.format(carrinho
									.getDataViagem()),
							horaFormat.format(carrinho.getDataViagem()), carrinho.getPoltrona().toString(), "12",
							"NORMAL", carrinho.getDocumentoPassageiro(), carrinho.getNomePassageiro(),
							"Rua Exemplo, 100 sala 1 - Centro ", "MG", itemsBilhete,
							pagamentos, new BigDecimal(0), new StringBuilder(""), carrinho.getOrigem().getCodigo(),
							carrinho.getDestino().getCodigo(), carrinho.getClasse(), "02", new BigDecimal(carrinho
									.getPreco().doubleValue()), null, new Integer(carrinho.getServico()),
							carrinho.getDataViagem(), "C", carrinho.getCliente().getClienteId().toString(),
							"PORTO ALEGRE X SANTA MARIA", dateFormat.format(carrinho.getDataViagem()));

					StringHelper s = new StringHelper();

					// Boarding receipt for the other groups: "INTERNET" takes the agency slot, the
					// ticket number is null and the sale date uses "dd/MM/yyyy".
					centralEmissaoServiceImpl.imprimirCupomEmbarque("EMPRESA HOMOLOGACAO PAF",
							"Rua Exemplo, 100 sala 1 - Centro ", "82.373.077/0001-71",
							"11111111111111111111", "11111111111111111111", "99999999", carrinho.getServico(),
							dateHoraFormatHifen.format(carrinho.getDataViagem()), new StringBuilder().append(
									carrinho.getOrigem().getCidade()).append(" - (").append(
									carrinho.getOrigem().getEstado()).append(")").toString(), carrinho
									.getOrigem().getEstado(), new StringBuilder().append(
									carrinho.getDestino().getCidade()).append(" - (").append(
									carrinho.getDestino().getEstado()).append(")").toString(), carrinho
									.getDestino().getEstado(), carrinho.getPoltrona().toString(), null, "12",
							"Normal", carrinho.getNomePassageiro(), carrinho.getDocumentoPassageiro(),
							carrinho.getCliente().getNome(), "INTERNET", "PORTO ALEGRE X SANTA MARIA", "12312",
							dateHoraFormat.format(carrinho.getDataViagem()), carrinho.getPreco().toString(),
							"0.00", "0.00", "0.00", "0.00", "12.00", new BigDecimal(0), Boolean.valueOf(false),
							null, Integer.valueOf(1), carrinho.getClasse(), "02", "01", carrinho.getOrigem()
									.getCodigo(), carrinho.getDestino().getCodigo(), null, null, dateFormat
									.format(new Date()), null, "0.00", Boolean.valueOf(false), carrinho.getPreco()
									.toString(), "", carrinho.getDocumentoComprador(), "", "", carrinho
									.getPreco().toString(), carrinho.getPagamento().getFormaPagamento() != null ? carrinho
									.getPagamento().getFormaPagamento() : "Credito", carrinho.getCliente().getCelular(), "0,00",
							dateFormat.format(carrinho.getDataVenda()), null, carrinho.getServico(), dataformat
									.format(carrinho.getDataViagem()), "PORTO ALEGRE X SANTA MARIA", "", null, cce);
				}
				try {
					// executar runs what the two calls above handed over and returns the printer
					// counters; a non-blank CCF reprint value is taken as a successful print.
					CupomFiscalEmbarque dados = centralEmissaoServiceImpl.executar(impressoraFiscalCE);
					Calendar now = Calendar.getInstance();
					if ((dados.getCcfReimpressao() != null) && (!dados.getCcfReimpressao().equals(""))) {
						log.info("COO " + dados.getCooBilhetePassagemReimpressao());
						log.info("CCF " + dados.getCcfReimpressao());
						log.info("CCE " + cce);
						// Each successful print saves a MensagemServico whose Portuguese text is
						// the CCF value, between the localities with ids 1 and 270.
						MensagemServico mensagemServico = new MensagemServico();
						LocalidadeService localidadeService = ApplicationContextHolder
								.getContext().getBean(LocalidadeService.class);
						mensagemServico.setOrigem(localidadeService
								.buscaLocalidadePorId(Integer.valueOf(1)));
						mensagemServico.setDestino(localidadeService
								.buscaLocalidadePorId(Integer.valueOf(270)));
						mensagemServico.setMensagemPt(dados.getCcfReimpressao());
						mensagemServicoService.salvar(mensagemServico);

						SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						// cupomBean takes this ticket's number, printer data, series and cart; a
						// later ticket in the loop overwrites all of them.
						this.cupomBean.setCce(cce);
						this.cupomBean.setCupomEmbarqueBean(dados);
						this.cupomBean.setSerie(dados.getManualSerie());
						this.cupomBean.setSubSerie(dados.getManualSubSerie());
						this.cupomBean.setCarrinho(carrinho);
						log.info("DataHoraReimp 1 : " + sf.format(now.getTime()));
						// Calendar field 12 is MINUTE, so the reprint time stored is 51 minutes
						// after now; 10:00 becomes 10:51.
						now.add(12, 51);
						log.info("DataHoraReimp 2 : " + sf.format(now.getTime()));

						this.cupomBean.setDatahoraEmissaoReimpressao(sf.format(now.getTime()));
					} else {
						log.info("ERRO NA IMPRESSAO CCF E COO NAO GERADO!");
						// A print without a CCF ends the whole request at the payment page;
						// tickets later in the list are not printed.
						result.redirectTo(PagamentoController.class).pagamento();
						return;
					}
				} catch (Exception e) {
					// A failure while printing is logged and the loop moves on; the outer catch
					// does the same for setup failures, so one bad ticket does not stop the
					// others.
					log.info("ERRO PAF ", e);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		log.info("Fazendo check-in " + UsuarioLogado.getUsuarioLogado().getNome() + " PagamentoID: " + pagamentoId);

		// Reached once every ticket either printed or failed with an exception; the receipt page
		// reads cupomBean.
		result.redirectTo(CupomEmbarqueController.class).cupomEmbarque();
	}

	@Get("/historico/voucher/redirect")
	public void redirectVoucher() {
		result.redirectTo(CupomEmbarqueController.class).cupomEmbarque();
	}

	@Get("/historico/voucher/{pagamentoId}/{localizador}")
	public void verVoucherSemLogin(int pagamentoId, String localizador) {
		log.info("Reimpressao de Voucher  PagamentoID: " + pagamentoId + " Localizador : " + localizador);

		// No session user is consulted here: the payment id and locator must match together to
		// select tickets, and each ticket gets its BPe attached before the voucher renders.
		List<Carrinho> lsCarrinho = carrinhoService.buscarPorIdLocalizador(pagamentoId, localizador);

		for (Carrinho carrinho : lsCarrinho) {
			carrinho.setBpe(bpeService.buscarBpePorCarrinhoId(carrinho));
		}
		voucherBean.setLsCarrinho(lsCarrinho);
		voucherBean.setReimpressao(true);
		result.redirectTo(VoucherController.class).voucher();
	}

	@Post("/historico/cancelar/gontijo")
	public void cancelarPassagemGontijoValida(int id) {

		log.info("GONTIJO DEVOLUCAO - Cancelamento de Passagem feita pelo cliente (devolucao) ID: " + id);

		HistoricoBs historicoBs = new HistoricoBs();

		// Asks HistoricoBs to validate the devolution of this id; null means the call failed and a
		// status other than "1" means it was refused, each answered with its own bundle message as
		// JSON.
		ValidaDevolucaoGontijoResponse confirmaLoteResponse = historicoBs.devolucaoGontijoValida(id);

		String msg;
		Locale ptBR = new Locale("pt", "BR");
		// Messages come from the pt_BR "messages" bundle; a missing key throws
		// MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle("messages", ptBR);

		if (confirmaLoteResponse == null) {
			log.error("GONTIJO DEVOLUCAO valida devolucao - Erro");

			result.use(json()).withoutRoot().from(bundle.getString("historico.gontijo.valida.devolucao.erro")).serialize();

			return;
		}

		if (!confirmaLoteResponse.getStatus().equals("1")) {
			log.error("GONTIJO DEVOLUCAO valida devolucao - Status diferente de 1");

			result.use(json()).withoutRoot().from(bundle.getString("historico.gontijo.valida.devolucao.status")).serialize();

			return;
		}

		// Fines arrive as strings and are summed exactly with BigDecimal; fines "10.00" and "5.50"
		// total 15.50.
		BigDecimal multa = BigDecimal.ZERO;
		for (ValidaDevolucaoGontijoIdsResponse passagem : confirmaLoteResponse.getDevolucao().getPassagem()) {
			log.info("GONTIJO DEVOLUCAO valida devolucao - Multa passagem id " + passagem.getId() + " - " + passagem.getMulta());

			multa = multa.add(new BigDecimal(passagem.getMulta()));
		}

		// intValue drops the fraction, so a total of 0.50 still takes the no-fine message.
		if (multa.intValue() > 0)
			msg = bundle.getString("historico.gontijo.valida.devolucao.msg");
		else {
			msg = bundle.getString("historico.gontijo.valida.devolucao.msg1");
		}

		// The placeholder "vlrMulta" in the chosen message is replaced by the plain total, 15.50
		// in the example above.
		log.info("GONTIJO DEVOLUCAO valida devolucao - " + msg.replace("vlrMulta", multa.toPlainString()));

		// The confirm endpoint reads these two values back, so it must follow this call for the
		// same visitor; otherwise it works with whatever id and fine were stored before.
		carrinhoDeCompras.setDevolucaoId(id);
		carrinhoDeCompras.setDevolucaoMulta(multa);

		result.use(json()).withoutRoot().from(msg.replace("vlrMulta", multa.toPlainString())).serialize();
	}

	@Post("/historico/cancelar/gontijo/confirma")
	public void cancelarPassagemGontijoConfirma() {

		HistoricoBs historicoBs = new HistoricoBs();

		log.info("GONTIJO DEVOLUCAO - Cancelamento de Passagem feita pelo cliente (devolucao) : Multa " + carrinhoDeCompras.getDevolucaoMulta());

		// Replies "success" or "error" from the boolean result of the devolution that uses the id
		// and fine stored by the validation step.
		if (historicoBs.devolucaoGontijo(carrinhoDeCompras.getDevolucaoId(), carrinhoDeCompras.getDevolucaoMulta()))
			result.use(json()).withoutRoot().from("success").serialize();
		else {
			result.use(json()).withoutRoot().from("error").serialize();
		}
	}

	@Post("/historico/cancelar/")
	public void cancelarPassagem(Long id) {

		log.info("Cancelamento de Passagem realizado pelo cliente (carrinho_id): " + id);

		// Broker sales cancel through the ticket API, with the id used as the cart's search key;
		// otherwise the id is a cart id cancelled locally for the logged-in client.
		Boolean isVendaBroker = parametrosService.isVendaBroker();

		if (isVendaBroker)
			cancelarPassagemByApi(id);

		else
			try {

				cancelarPassagemWebEApp(id, UsuarioLogado.getUsuarioLogado().getClienteId());

				result.use(json()).withoutRoot().from("sucesso").serialize();

			} catch (BusinessException e) {

				// A BusinessException's message goes back as is with status 400; any other failure
				// uses the generic devolution message.
				validator.add(new ValidationMessage(e.getMessage(), "error"));
				validator.onErrorSendBadRequest();

				return;

			} catch (Exception e) {

				validator.add(new I18nMessage("error", "historico.devolucao.erro"));
				validator.onErrorSendBadRequest();

				return;

			}
	}

	@Post("/historico/enviarEmailCancelamentoDePassagem")
	public void enviarEmailCancelamentoDePassagem(Long id) {
		log.info("Enviando email informando a solicitação de cancelamento - boletoId: " + id);

		try {
			// The id becomes the cart's search key, and the email body is the devolution HTML for
			// that cart.
			Carrinho carrinho = carrinhoService.buscaCarrinhoPorChaveBusca(id.toString());

			EmailHtml h = new EmailHtml();
			String html = h.gerarHtmlDevolucao(carrinho, null);

			EnvioEmail enviaEmail = new EnvioEmail(emailParametrosService);
			incluiEmailCCSecundario(enviaEmail);
			// The recipient is the value of "email_cancelamento_conta_especifica"; a missing
			// parameter throws, and like every failure in this block it answers "error".
			String emailEnvioCancelamento = this.parametrosService.buscarPorChave("email_cancelamento_conta_especifica").getValor();

			enviaEmail.gerarEnviarHtml(html, emailEnvioCancelamento, h.emailAssuntoCancelamento);

			result.use(json()).withoutRoot().from("sucesso").serialize();

		} catch (Exception e) {
			result.use(json()).withoutRoot().from("error").serialize();
			log.info("Não foi possível fazer o cancelamento da solicitação");
		}
	}

	@Post("/historico/deixarEmAberto/")
	public void alterarStatusPassagemEmAberto(int id) {

		log.info("Solicitacao para deixar o bilhete com status em aberto (carrinho_id): " + id);

		try {

			// The status change happens inside HistoricoBs; any failure answers 400 and skips the
			// success reply.
			new HistoricoBs().alterarStatusPassagemEmAberto(id);

		} catch (Exception e) {
			validator.add(new I18nMessage("error", "historico.deixar.em.aberto"));
			validator.onErrorSendBadRequest();
			return;
		}
		result.use(json()).withoutRoot().from("sucesso").serialize();
	}

	/**
	 * Stores the email first so buscaEmailParaEnvio can fall back to it, then runs the
	 * two-argument cancel.
	 */
	public Object cancelarPassagemApp(int clienteId, String transacaoId, String email) {
		this.emailDevolucao = email;
		return cancelarPassagemApp(clienteId, transacaoId);
	}

	/**
	 * Finds the cart by client and transaction id, then cancels it and its linked connection
	 * tickets; on any failure the returned Devolucao has status false and the exception message in
	 * its ErroApp, otherwise status true.
	 */
	public Object cancelarPassagemApp(int clienteId, String transacaoId) {

		log.info("APP Cancelamento de Passagem feita pelo cliente (devolucao) ID: " + transacaoId);

		Devolucao dev = new Devolucao();

		try {

			CarrinhoService carrinhoServiceContext = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);

			Carrinho c = carrinhoServiceContext.buscarPorTransacaoId(clienteId, transacaoId);

			// A null cart from the lookup throws NullPointerException here, which the generic
			// catch turns into an error result.
			cancelarPassagemWebEApp(c.getCarrinhoId().intValue(), clienteId);

		} catch (BusinessException e) {

			log.error("Erro ao cancelar passagens: ", e);

			ErroApp erro = new ErroApp();

			erro.setOcorreuErro(Boolean.valueOf(true));
			erro.setDescricaoErro(e.getMessage());

			dev.setErro(erro);
			dev.setStatus(Boolean.valueOf(false));

			return dev;

		} catch (Exception e) {

			log.error("Erro ao cancelar passagens: ", e);

			ErroApp erro = new ErroApp();

			erro.setOcorreuErro(Boolean.valueOf(true));
			erro.setDescricaoErro(e.getMessage());

			dev.setErro(erro);
			dev.setStatus(Boolean.valueOf(false));

			return dev;
		}

		dev.setStatus(Boolean.valueOf(true));

		return dev;
	}

	/**
	 * Appends the CC from "emailCC_secundario_para_cancelamento" when it is set and not blank: an
	 * empty CC becomes "B", an existing "A" becomes "A;B". A missing or blank parameter leaves the
	 * CC as it was.
	 */
	private void incluiEmailCCSecundario(EnvioEmail ee) {
		ParametrosService parametrosServiceContext = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros emailCCSecundario = parametrosServiceContext.buscarPorChave("emailCC_secundario_para_cancelamento");

		if ((ObjectUtil.isNotNull(emailCCSecundario)) && (StringUtils.isNotBlank(emailCCSecundario.getValor()))) {
			String copiaCC = ee.getEmailCC();
			if ((ee.getEmailCC() == null) || (ee.getEmailCC().isEmpty())) {
				ee.setEmailCC(emailCCSecundario.getValor());
			} else {
				copiaCC = copiaCC + ";" + emailCCSecundario.getValor();
				ee.setEmailCC(copiaCC);
			}
		}
	}

	/**
	 * Later checks override earlier ones, so the preference is buyer email, then the logged-in
	 * user's email, then emailDevolucao, else an empty string; a blank value never replaces an
	 * earlier one.
	 */
	private String buscaEmailParaEnvio(Carrinho carrinho) {
		String email = "";

		if (StringUtils.isNotBlank(this.emailDevolucao))
			email = this.emailDevolucao;

		if ((ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) && (StringUtils.isNotBlank(UsuarioLogado.getUsuarioLogado().getEmail())))
			email = UsuarioLogado.getUsuarioLogado().getEmail();

		if (StringUtils.isNotBlank(carrinho.getEmailComprador())) {
			email = carrinho.getEmailComprador();
		}
		return email;
	}

	/**
	 * Cancels the cart first and only then its connection tickets; a cart with a connection
	 * sequence but no linked tickets makes the second step throw after the first was already
	 * saved.
	 */
	private void cancelarPassagemWebEApp(long id, int clienteId) throws BusinessException {
		CarrinhoService carrinhoServiceContext = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);

		Carrinho carrinhoReferencia = carrinhoServiceContext.buscarPorId(id);

		if (carrinhoReferencia != null) {
			carrinhoReferencia = cancelarPassagemCarrinho(clienteId, carrinhoServiceContext, carrinhoReferencia);
			if (ObjectUtil.isNotNull(carrinhoReferencia.getSequenciaConexao()))
				cancelarPassagensConexaoVinculadas(carrinhoReferencia, carrinhoServiceContext);
		} else {
			log.error("carrinho == null");
			throw new BusinessException("Dados inconsistente para cancelamento!", 0);
		}
	}

	/**
	 * Runs in order: find the ticket, check its owner, ask the API whether cancelling is allowed,
	 * cancel, refund the card if configured, email the buyer, then choose the reply; each early
	 * failure adds a validator message and answers 400.
	 */
	private void cancelarPassagemByApi(Long boletoId) {
		log.info("CancelarPassagemByApi - boletoId: " + boletoId);

		HistoricoBs historicoBs = new HistoricoBs();
		br.com.lanbemex.acessoxml.bean.Devolucao devolucao = null;
		Carrinho carrinho = this.carrinhoService.buscaCarrinhoPorChaveBusca(boletoId.toString());

		if (ObjectUtil.isNull(carrinho)) {
			log.error(String.format("Erro em cancelarPassagemByApi: BILHETE %s NÃO ENCONTRADO!", new Object[] { boletoId.toString() }));
			validator.add(new ValidationMessage("ERRO NO CANCELAMENTO! <br> Bilhete não encontrado! <br> Favor tente novamente, e em caso de persistir, entre em contato com suporte!", "error"));
			validator.onErrorSendBadRequest();
			return;
		}

		// Ownership is checked only when the ticket has a client; a ticket without one is accepted
		// and gets the logged-in user as client below.
		if (ObjectUtil.isNotNull(carrinho.getCliente()) && (carrinho.getCliente().getClienteId().intValue() != UsuarioLogado.getUsuarioLogado().getClienteId().intValue())) {
			log.error("ERRO Devolucao - Usuario Nao Autorizado Logado ID : " + UsuarioLogado.getUsuarioLogado().getClienteId());
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		// The API knows the ticket by its transaction id, so it is copied into the ticket-number
		// field before any API call, and the flag tells the email method to skip the operator
		// annulment.
		carrinho.setNumBilhete(carrinho.getTransacaoId());
		carrinho.setIsCancelamentoByApi(Boolean.valueOf(true));
		if (ObjectUtil.isNull(carrinho.getCliente())) {
			// bilhete da API, achado entre os do cliente logado: ele é o comprador
			carrinho.setCliente(UsuarioLogado.getUsuarioLogado());
		}

		ResponseApiConsultaBilheteCancel responseApiConsultaBilheteCancel = null;
		try {
			responseApiConsultaBilheteCancel = historicoBs.consultaStatusBilheteCancelamento(carrinho);
		} catch (Exception e) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		if (ObjectUtil.isNull(responseApiConsultaBilheteCancel)) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		// A refusal shows the API's own text after a fixed error heading.
		if (!responseApiConsultaBilheteCancel.getIsPermiteOperacao().booleanValue()) {
			String msgCancelamentoNaoPermitido = "ERRO AO CANCELAR BILHETE! <br>".concat(responseApiConsultaBilheteCancel.getMensagem());
			validator.add(new ValidationMessage(msgCancelamentoNaoPermitido, "error"));
			validator.onErrorSendBadRequest();
			return;
		}

		// Whether a fine applies comes from the status query and reaches devolucaoByApi through
		// the cart.
		carrinho.setIsAplicarMultaCancelamento(responseApiConsultaBilheteCancel.getIsMulta());

		try {
			devolucao = historicoBs.devolucaoByApi(carrinho);
		} catch (Exception e) {
			log.error(MensagemErro.getCancelarPassagemWebEApp(e));
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		if (ObjectUtil.isNull(devolucao)) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		// An error flag with a blank text falls back to the generic devolution message.
		if ((ObjectUtil.isNotNull(devolucao.getErro())) && devolucao.getErro().booleanValue()) {
			if (StringUtils.isNotBlank(devolucao.getMensagemErro())) {
				String mensagemErro = devolucao.getMensagemErro();
				log.error("Erro em devolução do bilhete ".concat(boletoId.toString()).concat("! => ").concat(mensagemErro));
				validator.add(new ValidationMessage(mensagemErro, "error"));
			} else {
				validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			}
			validator.onErrorSendBadRequest();
			return;
		}

		Boolean isDevolverOperadora = this.parametrosService.isParametroValorAtivo("permite_devolucao_operadora_historico");
		Boolean isSucessoEstorno = Boolean.valueOf(false);
		// Refund value after the fine, from the price and the discount value and type of the API
		// answer.
		Double valorComMultaDescontada = historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), devolucao.getDesconto().getTipo());
		// These fields change the object in memory; the refund confirmation and the email below
		// are built from it.
		carrinho.setDataDevolucao(new Date());
		carrinho.setStatus(StatusOperacao.DEVOLVIDA);
		carrinho.setValorDevolucaoPorCancelamento(valorComMultaDescontada);

		ConfirmacaoDePagamento confirmacaoParaEstorno = historicoBs.createConfirmacaoToEstorno(carrinho);

		// A refund is tried only when "permite_devolucao_operadora_historico" is active and a
		// confirmation could be built.
		if ((isDevolverOperadora.booleanValue()) && (ObjectUtil.isNotNull(confirmacaoParaEstorno))) {
			isSucessoEstorno = executarEstornoComRetries(confirmacaoParaEstorno, isSucessoEstorno, boletoId);
		}

		Boolean isSucessoEnvioEmail = Boolean.valueOf(false);
		try {
			enviarEmailConfirmacaoCancelamentoPassagem(carrinho, historicoBs);
			isSucessoEnvioEmail = Boolean.valueOf(true);
		} catch (Exception e) {
			isSucessoEnvioEmail = Boolean.valueOf(false);
			log.error("Erro no envio do email de cancelamento! Numero bilhete: ".concat(boletoId.toString()));
			e.printStackTrace();
		}

		Boolean isExibirMensagemCancelamento = this.parametrosService.isParametroValorAtivo("exibir_somente_mensagem_cancelamento");

		// With "exibir_somente_mensagem_cancelamento" active the reply is "sucesso" whatever
		// happened to the refund and the email.
		if (isExibirMensagemCancelamento.booleanValue()) {
			result.use(json()).withoutRoot().from("sucesso").serialize();
		} else {
			// The refund counts as failed only when it was attempted, so with refunds off only the
			// email result decides. Both fine gives "sucesso"; each of the other three cases
			// answers 400 with its own text, all stating the ticket was cancelled.
			Boolean isFalhouEstorno = Boolean.valueOf((isDevolverOperadora.booleanValue()) && (!isSucessoEstorno.booleanValue()));

			if ((!isFalhouEstorno.booleanValue()) && (isSucessoEnvioEmail.booleanValue())) {
				result.use(json()).withoutRoot().from("sucesso").serialize();
			} else if ((!isFalhouEstorno.booleanValue()) && (!isSucessoEnvioEmail.booleanValue())) {
				validator.add(new ValidationMessage("ERRO NO ENVIO DE EMAIL! <br> A passagem foi cancelada! <br> O reembolso ocorrerá em até 30 dias, mas houve um erro no envio do email de cancelamento!", "error"));
				validator.onErrorSendBadRequest();
			} else if ((isFalhouEstorno.booleanValue()) && (isSucessoEnvioEmail.booleanValue())) {
				validator.add(new ValidationMessage("ERRO NO ESTORNO! <br> A passagem foi cancelada! <br> O email de cancelamento foi enviado, mas ocorreu um erro durante a tentativa de estorno!", "error"));
				validator.onErrorSendBadRequest();
			} else if ((isFalhouEstorno.booleanValue()) && (!isSucessoEnvioEmail.booleanValue())) {
				validator.add(new ValidationMessage("ERRO NO ESTORNO e ERRO NO ENVIO DE EMAIL! <br> A passagem foi cancelada! <br> Mas ocorreu um erro durante a tentativa de estorno e durante o envio do email de cancelamento!", "error"));
				validator.onErrorSendBadRequest();
			}
		}
	}

	/**
	 * Tries the refund up to three times and returns at the first true; an exception counts as a
	 * failed attempt and is logged with its 1-based number. After three failures the last result
	 * is returned, or the value passed in if every try threw.
	 */
	private Boolean executarEstornoComRetries(ConfirmacaoDePagamento confirmacaoParaEstorno, Boolean isSucessoEstorno, Long boletoId) {
		int maxTentativas = 3;

		for (int tentativas = 0; tentativas < maxTentativas; tentativas++) {
			try {
				isSucessoEstorno = new PagamentoRjApi().efetuarEstorno(confirmacaoParaEstorno);
				if (isSucessoEstorno.booleanValue()) {
					return isSucessoEstorno;
				}
			} catch (Exception e) {
				log.error("Erro ao estornar! Tentativa " + (tentativas + 1) + " - Numero bilhete: " + boletoId + " => " + e.getMessage());
			}
			log.warn("--> Tentativa " + tentativas + " de estorno falhou. <-- ");
		}
		return isSucessoEstorno;
	}

	/**
	 * Refuses a cart owned by another client, runs the devolution, optionally refunds insurance,
	 * marks the cart DEVOLVIDA with today's date, saves it and sends the emails; devolution
	 * failures throw BusinessException before anything is saved.
	 */
	private Carrinho cancelarPassagemCarrinho(int clienteId, CarrinhoService carrinhoServiceContext, Carrinho carrinho) throws BusinessException {

            log.info(MensagemInfo.getCarrinhoInfo(carrinho));

            HistoricoBs historicoBs = new HistoricoBs();

            // getClienteId() is compared with an int, so Java unboxes it: equal numbers match and
            // a null id throws NullPointerException.
            if (!(carrinho.getCliente().getClienteId() == clienteId)) {
                log.error(MensagemErro.getErroDevolucaoUsuarioNaoAutorizado(clienteId, carrinho));
                throw new BusinessException("historico.devolucao.erro", 0);
            }

            // The price read here is written back before the save, so the stored price stays the
            // purchase price whatever the devolution or insurance calls did to it.
            Double precoAuxiliar = carrinho.getPreco();

            EmpresaService empresaServiceContext = ApplicationContextHolder.getContext().getBean(EmpresaService.class);
            br.com.lanbemex.vendaweb.entidades.Empresa empresa = empresaServiceContext.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());

            br.com.lanbemex.acessoxml.bean.Devolucao devolucao = null;

            try {
                devolucao = historicoBs.devolucao(carrinho, empresa, precoAuxiliar);
            } catch (Exception e) {
                log.error(MensagemErro.getCancelarPassagemWebEApp(e));
                throw new BusinessException("historico.devolucao.erro", 0);
            }

            if (devolucao == null) {
                throw new BusinessException("historico.devolucao.erro", 0);
            }

            if ((devolucao.getErro() != null) && (devolucao.getErro().booleanValue())) {
                throw new BusinessException(MensagemErro.getProblemaNaDevolucao(devolucao));
            }

            Parametros parametroDevolucaoSeguroW2I = parametrosService.buscarPorChave("permite_devolucao_seguro_w2i");

            Boolean isToDevolverSeguroW2i = false;
            // The insurance refund runs only when its parameter's value is "1" and the ticket
            // carries a positive insurance price; a missing parameter skips it.
            if ((parametroDevolucaoSeguroW2I != null) && (parametroDevolucaoSeguroW2I.getValor().equals("1")) && (ObjectUtil.isNotNull(carrinho.getPrecoSeguroW2i())) && (carrinho.getPrecoSeguroW2i().doubleValue() > 0.0D)) {
                historicoBs.devolverSeguroW2I(carrinho, empresa);
                isToDevolverSeguroW2i = true;
            }

            Double valorComMultaDescontada = historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), devolucao.getDesconto().getTipo());

            carrinho.setPreco(precoAuxiliar);
            carrinho.setDataDevolucao(new Date());
            carrinho.setStatus(StatusOperacao.DEVOLVIDA);
            try {
                // A non-numeric discount value throws inside Double.valueOf; the failure is logged
                // and the cancellation goes on without the percentage.
                carrinho.setPercentualDevolucao(devolucao.getDesconto() == null ? 0.0D : Double.valueOf(devolucao.getDesconto().getValor()).doubleValue());
            } catch (Exception e) {
                log.error("DEVOLUCAO - Erro ao gravar percentual !");
                log.error("error:", e);
            }

            carrinho = carrinhoServiceContext.atualizar(carrinho);
            // Both values are set after the save, so they reach the email built next but not this
            // update.
            carrinho.setIsDevolverSeguroW2i(isToDevolverSeguroW2i);
            carrinho.setValorDevolucaoPorCancelamento(valorComMultaDescontada);

            enviarEmailConfirmacaoCancelamentoPassagem(carrinho, historicoBs);

            return carrinho;
	}

	/**
	 * Sends up to two emails. When the ticket was not cancelled through the API, the card
	 * annulment is attempted as part of the condition and, if it fails, the operator address gets
	 * an error email; the buyer then gets the devolution email.
	 */
	private void enviarEmailConfirmacaoCancelamentoPassagem(Carrinho carrinho, HistoricoBs historicoBs) {

            EmailParametrosService emailParametrosServiceContext = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);

            if ((!carrinho.getIsCancelamentoByApi()) && (!historicoBs.anularVendaOperadora(carrinho))) {
                EmailHtml h = new EmailHtml(null, null, null, emailParametrosServiceContext, null);
                // Adds the convenience fee to the in-memory price for the error email; the raised
                // price stays on the cart, so the buyer email below shows it too.
                carrinho.setPreco(carrinho.getPreco() + historicoBs.obterTaxaConveniencia(carrinho));
                String html = h.gerarHtmlErroDevolucaoOperadora(carrinho);
                EnvioEmail ee = new EnvioEmail(emailParametrosServiceContext);
                String email = h.fromCancelamentoOperadora;
                ee.gerarEnviarHtml(html, email, h.emailAssuntoErroCancelamentoOperadora);
            }

            ParametrosService parametrosServiceContext = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
            Parametros emailContaEspecifica = parametrosServiceContext.buscarPorChave("email_cancelamento_conta_especifica");
            Parametros usuarioEmail = parametrosServiceContext.buscarPorChave("usuario_email_cancelamento");
            Parametros senhaEmail = parametrosServiceContext.buscarPorChave("senha_email_cancelamento");

            EmailHtml h = new EmailHtml(null, null, this.result, emailParametrosServiceContext, null);
            String html = h.gerarHtmlDevolucao(carrinho, null);

            EnvioEmail enviaEmail = new EnvioEmail(emailParametrosServiceContext);
            incluiEmailCCSecundario(enviaEmail);

            String email = buscaEmailParaEnvio(carrinho);

            // A dedicated sender account is used only when "email_cancelamento_conta_especifica"
            // is "1" and both user and password parameters exist; the secondary CC added above
            // goes only with the default sender.
            if ((emailContaEspecifica != null) && (emailContaEspecifica.getValor().equals("1")) && (usuarioEmail != null) && (senhaEmail != null)) {
                EnvioEmail enviaEmailUsuarioSenha = new EnvioEmail(emailParametrosServiceContext, usuarioEmail.getValor(), senhaEmail.getValor());
                enviaEmailUsuarioSenha.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
            } else {
                enviaEmail.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
            }
        }

	/**
	 * Each linked connection ticket is cancelled with its own client id, so the ownership check
	 * passes for it, and each sends its own emails; a failure on one stops the rest, and a null or
	 * empty list throws.
	 */
	private void cancelarPassagensConexaoVinculadas(Carrinho carrinhoReferencia, CarrinhoService carrinhoServiceContext) throws BusinessException {
		List<Carrinho> passagensVinculadas = carrinhoServiceContext.buscarPassagensConexaoVinculadas(carrinhoReferencia);

		if ((ObjectUtil.isNotNull(passagensVinculadas)) && (!passagensVinculadas.isEmpty())) {
			log.info("Cancelando as passagens de conexão vinculadas: qtde:" + passagensVinculadas.size() + " numOperacion " + carrinhoReferencia.getTotalbusNumOperacion());

			for (Carrinho passagemConexao : passagensVinculadas) {
				cancelarPassagemCarrinho(passagemConexao.getCliente().getClienteId(), carrinhoServiceContext, passagemConexao);
				log.info("Passagem conexão cancelada: carrinho:" + passagemConexao.getCarrinhoId() + ", transacaoId:" + passagemConexao.getTransacaoId());
			}
		} else {
			log.error("carrinho == null");
			throw new BusinessException("Dados inconsistente para cancelamento!", 0);
		}
	}

	@Post("/historico/cancelar-reserva-itamarati/")
	public void cancelarReserva(int id) {

		log.info("Cancelamento de Reserva feita pelo cliente (reserva) ID: " + id);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Carrinho carrinho = carrinhoService.buscarPorId(id);

		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + sf.format(carrinho.getDataViagem()) + " " + carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());

		// Ownership: the reservation's client must be the logged-in user, otherwise 400 with the
		// devolution message.
		if ((carrinho != null) && (carrinho.getCliente().getClienteId().intValue() != UsuarioLogado.getUsuarioLogado().getClienteId().intValue())) {
			log.error("ERRO Devolucao - Usuario Nao Autorizado Logado ID : " + UsuarioLogado.getUsuarioLogado().getClienteId() + " Compra ID : " + carrinho.getCliente().getClienteId().intValue());
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		try {
			// The group's carrier driver cancels by transaction id, service and seat; only a
			// non-null answer marks the reservation RESERVA_CANCELADA, saves it and sends the
			// email built from "EmailCancelamento.html".
			InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), carrinho.getGrupo());

			Cancelamento cancela = xml.cancelamento(carrinho.getTransacaoId(), carrinho.getGrupo(), carrinho.getServico(), String.valueOf(carrinho.getPoltrona()));

			if (cancela != null) {
				carrinho.setStatus(StatusOperacao.RESERVA_CANCELADA);
				carrinho = carrinhoService.atualizar(carrinho);

				Parametros emailContaEspecifica = parametrosService.buscarPorChave("email_cancelamento_conta_especifica");
				Parametros usuarioEmail = parametrosService.buscarPorChave("usuario_email_cancelamento");
				Parametros senhaEmail = parametrosService.buscarPorChave("senha_email_cancelamento");

				EmailHtml h = new EmailHtml(null, null, result, emailParametrosService, null);

				String html = h.gerarHtmlDevolucao(carrinho, "EmailCancelamento.html");

				EnvioEmail ee = new EnvioEmail(emailParametrosService);

				// Recipient: the buyer email if non-empty, else the logged-in user's, else empty.
				String email = "";
				if ((UsuarioLogado.getUsuarioLogado() != null)
						&& !UsuarioLogado.getUsuarioLogado().getEmail().isEmpty()) {
					email = UsuarioLogado.getUsuarioLogado().getEmail();
				}
				if ((carrinho.getEmailComprador() != null) && !carrinho.getEmailComprador().isEmpty()) {
					email = carrinho.getEmailComprador();
				}

				if ((emailContaEspecifica != null) && (emailContaEspecifica.getValor().equals("1")) && (usuarioEmail != null)
						&& (senhaEmail != null)) {
					EnvioEmail eeus = new EnvioEmail(emailParametrosService, usuarioEmail.getValor(),
							senhaEmail.getValor());
					eeus.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);

				} else {
					ee.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}
		result.use(json()).withoutRoot().from("sucesso").serialize();
	}

	@Get("/historico/confirmar-reserva-parcelas/")
	public void confirmaReservaParcelas(int id) {

		Carrinho carrinho = carrinhoService.buscarPorId(id);
		PagamentoBs p = new PagamentoBs();

		// Installment options are computed from the full reservation price, insurance included.
		result.use(json()).withoutRoot().from(p.montarComboParcelas(carrinho.getPreco())).serialize();
	}

	@Get("/historico/confirmar-reserva-parcelas-sseguro/")
	public void confirmaReservaParcelasSemSeguro(int id) {

		Carrinho carrinho = carrinhoService.buscarPorId(id);
		PagamentoBs p = new PagamentoBs();
		// Insurance is left out: a price of 150.00 with 12.50 insurance gives options on 137.50.
		Double precoSemSeguro = carrinho.getPreco() - carrinho.getImporteSeguro();

		result.use(json()).withoutRoot().from(p.montarComboParcelas(precoSemSeguro)).serialize();
	}

	@Get("/historico/confirmar-reserva-vlr-seguro/")
	public void confirmaReservaValorSeguro(int id) {

		Carrinho carrinho = carrinhoService.buscarPorId(id);
		// Insurance of zero or less answers 0.00; a positive amount is taken from its decimal
		// string and rounded half up to cents, so 12.345 becomes 12.35.
		BigDecimal big = new BigDecimal("0");
		if (carrinho.getImporteSeguro() > 0)
			big = new BigDecimal(carrinho.getImporteSeguro().toString());
		result.use(json()).withoutRoot().from(big.setScale(2, RoundingMode.HALF_UP)).serialize();
	}

	@Post("/historico/confirmar-reserva-itamarati/")
	public void confirmarReserva(int id, String cartao, String bandeira, String nome, Integer mes, Integer ano, String cvv, boolean seguro, String parcelas) throws ParseException {

		log.info("Confirmar Reserva feita pelo cliente (reserva) ID: " + id);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Carrinho carrinho = carrinhoService.buscarPorId(id);

		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + sf.format(carrinho.getDataViagem()) + " " + carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());

		// Ownership: the reservation's client must be the logged-in user before any card data is
		// processed.
		if ((carrinho != null) && (carrinho.getCliente().getClienteId().intValue() != UsuarioLogado.getUsuarioLogado().getClienteId().intValue())) {
			log.error("ERRO Devolucao - Usuario Nao Autorizado Logado ID : " + UsuarioLogado.getUsuarioLogado().getClienteId() + " Compra ID : " + carrinho.getCliente().getClienteId().intValue());
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		OrigemDestino od = origemDestinoService.buscarOrigemDestino(carrinho.getGrupo(), carrinho.getOrigem(), carrinho.getDestino());

		String categoria = null;

		// Card checks run only when a number and a positive month and year are given; the spaces
		// between digit groups are removed before the number is validated.
		if ((StringUtils.isNotBlank(cartao)) && (mes.intValue() > 0) && (ano.intValue() > 0)) {

			cartao = cartao.replace(" ", "");

			if (!ValidacaoUtil.isValidCartaoCredito(cartao)) {

				log.info("ERRO - NUMERO DE CARTAO DE CREDITO INVALIDO");

				validator.add(new ValidationMessage("Aten&#231;&#227;o! O n&#250;mero do cart&#227;o de cr&#233;dito informado &#233; inv&#225;lido, por gentileza verifique novamente ou tente com outro cart&#227;o de cr&#233;dito.", "error"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

			if (!ValidacaoUtil.isValidDataValidadeCartaoCredito(mes, ano)) {

				log.info("ERRO - DATA DE VALIDADE DO CARTAO DE CREDITO INVALIDA");

				validator.add(new ValidationMessage("Aten&#231;&#227;o! A data de validade do cart&#227;o de cr&#233;dito informado &#233; inv&#225;lida.", "error"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}

		}

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

		confirmacaoDePagamento.setSeguro(false);
		confirmacaoDePagamento.setBandeira(bandeira);
		confirmacaoDePagamento.setParcelas(Integer.valueOf(parcelas));
		confirmacaoDePagamento.setCartao(cartao);
		confirmacaoDePagamento.setTitularCartao(nome);
		confirmacaoDePagamento.setHeaderAccept(request.getHeader("accept"));
		confirmacaoDePagamento.setHeaderUserAgent(request.getHeader("user-agent"));
		confirmacaoDePagamento.setMes(mes);
		confirmacaoDePagamento.setAno(ano);
		confirmacaoDePagamento.setCvv(cvv);
		confirmacaoDePagamento.setSeguro(seguro);
		// Amount charged: the full price with insurance, otherwise price minus insurance, so
		// 150.00 with 12.50 insurance and seguro false charges 137.50.
		confirmacaoDePagamento.setVlrTotalTransacao(confirmacaoDePagamento.getSeguro() ? carrinho.getPreco() : carrinho.getPreco() - carrinho.getImporteSeguro());
		confirmacaoDePagamento.setVlrTaxaConveniencia(0.0);
		confirmacaoDePagamento.setCliente(UsuarioLogado.getUsuarioLogado());
		confirmacaoDePagamento.setQtdTentativas(Integer.valueOf(1));
		confirmacaoDePagamento.setHashId(this.carrinhoDeCompras.getHashId());
		confirmacaoDePagamento.setCompraLogin(true);
		confirmacaoDePagamento.setToken("false");

		String ip = request.getHeader("X-Forwarded-For");

		// Client IP: the first entry of X-Forwarded-For when present, so "A,B" gives "A"; an
		// empty, missing or "unknown" header falls back to the socket address.
		if ((ip == null) || (ip.length() == 0) || ("unknown".equalsIgnoreCase(ip))) {
			ip = request.getRemoteAddr();
		} else if (ip.contains(",")) {
			String[] keys = ip.split(",");
			ip = keys[0];
		}

		log.info("ip: " + ip);
		confirmacaoDePagamento.setIp(ip);

		PagamentoBs pbs = new PagamentoBs();

		try {

			// Payment parameters are chosen for the reservation's company, then the payment fills
			// confirmacaoDePagamento with the gateway, NSU and authorization that venderReserva
			// and the Pagamento record use below.
			PagamentoParametros parametrosPagamento = pbs.buscarParametrosPagamento(confirmacaoDePagamento, carrinho.getEmpresaSigla());

			pbs.processarPagamento(confirmacaoDePagamento, parametrosPagamento);

		} catch (BusinessException e1) {

			log.error("Erro no confirmacao da reserva: ", e1);
			validator.add(new ValidationMessage("Aten&#231;&#227;o! " + e1.getMessage(), "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		} catch (RequisicaoException e) {
			e.printStackTrace();
			validator.add(new ValidationMessage("Aten&#231;&#227;o! " + e.getMessage(), "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		} catch (Exception e1) {

			validator.add(new ValidationMessage("Aten&#231;&#227;o! " + e1.getMessage(), "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}

		try {
			InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), carrinho.getGrupo());

			String fpag = PagamentoBs.buscarFormaDePagamento(confirmacaoDePagamento, bandeira);

			// The carrier sale receives the payment identifiers and the installment count; its
			// seat answer supplies the ticket number stored on the cart.
			Confirmacao confirmacao = pbs.venderReserva(xml, carrinho, od, fpag, String.valueOf(seguro), categoria, confirmacaoDePagamento.getSitefNsu(), confirmacaoDePagamento.getSitefNsuHost(), confirmacaoDePagamento.getPagamentoAutorizacao(), confirmacaoDePagamento.getCartao(), Integer.valueOf(parcelas));

			log.info("RESERVA REALIZADA COM SUCESSO!!!!  Numero da Reserva : " + confirmacao.getAssento().getBilhete());

			carrinho.setStatus(StatusOperacao.CONFIRMADA);

			Pagamento pagamento = new Pagamento();
			pagamento.setGateway(confirmacaoDePagamento.getGateway());
			pagamento.setNumAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setCartaoNome(confirmacaoDePagamento.getTitularCartao());
			pagamento.setCartaoNumero(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
			pagamento.setParentescoCartaoNome(confirmacaoDePagamento.getParentescoCartao());
			pagamento.setOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			// The stored payment value leaves out interest: transaction total minus getVlrJuros.
			pagamento.setValor(confirmacaoDePagamento.getVlrTotalTransacao() - confirmacaoDePagamento.getVlrJuros());
			pagamento.setIp(confirmacaoDePagamento.getIp());
			pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());
			pagamento.setSitefNsuHost(confirmacaoDePagamento.getSitefNsuHost());
			pagamento.setOrderId(confirmacaoDePagamento.getMerchantOrderId() == null ? null : confirmacaoDePagamento.getMerchantOrderId());
			pagamento.setEmpresaSigla(confirmacaoDePagamento.getPagamentoEmpresaSigla());

			carrinho.setPagamento(pagamento);

			carrinho.setNumBilhete(confirmacao.getAssento().getBilhete());
			// The cart price becomes the amount actually charged, so a purchase without insurance
			// is saved without it.
			carrinho.setPreco(Double.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()));
			carrinho = carrinhoService.atualizar(carrinho);

		} catch (Exception e) {
			log.error(e);

			// When the sale or the save fails, the card operation is annulled and the message
			// tells the client there will be no charge.
			try {
				pbs.anularVendaOperadora(confirmacaoDePagamento);
			} catch (BusinessException e1) {
				e1.printStackTrace();
			}

			validator.add(new ValidationMessage("Aten&#231;&#227;o! Ocorreu um problema na confirma&ccedil;&atilde;o da sua reserva, n&atilde;o ser&aacute; realizada cobran&ccedil;as no seu cart&atilde;o.", "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

			log.error(e.getMessage(), e);
		}

		// The success text travels in the validator's message list under the category "sucesso",
		// so the client reads the same JSON shape as for the errors above.
		validator.add(new ValidationMessage("Seu pagamento foi autorizado com sucesso", "sucesso"));
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	@Post("/historico/cancelarTransacaoAdyen/")
	public void cancelarTransacaoAdyen(int id) {

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		HistoricoBs historicoBs = new HistoricoBs();

		Carrinho carrinhoCancelar = carrinhoService.buscarPorId(id);

		// The ticket must have a client and a user must be logged in, and their ids must match.
		if ((carrinhoCancelar.getCliente() == null) || (UsuarioLogado.getUsuarioLogado() == null) || (carrinhoCancelar.getCliente().getClienteId().intValue() != UsuarioLogado.getUsuarioLogado().getClienteId().intValue())) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}

		Pagamento pagamentoCancelar = carrinhoCancelar.getPagamento();

		// Every ticket of the same payment and client is devolved; if one fails the method answers
		// 400, while the tickets before it were already saved as DEVOLVIDA.
		List<Carrinho> bilhetesTransacao = carrinhoService.buscarPorPagamentoId(carrinhoCancelar.getPagamento().getPagamentoId(), carrinhoCancelar.getCliente());

		for (Carrinho carrinho : bilhetesTransacao) {
			Double precoAuxiliar = carrinho.getPreco();
			br.com.lanbemex.vendaweb.entidades.Empresa empresa = empresaService.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());
			br.com.lanbemex.acessoxml.bean.Devolucao devolucao = historicoBs.devolucao(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()), sf.format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()), carrinho.getNumBilhete(), carrinho.getTransacaoId(), empresa == null ? null : empresa.getCodigo(), precoAuxiliar.doubleValue(), null, null, null, null);
			if (devolucao == null) {
				validator.add(new I18nMessage("error", "historico.devolucao.bilhete.erro"));
				validator.onErrorSendBadRequest();

				return;
			}

			if ((devolucao != null) && (devolucao.getErro() != null) && (devolucao.getErro().booleanValue())) {
				validator.add(new ValidationMessage(devolucao.getMensagemErro(), "error"));
				validator.onErrorSendBadRequest();

				return;
			}

			carrinho.setPreco(historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), devolucao.getDesconto().getTipo()));
			carrinho.setPreco(precoAuxiliar);
			carrinho.setDataDevolucao(new Date());
			carrinho.setStatus(StatusOperacao.DEVOLVIDA);
			try {

				carrinho.setPercentualDevolucao(devolucao.getDesconto() == null ? 0.0D : Double.valueOf(devolucao.getDesconto().getValor()).doubleValue());
			} catch (Exception e) {
				log.error("DEVOLUCAO - Erro ao gravar percentual !");
				log.error("error:", e);
			}
			carrinho = carrinhoService.atualizar(carrinho);
		}

		Parametros emailContaEspecifica = parametrosService.buscarPorChave("email_cancelamento_conta_especifica");
		Parametros usuarioEmail = parametrosService.buscarPorChave("usuario_email_cancelamento");
		Parametros senhaEmail = parametrosService.buscarPorChave("senha_email_cancelamento");

		Parametros parametroDevolveOperadora = parametrosService.buscarPorChave("permite_devolucao_operadora_historico");
		Parametros porcentamDevolucao = parametrosService.buscarPorChave("porcentagem_retencao_devolucao_operadora");

		// With operator refunds on ("1"), the payment value is replaced by
		// calcularPorcentagemDevolucao over value plus convenience fee, with the integer percent
		// from "porcentagem_retencao_devolucao_operadora"; a non-numeric percent throws
		// NumberFormatException.
		if ((parametroDevolveOperadora != null) && (parametroDevolveOperadora.getValor().equals("1"))) {
			if (porcentamDevolucao != null) {
				pagamentoCancelar
						.setValor(ValidacaoUtil.calcularPorcentagemDevolucao(
								pagamentoCancelar.getValor() + pagamentoCancelar.getValorTaxaConveniencia(),
								Integer.parseInt(porcentamDevolucao.getValor())));
			}

			// A refused annulment sends the buyer an error email and answers 400; the tickets stay
			// devolved.
			if (!historicoBs.anularVendaOperadoraAdyen(pagamentoCancelar)) {
				EmailHtml h = new EmailHtml(null, null, null, emailParametrosService, null);
				String html = h.gerarHtmlErroDevolucaoOperadoraAdyen(bilhetesTransacao, pagamentoCancelar);

				String email = "";

				if (UsuarioLogado.getUsuarioLogado() != null) {
					email = UsuarioLogado.getUsuarioLogado().getEmail();
				}
				// The buyer email replaces the logged-in user's whenever it is not null, even when
				// it is empty.
				if (carrinhoCancelar.getEmailComprador() != null) {
					email = carrinhoCancelar.getEmailComprador();
				}

				if ((emailContaEspecifica != null) && (emailContaEspecifica.getValor().equals("1"))
						&& (usuarioEmail != null) && (senhaEmail != null)) {
					EnvioEmail eeus = new EnvioEmail(emailParametrosService, usuarioEmail.getValor(),
							senhaEmail.getValor());
					eeus.gerarEnviarHtml(html, email, h.emailAssuntoErroCancelamentoOperadora);
				} else {
					EnvioEmail ee = new EnvioEmail(emailParametrosService);
					ee.gerarEnviarHtml(html, email, h.emailAssuntoErroCancelamentoOperadora);
				}
				validator.add(new I18nMessage("error", "historico.devolucao.operador.erro"));
				validator.onErrorSendBadRequest();

				return;
			}
		}
		// Success path: one devolution email listing every ticket of the payment, then "sucesso".
		EmailHtml h = new EmailHtml(null, null, this.result, emailParametrosService, null);
		String html = h.gerarHtmlDevolucaoAdyen(bilhetesTransacao);
		EnvioEmail ee = new EnvioEmail(emailParametrosService);
		String email = "";

		if (UsuarioLogado.getUsuarioLogado() != null) {
			email = UsuarioLogado.getUsuarioLogado().getEmail();
		}
		if (carrinhoCancelar.getEmailComprador() != null) {
			email = carrinhoCancelar.getEmailComprador();
		}

		if ((emailContaEspecifica != null) && (emailContaEspecifica.getValor().equals("1")) && (usuarioEmail != null) && (senhaEmail != null)) {
			EnvioEmail eeus = new EnvioEmail(emailParametrosService, usuarioEmail.getValor(), senhaEmail.getValor());
			eeus.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
		} else {
			ee.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
		}

		result.use(json()).withoutRoot().from("sucesso").serialize();
	}

	@Post("/historico/cancelarOperador/")
	public void cancelarPassagemOperador(int id) {

		log.info("Cancelamento de Passagem feita pelo cliente (devolucao) ID: " + id);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Carrinho carrinho = carrinhoService.buscarPorId(id);

		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + sf.format(carrinho.getDataViagem()) + " " + carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());

		HistoricoBs historicoBs = new HistoricoBs();

		Double precoAuxiliar = carrinho.getPreco();

		br.com.lanbemex.vendaweb.entidades.Empresa empresa = empresaService.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());

		// Operator source, in order: the logged-in operator, the one on carrinhoDeCompras, then
		// operadorCarrinhoDeCompras.
		Operador op = UsuarioLogado.getOperadorLogado();

		if (op == null) {
			if (carrinhoDeCompras.getOperador() != null) {
				op = carrinhoDeCompras.getOperador();
			} else
				op = operadorCarrinhoDeCompras.getOperador();
		}
		log.info("DEVOLUCAO  OPERADOR - HISTORICO DE COMPRAS DO CLIENTE");
		log.info("OPERADOR: " + op.getOperadorSrvpUsuario());

		br.com.lanbemex.acessoxml.bean.Devolucao devolucao = null;

		String numBilhete = null;

		InterfaceXMLPassagens xmlDevolucao = null;

		// A driver failure is logged and leaves xmlDevolucao null, which makes the instanceof test
		// false and selects the stored ticket number.
		try {
			xmlDevolucao = DriverUtil.getInstance(getClass(), carrinho.getGrupo());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}

		// Drivers implementing AcessoDriverI identify tickets by transaction id, the others by
		// ticket number, which is also the fallback when the chosen value is null.
		if ((xmlDevolucao instanceof AcessoDriverI)) {
			numBilhete = carrinho.getTransacaoId();
		} else {
			numBilhete = carrinho.getNumBilhete();
		}

		devolucao = historicoBs.devolucaoOperador(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()), sf.format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()), numBilhete != null ? numBilhete : carrinho.getNumBilhete(), empresa == null ? null : empresa.getCodigo(), precoAuxiliar, op);

		log.info("DEVOLUCAO OPERADOR - BILHETE: " + numBilhete);

		if (devolucao == null) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();

			return;
		}

		if ((devolucao != null) && (devolucao.getErro() != null) && (devolucao.getErro().booleanValue())) {
			validator.add(new ValidationMessage(devolucao.getMensagemErro(), "error"));
			validator.onErrorSendBadRequest();

			return;
		}

		System.out.println("valor: " + devolucao.getDesconto().getValor());

		// The price is set to the refundable value for the annulment call and restored to
		// precoAuxiliar afterwards, so the saved price is the purchase price.
		carrinho.setPreco(historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), devolucao.getDesconto().getTipo()));

		// A failed annulment emails the operator address with the price plus convenience fee; the
		// devolution still goes on and is saved.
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
		try {
			carrinho.setPercentualDevolucao(devolucao.getDesconto() == null ? 0.0D : Double.valueOf(devolucao.getDesconto().getValor()).doubleValue());
		} catch (Exception e) {
			log.error("DEVOLUCAO - Erro ao gravar percentual !");
			log.error("error:", e);
		}
		carrinho = carrinhoService.atualizar(carrinho);

		EmailHtml h = new EmailHtml(null, null, result, emailParametrosService, null);
		String html = h.gerarHtmlDevolucao(carrinho, null);
		EnvioEmail ee = new EnvioEmail(emailParametrosService);
		String email = "";

		// Recipient: the buyer email if non-empty, else the logged-in user's, else empty.
		if ((UsuarioLogado.getUsuarioLogado() != null) && (!UsuarioLogado.getUsuarioLogado().getEmail().isEmpty())) {
			email = UsuarioLogado.getUsuarioLogado().getEmail();
		}
		if ((carrinho.getEmailComprador() != null) && (!carrinho.getEmailComprador().isEmpty())) {
			email = carrinho.getEmailComprador();
		}
		ee.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);

		result.use(json()).withoutRoot().from("sucesso").serialize();
	}

	@Get("/historico/transferencia/busca/")
        public void buscaTransferenciaCarrinho(int id) {

            log.info("TRANSFERENCIA - CLIENTE: " + UsuarioLogado.getUsuarioLogado().getNome() + " CarrinhoID: " + id);

            Carrinho carrinho = carrinhoService.buscarPorId(id);

            // Transfer limits are measured from the ticket returned by buscarBilheteTransferencia,
            // not from the cart being transferred.
            Carrinho carrinhoPrimeiraCompra = carrinhoService.buscarBilheteTransferencia(carrinho);

            Calendar dataViagemPrimeiraCompra = Calendar.getInstance();
            Calendar dataViagemAtual = Calendar.getInstance();

            dataViagemPrimeiraCompra.setTime(carrinhoPrimeiraCompra.getDataViagem());
            dataViagemAtual.setTime(carrinho.getDataViagem());

            log.info("Data 1 " + dataViagemPrimeiraCompra.getTime());

            // Calendar field 1 is YEAR, so the limit is one year after that travel date and time;
            // a current travel date after the limit answers "erroData", an equal or earlier one
            // returns the cart without client, payment and transfer link.
            dataViagemPrimeiraCompra.add(1, 1);

            log.info("Data 2 " + dataViagemPrimeiraCompra.getTime());

            if ((!dataViagemAtual.before(dataViagemPrimeiraCompra)) && (!dataViagemAtual.equals(dataViagemPrimeiraCompra))) {
                result.use(json()).withoutRoot().from("erroData").serialize();
            } else
                result.use(json()).withoutRoot().from(carrinho).recursive().exclude("cliente").exclude("pagamento").exclude("transferenciaCarrinhoId").serialize();
        }

	@Post("/historico/transferencia/servico/")
	public void buscaTransferenciaConsultaServicos(int id, String dataViagem) throws ParseException, SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		log.info("TRANSFERENCIA " + UsuarioLogado.getUsuarioLogado().getNome() + " PagamentoID: " + id + " " + dataViagem);

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");

		Carrinho carrinho = carrinhoService.buscarPorId(id);

		ConsultaBs consultaBs = new ConsultaBs();
		// The date arrives as dd/MM/yyyy and is also passed reformatted as yyyy-MM-dd; the trip
		// search reuses the cart's origin and destination.
		Consulta consulta = consultaBs.consultaIda(sf.parse(dataViagem), carrinho.getOrigem(), carrinho.getDestino(), sf1.format(sf.parse(dataViagem)), null, "SABR", false, false, false, null);

		result.use(json()).withoutRoot().from(consulta).recursive().serialize();
	}

	@Post("/historico/transferencia/poltrona/")
	public void buscaTransferenciaConsultaPoltronas(int id, String dataViagem, String servico) throws ParseException, SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {

		log.info("TRANSFERENCIA " + UsuarioLogado.getUsuarioLogado().getNome() + " PagamentoID: " + id + " " + dataViagem + " " + servico);

		Carrinho carrinho = carrinhoService.buscarPorId(id);

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");

		MapaAssento mapaAssento = new MapaAssento();

		ConsultaBs consultaBs = new ConsultaBs();
		Consulta consulta = consultaBs.consultaIda(sf.parse(dataViagem), carrinho.getOrigem(), carrinho.getDestino(),
				sf1.format(sf.parse(dataViagem)), null, "SABR", false, false, false, null);

		ViagemSelecionada viagemTransferencia = new ViagemSelecionada();

		// Picks the first trip whose service equals the requested one and stores it in
		// carrinhoDeCompras; the confirm step later reads price, date and departure from there.
		for (ResumoViagem rv : consulta.getLsResumoViagens()) {
			if (rv.getServico().equals(servico)) {
				if (rv.getConexao() != null) {
					viagemTransferencia.setConexao(rv.getConexao());
				}
				viagemTransferencia.setClasse(rv.getClasse());
				// Company codes "1001" and "MIL" map to the group "MILEU"; any other trip keeps
				// its own group.
				if ((rv.getEmpresa().equals("1001")) || (rv.getEmpresa().equals("MIL")))
					viagemTransferencia.setGrupo("MILEU");
				else {
					viagemTransferencia.setGrupo(rv.getGrupo());
				}
				viagemTransferencia.setEmpresaSigla(rv.getEmpresa());
				viagemTransferencia.setEmpresaId(rv.getEmpresaId());
				viagemTransferencia.setEmpresa(consultaBs.getNomeEmpresa(rv.getEmpresa(), rv.getGrupo()));
				viagemTransferencia.setPartida(rv.getSaida().getHora());
				viagemTransferencia.setChegada(rv.getChegada().getHora());
				viagemTransferencia.setServico(rv.getServico());
				viagemTransferencia.setValor(rv.getPreco());
				viagemTransferencia.setValorSegurow2i(rv.getSegurow2i());
				viagemTransferencia.setMensagem(rv.getMensagemServico());
				viagemTransferencia.setOrigem(carrinho.getOrigem());
				viagemTransferencia.setDestino(carrinho.getDestino());
				viagemTransferencia.setDataViagem(dataViagem);
				viagemTransferencia.setDataViagemTotalBus(rv.getData());
				viagemTransferencia.setDiaChegada(rv.getChegada().getDia());

				carrinhoDeCompras.setViagemTransferencia(viagemTransferencia);

				break;
			}
		}

		// A transfer is offered only at the same price: the trip price parsed as Double must equal
		// the ticket price, so "89.90" matches 89.9 but not 89.91. With no matching service the
		// check reads the trip stored by an earlier request.
		if (!Double.valueOf(carrinhoDeCompras.getViagemTransferencia().getValor()).equals(carrinho.getPreco())) {
			log.info("TRANSFERENCIA - Preco divergente!");
			result.use(json()).withoutRoot().from("erroPreco").serialize();

			return;
		}

		ViagemBs viagemBs = new ViagemBs();
		// Loads the seat layout of the chosen trip with the group set above and returns it as
		// vertical rows of the seat map.
		Viagem viagemIda = viagemBs.viagemIda(carrinho.getOrigem(), carrinho.getDestino(), sf1.format(sf.parse(dataViagem)), servico, viagemTransferencia.getGrupo(), null, null, null, null);

		mapaAssento.setViagemIda(viagemIda);

		List<Fileira> lsFileirasIda = PoltronasController.montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), Boolean.valueOf(true));
		mapaAssento.setFileirasIda(lsFileirasIda);

		result.use(json()).withoutRoot().from(mapaAssento.getFileirasIda()).recursive().serialize();
	}

	@Post("/historico/transferencia/confirma/")
	public void buscaTransferenciaConfirma(int id, String dataViagem, String servicoNovo, String poltronaNova) throws ParseException {

		log.info("TRANSFERENCIA " + UsuarioLogado.getUsuarioLogado().getNome() + " PagamentoID: " + id + " " + dataViagem + " " + servicoNovo + " " + poltronaNova);

		Carrinho carrinho = carrinhoService.buscarPorId(id);
		// Ownership: the ticket must have a client equal to the logged-in user before the carrier
		// is asked to move the seat.
		if ((carrinho.getCliente() == null) || (carrinho.getCliente().getClienteId().intValue() != UsuarioLogado.getUsuarioLogado().getClienteId().intValue())) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");

		InterfaceXMLPassagens xmlConsultaIda = null;
		if (xmlConsultaIda == null) {
			try {
				xmlConsultaIda = DriverUtil.getInstance(getClass(), carrinho.getGrupo());
			} catch (Exception e) {
				log.error(e.getMessage());
				e.printStackTrace();
			}
		}

		// The carrier moves the seat from the old trip and seat to the new ones; a non-null answer
		// with isTransferiu false returns its status text as JSON.
		TransferenciaPoltronaResponse transferiu = xmlConsultaIda.transferirPoltrona(sf1.format(carrinho.getDataViagem()), sf1.format(sf.parse(dataViagem)), carrinho.getOrigem().getCodigo(), carrinho.getDestino().getCodigo(), carrinho.getGrupo(), carrinho.getNumBilhete(), carrinho.getServico(), servicoNovo, String.valueOf(carrinho.getPoltrona()), poltronaNova);

		if ((transferiu != null) && (!transferiu.isTransferiu())) {
			result.use(json()).withoutRoot().from(transferiu.getStatus()).serialize();

			return;
		}
		if (transferiu.isTransferiu()) {
			// The old ticket is marked TRANSFERIDA and saved before the new one is built.
			carrinho.setStatus(StatusOperacao.TRANSFERIDA);
			carrinhoService.atualizar(carrinho);
			// The clone gets a null id so salvar inserts a new row; seat and service come from the
			// request, the price from the trip stored by the seat step, and tarifa is zeroed.
			Carrinho carrinhoNovo = (Carrinho) carrinho.clone();
			carrinhoNovo.setCarrinhoId(null);
			carrinhoNovo.setPoltrona(Integer.parseInt(poltronaNova));
			carrinhoNovo.setServico(servicoNovo);
			carrinhoNovo.setPreco(Double.valueOf(carrinhoDeCompras.getViagemTransferencia().getValor()));
			carrinhoNovo.setTarifa(0.0);
			carrinhoNovo.setTransferenciaCarrinhoId(carrinho);
			try {
				Calendar dataHoraViagem = Calendar.getInstance();
				// The departure "HH:mm" sets the hour (Calendar field 10) and minute (field 12) on
				// the stored travel date; a parse failure keeps the cloned date.
				String[] hora = carrinhoDeCompras.getViagemTransferencia().getPartida().split(":");
				dataHoraViagem.setTime(new Date(sf.parse(carrinhoDeCompras.getViagemTransferencia().getDataViagem()).getTime()));

				dataHoraViagem.set(10, Integer.parseInt(hora[0]));
				dataHoraViagem.set(12, Integer.parseInt(hora[1]));
				carrinhoNovo.setDataViagem(dataHoraViagem.getTime());
			} catch (ParseException e) {
			}
			carrinhoNovo.setDataVenda(new Date());
			carrinhoNovo.setStatus(StatusOperacao.CONFIRMADA);
			// Saved before the BPe work and before the old ticket links to it, since both need the
			// new row.
			carrinhoNovo = carrinhoService.salvar(carrinhoNovo);

			String erroMessage = "";
			// A failure filling the BPe skips saving it; a failure filling the boarding fee only
			// records a message and the BPe is still saved.
			if (transferiu.getDaBpe() != null) {
				try {
					try {
						this.bpeService.bpePreencher(carrinhoNovo, transferiu.getDaBpe(), null);
					} catch (Exception e) {
						erroMessage = "Erro ao preecher o Bpe";
						throw new BpeException(erroMessage);
					}
					try {
						this.bpeService.taxaEmbarquePreencherTransferencia(carrinhoNovo, carrinhoNovo.getBpe(), this.bpeService.buscarBpePorCarrinhoId(carrinho));
					} catch (Exception e) {
						erroMessage = "Erro ao preecher a Taxa Embarque";
					}
					this.bpeService.salvar(carrinhoNovo.getBpe());
				} catch (BpeException e) {
					log.error("Erro Bpe" + e);
				}
			}
			// Links the old ticket to the new one and saves it again, so each ticket points at the
			// other.
			carrinho.setTransferenciaCarrinhoId(carrinhoNovo);
			carrinhoService.atualizar(carrinho);
		}
		result.use(json()).withoutRoot().from("sucesso").recursive().serialize();
	}

	@Get("/historico/transferencia/voucher/{id}")
	public void buscaTransferenciaConfirma(int id) throws ParseException {

		Carrinho carrinho = carrinhoService.buscarPorId(id);

		log.info("Reimpressao de Voucher " + UsuarioLogado.getUsuarioLogado().getNome() + " PagamentoID: " + carrinho.getPagamento().getPagamentoId());

		// Loads every ticket of the cart's payment that belongs to the logged-in user and opens
		// them as a reprinted voucher.
		List<Carrinho> lsCarrinho = carrinhoService.buscarPorPagamentoId(carrinho.getPagamento().getPagamentoId(), UsuarioLogado.getUsuarioLogado());

		voucherBean.setLsCarrinho(lsCarrinho);
		voucherBean.setReimpressao(true);
		result.redirectTo(VoucherController.class).voucher();
	}

	@Get("/historicoOperador")
	public List<CarrinhoComissaoBean> historicoOperador() {

            List<CarrinhoComissaoBean> lsCarrinhoComissaoBean = new ArrayList<CarrinhoComissaoBean>();

            log.info("Calculando");
            // the logged-in operator, else the cart's, else the session holder's (a new search empties the cart's)
            Operador operador = UsuarioLogado.getOperadorLogado() != null ? UsuarioLogado.getOperadorLogado() : carrinhoDeCompras.getOperador() != null ? carrinhoDeCompras.getOperador() : operadorCarrinhoDeCompras.getOperador();
            // Commission rows of the resolved operator, with every other filter null and the last
            // flag true.
            lsCarrinhoComissaoBean = carrinhoService.buscarPorEmpresaComissaoOperador(operador.getId().toString(), null, null, null, null, null, null, null, Boolean.valueOf(true));

            List<CarrinhoComissaoBean> lsTotaisRelatorioComissaoBean = new ArrayList<CarrinhoComissaoBean>();

            log.info("Calculando os Totais");
            CarrinhoComissaoBean dadosTotal = new CarrinhoComissaoBean();

            Double totalPassagem = 0.0D;
            Double totalComissao = 0.0D;

            // The running ticket sum is rounded to cents after each addition, and each ticket's
            // commission is price / 100 * percent, rounded before it is added; a price of 100.00
            // at 10 gives 10.00, and a null percent counts as 0.
            for (CarrinhoComissaoBean carrinhoRelatorioComissaoBean : lsCarrinhoComissaoBean) {
                totalPassagem = Double.valueOf(arrendonamento(totalPassagem.doubleValue() + new Double(carrinhoRelatorioComissaoBean.getPreco().toString()).doubleValue()));
                totalComissao = Double.valueOf(totalComissao.doubleValue() + arrendonamento(new Double(carrinhoRelatorioComissaoBean.getPreco().toString()).doubleValue() / 100.0D * (carrinhoRelatorioComissaoBean.getComissaoOperador() == null ? new Double("0").doubleValue() : new Double(carrinhoRelatorioComissaoBean.getComissaoOperador().toString()).doubleValue())));
            }

            // setScale(2, 4) rounds half up, 4 being BigDecimal.ROUND_HALF_UP.
            dadosTotal.setTotalPreco(new BigDecimal(totalPassagem.toString()).setScale(2, 4));
            dadosTotal.setSomatorioTarifa(new BigDecimal(totalComissao.toString()).setScale(2, 4));

            lsTotaisRelatorioComissaoBean.add(dadosTotal);

            return lsCarrinhoComissaoBean;
	}

	/**
	 * Rounds half up to cents through the double's decimal string rather than its binary value, so
	 * 10.005 gives 10.01 where new BigDecimal(10.005) would give 10.00.
	 */
	public static double arrendonamento(double valor) {
		BigDecimal decimal = new BigDecimal(valor + "");
		return decimal.setScale(2, 4).doubleValue();
	}

	public void CupomFiscalThread(int indice) {}

	/**
	 * Runnable submitted by fazerCheckin; its constructor ignores the index and its run body is
	 * empty, so each task ends at once.
	 */
	static class CupomFiscalThread
			implements Runnable {
		public CupomFiscalThread(int idx) {}

                @Override
		public void run() {}
	}

	/**
	 * App cancellation of a whole payment: tickets are devolved one by one and saved, refundable
	 * amounts summed, each client emailed, and the card gateway of the first ticket asked to
	 * refund. Every outcome, alert or error is reported only through the ErroApp inside the
	 * returned CancelamentoTransacao.
	 */
	public Object cancelarTransacao(Long pagamentoId) throws Exception {

		log.info(" CLIENTE SOLICITANDO CANCELAMENTO DA TRANSACAO VIA APP - PAGAMENTO_ID: " + pagamentoId);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		HistoricoBs historicoBs = new HistoricoBs();

		CancelamentoTransacao cancelamentoTrancasao = new CancelamentoTransacao();

		ErroApp erro = new ErroApp();

		// Starts with no alert and no error and is attached to the result at once; later changes
		// to this same object show in the result even where setErro is not called again.
		erro.setOcorreuAlerta(Boolean.valueOf(false));
		erro.setOcorreuErro(Boolean.valueOf(false));
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.valueOf(true));

		cancelamentoTrancasao.setErro(erro);

		EmpresaService empresaService = ApplicationContextHolder.getContext().getBean(EmpresaService.class);
		CarrinhoService carrinhoServiceContext = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

		List<Carrinho> lsCarrinho = carrinhoServiceContext.buscarCarrinhoPorPagamentoId(pagamentoId);

		Parametros pPermiteDecolucapApp = parametrosService.buscarPorChave("permite_devolucao_app");

		// A value of "0" for "permite_devolucao_app" blocks app devolution; a missing parameter
		// allows it.
		if ((pPermiteDecolucapApp != null) && (pPermiteDecolucapApp.getValor().equals("0"))) {

			erro.setOcorreuAlerta(Boolean.valueOf(true));
			erro.setDescricaoAlerta("Devolu&ccedil;&atilde;o ainda n&atilde;o permitida via aplicativo, favor dirigir a ag&ecirc;ncia mais pr&oacute;xima.");
			cancelamentoTrancasao.setErro(erro);

			return cancelamentoTrancasao;
		}

		if (!lsCarrinho.isEmpty()) {

			Pagamento pagamento = lsCarrinho.get(0).getPagamento();

			Double valorTotalEstornar = 0.0D;

			for (Carrinho carrinho : lsCarrinho) {

				// A ticket already DEVOLVIDA stops the whole request with an alert; tickets
				// earlier in the list were already devolved and saved by then.
				if (carrinho.getStatus().equals(StatusOperacao.DEVOLVIDA)) {
					erro.setOcorreuAlerta(Boolean.valueOf(true));
					erro.setOcorreuErro(Boolean.valueOf(false));
					erro.setDescricaoAlerta("BILHETE(S) JA DEVOLVIDO(S)");
					erro.setDescricaoErro("");
					erro.setSessionValid(Boolean.valueOf(true));
					cancelamentoTrancasao.setErro(erro);

					return cancelamentoTrancasao;
				}

				// Any status other than CONFIRMADA gets the same alert text.
				if (!carrinho.getStatus().equals(StatusOperacao.CONFIRMADA)) {
					erro.setOcorreuAlerta(Boolean.valueOf(true));
					erro.setOcorreuErro(Boolean.valueOf(false));
					erro.setDescricaoAlerta("BILHETE(S) JA DEVOLVIDO(S)");
					erro.setDescricaoErro("");
					erro.setSessionValid(Boolean.valueOf(true));

					return cancelamentoTrancasao;
				}

				br.com.lanbemex.vendaweb.entidades.Empresa empresa = empresaService.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());
				br.com.lanbemex.acessoxml.bean.Devolucao devolucao = null;

				InterfaceXMLPassagens xmlConsulta = DriverUtil.getInstance(getClass(), carrinho.getGrupo());

				AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xmlConsulta, carrinho.getGrupo());

				// Seller credentials are sent only when a user is set and an agency or password
				// exists; otherwise all three are passed as null.
				if ((usuarioConfirmacao.getUsuario() != null) && ((usuarioConfirmacao.getAgencia() != null) || (usuarioConfirmacao.getSenha() != null))) {
					devolucao = historicoBs.devolucao(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()), sf.format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()), carrinho.getNumBilhete(), carrinho.getTransacaoId(), empresa == null ? null : empresa.getCodigo(), carrinho.getPreco().doubleValue(), null, usuarioConfirmacao.getAgencia() == null ? null : usuarioConfirmacao.getAgencia(), usuarioConfirmacao.getUsuario(), usuarioConfirmacao.getSenha() == null ? null : usuarioConfirmacao.getSenha());
				}
				else {
                                    devolucao = historicoBs.devolucao(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()), sf.format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()), carrinho.getNumBilhete(), carrinho.getTransacaoId(), empresa == null ? null : empresa.getCodigo(), carrinho.getPreco().doubleValue(), null, null, null, null);
				}

				// A failed devolution returns an error naming that ticket number, and no refund is
				// requested for any ticket.
				if ((devolucao == null) || ((devolucao != null) && (devolucao.getErro() != null) && (devolucao.getErro().booleanValue()))) {
					erro.setOcorreuAlerta(Boolean.valueOf(false));
					erro.setOcorreuErro(Boolean.valueOf(true));
					erro.setDescricaoAlerta("");
					erro.setDescricaoErro("ERRO AO CANCELAR O BILHETE: " + carrinho.getNumBilhete() + " POR GENTILEZA ENTRE EM CONTATO CONOSCO (CANCELAMENTO E ESTORNO NAO REALIZADO)");
					erro.setSessionValid(Boolean.valueOf(true));
					cancelamentoTrancasao.setErro(erro);

					return cancelamentoTrancasao;
				}

				Double valorCarrinhoEstornar = 0.0D;

				// Percent-type discounts use obterValorEstornarOperadora; any other type is a
				// fixed fine subtracted from the price and rounded half up to cents, so 100.00
				// with a fine of 15.50 refunds 84.50.
				if (EnumTipoDevolucao.PERCENTUAL.getCodigo().equals(devolucao.getDesconto().getTipo())) {
					valorCarrinhoEstornar = historicoBs.obterValorEstornarOperadora(carrinho.getPreco(), devolucao.getDesconto().getValor());
					valorTotalEstornar = Double.valueOf(valorTotalEstornar.doubleValue() + valorCarrinhoEstornar.doubleValue());
				} else {
					log.info("DEVOLUCAO APP - CALCULANDO VALOR MULTA");

					log.info("VALOR CARRINHO: " + carrinho.getPreco());
					log.info("VALOR MULTA: " + devolucao.getDesconto().getValor());

					BigDecimal vlr = new BigDecimal(carrinho.getPreco().doubleValue() - Double.parseDouble(devolucao.getDesconto().getValor()));

					valorCarrinhoEstornar = Double.parseDouble(vlr.setScale(2, RoundingMode.HALF_UP).toString());

					log.info("VALOR CARRINHO ESTORNAR: " + vlr);

					valorTotalEstornar = Double.valueOf(valorTotalEstornar.doubleValue() + valorCarrinhoEstornar.doubleValue());
				}

				carrinho.setPreco(historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), devolucao.getDesconto().getTipo()));

				carrinho.setDataDevolucao(new Date());
				carrinho.setStatus(StatusOperacao.DEVOLVIDA);

				try {
                                    carrinho.setPercentualDevolucao(devolucao.getDesconto() == null ? 0.0D : Double.valueOf(devolucao.getDesconto().getValor()).doubleValue());
				} catch (Exception e) {

                                    log.info("ERRO AO SETAR VALOR PERCENTUAL DESCONTO - BILHETE: " + carrinho.getNumBilhete());
				}

				carrinho = carrinhoServiceContext.atualizar(carrinho);
			}

			log.info("VALOR TOTAL SOMADO DOS BILHETES A ESTORNAR: " + valorTotalEstornar);

			// The payment's value becomes the summed refund before any gateway call reads it.
			pagamento.setValor(valorTotalEstornar);

			try {

                            EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);

                            EmailHtml h = new EmailHtml(null, null, this.result, emailParametrosService, null);

                            // Each ticket's devolution email goes to its client's address; a
                            // failure stops the remaining emails but not the refund.
                            for (int i = 0; i < lsCarrinho.size(); i++) {

				String html = h.gerarHtmlDevolucao(lsCarrinho.get(i), null);
				EnvioEmail ee = new EnvioEmail(emailParametrosService);

				String email = lsCarrinho.get(i).getCliente().getEmail();

				ee.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
                            }

			} catch (Exception e) {

                            log.error("APP Erro no envio de email !!! e : ", e);
			}

			try {
				// Dispatch on the first ticket's gateway name, ignoring case; each branch returns,
				// and an unknown name gets the deferred-refund message.
				if (lsCarrinho.get(0).getPagamento().getGateway().equalsIgnoreCase("adyen")) {
                                    if (!historicoBs.anularVendaOperadoraAdyen(pagamento)) {

                                        cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                                        return cancelamentoTrancasao;
                                    }

                                    return cancelamentoTrancasao;
                                }if (lsCarrinho.get(0).getPagamento().getGateway().equalsIgnoreCase("cielo")) {

                                    PagamentoParametros pagamentoParametros = this.pagamentoParametrosService.buscarPorGateway("cielo");

                                    // Amount in cents: the summed refund rounded half up to two
                                    // places with the dot removed, so 84.50 becomes 8450.
                                    if (!historicoBs.anularVendaOperadoraCielo(pagamentoParametros.getChave(), pagamentoParametros.getIp(), new Long(String.valueOf(BigDecimal.valueOf(valorTotalEstornar.doubleValue()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")).longValue(), pagamentoParametros.getProducao(), pagamento)) {

                                        cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                                        return cancelamentoTrancasao;
                                    }

                                    return cancelamentoTrancasao;
				}if (lsCarrinho.get(0).getPagamento().getGateway().equalsIgnoreCase("cielo_30")) {

                                    PagamentoParametros pagamentoParametros = this.pagamentoParametrosService.buscarPorGatewaySigla("cielo_30", lsCarrinho.get(0).getPagamento().getEmpresaSigla());

                                    if (!historicoBs.anularVendaOperadoraCielo30(pagamentoParametros.getChave(), pagamentoParametros.getIp(), new Long(String.valueOf(BigDecimal.valueOf(valorTotalEstornar.doubleValue()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")).longValue(), pagamentoParametros.getProducao(), pagamento)) {

                                        cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                                        return cancelamentoTrancasao;
                                    }

                                    return cancelamentoTrancasao;
				}if (lsCarrinho.get(0).getPagamento().getGateway().equalsIgnoreCase("mundiPagg")) {

                                    PagamentoParametros pagamentoParametros = this.pagamentoParametrosService.buscarPorGateway("mundiPagg");

                                    String transactionKey = "";
                                    String orderKey = "";

                                    // The stored host NSU holds the order key and the transaction
                                    // key as "order|transaction"; the pipe is escaped because
                                    // split takes a regular expression, and without a pipe both
                                    // keys stay empty.
                                    if (pagamento.getSitefNsuHost().contains("|")) {
					String[] keys = pagamento.getSitefNsuHost().split("\\|");
					orderKey = keys[0];
					transactionKey = keys[1];
                                    }

                                    // This branch refunds the payment value plus convenience fee,
                                    // a null fee counting as 0, in cents, not the summed refund;
                                    // 80.00 plus 4.50 gives 8450.
                                    long valor = Long.valueOf(String.valueOf(BigDecimal.valueOf(lsCarrinho.get(0).getPagamento().getValor().doubleValue() + (lsCarrinho.get(0).getPagamento().getValorTaxaConveniencia() == null ? 0.0D : lsCarrinho.get(0).getPagamento().getValorTaxaConveniencia().doubleValue())).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));

                                    if (!historicoBs.anularVendaOperadoraMundipag(pagamentoParametros.getChave(), orderKey, transactionKey, valor)) {

                                        cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                                        return cancelamentoTrancasao;
                                    }

                                    return cancelamentoTrancasao;

				}
				if (lsCarrinho.get(0).getPagamento().getGateway().equalsIgnoreCase("rede")) {

                                    PagamentoParametros pagamentoParametros = this.pagamentoParametrosService.buscarPorGateway("rede");
                                    DateUtil dataUtil = new DateUtil();

                                    Date dataCancelamento = new Date();

                                    boolean mesmoDiaCancelamento = false;

                                    // The refund is requested only when every ticket was sold on
                                    // the day of cancellation; the first ticket from another day
                                    // ends the check with false.
                                    for (Carrinho car : lsCarrinho) {

                                        if (DateUtil.mesmoDia(car.getDataVenda(), dataCancelamento)) {
                                            mesmoDiaCancelamento = true;
                                            continue;
                                        }

                                        mesmoDiaCancelamento = false;

                                        break;
                                    }

                                    // A same-day sale returns the untouched ErroApp, so the app
                                    // sees neither alert nor error.
                                    if (mesmoDiaCancelamento) {
                                        historicoBs.anularVendaOperadoraRede(lsCarrinho.get(0).getPagamento(), pagamentoParametros);

                                        return cancelamentoTrancasao;
                                    }

                                    // Sales from an earlier day get the deferred-refund message
                                    // instead of an annulment.
                                    cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                                    return cancelamentoTrancasao;

                            }
                            
                            cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                            return cancelamentoTrancasao;

			} catch (Exception e) {

                            log.info("ERRO AO SOLICITAR CANCELAMENTO OPERADORA " + e);

                            // Any exception during the refund also ends with the deferred-refund
                            // message, after the tickets were already devolved.
                            cancelamentoTrancasao.setErro(getErroAppCancelamentoOperadora(erro));

                            return cancelamentoTrancasao;

			}
		}
		else {

			// No tickets for the payment id returns an alert only; nothing is devolved.
			erro.setOcorreuAlerta(Boolean.valueOf(true));
			erro.setDescricaoAlerta("TRANSACAO NAO IDENTIFICADA");
			erro.setOcorreuErro(Boolean.valueOf(false));
			erro.setDescricaoErro("");
			erro.setSessionValid(Boolean.valueOf(true));
			cancelamentoTrancasao.setErro(erro);

			return cancelamentoTrancasao;
		}
	}

	/**
	 * Turns the error into an alert reading "SUCESSO!" with the text that the refund will be
	 * requested later and clears the error flag, so refund failures reach the app as a success
	 * alert.
	 */
	public ErroApp getErroAppCancelamentoOperadora(ErroApp erro) {

            erro.setOcorreuAlerta(Boolean.valueOf(true));
            erro.setOcorreuErro(Boolean.valueOf(false));
            erro.setDescricaoAlerta("SUCESSO!");
            erro.setDescricaoErro("BILHETE(S) CANCELADO(S). O ESTORNO JUNTO À OPERADORA DO CARTÃO SERÁ SOLICITADO EM BREVE PELO NOSSO DEPARTAMENTO FINANCEIRO.");
            erro.setSessionValid(Boolean.valueOf(true));

            return erro;
	}

	/**
	 * Maps the client's coupons to app items with the generation time as "yyyy-MM-dd HH:mm"; a
	 * client without coupons gets an AppCupom holding an empty list.
	 */
	public AppCupom buscarCupons(Integer clienteId) {

		AppCampanhaCuponsService appCampanhaCuponService = ApplicationContextHolder
				.getContext().getBean(AppCampanhaCuponsService.class);

		List<AppCampanhaCupons> lsCupons = appCampanhaCuponService.buscarCuponsPorCliente(clienteId);

		List<AppListaCupom> lsCuponsApp = new ArrayList<AppListaCupom>();

		log.info("APP - Buscando cupons : " + clienteId + " qtd : " + lsCupons.size());

		for (AppCampanhaCupons cupom : lsCupons) {

			AppListaCupom appCupom = new AppListaCupom();

			appCupom.setCupom(cupom.getCupom());

			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			appCupom.setDataGeracao(sf.format(cupom.getDataGeracao()));

			lsCuponsApp.add(appCupom);

		}

		AppCupom appCupom = new AppCupom();

		appCupom.setLsAppListaCupom(lsCuponsApp);

		return appCupom;
	}

	@Get("/historico/reservas/")
	public void buscarReservas() {

		log.info("Buscando Reservas do cliente :" + UsuarioLogado.getUsuarioLogado().getNome());

		CarrinhoService carrinhoServiceContext = ApplicationContextHolder.getContext()
				.getBean(CarrinhoService.class);

		List<Carrinho> lsCarrinho = carrinhoServiceContext
				.buscarReservasPorCliente(UsuarioLogado.getUsuarioLogado());

		List<CarrinhoFormatadoBean> lsCarrinhoFormatado = new ArrayList<CarrinhoFormatadoBean>();

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		DateUtil dateUtil = new DateUtil();
		Date now = new Date();

		for (Carrinho c : lsCarrinho) {

			CarrinhoFormatadoBean cBean = new CarrinhoFormatadoBean();

			cBean.setDataVenda(sf.format(c.getDataVenda()));
			cBean.setDataViagem(sf.format(c.getDataViagem()));
			// Reservation deadline: travel time minus the minutes stored in fpag, 30 when fpag is
			// null, so a 14:00 departure with null fpag gives 13:30; a non-numeric fpag throws
			// NumberFormatException.
			cBean.setDataReserva(
					sf.format(DateUtil.somarMinutos(c.getDataViagem(), -Integer.valueOf(c.getFpag() == null ? "30" : c.getFpag()))));
			cBean.setEmpresa(c.getEmpresa());
			cBean.setNomePassageiro(c.getNomePassageiro());
			cBean.setDocumentoPassageiro(c.getDocumentoPassageiro());
			cBean.setOrigem(c.getOrigem().getCidade());
			cBean.setDestino(c.getDestino().getCidade());
			cBean.setPoltrona(c.getPoltrona().toString());
			cBean.setPreco(String.valueOf(c.getPreco()));
			// The "RESERVA_" prefix is removed, so "RESERVA_CANCELADA" shows as "CANCELADA".
			cBean.setStatus(c.getStatus().replace("RESERVA_", ""));
			cBean.setCarrinhoId(c.getCarrinhoId().intValue());
			cBean.setEmpresaId(c.getEmpresaId());
			cBean.setOrigemCodigo(c.getOrigem().getCodigo());
			cBean.setDestinoCodigo(c.getDestino().getCodigo());
			cBean.setTransacaoId(c.getTransacaoId());
			cBean.setLocalizador(c.getLocalizador());

			// A status equal to RESERVADA after the prefix is removed, with a departure already
			// past, is shown as "EXPIRADA".
			if (cBean.getStatus().equals(StatusOperacao.RESERVADA) && c.getDataViagem().before(now)) {
				cBean.setStatus("EXPIRADA");
			}

			lsCarrinhoFormatado.add(cBean);
		}

		result.use(json()).withoutRoot().from(lsCarrinhoFormatado).serialize();

	}

	@Post("/historico/enviarComprovanteOperador/")
	public void buscaTransferenciaConsultaServicos(int id) {

		Carrinho carrinho = carrinhoService.buscarPorId(id);
		try {

			// Resends the voucher email for one ticket, with its BPe attached when one is found.
			Bpe bpe = this.bpeService.buscarBpePorCarrinho(carrinho);
			if (ObjectUtil.isNotNull(bpe)) {
				carrinho.setBpe(bpe);
			}
			String email = "";
			// Recipient: the buyer email when not null, else the client's email.
			if (carrinho.getEmailComprador() != null) {
				email = carrinho.getEmailComprador();
			} else {
				email = carrinho.getCliente().getEmail();
			}
			EnvioEmail ee = new EnvioEmail(this.emailParametrosService);
			Parametros customizacaVisaTaxa = this.parametrosService.buscarPorChave("customizar_email_gera_voucher_jca");

			String htmlRetornado = "";
			EmailHtml h = new EmailHtml(null, null, null, this.emailParametrosService, Arrays.asList(new Carrinho[] { carrinho }), this.request);
			// "1" in "customizar_email_gera_voucher_jca" picks the alternate voucher template;
			// otherwise the standard voucher is built with the dynamic-image setting from
			// PagamentoBs.
			if ((customizacaVisaTaxa != null) && (customizacaVisaTaxa.getValor().equals("1"))) {
				htmlRetornado = h.gerarHtmlEmailConfirmacaoVoucherJCA(Arrays.asList(new Carrinho[] { carrinho }));
			} else {
				htmlRetornado = h.gerarHtmlVoucherPadrao(Arrays.asList(new Carrinho[] { carrinho }), null, new PagamentoBs().possuiImagemDianmicaVoucherEmail(), false);
			}
			log.info("HTML: " + htmlRetornado);
			ee.gerarEnviarHtml(htmlRetornado, email, this.emailParametrosService.buscarAssuntoVoucher());
			this.result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();
		} catch (Exception e) {
			// On failure the exception is only logged and no JSON body is written.
			log.error("Operador - Reenviar Voucher - Erro no envio do EMAIL", e);
		}
	}

	@Post("/historico/cancelarpagseguro/")
	public void anularVendaOperadoraPagseguro(int carrinhoId) {

		HistoricoBs historicoBs = new HistoricoBs();

		CarrinhoService carrinhoServiceContext = ApplicationContextHolder.getContext()
				.getBean(CarrinhoService.class);

		Carrinho carrinho = carrinhoServiceContext.buscarPorId(carrinhoId);

		// Answers "sucesso" or "error" from the annulment of the cart's card sale, without
		// changing the cart's status.
		result.use(json()).withoutRoot().from(historicoBs.anularVendaOperadora(carrinho) ? "sucesso" : "error").serialize();

	}

}
