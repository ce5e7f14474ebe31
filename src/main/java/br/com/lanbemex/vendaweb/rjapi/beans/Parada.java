/*
 * Describes one stop as a mutable bean whose Gson mapping accepts alternate JSON keys for three
 * fields, so one class can read payloads that name the ANTT code, description and id differently.
 * Values arrive only through setters or deserialization, and toString prints all eight fields.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

import com.google.gson.annotations.SerializedName;

public class Parada {

    /**
     * Primitive boolean, so a missing value reads as false rather than null, unlike the Integer
     * fields.
     */
    private boolean activo;
    /**
     * Read from codAntt or codigoAntt, but always written back as codAntt.
     */
    @SerializedName(
    		value = "codAntt",
    		alternate = { "codigoAntt" })
    private Integer codAntt;
    /**
     * The input key cidade lands here, not in nomeCidade, which has no alternate name.
     */
    @SerializedName(
    		value = "descParada",
    		alternate = { "cidade" })
    private String descParada;
    /**
     * Accepts id or paradaId on input; as an Integer, an absent id stays null.
     */
    @SerializedName(
    		value = "paradaId",
    		alternate = { "id" })
    private Integer paradaId;
    private String cveParada;
    private String cveEstado;
    private String nomeCidade;
    private String nomeEstado;

    public boolean isActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public Integer getCodAntt() {
        return codAntt;
    }

    public void setCodAntt(Integer codAntt) {
        this.codAntt = codAntt;
    }

    public String getDescParada() {
        return descParada;
    }

    public void setDescParada(String descParada) {
        this.descParada = descParada;
    }

    public Integer getParadaId() {
        return paradaId;
    }

    public void setParadaId(Integer paradaId) {
        this.paradaId = paradaId;
    }

    public String getCveParada() {
        return cveParada;
    }

    public void setCveParada(String cveParada) {
        this.cveParada = cveParada;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public String getNomeEstado() {
        return nomeEstado;
    }

    public void setNomeEstado(String nomeEstado) {
        this.nomeEstado = nomeEstado;
    }

    public String getCveEstado() {
        return cveEstado;
    }

    public void setCveEstado(String cveEstado) {
        this.cveEstado = cveEstado;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, and null fields print as the text null.
        return "Parada [activo=" + activo + ", codAntt=" + codAntt + ", descParada=" + descParada + ", paradaId="
                + paradaId + ", cveParada=" + cveParada + ", cveEstado=" + cveEstado + ", nomeCidade=" + nomeCidade
                + ", nomeEstado=" + nomeEstado + "]";
    }

}
