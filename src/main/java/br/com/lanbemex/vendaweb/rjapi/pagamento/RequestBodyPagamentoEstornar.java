/*
 * Request body for a refund sent to the payment API, holding the company, the payment method, the
 * amount and the identifier each gateway uses to find the original charge. Three four-argument
 * constructors fill the fields for SiTef NSU, PagSeguro and MobiPix refunds, and everything else
 * is set through setters.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import java.math.BigDecimal;

public class RequestBodyPagamentoEstornar {

    private Integer empresaId;
    /**
     * Together with empresaId, this is set by every constructor except the no-argument one.
     */
    private Integer formapagoId;
    private String numero;
    /**
     * Card fields are not set by any constructor and must be filled through setters when a refund
     * needs them.
     */
    private String cvv;
    private Integer mes;  
    private Integer ano;

    /**
     * Only one gateway identifier among the fields below is filled by any single constructor; the
     * rest stay null unless set later.
     */
    private BigDecimal valorEstornar;
    private String sitefNsu;
    private String sitefNsuHost;
    private String autorizacao;
    private String pagseguroTransactionCode;
    private String paymentId;
    private String mobiCodigoCancelamento;
    
    
    public RequestBodyPagamentoEstornar() {
	}
    
    /**
     * The three constructors share parameter types and differ only in their order, so this one
     * (Integer, Integer, BigDecimal, String) is the SiTef NSU form. Reordering the arguments at a
     * call site selects another constructor and fills another identifier field.
     */
    public RequestBodyPagamentoEstornar(Integer empresaId, Integer formapagoId, BigDecimal valorEstornar, String sitefNsu) {
		this.empresaId = empresaId;
		this.formapagoId = formapagoId;
		this.valorEstornar = valorEstornar;
		this.sitefNsu = sitefNsu;
	}

    /**
     * Refund of a PagSeguro payment, identified by its transaction code.
     */
    public RequestBodyPagamentoEstornar(Integer empresaId, String pagseguroTransactionCode, Integer formapagoId, BigDecimal valorEstornar) {
		this.empresaId = empresaId;
		this.pagseguroTransactionCode = pagseguroTransactionCode;
		this.formapagoId = formapagoId;
		this.valorEstornar = valorEstornar;
	}

    /**
     * Refund of a MobiPix payment, identified by its cancellation code.
     */
    public RequestBodyPagamentoEstornar(BigDecimal valorEstornar, Integer empresaId, String mobiCodigoCancelamento, Integer formapagoId) {
		this.valorEstornar = valorEstornar;
		this.empresaId = empresaId;
		this.mobiCodigoCancelamento = mobiCodigoCancelamento;
		this.formapagoId = formapagoId;
	}

    public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}



	public Integer getFormapagoId() {
		return formapagoId;
	}



	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}



	public String getNumero() {
		return numero;
	}



	public void setNumero(String numero) {
		this.numero = numero;
	}



	public String getCvv() {
		return cvv;
	}



	public void setCvv(String cvv) {
		this.cvv = cvv;
	}



	public Integer getMes() {
		return mes;
	}



	public void setMes(Integer mes) {
		this.mes = mes;
	}



	public Integer getAno() {
		return ano;
	}



	public void setAno(Integer ano) {
		this.ano = ano;
	}



	public BigDecimal getValorEstornar() {
		return valorEstornar;
	}



	public void setValorEstornar(BigDecimal valorEstornar) {
		this.valorEstornar = valorEstornar;
	}



	public String getSitefNsu() {
		return sitefNsu;
	}



	public void setSitefNsu(String sitefNsu) {
		this.sitefNsu = sitefNsu;
	}



	public String getSitefNsuHost() {
		return sitefNsuHost;
	}



	public void setSitefNsuHost(String sitefNsuHost) {
		this.sitefNsuHost = sitefNsuHost;
	}



	public String getPagseguroTransactionCode() {
		return pagseguroTransactionCode;
	}



	public void setPagseguroTransactionCode(String pagseguroTransactionCode) {
		this.pagseguroTransactionCode = pagseguroTransactionCode;
	}



	public String getPaymentId() {
		return paymentId;
	}



	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	// O NSU eh usado como id de pagamento do Nupay
	public String getNupayPaymentId() {
		// No field of its own, so this value always follows sitefNsu and changes whenever
		// setSitefNsu is called.
		return getSitefNsu();
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

    
}
