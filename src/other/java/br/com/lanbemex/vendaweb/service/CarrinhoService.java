/*
 * Spring service "carrinhoService" that gives the rest of the application one entry point for
 * Carrinho queries and updates, payment lookups and travel-history searches. Each method makes a
 * single call into the injected CarrinhoDAO with the same arguments, so ordering, filtering and
 * null results are decided by the DAO. Some methods call a DAO method under a different name or a
 * different overload, so check both sides before renaming either.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.CarrinhoViagemBonificadaBean;
import br.com.lanbemex.vendaweb.dao.CarrinhoDAO;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CarrinhoComissaoBean;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.ws.app.bean.PassageirosApp;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("carrinhoService")
public class CarrinhoService {

	@Autowired
	private CarrinhoDAO carrinhoDAO;
	private static Logger log = Logger.getLogger(LocalidadeService.class);

	/**
	 * Arguments pass through unchanged. Because dias is a boxed Integer, a null reaches the DAO
	 * rather than failing at this call, and both booleans are forwarded as given.
	 */
	public List<CarrinhoViagemBonificadaBean> buscarPorClienteData(Cliente cliente, Integer dias, String ordenacao, boolean exibeCredito, boolean exibeDebito) {
		return carrinhoDAO.buscarPorClienteData(cliente, dias, ordenacao, exibeCredito, exibeDebito);
	}

	public String buscarSaldoAtual(Cliente cliente) {
		return carrinhoDAO.buscarSaldoAtual(cliente);
	}

	public Carrinho salvar(Carrinho c) {
		return carrinhoDAO.salvar(c);
	}

	public List<Carrinho> buscarPorCliente(Cliente cliente) {
		return carrinhoDAO.buscarPorCliente(cliente);
	}

	/**
	 * Maps onto the DAO's buscarPorClienteOrdenadoPorCampo, and campoOrdenacao is handed over as a
	 * raw String.
	 */
	public List<Carrinho> buscarPorClienteOrdenacao(Cliente cliente, String campoOrdenacao) {
		return carrinhoDAO.buscarPorClienteOrdenadoPorCampo(cliente, campoOrdenacao);
	}

	public Carrinho buscarPorId(int id) {
		return carrinhoDAO.buscarPorId(id);
	}

	public Carrinho buscarPorLocalizadorCarrinho(String localizador, int idCarrinho) {
		return carrinhoDAO.buscarPorLocalizadorCarrinho(localizador, idCarrinho);
	}

	public Carrinho atualizar(Carrinho carrinho) {
		return carrinhoDAO.atualizar(carrinho);
	}

	public List<Carrinho> buscarPorPagamentoId(int pagamentoId, Cliente cliente) {
		return carrinhoDAO.buscarPorPagamentoId(pagamentoId, cliente);
	}

	public List<Carrinho> buscarPorPagamentoIdCancelamento(int pagamentoId, Cliente cliente) {
		return carrinhoDAO.buscarPorPagamentoIdCancelamento(pagamentoId, cliente);
	}

	public List<Carrinho> buscarPorEmailLocalizador(String email, String localizador) {
		return carrinhoDAO.buscarPorEmailLocalizador(email, localizador);
	}

	public List<Carrinho> buscarPorIdLocalizador(int pagamentoId, String localizador) {
		return carrinhoDAO.buscarPorIdLocalizador(pagamentoId, localizador);
	}

	/**
	 * Uses the buscarPorIdLocalizador overload that takes a Cliente and a String and returns one
	 * Carrinho. The buscarPorIdLocalizador method above instead uses the int-and-String overload,
	 * which returns a list.
	 */
	public Carrinho buscarCompraDoCliente(Cliente usuarioLogado, String id) {
		return carrinhoDAO.buscarPorIdLocalizador(usuarioLogado, id);
	}

	public List<Carrinho> buscarPagamentoPorLocalizador(String localizador, String bilhete, String nomePassageiro) {
		return carrinhoDAO.buscarPagamentoPorLocalizador(localizador, bilhete, nomePassageiro);
	}

	/**
	 * Here transactionId is a String, but in buscarValoresPagamentoPorTransacao it is an Integer,
	 * so callers must convert between the two forms.
	 */
	public void atualizarStatusCarrinho(String transactionId, String status) {
		carrinhoDAO.atualizarStatusCarrinho(transactionId, status);
	}

	public Pagamento buscarValoresPagamentoPorTransacao(Integer transactionId) {
		return carrinhoDAO.buscarValoresPagamentoPorTransacao(transactionId);
	}

	public List<Carrinho> buscarPorIdPagamentoReview(int pagamentoId) {
		return carrinhoDAO.buscarPorIdPagamentoReview(pagamentoId);
	}

	/**
	 * The boolean comes straight from the DAO and is the only signal the caller gets about this
	 * update.
	 */
	public boolean atualizarNsuHostPeloNsu(String adyenMerchantReference, String sitefNsuHost) {
		return carrinhoDAO.atualizarNsuHostPeloNsu(adyenMerchantReference, sitefNsuHost);
	}

	public List<Carrinho> buscarPorIdPagamentoAprovados(int pagamentoId) {
		return carrinhoDAO.buscarPorIdPagamentoAprovados(pagamentoId);
	}

	public List<Carrinho> buscarConfirmadaPorData(Date data, String grupo) {
		return carrinhoDAO.buscarConfirmadaPorData(data, grupo);
	}

	/**
	 * All nine filter arguments, dates included, are passed unchanged as Strings. Because
	 * exibeTodasVendas is a boxed Boolean, it may reach the DAO as null.
	 */
	public List<CarrinhoComissaoBean> buscarPorEmpresaComissaoOperador(String idOperador, String empresa, String origem, String destino, String dataInicio,
			String dataFim, String autorizacao, String nsu, Boolean exibeTodasVendas) {

		return carrinhoDAO.buscarPorEmpresaComissaoOperador(idOperador, empresa, origem, destino, dataInicio, dataFim, autorizacao, nsu, exibeTodasVendas);
	}

	public List<Carrinho> buscarPorIdPagamento(Integer pagamentoId) {
		return carrinhoDAO.buscarPorIdPagamento(pagamentoId);
	}

	public List<Pagamento> buscarPagamentosPorCliente(Cliente c) {
		return carrinhoDAO.buscarPagamentosPorCliente(c);
	}

	public List<Carrinho> buscarUltimasCompras(Cliente c, int i) {
		return carrinhoDAO.buscarUltimasCompras(c, i);
	}

	public List<PassageirosApp> buscarPassageirosFrequentes(Cliente c, int i) {
		return carrinhoDAO.buscarPassageirosFrequentes(c, i);
	}

	public List<Carrinho> buscarViagensFuturas(Cliente c) {
		return carrinhoDAO.buscarViagensFuturas(c);

	}

	/**
	 * Delegates to the DAO's buscarPagamentoFastCash. The id is a String here, unlike the numeric
	 * payment ids used elsewhere in this class.
	 */
	public Pagamento recuperarPagamentoFastCash(String idPagamento) {
		return carrinhoDAO.buscarPagamentoFastCash(idPagamento);
	}

	public Boolean atualizarAutorizacaoPagamento(Pagamento pagamento) {
		return carrinhoDAO.atualizarAutorizacaoPagamento(pagamento);
	}

	public Carrinho buscarBilheteTransferencia(Carrinho carrinho) {
		return carrinhoDAO.buscarBilheteTransferencia(carrinho);
	}

	public List<Carrinho> buscarProximaViagemPorIntevalo(String clienteId, Date dataInicial, Date dataFinal) {
		return carrinhoDAO.buscarProximaViagemPorIntevalo(clienteId, dataInicial, dataFinal);
	}

	/**
	 * Delegates to the buscarBilheteTransferencia overload that takes a client id and a Date and
	 * returns a list. It does not use the Carrinho-based overload called by
	 * buscarBilheteTransferencia above.
	 */
	public List<Carrinho> buscarViagemEmTransito(String clienteId, Date data) {
		return carrinhoDAO.buscarBilheteTransferencia(clienteId, data);
	}

	public List<Pagamento> buscarPorPendeteData(String data) {
		return carrinhoDAO.buscarPorPendeteData(data);
	}

	public List<Carrinho> buscarPorViagemRealizada() {
		return carrinhoDAO.buscarPorViagemRealizada();
	}

	/**
	 * Unlike the method above, this returns Integer values rather than Carrinho entities.
	 */
	public List<Integer> buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem() {
		return carrinhoDAO.buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem();
	}

}
