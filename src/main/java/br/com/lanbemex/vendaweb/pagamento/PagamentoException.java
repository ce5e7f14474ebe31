/*
 * Checked exception for payment failures that carries only a message.
 */
package br.com.lanbemex.vendaweb.pagamento;

@SuppressWarnings("serial")
public class PagamentoException extends Exception {
	
	public PagamentoException(String mensagem) {
		super(mensagem);
	}
}
