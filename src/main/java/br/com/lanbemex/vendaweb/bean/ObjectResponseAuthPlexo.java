package br.com.lanbemex.vendaweb.bean;

public class ObjectResponseAuthPlexo {

	/**
	 * Inside this class the field name Object hides java.lang.Object, so any use of that type here
	 * needs its full name.
	 */
	private DadosObjetcResponseAuthPlexo Object;
	private String Fingerprint;
	/**
	 * A boxed Long, so it stays null until set; nothing here checks it against the current time.
	 */
	private Long UTCUnixTimeExpiration;
	
	public DadosObjetcResponseAuthPlexo getObject() {
		return Object;
	}
	public void setObject(DadosObjetcResponseAuthPlexo object) {
		Object = object;
	}
	public String getFingerprint() {
		return Fingerprint;
	}
	public void setFingerprint(String fingerprint) {
		Fingerprint = fingerprint;
	}
	public Long getUTCUnixTimeExpiration() {
		return UTCUnixTimeExpiration;
	}
	public void setUTCUnixTimeExpiration(Long uTCUnixTimeExpiration) {
		UTCUnixTimeExpiration = uTCUnixTimeExpiration;
	}
	
}
