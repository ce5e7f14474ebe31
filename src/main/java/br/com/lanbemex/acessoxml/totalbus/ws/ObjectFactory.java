/*
 * Tells JAXB how to map each named XML element in the service namespace to a Java class, and
 * builds empty instances of the classes it binds. A QName constant holds each element name. A
 * one-argument create method wraps a supplied object in a JAXBElement under that name, and its
 * @XmlElementDecl lets the unmarshaller map the same name back to the class. The no-argument
 * create methods return new empty objects, including a few bound classes from the bean package.
 * Nothing is kept per instance; the only shared data are the static QName constants, which never
 * change after class initialisation.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import br.com.lanbemex.acessoxml.bean.CupomDesconto;
import br.com.lanbemex.acessoxml.bean.ErroCupomDesconto;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	
	private final static QName _ValidaEstudanteVendaExternaResponse_QNAME = new QName("http://ws.lanbemex.com/", "validaEstudanteVendaExternaResponse");

	/**
	 * QName equality compares namespace and local part exactly and case-sensitively. An incoming
	 * element spelled "ConsultarStatusVenda", with a capital C, therefore does not match this
	 * lowercase name and is not bound to ConsultarStatusVenda.
	 */
	private final static QName _ConsultarStatusVenda_QNAME = new QName("http://ws.lanbemex.com/", "consultarStatusVenda");

	/**
	 * Read only by createBloquearAsientos(BloquearAsientos). The no-argument overload of the same
	 * name never touches it, because that overload only builds the bean and attaches no element
	 * name.
	 */
	private final static QName _BloquearAsientos_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientos");

	/**
	 * The local part spells "Opicional" exactly as the class and annotation do. All three
	 * spellings must change together, or the element and the class stop matching.
	 */
	private final static QName _InsertarSeguroOpicional_QNAME = new QName("http://ws.lanbemex.com/", "insertarSeguroOpicional");

	/**
	 * This name and validaEstudanteVendaExternaV2 on the next line are separate elements bound to
	 * separate classes. A document carrying one never unmarshals into the other's class, even if
	 * the two classes look alike.
	 */
	private final static QName _ValidaEstudanteVendaExterna_QNAME = new QName("http://ws.lanbemex.com/", "validaEstudanteVendaExterna");
	/**
	 * Only createValidaEstudanteVendaExternaV2(value) reads this constant. In this registry that
	 * wrapper is the only create method for the V2 type; no no-argument factory for it appears
	 * here.
	 */
	private final static QName _ValidaEstudanteVendaExternaV2_QNAME = new QName("http://ws.lanbemex.com/", "validaEstudanteVendaExternaV2");
	private final static QName _CadastrarCliente_QNAME = new QName("http://ws.lanbemex.com/", "cadastrarCliente");

	/**
	 * Read by createConcretarReservacion(value). The namespace string is repeated literally in
	 * every constant and every annotation, so changing the namespace means editing each occurrence
	 * in step.
	 */
	private final static QName _ConcretarReservacion_QNAME = new QName("http://ws.lanbemex.com/", "concretarReservacion");
	/**
	 * The constants are not ordered by name or by operation, and JAXB does not depend on their
	 * order. A new one can go anywhere, as long as it is static and final and matched by one
	 * annotated method.
	 */
	private final static QName _BuscarCategoriasInternetResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategoriasInternetResponse");

	private final static QName _ConfirmaBoletoVendaAberto_QNAME = new QName("http://ws.lanbemex.com/", "confirmaBoletoVendaAberto");
	private final static QName _GetTransactionDataResponse_QNAME = new QName("http://ws.lanbemex.com/", "getTransactionDataResponse");

	/**
	 * The local part for the status-carrying cancellation request is distinct from cancelarBoleto
	 * and cancelarBoletoAgencia. The three names map to three classes, and none of them is a
	 * fallback for another.
	 */
	private final static QName _CancelarBoletoComStatus_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoComStatus");

	private final static QName _CancelarBoletoResponse_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoResponse");

	/**
	 * Read by createConsultarCorridas(value). Sibling names with suffixes (1, Man, Man1, Agencia,
	 * ComConexaoIlimitada) are entirely separate elements, each with its own constant and class.
	 */
	private final static QName _ConsultarCorridas_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridas");

	private final static QName _ConsultarAutobusAgencia_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusAgencia");

	private final static QName _ConsultarBoletoResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarBoletoResponse");

	private final static QName _TransactionPaidResponse_QNAME = new QName("http://ws.lanbemex.com/", "transactionPaidResponse");

	/**
	 * Read by createConsultarBoleto(value) when a ConsultarBoleto is wrapped for marshalling. The
	 * wrapper's getName() then returns this exact instance.
	 */
	private final static QName _ConsultarBoleto_QNAME = new QName("http://ws.lanbemex.com/", "consultarBoleto");

	/**
	 * The contingency and normal confirmation names, confirmarVentaBPeContingencia and
	 * confirmarVentaBPeNormal, differ only after "BPe". Each binds its own class, so code must
	 * pick the wrapper for the variant it means.
	 */
	private final static QName _ConfirmarVentaBPeContingencia_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaBPeContingencia");

	private final static QName _BloquearAsientosAgencia_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosAgencia");

	/**
	 * Read by createDesbloquearAsiento(value). The singular "Asiento" here differs from the plural
	 * "Asientos" in the blocking elements, and the exact spelling is what gets matched.
	 */
	private final static QName _DesbloquearAsiento_QNAME = new QName("http://ws.lanbemex.com/", "desbloquearAsiento");

	/**
	 * The digit in consultarAutobus1Response belongs to the element name. It is matched like any
	 * other character and is unrelated to consultarAutobusResponse.
	 */
	private final static QName _ConsultarAutobus1Response_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobus1Response");

	private final static QName _ConsultarStatusVendaResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarStatusVendaResponse");

	private final static QName _ConfirmarVentaBPeNormalResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaBPeNormalResponse");

	private final static QName _CancelarBoletoAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoAgenciaResponse");

	/**
	 * Read by createConsultarCorridas1Response(value). As with the other numbered names, the "1"
	 * suffix must appear identically in the QName, the annotation and the class name.
	 */
	private final static QName _ConsultarCorridas1Response_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridas1Response");

	private final static QName _ConsultarCorridasAgencia_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasAgencia");

	/**
	 * Read by createCancelarBoleto(value). Because QName is immutable, this single static instance
	 * can be handed to any number of JAXBElement wrappers without any of them altering it.
	 */
	private final static QName _CancelarBoleto_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoleto");

	/**
	 * Read by createAltaClienteResponse(value), whose annotation repeats the local part
	 * "altaClienteResponse" exactly.
	 */
	private final static QName _AltaClienteResponse_QNAME = new QName("http://ws.lanbemex.com/", "altaClienteResponse");

	private final static QName _ConsultarAutobus1_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobus1");

	/**
	 * A separate element from consultarCorridas and consultarCorridasMan1. Each of the three
	 * resolves only to its own class.
	 */
	private final static QName _ConsultarCorridasMan_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasMan");

	/**
	 * Read by createFirmarClienteInternet(value). Its response counterpart is the constant two
	 * declarations below, read by createFirmarClienteInternetResponse(value).
	 */
	private final static QName _FirmarClienteInternet_QNAME = new QName("http://ws.lanbemex.com/", "firmarClienteInternet");

	private final static QName _FirmarClienteInternetResponse_QNAME = new QName("http://ws.lanbemex.com/", "firmarClienteInternetResponse");

	private final static QName _ConsultarCorridasMan1Response_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasMan1Response");

	/**
	 * Read by createCancelarBoletoAgencia(value). The agency variant is a distinct element, not an
	 * attribute or flag on cancelarBoleto.
	 */
	private final static QName _CancelarBoletoAgencia_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoAgencia");

	/**
	 * Read by createBloquearAsientosEmbarcada(value). This is the third blocking element, next to
	 * bloquearAsientos and bloquearAsientosAgencia, and the three never share a QName.
	 */
	private final static QName _BloquearAsientosEmbarcada_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosEmbarcada");

	private final static QName _ConfirmarVentaBPeNormal_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaBPeNormal");

	/**
	 * Read by createValidarDisponibilidadCorreo(value). Note the infinitive "validar" here,
	 * against "valida" in validaStatusBloqueo and validaTipoIdentificacion; each is spelled
	 * exactly as it appears.
	 */
	private final static QName _ValidarDisponibilidadCorreo_QNAME = new QName("http://ws.lanbemex.com/", "validarDisponibilidadCorreo");

	private final static QName _EnviarNuevaContrasenaResponse_QNAME = new QName("http://ws.lanbemex.com/", "enviarNuevaContrasenaResponse");

	private final static QName _InsertarTaxaConvenienciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "insertarTaxaConvenienciaResponse");

	/**
	 * Read by createBuscarCategoriasInternet(value), a separate element from buscarCategorias,
	 * which is declared further down.
	 */
	private final static QName _BuscarCategoriasInternet_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategoriasInternet");

	private final static QName _ConsultarCorridasManResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasManResponse");

	/**
	 * Read by createConsultarAutobus(value). No suffix on this name, so it differs from
	 * consultarAutobus1, consultarAutobusAgencia, consultarAutobusConexao and
	 * consultarAutobusPorCategoriaDisponivel.
	 */
	private final static QName _ConsultarAutobus_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobus");

	/**
	 * Read by createAtualizaRGCliente(value). The upper-case "RG" inside the local part must match
	 * exactly, since QName comparison is case-sensitive.
	 */
	private final static QName _AtualizaRGCliente_QNAME = new QName("http://ws.lanbemex.com/", "atualizaRGCliente");

	private final static QName _BuscarItinerarioCorrida_QNAME = new QName("http://ws.lanbemex.com/", "buscarItinerarioCorrida");

	/**
	 * Read by createBuscarConstantes(value). Its response element is bound to
	 * BuscarConstantesResponse, which is a different class from the Constante bean that has a
	 * no-argument factory below.
	 */
	private final static QName _BuscarConstantes_QNAME = new QName("http://ws.lanbemex.com/", "buscarConstantes");

	private final static QName _ValidaTipoIdentificacionResponse_QNAME = new QName("http://ws.lanbemex.com/", "validaTipoIdentificacionResponse");

	private final static QName _BuscarConstantesResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarConstantesResponse");

	/**
	 * Read by createBuscarCupomDesconto(value). The coupon beans CupomDesconto, ErroCupomDesconto
	 * and RetornoCupomDesconto get no element name of their own in this class.
	 */
	private final static QName _BuscarCupomDesconto_QNAME = new QName("http://ws.lanbemex.com/", "buscarCupomDesconto");

	private final static QName _ConsultarCorridasResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasResponse");

	private final static QName _BuscarParadasResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarParadasResponse");

	private final static QName _BuscarItinerarioCorridaResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarItinerarioCorridaResponse");

	private final static QName _ValidarDisponibilidadCorreoResponse_QNAME = new QName("http://ws.lanbemex.com/", "validarDisponibilidadCorreoResponse");

	/**
	 * Read by createBuscarTerminal(value).
	 */
	private final static QName _BuscarTerminal_QNAME = new QName("http://ws.lanbemex.com/", "buscarTerminal");

	private final static QName _BuscarParadas_QNAME = new QName("http://ws.lanbemex.com/", "buscarParadas");

	private final static QName _BuscarInformacoesAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarInformacoesAgenciaResponse");

	private final static QName _ConsultarAutobusConexaoResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusConexaoResponse");

	private final static QName _ConsultarAutobusResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusResponse");

	private final static QName _BloquearAsientosAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosAgenciaResponse");

	/**
	 * Read by createConfirmarVentaBPeContingenciaResponse(value). It is the response-side
	 * counterpart of the contingency request name declared above.
	 */
	private final static QName _ConfirmarVentaBPeContingenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaBPeContingenciaResponse");

	private final static QName _BuscarOrigenDestinoVentaResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarOrigenDestinoVentaResponse");

	/**
	 * Read by createConfirmarReservacion(value). The spelling "confirmarReservacion" is distinct
	 * from "concretarReservacion", and each binds its own class.
	 */
	private final static QName _ConfirmarReservacion_QNAME = new QName("http://ws.lanbemex.com/", "confirmarReservacion");

	private final static QName _ConfirmarReservacionResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmarReservacionResponse");

	private final static QName _BuscarLevantesResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarLevantesResponse");

	private final static QName _ConsultarAutobusConexao_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusConexao");

	/**
	 * Read by createTransactionPaid(value). Its response counterpart, transactionPaidResponse, is
	 * declared near the top.
	 */
	private final static QName _TransactionPaid_QNAME = new QName("http://ws.lanbemex.com/", "transactionPaid");

	/**
	 * Read by createReservationDetail(value). ReservationDetail also has a no-argument factory, so
	 * one class serves both as an element payload and as a plain bean.
	 */
	private final static QName _ReservationDetail_QNAME = new QName("http://ws.lanbemex.com/", "reservationDetail");

	private final static QName _ConsultarAutobusAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusAgenciaResponse");

	private final static QName _ReservationDetailResponse_QNAME = new QName("http://ws.lanbemex.com/", "reservationDetailResponse");

	/**
	 * Read by createAltaCliente(value). The blank lines after this declaration have no effect on
	 * how the constants are read.
	 */
	private final static QName _AltaCliente_QNAME = new QName("http://ws.lanbemex.com/", "altaCliente");


	/**
	 * Read by createBuscarLevantes(value).
	 */
	private final static QName _BuscarLevantes_QNAME = new QName("http://ws.lanbemex.com/", "buscarLevantes");


	private final static QName _ConsultarCorridasAgenciaResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasAgenciaResponse");

	private final static QName _ConfirmaBoletoVendaAbertoResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmaBoletoVendaAbertoResponse");

	private final static QName _AtualizaRGClienteResponse_QNAME = new QName("http://ws.lanbemex.com/", "atualizaRGClienteResponse");

	private final static QName _BloquearAsientosEmbarcadaResponse_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosEmbarcadaResponse");

	/**
	 * Read by createValidaStatusBloqueoResponse(value). Its request counterpart,
	 * validaStatusBloqueo, is the second-to-last constant.
	 */
	private final static QName _ValidaStatusBloqueoResponse_QNAME = new QName("http://ws.lanbemex.com/", "validaStatusBloqueoResponse");

	private final static QName _BuscarOrigenDestinoVenta_QNAME = new QName("http://ws.lanbemex.com/", "buscarOrigenDestinoVenta");

	private final static QName _DesbloquearAsientoResponse_QNAME = new QName("http://ws.lanbemex.com/", "desbloquearAsientoResponse");

	/**
	 * Read by createConsultarCorridasComConexaoIlimitada(value), the longest request name here.
	 * The full string must be reproduced exactly in the annotation.
	 */
	private final static QName _ConsultarCorridasComConexaoIlimitada_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasComConexaoIlimitada");

	private final static QName _BloquearAsientosResponse_QNAME = new QName("http://ws.lanbemex.com/", "bloquearAsientosResponse");

	/**
	 * Read by createInsertarTaxaConveniencia(value). Its response,
	 * insertarTaxaConvenienciaResponse, is declared further up.
	 */
	private final static QName _InsertarTaxaConveniencia_QNAME = new QName("http://ws.lanbemex.com/", "insertarTaxaConveniencia");

	private final static QName _ConfirmarVentaTarjetaResponse_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaTarjetaResponse");

	/**
	 * Read by createConfirmarVentaTarjeta(value). The card-payment confirmation is a separate
	 * element from the two BPe confirmation elements.
	 */
	private final static QName _ConfirmarVentaTarjeta_QNAME = new QName("http://ws.lanbemex.com/", "confirmarVentaTarjeta");

	private final static QName _CancelarBoletoComStatusResponse_QNAME = new QName("http://ws.lanbemex.com/", "cancelarBoletoComStatusResponse");

	private final static QName _CadastrarClienteResponse_QNAME = new QName("http://ws.lanbemex.com/", "cadastrarClienteResponse");

	private final static QName _ConsultarCorridasComConexaoIlimitadaResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasComConexaoIlimitadaResponse");

	/**
	 * Read by createConsultarCorridasMan1(value).
	 */
	private final static QName _ConsultarCorridasMan1_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridasMan1");

	private final static QName _BuscarTerminalResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarTerminalResponse");

	private final static QName _BuscarCategorias_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategorias");

	private final static QName _BuscarInformacoesAgencia_QNAME = new QName("http://ws.lanbemex.com/", "buscarInformacoesAgencia");

	private final static QName _BuscarCategoriasResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarCategoriasResponse");

	/**
	 * Read by createConsultarAutobusPorCategoriaDisponivel(value). The mixed Spanish and
	 * Portuguese words in the name are part of the literal element name.
	 */
	private final static QName _ConsultarAutobusPorCategoriaDisponivel_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusPorCategoriaDisponivel");

	private final static QName _BuscarCupomDescontoResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscarCupomDescontoResponse");

	private final static QName _ConsultarCorridas1_QNAME = new QName("http://ws.lanbemex.com/", "consultarCorridas1");

	private final static QName _InsertarSeguroOpicionalResponse_QNAME = new QName("http://ws.lanbemex.com/", "insertarSeguroOpicionalResponse");

	/**
	 * Read by createBuscaReservationResponse(value). The name starts "busca", not "buscar", and is
	 * matched exactly as written.
	 */
	private final static QName _BuscaReservationResponse_QNAME = new QName("http://ws.lanbemex.com/", "buscaReservationResponse");

	private final static QName _ValidaTipoIdentificacion_QNAME = new QName("http://ws.lanbemex.com/", "validaTipoIdentificacion");

	private final static QName _ConsultarAutobusPorCategoriaDisponivelResponse_QNAME = new QName("http://ws.lanbemex.com/", "consultarAutobusPorCategoriaDisponivelResponse");

	private final static QName _ConcretarReservacionResponse_QNAME = new QName("http://ws.lanbemex.com/", "concretarReservacionResponse");

	/**
	 * Read by createEnviarNuevaContrasena(value). The local part has no accented character and has
	 * to match that byte-for-byte.
	 */
	private final static QName _EnviarNuevaContrasena_QNAME = new QName("http://ws.lanbemex.com/", "enviarNuevaContrasena");

	private final static QName _BuscaReservation_QNAME = new QName("http://ws.lanbemex.com/", "buscaReservation");

	private final static QName _ValidaStatusBloqueo_QNAME = new QName("http://ws.lanbemex.com/", "validaStatusBloqueo");

	/**
	 * The last constant, read by createGetTransactionData(value). Every constant in this block is
	 * private, so the only way other code gets one of these names is from a wrapper's getName().
	 */
	private final static QName _GetTransactionData_QNAME = new QName("http://ws.lanbemex.com/", "getTransactionData");



	/**
	 * JAXB creates the registry reflectively, so this public no-argument constructor has to stay.
	 * The instance holds no fields, and one factory can be shared or a new one made per use with
	 * the same results.
	 */
	public ObjectFactory() {
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ItemAgenciaHorario createItemAgenciaHorario() {
		// Each call builds a new object; nothing is pooled or cached. Changes a caller makes to
		// the result never show up in later calls.
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemAgenciaHorario();
	}

	/**
	 * This no-argument overload and createConfirmarReservacion(ConfirmarReservacion) share a name
	 * but differ in parameters. JAXB uses the one without parameters to build the bean and the
	 * annotated one to attach the element name.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarReservacion createConfirmarReservacion() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarReservacion();
	}


	/**
	 * Typical use is to fill the empty bean this returns and then pass it to
	 * createBloquearAsientosAgencia(value), so it is marshalled under the bloquearAsientosAgencia
	 * element.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosAgencia createBloquearAsientosAgencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosAgencia();
	}


	/**
	 * The result has only the field defaults set by InsertarTaxaConveniencia's own constructor;
	 * this method sets nothing on it.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.InsertarTaxaConveniencia createInsertarTaxaConveniencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.InsertarTaxaConveniencia();
	}


	/**
	 * ErroCupomDesconto comes from the bean package, not this one. Listing its factory here puts
	 * that class inside a JAXBContext built from this registry, even though it has no element name
	 * of its own in this class.
	 */
	public ErroCupomDesconto createErroCupomDesconto() {
		return new ErroCupomDesconto();
	}


	/**
	 * Builds an empty BloquearAsientos. Wrapped with createBloquearAsientos(value) and marshalled,
	 * it comes out as a bloquearAsientos element in the service namespace whose children depend on
	 * that class's own mapping.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientos createBloquearAsientos() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientos();
	}


	/**
	 * Mainly useful in tests or hand-built responses. On unmarshalling, JAXB builds the response
	 * object through this registry and the caller gets it from the returned wrapper's getValue().
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.AltaClienteResponse createAltaClienteResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.AltaClienteResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarParadas createBuscarParadas() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarParadas();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarItinerarioCorrida createBuscarItinerarioCorrida() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarItinerarioCorrida();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.FirmarClienteInternet createFirmarClienteInternet() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.FirmarClienteInternet();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.FirmarClienteInternetResponse createFirmarClienteInternetResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.FirmarClienteInternetResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeNormalResponse createConfirmarVentaBPeNormalResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeNormalResponse();
	}


	/**
	 * TransactionData has no element declaration here, unlike getTransactionData and
	 * getTransactionDataResponse. It can appear only inside another element's content.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.TransactionData createTransactionData() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.TransactionData();
	}


	/**
	 * Erro and ErroTotalBus, further down, are two separate classes. Each has its own factory, and
	 * neither is wrapped under a QName in this registry.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.Erro createErro() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Erro();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarBoleto createConsultarBoleto() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarBoleto();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CadastrarCliente createCadastrarCliente() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CadastrarCliente();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarTerminalResponse createBuscarTerminalResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarTerminalResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.AltaCliente createAltaCliente() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.AltaCliente();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeContingencia createConfirmarVentaBPeContingencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeContingencia();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarItinerarioCorridaResponse createBuscarItinerarioCorridaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarItinerarioCorridaResponse();
	}


	/**
	 * ParadaDestino is separate from Parada, which has its own factory near the end. The two are
	 * unrelated types as far as this class shows.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.ParadaDestino createParadaDestino() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ParadaDestino();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ItemReservationDetail createItemReservationDetail() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemReservationDetail();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.TransactionPaid createTransactionPaid() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.TransactionPaid();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus1Response createConsultarAutobus1Response() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus1Response();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus createConsultarAutobus() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia createItemAgencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.TransactionPaidResponse createTransactionPaidResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.TransactionPaidResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.DesbloquearAsiento createDesbloquearAsiento() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.DesbloquearAsiento();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosAgenciaResponse createBloquearAsientosAgenciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosAgenciaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarOrigenDestinoVentaResponse createBuscarOrigenDestinoVentaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarOrigenDestinoVentaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus1 createConsultarAutobus1() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobus1();
	}


	/**
	 * Categoria, with no element declaration here, is distinct from the request and response
	 * classes for buscarCategorias and buscarCategoriasInternet.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.Categoria createCategoria() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Categoria();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidaEstudanteVendaExternaResponse createValidaEstudanteVendaExternaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidaEstudanteVendaExternaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmaBoletoVendaAberto createConfirmaBoletoVendaAberto() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmaBoletoVendaAberto();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConcretarReservacion createConcretarReservacion() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConcretarReservacion();
	}

	public br.com.lanbemex.acessoxml.totalbus.ws.BuscaReservation createBuscaReservation() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscaReservation();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.InsertarSeguroOpicionalResponse createInsertarSeguroOpicionalResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.InsertarSeguroOpicionalResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasComConexaoIlimitadaResponse createConsultarCorridasComConexaoIlimitadaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasComConexaoIlimitadaResponse();
	}


	/**
	 * Builds the HashMap class declared in this package, not java.util.HashMap. The fully
	 * qualified name keeps that clear to readers, and it would also keep the code pointing here if
	 * java.util were ever imported.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.HashMap createHashMap() {
		// The object returned is of this package's HashMap type. Passing it where a java.util.Map
		// is expected compiles only if that class itself implements Map.
		return new br.com.lanbemex.acessoxml.totalbus.ws.HashMap();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas createConsultarCorridas() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarBoletoResponse createConsultarBoletoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarBoletoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaTarjetaResponse createConfirmarVentaTarjetaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaTarjetaResponse();
	}


	/**
	 * Builds the Entry type nested two levels inside OrigenDestinoVenta. The expression new
	 * Outer.Middle.Entry() needs no enclosing instance, which means both nested classes are static
	 * and need no OrigenDestinoVenta to exist first.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta.MapOrigenDestinoVenta.Entry createOrigenDestinoVentaMapOrigenDestinoVentaEntry() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta.MapOrigenDestinoVenta.Entry();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama createDetalleDiagrama() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConcretarReservacionResponse createConcretarReservacionResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConcretarReservacionResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasMan createConsultarCorridasMan() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasMan();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasComConexaoIlimitada createConsultarCorridasComConexaoIlimitada() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasComConexaoIlimitada();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarParadasResponse createBuscarParadasResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarParadasResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarCupomDesconto createBuscarCupomDesconto() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarCupomDesconto();
	}


	/**
	 * Boleto has a factory but no element name in this registry. The consultarBoleto and
	 * cancelarBoleto elements bind other classes, and a Boleto only appears as content inside
	 * those or other payloads.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.Boleto createBoleto() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Boleto();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CadastrarClienteResponse createCadastrarClienteResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CadastrarClienteResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ReservationDetail createReservationDetail() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ReservationDetail();
	}


	/**
	 * A second error type, separate from Erro. Code handling failures has to check which of the
	 * two a given payload contains, since they share no type declared here.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.ErroTotalBus createErroTotalBus() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ErroTotalBus();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarStatusVendaResponse createConsultarStatusVendaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarStatusVendaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoAgenciaResponse createCancelarBoletoAgenciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoAgenciaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscaReservationResponse createBuscaReservationResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscaReservationResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ItemItinerario createItemItinerario() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemItinerario();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.DatosBoletoServicioAdic createDatosBoletoServicioAdic() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.DatosBoletoServicioAdic();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusPorCategoriaDisponivelResponse createConsultarAutobusPorCategoriaDisponivelResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusPorCategoriaDisponivelResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosResponse createBloquearAsientosResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusPorCategoriaDisponivel createConsultarAutobusPorCategoriaDisponivel() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusPorCategoriaDisponivel();
	}


	/**
	 * Builds the map holder that sits between OrigenDestinoVenta and its Entry items. Like Entry,
	 * it is a static nested class created without an outer instance.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta.MapOrigenDestinoVenta createOrigenDestinoVentaMapOrigenDestinoVenta() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta.MapOrigenDestinoVenta();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.EnviarNuevaContrasena createEnviarNuevaContrasena() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.EnviarNuevaContrasena();
	}


	/**
	 * ItemCorrida and Corrida, below, each get their own factory. Neither is tied to an element
	 * name here; they are carried inside the corridas query responses.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.ItemCorrida createItemCorrida() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemCorrida();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasMan1 createConsultarCorridasMan1() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasMan1();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarInformacoesAgencia createBuscarInformacoesAgencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarInformacoesAgencia();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.StatusVenda createStatusVenda() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.StatusVenda();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaTarjeta createConfirmarVentaTarjeta() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaTarjeta();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarTerminal createBuscarTerminal() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarTerminal();
	}


	/**
	 * The spelling here is "SeguroOpcional", while the element and request class further up use
	 * "SeguroOpicional". The two are different classes, and each name must be used exactly as
	 * written.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.SeguroOpcionalImprimir createSeguroOpcionalImprimir() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.SeguroOpcionalImprimir();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.Autobus createAutobus() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Autobus();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosEmbarcada createBloquearAsientosEmbarcada() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosEmbarcada();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidaStatusBloqueoResponse createValidaStatusBloqueoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidaStatusBloqueoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategoriasInternetResponse createBuscarCategoriasInternetResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategoriasInternetResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidaTipoIdentificacionResponse createValidaTipoIdentificacionResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidaTipoIdentificacionResponse();
	}


	/**
	 * Cliente and ClienteRet, near the end, are separate classes. Only the request and response
	 * wrappers for client operations have element names in this registry.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.Cliente createCliente() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Cliente();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.InsertarTaxaConvenienciaResponse createInsertarTaxaConvenienciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.InsertarTaxaConvenienciaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarConstantesResponse createBuscarConstantesResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarConstantesResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarConstantes createBuscarConstantes() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarConstantes();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarCupomDescontoResponse createBuscarCupomDescontoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarCupomDescontoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.InsertarSeguroOpicional createInsertarSeguroOpicional() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.InsertarSeguroOpicional();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.DesbloquearAsientoResponse createDesbloquearAsientoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.DesbloquearAsientoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusConexao createConsultarAutobusConexao() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusConexao();
	}


	/**
	 * Tarjeta and DatosPagoTarjeta are separate card-related beans, each with its own factory.
	 * Only the confirmarVentaTarjeta request and response have element names here.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta createTarjeta() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Tarjeta();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas1Response createConsultarCorridas1Response() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas1Response();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusAgenciaResponse createConsultarAutobusAgenciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusAgenciaResponse();
	}


	/**
	 * BpeCabecalho and Bpe get separate factories and no element declarations. They travel as
	 * content of the BPe confirmation payloads rather than as documents on their own.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.BpeCabecalho createBpeCabecalho() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BpeCabecalho();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategoriasResponse createBuscarCategoriasResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategoriasResponse();
	}


	/**
	 * CupomDesconto is the imported bean-package class. Its simple name resolves through the
	 * import at the top of the file, not to anything in this package.
	 */
	public CupomDesconto createCupomDesconto() {
		return new CupomDesconto();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoleto createCancelarBoleto() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoleto();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.Bpe createBpe() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Bpe();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasManResponse createConsultarCorridasManResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasManResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoComStatus createCancelarBoletoComStatus() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoComStatus();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarLevantes createBuscarLevantes() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarLevantes();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusResponse createConsultarAutobusResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.DatosPagoTarjeta createDatosPagoTarjeta() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.DatosPagoTarjeta();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarStatusVenda createConsultarStatusVenda() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarStatusVenda();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarLevantesResponse createBuscarLevantesResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarLevantesResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategorias createBuscarCategorias() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategorias();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasAgencia createConsultarCorridasAgencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasAgencia();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas1 createConsultarCorridas1() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridas1();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.GetTransactionDataResponse createGetTransactionDataResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.GetTransactionDataResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusConexaoResponse createConsultarAutobusConexaoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusConexaoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ReservationDetailResponse createReservationDetailResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ReservationDetailResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategoriasInternet createBuscarCategoriasInternet() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarCategoriasInternet();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarReservacionResponse createConfirmarReservacionResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarReservacionResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusAgencia createConsultarAutobusAgencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarAutobusAgencia();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.AtualizaRGCliente createAtualizaRGCliente() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.AtualizaRGCliente();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.EnviarNuevaContrasenaResponse createEnviarNuevaContrasenaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.EnviarNuevaContrasenaResponse();
	}


	/**
	 * The digits and capitals in TaxaEmbarqueW2IImprimir belong to the class name. They must stay
	 * as written for the method to compile against that class.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.TaxaEmbarqueW2IImprimir createTaxaEmbarqueW2IImprimir() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.TaxaEmbarqueW2IImprimir();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeContingenciaResponse createConfirmarVentaBPeContingenciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeContingenciaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarInformacoesAgenciaResponse createBuscarInformacoesAgenciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarInformacoesAgenciaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante createItemTaxaEmbLevante() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmaBoletoVendaAbertoResponse createConfirmaBoletoVendaAbertoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmaBoletoVendaAbertoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasAgenciaResponse createConsultarCorridasAgenciaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasAgenciaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosEmbarcadaResponse createBloquearAsientosEmbarcadaResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BloquearAsientosEmbarcadaResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidaStatusBloqueo createValidaStatusBloqueo() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidaStatusBloqueo();
	}


	/**
	 * The outer OrigenDestinoVenta type. Its nested MapOrigenDestinoVenta and Entry types are
	 * built by their own factories above, so none of the three needs another to create it.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta createOrigenDestinoVenta() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad createDisponibilidad() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad();
	}


	/**
	 * RetornoCupomDesconto is the third bean-package class registered here, alongside
	 * CupomDesconto and ErroCupomDesconto, through the same import-based reference.
	 */
	public RetornoCupomDesconto createRetornoCupomDesconto() {
		return new RetornoCupomDesconto();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasMan1Response createConsultarCorridasMan1Response() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasMan1Response();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.GetTransactionData createGetTransactionData() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.GetTransactionData();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.AtualizaRGClienteResponse createAtualizaRGClienteResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.AtualizaRGClienteResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ItemCliente createItemCliente() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ItemCliente();
	}


	/**
	 * DevolucaoBilhete has a factory but no element name in this registry. It reaches XML only as
	 * part of another payload's content.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete createDevolucaoBilhete() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.DevolucaoBilhete();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.BuscarOrigenDestinoVenta createBuscarOrigenDestinoVenta() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BuscarOrigenDestinoVenta();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet createClienteRet() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.Corrida createCorrida() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Corrida();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidaTipoIdentificacion createValidaTipoIdentificacion() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidaTipoIdentificacion();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidarDisponibilidadCorreoResponse createValidarDisponibilidadCorreoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidarDisponibilidadCorreoResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoComStatusResponse createCancelarBoletoComStatusResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoComStatusResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasResponse createConsultarCorridasResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConsultarCorridasResponse();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ValidarDisponibilidadCorreo createValidarDisponibilidadCorreo() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidarDisponibilidadCorreo();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoAgencia createCancelarBoletoAgencia() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoAgencia();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeNormal createConfirmarVentaBPeNormal() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ConfirmarVentaBPeNormal();
	}


	/**
	 * BoletoAImprimir is a class of its own, separate from Boleto. Each has its own factory, and
	 * code must create the one whose mapping it needs.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.BoletoAImprimir createBoletoAImprimir() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.BoletoAImprimir();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.Parada createParada() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Parada();
	}


	/**
	 * Builds this package's LinkedHashMap, not java.util.LinkedHashMap. The fully qualified name
	 * keeps the two apart in the same way as the HashMap factory above.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.LinkedHashMap createLinkedHashMap() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.LinkedHashMap();
	}


	/**
	 * Constante is the bean type, separate from the BuscarConstantes request and
	 * BuscarConstantesResponse classes, which have element names.
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.Constante createConstante() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.Constante();
	}


	public br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoResponse createCancelarBoletoResponse() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.CancelarBoletoResponse();
	}


	/**
	 * The last no-argument factory. ValidaEstudanteVendaExterna is both built empty here and
	 * wrapped under its element by createValidaEstudanteVendaExterna(value).
	 */
	public br.com.lanbemex.acessoxml.totalbus.ws.ValidaEstudanteVendaExterna createValidaEstudanteVendaExterna() {
		return new br.com.lanbemex.acessoxml.totalbus.ws.ValidaEstudanteVendaExterna();
	}


	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaEstudanteVendaExternaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaEstudanteVendaExternaResponse")
	public JAXBElement<ValidaEstudanteVendaExternaResponse> createValidaEstudanteVendaExternaResponse(ValidaEstudanteVendaExternaResponse value) {
		// The third argument is the scope. Passing null makes JAXBElement record
		// GlobalScope.class, so the element is declared globally rather than locally to an
		// enclosing class. The declared type tells the marshaller the static class, and it adds
		// xsi:type only when value is a subclass. The constructor accepts a null value, and the
		// resulting wrapper then reports isNil() as true.
		return new JAXBElement<ValidaEstudanteVendaExternaResponse>(_ValidaEstudanteVendaExternaResponse_QNAME, ValidaEstudanteVendaExternaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarStatusVenda }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarStatusVenda")
	public JAXBElement<ConsultarStatusVenda> createConsultarStatusVenda(ConsultarStatusVenda value) {
		// For example, wrapping an empty ConsultarStatusVenda here gives getName() equal to the
		// consultarStatusVenda QName, getDeclaredType() ConsultarStatusVenda.class, and getScope()
		// GlobalScope.class.
		return new JAXBElement<ConsultarStatusVenda>(_ConsultarStatusVenda_QNAME, ConsultarStatusVenda.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BloquearAsientos }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientos")
	public JAXBElement<BloquearAsientos> createBloquearAsientos(BloquearAsientos value) {
		// The returned wrapper is mutable through setValue, which swaps the payload but keeps the
		// element name fixed. It has no setter for the name, so a different element needs a
		// different factory.
		return new JAXBElement<BloquearAsientos>(_BloquearAsientos_QNAME, BloquearAsientos.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link InsertarSeguroOpicional }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "insertarSeguroOpicional")
	public JAXBElement<InsertarSeguroOpicional> createInsertarSeguroOpicional(InsertarSeguroOpicional value) {
		// The @XmlElementDecl above this method and the QName passed here name the same element.
		// The annotation drives unmarshalling and the QName drives marshalling, so both must be
		// kept equal.
		return new JAXBElement<InsertarSeguroOpicional>(_InsertarSeguroOpicional_QNAME, InsertarSeguroOpicional.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaEstudanteVendaExterna }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaEstudanteVendaExterna")
	public JAXBElement<ValidaEstudanteVendaExterna> createValidaEstudanteVendaExterna(ValidaEstudanteVendaExterna value) {
		// Each call builds a new wrapper around the object passed in. Two calls with the same
		// value produce two wrappers with the same name and declared type.
		return new JAXBElement<ValidaEstudanteVendaExterna>(_ValidaEstudanteVendaExterna_QNAME, ValidaEstudanteVendaExterna.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaEstudanteVendaExternaV2 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaEstudanteVendaExternaV2")
	public JAXBElement<ValidaEstudanteVendaExternaV2> createValidaEstudanteVendaExternaV2(ValidaEstudanteVendaExternaV2 value) {
		// The only create method for ValidaEstudanteVendaExternaV2 in this registry. Callers build
		// the payload elsewhere and pass it in here to give it its element name.
		return new JAXBElement<ValidaEstudanteVendaExternaV2>(_ValidaEstudanteVendaExternaV2_QNAME, ValidaEstudanteVendaExternaV2.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarCliente }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cadastrarCliente")
	public JAXBElement<CadastrarCliente> createCadastrarCliente(CadastrarCliente value) {
		// If the runtime class of value is a subclass of CadastrarCliente, the marshaller writes
		// xsi:type next to the cadastrarCliente tag so the reader can rebuild the exact subtype.
		return new JAXBElement<CadastrarCliente>(_CadastrarCliente_QNAME, CadastrarCliente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConcretarReservacion }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "concretarReservacion")
	public JAXBElement<ConcretarReservacion> createConcretarReservacion(ConcretarReservacion value) {
		// Generic type, QName constant and class literal all refer to ConcretarReservacion. If one
		// is changed without the others, the code either fails to compile or the names stop
		// matching.
		return new JAXBElement<ConcretarReservacion>(_ConcretarReservacion_QNAME, ConcretarReservacion.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarCategoriasInternetResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategoriasInternetResponse")
	public JAXBElement<BuscarCategoriasInternetResponse> createBuscarCategoriasInternetResponse(BuscarCategoriasInternetResponse value) {
		// When the unmarshaller meets buscarCategoriasInternetResponse as the document root, it
		// returns a JAXBElement with that name; the payload comes from getValue().
		return new JAXBElement<BuscarCategoriasInternetResponse>(_BuscarCategoriasInternetResponse_QNAME, BuscarCategoriasInternetResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmaBoletoVendaAberto }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmaBoletoVendaAberto")
	public JAXBElement<ConfirmaBoletoVendaAberto> createConfirmaBoletoVendaAberto(ConfirmaBoletoVendaAberto value) {
		// Whether a field left null on value produces an empty element or no element at all
		// depends on ConfirmaBoletoVendaAberto's own mapping. The wrapper only supplies the outer
		// element name.
		return new JAXBElement<ConfirmaBoletoVendaAberto>(_ConfirmaBoletoVendaAberto_QNAME, ConfirmaBoletoVendaAberto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionDataResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "getTransactionDataResponse")
	public JAXBElement<GetTransactionDataResponse> createGetTransactionDataResponse(GetTransactionDataResponse value) {
		// Wraps the response payload for getTransactionData. The request-side wrapper,
		// createGetTransactionData, is the last method in the class.
		return new JAXBElement<GetTransactionDataResponse>(_GetTransactionDataResponse_QNAME, GetTransactionDataResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CancelarBoletoComStatus }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoComStatus")
	public JAXBElement<CancelarBoletoComStatus> createCancelarBoletoComStatus(CancelarBoletoComStatus value) {
		// Passing null as value gives a wrapper whose isNil() is true, which is marshalled as an
		// empty cancelarBoletoComStatus element marked with xsi:nil.
		return new JAXBElement<CancelarBoletoComStatus>(_CancelarBoletoComStatus_QNAME, CancelarBoletoComStatus.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CancelarBoletoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoResponse")
	public JAXBElement<CancelarBoletoResponse> createCancelarBoletoResponse(CancelarBoletoResponse value) {
		// Wraps a cancellation response. Its request counterpart is created by
		// createCancelarBoleto(CancelarBoleto) further down, through a different QName.
		return new JAXBElement<CancelarBoletoResponse>(_CancelarBoletoResponse_QNAME, CancelarBoletoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridas }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridas")
	public JAXBElement<ConsultarCorridas> createConsultarCorridas(ConsultarCorridas value) {
		// A bare ConsultarCorridas object carries no element name of its own here, so this wrapper
		// is what gives it the consultarCorridas root name when marshalled as a whole document.
		return new JAXBElement<ConsultarCorridas>(_ConsultarCorridas_QNAME, ConsultarCorridas.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusAgencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusAgencia")
	public JAXBElement<ConsultarAutobusAgencia> createConsultarAutobusAgencia(ConsultarAutobusAgencia value) {
		// The declared type ConsultarAutobusAgencia.class is kept in the wrapper. Marshalling uses
		// it to decide whether xsi:type is needed for value's runtime class.
		return new JAXBElement<ConsultarAutobusAgencia>(_ConsultarAutobusAgencia_QNAME, ConsultarAutobusAgencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarBoletoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarBoletoResponse")
	public JAXBElement<ConsultarBoletoResponse> createConsultarBoletoResponse(ConsultarBoletoResponse value) {
		// Returns a new wrapper; nothing about it is remembered in this factory, so repeated calls
		// with different payloads do not interfere.
		return new JAXBElement<ConsultarBoletoResponse>(_ConsultarBoletoResponse_QNAME, ConsultarBoletoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TransactionPaidResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "transactionPaidResponse")
	public JAXBElement<TransactionPaidResponse> createTransactionPaidResponse(TransactionPaidResponse value) {
		// Wraps the transactionPaid response. Its request wrapper, createTransactionPaid, is
		// further down, with its own constant.
		return new JAXBElement<TransactionPaidResponse>(_TransactionPaidResponse_QNAME, TransactionPaidResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarBoleto }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarBoleto")
	public JAXBElement<ConsultarBoleto> createConsultarBoleto(ConsultarBoleto value) {
		// Wrapping a new ConsultarBoleto, for example
		// createConsultarBoleto(createConsultarBoleto()), marshals to a consultarBoleto element in
		// the service namespace whose contents follow ConsultarBoleto's mapping.
		return new JAXBElement<ConsultarBoleto>(_ConsultarBoleto_QNAME, ConsultarBoleto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarVentaBPeContingencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaBPeContingencia")
	public JAXBElement<ConfirmarVentaBPeContingencia> createConfirmarVentaBPeContingencia(ConfirmarVentaBPeContingencia value) {
		// The contingency confirmation request wrapper. Using createConfirmarVentaBPeNormal by
		// mistake would label the same kind of data with the normal-mode element, which is a
		// different element.
		return new JAXBElement<ConfirmarVentaBPeContingencia>(_ConfirmarVentaBPeContingencia_QNAME, ConfirmarVentaBPeContingencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BloquearAsientosAgencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosAgencia")
	public JAXBElement<BloquearAsientosAgencia> createBloquearAsientosAgencia(BloquearAsientosAgencia value) {
		// Uses the agency blocking QName. Swapping in the plain bloquearAsientos constant would
		// change the tag while keeping the BloquearAsientosAgencia declared type.
		return new JAXBElement<BloquearAsientosAgencia>(_BloquearAsientosAgencia_QNAME, BloquearAsientosAgencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DesbloquearAsiento }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "desbloquearAsiento")
	public JAXBElement<DesbloquearAsiento> createDesbloquearAsiento(DesbloquearAsiento value) {
		// Wraps a seat-unblocking request under desbloquearAsiento. The matching response wrapper,
		// createDesbloquearAsientoResponse, appears further down.
		return new JAXBElement<DesbloquearAsiento>(_DesbloquearAsiento_QNAME, DesbloquearAsiento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobus1Response }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobus1Response")
	public JAXBElement<ConsultarAutobus1Response> createConsultarAutobus1Response(ConsultarAutobus1Response value) {
		// The name carries the "1" suffix. Unmarshalled documents with consultarAutobusResponse,
		// without the digit, resolve to a different class.
		return new JAXBElement<ConsultarAutobus1Response>(_ConsultarAutobus1Response_QNAME, ConsultarAutobus1Response.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarStatusVendaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarStatusVendaResponse")
	public JAXBElement<ConsultarStatusVendaResponse> createConsultarStatusVendaResponse(ConsultarStatusVendaResponse value) {
		// Unmarshalling a consultarStatusVendaResponse root returns this wrapper type. Callers
		// read the ConsultarStatusVendaResponse through getValue() and can check isNil() first.
		return new JAXBElement<ConsultarStatusVendaResponse>(_ConsultarStatusVendaResponse_QNAME, ConsultarStatusVendaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarVentaBPeNormalResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaBPeNormalResponse")
	public JAXBElement<ConfirmarVentaBPeNormalResponse> createConfirmarVentaBPeNormalResponse(ConfirmarVentaBPeNormalResponse value) {
		// Wraps the normal-mode confirmation response. The contingency response has its own
		// wrapper, createConfirmarVentaBPeContingenciaResponse, and the two names are never
		// interchangeable.
		return new JAXBElement<ConfirmarVentaBPeNormalResponse>(_ConfirmarVentaBPeNormalResponse_QNAME, ConfirmarVentaBPeNormalResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CancelarBoletoAgenciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoAgenciaResponse")
	public JAXBElement<CancelarBoletoAgenciaResponse> createCancelarBoletoAgenciaResponse(CancelarBoletoAgenciaResponse value) {
		// The scope argument is null here as in every wrapper in this class, so each element
		// declared here is global.
		return new JAXBElement<CancelarBoletoAgenciaResponse>(_CancelarBoletoAgenciaResponse_QNAME, CancelarBoletoAgenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridas1Response }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridas1Response")
	public JAXBElement<ConsultarCorridas1Response> createConsultarCorridas1Response(ConsultarCorridas1Response value) {
		// The generic type on the constructor call matches the method's return type. Widening
		// either would drop the compile-time check that value really is a
		// ConsultarCorridas1Response.
		return new JAXBElement<ConsultarCorridas1Response>(_ConsultarCorridas1Response_QNAME, ConsultarCorridas1Response.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasAgencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasAgencia")
	public JAXBElement<ConsultarCorridasAgencia> createConsultarCorridasAgencia(ConsultarCorridasAgencia value) {
		// Wraps the agency variant of the corridas query under its own element name, separate from
		// consultarCorridas.
		return new JAXBElement<ConsultarCorridasAgencia>(_ConsultarCorridasAgencia_QNAME, ConsultarCorridasAgencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CancelarBoleto }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoleto")
	public JAXBElement<CancelarBoleto> createCancelarBoleto(CancelarBoleto value) {
		// This one-argument method overloads the no-argument createCancelarBoleto(). Calls are
		// resolved by argument count, so createCancelarBoleto() and createCancelarBoleto(x) return
		// unrelated kinds of object.
		return new JAXBElement<CancelarBoleto>(_CancelarBoleto_QNAME, CancelarBoleto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AltaClienteResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "altaClienteResponse")
	public JAXBElement<AltaClienteResponse> createAltaClienteResponse(AltaClienteResponse value) {
		// Wraps an altaCliente response. The request wrapper, createAltaCliente, is further down,
		// and each uses its own constant.
		return new JAXBElement<AltaClienteResponse>(_AltaClienteResponse_QNAME, AltaClienteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobus1 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobus1")
	public JAXBElement<ConsultarAutobus1> createConsultarAutobus1(ConsultarAutobus1 value) {
		// Wraps the consultarAutobus1 request, keeping ConsultarAutobus1.class as the declared
		// type.
		return new JAXBElement<ConsultarAutobus1>(_ConsultarAutobus1_QNAME, ConsultarAutobus1.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasMan }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasMan")
	public JAXBElement<ConsultarCorridasMan> createConsultarCorridasMan(ConsultarCorridasMan value) {
		// Wraps the consultarCorridasMan request. consultarCorridasMan1 has its own wrapper and
		// constant further down.
		return new JAXBElement<ConsultarCorridasMan>(_ConsultarCorridasMan_QNAME, ConsultarCorridasMan.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FirmarClienteInternet }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "firmarClienteInternet")
	public JAXBElement<FirmarClienteInternet> createFirmarClienteInternet(FirmarClienteInternet value) {
		// Wraps the firmarClienteInternet request; its response wrapper follows directly below.
		return new JAXBElement<FirmarClienteInternet>(_FirmarClienteInternet_QNAME, FirmarClienteInternet.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FirmarClienteInternetResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "firmarClienteInternetResponse")
	public JAXBElement<FirmarClienteInternetResponse> createFirmarClienteInternetResponse(FirmarClienteInternetResponse value) {
		// The generic parameter, class literal and QName all refer to the response form. Using
		// FirmarClienteInternet.class here would be rejected by the compiler, since the declared
		// type must match the generic type.
		return new JAXBElement<FirmarClienteInternetResponse>(_FirmarClienteInternetResponse_QNAME, FirmarClienteInternetResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasMan1Response }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasMan1Response")
	public JAXBElement<ConsultarCorridasMan1Response> createConsultarCorridasMan1Response(ConsultarCorridasMan1Response value) {
		// Wraps the consultarCorridasMan1 response. Its request wrapper is
		// createConsultarCorridasMan1, further down.
		return new JAXBElement<ConsultarCorridasMan1Response>(_ConsultarCorridasMan1Response_QNAME, ConsultarCorridasMan1Response.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CancelarBoletoAgencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoAgencia")
	public JAXBElement<CancelarBoletoAgencia> createCancelarBoletoAgencia(CancelarBoletoAgencia value) {
		// Wraps the agency cancellation request. The response wrapper,
		// createCancelarBoletoAgenciaResponse, is above.
		return new JAXBElement<CancelarBoletoAgencia>(_CancelarBoletoAgencia_QNAME, CancelarBoletoAgencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BloquearAsientosEmbarcada }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosEmbarcada")
	public JAXBElement<BloquearAsientosEmbarcada> createBloquearAsientosEmbarcada(BloquearAsientosEmbarcada value) {
		// Wraps the bloquearAsientosEmbarcada request, the third seat-blocking element name.
		return new JAXBElement<BloquearAsientosEmbarcada>(_BloquearAsientosEmbarcada_QNAME, BloquearAsientosEmbarcada.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarVentaBPeNormal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaBPeNormal")
	public JAXBElement<ConfirmarVentaBPeNormal> createConfirmarVentaBPeNormal(ConfirmarVentaBPeNormal value) {
		// Wraps the normal-mode BPe confirmation request; the contingency variant has its own
		// wrapper above.
		return new JAXBElement<ConfirmarVentaBPeNormal>(_ConfirmarVentaBPeNormal_QNAME, ConfirmarVentaBPeNormal.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidarDisponibilidadCorreo }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validarDisponibilidadCorreo")
	public JAXBElement<ValidarDisponibilidadCorreo> createValidarDisponibilidadCorreo(ValidarDisponibilidadCorreo value) {
		// Wraps the validarDisponibilidadCorreo request. Its response wrapper,
		// createValidarDisponibilidadCorreoResponse, appears above it.
		return new JAXBElement<ValidarDisponibilidadCorreo>(_ValidarDisponibilidadCorreo_QNAME, ValidarDisponibilidadCorreo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarNuevaContrasenaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "enviarNuevaContrasenaResponse")
	public JAXBElement<EnviarNuevaContrasenaResponse> createEnviarNuevaContrasenaResponse(EnviarNuevaContrasenaResponse value) {
		// Wraps the enviarNuevaContrasena response. The request wrapper is near the end of the
		// class.
		return new JAXBElement<EnviarNuevaContrasenaResponse>(_EnviarNuevaContrasenaResponse_QNAME, EnviarNuevaContrasenaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link InsertarTaxaConvenienciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "insertarTaxaConvenienciaResponse")
	public JAXBElement<InsertarTaxaConvenienciaResponse> createInsertarTaxaConvenienciaResponse(InsertarTaxaConvenienciaResponse value) {
		// Wraps the insertarTaxaConveniencia response; the request wrapper appears further down.
		return new JAXBElement<InsertarTaxaConvenienciaResponse>(_InsertarTaxaConvenienciaResponse_QNAME, InsertarTaxaConvenienciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarCategoriasInternet }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategoriasInternet")
	public JAXBElement<BuscarCategoriasInternet> createBuscarCategoriasInternet(BuscarCategoriasInternet value) {
		// Wraps the buscarCategoriasInternet request, keeping BuscarCategoriasInternet.class as
		// the declared type.
		return new JAXBElement<BuscarCategoriasInternet>(_BuscarCategoriasInternet_QNAME, BuscarCategoriasInternet.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasManResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasManResponse")
	public JAXBElement<ConsultarCorridasManResponse> createConsultarCorridasManResponse(ConsultarCorridasManResponse value) {
		// Wraps the consultarCorridasMan response, kept apart from consultarCorridasMan1Response.
		return new JAXBElement<ConsultarCorridasManResponse>(_ConsultarCorridasManResponse_QNAME, ConsultarCorridasManResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobus }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobus")
	public JAXBElement<ConsultarAutobus> createConsultarAutobus(ConsultarAutobus value) {
		// The bare consultarAutobus element name, with no suffix. It binds only ConsultarAutobus,
		// never one of the suffixed variants.
		return new JAXBElement<ConsultarAutobus>(_ConsultarAutobus_QNAME, ConsultarAutobus.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AtualizaRGCliente }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "atualizaRGCliente")
	public JAXBElement<AtualizaRGCliente> createAtualizaRGCliente(AtualizaRGCliente value) {
		// Wraps the atualizaRGCliente request. The response wrapper,
		// createAtualizaRGClienteResponse, is further down.
		return new JAXBElement<AtualizaRGCliente>(_AtualizaRGCliente_QNAME, AtualizaRGCliente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarItinerarioCorrida }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarItinerarioCorrida")
	public JAXBElement<BuscarItinerarioCorrida> createBuscarItinerarioCorrida(BuscarItinerarioCorrida value) {
		// Wraps the buscarItinerarioCorrida request. The response wrapper is a few methods below.
		return new JAXBElement<BuscarItinerarioCorrida>(_BuscarItinerarioCorrida_QNAME, BuscarItinerarioCorrida.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarConstantes }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarConstantes")
	public JAXBElement<BuscarConstantes> createBuscarConstantes(BuscarConstantes value) {
		// Wraps the buscarConstantes request; the response wrapper directly follows the next
		// method.
		return new JAXBElement<BuscarConstantes>(_BuscarConstantes_QNAME, BuscarConstantes.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaTipoIdentificacionResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaTipoIdentificacionResponse")
	public JAXBElement<ValidaTipoIdentificacionResponse> createValidaTipoIdentificacionResponse(ValidaTipoIdentificacionResponse value) {
		// Wraps the validaTipoIdentificacion response. The request wrapper,
		// createValidaTipoIdentificacion, is near the end.
		return new JAXBElement<ValidaTipoIdentificacionResponse>(_ValidaTipoIdentificacionResponse_QNAME, ValidaTipoIdentificacionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarConstantesResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarConstantesResponse")
	public JAXBElement<BuscarConstantesResponse> createBuscarConstantesResponse(BuscarConstantesResponse value) {
		// Wraps the buscarConstantes response. Unmarshalling that element as the root yields this
		// wrapper type.
		return new JAXBElement<BuscarConstantesResponse>(_BuscarConstantesResponse_QNAME, BuscarConstantesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarCupomDesconto }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCupomDesconto")
	public JAXBElement<BuscarCupomDesconto> createBuscarCupomDesconto(BuscarCupomDesconto value) {
		// Wraps the coupon lookup request. The coupon result beans from the bean package are
		// content inside payloads, not wrapped here.
		return new JAXBElement<BuscarCupomDesconto>(_BuscarCupomDesconto_QNAME, BuscarCupomDesconto.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasResponse")
	public JAXBElement<ConsultarCorridasResponse> createConsultarCorridasResponse(ConsultarCorridasResponse value) {
		// Wraps the consultarCorridas response, the counterpart of createConsultarCorridas(value)
		// above.
		return new JAXBElement<ConsultarCorridasResponse>(_ConsultarCorridasResponse_QNAME, ConsultarCorridasResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarParadasResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarParadasResponse")
	public JAXBElement<BuscarParadasResponse> createBuscarParadasResponse(BuscarParadasResponse value) {
		// Wraps the buscarParadas response. The request wrapper, createBuscarParadas(value), is a
		// few methods below.
		return new JAXBElement<BuscarParadasResponse>(_BuscarParadasResponse_QNAME, BuscarParadasResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarItinerarioCorridaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarItinerarioCorridaResponse")
	public JAXBElement<BuscarItinerarioCorridaResponse> createBuscarItinerarioCorridaResponse(BuscarItinerarioCorridaResponse value) {
		// Wraps the buscarItinerarioCorrida response under its own element name.
		return new JAXBElement<BuscarItinerarioCorridaResponse>(_BuscarItinerarioCorridaResponse_QNAME, BuscarItinerarioCorridaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidarDisponibilidadCorreoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validarDisponibilidadCorreoResponse")
	public JAXBElement<ValidarDisponibilidadCorreoResponse> createValidarDisponibilidadCorreoResponse(ValidarDisponibilidadCorreoResponse value) {
		// Wraps the validarDisponibilidadCorreo response.
		return new JAXBElement<ValidarDisponibilidadCorreoResponse>(_ValidarDisponibilidadCorreoResponse_QNAME, ValidarDisponibilidadCorreoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarTerminal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarTerminal")
	public JAXBElement<BuscarTerminal> createBuscarTerminal(BuscarTerminal value) {
		// Wraps the buscarTerminal request. Its response wrapper is further down, near the
		// category wrappers.
		return new JAXBElement<BuscarTerminal>(_BuscarTerminal_QNAME, BuscarTerminal.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarParadas }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarParadas")
	public JAXBElement<BuscarParadas> createBuscarParadas(BuscarParadas value) {
		// Wraps the buscarParadas request under its element name.
		return new JAXBElement<BuscarParadas>(_BuscarParadas_QNAME, BuscarParadas.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarInformacoesAgenciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarInformacoesAgenciaResponse")
	public JAXBElement<BuscarInformacoesAgenciaResponse> createBuscarInformacoesAgenciaResponse(BuscarInformacoesAgenciaResponse value) {
		// Wraps the buscarInformacoesAgencia response. The request wrapper is near the end of the
		// class.
		return new JAXBElement<BuscarInformacoesAgenciaResponse>(_BuscarInformacoesAgenciaResponse_QNAME, BuscarInformacoesAgenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusConexaoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusConexaoResponse")
	public JAXBElement<ConsultarAutobusConexaoResponse> createConsultarAutobusConexaoResponse(ConsultarAutobusConexaoResponse value) {
		// Wraps the consultarAutobusConexao response. The request wrapper appears further down.
		return new JAXBElement<ConsultarAutobusConexaoResponse>(_ConsultarAutobusConexaoResponse_QNAME, ConsultarAutobusConexaoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusResponse")
	public JAXBElement<ConsultarAutobusResponse> createConsultarAutobusResponse(ConsultarAutobusResponse value) {
		// Wraps the consultarAutobus response, separate from consultarAutobus1Response above.
		return new JAXBElement<ConsultarAutobusResponse>(_ConsultarAutobusResponse_QNAME, ConsultarAutobusResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BloquearAsientosAgenciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosAgenciaResponse")
	public JAXBElement<BloquearAsientosAgenciaResponse> createBloquearAsientosAgenciaResponse(BloquearAsientosAgenciaResponse value) {
		// Wraps the bloquearAsientosAgencia response.
		return new JAXBElement<BloquearAsientosAgenciaResponse>(_BloquearAsientosAgenciaResponse_QNAME, BloquearAsientosAgenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarVentaBPeContingenciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaBPeContingenciaResponse")
	public JAXBElement<ConfirmarVentaBPeContingenciaResponse> createConfirmarVentaBPeContingenciaResponse(ConfirmarVentaBPeContingenciaResponse value) {
		// Wraps the contingency BPe confirmation response.
		return new JAXBElement<ConfirmarVentaBPeContingenciaResponse>(_ConfirmarVentaBPeContingenciaResponse_QNAME, ConfirmarVentaBPeContingenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarOrigenDestinoVentaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarOrigenDestinoVentaResponse")
	public JAXBElement<BuscarOrigenDestinoVentaResponse> createBuscarOrigenDestinoVentaResponse(BuscarOrigenDestinoVentaResponse value) {
		// Wraps the buscarOrigenDestinoVenta response. The OrigenDestinoVenta bean and its nested
		// map types travel as content inside it or elsewhere, since none of them has an element
		// name here.
		return new JAXBElement<BuscarOrigenDestinoVentaResponse>(_BuscarOrigenDestinoVentaResponse_QNAME, BuscarOrigenDestinoVentaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarReservacion }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarReservacion")
	public JAXBElement<ConfirmarReservacion> createConfirmarReservacion(ConfirmarReservacion value) {
		// Overloads the no-argument createConfirmarReservacion(). Only this annotated form
		// attaches the confirmarReservacion element name.
		return new JAXBElement<ConfirmarReservacion>(_ConfirmarReservacion_QNAME, ConfirmarReservacion.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarReservacionResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarReservacionResponse")
	public JAXBElement<ConfirmarReservacionResponse> createConfirmarReservacionResponse(ConfirmarReservacionResponse value) {
		// Wraps the confirmarReservacion response.
		return new JAXBElement<ConfirmarReservacionResponse>(_ConfirmarReservacionResponse_QNAME, ConfirmarReservacionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarLevantesResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarLevantesResponse")
	public JAXBElement<BuscarLevantesResponse> createBuscarLevantesResponse(BuscarLevantesResponse value) {
		// Wraps the buscarLevantes response; its request wrapper is a few methods below.
		return new JAXBElement<BuscarLevantesResponse>(_BuscarLevantesResponse_QNAME, BuscarLevantesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusConexao }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusConexao")
	public JAXBElement<ConsultarAutobusConexao> createConsultarAutobusConexao(ConsultarAutobusConexao value) {
		// Wraps the consultarAutobusConexao request.
		return new JAXBElement<ConsultarAutobusConexao>(_ConsultarAutobusConexao_QNAME, ConsultarAutobusConexao.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TransactionPaid }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "transactionPaid")
	public JAXBElement<TransactionPaid> createTransactionPaid(TransactionPaid value) {
		// Wraps the transactionPaid request, counterpart of createTransactionPaidResponse above.
		return new JAXBElement<TransactionPaid>(_TransactionPaid_QNAME, TransactionPaid.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReservationDetail }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "reservationDetail")
	public JAXBElement<ReservationDetail> createReservationDetail(ReservationDetail value) {
		// ReservationDetail is both a no-argument-factory bean and the payload of this
		// reservationDetail element. The same class is reachable either way.
		return new JAXBElement<ReservationDetail>(_ReservationDetail_QNAME, ReservationDetail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusAgenciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusAgenciaResponse")
	public JAXBElement<ConsultarAutobusAgenciaResponse> createConsultarAutobusAgenciaResponse(ConsultarAutobusAgenciaResponse value) {
		// Wraps the consultarAutobusAgencia response.
		return new JAXBElement<ConsultarAutobusAgenciaResponse>(_ConsultarAutobusAgenciaResponse_QNAME, ConsultarAutobusAgenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReservationDetailResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "reservationDetailResponse")
	public JAXBElement<ReservationDetailResponse> createReservationDetailResponse(ReservationDetailResponse value) {
		// Wraps the reservationDetail response under its own QName.
		return new JAXBElement<ReservationDetailResponse>(_ReservationDetailResponse_QNAME, ReservationDetailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AltaCliente }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "altaCliente")
	public JAXBElement<AltaCliente> createAltaCliente(AltaCliente value) {
		// Wraps the altaCliente request.
		return new JAXBElement<AltaCliente>(_AltaCliente_QNAME, AltaCliente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarLevantes }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarLevantes")
	public JAXBElement<BuscarLevantes> createBuscarLevantes(BuscarLevantes value) {
		// Wraps the buscarLevantes request.
		return new JAXBElement<BuscarLevantes>(_BuscarLevantes_QNAME, BuscarLevantes.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasAgenciaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasAgenciaResponse")
	public JAXBElement<ConsultarCorridasAgenciaResponse> createConsultarCorridasAgenciaResponse(ConsultarCorridasAgenciaResponse value) {
		// Wraps the consultarCorridasAgencia response.
		return new JAXBElement<ConsultarCorridasAgenciaResponse>(_ConsultarCorridasAgenciaResponse_QNAME, ConsultarCorridasAgenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmaBoletoVendaAbertoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmaBoletoVendaAbertoResponse")
	public JAXBElement<ConfirmaBoletoVendaAbertoResponse> createConfirmaBoletoVendaAbertoResponse(ConfirmaBoletoVendaAbertoResponse value) {
		// Wraps the confirmaBoletoVendaAberto response.
		return new JAXBElement<ConfirmaBoletoVendaAbertoResponse>(_ConfirmaBoletoVendaAbertoResponse_QNAME, ConfirmaBoletoVendaAbertoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AtualizaRGClienteResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "atualizaRGClienteResponse")
	public JAXBElement<AtualizaRGClienteResponse> createAtualizaRGClienteResponse(AtualizaRGClienteResponse value) {
		// Wraps the atualizaRGCliente response.
		return new JAXBElement<AtualizaRGClienteResponse>(_AtualizaRGClienteResponse_QNAME, AtualizaRGClienteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BloquearAsientosEmbarcadaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosEmbarcadaResponse")
	public JAXBElement<BloquearAsientosEmbarcadaResponse> createBloquearAsientosEmbarcadaResponse(BloquearAsientosEmbarcadaResponse value) {
		// Wraps the bloquearAsientosEmbarcada response.
		return new JAXBElement<BloquearAsientosEmbarcadaResponse>(_BloquearAsientosEmbarcadaResponse_QNAME, BloquearAsientosEmbarcadaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaStatusBloqueoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaStatusBloqueoResponse")
	public JAXBElement<ValidaStatusBloqueoResponse> createValidaStatusBloqueoResponse(ValidaStatusBloqueoResponse value) {
		// Wraps the validaStatusBloqueo response; the request wrapper is second-to-last in the
		// class.
		return new JAXBElement<ValidaStatusBloqueoResponse>(_ValidaStatusBloqueoResponse_QNAME, ValidaStatusBloqueoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarOrigenDestinoVenta }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarOrigenDestinoVenta")
	public JAXBElement<BuscarOrigenDestinoVenta> createBuscarOrigenDestinoVenta(BuscarOrigenDestinoVenta value) {
		// Wraps the buscarOrigenDestinoVenta request.
		return new JAXBElement<BuscarOrigenDestinoVenta>(_BuscarOrigenDestinoVenta_QNAME, BuscarOrigenDestinoVenta.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DesbloquearAsientoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "desbloquearAsientoResponse")
	public JAXBElement<DesbloquearAsientoResponse> createDesbloquearAsientoResponse(DesbloquearAsientoResponse value) {
		// Wraps the desbloquearAsiento response.
		return new JAXBElement<DesbloquearAsientoResponse>(_DesbloquearAsientoResponse_QNAME, DesbloquearAsientoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasComConexaoIlimitada }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasComConexaoIlimitada")
	public JAXBElement<ConsultarCorridasComConexaoIlimitada> createConsultarCorridasComConexaoIlimitada(ConsultarCorridasComConexaoIlimitada value) {
		// Wraps the consultarCorridasComConexaoIlimitada request, kept apart from every other
		// corridas element by its full name.
		return new JAXBElement<ConsultarCorridasComConexaoIlimitada>(_ConsultarCorridasComConexaoIlimitada_QNAME, ConsultarCorridasComConexaoIlimitada.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BloquearAsientosResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "bloquearAsientosResponse")
	public JAXBElement<BloquearAsientosResponse> createBloquearAsientosResponse(BloquearAsientosResponse value) {
		// Wraps the bloquearAsientos response, counterpart of createBloquearAsientos(value) above.
		return new JAXBElement<BloquearAsientosResponse>(_BloquearAsientosResponse_QNAME, BloquearAsientosResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link InsertarTaxaConveniencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "insertarTaxaConveniencia")
	public JAXBElement<InsertarTaxaConveniencia> createInsertarTaxaConveniencia(InsertarTaxaConveniencia value) {
		// Wraps the insertarTaxaConveniencia request.
		return new JAXBElement<InsertarTaxaConveniencia>(_InsertarTaxaConveniencia_QNAME, InsertarTaxaConveniencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarVentaTarjetaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaTarjetaResponse")
	public JAXBElement<ConfirmarVentaTarjetaResponse> createConfirmarVentaTarjetaResponse(ConfirmarVentaTarjetaResponse value) {
		// Wraps the confirmarVentaTarjeta response.
		return new JAXBElement<ConfirmarVentaTarjetaResponse>(_ConfirmarVentaTarjetaResponse_QNAME, ConfirmarVentaTarjetaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmarVentaTarjeta }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "confirmarVentaTarjeta")
	public JAXBElement<ConfirmarVentaTarjeta> createConfirmarVentaTarjeta(ConfirmarVentaTarjeta value) {
		// Wraps the confirmarVentaTarjeta request, using the card-payment QName rather than either
		// BPe name.
		return new JAXBElement<ConfirmarVentaTarjeta>(_ConfirmarVentaTarjeta_QNAME, ConfirmarVentaTarjeta.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CancelarBoletoComStatusResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cancelarBoletoComStatusResponse")
	public JAXBElement<CancelarBoletoComStatusResponse> createCancelarBoletoComStatusResponse(CancelarBoletoComStatusResponse value) {
		// Wraps the cancelarBoletoComStatus response.
		return new JAXBElement<CancelarBoletoComStatusResponse>(_CancelarBoletoComStatusResponse_QNAME, CancelarBoletoComStatusResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadastrarClienteResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "cadastrarClienteResponse")
	public JAXBElement<CadastrarClienteResponse> createCadastrarClienteResponse(CadastrarClienteResponse value) {
		// Wraps the cadastrarCliente response, counterpart of createCadastrarCliente(value) above.
		return new JAXBElement<CadastrarClienteResponse>(_CadastrarClienteResponse_QNAME, CadastrarClienteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasComConexaoIlimitadaResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasComConexaoIlimitadaResponse")
	public JAXBElement<ConsultarCorridasComConexaoIlimitadaResponse> createConsultarCorridasComConexaoIlimitadaResponse(ConsultarCorridasComConexaoIlimitadaResponse value) {
		// Wraps the response to the unlimited-connection corridas query.
		return new JAXBElement<ConsultarCorridasComConexaoIlimitadaResponse>(_ConsultarCorridasComConexaoIlimitadaResponse_QNAME, ConsultarCorridasComConexaoIlimitadaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridasMan1 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridasMan1")
	public JAXBElement<ConsultarCorridasMan1> createConsultarCorridasMan1(ConsultarCorridasMan1 value) {
		// Wraps the consultarCorridasMan1 request.
		return new JAXBElement<ConsultarCorridasMan1>(_ConsultarCorridasMan1_QNAME, ConsultarCorridasMan1.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarTerminalResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarTerminalResponse")
	public JAXBElement<BuscarTerminalResponse> createBuscarTerminalResponse(BuscarTerminalResponse value) {
		// Wraps the buscarTerminal response.
		return new JAXBElement<BuscarTerminalResponse>(_BuscarTerminalResponse_QNAME, BuscarTerminalResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarCategorias }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategorias")
	public JAXBElement<BuscarCategorias> createBuscarCategorias(BuscarCategorias value) {
		// Wraps the buscarCategorias request, separate from buscarCategoriasInternet.
		return new JAXBElement<BuscarCategorias>(_BuscarCategorias_QNAME, BuscarCategorias.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarInformacoesAgencia }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarInformacoesAgencia")
	public JAXBElement<BuscarInformacoesAgencia> createBuscarInformacoesAgencia(BuscarInformacoesAgencia value) {
		// Wraps the buscarInformacoesAgencia request.
		return new JAXBElement<BuscarInformacoesAgencia>(_BuscarInformacoesAgencia_QNAME, BuscarInformacoesAgencia.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarCategoriasResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCategoriasResponse")
	public JAXBElement<BuscarCategoriasResponse> createBuscarCategoriasResponse(BuscarCategoriasResponse value) {
		// Wraps the buscarCategorias response.
		return new JAXBElement<BuscarCategoriasResponse>(_BuscarCategoriasResponse_QNAME, BuscarCategoriasResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusPorCategoriaDisponivel }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusPorCategoriaDisponivel")
	public JAXBElement<ConsultarAutobusPorCategoriaDisponivel> createConsultarAutobusPorCategoriaDisponivel(ConsultarAutobusPorCategoriaDisponivel value) {
		// Wraps the consultarAutobusPorCategoriaDisponivel request.
		return new JAXBElement<ConsultarAutobusPorCategoriaDisponivel>(_ConsultarAutobusPorCategoriaDisponivel_QNAME, ConsultarAutobusPorCategoriaDisponivel.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarCupomDescontoResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscarCupomDescontoResponse")
	public JAXBElement<BuscarCupomDescontoResponse> createBuscarCupomDescontoResponse(BuscarCupomDescontoResponse value) {
		// Wraps the coupon lookup response. How the coupon beans sit inside it is decided by
		// BuscarCupomDescontoResponse's own mapping, not here.
		return new JAXBElement<BuscarCupomDescontoResponse>(_BuscarCupomDescontoResponse_QNAME, BuscarCupomDescontoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarCorridas1 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarCorridas1")
	public JAXBElement<ConsultarCorridas1> createConsultarCorridas1(ConsultarCorridas1 value) {
		// Wraps the consultarCorridas1 request.
		return new JAXBElement<ConsultarCorridas1>(_ConsultarCorridas1_QNAME, ConsultarCorridas1.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link InsertarSeguroOpicionalResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "insertarSeguroOpicionalResponse")
	public JAXBElement<InsertarSeguroOpicionalResponse> createInsertarSeguroOpicionalResponse(InsertarSeguroOpicionalResponse value) {
		// Wraps the insertarSeguroOpicional response, with the same "Opicional" spelling as its
		// request.
		return new JAXBElement<InsertarSeguroOpicionalResponse>(_InsertarSeguroOpicionalResponse_QNAME, InsertarSeguroOpicionalResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscaReservationResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscaReservationResponse")
	public JAXBElement<BuscaReservationResponse> createBuscaReservationResponse(BuscaReservationResponse value) {
		// Wraps the buscaReservation response.
		return new JAXBElement<BuscaReservationResponse>(_BuscaReservationResponse_QNAME, BuscaReservationResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaTipoIdentificacion }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaTipoIdentificacion")
	public JAXBElement<ValidaTipoIdentificacion> createValidaTipoIdentificacion(ValidaTipoIdentificacion value) {
		// Wraps the validaTipoIdentificacion request.
		return new JAXBElement<ValidaTipoIdentificacion>(_ValidaTipoIdentificacion_QNAME, ValidaTipoIdentificacion.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConsultarAutobusPorCategoriaDisponivelResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "consultarAutobusPorCategoriaDisponivelResponse")
	public JAXBElement<ConsultarAutobusPorCategoriaDisponivelResponse> createConsultarAutobusPorCategoriaDisponivelResponse(ConsultarAutobusPorCategoriaDisponivelResponse value) {
		// Wraps the response for the category-availability bus query.
		return new JAXBElement<ConsultarAutobusPorCategoriaDisponivelResponse>(_ConsultarAutobusPorCategoriaDisponivelResponse_QNAME, ConsultarAutobusPorCategoriaDisponivelResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConcretarReservacionResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "concretarReservacionResponse")
	public JAXBElement<ConcretarReservacionResponse> createConcretarReservacionResponse(ConcretarReservacionResponse value) {
		// Wraps the concretarReservacion response.
		return new JAXBElement<ConcretarReservacionResponse>(_ConcretarReservacionResponse_QNAME, ConcretarReservacionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarNuevaContrasena }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "enviarNuevaContrasena")
	public JAXBElement<EnviarNuevaContrasena> createEnviarNuevaContrasena(EnviarNuevaContrasena value) {
		// Wraps the enviarNuevaContrasena request.
		return new JAXBElement<EnviarNuevaContrasena>(_EnviarNuevaContrasena_QNAME, EnviarNuevaContrasena.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscaReservation }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "buscaReservation")
	public JAXBElement<BuscaReservation> createBuscaReservation(BuscaReservation value) {
		// Wraps the buscaReservation request.
		return new JAXBElement<BuscaReservation>(_BuscaReservation_QNAME, BuscaReservation.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidaStatusBloqueo }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "validaStatusBloqueo")
	public JAXBElement<ValidaStatusBloqueo> createValidaStatusBloqueo(ValidaStatusBloqueo value) {
		// Wraps the validaStatusBloqueo request.
		return new JAXBElement<ValidaStatusBloqueo>(_ValidaStatusBloqueo_QNAME, ValidaStatusBloqueo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTransactionData }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.lanbemex.com/", name = "getTransactionData")
	public JAXBElement<GetTransactionData> createGetTransactionData(GetTransactionData value) {
		// The last wrapper, for the getTransactionData request. Like every wrapper here, it passes
		// a null scope and its own class literal, so the element is global and the declared type
		// matches the generic type.
		return new JAXBElement<GetTransactionData>(_GetTransactionData_QNAME, GetTransactionData.class, null, value);
	}

}
