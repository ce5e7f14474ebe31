/*
 * Carries the data of an expreso request: passenger count, the requester's identification and
 * contact data, outbound and return legs with dates, sites and observations, two requirement
 * flags, and status, payment, origin and destination IDs. Every field is a boxed type or a String,
 * so any can be null when not supplied. The accessors store and return values without parsing,
 * trimming or checking them.
 */
package br.com.lanbemex.vendaweb.rjapi.fretamento;

public class SolicitacaoExpresoDTO {
	
	/**
	 * No range check: zero, negative or null counts are stored as given.
	 */
	private Integer cantidadPasajeros;
	private Integer tipoIdentificacionId;
	private String numIdentidicacion;
	private String descNombre;
	private String descApellidos;
	private String descDireccion;
	private String descTelefono;
	private String descEmail;
	/**
	 * Being a Boolean, this can be null, and unboxing it directly in a condition throws
	 * NullPointerException. Nothing here clears or requires the return-leg fields based on it.
	 */
	private Boolean indViajeRedondo;
	/**
	 * dataIdaString and dataVoltaString are stored apart from fechaHoraIda and fechaHoraRegreso.
	 * No setter copies one pair into the other, so callers must fill whichever pair they later
	 * read.
	 */
	private String dataIdaString;
	private String dataVoltaString;
	/**
	 * Date-times are plain strings; no format is enforced or parsed here.
	 */
	private String fechaHoraIda;
	private String descObservacionIda;
	private String descSitioPartidaIda;
	private String descSitioLlegadaIda;
	private String fechaHoraRegreso;
	private String descObservacionRegreso;
	private String descSitioPartidaRegreso;
	private String descSitioLlegadaRegreso;
	/**
	 * Requirement flags follow the same rule as indViajeRedondo: null when not supplied.
	 */
	private Boolean indRequiereDispVehiculo;
	private Boolean indRequiereRecorridosInternos;
	/**
	 * Status and payment form are numeric IDs here, while SolicitacaoExpresoResponse also carries
	 * their text in statusSolicitudExpreso and formaPago.
	 */
	private Integer statusSolicitudExpresoId;
	private Integer formaPagoId;
	/**
	 * Origin and destination are Integer IDs here, while the response type exposes them as strings
	 * in origen, destino, ciudadOrigen and ciudadDestino.
	 */
	private Integer origenId;
	private Integer destinoId;
	
	public Integer getCantidadPasajeros() {
		return cantidadPasajeros;
	}
	public void setCantidadPasajeros(Integer cantidadPasajeros) {
		this.cantidadPasajeros = cantidadPasajeros;
	}
	public Integer getTipoIdentificacionId() {
		return tipoIdentificacionId;
	}
	public void setTipoIdentificacionId(Integer tipoIdentificacionId) {
		this.tipoIdentificacionId = tipoIdentificacionId;
	}
	public String getNumIdentidicacion() {
		return numIdentidicacion;
	}
	public void setNumIdentidicacion(String numIdentidicacion) {
		this.numIdentidicacion = numIdentidicacion;
	}
	public String getDescNombre() {
		return descNombre;
	}
	public void setDescNombre(String descNombre) {
		this.descNombre = descNombre;
	}
	public String getDescApellidos() {
		return descApellidos;
	}
	public void setDescApellidos(String descApellidos) {
		this.descApellidos = descApellidos;
	}
	public String getDescDireccion() {
		return descDireccion;
	}
	public void setDescDireccion(String descDireccion) {
		this.descDireccion = descDireccion;
	}
	public String getDescTelefono() {
		return descTelefono;
	}
	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}
	public String getDescEmail() {
		return descEmail;
	}
	public void setDescEmail(String descEmail) {
		this.descEmail = descEmail;
	}
	public Boolean getIndViajeRedondo() {
		return indViajeRedondo;
	}
	public void setIndViajeRedondo(Boolean indViajeRedondo) {
		this.indViajeRedondo = indViajeRedondo;
	}
	public String getDataIdaString() {
		return dataIdaString;
	}
	public void setDataIdaString(String dataIdaString) {
		this.dataIdaString = dataIdaString;
	}
	public String getDataVoltaString() {
		return dataVoltaString;
	}
	public void setDataVoltaString(String dataVoltaString) {
		this.dataVoltaString = dataVoltaString;
	}
	public String getDescObservacionIda() {
		return descObservacionIda;
	}
	public void setDescObservacionIda(String descObservacionIda) {
		this.descObservacionIda = descObservacionIda;
	}
	public String getDescSitioPartidaIda() {
		return descSitioPartidaIda;
	}
	public void setDescSitioPartidaIda(String descSitioPartidaIda) {
		this.descSitioPartidaIda = descSitioPartidaIda;
	}
	public String getDescSitioLlegadaIda() {
		return descSitioLlegadaIda;
	}
	public void setDescSitioLlegadaIda(String descSitioLlegadaIda) {
		this.descSitioLlegadaIda = descSitioLlegadaIda;
	}
	public String getDescObservacionRegreso() {
		return descObservacionRegreso;
	}
	public void setDescObservacionRegreso(String descObservacionRegreso) {
		this.descObservacionRegreso = descObservacionRegreso;
	}
	public String getDescSitioPartidaRegreso() {
		return descSitioPartidaRegreso;
	}
	public void setDescSitioPartidaRegreso(String descSitioPartidaRegreso) {
		this.descSitioPartidaRegreso = descSitioPartidaRegreso;
	}
	public String getDescSitioLlegadaRegreso() {
		return descSitioLlegadaRegreso;
	}
	public void setDescSitioLlegadaRegreso(String descSitioLlegadaRegreso) {
		this.descSitioLlegadaRegreso = descSitioLlegadaRegreso;
	}
	public Boolean getIndRequiereDispVehiculo() {
		return indRequiereDispVehiculo;
	}
	public void setIndRequiereDispVehiculo(Boolean indRequiereDispVehiculo) {
		this.indRequiereDispVehiculo = indRequiereDispVehiculo;
	}
	public Boolean getIndRequiereRecorridosInternos() {
		return indRequiereRecorridosInternos;
	}
	public void setIndRequiereRecorridosInternos(Boolean indRequiereRecorridosInternos) {
		this.indRequiereRecorridosInternos = indRequiereRecorridosInternos;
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
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	/**
	 * These fechaHora accessors behave like the others: plain storage with no date conversion,
	 * unlike the matching setters in SolicitacaoExpresoResponse.
	 */
	public String getFechaHoraIda() {
		return fechaHoraIda;
	}
	public void setFechaHoraIda(String fechaHoraIda) {
		this.fechaHoraIda = fechaHoraIda;
	}
	public String getFechaHoraRegreso() {
		return fechaHoraRegreso;
	}
	public void setFechaHoraRegreso(String fechaHoraRegreso) {
		this.fechaHoraRegreso = fechaHoraRegreso;
	}
	
}
