/*
 * Wraps a JAX-WS VentaService client: every public method builds a new port through getWS or
 * getWSConsulta, turns its string arguments into numbers or XML dates, and calls one remote
 * operation. Which operation runs is chosen by which session values are present, such as logged
 * user, agency, point of sale or connection control id. The endpoint field is the only state
 * shared between calls, and it must be set by the one-argument constructor or getInstance before
 * any method that uses getWS. Several methods turn a null or empty reply into a plain Exception,
 * so callers get an exception rather than an empty result.
 */
package br.com.lanbemex.acessoxml.driver;

import static br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter.strToInt;
import static br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter.strToLong;
import static br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter.strToXMLGregorianCalendar;

import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService;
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
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta.MapOrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Parada;
import br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta;
import br.com.lanbemex.acessoxml.totalbus.ws.VentaService;
import br.com.lanbemex.acessoxml.totalbus.ws.VentaService_Service;

import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AcessoDriverService {

    /**
     * Fixed user id passed as the second argument of desbloquearAsiento in cancelamento.
     */
    private static final Integer USUARIO_ID = -1;

    /**
     * Service address read by getWS and by buscarCupomDesconto. It stays null after the
     * no-argument constructor, and getWS then fails with a NullPointerException at endsWith.
     */
    private String endpoint;
    
    private static Logger log = Logger.getLogger(AcessoDriverService.class);
	
	/**
	 * Leaves endpoint null, so getInstance must be called before any remote method except
	 * consulta, which takes its own address.
	 */
	public AcessoDriverService(){
		
	}
	
	
	public AcessoDriverService(String endpoint){
		this.endpoint = endpoint;
	}
	
	/**
	 * Returns nothing despite its name; it only replaces this object's endpoint, and later calls
	 * use the new address.
	 */
	public void getInstance(String endpoint) {
		this.endpoint = endpoint;
	}

	private VentaService getWSConsulta(String endpointConsulta) {
	    // A relative endpoint resolves against the classpath directory of VendaPassagemService's
	    // package; an absolute URL string ignores this base, as java.net.URL(URL, String) does.
	    URL baseUrl = VendaPassagemService.class.getResource(".");
        URL url = null;
	    try {
	        if (!endpointConsulta.endsWith("WSDL")) {
                url = new URL(baseUrl, endpointConsulta.concat("?WSDL"));
            } else {
	           url = new URL(baseUrl, endpointConsulta);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        VentaService_Service totalBusWs = new VentaService_Service(url);
        VentaService vs = totalBusWs.getVentaServiceImplPort(); 
        
        BindingProvider bp = (BindingProvider) vs;
        
        // The WSDL URL is only used to create the proxy; this request-context key is
        // BindingProvider's endpoint-address property, so calls go to the address without "?WSDL".
        bp.getRequestContext().put("javax.xml.ws.service.endpoint.address", endpointConsulta);
        
        return vs;
	}
	
	/**
	 * Same construction as getWSConsulta but reads the endpoint field and adds a connection
	 * timeout of 15000 and a receive timeout of 300000 through request-context keys. Whether those
	 * keys take effect depends on the JAX-WS implementation in use. No port is cached; every call
	 * pays the service creation again.
	 */
	private VentaService getWS() {	    
	    URL baseUrl = VendaPassagemService.class.getResource(".");
        URL url = null;
        try {
            if (!endpoint.endsWith("WSDL")) {
                url = new URL(baseUrl, endpoint.concat("?WSDL"));
            } else {
                url = new URL(baseUrl, endpoint);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        VentaService_Service totalBusWs = new VentaService_Service(url);
        VentaService vs = totalBusWs.getVentaServiceImplPort(); 
        
        BindingProvider bp = (BindingProvider) vs;
        
        bp.getRequestContext().put("javax.xml.ws.service.endpoint.address", endpoint);
        //connection timeout
        bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 15000);
        //receive timeout
        bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 300000);

		return vs;
	}
	
	/**
	 * Uses the endpoint parameter, not the field, and goes through getWSConsulta, so no timeouts
	 * apply. A non-null agenciaLogado selects the agency query with the agency parsed as int.
	 * Otherwise isConexaoIlimitada picks between the unlimited-connection query and the plain one.
	 * Origin is trimmed and parsed with Long.parseLong, so a null or non-numeric origin throws
	 * before any call.
	 */
	public List<Corrida> consulta(String endpoint, String pOrigem, String pDestino, String pData, String pEmpresa, String usuarioLogado, String agenciaLogado, boolean isVolta, boolean isConexaoIlimitada) throws Exception {
		// The date conversion runs here even when info logging is off, so a bad date fails at this
		// line before the remote call.
		log.info("TOTALBUS Consulta Data Parametro : " + pData + " Data GregorianCalendar: " + strToXMLGregorianCalendar(pData));
		List<Corrida> lsCorrida = null;
        if(agenciaLogado != null) {
           lsCorrida = getWSConsulta(endpoint)
                    .consultarCorridasAgencia(Long.parseLong(pOrigem.trim()), 
                                              strToLong(pDestino.trim()), 
                                              strToXMLGregorianCalendar(pData), 
                                              isVolta,  
                                              pEmpresa, 
                                              Integer.parseInt(agenciaLogado));
        } else {
            // The primitive flag is boxed, making this equal to testing isConexaoIlimitada; this
            // branch therefore always passes true as the last argument.
            if(Boolean.TRUE.equals(isConexaoIlimitada)){
                lsCorrida = getWSConsulta(endpoint)
                        .consultarCorridasComConexaoIlimitada(Long.parseLong(pOrigem.trim()), 
                                                  strToLong(pDestino.trim()), 
                                                  strToXMLGregorianCalendar(pData), 
                                                  isVolta,  
                                                  pEmpresa, 
                                                  isConexaoIlimitada);
            } else {
                lsCorrida = getWSConsulta(endpoint)
                        .consultarCorridas(Long.parseLong(pOrigem.trim()), 
                                           strToLong(pDestino.trim()), 
                                           strToXMLGregorianCalendar(pData), 
                                           isVolta,  
                                           pEmpresa);
            }
        }
        
        // Null and empty results both become the same exception, so callers never receive an empty
        // list.
        if (lsCorrida == null || lsCorrida.isEmpty()) {
            throw new Exception("Nenhuma corrida encontrada!");
        }
        
		return lsCorrida;
	}

	/**
	 * The branch follows pontoDeVenda: "FIDELIDADE" (exact, case-sensitive) calls
	 * consultarAutobusPorCategoriaDisponivel with false. Any other non-null value calls
	 * consultarAutobusAgencia with the value converted by strToInt. With null, the connection
	 * control id chooses between consultarAutobus1 and consultarAutobusConexao.
	 */
	public Autobus viagem(Viagem viagem, String pontoDeVenda) throws Exception {
		log.info("TOTALBUS Viagem Data Parametro : " + viagem.getData() + " Data GregorianCalendar: " + strToXMLGregorianCalendar(viagem.getData()));
		
		Autobus autoBus = null;

		// Tested before the generic non-null case, otherwise "FIDELIDADE" would fall into the
		// agency branch and be passed to strToInt.
		if (pontoDeVenda != null && pontoDeVenda.equals("FIDELIDADE")) {
			log.info("^^^^^^^^   consulta AutoBus fidelidade - " +
					"Serv:" + Long.parseLong(viagem.getServico()) +
					" data: "+ strToXMLGregorianCalendar(viagem.getData()) +
					" origem: " + strToInt(viagem.getOrigem()) +
					" destino: " + strToInt(viagem.getDestino()));
            autoBus = getWS()
                    .consultarAutobusPorCategoriaDisponivel(Long.parseLong(viagem.getServico()), 
                                                            strToXMLGregorianCalendar(viagem.getData()), 
                                                            strToInt(viagem.getOrigem()),
                                                            strToInt(viagem.getDestino()),
                                                            false);
		} else if (pontoDeVenda != null) {
			log.info("^^^^^^^^   consulta AutoBus agencia - " +
					"Serv:" + Long.parseLong(viagem.getServico()) +
					" data: "+ strToXMLGregorianCalendar(viagem.getData()) +
					" origem: " + strToInt(viagem.getOrigem()) +
					" destino: " + strToInt(viagem.getDestino()) +
					" ponto de venda: " + pontoDeVenda);
            autoBus = getWS().consultarAutobusAgencia(Long.parseLong(viagem.getServico()), 
		              strToXMLGregorianCalendar(viagem.getData()), 
                      strToInt(viagem.getOrigem()),
                      strToInt(viagem.getDestino()),
                      strToInt(pontoDeVenda));
		} else {
		    // Only the control id decides; grupoConexao and sequencia may each still be null and
		    // are then passed as null.
		    if (viagem.getIdControleConexao() == null) {
                log.info("^^^^^^^^   consulta AutoBus - " +
                        "Serv:" + Long.parseLong(viagem.getServico()) +
                        " data: "+ strToXMLGregorianCalendar(viagem.getData()) +
                        " origem: " + strToInt(viagem.getOrigem()) +
                        " destino: " + strToInt(viagem.getDestino()));
		        autoBus = getWS()
		                .consultarAutobus1(Long.parseLong(viagem.getServico()), 
                                           strToXMLGregorianCalendar(viagem.getData()), 
                                           strToInt(viagem.getOrigem()),
                                           strToInt(viagem.getDestino()),
                                           viagem.isVolta());
		    } else {
                log.info("^^^^^^^^   consulta AutoBus CONEXAO - " +
                        "Serv:" + Long.parseLong(viagem.getServico()) +
                        " data: "+ strToXMLGregorianCalendar(viagem.getData()) +
                        " origem: " + strToInt(viagem.getOrigem()) +
                        " destino: " + strToInt(viagem.getDestino()) +
                        " idControle " + numberIsNull(viagem.getIdControleConexao()) +
                        " grupoCnx " + numberIsNull(viagem.getGrupoConexao()) + 
                        " sec " + numberIsNull(viagem.getSequencia()));
                autoBus = getWS()
                        .consultarAutobusConexao(Long.parseLong(viagem.getServico()), 
                                                 strToXMLGregorianCalendar(viagem.getData()), 
                                                 strToInt(viagem.getOrigem()),
                                                 strToInt(viagem.getDestino()),
                                                 numberIsNull(viagem.getIdControleConexao()),
                                                 numberIsNull(viagem.getGrupoConexao()), 
                                                 numberIsNull(viagem.getSequencia()));
	        }
		}
		
		// A reply whose getDetallesDiagrama is null or empty is rejected exactly like a null
		// reply.
		if (autoBus == null || autoBus.getDetallesDiagrama() == null || autoBus.getDetallesDiagrama().isEmpty()) {
            throw new Exception("Nenhuma viagem encontrada!");
        }
		
		return autoBus;
	}	
	
	/**
	 * Converts a nullable numeric string: null gives null, "12" gives 12. An empty string or " 12"
	 * is not trimmed and throws NumberFormatException.
	 */
	private Integer numberIsNull(String arg) { 
	    if(arg == null)
	        return null;
	    return Integer.parseInt(arg);
	}
	
	/**
	 * Sends the one requested boleto wrapped in a fixed-size single-element list. The call depends
	 * on the session: with user and agency it goes to bloquearAsientosAgencia with both as Long,
	 * with only a non-blank agency to the same operation with a null user, and otherwise to
	 * bloquearAsientos with fixed ids 425 and 301.
	 */
	public Boleto reserva(Long aClienteId, Boleto boletoSolicitado, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, boolean isVolta) throws Exception {
	    List<Boleto> lsBoleto = null;
	    // Only null is tested here, so a user together with an empty agency string reaches
	    // Long.parseLong("") and throws NumberFormatException.
	    if (usuarioLogado != null && agenciaLogada != null ) {
	        lsBoleto = getWS().bloquearAsientosAgencia(aClienteId,
                                                      Long.parseLong(usuarioLogado), 
                                                      Long.parseLong(agenciaLogada), 
                                                      numOperacionTotalBus, 
                                                      Arrays.asList(boletoSolicitado),
                                                      isVolta);
	    } else if (StringUtils.isNotBlank(agenciaLogada)) {
	        // XStream serves only to write the boleto as XML into the log; it has no effect on the
	        // request.
	        XStream xstream = new XStream(new DomDriver()); 
	        log.info("TOTAL BUS - CONFIRMA -   " + "---------BOLETO BLOQUEAR AG " + agenciaLogada + " ----------");
	        log.info("arg0 - " + aClienteId);
	        log.info("arg1 - " + null);
	        log.info("arg2 - " + agenciaLogada);
	        log.info("arg3 - " + numOperacionTotalBus);
	        log.info("arg4 - " + xstream.toXML(boletoSolicitado));
	        log.info("arg5 - " + "false");
	        log.info("TOTAL BUS - CONFIRMA -   " + "//-------BOLETO BLOQUEAR AG " + agenciaLogada + "----------");
	        lsBoleto = getWS().bloquearAsientosAgencia(aClienteId,
	                                                   null, 
	                                                   Long.parseLong(agenciaLogada), 
	                                                   numOperacionTotalBus, 
	                                                   Arrays.asList(boletoSolicitado),
	                                                   isVolta);
	    } else {
	        // Same XML logging as the agency branch; the values logged for arg1 and arg2 mirror
	        // the fixed ids passed below.
	        XStream xstream = new XStream(new DomDriver()); 
	        log.info("TOTAL BUS - CONFIRMA -   " + "---------BOLETO BLOQUEAR----------");
	        log.info("arg0 - " + aClienteId);
	        log.info("arg1 - " + 425);
            log.info("arg2 - " + 301);
	        log.info("arg3 - " + numOperacionTotalBus);
	        log.info("arg4 - " + xstream.toXML(boletoSolicitado));
	        log.info("arg5 - " + "false");
	        log.info("TOTAL BUS - CONFIRMA -   " + "//-------BOLETO BLOQUEAR----------");
	        lsBoleto = getWS().bloquearAsientos(aClienteId,
                                                425L, 
                                                301L, 
                                                numOperacionTotalBus,
                                                Arrays.asList(boletoSolicitado),
                                                isVolta);
	    }
	        
        // Only the first element is returned, even when the service answers with several boletos.
        if (lsBoleto == null || lsBoleto.isEmpty()) {
            throw new Exception("Não foi possível realizar a reserva!");
        }
        
        return lsBoleto.get(0);
	}

	/**
	 * Passes -1 for both leading ids and false as the last flag. The list is returned without a
	 * null or empty check, unlike reserva.
	 */
	public List<Boleto> confirmar(Tarjeta tarjeta, List<Boleto> boletos) throws Exception {
        List<Boleto> lsBoleto = getWS().confirmarVentaTarjeta(-1L, -1L, tarjeta, boletos, false);
        return lsBoleto;
	}

	/**
	 * Wraps the single boleto, passes null and false, and returns only the first element of a
	 * non-empty reply.
	 */
	public Boleto confirmarReservacion(Boleto boletoSolicitado) throws Exception {
        List<Boleto> lsBoleto = getWS().confirmarReservacion(Arrays.asList(boletoSolicitado), null, false);
        
        if (lsBoleto == null || lsBoleto.isEmpty()) {
            throw new Exception("Não foi possível realizar a reserva!");
        }
        return lsBoleto.get(0);
	}

	/**
	 * Passes null for both trailing arguments and returns the service's string unchanged, with no
	 * check.
	 */
	public String concretarReservacion(String transacaoId) {
        String boletoId = getWS().concretarReservacion(transacaoId, null, null);
        return boletoId;        
	}

    /**
     * The remote boolean is returned directly; no exception is raised when it reports failure.
     */
    public boolean cancelamento(String idTransacao) {
        return getWS().desbloquearAsiento(idTransacao, USUARIO_ID);
    }

    /**
     * With both user and agency present, calls cancelarBoletoAgencia and wraps its Boolean in a
     * new DevolucaoBilhete. Otherwise the DevolucaoBilhete from cancelarBoletoComStatus is
     * returned as received. A null station is passed as null; a non-null one goes through
     * strToInt.
     */
    public DevolucaoBilhete devolucao(Integer origem, Integer destino, String assento, Integer servico, String data, Long boletoId, String usuarioLogado, String agenciaLogado, String estacaoLogado) {
        log.info("Parametros da devolução");
        log.info("Origem: " + origem);
        log.info("Destino: " + destino);
        log.info("Assento: " + assento);
        log.info("Servico: " + servico);
        log.info("Data da devolução: " + data);
        log.info("BoletoID: " + boletoId);
        if (usuarioLogado != null && agenciaLogado != null) {
            Boolean devolveu = getWS().cancelarBoletoAgencia(origem,
                                                destino,
                                                assento,
                                                servico,
                                                data,
                                                boletoId,
                                                strToInt(agenciaLogado),
                                                strToInt(usuarioLogado),
                                                estacaoLogado != null ? Integer.valueOf(strToInt(estacaoLogado)) : null);
            // Only status is filled in on this locally built result; every other field keeps its
            // default.
            DevolucaoBilhete dev = new DevolucaoBilhete();
            dev.setStatus(devolveu);
            return dev;
        } else {
            log.info("cancelarBoletoComStatus");
            return getWS().cancelarBoletoComStatus(origem, 
                                                   destino, 
                                                   assento,
                                                   servico,
                                                   data,
                                                   boletoId);
        }
    }

    /**
     * The remote argument order differs from this method's: cliente first, then servico, data,
     * origem, destino and empresa. Each id is parsed with Long.parseLong, so null or non-numeric
     * text throws NumberFormatException.
     */
    public ItemCliente validaEstudanteVendaExterna(String origem, String destino, String data, String servico, String grupo, String cliente, String empresaId) {
        log.info("Parametros ValidaEstudanteVendaExternaV2");
        log.info("cliente: " + cliente);
        log.info("servico: " + servico);
        log.info("data   : " + data);
        log.info("origem : " + origem);
        log.info("destino: " + destino);
        log.info("empresa: " + empresaId);
        
        return getWS().validaEstudanteVendaExternaV2(cliente, 
                                              Long.parseLong(servico), 
                                              data, 
                                              Long.parseLong(origem), 
                                              Long.parseLong(destino),
                                              Long.parseLong(empresaId));
    }


    /**
     * Prints each origin–destination pair to standard output as "originId,stopId;" and returns the
     * reply. Any exception, including one from a null map, is printed and turned into a null
     * return that callers must check.
     */
    public OrigenDestinoVenta origemDestino(int idEmpresa) {
        try {
            OrigenDestinoVenta od = getWS().buscarOrigenDestinoVenta(idEmpresa);
            for (MapOrigenDestinoVenta.Entry entry : od.getMapOrigenDestinoVenta().getEntry()) {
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
     * Builds one Localidade per origin key, created inside the destination loop, so an origin with
     * no destination stops is never added. For an origin with three destinations, the contains
     * test keeps one entry, relying on Localidade.equals. Ids go through toString and
     * Integer.parseInt, so they must fit an int. Exceptions propagate here, unlike in
     * origemDestino.
     */
    public List<Localidade> recuperaLocalidades(int idEmpresa) {
        OrigenDestinoVenta od = getWS().buscarOrigenDestinoVenta(idEmpresa);
        List<Localidade> localidades = new ArrayList<Localidade>();
        for (MapOrigenDestinoVenta.Entry entry : od.getMapOrigenDestinoVenta().getEntry()) {
            for (Parada parada : entry.getValue().getLsParadaDestino()) {
                Localidade l = new Localidade();
                l.setCodigo(Integer.parseInt(entry.getKey().getId().toString()));
                l.setDescription(entry.getKey().getDescripcion());
                if (!localidades.contains(l)) {
                    localidades.add(l);
                }
                System.out.println(entry.getKey().getId() + " - " + entry.getKey().getDescripcion() + " ," + parada.getId() + ";");        
            }
        }
        // Prints the count of distinct origins collected, which is the size of the returned list.
        System.out.println(" tamanho lista : " + localidades.size());
        return localidades;
    }
    
    /**
     * Service is parsed as int and the date is passed as the raw string. Only a null reply throws;
     * an empty itinerary list is returned as is.
     */
    public List<ItemItinerario> percurso(Percurso percurso) throws Exception {
        log.info("TOTALBUS percurso Servico : " + percurso.getServico());
        log.info("TOTALBUS percurso Data    : " + percurso.getData());
        
        List<ItemItinerario> lsItemItinerario = getWS().buscarItinerarioCorrida(Integer.parseInt(percurso.getServico()), percurso.getData());
        
        if (lsItemItinerario == null) {
            throw new Exception("Nenhum itinerário encontrado!");
        }
        
        return lsItemItinerario;
    }
    
    /**
     * Same call and null rule as the Percurso overload, taking service and date directly as
     * strings.
     */
    public List<ItemItinerario> percurso(String servico, String data) throws Exception {
        log.info("TOTALBUS percurso Servico : " + servico);
        log.info("TOTALBUS percurso Data    : " + data);
        
        List<ItemItinerario> lsItemItinerario = getWS().buscarItinerarioCorrida(Integer.parseInt(servico), data);
        
        if (lsItemItinerario == null) {
            throw new Exception("Nenhum itinerário encontrado!");
        }
        
        return lsItemItinerario;
    }
    
    /**
     * Boarding-fee levies ("levantes") of a route between two stops.
     */
    public List<ItemTaxaEmbLevante> consultaLevante(Long origemId, Long destinoId, Long rutaId) {
        // The three ids are passed unchanged, nulls included, and the reply is not checked.
        return getWS().buscarLevantes(origemId, destinoId, rutaId);
    }

    /**
     * Forwards the arguments unchanged and returns the service's string with no check.
     */
    public String insertarTaxaConveniencia(Integer empresaId, String numOperacao, BigDecimal vlrTaxaConveniencia) {
        return getWS().insertarTaxaConveniencia(empresaId, numOperacao, vlrTaxaConveniencia);
    }
    
    /**
     * Forwards the locality id to buscarInformacoesAgencia and returns its list unchanged.
     */
    public List<ItemAgencia> buscarInformacoesAgencias(Integer localidadeId) {
        return getWS().buscarInformacoesAgencia(localidadeId);
    }
    
    public List<Constante> buscarConstantes() {
        return getWS().buscarConstantes();
    }
    
    public Boleto consultarBoleto(Long boletoId) {
        return getWS().consultarBoleto(boletoId);
    }   
    
    /**
     * Passes an empty string as the second argument and returns the reply unchecked.
     */
    public ClienteRet cadastrarCliente(Cliente cliente) throws Exception {
        ClienteRet retorno = getWS().cadastrarCliente(cliente, "");
        
        return retorno;
    }

    /**
     * All arguments stay strings and are passed in the same order. The call uses getWSConsulta
     * with the endpoint field, so it gets no timeouts even though the field is shared with getWS.
     */
    public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origemId, String destinoId,
			String usuarioId, String puntoVentaId, String marcaId, String rutaId,
			String claseServicioId, String dataViagem, String transacaoId, String numeroDocumento) throws ParseException {

		log.info("TOTALBUS BuscarCupomDesconto : " + codigo +
                 " OrigemId: " + origemId +
                 " DestinoId: " + destinoId +
                 " usuarioId: " + usuarioId +
                 " puntoVentaId: " + puntoVentaId +
                 " marcaId: " + marcaId +
                 " rutaId: " + rutaId +
                 " claseServicioId: " + claseServicioId +
                 " dataViagem " + dataViagem +
                 " transacaoId " + transacaoId +
                 " numeroDocumento " + numeroDocumento);
		
		return getWSConsulta(endpoint).buscarCupomDesconto(codigo, 
                                                           origemId, 
                                                           destinoId, 
                                                           usuarioId, 
                                                           puntoVentaId, 
                                                           marcaId, 
                                                           rutaId, 
                                                           claseServicioId, 
                                                           dataViagem, 
                                                           transacaoId, 
                                                           numeroDocumento);
	}

    /**
     * The amount argument is forwarded as the value passed to insertarSeguroOpicional, together
     * with the boleto id, unchanged.
     */
    public String insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, BigDecimal vlrTaxaConveniencia) {
        return getWS().insertarSeguroOpicional(empresaId, numOperacao, boletoId, vlrTaxaConveniencia);
    }    
    
    /**
     * A null or empty list returns false without any remote call; otherwise the service's Boolean
     * is returned unchanged.
     */
    public Boolean validaStatusBloqueo(List<Boleto> boletos) {
    	Boolean statusBloqueo = false;
    	
    	if (boletos != null && !boletos.isEmpty()) {
    		statusBloqueo = getWS().validaStatusBloqueo(boletos);
        }
    	
    	return statusBloqueo;
    }
}
