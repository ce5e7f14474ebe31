/*
 * Declares queries and updates on Carrinho (Long key): lookups by Cliente, payment id, locator,
 * passenger and date, plus updates to cart status, NSU host and payment authorization. Most
 * methods return Carrinho lists. Others return Pagamento, CarrinhoComissaoBean, PassageirosApp,
 * BilhetesTotem, Integer ids, ints or booleans. The type-level annotation makes every method
 * declared here read-only with SUPPORTS propagation, joining a caller's transaction if one is
 * active. Only atualizar carries its own method-level @Transactional.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.bean.BilhetesTotem;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CarrinhoComissaoBean;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.ws.app.bean.PassageirosApp;

import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface CarrinhoDAO extends GenericDAO<Carrinho, Long> {

    List<Carrinho> buscarPorCliente(Cliente cliente);

    @Transactional
    Carrinho atualizar(Carrinho entidade);

    /**
     * Takes a primitive long, so a caller holding a null Long fails with NullPointerException
     * while unboxing, before the call is made.
     */
    List<Carrinho> buscarPorPagamentoId(long paymentId, Cliente cliente);
    
    List<Carrinho> buscarPorEmailLocalizador(String email, String localizador);

    /**
     * Overload pair with the next method: the long variant returns a list, the Cliente variant a
     * single Carrinho.
     */
    List<Carrinho> buscarPorIdLocalizador(long idPagamento, String localizador);

    Carrinho buscarPorIdLocalizador(Cliente cliente, String localizador);

    List<Carrinho> buscarPagamentoPorLocalizador(String localizador, String numBilhete, String nomePassageiro);

    /**
     * Like atualizarNsuHostPeloNsu and atualizarAutorizacaoPagamento, it has no method-level
     * annotation. It therefore runs read-only with SUPPORTS: inside the caller's transaction if
     * one is active, otherwise without one.
     */
    void atualizarStatusCarrinho(String transactionId, String status);

    Pagamento buscarValoresPagamentoPorTransacao(Long buscaTransacao);
    
    List<Carrinho> buscarCarrinhoPorPagamentoId(Long buscaPagto);
    
    List<Carrinho> buscarPorIdPagamentoReview(long idPagamento);
    
    /**
     * Returns a primitive boolean, so the caller gets a yes/no outcome rather than the updated
     * Carrinho.
     */
    boolean atualizarNsuHostPeloNsu(String adyenMerchantReference, String sitefNsuHost);
    
    List<Carrinho> buscarPorIdPagamentoAprovados(Long idPagamento);

    /**
     * Seven String filters precede the Boolean percentual. The dates are Strings, so their format
     * is whatever the implementation parses. Swapping any two String arguments still compiles.
     */
    List<CarrinhoComissaoBean> buscarPorEmpresaComissaoOperador(String operador, String empresa, String dataInicial, String dataFinal, String origem, String destino, String linha, String classe, Boolean percentual);

    List<Carrinho> buscarPorIdPagamento(Long pagamentoId);

    /**
     * The value is used as a cart id, as the method name says.
     */
    List<Carrinho> buscarPorIdCarrinho(Long id);

    List<Pagamento> buscarPagamentosPorCliente(Cliente cliente);

    List<Carrinho> buscarUltimasCompras(Cliente cliente, int limite);

    List<PassageirosApp> buscarPassageirosFrequentes(Cliente cliente, int qtd);

    /**
     * campo is a plain String that picks the ordering, so the compiler cannot check it against
     * Carrinho's fields.
     */
    List<Carrinho> buscarPorClienteOrdenadoPorCampo(Cliente cliente, String campo);

    List<Carrinho> buscarViagensFuturas(Cliente cliente);

    boolean isTransacaoConfirmada(Date date, String grupo);

    Pagamento buscarPagamentoFastCash(String nsu);

    boolean atualizarAutorizacaoPagamento(Pagamento pagamento);

    /**
     * Overloaded at 222: this form takes the cancelled Carrinho and returns one Carrinho; the
     * other takes a client id String and a Date and returns a list.
     */
    Carrinho buscarBilheteTransferencia(Carrinho carrinhoCancelado);

    /**
     * The client id is a String here, an int in buscarPorTransacaoId and an Integer in
     * buscarPorClienteIdTotalbus, so callers must convert it per method.
     */
    List<Carrinho> buscarProximaViagemPorIntevalo(String clienteId, Date dataInicial, Date dataFinal);

    List<Carrinho> buscarBilheteTransferencia(String clienteId, Date data);

    /**
     * The date arrives as a String, unlike the Date parameters of buscarProximaViagemPorIntevalo
     * and isTransacaoConfirmada.
     */
    List<Pagamento> buscarPorPendeteData(String data);

    List<Carrinho> buscarPorPagamentoIdCancelamento(long idPgtoTransferencia, Cliente cliente);

    List<Carrinho> buscarPorViagemRealizada();

    /**
     * Returns Integer values rather than Carrinho entities.
     */
    List<Integer> buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem();

    int buscarTransacaoConfirmadaMensal(Cliente cliente);

    /**
     * The cart id idCarrinho is passed as an int.
     */
    Carrinho buscarPorLocalizadorCarrinho(String localizador, int idCarrinho);

    boolean existeReservasAberta(Cliente cliente, String data, String servico);

    List<Carrinho> buscarReservasPorCliente(Cliente cliente);

	Carrinho buscarPorTransacaoId(int clienteId, String transacaoId);

	List<Pagamento> buscarPagamentosPendentesPorCliente(Cliente cliente);

	List<Pagamento> buscarPagamentosPendentesFlexBus(Cliente cliente);
	
	/**
	 * tipo is a boxed Integer, so null can be passed through to the implementation.
	 */
	List<Pagamento> buscarPagamentosPorStatusPendentes(Cliente cliente, Integer tipo);
	
	boolean atualizarAutorizacaoPendente(Pagamento pagamento);

	List<Carrinho> buscarPagamentosPendentes(Cliente cliente, Pagamento pagamento);

    List<BilhetesTotem> buscarCompraPorCliente(String cpf, String email, String data);

	/**
	 * carrinhoIdOriginal is a primitive int while the Carrinho key type is Long.
	 */
	List<Carrinho> buscarPassagensConexaoVinculadas(int carrinhoIdOriginal, String totalbusNumOperacion, String docPassageiro);

	/**
	 * This method and listaBilheteBancoWebPeloLogin each take a single String parameter named
	 * queryString.
	 */
	List<Carrinho> buscarPassagensPorTotalbusNumOperacion(String queryString);

	List<Carrinho> buscarPassagensConfirmadasPorAdyenPspReference(String pspReference);
	
	boolean isUltimaPassagemByPagamento(Long pagamentoId);
	
	List <Carrinho> buscarPorClienteIdTotalbus(Integer clienteId);

    List<Carrinho> listaBilheteBancoWebPeloLogin(String queryString);
}
