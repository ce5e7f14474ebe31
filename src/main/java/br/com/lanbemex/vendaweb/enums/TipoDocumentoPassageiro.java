/*
 * Maps passenger document type text to a constant, matching each constant's description
 * case-insensitively and falling back to OUTRO.
 */
package br.com.lanbemex.vendaweb.enums;

import br.com.lanbemex.vendaweb.util.ObjectUtil;

public enum TipoDocumentoPassageiro {
	RG("RG"),
	CNH("CNH"),
	PASSAPORTE("PASSAPORTE"),
	DNI("DNI"),
	OUTRO("OUTRO");
	
	private String descricao;

	private TipoDocumentoPassageiro(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Null or unmatched input yields OUTRO; for example "cnh" matches CNH.
	 */
	public static TipoDocumentoPassageiro converterParaEnum(String tipo) {		
			if (ObjectUtil.isNull(tipo)) {
				return OUTRO;
			}
			
			for (TipoDocumentoPassageiro tipoDoocumento : TipoDocumentoPassageiro.values()) {
				if (tipoDoocumento.descricao.equalsIgnoreCase(tipo)) {
					return tipoDoocumento;
				}
			}
			return OUTRO;
		}
}
