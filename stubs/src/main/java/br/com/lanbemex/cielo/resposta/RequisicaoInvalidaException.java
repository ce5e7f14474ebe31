// Stand-in (no network) for the Cielo 1.5 client library: request refused by the gateway.
package br.com.lanbemex.cielo.resposta;

public class RequisicaoInvalidaException extends Exception {
	private static final long serialVersionUID = 1L;
	private final Erro erro;

	public RequisicaoInvalidaException(Erro erro) {
		super(erro.getCodigo() + " - " + erro.getMensagem());
		this.erro = erro;
	}

	public Erro getErro() { return erro; }
}
