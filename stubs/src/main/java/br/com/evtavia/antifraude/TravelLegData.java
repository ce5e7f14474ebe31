/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class TravelLegData {
	private String origin;
	private String destination;

	public String getOrigin() { return origin; }
	public void setOrigin(String origin) { this.origin = origin; }

	public String getDestination() { return destination; }
	public void setDestination(String destination) { this.destination = destination; }
}
