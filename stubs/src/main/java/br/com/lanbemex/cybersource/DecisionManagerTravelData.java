// Stand-in (no network) for the CyberSource SOAP client library: travel data for the decision manager
package br.com.lanbemex.cybersource;

public class DecisionManagerTravelData {
	private String departureDateTime;

	public void setDepartureDateTime(String departureDateTime) { this.departureDateTime = departureDateTime; }
}
