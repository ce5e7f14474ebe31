/*
 * Gives each of the fourteen payment methods a string code, "1" through "14" in declaration order,
 * returned by getCod.
 */
package br.com.welvalor.wsclearid.constantes;

public enum TipoPagamento {
	CARTAO_CREDITO("1"),
	ORDEM_PAGAMENTO("2"),
	DEBITO("3"),
	DEBITO_DINHEIRO("4"),
	DEBITO_CHEQUE("5"),
	TRANSFERENCIA_ELETRONICA("6"),
	SEDEX_A_COBRAR("7"),
	CHEQUE("8"),
	DINHEIRO("9"),
	FINANCIAMENTO("10"),
	FATURA("11"),
	CUPOM("12"),
	MULTICHEQUE("13"),
	OUTROS("14");

	String cod;

	private TipoPagamento(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}
}
