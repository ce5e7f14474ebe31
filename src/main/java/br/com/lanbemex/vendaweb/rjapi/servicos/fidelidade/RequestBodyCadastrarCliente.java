package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

/**
 * Body of fidelidade/loja/cadastraCliente: the customer joining the company's loyalty program.
 */
public class RequestBodyCadastrarCliente {

	private String clienteId;
	private String empresaId;

	/**
	 * Both ids travel as strings, unlike the Long ids of the marketplace cart.
	 */
	public RequestBodyCadastrarCliente(String clienteId, String empresaId) {
		this.clienteId = clienteId;
		this.empresaId = empresaId;
	}
}
