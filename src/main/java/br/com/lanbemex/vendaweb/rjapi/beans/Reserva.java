package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;

import java.math.BigDecimal;

public class Reserva {

    /**
     * assento is an Integer here, while IntencaoCompra keeps poltrona as a String. Nothing in this
     * class keeps the two in step.
     */
    private Integer assento;
    private String data;
    private Localidade destino;
    private Integer duracao;
    private Erro erro;
    /**
     * numOperacion and servico also appear in IntencaoCompra. The two copies are separate fields,
     * and nothing keeps them equal.
     */
    private String numOperacion;
    private Localidade origem;
    private ComposicaoPreco preco;
    private String rutaid;
    private SeguroOpcional seguroOpcional;
    private String servico;
    private String statusGratuidadeCrianca;
    private String transacao;

    // Propriedades de Intenção de Compra
    private IntencaoCompra intencaoCompra;

    /**
     * @return the assento
     */
    public Integer getAssento() {
        return assento;
    }

    /**
     * @param assento the assento to set
     */
    public void setAssento(Integer assento) {
        this.assento = assento;
    }

    /**
     * @return the data
     */
    public String getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return the destino
     */
    public Localidade getDestino() {
        return destino;
    }

    /**
     * @param destino the destino to set
     */
    public void setDestino(Localidade destino) {
        this.destino = destino;
    }

    /**
     * @return the duracao
     */
    public Integer getDuracao() {
        return duracao;
    }

    /**
     * @param duracao the duracao to set
     */
    public void setDuracao(Integer duracao) {
        this.duracao = duracao;
    }

    /**
     * @return the erro
     */
    public Erro getErro() {
        return erro;
    }

    /**
     * @param erro the erro to set
     */
    public void setErro(Erro erro) {
        this.erro = erro;
    }

    /**
     * @return the numOperacion
     */
    public String getNumOperacion() {
        return numOperacion;
    }

    /**
     * @param numOperacion the numOperacion to set
     */
    public void setNumOperacion(String numOperacion) {
        this.numOperacion = numOperacion;
    }

    /**
     * @return the origem
     */
    public Localidade getOrigem() {
        return origem;
    }

    /**
     * @param origem the origem to set
     */
    public void setOrigem(Localidade origem) {
        this.origem = origem;
    }

    /**
     * @return the preco
     */
    public ComposicaoPreco getPreco() {
        return preco;
    }

    /**
     * @param preco the preco to set
     */
    public void setPreco(ComposicaoPreco preco) {
        this.preco = preco;
    }

    /**
     * @return the rutaid
     */
    public String getRutaid() {
        return rutaid;
    }

    /**
     * @param rutaid the rutaid to set
     */
    public void setRutaid(String rutaid) {
        this.rutaid = rutaid;
    }

    /**
     * @return the seguroOpcional
     */
    public SeguroOpcional getSeguroOpcional() {
        return seguroOpcional;
    }

    /**
     * @param seguroOpcional the seguroOpcional to set
     */
    public void setSeguroOpcional(SeguroOpcional seguroOpcional) {
        this.seguroOpcional = seguroOpcional;
    }

    /**
     * @return the servico
     */
    public String getServico() {
        return servico;
    }

    /**
     * @param servico the servico to set
     */
    public void setServico(String servico) {
        this.servico = servico;
    }

    /**
     * @return the statusGratuidadeCrianca
     */
    public String getStatusGratuidadeCrianca() {
        return statusGratuidadeCrianca;
    }

    /**
     * @param statusGratuidadeCrianca the statusGratuidadeCrianca to set
     */
    public void setStatusGratuidadeCrianca(String statusGratuidadeCrianca) {
        this.statusGratuidadeCrianca = statusGratuidadeCrianca;
    }

    /**
     * @return the transacao
     */
    public String getTransacao() {
        return transacao;
    }

    /**
     * @param transacao the transacao to set
     */
    public void setTransacao(String transacao) {
        this.transacao = transacao;
    }

    /**
     * @return the intencaoCompra
     */
    public IntencaoCompra getIntencaoCompra() {
        return intencaoCompra;
    }

    /**
     * @param intencaoCompra the intencaoCompra to set
     */
    public void setIntencaoCompra(IntencaoCompra intencaoCompra) {
        this.intencaoCompra = intencaoCompra;
    }

    /**
     * This returns the same value as getImportePreco, namely preco.getPreco(). It does not
     * subtract any insurance amount here, and it throws NullPointerException if preco is null.
     */
    public BigDecimal getPrecoSemSeguro() {
    	return preco.getPreco();
    }

    /**
     * Every importe accessor, both get and set, goes through preco and throws NullPointerException
     * while preco is null. Call setPreco before using any of them.
     */
    public void setOutros(BigDecimal outros) {
        this.preco.setOutros(outros);
    }

    /**
     * @return importeOutros
     */
    public BigDecimal getImporteOutros() {
        return preco.getOutros();
    }

    /**
     * @return importePedagio
     */
    public BigDecimal getImportePedagio() {
        return preco.getPedagio();
    }

    /**
     * @param pedagio
     */
    public void setImportePedagio(BigDecimal pedagio) {
        this.preco.setPedagio(pedagio);
    }

    /**
     * @return importePreco
     */
    public BigDecimal getImportePreco() {
        return preco.getPreco();
    }

    /**
     * @param precoParam
     */
    public void setImportePreco(BigDecimal precoParam) {
        // The setters change the shared ComposicaoPreco in place. Any other holder of the same
        // preco object sees the change.
        this.preco.setPreco(precoParam);
    }

    /**
     * @return importeSeguro
     */
    public BigDecimal getImporteSeguro() {
        return preco.getSeguro();
    }

    /**
     * @param seguro
     */
    public void setImporteSeguro(BigDecimal seguro) {
        this.preco.setSeguro(seguro);
    }

    /**
     * @return importeSeguroW2I
     */
    public BigDecimal getImporteSeguroW2I() {
        return preco.getSeguroW2I();
    }

    /**
     * @param seguroW2I
     */
    public void setImporteSeguroW2I(BigDecimal seguroW2I) {
        this.preco.setSeguroW2I(seguroW2I);
    }

    /**
     * @return importeTarifa
     */
    public BigDecimal getImporteTarifa() {
        return preco.getTarifa();
    }

    /**
     * @param tarifa
     */
    public void setImporteTarifa(BigDecimal tarifa) {
        this.preco.setTarifa(tarifa);
    }

    /**
     * @return importeTarifaComPricing
     */
    public BigDecimal getImporteTarifaComPricing() {
        return preco.getTarifaComPricing();
    }

    /**
     * @param tarifaComPricing
     */
    public void setImporteTarifaComPricing(BigDecimal tarifaComPricing) {
        this.preco.setTarifaComPricing(tarifaComPricing);
    }

    /**
     * @return importeTaxaEmbarque
     */
    public BigDecimal getImporteTaxaEmbarque() {
        return preco.getTaxaEmbarque();
    }

    /**
     * @param taxaEmbarque
     */
    public void setImporteTaxaEmbarque(BigDecimal taxaEmbarque) {
        this.preco.setTaxaEmbarque(taxaEmbarque);
    }

    /**
     * @return clienteId
     */
    public Long getClienteId() {
        // The buyer and passenger accessors go through intencaoCompra and throw
        // NullPointerException until setIntencaoCompra has been called.
        return intencaoCompra.getClienteId();
    }

    /**
     * @return documentoPassageiro
     */
    public String getDocumentoPassageiro() {
        return intencaoCompra.getDocumentoPassageiro();
    }

    /**
     * @return emailComprador
     */
    public String getEmailComprador() {
        return intencaoCompra.getEmailComprador();
    }

    /**
     * @return emailReserva
     */
    public String getEmailReserva() {
        return intencaoCompra.getEmailReserva();
    }

    /**
     * @return loginComprador
     */
    public String getLoginComprador() {
        return intencaoCompra.getLoginComprador();
    }

    /**
     * @return nomeComprador
     */
    public String getNomeComprador() {
        return intencaoCompra.getNomeComprador();
    }

    /**
     * @return nomePassageiro
     */
    public String getNomePassageiro() {
        return intencaoCompra.getNomePassageiro();
    }

    /**
     * @return viagemSelecionada
     */
    public ViagemSelecionada getViagemSelecionada() {
        // This value goes through IntencaoCompra, where the field is transient. It can be null
        // even when intencaoCompra is set.
        return intencaoCompra.getViagemSelecionada();
    }
}
