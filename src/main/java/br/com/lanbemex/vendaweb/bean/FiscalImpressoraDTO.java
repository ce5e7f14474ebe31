/*
 * Carries the registration data of a fiscal printer as a flat, serializable bean that JAXB can
 * bind as an XML root element. The fields cover serial numbers, brand and model, ECF data, tax
 * registrations of the owner, several hash strings, company and agency data, and a rate index and
 * tax code. Every accessor stores or returns the field as it is, except getConcessaoCredito, which
 * turns an unset value into false. No field is validated or derived from another, so consistency
 * between values is up to the code that fills the object.
 */
package br.com.lanbemex.vendaweb.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lets JAXB marshal and unmarshal an instance as a root XML element; with no name given, the
 * element name is derived from the class name, and JAXB's default binding goes through the public
 * getter and setter pairs below.
 */
@XmlRootElement
public class FiscalImpressoraDTO implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * instances fail to deserialize into this class.
     */
    private static final long serialVersionUID = -7165480847676714143L;

    /**
     * Boxed, so an object not yet stored can carry null here.
     */
    private Long fiscalImpressoraId;

    /**
     * Kept independently of numeroSerie20; setting either serial never touches the other.
     */
    private String numeroSerie;

    private String numeroSerie20;

    private String marca; // DARUMA OU SWEDA

    private String modelo;

    private String numeroUsuario;

    private String tipoEcf; // ECF-IF(Impressora Fiscal)

    private String versionSB; // Versão do Software Básico

    /**
     * Held as free text: no date format is imposed here, so parsing and formatting are left to
     * whoever fills or reads it.
     */
    private String dataHoraInstalacao;

    private String numeroSeqEcf;

    /**
     * Sigla do Estado (MG, SP etc)
     */
    private String siglaEstado;

    private String codigoIF;

    private String cnpj;

    private String inscricaoEstadual;

    private String inscricaoMunicipal;

    /**
     * Boxed Boolean with three states; unlike concessaoCredito, its getter returns null unchanged,
     * so unboxing it without a check can throw.
     */
    private Boolean geraArquivoGrandeTotal;

    private String mfAdicional; // MA2 ou MA3

    private String iat; // Impressora auxiliar de terminal

    /**
     * Both hash fields are plain strings stored as given; nothing in this class computes or checks
     * them.
     */
    private String hashVTA; // Hash da ImpressoraHash VTA;

    private String hashBD; // Hash da ImpressoraHash DB

    private String cniee; // Código Nacional de Identificação do Emissor de Cupom Fiscal – CNIECF

    private String hashP2VTA;

    private String hashP2BD;

    /**
     * The company code is a String while the agency code is an Integer, so they cannot be compared
     * or swapped directly.
     */
    private String codEmpresa;

    private Integer codAgencia;

    private String enderecoEmpresa;  //Dados do cadastro de agencia - Bilhete válido

    private String telefone; //Dados do cadastro de agencia Telefone - Bilhete válido

    /**
     * Nullable Integer with no range check here; callers must handle null before using it as an
     * index.
     */
    private Integer indiceAliquotaImpressora;

    private Integer tributo;

    /**
     * May be null in the field itself; readers should go through getConcessaoCredito to get the
     * defaulted value.
     */
    private Boolean concessaoCredito;

    public Long getFiscalImpressoraId() {
        return fiscalImpressoraId;
    }

    public void setFiscalImpressoraId(Long fiscalImpressoraId) {
        this.fiscalImpressoraId = fiscalImpressoraId;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public String getNumeroSerie20() {
        return numeroSerie20;
    }

    public void setNumeroSerie20(String numeroSerie20) {
        this.numeroSerie20 = numeroSerie20;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getNumeroUsuario() {
        return numeroUsuario;
    }

    public void setNumeroUsuario(String numeroUsuario) {
        this.numeroUsuario = numeroUsuario;
    }

    public String getTipoEcf() {
        return tipoEcf;
    }

    public void setTipoEcf(String tipoEcf) {
        this.tipoEcf = tipoEcf;
    }

    public String getVersionSB() {
        return versionSB;
    }

    public void setVersionSB(String versionSB) {
        this.versionSB = versionSB;
    }

    public String getNumeroSeqEcf() {
        return numeroSeqEcf;
    }

    public void setNumeroSeqEcf(String numeroSeqEcf) {
        this.numeroSeqEcf = numeroSeqEcf;
    }

    public String getSiglaEstado() {
        return siglaEstado;
    }

    public void setSiglaEstado(String siglaEstado) {
        this.siglaEstado = siglaEstado;
    }

    public String getCodigoIF() {
        return codigoIF;
    }

    public void setCodigoIF(String codigoIF) {
        this.codigoIF = codigoIF;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }

    public Boolean getGeraArquivoGrandeTotal() {
        return geraArquivoGrandeTotal;
    }

    public void setGeraArquivoGrandeTotal(Boolean geraArquivoGrandeTotal) {
        this.geraArquivoGrandeTotal = geraArquivoGrandeTotal;
    }

    public String getMfAdicional() {
        return mfAdicional;
    }

    public void setMfAdicional(String mfAdicional) {
        this.mfAdicional = mfAdicional;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getHashVTA() {
        return hashVTA;
    }

    public void setHashVTA(String hashVTA) {
        this.hashVTA = hashVTA;
    }

    public String getHashBD() {
        return hashBD;
    }

    public void setHashBD(String hashBD) {
        this.hashBD = hashBD;
    }

    public String getCniee() {
        return cniee;
    }

    public void setCniee(String cniee) {
        this.cniee = cniee;
    }

    public String getHashP2VTA() {
        return hashP2VTA;
    }

    public void setHashP2VTA(String hashP2VTA) {
        this.hashP2VTA = hashP2VTA;
    }

    public String getHashP2BD() {
        return hashP2BD;
    }

    public void setHashP2BD(String hashP2BD) {
        this.hashP2BD = hashP2BD;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getEnderecoEmpresa() {
        return enderecoEmpresa;
    }

    public void setEnderecoEmpresa(String enderecoEmpresa) {
        this.enderecoEmpresa = enderecoEmpresa;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Integer getIndiceAliquotaImpressora() {
        return indiceAliquotaImpressora;
    }

    public void setIndiceAliquotaImpressora(Integer indiceAliquotaImpressora) {
        this.indiceAliquotaImpressora = indiceAliquotaImpressora;
    }

    public Integer getTributo() {
        return tributo;
    }

    public void setTributo(Integer tributo) {
        this.tributo = tributo;
    }

    public Integer getCodAgencia() {
        return codAgencia;
    }

    public void setCodAgencia(Integer codAgencia) {
        this.codAgencia = codAgencia;
    }

    /**
     * Returns Boolean.FALSE when the field was never set, so callers can unbox without a null
     * check. JAXB marshalling through this getter therefore writes false for an unset value, while
     * Java serialization writes the raw field and keeps the null.
     */
    public Boolean getConcessaoCredito() {
        return null == concessaoCredito ? Boolean.FALSE : concessaoCredito;
    }

    public void setConcessaoCredito(Boolean concessaoCredito) {
        this.concessaoCredito = concessaoCredito;
    }

    /**
     * Returns the installation date and time exactly as stored, in whatever text form the setter
     * received.
     */
    public String getDataHoraInstalacao() {
        return dataHoraInstalacao;
    }

    public void setDataHoraInstalacao(String dataHoraInstalacao) {
        this.dataHoraInstalacao = dataHoraInstalacao;
    }

}
