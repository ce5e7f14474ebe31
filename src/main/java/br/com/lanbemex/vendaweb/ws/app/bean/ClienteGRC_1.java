/*
 * Wraps a ClienteGRC under the JSON key clienteGRC for Gson, Expose-annotated so it survives
 * Expose-only serialization.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClienteGRC_1 {
	@SerializedName("clienteGRC")
	@Expose
	private ClienteGRC clienteGRC;

	public ClienteGRC getClienteGRC() {
	return clienteGRC;
	}

	public void setClienteGRC(ClienteGRC clienteGRC) {
	this.clienteGRC = clienteGRC;
	}
	
}
