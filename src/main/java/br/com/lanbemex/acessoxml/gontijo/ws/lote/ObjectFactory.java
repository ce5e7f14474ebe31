/*
 * Tells JAXB how to build every request and response wrapper bean of the VendaPassagem operations
 * and how to wrap one as a top-level XML element. The no-argument create methods hand back empty
 * beans that JAXB or the caller fills through setters. The overloads that take a value wrap an
 * already filled bean in a JAXBElement named by one of the shared QName constants. Those constants
 * are immutable and are only read, so one ObjectFactory instance, or several, can be used from any
 * thread. JAXB reaches this class through the @XmlSeeAlso on VendaPassagem, which puts it into the
 * service's JAXB context.
 */
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final QName _ValidaDevolucaoResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"validaDevolucaoResponse");
	/**
	 * Request elements such as consulta and their response elements such as consultaResponse get
	 * separate constants, because each direction of an operation is a distinct root element.
	 */
	private static final QName _Consulta_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "consulta");
	private static final QName _Viagem_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "viagem");
	private static final QName _ConfirmaLoteV2Response_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"confirmaLoteV2Response");
	private static final QName _ViagemResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"viagemResponse");
	private static final QName _ValidaDevolucao_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"validaDevolucao");
	private static final QName _ReservaResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"reservaResponse");
	private static final QName _Percurso_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "percurso");
	private static final QName _Reserva_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "reserva");
	private static final QName _DevolveLoteResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"devolveLoteResponse");
	private static final QName _Cancelamento_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "cancelamento");
	private static final QName _DevolveLote_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "devolveLote");
	private static final QName _ConsultaResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"consultaResponse");
	private static final QName _CancelamentoResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"cancelamentoResponse");
	private static final QName _ConfirmaLoteResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"confirmaLoteResponse");
	private static final QName _ConfirmaLote_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "confirmaLote");
	private static final QName _PercursoResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"percursoResponse");
	/**
	 * confirmaLoteV2 has its own element name, so it stays a separate operation from confirmaLote
	 * rather than an optional extension of it.
	 */
	private static final QName _ConfirmaLoteV2_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/",
			"confirmaLoteV2");

	/**
	 * JAXB instantiates a registry reflectively, so it keeps a public no-argument constructor.
	 */
	public ObjectFactory() {
	}

	/**
	 * Every plain factory returns a new bean on each call, with all fields null. For example,
	 * createReserva() yields a Reserva whose transacao and assento stay null until set, and JAXB
	 * leaves null fields out of the XML.
	 */
	public ValidaDevolucao createValidaDevolucao() {
		return new ValidaDevolucao();
	}

	public ConsultaResponse createConsultaResponse() {
		return new ConsultaResponse();
	}

	public ConfirmaLoteResponse createConfirmaLoteResponse() {
		return new ConfirmaLoteResponse();
	}

	/**
	 * Kept beside createConfirmaLote because the two beans map to different element names, even
	 * though their parameters largely overlap.
	 */
	public ConfirmaLoteV2 createConfirmaLoteV2() {
		return new ConfirmaLoteV2();
	}

	public Reserva createReserva() {
		return new Reserva();
	}

	public Consulta createConsulta() {
		return new Consulta();
	}

	public ConfirmaLote createConfirmaLote() {
		return new ConfirmaLote();
	}

	public CancelamentoResponse createCancelamentoResponse() {
		return new CancelamentoResponse();
	}

	public ConfirmaLoteV2Response createConfirmaLoteV2Response() {
		return new ConfirmaLoteV2Response();
	}

	public Cancelamento createCancelamento() {
		return new Cancelamento();
	}

	public DevolveLote createDevolveLote() {
		return new DevolveLote();
	}

	public ValidaDevolucaoResponse createValidaDevolucaoResponse() {
		return new ValidaDevolucaoResponse();
	}

	public PercursoResponse createPercursoResponse() {
		return new PercursoResponse();
	}

	public Percurso createPercurso() {
		return new Percurso();
	}

	public ViagemResponse createViagemResponse() {
		return new ViagemResponse();
	}

	public DevolveLoteResponse createDevolveLoteResponse() {
		return new DevolveLoteResponse();
	}

	public Viagem createViagem() {
		return new Viagem();
	}

	public ReservaResponse createReservaResponse() {
		return new ReservaResponse();
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "validaDevolucaoResponse")
	public JAXBElement<ValidaDevolucaoResponse> createValidaDevolucaoResponse(ValidaDevolucaoResponse value) {
		return new JAXBElement<ValidaDevolucaoResponse>(_ValidaDevolucaoResponse_QNAME, ValidaDevolucaoResponse.class,
				null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "consulta")
	public JAXBElement<Consulta> createConsulta(Consulta value) {
		// The declared type passed here, Consulta.class, decides how JAXB marshals the value, so
		// an element and its bean class have to stay paired exactly as in the declaration above.
		return new JAXBElement<Consulta>(_Consulta_QNAME, Consulta.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "viagem")
	public JAXBElement<Viagem> createViagem(Viagem value) {
		return new JAXBElement<Viagem>(_Viagem_QNAME, Viagem.class, null, value);
	}

	/**
	 * The response of the V2 operation is declared on its own, so an incoming
	 * confirmaLoteV2Response element unmarshals to ConfirmaLoteV2Response and never to
	 * ConfirmaLoteResponse.
	 */
	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "confirmaLoteV2Response")
	public JAXBElement<ConfirmaLoteV2Response> createConfirmaLoteV2Response(ConfirmaLoteV2Response value) {
		return new JAXBElement<ConfirmaLoteV2Response>(_ConfirmaLoteV2Response_QNAME, ConfirmaLoteV2Response.class,
				null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "viagemResponse")
	public JAXBElement<ViagemResponse> createViagemResponse(ViagemResponse value) {
		return new JAXBElement<ViagemResponse>(_ViagemResponse_QNAME, ViagemResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "validaDevolucao")
	public JAXBElement<ValidaDevolucao> createValidaDevolucao(ValidaDevolucao value) {
		return new JAXBElement<ValidaDevolucao>(_ValidaDevolucao_QNAME, ValidaDevolucao.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "reservaResponse")
	public JAXBElement<ReservaResponse> createReservaResponse(ReservaResponse value) {
		return new JAXBElement<ReservaResponse>(_ReservaResponse_QNAME, ReservaResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "percurso")
	public JAXBElement<Percurso> createPercurso(Percurso value) {
		return new JAXBElement<Percurso>(_Percurso_QNAME, Percurso.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "reserva")
	public JAXBElement<Reserva> createReserva(Reserva value) {
		return new JAXBElement<Reserva>(_Reserva_QNAME, Reserva.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "devolveLoteResponse")
	public JAXBElement<DevolveLoteResponse> createDevolveLoteResponse(DevolveLoteResponse value) {
		return new JAXBElement<DevolveLoteResponse>(_DevolveLoteResponse_QNAME, DevolveLoteResponse.class, null,
				value);
	}

	/**
	 * Follows the same pattern as the others: namespace and name in the annotation, the matching
	 * QName constant, the bean class as declared type, and global scope.
	 */
	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "cancelamento")
	public JAXBElement<Cancelamento> createCancelamento(Cancelamento value) {
		return new JAXBElement<Cancelamento>(_Cancelamento_QNAME, Cancelamento.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "devolveLote")
	public JAXBElement<DevolveLote> createDevolveLote(DevolveLote value) {
		return new JAXBElement<DevolveLote>(_DevolveLote_QNAME, DevolveLote.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "consultaResponse")
	public JAXBElement<ConsultaResponse> createConsultaResponse(ConsultaResponse value) {
		return new JAXBElement<ConsultaResponse>(_ConsultaResponse_QNAME, ConsultaResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "cancelamentoResponse")
	public JAXBElement<CancelamentoResponse> createCancelamentoResponse(CancelamentoResponse value) {
		return new JAXBElement<CancelamentoResponse>(_CancelamentoResponse_QNAME, CancelamentoResponse.class, null,
				value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "confirmaLoteResponse")
	public JAXBElement<ConfirmaLoteResponse> createConfirmaLoteResponse(ConfirmaLoteResponse value) {
		return new JAXBElement<ConfirmaLoteResponse>(_ConfirmaLoteResponse_QNAME, ConfirmaLoteResponse.class, null,
				value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "confirmaLote")
	public JAXBElement<ConfirmaLote> createConfirmaLote(ConfirmaLote value) {
		return new JAXBElement<ConfirmaLote>(_ConfirmaLote_QNAME, ConfirmaLote.class, null, value);
	}

	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "percursoResponse")
	public JAXBElement<PercursoResponse> createPercursoResponse(PercursoResponse value) {
		return new JAXBElement<PercursoResponse>(_PercursoResponse_QNAME, PercursoResponse.class, null, value);
	}

	/**
	 * The last element declaration. Any operation added to VendaPassagem needs a QName constant, a
	 * plain factory and an element factory here for each of its request and response wrappers.
	 */
	@XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "confirmaLoteV2")
	public JAXBElement<ConfirmaLoteV2> createConfirmaLoteV2(ConfirmaLoteV2 value) {
		return new JAXBElement<ConfirmaLoteV2>(_ConfirmaLoteV2_QNAME, ConfirmaLoteV2.class, null, value);
	}

}
