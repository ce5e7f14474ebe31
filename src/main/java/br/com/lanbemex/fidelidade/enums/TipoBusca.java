/*
 * Lookup modes, each pairing a text code with a REST path fragment; convertToEnum maps a code back
 * to its mode.
 */
package br.com.lanbemex.fidelidade.enums;

public enum TipoBusca {
	
	EMAIL("EMAIL", "/rest/padrao/fidelidade/byEmailAndEmpresa/"),
	DOCUMENTO("DOCUMENTO", "/rest/padrao/fidelidade/byEmpresa/");
	
	private final String valor;
	private final String endpoint;
	
	TipoBusca(String valor, String endpoint){
		this.valor = valor;
		this.endpoint = endpoint;
	}
	
	public String getValor(){
		return this.valor;
	}
	
	public String getEndpoint() {
		return this.endpoint;
	}
	
	/**
	 * Matches the exact, case-sensitive code; null or unknown input, e.g. "CPF", falls back to
	 * DOCUMENTO rather than failing.
	 */
	public static TipoBusca convertToEnum(String valor) {
		TipoBusca tipoRetorno = TipoBusca.DOCUMENTO;
		
		for (TipoBusca tipo : values()) {
			if(tipo.getValor().equals(valor)) {
				return tipo;
			}
		}
		
		return tipoRetorno;
	}
	

}
