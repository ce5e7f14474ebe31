/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

public enum FieldType {
	CybersourceDeviceFingerprint
}
