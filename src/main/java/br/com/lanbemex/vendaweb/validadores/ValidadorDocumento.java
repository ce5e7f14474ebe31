/*
 * Declares one check: whether a document string is valid for a given passenger document type.
 */
package br.com.lanbemex.vendaweb.validadores;

import br.com.lanbemex.vendaweb.enums.TipoDocumentoPassageiro;

public interface ValidadorDocumento {
	boolean validar( String documento, TipoDocumentoPassageiro tipoDocumentoPassageiro ) throws NullPointerException, IllegalArgumentException;
}
