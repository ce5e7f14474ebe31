package br.com.lanbemex.vendaweb.bean;

/**
 * Visa Checkout state of the cart: enabled, chosen, card shown, and whether the customer data may still be edited.
 */
public class VisaCheckoutBean {

	/**
	 * Starts null like the other flags; only permiteEditar has a default.
	 */
	private Boolean ativo;
	private Boolean isCheckout;
	/**
	 * Starts TRUE, so the customer data stays editable until a caller explicitly sets it to false.
	 */
	private Boolean permiteEditar = Boolean.TRUE;
	private String finalCartao;
	private String urlCartao;
	private String bandeira;

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public Boolean getIsCheckout() {
		return isCheckout;
	}

	public void setIsCheckout(Boolean isCheckout) {
		this.isCheckout = isCheckout;
	}

	public Boolean getPermiteEditar() {
		return permiteEditar;
	}

	public void setPermiteEditar(Boolean permiteEditar) {
		this.permiteEditar = permiteEditar;
	}

	public void setFinalCartao(String finalCartao) {
		this.finalCartao = finalCartao;
	}

	public void setUrlCartao(String urlCartao) {
		this.urlCartao = urlCartao;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}
}
