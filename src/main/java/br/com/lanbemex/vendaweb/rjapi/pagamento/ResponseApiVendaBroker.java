/*
 * Pairs a reference string with a ResponseApiPagamentoPagar receipt and the
 * filaTemporariaNotificacaoStatus string. Its accessors store and return values as given. Its
 * reference field is separate from the receipt's own reference, and nothing keeps the two equal.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

public class ResponseApiVendaBroker {
	
	private String reference;
	private ResponseApiPagamentoPagar comprovante;
	private String filaTemporariaNotificacaoStatus;
	
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public ResponseApiPagamentoPagar getComprovante() {
		return comprovante;
	}
	public void setComprovante(ResponseApiPagamentoPagar comprovante) {
		this.comprovante = comprovante;
	}
	public String getFilaTemporariaNotificacaoStatus() {
		return filaTemporariaNotificacaoStatus;
	}
	public void setFilaTemporariaNotificacaoStatus(String filaTemporariaNotificacaoStatus) {
		this.filaTemporariaNotificacaoStatus = filaTemporariaNotificacaoStatus;
	}
}
