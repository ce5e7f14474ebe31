package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.acessoxml.bean.Conexao;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <pre>
 * &lt;complexType name="corrida">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="asientos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="claseServicioId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="conexionCtrlId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="conexionGrupo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="corridaId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="cveDestino" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descripcionClaseServicio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descripcionEmpresa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="destinoId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="diaLlegada" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="disponibilidad" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="empresaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="esquemaAgrupacionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fechaCorrida" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechorLlegada" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechorSalida" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="grupo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="grupoCorridas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="horaLlegada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="indApenasconsultavendaweb" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="indSentidoIda" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="infoCorrida" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isBpe" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isFlexBus" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="km" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="marcaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nombreMarca" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="origenId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="precioBase" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="precioOriginal" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="rutaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="secuencia" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="seguro" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="seguroOpcionalW2i" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="statusFlexBus" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipoServicio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vlrOutros" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="vlrPedagio" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="vlrSeguro" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="vlrTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "corrida", propOrder = {
    "asientos",
    "claseServicioId",
    "conexionCtrlId",
    "conexionGrupo",
    "corridaId",
    "cveDestino",
    "descripcionClaseServicio",
    "descripcionEmpresa",
    "destinoId",
    "diaLlegada",
    "disponibilidad",
    "empresaId",
    "esquemaAgrupacionId",
    "fechaCorrida",
    "fechorLlegada",
    "fechorSalida",
    "grupo",
    "grupoCorridas",
    "horaLlegada",
    "indApenasconsultavendaweb",
    "indSentidoIda",
    "infoCorrida",
    "isBpe",
    "isFlexBus",
    "km",
    "marcaId",
    "nombreMarca",
    "origenId",
    "precioBase",
    "precioOriginal",
    "rutaId",
    "secuencia",
    "seguro",
    "seguroOpcionalW2I",
    "statusFlexBus",
    "tipoServicio",
    "tarifa",
    "vlrOutros",
    "vlrPedagio",
    "vlrSeguro",
    "vlrTaxaEmbarque",
    "indRutaInternacional",
    "conexao",
    "vende",
    "mensagemServico",
    "localidadeConexao",
    "descAliasClasse"
})
public class Corrida implements InterfaceCorrida 
{
    // Gson reads and writes this field as "poltronasTotal", while JAXB still uses the field name
    // asientos. The JSON and XML names therefore differ, and renaming either the field or the
    // annotation breaks one of the two formats.
    @SerializedName("poltronasTotal")
	protected Integer asientos;
    
    protected Integer claseServicioId;
    protected Integer conexionCtrlId;
    protected Integer conexionGrupo;
    
    // In JSON this id travels as "servico". It is a Long because the schema declares corridaId as
    // xs:long.
    @SerializedName("servico")
    protected Long corridaId;
    
    protected String cveDestino;
    
    @SerializedName("classe")
    protected String descripcionClaseServicio;
    
    @SerializedName("empresa")
    protected String descripcionEmpresa;
    
    // The JSON name "grupoDestinoId" is what JSON clients see for destinoId. XML keeps the element
    // name destinoId.
    @SerializedName("grupoDestinoId")
    protected Integer destinoId;
    protected Integer diaLlegada;
    
    // Availability is held as a String, not a number, so any numeric handling has to parse it. In
    // JSON it is exposed as "poltronasLivres".
    @SerializedName("poltronasLivres")
    protected String disponibilidad;
    
    protected Integer empresaId;
    protected String esquemaAgrupacionId;
    
    // Each of these three date fields carries two mappings: @XmlSchemaType makes JAXB emit
    // xs:dateTime, and @SerializedName sets the JSON key.
    @SerializedName("dataCorrida")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaCorrida;
    
    @SerializedName("chegada")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechorLlegada;
    
    @SerializedName("saida")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechorSalida;
    
    // This annotation repeats the field's own name. Keep it if the field is ever renamed, so the
    // JSON key stays "grupo".
    @SerializedName("grupo")
    protected String grupo;
    
    protected Integer grupoCorridas;
    protected String horaLlegada;
    protected Boolean indApenasconsultavendaweb;
    protected Boolean indSentidoIda;
    protected String infoCorrida;
    // Gson writes "bpe" rather than "isBpe". The JAXB accessor is isIsBpe because the field name
    // already starts with "is".
    @SerializedName("bpe")
    protected Boolean isBpe;
    protected Boolean isFlexBus;
    protected Float km;
    protected Integer marcaId;
    protected String nombreMarca;
    
    @SerializedName("grupoOrigemId")
    protected Integer origenId;
    
    // In JSON the base price is "preco". It is also the value that CorridaConexao adds across both
    // legs of a connection.
    @SerializedName("preco")
    protected BigDecimal precioBase;
    
    @SerializedName("precoOriginal")
    protected BigDecimal precioOriginal;
    
    protected Integer rutaId;
    protected Integer secuencia;
    protected BigDecimal seguro;
    
    // The Java field ends in an uppercase I, but the XML element ends in a lowercase i. This
    // annotation keeps the XML name matching the schema, while the propOrder entry must use the
    // Java field name.
    @XmlElement(name = "seguroOpcionalW2i")
    protected BigDecimal seguroOpcionalW2I;
    
    protected Integer statusFlexBus;
    protected String tipoServicio;
    // tarifa has no JSON rename, so Gson uses the name "tarifa".
    protected BigDecimal tarifa;
    
    protected BigDecimal vlrOutros;
    protected BigDecimal vlrPedagio;
    protected BigDecimal vlrSeguro;
    protected BigDecimal vlrTaxaEmbarque;
    // This field and the ones below are not in the schema shown above, but they are listed in
    // propOrder, so the XML output includes them after vlrTaxaEmbarque.
    protected Boolean indRutaInternacional;
    
    protected Boolean vende;
    protected String mensagemServico;
    protected String localidadeConexao;
    protected String descAliasClasse;

    /**
     * Obtém o valor da propriedade asientos.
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
     * Define o valor da propriedade asientos.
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
     * Obtém o valor da propriedade claseServicioId.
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
     * Define o valor da propriedade claseServicioId.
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
     * Obtém o valor da propriedade conexionCtrlId.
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
     * Define o valor da propriedade conexionCtrlId.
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
     * Obtém o valor da propriedade conexionGrupo.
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
     * Define o valor da propriedade conexionGrupo.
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
     * Obtém o valor da propriedade corridaId.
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
     * Define o valor da propriedade corridaId.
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
     * Obtém o valor da propriedade cveDestino.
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
     * Define o valor da propriedade cveDestino.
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
     * Obtém o valor da propriedade descripcionClaseServicio.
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
     * Define o valor da propriedade descripcionClaseServicio.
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
     * Obtém o valor da propriedade descripcionEmpresa.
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
     * Define o valor da propriedade descripcionEmpresa.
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
     * Obtém o valor da propriedade destinoId.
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
     * Define o valor da propriedade destinoId.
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
     * Obtém o valor da propriedade diaLlegada.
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
     * Define o valor da propriedade diaLlegada.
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
     * Obtém o valor da propriedade disponibilidad.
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
     * Define o valor da propriedade disponibilidad.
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
     * Obtém o valor da propriedade empresaId.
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
     * Define o valor da propriedade empresaId.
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
     * Obtém o valor da propriedade esquemaAgrupacionId.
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
     * Define o valor da propriedade esquemaAgrupacionId.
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
     * Obtém o valor da propriedade fechaCorrida.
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
     * Define o valor da propriedade fechaCorrida.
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
     * Obtém o valor da propriedade fechorLlegada.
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
     * Define o valor da propriedade fechorLlegada.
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
     * Obtém o valor da propriedade fechorSalida.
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
     * Define o valor da propriedade fechorSalida.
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
     * Obtém o valor da propriedade grupo.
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
     * Define o valor da propriedade grupo.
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
     * Obtém o valor da propriedade grupoCorridas.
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
     * Define o valor da propriedade grupoCorridas.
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
     * Obtém o valor da propriedade horaLlegada.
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
     * Define o valor da propriedade horaLlegada.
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
     * Obtém o valor da propriedade indApenasconsultavendaweb.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIndApenasconsultavendaweb() {
        return indApenasconsultavendaweb;
    }

    /**
     * Define o valor da propriedade indApenasconsultavendaweb.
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
     * Obtém o valor da propriedade indSentidoIda.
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
     * Define o valor da propriedade indSentidoIda.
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
     * Obtém o valor da propriedade infoCorrida.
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
     * Define o valor da propriedade infoCorrida.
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
     * Obtém o valor da propriedade isBpe.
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
     * Define o valor da propriedade isBpe.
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
     * Obtém o valor da propriedade isFlexBus.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getIsFlexBus() {
        return isFlexBus;
    }

    /**
     * Define o valor da propriedade isFlexBus.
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
     * Obtém o valor da propriedade km.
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
     * Define o valor da propriedade km.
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
     * Obtém o valor da propriedade marcaId.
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
     * Define o valor da propriedade marcaId.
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
     * Obtém o valor da propriedade nombreMarca.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNombreMarca() {
        // Falls back to descripcionEmpresa when no brand name is set. As a result, this getter can
        // return a value even though the nombreMarca field itself is null.
        return nombreMarca != null ? nombreMarca : descripcionEmpresa;
    }

    /**
     * Define o valor da propriedade nombreMarca.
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
     * Obtém o valor da propriedade origenId.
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
     * Define o valor da propriedade origenId.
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
     * Obtém o valor da propriedade precioBase.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getPrecioBase() {
        // May return null, and CorridaConexao.getPrecioBase adds this value without a null check.
        return precioBase;
    }

    /**
     * Define o valor da propriedade precioBase.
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
     * Obtém o valor da propriedade precioOriginal.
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
     * Define o valor da propriedade precioOriginal.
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
     * Obtém o valor da propriedade rutaId.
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
     * Define o valor da propriedade rutaId.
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
     * Obtém o valor da propriedade secuencia.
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
     * Define o valor da propriedade secuencia.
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
     * Obtém o valor da propriedade seguro.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getSeguro() {
        // Unlike the vlr* getters, this one returns null when seguro is unset.
        // CorridaConexao.getSeguro calls add on it, so a connection fails with
        // NullPointerException if either leg has no seguro.
        return seguro;
    }

    /**
     * Define o valor da propriedade seguro.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setSeguro(BigDecimal value) {
        this.seguro = value;
    }

    /**
     * Obtém o valor da propriedade seguroOpcionalW2I.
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
     * Define o valor da propriedade seguroOpcionalW2I.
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
     * Obtém o valor da propriedade statusFlexBus.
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
     * Define o valor da propriedade statusFlexBus.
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
     * Obtém o valor da propriedade tipoServicio.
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
     * Define o valor da propriedade tipoServicio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoServicio(String value) {
        this.tipoServicio = value;
    }
    
    public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

    /**
     * Obtém o valor da propriedade vlrOutros.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrOutros() {
        // A null amount is returned as BigDecimal.ZERO so that callers such as CorridaConexao can
        // call add() without a null check. The field itself stays null.
        return vlrOutros != null ? vlrOutros : BigDecimal.ZERO;
    }

    /**
     * Define o valor da propriedade vlrOutros.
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
     * Obtém o valor da propriedade vlrPedagio.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrPedagio() {
        // Same rule as vlrOutros: a missing amount reads as zero.
        return vlrPedagio != null ? vlrPedagio : BigDecimal.ZERO;
    }

    /**
     * Define o valor da propriedade vlrPedagio.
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
     * Obtém o valor da propriedade vlrSeguro.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrSeguro() {
        // A missing amount reads as zero. getSeguro, by contrast, has no such default.
        return vlrSeguro != null ? vlrSeguro : BigDecimal.ZERO;
    }

    /**
     * Define o valor da propriedade vlrSeguro.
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
     * Obtém o valor da propriedade vlrTaxaEmbarque.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    @Override
    public BigDecimal getVlrTaxaEmbarque() {
        // A missing amount reads as zero.
        return vlrTaxaEmbarque != null ? vlrTaxaEmbarque : BigDecimal.ZERO;
    }

    /**
     * Define o valor da propriedade vlrTaxaEmbarque.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVlrTaxaEmbarque(BigDecimal value) {
        this.vlrTaxaEmbarque = value;
    }

	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}
	
	/*
	 * Dados de conexões
	 */

	private Conexao conexao;

	public Conexao getConexao() {
		return conexao;
	}

	public void setConexao(Conexao conexao) {
		this.conexao = conexao;
	}

	public Boolean getVende() {
		return vende;
	}

	public void setVende(Boolean vende) {
		this.vende = vende;
	}

	public String getMensagemServico() {
		return mensagemServico;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	public String getLocalidadeConexao() {
		return localidadeConexao;
	}

	public void setLocalidadeConexao(String localidadeConexao) {
		this.localidadeConexao = localidadeConexao;
	}

	public String getDescAliasClasse() {
		return descAliasClasse;
	}

	public void setDescAliasClasse(String descAliasClasse) {
		this.descAliasClasse = descAliasClasse;
	}
}
