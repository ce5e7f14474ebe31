/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

public enum MetodoPagamento {
	CARTAO_AMERICAN_EXPRESS, CARTAO_AURA, CARTAO_CREDITO, CARTAO_DINERS, CARTAO_ELO, CARTAO_HIPER_CARD, CARTAO_MASTER_CARD, CARTAO_VISA
}
