/*
 * Declares the SOAP operations that a JAX-WS client proxy exposes for this service, each taking
 * String or Integer arguments and returning one String. On each call, the proxy fills the request
 * wrapper bean named in that operation's @RequestWrapper and sends it. It then returns the single
 * String it finds in the matching response wrapper. The proxy comes from
 * VendaPassagemService.getVendaPassagemPort. Nothing in the interface fixes an order between
 * operations, so any sequencing (such as carrying a transacao value into reserva, or an
 * idTransacao into cancelamento) must be handled by the caller. The interface does no parsing or
 * checking of its own.
 */
package br.com.lanbemex.acessoxml.gontijo.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "VendaPassagem", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/")
@XmlSeeAlso({
    // @XmlSeeAlso brings the classes reachable from ObjectFactory into the JAXB context built for
    // this interface. This lets wrapper and element types referenced only through the factory
    // still be marshalled and unmarshalled when the proxy sends requests and reads responses.
    ObjectFactory.class
})
public interface VendaPassagem {


    /**
     * 
     * @param data
     * @param origem
     * @param destino
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "consulta", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.Consulta")
    @ResponseWrapper(localName = "consultaResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ConsultaResponse")
    public String consulta(
        @WebParam(name = "origem", targetNamespace = "")
        String origem,
        @WebParam(name = "destino", targetNamespace = "")
        String destino,
        @WebParam(name = "data", targetNamespace = "")
        String data);

    /**
     * 
     * @param data
     * @param origem
     * @param destino
     * @param servico
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "viagem", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.Viagem")
    @ResponseWrapper(localName = "viagemResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ViagemResponse")
    public String viagem(
        @WebParam(name = "servico", targetNamespace = "")
        String servico,
        @WebParam(name = "origem", targetNamespace = "")
        String origem,
        @WebParam(name = "destino", targetNamespace = "")
        String destino,
        @WebParam(name = "data", targetNamespace = "")
        String data);

    /**
     * 
     * @param data
     * @param servico
     * @param destino
     * @param pempresa
     * @param pAgrupamento
     * @param origem
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "percurso", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.Percurso")
    @ResponseWrapper(localName = "percursoResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.PercursoResponse")
    public String percurso(
        @WebParam(name = "origem", targetNamespace = "")
        String origem,
        @WebParam(name = "destino", targetNamespace = "")
        String destino,
        @WebParam(name = "data", targetNamespace = "")
        String data,
        @WebParam(name = "servico", targetNamespace = "")
        String servico,
        @WebParam(name = "grupo", targetNamespace = "")
        String pAgrupamento,
        @WebParam(name = "empresa", targetNamespace = "")
        String pempresa);

    /**
     * 
     * @param data
     * @param servico
     * @param destino
     * @param transacao
     * @param assento
     * @param grupo
     * @param origem
     * @param empresa
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "reserva", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.Reserva")
    @ResponseWrapper(localName = "reservaResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ReservaResponse")
    public String reserva(
        @WebParam(name = "transacao", targetNamespace = "")
        Integer transacao,
        @WebParam(name = "origem", targetNamespace = "")
        String origem,
        @WebParam(name = "destino", targetNamespace = "")
        String destino,
        @WebParam(name = "data", targetNamespace = "")
        String data,
        @WebParam(name = "servico", targetNamespace = "")
        String servico,
        @WebParam(name = "grupo", targetNamespace = "")
        String grupo,
        @WebParam(name = "empresa", targetNamespace = "")
        String empresa,
        @WebParam(name = "assento", targetNamespace = "")
        String assento);

    /**
     * 
     * @param idTransacao
     * @param servico
     * @param poltrona
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cancelamento", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.Cancelamento")
    @ResponseWrapper(localName = "cancelamentoResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.CancelamentoResponse")
    public String cancelamento(
        @WebParam(name = "idTransacao", targetNamespace = "")
        Integer idTransacao,
        @WebParam(name = "servico", targetNamespace = "")
        String servico,
        @WebParam(name = "poltrona", targetNamespace = "")
        Integer poltrona);

    /**
     * 
     * @param pnumAutc
     * @param pdataAutc
     * @param pnumCarr
     * @param ppasg
     * @param paqrf
     * @param pvalrTran
     * @param pidGds
     * @param prede
     * @param ppsp
     * @param pband
     * @param pqtddParc
     * @param pqtddParcOper
     * @param ptelf
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "confirmaLote", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ConfirmaLote")
    @ResponseWrapper(localName = "confirmaLoteResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ConfirmaLoteResponse")
    public String confirmaLote(
        @WebParam(name = "ppsp", targetNamespace = "")
        String ppsp,
        @WebParam(name = "pidGds", targetNamespace = "")
        String pidGds,
        @WebParam(name = "prede", targetNamespace = "")
        String prede,
        @WebParam(name = "pband", targetNamespace = "")
        String pband,
        @WebParam(name = "pnumAutc", targetNamespace = "")
        String pnumAutc,
        @WebParam(name = "pdataAutc", targetNamespace = "")
        String pdataAutc,
        @WebParam(name = "paqrf", targetNamespace = "")
        String paqrf,
        @WebParam(name = "pnumCarr", targetNamespace = "")
        String pnumCarr,
        @WebParam(name = "pqtddParc", targetNamespace = "")
        Integer pqtddParc,
        @WebParam(name = "pqtddParcOper", targetNamespace = "")
        Integer pqtddParcOper,
        @WebParam(name = "pvalrTran", targetNamespace = "")
        Integer pvalrTran,
        @WebParam(name = "ptelf", targetNamespace = "")
        String ptelf,
        @WebParam(name = "ppasg", targetNamespace = "")
        String ppasg);

    /**
     * 
     * @param xmlParaValicacao
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validaDevolucao", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ValidaDevolucao")
    @ResponseWrapper(localName = "validaDevolucaoResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.ValidaDevolucaoResponse")
    public String validaDevolucao(
        @WebParam(name = "xmlParaValicacao", targetNamespace = "")
        String xmlParaValicacao);

    /**
     * 
     * @param xmlParaValicacao
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "devolveLote", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.DevolveLote")
    @ResponseWrapper(localName = "devolveLoteResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.DevolveLoteResponse")
    public String devolveLote(
        @WebParam(name = "xmlParaValicacao", targetNamespace = "")
        String xmlParaValicacao);

}
