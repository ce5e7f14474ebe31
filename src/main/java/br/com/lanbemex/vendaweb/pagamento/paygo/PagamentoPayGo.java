/*
 * Authorizes and cancels credit-card payments through the PayGo gateway as the PayGo variant of
 * PagamentoBase. processarPagamento copies the amount, buyer, card and trip company from a
 * ConfirmacaoDePagamento into a Transaction and sends it with a Requisicao. It then writes the
 * gateway result back onto the same confirmation and throws PagamentoException unless the status
 * is CONFIRMADA. The PayGo transaction id saved on success is what processarEstorno later sends to
 * cancel the payment. Both paths reload settings through getParametrosGateway and turn them into
 * GatewayProperties before every request.
 */
package br.com.lanbemex.vendaweb.pagamento.paygo;

import br.com.lanbemex.paygo.model.CardType;
import br.com.lanbemex.paygo.model.Customer;
import br.com.lanbemex.paygo.model.Payment;
import br.com.lanbemex.paygo.model.StatusTransacaoGatewayEnum;
import br.com.lanbemex.paygo.model.Transaction;
import br.com.lanbemex.paygo.model.card.Card;
import br.com.lanbemex.paygo.model.card.CardInfo;
import br.com.lanbemex.paygo.operation.GatewayProperties;
import br.com.lanbemex.paygo.operation.Property;
import br.com.lanbemex.paygo.operation.Requisicao;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.EstornoException;
import br.com.lanbemex.vendaweb.pagamento.PagamentoBase;
import br.com.lanbemex.vendaweb.pagamento.PagamentoException;
import br.com.lanbemex.vendaweb.pagamento.ParametrosGateway;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class PagamentoPayGo extends PagamentoBase {
	
	private static Logger log = Logger.getLogger(PagamentoPayGo.class);

	@Override
	protected ConfirmacaoDePagamento processarPagamento(ConfirmacaoDePagamento confirmacaoPagamento, ParametrosGateway params) throws PagamentoException {
		//
		// capturando dados da transacao a autorizar
		//
		log.info(String.format("%s - PAYGO : Iniciando processo de pagamento...", confirmacaoPagamento.getHashId()));
		
		Transaction transacaoAAutorizar = new Transaction();
		// The hash id is reused as the gateway reference, so the gateway transaction and the log
		// lines can be traced back to this purchase.
		String referenceId = confirmacaoPagamento.getHashId();
		transacaoAAutorizar.setReferenceId(referenceId);
		transacaoAAutorizar.setDescription("Compra de Passagem Rodoviaria");
		// valor enviado sem separadores (em centavos)
		String totalTransacaoStr = String.format("%.2f", confirmacaoPagamento.getVlrTotalTransacao())
									.replace(".", "").replace(",", "");
		// Example: 123.5 formats as "123.50", or as "123,50" under a default locale that uses a
		// decimal comma. Removing both separators gives "12350" in either case. The fixed two
		// decimals are what make the digits a count of cents.
		transacaoAAutorizar.setAmount(totalTransacaoStr);
		
		//
		// informacoes do cliente (comprador)
		//
		Cliente cliente = confirmacaoPagamento.getCliente();
		Customer comprador = new Customer();
		comprador.setName(cliente.getNome());
		comprador.setDocument(cliente.getDocumento());
		comprador.setEmail(cliente.getEmail());
		transacaoAAutorizar.setCustomer(comprador);

		//
		// dados do cartao
		//
		Card cartao = new Card();
		// The card is always sent as credit with the capture flag on. Installments are passed
		// through as chosen at checkout.
		cartao.setType(CardType.CREDIT);
		cartao.setCapture(true);
		cartao.setInstallments(confirmacaoPagamento.getParcelas());
		
		ViagemSelecionada viagemSelecionada = confirmacaoPagamento.getFirstViagemSelecionada();
		String empresaViagem = viagemSelecionada.getEmpresa();
		// Only the first selected trip's company is used. A 30-character name keeps its first 22
		// characters, and a shorter name passes unchanged, so substring never goes out of range.
		int maxLenth = Math.min(empresaViagem.length(), 22);
		empresaViagem = empresaViagem.substring(0, maxLenth);  
		cartao.setSoftDescriptor(empresaViagem);
		
		CardInfo cardInfo = new CardInfo();
		cardInfo.setHolderName(confirmacaoPagamento.getTitularCartao());
		cardInfo.setNumber(confirmacaoPagamento.getCartao());
		cardInfo.setCvv(confirmacaoPagamento.getCvv());
		cardInfo.setBrand(confirmacaoPagamento.getBandeira());
		// Zero-padded to two digits, so month 3 becomes "03".
		cardInfo.setExpirationMonth(String.format("%02d", confirmacaoPagamento.getMes()));
		
		String expirationYear = confirmacaoPagamento.getAno().toString();
		// A short year gets the "20" prefix, so 25 becomes "2025", while 2031 is kept as it is.
		expirationYear = expirationYear.length() < 4 ? 
				String.format("20%s", expirationYear) : expirationYear;
		
		cardInfo.setExpirationYear(expirationYear);
		cartao.setCardInfo(cardInfo);

		//
		// dados do pagamento
		//
		Payment dadosPagamento = new Payment();
		dadosPagamento.setCard(cartao);
		transacaoAAutorizar.setPayment(dadosPagamento);
		
		//
		// captura parametros do paygo
		//
		ParametrosPayGo paramsPaygo = (ParametrosPayGo) getParametrosGateway();
		// The provider is always copied from the parameters. The version is set only when it is
		// neither null nor "", so a missing version row leaves the card's own value untouched.
		dadosPagamento.getCard().setProvider(paramsPaygo.getProvider());
		if (StringUtils.isNotEmpty(paramsPaygo.getProviderVersion())) {
			dadosPagamento.getCard().setProviderVersion(paramsPaygo.getProviderVersion());
		}
	
		//
		// chamando o paygo para autorizar a transacao
		//
		log.info(String.format("%s - PAYGO : Enviando a transa\u00e7\u00e3o para autoriza\u00e7\u00e3o: \n%s\n%s", confirmacaoPagamento.getHashId(),
																							 paramsPaygo,
																							 transacaoAAutorizar));
		// Only the credentials and the URL reach the request object. The provider settings travel
		// inside the card set above.
		GatewayProperties paygoProps = converteParaGatewayProperties(paramsPaygo);
		Requisicao autorizacaoTransacaoReq = new Requisicao(paygoProps);
		Transaction respostaAutorizacao = autorizacaoTransacaoReq.autorizarTransacao(transacaoAAutorizar);

		//
		// capturando resposta do paygo para validacao referente a autorizacao
		//
		StatusTransacaoGatewayEnum statusTransacao = respostaAutorizacao.getStatus();
		if (StatusTransacaoGatewayEnum.CONFIRMADA.equals(statusTransacao)) {
			// The authorization code is stored twice, as pagamentoAutorizacao and as sitefNsu. The
			// transaction id saved here is the only key processarEstorno has for a later refund.
			Card cartaoCompra = respostaAutorizacao.getPayment().getCard();
			confirmacaoPagamento.setPagamentoOperadora(cartaoCompra.getCardInfo().getBrand());
			confirmacaoPagamento.setPagamentoAutorizacao(cartaoCompra.getCodAuthorization());
			confirmacaoPagamento.setPagamentoCartao(cartaoCompra.getCardInfo().getNumber());
			confirmacaoPagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
			confirmacaoPagamento.setSitefNsu(respostaAutorizacao.getPayment().getCard().getCodAuthorization());
			confirmacaoPagamento.setPaygoTransactionId(respostaAutorizacao.getTransactionId());
			
			log.info(String.format("%s - PAYGO : Transa\u00e7\u00e3o autorizada com sucesso: id  %s",
					confirmacaoPagamento.getHashId(), respostaAutorizacao.getTransactionId()));
		} else if (StatusTransacaoGatewayEnum.EXPIRADA.equals(statusTransacao) ||
		    StatusTransacaoGatewayEnum.NEGADA.equals(statusTransacao) ||
		    StatusTransacaoGatewayEnum.FALHA_NA_COMUNICACAO_COM_FORNECEDOR.equals(statusTransacao) ||
		    StatusTransacaoGatewayEnum.OUTRO_STATUS.equals(statusTransacao)) {
			
			// ANULADA is the default for this branch and is kept only for EXPIRADA. NEGADA is
			// changed to NEGADO_OPERADORA, and FALHA_NA_COMUNICACAO_COM_FORNECEDOR or OUTRO_STATUS
			// is changed to NEGADO_ERRO.
			confirmacaoPagamento.setStatusOperacao(StatusOperacao.ANULADA);
			
            if (StatusTransacaoGatewayEnum.NEGADA.equals(statusTransacao)) {
            	confirmacaoPagamento.setStatusOperacao(StatusOperacao.NEGADO_OPERADORA);
            }
            
            if(StatusTransacaoGatewayEnum.FALHA_NA_COMUNICACAO_COM_FORNECEDOR.equals(statusTransacao) ||
               StatusTransacaoGatewayEnum.OUTRO_STATUS.equals(statusTransacao)) {
				confirmacaoPagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			}
            
			log.info(String.format("%s - PAYGO : Erro ao autorizar transa\u00e7\u00e3o %s: %s/%s",
					confirmacaoPagamento.getHashId(),
					respostaAutorizacao.getTransactionId(),
					statusTransacao.getDescricao(),
					confirmacaoPagamento.getStatusOperacao()));
		}
				
		// A gateway error object forces NEGADO_ERRO whatever the status branch set, even after
		// CONFIRMADA. Such a confirmed response is still returned without an exception, because
		// the throw below depends only on the status.
		if (ObjectUtil.isNotNull(respostaAutorizacao.getErrorGtw())) {
			confirmacaoPagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			log.info(String.format("%s - PAYGO : Erro(ErrorGtw) ao autorizar transa\u00e7\u00e3o: %s",
					confirmacaoPagamento.getHashId(),
					respostaAutorizacao.getErrorGtw()));
		}
		
		// Any status other than CONFIRMADA throws, including a null status or one not listed
		// above. In those two cases the confirmation's status operation is left as it came in,
		// unless a gateway error was present.
		if (!StatusTransacaoGatewayEnum.CONFIRMADA.equals(statusTransacao)){
			throw new PagamentoException("PAYGO : Erro ao autorizar transa\u00e7\u00e3o! Tente novamente.");
		}
		return confirmacaoPagamento;
	}

	/**
	 * A cancellation that the gateway does not confirm raises EstornoException.
	 */
	@Override
	protected ConfirmacaoDePagamento processarEstorno(ConfirmacaoDePagamento confirmacaoPagamento,
			ParametrosGateway params) throws EstornoException {
		
		// This id is the one set by processarPagamento on a confirmed authorization.
		String paygoTransactionId = confirmacaoPagamento.getPaygoTransactionId();
		if (!processarEstorno(paygoTransactionId)) {
			throw new EstornoException("PAYGO : Erro ao estornar transa\u00e7\u00e3o! Tente novamente.");
		}
		
		return confirmacaoPagamento;
	}
	
	/**
	 * Public overload that needs only the PayGo transaction id. It returns true only when the
	 * gateway answers CANCELADA. A gateway error is only logged and does not change the result.
	 */
	public boolean processarEstorno(final String paygoTransactionId) {
		//
		// captura parametros do paygo
		//
		ParametrosPayGo paramsPaygo = (ParametrosPayGo) getParametrosGateway();

		//
		// chamando o paygo para efetuar o cancelamento da transacao
		//
		log.info(String.format("PAYGO : Iniciando cancelamento da transa\u00e7\u00e3o para estorno:  %s", paramsPaygo));
		
		GatewayProperties paygoProps = converteParaGatewayProperties(paramsPaygo);
		Requisicao cancelarTransacaoReq = new Requisicao(paygoProps);
		
		log.info(String.format("PAYGO : Enviando cancelamento para transa\u00e7\u00e3o: transactionId= %s", paygoTransactionId));
		
		Transaction transacaoCancelada = cancelarTransacaoReq.cancelarTransacaoEstorno(paygoTransactionId);
		// equals on the enum constant makes a null status count as not cancelled instead of
		// failing.
		boolean isTransacaoCancelada = StatusTransacaoGatewayEnum.CANCELADA.equals(transacaoCancelada.getStatus());
		
		if (isTransacaoCancelada) {
			log.info(String.format("PAYGO : Cancelamento com sucesso: transactionId= %s", paygoTransactionId));
		} 
		if (ObjectUtil.isNotNull(transacaoCancelada.getErrorGtw())) {
			log.info(String.format("PAYGO : Erro no cancelamento:  %s",  transacaoCancelada.getErrorGtw().getMessage()));
		}
		return isTransacaoCancelada;
	}
	
	/**
	 * All six keys are fetched in one query. Each returned row is matched by key, and rows with
	 * other keys are ignored. A key with no row leaves its field null, or false for the active
	 * flag. If a key appears twice, the later row in the list wins.
	 */
	@Override
	protected ParametrosGateway getParametrosGateway() {
		//
		// capturo parametros gerais
		//
		String authApiParam = Property.AUTHENTICATION_API.getValue();
		String authKeyParam = Property.AUTHENTICATION_KEY.getValue();
		String urlProdParam = Property.URL_PRODUCTION.getValue();
		String paygoAtivoParam = Property.PAYGO_ATIVO.getValue();
		String provider = Property.PROVIDER.getValue();
		String providerVersion = Property.PROVIDERVERSION.getValue();

		List<Parametros> paramsPaygo = parametrosService.buscarPorVariasChaves(authApiParam,
				authKeyParam, urlProdParam, paygoAtivoParam, provider, providerVersion);
		
		ParametrosPayGo parametrosPaygo = new ParametrosPayGo();
		
		for(Parametros param : paramsPaygo) {
			// These checks are independent ifs rather than else-ifs, so a key that equals two
			// property names fills both fields.
			if(authApiParam.equals(param.getChave()))
				parametrosPaygo.setAuthenticationApi(param.getValor());
			if(authKeyParam.equals(param.getChave()))
				parametrosPaygo.setAuthenticationKey(param.getValor());
			if(urlProdParam.equals(param.getChave()))
				parametrosPaygo.setUrlProducao(param.getValor());
			if(paygoAtivoParam.equals(param.getChave()))
				parametrosPaygo.setPaygoAtivo(param.isValorAtivo());
			if(provider.equals(param.getChave()))
				parametrosPaygo.setProvider(param.getValor());
			if(providerVersion.equals(param.getChave()))
				parametrosPaygo.setProviderVersion(param.getValor());
		}
		return parametrosPaygo;
	}
	
	/**
	 * Only the authentication values and the production URL are copied into the object the gateway
	 * client receives.
	 */
	private GatewayProperties converteParaGatewayProperties(ParametrosPayGo paramsPaygo) {
		GatewayProperties paygoProps = new GatewayProperties();
		paygoProps.setAuthenticationApi(paramsPaygo.getAuthenticationApi());
		paygoProps.setAuthenticationKey(paramsPaygo.getAuthenticationKey());
		paygoProps.setUrlProducao(paramsPaygo.getUrlProducao());
		return paygoProps;
	}
	
}
