/*
 * The reply that validarDesconto builds from JSON with Gson, including error bodies, which are
 * parsed into this same type. Every amount is kept as a string, so callers must parse it and
 * handle a null or non-numeric value themselves.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.marka;

public class ResponseApiMarkaValidaDesconto {

	private String saldoDisponivel;
	private String valorResgate;
	private String minimoResgate;
	private String maximoResgate;
	private String mensagem;
	
	/**
	 * This package-private no-argument constructor is what Gson calls reflectively; code outside
	 * the package cannot create instances with new.
	 */
	ResponseApiMarkaValidaDesconto() {}

	public String getSaldoDisponivel() {
		return saldoDisponivel;
	}

	public void setSaldoDisponivel(String saldoDisponivel) {
		this.saldoDisponivel = saldoDisponivel;
	}

	public String getValorResgate() {
		return valorResgate;
	}

	public void setValorResgate(String valorResgate) {
		this.valorResgate = valorResgate;
	}

	public String getMinimoResgate() {
		return minimoResgate;
	}

	public void setMinimoResgate(String minimoResgate) {
		this.minimoResgate = minimoResgate;
	}

	public String getMaximoResgate() {
		return maximoResgate;
	}

	public void setMaximoResgate(String maximoResgate) {
		this.maximoResgate = maximoResgate;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
