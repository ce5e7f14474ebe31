/*
 * Validates a passenger document by rejecting null or empty input, then picking a ValidaDocumento
 * check from the type's description. OUTRO and RG share the generic check, and an unmatched type
 * yields false.
 */
package br.com.lanbemex.vendaweb.validadores;

import br.com.lanbemex.vendaweb.enums.TipoDocumentoPassageiro;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidaDocumento;

import org.springframework.stereotype.Service;

@Service
public class ValidadorDocumentoImpl implements ValidadorDocumento {

	@Override
	public boolean validar( String documento,
			TipoDocumentoPassageiro tipoDocumentoPassageiro ) throws NullPointerException, IllegalArgumentException {
		
		boolean validaDoc = false;

		// Null checks run first so the isEmpty and getDescricao calls below never dereference
		// null.
		if( ObjectUtil.isNull( documento ) || ObjectUtil.isNull( tipoDocumentoPassageiro ) ) {
			throw new NullPointerException( "Documento e/ou TipoDocmentoPassaeiro não podem ser nulo." );
		}

		if( documento.isEmpty() ) {
			throw new IllegalArgumentException( "Documento não pode ser vazio." );
		}

		// The first branch whose description matches decides the result, and later branches are
		// skipped.
		if( tipoDocumentoPassageiro.getDescricao() == TipoDocumentoPassageiro.OUTRO.getDescricao() ) {
			validaDoc = ValidaDocumento.verificaDocumento( documento );
		} else if( tipoDocumentoPassageiro.getDescricao() == TipoDocumentoPassageiro.CNH.getDescricao() ) {
			validaDoc = ValidaDocumento.validaCnh( documento );
		} else if( tipoDocumentoPassageiro.getDescricao() == TipoDocumentoPassageiro.RG.getDescricao() ) {
			validaDoc = ValidaDocumento.verificaDocumento( documento );
		} else if( tipoDocumentoPassageiro.getDescricao() == TipoDocumentoPassageiro.PASSAPORTE.getDescricao() ) {
			validaDoc = ValidaDocumento.validaPassaporte( documento );
		} else if( tipoDocumentoPassageiro.getDescricao() == TipoDocumentoPassageiro.DNI.getDescricao() ) {
			validaDoc = ValidaDocumento.validaDNI( documento );
		}

		// Stays false when the description matches none of the five listed types.
		return validaDoc;
	}

}
