/*
 * Reply body as Gson maps it: a status string, a message and an optional data block holding the
 * voucher cash. The mensagem field mirrors message: setMessage copies into it, getMensagem returns
 * message, and setMensagem leaves the object unchanged.
 */
package br.com.lanbemex.vendaweb.desconto.ecobonuz.dao;

public class EcobonuzMessage{	
	private String status;
	private String message;
	private EcobonuzData data;
	private String mensagem;
	
	public EcobonuzMessage(){
	}
	
	public EcobonuzMessage(String status, String message) {
		this.status = status;
		this.message = message;
	}

	public EcobonuzMessage(String status, String message, EcobonuzData data) {
		this.status = status;
		this.message = message;
		this.data = data;
	}
	
	public EcobonuzMessage(String status, EcobonuzData data) {
		this.status = status;
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
		this.mensagem = this.message;
	}

	public EcobonuzData getData() {
		return data;
	}

	public void setData(EcobonuzData data) {
		this.data = data;
	}
	
	public String getMensagem() {
		return message;
	}

	public void setMensagem(String mensagem) {
	}

	/**
	 * Gives 0.0 when the reply had no data block, so replies without data still produce a number.
	 */
	public Double getValorVoucher() {
		if(this.data != null)
			return this.data.getCash();
		return 0.0;
	}	
}
