/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

public enum CardStatus {
	Active, Inactive;

	/** The code Plexo sends is the constant's position; an unknown code gives null. */
	public static CardStatus getCardStatus(int codigo) {
		return codigo >= 0 && codigo < values().length ? values()[codigo] : null;
	}
}
