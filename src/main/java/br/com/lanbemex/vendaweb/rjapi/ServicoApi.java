/*
 * Catalogues the RJ API operations, pairing each one's path with the name of the HTTP method that
 * callers read through getUrl and getMetodoHttp.
 */
package br.com.lanbemex.vendaweb.rjapi;

public enum ServicoApi {
	INTENCAO_COMPRA("bloqueiopoltrona/intencaoCompra", "POST"), 
	CADASTRAR_CLIENTE("cliente/cliente/cadastrarCliente", "POST"),
	CONSULTAR_CLIENTE("cliente/cliente/consultarCliente","GET"), 
	ATUALIZAR_CLIENTE("cliente/cliente/atualizarCliente", "PUT"), 
	LOGAR_CLIENTE("cliente/cliente/logar", "POST"), 
	LISTA_BILHETES_CLIENTE("cliente/cliente/listaBilhetes", "GET"),
	PAGAMENTO_ESTORNAR("pagamento/estornar", "POST"), 
	PAGAMENTO_STATUS("pagamento/status", "POST"), 
	CONSULTA_BILHETE("consultabilhete/consultarBilhete", "POST"), 
	CONSULTA_BILHETE_BPE("consultabilhete/consultarBilheteBPe", "POST"), 
	VENDABROKER_CONFIRMAR("vendabroker/confirmar", "POST"), 
	VENDABROKER_ESTORNAR("vendabroker/estornar", "POST"),
	MARKA_VALIDAR_DESCONTO("externomarka/validarDesconto", "POST"),
	MARKA_INSERIR_VENDA("externomarka/inserirVenda", "POST"),
	BUSCAR_ORIGEM_DESTINO("localidade/buscarOrigemDestino", "GET"),
	BUSCA_CORRIDA("consultacorrida/buscaCorrida", "POST"),
	BUSCA_ONIBUS("consultaonibus/buscaOnibus", "POST"),
	BLOQUEAR_POLTRONA("bloqueiopoltrona/bloquearPoltrona", "POST"),
	CONFIRMAR_VENDA("confirmavenda/confirmarVenda", "POST");
	
	/**
	 * The paths are relative with no leading slash, so the caller must join them to a base
	 * address.
	 */
	private String url;
	private String metodoHttp;
	
	ServicoApi(String url, String metodoHttp) {
		this.url = url;
		this.metodoHttp = metodoHttp;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	/**
	 * The method is stored as a plain upper-case string, not as an enum or HTTP library type.
	 */
	public String getMetodoHttp() {
		return this.metodoHttp;
	}
}
