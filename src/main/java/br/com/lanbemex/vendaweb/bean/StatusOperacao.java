/*
 * Names the states an operation can take as String values compared by their text, from confirmed,
 * returned or cancelled sales through denials, reservations and open sales to PIX and NUPAY
 * payment stages.
 */
package br.com.lanbemex.vendaweb.bean;

public class StatusOperacao {

	public static String CONFIRMADA = "CONFIRMADA";
	public static String CONFIRMADA_ATRAVES_DO_TOTEM = "CONFIRMADA_ATRAVES_DO_TOTEM";
	public static String DEVOLVIDA = "DEVOLVIDA";
	public static String ANULADA = "ANULADA";
	public static String NEGADO_BLOQUEIO = "NEGADO_BLOQUEIO";
	public static String NEGADO_ERRO = "NEGADO_ERRO";
	public static String NEGADO_OPERADORA = "NEGADO_OPERADORA";
	public static String NEGADO_RISCO = "NEGADO_RISCO";
	public static String REVIEW = "REVIEW";
	public static String TRANSFERIDA = "TRANSFERIDA";
	public static String PENDENTE = "PENDENTE";
	public static String PENDENTE_DEBITO = "PENDENTE_DEBITO";
	public static String RESERVADA = "RESERVADA";
	public static String RESERVA_CANCELADA = "RESERVA_CANCELADA";
	public static String RESERVA_CONFIRMADA = "RESERVA_CONFIRMADA";
	/**
	 * Unlike the other constants, this value differs from its name, so stored or compared text
	 * reads CUPOM_EMBARQUE_IMPRESSO, not CUPOM_IMPRESSO.
	 */
	public static String CUPOM_IMPRESSO = "CUPOM_EMBARQUE_IMPRESSO";
	public static String EM_ABERTO = "EM_ABERTO";
	public static String VENDA_EM_ABERTO = "VENDA_EM_ABERTO";
	public static String RESERVADA_FLEXBUS = "RESERVADA_FLEXBUS";
	/**
	 * PIX and NUPAY each have pending, authorized and cancelled-or-not-authorized states; only PIX
	 * adds a state for while its payment status is being queried.
	 */
	public static String PIX_PENDENTE_PAGAMENTO = "PIX_PENDENTE_PAGAMENTO";
	public static String PIX_AUTORIZADO_PAGAMENTO = "PIX_AUTORIZADO_PAGAMENTO";
	public static String PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO = "PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO";
	public static String PIX_CONSULTANDO_STATUS_PAGAMENTO = "PIX_CONSULTANDO_STATUS_PAGAMENTO";
	public static String NUPAY_PENDENTE_PAGAMENTO = "NUPAY_PENDENTE_PAGAMENTO";
	public static String NUPAY_AUTORIZADO_PAGAMENTO = "NUPAY_AUTORIZADO_PAGAMENTO";
	public static String NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO = "NUPAY_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO";
	public static String NEGADO_ERRO_RJAPI = "NEGADO_ERRO_RJAPI";
}
