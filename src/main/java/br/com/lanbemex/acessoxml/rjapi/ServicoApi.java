/*
 * Lists the API operations, each with a relative path and an HTTP method name held as plain
 * strings. None of the paths has a leading slash, and RjApiClient joins its base URL and a path by
 * plain concatenation. Nothing here links metodoHttp to the request that is actually sent.
 */
package br.com.lanbemex.acessoxml.rjapi;

public enum ServicoApi {

	BUSCAR_ORIGEN_DESTINO("localidade/buscarOrigenDestino", "GET"),
	BUSCA_CORRIDA("consultacorrida/buscaCorrida", "POST"),
	BUSCA_ONIBUS("consultaonibus/buscaOnibus", "POST"),
	BLOQUEAR_POLTRONA("bloqueiopoltrona/bloquearPoltrona", "POST"),
	DESBLOQUEAR_POLTRONA("desbloqueiopoltrona/desbloquearPoltrona", "POST"),
	CONFIRMAR_VENDA("confirmavenda/confirmarVenda", "POST"),
	CONSULTAR_CATEGORIAS_CORRIDA("categoria/consultarCategoriasCorrida", "POST"),
	CANCELA_VENDA("cancelavenda/cancelarVenda", "POST"),
	BUSCAR_ITINERARIO_CORRIDA("itinerario/buscarItinerarioCorrida", "POST"),
	VALIDAR_DESCONTO("pricing/validarDesconto", "POST"),
	CONSULTAR_CLASSES_SERVICOS("catalogo/consultarClassesServicos", "GET"),
	/**
	 * The only path with a version segment.
	 */
	PROCESSAR_EVENTO_EXTRA("eventoextra/v2/processarEventoExtra", "POST"),
	CONSULTAR_TIPOS_EVENTO_EXTRA("eventoextra/consultarTiposEventoExtra", "GET"),
	CONSULTAR_CATEGORIAS("categoria/consultarCategorias", "GET");

	
	private String url;
	private String metodoHttp;

	ServicoApi(String url, String metodoHttp) {
		this.url = url;
		this.metodoHttp = metodoHttp;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getMetodoHttp() {
		return metodoHttp;
	}
}
