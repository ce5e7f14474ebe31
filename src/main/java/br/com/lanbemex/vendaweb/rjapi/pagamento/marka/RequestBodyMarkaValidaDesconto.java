/*
 * The body that validarDesconto posts to check a discount: a buyer document, a net total and a
 * requested redemption amount. No amount is checked against another here.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.marka;

import java.math.BigDecimal;

public class RequestBodyMarkaValidaDesconto {

	private String cpfcnpj;
	private String cartao;
	private BigDecimal valorTotalLiquido;
	private BigDecimal valorResgate;
	
	public RequestBodyMarkaValidaDesconto() {}
	
	/**
	 * This constructor leaves cartao null; setCartao is the only way to fill it.
	 */
	public RequestBodyMarkaValidaDesconto(String cpfcnpj, BigDecimal valorTotalLiquido, BigDecimal valorResgate) {
		super();
		this.cpfcnpj = cpfcnpj;
		this.valorTotalLiquido = valorTotalLiquido;
		this.valorResgate = valorResgate;
	}

	public String getCpfcnpj() {
		return cpfcnpj;
	}

	public void setCpfcnpj(String cpfcnpj) {
		this.cpfcnpj = cpfcnpj;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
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
}
