/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

import java.util.Calendar;

public class TravelData {
	private String completeRoute;
	private Calendar departureDateTime;
	private String journeyType;
	private TravelLegData[] travelLegDataCollection;

	public String getCompleteRoute() { return completeRoute; }
	public void setCompleteRoute(String completeRoute) { this.completeRoute = completeRoute; }

	public Calendar getDepartureDateTime() { return departureDateTime; }
	public void setDepartureDateTime(Calendar departureDateTime) { this.departureDateTime = departureDateTime; }

	public String getJourneyType() { return journeyType; }
	public void setJourneyType(String journeyType) { this.journeyType = journeyType; }

	public TravelLegData[] getTravelLegDataCollection() { return travelLegDataCollection; }
	public void setTravelLegDataCollection(TravelLegData[] travelLegDataCollection) { this.travelLegDataCollection = travelLegDataCollection; }
}
