/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public enum CardType {
	AmericanExpress, Banese, DinersClub, Discover, Elo, Hiper, Hipercard, Mastercard, Undefined, Visa
}
