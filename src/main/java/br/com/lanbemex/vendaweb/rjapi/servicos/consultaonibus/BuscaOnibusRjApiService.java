package br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemCorrida;
import br.com.lanbemex.acessoxml.util.DateUtil;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ConsultarCategoriasCorridaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.InfoOrgaoConcedente;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategoriasCorrida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Merges the bus search and the category search into the common Autobus format.
 */
public class BuscaOnibusRjApiService {

	private static Logger log = Logger.getLogger(BuscaOnibusRjApiService.class);

	private RjApiClient rjApiClient;
	
	private ConsultarCategoriasCorridaRjApiService consultarCategoriasService;
	
	private static final String SERVICO_BUSCA_ONIBUS = "consultaonibus/buscaOnibus";
	
	/**
	 * Construtor
	 * @param apiClient Cliente que faz a chamada das APIs
	 * @param consultarCategoriasService Serviço que consulta as categorias da corrida
	 */
	public BuscaOnibusRjApiService(RjApiClient apiClient, ConsultarCategoriasCorridaRjApiService consultarCategoriasService ) {
		this.rjApiClient  = apiClient;
		this.consultarCategoriasService = consultarCategoriasService;
	}
	
	/**
	 * Método chama o endpoint de Busca de Onibus
	 * @param reqApiBody Parâmetros de chamada para o Micro serviço
	 * @return Autobus Contendo informações de mapa de onibus, poltronas disponíveis, pricing e taxas
	 */
	public Autobus buscaOnibus(RequestBodyBuscaOnibus reqApiBody ) {
		ResponseApiBuscaOnibus retornoBuscaOnibusApi = buscaOnibusApi(reqApiBody);
		// A null bus response means the bus search call failed; categories are not queried then.
		if (retornoBuscaOnibusApi == null) {
			throw new IllegalStateException("Falha na chamada do servico " + SERVICO_BUSCA_ONIBUS);
		}
		List<ResponseApiConsultarCategoriasCorrida> retornoCategoriasApi = consultarCategoriasService.consultarCategoriasPorCorrida(reqApiBody);
		Autobus autobus = converteParaAutobus(retornoBuscaOnibusApi,retornoCategoriasApi);
		return autobus;
	}
	
	
	/**
	 * Returns null when the API raises RjApiException; callers must check before use.
	 */
	public ResponseApiBuscaOnibus buscaOnibusApi(RequestBodyBuscaOnibus reqApiBody ) {
		try {
			ResponseApiBuscaOnibus retornoApi = this.rjApiClient.post(SERVICO_BUSCA_ONIBUS, reqApiBody, ResponseApiBuscaOnibus.class);
			return retornoApi;
		} catch (RjApiException e) {
			log.error("Erro na chamada do servico " + SERVICO_BUSCA_ONIBUS, e);
		}
		return null ;
	}
	
	/**
	 * Método que converte de bean ResponseApiBuscaOnibus para bean Autobus oriundo do serviço totalbus
	 * O objetivo é comunicar os retornos das diferentes APIs para o cliente e que voltem a responder num formato comum (totalbus)
	 * @param retornoApi Objeto que representa a resposta da chamada a API
	 * @param retornoApiCategorias Lista de categorias retornada pela API
	 * @return Autobus Bean de onibus oriundo do serviço Totalbus
	 */
	private Autobus converteParaAutobus(ResponseApiBuscaOnibus retornoApi, List<ResponseApiConsultarCategoriasCorrida> retornoApiCategorias){
		Autobus autobus  = new Autobus();
		autobus.setDetallesDiagrama(criaListDetalleDiagrama(retornoApi));
		autobus.setDisponibilidad(criaListaDisponibilidad(retornoApiCategorias));
		autobus.setItemCorrida(criaItemCorrida(retornoApi));
		autobus.setPricingPoltrona(retornoApi.getPricingPoltrona());
		autobus.setOrgaoConcedente(criaListaOrgaoConcedente(retornoApiCategorias));
		// Missing taxes count as zero instead of leaving the total null.
		BigDecimal totalTaxas =   ObjectosUtil.nonNull(retornoApi.getTaxas()) ? retornoApi.getTaxas().getSomaTotalTaxas() : new BigDecimal("0.0");	
		autobus.setTotalTaxas(totalTaxas);
		return autobus;
	}
	
	/**
	 * Método cria uma lista com todos os orgãos concedentes retornado pela API
	 * @param categorias Lista de categorias retornada pela API
	 * @return Lista de orgãos concedentes com a categoria de cada um
	 */
	private ArrayList<InfoOrgaoConcedente> criaListaOrgaoConcedente (List<ResponseApiConsultarCategoriasCorrida> categorias){
		ArrayList<InfoOrgaoConcedente> listaOrgaoConcedente  = new ArrayList<>();
		// A null categories list, or a category with a null orgaoConcedente list, throws here; the
		// nonNull check on categoria runs too late to guard it.
		for (ResponseApiConsultarCategoriasCorrida categoria: categorias) {
			for (InfoOrgaoConcedente infoOrgao: categoria.getOrgaoConcedente() ) {
				if(ObjectosUtil.nonNull(categoria) && ObjectosUtil.nonNull(infoOrgao)) {
					// The agency object from the response is changed in place to record which
					// category it came from.
					infoOrgao.setCategoriaId(categoria.getCategoriaId());
					listaOrgaoConcedente.add(infoOrgao);	
				}
			}
		}
		return listaOrgaoConcedente ;
	}
	
	/**
	 * Método cria a lista de DetalleDiagrama a partir do objeto ResponseApiBuscaOnibus
	 * @param retornoApi Objeto que representa a resposta da chamada a API
	 * @return List<DetalleDiagrama> Lista de detalhes do diagrama do Ônibus
	 */
	private List<DetalleDiagrama> criaListDetalleDiagrama(ResponseApiBuscaOnibus retornoApi){
		// Copies the list but not its elements, so setting status also changes the DetalleDiagrama
		// objects in the response.
		List<DetalleDiagrama> detalhesOnibus = new ArrayList<>(retornoApi.getMapaPoltrona());
		for(DetalleDiagrama detalle: detalhesOnibus) {
			// Available seats get status "DP"; all others get an empty string.
			String status = detalle.isDisponivel() ? "DP" : "";
			detalle.setStatus(status);
		}
		return detalhesOnibus ;
	}
	
	/**
	 * Método cria a lista de disponibilidade
	 * @param categorias Lista de categorias retornada pela API
	 * @return List<Disponibilidad> Lista de disponibilidade de desconto por categoria
	 */
	private List<Disponibilidad> criaListaDisponibilidad(List<ResponseApiConsultarCategoriasCorrida> categorias){
		List<Disponibilidad> lsDisponibilidad = new ArrayList<>();
		for (ResponseApiConsultarCategoriasCorrida categoria: categorias) {
			// A null return from criaDisponibilidad is added too, so the list can hold nulls.
			lsDisponibilidad.add(criaDisponibilidad(categoria));
		}
		return lsDisponibilidad;
	}
	
	/**
	 * Método cria o objeto Disponibilidad a partir do objeto ResponseApiConsultarCategoriasCorrida
	 * @param retornoApi Objeto de categoria descrito na resposta da API
	 * @return Disponibilidad Desconto da categoria preenchido com os dados da categoria
	 */
	private Disponibilidad criaDisponibilidad(ResponseApiConsultarCategoriasCorrida retornoApi) {		
		// getDesconto is called before the nonNull check, so a null category throws here anyway.
		Disponibilidad disponibilidad = retornoApi.getDesconto();
		if(ObjectosUtil.nonNull(retornoApi) && ObjectosUtil.nonNull(disponibilidad)) {
			disponibilidad.setCategoriaId(retornoApi.getCategoriaId());
			disponibilidad.setDescCategoria(retornoApi.getDescCategoria());
			disponibilidad.setDisponibilidadeCota(retornoApi.getDisponibilidadeCota());
			// The exigir flags are read from the same object being written, so these calls leave
			// it unchanged.
			disponibilidad.setExigirNome(retornoApi.getDesconto().getExigirNome());
			disponibilidad.setExigirDocumento(retornoApi.getDesconto().getExigirDocumento());
			disponibilidad.setExigirTelefone(retornoApi.getDesconto().getExigirTelefone());
			disponibilidad.setExigirDataNascimento(retornoApi.getDesconto().getExigirDataNascimento());
			disponibilidad.setExigirEndereco(retornoApi.getDesconto().getExigirEndereco());
			disponibilidad.setExigirEmail(retornoApi.getDesconto().getExigirEmail());	
		}		
		return disponibilidad;
	}
	
	/**
	 * Método cria o objeto ItemCorrida
	 * @param retornoApi Objeto de descrito na resposta da API
	 * @return ItemCorrida Item da corrida
	 */
	private ItemCorrida criaItemCorrida(ResponseApiBuscaOnibus retornoApi) {
		ItemCorrida itemCorrida = new ItemCorrida();
		// servico must be a numeric string; null or non-numeric text throws NumberFormatException.
		itemCorrida.setCorridaId(Long.parseLong(retornoApi.getServico()));
		itemCorrida.setEmpresaId(retornoApi.getEmpresaCorridaId());
		itemCorrida.setFechaCorrida(DateUtil.converteDataParaFormatoPT_BR(retornoApi.getDataCorrida()));
		itemCorrida.setFechorLlegada(DateUtil.converteDataHoraParaFormatoPT_BR(retornoApi.getDataChegada()));
		itemCorrida.setFechorSalida(DateUtil.converteDataHoraParaFormatoPT_BR(retornoApi.getDataSaida()));
		// The marca id is filled with the company id, and the marca name is left empty.
		itemCorrida.setMarcaId(retornoApi.getEmpresaCorridaId());
		itemCorrida.setNombreMarca("");
		// Origin and destination must be present, or this throws NullPointerException.
		itemCorrida.setOrigenId(retornoApi.getOrigem().getId());
		itemCorrida.setDestinoId(retornoApi.getDestino().getId());		
		return itemCorrida;	
	}
}
