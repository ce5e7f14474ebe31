/*
 * JPA entity recording one transaction returned by a card gateway: its ids, authorization and
 * return codes, a masked card number, a card token, a tax amount and a status. Nothing here
 * validates or converts the values. Whatever calls the setters decides their form, and the row is
 * stored exactly as set.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Transacao autorizada pelo gateway evtavia.
 */
@Entity
@Table(name = "pagamento_evtavia")
public class PagamentoEvtavia implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pagamento_evtavia_id")
	private Integer id;

	@Column(name = "transaction_id")
	private String transactionId;

	/**
	 * paymentMethod, serviceTaxAmount and status are primitive ints. Each reads 0 until set, which
	 * cannot be told apart from a real zero sent by the gateway.
	 */
	@Column(name = "payment_method")
	private int paymentMethod;

	@Column(name = "acquirer_id")
	private String acquirerId;

	@Column(name = "authorization_code")
	private String authorizationCode;

	/**
	 * Kept as the plain string received, not as a URL object, so no format check happens here.
	 */
	@Column(name = "authentication_url")
	private String authenticationUrl;

	/**
	 * Only a token and a masked number are mapped. No field holds the full card number.
	 */
	@Column(name = "creditcard_token")
	private String creditcardToken;

	@Column(name = "masked_creditcard_number")
	private String maskedCreditcardNumber;

	@Column(name = "proof_of_sale")
	private String proofOfSale;

	/**
	 * Code and message are stored as text exactly as given, so a code with leading zeros keeps
	 * them.
	 */
	@Column(name = "return_code")
	private String returnCode;

	@Column(name = "return_message")
	private String returnMessage;

	/**
	 * An int, not a decimal type, so the amount is a whole number in whatever unit the caller
	 * supplies.
	 */
	@Column(name = "service_tax_amount")
	private int serviceTaxAmount;

	@Column(name = "status")
	private int status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public int getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getAcquirerId() {
		return acquirerId;
	}

	public void setAcquirerId(String acquirerId) {
		this.acquirerId = acquirerId;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public String getAuthenticationUrl() {
		return authenticationUrl;
	}

	public void setAuthenticationUrl(String authenticationUrl) {
		this.authenticationUrl = authenticationUrl;
	}

	public String getCreditcardToken() {
		return creditcardToken;
	}

	public void setCreditcardToken(String creditcardToken) {
		this.creditcardToken = creditcardToken;
	}

	public String getMaskedCreditcardNumber() {
		return maskedCreditcardNumber;
	}

	public void setMaskedCreditcardNumber(String maskedCreditcardNumber) {
		this.maskedCreditcardNumber = maskedCreditcardNumber;
	}

	public String getProofOfSale() {
		return proofOfSale;
	}

	public void setProofOfSale(String proofOfSale) {
		this.proofOfSale = proofOfSale;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public int getServiceTaxAmount() {
		return serviceTaxAmount;
	}

	public void setServiceTaxAmount(int serviceTaxAmount) {
		this.serviceTaxAmount = serviceTaxAmount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
