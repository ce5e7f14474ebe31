/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class AntifraudCustomData {
	private List<Travel> Travel;

	public List<Travel> getTravel() { return Travel; }
	public void setTravel(List<Travel> Travel) { this.Travel = Travel; }
}
