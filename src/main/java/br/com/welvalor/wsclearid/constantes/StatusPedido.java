/*
 * Holds order states with non-consecutive integer codes (0, 9, 41, 45) and descriptions, each read
 * through its getter.
 */
package br.com.welvalor.wsclearid.constantes;

public enum StatusPedido {
	PEDIDO_NOVO(0, "Pedido novo (será analisado)"),
	PEDIDO_JAH_APROVADO(9, "Pedido já aprovado (não será analisado)"),
	PEDIDO_CANCELADO_PELO_COMPRADOR(41, "Pedido cancelado pelo comprador (não será analisado)"),
	NAO_APROVADO(45, "Não aprovado (não será analisado)");
	
	
	int cod;
	String desc;
	private StatusPedido(int cod, String desc) {
		this.cod = cod;
		this.desc = desc;
	}
	public int getCod() {
		return cod;
	}
	public String getDesc() {
		return desc;
	}
	
	
}
