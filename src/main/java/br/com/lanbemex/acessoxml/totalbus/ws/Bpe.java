package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de bpe complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bpe", propOrder = {
    "bpeMensagem",
    "cabecalhoAgencia",
    "cabecalhoEmitente",
    "chBpe",
    "chaveBpe",
    "classe",
    "codigoAnttDestino",
    "codigoAnttOrigem",
    "codigoMonitriipBPe",
    "contingencia",
    "dataAutorizacao",
    "desconto",
    "formaPagamento",
    "linha",
    "numeroApolice",
    "numeroBpe",
    "numeroSistema",
    "outros",
    "outrosTributos",
    "pedagio",
    "plataforma",
    "prefixo",
    "protocoloAutorizacao",
    "seguro",
    "serie",
    "tarifa",
    "taxaEmbarque",
    "telefoneEmpresaSac",
    "tipoDesconto",
    "tipoServico",
    "troco",
    "valorFormaPagamento",
    "valorPagar",
    "valorTotal"
})
public class Bpe {

    // All BPe values, including amounts such as tarifa and valorTotal, are strings. They pass
    // through as formatted text with no numeric validation or rounding.
    protected String bpeMensagem;
    // The agency and issuer headers share one type. They are distinct instances, so setting one
    // does not change the other.
    protected BpeCabecalho cabecalhoAgencia;
    protected BpeCabecalho cabecalhoEmitente;
    // Both chBpe and chaveBpe are serialized as separate elements. Nothing here keeps them
    // consistent with each other.
    protected String chBpe;
    protected String chaveBpe;
    protected String classe;
    protected String codigoAnttDestino;
    protected String codigoAnttOrigem;
    protected String codigoMonitriipBPe;
    protected String contingencia;
    // The authorization date is a string, not xs:dateTime. Any format sent is passed through
    // unchanged.
    protected String dataAutorizacao;
    protected String desconto;
    protected String formaPagamento;
    protected String linha;
    protected String numeroApolice;
    protected String numeroBpe;
    protected String numeroSistema;
    protected String outros;
    protected String outrosTributos;
    protected String pedagio;
    protected String plataforma;
    protected String prefixo;
    protected String protocoloAutorizacao;
    protected String seguro;
    protected String serie;
    protected String tarifa;
    protected String taxaEmbarque;
    protected String telefoneEmpresaSac;
    protected String tipoDesconto;
    protected String tipoServico;
    // Change, payment-method value and totals are independent strings. No sum or balance is
    // computed or checked between them.
    protected String troco;
    protected String valorFormaPagamento;
    protected String valorPagar;
    // The last element in propOrder. Any field added to the class must also be listed there, or
    // JAXB fails when the context is created.
    protected String valorTotal;

    /**
     * Obtém o valor da propriedade bpeMensagem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBpeMensagem() {
        return bpeMensagem;
    }

    /**
     * Define o valor da propriedade bpeMensagem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBpeMensagem(String value) {
        this.bpeMensagem = value;
    }

    /**
     * Obtém o valor da propriedade cabecalhoAgencia.
     * 
     * @return
     *     possible object is
     *     {@link BpeCabecalho }
     *     
     */
    public BpeCabecalho getCabecalhoAgencia() {
        return cabecalhoAgencia;
    }

    /**
     * Define o valor da propriedade cabecalhoAgencia.
     * 
     * @param value
     *     allowed object is
     *     {@link BpeCabecalho }
     *     
     */
    public void setCabecalhoAgencia(BpeCabecalho value) {
        this.cabecalhoAgencia = value;
    }

    /**
     * Obtém o valor da propriedade cabecalhoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link BpeCabecalho }
     *     
     */
    public BpeCabecalho getCabecalhoEmitente() {
        return cabecalhoEmitente;
    }

    /**
     * Define o valor da propriedade cabecalhoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link BpeCabecalho }
     *     
     */
    public void setCabecalhoEmitente(BpeCabecalho value) {
        this.cabecalhoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade chBpe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChBpe() {
        return chBpe;
    }

    /**
     * Define o valor da propriedade chBpe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChBpe(String value) {
        this.chBpe = value;
    }

    /**
     * Obtém o valor da propriedade chaveBpe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChaveBpe() {
        return chaveBpe;
    }

    /**
     * Define o valor da propriedade chaveBpe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChaveBpe(String value) {
        this.chaveBpe = value;
    }

    /**
     * Obtém o valor da propriedade classe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClasse() {
        return classe;
    }

    /**
     * Define o valor da propriedade classe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClasse(String value) {
        this.classe = value;
    }

    /**
     * Obtém o valor da propriedade codigoAnttDestino.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoAnttDestino() {
        return codigoAnttDestino;
    }

    /**
     * Define o valor da propriedade codigoAnttDestino.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoAnttDestino(String value) {
        this.codigoAnttDestino = value;
    }

    /**
     * Obtém o valor da propriedade codigoAnttOrigem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoAnttOrigem() {
        return codigoAnttOrigem;
    }

    /**
     * Define o valor da propriedade codigoAnttOrigem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoAnttOrigem(String value) {
        this.codigoAnttOrigem = value;
    }

    /**
     * Obtém o valor da propriedade codigoMonitriipBPe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoMonitriipBPe() {
        return codigoMonitriipBPe;
    }

    /**
     * Define o valor da propriedade codigoMonitriipBPe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoMonitriipBPe(String value) {
        this.codigoMonitriipBPe = value;
    }

    /**
     * Obtém o valor da propriedade contingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContingencia() {
        return contingencia;
    }

    /**
     * Define o valor da propriedade contingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContingencia(String value) {
        this.contingencia = value;
    }

    /**
     * Obtém o valor da propriedade dataAutorizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataAutorizacao() {
        return dataAutorizacao;
    }

    /**
     * Define o valor da propriedade dataAutorizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataAutorizacao(String value) {
        this.dataAutorizacao = value;
    }

    /**
     * Obtém o valor da propriedade desconto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesconto() {
        return desconto;
    }

    /**
     * Define o valor da propriedade desconto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesconto(String value) {
        this.desconto = value;
    }

    /**
     * Obtém o valor da propriedade formaPagamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormaPagamento() {
        return formaPagamento;
    }

    /**
     * Define o valor da propriedade formaPagamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormaPagamento(String value) {
        this.formaPagamento = value;
    }

    /**
     * Obtém o valor da propriedade linha.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLinha() {
        return linha;
    }

    /**
     * Define o valor da propriedade linha.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLinha(String value) {
        this.linha = value;
    }

    /**
     * Obtém o valor da propriedade numeroApolice.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroApolice() {
        return numeroApolice;
    }

    /**
     * Define o valor da propriedade numeroApolice.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroApolice(String value) {
        this.numeroApolice = value;
    }

    /**
     * Obtém o valor da propriedade numeroBpe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroBpe() {
        return numeroBpe;
    }

    /**
     * Define o valor da propriedade numeroBpe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroBpe(String value) {
        this.numeroBpe = value;
    }

    /**
     * Obtém o valor da propriedade numeroSistema.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroSistema() {
        return numeroSistema;
    }

    /**
     * Define o valor da propriedade numeroSistema.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroSistema(String value) {
        this.numeroSistema = value;
    }

    /**
     * Obtém o valor da propriedade outros.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutros() {
        return outros;
    }

    /**
     * Define o valor da propriedade outros.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutros(String value) {
        this.outros = value;
    }

    /**
     * Obtém o valor da propriedade outrosTributos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutrosTributos() {
        return outrosTributos;
    }

    /**
     * Define o valor da propriedade outrosTributos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutrosTributos(String value) {
        this.outrosTributos = value;
    }

    /**
     * Obtém o valor da propriedade pedagio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPedagio() {
        return pedagio;
    }

    /**
     * Define o valor da propriedade pedagio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPedagio(String value) {
        this.pedagio = value;
    }

    /**
     * Obtém o valor da propriedade plataforma.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlataforma() {
        return plataforma;
    }

    /**
     * Define o valor da propriedade plataforma.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlataforma(String value) {
        this.plataforma = value;
    }

    /**
     * Obtém o valor da propriedade prefixo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrefixo() {
        return prefixo;
    }

    /**
     * Define o valor da propriedade prefixo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrefixo(String value) {
        this.prefixo = value;
    }

    /**
     * Obtém o valor da propriedade protocoloAutorizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProtocoloAutorizacao() {
        return protocoloAutorizacao;
    }

    /**
     * Define o valor da propriedade protocoloAutorizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProtocoloAutorizacao(String value) {
        this.protocoloAutorizacao = value;
    }

    /**
     * Obtém o valor da propriedade seguro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeguro() {
        return seguro;
    }

    /**
     * Define o valor da propriedade seguro.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeguro(String value) {
        this.seguro = value;
    }

    /**
     * Obtém o valor da propriedade serie.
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
     * Define o valor da propriedade serie.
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
     * Obtém o valor da propriedade tarifa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTarifa() {
        return tarifa;
    }

    /**
     * Define o valor da propriedade tarifa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTarifa(String value) {
        this.tarifa = value;
    }

    /**
     * Obtém o valor da propriedade taxaEmbarque.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaxaEmbarque() {
        return taxaEmbarque;
    }

    /**
     * Define o valor da propriedade taxaEmbarque.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaxaEmbarque(String value) {
        this.taxaEmbarque = value;
    }

    /**
     * Obtém o valor da propriedade telefoneEmpresaSac.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelefoneEmpresaSac() {
        return telefoneEmpresaSac;
    }

    /**
     * Define o valor da propriedade telefoneEmpresaSac.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelefoneEmpresaSac(String value) {
        this.telefoneEmpresaSac = value;
    }

    /**
     * Obtém o valor da propriedade tipoDesconto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoDesconto() {
        return tipoDesconto;
    }

    /**
     * Define o valor da propriedade tipoDesconto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoDesconto(String value) {
        this.tipoDesconto = value;
    }

    /**
     * Obtém o valor da propriedade tipoServico.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoServico() {
        return tipoServico;
    }

    /**
     * Define o valor da propriedade tipoServico.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoServico(String value) {
        this.tipoServico = value;
    }

    /**
     * Obtém o valor da propriedade troco.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTroco() {
        return troco;
    }

    /**
     * Define o valor da propriedade troco.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTroco(String value) {
        this.troco = value;
    }

    /**
     * Obtém o valor da propriedade valorFormaPagamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValorFormaPagamento() {
        return valorFormaPagamento;
    }

    /**
     * Define o valor da propriedade valorFormaPagamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValorFormaPagamento(String value) {
        this.valorFormaPagamento = value;
    }

    /**
     * Obtém o valor da propriedade valorPagar.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValorPagar() {
        return valorPagar;
    }

    /**
     * Define o valor da propriedade valorPagar.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValorPagar(String value) {
        this.valorPagar = value;
    }

    /**
     * Obtém o valor da propriedade valorTotal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValorTotal() {
        return valorTotal;
    }

    /**
     * Define o valor da propriedade valorTotal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValorTotal(String value) {
        this.valorTotal = value;
    }

}
