/*
 * Declares the SOAP operations that a JAX-WS client proxy exposes, one method per operation in the
 * service's target namespace. On each call the runtime copies the arguments into the request
 * wrapper bean named in @RequestWrapper, matching each @WebParam name (arg0, arg1 and so on) to a
 * wrapper property, and marshals that bean with JAXB as the operation element. On the reply it
 * unmarshals the @ResponseWrapper bean and returns its return property as the method result.
 * Parameter and result elements use an empty namespace, so they travel unqualified inside the
 * wrapper. The interface itself holds no state.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;

import java.math.BigDecimal;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port of the TotalBus sale web service (VentaService_Service), with the operations the drivers call.
 */
@WebService(name = "VentaService", targetNamespace = "http://ws.lanbemex.com/")
@XmlSeeAlso({
    // Registers ObjectFactory with the JAXB context the runtime builds, so that types reachable
    // through it, and not only through these method signatures, can be marshalled and
    // unmarshalled.
    ObjectFactory.class
})
public interface VentaService {

    // Same shape as consultarCorridasAgencia without that method's trailing Integer arg5. The
    // List<Corrida> is assembled from the response wrapper's repeated return elements. arg2 is an
    // XMLGregorianCalendar written as its XML lexical value, so callers build it, for example
    // through javax.xml.datatype.DatatypeFactory, rather than passing a java.util.Date.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridas", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas")
    @ResponseWrapper(localName = "consultarCorridasResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasResponse")
    public List<Corrida> consultarCorridas(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        XMLGregorianCalendar arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Boolean arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4);

    // Takes the same first five parameters as consultarCorridas and adds Integer arg5, carried in
    // the ConsultarCorridasAgencia wrapper. Both operations return List<Corrida>, so code that
    // reads one result list also reads the other.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridasAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasAgencia")
    @ResponseWrapper(localName = "consultarCorridasAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasAgenciaResponse")
    public List<Corrida> consultarCorridasAgencia(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        XMLGregorianCalendar arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Boolean arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Integer arg5);

    // Has the same parameter layout as consultarCorridasAgencia except arg5, which is a primitive
    // boolean rather than an Integer. It cannot be null, so every caller must pick true or false,
    // whereas arg3 is a boxed Boolean that accepts null.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarCorridasComConexaoIlimitada", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasComConexaoIlimitada")
    @ResponseWrapper(localName = "consultarCorridasComConexaoIlimitadaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasComConexaoIlimitadaResponse")
    public List<Corrida> consultarCorridasComConexaoIlimitada(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        XMLGregorianCalendar arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Boolean arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        boolean arg5);

    // Returns one Autobus rather than a list, so the result comes from a single return element.
    // Its slots are Long, XMLGregorianCalendar, Integer, Integer and Boolean, exactly the types
    // and order of consultarAutobusPorCategoriaDisponivel.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobus1", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus1")
    @ResponseWrapper(localName = "consultarAutobus1Response", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus1Response")
    public Autobus consultarAutobus1(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Boolean arg4);

    // Shares the first four parameter types of consultarAutobus1, but its fifth, arg4, is an
    // Integer instead of a Boolean. A call written for one of the two methods therefore does not
    // compile against the other without changing that last argument.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobusAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusAgencia")
    @ResponseWrapper(localName = "consultarAutobusAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusAgenciaResponse")
    public Autobus consultarAutobusAgencia(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Integer arg4);

    // The widest of the Autobus lookups, with seven parameters. The Long and XMLGregorianCalendar
    // of the other variants are followed by five Integer slots, arg2 to arg6. Because those five
    // share one type, only their position keeps them apart, and swapping two still compiles.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobusConexao", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusConexao")
    @ResponseWrapper(localName = "consultarAutobusConexaoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusConexaoResponse")
    public Autobus consultarAutobusConexao(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Integer arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Integer arg5,
        @WebParam(name = "arg6", targetNamespace = "")
        Integer arg6);

    // Has an identical signature to consultarAutobus1 (Long, XMLGregorianCalendar, Integer,
    // Integer, Boolean). Only the wrapper element names distinguish the two on the wire, so
    // calling the wrong one compiles cleanly but invokes a different server operation.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarAutobusPorCategoriaDisponivel", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusPorCategoriaDisponivel")
    @ResponseWrapper(localName = "consultarAutobusPorCategoriaDisponivelResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusPorCategoriaDisponivelResponse")
    public Autobus consultarAutobusPorCategoriaDisponivel(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        XMLGregorianCalendar arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Integer arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Boolean arg4);

    // Sends three Long values, a String, the List<Boleto> arg4 and a Boolean, and gets a
    // List<Boleto> back. As a List, arg4 marshals as one arg4 element per entry, so an empty or
    // null list puts no arg4 element into the request.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "bloquearAsientos", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientos")
    @ResponseWrapper(localName = "bloquearAsientosResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosResponse")
    public List<Boleto> bloquearAsientos(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        List<Boleto> arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Boolean arg5);

    // Uses the same parameter and result types as bloquearAsientos in the same order. The only
    // difference is the wrapper element names, bloquearAsientosAgencia and its Response, which
    // decide which server operation runs.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "bloquearAsientosAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosAgencia")
    @ResponseWrapper(localName = "bloquearAsientosAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosAgenciaResponse")
    public List<Boleto> bloquearAsientosAgencia(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        List<Boleto> arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Boolean arg5);

    // Returns the primitive boolean from DesbloquearAsientoResponse, so a reply without a return
    // element reads as false, never null. Compare validaStatusBloqueo, whose boxed Boolean can
    // come back null.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "desbloquearAsiento", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.DesbloquearAsiento")
    @ResponseWrapper(localName = "desbloquearAsientoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.DesbloquearAsientoResponse")
    public boolean desbloquearAsiento(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1);

    // Places a Tarjeta object in arg2 after two Long values, then the List<Boleto> arg3 and a
    // trailing Boolean. JAXB marshals the Tarjeta as a nested arg2 element with its own children,
    // and the result is a List<Boleto> read from the repeated return elements.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "confirmarVentaTarjeta", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaTarjeta")
    @ResponseWrapper(localName = "confirmarVentaTarjetaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaTarjetaResponse")
    public List<Boleto> confirmarVentaTarjeta(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Tarjeta arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        List<Boleto> arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Boolean arg4);

    // Unlike the bloquearAsientos pair, here the List<Boleto> is the first parameter, arg0,
    // followed by an Integer and a Boolean, and the result is again a List<Boleto>. Its name
    // differs from concretarReservacion by only two letters, so check which operation a call site
    // means.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "confirmarReservacion", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarReservacion")
    @ResponseWrapper(localName = "confirmarReservacionResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarReservacionResponse")
    public List<Boleto> confirmarReservacion(
        @WebParam(name = "arg0", targetNamespace = "")
        List<Boleto> arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Boolean arg2);

    // Its String, Integer, Integer arguments go into the ConcretarReservacion wrapper's arg0, arg1
    // and arg2, and the String result is ConcretarReservacionResponse._return. Those wrapper
    // fields declare no nillable setting, so a null argument is left out of the request rather
    // than sent as an explicit nil element.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "concretarReservacion", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConcretarReservacion")
    @ResponseWrapper(localName = "concretarReservacionResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConcretarReservacionResponse")
    public String concretarReservacion(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Integer arg2);

    // Takes only a List<Boleto> and returns the boxed Boolean from ValidaStatusBloqueoResponse.
    // When the reply omits return, the result is null, so writing if (validaStatusBloqueo(list))
    // unboxes that null and throws NullPointerException.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validaStatusBloqueo", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ValidaStatusBloqueo")
    @ResponseWrapper(localName = "validaStatusBloqueoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ValidaStatusBloqueoResponse")
    public Boolean validaStatusBloqueo(
        @WebParam(name = "arg0", targetNamespace = "")
        List<Boleto> arg0);

    // Takes a single Long and returns a single Boleto, taken directly from the response's return
    // element rather than wrapped in a list.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consultarBoleto", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarBoleto")
    @ResponseWrapper(localName = "consultarBoletoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ConsultarBoletoResponse")
    public Boleto consultarBoleto(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0);

    // Takes nine parameters in a fixed sequence: Integer, Integer, String, Integer, String, Long,
    // then three more Integers. The first six match cancelarBoletoComStatus exactly. This variant
    // appends arg6 to arg8 and returns a Boolean where the other returns a DevolucaoBilhete.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cancelarBoletoAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoAgencia")
    @ResponseWrapper(localName = "cancelarBoletoAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoAgenciaResponse")
    public Boolean cancelarBoletoAgencia(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Long arg5,
        @WebParam(name = "arg6", targetNamespace = "")
        Integer arg6,
        @WebParam(name = "arg7", targetNamespace = "")
        Integer arg7,
        @WebParam(name = "arg8", targetNamespace = "")
        Integer arg8);

    // Takes the same six leading parameters as cancelarBoletoAgencia without its last three
    // Integers. It returns a DevolucaoBilhete object instead of a Boolean, so the caller receives
    // an object rather than a flag.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cancelarBoletoComStatus", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoComStatus")
    @ResponseWrapper(localName = "cancelarBoletoComStatusResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoComStatusResponse")
    public DevolucaoBilhete cancelarBoletoComStatus(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Integer arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Long arg5);

    // Parameters run String, Long, String, then three Longs, and the method returns one
    // ItemCliente. Because arg0 and arg2 are both Strings and arg3 to arg5 are all Longs, the
    // compiler cannot catch arguments swapped within either group.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validaEstudanteVendaExternaV2", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ValidaEstudanteVendaExternaV2")
    @ResponseWrapper(localName = "validaEstudanteVendaExternaV2Response", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.ValidaEstudanteVendaExternaV2Response")
    public ItemCliente validaEstudanteVendaExternaV2(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        Long arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        Long arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        Long arg5);

    // A single Integer argument produces a single OrigenDestinoVenta object, read from the
    // response's return element.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarOrigenDestinoVenta", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarOrigenDestinoVenta")
    @ResponseWrapper(localName = "buscarOrigenDestinoVentaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarOrigenDestinoVentaResponse")
    public OrigenDestinoVenta buscarOrigenDestinoVenta(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    // Fills the BuscarItinerarioCorrida wrapper, with the Integer becoming arg0 and the String
    // arg1. The response's repeated return elements become a List<ItemItinerario>, a different
    // element type from the ItemItinerarioApi list held by ItinerarioApi.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarItinerarioCorrida", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarItinerarioCorrida")
    @ResponseWrapper(localName = "buscarItinerarioCorridaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarItinerarioCorridaResponse")
    public List<ItemItinerario> buscarItinerarioCorrida(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1);

    // Takes three Long arguments of one type, so only their position tells them apart and a
    // swapped pair still compiles. The result is a List<ItemTaxaEmbLevante> built from the
    // repeated return elements.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarLevantes", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarLevantes")
    @ResponseWrapper(localName = "buscarLevantesResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarLevantesResponse")
    public List<ItemTaxaEmbLevante> buscarLevantes(
        @WebParam(name = "arg0", targetNamespace = "")
        Long arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Long arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Long arg2);

    // Takes one Integer and returns the response's repeated return elements as a
    // List<ItemAgencia>.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarInformacoesAgencia", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarInformacoesAgencia")
    @ResponseWrapper(localName = "buscarInformacoesAgenciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarInformacoesAgenciaResponse")
    public List<ItemAgencia> buscarInformacoesAgencia(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0);

    // The only operation here with no parameters, so its BuscarConstantes request wrapper carries
    // no argument elements. The reply yields a List<Constante>.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarConstantes", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarConstantes")
    @ResponseWrapper(localName = "buscarConstantesResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarConstantesResponse")
    public List<Constante> buscarConstantes();

    // Sends a Cliente object as arg0 and a String as arg1 through the CadastrarCliente wrapper.
    // The result is ClienteRet, a type that declares no properties, so the returned object exposes
    // no fields to read.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadastrarCliente", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.CadastrarCliente")
    @ResponseWrapper(localName = "cadastrarClienteResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.CadastrarClienteResponse")
    public ClienteRet cadastrarCliente(
        @WebParam(name = "arg0", targetNamespace = "")
        Cliente arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1);

    // Takes eleven String parameters, arg0 to arg10, with no type difference between them. Only
    // position tells them apart, and a swapped pair still compiles. The result type
    // RetornoCupomDesconto comes from the bean package rather than this ws package.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarCupomDesconto", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarCupomDesconto")
    @ResponseWrapper(localName = "buscarCupomDescontoResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.BuscarCupomDescontoResponse")
    public RetornoCupomDesconto buscarCupomDesconto(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        String arg5,
        @WebParam(name = "arg6", targetNamespace = "")
        String arg6,
        @WebParam(name = "arg7", targetNamespace = "")
        String arg7,
        @WebParam(name = "arg8", targetNamespace = "")
        String arg8,
        @WebParam(name = "arg9", targetNamespace = "")
        String arg9,
        @WebParam(name = "arg10", targetNamespace = "")
        String arg10);

    // Sends an Integer, a String and the BigDecimal arg2. A BigDecimal such as new
    // BigDecimal("0.10") is marshalled as decimal text, so it avoids the binary rounding that a
    // double like 0.1 carries. The String result is InsertarTaxaConvenienciaResponse._return.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "insertarTaxaConveniencia", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.InsertarTaxaConveniencia")
    @ResponseWrapper(localName = "insertarTaxaConvenienciaResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.InsertarTaxaConvenienciaResponse")
    public String insertarTaxaConveniencia(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        BigDecimal arg2);

    // Starts with the same Integer and String as insertarTaxaConveniencia, then inserts a Long as
    // arg2, which moves the BigDecimal to arg3. The String result is the _return of
    // InsertarSeguroOpicionalResponse, and it is null when that reply has no return element.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "insertarSeguroOpicional", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.InsertarSeguroOpicional")
    @ResponseWrapper(localName = "insertarSeguroOpicionalResponse", targetNamespace = "http://ws.lanbemex.com/", className = "br.com.lanbemex.acessoxml.totalbus.ws.InsertarSeguroOpicionalResponse")
    public String insertarSeguroOpicional(
        @WebParam(name = "arg0", targetNamespace = "")
        Integer arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        Long arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        BigDecimal arg3);
}
