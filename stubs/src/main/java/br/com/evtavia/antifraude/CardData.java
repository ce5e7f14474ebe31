/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class CardData {
	private String accountNumber;
	private CardType card;
	private String expirationMonth;
	private String expirationYear;

	public String getAccountNumber() { return accountNumber; }
	public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }

	public CardType getCard() { return card; }
	public void setCard(CardType card) { this.card = card; }

	public String getExpirationMonth() { return expirationMonth; }
	public void setExpirationMonth(String expirationMonth) { this.expirationMonth = expirationMonth; }

	public String getExpirationYear() { return expirationYear; }
	public void setExpirationYear(String expirationYear) { this.expirationYear = expirationYear; }
}
