/*
 * Charges a card through the Evtavia client for a ConfirmacaoDePagamento and writes the outcome
 * back onto that same object. efetuarPagamento strips the card mask and cleans the holder name. It
 * then builds Merchant, Address, Customer, card and Payment with the private getters, wraps them
 * in a Sale with a time-based order id, and sends it down the debit or the credit path. Both paths
 * create the sale, capture it when the create response is Authorized, and copy ids, proof of sale
 * and card data onto the confirmation. isPagamentoDebitoFinalizado and populaDadosPagamento query
 * an existing sale by the confirmation's paymentId, so that id must already have been stored by a
 * payment run.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.pagamento.evtavia.Merchant;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Address;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Evtavia;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.CreditCard;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Customer;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.DebitCard;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Environment;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Payment;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.Sale;
import br.com.lanbemex.vendaweb.pagamento.evtavia.api.TransactionStatus;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class PagamentoEvtaviaApi20 {

	private final ParametrosService parametrosService = ApplicationContextHolder
			.getContext().getBean(ParametrosService.class);

	private static Logger log = Logger
			.getLogger(PagamentoEvtaviaApi20.class);

	public PagamentoEvtaviaApi20() {

	}

	/**
	 * Mutates and returns the same confirmation object. Every exception inside, including the
	 * BusinessException thrown by either private path, is caught and replaced by one generic
	 * BusinessException, so callers never see the path-specific message. Fields already set before
	 * the failure, such as merchantOrderId or the debit path's ocorreuErroDebito flag, stay on the
	 * object.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(
			ConfirmacaoDePagamento confirmacaoDePagamento)
					throws BusinessException {

		try {

			// The mask must be removed before getCreditCard or getDebitCard reads getCartao,
			// because both copy the number straight into the card sent to the gateway.
			confirmacaoDePagamento.setCartao(ValidacaoUtil
					.retirarMascaraCartao(confirmacaoDePagamento.getCartao()));
			confirmacaoDePagamento.setTitularCartao(ValidacaoUtil
					.retirarCaracteresEspeciais(confirmacaoDePagamento.getTitularCartao()));

			// The same key and ip pair builds the Merchant in the two query methods, so a sale can
			// only be queried with the parameters that created it.
			Merchant merchant = new Merchant(confirmacaoDePagamento
					.getParametroPagamento().getChave(),
					confirmacaoDePagamento.getParametroPagamento().getIp());

			// The address is built for debit as well, so a client whose endereco is null fails
			// here even though getCustomer attaches the address only for credit.
			Address address = getAddress(confirmacaoDePagamento);

			Customer customer = getCustomer(confirmacaoDePagamento, address);

			if (confirmacaoDePagamento.isDebito()) {

				DebitCard cartao = getDebitCard(confirmacaoDePagamento);

				// getPayment takes both card slots and uses only the one matching isDebito, so the
				// other is passed as null.
				Payment payment = getPayment(confirmacaoDePagamento, null,
						cartao);

				Sale sale = getSale(customer, payment, merchant);
				// merchantOrderId is copied before the gateway call, so the confirmation carries
				// it even when creation later fails.
				confirmacaoDePagamento.setMerchantOrderId(sale
						.getMerchantOrderId());
				// Debit is labelled before the call. Credit gets its CREDIT label only after a
				// confirmed capture.
				confirmacaoDePagamento.setTipoPagamento("DEBIT");

				pagamentoDebitoEvtaviaApi(confirmacaoDePagamento, merchant,
						sale);

			} else {

				CreditCard cartao = getCreditCard(confirmacaoDePagamento);

				Payment payment = getPayment(confirmacaoDePagamento, cartao,
						null);

				Sale sale = getSale(customer, payment, merchant);

				confirmacaoDePagamento.setMerchantOrderId(sale
						.getMerchantOrderId());
				pagamentoCreditoEvtaviaApi(confirmacaoDePagamento, merchant,
						sale);
			}

		} catch (Exception e) {
			log.error("ERRO EVTAVIA API : ", e);
			throw new BusinessException(
					"EVTAVIA: FALHA AO PROCESSAR SUA TRANSACAO ");
		}

		return confirmacaoDePagamento;
	}

	/**
	 * Returns true only when the queried payment status is Authorized or PaymentConfirmed. Any other status, and any
	 * exception such as a network error or null payment, gives false.
	 */
	public boolean isPagamentoDebitoFinalizado(ConfirmacaoDePagamento confirmacaoDePagamento) {

		log.info("CONSULTANDO TRANSACAO OPERADORA EVTAVIA API 2.0 "
				+ confirmacaoDePagamento.getHashId());

		Sale sale = null;

		Merchant merchant = new Merchant(confirmacaoDePagamento
				.getParametroPagamento().getChave(),
				confirmacaoDePagamento.getParametroPagamento().getIp());

		try {
			// Looks the sale up by the paymentId that the debit path stored when it returned the
			// authentication URL. The environment flag must match the one used at creation.
			sale = new Evtavia(merchant, confirmacaoDePagamento
					.getParametroPagamento().getProducao() ? Environment.PRODUCTION
					: Environment.SANDBOX).querySale(confirmacaoDePagamento
							.getPaymentId());

			// Every printJson call that logs a full Sale gets this same list of eight field names.
			ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList(
					"email", "identity", "cardNumber", "holder",
					"expirationDate", "securityCode", "brand", "cardToken"));

			// Authorized counts as finished alongside PaymentConfirmed. Debit payments are built
			// with setCapture(true) in getPayment, whereas the payment paths still call
			// captureSale after an Authorized create response.
			if (TransactionStatus.Authorized == sale.getPayment().getStatus()
					|| TransactionStatus.PaymentConfirmed == sale.getPayment().getStatus()) {
				log.info("TRANSACAO CONCLUIDA COM SUCESSO - STATUS TRANSACAO EVTAVIA: "
						+ sale.getPayment().getStatus());
				return true;

			} else {
				log.info("TRANSACAO NAO AUTORIZADA PARA CAPTURA - STATUS TRANSACAO EVTAVIA: "
						+ sale.getPayment().getStatus());
			}


		} catch (Exception e) {
			log.error("ERRO AO CONSULTAR TRANSACAO EVTAVIA:  "
					+ e.getMessage());
		}

		return false;
	}


	/**
	 * Refreshes the confirmation from the gateway's current view of the sale. It reads the debit
	 * card, so it fits debit sales. Failures are only logged, and the object is returned either
	 * way, so success cannot be told from the return value.
	 */
	public ConfirmacaoDePagamento populaDadosPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {

		log.info("POPULA DADOS PAGAMENTO /pagamento/evtavia/success/ " + confirmacaoDePagamento.getHashId());

		Sale sale = null;

		Merchant merchant = new Merchant(confirmacaoDePagamento
				.getParametroPagamento().getChave(),
				confirmacaoDePagamento.getParametroPagamento().getIp());

		try {

			sale = new Evtavia(merchant, confirmacaoDePagamento
					.getParametroPagamento().getProducao() ? Environment.PRODUCTION
					: Environment.SANDBOX).querySale(confirmacaoDePagamento
							.getPaymentId());

			confirmacaoDePagamento.setMerchantOrderId(sale.getMerchantOrderId());
			// Both tid and paymentId take the gateway's paymentId, matching what the payment paths
			// store.
			confirmacaoDePagamento.setTid(sale.getPayment().getPaymentId());
			confirmacaoDePagamento.setPaymentId(sale.getPayment().getPaymentId());
			// The gateway's proofOfSale goes into sitefNsu, the field the debit and credit paths
			// also fill with it.
			confirmacaoDePagamento.setSitefNsu(sale.getPayment().getProofOfSale());
			confirmacaoDePagamento.setPagamentoAutorizacao(sale.getPayment().getAuthorizationCode());
			// Setters run in order, so if a later getter throws, the fields set above stay updated
			// and the rest keep their old values.
			confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(sale.getPayment().getDebitCard().getCardNumber()));
			confirmacaoDePagamento.setBandeira(sale.getPayment().getDebitCard().getBrand());

			ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList(
					"email", "identity", "cardNumber", "holder",
					"expirationDate", "securityCode", "brand", "cardToken"));


		} catch (Exception e) {
			log.info("ERRO AO POPULAR PAGAMENTO");
		}

		return confirmacaoDePagamento;
	}

	/**
	 * The sale parameter is reassigned to the create response. Every later read uses the gateway's
	 * reply, not the request built in efetuarPagamento.
	 */
	private void pagamentoDebitoEvtaviaApi(
			ConfirmacaoDePagamento confirmacaoDePagamento,
			Merchant merchant, Sale sale) throws BusinessException {

		try {

			// create a sale - Debit Card
			log.info("PAGAMENTO EVTAVIA API 2.0 - CRIANDO TRANSACAO " + confirmacaoDePagamento.getHashId());
			log.info(" ------ EVTAVIA API 2.0 - SALE REQUEST ----------------");
			ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList(
					"email", "identity", "cardNumber", "holder",
					"expirationDate", "securityCode", "brand", "cardToken"));

			log.info(" ------ EVTAVIA API 2.0 - SALE REQUEST (FIM) ----------");

			sale = new Evtavia(merchant, confirmacaoDePagamento
					.getParametroPagamento().getProducao() ? Environment.PRODUCTION
					: Environment.SANDBOX).createSale(sale);

			log.info(" ------ EVTAVIA API 2.0 - SALE RESPONSE ----------------------");

			ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList(
					"email", "identity", "cardNumber", "holder",
					"expirationDate", "securityCode", "brand", "cardToken"));

			log.info(" ------ EVTAVIA API 2.0 - SALE RESPONSE (FIM) ----------------");

			Sale saleResponse = null ;

			// A sale whose create response carries an authentication URL is returned for
			// authentication. Otherwise a sale is captured only when the create response is
			// Authorized. Any other status
			// throws, and so does a null payment or a missing paymentId. The catch then marks the
			// confirmation with ocorreuErroDebito, which the credit path never sets.
			if (sale.getPayment().getAuthenticationUrl() != null) {

				// paymentId and tid are stored so that isPagamentoDebitoFinalizado and
				// populaDadosPagamento can query this sale once authentication is done.
				confirmacaoDePagamento.setUrlDebito(sale.getPayment()
						.getAuthenticationUrl());
				confirmacaoDePagamento.setPaymentId(sale.getPayment()
						.getPaymentId());
				confirmacaoDePagamento.setTid(sale.getPayment()
						.getPaymentId());
				confirmacaoDePagamento.setMerchantOrderId(sale
						.getMerchantOrderId());
				return;
			}

			if (sale.getPayment().getStatus() == TransactionStatus.Authorized) {

				// Captures the sale's own authorized amount, so the whole authorized value is
				// taken in one capture.
				log.info("PAGAMENTO EVTAVIA API 2.0 - CAPTURANDO TRANSACAO");

				// Captura o valor previamente autorizado
				saleResponse = new Evtavia(merchant, confirmacaoDePagamento
						.getParametroPagamento().getProducao() ? Environment.PRODUCTION
						: Environment.SANDBOX).captureSale(sale.getPayment()
								.getPaymentId(), sale.getPayment().getAmount(), 0);

				ValidacaoUtil.printJson(saleResponse);

				// transaction must be captured successfully
				if (saleResponse.getPayment().getStatus() == TransactionStatus.PaymentConfirmed) {

					log.info("HASHID: " + confirmacaoDePagamento.getHashId());

					// Reaching this branch means authenticationUrl was null, so urlDebito is
					// overwritten with null here.
					confirmacaoDePagamento.setUrlDebito(sale.getPayment()
							.getAuthenticationUrl());
					confirmacaoDePagamento.setSitefNsu(sale.getPayment()
							.getProofOfSale());
					confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil
							.formatarCartao(sale.getPayment().getDebitCard()
									.getCardNumber()));
					confirmacaoDePagamento.setBandeira(sale.getPayment()
							.getDebitCard().getBrand());
					confirmacaoDePagamento.setTipoPagamento("DEBIT");
					confirmacaoDePagamento.setPaymentId(sale.getPayment()
							.getPaymentId());
					confirmacaoDePagamento.setTid(sale.getPayment()
							.getPaymentId());
					confirmacaoDePagamento.setMerchantOrderId(sale
							.getMerchantOrderId());

					log.info("EVTAVIA AUTORIZADA - CODIGO: "
							+ saleResponse.getPayment().getReasonCode()
							+ " - MENSAGEM: "
							+ saleResponse.getPayment().getReasonMessage());
				} else {
					log.info("EVTAVIA TRANSACAO NAO AUTORIZADA - CODIGO: "
							+ saleResponse.getPayment().getReasonCode()
							+ " - MENSAGEM: "
							+ saleResponse.getPayment().getReasonMessage());
					// Thrown inside the try, so the catch below also sets ocorreuErroDebito and
					// rethrows the same message.
					throw new BusinessException(
							"EVTAVIA: Não foi possível concluir a transação!");
				}

			} else {
				log.info("EVTAVIA TRANSACAO NAO AUTORIZADA - CODIGO: "
						+ sale.getPayment().getReasonCode()
						+ " - MENSAGEM: "
						+ sale.getPayment().getReasonMessage());

				throw new BusinessException(
						"EVTAVIA: Não foi possível concluir a transação!");
			}

		} catch (Exception e) {
			// Wraps every failure, including the BusinessExceptions thrown above. After flagging
			// ocorreuErroDebito it throws a fresh exception without the original as cause, so only
			// the log keeps the root error.
			log.info("Erro ao criar transacao evtavia " + e);
			e.printStackTrace();
			confirmacaoDePagamento.setOcorreuErroDebito(Boolean.TRUE);
			throw new BusinessException(
					"EVTAVIA: Não foi possível concluir a transação!");
		}
	}

	/**
	 * Credit has no authentication branch and never sets ocorreuErroDebito. getPayment sends
	 * credit with capture false, so the gateway only authorizes on create, and an Authorized
	 * status leads to a separate capture call.
	 */
	private void pagamentoCreditoEvtaviaApi(
			ConfirmacaoDePagamento confirmacaoDePagamento,
			Merchant merchant, Sale sale) throws BusinessException {

		try {

			log.info("PAGAMENTO EVTAVIA API 2.0 - CRIANDO TRANSACAO");
			// create a sale - credit card
			log.info(" ------ EVTAVIA API 2.0 - SALE REQUEST ----------------");
			ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList(
					"email", "identity", "cardNumber", "holder",
					"expirationDate", "securityCode", "brand", "cardToken"));

			log.info(" ------ EVTAVIA API 2.0 - SALE REQUEST (FIM) ----------");

			sale = new Evtavia(merchant, confirmacaoDePagamento
					.getParametroPagamento().getProducao() ? Environment.PRODUCTION
					: Environment.SANDBOX).createSale(sale);

			log.info(" ------ EVTAVIA API 2.0 - SALE RESPONSE ----------------------");

			ValidacaoUtil.printJson(sale, Sale.class, Arrays.asList(
					"email", "identity", "cardNumber", "holder",
					"expirationDate", "securityCode", "brand", "cardToken"));


			log.info(" ------ EVTAVIA API 2.0 - SALE RESPONSE (FIM) ----------------");

			Sale saleResponse = null ;

			if (sale.getPayment().getStatus() == TransactionStatus.Authorized) {

				// capture transaction - Credit Card
				log.info("PAGAMENTO EVTAVIA API 2.0 - CAPTURANDO TRANSACAO");

				saleResponse = new Evtavia(merchant, confirmacaoDePagamento
						.getParametroPagamento().getProducao() ? Environment.PRODUCTION
						: Environment.SANDBOX).
						captureSale(sale.getPayment().getPaymentId(),
								sale.getPayment().getAmount(), 0);
				log.info("PAGAMENTO EVTAVIA API 2.0 - LOG SALERESPONSE");
				ValidacaoUtil.printJson(saleResponse);

				if (saleResponse.getPayment().getStatus() == TransactionStatus.PaymentConfirmed) {

					// The card brand is stored as pagamentoOperadora here, while the debit path
					// stores it as bandeira.
					confirmacaoDePagamento.setPagamentoOperadora(sale
							.getPayment().getCreditCard().getBrand());
					confirmacaoDePagamento.setSitefNsu(sale.getPayment()
							.getProofOfSale());
					// sitefNsuHost is reset to an empty string for every credit payment.
					confirmacaoDePagamento.setSitefNsuHost("");
					confirmacaoDePagamento.setPagamentoAutorizacao(sale
							.getPayment().getAuthorizationCode());
					confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil
							.formatarCartao(sale.getPayment().getCreditCard()
									.getCardNumber()));
					confirmacaoDePagamento.setTid(sale.getPayment()
							.getPaymentId());
					confirmacaoDePagamento.setMerchantOrderId(sale
							.getMerchantOrderId());
					confirmacaoDePagamento.setPaymentId(sale.getPayment()
							.getPaymentId());
					// CREDIT is set only on a confirmed capture. A failed credit payment leaves
					// tipoPagamento as it was on entry.
					confirmacaoDePagamento.setTipoPagamento("CREDIT");

					log.info("EVTAVIA AUTORIZADA - CODIGO: "
							+ saleResponse.getPayment().getReasonCode()
							+ " - MENSAGEM: "
							+ saleResponse.getPayment().getReasonMessage());
				} else {
					log.info("EVTAVIA TRANSACAO NAO AUTORIZADA - CODIGO: "
							+ saleResponse.getPayment().getReasonCode()
							+ " - MENSAGEM: "
							+ saleResponse.getPayment().getReasonMessage());
					throw new BusinessException(
							"EVTAVIA: Não foi possível concluir a transação!");
				}

			} else {
				// Unlike the other rejection logs, this one prints the status rather than the
				// reason code.
				log.info("EVTAVIA TRANSACAO NAO AUTORIZADA - CODIGO: "
						+ sale.getPayment().getStatus() + " MENSAGEM: " + sale.getPayment().getReasonMessage() );

				throw new BusinessException(
						"EVTAVIA: Não foi possível concluir a transação!");
			}
		} catch (Exception e) {
			log.error("pagamento evtavia erro:" , e);
			throw new BusinessException(
					"EVTAVIA: Não foi possível concluir a transação!");
		}
	}

	/**
	 * Builds the Sale around gerarLocalizador(50) and the given payment and customer. The merchant
	 * argument is not read here.
	 */
	private Sale getSale(Customer customer, Payment payment,
			Merchant merchant) {
		// Create a sale
		Sale sale = new Sale(ValidacaoUtil.gerarLocalizador(50));
		sale.setPayment(payment);
		sale.setCustomer(customer);
		// The order id is the current time in milliseconds as decimal text, so two sales built in
		// the same millisecond get the same id.
		long merchantOrder = System.currentTimeMillis();
		sale.setMerchantOrderId(String.valueOf(merchantOrder));

		return sale;
	}

	/**
	 * A debit customer carries only the cleaned name. Identity, email, birth date and addresses
	 * are added only for credit.
	 */
	private Customer getCustomer(
			ConfirmacaoDePagamento confirmacaoDePagamento, Address address) {

		DateUtil du = new DateUtil();

		Customer customer = new Customer(
				ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getCliente().getNome())
				);


		// With no documento, the identity type is CPF and the number comes from gerarCpfCnpJ(11).
		// Otherwise tipoDocumento derives the type from the stored document. With no nascimento, a
		// fixed default birth date is sent, and the same address serves as billing and delivery.
		if (!confirmacaoDePagamento.isDebito()) {

			// Documento requerido apenas para credito

			customer.setIdentity(
					confirmacaoDePagamento.getCliente().getDocumento() == null ? "CPF":
						ValidacaoUtil.tipoDocumento(confirmacaoDePagamento.getCliente().getDocumento()),
						confirmacaoDePagamento.getCliente().getDocumento() == null ? 
								ValidacaoUtil.gerarCpfCnpJ(11): confirmacaoDePagamento
								.getCliente().getDocumento()); 
			customer.setEmail(confirmacaoDePagamento.getCliente().getEmail());
			customer.setBirthDate(confirmacaoDePagamento.getCliente().getNascimento() == null ? 
					"2000-01-01": du.formatarDataPadraoAmericano(
							confirmacaoDePagamento.getCliente().getNascimento()));
			customer.setAddress(address);
			customer.setDeliveryAddress(address);

		}

		return customer;
	}

	/**
	 * The amount is sent in cents. For example, total 100.5 plus fee 2.0 gives 102.5, which is
	 * scaled with HALF_UP to 102.50, loses its dot to become "10250", and parses to 10250. Totals
	 * above Integer.MAX_VALUE cents make parseInt throw, which efetuarPagamento turns into a
	 * BusinessException.
	 */
	private Payment getPayment(
			ConfirmacaoDePagamento confirmacaoDePagamento,
			CreditCard cartaoCredito, DebitCard cartaoDebito) {
		// Create a payment 
		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()
				+ confirmacaoDePagamento.getVlrTaxaConveniencia();
		Integer valor = Integer.parseInt(String.valueOf(
				BigDecimal.valueOf(
						vlrTransacao).setScale(2, RoundingMode.HALF_UP)
				).replace(".", ""));

		Payment payment = new Payment(valor);
		payment.setSoftDescriptor("Pas Online");
		payment.setCurrency(Payment.Currency.BRL);
		payment.setCountry("BRA");

		// Debit is created with immediate capture and authentication and returns to
		// getUrlRetornoDebito. Credit is created without capture or authentication and carries the
		// installment count with a zero service tax.
		if (confirmacaoDePagamento.isDebito()) {
			// Both debit and credit use the Simulado provider in the sandbox; in production no
			// provider is sent, so the merchant's own one takes the payment.
			payment.setProvider(confirmacaoDePagamento.getParametroPagamento().getProducao() ? null
					: Payment.Provider.Simulado);
			payment.setType(Payment.Type.DebitCard);
			payment.setInterest("ByMerchant");
			payment.setCapture(true);
			payment.setRecurrent(false);
			payment.setDebitCard(cartaoDebito);
			payment.setAuthenticate(true);
			payment.setReturnUrl(confirmacaoDePagamento.getUrlRetornoDebito());

		} else {

			payment.setProvider(confirmacaoDePagamento.getParametroPagamento().getProducao() ? null
					: Payment.Provider.Simulado);
			payment.setType(Payment.Type.CreditCard);
			payment.setCreditCard(cartaoCredito);
			payment.setInstallments(confirmacaoDePagamento.getParcelas());
			payment.setInterest("ByMerchant");
			payment.setServiceTaxAmount(0);
			payment.setCapture(false);
			payment.setAuthenticate(false);

		}

		return payment;
	}

	/**
	 * A null bandeira defaults to Visa, and any other value goes through validacaoBandeira. The
	 * expiration comes from dataValidadeCartao with year first, then month.
	 */
	private CreditCard getCreditCard(
			ConfirmacaoDePagamento confirmacaoDePagamento) {

		DateUtil du = new DateUtil();
		// Define credit card info
		CreditCard cartao = new CreditCard(confirmacaoDePagamento.getCvv(),
				confirmacaoDePagamento.getBandeira() == null ? "Visa":
					ValidacaoUtil.validacaoBandeira(confirmacaoDePagamento.getBandeira()));
		cartao.setCardNumber(confirmacaoDePagamento.getCartao()); 
		cartao.setHolder(ValidacaoUtil.retirarCaracteresEspeciais(confirmacaoDePagamento.getTitularCartao()));
		cartao.setExpirationDate(du.dataValidadeCartao(
				confirmacaoDePagamento.getAno(), confirmacaoDePagamento.getMes())); 

		if (!confirmacaoDePagamento.isDebito()) {
			cartao.setSaveCard(false);
		} 

		return cartao;
	}
	private DebitCard getDebitCard(
			ConfirmacaoDePagamento confirmacaoDePagamento) {

		// Define debit card info
		DateUtil du = new DateUtil();

		// Uses the same brand default and expiration rule as getCreditCard. The holder is not
		// cleaned again here because efetuarPagamento already cleaned getTitularCartao before this
		// runs.
		DebitCard cartao = new DebitCard(confirmacaoDePagamento.getCvv(),
				confirmacaoDePagamento.getBandeira() == null ? "Visa":
					ValidacaoUtil.validacaoBandeira(confirmacaoDePagamento.getBandeira()));
		cartao.setCardNumber(confirmacaoDePagamento.getCartao());
		cartao.setHolder(confirmacaoDePagamento.getTitularCartao()); 
		cartao.setExpirationDate(du.dataValidadeCartao(
				confirmacaoDePagamento.getAno(), confirmacaoDePagamento.getMes()));
		return cartao;

	}

	/**
	 * Street, complement, city, state and country pass through retirarCaracteresEspeciais. Number
	 * and zip code are sent as stored.
	 */
	private Address getAddress(
			ConfirmacaoDePagamento confirmacaoDePagamento) {
		// Define Address	
		Address address = new Address();
		address.setStreet(ValidacaoUtil.retirarCaracteresEspeciais(
				confirmacaoDePagamento.getCliente().getEndereco().getRua()));
		address.setNumber(confirmacaoDePagamento.getCliente().getEndereco().getNumero());
		address.setComplement(ValidacaoUtil.retirarCaracteresEspeciais(
				confirmacaoDePagamento.getCliente().getEndereco().getComplemento()));
		address.setZipCode(confirmacaoDePagamento.getCliente().getEndereco().getCep());
		address.setCity(ValidacaoUtil.retirarCaracteresEspeciais(
				confirmacaoDePagamento.getCliente().getEndereco().getCidade()));
		// State keeps the first two characters, or becomes BR when null or empty. For example, "SP
		// - Sao Paulo" gives "SP". A one-character value makes substring throw, which fails the
		// payment.
		address.setState(
				ValidacaoUtil.retirarCaracteresEspeciais(
						confirmacaoDePagamento.getCliente().getEndereco().getEstado() 
						!= null && !confirmacaoDePagamento.getCliente().getEndereco().getEstado().equals("")  ?
								confirmacaoDePagamento.getCliente().getEndereco().getEstado().substring(0, 2): "BR")); //State with 2 letters

		// Country becomes BRA when null, empty or at most two characters long. Otherwise it keeps
		// the first three characters, so "Brasil" gives "Bra".
		address.setCountry(
				ValidacaoUtil.retirarCaracteresEspeciais(
						confirmacaoDePagamento.getCliente().getEndereco().getPais() 
						!= null && !confirmacaoDePagamento
						.getCliente().getEndereco().getPais().equals("") ? confirmacaoDePagamento
								.getCliente().getEndereco().getPais().length() <= 2 ? "BRA"
										: confirmacaoDePagamento.getCliente().getEndereco().getPais()
								.substring(0, 3): "BRA")); 
		return address;
	}

}
