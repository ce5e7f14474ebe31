/*
 * Links three registration confirmation modes to the string codes "0", "1" and "2", and getValueOf
 * turns a code back into its constant.
 */
package br.com.lanbemex.vendaweb.enums;

public enum TipoConfirmaCadastro {
	
	// Solicita confirmação por e-mail
	CONFIRMACAO_POR_EMAIL("0"),
	
	// Aguarda confirmação manual pela Empresa
	CONFIRMACAO_POR_APROVACAO_EMPRESA("1"),
	
	// Confirmação automática
	CONFIRMACAO_AUTOMATICA("2");
	
	private final String tipo;
	
	private TipoConfirmaCadastro(String tipo) {
		this.tipo = tipo;
	}
	
	public String getTipo() {
		return tipo;
	}

	/**
	 * Matches with equals against each code, so null or an unknown value such as "3" or " 1"
	 * throws a checked Exception naming the value rather than returning null.
	 */
	public static TipoConfirmaCadastro getValueOf(String tipoValue) throws Exception {
		if (CONFIRMACAO_POR_EMAIL.getTipo().equals(tipoValue)) {
			return CONFIRMACAO_POR_EMAIL;
		}
		else if (CONFIRMACAO_POR_APROVACAO_EMPRESA.getTipo().equals(tipoValue)) {
			return CONFIRMACAO_POR_APROVACAO_EMPRESA;
		}
		else if (CONFIRMACAO_AUTOMATICA.getTipo().equals(tipoValue)) {
			return CONFIRMACAO_AUTOMATICA;
		}
		else {
			throw new Exception("TipoConfirmaCadastro não existe: "+ tipoValue);
		}
	}
}
