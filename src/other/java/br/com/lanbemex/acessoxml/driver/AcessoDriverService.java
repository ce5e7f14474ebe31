/*
 * Maps the site's trip search, seat hold, sale confirmation, seat release and refund onto
 * RjApiService by copying values from Viagem, Boleto and Tarjeta beans into request bodies and
 * returning the web-service beans. Search, bus lookup and seat hold turn a null or empty answer
 * into an Exception with a user-facing message. Itinerary, student validation, agencies,
 * constants, fees and coupons go through the VentaService returned by getWS or getWSConsulta. The
 * endpoint field is written only by getInstance and read only when looking up discount coupons.
 */
package br.com.lanbemex.acessoxml.driver;

import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.Cliente;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.Constante;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemCliente;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemItinerario;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Parada;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.acessoxml.totalbus.ws.VentaService;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.rjapi.RjApiService;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBloqueioPoltrona;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBuscaCorridas;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyBuscaOnibus;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyCancelaVenda;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyConfirmarVenda;
import br.com.lanbemex.vendaweb.rjapi.requests.RequestBodyDesbloqueioPoltrona;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("acessoDriverService")
public class AcessoDriverService {
	
	private final static Integer USUARIO_ID = -1;

	/**
	 * Stays null until getInstance is called, and is passed to getWSConsulta by
	 * buscarCupomDesconto.
	 */
	private String endpoint;
	private static Logger log = Logger.getLogger(AcessoDriverService.class);
	
	/**
	 * Fetched from the Spring context when this bean is constructed rather than injected, so
	 * ApplicationContextHolder must already hold the context before this service is created.
	 */
	private RjApiService rjApiService = ApplicationContextHolder.getContext().getBean(RjApiService.class);
	
	public void getInstance(String endpoint) {
		this.endpoint = endpoint;
	}
	
	private VentaService getWSConsulta(String endpointConsulta) {
		return null;
	}
	
	private VentaService getWS() {
		return null;
	}

	/**
	 * Only origin, destination and date reach the request; the remaining parameters are not used.
	 * A null and an empty result both become an Exception with the message "Nenhuma corrida
	 * encontrada!", so a caller never receives an empty list.
	 */
	public List<Corrida> consulta(String endpoint, String pOrigem, String pDestino, String pData,
			String pEmpresa, String usuarioLogado, String agenciaLogado, boolean isVolta, boolean isConexaoIlimitada) throws Exception {
		
		// The converted calendar appears only in this log line; the request below carries pData as
		// the original string.
		log.info("TOTALBUS Consulta Data Parametro : " + pData + " Data GregorianCalendar: " + AcessoDriverConverter.strToXMLGregorianCalendar(pData));
		
		RequestBodyBuscaCorridas requestApi = new RequestBodyBuscaCorridas();
		
		requestApi.setOrigem(pOrigem);
		requestApi.setDestino(pDestino);
		requestApi.setData(pData);
		
		List<Corrida> lsCorrida = rjApiService.buscaCorridas(requestApi);

		if (lsCorrida != null && !lsCorrida.isEmpty()) {
			return lsCorrida;
		}
		else {
			throw new Exception("Nenhuma corrida encontrada!");
		}
	}
	
	/**
	 * A bus counts as found only when getDetallesDiagrama is non-null and non-empty, so an Autobus
	 * with no seat diagram details raises the same "not found" Exception as a null answer.
	 */
	public Autobus viagem(Viagem viagem, String pontoDeVenda) throws Exception {
			
		log.info("TOTALBUS Viagem Data Parametro : " + viagem.getData() + " Data GregorianCalendar: " + AcessoDriverConverter.strToXMLGregorianCalendar(viagem.getData()));
		
		RequestBodyBuscaOnibus requestApi = new RequestBodyBuscaOnibus();
		
		requestApi.setData(viagem.getData());
		requestApi.setOrigem(viagem.getOrigem());
		requestApi.setDestino(viagem.getDestino());
		requestApi.setServico(viagem.getServico());
		
		Autobus autoBus = rjApiService.buscaOnibus(requestApi);

		if (autoBus != null && autoBus.getDetallesDiagrama() != null && !autoBus.getDetallesDiagrama().isEmpty()) {
			return autoBus;
		}
		else {
			throw new Exception("Nenhuma viagem encontrada!");
		}
	}

	/**
	 * Maps null to null and otherwise parses the text, so a non-numeric string throws
	 * NumberFormatException.
	 */
	private Integer numberIsNull(String arg){
		if (arg == null) return null;
		return Integer.parseInt(arg);
	}

	/**
	 * Copies route, seat, service, operation, category and connection fields from the requested
	 * boleto into a seat-block request, plus the return-leg flag and client id. getOrigenId,
	 * getDestinoId and getFechaCorrida are dereferenced, so each must be non-null. The two ids are
	 * narrowed with intValue().
	 */
	public Boleto reserva(Long aClienteId, Boleto boletoSolicitado, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, boolean isVolta) throws Exception {

		RequestBodyBloqueioPoltrona requestApi = new RequestBodyBloqueioPoltrona();
		
		requestApi.setOrigem(boletoSolicitado.getOrigenId().intValue());
		requestApi.setDestino(boletoSolicitado.getDestinoId().intValue());
		// The trip date is formatted as yyyy-MM-dd in the JVM default time zone, which can differ
		// from the calendar's own zone, so an instant near midnight may yield a neighbouring day.
		requestApi.setData(new SimpleDateFormat("yyyy-MM-dd").format(boletoSolicitado.getFechaCorrida().toGregorianCalendar().getTime()));
		requestApi.setPoltrona(boletoSolicitado.getNumAsiento());
		requestApi.setServico(boletoSolicitado.getCorridaId());
		requestApi.setNumOperacion(boletoSolicitado.getNumOperacion());
		requestApi.setCategoriaId(boletoSolicitado.getCategoriaId());
		requestApi.setConexionCtrlId(boletoSolicitado.getConexionCtrlId());
		requestApi.setConexionGrupo(boletoSolicitado.getConexionGrupo());
		requestApi.setSequencia(boletoSolicitado.getSequencia());
		requestApi.setVolta(isVolta);
		requestApi.setClienteId(aClienteId);
		
		Boleto boleto = rjApiService.bloquearPoltrona(requestApi);

		if (boleto == null) {
			throw new Exception("Não foi possível realizar a reserva!");
		} else {
			return boleto;
		}
	}

	/**
	 * The sale is keyed by the boleto's hashTransacaoApi, with its getNumOperacion sent as the
	 * localizer. Passenger fields come from the boleto and payment fields from tarjeta. Unlike
	 * reserva, the result of confirmaVenda is returned unchecked, null included.
	 */
	public Boleto confirmar(Tarjeta tarjeta, Boleto boletoAConfirmar) throws Exception {
		
		RequestBodyConfirmarVenda requestApi = new RequestBodyConfirmarVenda();
		
		requestApi.setTransacao(boletoAConfirmar.getHashTransacaoApi());
		requestApi.setNomePassageiro(boletoAConfirmar.getNombrePasajero());
		requestApi.setDocumentoPassageiro(boletoAConfirmar.getDescNumDoc());
		requestApi.setTipoDocumentoPassageiro("RG");
		requestApi.setLocalizador(boletoAConfirmar.getNumOperacion());
		requestApi.setEmail(boletoAConfirmar.getDescCorreo());
		requestApi.setDocumento2Passageiro(boletoAConfirmar.getDescNumDoc2());
		requestApi.setTipoDocumento2Passageiro(boletoAConfirmar.getTipoDoc2());
		requestApi.setFormaPagamento(tarjeta.getTipoOperacion());
		requestApi.setIdFormaPagamento(2);
		requestApi.setCartao(tarjeta.getNumTarjeta());
		requestApi.setBandeiraCartao(tarjeta.getTipoTarjeta());
		requestApi.setTitularCartao("Fulano Silva");
		requestApi.setAutorizacao(tarjeta.getAutorizacion());
		requestApi.setNsu(tarjeta.getNsu());
		requestApi.setNsuHost(tarjeta.getNsuHost());
		requestApi.setNumParcelas(tarjeta.getCantParcelas());
		
		// Insurance is attached only when an id is present. Km and valor must then also be numeric
		// text, since Long.parseLong and new BigDecimal throw NumberFormatException on null or
		// non-numeric input. For example, id "3", km "120", valor "4.50" gives a SeguroOpcional
		// with id 3, km 120 and valor 4.50.
		if(ObjectUtil.isNotNull(boletoAConfirmar.getSeguroOpcionalId())) {

			SeguroOpcional seguroW2i = new SeguroOpcional();
			
			seguroW2i.setId( Long.parseLong(boletoAConfirmar.getSeguroOpcionalId()) );
			seguroW2i.setKm( Long.parseLong(boletoAConfirmar.getSeguroOpcionalKm()) );
			seguroW2i.setRg( boletoAConfirmar.getSeguroOpcionalRG() );
			seguroW2i.setValor( new BigDecimal(boletoAConfirmar.getSeguroOpcionalValor()) );
			requestApi.setSeguroOpcional(seguroW2i);
		}
		
		return rjApiService.confirmaVenda(requestApi);
	}
	
	/**
	 * Sends the boleto as a one-element list and returns only the first element of the answer; a
	 * null or empty answer becomes an Exception.
	 */
	public Boleto confirmarReservacion(Boleto boletoSolicitado) throws Exception {
		List<Boleto> lsBoleto = getWS().confirmarReservacion(Arrays.asList(boletoSolicitado), null, false);

		if (lsBoleto != null && !lsBoleto.isEmpty()) {
			return lsBoleto.get(0);
		} else {
			throw new Exception("Não foi possível realizar a reserva!");
		}
	}
	
	public String concretarReservacion(String transacaoId) {
		String boletoId = getWS().concretarReservacion(transacaoId, null, null);
		return boletoId;
	}

	/**
	 * Releases the seat hold for the transaction and returns true only when desbloquearPoltrona
	 * produced a non-null status. ParseException and DatatypeConfigurationException are printed
	 * and yield false, while any other exception propagates to the caller.
	 */
	public boolean cancelamento(String idTransacao) {
		
		RequestBodyDesbloqueioPoltrona requestApi = new RequestBodyDesbloqueioPoltrona();
		
		requestApi.setTransacao(idTransacao);
		
		String status = null;
		
		try {
		
			status = rjApiService.desbloquearPoltrona(requestApi);
		
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (DatatypeConfigurationException e) {
			e.printStackTrace();
		}
		
		return ObjectUtil.isNotNull(status);
	}

	/**
	 * Cancels the sale for the given transaction with setValidarMulta(true), and returns the
	 * cancelaVenda result as is. The pagamento argument does not reach the request.
	 */
	public DevolucaoBilhete devolucao(String hashTransacaoApi, Pagamento pagamento) {

		log.info("Parametros da devolução");
		log.info("transacao: " + hashTransacaoApi);
		
		RequestBodyCancelaVenda requestApi = new RequestBodyCancelaVenda();
		
		requestApi.setTransacao(hashTransacaoApi);
		requestApi.setValidarMulta(true);
		
		return rjApiService.cancelaVenda(requestApi);
	}

	
	/**
	 * servico, origem, destino and empresaId are parsed with Long.parseLong before the call, so a
	 * null or non-numeric value throws NumberFormatException before any request is made.
	 */
	public ItemCliente validaEstudanteVendaExterna(String origem, String destino, String data, String servico, String grupo, String cliente, String empresaId) {
		log.info("Parametros ValidaEstudanteVendaExternaV2");
		log.info("cliente: " + cliente);
		log.info("servico: " + servico);
		log.info("data   : " + data);
		log.info("origem : " + origem);
		log.info("destino: " + destino);
		log.info("empresa: " + empresaId);
		return getWS().validaEstudanteVendaExternaV2(cliente, Long.parseLong(servico), data, Long.parseLong(origem), Long.parseLong(destino), Long.parseLong(empresaId));
	}

	/**
	 * Any exception, whether from the lookup or from walking the map, is printed and turned into a
	 * null result, so callers must check for null. Each origin and destination pair is also
	 * written to standard output as "originId,destinationId;".
	 */
	public OrigenDestinoVenta origemDestino(int idEmpresa) {
		try {
			OrigenDestinoVenta od = getWS().buscarOrigenDestinoVenta(idEmpresa);
			
			for (OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : od.getMapOrigenDestinoVenta().getEntry()) {
				for (Parada parada : entry.getValue().getLsParadaDestino()) {
	                System.out.println(entry.getKey().getId() + "," + parada.getId() + ";");
				}
			}
			return od;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Only a null answer counts as not found; an empty itinerary list is returned as is.
	 * getServico must parse as an int.
	 */
	public List<ItemItinerario> percurso(Percurso percurso) throws Exception {
		log.info("TOTALBUS percurso Servico : " + percurso.getServico());
		log.info("TOTALBUS percurso Data    : " + percurso.getData());
		List<ItemItinerario> lsItemItinerario = getWS().buscarItinerarioCorrida(Integer.parseInt(percurso.getServico()), percurso.getData());
		if (lsItemItinerario == null) {
			throw new Exception("Nenhum itinerário encontrado!");
		}
		else {
			return lsItemItinerario;
		}
	}
	
	/**
	 * Behaves like the Percurso overload but takes the service and date as separate strings.
	 */
	public List<ItemItinerario> percurso(String servico, String data) throws Exception {
		log.info("TOTALBUS percurso Servico : " + servico);
		log.info("TOTALBUS percurso Data    : " + data);
		List<ItemItinerario> lsItemItinerario = getWS().buscarItinerarioCorrida(Integer.parseInt(servico), data);
		if (lsItemItinerario == null) {
			throw new Exception("Nenhum itinerário encontrado!");
		}
		else {
			return lsItemItinerario;
		}
	}
	
	public String insertarTaxaConveniencia(Integer empresaId, String numOperacao, BigDecimal vlrTaxaConveniencia){
		return getWS().insertarTaxaConveniencia(empresaId, numOperacao, vlrTaxaConveniencia);
	}
	
	public List<ItemAgencia> buscarInformacoesAgencias(Integer localidadeId) {
		return getWS().buscarInformacoesAgencia(localidadeId);
	}

	public List<Constante> buscarConstantes() {
		return getWS().buscarConstantes();
	}
	
	public Boleto consultarBoleto(Long boletoId){
		return getWS().consultarBoleto(boletoId);
	}
	
	public ClienteRet cadastrarCliente(Cliente cliente) throws Exception {
		ClienteRet retorno = getWS().cadastrarCliente(cliente, "");
		return retorno;
	}
	
	/**
	 * Unlike the other lookups, this one goes through getWSConsulta with the endpoint field, so
	 * getInstance decides which endpoint is used. numeroDocumento is passed on but left out of the
	 * log line.
	 */
	public RetornoCupomDesconto buscarCupomDesconto(String codigo,String origemId,String destinoId, String usuarioId, String puntoVentaId,
            String marcaId, String rutaId, String claseServicioId, String dataViagem, String transacaoId, String	numeroDocumento) throws ParseException {

		log.info("TOTALBUS BuscarCupomDesconto : " + codigo 
				  + " OrigemId: "           + origemId
				  + " DestinoId: "          + destinoId
				  + " usuarioId: "          + usuarioId
				  + " puntoVentaId: "       + puntoVentaId
				  + " marcaId: "            + marcaId
				  + " rutaId: "             + rutaId
				  + " claseServicioId: "    + claseServicioId
				  + " dataViagem "          + dataViagem
				  + " transacaoId "         + transacaoId);
		return getWSConsulta(endpoint).buscarCupomDesconto(codigo, origemId, destinoId, usuarioId, puntoVentaId,
				marcaId, rutaId, claseServicioId, dataViagem, transacaoId, numeroDocumento);
	}

    public String insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, BigDecimal vlrTaxaConveniencia){
        return getWS().insertarSeguroOpicional(empresaId, numOperacao, boletoId, vlrTaxaConveniencia);
    }
	
    /**
     * A null or empty list returns false without calling the service; otherwise the service's
     * answer is returned.
     */
    public Boolean validaStatusBloqueo(List<Boleto> boletos){
		Boolean statusBloqueo = false;
		if ((boletos != null) && !boletos.isEmpty()){
			statusBloqueo = getWS().validaStatusBloqueo(boletos);
		}
		return statusBloqueo;
	}
}
