/*
 * Groups the three Integer ids estacionId, puntoventaId and usuarioId as one value. The only
 * constructor takes all three, so there is no empty instance. Setters can replace each id later,
 * and nothing checks for null.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

public class UsuarioEventoExtra {
	
	private Integer estacionId;
	private Integer puntoventaId;
	private Integer usuarioId;
	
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
