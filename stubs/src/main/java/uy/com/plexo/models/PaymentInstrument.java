/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

public class PaymentInstrument {
	private String InstrumentToken;
	private IssuerInfo Issuer;
	private String Name;
	private CardStatus Status;

	public String getInstrumentToken() { return InstrumentToken; }

	public IssuerInfo getIssuer() { return Issuer; }

	public String getName() { return Name; }

	public CardStatus getStatus() { return Status; }
	public void setStatus(CardStatus Status) { this.Status = Status; }
}
