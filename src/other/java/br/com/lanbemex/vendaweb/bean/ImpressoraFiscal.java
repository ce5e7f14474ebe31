/*
 * Carries the data of one fiscal printer: identification, owner numbers, a second set of
 * cad-prefixed numbers with a loaded flag, tax rate items and an estado item. Setting the serial
 * also fills a shortened serial from its last six characters. The full serial is the object's
 * identity for equals, hashCode, getCodigo and getDescription. The constructor starts both serials
 * as empty strings, so two new objects are equal until a serial is set.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.rjfx.model.IHasCodeAndDescription;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImpressoraFiscal implements IHasCodeAndDescription<String> {

    private String       serieImpressora;
    /**
     * Starts as an empty string, so getMarca returns "" rather than null until set; apart from the
     * two serials, the other strings start null.
     */
    private String       marca                 = "";
    private String       modelo;
    private String       tipoEcf;

    private Date         dataHoraSB;
    private String       mfAdicional;
    private String       numeroUsuario;

    private String       ufProprietario;

    private String       serieReduzidaImpressora;
    private Integer      tipoImpressora;
    private String       versaoSB;
    private String       numeroSeqEcf;
    private String       numeroCNPJ;
    private String       numeroIE;
    private String       numeroIM;
    private String       iat;

    private String       cniee;

    /**
     * Set to false by the constructor; the cad-prefixed numbers below are kept apart from
     * numeroCNPJ, numeroIE and numeroIM, and nothing here copies values between the two sets.
     */
    private Boolean      cadConfigCarregado;
    private String       cadNumeroCNPJ;
    private String       cadNumeroIE;
    private String       cadNumeroIM;
    private Boolean      cadGeraArquivoGT;
    private Boolean      incProgConcessaoCredito;

    /**
     * Stays null until setAliquotas is called, so getAliquotas can return null on a new object;
     * only the setter turns null into an empty list.
     */
    private List<ItemImpressora> aliquotas;

    private ItemEstado   estado;

    public ImpressoraFiscal() {
        super();
        this.serieImpressora = "";
        this.serieReduzidaImpressora = "";
        this.cadConfigCarregado = false;
    }

    public String getSerieImpressora() {
        return this.serieImpressora;
    }

    public void setSerieImpressora(String serieImpressora) {
        this.serieImpressora = serieImpressora;
        if (serieImpressora != null) {
            // Keeps the last six characters, or the whole string when it is shorter: for
            // "BR0123456789" (12 chars) it takes substring(6, 12) = "456789"; for "12345", max(0,
            // -1) gives 0 and all five characters stay.
            this.serieReduzidaImpressora = serieImpressora.substring(Math.max(0, serieImpressora.length() - 6), serieImpressora.length());
        } else {
            // A null serial leaves an empty shortened serial, while the full serial itself is
            // stored as null.
            this.serieReduzidaImpressora = "";
        }
    }

    public String getSerieReduzidaImpressora() {
        return this.serieReduzidaImpressora;

    }

    /**
     * Writes the shortened serial directly, so it can differ from the tail of the full serial
     * until a later setSerieImpressora overwrites it.
     */
    public void setSerieReduzidaImpressora(String serieReduzidaImpressora) {
        this.serieReduzidaImpressora = serieReduzidaImpressora;
    }

    public Integer getTipoImpressora() {
        return this.tipoImpressora;
    }

    public void setTipoImpressora(Integer tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }

    public String getNumeroCNPJ() {
        return this.numeroCNPJ;
    }

    public void setNumeroCNPJ(String numeroCNPJ) {
        this.numeroCNPJ = numeroCNPJ;
    }

    public String getNumeroIE() {
        return this.numeroIE;
    }

    public void setNumeroIE(String numeroIE) {
        this.numeroIE = numeroIE;
    }

    public String getNumeroIM() {
        return this.numeroIM;
    }

    public void setNumeroIM(String numeroIM) {
        this.numeroIM = numeroIM;
    }

    public Boolean getCadConfigCarregado() {
        return this.cadConfigCarregado;
    }

    public void setCadConfigCarregado(Boolean cadConfigCarregado) {
        this.cadConfigCarregado = cadConfigCarregado;
    }

    public String getCadNumeroCNPJ() {
        return this.cadNumeroCNPJ;
    }

    public void setCadNumeroCNPJ(String cadNumeroCNPJ) {
        this.cadNumeroCNPJ = cadNumeroCNPJ;
    }

    public String getCadNumeroIE() {
        return this.cadNumeroIE;
    }

    public void setCadNumeroIE(String cadNumeroIE) {
        this.cadNumeroIE = cadNumeroIE;
    }

    public String getCadNumeroIM() {
        return this.cadNumeroIM;
    }

    public void setCadNumeroIM(String cadNumeroIM) {
        this.cadNumeroIM = cadNumeroIM;
    }

    public Boolean getCadGeraArquivoGT() {
        return this.cadGeraArquivoGT;
    }

    public void setCadGeraArquivoGT(Boolean cadGeraArquivoGT) {
        this.cadGeraArquivoGT = cadGeraArquivoGT;
    }

    public String getMarca() {
        return this.marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return this.modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getTipoEcf() {
        return this.tipoEcf;
    }

    public void setTipoEcf(String tipoEcf) {
        this.tipoEcf = tipoEcf;
    }

    public String getMfAdicional() {
        return this.mfAdicional;
    }

    public void setMfAdicional(String mfAdicional) {
        this.mfAdicional = mfAdicional;
    }

    public String getNumeroUsuario() {
        return this.numeroUsuario;
    }

    public void setNumeroUsuario(String numeroUsuario) {
        this.numeroUsuario = numeroUsuario;
    }

    public String getVersaoSB() {
        return this.versaoSB;
    }

    public void setVersaoSB(String versaoSB) {
        this.versaoSB = versaoSB;
    }

    public Date getDataHoraSB() {
        return this.dataHoraSB;
    }

    public void setDataHoraSB(Date dataHoraSB) {
        this.dataHoraSB = dataHoraSB;
    }

    public String getNumeroSeqEcf() {
        return this.numeroSeqEcf;
    }

    public void setNumeroSeqEcf(String numeroSeqEcf) {
        this.numeroSeqEcf = numeroSeqEcf;
    }

    public String getUfProprietario() {
        return this.ufProprietario;
    }

    public void setUfProprietario(String ufProprietario) {
        this.ufProprietario = ufProprietario;
    }

    public List<ItemImpressora> getAliquotas() {
        return this.aliquotas;
    }

    public void setAliquotas(List<ItemImpressora> aliquotas) {
        // A null argument is replaced by an empty list, so after any call to this setter the field
        // is not null.
        if (aliquotas == null) {
            aliquotas = new ArrayList<ItemImpressora>(0);
        }
        this.aliquotas = aliquotas;
    }

    public String getIat() {
        return this.iat;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public String getCniee() {
        return this.cniee;
    }

    public void setCniee(String cniee) {
        this.cniee = cniee;
    }

    public ItemEstado getEstado() {
        return this.estado;
    }

    public void setEstado(ItemEstado estado) {
        this.estado = estado;
    }

    @Override
    public int hashCode() {
        // Only the serial feeds the hash, matching equals: a null serial gives 31 * 1 + 0 = 31,
        // and an empty serial also gives 31 because "".hashCode() is 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.serieImpressora == null) ? 0 : this.serieImpressora.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a plain ImpressoraFiscal,
        // even with the same serial.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        ImpressoraFiscal other = (ImpressoraFiscal) obj;
        // Two null serials count as equal; otherwise String.equals decides, so case and spaces
        // matter.
        if (this.serieImpressora == null) {
            if (other.serieImpressora != null) {
                return false;
            }
        } else if (!this.serieImpressora.equals(other.serieImpressora)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists the scalar fields; aliquotas, estado and incProgConcessaoCredito are left out.
        return "ImpressoraFiscal [serieImpressora=" + serieImpressora + ", marca=" + marca + ", modelo=" + modelo + ", tipoEcf=" + tipoEcf
                + ", dataHoraSB=" + dataHoraSB + ", mfAdicional=" + mfAdicional + ", numeroUsuario=" + numeroUsuario + ", ufProprietario="
                + ufProprietario + ", serieReduzidaImpressora=" + serieReduzidaImpressora + ", tipoImpressora=" + tipoImpressora
                + ", versaoSB=" + versaoSB + ", numeroSeqEcf=" + numeroSeqEcf + ", numeroCNPJ=" + numeroCNPJ + ", numeroIE=" + numeroIE
                + ", numeroIM=" + numeroIM + ", iat=" + iat + ", cniee=" + cniee + ", cadConfigCarregado=" + cadConfigCarregado
                + ", cadNumeroCNPJ=" + cadNumeroCNPJ + ", cadNumeroIE=" + cadNumeroIE + ", cadNumeroIM=" + cadNumeroIM + ", cadGeraArquivoGT="
                + cadGeraArquivoGT + "]";
    }

    /**
     * The code is the full serial, not the shortened one, and is "" on a new object.
     */
    @Override
    public String getCodigo() {
        return getSerieImpressora();
    }

    /**
     * Returns the same full serial as getCodigo, so code and description never differ.
     */
    public String getDescription() {
        return getSerieImpressora();
    }

}
