/*
 * Maps card-brand labels to short fpag codes and resolves a brand label to its constant. Several
 * constants share a code: MASTERCARD and MASTER both use "I0", VISA and PAYPAL both use "I3", and
 * RIOCARD and RESERVA both use "RESERVA". Because of this, a code cannot be mapped back to a
 * single brand. AMERICAN_EXPRESS and AMEX share both label and code.
 */
package br.com.lanbemex.vendaweb.pagamento;

public enum FormaPagoBandeira {
	
	MASTERCARD		("MASTERCARD", 		"I0"),
	MASTER			("MASTER", 			"I0"),
	VISA_ELECTRON	("VISA ELECTRON", 	"I1"),
	REDESHOP		("REDESHOP", 		"I2"),
	VISA			("VISA", 			"I3"),
	AMERICAN_EXPRESS("AMERICAN EXPRESS","I5"),
	AMEX			("AMERICAN EXPRESS","I5"),
	HIPERCARD		("HIPERCARD", 		"I6"),
	DINERS			("DINERS", 			"I7"),
	AURA			("AURA", 			"I8"),
	SOROCRED		("SOROCRED", 		"I9"),
	CREDSHOP		("CREDSHOP", 		"IA"),
	ELO			    ("ELO", 		    "IB"),
	LIBERCARD		("LIBERCARD", 		"IC"),
	BANESE			("BANESE", 			"ID"),
	SENFF			("SENFF", 			"IE"),
	DACASA			("DACASA", 			"IF"),
	PAYPAL			("PAYPAL", 			"I3"),
	RIOCARD			("RIOCARD", 		"RESERVA"),
	FATURADO		("FATURADO", 		"RV"),
	TERCEIRIZADO	("TERCEIRIZADO",	"TE"),
	RESERVA			("RESERVA", 		"RESERVA"),
	FASTCASHSALDO	("FASTCASHSALDO", 	"FS"),
	FASTCASHTRANS	("FASTCASHTRANS", 	"FC"),
	FASTCASHDEPOS	("FASTCASHDEPOS", 	"FD"),
	COINWISE		("COINWISE", 		"BTC"),
    OCA             ("OCA",             "OCA"),
    PIX             ("PIX",             "PIX"),
    NUPAY           ("NUPAY",           "NUPAY"),
    NUPAY_PIX       ("NUPAY_PIX",       "NUPAY_PIX"),
    SITEF_PIX       ("SITEF_PIX",       "SITEF_PIX"),
    CIELO30_PIX     ("CIELO30_PIX",     "CIELO30_PIX"),
    ADYEN_PIX       ("ADYEN_PIX",       "ADYEN_PIX"),
    MOBI_PIX        ("MOBI_PIX",        "MOBI_PIX"),
    PAGSEGURO_PIX   ("PAGSEGURO_PIX",   "PAGSEGURO_PIX"),
    IZIPAY_PIX      ("IZIPAY_PIX",      "IZIPAY_PIX"),
	BANDEIRA_NAO_IDENTIFICADA("",		"S0");
	
    private String bandeira;
	private String fpag;  
    
	private FormaPagoBandeira(String bandeira, String fpag) {
		this.bandeira	= bandeira;
		this.fpag		= fpag;
	}
	
	public String getFpag(){
		return fpag;
	}
  
    public String getBandeira(){
    	return bandeira;	
    }

	/**
	 * Scans values() in declaration order and returns the first constant whose label matches,
	 * ignoring case. For example, "visa electron" gives VISA_ELECTRON with fpag "I1". "AMERICAN
	 * EXPRESS" always yields AMERICAN_EXPRESS, never AMEX, because it comes first. A null or
	 * unknown label falls through to BANDEIRA_NAO_IDENTIFICADA.
	 */
	public static FormaPagoBandeira valueOFormaPago(String _bandeira) {

		for (FormaPagoBandeira formaPago : FormaPagoBandeira.values()) {
			
			if(formaPago.getBandeira().equalsIgnoreCase(_bandeira))
				return formaPago;
		}

		return FormaPagoBandeira.BANDEIRA_NAO_IDENTIFICADA;
	}

}
