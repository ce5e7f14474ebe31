package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the br.com.lanbemex.acessoxml.gontijo.ws package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ValidaDevolucaoResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "validaDevolucaoResponse");
    private final static QName _Consulta_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "consulta");
    private final static QName _Viagem_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "viagem");
    private final static QName _ViagemResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "viagemResponse");
    private final static QName _ValidaDevolucao_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "validaDevolucao");
    private final static QName _ReservaResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "reservaResponse");
    private final static QName _Percurso_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "percurso");
    private final static QName _Reserva_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "reserva");
    private final static QName _DevolveLoteResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "devolveLoteResponse");
    private final static QName _Cancelamento_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "cancelamento");
    private final static QName _CancelamentoResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "cancelamentoResponse");
    private final static QName _ConsultaResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "consultaResponse");
    private final static QName _DevolveLote_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "devolveLote");
    private final static QName _ConfirmaLoteResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "confirmaLoteResponse");
    private final static QName _ConfirmaLote_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "confirmaLote");
    private final static QName _PercursoResponse_QNAME = new QName("http://ws.wsrjc.ste.gontijo.com.br/", "percursoResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: br.com.lanbemex.acessoxml.gontijo.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Cancelamento }
     * 
     */
    public Cancelamento createCancelamento() {
        // The no-argument factories return empty instances with every field null, which marshal as
        // empty elements in the sequence.
        return new Cancelamento();
    }

    /**
     * Create an instance of {@link ConfirmaLote }
     * 
     */
    public ConfirmaLote createConfirmaLote() {
        return new ConfirmaLote();
    }

    /**
     * Create an instance of {@link ValidaDevolucaoResponse }
     * 
     */
    public ValidaDevolucaoResponse createValidaDevolucaoResponse() {
        // The Response types are referenced here, so they must exist in this package for the
        // registry to compile.
        return new ValidaDevolucaoResponse();
    }

    /**
     * Create an instance of {@link ReservaResponse }
     * 
     */
    public ReservaResponse createReservaResponse() {
        return new ReservaResponse();
    }

    /**
     * Create an instance of {@link DevolveLote }
     * 
     */
    public DevolveLote createDevolveLote() {
        return new DevolveLote();
    }

    /**
     * Create an instance of {@link Viagem }
     * 
     */
    public Viagem createViagem() {
        return new Viagem();
    }

    /**
     * Create an instance of {@link Consulta }
     * 
     */
    public Consulta createConsulta() {
        return new Consulta();
    }

    /**
     * Create an instance of {@link DevolveLoteResponse }
     * 
     */
    public DevolveLoteResponse createDevolveLoteResponse() {
        return new DevolveLoteResponse();
    }

    /**
     * Create an instance of {@link Percurso }
     * 
     */
    public Percurso createPercurso() {
        return new Percurso();
    }

    /**
     * Create an instance of {@link CancelamentoResponse }
     * 
     */
    public CancelamentoResponse createCancelamentoResponse() {
        return new CancelamentoResponse();
    }

    /**
     * Create an instance of {@link PercursoResponse }
     * 
     */
    public PercursoResponse createPercursoResponse() {
        return new PercursoResponse();
    }

    /**
     * Create an instance of {@link Reserva }
     * 
     */
    public Reserva createReserva() {
        return new Reserva();
    }

    /**
     * Create an instance of {@link ViagemResponse }
     * 
     */
    public ViagemResponse createViagemResponse() {
        return new ViagemResponse();
    }

    /**
     * Create an instance of {@link ValidaDevolucao }
     * 
     */
    public ValidaDevolucao createValidaDevolucao() {
        return new ValidaDevolucao();
    }

    /**
     * Create an instance of {@link ConfirmaLoteResponse }
     * 
     */
    public ConfirmaLoteResponse createConfirmaLoteResponse() {
        return new ConfirmaLoteResponse();
    }

    /**
     * Create an instance of {@link ConsultaResponse }
     * 
     */
    public ConsultaResponse createConsultaResponse() {
        return new ConsultaResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidaDevolucaoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "validaDevolucaoResponse")
    public JAXBElement<ValidaDevolucaoResponse> createValidaDevolucaoResponse(ValidaDevolucaoResponse value) {
        // The scope argument is null, so the element is declared as a global root element and not
        // tied to an enclosing type.
        return new JAXBElement<ValidaDevolucaoResponse>(_ValidaDevolucaoResponse_QNAME, ValidaDevolucaoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Consulta }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "consulta")
    public JAXBElement<Consulta> createConsulta(Consulta value) {
        // Wrapping the value in a JAXBElement supplies the root element name, since the @XmlType
        // classes have no @XmlRootElement of their own.
        return new JAXBElement<Consulta>(_Consulta_QNAME, Consulta.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Viagem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "viagem")
    public JAXBElement<Viagem> createViagem(Viagem value) {
        return new JAXBElement<Viagem>(_Viagem_QNAME, Viagem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ViagemResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "viagemResponse")
    public JAXBElement<ViagemResponse> createViagemResponse(ViagemResponse value) {
        return new JAXBElement<ViagemResponse>(_ViagemResponse_QNAME, ViagemResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidaDevolucao }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "validaDevolucao")
    public JAXBElement<ValidaDevolucao> createValidaDevolucao(ValidaDevolucao value) {
        return new JAXBElement<ValidaDevolucao>(_ValidaDevolucao_QNAME, ValidaDevolucao.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReservaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "reservaResponse")
    public JAXBElement<ReservaResponse> createReservaResponse(ReservaResponse value) {
        return new JAXBElement<ReservaResponse>(_ReservaResponse_QNAME, ReservaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Percurso }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "percurso")
    public JAXBElement<Percurso> createPercurso(Percurso value) {
        return new JAXBElement<Percurso>(_Percurso_QNAME, Percurso.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Reserva }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "reserva")
    public JAXBElement<Reserva> createReserva(Reserva value) {
        return new JAXBElement<Reserva>(_Reserva_QNAME, Reserva.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DevolveLoteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "devolveLoteResponse")
    public JAXBElement<DevolveLoteResponse> createDevolveLoteResponse(DevolveLoteResponse value) {
        return new JAXBElement<DevolveLoteResponse>(_DevolveLoteResponse_QNAME, DevolveLoteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Cancelamento }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "cancelamento")
    public JAXBElement<Cancelamento> createCancelamento(Cancelamento value) {
        // The value may be null; the resulting JAXBElement then has a nil value.
        return new JAXBElement<Cancelamento>(_Cancelamento_QNAME, Cancelamento.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CancelamentoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "cancelamentoResponse")
    public JAXBElement<CancelamentoResponse> createCancelamentoResponse(CancelamentoResponse value) {
        return new JAXBElement<CancelamentoResponse>(_CancelamentoResponse_QNAME, CancelamentoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "consultaResponse")
    public JAXBElement<ConsultaResponse> createConsultaResponse(ConsultaResponse value) {
        return new JAXBElement<ConsultaResponse>(_ConsultaResponse_QNAME, ConsultaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DevolveLote }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "devolveLote")
    public JAXBElement<DevolveLote> createDevolveLote(DevolveLote value) {
        return new JAXBElement<DevolveLote>(_DevolveLote_QNAME, DevolveLote.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmaLoteResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "confirmaLoteResponse")
    public JAXBElement<ConfirmaLoteResponse> createConfirmaLoteResponse(ConfirmaLoteResponse value) {
        return new JAXBElement<ConfirmaLoteResponse>(_ConfirmaLoteResponse_QNAME, ConfirmaLoteResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmaLote }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "confirmaLote")
    public JAXBElement<ConfirmaLote> createConfirmaLote(ConfirmaLote value) {
        // The name in the annotation and the QName constant must match; a mismatch leads to a
        // mismatched root element.
        return new JAXBElement<ConfirmaLote>(_ConfirmaLote_QNAME, ConfirmaLote.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PercursoResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.wsrjc.ste.gontijo.com.br/", name = "percursoResponse")
    public JAXBElement<PercursoResponse> createPercursoResponse(PercursoResponse value) {
        return new JAXBElement<PercursoResponse>(_PercursoResponse_QNAME, PercursoResponse.class, null, value);
    }

}
