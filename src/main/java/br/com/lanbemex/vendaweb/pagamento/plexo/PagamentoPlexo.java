/*
 * Builds requests for the Plexo payment gateway and sends them through PlexoAPI: a card-selection
 * authorization that yields a URL, a card payment, and a partial refund. The constructor reads the
 * gateway parameters once into an AccessData that every request then carries. Each public
 * operation builds its request with private helpers, calls a fresh PlexoAPI and passes the
 * response to isSuccessOperation, so an unsuccessful response becomes an Exception before any
 * result is read. The payment call writes the gateway status code and transaction id back into the
 * confirmation object it receives.
 */
package br.com.lanbemex.vendaweb.pagamento.plexo;

import br.com.lanbemex.plexoapi.PlexoAPI;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import uy.com.plexo.models.AccessData;
import uy.com.plexo.models.ActionType;
import uy.com.plexo.models.Authorization;
import uy.com.plexo.models.AuthorizationType;
import uy.com.plexo.models.FieldType;
import uy.com.plexo.models.FinancialInclusion;
import uy.com.plexo.models.InclusionType;
import uy.com.plexo.models.Item;
import uy.com.plexo.models.PaymentInstrumentInput;
import uy.com.plexo.models.PaymentRequest;
import uy.com.plexo.models.ReferenceType;
import uy.com.plexo.models.RefundRequest;
import uy.com.plexo.models.ResponseOperations;

public class PagamentoPlexo {

	private static Logger log = Logger.getLogger(PagamentoPlexo.class);

	/**
	 * Built once per instance; when no "plexo" parameter row or key exists it stays an empty
	 * AccessData with neither URL nor credentials.
	 */
	private final AccessData accessData;

	public PagamentoPlexo() {
		this.accessData = createAccessData();
	}

	/**
	 * The key is split on commas and trimmed, so "name, cert.pfx, pwd" gives client name "name",
	 * certificate file "cert.pfx" and password "pwd"; any other part count leaves the credentials
	 * unset.
	 */
	private AccessData createAccessData() {
		PagamentoParametros pagamentoParametrosPlexo = new ParametrosPagamentoBs()
											.buscarPorGateway("plexo");
		AccessData newAccessData = new AccessData();
		
		if (ObjectUtil.isNotNull(pagamentoParametrosPlexo) 
				&& ObjectUtil.isNotNull(pagamentoParametrosPlexo.getChave())){
			//Esperado: nome do cliente, arquivo do certificado, senha do certificado
			String[] arrayDadosParametro = pagamentoParametrosPlexo.getChave().split(",");
			if (arrayDadosParametro.length == 3) {
				newAccessData.setClientName(arrayDadosParametro[0].trim());
				newAccessData.setCertificateFileName(arrayDadosParametro[1].trim());
				newAccessData.setCertificatePassword(arrayDadosParametro[2].trim());
			}
			// Set whenever the row and key exist, even if the key failed the three-part check
			// above.
			newAccessData.setUrl(pagamentoParametrosPlexo.getIp().trim());
		}
		
		return newAccessData;
	}

	/**
	 * Returns the URL where the customer selects or registers a card; an unsuccessful response
	 * throws before the URL is read.
	 */
	public String getUrlToAddCard(String emailCliente, Boolean isSalvarDadosCartao, String urlToRedirectPlexo) throws Exception {
		Authorization authorization = createAuth(emailCliente, isSalvarDadosCartao, urlToRedirectPlexo);
		ResponseOperations responseAuth = new PlexoAPI().getUriAutorization(authorization, accessData);
		isSuccessOperation(responseAuth);
		return responseAuth.getUrlToAddSelectCard();
	}

	/**
	 * The customer email travels as the meta reference; isSalvarDadosCartao must not be null
	 * because the ternary unboxes it, and true requests a ClientReference authorization while
	 * false requests an Anonymous one.
	 */
	private Authorization createAuth(String emailCliente, Boolean isSalvarDadosCartao, String urlToRedirectPlexo) {
		Authorization authorization = new Authorization();
		authorization.setMetaReference(emailCliente);/*Email*/
		authorization.setDoNotUseCallback(false); //booleano para usar call back
		authorization.setAction(ActionType.SelectDeleteAndRegisterInstrument); //setar para editar
		authorization.setRedirectUri(urlToRedirectPlexo); // M - endereco de redict para qdo selecionar o cartao
		AuthorizationType authorizationType = isSalvarDadosCartao ? AuthorizationType.ClientReference : AuthorizationType.Anonymous; // M -//ClientReference = para salvar o cartao
		authorization.setType(authorizationType); 
		return authorization;
	}
	
	@SuppressWarnings("unused")
	private Map<FieldType, String> createClientInfo() {
		Map<FieldType, String> mapClientInfo = new HashMap<FieldType, String>();
		return mapClientInfo;
	}
	
	@SuppressWarnings("unused")
	private ArrayList<String> createLimitIssuers() {
		ArrayList<String> listLimitIssuers = new ArrayList<String>();
		return listLimitIssuers;
	}

	
	/**
	 * The status code is stored before the success check, so the caller's object keeps it even
	 * when the payment then throws; a code "5" becomes "status.code.plexo.5". The transaction id
	 * is set only after a successful response.
	 */
	public ConfirmacaoDePagamento efetuarPagamentoPlexo(final ConfirmacaoDePagamento confirmacaoDePagamento) throws Exception {
		
		PaymentRequest paymentRequest = createPaymentRequest(confirmacaoDePagamento);
		ResponseOperations responsePay =  new PlexoAPI().payment(paymentRequest, accessData);
		
		if (ObjectUtil.isNotNull(responsePay.getCodeStatus())) {
			confirmacaoDePagamento.setStatusCodePlexo("status.code.plexo.".concat(
					responsePay.getCodeStatus()));
		}
		
		isSuccessOperation(responsePay);
		confirmacaoDePagamento.setTransacaoPagamentoPlexo(responsePay.getTransactionId());
		return confirmacaoDePagamento;
	}
	
	/**
	 * Currency id is fixed at 1, and items list outbound tickets before return tickets.
	 */
	private PaymentRequest createPaymentRequest(ConfirmacaoDePagamento confirmacaoDePagamento) {

		PaymentRequest paymentRequest = new PaymentRequest();
		paymentRequest.setClientReferenceId(confirmacaoDePagamento.getCliente().getEmail()); //Email
		paymentRequest.setCurrencyId(1);
		paymentRequest.setInstallments(confirmacaoDePagamento.getParcelas());
		paymentRequest.setFinancialInclusion(getFinancialInclusion(confirmacaoDePagamento));
		paymentRequest.setItems(getListItens(confirmacaoDePagamento.getLsPassagemIda(),
											confirmacaoDePagamento.getLsPassagemVolta()));
		paymentRequest.setPaymentInstrumentInput(getPaymentInstrumentInput(confirmacaoDePagamento));
		paymentRequest.setOptionalMetadata(getMetadataByBandeira(confirmacaoDePagamento.getBandeira()));
		
		return paymentRequest;
	}
	
	/**
	 * Only the three brand names below, compared ignoring case, produce metadata; any other brand
	 * or a null brand yields an empty string.
	 */
	private String getMetadataByBandeira(String bandeiraCartao) {
		
		final String metaDataMasterCard = "98000891";
		final String metaDataVisa = "visanetuy_px_0002711716";
		
		String optionalMetadata = "";
		
		if ("MasterCard".equalsIgnoreCase(bandeiraCartao)) {
			optionalMetadata =  "ProviderCommerceNumber: ".concat(metaDataMasterCard);
			
		} else if ("Visa".equalsIgnoreCase(bandeiraCartao)) {
			optionalMetadata = "ProviderCommerceNumber: ".concat(metaDataVisa);
			
		} else if ("Oca".equalsIgnoreCase(bandeiraCartao)) {
			optionalMetadata = "ProviderCommerceNumber:2711,TerminalNumber:98000891";
		}
		
		return optionalMetadata;
	}

	/**
	 * Billed and taxed amounts are both the full transaction total, converted through double and
	 * rounded half-up to two places, e.g. 10.5 becomes 10.50.
	 */
	private FinancialInclusion getFinancialInclusion(ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		FinancialInclusion financialInclusion = new FinancialInclusion();
		
		financialInclusion.setBilledAmount(new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue()).
						setScale(2, BigDecimal.ROUND_HALF_UP));
		
		financialInclusion.setTaxedAmount(new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue()).
						setScale(2, BigDecimal.ROUND_HALF_UP));
		
		financialInclusion.setType(InclusionType.Law19210);
		
		financialInclusion.setInvoiceNumber(confirmacaoDePagamento.getInvoiceNumber());
		
		return financialInclusion;
	}
	
	/**
	 * A null list contributes no items, so a one-way purchase gives only outbound items.
	 */
	private List<Item> getListItens(List<Passagem> lsPassagemIda, List<Passagem> lsPassagemVolta) {
		
		List<Item> listItens = new ArrayList<Item>();
		listItens.addAll(createListItens(lsPassagemIda));
		listItens.addAll(createListItens(lsPassagemVolta));
		
		return listItens;
	}

	private List<Item> createListItens(List<Passagem> listPassagem) {
		
		List<Item> listItens = new ArrayList<Item>();
		
		if (ObjectUtil.isNotNull(listPassagem)) {
			for (Passagem passagem : listPassagem) {
				 Item item = new Item();
				 // Each ticket price is rounded half-up to two decimals, and the ticket's
				 // transaction id becomes the item reference.
				 item.setAmount(new BigDecimal(passagem.getPreco()).setScale(2, BigDecimal.ROUND_HALF_UP));
				 item.setClientItemReferenceId(passagem.getIdTransacao());//Item Sequence 
				 listItens.add(item);
			}
		}
		return listItens;
	}

	/**
	 * The card token is always sent; the optional instrument fields are added only for the one
	 * brand checked below.
	 */
	private PaymentInstrumentInput getPaymentInstrumentInput(ConfirmacaoDePagamento confirmacaoDePagamento) {
		
		PaymentInstrumentInput paymentInstrumentInput = new PaymentInstrumentInput();
		paymentInstrumentInput.setInstrumentToken(confirmacaoDePagamento.getTokenPlexoCartao());
		
		if("Visa".equalsIgnoreCase(confirmacaoDePagamento.getBandeira())) {
			paymentInstrumentInput.setOptionalInstrumentFields(createOptionalFieldsPaymentInstrument());
		}
		return paymentInstrumentInput;
	}
	
	private Map<FieldType, String> createOptionalFieldsPaymentInstrument() {
		
		Map<FieldType, String> optionalFields = new HashMap<FieldType, String>();
		optionalFields.put(FieldType.CybersourceDeviceFingerprint, "TRX1234");
		
		return optionalFields;
	}

	/**
	 * Returns true whenever it returns at all, since isSuccessOperation throws on an unsuccessful
	 * response.
	 */
	public Boolean isCancelamentoParcialComSucesso(String transacaoPagamentoPlexo, String emailCliente,
			Long valorCancelamentoParcial) throws Exception {
		
		RefundRequest refundRequest= createRefundRequest(transacaoPagamentoPlexo, emailCliente, valorCancelamentoParcial);
		
		ResponseOperations responseCancellation = new PlexoAPI().cancellation(refundRequest, accessData);
		
		isSuccessOperation(responseCancellation);
		return responseCancellation.getIsSuccessOperation();
	}
	
	/**
	 * The refund points at the original payment by its gateway transaction id, placed in the meta
	 * reference.
	 */
	private RefundRequest createRefundRequest(String transactionId, String emailCliente,
					Long valorCancelamentoParcial) {
		
		RefundRequest refundRequest = new RefundRequest();
		
		refundRequest.setType(ReferenceType.PlexoTransactionId);
		refundRequest.setClientReferenceId(emailCliente); /*Email*/
			refundRequest.setMetaReference(transactionId);   /* Plexo Transaction ID                      */
		// 12345 cents divided by 100 gives 123.45 and 500 gives 5.00; dividing a long by 100
		// leaves at most two decimals, so setScale(2) never has to round.
		final Long valorPagoInteiro = 100L;
		// valor recebido em centavos
		BigDecimal valorCancelamento = BigDecimal.valueOf(valorCancelamentoParcial)
				.divide(BigDecimal.valueOf(valorPagoInteiro)).setScale(2);
		refundRequest.setAmount(valorCancelamento);
		
		return refundRequest;
	}
		

	/**
	 * Returns nothing; it throws an Exception carrying the server error text when the response
	 * flag is false.
	 */
	public void isSuccessOperation(ResponseOperations responseOperations) throws Exception {
		if (!responseOperations.getIsSuccessOperation()) {
			throw new Exception(responseOperations.getServerResponseError().toString());
		}
	}

}
