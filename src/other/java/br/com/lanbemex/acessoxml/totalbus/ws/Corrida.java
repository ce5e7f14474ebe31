package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.acessoxml.bean.Conexao;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

public class Corrida implements InterfaceCorrida {

    /**
     * Serialized as "poltronasTotal"; the Java name asientos is kept for the getter and setter, so
     * JSON consumers see only the annotated name.
     */
    @SerializedName("poltronasTotal")
    protected Integer asientos;
    protected Integer claseServicioId;
    protected Integer conexionCtrlId;
    protected Integer conexionGrupo;
    /**
     * Serialized as "servico"; the identifier is a Long, so values beyond the Integer range are
     * carried without loss.
     */
    @SerializedName("servico")
    protected Long corridaId;
    protected String cveDestino;
    /**
     * Serialized as "classe" rather than under the Java field name.
     */
    @SerializedName("classe")
    protected String descripcionClaseServicio;
    /**
     * Serialized as "empresa"; this value is also the fallback returned by getNombreMarca when
     * nombreMarca is null.
     */
    @SerializedName("empresa")
    protected String descripcionEmpresa;
    /**
     * Serialized as "grupoDestinoId", so JSON readers must use that key, not destinoId.
     */
    @SerializedName("grupoDestinoId")
    protected Integer destinoId;
    protected Integer diaLlegada;
    /**
     * Serialized as "poltronasLivres" and held as a String, not a number, so any numeric use needs
     * parsing by the caller.
     */
    @SerializedName("poltronasLivres")
    protected String disponibilidad;
    protected Integer empresaId;
    protected String esquemaAgrupacionId;
    /**
     * Serialized as "dataCorrida"; XMLGregorianCalendar is mutable, and the getter returns the
     * same instance that is stored.
     */
    @SerializedName("dataCorrida")
    protected XMLGregorianCalendar fechaCorrida;
    /**
     * Serialized as "chegada".
     */
    @SerializedName("chegada")
    protected XMLGregorianCalendar fechorLlegada;
    /**
     * Serialized as "saida".
     */
    @SerializedName("saida")
    protected XMLGregorianCalendar fechorSalida;
    @SerializedName("grupo")
    protected String grupo;
    protected Integer grupoCorridas;
    protected String horaLlegada;
    protected Boolean indApenasconsultavendaweb;
    protected Boolean indSentidoIda;
    protected String infoCorrida;
    /**
     * Serialized as "bpe"; the getter is isIsBpe, so bean tools looking for isBpe or getIsBpe will
     * not find it.
     */
    @SerializedName("bpe")
    protected Boolean isBpe;
    protected Boolean isFlexBus;
    protected Float km;
    protected Integer marcaId;
    protected String nombreMarca;
    /**
     * Serialized as "grupoOrigemId", so JSON readers must use that key, not origenId.
     */
    @SerializedName("grupoOrigemId")
    protected Integer origenId;
    /**
     * Serialized as "preco"; unlike the vlr* getters, getPrecioBase returns null when unset, so
     * CorridaConexao.getPrecioBase fails with NullPointerException on a leg with no price.
     */
    @SerializedName("preco")
    protected BigDecimal precioBase;
    /**
     * Serialized as "precoOriginal"; kept separate from precioBase and not used in any sum shown
     * here.
     */
    @SerializedName("precoOriginal")
    protected BigDecimal precioOriginal;
    protected Integer rutaId;
    protected Integer secuencia;
    protected String seguro;
    protected BigDecimal seguroOpcionalW2I;
    protected Integer statusFlexBus;
    protected String tipoServicio;
    /**
     * The four vlr* amounts read as BigDecimal.ZERO through their getters when null, so sums over
     * them never meet a null.
     */
    protected BigDecimal vlrOutros;
    protected BigDecimal vlrPedagio;
    protected BigDecimal vlrSeguro;
    protected BigDecimal vlrTaxaEmbarque;

    protected Boolean indRutaInternacional;
    /**
     * Private, unlike the other fields; the getter and setter hand out and store the same Conexao
     * instance.
     */
    private Conexao conexao;

    /**
     * Gets the value of the asientos property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAsientos() {
        return asientos;
    }

    /**
     * Sets the value of the asientos property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAsientos(Integer value) {
        this.asientos = value;
    }

    /**
     * Gets the value of the claseServicioId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getClaseServicioId() {
        return claseServicioId;
    }

    /**
     * Sets the value of the claseServicioId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setClaseServicioId(Integer value) {
        this.claseServicioId = value;
    }

    /**
     * Gets the value of the conexionCtrlId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getConexionCtrlId() {
        return conexionCtrlId;
    }

    /**
     * Sets the value of the conexionCtrlId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setConexionCtrlId(Integer value) {
        this.conexionCtrlId = value;
    }

    /**
     * Gets the value of the conexionGrupo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getConexionGrupo() {
        return conexionGrupo;
    }

    /**
     * Sets the value of the conexionGrupo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setConexionGrupo(Integer value) {
        this.conexionGrupo = value;
    }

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
     * Gets the value of the cveDestino property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCveDestino() {
        return cveDestino;
    }

    /**
     * Sets the value of the cveDestino property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCveDestino(String value) {
        this.cveDestino = value;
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
     * Gets the value of the descripcionEmpresa property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescripcionEmpresa() {
        return descripcionEmpresa;
    }

    /**
     * Sets the value of the descripcionEmpresa property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescripcionEmpresa(String value) {
        this.descripcionEmpresa = value;
    }

    /**
     * Gets the value of the destinoId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDestinoId() {
        return destinoId;
    }

    /**
     * Sets the value of the destinoId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDestinoId(Integer value) {
        this.destinoId = value;
    }

    /**
     * Gets the value of the diaLlegada property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDiaLlegada() {
        return diaLlegada;
    }

    /**
     * Sets the value of the diaLlegada property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDiaLlegada(Integer value) {
        this.diaLlegada = value;
    }

    /**
     * Gets the value of the disponibilidad property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisponibilidad() {
        return disponibilidad;
    }

    /**
     * Sets the value of the disponibilidad property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisponibilidad(String value) {
        this.disponibilidad = value;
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
     * Gets the value of the esquemaAgrupacionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEsquemaAgrupacionId() {
        return esquemaAgrupacionId;
    }

    /**
     * Sets the value of the esquemaAgrupacionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEsquemaAgrupacionId(String value) {
        this.esquemaAgrupacionId = value;
    }

    /**
     * Gets the value of the fechaCorrida property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaCorrida() {
        return fechaCorrida;
    }

    /**
     * Sets the value of the fechaCorrida property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaCorrida(XMLGregorianCalendar value) {
        this.fechaCorrida = value;
    }

    /**
     * Gets the value of the fechorLlegada property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechorLlegada() {
        return fechorLlegada;
    }

    /**
     * Sets the value of the fechorLlegada property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechorLlegada(XMLGregorianCalendar value) {
        this.fechorLlegada = value;
    }

    /**
     * Gets the value of the fechorSalida property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechorSalida() {
        return fechorSalida;
    }

    /**
     * Sets the value of the fechorSalida property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechorSalida(XMLGregorianCalendar value) {
        this.fechorSalida = value;
    }

    /**
     * Gets the value of the grupo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGrupo() {
        return grupo;
    }

    /**
     * Sets the value of the grupo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGrupo(String value) {
        this.grupo = value;
    }

    /**
     * Gets the value of the grupoCorridas property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getGrupoCorridas() {
        return grupoCorridas;
    }

    /**
     * Sets the value of the grupoCorridas property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setGrupoCorridas(Integer value) {
        this.grupoCorridas = value;
    }

    /**
     * Gets the value of the horaLlegada property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoraLlegada() {
        return horaLlegada;
    }

    /**
     * Sets the value of the horaLlegada property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoraLlegada(String value) {
        this.horaLlegada = value;
    }

    /**
     * Gets the value of the indApenasconsultavendaweb property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIndApenasconsultavendaweb() {
        // Boolean getter named with "is" over a wrapper type; it may return null, so unboxing in a
        // condition throws NullPointerException.
        return indApenasconsultavendaweb;
    }

    /**
     * Sets the value of the indApenasconsultavendaweb property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIndApenasconsultavendaweb(Boolean value) {
        this.indApenasconsultavendaweb = value;
    }

    /**
     * Gets the value of the indSentidoIda property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIndSentidoIda() {
        return indSentidoIda;
    }

    /**
     * Sets the value of the indSentidoIda property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIndSentidoIda(Boolean value) {
        this.indSentidoIda = value;
    }

    /**
     * Gets the value of the infoCorrida property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInfoCorrida() {
        return infoCorrida;
    }

    /**
     * Sets the value of the infoCorrida property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInfoCorrida(String value) {
        this.infoCorrida = value;
    }

    /**
     * Gets the value of the isBpe property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsBpe() {
        return isBpe;
    }

    /**
     * Sets the value of the isBpe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsBpe(Boolean value) {
        this.isBpe = value;
    }

    /**
     * Gets the value of the isFlexBus property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getIsFlexBus() {
        // Named getIsFlexBus while ItemCorrida uses isIsFlexBus for the same field; callers cannot
        // treat the two alike by name.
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
     * Gets the value of the km property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getKm() {
        return km;
    }

    /**
     * Sets the value of the km property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setKm(Float value) {
        this.km = value;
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
     * Gets the value of the nombreMarca property,
     * falling back to descripcionEmpresa when it is not set.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNombreMarca() {
        // Falls back to descripcionEmpresa only when nombreMarca is null; an empty string is
        // returned as is. Example: nombreMarca null and descripcionEmpresa "X" gives "X".
        return nombreMarca != null ? nombreMarca :descripcionEmpresa;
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
     * Gets the value of the origenId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOrigenId() {
        return origenId;
    }

    /**
     * Sets the value of the origenId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOrigenId(Integer value) {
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
    @Override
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
     * Gets the value of the precioOriginal property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getPrecioOriginal() {
        return precioOriginal;
    }

    /**
     * Sets the value of the precioOriginal property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setPrecioOriginal(BigDecimal value) {
        this.precioOriginal = value;
    }

    /**
     * Gets the value of the rutaId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRutaId() {
        return rutaId;
    }

    /**
     * Sets the value of the rutaId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRutaId(Integer value) {
        this.rutaId = value;
    }

    /**
     * Gets the value of the secuencia property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSecuencia() {
        return secuencia;
    }

    /**
     * Sets the value of the secuencia property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSecuencia(Integer value) {
        this.secuencia = value;
    }

    /**
     * Gets the value of the seguro property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeguro() {
        return seguro;
    }

    /**
     * Sets the value of the seguro property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeguro(String value) {
        this.seguro = value;
    }

    /**
     * Gets the value of the seguroOpcionalW2I property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getSeguroOpcionalW2I() {
        return seguroOpcionalW2I;
    }

    /**
     * Sets the value of the seguroOpcionalW2I property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSeguroOpcionalW2I(BigDecimal value) {
        this.seguroOpcionalW2I = value;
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
     * Gets the value of the vlrOutros property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrOutros() {
        // Null reads as zero, so CorridaConexao can add this value without a null check. The
        // stored field stays null, and JSON output still omits it.
        return vlrOutros != null ? vlrOutros : BigDecimal.ZERO;
    }

    /**
     * Sets the value of the vlrOutros property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVlrOutros(BigDecimal value) {
        this.vlrOutros = value;
    }

    /**
     * Gets the value of the vlrPedagio property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrPedagio() {
        // Null reads as zero, as in getVlrOutros.
        return vlrPedagio != null ? vlrPedagio : BigDecimal.ZERO;
    }

    /**
     * Sets the value of the vlrPedagio property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVlrPedagio(BigDecimal value) {
        this.vlrPedagio = value;
    }

    /**
     * Gets the value of the vlrSeguro property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrSeguro() {
        // Null reads as zero, as in getVlrOutros.
        return vlrSeguro != null ? vlrSeguro : BigDecimal.ZERO;
    }

    /**
     * Sets the value of the vlrSeguro property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVlrSeguro(BigDecimal value) {
        this.vlrSeguro = value;
    }

    /**
     * Gets the value of the vlrTaxaEmbarque property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrTaxaEmbarque() {
        // Null reads as zero, as in getVlrOutros.
        return vlrTaxaEmbarque != null ? vlrTaxaEmbarque : BigDecimal.ZERO;
    }

    /**
     * Sets the value of the vlrTaxaEmbarque property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVlrTaxaEmbarque(BigDecimal value) {
        this.vlrTaxaEmbarque = value;
    }

	/**
	 * May return null, since nothing here initializes the field.
	 */
	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	public Conexao getConexao() {
		return conexao;
	}

	public void setConexao(Conexao conexao) {
		this.conexao = conexao;
	}
}
