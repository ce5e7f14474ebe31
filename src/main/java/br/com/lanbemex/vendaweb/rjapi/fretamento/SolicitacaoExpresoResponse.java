/*
 * Holds one expreso request for output, pairing each raw date string with a derived display
 * string. The setters for fechaSolicitud, fechaHoraIda and fechaHoraRegreso pass the raw value
 * through DateUtil.converteDataParaFormatoPT_BR and store the result in dataSolicitud,
 * dataIdaString or dataRegresoString. setFechaHoraAutorizaCredito instead converts its own field
 * in place. processarDatas, marked @PostConstruct, repeats these conversions from whatever raw
 * fields are set, and it is the only method that derives fechaHoraIdaFormatada. The two document
 * setters Base64-decode their input, so the getters return text rather than Base64.
 */
package br.com.lanbemex.vendaweb.rjapi.fretamento;

import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.util.Base64;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;

public class SolicitacaoExpresoResponse {
	
	private Long solicitudExpresoId;
	private String ciudadOrigen;
	private String ciudadDestino;
	private Integer cantidadPasajeros;
	/**
	 * Raw request date. dataSolicitud holds its converted form, refreshed only by
	 * setFechaSolicitud or processarDatas, and only when this value is not blank.
	 */
	private String fechaSolicitud;
	private String tipoIdentificacion;
	private String numIdentidicacion;
	private String nombreResponsable;
	private String apellidos;
	private String direccion;
	private String telefono;
	private String email;
	private Boolean viajeRedondo;
	/**
	 * Raw outbound date-time. setFechaHoraIda derives dataIdaString from it, and processarDatas
	 * also derives fechaHoraIdaFormatada from it.
	 */
	private String fechaHoraIda;
	private String descObservacionIda;
	private String descSitioPartidaIda;
	private String descSitioLlegadaIda;
	/**
	 * Raw return date-time; its converted form goes to dataRegresoString.
	 */
	private String fechaHoraRegreso;
	private String descObservacionRegreso;
	private String descSitioPartidaRegreso;
	private String descSitioLlegadaRegreso;
	private Boolean indRequiereDispVehiculo;
	private Boolean indRequiereRecorridosInternos;
	private Integer statusSolicitudExpresoId;
	private String statusSolicitudExpreso;
	private String formaPago;
	private BigDecimal valorCotizacion;
	private String usuarioAutorizaCredito;
	/**
	 * Holds the converted text once a non-null value is set, because the setter replaces the raw
	 * input. The class has no getter for this field.
	 */
	private String fechaHoraAutorizaCredito;
	/**
	 * Both documents are kept as decoded text, not as the Base64 their setters receive.
	 */
	private String docCotizacion;
	private String docContrato;
	private String origen;
	private String destino;
	private String dataSolicitud;
	private String dataIdaString;
	private String dataRegresoString;
	/**
	 * Set from fechaHoraIda only by processarDatas, since setFechaHoraIda leaves it alone. It
	 * stays null until processarDatas runs or setFechaHoraIdaFormatada is called.
	 */
	private String fechaHoraIdaFormatada;
	
	public Long getSolicitudExpresoId() {
		return solicitudExpresoId;
	}
	public void setSolicitudExpresoId(Long solicitudExpresoId) {
		this.solicitudExpresoId = solicitudExpresoId;
	}
	public String getCiudadOrigen() {
		return ciudadOrigen;
	}
	public void setCiudadOrigen(String ciudadOrigen) {
		this.ciudadOrigen = ciudadOrigen;
	}
	public String getCiudadDestino() {
		return ciudadDestino;
	}
	public void setCiudadDestino(String ciudadDestino) {
		this.ciudadDestino = ciudadDestino;
	}
	public Integer getCantidadPasajeros() {
		return cantidadPasajeros;
	}
	public void setCantidadPasajeros(Integer cantidadPasajeros) {
		this.cantidadPasajeros = cantidadPasajeros;
	}
	public String getTipoIdentificacion() {
		return tipoIdentificacion;
	}
	public void setTipoIdentificacion(String tipoIdentificacion) {
		this.tipoIdentificacion = tipoIdentificacion;
	}
	public String getNumIdentidicacion() {
		return numIdentidicacion;
	}
	public void setNumIdentidicacion(String numIdentidicacion) {
		this.numIdentidicacion = numIdentidicacion;
	}
	public String getNombreResponsable() {
		return nombreResponsable;
	}
	public void setNombreResponsable(String nombreResponsable) {
		this.nombreResponsable = nombreResponsable;
	}
	public String getApellidos() {
		return apellidos;
	}
	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}
	public String getDireccion() {
		return direccion;
	}
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Boolean getViajeRedondo() {
		return viajeRedondo;
	}
	public void setViajeRedondo(Boolean viajeRedondo) {
		this.viajeRedondo = viajeRedondo;
	}
	public String getFechaHoraIda() {
		return fechaHoraIda;
	}
	
	/**
	 * Stores the input, then overwrites the field with the converted text when
	 * ObjectUtil.isNotNull accepts the input, so the raw value is not kept anywhere. A null input
	 * stores null.
	 */
	public void setFechaHoraAutorizaCredito(String fechaHoraAutorizaCredito) {
		this.fechaHoraAutorizaCredito = fechaHoraAutorizaCredito;
		if (ObjectUtil.isNotNull(fechaHoraAutorizaCredito)) {
			this.fechaHoraAutorizaCredito = DateUtil.converteDataParaFormatoPT_BR(fechaHoraAutorizaCredito);
		}
	}
	
	public String getFechaHoraRegreso() {
		return fechaHoraRegreso;
	}
	
	/**
	 * Keeps the raw value and derives dataIdaString from it when ObjectUtil.isNotNull accepts it.
	 * A null input leaves the previous dataIdaString in place, so clearing the date does not clear
	 * its display form.
	 */
	public void setFechaHoraIda(String fechaHoraIda) {
		this.fechaHoraIda = fechaHoraIda;
		if (ObjectUtil.isNotNull(fechaHoraIda)) {
			this.dataIdaString = DateUtil.converteDataParaFormatoPT_BR(fechaHoraIda);
		}
	}
	
	/**
	 * Follows the same pattern as setFechaHoraIda for the return leg: a null input leaves the
	 * earlier dataRegresoString untouched.
	 */
	public void setFechaHoraRegreso( String fechaHoraRegreso) {
		this.fechaHoraRegreso = fechaHoraRegreso;
		if (ObjectUtil.isNotNull(fechaHoraRegreso)) {
			this.dataRegresoString = DateUtil.converteDataParaFormatoPT_BR(fechaHoraRegreso);
		}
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
	public String getStatusSolicitudExpreso() {
		return statusSolicitudExpreso;
	}
	public void setStatusSolicitudExpreso(String statusSolicitudExpreso) {
		this.statusSolicitudExpreso = statusSolicitudExpreso;
	}
	public String getFormaPago() {
		return formaPago;
	}
	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}
	public BigDecimal getValorCotizacion() {
		return valorCotizacion;
	}
	public void setValorCotizacion(BigDecimal valorCotizacion) {
		this.valorCotizacion = valorCotizacion;
	}
	public String getUsuarioAutorizaCredito() {
		return usuarioAutorizaCredito;
	}
	public void setUsuarioAutorizaCredito(String usuarioAutorizaCredito) {
		this.usuarioAutorizaCredito = usuarioAutorizaCredito;
	}
	public String getOrigen() {
		return origen;
	}
	public void setOrigen(String origen) {
		this.origen = origen;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getDataIdaString() {
		return dataIdaString;
	}
	/**
	 * Sets the display string directly; a later setFechaHoraIda or processarDatas with a non-null
	 * fechaHoraIda replaces it.
	 */
	public void setDataIdaString(String dataIdaString) {
		this.dataIdaString = dataIdaString;
	}
	public String getFechaSolicitud() {
		return fechaSolicitud;
	}
	/**
	 * Uses StringUtils.isNotBlank rather than a null check, so null, empty or whitespace-only
	 * input keeps the previous dataSolicitud. For example, setFechaSolicitud("  ") stores the
	 * spaces but does not touch dataSolicitud.
	 */
	public void setFechaSolicitud(String fechaSolicitud) {
		this.fechaSolicitud = fechaSolicitud;
		if (StringUtils.isNotBlank(fechaSolicitud)) {
			this.dataSolicitud = DateUtil.converteDataParaFormatoPT_BR(fechaSolicitud);
		}
	}
	public String getDataSolicitud() {
		return dataSolicitud;
	}
	public void setDataSolicitud(String dataSolicitud) {
		this.dataSolicitud = dataSolicitud;
	}
	public String getDataRegresoString() {
		return dataRegresoString;
	}
	
	public String getFechaHoraIdaFormatada() {
    	return fechaHoraIdaFormatada;
    }
	
	public void setFechaHoraIdaFormatada(String fechaHoraIdaFormatada) {
    	this.fechaHoraIdaFormatada = fechaHoraIdaFormatada;
    }
	
	/**
	 * Like setDataIdaString, this value is overwritten by a later non-null setFechaHoraRegreso or
	 * by processarDatas.
	 */
	public void setDataRegresoString(String dataRegresoString) {
		this.dataRegresoString = dataRegresoString;
	}
	
	/**
	 * Returns the decoded text, so passing this value back to setDocCotizacion would try to decode
	 * it as Base64 a second time.
	 */
	public String getDocCotizacion() {
		return docCotizacion;
	}
	/**
	 * The input must be Base64 or null: null leaves the field null and malformed input throws
	 * IllegalArgumentException. The bytes are decoded with the platform default charset.
	 */
	public void setDocCotizacion(String base64DocCotizacion) {
		this.docCotizacion = base64DocCotizacion == null ? null : new String(Base64.getDecoder().decode(base64DocCotizacion));
	}
	public String getDocContrato() {
		return docContrato;
	}
	/**
	 * Same rules as setDocCotizacion: the input must be null or valid Base64, and the bytes use
	 * the platform default charset.
	 */
	public void setDocContrato(String base64DocContrato) {
		this.docContrato = base64DocContrato == null ? null : new String(Base64.getDecoder().decode(base64DocContrato));
	}
	/**
	 * Runs automatically only when a container that honours javax.annotation.PostConstruct creates
	 * the object; otherwise it must be called directly. The derived values it writes replace any
	 * set through setDataSolicitud, setDataIdaString or setDataRegresoString.
	 */
	@PostConstruct
	public void processarDatas() {
		if (StringUtils.isNotBlank(fechaSolicitud)) {
			this.dataSolicitud = DateUtil.converteDataParaFormatoPT_BR(fechaSolicitud);
		}
		if (ObjectUtil.isNotNull(fechaHoraIda)) {
			this.dataIdaString = DateUtil.converteDataParaFormatoPT_BR(fechaHoraIda);
			// This is the only derivation of fechaHoraIdaFormatada, and it uses
			// converteHoraParaFormato rather than the date conversion used everywhere else.
			this.fechaHoraIdaFormatada = DateUtil.converteHoraParaFormato(fechaHoraIda);
		}
		if (ObjectUtil.isNotNull(fechaHoraRegreso)) {
			this.dataRegresoString = DateUtil.converteDataParaFormatoPT_BR(this.fechaHoraRegreso);
		}
		// Converts the field's current value in place; if setFechaHoraAutorizaCredito already
		// converted it, the converted text is what gets passed here.
		if (ObjectUtil.isNotNull(fechaHoraAutorizaCredito)) {
			this.fechaHoraAutorizaCredito = DateUtil.converteDataParaFormatoPT_BR(this.fechaHoraAutorizaCredito);
		}
	}
	
}
