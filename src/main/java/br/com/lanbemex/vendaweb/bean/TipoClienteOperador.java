package br.com.lanbemex.vendaweb.bean;

/**
 * Tipos de clientes para casos de operador
 */
public class TipoClienteOperador {
	public static final String PESSOA_FISICA = "1";

	public static final String PESSOA_JURIDICA = "2";

	public static final String ESTRANGEIRO = "3";

	/**
	 * PREFEITURA shares code "3" with ESTRANGEIRO, so the two cannot be told apart by value.
	 */
	public static final String PREFEITURA = "3";

	
}
