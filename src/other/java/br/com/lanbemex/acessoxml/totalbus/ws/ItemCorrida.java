package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;

/**
 * A flat description of a corrida with dates as Strings and Long origin and destination ids.
 * Corrida uses XMLGregorianCalendar and Integer ids for the same names, so values do not convert
 * between the two classes without a cast or parse.
 */
public class ItemCorrida {

    protected Long corridaId;
    protected String descParadaDestino;
    protected String descParadaOrigen;
    protected String descripcionClaseServicio;
    /**
     * Long here, while Corrida.destinoId is an Integer; copying between them needs an explicit
     * conversion.
     */
    protected Long destinoId;
    protected Integer empresaId;
    /**
     * Plain String with no format enforced by this class, unlike the calendar types in Corrida.
     */
    protected String fechaCorrida;
    protected String fechorLlegada;
    protected String fechorSalida;
    /**
     * Amount with no unit enforced here; indiceIcms is a separate Integer, and nothing in this
     * class links the two.
     */
    protected BigDecimal icms;
    protected Integer indiceIcms;
    /**
     * The getter is isIsFlexBus, whereas Corrida uses getIsFlexBus for the same field.
     */
    protected Boolean isFlexBus;
    protected Integer marcaId;
    protected String nombreMarca;
    protected Integer orgaoConcedenteId;
    /**
     * Long here, while Corrida.origenId is an Integer.
     */
    protected Long origenId;
    /**
     * Not part of InterfaceCorrida, so ItemCorrida cannot be passed to CorridaConexao. Returns
     * null when unset.
     */
    protected BigDecimal precioBase;
    protected Integer statusFlexBus;
    protected String tipoServicio;
    protected Integer tipoServicioId;
    /**
     * The three tributa* flags are Boolean wrappers and may be null, which is distinct from false.
     * Unboxing a null one throws NullPointerException.
     */
    protected Boolean tributaPedagio;
    protected Boolean tributaTarifa;
    protected Boolean tributaTaxaEmbarque;

    /**
     * Gets the value of the corridaId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCorridaId() {
        return corridaId;
    }

    /**
     * Sets the value of the corridaId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCorridaId(Long value) {
        this.corridaId = value;
    }

    /**
     * Gets the value of the descParadaDestino property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescParadaDestino() {
        return descParadaDestino;
    }

    /**
     * Sets the value of the descParadaDestino property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescParadaDestino(String value) {
        this.descParadaDestino = value;
    }

    /**
     * Gets the value of the descParadaOrigen property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescParadaOrigen() {
        return descParadaOrigen;
    }

    /**
     * Sets the value of the descParadaOrigen property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescParadaOrigen(String value) {
        this.descParadaOrigen = value;
    }

    /**
     * Gets the value of the descripcionClaseServicio property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescripcionClaseServicio() {
        return descripcionClaseServicio;
    }

    /**
     * Sets the value of the descripcionClaseServicio property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescripcionClaseServicio(String value) {
        this.descripcionClaseServicio = value;
    }

    /**
     * Gets the value of the destinoId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getDestinoId() {
        return destinoId;
    }

    /**
     * Sets the value of the destinoId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDestinoId(Long value) {
        this.destinoId = value;
    }

    /**
     * Gets the value of the empresaId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getEmpresaId() {
        return empresaId;
    }

    /**
     * Sets the value of the empresaId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEmpresaId(Integer value) {
        this.empresaId = value;
    }

    /**
     * Gets the value of the fechaCorrida property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFechaCorrida() {
        return fechaCorrida;
    }

    /**
     * Sets the value of the fechaCorrida property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFechaCorrida(String value) {
        this.fechaCorrida = value;
    }

    /**
     * Gets the value of the fechorLlegada property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFechorLlegada() {
        return fechorLlegada;
    }

    /**
     * Sets the value of the fechorLlegada property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFechorLlegada(String value) {
        this.fechorLlegada = value;
    }

    /**
     * Gets the value of the fechorSalida property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFechorSalida() {
        return fechorSalida;
    }

    /**
     * Sets the value of the fechorSalida property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFechorSalida(String value) {
        this.fechorSalida = value;
    }

    /**
     * Gets the value of the icms property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getIcms() {
        return icms;
    }

    /**
     * Sets the value of the icms property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setIcms(BigDecimal value) {
        this.icms = value;
    }

    /**
     * Gets the value of the indiceIcms property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIndiceIcms() {
        return indiceIcms;
    }

    /**
     * Sets the value of the indiceIcms property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIndiceIcms(Integer value) {
        this.indiceIcms = value;
    }

    /**
     * Gets the value of the isFlexBus property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsFlexBus() {
        // May return null; a Boolean wrapper used with an "is" prefix.
        return isFlexBus;
    }

    /**
     * Sets the value of the isFlexBus property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsFlexBus(Boolean value) {
        this.isFlexBus = value;
    }

    /**
     * Gets the value of the marcaId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMarcaId() {
        return marcaId;
    }

    /**
     * Sets the value of the marcaId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMarcaId(Integer value) {
        this.marcaId = value;
    }

    /**
     * Gets the value of the nombreMarca property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNombreMarca() {
        return nombreMarca;
    }

    /**
     * Sets the value of the nombreMarca property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNombreMarca(String value) {
        this.nombreMarca = value;
    }

    /**
     * Gets the value of the orgaoConcedenteId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOrgaoConcedenteId() {
        return orgaoConcedenteId;
    }

    /**
     * Sets the value of the orgaoConcedenteId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOrgaoConcedenteId(Integer value) {
        this.orgaoConcedenteId = value;
    }

    /**
     * Gets the value of the origenId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getOrigenId() {
        return origenId;
    }

    /**
     * Sets the value of the origenId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setOrigenId(Long value) {
        this.origenId = value;
    }

    /**
     * Gets the value of the precioBase property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPrecioBase() {
        return precioBase;
    }

    /**
     * Sets the value of the precioBase property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPrecioBase(BigDecimal value) {
        this.precioBase = value;
    }

    /**
     * Gets the value of the statusFlexBus property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatusFlexBus() {
        return statusFlexBus;
    }

    /**
     * Sets the value of the statusFlexBus property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatusFlexBus(Integer value) {
        this.statusFlexBus = value;
    }

    /**
     * Gets the value of the tipoServicio property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoServicio() {
        return tipoServicio;
    }

    /**
     * Sets the value of the tipoServicio property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoServicio(String value) {
        this.tipoServicio = value;
    }

    /**
     * Gets the value of the tipoServicioId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoServicioId() {
        return tipoServicioId;
    }

    /**
     * Sets the value of the tipoServicioId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoServicioId(Integer value) {
        this.tipoServicioId = value;
    }

    /**
     * Gets the value of the tributaPedagio property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTributaPedagio() {
        // Returns null when unset; callers testing it directly in an if statement need a null
        // check first.
        return tributaPedagio;
    }

    /**
     * Sets the value of the tributaPedagio property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTributaPedagio(Boolean value) {
        this.tributaPedagio = value;
    }

    /**
     * Gets the value of the tributaTarifa property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTributaTarifa() {
        // Returns null when unset, as with isTributaPedagio.
        return tributaTarifa;
    }

    /**
     * Sets the value of the tributaTarifa property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTributaTarifa(Boolean value) {
        this.tributaTarifa = value;
    }

    /**
     * Gets the value of the tributaTaxaEmbarque property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTributaTaxaEmbarque() {
        // Returns null when unset, as with isTributaPedagio.
        return tributaTaxaEmbarque;
    }

    /**
     * Sets the value of the tributaTaxaEmbarque property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTributaTaxaEmbarque(Boolean value) {
        this.tributaTaxaEmbarque = value;
    }

}
