/*
 * Maps three-letter result codes to a short label (desc1) and a longer explanation (desc2). get
 * resolves a received code string to its constant.
 */
package br.com.welvalor.wsclearid.constantes;

public enum StatusPedidoRetorno {
	APA("Aprovado Automaticamente", "- Pedido foi aprovado automaticamente pelo ClearID"),
	PAV("Pendente de Auto Validação *", "- Pedido não foi aprovado automaticamente e o comprador deverá preencher um questionário de validação de identidade."),
	APQ("Aprovado Por Questionário *", " O comprador respondeu corretamente o questionário e o pedido foi aprovado."),
	RPQ("Reprovado por Questionário *", "- O comprador não respondeu corretamente o questionário e o pedido foi reprovado."),
	RPP("Reprovado Por Política *", "- Caso não haja informações para geração do questionário ou caso o documento informado (CPF ou CNPJ) não seja válido."),
	RPA("Reprovado Automaticamente", "- Pedido foi reprovado automaticamente pelo ClearID"),
	NNN("Status Pedido não identificado", "Status Pedido não identificado"),
	;
	
	String desc1;
	String desc2;
	
	private StatusPedidoRetorno(String desc1, String desc2) {
		this.desc1 = desc1;
		this.desc2 = desc2;
	}

	public String getDesc1() {
		return desc1;
	}
	public String getDesc2() {
		return desc2;
	}

	/**
	 * Matches the exact, case-sensitive code of six constants. Any other text, such as "apa",
	 * "XYZ" or even "NNN", falls through to NNN, so the result is never null. A null argument
	 * throws NullPointerException.
	 */
	public static StatusPedidoRetorno get(String strStatus) {
		if (strStatus.equals("APA")) return APA;
		if (strStatus.equals("PAV")) return PAV;
		if (strStatus.equals("APQ")) return APQ;
		if (strStatus.equals("RPQ")) return RPQ;
		if (strStatus.equals("RPP")) return RPP;
		if (strStatus.equals("RPA")) return RPA;
			
		return NNN;
	}

}
