/*
 * Holds the values of one BPe as a flat set of text fields, two DaBpeCabecalho headers and one
 * TaxaEmbarqueW2i object, and JAXB can write or read it as a bpe element. Callers fill it through
 * the setters and read it through the getters. No field is derived from another, and nothing here
 * validates or formats the values, so the object only ever holds what its caller put in.
 */
package br.com.lanbemex.acessoxml.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This annotation makes JAXB use bpe as the root element. Under the default access type, each
 * public getter/setter pair becomes a child element named after its property. The implicit
 * no-argument constructor lets JAXB create instances when reading.
 */
@XmlRootElement(name = "bpe")
public class DaBpe {

	private String qrcode;
	private String qrcodeBpe;
	private String plataforma;
	private String prefixo;
	private String linha;
	/**
	 * The amounts here and below (desconto, valorPagar, troco, tarifa, pedagio and the rest) are
	 * plain Strings. The class does no arithmetic, rounding or decimal-separator handling on them,
	 * so the text stays exactly as the caller set it.
	 */
	private String valorTotal;
	private String desconto;
	private String valorPagar;
	private String valorPago;
	private String chaveBpe;
	private String formaPagamento;
	private String valorFormaPagamento;
	private String troco;
	private String tipoDesconto;
	/**
	 * numeroBpe and serie are also text, so any leading zeros survive unchanged.
	 */
	private String numeroBpe;
	private String serie;
	private String protocoloAutorizacao;
	/**
	 * The date is kept as a String and is never parsed, so its format is whatever the caller
	 * supplied.
	 */
	private String dataAutorizacao;
	private String numeroSistema;
	private String outrosTributos;
	private String contingencia;
	private String bpeMensagem;
	private String codigoAnttOrigem;
	private String codigoAnttDestino;
	private String codigoMonitriipBPe;
	private String tarifa;
	private String pedagio;
	private String taxaEmbarque;
	private String seguro;
	private String outros;
	private String tipoServico;
	private String classe;
	/**
	 * The agency and issuer headers share the DaBpeCabecalho type but are separate references, and
	 * either one stays null until set.
	 */
	private DaBpeCabecalho cabecalhoAgencia;
	private DaBpeCabecalho cabecalhoEmitente;
	private String telefoneEmpresa;
	/**
	 * Unlike taxaEmbarque, which is a String, this value is a TaxaEmbarqueW2i object, so JAXB maps
	 * it as a nested element rather than as a text value.
	 */
	private TaxaEmbarqueW2i acessoRodoviaria;

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcodeBpe() {
		return qrcodeBpe;
	}

	public void setQrcodeBpe(String qrcodeBpe) {
		this.qrcodeBpe = qrcodeBpe;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public String getValorPagar() {
		return valorPagar;
	}

	public void setValorPagar(String valorPagar) {
		this.valorPagar = valorPagar;
	}

	public String getValorPago() {
		return valorPago;
	}

	public void setValorPago(String valorPago) {
		this.valorPago = valorPago;
	}

	public String getChaveBpe() {
		return chaveBpe;
	}

	public void setChaveBpe(String chaveBpe) {
		this.chaveBpe = chaveBpe;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public String getValorFormaPagamento() {
		return valorFormaPagamento;
	}

	public void setValorFormaPagamento(String valorFormaPagamento) {
		this.valorFormaPagamento = valorFormaPagamento;
	}

	public String getTroco() {
		return troco;
	}

	public void setTroco(String troco) {
		this.troco = troco;
	}

	public String getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(String tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public String getNumeroBpe() {
		return numeroBpe;
	}

	public void setNumeroBpe(String numeroBpe) {
		this.numeroBpe = numeroBpe;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getProtocoloAutorizacao() {
		return protocoloAutorizacao;
	}

	public void setProtocoloAutorizacao(String protocoloAutorizacao) {
		this.protocoloAutorizacao = protocoloAutorizacao;
	}

	public String getDataAutorizacao() {
		return dataAutorizacao;
	}

	public void setDataAutorizacao(String dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}

	public String getNumeroSistema() {
		return numeroSistema;
	}

	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}

	public String getOutrosTributos() {
		return outrosTributos;
	}

	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}

	public String getContingencia() {
		return contingencia;
	}

	public void setContingencia(String contingencia) {
		this.contingencia = contingencia;
	}

	public String getBpeMensagem() {
		return bpeMensagem;
	}

	public void setBpeMensagem(String bpeMensagem) {
		this.bpeMensagem = bpeMensagem;
	}

	public String getCodigoAnttOrigem() {
		return codigoAnttOrigem;
	}

	public void setCodigoAnttOrigem(String codigoAnttOrigem) {
		this.codigoAnttOrigem = codigoAnttOrigem;
	}

	public String getCodigoAnttDestino() {
		return codigoAnttDestino;
	}

	public void setCodigoAnttDestino(String codigoAnttDestino) {
		this.codigoAnttDestino = codigoAnttDestino;
	}

	public String getCodigoMonitriipBPe() {
		return codigoMonitriipBPe;
	}

	public void setCodigoMonitriipBPe(String codigoMonitriipBPe) {
		this.codigoMonitriipBPe = codigoMonitriipBPe;
	}

	public DaBpeCabecalho getCabecalhoAgencia() {
		return cabecalhoAgencia;
	}

	public void setCabecalhoAgencia(DaBpeCabecalho cabecalhoAgencia) {
		this.cabecalhoAgencia = cabecalhoAgencia;
	}

	public DaBpeCabecalho getCabecalhoEmitente() {
		return cabecalhoEmitente;
	}

	public void setCabecalhoEmitente(DaBpeCabecalho cabecalhoEmitente) {
		this.cabecalhoEmitente = cabecalhoEmitente;
	}

	public String getTelefoneEmpresa() {
		return telefoneEmpresa;
	}

	public void setTelefoneEmpresa(String telefoneEmpresa) {
		this.telefoneEmpresa = telefoneEmpresa;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}

	public String getPedagio() {
		return pedagio;
	}

	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}

	public String getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(String taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String outros) {
		this.outros = outros;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public TaxaEmbarqueW2i getAcessoRodoviaria() {
		return acessoRodoviaria;
	}

	public void setAcessoRodoviaria(TaxaEmbarqueW2i acessoRodoviaria) {
		this.acessoRodoviaria = acessoRodoviaria;
	}
	
	/**
	 * Builds one line of text from the fields in declaration order, with the two headers printed
	 * through their own toString. valorPago and acessoRodoviaria are not part of the output.
	 */
	@Override
	public String toString() {
		return "DaBpe [qrcode=" + qrcode + ", qrcodeBpe=" + qrcodeBpe + ", plataforma=" + plataforma + ", prefixo=" + prefixo + ", linha="
				+ linha + ", valorTotal=" + valorTotal + ", desconto=" + desconto + ", valorPagar=" + valorPagar + ", chaveBpe=" + chaveBpe
				+ ", formaPagamento=" + formaPagamento + ", valorFormaPagamento=" + valorFormaPagamento + ", troco=" + troco + ", tipoDesconto="
				+ tipoDesconto + ", numeroBpe=" + numeroBpe + ", serie=" + serie + ", protocoloAutorizacao=" + protocoloAutorizacao
				+ ", dataAutorizacao=" + dataAutorizacao + ", numeroSistema=" + numeroSistema + ", outrosTributos=" + outrosTributos
				+ ", contingencia=" + contingencia + ", bpeMensagem=" + bpeMensagem + ", codigoAnttOrigem=" + codigoAnttOrigem
				+ ", codigoAnttDestino=" + codigoAnttDestino + ", codigoMonitriipBPe=" + codigoMonitriipBPe + ", tarifa=" + tarifa + ", pedagio="
				+ pedagio + ", taxaEmbarque=" + taxaEmbarque + ", seguro=" + seguro + ", outros=" + outros + ", tipoServico=" + tipoServico
				+ ", classe=" + classe + ", cabecalhoAgencia=" + cabecalhoAgencia + ", cabecalhoEmitente=" + cabecalhoEmitente
				+ ", telefoneEmpresa=" + telefoneEmpresa + "]";
	}

}
