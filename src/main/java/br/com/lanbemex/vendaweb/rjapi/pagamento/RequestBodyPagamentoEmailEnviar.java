package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * E-mail the API sends to the customer once the sale is confirmed.
 */
public class RequestBodyPagamentoEmailEnviar {

	private Integer empresaId;
	/**
	 * Primitive int, so it is 0 when never set, unlike the Integer fields, which are null. The
	 * builder always sets 3.
	 */
	private int tipoOperacao;
	private Integer clienteId;
	private String nome;
	private String email;

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public void setTipoOperacao(int tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
