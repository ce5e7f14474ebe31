/*
 * Wraps a failure from the payment API so callers can read the details of an underlying
 * RjApiException through plain String getters. Each public getter passes a key to one private
 * lookup, which returns null unless the cause is an RjApiException and otherwise reads the
 * matching property from it.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

public class PagamentoRjApiException extends Exception {

	public PagamentoRjApiException(String mensagem, Throwable cause) {
		super(mensagem, cause);
	}
	
	public PagamentoRjApiException(String mensagem) {
		super(mensagem);
	}
	
	public String getMensagemErroRjApi() {
		return getRjApiExceptionInfo(null);
	}
	
	public String getCorrelationId() {
		return getRjApiExceptionInfo("correlation-id");
	}
	
	public String getResponseApi(){
		return getRjApiExceptionInfo("response-api");
	}
	
	public String getCodigoStatus(){
		return getRjApiExceptionInfo("codigo-status");
	}
	
	public String getDescricaoStatus(){
		return getRjApiExceptionInfo("descricao-status");
	}
	
	/**
	 * Each recognised key selects one RjApiException accessor; a null or unrecognised key falls
	 * through to the cause's own message, which is how getMensagemErroRjApi gets its value.
	 */
	private String getRjApiExceptionInfo(String info) {
		
		Throwable cause = getCause();
		
		if (ObjectUtil.isNull(cause))
			return null;
		
		if (!(cause instanceof RjApiException))
			return null;
		
		RjApiException rjApiException = (RjApiException) cause;
		
		if("correlation-id".equals(info))
			return rjApiException.getCorrelationId();
		
		if("response-api".equals(info))
			return rjApiException.getResponse();
		
		if("codigo-status".equals(info))
			return rjApiException.getCodigoStatus()+"";
		
		if("descricao-status".equals(info))
			return rjApiException.getDescricaoStatus();
		
		return rjApiException.getMessage();
		
	}
	
}
