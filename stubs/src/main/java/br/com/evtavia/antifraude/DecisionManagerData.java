/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class DecisionManagerData {
	private TravelData travelData;

	public TravelData getTravelData() { return travelData; }
	public void setTravelData(TravelData travelData) { this.travelData = travelData; }
}
