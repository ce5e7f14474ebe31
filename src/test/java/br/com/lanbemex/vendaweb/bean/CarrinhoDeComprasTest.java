package br.com.lanbemex.vendaweb.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * A finished sale clears the cart.
 */
public class CarrinhoDeComprasTest {

	/**
	 * Depois de uma venda o carrinho encerra a compra em andamento (passageiros, viagem, trava da
	 * transacao, venda em aberto) mas guarda a busca, para o cliente comprar de novo.
	 */
	@Test
	public void limpaCarrinhoEncerraACompraEMantemABusca() {
		CarrinhoDeCompras carrinho = new CarrinhoDeCompras();
		Date dataIda = new Date();
		List<CategoriaSelecionada> categorias = new ArrayList<CategoriaSelecionada>();
		carrinho.setDataIda(dataIda);
		carrinho.setLsCategoriaSelecionadas(categorias);
		carrinho.setIda(new ViagemSelecionada());
		carrinho.setPassageirosIda(Arrays.asList(new Passageiro("Ana", "ana@x.com", "123", "11", "7")));
		carrinho.setProcessandoTransacao(true);
		carrinho.setVendaEmAberto(true);
		carrinho.setCarrinhoIdVendaEmAberto(42);
		// the open-dated ticket of the sale, now booked
		br.com.lanbemex.vendaweb.entidades.Carrinho remarcado = new br.com.lanbemex.vendaweb.entidades.Carrinho();
		remarcado.setStatus(StatusOperacao.CONFIRMADA);
		// Even with the booked ticket confirmed, the cart is still cleared.
		carrinho.setCarrinho(remarcado);

		carrinho.limpaCarrinho();

		assertNull(carrinho.getIda());
		assertNull(carrinho.getPassageirosIda());
		assertFalse(carrinho.getProcessandoTransacao());
		assertFalse(carrinho.getVendaEmAberto());
		assertNull(carrinho.getCarrinhoIdVendaEmAberto());
		// The search results for the outward trip are emptied, not set to null.
		assertTrue(carrinho.getLsConsultaIda().isEmpty());
		assertEquals(dataIda, carrinho.getDataIda());
		// The same list object is kept, not a copy.
		assertSame(categorias, carrinho.getLsCategoriaSelecionadas());
	}
}
