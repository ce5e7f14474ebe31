/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import java.util.List;

public class ServicosInternet {
	private List<ServicoInternet> resumoViagem;

	public ServicosInternet(List<ServicoInternet> resumoViagem) {
		this.resumoViagem = resumoViagem;
	}

	public List<ServicoInternet> getResumoViagem() { return resumoViagem; }
}
