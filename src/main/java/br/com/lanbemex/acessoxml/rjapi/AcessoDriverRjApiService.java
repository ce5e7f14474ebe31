/*
 * Adapts the sale flow of a bus-ticket system to a set of per-operation API services that share
 * one RjApiClient built from a URL, credential and tenant id. Each public method turns the
 * caller's beans or strings into that operation's request body, calls the matching service and
 * hands back its result. Lookups and the seat block turn a missing result into an Exception with a
 * Portuguese message. Release, cancellation-status and refund-by-id calls instead log the failure
 * and return false or null, and coupon validation wraps its failure in an error object.
 */
package br.com.lanbemex.acessoxml.rjapi;

import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.ErroCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.acessoxml.totalbus.ws.Autobus;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete;
import br.com.lanbemex.acessoxml.totalbus.ws.ItinerarioApi;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;
import br.com.lanbemex.vendaweb.rjapi.beans.DescontoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.SeguroOpcional;
import br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona.BloquearPoltronaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona.RequestBodyBloqueioPoltrona;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.CancelarVendaPorBoletoIdRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.CancelarVendaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyCancelaVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ConsultarCategoriasCorridaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda.ConfirmarVendaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda.RequestBodyConfirmarVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.BuscaCorridaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.RequestBodyBuscaCorridas;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus.BuscaOnibusRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultaonibus.RequestBodyBuscaOnibus;
import br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona.DesbloquearPoltronaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.desbloqueiopoltrona.RequestBodyDesbloqueioPoltrona;
import br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra.ProcessarEventoExtraRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra.RequestBodyProcessarEventoExtra;
import br.com.lanbemex.vendaweb.rjapi.servicos.eventoextra.processarEventoExtra.ResponseApiProcessarEventoExtra;
import br.com.lanbemex.vendaweb.rjapi.servicos.itinerario.buscarItinerarioCorrida.BuscarItinerarioCorridaRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.itinerario.buscarItinerarioCorrida.RequestBodyBuscarItinerarioCorrida;
import br.com.lanbemex.vendaweb.rjapi.servicos.pricing.RequestBodyValidarDesconto;
import br.com.lanbemex.vendaweb.rjapi.servicos.pricing.ValidarCupomRjApiService;

import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class AcessoDriverRjApiService {
	
	private static Logger log = Logger.getLogger(AcessoDriverRjApiService.class);
	
	/**
	 * The one client behind every service field below; the constructor creates it first and passes
	 * this same instance to each service, so all calls go to the same URL and tenant with the same
	 * credential.
	 */
	private RjApiClient rjApiClient;
	private BuscaCorridaRjApiService buscaCorridaRjApiService;
	private ConsultarCategoriasCorridaRjApiService consultarCategoriasCorridaRjApiService;
	private BuscaOnibusRjApiService buscaOnibusRjApiService;
	private BloquearPoltronaRjApiService bloquearPoltronaRjApiService;
	private DesbloquearPoltronaRjApiService desbloquearPoltronaRjApiService;
	private ConfirmarVendaRjApiService confirmarVendaRjApiService;
	private CancelarVendaRjApiService cancelarVendaRjApiService;
	private CancelarVendaPorBoletoIdRjApiService cancelarVendaPorBoletoIdRjApiService;
	private BuscarItinerarioCorridaRjApiService buscarItinerarioCorridaRjApiService;
	private ProcessarEventoExtraRjApiService processarEventoExtraRjApiService;
	private ValidarCupomRjApiService validarCupomRjApiService;

	
	/**
	 * Builds the client once and then every service around it; nothing else is set up, so all
	 * methods can be called right after construction.
	 */
	public AcessoDriverRjApiService(String apiUrlRequest, String apiCredencialRequest, String apiTenantIdRequest) {
		rjApiClient = new RjApiClient(apiUrlRequest, apiCredencialRequest, apiTenantIdRequest);
		
		buscaCorridaRjApiService = new BuscaCorridaRjApiService(rjApiClient);
		consultarCategoriasCorridaRjApiService = new ConsultarCategoriasCorridaRjApiService(rjApiClient);
		// The bus search gets the category service as well as the client, so the category service
		// has to be created before this line.
		buscaOnibusRjApiService = new BuscaOnibusRjApiService(rjApiClient, consultarCategoriasCorridaRjApiService);
		bloquearPoltronaRjApiService = new BloquearPoltronaRjApiService(rjApiClient);
		desbloquearPoltronaRjApiService = new DesbloquearPoltronaRjApiService(rjApiClient);
		confirmarVendaRjApiService = new ConfirmarVendaRjApiService(rjApiClient);
		cancelarVendaRjApiService = new CancelarVendaRjApiService(rjApiClient);
		cancelarVendaPorBoletoIdRjApiService = new CancelarVendaPorBoletoIdRjApiService(rjApiClient);
		buscarItinerarioCorridaRjApiService = new BuscarItinerarioCorridaRjApiService(rjApiClient);
		processarEventoExtraRjApiService = new ProcessarEventoExtraRjApiService(rjApiClient);
		validarCupomRjApiService = new ValidarCupomRjApiService(rjApiClient);
	}
	
	/**
	 * Only origin, destination, the date string, the return flag and the optional category filters
	 * go into the request; the date travels exactly as received. A null list from the search
	 * becomes an Exception, and any list the service returns otherwise goes back unchanged.
	 */
	public List<Corrida> consulta(String endpoint, String pOrigem, String pDestino, String pData,
			String pEmpresa, String usuarioLogado, String agenciaLogado, boolean isVolta, boolean isConexaoIlimitada,
			List<FiltroCategorias> lsFiltroCategorias) throws Exception {
		
		// The XML calendar conversion here only feeds the log text, and Java evaluates the
		// concatenation before log.info runs, so a date the converter cannot handle affects this
		// call even when INFO logging is off.
		log.info("TOTALBUS Consulta Data Parametro : " + pData + " Data GregorianCalendar: " + AcessoDriverConverter.strToXMLGregorianCalendar(pData));
		
		RequestBodyBuscaCorridas requestApi = new RequestBodyBuscaCorridas();
		requestApi.setOrigem(pOrigem);
		requestApi.setDestino(pDestino);
		requestApi.setData(pData);
		requestApi.setVolta(isVolta);
		
		// Filters are only attached when the list is present and has elements; otherwise the
		// request's filter field is left untouched.
		if(ObjectosUtil.nonNull(lsFiltroCategorias) && !lsFiltroCategorias.isEmpty()) {
			requestApi.setFiltroCategorias(lsFiltroCategorias);
		}
		
		List<Corrida> lsCorrida = buscaCorridaRjApiService.buscaCorridas(requestApi);
		
		if(ObjectosUtil.isNull(lsCorrida)) {
			throw new Exception("Nenhuma corrida encontrada!");
		}
		
		return lsCorrida;
	}

	/**
	 * Copies date, origin, destination, service and return flag from the Viagem into a seat-map
	 * request and returns the bus found.
	 */
	public Autobus viagem(Viagem viagem, String pontoDeVenda) throws Exception {
		
		log.info("TOTALBUS Viagem Data Parametro : " + viagem.getData() + " Data GregorianCalendar: " + AcessoDriverConverter.strToXMLGregorianCalendar(viagem.getData()));
		
		RequestBodyBuscaOnibus requestApi = new RequestBodyBuscaOnibus();
		requestApi.setData(viagem.getData());
		requestApi.setOrigem(viagem.getOrigem());
		requestApi.setDestino(viagem.getDestino());
		requestApi.setServico(viagem.getServico());
		requestApi.setVolta(viagem.isVolta());
		
		// A null bus, a null seat list and an empty seat list all end in the same "Nenhuma viagem
		// encontrada!" exception, so the caller cannot tell these cases apart.
		Autobus autoBus = buscaOnibusRjApiService.buscaOnibus(requestApi);

		//Considera nulo se enviar lista de poltronas vazia
		if (autoBus == null || autoBus.getDetallesDiagrama() == null || autoBus.getDetallesDiagrama().isEmpty()) {
			throw new Exception("Nenhuma viagem encontrada!");
		}
		return autoBus;
	}

	/**
	 * Blocks one seat for the requested ticket and returns the Boleto the API answers with. Every
	 * value comes from boletoSolicitado except the client id and the return and child-gratuity
	 * flags.
	 */
	public Boleto reserva(Long aClienteId, Boleto boletoSolicitado, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, boolean isVolta, boolean isGratuidadeCrianca) throws Exception {
		
		RequestBodyBloqueioPoltrona requestApi = new RequestBodyBloqueioPoltrona();
		
		// Origin and destination ids are narrowed to int with intValue() before being sent.
		requestApi.setOrigem(boletoSolicitado.getOrigenId().intValue());
		requestApi.setDestino(boletoSolicitado.getDestinoId().intValue()); 
		// The trip date is turned into a Date and printed as yyyy-MM-dd by a SimpleDateFormat in
		// the JVM's default time zone, so the day sent is the day in that zone.
		requestApi.setData(new SimpleDateFormat("yyyy-MM-dd").format(boletoSolicitado.getFechaCorrida().toGregorianCalendar().getTime()));
		requestApi.setPoltrona(boletoSolicitado.getNumAsiento()); 
		requestApi.setServico(boletoSolicitado.getCorridaId());
		requestApi.setNumOperacion(boletoSolicitado.getNumOperacion()); 
		requestApi.setConexionCtrlId(boletoSolicitado.getConexionCtrlId()); 
		requestApi.setConexionGrupo(boletoSolicitado.getConexionGrupo()); 
		requestApi.setSequencia(boletoSolicitado.getSequencia());
		requestApi.setVolta(isVolta);
		requestApi.setClienteId(aClienteId); //no ultimo parametro está vindo a coluna id do cliente
		requestApi.setPorcentagem(boletoSolicitado.getPorcentagemPricingPoltrona());
		requestApi.setPricingId(boletoSolicitado.getIdPricingPoltrona());  
		requestApi.setGratuidadeCrianca(isGratuidadeCrianca);
		
		//passa a categoria no reservaNormal
		if (ObjectosUtil.nonNull(boletoSolicitado.getCategoriaId()) && boletoSolicitado.getCategoriaId().intValue() != -1) {
			// A category is sent only when present and different from -1; with -1 or no category
			// the request field stays unset.
			requestApi.setCategoriaId(boletoSolicitado.getCategoriaId());
		}
		
		Boleto boleto = bloquearPoltronaRjApiService.bloquearPoltrona(requestApi);
		
		// A null answer from the block call becomes an Exception here, so callers only ever
		// receive a non-null Boleto.
		if(boleto == null) {
			throw new Exception("Não foi possível realizar a reserva!");
		}
		
		return boleto;
	}
	
	/**
	 * Sends the sale confirmation for a previously reserved ticket and returns whatever Boleto the
	 * API gives back.
	 */
	public Boleto confirmar(Tarjeta tarjeta, Boleto boletoAConfirmar, ConfirmacaoParametrosRequest confirmacaoRequest) throws Exception {
		
		RequestBodyConfirmarVenda requestApi = new RequestBodyConfirmarVenda();

		// Both branches send the transaction hash, passenger name and document. The Pix branch
		// adds the payment-form id and gateway fields from confirmacaoRequest. The card branch
		// adds the locator, contact data, second document, loyalty number, client id and TEF card
		// data, and always sends payment-form id 2. tarjeta is only read in the card branch, so
		// the Pix path never touches it.
		if (confirmacaoRequest.getIsPagamentoPix()) {
			// se for pagamento Pix, usa os dados diferentes para confirmar venda
			requestApi.setTransacao(boletoAConfirmar.getHashTransacaoApi());
			requestApi.setNomePassageiro(boletoAConfirmar.getNombrePasajero());
			requestApi.setDocumentoPassageiro(boletoAConfirmar.getDescNumDoc());
			requestApi.setIdFormaPagamento(confirmacaoRequest.getIdFormaPagamento());
			requestApi.setGatewayProvider(confirmacaoRequest.getGatewayProvider());
			requestApi.setGatewayCorrelationId(confirmacaoRequest.getGatewayCorrelationId());
			requestApi.setGatewayTransacao(confirmacaoRequest.getGatewayTransacao());
		}else {
			// Se não é pagamento Pix, usa os dados de cartão de crédito/débito para confirmar venda
			requestApi.setTransacao(boletoAConfirmar.getHashTransacaoApi());
			requestApi.setNomePassageiro(boletoAConfirmar.getNombrePasajero());
			requestApi.setDocumentoPassageiro(boletoAConfirmar.getDescNumDoc());
			requestApi.setTipoDocumentoPassageiro("RG"); //Sempre RG
			requestApi.setLocalizador(boletoAConfirmar.getNumOperacion());
			requestApi.setEmail(boletoAConfirmar.getDescCorreo());
			requestApi.setTelefone(boletoAConfirmar.getDescTelefono());
			requestApi.setEndereco(boletoAConfirmar.getDescEndereco());
			requestApi.setDocumento2Passageiro(boletoAConfirmar.getDescNumDoc2());
			requestApi.setTipoDocumento2Passageiro(boletoAConfirmar.getTipoDoc2());
			requestApi.setNumeroFidelidade(boletoAConfirmar.getNumFidelidad());
			requestApi.setClienteId(boletoAConfirmar.getClienteId());
			requestApi.setFormaPagamento(tarjeta.getTipoOperacion());
			requestApi.setIdFormaPagamento(2); //default para cartão
			requestApi.setCartao(tarjeta.getNumTarjeta());
			requestApi.setBandeiraCartao(tarjeta.getTipoTarjeta());
			requestApi.setTitularCartao(tarjeta.getNombre());
			requestApi.setAutorizacao(tarjeta.getAutorizacion()); //número de autorização do TEF
			requestApi.setNsu(tarjeta.getNsu()); //código único de transação da maquinona TEF
			requestApi.setNsuHost(tarjeta.getNsuHost()); //número do host de transação (estabelecimento)
			requestApi.setNumParcelas(tarjeta.getCantParcelas());
		}
		
		// Gerar o cupom desconto intermediário
		if (ObjectosUtil.nonNull(boletoAConfirmar.getCupomDesconto())) {
			// The coupon attached to the ticket is wrapped in a DescontoBilhete only when one is
			// present; otherwise no discount goes in the request.
			requestApi.setDesconto(new DescontoBilhete(boletoAConfirmar.getCupomDesconto()));
		}
		
		// Gerar o seguro opcional
		if (ObjectosUtil.nonNull(boletoAConfirmar.getSeguroOpcionalId()) && !"null".equals(boletoAConfirmar.getSeguroOpcionalId())) {
			// The id check turns away both null and the literal text "null". Past it, km and id go
			// through Long.parseLong and the value through new BigDecimal, so a missing or
			// non-numeric value throws before the sale is sent. For example, id "12", km "350" and
			// value "4.50" give insurance id 12, 350 km and a value of 4.50.
			SeguroOpcional seguro = new SeguroOpcional();
			seguro.setId(Long.parseLong(boletoAConfirmar.getSeguroOpcionalId()));
			seguro.setKm(Long.parseLong(boletoAConfirmar.getSeguroOpcionalKm()));
			seguro.setRg(boletoAConfirmar.getSeguroOpcionalRG());
			seguro.setValor(new BigDecimal(boletoAConfirmar.getSeguroOpcionalValor()));
			requestApi.setSeguroOpcional(seguro);
		}
	
		// Unlike reserva, a null Boleto is not turned into an exception here; it is passed
		// straight to the caller.
		Boleto boleto = confirmarVendaRjApiService.confirmaVenda(requestApi);
		
		return boleto;
	}
	
	/**
	 * Releases a blocked seat by its transaction id. Any exception is logged and swallowed, and
	 * the result is true only when the service returned a status; the status text itself is not
	 * checked.
	 */
	public boolean cancelarReserva(String idTransacao) {
		
		RequestBodyDesbloqueioPoltrona requestApi = new RequestBodyDesbloqueioPoltrona();
		requestApi.setTransacao(idTransacao);
		
		String status = null;
		
		try {
			status = desbloquearPoltronaRjApiService.desbloquearPoltrona(requestApi);
		} catch(Exception e) {
			log.error("Erro ao cancelarReserva => ".concat(e.getMessage()));
		}
		
		return ObjectosUtil.nonNull(status);
	}

	/**
	 * Passes the request through unchanged; on any exception it logs the message and returns null,
	 * so callers must check for null.
	 */
	public ResponseApiConsultaBilheteCancel consultaStatusCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento) {
		try {
			return cancelarVendaPorBoletoIdRjApiService.consultaStatusBilheteCancelamento(requestBodyConsultaBilheteCancelamento);
		} catch(Exception e) {
			log.error("Erro em consultaStatusCancelamento:".concat(e.getMessage()));
			return null;
		}
	}
	
	// Cancelamento por api BoletoId
	public DevolucaoBilhete devolucaoByApi(RequestBodyCancelaVenda requestApiCancelaVenda) {
		 // The request goes through unchanged to the cancel-by-ticket-id service; any exception is
		 // logged and turned into a null result.
		 try {
			 	return cancelarVendaPorBoletoIdRjApiService.cancelaVendaPorBoletoId(requestApiCancelaVenda);
			 } catch(Exception e) {
				 log.error("Devolucao: Erro em devolucaoByApi!");
				 log.error(e);
				 return null;
		 }
	}

	
	/**
	 * Refunds a ticket by trying the value first as a numeric ticket id and falling back to
	 * treating it as the API transaction hash.
	 */
	public DevolucaoBilhete devolucao(String hashTransacaoApi) {
		log.info("Parametros da devolução");
		log.info("transacao: " + hashTransacaoApi);
		
		DevolucaoBilhete devolucaoRetorno;
		RequestBodyCancelaVenda requestApi = new RequestBodyCancelaVenda();
		// The same request object serves both attempts, so the fine-validation flag set here
		// applies to both.
		requestApi.setValidarMulta(true);
		 try {
			 // A numeric value such as "123456" becomes ticket id 123456 and is cancelled by id. A
			 // non-numeric value fails here, and so does any error thrown by the cancel-by-id
			 // call. Either failure moves on to the fallback.
			 Long boletoId = Long.parseLong(hashTransacaoApi);
			 requestApi.setNumeroBilhete(boletoId);
			 devolucaoRetorno = cancelarVendaPorBoletoIdRjApiService.cancelaVendaPorBoletoId(requestApi);
		 } catch(Exception e) {
			 log.error("Devolucao: Erro parse boletoid. Tentando com o hash transacao da api");
			 log.error(e);
			 // In the fallback the ticket id stays set if the parse had succeeded, and anything
			 // thrown by the hash-based cancel is not caught and reaches the caller.
			 requestApi.setTransacao(hashTransacaoApi);
			 devolucaoRetorno = cancelarVendaRjApiService.cancelaVenda(requestApi);
		 }
		return devolucaoRetorno;
	}
	
	public ItinerarioApi percurso(Percurso percurso) throws Exception {
		

		// Only the date and service are taken from the Percurso; the lookup itself is done by the
		// string overload.
		String data = percurso.getData();
		String servico = percurso.getServico();
		
		return percurso(servico, data);
	}
	
	public ItinerarioApi percurso(String servico, String data) throws Exception {
		
		log.info("TOTALBUS percurso Servico : " + servico);
		log.info("TOTALBUS percurso Data    : " + data);
		
		// The service code must be an integer string: Integer.parseInt throws
		// NumberFormatException for null or non-numeric text before any API call. The date goes
		// through as received.
		RequestBodyBuscarItinerarioCorrida reqApiBody = new RequestBodyBuscarItinerarioCorrida(data, Integer.parseInt(servico));
		ItinerarioApi lsItemItinerario = buscarItinerarioCorridaRjApiService.buscarItinerarioCorrida(reqApiBody);
		
		// A null itinerary becomes an Exception, so callers only receive a non-null result.
		if(lsItemItinerario == null) {
			throw new Exception("Nenhum itinerário encontrado!");
		}
		
		return lsItemItinerario;
	}

	/**
	 * Método responsavel por enviar parametros para API responsavel por lançar receita/despesa
	 * 
	 * @param empresaId       Misma empresa usada en la venta 
	 * @param requestEventoExtraJson  corpo da requisição em JSON
	 * @param valorReceitaDespesa     valor da receita/despesa
	 * @return resposta da API como texto
	 */
	public String lancaEventoExtraReceitaDespesa(Integer empresaId, String requestEventoExtraJson, BigDecimal valorReceitaDespesa) throws Exception {
		// The request body is built only from the JSON text, with Gson's default settings mapping
		// JSON fields onto the request class; malformed JSON makes Gson throw before the API is
		// called.
		RequestBodyProcessarEventoExtra reqBodyApi = new GsonBuilder()
				.create().fromJson(requestEventoExtraJson, RequestBodyProcessarEventoExtra.class);
		
		ResponseApiProcessarEventoExtra responseApi = processarEventoExtraRjApiService.processarEventoExtra(reqBodyApi); 
		
		// The caller receives the response object's toString(), so the text format depends on that
		// class.
		return responseApi.toString();
	}


	/**
	 * Método responsável por buscar o desconto da totalbus
	 * @param cupomDesconto codigo para desconto
	 * @param origemId id da origem
	 * @param destinoId id do destino 
	 * @param usuarioId id do usuario
	 * @param puntoVentaId id do ponto de venda
	 * @param marcaId identificador da marca
	 * @param rutaId rota_id
	 * @param claseServicioId id da classe de serviço
	 * @param dataViagem "dd/MM/yyyy" data da viagem
	 * @param transacaoId id da transação
	 * @param numeroDocumento número do documento
	 * @return cupom validado ou o erro da validação
	 * @throws ParseException 
	 */
	public RetornoCupomDesconto buscarCupomDesconto(String cupomDesconto, String origemId, String destinoId, String usuarioId, String puntoVentaId,
			String marcaId, String rutaId, String claseServicioId, String dataViagem, String transacaoId, String numeroDocumento) throws ParseException {
		log.info("TOTALBUS BuscarCupomDesconto : " + cupomDesconto + " OrigemId: " + origemId +
				" DestinoId: " + destinoId +
				" usuarioId: " + usuarioId +
				" puntoVentaId: " + puntoVentaId +
				" marcaId: " + marcaId +
				" rutaId: " + rutaId +
				" claseServicioId: " + claseServicioId +
				" dataViagem " + dataViagem +
				" corridaId " + transacaoId);
		
		// Each id is parsed before the API call. A null or non-numeric value throws
		// NumberFormatException, which is unchecked and not caught here, so it reaches the caller
		// even though only ParseException is declared.
		Long _origemId = Long.parseLong(origemId);
		Long _destinoId = Long.parseLong(destinoId);
		Integer _marcaId = Integer.parseInt(marcaId);
		Integer _rutaId = Integer.parseInt(rutaId);
		Integer _claseServicioId = Integer.parseInt(claseServicioId);
		Long _transacaoId = Long.parseLong(transacaoId);
		// The date is read as dd/MM/yyyy and rewritten as yyyy-MM-dd. SimpleDateFormat is lenient
		// by default, so day 32 of month 01 rolls over to day 01 of month 02 instead of failing.
		Date _dataViagemDate = new SimpleDateFormat("dd/MM/yyyy").parse(dataViagem);
		String _dataViagem = new SimpleDateFormat("yyyy-MM-dd").format(_dataViagemDate);
		
		RequestBodyValidarDesconto requestBody = new RequestBodyValidarDesconto(cupomDesconto, _origemId, _destinoId, _rutaId,
				_marcaId, _claseServicioId, _dataViagem, _transacaoId, numeroDocumento);
		
		CupomDesconto cupomDescontoApi = null;
		ErroCupomDesconto erroCupomDesconto = null;
		
		// A failed validation is caught and its message kept in an ErroCupomDesconto. On success
		// the error part is null, and after a failure the coupon part is null.
		try {
			cupomDescontoApi = validarCupomRjApiService.validaCupomDesconto(requestBody);
		} catch(Exception e) {
			log.error("Erro no cupom desconto => cupom: " + cupomDesconto + ", transacaoId: " + transacaoId +  e.getMessage());
			erroCupomDesconto = new ErroCupomDesconto(e.getMessage());
		}
		
		return new RetornoCupomDesconto(cupomDescontoApi, erroCupomDesconto);
	}

	/**
	 * Returns the category list straight from the service, with no null check or exception
	 * handling.
	 */
	public List<ResponseApiConsultarCategorias> consultarListaCategorias() {
		return consultarCategoriasCorridaRjApiService.consultarCategorias();
	}

}
