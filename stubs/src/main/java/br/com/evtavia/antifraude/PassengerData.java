/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class PassengerData {
	private String firstName;
	private String lastName;
	private PassengerType passenger;
	private String passengerId;

	public String getFirstName() { return firstName; }
	public void setFirstName(String firstName) { this.firstName = firstName; }

	public String getLastName() { return lastName; }
	public void setLastName(String lastName) { this.lastName = lastName; }

	public PassengerType getPassenger() { return passenger; }
	public void setPassenger(PassengerType passenger) { this.passenger = passenger; }

	public String getPassengerId() { return passengerId; }
	public void setPassengerId(String passengerId) { this.passengerId = passengerId; }
}
