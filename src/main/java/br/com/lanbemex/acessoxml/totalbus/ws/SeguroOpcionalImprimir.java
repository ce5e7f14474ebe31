package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound data for printing an optional insurance item. The XML element order follows
 * propOrder exactly, so adding or renaming a field requires updating this list to match.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seguroOpcionalImprimir", propOrder = {
    "chaveCriptoSeguro",
    "cnpjEstipulante",
    "codigoEmpresaGrupo",
    "codigoSeguradora",
    "cpfPassageiro",
    "dataCompra",
    "dataFimVigencia",
    "dataHoraViagem",
    "dataInicioVigencia",
    "dataNascimento",
    "descDestino",
    "descOrigem",
    "empresaId",
    "enderecoCompletoEstipulante",
    "indicativoReimpressao",
    "nomeEmpresa",
    "nomeEstipulante",
    "nomePassageiro",
    "numeroBilhete",
    "numeroCertificado",
    "numeroDaSorte",
    "orgaoRegulador",
    "percurso",
    "rgPassageiro",
    "segpolId",
    "segpolvId",
    "serie",
    "sexoPassageiro",
    "telefonePassageiro",
    "urlBaseEmpresaSeguro",
    "valorDoSeguro"
})
public class SeguroOpcionalImprimir {

    // Carried as an opaque string and never interpreted in this class.
    protected String chaveCriptoSeguro;
    protected String cnpjEstipulante;
    // Integer fields in this class are boxed, so an absent element stays null; callers should
    // check before unboxing.
    protected Integer codigoEmpresaGrupo;
    protected String codigoSeguradora;
    // Document numbers are kept as strings so leading zeros and any formatting survive the round
    // trip.
    protected String cpfPassageiro;
    // All dates here are plain strings with no parsing or validation on binding, unlike the
    // xs:dateTime field in ItemReservationDetail.
    protected String dataCompra;
    protected String dataFimVigencia;
    protected String dataHoraViagem;
    protected String dataInicioVigencia;
    protected String dataNascimento;
    protected String descDestino;
    protected String descOrigem;
    protected Integer empresaId;
    protected String enderecoCompletoEstipulante;
    // Reprint indicator is held as text, not a boolean, so the exact value sent is kept.
    protected String indicativoReimpressao;
    protected String nomeEmpresa;
    protected String nomeEstipulante;
    protected String nomePassageiro;
    protected String numeroBilhete;
    protected String numeroCertificado;
    protected String numeroDaSorte;
    protected String orgaoRegulador;
    protected String percurso;
    protected String rgPassageiro;
    // Two separate boxed ids; either may be null independently of the other.
    protected Integer segpolId;
    protected Integer segpolvId;
    protected String serie;
    protected String sexoPassageiro;
    protected String telefonePassageiro;
    protected String urlBaseEmpresaSeguro;
    // Amount is carried as a string, not a BigDecimal, so no numeric parsing or rounding happens
    // on binding; any arithmetic must parse it first.
    protected String valorDoSeguro;

    /**
     * Obtiene el valor de la propiedad chaveCriptoSeguro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChaveCriptoSeguro() {
        return chaveCriptoSeguro;
    }

    /**
     * Define el valor de la propiedad chaveCriptoSeguro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChaveCriptoSeguro(String value) {
        this.chaveCriptoSeguro = value;
    }

    /**
     * Obtiene el valor de la propiedad cnpjEstipulante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCnpjEstipulante() {
        return cnpjEstipulante;
    }

    /**
     * Define el valor de la propiedad cnpjEstipulante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCnpjEstipulante(String value) {
        this.cnpjEstipulante = value;
    }

    /**
     * Obtiene el valor de la propiedad codigoEmpresaGrupo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmpresaGrupo() {
        return codigoEmpresaGrupo;
    }

    /**
     * Define el valor de la propiedad codigoEmpresaGrupo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmpresaGrupo(Integer value) {
        this.codigoEmpresaGrupo = value;
    }

    /**
     * Obtiene el valor de la propiedad codigoSeguradora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoSeguradora() {
        return codigoSeguradora;
    }

    /**
     * Define el valor de la propiedad codigoSeguradora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoSeguradora(String value) {
        this.codigoSeguradora = value;
    }

    /**
     * Obtiene el valor de la propiedad cpfPassageiro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCpfPassageiro() {
        return cpfPassageiro;
    }

    /**
     * Define el valor de la propiedad cpfPassageiro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCpfPassageiro(String value) {
        this.cpfPassageiro = value;
    }

    /**
     * Obtiene el valor de la propiedad dataCompra.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataCompra() {
        return dataCompra;
    }

    /**
     * Define el valor de la propiedad dataCompra.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataCompra(String value) {
        this.dataCompra = value;
    }

    /**
     * Obtiene el valor de la propiedad dataFimVigencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataFimVigencia() {
        return dataFimVigencia;
    }

    /**
     * Define el valor de la propiedad dataFimVigencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataFimVigencia(String value) {
        this.dataFimVigencia = value;
    }

    /**
     * Obtiene el valor de la propiedad dataHoraViagem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataHoraViagem() {
        return dataHoraViagem;
    }

    /**
     * Define el valor de la propiedad dataHoraViagem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataHoraViagem(String value) {
        this.dataHoraViagem = value;
    }

    /**
     * Obtiene el valor de la propiedad dataInicioVigencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataInicioVigencia() {
        return dataInicioVigencia;
    }

    /**
     * Define el valor de la propiedad dataInicioVigencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataInicioVigencia(String value) {
        this.dataInicioVigencia = value;
    }

    /**
     * Obtiene el valor de la propiedad dataNascimento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataNascimento() {
        return dataNascimento;
    }

    /**
     * Define el valor de la propiedad dataNascimento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataNascimento(String value) {
        this.dataNascimento = value;
    }

    /**
     * Obtiene el valor de la propiedad descDestino.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescDestino() {
        return descDestino;
    }

    /**
     * Define el valor de la propiedad descDestino.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescDestino(String value) {
        this.descDestino = value;
    }

    /**
     * Obtiene el valor de la propiedad descOrigem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescOrigem() {
        return descOrigem;
    }

    /**
     * Define el valor de la propiedad descOrigem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescOrigem(String value) {
        this.descOrigem = value;
    }

    /**
     * Obtiene el valor de la propiedad empresaId.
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
     * Define el valor de la propiedad empresaId.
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
     * Obtiene el valor de la propiedad enderecoCompletoEstipulante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnderecoCompletoEstipulante() {
        return enderecoCompletoEstipulante;
    }

    /**
     * Define el valor de la propiedad enderecoCompletoEstipulante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnderecoCompletoEstipulante(String value) {
        this.enderecoCompletoEstipulante = value;
    }

    /**
     * Obtiene el valor de la propiedad indicativoReimpressao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIndicativoReimpressao() {
        return indicativoReimpressao;
    }

    /**
     * Define el valor de la propiedad indicativoReimpressao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIndicativoReimpressao(String value) {
        this.indicativoReimpressao = value;
    }

    /**
     * Obtiene el valor de la propiedad nomeEmpresa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    /**
     * Define el valor de la propiedad nomeEmpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeEmpresa(String value) {
        this.nomeEmpresa = value;
    }

    /**
     * Obtiene el valor de la propiedad nomeEstipulante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeEstipulante() {
        return nomeEstipulante;
    }

    /**
     * Define el valor de la propiedad nomeEstipulante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeEstipulante(String value) {
        this.nomeEstipulante = value;
    }

    /**
     * Obtiene el valor de la propiedad nomePassageiro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomePassageiro() {
        return nomePassageiro;
    }

    /**
     * Define el valor de la propiedad nomePassageiro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomePassageiro(String value) {
        this.nomePassageiro = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroBilhete.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroBilhete() {
        return numeroBilhete;
    }

    /**
     * Define el valor de la propiedad numeroBilhete.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroBilhete(String value) {
        this.numeroBilhete = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroCertificado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroCertificado() {
        return numeroCertificado;
    }

    /**
     * Define el valor de la propiedad numeroCertificado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroCertificado(String value) {
        this.numeroCertificado = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroDaSorte.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroDaSorte() {
        return numeroDaSorte;
    }

    /**
     * Define el valor de la propiedad numeroDaSorte.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroDaSorte(String value) {
        this.numeroDaSorte = value;
    }

    /**
     * Obtiene el valor de la propiedad orgaoRegulador.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrgaoRegulador() {
        return orgaoRegulador;
    }

    /**
     * Define el valor de la propiedad orgaoRegulador.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrgaoRegulador(String value) {
        this.orgaoRegulador = value;
    }

    /**
     * Obtiene el valor de la propiedad percurso.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPercurso() {
        return percurso;
    }

    /**
     * Define el valor de la propiedad percurso.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPercurso(String value) {
        this.percurso = value;
    }

    /**
     * Obtiene el valor de la propiedad rgPassageiro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRgPassageiro() {
        return rgPassageiro;
    }

    /**
     * Define el valor de la propiedad rgPassageiro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRgPassageiro(String value) {
        this.rgPassageiro = value;
    }

    /**
     * Obtiene el valor de la propiedad segpolId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSegpolId() {
        return segpolId;
    }

    /**
     * Define el valor de la propiedad segpolId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSegpolId(Integer value) {
        this.segpolId = value;
    }

    /**
     * Obtiene el valor de la propiedad segpolvId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSegpolvId() {
        return segpolvId;
    }

    /**
     * Define el valor de la propiedad segpolvId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSegpolvId(Integer value) {
        this.segpolvId = value;
    }

    /**
     * Obtiene el valor de la propiedad serie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Define el valor de la propiedad serie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Obtiene el valor de la propiedad sexoPassageiro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSexoPassageiro() {
        return sexoPassageiro;
    }

    /**
     * Define el valor de la propiedad sexoPassageiro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSexoPassageiro(String value) {
        this.sexoPassageiro = value;
    }

    /**
     * Obtiene el valor de la propiedad telefonePassageiro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelefonePassageiro() {
        return telefonePassageiro;
    }

    /**
     * Define el valor de la propiedad telefonePassageiro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelefonePassageiro(String value) {
        this.telefonePassageiro = value;
    }

    /**
     * Obtiene el valor de la propiedad urlBaseEmpresaSeguro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlBaseEmpresaSeguro() {
        return urlBaseEmpresaSeguro;
    }

    /**
     * Define el valor de la propiedad urlBaseEmpresaSeguro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlBaseEmpresaSeguro(String value) {
        this.urlBaseEmpresaSeguro = value;
    }

    /**
     * Obtiene el valor de la propiedad valorDoSeguro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValorDoSeguro() {
        return valorDoSeguro;
    }

    /**
     * Define el valor de la propiedad valorDoSeguro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValorDoSeguro(String value) {
        this.valorDoSeguro = value;
    }

}
