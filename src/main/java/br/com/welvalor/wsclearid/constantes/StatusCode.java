/*
 * Maps the string status codes "0" to "7" to constants that carry a description. get turns a
 * received code back into its constant.
 */
package br.com.welvalor.wsclearid.constantes;

public enum StatusCode {
	OPERACAO_CONCLUIDA("0", "Operação concluída com sucesso"),
	ENTITYCODE_INVALIDO("1", "EntityCode inválido / não encontrado"),
	ERRO_VALIDAR_XML("2", "Erro ao validar o XML (aplicação do XSD)"),
	ERRO_TRANSFORMAR_XML("3", "Erro ao transformar o XML (aplicação do XSLT)"),
	ERRO_INTERNO_1("4", "Erro interno"),
	SESSION_ID_JA_ENVIADO("5", "Session_ID já enviado"),
	ERRO_INTERNO_2("6", "Erro interno"),
	ERRO_INTERNO_3("7", "Erro interno");
	
	String cod;
	String desc;

	private StatusCode(String cod, String desc) {
		this.cod = cod;
		this.desc = desc;
	}
	public String getCod() {
		return cod;
	}
	public String getDesc() {
		return desc;
	}

	
	/**
	 * Checks the argument against each constant's code with equals. A null argument therefore
	 * throws NullPointerException, and an unmatched code such as "8" returns null rather than a
	 * default. Codes "4", "6" and "7" share the same description.
	 */
	public static StatusCode get(String codd) {
		if (codd.equals(ENTITYCODE_INVALIDO.cod)) return ENTITYCODE_INVALIDO;
		if (codd.equals(ERRO_VALIDAR_XML.cod)) return ERRO_VALIDAR_XML;
		if (codd.equals(ERRO_TRANSFORMAR_XML.cod)) return ERRO_TRANSFORMAR_XML;
		if (codd.equals(SESSION_ID_JA_ENVIADO.cod)) return SESSION_ID_JA_ENVIADO;
		if (codd.equals(ERRO_INTERNO_1.cod)) return ERRO_INTERNO_1;
		if (codd.equals(ERRO_INTERNO_2.cod)) return ERRO_INTERNO_2;
		if (codd.equals(ERRO_INTERNO_3.cod)) return ERRO_INTERNO_3;
		if (codd.equals(OPERACAO_CONCLUIDA.cod)) return OPERACAO_CONCLUIDA;
		
		return null;
	}
}
