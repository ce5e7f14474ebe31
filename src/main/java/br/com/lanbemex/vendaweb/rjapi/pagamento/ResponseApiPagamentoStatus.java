/*
 * An empty marker interface; implementers gain only Serializable and owe no methods.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import java.io.Serializable;

public interface ResponseApiPagamentoStatus extends Serializable {
	
}
