package br.com.lanbemex.acessoxml.bean;

/**
 * How the deduction of a refund (DevolucaoDesconto.valor) is read: a percentage of the price or a
 * fine amount.
 */
public enum EnumTipoDevolucao {

	PERCENTUAL("P"),
	VALOR_MULTA("V");

	/**
	 * Match stored codes through getCodigo. valueOf expects the constant name, such as PERCENTUAL,
	 * not "P".
	 */
	private final String codigo;

	private EnumTipoDevolucao(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
}
