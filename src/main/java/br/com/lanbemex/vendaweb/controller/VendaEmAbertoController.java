/*
 * Serves the VendaEmAberto flow: listing open sales, returning the ida price of one, and reporting
 * the purchase limit. On POST it turns an open sale into passenger tickets held in the injected
 * Passagens bean. The POST handler first resets Passagens, then validates the id, the passenger
 * and the quantity against the limit from ParametrosService. Only after that does it generate one
 * ida ticket per trip, plus one volta ticket per trip when idaVolta is set. Each generated ticket
 * is added to the running totals in Passagens: price, price without insurance, and the difference
 * as insurance. Lookups and ticket generation are delegated to VendaEMAbertoBs.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bs.VendaEMAbertoBs;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.VendaEmAbertoService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class VendaEmAbertoController {

	private final Result result;
	private final HttpServletRequest request;
	private final Validator validator;
	@Autowired(required = false)
	private final VendaEmAbertoService vendaEmAbertoService;
	@Autowired(required = false)
	private final ParametrosService parametrosService;
	private final Passagens passagens;
	private final CarrinhoDeCompras carrinhoDeCompras;
	private static Logger log = Logger.getLogger(VendaEmAbertoController.class);

	public VendaEmAbertoController(Result result, Validator validator, HttpServletRequest request,
			VendaEmAbertoService vendaEmAbertoService, ParametrosService parametrosService, Passagens passagens,
			CarrinhoDeCompras carrinhoDeCompras) {
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.vendaEmAbertoService = vendaEmAbertoService;
		this.parametrosService = parametrosService;
		this.passagens = passagens;
		this.carrinhoDeCompras = carrinhoDeCompras;
	}

	@Get("/vendaEmAberto")
	public void vendaEmAberto() {
		// Puts the result of VendaEMAbertoBs.buscaTodos into the view as lsVendaEMAberto.
		this.result.include("lsVendaEMAberto", new VendaEMAbertoBs().buscaTodos(vendaEmAbertoService));

	}

	@Get("/vendaEmAberto/buscarVendaEmAberto")
	public void vendaEmAberto(@NotNull Integer vendaEmAbertoId) {
		log.info("vendaEmAbertoId: " + vendaEmAbertoId);

		VendaEMAbertoBs vendaEMAbertoBs = new VendaEMAbertoBs();
		VendaEmAberto vendaEmAberto = this.vendaEmAbertoService.buscarPorId(vendaEmAbertoId);

		// When errors are present, onErrorRedirectTo redirects to the error page and stops the
		// method. The code below therefore does not run with a null sale or trip.
		if (ObjectUtil.isNull(vendaEmAberto)) {
			this.validator.add(new I18nMessage("error", "vendaEmAberto.vendaEmAbertoNaoLocalizada",
					new Object[0]));
			this.validator.onErrorRedirectTo(ErroController.class).erro();
		}

		Viagem viagemSelecionada = vendaEMAbertoBs.retornarViagemPeloSentido(vendaEmAberto, "ida");
		if (ObjectUtil.isNull(viagemSelecionada)) {
			this.validator.add(new I18nMessage("error", "vendaEmAberto.viagemEmAbertaNaoLocalizada",
					new Object[0]));
			this.validator.onErrorRedirectTo(ErroController.class).erro();
		}

		// Answers with only the price of the ida trip, as JSON without a root.
		this.result.use(Results.json()).withoutRoot()
				.from(viagemSelecionada.getPreco()).recursive().serialize();
	}

	@Post
	public void vendaEmAberto(Integer vendaEmAbertoId, Passageiro passageiro, boolean idaVolta, int qtdViajes) {
		// Resetting must come first. It zeroes the totals that addPassagemEMAbertoAoTotal adds to
		// and drops tickets left by an earlier request, so a repeated POST does not pile them up.
		limpaPassagens();
		logarParametrosVendaEmAberto(vendaEmAbertoId, idaVolta, Integer.valueOf(qtdViajes), passageiro);
		validarParametrosVendaEMAberto(vendaEmAbertoId, passageiro, Integer.valueOf(qtdViajes),
				Boolean.valueOf(idaVolta));
		// With any validation error, the error list is serialized as JSON and the method stops
		// here, so no tickets are generated.
		this.validator.onErrorUse(Results.json())
				.withoutRoot()
				.from(this.validator.getErrors()).serialize();

		VendaEMAbertoBs vendaEMAbertoBs = new VendaEMAbertoBs();

		VendaEmAberto vendaEmAberto = this.vendaEmAbertoService.buscarPorId(vendaEmAbertoId);

		// Each do-while runs at least once, but validation has already rejected a null or zero
		// quantity. Example: qtdViajes 3 with idaVolta adds ida tickets with contador 1, 2 and 3,
		// then volta tickets 1, 2 and 3, six in total.
		int contador = 1;

		do {
			addPassagensEmAbertoPorSentido(passageiro, vendaEMAbertoBs, vendaEmAberto, "ida", contador);
			contador++;
		} while (qtdViajes >= contador);

		contador = 1;
		if (idaVolta) {
			do {
				addPassagensEmAbertoPorSentido(passageiro, vendaEMAbertoBs, vendaEmAberto, "volta", contador);
				contador++;
			} while (qtdViajes >= contador);
		}
		log.info("ida:" + this.passagens.getPassagemIda().size());
		log.info("volta:" + this.passagens.getPassagemVolta().size());
		// The reply is just true; the tickets are kept in Passagens, not returned.
		this.result.use(Results.json())
				.withoutRoot()
				.from(Boolean.valueOf(true)).recursive().serialize();
	}

	@Get("/vendaEmAberto/logout")
	public void lougt() {
		// Logout goes through a redirect to PagamentoController.limparCarrinho.
		this.result.redirectTo(PagamentoController.class)
				.limparCarrinho();
	}

	@Get("/limiteVendaEmAberto")
	public void limiteVendaEmAberto() {
		// Returns the configured maximum ticket count, the same value the POST validation compares
		// against.
		this.result.use(Results.json())
				.withoutRoot()
				.from(new VendaEMAbertoBs().limiteCompraVendaEmAberto(this.parametrosService)).serialize();
	}

	private void addPassagensEmAbertoPorSentido(Passageiro passageiro, VendaEMAbertoBs vendaEMAbertoBs,
			VendaEmAberto vendaEmAberto, String sentido, int contador) {
		// gerarPassagemEmAberto may return null. In that case nothing is added, but the caller's
		// counter still advances.
		Passagem passagemEmAberto = vendaEMAbertoBs.gerarPassagemEmAberto(vendaEmAberto, passageiro, sentido);

		if (ObjectUtil.isNotNull(passagemEmAberto)) {
			addPassagemEMAbertoAoTotal(passagemEmAberto);
			if (sentido.equalsIgnoreCase("ida")) {
				passagemEmAberto.setSentidoVendaEmAbertoIda(true);
				// The transaction id is combined with contador, so copies generated from the same
				// sale carry their position.
				passagemEmAberto.setIdTransacao(passagemEmAberto.getIdTransacao() + contador);
				this.passagens.getPassagemIda().add(passagemEmAberto);
			} else {
				passagemEmAberto.setSentidoVendaEmAbertoIda(false);
				passagemEmAberto.setIdTransacao(passagemEmAberto.getIdTransacao() + contador);
				this.passagens.getPassagemVolta().add(passagemEmAberto);
			}
		}
	}

	private void validarParametrosVendaEMAberto(Integer vendaEmAbertoId, Passageiro passageiro, Integer qtdViajes,
			Boolean idaVolta) {
		if (IntegerIsNullOrZero(vendaEmAbertoId)) {
			this.validator
					.add(new I18nMessage("error", "vendaEmAberto.vendaEmAbertoId", new Object[0]));
		}

		// A missing passenger is reported under the same message key as a missing id.
		if (ObjectUtil.isNull(passageiro)) {
			this.validator
					.add(new I18nMessage("error", "vendaEmAberto.vendaEmAbertoId", new Object[0]));
		}

		if (IntegerIsNullOrZero(qtdViajes)) {
			this.validator.add(new I18nMessage("error", "vendaEmAberto.qtdViajes", new Object[0]));
		} else {
			// The limit counts tickets, not trips. With idaVolta each trip needs two tickets, so 3
			// trips are checked as 6.
			int qtdReal = qtdViajes.intValue();
			if (idaVolta) {
				qtdReal *= 2;
			}
			VendaEMAbertoBs vendaEMAbertoBs = new VendaEMAbertoBs();
			if (qtdReal > vendaEMAbertoBs.limiteCompraVendaEmAberto(parametrosService)) {
				this.validator.add(new I18nMessage("error", "vendaEmAberto.qtdAcimalimiteCompraVendaEmAberto",
						new Object[0]));
			}
		}
	}

	private void logarParametrosVendaEmAberto(Integer vendaEmAbertoId, boolean idaVolta, Integer qtdPassageiros,
			Passageiro passageiro) {
		log.info("vendaEmAbertoId: " + vendaEmAbertoId);
		log.info("idaVolta: " + idaVolta);
		log.info("qtdPassageiros: " + qtdPassageiros);

		log.info("passageiro.nome: " + passageiro.getNome());
		log.info("passageiro.documento: " + passageiro.getDocumento());
		log.info("passageiro.tipo: " + passageiro.getTipoDocumento());
	}

	/**
	 * True for null or 0; the int is widened to double before being compared with 0.0.
	 */
	public boolean IntegerIsNullOrZero(Integer integer) {
		return (integer == null) || (integer.intValue() == 0.0D);
	}

	private void addPassagemEMAbertoAoTotal(Passagem passagemEmAberto) {
		// Example: preco "120.50" and precoSemSeguro "110.50" add 120.50 to total, 110.50 to
		// totalSemSeguro and 10.00 to totalSeguroW2i. Blank prices count as 0, and a non-numeric
		// price makes Double.valueOf throw NumberFormatException. The totals must already be
		// non-null when unboxed, which limpaPassagens ensures.
		Double total = this.passagens.getTotal();
		Double voltaEmAbertoTotal = Double.valueOf(StringUtils.isNotBlank(passagemEmAberto.getPreco())
				? Double.valueOf(passagemEmAberto.getPreco()).doubleValue() : 0.0D);
		Double totalSemSeguro = this.passagens.getTotalSemSeguro();
		Double voltaEmAbertoTotalSemSeguroW2i = Double
				.valueOf(StringUtils.isNotBlank(passagemEmAberto.getPrecoSemSeguro())
						? Double.valueOf(passagemEmAberto.getPrecoSemSeguro()).doubleValue() : 0.0D);

		Double totalSeguroW2i = this.passagens.getTotalSeguroW2i();
		Double voltaEmAbertoSeguroW2i = Double
				.valueOf(voltaEmAbertoTotal.doubleValue() - voltaEmAbertoTotalSemSeguroW2i.doubleValue());

		this.passagens.setTotal(Double.valueOf(total.doubleValue() + voltaEmAbertoTotal.doubleValue()));

		this.passagens.setTotalSeguroW2i(
				Double.valueOf(totalSeguroW2i.doubleValue() + voltaEmAbertoSeguroW2i.doubleValue()));
		this.passagens.setTotalSemSeguro(
				Double.valueOf(totalSemSeguro.doubleValue() + voltaEmAbertoTotalSemSeguroW2i.doubleValue()));
	}

	/**
	 * Totals are set to 0.0 rather than null because addPassagemEMAbertoAoTotal unboxes them. The
	 * lists are replaced with new ones instead of being cleared.
	 */
	private void limpaPassagens() {
		this.passagens.setTotal(Double.valueOf(0.0D));
		this.passagens.setTotalSemSeguro(Double.valueOf(0.0D));
		this.passagens.setTotalSeguroW2i(Double.valueOf(0.0D));
		this.passagens.setPassagemIda(new ArrayList<>());
		this.passagens.setPassagemVolta(new ArrayList<>());
		this.passagens.setHasVendaEmAberto(false);
		this.passagens.setTaxaEmbarque(Double.valueOf(0.0D));
	}
}
