package br.com.lanbemex.vendaweb.bean;

import java.io.Serializable;

/**
 * State of the fiscal printer; the shop only carries it inside ImpressoraFiscal.
 */
public class ItemEstado implements Serializable {

	/**
	 * Fixed explicitly so the serialized form stays compatible if fields are added.
	 */
	private static final long serialVersionUID = 1L;
}
