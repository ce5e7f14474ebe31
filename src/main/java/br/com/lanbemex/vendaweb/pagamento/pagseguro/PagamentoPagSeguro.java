/*
 * Charges and refunds credit-card purchases through the PagSeguro gateway as a PagamentoBase
 * implementation. processarPagamento builds a Charge from the ConfirmacaoDePagamento, using either
 * plain card data or an encrypted card. It loads the company's credentials with
 * getParametrosPagSeguro, turns them into GatewayProperties for a Requisicao, and writes the
 * outcome back onto the same confirmation object. processarEstorno settles on an amount and asks
 * the gateway, with the same per-company credentials, to return the charge. getParametrosGateway
 * instead reads global key rows from parametrosService, apart from the per-company lookup that
 * both operations use.
 */
package br.com.lanbemex.vendaweb.pagamento.pagseguro;

import br.com.lanbemex.pagseguro.charges.Amount;
import br.com.lanbemex.pagseguro.charges.Card;
import br.com.lanbemex.pagseguro.charges.PaymentMethod;
import br.com.lanbemex.pagseguro.charges.PaymentType;
import br.com.lanbemex.pagseguro.charges.request.Charge;
import br.com.lanbemex.pagseguro.charges.response.ChargeResponse;
import br.com.lanbemex.pagseguro.charges.response.PaymentResponse;
import br.com.lanbemex.pagseguro.operation.Ambiente;
import br.com.lanbemex.pagseguro.operation.Configuracao;
import br.com.lanbemex.pagseguro.operation.GatewayProperties;
import br.com.lanbemex.pagseguro.operation.Requisicao;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.EstornoException;
import br.com.lanbemex.vendaweb.pagamento.PagamentoBase;
import br.com.lanbemex.vendaweb.pagamento.PagamentoException;
import br.com.lanbemex.vendaweb.pagamento.ParametrosGateway;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.log4j.Logger;

public class PagamentoPagSeguro extends PagamentoBase {

	private static Logger log = Logger.getLogger(PagamentoPagSeguro.class);

	/**
	 * Looked up from the application context when each instance is built.
	 */
	private PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
	
	/**
	 * Uses the purchase hash id as the charge reference and the final purchase value as the
	 * amount. The charge is always a credit-card payment, with the installment count taken
	 * straight from the confirmation.
	 */
	private Charge gerarCobranca(ConfirmacaoDePagamento confirmacaoPagamento) {

		Charge cobranca = new Charge();
		cobranca.setReferenceId(confirmacaoPagamento.getHashId());
		cobranca.setDescription("Compra Passagem " + confirmacaoPagamento.getEmpresaSiglaFromViagem());
		BigDecimal vlrTotalTransacao = confirmacaoPagamento.getValorFinalCompra();

		Amount valor = new Amount();
		valor.setValue(vlrTotalTransacao);
		cobranca.setAmount(valor);

		PaymentMethod paymentMethod = new PaymentMethod();
		paymentMethod.setType(PaymentType.CREDIT_CARD);
		paymentMethod.setInstallments(confirmacaoPagamento.getParcelas());

		Card card = getCard(confirmacaoPagamento);

		paymentMethod.setCard(card);
		cobranca.setPaymentMethod(paymentMethod);

		return cobranca;

	}

	/**
	 * Sends either raw card data or the encrypted card, never both, because the raw fields are
	 * filled only when no encrypted value is present. The month is zero padded, so 3 becomes "03".
	 */
	private Card getCard(ConfirmacaoDePagamento confirmacaoPagamento) {
		Card card = new Card();
		if (ObjectUtil.isNull(confirmacaoPagamento.getPagSeguroCardEncrypted())) {
			card.setNumber(confirmacaoPagamento.getCartao());
			card.setExpMonth(String.format("%02d", confirmacaoPagamento.getMes()));
			// A two digit year gets the century, so 27 becomes "2027"; a four digit year is kept.
			card.setExpYear(String.format(confirmacaoPagamento.getAno() < 100 ? "20%02d" : "%d", confirmacaoPagamento.getAno()));
			card.setSecurityCode(confirmacaoPagamento.getCvv());
			card.setCardHolder(confirmacaoPagamento.getTitularCartao());
		}
		if (ObjectUtil.isNotNull(confirmacaoPagamento.getPagSeguroCardEncrypted())) {
			card.setEncrypted(confirmacaoPagamento.getPagSeguroCardEncrypted());
		}
		return card;
	}

	/**
	 * There are four outcomes. A paid response sets CONFIRMADA and stores the charge id. A
	 * declined one sets NEGADO_OPERADORA and then throws. A null response sets NEGADO_ERRO and
	 * returns normally. A response that is neither paid nor declined returns the confirmation with
	 * its status unchanged.
	 */
	@Override
	protected ConfirmacaoDePagamento processarPagamento(ConfirmacaoDePagamento confirmacaoPagamento,
			ParametrosGateway params) throws PagamentoException {

		log.info(String.format("%s - PAGSEGURO : Iniciando processo de pagamento...", confirmacaoPagamento.getHashId()));

		Charge cobranca = gerarCobranca(confirmacaoPagamento);

		ParametrosPagSeguro paramsPagseguro = getParametrosPagSeguro(confirmacaoPagamento.getEmpresaSiglaFromViagem());

		GatewayProperties pagseguroProps = converteParaGatewayProperties(paramsPagseguro);

		log.info(String.format("%s - PAGSEGURO : Enviando cobrança: \n%s\n%s", confirmacaoPagamento.getHashId(),
				paramsPagseguro, cobranca));
		ValidacaoUtil.printJson(cobranca, Charge.class, Arrays.asList("number", "firstDigits", "lastDigits"));

		Requisicao cobrancaReq = new Requisicao(pagseguroProps);

		ChargeResponse chargeResponse = null;
		// Both transport failures are logged and rethrown as PagamentoException carrying only the
		// message text, so callers handle a single exception type.
		try {
			chargeResponse = cobrancaReq.cobrar(cobranca);
		} catch (ClientProtocolException e) {
			log.error("Erro cobrança PagSeguro ", e);
			throw new PagamentoException(e.getLocalizedMessage());
		} catch (IOException e) {
			log.error("Erro cobrança PagSeguro ", e);
			throw new PagamentoException(e.getLocalizedMessage());
		}

		if (ObjectUtil.isNotNull(chargeResponse)) {
			log.info(String.format("%s - PAGSEGURO : Tratando resposta da PagSeguro", confirmacaoPagamento.getHashId()));
			ValidacaoUtil.printJson(chargeResponse, ChargeResponse.class,
					Arrays.asList("number", "firstDigits", "lastDigits"));

			if (chargeResponse.isPaid()) {
				// Type and brand come from the gateway's response rather than from the charge that
				// was sent.
				PaymentMethod paymentMethod = chargeResponse.getPaymentMethod();
				confirmacaoPagamento.setTipoPagamento(paymentMethod.getType().toString());
				confirmacaoPagamento.setPagamentoOperadora(paymentMethod.getCard().getBrand());
				// The number is masked only when a plain card number is present; on the
				// encrypted-card path it may be null.
				if (ObjectUtil.isNotNull(confirmacaoPagamento.getCartao())) {
					confirmacaoPagamento.setPagamentoCartao(omitirNumeroCartao(confirmacaoPagamento.getCartao()));
				}
				confirmacaoPagamento.setStatusOperacao(StatusOperacao.CONFIRMADA);
				// This id is what the refund reads back through getPagseguroTransactionCode.
				confirmacaoPagamento.setPagseguroTransactionCode(chargeResponse.getId());
				log.info(String.format("%s - PAGSEGURO : Cobrança efetuada com sucesso: id  %s",
						confirmacaoPagamento.getHashId(), chargeResponse.getId()));
			} else if (chargeResponse.isDeclined()) {
				// The status is set before the exception is thrown, so the caller's confirmation
				// object already shows the refusal.
				confirmacaoPagamento.setStatusOperacao(StatusOperacao.NEGADO_OPERADORA);
				PaymentResponse paymentResponse = chargeResponse.getPaymentResponse();
				log.info(String.format("%s - PAGSEGURO : Erro ao tentar cobrar pagamento %s: %s/%s",
						confirmacaoPagamento.getHashId(), chargeResponse.getId(), "",
						confirmacaoPagamento.getStatusOperacao()));
				log.info(String.format("%s - %s(ref.: %s)", paymentResponse.getCode(),
						paymentResponse.getMessage(), paymentResponse.getReference()));
				throw new PagamentoException("Erro: " + paymentResponse.getMessage());
			}

		} else {
			confirmacaoPagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			log.info(String.format("%s - PAGSEGURO : Erro ao tentar cobrar pagamento(NEGADO_ERRO): %s/%s",
					confirmacaoPagamento.getHashId(), "", confirmacaoPagamento.getStatusOperacao()));
		}

		return confirmacaoPagamento;
	}

	/**
	 * The refund amount prefers the final purchase value and falls back to calcularValorEstornar
	 * when that value is null. Parse and IO failures from the gateway call are logged and rethrown
	 * as EstornoException with the message text.
	 */
	@Override
	protected ConfirmacaoDePagamento processarEstorno(ConfirmacaoDePagamento confirmacaoPagamento,
			ParametrosGateway params) throws EstornoException {
		String pagseguroTransactionCode = confirmacaoPagamento.getPagseguroTransactionCode();
		String empresaSigla = confirmacaoPagamento.getEmpresaSiglaFromViagem();

		BigDecimal valorTransacao = confirmacaoPagamento.getValorFinalCompra();
			if (ObjectUtil.isNull(valorTransacao)) {
				valorTransacao = calcularValorEstornar(confirmacaoPagamento);
			}
		
		if(ObjectUtil.isNull(valorTransacao)){
			throw new EstornoException("Erro na devolução da cobrança PagSeguro: erro no calculo do valor do estorno.");
		}

		try {
			// A false result means the gateway returned no response, so the refund is not
			// confirmed.
			if (!processarEstorno(pagseguroTransactionCode, valorTransacao, empresaSigla)) {
				throw new EstornoException("Erro na devolução da cobrança PagSeguro: sem resposta do gateway.");
			}
			return confirmacaoPagamento;
		} catch (ParseException e) {
			log.error("Erro devolução cobrança PagSeguro ", e);
			throw new EstornoException(e.getLocalizedMessage());
		} catch (IOException e) {
			log.error("Erro devolução cobrança PagSeguro ", e);
			throw new EstornoException(e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the total and the convenience fee after rounding each to two decimals with HALF_EVEN,
	 * passing through double first. For example, a total of 150.5 and a fee of 4.99 give 150.50 +
	 * 4.99 = 155.49. A null fee counts as zero.
	 */
	private BigDecimal calcularValorEstornar(ConfirmacaoDePagamento confirmacaoPagamento) {
		BigDecimal totalTransacao = BigDecimal.valueOf(confirmacaoPagamento.getVlrTotalTransacao().doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
		BigDecimal taxaConveniencia = BigDecimal.ZERO;
		if(ObjectUtil.isNotNull(confirmacaoPagamento.getVlrTaxaConveniencia())) {
			taxaConveniencia = BigDecimal.valueOf(confirmacaoPagamento.getVlrTaxaConveniencia().doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
		}
		BigDecimal valorAEstornar = totalTransacao.add(taxaConveniencia);
		return valorAEstornar;
	}

	/**
	 * Public overload that refunds by charge id, using the company's PagSeguro credentials. It
	 * returns true whenever the gateway sent back any response, without looking at that response's
	 * status.
	 */
	public boolean processarEstorno(String idCobranca, BigDecimal valorAEstornar, String empresaSigla)
			throws ParseException, IOException {

		ParametrosPagSeguro paramsPagseguro = getParametrosPagSeguro(empresaSigla);

		log.info(String.format("PAGSEGURO : Iniciando processo de estorno:  %s", paramsPagseguro));

		GatewayProperties pagseguroProps = converteParaGatewayProperties(paramsPagseguro);

		Requisicao devolucaoCobrancaReq = new Requisicao(pagseguroProps);

		log.info(String.format("PAGSEGURO : Enviando solicitação de estorno de cobrana : id-pagseguro=%s, valor=%s",
				idCobranca, valorAEstornar));

		ChargeResponse chargeResponse = devolucaoCobrancaReq.devolverCobranca(idCobranca, valorAEstornar);
		boolean isValorEstornadoTransacao = ObjectUtil.isNotNull(chargeResponse);
		if (isValorEstornadoTransacao) {
			log.info(String.format("PAGSEGURO : Estorno realizado com sucesso: transactionCode= %s", idCobranca));
		}
		return isValorEstornadoTransacao;
	}

	/**
	 * Builds parameters from global key/value rows rather than from the per-company record. Each
	 * row is compared with all four configured key names and fills whichever field matches. A key
	 * with no row leaves its field unset, and the active flag then stays false.
	 */
	@Override
	protected ParametrosGateway getParametrosGateway() {
		String authEmailParam = Configuracao.AUTHENTICATION_EMAIL.getValue();
		String authTokenParam = Configuracao.AUTHENTICATION_TOKEN.getValue();
		String ambienteGateway = Configuracao.AMBIENTE.getValue();
		String pagseguroAtivoParam = Configuracao.PAGSEGURO_ATIVO.getValue();

		List<Parametros> paramsPagseguro = parametrosService.buscarPorVariasChaves(authEmailParam, authTokenParam,
				ambienteGateway, pagseguroAtivoParam);

		ParametrosPagSeguro parametrosPagseguro = new ParametrosPagSeguro();
		for (Parametros param : paramsPagseguro) {
			if (authEmailParam.equals(param.getChave())) {
				parametrosPagseguro.setAuthenticationEmail(param.getValor());
			}
			if (authTokenParam.equals(param.getChave())) {
				parametrosPagseguro.setAuthenticationToken(param.getValor());
			}
			if (ambienteGateway.equals(param.getChave())) {
				// Enum valueOf throws IllegalArgumentException unless the stored value exactly
				// matches a constant name.
				Ambiente ambiente = Ambiente.valueOf(param.getValor());
				parametrosPagseguro.setAmbientePagseguro(ambiente);
			}
			if (pagseguroAtivoParam.equals(param.getChave())) {
				parametrosPagseguro.setPagseguroAtivo(param.isValorAtivo());
			}
		}
		return parametrosPagseguro;
	}

	/**
	 * The per-company lookup used by both charge and refund. The record's ip field supplies the
	 * authentication email and chave supplies the token. The producao flag chooses PRODUCTION or
	 * SANDBOX, and the active flag is left unset.
	 */
	private ParametrosPagSeguro getParametrosPagSeguro(String empresaSigla) {
		PagamentoParametros pagamentoParams = pagamentoParametrosService.buscarPorGatewaySigla("pagseguro", empresaSigla);
		ParametrosPagSeguro parametrosPagseguro = new ParametrosPagSeguro();
		parametrosPagseguro.setAuthenticationEmail(pagamentoParams.getIp());
		parametrosPagseguro.setAuthenticationToken(pagamentoParams.getChave());
		Ambiente ambiente = pagamentoParams.getProducao() ? Ambiente.PRODUCTION : Ambiente.SANDBOX;
		parametrosPagseguro.setAmbientePagseguro(ambiente);
		return parametrosPagseguro;
	}

	/**
	 * Copies only email, token and environment, so the active flag never reaches the gateway
	 * client.
	 */
	private GatewayProperties converteParaGatewayProperties(ParametrosPagSeguro paramsPagseguro) {
		GatewayProperties pagseguroProps = new GatewayProperties();
		pagseguroProps.setAutenticacao(paramsPagseguro.getAuthenticationEmail());
		pagseguroProps.setToken(paramsPagseguro.getAuthenticationToken());
		pagseguroProps.setAmbiente(paramsPagseguro.getAmbientePagseguro());
		return pagseguroProps;
	}

	/**
	 * Keeps the first six characters and everything from index 12 on, so 4111111111111111 becomes
	 * 411111******1111. A number shorter than 12 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private String omitirNumeroCartao(String cartao) {
		String cardbin = cartao.substring(0, 6);
		String cardfinal = cartao.substring(12);
		return String.format("%s******%s", cardbin, cardfinal);
	}

}
