/*
 * Service endpoint interface for the position service: its one operation takes usuario, senha,
 * dataOperacao, servico, origem and destino and returns a PosicionamentoServico. JAX-WS packs the
 * arguments into a GetPosicionamentoServico element and unpacks the reply from
 * GetPosicionamentoServicoResponse.
 */
package br.com.lanbemex.vendaweb.ws.app.gps;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "SIGLA_PosicionamentoSoap", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
	// Makes the JAXB context include the types ObjectFactory creates, so the wrappers and Status
	// can be bound.
	ObjectFactory.class
})
public interface SIGLAPosicionamentoSoap {


    // Document/literal wrapped: parameters go out in the wrapper's propOrder, and the result is
    // the response wrapper's nillable PosicionamentoServico element, so it can come back null.
    @WebMethod(operationName = "GetPosicionamentoServico", action = "http://tempuri.org/GetPosicionamentoServico")
    @WebResult(name = "PosicionamentoServico", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetPosicionamentoServico", targetNamespace = "http://tempuri.org/", className = "br.com.lanbemex.vendaweb.ws.app.gps.GetPosicionamentoServico")
    @ResponseWrapper(localName = "GetPosicionamentoServicoResponse", targetNamespace = "http://tempuri.org/", className = "br.com.lanbemex.vendaweb.ws.app.gps.GetPosicionamentoServicoResponse")
    public PosicionamentoServico getPosicionamentoServico(
        @WebParam(name = "usuario", targetNamespace = "http://tempuri.org/")
        String usuario,
        @WebParam(name = "senha", targetNamespace = "http://tempuri.org/")
        String senha,
        @WebParam(name = "dataOperacao", targetNamespace = "http://tempuri.org/")
        XMLGregorianCalendar dataOperacao,
        @WebParam(name = "servico", targetNamespace = "http://tempuri.org/")
        String servico,
        @WebParam(name = "origem", targetNamespace = "http://tempuri.org/")
        String origem,
        @WebParam(name = "destino", targetNamespace = "http://tempuri.org/")
        String destino);

}
