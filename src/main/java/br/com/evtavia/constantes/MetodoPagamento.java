/*
 * Payment-method codes held as short constants in a final class whose private constructor blocks
 * instantiation, so it serves only as a namespace. The values are all distinct but not contiguous:
 * 6 to 16, then 28, 30 to 32, 34, 35, 92, 123 and 124.
 */
package br.com.evtavia.constantes;

/**
 * Lista com códigos de Métodos de Pagamento
 */
public final class MetodoPagamento {

	public static final short BOLETO_BRADESC0 = 6; 
	public static final short BOLETO_CAIXA = 7; 
	public static final short BOLETO_HSBC = 8; 
	public static final short BOLETO_BANCO_DO_BRASIL = 9; 
	public static final short BOLETO_REAL = 10; 
	public static final short DEBITO_BRADESCO = 11; 
	public static final short ITAU_SHOPLINE = 12;
	public static final short BOLETO_CITI_BANK = 13; 
	public static final short BOLETO_ITAU = 14; 
	public static final short BB_PAG = 15; 
	public static final short REAL_PAG = 16; 
	public static final short REAL_FLV = 28; 
	public static final short DEBITO_BANRISUL = 30; 
	public static final short DEBITO_UNIBANCO = 31; 
	public static final short FINANCIAMENTO_BB_PAG = 32; 
	public static final short FINANCIAMENTO_ELETRONICO_BRADESCO = 34; 
	public static final short PAYPAL_EXPRESS_CHECKOUT = 35;
	public static final short DEBITO_HSBC = 92; 
	public static final short CIELO_VISA_ELECTRON = 123; 
	public static final short BOLETO_SANTANDER = 124; 
	
	/**
	 * A second group begins here and runs without gaps from 500 to 517 across the next three
	 * groups, so a new code in this range must not reuse any of them.
	 */
	public static final short CIELO_VISA = 500; 
	public static final short CIELO_MASTERCARD = 501; 
	public static final short CIELO_AMEX = 502; 
	public static final short CIELO_DINERS = 503; 
	public static final short CIELO_ELO = 504; 
	
	public static final short BANORTE_VISA = 505;
	public static final short BANORTE_MASTERCARD = 506;
	public static final short BANORTE_DINERS = 507;
	public static final short BANORTE_AMEX = 508;
	public static final short REDECARD_WS_VISA = 509; 
	public static final short REDECARD_WS_MASTERCARD = 510; 
	public static final short REDECARD_WS_DINERS = 511; 
	 
	public static final short PAGOSONLINE_VISA = 512; 
	public static final short PAGOSONLINE_MASTERCARD = 513; 
	public static final short PAGOSONLINE_AMEX = 514;
	public static final short PAGOSONLINE_DINERS = 515;

	public static final short PAYVISION_VISA = 516;
	public static final short PAYVISION_MASTERCARD = 517;
	
	/**
	 * SIMULADO sits far outside both groups at 997.
	 */
	public static final short SIMULADO = 997;
	
	/**
	 * Private so the constants are reached only statically.
	 */
	private MetodoPagamento() {
	}
}
