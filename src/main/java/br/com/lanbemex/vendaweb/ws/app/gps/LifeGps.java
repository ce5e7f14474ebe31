/*
 * Holds a bus position report with every value as text, including coordinates and the
 * last-position timestamp. Only getters exist, so instances are filled by reflection such as a
 * JSON mapper.
 */
package br.com.lanbemex.vendaweb.ws.app.gps;

/**
 * Bus position answered as JSON by the Life GPS service.
 */
public class LifeGps {

	/**
	 * Coordinates stay strings, so callers parse them and must handle null or non-numeric text.
	 */
	private String latitude;
	private String longitude;
	private String tempoEstimadoDestino;
	private String status;
	private String placa;
	private String prefixo;
	private String dataHoraUltimaPosicao;

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getTempoEstimadoDestino() {
		return tempoEstimadoDestino;
	}

	public String getStatus() {
		return status;
	}

	public String getPlaca() {
		return placa;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public String getDataHoraUltimaPosicao() {
		return dataHoraUltimaPosicao;
	}
}
