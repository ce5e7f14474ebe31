/*
 * Wraps a ClienteBonus under the JSON key clienteBonus, so Gson reads JSON shaped like
 * clienteBonus containing cbo_qtd_bonus.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClienteBonus_ {
	@SerializedName("clienteBonus")
	@Expose
	private ClienteBonus clienteBonus;

	public ClienteBonus getClienteBonus() {
	return clienteBonus;
	}

	public void setClienteBonus(ClienteBonus clienteBonus) {
	this.clienteBonus = clienteBonus;
	}
	
}
