/*
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

public class CarteiraDigitalNaoHabilitadaException {
}
