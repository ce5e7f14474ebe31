/*
 * Carries a request ID with a status ID and a payment-form ID. All three are boxed, so any of them
 * can be null when not supplied.
 */
package br.com.lanbemex.vendaweb.rjapi.fretamento;

public class SolicitacaoExpresoAutorizarDTO {
	
	private Long solicitudExpresoId;
	private Integer statusSolicitudExpresoId;
	private Integer formaPagoId;
	
	public Long getSolicitudExpresoId() {
		return solicitudExpresoId;
	}
	public void setSolicitudExpresoId(Long solicitudExpresoId) {
		this.solicitudExpresoId = solicitudExpresoId;
	}
	public Integer getStatusSolicitudExpresoId() {
		return statusSolicitudExpresoId;
	}
	public void setStatusSolicitudExpresoId(Integer statusSolicitudExpresoId) {
		this.statusSolicitudExpresoId = statusSolicitudExpresoId;
	}
	public Integer getFormaPagoId() {
		return formaPagoId;
	}
	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}
	
}
