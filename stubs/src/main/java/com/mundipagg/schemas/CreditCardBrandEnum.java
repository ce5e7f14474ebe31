/* Stand-in for the MundiPagg SOAP client, which no registry serves: only the members the shop uses. */
package com.mundipagg.schemas;

public enum CreditCardBrandEnum {
	Diners, Faturado, Mastercard, RioCard, Visa
}
