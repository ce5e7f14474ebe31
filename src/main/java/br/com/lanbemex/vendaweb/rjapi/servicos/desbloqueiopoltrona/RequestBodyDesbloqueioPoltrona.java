package br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona;

/**
 * Body of desbloqueiopoltrona/desbloquearPoltrona: the transaction of the seat block to release.
 */
public class RequestBodyDesbloqueioPoltrona {

	private String transacao;

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}
}
