/*
 * Data holder for a "boleto" XML element that JAXB maps in both directions: each field becomes one
 * child element and each getter and setter only reads or writes its own field. There is no logic,
 * no validation and no derived value. Whatever fills the fields ends up in the XML as it is, and
 * whatever the XML carries comes back as it is. The field annotations and the propOrder list
 * decide the shape of the XML; the accessor methods play no part in binding.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.DaBpe;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access binds every non-static, non-transient field whatever its visibility, so private and
 * protected fields are mapped alike and the accessors are ignored by JAXB. propOrder fixes the
 * order of child elements to the listed order, not the declaration order. Each bound field must
 * appear in it exactly once: adding a field without listing it, or listing a name with no matching
 * field, makes JAXBContext creation fail with IllegalAnnotationsException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "boleto", propOrder = {
    "agencia",
    "boletoId",
    "bpe",
    "categoriaId",
    "claseServicioId",
    "corridaId",
    "cupomDesconto",
    "descCorreo",
    "descDestino",
    "descNumDoc",
    "descNumDoc2",
    "descOrigen",
    "descTelefono",
    "descEndereco",
    "destinoId",
    "embarqueId",
    "embarqueLocal",
    "erro",
    "estadoCivil",
    "estadoCivilId",
    "fechaCorrida",
    "fechaNascimento",
    "importeOutros",
    "importePedagio",
    "importeSeguro",
    "importeTarifa",
    "importeTaxaEmbarque",
    "levanteId",
    "marcaId",
    "nacionalidad",
    "nombrePasajero",
    "numAsiento",
    "numFidelidad",
    "numFolioSistema",
    "numOperacion",
    "numOperacion2",
    "numeroDaSorte",
    "ocupacaoPassageiro",
    "origenId",
    "paisResidenciaPassageiro",
    "pontuacaoFraude",
    "precioPricing",
    "pricingAplicado",
    "pricingEspecifico",
    "puntoVendaId",
    "rutaId",
    "seguroCertificado",
    "seguroNumeroBilhete",
    "seguroOpcionalCPF",
    "seguroOpcionalDataNascimento",
    "seguroOpcionalId",
    "seguroOpcionalKm",
    "seguroOpcionalRG",
    "seguroOpcionalSexo",
    "seguroOpcionalTelefone",
    "seguroOpcionalValor",
    "sexo",
    "taxaEmbarqueImprimir",
    "tempoMaxReservaMinutos",
    "tipoDoc2",
    "tipoVentaId",
    "tipoidentificaciondocId",
    "xmlRegular",
    "usuarioVenda",
    "agenciaVenda",
    "estacionVenda",
    "empresaId",
    "hashTransacaoApi",
    "conexionCtrlId",
    "conexionGrupo",
    "sequencia",
    "clienteId",
    "daBpe",
    "idPricingPoltrona",
    "porcentagemPricingPoltrona",
	"localizador",
	"estampilla"
})
public class Boleto {

    // Every field is a wrapper or reference type, so any of them can be null. Under default JAXB
    // mapping a null field is left out of the marshalled XML instead of being written as an empty
    // element. An element missing from incoming XML leaves its field null, so readers must
    // null-check before unboxing, for example before getBoletoId().longValue().
    protected String agencia;
    protected Long boletoId;
    // bpe and daBpe (declared further down) are separate fields of separate types, bound to
    // separate elements "bpe" and "daBpe". Setting one has no effect on the other.
    protected Bpe bpe;
    protected Integer categoriaId;
    protected Integer claseServicioId;
    protected Long corridaId;
    // CupomDesconto comes from the bean package, not this one; its own annotations decide how the
    // nested cupomDesconto element is laid out.
    protected CupomDesconto cupomDesconto;
    protected String descCorreo;
    protected String descDestino;
    protected String descNumDoc;
    protected String descNumDoc2;
    protected String descOrigen;
    protected String descTelefono;
    // Private where its neighbours are protected. Under FIELD access binding is unchanged, but
    // subclasses must go through getDescEndereco/setDescEndereco, which sit near the end of the
    // class.
    private String descEndereco;
    protected Long destinoId;
    protected Integer embarqueId;
    protected String embarqueLocal;
    // An ErroTotalBus value travels as an ordinary nested element of the same boleto. Code reading
    // a response finds it only by checking getErro() for null, like any other field.
    protected ErroTotalBus erro;
    protected String estadoCivil;
    protected Integer estadoCivilId;
    // @XmlSchemaType dateTime makes JAXB write the calendar in xs:dateTime form, with date, time
    // and any time zone held in the calendar. Fields not set on the calendar are simply left out
    // of the text.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaCorrida;
    // A plain String, unlike seguroOpcionalDataNascimento, which is a calendar. JAXB copies the
    // text through with no date parsing or checking, so the format is whatever the producer wrote.
    protected String fechaNascimento;
    // The import* amounts are BigDecimal mapped to xs:decimal, so a value such as 12.50 keeps its
    // exact decimal digits instead of becoming a binary floating-point number. Adding amounts
    // needs BigDecimal.add, and each operand must be checked for null first.
    protected BigDecimal importeOutros;
    protected BigDecimal importePedagio;
    protected BigDecimal importeSeguro;
    protected BigDecimal importeTarifa;
    protected BigDecimal importeTaxaEmbarque;
    protected Integer levanteId;
    protected Integer marcaId;
    protected String nacionalidad;
    protected String nombrePasajero;
    // Identifiers such as numAsiento and the num* fields are Strings, so leading zeros survive:
    // "007" stays "007", where an Integer field would turn it into 7.
    protected String numAsiento;
    protected String numFidelidad;
    protected String numFolioSistema;
    // numOperacion and numOperacion2 are independent fields; nothing here keeps them in step.
    protected String numOperacion;
    protected String numOperacion2;
    protected String numeroDaSorte;
    protected String ocupacaoPassageiro;
    protected Long origenId;
    protected String paisResidenciaPassageiro;
    // An Integer, so an absent element gives null, not zero; comparing it with a threshold needs a
    // null check first.
    protected Integer pontuacaoFraude;
    // The pricing fields mix types: precioPricing is BigDecimal, pricingAplicado is String and
    // pricingEspecifico is Integer. None is converted to or checked against another.
    protected BigDecimal precioPricing;
    protected String pricingAplicado;
    protected Integer pricingEspecifico;
    protected Integer puntoVendaId;
    protected Integer rutaId;
    protected String seguroCertificado;
    protected String seguroNumeroBilhete;
    protected String seguroOpcionalCPF;
    // XMLGregorianCalendar is mutable, and the setter stores the reference it is given. A caller
    // that changes the same calendar object afterwards also changes what this bean marshals.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar seguroOpcionalDataNascimento;
    protected String seguroOpcionalId;
    protected String seguroOpcionalKm;
    protected String seguroOpcionalRG;
    protected String seguroOpcionalSexo;
    protected String seguroOpcionalTelefone;
    // Held as a String, while the import* amounts are BigDecimal. Numeric use needs parsing, for
    // example new BigDecimal(getSeguroOpcionalValor()), which throws NumberFormatException on
    // non-numeric text and NullPointerException when the field is null.
    protected String seguroOpcionalValor;
    protected String sexo;
    // A nested object whose layout comes from TaxaEmbarqueW2IImprimir's own mapping; it is written
    // as the child element taxaEmbarqueImprimir.
    protected TaxaEmbarqueW2IImprimir taxaEmbarqueImprimir;
    // An Integer count held as given; nothing here rejects negative or zero values.
    protected Integer tempoMaxReservaMinutos;
    protected String tipoDoc2;
    protected Integer tipoVentaId;
    protected Integer tipoidentificaciondocId;
    // A String, so any XML markup in it is escaped on marshalling: "<a/>" is written as
    // "&lt;a/&gt;" and travels as text, not as nested elements. It comes back as the same string
    // on unmarshalling.
    protected String xmlRegular;
    protected String usuarioVenda;
    protected String agenciaVenda;
    protected String estacionVenda;
    // empresaId is the last protected field. The fields after it are private but are still bound,
    // because access is by field.
    protected Integer empresaId;    
    // A String carried through unchanged in both directions; this class neither computes nor
    // checks it.
    private String hashTransacaoApi;
    private Integer conexionCtrlId;
    private Integer conexionGrupo;
    private Integer sequencia;
    private Long clienteId;
    // A second nested object beside bpe, of the DaBpe type from the bean package, with its own
    // mapping.
    private DaBpe daBpe;
    // idPricingPoltrona is a Long and porcentagemPricingPoltrona is a BigDecimal. Nothing here
    // ties the two together or checks the percentage's range.
    private Long  idPricingPoltrona;
    private BigDecimal porcentagemPricingPoltrona;
    // localizador and estampilla close the propOrder list, so they are the last two child
    // elements. A new field listed after them would follow them in the output.
    private String localizador;
    // A BigDecimal amount like the import* fields, with the same exact-decimal mapping and the
    // same need for null checks.
    private BigDecimal estampilla;

    // Every accessor below returns or assigns its field directly. None validates, defaults or
    // copies anything; a setter given null clears the field, which drops its element from later
    // output.
    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String value) {
        this.agencia = value;
    }

    public Long getBoletoId() {
        return boletoId;
    }

    public void setBoletoId(Long value) {
        this.boletoId = value;
    }

    // Returns the stored Bpe reference itself, so changes made through it are visible in this
    // bean.
    public Bpe getBpe() {
        return bpe;
    }

    public void setBpe(Bpe value) {
        this.bpe = value;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer value) {
        this.categoriaId = value;
    }

    public Integer getClaseServicioId() {
        return claseServicioId;
    }

    public void setClaseServicioId(Integer value) {
        this.claseServicioId = value;
    }

    public Long getCorridaId() {
        return corridaId;
    }

    public void setCorridaId(Long value) {
        this.corridaId = value;
    }

    public CupomDesconto getCupomDesconto() {
        return cupomDesconto;
    }

    public void setCupomDesconto(CupomDesconto value) {
        this.cupomDesconto = value;
    }

    public String getDescCorreo() {
        return descCorreo;
    }

    public void setDescCorreo(String value) {
        this.descCorreo = value;
    }

    public String getDescDestino() {
        return descDestino;
    }

    public void setDescDestino(String value) {
        this.descDestino = value;
    }

    public String getDescNumDoc() {
        return descNumDoc;
    }

    public void setDescNumDoc(String value) {
        this.descNumDoc = value;
    }

    public String getDescNumDoc2() {
        return descNumDoc2;
    }

    public void setDescNumDoc2(String value) {
        this.descNumDoc2 = value;
    }

    public String getDescOrigen() {
        return descOrigen;
    }

    public void setDescOrigen(String value) {
        this.descOrigen = value;
    }

    public String getDescTelefono() {
        return descTelefono;
    }

    public void setDescTelefono(String value) {
        this.descTelefono = value;
    }

    public Long getDestinoId() {
        return destinoId;
    }

    public void setDestinoId(Long value) {
        this.destinoId = value;
    }

    public Integer getEmbarqueId() {
        return embarqueId;
    }

    public void setEmbarqueId(Integer value) {
        this.embarqueId = value;
    }

    public String getEmbarqueLocal() {
        return embarqueLocal;
    }

    public void setEmbarqueLocal(String value) {
        this.embarqueLocal = value;
    }

    // Returns null when the XML carried no erro element.
    public ErroTotalBus getErro() {
        return erro;
    }

    public void setErro(ErroTotalBus value) {
        this.erro = value;
    }

    public String getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(String value) {
        this.estadoCivil = value;
    }

    public Integer getEstadoCivilId() {
        return estadoCivilId;
    }

    public void setEstadoCivilId(Integer value) {
        this.estadoCivilId = value;
    }

    // Returns the stored calendar itself, not a copy; changing it changes this bean's state.
    public XMLGregorianCalendar getFechaCorrida() {
        return fechaCorrida;
    }

    // Keeps the caller's calendar object as given; see the note on mutability at
    // seguroOpcionalDataNascimento.
    public void setFechaCorrida(XMLGregorianCalendar value) {
        this.fechaCorrida = value;
    }

    public String getFechaNascimento() {
        return fechaNascimento;
    }

    public void setFechaNascimento(String value) {
        this.fechaNascimento = value;
    }

    public BigDecimal getImporteOutros() {
        return importeOutros;
    }

    public void setImporteOutros(BigDecimal value) {
        this.importeOutros = value;
    }

    public BigDecimal getImportePedagio() {
        return importePedagio;
    }

    public void setImportePedagio(BigDecimal value) {
        this.importePedagio = value;
    }

    public BigDecimal getImporteSeguro() {
        return importeSeguro;
    }

    public void setImporteSeguro(BigDecimal value) {
        this.importeSeguro = value;
    }

    // Returns the exact decimal from the XML, scale included, so 10.0 and 10.00 are not equal
    // under equals() although compareTo() treats them as equal.
    public BigDecimal getImporteTarifa() {
        return importeTarifa;
    }

    public void setImporteTarifa(BigDecimal value) {
        this.importeTarifa = value;
    }

    public BigDecimal getImporteTaxaEmbarque() {
        return importeTaxaEmbarque;
    }

    public void setImporteTaxaEmbarque(BigDecimal value) {
        this.importeTaxaEmbarque = value;
    }

    public Integer getLevanteId() {
        return levanteId;
    }

    public void setLevanteId(Integer value) {
        this.levanteId = value;
    }

    public Integer getMarcaId() {
        return marcaId;
    }

    public void setMarcaId(Integer value) {
        this.marcaId = value;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }

    public void setNacionalidad(String value) {
        this.nacionalidad = value;
    }

    public String getNombrePasajero() {
        return nombrePasajero;
    }

    public void setNombrePasajero(String value) {
        this.nombrePasajero = value;
    }

    public String getNumAsiento() {
        return numAsiento;
    }

    public void setNumAsiento(String value) {
        this.numAsiento = value;
    }

    public String getNumFidelidad() {
        return numFidelidad;
    }

    public void setNumFidelidad(String value) {
        this.numFidelidad = value;
    }

    public String getNumFolioSistema() {
        return numFolioSistema;
    }

    public void setNumFolioSistema(String value) {
        this.numFolioSistema = value;
    }

    public String getNumOperacion() {
        return numOperacion;
    }

    public void setNumOperacion(String value) {
        this.numOperacion = value;
    }

    public String getNumOperacion2() {
        return numOperacion2;
    }

    public void setNumOperacion2(String value) {
        this.numOperacion2 = value;
    }

    public String getNumeroDaSorte() {
        return numeroDaSorte;
    }

    public void setNumeroDaSorte(String value) {
        this.numeroDaSorte = value;
    }

    public String getOcupacaoPassageiro() {
        return ocupacaoPassageiro;
    }

    public void setOcupacaoPassageiro(String value) {
        this.ocupacaoPassageiro = value;
    }

	public Long getOrigenId() {
        return origenId;
    }

    public void setOrigenId(Long value) {
        this.origenId = value;
    }

    public String getPaisResidenciaPassageiro() {
        return paisResidenciaPassageiro;
    }

    public void setPaisResidenciaPassageiro(String value) {
        this.paisResidenciaPassageiro = value;
    }

    public Integer getPontuacaoFraude() {
        return pontuacaoFraude;
    }

    public void setPontuacaoFraude(Integer value) {
        this.pontuacaoFraude = value;
    }

    public BigDecimal getPrecioPricing() {
        return precioPricing;
    }

    public void setPrecioPricing(BigDecimal value) {
        this.precioPricing = value;
    }

    public String getPricingAplicado() {
        return pricingAplicado;
    }

    public void setPricingAplicado(String value) {
        this.pricingAplicado = value;
    }

    public Integer getPricingEspecifico() {
        return pricingEspecifico;
    }

    public void setPricingEspecifico(Integer value) {
        this.pricingEspecifico = value;
    }

    public Integer getPuntoVendaId() {
        return puntoVendaId;
    }

    public void setPuntoVendaId(Integer value) {
        this.puntoVendaId = value;
    }

    public Integer getRutaId() {
        return rutaId;
    }

    public void setRutaId(Integer value) {
        this.rutaId = value;
    }

    public String getSeguroCertificado() {
        return seguroCertificado;
    }

    public void setSeguroCertificado(String value) {
        this.seguroCertificado = value;
    }

    public String getSeguroNumeroBilhete() {
        return seguroNumeroBilhete;
    }

    public void setSeguroNumeroBilhete(String value) {
        this.seguroNumeroBilhete = value;
    }

    public String getSeguroOpcionalCPF() {
        return seguroOpcionalCPF;
    }

    public void setSeguroOpcionalCPF(String value) {
        this.seguroOpcionalCPF = value;
    }

    public XMLGregorianCalendar getSeguroOpcionalDataNascimento() {
        return seguroOpcionalDataNascimento;
    }

    // Same reference semantics as setFechaCorrida: the calendar is stored, not copied.
    public void setSeguroOpcionalDataNascimento(XMLGregorianCalendar value) {
        this.seguroOpcionalDataNascimento = value;
    }

    public String getSeguroOpcionalId() {
        return seguroOpcionalId;
    }

    public void setSeguroOpcionalId(String value) {
        this.seguroOpcionalId = value;
    }

    public String getSeguroOpcionalKm() {
        return seguroOpcionalKm;
    }

    public void setSeguroOpcionalKm(String value) {
        this.seguroOpcionalKm = value;
    }

    public String getSeguroOpcionalRG() {
        return seguroOpcionalRG;
    }

    public void setSeguroOpcionalRG(String value) {
        this.seguroOpcionalRG = value;
    }

    public String getSeguroOpcionalSexo() {
        return seguroOpcionalSexo;
    }

    public void setSeguroOpcionalSexo(String value) {
        this.seguroOpcionalSexo = value;
    }

    public String getSeguroOpcionalTelefone() {
        return seguroOpcionalTelefone;
    }

    public void setSeguroOpcionalTelefone(String value) {
        this.seguroOpcionalTelefone = value;
    }

    public String getSeguroOpcionalValor() {
        return seguroOpcionalValor;
    }

    // Stores the text unchecked; nothing confirms that it is numeric.
    public void setSeguroOpcionalValor(String value) {
        this.seguroOpcionalValor = value;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String value) {
        this.sexo = value;
    }

    public TaxaEmbarqueW2IImprimir getTaxaEmbarqueImprimir() {
        return taxaEmbarqueImprimir;
    }

    public void setTaxaEmbarqueImprimir(TaxaEmbarqueW2IImprimir value) {
        this.taxaEmbarqueImprimir = value;
    }

    public Integer getTempoMaxReservaMinutos() {
        return tempoMaxReservaMinutos;
    }

    public void setTempoMaxReservaMinutos(Integer value) {
        this.tempoMaxReservaMinutos = value;
    }

    public String getTipoDoc2() {
        return tipoDoc2;
    }

    public void setTipoDoc2(String value) {
        this.tipoDoc2 = value;
    }

    public Integer getTipoVentaId() {
        return tipoVentaId;
    }

    public void setTipoVentaId(Integer value) {
        this.tipoVentaId = value;
    }

    public Integer getTipoidentificaciondocId() {
        return tipoidentificaciondocId;
    }

    public void setTipoidentificaciondocId(Integer value) {
        this.tipoidentificaciondocId = value;
    }

    public String getXmlRegular() {
        return xmlRegular;
    }

    public void setXmlRegular(String value) {
        this.xmlRegular = value;
    }

	// From here on the setter parameters are named after their fields instead of "value"; the
	// behaviour is the same plain assignment.
	public String getUsuarioVenda() {
		return usuarioVenda;
	}

	public void setUsuarioVenda(String usuarioVenda) {
		this.usuarioVenda = usuarioVenda;
	}

	public String getAgenciaVenda() {
		return agenciaVenda;
	}

	public void setAgenciaVenda(String agenciaVenda) {
		this.agenciaVenda = agenciaVenda;
	}

	public String getEstacionVenda() {
		return estacionVenda;
	}

	public void setEstacionVenda(String estacionVenda) {
		this.estacionVenda = estacionVenda;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer value) {
		this.empresaId = value;
	}

	public String getHashTransacaoApi() {
		return hashTransacaoApi;
	}

	public void setHashTransacaoApi(String hashTransacaoApi) {
		this.hashTransacaoApi = hashTransacaoApi;
	}

	public Integer getConexionCtrlId() {
		return conexionCtrlId;
	}

	public void setConexionCtrlId(Integer conexionCtrlId) {
		this.conexionCtrlId = conexionCtrlId;
	}

	public Integer getConexionGrupo() {
		return conexionGrupo;
	}

	public void setConexionGrupo(Integer conexionGrupo) {
		this.conexionGrupo = conexionGrupo;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public Long getClienteId() {
		return clienteId;
	}

	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}

	public DaBpe getDaBpe() {
		return daBpe;
	}

	public void setDaBpe(DaBpe daBpe) {
		this.daBpe = daBpe;
	}

	// The accessors for descEndereco sit here, away from the field and from its propOrder
	// position. Moving methods does not change the XML, since binding goes by fields.
	public String getDescEndereco() {
		return descEndereco;
	}

	public void setDescEndereco(String descEndereco) {
		this.descEndereco = descEndereco;
	}

	public Long getIdPricingPoltrona() {
		return idPricingPoltrona;
	}

	public void setIdPricingPoltrona(Long idPricingPoltrona) {
		this.idPricingPoltrona = idPricingPoltrona;
	}

	public BigDecimal getPorcentagemPricingPoltrona() {
		return porcentagemPricingPoltrona;
	}

	public void setPorcentagemPricingPoltrona(BigDecimal porcentagemPricingPoltrona) {
		this.porcentagemPricingPoltrona = porcentagemPricingPoltrona;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public BigDecimal getEstampilla() {
		return estampilla;
	}

	// The final accessor pair; like the rest it assigns the reference it receives.
	public void setEstampilla(BigDecimal estampilla) {
		this.estampilla = estampilla;
	}
	
}
