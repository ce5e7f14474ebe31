/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class InvoiceHeaderData {
	private TenderType tender;

	public TenderType getTender() { return tender; }
	public void setTender(TenderType tender) { this.tender = tender; }
}
