/*
 * Integer status codes for an Evtavia transaction. The values leave gaps (0 to 3, 10 to 13, and
 * 20), and Voided and Aborted carry the same Portuguese label.
 */
package br.com.lanbemex.vendaweb.pagamento.evtavia.api;

public class TransactionStatus {
	/**
	 * Zero marks a transaction that has not finished yet and has no label of its own.
	 */
	public static final Integer NotFinished = 0;
	/** Vendido */
	public static final Integer Authorized = 1;
	/** Pago */
	public static final Integer PaymentConfirmed = 2;
	/** Negado */
	public static final Integer Denied = 3;
	/** Cancelado */
	public static final Integer Voided = 10;
	/** Estornado */
	public static final Integer Refunded = 11;
	/** Pendente */
	public static final Integer Pending = 12;
	/** Cancelado */
	public static final Integer Aborted = 13;
	/** Agendada */
	public static final Integer Scheduled = 20;

}
