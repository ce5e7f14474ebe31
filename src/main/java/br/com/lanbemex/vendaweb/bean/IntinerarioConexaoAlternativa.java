package br.com.lanbemex.vendaweb.bean;

/**
 * One leg of an alternative connection itinerary, as shown to the customer.
 */
public class IntinerarioConexaoAlternativa {

	private String origem;
	private String destino;
	/**
	 * Both dates are kept as already formatted text, and nothing checks that dataChegada comes
	 * after dataSaida.
	 */
	private String dataSaida;
	private String dataChegada;

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setDataSaida(String dataSaida) {
		this.dataSaida = dataSaida;
	}

	public void setDataChegada(String dataChegada) {
		this.dataChegada = dataChegada;
	}
}
