/*
 * Exposes the HTTP endpoints of the points marketplace: opening the page, listing products and
 * sales agencies, adding items, changing quantities and checking out. Each cart endpoint works on
 * the one session-scoped cart injected by the constructor, hands the rules to MarketplaceService
 * and answers with the cart serialized as JSON. The page must be opened first, since that is where
 * the cart gets its customer id. Checkout then adds the agency and company and sends the cart to
 * be saved.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.view.HttpResult;
import br.com.caelum.vraptor.view.Results;
import br.com.caelum.vraptor.view.Status;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeComprasMarketplace;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.CatalogoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ResponseConsultarCanalVendas;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.FidelidadeRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarProdutosMarketplace;
import br.com.lanbemex.vendaweb.service.MarketplaceService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class MarketplaceController {

	@Autowired
	private FidelidadeRjApiService fidelidadeRjApiService;
	@Autowired
	private CatalogoRjApiService catalogoRjApiService;
	@Autowired
	private MarketplaceService marketplaceService;
	@Autowired
	private ParametrosService parametrosService;

	private final CarrinhoDeComprasMarketplace carrinhoDeComprasMarketplace;
	private final Result result;

	private static Logger log = Logger.getLogger(MarketplaceController.class);

	public MarketplaceController(Result result, CarrinhoDeComprasMarketplace carrinhoDeComprasMarketplace) {
		this.result = result;
		this.carrinhoDeComprasMarketplace = carrinhoDeComprasMarketplace;
	}

	@Get("/marketplace")
	public void abrirMarketplace() {
		// Anonymous visitors go back to the index page; the early return keeps the null user from
		// being dereferenced below.
		if (ObjectUtil.isNull(UsuarioLogado.getUsuarioLogado())) {
			result.redirectTo(IndexController.class).index();
			return;
		}
		// Opening the page always starts from an empty cart, discarding items left from an earlier
		// visit in the same session.
		carrinhoDeComprasMarketplace.limparCarrinhoMarketplace();
		Long usuarioId = UsuarioLogado.getUsuarioLogado().getClienteId().longValue();
		carrinhoDeComprasMarketplace.inicializarCarrinho(usuarioId);
	}

	@Get("/buscarCarrinhoMarketplace")
	public void buscarCarrinhoMarketplace() {
		result.use(Results.json()).withoutRoot().from(this.carrinhoDeComprasMarketplace).recursive().serialize();
	}

	@Get("/buscarProdutosMarketplace")
	public void buscarProdutosMarketplace() {
		try {
			List<ResponseBodyBuscarProdutosMarketplace> lsProdutos = this.fidelidadeRjApiService.buscarProdutosMarketplace();
			result.use(Results.json()).withoutRoot().from(lsProdutos).recursive().serialize();
		} catch (Exception e) {
			log.error("ERRO AO CARREGAR PRODUTOS NO MARKETPLACE\t: " + e.getMessage());
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
		}

	}

	@Get("/buscarAgenciasMarketplace")
	public void buscarAgenciasMarketplace() {
		try {
			List<ResponseConsultarCanalVendas> lsCanalVendas = this.catalogoRjApiService.consultarCanalVendas();
			result.use(Results.json()).withoutRoot().from(lsCanalVendas).recursive().serialize();
		} catch (Exception e) {
			log.error("ERRO AO BUSCAR AGENCIAS: " + e.getMessage());
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
		}

	}

	@Post("/adicionarProdutoAoCarrinho")
	public void adicionarProdutoAoCarrinho(ResponseBodyBuscarProdutosMarketplace produto, Long saldoPontosFidelidade) {
		try {
			this.marketplaceService.adicionarItem(this.carrinhoDeComprasMarketplace, produto, saldoPontosFidelidade);
			result.use(Results.json()).withoutRoot().from(this.carrinhoDeComprasMarketplace).recursive().serialize();
		} catch (RjApiException e) {
			log.error("Erro ao adicionar produto no marketplace: " + e.getMessage(), e);
			result.use(Results.http()).setStatusCode(400);
			result.use(Results.json()).from(e.getMessage()).serialize();
		} catch (Exception e) {
			log.error("Erro inesperado ao salvar carrinho marketplace", e);
			result.use(Results.status()).badRequest("Erro inesperado. Contate o suporte.");
		}
	}

	@Post("/alterarQuantidadeProdutoCarrinho")
	public void alterarQuantidadeProdutoCarrinhoMarketplace(Long produtoId, Integer quantidade, Long saldoPontosFidelidade) {
		try {
			this.marketplaceService.alterarQuantidadeProdutoCarrinhoMarketplace(this.carrinhoDeComprasMarketplace, produtoId, quantidade, saldoPontosFidelidade);
			result.use(Results.json()).withoutRoot().from(this.carrinhoDeComprasMarketplace).recursive().serialize();
		} catch (RjApiException e) {
			log.error("Erro ao adicionar produto no marketplace: " + e.getMessage(), e);
			result.use(Results.http()).setStatusCode(400);
			result.use(Results.json()).from(e.getMessage()).serialize();
		} catch (Exception e) {
			log.error("Erro inesperado ao salvar carrinho marketplace", e);
			result.use(Results.status()).badRequest("Erro inesperado. Contate o suporte.");
		}
	}

	@Post("/finalizarCompraMarketplace")
	public void finalizarCompraMarketplace(Long agenciaId) {
		if (ObjectUtil.isNull(UsuarioLogado.getUsuarioLogado())) {
			result.redirectTo(IndexController.class).index();
			return;
		}
		try {
			// The agency comes from the request and the company id from the api_id_empresa
			// parameter; a value that is not a number throws NumberFormatException and lands in
			// the generic handler.
			this.carrinhoDeComprasMarketplace.setAgenciaId(agenciaId);
			this.carrinhoDeComprasMarketplace.setEmpresaId(Long.valueOf(this.parametrosService.buscarValorPorChave("api_id_empresa")));
			this.marketplaceService.salvarCarrinhoMarketplace(this.carrinhoDeComprasMarketplace);
			// The cart is cleared only after a successful save, so a failed checkout leaves the
			// items in place for another try.
			this.carrinhoDeComprasMarketplace.limparCarrinhoMarketplace();
			result.use(Results.json()).from("Carrinho de compras salvo com sucesso.", "response").serialize();
		} catch (RjApiException e) {
			log.error("Erro ao salvar carrinho marketplace: " + e.getMessage(), e);
			// Validation failures from the service, such as an incomplete or empty cart, reach the
			// client as a 400 with their message.
			result.use(Results.status()).badRequest(e.getMessage());
		} catch (Exception e) {
			log.error("Erro inesperado ao salvar carrinho marketplace", e);
			result.use(Results.status()).badRequest("Erro inesperado. Contate o suporte.");
		}
	}

}
