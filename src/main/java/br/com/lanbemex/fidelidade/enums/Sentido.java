/*
 * Two travel directions, each carrying a flag that is true only for IDA.
 */
package br.com.lanbemex.fidelidade.enums;

public enum Sentido {
	
	IDA(true),
	VOLTA(false);
	
	private boolean isIda;

	private Sentido(boolean isIda) {
		this.isIda = isIda;
	}

	public boolean isIda() {
		return isIda;
	}

}
