// Stand-in (no network) for the Cielo API 3.0 e-commerce client library: payment status codes the shop compares with.
package br.com.lanbemex.cieloapi30.sdk;

public final class StatusTransacaoCielo {
	public static final int TRANSACAO_CRIADA = 1;
	public static final int PAGAMENTO_CONFIRMADO_FINALIZADO = 2;
	public static final int PAGAMENTO_CAPTURADO_PAGO = 2;
	public static final int TRANSACAO_NEGADA = 3;
	public static final int TRANSACAO_CAPTURADA_4 = 4;
	public static final int TRANSACAO_CAPTURADA_6 = 6;
	public static final int TRANSACAO_CANCELADA = 10;
	public static final int TRANSACAO_DEVOLVIDA = 11;

	private StatusTransacaoCielo() {
	}
}
