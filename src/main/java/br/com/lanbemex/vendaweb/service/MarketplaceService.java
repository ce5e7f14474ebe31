/*
 * Applies the cart rules for the points marketplace and turns the session cart into the save
 * request for the loyalty API. Adding an item looks the product up in the live catalog and checks
 * the points balance before the list changes, and totalPontos is recomputed after each change.
 * Checkout requires every field to be set and the item list to be non-empty, then converts the
 * items into pairs of product id and quantity.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.CarrinhoDeComprasMarketplace;
import br.com.lanbemex.vendaweb.bean.ItemCarrinhoMarketplace;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.FidelidadeRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ItemCarrinhoMarketplaceDTO;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.RequestBodySalvarCarrinhoMarketplace;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarProdutosMarketplace;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MarketplaceService {

	@Autowired
	private FidelidadeRjApiService fidelidadeRjApiService;

	public void adicionarItem(CarrinhoDeComprasMarketplace carrinho, ResponseBodyBuscarProdutosMarketplace produto, Long saldoPontosFidelidade) throws RjApiException {
		// The posted product is only a key: its id is looked up in the catalog, so the price and
		// other data come from the API. A null or unknown id throws.
		produto = buscarProdutoCatalogo(produto != null ? produto.getProdutoId() : null);
		ItemCarrinhoMarketplace itemExistente = null;

		// Totals are refreshed first so the balance check sees the current cart. Example: a total
		// of 300, a unit price of 150 and a balance of 400 give 450, which is above 400, so the
		// add is refused and the cart is left untouched.
		calcularTotalPontos(carrinho);
		validaPontuacao(carrinho, saldoPontosFidelidade, new ItemCarrinhoMarketplace(produto, 1));
		for (ItemCarrinhoMarketplace item : carrinho.getItens()) {
			if (item.getProdutoMarketplace().getProdutoId().equals(produto.getProdutoId())) {
				itemExistente = item;
				break;
			}
		}

		if (itemExistente != null) {
			// A product already in the cart gains one unit instead of a second line, keeping one
			// item per product id.
			itemExistente.alterarQuantidade(1);
		} else {
			carrinho.getItens().add(new ItemCarrinhoMarketplace(produto, 1));
		}

		calcularTotalPontos(carrinho);
	}

	public void alterarQuantidadeProdutoCarrinhoMarketplace(CarrinhoDeComprasMarketplace carrinho, Long produtoId, Integer quantidade, Long saldoPontosFidelidade)
			throws RjApiException {
		for (ItemCarrinhoMarketplace item : carrinho.getItens()) {
			if (item.getProdutoMarketplace().getProdutoId().equals(produtoId)) {
				if (quantidade > 0) {
					// Only increases are checked against the balance; decreases are always
					// allowed.
					validaPontuacao(carrinho, saldoPontosFidelidade, item);
				}
				Integer novaQuantidade = item.alterarQuantidade(quantidade);
				if (novaQuantidade > 0) {
					item.setQuantidade(novaQuantidade);
				} else {
					// The removal inside the loop is followed by the break below, which ends the
					// iteration before the list is read again.
					carrinho.getItens().remove(item);
				}
				calcularTotalPontos(carrinho);
				break;
			}
		}
	}

	private ResponseBodyBuscarProdutosMarketplace buscarProdutoCatalogo(Long produtoId) throws RjApiException {
		if (produtoId != null) {
			// Each call fetches the full product list from the API and scans it linearly.
			for (ResponseBodyBuscarProdutosMarketplace produtoCatalogo : this.fidelidadeRjApiService.buscarProdutosMarketplace()) {
				if (produtoId.equals(produtoCatalogo.getProdutoId())) {
					return produtoCatalogo;
				}
			}
		}
		throw new RjApiException("Produto não encontrado no marketplace.");
	}

	private void calcularTotalPontos(CarrinhoDeComprasMarketplace carrinho) {
		long total = 0;
		for (ItemCarrinhoMarketplace item : carrinho.getItens()) {
			// Sums unit points times quantity; items at 100 x 2 and 50 x 1 give a total of 250.
			total += item.getProdutoMarketplace().getPrecoPontos() * item.getQuantidade();
		}
		carrinho.setTotalPontos(total);
	}

	public String salvarCarrinhoMarketplace(CarrinhoDeComprasMarketplace carrinhoDeComprasMarketplace) throws RjApiException {
		if (carrinhoInvalido(carrinhoDeComprasMarketplace)) {
			throw new RjApiException("O carrinho está incompleto ou contém dados inválidos.");
		}
		RequestBodySalvarCarrinhoMarketplace request = getRequestBodySalvarMarketplace(carrinhoDeComprasMarketplace);
		return this.fidelidadeRjApiService.salvarCarrinhoMarketplace(request);
	}

	private RequestBodySalvarCarrinhoMarketplace getRequestBodySalvarMarketplace(CarrinhoDeComprasMarketplace carrinhoDeComprasMarketplace) {
		RequestBodySalvarCarrinhoMarketplace request = new RequestBodySalvarCarrinhoMarketplace();
		request.setAgenciaId(carrinhoDeComprasMarketplace.getAgenciaId());
		request.setClienteId(carrinhoDeComprasMarketplace.getClienteId());
		request.setEmpresaId(carrinhoDeComprasMarketplace.getEmpresaId());
		request.setTotalPontos(carrinhoDeComprasMarketplace.getTotalPontos());

		List<ItemCarrinhoMarketplaceDTO> itensConvertidos = new ArrayList<>();
		for (ItemCarrinhoMarketplace item : carrinhoDeComprasMarketplace.getItens()) {
			// Items without a product are left out of the request.
			if (item.getProdutoMarketplace() != null) {
				ItemCarrinhoMarketplaceDTO itemDTO = new ItemCarrinhoMarketplaceDTO();
				itemDTO.setProdutoId(item.getProdutoMarketplace().getProdutoId());
				itemDTO.setQuantidade(item.getQuantidade());
				itensConvertidos.add(itemDTO);
			}
		}

		request.setItens(itensConvertidos);
		return request;
	}

	private boolean carrinhoInvalido(CarrinhoDeComprasMarketplace carrinho) {
		return carrinho.getClienteId() == null || carrinho.getAgenciaId() == null || carrinho.getEmpresaId() == null || carrinho.getTotalPontos() == null
				|| carrinho.getItens() == null || carrinho.getItens().isEmpty();
	}

	private void validaPontuacao(CarrinhoDeComprasMarketplace carrinho, Long saldoPontosFidelidade, ItemCarrinhoMarketplace item) throws RjApiException {
		// Compares the current total plus one unit of the item's price with the balance; a sum
		// equal to the balance is allowed.
		Long preco = carrinho.getTotalPontos() + item.getProdutoMarketplace().getPrecoPontos();
		if (preco > saldoPontosFidelidade) {
			throw new RjApiException("Pontuação insuficiente para adicionar produto no carrinho.");
		}
	}

}
