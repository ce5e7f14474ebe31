/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class Travel {
	private List<Origination> Origination;
	private List<Passenger> Passengers;
	private List<Return> Return;
	private int TripCostInCents;
	private String TripType;

	public List<Origination> getOrigination() { return Origination; }
	public void setOrigination(List<Origination> Origination) { this.Origination = Origination; }

	public List<Passenger> getPassengers() { return Passengers; }
	public void setPassengers(List<Passenger> Passengers) { this.Passengers = Passengers; }

	public List<Return> getReturn() { return Return; }
	public void setReturn(List<Return> Return) { this.Return = Return; }

	public int getTripCostInCents() { return TripCostInCents; }
	public void setTripCostInCents(int TripCostInCents) { this.TripCostInCents = TripCostInCents; }

	public String getTripType() { return TripType; }
	public void setTripType(String TripType) { this.TripType = TripType; }
}
