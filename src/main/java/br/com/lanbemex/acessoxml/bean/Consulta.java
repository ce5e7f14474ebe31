/*
 * Search input and its results: origin, destination, date, agency and extra as strings, the
 * optional ids marcaId and rutaId, and the list of ResumoViagem found.
 */
package br.com.lanbemex.acessoxml.bean;

import java.util.ArrayList;
import java.util.List;

public class Consulta {

	private String origem;
	private String destino;
	private String data;
	private String agencia;
	private String extra;
	private Integer marcaId;
	private Integer rutaId;
	/**
	 * Starts as an empty ArrayList, so a new Consulta can be appended to without a null check. The
	 * getter returns this same list, so changes made through it change the Consulta, and the
	 * setter replaces it, null included.
	 */
	private List<ResumoViagem> lsResumoViagens = new ArrayList<ResumoViagem>();

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public List<ResumoViagem> getLsResumoViagens() {
		return lsResumoViagens;
	}

	public void setLsResumoViagens(List<ResumoViagem> lsResumoViagens) {
		this.lsResumoViagens = lsResumoViagens;
	}
}
