/*
 * Declares, through JAX-WS annotations, the SOAP operations a client proxy can call. With the
 * default document/literal wrapped binding, each call packs its arguments into the named request
 * wrapper bean and unwraps the reply from the response wrapper into a single String. Every
 * operation returns String, so any structure in a reply is left for the caller to parse.
 * @XmlSeeAlso adds ObjectFactory to the JAXB context so that all wrapper beans and element names
 * are known.
 */
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "VendaPassagem", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/")
@XmlSeeAlso({ ObjectFactory.class })
public interface VendaPassagem {

	// The empty targetNamespace on @WebResult and @WebParam makes the child elements unqualified,
	// in line with the wrapper beans' plain fields. Parameters bind to wrapper fields by name, not
	// by position. For example, servico, origem, destino and data fill the Viagem fields of the
	// same names, and their order on the wire follows that bean's propOrder.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "viagem", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.Viagem")
	@ResponseWrapper(localName = "viagemResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ViagemResponse")
	public String viagem(@WebParam(name = "servico", targetNamespace = "") String servico,
			@WebParam(name = "origem", targetNamespace = "") String origem,
			@WebParam(name = "destino", targetNamespace = "") String destino,
			@WebParam(name = "data", targetNamespace = "") String data);

	// consulta takes origem, destino and data, the viagem arguments without servico, and wraps
	// them in a Consulta bean.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "consulta", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.Consulta")
	@ResponseWrapper(localName = "consultaResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ConsultaResponse")
	public String consulta(@WebParam(name = "origem", targetNamespace = "") String origem,
			@WebParam(name = "destino", targetNamespace = "") String destino,
			@WebParam(name = "data", targetNamespace = "") String data);

	// The six parameter names match the Percurso fields one to one. Renaming a parameter without
	// renaming the field breaks the binding for that value.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "percurso", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.Percurso")
	@ResponseWrapper(localName = "percursoResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.PercursoResponse")
	public String percurso(@WebParam(name = "origem", targetNamespace = "") String origem,
			@WebParam(name = "destino", targetNamespace = "") String destino,
			@WebParam(name = "data", targetNamespace = "") String data,
			@WebParam(name = "servico", targetNamespace = "") String servico,
			@WebParam(name = "grupo", targetNamespace = "") String grupo,
			@WebParam(name = "empresa", targetNamespace = "") String empresa);

	// transacao is an Integer, so passing null leaves its element out of the request instead of
	// sending a zero.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "reserva", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.Reserva")
	@ResponseWrapper(localName = "reservaResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ReservaResponse")
	public String reserva(@WebParam(name = "transacao", targetNamespace = "") Integer transacao,
			@WebParam(name = "origem", targetNamespace = "") String origem,
			@WebParam(name = "destino", targetNamespace = "") String destino,
			@WebParam(name = "data", targetNamespace = "") String data,
			@WebParam(name = "servico", targetNamespace = "") String servico,
			@WebParam(name = "grupo", targetNamespace = "") String grupo,
			@WebParam(name = "empresa", targetNamespace = "") String empresa,
			@WebParam(name = "assento", targetNamespace = "") String assento);

	// Here the transaction number goes out under the name idTransacao, unlike reserva's transacao,
	// and the seat goes out as an Integer named poltrona rather than reserva's String assento.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "cancelamento", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.Cancelamento")
	@ResponseWrapper(localName = "cancelamentoResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.CancelamentoResponse")
	public String cancelamento(@WebParam(name = "idTransacao", targetNamespace = "") Integer idTransacao,
			@WebParam(name = "servico", targetNamespace = "") String servico,
			@WebParam(name = "poltrona", targetNamespace = "") Integer poltrona);

	// Fourteen parameters, all Strings except pqtddParc, pqtddParcOper and pvalrTran, which are
	// Integers and, like the others, are omitted when null. Their element names are exactly the
	// parameter names shown.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "confirmaLote", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ConfirmaLote")
	@ResponseWrapper(localName = "confirmaLoteResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ConfirmaLoteResponse")
	public String confirmaLote(@WebParam(name = "ppsp", targetNamespace = "") String ppsp,
			@WebParam(name = "pidGds", targetNamespace = "") String pidGds,
			@WebParam(name = "prede", targetNamespace = "") String prede,
			@WebParam(name = "pband", targetNamespace = "") String pband,
			@WebParam(name = "pnumAutc", targetNamespace = "") String pnumAutc,
			@WebParam(name = "pdataAutc", targetNamespace = "") String pdataAutc,
			@WebParam(name = "paqrf", targetNamespace = "") String paqrf,
			@WebParam(name = "pnumCarr", targetNamespace = "") String pnumCarr,
			@WebParam(name = "pqtddParc", targetNamespace = "") Integer pqtddParc,
			@WebParam(name = "pqtddParcOper", targetNamespace = "") Integer pqtddParcOper,
			@WebParam(name = "pvalrTran", targetNamespace = "") Integer pvalrTran,
			@WebParam(name = "ptelf", targetNamespace = "") String ptelf,
			@WebParam(name = "ptipoPgto", targetNamespace = "") String ptipoPgto,
			@WebParam(name = "ppasg", targetNamespace = "") String ppasg);

	// Takes the thirteen leading parameters of confirmaLote in the same order, then pnomeCmpd,
	// pdocmCmpd and pmailCmpd, then ppasg, for seventeen in all. It is a separate operation with
	// its own wrappers, so changing one signature does not affect the other.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "confirmaLoteV2", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ConfirmaLoteV2")
	@ResponseWrapper(localName = "confirmaLoteV2Response", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ConfirmaLoteV2Response")
	public String confirmaLoteV2(@WebParam(name = "ppsp", targetNamespace = "") String ppsp,
			@WebParam(name = "pidGds", targetNamespace = "") String pidGds,
			@WebParam(name = "prede", targetNamespace = "") String prede,
			@WebParam(name = "pband", targetNamespace = "") String pband,
			@WebParam(name = "pnumAutc", targetNamespace = "") String pnumAutc,
			@WebParam(name = "pdataAutc", targetNamespace = "") String pdataAutc,
			@WebParam(name = "paqrf", targetNamespace = "") String paqrf,
			@WebParam(name = "pnumCarr", targetNamespace = "") String pnumCarr,
			@WebParam(name = "pqtddParc", targetNamespace = "") Integer pqtddParc,
			@WebParam(name = "pqtddParcOper", targetNamespace = "") Integer pqtddParcOper,
			@WebParam(name = "pvalrTran", targetNamespace = "") Integer pvalrTran,
			@WebParam(name = "ptelf", targetNamespace = "") String ptelf,
			@WebParam(name = "ptipoPgto", targetNamespace = "") String ptipoPgto,
			@WebParam(name = "pnomeCmpd", targetNamespace = "") String pnomeCmpd,
			@WebParam(name = "pdocmCmpd", targetNamespace = "") String pdocmCmpd,
			@WebParam(name = "pmailCmpd", targetNamespace = "") String pmailCmpd,
			@WebParam(name = "ppasg", targetNamespace = "") String ppasg);

	// A single String parameter that carries XML as text inside the ValidaDevolucao wrapper.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "validaDevolucao", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ValidaDevolucao")
	@ResponseWrapper(localName = "validaDevolucaoResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.ValidaDevolucaoResponse")
	public String validaDevolucao(@WebParam(name = "xmlParaValicacao", targetNamespace = "") String xmlParaValicacao);

	// The parameter name, not its position, maps to the DevolveLote wrapper's child element, so it
	// can only be renamed together with that bean.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "devolveLote", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.DevolveLote")
	@ResponseWrapper(localName = "devolveLoteResponse", targetNamespace = "http://ws.wsrjc.ste.gontijo.com.br/", className = "br.com.lanbemex.acessoxml.gontijo.ws.lote.DevolveLoteResponse")
	public String devolveLote(@WebParam(name = "xmlParaValicacao", targetNamespace = "") String xmlParaValicacao);

}
