/*
 * JAXB registry whose no-argument factories create the request wrapper, its response wrapper and
 * the position record; the port interface's XmlSeeAlso points JAXB here.
 */
package br.com.lanbemex.vendaweb.ws.app.gps;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public GetPosicionamentoServicoResponse createGetPosicionamentoServicoResponse() {
        return new GetPosicionamentoServicoResponse();
    }

    public PosicionamentoServico createPosicionamentoServico() {
        return new PosicionamentoServico();
    }

    public GetPosicionamentoServico createGetPosicionamentoServico() {
        return new GetPosicionamentoServico();
    }

}
