package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de taxaEmbarqueW2IImprimir complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="taxaEmbarqueW2IImprimir">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoConcessionaria" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoDestino" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoLinha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoOrigem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoTerminal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cpfPassageiroFormatado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataFimVigencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataHoraViagem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataInicioVigencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataNascimento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="distanciaPercurso" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="empresaId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="indBloqueiaImpressaoTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="indicativoReimpressao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeAbreviadoTarifa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeDestino" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeEmpresa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeLinha" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomeOrigem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nomePassageiro" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numeroBilheteEmbarque" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numeroBilhetePassagem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="orgaoRegulador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="rgPassageiroFormatado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="valorBilheteEmbarque" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="qrCodeTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cupomTaxaEmbarque" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taxaEmbarqueW2IImprimir", propOrder = {
        "codigoConcessionaria",
        "codigoDestino",
        "codigoLinha",
        "codigoOrigem",
        "codigoTerminal",
        "cpfPassageiroFormatado",
        "dataFimVigencia",
        "dataHoraViagem",
        "dataInicioVigencia",
        "dataNascimento",
        "distanciaPercurso",
        "empresaId",
        "indBloqueiaImpressaoTaxaEmbarque",
        "indicativoReimpressao",
        "nomeAbreviadoTarifa",
        "nomeDestino",
        "nomeEmpresa",
        "nomeLinha",
        "nomeOrigem",
        "nomePassageiro",
        "numeroBilheteEmbarque",
        "numeroBilhetePassagem",
        "orgaoRegulador",
        "rgPassageiroFormatado",
        "tipoTaxaEmbarque",
        "valorBilheteEmbarque",
        "qrCodeTaxaEmbarque",
        "cupomTaxaEmbarque"
})
public class TaxaEmbarqueW2IImprimir {

    // Field names must match the propOrder entries exactly, because JAXB binds each field to the
    // element of the same name; renaming one without updating propOrder fails when the JAXB
    // context is built.
    protected String codigoConcessionaria;
    protected String codigoDestino;
    protected String codigoLinha;
    protected String codigoOrigem;
    protected String codigoTerminal;
    protected String cpfPassageiroFormatado;
    // Dates and times are carried as plain strings, so no format is checked when reading or
    // writing; whatever text arrives is passed through unchanged.
    protected String dataFimVigencia;
    protected String dataHoraViagem;
    protected String dataInicioVigencia;
    protected String dataNascimento;
    // The distance is text rather than a number, so a value with units or local decimal separators
    // survives the round trip without a parse error.
    protected String distanciaPercurso;
    // A wrapper type rather than int, so a missing empty element reads as null instead of 0 and
    // can be told apart from a real zero.
    protected Integer empresaId;
    // A Boolean rather than boolean, so an absent element stays null; callers that unbox it
    // directly throw a NullPointerException when the element is missing.
    protected Boolean indBloqueiaImpressaoTaxaEmbarque;
    protected String indicativoReimpressao;
    protected String nomeAbreviadoTarifa;
    protected String nomeDestino;
    protected String nomeEmpresa;
    protected String nomeLinha;
    protected String nomeOrigem;
    protected String nomePassageiro;
    protected String numeroBilheteEmbarque;
    protected String numeroBilhetePassagem;
    protected String orgaoRegulador;
    protected String rgPassageiroFormatado;
    protected String tipoTaxaEmbarque;
    // The amount is a string, so the decimal separator and scale are whatever the sender wrote,
    // and no arithmetic is done here.
    protected String valorBilheteEmbarque;
    // These two fields come last in propOrder, so they are written after valorBilheteEmbarque,
    // matching the order of the schema sequence.
    protected String qrCodeTaxaEmbarque;
    protected String cupomTaxaEmbarque;

    /**
     * Obtém o valor da propriedade codigoConcessionaria.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodigoConcessionaria() {
        return codigoConcessionaria;
    }

    /**
     * Define o valor da propriedade codigoConcessionaria.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodigoConcessionaria(String value) {
        this.codigoConcessionaria = value;
    }

    /**
     * Obtém o valor da propriedade codigoDestino.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodigoDestino() {
        return codigoDestino;
    }

    /**
     * Define o valor da propriedade codigoDestino.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodigoDestino(String value) {
        this.codigoDestino = value;
    }

    /**
     * Obtém o valor da propriedade codigoLinha.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodigoLinha() {
        return codigoLinha;
    }

    /**
     * Define o valor da propriedade codigoLinha.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodigoLinha(String value) {
        this.codigoLinha = value;
    }

    /**
     * Obtém o valor da propriedade codigoOrigem.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodigoOrigem() {
        return codigoOrigem;
    }

    /**
     * Define o valor da propriedade codigoOrigem.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodigoOrigem(String value) {
        this.codigoOrigem = value;
    }

    /**
     * Obtém o valor da propriedade codigoTerminal.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCodigoTerminal() {
        return codigoTerminal;
    }

    /**
     * Define o valor da propriedade codigoTerminal.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCodigoTerminal(String value) {
        this.codigoTerminal = value;
    }

    /**
     * Obtém o valor da propriedade cpfPassageiroFormatado.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCpfPassageiroFormatado() {
        return cpfPassageiroFormatado;
    }

    /**
     * Define o valor da propriedade cpfPassageiroFormatado.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCpfPassageiroFormatado(String value) {
        this.cpfPassageiroFormatado = value;
    }

    /**
     * Obtém o valor da propriedade dataFimVigencia.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDataFimVigencia() {
        return dataFimVigencia;
    }

    /**
     * Define o valor da propriedade dataFimVigencia.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDataFimVigencia(String value) {
        this.dataFimVigencia = value;
    }

    /**
     * Obtém o valor da propriedade dataHoraViagem.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDataHoraViagem() {
        return dataHoraViagem;
    }

    /**
     * Define o valor da propriedade dataHoraViagem.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDataHoraViagem(String value) {
        this.dataHoraViagem = value;
    }

    /**
     * Obtém o valor da propriedade dataInicioVigencia.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDataInicioVigencia() {
        return dataInicioVigencia;
    }

    /**
     * Define o valor da propriedade dataInicioVigencia.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDataInicioVigencia(String value) {
        this.dataInicioVigencia = value;
    }

    /**
     * Obtém o valor da propriedade dataNascimento.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDataNascimento() {
        return dataNascimento;
    }

    /**
     * Define o valor da propriedade dataNascimento.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDataNascimento(String value) {
        this.dataNascimento = value;
    }

    /**
     * Obtém o valor da propriedade distanciaPercurso.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDistanciaPercurso() {
        return distanciaPercurso;
    }

    /**
     * Define o valor da propriedade distanciaPercurso.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDistanciaPercurso(String value) {
        this.distanciaPercurso = value;
    }

    /**
     * Obtém o valor da propriedade empresaId.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getEmpresaId() {
        return empresaId;
    }

    /**
     * Define o valor da propriedade empresaId.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setEmpresaId(Integer value) {
        this.empresaId = value;
    }

    /**
     * Obtém o valor da propriedade indBloqueiaImpressaoTaxaEmbarque.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIndBloqueiaImpressaoTaxaEmbarque() {
        // The getter uses the "is" prefix even though it returns a Boolean wrapper; frameworks
        // that only accept "is" for primitive boolean will not see this as a property, while JAXB
        // still reads the field directly.
        return indBloqueiaImpressaoTaxaEmbarque;
    }

    /**
     * Define o valor da propriedade indBloqueiaImpressaoTaxaEmbarque.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIndBloqueiaImpressaoTaxaEmbarque(Boolean value) {
        this.indBloqueiaImpressaoTaxaEmbarque = value;
    }

    /**
     * Obtém o valor da propriedade indicativoReimpressao.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIndicativoReimpressao() {
        return indicativoReimpressao;
    }

    /**
     * Define o valor da propriedade indicativoReimpressao.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIndicativoReimpressao(String value) {
        this.indicativoReimpressao = value;
    }

    /**
     * Obtém o valor da propriedade nomeAbreviadoTarifa.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNomeAbreviadoTarifa() {
        return nomeAbreviadoTarifa;
    }

    /**
     * Define o valor da propriedade nomeAbreviadoTarifa.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNomeAbreviadoTarifa(String value) {
        this.nomeAbreviadoTarifa = value;
    }

    /**
     * Obtém o valor da propriedade nomeDestino.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNomeDestino() {
        return nomeDestino;
    }

    /**
     * Define o valor da propriedade nomeDestino.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNomeDestino(String value) {
        this.nomeDestino = value;
    }

    /**
     * Obtém o valor da propriedade nomeEmpresa.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    /**
     * Define o valor da propriedade nomeEmpresa.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNomeEmpresa(String value) {
        this.nomeEmpresa = value;
    }

    /**
     * Obtém o valor da propriedade nomeLinha.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNomeLinha() {
        return nomeLinha;
    }

    /**
     * Define o valor da propriedade nomeLinha.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNomeLinha(String value) {
        this.nomeLinha = value;
    }

    /**
     * Obtém o valor da propriedade nomeOrigem.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNomeOrigem() {
        return nomeOrigem;
    }

    /**
     * Define o valor da propriedade nomeOrigem.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNomeOrigem(String value) {
        this.nomeOrigem = value;
    }

    /**
     * Obtém o valor da propriedade nomePassageiro.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNomePassageiro() {
        return nomePassageiro;
    }

    /**
     * Define o valor da propriedade nomePassageiro.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNomePassageiro(String value) {
        this.nomePassageiro = value;
    }

    /**
     * Obtém o valor da propriedade numeroBilheteEmbarque.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNumeroBilheteEmbarque() {
        return numeroBilheteEmbarque;
    }

    /**
     * Define o valor da propriedade numeroBilheteEmbarque.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNumeroBilheteEmbarque(String value) {
        this.numeroBilheteEmbarque = value;
    }

    /**
     * Obtém o valor da propriedade numeroBilhetePassagem.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNumeroBilhetePassagem() {
        return numeroBilhetePassagem;
    }

    /**
     * Define o valor da propriedade numeroBilhetePassagem.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNumeroBilhetePassagem(String value) {
        this.numeroBilhetePassagem = value;
    }

    /**
     * Obtém o valor da propriedade orgaoRegulador.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOrgaoRegulador() {
        return orgaoRegulador;
    }

    /**
     * Define o valor da propriedade orgaoRegulador.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOrgaoRegulador(String value) {
        this.orgaoRegulador = value;
    }

    /**
     * Obtém o valor da propriedade rgPassageiroFormatado.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRgPassageiroFormatado() {
        return rgPassageiroFormatado;
    }

    /**
     * Define o valor da propriedade rgPassageiroFormatado.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRgPassageiroFormatado(String value) {
        this.rgPassageiroFormatado = value;
    }

    /**
     * Obtém o valor da propriedade tipoTaxaEmbarque.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTipoTaxaEmbarque() {
        return tipoTaxaEmbarque;
    }

    /**
     * Define o valor da propriedade tipoTaxaEmbarque.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTipoTaxaEmbarque(String value) {
        this.tipoTaxaEmbarque = value;
    }

    /**
     * Obtém o valor da propriedade valorBilheteEmbarque.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValorBilheteEmbarque() {
        return valorBilheteEmbarque;
    }

    /**
     * Define o valor da propriedade valorBilheteEmbarque.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValorBilheteEmbarque(String value) {
        this.valorBilheteEmbarque = value;
    }

    // With field access, JAXB reads and writes the field itself, so logic added to this accessor
    // does not run during marshalling.
    public String getQrCodeTaxaEmbarque() {
        return qrCodeTaxaEmbarque;
    }

    public void setQrCodeTaxaEmbarque(String qrCodeTaxaEmbarque) {
        this.qrCodeTaxaEmbarque = qrCodeTaxaEmbarque;
    }

    public String getCupomTaxaEmbarque() {
        return cupomTaxaEmbarque;
    }

    public void setCupomTaxaEmbarque(String cupomTaxaEmbarque) {
        this.cupomTaxaEmbarque = cupomTaxaEmbarque;
    }
}
