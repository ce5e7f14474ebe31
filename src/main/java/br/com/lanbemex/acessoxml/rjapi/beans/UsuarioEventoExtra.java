/*
 * Holds the three Integer ids estacionId, puntoventaId and usuarioId. The only constructor takes
 * all three, and the setters can replace each one later.
 */
package br.com.lanbemex.acessoxml.rjapi.beans;

public class UsuarioEventoExtra {

	private Integer estacionId;

	private Integer puntoventaId;

	private Integer usuarioId;
	
	/**
	 * Stores the arguments as given, accepting null for any of them.
	 */
	public UsuarioEventoExtra(Integer estacionId, Integer puntoventaId, Integer usuarioId) {
		this.estacionId = estacionId;
		this.puntoventaId = puntoventaId;
		this.usuarioId = usuarioId;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

}
