/*
 * Builds card payments for the Cielo API 3.0 SDK from a ConfirmacaoDePagamento and writes the
 * gateway's results back onto that same object. Private builders turn it into Address, Customer,
 * card, Payment and Sale objects, with the amount converted to an integer in cents. Credit goes
 * through efetuarPagamento, which creates an uncaptured sale and then captures it, retrying up to
 * three times on gateway time-outs. Debit goes through pagamentoDebitoCieloApi30, which only
 * creates the sale and sets a redirect URL; isPagamentoDebitoFinalizado or populaDadosPagamento
 * later query the sale by the stored paymentId, and anularVendaOperadoraCieloApi30 cancels it.
 * Each gateway call picks production or sandbox from getProducao() on the payment parameters.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.cieloapi30.sdk.Merchant;
import br.com.lanbemex.cieloapi30.sdk.StatusTransacaoCielo;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Address;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.CieloEcommerce;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.CreditCard;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Customer;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.DebitCard;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Environment;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Payment;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Sale;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.SaleResponse;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.request.CieloRequestException;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.cielo.AuthenticatedPayment;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.log4j.Logger;

/*
 * Implementação do pagamento utilizando a API 3.0 da Cielo 
 */

public class PagamentoCieloApi30 {
    /**
     * Looked up from the Spring context when the instance is built, so ApplicationContextHolder
     * must already hold a context before any PagamentoCieloApi30 is created.
     */
    private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(
            ParametrosService.class);
    private static Logger log = Logger.getLogger(PagamentoCielo.class);
    public static final String DEBITO_AMBIENTE_PRODUCAO = "PRD";
    public static final String DEBITO_AMBIENTE_SANDBOX = "SDB";
    /*
     * Realiza o pagamento crédito na Cielo 3.0
     */
    public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
        // Credit entry point. The card number and holder are normalized on the caller's object
        // first, so the builders below and the stored values use the cleaned forms. Any exception
        // is caught below and replaced by one BusinessException with a fixed message. This
        // includes failures from the builders and the BusinessException thrown by
        // pagamentoCreditoCieloApi30. Callers therefore cannot tell a refusal from a communication
        // error by the message, and the cause reaches only the log.
        try {
            confirmacaoDePagamento.setCartao(ValidacaoUtil.retirarMascaraCartao(confirmacaoDePagamento.getCartao()));
            confirmacaoDePagamento.setTitularCartao(ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getTitularCartao()));

            // Merchant credentials are the key and the getIp() value from the payment parameters;
            // every public method builds the same pair again.
            Merchant merchant = new Merchant(confirmacaoDePagamento.getParametroPagamento().getChave(), confirmacaoDePagamento
                    .getParametroPagamento().getIp());
            Address address = getAddress(confirmacaoDePagamento);
            Customer customer = getCustomer(confirmacaoDePagamento, address);
            CreditCard cartao = getCreditCard(confirmacaoDePagamento);
            Payment payment = getPayment(confirmacaoDePagamento, cartao, null);
            Sale sale = getSale(customer, payment);
            // Copied before the request is sent, so the caller's object keeps the order id even
            // when the gateway call throws.
            confirmacaoDePagamento.setMerchantOrderId(sale.getMerchantOrderId());
            pagamentoCreditoCieloApi30(confirmacaoDePagamento, merchant, sale);

            return confirmacaoDePagamento;
        } catch (Exception e) {
            log.error("ERRO CIELO 3.0 : ", e);
            throw new BusinessException("CIELO: FALHA AO PROCESSAR SUA TRANSACAO ");
        }
    }

    /**
     * Método que realiza somente o pagamento na Credito
     */

    private void pagamentoCreditoCieloApi30(ConfirmacaoDePagamento confirmacaoDePagamento, Merchant merchant, Sale sale)
            throws BusinessException {

        try {

            log.info("PAGAMENTO CIELO API 3.0 - CRIANDO TRANSACAO");
            // Criando a transação e esperando autorizacao da operadora
            
            Environment ambienteCielo = confirmacaoDePagamento.getParametroPagamento().getProducao() ? Environment.PRODUCTION : Environment.SANDBOX;
            // The environment chosen just above decides both the API URL logged here and the
            // endpoint used by createSale: getProducao() true means production, false means
            // sandbox.
            log.info(" ------ CIELO 3.0 - SALE REQUEST (" + ambienteCielo.getApiUrl() + ") ----------------");
            ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList("email", "identity", "cardNumber", "holder", "expirationDate", "securityCode", "brand",
            "cardToken"));
            log.info(" ------ CIELO 3.0 - SALE REQUEST (FIM) ----------");
            // createSale returns the gateway's version of the sale, which replaces the local one.
            // The capture step and all fields copied below come from this response, including the
            // PaymentId that capture needs.
            sale = new CieloEcommerce(merchant, ambienteCielo).createSale(sale);
            log.info(" ------ CIELO 3.0 - SALE RESPONSE ----------------------");
            ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList("email", "identity", "cardNumber", "holder", "expirationDate", "securityCode", "brand",
                    "cardToken"));
            log.info(" ------ CIELO 3.0 - SALE RESPONSE (FIM) ----------------");
            SaleResponse saleResponse = null;
            // Because getPayment sets capture to false for credit, a successful creation leaves
            // the payment in the created state, and it must be captured here. Any other status is
            // treated as a refusal and logged with the status and return message.
            if (sale.getPayment().getStatus() == StatusTransacaoCielo.TRANSACAO_CRIADA) {
            	log.info("PAGAMENTO CIELO API 3.0 - CAPTURANDO TRANSACAO");
            	saleResponse = capturaTransacao(sale, merchant, ambienteCielo);
            	ValidacaoUtil.printJson(saleResponse);
                // The capture result is checked by comparing its return code, as a string, with
                // two status constants. On a match, the brand, proof of sale, authorization code,
                // formatted card number, TID and ids are copied from the created sale, not from
                // the capture response.
                if (saleResponse.getReturnCode().equals(String.valueOf(StatusTransacaoCielo.TRANSACAO_CAPTURADA_4))
                        || saleResponse.getReturnCode().equals(String.valueOf(StatusTransacaoCielo.TRANSACAO_CAPTURADA_6))) {

                    confirmacaoDePagamento.setPagamentoOperadora(sale.getPayment().getCreditCard().getBrand());
                    confirmacaoDePagamento.setSitefNsu(sale.getPayment().getProofOfSale());
                    confirmacaoDePagamento.setSitefNsuHost("");
                    confirmacaoDePagamento.setPagamentoAutorizacao(sale.getPayment().getAuthorizationCode());
                    confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(sale.getPayment().getCreditCard()
                            .getCardNumber()));

                    confirmacaoDePagamento.setTid(sale.getPayment().getTid());
                    confirmacaoDePagamento.setMerchantOrderId(sale.getMerchantOrderId());
                    confirmacaoDePagamento.setPaymentId(sale.getPayment().getPaymentId());
                    confirmacaoDePagamento.setTipoPagamento("CREDIT");
                    log.info("CIELO AUTORIZADA - CODIGO: " + saleResponse.getReturnCode() + " - MENSAGEM: "
                            + saleResponse.getReturnMessage());

                } else {
                    log.info("CIELO TRANSACAO NAO AUTORIZADA - CODIGO: " + saleResponse.getReturnCode() + " - MENSAGEM: "
                            + saleResponse.getReturnMessage());
                    throw new BusinessException("CIELO: Não foi possível concluir a transação!");
                }
            } else {
                log.info("CIELO TRANSACAO NAO AUTORIZADA - CODIGO: " + sale.getPayment().getStatus() + " MENSAGEM: "
                        + sale.getPayment().getReturnMessage());
                throw new BusinessException("CIELO: Não foi possível concluir a transação!");
            }

        } catch (Exception e) {
            // Every failure in the try block ends here, including the BusinessException thrown
            // above for refusals. It is rethrown with the same fixed message, so the cause is
            // visible only in the log.
            log.error("pagamento cielo erro:" , e);
            throw new BusinessException("CIELO: Não foi possível concluir a transação!");
        }
    }

	/**
	 * Captures the full created amount with a service tax of 0. It retries only when the gateway
	 * reports error code 504; any other CieloRequestException, and any IOException, propagates at
	 * once. Example: time-out, time-out, success returns the third response. Three time-outs raise
	 * a BusinessException after the third try. The loop ends when a response is non-null or when
	 * the attempt limit is reached.
	 */
	private SaleResponse capturaTransacao(Sale sale, Merchant merchant, Environment ambienteCielo)
			throws IOException, CieloRequestException, BusinessException {
		SaleResponse saleResponse = null;
		int numTentativasCaptura = 0;
		// The limit counts only 504 time-outs; a call that returns normally is never counted.
		int maxTentativasCaptura = 3;

		do {
			try {
				saleResponse = new CieloEcommerce(merchant, ambienteCielo)
				        .captureSale(sale.getPayment().getPaymentId(), sale.getPayment().getAmount(), 0);
			} catch (CieloRequestException reqexp) {
				// A request error whose getError() code is 504 counts as a gateway time-out, and
				// only these errors advance the attempt counter.
				boolean isGatewayTimeoutException = (504 == reqexp.getError().getCode().intValue());

				if (isGatewayTimeoutException) {
					numTentativasCaptura++;
					log.error("PAGAMENTO CIELO API 3.0 - Gateway time-out ao tentar capturar transacao TID:"
							+ sale.getPayment().getTid());
				}
				else {
					throw reqexp;
				}
			}

			// Checked after every pass. With the counter at 3 and still no response, the loop
			// stops with a BusinessException carrying the TID instead of trying again.
			boolean isSaleResponseContinuaNull = ObjectUtil.isNull(saleResponse) 
					&& (numTentativasCaptura == maxTentativasCaptura);
			
			if (isSaleResponseContinuaNull) {
				throw new BusinessException("PAGAMENTO CIELO API 3.0 - Erro nas tentativas de captura da transacao TID:"
				        + sale.getPayment().getTid());
			}
		} while (ObjectUtil.isNull(saleResponse));
		
		return saleResponse;
	}

    /**
     * Método que Realiza o pagamento Debito na Cielo
     * 
     * @param confirmacaoDePagamento
     * @return
     * @throws BusinessException 
     */
    public ConfirmacaoDePagamento pagamentoDebitoCieloApi30(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
        // Debit entry point. It only creates the sale, since getPayment marks debit as
        // authenticated with a return URL, and returns the URL the customer must visit. Unlike the
        // credit path, a failure in the gateway call is not thrown: the method sets
        // ocorreuErroDebito and returns the object, so callers must check that flag. Failures in
        // the builders before the try block still propagate. Status 0, named locally as authorized
        // for capture, selects the authentication URL.
        final int TRANSACAO_AUTORIZADA_PARA_CAPTURA = 0;
        PagamentoParametros parametroPagamento = confirmacaoDePagamento.getParametroPagamento();
        Merchant merchant = new Merchant(parametroPagamento.getChave(), parametroPagamento.getIp());
        // getCustomer sets the address only when isDebito() is false, so passing null here relies
        // on the object being marked as debit.
        Customer customer = getCustomer(confirmacaoDePagamento, null);
        // The card number and holder are used as stored, without the mask removal and character
        // stripping that efetuarPagamento applies.
        DebitCard cartaoDebito = getDebitCard(confirmacaoDePagamento);
        Payment payment = getPayment(confirmacaoDePagamento, null, cartaoDebito);

        Sale sale = getSale(customer, payment);
        // Stored before the request, so the order id survives a failure of the gateway call.
        confirmacaoDePagamento.setMerchantOrderId(sale.getMerchantOrderId());
        // environment parametro que garante a diferenciação entre o ambiente de produção e testes da Cielo.
        try {
            log.info("PAGAMENTO CIELO API 3.0 - CRIANDO TRANSACAO " + confirmacaoDePagamento.getHashId());

            log.info("///--------------------INICIO REQUEST DEBITO--------------------///");
            log.info("/-------------------------  INICIO SALE  -------------------------/");
            ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList("email", "identity", "cardNumber", "holder", "expirationDate", "securityCode", "brand",
                    "cardToken"));
            log.info("/-------------------------- FINAL SALE ---------------------------/");

            // Fazendo a requisicao de debito
            Environment tipoAmbiente = confirmacaoDePagamento.getParametroPagamento().getProducao() ? Environment.PRODUCTION : Environment.SANDBOX;
            // Uses the same production or sandbox rule as credit. The response replaces the local
            // sale, so the URLs and ids read below come from the gateway.
            sale = new CieloEcommerce(merchant, tipoAmbiente).createSale(sale);
            log.info("///--------------------DEPOIS CREATE SALE DEBITO--------------------///");
            log.info("/-------------------------  INICIO SALE  -------------------------/");
            ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList("email", "identity", "cardNumber", "holder", "expirationDate", "securityCode", "brand",
                    "cardToken"));
            log.info("/-------------------------- FINAL SALE ---------------------------/");
            log.info("Status - " + sale.getPayment().getStatus());
            log.info("Código de Retorno - " + sale.getPayment().getReturnCode());
            log.info("Código de Retorno Mensagem - " + sale.getPayment().getReturnMessage());
            log.info("Código do tipo - " + sale.getPayment().getType());
            log.info("Código do ECI - " + sale.getPayment());
            log.info("Código do NSU - " + sale.getPayment().getProofOfSale());

            // Recebendo a URL para redirecionamento do usuário para autenticação
            if (sale.getPayment().getStatus() == TRANSACAO_AUTORIZADA_PARA_CAPTURA) {
                // With status 0 the customer is sent to the authentication URL. Otherwise, if
                // external authentication is present, the customer goes to the sale's return URL.
                // In any other case urlDebito keeps whatever value it already had.
                log.info("HASHID: " + confirmacaoDePagamento.getHashId());
                confirmacaoDePagamento.setUrlDebito(sale.getPayment().getAuthenticationUrl());
            } else if (ObjectUtil.isNotNull(confirmacaoDePagamento.getExternalAuthentication())) {
            	// Com autenticacao externa, o usuário é redirecionado para a URL de retorno
            	confirmacaoDePagamento.setUrlDebito(sale.getPayment().getReturnUrl());
            }

            // These fields are copied whatever the status was, so the later query by paymentId has
            // the id even when no redirect URL was set.
            confirmacaoDePagamento.setSitefNsu(sale.getPayment().getProofOfSale());
            confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(sale.getPayment().getDebitCard().getCardNumber()));
            confirmacaoDePagamento.setBandeira(sale.getPayment().getDebitCard().getBrand());
            confirmacaoDePagamento.setTipoPagamento("DEBIT");
            confirmacaoDePagamento.setPaymentId(sale.getPayment().getPaymentId());
            confirmacaoDePagamento.setTid(sale.getPayment().getTid());
            confirmacaoDePagamento.setMerchantOrderId(sale.getMerchantOrderId());
            return confirmacaoDePagamento;

        } catch (Exception e) {
            log.info("Erro ao criar transacao cielo" + e);
            e.printStackTrace();
            // The flag and the returned object are the only error signal. The order id set before
            // the try block stays on the object.
            confirmacaoDePagamento.setOcorreuErroDebito(true);
            return confirmacaoDePagamento;
        }
    }

    /**
     * Método que verifica se a transação de débito foi confirmada ou capturada na operadora
     * 
     * @return boolean indicando se a transação foi finalizada.
     */

    public boolean isPagamentoDebitoFinalizado(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // Queries the sale by the paymentId stored earlier and answers true only for the two
        // statuses named as confirmed/finished or captured/paid. Any exception while querying or
        // reading the sale is logged and gives false. A false result therefore means either that
        // the payment is not finished or that its status could not be read.
        log.info("CONSULTANDO TRANSACAO OPERADORA CIELO API 3.0 " + confirmacaoDePagamento.getHashId());
        Sale sale = null;
        Merchant merchant = new Merchant(confirmacaoDePagamento.getParametroPagamento().getChave(), confirmacaoDePagamento.getParametroPagamento().getIp());
        // Consultando a venda
        try {
            sale = new CieloEcommerce(merchant, confirmacaoDePagamento.getParametroPagamento().getProducao() ? Environment.PRODUCTION : Environment.SANDBOX).querySale(confirmacaoDePagamento.getPaymentId());
            ValidacaoUtil.printJson(sale);
            if (sale.getPayment().getStatus() == StatusTransacaoCielo.PAGAMENTO_CONFIRMADO_FINALIZADO
                    || sale.getPayment().getStatus() == StatusTransacaoCielo.PAGAMENTO_CAPTURADO_PAGO) {
                log.info("TRANSACAO CONCLUIDA COM SUCESSO - STATUS TRANSACAO CIELO: " + sale.getPayment().getStatus());
                return true;
            } else {
                log.info("TRANSACAO NAO AUTORIZADA PARA CAPTURA - STATUS TRANSACAO CIELO: " + sale.getPayment().getStatus());
            }
        } catch (Exception e) {
            log.error("ERRO AO CONSULTAR TRANSACAO CIELO:  " + e.getMessage());
        }
        return false;
    }

    /**
     * Refreshes the ids, proof of sale, authorization code and card data from a query by the
     * stored paymentId. The card data are read from the debit card of the queried sale. An
     * exception stops the copying at that step, leaves the fields already set, and is logged
     * without its detail; the object is returned either way.
     */
    public ConfirmacaoDePagamento populaDadosPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
        Sale sale = null;
        Merchant merchant = new Merchant(confirmacaoDePagamento.getParametroPagamento().getChave(), confirmacaoDePagamento.getParametroPagamento().getIp());
        log.info("POPULA DADOS PAGAMENTO /pagamento/cielo/success/ " + confirmacaoDePagamento.getHashId());
        // Consultando a venda
        try {        	
            Environment ambientePagamento = confirmacaoDePagamento.getParametroPagamento().getProducao() ? Environment.PRODUCTION : Environment.SANDBOX; 
            sale = new CieloEcommerce(merchant, ambientePagamento).querySale(confirmacaoDePagamento.getPaymentId());
            confirmacaoDePagamento.setMerchantOrderId(sale.getMerchantOrderId());
            confirmacaoDePagamento.setTid(sale.getPayment().getTid());
            confirmacaoDePagamento.setPaymentId(sale.getPayment().getPaymentId());
            confirmacaoDePagamento.setSitefNsu(sale.getPayment().getProofOfSale());
            confirmacaoDePagamento.setPagamentoAutorizacao(sale.getPayment().getAuthorizationCode());
            confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(sale.getPayment().getDebitCard().getCardNumber()));
            confirmacaoDePagamento.setBandeira(sale.getPayment().getDebitCard().getBrand());
            ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList("email", "identity", "cardNumber", "holder", "expirationDate", "securityCode", "brand",
            "cardToken"));
        } catch (Exception e) {
            log.info("ERRO AO POPULAR PAGAMENTO");
        }
        return confirmacaoDePagamento;

    }

    /**
     * Each call builds a new Sale whose merchant order id comes from a fresh call to
     * ValidacaoUtil.gerarLocalizador(50).
     */
    private Sale getSale(Customer customer, Payment payment) {
        Sale sale = new Sale(ValidacaoUtil.gerarLocalizador(50));
        sale.setPayment(payment);
        sale.setCustomer(customer);
        return sale;
    }

    /**
     * For an object marked as debit, the customer carries only the name with special characters
     * removed. For credit, it also gets identity, email and birth date, and the same Address
     * instance serves as both billing and delivery address.
     */
    private Customer getCustomer(ConfirmacaoDePagamento confirmacaoDePagamento, Address address) {
        DateUtil du = new DateUtil();
        Customer customer = new Customer(ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getCliente().getNome()));
        if (!confirmacaoDePagamento.isDebito()) {
            // With no document, the type is "CPF" and the number comes from
            // ValidacaoUtil.gerarCpfCnpJ(11). Otherwise ValidacaoUtil.tipoDocumento derives the
            // type from the document itself.
            customer.setIdentity(
                    confirmacaoDePagamento.getCliente().getDocumento() == null ? "CPF" : ValidacaoUtil.tipoDocumento(confirmacaoDePagamento.getCliente().getDocumento()),
                    confirmacaoDePagamento.getCliente().getDocumento() == null ? ValidacaoUtil.gerarCpfCnpJ(11) : confirmacaoDePagamento.getCliente().getDocumento());
            customer.setEmail(confirmacaoDePagamento.getCliente().getEmail());
            // A missing birth date is sent as "2000-01-01"; a present one is formatted by
            // DateUtil.formatarDataPadraoAmericano.
            customer.setBirthDate(confirmacaoDePagamento.getCliente().getNascimento() == null ? "2000-01-01" : du.formatarDataPadraoAmericano(confirmacaoDePagamento
                    .getCliente().getNascimento()));
            customer.setAddress(address);
            customer.setDeliveryAddress(address);
        }

        return customer;
    }

    /**
     * Método que cria o objeto Payment com as informações obrigatórias da transação
     * 
     * @param confirmacaoDePagamento
     * @return payment
     */
    private Payment getPayment(ConfirmacaoDePagamento confirmacaoDePagamento, CreditCard cartaoCredito, DebitCard cartaoDebito) {
        // Builds the Payment used by both flows, with the amount in cents from
        // definirValorPagamento. An external authentication object switches the payment to
        // AuthenticatedPayment, which carries that object along with the amount; otherwise a plain
        // Payment is used.
        Integer valor = definirValorPagamento(confirmacaoDePagamento);
        Payment payment;
        if (ObjectUtil.isNotNull(confirmacaoDePagamento.getExternalAuthentication())) {
        	payment = new AuthenticatedPayment(valor, confirmacaoDePagamento.getExternalAuthentication());
        }
        else {
        	payment = new Payment(valor);
        }
        payment.setSoftDescriptor("Bus Ticket");

        // Debit requires authentication and a return URL, and the redirect logic in
        // pagamentoDebitoCieloApi30 reads these back. Credit skips authentication, uses the stored
        // installment count, sets interest to "ByMerchant", and sets capture to false, which is
        // why pagamentoCreditoCieloApi30 must capture separately.
        if (confirmacaoDePagamento.isDebito()) {
            payment.setType(Payment.Type.DebitCard);
            payment.setAuthenticate(true);
            payment.setReturnUrl(confirmacaoDePagamento.getUrlRetornoDebito());
            payment.setDebitCard(cartaoDebito);
        } else {
            payment.setType(Payment.Type.CreditCard);
            payment.setAuthenticate(false);
            payment.setCreditCard(cartaoCredito);
            payment.setInstallments(confirmacaoDePagamento.getParcelas());
            payment.setInterest("ByMerchant");
            payment.setServiceTaxAmount(0);
            payment.setCapture(false);
        }
        return payment;
    }

    /*
     * Método utilizado para definir o valor da transação
     */
    private static Integer definirValorPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // Adds the transaction total and the convenience fee, rounds to two decimals half up, and
        // removes the decimal point to get cents. Example: 100.5 + 2.0 = 102.5, scaled to 102.50,
        // giving the text "102.50" and the result 10250.
        Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
        // The rounding absorbs double error: 0.1 + 0.2 gives 0.30000000000000004, which becomes
        // 0.30 and parses from "030" as 30. Totals above 21474836.47 do not fit an int, and
        // parseInt throws NumberFormatException.
        return Integer.parseInt(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));
    }

    /*
     * Método que cria um objeto CreditCard
     */

    private CreditCard getCreditCard(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // A missing brand defaults to "Visa"; otherwise ValidacaoUtil.validacaoBandeira maps the
        // stored brand. The expiration date is built by DateUtil from year then month, and the
        // holder is stripped of special characters again here.
        DateUtil du = new DateUtil();
        CreditCard cartao = new CreditCard(confirmacaoDePagamento.getCvv(), confirmacaoDePagamento.getBandeira() == null ? "Visa" : ValidacaoUtil
                .validacaoBandeira(confirmacaoDePagamento.getBandeira()));
        cartao.setCardNumber(confirmacaoDePagamento.getCartao());
        cartao.setHolder(ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getTitularCartao()));
        cartao.setExpirationDate(du.dataValidadeCartao(confirmacaoDePagamento.getAno(), confirmacaoDePagamento.getMes()));
        // saveCard is set to false only when the object is not marked as debit.
        if (!confirmacaoDePagamento.isDebito()) {
            cartao.setSaveCard(false);
        }
        return cartao;
    }

    /*
     * Método que cria um objeto DebitCard
     */

    private DebitCard getDebitCard(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // Works like getCreditCard, with the same "Visa" default, but the holder is used without
        // character stripping and no saveCard flag is set.
        DateUtil du = new DateUtil();
        DebitCard cartao = new DebitCard(confirmacaoDePagamento.getCvv(), confirmacaoDePagamento.getBandeira() == null ? "Visa" : ValidacaoUtil
                .validacaoBandeira(confirmacaoDePagamento.getBandeira()));
        cartao.setCardNumber(confirmacaoDePagamento.getCartao());
        // The holder is used exactly as stored on the payment object.
        cartao.setHolder(confirmacaoDePagamento.getTitularCartao());
        cartao.setExpirationDate(du.dataValidadeCartao(confirmacaoDePagamento.getAno(), confirmacaoDePagamento.getMes()));
        return cartao;
    }

    /*
     * Método que retorna o objeto Address
     */

    private Address getAddress(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // Every text field except the number and zip code passes through
        // retirarCaracteresEspeciais. getCliente().getEndereco() is dereferenced directly, so it
        // must be non-null on the credit path, the only path that builds an address.
        Address address = new Address();
        address.setStreet((ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getCliente().getEndereco().getRua())));
        address.setNumber(confirmacaoDePagamento.getCliente().getEndereco().getNumero());
        address.setComplement(ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getCliente().getEndereco().getComplemento()));
        address.setZipCode(confirmacaoDePagamento.getCliente().getEndereco().getCep());
        address.setCity(ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getCliente().getEndereco().getCidade()));
        // State keeps the first two characters of a non-empty value, for example "SP - Sao Paulo"
        // becomes "SP". It falls back to "BR" when the value is null or empty.
        address.setState(ValidacaoUtil.retirarCaracteresEspeciais(((confirmacaoDePagamento.getCliente().getEndereco().getEstado() != null && !confirmacaoDePagamento
                .getCliente().getEndereco().getEstado().equals("")) ? confirmacaoDePagamento.getCliente().getEndereco().getEstado().substring(0, 2) : "BR")));
        // Country falls back to "BRA" when the value is null, empty, or at most two characters
        // long, so "BR" becomes "BRA". Longer values keep their first three characters, for
        // example "Brasil" becomes "Bra" before character stripping.
        address.setCountry(ValidacaoUtil.retirarCaracteresEspeciais(((confirmacaoDePagamento.getCliente().getEndereco().getPais() != null && !confirmacaoDePagamento
                .getCliente().getEndereco().getPais().equals("")) ? (confirmacaoDePagamento.getCliente().getEndereco().getPais().length() <= 2 ? "BRA"
                : confirmacaoDePagamento.getCliente().getEndereco().getPais().substring(0, 3)) : "BRA")));
        return address;
    }

    /*
     * Método utilizado para cancelar as transações efetivas na operadora
     */
    public void anularVendaOperadoraCieloApi30(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // Cancels the sale by the stored paymentId and never throws. The response status is only
        // logged, with "10" or "11" logged as a successful cancellation. Any exception is logged
        // by its message alone, and callers get no result back.
        log.info("ANULANDO VENDA OPERADORA CIELO API 3.0");
        SaleResponse saleResponse = null;
        Merchant merchant = new Merchant(confirmacaoDePagamento.getParametroPagamento().getChave(), confirmacaoDePagamento.getParametroPagamento().getIp());
        try {
            saleResponse = new CieloEcommerce(merchant,confirmacaoDePagamento.getParametroPagamento().getProducao() ? Environment.PRODUCTION : Environment.SANDBOX).cancelSale(confirmacaoDePagamento.getPaymentId());
            log.info("///--------------------INICIO RESPONSE CANCELSALE------------------///");
            ValidacaoUtil.printJson(saleResponse);
            log.info("///--------------------FIM RESPONSE CANCELSALE--------------------///");
            if (saleResponse.getStatus().equals("10") || saleResponse.getStatus().equals("11")) {
                log.info("TRANSACAO CANCELADA COM SUCESSO: " + saleResponse.getStatus());
            } else {
                log.info("TRANSACAO NAO CANCELADA: " + saleResponse.getStatus());
            }
        } catch (Exception e) {
            log.error("ERRO CANCELAMENTO CIELO :  " + e.getMessage());
        }

    }
}
