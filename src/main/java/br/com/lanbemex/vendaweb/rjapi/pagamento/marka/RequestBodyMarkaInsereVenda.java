/*
 * Carries the body for the Marka sale-insert call, as assembled in
 * PagamentoRjApiExternoMarka.createRequestBodyInsereVenda through the all-arguments constructor.
 * The no-argument constructor and setters allow an empty instance to be filled field by field
 * instead. No value is checked or derived here.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.marka;

import java.math.BigDecimal;
import java.util.List;

public class RequestBodyMarkaInsereVenda {

	/**
	 * The builder takes this from the first cart's localizador.
	 */
	private String numeroOperacion;
	private String cpfcnpj;
	/**
	 * The builder fills this from createDate, in yyyy-MM-dd'T'HH:mm:ss form.
	 */
	private String datahora;
	/**
	 * The builder takes this from the first cart's numBilhete.
	 */
	private String cupomFiscal;
	/**
	 * The builder never leaves this null; it falls back to the CREDITO name.
	 */
	private String formaPagamento;
	private String codigoAtendente;
	private String codigoVendedor;
	private BigDecimal valorTotalBruto;
	/**
	 * The shown builder passes zero here, so valorTotalLiquido ends up equal to valorTotalBruto.
	 */
	private BigDecimal valorTotalDesconto;
	private BigDecimal valorTotalLiquido;
	/**
	 * The builder takes this from the payment's cashback value, rounded to two decimals.
	 */
	private BigDecimal valorResgate;
	/**
	 * The builder always sends false.
	 */
	private Boolean pontuar;
	/**
	 * Holds one entry per cart, each with quantity 1.
	 */
	private List<RequestBodyMarkaInsereVendaItem> itens;
	
	public RequestBodyMarkaInsereVenda() {}

	public RequestBodyMarkaInsereVenda(String numeroOperacion, String cpfcnpj, String datahora, String cupomFiscal,
			String formaPagamento, String codigoAtendente, String codigoVendedor, BigDecimal valorTotalBruto,
			BigDecimal valorTotalDesconto, BigDecimal valorTotalLiquido, BigDecimal valorResgate, Boolean pontuar,
			List<RequestBodyMarkaInsereVendaItem> itens) {
		super();
		this.numeroOperacion = numeroOperacion;
		this.cpfcnpj = cpfcnpj;
		this.datahora = datahora;
		this.cupomFiscal = cupomFiscal;
		this.formaPagamento = formaPagamento;
		this.codigoAtendente = codigoAtendente;
		this.codigoVendedor = codigoVendedor;
		this.valorTotalBruto = valorTotalBruto;
		this.valorTotalDesconto = valorTotalDesconto;
		this.valorTotalLiquido = valorTotalLiquido;
		this.valorResgate = valorResgate;
		this.pontuar = pontuar;
		// The list is stored by reference, so later changes to the caller's list show up in this
		// body.
		this.itens = itens;
	}

	public String getNumeroOperacion() {
		return numeroOperacion;
	}

	public void setNumeroOperacion(String numeroOperacion) {
		this.numeroOperacion = numeroOperacion;
	}

	public String getCpfcnpj() {
		return cpfcnpj;
	}

	public void setCpfcnpj(String cpfcnpj) {
		this.cpfcnpj = cpfcnpj;
	}

	public String getDatahora() {
		return datahora;
	}

	public void setDatahora(String datahora) {
		this.datahora = datahora;
	}

	public String getCupomFiscal() {
		return cupomFiscal;
	}

	public void setCupomFiscal(String cupomFiscal) {
		this.cupomFiscal = cupomFiscal;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public String getCodigoAtendente() {
		return codigoAtendente;
	}

	public void setCodigoAtendente(String codigoAtendente) {
		this.codigoAtendente = codigoAtendente;
	}

	public String getCodigoVendedor() {
		return codigoVendedor;
	}

	public void setCodigoVendedor(String codigoVendedor) {
		this.codigoVendedor = codigoVendedor;
	}

	public BigDecimal getValorTotalBruto() {
		return valorTotalBruto;
	}

	public void setValorTotalBruto(BigDecimal valorTotalBruto) {
		this.valorTotalBruto = valorTotalBruto;
	}

	public BigDecimal getValorTotalDesconto() {
		return valorTotalDesconto;
	}

	public void setValorTotalDesconto(BigDecimal valorTotalDesconto) {
		this.valorTotalDesconto = valorTotalDesconto;
	}

	public BigDecimal getValorTotalLiquido() {
		return valorTotalLiquido;
	}

	public void setValorTotalLiquido(BigDecimal valorTotalLiquido) {
		this.valorTotalLiquido = valorTotalLiquido;
	}

	public BigDecimal getValorResgate() {
		return valorResgate;
	}

	public void setValorResgate(BigDecimal valorResgate) {
		this.valorResgate = valorResgate;
	}

	public Boolean getPontuar() {
		return pontuar;
	}

	public void setPontuar(Boolean pontuar) {
		this.pontuar = pontuar;
	}

	public List<RequestBodyMarkaInsereVendaItem> getItens() {
		return itens;
	}

	public void setItens(List<RequestBodyMarkaInsereVendaItem> itens) {
		this.itens = itens;
	}
}
