/*
 * Serializable value holder for two boxed Integer ids that stay null until their setters are
 * called.
 */
package br.com.lanbemex.acessoxml.driver;

import java.io.Serializable;

public class Driver implements Serializable {

	/**
	 * Fixed so serialized forms stay readable across recompiles.
	 */
	private static final long serialVersionUID = 6029461056560097243L;
	
	private Integer marcaId;
	private Integer routeId;
	private String formatoData;

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getRouteId() {
		return routeId;
	}

	public void setRouteId(Integer routeId) {
		this.routeId = routeId;
	} 
	
}
