/*
 * Maps the code strings "status" and "gerarConexao" to enum constants; getByVal returns null for
 * any other string, null included.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public enum MetodosSuporte {
	
	Status("status"),
	GerarConexaoSimples("gerarConexao");
	
	private final String val;

	MetodosSuporte(String v) {
		this.val = v;
	}

	public String getCodigo() {
		return this.val;
	}

	public static MetodosSuporte getByVal(String aVal) {
		for (MetodosSuporte e : MetodosSuporte.values())
			if (e.val.equals(aVal))
				return e;
		return null;
	}
}
