/*
 * Holds one ticket record as plain mutable fields with getters and setters, with no validation,
 * defaults or derived values: each field starts null and keeps whatever was last set or
 * deserialized. Its shape fits Gson field binding: two passenger fields accept alternate JSON
 * keys, origin and destination nest Parada objects, and bpe and taxaEmbarque nest types from the
 * acessoxml bean package. Amounts, dates and the cancelled flag are kept as strings, so any
 * parsing or formatting is left to callers.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.acessoxml.bean.DaBpe;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;

import com.google.gson.annotations.SerializedName;

public class Bilhete {

    private String poltrona;
    private String servico;
    private String dataViagem;
    private String dataVenda;
    private String descClasse;
    private Parada origem;
    private Parada destino;
    private String transacao;
    private String localizador;
    /**
     * Gson writes this as nomePassageiro but reads either nomePassageiro or nome; if a JSON object
     * carries both keys, the one read last wins.
     */
    @SerializedName(value = "nomePassageiro", alternate = { "nome" })
    private String nomePassageiro;
    /**
     * Same rule as the name: documento is accepted on input, but output always uses
     * documentoPassageiro.
     */
    @SerializedName(value = "documentoPassageiro", alternate = { "documento" })
    private String documentoPassageiro;
    private String desctelefono;
    /**
     * A plain string held apart from the taxaEmbarque object below; setting one never updates the
     * other.
     */
    private String taxaEmbarqueW2i;
    private String numeroBilhete;
    /**
     * Nested object kept as given; it stays null unless set or present in the input.
     */
    private DaBpe bpe;

    /**
     * Wrapper Integer, so an absent value stays null instead of becoming zero; parcelas and
     * idtransacao behave the same way.
     */
    private Integer idFormaPagamento;
    private String numerocartao;
    private String nsu;
    private String numeroAutorizacao;
    private String descFormaPagamento;

    private String gatewayProvider;

    /**
     * A string rather than a boolean, so callers must compare its text, and null carries no
     * implied meaning here.
     */
    private String cancelado;

    private String status;
    private String autorizacao;

    private String motivoCancelamento;

    /**
     * Numeric id kept separately from the string transacao field; this class does not link or sync
     * the two.
     */
    private Long idtransacao;

    private String empresaId;

    private Integer parcelas;
    
    /**
     * Amounts are stored as unparsed text, so valorTotal is never computed from valorTarifa or
     * valorPago here; any arithmetic or rounding needs a conversion by the caller.
     */
    private String valorTarifa;
    private String valorPago;
    private String valorTotal;
    
    

    /**
     * Structured boarding-tax object, independent of the string taxaEmbarqueW2i field above.
     */
    private TaxaEmbarqueW2i taxaEmbarque;

    public String getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(String poltrona) {
        this.poltrona = poltrona;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public String getDataViagem() {
        return dataViagem;
    }

    /**
     * dataVenda has a getter but no setter, so this class gives it a value only through
     * reflection-based binding such as Gson's, which writes fields directly.
     */
    public String getDataVenda() {
        return dataVenda;
    }

    public void setDataViagem(String dataViagem) {
        this.dataViagem = dataViagem;
    }

    public String getDescClasse() {
        return descClasse;
    }

    public void setDescClasse(String descClasse) {
        this.descClasse = descClasse;
    }

    public String getTransacao() {
        return transacao;
    }

    public void setTransacao(String transacao) {
        this.transacao = transacao;
    }

    public String getLocalizador() {
        return localizador;
    }

    public void setLocalizador(String localizador) {
        this.localizador = localizador;
    }

    public String getNomePassageiro() {
        return nomePassageiro;
    }

    public void setNomePassageiro(String nomePassageiro) {
        this.nomePassageiro = nomePassageiro;
    }

    public String getDocumentoPassageiro() {
        return documentoPassageiro;
    }

    public void setDocumentoPassageiro(String documentoPassageiro) {
        this.documentoPassageiro = documentoPassageiro;
    }

    public String getDesctelefono() {
        return desctelefono;
    }

    public void setDesctelefono(String desctelefono) {
        this.desctelefono = desctelefono;
    }

    public String getTaxaEmbarqueW2i() {
        return taxaEmbarqueW2i;
    }

    public void setTaxaEmbarqueW2i(String taxaEmbarqueW2i) {
        this.taxaEmbarqueW2i = taxaEmbarqueW2i;
    }

    public String getNumeroBilhete() {
        return numeroBilhete;
    }

    public void setNumeroBilhete(String numeroBilhete) {
        this.numeroBilhete = numeroBilhete;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this ticket.
     */
    public DaBpe getBpe() {
        return bpe;
    }

    public void setBpe(DaBpe bpe) {
        this.bpe = bpe;
    }

    public Integer getIdFormaPagamento() {
        return idFormaPagamento;
    }

    public void setIdFormaPagamento(Integer idFormaPagamento) {
        this.idFormaPagamento = idFormaPagamento;
    }

    public String getNumerocartao() {
        return numerocartao;
    }

    public void setNumerocartao(String numerocartao) {
        this.numerocartao = numerocartao;
    }

    public String getNsu() {
        return nsu;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public String getNumeroAutorizacao() {
        return numeroAutorizacao;
    }

    public void setNumeroAutorizacao(String numeroAutorizacao) {
        this.numeroAutorizacao = numeroAutorizacao;
    }

    public String getDescFormaPagamento() {
        return descFormaPagamento;
    }

    public void setDescFormaPagamento(String descFormaPagamento) {
        this.descFormaPagamento = descFormaPagamento;
    }

    public String getCancelado() {
        return cancelado;
    }

    public void setCancelado(String cancelado) {
        this.cancelado = cancelado;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the same Parada instance that is held here, so editing it also changes this ticket's
     * origin.
     */
    public Parada getOrigem() {
        return origem;
    }

    public void setOrigem(Parada origem) {
        this.origem = origem;
    }

    public Parada getDestino() {
        return destino;
    }

    public void setDestino(Parada destino) {
        this.destino = destino;
    }

    public String getGatewayProvider() {
        return gatewayProvider;
    }

    public void setGatewayProvider(String gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    public String getAutorizacao() {
        return autorizacao;
    }

    public void setAutorizacao(String autorizacao) {
        this.autorizacao = autorizacao;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Long getIdtransacao() {
        return idtransacao;
    }

    public void setIdtransacao(Long idtransacao) {
        this.idtransacao = idtransacao;
    }

    public String getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(String empresaId) {
        this.empresaId = empresaId;
    }

    public Integer getParcelas() {
        return parcelas;
    }

    public void setParcelas(Integer parcelas) {
        this.parcelas = parcelas;
    }

    public String getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(String valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public String getValorPago() {
        return valorPago;
    }

    public void setValorPago(String valorPago) {
        this.valorPago = valorPago;
    }

    public String getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }

    public TaxaEmbarqueW2i getTaxaEmbarque() {
        return taxaEmbarque;
    }

    public void setTaxaEmbarque(TaxaEmbarqueW2i taxaEmbarque) {
        this.taxaEmbarque = taxaEmbarque;
    }


}
