package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * Reads the extra data of a payment answer as the provider's own class.
 */
public class DadosExtrasDeserializer<T extends ResponseApiPagamentoPagarDadosExtras>
		extends br.com.lanbemex.vendaweb.pagamento.rjapi.DadosExtrasDeserializer<T> {

	public DadosExtrasDeserializer(Class<? extends ResponseApiPagamentoPagarDadosExtras> clazz) {
		super(clazz);
	}
}
