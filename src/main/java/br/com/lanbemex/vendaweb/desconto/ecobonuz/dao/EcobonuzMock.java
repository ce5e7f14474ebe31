/*
 * Answers voucher lookups from a fixed table of seven canned replies, used by EcoBonuzService when
 * the ecobonuz_usar_mock parameter is active. getEcobonuzResponse finds the entry whose voucher
 * code matches and passes it to parseResponse, which mirrors the status mapping used for real HTTP
 * replies. The status codes are kept as strings to match the status field of EcobonuzMessage.
 */
package br.com.lanbemex.vendaweb.desconto.ecobonuz.dao;

public class EcobonuzMock {
		
	private static final String STATUS_OK = "200";
	private static final String STATUS_ERRO = "400";
	private static final String STATUS_ERRO_ECOBONUZ = "422";
	private static final String STATUS_ERRO_INTERNO = "500";
	private static final String MESSAGE_ERRO_VOUCHER_EXPIRADO = "Voucher expirado";
	private static final String MESSAGE_ERRO_VOUCHER_JA_UTILIZADO = "Voucher ja utilizado";
	private static final String MESSAGE_ERRO_VOUCHER_NAO_ENCONTRADO = "Voucher nao encontrado";
	private static final String MESSAGE_ERRO_INTERNO = "Erro interno";
	
	private static final EcobonuzMessage VOUCHER_10 = new EcobonuzMessage(STATUS_OK, new EcobonuzData("VWR1ON", 0.10D));
	private static final EcobonuzMessage VOUCHER_15= new EcobonuzMessage(STATUS_OK, new EcobonuzData("T3FZYJ", 0.15D));
	private static final EcobonuzMessage VOUCHER_20= new EcobonuzMessage(STATUS_OK, new EcobonuzData("D986RZ", 0.20D));
	/**
	 * Error entries still carry a data block so that getEcobonuzResponse can match them by code;
	 * their cash is never read because their status is not "200".
	 */
	private static final EcobonuzMessage VOUCHER_EXPIRADO = new EcobonuzMessage(STATUS_ERRO_ECOBONUZ, MESSAGE_ERRO_VOUCHER_EXPIRADO, new EcobonuzData("KN2JJ6", 0.11D));
	private static final EcobonuzMessage VOUCHER_NAO_ENCONTRADO = new EcobonuzMessage(STATUS_ERRO_ECOBONUZ, MESSAGE_ERRO_VOUCHER_NAO_ENCONTRADO, new EcobonuzData("PCIDI5", 0.16D));
	private static final EcobonuzMessage VOUCHER_JA_UTILIZADO = new EcobonuzMessage(STATUS_ERRO_ECOBONUZ, MESSAGE_ERRO_VOUCHER_JA_UTILIZADO, new EcobonuzData("4YFW9A", 0.17D));
	private static final EcobonuzMessage VOUCHER_ERRO_500 = new EcobonuzMessage(STATUS_ERRO_INTERNO, MESSAGE_ERRO_INTERNO, new EcobonuzData("5Y3QUZ", 0.17D));
	
	/**
	 * Searched in this order, and the first code that matches wins.
	 */
	private static final EcobonuzMessage[] VOUCHERS = { VOUCHER_10, VOUCHER_15, VOUCHER_20, VOUCHER_EXPIRADO, VOUCHER_NAO_ENCONTRADO, VOUCHER_JA_UTILIZADO, VOUCHER_ERRO_500 };
	
	
	/**
	 * On "200" the result holds the message and data cash; the three successful entries were built
	 * without a message, so theirs is null. On "400" or "422" the entry's message is used with no
	 * value argument. Anything else, such as the "500" entry, gets the generic error text.
	 */
	private static EcobonuzResponse parseResponse(EcobonuzMessage ecobonuzMessage) {
		EcobonuzResponse response;
		
		String statusCode = ecobonuzMessage.getStatus();
		if(STATUS_OK.equals(statusCode)){
			response = new EcobonuzResponse(ecobonuzMessage.getMessage(), ecobonuzMessage.getData().getCash());
		}
		
		else if (STATUS_ERRO.equals(statusCode) || STATUS_ERRO_ECOBONUZ.equals(statusCode)) {
			response = new EcobonuzResponse(ecobonuzMessage.getMessage());
		}
		
		else {
			response = new EcobonuzResponse("Erro ao processar requisição para a Ecobonuz");
		}
		
		return response;
	}


	/**
	 * Matching ignores case, so "vwr1on" finds the same entry as "VWR1ON". A null or unknown code
	 * matches nothing, and null is returned.
	 */
	public static EcobonuzResponse getEcobonuzResponse(String codigo) {
		
		EcobonuzResponse response = null;
		
		for (EcobonuzMessage ecobonuzMessage : VOUCHERS) {
			if(ecobonuzMessage.getData().getVoucher().equalsIgnoreCase(codigo)) {				
				response = parseResponse(ecobonuzMessage);
				break;
			}
		}		
		return response;
	}	
}
