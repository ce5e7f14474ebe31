package br.com.lanbemex.vendaweb.rjapi.servicos.itinerario.buscarItinerarioCorrida;

/**
 * Body of itinerario/buscarItinerarioCorrida: the trip (service) on the given date.
 */
public class RequestBodyBuscarItinerarioCorrida {

	private String data;
	/**
	 * This is an int here, while the bus search bodies carry servico as a String.
	 */
	private int servico;

	public RequestBodyBuscarItinerarioCorrida(String data, int servico) {
		this.data = data;
		this.servico = servico;
	}

	public String getData() {
		return data;
	}

	public int getServico() {
		return servico;
	}
}
