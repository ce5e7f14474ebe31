/*
 * Holds one sales channel as returned by the catalog API: an id and a description, both kept as
 * strings. The controller lists these as agencies.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.catalogo;

public class ResponseConsultarCanalVendas {

	private String canalventaId;
	private String desccanalventa;

	public String getCanalventaId() {
		return canalventaId;
	}

	public void setCanalventaId(String canalventaId) {
		this.canalventaId = canalventaId;
	}

	public String getDesccanalventa() {
		return desccanalventa;
	}

	public void setDesccanalventa(String desccanalventa) {
		this.desccanalventa = desccanalventa;
	}

}
