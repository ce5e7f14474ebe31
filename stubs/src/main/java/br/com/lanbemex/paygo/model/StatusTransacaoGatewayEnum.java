// Stand-in (no network) for the PayGo gateway client library: transaction states.
package br.com.lanbemex.paygo.model;

public enum StatusTransacaoGatewayEnum {
	CONFIRMADA("Confirmada"), NEGADA("Negada"), CANCELADA("Cancelada"), EXPIRADA("Expirada"),
	FALHA_NA_COMUNICACAO_COM_FORNECEDOR("Falha na comunicacao com o fornecedor"), OUTRO_STATUS("Outro status");

	private final String descricao;

	private StatusTransacaoGatewayEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() { return descricao; }
}
