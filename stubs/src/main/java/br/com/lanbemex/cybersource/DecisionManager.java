// Stand-in (no network) for the CyberSource SOAP client library: decision manager data
package br.com.lanbemex.cybersource;

public class DecisionManager {
	private DecisionManagerTravelData travelData;

	public void setTravelData(DecisionManagerTravelData travelData) { this.travelData = travelData; }
}
