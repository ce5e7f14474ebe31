/*
 * Carries an authorization response as a payload object together with a signature string, read and
 * written only through its getters and setters.
 */
package br.com.lanbemex.vendaweb.bean;

public class ResponseAuthPlexo {

	private ObjectResponseAuthPlexo Object;
	private String Signature;

	public ObjectResponseAuthPlexo getObject() {
		return Object;
	}

	public void setObject(final ObjectResponseAuthPlexo object) {
		this.Object = object;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(final String signature) {
		this.Signature = signature;
	}

}
