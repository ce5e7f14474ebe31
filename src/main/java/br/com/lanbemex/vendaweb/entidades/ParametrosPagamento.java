package br.com.lanbemex.vendaweb.entidades;

/**
 * Nome antigo de PagamentoParametros, ainda usado pelo PagamentoBs; nao e uma entidade.
 */
public class ParametrosPagamento extends PagamentoParametros {
	/**
	 * Kept at 1 like the parent; this class adds no state of its own.
	 */
	private static final long serialVersionUID = 1L;
}
