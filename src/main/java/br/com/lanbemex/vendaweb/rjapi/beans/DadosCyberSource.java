/*
 * Holds two device-fingerprint strings, an ID and a raw value, in a mutable bean whose getters and
 * setters store and return them unchanged.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

public class DadosCyberSource {

	private String deviceFingerprintID;
	private String deviceFingerprintRaw;
	
	public String getDeviceFingerprintID() {
		return deviceFingerprintID;
	}
	public void setDeviceFingerprintID(String deviceFingerprintID) {
		this.deviceFingerprintID = deviceFingerprintID;
	}
	public String getDeviceFingerprintRaw() {
		return deviceFingerprintRaw;
	}
	public void setDeviceFingerprintRaw(String deviceFingerprintRaw) {
		this.deviceFingerprintRaw = deviceFingerprintRaw;
	}
	
	
}
