/*
 * Models a fiscal printer that is identified only by its serial string: equals and hashCode use
 * serieImpressora alone, and both code and description required by IHasCodeAndDescription return
 * that same serial. Setting the serial also derives serieReduzidaImpressora as its last six
 * characters, so the two stay in step unless the short form is later overwritten through its own
 * setter. Besides the values read from the printer itself, the cad-prefixed fields hold the same
 * kind of data taken from the register, side by side, so callers can compare the two sets. The
 * constructor starts both serial strings empty and cadConfigCarregado false, while the rate list
 * stays null until setAliquotas is called.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.rjfx.model.IHasCodeAndDescription;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The code type is String, and both the code and the description are the serial number.
 */
public class ImpressoraFiscal implements IHasCodeAndDescription<String> {

    private static final long serialVersionUID = 1L;

    private String serieImpressora;

    /**
     * Starts as an empty string rather than null, though setMarca can still store null.
     */
    private String marca = ""; //DR400,MP6000 e DW700, SW448C etc

    private String modelo;

    private String tipoEcf; //ECF-IF

    private Date dataHoraSB;//Hora SB

    //MFD, Memória Fiscal Eletrônica Adicional ou Relógio de tempo real, com periódicio de 3, 7, 12 meses
    private String mfAdicional;

    /**
     * The adjacent comment says this value is filled inside the printer and may arrive empty;
     * nothing here supplies a default.
     */
    private String numeroUsuario;  //Preenchido internamente na impressora não vem cheio via ACBr

    private String ufProprietario;

    /**
     * Derived by setSerieImpressora; always a suffix of the serial unless set directly.
     */
    private String serieReduzidaImpressora;

    private Integer tipoImpressora;

    private String versaoSB; //Versão do Software Básico

    private String numeroSeqEcf;

    //Dados da Config carregados da impressora atual
    private String numeroCNPJ;

    private String numeroIE;

    private String numeroIM;

    private String iat; //Impressora auxiliar de terminal

    private String cniee; //Código Nacional de Identificação do Emissor de Cupom Fiscal – CNIECF

    /**
     * Set to false by the constructor; nothing in this class sets it to true, so only the setter
     * can change it.
     */
    private Boolean cadConfigCarregado;

    //Dados carregados do cadastro
    private String cadNumeroCNPJ;

    private String cadNumeroIE;

    private String cadNumeroIM;

    private Boolean cadGeraArquivoGT;

    private Boolean incProgConcessaoCredito;

    //Alíquotas
    private List<ItemImpressora> aliquotas;

    private ItemEstado estado;

    public ImpressoraFiscal() {
        this.serieImpressora = "";
        this.serieReduzidaImpressora = "";
        this.cadConfigCarregado = Boolean.FALSE;
    }

    public String getSerieImpressora() {
        return serieImpressora;
    }

    /**
     * Takes at most the last six characters: for "ABC1234567" (length 10) the start is max(0, 4) =
     * 4, giving "234567"; for "12345" the start is max(0, -1) = 0, giving the whole string; for ""
     * it gives ""; for null the short form becomes "". Any short form set earlier by hand is
     * overwritten.
     */
    public void setSerieImpressora(String serieImpressora) {
        this.serieImpressora = serieImpressora;
        if (serieImpressora != null) {
            // últimos 6 caracteres da série
            this.serieReduzidaImpressora = serieImpressora.substring(Math.max(0, serieImpressora.length() - 6), serieImpressora.length());
        } else {
            this.serieReduzidaImpressora = "";
        }
    }

    public String getSerieReduzidaImpressora() {
        return serieReduzidaImpressora;
    }

    /**
     * Stores the value as given, without checking that it matches the serial, and is overwritten
     * the next time setSerieImpressora runs.
     */
    public void setSerieReduzidaImpressora(String serieReduzidaImpressora) {
        this.serieReduzidaImpressora = serieReduzidaImpressora;
    }

    public Integer getTipoImpressora() {
        return tipoImpressora;
    }

    public void setTipoImpressora(Integer tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }

    public String getNumeroCNPJ() {
        return numeroCNPJ;
    }

    public void setNumeroCNPJ(String numeroCNPJ) {
        this.numeroCNPJ = numeroCNPJ;
    }

    public String getNumeroIE() {
        return numeroIE;
    }

    public void setNumeroIE(String numeroIE) {
        this.numeroIE = numeroIE;
    }

    public String getNumeroIM() {
        return numeroIM;
    }

    public void setNumeroIM(String numeroIM) {
        this.numeroIM = numeroIM;
    }

    public Boolean getCadConfigCarregado() {
        return cadConfigCarregado;
    }

    public void setCadConfigCarregado(Boolean cadConfigCarregado) {
        this.cadConfigCarregado = cadConfigCarregado;
    }

    public String getCadNumeroCNPJ() {
        return cadNumeroCNPJ;
    }

    public void setCadNumeroCNPJ(String cadNumeroCNPJ) {
        this.cadNumeroCNPJ = cadNumeroCNPJ;
    }

    public String getCadNumeroIE() {
        return cadNumeroIE;
    }

    public void setCadNumeroIE(String cadNumeroIE) {
        this.cadNumeroIE = cadNumeroIE;
    }

    public String getCadNumeroIM() {
        return cadNumeroIM;
    }

    public void setCadNumeroIM(String cadNumeroIM) {
        this.cadNumeroIM = cadNumeroIM;
    }

    public Boolean getCadGeraArquivoGT() {
        return cadGeraArquivoGT;
    }

    public void setCadGeraArquivoGT(Boolean cadGeraArquivoGT) {
        this.cadGeraArquivoGT = cadGeraArquivoGT;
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

    public String getTipoEcf() {
        return tipoEcf;
    }

    public void setTipoEcf(String tipoEcf) {
        this.tipoEcf = tipoEcf;
    }

    public String getMfAdicional() {
        return mfAdicional;
    }

    public void setMfAdicional(String mfAdicional) {
        this.mfAdicional = mfAdicional;
    }

    public String getNumeroUsuario() {
        return numeroUsuario;
    }

    public void setNumeroUsuario(String numeroUsuario) {
        this.numeroUsuario = numeroUsuario;
    }

    public String getVersaoSB() {
        return versaoSB;
    }

    public void setVersaoSB(String versaoSB) {
        this.versaoSB = versaoSB;
    }

    public Date getDataHoraSB() {
        return dataHoraSB;
    }

    public void setDataHoraSB(Date dataHoraSB) {
        this.dataHoraSB = dataHoraSB;
    }

    public String getNumeroSeqEcf() {
        return numeroSeqEcf;
    }

    public void setNumeroSeqEcf(String numeroSeqEcf) {
        this.numeroSeqEcf = numeroSeqEcf;
    }

    public String getUfProprietario() {
        return ufProprietario;
    }

    public void setUfProprietario(String ufProprietario) {
        this.ufProprietario = ufProprietario;
    }

    public List<ItemImpressora> getAliquotas() {
        return aliquotas;
    }

    /**
     * A null argument becomes a new empty list; any other list is kept by reference, not copied,
     * so later changes the caller makes to that list show through getAliquotas.
     */
    public void setAliquotas(List<ItemImpressora> aliquotas) {
        if (aliquotas == null) {
            aliquotas = new ArrayList<>(0);
        }
        this.aliquotas = aliquotas;
    }

    public String getIat() {
        return iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getCniee() {
        return cniee;
    }

    public void setCniee(String cniee) {
        this.cniee = cniee;
    }

    public ItemEstado getEstado() {
        return estado;
    }

    public void setEstado(ItemEstado estado) {
        this.estado = estado;
    }

    /**
     * Depends only on the serial: 31 * 1 + serial.hashCode(), or 31 when the serial is null.
     * Changing the serial of an instance that is already a key in a hash-based collection changes
     * its hash, and lookups will no longer find it.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((serieImpressora == null) ? 0 : serieImpressora.hashCode());
        return result;
    }

    /**
     * Two instances are equal when they have the same serial (or both have null), whatever their
     * other fields hold. The getClass comparison means an instance of a subclass is never equal to
     * an instance of this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ImpressoraFiscal other = (ImpressoraFiscal) obj;
        if (serieImpressora == null) {
            if (other.serieImpressora != null)
                return false;
        } else if (!serieImpressora.equals(other.serieImpressora))
            return false;
        return true;
    }

    /**
     * Lists the scalar fields, including both the printer-read and the register-read values; the
     * rate list and estado are not included.
     */
    @Override
    public String toString() {
        return "ImpressoraFiscal [serieImpressora=" + serieImpressora + ", marca=" + marca + ", modelo=" + modelo
                + ", tipoEcf=" + tipoEcf + ", dataHoraSB=" + dataHoraSB + ", mfAdicional=" + mfAdicional + ", numeroUsuario="
                + numeroUsuario + ", ufProprietario=" + ufProprietario + ", serieReduzidaImpressora=" + serieReduzidaImpressora
                + ", tipoImpressora=" + tipoImpressora + ", versaoSB=" + versaoSB + ", numeroSeqEcf=" + numeroSeqEcf
                + ", numeroCNPJ=" + numeroCNPJ + ", numeroIE=" + numeroIE + ", numeroIM=" + numeroIM + ", iat=" + iat + ", cniee="
                + cniee + ", cadConfigCarregado=" + cadConfigCarregado + ", cadNumeroCNPJ=" + cadNumeroCNPJ + ", cadNumeroIE="
                + cadNumeroIE + ", cadNumeroIM=" + cadNumeroIM + ", cadGeraArquivoGT=" + cadGeraArquivoGT + "]";
    }

    /**
     * Returns null when the serial was set to null; otherwise the constructor guarantees at least
     * an empty string.
     */
    @Override
    public String getCodigo() {
        return getSerieImpressora();
    }

    /**
     * Same value as getCodigo, so code and description can never differ for one instance.
     */
    public String getDescription() {
        return getSerieImpressora();
    }

}
