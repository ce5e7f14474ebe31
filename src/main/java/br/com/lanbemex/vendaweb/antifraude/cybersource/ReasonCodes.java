/*
 * Names the numeric reason codes of a payment-gateway reply, each constant pairing a code with a
 * readable English description. Callers turn a received number into a constant with
 * valueOf(Integer), which tests the constants one after another and falls back to
 * UNKNOWN_REASON_CODE. toString then joins the code and description with " - ".
 */
package br.com.lanbemex.vendaweb.antifraude.cybersource;

public enum ReasonCodes { 
	
	SUCCESSFUL(100,"Successful transaction.")
	,MISSING_FIELD(101,"The request is missing one or more required fields.")
	,INVALID_FIELD(102,"One or more fields in the request contains invalid data.")
	,GENERAL_SYSTEM_FAILURE(150,"Error: General system failure.")
	,SERVER_TIME_OUT(151,"Error: The request was received, but a server time-out occurred. ")
	,SERVICE_TIME_OUT(152,"Error: The request was received, but a service time-out occurred.")
	,MERCHANT_CONFIGURATION_ERROR(234,"A problem exists with your CyberSource merchant configuration.")
	,ENROLLED_PAYER_AUTH(475,"The customer is enrolled in payer authentication. Authenticate the cardholder before continuing with the transaction.")
	,CUSTOMERAUTH_ERROR(476,"The customer cannot be authenticated.")
	,ORDER_REVIEW_BY_DECISION_MANAGER(480,"The order is marked for review by Decision Manager")
	,ORDER_REJECT_BY_DECISION_MANAGER(481,"The order has been rejected by Decision Manager")
	,ACQUIRER_IS_NOT_ACCEPTING_TRANSACTIONS(490,"Your aggregator or acquirer is not accepting transactions from you at this time.")
	,ACQUIRER_IS_NOT_ACCEPTING_THIS_TRANSACTION(491,"Your aggregator or acquirer is not accepting this transaction.")
	,UNKNOWN_REASON_CODE(999,"UNKNOWN_REASON_CODE");
	
	/**
	 * Kept as an Integer, so valueOf compares with equals rather than ==. Boxed values above 127
	 * are separate objects, so == could miss a code such as 481.
	 */
	private Integer reasonCode;

	private String descricao;
	
	/**
	 * Runs once per constant when the enum class loads, taking its values only from the constant
	 * list above.
	 */
	ReasonCodes(Integer code, String desc) {
		this.setReasonCode(code);
		this.setDescricao(desc);
	}

	public Integer getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(Integer reasonCode) {
		this.reasonCode = reasonCode;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	/**
	 * Overloads the generated valueOf(String), which still looks up by constant name. A null or
	 * unlisted code fails every equals test and yields UNKNOWN_REASON_CODE: valueOf(481) gives
	 * ORDER_REJECT_BY_DECISION_MANAGER, and valueOf(200) gives UNKNOWN_REASON_CODE. A new constant
	 * also needs its own branch here, or its code maps to unknown.
	 */
	public static ReasonCodes valueOf(Integer code) {
		if (SUCCESSFUL.getReasonCode().equals(code)) {
			return SUCCESSFUL;			
		} else if (MISSING_FIELD.getReasonCode().equals(code)) {
			return MISSING_FIELD;
		} else if (INVALID_FIELD.getReasonCode().equals(code)) {
			return INVALID_FIELD;
		} else if (GENERAL_SYSTEM_FAILURE.getReasonCode().equals(code)) {
			return GENERAL_SYSTEM_FAILURE;
		} else if (SERVER_TIME_OUT.getReasonCode().equals(code)) {
			return SERVER_TIME_OUT;
		} else if (SERVICE_TIME_OUT.getReasonCode().equals(code)) {
			return SERVICE_TIME_OUT;
		} else if (MERCHANT_CONFIGURATION_ERROR.getReasonCode().equals(code)) {
			return MERCHANT_CONFIGURATION_ERROR;
		} else if (ENROLLED_PAYER_AUTH.getReasonCode().equals(code)) {
			return ENROLLED_PAYER_AUTH;
		} else if (CUSTOMERAUTH_ERROR.getReasonCode().equals(code)) {
			return CUSTOMERAUTH_ERROR;
		} else if (ORDER_REVIEW_BY_DECISION_MANAGER.getReasonCode().equals(code)) {
			return ORDER_REVIEW_BY_DECISION_MANAGER;
		} else if (ORDER_REJECT_BY_DECISION_MANAGER.getReasonCode().equals(code)) {
			return ORDER_REJECT_BY_DECISION_MANAGER;
		} else if (ACQUIRER_IS_NOT_ACCEPTING_TRANSACTIONS.getReasonCode().equals(code)) {
			return ACQUIRER_IS_NOT_ACCEPTING_TRANSACTIONS;
		} else if (ACQUIRER_IS_NOT_ACCEPTING_THIS_TRANSACTION.getReasonCode().equals(code)) {
			return ACQUIRER_IS_NOT_ACCEPTING_THIS_TRANSACTION;
		} else {
			return UNKNOWN_REASON_CODE;
		}
	}

	/**
	 * Example: GENERAL_SYSTEM_FAILURE prints as "150 - Error: General system failure.".
	 */
	@Override
	public String toString() {
		return this.reasonCode + " - " + descricao;
	}
}
