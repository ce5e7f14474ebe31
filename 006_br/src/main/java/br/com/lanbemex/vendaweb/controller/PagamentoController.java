package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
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

/**
 * Payment-step endpoints for the shopping cart. They work on the session's Passagens and
 * CarrinhoDeCompras, so every handler here changes state that later requests read.
 */
@Resource
public class PagamentoController {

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
	@Autowired(required = false)
	private TokenPayzenService tokenPayzenService;
	@Autowired(required = false)
	private final VendaEmAbertoService vendaEmAbertoService;
	@Autowired(required = false)
	private final PagamentoUtil pagamentoUtil;
	@Autowired
	private AdyenService adyenService;
	@Autowired
	private PlexoService plexoService;
	@Autowired
	private PagamentoParametrosService pagamentoParametrosService;
	@Autowired
	private PagamentoRjApiService pagamentoRjApiService;
	@Autowired
	private PagamentoRjApiExternoMarka pagamentoRjApiExternoMarka;
	@Autowired
	private ValidarStatusBloqueioRjApiService validarStatusBloqueioRjApiService;
	@Autowired
	private OperativoBolivarianoRjApiService operativoBolivarianoRjApiService;

	private CarrinhoDeCompras carrinhoDeCompras;
	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final DetailsBean detailsBean;
	private final VisaCheckoutSessionBean visaCheckoutSessionBean;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final WelvaLorDadosPagamento welvaLorDadosPagamento;
	private final CupomDescontoService cupomDescontoService;
	private final FidelidadeService fidelidadeService;

	private final Integer quantidadeDeTentativas = 33;
	private Integer quantidadeVendaEmAberto = 0;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	EcobonuzResponse ecobonuz = new EcobonuzResponse();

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
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/limparCarrinho"));

		limpaSessao();
		result.redirectTo(IndexController.class).index();
	}

	@Post("/pagamento/dadosPagamento/")
	public void dadosPagamento() {
		// Cashback and the payment-method fee are undone before pagamento() runs. The serialized
		// passagens then shows only what pagamento() applies, not values left over from an earlier
		// call.
		passagens.reverterCashbackAplicado();
		passagens.reverterTaxaByFormaPagamento();
		pagamento();

		((JSONSerialization) result.use(Results.json())).withoutRoot().from(passagens).recursive().serialize();
	}

	@Get("/pagamento/buscarDescontoCupomDesconto/{idTransacao}/{cupom}")
	public void buscarDescontoCupomDesconto(String idTransacao, String cupom) {
		// The coupon is upper-cased first, so users can type it in any case.
		cupom = cupom.toUpperCase();

		// The coupon is calculated over outbound and return tickets together, so one coupon can
		// discount both legs.
		List<Passagem> passagensAux = new ArrayList<Passagem>();
		passagensAux.addAll(passagens.getPassagemIda());
		passagensAux.addAll(passagens.getPassagemVolta());

		String numeroDocumento = ValidacaoUtil
				.removeCaracteresDocumento(UsuarioLogado.getUsuarioLogado().getDocumento());

		CupomDescontoResponse response = cupomDescontoService.calculaValorPassagensComCupomDesconto(passagensAux,
				idTransacao, cupom, numeroDocumento);

		((JSONSerialization) result.use(Results.json())).withoutRoot().from(response).recursive().serialize();
		log.info("MENSAGEM - CUPOM DE DESCONTO: " + response.getMsgAutorizacao());
	}

	@Get("/pagamento/removerCupomDesconto/{idTransacao}")
	public void removerDescontoCupomDesconto(String idTransacao) {
		// This must cover the same outbound plus return list as buscarDescontoCupomDesconto, so
		// the removal reaches every ticket the coupon touched.
		List<Passagem> passagensAux = new ArrayList<Passagem>();
		passagensAux.addAll(passagens.getPassagemIda());
		passagensAux.addAll(passagens.getPassagemVolta());

		BigDecimal desconto = cupomDescontoService.removeCupomDescontoDaPassagem(passagensAux, idTransacao);
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(desconto).recursive().serialize();
	}

	/**
	 * Turns an open-dated ticket into a confirmed trip. The existing seat is cancelled first and a
	 * new sale is then confirmed. Any exception, including an empty ticket list, ends in a bad
	 * request.
	 */
	@Get("/pagamento/confirmarVendaEmAberto")
	public void confirmarVendaEmAberto() {

		try {

			Carrinho carrinho = carrinhoDeCompras.getCarrinho();
			ViagemSelecionada viagemSelecionada;
			Passagem passagem;
			// The direction flag picks which leg is confirmed. Only the first ticket of that leg
			// is used. get(0) throws on an empty list, and the outer catch handles it.
			if (carrinhoDeCompras.getSentidoVendaEmAbertoIda()) {
				viagemSelecionada = carrinhoDeCompras.getIda();
				passagem = passagens.getPassagemIda().get(0);
			} else {
				viagemSelecionada = carrinhoDeCompras.getVolta();
				passagem = passagens.getPassagemVolta().get(0);
			}

			Date dataVenda = carrinho.getDataVenda();

			String bilhete = carrinho.getNumBilhete();
			String dataViagem = viagemSelecionada.getDataViagem() + " " + viagemSelecionada.getPartida();
			Passageiro passageiro = passagem.getPassageiro();
			String poltrona = passageiro.getPoltrona();
			String nomePassageiro = passageiro.getNome();
			String documento = passageiro.getDocumento();
			PagamentoBs pagamentoBs = new PagamentoBs();
			Confirmacao confirmacao = null;

			// Cancela viagem existente
			ViagemBs viagemBs = new ViagemBs();
			// The cancellation runs before the new confirmation. If the confirmation then fails,
			// the old seat has already been released.
			viagemBs.cancelamento(passagem.getIdTransacao(), viagemSelecionada.getGrupo(),
					passagem.getViagem().getServico(), poltrona);

			// Gera a nova viagem
			try {
				String poltronaCorrigida = poltrona;
				// The seat goes to the confirmation padded to at least two digits, so "5" becomes
				// "05". Longer values pass unchanged.
				if (poltrona.length() < 2) {
					poltronaCorrigida = "0" + poltrona;
				}
				confirmacao = pagamentoBs.confirmarVendaEmAberto(viagemSelecionada, dataViagem, poltronaCorrigida,
						dataVenda, bilhete, nomePassageiro, documento);
			} catch (ParseException e) {
				log.error(e);
			}

			if (confirmacao.getErro()) {
				log.error("Erro ao confirmar passagem em aberto: " + confirmacao.getMensagemErro());
				validator.add(new ValidationMessage("Erro ao tentar confirmar passagem em aberto", "erro"));
				validator.onErrorSendBadRequest();
			} else {

				if (ObjectUtil.isNotNull(confirmacao.getBpe())) {
					// BpeService is looked up from the Spring context here, because the
					// constructor receives it but does not store it.
					BpeService bpeService = ApplicationContextHolder.getContext().getBean(BpeService.class);
					bpeService.bpePreencher(carrinho, confirmacao.getBpe(), null);
				}
				// atualiza o carrinho com os dados da nova venda
				carrinho.setPoltrona(Integer.parseInt(poltrona));
				carrinho.setServico(viagemSelecionada.getServico());
				carrinho.setNumBilhete(confirmacao.getAssento().getBilhete());
				carrinho.setLocalizador(confirmacao.getLocalizador());
				carrinho.setStatus(StatusOperacao.CONFIRMADA);

				// The travel date must look like day/month/year and the time like hour:minute. If
				// parsing fails, it is only logged and the cart's dates stay as they were.
				SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				try {
					carrinho.setDataChegada(
							sf.parse(viagemSelecionada.getDataViagem() + " " + viagemSelecionada.getChegada()));
					carrinho.setDataViagem(
							sf.parse(viagemSelecionada.getDataViagem() + " " + viagemSelecionada.getPartida()));
				} catch (ParseException e) {
					log.error(e);
				}

				carrinhoService.salvarOuAtualizar(carrinho);

				// The session is cleared before the voucher list is set. This keeps the confirmed
				// cart available to the voucher page after the clear.
				limpaSessao();
				voucherBean.setLsCarrinho(Arrays.asList(carrinho));
				result.redirectTo(VoucherController.class).voucher();
			}
		} catch (Exception e) {
			log.error("Erro ao confirmar passagem em aberto: " + e);
			validator.add(new ValidationMessage("Erro ao tentar confirmar passagem em aberto", "erro"));
			validator.onErrorSendBadRequest();
		}
	}

	/**
	 * Adds an open-dated return ticket for the outbound ticket with the given transaction id. It
	 * adds the ticket's amounts to the running totals.
	 */
	@Post("/pagamento/adicionar-volta-em-aberto")
	public void adicionarVoltaEmAberto(String idTransacao) {
		Passagem voltaEmAberto = gerarPassagemDeVoltaEmAberto(idTransacao);

		if (ObjectUtil.isNotNull(voltaEmAberto)) {
			Double total = passagens.getTotal();
			// A blank price counts as 0.0. A non-blank, non-numeric price throws
			// NumberFormatException.
			Double voltaEmAbertoTotal = StringUtils.isNotBlank(voltaEmAberto.getPreco())
					? Double.valueOf(voltaEmAberto.getPreco())
					: 0.0;

			Double totalSemSeguro = passagens.getTotalSemSeguro();
			Double voltaEmAbertoTotalSemSeguroW2i = StringUtils.isNotBlank(voltaEmAberto.getPrecoSemSeguro())
					? Double.valueOf(voltaEmAberto.getPrecoSemSeguro())
					: 0.0;

			Double totalSeguroW2i = passagens.getTotalSeguroW2i();
			// Insurance is derived as price minus price without insurance. For example, 120.00 -
			// 100.00 = 20.00 goes into totalSeguroW2i.
			Double voltaEmAbertoSeguroW2i = voltaEmAbertoTotal - voltaEmAbertoTotalSemSeguroW2i;

			// Soma os valores da volta em aberto aos totais
			passagens.setTotal(total + voltaEmAbertoTotal);
			passagens.setTotalSeguroW2i(totalSeguroW2i + voltaEmAbertoSeguroW2i);
			passagens.setTotalSemSeguro(totalSemSeguro + voltaEmAbertoTotalSemSeguroW2i);

			// Coloca a passagem na volta das passagens
			passagens.getPassagemVolta().add(voltaEmAberto);

			passagens.setHasVendaEmAberto(true);
			// This counts the open returns added through this controller instance. Each successful
			// call adds one.
			this.quantidadeVendaEmAberto++;

			((JSONSerialization) result.use(Results.json())).withoutRoot().from(voltaEmAberto).recursive().serialize();
		} else {
			log.error("Erro ao gerar passagem em aberto: ");
			validator.add(new ValidationMessage("Erro ao tentar gerar passagem em aberto", "erro"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}

	}

	/**
	 * Returns null when no outbound ticket has this transaction id. The caller treats that as an
	 * error.
	 */
	private Passagem gerarPassagemDeVoltaEmAberto(String idTransacao) {
				
		for (Passagem passagem : passagens.getPassagemIda()) {
			
			// Only the first matching outbound ticket gets a return, even if more than one shares
			// the id.
			if (idTransacao.equals(passagem.getIdTransacao())) {
				
				ViagemSelecionada viagem = passagem.getViagem();
				
				Localidade origem = viagem.getOrigem();
				// Location codes must be numeric strings. Integer.valueOf throws
				// NumberFormatException otherwise.
				Integer codigoOrigem = Integer.valueOf(origem.getCodigo());
				
				Localidade destino = viagem.getDestino();
				Integer codigoDestino = Integer.valueOf(destino.getCodigo());
								
				// Destination and origin are passed in reverse, because the lookup is for the
				// return direction.
				OrigemDestino origemDestinoAux = origemDestinoService.buscarOrigemDestino(viagem.getGrupo(), destino, origem);
				Integer linha = Integer.valueOf(vendaEmAbertoService.buscarLinhaPorOrigemDestino(origemDestinoAux));

				ViagemBs viagemBs = new ViagemBs();
				// The return trip is requested from destination back to origin, with the outbound
				// group and class.
				Viagem viagemVoltaEmAberto = viagemBs.viagemVoltaEmAberto(codigoDestino, codigoOrigem, linha, viagem.getClasse(), viagem.getGrupo());
	
				ViagemSelecionada viagemSelecionadaEmAberto = popularViagemSelecionadaEmAberto(origem, destino, viagemVoltaEmAberto);

				Passagem voltaEmAberto = popularPassagemVoltaEmAberto(passagem, viagemVoltaEmAberto, viagemSelecionadaEmAberto);
										
				// The outbound ticket stops being an open sale and now points at its return
				// ticket. A second call for the same id still finds it and adds another return.
				passagem.setVendaEmAberto(false);
				passagem.setVoltaEmAberto(voltaEmAberto);
								
				return voltaEmAberto;
			}
			
		}
		
		return null;
	}

	/**
	 * Builds the return ticket. It copies only the passenger's document, name and document type,
	 * and leaves the seat unset.
	 */
	private Passagem popularPassagemVoltaEmAberto(Passagem passagem, Viagem viagemVoltaEmAberto, ViagemSelecionada viagemSelecionadaEmAberto) {
		Passagem voltaEmAberto = new Passagem();
		voltaEmAberto.setPreco(viagemVoltaEmAberto.getPreco());
		
		Passageiro passageiro = new Passageiro();
		passageiro.setDocumento(passagem.getPassageiro().getDocumento());
		passageiro.setNome(passagem.getPassageiro().getNome());
		passageiro.setTipoDocumento(passagem.getPassageiro().getTipoDocumento());
		voltaEmAberto.setPassageiro(passageiro);
		
		// A blank value or insurance counts as 0.0. Both strings must otherwise parse as doubles.
		Double voltaEmAbertoTotal = StringUtils.isNotBlank(viagemSelecionadaEmAberto.getValor())
				? Double.valueOf(viagemSelecionadaEmAberto.getValor())
				: 0.0;

		Double voltaEmAbertoSeguro = StringUtils.isNotBlank(viagemSelecionadaEmAberto.getValorSeguro())
				? Double.valueOf(viagemSelecionadaEmAberto.getValorSeguro())
				: 0.0;

		// For example, a value of 120.0 with 20.0 insurance gives 100.0 without insurance.
		// Double.toString then stores it as "100.0".
		Double voltaEmAbertoTotalSemSeguro = voltaEmAbertoTotal - voltaEmAbertoSeguro;
		
		// A missing fare is stored as "0" rather than left null.
		BigDecimal tarifa = ObjectUtil.isNull(viagemVoltaEmAberto.getImporteTarifa()) ? new BigDecimal(0) : viagemVoltaEmAberto.getImporteTarifa();
		voltaEmAberto.setPrecoSemSeguro(voltaEmAbertoTotalSemSeguro.toString());
		voltaEmAberto.setTarifa(tarifa.toString());
		
		voltaEmAberto.setViagem(viagemSelecionadaEmAberto);
		// The return id is derived from the outbound one: "abc" becomes "VendaAberto.abc". This
		// keeps the two ticket ids distinct.
		voltaEmAberto.setIdTransacao("VendaAberto." + passagem.getIdTransacao());
		
		return voltaEmAberto;
	}

	/**
	 * Builds the selected trip for the return leg from the service's response.
	 */
	private ViagemSelecionada popularViagemSelecionadaEmAberto(Localidade origem, Localidade destino, Viagem viagemVoltaEmAberto) {
		ViagemSelecionada viagemSelecionadaEmAberto = new ViagemSelecionada();
		viagemSelecionadaEmAberto.setEmpresa(viagemVoltaEmAberto.getEmpresa());
		viagemSelecionadaEmAberto.setEmpresaSigla(viagemVoltaEmAberto.getEmpresaSigla());
		viagemSelecionadaEmAberto.setOrgao(viagemVoltaEmAberto.getOrgao());
		// Origin and destination are swapped here because the leg runs back from the outbound
		// destination.
		viagemSelecionadaEmAberto.setOrigem(destino);
		viagemSelecionadaEmAberto.setDestino(origem);
		viagemSelecionadaEmAberto.setGrupo(viagemVoltaEmAberto.getGrupo());
		viagemSelecionadaEmAberto.setClasse(viagemVoltaEmAberto.getClasseServico());
		
		AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemVoltaEmAberto);
		viagemSelecionadaEmAberto.setAuxiliarTotalBus(auxiliarTotalBus);
		viagemSelecionadaEmAberto.setServico(viagemVoltaEmAberto.getServico());
		viagemSelecionadaEmAberto.setValor(viagemVoltaEmAberto.getPreco());
		viagemSelecionadaEmAberto.setValorSegurow2i(viagemVoltaEmAberto.getSegurow2i());
		viagemSelecionadaEmAberto.setMensagem(viagemVoltaEmAberto.getMensagemservico());
		viagemSelecionadaEmAberto.setLinha(viagemVoltaEmAberto.getLinha());
		
		return viagemSelecionadaEmAberto;
	}

	/**
	 * Copies the fare breakdown and the optional insurance data one field at a time. Null values
	 * pass through unchanged.
	 */
	private AuxiliarTotalBus popularAuxiliarTotalBus(Viagem viagemVoltaEmAberto) {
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

}
